// Stand-in for the WeChat SDK (billing, not rebuilt): no WeChat app here; a pay request is answered
// as WeChat would, through <app package>.wxapi.WXPayEntryActivity, unpaid unless a test says paid.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** 微信支付的应答 */
public class PayResp extends BaseResp {

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}
}
