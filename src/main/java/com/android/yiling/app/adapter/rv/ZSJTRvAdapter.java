/*
 * Binds each LectuerModel to an itme_zsjt row, building a "seller(province area)" heading and
 * labelling the training date and fee.
 */
package com.android.yiling.app.adapter.rv;

import com.android.yiling.app.R;
import com.android.yiling.app.model.LectuerModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:讲师团
 */

public class ZSJTRvAdapter extends BaseQuickAdapter<LectuerModel, BaseViewHolder> {

    public ZSJTRvAdapter() {
        super(R.layout.itme_zsjt);
    }

    @Override
    protected void convert(BaseViewHolder helper, LectuerModel item) {
        // Province and area are joined with no separator inside the parentheses, e.g. seller A,
        // province P and area Q give "A(PQ)".
        helper.setText(R.id.tv_name, item.getSellerName() +"(" +item.getProvinceName()+item.getAreaName()+ ")");
        helper.setText(R.id.tv_pxsj,"培训时间：" + item.getLecturerDate());
        helper.setText(R.id.tv_yaodian,item.getStoreName());
        helper.setText(R.id.tv_peixun_price,"培训费用：" +item.getFeeMoney());
    }
}
