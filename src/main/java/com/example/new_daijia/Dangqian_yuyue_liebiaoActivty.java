/*
 * Shows the user's current bookings in a pull-to-refresh list and opens order tracking for the one
 * tapped. onCreate only wires the list and shows the loading dialog; the fetch runs from onResume,
 * which follows onCreate and also runs on each return from the tracking screen. Dingdan_liebiao
 * fetches on an AsyncTask into xin_list, and only onPostExecute, on the main thread, swaps it into
 * list and builds a fresh adapter with Dingdan_list. Dakai_dingdan passes the order number through
 * the shared Aplication.Ding_danhao map rather than the intent.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.dingdan_liebiao_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.List;

/**
 * 当前预约列表 (地图界面的预约提示框进入): 点击订单后把订单号存入
 * Aplication.Ding_danhao 的 "list", 以 yueyu="13" 打开订单跟踪界面.
 */
public class Dangqian_yuyue_liebiaoActivty extends Activity {
	/**
	 * Shown in onCreate and dismissed by every fetch result, success or not.
	 */
	ProgressDialog pd;
	private List<dingdan_liebiao_info> list;
	// 后台取得的新列表, 在主线程中换给 list
	private List<dingdan_liebiao_info> xin_list;
	private MyListView listView;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dangqian_yuyue_liebiao_activty);
		ExitManager.getInstance().addActivity(this);
		listView = (MyListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 列表带有下拉刷新的头部, 头部之前的位置不是订单
				int i = position - listView.getHeaderViewsCount();
				// Guards against taps before the first load (list still null) and taps on the
				// header or footer rows.
				if (i < 0 || list == null || i >= list.size()) {
					return;
				}
				Dakai_dingdan(list.get(i));
			}
		});
		listView.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Dingdan_liebiao();
			}
		});
		pd = new MyDialog(this);
		pd.show();
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		}
	}

	/**
	 * 打开订单跟踪: 订单号存入 Aplication.Ding_danhao 的 "list"
	 */
	private void Dakai_dingdan(dingdan_liebiao_info info) {
		// Only yueyu "13" rides in the intent; the order number travels in the shared map under
		// the key "list".
		Aplication.Ding_danhao.put("list", info.getD_bianhao());
		Intent intent = new Intent();
		intent.putExtra("yueyu", "13");
		intent.setClass(Dangqian_yuyue_liebiaoActivty.this, Xinmydingdanactivty.class);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从订单界面返回时重新获取, 已取消或已结束的订单不再显示
		Dingdan_liebiao();
	}

	private void Dingdan_list() {
		// A new adapter is built on each successful refresh; it reads the list field directly, so
		// list must already hold the new data when this runs.
		adapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final dingdan_liebiao_info info = list.get(position);
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.dangqian_yuyue_liebiao_item, null);
				}
				// 订单编号
				TextView bianhao = (TextView) convertView.findViewById(R.id.dingdanid);
				bianhao.setText(info.getD_bianhao());
				// 接车地点
				TextView didian = (TextView) convertView.findViewById(R.id.dizhi_id);
				didian.setText(info.getJieche_didian());
				// 预约时间
				TextView shijian = (TextView) convertView.findViewById(R.id.shijian);
				shijian.setText(info.getYuyue_time());
				// With its own click listener the row handles the tap itself, taking info straight
				// from this position with no header offset.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Dakai_dingdan(info);
					}
				});
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getCount() {
				return list.size();
			}
		};
		listView.setAdapter(adapter);
	}

	/**
	 * 获取当前预约订单
	 */
	private void Dingdan_liebiao() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					// With no network the task returns false, which shows the same toast as a
					// server failure.
					if (PracticalTools.CheckNetwork(Dangqian_yuyue_liebiaoActivty.this)) {
						String tel = Aplication.dianhua.get("username");
						xin_list = Webservice.Dingdan_liebiao(tel);
						// Only a null list counts as failure; an empty list succeeds and shows no
						// rows.
						return xin_list != null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				pd.dismiss();
				// Ends the pull-to-refresh animation whether the fetch came from a pull or from
				// onResume.
				listView.onRefreshComplete();
				if (result) {
					list = xin_list;
					Dingdan_list();
				} else {
					Toast.makeText(Dangqian_yuyue_liebiaoActivty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
