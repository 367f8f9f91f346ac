/*
 * Builds a form of weekly plan rows that can grow and shrink, restores the rows from a local
 * cache, and saves them back to that cache. Each row is an inflated view added to ll_main, and its
 * widgets are kept in a ViewHolder in lsvh, so ll_main child i, lsvh entry i and ls_childView
 * entry i describe the same row. onCreate starts background fetches for the type lists, the visit
 * kinds and the medical-administration customers, and it loads the other customer lists from local
 * services. Visit purposes are requested only after the visit kinds arrive, and rows are created
 * only after the purposes arrive, so every spinner has data when its row is built. Picking a visit
 * kind switches the row's customer suggestions, and picking a customer fetches that customer's
 * contacts into the same row. Submit validates every row, stores the list under a key made from
 * the weekday, and leaves the screen.
 */
package com.android.yiling.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.AgentCustomerService;
import com.android.yiling.app.business.CompanyCustomerService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.TerminalCustomerService;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.AgentCustomerVO;
import com.android.yiling.app.model.Area;
import com.android.yiling.app.model.CompanyCustomerVO;
import com.android.yiling.app.model.TerminalCustomerVO;
import com.android.yiling.app.model.WeekPlanDynamicSubmitVO;
import com.android.yiling.app.model.YiZhengCostomVO;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 填报周计划
 */

public class WeekPlanDynamicAddAcitiviy extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Log tag for the handler's success messages.
	 */
	private final String TAG = "WeekPlanDynamicAddAcitiviy";
	// 医政
	private final int GET_YIZHENG_SUCCESS = 1;
	private final int GET_YIZHENG_FAIL = 2;
	// 联系人
	private final int GET_CONTACT_PERSON_SUCCESS = 3;
	private final int GET_CONTACT_PERSON_FAIL = 4;
	// 拜访类别
	private final int GET_VISIT_TYPE_SUCCESS = 5;
	private final int GET_VISIT_TYPE_FAIL = 6;
	// 拜访目的
	private final int GET_VISIT_TARGET_SUCCESS = 7;
	private final int GET_VISIT_TARGET_FAIL = 8;
	// 类型
	private final int GET_TYPES_SUCCESS = 9;
	private final int GET_TYPES_FAIL = 10;
	// 行为类型
	private final int GET_TYPES_ACTION_SUCCESS = 11;
	private final int GET_TYPES_ACTION_FAIL = 12;
	/**
	 * Posted by getType and getDropDownList when PlatformService reports no connection. Both of
	 * them then return without fetching anything.
	 */
	private final int NO_NETWORK = 13;
	
	/**
	 * Index and view id of the last row. Add increments it before inserting, delete decrements it,
	 * and loadShare leaves it at the cached row count minus one. Example: rows with ids 0 and 1
	 * give mark 1, so the next add inserts id 2 at position 2.
	 */
	private int mark = 0;
	// 默认计划时间，星期的值为-1，没有选择
	private int weekDay = -1;
	/**
	 * planDate and weekday are the two halves of the DateWeek extra. getViewInstance copies them
	 * into each new row.
	 */
	private String planDate;
	private String weekday;
	/**
	 * Read from the intent and checked only for null. Submission always writes empty holiday
	 * fields.
	 */
	private String holidayName;
	// 拜访类别
	private String[] visitType;
	
	// 拜访目的
	private String[] visitTarget;

	// 客户名称
	private List<AgentCustomerVO> ls_agent;
	private List<CompanyCustomerVO> ls_business;
	private List<TerminalCustomerVO> ls_hospital;
	private List<Area> ls_Areas;
	private List<YiZhengCostomVO> ls_yizheng;
	private String[] agents;
	private String[] business;
	private String[] hospitals;
	private String[] yizhengs;
	// 改变的客户名称数据源
	private ArrayAdapter<String> CustomAdapter;

	// 联系人
	private List<ContactPserson> ls_contact;
	private String[] contacts;

	// 动态布局
	private LinearLayout ll_main;
	private ImageView iv_add; // 添加
	private ImageView iv_del; // 删除

	private Button bt_submit; // 提交
	private LayoutInflater inflater;
	private View childView;// 单个子view

	/**
	 * Kept in step with lsvh. getViewInstance appends to both, and delete removes the last entry
	 * of both.
	 */
	private List<View> ls_childView; // 记录子view，对应的下标就是mark

	/**
	 * Holders in row order. onClick and isSubmit index into it with ll_main child positions, so it
	 * must have one holder per child, in the same order.
	 */
	private List<ViewHolder> lsvh;

	// 单条计划中各控件的实例
	public class ViewHolder {
		private int id = -1;
		private AutoCompleteTextView et_custom_name, et_contact_pserson; // 上一个为客户名称，下一个为联系人
		private TextView tv_plan_date, tv_weekday,tv_action_type;
		private EditText et_work_content;
		private Spinner sp_visit_type, sp_visit_target;
		private TextView tv_type;
		private LinearLayout ll_visible,ll_action_type;
	}

	/**
	 * getViewInstance appends one entry per created row. Each entry holds the lsContactAry and
	 * lsCustomAry arrays that were current at that moment.
	 */
	private List<recordCustom_ContactVO> ls_recordCustom_ContactVOs;// 记录数据源

	// 关于拜访目的下，客户和联系人的改变
	private String[] lsCustomAry; // 1、客户通过数据库初始化
	/**
	 * Contact names from the most recent fetch. contactListener uses this array only when a
	 * contact field has no adapter yet.
	 */
	private String[] lsContactAry; // 2、点击事件，通过网络获取客户下的联系人，数组记录

	private TextView tv_tt;
	private ImageView iv_back;
	private ImageView iv_load;
	// 缓存类
	private SharedPreferencesUtils share;
	/**
	 * Cached rows for this weekday. It is read once the visit purposes arrive, and it is null when
	 * nothing was saved before.
	 */
	private List<WeekPlanDynamicSubmitVO> readList;
	/**
	 * Uses the application context, while wFillService uses the activity. Both are
	 * WeekPlanFillService instances.
	 */
	private WeekPlanFillService wService; // 实例化周计划

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setView must come first, because initView and initListener look up views in the layout
		// it inflates. No row exists until handler receives the visit purposes, and that happens
		// after onCreate returns.
		super.onCreate(savedInstanceState);

		setView();
		initView();
		parseIntent();// 获取传过来的计划日期、星期和假日信息
		initData();
		initListener();

	}

	/**
	 * <p>
	 * Title: parseIntent
	 * </p>
	 * <p>
	 * Description: 解析遍历过来的值
	 * </p>
	 * void
	 */
	private void parseIntent() {
		// Falls back to 0 when the extra is missing.
		weekDay = getIntent().getIntExtra("weekday", 0);
		String DateWeek = getIntent().getStringExtra("DateWeek");
		// When the extra is missing, the method returns with planDate and weekday still null. New
		// rows then show empty text, and isSubmit rejects that.
		if (DateWeek == null || DateWeek.equals("")) {
			showMessage("没有获取到计划时间和星期，请返回重试");
			return;
		}
		// The text must contain 星, where the weekday part begins. Element 0 becomes the date, and
		// element 1 gets 星 put back in front. With no 星, the array has one element and index 1
		// throws.
		String[] dateweek = DateWeek.split("星");
		planDate = dateweek[0];
		weekday = "星" + dateweek[1];
		holidayName = getIntent().getStringExtra("holidayName");
		if(holidayName == null ){
			showMessage("没有获取到假日信息，请返回重试");
			return;
		}
	}

	/**
	 * <p>
	 * Title: setView
	 * </p>
	 * <p>
	 * Description: 初始化UI
	 * </p>
	 * void
	 */
	private void setView() {
		// All findViewById calls in this method, initView and initListener depend on this layout
		// being set first.
		setContentView(R.layout.activity_month_manage_plan_content);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_tt = (TextView) findViewById(R.id.title);
		tv_tt.setText("周计划填报");
		iv_add = (ImageView) findViewById(R.id.month_manage_pc_iv_add);
		iv_del = (ImageView) findViewById(R.id.month_manage_pc_iv_del);
		bt_submit = (Button) findViewById(R.id.month_manage_pc_bt_submit);
		iv_load = (ImageView) findViewById(R.id.anim);
	}

	/**
	 * <p>
	 * Title: initView
	 * </p>
	 * <p>
	 * Description: 动态布局并取得实例
	 * </p>
	 * void
	 */
	private void initView() {
		// Rows are added here later by onClick, loadShare and handler.
		ll_main = (LinearLayout) findViewById(R.id.month_manage_pc_ll_main);
	}

	/**
	 * <p>
	 * Title: getViewInstance
	 * </p>
	 * <p>
	 * Description: 获取实例引入view类
	 * </p>
	 * 
	 * @param view
	 *            void
	 */
	private void getViewInstance(View view) {
		// Wires a freshly inflated row that the caller has already given an id and added to
		// ll_main. The holder and the view are appended to the end of lsvh and ls_childView, so
		// the row must also be the last child for the indexes to line up. visitType and
		// visitTarget must be non-null here, because ArrayAdapter wraps the arrays as lists.
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.id = view.getId();
		viewHolder.tv_plan_date = (TextView) view.findViewById(R.id.tv_plan_date);
		// A null date or weekday shows as empty text, and isSubmit then rejects the row.
		viewHolder.tv_plan_date.setText(planDate == null?"":planDate);
		viewHolder.tv_weekday = (TextView) view.findViewById(R.id.tv_weekDay);
		viewHolder.tv_weekday.setText(weekday == null?"":weekday);
		viewHolder.sp_visit_type = (Spinner) view
				.findViewById(R.id.sp_visit_type);
		viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
		viewHolder.tv_action_type = (TextView) view.findViewById(R.id.tv_action_type);
		viewHolder.ll_visible = (LinearLayout) view.findViewById(R.id.ll_visible);
		viewHolder.ll_action_type = (LinearLayout) view.findViewById(R.id.ll_action_type);
		// 拜访类别的初始化
		// 第一个下拉菜单框的设值
		ArrayAdapter<String> adapter_visit_type = new ArrayAdapter<String>(
				WeekPlanDynamicAddAcitiviy.this, R.layout.my_spinner_blue_item,
				visitType);
		// Setting the adapter selects position 0, and the Spinner reports that selection to
		// itemSelected once laid out. So a new row starts with the first visit kind's customer
		// source.
		viewHolder.sp_visit_type.setAdapter(adapter_visit_type);
		viewHolder.sp_visit_target = (Spinner) view
				.findViewById(R.id.sp_visit_target);
		// 第2个下拉菜单框的设置
		ArrayAdapter<String> adapter_visit_target = new ArrayAdapter<String>(
				WeekPlanDynamicAddAcitiviy.this, R.layout.my_spinner_blue_item,
				visitTarget);
		viewHolder.sp_visit_target.setAdapter(adapter_visit_target);

		// 客户名称和联系人
		viewHolder.et_custom_name = (AutoCompleteTextView) view
				.findViewById(R.id.et_custom_name);
		viewHolder.et_contact_pserson = (AutoCompleteTextView) view
				.findViewById(R.id.et_contact_person);
		viewHolder.et_work_content = (EditText) view
				.findViewById(R.id.et_work_content);

		// One listener object serves every row. It finds the row through the view hierarchy, not
		// through this holder.
		viewHolder.sp_visit_type.setOnItemSelectedListener(itemSelected);
		viewHolder.tv_action_type.setOnClickListener(typeActionClickListener);
		// 类型的点击选择
		initTypeListener(viewHolder.tv_type, viewHolder);
		// Appending here keeps lsvh position equal to the row's ll_main position.
		lsvh.add(viewHolder);

		ls_childView.add(view);
		// 第n个view下的客户，联系人信息记录
		recordCustom_ContactVO rcVO = new recordCustom_ContactVO();
		// Stores the current shared arrays themselves, not copies.
		rcVO.setLsContactAry(lsContactAry);
		rcVO.setLsCustomAry(lsCustomAry);
		ls_recordCustom_ContactVOs.add(rcVO);
	}

	private WeekPlanFillService wFillService;// 实例化周计划
	private String[] typesAry;// 类型
	private String[] typesActionAry;// 行为类型

	/**
	 * <p>
	 * Title: initData
	 * </p>
	 * <p>
	 * Description: 初始化类型和本地客户数据
	 * </p>
	 * void
	 */
	private void initData() {
		// Must be assigned before getType and getTypeAction start, because their threads read it.
		wFillService = new WeekPlanFillService(this);
		// These two fetches run in parallel with the visit-kind chain below, and each posts its
		// own result to handler.
		getType();//获取类型和行为类型
		getTypeAction();
		
		// Start from empty arrays so adapters never get null. yizhengs stays empty until
		// GET_YIZHENG_SUCCESS when there is no cached list.
		agents = new String[0];
		business = new String[0];
		hospitals = new String[0];
		yizhengs = new String[0];
		lsCustomAry = new String[0];
		lsContactAry = new String[0];
		
		ls_recordCustom_ContactVOs = new ArrayList<recordCustom_ContactVO>();
		wService = new WeekPlanFillService(getApplicationContext());
		// The "WeekShare" preferences hold both the medical-administration customer list and each
		// weekday's saved plan list.
		share = new SharedPreferencesUtils(getApplicationContext(), "WeekShare");
		// 代理商、商业公司、医院、医政、联系人
		AgentCustomerService aCService = new AgentCustomerService(
				getApplicationContext());

		// Agents and companies give name and code. Hospitals give name and id. The index-matched
		// name arrays feed the autocomplete fields.
		ls_agent = aCService.getAllAgentCustomer();
		agents = new String[ls_agent.size()];
		for (int i = 0; i < ls_agent.size(); i++) {
			agents[i] = ls_agent.get(i).getCstmName();
		}
		// 商业公司
		CompanyCustomerService cCService = new CompanyCustomerService(
				getApplicationContext());
		ls_business = cCService.getAll();
		business = new String[ls_business.size()];
		for (int j = 0; j < ls_business.size(); j++) {
			business[j] = ls_business.get(j).getCstmName();
		}
		// 医院
		TerminalCustomerService tCService = new TerminalCustomerService(
				getApplicationContext());
		ls_hospital = tCService.getAllNumbers();
		hospitals = new String[ls_hospital.size()];
		for (int i = 0; i < ls_hospital.size(); i++) {
			hospitals[i] = ls_hospital.get(i).getHospName();
		}

		// 医政
		ls_yizheng = share.getObject("YiZhengCostomVO", null);
		if (ls_yizheng == null) {
			GetYiZhengCustomInfo();
		} else {
			yizhengs = new String[ls_yizheng.size()];
			for (int i = 0; i < ls_yizheng.size(); i++) {
				yizhengs[i] = ls_yizheng.get(i).getName();
			}
		}

		// 拜访类别,从网络实时获取。刷新
		getDropDownList("周计划填报-拜访类别");

		// These are created after the fetch threads start, but they exist before any row is added.
		// Row creation happens only in handler callbacks, which run after onCreate returns.
		lsvh = new ArrayList<ViewHolder>();
		ls_childView = new ArrayList<View>();
		inflater = LayoutInflater.from(getApplicationContext());

	}
	
	/**
	 * Shows the loading indicator and fetches the type list off the main thread. The handler hides
	 * the indicator after any message, so the first fetch to finish hides it.
	 */
	private void getType() {
		showLoading(iv_load, true);
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(
						WeekPlanDynamicAddAcitiviy.this).isConnected()) {
					handler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				// Assigned on the worker thread and read later on the main thread by the type
				// click listener and isSubmit.
				typesAry = wFillService.getDropDownList("周计划填报-类型");
				if (typesAry == null) {
					 handler.sendEmptyMessage(GET_TYPES_FAIL);
				} else {
					handler.sendEmptyMessage(GET_TYPES_SUCCESS);
				}
			}
		}).start();
	}
	
	/**
	 * Unlike getType, this does no connectivity check. A null result from the service posts
	 * GET_TYPES_ACTION_FAIL.
	 */
	private void getTypeAction() {
		showLoading(iv_load, true);
		new Thread(new Runnable() {
			public void run() {
				typesActionAry = wFillService.getDropDownList("周计划填报-行为类别");
				if (typesActionAry == null) {
					 handler.sendEmptyMessage(GET_TYPES_ACTION_FAIL);
				} else {
					handler.sendEmptyMessage(GET_TYPES_ACTION_SUCCESS);
				}
			}
		}).start();
	}

	/**
	 * <p>
	 * Title: initListener
	 * </p>
	 * <p>
	 * Description: 初始化点击监听
	 * </p>
	 * void
	 */
	private void initListener() {
		// All four buttons go to onClick, which switches on the view id.
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	/**
	 * <p>
	 * Title: loadShare
	 * </p>
	 * <p>
	 * Description: 按缓存的周计划重建动态布局
	 * </p>
	 * void
	 */
	private void loadShare() {
		// 读取缓存值，清除动态布局，缓存类关联对应下标即可
		ll_main.removeAllViews();// Remove all the views from this Layout.
		lsvh = new ArrayList<ViewHolder>();
		ls_childView = new ArrayList<View>();
		mark = 0;
		for (int i = 0; i < readList.size(); i++) {
			// The root is null because addView places the row in ll_main.
			childView = inflater.inflate(R.layout.view_item_dongtai_week, null);
			mark = i;childView.setId(mark);
			// 按照索引添加到布局中，默认添加在最后一个位置
			ll_main.addView(childView, mark);
			// Called after addView, so the holder appended to lsvh has the same index i that
			// setShareDate uses next.
			getViewInstance(childView); // 获取实例引入view类
			// 关联值
			setShareDate(lsvh.get(i), i);
		}
	}

	/**
	 * <p>
	 * Title: setShareDate
	 * </p>
	 * <p>
	 * Description: 设置缓存数据,缓存数据的类可以替代viewInstance类
	 * </p>
	 * 
	 * @param viewHolder
	 * @param i
	 *            void
	 */
	private void setShareDate(ViewHolder viewHolder, int i) {
		// The cached date and weekday replace the values getViewInstance took from the intent.
		viewHolder.tv_plan_date.setText(readList.get(i).getCreateTime());
		viewHolder.tv_weekday.setText(readList.get(i).getWeekName());

		// 拜访地点，获取到value
		String visit_type = readList.get(i).getPlanAddress();
		for (int j = 0; j < visitType.length; j++) {
			if (visit_type.equals(visitType[j])) {
				viewHolder.sp_visit_type.setSelection(j);
				break;
			}
		}

		// 拜访目的
		String visit_target = readList.get(i).getActualEffect();
		for (int k = 0; k < visitTarget.length; k++) {
			if (visit_target.equals(visitTarget[k])) {
				viewHolder.sp_visit_target.setSelection(k);
				break;
			}
		}
		// 填充工作内容
		viewHolder.et_work_content.setText(readList.get(i).getPlanContent());

		// 客户名称
		String custom_name = readList.get(i).getUnfinished();
		// The name is restored before the kind branch below, because each branch looks up the code
		// by this exact text.
		viewHolder.et_custom_name.setText(custom_name);
		// 客户类别
		if (visit_type != null && (!visit_type.equals(""))) {
			// 代理商
			if (visit_type.equals("代理商")) {
				// 设置成员变量，记录当前客户名称数据源
				lsCustomAry = agents;
				customType = 0;

				for (int j = 0; j < ls_agent.size(); j++) {
					AgentCustomerVO acVO = ls_agent.get(j);
					if (acVO.getCstmName().equals(custom_name)) {
						String customCode = acVO.getCstmCode();
						// 通过网络获取联系人
						GetContactPersonInfo(viewHolder.et_custom_name,
								customCode, "1");
						break;
					}
				}
				customItemClick(viewHolder.et_custom_name, customType);
				viewHolder.et_custom_name.setOnTouchListener(customTouch);
			}
			// 商业公司
			if (visit_type.equals("商业公司")) {
				// 联系人更新
				lsCustomAry = business;
				customType = 1;

				for (int j = 0; j < ls_business.size(); j++) {
					CompanyCustomerVO ccVO = ls_business.get(j);
					if (ccVO.getCstmName().equals(custom_name)) {
						String customCode = ccVO.getCstmCode();
						// 通过网络获取联系人
						GetContactPersonInfo(viewHolder.et_custom_name,
								customCode, "1");
						break;
					}
				}
				customItemClick(viewHolder.et_custom_name, customType);
				viewHolder.et_custom_name.setOnTouchListener(customTouch);
			}
			// 医院
			if (visit_type.equals("医院")) {
				// 数据库联系人更新
				lsCustomAry = hospitals;
				customType = 2;

				for (int j = 0; j < ls_hospital.size(); j++) {
					TerminalCustomerVO tcVO = ls_hospital.get(j);
					if (tcVO.getHospName().equals(custom_name)) {
						String customCode = tcVO.getHospId();
						// 通过网络获取联系人
						GetContactPersonInfo(viewHolder.et_custom_name,
								customCode, "2");
						break;
					}
				}
				customItemClick(viewHolder.et_custom_name, customType);
				viewHolder.et_custom_name.setOnTouchListener(customTouch);
			}
			// 医政
			if (visit_type.equals("医政")) {
				// 数据库联系人更新
				lsCustomAry = yizhengs;
				customType = 3;
				// 各用户客户，联系人相互独立存储在listview中
				customItemClick(viewHolder.et_custom_name, customType);
				viewHolder.et_custom_name.setOnTouchListener(customTouch);

			}
			// 其他
			if (visit_type.equals("其他")) {
				customType = 4;
			}
		}

		// 联系人
		viewHolder.et_contact_pserson.setText(readList.get(i).getMeasures());
		//类型
		String weekType = readList.get(i).getWeekType();
		viewHolder.tv_type.setText(weekType);
		
		viewHolder.tv_action_type.setText(readList.get(i).getBehaviorType());
		// 其他行为 shows the action-type area and hides the visit area, and 拜访 does the reverse. Any
		// other text leaves the layout's default visibility.
		if(weekType.equals("其他行为")){
			viewHolder.ll_visible.setVisibility(View.GONE);
			viewHolder.ll_action_type.setVisibility(View.VISIBLE);
		}
		if(weekType.equals("拜访")){
			viewHolder.ll_visible.setVisibility(View.VISIBLE);
			viewHolder.ll_action_type.setVisibility(View.GONE);
		}
	}

	/**
	 * <p>
	 * Title: customItemClick
	 * </p>
	 * <p>
	 * Description: 选中客户名称后，通过网络获取该客户的联系人
	 * </p>
	 * 
	 * @param et_name
	 * @param customType
	 *            void
	 */
	private void customItemClick(final AutoCompleteTextView et_name, final int customType) {
		// customType here is the parameter captured when the listener was bound, not the field. A
		// row therefore keeps the kind it was bound with, even after another row changes the
		// field.
		et_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Focus is dropped and the keyboard hidden after a pick. customTouch turns focus
				// back on at the next touch.
				et_name.setFocusable(false);
				et_name.setFocusableInTouchMode(false);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
				// 获取客户名称，获取到客户编号，通过网络获取客户联系人
				String CustomName = et_name
						.getText().toString();
				String CstmCode = null;
				// Only kinds 0 to 2 map a name to a code and fetch contacts. Kinds 3 and 4 fall to
				// default and fetch nothing.
				switch (customType) {
				// 代理商
				case 0:
					// 获取姓名对应CstmCode
					for (AgentCustomerVO acVO : ls_agent) {
						// 已经找到客户编号
						if (acVO.getCstmName().equals(CustomName)) {
							CstmCode = acVO.getCstmCode();
							// 通过网络获取联系人下拉菜单
							GetContactPersonInfo(et_name, CstmCode, "1");
							break;
						}
					}
					break;
				// 商业公司
				case 1:
					for (CompanyCustomerVO ccVO : ls_business) {
						if (ccVO.getCstmName().equals(CustomName)) {
							CstmCode = ccVO.getCstmCode();
							GetContactPersonInfo(et_name, CstmCode, "1");
							break;
						}
					}
					break;
				// 医院
				case 2:
					for (TerminalCustomerVO tcVO : ls_hospital) {
						if (tcVO.getHospName().equals(CustomName)) {
							CstmCode = tcVO.getHospId();
							// 下拉联系人
							GetContactPersonInfo(et_name, CstmCode, "2");
							break;
						}
					}
					break;
				// 医政属于无上下级，遵从最后设置的客户的联系人为当前的联系人
					default :
						break;
				}
				

			}

		});
	}

	@Override
	public void onClick(View v) {
		// Handles back, add, delete and submit. The province case does nothing.
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.month_manage_pc_iv_add:
			// Incrementing first makes the new id one past the last row. Example: with a single
			// row (mark 0), the new row gets id 1 and is inserted at position 1.
			mark++;
			// 添加一条计划子项
			childView = inflater.inflate(R.layout.view_item_dongtai_week, null);
			childView.setId(mark);
			ll_main.addView(childView, mark);
			getViewInstance(childView); // 获取实例引入view类
			break;
		case R.id.month_mactivitys_ll_province:
			break;
		case R.id.month_manage_pc_iv_del:
			// Removes only the last row, together with its holder and view entries, so the
			// parallel lists stay aligned. With no rows nothing happens.
			if (ll_main.getChildCount() > 0) {
				int s = ll_main.getChildCount() - 1;
				ll_main.removeViewAt(s);
				lsvh.remove(lsvh.size() - 1);
				ls_childView.remove(ls_childView.size() - 1);
				mark--;
			}

			break;
		case R.id.month_manage_pc_bt_submit:
			// 子view<1
			if (ll_main.getChildCount() < 1) {
				showMessage("请添加周计划");
				break;
			}
			// 检查提交的信息
			if (isSubmit()) {
				List<WeekPlanDynamicSubmitVO> weekPlanDynamicSubmitVOs = new ArrayList<WeekPlanDynamicSubmitVO>();
				// Reads holders by child index, which relies on lsvh matching ll_main order.
				for (int i = 0; i < ll_main.getChildCount(); i++) {
					WeekPlanDynamicSubmitVO weekPlanDynamicSubmitVO = new WeekPlanDynamicSubmitVO();
					ViewHolder viewHolder = lsvh.get(i);
					weekPlanDynamicSubmitVO
							.setCreateTime(viewHolder.tv_plan_date.getText()
									.toString());
					weekPlanDynamicSubmitVO.setWeekName(viewHolder.tv_weekday
							.getText().toString());// 星期
					// Holiday fields are always submitted empty.
					weekPlanDynamicSubmitVO.setHolidayName("");// 假日名称
					weekPlanDynamicSubmitVO.setHolidayType("");// 假日类型
					
					String type = viewHolder.tv_type.getText().toString();
					weekPlanDynamicSubmitVO.setWeekType(type);// 类型
					// A 拜访 row sends its visit fields and an empty behavior type. A 其他行为 row sends
					// only the behavior type and empty visit fields. Any other type leaves those
					// setters uncalled.
					if(type.equals("拜访")){
						weekPlanDynamicSubmitVO.setPlanAddress(viewHolder.sp_visit_type
								.getSelectedItem().toString());// 计划地点：拜访类别，如代理商等
						weekPlanDynamicSubmitVO.setActualEffect(viewHolder.sp_visit_target
								.getSelectedItem().toString());// 实际效果对应计划效果：拜访目的
						weekPlanDynamicSubmitVO.setUnfinished(viewHolder.et_custom_name
								.getText().toString());// 客户名称
						weekPlanDynamicSubmitVO
								.setMeasures(viewHolder.et_contact_pserson.getText()
										.toString());// 联系人
						weekPlanDynamicSubmitVO.setPlanContent(viewHolder.et_work_content.getText().toString());
						weekPlanDynamicSubmitVO.setBehaviorType("");
					}
					if(type.equals("其他行为")){
						weekPlanDynamicSubmitVO.setPlanAddress("");// 计划地点：拜访类别，如代理商等
						weekPlanDynamicSubmitVO.setActualEffect("");// 实际效果对应计划效果：拜访目的
						weekPlanDynamicSubmitVO.setUnfinished("");// 客户名称
						weekPlanDynamicSubmitVO.setMeasures("");// 联系人
						weekPlanDynamicSubmitVO.setPlanContent("");
						weekPlanDynamicSubmitVO.setBehaviorType(viewHolder.tv_action_type.getText().toString());
					}
					
					weekPlanDynamicSubmitVOs.add(weekPlanDynamicSubmitVO);
				}
				// 记录缓存, 同一周计划缓存一份
					share.setObject("WeekPlanActivity"+weekDay, weekPlanDynamicSubmitVOs);
				onBackPressed();
			}

			break;
		default:
			break;
		 
		}
	}

	/**
	 * <p>
	 * Title: initTypeListener
	 * </p>
	 * <p>
	 * Description: 设置类型的初始化
	 * </p>
	 * 
	 * @param tv_type
	 * @param holder
	 *            void
	 */
	private void initTypeListener(final TextView tv_type, final ViewHolder holder) {
		// Binds the row's type field to a dialog over typesAry. When the types are missing it
		// shows a message and opens nothing.
		tv_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (typesAry == null || typesAry.length == 0) {
					showMessage("没有获取到类型");						
					return;
				}
				TextView type_tv_type = (TextView) v;
				showMyDialogList("选择类型", type_tv_type, typesAry, holder);
			}
		});
	}

	/**
	 * Shared by every row's action-type field. v is the field that was tapped, and the dialog
	 * receives it.
	 */
	private View.OnClickListener typeActionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (typesActionAry == null || typesActionAry.length == 0) {
				showMessage("没有获取到行为类型");						
				return;
			}
			TextView type_action = (TextView) v;
				showDialogList("选择行为类别", type_action, typesActionAry);
		}
	};

	

	/**
	 * <p>
	 * Title: isSubmit
	 * </p>
	 * <p>
	 * Description: 检查提交信息的准确性
	 * </p>
	 * 
	 * @return boolean
	 */
	private boolean isSubmit() {
		// Checks rows in order and stops at the first problem, naming the row by its 1-based
		// number. Example: if the second row has no customer name, the message asks for 计划 2.
		if (lsvh != null) {
			for (int i = 0; i < lsvh.size(); i++) {
				ViewHolder viewHolder = lsvh.get(i);
				String plan_date = viewHolder.tv_plan_date.getText().toString();
				if (StringUtil.isBlank(plan_date)) {
					showMessage("计划 " + (i + 1) + " 的计划日期没有获取到，请返回并重试");						
					return false;
				}
				String weekday = viewHolder.tv_weekday.getText().toString();
				if (StringUtil.isBlank(weekday)) {
					showMessage("计划 " + (i + 1) + " 的星期没有获取到，请返回并重试");						
					return false;
				}
				// The type lists must have loaded for any row to pass, whatever that row's type
				// is.
				if (typesAry == null || typesAry.length == 0) {
					showMessage("没有获取到类型，请返回或重试");						
					return false;
				}
				if (typesActionAry == null || typesActionAry.length == 0) {
					showMessage("没有获取到行为类别，请返回或重试");						
					return false;
				}
				String type = viewHolder.tv_type.getText().toString();
				// An empty type is rejected. 其他行为 needs only an action type. Any other non-empty
				// type, including 拜访, must have a customer, a contact and non-blank work content.
				if(type.equals("")){
					showMessage("请选择第 "+(i+1)+" 条的类别");						
					return false;
				}else if(type.equals("其他行为")){
					String action_type = viewHolder.tv_action_type.getText().toString();
					if(action_type.equals("")){
						showMessage("请选择第 "+(i+1)+" 条的行为类别");						
						return false;
					}
				}else{
					if (visitType == null || visitType.length == 0) {
						showMessage("没有获取到拜访类别，请返回并重试");						
						return false;
					}
					if (visitTarget == null || visitTarget.length == 0) {
						showMessage("没有获取到计划" + (i + 1) + " 的拜访目的，请返回并重试");						
						return false;
					}
					String custom_name = viewHolder.et_custom_name.getText().toString();
					if (custom_name.equals("")) {
						showMessage("请选择或填写计划" + (i + 1) + " 的客户名称");						
						return false;
					}
					String contectPserson = viewHolder.et_contact_pserson.getText().toString();
					if (contectPserson.equals("")) {
						showMessage("请选择或填写计划" + (i + 1) + " 的联系人");						
						return false;
					}
					
					String workContent = viewHolder.et_work_content.getText().toString();
					if (StringUtil.isBlank(workContent)) {
						showMessage("请填写计划 " + (i + 1) + " 的工作内容");
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Shared across rows. It holds the kind written by the last visit-kind selection or cache
	 * restore, and customItemClick captures it when binding.
	 */
	private int customType = -1;// 默认-1，未选择客户类别
	// 拜访类别选择后，切换对应计划的客户名称数据源
	AdapterView.OnItemSelectedListener itemSelected = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// view is the selected item view, so its parent is the spinner. The spinner's
			// grandparent is the row view whose id matches a holder.
			Spinner spinner = (Spinner) view.getParent();
			String selectedItem = spinner.getSelectedItem().toString();
			// 需要获取view关联的customtyep类的成员变量，即缓存类的次
			View etParentParentView = (View) spinner.getParent().getParent();
			if (selectedItem.equals("代理商")) {
				customType = 0;
				lsCustomAry = agents; // 客户名称改变
				// Scans the rows for the holder whose id matches the changed row, then replaces
				// only that row's customer adapter.
				for (int i = 0; i < ll_main.getChildCount(); i++) {
					if (etParentParentView.getId() == lsvh.get(i).id) {
						ViewHolder vHolder = lsvh.get(i);
						CustomAdapter = new ArrayAdapter<String>(
								WeekPlanDynamicAddAcitiviy.this,
								R.layout.my_spinner_blue_item, agents);
						vHolder.et_custom_name.setAdapter(CustomAdapter);
						CustomAdapter.notifyDataSetChanged();
						// 将点击重新绑定，数据源已经更改
						vHolder.et_custom_name.setOnTouchListener(customTouch);
						// 联系人也随之更改
						customItemClick(vHolder.et_custom_name, customType);
					}
				}
			}

			if (selectedItem.equals("商业公司")) {
				// 联系人更新
				customType = 1;
				lsCustomAry = business;
				for (int i = 0; i < ll_main.getChildCount(); i++) {
					if (etParentParentView.getId() == lsvh.get(i).id) {
						ViewHolder vHolder = lsvh.get(i);
						CustomAdapter = new ArrayAdapter<String>(
								WeekPlanDynamicAddAcitiviy.this,
								R.layout.my_spinner_blue_item, business);
						vHolder.et_custom_name.setAdapter(CustomAdapter);
						CustomAdapter.notifyDataSetChanged();
						// 将点击重新绑定，数据源已经更改
						vHolder.et_custom_name.setOnTouchListener(customTouch);
						// 联系人也随之更改
						customItemClick(vHolder.et_custom_name, customType);
					}
				}
			}

			if (selectedItem.equals("医院")) {
				// 数据库联系人更新
				customType = 2;
				lsCustomAry = hospitals;
				for (int i = 0; i < ll_main.getChildCount(); i++) {
					if (etParentParentView.getId() == lsvh.get(i).id) {
						ViewHolder vHolder = lsvh.get(i);
						CustomAdapter = new ArrayAdapter<String>(
								WeekPlanDynamicAddAcitiviy.this,
								R.layout.my_spinner_blue_item, hospitals);
						vHolder.et_custom_name.setAdapter(CustomAdapter);
						CustomAdapter.notifyDataSetChanged();
						// 将点击重新绑定，数据源已经更改
						vHolder.et_custom_name.setOnTouchListener(customTouch);
						// 联系人也随之更改
						customItemClick(vHolder.et_custom_name, customType);
					}
				}
			}
			if (selectedItem.equals("医政")) {
				// 数据库联系人更新
				customType = 3;
				// The 医政 case also clears the last fetched contacts.
				ls_contact = null;// 提交的时候需要改变 联系人填写的样式，不采用服务器的联系人表
				lsCustomAry = yizhengs;
				for (int i = 0; i < ll_main.getChildCount(); i++) {
					if (etParentParentView.getId() == lsvh.get(i).id) {
						ViewHolder vHolder = lsvh.get(i);
						CustomAdapter = new ArrayAdapter<String>(
								WeekPlanDynamicAddAcitiviy.this,
								R.layout.my_spinner_blue_item, yizhengs);
						vHolder.et_custom_name.setAdapter(CustomAdapter);
						CustomAdapter.notifyDataSetChanged();
						// 将点击重新绑定，数据源已经更改
						vHolder.et_custom_name.setOnTouchListener(customTouch);
						// 联系人也随之更改
						customItemClick(vHolder.et_custom_name, customType);
					}
				}
			}
			// 其他 changes no row's adapter. It only empties the shared customer and contact
			// sources.
			if (selectedItem.equals("其他")) {// 数据库联系人更新
				customType = 4;
				lsCustomAry = new String[0];
				ls_contact = null;// 提交的时候需要改变 联系人填写的样式，不采用服务器的联系人表
				lsContactAry = new String[0];
			}

		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	/**
	 * Each touch rebuilds the adapter from the customer list of the kind chosen in the touched
	 * row.
	 */
	View.OnTouchListener customTouch = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			AutoCompleteTextView editText = (AutoCompleteTextView) v;
			// 客户名称数据源
			String[] customAry = lsCustomAry;
			for (ViewHolder vh : lsvh) {
				if (vh.et_custom_name == editText && vh.sp_visit_type.getSelectedItem() != null) {
					customAry = customAryFor(vh.sp_visit_type.getSelectedItem().toString(), customAry);
				}
			}
			// Returning false leaves the touch unconsumed, so normal editing still happens. The
			// same holds for the return below.
			if (customAry == null) {
				return false;
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					WeekPlanDynamicAddAcitiviy.this,
					R.layout.my_spinner_blue_item, customAry);
			editText.setAdapter(adapter);
			// Opens the suggestion list at once. An empty source shows no entries.
			editText.showDropDown();
			// Turns back on the focus that customItemClick turned off after a pick.
			editText.setFocusable(true);
			// 获得焦点
			editText.setFocusableInTouchMode(true);
			return false;
		}
	};

	/**
	 * Maps a visit-kind label to its customer names. Example: "医院" gives hospitals, "其他" gives a
	 * new empty array, and any unknown label gives the fallback.
	 */
	private String[] customAryFor(String kind, String[] fallback) {
		if (kind.equals("代理商")) return agents;
		if (kind.equals("商业公司")) return business;
		if (kind.equals("医院")) return hospitals;
		if (kind.equals("医政")) return yizhengs;
		if (kind.equals("其他")) return new String[0];
		return fallback;
	}
	// 联系人手势监听
	View.OnTouchListener contactListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			AutoCompleteTextView editText = (AutoCompleteTextView) v;
			// 联系人数据源
			if (lsContactAry == null) {
				return false;
			}
			if (editText.getAdapter() == null) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						WeekPlanDynamicAddAcitiviy.this,
						R.layout.my_spinner_blue_item, lsContactAry);
				editText.setAdapter(adapter);
			}
			editText.showDropDown();
			editText.setFocusable(true);
			// 获得焦点
			editText.setFocusableInTouchMode(true);
			return false;
		}
	};

	/**
	 * Fetches the medical-administration customers off the main thread into ls_yizheng. On
	 * success, handler caches the list and builds yizhengs.
	 */
	private void GetYiZhengCustomInfo() {
		showLoading(iv_load, true);
		new Thread(new Runnable() {
			public void run() {
				ls_yizheng = wService.GetYiZhengCustomInfo(getSellerCode());
				Message m = handler.obtainMessage();
				if (ls_yizheng != null) {
					m.what = GET_YIZHENG_SUCCESS;
					m.sendToTarget();
				} else {
					m.what = GET_YIZHENG_FAIL;
					m.obj = "没有获取到医政客户信息，请返回并重试.\n(不填写医政客户拜访可忽略此次提醒!)";
					m.sendToTarget();
				}
			}
		}).start();

	}

	/**
	 * Every call site passes a row's customer name field. handler walks up from that field to find
	 * the row whose contact field it fills.
	 */
	private void GetContactPersonInfo(final AutoCompleteTextView et_contact, final String CstmCode,final String CstmType) {
		showLoading(iv_load, true);
		new Thread(new Runnable() {
			public void run() {
				// Each request keeps its result in its own list and hands it over with the
				// message.
				List<ContactPserson> contactList = wService.GetContactPersonInfo(CstmCode,
						CstmType);
				// The field and the result travel together in msg.obj, so replies that arrive out
				// of order still go to the right rows.
				Message m = handler.obtainMessage();
				if (contactList != null) {
					m.what = GET_CONTACT_PERSON_SUCCESS;
					m.obj = new Object[] { et_contact, contactList };
					m.sendToTarget();
				} else {
					m.what = GET_CONTACT_PERSON_FAIL;
					m.obj = et_contact;
					m.sendToTarget();
				}
			}
		}).start();

	}

	/**
	 * <p>
	 * Title: getDropDownList
	 * </p>
	 * <p>
	 * Description: 从网络获取拜访目的、类别
	 * </p>
	 * void
	 */
	private void getDropDownList(final String strName) {
		showLoading(iv_load, true);
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(
						WeekPlanDynamicAddAcitiviy.this).isConnected()) {
					handler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				// 拜访类别，通过获取网络实时获取
				Message m = handler.obtainMessage();
				if (strName.equals("周计划填报-拜访类别")) {
					visitType = wService.getDropDownList(strName);
					if (visitType != null) {
						m.what = GET_VISIT_TYPE_SUCCESS;
						m.sendToTarget();
					} else {
						m.what = GET_VISIT_TYPE_FAIL;
						m.obj = "没有获取到拜访类别信息，请返回并重试";
						m.sendToTarget();
					}
				}
				// 通过服务器获取
				if (strName.equals("周计划填报-拜访目的")) {
					visitTarget = wService.getDropDownList(strName);
					if (visitTarget != null) {
						m.what = GET_VISIT_TARGET_SUCCESS;
						m.sendToTarget();
					} else {
						m.what = GET_VISIT_TARGET_FAIL;
						m.obj = "没有获取到拜访目的信息，请返回并重试";
						m.sendToTarget();
					}
				}
			}
		}).start();

	}

	/**
	 * Created on the main thread, so callbacks run there. Every case, including an unknown code,
	 * falls through to hiding the loading indicator.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			

			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			// 类型
			case GET_TYPES_SUCCESS:
				Log.i(TAG, "类型获取成功");
				break;
			case GET_TYPES_FAIL:
				showMessage("类型数据获取失败，请返回或重试");
				break;
			// 行为类型
			case GET_TYPES_ACTION_SUCCESS:
				Log.i(TAG, "行为类别获取成功");
				break;
			case GET_TYPES_ACTION_FAIL:
				showMessage("行为类型数据获取失败，请返回或重试");
				break;
			// 获取拜访类别成功
			case GET_VISIT_TYPE_SUCCESS:
				Log.i(TAG, "成功获取拜访类别");
				// 通过网络获取拜访目的
				getDropDownList("周计划填报-拜访目的");
				break;
			case GET_VISIT_TYPE_FAIL:
				showMessage((String)msg.obj);
				break;
			// 获取拜访目的成功
			case GET_VISIT_TARGET_SUCCESS:
				Log.i(TAG, "成功获取拜访目的");
				// 缓存文件不为空时，即取得缓存文件
				readList = share.getObject("WeekPlanActivity"+weekDay, null);
				if (readList != null) {
					// 已经获取拜访目的，类别成功，通过readlist对应加载即可。此时读取到缓存文件
					loadShare();
				} else {
					// 没有缓存时，新加一个view
					childView =  inflater.inflate(R.layout.view_item_dongtai_week, null);
					// On this path mark is still 0, so the blank row gets id 0 at position 0.
					childView.setId(mark);
					// 按照索引添加到布局中，默认添加在最后一个位置
					ll_main.addView(childView, mark);
					getViewInstance(childView); // 获取实例引入view类
				}
				break;
			case GET_VISIT_TARGET_FAIL:
				showMessage((String)msg.obj);
				break;
			case GET_YIZHENG_SUCCESS:
				// 缓存存储
				share.setObject("YiZhengCostomVO", ls_yizheng);
				// Names are index-matched to ls_yizheng entries for the 医政 autocomplete source.
				yizhengs = new String[ls_yizheng.size()];
				for (int i = 0; i < ls_yizheng.size(); i++) {
					yizhengs[i] = ls_yizheng.get(i).getName();
				}
				break;
			case GET_YIZHENG_FAIL:
				showMessage((String)msg.obj, true);
				break;
			// 联系人成功
			case GET_CONTACT_PERSON_SUCCESS:
				// Unpacks the [field, list] pair sent by GetContactPersonInfo.
				Object[] contactResult = (Object[]) msg.obj;
				AutoCompleteTextView et_name = (AutoCompleteTextView) contactResult[0];
				ls_contact = (List<ContactPserson>) contactResult[1];
				Log.i(TAG, "获取联系人成功");
				// The field's grandparent is the row view, and its id selects the holder to
				// update.
				View etParentParentView = (View) et_name.getParent().getParent();// 联系人和客户名称外层的view
				if (ls_contact == null || ls_contact.size() == 0) {
					// 通过网络初始化联系人时，如果没有，则提示
					showMessage("初始化联系人，暂无联系人");						
				} else {
					// Also replaces the shared contact names that contactListener uses for fields
					// without an adapter.
					lsContactAry = new String[ls_contact.size()];
					for (int i = 0; i < ls_contact.size(); i++) {
						lsContactAry[i] = ls_contact.get(i).getName();
					}
					for (int i = 0; i < ll_main.getChildCount(); i++) {
						// 找出点击计划下的联系人下拉菜单中，设置适配器填充数据
						if (etParentParentView.getId() == lsvh.get(i).id) {
							ViewHolder vHolder = lsvh.get(i);
							ArrayAdapter<String> adapter_contact = new ArrayAdapter<String>(
									WeekPlanDynamicAddAcitiviy.this, R.layout.my_spinner_blue_item,lsContactAry);
							vHolder.et_contact_pserson.setAdapter(adapter_contact);
							adapter_contact.notifyDataSetChanged();
							// 点击监听，全局记录更改
							vHolder.et_contact_pserson
									.setOnTouchListener(contactListener);
						}
					}
				}

				break;
			case GET_CONTACT_PERSON_FAIL:
				showMessage("没有获取到联系人信息，请直接填写联系人");						
				break;
			
			}
			showLoading(iv_load, false);
			return false;
		}
	});

	/**
	 * Lists type in a dialog. A pick writes the text and switches sections. Choosing 其他行为 clears
	 * the customer, contact and work fields, and choosing 拜访 clears the action type, so only the
	 * visible section carries data. The neutral 取消 button closes the dialog with no change.
	 */
	protected void showMyDialogList(String title,
			final TextView tv_type, final String[] type, final ViewHolder holder){
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.my_spinner_item,type);
		AlertDialog.Builder builder = null;
		 // On API 14 and above, the builder gets the style_date_picker theme.
		 if (android.os.Build.VERSION.SDK_INT >= 14) { // 如果大于4.0
		        builder = new AlertDialog.Builder(this,R.style.style_date_picker);
		    } else {
		        builder = new AlertDialog.Builder(this);
		    }
		 builder.setTitle(title)
				.setNeutralButton("取消", null)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String str = type[which];
						tv_type.setText(str);
						if(str.equals("其他行为")){
							holder.et_contact_pserson.setText("");
							holder.et_work_content.setText("");
							holder.et_custom_name.setText("");
							holder.ll_visible.setVisibility(View.GONE);
							holder.ll_action_type.setVisibility(View.VISIBLE);
						}
						if(str.equals("拜访")){
							holder.tv_action_type.setText("");
							holder.ll_visible.setVisibility(View.VISIBLE);
							holder.ll_action_type.setVisibility(View.GONE);
						}
					}
				}).show();
	}
	
	// 记录点击后更改的客户名称与联系人
	public class recordCustom_ContactVO implements Serializable {
		private static final long serialVersionUID = 1L;
		private String[] lsContactAry;
		private String[] lsCustomAry; // 客户名称和联系人是唯一对应的

		public String[] getLsContactAry() {
			return lsContactAry;
		}

		public void setLsContactAry(String[] lsContactAry) {
			this.lsContactAry = lsContactAry;
		}

		public String[] getLsCustomAry() {
			return lsCustomAry;
		}

		public void setLsCustomAry(String[] lsCustomAry) {
			this.lsCustomAry = lsCustomAry;
		}
	}

	/**
	 * One contact entry. handler uses getName to build the contact suggestions.
	 */
	public class ContactPserson implements Serializable {

		private static final long serialVersionUID = 1L;
		private String Name;
		private String CstmCode;

		public String getName() {
			return Name;
		}

		public void setName(String name) {
			Name = name;
		}

		public String getCstmCode() {
			return CstmCode;
		}

		public void setCstmCode(String cstmCode) {
			CstmCode = cstmCode;
		}
	}

}
