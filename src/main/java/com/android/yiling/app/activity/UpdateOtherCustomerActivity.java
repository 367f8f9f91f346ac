/*
 * Loads one customer's stored details on a background thread, fills an editable form with them,
 * and sends the edited record back as an update. The customer is identified by the "cstmCode"
 * intent extra. Worker threads and spinner callbacks never touch views directly for results: they
 * store data in fields such as allProvince, loadDanWeiData, id and real_name, then post a code to
 * mHandler, which binds adapters or shows toasts. The detail load must set mKeepStoredUnit before
 * it binds the one-item province list, so that the selection callback this binding fires does not
 * replace the stored unit. Photos are watermarked, kept in mDoorBitmap, and written to external
 * storage, whose path is submitted.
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
import android.widget.AdapterView;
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
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProvinceService;
import com.android.yiling.app.business.YiZhengContactsService;
import com.android.yiling.app.business.YiZhengDealerService;
import com.android.yiling.app.business.ZhengFuService;
import com.android.yiling.app.model.ProvinceVO;
import com.android.yiling.app.model.YiZhengDealerVO;
import com.android.yiling.app.model.ZhengFuVO;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateOtherCustomerActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Customer code read from the intent extra and passed to GetYiZhengCustomerDetails.
	 */
	private String cstmCode;
	/**
	 * One-entry array holding the stored sex value, shown until the user touches the gender
	 * spinner.
	 */
	private String[] genderData;
	/**
	 * Backing list of the province spinner; a spinner position indexes into it in onItemSelected,
	 * the company touch handler and submit. Detail loading replaces it with a one-item list, and
	 * getProvinceData replaces it with the full list.
	 */
	private List<ProvinceVO> allProvince;
	/**
	 * Units for the selected province, filled from ZhengFuService and bound to the company spinner
	 * by MSG_GET_ZHENGFU.
	 */
	private List<ZhengFuVO> loadDanWeiData;
	/**
	 * One-entry array holding the stored "Unit" value, shown until the unit list is reloaded.
	 */
	private String[] companyData;

	// 相片路径相关
	private String mDoorPath;

	private ProvinceVO provinceVO;

	/** 加载详情后首次绑定省列表时保留已存单位 */
	private boolean mKeepStoredUnit;

	/** 拍照请求码 */
	private final static int REQUEST_CODE_DOOR_PHOTO = 1;

	/** 成功保存图片 */
	private static final int MSG_SAVE_COMPLETE = 2;

	/** 获取政府列表 */
	private static final int MSG_GET_ZHENGFU = 3;

	/** 获取省列表 */
	private static final int MSG_GET_PROVINCE = 4;

	/** 提交成功 */
	private static final int MSG_SUBMIT_SUCCESS = 5;

	/** 提交失败 */
	private static final int MSG_SUBMIT_FAIL = 6;

	/** 医政客户详情加载完成 */
	private static final int MSG_YIZHENG_DONE = 7;

	/**
	 * Taken from "SellerName" in the details and sent as the seller name on submit.
	 */
	private String real_name;
	/**
	 * Taken from "Id" in the details and sent back through setAudit_id on submit.
	 */
	private String id;

	/**
	 * Watermarked photo; while it is non-null, the camera button opens DisplayPhotoActivity
	 * instead of the camera.
	 */
	private Bitmap mDoorBitmap;

	private ImageView mIvBack;
	private Button mBtnSubmit;
	private ImageView mLoadingAnim;
	private Spinner mSpProvince;
	private Spinner mSpCompany;
	private EditText mEdDepartment;
	private TextView mEdName;
	private Spinner mSpGender;
	private TextView mTvBirthday;
	private EditText mEdNation;
	private EditText mEdPost;
	private EditText mEdMobilePhone;
	private EditText mEdFixedTelephone;
	private EditText mEdEmail;
	private EditText mEdHomeAddress;
	private EditText mEdCooperationType;
	private EditText mEdOtherInformation;
	private ImageView mBtnCamera;
	private RelativeLayout mRlAbnormalCameraDel;
	private TextView mTvAbnormalCameraDel;

	/**
	 * Full gender choices; getGenderData compares the bound adapter's count with this length (2)
	 * to tell whether the full list is already bound.
	 */
	private String GenderData[] = { "男", "女" };

	/**
	 * Created in a field initializer while the activity is built on the main thread, so
	 * handleMessage runs on the UI thread; every worker thread reports back through it.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == MSG_SAVE_COMPLETE) {
				Toast.makeText(UpdateOtherCustomerActivity.this, "照片保存成功了", Toast.LENGTH_SHORT).show();
			} else if (msg.what == MSG_GET_ZHENGFU) {
				// With an empty list, the previous company adapter stays bound and only a toast is
				// shown.
				if (loadDanWeiData.size() > 0) {
					ArrayAdapter<ZhengFuVO> adapter = new ArrayAdapter<ZhengFuVO>(UpdateOtherCustomerActivity.this, R.layout.my_spinner_item, loadDanWeiData);
					mSpCompany.setAdapter(adapter);
				} else {
					Toast.makeText(UpdateOtherCustomerActivity.this, "单位为空，请联系管理员进行配置!", Toast.LENGTH_SHORT).show();
				}

				showLoading(false);

			} else if (msg.what == MSG_GET_PROVINCE) {
				// Binding an adapter makes the spinner report a selection, which runs the province
				// listener in initListener.
				ArrayAdapter<ProvinceVO> adapter = new ArrayAdapter<ProvinceVO>(UpdateOtherCustomerActivity.this, R.layout.my_spinner_item, allProvince);
				mSpProvince.setAdapter(adapter);
			} else if (msg.what == MSG_SUBMIT_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(UpdateOtherCustomerActivity.this, "提交成功!", Toast.LENGTH_LONG).show();
				finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				Toast.makeText(UpdateOtherCustomerActivity.this, "提交失败，请检查网络配置!", Toast.LENGTH_SHORT).show();
			} else if (msg.what == MSG_YIZHENG_DONE) {
				showLoading(false);
				// Raw JSON text returned by GetYiZhengCustomerDetails in initData.
				String str = (String) msg.obj;
				try {
					JSONArray jaData = new JSONArray(str);
					for (int i = 0; i < jaData.length(); i++) {
						JSONObject jbData = (JSONObject) jaData.get(i);
						id = jbData.getString("Id");
						real_name = jbData.getString("SellerName");
						String province_id = jbData.getString("provinceId");
						String province_name = jbData.getString("ProvinceName");
						provinceVO = new ProvinceVO();
						// Only the stored province is listed until the user touches the spinner,
						// which loads all provinces through getProvinceData.
						allProvince = new ArrayList<ProvinceVO>();
						provinceVO.setProvince_id(province_id);
						provinceVO.setProvince_name(province_name);
						allProvince.add(provinceVO);

						// Set before the message is posted. The message runs only after this
						// handler returns, so the stored unit adapter below is already bound when
						// the selection callback skips the reload.
						mKeepStoredUnit = true;
						this.sendEmptyMessage(MSG_GET_PROVINCE);

						companyData = new String[1];
						companyData[0] = jbData.getString("Unit");
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(UpdateOtherCustomerActivity.this, R.layout.my_spinner_item, companyData);
						mSpCompany.setAdapter(adapter);

						mEdDepartment.setText(jbData.getString("OfficeShi"));

						mEdName.setText(jbData.getString("Name"));

						// Same one-entry approach as the unit; getGenderData swaps in the full
						// list on first touch and keeps this value selected.
						genderData = new String[1];
						genderData[0] = jbData.getString("Sex");
						ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(UpdateOtherCustomerActivity.this, R.layout.my_spinner_item, genderData);
						mSpGender.setAdapter(adapter1);

						mTvBirthday.setText(jbData.getString("Brithday"));

						mEdNation.setText(jbData.getString("MingZu"));

						mEdPost.setText(jbData.getString("Zhiwu"));

						mEdMobilePhone.setText(jbData.getString("Tel"));

						mEdFixedTelephone.setText(jbData.getString("Phone"));

						mEdEmail.setText(jbData.getString("Email"));

						mEdHomeAddress.setText(jbData.getString("Address"));

						mEdCooperationType.setText(jbData.getString("CooperationState"));

						mEdOtherInformation.setText(jbData.getString("OtherInfo"));

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_other_customer);

		cstmCode = getIntent().getStringExtra("cstmCode");
		// Views must be found first, because initData and initListener use them.
		initView();
		initData();
		initListener();
	}

	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);
		mSpProvince = (Spinner) findViewById(R.id.spinner_province);
		mSpCompany = (Spinner) findViewById(R.id.spinner_company);
		mEdDepartment = (EditText) findViewById(R.id.ed_department);
		mEdName = (TextView) findViewById(R.id.ed_name);
		mSpGender = (Spinner) findViewById(R.id.spinner_gender);
		mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
		mEdNation = (EditText) findViewById(R.id.ed_nation);
		mEdPost = (EditText) findViewById(R.id.ed_post);
		mEdMobilePhone = (EditText) findViewById(R.id.ed_mobile_phone);
		mEdFixedTelephone = (EditText) findViewById(R.id.ed_fixed_telephone);
		mEdEmail = (EditText) findViewById(R.id.ed_email);
		mEdHomeAddress = (EditText) findViewById(R.id.ed_home_address);
		mEdCooperationType = (EditText) findViewById(R.id.ed_cooperation_type);
		mEdOtherInformation = (EditText) findViewById(R.id.ed_other_information);
		mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
		mRlAbnormalCameraDel = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
		mTvAbnormalCameraDel = (TextView) findViewById(R.id.tv_abnormal_camera_del);
	}

	private void initData() {
		// The animation runs until MSG_YIZHENG_DONE hides it.
		showLoading(true);

		new Thread(new Runnable() {

			@Override
			public void run() {
				YiZhengContactsService yzContacts = new YiZhengContactsService(UpdateOtherCustomerActivity.this);
				String stringData = yzContacts.GetYiZhengCustomerDetails(cstmCode);
				Message msg = Message.obtain();
				msg.what = MSG_YIZHENG_DONE;
				msg.obj = stringData;
				// The handler processes the details 200 ms after the request returns.
				mHandler.sendMessageDelayed(msg, 200);
			}
		}).start();

	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mTvBirthday.setOnClickListener(this);
		mBtnCamera.setOnClickListener(this);
		mTvAbnormalCameraDel.setOnClickListener(this);

		// A Spinner also reports a selection after an adapter is set. So binding provinces also
		// reloads the unit list for the selected position, except for the first binding after
		// the details load, which keeps the stored unit.
		mSpProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// One-shot flag: it swallows only the first selection after the details load, then
				// clears itself.
				if (mKeepStoredUnit) {
					mKeepStoredUnit = false;
					return;
				}
				// The position indexes whichever list is currently bound, either the one stored
				// province or the full list.
				String proID = allProvince.get(position).getProvince_id();

				ZhengFuService zhengfuService = new ZhengFuService(UpdateOtherCustomerActivity.this);
				// The lookup runs synchronously in this callback; only the binding is deferred to
				// the handler.
				loadDanWeiData = zhengfuService.getAllZhengFu(proID);

				mHandler.sendEmptyMessage(MSG_GET_ZHENGFU);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// A touch listener receives every motion event of a gesture, so one tap can reload and
		// rebind the full province list more than once. Returning false lets the spinner still
		// open its dropdown.
		mSpProvince.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getProvinceData();
				return false;
			}
		});

		mSpCompany.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int selectPro = mSpProvince.getSelectedItemPosition();
				// Nothing is loaded before any province list exists or while no province is
				// selected.
				if (allProvince == null || selectPro < 0) {
					return false;
				}
				String proID = allProvince.get(selectPro).getProvince_id();
				ZhengFuService zhengfuService = new ZhengFuService(UpdateOtherCustomerActivity.this);
				loadDanWeiData = zhengfuService.getAllZhengFu(proID);
				mHandler.sendEmptyMessage(MSG_GET_ZHENGFU);
				return false;
			}
		});
		// Returning false keeps the spinner's normal dropdown behaviour after the list swap.
		mSpGender.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getGenderData();
				return false;
			}
		});
	};

	private void getProvinceData() {
		ProvinceService provinceService = new ProvinceService(UpdateOtherCustomerActivity.this);
		allProvince = provinceService.getAllProvince();
		mHandler.sendEmptyMessage(MSG_GET_PROVINCE);
	}

	private void getGenderData() {
		// For example, the stored one-entry adapter has count 1, not 2, so it is rebuilt; later
		// touches return here.
		if (mSpGender.getAdapter() != null && mSpGender.getAdapter().getCount() == GenderData.length) {
			return;
		}
		// Keeps the value shown before the swap: a stored "女" becomes position 1. A value not in
		// GenderData leaves the spinner at its default position.
		Object current = mSpGender.getSelectedItem();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.my_spinner_item, GenderData);
		mSpGender.setAdapter(adapter);
		if (current != null) {
			int pos = adapter.getPosition(current.toString());
			if (pos >= 0) {
				mSpGender.setSelection(pos);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.btn_submit:
			submit();
			break;
		case R.id.tv_birthday:
			showDateDialog(mTvBirthday);
			break;
		case R.id.btn_camera:
			Intent cameraIntent = new Intent();
			if (mDoorBitmap == null) {
				// 创建隐式Intent对象
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
			} else {
				Intent intent = new Intent();
				// The bitmap travels as a Parcelable extra; request code 0 is not matched by
				// onActivityResult.
				intent.putExtra("bitmap", mDoorBitmap);
				intent.setClass(this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
			}
			break;
		case R.id.tv_abnormal_camera_del:
			// Deleting also clears the path, so a later submit sends an empty photo path.
			if (!StringUtil.isBlank(mDoorPath)) {
				new File(mDoorPath).delete();
				mDoorPath = "";
			}

			mDoorBitmap = null;
			mRlAbnormalCameraDel.setVisibility(View.GONE);
			mBtnCamera.setImageResource(R.drawable.camera_normal);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 如果返回值为-1,并且requestCode、即为刚刚的请求的标识、则获取图片、显示摸出图片、并将图片保存
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DOOR_PHOTO) {
			// 从返回的数据中获取图片
			Bitmap image = (Bitmap) data.getExtras().get("data");
			if (image == null) {
				return;
			}
			// Watermarks a date string onto a new bitmap; the camera bitmap is recycled afterwards
			// because only the copy is kept.
			Bitmap save = ImageUtil.watermarkBitmap(image, null, DateUtil.getStringForImage(this));

			image.recycle();

			mDoorBitmap = save;

			if (mBtnCamera != null) {
				mBtnCamera.setImageBitmap(save);
				mBtnCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
				mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
			}
			// Writes mDoorBitmap to disk asynchronously and sets mDoorPath.
			saveBitmap();
		}

	}

	private void submit() {
		// Validation runs on the main thread because it reads views and shows toasts.
		if (!canSubmit()) {
			return;
		}

		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {

			@Override
			public void run() {
				YiZhengDealerVO yiZhengDealerVO = new YiZhengDealerVO();
				yiZhengDealerVO.setSeller_code(getSellerCode());
				yiZhengDealerVO.setSeller_name(real_name);
				// The selected spinner position indexes allProvince, which must be the list bound
				// to the spinner.
				yiZhengDealerVO.setProvince_id(allProvince.get(mSpProvince.getSelectedItemPosition()).getProvince_id());
				yiZhengDealerVO.setUnit(mSpCompany.getSelectedItem().toString());
				yiZhengDealerVO.setDepartment(mEdDepartment.getText().toString());
				yiZhengDealerVO.setName(mEdName.getText().toString());
				yiZhengDealerVO.setGender(mSpGender.getSelectedItem().toString());
				yiZhengDealerVO.setBirthday(mTvBirthday.getText().toString());
				yiZhengDealerVO.setNation(mEdNation.getText().toString());
				yiZhengDealerVO.setPost(mEdPost.getText().toString());
				yiZhengDealerVO.setMobile_phone(mEdMobilePhone.getText().toString());
				yiZhengDealerVO.setFixed_phone(mEdFixedTelephone.getText().toString());
				yiZhengDealerVO.setEmail(mEdEmail.getText().toString());
				yiZhengDealerVO.setAddress(mEdHomeAddress.getText().toString());
				yiZhengDealerVO.setCooperation_tate(mEdCooperationType.getText().toString());
				yiZhengDealerVO.setOther_information(mEdOtherInformation.getText().toString());
				yiZhengDealerVO.setPhoto(mDoorPath);
				yiZhengDealerVO.setAudit_id(id);
				YiZhengDealerService service = new YiZhengDealerService(UpdateOtherCustomerActivity.this);
				PlatformService pt = PlatformService.getInstance(getApplicationContext());
				// When offline, no request is sent and failure is reported after 500 ms.
				if (pt.isConnected()) {
					if (service.updateYiZheng(yiZhengDealerVO)) {
						mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
					} else {
						mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
					}
				} else {
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
				}
			}
		}).start();
	}

	/**
	 * Checks run in form order and stop at the first blank field with a toast. Department,
	 * birthday, email, address and the other text fields are optional.
	 */
	private boolean canSubmit() {
		if (StringUtil.isBlank(mEdName.getText().toString())) {
			Toast.makeText(this, "请填写姓名!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.isBlank(mSpGender.getSelectedItem().toString())) {
			Toast.makeText(this, "请选择性别!", Toast.LENGTH_SHORT).show();
			return false;
		}

		if (StringUtil.isBlank(mSpCompany.getSelectedItem().toString())) {
			Toast.makeText(this, "单位为空，请联系管理员添加!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.isBlank(mEdPost.getText().toString())) {
			Toast.makeText(this, "请填写职务!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtil.isBlank(mEdMobilePhone.getText().toString())) {
			Toast.makeText(this, "请填写联系电话!", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * 菊花的显示和隐藏
	 * 
	 * @param isLoading 是否显示
	 */
	private void showLoading(boolean isLoading) {
		if (isLoading) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			// Requires the loading view's drawable to be an AnimationDrawable; any other drawable
			// makes this cast throw.
			AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getDrawable();
			anim.start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getDrawable();
			anim.stop();
		}
	}

	private void saveBitmap() {
		// Without mounted storage, nothing is written and mDoorPath keeps its previous value.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
		// mkdir creates only this last directory level under the storage root.
		final String dirPath = Environment.getExternalStorageDirectory() + File.separator + "zhengxun";
		File dirfile = new File(dirPath);
		if (!dirfile.exists()) {
			dirfile.mkdir();
		}

		new Thread(new Runnable() {

			@Override
			public void run() {
				FileOutputStream fos = null;
				try {
					if (mDoorBitmap != null) {
						// Names have one-second resolution, so two photos saved in the same second
						// share a name and the later one overwrites the earlier.
						String timestamp = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)).toString();
						String doorfilename = timestamp + "_door.jpg";

						// The path is set before the write, so it names the file even if
						// compression fails.
						mDoorPath = dirPath + File.separator + doorfilename;
						fos = new FileOutputStream(mDoorPath);
						// JPEG at quality 100, the least compression.
						mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					}
				} catch (Exception e) {
				} finally {
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Posted from finally, so the "saved" toast appears even when the write failed
					// or no bitmap existed.
					mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
				}
			}
		}).start();

	}

	/**
	 * 日期控件的显示
	 */
	private void showDateDialog(final TextView tv) {
		RelativeLayout dateSelectorLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) dateSelectorLayout.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) dateSelectorLayout.findViewById(R.id.TimePicker);

		// The shared layout also contains a time picker, which is hidden so that only the date
		// spinners show.
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);

		MyAlertDialog builder = new MyAlertDialog(this);
		builder.setTitle("选择日期");
		builder.setView(dateSelectorLayout);
		builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Calendar calendar = Calendar.getInstance();
				// DatePicker months are zero-based like Calendar's, so they pass straight through;
				// picking March gives 2, which formats as "03".
				calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

				// The date text is read back from this TextView as the birthday on submit.
				String dateString = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
				tv.setText(dateString);
			}
		});
		builder.show();
	}

}
