// Stand-in for the WeChat SDK (billing, not rebuilt): no WeChat app here; a pay request is answered
// as WeChat would, through <app package>.wxapi.WXPayEntryActivity, unpaid unless a test says paid.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import backend.PayNotify;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 代替微信：支付请求的应答放进 Intent，启动本应用的 wxapi.WXPayEntryActivity，如同微信付款后那样。
 */
final class WXApiImpl implements IWXAPI {

	static final String EXTRA_COMMAND_TYPE = "_wxapi_command_type";
	static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";

	/** 已向“微信”注册过的应用 */
	private static final Set<String> registered = Collections.synchronizedSet(new HashSet<String>());

	private final Context context;

	WXApiImpl(Context context) {
		this.context = context;
	}

	@Override
	public boolean registerApp(String appId) {
		if (appId == null || appId.length() == 0) {
			return false;
		}
		registered.add(appId);
		return true;
	}

	@Override
	public boolean sendReq(BaseReq req) {
		// Only pay requests are answered here, and any other request returns false; the real SDK
		// also sends other request types, such as login and share, on to WeChat.
		if (!(req instanceof PayReq) || !((PayReq) req).checkArgs()) {
			return false;
		}
		PayReq pay = (PayReq) req;
		int errCode;
		String errStr;
		if (!registered.contains(pay.appId)) {
			errCode = -1;
			errStr = "app not registered";
		} else if (WXAPIFactory.isPaidForTest()) {
			errCode = 0;
			errStr = null;
			PayNotify.post("prepayid", pay.prepayId);// 微信的服务器通知商户
		} else {
			errCode = -2;
			errStr = "not paid";
		}
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
		intent.putExtra(EXTRA_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
		intent.putExtra(EXTRA_ERR_CODE, errCode);
		intent.putExtra(EXTRA_ERR_STR, errStr);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		return true;
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		if (intent == null || handler == null
				|| intent.getIntExtra(EXTRA_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
			return false;
		}
		PayResp resp = new PayResp();
		resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
		resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
		handler.onResp(resp);
		return true;
	}
}
