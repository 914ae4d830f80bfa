/*
 * Submits a multi-person reservation order, then shows a list of drivers that keeps refreshing.
 * getDingdan posts the order using the phone and origin extras plus the time, coordinates and head
 * count kept in Aplication maps. The returned order number starts BtnThread_dingdan, which signals
 * mhader every 5 seconds while Aplication.isdingdan is true, and each signal runs getDriverList.
 * The first successful list creates one Timeinfo countdown per driver and starts the one-second
 * time() chain, which also refetches when the first countdown reaches zero. The back button, the
 * back key and onDestroy clear isdingdan, which ends the polling thread.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.seltavel.adpter.DriverListAdapter;

import com.fenrenex.entity.Manypeopleinfo;
import com.fenrenex.entity.Manypeoplelist;
import com.fenrenex.entity.Timeinfo;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;

import java.util.ArrayList;
import java.util.List;

public class ManypeopleyuyueActivty extends Activity {
	
	Intent intent;
	ListView listView;
	private Manypeoplelist manypeoplelist;
	/**
	 * Stays true until the first successful list creates the countdown entries. After that, the
	 * countdown list keeps the size of the first reply.
	 */
	private boolean state=true;
	/**
	 * One countdown per driver row, shared with the adapter; index i follows row i of the first
	 * reply.
	 */
	private List<Timeinfo> list = new ArrayList<Timeinfo>();//倒计时的集合。
	/**
	 * Makes sure getDriverList starts the time() chain only once; onResume restarts the chain only
	 * after it has started.
	 */
	private boolean state_time=true;
	String dingdanbianhao;//订单编号
	/**
	 * Static, and replaced with a new adapter on every successful fetch.
	 */
	public static DriverListAdapter adapter;//列表的适配器
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manypeopleyuyue);
		// While this is true, the BtnThread_dingdan loop keeps signalling mhader.
		Aplication.isdingdan=true;//标示一个在使用中
		ExitManager.getInstance().addActivity(this);
		intent=getIntent();
		listView = (ListView) findViewById(R.id.list_view);
		getDingdan();
		init();
	}
	public void action(View v){
		switch(v.getId()){
		case R.id.fanhui_id://返回键
			Aplication.pdf="sd";
			Aplication.isdingdan=false;//数据库的状态
			finish();
			break;
		case R.id.shuaxinid://刷新取消
			getDriverList();
			break;
		}
	}
	private void init() {//为item加入点击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				if (adapter != null) {
					Manypeopleinfo item = (Manypeopleinfo) adapter.getItem(position);
				}
			}
		});		
	}
	/**
	 * 开启倒计时
	 */
	private void time(){
		 // Every tick decrements all countdowns and posts the next tick 1000 ms later. Example: a
		 // countdown reset to 30 reaches 0 after 30 ticks. At that point getDriverList runs and no
		 // further tick is posted.
		 mhader.postDelayed(new Runnable() {		            
		       	@Override
        	 public void run() {
		       		 System.out.println("xxxx-----4444444444");
		        	//减到循环的到集合的第一行去。
		       		 for (int i = 0; i < list.size(); i++) {
		       			Timeinfo t=list.get(i);
		       			t.setTime(t.getTime()-1);
		       			list.set(i, t);
		       		}
		        	try {
		        		// Only the first row's countdown decides when to refetch; the other rows
		        		// simply count down.
		        		if(list!=null&&list.size()>0&&list.get(0).getTime()==0){
		        			System.out.println("秒到了30秒------11");
		        			getDriverList();
		        		}else{
		        			  // The next tick is scheduled before the adapter is notified, so an
		        			  // exception from that call is caught without stopping the countdown.
		        			  time();
		     		          adapter.notifyDataSetInvalidated();
		        		}
					} catch (Exception e) {
					}
		        }
		    }, 1000);//一秒钟运行一次。
	}
	 /**
	  * Created as a field of the activity on the main thread, so handleMessage runs there. Every
	  * message starts a list fetch, whatever its content.
	  */
	 Handler mhader=new Handler(){
		 public void handleMessage(android.os.Message msg) {
			 getDriverList();
		 };
	};
    /**
     * 获得订单信息
     */
    public void getDingdan(){
    	new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... arg0) {
				String s=null;
				try {
					// Phone and origin come from the "dianhua" and "qishi" extras. A missing or
					// empty longitude or latitude is sent as "0".
					String utel=intent.getStringExtra("dianhua");
					String chufadi=intent.getStringExtra("qishi");
					String fenzhonghou=Aplication.shijian_time.get("fenzhonghou");
					String jingdu=Aplication.jingdu.get("jingdu");
					if(jingdu==null||jingdu.equals("")){jingdu="0";}
					String weidu=Aplication.weidu.get("weidu");
					if(weidu==null||weidu.equals("")){weidu="0";}
					String scount=Aplication.renshus.get("renshu");
					s=Newwebservice.Duorenyuyuedingdan(utel,scount,chufadi,fenzhonghou,jingdu,weidu);//提交订单，拿到订单编号
				} catch (Exception e) {
					e.printStackTrace();
				}
				return s;
			}    
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				System.out.println("看一下shihsnem"+result);
				// A non-null order number is kept in dingdanbianhao and
				// Aplication.duoredingdanhao, and the polling thread starts. A null result only
				// shows a toast, so no polling begins.
				if(result!=null){
					dingdanbianhao=result;
					Aplication.duoredingdanhao=result;
					new Thread(new BtnThread_dingdan()).start();
				}else{
					Toast.makeText(ManypeopleyuyueActivty.this.getApplicationContext(), "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			};
    	}.execute();
	}//提交预约订单
	
	/**
	 * 获得司机列表
	 */
    public void getDriverList(){
    	new AsyncTask<Void, Void, Manypeoplelist>() {
			@Override
			protected Manypeoplelist doInBackground(Void... arg0) {
				try {
					// Also stored in the field, so the polling thread can age each driver's time
					// between fetches.
					manypeoplelist=Newwebservice.Duorenyuyue(dingdanbianhao);//拿到车信息！
					return manypeoplelist;
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}    
			protected void onPostExecute(Manypeoplelist result) {
				super.onPostExecute(result);
				if(result!=null){
					if(result.isBack()){
						// Runs only for the first successful reply, adding one fresh Timeinfo per
						// driver.
						if(state){
							for (int i = 0; i < result.getList().size(); i++) {
								Timeinfo timeinfo=new Timeinfo();
								list.add(timeinfo);
							}
							state=false;
						}
						if(state_time){
							System.out.println("xxxx-----5555555555");
							time();//第一次运行
							state_time=false;
						}
						// Each fetch pairs the new driver list with the same countdown list.
						adapter = new DriverListAdapter(ManypeopleyuyueActivty.this.getApplicationContext(), result.getList(), list);
						adapter.notifyDataSetInvalidated();
						listView.setAdapter(adapter);
					}
				}else{
					Toast.makeText(ManypeopleyuyueActivty.this.getApplicationContext(), "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			};
    	}.execute();
    }//拿到车列表
 
    @Override
    protected void onResume() {
          super.onResume();
    	  // When Aplication.quxiaoshuaxin is "st", the list is refetched, every countdown is reset
    	  // to 30 seconds and the tick chain is resumed. The flag is then set to "s", so this
    	  // happens once per signal.
    	  if(Aplication.quxiaoshuaxin=="st"){
    		  getDriverList();
    		  for (int i = 0; i < list.size(); i++) {//倒计时集合全设成30秒。
				Timeinfo t=new Timeinfo();
				t.setTime(30);
				list.set(i, t);
			}
    		  if(!state_time){//倒计时开始过才重新开始, 还没开始的由第一次拿到车列表时开始
    			  time();
    		  }
    		  Aplication.quxiaoshuaxin="s";
    	  }
    }
    /**
	 * 线程：判断当取消订单时，就得终止进程。
	 */
	class BtnThread_dingdan implements Runnable{
		public void run() {
			System.out.println("xxxx-----111111111"+Aplication.isdingdan);
			// Each pass first triggers a fetch through mhader, then sleeps 5 seconds. After the
			// sleep it subtracts 10 from each driver's time in the latest list, for example 60
			// becomes 50.
			while(Aplication.isdingdan){//标示为true时，状态能一直运行。
				System.out.println("xxxx-----2222222222");
				Message msg = mhader.obtainMessage();//立刻执行handler中的内容
				mhader.sendMessage(msg);              
				try {
					/***
					 * 5秒运行一次。
					 */
					Thread.sleep(5000);
					Manypeoplelist many=manypeoplelist;//车列表没拿到或还没拿到时为null
					List<Manypeopleinfo> list=many==null?null:many.getList();
					for (int i = 0; list!=null && i < list.size(); i++) {
						Manypeopleinfo m=list.get(i);
						m.setTime(m.getTime()-10); 
						list.set(i, m);
						many.setList(list);
						System.out.println("xxxx-----3333333333"+m.getTime());
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key clears the same flags as the on-screen back button before normal handling
		// continues.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Aplication.isdingdan=false;//数据库的状态
			Aplication.pdf="sd";
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		Aplication.isdingdan=false;//停止轮询线程
		super.onDestroy();
	}
}
