/*
 * Builds an assessment form for a pharmacy visit and keeps its text and recording path in shared
 * preferences. The form has a 200-character text field with a live counter, speech dictation into
 * that field, a hold-to-talk audio clip with a 30-second countdown, and a camera photo. onCreate
 * runs setView, parseIntent, initViews, initListeners and initData in that order; initData
 * restores any stored form. Recording runs through start and stop, which schedule and cancel the
 * poll and timer runnables on mHandler. Saving writes only the text and the audio path; the photo
 * stays in memory.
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
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.sunflower.FlowerCollector;

import java.io.File;

/**
 * @describe 拜访店头评估指导
 */
@SuppressLint("NewApi")
public class PharmacyVisitHelpAssessmentActivity extends BaseActivity implements View.OnLongClickListener {
	public static final String INTENT_PARAM_TYPE = "type";
	/** 在查看状态下的bitmap(图片地址) */
	public static final String INTENT_PARAM_ABNORMAL_PHOTO = "abnormal_photo";
	/** 在查看状态下的地址(音频地址) */
	public static final String INTENT_PARAM_ABNORMAL_AUDIO = "abnormal_audio";
	/** 在查看状态下的说明(文字说明) */
	public static final String INTENT_PARAM_ABNORMAL_TEXT = "abnormal_text";
	/** 查看状态 */
	public static final String INTENT_PARAM_REVIEW = "review";
	/** 消息号 */
	private static final int MSG_UPDATE_PHOTO = 1;
	/**
	 * Also serves as the page name passed to FlowerCollector in onResume and onPause.
	 */
	public final String TAG = "VisitSummaryActivity";

	/** 拍照缩放比例 */
	private int thumbnail_width = 150;
	/** 自定义标题 */
	private LinearLayout lltt;
	private ImageView iv_back;
	private TextView tv_tt;
	private TextView bt_submit;

	/** 语音模式选择请求码 */
	private static final int REQUEST_CODE_VOICE_MODE = 10;
	private Bitmap bitmap;
	/**
	 * Recording state: 1 means idle and 2 means recording. A press starts recording only in state
	 * 1, and a release finishes it only in state 2, so a release with no matching press is
	 * ignored.
	 */
	private int flag = 1;
	private Button btn_camera;
	private EditText et_remark;
	private LinearLayout btn_audio;
	/** 可以输入的最大字符数 */
	private int m_total_count = 200;
	/** 用于显示还可以输入的字符数 用于限制输入200个字符 */
	private TextView m_tv_word;
	/** 音频录制时间 */
	private int maxTime = 30;
	private TextView tv_audio, tv_audio_del, tv_camera, tv_camera_del;
	private RelativeLayout rl_audio, rl_camera;

	private SharedPreferencesUtils share;
	private PharmacyVisitHelpVO mainVO;

	/**
	 * One player is reused for every playback; playMusic resets it before each new source.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();
	private boolean mIsReview;
	private String mAbnormalText;
	/**
	 * Null means no audio change since the page opened, an empty string means the clip was
	 * deleted, and any other value is the path of the current clip.
	 */
	private String mAbnormalAudio;
	private String mAbnormalPhoto;
	/** 录音弹窗 */
	private SoundMeter mSensor;// 声音检测类
	private ImageView sc_img1, volume;
	private ImageView img_close;
	private TextView tv_timer;

	/** 动画类 */
	protected AnimationDrawable anim;

	private LinearLayout layout_audio;
	/** 录制时间过短提示语 */
	private LinearLayout audio_too_short;

	// 语音听写UI
	private SpeechService1 service;
	// 语音听写对象
	private SpeechRecognizer sRecognizer;
	// 语音安装对象
	private ApkInstaller installer;

	// 引擎类型
	private String mEngineType = "cloud";
	/** 临时音频地址 */
	private String mTempAudioPath;

	/** 按住录音，松开结束 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		// Every branch returns false, so the touch is not consumed and the view still handles it
		// normally.
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (!Environment.getExternalStorageDirectory().exists()) {
				Toast.makeText(PharmacyVisitHelpAssessmentActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (v.getId() == R.id.btn_abnormal_audio) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
					if (!Environment.getExternalStorageDirectory().exists()) {
						Toast.makeText(PharmacyVisitHelpAssessmentActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
						return false;
					}
					// Each recording gets a new file in the app's own external files directory,
					// named from the current date and time with an .mp3 suffix.
					mTempAudioPath = getExternalFilesDir(null) + File.separator
							+ StringUtil.getStringByDateTime() + ".mp3";
					maxTime = 30;
					tv_timer.setText("" + maxTime);
					layout_audio.setVisibility(View.VISIBLE);
					audio_too_short.setVisibility(View.GONE);
					start(mTempAudioPath);
					flag = 2;
				} else if (event.getAction() == MotionEvent.ACTION_UP && flag == 2) {
					layout_audio.setVisibility(View.GONE);
					boolean stopped = stop();
					// Elapsed seconds are 30 minus the countdown. If the button is released after
					// 7 timer ticks, maxTime is 23 and the label shows 7". If it is released
					// before the first tick, the difference is 0 and the "too short" hint appears
					// instead.
					if (30 - maxTime > 0) {
						rl_audio.setVisibility(View.VISIBLE);
						tv_audio.setText(30 - maxTime + "\"");
						tv_audio.setGravity(Gravity.CENTER);
					} else {
						audio_too_short.setVisibility(View.VISIBLE);
					}
					flag = 1;
					// The temporary path becomes the form's clip only when the recorder reports a
					// successful stop. This happens even if the clip was flagged as too short.
					if (stopped) {
						mAbnormalAudio = mTempAudioPath;
					}
				}
			}
			return false;
		}
	};

	/** 监听 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_tittle_back: {
					// 返回
					finish();
					break;
				}
				case R.id.tv_tittle_right: {
					// 保存
					if (!canSubmit())
						return;
					// A null audio path does not overwrite the one already stored, while an
					// empty one clears it after the recording was deleted.
					if (mAbnormalAudio != null) {
						mainVO.setOpinionAudioStr(mAbnormalAudio);
					}
					mainVO.setOpinionText(et_remark.getText().toString());
					// Uses the same key that initData reads, so reopening the page restores this
					// text and clip.
					share.setObject("VisitPharmacyHelpVO", mainVO);
					showMessage("保存成功");
					onBackPressed();
					break;
				}
				case R.id.btn_abnormal_camera: {
					// No output location is given, so the camera returns a thumbnail in the "data"
					// extra, which onActivityResult handles under request code 0.
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, 0);
					break;
				}
				case R.id.btn_audio: {
					// A short tap starts dictation into et_remark, and whatever the service
					// returns replaces the current audio path.
					mAbnormalAudio = service.doIflytek(et_remark, mEngineType);
					break;
				}
				case R.id.img_close: {
					stop();
					layout_audio.setVisibility(View.GONE);
					break;
				}
				case R.id.tv_abnormal_audio: {
					// Tapping the clip toggles playback. The left compound drawable is swapped for
					// the playing animation while the clip plays and restored when it stops.
					if (!mMediaPlayer.isPlaying()) {
						playMusic(mAbnormalAudio);
						tv_audio.setCompoundDrawablesWithIntrinsicBounds(
								R.anim.rc_playing, 0, 0, 0);
						// Index 0 of the compound drawables is the left one that was just set, so
						// the cast picks up the playing animation.
						anim = (AnimationDrawable) tv_audio
								.getCompoundDrawables()[0];
						anim.start();
						anim.setOneShot(false);
					} else {
						// The player is stopped rather than paused, so the next tap starts the
						// clip again from the beginning through playMusic.
						mMediaPlayer.stop();
						anim.stop();
						tv_audio.setCompoundDrawablesWithIntrinsicBounds(
								R.drawable.chatto_voice_playing, 0, 0, 0);
					}
					break;
				}
				// 删除异常音频
				case R.id.tv_abnormal_audio_del: {
					// The recording file is removed from storage as well as from the form. The
					// cleared path then replaces the stored one on save.
					new File(mAbnormalAudio).delete();
					mAbnormalAudio = "";
					tv_audio_del.setVisibility(View.GONE);
					tv_audio.setBackground(null);
					tv_audio.setText("");
					break;
				}
				case R.id.tv_abnormal_camera: {
					// With neither a stored photo path nor an in-memory bitmap, there is nothing
					// to show and the tap does nothing.
					if (StringUtil.isBlank(mAbnormalPhoto) && bitmap == null) {
						return;
					}
					Intent intent = new Intent();
					intent.putExtra("photo_path", mAbnormalPhoto);
					intent.putExtra("bitmap", bitmap);
					intent.setClass(PharmacyVisitHelpAssessmentActivity.this,
							DisplayPhotoActivity.class);
					startActivityForResultWithAnimation(intent, 0,
							R.anim.start_activity_in2, R.anim.start_activity_out2);
					break;
				}
				// 删除图片
				case R.id.tv_abnormal_camera_del: {

					// A file is deleted only when a path is set, but the in-memory bitmap is
					// cleared in both cases.
					if (!StringUtil.isBlank(mAbnormalPhoto)) {
						new File(mAbnormalPhoto).delete();
						mAbnormalPhoto = "";
					}
					bitmap = null;
					break;
				}
			}
		}
	};

	/** 保存时数据校验 */
	private boolean canSubmit() {
		// Only a completely empty field blocks saving; text made up only of spaces passes.
		if (et_remark.getText().toString().equals("")) {
			showMessage("请输入文本说明");
			return false;
		}
		return true;
	}

	@Override
	public boolean onLongClick(View v) {
		// The current engine is passed to the mode chooser as 0 for cloud, 1 for local or 2 for
		// mix, with -1 if none match. The choice comes back through onActivityResult under
		// REQUEST_CODE_VOICE_MODE.
		if (v.getId() == R.id.btn_audio) {
			Intent intent = new Intent(this, VoiceModeActivity.class);
			int value = -1;
			value = mEngineType.equals(SpeechConstant.TYPE_CLOUD) ? 0 : value;
			value = mEngineType.equals(SpeechConstant.TYPE_LOCAL) ? 1 : value;
			value = mEngineType.equals(SpeechConstant.TYPE_MIX) ? 2 : value;
			intent.putExtra("VoiceMode", value);
			startActivityForResult(intent, REQUEST_CODE_VOICE_MODE);
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setView must run before initViews because initViews hides bt_submit in review mode.
		// initViews must run before initListeners and initData because both use the views it
		// finds.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_yiling_visit_summary_new1);
		// 设置标题
		setView();
		parseIntent();
		// 初始化view
		initViews();
		// 初始化监听器
		initListeners();
		// 初始化数据
		initData();
	}

	private void setView() {
		// 设置自定义标题布局
		lltt = (LinearLayout) this.findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		// Looked up on the whole activity, not within the title layout like the other title views.
		bt_submit = (TextView) findViewById(R.id.tv_tittle_right);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("保存");
		tv_tt.setText("评估指导");
	}

	/**
	 * 解析传入数据
	 */
	private void parseIntent() {

	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		volume = (ImageView) findViewById(R.id.volume);
		sc_img1 = (ImageView) findViewById(R.id.sc_img1);
		layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
		audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		et_remark = (EditText) findViewById(R.id.etxt_abnormal_remark);
		// 设置取消
		img_close = (ImageView) findViewById(R.id.img_close);
		mSensor = new SoundMeter(this);
		btn_audio = (LinearLayout) findViewById(R.id.btn_audio);
		tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
		tv_audio = (TextView) findViewById(R.id.tv_abnormal_audio);
		rl_audio = (RelativeLayout) findViewById(R.id.rl_audio_del);
		tv_audio_del = (TextView) findViewById(R.id.tv_abnormal_audio_del);
		tv_camera = (TextView) findViewById(R.id.tv_abnormal_camera);
		rl_camera = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
		tv_camera_del = (TextView) findViewById(R.id.tv_abnormal_camera_del);
		// 显示还剩多少字可输入
		m_tv_word = (TextView) findViewById(R.id.tv_rest_word);
		// In review mode, the dictation button, the save button and the audio delete control are
		// hidden, and the text field is read-only.
		if (mIsReview) {
			btn_audio.setVisibility(View.GONE);
			bt_submit.setVisibility(View.GONE);
			tv_audio_del.setVisibility(View.GONE);
			et_remark.setEnabled(false);
			et_remark.setTextColor(getResources().getColor(R.color.read));
		}

	}

	/**
	 * 初始化监听器
	 */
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
		tv_camera.setOnClickListener(listener);
		tv_camera_del.setOnClickListener(listener);
		// 输入框的字数控制
		et_remark.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
											int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void afterTextChanged(Editable s) {
				// The counter shows characters left, for example 200 − 35 = 165 after 35
				// characters are typed.
				m_tv_word.setText(String.valueOf(m_total_count
						- s.toString().length()));
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initData() {

		installer = new ApkInstaller(PharmacyVisitHelpAssessmentActivity.this);
		// The speech service receives the audio delete view and the clip label, and the recognizer
		// it creates is released in onDestroy.
		service = new SpeechService1(this, mEngineType, 1, tv_audio_del,
				tv_audio);
		sRecognizer = service.initIflytek();

		share = new SharedPreferencesUtils(this,
				"VisitShare");
		// When nothing is stored, the form starts from a fresh object, and the early return skips
		// restoring any views.
		mainVO = (PharmacyVisitHelpVO) share.getObject("VisitPharmacyHelpVO",
				null);
		if (null == mainVO) {
			mainVO = new PharmacyVisitHelpVO();
			return;
		}
		// Views are restored only when either the stored text or the stored audio path is
		// non-blank.
		if (!StringUtil.isBlank(mainVO.getOpinionText()) || !StringUtil.isBlank(mainVO.getOpinionAudioStr()))
		{
			loadShare();
		}
	}

	private void loadShare() {
		if (!StringUtil.isBlank(mainVO.getOpinionText())){
			mAbnormalText = mainVO.getOpinionText();
			et_remark.setText(mAbnormalText);
		}
		if (!StringUtil.isBlank(mainVO.getOpinionAudioStr())) {
			mAbnormalAudio = mainVO.getOpinionAudioStr();
			// The clip length in seconds is read from the file and shown in the form N".
			int time = Util.getSeconds(mAbnormalAudio);
			rl_audio.setVisibility(View.VISIBLE);
			tv_audio.setText(String.valueOf(time)
					+ "\"");
			tv_audio.setGravity(Gravity.CENTER);
			tv_audio.setBackgroundResource(R.drawable.record1);
		}
	}

	/** 开始录音 */
	private void start(String name) {
		// The first volume sample runs after POLL_INTERVAL ms and the first countdown tick after
		// one second.
		maxTime = 30;
		mSensor.start(name);
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		mHandler.postDelayed(mTimerTask, 1000);
	}

	/** 结束录音 */
	private boolean stop() {
		// All three runnables are removed so none of them reschedules itself after recording ends,
		// and the volume icon is reset to its lowest level.
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mHandler.removeCallbacks(mTimerTask);
		volume.setImageResource(R.drawable.amp1);
		return mSensor.stop();
	}

	/** 柱状图变化 */
	private void updateDisplay(double signalEMA) {

		// The amplitude is truncated to a whole number and then shown in bands of two, so 5.8
		// becomes 5 and shows amp3. Any value of 12 or more, or a negative value, falls through to
		// amp7.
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

	/** 结束录音任务 */
	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};

	/** 录制倒计时 */
	private Runnable mTimerTask = new Runnable() {
		public void run() {
			// The countdown goes down by one each second. When it reaches 0, about 30 seconds
			// after start, the recording is stopped and no further tick is posted.
			maxTime--;
			tv_timer.setText(String.valueOf(maxTime));
			if (maxTime == 0) {
				stop();
			} else {
				mHandler.postDelayed(mTimerTask, 1000);
			}
		}
	};

	/** 间隔取样时间 */
	public static final int POLL_INTERVAL = 300;

	/** 录制音量变化 */
	private Runnable mPollTask = new Runnable() {
		public void run() {

			// Samples the recorder's current amplitude and reposts itself every POLL_INTERVAL ms
			// until stop removes it.
			double amp = mSensor.getAmplitude();

			updateDisplay(amp);

			mHandler.postDelayed(mPollTask, POLL_INTERVAL);

		}
	};

	/**
	 * Built during activity construction, so it is bound to the main thread's looper and the
	 * runnables it runs can update views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_UPDATE_PHOTO: {
					Bitmap p = (Bitmap) msg.obj;

					break;
				}
			}
		}
	};

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored, so a closed camera or mode chooser changes
		// nothing.
		if (resultCode != RESULT_OK)
			return;

		// 使用相机进行拍照
		if (requestCode == 0) {
			// The camera thumbnail is watermarked with a date string. The original is then
			// recycled, and only the watermarked result is kept in bitmap.
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			Bitmap watermarked = ImageUtil.watermarkBitmap(photo, null,
					DateUtil.getStringForImage(this));
			// 释放原图
			photo.recycle();
			bitmap = watermarked;
		}

		// 切换听写模式
		else if (requestCode == REQUEST_CODE_VOICE_MODE) {
			// A missing extra gives -1, which matches no case, so the engine type stays as it was.
			int mode = data.getIntExtra("VoiceMode", -1);
			switch (mode) {
				case 0: {
					mEngineType = SpeechConstant.TYPE_CLOUD;
					break;
				}
				case 1: {
					mEngineType = SpeechConstant.TYPE_LOCAL;
					// 本地听写部分资源需要单独下载，这里未调用语记app下载本地资源
					if (!SpeechUtility.getUtility().checkServiceInstalled()) {
						installer.install();
					} else {
						String result1 = FucUtil.checkLocalResource();
						if (!TextUtils.isEmpty(result1)) {
							showMessage(result1);
						}
					}
					break;
				}
				case 2: {
					mEngineType = SpeechConstant.TYPE_MIX;
					// 本地听写部分资源需要单独下载，这里未调用语记app下载本地资源
					if (!SpeechUtility.getUtility().checkServiceInstalled()) {
						installer.install();
					} else {
						String result1 = FucUtil.checkLocalResource();
						if (!TextUtils.isEmpty(result1)) {
							showMessage(result1);
						}
					}
				}
			}
		}
	}

	/** 地址,播放器 */
	private void playMusic(String uri) {
		try {
			// 重置多媒体
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			// reset is required before setDataSource so the same player can load a new file after
			// an earlier playback.
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(uri);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			// When playback ends, the animation started in the click handler stops and the static
			// voice icon returns.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					anim.stop();
					tv_audio.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.chatto_voice_playing, 0, 0, 0);
				}
			});
		} catch (Exception e) {
			// Errors while loading or playing the clip are only logged, and the user sees no
			// message.
			Log.e("exception", "Exception", e);
		}
	}

	@Override
	public void finish() {
		// Every exit from this page, including the one after a save, uses the custom exit
		// animation.
		super.finishWithAnimation(R.anim.start_activity_out2, R.anim.finish_activity_out2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Releases the recognizer created in initData when the page is destroyed.
		sRecognizer.cancel();
		sRecognizer.destroy();
	}

	/** 页面路径统计 */
	@Override
	protected void onResume() {
		//移动数据统计分析
		FlowerCollector.onResume(this);
		// Marks the start of the page view in the analytics session, which onPause closes with
		// onPageEnd.
		FlowerCollector.onPageStart(TAG);

		super.onResume();
	}

	@Override
	protected void onPause() {
		// 移动数据统计分析
		FlowerCollector.onPageEnd(TAG);
		FlowerCollector.onPause(this);

		super.onPause();
	}
}
