/*
 * Runs one pharmacy visit as a checklist of steps, each opened as a child screen whose result is
 * written into a VisitPharmacyJsonEntity or one of five lists and saved through greenDAO as it
 * arrives, under a VisitMainEntity row found by visit type, pharmacy ID and plan date. Radio
 * buttons act as completion flags: they are set from stored data on start, from onActivityResult
 * and from EventBus messages, and they gate later steps and the upload. Submitting sends the
 * Gson-serialized data through the Retrofit service and deletes the row when the server answers
 * "1". On destroy the row is kept if any step is done, else deleted.
 */
package com.android.yiling.app.activity.visit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.base.MyBaseActivity;
import com.android.yiling.app.activity.page.DataManageNewVisitActivity;
import com.android.yiling.app.activity.page.LocationNewActivity;
import com.android.yiling.app.activity.page.PharmacyVisitAfterPlanNewActivity;
import com.android.yiling.app.activity.page.PharmacyVisitCompetingDongtaiNewActivity;
import com.android.yiling.app.activity.page.PharmacyVisitHelpVisitNewActivity;
import com.android.yiling.app.activity.page.TakePhotoByVisitActivity;
import com.android.yiling.app.activity.page.VisitSummaryVisitActivity;
import com.android.yiling.app.activity.visit.model.CompetitorDynamicsJsonEntity;
import com.android.yiling.app.activity.visit.model.DataManagerJsonEntity;
import com.android.yiling.app.activity.visit.model.EventMessage;
import com.android.yiling.app.activity.visit.model.ItemDisplayJsonEntity;
import com.android.yiling.app.activity.visit.model.PromotionalMemoJsonEntity;
import com.android.yiling.app.activity.visit.model.ShopAssistantTrainingJsonEntity;
import com.android.yiling.app.activity.visit.model.VisitListModel;
import com.android.yiling.app.activity.visit.model.VisitMainEntity;
import com.android.yiling.app.activity.visit.model.VisitPharmacyJsonEntity;
import com.android.yiling.app.db.CompetitorDynamicsJsonEntityDao;
import com.android.yiling.app.db.DaoSession;
import com.android.yiling.app.db.DataManagerJsonEntityDao;
import com.android.yiling.app.db.ItemDisplayJsonEntityDao;
import com.android.yiling.app.db.PromotionalMemoJsonEntityDao;
import com.android.yiling.app.db.ShopAssistantTrainingJsonEntityDao;
import com.android.yiling.app.db.VisitMainEntityDao;
import com.android.yiling.app.db.VisitPharmacyJsonEntityDao;
import com.android.yiling.app.http.DefaultObserver;
import com.android.yiling.app.http.LogUtils;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.http.RetrofitHelper;
import com.android.yiling.app.util.UserSession;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 拜访计划首页
 */

public class VisitPlanMainActivity extends MyBaseActivity {
    //区分是哪项目的拜访计划 0 药店拜访 1 补充拜访 2 计划外拜访
    private int planType;
    //从列表页传过来的model
    private VisitListModel mVisitListModel;
    //实体，和数据库映射，这是拜访主表，当用户编辑之后要保存
    private VisitMainEntity mVisitMainEntity;
    /**
     * Built once in initDB from visitMainEntityDao and used by every queryVisitMainDB call, so
     * initDB has to run before initData.
     */
    private QueryBuilder<VisitMainEntity> queryBuilder;
    //拜访表的 json 类
    private VisitPharmacyJsonEntity mVisitPharmacyJsonEntity;
    //数据管理Json类
    private ArrayList<DataManagerJsonEntity> mDataManagerJsonEntities;
    //促销备忘Json类
    private ArrayList<PromotionalMemoJsonEntity> mPromotionalMemoJsonEntities;
    //竞品动态
    private ArrayList<CompetitorDynamicsJsonEntity> mCompetitorDynamicsJsonEntities;
    //店员培训
    private ArrayList<ShopAssistantTrainingJsonEntity> mShopAssistantTrainingJsonEntities;
    //陈列产品陈列
    private ArrayList<ItemDisplayJsonEntity> mItemDisplayJsonEntities;

    /**
     * These radio buttons are not user toggles: the code checks them as soon as a step's data
     * exists and reads them as completion flags in submit, in the sign-off and photo guards and in
     * canSave. Each is assigned by its step's binding method called from initClick, so they stay
     * null until initClick has run.
     */
    private RadioButton mRbSingIn;//签到
    private RadioButton mRbTakePhoto;//是否拍照
    private RadioButton mRbVisitSummary;//拜访总结
    private RadioButton mRbPostVisitPlan;//拜访后计划单选框
    private RadioButton mRbEntry;//协同拜访
    private RadioButton mRbSignOff;//签退
    private RadioButton mRbDataManage;//数据管理
    /**
     * Checked when the competitor-news list is non-empty at load time or when a competitor result
     * returns.
     */
    private RadioButton mRbProductNews;
    /**
     * Checked when any of the promotional-memo, shop-assistant-training or item-display lists
     * holds entries, or when the visit-details screen returns with at least one of its data flags
     * set.
     */
    private RadioButton mRbVisitingTraces;

    private TextView mTvSignOff;//签退时间
    private TextView mTvSingIn;//签到时间

    /**
     * DAOs taken from the application's DaoSession in initDB; each list type has its own table
     * whose rows point back to the main visit row through a parent-id column that is set before
     * every insert.
     */
    private VisitPharmacyJsonEntityDao visitPharmacyJsonEntityDao;
    private VisitMainEntityDao visitMainEntityDao;
    private DataManagerJsonEntityDao dataManagerJsonEntityDao;
    private CompetitorDynamicsJsonEntityDao competitorDynamicsJsonEntityDao;
    private PromotionalMemoJsonEntityDao promotionalMemoJsonEntityDao;
    private ShopAssistantTrainingJsonEntityDao shopAssistantTrainingJsonEntityDao;
    private ItemDisplayJsonEntityDao itemDisplayJsonEntityDao;
    private DaoSession daoSession;


    /**
     * Layout holding every step row, the submit button and the time and pharmacy text views looked
     * up by findViewById below.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_yiling_pharmacy_visit_new;
    }

    /**
     * The helper calls below depend on their order: initForIntent supplies mVisitListModel for
     * initView and the DB query, initDB builds the DAOs and queryBuilder that initData uses,
     * initClick binds the radio buttons that initViewByData checks, and initData must fill the
     * lists before initViewByData reads their sizes.
     */
    @Override
    protected void init(Bundle savedInstanceState) {

        // Restores the values written by onSaveInstanceState. initForIntent and initData run
        // afterwards and assign planType, mVisitListModel, mVisitMainEntity,
        // mVisitPharmacyJsonEntity and the five lists again, so what is shown comes from the
        // intent and the database.
        if (savedInstanceState != null) {
            planType = savedInstanceState.getInt("planType");
            mVisitListModel = savedInstanceState.getParcelable("mVisitListModel");
            mVisitMainEntity = savedInstanceState.getParcelable("mVisitMainEntity");
            mVisitPharmacyJsonEntity = savedInstanceState.getParcelable("mVisitPharmacyJsonEntity");
            mDataManagerJsonEntities = savedInstanceState.getParcelableArrayList("mDataManagerJsonEntities");
            mPromotionalMemoJsonEntities = savedInstanceState.getParcelableArrayList("mPromotionalMemoJsonEntities");
            mCompetitorDynamicsJsonEntities = savedInstanceState.getParcelableArrayList("mCompetitorDynamicsJsonEntities");
            mShopAssistantTrainingJsonEntities = savedInstanceState.getParcelableArrayList("mShopAssistantTrainingJsonEntities");
            mItemDisplayJsonEntities = savedInstanceState.getParcelableArrayList("mItemDisplayJsonEntities");

        }

        // EventBus throws if the same subscriber registers twice, so registration is guarded; it
        // is undone in onDestroy. Registration is what lets saveCxbw, saveDypx and saveCpcl
        // receive the visit-detail lists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initForIntent();

        initTitle();
        initView();
        initDB();
        initClick();
        initData();
        initViewByData();

        submit();

    }

    /**
     * Saves the same nine values that init reads back, under matching keys; the entity and list
     * values go in as Parcelables, so each entity type has to implement Parcelable.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("planType", planType);
        outState.putParcelable("mVisitListModel", mVisitListModel);
        outState.putParcelable("mVisitMainEntity", mVisitMainEntity);
        outState.putParcelable("mVisitPharmacyJsonEntity", mVisitPharmacyJsonEntity);
        outState.putParcelableArrayList("mDataManagerJsonEntities", mDataManagerJsonEntities);
        outState.putParcelableArrayList("mPromotionalMemoJsonEntities", mPromotionalMemoJsonEntities);
        outState.putParcelableArrayList("mCompetitorDynamicsJsonEntities", mCompetitorDynamicsJsonEntities);
        outState.putParcelableArrayList("mShopAssistantTrainingJsonEntities", mShopAssistantTrainingJsonEntities);
        outState.putParcelableArrayList("mItemDisplayJsonEntities", mItemDisplayJsonEntities);

        super.onSaveInstanceState(outState);
    }


    /**
     * Sets the step flags and the sign-in and duration texts from the loaded data. It only checks
     * buttons and never unchecks one, so calling it again after a save, as the EventBus handlers
     * do, can add flags but not remove them. The list size checks need initData to have run first,
     * since the lists are null before that.
     */
    private void initViewByData() {

        if (mVisitPharmacyJsonEntity != null) {
            if (mVisitPharmacyJsonEntity.getInTime() != null) {
                String time = mVisitPharmacyJsonEntity.getInTime();
                // Keeps the text after the first space, so "day 09:30" gives "09:30"; the stored
                // time must contain a space, because indexOf returns -1 otherwise and substring
                // then throws.
                String timeValue = time.substring(time.indexOf(" "), time.length()).trim();
                mTvSingIn.setText(timeValue);
                mRbSingIn.setChecked(true);
            }

            if (mVisitPharmacyJsonEntity.getDisplayPhoto1Str() != null) {
                mRbTakePhoto.setChecked(true);
            }

            if (mVisitPharmacyJsonEntity.getSummaryText() != null) {
                mRbVisitSummary.setChecked(true);
            }

            if (mVisitPharmacyJsonEntity.getPostVisitPlanDate() != null) {
                mRbPostVisitPlan.setChecked(true);
            }

            // Continued holds a whole-minute count as a decimal string written by the sign-off
            // result; "0" shows 小于1分钟 and "15" shows 15分钟. A non-numeric value makes parseInt
            // throw NumberFormatException.
            if (mVisitPharmacyJsonEntity.getContinued() != null) {
                mRbSignOff.setChecked(true);
                if (Integer.parseInt(mVisitPharmacyJsonEntity.getContinued()) < 1) {
                    mTvSignOff.setText("小于1分钟");
                } else {
                    mTvSignOff.setText(mVisitPharmacyJsonEntity.getContinued() + "分钟");
                }
            }

            if (mVisitPharmacyJsonEntity.getVisitassistanceRen() != null) {

                mRbEntry.setChecked(true);
            }
        }

        // Data management is required for submit, so a non-empty list here means that step is
        // done; an empty list leaves the button as it is.
        if (mDataManagerJsonEntities.size() != 0) {
            mRbDataManage.setChecked(true);
        }

        if (mCompetitorDynamicsJsonEntities.size() != 0) {
            mRbProductNews.setChecked(true);
        }

        // The three visit-detail lists share one step row, so any one of them holding entries
        // marks that row done.
        if (mPromotionalMemoJsonEntities.size() != 0 || mShopAssistantTrainingJsonEntities.size() != 0 || mItemDisplayJsonEntities.size() != 0) {
            mRbVisitingTraces.setChecked(true);
        }

    }

    /**
     * 对于各种集合的初始化
     */
    private void initData() {
        //查询 mVisitMainEntity
        mVisitMainEntity = queryVisitMainDB();
        //如果是第一次进入，对集合进行初始化，并设置初始值
        if (queryVisitMainDB() == null) {
            //初始化 mVisitMainEntity
            initVisitMainEntity();
            //初始化mVisitPharmacyJsonEntity
            initVisitPharmacyJsonEntity();

            //初始化 数据管理数据集合
            mDataManagerJsonEntities = new ArrayList<>();
            //初始化 促销备忘录数据集合
            mPromotionalMemoJsonEntities = new ArrayList<>();
            //初始化竞品动态
            mCompetitorDynamicsJsonEntities = new ArrayList<>();
            //初始化店员培训
            mShopAssistantTrainingJsonEntities = new ArrayList<>();
            //初始化陈列产品陈列
            mItemDisplayJsonEntities = new ArrayList<>();

        } else {
            // Reached when a row already exists for this visit type, pharmacy and plan date. The
            // lists start empty and then receive the stored entries through addAll, so they are
            // separate list objects from those mVisitMainEntity returns; without a stored list the
            // field stays a fresh empty list, which keeps the later size() calls from failing.
            mDataManagerJsonEntities = new ArrayList<>();
            mPromotionalMemoJsonEntities = new ArrayList<>();
            mCompetitorDynamicsJsonEntities = new ArrayList<>();
            mShopAssistantTrainingJsonEntities = new ArrayList<>();
            mItemDisplayJsonEntities = new ArrayList<>();

            // A stored main row may have no linked pharmacy record yet;
            // initVisitPharmacyJsonEntity then builds one from mVisitListModel, inserts it and
            // relinks the main row.
            if (mVisitMainEntity.getVisitPharmacyJsonEntity() == null) {
                initVisitPharmacyJsonEntity();
            } else {
                mVisitPharmacyJsonEntity = mVisitMainEntity.getVisitPharmacyJsonEntity();
            }


            //数据管理
            if (mVisitMainEntity.getDataManagerJsonEntities() == null) {
                mDataManagerJsonEntities = new ArrayList<>();
            } else {
                // A non-empty stored list here is what checks the data-management flag in
                // initViewByData.
                mDataManagerJsonEntities.addAll(mVisitMainEntity.getDataManagerJsonEntities());
            }
            //促销备忘录
            if (mVisitMainEntity.getPromotionalMemoJsonEntities() == null) {
                mPromotionalMemoJsonEntities = new ArrayList<>();
            } else {
                mPromotionalMemoJsonEntities.addAll(mVisitMainEntity.getPromotionalMemoJsonEntities());
            }
            //竞品动态
            if (mVisitMainEntity.getCompetitorDynamicsJsonEntities() == null) {
                mCompetitorDynamicsJsonEntities = new ArrayList<>();
            } else {
                mCompetitorDynamicsJsonEntities.addAll(mVisitMainEntity.getCompetitorDynamicsJsonEntities());
            }
            //店员培训
            if (mVisitMainEntity.getShopAssistantTrainingJsonEntities() == null) {
                mShopAssistantTrainingJsonEntities = new ArrayList<>();
            } else {
                mShopAssistantTrainingJsonEntities.addAll(mVisitMainEntity.getShopAssistantTrainingJsonEntities());
            }
            //陈列产品陈列
            if (mVisitMainEntity.getItemDisplayJsonEntities() == null) {
                mItemDisplayJsonEntities = new ArrayList<>();
            } else {
                mItemDisplayJsonEntities.addAll(mVisitMainEntity.getItemDisplayJsonEntities());
            }


        }
    }


    /**
     * 初始化对应于 服务器 VisitPharmacyJson 的拜访表对象
     */
    private void initVisitPharmacyJsonEntity() {

        // Creates the visit record from the list-page model: plan detail ID, seller, target
        // pharmacy and a visit type one higher than planType, so planType 0 becomes "1" and 2
        // becomes "3". mVisitListModel must be non-null here and mVisitMainEntity must already
        // exist, because the method writes the new record's ID into it.
        mVisitPharmacyJsonEntity = new VisitPharmacyJsonEntity();

        UserSession.getInstance(this);

        mVisitPharmacyJsonEntity.setPlanDetailID(mVisitListModel.getID());
        mVisitPharmacyJsonEntity.setSellerName(mVisitListModel.getSellerName());
        mVisitPharmacyJsonEntity.setSellerCode(mVisitListModel.getSellerCode());

        mVisitPharmacyJsonEntity.setTargetID(mVisitListModel.getPharmacyID());
        mVisitPharmacyJsonEntity.setTargetName(mVisitListModel.getPharmacyName());
        mVisitPharmacyJsonEntity.setVisitType((planType + 1) + "");

        // The record is inserted before its ID is read, so a key assigned by the insert is what
        // the main row links to; the main row is then inserted or replaced, which also stores it
        // on first entry, when initVisitMainEntity has only built it in memory.
        visitPharmacyJsonEntityDao.insertOrReplace(mVisitPharmacyJsonEntity);

        mVisitMainEntity.setVisitPharmacyJsonEntityId(mVisitPharmacyJsonEntity.getVisitPharmacyJsonEntityId());
        visitMainEntityDao.insertOrReplace(mVisitMainEntity);

    }


    /**
     * 对于visitMainEntity进行初始化
     */
    private void initVisitMainEntity() {
        // Builds, but does not store, a main row holding planType, pharmacy ID and plan date, the
        // values queryVisitMainDB matches on, so the next start finds this row again. It is stored
        // by initVisitPharmacyJsonEntity right after.
        mVisitMainEntity = new VisitMainEntity();


        //区分是哪种拜访计划
        mVisitMainEntity.setVisitType(planType);
        //药店id
        mVisitMainEntity.setPharmacyId(mVisitListModel.getPharmacyID());
        //设置计划时间
        mVisitMainEntity.setPlanTime(mVisitListModel.getPlanDate());
    }

    /**
     * 初始化数据库
     */
    private void initDB() {
        // Takes the shared DaoSession from MyApplication; the cast requires the running
        // application object to be a MyApplication. onDestroy clears this session's cache.
        daoSession = ((MyApplication) getApplication()).getDaoSession();

        visitMainEntityDao = daoSession.getVisitMainEntityDao();
        queryBuilder = visitMainEntityDao.queryBuilder();


        visitPharmacyJsonEntityDao = daoSession.getVisitPharmacyJsonEntityDao();
        dataManagerJsonEntityDao = daoSession.getDataManagerJsonEntityDao();
        competitorDynamicsJsonEntityDao = daoSession.getCompetitorDynamicsJsonEntityDao();
        promotionalMemoJsonEntityDao = daoSession.getPromotionalMemoJsonEntityDao();
        shopAssistantTrainingJsonEntityDao = daoSession.getShopAssistantTrainingJsonEntityDao();
        itemDisplayJsonEntityDao = daoSession.getItemDisplayJsonEntityDao();

    }


    /**
     * Binds each step row to its child screen. Each binding method also looks up its radio button,
     * so this call must precede initViewByData, submit and any listener that reads the buttons.
     */
    private void initClick() {
        signIn();
        takePhoto();
        dataManage();
        competeProductNews();
        visitingTraces();
        visitSummary();
        postVisitPlan();
        signOff();
        collaborativeAccessEntry();
    }

    /**
     * 数据进行验证之后，提交数据去服务器
     */
    private void submit() {

        // The checks follow the step order: sign-in, photos, data management and sign-off must be
        // done; summary, follow-up plan, competitor news, visit details and joint visit are not
        // required for upload.
        TextView mTvSubmit = (TextView) findViewById(R.id.submit);
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mRbSingIn.isChecked()) {
                    showToast("请完成签到");
                    return;
                }

                if (!mRbTakePhoto.isChecked()) {
                    showToast("请完成拍照");
                    return;
                }

                if (!mRbDataManage.isChecked()) {
                    showToast("请完善数据管理");
                    return;
                }

                if (!mRbSignOff.isChecked()) {
                    showToast("请完成签退");
                    return;
                }

                // Reloads from the database when the visit record is absent, so that json0
                // describes a record rather than null.
                if (mVisitPharmacyJsonEntity == null) {
                    initData();
                }
                // Each part is sent as its own JSON string; the second argument is always an empty
                // string, and an empty list serializes as [].
                Gson gson = new Gson();
                //要上传的数据转字符串（拜访主表，数据管理，促销备忘录，竞品动态，店员培训，陈列产品陈列）
                String json0 = gson.toJson(mVisitPharmacyJsonEntity);
                String json1 = "";
                String json2 = gson.toJson(mDataManagerJsonEntities);
                String json3 = gson.toJson(mPromotionalMemoJsonEntities);
                String json4 = gson.toJson(mCompetitorDynamicsJsonEntities);
                String json5 = gson.toJson(mShopAssistantTrainingJsonEntities);
                String json6 = gson.toJson(mItemDisplayJsonEntities);

                LogUtils.i("json0", "" + json0);
                LogUtils.i("json2", "" + json2);
                LogUtils.i("json3", "" + json3);
                LogUtils.i("json4", "" + json4);
                LogUtils.i("json5", "" + json5);
                LogUtils.i("json6", "" + json6);


                // The request runs on the IO scheduler and delivers on the main thread, so the
                // observer can show toasts and call finish; ProgressUtils.applyProgressBar is
                // composed in with this activity.
                RetrofitHelper.getApiService().insertVisitPharmacy(json0, json1, json2, json3, json4, json5, json6)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(ProgressUtils.applyProgressBar(VisitPlanMainActivity.this))
                        .subscribe(new DefaultObserver<String>() {
                            @Override
                            public void onSuccess(String s) {
                                // Only the exact reply "1" counts as success: the local row is
                                // deleted before finish so onDestroy does not store it again. Any
                                // other reply is logged and the local data is kept for another
                                // attempt.
                                if (s.equals("1")) {
                                    showToast("提交成功");
                                    deleteVisitPlanMain();
                                    finish();
                                } else {
                                    LogUtils.i("报错信息", s);
                                    showToast("提交失败，请检查数据是否正确。或退出app重新登录");
                                }
                            }
                        });

            }
        });

    }

    /**
     * 删除此条拜访计划
     */
    private void deleteVisitPlanMain() {
        // Clearing the field matters: onDestroy would otherwise call save() for the deleted row,
        // because the step buttons are still checked and canSave returns true. Result code 1 is
        // passed back to the caller.
        visitMainEntityDao.delete(mVisitMainEntity);
        mVisitMainEntity = null;
        setResult(1);
    }

    /**
     * 协同拜访入口
     */
    private void collaborativeAccessEntry() {
        // Opens the joint-visit screen with request code 8, passing the current helpers and
        // outcome text, which may be null; the reply is stored in case 8 of onActivityResult.
        LinearLayout rlHelpVisit = (LinearLayout) findViewById(R.id.rl_help_visit);
        mRbEntry = (RadioButton) findViewById(R.id.iv_help_visit);

        rlHelpVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VisitPlanMainActivity.this, PharmacyVisitHelpVisitNewActivity.class);
                if (mVisitPharmacyJsonEntity != null) {
                    intent.putExtra("users", mVisitPharmacyJsonEntity.getVisitassistanceRen());
                    intent.putExtra("content", mVisitPharmacyJsonEntity.getVisitassistanceHarvest());
                }
                startActivityForResult(intent, 8);
            }
        });
    }

    /**
     * 签退按钮
     */
    private void signOff() {
        // Sign-off is one-way: once its button is checked it cannot be repeated, and signIn
        // refuses too. It needs sign-in, photos and data management first, the same checks submit
        // makes.
        LinearLayout rlSignOff = (LinearLayout) findViewById(R.id.rl_sign_out);
        mRbSignOff = (RadioButton) findViewById(R.id.iv_sign_out);
        mTvSignOff = (TextView) findViewById(R.id.tv_use_time);

        rlSignOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mRbSignOff.isChecked()) {
                    showToast("已签退,不可修改");
                    return;
                }
                if (!mRbSingIn.isChecked()) {
                    showToast("请完成签到");
                    return;
                }
                if (!mRbTakePhoto.isChecked()) {
                    showToast("请完成拍照");
                    return;
                }

                if (!mRbDataManage.isChecked()) {
                    showToast("请完善数据管理");
                    return;
                }

                // If the visit record or list model has been lost, the model is read again from
                // the intent and initData reloads the record from the database before it is used
                // below.
                if (mVisitPharmacyJsonEntity == null || mVisitListModel == null) {
                    mVisitListModel = getIntent().getParcelableExtra("visitListModel");
                    initData();
                }

                Intent intent = new Intent(VisitPlanMainActivity.this, LocationNewActivity.class);
                // A missing value only shows a toast; the location screen is still started, just
                // without that extra. signFlag false is sent only when the pharmacy ID is present.
                if (mVisitPharmacyJsonEntity.getInTime() == null) {
                    showToast("无法获取签到时间,请退出当前页面重新签到");
                } else {
                    intent.putExtra("signInTime", mVisitPharmacyJsonEntity.getInTime());
                }
                if (mVisitListModel.getPharmacyName() == null) {
                    showToast("无法获取药店名称,请联系管理员");
                } else {
                    intent.putExtra("store_name", mVisitListModel.getPharmacyName());
                }
                if (mVisitListModel.getLat() == null || mVisitListModel.getLot() == null) {
                    showToast("无法获取药店经纬度,请联系管理员");
                } else {
                    intent.putExtra("latitude", mVisitListModel.getLat());
                    intent.putExtra("longitude", mVisitListModel.getLot());
                }

                if (mVisitListModel.getPharmacyID() == null) {
                    showToast("无法获取药店ID,请联系管理员");
                } else {
                    intent.putExtra("TargetID", mVisitListModel.getPharmacyID());
                    //签到标志
                    intent.putExtra("signFlag", false);
                }
                startActivityForResult(intent, 7);
            }
        });
    }

    /**
     * 拜访后计划
     */
    private void postVisitPlan() {
        // Opens the follow-up plan screen with request code 6, passing the pharmacy name and any
        // stored plan date and text so the screen can show them again.
        LinearLayout rlAfterPlan = (LinearLayout) findViewById(R.id.rl_after_plan);
        mRbPostVisitPlan = (RadioButton) findViewById(R.id.iv_after_plan);
        rlAfterPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(VisitPlanMainActivity.this, PharmacyVisitAfterPlanNewActivity.class);
                //传递药店名称
                intent.putExtra("PharmacyName", mVisitListModel.getPharmacyName());

                if (mVisitPharmacyJsonEntity != null) {
                    intent.putExtra("date", mVisitPharmacyJsonEntity.getPostVisitPlanDate());
                    intent.putExtra("text", mVisitPharmacyJsonEntity.getPostVisitPlanText());
                }

                startActivityForResult(intent, 6);
            }
        });
    }

    /**
     * 拜访总结
     */
    private void visitSummary() {

        // Opens the summary screen with request code 5; null summary fields are sent as empty
        // strings.
        LinearLayout rlVisitSummary = (LinearLayout) findViewById(R.id.rl_visit_summary);
        mRbVisitSummary = (RadioButton) findViewById(R.id.iv_visit_summary);

        rlVisitSummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(VisitPlanMainActivity.this, VisitSummaryVisitActivity.class);
                if (mVisitPharmacyJsonEntity != null) {
                    intent.putExtra("SummaryText",
                            mVisitPharmacyJsonEntity.getSummaryText() == null ? "" : mVisitPharmacyJsonEntity.getSummaryText());
                    intent.putExtra("SummaryAudioStr",
                            mVisitPharmacyJsonEntity.getSummaryAudioStr() == null ? "" : mVisitPharmacyJsonEntity.getSummaryAudioStr());
                }

                startActivityForResult(intent, 5);
            }
        });
    }

    /**
     * 到访拜访细节
     */
    private void visitingTraces() {

        // The three visit-detail lists travel to VisitDetailNewActivity as copies under data0,
        // data1 and data2 with request code 4. Their edited contents come back through EventBus to
        // saveCxbw, saveDypx and saveCpcl; the activity result in case 4 carries only flags.
        LinearLayout rlVisitingTraces = (LinearLayout) findViewById(R.id.rl_assistant_train);
        mRbVisitingTraces = (RadioButton) findViewById(R.id.iv_assistant_train);

        rlVisitingTraces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(VisitPlanMainActivity.this, com.android.yiling.app.activity.visit.activity.VisitDetailNewActivity.class);

                //促销备忘录数据
                if (mPromotionalMemoJsonEntities != null) {
                    ArrayList<PromotionalMemoJsonEntity> data0 = new ArrayList<>();
                    data0.addAll(mPromotionalMemoJsonEntities);
                    intent.putParcelableArrayListExtra("data0", data0);
                }

                //店员培训数据
                if (mShopAssistantTrainingJsonEntities != null) {
                    ArrayList<ShopAssistantTrainingJsonEntity> data1 = new ArrayList<>();
                    data1.addAll(mShopAssistantTrainingJsonEntities);
                    intent.putParcelableArrayListExtra("data1", data1);
                }

                //陈列产品陈列数据
                if (mItemDisplayJsonEntities != null) {
                    ArrayList<ItemDisplayJsonEntity> data2 = new ArrayList<>();
                    data2.addAll(mItemDisplayJsonEntities);
                    intent.putParcelableArrayListExtra("data2", data2);
                }


                startActivityForResult(intent, 4);

            }
        });
    }


    /**
     * 竞品动态与新品动态
     */
    private void competeProductNews() {
        // Sends a copy of the competitor list under competeProductData with request code 3; case 3
        // of onActivityResult reads the edited list back under the same key.
        LinearLayout rlCompeteProduct = (LinearLayout) findViewById(R.id.rl_competing_products);
        mRbProductNews = (RadioButton) findViewById(R.id.iv_competing_products);

        rlCompeteProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(VisitPlanMainActivity.this, com.android.yiling.app.activity.page.PharmacyVisitCompetingDongtaiNewActivity.class);

                //竞品动态的 list集合
                if (mCompetitorDynamicsJsonEntities != null) {
                    ArrayList<CompetitorDynamicsJsonEntity> competeProductData = new ArrayList<>();
                    competeProductData.addAll(mCompetitorDynamicsJsonEntities);
                    LogUtils.i("竞品动态数据跳转", competeProductData.toString());
                    intent.putParcelableArrayListExtra("competeProductData", competeProductData);
                }
                startActivityForResult(intent, 3);
            }
        });
    }

    /**
     * 数据管理
     */
    private void dataManage() {

        // Passes the pharmacy ID and, when the visit record exists, its total and other amounts
        // plus a copy of the data-management list, with request code 2.
        LinearLayout rlDataManage = (LinearLayout) findViewById(R.id.rl_data_manage);
        mRbDataManage = (RadioButton) findViewById(R.id.iv_data_manage);

        rlDataManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                intent = new Intent(VisitPlanMainActivity.this, DataManageNewVisitActivity.class);

                //传递 药店ID
                intent.putExtra("pharmacyId", mVisitListModel.getPharmacyID());

                if (mVisitPharmacyJsonEntity != null) {
                    intent.putExtra("MoneyAll", mVisitPharmacyJsonEntity.getMoneyAll());
                    intent.putExtra("MoneyOther", mVisitPharmacyJsonEntity.getMoneyOther());              //传递 数据管理 list
                    ArrayList<DataManagerJsonEntity> dataManagerData = new ArrayList<>();
                    dataManagerData.addAll(mDataManagerJsonEntities);
                    intent.putParcelableArrayListExtra("dataManagerData", dataManagerData);
                }
                startActivityForResult(intent, 2);
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Photos need a completed sign-in; the three stored photo strings are sent so the screen
        // can show them, and request code 1 returns the new ones.
        LinearLayout rlTakePhoto = (LinearLayout) findViewById(R.id.rl_photo);
        mRbTakePhoto = (RadioButton) findViewById(R.id.iv_photo);

        rlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!mRbSingIn.isChecked()) {
                    showToast("请完成签到");
                    return;
                }
                Intent intent = new Intent(VisitPlanMainActivity.this, TakePhotoByVisitActivity.class);

                if (mVisitPharmacyJsonEntity != null) {
                    intent.putExtra("image1", mVisitPharmacyJsonEntity.getDisplayPhoto1Str());
                    intent.putExtra("image2", mVisitPharmacyJsonEntity.getDisplayPhoto2Str());
                    intent.putExtra("image3", mVisitPharmacyJsonEntity.getDisplayPhoto3Str());
                }

                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 签到
     */
    private void signIn() {
        // Sign-in uses the same location screen as sign-off, told apart by signFlag true, and is
        // refused once the visit is signed off. A missing store name, coordinates or ID only
        // produces a toast; the screen still opens.
        LinearLayout rlSingIn = (LinearLayout) findViewById(R.id.rl_sign);
        mTvSingIn = (TextView) findViewById(R.id.sign_time);
        mRbSingIn = (RadioButton) findViewById(R.id.iv_sign);

        rlSingIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRbSignOff.isChecked()) {
                    showToast("已签退，不可修改");
                } else {
                    Intent intent = new Intent(VisitPlanMainActivity.this, LocationNewActivity.class);
                    if (mVisitListModel.getPharmacyName() == null) {
                        showToast("无法获取药店名称,请联系管理员");
                    } else {
                        intent.putExtra("store_name", mVisitListModel.getPharmacyName());
                    }
                    if (mVisitListModel.getLat() == null || mVisitListModel.getLot() == null) {
                        showToast("无法获取经纬度,请联系管理员");
                    } else {
                        intent.putExtra("latitude", mVisitListModel.getLat());
                        intent.putExtra("longitude", mVisitListModel.getLot());
                    }

                    if (mVisitListModel.getPharmacyID() == null) {
                        showToast("无法获取药店ID,请联系管理员");
                    } else {
                        intent.putExtra("TargetID", mVisitListModel.getPharmacyID());
                    }
                    //签到标志
                    intent.putExtra("signFlag", true);
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    /**
     * Finishing leads to onDestroy, which keeps or deletes the local row depending on canSave.
     */
    @Override
    protected void setActionBarBackOnClick() {
        super.setActionBarBackOnClick();
        finish();
    }

    /**
     * The right-hand 暂存 button only shows the toast: each step is already written to the database
     * when its result arrives, and onDestroy saves again.
     */
    @Override
    protected void setActionBarRightOnClick() {
        super.setActionBarRightOnClick();

        showToast("保存成功");
    }

    /**
     * 促销备忘录跳转
     *
     * @param eventMessage 用于接收促销备忘录list结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveCxbw(EventMessage eventMessage) {
        // Handles only the code cxbwData, since all three handlers receive every EventMessage
        // posted on the default bus. The content is taken as the complete memo list: rows stored
        // under this main row are deleted and every item is inserted again with the main row's ID,
        // so removed items do not linger. Three stored memos and a new list of two give three
        // deletes and two inserts.
        if (eventMessage.getMsgCode().equals("cxbwData")) {

            mPromotionalMemoJsonEntities = (ArrayList<PromotionalMemoJsonEntity>) eventMessage.getContent();

            //因为 促销备忘录传递 上来时，是完整数据。所有只需要添加拜访主表id

            //删除数据库存的数据
            List<PromotionalMemoJsonEntity> storedMemos = promotionalMemoJsonEntityDao.queryBuilder()
                    .where(PromotionalMemoJsonEntityDao.Properties.PromotionalMemoJsonEntitiesId.eq(mVisitMainEntity.getId()))
                    .list();

            for (PromotionalMemoJsonEntity promotionalMemoJsonEntity : storedMemos) {
                promotionalMemoJsonEntityDao.delete(promotionalMemoJsonEntity);
            }


            for (PromotionalMemoJsonEntity promotionalMemoJsonEntity : mPromotionalMemoJsonEntities) {
                promotionalMemoJsonEntity.setPromotionalMemoJsonEntitiesId(mVisitMainEntity.getId());
                promotionalMemoJsonEntityDao.insertOrReplace(promotionalMemoJsonEntity);
            }


            // The main row is rewritten and the view refreshed so the visit-details flag reflects
            // the new lists.
            visitMainEntityDao.insertOrReplace(mVisitMainEntity);

            initViewByData();

            showToast("保存成功");
            setResult(RESULT_OK);

        }
    }

    /**
     * 店员培训返回的数据(放进VisitMainEntity中，并且保存)
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDypx(EventMessage eventMessage) {
        // Same replace-all handling as saveCxbw for the training list under code dypxData;
        // mVisitMainEntity must already be stored so its ID can serve as the parent key.
        if (eventMessage.getMsgCode().equals("dypxData")) {

            mShopAssistantTrainingJsonEntities = (ArrayList<ShopAssistantTrainingJsonEntity>) eventMessage.getContent();

            //因为 店员培训 传递 上来时，是完整数据。所有只需要添加进visitMainEntity

            //删除数据库存的数据
            List<ShopAssistantTrainingJsonEntity> storedTrainings = shopAssistantTrainingJsonEntityDao.queryBuilder()
                    .where(ShopAssistantTrainingJsonEntityDao.Properties.ShopAssistantTrainingJsonEntitiesId.eq(mVisitMainEntity.getId()))
                    .list();

            for (ShopAssistantTrainingJsonEntity shopAssistantTrainingJsonEntity : storedTrainings) {
                shopAssistantTrainingJsonEntityDao.delete(shopAssistantTrainingJsonEntity);
            }

            for (ShopAssistantTrainingJsonEntity shopAssistantTrainingJsonEntity : mShopAssistantTrainingJsonEntities) {
                shopAssistantTrainingJsonEntity.setShopAssistantTrainingJsonEntitiesId(mVisitMainEntity.getId());
                shopAssistantTrainingJsonEntityDao.insertOrReplace(shopAssistantTrainingJsonEntity);
            }


            visitMainEntityDao.insertOrReplace(mVisitMainEntity);

            initViewByData();

            showToast("保存成功");
            setResult(RESULT_OK);
        }
    }

    /**
     * 陈列产品陈列返回的数据(放进VisitMainEntity中，并且保存)
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveCpcl(EventMessage eventMessage) {
        // Same replace-all handling for the item-display list under code cpclData. Because the
        // whole list is replaced, an empty list clears every stored display row for this visit.
        if (eventMessage.getMsgCode().equals("cpclData")) {
            mItemDisplayJsonEntities = (ArrayList<ItemDisplayJsonEntity>) eventMessage.getContent();


            //因为 陈列产品陈列 传递 上来时，是完整数据。所有只需要添加进visitMainEntity

            //删除数据库存的数据
            List<ItemDisplayJsonEntity> storedDisplays = itemDisplayJsonEntityDao.queryBuilder()
                    .where(ItemDisplayJsonEntityDao.Properties.ItemDisplayJsonEntitiesId.eq(mVisitMainEntity.getId()))
                    .list();

            for (ItemDisplayJsonEntity itemDisplayJsonEntity : storedDisplays) {
                itemDisplayJsonEntityDao.delete(itemDisplayJsonEntity);
            }
            for (ItemDisplayJsonEntity itemDisplayJsonEntity : mItemDisplayJsonEntities) {
                itemDisplayJsonEntity.setItemDisplayJsonEntitiesId(mVisitMainEntity.getId());
                itemDisplayJsonEntityDao.insertOrReplace(itemDisplayJsonEntity);
            }

            visitMainEntityDao.insertOrReplace(mVisitMainEntity);

            initViewByData();
            showToast("保存成功");
            setResult(RESULT_OK);

        }


    }

    /**
     * 只做拜访表的存储
     * 包括：拍照，签到，拜访后计划，拜访总结，协同拜访，签退
     */
    private void save() {
        // Writes the visit record first so it has an ID, copies that ID into the main row, then
        // writes the main row so the stored row carries the link. Steps that change only the
        // record (sign-in, photos, summary, follow-up plan, joint visit, sign-off) save through
        // here.
        visitPharmacyJsonEntityDao.insertOrReplace(mVisitPharmacyJsonEntity);
        mVisitMainEntity.setVisitPharmacyJsonEntityId(mVisitPharmacyJsonEntity.getVisitPharmacyJsonEntityId());
        visitMainEntityDao.insertOrReplace(mVisitMainEntity);
        setResult(RESULT_OK);
    }

    /**
     * 保存数据管理 同时 保存数据管理表，拜访表
     */
    private void saveDataManager() {

        //拜访表
        mVisitMainEntity.setVisitPharmacyJsonEntityId(mVisitPharmacyJsonEntity.getVisitPharmacyJsonEntityId());
        // The link ID is copied before this insert, which relies on the record having been
        // inserted already, by initVisitPharmacyJsonEntity or an earlier save, so its ID is set.
        // The record is written here because case 2 also changed its MoneyAll and MoneyOther.
        visitPharmacyJsonEntityDao.insertOrReplace(mVisitPharmacyJsonEntity);
        //删除数据库存的数据
        List<DataManagerJsonEntity> storedDataManagers = dataManagerJsonEntityDao.queryBuilder()
                .where(DataManagerJsonEntityDao.Properties.DataManagerJsonEntitiesId.eq(mVisitMainEntity.getId()))
                .list();

        // Every stored data-management row for this main row is deleted before the current list is
        // inserted with the parent ID, so the table matches the list exactly.
        for (DataManagerJsonEntity dataManagerJsonEntity : storedDataManagers) {
            dataManagerJsonEntityDao.delete(dataManagerJsonEntity);
        }


        for (DataManagerJsonEntity dataManagerJsonEntity : mDataManagerJsonEntities) {
            dataManagerJsonEntity.setDataManagerJsonEntitiesId(mVisitMainEntity.getId());
            dataManagerJsonEntityDao.insertOrReplace(dataManagerJsonEntity);
        }


        visitMainEntityDao.insertOrReplace(mVisitMainEntity);

        setResult(RESULT_OK);
    }

    /**
     * 保存竞品动态,同时保存拜访主表
     */
    private void saveCompetitor() {
        //删除数据库存的数据
        List<CompetitorDynamicsJsonEntity> storedCompetitors = competitorDynamicsJsonEntityDao.queryBuilder()
                .where(CompetitorDynamicsJsonEntityDao.Properties.CompetitorDynamicsJsonEntitiesId.eq(mVisitMainEntity.getId()))
                .list();

        // Same delete-then-insert of the competitor rows under the main row's ID; the visit record
        // is not touched, since this step changes only the list.
        for (CompetitorDynamicsJsonEntity competitorDynamicsJsonEntity : storedCompetitors) {
            competitorDynamicsJsonEntityDao.delete(competitorDynamicsJsonEntity);
        }

        for (CompetitorDynamicsJsonEntity competitorDynamicsJsonEntity : mCompetitorDynamicsJsonEntities) {
            competitorDynamicsJsonEntity.setCompetitorDynamicsJsonEntitiesId(mVisitMainEntity.getId());
            competitorDynamicsJsonEntityDao.insertOrReplace(competitorDynamicsJsonEntity);
        }

        visitMainEntityDao.insertOrReplace(mVisitMainEntity);

        setResult(RESULT_OK);

    }

    /**
     * Shows the date returned by the server, not the device clock, and the pharmacy name, or "-"
     * when the model has none.
     */
    private void initView() {
        TextView mTvCurrentTime = (TextView) findViewById(R.id.tv_currentTime);
        textSetServiceDate(mTvCurrentTime);

        //初始化药店
        TextView mTvCurrentPharmacy = (TextView) findViewById(R.id.tv_currentPharmacy);
        mTvCurrentPharmacy.setText(mVisitListModel.getPharmacyName() == null ? "-" : mVisitListModel.getPharmacyName());
    }

    /**
     * planType defaults to 3 when the extra is absent; no title case matches 3 and the record's
     * visit type becomes "4".
     */
    private void initForIntent() {
        Intent intent = getIntent();
        //区分是哪项目的拜访计划
        planType = intent.getIntExtra("planType", 3);
        //列表页面传来的数据
        mVisitListModel = intent.getParcelableExtra("visitListModel");
    }

    /**
     * 从DB中查询当前的VisitMainEntity
     */
    private VisitMainEntity queryVisitMainDB() {
        // With no plan date the row is matched on visit type and pharmacy ID alone; otherwise the
        // plan time must match too. unique() gives null when nothing matches, which initData
        // treats as a first entry, and greenDAO throws DaoException if more than one row matches.
        if (mVisitListModel.getPlanDate() == null) {

            return queryBuilder.where(VisitMainEntityDao.Properties.VisitType.eq(planType),
                    VisitMainEntityDao.Properties.PharmacyId.eq(mVisitListModel.getPharmacyID())).unique();

        } else {
            return queryBuilder.where(VisitMainEntityDao.Properties.VisitType.eq(planType),
                    VisitMainEntityDao.Properties.PlanTime.eq(mVisitListModel.getPlanDate()),
                    VisitMainEntityDao.Properties.PharmacyId.eq(mVisitListModel.getPharmacyID())).unique();

        }

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Titles the three known plan types and labels the right button 暂存; any other planType
        // leaves setActionBarTitleStr uncalled.
        switch (planType) {
            case 0:
                setActionBarTitleStr(true, "药店拜访", "暂存");
                break;
            case 1:
                setActionBarTitleStr(true, "补充拜访", "暂存");
                break;
            case 2:
                setActionBarTitleStr(true, "计划外拜访", "暂存");
                break;
            default:
                break;
        }
    }

    /**
     * 当前时间
     */
    private void textSetServiceDate(TextView tv) {
        // Only the success path updates the text view; the other callbacks are DefaultObserver's
        // own.
        RetrofitHelper.getApiService().getServerDate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        tv.setText(s);
                    }
                });
    }

    /**
     * Dispatches on the request code each step used. A null data intent, as when a child screen
     * returns without a result, ends the method with nothing changed; resultCode is not read.
     * Every case from 0 to 8 except 4 writes into mVisitPharmacyJsonEntity or a list and persists
     * it straight away.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                //签到
                String signInTime = data.getStringExtra("time");// 时间
                String signInLatitude = data.getStringExtra("lat");// 纬度
                String signInLongitude = data.getStringExtra("lot");// 经度
                String signInAddress = data.getStringExtra("address");// 地址
                String signInDeviation = data.getStringExtra("deviation");// 偏差

                // Sign-in fields are set and saved before the time is shown; the displayed part is
                // the text after the first space, as in initViewByData.
                mVisitPharmacyJsonEntity.setInTime(signInTime);
                mVisitPharmacyJsonEntity.setInLat(signInLatitude);
                mVisitPharmacyJsonEntity.setInLon(signInLongitude);
                mVisitPharmacyJsonEntity.setInAddress(signInAddress);
                mVisitPharmacyJsonEntity.setInDeviation(signInDeviation);
                save();
                String time = mVisitPharmacyJsonEntity.getInTime();
                String timeValue = time.substring(time.indexOf(" "), time.length()).trim();
                mTvSingIn.setText(timeValue);
                mRbSingIn.setChecked(true);
                break;
            case 1:
                String photo1Str = data.getStringExtra("image1");
                String photo2Str = data.getStringExtra("image2");
                String photo3Str = data.getStringExtra("image3");
                mVisitPharmacyJsonEntity.setDisplayPhoto1Str(photo1Str);
                mVisitPharmacyJsonEntity.setDisplayPhoto2Str(photo2Str);
                mVisitPharmacyJsonEntity.setDisplayPhoto3Str(photo3Str);
                mRbTakePhoto.setChecked(true);
                save();
                break;
            case 2:
                // The list is replaced by the one the data-management screen returned, along with
                // both amounts, and saveDataManager rewrites its rows; the extra must be present,
                // because the list is iterated there.
                mDataManagerJsonEntities = data.getParcelableArrayListExtra("dataManagerData");

                String moneyAll = data.getStringExtra("MoneyAll");
                String moneyOther = data.getStringExtra("MoneyOther");
                mVisitPharmacyJsonEntity.setMoneyAll(moneyAll);
                mVisitPharmacyJsonEntity.setMoneyOther(moneyOther);
                saveDataManager();

                mRbDataManage.setChecked(true);
                break;
            case 3:
                //竞品动态的 数据集合,同时 保存一次
                mCompetitorDynamicsJsonEntities = data.getParcelableArrayListExtra("competeProductData");
                saveCompetitor();
                mRbProductNews.setChecked(true);
                break;
            case 4:
                // Only flags come back from the visit-details screen; the lists themselves arrive
                // through the EventBus handlers. The button is checked if any flag is true and is
                // not unchecked here.
                boolean data0Flag = data.getBooleanExtra("data0Flag", false);
                boolean data1Flag = data.getBooleanExtra("data1Flag", false);
                boolean data2Flag = data.getBooleanExtra("data2Flag", false);
                if (data0Flag || data1Flag || data2Flag) {
                    mRbVisitingTraces.setChecked(true);
                }
                break;
            case 5:
                String summaryText = data.getStringExtra("SummaryText");
                String summaryAudio = data.getStringExtra("SummaryAudioStr");
                mVisitPharmacyJsonEntity.setSummaryText(summaryText);
                mVisitPharmacyJsonEntity.setSummaryAudioStr(summaryAudio);

                mRbVisitSummary.setChecked(true);
                save();
                break;
            case 6:
                String postVisitPlanDate = data.getStringExtra("date");
                String postVisitPlanText = data.getStringExtra("text");
                mVisitPharmacyJsonEntity.setPostVisitPlanDate(postVisitPlanDate);
                mVisitPharmacyJsonEntity.setPostVisitPlanText(postVisitPlanText);
                mRbPostVisitPlan.setChecked(true);
                save();
                break;
            case 7:
                String signOffTime = data.getStringExtra("time");// 时间
                String signOffLatitude = data.getStringExtra("lat");// 纬度
                String signOffLongitude = data.getStringExtra("lot");// 经度
                String signOffAddress = data.getStringExtra("address");// 地址
                String signOffDeviation = data.getStringExtra("deviation");// 偏差
                // continued defaults to 0 when absent, which shows 小于1分钟.
                int continued = data.getIntExtra("continued", 0);// 持续时间

                if (continued < 1) {
                    mTvSignOff.setText("小于1分钟");
                } else {
                    mTvSignOff.setText(continued + "分钟");
                }

                mRbSignOff.setChecked(true);
                mVisitPharmacyJsonEntity.setOutTime(signOffTime);
                mVisitPharmacyJsonEntity.setOutLat(signOffLatitude);
                mVisitPharmacyJsonEntity.setOutLon(signOffLongitude);
                mVisitPharmacyJsonEntity.setOutAddress(signOffAddress);
                mVisitPharmacyJsonEntity.setOutDeviation(signOffDeviation);
                mVisitPharmacyJsonEntity.setContinued(String.valueOf(continued));

                // Ten or more minutes marks the visit effective ("1"), fewer ineffective ("0"): 12
                // gives "1" and 9 gives "0", stored alongside Continued as "12" or "9".
                if (continued >= 10) {
                    //有效拜访
                    mVisitPharmacyJsonEntity.setIfEffectiveState("1");
                } else {
                    //无效拜访
                    mVisitPharmacyJsonEntity.setIfEffectiveState("0");
                }

                save();
                break;
            case 8:
                // userIds is stored in VisitassistanceRenCode; collaborativeAccessEntry passes
                // only the names and content when the screen is opened again.
                String users = data.getStringExtra("users");
                String userIds = data.getStringExtra("userIds");
                String content = data.getStringExtra("content");

                mVisitPharmacyJsonEntity.setVisitassistanceRen(users);
                mVisitPharmacyJsonEntity.setVisitassistanceRenCode(userIds);
                mVisitPharmacyJsonEntity.setVisitassistanceHarvest(content);
                mRbEntry.setChecked(true);
                save();
                break;
            default:
                break;

        }
    }

    /**
     * Runs whenever the activity is destroyed, including after finish from back or submit and on
     * configuration changes. If any step is done the current data is saved again, unless submit
     * has already cleared mVisitMainEntity; otherwise the row created on first entry is deleted so
     * an untouched visit leaves nothing stored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (canSave()) {
            if (mVisitMainEntity != null) {
                save();
            }
        } else {
            visitMainEntityDao.delete(mVisitMainEntity);
            setResult(RESULT_OK);
        }
        // Clearing the session and detaching the cached main rows drops the entity instances this
        // activity changed, so later queries build fresh objects from the database.
        if (daoSession != null) {
            daoSession.clear();
            visitMainEntityDao.detachAll();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 至少勾选一个单选框才保存
     *
     * @return 是否需要保存
     */
    private boolean canSave() {
        // Any single checked step is enough to keep the row; the order of the checks does not
        // change the result, and all nine step buttons are consulted.
        if (mRbDataManage.isChecked()) {
            return true;
        }
        if (mRbSingIn.isChecked()) {
            return true;
        }
        if (mRbEntry.isChecked()) {
            return true;
        }
        if (mRbSignOff.isChecked()) {
            return true;
        }
        if (mRbPostVisitPlan.isChecked()) {
            return true;
        }
        if (mRbTakePhoto.isChecked()) {
            return true;
        }
        if (mRbVisitSummary.isChecked()) {
            return true;
        }
        //竞品动态 动态文字
        if (mRbProductNews.isChecked()) {
            return true;
        }
        //拜访之迹
        if (mRbVisitingTraces.isChecked()) {
            return true;
        }
        return false;
    }

}
