/*
 * Lists downloadable items by name, reusing the subordinate_item row layout with a single text
 * view. setData replaces the list reference without notifying the view, and a null list gives zero
 * rows, so the adapter can be attached before any data arrives.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.DownLoadVO;

import java.util.List;

public class DownLoadAdapter extends BaseAdapter {

    private List<DownLoadVO> mData;
    private LayoutInflater mInflater;
    private Context mContext;

    public DownLoadAdapter(Context context, List<DownLoadVO> data) {
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Call notifyDataSetChanged after this so the list redraws with the new items.
     */
    public void setData(List<DownLoadVO> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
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
        Tag tag = null;
        if (convertView == null) {
            tag = new Tag();
            // Inflated only for a new row; the Tag holding the name view is stored on the row for
            // reuse.
            convertView = mInflater.inflate(R.layout.subordinate_item, null);
            tag.item_name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(tag);
        } else {
            tag = (Tag) convertView.getTag();
        }
        tag.item_name.setText(mData.get(position).getName());
        return convertView;
    }

    private class Tag {
        TextView item_name;
    }
}
