/*
 * Shows an array of strings as a list, one text row per element, using the item_line_1 layout. A
 * new row gets a ViewHolder stored as its tag, and a reused row gets that holder back, so
 * findViewById runs only once per row.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;

public class MyAdapter extends BaseAdapter {
	private Context context;
	private String[] ary;

	public MyAdapter(Context c, String[] ary) {
		context = c;
		this.ary = ary;
	}

	@Override
	public int getCount() {
		// A null array gives an empty list rather than an exception.
		if (ary == null) {
			return 0;
		} else {
			return ary.length;
		}
	}

	@Override
	public Object getItem(int position) {
		return ary[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		LayoutInflater inflator = LayoutInflater.from(context);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflator.inflate(R.layout.item_line_1, null);
			holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_name.setText(ary[position]);
		return view;
	}

	class ViewHolder {
		public TextView tv_name;
	}
}
