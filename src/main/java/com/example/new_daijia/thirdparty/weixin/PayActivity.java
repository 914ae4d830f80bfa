/*
 * Base activity for WeChat Pay. A subclass fills the json field and executes GetPrepayIdTask. The
 * task posts body, total_fee and attach as a UTF-8 form to the weixin_prepay endpoint on
 * Webservice.HOST and reads the JSON reply into a PayReq. Then, on the UI thread, it registers the
 * reply's app id with the WeChat API and sends the request. Any failure along the way yields null
 * and ends with a toast instead of a payment.
 */
package com.example.new_daijia.thirdparty.weixin;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fenrenex.entity.WinXinJson;
import com.fenrenex.webutil.Webservice;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 微信支付的基类：子类填好 json（商品描述、金额（元）、附加数据即订单号）后执行 GetPrepayIdTask，
 * 向后台要微信预支付订单，再把支付请求交给微信。支付结果由 wxapi.WXPayEntryActivity 接收。
 */
public class PayActivity extends Activity {

	/** 本次支付的内容 */
	protected WinXinJson json = new WinXinJson();

	/**
	 * 向后台要预支付订单（表单 POST 到 weixin_prepay，参数 body、total_fee、attach，应答为 JSON），
	 * 拿到后发起微信支付。
	 */
	public class GetPrepayIdTask extends AsyncTask<Void, Void, PayReq> {

		public GetPrepayIdTask() {
		}

		@Override
		protected PayReq doInBackground(Void... params) {
			String uriAPI = "http://" + Webservice.HOST + ":2011/data.asmx/weixin_prepay";
			HttpPost httpRequest = new HttpPost(uriAPI);
			List<NameValuePair> form = new ArrayList<NameValuePair>();
			form.add(new BasicNameValuePair("body", json.getBody()));
			// total_fee is sent as the String.valueOf text of json.getTotal_fee(), unchanged.
			form.add(new BasicNameValuePair("total_fee", String.valueOf(json.getTotal_fee())));
			form.add(new BasicNameValuePair("attach", json.getAttach()));
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
				HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
				// Only status 200 is parsed. Any other status falls through to return null, which
				// shows the same toast as a network error.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String strResult = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
					// getString throws JSONException when a key is missing. A reply lacking any of
					// the seven keys, or one that is not valid JSON, therefore reaches the catch
					// and yields null.
					JSONObject order = new JSONObject(strResult);
					PayReq req = new PayReq();
					req.appId = order.getString("appid");
					req.partnerId = order.getString("partnerid");
					req.prepayId = order.getString("prepayid");
					req.nonceStr = order.getString("noncestr");
					req.timeStamp = order.getString("timestamp");
					// The reply key "package" is stored in packageValue because package is a Java
					// keyword and cannot be a field name.
					req.packageValue = order.getString("package");
					req.sign = order.getString("sign");
					return req;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(PayReq req) {
			super.onPostExecute(req);
			// Null covers every failure in doInBackground: no connection, non-200 status, or a
			// malformed or incomplete reply.
			if (req == null) {
				Toast.makeText(PayActivity.this, "获取订单失败,请检查网络!", Toast.LENGTH_SHORT).show();
				return;
			}
			// 将该app注册到微信，再发起支付
			IWXAPI msgApi = WXAPIFactory.createWXAPI(PayActivity.this, req.appId);
			msgApi.registerApp(req.appId);
			// A false result shows a toast and no payment screen. A true result only means the
			// request was handed to WeChat, not that anything was paid.
			if (!msgApi.sendReq(req)) {
				Toast.makeText(PayActivity.this, "微信支付请求失败!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
