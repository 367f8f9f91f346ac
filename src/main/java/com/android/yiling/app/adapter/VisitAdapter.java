/*
 * Lists VisitVO records as title rows that show the area name, getBaifanglv() with a percent sign,
 * and getBaifangcishu(), each in brackets. getView inflates visit_item_title, shows its rl_title
 * block and hides rl_item. It caches a ViewHolder under the R.id.tag_first key, so a view is
 * reused only if it carries that tag. The nested Type class holds a title string plus items and
 * treats index 0 as the title.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.VisitDetailVO;
import com.android.yiling.app.model.VisitVO;

import java.util.ArrayList;
import java.util.List;

public class VisitAdapter extends BaseAdapter {
    private List<VisitVO> mList;
    private VisitDetailVO voItem;
    private LayoutInflater inflater;
    private String Role = "";
    private String date;
    private Context context;
    private ArrayList<Integer> title;
    private int num;

    public VisitAdapter(Context context, List<VisitVO> mList, String date,
                        String Role) {
        this.date = date;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        title = new ArrayList<Integer>();
        title.add(0);
        this.Role = Role;
    }

    @Override
    public int getCount() {

        // There is no null check, unlike the other adapters, so the constructor must receive a
        // non-null list.
        return this.mList.size();
    }

    @Override
    public Object getItem(int position) {

        return this.mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;

        // A recycled view without the tag_first holder is not reused, and a new row is inflated
        // instead.
        if (convertView != null && convertView.getTag(R.id.tag_first) != null) {
            view = convertView;
            holder = (ViewHolder) convertView.getTag(R.id.tag_first);
        } else {
            holder = new ViewHolder();
            // Inflating with the parent but attachToRoot false keeps the layout's parameters
            // without adding the view twice.
            view = inflater.inflate(R.layout.visit_item_title, parent, false);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.rl_title = (RelativeLayout) view.findViewById(R.id.rl_title);
            holder.rl_title.setVisibility(View.VISIBLE);
            // Only the title section is visible; the item section is collapsed so it takes no
            // space.
            view.findViewById(R.id.rl_item).setVisibility(View.GONE);
            view.setTag(R.id.tag_first, holder);
        }
        VisitVO vo = mList.get(position);

            // For area "North" with values 85 and 12, the title reads "North[85%][12]".
            holder.title.setText(vo.getAreaName() + "["
                    + vo.getBaifanglv() + "%]" + "["
                    + vo.getBaifangcishu() + "]");

        return view;

    }

    /**
     * Holder stored under R.id.tag_first; getView fills only title and rl_title.
     */
    private class ViewHolder {
        TextView title;
        TextView item;
        RelativeLayout rl_title;
        RelativeLayout rl_item;

    }

    /**
     * Groups one title with a list of items behind a single index range where the title comes
     * first.
     */
    public class Type {
        private String title;
        private List<Object> mList;

        public Type(String title) {
            this.title = title;
            this.mList = new ArrayList<Object>();

        }

        public void addItem(Object item) {
            mList.add(item);
        }

        /**
         * Index 0 returns the title and index i returns item i-1; a Type with two items has size 3
         * and valid indexes 0 to 2.
         */
        public Object getItem(int index) {
            if (index == 0) {
                return title;
            } else {
                return mList.get(index - 1);
            }
        }

        public int size() {
            // The extra one counts the title, so an empty Type still has size 1.
            return mList.size() + 1;
        }

    }

}
