/*
 * Shows a two-button confirmation dialog titled "提示" with the caller's message. The three-argument
 * form supplies a cancel action that only closes the dialog, then hands off to the four-argument
 * form, which builds and shows the dialog.
 */
package com.android.yiling.app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 公共对话框
 */
public class AppHelper {

    /**
     * 确认对话框: "确定" runs okListener, "取消" only closes the dialog.
     */
    public static void showExitDialog(Context context, String message, DialogInterface.OnClickListener okListener) {
        // Delegates with a default cancel listener, so callers that only care about confirming
        // need not write one.
        showExitDialog(context, message, okListener, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 确认对话框: "确定" runs okListener, "取消" runs cancelListener.
     */
    public static void showExitDialog(Context context, String message, DialogInterface.OnClickListener okListener,
                                      DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener)
                .show();
    }
}
