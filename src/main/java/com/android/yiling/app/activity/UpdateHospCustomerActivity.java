/*
 * Shows one customer record for editing, lets the user change it and take a watermarked photo,
 * then submits it. onCreate reads the id from the "seller_code" extra, finds the views, wires
 * listeners and starts a background fetch. The fetched JSON comes back through mHandler, which
 * fills the form and puts one-item adapters on the three spinners; touching a spinner swaps in the
 * full choice list. submit() validates on the UI thread, builds the record on a worker thread,
 * uploads it when the platform is connected, stores it locally in every case and reports the
 * outcome through mHandler. allYiYuan and mDoorPath are shared between these paths: submit maps
 * the hospital spinner position into allYiYuan and sends whatever path the photo thread last
 * wrote.
 */
package com.android.yiling.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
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
import com.android.yiling.app.business.HospitalDeakerAddService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.SectionService;
import com.android.yiling.app.business.TerminalCustomerService;
import com.android.yiling.app.model.HospitalDeakerAddVO;
import com.android.yiling.app.model.SectionVO;
import com.android.yiling.app.model.TerminalCustomerVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateHospCustomerActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Values for Message.what, sent from worker threads to mHandler so that view updates run on
	 * the main thread.
	 */
	private static final int MSG_HOSP_DONE = 2;
	private static final int MSG_SUBMIT_SUCCESS = 4;
	private static final int MSG_SUBMIT_FAIL = 5;
	private static final int MSG_SAVE_COMPLETE = 3;
	/**
	 * Request code for the camera intent; onActivityResult handles only this code.
	 */
	private static final int REQUEST_CODE_DOOR_PHOTO = 1;

	/**
	 * Filled from the JSON keys in mHandler and read back one by one when submit builds the
	 * record.
	 */
	private EditText mEdJobTitle, mEdSocialFunction, mEdMobilePhone,
			mEdFixedTelephone, mEdEmail, mEdContactAddress, mEdHobby,
			mEdBednumNumber, mEdClinicNumber, mEdOtherInformation, mEdNation,
			mEdPost;

	private ImageView mLoadingAnim;
	private Button mBtnSubmit;
	private ImageView mBtnCamera;
	private RelativeLayout mRlAbnormalCameraDel;

	private TextView mTvAbnormalCameraDel;

	private ImageView mIvBack;

	private TextView mTvBirthday;

	private TextView mEdName;

	private Spinner mSpGender;

	private Spinner mSpHospitalName;

	private Spinner mSpDepartmentName;

	// 头像
	private Bitmap mDoorBitmap;
	/**
	 * Taken from the "seller_code" extra; used as the key for the detail query and again as the
	 * audit id on submit.
	 */
	private String vipId;
	/**
	 * Path of the saved JPEG. The saveBitmap thread sets it, the delete button clears it to "",
	 * and submit sends it as the photo (null if no photo was taken).
	 */
	private String mDoorPath;
	/**
	 * Filled from the "SellerName" key and sent back unchanged as the seller name on submit.
	 */
	private String sellerName;
	/**
	 * One-element array holding the loaded sex; kept separate from the full GenderData list.
	 */
	private String[] genderData;

	/**
	 * Backing list of the hospital spinner. submit indexes it by the spinner's selected position,
	 * so it must be the same list the current adapter was built from; both the handler and
	 * getHospitalData replace it together with the adapter.
	 */
	private List<TerminalCustomerVO> allYiYuan;
	/**
	 * The full gender list; getGenderData compares the adapter count with its length to tell it is
	 * already installed.
	 */
	private String[] GenderData = { "男", "女" };
	private TerminalCustomerVO yiyuanVO;
	private String keshi[];
	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * every branch below runs on the main thread and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_HOSP_DONE) {
				// 解析客户详情并填入界面
				String sResult = (String) msg.obj;
				try {
					// Each array element overwrites every field, so with several elements the last
					// one wins. With an empty array the form stays blank. A missing key makes
					// getString throw, which stops filling at that key and keeps the fields
					// already set.
					JSONArray jsonArray = new JSONArray(sResult);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonobject = (JSONObject) jsonArray.get(i);
						mEdName.setText(jsonobject.getString("vipname"));
						sellerName = jsonobject.getString("SellerName");
						// A one-item adapter shows the loaded value only; the touch listener later
						// replaces it with the full list.
						genderData = new String[1];
						genderData[0] = jsonobject.getString("sex");
						ArrayAdapter mGenderAdapter = new ArrayAdapter<String>(
								UpdateHospCustomerActivity.this,
								R.layout.my_spinner_item, genderData);
						mSpGender.setAdapter(mGenderAdapter);
						mTvBirthday.setText(jsonobject.getString("borndate"));
						mEdNation.setText(jsonobject.getString("MingZu"));
						// allYiYuan gets a single VO with only hospId and HospName, so index 0 on
						// submit yields the loaded hospital id. ArrayAdapter shows each VO through
						// its toString.
						yiyuanVO = new TerminalCustomerVO();
						allYiYuan = new ArrayList<TerminalCustomerVO>();
						yiyuanVO.setHospId(jsonobject.getString("hospId"));
						yiyuanVO.setHospName(jsonobject.getString("HospName"));
						allYiYuan.add(yiyuanVO);
						ArrayAdapter mHospitalNumberAdapter = new ArrayAdapter<TerminalCustomerVO>(
								UpdateHospCustomerActivity.this,
								R.layout.my_spinner_item, allYiYuan);
						mSpHospitalName.setAdapter(mHospitalNumberAdapter);
						keshi = new String[1];
						keshi[0] = jsonobject.getString("keshi");
						ArrayAdapter mDepartmentNumberAdapter = new ArrayAdapter<String>(
								UpdateHospCustomerActivity.this,
								R.layout.my_spinner_item, keshi);
						mSpDepartmentName.setAdapter(mDepartmentNumberAdapter);

						mEdPost.setText(jsonobject.getString("Zhiwu"));
						mEdJobTitle.setText(jsonobject.getString("zhicheng"));
						mEdSocialFunction.setText(jsonobject
								.getString("shehuizhiwu"));
						mEdMobilePhone.setText(jsonobject.getString("mobile"));
						mEdFixedTelephone.setText(jsonobject
								.getString("hometel"));
						mEdEmail.setText(jsonobject.getString("email"));
						mEdContactAddress.setText(jsonobject.getString("lxdz"));
						mEdHobby.setText(jsonobject.getString("Xqah"));
						mEdBednumNumber.setText(jsonobject
								.getString("guanchuangshu"));
						mEdClinicNumber.setText(jsonobject
								.getString("MenZhenQty"));
						mEdOtherInformation.setText(jsonobject
								.getString("QtInfo"));

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Sits after the try block so the loading animation stops even when parsing fails.
				showLoading(false);
			} else if (msg.what == MSG_SUBMIT_SUCCESS) {
				// Closes the uploading dialog opened by submit.
				cancelHintDialog();
				Toast.makeText(UpdateHospCustomerActivity.this,
						"提交成功!", Toast.LENGTH_LONG).show();
				// The screen closes only on success; on failure it stays open with the entered
				// data so the user can retry.
				finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				Toast.makeText(UpdateHospCustomerActivity.this,
						"提交失败，请检查网络配置!",
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_hosp_customer);
		vipId = getIntent().getStringExtra("seller_code");
		// Views must be found before listeners are attached and before the fetched data is written
		// into them.
		initView();
		initListener();
		initData();
	}

	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);
		mEdName = (TextView) findViewById(R.id.ed_name);
		mSpGender = (Spinner) findViewById(R.id.spinner_gender);
		mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
		mEdNation = (EditText) findViewById(R.id.ed_nation);
		mSpHospitalName = (Spinner) findViewById(R.id.spinner_hospital_name);
		mSpDepartmentName = (Spinner) findViewById(R.id.spinner_department_name);
		mEdPost = (EditText) findViewById(R.id.ed_post);
		mEdJobTitle = (EditText) findViewById(R.id.ed_job_title);
		mEdSocialFunction = (EditText) findViewById(R.id.ed_social_function);
		mEdMobilePhone = (EditText) findViewById(R.id.ed_mobile_phone);
		mEdFixedTelephone = (EditText) findViewById(R.id.ed_fixed_telephone);
		mEdEmail = (EditText) findViewById(R.id.ed_email);
		mEdContactAddress = (EditText) findViewById(R.id.ed_contact_address);
		mEdHobby = (EditText) findViewById(R.id.ed_hobby);
		mEdBednumNumber = (EditText) findViewById(R.id.ed_bednum_number);
		mEdClinicNumber = (EditText) findViewById(R.id.ed_clinic_number);
		mEdOtherInformation = (EditText) findViewById(R.id.ed_other_information);
		// 拍照按钮
		mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
		// 异常情况拍照删除按钮
		mRlAbnormalCameraDel = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
		mTvAbnormalCameraDel = (TextView) findViewById(R.id.tv_abnormal_camera_del);
	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);

		mTvBirthday.setOnClickListener(this);

		mBtnCamera.setOnClickListener(this);
		mTvAbnormalCameraDel.setOnClickListener(this);
		// Returning false lets the touch go on to the spinner so it still opens. The full list
		// replaces the loaded value once, keeping the shown gender selected.
		mSpGender.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(android.view.View v, MotionEvent event) {

				getGenderData();
				return false;
			}
		});
		// onTouch runs for every touch event of a gesture, so the hospital list is queried again
		// on each event. Setting a new adapter moves the selection to the first entry, replacing
		// the loaded hospital.
		mSpHospitalName.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(android.view.View v, MotionEvent event) {

				getHospitalData();
				return false;
			}
		});
		// Same pattern for departments; getSectionData leaves the spinner as it is when no section
		// string exists.
		mSpDepartmentName.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(android.view.View v, MotionEvent event) {

				getSectionData();
				return false;
			}
		});
	}

	private void initData() {
		// Shown before the thread starts; the MSG_HOSP_DONE branch hides it.
		showLoading(true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The detail query runs off the UI thread; its string result travels in msg.obj.
				String str = new HospitalDeakerAddService(
						UpdateHospCustomerActivity.this)
						.GetHospCustomerDetails(vipId);
				Message msg = Message.obtain();
				msg.what = MSG_HOSP_DONE;
				msg.obj = str;
				// Posted with a 200 ms delay.
				mHandler.sendMessageDelayed(msg, 200L);
			}
		}).start();

	}

	private void getGenderData() {
		// After loading, the adapter holds one item, so the first touch installs the two-item
		// list; every later touch sees a count of 2 and returns at once.
		if (mSpGender.getAdapter() != null && mSpGender.getAdapter().getCount() == GenderData.length) {
			return;
		}
		Object current = mSpGender.getSelectedItem();
		ArrayAdapter mGenderAdapter = new ArrayAdapter<String>(
				UpdateHospCustomerActivity.this, R.layout.my_spinner_item,
				GenderData);
		mSpGender.setAdapter(mGenderAdapter);
		if (current != null) {
			// getPosition matches with equals. A loaded "女" gives position 1 and stays selected; a
			// value that is not in the list gives -1, so the spinner stays on position 0.
			int pos = mGenderAdapter.getPosition(current.toString());
			if (pos >= 0) {
				mSpGender.setSelection(pos);
			}
		}
	}

	private void getHospitalData() {
		TerminalCustomerService building = new TerminalCustomerService(
				UpdateHospCustomerActivity.this);

		// allYiYuan is replaced together with the adapter so that submit's index lookup matches
		// the displayed list.
		allYiYuan = building.getAllNumbers();
		ArrayAdapter mHospitalNumberAdapter = new ArrayAdapter<TerminalCustomerVO>(
				UpdateHospCustomerActivity.this, R.layout.my_spinner_item,
				allYiYuan);
		mSpHospitalName.setAdapter(mHospitalNumberAdapter);
	}

	private void getSectionData() {
		String sectionText = null;
		SectionService section = new SectionService(UpdateHospCustomerActivity.this);
		List<SectionVO> itemList;
		itemList = section.getAllSetion();
		// Only the last SectionVO's section string is kept. It holds the department names joined
		// by ';', for example "A;B;C" gives three entries. If the list is empty, the spinner keeps
		// the department it shows.
		for (SectionVO item : itemList) {
			sectionText = item.getSection();
		}
		if (sectionText == null) {
			return;
		}
		// split drops trailing empty strings, so "A;B;" gives two departments. Arrays.asList
		// returns a fixed-size list, which the adapter only reads.
		List<String> sectionNames = Arrays.asList(sectionText.split(";"));
		ArrayAdapter mDepartmentNumberAdapter = new ArrayAdapter<String>(
				UpdateHospCustomerActivity.this, R.layout.my_spinner_item, sectionNames);
		mSpDepartmentName.setAdapter(mDepartmentNumberAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_abnormal_camera_del:
			// 清除已拍摄的照片
			if (!StringUtil.isBlank(mDoorPath)) {
				new File(mDoorPath).delete();
				mDoorPath = "";
			}
			mDoorBitmap = null;
			// 关闭显示的图片
			mRlAbnormalCameraDel.setVisibility(View.GONE);
			mBtnCamera.setImageResource(R.drawable.camera_normal);
			break;

		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.btn_submit:
			// 提交客户信息
			submit();
			break;

		case R.id.tv_birthday:
			// 选择出生日期
			showDateDialog(mTvBirthday);
			break;

		case R.id.btn_camera:
			// 拍照按钮
			Intent intentCamera = new Intent();
			// With no photo yet the camera is opened; once a photo exists the tap shows it in
			// DisplayPhotoActivity instead.
			if (mDoorBitmap == null) {
				// 拍摄照片
				intentCamera = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// Without EXTRA_OUTPUT the camera returns only a thumbnail Bitmap in the "data"
				// extra, which onActivityResult reads.
				startActivityForResult(intentCamera, REQUEST_CODE_DOOR_PHOTO);
			} else {
				// 查看图片
				intentCamera.putExtra("bitmap", mDoorBitmap);
				intentCamera.setClass(UpdateHospCustomerActivity.this,
						DisplayPhotoActivity.class);
				// Request code 0 falls into the default branch of onActivityResult, so returning
				// from the viewer changes nothing.
				startActivityForResultWithAnimation(intentCamera, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
			}
			break;

		}
	}

	private void submit() {
		// 判断是否能执行提交操作
		if (!canSubmit()) {
			return;
		}
		// 显示提示对话框
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HospitalDeakerAddVO hospitalDeakerAddVO = new HospitalDeakerAddVO();
				hospitalDeakerAddVO.setSeller_code(getSellerCode());
				hospitalDeakerAddVO.setSeller_name(sellerName);
				hospitalDeakerAddVO.setAudit_id(vipId);
				hospitalDeakerAddVO.setName(mEdName.getText().toString());
				hospitalDeakerAddVO.setGender(mSpGender.getSelectedItem()
						.toString());
				hospitalDeakerAddVO.setBirthday(mTvBirthday.getText()
						.toString());
				hospitalDeakerAddVO.setNation(mEdNation.getText().toString());
				// The selected position indexes allYiYuan, which holds the same entries as the
				// spinner adapter.
				hospitalDeakerAddVO.setHosp_id(allYiYuan.get(mSpHospitalName.getSelectedItemPosition()).getHospId());
				hospitalDeakerAddVO
						.setKeShi(mSpDepartmentName.getSelectedItem().toString());
				hospitalDeakerAddVO.setPost(mEdPost.getText().toString());
				hospitalDeakerAddVO.setJob_title(mEdJobTitle.getText().toString());
				hospitalDeakerAddVO.setSocialFun(mEdSocialFunction.getText()
						.toString());
				hospitalDeakerAddVO.setMobile_phone(mEdMobilePhone.getText()
						.toString());
				hospitalDeakerAddVO.setFixed_phone(mEdFixedTelephone.getText()
						.toString());
				hospitalDeakerAddVO.setEmail(mEdEmail.getText().toString());
				hospitalDeakerAddVO.setAddress(mEdContactAddress.getText()
						.toString());
				hospitalDeakerAddVO.setHobby(mEdHobby.getText().toString());
				hospitalDeakerAddVO.setBednumNum(mEdBednumNumber.getText()
						.toString());
				hospitalDeakerAddVO.setClinicNum(mEdClinicNumber.getText()
						.toString());
				hospitalDeakerAddVO.setOther_information(mEdOtherInformation
						.getText().toString());
				hospitalDeakerAddVO.setPhoto(mDoorPath);
				// 客户信息保存到数据库
				HospitalDeakerAddService custService = new HospitalDeakerAddService(
						UpdateHospCustomerActivity.this);
				// 连接到平台
				if (PlatformService.getInstance(getApplicationContext())
						.isConnected()) {
					// 上传数据给平台
					if (custService.UpdateHosp(hospitalDeakerAddVO)) {
						// 数据上传成功,保存数据
						hospitalDeakerAddVO.setIs_synchronized(1);
						custService.insert(hospitalDeakerAddVO);
						mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
					} else {
						// 数据上传失败,保存数据
						hospitalDeakerAddVO.setIs_synchronized(0);
						custService.insert(hospitalDeakerAddVO);
						mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
					}
				} else {
					// 数据上传失败,保存数据
					hospitalDeakerAddVO.setIs_synchronized(0);
					custService.insert(hospitalDeakerAddVO);
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500L);
				}
			}
		}).start();

	}

	/**
	 * Checks run in a fixed order, and the first empty field shows its toast and returns false.
	 * Only name, gender, department, post, mobile phone and bed count are required.
	 */
	private boolean canSubmit() {
		if (StringUtil.isBlank(mEdName.getText().toString())) {
			Toast.makeText(UpdateHospCustomerActivity.this, "请填写姓名!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		// getSelectedItem is null when the adapter is empty, which counts as nothing chosen.
		if (mSpGender.getSelectedItem() == null || StringUtil.isBlank(mSpGender.getSelectedItem().toString())) {
			Toast.makeText(UpdateHospCustomerActivity.this, "请选择性别!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (mSpDepartmentName.getSelectedItem() == null || StringUtil.isBlank(mSpDepartmentName.getSelectedItem().toString())) {
			Toast.makeText(UpdateHospCustomerActivity.this, "请选择科室!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.isBlank(mEdPost.getText().toString())) {
			Toast.makeText(UpdateHospCustomerActivity.this, "请填写职务!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.isBlank(mEdMobilePhone.getText().toString())) {
			Toast.makeText(UpdateHospCustomerActivity.this, "请填写移动电话!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.isBlank(mEdBednumNumber.getText().toString())) {
			Toast.makeText(UpdateHospCustomerActivity.this, "请填写床位数!",
					Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Requires the ImageView's drawable to be an AnimationDrawable; the cast starts or stops it
	 * together with the visibility change.
	 */
	private void showLoading(boolean show) {
		if (show) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}

	/**
	 * Reuses the time_picker layout with its TimePicker hidden. The positive button writes the
	 * chosen date into the given TextView as yyyy-MM-dd.
	 */
	private void showDateDialog(TextView textView) {
		MyAlertDialog builder = null;
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker,
				null);
		final DatePicker datePicker = (DatePicker) view
				.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.TimePicker);
		final TextView tv = textView;
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		builder = new MyAlertDialog(this);
		builder.setTitle("选择日期");
		builder.setView(view);
		builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// DatePicker and Calendar both count months from 0, so getMonth() of 0 is
						// formatted as "01". The time of day left in the Calendar is not printed.
						Calendar calendar = Calendar.getInstance();
						calendar.set(datePicker.getYear(),
								datePicker.getMonth(),
								datePicker.getDayOfMonth());
						SimpleDateFormat simpleDateFormat = null;
						simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
						String dateTime = simpleDateFormat.format(calendar
								.getTime());
						tv.setText(dateTime);
					}
				});
		builder.show();
	}

	/**
	 * 处理拍照返回的图片：加水印、显示并保存到本地
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled capture, or any result that is not RESULT_OK, is ignored.
		if (!(resultCode == RESULT_OK)) {
			return;
		}
		Bitmap bitmap = null;
		switch (requestCode) {
		case REQUEST_CODE_DOOR_PHOTO:
			// The thumbnail delivered by ACTION_IMAGE_CAPTURE; the method returns if the camera
			// sent none.
			bitmap = (Bitmap) intent.getExtras().get("data");
			if (bitmap == null) {
				return;
			}
			// 加水印
			Bitmap bite = ImageUtil.watermarkBitmap(bitmap, null,
					DateUtil.getStringForImage(this));
			// The original is recycled once watermarkBitmap has returned; only the returned bitmap
			// is kept, displayed and saved.
			bitmap.recycle();
			mDoorBitmap = bite;
			// 显示拍摄的照片
			if (mBtnCamera != null) {
				mBtnCamera.setImageBitmap(bite);
				mBtnCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
				// 显示异常拍照清除按钮
				mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
			}
			// Saving happens after the preview is shown; the file path becomes available only when
			// the background write sets mDoorPath.
			saveBitmap();
			break;
		default:
			break;
		}
	}

	/**
	 * 保存照片
	 */
	private void saveBitmap() {
		String state = Environment.getExternalStorageState();
		// Writes only when external storage is mounted; otherwise a toast is shown and mDoorPath
		// keeps its old value.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(UpdateHospCustomerActivity.this, "正在保存图片...",
					Toast.LENGTH_SHORT).show();
			// A "zhengxun" folder directly under the external storage root. mkdir creates one
			// level, which is enough because the root already exists.
			final String doorPath = Environment.getExternalStorageDirectory()
					+ File.separator + "zhengxun";
			File f = new File(doorPath);
			if (!f.exists()) {
				f.mkdir();
			}
			// 保存照片
			new Thread(new Runnable() {
				@Override
				public void run() {
					FileOutputStream fOut = null;
					try {
						if (mDoorBitmap != null) {
							final DateFormat df = new DateFormat();
							// The file name is the current time in yyyyMMdd_HHmmss form followed
							// by "_door.jpg", so captures taken in different seconds get different
							// files.
							String s = df.format("yyyyMMdd_HHmmss",
									Calendar.getInstance(Locale.CHINA))
									+ "_door.jpg";
							// 这个文件头像成功后使用
							mDoorPath = doorPath + File.separator + s;
							// mDoorPath is set before the stream is opened, so after a failed
							// write it still names the new path.
							fOut = new FileOutputStream(mDoorPath);
							// JPEG at quality 100, written from the bitmap held in mDoorBitmap.
							mDoorBitmap.compress(Bitmap.CompressFormat.JPEG,
									100, fOut);
						}
					} catch (Exception e) {
						// 保存失败时忽略
					} finally {
						try {
							if (fOut != null) {
								fOut.close();
								fOut = null;
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Sent from finally, so it is posted whether the write succeeded or
						// failed.
						mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
					}
				}
			}).start();
		} else {
			Toast.makeText(UpdateHospCustomerActivity.this, "没有sd卡.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
