/*
 * Records an academic conference or training session, then either sends it or stores it in the
 * local database as a draft. On creation it restores a saved draft if one exists. Otherwise it
 * loads the form and effect options from local storage and starts a background location service,
 * whose result arrives through the static handler. A camera thumbnail is watermarked with the time
 * and written to external storage on a worker thread, which records the file path. Submit and
 * draft saving build the same value object from the widgets and report through mHandler, which
 * shows a toast and closes the screen for every outcome except a photo save.
 */
package com.android.yiling.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.ConferenceTrainingTypeService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.TrainingEffectService;
import com.android.yiling.app.business.TrainingSessionFillService;
import com.android.yiling.app.model.ConferenceTrainingTypeVO;
import com.android.yiling.app.model.TrainingEffectVO;
import com.android.yiling.app.model.TrainingSessionFillVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 学术会议培训填报页面
 */
public class TrainingSessionFillActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mIvBack;
    private Button mBtnTemporary;
    private Button mBtnSubmit;
    private RelativeLayout mRlTrainingAddress;
    private TextView mTvTrainingAddress;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private EditText mEdAddress;
    private EditText mEdTheme;
    private Spinner mSpForm;
    private EditText mEdParticipant;
    private EditText mEdHostUnit;
    private EditText mEdSpeaker;
    private EditText mEdExpenseBudget;
    private EditText mEdActualCost;
    private EditText mEdContent;
    private EditText mEdRemarks;
    private Spinner mSpEffect;
    private ImageView mBtnCamera;

    /**
     * Preview of the photo taken in this visit. Tapping it retakes when no bitmap is held in
     * memory, and otherwise opens the viewer.
     */
    private ImageView iv_photo;
    private RelativeLayout mRlAbnormalCameraDel;
    private TextView mTvAbnormalCameraDel;
    /**
     * Watermarked photo from this visit. It stays null after a draft is restored, because the
     * restored photo is shown on mBtnCamera, read from disk.
     */
    private Bitmap mDoorBitmap;

    /**
     * The coordinates are kept as strings and can come from three places: the location handler, a
     * restored draft or the location picker's result. They are stored with the record as they are.
     */
    private String mLatitude;// 纬度地址
    private String mLongitude;// 经度地址
    private String mAddress;// 地址信息
    /**
     * Request code for the camera. The location picker and the photo viewer are started with 0,
     * which onActivityResult handles in its default branch.
     */
    private static final int REQUEST_CODE_DOOR_PHOTO = 1;
    /**
     * Absolute path of the saved JPEG, or empty after deletion. It is set on the save thread,
     * restored from a draft, and stored with the record as its photo.
     */
    private String mDoorPath;
    // 发送成功
    private static final int MSG_SUBMIT_SUCCESS = 3;
    // 提交失败
    private static final int MSG_SUBMIT_FAIL = 4;
    // 照片保存完成
    private static final int MSG_SAVE_COMPLETE = 5;
    // 暂存成功
    private static final int MSG_TEMPORARY_SUCCESS = 6;

    //定义一个handler接收当前位置
    public static Handler handler;

    /**
     * Intent for the location service. It is started only for a fresh form while online, and
     * stopped once an address arrives or when the user leaves, saves or submits.
     */
    private Intent service;

    /**
     * Fill time in yyyy-MM-dd HH:mm:ss form, written into every record built by submit and
     * temporary.
     */
    private String temp;

    /**
     * Single-entry option arrays, used only to show a restored draft's chosen form and effect.
     * Touching a spinner replaces the entry with the full stored list.
     */
    private String[] trainType;
    private String[] effect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_session_fill);


        //实例化定位服务
        service = new Intent();
        service.setAction("com.baidumap.baiyus.service.TRAINLOCATIONSERVICE");
        // Limiting the intent to this app's package makes it explicit, since newer Android
        // releases refuse to start a service from an implicit intent and startService would throw.
        service.setPackage(getPackageName());
        // Views must be bound before listeners are attached and before initData fills them.
        initView();
        initListener();
        initData();

        //格式化当前系统时间
        Date nowDate = new Date();
        // This runs after initData, so the time the screen opened replaces any fill time taken
        // from a restored draft.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //保存在此变量中
        temp = sdf.format(nowDate);

    }

    private void initView() {
        //拍照显示图片
        iv_photo = (ImageView) findViewById(R.id.iv_photo);

        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mBtnTemporary = (Button) findViewById(R.id.btn_temporary);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mRlTrainingAddress = (RelativeLayout) findViewById(R.id.rl_training_address);
        mTvTrainingAddress = (TextView) findViewById(R.id.tv_training_address);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mEdAddress = (EditText) findViewById(R.id.ed_address);
        mEdTheme = (EditText) findViewById(R.id.ed_theme);
        mSpForm = (Spinner) findViewById(R.id.spinner_form);
        mEdParticipant = (EditText) findViewById(R.id.ed_participant);
        mEdHostUnit = (EditText) findViewById(R.id.ed_host_unit);
        mEdSpeaker = (EditText) findViewById(R.id.ed_speaker);
        mEdExpenseBudget = (EditText) findViewById(R.id.ed_expense_budget);
        mEdActualCost = (EditText) findViewById(R.id.ed_actual_cost);
        mEdContent = (EditText) findViewById(R.id.ed_content);
        mEdRemarks = (EditText) findViewById(R.id.ed_remarks);
        mSpEffect = (Spinner) findViewById(R.id.spinner_effect);
        mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
        mRlAbnormalCameraDel = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
        mTvAbnormalCameraDel = (TextView) findViewById(R.id.tv_abnormal_camera_del);

    }

    private void initListener() {
        iv_photo.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mBtnTemporary.setOnClickListener(this);
        mRlTrainingAddress.setOnClickListener(this);
        mBtnCamera.setOnClickListener(this);
        mTvAbnormalCameraDel.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);

        //触摸时重新加载下拉选项
        mSpForm.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                getConferenceTrainingType();
                // Returning false leaves the touch unconsumed, so the spinner still opens its
                // dropdown, now backed by the adapter just built.
                return false;
            }
        });
        mSpEffect.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                getTrainingEffect();
                return false;
            }
        });
    }


    private void initData() {
        TrainingSessionFillService trainingSessionFillService = new TrainingSessionFillService(this);

        // Status "2" marks a draft saved by temporary(). Only the first draft is restored into the
        // form and removed from storage; other drafts are written back, and deleteAll leaves
        // unsent records alone. If the user leaves without saving again, the draft is gone.
        List<TrainingSessionFillVO> list = trainingSessionFillService.getNotSyncData("2");
        if (list.size() > 0) {
            //删除暂存数据
            trainingSessionFillService.deleteAll();
            for (int i = 1; i < list.size(); i++) {
                // Status 2 keeps these records as drafts, so getNotSyncData finds them again the
                // next time the screen opens.
                list.get(i).setIs_synchronized(2);
                trainingSessionFillService.insert(list.get(i));
            }

            // 只恢复第一条暂存数据
            TrainingSessionFillVO trainingSessionFillVO = list.get(0);
            mLongitude = trainingSessionFillVO.getLon_itude();
            mLatitude = trainingSessionFillVO.getLat_itude();
            mTvTrainingAddress.setText(trainingSessionFillVO.getAddress().toString());
            temp = trainingSessionFillVO.getFill_time();
            mTvStartTime.setText(trainingSessionFillVO.getStart_time().toString());
            mTvEndTime.setText(trainingSessionFillVO.getEnd_time().toString());
            mEdAddress.setText(trainingSessionFillVO.getTrain_address().toString());
            mEdTheme.setText(trainingSessionFillVO.getTrain_theme().toString());
            // The draft's saved choice becomes the spinner's only entry, so saving again without
            // touching the spinner keeps the same value.
            trainType = new String[1];
            trainType[0] = trainingSessionFillVO.getTrain_type();
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.my_spinner_item, trainType);
            mSpForm.setAdapter(adapter);
            mEdParticipant.setText(trainingSessionFillVO.getParticipant().toString());
            mEdHostUnit.setText(trainingSessionFillVO.getCompany().toString());
            mEdSpeaker.setText(trainingSessionFillVO.getSpeaker().toString());
            mEdExpenseBudget.setText(trainingSessionFillVO.getExpense().toString());
            mEdActualCost.setText(trainingSessionFillVO.getActual().toString());
            mEdContent.setText(trainingSessionFillVO.getContent().toString());
            effect = new String[1];
            effect[0] = trainingSessionFillVO.getEffect();
            ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.my_spinner_item, effect);
            mSpEffect.setAdapter(adapter1);
            mEdRemarks.setText(trainingSessionFillVO.getRemark().toString());
            // The photo is shown on the camera button, not on iv_photo, and mDoorBitmap stays
            // null. If the file is gone, getLoacalBitmap returns null and the button image is
            // cleared.
            if (!StringUtil.isBlank(trainingSessionFillVO.getPhoto())) {
                mDoorPath = trainingSessionFillVO.getPhoto().toString();
                Bitmap bm = getLoacalBitmap(trainingSessionFillVO.getPhoto().toString());
                mBtnCamera.setImageBitmap(bm);
                mBtnCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
            }
        } else {
            // No draft exists, so the form starts empty, with option lists read from local
            // storage.
            getConferenceTrainingType();
            getTrainingEffect();

            //如果网络连接正常，启动定位服务
            if (PlatformService.getInstance(getApplicationContext()).isConnected()) {

                //启动定位服务
                startServer();
            }

            //接收定位成功信息
            handler = new Handler() {
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Message 10 carries the address, longitude and latitude joined by commas in
                    // that order. For example, "Room 1,116.30,39.90" sets the label to Room 1,
                    // mLongitude to 116.30 and mLatitude to 39.90.
                    if (msg.what == 10) {
                        //定位服务返回的位置信息：地址,经度,纬度
                        mAddress = (String) msg.obj;
                        if (!StringUtil.isBlank(mAddress) && !"null".equals(mAddress)) {
                            String[] arr = mAddress.split(",");
                            mAddress = arr[0];
                            mLongitude = arr[1];
                            mLatitude = arr[2];
                            mTvTrainingAddress.setText(mAddress);

                            //获取地理信息后，停止定位服务
                            stopService(service);
                        } else if ("null".equals(mAddress)) {
                            // The literal text "null" clears the label but leaves the service
                            // running, so a later message can still fill it.
                            mTvTrainingAddress.setText("");
                        }
                    }
                }
            };
        }
    }

    /**
     * 获取学术类会议培训形式
     */
    private void getConferenceTrainingType() {
        // Each pass of the loop overwrites this value, so only the last stored record's type
        // string is used. With no records it stays empty.
        String conferenceTrainingType = "";
        // 获取本地存储的培训形式
        ConferenceTrainingTypeService trainingSessionFillService = new ConferenceTrainingTypeService(this);
        List<ConferenceTrainingTypeVO> list = trainingSessionFillService.getAllVisitEffect();
        for (ConferenceTrainingTypeVO trainingSessionFillVO : list) {
            conferenceTrainingType = trainingSessionFillVO.getType();
        }
        // 根据分号来分割
        List<String> types = Arrays.asList(conferenceTrainingType.split(";"));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.my_spinner_item, types);
        mSpForm.setAdapter(adapter);

    }

    /**
     * 获取学术类会议培训效果
     */
    private void getTrainingEffect() {
        String trainingEffect = "";
        // 获取本地存储的培训效果
        TrainingEffectService trainingEffectService = new TrainingEffectService(this);
        List<TrainingEffectVO> list = trainingEffectService.getAllVisitEffect();
        for (TrainingEffectVO trainingEffectVO : list) {
            // As with the training form, the last record wins and the string is split on
            // semicolons, so having no stored effect yields one blank entry.
            trainingEffect = trainingEffectVO.getEffect();
        }
        // 根据分号来分割
        List<String> effects = Arrays.asList(trainingEffect.split(";"));
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, R.layout.my_spinner_item, effects);
        mSpEffect.setAdapter(adapter1);
    }

    //读取本地资源的图片
    public static Bitmap getLoacalBitmap(String url) {
        try {
            FileInputStream fis = new FileInputStream(url);
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //拍摄门店照片
            case R.id.btn_camera:

                // No output URI is given, so the camera returns only a small thumbnail in the
                // "data" extra, which onActivityResult reads.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
                break;
            case R.id.iv_photo:
                if (mDoorBitmap == null) {
                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent2, REQUEST_CODE_DOOR_PHOTO);
                } else {
                    Intent intent3 = new Intent();
                    intent3.putExtra("bitmap", mDoorBitmap);
                    intent3.setClass(this, DisplayPhotoActivity.class);
                    // The viewer receives the bitmap in the intent extras and is started with
                    // request code 0, so an OK result from it goes through onActivityResult's
                    // default branch.
                    startActivityForResultWithAnimation(intent3, 0, R.anim.start_activity_in2,
                            R.anim.start_activity_out2);
                }
                break;
            case R.id.iv_back:
                // Each exit path stops the location service first so it does not outlive the
                // screen. Stopping a service that is not running has no effect.
                stopService(service);
                onBackPressed();
                break;
            case R.id.btn_temporary:
                stopService(service);
                temporary();
                break;
            case R.id.btn_submit:
                stopService(service);
                submit();
                break;
            // 删除拍照的图片
            case R.id.tv_abnormal_camera_del:
                // The file is deleted from disk, not just hidden. For a restored draft this
                // removes the draft's photo file as well.
                if (!StringUtil.isBlank(mDoorPath)) {
                    File file = new File(mDoorPath);
                    file.delete();
                    mDoorPath = "";
                }
                mDoorBitmap = null;
                mRlAbnormalCameraDel.setVisibility(View.GONE);
                // Puts the placeholder icon back on the camera button.
                mBtnCamera.setImageResource(R.drawable.camera_normal);
                break;
            case R.id.tv_start_time:
                // 选择开始时间
                showDateDialog(mTvStartTime, true);
                break;
            case R.id.tv_end_time:
                // 选择截至时间
                showDateDialog(mTvEndTime, false);
                break;
            case R.id.rl_training_address:
                // 地理信息定位
                Intent rl_intent = new Intent();
                rl_intent.setClass(this, Location1Activity.class);
                // Request code 0 routes the picked coordinates and address back through
                // onActivityResult's default branch.
                startActivityForResult(rl_intent, 0);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 acts only on the first key-down of a press, so holding
        // the key does not fire it again. Returning true consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // 返回事件的处理代码
            stopService(service);
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //开始定位服务
    public void startServer() {
        startService(service);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns here and leaves the current values untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_DOOR_PHOTO:
                Bundle bundle = data.getExtras();
                Bitmap bmp = (Bitmap) bundle.get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
                // If the camera returns no thumbnail, nothing changes.
                if (null == bmp) {
                    return;
                }
                // The watermark text is a time string from DateUtil. The camera's bitmap is
                // recycled right after, so only the returned bitmap may be used from here on.
                Bitmap watermarked = ImageUtil.watermarkBitmap(bmp, null, DateUtil.getStringForImage(this));
                bmp.recycle();
                mDoorBitmap = watermarked;
                if (null != iv_photo) {
                    iv_photo.setImageBitmap(watermarked);
                    iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
                }
                // This call comes after mDoorBitmap is set because the save thread reads that
                // field.
                saveBitmap();
                break;
            default:
                // Request code 0 lands here. Both coordinates are overwritten even when the
                // returned address is blank, but the label changes only for non-blank text.
                mLatitude = data.getStringExtra("latitude");
                mLongitude = data.getStringExtra("longitude");
                mAddress = data.getStringExtra("location");
                if (!StringUtil.isBlank(mAddress)) {
                    mTvTrainingAddress.setText(mAddress);
                }
                break;
        }
    }

    private void saveBitmap() {
        // Without mounted external storage nothing is written, and mDoorPath keeps its previous
        // value.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
            return;
        } else {
            Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
        }
        // The folder sits under the external storage root. mkdir creates only this one level.
        final String strDirPath = Environment.getExternalStorageDirectory() + File.separator + "zhengxun";
        File dir = new File(strDirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fOut = null;
                try {
                    if (null != mDoorBitmap) {
                        DateFormat df = new DateFormat();
                        // The name uses local time to the second; for example, a shot taken at
                        // 14:05:09 ends in _140509_door.jpg. Two saves within the same second get
                        // the same name, and the later one overwrites the earlier.
                        String time = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)).toString();
                        String filename = time + "_door.jpg";
                        String path = strDirPath + File.separator + filename;
                        // The path is recorded before the stream opens, so mDoorPath names this
                        // file even if opening or compressing fails.
                        mDoorPath = path;
                        File file = new File(mDoorPath);
                        fOut = new FileOutputStream(file);
                        // Quality 100 keeps the largest JPEG output. The stream is closed in
                        // finally.
                        mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    }
                } catch (Exception e) {
                } finally {
                    if (null != fOut) {
                        try {
                            fOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Because this is posted from finally, the save-complete message is sent
                    // whether or not the write succeeded.
                    mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
                }
            }
        }).start();

    }

    /**
     * 弹出时间设置框
     */
    private void showDateDialog(final TextView tv, final boolean isStart) {
        RelativeLayout dateLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) dateLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) dateLayout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("选择日期");
        dialog.setView(dateLayout);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar calendar = Calendar.getInstance();
                // The Calendar starts at the current moment, and set replaces only year through
                // minute, so the seconds in the formatted text are those at the moment of
                // confirming.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // These strings compare chronologically because the format is fixed width,
                // zero-padded and has the largest unit first. For example, a time ending 09:30:00
                // sorts before one ending 10:00:00 on the same day.
                String time = sdf.format(calendar.getTime());
                // 选择开始日期时，判断结束日期是否为空，及是否小于开始日期
                if (isStart) {
                    String endTime = mTvEndTime.getText().toString();
                    if (!StringUtil.isBlank(endTime)) {
                        // Equal times pass. Only a start later than the end is rejected, and the
                        // field keeps its previous text.
                        if (endTime.compareTo(time) < 0) {
                            Toast.makeText(TrainingSessionFillActivity.this, "开始日期不能大于截止日期", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                } else {
                    String startTime = mTvStartTime.getText().toString();
                    if (!StringUtil.isBlank(startTime)) {
                        // Mirror of the start check: an end earlier than the start is rejected,
                        // and an end equal to the start is allowed.
                        if (startTime.compareTo(time) > 0) {
                            Toast.makeText(TrainingSessionFillActivity.this, "截止日期不能小于开始日期", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                tv.setText(time);
            }
        });
        dialog.show();
    }

    /**
     * 提交数据
     */
    private void submit() {
        // Validation runs on the UI thread before the hint dialog and the worker start. A failed
        // check shows its own toast and nothing is saved.
        if (!canSubmit()) {
            return;
        }

        // mHandler dismisses this dialog after either a success or a failure message.
        showHintDialog(R.string.uploading);
        //在子线程中发送数据
        new Thread(new Runnable() {
            @Override
            public void run() {

                TrainingSessionFillVO mTrainingSessionFillVO = new TrainingSessionFillVO();
                mTrainingSessionFillVO.setSeller_code(getSellerCode());
                mTrainingSessionFillVO.setLon_itude(mLongitude);
                mTrainingSessionFillVO.setLat_itude(mLatitude);
                mTrainingSessionFillVO.setAddress(mTvTrainingAddress.getText().toString());
                mTrainingSessionFillVO.setFill_time(temp);
                mTrainingSessionFillVO.setStart_time(mTvStartTime.getText().toString());
                mTrainingSessionFillVO.setEnd_time(mTvEndTime.getText().toString());
                mTrainingSessionFillVO.setTrain_address(mEdAddress.getText().toString());
                mTrainingSessionFillVO.setTrain_theme(mEdTheme.getText().toString());
                mTrainingSessionFillVO.setTrain_type(mSpForm.getSelectedItem().toString());
                mTrainingSessionFillVO.setParticipant(mEdParticipant.getText().toString());
                mTrainingSessionFillVO.setCompany(mEdHostUnit.getText().toString());
                mTrainingSessionFillVO.setSpeaker(mEdSpeaker.getText().toString());
                mTrainingSessionFillVO.setExpense(mEdExpenseBudget.getText().toString());
                mTrainingSessionFillVO.setActual(mEdActualCost.getText().toString());
                mTrainingSessionFillVO.setContent(mEdContent.getText().toString());
                mTrainingSessionFillVO.setEffect(mSpEffect.getSelectedItem().toString());
                mTrainingSessionFillVO.setPhoto(mDoorPath);
                mTrainingSessionFillVO.setRemark(mEdRemarks.getText().toString());
                // Every branch below inserts the record locally, so the send result only changes
                // the status stored with it.
                TrainingSessionFillService trainingSessionFillService = new TrainingSessionFillService(TrainingSessionFillActivity.this);
                //发送成功，本地数据为1
                //发送失败，本地数据为0
                if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
                    boolean result = trainingSessionFillService.sendTrainFill(mTrainingSessionFillVO);
                    if (result) {
                        mTrainingSessionFillVO.setIs_synchronized(1);
                        trainingSessionFillService.insert(mTrainingSessionFillVO);
                        mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
                    } else {
                        mTrainingSessionFillVO.setIs_synchronized(0);
                        trainingSessionFillService.insert(mTrainingSessionFillVO);
                        mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
                    }
                } else {
                    mTrainingSessionFillVO.setIs_synchronized(0);
                    trainingSessionFillService.insert(mTrainingSessionFillVO);
                    // When offline the send is skipped entirely, and the failure message is posted
                    // after 500 ms instead of at once.
                    mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
                }
            }
        }).start();

    }

    /**
     * 保存暂存数据
     */
    private void temporary() {
        // Unlike submit, this runs entirely on the UI thread and checks no fields, so an
        // incomplete form can be stored.
        showHintDialog(R.string.uploading);
        //插入数据库
        final TrainingSessionFillService trainingSessionFillService = new TrainingSessionFillService(this);
        TrainingSessionFillVO mTrainingSessionFillVO = new TrainingSessionFillVO();
        mTrainingSessionFillVO.setSeller_code(getSellerCode());
        mTrainingSessionFillVO.setLon_itude(mLongitude);
        mTrainingSessionFillVO.setLat_itude(mLatitude);
        mTrainingSessionFillVO.setAddress(mTvTrainingAddress.getText().toString());
        mTrainingSessionFillVO.setFill_time(temp);
        mTrainingSessionFillVO.setStart_time(mTvStartTime.getText().toString());
        mTrainingSessionFillVO.setEnd_time(mTvEndTime.getText().toString());
        mTrainingSessionFillVO.setTrain_address(mEdAddress.getText().toString());
        mTrainingSessionFillVO.setTrain_theme(mEdTheme.getText().toString());
        mTrainingSessionFillVO.setTrain_type(mSpForm.getSelectedItem().toString());
        mTrainingSessionFillVO.setParticipant(mEdParticipant.getText().toString());
        mTrainingSessionFillVO.setCompany(mEdHostUnit.getText().toString());
        mTrainingSessionFillVO.setSpeaker(mEdSpeaker.getText().toString());
        mTrainingSessionFillVO.setExpense(mEdExpenseBudget.getText().toString());
        mTrainingSessionFillVO.setActual(mEdActualCost.getText().toString());
        mTrainingSessionFillVO.setContent(mEdContent.getText().toString());
        mTrainingSessionFillVO.setEffect(mSpEffect.getSelectedItem().toString());
        mTrainingSessionFillVO.setPhoto(mDoorPath);
        mTrainingSessionFillVO.setRemark(mEdRemarks.getText().toString());
        //已保存未发送，为2
        mTrainingSessionFillVO.setIs_synchronized(2);
        trainingSessionFillService.insert(mTrainingSessionFillVO);
        // mHandler closes the screen. The stored draft is restored by initData the next time the
        // screen opens.
        mHandler.sendEmptyMessage(MSG_TEMPORARY_SUCCESS);
    }

    /**
     * Checks the fields in form order and stops at the first blank one with a toast. Remarks and
     * the photo are not required.
     */
    private boolean canSubmit() {
        if (StringUtil.isBlank(mTvTrainingAddress.getText().toString())) {
            Toast.makeText(this, "请进行地址定位!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mTvStartTime.getText().toString())) {
            Toast.makeText(this, "请选择开始时间!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mTvEndTime.getText().toString())) {
            Toast.makeText(this, "请选择开始时间!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdAddress.getText().toString())) {
            Toast.makeText(this, "请填写地点!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdTheme.getText().toString())) {
            Toast.makeText(this, "请填写主题!", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A spinner whose only entry is empty fails here, which happens when no training forms are
        // stored.
        if (StringUtil.isBlank(mSpForm.getSelectedItem().toString())) {
            Toast.makeText(this, "请选择形式!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdParticipant.getText().toString())) {
            Toast.makeText(this, "请填写参加人员!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdHostUnit.getText().toString())) {
            Toast.makeText(this, "请填写主办单位!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdSpeaker.getText().toString())) {
            Toast.makeText(this, "请填写讲者!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdExpenseBudget.getText().toString())) {
            Toast.makeText(this, "请填写费用预算!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdActualCost.getText().toString())) {
            Toast.makeText(this, "请填写实际费用!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdContent.getText().toString())) {
            Toast.makeText(this, "请填写内容!", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The effect spinner fails the same way when no effects are stored.
        if (StringUtil.isBlank(mSpEffect.getSelectedItem().toString())) {
            Toast.makeText(this, "请选择效果!", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    /**
     * This field is created together with the activity on the main thread, so messages posted from
     * the worker threads are handled there. That is where toasts, dialog changes and finish are
     * allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A photo save only shows a toast and keeps the screen open. The other three outcomes
            // dismiss the hint dialog and close the screen.
            if (msg.what == MSG_SAVE_COMPLETE) {

                Toast.makeText(TrainingSessionFillActivity.this, "照片保存成功了", Toast.LENGTH_SHORT).show();
                return;
            } else if (msg.what == MSG_SUBMIT_SUCCESS) {
                cancelHintDialog();
                Toast.makeText(TrainingSessionFillActivity.this, "提交成功!", Toast.LENGTH_LONG).show();
                finish();
                return;
            } else if (msg.what == MSG_SUBMIT_FAIL) {
                cancelHintDialog();
                Toast.makeText(TrainingSessionFillActivity.this, "提交失败，保存在本地!", Toast.LENGTH_SHORT).show();
                finish();
                return;
            } else if (msg.what == MSG_TEMPORARY_SUCCESS) {
                cancelHintDialog();
                Toast.makeText(TrainingSessionFillActivity.this, "暂存成功!", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
    };
}
