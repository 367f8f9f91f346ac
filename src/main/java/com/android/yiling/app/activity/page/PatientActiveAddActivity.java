/*
 * Drives the screen for recording a patient activity at a pharmacy. It fills pick lists of
 * pharmacy and product names from local services, then either restores a saved draft or stamps the
 * fill date and starts a location service. Address, pharmacy and products come back from child
 * pickers in onActivityResult. The static handler receives location text, while mHandler receives
 * results from two worker threads: one submits the form as JSON, the other fetches today's
 * activities for the query screen. Submission runs only after canSubmit passes, and a successful
 * submit clears the stored draft and closes the screen.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.Location1Activity;
import com.android.yiling.app.activity.page.bean.PatientActiveItemVO;
import com.android.yiling.app.activity.page.bean.PatientActiveVO;
import com.android.yiling.app.activity.page.bean.PatientsActiveTempVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PatientActiveAddActivity extends BaseActivity implements
		View.OnClickListener{

	private ImageView iv_back;
	private TextView bt_submit;
	private LinearLayout lltt;
	private TextView tv_tt;
	
	private RelativeLayout rl_address;
	private TextView tv_address;
	private TextView tv_date;
	private TextView tv_active_date;
	private TextView tv_pharmacy_name;
	private TextView tv_products;
	
	private LinearLayout ll_products;
	private EditText et_content;
	private TextView submit;
	
	/**
	 * Location values come from the picker result, from message 10 on handler, or from a restored
	 * draft; getActiveVO sends them as they are.
	 */
	private String mAddress;
	private String mLongitude;
	private String mLatitude;
	private Intent service;
	/**
	 * Public and static, so code outside this activity can reach it; each initData call replaces
	 * it with a handler tied to the newest instance.
	 */
	public static Handler handler;
	private PharmacyVisitService pService;
	private PharmacyService pharmacyService;
	private ProductService productService;
	private SharedPreferencesUtils share;
	
	
	private List<PharmacyVO> ls_pharmacy;
	private List<ProductVO> ls_product;
	/**
	 * Name arrays passed to the choice dialogs; they stay null when the local lists are null or
	 * empty.
	 */
	private String[] pharmacyAry;
	private String[] productAry;
	
	/**
	 * Set only by the name lookup in getActiveVO.
	 */
	private String PharmacyID;
	private String PharmacyName;
	private PatientsActiveTempVO tempVO;
	/**
	 * Products chosen for the activity, rebuilt on each product pick or restored from the draft,
	 * and serialised separately from the activity on submit.
	 */
	private List<PatientActiveItemVO> ls_items;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled pickers leave the form untouched. Request codes are 0 for location, 1 for
		// pharmacy and 2 for products, matching the calls in onClick.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 0:
				mLatitude = data.getStringExtra("latitude");
				mLongitude = data.getStringExtra("longitude");
				mAddress = data.getStringExtra("location");
				// A blank location keeps the previous address text but still overwrites both
				// coordinates.
				if(!StringUtil.isBlank(mAddress))
				tv_address.setText(mAddress);
				break;
				
			case 1:
				PharmacyName = data.getStringExtra("choice");
				tv_pharmacy_name.setText(PharmacyName);
				break;
				
			case 2:{
				String s = data.getStringExtra("choice");
				tv_products.setText(s);
				// The multi-choice dialog returns names joined by ';'; for example "A;B;" splits
				// into A and B, because String.split drops trailing empty strings.
				String[] strs = s.split(";");
				
				if(strs!=null&&strs.length>0){
					// The list is rebuilt from scratch so deselected products disappear; each name
					// maps to the first product with exactly that name, and names with no match
					// are skipped.
					ls_items = new ArrayList<PatientActiveItemVO>();
					
					for (int i = 0; i < strs.length; i++) {
						for (ProductVO vo : ls_product) {
							if(vo.getProduct_name().equals(strs[i])){
								PatientActiveItemVO vo2 = new PatientActiveItemVO();
								vo2.setItemid(vo.getProduct_id());
								vo2.setItemname(vo.getProduct_name());
								ls_items.add(vo2);
								break;
							}
						}
						
					}
				}
				
				Log.i("患者活动产品", ls_items.toString());
				break;
			}
			
			default:
				break;
			}
		}
	}
	
	private void setView() {
		setContentView(R.layout.activity_yiling_patient_active_add);
		tv_tt = (TextView) findViewById(R.id.tv_title_text);
		iv_back = (ImageView)findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) findViewById(R.id.iv_tittle_right);
		
		bt_submit.setVisibility(View.VISIBLE);
		tv_tt.setText("患者活动安排");
	}

	private void initView() {
		
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_date = (TextView) findViewById(R.id.tv_date);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		submit=(TextView) findViewById(R.id.submit);

		tv_pharmacy_name = (TextView) findViewById(R.id.tv_pharmacy_name);
		tv_active_date = (TextView) findViewById(R.id.tv_active_date);
		tv_products = (TextView) findViewById(R.id.tv_products);

		ll_products = (LinearLayout) findViewById(R.id.ll_products);
		et_content = (EditText) findViewById(R.id.et_content);
	}

	private void  initData(){
		// The package is set because Android 5.0 and later reject implicit intents for starting
		// services; startServer and the handler's stopService both use this same intent.
		service =new Intent("com.baidumap.yiling.service.PATIENTACTIVESERVICE");
		service.setPackage(getPackageName());
		pService = new PharmacyVisitService(this);
		pharmacyService=new PharmacyService(this);
		productService=new ProductService(this);
		share = new SharedPreferencesUtils(this,"VisitShare");
		
		ls_pharmacy = pharmacyService.getAllPharmacy();
		if(ls_pharmacy != null && ls_pharmacy.size() > 0) {
			pharmacyAry = new String[ls_pharmacy.size()];
			for(int i = 0; i < ls_pharmacy.size(); i++) {
				pharmacyAry[i] = ls_pharmacy.get(i).getPharmacyName();
			}
		}
		
		ls_product = productService.getAllProduct();
		if(ls_product != null && ls_product.size() > 0) {
			productAry = new String[ls_product.size()];
			for(int i = 0; i < ls_product.size(); i++) {
				productAry[i] = ls_product.get(i).getProduct_name();
			}
		}
		// Message 10 carries "address,longitude,latitude", e.g. "Main St,116.3,39.9" gives
		// mAddress "Main St", mLongitude "116.3" and mLatitude "39.9", after which the location
		// service is stopped. The literal text "null" clears the address field instead and leaves
		// the service running.
		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if(msg.what==10){
					
					mAddress = (String) msg.obj;

					
					if(!StringUtil.isBlank(mAddress) && !"null".equals(mAddress)){
						String[] strs = mAddress.split(",");
						mAddress=strs[0];
						mLongitude = strs[1];
						mLatitude = strs[2];
						tv_address.setText(mAddress);
						stopService(service);
					}else if("null".equals(mAddress)){
						tv_address.setText("");
					}
				}
			}
			
		};
		
		// A saved draft restores every field and the coordinates and skips starting the location
		// service; without one the fill date is set to now and location lookup starts.
		tempVO = (PatientsActiveTempVO) share.getObject("PatentsActiveVO_Temp", null);
		if(tempVO!=null){
			PatientActiveVO pActiveVO = tempVO.getPatientActiveVO();
			tv_date.setText(pActiveVO.getFillDate());
			tv_address.setText(pActiveVO.getAddress());
			tv_active_date.setText(pActiveVO.getActivityDate());
			tv_pharmacy_name.setText(pActiveVO.getPharmacyName());
			et_content.setText(pActiveVO.getActivityDescribe());
			
			mLatitude = pActiveVO.getmLatitude();
			mLongitude = pActiveVO.getmLongitude();
			ls_items = tempVO.getLs_pActiveItemVOs();
			if(ls_items!=null&&ls_items.size()>0){
				// Names are rejoined with a trailing ';' so the text matches the format the
				// product picker returns.
				String s="";
				for (PatientActiveItemVO itemVO : ls_items) {
					s=s+itemVO.getItemname()+";";
				}
				tv_products.setText(s);
			}
		}else{
			tv_date.setText(DateUtil.getCurrentTime());
			startServer();
		}
	}
	
	/**测试更新数据
	 * 
	 */
	private void testUpdatePharmacy(){
		PharmacyVO vO = ls_pharmacy.get(0);
		vO.setPharmacyName("药店8(代码修改)");
		pService.update(vO);
	}
	
	private void initListener() {
		
		iv_back.setOnClickListener(this);
		
		
		bt_submit.setOnClickListener(this);
		rl_address.setOnClickListener(this);
		tv_active_date.setOnClickListener(this);
		tv_pharmacy_name.setOnClickListener(this);
		ll_products.setOnClickListener(this);
		submit.setOnClickListener(this);
	}
	
	/**
	 * Every message, handled or not, dismisses the hint dialog; codes 1 and 0 come from submit, -1
	 * from submit when there is no network, and 13 from getMyPatient.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The draft is cleared only on success, so a failed submit keeps any stored draft
				// for the next visit.
				share.setObject("PatentsActiveVO_Temp", null);
				showMessage("提交成功");
				finish();
				break;
			case 0:
				showMessage("提交失败，请返回或重试");
				break;
			case 13: {
				String json = (String) msg.obj;
				showMessage("查询成功!");
				Intent intent = new Intent();
				intent.putExtra("json", json);
				intent.putExtra("sellercode", getSellerCode());
				intent.putExtra("sellername", getRealName());
				intent.setClass(PatientActiveAddActivity.this,
						PatientActiveQueryActivity.class);
				startActivity(intent);
				break;
			}

			case -1:
				showMessage("暂无网络");
				break;
			default:
				break;
			}
			cancelHintDialog();
			return false;
		}
	});
	
	/**
	 * Checks fields in screen order and stops at the first blank one, showing its prompt; it reads
	 * the visible text, so values restored from a draft count as filled.
	 */
	private boolean canSubmit() {
		if(StringUtil.isBlank(tv_address.getText().toString())){
			showMessage("请点击进行定位");
			return false;
		}
		if(StringUtil.isBlank(tv_pharmacy_name.getText().toString())){
			showMessage("请选择药店");
			return false;
		}
		if(StringUtil.isBlank(tv_active_date.getText().toString())){
			showMessage("请选择活动时间");
			return false;
		}
		if(StringUtil.isBlank(tv_products.getText().toString())){
			showMessage("请选产品");
			return false;
		}
		if(StringUtil.isBlank(et_content.getText().toString())){
			showMessage("请填写活动描述");
			return false;
		}
		return true;
	}
	
	private PatientActiveVO getActiveVO(){
		PatientActiveVO pActiveVO = new PatientActiveVO();
		pActiveVO.setActivityDate(tv_active_date.getText().toString());
		pActiveVO.setActivityDescribe(et_content.getText().toString());
		pActiveVO.setAddress(tv_address.getText().toString());
		pActiveVO.setFillDate(tv_date.getText().toString());
		String pName = tv_pharmacy_name.getText().toString();
		// The ID comes from the first pharmacy whose name matches the displayed text; with no
		// match PharmacyID keeps its previous value, which is null until a match is found.
		for (PharmacyVO vo : ls_pharmacy) {
			if(vo.getPharmacyName().equals(pName)){
				PharmacyID = vo.getPharmacyID();
				break;
			}
		}
		pActiveVO.setPharmacyID(PharmacyID);
		pActiveVO.setSellerCode(getSellerCode());
		pActiveVO.setPharmacyName(pName);
		pActiveVO.setmLatitude(mLatitude);
		pActiveVO.setmLongitude(mLongitude);

		return pActiveVO;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.iv_tittle_back:
				finish();
				break;
			
			case R.id.iv_tittle_right:
				// getRealRole is read only when getRole is non-null; users without a role, or
				// whose role text contains 代表, see their own activities for today, and everyone
				// else goes to the user query screen.
				if(getRole()==null||getRealRole().contains("代表")){
					getMyPatient();
				}else{
					Intent intent = new Intent();
					intent.putExtra("title", "患者活动查询");
					intent.setClass(PatientActiveAddActivity.this, CheckUserQueryActivity.class);
					startActivity(intent);
				}
				
				break;
			
			case R.id.rl_address:
				Intent intent = new Intent(this, Location1Activity.class);
				startActivityForResult(intent, 0);
				break;
				
			case R.id.tv_pharmacy_name:{
				Intent intent1 = new Intent(this, DialogChoiceObjectActivity.class);
				intent1.putExtra("dataAry", pharmacyAry);
				intent1.putExtra("data", tv_pharmacy_name.getText().toString());
				startActivityForResult(intent1, 1);
				
				break;
			}
				
				
			case R.id.ll_products: {
				Intent intent2 = new Intent(PatientActiveAddActivity.this,
						DialogChoiceArrayActivity.class);
				intent2.putExtra("dataAry", productAry);
				intent2.putExtra("data", tv_products.getText().toString());
				startActivityForResult(intent2, 2);
				break;
			}
				
			case R.id.tv_active_date:
				showDateDialogs(tv_active_date, true);
				break;
			case R.id.submit:
				if(canSubmit()){
					submit();
				}
				break;
			default:
				break;
		}
	}
	
	private void getMyPatient() {
		new Thread(new Runnable() {
			
			@Override
			public void run() {

				// Runs on a worker thread because the query goes over the network; it covers today
				// to today for the current seller, and the JSON result is posted as message 13
				// after 200 ms.
				String json = new PharmacyService(PatientActiveAddActivity.this).queryPatientActiveInfo(DateUtil.getCurrentDate(), DateUtil.getCurrentDate(), getSellerCode());
				Message msg = Message.obtain();
				msg.what=13;
				msg.obj = json;
				mHandler.sendMessageDelayed(msg, 200L);
				
			}
		}).start();
	}
	
	public void startServer() {
		startService(service);
	}
	
	private void submit(){
		// The dialog stays open until mHandler handles the worker's result message.
		showHintDialog(R.string.uploading);

		new Thread(new Runnable() {

			@Override
			public void run() {

				// Without a connection the worker posts -1 and sends nothing.
				if (!PlatformService.getInstance(
						PatientActiveAddActivity.this).isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				// 进行网络请求
				PatientActiveVO pActiveVO = getActiveVO();
				final String activeJson = JsonUtil.toJson(pActiveVO);
				// Items go to the server as an empty string when none were chosen.
				String itemsJson = "";
				
				if(ls_items!=null&&ls_items.size()>0){
					itemsJson=JsonUtil.toJson(ls_items);
				}
				
				if(pharmacyService.submitPatientActiveInfo(activeJson,itemsJson)){
					mHandler.sendEmptyMessage(1);
				}else{
					mHandler.sendEmptyMessage(0);
				}
				
			}
		}).start();
	}

}
