/*
 * Lists store-closure records for the session's seller between a start date and an end date. Both
 * dates start as today, and the list is fetched once at start-up. Each date row opens a date
 * dialog for its own TextView, and the search button fetches again using whatever text those
 * TextViews hold. Each answer replaces the adapter's rows, and a "]" reply empties the list.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.base.MyBaseActivity;
import com.android.yiling.app.adapter.CloseShopRecordRvAdapter;
import com.android.yiling.app.http.DefaultObserver;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.http.RetrofitHelper;
import com.android.yiling.app.model.CloseShopRecordModel;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CloseShopRecordActivity extends MyBaseActivity {

    /**
     * Its rows are fully replaced on each response and never appended.
     */
    private CloseShopRecordRvAdapter closeShopRecordRvAdapter;

    /**
     * initView already starts a request; its result is delivered on the main thread, so initRv,
     * which runs later in this same call, has set the adapter before onSuccess uses it.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitleStr(true, "闭店记录列表", null);
        initView();
        initRv();
    }

    private void initRv() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        closeShopRecordRvAdapter = new CloseShopRecordRvAdapter();
        recyclerView.setAdapter(closeShopRecordRvAdapter);
    }

    @Override
    protected void setActionBarBackOnClick() {
        super.setActionBarBackOnClick();
        finish();
    }

    /**
     * The date TextViews serve as the only store of the chosen range; they are read when each
     * request is built.
     */
    private void initView() {
        //开始时间
        LinearLayout mStartLayout = (LinearLayout) findViewById(R.id.ll_start_date);
        final TextView mTvStartDate = (TextView) findViewById(R.id.tv_start_date);
        mTvStartDate.setText(DateUtil.getCurrentDate());
        //结束时间
        LinearLayout mEndLayout = (LinearLayout) findViewById(R.id.ll_end_date);
        final TextView mTvEndDate = (TextView) findViewById(R.id.tv_end_date);
        mTvEndDate.setText(DateUtil.getCurrentDate());
        // This view acts as the search trigger; pressing it repeats the query.
        TextView mTvSearch = (TextView) findViewById(R.id.iv_tittle_right);


        //弹窗
        showStartDiaLog(mStartLayout, mTvStartDate);
        // The same helper serves both rows, and each is tied to its own TextView.
        showStartDiaLog(mEndLayout, mTvEndDate);

        // The first load uses today for both bounds, so it asks for the current day only.
        callService(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), UserSession.getInstance(this).getSeller_code


                ());
        // The seller code is read once here, so the search button keeps using it for the life of
        // the screen.
        final String sellerCode = UserSession.getInstance(this).getSeller_code();
        showInfo(mTvSearch, mTvStartDate, mTvEndDate, sellerCode);

    }

    /**
     * Reads both dates when the button is pressed, not when the listener is set, so dates picked
     * after start-up are used.
     */
    private void showInfo(TextView mTvSearch, final TextView mTvStartDate, final TextView mTvEndDate, final String sellerCode) {
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callService(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), sellerCode);
            }
        });
    }

    //访问服务
    private void callService(String startTime, String endTime, String sellerCode) {
        // The progress bar wraps each request, including repeated searches.
        RetrofitHelper.getApiService().getPharmacyCloseFileList(startTime, endTime, sellerCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.<String>applyProgressBar(this))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The service answers "]" when there are no records; the list is then
                        // cleared.
                        if (s.equals("]")){
                            closeShopRecordRvAdapter.setNewData(new ArrayList<CloseShopRecordModel>());
                            return;
                        }
                        // Any other reply is parsed as a JSON array of records.
                        List<CloseShopRecordModel> list = new Gson().fromJson(s, new TypeToken<ArrayList<CloseShopRecordModel>>() {
                        }.getType());
                        closeShopRecordRvAdapter.setNewData(list);
                    }
                });
    }

    /**
     * Hands the given TextView to showDateDialogs when its row is tapped.
     */
    private void showStartDiaLog(LinearLayout mStartLayout, final TextView tv) {
        mStartLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDateDialogs(tv);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_examination_and_approval;
    }
}
