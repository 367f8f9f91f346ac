/*
 * Lets the user pick an office, an optional area, a yyyy-MM date and a product, then queries
 * shipment results on a background thread. The results are shown in a two-page ViewPager, with a
 * list on the first page and a chart layout on the second. At start, the product list is read and
 * office/area data is fetched on a worker thread that stores ls_manage and posts a status code to
 * mHandler, which builds officeAry on the main thread. The query button maps the chosen names to
 * IDs through ls_manage and ls_goods and calls getDayTargetInfo; its result arrives in mHandler
 * and loadData draws it. Selecting the chart page switches to landscape and hides the query bar,
 * and results, choices and page are saved through SaveInstance and restored by parseIntent.
 */
package com.android.yiling.app.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.ManagementService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ManagementAreaInfoVO;
import com.android.yiling.app.model.ManagementDayFahuoVO;
import com.android.yiling.app.model.ManagementOfficeOrAreaVO;
import com.android.yiling.app.model.ProductVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManagementDayFaHuoActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private final int LOAD_SUCCESS = 0;// 获取数据成功
	private final int LOAD_FAIL = 1;// 获取数据失败
	private final int NO_NETWORK = -1;// 无网络
	private final int QUERY_SUCCESS = 2;// 查询成功
	private final int QUERY_FAIL = 3;// 查询失败

	private List<ManagementOfficeOrAreaVO> ls_manage;// 事业部和大区数据
	private List<ManagementDayFahuoVO> ls_result;
	private List<ProductVO> ls_goods;

	private String[] officeAry;// 事业部[]
	private String[] areaAry;// 大区[]
	private String[] goodsAry;// 产品[]

	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private Button bt_query;
	private LinearLayout ll_query;
	private Button bt_office;// 事业部
	private Button bt_area;// 大区
	private Button bt_date;// 日期
	private Button bt_goods;// 产品
	private ImageView anim;

	private ListView lv;
	private ViewPager vp;
	private List<View> pageview;

	private TextView tv_person;
	private TextView tv_terminal;
	private TextView tv_goods;

	private boolean hasAxes = true;// X 轴
	private boolean hasAxesNames = true;// X 轴命名
	private boolean hasPoints = true;// 有坐标
	private boolean hasLines = true;// 有线
	private boolean isCubic = false;// 曲线
	private boolean hasLabels = false;// 显示点的数值

	/**
	 * Filled by generateValues, with one row per line and one column per result.
	 */
	float[][] randomNumbersTab;

	private Bundle saveBundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// parseIntent writes into the buttons, list and pager that setView and initView look up,
		// so it must run after both; listeners are attached last.
		super.onCreate(savedInstanceState);
		saveBundle = savedInstanceState;
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_management_dayfahuo_main);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
		// The query button lives in the title bar inside ll_tittle, and its id bt_tittle_right is
		// what onClick matches to run a query.
		bt_query.setVisibility(View.VISIBLE);
		tv_tt.setText("日发货达成分析");
	}

	private void initView() {
		ll_query = (LinearLayout) findViewById(R.id.ll_query);
		anim = (ImageView) findViewById(R.id.anim);

		bt_office = (Button) findViewById(R.id.bt_office);
		bt_area = (Button) findViewById(R.id.bt_area);
		bt_date = (Button) findViewById(R.id.bt_date);
		bt_goods = (Button) findViewById(R.id.bt_goods);
		bt_goods.setText("请选择产品");

		// Page order sets the pager index: the result list is index 0 and the chart layout index
		// 1, which onPageSelected, the back handling and the saved VpPosition all rely on.
		pageview = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View lvv = inflater.inflate(R.layout.activity_management_dayfahuo_result, null);
		View vv = inflater.inflate(R.layout.activity_management_dayfahuo_chart, null);

		vp = (ViewPager) findViewById(R.id.detail_keyhospital_vp);

		lv = (ListView) lvv.findViewById(R.id.lv);

		pageview.add(lvv);
		pageview.add(vv);
	}

	private void parseIntent() {
		// State is restored only when the bundle holds a SaveInstance under "FaHuo"; otherwise the
		// buttons keep their prompt texts.
		if (saveBundle != null) {
			SaveInstance instance = (SaveInstance) saveBundle.getSerializable("FaHuo");
			if (instance == null) {
				return;
			}
			ls_result = instance.getLs_fahuo();
			bt_area.setText(instance.getArea());
			bt_date.setText(instance.getDate());
			bt_office.setText(instance.getOffice());
			bt_goods.setText(instance.getGoods());
			// Restores visibility here; vp is moved back to the saved page after loadData.
			switch (instance.getVpPosition()) {
			case 0:
				ll_query.setVisibility(View.VISIBLE);
				bt_query.setVisibility(View.VISIBLE);
				break;
			case 1:
				bt_query.setVisibility(View.GONE);
				ll_query.setVisibility(View.GONE);
				break;
			}
			// Runs on restore only when there is a saved ls_result for generateValues to read.
			if (ls_result != null) {
				loadData();
				VpPosition = instance.getVpPosition();
				vp.setCurrentItem(VpPosition);
			}
		}
	}

	private void initData() {
		ProductService ps = new ProductService(getApplicationContext());
		ls_goods = ps.getAllProduct();
		// goodsAry is built only for a non-empty product list; with no products it stays null.
		if (ls_goods != null && ls_goods.size() > 0) {
			goodsAry = new String[ls_goods.size()];
			for (int i = 0; i < ls_goods.size(); i++) {
				goodsAry[i] = ls_goods.get(i).getProduct_name();
			}
		}
		// Office and area data arrive asynchronously, and officeAry is filled only when mHandler
		// receives LOAD_SUCCESS.
		getOfficeOrAreaInfo();
	}

	private void loadData() {
		// Requires a non-null ls_result because generateValues reads its size; both callers check
		// this first. The adapters are set again each time so the list and pager show the latest
		// results.
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		generateValues();
		generateData();

		vp.setAdapter(mPagerAdapter);
		mPagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Carries results, query choices and pager page across recreation; being Serializable lets it
	 * go into the Bundle, and serializing it also serializes every element of ls_fahuo.
	 */
	private static class SaveInstance implements Serializable {
		private static final long serialVersionUID = 1L;
		private List<ManagementDayFahuoVO> ls_fahuo;

		private String office;
		private String area;
		private String date;
		private String goods;
		private int VpPosition;

		public List<ManagementDayFahuoVO> getLs_fahuo() {
			return ls_fahuo;
		}

		public void setLs_fahuo(List<ManagementDayFahuoVO> ls_fahuo) {
			this.ls_fahuo = ls_fahuo;
		}

		public String getOffice() {
			return office;
		}

		public void setOffice(String office) {
			this.office = office;
		}

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getDate() {
			return date;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public String getGoods() {
			return goods;
		}

		public void setGoods(String goods) {
			this.goods = goods;
		}

		public int getVpPosition() {
			return VpPosition;
		}

		public void setVpPosition(int vpPosition) {
			VpPosition = vpPosition;
		}

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_office.setOnClickListener(this);
		bt_area.setOnClickListener(this);
		bt_date.setOnClickListener(this);
		bt_goods.setOnClickListener(this);
		bt_query.setOnClickListener(this);
		vp.setOnPageChangeListener(this);
	}

	private void generateData() {

	}

	private int numberOfLines = 1;
	private int maxNumberOfLines = 1;
	private int numberOfPoints = 1;

	private void generateValues() {
		// Builds a maxNumberOfLines by numberOfPoints table of completion rates: with 1 line and 5
		// results it is 1x5, and a rate string "85.5" becomes 85.5f at row 0, column j. A rate
		// that is not numeric makes Float.valueOf throw NumberFormatException.
		numberOfPoints = ls_result.size();
		randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];
		for (int i = 0; i < maxNumberOfLines; ++i) {
			for (int j = 0; j < ls_result.size(); ++j) {
				String day = ls_result.get(j).getDayWanChengLv();
				randomNumbersTab[i][j] = Float.valueOf(day);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			// On the chart page, back returns to the list page and portrait instead of leaving the
			// screen.
			if (vp.getCurrentItem() == 1) {
				vp.setCurrentItem(0);
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			} else {
				onBackPressed();
			}
			break;
		case R.id.bt_tittle_right:
			// The query reads the current button texts, so a button still showing its prompt text
			// counts as not chosen.
			String office = bt_office.getText().toString();
			String area = bt_area.getText().toString();
			String date = bt_date.getText().toString();
			String goods = bt_goods.getText().toString();
			if (office == null || office.equals("请选择办事处") || office.equals("")) {
				showMessage("请选择办事处");
				return;
			}
			// An unchosen area is not an error: it becomes "0" and AreaID stays "0".
			if (area == null || area.equals("所有大区") || area.equals("")) {
				area = "0";
			}
			if (date == null || date.equals("请选择日期") || date.equals("")) {
				showMessage("请选择日期");
				return;
			}
			if (goods == null || goods.equals("请选择产品") || goods.equals("")) {
				showMessage("请选择产品");
				return;
			}

			// Each ID defaults to "0" and stays "0" when no loaded name matches the chosen text.
			String ShiYeBuID = "0";
			String AreaID = "0";
			String Itemid = "0";

			// Office names are matched against getShiYeBuName().getAreaName(), the same values
			// officeAry was built from.
			for (ManagementOfficeOrAreaVO moao : ls_manage) {
				if (moao.getShiYeBuName().getAreaName().equals(office)) {
					ShiYeBuID = moao.getShiYeBuName().getAreaID();
					break;
				}
			}
			if (area == null || area.equals("0") || area.equals("")) {

			} else {
				// 查找所选办事处下的大区
				int officeIndex = 0;
				// officeIndex stays 0 if the name is not found, so the first office's areas are
				// searched in that case.
				for (int j = 0; j < officeAry.length; j++) {
					if (officeAry[j].equals(office)) {
						officeIndex = j;
						break;
					}
				}
				for (ManagementAreaInfoVO maivo : ls_manage.get(officeIndex).getDaQuName()) {
					if (maivo.getDaQuName().equals(area)) {
						AreaID = maivo.getDaQuID();
						break;
					}
				}
			}
			if (goods == null || goods.equals("0") || goods.equals("")) {

			} else {
				// Products are matched by name, and the first match wins when names repeat.
				for (ProductVO pvo : ls_goods) {
					if (pvo.getProduct_name().equals(goods)) {
						Itemid = pvo.getProduct_id();
						break;
					}
				}
			}

			getDayTargetInfo(date, ShiYeBuID, AreaID, Itemid);
			break;
		case R.id.bt_office:
			showDialogList("选择办事处", bt_office, officeAry);
			// The area is reset to the all-areas text so that an area from an earlier office is
			// not sent with a new office.
			bt_area.setText("所有大区");
			break;
		case R.id.bt_area:
			String office1 = bt_office.getText().toString();
			if (office1.equals("请选择办事处") || office1.equals("")) {
				showMessage("请选择办事处");
				return;
			}
			int officeIndex = 0;
			for (int j = 0; j < officeAry.length; j++) {
				if (officeAry[j].equals(office1)) {
					officeIndex = j;
					break;
				}
			}
			List<ManagementAreaInfoVO> areas = ls_manage.get(officeIndex).getDaQuName();
			if (areas != null && areas.size() > 0) {
				// Index 0 is always the all-areas entry, so an office with 3 areas gives a 4-entry
				// array and an office with none gives only that entry.
				areaAry = new String[areas.size() + 1];
				areaAry[0] = "所有大区";
				for (int i = 0; i < areas.size(); i++) {
					areaAry[i + 1] = areas.get(i).getDaQuName();
				}
			} else {
				areaAry = new String[] { "所有大区" };
			}
			showDialogList("选择区域", bt_area, areaAry);
			break;
		case R.id.bt_date:
			// The date is picked in yyyy-MM form and passed unchanged to getDayTargetInfo as
			// DayTime.
			showDateDialogs(bt_date, "yyyy-MM");
			break;
		case R.id.bt_goods:
			showDialogList("选择产品", bt_goods, goodsAry);
			break;

		}

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Holds the current pager page; onPageSelected and parseIntent write it and saveData stores
	 * it.
	 */
	private int VpPosition = 0;

	@Override
	public void onPageSelected(int arg0) {
		VpPosition = arg0;
		switch (arg0) {
		case 0:
			// Orientation and query bar visibility change only when the requested orientation
			// differs, so reselecting a page already in that orientation leaves the bar untouched.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				ll_query.setVisibility(View.VISIBLE);
			}
			break;
		case 1:
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				ll_query.setVisibility(View.GONE);
			}
			break;

		}

	}

	/**
	 * Created when the activity is constructed, so each case runs on that thread; whatever code
	 * arrives, the loading image is hidden afterwards and false is returned.
	 */
	Handler mHandler = new Handler(new android.os.Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_SUCCESS:
				// With an empty list, officeAry is left as it was.
				if (ls_manage.size() == 0) {
					showMessage("暂无办事处和区域信息");
				} else {
					officeAry = new String[ls_manage.size()];
					for (int i = 0; i < ls_manage.size(); i++) {
						officeAry[i] = ls_manage.get(i).getShiYeBuName().getAreaName();
					}
				}
				break;
			case LOAD_FAIL:
				showMessage("办事处和区域数据获取失败");
				break;
			case QUERY_SUCCESS:
				// Only sent with a non-null result list in obj.
				ls_result = (List<ManagementDayFahuoVO>) msg.obj;
				// Notifying before the size check lets an empty result clear the list, because
				// getCount reads the new ls_result.
				adapter.notifyDataSetChanged();
				if (ls_result.size() > 0) {
					loadData();
				} else {
					showMessage("暂无数据");
				}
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

	private void getOfficeOrAreaInfo() {
		showLoading(anim, true);

		new Thread(new Runnable() {

			@Override
			public void run() {
				// The worker assigns ls_manage itself before posting LOAD_SUCCESS, so the handler
				// reads the list just stored; a null result posts LOAD_FAIL.
				boolean net = PlatformService.getInstance(getApplicationContext()).isConnected();
				if (net) {
					ManagementService ms = new ManagementService(ManagementDayFaHuoActivity.this);
					ls_manage = ms.getOfficeOrAreaInfo();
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

	private void getDayTargetInfo(final String DayTime, final String ShiYeBuID, final String AreaID, final String Itemid) {
		// Each call starts a new thread and shows the loading image, which mHandler hides once a
		// status message arrives.
		showLoading(anim, true);

		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean net = PlatformService.getInstance(getApplicationContext()).isConnected();
				if (net) {
					ManagementService ms = new ManagementService(ManagementDayFaHuoActivity.this);
					// The result is handed to the main thread, which replaces ls_result there.
					List<ManagementDayFahuoVO> result = ms.getDayFaHuoTargetInfo(DayTime, ShiYeBuID, AreaID, Itemid);
					if (result != null) {
						mHandler.obtainMessage(QUERY_SUCCESS, result).sendToTarget();
					} else {
						mHandler.sendEmptyMessage(QUERY_FAIL);
					}
				} else {
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// ls_result may still be null here, for example before any query; parseIntent checks for
		// that before calling loadData.
		outState.putSerializable("FaHuo", saveData());
		super.onSaveInstanceState(outState);
	}

	private SaveInstance saveData() {
		SaveInstance instance = new SaveInstance();
		instance.setLs_fahuo(ls_result);
		instance.setArea(bt_area.getText().toString());
		instance.setOffice(bt_office.getText().toString());
		instance.setDate(bt_date.getText().toString());
		instance.setGoods(bt_goods.getText().toString());
		instance.setVpPosition(VpPosition);
		return instance;
	}

	/**
	 * Reads ls_result directly, so it must be notified after ls_result is replaced; getCount
	 * returns 0 until a query has stored results.
	 */
	private BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			View view = convertView;
			// Only new rows are inflated and have their four text views cached in a ViewHolder
			// tag; recycled rows reuse that tag.
			if (convertView == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_management_dayfahuo, null);
				holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
				holder.tv_day_target = (TextView) view.findViewById(R.id.tv_day_target);
				holder.tv_day_number = (TextView) view.findViewById(R.id.tv_day_number);
				holder.tv_day_rate = (TextView) view.findViewById(R.id.tv_day_rate);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_date.setText(ls_result.get(position).getDayTime());
			holder.tv_day_target.setText(ls_result.get(position).getDayZhiBiao());
			holder.tv_day_number.setText(ls_result.get(position).getDayWanCheng());
			// The rate is shown as the raw string plus " %", so "85.5" displays as "85.5 %".
			holder.tv_day_rate.setText(ls_result.get(position).getDayWanChengLv() + " %");

			return view;
		}

		class ViewHolder {
			public TextView tv_date;
			public TextView tv_day_target;
			public TextView tv_day_number;
			public TextView tv_day_rate;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return ls_result.get(position);
		}

		@Override
		public int getCount() {
			return ls_result == null ? 0 : ls_result.size();
		}
	};

	/**
	 * Serves the two inflated pages from pageview; the page view itself is returned as the key,
	 * and isViewFromObject compares it by identity.
	 */
	PagerAdapter mPagerAdapter = new PagerAdapter() {

		// 销毁Item
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageview.get(position));
		}

		// 实例化Item
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageview.get(position % pageview.size()), 0);
			// Because getCount equals pageview.size(), position is always in range and position %
			// size equals position.
			return pageview.get(position);
		}

		// 获取View个数
		@Override
		public int getCount() {
			return pageview.size();
		}

		// 判断对象是否相等
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	};

}
