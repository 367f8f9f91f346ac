/*
 * Loads the seller's pharmacies once in init, lets the user pick one from a dialog, take a camera
 * photo and type a reason, then posts the form. The fields store and mPhoto are filled by the
 * dialog and by onActivityResult, and submit refuses to send until both are set and the reason is
 * not blank. Both network calls subscribe on the io scheduler, deliver on the main thread and show
 * a progress bar while they are pending.
 */
package com.android.yiling.app.activity.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.CloseShopRecordActivity;
import com.android.yiling.app.activity.base.MyBaseActivity;
import com.android.yiling.app.http.DefaultObserver;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.http.RetrofitHelper;
import com.android.yiling.app.http.ToastUtils;
import com.android.yiling.app.model.CloseStoreModel;
import com.android.yiling.app.model.CloseSubmitModel;
import com.android.yiling.app.util.BitmapToBase64Util;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 闭店申请: the seller picks one of his stores, gives the reason and a photo, and sends the
 * request to his manager; the title's right text opens the record list.
 */
public class CloseStoreApplyActivity extends MyBaseActivity {
    /**
     * Request code that ties the camera result back in onActivityResult; a result with any other
     * code is ignored there.
     */
    private static final int TAKE_PHOTO = 1;

    private TextView mTvDrugstoreNames;
    private TextView mTvPharmacyCoding;
    private TextView mTvPointsLine;
    private TextView mTvDrugStoreAddress;
    private TextView mTvReviewer;
    private EditText mEtCloseReason;
    private EditText mEtRemark;
    private ImageView mIvPhoto;
    private Button mBtnSubmit;

    /**
     * Starts empty, so the dialog refuses to open until loadStores has replaced this with the
     * parsed list.
     */
    private List<CloseStoreModel> storeList = new ArrayList<>();
    /**
     * The chosen pharmacy; null until a pick in the dialog, and submit copies its ID, name,
     * IfFenLine and address.
     */
    private CloseStoreModel store;
    /**
     * The camera picture itself, held in memory; null until a photo arrives, and this bitmap is
     * what gets Base64-encoded on submit.
     */
    private Bitmap mPhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_close_store_apply;
    }

    @Override
    protected void setActionBarBackOnClick() {
        super.setActionBarBackOnClick();
        // Back closes this screen after the base handling has run.
        finish();
    }

    @Override
    protected void setActionBarRightOnClick() {
        super.setActionBarRightOnClick();
        startActivity(new Intent(this, CloseShopRecordActivity.class));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The right-hand text set here is what setActionBarRightOnClick answers to.
        setActionBarTitleStr(true, "闭店申请", "闭店记录");
        initView();
        // The load starts at once, so the list is usually ready by the time the user taps the
        // pharmacy row.
        loadStores();
    }

    private void initView() {
        // Used only as a click target, so it is kept local rather than in a field.
        LinearLayout mLlPharmacy = (LinearLayout) findViewById(R.id.ll_pharmacy);
        mTvDrugstoreNames = (TextView) findViewById(R.id.tv_drugstore_names);
        mTvPharmacyCoding = (TextView) findViewById(R.id.tv_pharmacy_coding);
        mTvPointsLine = (TextView) findViewById(R.id.tv_points_line);
        mTvDrugStoreAddress = (TextView) findViewById(R.id.tv_drug_store_address);
        mEtCloseReason = (EditText) findViewById(R.id.et_close_reason);
        mIvPhoto = (ImageView) findViewById(R.id.iv_photo);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        mTvReviewer = (TextView) findViewById(R.id.tv_reviewer);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        // The request goes to the seller's own manager, as on the approval screen.
        mTvReviewer.setText(UserSession.getInstance(this).getManager_name());

        mLlPharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoreDialog();
            }
        });
        mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No EXTRA_OUTPUT is given, which is why onActivityResult reads a bitmap from the
                // result extras.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    //本人负责的药店
    private void loadStores() {
        // Queried by the session's seller code; the answer is a JSON array string that is parsed
        // on the main thread.
        RetrofitHelper.getApiService()
                .getSellerPharmacy(UserSession.getInstance(this).getSeller_code())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.<String>applyProgressBar(this))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // "]" is the service's empty answer, as for the other lists.
                        if (StringUtil.isBlank(s) || s.equals("]")) {
                            ToastUtils.show("暂无药店");
                            return;
                        }
                        // Replaces the list in one step; a blank or "]" answer keeps the earlier
                        // list, which is empty at first.
                        storeList = new Gson().fromJson(s, new TypeToken<ArrayList<CloseStoreModel>>() {
                        }.getType());
                    }
                });
    }

    private void showStoreDialog() {
        // Covers both a load that has not finished yet and a parse that gave null.
        if (storeList == null || storeList.size() == 0) {
            ToastUtils.show("暂无药店");
            return;
        }
        // Dialog items are the pharmacy names in list order, so the clicked index maps straight
        // back into storeList.
        String[] names = new String[storeList.size()];
        for (int i = 0; i < storeList.size(); i++) {
            names[i] = storeList.get(i).getPharmacyName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择药店")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking again overwrites the earlier choice and all four display fields.
                        store = storeList.get(which);
                        mTvDrugstoreNames.setText(store.getPharmacyName());
                        mTvPharmacyCoding.setText(store.getPharmacyID());
                        mTvPointsLine.setText(store.getIfFenLine());
                        mTvDrugStoreAddress.setText(store.getAddress());
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera hands back its small picture in the "data" extra.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // A later photo replaces the earlier one; a cancelled capture leaves the earlier one
            // in place.
            mPhoto = (Bitmap) data.getExtras().get("data");
            mIvPhoto.setImageBitmap(mPhoto);
        }
    }

    /**
     * Sends one CloseSubmitModel as a JSON array in PharmacyCloseJson, with the manager as
     * auditor; the photo goes as Base64 text. Only the exact body "1" counts as success.
     */
    private void submit() {
        // The checks run in this order and stop at the first miss: pharmacy, then reason, then
        // photo.
        if (store == null) {
            ToastUtils.show("请选择药店");
            return;
        }
        if (StringUtil.isBlank(mEtCloseReason.getText().toString())) {
            ToastUtils.show("请填写闭店原因");
            return;
        }
        if (mPhoto == null) {
            ToastUtils.show("请拍摄闭店照片");
            return;
        }
        UserSession userSession = UserSession.getInstance(this);
        // Identity fields come from the session; the reason is the raw field text, and the remark
        // may be empty.
        CloseSubmitModel closeSubmitModel = new CloseSubmitModel(userSession.getSeller_code(), userSession.getUserName(),
                userSession.getUser_nameString(), store.getPharmacyID(), store.getPharmacyName(), store.getIfFenLine(),
                store.getAddress(), mEtCloseReason.getText().toString(), BitmapToBase64Util.bitmapToBase64(mPhoto),
                mEtRemark.getText().toString());
        // The service takes a list, so the single record is wrapped in a one-element list before
        // Gson turns it into a JSON array.
        List<CloseSubmitModel> list = new ArrayList<>();
        list.add(closeSubmitModel);

        // The last argument marks the request's source as "Android".
        RetrofitHelper.getApiService()
                .pharmacyCloseSubmit(new Gson().toJson(list), userSession.getManager_id(), userSession.getManager_name(), "Android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.<String>applyProgressBar(this))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if (s.equals("1")) {
                            ToastUtils.show("提交成功");
                            // On success the screen closes; on any other body the form keeps its
                            // input so it can be sent again.
                            finish();
                        } else {
                            ToastUtils.show("提交失败，请联系管理员");
                        }
                    }
                });
    }
}
