/*
 * Shows a list of JingYingDataVO rows as six-column row views, reusing recycled views through a
 * tag-held viewHolder. The fistName chosen at construction picks which field fills the first
 * column: 0 area, 1 province, 2 quban, 3 seller name. The other five columns always show the box
 * totals, the net sales and two rates, with a percent sign appended to the rates.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.JingYingDataVO;

import java.util.List;

public class JingYingVisitProgressChartlAdapter extends BaseAdapter {

	private Context context;
	private List<JingYingDataVO> ls_mt;
	/**
	 * Selects the source of the first column in getView; a value other than 0–3 leaves the first
	 * column's text untouched.
	 */
	private int fistName = 0;//首列显示的字段

	public JingYingVisitProgressChartlAdapter() {
		super();
	}

	public JingYingVisitProgressChartlAdapter(Context context,List<JingYingDataVO> ls_mt,int fistName) {
		super();
		this.context = context;
		this.ls_mt = ls_mt;
		this.fistName = fistName;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list shows nothing; getItem reads the list
		// directly and has no such guard.
		return ls_mt == null ? 0 : ls_mt.size();
	}

	@Override
	public Object getItem(int arg0) {
		return ls_mt.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The row id is simply the position.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder = null;
		// Inflates and looks up the six TextViews only for a fresh row, then stores the holder in
		// the view's tag so that later recycles skip findViewById.
		if(convertView == null){
			holder = new viewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_yiling_l1_c6, null);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			holder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			holder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
			convertView.setTag(holder);
		}else{
			// Every inflated row got its holder as a tag above, so a recycled view can be cast
			// back directly.
			holder = (viewHolder) convertView.getTag();
		}
		
		switch (fistName) {
			case 0:
				holder.tv1.setText(ls_mt.get(position).getAreaName());//销售区域
				break;
			case 1:
				holder.tv1.setText(ls_mt.get(position).getProvinceName());//省份
				break;
			case 2:
				holder.tv1.setText(ls_mt.get(position).getQuban());//曲办
				break;
			case 3:
				holder.tv1.setText(ls_mt.get(position).getSellerName());//姓名
				break;
		}
		
		holder.tv2.setText(ls_mt.get(position).getBoxNumberAll());
		holder.tv3.setText(ls_mt.get(position).getDecomposedBoxNumber());
		holder.tv4.setText(ls_mt.get(position).getNetSales());
		// Both rates are shown as text with "%" added, so a value of "85" is displayed as "85%".
		holder.tv5.setText(ls_mt.get(position).getDachengLV()+"%");
		holder.tv6.setText(ls_mt.get(position).getBaifanglv()+"%");
		return convertView;
	}

	/**
	 * Holds the six TextViews of one row.
	 */
	class viewHolder {
		TextView tv1, tv2, tv3, tv4,tv5,tv6;
	}
}
