/*
 * Checks the settlement screen and the fee rules: each test ends an order with ended(coupon, km,
 * minutes[, departure]), may post the payment way to /driver/pay, and then either opens
 * Xin_daijiajiesuActivty with the order number as "bianhao" and waits on its views, or reads the
 * fees straight from Newwebservice.dingdanmingxi.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.fenrenex.entity.Dingdanmingxi;
import com.fenrenex.webutil.Newwebservice;

import org.junit.Test;

/** Settlement of a finished order (Xin_daijiajiesuActivty). */
public class SettlementTest extends OrderJobTest {

	@Test // a cash settlement shows the backend's fees and goes on to rating
	public void cashSettlementGoesToRating() throws Exception {
		String no = ended("", "16", "45");
		post("/driver/pay", "dingdanhao", no, "fangshi", "cash");
		Xin_daijiajiesuActivty s = start(Xin_daijiajiesuActivty.class, new Intent().putExtra("bianhao", no));
		waitUntil(() -> t(s, R.id.daijiajiesu).equals("已支付现金78元去评分"));
		// 16 km is 6 over the 10 included, so two started 5 km blocks give 40; 45 min is 15 over
		// 30, so one block gives 10; 28 + 40 + 10 = 78.
		assertEquals("28元|里程费40元|等候10元|78元", t(s, R.id.qibujiaid) + "|" + t(s, R.id.lichengfei) + "|"
				+ t(s, R.id.denghoufei) + "|" + t(s, R.id.zongjiqian));
		click(s, R.id.daijiajiesu);
		assertEquals(Jiesu_pingjia_Activity.class.getName(), nextStarted(s).getComponent().getClassName());
	}

	@Test // rules: "off" hides online payment; "ok" shows it, then the settle button opens Alipay
	public void offThenOnlinePayment() throws Exception {
		// Exactly 10 km and 30 minutes add nothing, so the total is the bare 28.
		String no = ended("", "10", "30");
		Xin_daijiajiesuActivty s = start(Xin_daijiajiesuActivty.class, new Intent().putExtra("bianhao", no));
		waitUntil(() -> t(s, R.id.daijiajiesu).equals("查看代驾费"));
		assertEquals(View.INVISIBLE, s.findViewById(R.id.xianshangzhifu).getVisibility());
		click(s, R.id.daijiajiesu);
		waitToast("司机尚未提交数据，请稍后再试！");
		post("/driver/pay", "dingdanhao", no, "fangshi", "online");
		// The same button asks for the payment state again, so only this second click reveals
		// online payment after the post.
		click(s, R.id.daijiajiesu);
		waitUntil(() -> s.findViewById(R.id.xianshangzhifu).getVisibility() == View.VISIBLE);
		assertEquals("支付宝支付28元", t(s, R.id.daijiajiesu));
		click(s, R.id.daijiajiesu);
		Intent pay = nextStarted(s);
		assertEquals(ZhifubaoActivity.class.getName() + "|28|" + no,
				pay.getComponent().getClassName() + "|" + pay.getStringExtra("price") + "|" + pay.getStringExtra("dingdan"));
	}

	@Test // rule: 沈阳's 28 covers 10 km and 30 min; +20 per started 5 km, +10 per started 30 min; less the coupon;
	      // a departure in 22:00~07:00 (across midnight) starts at 48
	public void feesFollowCityRules() throws Exception {
		// 21 km is 11 over, three blocks give 60; 61 min is 31 over, two blocks give 20; 28 + 60 +
		// 20 = 108.
		Dingdanmingxi m = Newwebservice.dingdanmingxi(ended("", "21", "61"));
		assertEquals("60|20|108", m.getLichengjia() + "|" + m.getWaitemoney() + "|" + m.getAllmoney());
		// 15 km and 31 min give 28 + 20 + 10 = 58, so YH30001 takes 5 off to reach 53.
		assertEquals("53", Newwebservice.dingdanmingxi(ended("YH30001", "15", "31")).getAllmoney());
		String day = DAY.substring(0, 11), shown = "";
		// 5 km and no waiting add nothing, so each total is the start price of its band; 07:00:00
		// already gives 28, so the band ends before seven.
		for (String start : new String[] { "23:30:00", "05:31:00", "07:00:00" }) {
			shown += Newwebservice.dingdanmingxi(ended("", "5", "0", day + start)).getAllmoney() + "|";
		}
		assertEquals("48|48|28|", shown);
	}
}
