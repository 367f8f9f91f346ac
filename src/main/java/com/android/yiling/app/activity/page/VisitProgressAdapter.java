/*
 * Backs an ExpandableListView from a list of VisitVO: the groups are the list's entries, and a
 * group's children are that entry's getDetail() list. Group and child rows inflate the same layout
 * and hide the half they do not use, keeping their one TextView in a ViewHolder tag. Ids are plain
 * positions and not stable, so rows are rebound by position after each data change.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.VisitDetailVO;
import com.android.yiling.app.model.VisitVO;

import java.util.List;

/**
 * 拜访看板: an expandable adapter with one row per area and its detail areas as children. A
 * group's children are whatever getDetail() holds, so they show once the caller has loaded them
 * and called notifyDataSetChanged.
 */
public class VisitProgressAdapter extends BaseExpandableListAdapter
{

	private List<VisitVO> datas;
	private LayoutInflater inflater;
	private Context context;

	public VisitProgressAdapter(Context context, List<VisitVO> data)
	{
		super();
		this.context = context;
		this.datas = data;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount()
	{
		// A null list shows no groups instead of failing.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// getDetail() must return a list, possibly empty, for every group, since it is sized here
		// without a check.
		return datas.get(groupPosition).getDetail().size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return datas.get(groupPosition).getDetail().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// Position-based ids; with hasStableIds false the list does not rely on them staying the
		// same across changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		// A new row has its visibility set up once and is tagged; a recycled row keeps those
		// settings and only gets new text.
		if (convertView == null)
		{
			holder = new ViewHolder();
			// The layout holds both a title and an item section; groups show only the title.
			convertView = inflater.inflate(R.layout.visit_item_title, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.title);
			((RelativeLayout) convertView.findViewById(R.id.rl_title)).setVisibility(View.VISIBLE);
			((RelativeLayout) convertView.findViewById(R.id.rl_item)).setVisibility(View.GONE);
			convertView.findViewById(R.id.item).setVisibility(View.GONE);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// The text below is name, rate with a percent sign, then count: area East, rate 85, count
		// 12 gives "East[85%][12]".
		VisitVO vo = datas.get(groupPosition);
		// Same text as VisitAdapter: area name, then [rate%], then [count].
		holder.text.setText(vo.getAreaName() + "[" + vo.getBaifanglv() + "%]" + "[" + vo.getBaifangcishu() + "]");
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			// Children show only the item section of the same layout.
			convertView = inflater.inflate(R.layout.visit_item_title, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.item);
			((RelativeLayout) convertView.findViewById(R.id.rl_item)).setVisibility(View.VISIBLE);
			((RelativeLayout) convertView.findViewById(R.id.rl_title)).setVisibility(View.GONE);
			convertView.findViewById(R.id.title).setVisibility(View.GONE);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// Children use the same format as groups, built from the VisitDetailVO fields.
		VisitDetailVO vo = datas.get(groupPosition).getDetail().get(childPosition);
		holder.text.setText(vo.getAreaName() + "[" + vo.getBaifanglv() + "%]" + "[" + vo.getBaifangcishu() + "]");
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Children report as selectable, so child clicks reach the list's click listener.
		return true;
	}

	class ViewHolder
	{
		TextView text;
	}

}
