/*
 * Binds a list of vote items to list rows, each showing the item's name and a checkbox. A new row
 * is inflated once and then reused, with its views cached in a view holder stored in the row's
 * tag. A null item list counts as empty for getCount and getItem.
 */
package com.android.yiling.app.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.VoteItemVo;

import java.util.List;

/**
 * Adapter class to handle multiple items  in ListView.
 */
public class CheckListAdapter extends BaseAdapter {
    
    class ViewHolder {
        private TextView nameString;
        private CheckBox  cbBox;
    }

    /**
     * Holds the holder of the row being bound; it is overwritten on every getView call and shared
     * by all rows.
     */
    ViewHolder holder = null;
    private Context context;
    /**
     * Stored as Object and cast back to LayoutInflater when a row is inflated.
     */
    private Object mInflater;
    private List<VoteItemVo> voteItems;

    public CheckListAdapter(Context context,List<VoteItemVo> voteItems) {
        this.context = context;
        this.voteItems = voteItems;
        mInflater = LayoutInflater.from(context);
        
    }
    
    

    @Override
    public int getCount() {
    if (voteItems==null) {
      return 0;
    }
        return voteItems.size();
    }

    @Override
    public Object getItem(int position) {
      if (voteItems == null) {
        return null;
      }
        return voteItems.get(position);
    }

    /**
     * Return position as ID.
     */
    @Override
    public long getItemId(int position) {
        // IDs are positions, so an ID refers to whatever item sits at that position now.
        return position;
    }
    @Override
    public boolean hasStableIds() {
 
        return true;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A null view means there is no recycled row, so one is inflated and its holder is built
        // and attached.
        if (view ==null) {
            view =((LayoutInflater)mInflater).inflate(R.layout.vote_item, null);
            holder =new ViewHolder();
            holder.nameString =(TextView) view.findViewById(R.id.author);
            holder.cbBox =(CheckBox) view.findViewById(R.id.radio);
            
            view.setTag(holder);
        }else {
            holder =(ViewHolder)view.getTag();
        }
        

        holder.nameString.setText(voteItems.get(position).getName());
        // isChecked yields a string; only "1" ticks the box, and any other value clears it, so a
        // reused row never keeps an old tick.
        if (voteItems.get(position).isChecked().equals("1")) {
            holder.cbBox.setChecked(true);
        }else {
            holder.cbBox.setChecked(false);
        }
        
        
        return view;
    }

    
    

}
