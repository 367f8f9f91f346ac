/*
 * Lists MarketCostDetailVO entries as fee-type and amount pairs, one row each, reusing rows
 * through a cached Tag holder.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.MarketCostDetailVO;

import java.util.List;

public class MarketCostDetailAdapter extends BaseAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MarketCostDetailVO>mData;
    public MarketCostDetailAdapter(Context mContext, List<MarketCostDetailVO> mData) {
        this.mData = mData;
        this.mContext = mContext;
        mInflater= LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list without refreshing it; call notifyDataSetChanged afterwards.
     */
    public void setmData(List<MarketCostDetailVO> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // Null data gives a row count of zero, so the list asks getView for no rows.
        return mData !=null? mData.size():0;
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
        Tag tag = null ;
        // Inflation and view lookups happen only for new rows; recycled rows reuse the Tag stored
        // on them.
        if (convertView == null) {
            tag = new Tag() ;
            convertView = mInflater.inflate(R.layout.market_cost_list_item,null) ;
            tag.fyType = (TextView) convertView.findViewById(R.id.tV_fyType);
            tag.fyMoney = (TextView) convertView.findViewById(R.id.tv_fyMoney);
            convertView.setTag(tag) ;
        } else {
            tag = (Tag) convertView.getTag() ;
        }
        // The fee type gets a trailing colon so that it reads as a label in front of the amount.
        tag.fyType.setText(mData.get(position).getFyType()+":");
        tag.fyMoney.setText(mData.get(position).getFyMoney());
        return convertView;
    }
    private class Tag{
        TextView fyType;
        TextView fyMoney;
    }
}
