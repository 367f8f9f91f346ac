/*
 * Lists a customer's certificates, one row per entry with the certificate type joined to an expiry
 * label and the valid-until date beside it. setmData swaps the list reference without redrawing,
 * and a null list shows no rows.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.CompanyCustomerDetailVO;

import java.util.List;

/**用户客户详情适配器
 */
public class CompanyCustomerDetailAdapter extends BaseAdapter {
	
	private List<CompanyCustomerDetailVO> mData;
	private LayoutInflater mInflater;
	private Context mContext;
	
	public CompanyCustomerDetailAdapter(Context context, List<CompanyCustomerDetailVO> data) {
		this.mData = data;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public void setmData(List<CompanyCustomerDetailVO> data) {
		this.mData = data;
	}
	
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Tag  tag = null;
		// A new row inflates company_custory_list_item and caches both text views in a Tag; a
		// recycled row reads that Tag back.
		if(convertView == null) {
			tag = new Tag();
			convertView = mInflater.inflate(R.layout.company_custory_list_item, null);
			tag.item_name = (TextView) convertView.findViewById(R.id.item_name);
			tag.item_time = (TextView) convertView.findViewById(R.id.item_time);
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}
		// The type is joined directly to the expiry label, so type "License" gives "License到期时间:",
		// while the date goes in the second view.
		tag.item_name.setText(mData.get(position).getCertificate_Type() + "到期时间:");
		tag.item_time.setText(mData.get(position).getValid_Date());
		return convertView;
	}
	
	private class Tag {
		TextView item_name,item_time;
	}
}
