/*
 * Reads the approval list and the state code from the intent once in onCreate, shows the state as
 * text above a RecyclerView and hands the list to that view's adapter. Nothing is loaded from the
 * network, so the screen shows exactly what the caller passed.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.adapter.rv.ShenPiJiLuRvAdapter;
import com.android.yiling.app.model.HeXiaoChile1Model;

import java.util.ArrayList;

/**
 * 审批记录: lists the approval history of one lecture record, handed over by HeXiaoActivity in
 * the "spjl" extra, under the record's state from the "state" extra.
 */
public class ShenPiJiLuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_pi_ji_lu);
        initTitle();

        // May be null when the extra is missing; the adapter receives it as it is, and the toast
        // below covers that case.
        ArrayList<HeXiaoChile1Model> spjl = getIntent().getParcelableArrayListExtra("spjl");
        String state = getIntent().getStringExtra("state");

        TextView mTvState = (TextView) findViewById(R.id.tv_state);
        // getStateText never returns null, so a missing state extra shows only the prefix.
        mTvState.setText("当前状态：" + getStateText(state));

        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setHasFixedSize(true);
        ShenPiJiLuRvAdapter shenPiJiLuRvAdapter = new ShenPiJiLuRvAdapter();
        rvList.setAdapter(shenPiJiLuRvAdapter);
        shenPiJiLuRvAdapter.setNewData(spjl);

        // An empty list still leaves the screen open; only a toast tells the user.
        if (spjl == null || spjl.size() == 0) {
            showMessage("暂无审批记录");
        }
    }

    /**
     * The states are the ones LectuerSubmitAudit writes: "1" forwarded (审核中), "2" approved,
     * "3" rejected; any other code is shown as given.
     */
    private String getStateText(String state) {
        if ("1".equals(state)) {
            return "审核中";
        } else if ("2".equals(state)) {
            return "审核通过";
        } else if ("3".equals(state)) {
            return "驳回";
        }
        return state == null ? "" : state;
    }

    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title_text);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
        tv_title.setText("审批记录");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
