/*
 * Provides a form for one month's visit targets: four counted sections, each with a live total,
 * plus a separate activity target. On start it refills the fields from a stash kept in the
 * "MonthShare" preferences file, then attaches click handlers and text watchers. Pressing submit
 * or temp first runs checkContent, which validates the form and rebuilds visitPlan and ls_Details
 * from the fields. Temp writes both back to the stash, while Submit sends them with ls_vpa on a
 * worker thread. The worker reports to handler on the main thread, which clears the stash on
 * success or, with no network, appends the three JSON strings to a persisted offline list.
 */
package com.android.yiling.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.VisitContentService;
import com.android.yiling.app.model.PlanContentVO;
import com.android.yiling.app.model.VisitMonthEditOffLineVO;
import com.android.yiling.app.model.VisitPlanActivity;
import com.android.yiling.app.model.VisitPlanDetails;
import com.android.yiling.app.model.VisitPlanManage;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Every click in the screen lands in onClick and is dispatched by view id: both title buttons, the
 * five section headers, the month row and the plan-add row.
 */
public class VisitMonthManageEditesActivity extends BaseActivity implements
		View.OnClickListener {
	
	/**
	 * Message codes for handler, set by the worker threads. SUBMIT_SUCCESS and SUBMIT_FAIL carry a
	 * String to show, while NETWORK_FAIL carries the String[] of entity, details and activity
	 * JSON.
	 */
	private static final int SUBMIT_SUCCESS = 256;
	private static final int SUBMIT_FAIL = 257;
	private static final int NETWORK_FAIL = 258;
	
	/**
	 * Store backed by the "MonthShare" file, used with the keys EntityContent, DetailEdites,
	 * VisitPlanActivity and OffLines. It is created in initData, so onResume and the handler
	 * depend on onCreate having run first.
	 */
	private SharedPreferencesUtils share;
	/**
	 * Month header entity. initData restores it from the EntityContent stash, and each passing
	 * checkContent replaces it with a fresh object.
	 */
	private VisitPlanManage visitPlan;
	/**
	 * Four section details in the fixed order signed, develop, upscale, others. initData and
	 * checkContent both map positions 0 to 3 to those sections, so the order must match in both
	 * places.
	 */
	private List<VisitPlanDetails> ls_Details;
	/**
	 * Activity entries sent as the third JSON part of a submission. They are rebuilt from the
	 * VisitPlanActivity key in initData and again on every onResume.
	 */
	private List<VisitPlanActivity> ls_vpa;
	
	/**
	 * Submissions made without a network, persisted as one list under OffLines. The field is null
	 * until a stored list is found or the first offline entry is added.
	 */
	private List<VisitMonthEditOffLineVO> offlines;
	
	//各指标类型的标志
	private final int signed = 1;
	private final int development = 2;
	private final int upscale = 3;
	private final int mactivity = 4;
	private final int others = 5;
	
	private LinearLayout ll_tt;
	private ImageView iv_back;
	private Button bt_submit;
	private Button bt_temp;//暂存按钮
	private TextView tv_tt;
	/**
	 * Holds the chosen month as year-month text, set from the stash or from the date dialog.
	 * checkContent requires it and copies it into YearMoth.
	 */
	private TextView tv_belongtoDate;
	private TextView tv_development;
	private TextView tv_signed;
	private TextView tv_upscale;
	private TextView tv_others;
	private TextView tv_mactivity;
	/**
	 * Written only by the section watchers; checkContent reads each label back as that section's
	 * CountAll.
	 */
	private TextView tv_sum_signed;
	private TextView tv_sum_develop;
	private TextView tv_sum_upscale;
	private TextView tv_sum_others;
	/**
	 * Filled from UserSession in initData; checkContent refuses the form while it is empty.
	 */
	private TextView tv_editeName;
	
	// 各分类的展开区域
	private LinearLayout ll_planAdd;
	private LinearLayout ll_signed;
	private LinearLayout ll_develop;
	private LinearLayout ll_upscale;
	private LinearLayout ll_mactivitys;
	private LinearLayout ll_others;
	
	/**
	 * Arrow icons, flipped up or down in onClick to match whether the section body is shown.
	 */
	private ImageView iv_signed;
	private ImageView iv_develop;
	private ImageView iv_upscale;
	private ImageView iv_mactivitys;
	private ImageView iv_others;
	
	/**
	 * Section header rows; tapping one toggles the matching ll_ body.
	 */
	private RelativeLayout rl_development;
	private RelativeLayout rl_mactivity;
	private RelativeLayout rl_others;
	private RelativeLayout rl_signed;
	private RelativeLayout rl_upscale;
	/**
	 * Tapping this row opens the month picker via showDateDialog.
	 */
	private RelativeLayout rl_belongDate;
	
	/**
	 * Signed section inputs. The target and five counts feed tlistenerSigned, while the remark is
	 * only stored.
	 */
	private EditText et_signed_targetAC;
	private EditText et_signed_dls_vNumber;
	private EditText et_signed_yy_vNumber;
	private EditText et_signed_sy_vNumber;
	private EditText et_signed_yz_vNumber;
	private EditText et_signed_qt_vNumber;
	
	private EditText et_signed_remark;
	
	private EditText et_develop_targetAC;
	private EditText et_develop_dls_vNumber;
	private EditText et_develop_yy_vNumber;
	private EditText et_develop_sy_vNumber;
	private EditText et_develop_yz_vNumber;
	private EditText et_develop_qt_vNumber;
	
	private EditText et_develop_remark;
	
	private EditText et_upscale_targetAC;
	private EditText et_upscale_dls_vNumber;
	private EditText et_upscale_yy_vNumber;
	private EditText et_upscale_sy_vNumber;
	private EditText et_upscale_yz_vNumber;
	private EditText et_upscale_qt_vNumber;
	
	private EditText et_upscale_remark;
	
	private EditText et_others_targetAC;
	private EditText et_others_dls_vNumber;
	private EditText et_others_yy_vNumber;
	private EditText et_others_sy_vNumber;
	private EditText et_others_yz_vNumber;
	private EditText et_others_qt_vNumber;

	private EditText et_others_remark;
	
	/**
	 * The activity section's only input. It is sent as the header's SDacheng rather than as a
	 * detail.
	 */
	private EditText et_mactivitys_targetAC;
	
	//月度活动所关联的计划内容的数据
	private JSONArray resultArray;
	private String[] lspc;
	private String[] ary1;
	private String[] ary2;
	private String[] ary3;
	private List<PlanContentVO> ls_plan;//用来存放选中的计划
	
	private Intent intent;
	//当前操作类型
	private int currType;
	
	/**
	 * Created during field setup on the main thread, so this callback runs there and may touch
	 * views and share; the worker threads only post messages to it. Returning false also lets
	 * Handler's own handleMessage see the message.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// The three stash keys are removed before leaving, so initData does not refill the
			// form with data that was already sent the next time it opens.
			case SUBMIT_SUCCESS:
				//提交成功后，清除月度拜访数据缓存文件
				share.RemoveShare("VisitPlanActivity");
				share.RemoveShare("EntityContent");
				share.RemoveShare("DetailEdites");
				showMessage((String) msg.obj);
				onBackPressed();
				break;
			case SUBMIT_FAIL:
				showMessage((String) msg.obj);
				break;
			case NETWORK_FAIL:
				showMessage("\u6682\u65e0\u7f51\u7edc\uff0c\u4fdd\u6301\u5728\u672c\u5730\uff0c\u4e0b\u4e00\u6b21\u6709\u7f51\u65f6\u8fdb\u5165\u6708\u5ea6\u6307\u6807\u7ba1\u7406\u81ea\u52a8\u63d0\u4ea4");
				//断网时，将数据加入本地离线列表
				String[] content=(String[]) msg.obj;
				// content holds entity, details and activity JSON in that order, as packed in
				// Submit; the indexes here must follow that order.
				VisitMonthEditOffLineVO vo=new VisitMonthEditOffLineVO();
				vo.setEntityJson(content[0]);
				vo.setDetailJson(content[1]);
				vo.setActivityJson(content[2]);
				// offlines is null when no OffLines list existed at startup, so a new list is made
				// on first use.
				if(offlines!=null){
					offlines.add(vo);
				}else{
					offlines=new ArrayList<VisitMonthEditOffLineVO>();
					offlines.add(vo);
				}
				// The whole list is written back, so earlier offline entries are kept and this one
				// is appended to them.
				share.setObject("OffLines", offlines);
				// The stash keys are kept in the offline case; only the success case clears them.
				onBackPressed();
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	/**
	 * Order matters. setView sets the layout and title bar, initView binds the remaining views,
	 * initData creates share and writes into those views, and initListener attaches the watchers
	 * only after the fields have been refilled.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	/**
	 * Replaces ls_vpa with whatever is stored under VisitPlanActivity each time the screen comes
	 * to the front, so entries stored while another screen was showing are picked up. With no
	 * stored list, ls_vpa becomes an empty list rather than null.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//设置到达数量
		ls_vpa=new ArrayList<VisitPlanActivity>();
		if(share.getObject("VisitPlanActivity", null)!=null){
			ls_vpa.addAll((List<VisitPlanActivity>) share.getObject("VisitPlanActivity", null));
		}
	}
	
	/**
	 * Sets the layout and binds the shared title bar. Both title buttons are made visible here,
	 * and onClick tells them apart by id.
	 */
	private void setView() {
		setContentView(R.layout.activity_month_manage_edites);
		
		ll_tt = (LinearLayout)findViewById(R.id.ll_tittle);
		iv_back = (ImageView) ll_tt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) ll_tt.findViewById(R.id.tv_tittle_text);
		bt_submit = (Button) ll_tt.findViewById(R.id.bt_tittle_right);
		bt_temp=(Button) ll_tt.findViewById(R.id.bt_tittle_temp);
		
		bt_temp.setVisibility(View.VISIBLE);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("\u63d0\u4ea4");
		tv_tt.setText(getResString(R.string.visit_monthEdite));
	}
	
	/**
	 * Binds the section headers, their collapsible bodies and arrows, and the month row;
	 * initVisibleView then binds the inputs. This must run before initData, which writes into
	 * these views.
	 */
	private void initView() {
		
		rl_development=(RelativeLayout) findViewById(R.id.month_rl_development);
		rl_mactivity=(RelativeLayout) findViewById(R.id.month_rl_mactivity);
		rl_others=(RelativeLayout) findViewById(R.id.month_rl_others);
		rl_signed=(RelativeLayout) findViewById(R.id.month_rl_signed);
		rl_upscale=(RelativeLayout) findViewById(R.id.month_rl_upscale);
		
		tv_development=(TextView) findViewById(R.id.month_rl_development_times);
		tv_others=(TextView) findViewById(R.id.month_rl_others_times);
		tv_signed=(TextView) findViewById(R.id.month_rl_signed_times);
		tv_upscale=(TextView) findViewById(R.id.month_rl_upscale_times);
		
		ll_signed = (LinearLayout)findViewById(R.id.month_ll_signed);
		ll_develop = (LinearLayout)findViewById(R.id.month_ll_develop);
		ll_upscale = (LinearLayout)findViewById(R.id.month_ll_upscale);
		ll_mactivitys = (LinearLayout)findViewById(R.id.month_ll_mactivitys);
		ll_others = (LinearLayout)findViewById(R.id.month_ll_others);
		
		iv_signed = (ImageView)findViewById(R.id.month_rl_signed_iv);
		iv_develop = (ImageView)findViewById(R.id.month_rl_develop_iv);
		iv_upscale = (ImageView)findViewById(R.id.month_rl_upscale_iv);
		iv_mactivitys = (ImageView)findViewById(R.id.month_rl_mactivitys_iv);
		iv_others = (ImageView)findViewById(R.id.month_rl_others_iv);
		
		ll_planAdd=(LinearLayout) findViewById(R.id.ll_month_mactivitys_plan_add);
		
		tv_editeName=(TextView) findViewById(R.id.month_manage_edite_name);
		tv_belongtoDate=(TextView) findViewById(R.id.month_manage_edite_tv_belongtoDate);
		rl_belongDate=(RelativeLayout) findViewById(R.id.month_manage_edite_rl_belongtoDate);
		
		initVisibleView();
	}
	
	/**
	 * Each of the four counted sections has the same seven inputs (target, five counts, remark)
	 * plus one sum label, while the activity section has only a target field.
	 */
	private void initVisibleView(){
		
	// 本月签约数据的控件
	    et_signed_targetAC=(EditText) findViewById(R.id.et_month_signed_targetAC);
	    et_signed_dls_vNumber=(EditText) findViewById(R.id.et_month_signed_dls_vNumner);
	    et_signed_qt_vNumber=(EditText) findViewById(R.id.et_month_signed_qt_vNumber);
	    et_signed_remark=(EditText) findViewById(R.id.et_month_signed_remark);
	    et_signed_sy_vNumber=(EditText) findViewById(R.id.et_month_signed_sy_vNumber);
	    et_signed_yy_vNumber=(EditText) findViewById(R.id.et_month_signed_yy_vNumber);
	    et_signed_yz_vNumber=(EditText) findViewById(R.id.et_month_signed_yz_vNumber);
	    tv_sum_signed= (TextView) findViewById(R.id.tv_month_signed_sum_vNumber);
		
	// 本月开发数据的控件
	    et_develop_targetAC=(EditText) findViewById(R.id.et_month_develop_targetAC);
	    et_develop_dls_vNumber=(EditText) findViewById(R.id.et_month_develop_dls_vNumner);
	    et_develop_qt_vNumber=(EditText) findViewById(R.id.et_month_develop_qt_vNumber);
	    et_develop_remark=(EditText) findViewById(R.id.et_month_develop_remark);
	    et_develop_sy_vNumber=(EditText) findViewById(R.id.et_month_develop_sy_vNumber);
	    et_develop_yy_vNumber=(EditText) findViewById(R.id.et_month_develop_yy_vNumber);
	    et_develop_yz_vNumber=(EditText) findViewById(R.id.et_month_develop_yz_vNumber);
	    tv_sum_develop= (TextView) findViewById(R.id.tv_month_develop_sum_vNumber);
		
	// 本月跟踪升级的控件
	    et_upscale_targetAC=(EditText) findViewById(R.id.et_month_upscale_targetAC);
	    et_upscale_dls_vNumber=(EditText) findViewById(R.id.et_month_upscale_dls_vNumner);
	    et_upscale_qt_vNumber=(EditText) findViewById(R.id.et_month_upscale_qt_vNumber);
	    et_upscale_remark=(EditText) findViewById(R.id.et_month_upscale_remark);
	    et_upscale_sy_vNumber=(EditText) findViewById(R.id.et_month_upscale_sy_vNumber);
	    et_upscale_yy_vNumber=(EditText) findViewById(R.id.et_month_upscale_yy_vNumber);
	    et_upscale_yz_vNumber=(EditText) findViewById(R.id.et_month_upscale_yz_vNumber);
		tv_sum_upscale= (TextView) findViewById(R.id.tv_month_upscale_sum_vNumber);
			
	// 本月其他项的控件
		et_others_targetAC=(EditText) findViewById(R.id.et_month_others_targetAC);
		et_others_dls_vNumber=(EditText) findViewById(R.id.et_month_others_dls_vNumner);
		et_others_qt_vNumber=(EditText) findViewById(R.id.et_month_others_qt_vNumber);
		et_others_remark=(EditText) findViewById(R.id.et_month_others_remark);
		et_others_sy_vNumber=(EditText) findViewById(R.id.et_month_others_sy_vNumber);
		et_others_yy_vNumber=(EditText) findViewById(R.id.et_month_others_yy_vNumber);
		et_others_yz_vNumber=(EditText) findViewById(R.id.et_month_others_yz_vNumber);
		tv_sum_others= (TextView) findViewById(R.id.tv_month_others_sum_vNumber);
	
	// 本月活动的控件
		et_mactivitys_targetAC=(EditText) findViewById(R.id.et_month_mactivitys_TargetAC);
	}
	
	/**
	 * Creates share and loads the offline list, then refills the form from the last stash. The
	 * entity supplies the month and activity target, and each detail fills one section by its
	 * position. Any missing key leaves its part of the form empty.
	 */
	private void initData() {
		/*
		*
		* 设置填写人姓名
		*/
		
		String sellerName = UserSession.getInstance(this).getRealname();
		tv_editeName.setText(sellerName);
		
		//设置离线保存的文件名
		share=new SharedPreferencesUtils(getApplicationContext(), "MonthShare");
		
		//获取之前的离线数据
		offlines=(List<VisitMonthEditOffLineVO>) share.getObject("OffLines", null);
		
		//读取上一次最新的离线数据
		visitPlan=(VisitPlanManage) share.getObject("EntityContent", null);
		ls_Details=(List<VisitPlanDetails>) share.getObject("DetailEdites", null);
		List<VisitPlanActivity> ac=(List<VisitPlanActivity>) share.getObject("VisitPlanActivity", null);
		
		//判断进行填充数据
		if(visitPlan!=null){
			tv_belongtoDate.setText(visitPlan.getYearMoth());
			et_mactivitys_targetAC.setText(visitPlan.getSDacheng());
		}
		
		//给4个类型的Detail数据设置显示
		if(ls_Details!=null&&ls_Details.size()>0){
			// Only positions 0 to 3 map to sections; any later entries fall to default and are not
			// shown.
			for(int i=0;i<ls_Details.size();i++){
				switch (i) {
				case 0:
					et_signed_dls_vNumber.setText(ls_Details.get(i).getDcount());
					et_signed_qt_vNumber.setText(ls_Details.get(i).getQcount());
					et_signed_remark.setText(ls_Details.get(i).getDcontent());
					et_signed_sy_vNumber.setText(ls_Details.get(i).getScount());
					et_signed_targetAC.setText(ls_Details.get(i).getDacheng());
					et_signed_yy_vNumber.setText(ls_Details.get(i).getYcount());
					et_signed_yz_vNumber.setText(ls_Details.get(i).getYZcount());
					break;
				case 1:
					
					et_develop_dls_vNumber.setText(ls_Details.get(i).getDcount());
					et_develop_qt_vNumber.setText(ls_Details.get(i).getQcount());
					et_develop_remark.setText(ls_Details.get(i).getDcontent());
					et_develop_sy_vNumber.setText(ls_Details.get(i).getScount());
					et_develop_targetAC.setText(ls_Details.get(i).getDacheng());
					et_develop_yy_vNumber.setText(ls_Details.get(i).getYcount());
					et_develop_yz_vNumber.setText(ls_Details.get(i).getYZcount());
					break;
				case 2:
					
					et_upscale_dls_vNumber.setText(ls_Details.get(i).getDcount());
					et_upscale_qt_vNumber.setText(ls_Details.get(i).getQcount());
					et_upscale_remark.setText(ls_Details.get(i).getDcontent());
					et_upscale_sy_vNumber.setText(ls_Details.get(i).getScount());
					et_upscale_targetAC.setText(ls_Details.get(i).getDacheng());
					et_upscale_yy_vNumber.setText(ls_Details.get(i).getYcount());
					et_upscale_yz_vNumber.setText(ls_Details.get(i).getYZcount());
					break;
				case 3:
					
					et_others_dls_vNumber.setText(ls_Details.get(i).getDcount());
					et_others_qt_vNumber.setText(ls_Details.get(i).getQcount());
					et_others_remark.setText(ls_Details.get(i).getDcontent());
					et_others_sy_vNumber.setText(ls_Details.get(i).getScount());
					et_others_targetAC.setText(ls_Details.get(i).getDacheng());
					et_others_yy_vNumber.setText(ls_Details.get(i).getYcount());
					et_others_yz_vNumber.setText(ls_Details.get(i).getYZcount());
					break;
				default:
					break;
				}
			}
			// The watchers are not attached yet, so the section sums are worked out once here
			// from the restored fields.
			tlistenerSigned.onTextChanged(null, 0, 0, 0);
			tlistenerDevelop.onTextChanged(null, 0, 0, 0);
			tlistenerUpscale.onTextChanged(null, 0, 0, 0);
			tlistenerOthers.onTextChanged(null, 0, 0, 0);
		}
		
		//设置到达数量
		if(ac!=null){
			// onResume runs right after onCreate and sets ls_vpa again from the same key.
			ls_vpa=new ArrayList<VisitPlanActivity>();
			ls_vpa.addAll(ac);
		}
		
	}
	
	/**
	 * The six numeric inputs of each section share one watcher, which recomputes that section's
	 * sum on any change. Remark fields have no watcher because they are not summed.
	 */
	private void initListener() {
		iv_back.setOnClickListener(this);
		
		bt_submit.setOnClickListener(this);
		bt_temp.setOnClickListener(this);
		
		rl_development.setOnClickListener(this);
		rl_mactivity.setOnClickListener(this);
		rl_others.setOnClickListener(this);
		rl_signed.setOnClickListener(this);
		rl_upscale.setOnClickListener(this);
		
		ll_planAdd.setOnClickListener(this);
		rl_belongDate.setOnClickListener(this);
		
		//给每个编辑框加监听事件
		et_signed_dls_vNumber.addTextChangedListener(this.tlistenerSigned);
		et_signed_qt_vNumber.addTextChangedListener(this.tlistenerSigned);
		et_signed_sy_vNumber.addTextChangedListener(this.tlistenerSigned);
		et_signed_targetAC.addTextChangedListener(this.tlistenerSigned);
		et_signed_yy_vNumber.addTextChangedListener(this.tlistenerSigned);
		et_signed_yz_vNumber.addTextChangedListener(this.tlistenerSigned);
		
		et_develop_dls_vNumber.addTextChangedListener(this.tlistenerDevelop);
		et_develop_qt_vNumber.addTextChangedListener(this.tlistenerDevelop);
		et_develop_sy_vNumber.addTextChangedListener(this.tlistenerDevelop);
		et_develop_targetAC.addTextChangedListener(this.tlistenerDevelop);
		et_develop_yy_vNumber.addTextChangedListener(this.tlistenerDevelop);
		et_develop_yz_vNumber.addTextChangedListener(this.tlistenerDevelop);
		
		et_upscale_dls_vNumber.addTextChangedListener(this.tlistenerUpscale);
		et_upscale_qt_vNumber.addTextChangedListener(this.tlistenerUpscale);
		et_upscale_sy_vNumber.addTextChangedListener(this.tlistenerUpscale);
		et_upscale_targetAC.addTextChangedListener(this.tlistenerUpscale);
		et_upscale_yy_vNumber.addTextChangedListener(this.tlistenerUpscale);
		et_upscale_yz_vNumber.addTextChangedListener(this.tlistenerUpscale);
		
		et_others_dls_vNumber.addTextChangedListener(this.tlistenerOthers);
		et_others_qt_vNumber.addTextChangedListener(this.tlistenerOthers);
		et_others_sy_vNumber.addTextChangedListener(this.tlistenerOthers);
		et_others_targetAC.addTextChangedListener(this.tlistenerOthers);
		et_others_yy_vNumber.addTextChangedListener(this.tlistenerOthers);
		et_others_yz_vNumber.addTextChangedListener(this.tlistenerOthers);
		
	}
	
	/**
	 * 提交按钮
	 */
	private void Submit(){
		// Network work runs off the main thread. It serialises the current visitPlan, ls_Details
		// and ls_vpa, so checkContent must run just before it to rebuild the first two, as onClick
		// does.
		new Thread(new Runnable() {
			public void run() {
				VisitContentService vcb=new VisitContentService(getApplicationContext());
				String entity=JsonUtil.toJson(visitPlan);
				String details=JsonUtil.toJson(ls_Details);
				String activity=JsonUtil.toJson(ls_vpa);
				String[] content={entity, details, activity};
				Message message=handler.obtainMessage();
				// Without a connection the service is not called; the JSON is handed to the
				// handler for the offline list instead.
				boolean isConnectNetWork=PlatformService.getInstance(getApplicationContext()).isConnected();
				if(isConnectNetWork){
					// A false result gives SUBMIT_FAIL. The stash is untouched, so the user can
					// retry.
					boolean flag=vcb.InsertVisitPlanManage(entity, details, activity);//提交的方法调用Web服务
					if(flag){
						message.what=SUBMIT_SUCCESS;
						message.obj="\u63d0\u4ea4\u6210\u529f";
						message.sendToTarget();
					}else{
						message.what=SUBMIT_FAIL;
						message.obj="\u63d0\u4ea4\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
						message.sendToTarget();
					}
				}else{
					//断网时，交给主线程保存为离线数据
					
					message.what=NETWORK_FAIL;
					message.obj=content;
					message.sendToTarget();
				}
			}
		}).start();
	}
	
	/**旧版的月度拜访内容提交**/
	private void SubmitOld(){
		// Sends a header built from the current time, not from the form, together with ls_plan
		// through InsertMonthVisitContent. There is no offline branch, so a failed call only
		// reports SUBMIT_FAIL.
		new Thread(new Runnable() {
			public void run() {
				VisitContentService vcb=new VisitContentService(getApplicationContext());
				VisitPlanManages visitPlanManage=new VisitPlanManages();
				
				//日期格式
				SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd H:m:s");
				SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM");
				
				//当前系统时间
				Date nowDate=new Date();
				
				try {
					// Formatting and then parsing with the seconds pattern drops the milliseconds,
					// so each stored Date is in whole seconds. If a parse throws, the remaining
					// setters in this block are skipped and those fields keep the defaults of
					// VisitPlanManages.
					visitPlanManage.setAuditDate(sdf1.parse(sdf1.format(nowDate)));
					visitPlanManage.setCreateDate(sdf1.parse(sdf1.format(nowDate)));
					visitPlanManage.setDTime(sdf1.parse(sdf1.format(nowDate)));
					visitPlanManage.setYearMoth(sdf2.format(nowDate));
					visitPlanManage.setAuditMan("");//审核人员现在不填
					visitPlanManage.setFillMan("");//填写人员现在不填
					visitPlanManage.setPlanID(0);
					visitPlanManage.setSellerCode(getSellerCode());
					visitPlanManage.setSn("");
					visitPlanManage.setState(2);
					visitPlanManage.setTotal(100);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				boolean flag=vcb.InsertMonthVisitContent(JsonUtil.toJson(visitPlanManage), JsonUtil.toJson(ls_plan));
				Message message=handler.obtainMessage();
				if(flag){
					message.what=SUBMIT_SUCCESS;
					message.obj="\u63d0\u4ea4\u6210\u529f";
					message.sendToTarget();
				}else{
					message.what=SUBMIT_FAIL;
					message.obj="\u63d0\u4ea4\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
					message.sendToTarget();
				}
			}
		}).start();
	}
	
	/**
	 * Validates the form and, on success, rebuilds visitPlan and ls_Details from the fields as a
	 * side effect; both callers in onClick rely on that. It shows a message and returns false when
	 * the filler name is empty, no month is chosen, or all 29 inputs are empty.
	 */
	private boolean checkContent(){
		//1填写人必填
		if(tv_editeName.getText().toString().equals("")){
			showMessage("\u6ca1\u6709\u83b7\u53d6\u5230\u586b\u62a5\u4eba\uff0c\u8bf7\u91cd\u8bd5");
			return false;
		}
		
		//2所属月份必选
		if(tv_belongtoDate.getText().toString().equals("")){
			showMessage("\u8bf7\u9009\u62e9\u6240\u5c5e\u6708\u4efd");
			return false;
		}
		
		//3至少有一个信息填写了
		if(et_develop_dls_vNumber.getText().toString().equals("")&&
				et_develop_qt_vNumber.getText().toString().equals("")&&
				et_develop_remark.getText().toString().equals("")&&
				et_develop_sy_vNumber.getText().toString().equals("")&&
				et_develop_targetAC.getText().toString().equals("")&&
				et_develop_yy_vNumber.getText().toString().equals("")&&
				et_develop_yz_vNumber.getText().toString().equals("")&&
				et_mactivitys_targetAC.getText().toString().equals("")&&
				et_others_dls_vNumber.getText().toString().equals("")&&
				et_others_qt_vNumber.getText().toString().equals("")&&
				et_others_remark.getText().toString().equals("")&&
				et_others_sy_vNumber.getText().toString().equals("")&&
				et_others_targetAC.getText().toString().equals("")&&
				et_others_yy_vNumber.getText().toString().equals("")&&
				et_others_yz_vNumber.getText().toString().equals("")&&
				et_signed_dls_vNumber.getText().toString().equals("")&&
				et_signed_qt_vNumber.getText().toString().equals("")&&
				et_signed_remark.getText().toString().equals("")&&
				et_signed_sy_vNumber.getText().toString().equals("")&&
				et_signed_targetAC.getText().toString().equals("")&&
				et_signed_yy_vNumber.getText().toString().equals("")&&
				et_signed_yz_vNumber.getText().toString().equals("")&&
				
				et_upscale_dls_vNumber.getText().toString().equals("")&&
				et_upscale_qt_vNumber.getText().toString().equals("")&&
				et_upscale_remark.getText().toString().equals("")&&
				et_upscale_sy_vNumber.getText().toString().equals("")&&
				et_upscale_targetAC.getText().toString().equals("")&&
				et_upscale_yy_vNumber.getText().toString().equals("")&&
				et_upscale_yz_vNumber.getText().toString().equals("")){
			
			showMessage("\u8bf7\u81f3\u5c11\u9009\u62e9\u5e76\u586b\u5199\u4e00\u9879");
			return false;
		}

		//构造月度指标实体
		visitPlan = null;//释放实体类原有对象
		visitPlan = new VisitPlanManage();//构造实体类对象
		
		// All three date fields get today's date as year-month-day text, which is separate from
		// the month chosen in tv_belongtoDate.
		String createDate=new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
		visitPlan.setAuditDate(createDate);
		visitPlan.setAuditMan("");//审核人员月度指标默认空
		visitPlan.setCreateDate(createDate);
		visitPlan.setDTime(createDate);
		visitPlan.setFillMan("");
		visitPlan.setPlanID("0");
		String mactivitys_targetAC = et_mactivitys_targetAC.getText().toString();
		visitPlan.setSDacheng(mactivitys_targetAC.equals("")||mactivitys_targetAC==null?"0":mactivitys_targetAC);
		visitPlan.setSellerCode(getSellerCode());
		visitPlan.setSn("");//月度指标默认空
		visitPlan.setState("2");//月度指标默认2
		visitPlan.setTotal("0");
		visitPlan.setYearMoth(tv_belongtoDate.getText().toString());
		
		ls_Details = new ArrayList<VisitPlanDetails>();//构造新的计划内容集合对象
		
		
		//依次加入签约、开发、跟踪、其他四类明细
		for(int i=0;i<5;i++){
				switch (i) {
				case 0:
					//签约
					VisitPlanDetails details=new VisitPlanDetails();
					// CountAll copies the sum label as shown, which the signed watcher keeps
					// current. Empty count fields are stored as "0", while the remark is stored as
					// typed.
					details.setCountAll(tv_sum_signed.getText().toString());
					details.setDacheng(et_signed_targetAC.getText().toString().equals("")?"0":et_signed_targetAC.getText().toString());
					details.setDcontent(et_signed_remark.getText().toString());
					details.setDcount(et_signed_dls_vNumber.getText().toString().equals("")?"0":et_signed_dls_vNumber.getText().toString());
					details.setID("0");
					details.setQcount(et_signed_qt_vNumber.getText().toString().equals("")?"0":et_signed_qt_vNumber.getText().toString());
					details.setScount(et_signed_sy_vNumber.getText().toString().equals("")?"0":et_signed_sy_vNumber.getText().toString());
					details.setType(getResString(R.string.signed));
					details.setYcount(et_signed_yy_vNumber.getText().toString().equals("")?"0":et_signed_yy_vNumber.getText().toString());
					details.setYZcount(et_signed_yz_vNumber.getText().toString().equals("")?"0":et_signed_yz_vNumber.getText().toString());
					
					ls_Details.add(details);
					
					break;
				case 1:
					//开发
					VisitPlanDetails details1=new VisitPlanDetails();
					details1.setCountAll(tv_sum_develop.getText().toString());
					details1.setDacheng(et_develop_targetAC.getText().toString().equals("")?"0":et_develop_targetAC.getText().toString());
					details1.setDcontent(et_develop_remark.getText().toString());
					details1.setDcount(et_develop_dls_vNumber.getText().toString().equals("")?"0":et_develop_dls_vNumber.getText().toString());
					details1.setID("0");
					details1.setQcount(et_develop_qt_vNumber.getText().toString().equals("")?"0":et_develop_qt_vNumber.getText().toString());
					details1.setScount(et_develop_sy_vNumber.getText().toString().equals("")?"0":et_develop_sy_vNumber.getText().toString());
					details1.setType(getResString(R.string.development));
					details1.setYcount(et_develop_yy_vNumber.getText().toString().equals("")?"0":et_develop_yy_vNumber.getText().toString());
					details1.setYZcount(et_develop_yz_vNumber.getText().toString().equals("")?"0":et_develop_yz_vNumber.getText().toString());
					
					ls_Details.add(details1);
					
					break;
				case 2:
					//跟踪
					VisitPlanDetails details2=new VisitPlanDetails();
					details2.setCountAll(tv_sum_upscale.getText().toString());
					details2.setDacheng(et_upscale_targetAC.getText().toString().equals("")?"0":et_upscale_targetAC.getText().toString());
					details2.setDcontent(et_upscale_remark.getText().toString());
					details2.setDcount(et_upscale_dls_vNumber.getText().toString().equals("")?"0":et_upscale_dls_vNumber.getText().toString());
					details2.setID("0");
					details2.setQcount(et_upscale_qt_vNumber.getText().toString().equals("")?"0":et_upscale_qt_vNumber.getText().toString());
					details2.setScount(et_upscale_sy_vNumber.getText().toString().equals("")?"0":et_upscale_sy_vNumber.getText().toString());
					details2.setType(getResString(R.string.upscale));
					details2.setYcount(et_upscale_yy_vNumber.getText().toString().equals("")?"0":et_upscale_yy_vNumber.getText().toString());
					details2.setYZcount(et_upscale_yz_vNumber.getText().toString().equals("")?"0":et_upscale_yz_vNumber.getText().toString());
					
					ls_Details.add(details2);
					
					break;
				case 3:
					//其他
					VisitPlanDetails details3=new VisitPlanDetails();
					details3.setCountAll(tv_sum_others.getText().toString());
					details3.setDacheng(et_others_targetAC.getText().toString().equals("")?"0":et_others_targetAC.getText().toString());
					details3.setDcontent(et_others_remark.getText().toString());
					details3.setDcount(et_others_dls_vNumber.getText().toString().equals("")?"0":et_others_dls_vNumber.getText().toString());
					details3.setID("0");
					details3.setQcount(et_others_qt_vNumber.getText().toString().equals("")?"0":et_others_qt_vNumber.getText().toString());
					details3.setScount(et_others_sy_vNumber.getText().toString().equals("")?"0":et_others_sy_vNumber.getText().toString());
					details3.setType(getResString(R.string.others));
					details3.setYcount(et_others_yy_vNumber.getText().toString().equals("")?"0":et_others_yy_vNumber.getText().toString());
					details3.setYZcount(et_others_yz_vNumber.getText().toString().equals("")?"0":et_others_yz_vNumber.getText().toString());
					
					ls_Details.add(details3);
					
					break;
				default:
					break;
				}
		}
		return true;
	}

	/**
	 * Submit and temp both run checkContent first. Temp then stores the rebuilt entity and details
	 * under EntityContent and DetailEdites so that initData can restore them, and leaves the
	 * screen.
	 */
	@Override
	public void onClick(View v) {
		intent = new Intent();
		
		switch (v.getId()) {
		
		case R.id.bt_tittle_right:
			if(checkContent()){
				Submit();
			}
			break;
		case R.id.bt_tittle_temp:
			if(checkContent()){
				//暂存的数据
				if(ls_Details.size()>0){
					share.setObject("EntityContent", visitPlan);
					share.setObject("DetailEdites", ls_Details);
					showMessage("\u6682\u5b58\u6210\u529f,\u6682\u5b58\u6570\u636e\u4f1a\u5728\u4e0b\u6b21\u6709\u7f51\u7684\u65f6,\u8fdb\u5165\u6708\u5ea6\u6307\u6807\u586b\u62a5\u81ea\u52a8\u4e0a\u4f20", true);
					onBackPressed();
				}else{
					showMessage("\u6ca1\u6709\u6570\u636e\uff0c\u6682\u5b58\u5931\u8d25");
				}
			}
			break;
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		// Opens the plan-content screen; ls_vpa is re-read in onResume when this screen comes
		// back.
		case R.id.ll_month_mactivitys_plan_add:
			startActivity(new Intent(this,VisitMonthManagePlanContentAcitiviy.class));
			break;
		case R.id.month_manage_edite_rl_belongtoDate:
			showDateDialog(tv_belongtoDate);
			break;
		// Each section header toggles its body between GONE and VISIBLE and flips its arrow to
		// match.
		case R.id.month_rl_development:
			if(ll_develop.getVisibility()==View.GONE){
				ll_develop.setVisibility(View.VISIBLE);
				iv_develop.setImageResource(android.R.drawable.arrow_up_float);
			}else{
				ll_develop.setVisibility(View.GONE);
				iv_develop.setImageResource(android.R.drawable.arrow_down_float);
			}
			break;
		case R.id.month_rl_mactivity:
			if(ll_mactivitys.getVisibility()==View.GONE){
				ll_mactivitys.setVisibility(View.VISIBLE);
				iv_mactivitys.setImageResource(android.R.drawable.arrow_up_float);
			}else{
				ll_mactivitys.setVisibility(View.GONE);
				iv_mactivitys.setImageResource(android.R.drawable.arrow_down_float);
			}
			break;
		case R.id.month_rl_others:
			if(ll_others.getVisibility()==View.GONE){
				ll_others.setVisibility(View.VISIBLE);
				iv_others.setImageResource(android.R.drawable.arrow_up_float);
			}else{
				ll_others.setVisibility(View.GONE);
				iv_others.setImageResource(android.R.drawable.arrow_down_float);
			}
			break;
		case R.id.month_rl_signed:
			if(ll_signed.getVisibility()==View.GONE){
				ll_signed.setVisibility(View.VISIBLE);
				iv_signed.setImageResource(android.R.drawable.arrow_up_float);
			}else{
				ll_signed.setVisibility(View.GONE);
				iv_signed.setImageResource(android.R.drawable.arrow_down_float);
			}
			break;
		case R.id.month_rl_upscale:
			if(ll_upscale.getVisibility()==View.GONE){
				ll_upscale.setVisibility(View.VISIBLE);
				iv_upscale.setImageResource(android.R.drawable.arrow_up_float);
			}else{
				ll_upscale.setVisibility(View.GONE);
				iv_upscale.setImageResource(android.R.drawable.arrow_down_float);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows a date-only picker and writes the chosen year and month into tv. The pick is refused
	 * with a message when the month already in tv_belongtoDate is later than the chosen one. An
	 * empty field, the same month or an earlier one lets it through. The check reads
	 * tv_belongtoDate while the result goes to tv; the only caller passes that same view.
	 */
	private void showDateDialog(final TextView tv) {
		//java源代码动态加载dailog指定样式为date选项
		RelativeLayout dateLayout=(RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker=(DatePicker) dateLayout.findViewById(R.id.DatePicker);
		TimePicker timePicker = (TimePicker) dateLayout.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		
		MyAlertDialog dialog=new MyAlertDialog(this);
		dialog.setTitle("\u9009\u62e9\u65e5\u671f");
		dialog.setView(dateLayout);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "\u786e\u5b9a",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar c=Calendar.getInstance();
						c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						SimpleDateFormat sdf_month=new SimpleDateFormat("yyyy-MM");
						SimpleDateFormat sdf_date=new SimpleDateFormat("yyyy-MM-dd");
						String date=sdf_date.format(c.getTime());
						String beforDate=tv_belongtoDate.getText().toString();
						try {
							// Parsing the full year-month-day text with the year-month pattern
							// reads only the leading part and gives the first day of that month.
							// Both sides of the compare are therefore month starts, and the picked
							// day does not count.
							Date sdfDate=sdf_month.parse(date);
							if(!StringUtil.isBlank(beforDate)){
								Date sdfBeforeDate=sdf_month.parse(beforDate);
								if(sdfBeforeDate.after(sdfDate)){
									showMessage("\u6240\u5c5e\u6708\u4efd\u4e0d\u80fd\u5c0f\u4e8e\u5f53\u524d\u6708\u4efd");
									return;
								}
							}
						} catch (ParseException e) {
							e.printStackTrace();
						}
						// Dropping the last three characters removes the dash and the two-digit
						// day, leaving year-month text, the same form the compare parses back next
						// time.
						tv.setText(date.substring(0,date.length()-3));
					}
        });
		dialog.show();   
	}
	
	
	
	/**
	 * Adds the target and the five count fields of the signed section and shows the total in
	 * tv_sum_signed, counting empty fields as 0. For example, target 3, one count of 2 and the
	 * rest empty shows 5. initData also calls this directly with null and zero arguments, which
	 * works because the arguments are never read.
	 */
	TextWatcher tlistenerSigned=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//汇总签约各项数量
			String signed_targetAC=et_signed_targetAC.getText().toString();
			String signed_dls_vNumber=et_signed_dls_vNumber.getText().toString();
			String signed_yy_vNumber=et_signed_yy_vNumber.getText().toString();
			String signed_sy_vNumber=et_signed_sy_vNumber.getText().toString();
			String signed_yz_vNumber=et_signed_yz_vNumber.getText().toString();
			String signed_qt_vNumber=et_signed_qt_vNumber.getText().toString();
			
			int signed=0;
			try {
				signed=Integer.parseInt((signed_targetAC==null||signed_targetAC.equals(""))?"0":signed_targetAC)
						+Integer.parseInt((signed_dls_vNumber==null||signed_dls_vNumber.equals(""))?"0":signed_dls_vNumber)
						+Integer.parseInt((signed_yy_vNumber==null||signed_yy_vNumber.equals(""))?"0":signed_yy_vNumber)
						+Integer.parseInt((signed_sy_vNumber==null||signed_sy_vNumber.equals(""))?"0":signed_sy_vNumber)
						+Integer.parseInt((signed_yz_vNumber==null||signed_yz_vNumber.equals(""))?"0":signed_yz_vNumber)
						+Integer.parseInt((signed_qt_vNumber==null||signed_qt_vNumber.equals(""))?"0":signed_qt_vNumber);
			} catch (Exception e) {
				// A field that is not a plain integer, such as text or a value beyond int range,
				// makes parseInt throw. The message is shown and signed stays 0, so the label
				// shows 0 for the whole section, not just for that field.
				showMessage("\u60a8\u8f93\u5165\u7684\u6570\u5b57\u4e0d\u5408\u6cd5\uff0c\u8bf7\u6539\u6b63");
			}
			tv_sum_signed.setText(signed+"");
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	
	/**
	 * Same summing as tlistenerSigned, over the develop section's target and five counts, written
	 * to tv_sum_develop; any unparsable field shows a message and a total of 0.
	 */
	TextWatcher tlistenerDevelop=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//汇总开发各项数量
			String develop_targetAC=et_develop_targetAC.getText().toString();
			String develop_dls_vNumber=et_develop_dls_vNumber.getText().toString();
			String develop_yy_vNumber=et_develop_yy_vNumber.getText().toString();
			String develop_sy_vNumber=et_develop_sy_vNumber.getText().toString();
			String develop_yz_vNumber=et_develop_yz_vNumber.getText().toString();
			String develop_qt_vNumber=et_develop_qt_vNumber.getText().toString();
			
			int develop=0;
			try {
				develop=Integer.parseInt((develop_targetAC==null||develop_targetAC.equals(""))?"0":develop_targetAC)
							+Integer.parseInt((develop_dls_vNumber==null||develop_dls_vNumber.equals(""))?"0":develop_dls_vNumber)
							+Integer.parseInt((develop_yy_vNumber==null||develop_yy_vNumber.equals(""))?"0":develop_yy_vNumber)
							+Integer.parseInt((develop_sy_vNumber==null||develop_sy_vNumber.equals(""))?"0":develop_sy_vNumber)
							+Integer.parseInt((develop_yz_vNumber==null||develop_yz_vNumber.equals(""))?"0":develop_yz_vNumber)
							+Integer.parseInt((develop_qt_vNumber==null||develop_qt_vNumber.equals(""))?"0":develop_qt_vNumber);
			} catch (Exception e) {
				showMessage("\u60a8\u8f93\u5165\u7684\u6570\u5b57\u4e0d\u5408\u6cd5\uff0c\u8bf7\u6539\u6b63");
			}
			tv_sum_develop.setText(develop+"");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};

	/**
	 * Same summing as tlistenerSigned, over the upscale section's target and five counts, written
	 * to tv_sum_upscale; any unparsable field shows a message and a total of 0.
	 */
	TextWatcher tlistenerUpscale=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//汇总跟踪升级各项数量
			String upscale_targetAC=et_upscale_targetAC.getText().toString();
			String upscale_dls_vNumber=et_upscale_dls_vNumber.getText().toString();
			String upscale_yy_vNumber=et_upscale_yy_vNumber.getText().toString();
			String upscale_sy_vNumber=et_upscale_sy_vNumber.getText().toString();
			String upscale_yz_vNumber=et_upscale_yz_vNumber.getText().toString();
			String upscale_qt_vNumber=et_upscale_qt_vNumber.getText().toString();
			
			int upscale=0;
			try {
				upscale=Integer.parseInt((upscale_targetAC==null||upscale_targetAC.equals(""))?"0":upscale_targetAC)
						+Integer.parseInt((upscale_dls_vNumber==null||upscale_dls_vNumber.equals(""))?"0":upscale_dls_vNumber)
						+Integer.parseInt((upscale_yy_vNumber==null||upscale_yy_vNumber.equals(""))?"0":upscale_yy_vNumber)
						+Integer.parseInt((upscale_sy_vNumber==null||upscale_sy_vNumber.equals(""))?"0":upscale_sy_vNumber)
						+Integer.parseInt((upscale_yz_vNumber==null||upscale_yz_vNumber.equals(""))?"0":upscale_yz_vNumber)
						+Integer.parseInt((upscale_qt_vNumber==null||upscale_qt_vNumber.equals(""))?"0":upscale_qt_vNumber);
			} catch (Exception e) {
				showMessage("\u60a8\u8f93\u5165\u7684\u6570\u5b57\u4e0d\u5408\u6cd5\uff0c\u8bf7\u6539\u6b63");
			}
			tv_sum_upscale.setText(upscale+"");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	/**
	 * Same summing as tlistenerSigned, over the others section's target and five counts, written
	 * to tv_sum_others; any unparsable field shows a message and a total of 0.
	 */
	TextWatcher tlistenerOthers=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			//汇总其他各项数量
			String others_targetAC=et_others_targetAC.getText().toString();
			String others_dls_vNumber=et_others_dls_vNumber.getText().toString();
			String others_yy_vNumber=et_others_yy_vNumber.getText().toString();
			String others_sy_vNumber=et_others_sy_vNumber.getText().toString();
			String others_yz_vNumber=et_others_yz_vNumber.getText().toString();
			String others_qt_vNumber=et_others_qt_vNumber.getText().toString();
			
			int others=0;
			try {
				others=Integer.parseInt((others_targetAC==null||others_targetAC.equals(""))?"0":others_targetAC)
						+Integer.parseInt((others_dls_vNumber==null||others_dls_vNumber.equals(""))?"0":others_dls_vNumber)
						+Integer.parseInt((others_yy_vNumber==null||others_yy_vNumber.equals(""))?"0":others_yy_vNumber)
						+Integer.parseInt((others_sy_vNumber==null||others_sy_vNumber.equals(""))?"0":others_sy_vNumber)
						+Integer.parseInt((others_yz_vNumber==null||others_yz_vNumber.equals(""))?"0":others_yz_vNumber)
						+Integer.parseInt((others_qt_vNumber==null||others_qt_vNumber.equals(""))?"0":others_qt_vNumber);
			} catch (Exception e) {
				showMessage("\u60a8\u8f93\u5165\u7684\u6570\u5b57\u4e0d\u5408\u6cd5\uff0c\u8bf7\u6539\u6b63");
			}
			tv_sum_others.setText(others+"");
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};

	/**
	 * 旧版提交使用的月度计划实体
	 */
	public class VisitPlanManages implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * These are Date values here, while checkContent passes date text to VisitPlanManage for
		 * the same kinds of fields.
		 */
		private Date AuditDate;
		private Date CreateDate;
		private Date DTime;
		private String SellerCode;
		private String YearMoth;
		private int PlanID = 0;
		private String Sn = "";
		private int Total = 100;
		private int State = 2;
		private String AuditMan = "";
		private String FillMan = "";

		public int getPlanID() {
			return PlanID;
		}

		public void setPlanID(int planID) {
			PlanID = planID;
		}

		public String getSn() {
			return Sn;
		}

		public void setSn(String sn) {
			Sn = sn;
		}

		public String getYearMoth() {
			return YearMoth;
		}

		public void setYearMoth(String yearMoth) {
			YearMoth = yearMoth;
		}

		public String getSellerCode() {
			return SellerCode;
		}

		public void setSellerCode(String sellerCode) {
			SellerCode = sellerCode;
		}

		public Date getCreateDate() {
			return CreateDate;
		}

		public void setCreateDate(Date createDate) {
			CreateDate = createDate;
		}

		public int getTotal() {
			return Total;
		}

		public void setTotal(int total) {
			Total = total;
		}

		public int getState() {
			return State;
		}

		public void setState(int state) {
			State = state;
		}

		public String getAuditMan() {
			return AuditMan;
		}

		public void setAuditMan(String auditMan) {
			AuditMan = auditMan;
		}

		public Date getAuditDate() {
			return AuditDate;
		}

		public void setAuditDate(Date auditDate) {
			AuditDate = auditDate;
		}

		public String getFillMan() {
			return FillMan;
		}

		public void setFillMan(String fillMan) {
			FillMan = fillMan;
		}

		public Date getDTime() {
			return DTime;
		}

		public void setDTime(Date dTime) {
			DTime = dTime;
		}
	}

}
