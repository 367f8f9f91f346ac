/*
 * Backs a list view with VerifivationRecardVO records, one text row each, showing the disposition
 * and, when present, the creation time beneath it. The list is set once in the constructor and
 * read by position in getView; a null list counts as zero rows.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.VerifivationRecardVO;

import java.util.List;

public class ActiveAdapter extends BaseAdapter {
    private List<VerifivationRecardVO> lsvr;
    private Context context;

    public ActiveAdapter(Context context, List<VerifivationRecardVO> lsvr) {
        this.lsvr = lsvr;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the view can be attached before any data exists.
        return lsvr == null ? 0 : lsvr.size();
    }

    @Override
    public Object getItem(int position) {
        return lsvr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated only for a new row; a recycled row reuses the holder stored in its tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_active_line_1, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_active_line_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VerifivationRecardVO vrv = lsvr.get(position);
        // With a time the text spans two lines, disposition then creation time; without one only
        // the disposition shows.
        if(vrv.getCreatTime()!=null)
            holder.tv_name.setText(vrv.getDisposition()+"\n"+vrv.getCreatTime());
        else
            holder.tv_name.setText(vrv.getDisposition());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
