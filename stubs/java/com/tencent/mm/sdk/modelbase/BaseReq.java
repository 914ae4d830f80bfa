// Stand-in for the WeChat SDK (billing, not rebuilt): no WeChat app here; a pay request is answered
// as WeChat would, through <app package>.wxapi.WXPayEntryActivity, unpaid unless a test says paid.
package com.tencent.mm.sdk.modelbase;

/** 发给微信的请求 */
public abstract class BaseReq {

	public abstract int getType();
}
