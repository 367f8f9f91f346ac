/*
 * Shows a list of LeaveVO entries, one row per leave request with the seller name, leave type,
 * reason and a time-span line. Rows are recycled through a Tag holder stored on each view.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.LeaveVO;

import java.util.List;

public class LeaveAuditAdapter extends BaseAdapter {

    private List<LeaveVO> mData;
    private LayoutInflater mInflater;


    public LeaveAuditAdapter( Context context, List<LeaveVO> listData ) {
        this.mData = listData;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to show the
     * new data.
     */
    public void setData( List<LeaveVO> listData ) {
        this.mData = listData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Tag tag = null;

        // A new row is inflated only when there is no view to recycle; otherwise the cached Tag
        // saves the findViewById lookups.
        if( convertView == null  ) {
            tag = new Tag();
            convertView = mInflater.inflate(R.layout.leave_audit_item, null);
            tag.name   = (TextView)convertView.findViewById(R.id.name);
            tag.type   = (TextView)convertView.findViewById(R.id.type);
            tag.reason = (TextView)convertView.findViewById(R.id.reason);
            tag.time   = (TextView)convertView.findViewById(R.id.time);
            convertView.setTag(tag);
        } else {
            tag = (Tag)convertView.getTag();
        }

        LeaveVO item = mData.get(position);

        tag.name.setText(item.getSeller_name());
        tag.type.setText(item.getLeave_type());
        tag.reason.setText(item.getReason());
        // The time line reads start ~ end, then five spaces, then the day count followed by 天; a
        // two-day leave ends in 2天.
        tag.time.setText( item.getStart_time() + " ~ " + item.getEnd_time() + "     " + item.getDay_count() + "天" );

        return convertView;
    }



    private class Tag {
        TextView name;
        TextView type;
        TextView reason;
        TextView time;
    }
}
