/*
 * Lists MonthSalectVO entries as rows of product with its specification, this month's sales
 * quantity and this month's sales money. The data list can be read and replaced through getmData
 * and setmData, and rows are recycled through a ViewHolder.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.MonthSalectVO;

import java.util.List;

public class MonthSalectAdapter extends BaseAdapter {
    private List<MonthSalectVO> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Takes the data first and the context second.
     */
    public MonthSalectAdapter(List<MonthSalectVO> data, Context mContext) {
        this.mInflater = LayoutInflater.from(mContext);
        mData = data;
        this.mContext = mContext;

    }

    @Override
    public int getCount() {
        return mData !=null? mData.size():0;
    }

    /**
     * Returns the list object itself, so changes made through it show after notifyDataSetChanged.
     */
    public List<MonthSalectVO> getmData() {
        return mData;
    }

    /**
     * Replaces the list without refreshing it; call notifyDataSetChanged afterwards.
     */
    public void setmData(List<MonthSalectVO> mData) {
        this.mData = mData;
    }

    /**
     * The typed return lets getView read MonthSalectVO fields without a cast.
     */
    @Override
    public MonthSalectVO getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView==null) {
            //加载布局文件,通过LayoutInflater
            convertView = mInflater.inflate(R.layout.month_sales, null);
            // 获得视图中的控件
            holder = new ViewHolder();
            holder.Item = (TextView) convertView.findViewById(R.id.tv_time);
            holder.qty = (TextView) convertView.findViewById(R.id.tv_address);
            holder.money = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else { // 通过tag取得holder
            holder = (ViewHolder) convertView.getTag();
        }
        MonthSalectVO contentVo = getItem(position);
        // 设置文本内容,将数据对应的控件中
        holder.Item.setText(contentVo.getItem()+"("+contentVo.getItemguige()+")");
        // Quantity is written to tv_address and money to tv_type; the holder field names, not the
        // ids, match the content.
        holder.qty.setText((contentVo.getThisMonthSaleQty()));
        holder.money.setText(contentVo.getThisMonthSaleMoney());
        return convertView;
    }

    class ViewHolder {
        TextView Item;
        TextView qty;
        TextView money;
    }

}
