/*
 * Collects a pharmacy record from a form and uploads it. On creation, four worker threads each
 * fetch a semicolon-separated option string for one spinner, store it in a field and post a code
 * to handler, which splits it with getlist and binds it with makeAdapter on the main thread.
 * Province, city and county are chosen in that order through one shared dialog view, and each
 * later step reads the earlier adapter's changeChecked1 result. Submit first runs canSubmit on the
 * main thread, then builds a NewHospitalVO in getPharmacy and sends it from a worker thread, with
 * the outcome routed back through handler.
 */
package com.android.yiling.app.activity.page;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.NewHospitalVO;
import com.android.yiling.app.activity.page.bean.QuVo;
import com.android.yiling.app.adapter.NewHospitalCityAdapter;
import com.android.yiling.app.adapter.NewHospitalProvinceAdapter;
import com.android.yiling.app.adapter.NewHospitalQuAdapter;
import com.android.yiling.app.business.BusinessAddService;
import com.android.yiling.app.business.CityService;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProvinceService;
import com.android.yiling.app.business.QuService;
import com.android.yiling.app.model.CityVO;
import com.android.yiling.app.model.ProvinceVO;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务拓客页面
 */
public class BusinessCustomerActivity extends BaseActivity implements OnClickListener {
	private ImageView iv_back;
	private LinearLayout lltt, ll_home;
	private TextView tv_tt;
	private TextView tv_city, tv_province, tv_qu,
			tv_type;
	/**
	 * Only sp_type, sp_pharmacy_type, sp_pharmacy_level and sp_sale get adapters in this class,
	 * through makeAdapter once their option string arrives; the other five spinners get no adapter
	 * here.
	 */
	private Spinner sp_jiao, sp_type, sp_pharmacy_type, sp_pharmacy_level,
			sp_mine, sp_run, sp_mu, sp_doctor, sp_sale;
	private EditText et_manager, et_sale_home, et_address, et_product;
	private EditText tv_tel, tv_pharmcy_name;

	/**
	 * Inflated once in initView and reused by the province, city and county dialogs; each show
	 * method detaches it from its previous parent before handing it to a new dialog.
	 */
	private View dialogView;
	/**
	 * 药店类型
	 */
	private List<String> list_type = new ArrayList<String>();

	/**
	 * 药店属性
	 */
	private List<String> list_pharmacy_type = new ArrayList<String>();
	/**
	 * 药店级别
	 */
	private List<String> list_pharmacy_level = new ArrayList<String>();
	/**
	 * 销售级别
	 */
	private List<String> list_sale = new ArrayList<String>();

	/**
	 * Raw option strings written by the worker threads before they post their success code, then
	 * read by handler when that code arrives.
	 */
	private String type1, pharmacy_type, pharmacy_level, sale;

	private TextView bt_submit;

	private OtherVisitService bs;

	/**
	 * Filter box inside dialogView, looked up again each time a selection dialog opens.
	 */
	private EditText et_name;
	/**
	 * Written by the getQu worker and read by showQuDialog after code 10 arrives.
	 */
	private List<QuVo> ls_Qu;
	/**
	 * Each adapter is replaced whenever its dialog opens; canSubmit and getPharmacy read the
	 * chosen item through changeChecked1, so these stay null until the matching dialog has been
	 * opened once.
	 */
	private NewHospitalProvinceAdapter adapter_province;
	private NewHospitalCityAdapter adapter_city;
	private NewHospitalQuAdapter adapter_Qu;

	/**
	 * Created during field initialisation on the main thread, so every message from the worker
	 * threads is handled there. Codes: -1 no network; 0 and 1 upload failure and success; 2, 4, 6
	 * and 8 option lists loaded, paired with 3, 5, 7 and 9 for failure; 10 and 11 county list
	 * loaded or failed.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				showMessage("暂无网络");
				break;
			case 0:
				showMessage("提交失败");
				break;
			case 1:
				showMessage("提交成功");
				finish();
				break;
			case 2:
				// For example, type1 "A;B;C" becomes list_type [A, B, C], and sp_type then offers
				// those three entries.
				getlist(list_type, type1);
				makeAdapter(sp_type, list_type);
				break;
			case 3:
				showMessage("药店类型获取失败");
				break;
			case 4:
				getlist(list_pharmacy_type, pharmacy_type);
				makeAdapter(sp_pharmacy_type, list_pharmacy_type);
				break;
			case 5:
				showMessage("药店属性获取失败");
				break;
			case 6:
				getlist(list_pharmacy_level, pharmacy_level);
				makeAdapter(sp_pharmacy_level, list_pharmacy_level);
				break;
			case 7:
				showMessage("药店级别获取失败");
				break;
			case 8:
				getlist(list_sale, sale);
				makeAdapter(sp_sale, list_sale);
				break;
			case 9:
				showMessage("销售级别获取失败");
				break;
			case 10:
				cancelHintDialog();
				showQuDialog();
				break;
			case 11:
				showMessage("区县信息获取失败");
				break;
			}
			// Runs after every case, including codes not listed, so the loading hint from getType,
			// getQu or submit closes whatever the outcome; returning false lets the Handler's own
			// handleMessage run as well.
			cancelHintDialog();
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_customer);

		// initView must run first because seOnClick attaches listeners to the views it looks up.
		initView();
		seOnClick();
	}

	/**
	 * 点击事件
	 */
	private void seOnClick() {
		// Only these five views get click handling; spinners and edit fields take input on their
		// own.
		tv_province.setOnClickListener(this);
		tv_city.setOnClickListener(this);
		tv_qu.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);

	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) findViewById(R.id.submit);

		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("提交");
		tv_tt.setText("记录药店");

		ll_home = (LinearLayout) findViewById(R.id.ll_home);
		tv_pharmcy_name = (EditText) findViewById(R.id.tv_pharmcy_name);
		tv_province = (TextView) findViewById(R.id.tv_province);
		tv_city = (TextView) findViewById(R.id.tv_city);
		tv_qu = (TextView) findViewById(R.id.tv_qu);
		sp_jiao = (Spinner) findViewById(R.id.sp_jiao);
		sp_type = (Spinner) findViewById(R.id.sp_type);
		sp_pharmacy_type = (Spinner) findViewById(R.id.sp_pharmacy_type);
		sp_pharmacy_level = (Spinner) findViewById(R.id.sp_pharmacy_level);
		sp_mine = (Spinner) findViewById(R.id.sp_mine);
		sp_run = (Spinner) findViewById(R.id.sp_run);
		sp_mu = (Spinner) findViewById(R.id.sp_mu);
		sp_doctor = (Spinner) findViewById(R.id.sp_doctor);
		et_manager = (EditText) findViewById(R.id.et_manager);
		tv_tel = (EditText) findViewById(R.id.tv_tel);
		sp_sale = (Spinner) findViewById(R.id.sp_sale);
		et_sale_home = (EditText) findViewById(R.id.et_sale_home);
		et_address = (EditText) findViewById(R.id.et_address);
		et_product = (EditText) findViewById(R.id.et_product);
		tv_type=(TextView)findViewById(R.id.tv_type);

		// 设置对话框
		if (dialogView == null) {
			dialogView = LayoutInflater.from(this).inflate(
					R.layout.activity_day_play_dialog, null);
			System.out.println("new view");
		}
		// 拓客数据类
		bs = new OtherVisitService(this);

		// 药店属性
		getType();
		// 药店级别
		getJibie();
		// 药店类型
		getLeixing();
		// 销售级别
		getxiaoshou();

		// A selection containing "连锁" shows ll_home, and one containing "连锁分店" also turns tv_type
		// red, matching the canSubmit rule that makes sp_type required for that choice; any other
		// selection hides ll_home and restores the colour.
		sp_pharmacy_type
				.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						if (sp_pharmacy_type.getSelectedItem().toString()
								.contains("连锁")) {
							ll_home.setVisibility(View.VISIBLE);
							if (sp_pharmacy_type.getSelectedItem().toString()
									.contains("连锁分店")) {
								tv_type.setTextColor(getResources().getColor(
										R.color.red));
							}else{
								tv_type.setTextColor(getResources().getColor(
										R.color.unread));
							}

						} else {
							ll_home.setVisibility(View.GONE);
							tv_type.setTextColor(getResources().getColor(
									R.color.unread));
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

	}

	/**
	 * 药店类型
	 */
	private void getLeixing() {
		// Each fetch thread follows the same steps: check connectivity and post -1 and stop when
		// offline, otherwise make the blocking getDropList call off the main thread and post a
		// success or failure code depending on whether the result is blank.
		new Thread(new Runnable() {

			public void run() {

				if (!PlatformService.getInstance(
						BusinessCustomerActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}

				type1 = bs.getDropList("药店类型");

				if (!StringUtil.isBlank(type1)) {
					handler.sendEmptyMessage(2);
				} else {
					handler.sendEmptyMessage(3);
				}

			}
		}).start();

	}

	/**
	 * 药店属性
	 */
	private void getType() {

		showHintDialog(R.string.load);

		new Thread(new Runnable() {

			public void run() {

				if (!PlatformService.getInstance(
						BusinessCustomerActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}

				pharmacy_type = bs.getDropList("药店属性");

				if (!StringUtil.isBlank(pharmacy_type)) {
					handler.sendEmptyMessage(4);
				} else {
					handler.sendEmptyMessage(5);
				}

			}
		}).start();
	}

	/**
	 * 销售级别
	 */
	private void getxiaoshou() {
		new Thread(new Runnable() {

			public void run() {

				if (!PlatformService.getInstance(
						BusinessCustomerActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}

				sale = bs.getDropList("销售级别");

				if (!StringUtil.isBlank(sale)) {
					handler.sendEmptyMessage(8);
				} else {
					handler.sendEmptyMessage(9);
				}

			}
		}).start();

	}

	/**
	 * 药店级别
	 */
	private void getJibie() {
		new Thread(new Runnable() {

			public void run() {

				if (!PlatformService.getInstance(
						BusinessCustomerActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}

				pharmacy_level = bs.getDropList("药店级别");

				if (!StringUtil.isBlank(pharmacy_level)) {
					handler.sendEmptyMessage(6);
				} else {
					handler.sendEmptyMessage(7);
				}

			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		// Enforces the selection order: the city dialog needs a province name in tv_province, and
		// the county load needs a city name in tv_city.
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		case R.id.tv_province:
			showDateDialog();
			break;
		case R.id.tv_city:
			if (StringUtil.isBlank(tv_province.getText().toString())) {
				showMessage("请选择省份");
			} else {
				showCityDialog();
			}
			break;
		case R.id.tv_qu:
			if (StringUtil.isBlank(tv_city.getText().toString())) {
				showMessage("请选择城市");
			} else {
				// Passes the id of the city picked in the city dialog; getQu shows the loading
				// hint and answers with code 10 or 11.
				getQu(adapter_city.changeChecked1().getCity_id());
			}
			break;
		case R.id.submit:

			// Validation runs on the main thread, so its messages appear before any upload thread
			// starts.
			if (canSubmit()) {
				submit();
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 判断是否能提交
	 */
	private boolean canSubmit() {

		// Checks run in a fixed order and stop at the first failure, so at most one message is
		// shown per tap. Location fields need both displayed text and a non-null adapter
		// selection, and a spinner showing "请选择" counts as empty.
		if (tv_pharmcy_name.getText() == null
				|| StringUtil.isBlank(tv_pharmcy_name.getText().toString())) {
			showMessage("药店名称不能为空");
			return false;
		} else if (tv_province.getText() == null
				|| StringUtil.isBlank(tv_province.getText().toString())
				|| adapter_province.changeChecked1() == null) {
			showMessage("省份信息不能为空");

			return false;
		} else if (tv_city.getText() == null
				|| StringUtil.isBlank(tv_city.getText().toString())
				|| adapter_city.changeChecked1() == null) {
			showMessage("城市信息不能为空");
			return false;
		} else if (tv_qu.getText() == null
				|| StringUtil.isBlank(tv_qu.getText().toString())
				|| adapter_Qu.changeChecked1() == null) {
			showMessage("区县信息不能为空");
			return false;
		}else if (sp_pharmacy_type.getSelectedItem() == null
				|| StringUtil.isBlank(sp_pharmacy_type.getSelectedItem().toString())||sp_pharmacy_type.getSelectedItem().toString().equals("请选择")) {	
			showMessage("药店属性不能为空");
			return false;
		// 连锁分店必须选择药店类型
		} else if ((sp_pharmacy_type.getSelectedItem() != null
				&&sp_pharmacy_type.getSelectedItem().toString().contains("连锁分店"))
				&&( sp_type.getSelectedItem() == null || StringUtil.isBlank(sp_type.getSelectedItem().toString())||sp_type.getSelectedItem().toString().equals("请选择"))) {
			// sp_type is required only when the attribute contains "连锁分店": for example, attribute
			// "连锁分店" with sp_type still at "请选择" fails here, while any other attribute skips this
			// check.
			showMessage("药店类型不能为空");

			return false;
		} else if (sp_pharmacy_level.getSelectedItem() == null
				|| StringUtil.isBlank(sp_pharmacy_level.getSelectedItem().toString()) ||sp_pharmacy_level.getSelectedItem().toString().equals("请选择")) {
			showMessage("药店级别不能为空");
			return false;
		} 
		else if (sp_mu.getSelectedItem() == null
				|| StringUtil.isBlank(sp_mu.getSelectedItem().toString())||sp_mu.getSelectedItem().toString().equals("请选择")) {
			// sp_mu is the only one of sp_jiao, sp_mine, sp_run, sp_mu and sp_doctor that is
			// validated; the rest, and sp_sale, may stay at "请选择" and are sent as empty strings by
			// getPharmacy.
			showMessage("是否目标不能为空");
			return false;
		}else if ( et_manager.getText() == null
				|| StringUtil.isBlank(et_manager.getText().toString())) {
			showMessage("药店经理不能为空");		
			return false;
		} else if (tv_tel.getText() == null
				|| StringUtil.isBlank(tv_tel.getText().toString())) {
			showMessage("药店电话不能为空");
			return false;
		} else if (et_address.getText() == null
				|| StringUtil.isBlank(et_address.getText().toString())) {
			showMessage("药店地址不能为空");
			return false;
		}
		// Reached only when every check above has passed.
		return true;
	}

	/**
	 * Loads the county list for the given city id on a worker thread; any non-null list counts as
	 * success and makes handler open the county dialog.
	 */
	private void getQu(String city_id) {

		showHintDialog(R.string.load);

		new Thread(new Runnable() {

			public void run() {

				if (!PlatformService.getInstance(
						BusinessCustomerActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}

				QuService service = new QuService(BusinessCustomerActivity.this);
				ls_Qu = service.loadQu(city_id);
				// Only null counts as failure, so an empty list still opens the dialog with no
				// rows.
				if (ls_Qu!=null) {
					handler.sendEmptyMessage(10);
				} else {
					handler.sendEmptyMessage(11);
				}

			}
		}).start();

	}

	/**
	 * 提交数据
	 */
	private void submit() {
		// The handler closes this hint after code -1, 0 or 1.
		showHintDialog(R.string.uploading);

		new Thread(new Runnable() {

			public void run() {

				if (!PlatformService.getInstance(
						BusinessCustomerActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				BusinessAddService service = new BusinessAddService(
						BusinessCustomerActivity.this);
				// getPharmacy runs on this worker thread and reads the widgets from here; the
				// boolean from addPharmacy decides between code 1, which closes the activity, and
				// code 0.
				if (service
						.addPharmacy(NewHospitalVO.getJSON(getPharmacy()))) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(0);
				}

			}
		}).start();
	}

	/**
	 * 获取spinner数据
	 * 
	 * @param list
	 * @param hint
	 *            这一项的数据
	 */
	protected void getlist(List<String> list, String hint) {
		// Clears the caller's list in place so that the field and the adapter built next see the
		// new entries. A blank hint leaves the list empty, a hint without ";" becomes one entry,
		// and split drops trailing empty parts, so "A;B;" gives [A, B] while "A;;B" gives [A, "",
		// B].
		if (list != null) {
			list.clear();
		} else {
			list = new ArrayList<String>();
		}
		if (!StringUtil.isBlank(hint)) {
			if (hint.contains(";")) {

				String[] ss = hint.split(";");
				for (int i = 0; i < ss.length; i++) {
					list.add(ss[i]);
				}
			} else {
				list.add(hint);
			}
		}
	}

	/**
	 * 创建spinner的adapter
	 * 
	 * @param spinner
	 * @param list
	 */
	protected void makeAdapter(Spinner spinner, List<String> list) {
		// A new adapter is built on each call and replaces whatever the spinner had before.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * builder holds the selection dialog currently shown; type tells the shared textWatcher which
	 * adapter to filter: 1 province, 2 city, 3 county.
	 */
	AlertDialog builder = null;
	int type = 0;
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Each change to et_name filters the adapter of the dialog opened last.
			if (type == 1) {
				adapter_province.getFilter().filter(s);
			} else if (type == 2) {
				adapter_city.getFilter().filter(s);
			} else if (type == 3) {
				adapter_Qu.getFilter().filter(s);
			}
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
	 * 显示区县选择框
	 */
	private void showQuDialog() {
		// Cancels any previous dialog, then removes dialogView from its old parent, because
		// Android refuses to attach a view that already has a parent when setView places it in the
		// new dialog.
		if (builder != null) {
			builder.cancel();
			builder = null;
		}
		if (dialogView != null) {
			if (dialogView.getParent() != null) {
				ViewParent viewParent = dialogView.getParent();
				if (viewParent instanceof ViewGroup) {
					ViewGroup viewGroup = (ViewGroup) viewParent;
					viewGroup.removeAllViews();
				}
			}
		}

		builder = new AlertDialog.Builder(this).create();
		System.out.println("new dialog");


		ListView lv = (ListView) dialogView.findViewById(R.id.list);
		TextView tv_choose = (TextView) dialogView.findViewById(R.id.tv_choose);
		tv_choose.setVisibility(View.GONE);
		et_name = (EditText) dialogView.findViewById(R.id.et_name);
		// Cleared so the new county list starts unfiltered.
		et_name.setText("");
		
			adapter_Qu = new NewHospitalQuAdapter(this, ls_Qu, et_name);
			lv.setAdapter(adapter_Qu);
			adapter_Qu.notifyDataSetChanged();
			// Set before the user can type, so keystrokes filter adapter_Qu rather than the
			// previous dialog's adapter.
			type = 3;
			et_name.addTextChangedListener(textWatcher);

		builder.setView(dialogView);
		TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
		TextView confirm = (TextView) dialogView.findViewById(R.id.save);

		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();

			}
		});
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

					try {
						// If no county is chosen, the exception is caught and the dialog stays
						// open; the city and province dialogs dismiss in that case instead.
						tv_qu.setText(adapter_Qu.changeChecked1().getCountyName());
						builder.dismiss();
					} catch (Exception e) {
					}

				
			}
		});

		builder.show();
	}

	public void setText(EditText et, String str) {
		et.setText(str);

	}

	/**
	 * 显示城市选择框
	 */
	private void showCityDialog() {
		if (builder != null) {
			builder.cancel();
			builder = null;
		}
		if (dialogView != null) {
			if (dialogView.getParent() != null) {
				ViewParent viewParent = dialogView.getParent();
				if (viewParent instanceof ViewGroup) {
					ViewGroup viewGroup = (ViewGroup) viewParent;
					viewGroup.removeAllViews();
				}
			}
		}

		builder = new AlertDialog.Builder(this).create();
		System.out.println("new dialog");
		// init data
		CityService cs = new CityService(this);
		// Reads the cities synchronously on the main thread for the province chosen in
		// adapter_province; this is reachable only after a province name has been set by the
		// province dialog's confirm.
		List<CityVO> list = cs.getCities(adapter_province
				.changeChecked1().getProvince_id());

		ListView lv = (ListView) dialogView.findViewById(R.id.list);
		TextView tv_choose = (TextView) dialogView.findViewById(R.id.tv_choose);
		tv_choose.setVisibility(View.GONE);
		et_name = (EditText) dialogView.findViewById(R.id.et_name);
		et_name.setText("");
		adapter_city = new NewHospitalCityAdapter(this, list, et_name);
		lv.setAdapter(adapter_city);
		adapter_city.notifyDataSetChanged();
		type = 2;
		et_name.addTextChangedListener(textWatcher);

		TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
		TextView confirm = (TextView) dialogView.findViewById(R.id.save);

		builder.setView(dialogView);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();

			}
		});
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

					try {
						tv_city.setText(adapter_city.changeChecked1()
								.getCity_name());
						// Choosing a city clears the county, so a county from an earlier city must
						// be chosen again before canSubmit passes.
						tv_qu.setText("");
						builder.dismiss();
					} catch (Exception e) {
						builder.dismiss();
					}

			}
		});

		builder.show();
	}

	/**
	 * 显示省份
	 */
	private void showDateDialog() {
		// Unlike the city and county dialogs, this one replaces builder without cancelling an
		// existing dialog first; the province list is loaded synchronously from ProvinceService.
		builder = new AlertDialog.Builder(this).create();
		System.out.println("new dialog");
		if (dialogView != null) {
			if (dialogView.getParent() != null) {
				ViewParent viewParent = dialogView.getParent();
				if (viewParent instanceof ViewGroup) {
					ViewGroup viewGroup = (ViewGroup) viewParent;
					viewGroup.removeAllViews();
				}
			}
		}
		ProvinceService ps = new ProvinceService(this);
		List<ProvinceVO> list = ps.getAllProvince();
		ListView lv = (ListView) dialogView.findViewById(R.id.list);
		TextView tv_choose = (TextView) dialogView.findViewById(R.id.tv_choose);
		tv_choose.setVisibility(View.GONE);
		et_name = (EditText) dialogView.findViewById(R.id.et_name);
		et_name.setText("");
		adapter_province = new NewHospitalProvinceAdapter(this,
				list, et_name);
		lv.setAdapter(adapter_province);
		adapter_province.notifyDataSetChanged();
		type = 1;
		et_name.addTextChangedListener(textWatcher);
		TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
		TextView confirm = (TextView) dialogView.findViewById(R.id.save);

		builder.setView(dialogView);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();

			}
		});
		confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

					try {
						tv_province.setText(adapter_province
								.changeChecked1().getProvince_name());
						// Confirming a province clears both city and county, so both dialogs must
						// be completed again.
						tv_city.setText("");
						tv_qu.setText("");
						builder.dismiss();
					} catch (Exception e) {
						builder.dismiss();
					}

			}
		});

		builder.show();
	}

	/**
	 * Builds the upload object from the current widgets, taking the location ids and names from
	 * the three adapters' changeChecked1 results, which canSubmit has already checked. A spinner
	 * showing "请选择" becomes an empty string; for example, sp_jiao left there sends JiaoQu "". Only
	 * sp_sale is null-checked before its selected item is read.
	 */
	protected NewHospitalVO getPharmacy() {
		NewHospitalVO vo = new NewHospitalVO();

		vo.setPharmacyRecordName(tv_pharmcy_name.getText().toString().trim());
		vo.setProvinceID(adapter_province.changeChecked1()
				.getProvince_id());
		vo.setProvinceName(adapter_province
				.changeChecked1().getProvince_name());
		vo.setCityID(adapter_city.changeChecked1().getCity_id());
		vo.setCityName(adapter_city.changeChecked1().getCity_name());
		vo.setCountyID(adapter_Qu.changeChecked1().getCountyID());
		vo.setCountyName(adapter_Qu.changeChecked1().getCountyName());
		vo.setJiaoQu(sp_jiao.getSelectedItem().toString().equals("请选择")?"":sp_jiao.getSelectedItem()
				.toString());
		vo.setPharmacyRecordType(sp_type.getSelectedItem().toString().equals("请选择")?"":sp_type.getSelectedItem()
				.toString());
		vo.setPharmacyRecordAttribute(sp_pharmacy_type.getSelectedItem()
				.toString().equals("请选择")?"":sp_pharmacy_type.getSelectedItem()
				.toString());
		vo.setPharmacyRecordLevel(sp_pharmacy_level.getSelectedItem()
				.toString().equals("请选择")?"":sp_pharmacy_level.getSelectedItem().toString());
		vo.setIfcb(sp_mine.getSelectedItem().toString().equals("请选择")?"":sp_mine.getSelectedItem()
				.toString());

		vo.setIfdb(sp_run.getSelectedItem().toString().equals("请选择")?"":sp_run.getSelectedItem()
				.toString());
		vo.setIfmb(sp_mu.getSelectedItem().toString().equals("请选择")?"":sp_mu.getSelectedItem()
				.toString());
		vo.setIfyb(sp_doctor.getSelectedItem().toString().equals("请选择")?"":sp_doctor
				.getSelectedItem().toString());
		vo.setShopManger(et_manager.getText().toString().trim());
		vo.setTel(tv_tel.getText().toString().trim());
		vo.setChainDept(et_sale_home.getText().toString().trim());
		vo.setSaleLevel(sp_sale.getSelectedItem() == null || sp_sale.getSelectedItem().toString().equals("请选择")?"":sp_sale.getSelectedItem()
				.toString());
		vo.setAddress(et_address.getText().toString().trim());
		vo.setItemGruop(et_product.getText().toString().trim());
		vo.setSellerCode(getSellerCode());
		return vo;
	}
}
