// Stand-in for the WeChat SDK (billing, not rebuilt): no WeChat app here; a pay request is answered
// as WeChat would, through <app package>.wxapi.WXPayEntryActivity, unpaid unless a test says paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

	private static volatile boolean paidForTest;

	private WXAPIFactory() {
	}

	/** appId 由 registerApp 向微信登记；支付请求本身带着 appId */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new WXApiImpl(context);
	}

	/** 只供测试调用：true 时支付请求应答为已付款（errCode 0），默认为未付款 */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	static boolean isPaidForTest() {
		return paidForTest;
	}
}
