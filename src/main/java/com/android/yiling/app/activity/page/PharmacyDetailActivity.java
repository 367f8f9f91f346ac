/*
 * Shows one pharmacy's details and either lets a representative edit and submit them or lets a
 * reviewer approve or reject a pending change. parseIntent decides from the "type" extra whether
 * this is an audit entry, and initView switches the layout by role. A representative picks a
 * pharmacy from the local list, which fills the fields and starts background loads of the type and
 * attribute choices. A reviewer's screen loads the audit record from the server instead. All
 * network work runs on plain threads that report back through numbered messages to one handler on
 * the main thread, which updates the views and closes the progress dialog.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.page.bean.PharmacyShenHeVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.adapter.ActiveAdapter;
import com.android.yiling.app.business.BusinessAddService;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.WorkItemService;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class PharmacyDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Filled from local storage in initView; pharmacyAry holds the same pharmacies' names in the
	 * same order for the choice dialog, and onActivityResult matches a chosen name back to an
	 * entry here.
	 */
	private List<PharmacyVO> ls_pharmacy;
	private PharmacyVO pharmacyVO;
	private PharmacyService pharmacyService;
	private TextView tv_pharmcy_num, tv_pharmcy_name, tv_manager_name,
			tv_phone_num, tv_level,tv_address_1_now;
	private EditText et_manager_name, et_phone_num, et_verif_instuctions;
	/**
	 * Raw option strings separated by ";", written by the worker thread in getType and parsed into
	 * list_type and list_pharmacy_type on the main thread when message 2 or 4 arrives.
	 */
	private String pharmacy_type, type1;
	private List<String> list_type = new ArrayList<String>();
	private List<String> list_pharmacy_type = new ArrayList<String>();
	private Spinner sp_type, sp_pharmecy_type;
	private Button btn_approve, btn_not_approve;
	private ListView lv_verif_active;
	private ActiveAdapter adp;
	private WorkItemService cService;
	private LinearLayout shenhe_dongtai;
	private LinearLayout lltt;
	private PharmacyShenHeVO pharmacyShenHeVO;
	private ImageView iv_back;
	private TextView bt_submit;
	private TextView tv_type, tv_pharmecy_type, tv_shenhe;
	private RelativeLayout disable;
	private LinearLayout next;
	private LinearLayout layout_audit;
	private OtherVisitService otherVisitService;
	private String id;
	private String format;
	private String mode;
	/**
	 * "1" marks an audit entry, whose server_id and server_mode extras go into id and mode for
	 * getPageInfo and every submit call.
	 */
	private String type;
	/**
	 * Set on the main thread in submit before its worker starts: 1 for a representative's edit, 3
	 * for a reviewer's approval.
	 */
	private int level;
	private String[] pharmacyAry;
	private TextView tv_tt;
	public static Handler mhandler;
	/**
	 * Filled only by a Location1Activity result; getPharmacy overwrites the pharmacy's coordinates
	 * only when mLatitude is non-blank, so the stored ones survive if no location was picked.
	 */
	private String mAddress = "", mLatitude = "", mLongitude = "";
	private TextView tv_address_1;
	/**
	 * Bound to the main thread, so worker threads hand results here rather than touching views.
	 * The codes are: 1/0 submit ok/failed, 11/21 reject ok/failed, -1 offline, 2/3 and 4/5 type
	 * and attribute lists loaded/failed, 6/7 audit record loaded/failed, 8 server date ready.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				showMessage("提交成功");
				finish();
				break;
			case 0:
				showMessage("提交失败");
				break;
			case -1:
				showMessage("暂无网络");
				break;
			case 2:
				// For example, type1 "Chain;Single" becomes ["Chain", "Single"], which becomes the
				// spinner's entries.
				getlist(list_type, type1);
				if (list_type != null) {
					makeAdapter(sp_type, list_type);
					for (int i = 0; i < list_type.size(); i++) {
						// setSelection runs for every equal entry, so the last match wins; if
						// nothing matches, the spinner keeps its first item.
						if (pharmacyVO.getPharmacyType().equals(
								list_type.get(i)))
							sp_type.setSelection(i);
					}
				}
				break;
			case 3:
				showMessage("药店类型获取失败");
				break;
			case 4:
				getlist(list_pharmacy_type, pharmacy_type);
				if (list_pharmacy_type != null) {
					makeAdapter(sp_pharmecy_type, list_pharmacy_type);
					for (int i = 0; i < list_pharmacy_type.size(); i++) {
						if (pharmacyVO.getPharmacyAttribute().equals(
								list_pharmacy_type.get(i)))
							sp_pharmecy_type.setSelection(i);
					}
				}
				break;
			case 5:
				showMessage("药店属性获取失败");
				break;
			case 6:
				if (pharmacyShenHeVO != null) {
					// The audit record's detail replaces any picked pharmacy, and the name is
					// locked so the reviewer cannot pick another one.
					pharmacyVO = pharmacyShenHeVO.getDetail();
					tv_pharmcy_name.setText(pharmacyVO.getPharmacyName());
					tv_pharmcy_name.setClickable(false);
					initData();
					adp = new ActiveAdapter(getApplicationContext(),
							pharmacyShenHeVO.getLs_create());
					lv_verif_active.setAdapter(adp);
				}
				break;
			case 7:
				showMessage((String) msg.obj);
				break;
			case 8:
				// A submit happens only once getTime has stored a non-empty server date, which
				// getPharmacy then uses as the creation time.
				if (format != null) {
					if (!format.isEmpty())
						submit(1);
				}
				break;
			case 21:
				showMessage("驳回失败");
				break;
			case 11:
				showMessage("驳回成功");
				finish();
				break;
			default:
				break;
			}
			// Runs for every code, including unknown ones, so each showHintDialog is closed by
			// whichever message its worker sends.
			cancelHintDialog();
			return false;
		}
	});
	/**
	 * Written by submit's worker thread and read right after on that same thread to choose the
	 * result message.
	 */
	boolean submitSuccess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setView must come first because parseIntent writes the title into tv_tt. parseIntent
		// must come before initView because getPageInfo reads id and mode.
		super.onCreate(savedInstanceState);
		setView();
		parseIntent();
		initView();
		initListener();
		// A pharmacy handed on from my pharmacy list is preselected as if picked here.
		if (getIntent().hasExtra("PharmacyCustomerVO"))
			onActivityResult(1, RESULT_OK, new Intent().putExtra("choice", ((PharmacyVO) getIntent().getSerializableExtra("PharmacyCustomerVO")).getPharmacyName()));
	}

	private void parseIntent() {
		type = getIntent().getStringExtra("type");
		// Only audit entries read the server id and mode; the maintenance title is used for any
		// other type value.
		if (type.equals("1")) {
			id = getIntent().getStringExtra("server_id");
			mode = getIntent().getStringExtra("server_mode");
			tv_tt.setText("药店信息审核");
		} else
			tv_tt.setText("药店维护");
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_pharmcy_detail);
		tv_shenhe = (TextView) findViewById(R.id.tv_shenhe);
		tv_shenhe.setText(UserSession.getInstance(this).getManagerName());
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
	}

	private void initView() {
		pharmacyService = new PharmacyService(this);
		cService = new WorkItemService(this);
		otherVisitService = new OtherVisitService(this);
		bt_submit = (TextView) findViewById(R.id.submit);
		tv_pharmcy_num = (TextView) findViewById(R.id.tv_pharmcy_num);
		tv_pharmcy_name = (TextView) findViewById(R.id.tv_pharmcy_name);
		sp_type = (Spinner) findViewById(R.id.sp_type);
		tv_type = (TextView) findViewById(R.id.tv_type);
		sp_pharmecy_type = (Spinner) findViewById(R.id.sp_pharmecy_type);
		tv_pharmecy_type = (TextView) findViewById(R.id.tv_pharmecy_type);
		tv_level = (TextView) findViewById(R.id.tv_level);
		tv_address_1 = (TextView) findViewById(R.id.tv_address_1);
		et_phone_num = (EditText) findViewById(R.id.et_phone_num);
		tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
		et_manager_name = (EditText) findViewById(R.id.et_manager_name);
		tv_manager_name = (TextView) findViewById(R.id.tv_manager_name);
		et_verif_instuctions = (EditText) findViewById(R.id.et_verif_instuctions);
		btn_approve = (Button) findViewById(R.id.btn_approve);
		btn_not_approve = (Button) findViewById(R.id.btn_not_approve);
		disable = (RelativeLayout) findViewById(R.id.disable);
		shenhe_dongtai = (LinearLayout) findViewById(R.id.shenhe_dongtai);
		lv_verif_active = (ListView) findViewById(R.id.lv_verif_active);
		next = (LinearLayout) findViewById(R.id.next);
		layout_audit = (LinearLayout) findViewById(R.id.layout_audit);
		tv_address_1_now = (TextView) findViewById(R.id.tv_address_1_now);
		// Any role containing "代表" gets the editable form with spinners and a submit button; every
		// other role, including a null one, gets the read-only review form.
		String role = getRole();
		if (role != null && getRole().contains("代表")) {
			disable.setVisibility(View.GONE);
			btn_approve.setText("提交");
			lv_verif_active.setVisibility(View.GONE);
			shenhe_dongtai.setVisibility(View.GONE);
			sp_type.setVisibility(View.VISIBLE);
			sp_pharmecy_type.setVisibility(View.VISIBLE);
			tv_type.setVisibility(View.GONE);
			tv_pharmecy_type.setVisibility(View.GONE);
			tv_manager_name.setVisibility(View.GONE);
			tv_phone_num.setVisibility(View.GONE);
			layout_audit.setVisibility(View.GONE);
			bt_submit.setVisibility(View.VISIBLE);
			tv_address_1_now.setClickable(true);
		} else {
			tv_type.setVisibility(View.VISIBLE);
			tv_pharmecy_type.setVisibility(View.VISIBLE);
			sp_type.setVisibility(View.GONE);
			sp_pharmecy_type.setVisibility(View.GONE);
			next.setVisibility(View.GONE);
			et_manager_name.setVisibility(View.GONE);
			et_phone_num.setVisibility(View.GONE);
			bt_submit.setVisibility(View.GONE);
			tv_address_1_now.setClickable(false); 
			// Only reviewers load the audit record; representatives fill the form by picking a
			// pharmacy instead.
			getPageInfo();
		}
		// pharmacyAry stays null when the local list is empty, and the name click then shows a
		// message instead of opening the chooser.
		ls_pharmacy = pharmacyService.getAllPharmacy();
		if (ls_pharmacy != null && ls_pharmacy.size() > 0) {
			pharmacyAry = new String[ls_pharmacy.size()];
			for (int i = 0; i < ls_pharmacy.size(); i++) {
				pharmacyAry[i] = ls_pharmacy.get(i).getPharmacyName();
			}
		}
	}

	private void initData() {
		tv_type.setText(pharmacyVO.getPharmacyType());
		tv_pharmecy_type.setText(pharmacyVO.getPharmacyAttribute());
		tv_pharmcy_num.setText(pharmacyVO.getPharmacyID());
		tv_level.setText(pharmacyVO.getPharmacyLevel());
		et_phone_num.setText(pharmacyVO.getTel());
		et_manager_name.setText(pharmacyVO.getShopManger());
		tv_shenhe.setText(getManagerName());
		tv_manager_name.setText(pharmacyVO.getShopManger());
		tv_phone_num.setText(pharmacyVO.getTel());
		tv_address_1.setText(pharmacyVO.getAddress());
		tv_address_1_now.setText(pharmacyVO.getLocationAddress());
	}

	/**
	 * which selects the list: 1 loads the pharmacy types (message 2 or 3), 2 loads the attributes
	 * (message 4 or 5). A blank server answer counts as a failure, and being offline sends -1
	 * without loading.
	 */
	private void getType(final int which) {
		showHintDialog(R.string.load);
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlatformService ps = PlatformService
						.getInstance(PharmacyDetailActivity.this);
				if (!ps.isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				if (which == 1) {
					type1 = otherVisitService.getDropList("药店类型");
					if (!StringUtil.isBlank(type1)) {
						handler.sendEmptyMessage(2);
					} else
						handler.sendEmptyMessage(3);
				}
				if (which == 2) {
					pharmacy_type = otherVisitService.getDropList("药店属性");
					if (!StringUtil.isBlank(pharmacy_type)) {
						handler.sendEmptyMessage(4);
					} else
						handler.sendEmptyMessage(5);
				}
			}
		}).start();
	}

	/**
	 * The given list is cleared and refilled in place. For example "A;B;C" gives [A, B, C], "A"
	 * gives [A], and a blank string leaves it empty. String.split drops trailing empty parts, so
	 * "A;B;" gives [A, B], while "A;;B" keeps an empty middle item.
	 */
	protected void getlist(List<String> list, String str) {
		if (list != null)
			list.clear();
		else
			list = new ArrayList<String>();
		if (!StringUtil.isBlank(str)) {
			if (str.contains(";")) {
				String[] s = str.split(";");
				for (int i = 0; i < s.length; i++) {
					list.add(s[i]);
				}
			} else {
				list.add(str);
			}
		}
	}

	protected void makeAdapter(Spinner sp, List<String> list1) {
		// 将可选内容与ArrayAdapter连接起来
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list1);
		// 设置下拉列表的风格
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp.setAdapter(adapter);
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		tv_pharmcy_name.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		btn_approve.setOnClickListener(this);
		btn_not_approve.setOnClickListener(this);
		tv_address_1_now.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.btn_approve:
			submit(1);
			break;
		case R.id.btn_not_approve:
			submit(0);
			break;
		case R.id.submit:
			submit(1);
			break;
		case R.id.bt_tittle_right:
			getTime();
			break;
		case R.id.tv_address_1_now:
			// An audit entry needs its record loaded first, because the current coordinates and
			// address sent below come from pharmacyVO.
			if (type.equals("1") && pharmacyVO == null)
				break;
			Intent intent2 = new Intent(this, Location1Activity.class);
			if (type.equals("1")) {
				intent2.putExtra("type", "1");
				// With type "1" the location screen gets the stored coordinates and address; a
				// maintenance entry opens it with no starting point. Either way, the answer comes
				// back as request code 0.
				intent2.putExtra("lot", pharmacyVO.getLot());
				intent2.putExtra("lat", pharmacyVO.getLat());
				intent2.putExtra("address", pharmacyVO.getLocationAddress());
			}
			startActivityForResult(intent2, 0);
			break;
		case R.id.tv_pharmcy_name:
			// The chooser gets all local names plus the current text so it can mark it; the picked
			// name comes back under request code 1.
			if (pharmacyAry != null) {
				Intent intent1 = new Intent(this,
						DialogChoiceObjectActivity.class);
				intent1.putExtra("dataAry", pharmacyAry);
				intent1.putExtra("data", tv_pharmcy_name.getText().toString());
				startActivityForResult(intent1, 1);
			} else {
				showMessage("暂无药店信息,请清除数据并重试，或联系管理员处理");
			}
			break;
		default:
			break;
		}
	}

	private void getTime() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlatformService ps = PlatformService
						.getInstance(PharmacyDetailActivity.this);
				if (!ps.isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// 调用接口获取当前时间
				format = new PharmacyService(
						PharmacyDetailActivity.this).getServerDate();
				// Message 8 is sent even when the date came back null or empty; the handler checks
				// for that before submitting.
				handler.sendEmptyMessage(8);
			}
		}).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null intent, as when the user backs out, is ignored, so the current fields stay as
		// they were.
		if (data != null) {
			switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
				case 0:
					mLatitude = data.getStringExtra("latitude");
					mLongitude = data.getStringExtra("longitude");
					mAddress = data.getStringExtra("location");// 地址
					if (!StringUtil.isBlank(mAddress))
						tv_address_1_now.setText(mAddress);
					break;
				case 1:
					String choice = data.getStringExtra("choice");
					tv_pharmcy_name.setText(choice);
					// If several local pharmacies share the chosen name, each match sets
					// pharmacyVO and starts new loads, and the last match is kept.
					for (int j = 0; j < ls_pharmacy.size(); j++) {
						if (choice.equals(ls_pharmacy.get(j).getPharmacyName())) {
							pharmacyVO = ls_pharmacy.get(j);
							// Both option lists arrive later through messages 2 and 4, while
							// initData fills the text fields at once from the matched pharmacy.
							getType(1);
							getType(2);
							initData();
						}
					}
					break;
				}
				break;
			case RESULT_CANCELED:
				break;
			}
		}
	}

	/** 获取审核信息 */
	private void getPageInfo() {
		showHintDialog(R.string.load);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs on a worker thread; a null result becomes message 7 with its text in
				// msg.obj, and the handler shows it.
				pharmacyShenHeVO = cService.GetCosWaytVerification(id, mode);
				Message msg = handler.obtainMessage();
				if (pharmacyShenHeVO != null) {
					msg.what = 6;
					msg.sendToTarget();
				} else {
					msg.what = 7;
					msg.obj = "没有获取到药店维护信息，请重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	private void submit(final int action) {
		showHintDialog(R.string.uploading);
		// Only an approve or submit (action 1) chooses a level. A reject (action 0) leaves level
		// as it was and never reads it.
		if (action == 1) {
			if (getRole() != null && getRole().contains("代表") && canSubmit()) {
				// A representative must have both spinners filled, which happens only after a
				// pharmacy is picked and both option lists have loaded; otherwise the dialog is
				// closed here, since no worker will send a message.
				if (sp_type.getSelectedItem() == null
						|| sp_pharmecy_type.getSelectedItem() == null) {
					cancelHintDialog();
					showMessage("请先选择药店");
					return;
				}
				level = 1;
			} else
				level = 3;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlatformService ps = PlatformService
						.getInstance(PharmacyDetailActivity.this);
				if (!ps.isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// 提交
				BusinessAddService businessAddService = new BusinessAddService(
						PharmacyDetailActivity.this);
				if (action == 1) {
					if (level == 1) {
						submitSuccess = businessAddService.updatePharmacy(
								PharmacyVO.getJSON(getPharmacy()),
								getSellerCode(), getRealName(),
								getManagerCode(), getManagerName());
					} else if (level == 2) {
						submitSuccess = businessAddService.updatePharmacyNext(
								id, mode, getSellerCode(), getRealName(),
								getManagerCode(), getManagerName(),
								et_verif_instuctions.getText().toString());
					} else if (level == 3) {
						submitSuccess = businessAddService.updatePharmacyFinal(
								id, mode, getSellerCode(), getRealName(),
								et_verif_instuctions.getText().toString());
					}
				} else
					submitSuccess = businessAddService.updatePharmacyBack(id,
							mode, getSellerCode(), getRealName(),
							et_verif_instuctions.getText().toString());
				// Results map to messages: a reject gives 11 or 21, anything else gives 1 or 0.
				// Both success codes close the screen.
				if (submitSuccess) {
					if (action==0)
						handler.sendEmptyMessage(11);
					else
					handler.sendEmptyMessage(1);
				} else if (action==0)
					handler.sendEmptyMessage(21);
				else
					handler.sendEmptyMessage(0);
			}
		}).start();

	}

	/**
	 * Copies the form into pharmacyVO, creating a new one if none was picked or loaded. This
	 * changes the object held in ls_pharmacy or the audit record in place, rather than working on
	 * a copy.
	 */
	protected PharmacyVO getPharmacy() {
		if (pharmacyVO == null)
			pharmacyVO = new PharmacyVO();
		pharmacyVO.setAddress(tv_address_1.getText().toString().trim());
		pharmacyVO.setPharmacyType(sp_type.getSelectedItem().toString());
		pharmacyVO
				.setPharmacyAttribute(sp_pharmecy_type.getSelectedItem().toString());
		pharmacyVO.setShopManger(et_manager_name.getText().toString().trim());
		pharmacyVO.setTel(et_phone_num.getText().toString().trim());
		pharmacyVO.setRemark(et_verif_instuctions.getText().toString().trim());
		pharmacyVO.setLocationAddress(tv_address_1_now.getText().toString()
				.trim());
		// Latitude decides for both values, so a picked location replaces both coordinates
		// together, and no pick keeps both old ones.
		if (!StringUtil.isBlank(mLatitude)) {
			pharmacyVO.setLat(mLatitude);
			pharmacyVO.setLot(mLongitude);
		}
		// format holds the server date from getTime; it is set from nothing else here.
		pharmacyVO.setCreateTime(format);
		return pharmacyVO;
	}

	/**
	 * This always returns true, so for representatives only the role and the spinner checks in
	 * submit decide the level.
	 */
	private boolean canSubmit() {
		return true;
	}
}
