/*
 * Shows the fare breakdown of one order, fetched by order number from a web service, and then asks
 * the server whether the fare is to be paid online, was paid in cash, or cannot be paid online.
 * onCreate reads the order number and starts dingdanmingxi, which fills the fee views, loads a web
 * page from the returned image URL and then calls iszhifu. iszhifu sets paymentStatus, shows or
 * hides the payment panel and, on a later reply, opens the payment or rating screen. num,
 * zongjiqian, payType and the two prompt flags are shared by these asynchronous callbacks and by
 * the click handler.
 */
package com.example.new_daijia;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.new_daijia.thirdparty.weixin.PayActivity;
import com.fenrenex.entity.Dingdanmingxi;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Newwebservice;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 车主结算要用的Acitity;
 *
 */
public class Xin_daijiajiesuActivty extends PayActivity{
TextView startkm,qibujia,gonglishu,lichengfei,dengdaifenzhong,dengdaimoeny,zongji;
WebView webView;
RelativeLayout zhifu,fanhui;
ImageView zhifubao,weixin,guiji;
Button shuaxinjiage;
//0支付无动作1支付界面2评分界面
int paymentStatus=0;
//1支付宝2微信 支付的方式
int payType=1;
/**
 * panduan is null when the intent has no "ispanduan" extra; that case hides the back panel and
 * makes onKeyDown swallow the Back key.
 */
String panduan,num,state;
/**
 * The total is kept as the server's string; it is shown in button labels and, for payType 2,
 * parsed with Float.parseFloat, so a non-numeric total throws there.
 */
String zongjiqian;
// 1第一次进不提示，2第一次进提示
int noPromptShown=1;
// 1第一次进不提示，2第一次进提示
int okPromptShown=1;
private ImageLoader loader;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xindaijiajiesuactivty);
		startkm=(TextView) findViewById(R.id.qibugongli);
		qibujia=(TextView) findViewById(R.id.qibujiaid);
		gonglishu=(TextView) findViewById(R.id.gonglishu);
		lichengfei=(TextView) findViewById(R.id.lichengfei);
		dengdaifenzhong=(TextView) findViewById(R.id.dengdaitime);
		dengdaimoeny=(TextView) findViewById(R.id.denghoufei);
		zongji=(TextView) findViewById(R.id.zongjiqian);
		zhifubao=(ImageView) findViewById(R.id.zhifubao_id);
		weixin=(ImageView) findViewById(R.id.weixinzhifuid);
		shuaxinjiage=(Button) findViewById(R.id.daijiajiesu);
		zhifu=(RelativeLayout) findViewById(R.id.xianshangzhifu);
		fanhui=(RelativeLayout) findViewById(R.id.fanhui_id);
		Intent intent=getIntent();
		num=intent.getStringExtra("bianhao");
		panduan=intent.getStringExtra("ispanduan");
		if (panduan==null || panduan.equals(null)) {
			fanhui.setVisibility(RelativeLayout.GONE);
		}
		// The fetch is asynchronous, so its onPostExecute runs on the main thread after onCreate
		// returns, by which time webView below has been assigned.
		dingdanmingxi();
		ExitManager.getInstance().addActivity(this);
		webView = (WebView) findViewById(R.id.webid);
	}
	/**
	 * 加载网页
	 */
	@SuppressWarnings("deprecation")
	public void loadWeb(String url) {
		try {
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			// Returning true after loadUrl keeps followed links inside this WebView instead of
			// handing them to another app.
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
				}

				@Override
				public void onPageFinished(WebView view, String url) {
				}

				@Override
				public void onFormResubmission(WebView view, Message dontResend,
						Message resend) {
				}
			});
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Click handler dispatching on the view id; the two payment cases swap the selected and
	 * unselected drawables and relabel the settle button with the total.
	 */
	public void Action(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;
		case R.id.zhifubao:
			zhifubao.setBackgroundResource(R.drawable.radbutton2);
			weixin.setBackgroundResource(R.drawable.radbutton1);
			shuaxinjiage.setText("支付宝支付" + zongjiqian + "元");
			payType=1;
			break;
		case R.id.weixinzhifu:
			zhifubao.setBackgroundResource(R.drawable.radbutton1);
			weixin.setBackgroundResource(R.drawable.radbutton2);
			shuaxinjiage.setText("微信支付" + zongjiqian + "元");
			payType=2;
			break;
		// The status test reads the value left by the previous reply, because the refetch started
		// just above has not finished yet; on the very first tap after an "off" reply, or with no
		// reply yet, paymentStatus is still 0 and the toast appears.
		case R.id.daijiajiesu:
			dingdanmingxi();
			if (paymentStatus == 1||paymentStatus == 2) {
			} else {
				Toast.makeText(this, "司机尚未提交数据，请稍后再试！", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * The ImageLoader singleton is fetched lazily on first use and reused afterwards.
	 */
	public void bundleImage(ImageView iv,String url) {
		if (loader == null) {
			loader = ImageLoader.getInstance();
		}
		loader.displayImage(url, iv);
	}
	/**
	 * 获取订单明细并显示费用
	 */
	public void dingdanmingxi() {
		new AsyncTask<Void, Void, Dingdanmingxi>() {
			@Override
			protected Dingdanmingxi doInBackground(Void... params) {
				Dingdanmingxi mingxi = null;
				try {
					mingxi = Newwebservice.dingdanmingxi(num);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return mingxi;
			}
			protected void onPostExecute(Dingdanmingxi result) {
				super.onPostExecute(result);
				// A null result means the call threw in the background; a result whose isBack is
				// false is ignored without any message.
				if (result!=null) {
					if (result.isBack()) {
						startkm.setText(result.getGongli());
						qibujia.setText(result.getQibujia()+"元");
						gonglishu.setText(result.getLicheng());
						lichengfei.setText("里程费"+result.getLichengjia()+"元");
						dengdaifenzhong.setText(result.getWaitemintes());
						dengdaimoeny.setText("等候"+result.getWaitemoney()+"元");
						zongji.setText(result.getAllmoney()+"元");
						 zongjiqian=result.getAllmoney();
					System.out.println("wwwwwwv执行了几次url---"+result.getImgurl());
					// Every detail fetch reloads the page and then re-queries the payment notice,
					// so each tap on the settle button repeats both requests.
					loadWeb(result.getImgurl());
						iszhifu();
					}
				} else {
					Toast.makeText(Xin_daijiajiesuActivty.this, "请检查网络!",Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	/**
	 * 选择是在线支付，还是直接回去评分。
	 */
	public void iszhifu() {
		new AsyncTask<Void, Void, com.fenrenex.entity.Message>() {
			protected com.fenrenex.entity.Message doInBackground(Void... params) {
				com.fenrenex.entity.Message message = null;
				try {
					message = Newwebservice.dengdaitongzhi(num);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return message;
			}
			protected void onPostExecute(com.fenrenex.entity.Message result) {
				super.onPostExecute(result);
				if (result!=null) {
					if (result.isBack()) {
						if (result.getMessage().equals("ok")) {
							paymentStatus = 1;
							zhifu.setVisibility(RelativeLayout.VISIBLE);
							if(payType==1){
								shuaxinjiage.setText("支付宝支付" + zongjiqian + "元");
							}
							// Trace: opening the screen fetches details, and an "ok" reply moves
							// okPromptShown from 1 to 2 and only shows the panel. When the user
							// then taps settle, the next "ok" opens ZhifubaoActivity with the
							// price and order number if payType is 1.
							if (okPromptShown == 1) {
								okPromptShown = 2;
							} else if (payType == 1) {
								Intent intent = new Intent();
								intent.putExtra("price", zongjiqian);
								intent.putExtra("dingdan", num);
								intent.setClass(Xin_daijiajiesuActivty.this,ZhifubaoActivity.class);
								startActivity(intent);
							} else if (payType == 2) {
								// json and GetPrepayIdTask come from PayActivity; the body, fee
								// and attach fields must be set before the task runs. For example,
								// a total of "58.5" is sent as 58.5f with the order number
								// attached.
								json.setBody("代驾费");
								json.setTotal_fee(Float.parseFloat(zongjiqian));
								json.setAttach(num);
								GetPrepayIdTask	getPrepayId = new GetPrepayIdTask();
								getPrepayId.execute();
							}
						} else if (result.getMessage().equals("no")) {
							paymentStatus = 2;
							zhifu.setVisibility(RelativeLayout.INVISIBLE);
							// For a cash reply both payment types lead to the same rating screen;
							// payType only changes which debug line is printed.
							shuaxinjiage.setText("已支付现金" + zongjiqian + "元去评分");
							if (noPromptShown == 1) {
								noPromptShown = 2;
							} else if (payType == 1) {
								Intent intent = new Intent();
								intent.setClass(Xin_daijiajiesuActivty.this, Jiesu_pingjia_Activity.class);
								startActivity(intent);
								System.out.println("收现金3333333");
							} else if (payType == 2) {
								System.out.println("收现金222222");
								Intent intent = new Intent();
								intent.setClass(Xin_daijiajiesuActivty.this, Jiesu_pingjia_Activity.class);
								startActivity(intent);
							}
						} else if (result.getMessage().equals("off"))  {
							//不支持在线支付
							zhifu.setVisibility(RelativeLayout.INVISIBLE);
							// paymentStatus is left as it was, so a previous "ok" or "no" still
							// decides the settle button's behaviour.
							shuaxinjiage.setText("查看代驾费");
						}
					}
				} else {
					Toast.makeText(Xin_daijiajiesuActivty.this, "请检查网络!",Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	/**
	 * 能否点击支付
	 */
	public void panduanxuanzeiszhifu() {
		// Queries the same notice as iszhifu, but its "ok" and "no" branches change no state; only
		// a null reply produces the network toast.
		new AsyncTask<Void, Void, com.fenrenex.entity.Message>() {
			protected com.fenrenex.entity.Message doInBackground(Void... params) {
				com.fenrenex.entity.Message message = null;
				try {
					message = Newwebservice.dengdaitongzhi(num);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return message;
			}
			protected void onPostExecute(com.fenrenex.entity.Message result) {
				super.onPostExecute(result);
				if (result!=null) {
					if (result.isBack()) {
						if (result.getMessage().equals("ok")) {
						} else if (result.getMessage().equals("no")) {
						}
					}
				} else {
					Toast.makeText(Xin_daijiajiesuActivty.this, "请检查网络!",Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the screen was opened without the "ispanduan" extra, Back is consumed and does
		// nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK&&panduan==null) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
