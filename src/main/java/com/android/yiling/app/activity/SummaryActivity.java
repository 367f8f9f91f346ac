/*
 * Collects a text, a camera photo and a held-button voice recording, and returns their values to
 * the caller as the activity result. The caller's intent supplies any earlier text, photo path and
 * audio path, plus a review flag and a type. parseIntent must run before initViews, because
 * initViews reads mType to swap the text section for the photo section. While the audio button is
 * held, start posts a volume poll and a one-second countdown on the shared handler, and stop
 * removes them. On submit, a captured bitmap is written to a JPEG on a worker thread and the
 * handler then calls save; otherwise save runs at once, packs text, photo path and audio path into
 * the result and finishes.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.DeviceInfo;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.SoundMeter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class SummaryActivity extends BaseActivity {
    /**
     * Keys for extras that parseIntent reads and that save and onBackPressed write back into the
     * result intent.
     */
    public static final String INTENT_PARAM_SUMMARY_TEXT = "summary_text"; // 总结文本内容
    public static final String INTENT_PARAM_SUMMARY_PHOTO = "summary_photo";// 总结图片
    public static final String INTENT_PARAM_SUMMARY_AUDIO = "summary_audio";// 总结音频
    public static final String INTENT_PARAM_REVIEW = "review";// 是否复查
    public static final String INTENT_PARAM_TYPE = "type";

    /**
     * Values for INTENT_PARAM_TYPE. Types 1 and 2 replace the text section with the photo section
     * and pick their own titles; type 3 only picks the title.
     */
    public static final int INTENT_VALUE_TYPE_JINGPIN = 1;
    public static final int INTENT_VALUE_TYPE_CUANHUO = 2;
    public static final int INTENT_VALUE_TYPE_SUMMARY = 3;
    /**
     * Milliseconds between amplitude polls while recording.
     */
    public static final int POLL_INTERVAL = 300;
    /**
     * Message codes handled by handler; MSG_UPDATE_PHOTO carries the decoded Bitmap in obj.
     */
    private final int MSG_SAVE_BITMAP_COMPLETE = 1;
    private final int MSG_UPDATE_PHOTO = 2;

    /**
     * Thumbnail edge, multiplied by DeviceInfo.SCREEN_DENSITY to get pixels; for example, a
     * density of 1.5 asks for 150 x 150.
     */
    private int thumbnail_width = 100;
    private EditText m_edit_word;
    private TextView m_tv_word;
    /**
     * Character budget for the counter; the watcher shows 200 minus the current length, so 37
     * typed characters show 163.
     */
    private int m_total_count = 200;
    private ImageView mIvBack;
    private RelativeLayout rl_audio;
    private TextView tv_audio;
    private TextView tv_audio_del;
    private Button btn_audio;
    private Button btn_submit;
    private ImageView img_close;
    private LinearLayout layout_audio;
    private LinearLayout audio_too_short;
    private ImageView volume;
    private ImageView sc_img1;
    private TextView tv_timer;

    private SoundMeter mSensor;
    /**
     * Recording state: 1 is idle and 2 is recording. ACTION_DOWN only starts when it is 1 and
     * ACTION_UP only finishes when it is 2, so a stray release is ignored.
     */
    private int flag = 1;
    /**
     * One player is reused for every playback; playMusic resets it before setting each new source.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * File being recorded right now; it is copied to mSummaryAudioPath only when stop reports
     * success.
     */
    private String mTempAudioPath;
    private String mSummaryAudioPath;
    private String mSummaryText;
    private LinearLayout mLlTextLayout;
    private LinearLayout mLlPhotoLayout;
    private Button mBtnCamera;
    private TextView mTvCamera;
    private TextView mTvCameraDel;
    /**
     * Path of the photo JPEG; empty after deletion, set by saveBitmap once the file is written.
     */
    private String mSummaryPhoto;
    private RelativeLayout mRlPhotoShow;
    /**
     * Watermarked camera capture that is not yet written to disk; while it is non-null, submit
     * goes through saveBitmap.
     */
    private Bitmap mBitmap;
    private boolean mIsReview;
    /**
     * Stays -1 when the extra is absent, which keeps the layout's default sections and title.
     */
    private int mType = -1;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: parseIntent fills mType and the paths that initViews and initData
        // read, and initData needs the views that initViews looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary_layout);
        parseIntent();
        initViews();
        initListeners();
        initData();
    }


    /**
     * 解析传入参数
     */
    private void parseIntent() {
        Intent intent = getIntent();
        mSummaryText = intent.getStringExtra(INTENT_PARAM_SUMMARY_TEXT);
        mSummaryPhoto = intent.getStringExtra(INTENT_PARAM_SUMMARY_PHOTO);
        mSummaryAudioPath = intent.getStringExtra(INTENT_PARAM_SUMMARY_AUDIO);
        mIsReview = intent.getBooleanExtra(INTENT_PARAM_REVIEW, false);
        mType = intent.getIntExtra(INTENT_PARAM_TYPE, -1);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // initListeners has already added the watcher, so this setText also refreshes the
        // remaining-character counter.
        if (!StringUtil.isBlank(mSummaryText)) {
            m_edit_word.setText(mSummaryText);
        }
        if (!StringUtil.isBlank(mSummaryPhoto)) {
            // The file is decoded off the main thread, and the bitmap goes back through handler
            // because views may only be changed on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    Bitmap bitmap = ImageUtil.getLocalBitmap(mSummaryPhoto,
                            true, (int) (thumbnail_width * DeviceInfo.SCREEN_DENSITY),
                            (int) (thumbnail_width * DeviceInfo.SCREEN_DENSITY));
                    // If decoding fails, nothing is sent and the photo area stays hidden.
                    if (bitmap != null) {
                        Message message = Message.obtain();
                        message.obj = bitmap;
                        message.what = MSG_UPDATE_PHOTO;
                        handler.sendMessage(message);
                    }
                }
            }).start();
        }

        if (!StringUtil.isBlank(mSummaryAudioPath)) {
            // Duration in seconds, used both as the label and as audio_length.
            int audio_time = Util.getSeconds(mSummaryAudioPath);
            rl_audio.setVisibility(View.VISIBLE);
            tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
            tv_audio.setCompoundDrawablePadding(5);
            tv_audio.setText(String.valueOf(audio_time));
            audio_length = audio_time;
            tv_audio.setGravity(Gravity.CENTER_VERTICAL);
        }
        //是否复查来控制按钮
        if (mIsReview) {
            // Review mode makes the screen read-only. Editing, recording, submit and delete
            // controls become INVISIBLE, so they keep their layout space, while tapping the audio
            // label or thumbnail still plays or shows the item.
            m_edit_word.setEnabled(false);
            m_edit_word.setTextColor(getResources().getColor(R.color.read));
            tv_audio_del.setVisibility(View.INVISIBLE);
            btn_audio.setVisibility(View.INVISIBLE);
            btn_submit.setVisibility(View.INVISIBLE);
            mBtnCamera.setVisibility(View.INVISIBLE);
            mTvCameraDel.setVisibility(View.INVISIBLE);
        }
        // Any other type keeps the title from the layout.
        if (mType == INTENT_VALUE_TYPE_CUANHUO) {
            mTvTitle.setText(R.string.tour_cuanhuo_title);
        } else if (mType == INTENT_VALUE_TYPE_JINGPIN) {
            mTvTitle.setText(R.string.tour_competitive_title);
        } else if (mType == INTENT_VALUE_TYPE_SUMMARY) {
            mTvTitle.setText(R.string.zongjie);
        }

    }

    private void initListeners() {
        mIvBack.setOnClickListener(listener);
        mBtnCamera.setOnClickListener(listener);
        mTvCamera.setOnClickListener(listener);
        // Recording lasts from press to release, so the audio button takes a touch listener
        // instead of a click listener.
        btn_audio.setOnTouchListener(onTouchListener);
        btn_submit.setOnClickListener(listener);
        img_close.setOnClickListener(listener);
        tv_audio.setOnClickListener(listener);
        tv_audio_del.setOnClickListener(listener);
        mTvCameraDel.setOnClickListener(listener);

        m_edit_word.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                m_tv_word.setText(String.valueOf(m_total_count - editable.toString().length()));
            }
        });
    }

    /**
     * 控件
     */
    private void initViews() {
        m_edit_word = (EditText) findViewById(R.id.edit_word);
        m_tv_word = (TextView) findViewById(R.id.tv_rest_word);
        btn_audio = (Button) findViewById(R.id.btn_audio_summary);
        img_close = (ImageView) findViewById(R.id.img_close);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        volume = (ImageView) findViewById(R.id.volume);
        sc_img1 = (ImageView) findViewById(R.id.sc_img1);
        layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
        audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
        // The meter is started and stopped through start and stop, with the recording file path
        // given at start.
        mSensor = new SoundMeter(this);
        tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
        rl_audio = (RelativeLayout) findViewById(R.id.rl_audio_del);
        tv_audio_del = (TextView) findViewById(R.id.tv_summary_audio_del);
        tv_audio = (TextView) findViewById(R.id.tv_summary_audio);
        mLlTextLayout = (LinearLayout) findViewById(R.id.ll_text);
        mLlPhotoLayout = (LinearLayout) findViewById(R.id.ll_photo);
        mBtnCamera = (Button) findViewById(R.id.btn_camera);

        mRlPhotoShow = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
        mTvCamera = (TextView) findViewById(R.id.tv_abnormal_camera);
        mTvCameraDel = (TextView) findViewById(R.id.tv_abnormal_camera_del);
        mTvTitle = (TextView) findViewById(R.id.title);

        // Depends on parseIntent having already set mType.
        if (mType == INTENT_VALUE_TYPE_JINGPIN || mType == INTENT_VALUE_TYPE_CUANHUO) {
            mLlTextLayout.setVisibility(View.GONE);
            mLlPhotoLayout.setVisibility(View.VISIBLE);
        }


    }

    private Runnable mSleepTask = new Runnable() {
        public void run() {
            stop();
        }
    };
    /**
     * Reschedules itself every POLL_INTERVAL until stop removes it, so the volume icon refreshes
     * about three times a second.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = mSensor.getAmplitude();
            updateDisplay(amp);
            handler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };
    /**
     * Counts maxTime down once a second and stops recording by itself at 0, 30 ticks after a
     * press. The later release still takes the ACTION_UP branch and reports 30 seconds.
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            maxTime--;
            tv_timer.setText("" + maxTime);
            if (maxTime == 0) {
                stop();
            } else {
                handler.postDelayed(mTimerTask, 1000);
            }
        }
    };

    /**
     * Both tasks first run after their delay, so the timer first changes from 30 to 29 one second
     * after the press.
     */
    private void start(String name) {
        handler.postDelayed(mPollTask, POLL_INTERVAL);
        handler.postDelayed(mTimerTask, 1000);
        mSensor.start(name);
    }

    /**
     * All callbacks are removed before the meter stops, so no later poll or tick touches it. The
     * meter's return value decides whether the recording is kept.
     */
    private boolean stop() {
        handler.removeCallbacks(mSleepTask);
        handler.removeCallbacks(mPollTask);
        handler.removeCallbacks(mTimerTask);
        volume.setImageResource(R.drawable.amp1);
        return mSensor.stop();
    }

    private void updateDisplay(double signalEMA) {
        // The amplitude is cut to an int and mapped in pairs to icons: 0–1 gives amp1 and 10–11
        // gives amp6. Any other value, including 12 and above or a negative one, gives amp7; for
        // example, 4.8 becomes 4 and shows amp3.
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
     * Created as a field, so it runs on the main thread. It runs the recording tasks and takes the
     * worker threads' messages.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SAVE_BITMAP_COMPLETE) {
                // Sent from the finally block only when the JPEG write did not fail, so
                // mSummaryPhoto then names the written file.
                save();
            } else if (msg.what == MSG_UPDATE_PHOTO) {
                // Thumbnail decoded in initData.
                Bitmap bitmap = (Bitmap) msg.obj;
                if (bitmap != null) {
                    mRlPhotoShow.setVisibility(View.VISIBLE);

                    // The bitmap becomes the label's left drawable and the text is cleared, so
                    // only the image shows.
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    mTvCamera.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    mTvCamera.setText("");
                }
            }
        }
    };

    /**
     * Set when playback starts from the audio label; the completion listener and the stop branch
     * stop it.
     */
    protected AnimationDrawable anim;

    private void playMusic(String filePath) {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            // reset returns the player to idle, so setDataSource is allowed again after an earlier
            // playback.
            mMediaPlayer.reset();// 把各项参数恢复到初始状态
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare(); // 进行缓冲
            mMediaPlayer.start();// 开始播放
            // When playback ends, the animation stops and the static voice icon comes back.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    anim.stop();
                    tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                }
            });
        } catch (Exception e) {
            // Any failure here is only logged; the caller is not told.
            Log.e("exception", "Exception", e);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        // One Intent field is reused across clicks and rebuilt for each action that needs it.
        Intent intent = null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;
                case R.id.btn_camera:
                    // No output URI is given, so the camera returns only a small bitmap in the
                    // "data" extra that onActivityResult reads.
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 0);
                    break;
                case R.id.tv_abnormal_camera:
                    // With neither a saved path nor an unsaved capture there is nothing to show.
                    if (StringUtil.isBlank(mSummaryPhoto) && mBitmap == null) {
                        return;
                    }
                    intent = new Intent();
                    intent.putExtra("photo_path", mSummaryPhoto);
                    intent.putExtra("bitmap", mBitmap);
                    intent.setClass(SummaryActivity.this, DisplayPhotoActivity.class);
                    startActivityForResultWithAnimation(intent, 0, R.anim.start_activity_in2,
                            R.anim.start_activity_out2);
                    break;
                case R.id.tv_abnormal_camera_del:
                    // Deletes the file on disk and clears the path so the result reports no photo;
                    // clearing mBitmap stops submit from writing it.
                    if (!StringUtil.isBlank(mSummaryPhoto)) {
                        File file = new File(mSummaryPhoto);
                        file.delete();
                        mSummaryPhoto = "";
                    }
                    mBitmap = null;
                    mRlPhotoShow.setVisibility(View.GONE);
                    break;
                case R.id.btn_submit:
                    // An unsaved capture is written first, and save then runs from the handler
                    // after the write.
                    if (mBitmap != null) {
                        saveBitmap();
                    } else {
                        save();
                    }
                    break;
                case R.id.img_close:
                    // Stops polling, countdown and meter and hides the overlay; the recording path
                    // is not adopted here.
                    stop();
                    layout_audio.setVisibility(View.GONE);
                    break;
                case R.id.tv_summary_audio:
                    // The same label toggles between start and stop of playback.
                    if (!mMediaPlayer.isPlaying()) {
                        playMusic(mSummaryAudioPath);
                        tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.anim.rc_playing, 0, 0, 0);
                        // A drawable from an animation-list resource is an AnimationDrawable;
                        // index 0 is the left drawable set just above.
                        anim = (AnimationDrawable) tv_audio.getCompoundDrawables()[0];
                        anim.start();
                        anim.setOneShot(false);
                    } else {
                        mMediaPlayer.stop();
                        anim.stop();
                        tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                    }
                    break;
                case R.id.tv_summary_audio_del:
                    // Deletes the recorded file and clears the path so the result reports no
                    // audio.
                    File audio_file = new File(mSummaryAudioPath);
                    if (mMediaPlayer.isPlaying()) {
                        mMediaPlayer.stop();
                    }
                    audio_file.delete();
                    mSummaryAudioPath = "";
                    rl_audio.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * 长按录音
     */
    private int maxTime;
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Checked on every touch event before the action is looked at.
            if (!Environment.getExternalStorageDirectory().exists()) {
                Toast.makeText(SummaryActivity.this, "No SDCard", Toast.LENGTH_SHORT)
                        .show();
                return false;
            }
            if (v.getId() == R.id.btn_audio_summary) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
                    if (!Environment.getExternalStorageDirectory().exists()) {
                        Toast.makeText(SummaryActivity.this, "No SDCard", Toast.LENGTH_SHORT)
                                .show();
                        return false;
                    }
                    // The file name comes from the current date and time, inside the app's
                    // external files directory, with a .3gp extension.
                    mTempAudioPath = getExternalFilesDir(null) + File.separator
                            + StringUtil.getStringByDateTime() + ".3gp";
                    // Recording is capped at 30 seconds.
                    maxTime = 30;
                    tv_timer.setText("" + maxTime);
                    layout_audio.setVisibility(View.VISIBLE);
                    audio_too_short.setVisibility(View.GONE);
                    start(mTempAudioPath);
                    flag = 2;
                } else if (event.getAction() == MotionEvent.ACTION_UP && flag == 2) {// 松开手势时执行录制完成
                    layout_audio.setVisibility(View.GONE);
                    boolean success = stop();
                    // Elapsed whole seconds are 30 - maxTime, so a release after 7 ticks (maxTime
                    // 23) shows 7. A release before the first tick gives 0 and shows the too-short
                    // hint.
                    if (30 - maxTime > 0) {
                        rl_audio.setVisibility(View.VISIBLE);
                        tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                        tv_audio.setCompoundDrawablePadding(5);
                        tv_audio.setText("" + (30 - maxTime));
                        audio_length = 30 - maxTime;
                        tv_audio.setGravity(Gravity.CENTER_VERTICAL);
                    } else {
                        audio_too_short.setVisibility(View.VISIBLE);
                    }
                    flag = 1;
                    // The new file is adopted whenever the meter stopped successfully, even if it
                    // was too short to show.
                    if (success) {
                        mSummaryAudioPath = mTempAudioPath;
                    }
                }
            }
            // Returning false leaves the button's default touch handling in place.
            return false;
        }
    };

    /**
     * Seconds of the current recording, set from the file in initData or from the countdown on
     * release.
     */
    private int audio_length;

    /**
     * 截取返回
     */
    @Override
    public void onBackPressed() {
        // The caller's original extras are compared with the current state.
        String photoPath = getIntent().getStringExtra(INTENT_PARAM_SUMMARY_PHOTO);
        String audioPath = getIntent().getStringExtra(INTENT_PARAM_SUMMARY_AUDIO);
        // A result is set only when a photo or audio supplied by the caller has since been
        // deleted, so the caller learns of the removal. The text returned is the one passed in,
        // not the edited box.
        if (!StringUtil.isBlank(photoPath) && StringUtil.isBlank(mSummaryPhoto)
                || !StringUtil.isBlank(audioPath) && StringUtil.isBlank(mSummaryAudioPath)) {

            Intent intent = new Intent();
            intent.putExtra(INTENT_PARAM_SUMMARY_TEXT, mSummaryText);
            intent.putExtra(INTENT_PARAM_SUMMARY_PHOTO, mSummaryPhoto);
            intent.putExtra(INTENT_PARAM_SUMMARY_AUDIO, mSummaryAudioPath);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK is treated as a camera capture and read from the "data" extra.
        if (resultCode == RESULT_OK) {
            Bitmap map = (Bitmap) data.getExtras().get("data");
            // The capture is stamped with a date string from DateUtil; the marked copy is kept and
            // the original is recycled.
            Bitmap mark = ImageUtil.watermarkBitmap(map, null, DateUtil.getStringForImage(this));
            map.recycle();
            mBitmap = mark;
            if (mBitmap != null) {
                mRlPhotoShow.setVisibility(View.VISIBLE);
                BitmapDrawable drawable = new BitmapDrawable(getResources(), mBitmap);
                mTvCamera.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                mTvCamera.setText("");
            }
        }
    }

    /**
     * 保存图片
     *
     */
    private void saveBitmap() {
        // Writing needs mounted external storage; otherwise the user gets a toast and nothing is
        // saved.
        if (!Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "正在保存...", Toast.LENGTH_SHORT).show();
        // The target folder is under the external storage root; mkdir creates only this last
        // level.
        final String dirName = Environment.getExternalStorageDirectory() + File.separator
                + "zhengxun";
        File dirFile = new File(dirName);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // Compressing and writing run on a worker thread so the main thread is not blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                boolean saved = false;
                try {
                    if (mBitmap != null) {
                        DateFormat df = new DateFormat();
                        // The file name is a timestamp to the second in yyyyMMdd_HHmmss form, with
                        // a .jpg extension.
                        String name = df.format("yyyyMMdd_HHmmss",
                                Calendar.getInstance(Locale.CHINA)) + ".jpg";
                        String path = dirName + File.separator + name;
                        out = new FileOutputStream(path);
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        // The path is stored before the handler message, so save picks it up.
                        mSummaryPhoto = path;
                    }
                    saved = true;
                } catch (Exception e) {
                    Log.e("exception", "Exception", e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Either outcome goes back to the main thread: success runs save through the
                    // message, and failure shows a toast.
                    if (saved) {
                        handler.sendEmptyMessage(MSG_SAVE_BITMAP_COMPLETE);
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SummaryActivity.this, "保存失败.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * The text is read from the edit box at submit time. The photo and audio paths can be empty
     * after deletion, or null if they were never set.
     */
    private void save() {
        Intent intent = new Intent();
        String text = m_edit_word.getText().toString();
        intent.putExtra(INTENT_PARAM_SUMMARY_TEXT, text);
        intent.putExtra(INTENT_PARAM_SUMMARY_PHOTO, mSummaryPhoto);
        intent.putExtra(INTENT_PARAM_SUMMARY_AUDIO, mSummaryAudioPath);
        setResult(RESULT_OK, intent);
        finish();
    }

}
