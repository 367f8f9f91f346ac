/*
 * Hosts three switchable pages for market activities: a guest-relations entry form, a training
 * application (走上讲台) form kept as a local draft, and a time-limited vote. Tapping a tab swaps the
 * page and starts background threads that load the server time, product specs, pharmacies or vote
 * settings. Each thread posts a numbered message to mHandler, which updates the screen on the main
 * thread and closes any hint dialog. The training form lives in lectuerSubmitModel, which is
 * filled from editor activities, an EventBus image event and an audit-person dialog. The model is
 * saved to the database on demand and sent through Retrofit, while fields such as format, timeAry,
 * vo and isSubmit are shared between the worker threads and the handler.
 */
package com.android.yiling.app.activity.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogMutiChoiceObjectActivity;
import com.android.yiling.app.activity.page.bean.KeqingVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.activity.page.bean.VisitTeacjVo;
import com.android.yiling.app.activity.page.bean.VoteBigVo;
import com.android.yiling.app.activity.page.bean.VoteItemVo;
import com.android.yiling.app.activity.visit.model.EventMessage;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.db.LectuerSubmitModelDao;
import com.android.yiling.app.dialog.AuditManDiaLogFragment;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.http.ToastUtils;
import com.android.yiling.app.model.AuditManModel;
import com.android.yiling.app.model.LectuerSubmitModel;
import com.android.yiling.app.model.PingGuiVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.ParentViewPager;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.CheckListAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Listens to its own title, tab, date and submit views through onClick; the other controls get
 * anonymous listeners in initView and initListener.
 */
public class MarketAvtivitiveActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * Page indexes that match the order in which the three inflated views are added to pageviews;
     * flag holds one of them so onActivityResult knows which tab a result belongs to.
     */
    private static final int TAB_KEQING_INDEX = 0;
    private static final int TAB_TEACH_INDEX = 1;
    private static final int TAB_VOTE_INDEX = 2;
    private static final String TAG = "MarketAvtivitiveActivit";

    private LinearLayout lltt;
    private TextView tv_tt, bt_tittle_right;
    private ImageView iv_back;
    private FrameLayout my_vip_client, my_patient, my_doctor;
    private ImageView vip_check_iv, patient_check_iv, doctor_check_iv;
    private ParentViewPager pager;
    private final int REQUEST_CODE_DOOR_PHOTO = 10; // 拍门头照片
    private RadioButton mrb_pxbj, mrb_pxmd, mrb_nrqjms, mrb_zbwljlp, mrb_hdhpg, mrb_take_photo;
    private Bitmap mDoorBitmap;
    private List<String> mPingGuiVOIDs = new ArrayList<>(); // 培训的品规列表
    /**
     * Server date string written on a background thread by getTime or getVodeDate and read by the
     * vote-time check, setVoteVo and submit3; it stays null until the first fetch returns.
     */
    private String format;
    /**
     * Vote options shown in lv3; each item's checked flag is the string "0" or "1", and both
     * canSubmit3 and the item click handler read it.
     */
    private List<VoteItemVo> authors;
    private CheckListAdapter adapter;
    private ListView lv3;
    private String[] instructionsAry;//标题及投票选项
    /**
     * Element 0 and element 1 are passed with the server time between them to
     * DateUtil.getVoteTime, and both are passed to the already-voted check.
     */
    private String[] timeAry;//投票时间间隔
    private TextView submit3;
    private String[] mPingGuiVOAry;
    private List<PingGuiVO> mPingGuiVOs;

    private EditText et_address1, et_person_num1, et_money1, et_remark1;
    private TextView submit1, tv_date, tv_pharmacy, tv_date1;
    private LinearLayout ll_select_date, ll_date1;
    /**
     * Pharmacies for the current seller, loaded by getYaoDianData; pharmacyAry holds their names
     * in the same order, and getAllData looks up the store code here.
     */
    private List<PharmacyVO> ls_pm;
    /**
     * JSON of guest objects returned by KeqingObjectAddActivity; it is passed back to that
     * activity for editing, required by canSubmit1 and sent alongside the guest record.
     */
    private String ls_json;
    private List<String> pharmacyIDs = new ArrayList<String>();
    private String[] pharmacyAry;
    private RelativeLayout rl_driver;
    /**
     * Vote payload rebuilt by getVoteDate and again by getContent; setVoteVo fills its title and
     * options, and submit3 sends it.
     */
    private VoteBigVo vo;
    private VisitTeacjVo teachVo;
    /**
     * Holds the string answer of whichever of two service calls ran last. After the already-voted
     * check, "true" means this seller has voted; after submit3, "true" means the vote was
     * accepted. The handler reads it under MSG_GET_MONTH_TARGET_COUNT and SUBMIT_DOWN
     * respectively.
     */
    private String isSubmit = "true";
    private TextView tv_votetitle3, mEtPeopleNum;
    /**
     * Message codes posted by worker threads; the plain numbers 1, 0, -1, 4, 14 and 15 used
     * elsewhere go through the same switch, so a new code must not reuse any of them.
     */
    final private int MSG_GET_WORK_COUNT = 6;
    private final int MSG_GET_ANNOUNCEMENT_COUNT = 7;
    private final int MSG_TIME = 8;
    private final int MSG_GET_MONTH_TARGET_COUNT = 9;
    private final int SUBMIT_DOWN = 11;
    private final int VOTE_DATE = 12;
    private final int VOTE_DATE_FAIL = 13;
    private RelativeLayout rl_keqing_add1;
    private UserVO userVO;
    private PharmacyService pharmacyService;
    private String seller_code;
    List<View> pageviews = new ArrayList<View>();
    /**
     * Current tab index, set on each tab tap; onActivityResult uses it to tell apart results that
     * share request code 1.
     */
    private int flag = 0;
    /**
     * Number of vote options currently checked, kept at two or fewer by the list click handler.
     */
    private int choosenum = 0;
    private EditText mEtAddress;
    private EditText mEtPeopleNumber;
    private EditText mEtFeeMoney;
    private TextView mTvReview;
    private TextView mTvReviewStr;
    private UserSession instance;
    /**
     * The one training application being edited. It is loaded from database row 1 if present,
     * filled field by field, and written back by SetLectuerSubmitModelData.
     */
    private LectuerSubmitModel lectuerSubmitModel;
    private LectuerSubmitModelDao lectuerSubmitModelDao;
    /**
     * Created with the activity on the main thread, so worker threads hand all screen updates to
     * it by message code.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    showMessage("产品种类获取失败");
                    break;

                // Results of the guest submission: 1 closes the screen after success, while 0
                // keeps the form so the user can retry.
                case 1:
                    showMessage("提交成功");
                    finish();
                    break;
                case 0:
                    showMessage("提交失败，请返回或重试");
                    break;
                // Posted by any worker that finds no connection before making its request.
                case -1:
                    showMessage("暂无网络");
                    break;
                // Vote settings are ready: build them into vo, then ask the server whether this
                // seller has already voted.
                case MSG_GET_WORK_COUNT:
                    setVoteVo();
                    isSubmit();
                    break;
                case MSG_GET_ANNOUNCEMENT_COUNT:
                    showMessage("暂无投票信息");
                    break;
                case MSG_GET_MONTH_TARGET_COUNT:
                    // A blank answer or "true" from the already-voted check falls to the else
                    // branch and blocks the list. Any other non-blank answer shows the title and a
                    // fresh adapter over authors, or a notice when there are no options.
                    if (!StringUtil.isBlank(isSubmit) && !isSubmit.equals("true")) {
                        if ((authors != null) && (authors.size() > 0)) {
                            tv_votetitle3.setText(vo.getVoteFileEntity().getTitle());
                            adapter = new CheckListAdapter(MarketAvtivitiveActivity1.this, authors);
                            lv3.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            showMessage("暂无投票信息");
                        }
                    } else {
                        showMessage("您已经投过票了");
                    }
                    break;
                // isSubmit now holds the answer of VoteSubmit; only "true" counts as success and
                // closes the screen.
                case SUBMIT_DOWN:
                    cancelHintDialog();
                    if (!StringUtil.isBlank(isSubmit) && isSubmit.equals("true")) {
                        showMessage("投票成功");
                        finish();
                    } else {
                        showMessage("投票失败");
                    }
                    break;
                // The server time has arrived, so load the allowed vote window next.
                case MSG_TIME:
                    getVoteDate();
                    break;
                case VOTE_DATE:// 判断当前时间是否在可投票时间内
                    // timeAry comes from splitting the setting on ';'. A setting such as "A;B"
                    // gives two bounds that are checked against format, while a setting with no
                    // ';' gives one element and keeps voting closed.
                    if (timeAry.length > 1) {
                        boolean canVote = DateUtil.getVoteTime(timeAry[0], format, timeAry[1]);
                        if (canVote) {
                            getContent();
                        } else {
                            showMessage("当前投票功能暂未开启! ");
                        }
                    } else {
                        showMessage("当前投票功能暂未开启! ");
                    }

                    break;
                case VOTE_DATE_FAIL:// 未获取到投票时间设置，不可投票
                    showMessage("当前投票功能暂未开启! ");
                    break;
                // The pharmacy list has loaded. Copy the names into pharmacyAry in list order, so
                // index i of the array names ls_pm.get(i); the pharmacy picker reads this array.
                case 14:
                    if (ls_pm != null && ls_pm.size() > 0) {
                        pharmacyAry = new String[ls_pm.size()];
                        for (int i = 0; i < ls_pm.size(); i++) {
                            pharmacyAry[i] = ls_pm.get(i).getPharmacyName();
                        }
                        showMessage("药店加载成功");
                    } else {
                        showMessage("暂无药店信息，请返回或重试");
                    }
                    break;
                case 15:
                    showMessage("暂无药店信息");
                    break;
            }
            // Every message ends here, so any hint dialog opened before a background call closes
            // whatever the outcome. Returning false lets the Handler's own handleMessage run too,
            // which does nothing here.
            cancelHintDialog();
            return false;
        }
    });


    /**
     * Inflates the screen and sets the title bar. The right-hand text starts as the guest query
     * button because the guest page shows first.
     */
    private void setView() {
        setContentView(R.layout.activity_yiling_report_manage1);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        bt_tittle_right = (TextView) lltt.findViewById(R.id.tv_tittle_right);
        bt_tittle_right.setVisibility(View.VISIBLE);
        bt_tittle_right.setText("客情查询");
        tv_tt.setText("市场活动");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes first so the images event can reach saveImages. setView,
        // initView and initListener must run in this order, because listeners are attached to
        // views found by the first two.
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setView();
        initView();
        initListener();

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops a destroyed activity from receiving image events; the isRegistered
        // checks keep both calls from running twice.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Finds the views across the three inflated pages, restores the training draft, attaches the
     * training page listeners and installs the pager adapter.
     */
    private void initView() {
        // Takes the first locally stored user, so at least one user must exist or get(0) throws.
        userVO = new UserService(this).getAllUsers().get(0);
        seller_code = userVO.getSeller_code();
        my_vip_client = (FrameLayout) findViewById(R.id.my_vip_client);
        vip_check_iv = (ImageView) findViewById(R.id.vip_check_iv);
        my_patient = (FrameLayout) findViewById(R.id.my_patient);
        patient_check_iv = (ImageView) findViewById(R.id.patient_check_iv);
        my_doctor = (FrameLayout) findViewById(R.id.my_doctor);
        doctor_check_iv = (ImageView) findViewById(R.id.doctor_check_iv);
        pager = (ParentViewPager) findViewById(R.id.pager);
        // The three pages are inflated without a parent and searched through their own roots,
        // because the pager only attaches them later.
        View keqing = LayoutInflater.from(this).inflate(R.layout.keqing_add, null);
        View teach = LayoutInflater.from(this).inflate(R.layout.teach_add, null);
        View vote = LayoutInflater.from(this).inflate(R.layout.vote_add, null);
        rl_keqing_add1 = (RelativeLayout) keqing.findViewById(R.id.rl_keqing_add);
        ll_date1 = (LinearLayout) keqing.findViewById(R.id.ll_date);
        tv_date1 = (TextView) keqing.findViewById(R.id.tv_date);
        // 培训
        ll_select_date = (LinearLayout) teach.findViewById(R.id.ll_select_date);
        tv_date = (TextView) teach.findViewById(R.id.tv_date);
        ll_select_date.setOnClickListener(this);
        et_address1 = (EditText) keqing.findViewById(R.id.et_address);
        et_person_num1 = (EditText) keqing.findViewById(R.id.et_person_num);
        et_money1 = (EditText) keqing.findViewById(R.id.et_money);
        et_remark1 = (EditText) keqing.findViewById(R.id.et_remark);
        submit1 = (TextView) keqing.findViewById(R.id.submit1);
        tv_pharmacy = (TextView) teach.findViewById(R.id.tv_pharmacy);
        // 获取各控件
        LinearLayout ll_pxbj = (LinearLayout) teach.findViewById(R.id.ll_pxbj);
        LinearLayout ll_pxmd = (LinearLayout) teach.findViewById(R.id.ll_pxmd);
        LinearLayout ll_nrqjms = (LinearLayout) teach.findViewById(R.id.ll_nrqjms);
        LinearLayout ll_zbwljlp = (LinearLayout) teach.findViewById(R.id.ll_zbwljlp);
        LinearLayout ll_hdhpg = (LinearLayout) teach.findViewById(R.id.ll_hdhpg);
        LinearLayout ll_take_photo = (LinearLayout) teach.findViewById(R.id.ll_take_photo);
        LinearLayout ll_yaodian = (LinearLayout) teach.findViewById(R.id.ll_pharmacy);
        LinearLayout ll_review = (LinearLayout) teach.findViewById(R.id.ll_review);
        TextView tv_name = (TextView) teach.findViewById(R.id.tv_name);
        instance = UserSession.getInstance(this);
        // Shows the user as name(provinceArea), with the province and area names joined without a
        // separator.
        tv_name.setText(instance.getUserName() + "(" + instance.getProvinceName() + instance.getQubanName() + ")");
        mrb_pxbj = (RadioButton) teach.findViewById(R.id.rb_pxbj);
        mrb_pxmd = (RadioButton) teach.findViewById(R.id.rb_pxmd);
        mrb_nrqjms = (RadioButton) teach.findViewById(R.id.rb_nrqjms);
        mrb_zbwljlp = (RadioButton) teach.findViewById(R.id.rb_zbwljlp);
        mrb_hdhpg = (RadioButton) teach.findViewById(R.id.rb_hdhpg);
        mrb_take_photo = (RadioButton) teach.findViewById(R.id.rb_take_photo);
        TextView tv_save = (TextView) teach.findViewById(R.id.tv_save);
        mEtAddress = (EditText) teach.findViewById(R.id.et_LecturerAddress);
        mEtPeopleNumber = (EditText) teach.findViewById(R.id.et_people_num);
        mEtFeeMoney = (EditText) teach.findViewById(R.id.et_FeeMoney);
        mTvReview = (TextView) teach.findViewById(R.id.tv_review);
        mTvReviewStr = (TextView) teach.findViewById(R.id.tv_reviewStr);
        TextView tv_submit = (TextView) teach.findViewById(R.id.tv_submit);
        // 获取数据库中保存的 数据
        lectuerSubmitModelDao = ((MyApplication) getApplication()).getDaoSession().getLectuerSubmitModelDao();
        // The draft is read from row 1. When it is absent, an empty model is used so the listeners
        // below can call its getters without checking the model for null.
        lectuerSubmitModel = lectuerSubmitModelDao.loadByRowId(1);
        if (null == lectuerSubmitModel) {
            lectuerSubmitModel = new LectuerSubmitModel();
        } else {
            Log.i(TAG, "initView: 存储在数据库中的对象" + lectuerSubmitModel.toString());
            tv_date.setText(lectuerSubmitModel.getLecturerDate());
            tv_pharmacy.setText(lectuerSubmitModel.getStoreName());
            mEtAddress.setText(lectuerSubmitModel.getLecturerAddress());
            mEtPeopleNumber.setText(lectuerSubmitModel.getLectuerNumber());
            mEtFeeMoney.setText(lectuerSubmitModel.getFeeMoney());
            // strIsEmpty returns true for non-null, non-empty text, so each section's radio button
            // is ticked only when that section already has content.
            if (strIsEmpty(lectuerSubmitModel.getLectuerSetting())) {
                mrb_pxbj.setChecked(true);
            }
            if (strIsEmpty(lectuerSubmitModel.getLectuerGoal())) {
                mrb_pxmd.setChecked(true);
            }
            if (strIsEmpty(lectuerSubmitModel.getLectuerContent())) {
                mrb_nrqjms.setChecked(true);
            }
            if (strIsEmpty(lectuerSubmitModel.getMateriel())) {
                mrb_zbwljlp.setChecked(true);
            }
            if (strIsEmpty(lectuerSubmitModel.getAfterLectuer())) {
                mrb_hdhpg.setChecked(true);
            }
            // The photo mark needs all three stored image paths to be non-empty.
            if (strIsEmpty(lectuerSubmitModel.getImage1()) && strIsEmpty(lectuerSubmitModel.getImage2()) && strIsEmpty(lectuerSubmitModel.getImage3())) {
                mrb_take_photo.setChecked(true);
            }
            // The stored audit person's name is shown only when it is non-empty.
            if (strIsEmpty(lectuerSubmitModel.getAuditMan())) {
                mTvReviewStr.setText(lectuerSubmitModel.getAuditMan().toString());
            }
        }

        // 控件事件
        ll_yaodian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //药店加载

                if (pharmacyAry == null || pharmacyAry.length == 0) {
                    showMessage("暂无药店信息，请清除数据后重试，或联系管理员处理");
                    return;
                }
                Intent intent = new Intent(MarketAvtivitiveActivity1.this, DialogMutiChoiceObjectActivity.class);
                // The current selection text is passed so the picker can preset it; the reply
                // arrives in onActivityResult with request code 2.
                intent.putExtra("data", tv_pharmacy.getText().toString());
                intent.putExtra("dataAry", pharmacyAry);
                startActivityForResult(intent, 2);

            }
        });

        // Each section opens FillContentActivity with its fillType, 0 to 4, and the stored text.
        // The editor returns the fillType as the result code under request code 256, and
        // onActivityResult maps it back to the same setter.
        ll_pxbj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFillContentActivity(0, lectuerSubmitModel.getLectuerSetting());
            }
        });

        ll_pxmd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFillContentActivity(1, lectuerSubmitModel.getLectuerGoal());
            }
        });
        ll_nrqjms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFillContentActivity(2, lectuerSubmitModel.getLectuerContent());
            }
        });
        ll_zbwljlp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFillContentActivity(3, lectuerSubmitModel.getMateriel());

            }
        });
        ll_hdhpg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFillContentActivity(4, lectuerSubmitModel.getAfterLectuer());
            }
        });
        // fillType 5 goes to the photo screen; its pictures come back through the images EventBus
        // event rather than through onActivityResult.
        ll_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MarketAvtivitiveActivity1.this, TakePhotoActivity.class);
                intent.putExtra("fillType", 5);
                startActivityForResult(intent, 256);
            }
        });
        // Looks up the people who may approve this application, for this seller and the fixed code
        // "MBGL-ZSJT", and offers them in a dialog.
        ll_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the full request and response bodies of the audit-person lookup.
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY); // 在okhttp初始化时，设置Interceptor

                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.addInterceptor(loggingInterceptor);


                // The base URL depends on the network type: 0 picks the DIANXIN root and any other
                // value the LIANTONG root. The trailing slash is added because Retrofit requires a
                // base URL to end with '/'.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Util.getNetWorkType(MarketAvtivitiveActivity1.this) == 0 ?
                                UrlConfig.ROOT_URL_DIANXIN + "/" :
                                UrlConfig.ROOT_URL_LIANTONG + "/")
                        .addConverterFactory(SimpleXmlConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(builder.build())
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                // Runs the request on the IO scheduler, delivers results on the main thread and
                // shows a progress bar while it runs.
                apiService.getAuditMan(seller_code, "MBGL-ZSJT")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(ProgressUtils.applyProgressBar(MarketAvtivitiveActivity1.this))
                        .subscribe(new Observer<String>() {
                            Disposable disposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                                Log.i(TAG, "onNext: 异常：" + d.toString());
                            }

                            @Override
                            public void onNext(String s) {
                                Log.i(TAG, "onNext: 返回的JSON：" + s);
                                Gson gson = new Gson();
                                // The response is parsed as a JSON array. Each element maps to one
                                // AuditManModel in order, and the whole list goes to the choice
                                // dialog.
                                JsonArray jsonArray = new JsonParser().parse(s).getAsJsonArray();
                                ArrayList<AuditManModel> auditManModels = new ArrayList<>();
                                for (JsonElement jsonElement : jsonArray) {
                                    // 需要解析的类
                                    AuditManModel auditManModel = gson.fromJson(jsonElement, AuditManModel.class);
                                    auditManModels.add(auditManModel);
                                }
                                showDialogByAuditMans(auditManModels);
                            }

                            @Override
                            public void onError(Throwable e) {
                                showMessage("网络异常，请稍后再试");
                            }

                            @Override
                            public void onComplete() {
                                // Releases the subscription once the single response has been
                                // delivered.
                                disposable.dispose();
                            }
                        });

            }
        });
        // 暂存
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A temporary save copies the form into the model and overwrites the stored draft.
                SetLectuerSubmitModelData();
                showMessage("已暂存");
            }
        });
        // 提交申请
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is copied into the model before validation, so the checks see what is
                // on screen now.
                getAllData();
                // canSubmitZSJT returns true when something is missing. Blank date, pharmacy,
                // address and fee fields are rejected, as are sections that were never set.
                if (canSubmitZSJT()) {
                    return;
                }
                // The whole model, including the fields getAllData just copied, is serialized as
                // one JSON string and sent with the platform tag "android".
                String jsonSource = new Gson().toJson(lectuerSubmitModel);
                Log.i(TAG, "onClick: 提交的JSON" + jsonSource);
                // Uses the same base URL choice as the audit lookup, but without the logging
                // client.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Util.getNetWorkType(MarketAvtivitiveActivity1.this) == 0 ?
                                UrlConfig.ROOT_URL_DIANXIN + "/" :
                                UrlConfig.ROOT_URL_LIANTONG + "/")
                        .addConverterFactory(SimpleXmlConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
                ApiService apiService = retrofit.create(ApiService.class);
                apiService.submitLectuer(jsonSource, "android")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(ProgressUtils.applyProgressBar(MarketAvtivitiveActivity1.this))
                        .subscribe(new Observer<String>() {
                            Disposable disposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                                Log.i(TAG, "onNext: 异常：" + d.toString());
                            }

                            @Override
                            public void onNext(String s) {
                                Log.i(TAG, "onNext: 返回的" + s);
                                // Only the exact answer "1" counts as success. The local draft is
                                // then deleted so the next visit starts empty.
                                if (s.equals("1")) {
                                    lectuerSubmitModelDao.deleteAll();
                                    showMessage("已提交申请");
                                    finish();
                                } else {
                                    ToastUtils.show("数据异常，请暂存数据并重新登录帐号");
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only logged; the form and draft stay as they were
                                // so the user can retry.
                                Log.i(TAG, "onError: " + e.toString());

                            }

                            @Override
                            public void onComplete() {
                                disposable.dispose();
                            }
                        });
            }
        });

        lv3 = (ListView) vote.findViewById(R.id.lv_content);
        tv_votetitle3 = (TextView) vote.findViewById(R.id.tv_votetitle);
        submit3 = (TextView) vote.findViewById(R.id.submit3);


        // This order fixes the page indexes used by TAB_KEQING_INDEX, TAB_TEACH_INDEX and
        // TAB_VOTE_INDEX.
        pageviews.add(keqing);
        pageviews.add(teach);
        pageviews.add(vote);
        MyPagerAdapter myadapter = new MyPagerAdapter(pageviews);
        pager.setAdapter(myadapter);
        //页面只通过点击切换，停用滑动功能
        pager.setClickable(false);
        pager.setScanScroll(false);
    }

    // 判断是否不能提交
    private boolean canSubmitZSJT() {
        if (StringUtil.isBlank(lectuerSubmitModel.getLecturerDate())) {
            showMessage("请选择培训时间");
            return true;
        }
        if (StringUtil.isBlank(lectuerSubmitModel.getStoreName())) {
            showMessage("请选择药店");
            return true;
        }
        if (StringUtil.isBlank(lectuerSubmitModel.getLecturerAddress())) {
            showMessage("请填写培训地点");
            return true;
        }
        if (StringUtil.isBlank(lectuerSubmitModel.getFeeMoney())) {
            showMessage("请填写投入费用");
            return true;
        }
        if (null == lectuerSubmitModel.getLectuerSetting()) {
            showMessage("请填写培训背景");
            return true;
        }
        if (null == lectuerSubmitModel.getLectuerGoal()) {
            showMessage("请填写培训目的");
            return true;
        }
        if (null == lectuerSubmitModel.getLectuerContent()) {
            showMessage("请填写内容情景描述");
            return true;
        }
        if (null == lectuerSubmitModel.getMateriel()) {
            showMessage("请填写准备物料及礼品");
            return true;
        }
        if (null == lectuerSubmitModel.getAfterLectuer()) {
            showMessage("请填写活动后评估");
            return true;
        }
        // If any one of the three image paths is missing, submission is blocked.
        if (null == lectuerSubmitModel.getImage1() || null == lectuerSubmitModel.getImage2() || null == lectuerSubmitModel.getImage3()) {
            showMessage("请填写完善拍照信息");
            return true;
        }
        if (null == lectuerSubmitModel.getAuditMan()) {
            showMessage("请选择审核人");
            return true;
        }
        return false;
    }

    /**
     * Despite its name, returns true when text is present, meaning non-null and not equal to "".
     * For example, "a" gives true, and "" or null gives false.
     */
    private boolean strIsEmpty(String str) {
        return null != str && !str.equals("");
    }

    /**
     * Passes the audit candidates and the current review label text to the dialog. The callback
     * set after show writes the chosen code and name into the model and the label, but nothing
     * reaches the database until the draft is stored or the form is submitted.
     */
    private void showDialogByAuditMans(ArrayList<AuditManModel> auditManModels) {
        AuditManDiaLogFragment auditManDiaLogFragment = new AuditManDiaLogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("auditManModels", auditManModels);
        bundle.putString("reviewStr", mTvReview.getText().toString());
        auditManDiaLogFragment.setArguments(bundle);
        auditManDiaLogFragment.show(getFragmentManager(), "AuditManDiaLogFragment");
        auditManDiaLogFragment.setSetReView(new AuditManDiaLogFragment.OnSetReView() {
            @Override
            public void getReView(String auditCode, String auditMan) {
                lectuerSubmitModel.setAuditCode(auditCode);
                lectuerSubmitModel.setAuditMan(auditMan);
                mTvReviewStr.setText(auditMan + "");
            }
        });

    }

    /**
     * Copies the form into the model and replaces the stored draft. deleteAll runs before insert,
     * so the table keeps at most one draft row.
     */
    private void SetLectuerSubmitModelData() {
        getAllData();
        // 保存至数据库
        lectuerSubmitModelDao.deleteAll();
        lectuerSubmitModelDao.insert(lectuerSubmitModel);
    }

    /**
     * Copies session data and the current view contents into lectuerSubmitModel. Section texts,
     * images and the audit person are not touched here, because their own callbacks already set
     * them. State is set to "1", and the seller is recorded both as seller and as filler.
     */
    private void getAllData() {
        lectuerSubmitModel.setProvinceID(instance.getProvinceID()); // 省办事处编码
        lectuerSubmitModel.setProvinceName(instance.getProvinceName1()); // 省办事处名称
        lectuerSubmitModel.setAreaID(instance.getAreaID()); // 区办事处编码
        lectuerSubmitModel.setAreaName(instance.getQubanName()); // 区办事处名称

        lectuerSubmitModel.setSellerCode(seller_code); // 业代编码
        lectuerSubmitModel.setSellerName(instance.getUserName()); // 业代名称
        if (ls_pm != null) {
            // The store code comes from the pharmacy whose name equals the whole pharmacy text.
            // When several names are joined, or nothing matches, the code keeps its previous
            // value.
            for (PharmacyVO pharmacyVO : ls_pm) {
                if (pharmacyVO.getPharmacyName().equals(tv_pharmacy.getText().toString())) {
                    lectuerSubmitModel.setStoreCode(pharmacyVO.getPharmacyID()); // 药店编码
                }
            }
        }

        lectuerSubmitModel.setStoreName(tv_pharmacy.getText().toString()); // 药店名称
        lectuerSubmitModel.setLecturerDate(tv_date.getText().toString()); // 培训时间
        // ASCII double quotes are replaced by ” before storing, so 门店"A" becomes 门店”A”; section
        // texts get the same treatment in onActivityResult.
        lectuerSubmitModel.setLecturerAddress(mEtAddress.getText().toString().replace("\"", "”")); // 培训地点
        lectuerSubmitModel.setLectuerNumber(mEtPeopleNumber.getText().toString()); //参加培训人数
        lectuerSubmitModel.setFeeMoney(mEtFeeMoney.getText().toString()); //投入费用
        lectuerSubmitModel.setState("1"); // 状态
        lectuerSubmitModel.setFillCode(seller_code); // 填报人编码
        lectuerSubmitModel.setFillName(instance.getUserName()); // 填报人名称
        Log.i("获取到数据", "SetLectuerSubmitModelData: " + lectuerSubmitModel.toString());
    }

    //跳转编辑界面，fillType 编辑内容类型
    private void startFillContentActivity(int fillType, String content) {
        Intent intent = new Intent(MarketAvtivitiveActivity1.this, FillContentActivity.class);
        intent.putExtra("fillType", fillType);
        intent.putExtra("content", content);
        // All editors share request code 256, so the section is identified by the result code
        // instead.
        startActivityForResult(intent, 256);
    }


    /**
     * Routes the title, tab, submit and date views to onClick, and handles vote option taps
     * directly.
     */
    private void initListener() {
        iv_back.setOnClickListener(this);
        bt_tittle_right.setOnClickListener(this);
        my_vip_client.setOnClickListener(this);
        my_patient.setOnClickListener(this);
        my_doctor.setOnClickListener(this);
        submit1.setOnClickListener(this);
        submit3.setOnClickListener(this);
        rl_keqing_add1.setOnClickListener(this);
        ll_date1.setOnClickListener(this);
        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Options toggle between "0" and "1". With two already checked, choosenum is 2, 2
                // > 1 holds, and a third tap is refused. Unchecking lowers the count so another
                // option can be picked. The row's CheckBox is set by hand alongside the item, so
                // it shows the new state without rebinding.
                if (authors.get(position).isChecked().equals("0")) {
                    if (choosenum > 1) {
                        showMessage("最多选择两项");
                    } else {
                        choosenum++;
                        CheckBox tv = (CheckBox) view.findViewById(R.id.radio);
                        tv.setChecked(true);
                        authors.get(position).setChecked("1");
                    }
                } else {
                    choosenum--;
                    CheckBox tv = (CheckBox) view.findViewById(R.id.radio);
                    tv.setChecked(false);
                    authors.get(position).setChecked("0");
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int i;
        switch (v.getId()) {
            case R.id.iv_tittle_back:// 返回

                finish();
                break;
            case R.id.my_vip_client:// 客情
                flag = TAB_KEQING_INDEX;

                bt_tittle_right.setText("客情查询");
                bt_tittle_right.setVisibility(View.VISIBLE);
                // Passing false jumps without animation. Since swiping is disabled, these taps are
                // the only way to change page.
                pager.setCurrentItem(TAB_KEQING_INDEX, false);
                vip_check_iv.setVisibility(View.VISIBLE);
                patient_check_iv.setVisibility(View.GONE);
                doctor_check_iv.setVisibility(View.GONE);
                break;
            case R.id.my_patient:// 走上讲台
                flag = TAB_TEACH_INDEX;
                // getdate runs on every switch to this tab, so the lists and the server time
                // reload each time.
                getdate();
                bt_tittle_right.setText("查询");
                bt_tittle_right.setVisibility(View.VISIBLE);
                pager.setCurrentItem(TAB_TEACH_INDEX, false);
                patient_check_iv.setVisibility(View.VISIBLE);
                vip_check_iv.setVisibility(View.GONE);
                doctor_check_iv.setVisibility(View.GONE);
                break;
            case R.id.my_doctor:// 投票
                flag = TAB_VOTE_INDEX;
                // Starts the vote chain: server time, then vote window, then vote content, then
                // the already-voted check, each step started by the previous step's message.
                getVodeDate();
                bt_tittle_right.setVisibility(View.GONE);
                pager.setCurrentItem(TAB_VOTE_INDEX, false);
                doctor_check_iv.setVisibility(View.VISIBLE);
                patient_check_iv.setVisibility(View.GONE);
                vip_check_iv.setVisibility(View.GONE);
                break;


            case R.id.bt_tittle_right:// 客情查询
                if (getRole() != null && !getRole().contains("代表")) {
                    intent = new Intent();
                    intent.putExtra("title", "客情维护查询");
                    intent.setClass(this, CheckUserQueryActivity.class);
                } else {
                    intent = new Intent();
                    intent.putExtra("sellercode", getSellerCode());
                    intent.putExtra("sellername", getRealName());
                    intent.setClass(this, KeqingQueryListActivity.class);
                }
                startActivity(intent);
                break;
            // The right-hand text shows which tab is active, and only the training tab sets "查询".
            // When the role is present and lacks 代表, the shared user query screen opens with a
            // title; otherwise the seller's own list opens with their code and name.
            case R.id.tv_tittle_right:
                if (bt_tittle_right.getText().toString().equals("查询")) {
                    if (getRole() != null && !getRole().contains("代表")) {
                        intent = new Intent();
                        intent.putExtra("title", "走上讲台查询");
                        intent.setClass(this, CheckUserQueryActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, ZSJTActivity.class);
                        intent.putExtra("seller_code", getSellerCode());
                        intent.putExtra("name", getRealName());
                        startActivity(intent);
                    }

                } else {
                    if (getRole() != null && !getRole().contains("代表")) {
                        intent = new Intent();
                        intent.putExtra("title", "客情维护查询");
                        intent.setClass(this, CheckUserQueryActivity.class);
                        startActivity(intent);
                    } else {
                        intent = new Intent(this, KeqingQueryListActivity.class);
                        intent.putExtra("sellercode", getSellerCode());
                        intent.putExtra("sellername", getRealName());
                        startActivity(intent);
                    }
                }

                break;
            case R.id.tv_product:
                if (mPingGuiVOs == null || mPingGuiVOs.size() == 0) {
                    showMessage("暂无品规信息，请清除数据后重试，或联系管理员处理");
                    return;
                }
                mPingGuiVOAry = new String[mPingGuiVOs.size()];
                for (i = 0; i < mPingGuiVOs.size(); i++) {
                    mPingGuiVOAry[i] = mPingGuiVOs.get(i).getItemname();
                }
                intent = new Intent(MarketAvtivitiveActivity1.this, DialogMutiChoiceObjectActivity.class);
                intent.putExtra("dataAry", mPingGuiVOAry);
                startActivityForResult(intent, 1);
                break;

            case R.id.submit3:
                // At least one option must be checked; the cap of two is enforced when options are
                // tapped.
                if (canSubmit3()) {
                    submit3();
                } else {
                    showMessage("请至少选择一项");
                }

                break;
            case R.id.rl_keqing_add:// 添加客情对象
                Intent it = new Intent(MarketAvtivitiveActivity1.this, KeqingObjectAddActivity.class);
                // An existing object list is handed back so the add screen can show it. The edited
                // list returns under request code 1 and replaces ls_json.
                if (!StringUtil.isBlank(ls_json)) {
                    it.putExtra("KeqingItemVOs", ls_json);
                }
                startActivityForResult(it, 1);
                break;
            case R.id.ll_date:// 选择时间
                showDateDialogs(tv_date1);
                break;
            case R.id.ll_select_date:
                //培训选择时间
                showDateDialogs(tv_date);

                break;
            case R.id.submit1:// 客情提交
                // The validation shows its own message, so nothing more is shown when it fails.
                if (canSubmit1()) {
                    Submit1();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True when options exist and at least one is marked "1"; a null list means the vote was never
     * loaded.
     */
    private boolean canSubmit3() {
        if (authors == null) {
            return false;
        }
        for (VoteItemVo item : authors) {
            if (item.isChecked().equals("1")) {
                return true;
            }
        }
        return false;
    }

    private void submit3() {

        // Shows the upload dialog, stamps the vote with the server time and sends it on a worker
        // thread. The string answer is kept in isSubmit and judged under SUBMIT_DOWN.
        showHintDialog(R.string.uploading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PharmacyService ps = new PharmacyService(MarketAvtivitiveActivity1.this);
                vo.getVoteFileEntity().setVoteTime(format);
                isSubmit = ps.VoteSubmit(vo);
                mHandler.sendEmptyMessage(SUBMIT_DOWN);
            }
        }).start();

    }

    /**
     * 获取服务器时间，用于投票
     */

    private void getVodeDate() {
        // First step of the vote chain. With no connection it posts -1 and stops; otherwise it
        // stores the server time in format and posts MSG_TIME, which starts getVoteDate.
        new Thread(new Runnable() {

            @Override
            public void run() {
                PlatformService ps = PlatformService.getInstance(MarketAvtivitiveActivity1.this);
                if (!ps.isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                    return;
                }
                PharmacyService sv = new PharmacyService(MarketAvtivitiveActivity1.this);
                format = sv.getServerDate();
                mHandler.sendEmptyMessage(MSG_TIME);
            }
        }).start();
    }

    /**
     * Starts three independent loads for the training tab, whose threads may finish in any order.
     * The getYaoDianData thread reads the pharmacyService assigned just before it starts.
     */
    private void getdate() {
        getTime();
        pharmacyService = new PharmacyService(MarketAvtivitiveActivity1.this);
        // 获取品规
        getTrainType();
        getYaoDianData();
    }

    /**
     * 获取药店数据
     */
    private void getYaoDianData() {
        // Posts -1 with no connection, 14 with a non-empty list, and 15 when the list is null or
        // empty. ls_pm is written before the message is sent, so the handler sees the new list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformService ps = PlatformService.getInstance(MarketAvtivitiveActivity1.this);
                if (!ps.isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                    return;
                }
                ls_pm = pharmacyService.loadPharmacyBySellerCode(seller_code);
                if (ls_pm != null && ls_pm.size() > 0) {
                    Message message = mHandler.obtainMessage();
                    message.what = 14;
                    message.obj = ls_pm;
                    message.sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(15);
                }
            }
        }).start();
    }

    /**
     * 获取品规
     */
    private void getTrainType() {
        // Stores the product spec list in mPingGuiVOs; an empty or missing result posts 4, which
        // is shown as a product load failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformService ps = PlatformService.getInstance(MarketAvtivitiveActivity1.this);
                if (!ps.isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                    return;
                }
                ProductService productService = new ProductService(MarketAvtivitiveActivity1.this);
                mPingGuiVOs = productService.getPingGui();
                if (mPingGuiVOs != null && mPingGuiVOs.size() > 0) {
                    mHandler.sendEmptyMessage(5);
                } else {
                    mHandler.sendEmptyMessage(4);
                }
            }
        }).start();
    }

    /**
     * Fetches the server time into format for the training tab. It posts no message on success, so
     * nothing waits for it.
     */
    private void getTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformService ps = PlatformService.getInstance(MarketAvtivitiveActivity1.this);
                if (!ps.isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                    return;
                }
                format = pharmacyService.getServerDate();
            }
        }).start();

    }

    private VisitTeacjVo getVo() {
        VisitTeacjVo vo = new VisitTeacjVo();
        if (format != null) {
            vo.setCreateTime(format);
        } else {
            showMessage("获取时间失败");
            return null;
        }
        vo.setFillCode(getSellerCode());
        vo.setItemid("0");
        vo.setItemname("");
        return vo;
    }

    /**
     * Fills vo from instructionsAry: element 0 is the title, and element 1, if present, is a
     * comma-separated option list. For "T;x,y" the title is T and two unchecked options x and y
     * are added. authors then points at vo's own detail list, so toggling an option changes what
     * submit3 sends. Without element 1, authors is left as it was.
     */
    protected void setVoteVo() {
        vo.getVoteFileEntity().setTitle(instructionsAry[0]);
        vo.getVoteFileEntity().setSellerCode(getSellerCode());
        vo.getVoteFileEntity().setVoteTime(format);
        if (instructionsAry.length > 1) {
            String options = instructionsAry[1];
            for (int j = 0; j < options.split(",").length; j++) {
                VoteItemVo v = new VoteItemVo();
                v.setName(options.split(",")[j]);
                v.setChecked("0");
                vo.getVoteDetailJson().add(v);
            }
            authors = vo.getVoteDetailJson();
        }

    }

    /**
     * Sends the seller code, the vote title and both timeAry entries to the already-voted check,
     * stores the answer string in isSubmit and posts MSG_GET_MONTH_TARGET_COUNT.
     */
    private void isSubmit() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                PharmacyService ps = new PharmacyService(MarketAvtivitiveActivity1.this);
                isSubmit = ps.isSubmit(getSellerCode(), vo.getVoteFileEntity()
                        .getTitle(), timeAry[0], timeAry[1]);
                mHandler.sendEmptyMessage(MSG_GET_MONTH_TARGET_COUNT);
            }
        }).start();

    }

    /**
     * 客情提交
     */

    private void Submit1() {
        // Sends the guest record on a worker thread. The form fields go into a KeqingVO with the
        // current time as apply date, which is serialized with JsonUtil and sent together with
        // ls_json. The service's boolean becomes message 1, which closes the screen, or message 0.
        showHintDialog(R.string.uploading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformService ps = PlatformService.getInstance(MarketAvtivitiveActivity1.this);
                if (!ps.isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                    return;
                }
                PharmacyVisitService service = new PharmacyVisitService(MarketAvtivitiveActivity1.this);

                KeqingVO vo = new KeqingVO();
                vo.setAddress(et_address1.getText().toString());
                vo.setApplyDate(DateUtil.getCurrentTime());
                vo.setApplySellerCode(getSellerCode());
                vo.setGuestDate(tv_date1.getText().toString());
                vo.setPersonNumber(et_person_num1.getText().toString());
                vo.setRemark(et_remark1.getText().toString());
                vo.setSjMoney(et_money1.getText().toString());
                boolean isSuccess = service.submitKeqingInfo(JsonUtil.toJson(vo), ls_json);
                if (isSuccess) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    /**
     * 获取投票可投时间
     */

    protected void getVoteDate() {
        // Second step of the vote chain, started by MSG_TIME. After a 500 ms pause it reads the
        // "投票日期设置" setting: null or empty posts VOTE_DATE_FAIL, and otherwise the text split on
        // ';' goes into timeAry and VOTE_DATE checks it against format. An interrupt during the
        // pause ends the chain without any message, so the page stays unchanged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    vo = new VoteBigVo();
                    ProductService ps = new ProductService(MarketAvtivitiveActivity1.this);
                    String dropnList = ps.getDropnList("投票日期设置");
                    if (dropnList == null || dropnList.equals("")) {
                        mHandler.sendEmptyMessage(VOTE_DATE_FAIL);
                    } else {
                        timeAry = null;
                        timeAry = dropnList.split(";");
                        mHandler.sendEmptyMessage(VOTE_DATE);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Third step, reached only inside the vote window. It reads the "投票功能" setting and puts a
     * fresh vo in place of the one from the previous step. A null or empty setting posts
     * MSG_GET_ANNOUNCEMENT_COUNT; otherwise the text split on ';' fills instructionsAry and
     * MSG_GET_WORK_COUNT builds the options.
     */
    private void getContent() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                vo = new VoteBigVo();
                ProductService ps = new ProductService(MarketAvtivitiveActivity1.this);
                String dropnList = ps.getDropnList("投票功能");
                if (dropnList == null || dropnList.equals("")) {
                    mHandler.sendEmptyMessage(MSG_GET_ANNOUNCEMENT_COUNT);
                } else {
                    instructionsAry = null;
                    instructionsAry = dropnList.split(";");
                    mHandler.sendEmptyMessage(MSG_GET_WORK_COUNT);
                }
            }
        }).start();
    }

    /**
     * 判断客情是否可以提交
     */

    private boolean canSubmit1() {
        if (StringUtil.isBlank(tv_date1.getText().toString())) {
            showMessage("请选客情时间");
            return false;
        }
        if (StringUtil.isBlank(et_address1.getText().toString())) {
            showMessage("请填写客情地点");
            return false;
        }
        if (StringUtil.isBlank(ls_json)) {
            showMessage("请添加客情对象");
            return false;
        }
        if (StringUtil.isBlank(et_person_num1.getText().toString())) {
            showMessage("请填写客情人数");
            return false;
        }
        if (StringUtil.isBlank(et_money1.getText().toString())) {
            showMessage("请填写实际花费");
            return false;
        }
        return true;
    }


    /**
     * 监听获取图片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveImages(EventMessage eventMessage) {
        // Only the "images" event is handled, and its content must be a String array of at least
        // three paths. The paths are stored and written to the draft at once, so the photos are
        // kept even if the user never saves by hand.
        if (eventMessage.getMsgCode().equals("images")) {
            String[] images = (String[]) eventMessage.getContent();
            lectuerSubmitModel.setImage1(images[0]);
            lectuerSubmitModel.setImage2(images[1]);
            lectuerSubmitModel.setImage3(images[2]);
            SetLectuerSubmitModelData();
            mrb_take_photo.setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Section editors answer with request code 256 and use the result code as the section
        // index. For codes 0 to 4 with data, the text is stored with ASCII quotes replaced by ”
        // and the matching radio button is ticked. The change stays in memory until the draft is
        // saved or the form is submitted.
        if (requestCode == 256 && null != data) {
            switch (resultCode) {
                case 0: // 培训背景
                    lectuerSubmitModel.setLectuerSetting(data.getStringExtra("content").replace("\"", "”"));
                    mrb_pxbj.setChecked(true);
                    break;
                case 1: // 培训目的
                    lectuerSubmitModel.setLectuerGoal(data.getStringExtra("content").replace("\"", "”"));
                    mrb_pxmd.setChecked(true);
                    break;
                case 2: // 内容情景描述
                    lectuerSubmitModel.setLectuerContent(data.getStringExtra("content").replace("\"", "”"));
                    mrb_nrqjms.setChecked(true);
                    break;
                case 3: // 准备物料及礼品
                    lectuerSubmitModel.setMateriel(data.getStringExtra("content").replace("\"", "”"));
                    mrb_zbwljlp.setChecked(true);
                    break;
                case 4: // 活动后评估
                    lectuerSubmitModel.setAfterLectuer(data.getStringExtra("content").replace("\"", "”"));
                    mrb_hdhpg.setChecked(true);
                    break;
            }
        }

        // The remaining results need RESULT_OK. Request code 1 on the guest tab means the returned
        // guest object list, so flag decides which tab's handling applies.
        if (resultCode == Activity.RESULT_OK) {
            if (flag == TAB_KEQING_INDEX) {
                if (data != null) {
                    switch (requestCode) {
                        case 1:
                            // The returned JSON replaces ls_json as a whole.
                            ls_json = data.getStringExtra("KeqingItemVOs");
                            break;

                    }
                }
            } else if (flag == TAB_TEACH_INDEX) {
                switch (requestCode) {
                    case REQUEST_CODE_DOOR_PHOTO:
                        Bitmap temp = (Bitmap) data.getExtras().get("data");
                        if (null == temp) {
                            return;
                        }
                        String shuiyin = DateUtil.getStringForImage(MarketAvtivitiveActivity1.this);
                        Bitmap waterMark = ImageUtil.watermarkBitmap(temp, null, shuiyin);
                        temp.recycle();
                        mDoorBitmap = waterMark;
                        break;

                    case 1:
                        String choice = data.getStringExtra("choice");
                        String[] result = choice.split(";");
                        //拿到回传对应的
                        if (mPingGuiVOs == null || result == null)
                            return;
                        for (int i = 0; i < mPingGuiVOs.size(); i++) {
                            for (int j = 0; j < result.length; j++) {
                                if (mPingGuiVOs.get(i).getItemname().contains(result[j])) {
                                    mPingGuiVOIDs.add(mPingGuiVOs.get(i).getItemid());
                                }
                            }
                        }
                        break;
                    // The picked names are shown as returned and split on ';'. Every pharmacy
                    // whose name contains any picked part adds its ID to pharmacyIDs, so one part
                    // can match several pharmacies.
                    case 2:
                        String choice2 = data.getStringExtra("choice");
                        tv_pharmacy.setText(choice2);
                        String[] result2 = choice2.split(";");
                        //拿到回传对应的
                        if (ls_pm == null || result2 == null)
                            return;
                        for (int i = 0; i < ls_pm.size(); i++) {
                            for (int j = 0; j < result2.length; j++) {
                                if (ls_pm.get(i).getPharmacyName().contains(result2[j])) {
                                    pharmacyIDs.add(ls_pm.get(i).getPharmacyID());
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Serves the fixed list of three inflated pages. Each view is added to the pager when
     * instantiated and serves as its own key object, which isViewFromObject compares by identity.
     */
    private class MyPagerAdapter extends PagerAdapter {
        // 界面列表
        private List<View> mViewList;

        public MyPagerAdapter(List<View> views) {
            mViewList = views;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of throwing.
            return mViewList != null ? mViewList.size() : 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViewList.get(position));
            return mViewList.get(position);
        }

        /**
         * Removing a view only detaches it; the same instance stays in mViewList and is added
         * again when its page comes back.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
}
