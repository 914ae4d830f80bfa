/*
 * Shows the logged-in user's account balance and a pull-to-refresh list of spending records.
 * onCreate starts two independent background tasks, both keyed by the phone number stored under
 * "username". One writes the balance text. The other fills the list field and only then builds the
 * adapter through Yongbi_list, so the adapter never reads list before it is set. The refresh
 * gesture waits one second and redraws the same list without contacting the server.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.zhanghu_yue_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.ArrayList;
import java.util.List;

public class K_bi_zhuanghuActivity extends Activity {
	private TextView yue;
	/**
	 * Spending records from Webservice.Xiaofei. This field is assigned on a background thread and
	 * read by the adapter only after Xiaofeijilu succeeds.
	 */
	private List<zhanghu_yue_info> list;
	/**
	 * Balance string from the server, displayed with a "元" suffix.
	 */
	String fanhui;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.k_bi_zhuanghu);
		yue=(TextView) findViewById(R.id.yue_id);
		// The two tasks run independently, so the balance and the list may arrive in either order.
		Zhuangyue();
		Xiaofeijilu();
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.chongzhi:
			Intent intent=new Intent();
			intent.setClass(this, Chongzhi_fangshiActivty.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	private BaseAdapter adapter;
	private List<String> data;

	/**
	 * Must run only after list is non-null, because getCount and getView read it directly.
	 */
	public void Yongbi_list() {
		data = new ArrayList<String>();

		final MyListView listView = (MyListView) findViewById(R.id.listView);
		adapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are reused through convertView. Each call sets the text again, so a reused
				// row does not keep an older record.
				zhanghu_yue_info info=list.get(position);
				if (convertView == null) {
					convertView = LayoutInflater
							.from(getApplicationContext()).inflate(
									R.layout.zidingyi_yuezhanghu, null);
				}
				TextView jilu=(TextView) convertView.findViewById(R.id.yue);
				
				jilu.setText(info.getJilu());
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				// Shows a toast with the position each time the list asks for an item id.
				Toast.makeText(K_bi_zhuanghuActivity.this, position+"position", Toast.LENGTH_SHORT).show();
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
		// 设置刷新监听事件
		listView.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						try {
							// The refresh waits one second and then calls notifyDataSetChanged on
							// the current list; new records appear only if Xiaofeijilu runs again.
							Thread.sleep(1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						adapter.notifyDataSetChanged();
						listView.onRefreshComplete();
					}

				}.execute();
			}
		});
	}

	private void Zhuangyue() {
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(K_bi_zhuanghuActivity.this)) {
						String tel = Aplication.dianhua.get("username");
						// 获取账户余额
						fanhui = Webservice.Zhangyu_yue(tel);

						// A null reply counts as failure and leads to the network toast.
						return (fanhui != null) ? true : false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					System.out.print("看一下返回的钱-------------------"+fanhui);
					yue.setText(fanhui+"元");
				} else {
					Toast.makeText(K_bi_zhuanghuActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		};
		task.execute();
	}
	/**
	 * 消费记录
	 */
	private void Xiaofeijilu() {
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(K_bi_zhuanghuActivity.this)) {
						String tel = Aplication.dianhua.get("username");
						// 获取消费记录
						list = Webservice.Xiaofei(tel);

						if (list != null) {
							return true;
						} else {
							Toast.makeText(K_bi_zhuanghuActivity.this, "请检查网络！123", Toast.LENGTH_SHORT).show();
							return false;
						}
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}

				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// Only on success is the adapter built; on failure the list view gets no adapter
				// and a toast is shown.
				if (result) {
					Yongbi_list();
				} else {
					Toast.makeText(K_bi_zhuanghuActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		};
		task.execute();
	}

}
