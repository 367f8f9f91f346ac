/*
 * Collects an abnormal sign-in remark made of text, one photo and one voice clip, and hands it
 * back to the calling screen as result extras. onCreate reads the incoming extras, binds the
 * views, attaches one shared click listener and a text watcher, then restores any earlier text,
 * photo thumbnail and audio length. A restored thumbnail is decoded on a background thread and
 * delivered to the main thread through mHandler. Recording is a two-state toggle held in flag and
 * driven by start and stop, while mHandler also runs a once-a-second countdown and a 300 ms volume
 * poll. Submitting requires a photo, saves a newly captured bitmap to a file and returns the text,
 * photo path and audio path; review mode hides the editing controls.
 */
package com.android.yiling.app.activity;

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
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.DeviceInfo;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.SoundMeter;

import java.io.File;

/**
 * 异常签到备注
 * @ClassName: AbnormalRemarkActivity 
 */
public class AbnormalRemarkActivity extends BaseActivity {
	
	/**
	 * Intent extra keys shared with callers; the same keys carry the remark in through parseIntent
	 * and back out on submit.
	 */
	public static final String INTENT_PARAM_TYPE="type";
	public static final String INTENT_PARAM_ABNORMAL_TEXT = "abnormal_text";
	public static final String INTENT_PARAM_ABNORMAL_PHOTO = "abnormal_photo";
	public static final String INTENT_PARAM_ABNORMAL_AUDIO = "abnormal_audio";

	/**
	 * Message code the background thumbnail loader uses to hand a decoded bitmap to mHandler.
	 */
	private static final int MSG_UPDATE_PHOTO = 1;
	public static final String INTENT_PARAM_REVIEW = "review";
	
	private ImageView iv_photo;
	private ImageView mBtnBack;
	private TextView btn_submit;
	private SharedPreferencesUtils share;
	private String SignType;
	private String mAbnormalText;
	private String mAbnormalPhoto;
	private String mAbnormalAudio;
	private boolean mIsReview;
	protected AnimationDrawable anim;
	/**
	 * Watermarked photo captured in this session; it wins over mLoadedBitmap when viewing, and it
	 * is the only bitmap written to a file on submit.
	 */
	private Bitmap bitmap;
	/**
	 * Thumbnail decoded from a photo path passed in by the caller, kept so tapping the photo can
	 * show it.
	 */
	private Bitmap mLoadedBitmap;
	
	private EditText et_remark;
	private TextView m_tv_word;
	private TextView tv_audio_del;

	private ImageView img_close;
	private LinearLayout layout_audio;
	private LinearLayout audio_too_short;
	private LinearLayout btn_audio;
	private TextView tv_camera;
	private TextView tv_audio;
	private TextView tv_timer;
	private ImageView volume;
	private ImageView sc_img1;
	private TextView tv_luyin;
	private RelativeLayout rl_audio;
	private ImageView tv_camera_del;
	private String mTempAudioPath;
	/**
	 * Thumbnail bound before density scaling, e.g. 150 at SCREEN_DENSITY 2.0 gives a 300 by 300
	 * pixel bound.
	 */
	private int thumbnail_width=150;
	/**
	 * Remark length the counter subtracts from, e.g. 37 typed characters show 163.
	 */
	private int m_total_count = 200;
	/**
	 * Recording state: 1 means idle, so the next tap starts recording; 2 means recording, so the
	 * next tap stops it.
	 */
	private int flag=1;
	/**
	 * Seconds left of the 30-second limit; mTimerTask counts it down, and 30 - maxTime is the
	 * recorded length.
	 */
	private int maxTime=30;
	/**
	 * One player reused for every playback; playMusic resets it before loading each new source.
	 */
	private MediaPlayer mMediaPlayer=new MediaPlayer();
	private SoundMeter mSensor;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// parseIntent must run before initViews, which reads mIsReview, and initData must run last
		// because it writes into the bound views.
		setContentView(R.layout.activity_abnormal_remark1);
		parseIntent();
		initViews();
		initListeners();
		initData();
	}

	private void parseIntent() {
		// 获取传递过来的参数
		Intent intent = getIntent();
		SignType = intent.getStringExtra("SignType");
		mAbnormalText = intent.getStringExtra(INTENT_PARAM_ABNORMAL_TEXT);
		mAbnormalPhoto = intent.getStringExtra(INTENT_PARAM_ABNORMAL_PHOTO);
		mAbnormalAudio = intent.getStringExtra(INTENT_PARAM_ABNORMAL_AUDIO);
		// Without the review extra the screen opens editable.
		mIsReview = intent.getBooleanExtra(INTENT_PARAM_REVIEW, false);
	}

	private void initViews() {
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		mBtnBack = (ImageView) this.findViewById(R.id.iv_back);
		btn_submit = (TextView) this.findViewById(R.id.btn_submit);
		volume = (ImageView) this.findViewById(R.id.volume);
		sc_img1 = (ImageView) this.findViewById(R.id.sc_img1);
		layout_audio = (LinearLayout) this.findViewById(R.id.rc_popup);
		audio_too_short = (LinearLayout) this.findViewById(R.id.voice_rcd_hint_tooshort);
		et_remark = (EditText)this.findViewById(R.id.etxt_abnormal_remark);
		img_close = (ImageView) this.findViewById(R.id.img_close);
		mSensor = new SoundMeter(this);
		btn_audio = (LinearLayout) this.findViewById(R.id.btn_audio);
		tv_timer = (TextView)this.findViewById(R.id.tv_rc_timer);
		tv_audio = (TextView) this.findViewById(R.id.tv_abnormal_audio);
		tv_camera = (TextView) this.findViewById(R.id.tv_abnormal_camera);
		tv_luyin = (TextView) this.findViewById(R.id.luyin);
		rl_audio = (RelativeLayout) this.findViewById(R.id.rl_audio_del);
		tv_camera_del = (ImageView) this.findViewById(R.id.tv_abnormal_camera_del);
		tv_audio_del = (TextView) this.findViewById(R.id.tv_abnormal_audio_del);
		m_tv_word = (TextView) this.findViewById(R.id.tv_rest_word);
		
		// Review mode is read-only: recording, submitting and both delete buttons are hidden and
		// the text cannot be edited.
		if(mIsReview) {
			btn_audio.setVisibility(View.GONE);
			btn_submit.setVisibility(View.GONE);
			tv_camera_del.setVisibility(View.GONE);
			tv_audio_del.setVisibility(View.GONE);
			et_remark.setEnabled(false);
			et_remark.setTextColor(getResources().getColor(R.color.read));
		}
	}

	private void initListeners() {
		mBtnBack.setOnClickListener(listener);
		iv_photo.setOnClickListener(listener);
		img_close.setOnClickListener(listener);
		btn_submit.setOnClickListener(listener);
		tv_camera.setOnClickListener(listener);
		tv_audio.setOnClickListener(listener);
		iv_photo.setOnClickListener(listener);
		btn_audio.setOnClickListener(listener);
		tv_camera_del.setOnClickListener(listener);
		tv_audio_del.setOnClickListener(listener);
		
		  //对输入框中的文字进行监听
        et_remark.addTextChangedListener(new TextWatcher() {
            
            //改变之前执行的方法
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count,
                    int after) {
            }
            
            //改变过程中执行的方法
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before,
                    int count) {
            }
            
            @Override
            public void afterTextChanged(Editable edit) {
                //显示剩余可输入字数
            	m_tv_word.setText(String.valueOf(m_total_count-edit.toString().length()));
            }
            
        });
		
	}

	private void initData() {
		if(!StringUtil.isBlank(mAbnormalText)) {
			et_remark.setText(mAbnormalText);
		}
		
		if (!StringUtil.isBlank(mAbnormalPhoto)) {
			// Decoding happens off the UI thread, and only the finished bitmap crosses to the main
			// thread, inside a Message.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = ImageUtil.getLocalBitmap(mAbnormalPhoto,
							true,
							(int) (thumbnail_width * DeviceInfo.SCREEN_DENSITY),
							(int) (thumbnail_width * DeviceInfo.SCREEN_DENSITY));
					// When decoding yields null, no message is sent and the photo area stays
					// empty.
					if (bitmap != null) {
						Message msg = Message.obtain();
						msg.obj = bitmap;
						msg.what = MSG_UPDATE_PHOTO;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
			
		}
		
		if(!StringUtil.isBlank(mAbnormalAudio)) {
			// A restored clip shows only the number from Util.getSeconds, with no trailing quote
			// mark, unlike a new recording.
			int seconds = Util.getSeconds(mAbnormalAudio);
			tv_audio_del.setVisibility(View.VISIBLE);
			tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing_f3, 0, 0, 0);
			tv_audio.setCompoundDrawablePadding(5);
			tv_audio.setText(String.valueOf(seconds));
			tv_audio.setBackgroundResource(R.drawable.record1);
			tv_audio.setGravity(Gravity.CENTER);
		}
		
	}
	
	private void start(String name) {
		// The countdown is reset, then the first volume poll is queued 300 ms out and the first
		// timer tick 1 s out.
		maxTime=30;
		mSensor.start(name);
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		mHandler.postDelayed(mTimerTask, 1000);
	}
	
	
	private boolean stop() {
		// All three callbacks are removed, so no tick or poll fires after recording ends; the
		// recorder's stop result is returned so callers decide whether to keep the new file.
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mHandler.removeCallbacks(mTimerTask);
		 volume.setImageResource(R.drawable.amp1);
		 return mSensor.stop();
	} 
	
	private void updateDisplay(double signalEMA) {
        // The amplitude is truncated and each pair of levels maps to one image, e.g. 4.7 becomes 4
        // and shows amp3; 12 or more, or anything that truncates below 0, falls to amp7.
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

	
	//摄像头
	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled capture leaves the current photo in place.
		if (resultCode == RESULT_OK) {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			// The camera thumbnail from the "data" extra gets a date watermark, and the source is
			// recycled because only the watermarked copy is kept.
			Bitmap bitmap2 = ImageUtil.watermarkBitmap(bitmap, null, DateUtil.getStringForImage(AbnormalRemarkActivity.this));
			bitmap.recycle();
			this.bitmap = bitmap2;
			if(bitmap2!=null){
				tv_camera_del.setVisibility(View.VISIBLE);
				iv_photo.setImageBitmap(this.bitmap);
				iv_photo.setScaleType(ScaleType.FIT_CENTER);
			}
		}
	}
	
	
	
	/**
	 * Delay in milliseconds between volume polls.
	 */
	public final static int POLL_INTERVAL = 300;
	
	
	/**
	 * Created on the main thread, so it can touch views; it handles the thumbnail message and also
	 * runs the three recording Runnables.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_PHOTO:
				Bitmap bmp = (Bitmap)msg.obj;
				if(bmp != null) {
					tv_camera_del.setVisibility(View.VISIBLE);
					iv_photo.setImageBitmap(bmp);
					mLoadedBitmap = bmp;
				}
				
				break;
			default:
				break;
			}
		};
	};
	private OnClickListener listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.btn_submit:
				if(canSubmit()) {
					if(bitmap!=null){
						// Only a freshly captured bitmap is written out; otherwise the photo path
						// that came in is returned unchanged.
						mAbnormalPhoto = Util.saveBitmap(AbnormalRemarkActivity.this, bitmap);
					}
					Intent intent = new Intent();
					intent.putExtra("SignType", SignType);
					if("Sign".equals(SignType)){
						
					}
					// Each value goes out twice, as a single extra and inside this bundle under
					// the same key, and putExtras merges the bundle into the same extras.
					final Bundle b = new Bundle();
					b.putString(INTENT_PARAM_ABNORMAL_TEXT, et_remark.getText().toString());
					b.putString(INTENT_PARAM_ABNORMAL_PHOTO, mAbnormalPhoto);
					b.putString(INTENT_PARAM_ABNORMAL_AUDIO, mAbnormalAudio);
					intent.putExtra(INTENT_PARAM_ABNORMAL_TEXT, et_remark.getText().toString());
					intent.putExtra(INTENT_PARAM_ABNORMAL_PHOTO, mAbnormalPhoto);
					intent.putExtra(INTENT_PARAM_ABNORMAL_AUDIO, mAbnormalAudio);
					intent.putExtras(b);
					setResult(RESULT_OK,intent);
					finish();
				}
				break;
			case R.id.img_close:
				// Closing the popup stops the timers and the recorder and hides the recording
				// panel.
				stop();
				layout_audio.setVisibility(View.GONE);
				break;
				
			case R.id.btn_audio:
				if(flag==1){
					if (!Environment.getExternalStorageDirectory().exists()) {
						Toast.makeText(AbnormalRemarkActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
					}
					// A new file name built from the current date and time, under the app's
					// external files directory, with a .3gp extension.
					mTempAudioPath = getExternalFilesDir(null) + File.separator
							 + StringUtil.getStringByDateTime() + ".3gp";
					maxTime=30;
					tv_timer.setText(maxTime+"");
					layout_audio.setVisibility(View.VISIBLE);
					audio_too_short.setVisibility(View.GONE);
					start(mTempAudioPath);
					tv_luyin.setText("点击停止");
					flag=2;
				}else if(flag==2){
					layout_audio.setVisibility(View.GONE);
					boolean recordResult = stop();
					tv_luyin.setText("点击录音");
					// The recorded length is 30 - maxTime, e.g. stopped after 7 ticks leaves
					// maxTime 23 and shows 7"; stopping before the first tick gives 0 and shows
					// the too-short hint instead.
					if((30-maxTime)>0){
						tv_audio_del.setVisibility(View.VISIBLE);
						tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing_f3, 0, 0, 0);
						tv_audio.setCompoundDrawablePadding(2);
						tv_audio.setText((30-maxTime)+"\"");
						tv_audio.setGravity(Gravity.CENTER);
						rl_audio.setBackgroundResource(R.drawable.record1);
						rl_audio.setVisibility(View.VISIBLE);
					}else{
						audio_too_short.setVisibility(View.VISIBLE);
					}
					flag=1;
					// The new path replaces mAbnormalAudio only when the recorder stopped
					// successfully, so a failed take keeps the earlier clip.
					if(recordResult) {
						mAbnormalAudio = mTempAudioPath;
					}
				}
				
				break;
			case R.id.tv_abnormal_audio:
				// The same button toggles playback; while playing, its left drawable is swapped
				// for the looping rc_playing animation.
				if(!mMediaPlayer.isPlaying()) {
					playMusic(mAbnormalAudio);
					tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.anim.rc_playing, 0, 0, 0);
					anim = (AnimationDrawable) tv_audio.getCompoundDrawables()[0];
					anim.start();
					anim.setOneShot(false);;
				} else {
					mMediaPlayer.stop();
					anim.stop();
					tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing_f3, 0, 0, 0);
				}
				break;
			case R.id.tv_abnormal_camera_del:
				// Deleting removes the file and clears the path and both bitmaps, so canSubmit
				// refuses until a new photo is taken.
				if(!StringUtil.isBlank(mAbnormalPhoto)) {
					new File(mAbnormalPhoto).delete();
					mAbnormalPhoto = "";
				}
				bitmap = null;
				mLoadedBitmap = null;
				tv_camera_del.setVisibility(View.GONE);
				break; 
			case R.id.tv_abnormal_audio_del:
				// The audio file is deleted and the path cleared, so submit returns an empty audio
				// path.
				if(!StringUtil.isBlank(mAbnormalAudio)) {
					new File(mAbnormalAudio).delete();
				}
				mAbnormalAudio = "";
				tv_audio_del.setVisibility(View.GONE);
				tv_audio.setBackground(null);
				tv_audio.setText("");
				rl_audio.setVisibility(View.GONE);
				break;
			case R.id.tv_abnormal_camera:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent,0);
				break;
			case R.id.iv_photo:
				// A photo captured here is preferred over the thumbnail loaded from the caller's
				// path.
				Bitmap shown = bitmap != null ? bitmap : mLoadedBitmap;
				if(shown == null) {
					// With no photo at all, tapping the image opens the camera instead of the
					// viewer.
					Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent2,0);
					return;
				}
				
				Intent intent1 = new Intent();
				intent1.putExtra("bitmap", shown);
				intent1.setClass(AbnormalRemarkActivity.this,
						DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent1, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Press-and-hold variant of the record toggle: ACTION_DOWN starts recording and ACTION_UP
	 * stops it, following the same flag and maxTime rules as the click path, and it returns false
	 * so the event is not consumed.
	 */
	private OnTouchListener touchListener=new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (!Environment.getExternalStorageDirectory().exists()) {
				Toast.makeText(AbnormalRemarkActivity.this, "No SDCard", Toast.LENGTH_SHORT)
						.show();
				return false;
			}
			
			switch (v.getId()) {
			case R.id.btn_audio:
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					if(flag==1){
						if (!Environment.getExternalStorageDirectory().exists()) {
							Toast.makeText(AbnormalRemarkActivity.this, "No SDCard", Toast.LENGTH_SHORT).show();
							return false;
						}
						mTempAudioPath = getExternalFilesDir(null) + File.separator
								 + StringUtil.getStringByDateTime() + ".3gp";
						maxTime=30;
						tv_timer.setText(maxTime+"");
						layout_audio.setVisibility(View.VISIBLE);
						audio_too_short.setVisibility(View.GONE);
						start(mTempAudioPath);
						flag=2;
					} 
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					if(flag==2){
						layout_audio.setVisibility(View.GONE);
						boolean recordResult = stop();
						if((30-maxTime)>0){
							tv_audio_del.setVisibility(View.VISIBLE);
							tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing_f3, 0, 0, 0);
							tv_audio.setCompoundDrawablePadding(5);
							tv_audio.setText((30-maxTime)+"");
							tv_audio.setGravity(Gravity.CENTER);
						}else{
							audio_too_short.setVisibility(View.VISIBLE);
						}
						flag=1;
						if(recordResult) {
							mAbnormalAudio = mTempAudioPath;
						}
					}
				}
				break;

			default:
				break;
			}
			return false;
		}
	};
	
	/**
	 * Stops recording when run; stop removes this task along with the others.
	 */
	private Runnable mSleepTask = new Runnable() {
		public void run() {
			
			stop();
		}
	};

	/**
	 * Each run takes one second off and reschedules itself; at 0 it stops recording but leaves
	 * flag at 2, so the next tap takes the stop path and shows 30".
	 */
	private Runnable mTimerTask = new Runnable() {
		public void run() {
			maxTime--;
			tv_timer.setText(maxTime+"");
			if (maxTime == 0) {
				stop();
			} else {
				mHandler.postDelayed(mTimerTask, 1000);
			}
		}
	};

	/**
	 * Samples the recorder's amplitude and reschedules every POLL_INTERVAL until stop removes it.
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = mSensor.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);

		}
	};
	
	
	/**
	 * Stops any current clip, resets the player, then loads, prepares synchronously and starts;
	 * any exception is only logged, and the completion listener puts back the static voice icon.
	 */
	private void playMusic(String path) {
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					anim.stop();
					tv_audio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing_f3, 0, 0, 0);
				}
			});
		} catch (Exception e) {
			Log.e("exception", "Exception", e);
		}
	}
	
	@Override
	public void finish() {
		// Every finish, whether from back or from submit, leaves with the same exit animation.
		super.finishWithAnimation(R.anim.start_activity_out2, R.anim.finish_activity_out2);
	}
	
	private boolean canSubmit(){
		// A photo is the only requirement, either newly captured or passed in as a non-blank path;
		// text and audio may be empty.
		if(bitmap==null&&StringUtil.isBlank(mAbnormalPhoto)){
			Toast.makeText(AbnormalRemarkActivity.this, "异常报备必须拍照!", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		return true;
	}

}
