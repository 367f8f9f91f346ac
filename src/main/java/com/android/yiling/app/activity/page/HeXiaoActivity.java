/*
 * Shows one record, picked by the id in the launching intent, and lets the user submit, approve or
 * reject it. initData builds the Retrofit service and loads the record. initView then fills fixed
 * text fields, five collapsible sections, three images and a link to the approval history. A role
 * list from the server decides whether this user takes the final step (approve, no reviewer) or
 * the submit step (a reviewer must first be picked from a dialog). Every commit goes through
 * callHttpCommit, where the isClick flag allows one request at a time.
 */
package com.android.yiling.app.activity.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.dialog.AuditManDiaLogFragment;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.model.AuditManModel;
import com.android.yiling.app.model.HeXiaoChile1Model;
import com.android.yiling.app.model.HeXiaoChileModel;
import com.android.yiling.app.model.HeXiaoModel;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class HeXiaoActivity extends BaseActivity {

    /**
     * Opinion field: approve and submit both require text here, and every commit sends its content
     * as the opinion.
     */
    private TextView mTvSpyj;

    private static final String TAG = "HeXiaoActivity";
    /**
     * Created in initData and null until then, so every method that calls it must run after
     * initData.
     */
    private ApiService service;
    /**
     * Reviewer code and name picked in the reviewer dialog; both stay null until a pick is made,
     * then they are sent with each commit.
     */
    private String acode;
    private String aname;
    private TextView mTvShr;
    /**
     * True when this user's role1 is in the server's role list. It stays false until that reply
     * arrives, so a click before then follows the submit path.
     */
    private boolean containsRole;

    //点击响应的标志位
    boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hexiao);
        mTvSpyj = (TextView) findViewById(R.id.et_shyj);
        initTitle();
        // The record id comes from the LectuerID extra; initData and initOnClick both receive this
        // same value.
        String LecturerID = getIntent().getStringExtra("LectuerID");
        // initData must run before initOnClick because it assigns service, which initOnClick calls
        // at once.
        initData(LecturerID);
        initOnClick(LecturerID);
    }

    //初始化下方的按钮
    private void initOnClick(final String LectuerID) {
        final LinearLayout mLlShr = (LinearLayout) findViewById(R.id.ll_shr);
        mTvShr = (TextView) findViewById(R.id.tv_shr);
        final View mVwShr = findViewById(R.id.view_shr);
        Button mBtnOk = (Button) findViewById(R.id.btn_ok);
        final Button btnNo = (Button) findViewById(R.id.btn_no);

        final String role1 = UserSession.getInstance(this).getRole1();
        Log.i(TAG, "initOnClick: 本账号的角色" + role1);

        // The reply is a list of role names joined by semicolons; matching it against role1 sets
        // the button label and whether the reviewer row is shown.
        Observable<String> dropwnList = service.getDropwnList("走上讲台终审");
        dropwnList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                        Log.i(TAG, "onNext:终审角色： " + s);

                        // The match is exact: for reply "a;b" and role1 "b", split gives [a, b]
                        // and containsRole becomes true, but " b" with a space would not match.
                        String[] split = s.split(";");
                        List<String> strings = Arrays.asList(split);
                        if (strings.contains(role1)) {
                            containsRole = true;
                        } else {
                            containsRole = false;
                        }

                        // Final-step users get the approve label and no reviewer row; everyone
                        // else gets the submit label and must pick a reviewer.
                        if (containsRole) {
                            mBtnOk.setText("批准");
                            mLlShr.setVisibility(View.GONE);
                            mVwShr.setVisibility(View.GONE);
                        } else {
                            mBtnOk.setText("提交");
                            mLlShr.setVisibility(View.VISIBLE);
                            mVwShr.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The final step needs only an opinion. The submit step first needs a reviewer (a
                // row still showing its placeholder text means none was picked), then an opinion.
                if (containsRole) {
                    //如果是终审 要驳回字不能为空
                    if (StringUtil.isBlank(mTvSpyj.getText().toString())) {
                        showMessage("请填写审核意见");
                        return;
                    }
                } else {
                    if (mTvShr.getText().toString().equals("请选择审核人")) {
                        showMessage("请选择审核人");
                        return;
                    } else {
                        if (StringUtil.isBlank(mTvSpyj.getText().toString())) {
                            showMessage("请填写审核意见");
                            return;
                        }
                    }
                }

                // Type follows the label set by the role check: the submit label gives 1 and any
                // other label gives 2. Rejecting always sends 3.
                String type = mBtnOk.getText().toString().equals("提交") ? "1" : "2";

                String opinion;
                // The result is the field text as it stands, or an empty string.
                if (!mTvSpyj.getText().toString().equals("") && mTvSpyj.getText().toString() != null) {
                    opinion = mTvSpyj.getText().toString();
                } else {
                    opinion = "";
                }

                // Arguments in order: record id, seller code, logged-in user name, reviewer code
                // and name, a fixed client tag, type and opinion.
                callHttpCommit(LectuerID, getSellerCode(), UserSession.getInstance(HeXiaoActivity.this).getUserName(), acode, aname,
                        "android", type, opinion);
            }
        });
        // Reject sends type 3 with whatever opinion is in the field and does not check the opinion
        // or the reviewer, unlike the approve/submit button.
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //驳回
                callHttpCommit(LectuerID, getSellerCode(), UserSession.getInstance(HeXiaoActivity.this).getUserName(), acode, aname,
                        "android", "3", mTvSpyj.getText().toString());
            }
        });
        mLlShr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Requests the reviewers for this seller code and the fixed MBGL-ZSJT key. The
                // reply must be a JSON array; Gson's getAsJsonArray throws IllegalStateException
                // for anything else.
                final Observable<String> auditMan = service.getAuditMan(getSellerCode(), "MBGL-ZSJT");
                auditMan.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            Disposable d;

                            @Override
                            public void onSubscribe(Disposable d) {
                                this.d = d;
                                Log.i(TAG, "onNext: 异常：" + d.toString());
                            }

                            @Override
                            public void onNext(String s) {
                                Log.i(TAG, "onNext: 返回的JSON：" + s);

                                Gson gson = new Gson();
                                JsonParser parser = new JsonParser();
                                JsonElement json = parser.parse(s);
                                JsonArray jarray = json.getAsJsonArray();

                                ArrayList<AuditManModel> models = new ArrayList<AuditManModel>();
                                // Each array element becomes one AuditManModel, in server order.
                                // An empty array gives an empty list, and the dialog is still
                                // shown.
                                for (JsonElement jsonElement : jarray) {
                                    AuditManModel user = gson.fromJson(jsonElement, AuditManModel.class);
                                    models.add(user);
                                }

                                showDialogByAuditMans(models);
                            }

                            @Override
                            public void onError(Throwable e) {

                                showMessage("网络异常，请稍后再试");
                            }

                            @Override
                            public void onComplete() {
                                // Disposes through the handle that was kept in onSubscribe.
                                d.dispose();
                            }
                        });
            }
        });
    }

    /**
     * Sends one audit commit. A reply of exactly "1" returns RESULT_OK to the caller and closes
     * the screen; any other reply, or an error, clears isClick so the user can try again.
     */
    private void callHttpCommit(String LectuerID, String sellerCode, String userName, String acode, String aname, String s, String type, String mTvSpyj) {

        // 只允许提交一次
        if (isClick == true) {
            return;
        } else {
            // The flag is set before the request, so a second tap while it is in flight returns
            // early; only a failed or refused reply clears it.
            isClick = true;
        }

        // acode and aname here are parameters that hide the fields. On the final-step path no
        // reviewer is picked, so the literal text null is sent and the fields are left unchanged.
        if (acode == null) {
            acode = "null";
        }
        if (aname == null) {
            aname = "null";
        }

        Log.i(TAG, "callHttpCommit: 提交的参数" + LectuerID + "--" + sellerCode + "--" + userName + "--" + acode + "--" + aname + "--" +
                s + "--" + type + "--" + mTvSpyj + "--");
        Observable<String> submitLectuerAudit = service.submitLectuerAudit(LectuerID, sellerCode, userName, acode, aname, s, type, mTvSpyj);
        submitLectuerAudit.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        Log.d(TAG, "onSubscribe: " + d.toString());
                    }

                    @Override
                    public void onNext(String s) {

                        // Only the exact string 1 counts as success; a reply such as "1 " or
                        // "true" shows the error message and lets the buttons work again.
                        if (s.equals("1")) {
                            showMessage("审批成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            showMessage("参数有误");
                            isClick = false;
                        }
                    }

                    // Errors are logged and shown, and isClick is cleared so the user can retry
                    // from this screen.
                    @Override
                    public void onError(Throwable e) {

                        Log.e(TAG, "onError: " + e.toString());
                        showMessage("网络异常，请稍后再试");
                        isClick = false;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the reviewer picker with the fetched list and the reviewer row's current text.
     */
    private void showDialogByAuditMans(ArrayList<AuditManModel> models) {

        AuditManDiaLogFragment auditManDiaLogFragment = new AuditManDiaLogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("auditManModels", models);
        bundle.putString("reviewStr", mTvShr.getText().toString());
        auditManDiaLogFragment.setArguments(bundle);
        auditManDiaLogFragment.show(getFragmentManager(), "AuditManDiaLogFragment");
        // The callback stores the picked code and name in the fields that callHttpCommit sends,
        // and shows the name in the reviewer row.
        auditManDiaLogFragment.setSetReView(new AuditManDiaLogFragment.OnSetReView() {
            @Override
            public void getReView(String RuserCode, String Ruser) {
                acode = RuserCode;
                aname = Ruser;
                mTvShr.setText("" + Ruser);
            }
        });
    }

    /**
     * Sets the fixed title and makes the back icon close the activity.
     */
    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title_text);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
        tv_title.setText("走上讲台核销");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds the HTTP stack and the shared service, then loads the record for LectuerID and passes
     * it to initView.
     */
    private void initData(String LectuerID) {

        // Logs the full request and response bodies of every call made through this service.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(httpLoggingInterceptor);

        Retrofit.Builder retrofit_builder = new Retrofit.Builder();
        Retrofit retrofit;

        // The base URL depends on network type: 0 uses ROOT_URL_DIANXIN and any other value uses
        // ROOT_URL_LIANTONG. A slash is appended because Retrofit rejects a base URL that does not
        // end in /.
        if (Util.getNetWorkType(this) == 0) {
            retrofit = retrofit_builder
                    .baseUrl(UrlConfig.ROOT_URL_DIANXIN + "/")
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClientBuilder.build())
                    .build();
        } else {
            retrofit = retrofit_builder
                    .baseUrl(UrlConfig.ROOT_URL_LIANTONG + "/")
                    .addConverterFactory(SimpleXmlConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClientBuilder.build())
                    .build();
        }

        // Kept in a field so that initOnClick and callHttpCommit use this same service.
        service = retrofit.create(ApiService.class);

        Observable<String> observable = service.getLectue(LectuerID);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {

                        this.disposable = d;
                        Log.i(TAG, "onNext: 异常：" + d.toString());
                    }

                    @Override
                    public void onNext(String s) {

                        // A bare ] reply means no record; the screen stays open with empty fields.
                        if (s.equals("]")) {
                            showMessage("未查询到记录");
                            return;
                        } else {
                            Log.i(TAG, "onNext: 返回的JSON：" + s);

                            Gson gson = new Gson();

                            // Parsing runs in two stages. The outer object holds two JSON strings:
                            // Json1 carries the record list and Json2 the approval entries, and
                            // each is parsed into its own list type.
                            HeXiaoModel heXiaoModel = gson.fromJson(s, HeXiaoModel.class);
                            Type listType1 = new TypeToken<ArrayList<HeXiaoChileModel>>() {
                            }.getType();
                            Type listType2 = new TypeToken<ArrayList<HeXiaoChile1Model>>() {
                            }.getType();

                            try {
                                ArrayList<HeXiaoChileModel> emps1 = gson.fromJson(heXiaoModel.getJson1(), listType1);

                                ArrayList<HeXiaoChile1Model> emps2 = gson.fromJson(heXiaoModel.getJson2(), listType2);

                                // Only the first record is shown. An empty Json1 list makes get(0)
                                // throw, which lands in the catch below like any parse error.
                                HeXiaoChileModel heXiaoChileModel = emps1.get(0);

                                initView(heXiaoChileModel, emps2);
                            } catch (Exception e) {
                                // A dialog that cannot be cancelled, whose only button closes the
                                // activity, so a bad record never leaves a half-filled screen in
                                // use.
                                new AlertDialog.Builder(HeXiaoActivity.this)
                                        .setMessage("数据异常,请联系管理员")
                                        .setCancelable(false)
                                        .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        })
                                        .show();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Load errors are only logged; the screen stays without data.
                        Log.i(TAG, "onError: " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                        // Disposes through the handle that was kept in onSubscribe.
                        disposable.dispose();
                    }
                });
    }

    /**
     * Fills the screen from the first record and wires the collapsible sections, the photo panel
     * and the history link. emps2 is passed unchanged to the history screen.
     */
    private void initView(HeXiaoChileModel heXiaoChileModel, final ArrayList<HeXiaoChile1Model> emps2) {

        TextView textView = (TextView) findViewById(R.id.tv_name);
        textView.setText(heXiaoChileModel.getSellerName() + "(" + heXiaoChileModel.getProvinceName() + heXiaoChileModel.getAreaName() + ")");
        TextView tv_tate = (TextView) findViewById(R.id.tv_date);
        tv_tate.setText("培训时间：" + heXiaoChileModel.getLecturerDate());
        TextView tv_yaoname = (TextView) findViewById(R.id.tv_yaodian_name);
        tv_yaoname.setText("药店名称：" + heXiaoChileModel.getStoreName());
        TextView tv_peoplevita = (TextView) findViewById(R.id.tv_peoplenum);
        tv_peoplevita.setText("培训人数：" + heXiaoChileModel.getLectuerNumber());
        TextView tv_ddress = (TextView) findViewById(R.id.tv_address);
        tv_ddress.setText("培训地点：" + heXiaoChileModel.getLecturerAddress());
        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        tv_price.setText("费用投入：" + heXiaoChileModel.getFeeMoney());


        LinearLayout mLlPxbj, mLlPxmd, mLlNrqjms, mLlZbwljlp, mLlHdhpj;
        ImageView mLvPxbj, mLvPxmd, mLvNrqjms, mLvZbwljlp, mLvHdhpj;
        mLlPxbj = (LinearLayout) findViewById(R.id.ll_pxbj);
        mLlPxmd = (LinearLayout) findViewById(R.id.ll_pxmd);
        mLlNrqjms = (LinearLayout) findViewById(R.id.ll_nrqjms);
        mLlZbwljlp = (LinearLayout) findViewById(R.id.ll_zbwljlp);
        mLlHdhpj = (LinearLayout) findViewById(R.id.ll_hdhpj);

        mLvPxbj = (ImageView) findViewById(R.id.iv_right);
        mLvPxmd = (ImageView) findViewById(R.id.iv_right1);
        mLvNrqjms = (ImageView) findViewById(R.id.iv_right2);
        mLvZbwljlp = (ImageView) findViewById(R.id.iv_right3);
        mLvHdhpj = (ImageView) findViewById(R.id.iv_right4);

        //设置一个点击判断标志，判断是展开还是关闭
        mLlPxbj.setTag("0");
        mLlPxmd.setTag("0");
        mLlNrqjms.setTag("0");
        mLlZbwljlp.setTag("0");
        mLlHdhpj.setTag("0");

        // Each section starts collapsed (tag 0) and shows its own text field from the record when
        // expanded.
        addExpand(mLlPxbj, mLvPxbj, heXiaoChileModel.getLectuerSetting());
        addExpand(mLlPxmd, mLvPxmd, heXiaoChileModel.getLectuerGoal());
        addExpand(mLlNrqjms, mLvNrqjms, heXiaoChileModel.getLectuerContent());
        addExpand(mLlZbwljlp, mLvZbwljlp, heXiaoChileModel.getMateriel());
        addExpand(mLlHdhpj, mLvHdhpj, heXiaoChileModel.getAfterLectuer());


        final LinearLayout mLlTakePhoto, mLlChildPhoto;
        mLlTakePhoto = (LinearLayout) findViewById(R.id.ll_take_photo);
        mLlChildPhoto = (LinearLayout) findViewById(R.id.ll_child_photo);
        ImageView mLlRight5 = (ImageView) findViewById(R.id.iv_right5);

        ImageView mIv1 = (ImageView) findViewById(R.id.imageView);
        ImageView mIv2 = (ImageView) findViewById(R.id.imageView1);
        ImageView mIv3 = (ImageView) findViewById(R.id.imageView2);

        // The photo panel starts hidden, which matches the tag of 0 set on its header below.
        mLlChildPhoto.setVisibility(View.GONE);

        // Each image URL is FILE_ROOT_URL, then a fixed folder, then the stored file name.
        String url1 = UrlConfig.FILE_ROOT_URL + "UploadFiles/LectuerImages/" + heXiaoChileModel.getImage1();
        String url2 = UrlConfig.FILE_ROOT_URL + "UploadFiles/LectuerImages/" + heXiaoChileModel.getImage2();
        String url3 = UrlConfig.FILE_ROOT_URL + "UploadFiles/LectuerImages/" + heXiaoChileModel.getImage3();

        String[] urls = {url1, url2, url3};

        ImageView[] mIvs = new ImageView[]{mIv1, mIv2, mIv3};

        // urls and mIvs share indexes, so image 1 loads into the first view, image 2 into the
        // second and image 3 into the third.
        for (int i = 0; i < urls.length; i++) {

            String url = urls[i];
            Log.i(TAG, "onNext:url :" + url);
            ImageView mIv = mIvs[i];
            Glide.with(this)
                    .load(url)
                    .into(mIv);
        }

        mLlTakePhoto.setTag("0");
        addClickTakePhoto(mLlTakePhoto, mLlChildPhoto);

        LinearLayout llSpjl = (LinearLayout) findViewById(R.id.ll_spjl);

        llSpjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the history screen with the approval entries under spjl and the record's
                // state under state.
                Intent spjlIntent = new Intent(HeXiaoActivity.this, ShenPiJiLuActivity.class);
                spjlIntent.putParcelableArrayListExtra("spjl", emps2);
                spjlIntent.putExtra("state",heXiaoChileModel.getState());
                startActivity(spjlIntent);

            }
        });

    }

    /**
     * Toggles the photo panel. The header's tag (0 hidden, 1 shown) must start in step with the
     * panel's visibility, which initView sets up.
     */
    private void addClickTakePhoto(final LinearLayout mLlTakePhoto, final LinearLayout mLlChildPhoto) {

        mLlTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLlTakePhoto.getTag().toString().equals("0")) {
                    //展开
                    mLlChildPhoto.setVisibility(View.VISIBLE);
                    mLlTakePhoto.setTag("1");
                } else {
                    //关闭
                    mLlChildPhoto.setVisibility(View.GONE);
                    mLlTakePhoto.setTag("0");
                }
            }
        });

    }

    /**
     * Inflates one row view per section and reuses it on every expand. The tag keeps add and
     * remove alternating, because adding a view that already has a parent throws
     * IllegalStateException.
     */
    private void addExpand(final LinearLayout mLlPxbj, final ImageView mLvPxbj, final String s) {

        final View viewZhan = LayoutInflater.from(this).inflate(R.layout.item_text, null);

        mLlPxbj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLlPxbj.getTag().toString().equals("0")) {
                    //展开 图标朝下
                    mLvPxbj.setImageResource(R.drawable.icon_down1);
                    // The text is set again on each expand, from the value captured when the
                    // section was wired.
                    TextView textView = (TextView) viewZhan.findViewById(R.id.tv);
                    textView.setText(s);
                    mLlPxbj.setTag("1");
                    mLlPxbj.addView(viewZhan);
                } else {
                    //关闭 图标向右
                    mLvPxbj.setImageResource(R.drawable.icon_right);
                    mLlPxbj.setTag("0");
                    mLlPxbj.removeView(viewZhan);
                }
            }
        });
    }
}
