/*
 * Lists announcements, each row showing a title, a time and a formatted publisher, with the title
 * colored by read state. setData swaps the backing list without notifying, so a refresh also needs
 * notifyDataSetChanged. Tapping a row's clickable area opens AnnouncementDetailActivity for a
 * result, passing the announcement's id and publisher as extras.
 */
package com.android.yiling.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.AnnouncementDetailActivity;
import com.android.yiling.app.model.AnnouncementVO;

import java.util.List;

/**
 * 
 * @Description:公告的适配器
 */
public class AnnouncementAdapter extends BaseAdapter {
	
	private List<AnnouncementVO> mData;
	private LayoutInflater mInflater;
	private Context mContext;
	
	public AnnouncementAdapter(Context context, List<AnnouncementVO> data) {
		this.mData = data;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Replaces the list reference only; nothing redraws until notifyDataSetChanged runs.
	 */
	public void setData(List<AnnouncementVO> data) {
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
		if(convertView == null) {
			tag = new Tag();
			convertView = mInflater.inflate(R.layout.announcement_item1, null);
			tag.title = (TextView) convertView.findViewById(R.id.title);
			tag.time = (TextView) convertView.findViewById(R.id.time);
			tag.publisher = (TextView) convertView.findViewById(R.id.publisher);
			tag.rl_click = (RelativeLayout) convertView.findViewById(R.id.rl_dialog);
			convertView.setTag(tag);
		} else {
			tag = (Tag) convertView.getTag();
		}
		// read_type 1 picks the read color; any other value, such as 0, picks the unread color.
		int type = mData.get(position).getRead_type();
		int resId = type == 1 ? R.color.read : R.color.unread;
		tag.title.setTextColor(mContext.getResources().getColor(resId));
		tag.title.setText(mData.get(position).getTitle());
		tag.time.setText(mData.get(position).getTime());
		// The publisher name is substituted into the publisher string resource through
		// String.format.
		tag.publisher.setText(String.format(mContext.getResources().getString(R.string.publisher), mData.get(position).getPublisher()));
		// A new listener is set on every bind, so a recycled row opens the item it now shows
		// rather than the one it showed before.
		tag.rl_click.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AnnouncementVO model = mData.get(position);
				Intent intent = new Intent();
				intent.putExtra("id", model.getId());
				intent.putExtra("name", model.getPublisher());
				// mContext must be an Activity, because the start goes through an Activity cast;
				// the result returns with request code 0.
				intent.setClass(mContext, AnnouncementDetailActivity.class);
				((Activity)mContext).startActivityForResult(intent, 0);
			}
		});
		return convertView;
	}
	
	private class Tag {
		TextView title,time,publisher;
		RelativeLayout rl_click;
	}
}
