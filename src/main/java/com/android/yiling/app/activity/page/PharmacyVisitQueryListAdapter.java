/*
 * Turns a list of visits into rows showing the target name, the check-in time passed through
 * DateUtil.formatAdd, and a label chosen by visit type. The adapter keeps the caller's list by
 * reference: changeList swaps in a new list and redraws.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.util.DateUtil;

import java.util.List;

public class PharmacyVisitQueryListAdapter extends BaseAdapter {
	private List<PharmacyVisitVO> ls_mt;
	private Context context;

	public PharmacyVisitQueryListAdapter() {
	}

	public PharmacyVisitQueryListAdapter(Context context,
			List<PharmacyVisitVO> ls_mt) {
		this.context = context;
		this.ls_mt = ls_mt;
	}

	/**
	 * Stores the reference without copying, so later changes the caller makes to the list show on
	 * the next redraw.
	 */
	public void changeList(List<PharmacyVisitVO> list) {
		this.ls_mt = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, though getItem and getView need a non-null list.
		return ls_mt == null ? 0 : ls_mt.size();
	}

	@Override
	public Object getItem(int position) {
		return ls_mt.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		TextView tv_name, tv_date, tv_status;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Rows are inflated only when no recycled view is offered. The ViewHolder kept in the tag
		// saves repeated findViewById calls.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_yiling_l3_c1_right, null);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv1);
			vh.tv_date = (TextView) convertView.findViewById(R.id.tv2);
			vh.tv_status = (TextView) convertView.findViewById(R.id.tv3);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Types 1 and 2 have their own labels. Any other value, including 3 or an empty string,
		// gets the out-of-plan label, and a null type throws.
		if (ls_mt.get(position).getVisitType().equals("1")) {
			vh.tv_status.setText("药店拜访");
		} else if (ls_mt.get(position).getVisitType().equals("2")) {
			vh.tv_status.setText("补充拜访");
		} else {
			vh.tv_status.setText("计划外拜访");
		}
		// The check-in time is trimmed before formatting, so every item needs a non-null in-time.
		vh.tv_date.setText(DateUtil.formatAdd(ls_mt.get(position).getInTime().trim()));
		vh.tv_name.setText(ls_mt.get(position).getTargetName());
		return convertView;
	}
}
