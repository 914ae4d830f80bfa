/*
 * Drives the account screens from balance through the recharge route to payment, then reads the
 * result back from both the screens and the backend. The demo user's balance starts at 50 here.
 * The paid flags on the payment classes decide whether a payment succeeds. One test follows the
 * card route by screen navigation; the other starts the amount screen directly and replays the
 * wallet payment intent twice.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alipay.android.app.sdk.AliPay;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Account balance and records, recharge. */
public class AccountTest extends OrderJobTest {

	@Test // a UnionPay recharge, confirmed by UnionPay to the backend, shows in the balance and the records
	public void unionPayRechargeShowsInBalance() throws Exception {
		Aplication.dianhua.put("username", TEL);
		K_bi_zhuanghuActivity k = start(K_bi_zhuanghuActivity.class);
		// The balance loads in the background, so the test polls until the backend's starting 50
		// shows.
		waitUntil(() -> t(k, R.id.yue_id).equals("50元"));
		click(k, R.id.chongzhi);
		Chongzhi_fangshiActivty f = start(Chongzhi_fangshiActivty.class, nextStarted(k));
		click(f, R.id.yinlian_zhifu);
		Chongzhi_jineActivity j = start(Chongzhi_jineActivity.class, nextStarted(f));
		type(j, R.id.qianid, "30");
		click(j, R.id.chongzhi_id);
		// The flag must be set before YinlianActivity starts, so that its payment reports success.
		PayActivity.setPaidForTest(true);
		unionPay(start(YinlianActivity.class, nextStarted(j)));
		K_bi_zhuanghuActivity k2 = start(K_bi_zhuanghuActivity.class);
		ListView lv = (ListView) k2.findViewById(R.id.listView);
		// The balance and the records list arrive separately, so the test waits for both: 50 + 30
		// = 80.
		waitUntil(() -> t(k2, R.id.yue_id).equals("80元") && lv.getAdapter() != null);
		assertTrue(text(lv.getAdapter().getView(1, null, lv), R.id.yue).endsWith("银联充值30元"));
	}

	@Test // rules: an empty amount is refused; the Alipay route recharges (balance and record) only when the stand-in pays
	public void emptyAmountAndAlipayRecharge() throws Exception {
		// A "Judge" of "2" selects the route that the assertion below shows leads to
		// ZhifubaoActivity with the amount in "money".
		Chongzhi_jineActivity j = start(Chongzhi_jineActivity.class, new Intent().putExtra("Judge", "2"));
		click(j, R.id.chongzhi_id);
		assertTrue(ShadowToast.showedToast("充值金额不能为空!"));
		type(j, R.id.qianid, "20");
		click(j, R.id.chongzhi_id);
		Intent z = nextStarted(j);
		assertEquals(ZhifubaoActivity.class.getName() + "|20", z.getComponent().getClassName() + "|" + z.getStringExtra("money"));
		Aplication.dianhua.put("username", TEL);
		// The first start, before setPaid, is cancelled, and the balance must stay at 50.
		start(ZhifubaoActivity.class, z);
		waitToast("用户取消了支付");
		assertEquals("50", Webservice.Zhangyu_yue(TEL));
		// Replaying the same intent once payment is allowed adds 20, so 50 + 20 = 70. The newest
		// record comes first in Xiaofei's list.
		AliPay.setPaid(true);
		start(ZhifubaoActivity.class, z);
		waitToast("充值成功！");
		assertEquals("70", Webservice.Zhangyu_yue(TEL));
		assertTrue(Webservice.Xiaofei(TEL).get(0).getJilu().endsWith("支付宝充值20元"));
	}
}
