/*
 * Adapts the visit progress list for the ExpandableListView: each VisitProgressVO is a group and
 * each entry of its getDetali list is a child. Both levels render one line of text built from the
 * area name, three counts and a percentage rate. Group rows are new TextViews on every call, while
 * child rows reuse convertView through ChildHolder.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.VisitProgressVO;

import java.util.List;

@SuppressWarnings("unused")
public class JingYingDataVisitProgressChartAdapter extends BaseExpandableListAdapter
{

	private List<VisitProgressVO> datas;
	private LayoutInflater inflater;
	private Context context;

	public JingYingDataVisitProgressChartAdapter(Context context, List<VisitProgressVO> data)
	{
		super();
		this.context = context;
		this.datas = data;
		this.inflater = LayoutInflater.from(context);
	}

	public List<VisitProgressVO> getData()
	{
		return datas;
	}

	public void setData(List<VisitProgressVO> data)
	{
		this.datas = data;
	}

	@Override
	public int getGroupCount()
	{
		// A null list yields zero groups, so the view stays empty until data is set.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{

		// Each group's getDetali must be non-null, because its size is taken without a check.
		return datas.get(groupPosition).getDetali().size();

	}

	@Override
	public Object getGroup(int groupPosition)
	{

		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return datas.get(groupPosition).getDetali().get(childPosition);

	}

	@Override
	public long getGroupId(int groupPosition)
	{

		// Ids are just positions, which is why hasStableIds reports false.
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
		// convertView is ignored and a new TextView is made each time. For area A with counts 10,
		// 6, 4 and rate 60, the text reads A[10][6][4][60%].
		TextView parentView = new TextView(context);
		parentView.setText(datas.get(groupPosition).getAreaName() + "[" + datas.get(groupPosition).getSuodingJiashu()
				+ "][" + datas.get(groupPosition).getBaifangJiashu() + "][" + datas.get(groupPosition).getWBaifangJiashu()
				+ "][" + datas.get(groupPosition).getBaifanglv() + "%]");

		// setHeight takes pixels, so the row is 80 px high regardless of screen density.
		parentView.setHeight(80);
		parentView.setGravity(Gravity.CENTER);
		return parentView;

	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
	{
		ChildHolder childHolder;
		// Inflated rows keep their ChildHolder in the tag, so a recycled view only needs its text
		// reset.
		if (convertView == null)
		{
			childHolder = new ChildHolder();
			convertView = inflater.inflate(R.layout.item_yiling_progress_chart_child, null, false);
			childHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(childHolder);
		}
		else
		{
			childHolder = (ChildHolder) convertView.getTag();
		}
		childHolder.tv_name.setText(datas.get(groupPosition).getDetali().get(childPosition).getAreaName() + "["
				+ datas.get(groupPosition).getDetali().get(childPosition).getSuodingJiashu() + "]["
				+ datas.get(groupPosition).getDetali().get(childPosition).getBaifangJiashu() + "]["
				+ datas.get(groupPosition).getDetali().get(childPosition).getWBaifangJiashu() + "]["
				+ datas.get(groupPosition).getDetali().get(childPosition).getBaifanglv() + "%]");
		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{

		// Children must be selectable for the activity's onChildClick to receive taps.
		return true;
	}

	class ChildHolder
	{
		TextView tv_name;

	}

}
