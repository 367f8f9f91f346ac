/*
 * Runs a visit-summary screen where the user types a note, records a voice clip of up to 30
 * seconds, dictates text through iflytek speech recognition, or takes a photo. onCreate builds the
 * header and widgets first, then wires listeners, then loads data. initData must run after
 * initViews, because loadShare writes saved text and audio into the views. A single main-thread
 * Handler drives recording: one task polls the microphone amplitude every 300 ms and another
 * counts down one second at a time, and stop() removes both. On save, the text and audio path go
 * into pVisitVO, which is attached to mainVO and stored in shared preferences under a key chosen
 * by the "TYPE" extra.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
import android.view.View.OnLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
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

/*
 * 拜访小结：支持语音转文字功能
 * */
@SuppressLint("NewApi") public class VisitSummaryActivity extends BaseActivity  implements OnLongClickListener{
	public final String TAG = "VisitSummaryActivity";
	public static final String INTENT_PARAM_TYPE = "type";
	public static final String INTENT_PARAM_REVIEW = "review";
	public static final String INTENT_PARAM_ABNORMAL_TEXT = "abnormal_text";
	public static final String INTENT_PARAM_ABNORMAL_PHOTO = "abnormal_photo";
	public static final String INTENT_PARAM_ABNORMAL_AUDIO = "abnormal_audio";
	
	/**
	 * Delay in milliseconds between amplitude samples while recording, so the volume icon
	 * refreshes about three times a second.
	 */
	public static final int POLL_INTERVAL = 300;
	private static final int MSG_UPDATE_PHOTO = 1;
	private static final int REQUEST_CODE_VOICE_MODE = 10;
	private int thumbnail_width = 150;
	private PharmacyVisitMainVO mainVO;//主对象
	/**
	 * Character budget shown by the remaining-count label. The afterTextChanged callback subtracts
	 * the current text length from it.
	 */
	private int m_total_count = 200;//总字数
	private PharmacyVisitVO pVisitVO;//拜访对象
	private SharedPreferencesUtils share;//共享属性
	private String type;
	private SoundMeter mSensor;//声音转换对象
	/**
	 * Recording state for the hold-to-record button: 1 means idle and 2 means recording. It stops
	 * a repeated ACTION_DOWN from restarting a recording, and an ACTION_UP with no matching press
	 * from stopping one.
	 */
	private int flag = 1;
    protected AnimationDrawable anim;//动画效果
	private LinearLayout lltt;//头布局
	private TextView tv_tt;//头提示TEXT
	private ImageView iv_back;//返回
	private TextView bt_submit;//保存 
	private ImageView volume,sc_img1,img_close;//语音相关IMG
	private LinearLayout layout_audio,btn_audio,audio_too_short;//语音相关layout
	private EditText et_remark;//异常文本说明等  ,EditText
	private TextView tv_timer,tv_audio,tv_audio_del,m_tv_word;//语音计时器 ,语音内容文本, 语音删除按钮,剩余字数
	private RelativeLayout rl_audio;
	/**
	 * Seconds left in the current recording. It starts at 30 and mTimerTask lowers it each second,
	 * so 30 - maxTime is the elapsed length.
	 */
	private int maxTime=30;
    private MediaPlayer mMediaPlayer = new MediaPlayer();
	private Bitmap bitmap;
	private String mAbnormalText;//文本说明
	private String mAbnormalPhoto;//照片
	private String mAbnormalAudio;//语音
	private boolean mIsReview;//预览
	private String mTempAudioPath;//路径
	//语音识别部分
    private SpeechRecognizer sRecognizer;
	private ApkInstaller installer;
	private SpeechService1 service;
	
	//按住录音：按下开始录制，抬起结束录制
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (!Environment.getExternalStorageDirectory().exists()) {
				Toast.makeText(VisitSummaryActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (v.getId() == R.id.btn_abnormal_audio) {
				if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
					if (!Environment.getExternalStorageDirectory().exists()) {
						Toast.makeText(VisitSummaryActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
						return false;
					}
					// Each press gets a new file in the app's external files directory, named from
					// the current date and time. The path is only copied into mAbnormalAudio if
					// the recorder reports a successful save.
					mTempAudioPath = getExternalFilesDir(null) + File.separator + StringUtil.getStringByDateTime() + ".mp3";
					maxTime = 30;
					tv_timer.setText("" + maxTime);
					layout_audio.setVisibility(View.VISIBLE);
					audio_too_short.setVisibility(View.GONE);
					start(mTempAudioPath);
					flag = 2;
				} else if (event.getAction() == MotionEvent.ACTION_UP && flag == 2) {
					layout_audio.setVisibility(View.GONE);
					boolean saved = stop();
					// Example: if the button is released after four timer ticks, maxTime is 26 and
					// the label shows 4". If it is released before the first tick, the difference
					// is 0 and the too-short hint is shown instead.
					if (30 - maxTime > 0) {
						rl_audio.setVisibility(View.VISIBLE);
						tv_audio.setText(30 - maxTime + "\"");
						tv_audio.setGravity(Gravity.CENTER);
					} else {
						audio_too_short.setVisibility(View.VISIBLE);
					}
					flag = 1;
					if (saved) {
						mAbnormalAudio = mTempAudioPath;
					}
				}
			}
			return false;
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化基本信息
		setContentView(R.layout.activity_yiling_visit_summary_new1);
		setView();
		parseIntent();
		initViews();
		initListeners();
		initData();
	}

	private void setView() {
		//初始化头部
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt =  (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) lltt.findViewById(R.id.tv_tittle_right);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("保存");
		tv_tt.setText("拜访小结");
	}

	/**
	 * 初始化界面控件
	 */
	@SuppressWarnings("deprecation")
	private void initViews() {
		volume = (ImageView) findViewById(R.id.volume);
		sc_img1 = (ImageView)findViewById(R.id.sc_img1);
		layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
		audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		et_remark = (EditText) findViewById(R.id.etxt_abnormal_remark);
		img_close = (ImageView)findViewById(R.id.img_close);
		//初始化声音转换对象
		mSensor = new SoundMeter(VisitSummaryActivity.this);
		btn_audio = (LinearLayout) findViewById(R.id.btn_audio);
		tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
		//播放语音
        tv_audio = (TextView) findViewById(R.id.tv_abnormal_audio);
		rl_audio = (RelativeLayout) findViewById(R.id.rl_audio_del);
		//删除语音
        tv_audio_del =  (TextView) findViewById(R.id.tv_abnormal_audio_del);
		//剩余字数
		m_tv_word = (TextView) findViewById(R.id.tv_rest_word);
		//若存在,初始化预览部分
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
		btn_audio.setOnLongClickListener(this);//长按事件，用于设置各类语音识别模式
		img_close.setOnClickListener(listener);
        tv_audio.setOnClickListener(listener);
        tv_audio_del.setOnClickListener(listener);
		findViewById(R.id.btn_abnormal_audio).setOnTouchListener(touchListener);
		findViewById(R.id.btn_abnormal_camera).setOnClickListener(listener);
		findViewById(R.id.tv_abnormal_camera).setOnClickListener(listener);
		findViewById(R.id.tv_abnormal_camera_del).setOnClickListener(listener);
		//EDIT监听器    
		et_remark.addTextChangedListener(new TextWatcher() {
				
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
					
			}
				
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
			}
				
			@Override
			public void afterTextChanged(Editable s) {
				// Example: with 37 characters typed, the label shows 200 - 37 = 163. Past 200
				// characters it shows a negative number, because nothing here limits the input.
				m_tv_word.setText(String.valueOf(m_total_count-s.toString().length()));
			}
		});
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
			//1、初始化安装器
			installer = new ApkInstaller(VisitSummaryActivity.this);
			//2、初始化语音识别服务
			service = new SpeechService1(VisitSummaryActivity.this, mEngineType, 1, tv_audio_del, tv_audio);
			sRecognizer = service.initIflytek();
			
			//初始化SP管理器
			share = new SharedPreferencesUtils(VisitSummaryActivity.this, "VisitShare");
			// Reads the "TYPE" extra. The submit handler later compares it with "0", "1" and "2"
			// to pick the preferences key.
			type = this.getIntent().getExtras().getString("TYPE");
			//1、初始化主对象
			mainVO=(PharmacyVisitMainVO) this.getIntent().getSerializableExtra("mainVo");
			// With no incoming mainVo, the screen starts with empty objects. With one, it reuses
			// the nested visit object and shows its saved text and audio.
			if(mainVO==null){
				mainVO= new PharmacyVisitMainVO();
				pVisitVO=new PharmacyVisitVO();
			}else{
				//初始化子对象
				if (mainVO.getVisitPharmacyJson()!=null) {
					pVisitVO=mainVO.getVisitPharmacyJson();
					//共享数据
					loadShare();
				}else {
					pVisitVO=new PharmacyVisitVO();
				}
			}
	}

	/**
	 * 共享数据
	 */
	private void loadShare(){
		// 设置文本内容
		if (!StringUtil.isBlank(pVisitVO.getSummaryText())) {
			//文本
			mAbnormalText = pVisitVO.getSummaryText();
			//编辑器
			et_remark.setText(mAbnormalText);
		}
		//设置音频内容
		if(!StringUtil.isBlank(pVisitVO.getSummaryAudioStr())) {
			//音频
			mAbnormalAudio = pVisitVO.getSummaryAudioStr();
			//语音时长
			int seconds = Util.getSeconds(mAbnormalAudio);
			//播放控制器
			rl_audio.setVisibility(View.VISIBLE);
			tv_audio.setText(String.valueOf(seconds)+"\"");
			tv_audio.setGravity(Gravity.CENTER);
			tv_audio.setBackgroundResource(R.drawable.record1);
		}
	}

	private Runnable mSleepTask = new Runnable() {  
		@Override  
		public void run() {
			stop();
		}  
	};  
	        
	/**
	 * The task reposts itself, so it keeps sampling until stop() removes it from mHandler.
	 */
	private Runnable mPollTask = new Runnable() {  
		@Override  
		public void run() {
			double amp = mSensor.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);	
		}  
	};
	
	/**
	 * Stops the recording by itself when the countdown reaches zero. flag stays at 2 and the popup
	 * stays visible until the finger is lifted, and that ACTION_UP then calls stop() again and
	 * shows 30".
	 */
	private Runnable mTimerTask = new Runnable() {
		@Override  
		public void run() {
			maxTime--;
			tv_timer.setText(""+maxTime);
			if (maxTime == 0) {
				stop();
			} else {
				mHandler.postDelayed(mTimerTask, 1000);
			}
		} 
	};

	/**
	 * The first amplitude poll and the first countdown tick are both delayed, so the display stays
	 * as start() left it for the first 300 ms.
	 */
	private void start(String name) { 
		maxTime = 30; 
		mSensor.start(name); 
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		mHandler.postDelayed(mTimerTask, 1000); 
	}       
	        
	/**
	 * All three runnables are removed before the recorder is stopped, so no late poll or tick
	 * touches the UI afterwards. The volume icon goes back to its lowest level. The return value
	 * is whatever mSensor.stop() reports.
	 */
	private boolean stop() {
		boolean saved = false;
		mHandler.removeCallbacks(mSleepTask);   
		mHandler.removeCallbacks(mPollTask);
		mHandler.removeCallbacks(mTimerTask);
		volume.setImageResource(R.drawable.amp1);
		saved = mSensor.stop(); 
		return saved;
	}
	        
	private void updateDisplay(double signalEMA) {    
		// The cast truncates, and each pair of whole values maps to one of seven icons. Example:
		// 5.7 becomes 5, which shows amp3. Anything that truncates to 12 or more falls through to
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
	
	/**
	 * 相机及语音模式回调
	 */
	@SuppressLint("NewApi")
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 如果resultCode不是成功，直接返回
		if (resultCode != RESULT_OK) {
			return;
		}
			
		// Request code 0 is used both for the camera intent and for DisplayPhotoActivity, and both
		// results enter this branch.
		switch (requestCode) {
			case 0:
				// The camera returns a bitmap in the "data" extra. It is stamped with a date
				// string, and the stamped bitmap is kept in the bitmap field for the photo viewer.
				// The original is recycled after stamping.
				Bitmap photo = (Bitmap) data.getExtras().get("data");
				Bitmap scalePhoto = ImageUtil.watermarkBitmap(photo, null, DateUtil.getStringForImage(this));
				photo.recycle();
				bitmap = scalePhoto;
				photo = bitmap;
				break;
			case REQUEST_CODE_VOICE_MODE:
			       // The mode numbers mirror onLongClick: 0 is cloud, 1 is local and 2 is mix. The
			       // default of -1 matches no case, so mEngineType stays as it was.
			       int voiceModeType = data.getIntExtra("VoiceMode", -1);
			       switch(voiceModeType) {
			       		case 0:
			       			mEngineType = "cloud";
			       			break;
			               case 1:
			               {
			            	   mEngineType = "local";
			               	   // Local and mixed recognition need the speech service on the
			               	   // device. If it is missing, the installer is started. Otherwise any
			               	   // non-empty text returned by the local-resource check is shown to
			               	   // the user.
			               	   if (!SpeechUtility.getUtility().checkServiceInstalled()) {
			               		   installer.install();
			               	   } else {
			               		   String result = FucUtil.checkLocalResource();
			               		   if (!TextUtils.isEmpty(result)) {
			               			   showMessage(result);
			               		   }
			               	   }
			           		}
			           		break;
			               case 2:
			               {
			            	   mEngineType = "mix";
			               	   if (!SpeechUtility.getUtility().checkServiceInstalled()) {
			               		   installer.install();
			               	   } else {
			               		   String result = FucUtil.checkLocalResource();
			               		   if (!TextUtils.isEmpty(result)) {
			               			   showMessage(result);
			               		   }
			               	   }
			               }
			       }
			       break;
			}
		}

		private View.OnClickListener listener = new View.OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override 
		public void onClick(View v) { 
			switch (v.getId()) {
					case R.id.iv_tittle_back: { // 实现返回
					finish();
					break;
				}
					case R.id.tv_tittle_right: { // 实现提交：获取并保存数据到数据池
					// Saving needs non-empty text. Audio and photo are optional.
					if (!canSubmit()) {
						return;
					}
					
					// An empty path replaces the one already held by pVisitVO, so clearing the
					// recording here also clears the stored path.
					if (mAbnormalAudio!=null) {
						pVisitVO.setSummaryAudioStr(mAbnormalAudio);
					}
					pVisitVO.setSummaryText(et_remark.getText().toString());
					mainVO.setVisitPharmacyJson(pVisitVO);
					// If type matches none of the three values, nothing is stored, but the success
					// message is still shown and the screen still closes.
					if (type.equals("0")) {
						share.setObject("VisitPharmacyVO", mainVO);
					}else if (type.equals("1")) {
						share.setObject("OutVisitPharmacyVO", mainVO);
					}else if (type.equals("2")) {
						share.setObject("SupplementVisitPharmacyVO", mainVO);
					}
					 showMessage("保存成功");
					 onBackPressed();
					break;
				}
					case R.id.btn_audio: {//语音识别
					   // Whatever the speech service returns replaces the current audio path.
					   mAbnormalAudio = service.doIflytek(et_remark, mEngineType);
					   break;
				}
					case R.id.img_close: {//关闭监听器
					stop();
					layout_audio.setVisibility(View.GONE);
					break;
				}
					case R.id.tv_abnormal_audio: {
					// 控制播放
					if (!mMediaPlayer.isPlaying()) {
						playMusic(mAbnormalAudio);
						tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.anim.rc_playing, 0, 0, 0);
				        anim = (AnimationDrawable) tv_audio.getCompoundDrawables()[0];
				        anim.start();
				        anim.setOneShot(false);
					}else {
						mMediaPlayer.stop();
						anim.stop();
						tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
					}
					break;
				}
					case R.id.tv_abnormal_audio_del: {
					// The file is deleted and the path cleared. A later save then clears the
					// audio pVisitVO held.
					File f = new File(mAbnormalAudio);
					f.delete();
					mAbnormalAudio = "";
					tv_audio_del.setVisibility(View.GONE);
					//背景设置为空
					tv_audio.setBackground(null);
					tv_audio.setText("");
					break;
				}
					case R.id.tv_abnormal_camera: {
					// The viewer opens only when there is a saved photo path or an in-memory
					// bitmap. Both are passed to it.
					if (StringUtil.isBlank(mAbnormalPhoto) && bitmap == null) {
						return;
					}
					Intent intent = new Intent();
					intent.putExtra("photo_path", mAbnormalPhoto);
					intent.putExtra("bitmap", bitmap);
					intent.setClass(VisitSummaryActivity.this, DisplayPhotoActivity.class);
					startActivityForResultWithAnimation(intent, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
					break;
				}
					case R.id.tv_abnormal_camera_del: {
					// The file is deleted only when a path is set, but the in-memory bitmap is
					// always cleared.
					if (!StringUtil.isBlank(mAbnormalPhoto)) {
						File f = new File(mAbnormalPhoto);
						f.delete();
						mAbnormalPhoto ="";
					}
					bitmap = null;
					break;
				}
					case R.id.btn_abnormal_camera: {
						// The standard capture intent without an output URI returns a small bitmap
						// in the result extras, which request code 0 handles.
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(cameraIntent, 0);
						break;
				}
			} 
		}
		};
		
		@Override
		public boolean onLongClick(View v) {
			switch (v.getId()) {
				case R.id.btn_audio: {
			       // Converts the current engine string to the same 0, 1 or 2 code that
			       // onActivityResult reads back. An unknown string sends -1.
			       Intent intent = new Intent(VisitSummaryActivity.this, VoiceModeActivity.class);
			       int voiceModeType = -1;
			       if (mEngineType.equals("cloud")) {
			             voiceModeType = 0;
			       } else if (mEngineType.equals("local")) {
			             voiceModeType = 1;
			       } else if(mEngineType.equals("mix")) {
			             voiceModeType = 2;
			       }
			       intent.putExtra("VoiceMode", voiceModeType);
			       startActivityForResult(intent, REQUEST_CODE_VOICE_MODE);
				}
			}
		       // Returning true consumes the long press, so no click follows it.
		       return true;
		 }
		
		 @Override 
	     protected void onDestroy() {
	    	 super.onDestroy();
	         // The recognizer from initData is cancelled and then destroyed when the screen goes
	         // away.
	         sRecognizer.cancel();
	         sRecognizer.destroy();
	     }
		 
				//播放音频
		private void playMusic(String filePath) {
			// A stop is needed before reset when the player is busy. reset lets the same
			// MediaPlayer instance take a new source. prepare runs synchronously, so start is
			// called only once the file is ready. Any failure, such as a missing file, is logged
			// and playback does not begin.
			try {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();						
				}
			    mMediaPlayer.reset();// 把各项参数恢复到初始状态
			    mMediaPlayer.setDataSource(filePath);
			    mMediaPlayer.prepare(); // 进行缓冲
			    mMediaPlayer.start();// 开始播放
			    // 设置监听器
			    mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			    	@Override
			        public void onCompletion(MediaPlayer arg0) {// 播放完成回调
			    		// Ends the looping play animation when the clip finishes by itself.
			    		anim.stop();
			        }
			    });
			  
			} catch (Exception e) {
				Log.e("exception", "Exception", e);
			}
		}
		
		@Override
		public void finish() {
			// Every close from this screen, including the back icon, uses these transition
			// animations.
			super.finishWithAnimation(R.anim.start_activity_out2, R.anim.finish_activity_out2);
		}
		
		/**
		 * 检查提交
		 * 
		 * @return 文本说明不为空时返回true
		 */
		private boolean canSubmit() {
			// Only an empty string blocks saving. Text made only of spaces passes this check.
			if (et_remark.getText().toString().equals("")) {
				showMessage("请输入文本说明");
				return false;
			}
			return true;
		}
					
		@Override
		protected void onPause() {
	         // 开放统计 移动数据统计分析
			FlowerCollector.onPageEnd(TAG);
			FlowerCollector.onPause(this);
			super.onPause();
	    }
	
		@Override
		protected void onResume() {
	         // 开放统计 移动数据统计分析
			FlowerCollector.onResume(this);
			FlowerCollector.onPageStart(TAG);
			super.onResume();
		}
		
		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
		    @Override
		    public void handleMessage(Message msg) {
		        switch (msg.what) {
		        case MSG_UPDATE_PHOTO: {
		        	Bitmap photo = (Bitmap) msg.obj;
		        	break;
		        }
		           }
		    } 
		};

		/**
		 * The engine string passed to the speech service and changed by the voice-mode result. It
		 * is one of "cloud", "local" or "mix".
		 */
		private String mEngineType = "cloud";
		
		private void parseIntent() {
		}
}
