/*
 * Presents a booking form for a one-to-one order with a chosen driver, covering pickup address,
 * departure time, contact phone and an optional coupon code. Fields are prefilled from shared maps
 * on Aplication, and picker screens opened with startActivityForResult write their picks back
 * through onActivityResult. On confirmation, panduan asks the server about unfinished orders on a
 * background task and only then calls dingdan_fuwu. dingdan_fuwu reads the form, turns the time
 * choice into minutes and submits it via Webservice. On success the reply is stored and the order
 * screen opens, while onResume refreshes the coupon hint whenever a username is stored.
 */
package com.example.new_daijia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenrenex.time.JudgeDate;
import cn.fenrenex.time.ScreenInfo;
import cn.fenrenex.time.WheelMain;

import com.fenrenex.entity.youhuima_list_info;
import com.fenrenex.webutil.Aplication;
import com.fenrenex.webutil.Webservice;
import com.fenrenex.yibu.PracticalTools;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class Yueyu_daijia_yiduiyi_Activity extends Activity{
	
	private	TextView qishi_;
	private TextView time;
	private TextView wenben;
	private RelativeLayout relativeLayout;
	private TextView texView;
	/**
	 * One request code is shared by every picker screen, so onActivityResult tells their results
	 * apart only by which extras the returned bundle holds.
	 */
	private static final int REQUEST_CODE = 1;
	private TextView youhui_ma;
	private RelativeLayout youhui_shijian;
	private TextView kedi_qian;
	/**
	 * Written on the background thread in Youhuiku and read in its onPostExecute; only whether the
	 * list is empty is used, to pick the coupon hint.
	 */
	private List<youhuima_list_info> list_s;
	/**
	 * Server reply to the order request; it is passed to the order screen and stored in
	 * Aplication.Ding_danhao.
	 */
	private String list_dingdan;

	private String renshu;
	String jingdu;
	String weidu;
	WheelMain wheelMain;
	/**
	 * dingdan_fuwu matches these exact texts, so changing one here requires changing the matching
	 * branch there.
	 */
	private String[] items={"立即","10分钟以内","20分钟以内", "30分钟以内","1个小时以内","其它时间"};
	/**
	 * One Intent instance is reused for the address picker, the login screen and the order screen,
	 * so extras put earlier, such as "str", stay on it for later launches.
	 */
	Intent intent=new Intent();
	
	String	fanhui_jieguo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuyue_daijia_yiduiyi_activity);
		qishi_=(TextView)findViewById(R.id.dangqian_id);
		time=(TextView)findViewById(R.id.time_id);
		wenben=(TextView)findViewById(R.id.renshu_id);
		youhui_ma=(TextView)findViewById(R.id.youhui_id);
		// The pickup field starts with the address stored under "dizhi"; picking another through
		// NewJianshuoActivity replaces it.
		String dizhis=Aplication.dizhi.get("dizhi");
		
		
		youhui_shijian=(RelativeLayout)findViewById(R.id.youhui_ma);
		kedi_qian=(TextView)findViewById(R.id.kedi_id);
		qishi_.setText(dizhis);
		texView=(TextView)findViewById(R.id.pone);
		relativeLayout=(RelativeLayout)findViewById(R.id.dianhua);
		// Must run after texView and relativeLayout are bound, since it writes the stored phone
		// into the first and disables the second.
		panduan_telope();
		System.out.println("手机号----");
		
		
	}


	//获取优惠码
	private void Youhuiku(){
		 // doInBackground returns true only when the network check passes and Webservice returns a
		 // non-null list; no network or an exception gives false and the network toast.
		 new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					if (PracticalTools.CheckNetwork(Yueyu_daijia_yiduiyi_Activity.this)) {
						 String tel=Aplication.dianhua.get("username");
						 System.out.println("电话号码-------"+tel);
						 list_s=Webservice.Youhui_chaxun(tel);
						 if (list_s!=null) {
							 return true;
						}else {
							Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请检查网络！123", Toast.LENGTH_SHORT).show();
							return false;
						}
						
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
					//查询优惠码
					if (list_s.toString().equals("[]") || list_s+""==("[]")) {
						youhui_ma.setHint("您暂无优惠码");
					}else {
						youhui_ma.setHint("请选择优惠码");
						
					}
					
				}else {
					Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		 }.execute();
	}
	
	//按钮控制
	public void Action(View v){
		// Click handler for the layout's buttons, dispatched by view id.
		switch (v.getId()) {
		case R.id.queding_id:
			//判断是否需要登录
			String tel=texView.getText().toString();
			// The phone field is the only check made before booking; address and time are not
			// validated here.
			if (tel==null || tel.equals("")) {
				Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "预约电话不能为空!", Toast.LENGTH_SHORT).show();
			}else{
				panduan();
			}
			
			break;
			
		case R.id.qishidian:
			intent.setClass(Yueyu_daijia_yiduiyi_Activity.this,NewJianshuoActivity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.shijian:
			chufa_time();
			break;
		case R.id.dianhua:
			// The login screen receives "str" set to "pdf", and its phone number comes back under
			// "shouji".
			String str="pdf";
			intent.putExtra("str",str);
			intent.setClass(Yueyu_daijia_yiduiyi_Activity.this,Login_Activity.class);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		case R.id.youhui_ma:
			//优惠券
			String tels=texView.getText().toString();
			// The coupon screen opens only when a phone is in the form, whether from the stored
			// login or from the login screen.
			if (tels==null || tels.equals("")) {
				Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请先登录或者绑定手机", Toast.LENGTH_SHORT).show();
			}else {
				Intent intent_hui=new Intent();
				String b="ss";
				intent_hui.putExtra("b", b);
				intent_hui.setClass(Yueyu_daijia_yiduiyi_Activity.this,Youhui_ku_Activty.class);
				startActivityForResult(intent_hui, REQUEST_CODE);
			}
			
			break;
		case R.id.fanhui_id:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK for REQUEST_CODE are ignored. Each extra is checked on its
		// own, so one bundle can update several fields; a bundle with "ma" set to a code and
		// "qian" set to "5" shows the code and "可抵5元".
		if(requestCode==REQUEST_CODE&& resultCode==RESULT_OK){
			System.out.println("手机号----");
		if(data!=null){
		Bundle b=data.getExtras();
		//Jianshuo类
		if(b.getString("a")!=null){
			//获取起始地点
			
			 String qishi=b.getString("a");
			 qishi_.setText(qishi);
			 
			}
		//登录页面返回的手机号
		if(b.getString("shouji")!=null){
			//获取手机号
			System.out.println("手机号----"+b.getString("shouji"));
			 String chexings=b.getString("shouji");
			 texView.setText(chexings);
			}
		//优惠券页面
		if (b.getString("ma") != null) {
			//优惠券
			String kahao = b.getString("ma");
			youhui_ma.setText(kahao);
		}	
		//优惠券可抵钱
		if (b.getString("qian") != null) {
			//可抵
			String qian = b.getString("qian");
			kedi_qian.setText("可抵"+qian+"元");
		}	
	}}


	}
	//选择出发时间
	public void chufa_time() {
		// The list dialog writes the chosen text into time at once; only "其它时间" then opens a
		// second dialog with the wheel picker.
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The shown text is read before setText replaces it, since the picker is seeded
				// from the earlier shown date-time.
				String time_shebei =time.getText().toString();
				time.setText(items[which]);
				if (items[which]=="其它时间") {
					
					 
			        View timepickerview=LayoutInflater.from(Yueyu_daijia_yiduiyi_Activity.this).inflate(R.layout.timepicker, null);
			        ScreenInfo screenInfo = new ScreenInfo(Yueyu_daijia_yiduiyi_Activity.this);
			        wheelMain = new WheelMain(timepickerview,hasTime);
			        wheelMain.screenheight = screenInfo.getHeight();
			        Calendar calendar = Calendar.getInstance();
			        // The calendar starts at the current time unless the text shown before parses
			        // with the same pattern as dateFormat.
			        if(JudgeDate.isDate(time_shebei, "yyyy-MM-dd HH:mm")){
				        try {
							calendar.setTime(dateFormat.parse(time_shebei));
						} catch (ParseException e) {
							e.printStackTrace();
						}
			        }
			        int year = calendar.get(Calendar.YEAR);
			        int month = calendar.get(Calendar.MONTH);
			        int day = calendar.get(Calendar.DATE);
			        int hour = calendar.get(Calendar.HOUR_OF_DAY);
			        int min = calendar.get(Calendar.MINUTE);

			        // hasTime is true as initialised, so the wheels include hour and minute.
			        if(hasTime){
			        	wheelMain.initDateTimePicker(year,month,day,hour,min);
			        }else{
			        	wheelMain.initDateTimePicker(year,month,day);
			        }
			        new AlertDialog.Builder(Yueyu_daijia_yiduiyi_Activity.this)
			                        .setTitle("选择时间")
			                        .setView(timepickerview)
			                        .setPositiveButton("确定",
			                                new DialogInterface.OnClickListener() {
			                                    public void onClick(DialogInterface dialog, int which) {
			                                        // Confirming replaces "其它时间" with the picked time;
			                                        // cancelling leaves "其它时间", which dingdan_fuwu sends
			                                        // as "0".
			                                        time.setText(wheelMain.getTime());
			                                    }
			                                })
			                        .setNegativeButton("取消",
			                                new DialogInterface.OnClickListener() {
			                                    public void onClick(DialogInterface dialog, int which) {
			                                        dialog.dismiss();
			                                    }
			                                }).show();
					
				}
			}
		});
		
		AlertDialog alert=builder.create();
		alert.show();
	}
	/**
	 * Chooses between date-time wheels and date-only wheels in chufa_time.
	 */
	private boolean hasTime=true;
	/**
	 * Parses the previously shown time; JudgeDate checks the same pattern before parse is called.
	 */
	DateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * 显示已登录的手机号
	 */
	private void panduan_telope(){
		// With a stored username, its number fills the phone field and the phone row is disabled,
		// so the login screen cannot be opened from it.
		String dianhua=Aplication.dianhua.get("username");
		if (dianhua!=null && !dianhua.equals("")) {
			texView.setText(dianhua);
			relativeLayout.setEnabled(false);
		}
		
	}
	/**
	 * 发送订单
	 */
	private void dingdan_fuwu(){
		// doInBackground reads the form views, builds the request and returns true only when the
		// network check passes and the reply is non-null.
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					String type="0";
					String tel=texView.getText().toString();
					String chufadi=qishi_.getText().toString();
					String fenzhonghou=time.getText().toString();
					// The chosen wait text is turned into minutes for the request. For example
					// "20分钟以内" is sent as "20" and "立即" as "0". Each preset is also stored in
					// Aplication.shijian_time; "其它时间" with no picked time counts as "0". Only a
					// picked date-time sets type to "1", and it is sent as shown.
					if (fenzhonghou.equals("立即")) {
							fenzhonghou="0";
							Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					} else if (fenzhonghou.endsWith("10分钟以内")) {
						//时间
						 fenzhonghou="10";
						 Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else if (fenzhonghou.endsWith("20分钟以内")) {
						fenzhonghou="20";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else if (fenzhonghou.endsWith("30分钟以内")) {
						fenzhonghou="30";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else if(fenzhonghou.endsWith("1个小时以内")){
						fenzhonghou="60";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else if (fenzhonghou.endsWith("其它时间")) {
						fenzhonghou="0";
						Aplication.shijian_time.put("fenzhonghou", fenzhonghou);
					}else {
						fenzhonghou=time.getText().toString();
						type="1";
					}
					//获取经度
					jingdu=Aplication.jingdu.get("jingdu");
					if (jingdu==null ) {
						jingdu=Aplication.jingdu.get("jingdu");
					}
					weidu=Aplication.weidu.get("weidu");
					if (weidu==null ) {
						weidu=Aplication.weidu.get("weidu");
					}
					// If "Id" is missing or not a number, parseInt throws, the catch returns false
					// and the network toast appears.
					int sid=Integer.parseInt(Aplication.siji_id.get("Id"));
					String youhuima=youhui_ma.getText().toString();
					if (PracticalTools.CheckNetwork(Yueyu_daijia_yiduiyi_Activity.this)) {
						// Arguments are the phone, pickup address, minutes or picked time,
						// longitude, latitude, driver id, type ("0" for minutes, "1" for a
						// date-time) and the coupon text, which may be empty.
						list_dingdan=Webservice.Siji_yi_dui_yi(tel, chufadi, fenzhonghou, jingdu, weidu, sid,type,youhuima);
						if (list_dingdan!=null) {
							return true;
						}else {
							return false;
						}
						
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
					// A non-empty reply opens the order screen with "list" and "yueyu" set to
					// "11", and finish closes this form so Back does not return to it; an empty
					// reply shows the retry toast.
					if (!list_dingdan.equals("")&& list_dingdan!=null) {
						Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "订单发送成功!", Toast.LENGTH_SHORT).show();
						intent.putExtra("list", list_dingdan);
						//跳转到新页面
						Aplication.Ding_danhao.put("list", list_dingdan);
						intent.putExtra("yueyu", "11");
						intent.setClass(Yueyu_daijia_yiduiyi_Activity.this,	Xinmydingdanactivty.class);
						startActivity(intent);
						finish();
					}else {
						Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "网络不佳,请重新尝试!!", Toast.LENGTH_SHORT).show();
					}
					
				}else {
					Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	/**
	 * 判断当前是否有订单
	 */
	private void panduan() {
		// Before an order is sent, the server is asked whether this phone number still has an
		// unfinished order. Only a reply other than "yes" leads to dingdan_fuwu(). No network, a null
		// reply or an exception shows the network toast.
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				try {
					String tel = texView.getText().toString();
					if (PracticalTools
							.CheckNetwork(Yueyu_daijia_yiduiyi_Activity.this)) {
						fanhui_jieguo = Webservice
								.puanduan_dangqian(tel);
						if (fanhui_jieguo != null) {
							return true;
						} else {
							return false;
						}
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
					// Only the exact text "yes" blocks the order; any other reply, including an
					// empty one, goes on to dingdan_fuwu.
					if (fanhui_jieguo.equals("yes")
							|| fanhui_jieguo == "yes") {
						Toast.makeText(
								Yueyu_daijia_yiduiyi_Activity.this,
								"你当前有订单尚未完成,请完成后在进行预约!", Toast.LENGTH_SHORT).show();
					} else {
						dingdan_fuwu();
					}
				}else {
					Toast.makeText(Yueyu_daijia_yiduiyi_Activity.this, "请检查网络!", Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
	@Override
	protected void onResume() {
		// The coupon query runs on each resume while a username is stored, so returning from the
		// login or coupon screen refreshes the hint.
		String tel = Aplication.dianhua.get("username");
		if (tel == null || tel.equals("")) {
		} else {
			//获取优惠码
			Youhuiku();
		}
		super.onResume();
	}
	
}
