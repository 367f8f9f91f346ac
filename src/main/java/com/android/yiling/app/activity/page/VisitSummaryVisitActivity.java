/*
 * Screen for editing a visit summary, made of a text remark and an optional recorded audio clip,
 * plus a photo capture path. onCreate finds the views, pre-fills text and audio path from the
 * launching Intent, attaches listeners and builds the speech service. Holding the record button
 * starts a SoundMeter and two Handler-posted runnables, a volume poll and a 30-second countdown,
 * which share maxTime and flag; releasing it stops them and keeps the file path. Saving returns
 * the text and audio path under the same extra keys the Intent supplied. Long-pressing the
 * dictation button opens a mode picker whose result changes the engine type used by later
 * dictation calls.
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.iflytek.setting.VoiceModeActivity;
import com.android.yiling.app.iflytek.util.ApkInstaller;
import com.android.yiling.app.iflytek.util.FucUtil;
import com.android.yiling.app.iflytek.util.SpeechService1;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.SoundMeter;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.sunflower.FlowerCollector;

import java.io.File;

@SuppressLint("NewApi")
public class VisitSummaryVisitActivity extends BaseActivity implements View.OnLongClickListener {
	private static final int REQUEST_CODE_VOICE_MODE = 10;
	public static final String INTENT_PARAM_ABNORMAL_PHOTO = "abnormal_photo";
	public static final String INTENT_PARAM_ABNORMAL_AUDIO = "abnormal_audio";
	public static final String INTENT_PARAM_ABNORMAL_TEXT = "abnormal_text";
	public static final String INTENT_PARAM_TYPE = "type";
	public static final String INTENT_PARAM_REVIEW = "review";
	
	/**
	 * Delay in milliseconds between amplitude samples taken by mPollTask.
	 */
	public static final int POLL_INTERVAL = 300;
	private SoundMeter mSensor;
	private ImageView sc_img1;
	private TextView tv_tt;
	private ImageView iv_back; 
	private TextView bt_submit;
	private LinearLayout layout_audio;
	private LinearLayout audio_too_short;
	private EditText et_remark;
	private LinearLayout btn_audio;
	private TextView tv_timer;
	private TextView tv_audio;
	private RelativeLayout rl_audio;
	private TextView tv_audio_del;
	private TextView m_tv_word;
	private int thumbnail_width = 150;
	/**
	 * The counter under the remark shows this minus the current length, e.g. 37 typed characters
	 * show 163.
	 */
	private int m_total_count =200;//输入文字总字数
	/**
	 * Recording state for the touch handler: 1 means idle and 2 means recording. ACTION_DOWN acts
	 * only at 1 and ACTION_UP only at 2, so an unmatched down or up is ignored.
	 */
	private int flag =  1;
	private LinearLayout lltt;
	/**
	 * Seconds left in the countdown. The recorded length is derived as 30 - maxTime.
	 */
	private int maxTime = 30;
	private boolean mIsReview; // 是否是回顾页面
   //语音识别
	private String mEngineType = "cloud";
	/**
	 * Path of the recording in progress. It is copied to mAbnormalAudio only when stop() reports
	 * success.
	 */
	private String mTempAudioPath;
	private String mAbnormalPhoto;
	private Bitmap bitmap;
	private SpeechService1 service ;
	private ApkInstaller installer;
	//异常语音
	private String mAbnormalAudio ;
	//异常文字说明
	private String mAbnormalText;
    private String type;
    
    private SpeechRecognizer sRecognizer;
    
    protected AnimationDrawable anim;
    /**
     * One player is reused for every playback and reset before each new source.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    
    private ImageView volume;
    
public final String TAG= "VisitSummaryActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yiling_visit_summary_new1);
		// setView must run before initViews, because initViews hides bt_submit in review mode.
		// initData must run after initViews, because it hands tv_audio and tv_audio_del to the
		// speech service.
		setView();
		parseIntent();
		initViews();
		initListeners();
		initData();
		
		
	}
	private void setView()
	{
		// The title views are looked up inside the ll_tittle container, and the right-hand text
		// becomes the save button.
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) lltt.findViewById(R.id.tv_tittle_right);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("保存");
		tv_tt.setText("拜访小结");
	}
	private void parseIntent() {

	}

	private void initViews() {
		volume = (ImageView) findViewById(R.id.volume);
		sc_img1= (ImageView)findViewById(R.id.sc_img1);
		layout_audio = (LinearLayout) findViewById(R.id.rc_popup);	
		audio_too_short = (LinearLayout)findViewById(R.id.voice_rcd_hint_tooshort);
		et_remark = (EditText) findViewById(R.id.etxt_abnormal_remark);
		img_close = (ImageView) findViewById(R.id.img_close);
		mSensor = new SoundMeter(this); 
		btn_audio = (LinearLayout) findViewById(R.id.btn_audio);
		tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
		 tv_audio = (TextView) findViewById(R.id.tv_abnormal_audio);
		 rl_audio = (RelativeLayout) findViewById(R.id.rl_audio_del);
		 tv_audio_del = (TextView) findViewById(R.id.tv_abnormal_audio_del);
		m_tv_word = (TextView)  findViewById(R.id.tv_rest_word);
	// In review mode the record, save and delete controls are hidden and the remark becomes
	// read-only.
	if(mIsReview){
			btn_audio.setVisibility(View.GONE);
			bt_submit.setVisibility(View.GONE);
			tv_audio_del.setVisibility(View.GONE);		
			et_remark.setEnabled(false);
			et_remark.setTextColor(getResources().getColor(R.color.read));
		}
		// Restores earlier input from the extras "SummaryText" and "SummaryAudioStr", the same
		// keys the save branch returns.
		Intent intent=this.getIntent();
	et_remark.setText(intent.getStringExtra("SummaryText"));
	mAbnormalAudio = (intent.getStringExtra("SummaryAudioStr"));
	if(!mAbnormalAudio.equals(""))
	{
		// A non-empty path gets a duration label built from Util.getSeconds, e.g. 12 becomes 12".
		int time = Util.getSeconds(mAbnormalAudio);
		rl_audio.setVisibility(View.VISIBLE);
		tv_audio.setCompoundDrawablesWithIntrinsicBounds(  
				R.drawable.chatto_voice_playing,0,0,0);
		tv_audio.setCompoundDrawablePadding(5);
		tv_audio.setText(String.valueOf(time) + "\"");
		tv_audio.setGravity(Gravity.CENTER);
		tv_audio.setBackgroundResource(R.drawable.record1);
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
		et_remark.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Recomputed after every edit, including the setText in initViews, so the counter
				// starts out matching any pre-filled text.
				m_tv_word.setText(String.valueOf(m_total_count - s.toString().length()));
				
			}
		});
	}

	private void initData() {
		// The installer is used later, when local or mixed mode is chosen and the speech service
		// is not installed.
		installer = new ApkInstaller(this);
		service = new SpeechService1(this,mEngineType,1,tv_audio_del,tv_audio);
		// The recognizer returned here is cancelled and destroyed in onDestroy.
		sRecognizer = service.initIflytek();
	}
	
private Runnable mSleepTask = new Runnable() {  
	    public void run() {  
			stop();	    
	    }  
	};  
	        
	private Runnable mPollTask = new Runnable() { 
	       	 public void run() { 
	           // Samples the meter, updates the volume icon and reposts itself until stop()
	           // removes it.
	           double amp =  mSensor.getAmplitude();
	           updateDisplay(amp);
	           mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	        }};
	         
	       private Runnable mTimerTask = new Runnable() {
	    	   public void run() { 
	          // Ticks once a second. At zero it calls stop() instead of reposting, so a clip is
	          // cut off at 30 seconds; after 12 ticks the label reads 18.
	          maxTime--;
	         	 tv_timer.setText(maxTime+""); 
	         	 if(maxTime == 0)
	         	 {
	         		stop();	
	         	 }
	         	 else
	         	 {
	         		mHandler.postDelayed(mTimerTask, 1000);
	         	 }
	        }};
	       
	        private void start(String dir) {  
		            // The countdown is reset before the runnables are posted, so each recording
		            // gets the full 30 seconds. Both runnables fire first after their delay.
		            maxTime = 30;
	               mSensor.start(dir);   
	               mHandler.postDelayed(mPollTask, POLL_INTERVAL); 
	               mHandler.postDelayed(mTimerTask, 1000); 
	        }   
	       private boolean stop() {  
	    	   // Removing all three runnables stops further ticks against a stopped meter. The
	    	   // icon is reset to its lowest level, and the meter's own stop result is returned so
	    	   // the caller can decide whether to keep the file.
	    	   mHandler.removeCallbacks(mSleepTask);      
	           mHandler.removeCallbacks(mPollTask);  
	           mHandler.removeCallbacks(mTimerTask);    
	           volume.setImageResource(R.drawable.amp1);
	           return mSensor.stop();             
	        } 
	       private void updateDisplay(double signalEMA) {   
	           // The amplitude is truncated to an int and each pair of values selects one of seven
	           // icons. For example, 4.7 becomes 4 and shows amp3, while 12 or above falls to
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
	       
	       
	private ImageView img_close;
	
	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a cancelled picker or camera, is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// 得到缩略图
				Bitmap photo=(Bitmap) data.getExtras().get("data");
				String imagetime = DateUtil.getStringForImage(this);
				Bitmap angledbitmap = ImageUtil.watermarkBitmap(photo, null,
						imagetime);
				photo.recycle();
				bitmap = angledbitmap;
				break;
			case REQUEST_CODE_VOICE_MODE:
				// Picker indices 0/1/2 map to cloud, local and mixed engines. Any other value
				// leaves the engine unchanged.
				int mode = data.getIntExtra("VoiceMode", -1);
				switch (mode) {
				case 0:
					mEngineType = SpeechConstant.TYPE_CLOUD;
					break;
				case 1:
					mEngineType = SpeechConstant.TYPE_LOCAL;
					// Local and mixed modes need the speech service app. If it is missing, the
					// installer is started. Otherwise checkLocalResource returns a non-empty
					// message when local resources are lacking, and that message is shown.
					if (!SpeechUtility.getUtility().checkServiceInstalled()) {
						installer.install();
					} else {
						String result = FucUtil.checkLocalResource();
						if (!TextUtils.isEmpty(result)) {
							showMessage(result);
						}
					}
					break;
				case 2:
					mEngineType = SpeechConstant.TYPE_MIX;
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
			default:
				break;
			}
		}
	}

	
	/**
	 * 侦听
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.img_close:
				// Closing the popup stops the meter and its timers without touching the audio
				// path.
				stop();	
				layout_audio.setVisibility(View.GONE);
				break;
			case R.id.iv_tittle_back:
				finish();
				break; 
			case R.id.tv_tittle_right:
				// Saving is blocked only by an empty remark. The audio path is returned as is and
				// may be "" after a delete.
				if (!canSubmit())
					return;
				Intent data = new Intent();
				data.putExtra("SummaryAudioStr", mAbnormalAudio);
				data.putExtra("SummaryText", et_remark.getText().toString());
				setResult(RESULT_OK, data);
				finish();
				break;
			case R.id.btn_audio:
				// Dictation goes through the service with the remark field and current engine, and
				// its return value replaces the stored audio path.
				mAbnormalAudio=  service.doIflytek(et_remark,mEngineType);
			    break;
			case R.id.tv_abnormal_audio:
				// Toggles playback. When idle, it plays and swaps in an animated icon; when
				// playing, it stops the player and animation and restores the static icon.
				if(!mMediaPlayer.isPlaying()){
				playMusic(mAbnormalAudio);
                tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.anim.rc_playing,0,0,0);
                // The animation is read back from the left compound drawable just set.
                // setOneShot(false) keeps it looping until stopped here or by the completion
                // listener.
                anim = (AnimationDrawable) tv_audio.getCompoundDrawables()[0];
                anim.start();
                anim.setOneShot(false);
				}else {
					mMediaPlayer.stop();
					anim.stop();
					 tv_audio.setCompoundDrawablesWithIntrinsicBounds(  
								R.drawable.chatto_voice_playing,0,0,0);
				}
                  break;
          case R.id.tv_abnormal_audio_del:
        	    // Deletes the file and clears the path, so a later save returns "".
        	    new File(mAbnormalAudio).delete();
        	    mAbnormalAudio = "";
        	    tv_audio_del.setVisibility(View.GONE);
        	    tv_audio.setBackground(null);
        	    tv_audio.setText("");
        	    break;
			case R.id.btn_abnormal_camera:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Request code 0 routes the result to the thumbnail branch of onActivityResult.
				startActivityForResult(intent, 0);
				break;
			case R.id.tv_abnormal_camera:
				// There is nothing to preview when there is neither a stored path nor a captured
				// bitmap.
				if(StringUtil.isBlank(mAbnormalPhoto) && bitmap == null)
					return;
				Intent i = new Intent();
				i.putExtra("photo_path", mAbnormalPhoto);
				i.putExtra("bitmap", bitmap);
				i.setClass(VisitSummaryVisitActivity.this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(i, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
				break;
			case R.id.tv_abnormal_camera_del:
			     if(!StringUtil.isBlank(mAbnormalPhoto)){
			    	 new File(mAbnormalPhoto).delete();
			    	 mAbnormalPhoto = "";
			     }
			     bitmap = null;
			}
		}
	};
	private void playMusic(String name) {  
        try {  
        	  if (mMediaPlayer.isPlaying()) {    
        	           mMediaPlayer.stop();  
              } 
        	 // reset() returns the player to its idle state so setDataSource is accepted.
        	 // prepare() then loads the file synchronously before start().
        	 mMediaPlayer.reset();  
        	 mMediaPlayer.setDataSource(name);  
        	 mMediaPlayer.prepare();
        	 mMediaPlayer.start();
        	mMediaPlayer.setOnCompletionListener(new  MediaPlayer.OnCompletionListener() {
        		  
                @Override  
                public void  onCompletion(MediaPlayer mp) {  
                	// Stops only the animation; the last animated frame stays as the icon.
                	anim.stop();
                }  
            });
         	   
         } catch (Exception e) {  
           // Any failure to load or play is logged, and the screen carries on.
           Log.e("exception", "Exception", e);
         }
	}

	@Override 
	public void finish() {
		// Overriding finish gives every exit, back as well as save, the same slide animation.
		super.finishWithAnimation(R.anim.start_activity_out2, R.anim.finish_activity_out2);
	}
	private boolean canSubmit() {
		// Only an empty remark fails; audio is optional.
		if (et_remark.getText().toString().equals("")) {
					showMessage("请输入文本说明");
				return false;
			}

		return true;
	}

	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Every touch checks external storage first and reports its absence with a toast.
			if (!Environment.getExternalStorageDirectory().exists()) {
				Toast.makeText(VisitSummaryVisitActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (v.getId()!= R.id.btn_abnormal_audio) {
				return false;
			}else if(event.getAction() == MotionEvent.ACTION_DOWN && flag ==1){
				if (!Environment.getExternalStorageDirectory().exists()) {
					Toast.makeText(VisitSummaryVisitActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
					return false;
				}
				// The file name comes from a date-time string under the app's external files
				// directory, so each recording gets a fresh path.
				mTempAudioPath = getExternalFilesDir(null)+File.separator+StringUtil.getStringByDateTime()+".mp3";		
			   	maxTime = 30;
		        tv_timer.setText(""+maxTime);
		        layout_audio.setVisibility(ViewGroup.VISIBLE);
		        audio_too_short.setVisibility(ViewGroup.GONE);
			   	start(mTempAudioPath);
			   	flag = 2;
			}else if (event.getAction() == MotionEvent.ACTION_UP && flag ==2) {
				layout_audio.setVisibility(ViewGroup.GONE);
				boolean mSuccess = stop();
				// For example, releasing when maxTime is 26 shows 4". Releasing before the first
				// tick gives 0 and shows the too-short hint instead. If the countdown already
				// reached zero, the label shows 30".
				int len = 30 - maxTime;
				if(len  > 0)
				{
					rl_audio.setVisibility(View.VISIBLE);
					tv_audio.setText(30 - maxTime + "\"");
					tv_audio.setGravity(Gravity.CENTER);
				}else
				{
				    audio_too_short.setVisibility(ViewGroup.VISIBLE);
				   }
				// Back to idle so the next press can start a new recording.
				flag = 1;
				// When the meter's stop fails, the previously stored audio path is kept.
				if(mSuccess)
				{
				mAbnormalAudio = mTempAudioPath;
				}
			}
			// Returning false leaves the event unconsumed by this listener.
			return false;
		}
	};
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
		case R.id.btn_audio:
			Intent intent = new Intent(this, VoiceModeActivity.class);
			// Maps the current engine to the picker's index, and stays -1 when none of the three
			// matches.
			int type = -1;
			if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)){
				type = 0;
			}
			if (mEngineType.equals(SpeechConstant.TYPE_LOCAL)){
				type = 1;
			}
			if (mEngineType.equals(SpeechConstant.TYPE_MIX)){
				type = 2;
			}
			intent.putExtra("VoiceMode", type);
			startActivityForResult(intent, REQUEST_CODE_VOICE_MODE);
			break;
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}
	
	/**
	 * Created with no looper argument while the activity is built, so the posted runnables run on
	 * the UI thread and can update views directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case MSG_UPDATE_PHOTO:
				Bitmap b = (Bitmap)msg.obj;
			}
			
		};
	};
	private static final int MSG_UPDATE_PHOTO = 1;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any session in progress before releasing the recognizer.
		sRecognizer.cancel();
		sRecognizer.destroy();
	}
	@Override
	protected void onResume() {
		// Page tracking is tagged with TAG and opened here, then closed in onPause, so each
		// visible period is counted once.
		FlowerCollector.onResume(this);
		FlowerCollector.onPageStart(TAG);
		super.onResume();
		
	}
	@Override
	protected void onPause() {
		FlowerCollector.onPageEnd(TAG);
		FlowerCollector.onPause(this);
		super.onPause();
		
	}
}
