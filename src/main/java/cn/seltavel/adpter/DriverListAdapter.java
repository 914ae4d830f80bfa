/*
 * Builds one list row per order, pairing each Manypeopleinfo with the Timeinfo at the same
 * position. getView fills in the row's name, status, order number and countdown, then shows or
 * hides the choose, cancel, call and settle controls from the status string and the ischoice code.
 * Each control starts its own activity with FLAG_ACTIVITY_NEW_TASK, so the launch works from
 * whatever Context the adapter was given. When a waiting order's countdown reaches zero, the
 * shared Aplication.pdf flag decides whether SijiweijiedanActivty is started.
 */
package cn.seltavel.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.new_daijia.PopupWindowActivty;
import com.example.new_daijia.PopxuanzesijiActivty;
import com.example.new_daijia.R;
import com.example.new_daijia.SijiweijiedanActivty;
import com.example.new_daijia.Xin_daijiajiesuActivty;
import com.fenrenex.entity.Manypeopleinfo;
import com.fenrenex.entity.Timeinfo;
import com.fenrenex.webutil.Aplication;

import java.util.List;

@SuppressLint({ "InflateParams", "ServiceCast" })
public class DriverListAdapter extends BaseAdapter {
	private Context context;
	// Sets the row count; listTime is read at the same index, so it must be at least this long.
	private List<Manypeopleinfo> result;
	private List<Timeinfo> listTime;
	String ds;
	int flag = 0;
	String yuanying;
	// Overwritten on every bind, so it holds the phone number of the row bound most recently.
	String tel;
	// Written by the cancel listener just before it launches the cancel screen.
	String dingdan;

	public DriverListAdapter(Context con, List<Manypeopleinfo> figures,
			List<Timeinfo> figureTime) {
		this.context = con;
		this.result = figures;
		this.listTime = figureTime;

	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int position) {

		return result.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id, so ids are not stable across changes to the list.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder keeps only the name view; every other view is looked up again on each call.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.manpeoplezidingyi, null);
			holder.text = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final Manypeopleinfo info = result.get(position);

		TextView xingming = (TextView) convertView.findViewById(R.id.name);

		TextView zhuangtai = (TextView) convertView
				.findViewById(R.id.zhuangtaiid);

		TextView dingdanview = (TextView) convertView
				.findViewById(R.id.dingdanhaoid);
		dingdanview.setText("订单号" + info.getDbianhao());

		final ImageView sjxuanze = (ImageView) convertView
				.findViewById(R.id.xuanze);

		final Button quxiaodingdan = (Button) convertView
				.findViewById(R.id.quxiao);

		final ImageButton telbutton = (ImageButton) convertView
				.findViewById(R.id.telid);
		final TextView time = (TextView) convertView.findViewById(R.id.time);
		// A reused row starts from the layout's buttons: cancel and call shown, settle hidden.
		quxiaodingdan.setVisibility(View.VISIBLE);
		telbutton.setVisibility(View.VISIBLE);

		// 时间显示
		Timeinfo timeinfo = listTime.get(position);
		// A non-zero count shows as seconds, for example 25 becomes "25秒".
		if (timeinfo.getTime() != 0) {

			time.setVisibility(View.VISIBLE);

			time.setText(String.valueOf(timeinfo.getTime()) + "秒");
		} else if (timeinfo.getTime() == 0
				&& info.getS_stat().equals("待接单")) {
			System.out.println("秒到了30秒------22" + Aplication.pdf);
			time.setVisibility(View.GONE);

			// pdf is switched away from "sd" before the launch, so later binds skip it until pdf
			// is set back to "sd".
			if (Aplication.pdf.equals("sd")) {
				System.out.println("对话框222");
				Aplication.pdf = "sdsda";

				Intent intent = new Intent();

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

				intent.setClass(context, SijiweijiedanActivty.class);
				context.startActivity(intent);
			}

		}

		sjxuanze.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Marks the row as selected at once, before the chooser screen opens.
				sjxuanze.setBackgroundResource(R.drawable.radbutton2);

				Intent intent = new Intent();

				Bundle bundle = new Bundle();

				// 传电话和订单号
				bundle.putString("dianhua", info.getStel());
				bundle.putString("dingdanhao", info.getDbianhao());
				// The phone and order number go inside a Bundle under "data", while cancel and
				// settle pass the order number as a direct extra.
				intent.putExtra("data", bundle);

				intent.setClass(context, PopxuanzesijiActivty.class);

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

				context.startActivity(intent);
			}
		});

		quxiaodingdan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 判断是哪一条订单取消

				dingdan = info.getDbianhao();

				Intent intent = new Intent();

				intent.setClass(context, PopupWindowActivty.class);

				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

				intent.putExtra("dingdanhao", dingdan);
				context.startActivity(intent);

			}
		});

		telbutton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("ServiceCast")
			@Override
			public void onClick(View v) {

				// 点击拨打已经选择的司机电话
				if (info.getStel() == null) {
					// A null phone means no driver has accepted the order yet.
					Toast.makeText(context, "请等待司机接单后，才能联系他!",
							Toast.LENGTH_SHORT).show();

				} else {

					// ACTION_CALL dials without a confirmation step and needs the CALL_PHONE
					// permission.
					Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + info.getStel()));

					phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

					context.startActivity(phoneIntent);

				}

			}

		});

		// 司机姓名
		if (info.getSname() != null && !info.getSname().equals(null)) {

			xingming.setText(info.getSname());
		} else {

			xingming.setText("代驾司机");
		}

		// Once a driver has accepted or is under way, the countdown is hidden.
		if (info.getS_stat().equals("已接单")
				|| info.getS_stat().equals("师傅正赶来")
				|| info.getS_stat().equals("到达预约地点")
				|| info.getS_stat().equals("代驾出发")
				|| info.getS_stat().equals("已联系客户")
				|| info.getS_stat().equals("已代驾出发"))

		{

			time.setVisibility(View.GONE);
		}

		if (info.getS_stat().equals("代驾出发")
				|| info.getS_stat().equals("已代驾出发"))

		{
			// INVISIBLE keeps the button's space, so the row layout does not shift.
			quxiaodingdan.setVisibility(View.INVISIBLE);
		}

		Button daijiajiesu = (Button) convertView.findViewById(R.id.quzhifuid);
		// Reset on every bind so that a reused row only shows settle when the checks below ask for
		// it.
		daijiajiesu.setVisibility(View.GONE);

		daijiajiesu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clears the shared isdingdan flag before the settlement screen opens.
				Aplication.isdingdan = false;

				Intent intent = new Intent();
				intent.putExtra("bianhao", info.getDbianhao());
				intent.setClass(context, Xin_daijiajiesuActivty.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				context.startActivity(intent);

			}
		});

		// 司机代驾结束
		if (info.getS_stat().equals("代驾结束")
				&& info.getIschoice().equals("1"))

		{
			// A finished order whose driver was chosen (ischoice "1") keeps only the settle
			// button.
			time.setVisibility(View.GONE);
			quxiaodingdan.setVisibility(View.GONE);
			telbutton.setVisibility(View.GONE);
			daijiajiesu.setVisibility(View.VISIBLE);

		} else if (info.getS_stat().equals("代驾结束")
				&& info.getIschoice().equals("3"))

		{
			quxiaodingdan.setVisibility(View.INVISIBLE);
			telbutton.setVisibility(View.VISIBLE);
			daijiajiesu.setVisibility(View.GONE);
		}

		// CHOICE 为1即为选择了司机
		if (info.getIschoice().equals("1")) {
			sjxuanze.setVisibility(View.VISIBLE);
			sjxuanze.setBackgroundResource(R.drawable.radbutton2);

			xingming
					.setTextColor(context.getResources().getColor(R.color.lvse));

		} else if (info.getIschoice().equals("2"))

		{

			sjxuanze.setVisibility(View.VISIBLE);

			sjxuanze.setBackgroundResource(R.drawable.radbutton1);

			xingming
					.setTextColor(context.getResources().getColor(R.color.lvse));

		} else if (info.getIschoice().equals("3"))

		{

			sjxuanze.setVisibility(View.GONE);

			xingming
					.setTextColor(context.getResources().getColor(R.color.lvse));
		} else {
			sjxuanze.setVisibility(View.GONE);
		}

		zhuangtai.setText(info.getS_stat());
		tel = info.getStel();

		return convertView;
	}

	class ViewHolder {
		private TextView text;
	}
}
