/*
 * Checks the service-price screen against the backend's city price data. The city comes from the
 * shared city map, which is set either by the home screen's location or by the test. The screen
 * loads that city's fee rules and time-slot prices in the background, which is why waitText polls
 * a view until it shows the wanted text. The city picker's result is handed back as an activity
 * result, after which the screen must load the new city.
 */
package com.example.new_daijia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenrenex.webutil.Aplication;

import java.util.concurrent.Callable;

import org.junit.Test;

public class PricesTest extends JobTest {

	// Prices of the city located from the home screen (no map), the picker's letter groups,
	// the chosen city's prices shown.
	@Test
	public void chosenCityPricesShown() throws Exception {
		MapTest.locate("辽宁省", "沈阳市", "沈阳市和平区中华路1号");
		Zhao_daijiaActivity home = start(Zhao_daijiaActivity.class);
		// The home screen writes the located city into the shared map, and the price screen opened
		// next shows it from there.
		waitUntil(() -> "沈阳市".equals(Aplication.chengshi.get("chengshi")));
		click(home, R.id.jiage_id);
		Fuwu_jiage_Activty jiage = start(Fuwu_jiage_Activty.class, nextStarted(home));
		assertEquals("沈阳市", text(jiage, R.id.city_id));
		waitText(jiage, R.id.qibu_id, "28");
		click(jiage, R.id.city_id);
		Intent open = nextStarted(jiage);
		Sortlistview_MainActivity picker = start(Sortlistview_MainActivity.class, open);
		final ListView cities = (ListView) picker.findViewById(R.id.listView);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return cities.getAdapter() != null;
			}
		});
		String shown = "";
		// Builds one string from the rows, adding each letter header only where the row shows it,
		// so grouping and order are checked together. For example, S shows before 上海 and is hidden
		// for 沈阳, giving S上海沈阳.
		for (int i = 0; i < cities.getAdapter().getCount(); i++) {
			View row = cities.getAdapter().getView(i, null, cities);
			View letter = row.findViewById(R.id.catalog);
			shown += (letter.getVisibility() == View.VISIBLE ? text(row, R.id.catalog) : "") + text(row, R.id.title);
		}
		assertEquals("B北京G广州S上海沈阳", shown);
		// Position 1 is 广州, the only row under G, because 北京 is position 0.
		cities.performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		shadowOf(jiage).receiveResult(open, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("广州", text(jiage, R.id.city_id));
		waitText(jiage, R.id.qibu_id, "35");
	}

	// Rule: the city's fee rules and time-slot starting prices as the price screen shows them.
	@Test
	public void cityRulesShown() throws Exception {
		Aplication.chengshi.put("chengshi", "广州");
		Fuwu_jiage_Activty jiage = start(Fuwu_jiage_Activty.class);
		waitText(jiage, R.id.qibu_id, "35");
		assertEquals("8公里以内(包含8公里)", text(jiage, R.id.baohan_id));
		assertEquals("每超出5公里加收15元(不足5公里按5公里计算)", text(jiage, R.id.chaochu_gongli));
		assertEquals("等候时间超出20分钟每20分钟加收10元(包括20分钟)", text(jiage, R.id.chaochu_denghou));
		ListView slots = (ListView) jiage.findViewById(R.id.listView);
		// The list carries a header, so the slot rows come from the adapter that the header
		// adapter wraps.
		ListAdapter a = ((HeaderViewListAdapter) slots.getAdapter()).getWrappedAdapter();
		assertEquals(2, a.getCount());
		// Row 1 is the second of the two slots; its starting price is checked apart from the 35 in
		// qibu_id.
		View night = a.getView(1, null, slots);
		assertEquals("22:00~07:00", text(night, R.id.time_id));
		assertEquals("55元", text(night, R.id.qibujia));
	}

	// While another city's prices load, the list shown keeps its rows until it is replaced.
	@Test
	public void listKeepsItsRowsWhileAnotherCityLoads() throws Exception {
		Aplication.chengshi.put("chengshi", "广州");
		Fuwu_jiage_Activty jiage = start(Fuwu_jiage_Activty.class);
		waitText(jiage, R.id.qibu_id, "35");
		ListView slots = (ListView) jiage.findViewById(R.id.listView);
		ListAdapter a = ((HeaderViewListAdapter) slots.getAdapter()).getWrappedAdapter();
		click(jiage, R.id.city_id);
		shadowOf(jiage).receiveResult(nextStarted(jiage), Activity.RESULT_OK, new Intent().putExtra("chengshi", "北京"));
		// A fixed one-second pause lets the 北京 load get under way while the old adapter is
		// checked. A count still at 2 shows the rows were not cleared before the new data arrived.
		Thread.sleep(1000);
		assertEquals(2, a.getCount());
		waitText(jiage, R.id.qibu_id, "39");
	}

	private void waitText(final Activity screen, final int id, final String want) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return want.equals(text(screen, id));
			}
		});
	}

	private String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}
}
