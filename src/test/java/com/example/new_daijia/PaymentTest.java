/*
 * Pays a finished order through each of the three payment SDKs and checks both the screens and the
 * backend's paid flag. Each test ends an order of 16 km and 45 minutes, which prices at 78元, and
 * opens the payment screen the app would open. The SDK first runs unpaid: nothing is started and
 * the flag stays 0. After its paid flag is set, the success screen follows and the flag turns 1.
 * Two more tests check that a recharge keeps its cents and that paying before the settlement loads
 * starts nothing.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.android.app.sdk.AliPay;
import com.example.new_daijia.wxapi.WXPayEntryActivity;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;
import com.fenrenex.webutil.Webservice;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Payment through the WeChat, Alipay and UnionPay stand-ins, unpaid unless a test says paid. */
public class PaymentTest extends OrderJobTest {

	/** the backend's iszhifu of the demo user's newest finished order */
	private static String paid() {
		// Reads the first entry of the history list, which these tests treat as the order they
		// just ended.
		return Newwebservice.getlishidingdan(TEL).get(0).getIszhifu();
	}

	@Test // WeChat pays via the backend's prepay order, only when told paid, and WeChat confirms it to the backend; success goes on to rating
	public void wechatPayment() throws Exception {
		String no = ended("", "16", "45");
		// The driver asking for online payment is what makes the settlement screen show its online
		// payment rows, which the next wait watches for.
		post("/driver/pay", "dingdanhao", no, "fangshi", "online");
		Xin_daijiajiesuActivty s = start(Xin_daijiajiesuActivty.class, new Intent().putExtra("bianhao", no));
		waitUntil(() -> s.findViewById(R.id.xianshangzhifu).getVisibility() == View.VISIBLE);
		click(s, R.id.weixinzhifu);
		assertEquals("微信支付78元", t(s, R.id.daijiajiesu));
		// The first attempt runs with the WeChat flag false, so the entry screen toasts the cancel
		// and starts nothing.
		click(s, R.id.daijiajiesu);
		WXPayEntryActivity w = start(WXPayEntryActivity.class, nextStarted(s));
		assertEquals("用户取消！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(w).getNextStartedActivity());
		assertEquals("0", paid());
		WXAPIFactory.setPaidForTest(true);
		click(s, R.id.daijiajiesu);
		w = start(WXPayEntryActivity.class, nextStarted(s));
		assertEquals("1", paid());
		ZhifuchenggongActivty ok = start(ZhifuchenggongActivty.class, nextStarted(w));
		click(ok, R.id.pingjia_id);
		assertEquals(Jiesu_pingjia_Activity.class.getName(), nextStarted(ok).getComponent().getClassName());
	}

	@Test // the Alipay stand-in answers unpaid, and paid only when told, confirming it to the backend
	public void alipayPayment() throws Exception {
		Intent in = new Intent().putExtra("price", "78").putExtra("dingdan", ended("", "16", "45"));
		ZhifubaoActivity z = start(ZhifubaoActivity.class, in);
		waitToast("用户取消了支付");
		assertNull(shadowOf(z).getNextStartedActivity());
		assertEquals("0", paid());
		AliPay.setPaid(true);
		z = start(ZhifubaoActivity.class, in);
		assertEquals(ZhifuchenggongActivty.class.getName(), nextStarted(z).getComponent().getClassName());
		assertEquals("1", paid());
	}

	@Test // details → timeline → the four payment rows once the driver asks for online payment;
	      // UnionPay pays with the backend's tn, only when told paid, and confirms it to the backend
	public void unionPayFromPaymentRows() throws Exception {
		String no = ended("", "16", "45");
		post("/driver/pay", "dingdanhao", no, "fangshi", "online");
		DingdanxiangqingActivty x = details(no);
		click(x, R.id.zhuangtai_id);
		Intent jiesu = nextStarted(start(Dingdan_Activity.class, nextStarted(x)));
		assertEquals(Daijia_jiesuActivty.class.getName() + "|dp", jiesu.getComponent().getClassName() + "|" + jiesu.getStringExtra("dp"));
		Daijia_jiesuActivty d = start(Daijia_jiesuActivty.class, jiesu);
		waitUntil(() -> t(d, R.id.xiaofei_id).equals("78.0元"));
		// The total is the distance charge plus the waiting charge: 68.0 + 10.0 = 78.0元. The
		// balance line shows the demo user's 50.0元.
		assertEquals(no + "|68.0元(16.0公里)|10.0元(45.0分钟)|50.0元", t(d, R.id.bianhao_id) + "|" + t(d, R.id.moeny_id) + "|"
				+ t(d, R.id.shichang_id) + "|" + t(d, R.id.yue_id));
		click(d, R.id.yinlian);
		click(d, R.id.pingfen_id);
		Intent in = nextStarted(d);
		// The price goes on as 78.0, the settlement screen's own figure, not the 78 that the other
		// screens pass.
		assertEquals("78.0|" + no, in.getStringExtra("price") + "|" + in.getStringExtra("dingdan"));
		YinlianActivity y = start(YinlianActivity.class, in);
		unionPay(y);
		// The unpaid answer ends in the failure alert and leaves the backend flag at 0.
		assertEquals("支付失败！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("0", paid());
		PayActivity.setPaidForTest(true);
		y = start(YinlianActivity.class, in);
		unionPay(y);
		assertEquals(ZhifuchenggongActivty.class.getName(), nextStarted(y).getComponent().getClassName());
		assertEquals("1", paid());
		// Once the order is paid, dengdaitongzhi answers no for it.
		assertEquals("no", Newwebservice.dengdaitongzhi(no).getMessage());
	}

	@Test // a UnionPay recharge of 12.5元 reaches the balance with its cents
	public void unionPayRechargeKeepsCents() throws Exception {
		Aplication.dianhua.put("username", TEL);
		PayActivity.setPaidForTest(true);
		unionPay(start(YinlianActivity.class, new Intent().putExtra("money", "12.5")));
		// 62.5 is the 50.0 balance shown on the settlement screen plus the 12.5 recharged, so any
		// lost cents would fail the check.
		assertEquals("62.5", Webservice.Zhangyu_yue(TEL));
	}

	@Test // rule: the pay button of the four payment rows opens nothing before the settlement has loaded
	public void payBeforeSettlementLoads() throws Exception {
		Aplication.Ding_danhao.put("list", ended("", "16", "45"));
		// An executor that drops its tasks keeps the settlement load from ever running, so the pay
		// button is pressed while the screen is still unloaded.
		ShadowPausedAsyncTask.overrideExecutor(r -> { }); // the load still on its way
		Daijia_jiesuActivty d = start(Daijia_jiesuActivty.class, new Intent().putExtra("dp", "dp"));
		click(d, R.id.zhifubao);
		click(d, R.id.pingfen_id);
		assertNull(shadowOf(d).getNextStartedActivity());
	}
}
