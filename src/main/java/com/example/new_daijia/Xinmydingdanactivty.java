/*
 * Shows the status of the rider's current order and lets the rider cancel it, call the driver or
 * refresh. dingdan() fetches the order on an AsyncTask and updates the views in onPostExecute.
 * BtnThread posts to mhader every 10 seconds while isdingdan is true, and each post fetches again.
 * BtnThread_2_2 counts down 30 seconds through mhader_2_2 while isflag_2_2 is true. When the
 * countdown reaches zero, a status still at 待接单 cancels the order automatically, so every exit
 * path clears both flags to stop the threads.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.Mydingdaninfo;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;

public class Xinmydingdanactivty extends Activity {
	TextView xingming,zhuangtai,dingdanhao,time;
	Button quxiaodingdan;
	/**
	 * tel and bianhao come from the latest status fetch; yuanying is the cancel reason qxuaio()
	 * sends, set by a dialog row or to 平台自动取消.
	 */
	String tel,state,bianhao,isstate,yuanying,quxia;
	ImageButton telbutton;
	/**
	 * Keeps BtnThread polling; cleared on back, on a driver cancel, after a successful cancel and
	 * at 代驾结束.
	 */
	private boolean isdingdan = true;
	/**
	 * Polling can return 代驾结束 more than once before the activity is gone, so this flag keeps the
	 * settlement screen from being started twice.
	 */
	int settlementShown = 0;//订单结算只能显示一次
	private AlertDialog myDialog = null;
	private AlertDialog sjquxiadialog = null;
	private AlertDialog ptquxiadialog = null;
	/**
	 * Set to 2 by mhader_2_2 at zero and to 3 after the automatic cancel, so the check in
	 * dingdan() matches only once.
	 */
	int orderStage = 0;//0:倒计时中 2:倒计时结束（仍待接单则平台自动取消） 3：平台已自动取消
	/**
	 * Ends the countdown loop; cleared as soon as any driver status arrives.
	 */
	private boolean isflag_2_2 = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydingdanactivty);
		xingming = (TextView) findViewById(R.id.name);
		zhuangtai = (TextView) findViewById(R.id.zhuangtaiid);
		quxiaodingdan = (Button) findViewById(R.id.quxiao);
		telbutton = (ImageButton) findViewById(R.id.telid);
		time = (TextView) findViewById(R.id.time);
		dingdanhao = (TextView) findViewById(R.id.dingdanhaoid);
		dingdan();
		// BtnThread posts before its first sleep, so with the call above the order is fetched
		// twice at start, then every 10 s.
		BtnThread pollTask = new BtnThread();
		Thread tx = new Thread(pollTask);
		tx.start();
		// A "yueyu" value of "12" hides the call button until a driver status shows it; "13" skips
		// the countdown.
		String pd=getIntent().getStringExtra("yueyu");
		if(pd.equals("12")){
			telbutton.setVisibility(View.GONE);
		}
		if(!pd.equals("13")){// 启动接单倒计时
			BtnThread_2_2 countdownTask = new BtnThread_2_2();
			Thread t = new Thread(countdownTask);
			t.start();
		}
	}


	public void Action(View v){
		switch (v.getId()) {
		case R.id.fanhui_id:
			// Clearing both flags lets both loops end instead of posting to a finished activity.
			isflag_2_2 = false;
			isdingdan = false;
			finish();
			break;
		case R.id.quxiao:
			myDialog = new AlertDialog.Builder(this).create();
			// show() runs before setContentView so the custom layout replaces the content the
			// dialog installs when first shown.
			myDialog.show();
			myDialog.setCancelable(false);
			
			myDialog.getWindow().setContentView(R.layout.quxiaohint);
			final ImageView imageView1 = (ImageView) myDialog.getWindow().findViewById(R.id.quxiao1);
			final ImageView imageView2 = (ImageView) myDialog.getWindow().findViewById(R.id.quxiao2);
			final ImageView imageView3 = (ImageView)myDialog.getWindow().findViewById(R.id.quxiao3);
			final ImageView imageView4 = (ImageView) myDialog.getWindow().findViewById(R.id.quxiao4);
			RelativeLayout yuanyingLayout1 = (RelativeLayout) myDialog.getWindow().findViewById(R.id.yuanying1);
			// Each of the four rows acts as a radio option: it marks its own image radbutton2,
			// resets the others to radbutton1 and stores its reason in yuanying.
			yuanyingLayout1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					imageView1.setBackgroundResource(R.drawable.radbutton2);
					imageView2.setBackgroundResource(R.drawable.radbutton1);
					imageView3.setBackgroundResource(R.drawable.radbutton1);
					imageView4.setBackgroundResource(R.drawable.radbutton1);
					yuanying = "司机太远";
				}
			});	
			RelativeLayout yuanyingLayout2 = (RelativeLayout) myDialog.getWindow().findViewById(R.id.yuanying2);
			yuanyingLayout2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						imageView1.setBackgroundResource(R.drawable.radbutton1);
						imageView2.setBackgroundResource(R.drawable.radbutton2);
						imageView3.setBackgroundResource(R.drawable.radbutton1);
						imageView4.setBackgroundResource(R.drawable.radbutton1);
						yuanying = "司机借口不来或拒绝服务";
					}
				});
			RelativeLayout yuanyingLayout3 = (RelativeLayout) myDialog.getWindow().findViewById(R.id.yuanying3);
			yuanyingLayout3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						imageView1.setBackgroundResource(R.drawable.radbutton1);
						imageView2.setBackgroundResource(R.drawable.radbutton1);
						imageView3.setBackgroundResource(R.drawable.radbutton2);
						imageView4.setBackgroundResource(R.drawable.radbutton1);
						yuanying = "我临时不需要代驾了";
					}
				});
			RelativeLayout yuanyingLayout4 = (RelativeLayout) myDialog.getWindow().findViewById(R.id.yuanying4);
			yuanyingLayout4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						imageView1.setBackgroundResource(R.drawable.radbutton1);
						imageView2.setBackgroundResource(R.drawable.radbutton1);
						imageView3.setBackgroundResource(R.drawable.radbutton1);
						imageView4.setBackgroundResource(R.drawable.radbutton2);
						yuanying = "司机到达太慢了";
					}
				});
			Button quxiao = (Button)myDialog.getWindow().findViewById(R.id.quxiaoid);
			Button queding = (Button)myDialog.getWindow().findViewById(R.id.quedingid);
			quxiao.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					myDialog.dismiss();
				}
			});
			queding.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// yuanying holds the text of the last tapped row, or null if none has been
					// tapped yet.
					System.out.println("dasdasd" + yuanying);
					qxuaio();
				}
			});
			
			break;
		case R.id.telid://拨打司机电话
			// ACTION_CALL dials tel directly; tel stays null until the first status fetch returns.
			Intent phoneIntent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + tel));
			startActivity(phoneIntent);
			break;
		case R.id.shuaxinid:
				dingdan();
				Toast.makeText(this, "刷新成功!", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
	//--查询状态
	public void dingdan(){
		   // Reads the user's phone and the order number from the Aplication maps and queries off
		   // the main thread; any exception becomes a null result, which shows the network toast.
		   new AsyncTask<Void, Void, Mydingdaninfo>() {
		    @Override
		       protected Mydingdaninfo doInBackground(Void... arg0) {
		          Mydingdaninfo mydingdaninfo = null;
		        try {
		          String utel=Aplication.dianhua.get("username");
		          String dingdan=Aplication.Ding_danhao.get("list");
		          mydingdaninfo=Newwebservice.mydingdan(utel,dingdan);
		        } catch (Exception e) {
		          e.printStackTrace();
		        }
		        return mydingdaninfo;
		       }
		    
		    @Override
		       protected void onPostExecute(Mydingdaninfo result) {
		        super.onPostExecute(result);
		        
		        if(result!=null){
		         if(result.isBack()){
		          // Falls back to a generic driver label when no name has been assigned yet.
		          if(result.getSname()!=null && !result.getSname().equals(null)){
		            xingming.setText(result.getSname());
		          }else{
		            xingming.setText("代驾司机");
		          }
		          // Fires only after the countdown hit zero (orderStage 2) while nobody has
		          // accepted; stage 3 stops the next poll from cancelling again.
		          if(result.getS_stat().equals("待接单") && orderStage == 2){
		        	  isflag_2_2 = false;
		        	  isdingdan = false;
		        	  yuanying = "平台自动取消";
		        	  qxuaio();
		        	  ptquxiao();
		        	  orderStage = 3;
		          }
		          // Once a driver is involved the countdown stops, the timer is hidden and the
		          // call button is shown.
		          if(result.getS_stat().equals("已接单")){
		        	  isflag_2_2 = false;
		            time.setVisibility(View.GONE);
		            telbutton.setVisibility(View.VISIBLE);
		          }
		          if(result.getS_stat().equals("师傅正赶来")){
		        	  isflag_2_2 = false;
		            time.setVisibility(View.GONE);
		            telbutton.setVisibility(View.VISIBLE);
		          }
		          if (result.getS_stat().equals("到达预约地点")) {
		        	  isflag_2_2 = false;
		           time.setVisibility(View.GONE);
		            telbutton.setVisibility(View.VISIBLE);
		          }
		          zhuangtai.setText(result.getS_stat());
		          tel=result.getStel();
		          bianhao=result.getBianhao();
		          dingdanhao.setText("订单号"+bianhao);//--订单号
		          // D_state "11" is handled as a driver cancellation: polling stops and a dialog
		          // closes the screen.
		          if(result.getD_state().equals("11")){
		            System.out.println("===="+"司机取消");
		            isdingdan = false;
		            sjquxiao();
		          }
		          // From departure onward the cancel button is hidden, so the rider can no longer
		          // cancel.
		          if(result.getS_stat().equals("已代驾出发")){
		        	  isflag_2_2 = false;
		            time.setVisibility(View.GONE);
		            quxiaodingdan.setVisibility(View.INVISIBLE);
		            telbutton.setVisibility(View.VISIBLE);
		          }
		          if(result.getS_stat().equals("代驾中")){
		        	  isflag_2_2 = false;
		            time.setVisibility(View.GONE);
		            
		            telbutton.setVisibility(View.VISIBLE);
		            quxiaodingdan.setVisibility(View.INVISIBLE);
		          }
		          if(result.getS_stat().equals("代驾结束")){
		            time.setVisibility(View.GONE);
		            isflag_2_2 = false;
		            isdingdan = false;
		            // The first 代驾结束 poll sees 0, finishes this screen and opens settlement with
		            // bianhao; settlementShown then becomes 1, so a poll already queued only stops
		            // the timers.
		            if (settlementShown == 0) {
		              finish();
		              Intent intent = new Intent();
		              intent.putExtra("bianhao",bianhao);
		              intent.setClass(Xinmydingdanactivty.this,
		                  Xin_daijiajiesuActivty.class);
		              startActivity(intent);
		            }
		            settlementShown = 1;
		          }
		         }  
		        }else{
		            Toast.makeText(Xinmydingdanactivty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
		          }
		       }
		   }.execute();
		 }

	//-----取消订单
	public void qxuaio(){
		// Sends bianhao and yuanying on a background thread; on success both loops stop.
		new AsyncTask<Void, Void, com.fenrenex.entity.Message>() {

			@Override
			protected com.fenrenex.entity.Message doInBackground(Void... arg0) {
				com.fenrenex.entity.Message m = null;
				try {
					m=Newwebservice.quxiaodingdan(bianhao, yuanying);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return m;
			}
			
			@Override
			protected void onPostExecute(com.fenrenex.entity.Message result) {
				super.onPostExecute(result);
				if(result!=null){
					if(result.isBack()){
						isdingdan = false;
						isflag_2_2 = false;
						// The automatic cancel assigned this exact literal, so the reference test
						// skips this branch and leaves closing to ptquxiao()'s dialog; a
						// user-chosen reason dismisses the reason dialog and finishes.
						if(yuanying != "平台自动取消"){
							myDialog.dismiss();
							Toast.makeText(Xinmydingdanactivty.this, "取消订单成功!", Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				}else{
					Toast.makeText(Xinmydingdanactivty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	
	private void ptquxiao() {
		// Not cancelable, so the button is the only way out; it reuses the sjquxiao layout with
		// replaced text.
		ptquxiadialog = new AlertDialog.Builder(this).create();
		ptquxiadialog.show();
		ptquxiadialog.setCancelable(false);
		ptquxiadialog.getWindow().setContentView(R.layout.sjquxiao);
		TextView content =(TextView) ptquxiadialog.findViewById(R.id.hint_content);
		content.setText("由于该订单无人接单,平台已自动取消，请重新预约！");		
		final Button queding = (Button)ptquxiadialog.findViewById(R.id.quxiaoid);
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish(); 
			}
		});
	}

	//---司机取消
	private void sjquxiao() {
		// Same layout with its default text; confirming closes the order screen.
		sjquxiadialog = new AlertDialog.Builder(this).create();
		sjquxiadialog.show();
		sjquxiadialog.setCancelable(false);
		sjquxiadialog.getWindow().setContentView(
				R.layout.sjquxiao);
		Button queding = (Button) sjquxiadialog.findViewById(R.id.quxiaoid);
		queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}


	/**
	 * Sends an empty message to mhader, then sleeps 10 s; a cleared isdingdan is seen after the
	 * current sleep, and no further message is sent.
	 */
	class BtnThread implements Runnable {
		@Override
		public void run() {
			while(true && isdingdan){
				Message msg = mhader.obtainMessage();
				mhader.sendMessage(msg);
				 try {
					Thread.sleep(1000*10);
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}
			}
		}
	}
	
	//----------倒计时更新
		Handler mhader_2_2 = new Handler(){
			public void handleMessage(Message msg) {
				time.setText(msg.arg1 +"秒");
				if(msg.arg1 == 0){
					orderStage = 2;
					dingdan();
				}else{
					time.setText(msg.arg1 +"秒");
				}
			};
		};

	/**
	 * Created on the main thread, so dingdan() and its AsyncTask start on the UI thread.
	 */
	Handler mhader = new Handler(){
		public void handleMessage(Message msg) {
			dingdan();
		};
	};

	@Override
	protected void onDestroy() {

		// Clearing the flags lets both worker threads exit after their current sleep.
		isflag_2_2 = false;
		isdingdan = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			isflag_2_2 = false;
			isdingdan = false;
			
		}
		return super.onKeyDown(keyCode, event);
	}
	class BtnThread_2_2 implements Runnable {
	    /**
	     * i is decremented before sending, so the messages run 29, 28 … 0, the last about 29 s
	     * after start.
	     */
	    int i = 30; 
	    @Override 
	    public void run() { 
	      while (isflag_2_2 && i > 0) { 
	        i--; 
	          Message msg = mhader_2_2.obtainMessage(); 
	            msg.arg1 = i; 
	              mhader_2_2.sendMessage(msg); 
	                try { 
	                    Thread.sleep(1000); 
	                  } catch (InterruptedException e) { 
	                      e.printStackTrace(); 
	                   } 
	      } 
	  } 
	} 
}
