/*
 * Feeds AreaFileVO groups and their child items to an expandable list view. Group rows show the
 * area name, and child rows show the child's name with a highlight taken from its remark. datas is
 * held by reference, and setData swaps it without notifying, so the caller must call
 * notifyDataSetChanged afterwards. Both kinds of row reuse views through holder objects kept in
 * the view tag.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.AreaFileVO;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyExpandAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<AreaFileVO> datas;
	private LayoutInflater inflater;

	public MyExpandAdapter(Context context, ArrayList<AreaFileVO> area) {
		this.context = context;
		this.datas = area;
		this.inflater = LayoutInflater.from(context);

	}

	public List<AreaFileVO> getData() {
		return datas;
	}

	public void setData(ArrayList<AreaFileVO> area) {
		this.datas = area;
	}

	@Override
	public int getGroupCount() {
		if (datas == null) {
			return 0;
		}
		return datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group's getChild() must be non-null, because the count is read straight from its
		// size.
		return datas.get(groupPosition).getChild().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return datas.get(groupPosition).getChild().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at zero in every group, so they are unique only within one group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.exch_list, null, false);
			holder.tv_name1 = (TextView) convertView
					.findViewById(R.id.ex_name1);
			holder.tv_name2 = (TextView) convertView.findViewById(R.id.ex_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The first group writes to ex_name1 and every other group writes to ex_name. The unused
		// view is hidden on every bind because a recycled row may have been used at the other kind
		// of position.
		if (groupPosition == 0) {
			holder.tv_name1.setVisibility(View.VISIBLE);
			holder.tv_name1.setText(datas.get(groupPosition).getAreaName());
			holder.tv_name2.setVisibility(View.GONE);
		} else {
			holder.tv_name2.setVisibility(View.VISIBLE);
			holder.tv_name2.setText(datas.get(groupPosition).getAreaName());
			holder.tv_name1.setVisibility(View.GONE);
		}

		// Text color follows expansion: search_exlist while expanded and search_exlist_click while
		// collapsed. Both views get the color so that a recycled row never keeps its old one.
		if (isExpanded) {
			holder.tv_name1.setTextColor(context.getResources().getColor(
					R.color.search_exlist));
			holder.tv_name2.setTextColor(context.getResources().getColor(
					R.color.search_exlist));
		} else {
			holder.tv_name1.setTextColor(context.getResources().getColor(
					R.color.search_exlist_click));
			holder.tv_name2.setTextColor(context.getResources().getColor(
					R.color.search_exlist_click));
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = inflater.inflate(R.layout.exch_list_item, null, false);
			holder.tv_name = (TextView) convertView.findViewById(R.id.ex_name);
			convertView.setTag(holder);
		} else {
			holder = (ChildHolder) convertView.getTag();
		}
		holder.tv_name.setText(datas.get(groupPosition).getChild()
				.get(childPosition).getName());
		String remark=datas.get(groupPosition).getChild().get(childPosition).getRemark();
		// Only a remark exactly equal to "1" paints the selected_item background. A blank or any
		// other remark resets the row to transparent, which also clears a highlight left on a
		// recycled row.
		if(StringUtil.isBlank(remark)){
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}else if(remark.equals("1")){
			
			convertView.setBackgroundColor(context.getResources().getColor(R.color.selected_item));
		}else{
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}

		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public class Holder {
		public TextView tv_name1;
		public TextView tv_name2;
	}

	class ChildHolder {
		TextView tv_name;
	}

	float sp2px(Context context, float spValue) {
		// Converts sp to pixels using the display's font scale. For example, 14 sp at
		// scaledDensity 2.0 gives 28.5, and the added 0.5 rounds to the nearest pixel once a
		// caller truncates the result to int.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return spValue * scale + 0.5f;

	}

}
