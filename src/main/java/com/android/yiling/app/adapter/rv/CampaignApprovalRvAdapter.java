/*
 * Shows each DaiWorkModel as an item_daiwork row with its title and creation time exactly as
 * given, with no formatting.
 */
package com.android.yiling.app.adapter.rv;

import com.android.yiling.app.R;
import com.android.yiling.app.model.DaiWorkModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CampaignApprovalRvAdapter extends BaseQuickAdapter<DaiWorkModel, BaseViewHolder> {

    public CampaignApprovalRvAdapter() {
        super(R.layout.item_daiwork);
    }

    /**
     * BaseQuickAdapter calls this for each bound row; only these two fields are shown.
     */
    @Override
    protected void convert(BaseViewHolder helper, DaiWorkModel item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_date,item.getCreateTime());
    }
}
