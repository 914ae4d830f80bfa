/*
 * Activity that receives WeChat payment results: onCreate and onNewIntent pass the delivered
 * intent to the WeChat API, which calls back onResp. A pay response is shown as a toast chosen by
 * its error code, code 0 also opens ZhifuchenggongActivty, and the activity then finishes.
 */
package com.example.new_daijia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.example.new_daijia.ZhifuchenggongActivty;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	private TextView content;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);

		// api must be set here before onNewIntent can run, since that method calls it directly.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
        
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        
		// setIntent makes later getIntent calls return this newest intent instead of the one that
		// first started the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("------------resp.errCode:"+resp.errCode+":"+resp.errStr);
		// Responses of any other type are ignored and do not finish the activity.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			String title = "";
			switch (resp.errCode) {
			case -2:
				title = "用户取消！";
				break;
			case -1:
				title = "支付失败！";	
				break;
			case 0:				
				title = "支付成功！";
				// 跳转至页面
				Intent intent=new Intent();
				intent.setClass(WXPayEntryActivity.this, ZhifuchenggongActivty.class);
				startActivity(intent);
				break;
			default:
				title = "支付失败！";
				break;
			}
			
			Toast.makeText(getApplicationContext(), title, Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}
}
