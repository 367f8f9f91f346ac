/*
 * Lists pending items for the current seller under module code "MBGL-ZSJT" and lets the user open
 * one for processing. initData builds a Retrofit client for the carrier root chosen by network
 * type, gets a JSON string, parses it with Gson into DaiWorkModel items, and hands them to the
 * RecyclerView adapter. Tapping an item starts HeXiaoActivity with request code 0. When that
 * activity returns RESULT_OK, onActivityResult calls initData again to refresh the list.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.adapter.rv.CampaignApprovalRvAdapter;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.model.DaiWorkModel;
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

public class CampaignApprovalActivity extends BaseActivity {
    private static final String TAG = "CampaignApprovalActivit";
    private CampaignApprovalRvAdapter campaignApprovalRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_approval);
        initTitle();
        initRv();
        initData();

    }

    private void initRv(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size is declared because item changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        campaignApprovalRvAdapter = new CampaignApprovalRvAdapter();
        recyclerView.setAdapter(campaignApprovalRvAdapter);
        campaignApprovalRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds DaiWorkModel objects, so the cast matches what onNext
                // loads.
                DaiWorkModel lectuerModel = (DaiWorkModel) adapter.getData().get(position);
                Intent intent = new Intent(CampaignApprovalActivity.this,HeXiaoActivity.class);
                // HeXiaoActivity receives the item's module key under extra key "LectuerID".
                intent.putExtra("LectuerID",lectuerModel.getModuleKeyId());
                // Request code 0 is the value onActivityResult checks before reloading.
                startActivityForResult(intent,0);
            }
        });

    }
    private void initTitle(){
        TextView tv_title = (TextView) findViewById(R.id.tv_title_text);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
        tv_title.setText("走上讲台核销");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Network type 0 selects the DIANXIN root and any other value the LIANTONG root. The
        // trailing slash is appended because Retrofit requires a base URL ending in "/". The roots
        // are read on every call, so a change made in ChangeHttpActivity applies to the next load.
        String base_url = (Util.getNetWorkType(this)==0 ? UrlConfig.ROOT_URL_DIANXIN : UrlConfig.ROOT_URL_LIANTONG)+"/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(base_url)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        // The request runs on the IO scheduler, and results are delivered on the main thread so
        // the adapter can be updated directly.
        apiService.getDaiWorkLis(getSellerCode(), "MBGL-ZSJT")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    Disposable disposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        Log.i(TAG, "onNext: 异常："+d.toString());
                    }

                    @Override
                    public void onNext(String returnJSON) {
                        // A body that is exactly "]" is treated as no records: a message is shown
                        // and the current list is kept.
                        if(returnJSON.equals("]")){
                            showMessage("未查询到记录");
                            return;
                        }
                        Log.i(TAG, "onNext: 返回的JSON："+returnJSON);
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // DaiWorkModel items instead of untyped maps.
                        ArrayList<DaiWorkModel> lectuerModels = gson.fromJson(returnJSON, new TypeToken<ArrayList<DaiWorkModel>>(){}.getType());
                        Log.i(TAG, "onNext:LectuerModels ："+lectuerModels.toString());
                        campaignApprovalRvAdapter.setNewData(lectuerModels);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseQuickAdapter replaces null with an empty list, so a failed load
                        // clears what was shown.
                        campaignApprovalRvAdapter.setNewData(null);
                        Log.i(TAG, "onError: "+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // The disposable saved in onSubscribe is released once the stream
                        // completes.
                        disposable.dispose();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request-code-0 screen triggers a reload; cancelling
        // keeps the current list.
        if(requestCode == 0 && resultCode == RESULT_OK){
            initData();
        }
    }
}
