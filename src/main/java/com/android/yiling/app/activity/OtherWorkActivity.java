/*
 * Menu screen for other work with two entries. The fill entry opens OtherWorkFillActivity, and the
 * query entry opens CheckAttendanceActivity with the extra "title" set to the query heading. The
 * back icon leaves the screen.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.yiling.app.R;

public class OtherWorkActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack; // 返回

    private RelativeLayout mRlGoodsApply; // 其他工作填报

    private RelativeLayout mRlGoodsHistory; // 其他工作查询

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_work);
        initViews();
        initListener();
    }

    private void initViews() {

        // 返回
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        // 其他工作填报
        mRlGoodsApply = (RelativeLayout) findViewById(R.id.rl_other_work_fill);
        // 其他工作查询
        mRlGoodsHistory = (RelativeLayout) findViewById(R.id.rl_other_work_query);

    }

    private void initListener() {
        // All three views share this activity's onClick, which dispatches on the view id.
        mIvBack.setOnClickListener(this);
        mRlGoodsApply.setOnClickListener(this);
        mRlGoodsHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回
                this.onBackPressed();
                break;

            case R.id.rl_other_work_fill:// 其他工作填报
                Intent intent = new Intent();
                intent.setClass(this, OtherWorkFillActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_other_work_query:// 其他工作查询
                Intent intent2 = new Intent();
                // The title extra is the only data handed to the query screen.
                intent2.putExtra("title", "其他工作查询");
                intent2.setClass(OtherWorkActivity.this, CheckAttendanceActivity.class);
                startActivity(intent2);
                break;

            default:
                break;
        }
    }

}
