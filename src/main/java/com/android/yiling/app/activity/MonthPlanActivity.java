/*
 * Shows a monthly plan menu with a back button and one entry that opens CheckAttendanceActivity
 * under a monthly plan query heading.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;

/**
 * 月计划选择
 */
public class MonthPlanActivity extends BaseActivity {

    // view
    private ImageView           mIvBack;
    private RelativeLayout      mRelMonthPlanFill;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_plan);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mRelMonthPlanFill = (RelativeLayout) findViewById(R.id.rl_month_plan_fill);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the heading goes with the intent, under the "title" key; no plan data is passed
        // along.
        mRelMonthPlanFill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", "月计划查询");
                intent.setClass(MonthPlanActivity.this, CheckAttendanceActivity.class);
                startActivity(intent);
            }
        });
    }

}
