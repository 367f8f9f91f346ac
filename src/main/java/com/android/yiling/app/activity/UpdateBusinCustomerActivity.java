/*
 * Loads one business customer's details, keyed by the cstmCode and cstmName intent extras, into an
 * editable form, and lets the user change dates and gender, attach a watermarked photo, and submit
 * the edited record through BusinessAddService. Network and file work run on worker threads that
 * post results to mHandler, which updates the views on the main thread. onCreate must read the
 * extras before initData starts its thread, because that thread reads them. The gender spinner
 * first shows only the loaded value and switches to the full choice list on the first touch.
 */
package com.android.yiling.app.activity;

import android.app.Activity;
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
import com.android.yiling.app.business.BusinessAddService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.BusinessAddVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateBusinCustomerActivity extends BaseActivity implements View.OnClickListener{

	private ImageView mIvBack;
	private Button mBtnSubmit;
	private ImageView mLoadingAnim;
	private Spinner mSpGender;
	private EditText mEdNation,mEdJobTitle,mEdMobilePhone,mEdFixedTelephone,mEdHobby,mEdHomeAddress,mEdOtherInformation;
	private TextView mTvCooperationTime,mTvBirthday,mEdName;
	/**
	 * One-element array holding the gender loaded from the server, used as the spinner's first
	 * adapter.
	 */
	private String[] genderData;
	private ImageView mBtnCamera; 
	private RelativeLayout mRlAbnormalCameraDel;
	private TextView mTvAbnormalCameraDel;
	/**
	 * Watermarked photo; null means no photo is attached, and the camera button's behaviour
	 * depends on that.
	 */
	private Bitmap mDoorBitmap;  
	private static final int REQUEST_CODE_DOOR_PHOTO = 1;  
	private static final int MSG_SAVE_COMPLETE = 2;
	private static final int MSG_BUSINESS_DONE = 3;
	private static final int MSG_SUBMIT_SUCCESS = 4;
	private static final int MSG_SUBMIT_FAIL = 5;
	/**
	 * id and auditID come from the loaded record's Id and AuditMan fields and are sent back on
	 * submit, id as the seller name field.
	 */
	private String cstmCode,cstmName,id,auditID;
	/**
	 * Path of the saved JPEG, set by the save thread and cleared by the delete action; null or
	 * empty means no file.
	 */
	private String mDoorPath;
	/**
	 * Full gender choice list; getGenderData uses its length to tell whether the list has already
	 * been swapped in.
	 */
	private String GenderData[] = {"男", "女"}; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_busin_customer);
		
		// Both extras feed the details request, so they must be read before initData runs.
		cstmCode = getIntent().getStringExtra("cstmCode");
		cstmName = getIntent().getStringExtra("cstmName");
		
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
		mEdJobTitle = (EditText) findViewById(R.id.ed_job_title);
		mEdMobilePhone = (EditText) findViewById(R.id.ed_mobile_phone);
		mEdFixedTelephone = (EditText) findViewById(R.id.ed_fixed_telephone);
		mEdHobby = (EditText) findViewById(R.id.ed_hobby);
		mEdHomeAddress = (EditText) findViewById(R.id.ed_home_address);
		mTvCooperationTime = (TextView) findViewById(R.id.tv_cooperation_time);
		mEdOtherInformation = (EditText) findViewById(R.id.ed_other_information);
		
		mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
		mRlAbnormalCameraDel = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
		mTvAbnormalCameraDel = (TextView) findViewById(R.id.tv_abnormal_camera_del);
	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mTvCooperationTime.setOnClickListener(this);
		mTvBirthday.setOnClickListener(this);
		mBtnCamera.setOnClickListener(this);
		mTvAbnormalCameraDel.setOnClickListener(this);
		mSpGender.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// Replace the single loaded value with the full choice list once the user touches the spinner
				getGenderData();
				return false;
			}
		});
		
	}

	/**
	 * Fetches the details off the main thread and posts the raw result as MSG_BUSINESS_DONE after
	 * 200 ms. The loading animation shown here stays visible until the handler hides it.
	 */
	private void initData() {
		showLoading(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				BusinessAddService service = new BusinessAddService(UpdateBusinCustomerActivity.this);
				String result = service.GetBusinessCustomerDetails(cstmCode,cstmName);
				Message msg = Message.obtain();
				msg.what = MSG_BUSINESS_DONE;
				msg.obj = result;
				mHandler.sendMessageDelayed(msg, 200);
			}
		}).start();
	}
	/**
	 * Created in a field initializer on the main thread, so it binds to the main looper and
	 * handleMessage may touch views; message codes with no branch here are ignored.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {	
			if (msg.what == MSG_BUSINESS_DONE){
				showLoading(false);
				String jsonObject = (String) msg.obj;
				try {
					// Each array element overwrites the same fields, so with several entries the
					// last one wins, and an empty array leaves the form blank. A missing key makes
					// getString throw, which stops filling at that field; fields set before it
					// keep their values.
					JSONArray jsonArray = new JSONArray(jsonObject);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject ja =(JSONObject) jsonArray.get(i);
						id = ja.getString("Id");
						mEdName.setText(ja.getString("Name"));		               
						// A one-item adapter shows the stored gender without offering choices
						// until the user touches the spinner.
						genderData = new String[1];
		                genderData[0] = ja.getString("sex");
		                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
		                		UpdateBusinCustomerActivity.this, R.layout.my_spinner_item, genderData);
		    			mSpGender.setAdapter(dataAdapter);
		    			mTvBirthday.setText(ja.getString("borndate"));
		    			mEdNation.setText(ja.getString("MingZu"));
		    			mEdJobTitle.setText(ja.getString("Zhiwu"));
		    			mEdMobilePhone.setText(ja.getString("Tel"));
		    			mEdFixedTelephone.setText(ja.getString("Phone"));
		    			mEdHobby.setText(ja.getString("XingQu"));
		    			mEdHomeAddress.setText(ja.getString("Address"));
		    			mTvCooperationTime.setText(ja.getString("CooperationDate"));
		    			mEdOtherInformation.setText(ja.getString("QtInfo"));
		    			auditID = ja.getString("AuditMan");
					}
				}catch (JSONException e) {
					e.printStackTrace();
				}
				
			}else if (msg.what == MSG_SUBMIT_SUCCESS){
				// On success the dialog is closed and the screen finishes; on failure the form
				// stays open so the user can retry.
				cancelHintDialog();
				Toast.makeText(UpdateBusinCustomerActivity.this, "提交成功!", Toast.LENGTH_LONG).show();
				UpdateBusinCustomerActivity.this.finish();
			}else if (msg.what == MSG_SUBMIT_FAIL){
				cancelHintDialog();
				Toast.makeText(UpdateBusinCustomerActivity.this, "提交失败，请检查网络配置!", Toast.LENGTH_SHORT).show();
			}
		};
	};
	/**
	 * Returns early once the adapter already holds GenderData.length items (two), so repeated
	 * touches don't reset the choice. Otherwise it swaps in the full list and reselects the value
	 * shown before, e.g. a loaded "女" maps to position 1. ArrayAdapter.getPosition returns -1 for
	 * a value not in the list, and then no selection is set.
	 */
	private void getGenderData() {
		if (mSpGender.getAdapter() != null && mSpGender.getAdapter().getCount() == GenderData.length) {
			return;
		}
		Object current = mSpGender.getSelectedItem();
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				UpdateBusinCustomerActivity.this, R.layout.my_spinner_item, GenderData);
		mSpGender.setAdapter(dataAdapter);
		if (current != null) {
			int pos = dataAdapter.getPosition(current.toString());
			if (pos >= 0) {
				mSpGender.setSelection(pos);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.iv_back:
				onBackPressed();
				break;
			
			case R.id.btn_submit:
				submit();
				break;
				
			case R.id.tv_cooperation_time:
				showDateDialog(mTvCooperationTime);
				break;
				
			case R.id.tv_birthday:
				showDateDialog(mTvBirthday);
				break;
				
			// With no photo, the capture intent carries no output URI, so the camera returns its
			// image in the "data" extra. With a photo, DisplayPhotoActivity opens with request
			// code 0, which onActivityResult does not handle.
			case R.id.btn_camera:
				Intent intent = new Intent();
				if(mDoorBitmap == null) {
					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
					startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
				} else {
					intent.putExtra("bitmap", mDoorBitmap);
					intent.setClass(UpdateBusinCustomerActivity.this, DisplayPhotoActivity.class);
					startActivityForResultWithAnimation(intent, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
				}
				break;
				
			// Removes the saved file and clears the path and bitmap, then restores the camera icon
			// so the next tap captures again.
			case R.id.tv_abnormal_camera_del:
				if(!StringUtil.isBlank(mDoorPath)) {
					new File(mDoorPath).delete();
					mDoorPath = "";
				}
				
				mDoorBitmap = null;
				
				mRlAbnormalCameraDel.setVisibility(View.GONE);
				mBtnCamera.setImageResource(R.drawable.camera_normal);
				
				break;
		}
	}
	/**
	 * Validation runs first on the main thread. The worker thread then builds the VO from the
	 * current view contents and sends it. When offline, the failure is posted after 500 ms, and
	 * both outcomes close the upload dialog in the handler.
	 */
	private void submit() {
		if(!canSubmit()) {
			return;
		}
		showHintDialog(R.string.uploading);
		
		new Thread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				BusinessAddVO vo = new BusinessAddVO();
			
				vo.setSeller_code(getSellerCode());
				vo.setSeller_name(id);
				vo.setBusiness_id(cstmCode);
				vo.setName(mEdName.getText().toString());
				vo.setGender(mSpGender.getSelectedItem().toString());
				vo.setBirthday(mTvBirthday.getText().toString());
				vo.setNation(mEdNation.getText().toString());
				vo.setJob_title(mEdJobTitle.getText().toString());
				vo.setMobile_phone(mEdMobilePhone.getText().toString());
				vo.setFixed_phone(mEdFixedTelephone.getText().toString());
				vo.setHobby(mEdHobby.getText().toString());
				vo.setHome_address(mEdHomeAddress.getText().toString());
				vo.setCooperation_time(mTvCooperationTime.getText().toString());
				vo.setOther_information(mEdOtherInformation.getText().toString());
				vo.setAudit_id(auditID);
				// Null or empty when no photo has been saved.
				vo.setPhoto(mDoorPath);
				
				BusinessAddService service = new BusinessAddService(UpdateBusinCustomerActivity.this);
				
				PlatformService pc = PlatformService.getInstance(getApplicationContext());				
				if(pc.isConnected()) {
					if(service.sendUpdateBusiness(vo)) {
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
	 * Checks fields in order; the first blank one shows its toast and returns false. Birthday,
	 * nation, fixed phone, hobby and other information are optional. The gender null test comes
	 * before toString so an empty spinner doesn't throw.
	 */
	private boolean canSubmit() {
		
		if(StringUtil.isBlank(mEdName.getText().toString())) {
			Toast.makeText(UpdateBusinCustomerActivity.this, "请填写姓名!", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(mSpGender.getSelectedItem() == null || StringUtil.isBlank(mSpGender.getSelectedItem().toString())) {
			Toast.makeText(UpdateBusinCustomerActivity.this, "请选择性别!", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(StringUtil.isBlank(mEdJobTitle.getText().toString())) {
			Toast.makeText(UpdateBusinCustomerActivity.this, "请填写岗位名称!", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(StringUtil.isBlank(mEdMobilePhone.getText().toString())) {
			Toast.makeText(UpdateBusinCustomerActivity.this, "请填写联系电话!", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(StringUtil.isBlank(mEdHomeAddress.getText().toString())) {
			Toast.makeText(UpdateBusinCustomerActivity.this, "请填写家庭住址!", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		if(StringUtil.isBlank(mTvCooperationTime.getText().toString())) {
			Toast.makeText(UpdateBusinCustomerActivity.this, "请选择合作时间!", Toast.LENGTH_SHORT).show();
			return false;
		}
		
		return true;
	}

	/**
	 * Only a successful result for REQUEST_CODE_DOOR_PHOTO is handled. The camera thumbnail gets a
	 * time watermark from DateUtil, the original is recycled once watermarkBitmap has returned,
	 * and the returned bitmap is the one that is kept.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_DOOR_PHOTO) {
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			
			if(bitmap != null) {
				Bitmap doorBitmap = null;
                doorBitmap = ImageUtil.watermarkBitmap(bitmap, null, DateUtil.getStringForImage(this));

                bitmap.recycle();
                bitmap = null;
                mDoorBitmap = doorBitmap;
                
                // Shows the photo, and reveals the delete control only when the camera view
                // exists.
                if(mBtnCamera != null) {
                    mBtnCamera.setImageBitmap(mDoorBitmap);
                    mBtnCamera.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    
                    mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
                }
				
				// Writes the new mDoorBitmap to storage so submit can send its path.
				saveBitmap();
			}
		}
	}
	/**
	 * Reuses the time_picker layout with the time picker hidden. On confirm, the picked date is
	 * written to tv as yyyy-MM-dd. DatePicker's zero-based month matches what Calendar.set
	 * expects, so no adjustment is needed. Dismissing the dialog leaves the text unchanged.
	 */
	private void showDateDialog(final TextView tv) {
		LayoutInflater inflater = LayoutInflater.from(UpdateBusinCustomerActivity.this);	
		final RelativeLayout timepickerlayout = (RelativeLayout) inflater.inflate(R.layout.time_picker,null);
		final DatePicker datePicker = (DatePicker) timepickerlayout.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) timepickerlayout.findViewById(R.id.TimePicker);
		
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		
		MyAlertDialog builder = new MyAlertDialog(this);
		builder.setTitle("选择日期");
		builder.setView(timepickerlayout);	
		builder.setButton(DialogInterface.BUTTON_POSITIVE,"确定",new DialogInterface.OnClickListener() {				
			@Override
			public void onClick(DialogInterface arg0, int arg1) {						
				Calendar calendar = Calendar.getInstance();
				calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String strTime = formatter.format(calendar.getTime());
				tv.setText(strTime);
			}
		});
		builder.show();
	}
	/**
	 * Assumes the ImageView's drawable is an AnimationDrawable; any other drawable makes the cast
	 * throw.
	 */
	private void showLoading(final boolean show) {
		if(show) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getDrawable();
			anim.start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			AnimationDrawable anim = (AnimationDrawable) mLoadingAnim.getDrawable();
			anim.stop();
		}
	}
	/**
	 * Does nothing but toast when external storage is not mounted. mkdir creates only the last
	 * folder level under the storage root. The JPEG is written at quality 100 on a worker thread.
	 */
	private void saveBitmap() {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(UpdateBusinCustomerActivity.this, "没有sd卡.", Toast.LENGTH_SHORT).show();
			return;
		}
		
		Toast.makeText(UpdateBusinCustomerActivity.this, "正在保存图片...", Toast.LENGTH_SHORT).show();
		
		final String path = Environment.getExternalStorageDirectory() + File.separator + "zhengxun";
		File filePath = new File(path);
		if (!filePath.exists()) {
			filePath.mkdir();
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				FileOutputStream fos = null;
				String fileName;
				
				try {
					if(mDoorBitmap != null) {
						// The name uses the current time to the second plus "_door.jpg", so two
						// saves within one second reuse the same file name.
						fileName = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_door.jpg";
						// The path is set before writing, so it holds a value even if compress or
						// opening the stream fails.
						mDoorPath = path + File.separator + fileName;
						
						fos = new FileOutputStream(mDoorPath);
						mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					}
					
				} catch (Exception e) {
					// A failed save is not reported; the stream is closed below
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Posted from finally, so it is sent whether or not the write succeeded.
					mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
				}
			}
		}).start();
	}
}
