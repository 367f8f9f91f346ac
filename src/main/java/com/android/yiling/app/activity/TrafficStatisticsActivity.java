/*
 * Shows the current month's upload, download and combined totals, taken from the records
 * LiuLiangService returns for a "yyyy-MM" month key; the back icon closes the screen.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.LiuLiangService;
import com.android.yiling.app.model.LiuLiangVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 流量统计
 */
public class TrafficStatisticsActivity extends BaseActivity {
    private ImageView mIvBack;
    private TextView mTvTime;
    private TextView mTvUp;
    private TextView TvDown;
    private TextView mLiuLiang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_statistics);
        Date date = new Date();
        // Year-month string used both as the label and as the query key.
        String currentMonth = new SimpleDateFormat("yyyy-MM").format(date);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvUp = (TextView) findViewById(R.id.tv_up);
        TvDown = (TextView) findViewById(R.id.tv_down);
        mLiuLiang = (TextView) findViewById(R.id.tv_liuliang);
        //设置当前
        mTvTime.setText(currentMonth);
        //查询数据库是否有数据
        List<LiuLiangVO> liuLiangVos = new LiuLiangService(TrafficStatisticsActivity.this).getTime(currentMonth);
        if (liuLiangVos.size() > 0) {
            // When several records match, only the first is shown.
            LiuLiangVO liuLiangVO = liuLiangVos.iterator().next();
            mTvUp.setText(liuLiangVO.getUp() + "M");
            TvDown.setText(liuLiangVO.getDown() + "M");
            // The total is parsed from the string forms of both values; for example, 1.5 and 2.25
            // show 3.75M.
            double allliu = Double.parseDouble(liuLiangVO.getUp().toString()) + Double.parseDouble(liuLiangVO.getDown().toString());
            mLiuLiang.setText(allliu + "M");
        } else {
            // With no record for the month, all three figures show 0M.
            mTvUp.setText(0 + "M");
            TvDown.setText(0 + "M");
            mLiuLiang.setText(0 + "M");
        }

        //投放点击事件
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrafficStatisticsActivity.this.onBackPressed();
            }
        });

    }

}
