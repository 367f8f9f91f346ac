/*
 * Lets the user pick one string from an array passed in the launching intent, then fetches related
 * info for that pick and returns both to the caller. The array arrives as "dataAry" and an
 * optional preset value as "data". Touching or focusing the AutoCompleteTextView binds a fresh
 * adapter over the array. Clicking a dropdown item copies the text into tv_name and choice.
 * Confirming requires a value other than empty or "-", then sends choice through a Retrofit/RxJava
 * request. Success returns RESULT_OK with "choice" and "mainInfo" and closes the screen, while an
 * error only shows a message and keeps it open.
 */
package com.android.yiling.app.activity.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.ArrayAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class DialogChoiceObject1Activity extends BaseActivity implements
        View.OnClickListener {
    private ImageView iv_load;
    private AutoCompleteTextView et_name;
    private TextView tv_name;
    private TextView bt_ok;
    private ImageView iv_clear;
    private TextView bt_cancel;
    //
    private String[] Ary; // 数组数据
    private ArrayAdapter<String> UserAdapter;// 自定义的适配器
    private static final String TAG = "DialogChoiceObjectActiv";
    private final int LOAD_LATLNG_INFO_SUCCESS = 0;
    private final int LOAD_LATLNG_INFO_FAIL = 1;
    //
    private String choice = "";

    /**
     * Code 1 shows msg.obj as a message. Every message, whatever its code, hides the iv_load
     * spinner.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showMessage((String) msg.obj);
                    break;
            }
            showLoading(iv_load, false);
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_auditor);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        iv_load = (ImageView) findViewById(R.id.iv_load);
        et_name = (AutoCompleteTextView) findViewById(R.id.et_name);
        tv_name = (TextView) findViewById(R.id.tv_name);
        bt_ok = (TextView) findViewById(R.id.bt_ok);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        bt_cancel = (TextView) findViewById(R.id.bt_cancel);
    }

    private void initData() {
        // Optional preset. When non-empty it becomes the initial choice and is shown in tv_name,
        // so the user can confirm without picking.
        String data = getIntent().getStringExtra("data");
        Ary = getIntent().getStringArrayExtra("dataAry");
        // 无数据集合，到此为止
        if (Ary == null) {
            // This return only leaves initData; onCreate still calls initListener, and every
            // listener that uses Ary checks it for null itself.
            showMessage("没有获取到数据集合，请重试");
            return;
        }
        if (data != null && !data.equals("")) {
            choice = data;
            tv_name.setText(choice);
        }

    }

    private void initListener() {
        bt_cancel.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        /**
         * 点击时显示下拉列表，并获取焦点以便键盘输入
         */
        et_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The adapter is rebuilt on every touch. Returning false lets the touch reach the
                // view's own handling, so the field still receives the cursor and keyboard.
                if (Ary != null && Ary.length > 0) {
                    UserAdapter = new ArrayAdapter<String>(
                            DialogChoiceObject1Activity.this,
                            R.layout.my_spinner_item, Ary);
                    et_name.setAdapter(UserAdapter);
                    et_name.showDropDown();
                    // 让AutoCompleteTextView获取焦点
                    et_name.setFocusable(true);
                    et_name.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        // Rebinds the adapter on any focus change so typed filtering works, without forcing the
        // dropdown open.
        et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (Ary == null) {
                    return;
                }
                UserAdapter = new ArrayAdapter<String>(
                        DialogChoiceObject1Activity.this, R.layout.my_spinner_item,
                        Ary);
                et_name.setAdapter(UserAdapter);
            }
        });
        /**
         * 单击下拉内容进入这个事件
         */
        et_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // 让AutoCompleteTextView失去焦点
                et_name.setFocusable(false);
                et_name.setFocusableInTouchMode(false);

                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard after a pick.
                imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                // By the time this listener runs, AutoCompleteTextView has replaced its text with
                // the clicked item, so str is the selected entry.
                String str = et_name.getText().toString();
                if (str != null && !str.equals("")) {
                    tv_name.setText(str);
                    choice = str;
                }
            }
        });
        /**
         * 根据输入框是否有内容显示或隐藏清除按钮
         */
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the field holds text.
                String str = et_name.getText().toString();
                if (str != null && !str.equals("")) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // "-" is the placeholder that the bt_ok check treats as no selection.
                et_name.setText("");
                tv_name.setText("-");
                choice = "";
                break;
            case R.id.bt_ok:
                // An empty label and the "-" placeholder both count as nothing chosen.
                if (tv_name.getText().equals("")
                        || tv_name.getText().toString().equals("-")) {
                    showMessage("请选择客户信息");
                    return;
                }
                confirmAndBack();
                break;
            case R.id.bt_cancel:
                onBackPressed();
                break;
        }
    }

    /**
     * 请求所选项的主推信息，成功后带结果返回
     */
    private void confirmAndBack() {
        // The result is delivered asynchronously; the activity stays open until onNext calls
        // finish.
        requestDropwnList(choice);


    }

    private void requestDropwnList(final String choice) {
        Log.i(TAG, "requestDropwnList参数: "+choice);
        // BODY level logs full request and response bodies for every call.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // 使用okhttp3来拿取网络对象
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(interceptor);

        // 使用retrofit来实例化我们的API文件对象
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl((Util.getNetWorkType(this)==0?UrlConfig.ROOT_URL_DIANXIN:UrlConfig.ROOT_URL_LIANTONG) + "/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();

        // The client is built just above on each confirm. Its base URL is ROOT_URL_DIANXIN when
        // Util.getNetWorkType returns 0 and ROOT_URL_LIANTONG otherwise, with "/" appended because
        // Retrofit requires base URLs to end with a slash.
        ApiService apiService = retrofit.create(ApiService.class);
        Observable<String> observable = apiService.getDropwnList(choice);
        // The request runs on the io scheduler and results arrive on the main thread, so
        // setResult, finish and showMessage run on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onComplete can dispose of the subscription.
                        disposable = d;
                        Log.i(TAG, "onNext: Disposable："+d.toString());
                    }

                    @Override
                    public void onNext(String value) {
                        Log.i(TAG, "onNext: 返回的主推信息：" + value);
                        Intent intent = new Intent();
                        // The caller receives both the chosen string and the raw server response.
                        intent.putExtra("choice", choice);
                        intent.putExtra("mainInfo", value);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and shown to the user, and no result is set.
                        Log.i(TAG, "onError: " + e.toString());
                        showMessage("获取主推信息失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                        // Under the Rx contract onComplete does not follow onError, so this runs
                        // only after a successful stream.
                        disposable.dispose();
                    }
                });
    }

}
