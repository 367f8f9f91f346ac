/*
 * Binds month verification detail records to three-column rows showing item name, box number and
 * decomposed money. Row views are reused through a holder kept in each view's tag. Unlike
 * MonthTargetApproveListAdapter, it sets no row background even though it inflates the same row
 * layout.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.MonthVerificationDetailVO;

import java.util.List;

public class MonthTargetApproveListDetailAdapter extends BaseAdapter {
	private Context context;

	private List<MonthVerificationDetailVO> ls_mt;

	public MonthTargetApproveListDetailAdapter() {

	}

	public MonthTargetApproveListDetailAdapter(Context context,
			List<MonthVerificationDetailVO> ls_mt) {
		this.context = context;
		this.ls_mt = ls_mt;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the no-argument constructor gives an empty list.
		return ls_mt == null ? 0 : ls_mt.size();
	}

	@Override
	public Object getItem(int position) {
		return ls_mt.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position also serves as the row ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder holder;
		// Child views are inflated and cached only for a new row; a recycled view already carries
		// its holder.
		if (convertView == null) {
			holder = new viewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_yiling_l1_c3, null);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		// The three values are bound again on every call, because a recycled row still holds the
		// previous record's text.
		holder.tv1.setText(ls_mt.get(position).getItemname());
		holder.tv2.setText(ls_mt.get(position).getBoxNumber());
		holder.tv3.setText(ls_mt.get(position).getDecomposeMoney());
		return convertView;
	}

	class viewHolder {
		TextView tv1,tv2,tv3;
	}

	
}
