/*
 * Collects and submits an abnormal-attendance report. The form is filled with the first stored
 * user and that user's manager. The user then picks a date, chooses clock-in or clock-out, writes
 * an explanation, and may attach a camera photo and a hold-to-record voice note of up to 30
 * seconds. On submit, a worker thread builds an AttendanceVO, writes the photo to external
 * storage, and either uploads the record and stores it as synchronized or stores it locally as
 * unsynchronized. Results return to the UI thread through mHandler. The same handler also runs the
 * recording timer and volume-poll Runnables, and flag pairs each press with its release.
 */
package com.android.yiling.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.AttendanceService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.AttendanceVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;
import com.android.yiling.app.widgets.SoundMeter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;

/**
 * Serves as its own click listener for every clickable view except the record button, which uses
 * the separate touch listener below.
 */
public class AbnormalAttendanceActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView mTvCurrentPerson;      //当前人
    private TextView mTvAuditMan;           //审核人
    private TextView mTvDateAttendance;     //考勤日期
    private TextView mTvAbnormalCameraDel;  //拍照删除
    private TextView mTvSummaryAudio;
    private RelativeLayout mRlAbnormalCameraDel;  //camera 布局参数
    private ImageView mBtnCamera;           //拍照
    private Spinner mSpExecptionType;       //异常类型
    private TextView tv_photo_del;          //录音删除
    private ImageView iv_photo;             //异常拍照添加
    private ImageView mIvBack;              //返回
    private Button mBtnSubmit;              //提交按钮
    private EditText mEdExceptionDeclaration;       //异常说明
    private Bitmap mDoorBitmap;             //拍照图片
    /**
     * One player is reused for every playback; playMusic resets it before loading each new source.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();   //多媒体播放器
    /**
     * Assigned each time playback starts, and stopped on a second tap or when playback completes.
     */
    protected AnimationDrawable anim;       //播放动画
    private String dept_name;
    private String role;
    /**
     * Defaults to "1", which matches the spinner's first item, so the value is right even before a
     * selection callback arrives.
     */
    private String abnormal = "1";          //异常状态（1上班异常，2下班异常）
    /**
     * Its value differs from MSG_FINISH (2) and MSG_NOT_FINISH (4), so handleMessage can tell the
     * three messages apart.
     */
    private static final int MSG_SAVE_COMPLETE = 5;         //图片保存（消息）

    /**
     * Holds the last JPEG written by saveBitmapSD or saveBitmap; the photo-delete branch removes
     * that file and blanks this field.
     */
    private String mDoorPath;               //拍照
    /**
     * Both the photo view and the camera button launch capture with this code, and
     * onActivityResult accepts only this code.
     */
    private static final int REQUEST_CODE_DOOR_PHOTO = 1;

    /**
     * This is the file currently being recorded; it becomes mSummaryAudioPath only when stop()
     * reports success.
     */
    private String mTempAudioPath;
    private RelativeLayout mRlAudioDel;         //录音删除布局
    /**
     * This path is sent with the report, played by tapping the audio text, and cleared by the
     * audio delete.
     */
    private String mSummaryAudioPath;           //摘要语音文件
    private String mSummaryAudioMP3Path;        //摘要语音转码MP3
    private ImageButton mBtnAudio;              //录音按钮
    /**
     * 1 means idle and 2 means recording. A DOWN is accepted only when idle and an UP only while
     * recording, so a stray UP cannot stop anything and a second DOWN cannot restart.
     */
    private int flag = 1;                       //区分按钮点击
    private LinearLayout layout_audio;          //popoVie
    private ImageView volume;                   //录音时动态麦克变化
    /**
     * Milliseconds between amplitude reads by mPollTask.
     */
    public static final int POLL_INTERVAL = 300;
    private SoundMeter mSensor;
    private TextView tv_timer;                  //录音计时
    /**
     * mTimerTask counts this down from 30 once per second, so 30 minus this value is the recorded
     * length in seconds.
     */
    private int maxTime;                        //最大录音时间倒数
    private int audio_length;                 //语音长度
    private LinearLayout audio_too_short;  //语音时间太短
    /**
     * The manager id from the user record, sent as the report's audit man.
     */
    private String manage_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initListener and initData dereference the view fields
        // it assigns.
        setContentView(R.layout.activity_abnormal_attendance);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        tv_photo_del = (TextView) findViewById(R.id.tv_abnormal_audio_del);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mTvCurrentPerson = (TextView) findViewById(R.id.tv_current_person);
        mSpExecptionType = (Spinner) findViewById(R.id.spinner_execption_type);
        mTvDateAttendance = (TextView) findViewById(R.id.tv_date_attendance);
        mEdExceptionDeclaration = (EditText) findViewById(R.id.ed_exception_declaration);
        mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
        mRlAbnormalCameraDel = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
        mTvAbnormalCameraDel = (TextView) findViewById(R.id.tv_abnormal_camera_del);
        mBtnAudio = (ImageButton) findViewById(R.id.btn_abnormal_audio);
        mRlAudioDel = (RelativeLayout) findViewById(R.id.rl_abnormal_audio_del);
        mTvSummaryAudio = (TextView) findViewById(R.id.tv_abnormal_audio);
        mTvAuditMan = (TextView) findViewById(R.id.tv_audit_man);
        tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
        layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
        audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
        // The sound meter records through start(path) and stop(), and mPollTask reads its
        // amplitude.
        mSensor = new SoundMeter(this);
        volume = (ImageView) findViewById(R.id.volume);
    }

    private void initListener() {
        tv_photo_del.setOnClickListener(this);
        iv_photo.setOnClickListener(this);   //异常拍照添加
        mIvBack.setOnClickListener(this);    //返回
        mBtnSubmit.setOnClickListener(this); //提交按钮
        mBtnCamera.setOnClickListener(this); //拍照
        mTvDateAttendance.setOnClickListener(this); //考勤日期
        mBtnAudio.setOnTouchListener(onTouchListener);
        mTvAbnormalCameraDel.setOnClickListener(this);
        mTvSummaryAudio.setOnClickListener(this);
        // Maps the chosen label to abnormal, so the text compared here must match the array built
        // in initData.
        mSpExecptionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Any item other than this label, which here can only be "下班异常", gives "2".
                if (mSpExecptionType.getSelectedItem().toString().equals("上班异常")) {
                    abnormal = "1";
                } else {
                    abnormal = "2";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Takes the first user from the local store. On an empty collection, iterator().next() throws
     * NoSuchElementException.
     */
    private void initData() {
        UserService service = new UserService(this);
        Collection<UserVO> users = service.getAllUsers();
        UserVO current_user = users.iterator().next();
        String user_name = current_user.getReal_name();
        mTvCurrentPerson.setText(user_name);
        String manager_name = current_user.getManager_name(); //上层领导人
        manage_id = current_user.getManager_id();
        mTvAuditMan.setText(manager_name);
        dept_name = current_user.getDept_name();
        role = current_user.getRole();

        //局部异常下拉列表
        final String[] mExecptionType = {"上班异常", "下班异常"};
        ArrayAdapter<String> adapterExecptionType = new ArrayAdapter<String>(
                AbnormalAttendanceActivity.this, R.layout.my_spinner_item,
                mExecptionType);
        mSpExecptionType.setAdapter(adapterExecptionType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submit();
                break;
            case R.id.iv_photo:
                //异常拍照添加
                Intent intent_photo = new Intent();
                // With no photo yet, tapping the thumbnail opens the camera. With a photo, it
                // opens DisplayPhotoActivity with the bitmap as a parcelable extra.
                if (mDoorBitmap == null) {
                    intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent_photo, REQUEST_CODE_DOOR_PHOTO);
                    return;
                }
                intent_photo.putExtra("bitmap", mDoorBitmap);
                intent_photo.setClass(this, DisplayPhotoActivity.class);
                startActivityForResultWithAnimation(intent_photo, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
                break;
            case R.id.btn_camera:
                //拍照按钮
                Intent intent = new Intent();
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_date_attendance:
                //考勤日期
                showDateDialog(mTvDateAttendance);
                break;
            // Deletes the saved file if one exists, drops the bitmap, and restores the camera
            // placeholder so a new photo can be taken.
            case R.id.tv_abnormal_camera_del:
                //删除照片
                if (!StringUtil.isBlank(mDoorPath)) {
                    File file = new File(mDoorPath);
                    file.delete();
                    mDoorPath = "";
                }
                mDoorBitmap = null;
                mRlAbnormalCameraDel.setVisibility(View.GONE);
                mBtnCamera.setImageDrawable(null);
                mBtnCamera.setBackgroundResource(R.drawable.abnormal_camera);
                break;
            case R.id.tv_abnormal_audio:
                //播放当前录音
                if (!mMediaPlayer.isPlaying()) {

                    playMusic(mSummaryAudioPath);
                    mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.anim.rc_playing, 0, 0, 0);
                    // Casts the left compound drawable to AnimationDrawable; setOneShot(false)
                    // makes it loop until stop() is called.
                    anim = (AnimationDrawable) mTvSummaryAudio.getCompoundDrawables()[0];
                    anim.start();
                    anim.setOneShot(false);
                }else {
                    mMediaPlayer.stop();
                    anim.stop();
                    mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                }
                break;
            case R.id.tv_abnormal_audio_del:
                //录音删除
                File file = new File(mSummaryAudioPath);
                file.delete();
                mSummaryAudioPath = "";
                mRlAudioDel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 录音按钮 触摸监听
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!Environment.getExternalStorageDirectory().exists()) {
                Toast.makeText(AbnormalAttendanceActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (v.getId() == R.id.btn_abnormal_audio) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
                    if (!Environment.getExternalStorageDirectory().exists()) {
                        Toast.makeText(AbnormalAttendanceActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // The name comes from StringUtil.getStringByDateTime plus ".3gp", under the
                    // app's external files directory.
                    mTempAudioPath = getExternalFilesDir(null) + File.separator + StringUtil.getStringByDateTime() + ".3gp";
                    maxTime = 30;    //30秒
                    tv_timer.setText("" + maxTime);
                    layout_audio.setVisibility(View.VISIBLE);
                    audio_too_short.setVisibility(View.GONE);
                    start(mTempAudioPath);
                    flag = 2;
                } else if (event.getAction() == MotionEvent.ACTION_UP && flag == 2) {
                    layout_audio.setVisibility(View.GONE);
                    boolean flag_length = stop();
                    if ((30 - maxTime) > 0) {
                        mRlAudioDel.setVisibility(View.VISIBLE);
                        mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                        mTvSummaryAudio.setCompoundDrawablePadding(5); //设置图片和text之间的间距
                        mTvSummaryAudio.setText((30 - maxTime) + ""); //设置文本的播放时间
                        audio_length = 30 - maxTime;
                        mTvSummaryAudio.setGravity(Gravity.CENTER_VERTICAL);
                    }else{
                        audio_too_short.setVisibility(View.VISIBLE);
                    }
                    flag = 1;
                    // Whether the path is kept depends only on the value stop() returned, not on
                    // the length test above.
                    if (flag_length) {
                        mSummaryAudioPath = mTempAudioPath;
                    }
                }
            }
            return false;
        }
    };

    /**
     * 表单提交
     */
    private void submit() {
        // Validation runs on the UI thread so its toasts can show directly; nothing is sent if it
        // fails.
        if (!canSubmit()) {
            return;
        }
        showHintDialog(R.string.uploading);

        // Upload and database insert run off the main thread, and their outcome is reported back
        // via mHandler.
        new Thread(new Runnable() {

            @Override
            public void run() {  //开启子线程
                AttendanceVO attendanceVO = new AttendanceVO();
                attendanceVO.setUser_id(getSellerCode());     //获取用户ID
                attendanceVO.setUser_name(getRealName());     //获取用户名称
                attendanceVO.setDeptName(dept_name);
                attendanceVO.setEmpduty(role);
                attendanceVO.setAttendance_time(mTvDateAttendance.getText().toString());         //考勤日期
                // Starts as synchronized and is set to 0 on every failure path before insert, so
                // the local row records whether the server has it.
                attendanceVO.setIs_synchronized(1);
                attendanceVO.setAttendance_token(2);  //局部异常，2
                // saveBitmapSD runs on this worker thread, so its "no SD card" Toast is posted to
                // the main thread; with no card or no photo it returns an empty path.
                attendanceVO.setAbnormal_positioning_photo(saveBitmapSD());       //异常拍照
                attendanceVO.setAbnormal_positioning_audio(mSummaryAudioPath);    //异常录音
                attendanceVO.setKqState("2");  //异常状态
                attendanceVO.setAbnormal_Positioning_Type(abnormal);              //异常类型（上，下班）
                attendanceVO.setAuditMan(manage_id);
                attendanceVO.setAbnormal_positioning_remark(mEdExceptionDeclaration.getText().toString());   //异常描述
                AttendanceService attendanceService = new AttendanceService(AbnormalAttendanceActivity.this);
                PlatformService sms = PlatformService.getInstance(AbnormalAttendanceActivity.this);
                // There are three outcomes. Online with a successful upload stores it synced and
                // sends MSG_FINISH. A failed upload, or no connection, stores it unsynced and
                // sends MSG_NOT_FINISH.
                if (sms.isConnected()) { //网络畅通 true，失败 false
                    if (attendanceService.sendToServer(attendanceVO)) {       //上传数据
                        attendanceService.insertOneAttendance(attendanceVO);  //上传成功
                        mHandler.sendEmptyMessage(MSG_FINISH);
                    } else {
                        attendanceVO.setIs_synchronized(0);
                        attendanceService.insertOneAttendance(attendanceVO);  //上传失败
                        mHandler.sendEmptyMessage(MSG_NOT_FINISH);
                    }
                } else {
                    attendanceVO.setIs_synchronized(0);
                    attendanceService.insertOneAttendance(attendanceVO);
                    mHandler.sendEmptyMessage(MSG_NOT_FINISH);  //保存在本地
                }
            }
        }).start();
    }

    /**
     * Checks the date before the explanation and stops at the first blank one; the photo and audio
     * are optional.
     */
    private boolean canSubmit() {
        String date_sign = mTvDateAttendance.getText().toString();
        if (StringUtil.isBlank(date_sign)) {
            Toast.makeText(this, "请选择考勤日期!", Toast.LENGTH_SHORT).show();
            return false;
        }

        String exception_declaration = mEdExceptionDeclaration.getText().toString();
        if (StringUtil.isBlank(exception_declaration)) {
            Toast.makeText(this, "请填写异常说明!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 消息处理
     */
    private final int MSG_FINISH = 2;
    private final int MSG_NOT_FINISH = 4;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so messages
     * and the posted recording Runnables all run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SAVE_COMPLETE) {
                Toast.makeText(AbnormalAttendanceActivity.this, "图片保存成功", Toast.LENGTH_SHORT).show();
            } else if (msg.what == MSG_FINISH) {
                Toast.makeText(AbnormalAttendanceActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
                finish();
            } else if (msg.what == MSG_NOT_FINISH) {
                // The local-save path also writes the bitmap into the "zhengxun" directory on its
                // own thread; that thread posts MSG_SAVE_COMPLETE, which can arrive after
                // finish().
                saveBitmap();
                Toast.makeText(AbnormalAttendanceActivity.this, "提交失败，保存到本地", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    /**
     * 取图像
     */
    @Override
    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture intent without an output URI returns a small thumbnail Bitmap under the "data"
        // extra.
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_CODE_DOOR_PHOTO)) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap == null) {
                return;
            }
            // Stamps the date string from DateUtil onto the image, then recycles the camera bitmap
            // because only the watermarked copy is kept.
            Bitmap watermarked = ImageUtil.watermarkBitmap(bitmap, null, DateUtil.getStringForImage(this));
            bitmap.recycle();
            mDoorBitmap = watermarked;
            if (iv_photo != null) {
                iv_photo.setImageBitmap(watermarked);
                iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks that storage is mounted, ensures the directory exists, then writes the JPEG on a
     * background thread.
     */
    private void saveBitmap() {
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {  //检查是否插入SD
            Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
        File sysCacheDir = Environment.getExternalStorageDirectory();
        // mkdir creates only this last directory level under the external storage root.
        final String packageDirPath = sysCacheDir + File.separator + "zhengxun";
        final File packageDir = new File(packageDirPath);
        if (!packageDir.exists()) {
            packageDir.mkdir();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream outStream = null;
                try {
                    if (mDoorBitmap != null) {
                        DateFormat dateFormat = new DateFormat();
                        // The name is a yyyyMMdd_HHmmss timestamp plus "_door.jpg", so two saves
                        // in the same second get the same name and the later one overwrites.
                        String nowtime = dateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_door.jpg";
                        mDoorPath = packageDirPath + File.separator + nowtime;
                        outStream = new FileOutputStream(mDoorPath);
                        mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                    }
                } catch (Exception e) {

                } finally {
                    if (outStream != null) {
                        try {
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Sent from finally, so the success toast appears even if there was no bitmap
                    // or the write threw.
                    mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
                }
            }
        }).start();
    }

    /**
     * 保存拍照图片在SD卡
     */
    private String savAmrToMp3SD() {
        String path = "";
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {  //检查是否插入SD
            Log.e("ChangeAudioFormat", "没有sd卡,无法保存录音");
            return path;
        }
        File sysCacheDir = Environment.getExternalStorageDirectory();
        final String packageDirPath = sysCacheDir + File.separator + "baiyu_abnormal_amrToMp3";
        final File packageDir = new File(packageDirPath);
        if (!packageDir.exists()) {
            packageDir.mkdir();
        }
        if (mDoorBitmap != null) {
            DateFormat dateFormat = new DateFormat();
            String nowtime = dateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_abnormal.jpg";
            path = packageDirPath + File.separator + nowtime;
            try {
                FileOutputStream outStream = new FileOutputStream(path);
                mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            mDoorPath = path;
        }
        return path;
    }

    /**
     * 保存照片在SD卡
     */
    private String saveBitmapSD() {
        String path = "";
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {  //检查是否插入SD
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AbnormalAttendanceActivity.this, "没有sd卡,无法保存照片", Toast.LENGTH_SHORT).show();
                }
            });
            return path;
        }
        File sysCacheDir = Environment.getExternalStorageDirectory();
        final String packageDirPath = sysCacheDir + File.separator + "baiyu_abnormal_pic";
        final File packageDir = new File(packageDirPath);
        if (!packageDir.exists()) {
            packageDir.mkdir();
        }
        if (mDoorBitmap != null) {
            DateFormat dateFormat = new DateFormat();
            // Uses the same timestamp pattern as saveBitmap, with "_abnormal.jpg" appended
            // instead.
            String nowtime = dateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_abnormal.jpg";
            path = packageDirPath + File.separator + nowtime;
            try {
                FileOutputStream outStream = new FileOutputStream(path);
                mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            mDoorPath = path;
        }
        return path;
    }

    /**
     * Schedules the first amplitude poll at 300 ms and the first countdown tick at 1 s, then
     * starts recording into the given file.
     */
    private void start(String name) {
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        mHandler.postDelayed(mTimerTask, 1000);
        mSensor.start(name);
    }

    /**
     * Removes every recording Runnable so no more ticks or polls fire, then returns the sound
     * meter's stop result, which the touch handler uses to decide whether to keep the file.
     */
    private boolean stop() {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mHandler.removeCallbacks(mTimerTask);
        return mSensor.stop();
    }

    /**
     * 录音分贝变化
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = mSensor.getAmplitude();
            updateDisplay(amp);
            // Reschedules itself every POLL_INTERVAL until stop() removes it.
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    /**
     * Truncates the amplitude to int and maps pairs of values to images: 0–1 gives amp1 up to
     * 10–11 giving amp6. Anything else, meaning 12 and above or negative, gives amp7. For example,
     * 5.8 becomes 5 and shows amp3.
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
     * 录音计时
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            maxTime--;
            tv_timer.setText("" + maxTime);
            // At zero the recording stops itself, but the popup stays visible and flag stays 2
            // until the finger is lifted; that release then records a length of 30.
            if (maxTime == 0) {
                stop();
            } else {
                mHandler.postDelayed(mTimerTask, 1000);
            }
        }
    };

    /**
     * 停止录音
     */
    private Runnable mSleepTask = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    /**
     * 开始播放音频
     */
    private void playMusic(String filepath) {
        // Stops any current playback and resets the player to idle so setDataSource is allowed. It
        // then prepares synchronously and starts. Any exception is only logged.
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(filepath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // On natural completion, stops the animation and restores the static icon, the same as
            // a manual stop.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer arg0) {
                    anim.stop();
                    mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
                }
            });
        } catch (Exception e) {
            Log.e("exception", "Exception", e);
        }
    }

    /**
     * 日期点击事件对话框
     */
    private void showDateDialog(final TextView tv) {
        // Reuses a layout holding both pickers, hides the time picker, and on confirm writes the
        // chosen date into the given view.
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout timeLayout = (RelativeLayout) inflater.inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) timeLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) timeLayout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);
        MyAlertDialog mad = new MyAlertDialog(this);
        mad.setTitle("选择日期");
        mad.setView(timeLayout);
        mad.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar cal = Calendar.getInstance();
                // DatePicker months are 0-based, as Calendar.set expects, so month index 0 formats
                // as "01". The time of day is left as now but is not printed by the pattern.
                cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String newTime = format.format(cal.getTime());
                tv.setText(newTime);
            }
        });
        mad.show();
    }

}
