/*
 * Lists the user's past orders with date, amount and rating state, and opens a detail screen when
 * a row is tapped. A progress dialog shown in onCreate stays up until the order request in
 * Lishi_dingdan finishes. That request runs on every onResume, so returning from the detail screen
 * fetches the list again and builds a new adapter. Each row's tap sends the order number, amount
 * and rating flag to DingdanxiangqingActivty as Intent extras.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.dialog.MyDialog;

import com.fenrenex.entity.Lishi_dingdan_info;
import com.fenrenex.refurbish.MyListView;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Newwebservice;
import com.fenrenex.yibu.PracticalTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Lishi_dingdanActivity extends Activity {
	/**
	 * Progress dialog created and shown in onCreate and dismissed on both outcomes of the fetch.
	 */
	ProgressDialog pd;
	private List<Lishi_dingdan_info> list;
	/**
	 * Rating flag, parsed per row in getView: 0 means not rated, and any other number means rated.
	 */
	int sfpingjia;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lishi_dingdan);
		pd = new MyDialog(this);
		pd.show();
	}
	
	public void Action(View v){
		switch (v.getId()) {
		case R.id.fanhui_id:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	
	private BaseAdapter adapter;
	private List<String> data;
	/**
	 * Called each time the fetch succeeds; it builds a fresh adapter over the list field and sets
	 * it on the list view.
	 */
	public void Lishi_list(){
		data=new ArrayList<String>();
		final MyListView listView=(MyListView) findViewById(R.id.listView);
		adapter=new BaseAdapter() {
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final Lishi_dingdan_info info=list.get(position);
				if (convertView == null) {
					convertView = LayoutInflater
							.from(getApplicationContext()).inflate(
									R.layout.newzidingyi_lishi_dingdan, null);
				}
				//订单编号
				TextView bianhao=(TextView) convertView.findViewById(R.id.dingdanid);
				String dingdanhao=info.getD_bianhao();
				bianhao.setText(dingdanhao);
				
				//接单日期
				TextView riqi=(TextView) convertView.findViewById(R.id.shijian);
				
				// Keeps the text before the first space; a value without a space is shown in full.
				riqi.setText(info.getJiedan_time().split(" ")[0]);
				//实收金额
				TextView licheng=(TextView) convertView.findViewById(R.id.lichengid);
				// A non-numeric or empty amount makes Double.valueOf throw NumberFormatException
				// while the row is drawn.
				double shouru=Double.valueOf(info.getShishou());
				//保留1位小数
				BigDecimal bigDecimal=BigDecimal.valueOf(shouru);
				// The rounding works on the amount as written, so 12.25 becomes 12.3 and 12.35
				// becomes 12.4. The result prints in double form, e.g. "12.0元".
				double qian=bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
				licheng.setText(qian+"元");
				RelativeLayout pingjia=(RelativeLayout) convertView.findViewById(R.id.qupingjia);
				TextView pangjiatext=(TextView) convertView.findViewById(R.id.iszhuangtai);
				// Integer.parseInt likewise throws on a non-numeric flag.
				sfpingjia=Integer.parseInt(info.getIspingjia());
				if (sfpingjia==0) {
					pangjiatext.setText("未评价");
					// Both branches set the text and colour, so a reused row never keeps the state
					// of its previous record.
					Resources resources=getBaseContext().getResources();
					int mycolor=resources.getColor(R.color.lvse_corlo);
					pangjiatext.setTextColor(mycolor);
				}else {
					pangjiatext.setText("已评价");
					Resources resources=getBaseContext().getResources();
					int mycolor=resources.getColor(R.color.chongzhi_corlo);
					pangjiatext.setTextColor(mycolor);
				}
				//查看订单详情
				pingjia.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The extras carry the raw strings from the record, not the rounded amount
						// shown in the row.
						String dingdan=info.getD_bianhao();
						
						String shishou=info.getShishou();
						String ispanduan=info.getIspingjia();
						Intent intent=new Intent();
						intent.putExtra("dingdan", dingdan);
						intent.putExtra("shishou", shishou);
						intent.putExtra("ispanduan", ispanduan);
						intent.setClass(Lishi_dingdanActivity.this, DingdanxiangqingActivty.class);
						startActivity(intent);
						System.out.println("历史订单======");
					}
				});
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				
				return list.get(position);
			}
			
			@Override
			public int getCount() {
				return list.size();
			}
		};
		listView.setAdapter(adapter);
		  //设置刷新监听事件
        listView.setonRefreshListener(new MyListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
               new AsyncTask<Void, Void, Void>() {
  
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // A one-second wait followed by a redraw of the same data; new orders
                            // arrive only through Lishi_dingdan on resume.
                            Thread.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
  
                    @Override
                    protected void onPostExecute(Void result) {
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    }
   
                }.execute();
            }
        });
	}
	/**
	 * 获取历史订单
	 * 
	 */
	private void Lishi_dingdan() {
		AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				try {
					if (PracticalTools.CheckNetwork(Lishi_dingdanActivity.this)) {
						String tel = Aplication.dianhua.get("username");
						list=Newwebservice.getlishidingdan(tel);

						// A null list returns false, which dismisses the dialog and shows the
						// network toast.
						return (list != null) ? true : false;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return false;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				if (result) {
					
					Lishi_list();
					// The dialog is dismissed after the list is built, so it covers the whole
					// load.
					pd.dismiss();
				}else{
					pd.dismiss();
					Toast.makeText(Lishi_dingdanActivity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}

		};
		task.execute();
	}
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("=======sds");
		// The fetch runs here rather than in onCreate, so it runs on first display (onResume
		// follows onCreate) and after each return to this screen. The progress dialog is shown
		// only in onCreate, so later fetches run without it.
		Lishi_dingdan();
	}

    
}
