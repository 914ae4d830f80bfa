// Stand-in for the WeChat SDK (billing, not rebuilt): no WeChat app here; a pay request is answered
// as WeChat would, through <app package>.wxapi.WXPayEntryActivity, unpaid unless a test says paid.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;

/** 微信支付请求，各项来自后台的预支付订单 */
public class PayReq extends BaseReq {

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;

	@Override
	public int getType() {
		return ConstantsAPI.COMMAND_PAY_BY_WX;
	}

	/** 每一项都要有值，否则微信不受理 */
	public boolean checkArgs() {
		String[] args = { appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign };
		for (String arg : args) {
			if (arg == null || arg.length() == 0) {
				return false;
			}
		}
		return true;
	}
}
