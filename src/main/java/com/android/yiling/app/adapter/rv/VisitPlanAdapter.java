/*
 * Renders visit-plan rows for a pharmacy list: address, pharmacy name, plan date, visit status and
 * distance from a reference point. The distance uses mLatLng, which callers set through setLatLng
 * before rows are bound; until then every row shows "-". Unlike the other adapters here, the row
 * layout comes from the caller.
 */
package com.android.yiling.app.adapter.rv;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.visit.model.VisitListModel;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.StringUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:拜访计划的
 */

public class VisitPlanAdapter extends BaseQuickAdapter<VisitListModel, BaseViewHolder> {

    /**
     * Reference position for the distance text; null means no position is known yet.
     */
    LatLng mLatLng;


    public void setLatLng(LatLng mLatLng) {
        this.mLatLng = mLatLng;
    }

    public VisitPlanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitListModel item) {
        // An empty address shows "暂无地址" instead of a blank line.
        String address = item.getAddress().equals("") ? "暂无地址" : item.getAddress();
        helper.setText(R.id.tv_address, address);

        helper.setText(R.id.tv_pharmacy, item.getPharmacyName());

        // setGone(id, false) hides the view, so the date appears only when it is set and differs
        // from DateUtil.getCurrentDate(), such as a plan made for another day.
        if (item.getPlanDate()==null){
            helper.setGone(R.id.tv_time, false);
        }else {

            if (item.getPlanDate().equals(DateUtil.getCurrentDate())){
                helper.setGone(R.id.tv_time, false);
            }else {
                helper.setGone(R.id.tv_time, true);
                helper.setText(R.id.tv_time, item.getPlanDate());
            }
        }

        if (item.getIsVisit() == null) {
            helper.setText(R.id.tv_status, "未拜访");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.text_gray));
        } else {
            // Only "0", "1" and "2" change the status text; "0" and null both read as not visited,
            // in gray.
            switch (item.getIsVisit()) {
                case "0":
                    helper.setText(R.id.tv_status, "未拜访");
                    helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.text_gray));
                    break;
                case "1":
                    helper.setText(R.id.tv_status, "已拜访");
                    helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.type_title_check));
                    break;

                case "2":
                    helper.setText(R.id.tv_status, "已填写");
                    helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.type_title_check));
            }
        }
        dingWei(helper, item.getLat(), item.getLot());
    }

    /**
     * Picks one of four texts for tv_is_position: "-" without a reference point, "无定位" when either
     * coordinate is blank, "暂无位置信息" when either parses to zero, otherwise the straight-line
     * distance.
     */
    private void dingWei(BaseViewHolder holder, String lat, String lot) {
        if (mLatLng != null) {
            if (!StringUtil.isBlank(lat) && !StringUtil.isBlank(lot)) {
                double mlot = Double.valueOf(lot.equals("") ? "0.00" : lot);
                double mlat = Double.valueOf(lat.equals("") ? "0.00" : lat);
                if (mlot != 0 && mlat != 0) {
                    LatLng llA = new LatLng(mlat, mlot);
                    int distance = (int) DistanceUtil.getDistance(mLatLng, llA);
                    // Up to 1000 m prints whole meters; beyond that it prints kilometers with one
                    // truncated decimal, e.g. 2345 gives 2 and 345/100 = 3, so "2.3千米".
                    if (distance <= 1000) {
                        holder.setText(R.id.tv_is_position, distance + "米");
                    } else {
                        holder.setText(R.id.tv_is_position, (distance / 1000) + "." + (distance % 1000) / 100 + "千米");
                    }
                } else {
                    holder.setText(R.id.tv_is_position, "暂无位置信息");
                }
            } else {
                holder.setText(R.id.tv_is_position, "无定位");
            }
        } else {
            holder.setText(R.id.tv_is_position, "-");
        }
    }
}
