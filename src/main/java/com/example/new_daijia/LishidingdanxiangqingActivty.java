/*
 * Shows the fare breakdown of one past order. onCreate binds the views, reads the order number
 * from the "bianhao" extra and starts the first fetch. dingdanmingxi calls
 * Newwebservice.dingdanmingxi off the main thread and fills the distance, start price, mileage,
 * waiting and total fields when the reply comes back. The refresh button reruns the same fetch
 * through Action. The screen registers with ExitManager so it can be closed together with the
 * app's other screens.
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
import android.widget.TextView;
import android.widget.Toast;

import com.fenrenex.entity.Dingdanmingxi;
import com.fenrenex.util.ExitManager;
import com.fenrenex.webutil.Newwebservice;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 历史订单详细信息
 */
public class LishidingdanxiangqingActivty extends Activity {
	/**
	 * Set once in onCreate and read by the background task on every fetch, including refreshes.
	 */
	String num;//请求的编号
	TextView startkm,qibujia,gonglishu,lichengfei,dengdaifenzhong,dengdaimoeny,zongji;
	ImageView  zhifubao,weixin,guiji;
	Button shuaxinjiage;
	RelativeLayout zhifu;
	RelativeLayout xianshangzhifus,fanhui;
	/**
	 * zongjiqian is overwritten with the total after each successful fetch.
	 */
	String state,zongjiqian;//状态，总钱
    private ImageLoader loader;
    String panduan;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xindaijiajiesuactivty);
		startkm=(TextView)findViewById(R.id.qibugongli);//距离
		qibujia=(TextView)findViewById(R.id.qibujiaid);//起步价
		gonglishu=(TextView)findViewById(R.id.gonglishu);//公里数
		lichengfei=(TextView)findViewById(R.id.lichengfei);//里程费
		dengdaifenzhong=(TextView)findViewById(R.id.dengdaitime);//等待分钟
		dengdaimoeny=(TextView)findViewById(R.id.denghoufei);//等候费
		zongji=(TextView)findViewById(R.id.zongjiqian);//总计
		zhifubao=(ImageView)findViewById(R.id.zhifubao_id);//支付宝
		weixin=(ImageView)findViewById(R.id.weixinzhifuid);//微信！
		shuaxinjiage=(Button)findViewById(R.id.daijiajiesu);//刷新结算
		zhifu=(RelativeLayout)findViewById(R.id.xianshangzhifu);//结算成功点击支付
		fanhui=(RelativeLayout)findViewById(R.id.fanhui_id);
		// zhifu and xianshangzhifus look up the same id, so hiding it here also hides the view
		// held in zhifu.
		xianshangzhifus=(RelativeLayout)findViewById(R.id.xianshangzhifu);
		xianshangzhifus.setVisibility(View.GONE);
		Intent intent=getIntent();
		num=intent.getStringExtra("bianhao");//请求编号
		panduan=intent.getStringExtra("ispanduan");
		// When the caller passes no "ispanduan" extra, the back row is hidden.
		if(panduan==null||panduan.equals(null)){
			fanhui.setVisibility(View.GONE);
		}
        dingdanmingxi();
		ExitManager.getInstance().addActivity(this); 
	}
    /**
     * Shared click handler that dispatches on the view id: back closes the screen and the refresh
     * button fetches the order again.
     */
    public void Action(View v) {
    	if (v.getId() == R.id.fanhui_id) {
    		finish();
    	} else if (v.getId() == R.id.daijiajiesu) {
    		dingdanmingxi();
    	}
    }
    /**
     * 图片加载
     * @param iv
     * @param url
     */
    public void bundleImage(ImageView iv,String url)
    {
        // The ImageLoader singleton is fetched on the first call only and reused after that.
        if(loader==null)
        {
                loader=ImageLoader.getInstance();
        }
        loader.displayImage(url, iv);	

    }
    /**
     * 订单明细
     */
    public void dingdanmingxi(){
    	// The network call runs in doInBackground, and the views are only touched in
    	// onPostExecute, which runs on the main thread.
    	new AsyncTask<Void, Void, Dingdanmingxi>(){
			@Override
			protected Dingdanmingxi doInBackground(Void... arg0) {
				Dingdanmingxi d = null;
				try {
					// Any exception leaves d null, so the user gets the network toast instead of a
					// crash.
					d = Newwebservice.dingdanmingxi(num);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return d;
				
			}
			@Override
			protected void onPostExecute(Dingdanmingxi result) {
				super.onPostExecute(result);
				if(result!=null){
	    			// A non-null reply with isBack false leaves the fields unchanged and shows no
	    			// toast.
	    			if(result.isBack()){
	    			  startkm.setText(result.getGongli());//公里数
	    			  qibujia.setText(result.getQibujia()+"元");//起步价
	    			  gonglishu.setText(result.getLicheng());//到达目的地的公里数
	    			  lichengfei.setText("里程费"+result.getLichengjia()+"元");//里程费
	    			  dengdaifenzhong.setText(result.getWaitemintes());//等待分钟
	    			  dengdaimoeny.setText("等候"+result.getWaitemoney()+"元");//等待费
	    			  zongji.setText(result.getAllmoney()+"元");//总计
	    			  zongjiqian=result.getAllmoney();//获取总钱
	    			  System.out.println("wwwwwwv执行了几次url---"+result.getImgurl());
	    			}
	    		}else{
	    			 Toast.makeText(LishidingdanxiangqingActivty.this,"请检查网络!",Toast.LENGTH_SHORT).show();
	    		}
			}    	
        }.execute();
    }
}
