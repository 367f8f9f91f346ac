/*
 * Shows a dialog listing audit candidates from the fragment arguments and reports the one the user
 * taps. onCreateView builds the view. initView wires the cancel button and the adapter's tap
 * callback. initListView reads the "auditManModels" list and the "reviewStr" string to build the
 * AuditManAdapter. A tap passes the seller code and name to the OnSetReView given through
 * setSetReView, then dismisses the dialog; cancel closes it without reporting anything.
 */
package com.android.yiling.app.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.adapter.AuditManAdapter;

import java.util.ArrayList;

public class AuditManDiaLogFragment extends DialogFragment {

    //声明 回调接口
    private OnSetReView setReView;
    private AuditManAdapter auditManAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_audit_man,container);
        initView(view);
        return view;
    }

    private void initView(View view) {
        ListView listView = view.findViewById(R.id.id_listiew);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);
        // Must run before the tap callback is attached below, because this call is what creates
        // auditManAdapter.
        initListView(listView);

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses cancel() rather than dismiss(), so any cancel listener on the dialog fires
                // as well.
                getDialog().cancel();
            }
        });

        //点击item 回调事件监听
        auditManAdapter.setOnClickAuditMan(new AuditManAdapter.OnClickAuditMan() {
            @Override
            public void saveAuditMan(String sellerCode,String sellerName) {
                setReView.getReView(sellerCode,sellerName);
                dismiss();
            }
        });

    }

    private void initListView(ListView listView) {
        Bundle mBundle = getArguments();
        // Returns null for either key when the caller did not put it in the arguments.
        ArrayList auditManModels = mBundle.getParcelableArrayList("auditManModels");
        String reviewStr =  mBundle.getString("reviewStr",null);
        auditManAdapter = new AuditManAdapter(auditManModels,reviewStr);
        listView.setAdapter(auditManAdapter);
    }

    /**
     * 设置点击事件
     *
     */
    public void setSetReView(OnSetReView setReView) {
        this.setReView = setReView;
    }

    public interface OnSetReView {
        void getReView(String AuditManNo,String AuditManName);
    }


}
