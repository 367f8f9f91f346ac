/*
 * Lets the user pick one of three speech modes, coded 0, 1 and 2, starting from the mode passed in
 * the "VoiceMode" extra and sending the pick back in a "VoiceMode" extra with RESULT_OK. onCreate
 * builds the views, checks the matching radio button, and only then attaches the listeners. The
 * screen closes when the back icon is tapped or as soon as the radio selection changes.
 */
package com.android.yiling.app.iflytek.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;

public class VoiceModeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private TextView tv_tt;
    private ImageView iv_back;
    private LinearLayout lltt;
    private RadioGroup rd_group;
    private RadioButton rd_cloud, rd_local, rd_mix;
    private int mode;
    /**
     * Holds the mode code returned to the caller, not a view id; the parameter of onCheckedChanged
     * shadows it.
     */
    private int checkedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        initView();
        initData();
        // initListener must run after initData, or the setChecked call there would fire
        // onCheckedChanged and close the screen at once.
        initListener();
    }

    private void setView() {
        setContentView(R.layout.activity_voice_mode);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        tv_tt.setText("语音模式选择");
    }

    private void initView() {
        rd_group = (RadioGroup) findViewById(R.id.radioGroup);
        rd_cloud = (RadioButton) findViewById(R.id.iatRadioCloud);
        rd_local = (RadioButton) findViewById(R.id.iatRadioLocal);
        rd_mix = (RadioButton) findViewById(R.id.iatRadioMix);
    }

    private void initData() {
        // A missing extra gives 0, which checks the cloud button; a value outside 0 to 2 checks
        // nothing but is still returned unchanged.
        mode = getIntent().getIntExtra("VoiceMode", 0);
        // The listener is not attached yet, so keep the incoming mode as the result by default
        checkedId = mode;
        switch (mode) {
            case 0:
                rd_cloud.setChecked(true);
                break;
            case 1:
                rd_local.setChecked(true);
                break;
            case 2:
                rd_mix.setChecked(true);
                break;
        }
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        rd_group.setOnCheckedChangeListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // If the selection never changed, the incoming mode is returned as is.
            case R.id.iv_tittle_back:
                Intent intent = new Intent();
                intent.putExtra("VoiceMode", checkedId);
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked view id to a mode code, for example iatRadioLocal gives 1; any other id
        // keeps the previous code.
        switch (checkedId) {
            case R.id.iatRadioCloud:
                this.checkedId = 0;
                break;
            case R.id.iatRadioLocal:
                this.checkedId = 1;
                break;
            case R.id.iatRadioMix:
                this.checkedId = 2;
                break;
        }
        // Each selection change returns the result and closes, so one visit picks at most one
        // mode.
        Intent intent = new Intent();
        intent.putExtra("VoiceMode", this.checkedId);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
