/*
 * Shows a menu of data categories and, after a confirmation dialog, refreshes the chosen local
 * table from the server on a background thread. Each refresh first checks the connection, copies
 * the current rows, deletes them, loads fresh data, and reinserts the copy when the load reports
 * failure. Result codes travel through mHandler back to the main thread, which shows a message and
 * closes the progress dialog opened by showHintDialog. A launch with the extra JPush set to 1
 * skips the menu and starts the pharmacy refresh at once; the seller list, business company and
 * hospital customer rows open other screens instead of refreshing.
 */
package com.android.yiling.app.activity.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.VoteActivity;
import com.android.yiling.app.activity.page.bean.PatientInfoVO;
import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.activity.page.bean.PharmacyDoctorVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.activity.page.bean.ProductCompetingVO;
import com.android.yiling.app.business.LoginService;
import com.android.yiling.app.business.PatientService;
import com.android.yiling.app.business.PharmacyDoctorService;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductCompetingService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.business.VipService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.AppHelper;

import java.util.List;

/**
 * 信息维护类
 */
public class UpdateInfoManageActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Menu rows; initListener gives each one this activity as its click listener, and onClick
	 * tells them apart by view id.
	 */
	private RelativeLayout rl_pharmacy;// 药房
	private RelativeLayout rl_product;// 自家产品
	private RelativeLayout rl_product_competing;// 竞品
	private RelativeLayout rl_seller_list;// 主管下级列表
	private RelativeLayout rl_vip_list;// vip店员
	private RelativeLayout rl_patient;// 患者
	private RelativeLayout rl_pharmacy_doctor;// 坐堂医生
	/**
	 * Launch flag read from the JPush extra; only the value 1 changes behaviour, by starting the
	 * pharmacy refresh from parseIntent.
	 */
	private int jpushType = 0;
	private RelativeLayout rl_pharmacy_manage;//商业公司管理
	/**
	 * Hospital customer entry; onClick opens it only for certain roles.
	 */
	private RelativeLayout mRlHospitalCustomer;
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private ImageView anim;
	/**
	 * 创建
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setView must run first because initView and initListener look up views in the layout it
		// sets. Listeners are attached last, after parseIntent may already have started a
		// push-triggered refresh.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		parseIntent();
		initListener();
	}

	/**
	 *  解析推送参数，推送进入时直接更新药店信息
	 */
	private void parseIntent(){
		// A missing extra defaults to 0, so a normal launch only shows the menu.
		jpushType = this.getIntent().getIntExtra("JPush", 0);
		if(jpushType == 1){
			// Starts without the confirmation dialog that menu clicks go through.
			getPharmacy();
		}
	}
	/**
	 *  初始化头
	 */
	private void setView(){
		setContentView(R.layout.activity_yiling_update_info);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		// Title views are looked up inside the header container rather than in the whole layout.
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("信息管理");
	}
	/**
	 * 初始化View
	 */
	private void initView(){
		rl_pharmacy = (RelativeLayout) findViewById(R.id.rl_pharmacy);
		rl_product = (RelativeLayout) findViewById(R.id.rl_product);
		rl_product_competing = (RelativeLayout) findViewById(R.id.rl_product_competing);
		rl_seller_list = (RelativeLayout) findViewById(R.id.rl_seller_list);
		rl_vip_list = (RelativeLayout) findViewById(R.id.rl_vip_list);
		rl_patient = (RelativeLayout) findViewById(R.id.rl_patient);
		rl_pharmacy_doctor = (RelativeLayout) findViewById(R.id.rl_pharmacy_doctor);
		anim = (ImageView) findViewById(R.id.anim);
		rl_pharmacy_manage=(RelativeLayout) findViewById(R.id.rl_pharmacy_manage);
		mRlHospitalCustomer=(RelativeLayout) findViewById(R.id.rl_hospital_customer);
	}
	private void initListener(){
		iv_back.setOnClickListener(this);
		rl_pharmacy.setOnClickListener(this);
		rl_product.setOnClickListener(this);
		rl_product_competing.setOnClickListener(this);
		rl_seller_list.setOnClickListener(this);
		rl_vip_list.setOnClickListener(this);
		rl_patient.setOnClickListener(this);
		rl_pharmacy_doctor.setOnClickListener(this);
		rl_pharmacy_manage.setOnClickListener(this);
		mRlHospitalCustomer.setOnClickListener(this);
	}
	/**
	 * 数据
	 */
	private void initData(){
	}
	/**
	 * 事件
	 */
	@Override
	public void onClick(View v) {
		// Most rows pass a sync code to showExitDailog. The seller list, business company and
		// hospital customer rows start other activities directly, with no confirmation.
		switch (v.getId()) {
		case R.id.rl_pharmacy:// 药房更新
			showExitDailog(0);
			break;
		case R.id.rl_product_competing:// 竞品
			showExitDailog(1);
			break;
		case R.id.rl_product:// 产品信息
			showExitDailog(2);
			break;
		case R.id.rl_seller_list:// 主管表
			Intent seller_intent = new Intent();
			seller_intent.setClass(UpdateInfoManageActivity.this, VoteActivity.class);
			startActivity(seller_intent);
			break;
		case R.id.rl_vip_list:// vip店员
			showExitDailog(4);
			break;
		case R.id.rl_patient:// 患者表
			showExitDailog(5);
			break;
		case R.id.rl_pharmacy_doctor:
			showExitDailog(6);
			break;
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.rl_pharmacy_manage://商业公司管理
	       Intent intent=new Intent();
	       intent.setClass(UpdateInfoManageActivity.this, BusinessCustomerActivity.class);
	       startActivity(intent);
   			break;
   		case R.id.rl_hospital_customer://医院客户
			// getRole() may return null, so it is checked before contains is called. A role
			// containing 代表 opens the detail screen with type "2"; any other role only gets the
			// no-permission message.
			if(getRole() != null && getRole().contains("代表"))
			{
				Intent intent1 = new Intent();
				intent1.setClass(UpdateInfoManageActivity.this, PharmacyDetailActivity.class);
				intent1.putExtra("type", "2");
				startActivity(intent1);
			}else
			{
				showMessage("没有维护权限");
			}
    		break;
		default:
			break;
		}
	}

	/**
	 * 药房
	 */
	private void getPharmacy() {
		// The dialog stays up until mHandler handles a result code and calls cancelHintDialog.
		showHintDialog("正在更新药店信息...");
		new Thread(new Runnable() {
					@Override
					public void run() {
						// When offline, -1 is sent before anything is deleted, so the local rows
						// stay as they were.
						if (!PlatformService.getInstance(UpdateInfoManageActivity.this).isConnected()) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						PharmacyService PhaService = new PharmacyService(UpdateInfoManageActivity.this);
						// Local pharmacy rows are deleted before the load, which inserts the new
						// ones; a failed load puts the old rows back.
						List<PharmacyVO> oldRows = PhaService.getAllPharmacy();
						PhaService.deleteAll();
						boolean ok = PhaService.loadPharmacy(getSellerCode());
						if (ok) {
							// The pharmacy refresh uses codes 1 and 0, which the handler maps to
							// plain success and failure texts. The 200 ms delay postpones the
							// result message and the closing of the dialog.
							mHandler.sendEmptyMessageDelayed(1, 200);
						} else {
							PhaService.insertList(oldRows);
							mHandler.sendEmptyMessageDelayed(0, 200);
						}
					}
				}).start();
	}
	/**
	 * 产品
	 */
	private void getProduct() {
		showHintDialog("正在更新产品信息...");
		new Thread(new Runnable() {
					@Override
					public void run() {
						if (!PlatformService.getInstance(UpdateInfoManageActivity.this).isConnected()) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						ProductService ProService = new ProductService(UpdateInfoManageActivity.this);
						// The copy is taken before deleteAll so it can be reinserted if the load
						// returns 1001.
						List<ProductVO> oldRows = ProService.getAllProduct();
						ProService.deleteAll();
						// The service's status code is forwarded as the message what. 1001
						// restores the old rows and shows the contact-admin failure text, 1000
						// shows success, and any other value just closes the dialog through the
						// handler's default branch.
						int ok = ProService.loadProductInfo();
						if (ok == 1001) {
							ProService.insertList(oldRows);
						}
						mHandler.sendEmptyMessageDelayed(ok, 200);
					}
				}).start();
	}
	/**
	 *  竞品
	 */
	private void GetCompetings() {
		showHintDialog("正在更新竞品信息...");
		new Thread(new Runnable() {
					@Override
					public void run() {
						if (!PlatformService.getInstance(UpdateInfoManageActivity.this).isConnected()) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						ProductCompetingService service = new ProductCompetingService(UpdateInfoManageActivity.this);
						List<ProductCompetingVO> oldRows = service.getAllProduct();
						service.deleteAll();
						// Same status-code contract as the product refresh: only 1001 brings back
						// the copied rows.
						int ok = service.loadProductCompetingInfo();
						if (ok == 1001) {
							service.insertList(oldRows);
						}
						mHandler.sendEmptyMessageDelayed(ok, 200);
					}
				}).start();
	}
	/**
	 *  主管列表
	 */
	private void GetSellerList() {
		showHintDialog("正在更新主管下级...");
		new Thread(new Runnable() {
					@Override
					public void run() {
						if (!PlatformService.getInstance(UpdateInfoManageActivity.this).isConnected()) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						UserService PhaService = new UserService(UpdateInfoManageActivity.this);
						List<UserVO> oldRows = PhaService.getAllUsers();
						PhaService.deleteAll();
						LoginService UserService = new LoginService(UpdateInfoManageActivity.this);
						// Existing UserService rows are cleared first, then LoginService reloads
						// the subordinate list; a failed load puts the old rows back.
						int ok = UserService.loadSubordinate();
						// As with products, only status 1001 restores the copied rows; every code,
						// including unknown ones, then goes to the handler.
						if (ok == 1001) {
							PhaService.insertList(oldRows);
						}
						mHandler.sendEmptyMessageDelayed(ok, 200);
					}
				}).start();
	}
	/**
	 *  VIP店员
	 */
	private void GetVipList() {
		showHintDialog("正在更新vip店员...");
		new Thread(new Runnable() {
					@Override
					public void run() {
						if (!PlatformService.getInstance(UpdateInfoManageActivity.this).isConnected()) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						VipService vipservice = new VipService(UpdateInfoManageActivity.this);
						List<PharmacyCustomerVO> oldRows = vipservice.getAllPharmacyCustom();
						vipservice.deleteAll();
						// Boolean results are translated to 1000 or 1001, so the VIP, patient and
						// doctor refreshes share the handler's messages with the status-code
						// refreshes. A false result leads to the contact-admin failure text.
						boolean ok = vipservice.loadPharmacyCustom(getSellerCode());
						if (ok) {
							mHandler.sendEmptyMessageDelayed(1000, 200);
						} else {
							// Reinsertion happens before the failure message is queued, so the old
							// list is already back when the user sees it.
							vipservice.insertList(oldRows);
							mHandler.sendEmptyMessageDelayed(1001, 200);
						}
					}
				}).start();
	}
	/**
	 *  患者
	 */
	private void GetPatentList() {
		showHintDialog("正在更新患者信息...");
		new Thread(new Runnable() {
					@Override
					public void run() {
						if (!PlatformService.getInstance(UpdateInfoManageActivity.this).isConnected()) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						PatientService service = new PatientService(UpdateInfoManageActivity.this);
						List<PatientInfoVO> oldRows = service.getAllPatient();
						service.deleteAll();
						// Same true/false contract as the VIP refresh, keyed by the seller code.
						boolean ok = service.loadPatients(getSellerCode());
						if (ok) {
							mHandler.sendEmptyMessageDelayed(1000, 200);
						} else {
							service.insertList(oldRows);
							mHandler.sendEmptyMessageDelayed(1001, 200);
						}
					}
				}).start();
	}

	/**
	 * 坐堂医生
	 */
	private void GetPharmacyDoctorist() {
		showHintDialog("正在更新坐堂医生...");
		new Thread(new Runnable() {
					@Override
					public void run() {
						if (!PlatformService.getInstance(UpdateInfoManageActivity.this).isConnected()) {
							mHandler.sendEmptyMessage(-1);
							return;
						}
						PharmacyDoctorService doctorservice = new PharmacyDoctorService(UpdateInfoManageActivity.this);
						List<PharmacyDoctorVO> oldRows = doctorservice.getAllPharmacyDoctor();
						doctorservice.deleteAll();
						// Same true/false contract as the VIP and patient refreshes.
						boolean ok = doctorservice.loadPharmacyDoctor(getSellerCode());
						if (ok) {
							mHandler.sendEmptyMessageDelayed(1000, 200);
						} else {
							doctorservice.insertList(oldRows);
							mHandler.sendEmptyMessageDelayed(1001, 200);
						}
					}
				}).start();
	}

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper. Its
	 * callback can therefore touch dialogs even though the messages come from worker threads.
	 * Returning false lets the Handler's own handleMessage run as well, and that method does
	 * nothing here.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Codes: -1 offline, 0 and 1 pharmacy failure and success, 1000 and 1001 success and
			// failure from the other refreshes. Every branch, default included, closes the hint
			// dialog.
			switch (msg.what) {
			case 1:
				showMessage("信息更新成功");
				cancelHintDialog();
				break;
			case 0:
				showMessage("信息更新失败");
				cancelHintDialog();
				break;
			case -1:
				showMessage("暂无网络");
				cancelHintDialog();
				break;
			case 1000:
				showMessage("信息更新成功");
				cancelHintDialog();
				break;
			case 1001:
				showMessage("信息更新失败，请联系管理员处理");
				cancelHintDialog();
				break;
			default:
				cancelHintDialog();
				break;
			}
			return false;
		}
	});

	/**
	 * 确认后按类型更新对应信息
	 */
	private void showExitDailog(final int sync) {
		// sync picks the refresh: 0 pharmacy, 1 competing products, 2 own products, 3 seller list,
		// 4 VIP clerks, 5 patients, 6 pharmacy doctors. Unknown codes do nothing, and the refresh
		// starts only when the dialog invokes this listener.
		AppHelper.showExitDialog(UpdateInfoManageActivity.this, getString(R.string.is_update),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (sync) {
						case 0:
							getPharmacy();
							break;
						case 2:
							getProduct();
							break;
						case 1:
							GetCompetings();
							break;
						case 3:
							GetSellerList();
							break;
						case 4:
							GetVipList();
							break;
						case 5:
							GetPatentList();
							break;
						case 6:
							GetPharmacyDoctorist();
							break;
						default:
							break;
						}
					}
				});
	}
}
