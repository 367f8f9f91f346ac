/*
 * Lists MaterielVO entries, each row showing name, quantity and apply number. A Tag holder cached
 * on each row view lets recycled rows skip the view lookups.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.MaterielVO;

import java.util.List;

public class MaterielAdapter extends BaseAdapter{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MaterielVO>mData;
    public MaterielAdapter(Context mContext, List<MaterielVO> mData) {
        this.mData = mData;
        this.mContext = mContext;
        mInflater= LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list without refreshing it; call notifyDataSetChanged afterwards for the change
     * to appear.
     */
    public void setmData(List<MaterielVO> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // Null data gives a row count of zero, so getView is never asked for a row.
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
        if (convertView == null) {
            tag = new Tag() ;
            convertView = mInflater.inflate(R.layout.materiel_list_item,null) ;
            tag.name = (TextView) convertView.findViewById(R.id.tv1);
            tag.qty = (TextView) convertView.findViewById(R.id.tv2);
            // The apply number goes into tv5, while name and quantity use tv1 and tv2.
            tag.applyNumber = (TextView) convertView.findViewById(R.id.tv5);
            convertView.setTag(tag) ;
        } else {
            tag = (Tag) convertView.getTag() ;
        }
        tag.name.setText(mData.get(position).getName());
        tag.qty.setText(mData.get(position).getQty());
        tag.applyNumber.setText(mData.get(position).getApplyNumber());
        return convertView;
    }
    /**
     * Cached on each row view so that getView only rebinds text.
     */
    private class Tag{
        TextView name;
        TextView qty;
        TextView applyNumber;

    }
}
