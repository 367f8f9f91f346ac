/*
 * A menu screen: the back icon closes it, and each of three rows opens an attendance-related
 * activity with a new explicit Intent. The progress row also passes a "title" extra.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;

/**
 * 费用管理
 */
public class CostManageActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private RelativeLayout mRlAttendance;//费用申请
    private RelativeLayout mRlAttendanceQuery;//进度查询
    private RelativeLayout mRlAbnormalAttendance;//考勤异常

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_manage);
        // Each view is looked up after setContentView, because findViewById searches the layout
        // set there.
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRlAttendance = (RelativeLayout) findViewById(R.id.rl_cost_apply);
        mRlAttendanceQuery = (RelativeLayout) findViewById(R.id.rl_progress_query);
        mRlAbnormalAttendance = (RelativeLayout) findViewById(R.id.rl_abnormal_attendance);
        mIvBack.setOnClickListener(this);
        mRlAttendance.setOnClickListener(this);
        mRlAttendanceQuery.setOnClickListener(this);
        mRlAbnormalAttendance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            //跳转费用申请
            case R.id.rl_cost_apply:
                // intent is declared in this case but shares the whole switch block's scope. The
                // later cases reuse the variable by assigning a new Intent without declaring it
                // again.
                Intent intent = new Intent();
                intent.setClass(CostManageActivity.this, AttendanceActivity.class);
                startActivity(intent);
                break;
            //跳转进度查询
            case R.id.rl_progress_query:
                intent = new Intent();
                // The query screen receives the text "考勤查询" under the "title" key.
                intent.putExtra("title", "考勤查询");
                intent.setClass(CostManageActivity.this, CheckAttendanceActivity.class);
                startActivity(intent);
                break;
            //跳转考勤异常
            case R.id.rl_abnormal_attendance:
                intent = new Intent();
                intent.setClass(CostManageActivity.this, AbnormalAttendanceActivity.class);
                startActivity(intent);
                break;
        }
    }
}
