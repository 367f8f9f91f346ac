/*
 * Binds a list of TargetVO records to rows that show hospital name, seller name, address and a
 * distance from a reference point. getView reuses rows through a Tag holder and colours the first
 * match of the keyword from setHighLightText in each of the three text fields. When a LatLng is
 * present, it computes the distance with DistanceUtil. setData clears the keyword, so a caller
 * that wants highlighting on a new list must call setHighLightText after setData. Neither setter
 * nor updateLocation notifies observers, so visible rows change only when getView runs again.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.TargetVO;
import com.android.yiling.app.util.StringUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

public class StoreAdapter extends BaseAdapter {
	
	private List<TargetVO> mData;
	private LayoutInflater mInflater;
	private LatLng mLatLng;
	/**
	 * Keyword to colour in each row; getView skips highlighting when StringUtil.isBlank reports it
	 * blank.
	 */
	private String mHighLightText;
	private int color_distance;//有坐标位置时，距离的颜色
	private int color_hight_light;//搜索关键词高亮颜色

	public StoreAdapter(Context context, List<TargetVO> data, LatLng latLng) {
		mData = data;
		mInflater = LayoutInflater.from(context);
		mLatLng = latLng;
		color_distance = context.getResources().getColor(R.color.read);
		color_hight_light = context.getResources().getColor(R.color.high_light_text);
	}
	
	public void setData(List<TargetVO> data) {
		mData = data;
		// Clearing the keyword here means a replaced data set renders without highlighting until
		// setHighLightText is called again.
		mHighLightText = null;
	}
	
	/**设置关键字*/
	public void setHighLightText(String text) {
		mHighLightText =  text;
	}

	@Override
	public int getCount() {
		// A null list counts as empty rather than throwing.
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

	public void updateLocation(LatLng latLng) {
		mLatLng = latLng;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Tag tag;
		// Inflate once and cache the four TextViews in a Tag so recycled rows skip findViewById.
		if (convertView == null) {
			tag = new Tag();
			convertView = mInflater.inflate(R.layout.store_item, null);
			tag.name = (TextView) convertView.findViewById(R.id.name);
			tag.user = (TextView) convertView.findViewById(R.id.user);
			tag.address = (TextView) convertView.findViewById(R.id.address);
			tag.distance = (TextView) convertView.findViewById(R.id.tv_distance);
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}
		
		TargetVO iVO = mData.get(position);
		// No keyword, so every field is set as plain text.
		if (StringUtil.isBlank(mHighLightText)) {
			if (mData == null || mData.size() == 0) {
				return convertView;
			}
			TargetVO vo = mData.get(position);
			tag.name.setText(vo.getHospName());
			tag.user.setText(vo.getSellerName());
			tag.address.setText(vo.getAddress());
		}
		else {
			if (iVO.getHospName() != null && iVO.getHospName().indexOf(mHighLightText) >= 0) {
				if (mData == null || mData.size() == 0) {
					return convertView;
				}
				// Only the first match is coloured and indexOf is case-sensitive; for name "ABCAB"
				// and keyword "AB", start is 0 and end is 2, so the second "AB" stays plain.
				int start = iVO.getHospName().indexOf(mHighLightText);
				int end = start + mHighLightText.length();
				final SpannableStringBuilder str = new SpannableStringBuilder(iVO.getHospName());
				str.setSpan(new ForegroundColorSpan(color_hight_light), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
				tag.name.setText(str);
			}
			else {
				// Non-matching fields are still set, because a recycled row may hold the previous
				// item's spanned text.
				tag.name.setText(iVO.getHospName());
			}
			
			if (iVO.getSellerName() != null && iVO.getSellerName().indexOf(mHighLightText) >= 0) {
				if (mData == null || mData.size() == 0) {
					return convertView;
				}
				int start = iVO.getSellerName().indexOf(mHighLightText);
				int end = start + mHighLightText.length();
				final SpannableStringBuilder str = new SpannableStringBuilder(iVO.getSellerName());
				str.setSpan(new ForegroundColorSpan(color_hight_light), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
				tag.user.setText(str);
			}
			else {
				tag.user.setText(iVO.getSellerName());
			}
			
			if (iVO.getAddress() != null && iVO.getAddress().indexOf(mHighLightText) >= 0) {
				if (mData == null || mData.size() == 0) {
					return convertView;
				}
				int start = iVO.getAddress().indexOf(mHighLightText);
				int end = start + mHighLightText.length();
				final SpannableStringBuilder str = new SpannableStringBuilder(iVO.getAddress());
				str.setSpan(new ForegroundColorSpan(color_hight_light), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); 
				tag.address.setText(str);
			}
			else
			{
				tag.address.setText(iVO.getAddress());
			}
		}
		

		//距离显示
		if (mLatLng != null) {
			if (mData == null || mData.size() == 0) {
				return convertView;
			}
			TargetVO vo = mData.get(position);
			// An empty coordinate string becomes "0.00", which then fails the non-zero test below
			// and shows the no-location text.
			String strLon = vo.getLon().equals("") ? "0.00" : vo.getLon();
			double lon = Double.valueOf(strLon);
			String strLat = vo.getLat().equals("") ? "0.00" : vo.getLat();
			double lat = Double.valueOf(strLat);
			// A zero longitude or latitude is treated as a missing position.
			if (lon != 0 && lat != 0) {
				LatLng pt = new LatLng(lat, lon);
				// Distance in meters, truncated to an int.
				int value = (int) DistanceUtil.getDistance(mLatLng, pt);
				// The colour is set again on each bind because the no-location branch turns a
				// recycled row red.
				tag.distance.setTextColor(color_distance);
				// Up to 1000 m is shown in meters; above that it is shown in kilometers with one
				// truncated decimal, e.g. 2567 gives x=2 and y=5, so "2.5千米", and 1050 gives
				// "1.0千米".
				if (value <= 1000) {
					tag.distance.setText(value + "米");
				}
				else {
					int x = value / 1000;  //千米
					int y = value % 1000 / 100;
					tag.distance.setText(x + "." + y + "千米");
				}
			}
			else {
				tag.distance.setTextColor(Color.RED);
				tag.distance.setText("无位置信息");
			}
			
		}
		else {
			// Without a reference point a dash replaces the distance; this branch leaves the text
			// colour as it is.
			tag.distance.setText("-");
		}
		
		return convertView;
	}
	
	private class Tag {
		TextView name;
		TextView user;
		TextView address;
		TextView distance;
	}

}
