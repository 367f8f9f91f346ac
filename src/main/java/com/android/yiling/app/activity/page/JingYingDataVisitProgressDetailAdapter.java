/*
 * Adapts the visit progress detail list for the detail screen: each VisitProgressDetailVO is a
 * group showing its area name, and its getDetali entries are children under a column header row.
 * Child position 0 is that header, built from the group layout with the name hidden and the title
 * bar shown; positions 1 to n show entry n-1 in five columns. Tapping the third or fifth column
 * opens VisitWebViewActivity with the screen's dates, the seller name, a report name and a title.
 * The context must be a JingYingDataVisitProgressDetailActivity, because the click handlers cast
 * it to read the dates.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.VisitProgressDetailVO;

import java.util.List;

@SuppressWarnings("unused")
public class JingYingDataVisitProgressDetailAdapter extends BaseExpandableListAdapter
{

	private List<VisitProgressDetailVO> datas;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Last expanded group position, stored by setData(data, groupId); it stays -1 until the first
	 * expansion.
	 */
	private int groupId = -1;

	public JingYingDataVisitProgressDetailAdapter(Context context, List<VisitProgressDetailVO> data)
	{
		super();
		this.context = context;
		this.datas = data;
		this.inflater = LayoutInflater.from(context);
	}

	public List<VisitProgressDetailVO> getData()
	{
		return datas;
	}

	public void setData(List<VisitProgressDetailVO> data)
	{
		this.datas = data;
	}

	public void setData(List<VisitProgressDetailVO> data, int groupId)
	{
		this.datas = data;
		this.groupId = groupId;
	}

	@Override
	public int getGroupCount()
	{
		return datas == null ? 0 : datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// A null detail list gives no children, not even the header.
		if (datas.get(groupPosition).getDetali() == null)
		{
			return 0;
		}

		// one extra child for the column header row
		if (datas.get(groupPosition).getDetali().size() > 0)
		{
			// Example: three entries give four children, with the header at 0 and entries 0 to 2
			// at positions 1 to 3.
			return datas.get(groupPosition).getDetali().size() + 1;
		}
		else
		{
			return 0;
		}

	}

	@Override
	public Object getGroup(int groupPosition)
	{

		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Shifts by -1, matching getChildView, because child 0 is the header row, which has no
		// detail entry.
		return childPosition == 0 ? null : datas.get(groupPosition).getDetali().get(childPosition - 1);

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
		// A new view is inflated on every call and convertView is ignored.
		View rl = inflater.inflate(R.layout.item_yiling_visit_progress_parent, null, false);
		TextView tv_group_name = (TextView) rl.findViewById(R.id.tv_name);
		tv_group_name.setText(datas.get(groupPosition).getAreaName());
		LinearLayout ll = (LinearLayout) rl.findViewById(R.id.ll_tittle);
		return rl;

	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent)
	{
		// Covers the same cases as getChildrenCount: with a null or empty detail list no row is
		// built and convertView is returned as given.
		if (datas.get(groupPosition).getDetali() == null)
		{
			return convertView;
		}
		if (datas.get(groupPosition).getDetali().size() > 0)
		{
			if (childPosition == 0)
			{
				// Header and group rows share one layout; here rl_name is hidden and ll_tittle is
				// shown, so the row displays only the column titles.
				View rl = inflater.inflate(R.layout.item_yiling_visit_progress_parent, null, false);
				RelativeLayout rl_name = (RelativeLayout) rl.findViewById(R.id.rl_name);
				rl_name.setVisibility(View.GONE);
				LinearLayout ll = (LinearLayout) rl.findViewById(R.id.ll_tittle);
				ll.setVisibility(View.VISIBLE);
				convertView = rl;
			}
			else
			{
				ChildHolder childHolder = new ChildHolder();
				// Data rows are inflated new on every call, so a recycled header view is never
				// reused as a data row.
				convertView = inflater.inflate(R.layout.item_yiling_l1_c4, null, false);
				childHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				childHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				childHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				childHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
				childHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
				convertView.setTag(childHolder);

				// childPosition - 1 skips the header, so child 1 shows entry 0.
				childHolder.tv1.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getSellerName());
				childHolder.tv2.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getSuodingJiashu());
				childHolder.tv3.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getBaifangJiashu());
				childHolder.tv4.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getBaifanglv() + "%");
				childHolder.tv5.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getWBaifangJiashu());

				// The listeners capture groupPosition and childPosition and read datas at tap
				// time, so they use whichever list the adapter holds then.
				childHolder.tv3.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(context, VisitWebViewActivity.class);

						// getTime(0) and getTime(1) return the start and end dates that the detail
						// screen received.
						intent.putExtra("startTime", ((JingYingDataVisitProgressDetailActivity) context)
								.getTime(0));
						intent.putExtra("endTime", ((JingYingDataVisitProgressDetailActivity) context)
								.getTime(1));
						intent.putExtra("sellerName", datas.get(groupPosition).getDetali().get(childPosition - 1)
								.getSellerName());
						// The report name travels in the url extra; tv5 sends a different report
						// and title for the other column.
						intent.putExtra("url", "BaifangjinduDaibiao_JIaShu.cpt");
						intent.putExtra("title", "已拜访明细");
						context.startActivity(intent);
					}
				});
				childHolder.tv5.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(context, VisitWebViewActivity.class);
						intent.putExtra("title", "未拜访明细");
						intent.putExtra("startTime", ((JingYingDataVisitProgressDetailActivity) context)
								.getTime(0));
						intent.putExtra("endTime", ((JingYingDataVisitProgressDetailActivity) context)
								.getTime(1));
						intent.putExtra("sellerName", datas.get(groupPosition).getDetali().get(childPosition - 1)
								.getSellerName());
						intent.putExtra("url", "BaifangjinduDaibiao_WJIaShu.cpt");
						context.startActivity(intent);
					}
				});

			}
		}

		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{

		return true;
	}

	/**
	 * Holds the five column views of a data row so they are looked up once per inflation.
	 */
	class ChildHolder
	{
		TextView tv1, tv2, tv3, tv4, tv5;
	}
}
