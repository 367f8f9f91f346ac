/*
 * Shows the details of one monthly plan passed in the starting intent as a serialized MonthPlanVO.
 * onCreate first finds the text views. initParse then reads the extra under the key "MonthPlanVO"
 * and copies each field into its view, or shows a short toast if the extra is absent. initData
 * afterwards reads a second extra under "monthPlanVO" into the same field, and the back icon
 * returns to the previous screen.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.model.MonthPlanVO;

/**
 * 月计划详情
 */
public class MonthPlanDetailActivity extends BaseActivity {

    //view
    private ImageView mIvBack;
    private TextView  mTvName;
    private TextView  mTvMonth;
    private TextView  mTvType;
    private TextView  mTvTypeClass;
    private TextView  mTvTarget1;
    private TextView  mTvTarget2;
    private TextView  mTvTarget3;
    private TextView  mTvImportant;
    private TextView  mTvDcTarget;
    private TextView  mTvDcStrategy;
    private TextView  mTvDcTime;
    private TextView  mTvResponPerson;
    private TextView  mTvAssistPerson;
    
    /**
     * Holds the plan object read from the intent. The views are filled from the value initParse
     * reads, before initData assigns the field again.
     */
    private MonthPlanVO monthPlanVO;
    
    /**
     * initView must run before initParse, because initParse writes into the views that initView
     * finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_plan_detail);
        initView();
        initParse();
        initData();
        initLinstener();
        
    }
    
    private void initView() {
        mIvBack=(ImageView) findViewById(R.id.iv_back);
        mTvName=(TextView) findViewById(R.id.tv_name);
        mTvMonth=(TextView) findViewById(R.id.tv_month);
        mTvType=(TextView) findViewById(R.id.tv_plan_monthtype);
        mTvTypeClass=(TextView) findViewById(R.id.tv_plan_monthclass);
        mTvTarget1=(TextView) findViewById(R.id.tv_plan_target1);
        mTvTarget2=(TextView) findViewById(R.id.tv_plan_target2);
        mTvTarget3=(TextView) findViewById(R.id.tv_plan_target3);
        mTvImportant=(TextView) findViewById(R.id.tv_plan_important);
        mTvDcTarget=(TextView) findViewById(R.id.tv_plan_dctarget);
        mTvDcStrategy=(TextView) findViewById(R.id.tv_plan_dcstrategy);
        mTvDcTime=(TextView) findViewById(R.id.tv_plan_dctime);
        mTvResponPerson=(TextView) findViewById(R.id.tv_plan_respon_person);
        mTvAssistPerson=(TextView) findViewById(R.id.tv_plan_assist_person);
    }

    /**
     * The cast needs the sender to have stored a MonthPlanVO under exactly this key; a missing key
     * gives null, while an object of another type would throw a ClassCastException.
     */
    private void initParse() {
        monthPlanVO = (MonthPlanVO) getIntent().getSerializableExtra("MonthPlanVO");
        if(monthPlanVO!=null){
            mTvName.setText(monthPlanVO.getSellerName());
            mTvMonth.setText(monthPlanVO.getMonth());
            mTvType.setText(monthPlanVO.getMonthType());
            mTvTypeClass.setText(monthPlanVO.getMonthClass());
            mTvTarget1.setText(monthPlanVO.getTarget1());
            mTvTarget2.setText(monthPlanVO.getTarget2());
            mTvTarget3.setText(monthPlanVO.getTarget3());
            mTvImportant.setText(monthPlanVO.getImportant());
            mTvDcTarget.setText(monthPlanVO.getDcTarget());
            mTvDcStrategy.setText(monthPlanVO.getDcStrategy());
            mTvDcTime.setText(monthPlanVO.getDcTime());
            mTvResponPerson.setText(monthPlanVO.getResponPerson());
            mTvAssistPerson.setText(monthPlanVO.getAssistPerson());
        }else{
            Toast.makeText(getApplicationContext(), "没有获取到详情数据!", Toast.LENGTH_SHORT).show();
        }
        
    }
    
    /**
     * Reads the lower-case key and overwrites the field. The views were already set in initParse,
     * so nothing shown on screen changes here.
     */
    private void initData() {
        monthPlanVO = (MonthPlanVO) getIntent().getSerializableExtra("monthPlanVO");
        
    }

    
    private void initLinstener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                
            }
        });
        
    }

}
