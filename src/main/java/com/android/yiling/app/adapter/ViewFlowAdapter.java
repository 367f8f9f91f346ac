/*
 * Supplies image views from a list of drawable resource ids for a looping image strip. It reports
 * Integer.MAX_VALUE items and maps each position back into imageList by modulo. When the adapter
 * is built with an image file name, taps on some positions open ShowImageActivity with that name
 * as the "imageFileName" extra. getView casts the context to Activity, so the adapter must be
 * given an Activity.
 */
package com.android.yiling.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.ShowImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewFlowAdapter extends BaseAdapter {
	
	private static final String TAG = "ViewFlowAdapter";
	
	Context context;
	List<Integer> imageList = new ArrayList<Integer>();
	String imageFileName;
	
	public ViewFlowAdapter(Context context, List<Integer> imageList) {
		this.imageList = imageList;
		this.context = context;
	}
	
	public ViewFlowAdapter(Context context, List<Integer> imageList, String imageFileName) {
		this.imageList = imageList;
		this.context = context;
		this.imageFileName =  imageFileName;
	}

	@Override
	public int getCount() {
		// Position p shows imageList[p % size]; with three images, positions 0, 3 and 6 all show
		// image 0. imageList must be non-empty for the modulo to work.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return imageList.get(position % imageList.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int myPosition = position % imageList.size();
		
		// A new view is inflated on every call and convertView is not reused.
		convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.view_flow_image, null);
		ImageView img = (ImageView) convertView.findViewById(R.id.img_td);
		img.setImageResource(imageList.get(myPosition));
		
		// Without an image file name the images have no click handling.
		if (imageFileName != null) {
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// The test uses the raw position, not myPosition; with three images, positions
					// 0, 3 and 6 all map to the first image, so only that image opens the viewer.
					if (position % 3 == 0) {
						Intent intent = new Intent(context, ShowImageActivity.class);
						intent.putExtra("imageFileName", imageFileName);
						context.startActivity(intent);
					}
				}
			});
		}
		
		return convertView;
	}

}
