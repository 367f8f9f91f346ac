/*
 * Shows one abnormal attendance entry passed in through the intent and lets the user attach a
 * watermarked camera photo and a hold-to-talk voice note of at most 30 seconds, then send them
 * with the remark text. The recording path runs from the touch listener through start/stop, which
 * drive SoundMeter and three Handler-posted runnables for the volume meter and the countdown.
 * Upload runs on a worker thread, and its outcome returns to the main thread as a message to
 * mHandler, which either closes the screen or reports failure. The photo and the recording can
 * each be removed, or the recording played back through a single shared MediaPlayer.
 */
package com.android.yiling.app.activity;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.AttendanceService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.AttendanceVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.SoundMeter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class AbnormalAttendanceRecordActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView mBtnCamera;

	private LinearLayout layout_audio;

	private ImageView iv_photo;

	/**
	 * File path of the photo. When the photo is removed, that file is deleted and the path is
	 * cleared. The path is sent with the upload in submit.
	 */
	private String mDoorPath;

	private RelativeLayout mRlAbnormalCameraDel;

	private TextView mTvAbnormalCameraDel;
	private TextView tv_photo_del;

	private RelativeLayout mRlAudioDel;

	private TextView mTvSummaryAudio;

	protected AnimationDrawable anim;

	private ImageButton mBtnAudio;

	/**
	 * The watermarked photo. Null means no photo yet, so tapping the preview opens the camera
	 * instead of the viewer.
	 */
	private Bitmap mDoorBitmap;

	/**
	 * mSummaryAudioPath is set from mTempAudioPath only when the recorder stopped normally.
	 * Playback and the audio delete button use this path.
	 */
	private String mSummaryAudioPath,AbnormalPositioningType,Abnormal_Positioning_Remark;

	private String BcompanyId,AttendanceId,SellerCode,CreateTime,manage_id;

	private static final int REQUEST_CODE_DOOR_PHOTO = 1;

	private static final int MSG_SAVE_COMPLETE = 5;

	/**
	 * Recording state: 1 is idle and 2 is recording. A press starts recording only in state 1 and
	 * a release stops it only in state 2, so a release with no matching press is ignored.
	 */
	private int flag = 1;

	/**
	 * One player is reused for every playback and is reset before each new source.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();

	private LinearLayout audio_too_short;

	/**
	 * maxTime counts down the seconds left from 30. audio_length is the elapsed time, 30 minus
	 * maxTime.
	 */
	private int maxTime, audio_length;

	private TextView tv_timer;

	private SoundMeter mSensor;

	private ImageView mIvBack;

	private TextView mTvDateAttendance;
	private TextView mTvCurrentPerson;
	private TextView mTvExceptionType;
	private EditText mEdExceptionDeclaration;
	private Button mBtnSubmit;
	/**
	 * Path of the latest recording attempt. This path, not mSummaryAudioPath, is what submit
	 * uploads.
	 */
	private String mTempAudioPath;

	private ImageView volume;

	/**
	 * Milliseconds between amplitude samples while recording.
	 */
	public static final int POLL_INTERVAL = 300;

	private final int MSG_FINISH = 2;

	private final int MSG_NOT_FINISH = 4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abnormal_attendance_record);
		// parseIntent must run before initView, because initView copies the parsed fields into the
		// text views.
		parseIntent();

		initView();
		initListener();
	}

	/**
	 * Without an AttendanceVO extra every field stays null, and the views are then given null
	 * text.
	 */
	private void parseIntent() {
		if (getIntent().getSerializableExtra("attendanceVO")!=null) {
			AttendanceVO attendanceVO=(AttendanceVO)getIntent().getSerializableExtra("attendanceVO");
			AttendanceId=attendanceVO.getDeptName();
			SellerCode=attendanceVO.getUser_id();
			BcompanyId=attendanceVO.getUser_name();
			CreateTime=attendanceVO.getAttendance_time();
			AbnormalPositioningType = attendanceVO.getAbnormal_Positioning_Type();
			Abnormal_Positioning_Remark=attendanceVO.getAbnormal_positioning_remark();
		}
		
	}

	private void initView() {
		tv_photo_del = (TextView) findViewById(R.id.tv_abnormal_audio_del);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mBtnSubmit.setVisibility(View.GONE);
		mTvCurrentPerson=(TextView) findViewById(R.id.tv_current_person);
		mTvDateAttendance=(TextView) findViewById(R.id.tv_date_attendance);
		mTvExceptionType=(TextView) findViewById(R.id.tv_exception_type);
		mEdExceptionDeclaration=(EditText) findViewById(R.id.ed_exception_declaration);
		mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
		mRlAbnormalCameraDel = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
		mTvAbnormalCameraDel = (TextView) findViewById(R.id.tv_abnormal_camera_del);
		mBtnAudio = (ImageButton) findViewById(R.id.btn_abnormal_audio);
		mRlAudioDel = (RelativeLayout) findViewById(R.id.rl_abnormal_audio_del);
		mTvSummaryAudio = (TextView) findViewById(R.id.tv_abnormal_audio);
		tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
		layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
		audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		mSensor = new SoundMeter(this);
		volume = (ImageView) findViewById(R.id.volume);
		
		mTvCurrentPerson.setText(BcompanyId);
		mTvDateAttendance.setText(CreateTime);
		mEdExceptionDeclaration.setText(Abnormal_Positioning_Remark);		
		// AbnormalPositioningType comes only from the intent extra and may be null; "1" selects
		// the start-of-work label and any other value the end-of-work label.
		if ("1".equals(AbnormalPositioningType)) {
			mTvExceptionType.setText("上班异常");
		} else {
			mTvExceptionType.setText("下班异常");
		}

	}

	/**
	 * The audio button takes a touch listener rather than a click listener, because a recording
	 * spans the press and the release.
	 */
	private void initListener() {
		tv_photo_del.setOnClickListener(this);
		iv_photo.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mBtnCamera.setOnClickListener(this);
		mBtnAudio.setOnTouchListener(onTouchListener);
		mTvAbnormalCameraDel.setOnClickListener(this);
		mTvSummaryAudio.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.btn_camera:
			// No output URI is supplied, so the camera returns a small bitmap in the "data" extra,
			// which onActivityResult reads.
			i = new Intent();
			i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(i, REQUEST_CODE_DOOR_PHOTO);
			break;
		case R.id.iv_photo:
			i = new Intent();
			// With no photo yet the preview acts as a second camera button; otherwise it opens the
			// full-size viewer with the bitmap passed as an extra.
			if (mDoorBitmap == null) {
				i.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(i, REQUEST_CODE_DOOR_PHOTO);
			} else {
				i.putExtra("bitmap", mDoorBitmap);
				i.setClass(this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(i, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
			}
			break;
		case R.id.btn_submit:
			submit();
			break;
		case R.id.tv_abnormal_audio:
			// Toggles playback: it starts when the player is idle and stops when it is playing,
			// and the icon switches between the animation and the static voice icon.
			if (!mMediaPlayer.isPlaying()) {
				playMusic(mSummaryAudioPath);
				mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(
						R.anim.rc_playing, 0, 0, 0);
				// The animation is read back from the left compound drawable slot just set.
				// setOneShot(false) makes it loop until the completion listener or the stop branch
				// ends it.
				anim = (AnimationDrawable) mTvSummaryAudio
						.getCompoundDrawables()[0];
				anim.start();
				anim.setOneShot(false);
			} else {
				mMediaPlayer.stop();
				anim.stop();
				mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.chatto_voice_playing, 0, 0, 0);
			}
			break;
		case R.id.tv_abnormal_audio_del:
			// A null path is swapped for an empty one so that constructing the File cannot throw.
			File file = new File(mSummaryAudioPath == null ? "" : mSummaryAudioPath);
			file.delete();
			mSummaryAudioPath = "";
			mRlAudioDel.setVisibility(View.GONE);
			break;
		case R.id.tv_abnormal_camera_del:
			// The file is deleted only when a path is set, but the bitmap and the preview are
			// reset in every case.
			if (!StringUtil.isBlank(mDoorPath)) {
				file = new File(mDoorPath);
				file.delete();
				mDoorPath = "";
			}

			mDoorBitmap = null;
			mRlAbnormalCameraDel.setVisibility(View.GONE);
			mBtnCamera.setImageDrawable(null);
			mBtnCamera.setBackgroundResource(R.drawable.abnormal_camera);
			break;
		}
	}

	private void submit() {
		// Runs the checks on the main thread before the dialog appears, so invalid input never
		// shows the upload dialog.
		if (!canSubmit()) {
			return;
		}
		showHintDialog(R.string.uploading);

		new Thread(new Runnable() {

			@Override
			public void run() {
				AttendanceService attendanceService = new AttendanceService(
						AbnormalAttendanceRecordActivity.this);
				// With no connection no call is made, and the same failure message as a rejected
				// upload is sent.
				if (PlatformService.getInstance(
						AbnormalAttendanceRecordActivity.this).isConnected()) {
					boolean result = attendanceService
							.sendExceptionDeclaration(SellerCode,
									mTempAudioPath,mDoorPath,mEdExceptionDeclaration.getText().toString(),AttendanceId);

					if (result) {
						mHandler.sendEmptyMessage(MSG_FINISH);
					} else {
						mHandler.sendEmptyMessage(MSG_NOT_FINISH);
					}
				} else {
					mHandler.sendEmptyMessage(MSG_NOT_FINISH);
				}

			}
		}).start();

	}

	/**
	 * The date is checked before the remark, and the first blank field returns false with its own
	 * toast, so if both are blank only the date message shows.
	 */
	private boolean canSubmit() {
		if (StringUtil.isBlank(mTvDateAttendance.getText().toString())) {
			Toast.makeText(this, "请选择考勤日期!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.isBlank(mEdExceptionDeclaration.getText().toString())) {
			Toast.makeText(this, "请填写异常说明!", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture returns early, which leaves any earlier photo and preview in place.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_DOOR_PHOTO:
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				if (bitmap == null) {
					return;
				}
				// The capture is watermarked with a date string from DateUtil. The captured bitmap
				// is then recycled, and mDoorBitmap holds the watermarked result.
				String content = DateUtil.getStringForImage(this);
				Bitmap newBitmap = ImageUtil.watermarkBitmap(bitmap, null,
						content);
				bitmap.recycle();
				mDoorBitmap = newBitmap;
				if (iv_photo != null) {
					iv_photo.setImageBitmap(mDoorBitmap);
					iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
				}
				break;

			}
		}

	}

	/**
	 * Runs on the main thread. Success shows a toast and closes the screen. Failure dismisses the
	 * upload dialog and shows a toast, so the user stays on the screen and can retry.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SAVE_COMPLETE) {
				Toast.makeText(AbnormalAttendanceRecordActivity.this, "图片保存成功",
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == MSG_FINISH) {
				Toast.makeText(AbnormalAttendanceRecordActivity.this, "提交成功!",
						Toast.LENGTH_SHORT).show();
				finish();

			} else if (msg.what == MSG_NOT_FINISH) {
				cancelHintDialog();
				Toast.makeText(AbnormalAttendanceRecordActivity.this,
						"提交失败，请检查网络设置!", Toast.LENGTH_SHORT).show();
			}
		}
	};

	private void saveBitmap() {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
		File sd = Environment.getExternalStorageDirectory();
		final String dirName = sd.toString() + File.separator + "zhengxun";
		File f = new File(dirName);
		if (!f.exists()) {
			f.mkdir();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				FileOutputStream out = null;
				try {
					if (mDoorBitmap != null) {
						DateFormat df = new DateFormat();
						Calendar curDate = Calendar.getInstance(Locale.CHINA);
						String fileName = "";
						fileName = df.format("yyyyMMdd_HHmmss", curDate)
								+ "_door.jpg";
						mDoorPath = dirName + File.separator + fileName;
						out = new FileOutputStream(mDoorPath);
						mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								out);
					}
				} catch (Exception e) {
				} finally {
					try {
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
			}
		}).start();
	}

	/**
	 * Schedules the first amplitude poll after 300 ms and the first countdown tick after one
	 * second, then starts SoundMeter writing to the given path.
	 */
	private void start(String path) {
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		mHandler.postDelayed(mTimerTask, 1000);
		mSensor.start(path);
	}

	/**
	 * Removes every scheduled runnable so no poll or tick fires after recording ends. It returns
	 * SoundMeter's stop result, which decides whether the recording is kept.
	 */
	private boolean stop() {
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mHandler.removeCallbacks(mTimerTask);
		return mSensor.stop();
	}

	/**
	 * Truncates the amplitude to an int and maps each pair of values to one image. For example,
	 * 5.8 becomes 5 and shows amp3, while 12 or more, and any negative value, fall to amp7.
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

	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};
	/**
	 * Reposts itself every 300 ms, so only stop() ends this loop.
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = mSensor.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);

		}
	};

	/**
	 * Starting from 30, the thirtieth tick brings maxTime to 0 and calls stop(), which caps a
	 * recording at 30 seconds. The release that follows still takes the ACTION_UP branch because
	 * flag stays 2.
	 */
	private Runnable mTimerTask = new Runnable() {
		public void run() {
			maxTime--;
			tv_timer.setText(maxTime + "");
			if (maxTime == 0) {
				stop();
			} else {
				mHandler.postDelayed(mTimerTask, 1000);
			}

		}
	};

	/**
	 * Always returns false, so the button's own touch handling still runs after this listener.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (!Environment.getExternalStorageDirectory().exists()) {
				Toast.makeText(AbnormalAttendanceRecordActivity.this,
						"No SDCard", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (v.getId() == R.id.btn_abnormal_audio) {

				if (event.getAction() == MotionEvent.ACTION_DOWN
						&& flag == 1) {
					// 手指按下时执行的代码
					if (!Environment.getExternalStorageDirectory().exists()) {
						Toast.makeText(AbnormalAttendanceRecordActivity.this,
								"No SDCard", Toast.LENGTH_SHORT).show();
						return false;
					}
					// 以下代码执行录音
					mTempAudioPath = getExternalFilesDir(null) + File.separator
							+ StringUtil.getStringByDateTime() + ".3gp";
					// Resets the countdown and shows it before recording starts, so the popup
					// begins at 30.
					maxTime = 30;
					tv_timer.setText(maxTime + "");
					layout_audio.setVisibility(View.VISIBLE);
					audio_too_short.setVisibility(View.GONE);
					start(mTempAudioPath);
					flag = 2;
				} else if (event.getAction() == MotionEvent.ACTION_UP
						&& flag == 2) {
					layout_audio.setVisibility(View.GONE);
					// 以下代码执行录音结束
					boolean isNormal = stop();
					// Elapsed seconds are 30 minus maxTime. Releasing before the first tick gives
					// 0 and shows the too-short hint, while releasing after 7 ticks leaves 23 and
					// labels the note "7".
					if (30 - maxTime > 0) {
						mRlAudioDel.setVisibility(View.VISIBLE);
						mTvSummaryAudio
								.setCompoundDrawablesWithIntrinsicBounds(
										R.drawable.chatto_voice_playing, 0, 0,
										0);
						mTvSummaryAudio.setCompoundDrawablePadding(5);
						mTvSummaryAudio.setText(30 - maxTime+"");
						audio_length = 30 - maxTime;
						mTvSummaryAudio.setGravity(Gravity.CENTER_VERTICAL);
					} else {
						audio_too_short.setVisibility(View.VISIBLE);
					}
					flag = 1;
					// The path becomes playable only when stop() reports success, so a failed stop
					// keeps the previous good recording.
					if (isNormal) {
						mSummaryAudioPath = mTempAudioPath;
					}
				}
			}
			return false;
		}
	};

	/**
	 * Any currently playing sound is stopped first, and reset() returns the reused player to its
	 * idle state so that setDataSource is allowed. prepare() loads the file synchronously on the
	 * calling thread. Any exception, such as one from a missing path, is only logged.
	 */
	private void playMusic(String name) {
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();// 把各项参数恢复到初始状态
			mMediaPlayer.setDataSource(name);
			mMediaPlayer.prepare(); // 进行缓冲
			mMediaPlayer.start();// 开始播放
			mMediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer arg0) {
							anim.stop();
							mTvSummaryAudio
									.setCompoundDrawablesWithIntrinsicBounds(
											R.drawable.chatto_voice_playing, 0,
											0, 0);
						}
					});

		} catch (Exception e) {
			Log.e("exception", "Exception", e);
		}
	}
}
