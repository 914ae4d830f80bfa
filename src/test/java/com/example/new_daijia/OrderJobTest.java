/*
 * Gives the settlement, payment, rating, history and account tests one way to make a finished
 * order and open its screens. ended books an order through the web service for the fixed demo
 * phone, then drives the backend as driver 101 through accept, start and end, so each test starts
 * from a priced, unpaid order. The @After hook clears the paid flags of all three payment SDKs.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.fenrenex.webutil.Webservice;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;

import org.junit.After;

/** Base of the settlement, payment, rating, history and account tests: finished orders and payments. */
public abstract class OrderJobTest extends JobTest {
	static final String TEL = "13800000000";

	@After
	public void unpaid() {
		WXAPIFactory.setPaidForTest(false);
		PayActivity.setPaidForTest(false);
		AliPay.setPaid(false);
	}

	/** Books an order for the demo user as the app does; driver 101 takes it, sets out in the day band and ends it. */
	static String ended(String coupon, String km, String min) throws Exception {
		return ended(coupon, km, min, DAY);
	}

	/** As above, setting out at the given time (yyyy-MM-dd HH:mm:ss). */
	static String ended(String coupon, String km, String min, String start) throws Exception {
		String no = Webservice.Dingdan_(TEL, "沈阳市和平区中华路", "0", "123.43", "41.80", "1", coupon);
		post("/driver/accept", "dingdanhao", no, "sid", "101");
		post("/driver/start", "dingdanhao", no, "shijian", start);
		// The end step carries the distance in km and the waiting minutes that fix the price.
		// Asserting ok here stops a test at the booking step instead of on a later screen.
		assertEquals("ok", post("/driver/end", "dingdanhao", no, "gongli", km, "dengdai", min));
		return no;
	}

	/** The history details screen of an ended order (78元, rated), as the history list opens it. */
	DingdanxiangqingActivty details(String no) {
		return start(DingdanxiangqingActivty.class, new Intent().putExtra("dingdan", no).putExtra("shishou", "78")
				.putExtra("ispanduan", "1"));
	}

	static String t(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Lets the UnionPay stand-in answer the pay screen that YinlianActivity opened; returns its intent. */
	Intent unionPay(YinlianActivity y) throws Exception {
		Intent pay = nextStarted(y);
		shadowOf(y).receiveResult(pay, Activity.RESULT_OK, shadowOf(start(PayActivity.class, pay)).getResultIntent());
		return pay;
	}
}
