/*
 * Collects a leave request with a leave type, start and end dates, day or hour counts, a reason
 * and an optional camera photo, then submits it. The auditor shown and sent is the manager of the
 * first locally stored user. submit() checks the form with canSubmit(), writes the photo to
 * external storage through saveBitmap(), and then either sends a LeaveVO through LeaveService on a
 * worker thread or, when offline, inserts it locally as unsynchronized. Worker threads report back
 * only by posting MSG_* codes to mHandler, which closes the hint dialog, shows a toast and, for
 * success or local save, finishes the screen.
 */
package com.android.yiling.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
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
import com.android.yiling.app.business.LeaveService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.LeaveVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BuJiaApplyActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView iv_photo;
	private ImageView mIvBack;
	private Button mBtnSubmit;
	private RelativeLayout mRlStartTime;
	private RelativeLayout mRlEndTime;
	private RelativeLayout rl_camera;
	private TextView mTvStartTime;
	private TextView mTvEndTime;
	private TextView tv_camera_del;
	private EditText mEdDaysCount;
	private EditText mEdTimeCount;
	private EditText mEtReason;
	private TextView mTvRestWord;
	private ImageView mLoadingAnim;

	private ImageView mBtnCamera;

	private Spinner mSpLeaveType;
	private TextView mTvAuditer;
	ImageView needShow = null;
	/**
	 * Character budget for the reason field: afterTextChanged shows this minus the current length,
	 * so typing 30 characters displays 70.
	 */
	private int m_total_count = 100;

	private List<UserVO> mAuditerList;

	/**
	 * Manager id of the stored user, set in initData and sent as the audit man in both submit
	 * paths.
	 */
	private String auditId;

	/**
	 * Fixed spinner entries; the selected entry's text itself is sent as leave_type, not its
	 * index.
	 */
	private String[] mLeaveTypeArrays = new String[] { "婚假", "产假", "丧假", "护理假",
			"工伤假", "事假", "病假","年休假"};

	/**
	 * Message codes for mHandler; background work uses only these to reach the UI thread.
	 */
	private static final int MSG_SUBMIT_SUCCESS = 1;
	private static final int MSG_SUBMIT_FAIL = 2;
	private static final int MSG_LOAD_DATA = 3;
	private static final int MSG_LOAD_DATA_DONE = 4;
	private static final int MSG_SAVE_COMPLETE = 5;
	private static final int MSG_SUBMIT_FAILURE = 6;

	/**
	 * Used for both camera entry points so onActivityResult treats their results the same way.
	 */
	private static final int REQUEST_CODE_DOOR_PHOTO = 1;

	/**
	 * mDoorBitmap holds the watermarked photo once one is taken; mDoorPath is the saved JPEG path,
	 * set by saveBitmap and reset to empty on delete.
	 */
	private Bitmap mDoorBitmap;
	private String mDoorPath;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
	 * thread here, so every branch below may touch views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MSG_LOAD_DATA) {
				loadData();
			} else if (msg.what == MSG_SUBMIT_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(BuJiaApplyActivity.this, "提交成功!", Toast.LENGTH_LONG)
						.show();
				// Closes the form only after a confirmed send; a failed send keeps it open so the
				// user can retry.
				finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				Toast.makeText(BuJiaApplyActivity.this, "提交失败，请检查网络后重试!", Toast.LENGTH_SHORT).show();
			} else if (msg.what == MSG_SAVE_COMPLETE) {
				Toast.makeText(BuJiaApplyActivity.this,
						"保存成功了", Toast.LENGTH_SHORT).show();
			} else if (msg.what == MSG_SUBMIT_FAILURE){
				cancelHintDialog();
				Toast.makeText(BuJiaApplyActivity.this,
						"当前无网，数据保存到本地!", Toast.LENGTH_SHORT).show();
				// Reached after the offline insert in submit, so the request is kept locally and
				// the form can close.
				finish();
			}

		}
	};

	private OnlineReceive mReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bu_jia_apply);

		initViews();
		initListener();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	private void initViews() {

		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mRlStartTime = (RelativeLayout) findViewById(R.id.rl_start_time);
		mRlEndTime = (RelativeLayout) findViewById(R.id.rl_end_time);
		mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
		mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
		mEdDaysCount = (EditText) findViewById(R.id.ed_days_count);
		mEdTimeCount = (EditText) findViewById(R.id.ed_time_count);
		mEtReason = (EditText) findViewById(R.id.edit_word);
		mTvRestWord = (TextView) findViewById(R.id.tv_rest_word);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);

		mSpLeaveType = (Spinner) findViewById(R.id.spinner_leave_type);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.my_spinner_item, mLeaveTypeArrays);
		mSpLeaveType.setAdapter(adapter);
		mTvAuditer = (TextView) findViewById(R.id.tv_auditer);
		
		mBtnCamera = (ImageView)findViewById(R.id.btn_camera);
		
		rl_camera =(RelativeLayout)findViewById(R.id.rl_abnormal_camera_del);
		tv_camera_del =(TextView)findViewById(R.id.tv_abnormal_camera_del);
	}

	private void initListener() {
		iv_photo.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mRlStartTime.setOnClickListener(this);
		mRlEndTime.setOnClickListener(this);

		mBtnCamera.setOnClickListener(this);
		tv_camera_del.setOnClickListener(this);
		mEtReason.addTextChangedListener(new TextWatcher() {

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
				mTvRestWord.setText(String.valueOf(m_total_count
						- s.toString().length()));
			}
		});
	}

	private void initData() {
		UserService lService = new UserService(BuJiaApplyActivity.this);
		// Expects at least one stored user, because Iterator.next throws on an empty collection.
		UserVO user = lService.getAllUsers().iterator().next();
		auditId = user.getManager_id();
		mTvAuditer.setText(user.getManager_name());
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.rl_start_time:
			showDateDialog(mTvStartTime, true);
			break;
		case R.id.rl_end_time:
			showDateDialog(mTvEndTime, false);
			break;
		case R.id.btn_submit:
			submit();
			break;
		case R.id.iv_photo:
			intent = new Intent();
				// With no photo yet, the image opens the camera; once a photo exists, it opens a
				// full-screen preview instead.
				if (mDoorBitmap == null) {
					Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(mIntent,
							BuJiaApplyActivity.REQUEST_CODE_DOOR_PHOTO);
				} else {
					intent = new Intent();
					intent.putExtra("bitmap", mDoorBitmap);
					intent.setClass(BuJiaApplyActivity.this,
							DisplayPhotoActivity.class);
					// Request code 0 is not matched in onActivityResult, so returning from the
					// preview changes nothing here.
					startActivityForResultWithAnimation(intent,
							0, R.anim.start_activity_in2,
							R.anim.start_activity_out2);
				}
			break;
		case R.id.tv_abnormal_camera_del:
			// Removes any saved file before clearing the path, then resets the bitmap, the delete
			// row and the camera icon.
			if (!StringUtil.isBlank(mDoorPath)) {
				File file = new File(mDoorPath);
				file.delete();
				mDoorPath = "";
			}
			mDoorBitmap = null;
			rl_camera.setVisibility(View.GONE);
			mBtnCamera.setImageResource(R.drawable.camera_normal);
			break;
		case R.id.btn_camera:
			Intent mIntent ;
			intent = new Intent();
			mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(mIntent,
					BuJiaApplyActivity.REQUEST_CODE_DOOR_PHOTO);
			break;
		default:
			break;
		}
	}

	/**
	 * Guards loadData against overlapping fetches; it is set on the main thread and cleared by the
	 * worker.
	 */
	private boolean loadingData;

	/**
	 * Casts the view's drawable, so the layout must give mLoadingAnim an AnimationDrawable.
	 */
	private void showLoading(boolean show) {
		if (show) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			AnimationDrawable anim = (AnimationDrawable) mLoadingAnim
					.getDrawable();
			anim.start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			AnimationDrawable anim = (AnimationDrawable) mLoadingAnim
					.getDrawable();
			anim.stop();
		}
	}

	private void showDateDialog(final TextView tv, final boolean isStart) {
		// 弹出选择日期的对话框
		LayoutInflater inflater = LayoutInflater.from(this);
		final RelativeLayout datepicker = (RelativeLayout) inflater.inflate(
				R.layout.time_picker, null);
		final DatePicker date = (DatePicker) datepicker
				.findViewById(R.id.DatePicker);
		final TimePicker time = (TimePicker) datepicker
				.findViewById(R.id.TimePicker);
		date.setSpinnersShown(true);
		// Only the date part of the shared picker layout is used.
		time.setVisibility(View.GONE);

		MyAlertDialog mDialog = new MyAlertDialog(this);
		mDialog.setTitle("选择日期");
		mDialog.setView(datepicker);
		mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar calendar = Calendar.getInstance();
						// Only year, month and day are set; the formatted output drops the
						// time-of-day fields, which keep their current values.
						calendar.set(date.getYear(), date.getMonth(),
								date.getDayOfMonth());
						SimpleDateFormat dateFormat = new SimpleDateFormat(
								"yyyy-MM-dd");
						String e_date = dateFormat.format(calendar.getTime());
						if (isStart) {
							String d = mTvEndTime.getText().toString();
							// Both texts are zero-padded yyyy-MM-dd strings, so string order
							// matches date order. If the stored end date sorts before the picked
							// start, for example end yyyy-03-01 against start yyyy-03-05,
							// compareTo is negative and the pick is rejected. Equal dates are
							// allowed.
							if (!StringUtil.isBlank(d) && d.compareTo(e_date) < 0) {
								Toast.makeText(BuJiaApplyActivity.this,
										"开始日期不能大于截止日期", Toast.LENGTH_LONG)
										.show();
								return;
							}
						} else {
							String d = mTvStartTime.getText().toString();
							if (!StringUtil.isBlank(d) && d.compareTo(e_date) > 0) {
								Toast.makeText(BuJiaApplyActivity.this,
										"截止日期不能小于开始日期", Toast.LENGTH_LONG)
										.show();
								return;
							}
						}
						// Only reached when the picked date fits the other field or that field is
						// still blank.
						tv.setText(e_date);
					}
				});

		mDialog.show();
	}

	/**
	 * 加载下一个审核人；无网时使用本地账号的上级作为审核人
	 */
	private void loadData() {
		// Returns at once while a network fetch is running.
		if (loadingData)
			return;
		// Offline, builds a one-entry auditor list from the stored user's manager without touching
		// the network or the loading animation.
		if (!PlatformService.getInstance(this).isConnected()) {
			mAuditerList = new ArrayList<UserVO>();
			UserService lService = new UserService(BuJiaApplyActivity.this);
			UserVO user = lService.getAllUsers().iterator().next();
			String mAuditId = user.getManager_id();
			String mAuditerName = user.getManager_name();
			UserVO auditer = new UserVO();
			auditer.setSeller_code(mAuditId);
			auditer.setReal_name(mAuditerName);
			mAuditerList.add(auditer);
			mHandler.sendEmptyMessage(MSG_LOAD_DATA_DONE);
			loadingData = false;
			return;
		}

		showLoading(true);
		// The flag is set before the thread starts, so a second call in between returns early.
		loadingData = true;
		new Thread(new Runnable() {

			@Override
			public void run() {
				LeaveService service = new LeaveService(BuJiaApplyActivity.this);
				// Replaces the whole list from the worker thread; MSG_LOAD_DATA_DONE is posted
				// only afterwards.
				mAuditerList = service.getNextAuditer(getSellerCode(),
						"KHGL-QJGL");
				mHandler.sendEmptyMessage(MSG_LOAD_DATA_DONE);
				loadingData = false;
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed captures leave the current photo unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_DOOR_PHOTO) {
				Bundle bundle = data.getExtras();
				// A capture intent started without an output URI returns only a small bitmap in
				// the "data" extra, which is what gets watermarked and stored.
				Bitmap bitmap = (Bitmap) bundle.get("data");
				if (bitmap == null)
					return;
				// Stamps a time string from DateUtil onto a new bitmap. The original is recycled
				// only after that copy exists.
				Bitmap b = ImageUtil.watermarkBitmap(bitmap, null,
						DateUtil.getStringForImage(BuJiaApplyActivity.this));
				bitmap.recycle();
				mDoorBitmap = b;
				needShow = iv_photo;
				if (needShow != null){
					iv_photo.setImageBitmap(b);
					rl_camera.setVisibility(View.VISIBLE);
				}
				}
			}
		}
	

	private void saveBitmap() {
		if (mDoorBitmap == null) {
			return;
		}
		// Without mounted external storage, the method returns before writing anything, so
		// mDoorPath keeps its previous value and submit sends that.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(BuJiaApplyActivity.this, "没有sd卡.", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		Toast.makeText(BuJiaApplyActivity.this, "正在保存图片...", Toast.LENGTH_SHORT)
				.show();
		final String path = Environment.getExternalStorageDirectory()
				+ File.separator + "zhengxun";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		// run() is called directly, so the write happens on the calling thread before saveBitmap
		// returns.
		new Runnable() {

			@Override
			public void run() {
				FileOutputStream out = null;
				try {
					if (mDoorBitmap != null) {
						DateFormat dateFormat = new DateFormat();
						// The name follows yyyyMMdd_HHmmss_door.jpg at the current time, so each
						// save makes a new file and does not overwrite an earlier one.
						String filename = dateFormat.format("yyyyMMdd_HHmmss",
								Calendar.getInstance(Locale.CHINA))
								+ "_door.jpg";
						mDoorPath = path + File.separator + filename;
						out = new FileOutputStream(mDoorPath);
						// Quality 100 is the highest JPEG setting.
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
					// MSG_SAVE_COMPLETE is sent from finally, so it follows failures too; the
					// screen stays open until the submit result arrives.
					mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
				}
			}
		}.run();
	}

	private void submit() {
		if (!canSubmit())
			return;
		showHintDialog(R.string.uploading);
		// saveBitmap writes the photo and sets mDoorPath before returning, so the upload below
		// sends it.
		saveBitmap();
		// The connectivity check decides the whole path: network send on a worker thread, or local
		// insert on the calling thread.
		if (PlatformService.getInstance(this).isConnected()) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					LeaveVO vo = new LeaveVO();
					vo.setSeller_code(getSellerCode());
					vo.setLeave_type(mSpLeaveType.getSelectedItem().toString());
					vo.setStart_time(mTvStartTime.getText().toString());
					vo.setEnd_time(mTvEndTime.getText().toString());
					vo.setReason(mEtReason.getText().toString());
					vo.setPhoto(mDoorPath);
					vo.setDay_count(mEdDaysCount.getText().toString());
					vo.setTime_count(mEdTimeCount.getText().toString());
					vo.setAuditMan(auditId);
					vo.setLeaveClass("2");
					vo.setAbnormalId(0);
					boolean success = new LeaveService(getApplicationContext())
							.sendLeave(vo);
					// Whether the send succeeds or fails, the result is posted with a 500 ms delay
					// before the dialog closes.
					mHandler.sendEmptyMessageDelayed(
							success ? MSG_SUBMIT_SUCCESS : MSG_SUBMIT_FAIL, 500);
				}
			}).start();
		} else {
			LeaveVO vo = new LeaveVO();
			vo.setSeller_code(getSellerCode());
			vo.setLeave_type(mSpLeaveType.getSelectedItem().toString());
			vo.setStart_time(mTvStartTime.getText().toString());
			vo.setEnd_time(mTvEndTime.getText().toString());
			vo.setReason(mEtReason.getText().toString());
			vo.setPhoto(mDoorPath);
			vo.setDay_count(mEdDaysCount.getText().toString());
			vo.setTime_count(mEdTimeCount.getText().toString());
			// Only the offline record is marked unsynchronized (0); the online VO leaves this
			// field unset.
			vo.setIs_synchronized(0);
			vo.setAuditMan(auditId);
			vo.setLeaveClass("2");
			vo.setAbnormalId(0);
		    new LeaveService(getApplicationContext())
					.insert(vo);
			
			mHandler.sendEmptyMessage(MSG_SUBMIT_FAILURE);
		}
	}

	private boolean canSubmit() {
		// Checks run in form order, and only the first missing field gets a toast.
		if (StringUtil.isBlank(mSpLeaveType.getSelectedItem().toString())) {
			Toast.makeText(BuJiaApplyActivity.this, "请选择考勤类型!",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtil.isBlank(mTvStartTime.getText().toString())) {
			Toast.makeText(BuJiaApplyActivity.this, "请选择开始时间!",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtil.isBlank(mTvEndTime.getText().toString())) {
			Toast.makeText(BuJiaApplyActivity.this, "请选择结束时间!",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtil.isBlank(mEtReason.getText().toString())) {
			Toast.makeText(BuJiaApplyActivity.this, "请填写请假事由!",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtil.isBlank(mEdDaysCount.getText().toString())
				&& StringUtil.isBlank(mEdTimeCount.getText().toString())) {
			Toast.makeText(BuJiaApplyActivity.this, "请填写请假时间!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Reacts to connectivity broadcasts by fetching auditors when the network comes back and none
	 * are loaded yet.
	 */
	private class OnlineReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

				// A null or empty list both count as not loaded; a list that is already filled is
				// never fetched again here.
				if (PlatformService.getInstance(context).isConnected()
						&& (mAuditerList == null || mAuditerList.size() <= 0)) {
					loadData();
				}
			}
		}
	}

}
