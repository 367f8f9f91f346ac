/*
 * Lists provinces by name for a BusinessCustomerActivity and narrows them as text is typed.
 * mArrayList is the list on screen and copyList is the full set. NameFilter builds a matching
 * subset of copyList, and publishResults makes that subset the new mArrayList and refreshes the
 * view. A tap stores the province for changeChecked1 and writes its name into the EditText given
 * at construction.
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
import com.android.yiling.app.model.ProvinceVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 商业客户-省份adapter
 * 
 * 
 */
public class NewHospitalProvinceAdapter extends BaseAdapter {
	private Context c;

	private List<ProvinceVO> provinceList;

	private Object mInflater;

	private int choosenum = 0;
	ViewHolder holder = null;
	private EditText tv_province;
	private List<ProvinceVO> mArrayList;
	private ArrayList<ProvinceVO> mFilteredArrayList;
	private NameFilter mNameFilter;
	private LayoutInflater mLayoutInflater;
	private ArrayList<ProvinceVO> copyList;
	private ProvinceVO clickedProvince;

	public NewHospitalProvinceAdapter(Context context,
			List<ProvinceVO> provinceList, EditText tv_province) {
		// Row clicks cast this context to BusinessCustomerActivity, so it must be that activity.
		this.c = context;
		this.provinceList = provinceList;
		this.mInflater = LayoutInflater.from(context);
		this.tv_province = tv_province;
		this.mArrayList = provinceList;
		this.mLayoutInflater = LayoutInflater.from(c);
		mFilteredArrayList = new ArrayList<ProvinceVO>();
		copyList = new ArrayList<ProvinceVO>();
		// The filter searches only this copy made at construction, so later changes to provinceList are
		// not visible to it.
		copyList.addAll(provinceList);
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
		// Puts the full constructor list back on screen without notifying the view. The names
		// parameter is ignored.
		mArrayList = provinceList;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// mInflater is declared as Object, so it is cast to LayoutInflater at each use.
			convertView = ((LayoutInflater) mInflater).inflate(
					R.layout.day_play_dialog_item, null);

			holder = new ViewHolder();

			holder.nameString = (TextView) convertView
					.findViewById(R.id.author);
			holder.cbBox = (CheckBox) convertView.findViewById(R.id.radio);
			// The check box from the shared row layout stays hidden, since only the name is shown.
			holder.cbBox.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();// 通过tag找到缓存的布局
		}
		holder.nameString.setText(mArrayList.get(position).getProvince_name());
		// The listener is replaced on every bind so that a recycled row reports its current
		// position. It looks up mArrayList when clicked, not when bound.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickedProvince = mArrayList.get(position);
				((BusinessCustomerActivity) c).setText(tv_province,
						clickedProvince.getProvince_name());
			}
		});
		return convertView;
	}

	public ProvinceVO changeChecked1() {
		return clickedProvince;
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

			// Filter calls this method on a worker thread and calls publishResults on the UI
			// thread, so mArrayList itself is only replaced on the UI thread.
			FilterResults results = new FilterResults();
			mFilteredArrayList = new ArrayList<ProvinceVO>();
			// A null or empty query keeps every province. Otherwise a province is kept when
			// province_name contains the query anywhere, compared case-sensitively. A null
			// province_name would throw a NullPointerException.
			if (prefix == null || prefix.length() == 0) {
				mFilteredArrayList.clear();
				mFilteredArrayList.addAll(copyList);
			} else {
				mFilteredArrayList.clear();
				for (ProvinceVO province : copyList) {
					if (province.getProvince_name().contains(prefix)) {
						mFilteredArrayList.add(province);
					}
				}
			}
			System.out.println("TXT ++++++++++++++++++++++++++++++"
					+ mFilteredArrayList.size());
			// A fresh mFilteredArrayList is handed out each time, so the next filter pass leaves
			// the list the adapter is already showing untouched.
			results.values = mFilteredArrayList;
			return results;

		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			mArrayList = (List<ProvinceVO>) results.values;
			// An empty result calls notifyDataSetInvalidated, and any other result calls
			// notifyDataSetChanged.
			if (mArrayList == null || mArrayList.size() <= 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}

		}
	}

}
