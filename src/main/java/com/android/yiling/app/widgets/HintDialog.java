/*
 * Shows a hint in a dialog with a transparent background that the user cannot dismiss. The
 * dialog's content is the hint_dialog layout, whose tv_hint view holds the text. The show methods
 * build the dialog if needed, display it and set the text. The updateText methods change the text
 * only while the dialog is showing. cancel() dismisses the dialog and drops it, so the next show
 * call builds a new one.
 */
package com.android.yiling.app.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.android.yiling.app.R;

public class HintDialog {

    private Activity mActivity;
    /**
     * This is null after cancel(). The show methods rebuild it on demand, and the update methods
     * do nothing while it is null.
     */
    private AlertDialog mDialog;

    public HintDialog(Activity mActivity) {
        this.mActivity = mActivity;
        mDialog = new AlertDialog.Builder(mActivity).create();
        // ColorDrawable(0) is fully transparent, so only the layout's own background is visible.
        // With both cancel flags off, only cancel() closes the dialog.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    public void show(int redId) {
        if (mDialog == null) {
            // Rebuilt after cancel(), with the same non-cancelable settings as the constructor.
            mDialog = new AlertDialog.Builder(mActivity).create();
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }
        // The content view is set after show() because the dialog installs its own content when
        // first shown, which would replace a layout set earlier.
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.hint_dialog);
        TextView mTvHint = (TextView) window.findViewById(R.id.tv_hint);
        mTvHint.setText(redId);
    }

    public void show(String hint) {
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(mActivity).create();
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
        }
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.hint_dialog);
        TextView mTvHint = (TextView) window.findViewById(R.id.tv_hint);
        mTvHint.setText(hint);
    }

    /**
     * Calls made before show() or after cancel() are dropped, because the dialog is then null or
     * not showing.
     */
    public void updateText(int redId) {
        if (mDialog != null && mDialog.isShowing()) {
            Window window = mDialog.getWindow();
            TextView mTvHint = (TextView) window.findViewById(R.id.tv_hint);
            mTvHint.setText(redId);
        }
    }

    public void updateText(String stringText) {
        if (mDialog != null && mDialog.isShowing()) {
            Window window = mDialog.getWindow();
            TextView mTvHint = (TextView) window.findViewById(R.id.tv_hint);
            mTvHint.setText(stringText);
        }
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
