/*
 * Lists month target rows with a checkbox each and tracks which rows are picked. Each checkbox
 * change is written straight into its MonthTargetVO's choice flag, so the selection lives in the
 * data list rather than in the views. getChoiceResult later collects the flagged items in list
 * order.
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
import com.android.yiling.app.activity.page.bean.MonthTargetVO;

import java.util.ArrayList;
import java.util.List;

public class PharmacyPlanListAdapter extends BaseAdapter {
	private Context context;
	private List<MonthTargetVO> ls_mt;

	/**
	 * Leaves ls_mt null, for which getCount reports zero rows.
	 */
	public PharmacyPlanListAdapter() {}
	
	public PharmacyPlanListAdapter(Context context, List<MonthTargetVO> ls_mt) {
		this.context = context;
		this.ls_mt = ls_mt;
	}

	@Override
	public int getCount() {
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row view is inflated on every call, so each checkbox gets its own listener bound
		// to this position; the stored state is restored before the listener is attached, so
		// restoring it does not write back.
		View view = LayoutInflater.from(context).inflate(R.layout.item_yiling_month_target_list, null);
		TextView tv_year_month = (TextView) view.findViewById(R.id.tv_year_month);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_ydzb = (TextView) view.findViewById(R.id.tv_ydzb);
		TextView tv_zbfj = (TextView) view.findViewById(R.id.tv_zbfj);
		CheckBox check_box = (CheckBox) view.findViewById(R.id.check_box);
		//设置checkbox选中状态
		check_box.setChecked(ls_mt.get(position).isChoice()); 
		//实现checkbox监听
		CheckOne(position, check_box);
		tv_year_month.setText(ls_mt.get(position).getYearMonth());
		tv_name.setText(ls_mt.get(position).getName());
		tv_ydzb.setText(ls_mt.get(position).getMonthTarget());
		tv_zbfj.setText(ls_mt.get(position).getDistributionTarget());
		return view;
	}
	//勾选时记录选中状态
		public void CheckOne(final int index, CheckBox check_box){
			check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Writes the new state onto the item at the captured index, and getView
					// restores it on the next redraw.
					ls_mt.get(index).setChoice(isChecked);
				}
			});
		}
		//选中结果
		public List<MonthTargetVO> getChoiceResult(){
			// Returns a new list of the flagged items in their original order; it is empty when
			// none are chosen.
			List<MonthTargetVO> list = new ArrayList<MonthTargetVO>();
			for (MonthTargetVO vo : ls_mt) {
				if(vo.isChoice()){
					list.add(vo);
				}
			}
			return list;
		}
	
}
