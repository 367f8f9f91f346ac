/*
 * Lists cities by name for a BusinessCustomerActivity and narrows them as the user types. getView
 * draws rows from mArrayList, the list currently shown. NameFilter rebuilds that list from
 * copyList, and publishResults swaps it in and refreshes the view. Tapping a row stores the city
 * in clickedCity, which changeChecked1 returns, and writes its name into the EditText passed to
 * the constructor.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.BusinessCustomerActivity;
import com.android.yiling.app.model.CityVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 商业客户-城市adapter
 * 
 */
public class NewHospitalCityAdapter extends BaseAdapter {
	private Context c;

	private List<CityVO> cityList;

	private Object mInflater;

	private int choosenum = 0;
	ViewHolder holder = null;
	private EditText tv_city;
	private List<CityVO> mArrayList;
	private ArrayList<CityVO> mFilteredArrayList;
	private NameFilter mNameFilter;
	private LayoutInflater mLayoutInflater;
	private ArrayList<CityVO> copyList;
	private CityVO clickedCity;

	public NewHospitalCityAdapter(Context context, List<CityVO> cityList,
			EditText tv_city) {
		// The context must be a BusinessCustomerActivity, because a row click casts it to that
		// class.
		this.c = context;
		this.cityList = cityList;
		this.mInflater = LayoutInflater.from(context);
		this.tv_city = tv_city;
		this.mArrayList = cityList;
		this.mLayoutInflater = LayoutInflater.from(c);
		mFilteredArrayList = new ArrayList<CityVO>();
		copyList = new ArrayList<CityVO>();
		// copyList is a snapshot taken at construction, and every filter pass works from it. Items
		// added to cityList later are never found by the filter.
		copyList.addAll(cityList);
	}

	public int getCount() {
		if (mArrayList == null) {
			return 0;
		}
		return mArrayList.size();
	}

	public Object getItem(int position) {
		if (mArrayList == null) {
			return null;
		}
		return mArrayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void changeList(List<String> names) {
		// Restores the unfiltered constructor list as the shown list. The names argument is not
		// read, and no refresh is triggered here.
		mArrayList = cityList;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// mInflater is stored as Object, so it has to be cast back to LayoutInflater before
			// inflating.
			convertView = ((LayoutInflater) mInflater).inflate(
					R.layout.day_play_dialog_item, null);

			holder = new ViewHolder();

			holder.nameString = (TextView) convertView
					.findViewById(R.id.author);
			holder.cbBox = (CheckBox) convertView.findViewById(R.id.radio);
			// The layout's check box is hidden on every new row, since this adapter shows only
			// names.
			holder.cbBox.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();// 通过tag找到缓存的布局
		}
		holder.nameString.setText(mArrayList.get(position).getCity_name());
		// A new listener is set on each bind because a recycled row serves a different position.
		// It reads mArrayList at click time, so it picks from whatever list is being shown then.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickedCity = mArrayList.get(position);
				((BusinessCustomerActivity) c).setText(tv_city,
						clickedCity.getCity_name());
			}
		});
		return convertView;
	}

	public CityVO changeChecked1() {
		return clickedCity;
	}

	public boolean hasStableIds() {
		return true;
	}

	class ViewHolder {
		private TextView nameString;

		private CheckBox cbBox;
	}

	public Filter getFilter() {
		if (mNameFilter == null) {
			mNameFilter = new NameFilter();
		}
		return mNameFilter;
	}

	class NameFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {

			FilterResults results = new FilterResults();
			// A null or empty query returns every city. Otherwise the match is a case-sensitive
			// substring test on city_name, so "an" matches any name containing it, not only names
			// starting with it. A null city_name would throw a NullPointerException here.
			if (prefix == null || prefix.length() == 0) {
				mFilteredArrayList = new ArrayList<CityVO>();
				mFilteredArrayList.addAll(copyList);
			} else {
				mFilteredArrayList = new ArrayList<CityVO>();
				for (CityVO city : copyList) {
					if (city.getCity_name().contains(prefix)) {
						mFilteredArrayList.add(city);
					}
				}
			}
			System.out.println("TXT ++++++++++++++++++++++++++++++"
					+ mFilteredArrayList.size());
			// Each pass builds a new mFilteredArrayList instance, so the list being shown is never
			// changed while it is drawn.
			results.values = mFilteredArrayList;
			return results;

		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			mArrayList = (List<CityVO>) results.values;
			// An empty result invalidates the list, while a non-empty one only asks it to redraw.
			if (mArrayList == null || mArrayList.size() <= 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}

		}
	}

}
