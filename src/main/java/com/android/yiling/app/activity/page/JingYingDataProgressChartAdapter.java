package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.VisitProgressChildVO;
import com.android.yiling.app.activity.page.bean.VisitProgressVO;

import java.util.List;

/**
 * 指标进度: the same expandable list as JingYingDataVisitProgressChartAdapter, with one row per
 * region showing its target attainment and visit rate; its children are the provinces of
 * getDetali(), one to one, so onChildClick can index them.
 */
public class JingYingDataProgressChartAdapter extends JingYingDataVisitProgressChartAdapter
{

	/**
	 * Used by row() for both group and child layouts.
	 */
	private LayoutInflater inflater;

	public JingYingDataProgressChartAdapter(Context context, List<VisitProgressVO> data)
	{
		super(context, data);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		// getData() is the list passed to the constructor and kept by the parent adapter.
		VisitProgressVO vo = getData().get(groupPosition);
		return row(convertView, R.layout.item_yiling_progress_chart_parent, vo.getAreaName(), vo.getDachengLV(),
				vo.getBaifanglv());
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
	{
		// Child positions are indexes into getDetali(), so the list must not be reordered between
		// building the view and a click.
		VisitProgressChildVO vo = getData().get(groupPosition).getDetali().get(childPosition);
		return row(convertView, R.layout.item_yiling_progress_chart_child, vo.getAreaName(), vo.getDachengLV(),
				vo.getBaifanglv());
	}

	/**
	 * Row format: name[dachenglv%][baifanglv%]; the values are shown as received, since the
	 * service turns missing ones into "-".
	 */
	private View row(View convertView, int layout, String name, String dachengLV, String baifanglv)
	{
		if (convertView == null)
		{
			// Inflated with no parent, so the root's layout parameters from the XML are not
			// applied.
			convertView = inflater.inflate(layout, null, false);
		}
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		// For example "华东", "85" and "60" give 华东[85%][60%], and a "-" value gives [-%].
		tv_name.setText(name + "[" + dachengLV + "%][" + baifanglv + "%]");
		return convertView;
	}
}
