/*
 * Shows the detail record of one customer identified by the cstmCode intent extra. onCreate binds
 * views, wires the back icon and then starts loading, in that order, because initData already uses
 * the loading view. initData runs the service call on a worker thread and passes the raw result
 * string to mHandler. mHandler runs on the main thread, hides the loading animation and fills the
 * text views from the JSON. The only value that crosses threads is the result carried in the
 * Message.
 */
package com.android.yiling.app.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.YiZhengContactsService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：医政档案明细.
 */
public class OtherFilesDetailsActivity extends BaseActivity {

	/**
	 * Message code the worker thread uses to hand the service result to mHandler.
	 */
	private static final int MSG_YIZHENG_DONE = 1;

	private ImageView mIvBack;
	private ImageView mLoadingAnim;

	private TextView mTvName;
	private TextView mTvNation;
	private TextView mTvBirthday;
	private TextView mTvGender;
	private TextView mTvPost;
	private TextView mTvEmail;
	private TextView mTvProvince;
	private TextView mTvDepartment;
	private TextView mTvCompany;
	private TextView mTvHomeAddress;
	private TextView mTvCooperationType;
	private TextView mTvMobilePhone;
	private TextView mTvFixedTlephone;
	private TextView mTvOtherInformation;
	private ImageView mBtnCamera;

	/**
	 * Customer code read from the launching intent; it is null if the extra was absent and is
	 * passed to the service as it is.
	 */
	private String cstmCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_files_details);
		cstmCode = getIntent().getStringExtra("cstmCode");

		initView();
		initListener();
		initData();
	}

	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);

		mTvProvince = (TextView) findViewById(R.id.tv_province);
		mTvCompany = (TextView) findViewById(R.id.tv_company);
		mTvDepartment = (TextView) findViewById(R.id.tv_department);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvGender = (TextView) findViewById(R.id.tv_gender);
		mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
		mTvNation = (TextView) findViewById(R.id.tv_nation);
		mTvPost = (TextView) findViewById(R.id.tv_post);
		mTvMobilePhone = (TextView) findViewById(R.id.tv_mobile_phone);
		mTvFixedTlephone = (TextView) findViewById(R.id.tv_fixed_telephone);
		mTvEmail = (TextView) findViewById(R.id.tv_email);
		mTvHomeAddress = (TextView) findViewById(R.id.tv_home_address);
		mTvCooperationType = (TextView) findViewById(R.id.tv_cooperation_type);
		mTvOtherInformation = (TextView) findViewById(R.id.tv_other_information);
		mBtnCamera = (ImageView) findViewById(R.id.btn_camera);
	}

	private void initListener() {
		mIvBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void initData() {
		showLoading(true);
		// The service call runs off the main thread; the views are only touched later, in
		// mHandler.
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				String result = new YiZhengContactsService(
						OtherFilesDetailsActivity.this)
						.GetYiZhengCustomerDetails(cstmCode);

				Message msg = Message.obtain();
				msg.what = MSG_YIZHENG_DONE;
				msg.obj = result;
				// The result is delivered 200 ms after the call returns, so the loading animation
				// stays visible at least that long.
				mHandler.sendMessageDelayed(msg, 200);
			}
		});

		t.start();
	}

	/**
	 * This handler is created while the activity's fields are initialized on the main thread, so
	 * its messages are handled there, where changing views is allowed.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_YIZHENG_DONE:

				showLoading(false);
				String result = (String) msg.obj;

				/** json解析 **/
				JSONArray jsonArray;
				try {

					jsonArray = new JSONArray(result);
					// Each element overwrites the same views, so with several objects the last one
					// wins; an empty array leaves the views unchanged.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject mObject = (JSONObject) jsonArray.get(i);

						// getString throws JSONException when a key is missing, which jumps to the
						// catch; fields set before that key stay filled and later ones stay unset.
						mTvProvince.setText(mObject.getString("ProvinceName"));
						mTvCompany.setText(mObject.getString("Unit"));
						mTvDepartment.setText(mObject.getString("OfficeShi"));
						mTvName.setText(mObject.getString("Name"));
						mTvGender.setText(mObject.getString("Sex"));
						mTvBirthday.setText(mObject.getString("Brithday"));
						mTvNation.setText(mObject.getString("MingZu"));
						mTvPost.setText(mObject.getString("Zhiwu"));
						mTvMobilePhone.setText(mObject.getString("Tel"));
						mTvFixedTlephone.setText(mObject.getString("Phone"));
						mTvEmail.setText(mObject.getString("Email"));
						mTvHomeAddress.setText(mObject.getString("Address"));
						mTvCooperationType.setText(mObject
								.getString("CooperationState"));
						mTvOtherInformation.setText(mObject
								.getString("OtherInfo"));

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Assumes the anim ImageView holds an AnimationDrawable, otherwise the cast fails. Visibility
	 * and animation are switched together so a hidden view does not keep animating.
	 */
	private void showLoading(boolean visible) {
		if (visible) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			AnimationDrawable background = (AnimationDrawable) mLoadingAnim
					.getDrawable();
			background.start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			AnimationDrawable background = (AnimationDrawable) mLoadingAnim
					.getDrawable();
			background.stop();
		}
	}

}
