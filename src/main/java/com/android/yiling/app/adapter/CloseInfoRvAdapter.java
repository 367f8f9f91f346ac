/*
 * Binds close-info records into item_close_info rows for a RecyclerView through BaseQuickAdapter,
 * showing each record's disposition and creation time.
 */
package com.android.yiling.app.adapter;

import com.android.yiling.app.R;
import com.android.yiling.app.model.CloseInfoJson2Model;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CloseInfoRvAdapter extends BaseQuickAdapter<CloseInfoJson2Model,BaseViewHolder> {


    public CloseInfoRvAdapter() {
        // The row layout is fixed here; the data list is supplied through BaseQuickAdapter's own
        // methods.
        super(R.layout.item_close_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloseInfoJson2Model item) {
        helper.setText(R.id.tv_content,item.getDisposition());
        helper.setText(R.id.tv_time,item.getCreatTime());
    }
}
