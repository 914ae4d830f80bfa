/*
 * Exercises the multi-person booking screen. book() fills the shared Aplication fields that the
 * handoff sets and waits for one row per passenger. The tests then move the rows forward by
 * posting driver actions to the backend, and check the row views, the choose and cancel popups,
 * and the 30 s countdown that opens SijiweijiedanActivty. The controller is kept so tests can
 * pause, resume, destroy and rebuild the screen with its original intent. @After presses back so
 * that the screen's polling stops before the next test.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.fenrenex.entity.Manypeopleinfo;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;

import java.time.Duration;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Multi-person booking (ManypeopleyuyueActivty, its rows and popups). */
public class MultiPersonBookingTest extends JobTest {
	/**
	 * This controller is replaced when a test rebuilds the screen, and later lifecycle calls must
	 * go through the current one.
	 */
	private ActivityController<ManypeopleyuyueActivty> controller;
	private ManypeopleyuyueActivty screen;

	/** Hands off as Yueyu_daijiaActivity does for two passengers and waits for the driver rows. */
	private String book() throws Exception {
		// Two passengers give two rows, and "0" minutes means the booking is for now.
		Aplication.renshus.put("renshu", "2");
		Aplication.shijian_time.put("fenzhonghou", "0");
		Aplication.pdf = "sd";
		controller = Robolectric.buildActivity(ManypeopleyuyueActivty.class,
				new Intent().putExtra("dianhua", "13800000000").putExtra("qishi", "沈阳市和平区南京北街")).setup();
		screen = controller.get();
		waitUntil(() -> list().getChildCount() == 2);
		// The screen stores the group number here. Each row's order number is this number plus
		// "-1", "-2" and so on.
		return Aplication.duoredingdanhao;
	}

	@After
	public void leave() {
		// screen stays null when a test fails before book() finishes, and then there is nothing to
		// leave.
		if (screen != null) {
			click(screen, R.id.fanhui_id);
		}
	}

	private ListView list() {
		return (ListView) screen.findViewById(R.id.list_view);
	}

	private View row(int i) {
		return list().getChildAt(i);
	}

	private String rowText(int i, int id) {
		// A row can be missing while the list lays out. Returning "" keeps waitUntil's condition
		// from throwing.
		return row(i) == null ? "" : text(row(i), id);
	}

	// Group order, rows as a driver accepts, call, choose the driver, cancel a row, settle.
	@Test
	public void driversAcceptChooseCancelAndSettle() throws Exception {
		String g = book();
		assertEquals("订单号" + g + "-1", rowText(0, R.id.dingdanhaoid));
		assertEquals("代驾司机", rowText(1, R.id.name));
		row(1).findViewById(R.id.telid).performClick();
		// Calling a driver is refused until that row has been accepted.
		waitToast("请等待司机接单后，才能联系他!");
		post("/driver/accept", "dingdanhao", g + "-1", "sid", "101");
		click(screen, R.id.shuaxinid);
		waitUntil(() -> rowText(0, R.id.name).equals("王建国"));
		assertEquals("已接单", rowText(0, R.id.zhuangtaiid));
		row(0).findViewById(R.id.telid).performClick();
		assertEquals("tel:13840000101", nextStarted(screen).getData().toString());

		row(0).findViewById(R.id.xuanze).performClick();
		PopxuanzesijiActivty choose = start(PopxuanzesijiActivty.class, nextStarted(screen));
		click(choose, R.id.sijiid);
		waitUntil(choose::isFinishing);
		// Choosing the driver of row 0 sets that order's ischoice to "1" in the backend.
		assertEquals("1", Newwebservice.Duorenyuyue(g).getList().get(0).getIschoice());

		row(1).findViewById(R.id.quxiao).performClick();
		PopupWindowActivty cancel = start(PopupWindowActivty.class, nextStarted(screen));
		cancel.findViewById(R.id.yuanying1).performClick();
		click(cancel, R.id.quedingid);
		waitToast("取消订单成功!");
		// A cancel from the popup leaves the row in state "10", while giving up on waiting leaves
		// "12".
		assertEquals("10", Newwebservice.Duorenyuyue(g).getList().get(1).getD_state());

		post("/driver/start", "dingdanhao", g + "-1");
		// Ending the ride with 12 km and no waiting turns row 0 into 代驾结束 with its pay button
		// shown.
		post("/driver/end", "dingdanhao", g + "-1", "gongli", "12", "dengdai", "0");
		click(screen, R.id.shuaxinid);
		waitUntil(() -> rowText(0, R.id.zhuangtaiid).equals("代驾结束"));
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.quzhifuid).getVisibility());
		row(0).findViewById(R.id.quzhifuid).performClick();
		Intent next = nextStarted(screen);
		assertEquals(Xin_daijiajiesuActivty.class.getName(), next.getComponent().getClassName());
		assertEquals(g + "-1", next.getStringExtra("bianhao"));
		// the settled row's view, reused for the cancelled row, shows that row's buttons
		View reused = list().getAdapter().getView(1, row(0), list());
		assertEquals(View.VISIBLE, reused.findViewById(R.id.telid).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.quzhifuid).getVisibility());
	}

	// Rule: 30 s without a driver opens SijiweijiedanActivty: keep waiting restarts the countdown,
	// the service phones are offered, giving up cancels the unaccepted orders.
	@Test
	public void noDriverKeepWaitingPhonesGiveUp() throws Exception {
		String g = book();
		// idleFor advances the looper clock by 30 s, which lets the countdown run out with no
		// driver.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		Intent i = nextStarted(screen);
		assertEquals(SijiweijiedanActivty.class.getName(), i.getComponent().getClassName());
		SijiweijiedanActivty wait = start(SijiweijiedanActivty.class, i);
		click(wait, R.id.dengdai);
		waitUntil(wait::isFinishing);
		// After keep waiting, pausing and resuming restarts the countdown. Another 30 s then opens
		// the screen again.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		SijiweijiedanActivty again = start(SijiweijiedanActivty.class, nextStarted(screen));

		// Aplication.city decides the phone list: one number calls straight away, while two open a
		// choice.
		Aplication.city = "北京市";
		click(again, R.id.dianhua);
		assertEquals("tel:010-66660001", nextStarted(again).getData().toString());
		Aplication.city = "辽宁省";
		click(again, R.id.dianhua);
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ListView phones = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.list_views);
		assertEquals(2, phones.getAdapter().getCount());
		phones.performItemClick(null, 1, 1);
		assertEquals("tel:0411-88880002", nextStarted(again).getData().toString());

		click(again, R.id.quxiao);
		waitUntil(again::isFinishing);
		for (Manypeopleinfo r : Newwebservice.Duorenyuyue(g).getList()) {
			// No row was accepted, so giving up leaves every row in state "12".
			assertEquals("12", r.getD_state());
		}
	}

	// Rule: a key other than back (e.g. volume) leaves the rows refreshing on their own.
	@Test
	public void otherKeyKeepsRefreshing() throws Exception {
		String g = book();
		// The volume key must not stop the rows' own refresh loop.
		screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		post("/driver/accept", "dingdanhao", g + "-1", "sid", "101");
		// No refresh button is pressed, so this accept can show only through the automatic
		// refresh.
		waitUntil(() -> rowText(0, R.id.name).equals("王建国"));
	}

	// Rule: the system may destroy the screen behind SijiweijiedanActivty: its poll ends; brought back
	// by keep waiting, it loads its rows again and counts down one second a second.
	@Test
	public void destroyedBehindKeepWaiting() throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		book();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		SijiweijiedanActivty wait = start(SijiweijiedanActivty.class, nextStarted(screen));
		// The screen is destroyed while SijiweijiedanActivty is on top, and its poll thread must
		// end.
		controller.pause().stop().destroy();
		assertLoopsEnd(ManypeopleyuyueActivty.class, before);
		click(wait, R.id.dengdai);
		waitUntil(wait::isFinishing);
		// The rebuilt screen gets the same intent and must load its rows again.
		controller = Robolectric.buildActivity(ManypeopleyuyueActivty.class, controller.getIntent()).setup();
		screen = controller.get();
		waitUntil(() -> list().getChildCount() == 2);
		// 1.5 s covers exactly one tick of a one-second countdown: 30 − 1 = 29.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("29秒", rowText(0, R.id.time));
	}
}
