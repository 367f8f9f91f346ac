/*
 * Shows a pharmacy's store details for a visit, fills in its address either from a background
 * location service or from a location-picker screen, and saves the result into shared preferences.
 * onCreate runs setView, initView, initData and initListener in that order, so views exist before
 * data is written into them. initData uses the TYPE extra to choose a preferences key; it either
 * restores a saved store-location record or fills the fields from the passed PharmacyVO and starts
 * the service. Addresses then arrive through the static handler or through onActivityResult.
 * Saving copies the fields into the store-location record, attaches it to the main record and
 * writes it back under the same key.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.page.bean.DayPlanDtailVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitStoreLocationVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

public class PharmacyInfoActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lltt;
    private TextView tv_tt;
    private ImageView iv_back;
    private Button bt_submit;
    private SharedPreferencesUtils share;
    private String type;
    private TextView tv_pharmcy_num;
    private TextView tv_pharmcy_name;
    private TextView tv_level;
    private TextView tv_address;
    private EditText et_phone_num;
    private RelativeLayout rl_address;

    /**
     * Address text and coordinates, set by the service handler, the picker result or a restored
     * record, and read by the save step.
     */
    private String mLatitude, mLongitude, mAddress;

    private DayPlanDtailVO pharmacyVo;
    private PharmacyVisitMainVO mainVO;
    private PharmacyVisitStoreLocationVO pvs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();

        initView();

        initData();

        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the picker started from the address row. The coordinates are
        // overwritten even when the returned address is blank; only the label update is skipped.
        if (resultCode == RESULT_OK && requestCode == 0) {
            mLatitude = data.getStringExtra("latitude");
            mLongitude = data.getStringExtra("longitude");
            mAddress = data.getStringExtra("location");
            if(!StringUtil.isBlank(mAddress)){
                tv_address.setText(mAddress);
            }
        }
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_pharmcy_info);
        lltt = findViewById(R.id.ll_tittle);
        // The title, back and save views are looked up inside the title bar layout rather than the
        // whole screen.
        tv_tt = lltt.findViewById(R.id.tv_title_text);
        iv_back = lltt.findViewById(R.id.iv_tittle_back);
        bt_submit = lltt.findViewById(R.id.bt_tittle_right);
        bt_submit.setVisibility(View.VISIBLE);
        bt_submit.setText("保存");
        tv_tt.setText("门店信息");
    }

    private void initView() {
        tv_pharmcy_num = findViewById(R.id.tv_pharmcy_num);
        tv_pharmcy_name = findViewById(R.id.tv_pharmcy_name);
        tv_level = findViewById(R.id.tv_level);
        tv_address = findViewById(R.id.tv_address);
        et_phone_num = findViewById(R.id.et_phone_num);
        rl_address = findViewById(R.id.rl_address);
    }

    private void initData() {
        // setPackage makes the intent resolve only to a service inside this app.
        service = new Intent("com.baidumap.yiling.service.PHARMACYINFOSERVICE");
        service.setPackage(getPackageName());
        share = new SharedPreferencesUtils(this, "VisitShare");
        // TYPE "0", "1" and "2" map to the VisitPharmacyVO, OutVisitPharmacyVO and
        // SupplementVisitPharmacyVO keys; the same mapping is used on save.
        type = getIntent().getExtras().getString("TYPE");
        if (type.equals("0")) {
            mainVO = share.getObject("VisitPharmacyVO", null);
        } else if (type.equals("1")) {
            mainVO = share.getObject("OutVisitPharmacyVO", null);
        } else if (type.equals("2")) {
            mainVO = share.getObject("SupplementVisitPharmacyVO", null);
        }
        pharmacyVo = (DayPlanDtailVO) getIntent().getSerializableExtra("PharmacyVO");
        // With no saved record, a fresh main record and store-location record are created and the
        // screen is filled from the intent.
        if (mainVO == null) {
            mainVO = new PharmacyVisitMainVO();
            pvs = new PharmacyVisitStoreLocationVO();
        } else {
            // If a store location was saved earlier, its values are restored and the method
            // returns early, so the service is not started and the handler is not created here.
            if (mainVO.getStoreLocationJson() != null) {
                pvs = mainVO.getStoreLocationJson();
                loadShare();
                return;
            } else {
                pvs = new PharmacyVisitStoreLocationVO();
            }
        }
        if (pharmacyVo != null) {
            tv_pharmcy_num.setText(pharmacyVo.getPharmacyID());
            tv_pharmcy_name.setText(pharmacyVo.getPharmacyName());
            tv_level.setText(pharmacyVo.getPharmacyLevel());
            et_phone_num.setText(pharmacyVo.getTel());
        }

        startServer();
        // The handler is static so the service can post to it without a reference to this
        // activity. Message 10 carries "address,longitude,latitude": for "Main St,116.3,39.9",
        // mAddress becomes "Main St", mLongitude "116.3" and mLatitude "39.9". The service is
        // stopped after such a result. The literal text "null" only clears the label, so the
        // service keeps running.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 10) {
                    mAddress = (String) msg.obj;
                    if (!StringUtil.isBlank(mAddress) && !"null".equals(mAddress)) {
                        String loc[] = mAddress.split(",");
                        mAddress = loc[0];
                        mLongitude = loc[1];
                        mLatitude = loc[2];
                        tv_address.setText(mAddress);
                        stopService(service);
                    } else if ("null".equals(mAddress)) {
                        tv_address.setText("");
                    }
                }
            }
        };

    }

    /**
     * Restores the fields from the saved record; the address label is left unchanged when the
     * saved address is the literal text "null".
     */
    private void loadShare() {
        tv_pharmcy_num.setText(pvs.getPharmacyID());
        tv_pharmcy_name.setText(pvs.getPharmacyName());
        tv_level.setText(pvs.getPharmacyLevel());
        et_phone_num.setText(pvs.getTel());
        if (pvs == null || pvs.getADDRESS() == null || !pvs.getADDRESS().equals("null")) {
            tv_address.setText(pvs.getADDRESS());
        }
        mLatitude = pvs.getLat();
        mLongitude = pvs.getLot();
        mAddress = pvs.getADDRESS();

    }

    /**
     * 启动后台获取地址服务
     */
    public void startServer() {
        startService(service);
    }

    public static Handler handler;
    private Intent service;

    private void initListener() {
        iv_back.setOnClickListener(this);
        rl_address.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.iv_tittle_back:
                finish();
                break;
            case R.id.bt_tittle_right:
                //判断数据完整，保存在本地
                if (pharmacyVo == null) {
                    showMessage("暂无药店信息，请返回或重试");
                    return;
                }

                if (StringUtil.isBlank(et_phone_num.getText().toString())) {
                    showMessage("请填写联系电话");
                    return;
                }
                // The location check fails only when the label is blank or "null" and no latitude
                // is known. For example, an empty label with mLatitude "39.9" still passes.
                if ((StringUtil.isBlank(tv_address.getText().toString())
                        || tv_address.getText().toString().equals("null"))
                        && StringUtil.isBlank(mLatitude)) {
                    showMessage("请先进行定位");
                    return;
                }

                pvs.setCreatedate(DateUtil.getCurrentDate());
                pvs.setADDRESS(mAddress);
                pvs.setLat(mLatitude);
                pvs.setLot(mLongitude);
                // ID, name and level come from the passed PharmacyVO rather than from the labels;
                // the phone comes from the editable field.
                pvs.setPharmacyID(pharmacyVo.getPharmacyID());
                pvs.setPharmacyName(pharmacyVo.getPharmacyName());
                pvs.setPharmacyLevel(pharmacyVo.getPharmacyLevel());
                pvs.setTel(et_phone_num.getText().toString());
                mainVO.setStoreLocationJson(pvs);
                // The record is written back under the same key it was read from, so the next
                // opening of this screen restores these values.
                if (type.equals("0")) {
                    share.setObject("VisitPharmacyVO", mainVO);
                } else if (type.equals("1")) {
                    share.setObject("OutVisitPharmacyVO", mainVO);
                } else if (type.equals("2")) {
                    share.setObject("SupplementVisitPharmacyVO", mainVO);
                }
                showMessage("保存成功");
                finish();
                break;
            case R.id.rl_address:
                it = new Intent(PharmacyInfoActivity.this, Location1Activity.class);
                startActivityForResult(it, 0);
                break;
            default:
                break;
        }
    }

}
