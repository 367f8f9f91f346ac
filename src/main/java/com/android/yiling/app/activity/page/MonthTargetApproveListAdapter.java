/*
 * Binds a list of month verification records to rows with three text columns: pharmacy ID,
 * pharmacy name and total money. Rows alternate between two background colours. Row views are
 * recycled through a holder stored in each view's tag, so child lookups happen once per inflated
 * row.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.MonthVerificationVO;

import java.util.List;

public class MonthTargetApproveListAdapter extends BaseAdapter {
	private Context context;

	private List<MonthVerificationVO> ls_mt;

	public MonthTargetApproveListAdapter() {

	}

	public MonthTargetApproveListAdapter(Context context,
			List<MonthVerificationVO> ls_mt) {
		this.context = context;
		this.ls_mt = ls_mt;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so an adapter built with the no-argument constructor
		// shows nothing instead of failing.
		return ls_mt == null ? 0 : ls_mt.size();
	}

	@Override
	public Object getItem(int position) {
		return ls_mt.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row ID is just the position; callers look items up by index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		// The first use of a row inflates the layout and caches its child views in a holder; later
		// calls reuse those references from the tag.
		if (convertView == null) {
			holder = new viewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_yiling_l1_c3, null);
			holder.ll_item = (LinearLayout) convertView
					.findViewById(R.id.ll_item);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		// Odd positions get item_bg and even positions get white. For example, position 3 gives 3
		// % 2 = 1, so that row is shaded. Both branches set a colour because a recycled row keeps
		// its previous background.
		if(position % 2 ==1){
			holder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.item_bg));
		}else{
			holder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		holder.tv1.setText(ls_mt.get(position).getPharmacyID());
		holder.tv2.setText(ls_mt.get(position).getPharmacyName());
		holder.tv3.setText(ls_mt.get(position).getMoneyAll());
		return convertView;
	}

	class viewHolder {
		TextView tv1,tv2,tv3;
		LinearLayout ll_item;
	}

}
