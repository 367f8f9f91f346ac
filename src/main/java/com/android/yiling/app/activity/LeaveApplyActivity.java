/*
 * Collects a leave request from a form: a leave type from a spinner, start and end date-times from
 * a picker dialog, a reason with a live remaining-character count, day or hour counts, and an
 * optional camera photo stamped with a timestamp. The default auditor is the manager of the first
 * user returned by UserService. On submit, canSubmit validates the form and saveBitmap writes the
 * photo to external storage. If the device is online, LeaveService sends the request on a worker
 * thread. If it is offline, the request is inserted locally as unsynchronized. Results reach
 * mHandler, which shows a toast, closes the hint dialog and usually finishes the screen.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 请假申请界面
 *
 */
public class LeaveApplyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The start and end texts hold "yyyy-MM-dd HH:mm:ss" strings written by showDateDialog; they
	 * are compared as strings and sent unchanged in the LeaveVO.
	 */
	private TextView mTvStartTime, mTvEndTime, mTvRestWord, mTvAuditer;
	/**
	 * Both counts are free text; canSubmit only requires that at least one of them is non-blank.
	 */
	private EditText mEtReason, mEdDaysCount, mEdTimeCount;

	private ImageView mIvBack, mLoadingAnim;
	private Button mBtnSubmit;
	private ImageView mBtnCamera;

	private RelativeLayout mRlStartTime, mRlEndTime;

	private Spinner mSpLeaveType;// 请假类型

	private List<UserVO> mAuditerList;// 审核人列表

	/**
	 * The selected label's text is sent as the leave type, so editing these labels changes the
	 * values submitted.
	 */
	private String[] mLeaveTypeArrays = { "婚假", "产假", "丧假", "护理假", "工伤假", "事假",
			"病假", "年休假" };// 请假类型:

	/**
	 * Used only to compute the remaining-character counter; for example, 30 typed characters
	 * display 70.
	 */
	private int m_total_count = 100;

	private static final int MSG_LOAD_DATA = 3;

	/**
	 * Posted by loadData once mAuditerList has been assigned.
	 */
	private static final int MSG_LOAD_DATA_DONE = 4;

	private static final int MSG_SAVE_COMPLETE = 5;

	private static final int MSG_SUBMIT_FAILURE = 6;

	private RelativeLayout rl_camera;
	private TextView tv_camera_del;

	/**
	 * The handler is created while the activity is constructed on the UI thread, so handleMessage
	 * runs there and can touch views for results posted from worker threads.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == MSG_LOAD_DATA) {
				loadData();
			} else if (msg.what == MSG_SUBMIT_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(LeaveApplyActivity.this, "提交成功!",
						Toast.LENGTH_LONG).show();
				finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				Toast.makeText(LeaveApplyActivity.this,
						"提交失败，请检查网络后重试!", Toast.LENGTH_SHORT).show();
			} else if (msg.what == MSG_SAVE_COMPLETE) {
				Toast.makeText(LeaveApplyActivity.this, "保存成功了",
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == MSG_SUBMIT_FAILURE) {
				cancelHintDialog();
				Toast.makeText(LeaveApplyActivity.this, "当前没有网络，保存到本地!",
						Toast.LENGTH_SHORT).show();
				LeaveApplyActivity.this.finish();
			}
		};
	};
	private OnlineReceive mReceiver;// 监听网络变化广播接收器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_leave_apply);

		initViews();

		initListener();

		initData();
		
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// temp holds only the date part, so a start value from today, such as "yyyy-MM-dd
		// 08:00:00" with today's date, compares greater than temp and passes, while any earlier
		// day compares less and is rejected.
		temp = formatter.format(date);

	}

	@Override
	protected void onResume() {
		super.onResume();
	};

	@Override
	protected void onPause() {
		super.onPause();
	};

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
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				R.layout.my_spinner_item, mLeaveTypeArrays);
		mSpLeaveType.setAdapter(spinnerAdapter);

		mTvAuditer = (TextView) findViewById(R.id.tv_auditer);

		mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
		rl_camera = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
		tv_camera_del = (TextView) findViewById(R.id.tv_abnormal_camera_del);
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
				// Recomputed after every edit from the whole text length, not from the change
				// deltas.
				mTvRestWord.setText(String.valueOf(m_total_count
						- s.toString().length()));
			}
		});

	}

	/**
	 * 获取默认审核人
	 */
	private void initData() {
		// Only the first user is used; if getAllUsers returns an empty collection, iterator.next()
		// throws NoSuchElementException.
		Iterator<UserVO> iterator = new UserService(this).getAllUsers()
				.iterator();
		UserVO userVO = iterator.next();
		// auditId is later copied into LeaveVO.setAuditMan on both the online and offline submit
		// paths.
		auditId = userVO.getManager_id();
		mTvAuditer.setText(userVO.getManager_name());
	}

	@Override
	public void onClick(View v) {
		Intent mIntent = null;
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.btn_submit:
			submit();
			break;
		case R.id.rl_start_time:
			showDateDialog(mTvStartTime, true);
			break;
		case R.id.rl_end_time:
			showDateDialog(mTvEndTime, false);
			break;
		case R.id.btn_camera:
			mIntent = new Intent();
			// Because no output URI is given, the capture result carries only the small bitmap in
			// the "data" extra, which onActivityResult reads.
			startActivityForResult(new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE),
					REQUEST_CODE_DOOR_PHOTO);
			break;
		case R.id.iv_photo:
			mIntent = new Intent();
			// With no photo yet, tapping the preview starts a capture; otherwise it opens
			// DisplayPhotoActivity with request code 0, which onActivityResult ignores.
			if (mDoorBitmap == null) {
				startActivityForResult(new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE),
						REQUEST_CODE_DOOR_PHOTO);
			} else {
				mIntent.putExtra("bitmap", mDoorBitmap);
				mIntent.setClass(this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(mIntent, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
			}
			break;
		case R.id.tv_abnormal_camera_del:
			// Deletes the saved file only if saveBitmap already wrote one, then clears both the
			// path and the bitmap so the next submit sends no photo.
			if (!StringUtil.isBlank(mDoorPath)) {
				File file = new File(mDoorPath);
				file.delete();
				mDoorPath = "";
			}
			mDoorBitmap = null;
			rl_camera.setVisibility(View.GONE);
			mBtnCamera.setImageResource(R.drawable.camera_normal);
			break;
		default:
			break;
		}
	}

	/**
	 * 显示或隐藏加载动画
	 */
	private void showLoading(boolean show) {
		// Both branches cast the drawable of mLoadingAnim, so its image must be an
		// AnimationDrawable or a ClassCastException is thrown.
		if (show) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			AnimationDrawable mAd = (AnimationDrawable) mLoadingAnim
					.getDrawable();
			mAd.start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			AnimationDrawable mAd = (AnimationDrawable) mLoadingAnim
					.getDrawable();
			mAd.stop();
		}
	}

	/**
	 * 显示日期时间选择器
	 */
	private void showDateDialog(final TextView tv, final boolean isStart) {
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout dateTimeLayout = (RelativeLayout) inflater.inflate(
				R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.TimePicker);

		datePicker.setSpinnersShown(true);
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("选择日期");
		dialog.setView(dateTimeLayout);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@SuppressLint("SimpleDateFormat")
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Calendar.set with year through minute leaves the seconds field
						// unchanged, so the formatted string carries the current seconds.
						Calendar calendar = Calendar.getInstance();
						calendar.set(datePicker.getYear(),
								datePicker.getMonth(),
								datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(),
								timePicker.getCurrentMinute());
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						// The pattern is fixed-width and zero-padded, so String.compareTo orders
						// these values chronologically.
						String date = sdf.format(calendar.getTime());
						if (isStart) {
							String endLeave = mTvEndTime.getText().toString();
							if (!StringUtil.isBlank(endLeave)) {
								// Only a start strictly later than the existing end is rejected;
								// equal values are allowed.
								int compareResult = endLeave.compareTo(date);
								if (compareResult < 0) {
									Toast.makeText(LeaveApplyActivity.this,
											"开始日期不能大于截止日期", Toast.LENGTH_LONG).show();
									return;
								}
							}
							if (date.compareTo(temp) < 0) {
								Toast.makeText(LeaveApplyActivity.this,
										"开始日期不能小于当前时间", Toast.LENGTH_LONG).show();
								return;
							}
						} else {
							String startLeave = mTvStartTime.getText()
									.toString();
							if (!StringUtil.isBlank(startLeave)) {
								int compareResult = startLeave.compareTo(date);
								// Only an end strictly earlier than the start is rejected; the end
								// value is not checked against temp.
								if (compareResult > 0) {
									Toast.makeText(LeaveApplyActivity.this,
											"截止日期不能小于开始日期", Toast.LENGTH_LONG).show();
									return;
								}
							}
						}
						// Reached only when every check passes, so a rejected pick leaves the
						// earlier text in place.
						tv.setText(date);
					}
				});
		dialog.show();
	}

	/**
	 * 获取指定日期区间所占的天数
	 * 
	 * @param startDate
	 *            指定开始日期
	 * @param endDate
	 *            指定结束日期
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private long getDaysCount(String startDate, String endDate) {
		// Blank input returns 0, and a parse failure also leaves counts at 0.
		if (StringUtil.isBlank(startDate) || StringUtil.isBlank(endDate))
			return 0;

		// parse(String) reads only the leading date and ignores the time, so "d1 23:00:00" to "d3
		// 01:00:00" gives two whole days plus one, which is 3 days inclusive; the same day gives
		// 1.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		long counts = 0;
		try {
			Date d1 = df.parse(startDate);
			Date d2 = df.parse(endDate);
			long l = Math.abs(d2.getTime() - d1.getTime())
					/ (24 * 60 * 60 * 1000);
			counts = l + 1;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return counts;
	}

	/**
	 * 按钮提交操作 ①检查完整性；②保存图片；③若有网络，推送至服务器，否则保存到本地数据库；④提交成功, 关闭界面; ⑤提交失败,
	 * 显示网络异常的提示
	 */
	private void submit() {
		if (!canSubmit()) {
			return;
		}
		// saveBitmap runs synchronously before the LeaveVO is built, so mDoorPath already names
		// the file written for this submit.
		showHintDialog(R.string.uploading); // 提交请假审核
		saveBitmap();

		if (PlatformService.getInstance(this).isConnected()) { // 有网
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The worker reads the form views directly at run time rather than taking a
					// snapshot.
					LeaveVO leaveVO = new LeaveVO();
					leaveVO.setSeller_code(LeaveApplyActivity.this
							.getSellerCode());
					leaveVO.setLeave_type(mSpLeaveType.getSelectedItem()
							.toString());
					leaveVO.setStart_time(mTvStartTime.getText().toString());
					leaveVO.setEnd_time(mTvEndTime.getText().toString()); 
					leaveVO.setReason(mEtReason.getText().toString());
					leaveVO.setPhoto(mDoorPath);
					leaveVO.setDay_count(mEdDaysCount.getText().toString());
					leaveVO.setTime_count(mEdTimeCount.getText().toString());
					leaveVO.setAuditMan(auditId);
					leaveVO.setLeaveClass("1");
					leaveVO.setAbnormalId(0);
					boolean success = new LeaveService(getApplicationContext())
							.sendLeave(leaveVO);
					// The half-second delay holds the uploading dialog on screen briefly before
					// the result is shown.
					mHandler.sendEmptyMessageDelayed(success ? MSG_SUBMIT_SUCCESS
							: MSG_SUBMIT_FAIL, 500);
				}
			}).start();
		} else { // 无网
			// This path builds the same fields on the UI thread and also sets is_synchronized to
			// 0, which marks the row as not yet sent.
			LeaveVO leaveVO = new LeaveVO();
			leaveVO.setSeller_code(getSellerCode());
			leaveVO.setLeave_type(mSpLeaveType.getSelectedItem().toString());
			leaveVO.setStart_time(mTvStartTime.getText().toString());
			leaveVO.setEnd_time(mTvEndTime.getText().toString());
			leaveVO.setReason(mEtReason.getText().toString());
			leaveVO.setPhoto(mDoorPath);
			leaveVO.setDay_count(mEdDaysCount.getText().toString());
			leaveVO.setTime_count(mEdTimeCount.getText().toString());
			leaveVO.setIs_synchronized(0);
			leaveVO.setAuditMan(auditId);
			leaveVO.setLeaveClass("1");
			leaveVO.setAbnormalId(0);
			new LeaveService(getApplicationContext()).insert(leaveVO);
			mHandler.sendEmptyMessage(MSG_SUBMIT_FAILURE);
		}
	}

	private boolean canSubmit() {
		// The checks run in form order, and only the first failing field produces a toast.
		if (StringUtil.isBlank(mSpLeaveType.getSelectedItem().toString())) {
			Toast.makeText(LeaveApplyActivity.this, "请选择请假类型!",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		if (StringUtil.isBlank((mTvStartTime.getText().toString()))) {
			Toast.makeText(LeaveApplyActivity.this, "请选择开始时间!",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		if (StringUtil.isBlank((mTvEndTime.getText().toString()))) {
			Toast.makeText(LeaveApplyActivity.this, "请选择结束时间!",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		if (StringUtil.isBlank(mEtReason.getText().toString())) {
			Toast.makeText(LeaveApplyActivity.this, "请填写请假事由!",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		if (StringUtil.isBlank(mEdDaysCount.getText().toString())
				&& StringUtil.isBlank(mEdTimeCount.getText().toString())) {
			Toast.makeText(LeaveApplyActivity.this, "请填写请假时间!",
					Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * This flag keeps a second online fetch from starting while one is running; it is cleared
	 * after MSG_LOAD_DATA_DONE is posted.
	 */
	private boolean loadingData = false;

	/**
	 * 查询下一级审核人列表；若无网络，设置默认审核人
	 */
	private void loadData() {
		if (loadingData) {
			return;
		}
		// When offline, builds a one-entry list from the first user's manager, storing the manager
		// id in seller_code and the name in real_name.
		if (!PlatformService.getInstance(LeaveApplyActivity.this).isConnected()) {
			mAuditerList = new ArrayList<UserVO>();
			Iterator<UserVO> iterator = new UserService(this).getAllUsers()
					.iterator();
			UserVO userVO = iterator.next();
			String manager_num = userVO.getManager_id();
			String manager_name = userVO.getManager_name();
			UserVO user = new UserVO();
			user.setSeller_code(manager_num);
			user.setReal_name(manager_name);
			mAuditerList.add(user);
			mHandler.sendEmptyMessage(MSG_LOAD_DATA_DONE);
			loadingData = false;
			return;
		}
		this.showLoading(true);
		loadingData = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				LeaveService mLeaveService = new LeaveService(
						LeaveApplyActivity.this);
				// mAuditerList is replaced on the worker thread; readers on other threads see
				// whatever reference was last assigned.
				mAuditerList = mLeaveService.getNextAuditer(getSellerCode(),
						"KHGL-QJGL");
				mHandler.sendEmptyMessage(MSG_LOAD_DATA_DONE);
				loadingData = false;
			}
		}).start();
	}

	/**
	 * When connectivity returns, the receiver reloads auditors only if none are loaded yet, so an
	 * existing list is never refetched.
	 */
	private class OnlineReceive extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
				if (PlatformService.getInstance(context).isConnected()) {
					if (mAuditerList == null || mAuditerList.size() <= 0) {
						loadData();
					}
				}
			}
		}
	}

	/**
	 * The value 1 is also MSG_SUBMIT_SUCCESS, but one is a request code and the other a handler
	 * message, so they never meet.
	 */
	private static final int REQUEST_CODE_DOOR_PHOTO = 1; // 相机图片的请求码
	private static final int MSG_SUBMIT_SUCCESS = 1;
	private static final int MSG_SUBMIT_FAIL = 2;

	/**
	 * The path is set by saveBitmap and cleared by the delete action; while no file has been
	 * written it is null or empty.
	 */
	private String mDoorPath; // 门头照片的地址
	private Bitmap mDoorBitmap; // 门头照片的bitmap
	private ImageView iv_photo;
	ImageView needShow = null;
	private String auditId;
	// 设获取系统时间并赋值给temp
	private String temp;// 当前时间

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			if (requestCode == REQUEST_CODE_DOOR_PHOTO) { // 获取门店图片
				Bundle extras = data.getExtras();
				Bitmap bitmap = (Bitmap) extras.get("data");
				if (bitmap == null) {
					return;
				}
				Bitmap newBitmap = ImageUtil.watermarkBitmap(bitmap, null,
						DateUtil.getStringForImage(this));
				// The captured bitmap is recycled once the watermarked copy has been produced;
				// only newBitmap is kept and displayed.
				bitmap.recycle();
				mDoorBitmap = newBitmap;
				needShow = iv_photo;
				if (needShow != null) {
					iv_photo.setImageBitmap(newBitmap);
					rl_camera.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	// 保存bitmap
	private void saveBitmap() {
		// 首先保存图片
		String storageState = Environment.getExternalStorageState();
		// Without mounted storage, nothing is saved, MSG_SAVE_COMPLETE is never sent, and
		// mDoorPath keeps its previous value.
		if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
		// mkdir creates only the final "zhengxun" folder under the external storage root.
		final String path = Environment.getExternalStorageDirectory()
				+ File.separator + "zhengxun";
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		// run() is called directly on an anonymous Runnable, so the write happens on the calling
		// UI thread instead of a new thread.
		new Runnable() {

			@Override
			public void run() {
				FileOutputStream fo = null;
				try {
					if (mDoorBitmap != null) {
						// The file name has one-second resolution, so two saves within the same
						// second write to the same file.
						@SuppressWarnings("deprecation")
						String fileName = DateFormat.format("yyyyMMdd_HHmmss",
								Calendar.getInstance(Locale.CHINA))
								+ "_door.jpg";
						// mDoorPath is set and the file written before saveBitmap returns, so
						// submit() sends the finished photo.
						mDoorPath = path + File.separator + fileName;
						fo = new FileOutputStream(mDoorPath);
						// The bitmap is written as JPEG at quality 100 into the file named by
						// mDoorPath.
						mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
					}

				} catch (Exception e) {
				} finally {
					if (fo != null) {
						try {
							fo.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// This message is sent from finally, so it goes out even when there is no
					// bitmap or the write failed. The screen stays open until the submit result
					// arrives.
					mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
				}
			}
		}.run();
	}

}
