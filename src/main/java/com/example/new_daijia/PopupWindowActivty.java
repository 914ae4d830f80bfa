/*
 * Lets the user pick one of four cancellation reasons for the order whose number arrives in the
 * "dingdanhao" extra, then sends the cancellation. Each reason row marks its own image as
 * selected, resets the other three and stores its text. Confirm sends the order number and the
 * reason on a background thread, and cancel just closes. A successful answer closes the screen
 * with a toast, and a null answer shows a network toast.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenrenex.entity.Message;
import com.fenrenex.webutil.Newwebservice;

/**
 * 取消订单的原因
 * */
public class PopupWindowActivty extends Activity{

	/**
	 * The reason stays null until a row is tapped, so confirming before choosing sends a null
	 * reason.
	 */
	String yuanying,dingdan;
	
	Intent intent;
	RelativeLayout yuanying_1;
	ImageView imageView_1,imageView_2,imageView_3,imageView_4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quxiaohint);
		
		intent=getIntent();
		dingdan=intent.getStringExtra("dingdanhao");
		
		imageView_1=(ImageView)findViewById(R.id.quxiao1);
		imageView_2=(ImageView)findViewById(R.id.quxiao2);
		imageView_3=(ImageView)findViewById(R.id.quxiao3);
		imageView_4=(ImageView)findViewById(R.id.quxiao4);
		
		//原因一
		yuanying_1=(RelativeLayout)findViewById(R.id.yuanying1);
		// radbutton2 marks the chosen row and radbutton1 the others. Every row resets all four
		// images, so exactly one looks selected.
		yuanying_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {

				imageView_1.setBackgroundResource(R.drawable.radbutton2);
				imageView_2.setBackgroundResource(R.drawable.radbutton1);
				imageView_3.setBackgroundResource(R.drawable.radbutton1);
				imageView_4.setBackgroundResource(R.drawable.radbutton1);
				yuanying="司机太远";
			}
		});
	
		//原因二
		 RelativeLayout yuanying_2=(RelativeLayout)findViewById(R.id.yuanying2);
		yuanying_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				imageView_1.setBackgroundResource(R.drawable.radbutton1);
				imageView_2.setBackgroundResource(R.drawable.radbutton2);
				imageView_3.setBackgroundResource(R.drawable.radbutton1);
				imageView_4.setBackgroundResource(R.drawable.radbutton1);
				yuanying="司机借口不来或拒绝服务";
			}
		});
		
		//原因三
		 RelativeLayout yuanying_3=(RelativeLayout)findViewById(R.id.yuanying3);
		yuanying_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				imageView_1.setBackgroundResource(R.drawable.radbutton1);
				imageView_2.setBackgroundResource(R.drawable.radbutton1);
				imageView_3.setBackgroundResource(R.drawable.radbutton2);
				imageView_4.setBackgroundResource(R.drawable.radbutton1);
				yuanying="我临时不需要代驾了";
			}
		});
		
		//原因四
		 RelativeLayout yuanying_4=(RelativeLayout)findViewById(R.id.yuanying4);
		yuanying_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				imageView_1.setBackgroundResource(R.drawable.radbutton1);
				imageView_2.setBackgroundResource(R.drawable.radbutton1);
				imageView_3.setBackgroundResource(R.drawable.radbutton1);
				imageView_4.setBackgroundResource(R.drawable.radbutton2);
				yuanying="司机到达太慢了";
			}
		});
		
		Button quxiao=(Button) findViewById(R.id.quxiaoid);
		Button queding=(Button) findViewById(R.id.quedingid);
		
		
		quxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		queding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				System.out.println("dasdasd"+yuanying);
				getDingdan();
			}
		});
		
	}
	
	//取消当前用户订单
	private void getDingdan(){
		
		// Any exception thrown by the request becomes a null result, which is reported as a
		// network problem.
		new AsyncTask<Void, Void,  Message>() {

			@Override
			protected Message doInBackground(Void... arg0) {
				try {
					return Newwebservice.quxiaodingdan(dingdan,yuanying);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			protected void onPostExecute(Message result) {
				super.onPostExecute(result);
				System.out.println("vc======"+result);
				if (result!=null) {
					// A response whose back flag is false keeps the screen open and shows no
					// message.
					if (result.isBack()) {
						
						//正常时取消订单的提示
						if(yuanying!="平台自动取消"){
							finish();
							Toast.makeText(PopupWindowActivty.this, "取消订单成功!", Toast.LENGTH_SHORT).show();
						}
					}
				}else
				{
					Toast.makeText(PopupWindowActivty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
				
			}
		}.execute();
		
	}
	
}
