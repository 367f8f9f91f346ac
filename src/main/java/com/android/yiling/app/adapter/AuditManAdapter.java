/*
 * Shows audit candidates as a single-choice list of check boxes labelled with seller names. The
 * adapter keeps the selected name in mSelectStr, and getView checks only the box whose name
 * matches it. A check change reports the row's code and name through OnClickAuditMan, stores that
 * name as selected and rebinds every row, which unchecks the others.
 */
package com.android.yiling.app.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.yiling.app.R;
import com.android.yiling.app.model.AuditManModel;

import java.util.List;

/**
 * 多选列表数据适配器
 */

public class AuditManAdapter extends BaseAdapter {


    private List<AuditManModel> auditManModels;
    /**
     * Selected seller name; rows match against it by name, so two sellers sharing a name are both
     * shown checked.
     */
    private String mSelectStr;
    /**
     * Must be set before any box is toggled, since the check listener calls it without a null
     * check.
     */
    private OnClickAuditMan onClickAuditMan;

    private static final String TAG = "AuditManAdapter";

    public interface OnClickAuditMan{
        void saveAuditMan(String sellerCode,String sellerName);
    }

    public void setOnClickAuditMan(OnClickAuditMan onClickAuditMan){
        this.onClickAuditMan = onClickAuditMan;
    }

    public AuditManAdapter(List<AuditManModel> auditManModels,String mSelectStr) {
        this.auditManModels = auditManModels;
        this.mSelectStr = mSelectStr;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return auditManModels.size();
    }

    @Override
    public AuditManModel getItem(int position) {
        return auditManModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.muti_content_adapter_layout,null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.id_checkbox);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        // The RecivePerson value is what gets reported as the seller code when the row is tapped.
        final String sellerCode = auditManModels.get(position).getRecivePerson();
        final String sellerName = auditManModels.get(position).getSellerName();
        Log.i(TAG, "getView: "+sellerName);
        holder.checkBox.setText(sellerName);


        // With no selected name, every box is shown unchecked, so a recycled box keeps no
        // earlier state.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (mSelectStr!=null){
            if(mSelectStr.equals(sellerName)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setChecked(false);
        }

        // The listener is removed before setChecked above and set again here, so the previous
        // row's listener cannot report that row.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // This also fires on unchecking: tapping the checked box reports it again and,
                // since mSelectStr keeps the same name, the rebind checks it again.
                onClickAuditMan.saveAuditMan(sellerCode,sellerName);
                mSelectStr = sellerName;
                // Rebinding every row clears the previously checked box.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder{
        CheckBox checkBox;
    }
}
