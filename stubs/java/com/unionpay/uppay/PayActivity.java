// Stand-in for the UnionPay payment plugin (billing, not rebuilt): no wallet here; the pay screen
// answers pay_result "fail" (unpaid) unless a test says paid.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import backend.PayNotify;

/**
 * 银联支付界面：按交易流水号 tn 付款，结果放在返回 Intent 的 pay_result 里
 * （"success"、"fail"、"cancel"）。没有 tn 时为 "fail"。
 */
public class PayActivity extends Activity {

	private static volatile boolean paidForTest;

	/** 只供测试调用：true 时付款成功（"success"），默认未付款（"fail"） */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String tn = getIntent().getStringExtra("tn");
		boolean paid = paidForTest && tn != null && tn.length() > 0;
		if (paid) {
			PayNotify.post("tn", tn);// 银联的服务器通知商户
		}
		// The screen finishes at once and shows nothing, so "cancel", which the real plugin sends
		// when the user backs out, never comes back.
		answer(paid ? "success" : "fail");
	}

	private void answer(String payResult) {
		Intent data = new Intent();
		data.putExtra("pay_result", payResult);
		setResult(RESULT_OK, data);
		finish();
	}
}
