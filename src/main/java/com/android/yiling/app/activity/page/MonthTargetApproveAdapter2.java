/*
 * Binds monthly target records to read-only list rows that show each record's seller name and its
 * total amount after a fixed label. Unlike the selectable adapter, rows have no check box and no
 * year-month, and nothing here changes the records.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.MonthPlanTargetVO;

import java.util.List;

public class MonthTargetApproveAdapter2 extends BaseAdapter
{	
	private Context context;
	private List<MonthPlanTargetVO> ls_mt;
	
	private int isPreview = 0;
	
	public MonthTargetApproveAdapter2(){}
	
	public MonthTargetApproveAdapter2(Context context, List<MonthPlanTargetVO> ls_mt)
	{
		super();
		this.context = context;
		this.ls_mt = ls_mt;
	}
	
	public MonthTargetApproveAdapter2(Context context, List<MonthPlanTargetVO> ls_mt, int num)
	{
		super();
		this.context = context;
		this.ls_mt = ls_mt;
		this.isPreview = num;
	}

	@Override
	public int getCount()
	{
		// A null list yields zero rows, but getItem and getView index the list directly, so they
		// rely on it being set.
		return this.ls_mt == null ? 0 : ls_mt.size();
	}

	@Override
	public Object getItem(int position)
	{
		return this.ls_mt.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated for every position; the supplied convertView is replaced rather
		// than reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.item_yiling_month_target_list2, null);
		
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_ydzb = (TextView) convertView.findViewById(R.id.tv_ydzb);
		
		tv_name.setText(ls_mt.get(position).getSellerName());
		tv_ydzb.setText("分解金额：" + ls_mt.get(position).getZhibiaoZong());
		return convertView;
	}
}
