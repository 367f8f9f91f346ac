/*
 * Records a visit to a pharmacy or customer outside the system: it gathers location, name,
 * category and contact fields, then uploads them as JSON on a worker thread. onCreate calls
 * setView, initView, initData and initListener in that order, because each later step uses views
 * found by the earlier ones. Location arrives two ways: a what-10 message to the static handler
 * after the started service runs, or extras returned by Location1Activity under request code 0.
 * submit() copies the views and the stored coordinates into a PharmacyVisitExternalVO, and
 * mHandler reports the result through codes -1, 0 and 1.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitExternalVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;

import java.util.List;

public class PharmacyVisitExternalActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
	private LinearLayout lltt, ll_liansuo;
	private ImageView iv_back;
	private Button bt_submit;
	private TextView tv_tt, pharm, tv_date, tv_address, submit;
	private EditText et_liansuo, et_shopowner, et_phone, et_remark;
	private RelativeLayout rl_address;
	private Spinner sp_pharmacy_category;
	private AutoCompleteTextView et_pharmacy_name;
	private String mLatitude;
	private String mLongitude;
	private String mAddress;
	private List<PharmacyVO> ls_pharmacy;
	private String[] pharmacyAry;
	private PharmacyService pharmacyService;
	/**
	 * Static so code outside this instance can post location updates; initData replaces it each
	 * time, so it points at the newest screen.
	 */
	public static Handler handler;
	private Intent service;
	private ArrayAdapter<String> pharmacyAdapter;
	private PharmacyVisitService pService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	/**
	 * Built during construction on the main thread, so the worker in submit() can post here and
	 * touch views safely; codes are -1 no network, 0 upload failed, 1 success, which also closes
	 * the screen. The hint dialog is cancelled for every code, including unknown ones.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showMessage("提交失败，请返回或重试");
				break;
			case -1:
				showMessage("暂无网络");
				break;
			case 1:
				showMessage("提交成功");
				finish();
				break;
			default:
				break;
			}

			cancelHintDialog();
			return false;
		}
	});

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 0, the location picker, is handled; a result for request code 1 is ignored
		// here.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				mLatitude = data.getStringExtra("latitude");
				mLongitude = data.getStringExtra("longitude");
				mAddress = data.getStringExtra("location");
				// A blank address keeps the old label text, but the coordinates above are still
				// overwritten.
				if (!StringUtil.isBlank(mAddress)) {
					tv_address.setText(mAddress);
				}
				break;
			default:
				break;
			}
		}
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_visit_external);
		pharm = (TextView) findViewById(R.id.pharm);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_submit.setText("提交");
		// The title-bar button is hidden, so submission goes through the separate submit view
		// registered in initListener.
		bt_submit.setVisibility(View.GONE);
		tv_tt.setText("系统外终端拜访");
	}

	private void initView() {
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_date = (TextView) findViewById(R.id.tv_date);
		sp_pharmacy_category = (Spinner) findViewById(R.id.sp_pharmacy_category);
		et_pharmacy_name = (AutoCompleteTextView) findViewById(R.id.et_pharmacy_name);
		ll_liansuo = (LinearLayout) findViewById(R.id.ll_liansuo);
		et_liansuo = (EditText) findViewById(R.id.et_liansuo);
		et_shopowner = (EditText) findViewById(R.id.et_shopowner);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_remark = (EditText) findViewById(R.id.et_remark);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		submit = (TextView) findViewById(R.id.submit);
	}

	private void initData() {
		service = new Intent("com.baidumap.yiling.service.PHARMACYSERVICE");
		// Limiting the implicit service intent to this app's own package is what lets startService
		// accept it on Android 5.0 and later.
		service.setPackage(getPackageName());
		pService = new PharmacyVisitService(this);
		pharmacyService = new PharmacyService(this);
		ls_pharmacy = pharmacyService.getAllPharmacy();
		tv_date.setText(DateUtil.getCurrentTime());
		// When no pharmacies are stored, pharmacyAry stays null, which the name-field click cases
		// check before building a list.
		if (ls_pharmacy != null && ls_pharmacy.size() > 0) {
			pharmacyAry = new String[ls_pharmacy.size()];
			for (int i = 0; i < ls_pharmacy.size(); i++) {
				pharmacyAry[i] = ls_pharmacy.get(i).getPharmacyName();
			}
		}
		startServer();
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == 10) {
					mAddress = (String) msg.obj;
					// The payload is split as "address,longitude,latitude", e.g. "Some
					// Rd,116.40,39.90" gives address "Some Rd", longitude 116.40, latitude 39.90.
					// The service is stopped after the first usable fix, so later updates cannot
					// overwrite it.
					if (!StringUtil.isBlank(mAddress) && !"null".equals(mAddress)) {
						String[] gps = mAddress.split(",");
						mAddress = gps[0];
						mLongitude = gps[1];
						mLatitude = gps[2];
						tv_address.setText(mAddress);
						stopService(service);
					} else if ("null".equals(mAddress)) {
						// A literal "null" clears the label, so canSubmit will ask the user to
						// locate again.
						tv_address.setText("");
					}
				}
			}
		};
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		submit.setOnClickListener(this);
		et_pharmacy_name.setOnClickListener(this);
		et_pharmacy_name.setOnItemClickListener(onItemClickListener);
		sp_pharmacy_category.setOnItemSelectedListener(this);
	}

	/**
	 * Only the address label and the name are required; contact, chain and remark fields may be
	 * empty.
	 */
	private boolean canSubmit() {
		if (StringUtil.isBlank(tv_address.getText().toString())) {
			showMessage("请点击进行定位");
			return false;
		}
		if (StringUtil.isBlank(et_pharmacy_name.getText().toString())) {
			showMessage("请填写或者选择药店名称");
			return false;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.tv_pharmacy_name:
			if (pharmacyAry == null) {
				showMessage("暂无药店信息,请清除数据并重试，或联系管理员处理");
				return;
			}
			Intent intent = new Intent(this, DialogChoiceObjectActivity.class);
			intent.putExtra("dataAry", pharmacyAry);
			intent.putExtra("data", et_pharmacy_name.getText().toString());
			startActivityForResult(intent, 1);
			break;
		case R.id.rl_address:
			Intent mIntent = new Intent(this, Location1Activity.class);
			startActivityForResult(mIntent, 0);
			break;
		case R.id.submit:
			if (canSubmit()) {
				submit();
			}
			break;
		// Each tap rebuilds the suggestion adapter and opens the full dropdown, and restores the
		// focus that onItemClickListener turned off so typing works again.
		case R.id.et_pharmacy_name:
			if (pharmacyAry == null) {
				return;
			}
			pharmacyAdapter = new ArrayAdapter<String>(this, R.layout.my_spinner_item, pharmacyAry);
			et_pharmacy_name.setAdapter(pharmacyAdapter);
			et_pharmacy_name.showDropDown();
			et_pharmacy_name.setFocusable(true);
			et_pharmacy_name.setFocusableInTouchMode(true);
			break;
		default:
			break;
		}
	}

	public void startServer() {
		startService(service);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Position 1 shows the chain-headquarters row; position 2 relabels the name field as a
		// customer name. et_liansuo is still read by submit() even while its row is hidden.
		switch (position) {
		case 0:
			pharm.setText("药店名称:");
			et_pharmacy_name.setHint("请填写药店名称");
			ll_liansuo.setVisibility(View.GONE);
			break;
		case 1:
			pharm.setText("药店名称:");
			et_pharmacy_name.setHint("请填写药店名称");
			ll_liansuo.setVisibility(View.VISIBLE);
			break;
		case 2:
			pharm.setText("客户名称:");
			et_pharmacy_name.setHint("请填写客户名称");
			ll_liansuo.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * After a suggestion is picked the field stops taking focus and the keyboard is hidden, until
	 * the next tap on the field re-enables it.
	 */
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			et_pharmacy_name.setFocusable(false);
			et_pharmacy_name.setFocusableInTouchMode(false);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_pharmacy_name.getWindowToken(), 0);
			String pname = et_pharmacy_name.getText().toString();
			if(pname != null && !pname.equals("")){
				et_pharmacy_name.setText(pname);
			}
		}
	};

	/**
	 * 提交
	 */
	private void submit() {
		showHintDialog(R.string.uploading);
		// The connectivity check and the upload run off the main thread; the outcome goes back to
		// mHandler as a message code.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlatformService pl = PlatformService.getInstance(PharmacyVisitExternalActivity.this);
				if (!pl.isConnected()) {
					mHandler.sendEmptyMessage(-1);
				} else {
					PharmacyVisitExternalVO pvm = new PharmacyVisitExternalVO();
					pvm.setCreateDate(tv_date.getText().toString());
					pvm.setHeadquarters(et_liansuo.getText().toString());
					pvm.setInLat(mLatitude);
					pvm.setInLon(mLongitude);
					pvm.setOnAddress(mAddress);
					pvm.setPharmacyName(et_pharmacy_name.getText().toString());
					// The spinner's displayed label is stored as the type, not its position.
					pvm.setPharmacyType(sp_pharmacy_category.getSelectedItem().toString());
					pvm.setReamark(et_remark.getText().toString());
					pvm.setSellerCode(getSellerCode());
					pvm.setSellerName(UserSession.getInstance(PharmacyVisitExternalActivity.this).getRealname());
					pvm.setStoreName(et_shopowner.getText().toString());
					pvm.setTel(et_phone.getText().toString());
					String visitDetail = JsonUtil.toJson(pvm);
					// The JSON string is sent as one value, and the returned boolean alone decides
					// between code 1 and code 0.
					if (pService.submitExternalVisit(visitDetail)) {
						mHandler.sendEmptyMessage(1);
					} else {
						mHandler.sendEmptyMessage(0);
					}
				}
			}
		}).start();
	}
}
