/*
 * Shows a monthly target-achievement report, one row per area with four weekly percentages. On
 * creation it fills the product choices from ProductService and fetches the office and area tree
 * on a background thread. mHandler, on the main thread, turns that tree into officeAry. The user
 * then picks office, area, month and product through dialogs, and the query button maps those
 * labels back to IDs before a second background fetch. QUERY_SUCCESS rebuilds the rows through
 * loadData. ls_manage and ls_monthinfo are written by worker threads and read on the main thread
 * only after their message arrives.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.ManagementService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ManagementAreaInfoVO;
import com.android.yiling.app.model.ManagementMonthTargetInfoVO;
import com.android.yiling.app.model.ManagementOfficeOrAreaVO;
import com.android.yiling.app.model.ProductVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManagementMonthTargetActivity extends BaseActivity implements View.OnClickListener {

	/** tittle bar */
	private LinearLayout lltt;
	private ImageView iv_back;
	private TextView tv_tt;
	private Button bt_query;

	private LinearLayout ll_main;
	private ImageView anim;
	private Button bt_office, bt_area, bt_date, bt_goods;
	private List<ProductVO> ls_goods;
	private String[] officeAry, areaAry, goodsAry;
	private LayoutInflater inflater;
	private View childView;
	private List<View> ls_view;
	private List<ViewInstance> ls_view_instance;
	/**
	 * Index of the row being inflated; it is used both as the row view's id and as its position in
	 * ll_main.
	 */
	private int mark = 0;

	/**
	 * Message codes for mHandler; NO_NETWORK is shared by the office request and the report query.
	 */
	private final int LOAD_SUCCESS = 0; // 加载数据成功
	private final int LOAD_FAIL = 1; // 加载数据失败
	private final int NO_NETWORK = -1;// 无网络
	private final int QUERY_SUCCESS = 2;
	private final int QUERY_FAIL = 3;
	/**
	 * One entry per office, in the same order as officeAry, so a position found in officeAry
	 * indexes this list directly.
	 */
	private List<ManagementOfficeOrAreaVO> ls_manage;
	private List<ManagementMonthTargetInfoVO> ls_monthinfo;
	private String SellerCode;
	private String ModuleGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setView must run before initView, because setContentView has to come before findViewById
		// can find the filter buttons.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void setView() {
		this.setContentView(R.layout.activity_day_target);

		// The title views are looked up inside the title bar container rather than the whole
		// layout.
		lltt = (LinearLayout) this.findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_query.setVisibility(View.VISIBLE);
		tv_tt.setText("月度指标达成分析");

	}

	private void initView() {
		ll_main = (LinearLayout) this.findViewById(R.id.ll_main);
		anim = (ImageView) this.findViewById(R.id.anim);
		bt_office = (Button) this.findViewById(R.id.bt_office);
		bt_area = (Button) this.findViewById(R.id.bt_area);
		bt_date = (Button) this.findViewById(R.id.bt_date);
		bt_goods = (Button) this.findViewById(R.id.bt_goods);
	}

	private void initData() {
		ProductService productService = new ProductService(getApplicationContext());
		ls_goods = productService.getAllProduct();
		// With products A and B, goodsAry becomes ["所有产品", "A", "B"]; with a null or empty list,
		// goodsAry is left unset.
		if ((ls_goods != null) && (ls_goods.size() > 0)) {
			/** 加一个所有产品 */
			goodsAry = new String[ls_goods.size() + 1];
			goodsAry[0] = "所有产品";
			for (int i = 0; i < ls_goods.size(); i++) {
				goodsAry[i + 1] = ls_goods.get(i).getProduct_name();
			}
		}

		inflater = LayoutInflater.from(getApplicationContext());
		getOfficeOrAreaInfo();
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_office.setOnClickListener(this);
		bt_area.setOnClickListener(this);
		bt_date.setOnClickListener(this);
		bt_goods.setOnClickListener(this);
		bt_query.setOnClickListener(this);
	}

	/** 加载数据到控件 */
	private void loadData() {
		// Every query rebuilds the rows from scratch, and both lists are reset, so index i in
		// ls_view_instance lines up with index i in ls_monthinfo.
		ll_main.removeAllViews();
		ls_view_instance = new ArrayList<ViewInstance>();
		ls_view = new ArrayList<View>();
		mark = 0;
		for (int i = 0; i < ls_monthinfo.size(); i++) {
			childView = inflater.inflate(R.layout.view_item_dongtai_management_monthtarget, null);
			mark = i;
			// Rows get ids 0, 1, 2…, which getViewInstance copies into the matching ViewInstance.
			childView.setId(mark);
			getViewInstance(childView);
			// This relies on getViewInstance having just appended this row's instance at index i.
			setShareData(ls_view_instance.get(i), i);
			ll_main.addView(childView, mark);
		}
	}

	/** 装载数据到各控件 */
	private void setShareData(ViewInstance instance, int i) {
		ManagementMonthTargetInfoVO target = ls_monthinfo.get(i);
		instance.tv_area.setText(target.getAreaName());
		// Each weekly value is followed by that week's cumulative share; a week-1 value of 20
		// shows as "20 % (25%)".
		instance.tv_week1.setText(target.getWeek1() + " % " + "(25%)");
		instance.tv_week2.setText(target.getWeek2() + " % " + "(50%)");
		instance.tv_week3.setText(target.getWeek3() + " % " + "(75%)");
		instance.tv_week4.setText(target.getWeek4() + " % " + "(100%)");
	}

	/** 获得各控件实例 */
	private void getViewInstance(View view) {
		ViewInstance instance = new ViewInstance();
		instance.setId(view.getId());
		instance.setTv_area((TextView) view.findViewById(R.id.tv_area));
		instance.setTv_week1((TextView) view.findViewById(R.id.tv_week1));
		instance.setTv_week2((TextView) view.findViewById(R.id.tv_week2));
		instance.setTv_week3((TextView) view.findViewById(R.id.tv_week3));
		instance.setTv_week4((TextView) view.findViewById(R.id.tv_week4));

		ls_view_instance.add(instance);
		ls_view.add(view);
	}

	@Override
	public void onClick(View v) {
		String officeTitle;
		String areaName;
		String date;
		String goodsTitle;
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		case R.id.bt_office:
			showDialogList("选择办事处", bt_office, officeAry);
			// The area label is reset as soon as the office dialog is shown, so an area from one
			// office is not sent with another.
			bt_area.setText("所有大区");
			break;
		case R.id.bt_area:
			officeTitle = bt_office.getText().toString();
			// "请选择办事处" is the placeholder meaning no office has been chosen yet.
			if (!officeTitle.equals("请选择办事处") && !officeTitle.equals("")) {
				int officePos = 0;
				// Finds the chosen office's position in officeAry so that the same index can be
				// used in ls_manage.
				for (int i = 0; i < officeAry.length; i++) {
					String name = officeAry[i];
					if (name.equals(officeTitle)) {
						officePos = i;
						break;
					}
				}
				// areaAry is rebuilt for the chosen office; an office without areas offers only
				// "所有大区".
				List<ManagementAreaInfoVO> ls_area = ls_manage.get(officePos).getDaQuName();
				if ((ls_area != null) && (ls_area.size() > 0)) {
					/** 加一个所有大区 */
					areaAry = new String[ls_area.size() + 1];
					areaAry[0] = "所有大区";
					for (int i = 0; i < ls_area.size(); i++) {
						areaAry[i + 1] = ls_area.get(i).getDaQuName();
					}
				} else {
					areaAry = new String[] { "所有大区" };
				}
				showDialogList("选择区域", bt_area, areaAry);
			} else {
				showMessage("请选择办事处");
			}

			break;
		case R.id.bt_date:
			showDateDialogs(bt_date, "yyyy-MM");
			break;
		case R.id.bt_goods:
			showDialogList("选择产品", bt_goods, goodsAry);
			break;
		case R.id.bt_tittle_right:
			// "0" means no filter for that field. For example, office X with "所有大区" and "所有产品"
			// sends X's ID, DAQuID "0" and goodsID "0".
			String goodsID = "0";
			String DAQuID = "0";
			String ShiYeID = "0";
			date = bt_date.getText().toString();
			officeTitle = bt_office.getText().toString();
			areaName = bt_area.getText().toString();
			goodsTitle = bt_goods.getText().toString();
			if (officeTitle.equals("请选择办事处") || officeTitle.equals("")) {
				showMessage("请选择办事处");
				return;
			}
			// The all-areas label becomes the "0" sentinel, which makes the area-ID lookup below
			// skip.
			if (areaName.equals("所有大区") || areaName.equals("")) {
				areaName = "0";
			}
			if (date.equals("请选择日期") || date.equals("")) {
				showMessage("请选择日期");
				return;
			}
			if (goodsTitle.equals("所有产品") || goodsTitle.equals("")) {
				goodsTitle = "0";
			}
			// ShiYeID comes from the first office whose name equals the button label; with no
			// match it stays "0".
			for (ManagementOfficeOrAreaVO item : ls_manage) {
				if (item.getShiYeBuName().getAreaName().equals(officeTitle)) {
					ShiYeID = item.getShiYeBuName().getAreaID();
					break;
				}
			}
			if (areaName != null && !areaName.equals("0") && !areaName.equals("")) {
				int officePos = 0;
				for (int i = 0; i < officeAry.length; i++) {
					String name = officeAry[i];
					if (name.equals(officeTitle)) {
						officePos = i;
						break;
					}
				}

				List<ManagementAreaInfoVO> ls_area = ls_manage.get(officePos).getDaQuName();
				// A null area list is iterated as empty, so DAQuID keeps "0".
				for (ManagementAreaInfoVO item : ls_area != null ? ls_area : new ArrayList<ManagementAreaInfoVO>()) {
					if (item.getDaQuName().equals(areaName)) {
						DAQuID = item.getDaQuID();
						break;
					}

				}
			}
			if (goodsTitle != null && !goodsTitle.equals("0") && !goodsTitle.equals("")) {
				// Products are matched by name; with duplicate names, the first product in
				// ls_goods supplies goodsID.
				for (ProductVO item : ls_goods) {
					if (item.getProduct_name().equals(goodsTitle)) {
						goodsID = item.getProduct_id();
						break;
					}
				}
			}
			// The date goes out as the button text, which the date dialog formats as yyyy-MM.
			getMonthTargetInfo(date, ShiYeID, DAQuID, goodsID);
			break;

		}
	}

	/** 请求办事处和区域数据 */
	private void getOfficeOrAreaInfo() {
		// The spinner shown here is hidden in mHandler, whichever message the worker sends.
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
					ManagementService service = new ManagementService(ManagementMonthTargetActivity.this);
					// Written on the worker thread and read in mHandler only after LOAD_SUCCESS
					// has been sent.
					ls_manage = service.getOfficeOrAreaInfo();
					if (ls_manage != null) {
						mHandler.sendEmptyMessage(LOAD_SUCCESS);
					} else {
						mHandler.sendEmptyMessage(LOAD_FAIL);
					}
				} else {
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}

	/** 请求月度指标达成分析数据 */
	private void getMonthTargetInfo(final String DayTime, final String ShiYeBuID, final String AreaID, final String Itemid) {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
					ManagementService service = new ManagementService(ManagementMonthTargetActivity.this);
					// Replaces the previous results; loadData reads the new list on the main
					// thread after QUERY_SUCCESS.
					ls_monthinfo = service.getMonthTargetInfo(DayTime, ShiYeBuID, AreaID, Itemid);
					if (ls_monthinfo != null) {
						mHandler.sendEmptyMessage(QUERY_SUCCESS);
					} else {
						mHandler.sendEmptyMessage(QUERY_FAIL);
					}
				} else {
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}

	/**
	 * The Handler is built during field initialization on the thread that creates the activity, so
	 * its callback runs there and may update views.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_SUCCESS: // 加载数据成功
				// An empty office list leaves officeAry without entries from this load.
				if (ls_manage.size() == 0) {
					showMessage("暂无办事处和区域信息");
				} else {
					officeAry = new String[ls_manage.size()];
					for (int i = 0; i < ls_manage.size(); i++) {
						officeAry[i] = ls_manage.get(i).getShiYeBuName().getAreaName();
					}
				}
				break;
			case LOAD_FAIL: // 加载数据失败
				showMessage("办事处和区域数据获取失败");
				break;
			case NO_NETWORK: // 无网络
				showMessage("暂无网络");
				break;
			case QUERY_SUCCESS:
				loadData();
				break;
			case QUERY_FAIL:
				showMessage("查询失败");
				break;
			}
			// Runs for every message code, so the spinner is hidden on success, failure or no
			// network.
			showLoading(anim, false);
			// Returning false lets the Handler's own handleMessage run too; this Handler does not
			// override it.
			return false;
		}
	});

	private void parseIntent() {
	}

	/** 控件集合 */
	private class ViewInstance implements Serializable {
		private static final long serialVersionUID = 1L;
		private int id;
		private TextView tv_area;
		private TextView tv_week1;
		private TextView tv_week2;
		private TextView tv_week3;
		private TextView tv_week4;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public TextView getTv_area() {
			return tv_area;
		}

		public void setTv_area(TextView tv_area) {
			this.tv_area = tv_area;
		}

		public TextView getTv_week1() {
			return tv_week1;
		}

		public void setTv_week1(TextView tv_week1) {
			this.tv_week1 = tv_week1;
		}

		public TextView getTv_week2() {
			return tv_week2;
		}

		public void setTv_week2(TextView tv_week2) {
			this.tv_week2 = tv_week2;
		}

		public TextView getTv_week3() {
			return tv_week3;
		}

		public void setTv_week3(TextView tv_week3) {
			this.tv_week3 = tv_week3;
		}

		public TextView getTv_week4() {
			return tv_week4;
		}

		public void setTv_week4(TextView tv_week4) {
			this.tv_week4 = tv_week4;
		}

	}

}
