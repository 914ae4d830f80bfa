/*
 * Tests the map screen. locate feeds a fix and a geocoder address, whose province and city the
 * screen copies into Aplication. The screen then loads driver markers, which are read back as
 * child views tagged with a Marker. From the map the tests follow booking a chosen driver, the
 * open-order banner and the service-phone choice, which depends on the located province. One test
 * destroys the screen while its driver query still runs.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.Marker;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The map screen. */
public class MapTest extends JobTest {

	/** Feeds the device a fix in 沈阳 whose address lies in the given province. */
	static void locate(String province, String city, String addr) {
		Application app = RuntimeEnvironment.getApplication();
		// The fix is refused without these permissions.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Address a = new Address(Locale.CHINA);
		a.setAdminArea(province);
		a.setLocality(city);
		a.setAddressLine(0, addr);
		// The geocoder returns this one address for any position, so the admin area set here is
		// what ends up in Aplication.city.
		shadowOf(LocationClient.getGeocoder(app)).setFromLocation(Arrays.asList(a));
		Location l = new Location(LocationManager.GPS_PROVIDER);
		// These are the same coordinates used for the orders booked elsewhere in these tests.
		l.setLatitude(41.80);
		l.setLongitude(123.43);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	private static List<View> markers(NewMapViewActivity map) {
		ViewGroup v = (ViewGroup) map.findViewById(R.id.bmapView);
		List<View> r = new ArrayList<View>();
		for (int i = 0; i < v.getChildCount(); i++) {
			// Only views tagged with a Marker count; the map view has other children too.
			if (v.getChildAt(i).getTag() instanceof Marker) {
				r.add(v.getChildAt(i));
			}
		}
		return r;
	}

	@Test
	public void locatesShowsDriversAndBooksOneOfThem() throws Exception {
		Aplication.dianhua.put("username", "13800000000");
		locate("辽宁省", "沈阳市", "沈阳市和平区中华路1号");
		final NewMapViewActivity map = start(NewMapViewActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Exactly four markers are expected once the driver query has been drawn.
				return markers(map).size() == 4;
			}
		});
		assertEquals("沈阳市和平区中华路1号", Aplication.dizhi.get("dizhi"));
		assertEquals("沈阳市", Aplication.chengshi.get("chengshi"));
		for (View m : markers(map)) {
			// The title carries the driver id, and 101 is the driver who later accepts.
			if (((Marker) m.getTag()).getTitle().equals("101")) {
				m.performClick();
			}
		}
		assertEquals(Xiangqing_Activity.class.getName(), nextStarted(map).getComponent().getClassName());
		// The details screen is started with a blank intent, not the one that was captured.
		final Xiangqing_Activity details = start(Xiangqing_Activity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(details.getWindow().getDecorView(), R.id.name).equals("王建国");
			}
		});
		click(details, R.id.yuyue_id);
		Yueyu_daijia_yiduiyi_Activity book = start(Yueyu_daijia_yiduiyi_Activity.class, nextStarted(details));
		assertEquals("沈阳市和平区中华路1号", text(book.getWindow().getDecorView(), R.id.dangqian_id));
		click(book, R.id.queding_id);
		Intent next = nextStarted(book);
		assertEquals(Xinmydingdanactivty.class.getName(), next.getComponent().getClassName());
		// "11" marks a direct booking, while the bookings list passes "13".
		assertEquals("11", next.getStringExtra("yueyu"));
		String no = Aplication.Ding_danhao.get("list");
		// The order is bound to the driver chosen on the map: driver 102 is refused with "state",
		// and driver 101 is accepted.
		assertEquals("state", post("/driver/accept", "dingdanhao", no, "sid", "102"));
		assertEquals("ok", post("/driver/accept", "dingdanhao", no, "sid", "101"));
	}

	@Test
	public void bannerShowsWhileThePhoneHasAnOpenOrder() throws Exception {
		Aplication.dianhua.put("username", "13800000000");
		String no = Webservice.Dingdan_("13800000000", "沈阳站", "0", "123.43", "41.80", "0", "");
		ActivityController<NewMapViewActivity> c = Robolectric.buildActivity(NewMapViewActivity.class).setup();
		final View banner = c.get().findViewById(R.id.tishi_id);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return banner.getVisibility() == View.VISIBLE;
			}
		});
		banner.performClick();
		assertEquals(Dangqian_yuyue_liebiaoActivty.class.getName(), nextStarted(c.get()).getComponent().getClassName());
		assertEquals("ok", Webservice.Dingdan_quxiao(no));
		// Pause and resume make the screen check again, and after the cancel the banner must hide.
		c.pause().resume();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return banner.getVisibility() == View.GONE;
			}
		});
	}

	@Test
	public void callsTheOnlyServicePhoneOrOffersAChoice() throws Exception {
		// city is set to null first, so waiting for "北京市" really waits for the new fix.
		Aplication.city = null;
		locate("北京市", "北京市", "北京市东城区");
		final NewMapViewActivity map = start(NewMapViewActivity.class);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "北京市".equals(Aplication.city);
			}
		});
		click(map, R.id.dianhua);
		Intent call = nextStarted(map);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// One service phone for the province means a direct ACTION_CALL with no dialog.
		assertEquals("tel:010-66660001", call.getDataString());
		locate("辽宁省", "沈阳市", "沈阳市和平区");
		click(map, R.id.location);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "辽宁省".equals(Aplication.city);
			}
		});
		click(map, R.id.dianhua);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// The loading ProgressDialog may be the latest dialog, so only a showing
				// non-progress dialog counts.
				return d != null && !(d instanceof ProgressDialog) && d.isShowing();
			}
		});
		ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.list_views);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 chooses the second of the two numbers.
		list.performItemClick(null, 1, 1);
		assertEquals("tel:0411-88880002", nextStarted(map).getDataString());
	}

	@Test // the map is left while its driver query runs
	public void leavingWhileDriversLoad() throws Exception {
		ActivityController<NewMapViewActivity> c = Robolectric.buildActivity(NewMapViewActivity.class).setup();
		// chongxin starts the driver query, and the screen is destroyed straight after.
		click(c.get(), R.id.chongxin);
		c.pause().stop().destroy();
		// The sleep lets the query finish. Idling then delivers its result to the destroyed
		// screen, and the test fails only if that throws.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test // 其它时间 with the picker cancelled books the driver for now
	public void driverBookedForNowWhenThePickerIsCancelled() throws Exception {
		Aplication.dianhua.put("username", "13800000000");
		// Putting the driver id here takes the place of choosing a marker on the map.
		Aplication.siji_id.put("Id", "101");
		long ago = bookWithPickerCancelled(start(Yueyu_daijia_yiduiyi_Activity.class));
		// "For now" means a pickup time under one minute in the past.
		assertTrue(ago >= 0 && ago < 60000);
	}
}
