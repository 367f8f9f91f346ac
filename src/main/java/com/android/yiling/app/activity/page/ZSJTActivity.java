/*
 * Shows the lecture list for one seller, whose seller_code and name arrive as intent extras.
 * onCreate sets up the RecyclerView adapter first, then the title and date controls, then queries
 * with today's date as both start and end. Tapping either date row opens a date dialog for its
 * TextView, and the right title button queries again with the dates on screen. callService fetches
 * the list as a string, parses it as JSON into LectuerModel objects and replaces the adapter's
 * data. Tapping an item opens ShowZSJTInfoActivity with that model.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.adapter.rv.ZSJTRvAdapter;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.model.LectuerModel;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * 讲座管理
 */
public class ZSJTActivity extends BaseActivity {

    private static final String TAG = "ZSJTActivity";
    private ZSJTRvAdapter zsjtRvAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yiling_zsjt);

        Intent intent = getIntent();
        String seller_code = intent.getStringExtra("seller_code");
        String name = intent.getStringExtra("name");
        Log.i("跳转传值", "initData: " + seller_code + name);



        // The adapter has to exist before callService runs, since the response handler writes into
        // zsjtRvAdapter.
        initRvData();
        initView(name, seller_code);
        callService(DateUtil.getCurrentDate(), DateUtil.getCurrentDate(), seller_code);
    }

    private void initRvData() {
        RecyclerView rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize(true) lets the RecyclerView skip re-measuring itself when the adapter's
        // contents change.
        rvList.setHasFixedSize(true);

        zsjtRvAdapter = new ZSJTRvAdapter();
        rvList.setAdapter(zsjtRvAdapter);



        zsjtRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The model comes from the adapter's current data at the clicked position and is
                // passed as the "lectuerModel" extra, which putExtra accepts only for Serializable
                // or Parcelable types.
                LectuerModel lectuerModel= (LectuerModel) adapter.getData().get(position);
                Log.i(TAG, "onItemChildClick: "+lectuerModel.toString());
                Intent intent=new Intent(ZSJTActivity.this,ShowZSJTInfoActivity.class);
                intent.putExtra("lectuerModel",lectuerModel);
                startActivity(intent);
            }
        });
    }

    private void initView(String name, String seller_code) {

        /**
         * 返回的触发
         */
        ImageView iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
        back(iv_back);
        TextView mTvName = (TextView) findViewById(R.id.name);
        mTvName.setText(name);
        final TextView mTvStartDate = (TextView) findViewById(R.id.tv_start_date);
        LinearLayout mLlStartDate = (LinearLayout) findViewById(R.id.ll_start_date);
        // Both dates start at today, the same range as the first query in onCreate.
        mTvStartDate.setText(DateUtil.getCurrentDate());
        final TextView mTvEndDate = (TextView) findViewById(R.id.tv_end_date);
        LinearLayout mLlEndDate = (LinearLayout) findViewById(R.id.ll_end_date);
        mTvEndDate.setText(DateUtil.getCurrentDate());
        TextView mTvInfo = (TextView) findViewById(R.id.iv_tittle_right);

        // One helper wires both date rows, and each dialog writes into its own TextView.
        showStartDiaLog(mLlStartDate,mTvStartDate);
        showStartDiaLog(mLlEndDate,mTvEndDate);

        // The query button reads the TextViews at tap time, so it uses whatever dates are shown
        // then.
        showInfo(mTvInfo, mTvStartDate, mTvEndDate, seller_code);
    }

    /**
     * 返回的逻辑
     */
    private void back(ImageView iv_back) {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 点击后按所选日期重新查询
     */
    private void showInfo(TextView mTvInfo, final TextView mTvStartDate, final TextView mTvEndDate, final String seller_code) {
        mTvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callService(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), seller_code);
            }
        });
    }

    /**
     * 日期选择dialog
     */
    private void showStartDiaLog(LinearLayout mLlStartDate, final TextView tv) {
        mLlStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialogs(tv);
            }
        });
    }

    /**
     * 请求讲座列表
     *
     * @param seller_code
     */
    private void callService(String startTime, String endTime, String seller_code) {

        // A new Retrofit client is built for each query. Util.getNetWorkType returning 0 selects
        // ROOT_URL_DIANXIN, and any other value selects ROOT_URL_LIANTONG; a "/" is appended
        // because Retrofit requires a base URL that ends with one.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Util.getNetWorkType(ZSJTActivity.this)==0?
                        UrlConfig.ROOT_URL_DIANXIN + "/"
                        :
                        UrlConfig.ROOT_URL_LIANTONG + "/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();


        ApiService apiService = retrofit.create(ApiService.class);

        // The request runs on the io scheduler and results arrive on the main thread, so the
        // adapter and messages are updated from the UI thread.
        apiService.getLectuerList(startTime, endTime, seller_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    private Disposable mD;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onComplete can dispose the subscription.
                        mD = d;
                        Log.i(TAG, "onNext: 异常："+d.toString());
                    }


                    @Override
                    public void onNext(String resultJson) {

                        // A body of exactly "]" counts as no records and leaves the current list
                        // on screen; any other text goes to Gson.
                        if (resultJson.equals("]")){//获取报错的时候
                            showMessage("未查询到记录");
                            return;
                        }

                        Log.i(TAG, "onNext: 返回的JSON：" + resultJson);
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // LectuerModel objects rather than maps.
                        ArrayList<LectuerModel> lectuerModels = gson.fromJson(resultJson, new TypeToken<ArrayList<LectuerModel>>() {}.getType());

                        Log.i(TAG, "onNext:LectuerModels ：" + lectuerModels.toString());
                        // setNewData replaces the whole list, so rows from an earlier date range
                        // are dropped.
                        zsjtRvAdapter.setNewData(lectuerModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is cleared and a message is shown.
                        Log.i(TAG, "onError: " + e.toString());
                        zsjtRvAdapter.setNewData(new ArrayList<LectuerModel>());
                        showMessage("查询失败");
                    }

                    @Override
                    public void onComplete() {
                        // Releases the subscription once the stream has finished.
                        mD.dispose();
                    }
                });
    }
}
