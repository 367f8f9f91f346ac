/*
 * Collects the "problems found" part of a pharmacy visit: a text remark, an optional voice clip
 * and an optional camera photo, all kept as a draft in shared preferences. onCreate binds the
 * title bar and views, wires the listeners, then reads the saved PharmacyVisitHelpVO and fills the
 * text box and audio row from it. Holding the audio button records through SoundMeter under a
 * 30-second countdown driven by runnables on mHandler; releasing it stops recording and shows the
 * clip length. A short tap on btn_audio runs speech recognition into the text box, and a long
 * press opens VoiceModeActivity to pick the engine, whose reply arrives in onActivityResult.
 * Saving needs non-empty text and writes text and audio path back into the VO under the same key
 * it was read from.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.iflytek.setting.VoiceModeActivity;
import com.android.yiling.app.iflytek.util.ApkInstaller;
import com.android.yiling.app.iflytek.util.FucUtil;
import com.android.yiling.app.iflytek.util.SpeechService1;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.SoundMeter;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.sunflower.FlowerCollector;

import java.io.File;

/**
 * Description: 拜访药店--->存在问题
 */
@SuppressLint("NewApi")
public class PharmacyVisitHelpQuestionsActivity extends BaseActivity implements View.OnLongClickListener {
    public static final String INTENT_PARAM_ABNORMAL_TEXT = "abnormal_text";
    public static final String INTENT_PARAM_ABNORMAL_AUDIO = "abnormal_audio";
    public static final String INTENT_PARAM_ABNORMAL_PHOTO = "abnormal_photo";
    private static final int MSG_UPDATE_PHOTO = 1;
    public static final String INTENT_PARAM_TYPE = "type";
    public static final String INTENT_PARAM_REVIEW = "review";

    /**
     * Records into the file path given to start and is polled for amplitude; the boolean from its
     * stop decides whether the touch handler adopts the temporary clip path.
     */
    private SoundMeter mSensor;

    private TextView tv_audio, tv_timer, tv_tt, bt_submit, tv_audio_del, m_tv_word;
    private ImageView img_close, volume, sc_img1, iv_back;
    private LinearLayout layout_audio, audio_too_short, btn_audio, lltt;
    private RelativeLayout rl_audio, rl_camera, rl_photo_layout;
    /**
     * Milliseconds between amplitude samples, so the volume icon changes about three times a
     * second.
     */
    public static final int POLL_INTERVAL = 300;
    /**
     * Also passed to FlowerCollector as the page name, so onPageStart and onPageEnd report the
     * same page.
     */
    public final String TAG = "VisitSummaryActivity";
    private EditText et_remark;
    /**
     * Current remark, clip path and photo path; an empty string means the user deleted that item.
     */
    private String mAbnormalText, mAbnormalAudio, mAbnormalPhoto;
    private Bitmap bitmap;
    private int thumbnail_width = 150;
    /**
     * The counter below the text box shows this minus the text length, e.g. 35 characters typed
     * shows 165.
     */
    private int m_total_count = 200;
    private PharmacyVisitHelpVO mainVO; // 拜访-存在问题类
    private SharedPreferencesUtils share; // 本地存储
    /**
     * flag is 1 while idle and 2 while recording, so the touch handler only acts on an up event
     * that follows a down which started recording; maxTime counts the seconds left, starting from
     * 30.
     */
    private int flag = 1, maxTime = 30;
    /**
     * When true, initViews hides the record, save and delete controls and makes the remark
     * read-only.
     */
    private boolean mIsReview; // 是否为浏览模式
    /**
     * One player is reused for every playback; playMusic resets it before loading each new file.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Path of the clip being recorded; it only becomes mAbnormalAudio when the sensor's stop
     * reports success.
     */
    private String mTempAudioPath;
    /**
     * Frame animation on tv_audio's left drawable while a clip plays, stopped on completion or on
     * a second tap.
     */
    protected AnimationDrawable anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yiling_visit_summary_new1);
        // Order matters: setView binds iv_back and bt_submit before initListeners uses them,
        // initViews reads mIsReview after parseIntent, and initViews must precede initData because
        // loadShare writes into et_remark, rl_audio and tv_audio.
        setView();
        parseIntent();
        initViews();
        initListeners();
        initData();
    }

    /**
     * Binds the shared title bar inside ll_tittle and turns its right-hand text into the save
     * button.
     */
    private void setView() {
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        bt_submit = (TextView) lltt.findViewById(R.id.tv_tittle_right);
        bt_submit.setVisibility(View.VISIBLE);
        bt_submit.setText("保存");
        tv_tt.setText("存在问题");
    }

    private void initViews() {
        // 初始化ImageView
        volume = (ImageView) findViewById(R.id.volume);
        sc_img1 = (ImageView) findViewById(R.id.sc_img1);
        // 初始化语音
        layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
        audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
        et_remark = (EditText) findViewById(R.id.etxt_abnormal_remark);
        img_close = (ImageView) findViewById(R.id.img_close);
        mSensor = new SoundMeter(this);
        btn_audio = (LinearLayout) findViewById(R.id.btn_audio);
        tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
        tv_audio = (TextView) findViewById(R.id.tv_abnormal_audio);
        rl_audio = (RelativeLayout) findViewById(R.id.rl_audio_del);
        tv_audio_del = (TextView) findViewById(R.id.tv_abnormal_audio_del);
        m_tv_word = (TextView) findViewById(R.id.tv_rest_word);

        // Review mode only shows what is stored, so every control that could change the draft is
        // hidden or disabled.
        if (mIsReview) {
            btn_audio.setVisibility(View.GONE);
            bt_submit.setVisibility(View.GONE);
            tv_audio_del.setVisibility(View.GONE);
            et_remark.setEnabled(false);
            et_remark.setTextColor(getResources().getColor(R.color.read));
        }
    }

    private void initListeners() {
        iv_back.setOnClickListener(listener);
        bt_submit.setOnClickListener(listener);
        btn_audio.setOnClickListener(listener);
        btn_audio.setOnLongClickListener(this);
        img_close.setOnClickListener(listener);
        tv_audio.setOnClickListener(listener);
        tv_audio_del.setOnClickListener(listener);
        findViewById(R.id.btn_abnormal_audio).setOnTouchListener(touchListener);
        findViewById(R.id.btn_abnormal_camera).setOnClickListener(listener);
        findViewById(R.id.tv_abnormal_camera).setOnClickListener(listener);
        findViewById(R.id.tv_abnormal_camera_del).setOnClickListener(listener);
        // 显示剩余字数
        et_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputed after each edit from the full text length, including text set by
                // loadShare.
                m_tv_word.setText(String.valueOf(m_total_count - editable.toString().length()));
            }
        });
    }

    /**
     * Creates the speech installer and service, the latter bound to the delete and play views,
     * plus the recognizer that onDestroy later cancels and destroys, then loads the draft.
     */
    private void initData() {
        installer = new ApkInstaller(PharmacyVisitHelpQuestionsActivity.this);
        service = new SpeechService1(this, mEngineType,
                1, tv_audio_del, tv_audio);
        // 初始化识别对象
        sRecognizer = service.initIflytek();
        share = new SharedPreferencesUtils(this, "VisitShare");
        // 调用shareUtil的getObject方法，从xml文件中获得存储的对象
        mainVO = (PharmacyVisitHelpVO) share.getObject("VisitPharmacyHelpVO",
                null);
        // No stored draft gives a fresh VO; a stored one is only shown when it has text or an
        // audio path.
        if (mainVO == null) {
            mainVO = new PharmacyVisitHelpVO();
        } else if (!StringUtil.isBlank(mainVO.getMarketText())
                || !StringUtil.isBlank(mainVO.getMarketAudioStr())) {
            loadShare();
        }
    }

    private void loadShare() {
        if (!StringUtil.isBlank(mainVO.getMarketText())) {
            mAbnormalText = mainVO.getMarketText();
            et_remark.setText(mAbnormalText);
        }
        if (!StringUtil.isBlank(mainVO.getMarketAudioStr())) {
            mAbnormalAudio = mainVO.getMarketAudioStr();
            // The stored clip length is derived from its path and shown as, for example, 12" on
            // the record1 background.
            int seconds = Util.getSeconds(mAbnormalAudio);
            rl_audio.setVisibility(View.VISIBLE);
            tv_audio.setText(String.valueOf(seconds) + '"');
            tv_audio.setGravity(Gravity.CENTER);
            tv_audio.setBackgroundResource(R.drawable.record1);
        }
    }

    private void parseIntent() {

    }

    /**
     * Resets the countdown, starts the sensor, then schedules the first amplitude sample after 300
     * ms and the first countdown tick after one second.
     */
    private void start(String name) {
        maxTime = 30;
        mSensor.start(name);
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        mHandler.postDelayed(mTimerTask, 1000);
    }

    /**
     * Removing all three runnables ends the polling and countdown loops; the icon is reset to the
     * lowest level before the sensor's result is returned.
     */
    private boolean stop() {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        volume.setImageResource(R.drawable.amp1);
        return mSensor.stop();
    }

    private Runnable mSleepTask = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };
    /**
     * Ticks once a second; when maxTime reaches 0, e.g. after 30 ticks, it stops recording itself,
     * and the later finger release still computes 30 - 0 = 30 seconds because flag is still 2.
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            maxTime--;
            tv_timer.setText("" + maxTime);
            if (maxTime == 0) {
                stop();
            } else
                mHandler.postDelayed(mTimerTask, 1000);
        }
    };
    /**
     * Reschedules itself after every sample until stop removes it.
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            double amp = mSensor.getAmplitude();
            updateDisplay(
                    amp);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);

        }

    };

    /**
     * The amplitude is truncated to an int and each pair of levels shares an icon, e.g. 5.8
     * becomes 5 and shows amp3; 12 or more, and any negative value, fall to the default amp7.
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

    /**
     * The recording runnables are posted here, so they run on the thread that created the
     * activity, the UI thread, and may touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PHOTO:
                    Bitmap bm = (Bitmap) msg.obj;
                    break;

                default:
                    break;
            }
        }
    };
    private ApkInstaller installer;// 语音组件安装
    private SpeechService1 service;// 语音服务

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving engine and photo unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VOICE_MODE:// 语音方式选择返回码
                    // The index matches the one onLongClick sends: 0 cloud, 1 local, 2 mix; any
                    // other value keeps the current engine.
                    switch (data.getIntExtra("VoiceMode", -1)) {
                        case 0:// 在线转写
                            mEngineType = "cloud";
                            break;
                        case 1:// 离线转写
                            mEngineType = "local";
                            // Local and mixed engines need the speech service app; if it is
                            // present, any non-empty message from the local resource check is
                            // shown instead.
                            if (!SpeechUtility.getUtility().checkServiceInstalled()) {
                                installer.install();
                            } else {
                                String result = FucUtil.checkLocalResource();
                                if (!TextUtils.isEmpty(result)) {
                                    showMessage(result);
                                }
                            }
                            break;
                        case 2:// 混合转写
                            mEngineType = "mix";
                            if (!SpeechUtility.getUtility().checkServiceInstalled()) {
                                installer.install();
                            } else {
                                String result = FucUtil.checkLocalResource();
                                if (!TextUtils.isEmpty(result)) {
                                    showMessage(result);
                                }
                            }
                            break;

                        default:
                            break;
                    }
                    break;
                // Request code 0 is the camera capture; its "data" extra is a bitmap that gets a
                // date watermark, and the unmarked original is recycled once the marked copy
                // exists.
                case 0:
                    bitmap = (Bitmap) data.getExtras().get("data");
                    Bitmap newBmp = ImageUtil.watermarkBitmap(bitmap, null, DateUtil.getStringForImage(this));
                    bitmap.recycle();
                    bitmap = newBmp;
                    Bitmap bm = bitmap;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * @param path
     * @Description 播放录音文件
     */
    private void playMusic(String path) {
        // Any exception from these steps is logged and swallowed, so a bad path leaves playback
        // idle.
        try {
            // 重置多媒体
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // Reset returns the player to its idle state, which setDataSource requires even after
            // a stop.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            // Synchronous prepare, so start can follow on the next line.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    anim.stop();
                    tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                }
            });
        } catch (Exception e) {
            Log.e("exception", "Exception", e);
        }
    }

    @Override
    public void finish() {
        // Every close of this screen, including the one after saving, goes through this exit
        // animation.
        super.finishWithAnimation(R.anim.start_activity_out2, R.anim.finish_activity_out2);
    }

    /**
     * @return boolean
     * @Description 文字描述为空时无法提交
     */
    private boolean canSubmit() {
        // Whitespace is not trimmed, so a remark of only spaces passes.
        if (et_remark.getText().toString().equals("")) {
            showMessage("请输入文本说明");
            return false;
        }
        return true;
    }

    /**
     * Kept distinct from request code 0, which the camera and photo viewer use.
     */
    private static final int REQUEST_CODE_VOICE_MODE = 10;
    /**
     * Holds "cloud", "local" or "mix", set from the VoiceModeActivity result.
     */
    private String mEngineType = "cloud";// 语音引擎选择，默认为云模式
    private SpeechRecognizer sRecognizer;// 识别对象

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Every path returns false, leaving the event unconsumed for the view's own handling.
            if (!Environment.getExternalStorageDirectory().exists()) {
                Toast.makeText(PharmacyVisitHelpQuestionsActivity.this, "No SDCard",
                        Toast.LENGTH_SHORT).show();
                return false;
            }
            if (view.getId() == R.id.btn_abnormal_audio) {
                boolean ifRecord = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && flag == 1) {
                    if (!Environment.getExternalStorageDirectory().exists()) {
                        Toast.makeText(PharmacyVisitHelpQuestionsActivity.this, "No SDCard",
                                Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // Each recording gets a new file under the app's external files directory,
                    // named from the current date and time.
                    mTempAudioPath = getExternalFilesDir(null)
                            + File.separator + StringUtil.getStringByDateTime() + ".mp3";
                    maxTime = 30;
                    tv_timer.setText("" + maxTime);
                    layout_audio.setVisibility(View.VISIBLE);
                    audio_too_short.setVisibility(View.GONE);
                    start(mTempAudioPath);
                    flag = 2;
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && flag == 2) {
                    layout_audio.setVisibility(View.GONE);
                    ifRecord = stop();
                    // Duration is the seconds counted down, e.g. released with maxTime at 23 gives
                    // 7"; a release before the first tick gives 0 and shows the too-short hint.
                    if (30 - maxTime > 0) {
                        rl_audio.setVisibility(View.VISIBLE);
                        tv_audio.setText(30 - maxTime + "\"");
                        tv_audio.setGravity(Gravity.CENTER_VERTICAL);
                    } else {
                        audio_too_short.setVisibility(View.VISIBLE);
                    }
                    // Back to idle so the next press can start a new recording.
                    flag = 1;
                    if (ifRecord) {
                        mAbnormalAudio = mTempAudioPath;
                    }
                }
            }
            return false;
        }
    };

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.btn_audio:
                Intent intent = new Intent(PharmacyVisitHelpQuestionsActivity.this, VoiceModeActivity.class);
                int voice_mode = -1;
                // Chained ternaries turn the engine name into the index VoiceModeActivity expects;
                // an unknown name stays -1.
                voice_mode = mEngineType.equals("cloud") ? 0 : voice_mode;
                voice_mode = mEngineType.equals("local") ? 1 : voice_mode;
                voice_mode = mEngineType.equals("mix") ? 2 : voice_mode;
                intent.putExtra("VoiceMode", voice_mode);
                startActivityForResult(intent, REQUEST_CODE_VOICE_MODE);
                // Returning true consumes the long press, so no click follows it.
                return true;
        }
        return false;
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.btn_abnormal_camera:// 拍照
                    // The system camera's result comes back to onActivityResult under request code
                    // 0.
                    intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    startActivityForResult(intent, 0);
                    break;
                case R.id.iv_tittle_back:// 上一级
                    finish();
                    break;
                case R.id.btn_audio:// 录音按钮
                    // Recognition writes into the remark box; whatever the service returns
                    // replaces the current audio path.
                    mAbnormalAudio = service.doIflytek(et_remark, mEngineType);
                    break;
                case R.id.img_close:
                    // Closing the popup stops the sensor and timers without taking the clip into
                    // mAbnormalAudio.
                    stop();
                    layout_audio.setVisibility(View.GONE);
                    break;
                case R.id.tv_abnormal_audio:// 播放录音
                    // Acts as a toggle: the first tap plays and animates, a tap while playing
                    // stops both.
                    if (!mMediaPlayer.isPlaying()) {
                        playMusic(mAbnormalAudio);
                        tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.anim.rc_playing, 0, 0, 0);
                        // Index 0 is the left drawable just set, which is cast to an
                        // AnimationDrawable and set to loop until stopped.
                        anim = (AnimationDrawable) tv_audio.getCompoundDrawables()[0];
                        anim.start();
                        anim.setOneShot(false);
                    } else {
                        mMediaPlayer.stop();
                        anim.stop();
                        tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                    }
                    break;
                case R.id.tv_abnormal_audio_del:// 删除录音
                    // Deletes the file and clears the path, also in the draft, so the next save
                    // stores no audio.
                    new File(mAbnormalAudio).delete();
                    mAbnormalAudio = "";
                    mainVO.setMarketAudioStr("");
                    tv_audio_del.setVisibility(View.GONE);
                    tv_audio.setBackground(null);
                    tv_audio.setText("");
                    break;
                case R.id.tv_abnormal_camera:// 查看照片
                    // Opens the viewer only when there is a photo path or a captured bitmap,
                    // passing both.
                    if (StringUtil.isBlank(mAbnormalPhoto) && bitmap == null) {
                        return;
                    }
                    intent = new Intent();
                    intent.putExtra("photo_path", mAbnormalPhoto);
                    intent.putExtra("bitmap", bitmap);
                    intent.setClass(PharmacyVisitHelpQuestionsActivity.this, DisplayPhotoActivity.class);
                    startActivityForResultWithAnimation(intent, 0,
                            R.anim.start_activity_in2, R.anim.start_activity_out2);
                    break;
                case R.id.tv_abnormal_camera_del:// 删除照片
                    // The file is only deleted when a path exists, but the in-memory bitmap is
                    // cleared in every case.
                    if (!StringUtil.isBlank(mAbnormalPhoto)) {
                        new File(mAbnormalPhoto).delete();
                        mAbnormalPhoto = "";
                    }
                    bitmap = null;
                    break;
                case R.id.tv_tittle_right:
                    if (!canSubmit()) {
                        return;
                    }
                    // Only a non-empty path overwrites the VO, so an earlier clip stays unless the
                    // delete handler cleared it; the text is written every time.
                    if ((mAbnormalAudio != null) && (!mAbnormalAudio.equals(""))) {
                        mainVO.setMarketAudioStr(mAbnormalAudio);
                    }
                    mainVO.setMarketText(et_remark.getText().toString());
                    // Stored under the same key initData reads, so the next visit to this screen
                    // restores the draft.
                    share.setObject("VisitPharmacyHelpVO", mainVO);
                    showMessage("保存成功");
                    onBackPressed();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时释放连接
        sRecognizer.cancel();
        sRecognizer.destroy();
    }

    @Override
    protected void onResume() {
        // 开放统计 移动数据统计分析
        FlowerCollector.onResume(PharmacyVisitHelpQuestionsActivity.this);
        FlowerCollector.onPageStart(TAG);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // 开放统计 移动数据统计分析
        FlowerCollector.onPageEnd(TAG);
        FlowerCollector.onPause(PharmacyVisitHelpQuestionsActivity.this);
        super.onPause();
    }
}
