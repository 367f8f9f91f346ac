/*
 * Lets the user pick ten pharmacies for the next day's visit plan, preview them on a map, and
 * submit the plan. Each of the ten slots opens a chooser activity for a result, and the returned
 * pharmacy is stored in three parallel places: a PharmacyVO field for the map, a DayPlanDtailVO
 * field for submission, and one index of cstCode. Submitting runs two background steps in a fixed
 * order: a server check for an existing plan, then the upload. Both steps report back through the
 * main-thread handler, which also clears the progress UI.
 */
package com.android.yiling.app.activity;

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
import com.android.yiling.app.util.UserSession;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Slot n (1 to 10) is tied to ll_visit_targetN as the tap target, tv_visit_targetN as the
 * displayed name, customN and scustomN as the chosen data, and cstCode[n-1] as the chosen ID; all
 * five must be changed together.
 */
public class VisitWayManagerActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout ll_create_map;
	private ImageView iv_back;
	private TextView tv_tittle;
	private Button bt_submit;
	/**
	 * Built when the submit button is tapped, and read later by the handler once the server says
	 * no plan exists yet.
	 */
	private	DayPlanVO dayPlanVO;

	private LinearLayout ll_visit_target;
	private LinearLayout ll_visit_target2;
	private LinearLayout ll_visit_target3;
	private LinearLayout ll_visit_target4;
	private LinearLayout ll_visit_target5;
	private LinearLayout ll_visit_target6;
	private LinearLayout ll_visit_target7;
	private LinearLayout ll_visit_target8;
	private LinearLayout ll_visit_target9;
	private LinearLayout ll_visit_target10;
	private TextView tv_visit_target;
	private TextView tv_visit_target2;
	private TextView tv_visit_target3;
	private TextView tv_visit_target4;
	private TextView tv_visit_target5;
	private TextView tv_visit_target6;
	private TextView tv_visit_target7;
	private TextView tv_visit_target8;
	private TextView tv_visit_target9;
	private TextView tv_visit_target10;
	private TextView tv_visit_target_time;
	private List<PharmacyVO> ls_pm;  // 所有药店
	List<PharmacyVO> ls_custom_to_map;
	/**
	 * Pharmacies picked for each slot, in slot order; they stay null until a result arrives for
	 * that slot.
	 */
	private PharmacyVO custom1;
	private PharmacyVO custom2;
	private PharmacyVO custom3;
	private PharmacyVO custom4;
	private PharmacyVO custom5;
	private PharmacyVO custom6;
	private PharmacyVO custom7;
	private PharmacyVO custom8;
	private PharmacyVO custom9;
	private PharmacyVO custom10;
	
	
	/**
	 * Submission copies of the picked pharmacies, holding only address, coordinates, ID, level,
	 * name and manager copied from the matching customN.
	 */
	private DayPlanDtailVO scustom1;
	private DayPlanDtailVO scustom2;
	private DayPlanDtailVO scustom3;
	private DayPlanDtailVO scustom4;
	private DayPlanDtailVO scustom5;
	private DayPlanDtailVO scustom6;
	private DayPlanDtailVO scustom7;
	private DayPlanDtailVO scustom8;
	private DayPlanDtailVO scustom9;
	private DayPlanDtailVO scustom10;
	/**
	 * Rebuilt on every submit tap from scustom1..scustom10 in slot order, then serialized as the
	 * plan's detail JSON.
	 */
	List<DayPlanDtailVO> ls_submit_Custom;  // 要提交的拜访计划明细
	
	private List<CustomLatLngVO> ls_custom;
	/**
	 * Sent to the chooser on every slot tap; index n-1 holds the ID chosen for slot n, or an empty
	 * string until one is picked.
	 */
	private String[] cstCode;  // 存放10个药店编号
	
	private LinearLayout lltt;
	private ImageView anim;
	private MyApplication application;
	private VisitEffectService service;
	/**
	 * Captured once in initData, so the duplicate check sends the activity's creation time rather
	 * than the time of the submit tap.
	 */
	private String CreateTime;

	/**
	 * Message codes shared between the worker threads and the handler; NO_NETWORK is negative so
	 * it cannot clash with the others.
	 */
	private final int LOAD_LATLNG_INFO_SUCCESS = 0;
	private final int LOAD_LATLNG_INFO_FAIL = 1;
	private final int SUBMIT_LATLNG_INFO_SUCCESS = 2;
	private final int SUBMIT_LATLNG_INFO_FAIL = 3;
	private final int IS_SUBMIT_LATLNG_INFO_SUCCESS = 4;
	private final int IS_SUBMIT_LATLNG_INFO_FAIL = 5;
	private final int NO_NETWORK = -1;

	/**
	 * Runs on the main thread and turns worker-thread results into toasts or further actions.
	 * Returning false lets the Handler's own handleMessage run afterwards.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_LATLNG_INFO_SUCCESS:
				if (ls_custom.size() == 0) {
					showMessage("暂无药店数据");
				}
				break;

			case LOAD_LATLNG_INFO_FAIL:
				showMessage((String) msg.obj);
				break;

			case IS_SUBMIT_LATLNG_INFO_SUCCESS:
				// The check result is treated as a string flag: exactly "true" blocks a second
				// plan, and any other non-empty reply starts the upload of the stored dayPlanVO.
				// Empty or null replies never reach here because the worker maps them to
				// IS_SUBMIT_LATLNG_INFO_FAIL.
				if (((String) msg.obj).equals("true")) {
					showMessage("当日已提交过拜访计划");
				}else{
					submitVisitWayInfo(dayPlanVO);
				}
				break;

			case IS_SUBMIT_LATLNG_INFO_FAIL:
				showMessage((String) msg.obj);
				break;

			case SUBMIT_LATLNG_INFO_SUCCESS:
				showMessage("提交成功");
				// After a successful upload the screen closes itself.
				onBackPressed();
				break;

			case SUBMIT_LATLNG_INFO_FAIL:
				showMessage("提交失败，请返回或重试");
				break;

			case NO_NETWORK:
				showMessage("暂无网络");
				break;

			default:
				break;
			}
			// Every message, whatever its code, hides the loading animation and the hint dialog.
			// This is how the dialog opened by each background step is dismissed.
			showLoading(anim, false);
			cancelHintDialog();
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: the layout must be inflated before views are looked up, and the views
		// and services must exist before listeners that use them are attached.
		setView();
		initView();
		initData();
		initListener();
	}

	/**
	 * Inflates the layout and turns the shared title bar into this screen's header, with its right
	 * button used as the submit button.
	 */
	private void setView() {
		setContentView(R.layout.activity_way_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tittle = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_submit = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_submit.setText("提交");
		bt_submit.setVisibility(View.VISIBLE);
		tv_tittle.setText("日计划拜访");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is ignored; the slot is identified only by the VID extra echoed back
		// from the chooser.
		if (resultCode == RESULT_OK) {
			PharmacyVO vo = (PharmacyVO) data.getSerializableExtra("CustomVO");
			
			// A DayPlanDtailVO is always created. Its fields are filled only when the chooser
			// returned a pharmacy object.
			DayPlanDtailVO pm =new DayPlanDtailVO();
			if (vo!=null) {
				pm.setAddress(vo.getAddress());
				pm.setLat(vo.getLat());
				pm.setLot(vo.getLot());
				pm.setPharmacyID(vo.getPharmacyID());
				pm.setPharmacyLevel(vo.getPharmacyLevel());
				pm.setPharmacyName(vo.getPharmacyName());
				pm.setShopManger(vo.getShopManger());
			}
			if (data != null) {
				// VID is the id of the slot's TextView, sent in onClick. For example, tapping the
				// third row sends R.id.visit_target3, and a result with that VID fills
				// tv_visit_target3, scustom3, cstCode[2] and custom3. A missing VID gives -1,
				// which matches no case and changes nothing.
				int vid = data.getIntExtra("VID", -1);
				switch (vid) {
				case R.id.visit_target:
					tv_visit_target.setText(vo.getPharmacyName());
					scustom1=pm;
					cstCode[0] = scustom1.getPharmacyID();
					custom1=vo;
					break;
				case R.id.visit_target2:
					tv_visit_target2.setText(vo.getPharmacyName());
					scustom2=pm;
					cstCode[1] = scustom2.getPharmacyID();
					custom2=vo;
					break;
				case R.id.visit_target3:
					tv_visit_target3.setText(vo.getPharmacyName());
					scustom3=pm;
					cstCode[2] = scustom3.getPharmacyID();
					custom3=vo;
					break;
				case R.id.visit_target4:
					tv_visit_target4.setText(vo.getPharmacyName());
					scustom4=pm;
					cstCode[3] = scustom4.getPharmacyID();
					custom4=vo;
					break;
				case R.id.visit_target5:
					tv_visit_target5.setText(vo.getPharmacyName());
					scustom5=pm;
					cstCode[4] = scustom5.getPharmacyID();
					custom5=vo;
					break;
				case R.id.visit_target6:
					tv_visit_target6.setText(vo.getPharmacyName());
					scustom6=pm;
					cstCode[5] = scustom6.getPharmacyID();
					custom6=vo;
					break;
				case R.id.visit_target7:
					tv_visit_target7.setText(vo.getPharmacyName());
					scustom7=pm;
					cstCode[6] = scustom7.getPharmacyID();
					custom7=vo;
					break;
				case R.id.visit_target8:
					tv_visit_target8.setText(vo.getPharmacyName());
					scustom8=pm;
					cstCode[7] = scustom8.getPharmacyID();
					custom8=vo;
					break;
				case R.id.visit_target9:
					tv_visit_target9.setText(vo.getPharmacyName());
					scustom9=pm;
					cstCode[8] = scustom9.getPharmacyID();
					custom9=vo;
					break;
				case R.id.visit_target10:
					tv_visit_target10.setText(vo.getPharmacyName());
					scustom10=pm;
					cstCode[9] = scustom10.getPharmacyID();
					custom10=vo;
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Looks up the ten slot rows and their name labels, plus the map row and the date label.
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
		// The date label shows whatever DateUtil.getBaseDate returns for the argument 1.
		tv_visit_target_time.setText(DateUtil.getBaseDate(1));
	}

	private void initData() {
		application = (MyApplication) getApplication();
		service = new VisitEffectService(getApplicationContext());
		
		// Starts with ten empty IDs so the array length always matches the ten slots, even before
		// any choice.
		cstCode = new String[] { "", "", "", "", "", "", "", "", "", "" };
		CreateTime = DateUtil.getCurrentTime();
		PharmacyService ms =new PharmacyService(this);
		// Loads the local pharmacy list; when it is null or empty the user is told to clear data
		// and log in again.
		ls_pm = ms.getAllPharmacy();
		if (ls_pm==null||ls_pm.size()==0) {
			showMessage("暂无药店！请清除数据重新登录，或者联系管理员处理", true);
		}
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		ll_visit_target.setOnClickListener(this);
		ll_visit_target2.setOnClickListener(this);
		ll_visit_target3.setOnClickListener(this);
		ll_visit_target4.setOnClickListener(this);
		ll_visit_target5.setOnClickListener(this);
		ll_visit_target6.setOnClickListener(this);
		ll_visit_target7.setOnClickListener(this);
		ll_visit_target8.setOnClickListener(this);
		ll_visit_target9.setOnClickListener(this);
		ll_visit_target10.setOnClickListener(this);
		ll_create_map.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// A fresh chooser intent is made on every click, so extras from an earlier slot never leak
		// into the next one.
		Intent intent=new Intent(this, DialogChoiceVisitActivity.class);
		switch (view.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		case R.id.visit_target_time:
			showDateDialogs(tv_visit_target_time);
			break;
		// Each slot passes its TextView id, its current label text and the whole cstCode array,
		// then waits for a result that onActivityResult routes back by that id.
		case R.id.ll_visit_target:
			intent.putExtra("VID", tv_visit_target.getId());
			intent.putExtra("VTEXT", tv_visit_target.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target2:
			intent.putExtra("VID", tv_visit_target2.getId());
			intent.putExtra("VTEXT", tv_visit_target2.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target3:
			intent.putExtra("VID", tv_visit_target3.getId());
			intent.putExtra("VTEXT", tv_visit_target3.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target4:
			intent.putExtra("VID", tv_visit_target4.getId());
			intent.putExtra("VTEXT", tv_visit_target4.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target5:
			intent.putExtra("VID", tv_visit_target5.getId());
			intent.putExtra("VTEXT", tv_visit_target5.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target6:
			intent.putExtra("VID", tv_visit_target6.getId());
			intent.putExtra("VTEXT", tv_visit_target6.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target7:
			intent.putExtra("VID", tv_visit_target7.getId());
			intent.putExtra("VTEXT", tv_visit_target7.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target8:
			intent.putExtra("VID", tv_visit_target8.getId());
			intent.putExtra("VTEXT", tv_visit_target8.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target9:
			intent.putExtra("VID", tv_visit_target9.getId());
			intent.putExtra("VTEXT", tv_visit_target9.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		case R.id.ll_visit_target10:
			intent.putExtra("VID", tv_visit_target10.getId());
			intent.putExtra("VTEXT", tv_visit_target10.getText().toString());
			intent.putExtra("cstCodes", cstCode);
			startActivityForResult(intent, 0);
			break;
		// The map and submit actions both require all ten slot labels to be filled, checked in
		// slot order by canCreateMap.
		case R.id.ll_create_map:
			Intent intent1=new Intent(this, LocationWayActivity.class);
			if (canCreateMap()) {
				 ls_custom_to_map=  new ArrayList<PharmacyVO>();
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
				// Sends all ten picked pharmacies, in slot order, as one serializable list.
				intent1.putExtra("Customs_List", (Serializable) ls_custom_to_map);
				startActivity(intent1);
			}
			break;
		case R.id.bt_tittle_right:
			if (canCreateMap()) {
				// The detail list always holds exactly ten entries, in slot order 1 to 10.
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
				
				// The plan header is dated one day ahead of the device clock in yyyy-MM-dd form.
				// Calendar.add rolls the month and year over, so a submit on a month's last day
				// gives the first day of the next month.
				DayPlanMainVO mainVO=new DayPlanMainVO();
				Calendar ca11 = Calendar.getInstance();
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
				ca11.add(Calendar.DATE, 1); // 日期加1天 
				mainVO.setPlanDate(sdf1.format(ca11.getTime()));  // 计划日期 
				mainVO.setCreateDate(DateUtil.getCurrentDate());  //创建日期
				mainVO.setSellerCode(getSellerCode());
				mainVO.setSellerName(UserSession.getInstance(this).getRealname());
				// The header and detail are serialized to two separate JSON strings and wrapped
				// together with the seller and auditor taken from the user session.
				String EntityJson=JsonUtil.toJson(mainVO);
				
				DayPlanVO planVO=new DayPlanVO();
				String DetailJson=JsonUtil.toJson(ls_submit_Custom);
				planVO.setEntityJson(EntityJson);
				planVO.setDetailJson(DetailJson);
				planVO.setAuditCode(UserSession.getInstance(this).getManagerId());
				planVO.setAuditName(UserSession.getInstance(this).getManagerName());
				planVO.setSellerCode(getSellerCode());
				planVO.setSellerName(UserSession.getInstance(this).getRealname());
				// Storing the plan first lets the handler upload it once the duplicate check comes
				// back. The upload itself is started only from that handler.
				dayPlanVO = planVO;
				IsSubmitVisitWayInfo();
			}
			break;

		default:
			break;
		}

	}

	private void GetCustomLatLngInfo() {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				ls_custom = service.getCustomLatLonInfo(getSellerCode());
				if (ls_custom != null) {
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

	/**
	 * 提交拜访计划
	 */
	private void submitVisitWayInfo(final DayPlanVO d) {
		// Shows a blocking hint, then uploads off the main thread; the handler closes the hint
		// whichever message arrives.
		showHintDialog("正在提交...");
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Without a connection the upload is skipped and only NO_NETWORK is posted.
				if (!PlatformService.getInstance(VisitWayManagerActivity.this).isConnected()) {
					handler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				PharmacyService dayPlanService = new PharmacyService(
						VisitWayManagerActivity.this);
				// The upload runs on this worker thread; success or failure is reported by posting
				// a message code to the handler.
				Boolean isSuccess=dayPlanService.submitDayPlan(d);
				if (isSuccess) {
					handler.sendEmptyMessage(SUBMIT_LATLNG_INFO_SUCCESS);
				}else{
					handler.sendEmptyMessage(SUBMIT_LATLNG_INFO_FAIL);
				}
				
			}
		}).start();
	}
/*
 * 验证是否已提交
 */
	private void IsSubmitVisitWayInfo() {
		// First of the two submit steps: it asks the server whether this seller already has a plan
		// for CreateTime. It posts a message the handler uses either to stop or to start
		// submitVisitWayInfo.
		showHintDialog("验证是否已提交..");
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(VisitWayManagerActivity.this).isConnected()) {
					handler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				Message msg = handler.obtainMessage();
				// The server reply is passed through unchanged as msg.obj, and the handler decides
				// what it means.
				String isIsSubmit = service.isWayPlanSubmit(getSellerCode(),
						CreateTime);
				// Null or empty replies are reported as a failed check, so the handler never
				// compares an empty flag.
				if (isIsSubmit != null&&!isIsSubmit.equals("")) {
					msg.what = IS_SUBMIT_LATLNG_INFO_SUCCESS;
					msg.obj = isIsSubmit;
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
	 * Validates the ten slot labels in order and stops at the first empty one, naming that slot in
	 * the message. Only the label text is checked, not the stored pharmacy fields.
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
		// Reached only when all ten labels hold text.
		return true;
	}

}
