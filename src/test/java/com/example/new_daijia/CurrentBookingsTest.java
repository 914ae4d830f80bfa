/*
 * Checks that the current bookings list shows only the phone's open orders and that tapping a row
 * opens it. The test creates one order and cancels it, then books a second; only the second may
 * appear. Row positions are offset by the list's header count, and the tap must record the order
 * number in Aplication.Ding_danhao.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;

import java.util.concurrent.Callable;

import org.junit.Test;

/** The current bookings list. */
public class CurrentBookingsTest extends JobTest {

	@Test
	public void listsOpenOrdersAndOpensTheTappedOne() throws Exception {
		Aplication.dianhua.put("username", "13800000000");
		// The cancelled order must be left out, so exactly one data row is expected below the
		// headers.
		Webservice.Dingdan_quxiao(Webservice.Dingdan_("13800000000", "沈阳站", "0", "", "", "0", ""));
		String no = Webservice.Dingdan_("13800000000", "沈阳北站", "10", "", "", "0", "");
		Dangqian_yuyue_liebiaoActivty screen = start(Dangqian_yuyue_liebiaoActivty.class);
		final ListView list = (ListView) screen.findViewById(R.id.listView);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Header views count in the adapter, so rows exist only once the count exceeds the
				// header count.
				return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
			}
		});
		// h is the adapter position of the first data row.
		int h = list.getHeaderViewsCount();
		assertEquals(h + 1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(h, null, list);
		assertEquals(no, text(row, R.id.dingdanid));
		assertEquals("沈阳北站", text(row, R.id.dizhi_id));
		list.performItemClick(row, h, h);
		Intent next = nextStarted(screen);
		assertEquals(Xinmydingdanactivty.class.getName(), next.getComponent().getClassName());
		// "13" marks the order view as opened from this list; MapTest expects "11" for a direct
		// booking.
		assertEquals("13", next.getStringExtra("yueyu"));
		assertEquals(no, Aplication.Ding_danhao.get("list"));
	}
}
