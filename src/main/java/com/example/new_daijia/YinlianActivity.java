/*
 * Starts a UnionPay payment. onCreate builds a URL asking the server for a transaction number
 * (tn), and run() downloads it on a worker thread. handleMessage then gets it on the main thread
 * and launches the payment plugin. The plugin's outcome comes back in onActivityResult, which
 * reports success, failure or cancel. A non-empty money extra means a balance top-up (zh "k");
 * otherwise an order is paid, using the price and dingdan extras (zh "d").
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class YinlianActivity extends Activity implements Handler.Callback, Runnable {
	public static final String LOG_TAG = "PayDemo";
	private Context mContext = null;
	private Handler mHandler = null;
	private ProgressDialog mLoadingDialog = null;
	String money,zh;
	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NEED_UPGRADE = 2;
	private final String mMode = "00";// 支付环境模式
	/**
	 * Static, written in onCreate before the worker starts and read by run().
	 */
	private static String TN_URL_00 = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		// Bound to the main looper with this activity as callback, so the tn reaches handleMessage
		// on the UI thread.
		mHandler = new Handler(this);
		mLoadingDialog = ProgressDialog.show(mContext, "",
				"正在努力的获取tn中,请稍候...", true);
		Intent intent=getIntent();
		money=intent.getStringExtra("money");//里面为空代表代驾支付，不为空代表余额充值
		if(money !=null && !money.equals("")){
			double qian = Double.parseDouble(money);
			// Rounding avoids truncation error: 0.29*100 is 28.999… in double, so a plain cast
			// gives 28 while round gives 29 fen.
			int jine = (int)Math.round(qian*100);//元转为分
			String tel=Aplication.dianhua.get("username");	
			zh = "k";//传一个K代表余额充值
			TN_URL_00 = "http://" + Webservice.HOST + ":8987/appPostPage.aspx?tel=" + tel + "&zh=" + zh + "&jine=" +jine;
		}else{
			String price=intent.getStringExtra("price");//代驾支付钱传到银联
			double qian = Double.parseDouble(price);
			int jine = (int)Math.round(qian*100);//元转为分
			// In this branch the tel parameter carries the order number, not a phone number.
			String tel=intent.getStringExtra("dingdan");//代驾订单单号	
			zh = "d";//传一个D代表代驾支付
			TN_URL_00 = "http://" + Webservice.HOST + ":8987/appPostPage.aspx?tel=" + tel + "&zh=" + zh + "&jine=" +jine;
			System.out.println("sssss0000" + TN_URL_00);
		}
		
		
		new Thread(this).start();

	}

	@Override
	public boolean handleMessage(Message msg) {
		Log.e(LOG_TAG, " " + msg.obj);

		if (mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}

		// A null or empty tn means the download failed; the dialog closes the activity on confirm.
		if (msg.obj == null || ((String) msg.obj).length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("错误提示");
			builder.setMessage("网络连接失败,请重试!");
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.create().show();
		} else {

			UPPayAssistEx
					.startPayByJAR(this, PayActivity.class, null, null, (String) msg.obj, mMode);
		}

		// Returning false lets the Handler's own handleMessage run too, and that one does nothing
		// here.
		return false;
	}

	int startpay(Activity act, String tn, int serverIdentifier) {
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no result data nothing is shown and the activity stays open.
		if (data == null) {
			return;
		}

		String msg = "";
		
		if(money!=null && !money.equals("")){
			// The plugin's pay_result is compared ignoring case; any other value leaves msg empty.
			String str = data.getExtras().getString("pay_result");
			if (str.equalsIgnoreCase("success")) {
				finish();
				msg = "支付成功！";
			} else if (str
					.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
				finish();
			} else if (str
					.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
				finish();
			}	
		}else{
			String str = data.getExtras().getString("pay_result");
			// Only a successful order payment opens ZhifuchenggongActivty; a top-up just finishes.
			if (str.equalsIgnoreCase("success")) {
				finish();
				msg = "支付成功！";
				Intent intent = new Intent();
				intent.setClass(YinlianActivity.this, ZhifuchenggongActivty.class);
				startActivity(intent);
			} else if (str
					.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
				finish();
			} else if (str
					.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
				finish();
			}
		}

		

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("支付结果通知");
		builder.setMessage(msg);
		builder.setInverseBackgroundForced(true);
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.create().show();
	}

	@Override
	public void run() {
		// Reads the whole body byte by byte; any exception leaves tn null, and the message is
		// still sent so the loading dialog is always dismissed.
		String tn = null;
		InputStream is = null;
		try {
			String url = TN_URL_00;
			URL myURL = new URL(url);
			URLConnection ucon = myURL.openConnection();
			// Only the connect timeout (120 s) is set; reads use the connection's default.
			ucon.setConnectTimeout(120000);
			is = ucon.getInputStream();
			int i = -1;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((i = is.read()) != -1) {
				baos.write(i);
			}

			tn = baos.toString();
			is.close();
			baos.close();

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Message msg = mHandler.obtainMessage();
		msg.obj = tn;
		mHandler.sendMessage(msg);
	}
}
