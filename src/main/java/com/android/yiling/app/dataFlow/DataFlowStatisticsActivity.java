/*
 * Screen that shows network traffic for this app only. onCreate binds views, then initData shows a
 * loading dialog and starts a worker thread that asks TrafficInfoProvider for every
 * internet-permitted app and stores the list in traff. The worker posts message 0 to a main-thread
 * handler, which closes the dialog, keeps the rows whose package equals this app's package in
 * lsmy, and hands them to a TrafficAdapter. Item clicks read lsmy by position and show that row's
 * app name.
 */
package com.android.yiling.app.dataFlow;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量监控
 */
public class DataFlowStatisticsActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener{

    private LinearLayout ll_tittle;
    private TextView tv_tt;
    private ImageView iv_back;
    private ListView lv;
    private TrafficAdapter adapter;
    private ImageView iv_right;
    private TrafficInfoProvider provider;
    private List<TrafficInfo> traff;
    //只保留咱们自己的APP
    private List<TrafficInfo> lsmy;
    /*
     * 流量信息获取完毕后显示列表
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // The dialog is closed for every message, including when the list comes back empty.
            cancelHintDialog();
            if (message.what==0) {
                // traff is written by the worker thread before it posts, so it is already set when
                // message 0 arrives.
                if(traff!=null && traff.size()>0){
                    lsmy=new ArrayList<TrafficInfo>();
                    for (TrafficInfo trafficInfo : traff) {
                        // Keeps only this app's own row.
                        if(trafficInfo.getPackname().equals(getPackageName())){
                            lsmy.add(trafficInfo);
                        }
                    }
                    adapter=new TrafficAdapter(lsmy, DataFlowStatisticsActivity.this);
                    lv.setAdapter(adapter);
                    showMessage("数据加载完毕");
                }else{
                    // Reached when the worker found no apps at all; if apps were found but none is
                    // this one, the list is set but stays empty.
                    showMessage("没有获取到具有Internet权限的APP列表");
                }

            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_flow_statistics);
        // setView must come before initListener, which attaches the click listener to the back
        // icon found here.
        setView();
        initView();
        initData();
        initListener();
    }
    private void setView() {
        ll_tittle=(LinearLayout) findViewById(R.id.ll_titlle);
        tv_tt=(TextView) ll_tittle.findViewById(R.id.tv_title_text);
        iv_back=(ImageView) ll_tittle.findViewById(R.id.iv_tittle_back);

        tv_tt.setText("流量统计");
    }
    private void initView() {
        lv=(ListView) findViewById(R.id.data_flow_lv);
    }
    private void initData() {
        provider=new TrafficInfoProvider(this);
        showHintDialog(R.string.loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                traff=provider.getTrafficInfos();
                //告知主线程获取完毕，显示数据
                handler.sendEmptyMessage(0);
            }
        }).start();
    }
    private void initListener() {
        iv_back.setOnClickListener(this);
        lv.setOnItemClickListener(this);
    }
    //点击ListView中具体item执行的方法
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        //取到应用名
        String name=lsmy.get(position).getAppname();
        // Rows exist only once the handler built lsmy and gave it to the adapter, so the position
        // indexes into that same list.
        showMessage(name);
    }
    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tittle_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }
}
