/*
 * Provides a search screen for weekly customer reports. The user must pick a month and a filler,
 * and may also pick a hospital, department, doctor and product; the matching rows then show in a
 * list, and tapping a row opens a detail screen. Users, hospitals and products are loaded at
 * startup from local services into lists plus matching name arrays. The department list, doctor
 * list and query each run on their own thread, check the network and post a code to mHandler,
 * which updates state or opens pickers on the main thread. Before querying, chosen display names
 * are mapped back to ids through those lists.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.business.TerminalCustomerService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.model.TerminalCustomerVO;
import com.android.yiling.app.model.UserVO;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as both the click handler for the title bar and filter labels and the item click handler
 * for the result list.
 */
public class CustomStateQueryActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	// view
	private LinearLayout lltt;
	/**
	 * anim is the loading indicator passed to showLoading; it is shown before each background task
	 * and hidden by mHandler.
	 */
	private ImageView iv_back, anim;
	private Button bt_query;
	private TextView tv_tt, tv_date, tv_creator, tv_hospital, tv_keshi,
			tv_doctor, tv_goods;
	private ListView lv;
	// service
	private TerminalCustomerService Tservice;
	private OtherVisitService OService;
	private ProductService PService;
	private UserService UService;
	// 变量
	private List<CustomStateSummaryVO> ls_summary;
	private List<ProductVO> ls_goods;
	private List<TerminalCustomerVO> ls_hosp;
	private List<UserVO> ls_user;
	private List<CustomStateReportActivity.DoctorVO> ls_doc;
	/**
	 * Each name array lines up with its list, so userAry[i] is the real name of ls_user.get(i);
	 * keshiAry instead comes from splitting the server string.
	 */
	private String[] userAry, hospAry, keshiAry, goodsAry, doctorAry;
	// 常量
	private final int LOAD_SUCCESS = 0;
	private final int LOAD_FAIL = 1;
	private final int QUERY_SUCCESS = 2;
	private final int QUERY_FAIL = 3;
	private final int GET_KESHI_SUCCESS = 4;
	private final int GET_KESHI_FAIL = 5;
	private final int GET_DOCTOR_SUCCESS = 6;
	private final int GET_DOCTOR_FAIL = 7;

	/**
	 * Request codes passed to startActivityForResult and told apart in onActivityResult.
	 */
	private final int REQUEST_GOODS = 8;
	private final int REQUEST_USER = 9;
	private final int NO_NETWORK = -1;

	/**
	 * Order matters: the layout must be set before views are looked up, and anim must exist before
	 * initData starts the department fetch that shows the loader.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only accepted results change a label; the picker returns the chosen name in the "choice"
		// extra, and a missing extra keeps the old text.
		if (resultCode == RESULT_OK) {
			String str = "";
			switch (requestCode) {
			case REQUEST_USER:
				str = data.getStringExtra("choice");
				if (str != null) {
					tv_creator.setText(str);
				}
				break;
			case REQUEST_GOODS:
				str = data.getStringExtra("choice");
				if (str != null) {
					tv_goods.setText(str);
				}
				break;
			}
		}
	}

	private void setView() {
		setContentView(R.layout.activity_customstate_query);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
		// The title bar's right button is reused as the query button.
		bt_query.setVisibility(View.VISIBLE);
		tv_tt.setText("客户周报查询");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_creator = (TextView) findViewById(R.id.tv_creator);
		tv_hospital = (TextView) findViewById(R.id.tv_hospital);
		tv_keshi = (TextView) findViewById(R.id.tv_keshi);
		tv_doctor = (TextView) findViewById(R.id.tv_doctor);
		tv_goods = (TextView) findViewById(R.id.tv_goods);
		lv = (ListView) findViewById(R.id.lv);
	}

	/**
	 * The loading stops at the first empty source: with no users, hospitals and products are not
	 * loaded and the department fetch never starts, so those arrays stay null.
	 */
	private void initData() {
		Tservice = new TerminalCustomerService(getApplicationContext());
		OService = new OtherVisitService(getApplicationContext());
		PService = new ProductService(getApplicationContext());
		UService = new UserService(getApplicationContext());
		ls_user = UService.getAllUsers();
		if (ls_user != null && ls_user.size() > 0) {
			userAry = new String[ls_user.size()];
			for (int i = 0; i < ls_user.size(); i++) {
				userAry[i] = ls_user.get(i).getReal_name();
			}
		} else {
			showMessage("没有获取到下属信息，请清除数据重新登录，或者联系管理员处理",true);
			return;
		}
		ls_hosp = Tservice.getAll(getSellerCode());
		if (ls_hosp != null && ls_hosp.size() > 0) {
			hospAry = new String[ls_hosp.size()];
			for (int i = 0; i < ls_hosp.size(); i++) {
				hospAry[i] = ls_hosp.get(i).getHospName();
			}
		} else {
			showMessage("没有获取到医院信息，请清除数据重新登录，或者联系管理员处理",true);
			return;
		}
		ls_goods = PService.getAllProduct();
		if (ls_goods != null && ls_goods.size() > 0) {
			goodsAry = new String[ls_goods.size()];
			for (int i = 0; i < ls_goods.size(); i++) {
				goodsAry[i] = ls_goods.get(i).getProduct_name();
			}
		} else {
			showMessage("没有获取到品规信息，请清除数据重新登录，或者联系管理员处理",true);
			return;
		}
		getKeshi();
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_query.setOnClickListener(this);
		tv_date.setOnClickListener(this);
		tv_creator.setOnClickListener(this);
		tv_hospital.setOnClickListener(this);
		tv_keshi.setOnClickListener(this);
		tv_doctor.setOnClickListener(this);
		tv_goods.setOnClickListener(this);
		lv.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		case R.id.bt_tittle_right:
			// Month and filler are required; every other filter falls back to an empty string when
			// not chosen.
			String weekYear = tv_date.getText().toString();
			if (weekYear.equals("")) {
				showMessage("请选择日期");
				return;
			}
			String creator = tv_creator.getText().toString();
			if (creator.equals("")) {
				showMessage("请选择填报人");
				return;
			}
			// The first user whose real name matches wins, and sellerCode stays empty if none
			// matches.
			String sellerCode = "";
			for (UserVO temp : ls_user) {
				if (creator.equals(temp.getReal_name())) {
					sellerCode = temp.getSeller_code();
					break;
				}
			}
			// Hospital and product names resolve the same way, stopping at the first match; no
			// match leaves the id empty.
			String hospitalId = "";
			String hospitalName = tv_hospital.getText().toString();
			if (!hospitalName.equals("")) {
				for (TerminalCustomerVO temp : ls_hosp) {
					if (hospitalName.equals(temp.getHospName())) {
						hospitalId = temp.getHospId();
						break;
					}
				}
			}
			String VipId = "";
			String doctroName = tv_doctor.getText().toString();
			if (!doctroName.equals("")) {
				// ls_doc is filled only after the doctor picker has loaded once. A failed lookup
				// keeps the previous list, so the label always has a list to match against.
				for (CustomStateReportActivity.DoctorVO temp : ls_doc) {
					if (doctroName.equals(temp.getVipname())) {
						VipId = temp.getVIPID();
						break;
					}
				}
			}
			String itemId = "";
			String productName = tv_goods.getText().toString();
			if (!productName.equals("")) {
				for (ProductVO temp : ls_goods) {
					if (productName.equals(temp.getProduct_name())) {
						itemId = temp.getProduct_id();
						break;
					}
				}
			}
			// The department is sent as its display name, since keshiAry holds names only.
			getCustomStateWeekSummary(weekYear, sellerCode, hospitalId,
					tv_keshi.getText().toString(), VipId, itemId);
			break;
		case R.id.tv_date:
			// The date label is filled with a year and month, for example 2020-05.
			showDateDialogs(tv_date, "yyyy-MM");
			break;
		case R.id.tv_creator:
			// The picker receives every user name plus the current choice; its answer comes back
			// through onActivityResult under REQUEST_USER.
			it = new Intent(this, DialogChoiceObjectActivity.class);
			it.putExtra("dataAry", userAry);
			it.putExtra("data", tv_creator.getText().toString());
			startActivityForResult(it, REQUEST_USER);
			break;
		case R.id.tv_hospital:
			if (ls_hosp == null || ls_hosp.size() == 0) {
				showMessage("没有医院信息");
				return;
			} else {
				showDialogList("选择医院", tv_hospital, hospAry);
			}
			break;
		case R.id.tv_keshi:
			if (keshiAry == null || keshiAry.length == 0) {
				showMessage("没有获取到科室信息，请返回或重试");
				return;
			} else {
				showDialogList("选择科室", tv_keshi, keshiAry);
			}
			break;
		case R.id.tv_doctor:
			// Doctors are fetched per hospital and department pair, so both must be chosen first.
			if (tv_hospital.getText().toString().equals("")) {
				showMessage("请选择医院");
				return;
			} else if (tv_keshi.getText().toString().equals("")) {
				showMessage("请选择科室");
				return;
			} else {
				String h = "";
				String keshi = tv_keshi.getText().toString();
				// 获取hospId
				for (TerminalCustomerVO t : ls_hosp) {
					if (t.getHospName().equals(tv_hospital.getText().toString())) {
						h = t.getHospId();
					}
				}
				getDoctorByHospKeshi(h, keshi);
			}
			break;
		case R.id.tv_goods:
			it = new Intent(this, DialogChoiceObjectActivity.class);
			it.putExtra("dataAry", goodsAry);
			it.putExtra("data", tv_goods.getText().toString());
			startActivityForResult(it, REQUEST_GOODS);
			break;
		}
	}

	/**
	 * A null result means the query failed, while an empty list counts as success and clears the
	 * list shown.
	 */
	private void getCustomStateWeekSummary(final String Year,
			final String SellerCode, final String HospId,
			final String KeshiName, final String VipId, final String Itemid) {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(getApplicationContext())
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				// The result is handed to the handler, which swaps ls_summary on the main thread
				// right before notifyDataSetChanged.
				List<CustomStateSummaryVO> result = Tservice.getCustomStateWeekSummary(Year,
						SellerCode, HospId, KeshiName, VipId, Itemid);
				if (result != null) {
					mHandler.obtainMessage(QUERY_SUCCESS, result).sendToTarget();
				} else {
					mHandler.sendEmptyMessage(QUERY_FAIL);
				}
			}
		}).start();
	}

	/**
	 * Fetches the department list once at startup; a null or empty reply is a failure, and any
	 * other reply goes raw to the handler for splitting.
	 */
	private void getKeshi() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(getApplicationContext())
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				String response = OService.getDropList("科室");
				Message msg = mHandler.obtainMessage();
				if (response == null || response.equals("")) {
					msg.what = GET_KESHI_FAIL;
					msg.sendToTarget();
				} else {
					msg.what = GET_KESHI_SUCCESS;
					msg.obj = response;
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * The fetched list is stored in ls_doc before the success code is posted, so the handler reads
	 * it from there rather than from the message.
	 */
	private void getDoctorByHospKeshi(final String HospId,
			final String KeshiName) {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(getApplicationContext())
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				List<CustomStateReportActivity.DoctorVO> docs = Tservice
						.getDoctorByHospKeshi(HospId, KeshiName);
				// An empty list still counts as success; the handler then reports that no doctor
				// matches.
				if (docs != null) {
					ls_doc = docs;
					mHandler.sendEmptyMessage(GET_DOCTOR_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(GET_DOCTOR_FAIL);
				}
			}
		}).start();
	}

	/**
	 * Created as a field, so it is bound to the looper of the thread that builds the activity,
	 * which is the main thread. Every message, including unknown codes, ends by hiding the loader.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_FAIL:
				showMessage("办事处和区域数据获取失败");
				break;
			case GET_DOCTOR_SUCCESS:
				// doctorAry is rebuilt from ls_doc on every success, so the picker always reflects
				// the latest hospital and department.
				if (ls_doc.size() == 0) {
					showMessage("没有符合该条件的医生");
				} else {
					doctorAry = new String[ls_doc.size()];
					for (int i = 0; i < ls_doc.size(); i++) {
						doctorAry[i] = ls_doc.get(i).getVipname();
					}
					showDialogList("选择医生", tv_doctor, doctorAry);
				}
				break;
			case QUERY_SUCCESS:
				// The adapter is set again on each success so the list is attached even the first
				// time.
				ls_summary = (List<CustomStateSummaryVO>) msg.obj;
				lv.setAdapter(SAdapter);
				SAdapter.notifyDataSetChanged();
				break;
			case GET_DOCTOR_FAIL:
				showMessage("没有符合该条件的医生，请返回或重试");
				break;
			case GET_KESHI_SUCCESS:
				String str = (String) msg.obj;
				// split drops trailing empty strings: "A;B;" gives two departments, A and B.
				keshiAry = str.split(";");
				break;
			case GET_KESHI_FAIL:
				showMessage("科室信息获取失败，请返回或重试");
				break;
			case QUERY_FAIL:
				showMessage("查询失败");
				break;
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			}
			showLoading(anim, false);
			return false;
		}
	});
	/**
	 * Reads ls_summary directly at draw time and reuses row views through the ViewHolder kept in
	 * each view's tag.
	 */
	BaseAdapter SAdapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.item_state_line_2, null);
				holder.tv_date = (TextView) convertView
						.findViewById(R.id.tv_date);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			CustomStateSummaryVO temp = ls_summary.get(position);
			// The date line joins the create time and week number with a space, for example
			// "日期：2020-05-04 19".
			holder.tv_date.setText("日期：" + temp.getCreateTime() + " "
					+ temp.getWeekNumber());
			holder.tv_name.setText("医生：" + temp.getCstmName());
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return ls_summary.get(position);
		}

		@Override
		public int getCount() {
			return ls_summary == null ? 0 : ls_summary.size();
		}

		class ViewHolder {
			TextView tv_date, tv_name;
		}
	};

	private void parseIntent() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent it = new Intent(this, CustomStateDetailActivity.class);
		it.putExtra("Id", ls_summary.get(position).getId());
		startActivity(it);
	}

	/**
	 * Holds one summary row from the query; every field starts as an empty string, so getters
	 * return "" until a setter stores another value.
	 */
	public class CustomStateSummaryVO implements Serializable {

		private static final long serialVersionUID = 1L;
		private String Id = "";
		private String CreateTime = "";
		private String WeekNumber = "";
		private String CstmName = "";
		private String SellerName = "";
		private String HospName = "";
		private String KeShiName = "";

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

		public String getWeekNumber() {
			return WeekNumber;
		}

		public void setWeekNumber(String weekNumber) {
			WeekNumber = weekNumber;
		}

		public String getCstmName() {
			return CstmName;
		}

		public void setCstmName(String cstmName) {
			CstmName = cstmName;
		}

		public String getSellerName() {
			return SellerName;
		}

		public void setSellerName(String sellerName) {
			SellerName = sellerName;
		}

		public String getHospName() {
			return HospName;
		}

		public void setHospName(String hospName) {
			HospName = hospName;
		}

		public String getKeShiName() {
			return KeShiName;
		}

		public void setKeShiName(String keShiName) {
			KeShiName = keShiName;
		}

	}
}
