/*
 * Shows a driver's profile and comments, with a button that books this driver. The driver is known
 * only by the "Id" entry of the shared Aplication.siji_id map, which both background tasks parse
 * and the booking screen is left to find unchanged. onCreate starts two independent AsyncTasks:
 * Siji_xiangqing sends the id with the stored longitude and latitude and fills the header views,
 * and Siji_pinglun loads comments into list_pinglun and then builds the list adapter. Only the
 * details task dismisses the loading dialog and reports network failure; a failed comment load
 * leaves the list empty without a message.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.Siji_pinglun_info;
import com.fenrenex.entity.Siji_xiangqing_info;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 司机详情: 司机ID取自 Aplication.siji_id 的 "Id" (地图界面点击司机标记时存入).
 * 显示姓名、星级、工号、驾龄、照片和评论, 可直接预约该司机.
 */
public class Xiangqing_Activity extends Activity {
	private ImageView touxiang;
	private TextView name, gonghao, jialing;
	private RatingBar xingji;
	private ListView listView;
	/**
	 * Dismissed only by the details task.
	 */
	ProgressDialog pd;
	private List<Siji_xiangqing_info> list;
	private List<Siji_pinglun_info> list_pinglun;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xiangqing_activity);
		touxiang = (ImageView) findViewById(R.id.portrait);
		name = (TextView) findViewById(R.id.name);
		xingji = (RatingBar) findViewById(R.id.starid);
		gonghao = (TextView) findViewById(R.id.gonghao_id);
		jialing = (TextView) findViewById(R.id.jialing_id);
		listView = (ListView) findViewById(R.id.listView);
		ExitManager.getInstance().addActivity(this);
		pd = new MyDialog(this);
		pd.show();
		Siji_xiangqing();
		Siji_pinglun();
	}

	public void Action(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.yuyue_id:// 预约该司机, 司机ID仍在 Aplication.siji_id 中
			intent.setClass(this, Yueyu_daijia_yiduiyi_Activity.class);
			startActivity(intent);
			break;
		}
	}

	// 星级文字转成评分, 不是数字时为0
	private float Xingji(String xing) {
		// Float.parseFloat throws on null or non-numeric text and both land in the catch, e.g.
		// "4.5" gives 4.5f and "" gives 0.
		try {
			return Float.parseFloat(xing);
		} catch (Exception e) {
			return 0f;
		}
	}

	// 司机详情
	private void Siji_xiangqing() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Xiangqing_Activity.this)) {
						// A missing or non-numeric Id makes parseInt throw, which the catch turns
						// into false and the network toast.
						int sid = Integer.parseInt(Aplication.siji_id.get("Id"));
						String jingdu = Aplication.jingdu.get("jingdu");
						String weidu = Aplication.weidu.get("weidu");
						list = Webservice.Siji_xiangqing(sid, jingdu, weidu);
						return list != null;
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
				if (result) {
					// Every entry writes the same views, so with several entries the last one is
					// what shows; an empty list leaves the layout's defaults.
					for (int i = 0; i < list.size(); i++) {
						Siji_xiangqing_info info = list.get(i);
						name.setText(info.getSj_name());
						xingji.setRating(Xingji(info.getSj_xingji()));
						gonghao.setText(info.getSj_gonghao());
						// Adds the 年 unit to the number of driving years.
						jialing.setText(info.getSj_jialing() + "年");
						// Universal Image Loader fetches the photo asynchronously from the
						// server's image folder plus the file name; ImageLoader must be
						// initialised before this runs.
						ImageLoader.getInstance().displayImage(
								"http://sysadmin.example/tmpimg/" + info.getSj_zaopian(), touxiang);
					}
				} else {
					Toast.makeText(Xiangqing_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}

	// 司机评论
	private void Siji_pinglun() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Xiangqing_Activity.this)) {
						int sid = Integer.parseInt(Aplication.siji_id.get("Id"));
						list_pinglun = Webservice.Siji_pinglun(sid);
						return list_pinglun != null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				// No dialog dismiss and no toast here; the details task owns both.
				if (result) {
					Pinglun_list();
				}
			}
		}.execute();
	}

	private void Pinglun_list() {
		// The adapter reads list_pinglun directly and is set once, after the comments arrive.
		listView.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Siji_pinglun_info info = list_pinglun.get(position);
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.xiangqing_pinglun_item, null);
				}
				TextView neirong = (TextView) convertView.findViewById(R.id.neirong_id);
				neirong.setText(info.getNeirong());
				RatingBar bar = (RatingBar) convertView.findViewById(R.id.starid);
				// Comment stars go through the same Xingji parse, so an unreadable value shows
				// zero stars.
				bar.setRating(Xingji(info.getXingji()));
				TextView shijian = (TextView) convertView.findViewById(R.id.shijian);
				shijian.setText(info.getShijian());
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return list_pinglun.get(position);
			}

			@Override
			public int getCount() {
				return list_pinglun.size();
			}
		});
	}
}
