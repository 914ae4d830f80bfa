/*
 * Drives the quick-booking screen with the demo user logged in before each test and checks where
 * it goes and what the backend recorded. One passenger with a located address, a typed destination
 * and a coupon books directly and opens tracking. Several passengers are sent on to multi-person
 * booking with no order made, and an open order blocks a new one. The time tests read the booked
 * time from the first entry of the order list and cancel each order before the next booking.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

import java.text.SimpleDateFormat;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Quick booking. */
public class QuickBookingTest extends JobTest {
	static final String TEL = "13800000000";

	@Before
	public void loggedIn() {
		Aplication.dianhua.put("username", TEL);
	}

	private String bookedTime() {
		return Webservice.Dingdan_liebiao(TEL).get(0).getYuyue_time();
	}

	@Test
	public void onePersonWithAddressAndCouponBooksAndOpensTracking() throws Exception {
		MapTest.locate("辽宁省", "沈阳市", "沈阳市和平区中华路1号");
		final Yueyu_daijiaActivity book = start(Yueyu_daijiaActivity.class);
		click(book, R.id.shuaxin);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(book.getWindow().getDecorView(), R.id.dangqian_id).equals("沈阳市和平区中华路1号");
			}
		});
		click(book, R.id.qishidian);
		Intent ask = nextStarted(book);
		NewJianshuoActivity where = start(NewJianshuoActivity.class, ask);
		assertEquals("沈阳市和平区中华路1号", text(where.getWindow().getDecorView(), R.id.dangqian_id));
		type(where, R.id.shuru_id, "沈阳北站");
		click(where, R.id.queding_id);
		// The destination screen answers through its result intent, which is handed back to the
		// booking screen as an activity result.
		shadowOf(book).receiveResult(ask, Activity.RESULT_OK, shadowOf(where).getResultIntent());
		click(book, R.id.youhui_ma);
		ask = nextStarted(book);
		Youhui_ku_Activty coupons = start(Youhui_ku_Activty.class, ask);
		final ListView list = (ListView) coupons.findViewById(R.id.listView);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		// Takes the first coupon in the list; its code and the 5元 it covers then show on the
		// booking screen.
		list.performItemClick(null, 0, 0);
		shadowOf(book).receiveResult(ask, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
		assertEquals("YH30001", text(book.getWindow().getDecorView(), R.id.youhui_id));
		assertEquals("可抵5元", text(book.getWindow().getDecorView(), R.id.kedi_id));
		click(book, R.id.queding_id);
		Intent next = nextStarted(book);
		assertEquals(Xinmydingdanactivty.class.getName(), next.getComponent().getClassName());
		// Tracking receives 12 as yueyu from this booking path.
		assertEquals("12", next.getStringExtra("yueyu"));
		// The shared map now holds the new order's number, which matches the first order in the
		// backend list.
		assertEquals(Aplication.Ding_danhao.get("list"), Webservice.Dingdan_liebiao(TEL).get(0).getD_bianhao());
		assertEquals("沈阳北站,123.43,41.8", post("/driver/look", "dingdanhao", Aplication.Ding_danhao.get("list")));
		// The coupon list is empty afterwards, so the booking used the coupon up.
		assertEquals(0, Webservice.Youhui_chaxun(TEL).size());
	}

	@Test
	public void anOpenOrderBlocksANewBooking() throws Exception {
		// An open order made straight through the web service, with empty coordinates, is enough
		// to block a new booking.
		Webservice.Dingdan_(TEL, "沈阳站", "0", "", "", "0", "");
		Yueyu_daijiaActivity book = start(Yueyu_daijiaActivity.class);
		click(book, R.id.queding_id);
		waitToast("你当前有订单尚未完成,请完成后在进行预约!");
		assertNull(shadowOf(book).getNextStartedActivity());
		// Still one order: the blocked attempt added none.
		assertEquals(1, Webservice.Dingdan_liebiao(TEL).size());
	}

	@Test
	public void severalPassengersGoToTheMultiPersonBooking() throws Exception {
		Yueyu_daijiaActivity book = start(Yueyu_daijiaActivity.class);
		type(book, R.id.dangqian_id, "沈阳站");
		click(book, R.id.quan_3);
		assertEquals("3", text(book.getWindow().getDecorView(), R.id.renshu_id));
		click(book, R.id.queding_id);
		Intent next = nextStarted(book);
		assertEquals(ManypeopleyuyueActivty.class.getName(), next.getComponent().getClassName());
		assertEquals("沈阳站", next.getStringExtra("qishi"));
		assertEquals(TEL, next.getStringExtra("dianhua"));
		// The passenger count travels through the shared map as well as through the extras.
		assertEquals("3", Aplication.renshus.get("renshu"));
		// No order exists yet; the multi-person screen makes them.
		assertEquals(0, Webservice.Dingdan_liebiao(TEL).size());
	}

	@Test
	public void presetAndPickedPickupTimesReachTheOrder() throws Exception {
		Yueyu_daijiaActivity book = start(Yueyu_daijiaActivity.class);
		type(book, R.id.dangqian_id, "沈阳站");
		click(book, R.id.shijian);
		// Item 2 of the time dialog puts the pickup about 20 minutes ahead.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		click(book, R.id.queding_id);
		nextStarted(book);
		long ahead = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bookedTime()).getTime() - System.currentTimeMillis();
		// The booked time holds whole seconds, and time passes between booking and this line, so
		// the gap falls just under 20 minutes. For example, a time of 12:20:00 read at 12:00:30
		// gives 19.5 minutes, inside the window of more than 19 and at most 20.
		assertTrue(ahead > 19 * 60000 && ahead <= 20 * 60000);
		// Cancelling lets the user book again, since an open order blocks the next booking.
		Webservice.Dingdan_quxiao(Aplication.Ding_danhao.get("list"));

		book = start(Yueyu_daijiaActivity.class);
		type(book, R.id.dangqian_id, "沈阳站");
		// A year as far off as 2030 cannot be confused with a preset offset from now.
		String picked = pickTime(book, 2030);
		click(book, R.id.queding_id);
		nextStarted(book);
		assertEquals(picked, bookedTime());
		Webservice.Dingdan_quxiao(Aplication.Ding_danhao.get("list"));

		book = start(Yueyu_daijiaActivity.class);
		type(book, R.id.dangqian_id, "沈阳站");
		click(book, R.id.quan_2);
		picked = pickTime(book, 2031);
		click(book, R.id.queding_id);
		ManypeopleyuyueActivty many = start(ManypeopleyuyueActivty.class, nextStarted(book));
		// Two passengers make two orders. The test waits for both before leaving the screen and
		// reading a booked time.
		waitUntil(() -> Webservice.Dingdan_liebiao(TEL).size() == 2);
		click(many, R.id.fanhui_id);
		assertEquals(picked, bookedTime());
	}

	@Test
	public void otherTimeWithThePickerCancelledBooksForNow() throws Exception {
		long ago = bookWithPickerCancelled(start(Yueyu_daijiaActivity.class));
		// The booked time lies between now and one minute ago.
		assertTrue(ago >= 0 && ago < 60000);
	}

	/** Picks a date-time in the given year through the picker behind 其它时间; returns the time shown. */
	private String pickTime(Yueyu_daijiaActivity book, int year) throws Exception {
		click(book, R.id.shijian);
		// Item 5 of the time dialog is 其它时间, which opens the date-time picker.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		((NumberPicker) picker.findViewById(R.id.year)).setValue(year);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final TextView time = (TextView) book.findViewById(R.id.time_id);
		// The year prefix shows the picker's choice has reached the screen's time view.
		waitUntil(() -> time.getText().toString().startsWith(year + "-"));
		return time.getText().toString();
	}
}
