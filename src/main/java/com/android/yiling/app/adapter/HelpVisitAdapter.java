/*
 * Backs a grouped list in which each HelpVisitVO group becomes a header row, followed by one row
 * for each of its detail entries that has a non-blank area name. The constructor filters the
 * details and builds title, the flat positions of the headers. getCount, getItem, getView and the
 * click handler all use title to map a flat position back to a group or a detail. Header and
 * detail rows share one layout, with only one of its two sections shown, and a click opens
 * HelpVisitWebViewActivity with the chosen VO, the date and the type. The vo and voItem fields are
 * scratch values that these calls overwrite.
 */
package com.android.yiling.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.HelpVisitActivity;
import com.android.yiling.app.activity.page.HelpVisitWebViewActivity;
import com.android.yiling.app.activity.page.bean.HelpVisitVO;
import com.android.yiling.app.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HelpVisitAdapter extends BaseAdapter {
    /**
     * Flat positions of the group headers in list order, plus one final entry one past the last
     * row; for groups of 2 and 3 details it is [0, 3, 7].
     */
    private ArrayList<Integer> title;
    private List<HelpVisitVO> mList;
    /**
     * Detail rows plus title entries, which is one more than the row count getCount returns.
     */
    private int num;
    HelpVisitVO vo;
    private Context context;
    private String zhiwei="";
    /**
     * Detail VO last resolved by getItem or by a detail-row click; every call shares it.
     */
    private HelpVisitVO voItem;
    private String date;
    private String type ="";

    private LayoutInflater inflater;


    /**
     * The role argument is stored as zhiwei; clicks check zhiwei to block
     * header navigation and type (月 or 季) to pick the report.
     */
    public HelpVisitAdapter(HelpVisitActivity context, List<HelpVisitVO> list, String date,String type,String role) {
        zhiwei=role;
        this.date=date;
        mList = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // title holds the position of each group header, plus one past the last row
        title = new ArrayList<Integer>();
        title.clear();
        title.add(0);
        num = 0;
        // i starts at 1 so that title.get(i - 1) is the previous group's header; each header sits
        // one past the previous header plus that group's detail count.
        for (int i = 1; i <= mList.size(); i++) {
            for (int j = 0; j < mList.get(i - 1).getDetail().size(); j++) {
                // Detail entries with a null or blank area name are removed in place from the
                // caller's list; stepping j back keeps the element that slid into slot j from
                // being skipped.
                if (mList.get(i- 1).getDetail().get(j).getAreaName() == null||StringUtil.isBlank(mList.get(i- 1).getDetail().get(j).getAreaName())) {
                    mList.get(i- 1).getDetail().remove(j);
                    j--;
                }
            }
            int n = mList.get(i - 1).getDetail().size();
           num += mList.get(i - 1).getDetail().size();
            title.add(title.get(i - 1) + n + 1);
        }
        // Adding title.size() counts one row per header plus the trailing entry; with 2 and 3
        // details, num is 5 + 3 = 8.
        num += title.size();
        this.type = type;
    }

    @Override
    public int getCount() {
        if (mList==null||mList.size() == 0) {
            return 0;
        } else {
            // Subtracting one drops the trailing title entry, leaving one row per header and per
            // detail: 7 in the example above.
            return num - 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the group VO for a header position; for a detail position it returns null and
        // only leaves the resolved detail in voItem.
        HelpVisitVO voTitle = null;
        if (title.contains(position)) {
            for (int i = 0; i < title.size(); i++) {
                voTitle = mList.get(title.indexOf(position));
            }
        }
        if (voTitle == null) {
            if (title.size() == 1) {
                voItem = mList.get(0).getDetail().get(position - 1);
            } else {
                // A detail position lies strictly between two consecutive title entries, and its
                // index in that group is its distance from the earlier header minus one: position
                // 5 with title [0, 3, 7] maps to group 1, detail 5 - 3 - 1 = 1.
                for (int i = 1; i <= title.size(); i++) {
                    if (i < title.size() && position < title.get(i)
                            && position > title.get(i - 1)) {
                        voItem = mList.get(i - 1).getDetail()
                                .get(position - title.get(i - 1) - 1);
                        break;
                    }
                    if (i == title.size()) {
                        voItem = mList.get(i - 1).getDetail()
                                .get(position - i);
                        break;
                    }
                }
            }
        }
        return voTitle;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v=view;
        if (title.contains(position)) {
            ViewHolder holder;
            // Header and detail views keep their holders under separate tag keys, so a recycled
            // view is reused only for the same kind of row; a view of the other kind is replaced
            // by a fresh inflation.
            if (v != null && v.getTag(R.id.tag_first) != null) {
                holder = (ViewHolder) v.getTag(R.id.tag_first);
            } else {
                holder = new ViewHolder();
                v = inflater.inflate(R.layout.visit_item_title, parent, false);
                holder.title = (TextView) v.findViewById(R.id.title);
                holder.rl_title = (RelativeLayout) v.findViewById(R.id.rl_title);
                // The shared layout holds both sections; a header shows rl_title and hides
                // rl_item.
                holder.rl_title.setVisibility(View.VISIBLE);
                RelativeLayout rl_item = (RelativeLayout) v
                        .findViewById(R.id.rl_item);
                rl_item.setVisibility(View.GONE);
                v.setTag(R.id.tag_first, holder);
            }
            if (position == 0) {
                // title lists headers in group order, so title.indexOf(position) is the group
                // index.
                vo = mList.get(title.indexOf(position));
            } else {
                vo = mList.get(title.indexOf(position));
            }
            // Header text is the area name followed by getBaifangcishu, getJihuajiashu and
            // getBaifanglv, each in square brackets.
            holder.title.setText(vo.getAreaName() + "[" + vo.getBaifangcishu()
                    + "][" + vo.getJihuajiashu() + "][" + vo.getBaifanglv() + "]");
        } else {
            ViewHolder holder;
            if (v != null && v.getTag(R.id.tag_second) != null) {
                holder = (ViewHolder) v.getTag(R.id.tag_second);
            } else {
                holder = new ViewHolder();
                v = inflater.inflate(R.layout.visit_item_title, parent, false);
                holder.item = (TextView) v.findViewById(R.id.item);
                holder.rl_item = (RelativeLayout) v.findViewById(R.id.rl_item);
                holder.rl_title = (RelativeLayout) v.findViewById(R.id.rl_title);
                // A detail row shows the opposite section, rl_item, and hides rl_title.
                holder.rl_item.setVisibility(View.VISIBLE);
                RelativeLayout rl_title = (RelativeLayout) v.findViewById(R.id.rl_title);
                rl_title.setVisibility(View.GONE);
                v.setTag(R.id.tag_second, holder);
            }
            if (title.size() == 1) {
                vo = mList.get(0).getDetail().get(position);
            } else {
                for (int i = 1; i <= title.size(); i++) {
                    // Same position-to-detail mapping as in getItem, with the result written into
                    // vo instead of voItem.
                    if (i < title.size() && position < title.get(i)
                            && position > title.get(i - 1)) {
                        vo = mList.get(i - 1).getDetail()
                                .get(position - title.get(i - 1) - 1);
                        break;
                    }
                    if (i == title.size()) {
                        vo = mList.get(i - 1).getDetail()
                                .get(position - i - 1);
                        break;
                    }
                }
            }
            holder.item.setText(vo.getAreaName() + "[" + vo.getBaifangcishu()
                    + "][" + vo.getJihuajiashu() + "][" + vo.getBaifanglv()
                    + "]");
        }
        // A new listener is set on every bind, so the captured position matches the row that a
        // recycled view currently shows.
        v.setOnClickListener(new View.OnClickListener() {

            private String SHENG="";

            @Override
            public void onClick(View v) {
                if (title.contains(position)) {
                    // For any role other than 区办, a header click passes the whole group VO with
                    // ISSHENG true.
                    if (!zhiwei.equals("区办")) {
                        System.out.println(title);
                        System.out.println(position);

                        // 月 and 季 are checked separately, so a type containing both starts two
                        // activities.
                        if (type.contains("月")) {
                            Intent intent = new Intent(context,
                                    HelpVisitWebViewActivity.class);
                            intent.putExtra("VO", (Serializable) mList.get(title.indexOf(position)));
                            intent.putExtra("url", "xiefangchaxuntongji.cpt");
                            intent.putExtra("date", date);
                            intent.putExtra("type", type);
                            intent.putExtra("ISSHENG",true);

                            context.startActivity(intent);
                        }
                        if (type.contains("季")) {
                            Intent intent = new Intent(context,
                                    HelpVisitWebViewActivity.class);
                            intent.putExtra("VO", (Serializable) mList.get(title.indexOf(position)));
                            intent.putExtra("url", "xiefangchaxunJiDutongji.cpt");
                            intent.putExtra("date", date);
                            intent.putExtra("type", type);
                            intent.putExtra("ISSHENG",true);

                            context.startActivity(intent);
                        }
                    }
                } else {
                    // A detail click resolves its detail VO the same way as getItem and passes
                    // that VO, rather than the group, with ISSHENG false.
                    for (int i = 1; i <= title.size(); i++) {
                        if (i < title.size() && position < title.get(i)
                                && position > title.get(i - 1)) {
                             voItem = mList.get(i - 1).getDetail()
                                    .get(position - title.get(i - 1) - 1);
                            SHENG=mList.get(i-1).getPAreaName();
                            break;
                        }
                        if (i == title.size()) {
                            voItem= mList.get(i - 1).getDetail()
                                    .get(position - i - 1);
                            SHENG=mList.get(i-1).getPAreaName();
                            break;
                        }
                    }
                    if (type.contains("月")) {
                        Intent intent = new Intent(context,
                                HelpVisitWebViewActivity.class);
                        intent.putExtra("VO",voItem );
                        intent.putExtra("url", "xiefangchaxuntongji.cpt");
                        intent.putExtra("date", date);
                        intent.putExtra("type", type);
                        intent.putExtra("ISSHENG",false);
                        context.startActivity(intent);
                    }
                    if (type.contains("季")) {
                        Intent intent = new Intent(context,
                                HelpVisitWebViewActivity.class);
                        intent.putExtra("VO", voItem);
                        intent.putExtra("url", "xiefangchaxunJiDutongji.cpt");
                        intent.putExtra("date", date);
                        intent.putExtra("type", type);
                        intent.putExtra("ISSHENG",false);

                        context.startActivity(intent);
                    }
                }

            }

        });
        return v;
    }

    /**
     * Holds either the header fields or the detail fields, depending on which branch of getView
     * created it.
     */
    private class ViewHolder {
        TextView title;
        RelativeLayout rl_title;
        TextView item;
        RelativeLayout rl_item;

    }

    /**
     * Section model in which position 0 is the title string and positions from 1 map to the added
     * items, so size counts the title as one extra entry.
     */
    public class Type {
        private String title;
        private List<Object> mList;

        public Type(String type) {
            this.title = type;
            this.mList = new ArrayList<Object>();
        }

        public void addItem(Object item) {
            this.mList.add(item);
        }

        public Object getItem(int position) {
            if (position == 0) {
                return title;
            } else {
                return mList.get(position - 1);
            }
        }

        public int size() {
            return mList.size() + 1;
        }
    }

}
