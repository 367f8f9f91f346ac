/*
 * Provides a list row that shows a name next to a checkbox and reports its checked state through
 * that checkbox. It inflates the row layout into itself. The Checkable methods pass straight
 * through to the checkbox, so code that checks or toggles this view changes the box the user sees.
 */
package com.android.yiling.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;

public class ChooceListItemView extends LinearLayout implements Checkable {
    private TextView nameTxt;
    private CheckBox selectBtn;
    
    public ChooceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

            // Inflating with this as parent and attach set to true adds the layout's views as
            // children of this LinearLayout, so the lookups below find them.
            View view = LayoutInflater.from(context).inflate(R.layout.day_play_dialog_item, this, true);
            nameTxt = (TextView)view.findViewById(R.id.author);
            selectBtn = (CheckBox)view.findViewById(R.id.radio);
            
    }

    public void setName(String name) {
        nameTxt.setText(name);
    }

    /**
     * Checked state is not stored here; it is read from and written to the checkbox.
     */
    @Override
    public boolean isChecked() {
        return selectBtn.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        selectBtn.setChecked(checked);
    }

    @Override
    public void toggle() {
        selectBtn.toggle();
    }
}
