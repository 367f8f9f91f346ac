/*
 * Shows a weekly-plan menu screen with five rows, each starting another activity, and a back icon
 * that calls onBackPressed(). The plan-query row and the report-query row both open
 * CheckAttendanceActivity and differ only in the "title" extra they pass, so that screen must read
 * this extra to tell which list to show. The other rows open the plan-fill, plan-reply and
 * weekly-report screens without extras.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;

public class WeekActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mRlWeekPlanFill;
    private RelativeLayout mRlWeekPlanQuery;
    private RelativeLayout mRlWeekPlanReply;
    private RelativeLayout mRlWeekFill;
    private RelativeLayout mRlWeekQuery;
    private ImageView mIvBack;
    private TextView tv_edite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week);
        tv_edite=(TextView)findViewById(R.id.tv_edite);
        // The heading is fixed text, set in code rather than taken from an intent.
        tv_edite.setText("(医政)周计划填报");
        mIvBack = (ImageView)findViewById(R.id.iv_back);
        mRlWeekPlanFill = (RelativeLayout)findViewById(R.id.rl_week_plan_fill);
        mRlWeekPlanQuery = (RelativeLayout)findViewById(R.id.rl_week_plan_query);
        mRlWeekPlanReply = (RelativeLayout)findViewById(R.id.rl_week_plan_reply);
        mRlWeekFill = (RelativeLayout)findViewById(R.id.rl_week_fill);
        mRlWeekQuery = (RelativeLayout)findViewById(R.id.rl_week_query);

        // The activity is the single listener for all six views, and onClick tells them apart by
        // view id.
        mIvBack.setOnClickListener(this);
        mRlWeekPlanFill.setOnClickListener(this);
        mRlWeekPlanQuery.setOnClickListener(this);
        mRlWeekPlanReply.setOnClickListener(this);
        mRlWeekFill.setOnClickListener(this);
        mRlWeekQuery.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_back:
                // Uses the normal back handling rather than finish(), so any back behaviour in
                // BaseActivity still applies.
                onBackPressed();
                break;
            case R.id.rl_week_plan_fill:
                Intent intent=new Intent();
                intent.setClass(this,WeekPlanFillActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_week_plan_query:
                Intent intent_1=new Intent();
                // This title is the only thing that tells CheckAttendanceActivity to show weekly
                // plans rather than weekly reports.
                intent_1.putExtra("title", "周计划查询");
                intent_1.setClass(this,CheckAttendanceActivity.class);
                startActivity(intent_1);
                break;
            case R.id.rl_week_plan_reply:
                Intent intent_2=new Intent();
                intent_2.setClass(this,WeekPlanReplyActivity.class);
                startActivity(intent_2);
                break;
            case R.id.rl_week_fill:
                Intent intent_3=new Intent();
                intent_3.setClass(this,WeeklyReportActivity.class);
                startActivity(intent_3);
                break;
            case R.id.rl_week_query:
                Intent intent_4=new Intent();
                // Same target as the plan-query row; this title selects the weekly report query.
                intent_4.putExtra("title", "周报查询");
                intent_4.setClass(this,CheckAttendanceActivity.class);
                startActivity(intent_4);
                break;
            default:
                break;
        }
    }
}
