/*
 * Lets the user add a pharmacy-resident doctor or edit one passed in through the intent. onCreate
 * builds the views and loads the local pharmacy list. It also starts a background fetch of disease
 * types, then fills the form from the intent record and wires the clicks. Submitting checks the
 * required fields, then a worker thread builds the doctor record and its pharmacy-ID list as JSON
 * and sends them to update or submit. Every thread reports through one Handler, whose message
 * codes drive the UI. The fields c, ls_doc and diseaseResult are written on worker threads and
 * read in that Handler.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.page.bean.PharmacyDoctorItemVO;
import com.android.yiling.app.activity.page.bean.PharmacyDoctorVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.PharmacyDoctorService;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐堂医生的添加和显示窗口
 */
@SuppressLint("HandlerLeak")
public class PharmacyDoctorAddActivity extends BaseActivity implements View.OnClickListener {
	private final int PRODECT_CLASSID_FAIL = 11;
	private TextView tv_tt;
	private LinearLayout lltt;
	private ImageView iv_back, anim;
	private EditText et_name, et_zhiwu, et_zhicheng, et_chuzhen_date, et_phone;
	private Spinner sp_sex;
	private TextView bt_submit,tv_birthday,tv_pharmacy,tv_disease_type, tv_cooperation_date;
	private PharmacyService pharmacyService;
	private PharmacyVisitService pharmacyVisitService;
	private PharmacyDoctorService pService;
	private static final int REQUEST_CODE_DOOR_PHOTO = 3; // 门店图片
	private static final int MSG_SAVE_COMPLETE = 4;// 保存成功
	private String mDoorPath;
	private SharedPreferencesUtils share;
	/**
	 * Pharmacy-ID items built from the selected names during submit, kept so the Handler can store
	 * them as the detail JSON after an edit succeeds.
	 */
	private List<PharmacyDoctorItemVO> ls_doc;
	/**
	 * Every pharmacy from the local service; used to turn IDs into names in parseIntent and names
	 * back into IDs in submit.
	 */
	private List<PharmacyVO> ls_pharmacy;
	private final int VIP_CUSTOMER_SUCCESS = 13;
	private final int VIP_CUSTOMER_FAIL = 14;
	private final int DROPWN_LIST_SUCCESS = 15;// 疾病类型
	private final int DROPWN_LIST_FAIL = 16;// 疾病类型
	private final int INSET_SQLITE_SUCCESS = 17;// 医生详情
	private final int INSET_SQLITE_FAIL = 18;// 医生详情
	/**
	 * Names in the same order as ls_pharmacy; stays null when no pharmacies are stored, which
	 * onClick checks before opening the chooser.
	 */
	private String[] pharmacyAry;
	/**
	 * Stays null until DROPWN_LIST_SUCCESS splits diseaseResult.
	 */
	private String[] diseaseTypeAry;//疾病类型
	/**
	 * Non-null means edit mode: it picks update over submit and the edit branch of the Handler.
	 */
	private PharmacyDoctorVO updateVo;// 修改的vo
	private Bitmap mDoorBitmap;
	private String diseaseResult;//疾病类型接口
	/**
	 * Record being sent; in edit mode it is the same object as updateVo, so the setters change
	 * updateVo too.
	 */
	private PharmacyDoctorVO c;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		// initData must run before parseIntent, because parseIntent matches IDs against
		// ls_pharmacy.
		initView();
		initData();
		parseIntent();
		initListener();
	}
	
	/**
	 * Fills the form from the doctor in the intent, if any; the pharmacy text becomes the matched
	 * names joined with ";", so two matched items give "X;Y;".
	 */
	private void parseIntent() {
		updateVo = (PharmacyDoctorVO) this.getIntent().getSerializableExtra("PharmacyDoctorVO");
		if (updateVo != null) {
			// 显示我们选择的药店
			if(!StringUtil.isBlank(updateVo.getDetailJson())){
				// The detail JSON holds one item per linked pharmacy; an ID with no local pharmacy
				// adds nothing to the text.
				List<PharmacyDoctorItemVO> ls = (List<PharmacyDoctorItemVO>) JsonUtil.fromJson(updateVo.getDetailJson(),
						new TypeToken<List<PharmacyDoctorItemVO>>() {
						}.getType());
				String names = "";
				if (ls != null && ls.size() > 0) {
					for (PharmacyDoctorItemVO vo : ls) {
						for (PharmacyVO vo2 : ls_pharmacy) {
							if (vo.getPharmacyID().equals(vo2.getPharmacyID())) {
								names = names + vo2.getPharmacyName() + ";";
							}
						}
					}
				}
				this.tv_pharmacy.setText(names);
			}
			
			this.et_name.setText(updateVo.getName());
			// 男=0；女=1
			int sex = 0;
			if (updateVo.getSex().equals("男")) {
				sex = 0;
			} else if (updateVo.getSex().equals("女")) {
				sex = 1;
			}
			this.sp_sex.setSelection(sex);
			String birthDay=updateVo.getBirthday();
			// Dates containing "/" go through DateUtil.formatAdd0 before display; other formats
			// are shown as stored.
			if(birthDay.contains("/")){
				birthDay=DateUtil.formatAdd0(birthDay);
			}
			this.tv_birthday.setText(birthDay);
			this.et_zhiwu.setText(updateVo.getZhiWu());
			this.et_zhicheng.setText(updateVo.getZhiCheng());
			this.tv_disease_type.setText(updateVo.getShanChangBing());
			this.et_chuzhen_date.setText(updateVo.getChuZhenDate());
			this.et_phone.setText(updateVo.getTel());
			String cooperationDate=updateVo.getCooperationDate();
			if(cooperationDate.contains("/")){
				cooperationDate=DateUtil.formatAdd0(cooperationDate);
			}
			this.tv_cooperation_date.setText(cooperationDate);
		}
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled returns and returns without data are ignored.
		if (data == null || resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// Code 1 matches startActivityForResult in onClick; the returned choice replaces the
		// pharmacy text that submit later splits on ";".
		case 1: // 从DialogChoiceArrayActivity中返回
			String choiceContent = data.getStringExtra("choice");
			this.tv_pharmacy.setText(choiceContent);
			break;
		}
	}
	
	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_doctor_add);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		// Title views are looked up inside the title bar layout, not the whole window.
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("医生详情");
		anim = (ImageView) findViewById(R.id.anim);
	}

	private void initView() {
		tv_pharmacy =(TextView)findViewById(R.id.tv_pharmacy);
		et_name = (EditText) findViewById(R.id.et_name);
		sp_sex=(Spinner)findViewById(R.id.sp_sex);
		bt_submit = (TextView) findViewById(R.id.submit);
		this.tv_birthday =(TextView)findViewById(R.id.tv_birthday);
		this.et_zhiwu=(EditText)findViewById(R.id.et_zhiwu);
		this.et_zhicheng=(EditText)findViewById(R.id.et_zhicheng);
		this.tv_disease_type=(TextView)findViewById(R.id.tv_disease_type);
		this.et_chuzhen_date=(EditText)findViewById(R.id.et_chuzhen_date);
		this.et_phone=(EditText)findViewById(R.id.et_phone);
		this.tv_cooperation_date=(TextView)findViewById(R.id.tv_cooperation_date);
	}

	private void initData() {
		pharmacyVisitService = new PharmacyVisitService(this);
		this.pharmacyService = new PharmacyService(this);
		this.pService = new PharmacyDoctorService(this);
		share = new SharedPreferencesUtils(this, "VisitShare");
		// If this list is null or empty, pharmacyAry stays null and the pharmacy chooser is
		// blocked.
		ls_pharmacy = pharmacyService.getAllPharmacy();
		if(ls_pharmacy!=null&&ls_pharmacy.size()>0){
			this.pharmacyAry= new String[ls_pharmacy.size()];
			for(int i=0;i<ls_pharmacy.size();i++){
				pharmacyAry[i]= ls_pharmacy.get(i).getPharmacyName();
			}
		}
		// 得到下拉列表
		getDropwnList();
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		tv_pharmacy.setOnClickListener(this);
		tv_birthday.setOnClickListener(this);
		tv_cooperation_date.setOnClickListener(this);
		this.tv_disease_type.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:// 返回
			this.finish();
			break;
		case R.id.submit:// 提交
			if (canSubmit()) {
				submit();
			}
			break;
		case R.id.tv_birthday://生日
			showDateDialogs(this.tv_birthday);
			break;
		case R.id.tv_cooperation_date://合作日期
			showDateDialogs(this.tv_cooperation_date);
			break;
		case R.id.tv_disease_type://疾病类型
			// The list comes from the fetch started in initData, so it is missing until that
			// succeeds.
			if(diseaseTypeAry==null||diseaseTypeAry.length==0){
				showMessage("暂无疾病类型信息，请返回或重试");
				return ;
			}
			showDialogList("选择擅长病种",tv_disease_type,diseaseTypeAry);
			break;
		case R.id.tv_pharmacy:// 选择药店
			if(pharmacyAry==null){
				showMessage("暂无药店信息,请清除数据并重试，或联系管理员处理");
				return;
			}
			Intent intent = new Intent(this, DialogChoiceArrayActivity.class);
			intent.putExtra("dataAry",pharmacyAry);
			// The chooser gets all names plus the current pharmacy text.
			intent.putExtra("data", this.tv_pharmacy.getText().toString());
			startActivityForResult(intent, 1);
			break;
		}
	}

	/**
	 * 判断是否可以发送请求
	 * 判断药店、医生姓名、擅长病种是否填写
	 * @return true 可以提交， false 不能提交
	 */
	private boolean canSubmit() {
		// Only pharmacy, name and disease type are required; the other fields may be sent empty.
		if(StringUtil.isBlank(this.tv_pharmacy.getText().toString())){
			showMessage("请选择药店");
			return false;
		}
		if(StringUtil.isBlank(this.et_name.getText().toString())){
			showMessage("请填写姓名");
			return false;
		}
		if(StringUtil.isBlank(this.tv_disease_type.getText().toString())){
			showMessage("请选择擅长病种");
			return false;
		}
		return true;
	}
	
	/**
	 * 提交详细信息
	 */
	private void submit() {
		// The dialog is dismissed by the Handler whatever message comes back.
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Without a connection nothing is built or sent; message -1 only shows a notice.
				if (!PlatformService.getInstance(PharmacyDoctorAddActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				if(updateVo!=null){//修改
					c=updateVo;
				}else{//新增
					c = new PharmacyDoctorVO();
				}
				// The create time is reset on every submit, edits included.
				c.setCreateTime(DateUtil.getCurrentTime());
				c.setSellerCode(getSellerCode());
				
				c.setName(PharmacyDoctorAddActivity.this.et_name.getText().toString());
				c.setSex(sp_sex.getSelectedItem().toString());
				c.setBirthday(tv_birthday.getText().toString());
				c.setZhiWu(et_zhiwu.getText().toString());
				c.setZhiCheng(et_zhicheng.getText().toString());
				c.setShanChangBing(tv_disease_type.getText().toString());
				c.setChuZhenDate(et_chuzhen_date.getText().toString());
				c.setTel(et_phone.getText().toString());
				c.setCooperationDate(tv_cooperation_date.getText().toString());
				String pharmacys= tv_pharmacy.getText().toString();
				// Each name is matched to the first pharmacy with exactly that name, and names
				// with no match are dropped; "A;B;" splits to ["A","B"] because split discards
				// trailing empty strings.
				String[] pharmacyNames=pharmacys.split(";");
				 ls_doc = new ArrayList<PharmacyDoctorItemVO>();
				if (pharmacyNames != null && pharmacyNames.length > 0) {
					for (int i = 0; i < pharmacyNames.length; i++) {
						for (PharmacyVO vo : ls_pharmacy) {
							if (pharmacyNames[i].equals(vo.getPharmacyName())) {
								PharmacyDoctorItemVO vo1 = new PharmacyDoctorItemVO();
								vo1.setPharmacyID(vo.getPharmacyID());
								ls_doc.add(vo1);
								break;
							}
						}
					}
				}
				boolean result=false;
				String doctorJson="";
				// Keeps the server id of the edited record in the JSON so the update targets it.
				if(updateVo!=null){
					c.setId(updateVo.getId());
				}
				doctorJson=JsonUtil.toJson(c);
				String itemStr = JsonUtil.toJson(ls_doc);
				if (updateVo != null) {
					// doctorJson holds the doctor record as JSON. itemStr holds the list of pharmacy IDs
					// as JSON.
					result = pharmacyService.updateDoctorInfo(doctorJson, itemStr);
				} else {
					result = pharmacyService.submitDoctorInfo(doctorJson, itemStr);
				}
				if(result){
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	@SuppressWarnings("unchecked")
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 提交成功
				// On an edit, the new pharmacy list is saved into c and the local record is
				// updated before closing. A new record is instead cached through getInsetSqlite,
				// which closes the screen once its own result arrives.
				if(updateVo!=null){
					if(c!=null){
						if(ls_doc!=null){
							c.setDetailJson(JsonUtil.toJson(ls_doc));
						}
						pService.update(c);
					}
					showMessage("提交成功");
					finish();
				}else{
					showMessage("提交成功");
					// c is set before message 1 is sent, so it is non-null here.
					getInsetSqlite(c.getName());
				}
				break;
			case -1:// 暂无网络
				showMessage("暂无网路");
				break;
			case 0:// 提交失败,请返回或重试
				showMessage("提交失败，请返回或重试");
				break;
			case MSG_SAVE_COMPLETE:
				showMessage("保存成功");
				break;
			case VIP_CUSTOMER_FAIL:
				showMessage("暂无药店联系人，请返回或重试");
				break;
			case DROPWN_LIST_SUCCESS:// 疾病类型
				// The fetched string is a ";"-separated list; each piece becomes one choice in the
				// disease dialog.
				diseaseTypeAry= diseaseResult.split(";");
				Log.i("PatentADD", "获取疾病类型成功");
				break;
			case DROPWN_LIST_FAIL:// 疾病类型
				showMessage("暂无疾病类型，请返回或重试");
				break;
			case INSET_SQLITE_SUCCESS://插入数据成功
				showMessage("缓存成功");
				finish();
				break;
			case INSET_SQLITE_FAIL://插入数据失败
				showMessage("缓存失败，请清除数据后重试，或者联系管理员处理");
				finish();
				break;
			}
			// Runs after every message, including the ones from the disease fetch and the cache
			// load.
			showLoading(anim, false);
			cancelHintDialog();

			return false;
		}
	});

	
	/*************************************************************************/
	/****************************这里是同步获取数据*****************************/
	/*************************************************************************/
	
	/**
	 * 获取擅长病种下拉列表
	 */
	private void getDropwnList() {
		// Hidden again by the Handler when the result message arrives.
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(PharmacyDoctorAddActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// The argument picks the drop-down category; a blank result is reported as
				// DROPWN_LIST_FAIL.
				diseaseResult=pharmacyService.getDropwnList("坐堂医生-擅长病种");
				if (!StringUtil.isBlank(diseaseResult)) {
					handler.sendEmptyMessage(DROPWN_LIST_SUCCESS);
				} else {
					handler.sendEmptyMessage(DROPWN_LIST_FAIL);
				}
			}
		}).start();
	}
	
	/**
	 * After a new doctor is submitted, loads that doctor by seller code and name through
	 * PharmacyDoctorService; the Handler shows the cache result and closes the screen either way.
	 */
	private void getInsetSqlite(final String Name) {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(PharmacyDoctorAddActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// The lookup uses the name only, so two doctors with the same name under one
				// seller are not told apart here.
				boolean result = pService.loadPharmacyDoctor(getSellerCode(), Name);
				if (result) {
					handler.sendEmptyMessage(INSET_SQLITE_SUCCESS);
				} else {
					handler.sendEmptyMessage(INSET_SQLITE_FAIL);
				}
			}
		}).start();
	}

}
