/*
 * Single-choice list of strings with text filtering. mIsSelect holds the text of the checked row,
 * and each redraw checks only the row whose text equals it. findByName narrows mList to the rows
 * of oldmList that contain the query, and getmSelectString reports the current choice.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.android.yiling.app.R;

import java.util.ArrayList;
import java.util.List;

public class MutiContentAdapter extends BaseAdapter {

    private String mIsSelect;
    private Context mContext;
    private List<String> mList;
    /**
     * The unfiltered list: the same list object the constructor received, which filtering never
     * modifies.
     */
    private List<String> oldmList;
    private ViewHolder viewHolder;

    public MutiContentAdapter(Context context, List<String> list,String mIsSelect) {
        mContext = context;
        mList = list;
        this.mIsSelect=mIsSelect;
        oldmList= list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    // 根据输入的字符来查找列表中的内容
    public void findByName(String name) {

        // An empty current list is reset to the full list before filtering.
        if (mList.size()==0){
            mList = oldmList;
        }
        // A null or empty query restores the full list.
        if (name!=null&&!name.equals("")) {
            List<String> pLists = new ArrayList<>();
            // Filters the full oldmList, so each search starts from every row.
            for (String p : oldmList) {
                if (p.contains(name)) {
                    pLists.add(p);
                }
            }
            mList = pLists;
        } else {
            mList = oldmList;
        }
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String rowText = mList.get(position);
        // Each call inflates a fresh view, so no checkbox carries an old listener or an old check
        // state.
        viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.muti_content_adapter_layout, null);
        viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.id_checkbox);

        viewHolder.checkBox.setText(mList.get(position));
        // With no selection, each checkbox keeps the layout's default check state.
        if(mIsSelect!=null) {
            if (mIsSelect.equals(rowText)) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }

        // The listener is attached after setChecked, so the check set above doesn't fire it. Any
        // check change, unchecking included, makes that row's text the selection and redraws, so
        // tapping the checked row leaves it checked.
        viewHolder.checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                mIsSelect = buttonView.getText().toString();
                notifyDataSetChanged();

            }
        });

        return convertView;

    }

    /**
     * Returns the selected text even when the current filter hides that row.
     */
    public String getmSelectString() {
        return mIsSelect;
    }

    final static class ViewHolder {
        CheckBox checkBox;
    }
}
