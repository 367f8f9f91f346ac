/*
 * Binds CheckedModel rows to the fragment_dialog_item layout. Each row is a checkbox that shows
 * the name and carries the checkbox_style drawable on its right. A user toggle passes that row's
 * name to the OnCheckedListenter.
 */
package com.android.yiling.app.widgets;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.yiling.app.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyDialogFragmentAdapter extends BaseQuickAdapter<CheckedModel, BaseViewHolder>{

    private Boolean isBind;
    private OnCheckedListenter onCheckedListenter;

    public MyDialogFragmentAdapter() {
        super(R.layout.fragment_dialog_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CheckedModel item) {
        // isBind stays false while the checked state is set. That way, a listener left on a
        // recycled view from an earlier bind ignores this programmatic change. The flag turns true
        // just before the new listener is attached.
        isBind = false;
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.checkbox_style);
        drawable.setBounds(0, 0, 30, 30);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setCompoundDrawables(null, null, drawable, null);
        helper.setText(R.id.checkbox, item.getName());
        if (item.getChecked()) {
            helper.setChecked(R.id.checkbox, true);
        } else {
            helper.setChecked(R.id.checkbox, false);
        }
        isBind = true;
        helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isBind) {
                    // This fires on both check and uncheck, and the fragment treats either one as
                    // selecting this name. The listener must be set before the user toggles a row.
                    onCheckedListenter.changeData(item.getName());
                }
            }
        });

    }

    public void setOnCheckedListenter(OnCheckedListenter onCheckedListenter) {
        this.onCheckedListenter = onCheckedListenter;
    }

    public interface OnCheckedListenter {
        void changeData(String name);
    }
}
