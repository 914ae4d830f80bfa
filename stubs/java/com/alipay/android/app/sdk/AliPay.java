// Stand-in for the Alipay payment SDK (a billing service, not rebuilt): a plain stand-in.
// pay() answers "not paid" (user cancelled, resultStatus 6001) unless a test has called
// setPaid(true); then it answers paid (resultStatus 9000).
package com.alipay.android.app.sdk;

import android.app.Activity;

import backend.PayNotify;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AliPay {
	/** 支付成功的状态码 */
	private static final String STATUS_PAID = "9000";
	/** 用户取消（未支付）的状态码 */
	private static final String STATUS_CANCELLED = "6001";

	private static volatile boolean paid = false;

	/** 调用方传入当前界面；这里不需要它 */
	public AliPay(Activity activity) {
	}

	/** Only tests call this. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/**
	 * 支付（阻塞调用，须在后台线程执行）。
	 * 返回形如 resultStatus={9000};memo={...};result={orderInfo} 的结果串。
	 */
	public String pay(String orderInfo) {
		// Unlike the Alipay SDK, which opens its payment screen, this stub shows nothing and
		// answers from the paid flag alone.
		if (paid) {
			// 支付宝的服务器通知商户: 商户订单号、金额和支付宝自己的交易号
			PayNotify.post("out_trade_no", field(orderInfo, "out_trade_no"), "total_fee", field(orderInfo, "total_fee"),
					"trade_no", String.valueOf(System.nanoTime()));
			return "resultStatus={" + STATUS_PAID + "};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={" + STATUS_CANCELLED + "};memo={用户中途取消};result={}";
	}

	/** the value of name="value" in the order info */
	private static String field(String orderInfo, String name) {
		Matcher m = Pattern.compile(name + "=\"([^\"]*)\"").matcher(orderInfo);
		return m.find() ? m.group(1) : "";
	}
}
