/*
 * Shows a list of PaymentVO records, with each row filling four text views from one record through
 * a Tag holder stored on the row. setmData replaces the list without notifying, so the caller must
 * call notifyDataSetChanged afterwards.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.PaymentVO;

import java.util.List;

public class PaymentAdpter extends BaseAdapter {
	private List<PaymentVO> mData;
	private Context mContext;
	private LayoutInflater mInflater;
	public PaymentAdpter(Context mContext, List<PaymentVO> mData) {
		super();
		this.mData = mData;
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
	}
	
	public void setmData(List<PaymentVO> mData) {
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// A null list shows as empty, but getItem and getView assume the list is non-null.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) { 
		return mData.get(position);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view;
		Tag tag;
		// findViewById runs only when a row is first inflated, and reused rows get their views
		// back from the Tag.
		if(convertView == null){
			tag=new Tag();
			view = mInflater.inflate(R.layout.payment_list_item, null);
			tag.numDotes = (TextView) view.findViewById(R.id.sn);
			tag.arrivalDate = (TextView) view.findViewById(R.id.seller_name);
			tag.originCap = (TextView) view.findViewById(R.id.bcompany_name);
			tag.sellerName = (TextView) view.findViewById(R.id.fh_money);
			view.setTag(tag);
		}else{
			view = convertView;
			tag = (Tag) view.getTag();
		}
		
		// Every bind sets all four texts, so a recycled row keeps none of its previous record's
		// values.
		tag.numDotes.setText(mData.get(position).getNumDotes());
		tag.arrivalDate.setText(mData.get(position).getArrivalDate());
		tag.originCap.setText(mData.get(position).getSellerName());
		tag.sellerName.setText(mData.get(position).getOriginCap());
		return view;
	}


	private class Tag {
		TextView numDotes;
		TextView arrivalDate;
		TextView originCap;
		TextView sellerName;
	}
}
