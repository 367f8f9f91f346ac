/*
 * Lists counties by name for a BusinessCustomerActivity and filters them by typed text. Rows come
 * from mArrayList, and NameFilter replaces it with the entries of copyList whose county name
 * contains the query. A row tap records the county for changeChecked1 and puts its name into the
 * EditText passed to the constructor.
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
import com.android.yiling.app.activity.page.bean.QuVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商业客户-区adapter
 * 
 * 
 */
public class NewHospitalQuAdapter extends BaseAdapter {
	private Context c;

	private List<QuVo> quList;

	private Object mInflater;

	private int choosenum = 0;
	ViewHolder holder = null;
	private EditText tv_qu;
	private List<QuVo> mArrayList;
	private ArrayList<QuVo> mFilteredArrayList;
	private NameFilter mNameFilter;
	private LayoutInflater mLayoutInflater;
	private ArrayList<QuVo> copyList;
	private QuVo clickedQu;

	public NewHospitalQuAdapter(Context context, List<QuVo> quList,
			EditText tv_qu) {
		// The context is cast to BusinessCustomerActivity on each row click, so any other context
		// fails with a ClassCastException.
		this.c = context;
		this.quList = quList;
		this.mInflater = LayoutInflater.from(context);
		this.tv_qu = tv_qu;
		this.mArrayList = quList;
		this.mLayoutInflater = LayoutInflater.from(c);
		mFilteredArrayList = new ArrayList<QuVo>();
		copyList = new ArrayList<QuVo>();
		// copyList is a snapshot taken at construction, so counties added to quList later can
		// never appear in a filter result.
		copyList.addAll(quList);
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
		// Shows the whole constructor list again, dropping any filter. names is unused, and the
		// caller must refresh the view.
		mArrayList = quList;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// The stored inflater is typed as Object and is cast back here.
			convertView = ((LayoutInflater) mInflater).inflate(
					R.layout.day_play_dialog_item, null);

			holder = new ViewHolder();

			holder.nameString = (TextView) convertView
					.findViewById(R.id.author);
			holder.cbBox = (CheckBox) convertView.findViewById(R.id.radio);
			// Only the name is used, so the check box from the row layout is hidden.
			holder.cbBox.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();// 通过tag找到缓存的布局
		}
		holder.nameString.setText(mArrayList.get(position).getCountyName());
		// Rebinding the listener each time keeps a recycled row tied to its current position. The
		// county is read from mArrayList at the moment of the click.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickedQu = mArrayList.get(position);
				((BusinessCustomerActivity) c).setText(tv_qu, clickedQu.getCountyName());
			}
		});
		return convertView;
	}

	public QuVo changeChecked1() {
		return clickedQu;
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
			// A null or empty query restores all counties. Otherwise a county is kept when
			// getCountyName contains the query as a case-sensitive substring. A null county name
			// would throw a NullPointerException.
			if (prefix == null || prefix.length() == 0) {
				mFilteredArrayList = new ArrayList<QuVo>();
				mFilteredArrayList.addAll(copyList);
			} else {
				mFilteredArrayList = new ArrayList<QuVo>();
				for (QuVo qu : copyList) {
					if (qu.getCountyName().contains(prefix)) {
						mFilteredArrayList.add(qu);
					}
				}
			}
			System.out.println("TXT ++++++++++++++++++++++++++++++"
					+ mFilteredArrayList.size());
			// Each pass builds a new list object, which becomes mArrayList once published.
			results.values = mFilteredArrayList;
			return results;

		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			mArrayList = (List<QuVo>) results.values;
			// An empty result invalidates the list, and a non-empty one triggers a redraw.
			if (mArrayList == null || mArrayList.size() <= 0) {
				notifyDataSetInvalidated();
			} else {
				notifyDataSetChanged();
			}

		}
	}

}
