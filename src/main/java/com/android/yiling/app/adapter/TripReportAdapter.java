/*
 * Binds TripReportVO records to rows showing time, travel type and location, from the
 * trip_report_item layout. getView inflates a row once, caches its three TextViews in a Tag and
 * rebinds recycled rows from that holder. setData only swaps the list reference and does not
 * notify observers, so the list shows new data only after a refresh.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.TripReportVO;

import java.util.List;

public class TripReportAdapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<TripReportVO> mData;
	
	public TripReportAdapter(Context context, List<TripReportVO> data) {
		mData = data;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setData(List<TripReportVO> data) {
		mData = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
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
		Tag tag;
		// On the first inflation the TextViews are cached in a Tag; recycled views read them back
		// from getTag.
		if (convertView == null) {
			tag = new Tag();
			convertView = mInflater.inflate(R.layout.trip_report_item, null);
			tag.time = (TextView) convertView.findViewById(R.id.tv_time);
			tag.address = (TextView) convertView.findViewById(R.id.tv_address);
			tag.type = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}
		
		// Every field is overwritten on each bind, so recycled rows show only the current record.
		TripReportVO vo = mData.get(position);
		tag.time.setText(vo.getTime());
		tag.type.setText(vo.getTravel_type());
		tag.address.setText(vo.getLocation());
		
		return convertView;
	}
	
	/**
	 * Holder for one row's views, stored on the row with setTag.
	 */
	private class Tag {
		TextView time;
		TextView address;
		TextView type;
	}

}
