/*
 * Collects the details for a booking, then either submits it or hands it to a multi-person booking
 * screen. The details are party size from five buttons, a start time from a list or a date-time
 * wheel, the start address, the phone number and a coupon code. Party size, address, phone,
 * coordinates and time codes pass through the static maps on Aplication, which other screens also
 * read and write. Login, coupon and address screens return their values through onActivityResult,
 * which fills the matching views. The confirm button chains three steps: a login check, panduan's
 * server check for an unfinished order, then dingdan_fuwu or ManypeopleyuyueActivty depending on
 * party size.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.time.JudgeDate;
import cn.fenrenex.time.ScreenInfo;
import cn.fenrenex.time.WheelMain;

import com.fenrenex.entity.youhuima_list_info;
import com.fenrenex.loaction.NewLoaction;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Yueyu_daijiaActivity extends Activity {
	/**
	 * Every startActivityForResult call uses this one code, so onActivityResult tells results
	 * apart by which extras are present.
	 */
	private static final int REQUEST_CODE = 1;
	private TextView qishi_;
	private TextView texView;
	/**
	 * Label text of the selected party-size button, mirrored into Aplication.renshus, which the
	 * confirm step parses as an int.
	 */
	private String renshu;
	private TextView wenben;
	private TextView time;
	private TextView youhui_ma;
	private RelativeLayout youhui_shijian;
	private Button button_1;
	private Button button_2;
	private Button button_3;
	private Button button_4;
	private Button button_5;
	/**
	 * The time choices; dingdan_fuwu and panduan map these labels to minute counts by their text,
	 * and the last one opens the date-time wheel.
	 */
	private String[] items = new String[]{"立即","10分钟以内","20分钟以内","30分钟以内","1个小时以内","其它时间"};
	/**
	 * Shared launch intent reused for several screens, so extras put on it earlier (such as "str"
	 * or "yueyu") stay attached to later launches.
	 */
	Intent intent=new Intent();
	private RelativeLayout relativeLayout;
	private TextView kedi_qian;
	/**
	 * Answer from puanduan_dangqian; "yes" makes panduan show the unfinished-order toast instead
	 * of continuing.
	 */
	String fanhui_jieguo;
	/**
	 * Party size parsed at confirm time; 1 submits the order here, any other value goes to the
	 * multi-person screen.
	 */
	int ren;
	/**
	 * Order number returned by Dingdan_, stored in Aplication.Ding_danhao after a successful
	 * submit.
	 */
	private String list;
	/**
	 * Coupon list from Youhui_chaxun; only whether it is empty is used, to pick the coupon hint.
	 */
	private List<youhuima_list_info> list_s;
	WheelMain wheelMain;
	private boolean hasTime = true;
	/**
	 * Parses a previously picked time so the wheel can reopen at it.
	 */
	DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyue_daijia_activity);
		button_1 = (Button) findViewById(R.id.quan_1);
		button_2 = (Button) findViewById(R.id.quan_2);
		button_3 = (Button) findViewById(R.id.quan_3);
		button_4 = (Button) findViewById(R.id.quan_4);
		button_5 = (Button) findViewById(R.id.quan_5);
		// The first button starts highlighted and its text is stored below, so confirming without
		// tapping a size still finds a value in Aplication.renshus.
		button_1.setBackgroundResource(R.drawable.quan_1);
		
		qishi_ = (TextView) findViewById(R.id.dangqian_id);
		time = (TextView) findViewById(R.id.time_id);
		time.setText("立即");
		wenben = (TextView) findViewById(R.id.renshu_id);
		renshu =(String) button_1.getText();
		Aplication.renshus.put("renshu", renshu);
		String dizhis=Aplication.dizhi.get("dizhi");
		qishi_.setText(dizhis);
		texView = (TextView) findViewById(R.id.pone);
		youhui_ma = (TextView) findViewById(R.id.youhui_id);
		youhui_shijian = (RelativeLayout) findViewById(R.id.youhui_ma);
		relativeLayout = (RelativeLayout) findViewById(R.id.dianhua);
		kedi_qian = (TextView) findViewById(R.id.kedi_id);
		// Must run after texView and relativeLayout are looked up, since it writes to both.
		panduan_telope();
		RelativeLayout shijian = (RelativeLayout) findViewById(R.id.shijian);
		ExitManager.getInstance().addActivity(this);
		
		shijian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				chufa_time();
			}
		});
			
		
		
	}
	//优惠卡列表
		private void Youhuiku() {
			// The coupon query runs off the main thread; result is true only when the returned
			// list is non-null.
			new AsyncTask<Void, Void, Boolean>() {
				@Override
				protected Boolean doInBackground(Void... params) {
					boolean result = false;
					try {
							if (PracticalTools.CheckNetwork(Yueyu_daijiaActivity.this)) {
								String tel = Aplication.dianhua.get("username");
								System.out.println("电话号码-------" + tel);
								list_s = Webservice.Youhui_chaxun(tel);
								if (list_s != null) {
									result = true;
								} else {
									Toast.makeText(Yueyu_daijiaActivity.this,
											"请检查网络！123", Toast.LENGTH_SHORT)
											.show();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					return result;
				}
				@Override
				protected void onPostExecute(Boolean result) {
					super.onPostExecute(result);
					if (result) {
						// An empty list prints as "[]", so the hint reports no coupons; any other
						// list prompts the user to choose one.
						if (list_s.toString().equals("[]")||""+String.valueOf(list_s)=="[]") {
							youhui_ma.setHint("您暂无优惠码");
						}else{
							youhui_ma.setHint("请选择优惠码");
						}
					} else {
						Toast.makeText(Yueyu_daijiaActivity.this, "请检查网络!",
								Toast.LENGTH_SHORT).show();
					}
				}

			}.execute();
		}

//判断手机
		private void panduan_telope() {
			// If a phone is stored under "username", it is shown and the login row is disabled so
			// it stops taking taps.
			String dianhua = Aplication.dianhua.get("username");
			if (dianhua != null && !dianhua.equals("")) {
				texView.setText(dianhua);
				relativeLayout.setEnabled(false);
			}
		}
		//选择时间
	public void chufa_time() {
		// Picking an entry writes its label into the time view at once; only "其它时间" then opens the
		// wheel dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items,new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The old text is captured before it is overwritten, so a previously picked
				// date-time reopens the wheel at that moment; a label such as "立即" fails isDate
				// and the wheel starts at the current time.
				String times = time.getText().toString();
				time.setText(items[which]);	
				if (items[which] == "其它时间") {
					View timepickerview = LayoutInflater.from(Yueyu_daijiaActivity.this).inflate(R.layout.timepicker, null);
					ScreenInfo screenInfo = new ScreenInfo(Yueyu_daijiaActivity.this);
					wheelMain = new WheelMain(timepickerview, hasTime);
					wheelMain.screenheight = screenInfo.getHeight();
					Calendar calendar = Calendar.getInstance();
					if (JudgeDate.isDate(times, "yyyy-MM-dd HH:mm")) {
						try {
							calendar.setTime(dateFormat.parse(times));
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					int year = calendar.get(Calendar.YEAR);
					// Calendar.MONTH is zero-based and is passed to the wheel unchanged.
					int month = calendar.get(Calendar.MONTH);
					int day = calendar.get(Calendar.DAY_OF_MONTH);
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int min = calendar.get(Calendar.MINUTE);
					if (hasTime) {
						wheelMain.initDateTimePicker(year, month, day, hour, min);
					} else {
						wheelMain.initDateTimePicker(year, month, day);
					}
					new AlertDialog.Builder(Yueyu_daijiaActivity.this).setTitle("选择时间").setView(timepickerview).setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Confirming replaces the label with the wheel's time string;
									// cancelling leaves "其它时间", which later maps to "0".
									time.setText(wheelMain.getTime());
								
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
				}
			}
		});	
		 builder.create().show();
	}
	/**
	 * Single click handler for the screen's views, dispatched on the clicked view's id.
	 */
	public void Action(View v){
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.quan_1:
			// Each size button gives itself the quan_1 background, resets the other four to quan_,
			// and stores its own text as the party size.
			button_1.setBackgroundResource(R.drawable.quan_1);
			button_2.setBackgroundResource(R.drawable.quan_);
			button_3.setBackgroundResource(R.drawable.quan_);
			button_4.setBackgroundResource(R.drawable.quan_);
			button_5.setBackgroundResource(R.drawable.quan_);
			renshu =(String) button_1.getText();
			Aplication.renshus.put("renshu", renshu);
			wenben.setText(renshu);
			break;
		case R.id.quan_2:
			button_1.setBackgroundResource(R.drawable.quan_);
			button_2.setBackgroundResource(R.drawable.quan_1);
			button_3.setBackgroundResource(R.drawable.quan_);
			button_4.setBackgroundResource(R.drawable.quan_);
			button_5.setBackgroundResource(R.drawable.quan_);
			renshu =(String) button_2.getText();
			Aplication.renshus.put("renshu", renshu);
			wenben.setText(renshu);
			break;
		case R.id.quan_3:
			button_1.setBackgroundResource(R.drawable.quan_);
			button_2.setBackgroundResource(R.drawable.quan_);
			button_3.setBackgroundResource(R.drawable.quan_1);
			button_4.setBackgroundResource(R.drawable.quan_);
			button_5.setBackgroundResource(R.drawable.quan_);
			renshu =(String) button_3.getText();
			Aplication.renshus.put("renshu", renshu);
			wenben.setText(renshu);
			break;
		case R.id.quan_4:
			button_1.setBackgroundResource(R.drawable.quan_);
			button_2.setBackgroundResource(R.drawable.quan_);
			button_3.setBackgroundResource(R.drawable.quan_);
			button_4.setBackgroundResource(R.drawable.quan_1);
			button_5.setBackgroundResource(R.drawable.quan_);
			renshu =(String) button_4.getText();
			Aplication.renshus.put("renshu", renshu);
			wenben.setText(renshu);
			break;
		case R.id.quan_5:
			button_1.setBackgroundResource(R.drawable.quan_);
			button_2.setBackgroundResource(R.drawable.quan_);
			button_3.setBackgroundResource(R.drawable.quan_);
			button_4.setBackgroundResource(R.drawable.quan_);
			button_5.setBackgroundResource(R.drawable.quan_1);
			renshu =(String) button_5.getText();
			Aplication.renshus.put("renshu", renshu);
			wenben.setText(renshu);
			break;
		case R.id.dianhua:
			String str="pdf";
	
			intent.putExtra("str", str);
			intent.setClass(Yueyu_daijiaActivity.this,Login_Activity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		// A coupon can only be chosen once a phone is shown; otherwise the user is asked to log in
		// or bind a phone first.
		case R.id.youhui_ma:
			String tel = texView.getText().toString();
			if (tel == null || tel.equals("")) {
				Toast.makeText(Yueyu_daijiaActivity.this, "请先登录或者绑定手机",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent_hui = new Intent();
				String b="ss";
				intent_hui.putExtra("b", b);
				intent_hui.setClass(Yueyu_daijiaActivity.this, Youhui_ku_Activty.class);
				startActivityForResult(intent_hui, REQUEST_CODE);
			}
			break;
		case R.id.queding_id:
			// Integer.parseInt throws NumberFormatException if the stored button label is not
			// plain digits.
			ren= Integer.parseInt(Aplication.renshus.get("renshu"));
			// With no phone, confirming goes to login and first sets flag "a" to "11" in
			// Aplication.panduan.
			if(texView.getText().toString().equals("")){
				String a="11";
				String str1="pdf";
				intent.putExtra("str", str1);
				Aplication.panduan.put("a", a);
				intent.setClass(Yueyu_daijiaActivity.this,Login_Activity.class);
				startActivityForResult(intent, REQUEST_CODE);
			}else{
				panduan();
			}	
			break;
		case R.id.qishidian:
			intent.setClass(Yueyu_daijiaActivity.this,NewJianshuoActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		// The braces scope a fresh local intent, so the broadcast carries none of the shared
		// intent's extras; NewLoaction then fetches the location and is given qishi_.
		case R.id.shuaxin: {
			Intent intent=new Intent();
			intent.setAction("cn.abel.action.broadcast");
			intent.putExtra("shuaxin","shuaxins");
			sendBroadcast(intent);
			NewLoaction new_loac =new NewLoaction(getApplicationContext(),qishi_);
			new_loac.getLocation();
			break;
		}
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("sdsakndsad");
		switch (requestCode) {
		case REQUEST_CODE:
			System.out.println("sdsakndsad");
			if (resultCode==RESULT_OK) {
				System.out.println("sdsakndsad");
				if (data != null) {
					System.out.println("sdsakndsad");
					
					Bundle b =data.getExtras();
					if (b.getString("a") != null) {
						String qishi=b.getString("a");
						qishi_.setText(qishi);
					}
					if (b.getString("shouji") != null) {
						String chexings = b.getString("shouji");
						System.out.println("----=="+chexings);
						texView.setText(chexings);
						relativeLayout.setEnabled(false);
					}
					if (b.getString("ma") != null) {

						String kahao = b.getString("ma");
						youhui_ma.setText(kahao);
					}
					if (b.getString("qian") != null) {
						String qian = b.getString("qian");
						kedi_qian.setText("可抵" + qian + "元");
					}
				}
			}
			break;
		}
	}
	//提交预约订单
	public void dingdan_fuwu(){
		new AsyncTask<Void, Void, Boolean>() {
			
			@Override
			protected Boolean doInBackground(Void... params) {
				boolean result= false;
				try {
					// type stays "0" for a relative minute count and becomes "1" when the time
					// text is a picked date-time.
					String type ="0";
					String tel =texView.getText().toString();
					String chufadi= qishi_.getText().toString();
					String fenzhonghou=time.getText().toString();
					// Preset labels map to minutes, e.g. "1个小时以内" becomes "60", and "其它时间" with no
					// picked time becomes "0". Only these labels update Aplication.shijian_time.
					if(fenzhonghou.equals("立即")){
						fenzhonghou = "0";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else if(fenzhonghou.endsWith("10分钟以内")){
						fenzhonghou = "10";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else if(fenzhonghou.endsWith("20分钟以内")){
						fenzhonghou = "20";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else if(fenzhonghou.endsWith("30分钟以内")){
						fenzhonghou = "30";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else if(fenzhonghou.endsWith("1个小时以内")){
						fenzhonghou = "60";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else if(fenzhonghou.endsWith("其它时间")){
						fenzhonghou = "0";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else {
						// Any other text is a date-time from the wheel, sent unchanged as an
						// absolute time.
						fenzhonghou=time.getText().toString();
						type = "1";
					}
					// Coordinates come from the shared Aplication maps.
					String jingdu=Aplication.jingdu.get("jingdu");
					String weidu=Aplication.weidu.get("weidu");
					String youhuima= youhui_ma.getText().toString();
					if (PracticalTools.CheckNetwork(Yueyu_daijiaActivity.this)) {
						list = Webservice.Dingdan_(tel, chufadi, fenzhonghou, jingdu, weidu, type, youhuima);
						result = list != null;
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// A non-empty order number is saved, then the order screen opens with "yueyu"
					// set to "12" on the shared intent and this screen closes.
					if (!list.equals("")&&list!= null) {
						Aplication.Ding_danhao.put("list",list);
						System.out.println("执行存入订单号---"+list);
						intent.putExtra("yueyu", "12");
						intent.setClass(Yueyu_daijiaActivity.this, Xinmydingdanactivty.class);
						startActivity(intent);
						finish();
						Toast.makeText(Yueyu_daijiaActivity.this,
								"发送成功!", Toast.LENGTH_SHORT)
								.show();
					} else {
						Toast.makeText(Yueyu_daijiaActivity.this,
								"网络不佳,请重新尝试!", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					// A false result covers no network, a null reply and an exception inside
					// doInBackground.
					Toast.makeText(Yueyu_daijiaActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
			
		}.execute();
	}
/**
 * Asks the server whether the phone has an unfinished order before either booking path continues.
 */
private void panduan(){
		
		new AsyncTask<Void, Void, Boolean>() {
			
			@Override
			protected Boolean doInBackground(Void... params) {
				boolean result= false;
				try {
					String tel= texView.getText().toString();
					if (PracticalTools.CheckNetwork(Yueyu_daijiaActivity.this)) {
						fanhui_jieguo = Webservice.puanduan_dangqian(tel);
						result = fanhui_jieguo != null;
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return result;
			}
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					if (!fanhui_jieguo.equals("yes")&&fanhui_jieguo!= "yes") {
						// One person submits directly; larger parties get the same
						// label-to-minutes mapping stored in Aplication.shijian_time and move on
						// to the multi-person screen.
						if (ren==1) {
							dingdan_fuwu();
						}else {
							
							String fenzhonghou=time.getText().toString();
							if(fenzhonghou.equals("立即")){
								fenzhonghou = "0";
								Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
							}else if(fenzhonghou.endsWith("10分钟以内")){
								fenzhonghou = "10";
								Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
							}else if(fenzhonghou.endsWith("20分钟以内")){
								fenzhonghou = "20";
								Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
							}else if(fenzhonghou.endsWith("30分钟以内")){
								fenzhonghou = "30";
								Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
							}else if(fenzhonghou.endsWith("1个小时以内")){
								fenzhonghou = "60";
								Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
							}else if(fenzhonghou.endsWith("其它时间")){
								fenzhonghou = "0";
								Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
							}else {
								// 选定的日期时间, 与单人预约一样原样发送
								Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
							}
							
							String qishi=qishi_.getText().toString();
							// Start address and phone are handed over as extras on the shared
							// intent; the time goes through Aplication.shijian_time.
							intent.putExtra("qishi", qishi);
							String dianhua=texView.getText().toString();
							intent.putExtra("dianhua", dianhua);
							intent.setClass(Yueyu_daijiaActivity.this, ManypeopleyuyueActivty.class);
							startActivity(intent);
							finish();
						}
					} else {
						Toast.makeText(Yueyu_daijiaActivity.this,
								"你当前有订单尚未完成,请完成后在进行预约!", Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(Yueyu_daijiaActivity.this, "请检查网络!",
							Toast.LENGTH_SHORT).show();
				}
			}
			
		}.execute();
		
	}
	@Override
	protected void onResume() {
		// The coupon query reruns each time the screen resumes with a stored phone, so the hint
		// refreshes after returning from login or coupon screens.
		String tel = Aplication.dianhua.get("username");
		if (tel != null && !tel.equals("")) {
			Youhuiku();
		}
		super.onResume();
	}
}
