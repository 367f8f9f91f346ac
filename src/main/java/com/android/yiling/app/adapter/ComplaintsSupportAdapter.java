/*
 * Lists work orders, showing each one's nickname, creation date and handling status. The type
 * passed to the constructor is kept so getView can choose a layout, though every value ends up on
 * the same row layout.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.ComplaintsSuppostListVO;

import java.util.List;

/**工单列表列表的适配器
 */
public class ComplaintsSupportAdapter extends BaseAdapter {
	private List<ComplaintsSuppostListVO> lscs; //数据源
	private Context context; //上下文
	private LayoutInflater inflater;
	/**
	 * Row type fixed at construction; getView switches on it.
	 */
	private int complaintsSuppostType;

	public ComplaintsSupportAdapter(Context context,int complaintsSuppostType,List<ComplaintsSuppostListVO> lscs) {
		this.context = context;
		this.lscs = lscs; //初始化数据源
		this.complaintsSuppostType = complaintsSuppostType;
	}
	@Override
	public int getCount() {
		// Returns the list size; a null list is not guarded here, so the constructor needs a
		// non-null list.
		return lscs.size()<=0?0:lscs.size();
	}

	@Override
	public Object getItem(int position) {
		return lscs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		// Type 0 has the only row layout, so every other type uses it too; ListView cannot accept a
		// null row.
		switch (complaintsSuppostType) {
		case 0:
		default:
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				/** 绑定布局 */
				inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.item_complaints_suppost_list, null);
				/** 初始化布局属性 */
				holder.tv_NickName = (TextView) convertView.findViewById(R.id.item_complaints_supp_lv_tvNickName);
				holder.tv_CreateDate = (TextView) convertView.findViewById(R.id.item_complaints_supp_lv_tvCreateTime);
				holder.tv_Status = (TextView) convertView.findViewById(R.id.item_complaints_supp_lv_tvStatus);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Data is read afresh on each bind, so a recycled row never keeps another item's text.
			ComplaintsSuppostListVO cs = lscs.get(position);
			holder.tv_NickName.setText(cs.getNickName());
			holder.tv_CreateDate.setText(cs.getCreateDate());
			// Status shows the handle state name rather than a code.
			holder.tv_Status.setText(cs.getHandleStateName());
			break;
		}
		return convertView;
	}

	//定义控件类
	class ViewHolder {
		TextView tv_NickName;
		TextView tv_CreateDate;
		TextView tv_Status;
	}
}
