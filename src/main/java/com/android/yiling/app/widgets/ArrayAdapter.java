/*
 * Shows any list as single-TextView rows, and filters by case-insensitive substring instead of by
 * prefix. mOriginalValues keeps the full list, while mObjects is what getCount, getItem and the
 * views read. The filter rebuilds mObjects from mOriginalValues on each query, so filtering never
 * changes the full list.
 */
package com.android.yiling.app.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义的适配器：与系统ArrayAdapter用法相同（整行布局就是一个TextView），
 * 但输入框过滤时按“包含”匹配，输入名字中间的字也能搜到。
 */
public class ArrayAdapter<T> extends BaseAdapter implements Filterable {

	private LayoutInflater mInflater;
	private int mResource;
	/**
	 * Starts equal to mResource; setDropDownViewResource changes only the popup rows.
	 */
	private int mDropDownResource;
	/** 全部数据 */
	private List<T> mOriginalValues;
	/** 当前显示的数据（过滤后） */
	private List<T> mObjects;
	private ArrayFilter mFilter;

	public ArrayAdapter(Context context, int resource, T[] objects) {
		// Arrays.asList wraps the array without copying, so later writes to the array show in the
		// list.
		this(context, resource, Arrays.asList(objects));
	}

	public ArrayAdapter(Context context, int resource, List<T> objects) {
		mInflater = LayoutInflater.from(context);
		mResource = mDropDownResource = resource;
		mOriginalValues = objects;
		mObjects = objects;
	}

	/** 设置下拉列表的风格 */
	public void setDropDownViewResource(int resource) {
		mDropDownResource = resource;
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public T getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent, mResource);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return createView(position, convertView, parent, mDropDownResource);
	}

	private View createView(int position, View convertView, ViewGroup parent, int resource) {
		// The row layout's root must itself be a TextView; a recycled view is reused as is.
		TextView text = (TextView) (convertView == null ? mInflater.inflate(resource, parent, false) : convertView);
		T item = getItem(position);
		// Non-text items show their toString; a null item shows "null".
		text.setText(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
		return text;
	}

	@Override
	public Filter getFilter() {
		if (mFilter == null) {
			mFilter = new ArrayFilter();
		}
		return mFilter;
	}

	/**
	 * 空输入显示全部，否则保留文字中包含输入内容的项（不区分大小写）。
	 */
	private class ArrayFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			List<T> values;
			// Empty input restores the full list itself, not a copy.
			if (prefix == null || prefix.length() == 0) {
				values = mOriginalValues;
			} else {
				// Input "SAN" matches an item "zhang san"; lowercasing both sides uses the default
				// locale.
				String key = prefix.toString().toLowerCase();
				values = new ArrayList<T>();
				for (T value : mOriginalValues) {
					if (String.valueOf(value).toLowerCase().contains(key)) {
						values.add(value);
					}
				}
			}
			results.values = values;
			results.count = values.size();
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			mObjects = (List<T>) results.values;
			// Zero matches invalidates the data set instead of only signalling a change.
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
