/*
 * Shows the progress of one order through five stages by polling the server every 20 seconds.
 * onCreate starts BtnThread, which posts to mhader on the main thread; mhader runs Siji_zhuangtai,
 * whose background task fetches the status list for the order number stored in
 * Aplication.Ding_danhao under "list". The result step reveals each stage's time and label and
 * vibrates once for two of the stages. A riqi of "11" on a matched stage clears isflag and opens
 * the cancel dialog, and "代驾结束" clears isflag and starts a second 20-second loop that asks about
 * payment. The flags isflag and payment are read by the loop threads and written on the main
 * thread, and onDestroy clears both.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrenex.entity.Dingdan_zhuangtai_info;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.util.List;

/**
 * 司机接单显示状态
 * 
 */
public class Dingdan_Activity extends Activity {
	private TextView time1, time2, time3, time4, time5;
	private TextView state1, state2, state3, state4, state5;
	private ImageView staic_one, staicTwo;
	private ImageView image2;
	/**
	 * isflag keeps BtnThread polling. It is cleared on riqi "11", on trip end, on the
	 * "quxia.broadcast" broadcast and in onDestroy, and the thread exits at its next check after
	 * waking, up to 20 seconds later.
	 */
	private boolean isflag = true, isflag_time = true;
	private List<Dingdan_zhuangtai_info> list;
	private Vibrator vibrator;// 震动
	/**
	 * Statuses that already caused a vibration. "2" matches none of the status strings, so the
	 * first "前往客户处" or "到达预约地点" always vibrates.
	 */
	String vibratedStates = "2";

	private final String ACTION_NAME = "发送广播";
	private boolean isflag_tiao = true;
	/**
	 * payment stays true until a payment reply of "ok" or "no" is handled or the activity is
	 * destroyed. It both gates the reply handling in mhader_payment and ends the BtnThreadpayment
	 * loop.
	 */
	private boolean payment=true;
	private MyBroadcastReciver reciver = new MyBroadcastReciver();
	/**
	 * num is set by each status poll and reused by the payment query; the payment loop starts only
	 * from a poll result, so num is already set by then.
	 */
	String num;
	String dengdai;//接取时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siji_dingdan_viewpaerger_new);
		time1 = (TextView) findViewById(R.id.time1);
		time2 = (TextView) findViewById(R.id.time2);
		time3 = (TextView) findViewById(R.id.time3);
		time4 = (TextView) findViewById(R.id.time4);
		time5 = (TextView) findViewById(R.id.time5);
		state1 = (TextView) findViewById(R.id.state1);
		state2 = (TextView) findViewById(R.id.state2);
		state3 = (TextView) findViewById(R.id.state3);
		state4 = (TextView) findViewById(R.id.state4);
		state5 = (TextView) findViewById(R.id.state5);
		staic_one = (ImageView) findViewById(R.id.staic_one);
		staicTwo = (ImageView) findViewById(R.id.staic_two);
		image2 = (ImageView) findViewById(R.id.image2);
		// The first message is sent before the first sleep, so the status is fetched as soon as
		// the screen opens and then every 20 seconds.
		new Thread( new BtnThread()).start();
		IntentFilter intentFilter = new IntentFilter();  
		intentFilter.addAction("quxia.broadcast"); 
        // Registered here and unregistered in onDestroy; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        registerReceiver(reciver, intentFilter);// 注册自定义接收器  
	}
	
	  
	Handler mhader_time=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
		}
	};
	/**
	 * 定时器发送
	 * 
	 */
	Handler mhader = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Siji_zhuangtai();
		};
	};

	
	Handler mhader_payment=new Handler() {
		public void handleMessage(Message msg) {
			// 司机选了在线支付 ("ok") 且未付时打开结算界面一次; 现金或已付 ("no") 时不再等待
			new AsyncTask<Void, Void, com.fenrenex.entity.Message>() {
				protected com.fenrenex.entity.Message doInBackground(Void... params) {
					try {
						// On an exception the result is null, so payment stays true and the next
						// 20-second tick asks again.
						return Newwebservice.dengdaitongzhi(num);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}

				protected void onPostExecute(com.fenrenex.entity.Message result) {
					if (payment && result != null && result.isBack()) {
						if (result.getMessage().equals("ok")) {
							payment = false;
							Intent intent = new Intent(Dingdan_Activity.this, Daijia_jiesuActivty.class);
							intent.putExtra("dp", "dp");
							startActivity(intent);
						} else if (result.getMessage().equals("no")) {
							payment = false;
						}
					}
				}
			}.execute();
		}
	};
	
	/**
	 * Sends a tick, then sleeps 20 s, for as long as isflag is true.
	 */
	class BtnThread implements Runnable {
		public void run() {
			while (isflag) {
				Message msg = mhader.obtainMessage();
				mhader.sendMessage(msg);
				try {
					Thread.sleep(20000);// 线程暂停20秒，单位毫秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	/**
	 * Counts up once per second and puts the count in arg1 (1, 2, 3, ...) while isflag_time is
	 * true.
	 */
	class BtnThread_time implements Runnable {
		int i=0;
		public void run() {
			while (isflag_time) {
				i++;
				Message msg = mhader_time.obtainMessage();
				msg.arg1=i;
				mhader_time.sendMessage(msg);
				try {
					Thread.sleep(1000);// 线程暂停1秒，单位毫秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	
	/**
	 * Started from the trip-end branch of Siji_zhuangtai; sends a tick and sleeps 20 s while
	 * payment is true.
	 */
	class BtnThreadpayment implements Runnable {
		public void run() {
			while (payment) {
				// 需要做的事:发送消息
				Message msg = mhader_payment.obtainMessage();
				mhader_payment.sendMessage(msg);
				try {
					Thread.sleep(20000);// 线程暂停20秒，单位毫秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	};
	/**
	 * 司机抢到单以后的状态信息
	 */
	private void Siji_zhuangtai() {
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					// The order number is read again on every poll, so each poll follows whatever
					// number is currently stored under "list".
					num = Aplication.Ding_danhao.get("list");// 获取司机订单号
					if (PracticalTools.CheckNetwork(Dingdan_Activity.this)) {
						// The list field is replaced on each successful poll, and onPostExecute
						// reads this field rather than the task's result.
						list = Webservice.Siji_state(num);
						if (list != null) {
							return true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}

			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					// Every poll walks the whole list, so stages already shown have their time and
					// label set again; only the vibration is guarded by vibratedStates.
					for (int i = 0; i < list.size(); i++) {
						System.out.println("------------list:"+list.toString());
						Dingdan_zhuangtai_info infoone = list.get(i);
						String zhuangtai = infoone.getState();
						String riqi = infoone.getRiqi();
						String shijian = infoone.getShijian();
						if (zhuangtai == "已接单" || zhuangtai.equals("已接单")) {
							// Example: an entry with state "已接单" and riqi "11" stops polling and
							// opens the cancel dialog, and its time is still shown.
							if (riqi == "11" || riqi.equals("11")) {
								isflag = false;
								delgo();
							}
							time1.setText(">>	"+shijian);
							state1.setVisibility(View.VISIBLE);
						}
						if (zhuangtai == "前往客户处" || zhuangtai.equals("前往客户处")) {
							// Vibrate once for each status, so repeated polls returning the
							// same statuses stay silent.
							if (!vibratedStates.contains(zhuangtai)) {
								vibratedStates += zhuangtai;
								time2.setText(">>	"+shijian);
								state2.setVisibility(View.VISIBLE);
								staic_one
										.setImageResource(R.drawable.yuandian_youzhuangtai);
								paly();
							}
							if (riqi == "11" || riqi.equals("11")) {
								isflag = false;
								delgo();
							}
						}
						if (zhuangtai == "到达预约地点" || zhuangtai.equals("到达预约地点")) {
							Aplication.isflag_5_5=false;
							image2.setImageResource(R.drawable.wo_youzhuangtai);
							time3.setText(">>	"+shijian);

							state3.setVisibility(View.VISIBLE);
							if (!vibratedStates.contains(zhuangtai)) {
								vibratedStates += zhuangtai;
								paly();
							}
							if (riqi == "11" || riqi.equals("11")) {
								isflag = false;
								delgo();
							}
						}
						// Not guarded like the vibration, so the "cn.example.action.broadcast"
						// intent is sent on every poll whose list still holds this stage.
						if (zhuangtai == "代驾出发" || zhuangtai.equals("代驾出发")) {
							staicTwo.setImageResource(R.drawable.yuandian_youzhuangtai);
							time4.setText(">>	"+shijian);

							state4.setVisibility(View.VISIBLE);
							
							Intent intent = new Intent();
							intent.setAction("cn.example.action.broadcast");
							intent.putExtra("author", "Sample");
							sendBroadcast(intent);// 标准广播
							
							if (riqi == "11" || riqi.equals("11")) {
								isflag = false;
								delgo();
							}
						}
						if (zhuangtai == "代驾结束" || zhuangtai.equals("代驾结束")) {
							
							findViewById(R.id.jiedan_ids).setVisibility(View.VISIBLE);
							
							
							Drawable nav_up = getResources().getDrawable(
									R.drawable.jia_youzhuangtai);
							nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
									nav_up.getMinimumHeight());
							time5.setCompoundDrawables(nav_up, null, null, null);
							time5.setText(">>	"+shijian);

							state5.setVisibility(View.VISIBLE);
							// Status polling ends here and payment polling takes over.
							isflag = false;
							new Thread(new BtnThreadpayment()).start();
						}
					}
				}
			}
		}.execute();
	}


	
	
	/**
	 * 警告提示框
	 */
	private void delgo() {
		// The positive button closes this screen. The negative button only dismisses the dialog
		// and leaves the screen open, with polling already stopped.
		AlertDialog.Builder builder_ = new AlertDialog.Builder(this);
		builder_.setMessage("司机已经取消了当前订单");
		builder_.setTitle("请返回继续找客户!" );
		builder_.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		builder_.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder_.create().show();
	}

	@Override
	protected void onDestroy() {
		// 停止状态轮询和等待支付的线程, 注销接收器
		isflag = false;
		// Clearing payment ends BtnThreadpayment at its next wake and stops a late "ok" reply from
		// opening the settlement screen.
		payment = false;
		unregisterReceiver(reciver);
		super.onDestroy();
	}

	public void Action(View v) {
		switch (v.getId()) {
		}
	}
	
	/**
	 * 设置震动
	 * 
	 */
	public void paly() {
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		long[] pattern = { 100, 700, 100, 700 }; // OFF/ON/OFF/ON...
		// A repeat index of -1 plays the pattern once: 100 ms off, 700 ms on, 100 ms off, 700 ms
		// on, 1600 ms in all.
		vibrator.vibrate(pattern, -1);
	}

	
	private class MyBroadcastReciver extends BroadcastReceiver{
	    public void onReceive(Context context, Intent intent) {
	        if(intent.getAction().equals("quxia.broadcast")) {  
	        	// Only status polling is stopped; a running payment loop keeps going.
	        	isflag=false;
	        }  
	    }	
	}
}
