/*
 * Shows the work-task management menu: a title bar whose back image calls onBackPressed, and a
 * single row that opens the task-assignment screen.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;

/**
 * 工作待办任务管理
 *
 */
public class WorkWaitingMissionManageActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back;
    private TextView tv_tt;
    private LinearLayout lltt;
    private RelativeLayout rl_work_mission;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        initView();
        initListener();
    }

    /**
     * 设置界面标题
     */
    private void setView() {
        setContentView(R.layout.activity_workmission_manage);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);

        tv_tt.setText("工作任务管理");
    }

    /**
     * 实例化资源文件
     */
    private void initView() {
        rl_work_mission = (RelativeLayout) findViewById(R.id.rl_work_mission);
    }

    /**
     * Name：initListener
     *
     * @explain：初始化监听
     */
    private void initListener() {
        // These listeners use views found by setView and initView, which onCreate calls first.
        rl_work_mission.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both views, so the switch on view id picks the action; ids without a
        // case are ignored.
        switch (v.getId()) {
            case R.id.iv_tittle_back:
                onBackPressed();
                break;
            case R.id.rl_work_mission:
                // Starts WorkWaitingTaskingActivity with no extras, so that screen's isWorked
                // stays at its default of 0.
                startActivity(new Intent(WorkWaitingMissionManageActivity.this,WorkWaitingTaskingActivity.class));
                break;

        }
    }
}
