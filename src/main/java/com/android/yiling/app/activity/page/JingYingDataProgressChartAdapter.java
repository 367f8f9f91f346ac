package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.VisitProgressVO;

import java.util.List;

/**
 * 指标进度: an expandable adapter with one row per region showing its target attainment and visit
 * rate; its children are the provinces of getDetali(), one to one, so onChildClick can index them.
 */
public class JingYingDataProgressChartAdapter extends BaseExpandableListAdapter
{

	private List<VisitProgressVO> datas;
	private LayoutInflater inflater;
	private Context context;

	public JingYingDataProgressChartAdapter(Context context, List<VisitProgressVO> data)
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
		return datas == null ? 0 : datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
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
		GroupHolder groupHolder;
		if (convertView == null)
		{
			groupHolder = new GroupHolder();
			convertView = inflater.inflate(R.layout.item_yiling_progress_chart_parent, null, false);
			groupHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(groupHolder);
		}
		else
		{
			groupHolder = (GroupHolder) convertView.getTag();
		}
		// Header format: name[dachenglv%][baifanglv%]; the values are shown as received, since the
		// service turns missing ones into "-".
		groupHolder.tv_name.setText(datas.get(groupPosition).getAreaName() + "["
				+ datas.get(groupPosition).getDachengLV() + "%]["
				+ datas.get(groupPosition).getBaifanglv() + "%]");
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
	{
		ChildHolder childHolder;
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
		// Child rows use the same bracketed layout as the group row.
		childHolder.tv_name.setText(datas.get(groupPosition).getDetali().get(childPosition).getAreaName() + "["
				+ datas.get(groupPosition).getDetali().get(childPosition).getDachengLV() + "%]["
				+ datas.get(groupPosition).getDetali().get(childPosition).getBaifanglv() + "%]");
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	class GroupHolder
	{
		TextView tv_name;
	}

	class ChildHolder
	{
		TextView tv_name;
	}

}
