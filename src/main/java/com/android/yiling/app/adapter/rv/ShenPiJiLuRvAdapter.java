/*
 * Fills item_spjl rows with one approval record each: author name, operation time behind a "操作时间："
 * label, state text and the approver's remarks.
 */
package com.android.yiling.app.adapter.rv;

import com.android.yiling.app.R;
import com.android.yiling.app.model.HeXiaoChile1Model;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述: 审批记录的Adapter
 */

public class ShenPiJiLuRvAdapter extends BaseQuickAdapter<HeXiaoChile1Model, BaseViewHolder> {

    public ShenPiJiLuRvAdapter() {
        super(R.layout.item_spjl);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeXiaoChile1Model item) {
       helper.setText(R.id.tv_name,item.getAuthorName());
       // Only the time gets a label prefix; the other three fields are set verbatim.
       helper.setText(R.id.tv_czsj,"操作时间："+item.getCreatTime());
       helper.setText(R.id.tv_cz,item.getState());
       helper.setText(R.id.tv_spyj,item.getDisposition());
    }
}
