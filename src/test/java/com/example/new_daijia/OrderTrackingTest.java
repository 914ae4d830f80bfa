/*
 * Drives the order-tracking screen against the backend. Each test books an order for the demo
 * phone and opens the screen on it through the shared order-number map and the yueyu extra. It
 * then moves the order on as driver 101, or through the countdown, and checks what the screen
 * shows. The screen learns of changes only through its poll, so after each change the test clicks
 * refresh and waits for the status text before it asserts.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;
import com.fenrenex.webutil.Webservice;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Order tracking (Xinmydingdanactivty). */
public class OrderTrackingTest extends JobTest {
	static final String TEL = "13800000000";

	private String book() {
		// Logs the demo user in through the shared username map before booking, as the app would.
		Aplication.dianhua.put("username", TEL);
		return Webservice.Dingdan_(TEL, "沈阳市和平区南京北街", "0", "123.43", "41.80", "0", "");
	}

	private Xinmydingdanactivty track(String no, String yueyu) {
		// The intent carries only yueyu, so the screen reads the order number from this shared
		// map, which must be filled before start.
		Aplication.Ding_danhao.put("list", no);
		return start(Xinmydingdanactivty.class, new Intent().putExtra("yueyu", yueyu));
	}

	private static View root(Xinmydingdanactivty s) {
		return s.getWindow().getDecorView();
	}

	private void waitState(final Xinmydingdanactivty s, final String state) throws Exception {
		waitUntil(() -> text(root(s), R.id.zhuangtaiid).equals(state));
	}

	// The poll follows the driver's steps, the call dials the driver, the trip end opens settlement.
	@Test
	public void pollFollowsDriverUntilSettlement() throws Exception {
		String no = book();
		Xinmydingdanactivty s = track(no, "12");
		waitState(s, "待接单");
		assertEquals("订单号" + no, text(root(s), R.id.dingdanhaoid));
		assertEquals(View.GONE, s.findViewById(R.id.telid).getVisibility());
		// Each pair is a backend action and the status text the screen must show after the next
		// poll. The rows follow the order in which the driver goes through the steps.
		String[][] steps = { { "accept", "已接单" }, { "go", "师傅正赶来" }, { "arrive", "到达预约地点" },
				{ "start", "已代驾出发" }, { "drive", "代驾中" } };
		for (String[] step : steps) {
			assertEquals("ok", post("/driver/" + step[0], "dingdanhao", no, "sid", "101"));
			click(s, R.id.shuaxinid);
			waitState(s, step[1]);
		}
		assertEquals("王建国", text(root(s), R.id.name));
		// Once the trip is under way the countdown line is gone, and the cancel button is
		// INVISIBLE instead of GONE, so it is hidden but still takes its space.
		assertEquals(View.GONE, s.findViewById(R.id.time).getVisibility());
		assertEquals(View.INVISIBLE, s.findViewById(R.id.quxiao).getVisibility());
		click(s, R.id.telid);
		assertEquals("tel:13840000101", nextStarted(s).getData().toString());
		// Ending the trip with 12 km and no waiting makes the next poll leave tracking. It opens
		// settlement with the order number as bianhao and finishes the tracking screen.
		post("/driver/end", "dingdanhao", no, "gongli", "12", "dengdai", "0");
		click(s, R.id.shuaxinid);
		Intent next = nextStarted(s);
		assertEquals(Xin_daijiajiesuActivty.class.getName(), next.getComponent().getClassName());
		assertEquals(no, next.getStringExtra("bianhao"));
		assertTrue(s.isFinishing());
	}

	// Opened from the current-bookings list (no countdown), the passenger cancels with a reason.
	@Test
	public void passengerCancelsWithReason() throws Exception {
		String no = book();
		Xinmydingdanactivty s = track(no, "13");
		waitState(s, "待接单");
		// When the screen is opened with 13 the countdown line stays empty, unlike the 12 path
		// that the countdown test waits on.
		assertEquals("", text(root(s), R.id.time));
		click(s, R.id.quxiao);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Picks one of the preset reasons before confirming. The backend then holds state 10 for a
		// passenger's cancel.
		d.findViewById(R.id.yuanying3).performClick();
		d.findViewById(R.id.quedingid).performClick();
		waitToast("取消订单成功!");
		assertTrue(s.isFinishing());
		assertEquals("10", Newwebservice.mydingdan(TEL, no).getD_state());
	}

	// Rule: a driver's cancel (d_state 11) shows the driver-cancel notice, whose button closes the screen.
	@Test
	public void driverCancelShowsNotice() throws Exception {
		String no = book();
		post("/driver/accept", "dingdanhao", no, "sid", "101");
		Xinmydingdanactivty s = track(no, "13");
		waitState(s, "已接单");
		assertEquals("ok", post("/driver/cancel", "dingdanhao", no, "yuanyin", "车坏了"));
		click(s, R.id.shuaxinid);
		// The notice appears only once the poll sees state 11, so the test waits for a dialog, not
		// for a status text.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.quxiaoid).performClick();
		assertTrue(s.isFinishing());
	}

	// Rule: when the 30 s countdown ends with the order still unaccepted, the platform cancels it.
	@Test
	public void platformCancelsAfterCountdown() throws Exception {
		final String no = book();
		Xinmydingdanactivty s = track(no, "12");
		waitUntil(() -> text(root(s), R.id.time).endsWith("秒"));
		// Instead of waiting 30 real seconds, the test posts the countdown's final tick (arg1 0)
		// to the screen's handler, and that tick is what moves the order to state 12.
		Message last = s.mhader_2_2.obtainMessage();
		last.arg1 = 0; // the countdown thread's last tick (it sleeps in wall-clock seconds)
		s.mhader_2_2.sendMessage(last);
		waitUntil(() -> "12".equals(Newwebservice.mydingdan(TEL, no).getD_state()));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("由于该订单无人接单,平台已自动取消，请重新预约！", text(d.getWindow().getDecorView(), R.id.hint_content));
		d.findViewById(R.id.quxiaoid).performClick();
		assertTrue(s.isFinishing());
	}

	// Rule: when the screen is destroyed on a path that is not its back button or key, its poll and countdown end.
	@Test
	public void destroyEndsPollAndCountdown() throws Exception {
		// Threads alive before the screen starts, so the later check can tell which loops the
		// screen itself began.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		Aplication.Ding_danhao.put("list", book());
		ActivityController<Xinmydingdanactivty> c = Robolectric.buildActivity(Xinmydingdanactivty.class,
				new Intent().putExtra("yueyu", "12")).setup();
		waitUntil(() -> text(root(c.get()), R.id.time).endsWith("秒"));
		// Pause, stop and destroy run with no back press, so the loops must end on destroy alone.
		c.pause().stop().destroy();
		assertLoopsEnd(Xinmydingdanactivty.class, before);
	}
}
