/*
 * Collects one "other work" report (address with coordinates, times, work type, content, effect
 * and an optional photo), stores it through LogReportService, and sends it when the platform is
 * connected. onCreate either restores a stored draft, or loads the type list and starts the
 * location service, whose replies arrive through the static handler. temporary() stores a draft
 * with status 2 on the UI thread. submit() validates, then sends and stores on a worker thread,
 * with status 1 when sent and 0 otherwise. Both end by posting to mHandler, which shows a toast
 * and finishes. mLongitude, mLatitude and mDoorPath are shared by these paths.
 */
package com.android.yiling.app.activity;

import android.app.Activity;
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
import com.android.yiling.app.business.LogReportService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.WorkTypeService;
import com.android.yiling.app.model.LogReportVO;
import com.android.yiling.app.model.WorkTypeVO;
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OtherWorkFillActivity extends BaseActivity implements
		View.OnClickListener {

	private Button mBtnTemporary, mBtnSubmit;
	private ImageView iv_photo, mIvBack;
	private RelativeLayout mRlOtherWorkAddress,rl_camera;
	private TextView mTvOtherWorkAddress;
	private TextView mTvTime, mTvOccurrenceTime,tv_camera_del;
	private EditText mEdWorkContent, mEdEffect;
	private Spinner mSpWorkType;
	/**
	 * The coordinates come from the draft, a location-service reply or the picker result, and are
	 * copied into each record built; they stay null if none of these sets them.
	 */
	private String mAddress,mLongitude,mLatitude;
	/**
	 * The what codes that mHandler handles: 5 only shows a toast, while the other three also close
	 * the progress dialog and finish.
	 */
	private static final int MSG_SUBMIT_SUCCESS = 1;
	private static final int MSG_SUBMIT_FAIL = 2;
	private static final int MSG_SAVE_COMPLETE = 5;
	private static final int MSG_TEMPORARY_SUCCESS = 6;
	/**
	 * Camera request code; onActivityResult treats every other OK result as a location pick.
	 */
	private static final int REQUEST_CODE_DOOR_PHOTO = 4;
	private String[] workType;
	/**
	 * Watermarked photo, null until a photo is taken or after delete; while it is null, iv_photo
	 * opens the camera instead of the viewer.
	 */
	private Bitmap mDoorBitmap;
	/**
	 * File the photo was written to, copied into each record built; set from a draft or by
	 * saveBitmap's worker, and blanked by delete.
	 */
	private String mDoorPath;
	private ImageView mBtnCamera;
	/**
	 * Explicit intent for the location service, used both to start and to stop it; stopService is
	 * called before leaving or saving even when the service was never started.
	 */
	private Intent service;
	/**
	 * Assigned only in initData's no-draft branch; being static, it is replaced by each new
	 * instance.
	 */
	public static Handler handler; //更新地址的消息
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_work_fill);
		// setPackage limits the intent to this app's own package.
		service = new Intent("com.baidumap.baiyus.service.LOCATIONSERVICE").setPackage(getPackageName());
		initViews();
		initListener();
		initData();
		// Runs after initData, so the creation time is always the current time, even when a draft
		// supplied one.
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = sdf.format(date);
		mTvTime.setText(str);
	}

	private void initViews() {
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnTemporary = (Button) findViewById(R.id.btn_temporary);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mRlOtherWorkAddress = (RelativeLayout) findViewById(R.id.rl_other_work_address);
		mTvOtherWorkAddress = (TextView) findViewById(R.id.tv_other_work_address);
		mTvTime = (TextView) findViewById(R.id.tv_time);
		mTvOccurrenceTime = (TextView) findViewById(R.id.tv_occurrence_time);
		mSpWorkType = (Spinner) findViewById(R.id.spinner_work_type);
		mEdWorkContent = (EditText) findViewById(R.id.ed_content);
		mEdEffect = (EditText) findViewById(R.id.ed_effect);
		mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
		rl_camera =(RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
		tv_camera_del = (TextView) findViewById(R.id.tv_abnormal_camera_del);
	}

	private void initListener() {
		iv_photo.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mBtnTemporary.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mRlOtherWorkAddress.setOnClickListener(this);
		mTvOccurrenceTime.setOnClickListener(this);
		mBtnCamera.setOnClickListener(this);
		tv_camera_del.setOnClickListener(this);
		// Each touch reloads the types from storage, which also swaps a restored draft's
		// single-entry list for the full list; returning false lets the spinner still open.
		mSpWorkType.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getWorkType();
				return false;
			}
		});
	}

	private void initData() {
		LogReportService service = new LogReportService(this);
		// Asks for status "2", the same value temporary() writes for drafts.
		List<LogReportVO> dataList = service.getNotSyncData("2");
		if (dataList.size() > 0) { // 是否有暂存数据
			// Only the first draft is read back. It stays stored until temporary() replaces it or
			// submit() stores the report.
			LogReportVO lrvo = dataList.iterator().next();
			mLongitude = lrvo.getLon_itude();
			mLatitude = lrvo.getLat_itude();
			mTvOtherWorkAddress.setText(lrvo.getAddress());
			mTvTime.setText(lrvo.getTime());
			mTvOccurrenceTime.setText(lrvo.getOcc_time().toString());
			mEdWorkContent.setText(lrvo.getContent());
			mEdEffect.setText(lrvo.getEffect().toString());
			// The spinner offers only the draft's saved type until it is touched.
			workType = new String[1];
			workType[0] = lrvo.getWork_type();
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.my_spinner_item, workType);
			mSpWorkType.setAdapter(adapter);

			String photo = lrvo.getPhoto();
			if (!StringUtil.isBlank(photo)) {
				mDoorPath = photo; // a later submit sends the draft's photo
				// Shows the stored file on the camera button; a missing file makes getLoacalBitmap
				// return null, leaving the image empty.
				Bitmap bt = getLoacalBitmap(lrvo.getPhoto().toString());// 从Sd中读取图片，转换成Bitmap
				mBtnCamera.setImageBitmap(bt);
				mBtnCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
				rl_camera.setVisibility(View.VISIBLE);
			}
		} else {// 第一次填写
			getWorkType();

			if (PlatformService.getInstance(getApplicationContext())
					.isConnected()) {
				// Offline, the service is not started and the address can come only from the
				// picker.
				startServer(); // 启动定位服务
			}
			
			//更新地址的handler
			handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// A what of 10 carries "address,longitude,latitude"; for example
					// "Street,116.3,39.9" shows "Street" and stores the two numbers. The service
					// is stopped after the first usable reply, and the text "null" clears the
					// field.
					if (msg.what ==10) {
						mAddress =(String) msg.obj;
						if (!StringUtil.isBlank(mAddress) && !"null".equals(mAddress)) {
							String[] split = mAddress.split(",");
							mAddress = split[0];
							mLongitude = split[1];
							mLatitude = split[2];
							mTvOtherWorkAddress.setText( mAddress);
							stopService(OtherWorkFillActivity.this.service);//停止定位
						}else if ("null".equals(mAddress)){
							mTvOtherWorkAddress.setText("");
						}
					}
				}
			};
		}
	}

	/**
	 * Fills the spinner from the last stored type record, a ';'-separated list. For example, "A;B"
	 * gives two choices. If no records exist, the list holds a single empty choice.
	 */
	private void getWorkType() {

		String otherType = "";
		/*
		 * 1.查询出工作类型
		 */
		WorkTypeService workTypeService = new WorkTypeService(this);
		WorkTypeVO vo;
		List<WorkTypeVO> allOtherType = workTypeService.getAllOtherType();
		Iterator<WorkTypeVO> it = allOtherType.iterator();
		while (it.hasNext()) {
			vo = it.next();
			otherType = vo.getWork_type();
		}
		/*
		 * 2.在把原来的字符串拆分成列表
		 * 
		 */
		List<String> otherList = Arrays.asList(otherType.split(";"));
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				OtherWorkFillActivity.this, R.layout.my_spinner_item, otherList);
		mSpWorkType.setAdapter(adapter);

	}

	/**
	 * Reads an image file into a Bitmap; returns null when the file is missing, and BitmapFactory
	 * also returns null for data it cannot decode.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			return BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Both address rows open the picker with request code 0; its result goes to the location
		// branch of onActivityResult.
		case R.id.rl_other_work_address:
		case R.id.rl_trip_address:
			intent = new Intent();
			intent.setClass(this, Location1Activity.class);
			startActivityForResult(intent, 0);
			break;

		case R.id.tv_occurrence_time:
			showDateDialog(mTvOccurrenceTime);
			break;
		case R.id.btn_temporary:
			// The location service is stopped before saving or leaving, so it does not keep
			// running after this screen closes.
			stopService(service); // 停止定位服务
			temporary();
			break;
		case R.id.btn_submit:
			stopService(service); // 停止定位服务
			submit();
			break;
		// With no output URI, the camera returns only a thumbnail in the "data" extra, which
		// onActivityResult reads.
		case R.id.btn_camera:
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
			break;
		case R.id.iv_photo:
			if (mDoorBitmap == null) {
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
			} else {
				// Shows the photo in a viewer; this also uses request code 0, so an OK result from
				// it reaches the location branch of onActivityResult.
				Intent intent2 = new Intent();
				intent2.putExtra("bitmap", mDoorBitmap);
				intent2.setClass(this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent2, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
			}
			break;
		case R.id.iv_back:
			stopService(service); // 停止定位服务
			this.onBackPressed();
			break;
		// Removes the photo file and resets the views, so later records carry an empty path.
		case R.id.tv_abnormal_camera_del:
			if (!StringUtil.isBlank(mDoorPath)) {
				new File(mDoorPath).delete();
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// getRepeatCount() == 0 acts once per press; a held key repeats with higher counts that
		// fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			stopService(service);
			this.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs on the main thread and receives the outcome messages from the worker threads; a failed
	 * submit still finishes because the record was already stored locally as unsent.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SUBMIT_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(OtherWorkFillActivity.this, "提交成功!",
						Toast.LENGTH_LONG).show();
				finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				Toast.makeText(OtherWorkFillActivity.this, "提交失败，保存在本地!",
						Toast.LENGTH_SHORT).show();
				finish();
			} else if (msg.what == MSG_SAVE_COMPLETE) {
				Toast.makeText(OtherWorkFillActivity.this, "保存成功了",
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == MSG_TEMPORARY_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(OtherWorkFillActivity.this, "暂存成功!",
						Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	};

	private void submit() {
		// Validation runs on the UI thread before the worker starts; on failure, canSubmit has
		// already shown the reason.
		if (!canSubmit()) {
			return;
		}
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogReportService service = new LogReportService(
						OtherWorkFillActivity.this);
				LogReportVO vo = new LogReportVO();
				vo.setSeller_code(getSellerCode());
				vo.setLon_itude(mLongitude);
				vo.setLat_itude(mLatitude);
				vo.setAddress(mTvOtherWorkAddress.getText().toString());
				vo.setTime(mTvTime.getText().toString());
				vo.setOcc_time(mTvOccurrenceTime.getText().toString());
				vo.setWork_type(mSpWorkType.getSelectedItem().toString());
				vo.setContent(mEdWorkContent.getText().toString());
				vo.setEffect(mEdEffect.getText().toString());
				vo.setPhoto(mDoorPath);
				// deleteAll runs before either branch, so the earlier stored state is removed
				// whether or not the send succeeds; exactly one record is inserted after it.
				service.deleteAll();

				if (PlatformService.getInstance(getApplicationContext())
						.isConnected()) {
					boolean flag = service.sendOtherWork(vo);
					if (flag) {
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
					// Offline, the failure message is posted 500 ms later rather than at once.
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
				}
			}
		}).start();
	}

	/**
	 * Builds the same record as submit but with status 2, and stores it without validation on the
	 * UI thread; the next onCreate reads it back as the draft.
	 */
	private void temporary() {
		showHintDialog(R.string.uploading);
		LogReportService service = new LogReportService(
				OtherWorkFillActivity.this);
		LogReportVO vo = new LogReportVO();
		vo.setSeller_code(getSellerCode());
		vo.setLon_itude(mLongitude);
		vo.setLat_itude(mLatitude);
		vo.setAddress(mTvOtherWorkAddress.getText().toString());
		vo.setTime(mTvTime.getText().toString());
		vo.setOcc_time(mTvOccurrenceTime.getText().toString());
		vo.setWork_type(mSpWorkType.getSelectedItem().toString());
		vo.setContent(mEdWorkContent.getText().toString());
		vo.setEffect(mEdEffect.getText().toString());
		vo.setPhoto(mDoorPath);
		vo.setIs_synchronized(2);
		service.deleteAll();
		service.insert(vo);
		mHandler.sendEmptyMessage(MSG_TEMPORARY_SUCCESS);
	}

	/**
	 * Checks run in order (address, type, content, effect), and only the first missing one is
	 * reported; the photo and the occurrence time are not required.
	 */
	private boolean canSubmit() {
		if (StringUtil.isBlank(mTvOtherWorkAddress.getText().toString())) {
			Toast.makeText(this, "请先定位当前位置!", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtil.isBlank(mSpWorkType.getSelectedItem().toString())) {
			Toast.makeText(this, "请选择工作类型!", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtil.isBlank(mEdWorkContent.getText().toString())) {
			Toast.makeText(this, "请填写内容!", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringUtil.isBlank(mEdEffect.getText().toString())) {
			Toast.makeText(this, "请填写效果!", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; a cancelled camera or picker leaves the fields as
		// they were.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_DOOR_PHOTO) {
				Bitmap bitmap = (Bitmap) data.getExtras().get("data");
				if (bitmap == null) {
					return;
				}
				// The thumbnail is stamped with a time string, then the original is recycled,
				// since only the stamped copy is kept.
				Bitmap bmpWaterMask = ImageUtil.watermarkBitmap(bitmap, null,
						DateUtil.getStringForImage(this));
				bitmap.recycle();
				mDoorBitmap = bmpWaterMask;
				if (iv_photo != null) {
					iv_photo.setImageBitmap(bmpWaterMask);
					iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
					rl_camera.setVisibility(View.VISIBLE);
				}
				// mDoorPath changes only when saveBitmap's worker runs, so until then a record
				// carries the previous path.
				saveBitmap();
			} else {
				// The coordinates are overwritten with whatever the extras hold, while the address
				// text changes only when a non-blank location came back.
				mLatitude = data.getStringExtra("latitude");
				mLongitude = data.getStringExtra("longitude");
				mAddress = data.getStringExtra("location");
				if (!StringUtil.isBlank(mAddress)) {
					mTvOtherWorkAddress.setText(mAddress);
				}
			}

		}
	}

	/*
	 * 开启定位程序
	 */
	public void startServer() {
		startService(service);
	}

	private void showDateDialog(final TextView tv) {
		LayoutInflater inflater = LayoutInflater.from(this);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(
				R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) layout
				.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) layout
				.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);

		MyAlertDialog builder = new MyAlertDialog(this);
		builder.setTitle("选择日期");
		builder.setView(layout);
		// Only the positive button writes to the TextView; dismissing the dialog leaves the old
		// text.
		builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Calendar.getInstance starts at now and set() leaves the seconds
						// untouched, so the text carries the current second; DatePicker and
						// Calendar both count months from 0, so no shift is needed.
						Calendar instance = Calendar.getInstance();
						instance.set(datePicker.getYear(),
								datePicker.getMonth(),
								datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(),
								timePicker.getCurrentMinute());
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						String str = sdf.format(instance.getTime());
						tv.setText(str);
					}
				});
		builder.show();
	}

	private void saveBitmap() {
		// The folder is created one level deep under the external storage root; if storage is not
		// mounted, nothing is saved and mDoorPath keeps its value.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
			final String dirName = Environment.getExternalStorageDirectory()
					+ File.separator + "zhengxun";
			File dir = new File(dirName);
			if (!dir.exists()) {
				dir.mkdir();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					FileOutputStream fos = null;
					try {
						if (OtherWorkFillActivity.this.mDoorBitmap != null) {
							DateFormat format = new DateFormat();
							// The pattern resolves to the second, so two photos saved in the same
							// second share a name and the later overwrites the earlier.
							String fileName = format.format("yyyyMMdd_HHmmss",
									Calendar.getInstance(Locale.CHINA))
									+ "_door.jpg";
							mDoorPath = dirName + File.separator + fileName;
							fos = new FileOutputStream(mDoorPath);
							OtherWorkFillActivity.this.mDoorBitmap.compress(
									Bitmap.CompressFormat.JPEG, 100, fos);
						}

					} catch (Exception e) {
					} finally {
						if (fos != null)
							try {
								fos.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						// Sent from finally, so the completion toast appears even when the bitmap
						// was null or the write threw.
						OtherWorkFillActivity.this.mHandler
								.sendEmptyMessage(MSG_SAVE_COMPLETE);
					}
				}
			}).start();
		} else {
			Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
		}
	}

}
