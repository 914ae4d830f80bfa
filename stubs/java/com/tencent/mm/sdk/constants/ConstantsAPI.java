// Stand-in for the WeChat SDK (billing, not rebuilt): no WeChat app here; a pay request is answered
// as WeChat would, through <app package>.wxapi.WXPayEntryActivity, unpaid unless a test says paid.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

	/** 微信支付 */
	public static final int COMMAND_PAY_BY_WX = 5;

	private ConstantsAPI() {
	}
}
