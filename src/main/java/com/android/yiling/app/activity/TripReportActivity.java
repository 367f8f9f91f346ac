/*
 * Runs the trip report screen. onCreate starts a location service whose result comes back through
 * the static handler, and Location1Activity can also return a place. The screen can take a camera
 * photo, which is watermarked and written to external storage as a JPEG on a background thread. A
 * press-and-hold button records a voice note of up to 30 seconds, with a countdown and a volume
 * meter. On submit the address, type and remark are checked, then a worker thread builds a
 * TripReportVO, sends it when online and always inserts it locally with a sync flag. Work done off
 * the UI thread reports back through mHandler messages.
 */
package com.android.yiling.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.TripReportService;
import com.android.yiling.app.model.TripReportVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.SoundMeter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * 出差报告
 */

public class TripReportActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Camera request code. onActivityResult treats any other request code with RESULT_OK as a
	 * location result.
	 */
	private static final int REQUEST_CODE_DOOR_PHOTO = 1;
	/**
	 * Message codes handled by mHandler. Both submit outcomes close the screen; the time message
	 * only refreshes the time view.
	 */
	private static final int MSG_SUBMIT_SUCCESS = 1;
	private static final int MSG_SUBMIT_FAIL = 2;
	private static final int MSG_GET_NETWORK_TIME_DONE = 3;
	private static final int MSG_SAVE_COMPLETE = 5;// 保存图片到本地结束

	private ImageView iv_photo;

	private ImageView mIvBack;
	private RelativeLayout mRlTripAddress;
	private Spinner mSpTripType;
	private EditText mEtRemark;
	private Button mBtnSubmit;
	private TextView mTvTripTime;
	private TextView mTvTripAddress;
	private SoundMeter mSensor;
	private ImageButton mBtnAudio;
	private TextView tv_audio_del;
	/**
	 * One player is reused for every playback; playMusic resets it before each new source.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();
	protected AnimationDrawable anim;

	// pubilc field
	public static Handler handler;
	/**
	 * Milliseconds between amplitude polls in mPollTask.
	 */
	public static final int POLL_INTERVAL = 300;
	
	private RelativeLayout rl_audio;
	private RelativeLayout rl_camera;

	private TextView tv_camera_del;
	private TextView tv_audio;

	private LinearLayout layout_audio;
	private LinearLayout audio_too_short;
	private ImageView volume;
	private ImageView mBtnCamera;
	private TextView tv_timer;
	// 判断是否在录音
	private int flag = 1;
	// 录音的时间
	private int audio_length;
	// 录音的最长时间
	private int maxTime;

	/**
	 * Location fields are filled either by the service message in the static handler or by the
	 * Location1Activity result, whichever arrives last.
	 */
	private String mLatitude;
	private String mLongitude;
	private String mAddress;
	private String mProvinceCity;
	private String mTime; // 时间
	/**
	 * Set by the saveBitmap thread and cleared to "" when the photo is deleted or its write fails;
	 * submit sends it as is.
	 */
	private String mDoorPath;
	private String mSummaryAudioPath;// 行程录音报告
	/**
	 * Each recording writes here, and the path is copied to mSummaryAudioPath only when the clip
	 * is kept.
	 */
	private String mTempAudioPath;

	private Bitmap mDoorBitmap;

	/**
	 * Created during construction on the UI thread, so posted work runs there; it carries result
	 * messages and also the recording timer and poll tasks.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == MSG_SUBMIT_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(TripReportActivity.this, "提交成功!",
						Toast.LENGTH_LONG).show();
				finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				Toast.makeText(TripReportActivity.this, "提交失败，保存在本地!",
						Toast.LENGTH_SHORT).show();
				finish();
			} else if (msg.what == MSG_SAVE_COMPLETE) {
				Toast.makeText(TripReportActivity.this, "保存成功了", Toast.LENGTH_SHORT)
						.show();
			} else if (msg.what == MSG_GET_NETWORK_TIME_DONE) {
				// mNetworkDate is set to the device clock in onCreate just before this message is
				// sent.
				if (mNetworkDate != null) {
					// 使用SimpleDateFormat对时间格式进行转换
					SimpleDateFormat df = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String time = df.format(mNetworkDate);
					mTvTripTime.setText(time);
				}
			}
		}
	};
	/**
	 * Spinner entries; the selected text is submitted as travel_type.
	 */
	private String[] mTripType = new String[] { "异地出差", "回司开会", "跨区活动",
			"外出" };
	private Date mNetworkDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip_report);
		
		// Targets the location service by action, limited to this app's package; startServer
		// starts it and several paths stop it.
		service = new Intent("com.baidumap.baiyus.service.TRIPREPORTSERVICE").setPackage(getPackageName());

		// Views must be bound before listeners are attached and before the handler below writes to
		// mTvTripAddress.
		initViews();
		initListener();
		startServer();
		
		// Static so the location service can post message 10 here; each onCreate replaces it with
		// one bound to the newest instance.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 10) {
					mAddress = (String) msg.obj;
					if (!StringUtil.isBlank(mAddress) && !"null".equals(mAddress)) {
						// Expects "address,longitude,latitude"; for example "Main Rd,116.40,39.90"
						// gives address "Main Rd", longitude "116.40" and latitude "39.90".
						String[] temp = mAddress.split(",");

						mAddress = temp[0];// 单据地址
						mLongitude = temp[1];// 经度
						mLatitude = temp[2];// 纬度

						mTvTripAddress.setText(mAddress);

						// Once a usable address arrives, location updates are no longer needed.
						stopService(service);
					} else {
						// Only the literal text "null" clears the address view.
						if ("null".equals(mAddress))
							mTvTripAddress.setText("");
					}
				}
			}
		};
		
		// Shows the current device time through the same message path used for the time view.
		mNetworkDate = new Date();
		mHandler.sendEmptyMessage(MSG_GET_NETWORK_TIME_DONE);
	}

	// 初始化组件
	private void initViews() {

		tv_audio_del = (TextView) findViewById(R.id.tv_abnormal_audio_del);

		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
		mBtnAudio = (ImageButton) findViewById(R.id.btn_audio);
		mEtRemark = (EditText) findViewById(R.id.remark);
		// 录音相关
		tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
		layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
		audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);

		// One meter serves all recordings; start and stop below drive it.
		mSensor = new SoundMeter(this);

		// 定位的相关信息
		mRlTripAddress = (RelativeLayout) findViewById(R.id.rl_trip_address);
		// 拍照
		rl_camera = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
		tv_camera_del = (TextView) findViewById(R.id.tv_abnormal_camera_del);
		// 录音
		rl_audio = (RelativeLayout) findViewById(R.id.rl_audio_del);
		tv_audio = (TextView) findViewById(R.id.tv_abnormal_audio);
		volume = (ImageView) findViewById(R.id.volume);

		mTvTripAddress = (TextView) findViewById(R.id.tv_trip_address);
		mTvTripTime = (TextView) findViewById(R.id.tv_trip_time);
		mSpTripType = (Spinner) findViewById(R.id.spinner_trip_type);

		ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(this,
				R.layout.my_spinner_item, mTripType);
		// spinner加载Adapter
		mSpTripType.setAdapter(spAdapter);
	}

	// 设置监听器
	private void initListener() {
		iv_photo.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mRlTripAddress.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mBtnCamera.setOnClickListener(this);
		tv_audio_del.setOnClickListener(this);
		mBtnAudio.setOnTouchListener(onTouchListener);
		tv_audio.setOnClickListener(this);
		tv_camera_del.setOnClickListener(this);
	}

	/**
	 * One dispatcher for every clickable view registered in initListener.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_photo:
			// With a photo present, tapping shows it full size; without one, it opens the camera.
			if (mDoorBitmap != null) {
				Intent intent = new Intent();
				intent.putExtra("bitmap", mDoorBitmap);
				intent.setClass(TripReportActivity.this,
						DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
			} else {
				startActivityForResult(new Intent(
						android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
						REQUEST_CODE_DOOR_PHOTO);
			}
			break;
		case R.id.iv_back:
			stopService(service);
			onBackPressed();
			break;
		case R.id.btn_camera:
			startActivityForResult(new Intent(
					android.provider.MediaStore.ACTION_IMAGE_CAPTURE),
					REQUEST_CODE_DOOR_PHOTO);
			break;
		case R.id.btn_submit:
			stopService(service);
			submit();
			break;
		case R.id.rl_trip_address:
			Intent intent = new Intent();
			intent.setClass(this, Location1Activity.class);
			startActivityForResult(intent, 0);
			break;

		case R.id.tv_abnormal_audio:
			// Toggles playback; anim is assigned here and stopped on the next tap or by the
			// completion listener.
			if (!mMediaPlayer.isPlaying()) {
				playMusic(mSummaryAudioPath);
				tv_audio.setCompoundDrawablesWithIntrinsicBounds(
						R.anim.rc_playing, 0, 0, 0);
				anim = (AnimationDrawable) tv_audio.getCompoundDrawables()[0];
				anim.start();
				anim.setOneShot(false);
			} else {
				mMediaPlayer.stop();
				anim.stop();
				tv_audio.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.chatto_voice_playing, 0, 0, 0);
			}
			break;
		case R.id.tv_abnormal_audio_del:
			// Deletes the recorded file and hides its row; the empty path is what submit then
			// sends.
			if (!StringUtil.isBlank(mSummaryAudioPath)) {
				File photo = new File(mSummaryAudioPath);
				photo.delete();
				mSummaryAudioPath = "";
				rl_audio.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_abnormal_camera_del:
			if (!StringUtil.isBlank(mDoorPath)) {
				File photo = new File(mDoorPath);
				photo.delete();
				mDoorPath = "";
			}
			// Reset runs even without a saved path, since the bitmap may exist before saveBitmap
			// has set mDoorPath.
			mDoorBitmap = null;
			rl_camera.setVisibility(View.GONE);
			mBtnCamera.setImageDrawable(null);
			mBtnCamera.setBackgroundResource(R.drawable.abnormal_camera);
			break;
		}
	}

	/**
	 * Validation and the dialog run on the UI thread; the network call and database insert run on
	 * a new thread, and the result comes back as a mHandler message.
	 */
	private void submit() {
		if (!canSubmit()) {
			return;
		}
		// 保存单据信息
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {

			@Override
			public void run() {
				final TripReportService service = new TripReportService(
						TripReportActivity.this);
				TripReportVO vo = new TripReportVO();
				vo.setSeller_code(getSellerCode());
				vo.setLongitude(mLongitude);
				vo.setLatitude(mLatitude);
				vo.setLocation(mAddress);
				vo.setTime(mTvTripTime.getText().toString());
				vo.setTravel_type(mSpTripType.getSelectedItem().toString());
				vo.setPhoto(mDoorPath);
				vo.setAudio(mSummaryAudioPath);
				vo.setRemark(mEtRemark.getText().toString());

				// 根据是否联网的状态保存本地或发送服务器
				if (PlatformService
						.getInstance(TripReportActivity.this
								.getApplicationContext()).isConnected()) {
					// The record is inserted locally on every path; is_synchronized 1 marks a
					// report already accepted by the server, 0 one still to send.
					if (service.sendTripReport(vo)) {
						vo.setIs_synchronized(1);
						service.insert(vo);
						
						mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
					} else {
						vo.setIs_synchronized(0);
						service.insert(vo);
						
						mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
					}
				} else {
					vo.setIs_synchronized(0);
					service.insert(vo);
					
					// The offline path reports failure after 500 ms, and the toast says the report
					// was saved locally.
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
				}
			}
		}).start();
	}

	/**
	 * Checks run in order and the first failure shows its toast and returns false. The address is
	 * checked through the view text, so either location source satisfies it.
	 */
	private boolean canSubmit() {
		if (StringUtil.isBlank(mTvTripAddress.getText().toString())) {
			Toast.makeText(TripReportActivity.this, "请先定位当前位置!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.isBlank(mSpTripType.getSelectedItem().toString())) {
			Toast.makeText(TripReportActivity.this, "请选择行程类型!",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		if (StringUtil.isBlank(mEtRemark.getText().toString())) {
			Toast.makeText(TripReportActivity.this, "请填写行程内容!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a cancelled camera, are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_DOOR_PHOTO) {
				// The camera returns only a thumbnail bitmap in the "data" extra.
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				if (bitmap == null) {
					return;
				}
				// The watermarked copy is made before the source is recycled, and only the copy is
				// kept.
				Bitmap bitmapWithMask = ImageUtil.watermarkBitmap(bitmap, null,
						DateUtil.getStringForImage(this));
				bitmap.recycle();
				mDoorBitmap = bitmapWithMask;

				if (iv_photo != null) {
					iv_photo.setImageBitmap(bitmapWithMask);
					iv_photo.setBackgroundDrawable(null);
					iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
					rl_camera.setVisibility(View.VISIBLE);
				}
				// Writes mDoorBitmap asynchronously, so mDoorPath stays empty until the background
				// write starts.
				saveBitmap();
			} else {
				// Blank address or time from the picker leaves the earlier text in place.
				mLatitude = data.getStringExtra("latitude");
				mLongitude = data.getStringExtra("longitude");
				mAddress = data.getStringExtra("location");
				mTime = data.getStringExtra("time");
				mProvinceCity = data.getStringExtra("province_city");
				if (!StringUtil.isBlank(mAddress))
					mTvTripAddress.setText(mAddress);
				if (!StringUtil.isBlank(mTime))
					mTvTripTime.setText(mTime);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Asks for confirmation only when a remark was typed. The button labeled cancel does
		// nothing, and the one labeled ok closes the screen.
		if (!StringUtil.isBlank(mEtRemark.getText().toString())) {
			AlertDialog.Builder builder;
			// The themed Builder constructor exists only from API level 14.
			if (Build.VERSION.SDK_INT >= 14) {
				builder = new AlertDialog.Builder(this,
						R.style.style_date_picker);
			} else {
				builder = new AlertDialog.Builder(this);
			}
			builder.setTitle("信息还未提交，确定退出吗？");
			builder.setPositiveButton(getString(R.string.cancel), null);
			builder.setNeutralButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});

			builder.show();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Press-and-hold recording: ACTION_DOWN with flag 1 starts it and sets flag 2, and ACTION_UP
	 * with flag 2 stops it. flag keeps a second down from starting another recording. Returning
	 * false leaves the event to the button.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (!Environment.getExternalStorageDirectory().exists()) {
				Toast.makeText(TripReportActivity.this, "No SDCard",
						Toast.LENGTH_SHORT).show();
				return false;
			}

			if (v.getId() == R.id.btn_audio) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
					if (!Environment.getExternalStorageDirectory().exists()) {
						Toast.makeText(TripReportActivity.this, "No SDCard",
								Toast.LENGTH_SHORT).show();
						return false;
					}
					// Named by the current date and time in the app's external files directory,
					// with a .3gp extension.
					mTempAudioPath = getExternalFilesDir(null) + File.separator
							+ StringUtil.getStringByDateTime() + ".3gp";
					// maxTime counts down from 30 once per second, so the elapsed seconds are 30 -
					// maxTime.
					maxTime = 30;
					tv_timer.setText("" + maxTime + "");
					layout_audio.setVisibility(View.VISIBLE);
					audio_too_short.setVisibility(View.GONE);

					start(mTempAudioPath);
					flag = 2;
				} else if (event.getAction() == MotionEvent.ACTION_UP
						&& flag == 2) {
					layout_audio.setVisibility(View.GONE);
					boolean result =stop();
					// Release after seven ticks leaves maxTime at 23, giving a 7-second clip;
					// release before the first tick gives 0 and shows the too-short hint.
					if ((30 - maxTime) > 0) {
						// 显示录音的布局
						rl_audio.setVisibility(View.VISIBLE);
						tv_audio.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.chatto_voice_playing, 0, 0, 0);
						tv_audio.setCompoundDrawablePadding(5);
						tv_audio.setText("" + (30 - maxTime));
						audio_length = 30 - maxTime;
						tv_audio.setGravity(Gravity.CENTER_VERTICAL);
					} else {
						audio_too_short.setVisibility(View.VISIBLE);
					}
					flag = 1;
					// The recorded path is kept only if the meter stopped cleanly and the clip
					// was long enough to be shown.
					if(result && (30 - maxTime) > 0){
						mSummaryAudioPath = mTempAudioPath;
					}
				}
			}
			return false;
		}
	};

	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};
	/**
	 * Reposts itself every POLL_INTERVAL ms until stop removes it.
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = mSensor.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	// 新建timerTask，每隔一秒钟刷新一次textView显示剩余时间
	private Runnable mTimerTask = new Runnable() {
		// At zero the recording stops here, but flag stays 2 until the finger lifts, so the up
		// event still runs its branch.
		public void run() {
			maxTime--;
			tv_timer.setText("" + maxTime + "");
			if (maxTime == 0) {
				stop();
				return;
			}
			mHandler.postDelayed(mTimerTask, 1000);
		}
	};

	/**
	 * Callbacks are queued before the meter starts; their first runs come 300 ms and 1 s later.
	 */
	private void start(String name) {
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		mHandler.postDelayed(mTimerTask, 1000);
		mSensor.start(name);
	}

	/**
	 * All three tasks are removed so no tick or poll runs after stopping. The meter's result
	 * decides whether the clip path is kept.
	 */
	private boolean stop() {
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mHandler.removeCallbacks(mTimerTask);
		return mSensor.stop();
	}

	private void updateDisplay(double signalEMA) {

		// Truncated amplitude maps two values per level: 0–1 gives amp1 and 10–11 gives amp6,
		// while 12 and up or negatives give amp7. For example 5.8 becomes 5, which shows amp3.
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
	 * Any playback stops first, and reset returns the player to idle so a new source can be set.
	 * Exceptions are only logged.
	 */
	private void playMusic(String my_audio_path) {
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();// 重置为初始状态
			mMediaPlayer.setDataSource(my_audio_path);// 选择要播放的文件
			mMediaPlayer.prepare();// 准备播放
			mMediaPlayer.start();// 开始播放

			// When playback ends, the static icon replaces the animation.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer arg0) {
					anim.stop();
					tv_audio.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.chatto_voice_playing, 0, 0, 0);
				}
			});
		} catch (Exception e) {
			Log.e("exception", "Exception", e);
		}
	}

	/**
	 * Needs mounted external storage. Only one directory level is created, then the JPEG is
	 * written on a background thread.
	 */
	private void saveBitmap() {
		Boolean isSDCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
		if (!isSDCardExist) {
			Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
		final String dirName = Environment.getExternalStorageDirectory()
				+ File.separator + "zhengxun";

		File dirFile = new File(dirName);
		// 创建文件夹
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				FileOutputStream bos = null;
				String path = null;
				boolean saved = false;
				try {
					if (mDoorBitmap != null) {
						// Names the file from the current time in the pattern
						// yyyyMMdd_HHmmss_door.jpg.
						String dateStr = android.text.format.DateFormat.format(
								"yyyyMMdd_HHmmss",
								Calendar.getInstance(Locale.CHINA)).toString();

						String fileName1 = dateStr + "_door.jpg";

						path = dirName + File.separator + fileName1;
						// The path is recorded before writing; the finally block clears it if the
						// write does not succeed.
						mDoorPath = path;
						bos = new FileOutputStream(path);
						// JPEG at quality 100; saved is false if compress reports failure.
						saved = mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								bos);
					}
				} catch (Exception e) {
					Log.e("exception", "Exception", e);
				} finally {
					if (bos != null) {
						try {
							bos.close();
						} catch (IOException e) {
							e.printStackTrace();
							// A failed close also counts as a failed save.
							saved = false;
						}
					}
					// The "saved" toast is sent only when writing succeeded; otherwise the
					// partial file is removed and the path cleared.
					if (saved) {
						mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
					} else if (path != null) {
						new File(path).delete();
						// Clears the path only if no newer save has replaced it meanwhile.
						if (path.equals(mDoorPath)) {
							mDoorPath = "";
						}
					}
				}
			}
		}).start();

	}

	/**
	 * Location service intent, built in onCreate.
	 */
	private Intent service;// 定位服务

	public void startServer() {
		startService(service);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled: it stops location and goes to the confirm logic in
		// onBackPressed, while repeats and other keys fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			stopService(service);
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
