/*
 * Adapts a list of ProgressChartDetailVO to an ExpandableListView. Each item is a group, and its
 * detail entries are the children, with an extra header row at child 0. Group rows show the area
 * name with two percentages formatted to two decimals. Child 0 reuses the group layout, with the
 * title strip shown and the name block hidden. Every other child fills five columns from the
 * detail entry at childPosition - 1. Every row view is inflated afresh; convertView is never
 * reused.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.AreaFileModelExtendVo;
import com.android.yiling.app.activity.page.bean.ProgressChartDetailVO;

import java.text.DecimalFormat;
import java.util.List;

public class JingYingDataProgressChartDetailAdapter extends BaseExpandableListAdapter {

    private final static String TAG = "JingYingDataProgressCha";
    private List<ProgressChartDetailVO> datas;
    private LayoutInflater inflater;

    public JingYingDataProgressChartDetailAdapter(Context context, List<ProgressChartDetailVO> datas) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
    }


    public List<ProgressChartDetailVO> getData() {
        return datas;
    }


    public void setData(List<ProgressChartDetailVO> datas) {
        this.datas = datas;
    }

    public void setData(List<ProgressChartDetailVO> datas, int groupPosition) {
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the list shows nothing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // 第一行为表头
        if (datas.get(groupPosition).getDetali() != null && datas.get(groupPosition).getDetali().size() > 0) {
            // The extra one is the header row: 4 detail entries give 5 children, while a null or
            // empty detail list gives 0, so no header appears either.
            return datas.get(groupPosition).getDetali().size() + 1;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Subtracts 1, matching getChildView, because child 0 is the header row, which has no
        // detail entry.
        return childPosition == 0 ? null : datas.get(groupPosition).getDetali().get(childPosition - 1);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, whatever convertView holds.
        convertView = inflater.inflate(R.layout.item_yiling_progress_chart_parent, null, false);
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);

        DecimalFormat df1 = new DecimalFormat("0.00");
        // Each rate arrives as a string and is parsed as a double, so a null or non-numeric value
        // throws here; "87.456" formats as "87.46".
        String dachengLV_String = df1.format(Double.parseDouble(datas.get(groupPosition).getDachengLV()));
        String baifanglv_String = df1.format(Double.parseDouble(datas.get(groupPosition).getBaifanglv()));

        DecimalFormat df2 = new DecimalFormat("0.00");
        // Parsing and formatting again gives back the same text; for example, "87.46" becomes
        // 87.46 and then "87.46".
        double dachengLV = Double.parseDouble(dachengLV_String);
        double baifanglv = Double.parseDouble(baifanglv_String);
        String dachengLV_s = df2.format(dachengLV);
        String baifanglv_s = df2.format(baifanglv);
        Log.i(TAG, "getGroupView: 指标达成率：" + dachengLV_s + "拜访率：" + baifanglv_String);
        // Builds a label such as Name[87.46%][92.10%], with the achievement rate first and the
        // visit rate second.
        tv_name.setText(datas.get(groupPosition).getAreaName() + "["
                + dachengLV_s + "%][" + baifanglv_s + "%]");

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (childPosition == 0) {
            // The header row reuses the group layout with the title strip visible and the name
            // block hidden, so its columns line up with the group rows.
            convertView = inflater.inflate(R.layout.item_yiling_progress_chart_parent, null, false);
            RelativeLayout rl_name = (RelativeLayout) convertView.findViewById(R.id.rl_name);
            LinearLayout ll_tittle = (LinearLayout) convertView.findViewById(R.id.ll_tittle);
            ll_tittle.setVisibility(View.VISIBLE);
            rl_name.setVisibility(View.GONE);
        } else {
            ChildHolder holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_yiling_l1_c5, null, false);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
            holder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
            convertView.setTag(holder);
            // childPosition - 1 skips the header, so child 1 shows detail entry 0; the two rates
            // here are shown as received, with "%" appended and no reformatting.
            holder.tv1.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getSellerName());
            holder.tv2.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getBoxNumberAll());
            holder.tv3.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getNetSales());
            holder.tv4.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getDachengLV() + "%");
            holder.tv5.setText(datas.get(groupPosition).getDetali().get(childPosition - 1).getBaifanglv() + "%");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child, including the header row, is reported as selectable.
        return true;
    }

    class ChildHolder {
        TextView tv1, tv2, tv3, tv4, tv5;
    }
}
