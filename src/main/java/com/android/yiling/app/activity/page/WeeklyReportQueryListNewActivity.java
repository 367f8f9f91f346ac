/*
 * Lists weekly report summaries passed in the intent as a serialized list under "json", one
 * seven-column row per WeeklyReportNewVO. The adapter reads ls_mt directly, and it is attached
 * only when that list has items; otherwise a message is shown and the ListView stays empty. The
 * back icon in the title bar closes the screen.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.WeeklyReportNewVO;

import java.util.List;

public class WeeklyReportQueryListNewActivity extends BaseActivity implements View.OnClickListener {
    private ListView lv;
    private LinearLayout lltt;
    private TextView tv_tt;

    private ImageView iv_back,anim;
    private List<WeeklyReportNewVO> ls_mt;

    private final int SUBMIT_VERIFICATION_SUCCESS = 2;
    private final int SUBMIT_VERIFICATION_FALSE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        initView();
        initData();
        initListener();
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_query_report_new_list);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);

        tv_tt.setText("周报列表");
    }

    /**
     * Row views are reused: a row is inflated only when oldView is null, and its viewHolder is
     * kept in the view's tag so later calls skip the findViewById lookups.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public View getView(int position, View oldView, ViewGroup parent) {
            View v = oldView;
            viewHolder holder;
            if (v == null) {
                holder = new viewHolder();
                v = LayoutInflater.from(WeeklyReportQueryListNewActivity.this).inflate(R.layout.item_yiling_l1_c7, null);
                holder.tv1 = (TextView) v.findViewById(R.id.tv1);
                holder.tv2 = (TextView) v.findViewById(R.id.tv2);
                holder.tv3 = (TextView) v.findViewById(R.id.tv3);
                holder.tv4 = (TextView) v.findViewById(R.id.tv4);
                holder.tv5 = (TextView) v.findViewById(R.id.tv5);
                holder.tv6 = (TextView) v.findViewById(R.id.tv6);
                holder.tv7 = (TextView) v.findViewById(R.id.tv7);
                v.setTag(holder);
            } else {
                holder = (viewHolder) v.getTag();
            }

            // Fills tv1 to tv7 from the item at this position; tv4, tv6 and tv7 get a "%" suffix,
            // so a value of 80 shows as "80%".
            holder.tv1.setText(ls_mt.get(position).getWeekNo());
            holder.tv2.setText(ls_mt.get(position).getJihuaJiashu());
            holder.tv3.setText(ls_mt.get(position).getShijibaifangJiashu());
            holder.tv4.setText(ls_mt.get(position).getBaifangLv() + "%");
            holder.tv5.setText(ls_mt.get(position).getJihuabuhuo());
            holder.tv6.setText(ls_mt.get(position).getWanchengLv() + "%");
            holder.tv7.setText(ls_mt.get(position).getYueJindu() + "%");
            return v;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id because the items carry no separate key here.
            return position;
        }

        @Override
        public Object getItem(int position) {

            return ls_mt.get(position);
        }

        @Override
        public int getCount() {
            // Null-safe, so the count is 0 whenever no list is loaded.
            return ls_mt == null ? 0 : ls_mt.size();
        }

        class viewHolder {
            TextView tv1, tv2, tv3, tv4, tv5, tv6,tv7;
        }
    };


    private void initView() {
        lv = (ListView) findViewById(R.id.lv);
        anim = (ImageView) findViewById(R.id.anim);
    }

    private void initData() {
        // The extra is cast to a list of WeeklyReportNewVO; a missing extra gives null, which the
        // check below treats like an empty list.
        ls_mt = (List<WeeklyReportNewVO>) getIntent().getSerializableExtra("json");
        if (ls_mt != null && ls_mt.size() > 0) {

            lv.setAdapter(adapter);
        } else {
            showMessage("暂无周报信息");
        }
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the title back icon is handled; other ids fall through.
        switch (v.getId()) {
            case R.id.iv_tittle_back:
                finish();
                break;
            default:
                break;
        }
    }

}
