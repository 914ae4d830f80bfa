/*
 * Lists the coupons held by the stored phone number and adds new ones by card number; every call
 * uses the "username" entry of Aplication.dianhua. Youhui_liebiao loads list on an AsyncTask and
 * sets a fresh Youhui_adapter; Tianjia posts a card number and, on success, clears the input and
 * calls Youhui_liebiao again. One dialog, pd, spans both: Tianjia leaves it showing on success so
 * the reload's onPostExecute dismisses it, and dismisses it itself otherwise. When started with
 * extra "b", a row tap returns that coupon to the caller.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.Xin_info;
import com.fenrenex.entity.youhuima_list_info;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.List;

/**
 * 优惠券: 列出本机号码未使用的优惠券, 可以输入卡号添加.
 * 带 extra "b" 打开时 (预约界面选优惠码), 点一张优惠券以 "ma" (卡号) 和 "qian" (面值) 返回.
 */
public class Youhui_ku_Activty extends Activity {
	ProgressDialog pd;
	private ListView listView;
	private EditText kahao_;
	private List<youhuima_list_info> list;
	private List<Xin_info> tianjia;
	/**
	 * Non-null only when the caller wants a coupon picked back; its value is never read.
	 */
	String b;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.youhui_ku_activity);
		listView = (ListView) findViewById(R.id.listView);
		// kong_id is shown while no adapter is set and whenever the coupon list is empty.
		listView.setEmptyView(findViewById(R.id.kong_id));
		kahao_ = (EditText) findViewById(R.id.kahao_id);
		b = getIntent().getStringExtra("b");// 不为空代表从预约界面来选优惠码
		if (b != null) {
			// The listener is only registered in pick mode, so otherwise row taps do nothing.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					youhuima_list_info info = list.get(position);
					Intent intent = new Intent();
					intent.putExtra("ma", info.getKahao());
					intent.putExtra("qian", info.getMianzhi());
					// RESULT_OK with "ma" and "qian" is the only result sent; leaving through back
					// finishes without one.
					setResult(RESULT_OK, intent);
					finish();
				}
			});
		}
		ExitManager.getInstance().addActivity(this);
		pd = new MyDialog(this);
		pd.show();
		Youhui_liebiao();
	}

	public void Action(View v) {
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.tianjia_id:// 添加优惠卡
			String num = kahao_.getText().toString().trim();
			// The input is trimmed first, so a blank card number is rejected locally.
			if (num.equals("")) {
				Toast.makeText(this, "卡号不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				// Reuses the dialog from onCreate; it stays up through Tianjia and, on success,
				// through the reload that follows.
				pd.show();
				Tianjia(num);
			}
			break;
		default:
			break;
		}
	}

	// 优惠券列表
	private void Youhui_liebiao() {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					if (PracticalTools.CheckNetwork(Youhui_ku_Activty.this)) {
						String tel = Aplication.dianhua.get("username");
						list = Webservice.Youhui_chaxun(tel);
						// A null list means failure; an empty list succeeds and leaves the empty
						// view showing.
						return (list != null) ? true : false;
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
					listView.setAdapter(new Youhui_adapter());
				} else {
					Toast.makeText(Youhui_ku_Activty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		}.execute();
	}

	// 添加优惠卡: 答一行为添加成功, 空表为卡号无效或已使用
	private void Tianjia(final String num) {
		new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					if (PracticalTools.CheckNetwork(Youhui_ku_Activty.this)) {
						String tel = Aplication.dianhua.get("username");
						tianjia = Webservice.Tianjia_ka(tel, num);
						// Only null is failure here; an empty reply is told apart in
						// onPostExecute.
						return (tianjia != null) ? true : false;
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
					// A non-empty reply means the card was added and its first row holds the face
					// value, e.g. a mianzhi of 20 shows 添加成功! 面值20元.
					if (tianjia.size() > 0) {
						Xin_info info = tianjia.get(0);
						Toast.makeText(Youhui_ku_Activty.this, "添加成功! 面值" + info.getMianzhi() + "元", Toast.LENGTH_SHORT).show();
						kahao_.setText("");
						// pd is left showing here; the reload's onPostExecute dismisses it.
						Youhui_liebiao();// 重新获取列表
					} else {
						pd.dismiss();
						Toast.makeText(Youhui_ku_Activty.this, "卡号无效或已使用!", Toast.LENGTH_SHORT).show();
					}
				} else {
					pd.dismiss();
					Toast.makeText(Youhui_ku_Activty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		}.execute();
	}

	private class Youhui_adapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			youhuima_list_info info = list.get(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.youhui_ku_item, null);
			}
			TextView kahao = (TextView) convertView.findViewById(R.id.kahao);
			kahao.setText(info.getKahao());
			TextView leibie = (TextView) convertView.findViewById(R.id.leibie);
			leibie.setText(info.getLeibie());
			TextView mianzhi = (TextView) convertView.findViewById(R.id.mianzhi);
			mianzhi.setText(info.getMianzhi() + "元");
			TextView daoqi = (TextView) convertView.findViewById(R.id.daoqi);
			daoqi.setText("到期: " + info.getDaoqi_shijian());
			TextView qudao = (TextView) convertView.findViewById(R.id.qudao);
			qudao.setText(info.getQudao());
			return convertView;
		}
	}
}
