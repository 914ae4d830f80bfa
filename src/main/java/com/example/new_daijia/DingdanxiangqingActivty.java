/*
 * Shows the details of one order given by the "dingdan" extra. The number is stored in
 * Aplication.Ding_danhao so the order-status screen can read it. dengdaizhifu then fetches the
 * details in the background, fills the text views and loads the map URL into the WebView. The
 * "shishou" extra is shown as the total spent, and an "ispanduan" of "0" shows the rating button.
 * The buttons open the rating, fee-detail and order-status screens.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.xingqinginfo;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;
import com.fenrenex.yibu.PracticalTools;

public class DingdanxiangqingActivty extends Activity {
	/*订单详情*/
	public TextView chufaadree,daodaadree,dingdanbianhao,chufatime,daodatime,lichengfei,benxixiaofei,denghoutime;
	public xingqinginfo xingqing;
	private Button qupingjia;
	String num;
	WebView webView;//地图
	String zongxiaofei;
	String ispanduan;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dingdanxiangqingativity);
		//控件..
		dingdanbianhao=(TextView) findViewById(R.id.dingdanid);
		chufatime=(TextView) findViewById(R.id.chufatimeid);
		daodatime=(TextView) findViewById(R.id.daodatimeid);
		chufaadree=(TextView) findViewById(R.id.chufadiid);
		daodaadree=(TextView) findViewById(R.id.daodadiid);
		lichengfei=(TextView) findViewById(R.id.lichengid);
		denghoutime=(TextView) findViewById(R.id.denghouid);
		benxixiaofei=(TextView) findViewById(R.id.xiaofeiid);
		qupingjia=(Button) findViewById(R.id.pingjiaid);//去评价
		webView=(WebView) findViewById(R.id.webid);
		//获取订单号
		Intent intent=getIntent();
		num=intent.getStringExtra("dingdan");
		dingdanbianhao.setText(num);
		Aplication.Ding_danhao.put("list",num);//存储订单号
		zongxiaofei=intent.getStringExtra("shishou");
		
		// Must be present, because onPostExecute calls equals on it; it is also passed on to the
		// fee-detail screen.
		ispanduan=intent.getStringExtra("ispanduan");
		dengdaizhifu();
	}
	public void action(View v){
		switch (v.getId()) {
		case R.id.pingjiaid://弹出空白界面在显示
			Intent intent=new Intent();
			String a="aa";
			intent.putExtra("a", a);
			intent.setClass(DingdanxiangqingActivty.this,Jiesu_pingjia_Activity.class);
			startActivity(intent);
			// The detail screen closes after opening the rating screen, so going back from the
			// rating screen skips it.
			finish();
			break;
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.mingxi_id:// 费用明细
			startActivity(new Intent(this, LishidingdanxiangqingActivty.class).putExtra("bianhao", num).putExtra("ispanduan", ispanduan));
			break;
		case R.id.zhuangtai_id:// 订单状态 (Dingdan_Activity 读上面存的订单号)
			startActivity(new Intent(this, Dingdan_Activity.class));
			break;
		}
	}
	
	
	/**
	 * 等待支付
	 */
	public void dengdaizhifu() {
		new AsyncTask<Void, Void, xingqinginfo>() {
			@Override
			protected xingqinginfo doInBackground(Void... params) {
				try {
					if (PracticalTools.CheckNetwork(DingdanxiangqingActivty.this)) {
						System.out.println("num-------"+num);
						xingqing = Newwebservice.getlishidingdanxiangqing(num);
						if (xingqing != null) {
							return xingqing;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(xingqinginfo result) {
				if (result != null) {
						// The total comes from the "shishou" extra, not from the fetched details.
						benxixiaofei.setText(zongxiaofei+"元");
						chufatime.setText(result.getChufa_time());
						daodatime.setText(result.getDaodashijian());
						chufaadree.setText(result.getJiecheaddress());
						daodaadree.setText(result.getMudeaddress());
						// Example: a fee of "30" and a distance of "12" show as "30元(12公里)"; the
						// waiting line below follows the same form in minutes.
						lichengfei.setText(result.getDaijiafei()+"元"+"("+result.getG_lishu()+"公里"+")");
						denghoutime.setText(result.getDengshifei()+"元"+"("+result.getFenzhonghou()+"分钟"+")");
						//已经评价和为评价
						if(ispanduan.equals("0")){
							qupingjia.setVisibility(View.VISIBLE);
						}else{
							qupingjia.setVisibility(View.GONE);
						}
						// The map loads only after the details arrive, since its URL is part of
						// them.
						loadWeb(result.getMapUrl());
				} else {
					// Covers both no network and a failed or empty fetch, since each makes
					// doInBackground return null.
					Toast.makeText(DingdanxiangqingActivty.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	
	
	/**
	 * 加载地图
	 * 
	 * @param url
	 */
	public void loadWeb(String url) {
		try {
			// 启用JavaScript
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				/**
				 * 支持加载新的url
				 */
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// Loading the URL in this same view and returning true keeps link navigation
					// inside the map view.
					view.loadUrl(url);
					return true;
				}

				/**
				 * 开始加载时
				 */
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
				}

				/**
				 * 加载结束时
				 */
				public void onPageFinished(WebView view, String url) {
				}

				/**
				 * 重新打开
				 */
				public void onFormResubmission(WebView view, Message dontResend, Message resend) {

				}
			});
			webView.loadUrl(url);// 访问链接
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
