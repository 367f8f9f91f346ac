/*
 * Binds each BirthdayVO to one birthday_item row, copying name, birthday text, phone, pharmacy
 * name and address straight into their text views without any formatting.
 */
package com.android.yiling.app.adapter.rv;

import com.android.yiling.app.R;
import com.android.yiling.app.model.BirthdayVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述:生日的Adapter
 */

public class BirthdayDiaLogRvAdapter extends BaseQuickAdapter<BirthdayVO, BaseViewHolder> {

    /**
     * The row layout is fixed here, so callers only supply the data list.
     */
    public BirthdayDiaLogRvAdapter() {
        super(R.layout.birthday_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BirthdayVO item) {
        helper.setText(R.id.name, item.getName());
        helper.setText(R.id.time, item.getBrithday());
        helper.setText(R.id.tel, item.getTel());
        helper.setText(R.id.pharym,item.getPharmacyName());
        helper.setText(R.id.adress, item.getAddress());
    }


}
