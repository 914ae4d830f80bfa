// Stand-in for the UnionPay payment plugin (billing, not rebuilt): no wallet here; the pay screen
// answers pay_result "fail" (unpaid) unless a test says paid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	/** 支付插件返回时的 requestCode */
	private static final int REQUEST_CODE = 10;

	/**
	 * 打开支付界面 payActivity（startActivityForResult），带上交易流水号 tn 与环境 mode（"00" 正式）。
	 */
	public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId,
			String sysProvider, String tn, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("spId", spId);
		intent.putExtra("sysProvider", sysProvider);
		intent.putExtra("tn", tn);
		intent.putExtra("mode", mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
		return 0;
	}
}
