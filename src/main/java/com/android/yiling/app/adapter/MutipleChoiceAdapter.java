/*
 * Multiple-choice list of strings in which each row's checkbox reflects isSelected, a map from
 * position to boolean that starts all false. Callers change a row's state through the map returned
 * by getIsSelected, or replace the whole map with setIsSelected, and then refresh the list.
 * getView only reads the map.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.yiling.app.R;

public class MutipleChoiceAdapter extends BaseAdapter{
    private String[] list;
    private LayoutInflater inflater;
    private SparseBooleanArray isSelected;
    public MutipleChoiceAdapter(String[] list,Context context){
        this.list = list;
        inflater = LayoutInflater.from(context);
        isSelected = new SparseBooleanArray();
        initData();
    }
    /**
     * Seeds one false entry for each array position, so every row starts unchecked.
     */
    private void initData(){
        for(int i=0;i<list.length;i++){
            getIsSelected().put(i, false);
        }
    }
    public int getCount() {
        return list.length;
    }

    public Object getItem(int position) {
        return list[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view=null;
        // A new row inflates the layout and stores its holder; a recycled row reuses the holder
        // and the view it came with.
        if(convertView==null){
            holder = new ViewHolder();
            view=inflater.inflate(R.layout.custom_mutiplechoice_view_list_item, null);
            holder.tv = (TextView)view.findViewById(R.id.item_tv);
            holder.cb = (CheckBox)view.findViewById(R.id.item_cb);
            view.setTag(holder);
        }
        else {
             holder=(ViewHolder)convertView.getTag();
            view=convertView;
        }
        holder.tv.setText(list[position]);
        // Positions missing from a map set through setIsSelected read as false, because
        // SparseBooleanArray.get defaults to false.
        holder.cb.setChecked(getIsSelected().get(position));

        return view;
    }

    /**
     * Public, with a public cb, so code holding a row view can reach its checkbox through getTag.
     */
    public static class ViewHolder{
        TextView tv;
        public CheckBox cb;
    }

    public SparseBooleanArray getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the whole selection map; getView reads the new one on the next redraw.
     */
    public void setIsSelected(SparseBooleanArray isSelected) {
        this.isSelected = isSelected;
    }


}
