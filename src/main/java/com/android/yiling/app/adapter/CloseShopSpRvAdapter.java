/*
 * Binds close-shop approval items into the shared item_daiwork row layout, showing each item's
 * title and creation time through BaseQuickAdapter.
 */
package com.android.yiling.app.adapter;

import com.android.yiling.app.R;
import com.android.yiling.app.model.CloseShopSpModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * PS:闭店审批
 */

public class CloseShopSpRvAdapter extends BaseQuickAdapter<CloseShopSpModel,BaseViewHolder> {
    public CloseShopSpRvAdapter() {
        // Reuses the to-do row layout, so its tv_title and tv_date ids must exist in that layout.
        super(R.layout.item_daiwork);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloseShopSpModel item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_date,item.getCreateTime());

    }
}
