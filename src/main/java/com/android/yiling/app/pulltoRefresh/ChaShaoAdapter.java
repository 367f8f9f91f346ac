/*
 * Binds a list of ChaShaoVO records to list rows, inflating item_chashao_refresh only when no
 * recycled row is given and caching its child views in a holder stored as the row's tag. A mode
 * fixed at construction picks what each row shows. Mode 1 fills seller name, date and info type
 * and hides the content and place sections. Mode 2 also fills content and address. Any other mode
 * leaves rows unfilled.
 */
package com.android.yiling.app.pulltoRefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;

import java.util.List;

public class ChaShaoAdapter extends BaseAdapter {

	private Context context;
	private List<ChaShaoVO> items;
	/**
	 * Display mode, set once in the constructor; only the values 1 and 2 lead getView to fill a
	 * row.
	 */
	private int Jici;
	
	public ChaShaoAdapter(Context context, List<ChaShaoVO> items,int jici) {
		super();
		this.context = context;
		this.items = items;
		this.Jici =jici;
	}

	@Override
	public int getCount() {
		// The stored list is the caller's own reference and is read on every call, so rows follow
		// later changes to that list.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		viewHolder holder = null;

		// With no recycled row, the layout is inflated and its children looked up once; recycled
		// rows get their holder back from the tag instead.
		if (convertView == null) {
			holder = new viewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_chashao_refresh, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_place = (TextView) convertView.findViewById(R.id.tv_place);
			holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
			holder.ll_place = (LinearLayout) convertView.findViewById(R.id.ll_place);
			
			convertView.setTag(holder);
		} else {
			holder = (viewHolder) convertView.getTag();
		}
		
		switch (Jici) {
		case 1:
			holder.tv_name.setText(items.get(position).getSellerName());
			holder.tv_date.setText(items.get(position).getCreateDate());
			holder.tv_type.setText(items.get(position).getInfoType());
			holder.ll_content.setVisibility(View.GONE);
			holder.ll_place.setVisibility(View.GONE);
			break;
		case 2:
			holder.tv_name.setText(items.get(position).getSellerName());
			holder.tv_date.setText(items.get(position).getCreateDate());
			holder.tv_type.setText(items.get(position).getInfoType());
			holder.tv_content.setText(items.get(position).getContent());
			// the literal text "null" is shown as empty
			holder.tv_place.setText("null".equals(items.get(position).getAddress()) ? "":items.get(position).getAddress());
			break;

		default:
			// Rows for other modes are returned with the layout's default text or with text left
			// from an earlier binding.
			break;
		}
		
		return convertView;
	}

	/**
	 * Holds a row's child views so findViewById runs only when the row is first inflated.
	 */
	class viewHolder {
		private TextView tv_name;//名称
		private TextView tv_date;//时间
		private TextView tv_type;//类型
		private TextView tv_content;//内容
		private TextView tv_place;//位置
		private LinearLayout ll_content;
		private LinearLayout ll_place;
	}
}
