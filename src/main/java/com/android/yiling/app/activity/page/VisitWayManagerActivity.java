/*
 * Builds a next-day visit plan of ten pharmacy slots and submits it. Row n is kept in
 * tv_visit_target n, custom n, scustom n and cstCode[n-1], and these must change together. The
 * slots start from the JSON list passed in the intent, and a choice returned through
 * onActivityResult replaces one slot, matched by the "VID" extra. Submitting checks that every
 * slot shows a name and builds the entity and detail JSON. It then asks the server on a worker
 * thread whether a plan was already sent, and only if not does a second worker submit it. Workers
 * report back through handler message codes, so dialogs and toasts run on the main thread.
 */
package com.android.yiling.app.activity.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceVisitActivity;
import com.android.yiling.app.activity.LocationWayActivity;
import com.android.yiling.app.activity.page.bean.DayPlanDtailVO;
import com.android.yiling.app.activity.page.bean.DayPlanMainVO;
import com.android.yiling.app.activity.page.bean.DayPlanVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.VisitEffectService;
import com.android.yiling.app.model.CustomLatLngVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Slot state lives in parallel per-row fields rather than arrays, so adding a slot means touching
 * every ten-way block below.
 */
public class VisitWayManagerActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The list parsed from the intent; only its first ten entries are read.
	 */
	private List<PharmacyVO> ls_detail;
	/**
	 * Rebuilt on every submit click from scustom1 to scustom10 in slot order, then serialized as
	 * the detail JSON.
	 */
	List<DayPlanDtailVO> ls_submit_Custom;
	/**
	 * Rebuilt on every map click from custom1 to custom10, so the map sees the slots as they are
	 * at that moment.
	 */
	List<PharmacyVO> ls_custom_to_map;

	/**
	 * Row containers whose ids are the cases in onClick; row n opens the chooser for slot n.
	 */
	private LinearLayout ll_visit_target,
			ll_visit_target2,
			ll_visit_target3,
			ll_visit_target4,
			ll_visit_target5,
			ll_visit_target6,
			ll_visit_target7,
			ll_visit_target8,
			ll_visit_target9,
			ll_visit_target10;
	private TextView tv_visit_target,
			tv_visit_target2,
			tv_visit_target3,
			tv_visit_target4,
			tv_visit_target5,
			tv_visit_target6,
			tv_visit_target7,
			tv_visit_target8,
			tv_visit_target9,
			tv_visit_target10; // 药店名称

	private TextView tv_visit_target_time; // 时间
	private Button bt_submit; // 生成提交
	private LinearLayout ll_create_map; // 生成地图

	private LinearLayout lltt;
	private ImageView iv_back; // 返回
	private TextView tv_tittle; // 标题

	/**
	 * Written by the worker in GetCustomLatLngInfo and read by the handler on
	 * LOAD_LATLNG_INFO_SUCCESS; the worker sends that code only when the list is non-null.
	 */
	private List<CustomLatLngVO> ls_custom;
	/**
	 * Pharmacy IDs by slot index, sent to the chooser as "cstCodes"; slot n writes index n-1 when
	 * a choice returns.
	 */
	private String[] cstCode;

	private List<PharmacyVO> ls_pm;
	/**
	 * Full pharmacy objects per slot, used to build the map list.
	 */
	private PharmacyVO custom1, custom2, custom3, custom4, custom5,
			custom6, custom7, custom8, custom9, custom10;

	private DayPlanVO dayPlanVO;
	/**
	 * Per-slot detail records with seven copied fields; these are what get submitted.
	 */
	private DayPlanDtailVO scustom1, scustom2, scustom3, scustom4, scustom5,
			scustom6, scustom7, scustom8, scustom9, scustom10;

	/**
	 * Serves both the already-submitted check and the lat/lng load.
	 */
	private VisitEffectService service;

	private MyApplication application;

	/**
	 * Captured once in initData, so the already-submitted check sends the time the screen opened,
	 * not the time of the click.
	 */
	private String CreateTime;

	/**
	 * Loading indicator switched on and off through showLoading.
	 */
	private ImageView anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView sets the layout and title bar first; initView must follow it, since findViewById
		// needs the content view.
		setView();
		initView();
		// parseIntent writes into the slot text views, so it has to run after initView.
		parseIntent();
		// cstCode is created here, before any chooser result can write into it.
		initData();
		initListener();
	}

	/**
	 * Reads the "json" and "date" extras; a blank date leaves the layout's time text as it is.
	 */
	private void parseIntent() {
		String json = getIntent().getStringExtra("json");
		String date = getIntent().getStringExtra("date");
		if (!StringUtil.isBlank(date))
			tv_visit_target_time.setText(date);
		// The anonymous TypeToken subclass keeps the generic type, so Gson builds PharmacyVO
		// elements instead of generic maps.
		Type type = new TypeToken<List<PharmacyVO>>() {
		}.getType();
		ls_detail = JsonUtil.fromJson(json, type);
		// Any non-empty list is read as exactly ten entries, and a list of one to nine pharmacies
		// throws IndexOutOfBoundsException. custom1..custom10, scustom1..scustom10 and the names
		// are filled here, while cstCode stays unset until each row is chosen again through
		// onActivityResult.
		if (ls_detail != null && ls_detail.size() > 0) {
			custom1 = ls_detail.get(0);
			custom2 = ls_detail.get(1);
			custom3 = ls_detail.get(2);
			custom4 = ls_detail.get(3);
			custom5 = ls_detail.get(4);
			custom6 = ls_detail.get(5);
			custom7 = ls_detail.get(6);
			custom8 = ls_detail.get(7);
			custom9 = ls_detail.get(8);
			custom10 = ls_detail.get(9);
			scustom1 = toPlanDtail(custom1);
			scustom2 = toPlanDtail(custom2);
			scustom3 = toPlanDtail(custom3);
			scustom4 = toPlanDtail(custom4);
			scustom5 = toPlanDtail(custom5);
			scustom6 = toPlanDtail(custom6);
			scustom7 = toPlanDtail(custom7);
			scustom8 = toPlanDtail(custom8);
			scustom9 = toPlanDtail(custom9);
			scustom10 = toPlanDtail(custom10);
			tv_visit_target.setText(custom1.getPharmacyName());
			tv_visit_target2.setText(custom2.getPharmacyName());
			tv_visit_target3.setText(custom3.getPharmacyName());
			tv_visit_target4.setText(custom4.getPharmacyName());
			tv_visit_target5.setText(custom5.getPharmacyName());
			tv_visit_target6.setText(custom6.getPharmacyName());
			tv_visit_target7.setText(custom7.getPharmacyName());
			tv_visit_target8.setText(custom8.getPharmacyName());
			tv_visit_target9.setText(custom9.getPharmacyName());
			tv_visit_target10.setText(custom10.getPharmacyName());
		}
	}

	/**
	 * Copies address, coordinates, ID, level, name and manager into a new detail record.
	 * onActivityResult repeats the same seven fields, so a field added here must be added there
	 * too.
	 */
	private DayPlanDtailVO toPlanDtail(PharmacyVO vo) {
		DayPlanDtailVO planDtail = new DayPlanDtailVO();
		planDtail.setAddress(vo.getAddress());
		planDtail.setLat(vo.getLat());
		planDtail.setLot(vo.getLot());
		planDtail.setPharmacyID(vo.getPharmacyID());
		planDtail.setPharmacyLevel(vo.getPharmacyLevel());
		planDtail.setPharmacyName(vo.getPharmacyName());
		planDtail.setShopManger(vo.getShopManger());
		return planDtail;
	}

	/**
	 * The back icon, title and right-hand submit button are all found inside the ll_tittle bar,
	 * not the whole layout.
	 */
	private void setView() {
		setContentView(R.layout.activity_way_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tittle = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_submit = (Button) lltt.findViewById(R.id.bt_tittle_right);
		tv_tittle.setText("日计划拜访");
	}

	/**
	 * Only RESULT_OK is handled, and requestCode is ignored because every slot uses 0. The slot
	 * comes from "VID", which onClick set to that slot's text view id. For example, slot 3 sends
	 * R.id.visit_target3, and a result carrying it updates tv_visit_target3, scustom3, cstCode[2]
	 * and custom3.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			PharmacyVO CustomVO = (PharmacyVO) data
					.getSerializableExtra("CustomVO");
			// A new detail record is built on every result; it stays empty if no "CustomVO" extra
			// came back.
			DayPlanDtailVO planDtail = new DayPlanDtailVO();
			if (CustomVO != null) {
				planDtail.setAddress(CustomVO.getAddress());
				planDtail.setLat(CustomVO.getLat());
				planDtail.setLot(CustomVO.getLot());
				planDtail.setPharmacyID(CustomVO.getPharmacyID());
				planDtail.setPharmacyLevel(CustomVO.getPharmacyLevel());
				planDtail.setPharmacyName(CustomVO.getPharmacyName());
				planDtail.setShopManger(CustomVO.getShopManger());
			}
			if (data != null) {
				// Without a "VID" extra the value is -1, which matches no case, so nothing is
				// assigned.
				int id = data.getIntExtra("VID", -1);
				switch (id) {
				case R.id.visit_target:
					tv_visit_target.setText(CustomVO.getPharmacyName());
					scustom1 = planDtail;
					cstCode[0] = scustom1.getPharmacyID();
					custom1 = CustomVO;
					break;
				case R.id.visit_target2:
					tv_visit_target2.setText(CustomVO.getPharmacyName());
					scustom2 = planDtail;
					cstCode[1] = scustom2.getPharmacyID();
					custom2 = CustomVO;
					break;
				case R.id.visit_target3:
					tv_visit_target3.setText(CustomVO.getPharmacyName());
					scustom3 = planDtail;
					cstCode[2] = scustom3.getPharmacyID();
					custom3 = CustomVO;
					break;
				case R.id.visit_target4:
					tv_visit_target4.setText(CustomVO.getPharmacyName());
					scustom4 = planDtail;
					cstCode[3] = scustom4.getPharmacyID();
					custom4 = CustomVO;
					break;
				case R.id.visit_target5:
					tv_visit_target5.setText(CustomVO.getPharmacyName());
					scustom5 = planDtail;
					cstCode[4] = scustom5.getPharmacyID();
					custom5 = CustomVO;
					break;
				case R.id.visit_target6:
					tv_visit_target6.setText(CustomVO.getPharmacyName());
					scustom6 = planDtail;
					cstCode[5] = scustom6.getPharmacyID();
					custom6 = CustomVO;
					break;
				case R.id.visit_target7:
					tv_visit_target7.setText(CustomVO.getPharmacyName());
					scustom7 = planDtail;
					cstCode[6] = scustom7.getPharmacyID();
					custom7 = CustomVO;
					break;
				case R.id.visit_target8:
					tv_visit_target8.setText(CustomVO.getPharmacyName());
					scustom8 = planDtail;
					cstCode[7] = scustom8.getPharmacyID();
					custom8 = CustomVO;
					break;
				case R.id.visit_target9:
					tv_visit_target9.setText(CustomVO.getPharmacyName());
					scustom9 = planDtail;
					cstCode[8] = scustom9.getPharmacyID();
					custom9 = CustomVO;
					break;
				case R.id.visit_target10:
					tv_visit_target10.setText(CustomVO.getPharmacyName());
					scustom10 = planDtail;
					cstCode[9] = scustom10.getPharmacyID();
					custom10 = CustomVO;
					break;
				}

			}
		}

	}

	/**
	 * The text view ids found here double as the slot keys matched in onActivityResult.
	 */
	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		ll_create_map = (LinearLayout) findViewById(R.id.ll_create_map);
		ll_visit_target = (LinearLayout) findViewById(R.id.ll_visit_target);
		ll_visit_target2 = (LinearLayout) findViewById(R.id.ll_visit_target2);
		ll_visit_target3 = (LinearLayout) findViewById(R.id.ll_visit_target3);
		ll_visit_target4 = (LinearLayout) findViewById(R.id.ll_visit_target4);
		ll_visit_target5 = (LinearLayout) findViewById(R.id.ll_visit_target5);
		ll_visit_target6 = (LinearLayout) findViewById(R.id.ll_visit_target6);
		ll_visit_target7 = (LinearLayout) findViewById(R.id.ll_visit_target7);
		ll_visit_target8 = (LinearLayout) findViewById(R.id.ll_visit_target8);
		ll_visit_target9 = (LinearLayout) findViewById(R.id.ll_visit_target9);
		ll_visit_target10 = (LinearLayout) findViewById(R.id.ll_visit_target10);
		tv_visit_target = (TextView) findViewById(R.id.visit_target);
		tv_visit_target2 = (TextView) findViewById(R.id.visit_target2);
		tv_visit_target3 = (TextView) findViewById(R.id.visit_target3);
		tv_visit_target4 = (TextView) findViewById(R.id.visit_target4);
		tv_visit_target5 = (TextView) findViewById(R.id.visit_target5);
		tv_visit_target6 = (TextView) findViewById(R.id.visit_target6);
		tv_visit_target7 = (TextView) findViewById(R.id.visit_target7);
		tv_visit_target8 = (TextView) findViewById(R.id.visit_target8);
		tv_visit_target9 = (TextView) findViewById(R.id.visit_target9);
		tv_visit_target10 = (TextView) findViewById(R.id.visit_target10);
		tv_visit_target_time = (TextView) findViewById(R.id.visit_target_time);
	}

	private void initData() {
		// The MyApplication cast requires the manifest's application class to be MyApplication.
		application = (MyApplication) getApplication();
		service = new VisitEffectService(getApplicationContext());
		// Ten empty strings, one per slot; the trailing comma adds no eleventh element.
		cstCode = new String[] { "", "", "", "", "", "", "", "", "", "", };
		// Fixed for the life of this activity and used as the time argument of isWayPlanSubmit.
		CreateTime = DateUtil.getCurrentTime();
		PharmacyService pservice = new PharmacyService(this);
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		ll_create_map.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	/**
	 * The chooser intent is built before the switch; the map case replaces it, and the back and
	 * submit cases ignore it.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(VisitWayManagerActivity.this,
				DialogChoiceVisitActivity.class);
		switch (v.getId()) {
		case R.id.iv_tittle_back: // 返回
			onBackPressed();
			break;
		case R.id.ll_visit_target: // 拜访对象一
			// VID carries the text view's id, not the row's, which is why the result switch
			// matches R.id.visit_target ids.
			intent.putExtra("VID", tv_visit_target.getId());
			intent.putExtra("VTEXT", tv_visit_target.getText().toString());
			// Sends the whole ID array, giving the chooser the codes of all ten slots.
			intent.putExtra("cstCodes", cstCode);
			// Every slot uses request code 0; slots are told apart only by "VID".
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target2: // 拜访对象二
			intent.putExtra("VID", tv_visit_target2.getId());
			intent.putExtra("VTEXT", tv_visit_target2.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target3: // 拜访对象三
			intent.putExtra("VID", tv_visit_target3.getId());
			intent.putExtra("VTEXT", tv_visit_target3.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target4: // 拜访对象四
			intent.putExtra("VID", tv_visit_target4.getId());
			intent.putExtra("VTEXT", tv_visit_target4.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target5: // 拜访对象五
			intent.putExtra("VID", tv_visit_target5.getId());
			intent.putExtra("VTEXT", tv_visit_target5.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target6: // 拜访对象六
			intent.putExtra("VID", tv_visit_target6.getId());
			intent.putExtra("VTEXT", tv_visit_target6.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target7: // 拜访对象七
			intent.putExtra("VID", tv_visit_target7.getId());
			intent.putExtra("VTEXT", tv_visit_target7.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target8: // 拜访对象八
			intent.putExtra("VID", tv_visit_target8.getId());
			intent.putExtra("VTEXT", tv_visit_target8.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target9: // 拜访对象九
			intent.putExtra("VID", tv_visit_target9.getId());
			intent.putExtra("VTEXT", tv_visit_target9.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target10: // 拜访对象十
			intent.putExtra("VID", tv_visit_target10.getId());
			intent.putExtra("VTEXT", tv_visit_target10.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.visit_target_time: // 日期
			showDateDialogs(tv_visit_target_time);
			break;
		case R.id.bt_tittle_right: // 生成并提交日拜访计划
			// canCreateMap checks only the displayed names. Rows filled from the intent JSON
			// already have their scustom entry set in parseIntent.
			if (canCreateMap()) {
				ls_submit_Custom = new ArrayList<DayPlanDtailVO>();
				ls_submit_Custom.add(scustom1);
				ls_submit_Custom.add(scustom2);
				ls_submit_Custom.add(scustom3);
				ls_submit_Custom.add(scustom4);
				ls_submit_Custom.add(scustom5);
				ls_submit_Custom.add(scustom6);
				ls_submit_Custom.add(scustom7);
				ls_submit_Custom.add(scustom8);
				ls_submit_Custom.add(scustom9);
				ls_submit_Custom.add(scustom10);
				DayPlanMainVO vo = new DayPlanMainVO();
				// The plan date is one day after the device's current date; Calendar.add rolls
				// over month and year ends.
				Calendar calendar = Calendar.getInstance();
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
				calendar.add(Calendar.DATE, 1);
				vo.setPlanDate(sdf1.format(calendar.getTime()));
				// The create date comes from DateUtil, while CreateTime above was captured once at
				// startup.
				vo.setCreateDate(DateUtil.getCurrentDate());
				vo.setSellerCode(getSellerCode());
				vo.setSellerName(UserSession.getInstance(this).getRealname());
				// ret is the main entity JSON; customs below is the ten-record detail JSON in slot
				// order.
				String ret = JsonUtil.toJson(vo);
				DayPlanVO planVO = new DayPlanVO();
				String customs = JsonUtil.toJson(ls_submit_Custom);
				planVO.setEntityJson(ret);
				planVO.setDetailJson(customs);
				// Audit code and name come from the session's manager fields, not from anything on
				// this screen.
				planVO.setAuditCode(UserSession.getInstance(this)
						.getManagerId());
				planVO.setAuditName(UserSession.getInstance(this)
						.getManagerName());
				planVO.setSellerCode(getSellerCode());
				planVO.setSellerName(UserSession.getInstance(this)
						.getRealname());
				// Kept in a field because the real submit runs later, from the handler, once the
				// already-submitted check reports "false".
				dayPlanVO = planVO;
				// This starts the check only; submission follows in the handler's
				// IS_SUBMIT_LATLNG_INFO_SUCCESS branch.
				IsSubmitVisitWayInfo();
			}
			break;
		case R.id.ll_create_map: // 显示路线
			intent = new Intent(VisitWayManagerActivity.this,
					LocationWayActivity.class);
			ls_custom_to_map = new ArrayList<PharmacyVO>();
			ls_custom_to_map.add(custom1);
			ls_custom_to_map.add(custom2);
			ls_custom_to_map.add(custom3);
			ls_custom_to_map.add(custom4);
			ls_custom_to_map.add(custom5);
			ls_custom_to_map.add(custom6);
			ls_custom_to_map.add(custom7);
			ls_custom_to_map.add(custom8);
			ls_custom_to_map.add(custom9);
			ls_custom_to_map.add(custom10);
			// ArrayList is Serializable, and each PharmacyVO is one too, since onActivityResult
			// reads it back with getSerializableExtra.
			intent.putExtra("Customs_List", (Serializable) ls_custom_to_map);
			startActivity(intent);
			break;

		}
	}

	/** 加载经纬度相关信息 **/
	private final int LOAD_LATLNG_INFO_SUCCESS = 0;
	/**
	 * Each worker outcome has its own message code, so one handler routes every result.
	 */
	private final int LOAD_LATLNG_INFO_FAIL = 1;
	/** 提交日拜访计划 **/
	private final int SUBMIT_LATLNG_INFO_SUCCESS = 2;
	private final int SUBMIT_LATLNG_INFO_FAIL = 3;
	/** 验证是否已经提交计划拜访 **/
	private final int IS_SUBMIT_LATLNG_INFO_SUCCESS = 4;
	private final int IS_SUBMIT_LATLNG_INFO_FAIL = 5;
	/** 网络异常 **/
	private final int NO_NETWORK = -1;

	/**
	 * Created during field setup without a Looper argument, so it is bound to the thread that
	 * builds the activity, the main thread, and worker threads post here to touch the UI.
	 * Returning false also lets the Handler's own handleMessage run.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case IS_SUBMIT_LATLNG_INFO_SUCCESS:
				cancelHintDialog();
				String ret = (String) msg.obj;
				// Only the exact string "true" blocks submission; any other non-empty reply is
				// treated as not yet submitted.
				if (ret.equals("true")) { // 已经存在提交
					showMessage("当日已提交过拜访计划");
				} else { // 未提交
					// Uses the dayPlanVO stored by the last submit click.
					submitVisitWayInfo(dayPlanVO);
				}
				break;
			case IS_SUBMIT_LATLNG_INFO_FAIL:
				cancelHintDialog();
				showMessage((String) msg.obj);
				break;
			// Sent before any hint dialog is closed, so the dialog shown by the caller is closed
			// here when there is no network.
			case NO_NETWORK:
				cancelHintDialog();
				showMessage("暂无网络");
				break;
			case LOAD_LATLNG_INFO_SUCCESS:
				// Either way the loader is hidden; an empty list also shows a no-data message.
				if (ls_custom.size() == 0) {
					showLoading(anim, false);
					showMessage("暂无药店数据");
				} else {
					showLoading(anim, false);
				}
				break;
			case LOAD_LATLNG_INFO_FAIL:
				showLoading(anim, false);
				showMessage((String) msg.obj);
				break;
			case SUBMIT_LATLNG_INFO_SUCCESS:
				cancelHintDialog();
				showMessage("提交成功");
				// After a successful submit the screen closes through the back path.
				onBackPressed();
				break;
			case SUBMIT_LATLNG_INFO_FAIL:
				cancelHintDialog();
				showMessage("提交失败，请返回或重试");
				break;
			}
			return false;
		}
	});

	/** 获取药店经纬度信息 */
	private void GetCustomLatLngInfo() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				ls_custom = service.getCustomLatLonInfo(getSellerCode());
				if (ls_custom != null) { // 不为null
					msg.what = LOAD_LATLNG_INFO_SUCCESS;
					msg.sendToTarget();
				} else {
					msg.what = LOAD_LATLNG_INFO_FAIL;
					msg.obj = "没有获取到药店数据集合，请返回或重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/** 提交日拜访计划 */
	private void submitVisitWayInfo(final DayPlanVO dayPlanVo) {
		// Each path below sends exactly one message, and the handler closes this dialog in all
		// three cases.
		showHintDialog("正在提交...");
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The connectivity check runs on the worker, and NO_NETWORK ends the run before
				// any request.
				PlatformService ps = PlatformService
						.getInstance(VisitWayManagerActivity.this);
				if (!ps.isConnected()) {
					handler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				PharmacyService pharmacyService = new PharmacyService(
						VisitWayManagerActivity.this);
				// submitDayPlan reports only true or false, so the handler can show just a generic
				// failure message.
				boolean isSuccess = pharmacyService.submitDayPlan(dayPlanVo);
				if (isSuccess) {
					handler.sendEmptyMessage(SUBMIT_LATLNG_INFO_SUCCESS);
				} else {
					handler.sendEmptyMessage(SUBMIT_LATLNG_INFO_FAIL);
				}
			}
		}).start();
	}

	/**
	 * 验证是否已经提交计划拜访
	 * */
	private void IsSubmitVisitWayInfo() {
		// The same dialog stays up while the check runs; the success case hides it before
		// submitVisitWayInfo shows its own.
		showHintDialog("验证是否已提交..");
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlatformService ps = PlatformService
						.getInstance(VisitWayManagerActivity.this);
				if (!ps.isConnected()) {
					handler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				Message msg = handler.obtainMessage();
				// The reply is passed on as a raw string, and the handler compares it to "true".
				String ret = service.isWayPlanSubmit(getSellerCode(),
						CreateTime);
				// Null and empty replies both count as a failed check, and no submission follows.
				if (ret != null && !ret.equals("")) { // 不为null
					msg.what = IS_SUBMIT_LATLNG_INFO_SUCCESS;
					msg.obj = ret;
					msg.sendToTarget();
				} else {
					msg.what = IS_SUBMIT_LATLNG_INFO_FAIL;
					msg.obj = "验证是否已提交计划拜访失败，请返回或重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * Checks the slots in order and stops at the first blank name, showing one message for that
	 * slot. For example, with slots 1 to 3 filled and slot 4 blank, it shows the slot-four
	 * message, returns false and never looks at slots 5 to 10.
	 */
	private boolean canCreateMap() {
		if (tv_visit_target.getText().toString().equals("")) {
			showMessage("请选择拜访药店一的地点");
			return false;
		}
		if (tv_visit_target2.getText().toString().equals("")) {
			showMessage("请选择拜访药店二的地点");
			return false;
		}
		if (tv_visit_target3.getText().toString().equals("")) {
			showMessage("请选择拜访药店三的地点");
			return false;
		}
		if (tv_visit_target4.getText().toString().equals("")) {
			showMessage("请选择拜访药店四的地点");
			return false;
		}
		if (tv_visit_target5.getText().toString().equals("")) {
			showMessage("请选择拜访药店五的地点");
			return false;
		}
		if (tv_visit_target6.getText().toString().equals("")) {
			showMessage("请选择拜访药店六的地点");
			return false;
		}
		if (tv_visit_target7.getText().toString().equals("")) {
			showMessage("请选择拜访药店七的地点");
			return false;
		}
		if (tv_visit_target8.getText().toString().equals("")) {
			showMessage("请选择拜访药店八的地点");
			return false;
		}
		if (tv_visit_target9.getText().toString().equals("")) {
			showMessage("请选择拜访药店九的地点");
			return false;
		}
		if (tv_visit_target10.getText().toString().equals("")) {
			showMessage("请选择拜访药店十的地点");
			return false;
		}
		return true;
	}

}
