/*
 * Builds, submits and reviews a daily pharmacy visit plan. parseIntent picks the mode. With no
 * "json" and no "date" extras, the user fills at least ten rows of pharmacies picked in a chooser
 * dialog and submits them. Otherwise a plan's JSON is shown read-only, with approve and reject
 * actions and a date picker to look up other days. Background threads call the services and post
 * numbered messages to the one handler, which updates the UI on the main thread. Rows are kept
 * index-aligned across ls_vh, the children of ll_main and cstCode, with ChildViewIndex holding the
 * index of the last row.
 */
package com.android.yiling.app.activity.page;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.LocationWayActivity;
import com.android.yiling.app.activity.page.bean.DayPlanDtailVO;
import com.android.yiling.app.activity.page.bean.DayPlanMainVO;
import com.android.yiling.app.activity.page.bean.DayPlanVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.BusinessAddService;
import com.android.yiling.app.business.DayPlanService;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.CustomLatLngVO;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.WorkItemVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.ChooseListAdapter;
import com.android.yiling.app.widgets.MyAlertDialog;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日计划
 * 
 */
public class DayPlanVisitActivity extends BaseActivity implements OnClickListener {
	private ImageView anim;
	/**
	 * Handler message codes. The literal codes 6, 7, 22, 23 and 24 used elsewhere share the same
	 * what-space, so any new constant must avoid those values.
	 */
	private final int LOAD_LATLNG_INFO_SUCCESS = 0;
	private final int LOAD_LATLNG_INFO_FAIL = 1;
	private final int SUBMIT_LATLNG_INFO_SUCCESS = 2;
	private final int SUBMIT_LATLNG_INFO_FAIL = 3;
	/**
	 * Public codes for posting to this handler. With 20, an obj of "true" means a plan already
	 * exists for today; any other value submits the plan held in dayPlanVO.
	 */
	public static final int IS_SUBMIT_LATLNG_INFO_SUCCESS = 20;
	public static final int IS_SUBMIT_LATLNG_INFO_FAIL = 21;
	/**
	 * Posted by getTime, submit and submitVisitWayInfo when the platform reports no connection;
	 * the handler then tries to keep dayPlanVO locally.
	 */
	private final int NO_NETWORK = -1;
	private List<CustomLatLngVO> ls_custom;
	private LinearLayout ll_main;
	private View ChildView;
	/**
	 * One holder per row, in the same order as the child views of ll_main and the slots of
	 * cstCode.
	 */
	private List<viewHolder> ls_vh;
	private ImageView iv_add;
	private ImageView iv_back;
	private ImageView iv_del;
	private List<View> ls_views;

	private LinearLayout ll_create_map;
	private LinearLayout ll_create;
	private LinearLayout working;

	List<PharmacyVO> ls_custom_to_map;
	private TextView tv_visit_target_time;
	private TextView visit_target_time1;
	private LayoutInflater inflater;

	private EditText et_verif_instuctions;
	private Button btn_approve;
	private Button btn_not_approve;
	private TextView bt_submit;

	private ChooseListAdapter adapter;

	/**
	 * Server date string fetched in getTime and passed to DateUtil.getPlanTime when message 22
	 * arrives.
	 */
	private String format;

	// 提交的药店集合
	List<DayPlanDtailVO> ls_submit_Custom;

	private int end;

	// 工作状态
	private String work;

	private TextView lv_verif_active;
	private LinearLayout ll_search_day_plan;
	private TextView tv_state;

	// 主管页面查询代表的seller_code
	private String seller_code;

	// 提交的时候的对象
	private DayPlanVO dayPlanVO;

	// 提交结果
	boolean submitSucceeded;
	private LinearLayout rl_submit_day_plan;
	/**
	 * Plan JSON taken from the intent or from the last query; message 23 forwards it to a new
	 * instance of this screen.
	 */
	private String json;
	private LinearLayout ll_bottom_btn;
	/**
	 * Pharmacies parsed from the plan JSON. While it is null (edit mode), getViewInstance attaches
	 * the row tap listener; once it is set, new rows get none.
	 */
	private List<PharmacyVO> ls_detail;
	private TextView tv_tt;
	/**
	 * Date chosen in the date dialog as yyyy-MM-dd; handler case 24 passes it to setType.
	 */
	private String time;

	/**
	 * Runs on the main thread for every background result. It returns false, so
	 * Handler.handleMessage also runs afterwards.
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
			case SUBMIT_LATLNG_INFO_SUCCESS:
				showMessage("提交成功");
				finish();
				break;
			case SUBMIT_LATLNG_INFO_FAIL:
				showMessage("提交失败，请返回或重试");
				break;
			// 6 and 7 are the approve or reject results posted by submit().
			case 6:
				showMessage("提交成功");
				finish();
				break;
			case 7:
				showMessage("提交失败");
				break;
			case IS_SUBMIT_LATLNG_INFO_SUCCESS:
				String result = (String) msg.obj;
				if (result.equals("true")) {
					showMessage("当日已提交过拜访计划");
				} else {
					submitVisitWayInfo(dayPlanVO);
				}
				break;
			case IS_SUBMIT_LATLNG_INFO_FAIL:
				String message = (String) msg.obj;
				showMessage(message);
				break;
			// Any plan stored locally whose entity JSON has a createDate equal to today blocks a
			// second local save. Entries whose JSON does not parse to an object are skipped.
			case NO_NETWORK:
				DayPlanService dayPlanService = new DayPlanService(DayPlanVisitActivity.this);
				// 验证本地是否已经有提交
				List<DayPlanVO> list = dayPlanService.getAllDayPlan();
				boolean flag = false;
				if (list != null && list.size() > 0) {
					for (DayPlanVO vo : list) {
						String plan = vo.getEntityJson();

						DayPlanMainVO mainOj = JsonUtil.fromJson(plan, DayPlanMainVO.class);
						if (mainOj != null) {
							String createDate = mainOj.getCreateDate();

							String currentDate = DateUtil.getCurrentDate();

							if (currentDate.equals(createDate)) {
								flag = true;
								break;
							}

						}

					}

				}

				if (flag) {
					showMessage("当日已经提交过日计划");
					break;
				}

				// dayPlanVO is only set by the tv_submit path, so a network loss during getTime or
				// an approval only shows a message here.
				if (dayPlanVO == null) {
					showMessage("暂无网络");
					break;
				}
				dayPlanService.insert(dayPlanVO);

				showMessage("暂无网络，保存本地");
				finish();

				break;
			case 22:
				setTime();
				break;
			// Result of the bt_submit query. The new instance gets non-blank "date" and "json"
			// extras, so its parseIntent chooses query mode.
			case 23:
				json = (String) msg.obj;
				showMessage("查询成功!");
				Intent intent = new Intent();
				intent.putExtra("json", json);
				intent.putExtra("date", DateUtil.getCurrentDate());
				intent.putExtra("seller_code", getSellerCode());
				
				intent.setClass(DayPlanVisitActivity.this, DayPlanVisitActivity.class);
				startActivity(intent);

				break;
			// Result of searchDayPlan. A null result or the literal "anyType{}" counts as no plan,
			// and the rows and state text are cleared.
			case 24:
				json = (String) msg.obj;
				if (json != null && !json.equals("anyType{}")) {
					showMessage("查询成功!");
					working.setVisibility(View.GONE);
					ll_create_map.setVisibility(View.VISIBLE);
					setType(json, time, work);

				} else {
					showMessage("该人员在当前时间段没有进行日计划填报!");
					ll_main.removeAllViews();
					tv_state.setText("");
					working.setVisibility(View.GONE);
					ll_create_map.setVisibility(View.GONE);
				}

				break;
			default:
				break;
			}

			// Runs after every case, including the early breaks in NO_NETWORK, so each background
			// call ends with the loading animation and hint dialog hidden.
			showLoading(anim, false);
			cancelHintDialog();
			return false;
		}
	});
	/**
	 * Index of the last row, not the count. For example, five rows leave it at 4, and the add
	 * limit of 49 means 50 rows, matching the size of cstCode.
	 */
	private int ChildViewIndex;
	/**
	 * Pharmacy list behind the chooser dialog. It is replaced by initData, by the dialog's save
	 * button and by changeChoose.
	 */
	private List<PharmacyVO> ls_pm = new ArrayList<PharmacyVO>();
	/**
	 * Fifty slots, one per row index, each holding the pharmacy ID shown in that row. The slots
	 * are reset in showItem and showname, and a row index past 49 does not fit.
	 */
	private String cstCode[] = new String[] { "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };
	/**
	 * The chooser dialog and its layout are built on the first showDialog call and reused
	 * afterwards.
	 */
	private View dialogView;
	Dialog builder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initListener();

	}

	private void parseIntent() {
		inflater = LayoutInflater.from(this);
		json = getIntent().getStringExtra("json");
		seller_code = getIntent().getStringExtra("seller_code");
		final String date = getIntent().getStringExtra("date");
		// Built with the still-empty ls_pm. showDialog later hands the adapter the list that
		// initData loaded.
		adapter = new ChooseListAdapter(this, ls_pm);

		// 工作状态
		work = getIntent().getStringExtra("working");
		// Edit mode only when both extras are blank. A date alone is enough for query mode, even
		// with null JSON.
		if (StringUtil.isBlank(json) && StringUtil.isBlank(date)) {
			tv_tt.setText("日计划");
			initData();
			ll_bottom_btn.setVisibility(View.VISIBLE);
			ll_search_day_plan.setVisibility(View.GONE);
			rl_submit_day_plan.setVisibility(View.VISIBLE);
		} else {
			tv_tt.setText("日计划查询");
			ll_bottom_btn.setVisibility(View.GONE);
			ll_search_day_plan.setVisibility(View.VISIBLE);
			rl_submit_day_plan.setVisibility(View.GONE);
			bt_submit.setVisibility(View.GONE);
			visit_target_time1.setText(date);
			working.setVisibility(View.GONE);
			setType(json, date, work);

		}

	}

	@SuppressWarnings("serial")
	private void setType(String json, String date, String work) {
		// A null JSON or the literal "anyType{}" is treated as no plan submitted.
		if (json == null || json.equals("anyType{}")) {
			showMessage("该人员在今天没有进行日计划填报!");
			ll_create_map.setVisibility(View.GONE);
		} else {

			JsonVO jsonVO = JsonUtil.fromJson(json, JsonVO.class);

			List<WorkItemVO> ls_work = JsonUtil.fromJson(jsonVO.getJson2(),
					new TypeToken<List<WorkItemVO>>() {
					}.getType());
			ls_detail = JsonUtil.fromJson(jsonVO.getJson3(), new TypeToken<List<PharmacyVO>>() {
			}.getType());

			if (ls_detail != null && ls_detail.size() > 0) {
				loadShare();
			} else {
				ll_main.removeAllViews();
			}
			visit_target_time1.setText(new StringBuilder(date));

			if (ls_detail != null) {
				if (ls_work != null && ls_work.size() > 0) {

					if (ls_detail.get(0).getState().equals("1")) {
						tv_state.setText("审核中");
					} else if (ls_detail.get(0).getState().equals("2")) {
						tv_state.setText("通过");
					} else {
						tv_state.setText("驳回");
					}
				}
			}
			if (!StringUtil.isBlank(work) && work.equals("working")) {
				working.setVisibility(View.VISIBLE); // 工作状态
			} else {
				if (ls_work != null && ls_work.size() > 0) {
					lv_verif_active.setText(ls_work.get(0).getDisposition()); // 审核指示
				}

				ll_create.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Rebuilds the rows from ls_detail, capped at 50 so row indexes stay inside cstCode.
	 * ls_vh.get(i) is valid because getViewInstance has just appended the i-th holder.
	 */
	private void loadShare() {
		ll_main.removeAllViews();
		ls_vh = new ArrayList<DayPlanVisitActivity.viewHolder>();
		ls_views = new ArrayList<View>();
		ChildViewIndex = 0;
		for (int i = 0; i < ls_detail.size(); i++) {
			if (i < 50) {
				ChildView = inflater.inflate(R.layout.item_yiling_dongtai_dayplan_main, null);
				ChildViewIndex = i;
				ll_main.addView(ChildView, ChildViewIndex);
				getViewInstance(ChildView);
				setShareDate(ls_vh.get(i), i);

			}
		}
	}

	/**
	 * The name tag on tv_visit_target carries a DayPlanDtailVO, which tv_submit reads. The number
	 * tag carries the source PharmacyVO, which the map action reads.
	 */
	private void setShareDate(viewHolder vh, int i) {
		PharmacyVO vo = ls_detail.get(i);
		DayPlanDtailVO dvo = new DayPlanDtailVO();
		cstCode[i] = vo.getPharmacyID();
		vh.tv_visit_target.setText(vo.getPharmacyName());
		dvo.setAddress(vo.getAddress());
		dvo.setLat(vo.getLat());
		dvo.setLot(vo.getLot());
		dvo.setPharmacyID(vo.getPharmacyID());
		dvo.setPharmacyLevel(vo.getPharmacyLevel());
		dvo.setPharmacyName(vo.getPharmacyName());
		dvo.setShopManger(vo.getShopManger());
		vh.tv_visit_target.setTag(dvo);
		vh.tv_visit_target_num.setTag(vo);
	}

	/**
	 * Sets the layout and the header views. anim is looked up again in initView.
	 */
	private void setView() {
		setContentView(R.layout.activity_yiling_dayplan_main2);

		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_del = (ImageView) findViewById(R.id.iv_del);
		bt_submit = (TextView) findViewById(R.id.bt_submit);

		tv_tt.setText("日计划"); // 默认标题

		anim = (ImageView) findViewById(R.id.anim);
		ll_bottom_btn = (LinearLayout) findViewById(R.id.ll_bottom_btn);

	}

	protected void setTime() {

		tv_visit_target_time.setText(DateUtil.getPlanTime(this, format));
	}

	/**
	 * Fetches the server date off the main thread, then posts 22 so setTime updates the label on
	 * the main thread.
	 */
	private void getTime() {

		new Thread(new Runnable() {
			public void run() {

				if (!PlatformService.getInstance(DayPlanVisitActivity.this).isConnected()) {
					handler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				PharmacyService pharmacyService = new PharmacyService(DayPlanVisitActivity.this);
				format = pharmacyService.getServerDate();
				handler.sendEmptyMessage(22);

			};
		}).start();

	}

	/**
	 * Uses requestCode as the row index into ls_vh and cstCode. It fills that row with the
	 * returned pharmacy and marks ls_pm entries with the same id as chosen.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			PharmacyVO cvo = (PharmacyVO) data.getSerializableExtra("CustomVO");
			DayPlanDtailVO dvo = new DayPlanDtailVO();

			for (int i = 0; i < ls_pm.size(); i++) {
				if (cvo.getId() == ls_pm.get(i).getId()) {
					ls_pm.get(i).setChoose(true);
				}
			}

			if (cvo != null) {

				dvo.setAddress(cvo.getAddress());
				dvo.setLat(cvo.getLat());
				dvo.setLot(cvo.getLot());
				dvo.setPharmacyID(cvo.getPharmacyID());
				dvo.setPharmacyLevel(cvo.getPharmacyLevel());
				dvo.setPharmacyName(cvo.getPharmacyName());
				dvo.setShopManger(cvo.getShopManger());
				viewHolder vh = ls_vh.get(requestCode);
				vh.tv_visit_target.setText(cvo.getPharmacyName());

				cstCode[requestCode] = cvo.getPharmacyID();
				vh.tv_visit_target.setTag(dvo);
				vh.tv_visit_target_num.setTag(cvo);
			}
		}
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		ll_create_map = (LinearLayout) findViewById(R.id.ll_create_map);
		et_verif_instuctions = (EditText) findViewById(R.id.et_verif_instuctions);
		btn_approve = (Button) findViewById(R.id.btn_approve);
		btn_not_approve = (Button) findViewById(R.id.btn_not_approve);
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		working = (LinearLayout) findViewById(R.id.working);
		tv_visit_target_time = (TextView) findViewById(R.id.visit_target_time);
		lv_verif_active = (TextView) findViewById(R.id.lv_verif_active);
		ll_create = (LinearLayout) findViewById(R.id.ll_create);
		tv_state = (TextView) findViewById(R.id.tv_state);
		rl_submit_day_plan = (LinearLayout) findViewById(R.id.rl_submit_day_plan);
		ll_search_day_plan = (LinearLayout) findViewById(R.id.ll_search_day_plan);
		visit_target_time1 = (TextView) findViewById(R.id.visit_target_time1);

	}

	/**
	 * Loads pharmacies from the local service and warns when there are none. In edit mode
	 * ls_detail is still null, so five blank rows are built, indexed 0 to 4 (ChildViewIndex ends
	 * at 4), and the server time is then requested.
	 */
	private void initData() {
		PharmacyService pharmacyService = new PharmacyService(this);
		ls_pm = pharmacyService.getAllPharmacy();
		if (ls_pm == null || ls_pm.size() == 0) {

			showMessage("暂无药店！请清除数据重新登录，或者联系管理员处理", true);

		}

		if (ls_views == null || ls_views.size() == 0) {
			ls_views = new ArrayList<View>();
		}
		if (ls_vh == null || ls_vh.size() == 0) {
			ls_vh = new ArrayList<DayPlanVisitActivity.viewHolder>();
		}
		if (ls_detail != null && ls_detail.size() > 0) {

		} else {
			for (int i = 0; i < 5; i++) {
				ChildViewIndex = i;
				ChildView = inflater.inflate(R.layout.item_yiling_dongtai_dayplan_main, null);
				getViewInstance(ChildView);
				ll_main.addView(ChildView, ChildViewIndex);
			}
			getTime();
		}

	}

	/**
	 * Uses the current ChildViewIndex as both the view id and the 1-based label ("拜访客户 1" for
	 * index 0), so callers must set it first. The holder is appended to ls_vh, which keeps list
	 * order equal to row order only when rows are added in order.
	 */
	private void getViewInstance(View childView) {
		childView.setId(ChildViewIndex);

		viewHolder vh = new viewHolder();
		vh.id = ChildViewIndex;
		vh.ll_visit_target = (LinearLayout) childView.findViewById(R.id.ll_visit_target);
		vh.tv_visit_target_num = (TextView) childView.findViewById(R.id.tv_visit_target_num);
		vh.tv_visit_target = (TextView) childView.findViewById(R.id.tv_visit_target);
		vh.cb_deleteBox = (CheckBox) childView.findViewById(R.id.cb_delete);
		if (ls_detail == null) {
			pbClick(vh);
		}

		vh.tv_visit_target_num.setText("拜访客户 " + (ChildViewIndex + 1));
		ls_vh.add(vh);

	}

	/**
	 * A row tap toggles its checkbox only while delete checkboxes are visible, so outside delete
	 * mode a tap does nothing.
	 */
	private void pbClick(final viewHolder vh) {
		vh.ll_visit_target.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (vh.cb_deleteBox.isShown()) {
					deleteChecked(vh);
				}

			}

		});

	}

	protected void deleteChecked(viewHolder vh) {
		if (vh.cb_deleteBox.isChecked()) {
			vh.cb_deleteBox.setChecked(false);
		} else {
			vh.cb_deleteBox.setChecked(true);
		}

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		btn_approve.setOnClickListener(this);
		btn_not_approve.setOnClickListener(this);
		ll_create_map.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		findViewById(R.id.bt_submit).setOnClickListener(this);
		findViewById(R.id.tv_delete).setOnClickListener(this);
		findViewById(R.id.tv_add).setOnClickListener(this);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		iv_del.setOnClickListener(this);
		visit_target_time1.setOnClickListener(this);

	}

	/**
	 * Clears the adapter's chosen list when the screen closes.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.chooseList.clear();

	}

	@Override
	protected void onResume() {
		super.onResume();
		bt_submit.setClickable(true);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		// Disabled so repeated taps cannot start more queries. It queries today's plan for the
		// current seller and posts 23 after 200 ms.
		case R.id.bt_submit:

			bt_submit.setClickable(false);
			new Thread(new Runnable() {
				public void run() {

					PharmacyService pService = new PharmacyService(DayPlanVisitActivity.this);
					String date = DateUtil.getCurrentDate();
					String json = pService.queryDayPlan(date, date, getSellerCode());
					Message msg = Message.obtain();
					msg.what = 23;
					msg.obj = json;
					handler.sendMessageDelayed(msg, 200);
				}
			}).start();

			break;
		// 1 approves and 0 rejects the displayed plan; see submit.
		case R.id.btn_approve:
			submit(1);
			break;
		case R.id.btn_not_approve:
			submit(0);
			break;
		case R.id.visit_target_time1:
			showDateDialog(visit_target_time1);
			break;
		case R.id.iv_back:
			this.onBackPressed();
			break;

		// Only after canCreateMap passes. The PharmacyVO tag of each row goes to the map screen as
		// one serializable list, in row order.
		case R.id.ll_create_map:

			Intent intent = new Intent(this, LocationWayActivity.class);
			if (canCreateMap()) {
				ls_custom_to_map = new ArrayList<PharmacyVO>();
				for (viewHolder vh : ls_vh) {
					ls_custom_to_map.add((PharmacyVO) vh.tv_visit_target_num.getTag());
				}

				intent.putExtra("Customs_List", (Serializable) ls_custom_to_map);
				startActivity(intent);
			}

			break;
		// At index 49 there are already 50 rows, the size of cstCode.
		case R.id.tv_add: // 添加

			if (ChildViewIndex >= 49) {
				showMessage("超出限制");
				return;
			}
			showDialog();

			break;
		// The first tap shows checkboxes; a tap while they are visible deletes the checked rows
		// (see showCheckBox).
		case R.id.tv_delete: // 删除
			showCheckBox(true);
			break;
		// Builds the DayPlanVO. The entity JSON holds the plan date from the time label and
		// today's createDate, which the offline duplicate check compares. The detail JSON is the
		// list of row DayPlanDtailVO tags.
		case R.id.tv_submit:
			if (canCreateMap()) {
				ls_submit_Custom = new ArrayList<DayPlanDtailVO>();
				for (viewHolder vh : ls_vh) {
					ls_submit_Custom.add((DayPlanDtailVO) vh.tv_visit_target.getTag());
				}
					
				DayPlanMainVO dayPlanMainVO = new DayPlanMainVO();
				dayPlanMainVO.setPlanDate(tv_visit_target_time.getText().toString().trim());
				dayPlanMainVO.setCreateDate(DateUtil.getCurrentDate());
				dayPlanMainVO.setSellerCode(getSellerCode());
				dayPlanMainVO.setSellerName(UserSession.getInstance(this).getRealname());

				String eJson = JsonUtil.toJson(dayPlanMainVO);

				DayPlanVO dayPlanVO = new DayPlanVO();

				String dJson = JsonUtil.toJson(ls_submit_Custom);

				dayPlanVO.setEntityJson(eJson);

				dayPlanVO.setDetailJson(dJson);

				dayPlanVO.setAuditCode(UserSession.getInstance(this).getManagerId());

				dayPlanVO.setAuditName(UserSession.getInstance(this).getManagerName());

				// With a blank seller code only the message is added; the plan is still sent,
				// without the seller fields set on dayPlanVO.
				if (getSellerCode() == null || StringUtil.isBlank(getSellerCode())) {

					showMessage("请前往\"我的信息\"-\"设置\" 检查用户信息");
				} else {
					dayPlanVO.setSellerCode(getSellerCode());

					dayPlanVO.setSellerName(getRealName());
				}

				this.dayPlanVO = dayPlanVO; // 无网络时用于验证是否提交过日计划并保存本地

				submitVisitWayInfo(dayPlanVO);

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Approves (state 1) or rejects the plan identified by the first detail row's FKID, under type
	 * "RCGZ_RJH", with the instruction text. Posts 6 or 7 with the result, or NO_NETWORK.
	 */
	private void submit(final int state) {
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {

			public void run() {

				if (!PlatformService.getInstance(DayPlanVisitActivity.this).isConnected()) {
					handler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				BusinessAddService service = new BusinessAddService(DayPlanVisitActivity.this);
				if (state == 1) {
					submitSucceeded = service.updatePharmacyFinal(ls_detail.get(0).getFKID(),
							"RCGZ_RJH", getSellerCode(), getRealName(),
							et_verif_instuctions.getText().toString());

				} else {
					submitSucceeded = service.updatePharmacyBack(ls_detail.get(0).getFKID(),
							"RCGZ_RJH", getSellerCode(), getRealName(),
							et_verif_instuctions.getText().toString());

				}
				if (submitSucceeded) {

					handler.sendEmptyMessage(6);
				} else {

					handler.sendEmptyMessage(7);
				}

			}
		}).start();
	}

	/**
	 * Shows a date-only picker; the time picker is hidden. On confirm it formats the date as
	 * yyyy-MM-dd, stores it in time, starts the query and shows the date in the given view.
	 * DatePicker months and Calendar months are both zero-based, so they match without an offset.
	 */
	private void showDateDialog(final TextView tv) {
		// 先转自定义layout
		final RelativeLayout datelayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.time_picker, null);

		final DatePicker datePicker = (DatePicker) datelayout.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) datelayout.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		MyAlertDialog dateDialog = new MyAlertDialog(this);
		dateDialog.setTitle("选择日期");
		dateDialog.setView(datelayout);
		// 点确定时
		dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar calendar = Calendar.getInstance();
						calendar.set(datePicker.getYear(), datePicker.getMonth(),
								datePicker.getDayOfMonth());
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
						time = format.format(calendar.getTime());
						searchDayPlan(time);

						tv.setText(time);
					}
				});
		dateDialog.show();
	}

	/**
	 * Queries a one-day range for the seller_code from the intent, not getSellerCode, and posts 24
	 * after 200 ms.
	 */
	protected void searchDayPlan(final String date) {

		showHintDialog("请稍等...");
		new Thread(new Runnable() {
			public void run() {

				PharmacyService pService = new PharmacyService(DayPlanVisitActivity.this);
				String json = pService.queryDayPlan(date, date, seller_code);
				Message msg = Message.obtain();
				msg.what = 24;
				msg.obj = json;
				handler.sendMessageDelayed(msg, 200);
			}
		}).start();

	}

	/**
	 * Checkbox visibility on the first row acts as the mode flag. If it is visible, this tap
	 * confirms deletion. Otherwise checkboxes appear, unchecked, only on rows whose tag is neither
	 * null nor the empty string.
	 */
	private void showCheckBox(boolean show) {
		if (ls_vh.get(0).cb_deleteBox.isShown()) {

			showHintDialog(R.string.deleting);
			System.out.println("开始删除");
			deleteItem();
			return;
		}

		for (int i = 0; i <= ChildViewIndex; i++) {
			// When ChildViewIndex is greater than the size of ls_vh, every iteration is skipped
			// and no checkbox appears.
			if (ChildViewIndex > ls_vh.size()) {
				continue;
			}
			viewHolder vh = ls_vh.get(i);
			if (show) {
				if (vh.tv_visit_target.getTag() == null || vh.tv_visit_target.getTag().equals("")) {
					continue;
				} else {
					vh.cb_deleteBox.setVisibility(View.VISIBLE);
					vh.cb_deleteBox.setChecked(false);
				}
			}
		}
	}

	private void goneCheckBox() {
		viewHolder vh;
		for (int i = 0; i <= ChildViewIndex; i++) {
			vh = ls_vh.get(i);
			vh.cb_deleteBox.setVisibility(View.GONE);

		}
	}

	/**
	 * Walks the rows from last to first so that removing chosenList entries by row index does not
	 * shift the entries still to be visited. Row i maps to chooseList entry i because showname
	 * fills rows in list order.
	 */
	private void deleteItem() {
		System.out.println("删除");
		for (int i = ChildViewIndex; i >= 0; i--) {
			viewHolder vh = ls_vh.get(i);
			if (vh.cb_deleteBox.isChecked()) {
				adapter.chooseList.remove(i);
			} else {
				vh.cb_deleteBox.setVisibility(View.GONE);
			}
			vh.cb_deleteBox.setChecked(false);
		}
		// Recomputes every choose flag in ls_pm from membership in chooseList. The inner loop
		// clears the flag on each mismatch and sets it and stops on the first ID match; an empty
		// chooseList clears all flags.
		for (int i = 0; i < ls_pm.size(); i++) {
			if (adapter.chooseList == null || adapter.chooseList.size() <= 0) {
				ls_pm.get(i).setChoose(false);
				continue;
			}
			for (int j = 0; j < adapter.chooseList.size(); j++) {
				if (ls_pm.get(i).getPharmacyID().equals(adapter.chooseList.get(j).getPharmacyID())) {
					ls_pm.get(i).setChoose(true);
					break;
				} else {
					ls_pm.get(i).setChoose(false);
				}
			}
		}

		goneCheckBox();
		showItem();

		cancelHintDialog();
	}

	/**
	 * On the first call, builds the dialog with the list bound to ls_pm, the filter field, cancel
	 * and save, sized 350 by 600 dp. Later calls only show the same dialog again. TargetApi covers
	 * setBackground.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void showDialog() {
		if (builder == null) {

			builder = new Dialog(this);
			System.out.println("new dialog");

			if (dialogView == null) {
				dialogView = LayoutInflater.from(this).inflate(R.layout.activity_day_play_dialog,
						null);
				System.out.println("new view");
			}

			ListView lv = (ListView) dialogView.findViewById(R.id.list);
			adapter.setList(ls_pm);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			final EditText et_name = (EditText) dialogView.findViewById(R.id.et_name);
			et_name.addTextChangedListener(textWatcher);

			TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
			TextView save = (TextView) dialogView.findViewById(R.id.save);
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					builder.dismiss();

				}
			});
			// Clearing the filter text first resets the adapter filter through textWatcher. More
			// than 50 chosen is refused. ls_pm then becomes the adapter's chosen list, and the
			// rows are redrawn.
			save.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					et_name.setText("");

					if (adapter.chooseList != null && adapter.chooseList.size() > 50) {
						showMessage("超出限制");
						return;
					}

					ls_pm = adapter.getChooseList();
					ListView lv = (ListView) dialogView.findViewById(R.id.list);

					long[] id_s = getListSelectededItemIds(lv);
					for (int i = 0; i < id_s.length; i++) {
						ls_pm.get((int) id_s[i]).isChoose();

					}

					showItem();

					builder.dismiss();
				}
			});
			builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
			builder.setContentView(dialogView);
			android.view.WindowManager.LayoutParams params = builder.getWindow().getAttributes();
			params.height = dp2px(600);
			params.width = dp2px(350);
			builder.getWindow().setAttributes(params);
			dialogView.setBackground(null);
			builder.show();

		} else {
			builder.show();

		}

	}

	/** 刷新界面 **/
	protected void showItem() {

		// With nothing chosen, every existing row is blanked and the row count is kept.
		if (adapter.chooseList != null && adapter.chooseList.size() > 0) {
		} else {
			for (int i = 0; i < ls_vh.size(); i++) {
				ls_vh.get(i).tv_visit_target.setText("");
				ls_vh.get(i).tv_visit_target.setTag("");
				ls_vh.get(i).tv_visit_target_num.setTag("");
				if (cstCode[i] != null) {
					cstCode[i] = "";
				}

			}
			return;
		}
		// Shrink case: at least five rows exist and they are enough. Rows are trimmed from the
		// end, but never below five. For example, 8 rows with 6 chosen removes indexes 7 and 6,
		// and with 3 chosen removes 7, 6 and 5 and stops at index 4.
		if (adapter.chooseList.size() - 1 <= ChildViewIndex && ChildViewIndex >= 4) {

			for (int i = ChildViewIndex; i > adapter.chooseList.size() - 1; i--) {
				if (i <= 4) {
					break;
				}

				ls_vh.remove(i);
				ll_main.removeViewAt(i);
				ChildViewIndex--;
			}

			showname();
			return;
		}
		// Grow case: the table is cut back to five rows, then rows 5 to the chosen count minus 1
		// are appended. For example, 12 chosen ends with ChildViewIndex at 11.
		if (ls_vh != null && ls_vh.size() > 5) {
			delete();
		}

		for (int i = 5; i < adapter.chooseList.size(); i++) {
			ChildViewIndex = i;

			ChildView = inflater.inflate(R.layout.item_yiling_dongtai_dayplan_main, null);
			getViewInstance(ChildView);

			ll_main.addView(ChildView, ChildViewIndex);

		}

		showname();

	}

	/**
	 * Removes rows past the fifth from the end so indexes stay valid. ChildViewIndex is not
	 * changed here; showItem's loop resets it.
	 */
	private void delete() {
		for (int i = ls_vh.size() - 1; i > 4; i--) {
			ls_vh.remove(i);
			ll_main.removeViewAt(i);

		}
	}

	/**
	 * Blanks every row, then fills row i from chooseList entry i with its name, both tags and the
	 * cstCode slot. A null entry leaves its row blank. This needs at least as many rows as chosen
	 * entries, which showItem arranges first.
	 */
	private void showname() {
		for (int i = 0; i < ls_vh.size(); i++) {
			ls_vh.get(i).tv_visit_target.setText("");
			ls_vh.get(i).tv_visit_target.setTag("");
			ls_vh.get(i).tv_visit_target_num.setTag("");
			if (cstCode[i] != null) {
				cstCode[i] = "";
			}

		}

		for (int i = 0; i < adapter.chooseList.size(); i++) {
			PharmacyVO vo = adapter.chooseList.get(i);
			DayPlanDtailVO dvo = new DayPlanDtailVO();

			if (vo != null) {

				dvo.setAddress(vo.getAddress());
				dvo.setLat(vo.getLat());
				dvo.setLot(vo.getLot());
				dvo.setPharmacyID(vo.getPharmacyID());
				dvo.setPharmacyLevel(vo.getPharmacyLevel());
				dvo.setPharmacyName(vo.getPharmacyName());
				dvo.setShopManger(vo.getShopManger());
				viewHolder vh = ls_vh.get(i);
				vh.tv_visit_target.setText(vo.getPharmacyName());

				cstCode[i] = vo.getPharmacyID();
				vh.tv_visit_target.setTag(dvo);
				vh.tv_visit_target_num.setTag(vo);
			}

		}

	}

	/**
	 * Filters the chooser list on each edit of the name field.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			adapter.getFilter().filter(s);

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Views of one plan row. id records the ChildViewIndex at creation.
	 */
	class viewHolder {
		private LinearLayout ll_visit_target;
		private TextView tv_visit_target_num;
		private TextView tv_visit_target;

		private CheckBox cb_deleteBox;
		@SuppressWarnings("unused")
		private int id;

	}

	public void changeChoose(List<PharmacyVO> ls_all) {
		ls_pm = ls_all;
	}

	/** 获取被选中的item的下标 */
	public long[] getListSelectededItemIds(ListView mIndicatedList) {
		long[] itemArr = new long[ls_pm.size()];
		int j = 0;
		for (int i = 0; i < ls_pm.size(); i++) {

			if (ls_pm.get(i).isChoose()) {
				itemArr[j] = i;
				j++;
			}
			if (ls_pm.get(i).getPharmacyName().contains("123")) {
				System.out.println(ls_pm.get(i).isChoose());
			}
		}

		if (j < itemArr.length) {
			long[] trimmed = new long[j];
			System.arraycopy(itemArr, 0, trimmed, 0, j);
			itemArr = trimmed;

		}

		return itemArr;
	}

	/**
	 * Sends the plan off the main thread and posts success, failure or NO_NETWORK.
	 */
	private void submitVisitWayInfo(final DayPlanVO dayPlanVO3) {
		showHintDialog("正在提交...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean success = false;
				if (!PlatformService.getInstance(DayPlanVisitActivity.this).isConnected()) {
					handler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				PharmacyService pharmacyService = new PharmacyService(DayPlanVisitActivity.this);

				success = pharmacyService.submitDayPlan(dayPlanVO3);

				if (success) {
					handler.sendEmptyMessage(SUBMIT_LATLNG_INFO_SUCCESS);
				} else {
					handler.sendEmptyMessage(SUBMIT_LATLNG_INFO_FAIL);
				}
			}
		}).start();

	}

	/**
	 * Needs at least ten rows, all with a non-blank pharmacy name. The first blank row is reported
	 * 1-based; for example, a blank third row names 3. A null ls_vh passes.
	 */
	private boolean canCreateMap() {
		if (ls_vh != null) {
			if (ls_vh.size() > 9) {

				for (int i = 0; i < ls_vh.size(); i++) {
					if (StringUtil.isBlank(ls_vh.get(i).tv_visit_target.getText().toString())) {
						showMessage("请选择第" + (i + 1) + " 条的药店");
						return false;
					}
				}

			} else {
				showMessage("至少选择10家药店");
				return false;
			}
		}

		return true;
	}

	/**
	 * Sets the choose flag of the ls_pm entry at index i.
	 */
	public void changeChoose1(int i, boolean flag) {
		ls_pm.get(i).setChoose(flag);

	}

}
