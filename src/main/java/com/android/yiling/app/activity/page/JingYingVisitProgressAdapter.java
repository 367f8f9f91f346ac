/*
 * Adapter for the visit progress list: each row shows one JingYingDataVO in four columns. The
 * first column is a name field chosen by fistName, followed by the locked count, the visited
 * count, and the visit rate with a percent sign appended.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.JingYingDataVO;

import java.util.List;

public class JingYingVisitProgressAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference from the constructor; a null list makes getCount report 0 rows.
     */
    private List<JingYingDataVO> ls_mt;

    /**
     * 0=大区,1=省区,2=区办,3=姓名
     */
    private int fistName = 0;

    public JingYingVisitProgressAdapter() {
    }

    public JingYingVisitProgressAdapter(Context context, List<JingYingDataVO> ls_mt, int fistName) {
        this.context = context;
        this.ls_mt = ls_mt;
        this.fistName = fistName;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the ListView draws nothing instead of failing.
        return this.ls_mt == null ? 0 : this.ls_mt.size();
    }

    @Override
    public Object getItem(int position) {
        return this.ls_mt.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position; no stable ids are derived from the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder vh;
        // A recycled row reuses the holder stored in its tag, so findViewById runs only when a row
        // view is first inflated.
        if (convertView == null) {
            vh = new viewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yiling_l1_c4, null);
            vh.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            vh.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            vh.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            vh.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            convertView.setTag(vh);
        } else
            vh = (viewHolder) convertView.getTag();

        // The mode fixed at construction decides which name fills the first column for every row.
        switch (fistName) {
            case 0:
                vh.tv1.setText(ls_mt.get(position).getAreaName());
                break;
            case 1:
                vh.tv1.setText(ls_mt.get(position).getProvinceName());
                break;
            case 2:
                vh.tv1.setText(ls_mt.get(position).getQuban());
                break;
            case 3:
                vh.tv1.setText(ls_mt.get(position).getSellerName());
                break;
            default:
                break;
        }

        //锁定家数
        vh.tv2.setText(ls_mt.get(position).getSuodingJiashu());
        //拜访家数
        vh.tv3.setText(ls_mt.get(position).getBaifangJiashu());
        //拜访率
        vh.tv4.setText(ls_mt.get(position).getBaifanglv() + "%");

        return convertView;
    }

    class viewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
    }
}
