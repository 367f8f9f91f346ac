/*
 * Switches which backend servers the app talks to. Submit reads the spinner: the "本地" entry points
 * both carrier roots in the static UrlConfig fields at one endpoint, and any other entry restores
 * the two remote endpoints. It then clears five stores of shared preferences and closes the
 * screen. initData sets the spinner from whichever root is currently active. The class also has a
 * password check and a SOAP password-change call that use the same view fields.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.Util;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ChangeHttpActivity extends BaseActivity implements View.OnClickListener{

    private EditText mEdPassword;
    private EditText mEdConfirmPassword;
    private Button mBtnSubmit;
    private ImageView mIvBack;
    private TextView mTvAccountNumber;
    private EditText tv_account_number;
    private SharedPreferencesUtils share;
    private String endString = "AppWebService.asmx";
    /**
     * The remote endpoints for the two carriers and a single local endpoint. Each is built with
     * UrlConfig.root and ends in the same service file name.
     */
    private static final String SERVICE_DIANXIN = UrlConfig.root("http://203.0.113.10:8044/") + "AppWebService.asmx";//电信
    private static final String SERVICE_LIANTONG = UrlConfig.root("http://203.0.113.11:8044/") + "AppWebService.asmx";//联通
    private static final String NATIVE_HTTP_DIANXIN = UrlConfig.root("http://192.168.31.5:8001/") + "AppWebService.asmx";//本地
    private Spinner http_choose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_http);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mTvAccountNumber = (TextView) findViewById(R.id.tv_account_number);
        mEdPassword = (EditText) findViewById(R.id.ed_password);
        mEdConfirmPassword = (EditText) findViewById(R.id.ed_confirm_password);
        tv_account_number=(EditText)findViewById(R.id.tv_account_number);
        http_choose=(Spinner)findViewById(R.id.http_choose);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
    }

    private void initData(){
        // Index 0 is chosen only when the current DIANXIN root is exactly the local endpoint;
        // otherwise index 1. The spinner entries are expected in that order.
        if (UrlConfig.ROOT_URL_DIANXIN.equals(NATIVE_HTTP_DIANXIN)) {
            http_choose.setSelection(0);
        }else{
            http_choose.setSelection(1);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {

            // The choice is made by the visible label text, not by position, so renaming the
            // spinner entry changes which branch runs.
            if(http_choose.getSelectedItem().toString().equals("本地")){
                // Both roots are set to the same local endpoint, so the network-type choice made
                // elsewhere has no effect while it is active.
                UrlConfig.ROOT_URL_DIANXIN=NATIVE_HTTP_DIANXIN;
                UrlConfig.ROOT_URL_LIANTONG=NATIVE_HTTP_DIANXIN;

            }else{
                UrlConfig.ROOT_URL_DIANXIN=SERVICE_DIANXIN;
                UrlConfig.ROOT_URL_LIANTONG=SERVICE_LIANTONG;

            }

            // Clears the LoginInfo, MonthShare, VisitShare, verson_pic and WeekShare stores, so
            // state saved while using the previous server is dropped before requests go to the new
            // one.
            share = new SharedPreferencesUtils(getApplicationContext(), "LoginInfo");
            share.ClearShare();
            share = new SharedPreferencesUtils(getApplicationContext(), "MonthShare");
            share.ClearShare();
            share=new SharedPreferencesUtils(getApplicationContext(),"VisitShare");
            share.ClearShare();
            share=new SharedPreferencesUtils(getApplicationContext(), "verson_pic");
            share.ClearShare();
            share=new SharedPreferencesUtils(getApplicationContext(),"WeekShare");
            share.ClearShare();

            // The toast repeats the chosen label, and the screen closes right after.
            Toast.makeText(ChangeHttpActivity.this, http_choose.getSelectedItem().toString()+"修改成功", Toast.LENGTH_LONG).show();
            ChangeHttpActivity.this.finish();
    }

    private boolean canSubmit() {
        // Compares the exact text of both fields, so two empty fields pass and any difference
        // shows the toast.
        if (!mEdPassword.getText().toString().equals(mEdConfirmPassword.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不相同，请确认后重新输入！", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 修改密码
     */
    public boolean sendChange() {




        // Builds a SOAP 1.1 UpdatePwdByUserId request in the tempuri.org namespace. It carries the
        // seller code, the account field text, and both password fields.
        HttpTransportSE ht = Util.getHttpTransportSE(this);
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

        SoapObject request = new SoapObject("http://tempuri.org/",
                "UpdatePwdByUserId");

        request.addProperty("SellerCode", getSellerCode());
        request.addProperty("user_id",mTvAccountNumber.getText().toString());
        request.addProperty("pwd", mEdPassword.getText().toString());
        request.addProperty("qrPwd",mEdConfirmPassword.getText().toString());

        envelope.bodyOut = request;
        // 设置是否调用的是.Net开发的接口
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        boolean Transformed = false;

        // only a NullPointerException leads to a retry
        int time = 2;
        // At most two attempts are made. If both throw NullPointerException, the result stays
        // false.
        for (int i = 1; i <= time; i++) {
            try {
                ht.call("http://tempuri.org/UpdatePwdByUserId", envelope);
                // A SOAP fault counts as failure. Otherwise success requires the first response
                // property to be exactly "true", so "True" returns false.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    System.out.println("发生错误: " + str);
                    Transformed = false;
                } else {
                    SoapObject result = null;
                    result = (SoapObject) envelope.bodyIn;

                    String strResult = result.getProperty(0).toString();
                    System.out.println("修改密码: " + strResult);
                    Transformed = "true".equals(strResult) ? true : false;
                }
                // Any response, fault or not, ends the loop after one attempt.
                break;
            } catch (IOException e) {
                Log.e("IOException", "exception", e);
                break;
            } catch (XmlPullParserException e) {
                Log.e("XmlPullParserException", "exception", e);
                break;
            } catch (NullPointerException e) {
                Log.e("NullPointerException", "exception", e);
            } catch (Exception e) {
                e.printStackTrace();
                Transformed = false;
                break;
            }
        }

        return Transformed;
    }

}
