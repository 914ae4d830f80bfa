/*
 * Adapts a list of Telinfo into recharge_item rows, putting each entry's getGname and getGtel into
 * two text views. The list is held by reference, so changes to it show after notifyDataSetChanged,
 * and the row id is just the position.
 */
package cn.seltavel.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.new_daijia.R;
import com.fenrenex.entity.Telinfo;

import java.util.List;

/**
 * 服务电话列表: 每行一个公司的名称和电话
 */
public class RechargeAdapter extends BaseAdapter {
	private Context context;
	private List<Telinfo> list;

	public RechargeAdapter(Context context, List<Telinfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating with the parent but without attaching keeps the row's layout params
			// meaningful inside the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.recharge_item, parent, false);
		}
		Telinfo info = list.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.recharge_name);
		TextView tel = (TextView) convertView.findViewById(R.id.recharge_tel);
		name.setText(info.getGname());
		tel.setText(info.getGtel());
		return convertView;
	}
}
