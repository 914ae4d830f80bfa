// Stand-in for a piece of the Alipay security module (not rebuilt): where collected logs are sent.
package com.alipay.security.mobile.module.http;

public interface IUpload {

	/** 上传一条日志（JSON 文本），成功时返回 true */
	boolean logCollect(String log);
}
