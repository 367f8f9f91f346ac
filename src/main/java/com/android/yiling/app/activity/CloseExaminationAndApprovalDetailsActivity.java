/*
 * Shows one store-closure request for review and lets the current user approve, forward or reject
 * it. init first builds the list with its header and footer views, then asks the server for the
 * role list that may give final approval. The answer decides the footer's button text and reviewer
 * row, and then triggers the detail load for the ModuleKeyId intent extra. Once the details
 * arrive, the header is filled, the adapter gets its rows, and the buttons are wired. A button
 * press posts the chosen status with the remark, and on a "1" reply the screen returns RESULT_OK
 * and closes.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.base.MyBaseActivity;
import com.android.yiling.app.adapter.CloseInfoRvAdapter;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.http.DefaultObserver;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.http.RetrofitHelper;
import com.android.yiling.app.http.ToastUtils;
import com.android.yiling.app.model.CloseInfoJson1Model;
import com.android.yiling.app.model.CloseInfoJson2Model;
import com.android.yiling.app.model.CloseInfoModel;
import com.android.yiling.app.util.UserSession;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fields are bound from the inflated header and footer in initRv, so they are null until that has
 * run.
 */
public class CloseExaminationAndApprovalDetailsActivity extends MyBaseActivity {
    private TextView mTvName;
    private TextView mTvWorkNumber;
    private TextView mTvDrugstoreNames;
    private TextView mTvPharmacyCoding;
    private TextView mTvPointsLine;
    private TextView mTvDrugStoreAddress;
    private TextView mTvColseReason;
    private ImageView mTvPhoto;
    /**
     * Holds the attachment rows parsed from the detail response; it also owns the header and
     * footer views.
     */
    private CloseInfoRvAdapter closeInfoRvAdapter;
    /**
     * Its text is read at the moment a button is pressed, so the remark typed last is what gets
     * submitted.
     */
    private EditText mEtRemark;
    private TextView mTvReviewer;
    private Button mBtnNo;
    private Button mBtnOk;
    /**
     * Reviewer row, hidden for final approvers and shown with the user's own manager name for
     * everyone else.
     */
    private LinearLayout mLLSpr;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_shop_audit;
    }

    /**
     * Runs the base class handling first, then closes the screen without setting a result.
     */
    @Override
    protected void setActionBarBackOnClick() {
        super.setActionBarBackOnClick();
        finish();
    }

    /**
     * initRv must run before initRole, because the role callback writes to mBtnOk, mLLSpr and
     * mTvReviewer, which initRv binds.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setActionBarTitleStr(true, "闭店审批详情", null);
        initRv();
        initRole();
    }

    /**
     * Listeners are only attached after the detail load succeeds, so the buttons do nothing until
     * then; id is the first json1 record's id.
     */
    private void initClick(boolean treu, final String id) {
        // A final approver's confirm button sends status "2", while any other user's sends "1".
        if (treu) {
            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postPharmacyCloseSubmitAudit(id,
                            "2");
                }
            });
        } else {
            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postPharmacyCloseSubmitAudit(id,
                            "1");
                }
            });
        }

        // The reject button sends "3" for both kinds of user.
        mBtnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPharmacyCloseSubmitAudit(id, "3");
            }
        });
    }

    /**
     * Sends the seller code, user name, manager id and name from the session, the platform string
     * "Android", the status and the remark; a progress bar covers the call.
     */
    private void postPharmacyCloseSubmitAudit(String id, final String status) {
        UserSession userSession = UserSession.getInstance(this);
        RetrofitHelper.getApiService()
                .PharmacyCloseSubmitAudit(id, userSession.getSeller_code(), userSession.getUserName(), userSession.getManager_id(),
                        userSession.getManager_name(), "Android", status,
                        mEtRemark.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.<String>applyProgressBar(this))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Only a reply of exactly "1" counts as success; any other reply leaves
                        // the screen open with an error toast.
                        if (s.equals("1")) {
                            ToastUtils.show("审批成功");
                            // Lets the calling screen know a decision was made, for example so
                            // that it can refresh.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show("审批失败，请联系管理员");
                        }
                    }
                });
    }

    //判断是否有审批角色
    private void initRole() {
        // The server returns the allowed roles as one ";"-separated string.
        RetrofitHelper.getApiService()
                .getDropwnList("终端闭店最高审核角色")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.<String>applyProgressBar(this))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The match must be exact against getRole1; for example, "A;B" with role
                        // "B" gives true, but with role "AB" it gives false.
                        boolean containUserNames = Arrays.asList(s.split(";")).contains(UserSession.getInstance(CloseExaminationAndApprovalDetailsActivity.this).getRole1());

                        if (containUserNames) {
                            mBtnOk.setText("批准");
                            mLLSpr.setVisibility(View.GONE);
                        } else {
                            mTvReviewer.setText(UserSession.getInstance(CloseExaminationAndApprovalDetailsActivity.this).getManager_name());
                            mBtnOk.setText("提交");
                            mLLSpr.setVisibility(View.VISIBLE);
                        }
                        // The detail request is chained here so that containUserNames is known
                        // before initClick chooses the status codes.
                        loadData(getIntent().getStringExtra("ModuleKeyId"), containUserNames);

                    }
                });
    }

    /**
     * Builds the adapter and its header and footer once; later loads only replace the rows through
     * setNewData.
     */
    private void initRv() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        closeInfoRvAdapter = new CloseInfoRvAdapter();
        recyclerView.setAdapter(closeInfoRvAdapter);

        // Inflating against the parent with false gets the parent's layout params without
        // attaching the view; the adapter attaches it.
        View header = getLayoutInflater().inflate(R.layout.header_close_info, (ViewGroup) recyclerView.getParent(), false);
        closeInfoRvAdapter.addHeaderView(header);
        initHead(header);
        View footer = getLayoutInflater().inflate(R.layout.footer_close_info, (ViewGroup) recyclerView.getParent(), false);
        closeInfoRvAdapter.addFooterView(footer);
        initFooter(footer);
    }

    private void initFooter(View footer) {
        mEtRemark = (EditText) footer.findViewById(R.id.et_remark);
        mTvReviewer = (TextView) footer.findViewById(R.id.tv_reviewer);
        mBtnNo = (Button) footer.findViewById(R.id.btn_no);
        mBtnOk = (Button) footer.findViewById(R.id.btn_ok);
        mLLSpr = (LinearLayout) footer.findViewById(R.id.ll_spr);
    }

    private void initHead(View head) {
        mTvName = (TextView) head.findViewById(R.id.tv_name);
        mTvWorkNumber = (TextView) head.findViewById(R.id.tv_work_number);
        mTvDrugstoreNames = (TextView) head.findViewById(R.id.tv_drugstore_names);
        mTvPharmacyCoding = (TextView) head.findViewById(R.id.tv_pharmacy_coding);
        mTvPointsLine = (TextView) head.findViewById(R.id.tv_points_line);
        mTvDrugStoreAddress = (TextView) head.findViewById(R.id.tv_drug_store_address);
        mTvColseReason = (TextView) head.findViewById(R.id.tv_colse_reason);
        mTvPhoto = (ImageView) head.findViewById(R.id.iv_photo);
    }

    /**
     * The response holds two fields, each itself a JSON array string, so it is parsed in two
     * stages.
     */
    private void loadData(String id, final boolean containUserNames) {
        RetrofitHelper.getApiService()
                .getPharmacyCloseInfoById(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.<String>applyProgressBar(this))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        CloseInfoModel closeInfoModel = new Gson().fromJson(s, CloseInfoModel.class);
                        // The json1 list supplies the header; only its first element is used.
                        List<CloseInfoJson1Model> list1 = new Gson().fromJson(closeInfoModel.getJson1(), new TypeToken<ArrayList<CloseInfoJson1Model>>() {
                        }.getType());
                        List<CloseInfoJson2Model> list2 = new Gson().fromJson(closeInfoModel.getJson2(), new TypeToken<ArrayList<CloseInfoJson2Model>>() {
                        }.getType());
                        // The json2 entries become the list rows between the header and footer.
                        closeInfoRvAdapter.setNewData(list2);
                        setHeadAndFooter(list1.get(0));
                        initClick(containUserNames, list1.get(0).getId());
                    }
                });
    }

    /**
     * Copies the first json1 record into the header views and loads its photo.
     */
    private void setHeadAndFooter(CloseInfoJson1Model closeInfoJson1Model) {
        mTvName.setText(closeInfoJson1Model.getSellerName());
        mTvWorkNumber.setText(closeInfoJson1Model.getUserId());
        mTvDrugstoreNames.setText(closeInfoJson1Model.getPharmacyName());
        mTvPharmacyCoding.setText(closeInfoJson1Model.getPharmacyID());
        mTvPointsLine.setText(closeInfoJson1Model.getIfFenLine());
        mTvDrugStoreAddress.setText(closeInfoJson1Model.getPharmacyAddress());
        mTvColseReason.setText(closeInfoJson1Model.getCloseReason());
        // The photo URL is the file root, then a fixed upload folder path, then the photo file
        // name from the record.
        Glide.with(this).load(UrlConfig.FILE_ROOT_URL + "Commerce/PharmacyCloseFile/UploadFiles/" + closeInfoJson1Model.getColsePhoto()).into(mTvPhoto);
    }
}
