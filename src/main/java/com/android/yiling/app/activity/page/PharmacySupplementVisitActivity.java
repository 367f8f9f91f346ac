/*
 * Runs a supplementary in-plan pharmacy visit. One working visit record is kept in shared
 * preferences and passed to a step screen for each part of the visit, and each step's radio button
 * is ticked when the record holds that step's data. onResume reloads the record whenever the page
 * comes back to the front, so the ticks follow whatever is stored under that key at that moment.
 * Sign-out asks a server for the time to work out the visit minutes. Submit is a chain of worker
 * threads and handler messages: server date (5), day-plan check (6), then upload (1 or 0), with -1
 * for no network. A voice note of up to 30 seconds can be recorded, with a volume meter and a
 * countdown driven by the same handler.
 */
package com.android.yiling.app.activity.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.DayPlanDtailVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.util.AppHelper;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.SoundMeter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class PharmacySupplementVisitActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView bt_submit;
    private TextView tv_tt;
    private LinearLayout lltt;
    /**
     * The plan entry for the pharmacy being visited, taken from the intent or from saved instance
     * state; the pharmacy ID, name, plan detail ID and coordinates all come from it.
     */
    private DayPlanDtailVO dpharmacyVO;
    private TextView tv_currentPharmacy;
    private TextView tv_currentTime;
    private TextView tv_use_time;
    /**
     * Time captured once in initData and shown in tv_currentTime. Later steps read the shown text
     * back, for the date check and as the upload's DTime, so it stays fixed for the life of the
     * page.
     */
    private String currentTime;
    private TextView tv_pharmacy;
    private LinearLayout rl_sign;
    private RadioButton iv_sign;
    private LinearLayout rl_photo;
    private RadioButton iv_photo;
    private RadioButton iv_pharmacy_info;
    private LinearLayout rl_data_manage;
    private RadioButton iv_data_manage;
    private LinearLayout rl_sale_memo;
    private RadioButton iv_sale_memo;
    private LinearLayout rl_competing_products;
    private RadioButton iv_competing_pruducts;
    private LinearLayout rl_assistant_train;
    private RadioButton iv_assistant_train;
    private LinearLayout rl_visit_summary;
    private RadioButton iv_visit_summary;
    private LinearLayout rl_after_plan;
    private RadioButton iv_after_plan;
    private LinearLayout rl_sign_out;
    private RadioButton iv_sign_out;
    private LinearLayout layout_audio;
    private TextView tv_timer;
    private PharmacyService pService;
    private TextView tv_save;
    private ImageButton btn_audio;
    private LinearLayout audio_too_short;
    /**
     * The working visit record. It is mirrored under the "SupplementVisitPharmacyVO" preference
     * key after each change here and reloaded from that key in onResume.
     */
    private PharmacyVisitMainVO mainVO;
    private SharedPreferencesUtils share;
    private SoundMeter mSensor;
    private ImageView volume;
    /**
     * Recording toggle used by loadVoice: 1 means idle and the next tap starts recording, 2 means
     * recording and the next tap stops it.
     */
    private int flag = 1;
    /**
     * Seconds left in the current recording. It counts down from 30 once a second, so 30 - maxTime
     * is the recorded length.
     */
    private int maxTime;
    /**
     * Delay in milliseconds between volume meter samples taken by mPollTask.
     */
    public static final int POLL_INTERVAL = 300;
    /**
     * Path of the kept recording. It stays empty until a recording stops successfully and goes
     * back to empty when the recording is deleted.
     */
    private String mSummaryAudioPath = "";
    /**
     * Path of the recording in progress. It is copied to mSummaryAudioPath only when the sensor
     * reports a successful stop.
     */
    private String mTempAudioPath;
    private TextView mTvSummaryAudio;
    private RelativeLayout mRlAudioDel;
    /**
     * Result of the day-plan lookup, written by the worker thread in isNotFirst and read by the
     * handler on message 6.
     */
    private boolean alreadySubmitted = true;
    private int num;
    private AnimationDrawable anim;
    private LinearLayout rl_help_visit;
    private RadioButton iv_help_visit;

    private static final String TAG = "PharmacySupplementVisit";
    /**
     * Server date string fetched by getTime's worker thread and checked by the handler on message
     * 5.
     */
    private String format = "";
    private TextView sign_time;
    /**
     * Plan entry restored from saved instance state. parseIntent prefers it over the intent's copy
     * when both name the same pharmacy.
     */
    private DayPlanDtailVO savedDayPharmacy;
    private List<PharmacyVisitMainVO> list;
    List<PharmacyVisitMainVO> listMain = new ArrayList<PharmacyVisitMainVO>();
    /**
     * Decides whether save appends mainVO. It becomes false once a saved entry with the same visit
     * ID has been replaced.
     */
    private boolean isFirst = true;
    List<PharmacyVisitMainVO> savedDrafts = new ArrayList<PharmacyVisitMainVO>();
    private int audio_length;
    private long continued;//拜访时长
    /**
     * Server time returned by the sign-out lookup, on the same scale as the stored sign time, so
     * the two can be subtracted to get milliseconds.
     */
    long stringFoDate;

    /**
     * Saved state is read first so parseIntent can use it. The views must exist before parseIntent
     * colours tv_pharmacy. parseIntent must run before initData, because initData and setMainData
     * need dpharmacyVO.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            savedDayPharmacy = (DayPlanDtailVO) savedInstanceState.getSerializable("DayPlanDtailVO");
        setView();
        initView();
        parseIntent();
        initData();
        initListener();
    }

    private void parseIntent() {
        dpharmacyVO = (DayPlanDtailVO) getIntent().getSerializableExtra("DayPlanDtailVO");
        // A restored plan entry replaces the intent's entry only when both carry the same pharmacy
        // name, so the pharmacy cannot be swapped when the activity is recreated.
        if (savedDayPharmacy != null && dpharmacyVO != null)
            if (dpharmacyVO.getPharmacyName().equals(savedDayPharmacy.getPharmacyName()))
                dpharmacyVO = savedDayPharmacy;
        // With no plan entry the page stays open, but the pharmacy label turns red and later steps
        // find no pharmacy data.
        if (dpharmacyVO == null) {
            showMessage("没有获取到药店信息，请返回重新选择药店");
            tv_pharmacy.setTextColor(getResources().getColor(R.color.red));
            return;
        }
        // A missing or empty latitude also marks the label red. canSave then requires a store
        // location before saving.
        if (dpharmacyVO.getLat() == null || dpharmacyVO.getLat().isEmpty())
            tv_pharmacy.setTextColor(getResources().getColor(R.color.red));
        tv_currentPharmacy.setText(dpharmacyVO.getPharmacyName());
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_pharmacy_visit);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        tv_tt = ((TextView) lltt.findViewById(R.id.tv_title_text));
        iv_back = ((ImageView) lltt.findViewById(R.id.iv_tittle_back));
        bt_submit = ((TextView) findViewById(R.id.submit));
        bt_submit.setVisibility(View.VISIBLE);
        bt_submit.setText("提交");
        tv_tt.setText("计划内补充拜访");
        tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
        layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
        audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
        // The sound meter records to the file given in start() and reports the amplitude sampled
        // by mPollTask.
        mSensor = new SoundMeter(this);
        volume = (ImageView) findViewById(R.id.volume);
        mTvSummaryAudio = (TextView) findViewById(R.id.tv_abnormal_audio);
        mRlAudioDel = (RelativeLayout) findViewById(R.id.rl_abnormal_audio_del);
    }

    private void initView() {
        tv_currentPharmacy = (TextView) findViewById(R.id.tv_currentPharmacy);
        tv_currentTime = (TextView) findViewById(R.id.tv_currentTime);
        tv_use_time = ((TextView) findViewById(R.id.tv_use_time));
        tv_pharmacy = (TextView) findViewById(R.id.tv_pharmacy);
        rl_sign = (LinearLayout) findViewById(R.id.rl_sign);
        sign_time = (TextView) findViewById(R.id.sign_time);
        rl_photo = (LinearLayout) findViewById(R.id.rl_photo);
        tv_save = ((TextView) findViewById(R.id.tv_save));
        rl_data_manage = (LinearLayout) findViewById(R.id.rl_data_manage);
        rl_sale_memo = ((LinearLayout) findViewById(R.id.rl_sale_memo));
        rl_competing_products = ((LinearLayout) findViewById(R.id.rl_competing_products));
        rl_assistant_train = ((LinearLayout) findViewById(R.id.rl_assistant_train));
        rl_visit_summary = (LinearLayout) findViewById(R.id.rl_visit_summary);
        rl_after_plan = (LinearLayout) findViewById(R.id.rl_after_plan);
        rl_sign_out = (LinearLayout) findViewById(R.id.rl_sign_out);
        rl_help_visit = (LinearLayout) findViewById(R.id.rl_help_visit);

        iv_sign = (RadioButton) findViewById(R.id.iv_sign);
        iv_photo = (RadioButton) findViewById(R.id.iv_photo);
        iv_pharmacy_info = (RadioButton) findViewById(R.id.iv_pharmacy_info);
        iv_data_manage = (RadioButton) findViewById(R.id.iv_data_manage);
        iv_sale_memo = (RadioButton) findViewById(R.id.iv_sale_memo);
        iv_competing_pruducts = (RadioButton) findViewById(R.id.iv_competing_products);
        iv_assistant_train = (RadioButton) findViewById(R.id.iv_assistant_train);
        iv_visit_summary = (RadioButton) findViewById(R.id.iv_visit_summary);
        iv_after_plan = (RadioButton) findViewById(R.id.iv_after_plan);
        iv_sign_out = (RadioButton) findViewById(R.id.iv_sign_out);
        iv_help_visit =(RadioButton) findViewById(R.id.iv_help_visit);
        btn_audio = (ImageButton) findViewById(R.id.btn_audio);
    }

    /**
     * Chooses the working record in one of three ways: a saved draft named by the intent, the
     * stored working record if it belongs to the same pharmacy, or a new object. It then forces
     * visit type "2" and fills the pharmacy and seller fields.
     */
    private void initData() {
        share = new SharedPreferencesUtils(PharmacySupplementVisitActivity.this, "VisitShare");
        pService = new PharmacyService(this);
        currentTime = DateUtil.getCurrentTime();
        tv_currentTime.setText(currentTime);
        num = getIntent().getIntExtra("num", 0);
        // The "PharmacyVisitMainVO" extra carries a target ID, and the "type" extra names the
        // preference list to search. The loop has no break, so if several drafts share the ID the
        // last one wins. If none matches, mainVO stays null and a new record is made below.
        if (getIntent().getStringExtra("PharmacyVisitMainVO") != null) {
            list = share.getDataList(getIntent().getStringExtra("type"));
            for (int i=0;i<list.size();i++) {
                if (list.get(i).getVisitPharmacyJson().getTargetID().equals(getIntent().getStringExtra("PharmacyVisitMainVO"))) {
                    mainVO = list.get(i);
                }
            }
            share.setObject("SupplementVisitPharmacyVO", mainVO);
        } else if (dpharmacyVO != null && (PharmacyVisitMainVO) share.getObject("SupplementVisitPharmacyVO", null) != null &&
                ((PharmacyVisitMainVO) share.getObject("SupplementVisitPharmacyVO", null)).getVisitPharmacyJson() != null &&
                ((PharmacyVisitMainVO) share.getObject("SupplementVisitPharmacyVO", null)).getVisitPharmacyJson().getTargetName()
                        .equals(dpharmacyVO.getPharmacyName())) {
                mainVO = (PharmacyVisitMainVO) share.getObject("SupplementVisitPharmacyVO", null);
        }
        if (mainVO == null) {
            mainVO = new PharmacyVisitMainVO();
        }
        // A restored or new record may lack the visit part, and every later step reads it without
        // a null check, so one is created here.
        if (mainVO.getVisitPharmacyJson() == null) {
                mainVO.setVisitPharmacyJson(new PharmacyVisitVO());
        }
        mainVO.getVisitPharmacyJson().setVisitType("2");  //类型  门店巡访,计划内补充拜访=2
        share.setObject("SupplementVisitPharmacyVO", mainVO);
        setMainData();
    }

    //----设置主model数据
    private void setMainData() {
        // Without a plan entry there is no pharmacy to copy, so the record is left as it is.
        if (dpharmacyVO == null)
            return;
        PharmacyVisitVO json = mainVO.getVisitPharmacyJson();
        json.setTargetID(dpharmacyVO.getPharmacyID());
        json.setTargetName(dpharmacyVO.getPharmacyName());
        json.setSellerCode(getSellerCode());
        // The record's ID is the plan detail ID. save and the success handler use this ID to find
        // the matching draft in the saved list.
        json.setID(dpharmacyVO.getID());
        json.setSellerName(UserSession.getInstance(this).getRealname());
        mainVO.setVisitPharmacyJson(json);
        share.setObject("SupplementVisitPharmacyVO", mainVO);
    }

    /**
     * Rebuilds every tick from the stored record each time the page returns, because the step
     * screens get their own copy of mainVO through the intent and this page does not read results
     * back from them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mainVO = (PharmacyVisitMainVO) share.getObject("SupplementVisitPharmacyVO", null);
        Log.i(TAG, "onResume店员拜访: " + mainVO);
        if (mainVO != null && mainVO.getVisitPharmacyJson() != null) {
            // A non-blank sign-in latitude counts as signed in. The sign-in time is shown as
            // hours, minutes and seconds.
            if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getInLat())) {

                iv_sign.setChecked(true);
                sign_time.setText(DateUtil.formatStandardTime1(mainVO.getVisitPharmacyJson().getSignTime(),"HH:mm:ss"));

            }
            // Any one of the four photo fields is enough to tick the photo step.
            if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getDoorPhotoStr()) ||
                    !StringUtil.isBlank(mainVO.getVisitPharmacyJson().getDisplayPhoto1Str()) ||
                    !StringUtil.isBlank(mainVO.getVisitPharmacyJson().getDisplayPhoto2Str()) ||
                    !StringUtil.isBlank(mainVO.getVisitPharmacyJson().getDisplayPhoto3Str())) {
                iv_photo.setChecked(true);
            }

            // Having store location data ticks the pharmacy-info step. The current seller code and
            // name are stamped onto it before it is used.
            if (mainVO.getStoreLocationJson() != null) {
                mainVO.getStoreLocationJson().setSellerCode(getSellerCode());
                mainVO.getStoreLocationJson().setSellerName(UserSession.getInstance(this).getRealname());
                iv_pharmacy_info.setChecked(true);
            }
            if (mainVO.getDataManagerJson() != null && mainVO.getDataManagerJson().size() > 0) {
                iv_data_manage.setChecked(true);
            }
            if (mainVO.getPromotionalMemoJson() != null && mainVO.getPromotionalMemoJson().size() > 0
                    && mainVO.getPromotionalMemoJson().get(0) != null
                    && mainVO.getPromotionalMemoJson().get(0).getPromotionDate() != null
                    && !mainVO.getPromotionalMemoJson().get(0).getPromotionDate().isEmpty()) {
                iv_sale_memo.setChecked(true);
            }
            if (mainVO.getCompetitorDynamicsJson() != null
                    && mainVO.getCompetitorDynamicsJson().size() > 0
                    && mainVO.getCompetitorDynamicsJson().get(0) != null
                    && mainVO.getCompetitorDynamicsJson().get(0).getMainPush() != null
                    && !mainVO.getCompetitorDynamicsJson().get(0).getMainPush().isEmpty()) {
                iv_competing_pruducts.setChecked(true);
            }

            // Java's && binds tighter than ||, so this ticks training when any of the three lists
            // (training, promotion memo, item display) has a non-null first entry.
            if (mainVO.getShopAssistantTrainingJson() != null && mainVO.getShopAssistantTrainingJson().size() > 0
                    && mainVO.getShopAssistantTrainingJson().get(0) != null
                    || mainVO.getPromotionalMemoJson() != null && mainVO.getPromotionalMemoJson().size() > 0
                    && mainVO.getPromotionalMemoJson().get(0) != null
                    ||mainVO.getVisitPharmacy_ItemDisplay() != null && mainVO.getVisitPharmacy_ItemDisplay().size() > 0
                    && mainVO.getVisitPharmacy_ItemDisplay().get(0) != null) {
                iv_assistant_train.setChecked(true);
            }
            if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getSummaryText())) {
                iv_visit_summary.setChecked(true);
            }
            if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getPostVisitPlanDate())) {
                iv_after_plan.setChecked(true);
            }
            // A non-blank sign-out latitude ticks sign-out and computes the visit length in whole
            // minutes. The long division truncates, so a 15 min 59 s gap (959000 ms) gives 15, and
            // a gap under 60000 ms gives 0, shown as the under-one-minute text.
            if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getOutLat())) {
                iv_sign_out.setChecked(true);
                long signTime = mainVO.getVisitPharmacyJson().getSignTime();
                long signOutTime = mainVO.getVisitPharmacyJson().getSignOutTime();
                // If either time is missing, both are set to zero so the length becomes 0 instead
                // of a large or negative value.
                if (signOutTime == 0 || signTime == 0) {
                    signOutTime = 0;
                    signTime = 0;
                }
                continued = (signOutTime-signTime)/1000/60;
                String useTime = String.valueOf((int)continued) + " 分钟";
                useTime = continued < 1 ? "小于1分钟" : useTime;
                tv_use_time.setText(useTime);
                // The minutes are stored on the record as a string, and continued keeps them for
                // the effective-visit check in submit.
                mainVO.getVisitPharmacyJson().setContinued(String.valueOf((int)continued));
            }
            if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getVisitassistanceRenCode())){
                iv_help_visit.setChecked(true);
            }
        }

    }

    /**
     * Every row and button is sent to onClick, which switches on the view ID.
     */
    private void initListener() {
        iv_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        rl_sign.setOnClickListener(this);
        rl_photo.setOnClickListener(this);
        rl_data_manage.setOnClickListener(this);
        rl_sale_memo.setOnClickListener(this);
        rl_competing_products.setOnClickListener(this);
        rl_assistant_train.setOnClickListener(this);
        rl_visit_summary.setOnClickListener(this);
        rl_after_plan.setOnClickListener(this);
        rl_sign_out.setOnClickListener(this);
        rl_help_visit.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        findViewById(R.id.tv_abnormal_audio_del).setOnClickListener(this);
        btn_audio.setOnClickListener(this);
        mTvSummaryAudio.setOnClickListener(this);
    }

    /**
     * The worker thread sets alreadySubmitted later, so the value returned here is the one set on the line
     * above. The real result is read only when message 6 reaches the handler.
     */
    private boolean isNotFirst() {
        alreadySubmitted = true;
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!PlatformService.getInstance(PharmacySupplementVisitActivity.this)
                                .isConnected()) {
                            handler.sendEmptyMessage(-1);
                            return;
                        }
                        alreadySubmitted = pService.isDayPlan(UserSession.getInstance(PharmacySupplementVisitActivity.this).getSeller_code()
                                , dpharmacyVO.getPharmacyID(), tv_currentTime.getText().toString());
                        handler.sendEmptyMessage(6);
                    }
                }
        ).start();
        return alreadySubmitted;
    }


    /**
     * Step rows open their screen with TYPE "2" and, for most steps, the current record as
     * "mainVo". Data management gets only the pharmacy ID. Sign-in and photos are blocked once
     * sign-out is ticked.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_audio:
                loadVoice();
                break;
            case R.id.iv_tittle_back:
                showExitDailog();
                break;
            case R.id.rl_after_plan:
                intent = new Intent(this, PharmacyVisitAfterPlanActivity.class);
                intent.putExtra("mainVo", mainVO);
                intent.putExtra("TYPE","2");
                startActivity(intent);
                break;
            case R.id.rl_assistant_train:
                Log.i(TAG, "店员培训数据+补充内拜访页面0: "+mainVO.toString() +
                "type2");
                intent = new Intent(this, VisitDetailActivity.class);
                intent.putExtra("TYPE","2");
                intent.putExtra("mainVo", mainVO);
                startActivity(intent);
                break;
            case R.id.rl_competing_products:
                //竞品动态
                intent = new Intent(this, PharmacyVisitCompetingDongtaiActivity.class);
                intent.putExtra("TYPE","2");
                intent.putExtra("mainVo", mainVO);
                startActivity(intent);
                break;
            case R.id.rl_data_manage:
                intent = new Intent(this, DataManageNewActivity.class);
                intent.putExtra("TYPE", "2");
                intent.putExtra("pharmacyId", dpharmacyVO.getPharmacyID());
                startActivity(intent);
                break;
            case R.id.rl_help_visit:
                intent = new Intent(this, PharmacyVisitHelpVisitActivity.class);
                intent.putExtra("TYPE","2");
                intent.putExtra("mainVo", mainVO);
                startActivity(intent);
                break;
            case R.id.rl_photo:
                if (iv_sign_out.isChecked()) {
                    showMessage(getString(R.string.signed_out));
                    return;
                }
                intent = new Intent(this, PhotosListActivity.class);
                intent.putExtra("TYPE","2");
                intent.putExtra("mainVo", mainVO);
                startActivity(intent);
                break;
            case R.id.rl_sale_memo:
                intent = new Intent(this, PharmacyVisitSalesMemoActivity.class);
                intent.putExtra("TYPE","2");
                intent.putExtra("mainVo", mainVO);
                startActivity(intent);

                break;
            case R.id.rl_sign:

                if (iv_sign_out.isChecked()) {
                    showMessage(getString(R.string.signed_out));
                    return;
                }
                intent = new Intent(this, LocationActivity.class);
                intent.putExtra("TYPE","2");
                intent.putExtra("store_name", dpharmacyVO.getPharmacyName());
                intent.putExtra("store_name", dpharmacyVO.getPharmacyName());
                intent.putExtra("latitude", dpharmacyVO.getLat());
                intent.putExtra("longitude", dpharmacyVO.getLot());
                intent.putExtra("TargetID", dpharmacyVO.getPharmacyID());
                intent.putExtra("SignType", "Sign");
                startActivity(intent);
                break;
            // Sign-out needs sign-in, photos and data management to be done. It then asks the
            // server for the time before opening the location screen.
            case R.id.rl_sign_out:

                if (iv_sign_out.isChecked()) {
                    showMessage(getString(R.string.signed_out));
                    return;
                }

                if (iv_sign.isChecked() == false) {
                    showMessage("请完成签到");
                    return;
                } else if (iv_photo.isChecked() == false) {
                    showMessage("请完成拍照上传");
                    return;
                } else if (iv_data_manage.isChecked() == false) {
                    showMessage("请完成数据管理");
                    return;
                }
                Log.i(TAG, "onClick: 拜访时间"+continued);
                getServiceData();
                break;
            case R.id.rl_visit_summary:
                intent = new Intent(this, VisitSummaryActivity.class);
                intent.putExtra("TYPE","2");
                intent.putExtra("mainVo", mainVO);
                startActivity(intent);
                break;
            case R.id.submit:

                // The submit button is disabled at once so a second tap cannot start another
                // chain. Each failure path below or in the handler turns it back on.
                bt_submit.setClickable(false);
                if (!canSubmit()) {
                    bt_submit.setClickable(true);
                    return;
                }

                // Starts the submit chain: server date, then message 5, day-plan check, message 6,
                // and finally the upload.
                getTime();
                break;
            // Tapping the voice note while it is silent plays it and runs the playing animation.
            // Tapping it while it plays stops both and restores the still icon.
            case R.id.tv_abnormal_audio:
                if (!mMediaPlayer.isPlaying()) {
                    playMusic(mSummaryAudioPath);
                    mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.anim.rc_playing, 0, 0, 0);
                    anim = (AnimationDrawable) mTvSummaryAudio.getCompoundDrawables()[0];
                    anim.start();
                    anim.setOneShot(false);
                } else {
                    mMediaPlayer.stop();
                    anim.stop();
                    mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                }
                break;
            // Deleting the note removes the file and clears the path, so save and submit then send
            // an empty audio path.
            case R.id.tv_abnormal_audio_del:
                new File(mSummaryAudioPath).delete();
                mSummaryAudioPath = "";
                mRlAudioDel.setVisibility(View.GONE);
                break;
            case R.id.tv_save:
                if (canSave())
                    save(false);
                break;
            default:
                break;
        }
    }

    /**
     * The server is chosen by network type: type 0 uses one root URL and any other type uses the
     * other. Replies are XML-converted, fetched on the IO scheduler and delivered on the main
     * thread with a progress bar. The returned date is used to work out the visit minutes before
     * sign-out.
     */
    private void getServiceData() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl((Util.getNetWorkType(PharmacySupplementVisitActivity.this) == 0 ? UrlConfig.ROOT_URL_DIANXIN : UrlConfig.ROOT_URL_LIANTONG) + "/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        Observable<String> observable = apiService.getServerDate();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.applyProgressBar(PharmacySupplementVisitActivity.this))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String date) {
                        if (date != null) {
                            stringFoDate = DateUtil.getStringFoDate(date);
                            // A sign-out time already on the record means continued was set from
                            // it in onResume, so it is recomputed only when no sign-out time
                            // exists. For example, sign-in at T and server time T+8 minutes give
                            // 8.
                            if (mainVO.getVisitPharmacyJson().getSignOutTime() == 0) {
                                continued = (stringFoDate - mainVO.getVisitPharmacyJson().getSignTime())/1000/60;
                            }
                            Log.i(TAG, "onClick: 拜访时间:"+"签到时间："+mainVO.getVisitPharmacyJson().getSignTime()
                                    +"签退时间："+stringFoDate
                                    +"剩余时间"+continued);
                            // Under 10 minutes, sign-out is allowed only after the user confirms
                            // through a dialog. At 10 or more, the location screen opens directly.
                            // Both paths send the same sign-out extras.
                            if (continued < 10) {
                                AppHelper.showExitDialog(PharmacySupplementVisitActivity.this,
                                        "拜访未在10分钟以上，无效拜访，是否签退？",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(PharmacySupplementVisitActivity.this, LocationActivity.class);
                                                intent.putExtra("TYPE", "2");
                                                intent.putExtra("SignType", "SignOut");
                                                intent.putExtra("store_name", dpharmacyVO.getPharmacyName());
                                                intent.putExtra("latitude", dpharmacyVO.getLat());
                                                intent.putExtra("longitude", dpharmacyVO.getLot());
                                                intent.putExtra("TargetID", dpharmacyVO.getPharmacyID());
                                                startActivity(intent);
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                            } else {
                                Intent intent = new Intent(PharmacySupplementVisitActivity.this, LocationActivity.class);
                                intent.putExtra("TYPE", "2");
                                intent.putExtra("SignType", "SignOut");
                                intent.putExtra("store_name", dpharmacyVO.getPharmacyName());
                                intent.putExtra("latitude", dpharmacyVO.getLat());
                                intent.putExtra("longitude", dpharmacyVO.getLot());
                                intent.putExtra("TargetID", dpharmacyVO.getPharmacyID());
                                startActivity(intent);
                            }
                        } else {
                            showMessage("网络错误");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure only shows a message. The user can tap sign-out
                        // again to retry.
                        showMessage("网络错误，请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Fetches the server date off the main thread and stores it in format, then posts message 5 so
     * the handler can check it. With no connection it posts -1 instead, which turns the submit
     * button back on.
     */
    private void getTime() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (!PlatformService.getInstance(PharmacySupplementVisitActivity.this)
                                .isConnected()) {
                            handler.sendEmptyMessage(-1);
                            return;
                        }
                        format = pService.getServerDate();
                        handler.sendEmptyMessage(5);
                    }
                }
        ).start();
    }

    /**
     * Copies the working record into the draft list under "SupplementVisitPharmacyMainVO". An
     * entry with the same non-null visit ID is replaced in place, otherwise the record is added.
     * The audio path is written onto the record first so the saved draft carries it.
     */
    private void save(boolean exit) {
        listMain = share.getDataList("SupplementVisitPharmacyMainVO");
        Log.i(TAG, "save: 店员培训2："+mainVO.toString());
        mainVO.getVisitPharmacyJson().setVisitAudioStr(mSummaryAudioPath);
        // A missing or empty list starts a new list holding only this record.
        if (listMain == null || listMain.size() == 0) {
            listMain = new ArrayList<>();
            listMain.add(mainVO);
        }else {
            for (int j=0;j<listMain.size();j++) {
                //拜访ID相等的替换
                if (listMain != null && listMain.size() > 0 && !(listMain.get(j).getVisitPharmacyJson().getID() == null) &&
                        listMain.get(j).getVisitPharmacyJson().getID().equals(mainVO.getVisitPharmacyJson().getID())) {
                    listMain.set(j,mainVO);
                    isFirst = false;
                    break;
                }
            }
            if (isFirst == true) {
                listMain.add(mainVO);
            }
        }
        Log.i(TAG, "save: 店员培训1："+listMain.toString());
        share.setDataList("SupplementVisitPharmacyMainVO", listMain);
        // The working draft is cleared after it is copied into the list only when the page is
        // left, so the next open starts from the intent or a new object.
        if (exit) {
            share.setObject("SupplementVisitPharmacyVO", null);
            finish();
        } else
            Toast.makeText(getApplicationContext(), "已保存", Toast.LENGTH_SHORT).show();
    }

    /**
     * Each tap toggles recording. The first tap starts a 30-second recording to a timestamped .3gp
     * file in the app's external files directory. The next tap, or the countdown reaching zero,
     * stops it.
     */
    private void loadVoice() {
        if (!Environment.getExternalStorageDirectory().exists()) {
            Toast.makeText(this, "No SDCard", Toast.LENGTH_SHORT).show();
            return;
        }
        if (flag == 1) {
            if (!Environment.getExternalStorageDirectory().exists()) {
                Toast.makeText(this, "No SDCard", Toast.LENGTH_SHORT).show();
                return;
            }
            mTempAudioPath = getExternalFilesDir(null) + File.separator
                    + StringUtil.getStringByDateTime() + ".3gp";

            maxTime = 30;
            tv_timer.setText(maxTime + "");
            layout_audio.setVisibility(View.VISIBLE);
            audio_too_short.setVisibility(View.GONE);
            start(mTempAudioPath);
            flag = 2;

        } else if (flag == 2) {

            layout_audio.setVisibility(View.GONE);
            boolean result = stop();
            // The length is 30 minus the seconds left. Stopping after 12 ticks leaves maxTime at
            // 18, so 12 is shown and stored. Stopping before the first tick gives 0 and shows the
            // too-short hint instead.
            if (30 - maxTime > 0) {
                mRlAudioDel.setVisibility(View.VISIBLE);
                mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                mTvSummaryAudio.setCompoundDrawablePadding(5);
                mTvSummaryAudio.setText(30 - maxTime + "");
                audio_length = 30 - maxTime;
                mTvSummaryAudio.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                audio_too_short.setVisibility(View.VISIBLE);
            }
            flag = 1;
            // The temporary path becomes the kept path only if the sensor reports a good stop.
            // Otherwise the previous recording, if any, stays in place.
            if (result) {
                mSummaryAudioPath = mTempAudioPath;
                mainVO.getVisitPharmacyJson().setInAbnormalAudioStr(mSummaryAudioPath);
            }
        }
    }

    /**
     * Submit needs sign-in, photos, data management and sign-out, checked in that order. Only the
     * first missing step is reported.
     */
    private boolean canSubmit() {
        if (iv_sign.isChecked() == false) {
            showMessage("请完成签到");
            return false;
        } else if (iv_photo.isChecked() == false) {
            showMessage("请完成拍照上传");
            return false;
        }
        else if (iv_data_manage.isChecked() == false) {
            showMessage("请完成数据管理");
            return false;
        }
        else if (iv_sign_out.isChecked() == false) {
            showMessage("请完成签退");
            return false;
        }
        return true;
    }

    /**
     * Saving needs sign-in and photos. A store location is also needed when neither the record's
     * store-location latitude nor the plan entry's latitude is set.
     */
    private boolean canSave() {
        if (iv_sign.isChecked() == false) {
            showMessage("请完成签到");
            return false;
        } else if (iv_photo.isChecked() == false) {
            showMessage("请完成拍照上传");
            return false;
        } else if (mainVO != null) {
            if (mainVO.getStoreLocationJson() != null) {
                if ((mainVO.getStoreLocationJson().getLat() == null || mainVO.getStoreLocationJson().getLat().isEmpty())
                        && (dpharmacyVO.getLat() == null || dpharmacyVO.getLat().isEmpty())) {
                    showMessage("请完成门店位置信息");
                    return false;
                }
            } else if (dpharmacyVO == null || dpharmacyVO.getLat() == null || dpharmacyVO.getLat().isEmpty()) {
                showMessage("请完成门店位置信息");
                return false;
            }
        }
        return true;
    }

    /**
     * Leaving after sign-in and photos are done saves the draft first. save(true) clears the
     * working record and finishes the page. Otherwise the page closes without saving, and the
     * working record stays in preferences.
     */
    private void showExitDailog() {
        if (iv_sign.isChecked() && iv_photo.isChecked()) {
                save(true);
            onBackPressed();
        } else {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press is handled here, and it is consumed, so the key
        // repeat does not run the exit logic twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showExitDailog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the worker threads' results on the main thread: 1 means upload success, 0 upload
     * failure, -1 no network, 5 server date ready, 6 day-plan result ready. The recording
     * runnables are also posted to this handler.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showMessage("提交成功");
                    // After a successful upload, drafts with this visit's ID are removed from the
                    // saved list and the working record is cleared, so neither reopens.
                    savedDrafts = (List<PharmacyVisitMainVO>) share.getDataList("SupplementVisitPharmacyMainVO");
                    if (savedDrafts != null && savedDrafts.size() > 0) {
                        for (int i = 0; i < savedDrafts.size(); i++) {
                            if (savedDrafts != null && savedDrafts.size() > 0 && !(savedDrafts.get(i).getVisitPharmacyJson().getID() == null) &&
                                    savedDrafts.get(i).getVisitPharmacyJson().getID().equals(mainVO.getVisitPharmacyJson().getID())) {
                                savedDrafts.remove(i);
                            }
                        }
                    }
                    share.setDataList("SupplementVisitPharmacyMainVO", savedDrafts);
                    //提交成功清空共享phamacyMainModel
                    share.setObject("SupplementVisitPharmacyVO", null);
                    finish();
                    break;
                case 0:
                    showMessage("提交失败");
                    bt_submit.setClickable(true);
                    break;
                case -1:
                    showMessage("暂无网络");
                    bt_submit.setClickable(true);
                    break;
                case 5:
                    String sTime = format;
                    // The server date must be non-empty and share its first ten characters with
                    // the time shown when the page opened. The record's sign-out time must then
                    // pass DateUtil.compare against the server time before the day-plan check
                    // runs.
                    if (format == null || format.isEmpty() || !format.substring(0, 10).equals(tv_currentTime.getText().toString().substring(0, 10))) {
                        bt_submit.setClickable(true);
                        showMessage("您的时间和系统时间不符");
                    } else if (DateUtil.compare(sTime, mainVO.getVisitPharmacyJson().getOutTime())) {
                        isNotFirst();
                    } else {
                        bt_submit.setClickable(true);
                        showMessage("您的签退时间大于当前时间");
                    }
                    break;
                // alreadySubmitted holds the day-plan lookup from isNotFirst(). False means nothing has been
                // recorded yet, so the upload goes ahead. True ends the page without uploading.
                case 6:
                    if (!alreadySubmitted)
                        submit();
                    else {
                        showMessage("请勿重复提交");
                        finish();
                    }
            }
            // Runs after every handled message, so the uploading hint is closed whichever result
            // arrives.
            cancelHintDialog();
            return false;
        }
    });


    /**
     * Uploads the record on a worker thread and posts 1 when the service returns exactly "提交成功".
     * Any other result is sent as message 0, with the result text under "bl".
     */
    private void submit() {
        showHintDialog(R.string.uploading);
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {

                        if (!PlatformService.getInstance(PharmacySupplementVisitActivity.this)
                                .isConnected()) {
                            handler.sendEmptyMessage(-1);
                            return;
                        }
                        // DTime is the page-open time read back from the view, and the plan detail
                        // ID links the upload to its plan entry.
                        mainVO.getVisitPharmacyJson().setDTime(tv_currentTime.getText().toString());
                        mainVO.getVisitPharmacyJson().setPlanDetailID(dpharmacyVO.getID());
                        mainVO.getVisitPharmacyJson().setVisitAudioStr(mSummaryAudioPath);
                        //判断是否有效拜访
                        if (continued < 10) {
                            mainVO.getVisitPharmacyJson().setIfEffectiveState("0");
                        }else mainVO.getVisitPharmacyJson().setIfEffectiveState("1");


                        String result = pService.submitVistData(mainVO);
                        if (result.equals("提交成功"))
                            handler.sendEmptyMessage(1);
                        else {
                            Message msg = handler.obtainMessage();
                            Bundle b = new Bundle();
                            b.putString("bl", result);
                            msg.setData(b);
                            msg.what = 0;
                            handler.sendMessage(msg);
                        }
                    }
                }
        ).start();
    }


    /**
     * Calls stop(), which also removes this runnable from the handler.
     */
    private Runnable mSleepTask = new Runnable() {
        public void run() {
            stop();
        }
    };
    /**
     * Samples the sensor amplitude every POLL_INTERVAL ms and reposts itself until stop() removes
     * it.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = mSensor.getAmplitude();
            updateDisplay(amp);
            handler.postDelayed(mPollTask, POLL_INTERVAL);

        }
    };

    /**
     * Counts down one second per run. At zero it calls loadVoice, and because flag is then 2 that
     * call stops the recording.
     */
    private Runnable mTimerTask = new Runnable() {
        public void run() {
            maxTime -= 1;
            tv_timer.setText(maxTime + "");
            if (maxTime == 0)
                loadVoice();
            else
                handler.postDelayed(mTimerTask, 1000);
        }
    };

    /**
     * The first meter sample and the first countdown tick are scheduled before the sensor starts
     * recording to the given file.
     */
    private void start(String name) {
        handler.postDelayed(mPollTask, POLL_INTERVAL);
        handler.postDelayed(mTimerTask, 1000);
        mSensor.start(name);
    }

    /**
     * Removes all three pending runnables so the meter and countdown end. Returns the sensor's
     * stop result, which loadVoice uses to decide whether to keep the file.
     */
    private boolean stop() {
        handler.removeCallbacks(mSleepTask);
        handler.removeCallbacks(mPollTask);
        handler.removeCallbacks(mTimerTask);
        return mSensor.stop();
    }

    /**
     * The amplitude is truncated to an int and mapped in pairs: 0 to 1 gives the first image and
     * 10 to 11 the sixth. Anything else, including 12 and above or a negative value, gives the
     * seventh. For example, 5.7 becomes 5, which shows the third image.
     */
    private void updateDisplay(double signalEMA) {
        switch ((int) signalEMA) {
            case 0:
            case 1:
                volume.setImageResource(R.drawable.amp1);
                break;
            case 2:
            case 3:
                volume.setImageResource(R.drawable.amp2);

                break;
            case 4:
            case 5:
                volume.setImageResource(R.drawable.amp3);
                break;
            case 6:
            case 7:
                volume.setImageResource(R.drawable.amp4);
                break;
            case 8:
            case 9:
                volume.setImageResource(R.drawable.amp5);
                break;
            case 10:
            case 11:
                volume.setImageResource(R.drawable.amp6);
                break;
            default:
                volume.setImageResource(R.drawable.amp7);
                break;
        }
    }

    private MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * The player is reset so a new data source can be set even after an earlier play. prepare()
     * runs on the calling thread. Any exception is only logged.
     */
    private void playMusic(String name) {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(name);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            anim.stop();
                            mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                        }
                    });
        } catch (Exception e) {
            Log.e("exception", "Exception", e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreate reads back into savedDayPharmacy.
        outState.putSerializable("DayPlanDtailVO", dpharmacyVO);
        super.onSaveInstanceState(outState);
    }

}
