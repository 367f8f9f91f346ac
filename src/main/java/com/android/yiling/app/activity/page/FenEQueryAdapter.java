/*
 * Adapter that shows the product name of each ProductVO as one row of a list.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.ProductVO;

import java.util.List;

public class FenEQueryAdapter extends BaseAdapter {

	private Context context;
	private List<ProductVO> ls_mt;
	public FenEQueryAdapter(){
		
	}
	public FenEQueryAdapter(Context context,List<ProductVO> ls_mt){
		this.context = context;
		this.ls_mt = ls_mt;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return ls_mt==null?0:ls_mt.size();
	}

	@Override
	public Object getItem(int position) {
		return ls_mt.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder vh ;
		// Only a new row is inflated and has its text view looked up; a recycled row reuses the
		// holder stored in its tag.
		if(convertView==null){
			vh = new viewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_yiling_bl1_c1,null);
			vh.tv1=(TextView) convertView.findViewById(R.id.tv1);
			
			convertView.setTag(vh);
		}else{
			vh = (viewHolder) convertView.getTag();
		}
		vh.tv1.setText(ls_mt.get(position).getProduct_name());
		return convertView;
	}
	
	class viewHolder{
		TextView tv1;
	}

}
