// Stand-in for the WeChat SDK (billing, not rebuilt): no WeChat app here; a pay request is answered
// as WeChat would, through <app package>.wxapi.WXPayEntryActivity, unpaid unless a test says paid.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	/** 把应用注册到微信 */
	boolean registerApp(String appId);

	/** 发请求给微信；请求不完整时返回 false */
	boolean sendReq(BaseReq req);

	/** 读微信带回的应答并交给 handler；不是微信的 Intent 时返回 false */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
