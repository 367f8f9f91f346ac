/*
 * Collects one contact record for a person at a unit (province, unit, department, personal and
 * contact details, approver and an optional photo) and either submits it to the server or keeps it
 * as a local draft. onCreate binds the views, then fills the form from the first stored draft or
 * from the province and gender lists, and reads approver data from the first stored user. Only
 * after that does it attach the click, touch and selection listeners. Lookups, photo saving and
 * submission post message codes to mHandler, which updates spinners, shows toasts and finishes the
 * screen on the main thread. allProvince, loadDanWeiData, mDoorPath and mDoorBitmap are shared by
 * these callbacks and the background threads, and after either save path local storage holds only
 * the record just written.
 */
package com.android.yiling.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProvinceService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.business.YiZhengDealerService;
import com.android.yiling.app.business.ZhengFuService;
import com.android.yiling.app.model.ProvinceVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.model.YiZhengDealerVO;
import com.android.yiling.app.model.ZhengFuVO;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * 描述：营真的其他销售代表录入
 * </p>
 */
public class OtherAddActivity extends BaseActivity implements View.OnClickListener {

	/** 门头图片 */
	private ImageView iv_photo;

	/** 相机 */
	private static final int REQUEST_CODE_DOOR_PHOTO = 1;

	private ImageView mIvBack; //返回
	private ImageView mBtnCamera; //相机
	private Button mBtnTemporary; //暂存按钮
	private Button mBtnSubmit; //提交按钮
	private ImageView mLoadingAnim; // 提示框
	private Spinner mSpProvince; //所属省份
	private Spinner mSpCompany ; //所属单位
	private EditText mEdDepartment; //所属部门
    private EditText mEdName; //姓名
	private Spinner mSpGender; //性别
	private TextView mTvBirthday; //出生日期
	private EditText mEdNation; //民族
	private EditText mEdPost; //职务
	private EditText mEdMobilePhone; //手机号码
	private EditText mEdFixedTelephone; //固定电话
	private EditText mEdEmail; //邮箱
	private EditText mEdHomeAddress; //家庭住址
	private EditText mEdCooperationType; //业务合作形式
	private EditText mEdOtherInformation; //其他信息
	private TextView mTvApproval; // 审批人
	private RelativeLayout mRlAbnormalCameraDel;
	private TextView mTvAbnormalCameraDel;
	
	/**
	 * Seller name written into each record; a restored draft sets it first, but initData then
	 * overwrites it with the current user's real name.
	 */
	private String real_name;
	/**
	 * Approver id from the current user, saved as audit_id.
	 */
	private String manager_id;
	/**
	 * Backs the province spinner, and a spinner position is used directly as an index into this
	 * list, so both must stay in step. It holds one entry after a draft is restored and the full
	 * list after getProvinceData.
	 */
	private List<ProvinceVO> allProvince;
	/**
	 * Units for the selected province, reloaded on each province selection and on each touch of
	 * the unit spinner.
	 */
	private List<ZhengFuVO> loadDanWeiData;  //所有单位
	private ProvinceVO provinceVO;
    private String[] companyData;
    /**
     * Full gender choices; getGenderData compares this length with the adapter's count to tell
     * whether the full list is already shown.
     */
    private String[] GenderData = {"男", "女"};	
    /**
     * One-item list holding only the restored draft's gender.
     */
    private String[] genderData;
	/** 保存工作单位照片 */
	private String mDoorPath;
	/**
	 * Watermarked camera photo held in memory; while it is null, tapping iv_photo starts the
	 * camera instead of the viewer.
	 */
	private Bitmap mDoorBitmap;

	/**
	 * initData fills views that initView must find first, and its queued MSG_GET_PROVINCE is
	 * handled only after onCreate returns, by which time initListener has attached the spinner
	 * listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_add);
		initView();
		initData();
		initListener();
	}

	/**
	 * <p>
	 * 描述：初始化界面组件
	 * </p>
	 * 
	 * @return void
	 */
	private void initView() {
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnTemporary = (Button) findViewById(R.id.btn_temporary);
		mBtnSubmit = (Button) findViewById(R.id.btn_submit);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);
		mSpProvince = (Spinner) findViewById(R.id.spinner_province);
		mSpCompany = (Spinner) findViewById(R.id.spinner_company);
		mEdDepartment = (EditText) findViewById(R.id.ed_department);
		mEdName = (EditText) findViewById(R.id.ed_name);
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
		mTvApproval = (TextView) findViewById(R.id.tv_approval);
		mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
		mRlAbnormalCameraDel = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
		mTvAbnormalCameraDel = (TextView) findViewById(R.id.tv_abnormal_camera_del);
	}

	/**
	 * <p>
	 * 描述：初始化监听
	 * </p>
	 * 
	 * @return void
	 */
	private void initListener() {
		// The province and unit spinners reload their lists from the services on every touch, and
		// each onTouch returns false so the spinner still handles the touch itself.
		iv_photo.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mBtnTemporary.setOnClickListener(this);
		mTvBirthday.setOnClickListener(this);
		mBtnCamera.setOnClickListener(this);
		mTvAbnormalCameraDel.setOnClickListener(this);
		mSpProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				      
				// Loads the chosen province's units and lets mHandler replace the unit adapter, or
				// show a toast when there are none.
				String province_id = allProvince.get(position).getProvince_id();
				ZhengFuService qqs=new ZhengFuService(OtherAddActivity.this);
				loadDanWeiData=qqs.getAllZhengFu(province_id);
				mHandler.sendEmptyMessage(MSG_GET_ZHENGFU);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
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
				
				// Uses the province spinner's current position, so this relies on allProvince
				// matching that spinner's adapter.
				String province_id = allProvince.get(mSpProvince.getSelectedItemPosition()).getProvince_id();
				ZhengFuService qqs=new ZhengFuService(OtherAddActivity.this);
				loadDanWeiData=qqs.getAllZhengFu(province_id);
				mHandler.sendEmptyMessage(MSG_GET_ZHENGFU);
				return false;
			}
		});
		mSpGender.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				getGenderData();
				return false;
			}
		});
	}

	
	/**
	 * <p>
	 * 描述：初始化读取省份数据
	 * </p>
	 * 
	 * @return void
	 */
	private void initData() {
		// Looks for stored records with status "2", the same value temporary() writes, so that a
		// saved draft can be restored.
		YiZhengDealerService qlhs=new YiZhengDealerService(this);
		final List<YiZhengDealerVO> mListVoPre=qlhs.getNotSyncData("2");
		if (mListVoPre.size()>0) {
			// The draft stays stored until temporary() replaces it or a submit is accepted.
		    // Only the first draft is restored because the loop ends with break.
		    for (Iterator<YiZhengDealerVO> it = mListVoPre.iterator(); it.hasNext();) {
		    	YiZhengDealerVO QianLiaoHuppVO = it.next();
		    	real_name = QianLiaoHuppVO.getSeller_name();
		    	String province_id = QianLiaoHuppVO.getProvince_id();
		    	String province = QianLiaoHuppVO.getProvince();
		    	// A draft keeps only the chosen province, so the province spinner gets a one-entry
		    	// list until a touch makes getProvinceData load the full set.
		    	provinceVO = new ProvinceVO();
		    	allProvince = new ArrayList<ProvinceVO>();
		    	provinceVO.setProvince_id(province_id);
		    	provinceVO.setProvince_name(province);
		    	allProvince.add(provinceVO);
		    	mHandler.sendEmptyMessage(MSG_GET_PROVINCE);
		    	
		    	// The unit and gender spinners likewise get one-item adapters holding the saved
		    	// values.
		    	companyData = new String[1];
		    	companyData[0] = QianLiaoHuppVO.getUnit();
		    	ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.my_spinner_item, companyData);
		    	mSpCompany.setAdapter(spinnerAdapter);
		    	mEdDepartment.setText(QianLiaoHuppVO.getDepartment().toString());
		    	mEdName.setText(QianLiaoHuppVO.getName().toString());
		    	genderData = new String[1];
		    	genderData[0] = QianLiaoHuppVO.getGender();
		    	ArrayAdapter spinnerAdaptergender = new ArrayAdapter(this, R.layout.my_spinner_item, genderData);
		    	mSpGender.setAdapter(spinnerAdaptergender);
		    	mTvBirthday.setText(QianLiaoHuppVO.getBirthday().toString());
		    	mEdNation.setText(QianLiaoHuppVO.getNation().toString());
		    	mEdPost.setText(QianLiaoHuppVO.getPost().toString());
		    	mEdMobilePhone.setText(QianLiaoHuppVO.getMobile_phone().toString());
		    	mEdFixedTelephone.setText(QianLiaoHuppVO.getFixed_phone().toString());
		    	mEdEmail.setText(QianLiaoHuppVO.getEmail().toString());
		    	mEdHomeAddress.setText(QianLiaoHuppVO.getAddress().toString());
		    	mEdCooperationType.setText(QianLiaoHuppVO.getCooperation_tate().toString());
		    	mEdOtherInformation.setText(QianLiaoHuppVO.getOther_information().toString());
		    	// The saved photo is shown on the camera button and the delete row is revealed,
		    	// but mDoorBitmap stays null, so tapping iv_photo still starts the camera.
		    	if(!StringUtil.isBlank(QianLiaoHuppVO.getPhoto())){
		    	mDoorPath = QianLiaoHuppVO.getPhoto().toString();
		    	Bitmap photo=getLoacalBitmap(QianLiaoHuppVO.getPhoto().toString());
		    	mBtnCamera.setImageBitmap(photo);
		    	mBtnCamera.setScaleType(ScaleType.FIT_CENTER);
		    	mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
		    	}
		    	break;
		     }
		} else {
			// Without a draft, load the full province list and the two-entry gender list.
			getProvinceData();
			getGenderData();
		}
		
    
		UserService us=new UserService(this);
		// Requires at least one stored user, since iterator().next() on an empty list throws
		// NoSuchElementException.
		UserVO SpVO = us.getAllUsers().iterator().next(); // 用户信息
		real_name = SpVO.getReal_name();
		manager_id = SpVO.getManager_id();
		mTvApproval.setText(SpVO.getManager_name());

	}
     /**
      * <p>
      * 描述：获取省份信息
      * </p>
      * 
      * @return void
      */
	private void getProvinceData() {
		// Reads all provinces from ProvinceService; the spinner changes only once the main thread
		// handles MSG_GET_PROVINCE.
		ProvinceService ps=new ProvinceService(this);
		allProvince=ps.getAllProvince();
		mHandler.sendEmptyMessage(MSG_GET_PROVINCE);
	}
	
	  /**
	    * <p>
	    * 描述：获取性别
	    * </p>
	    * 
	    * @return void
	    */

   		private void getGenderData() {
          	// Skips the rebuild when the adapter already has as many items as GenderData, two.
          	// After a restored draft the one-item list is replaced and the old choice kept: a
          	// draft gender of "女" gives getPosition 1, so item 1 is selected. A value not in the
          	// list gives -1, and this method then sets no selection.
          	if (mSpGender.getAdapter() != null && mSpGender.getAdapter().getCount() == GenderData.length) {
          		return;
          	}
          	Object current = mSpGender.getSelectedItem();
          	ArrayAdapter spinnerAdaptersex = new ArrayAdapter(this, R.layout.my_spinner_item, GenderData);
          	mSpGender.setAdapter(spinnerAdaptersex);
          	if (current != null) {
          		int pos = spinnerAdaptersex.getPosition(current.toString());
          		if (pos >= 0) {
          			mSpGender.setSelection(pos);
          		}
          	}
   		}
   		
		/*****
		 *  加载本地图片
		 *****/
		public static Bitmap getLoacalBitmap(String url) {
 			// Decodes the image at the given path. Returns null when the file is missing, and
 			// BitmapFactory.decodeStream also yields null for data it cannot decode.
 			Bitmap bitmap = null;
 			try {
				FileInputStream fis = new FileInputStream(url);
				bitmap = BitmapFactory.decodeStream(fis);
				return bitmap;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return null;
			}
			
		}

	/**
	 * The camera button always starts a new capture. Delete removes the saved file, clears the
	 * path and the in-memory bitmap, hides the delete row and restores the camera icon.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.iv_photo:
			if (mDoorBitmap == null) {
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
			} else {
				Intent intent = new Intent();
				intent.putExtra("bitmap", mDoorBitmap);
				intent.setClass(OtherAddActivity.this,
						DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
			}
			break;
		case R.id.btn_submit:
			submit();
			break;
		case R.id.btn_temporary:
			temporary();
			break;
		case R.id.tv_birthday:
			showDateDialog(mTvBirthday);
			break;
		case R.id.btn_camera:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
			break;
		case R.id.tv_abnormal_camera_del:
			if (!StringUtil.isBlank(mDoorPath)) {
				final File file = new File(mDoorPath);
				file.delete();
				mDoorPath = "";
			}
			mDoorBitmap = null;
			mRlAbnormalCameraDel.setVisibility(View.GONE);
			mBtnCamera.setImageResource(R.drawable.camera_normal);
			break;
		}

	}
	   /**
	    * <p>
	    * 描述： 提交
	    * </p>
	    * 
	    * @return void
	    */
	private void submit() {

		// 验证是否能够提交
		if (!canSubmit()) {
			// Validation runs on the main thread before the hint dialog appears, so a rejected
			// form shows only a toast.
			return;
		}

		// 显示提示框
		showHintDialog(R.string.uploading);

		/*
		 * 开一个线程 向服务器 发送指令
		 */
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Built on the worker thread from the current field values; unlike temporary(),
				// this sets only the province id, not its name.
				YiZhengDealerVO vo = new YiZhengDealerVO();
				vo.setSeller_code(getSellerCode());
				vo.setSeller_name(real_name);
				vo.setProvince_id(allProvince.get(mSpProvince.getSelectedItemPosition()).getProvince_id());
				vo.setUnit(mSpCompany.getSelectedItem().toString());
				vo.setDepartment(mEdDepartment.getText().toString());
				vo.setName(mEdName.getText().toString());
				vo.setGender(mSpGender.getSelectedItem().toString());
				vo.setBirthday(mTvBirthday.getText().toString());
				vo.setNation(mEdNation.getText().toString());
				vo.setPost(mEdPost.getText().toString());
				vo.setMobile_phone(mEdMobilePhone.getText().toString());
				vo.setFixed_phone(mEdFixedTelephone.getText().toString());
				vo.setEmail(mEdEmail.getText().toString());
				vo.setAddress(mEdHomeAddress.getText().toString());
				vo.setCooperation_tate(mEdCooperationType.getText().toString());
				vo.setOther_information(mEdOtherInformation.getText().toString());
				vo.setPhoto(mDoorPath);
				vo.setAudit_id(manager_id);
				vo.setAudit_name(mTvApproval.getText().toString());
				
				YiZhengDealerService qqs = new YiZhengDealerService(OtherAddActivity.this);
				// Sends only when PlatformService reports a connection. On success the record is
				// marked 1 and becomes the only local row, which removes any draft. On a failed
				// send or with no connection nothing is stored, and the offline failure message is
				// posted 500 ms later.
				if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
					if (qqs.sendaddYiZheng(vo)) {
						vo.setIs_synchronized(1);
						qqs.deleteAll();
						qqs.insert(vo);
						mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
					} else {
						vo.setIs_synchronized(0);
						mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
					}
				} else {
					vo.setIs_synchronized(0);
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
				}
			}
		}).start();

	}

	/**
	 * <p>
	 * 描述：验证当前界面输入信息是否能够提交
	 * </p>
	 * 
	 * @return boolean
	 */
	private boolean canSubmit() {
 
		// Checks name, unit, post and mobile phone in that order and stops at the first blank one
		// with its toast. The unit check also catches an empty unit spinner, where getSelectedItem
		// returns null; every other field is optional.
		if (StringUtil.isBlank(mEdName.getText().toString())) {
			Toast.makeText(this, "请填写姓名!", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (mSpCompany.getSelectedItem() == null || StringUtil.isBlank(mSpCompany.getSelectedItem().toString())) {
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
	    * <p>
	    * 描述：暂存
	    * </p>
	    * 
	    * @return void
	    */
	private void temporary() {

		// 显示提示框
		showHintDialog(R.string.uploading);

		// Runs on the main thread with no validation. Status 2 marks the record as a draft, and
		// deleteAll first means only the newest draft survives. The province name is saved because
		// initData rebuilds the province spinner from it.
		YiZhengDealerService qqs = new YiZhengDealerService(OtherAddActivity.this);
		YiZhengDealerVO vo = new YiZhengDealerVO();
		vo.setSeller_code(getSellerCode());
		vo.setSeller_name(real_name);
		vo.setProvince_id(allProvince.get(mSpProvince.getSelectedItemPosition()).getProvince_id());
		vo.setProvince(mSpProvince.getSelectedItem().toString());
		vo.setUnit(mSpCompany.getSelectedItem().toString());
		vo.setDepartment(mEdDepartment.getText().toString());
		vo.setName(mEdName.getText().toString());
		vo.setGender(mSpGender.getSelectedItem().toString());
		vo.setBirthday(mTvBirthday.getText().toString());
		vo.setNation(mEdNation.getText().toString());
		vo.setPost(mEdPost.getText().toString());
		vo.setMobile_phone(mEdMobilePhone.getText().toString());
		vo.setFixed_phone(mEdFixedTelephone.getText().toString());
		vo.setEmail(mEdEmail.getText().toString());
		vo.setAddress(mEdHomeAddress.getText().toString());
		vo.setCooperation_tate(mEdCooperationType.getText().toString());
		vo.setOther_information(mEdOtherInformation.getText().toString());
		vo.setPhoto(mDoorPath);
		vo.setAudit_id(manager_id);
		vo.setAudit_name(mTvApproval.getText().toString());
		
		vo.setIs_synchronized(2);
		qqs.deleteAll();
		qqs.insert(vo);
		
		mHandler.sendEmptyMessage(MSG_TEMPORARY_SUCCESS);
	}

	/**
	 * No output file is requested, so the camera returns a thumbnail in the "data" extra. That
	 * thumbnail is stamped with the text from DateUtil.getStringForImage and then recycled, so
	 * only the watermarked copy may be used afterwards. The copy becomes mDoorBitmap, appears in
	 * iv_photo, and saveBitmap writes it to disk.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_DOOR_PHOTO) {
			Bundle extras = data.getExtras();
			Bitmap bitmap = (Bitmap) extras.get("data");

			if (bitmap == null) {
				return;
			}

			// 加上水印
			Bitmap watermarked = ImageUtil.watermarkBitmap(bitmap, null,
					DateUtil.getStringForImage(OtherAddActivity.this));

			// 内存回收
			bitmap.recycle();
			mDoorBitmap = watermarked;

			// 更新显示图片的控件
			if (iv_photo != null) {
				iv_photo.setImageBitmap(watermarked);
				iv_photo.setScaleType(ScaleType.FIT_CENTER);
				mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
			}

			// 将图片存为文件
			saveBitmap();
		}
	}

	/**
	 * <p>
	 * 描述：显示加载动画
	 * </p>
	 * 
	 * @param show
	 *            为true时，显示加载动画，否则隐藏加载动画
	 * @return void
	 */
	private void showLoading(boolean show) {
		// Assumes the anim view's drawable is an AnimationDrawable; the cast fails otherwise.
		if (show) {
			// 显示加载动画
			mLoadingAnim.setVisibility(View.VISIBLE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		} else {
			// 隐藏加载动画
			mLoadingAnim.setVisibility(View.GONE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}
	   /**
	    * <p>
	    * 描述：保存图片
	    * </p>
	    * 
	    * @return void
	    */
	private void saveBitmap() {
		// 判断是否有SD卡
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// Without mounted external storage the photo stays in memory only, and mDoorPath keeps
			// its previous value.
			Toast.makeText(OtherAddActivity.this, "没有sd卡.", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		Toast.makeText(OtherAddActivity.this, "正在保存图片...", Toast.LENGTH_SHORT)
				.show();

		// Photos go into a "zhengxun" folder at the external storage root; mkdir creates only that
		// one level.
		final String dirName = Environment.getExternalStorageDirectory()
				+ File.separator + "zhengxun"; // 本地的文件路径
		File file = new File(dirName);
		if (!file.exists()) {

			file.mkdir(); // 创建文件夹

		}
		// Writes a quality-100 JPEG named from the current time, so a photo taken at 09:30:15 ends
		// in "_093015_door.jpg". Because mDoorPath is assigned on this thread, a submit or draft
		// saved before it runs carries the older path. Exceptions are caught and MSG_SAVE_COMPLETE
		// is sent from finally, so the success toast appears even when nothing was written.
		new Thread(new Runnable() {

			@Override
			public void run() {
				FileOutputStream fos = null;
				try {
					// 判断图片是否为空
					if (mDoorBitmap != null) {
						// 创建文件名
						String dataString = DateFormat
								.format("yyyyMMdd_HHmmss",
										Calendar.getInstance(Locale.CHINA)).toString();

						String fileName = dataString + "_door.jpg";
						// 创建图片文件全路径
						mDoorPath = dirName + File.separator + fileName;
						fos = new FileOutputStream(mDoorPath);
						mDoorBitmap
								.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					}

				} catch (Exception e) {
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
				}
			}
		}).start();
	}
	
	/**
	 * <p>
	 * 返回选择时间
	 * </p>
	 * 
	 * @return void
	 */
	private void showDateDialog(final TextView tv) {
		// Reuses the time_picker layout with its TimePicker hidden, so only a date is chosen. On
		// confirm, the year, zero-based month and day go into a Calendar and are written as
		// yyyy-MM-dd, so month index 0 prints as "01". Closing the dialog any other way leaves the
		// text unchanged.
		final RelativeLayout timeView = (RelativeLayout) LayoutInflater.from(
				this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) timeView
				.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) timeView
				.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("选择日期");
		dialog.setView(timeView);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog,
							final int which) {
						final Calendar c = Calendar.getInstance();
						c.set(datePicker.getYear(), datePicker.getMonth(),
								datePicker.getDayOfMonth());
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						
						String mDateTime = sdf.format(c.getTime());
						tv.setText(mDateTime);
					}
				});
		dialog.show();
	}


	/** 获取省份消息 */	
	private static final int MSG_GET_PROVINCE = 4;
	/** 获取单位信息 */
	private static final int MSG_GET_ZHENGFU = 3;
    /** 照片保存成功 */
	private static final int MSG_SAVE_COMPLETE = 2;
	/** 提交成功 */
	private static final int MSG_SUBMIT_SUCCESS = 5;
	/** 提交失败 */
	private static final int MSG_SUBMIT_FAIL = 6;
	/** 暂存成功 */
	private static final int MSG_TEMPORARY_SUCCESS = 7;

	/** 页面数据处理消息响应*/
	private Handler mHandler= new Handler() {

		// Created with the activity on the main thread, so every branch runs there. The draft and
		// submit-success messages close the hint dialog and finish the screen, while a submit
		// failure leaves the form open for another try.
		@Override
		public void handleMessage(Message msg) {
			/**
			 * 保存照片完成
			 */
			if (msg.what == MSG_SAVE_COMPLETE) {
				Toast.makeText(OtherAddActivity.this, "照片保存成功了",
						Toast.LENGTH_SHORT).show();
			} else if(msg.what == MSG_GET_ZHENGFU){
		        
				// An empty unit list leaves the previous adapter in place. Units and provinces are
				// shown through their toString, as ArrayAdapter does for any object.
				if (loadDanWeiData.size()>0) {
					ArrayAdapter spinnerAdapter = new ArrayAdapter(OtherAddActivity.this, R.layout.my_spinner_item, loadDanWeiData);
		        	mSpCompany.setAdapter(spinnerAdapter);
				} else {
					Toast.makeText(OtherAddActivity.this, "单位为空，请联系管理员进行配置!", Toast.LENGTH_SHORT).show();
				}
				/*
				 * 隐藏提示
				 */
				showLoading(false);
		 } else if(msg.what == MSG_GET_PROVINCE){
		    	 
				// Replaces the province adapter with whatever allProvince now holds, either one
				// restored entry or the full list.
				ArrayAdapter spinneradapter = new ArrayAdapter(OtherAddActivity.this, R.layout.my_spinner_item, allProvince);
				mSpProvince.setAdapter(spinneradapter);
		    	 
		 } else if (msg.what == MSG_TEMPORARY_SUCCESS) {

				cancelHintDialog();

				// 提示用户暂存完成
				Toast.makeText(OtherAddActivity.this, "暂存成功!", Toast.LENGTH_SHORT).show();

				// 退出Activity
				finish();
			} else if (msg.what == MSG_SUBMIT_SUCCESS) {

				cancelHintDialog();

				// 提示用户提交完成
				Toast.makeText(OtherAddActivity.this, "提交成功!", Toast.LENGTH_LONG).show();

				// 退出Activity
				finish();

			}  else if (msg.what == MSG_SUBMIT_FAIL) {

				cancelHintDialog();

				// 提示用户提交失败
				Toast.makeText(OtherAddActivity.this, "提交失败，请检查网络配置!", Toast.LENGTH_SHORT).show();
						
			} 

		}

	};

}
