/*
 * Runs a weekly customer-state report form. At start it reads hospitals and products from local
 * services, then fetches the week number and the department list on background threads. Doctors
 * are fetched on demand for the chosen hospital and department. Every worker thread reports back
 * only through mHandler, which updates views on the main thread and then clears the loading
 * animation and hint dialog. On submit the form is checked, its fields are mapped back to ids by
 * name, and the header and its product items are sent as two JSON strings.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.business.TerminalCustomerService;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.CustomStateMainTableVO;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.model.TerminalCustomerVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomStateReportActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout lltt;
	private ImageView iv_back;
	private Button bt_submit;
	private TextView tv_tt;
	private TextView tv_date;
	private TextView tv_creator;
	private TextView tv_hospital;
	private TextView tv_keshi;
	private TextView tv_doctor;
	private TextView tv_goods;
	private Spinner sp_state_1;
	private TextView tv_date_1;
	private Spinner sp_state_2;
	private TextView tv_date_2;
	private Spinner sp_state_3;
	private TextView tv_date_3;
	private EditText et_remark_1;
	private EditText et_remark_2;
	private EditText et_remark_3;
	private ImageView anim;// 加载动画
	
	/**
	 * Request code for the product chooser; onActivityResult acts only on a RESULT_OK reply
	 * carrying this code.
	 */
	private final int REQUEST_GOODS=8;
	
	/**
	 * Each name array parallels its list: hospAry[i] is the hospital name of ls_hosp.get(i), and
	 * the same holds for goodsAry and ls_goods. The arrays feed the pickers, and the lists turn
	 * the picked names back into ids.
	 */
	private String[] hospAry; //医院数组
	private String[] keshiAry;//科室数组
	private String[] goodsAry;//品规数组
	private String[] doctorAry;//医生数组
	private String currentDate;//当前日期
	private List<ProductVO> ls_goods; //品规列表　
	private List<TerminalCustomerVO> ls_hosp;// 医院列表
	/**
	 * Filled on a worker thread by getDoctorByHospKeshi and replaced on every doctor fetch; the
	 * submit path looks up doctor codes in whatever list was fetched last.
	 */
	private List<DoctorVO> ls_doc;// 医生列表

	/**
	 * Values of Message.what that handleMessage switches on; each must be distinct so that one
	 * reply is not taken for another.
	 */
	private final int WEEK_TIMES_SUCCESS = 0;
	private final int WEEK_TIMES_FAIL = 1;
	private final int NO_NETWORK = -1; // 无网络
	private final int SUBMIT_REPORT_SUCCESS = 2;// 提交成功 
	private final int SUBMIT_REPORT_FAIL=3;//提交失败
	private final int GET_KESHI_SUCCESS=4;// 获取科室成功
	private final int GET_KESHI_FAIL =5;// 获取科室失败
	private final int GET_DOCTOR_SUCCESS=6;//获取医生成功
	private final int GET_DOCTOR_FAIL = 7;//获取医生失败

	private int resultType = 0;
	//webservice
	private TerminalCustomerService Tservice;
	private OtherVisitService OService;
	private ProductService PService;

	/**
	 * Built without an explicit Looper while the activity instance is created, so it is bound to
	 * the main thread and its callback may touch views. Returning false lets Handler.handleMessage
	 * run too.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case WEEK_TIMES_SUCCESS:// 获取周次成功
				// Kept as the week number for the submitted entity; canSubmit refuses to submit
				// while it is still empty.
				weeks = (String) msg.obj;
				// For example, with currentDate D and weeks "2" the label reads "D  (第2周)".
				String dateText = currentDate+"  "+"(第"+weeks+"周)";
				tv_date.setText(dateText);
				break;
			case WEEK_TIMES_FAIL:// 周次获取失败
				showMessage("获取周次失败，请返回或重试");
				break;
			case NO_NETWORK: // 无网络
				showMessage("暂无网络");
				break;
			case SUBMIT_REPORT_SUCCESS:
				showMessage("提交成功");
				onBackPressed();
				break;
			case SUBMIT_REPORT_FAIL:
				showMessage("提交失败，请返回或重试");
				break;
			case GET_KESHI_SUCCESS:
				String keshis = (String) msg.obj;
				// The department list arrives as one ';'-separated string, e.g. "A;B" gives
				// {"A","B"}. String.split drops trailing empty pieces, so "A;B;" gives the same
				// two entries.
				keshiAry = keshis.split(";");
				break;
			case GET_KESHI_FAIL:
				showMessage("科室信息获取失败，请返回或重试");
				break;
			case GET_DOCTOR_SUCCESS:
				// ls_doc is non-null here because getDoctorByHospKeshi sends this code only after
				// a non-null result; an empty list is treated as "no matching doctor".
				if(ls_doc.size()==0){
					showMessage("没有符合该条件的医生");
				}else{
					//医生列表
					doctorAry =  new String[ls_doc.size()];
					for(int i=0;i<ls_doc.size();i++){
						doctorAry[i] = ls_doc.get(i).getVipname();
					}
					// The doctor is picked by name; the submit path later maps that name back to a
					// VIPID through ls_doc.
					showDialogList("选择医生", tv_doctor, doctorAry);
				}
				
				break;
			case GET_DOCTOR_FAIL:
				tv_doctor.setText("");
				showMessage("没有符合该条件的医生，请返回或重试");
				break;
			}
			// Runs after every case, including unmatched ones, so any reply from any worker hides
			// the animation and the upload dialog.
			showLoading(anim, false);
			cancelHintDialog();
			return false;
		}
	});
	
	//当前周次
	private String weeks ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
			// Order matters: setView sets the layout, initView finds the form views, initData
			// writes into tv_creator and starts the fetches, and listeners are attached last.
			super.onCreate(savedInstanceState);
			setView();
			initView();
			initData();
			initListener();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chooser's "choice" extra replaces the product text as a whole; it is the ';'-joined
		// string that the submit path splits.
		if(resultCode==RESULT_OK && requestCode==REQUEST_GOODS){
			String choice = data.getStringExtra("choice");
			if(choice!=null){
				tv_goods.setText(choice);
			}
		}
	}

	private void initData() {
		Tservice =  new TerminalCustomerService(getApplicationContext());
		OService  = new OtherVisitService(getApplicationContext());
		PService = new ProductService(getApplicationContext());
		//医院数组
		ls_hosp = Tservice.getAll(getSellerCode());
		// On an empty hospital or product list the method returns early. currentDate stays unset
		// and no week or department fetch starts, so canSubmit later fails on the empty week.
		if (ls_hosp == null || ls_hosp.size()<=0) {
			showMessage("没有获取到医院信息，请清除数据重新登录，或者联系管理员处理", true);
			return;
		}
		hospAry =  new String[ls_hosp.size()];
		for(int i=0;i<ls_hosp.size();i++){
			hospAry[i] = ls_hosp.get(i).getHospName();
		}
		ls_goods = PService.getAllProduct();
		if (ls_goods == null || ls_goods.size()<=0) {
			showMessage("没有获取到品规信息，请清除数据重新登录，或者联系管理员处理", true);
			return;
		}
		//品规数组
		goodsAry = new String[ls_goods.size()];
		for(int j=0;j<ls_goods.size();j++){
			goodsAry[j] = ls_goods.get(j).getProduct_name();
		}
		// currentDate must be set before getWeekTimes, whose worker thread reads it. Both fetches
		// then run at the same time, and the first reply already hides the shared animation.
		currentDate = DateUtil.getCurrentDate();
		tv_creator.setText(UserSession.getInstance(this).getRealname());
		//获取周次
		getWeekTimes();
		//获取科室
		getKeshi();
	}

	private void setView() {
		setContentView(R.layout.activity_customstate_report);
		// The back button, title and submit button are looked up inside the title-bar layout, not
		// the whole window.
		lltt = (LinearLayout) this.findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_submit = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_submit.setText("提交");
		bt_submit.setVisibility(View.VISIBLE);
		tv_tt.setText("客户状态周报");
		anim = (ImageView) this.findViewById(R.id.anim);
	}

	private void initView() {
		tv_date = (TextView) this.findViewById(R.id.tv_date);
		tv_creator = (TextView) this.findViewById(R.id.tv_creator);
		tv_hospital = (TextView) this.findViewById(R.id.tv_hospital);
		tv_keshi = (TextView) this.findViewById(R.id.tv_keshi);
		tv_doctor = (TextView) this.findViewById(R.id.tv_doctor);
		tv_goods = (TextView) this.findViewById(R.id.tv_goods);
		
		sp_state_1 = (Spinner) this.findViewById(R.id.sp_state_1);
		tv_date_1= (TextView) this.findViewById(R.id.tv_date_1);
		et_remark_1= (EditText) this.findViewById(R.id.et_remark_1);
		
		sp_state_2 = (Spinner) this.findViewById(R.id.sp_state_2);
		tv_date_2= (TextView) this.findViewById(R.id.tv_date_2);
		et_remark_2= (EditText) this.findViewById(R.id.et_remark_2);
		
		sp_state_3 = (Spinner) this.findViewById(R.id.sp_state_3);
		tv_date_3= (TextView) this.findViewById(R.id.tv_date_3);
		et_remark_3= (EditText) this.findViewById(R.id.et_remark_3);
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		
		tv_hospital.setOnClickListener(this);
		tv_keshi.setOnClickListener(this);
		tv_doctor.setOnClickListener(this);
		tv_goods.setOnClickListener(this);
		tv_date_1.setOnClickListener(this);
		tv_date_2.setOnClickListener(this);
		tv_date_3.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		case R.id.bt_tittle_right:
			// Builds the report only after every check in canSubmit passes; the year-month comes
			// from DateUtil at click time, but the week number and create time come from values
			// fetched at start.
			if (canSubmit()) {
				//提交
				CustomStateMainTableVO entity = new CustomStateMainTableVO();
				entity.setSellerCode(this.getSellerCode());
				entity.setSellerName(UserSession.getInstance(getApplicationContext()).getRealname());
				entity.setYearMonth(DateUtil.getCurrentYearMonth());
				entity.setWeekNumber(weeks);
				//医生编号 这里是拜访的医生名称
				String Vipname = tv_doctor.getText().toString();
				String Vipcode="";

				for (DoctorVO vo : ls_doc) {
					if (Vipname.equals(vo.getVipname())) {
						Vipcode = vo.getVIPID();
						break;
					}
				}
				entity.setCstmCode(Vipcode);
				entity.setCstmName(Vipname);
				// Each state is sent as the spinner's displayed text, not its position. Relation,
				// attitude and confidence each get a state, an example remark and a time.
				entity.setRelationState(sp_state_1.getSelectedItem().toString());
				entity.setRelationExamples(et_remark_1.getText().toString());
				entity.setRelationTime(tv_date_1.getText().toString());
				entity.setAttitudeState(sp_state_2.getSelectedItem().toString());
				entity.setAttitudeExamples(et_remark_2.getText().toString());
				entity.setAttitudeTime(tv_date_2.getText().toString());
				entity.setConfidenceState(sp_state_3.getSelectedItem().toString());
				entity.setConfidenceExamples(et_remark_3.getText().toString());
				entity.setConfidenceTime(tv_date_3.getText().toString());
				entity.setCreateTime(currentDate);
				String hospName = tv_hospital.getText().toString();
				String hospId="";
				// The hospital id comes from the first list entry whose name equals the shown
				// text; with no match it stays "".
				for (int i = 0; i < ls_hosp.size(); i++) {
					if (hospName.equals(ls_hosp.get(i).getHospName())) {
						hospId =ls_hosp.get(i).getHospId();
						break;
					}
				}
				entity.setHospId(hospId);
				entity.setHospName(hospName);
				entity.setKeShiName(tv_keshi.getText().toString());

				List<GoodsVO> ls_item = new ArrayList<GoodsVO>();
				String goodsList = tv_goods.getText().toString();
				// One GoodsVO per ';'-separated name, e.g. "A;B" gives two items. A name not found
				// in ls_goods is still sent, with an empty item id.
				String[] goods=goodsList.split(";");
				for (int i = 0; i < goods.length; i++) {
					GoodsVO vo = new GoodsVO();
					//根据品规名称查询itemid
					String good= goods[i];
					String itemid = "";
					for (int j = 0; j < ls_goods.size(); j++) {
						if (good.equals(ls_goods.get(j).getProduct_name())) {
							itemid = ls_goods.get(j).getProduct_id();
							break;
						}
					}
					vo.setItemname(good);
					vo.setItemid(itemid);
					ls_item.add(vo);
				}

				// The header entity and the item list are serialized separately and sent as two
				// arguments to Submit.
				String json1 = JsonUtil.toJson(entity);
				String json2 = JsonUtil.toJson(ls_item);
				Submit(json1,json2);

			}
			break;
		case R.id.tv_date_1:
			showDateDialogs(tv_date_1);
			break;
		case R.id.tv_date_2:
			showDateDialogs(tv_date_2);
			break;
		case R.id.tv_date_3:
			showDateDialogs(tv_date_3);
			break;
		case R.id.tv_hospital:
			if (ls_hosp == null || ls_hosp.size() == 0) {
				showMessage("没有医院信息");
			} else
				showDialogList("选择医院", tv_hospital, hospAry);

			break;

			case R.id.tv_keshi:
				if (keshiAry == null || keshiAry.length == 0) {
					showMessage("没有获取到科室信息，请返回或重试");
				} else {
					// The doctor choice depends on the department, so the doctor field is cleared
					// whenever the department dialog is opened.
					showDialogList("选择科室", tv_keshi, keshiAry);
					//每次选择科室的时候 都将医生框中的值清空
					tv_doctor.setText("");
				}
			break;

			case R.id.tv_doctor:
				//判断是否选择了医院　科室
				String hospname_1 = tv_hospital.getText().toString();
				// Doctors can only be fetched for a chosen hospital and department; return leaves
				// onClick at once with a message.
				if(hospname_1.equals("")){
					showMessage("请选择医院");
					return;
				}
				String keshi = tv_keshi.getText().toString();
				if(keshi.equals("")){
					showMessage("请选择科室");
					return;
				}
				String hospidd_1="";
				String keshii= tv_keshi.getText().toString();
				// This loop has no break, so when names repeat the last matching hospital's id is
				// used, while the submit path takes the first.
				for (int i = 0; i < ls_hosp.size(); i++) {
					if (ls_hosp.get(i).getHospName().equals(tv_hospital.getText().toString())) {
						hospidd_1 =ls_hosp.get(i).getHospId();
					}
				}
				//获取医生
				getDoctorByHospKeshi(hospidd_1,keshii);
			break;

		case R.id.tv_goods:
			// Passes all product names and the current selection to the chooser; its answer comes
			// back through onActivityResult under REQUEST_GOODS.
			Intent intetnChoice = new Intent(CustomStateReportActivity.this,DialogChoiceArrayActivity.class);
			intetnChoice.putExtra("dataAry", goodsAry);
			intetnChoice.putExtra("data", tv_goods.getText().toString());
			startActivityForResult(intetnChoice, REQUEST_GOODS);
			break;
		}

	}

	private void getWeekTimes() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message;
				if (!PlatformService
						.getInstance(getApplicationContext())
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
				} else {
					WeekPlanFillService service = new WeekPlanFillService(getApplicationContext());
					message = mHandler.obtainMessage();
					// Runs on the worker thread because the service call may block; its string
					// result is handed to the main thread in message.obj.
					String times = service.getWeekNumInMonth(currentDate);
					Log.e("weeks======>", String.valueOf(times));
					// A null or empty answer counts as failure, so weeks stays "" and submission
					// stays blocked.
					if (times == null || times.equals("")) {
						message.what = WEEK_TIMES_FAIL;
						message.sendToTarget();
					} else {
						message.what = WEEK_TIMES_SUCCESS;
						message.obj = times;
						message.sendToTarget();
					}
				}
			}
		}).start();
	}
	//获取科室
	private void getKeshi() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message;
				// ========== 先判断网络状态
				if (!PlatformService
						.getInstance(getApplicationContext())
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
				} else {
					// 获取科室列表
					String keshis = OService.getDropList("科室");
					message = mHandler.obtainMessage();
					if (keshis==null||keshis.equals("")) {
						message.what = GET_KESHI_FAIL;
						message.sendToTarget();
					} else {
						message.what = GET_KESHI_SUCCESS;
						message.obj = keshis;
						message.sendToTarget();
					}
				}
			}
		}).start();
	}

	//获取医生 根据医院和科室
	private void getDoctorByHospKeshi(final String HospId, final String KeshiName) {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// ========== 先判断网络状态
				if (!PlatformService
						.getInstance(getApplicationContext())
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
				} else {
					//获取医生
					 ls_doc = Tservice.getDoctorByHospKeshi(HospId,KeshiName);
					if(ls_doc!=null){
						mHandler.sendEmptyMessage(GET_DOCTOR_SUCCESS);
					}else{
						mHandler.sendEmptyMessage(GET_DOCTOR_FAIL);
					}
				}
			}
		}).start();
	}

	private void Submit(final String json1,final String json2) {
		// The upload dialog stays open until the handler receives this thread's reply, since
		// handleMessage cancels it for every message.
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// ========== 先判断网络状态
				if (!PlatformService.getInstance(
						getApplicationContext()).isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
				} else {
					//提交
					if(Tservice.submitVIPStateWeekPlan(json1,json2)==true){
						mHandler.sendEmptyMessage(SUBMIT_REPORT_SUCCESS);
					}else{
						mHandler.sendEmptyMessage(SUBMIT_REPORT_FAIL);
					}
				}
			}
		}).start();
	}

	private boolean canSubmit() {
		// Checks run in form order, and only the first empty field is reported. The product list
		// and the three example times are required, but the remarks are not.
		if (weeks == null || weeks.equals("")) {
			showMessage("没有获取到周次，请返回或重试");
			return false;
		}
		if (tv_date.getText().toString().equals("")) {
			showMessage("没有获取到周次");
			return false;
		}
		if (tv_creator.getText().toString().equals("")) {
			showMessage("没有获取到填报人");
			return false;
		}
		if (tv_hospital.getText().toString().equals("")) {
			showMessage("请选择医院");
			return false;
		}
		if (tv_keshi.getText().toString().equals("")) {
			showMessage("请选择科室");
			return false;
		}
		if (tv_doctor.getText().toString().equals("")) {
			showMessage("请选择医生");
			return false;
		}
		if (tv_goods.getText().toString().equals("")) {
			showMessage("请选择品规");
			return false;
		}
		if (tv_date_1.getText().toString().equals("")) {
			showMessage("请选择关系状态事例时间");
			return false;
		}
		if (tv_date_2.getText().toString().equals("")) {
			showMessage("请选择态度状态事例时间");
			return false;
		}
		if (tv_date_3.getText().toString().equals("")) {
			showMessage("请选择信心状态事例时间");
			return false;
		}

		return true;
	}
	/**
	 * Holds one doctor returned for a hospital and department; vipname is shown in the picker and
	 * VIPID is sent as the customer code.
	 */
	public class DoctorVO implements Serializable{
		private static final long serialVersionUID = 1L;
		private String VIPID;
		private String hospId;
		private String keshi;
		private String vipname;

		public String getVIPID() {
			return VIPID;
		}

		public void setVIPID(String VIPID) {
			this.VIPID = VIPID;
		}

		public String getVipname() {
			return vipname;
		}

		public void setVipname(String vipname) {
			this.vipname = vipname;
		}

		public String getHospId() {
			return hospId;
		}

		public void setHospId(String hospId) {
			this.hospId = hospId;
		}

		public String getKeshi() {
			return keshi;
		}

		public void setKeshi(String keshi) {
			this.keshi = keshi;
		}

		@Override
		public String toString() {
			return "DoctorVO [VIPID=" + VIPID + ", vipname=" + vipname
					+ ", hospId=" + hospId + ", keshi=" + keshi + "]";
		}
	}
	
	/**
	 * Holds one product line of the report: the product id and name, serialized to the second JSON
	 * string.
	 */
	public class GoodsVO implements Serializable{
		private static final long serialVersionUID = 1L;
	    private String Itemid ;
	    private String Itemname ;
		public String getItemid() {
			return Itemid;
		}
		public void setItemid(String itemid) {
			Itemid = itemid;
		}
		public String getItemname() {
			return Itemname;
		}
		public void setItemname(String itemname) {
			Itemname = itemname;
		}
		@Override
		public String toString() {
			return "GoodsVO [Itemid=" + Itemid + ", Itemname=" + Itemname + "]";
		}
	}
}
