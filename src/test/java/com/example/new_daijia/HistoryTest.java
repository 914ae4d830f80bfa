/*
 * Covers the history list, the order details, the fee breakdown and the status timeline, working
 * on orders the base class ends or on orders a driver moves forward through backend posts. The
 * timeline helper posts each driver step first. It then puts the order number into
 * Aplication.Ding_danhao under "list" before building Dingdan_Activity, because the screen reads
 * the order from there. Timeline tests check vibration per step and that destroying the screen
 * stops its background loops and unregisters its receiver.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;
import com.fenrenex.webutil.Webservice;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** History, order details, fee details and the status timeline. */
public class HistoryTest extends OrderJobTest {

	@Test // rule: rated and unrated rows; only the unrated order's details offer rating, which the backend keeps
	public void historyDetailsRate() throws Exception {
		// The first ended order is rated through the backend; the second stays unrated.
		String rated = ended("", "16", "45");
		Webservice.Kehu_pingjia(rated, "满意", 4);
		ended("", "10", "30");
		Aplication.dianhua.put("username", TEL);
		Lishi_dingdanActivity h = start(Lishi_dingdanActivity.class);
		ListView lv = (ListView) h.findViewById(R.id.listView);
		waitUntil(() -> lv.getAdapter() != null);
		View r1 = lv.getAdapter().getView(1, null, lv), r2 = lv.getAdapter().getView(2, null, lv);
		// Rows 1 and 2 hold the rated order (78.0) and the unrated order (28.0), in that order.
		assertEquals("已评价 78.0元 未评价 28.0元", text(r1, R.id.iszhuangtai) + " " + text(r1, R.id.lichengid) + " "
				+ text(r2, R.id.iszhuangtai) + " " + text(r2, R.id.lichengid));
		r1.findViewById(R.id.qupingjia).performClick();
		DingdanxiangqingActivty d = start(DingdanxiangqingActivty.class, nextStarted(h));
		waitUntil(() -> t(d, R.id.xiaofeiid).equals("78元"));
		// A rated order's details hide the rating button.
		assertEquals(View.GONE, d.findViewById(R.id.pingjiaid).getVisibility());
		r2.findViewById(R.id.qupingjia).performClick();
		DingdanxiangqingActivty d2 = start(DingdanxiangqingActivty.class, nextStarted(h));
		waitUntil(() -> d2.findViewById(R.id.pingjiaid).getVisibility() == View.VISIBLE);
		click(d2, R.id.pingjiaid);
		Jiesu_pingjia_Activity p = start(Jiesu_pingjia_Activity.class, nextStarted(d2));
		click(p, R.id.tijiao_id);
		waitToast("评价成功!");
		// Index 1 of the history is the unrated order, and submitting the rating sets its flag to
		// "1".
		assertEquals("1", Newwebservice.getlishidingdan(TEL).get(1).getIspingjia());
	}

	@Test // the details' distance and waiting fee lines; fee details (LishidingdanxiangqingActivty) open from there, refresh and close
	public void feeDetailsFromDetails() throws Exception {
		DingdanxiangqingActivty d = details(ended("", "16", "45"));
		// Distance 68 plus waiting 10 gives the 78 total that the fee screen shows.
		waitUntil(() -> t(d, R.id.lichengid).equals("68元(16公里)"));
		assertEquals("10元(45分钟)", t(d, R.id.denghouid));
		click(d, R.id.mingxi_id);
		LishidingdanxiangqingActivty f = start(LishidingdanxiangqingActivty.class, nextStarted(d));
		waitUntil(() -> t(f, R.id.zongjiqian).equals("78元"));
		assertEquals("里程费40元", t(f, R.id.lichengfei));
		// Clearing the total and pressing daijiajiesu must reload it to 78 from the backend.
		type(f, R.id.zongjiqian, "");
		click(f, R.id.daijiajiesu);
		waitUntil(() -> t(f, R.id.zongjiqian).equals("78元"));
		click(f, R.id.fanhui_id);
		assertTrue(f.isFinishing());
	}

	@Test // the status timeline, opened from the details screen, marks each step that Webservice.Siji_state reports
	public void statusTimeline() throws Exception {
		DingdanxiangqingActivty d = details(ended("", "16", "45"));
		click(d, R.id.zhuangtai_id);
		Dingdan_Activity a = start(Dingdan_Activity.class, nextStarted(d));
		waitUntil(() -> a.findViewById(R.id.jiedan_ids).getVisibility() == View.VISIBLE);
		// An ended order has passed every step, so all five marks must show.
		for (int id : new int[] { R.id.state1, R.id.state2, R.id.state3, R.id.state4, R.id.state5 }) {
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		}
	}

	/** The status timeline of an order of the demo user that driver 101 has carried through the given steps. */
	private ActivityController<Dingdan_Activity> timeline(String... steps) throws Exception {
		String no = Webservice.Dingdan_(TEL, "沈阳市和平区中华路", "0", "123.43", "41.80", "1", "");
		for (String step : steps) {
			// Each step is posted as driver 101, and the steps must be given in the order a driver
			// would post them.
			post("/driver/" + step, "dingdanhao", no, "sid", "101");
		}
		Aplication.Ding_danhao.put("list", no);
		return Robolectric.buildActivity(Dingdan_Activity.class).setup();
	}

	@Test // rule: the timeline vibrates once for each step reached, not again on each poll that lists it
	public void timelineVibratesOncePerStep() throws Exception {
		Dingdan_Activity a = timeline("accept", "go", "arrive").get();
		waitUntil(() -> a.findViewById(R.id.state3).getVisibility() == View.VISIBLE);
		Vibrator v = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
		// Cancelling clears any vibration from the first three steps, so only vibration caused by
		// the next poll would count.
		v.cancel();
		post("/driver/start", "dingdanhao", Aplication.Ding_danhao.get("list"));
		// Sending message 0 runs the poll now instead of waiting out its interval. The reported
		// step list now contains the old steps plus the new one.
		a.mhader.sendEmptyMessage(0); // the next 20 s poll
		waitUntil(() -> a.findViewById(R.id.state4).getVisibility() == View.VISIBLE);
		assertFalse(shadowOf(v).isVibrating());
	}

	@Test // rule: leaving the timeline ends its status poll and its wait for the driver's payment choice, and drops its receiver
	public void leavingTimelineEndsItsLoops() throws Exception {
		// This thread snapshot is taken so that assertLoopsEnd checks only threads started by this
		// test.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		// An ended order shows the payment-choice part, while an order that is only accepted stays
		// in the polling phase. Between them the two screens cover both loops.
		ActivityController<Dingdan_Activity> ended = timeline("accept", "start", "end");
		waitUntil(() -> ended.get().findViewById(R.id.jiedan_ids).getVisibility() == View.VISIBLE);
		ActivityController<Dingdan_Activity> open = timeline("accept");
		waitUntil(() -> open.get().findViewById(R.id.state1).getVisibility() == View.VISIBLE);
		open.pause().stop().destroy();
		ended.pause().stop().destroy();
		assertLoopsEnd(Dingdan_Activity.class, before);
		// No receiver may remain for the "quxia.broadcast" action once both screens are gone.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("quxia.broadcast")).isEmpty());
	}
}
