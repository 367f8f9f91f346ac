/*
 * Lists the close-shop approval tasks waiting for the current seller and opens the detail screen
 * for the tapped one. init builds the RecyclerView and adapter before the first request, because
 * the response callback writes into that adapter. loadRv fetches the pending list as a JSON string
 * on an IO thread, parses it with Gson on the main thread and replaces the adapter's data. It runs
 * again whenever the detail screen returns RESULT_OK.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.base.MyBaseActivity;
import com.android.yiling.app.adapter.CloseShopSpRvAdapter;
import com.android.yiling.app.http.DefaultObserver;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.http.RetrofitHelper;
import com.android.yiling.app.model.CloseShopSpModel;
import com.android.yiling.app.util.UserSession;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 闭店审批待处理列表
 */
public class CloseExaminationAndApprovalActivity extends MyBaseActivity {

    /**
     * Created in initRv; each loadRv response replaces its whole data set.
     */
    private CloseShopSpRvAdapter closeShopSpRvAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_sp;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitleStr(true, "闭店审批列表", null);

        initRv();
        loadRv();
    }

    @Override
    protected void setActionBarBackOnClick() {
        super.setActionBarBackOnClick();
        finish();
    }

    private void loadRv() {
        // Subscribed on the IO scheduler and observed on the main thread, so onSuccess can update
        // the adapter directly.
        RetrofitHelper.getApiService()
                .getDaiWorkLis(UserSession.getInstance(this).getSeller_code(), "BBGL-ZDBDGL")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // A null body means there is nothing to approve; the adapter is
                        // emptied.
                        if (s == null) {
                            closeShopSpRvAdapter.setNewData(new ArrayList<CloseShopSpModel>());
                            showToast("暂无审批信息");
                            return;
                        }
                        // The JSON array becomes a list of CloseShopSpModel, and setNewData drops
                        // the rows shown before.
                        List<CloseShopSpModel> closeShopSpModelList = new Gson().fromJson(s, new TypeToken<ArrayList<CloseShopSpModel>>() {
                        }.getType());
                        closeShopSpRvAdapter.setNewData(closeShopSpModelList);
                    }
                });
    }


    private void initRv() {
        RecyclerView rv = findViewById(R.id.rv);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip a full
        // relayout of itself.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        closeShopSpRvAdapter = new CloseShopSpRvAdapter();
        rv.setAdapter(closeShopSpRvAdapter);
        closeShopSpRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CloseShopSpModel item = (CloseShopSpModel) adapter.getItem(position);
                Intent intent = new Intent(CloseExaminationAndApprovalActivity.this, CloseExaminationAndApprovalDetailsActivity.class);
                // The detail screen receives only the item's ModuleKeyId and looks up the rest
                // itself.
                intent.putExtra("ModuleKeyId", item.getModuleKeyId());
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any RESULT_OK reply from the detail screen, started
        // with code 0, reloads the list.
        if (resultCode == RESULT_OK) {
            loadRv();
        }
    }
}
