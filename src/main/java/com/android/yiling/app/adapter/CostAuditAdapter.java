/*
 * Lists cost requests awaiting audit, reusing the leave_audit_item row layout: seller name, the
 * amount in the type slot, the reason, and the time followed by a cost category label. setData
 * swaps the list without redrawing; a null list yields zero rows and getItem returns null.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.CostVO;

import java.util.List;

/**
 * 
 * @Description:费用审核的适配器
 */
public class CostAuditAdapter extends BaseAdapter {

	private List<CostVO> mData;
	private LayoutInflater mInflater;
	public CostAuditAdapter(Context context, List<CostVO> data) {
		this.mData = data;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setData(List<CostVO> data) {
		this.mData = data;
	}
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getView, this guards a null list and returns null for it.
		return mData != null ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Tag  tag = null;
		if(convertView == null) {
			tag = new Tag();
			convertView = mInflater.inflate(R.layout.leave_audit_item, null);
			tag.name = (TextView) convertView.findViewById(R.id.name);
			tag.type = (TextView) convertView.findViewById(R.id.type);
			tag.reason = (TextView) convertView.findViewById(R.id.reason);
			tag.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}
		CostVO vo = mData.get(position);
		tag.name.setText(vo.getSeller_name());
		// The amount goes into the view with id type, since the leave audit layout is reused.
		tag.type.setText(vo.getMoney());
		tag.reason.setText(vo.getReason());
		// cost_type 0 labels the row as customer-relations cost and any other value as other
		// temporary cost; time "09:00" with type 1 gives "09:00     其他临时性费用".
		tag.time.setText(vo.getTime() + "     " + (vo.getCost_type() == 0 ? "客情费用" : "其他临时性费用"));
		return convertView;
	}
	
	private class Tag {
		TextView name,type,reason,time;
	}

}
