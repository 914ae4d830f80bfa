/*
 * Shows the service prices for a city. The city name comes from Aplication.chengshi on start.
 * Jiage fetches a JiageInfo in the background, fills the rule texts and stores the result in
 * jiageInfo, and Lishi_list then builds the time-band list from that field. The city button opens
 * a picker with startActivityForResult, and a returned "chengshi" sets the new name and runs Jiage
 * again. The progress dialog is shown once in onCreate and dismissed in both result branches.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.JiageInfo;
import com.fenrenex.entity.Jiage_list_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

/**
 * 司机服务价格
 * 
 * 
 */
public class Fuwu_jiage_Activty extends Activity implements android.view.View.OnClickListener {

	private ProgressDialog pd;
	private Button addButton;
	private Button chengshi_text;
	private RelativeLayout quxiao;
	/**
	 * Ties the city picker's reply to the check in onActivityResult.
	 */
	private static final int REQUEST_CODE = 2;
	private BaseAdapter adapter;//	价格
	private JiageInfo jiageInfo;
	private TextView qibujia,baohangongli,chachugongli,qishifenzhong,shijian_time,chaochu_shoufei;
	private ImageView jiage_img;
	String chengshi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwu_jiage_activity);
		//拿过来进度条
		pd = new MyDialog(Fuwu_jiage_Activty.this);
		pd.show();
		//定义控件
		jiage_img=(ImageView) findViewById(R.id.jiage);//价格关闭图片
		addButton=(Button) findViewById(R.id.city_id);
		addButton.setOnClickListener(this);
		//退出按钮
		quxiao=(RelativeLayout) findViewById(R.id.fanhui_id);
		quxiao.setOnClickListener(this);
		//城市名称
	    chengshi_text=(Button) findViewById(R.id.city_id);
	    chengshi=Aplication.chengshi.get("chengshi");
	    chengshi_text.setText(chengshi);
		//起步价
		qibujia=(TextView) findViewById(R.id.qibu_id);
		//包含公里
		baohangongli=(TextView) findViewById(R.id.baohan_id);
		//超出公里
		chachugongli=(TextView) findViewById(R.id.chaochu_gongli);
		qishifenzhong=(TextView) findViewById(R.id.chaochu_denghou);
		shijian_time=(TextView) findViewById(R.id.time_id);//服务时间
		//服务价格
		 Jiage();
	}
	
	
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:// 返回按钮
			finish();
			break;
		case R.id.city_id:
			intent.setClass(Fuwu_jiage_Activty.this, Sortlistview_MainActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				// A refresh runs only for a result of RESULT_OK carrying a non-null city;
				// otherwise the previous city and prices stay shown.
				if (bundle.getString("chengshi") != null) {
					chengshi=bundle.getString("chengshi");
					chengshi_text.setText(chengshi);
					 Jiage();//重新请求
				}
			}
		}
	}
	
	
	/**
	 * 价格表
	 */
	public void Lishi_list(){
		//价格表
		MyListView listView=(MyListView) findViewById(R.id.listView);
		 // The adapter reads the jiageInfo field, not the task result. Each Jiage() call that gets
		 // prices replaces that field in onPostExecute and then builds a new adapter.
		 adapter=new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each row shows "start~end" and "price元"; for example, a start of "07:00", an end
				// of "22:00" and a price of "39" give "07:00~22:00" and "39元".
				Jiage_list_info list=jiageInfo.getList().get(position);
					if(convertView==null){
						convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.zidingyi_jiage_liebiao_moshi, null);
					}
					TextView shijian=(TextView) convertView.findViewById(R.id.time_id);
					shijian.setText( list.getQishi_time()+"~"+list.getJiesu_time());
					TextView qibujia=(TextView) convertView.findViewById(R.id.qibujia);
					qibujia.setText(list.getMeiduan_qibujia()+"元");
				return convertView;
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return jiageInfo.getList().get(position);
			}
			
			@Override
			public int getCount() {
				// The row count follows the list inside jiageInfo, which onPostExecute sets before
				// calling Lishi_list.
				return jiageInfo.getList().size();
			}
		};
		listView.setAdapter(adapter);
	}
	
	
	/**
	 * 服务价格
	 */
	public void Jiage() {
		new AsyncTask<Void, Void, JiageInfo>() {
			@Override
			protected JiageInfo doInBackground(Void... params) {
				try {
					if (PracticalTools.CheckNetwork(Fuwu_jiage_Activty.this)) {
						JiageInfo info = Webservice.Fuwu_jiage(chengshi);
						if (info != null) {
							return info;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(JiageInfo result) {
				if (result != null) {
					// The dialog is dismissed in both branches, so it closes whether or not prices
					// arrive.
					pd.dismiss();
					qibujia.setText(result.getQibujia());
					// Example: an included distance of "10" shows "10公里以内(包含10公里)".
					baohangongli.setText(result.getBaohan_gongli()+"公里以内(包含"+result.getBaohan_gongli()+"公里)");
					// Example: a step of "5" km and a price of "20" show
					// "每超出5公里加收20元(不足5公里按5公里计算)".
					chachugongli.setText("每超出"+result.getChaochu_gongli()+"公里加收"+result.getChaochu_price1()+"元(不足"+result.getChaochu_gongli()+"公里按" +
							result.getChaochu_gongli()+"公里计算)");
					// The same minute value fills all three places; a value of "30" and a price of
					// "10" give "等候时间超出30分钟每30分钟加收10元(包括30分钟)".
					qishifenzhong.setText("等候时间超出"+result.getQishi_eFenzhong()+"分钟每"+result.getQishi_eFenzhong()+
							"分钟加收"+result.getChaochu_waitmoney()+"元(包括"+result.getQishi_eFenzhong()+"分钟)");
					//价格表
					jiageInfo = result;
					Lishi_list();
				} else {
					pd.dismiss();
					Toast.makeText(Fuwu_jiage_Activty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
		
	public void onMileage(JiageInfo in){
		// Sets only the starting-price text from the given info; the other fields keep their
		// values.
		qibujia.setText(in.getQibujia());
	}
}
