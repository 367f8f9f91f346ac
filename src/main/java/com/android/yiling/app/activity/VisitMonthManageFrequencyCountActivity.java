/*
 * Shows per-representative monthly visit frequency counts for a chosen department and month range,
 * in a two-page pager kept in step with a two-button radio group. On create, the department list
 * is fetched on a worker thread so the department picker can offer names. The query button checks
 * the three filter texts, then fetches rows on another worker thread. Both workers post results to
 * a main-thread Handler, which stores the rows, installs a fresh list adapter, reports failures
 * and hides the loading image. Filter texts and the last fetched rows survive activity recreation
 * through the saved-instance bundle.
 */
package com.android.yiling.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.business.VisitContentService;
import com.android.yiling.app.model.DepartmentVO;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月代表拜访频次统计
 */
public class VisitMonthManageFrequencyCountActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Message codes passed from worker threads to the handler; each failure code carries its text
	 * to show in msg.obj, and the frequency success code carries the row list.
	 */
	private final static String TAG = "VisitMonthManageFrequencyCountActivity";
	private static final int GET_FREQUENCY_SUCCESS = 1;
	private static final int GET_FREQUENCY_FAIL = 2;
	private static final int GET_ASC_SUCCESS = 3;
	private static final int GET_ASC_FAIL = 4;
	private static final int GET_DEPT_SUCCESS = 5;
	private static final int GET_DEPT_FAIL = 6;

	private TextView tvtt;
	private ImageView ivback;
	private Button bt_query;
	private ViewPager vp;
	private ImageView iv_load;
	private RadioButton rd_bad, rd_best;
	private RadioGroup rd_Group;

	private List<View> pageview;
	private ListView lv_content;
	private TextView tv_start, tv_end, tv_dept;

	private String[] upDatas;
	private LinearLayout lltt;

	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private boolean hasLabels = false;
	private boolean hasLabelForSelected = false;

	/**
	 * Rows shown by the list adapter; null until a query succeeds or a saved copy is restored, and
	 * the adapter treats null as zero rows.
	 */
	private List<MonthVisitFrequencyCountVO> ls_content;
	/**
	 * Written by the department worker thread; stays null until that fetch returns, which the
	 * department click handler checks before building its choice list.
	 */
	private List<DepartmentVO> ls_dept;
	/** 工具类，用户计算使用 */
	private Calendar cal;
	private VisitContentService vService;

	/********
	 * on Activity Create
	 *************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置主布局
		setView();
		// 控件初始化
		initView();
		// 数据初始化
		initData();
		// Restores in the same order onSaveInstanceState writes them: department, start month, end
		// month; the rows may be absent from the bundle, which leaves ls_content null and the list
		// empty.
		if (savedInstanceState != null) {
			String[] savedata = savedInstanceState.getStringArray("data");
			tv_dept.setText(savedata[0]);
			tv_start.setText(savedata[1]);
			tv_end.setText(savedata[2]);
			ls_content = (List<MonthVisitFrequencyCountVO>) savedInstanceState.getSerializable("content");
			lv_content.setAdapter(new VMDCAnalysisAdapter());
			generateDefaultData();
		}
		// 动作监听初始化
		initListener();

	}

	/* saveState */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Array order here must match the indices read back in onCreate.
		outState.putStringArray("data",
				new String[] { tv_dept.getText().toString(), tv_start.getText().toString(), tv_end.getText().toString() });
		// Rows are stored only when a query has produced them, so a restore before any query
		// yields no list.
		if (ls_content != null)
			outState.putSerializable("content", (Serializable) ls_content);
		super.onSaveInstanceState(outState);
	}

	private void setView() {
		setContentView(R.layout.activity_month_manage_frequency_count);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		ivback = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tvtt = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
		tvtt.setText("月代表拜访频次统计");
		bt_query.setVisibility(View.VISIBLE);
		bt_query.setText("查询");
	}

	private void initView() {
		rd_Group = (RadioGroup) findViewById(R.id.rg_switch);
		rd_bad = (RadioButton) findViewById(R.id.rd_bad);
		rd_best = (RadioButton) findViewById(R.id.rd_best);
		vp = (ViewPager) findViewById(R.id.vp_vmonth_analysis_detail_viewPger);
		iv_load = (ImageView) findViewById(R.id.iv_load);
		tv_start = (TextView) findViewById(R.id.tv_query_startTime);
		tv_end = (TextView) findViewById(R.id.tv_query_endTime);
		tv_dept = (TextView) findViewById(R.id.tv_query_dept);
		LayoutInflater mLi = LayoutInflater.from(getApplicationContext());
		pageview = new ArrayList<View>();
		View view1 = mLi.inflate(R.layout.pager_month_visit_frequency_list, null);
		lv_content = (ListView) view1.findViewById(R.id.pager_yxb_list);
		pageview.add(view1);
		View view2 = mLi.inflate(R.layout.pager_yxb_chart, null);
		pageview.add(view2);
	}

	private void initData() {
		cal = Calendar.getInstance();
		vService = new VisitContentService(getApplicationContext());
		// The pager adapter must be set before page-change and radio listeners are attached in
		// initListener, so that switching tabs has pages to move to.
		vp.setAdapter(mPagerAdapter);
		// Runs on every create, including a restore, so the department list is always fetched
		// again.
		getDeptInfo();
	}

	private void initListener() {
		ivback.setOnClickListener(this);
		bt_query.setOnClickListener(this);
		tv_dept.setOnClickListener(this);
		tv_start.setOnClickListener(this);
		tv_end.setOnClickListener(this);
		vp.setOnPageChangeListener(this);
		rd_Group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_tittle_back:
			this.onBackPressed();
			break;
		case R.id.bt_tittle_right:
			// All three filters must be filled in before a query; the first empty one, checked in
			// order department, start, end, is reported and the query is skipped.
			if (tv_dept.getText().equals("")) {
				showMessage("请选择部门");
				return;
			} else if (tv_start.getText().equals("")) {
				showMessage("请选择开始时间");
				return;
			} else if (tv_end.getText().equals("")) {
				showMessage("请选择结束时间");
				return;
			}
			GetListInfo();
			break;
		case R.id.tv_query_startTime:
			showDateDialog(tv_start, true);
			break;
		case R.id.tv_query_endTime:
			showDateDialog(tv_end, false);
			break;
		case R.id.tv_query_dept:
			// 部门列表尚未获取到
			if (ls_dept == null) {
				showMessage("没有获取到部门列表，请重试");
				break;
			}
			// The picker lists only department names, so the query later sends the chosen name
			// text rather than any other department field.
			String[] sss = new String[ls_dept.size()];
			for (int i = 0; i < ls_dept.size(); i++) {
				sss[i] = ls_dept.get(i).getDept_name();
			}
			showDialogList("请选择部门", tv_dept, sss);
			break;
		default:
			break;
		}
	}

	/**
	 * 部门获取或刷新
	 */
	private void getDeptInfo() {
		showLoading(iv_load, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The field is assigned before the message is sent, so once the success message
				// arrives the click handler can use the list.
				ls_dept = vService.getDeptInfo();
				Message msg = handler.obtainMessage();
				if (ls_dept != null) {
					msg.what = GET_DEPT_SUCCESS;
					msg.sendToTarget();
				}
				else {
					msg.what = GET_DEPT_FAIL;
					msg.obj = "没有获取到部门列表，请重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	/**
	 * 列表获取或刷新
	 */
	private void GetListInfo() {
		showLoading(iv_load, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Reads the three filter texts at the moment the thread runs and passes them as
				// department, start month and end month; this local list shadows the field, which
				// the handler sets from msg.obj.
				List<MonthVisitFrequencyCountVO> ls_content = vService.getMonthVisitFrequencyContent(tv_dept.getText().toString(), tv_start.getText()
                        .toString(), tv_end.getText().toString());
				Message msg = handler.obtainMessage();
				if (ls_content != null) {
					msg.what = GET_FREQUENCY_SUCCESS;
					msg.obj = ls_content;
					msg.sendToTarget();
				} else {
					msg.what = GET_FREQUENCY_FAIL;
					msg.obj = "没有获取到月度拜访频次数据,请重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	private void generateDefaultData() {
	}

	/************ View 类 接口 ************/
	PagerAdapter mPagerAdapter = new PagerAdapter() {

		// Pages are the inflated views themselves, so a page object matches only its own view.
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return pageview.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageview.get(position));
		}

		// Inserts the page at child index 0 and returns the same view, which isViewFromObject then
		// matches by identity.
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageview.get(position % pageview.size()), 0);
			return pageview.get(position);
		}

	};

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 maps to rd_best and page 1 to rd_bad, the same pairing onCheckedChanged uses in
		// reverse, so a swipe and a tap end in the same state.
		switch (position) {
		case 0:
			rd_best.setChecked(true);
			break;
		case 1:
			rd_bad.setChecked(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Highlights the checked button in white, dims the other to blue_bg and moves the pager;
		// setting the current page again from onPageSelected re-enters this only with the page
		// already showing.
		switch (checkedId) {
		case R.id.rd_best:
			rd_best.setTextColor(getResources().getColor(R.color.white));
			rd_bad.setTextColor(getResources().getColor(R.color.blue_bg));
			vp.setCurrentItem(0);
			break;
		case R.id.rd_bad:
			rd_bad.setTextColor(getResources().getColor(R.color.white));
			rd_best.setTextColor(getResources().getColor(R.color.blue_bg));
			vp.setCurrentItem(1);
			break;
		}

	}

	/**
	 * Backs the list page with ls_content, read at call time, so a new adapter is set whenever the
	 * field is replaced.
	 */
	public class VMDCAnalysisAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ls_content == null ? 0 : ls_content.size();
		}

		@Override
		public Object getItem(int position) {
			return ls_content.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			// Inflates and caches the ten text views only for a new row view; recycled views reuse
			// the holder stored in their tag.
			if (convertView == null) {
				holder = new viewHolder();
				convertView = LayoutInflater.from(VisitMonthManageFrequencyCountActivity.this).inflate(R.layout.item_month_visit_frequency_count,
						null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_name);
				holder.tv_dept = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_dept);
				holder.tv_largeArea = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_largeArea);
				holder.tv_banshichu = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_banshichu);
				holder.tv_positions = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_positions);
				holder.tv_dcount = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_dcount);
				holder.tv_scount = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_scount);
				holder.tv_ycount = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_ycount);
				holder.tv_qcount = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_qcount);
				holder.tv_total = (TextView) convertView.findViewById(R.id.item_month_visit_frequency_tv_total);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			// Every count is shown as the string the row holds; yizheng is not shown.
			MonthVisitFrequencyCountVO bd = ls_content.get(position);
			holder.tv_name.setText(bd.getSellerName());
			holder.tv_dept.setText(bd.getDepName());
			holder.tv_largeArea.setText(bd.getAreaName());
			holder.tv_banshichu.setText(bd.getProvinceName());
			holder.tv_positions.setText(bd.getEmpDuty());
			holder.tv_dcount.setText(bd.getDailishang());
			holder.tv_scount.setText(bd.getShangye());
			holder.tv_ycount.setText(bd.getYiyuan());
			holder.tv_qcount.setText(bd.getQita());
			holder.tv_total.setText(bd.getZongcishu());
			return convertView;
		}

		class viewHolder {
			TextView tv_name, tv_dept, tv_largeArea, tv_banshichu, tv_positions, tv_dcount,
			tv_scount, tv_ycount, tv_qcount, tv_total;
		}

	}

	/***
	 * 主线程UI更新
	 ***/
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Runs on the main thread, which is why UI work for both worker threads happens here.
			switch (msg.what) {
			case GET_FREQUENCY_SUCCESS:
				// Replaces the rows and rebuilds the adapter so the list redraws from the new
				// data.
				ls_content = (List<MonthVisitFrequencyCountVO>) msg.obj;
				lv_content.setAdapter(new VMDCAnalysisAdapter());
				generateDefaultData();
				// An empty but non-null result is a success with zero rows, reported separately
				// from a failed fetch.
				if (ls_content.size() < 1)
					showMessage("该条件下，暂无拜访频次数据");
				break;
			case GET_DEPT_SUCCESS:
				Log.i(TAG, "获取部门成功");
				break;
			// All failure codes share one path that shows the text carried in msg.obj.
			case GET_FREQUENCY_FAIL:
			case GET_ASC_FAIL:
			case GET_DEPT_FAIL:
				showMessage((String) msg.obj);
				break;

			case GET_ASC_SUCCESS:
			default:
				break;
			}
			// Runs after every message, so the loading image shown before either fetch is always
			// hidden once its result arrives.
			showLoading(iv_load, false);
			return false;
		}
	});

	/**
	 * 显示DatePick对话框，供用户选择
	 */
	private void showDateDialog(final TextView tv, final boolean isStart) {
		// Reuses a combined date and time layout, hiding the time picker so only a date is chosen.
		RelativeLayout dateSelectView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) dateSelectView.findViewById(R.id.DatePicker);
		TimePicker timePicker = (TimePicker) dateSelectView.findViewById(R.id.TimePicker);
		// 设置日期时间
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		// 创建对话框
		MyAlertDialog dialog = new MyAlertDialog(this);
		// 设置主标题
		dialog.setTitle("选择日期");
		// 设置View
		dialog.setView(dateSelectView);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				cal = Calendar.getInstance();
				// A fresh Calendar is set to the picked year, zero-based month and day before
				// formatting, so the shared cal field is reset on each confirm.
				cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String pickedDate = sdf.format(cal.getTime());
				// Only the year-month form is kept; the full date computed above is not written
				// anywhere.
				sdf = new SimpleDateFormat("yyyy-MM");
				String pickedMonth = sdf.format(cal.getTime());
				if(isStart){
					// 如果是开始时间，当前值不能大于结束日期
					String s = tv_end.getText().toString();
					// Months compare as zero-padded yyyy-MM strings, so string order matches time
					// order: with the same year, an end of month 03 against a picked start of
					// month 05 gives a negative result and the start is rejected.
					if(!StringUtil.isBlank(s) && s.compareTo(pickedMonth) < 0){
						showMessage("开始日期不能大于结束日期");
						tv_start.setText("开始日期");
						return;
					}
				}else{
					// 结束时间
					String s = tv_start.getText().toString();
					// Mirror check for the end month: a start later than the picked end gives a
					// positive result and rejects it.
					if(!StringUtil.isBlank(s) && s.compareTo(pickedMonth) > 0){
						showMessage("结束日期不能小于开始日期");
						tv_end.setText("结束日期");
						return;
					}
				}
				// Written only when the range check passes; a rejected pick instead resets the
				// field to its placeholder text.
				tv.setText(pickedMonth);
				
			}
		});
		dialog.show();
	}

	/*********** 实现类 ************/
	public static class MonthVisitFrequencyCountVO implements Serializable {
		/**
		 * Rows travel through the saved-instance bundle as a Serializable list, so this class and
		 * its fields must stay serializable.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * All counts are held as strings, which the list sets straight into its text views without
		 * parsing.
		 */
		private String DepName, SellerName, EmpDuty, AreaName, zongcishu;
		private String dailishang, shangye, yiyuan, yizheng, qita, ProvinceName;

		public String getSellerName() {
			return SellerName;
		}

		public void setSellerName(String sellerName) {
			SellerName = sellerName;
		}

		public String getZongcishu() {
			return zongcishu;
		}

		public void setZongcishu(String zongcishu) {
			this.zongcishu = zongcishu;
		}

		public String getDepName() {
			return DepName;
		}

		public void setDepName(String depName) {
			DepName = depName;
		}
		public String getAreaName() {
			return AreaName;
		}

		public void setAreaName(String areaName) {
			AreaName = areaName;
		}

		public String getProvinceName() {
			return ProvinceName;
		}

		public void setProvinceName(String ProvinceName) {
			this.ProvinceName = ProvinceName;
		}


		public String getEmpDuty() {
			return EmpDuty;
		}

		public void setEmpDuty(String empDuty) {
			EmpDuty = empDuty;
		}

		public String getDailishang() {
			return dailishang;
		}

		public void setDailishang(String dailishang) {
			this.dailishang = dailishang;
		}

		public String getShangye() {
			return shangye;
		}

		public void setShangye(String shangye) {
			this.shangye = shangye;
		}

		public String getYiyuan() {
			return yiyuan;
		}

		public void setYiyuan(String yiyuan) {
			this.yiyuan = yiyuan;
		}

		public String getYizheng() {
			return yizheng;
		}

		public void setYizheng(String yizheng) {
			this.yizheng = yizheng;
		}

		public String getQita() {
			return qita;
		}

		public void setQita(String qita) {
			this.qita = qita;
		}

	}

}
