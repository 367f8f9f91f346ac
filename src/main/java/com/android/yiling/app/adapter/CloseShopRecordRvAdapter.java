/*
 * Binds close-shop records to RecyclerView rows through BaseQuickAdapter, showing the seller name,
 * an approval state label, and the labelled creation date, pharmacy name, pharmacy address and
 * closing reason.
 */
package com.android.yiling.app.adapter;

import com.android.yiling.app.R;
import com.android.yiling.app.model.CloseShopRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * PS:闭店记录适配器
 */

public class CloseShopRecordRvAdapter extends BaseQuickAdapter<CloseShopRecordModel, BaseViewHolder> {
    public CloseShopRecordRvAdapter() {
        super(R.layout.itme_close_shop_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloseShopRecordModel item) {
        //业务员姓名
        helper.setText(R.id.tv_name,item.getSellerName());
        //状态
        switch (item.getState()){
            case "1":
                helper.setText(R.id.tv_state,"审核中");
                break;
            case "2":
                helper.setText(R.id.tv_state,"审核通过");
                break;
            case "3":
                helper.setText(R.id.tv_state,"否决");
                break;
        }
        //创建时间
        helper.setText(R.id.tv_create_date,"创建时间："+item.getCreateTime());
        //药店名称
        helper.setText(R.id.tv_pharmacy_name,"药店名称："+item.getPharmacyName());
        //药店地址
        helper.setText(R.id.tv_pharmacy_address,"药店地址："+item.getPharmacyAddress());
        //闭店原因
        helper.setText(R.id.tv_close_shop_why,"闭店原因："+item.getCloseReason());

    }
}
