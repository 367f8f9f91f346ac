/*
 * Adapts a list of SortModel rows to a ListView, using the first character of each row's
 * sortLetters as its section. For each row, getView asks getSectionForPosition for the row's
 * section and getPositionForSection for the first row carrying it. It shows the letter header only
 * where the two agree, so the list must be ordered with equal letters next to each other. The list
 * reference is held, not copied, and updateListView swaps it and refreshes the view.
 */
package com.android.yiling.app.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.yiling.app.R;

import java.util.List;

/**
 * 按拼音首字母分组的人员列表：the first row of each letter shows the letter above the name, and a
 * row whose remark is "1" is highlighted as selected.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private List<SortModel> list;
    private Context mContext;

    public SortAdapter(Context mContext, List<SortModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 当ListView数据发生变化时，调用此方法来更新ListView
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<SortModel> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        SortModel mContent = list.get(position);
        // Views are inflated once and then recycled; the ViewHolder kept in the tag saves repeated
        // findViewById calls.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort, null);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // 如果当前位置等于该分类首字母的Char的第一次出现的位置，则认为是第一次出现
        int section = getSectionForPosition(position);
        // For letters A, A, B: row 1 has section 'A' (65), whose first row is 0, so its header is
        // hidden; row 2's 'B' first appears at 2, so it shows.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(mContent.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(mContent.getName());

        if ("1".equals(mContent.getRemark())) {
            viewHolder.tvTitle.setBackgroundColor(mContext.getResources().getColor(R.color.selected_item));
        } else {
            // Both branches set a colour because a recycled view keeps the background of the row
            // it showed before.
            viewHolder.tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
        return view;
    }

    static final class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // The section is a char code, with '#' for a null or empty sortLetters, so such rows group
        // with rows whose letter is '#'.
        return letters == null || letters.length() == 0 ? '#' : letters.charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置; -1 when no row has it.
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, so each call costs up to one pass over the list.
        for (int i = 0; i < getCount(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
