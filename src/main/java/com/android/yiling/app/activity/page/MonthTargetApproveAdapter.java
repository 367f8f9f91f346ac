/*
 * Binds a list of monthly target records to list rows, showing each record's year-month, seller
 * name and total amount, plus a check box per row in selectable mode. In selectable mode each box
 * writes its state straight into the record's choice flag, so the records themselves hold the
 * selection. getChoiceResult later gathers every record whose flag is set. In preview mode the box
 * is hidden and no listener is attached.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.MonthPlanTargetVO;

import java.util.ArrayList;
import java.util.List;

public class MonthTargetApproveAdapter extends BaseAdapter
{	
	private Context context;
	private List<MonthPlanTargetVO> ls_mt;
	
	/** 0 表示可勾选，1 表示预览（隐藏勾选框） */
	private int isPreview = 0;
	
	/**
	 * Leaves context and list null; getCount then reports 0 rows, but getView and getChoiceResult
	 * would need both fields set first.
	 */
	public MonthTargetApproveAdapter(){}
	
	public MonthTargetApproveAdapter(Context context, List<MonthPlanTargetVO> ls_mt)
	{
		super();
		this.context = context;
		this.ls_mt = ls_mt;
	}
	
	public MonthTargetApproveAdapter(Context context, List<MonthPlanTargetVO> ls_mt, int num)
	{
		super();
		this.context = context;
		this.ls_mt = ls_mt;
		this.isPreview = num;
	}

	@Override
	public int getCount()
	{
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
		convertView = LayoutInflater.from(context).inflate(R.layout.item_yiling_month_target_list, null);
		
		TextView tv_year_month = (TextView) convertView.findViewById(R.id.tv_year_month);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_ydzb = (TextView) convertView.findViewById(R.id.tv_ydzb);
		
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
		
		// Only 0 and 1 have branches here; any other mode value leaves the box visible but neither
		// set from the record nor listened to.
		if(this.isPreview == 1){
			checkBox.setVisibility(View.GONE);
		}
		if(this.isPreview == 0){
			// The stored flag is applied before the listener is attached, so this initial
			// setChecked does not echo back into the record.
			checkBox.setChecked(ls_mt.get(position).getChoice());
			this.CheckOne(position, checkBox);
		}
		
		tv_year_month.setText(ls_mt.get(position).getYearMonth());
		tv_name.setText(ls_mt.get(position).getSellerName());
		tv_ydzb.setText("分解金额：" + ls_mt.get(position).getZhibiaoZong());
		return convertView;
	}
	
	public void CheckOne(final int position, CheckBox checkBox){
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
            	ls_mt.get(position).setChoice(isChecked);
            }
        });
	}
	
	/**
	 * Returns a new list in the original order that holds the same record objects, or an empty
	 * list when nothing is ticked; the list field must not be null here.
	 */
	public List<MonthPlanTargetVO> getChoiceResult(){
		List<MonthPlanTargetVO> ls_result = new ArrayList<>();
		for(MonthPlanTargetVO m : this.ls_mt){
			if(m.getChoice()){
				ls_result.add(m);
			}
		}
		return ls_result;
	}
}
