/*
 * Shows SubordinateVO records as rows of seller names and marks each row's selection from its
 * remark. A remark of "1" gives white text on the selected_item background, while any other or
 * blank remark gives the unread colour on a transparent background. Selection lives in the data
 * objects, so a caller changes a remark on the list returned by getData and then refreshes the
 * view.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.SubordinateVO;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

/**下属适配器*/
public class Subordinate2Adapter extends BaseAdapter {
	private List<SubordinateVO> mData;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Text colour for a row whose remark is "1".
	 */
	private int selected_color;
	/**
	 * Text colour for every other row, read from R.color.unread.
	 */
	private int unselected_color;
	
	public Subordinate2Adapter(Context context, List<SubordinateVO> data) {
		mData = data;
		mContext = context;
		mInflater = LayoutInflater.from(context);
		selected_color = Color.WHITE;
		unselected_color = mContext.getResources().getColor(R.color.unread);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return mData != null ? mData.size() : 0;
	}
	
	public List<SubordinateVO> getData() {
		return mData;
	}
	
	public void setData(List<SubordinateVO> mData) {
		this.mData = mData;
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
		// Rows are reused without a holder, so the name TextView is looked up on every bind.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.subordinate_item, null);
		}
		
		SubordinateVO vo = mData.get(position);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		name.setText(vo.getSellerName());
		
		String remark = vo.getRemark();
		// Each branch sets both text colour and background, because a recycled row may still carry
		// the previous item's selected look.
		if (StringUtil.isBlank(remark)) {
			name.setTextColor(unselected_color);
			convertView.setBackgroundColor(Color.TRANSPARENT);
		}
		else {
			// Only the exact string "1" selects; a value such as "0" or "true" renders unselected.
			if (remark.equals("1")) {
				name.setTextColor(selected_color);
				convertView.setBackgroundColor(mContext.getResources().getColor(R.color.selected_item));
			}
			else {
				name.setTextColor(unselected_color);
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}
		}
		
		return convertView;
	}

}
