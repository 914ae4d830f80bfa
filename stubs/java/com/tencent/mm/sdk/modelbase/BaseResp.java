// Stand-in for the WeChat SDK (billing, not rebuilt): no WeChat app here; a pay request is answered
// as WeChat would, through <app package>.wxapi.WXPayEntryActivity, unpaid unless a test says paid.
package com.tencent.mm.sdk.modelbase;

/** 微信的应答：errCode 0 成功，-1 失败，-2 用户取消 */
public abstract class BaseResp {

	public int errCode;
	public String errStr;

	public abstract int getType();
}
