/*
 * Shows a per-hospital summary list handed over by the launching screen and, when a row is tapped,
 * fetches that hospital's detail on a background thread and opens
 * CustomStateWeiDuVIPDetailActivity with the result. parseIntent copies the filter labels and the
 * product and province ids from the intent into views and fields, then loads the summary rows into
 * SAdapter. A row tap reads hospId, productId and the relation, attitude and confidence labels,
 * and GetCustomWeiDuDetail stores the service result in the shared ls_detail before posting a code
 * to mHandler. mHandler runs on the thread that built the activity, hides the loading animation
 * and, on success, forwards the labels and ls_detail.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.WeekPlanFillService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomStateWeiDuVIPQueryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private LinearLayout lltt;
	private ImageView iv_back, anim;
	private TextView tv_tt;// 顶部标题
	private WeekPlanFillService wService;

	private TextView tv_province, tv_goods, tv_relation, tv_attitude, // 初始筛选条件
			tv_confident;
	private ListView lv; // 客户维度VIP List
	private List<CustomStateWeiDuQueryActivity.CustomWeiduSummaryVO> ls_summary, ls_all;// vip-小结
	private List<CustomWeiDuDetailVO> ls_detail;
	private LinearLayout ll_detail;
	private RelativeLayout rl_click;
	private TextView tv_click;// 收起、展开
	private ImageView iv_click;

	private final int LOAD_SUCCESS = 0;// 加载数据成功
	private final int LOAD_FAIL = 1;// 加载数据失败
	private final int QUERY_SUCCESS = 2;// 查询成功
	private final int QUERY_FAIL = 3;// 查询失败

	private final int GET_DROPWN_SUCCESS = 10;// 加载数据成功
	private final int GET_DROPWN_FAIL = 11;// 加载数据失败

	private final int GET_KESHI_SUCCESS = 4;// 获取科室数据成功
	private final int GET_KESHI_FAIL = 5;// 获取科室数据失败
	private final int GET_DOCTOR_SUCCESS = 6;// 获取医生数据成功
	private final int GET_DOCTOR_FAIL = 7;// 获取医生数据失败

	private final int REQUEST_GOODS = 8;// 跳转产品页面code码
	private final int REQUEST_USER = 9;// 跳转销售人员页面(推广/销售)code码
	private final int NO_NETWORK = -1;// 无网络

	/**
	 * Receives the result codes posted by the worker thread in GetCustomWeiDuDetail; most cases
	 * break to the shared exit that hides the loading animation.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case QUERY_SUCCESS:// 查询成功
				showMessage("查询成功");
				Intent intent = new Intent(CustomStateWeiDuVIPQueryActivity.this, CustomStateWeiDuVIPDetailActivity.class);
				intent.putExtra("province", tv_province.getText().toString());
				intent.putExtra("product", tv_goods.getText().toString());
				intent.putExtra("relation", tv_relation.getText().toString());
				intent.putExtra("attitude", tv_attitude.getText().toString());
				intent.putExtra("confident", tv_confident.getText().toString());
				// ls_detail was set by the worker thread before it sent QUERY_SUCCESS, so this is
				// the latest query's list; the cast needs the runtime list to be Serializable or
				// it throws ClassCastException.
				intent.putExtra("list", (Serializable) ls_detail);
				startActivity(intent);
				break;
			case QUERY_FAIL:
				showMessage("查询失败");
				break;
			case GET_KESHI_SUCCESS:

				break;

			case GET_KESHI_FAIL:
				showMessage("科室信息获取失败，请返回或重试");
				break;
			case GET_DOCTOR_SUCCESS:

				break;

			case GET_DOCTOR_FAIL:
				showMessage("没有符合该条件的医生，请返回或重试");
				break;
			case GET_DROPWN_SUCCESS:
				Log.i("数据字典", "获取dropwnList成功");
				break;
			case GET_DROPWN_FAIL:
				// msg.obj must be an Integer here; 0, 1 and 2 pick which lookup failed and hide
				// the loading image themselves, while any other value falls to the common exit
				// below.
				switch ((Integer) msg.obj) {
				case 0:
					showMessage("关系状态数据获取失败，请返回或重试");
					showLoading(anim, false);
					return false;
				case 1:
					showMessage("态度状态数据获取失败，请返回或重试");
					showLoading(anim, false);
					return false;
				case 2:
					showMessage("信心状态数据获取失败，请返回或重试");
					showLoading(anim, false);
					return false;
				}
				break;

			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			case LOAD_FAIL:
				showMessage("办事处和区域数据获取失败");
				break;
			case LOAD_SUCCESS:// 加载办事处和区域数据

				break;
			}
			// Shared exit for every case that breaks, so the spinner started by
			// GetCustomWeiDuDetail is cleared on success, failure or no network.
			showLoading(anim, false);
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: setView inflates the layout, initView binds the views, and only then can
		// parseIntent write labels and attach the adapter to lv.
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
		// Only REQUEST_GOODS is handled: a non-null "choice" string replaces the product label,
		// and a cancelled result leaves it unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_GOODS:
				String getgoods = data.getStringExtra("choice"); // 返回产品信息
				if (getgoods != null) {
					tv_goods.setText(getgoods);
				}
				break;
			}

		}
	}

	private void parseIntent() {
		String province = getIntent().getStringExtra("province");
		String product = getIntent().getStringExtra("product");
		productId = getIntent().getStringExtra("productId");
		provinceId = getIntent().getStringExtra("provinceId");
		String relation = getIntent().getStringExtra("relation");
		String attitude = getIntent().getStringExtra("attitude");
		String confident = getIntent().getStringExtra("confident");
		// A missing or empty productId only shows a warning; a later row tap still queries with
		// that value.
		if (productId == null || productId.equals("")) {
			showMessage("没有获取到产品ID，请返回并重试");
		}
		if (attitude != null) {
			tv_attitude.setText(attitude);
		}
		if (confident != null) {
			tv_confident.setText(confident);
		}
		if (product != null) {
			tv_goods.setText(product);
		}
		if (province != null) {
			tv_province.setText(province);
		}
		if (relation != null) {
			tv_relation.setText(relation);
		}
		// The summary rows come from the launching screen as a serialized list; with null or an
		// empty list no adapter is attached and the list stays blank.
		ls_all = (List<CustomStateWeiDuQueryActivity.CustomWeiduSummaryVO>) getIntent().getSerializableExtra("list");
		if (ls_all != null && ls_all.size() > 0) {
			ls_summary = new ArrayList<CustomStateWeiDuQueryActivity.CustomWeiduSummaryVO>();
			// The last element is a subtotal row and is dropped from ls_all itself before copying,
			// e.g. 5 received elements give 4 hospital rows.
			ls_all.remove(ls_all.size() - 1);// 去掉小计
			ls_summary.addAll(ls_all);
			lv.setAdapter(SAdapter);

		}
	}

	private void setView() {
		setContentView(R.layout.activity_customstate_weidu_vip_query);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);

		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		tv_tt.setText("客户维度分析");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);

		tv_province = (TextView) findViewById(R.id.tv_province);
		tv_goods = (TextView) findViewById(R.id.tv_goods);
		tv_relation = (TextView) findViewById(R.id.tv_relation);

		tv_attitude = (TextView) findViewById(R.id.tv_attitude);
		tv_confident = (TextView) findViewById(R.id.tv_confident);
		lv = (ListView) findViewById(R.id.lv);// 客户维度VIP展示
		ll_detail = (LinearLayout) findViewById(R.id.ll_detail);
		rl_click = (RelativeLayout) findViewById(R.id.rl_click);// 收起、展开
		tv_click = (TextView) findViewById(R.id.tv_click);
		iv_click = (ImageView) findViewById(R.id.iv_click);
	}

	private void initData() {
		wService = new WeekPlanFillService(this);

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_click.setOnClickListener(this);
		lv.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;

		case R.id.rl_click:
			// Parity of the tap count chooses the state: the first tap makes click 1 (odd) and
			// expands the detail panel, the second makes it 2 and collapses it.
			click++;
			if (click % 2 > 0) {
				ll_detail.setVisibility(View.VISIBLE);
				tv_click.setText("点击收缩");
				iv_click.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_up));
			} else {
				ll_detail.setVisibility(View.GONE);
				tv_click.setText("点击展开");
				iv_click.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_down));
			}
			break;
		}

	}

	private int click = 0;
	/**
	 * Reads ls_summary on each call; getCount returns 0 while it is null, so the list is empty
	 * until parseIntent fills it.
	 */
	BaseAdapter SAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return ls_summary == null ? 0 : ls_summary.size();
		}

		@Override
		public Object getItem(int position) {
			return ls_summary.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled rows reuse the ViewHolder stored in the tag, so findViewById runs only when
			// a new row is inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_active_line_1_column_3, null);
				holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
				holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
				holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			CustomStateWeiDuQueryActivity.CustomWeiduSummaryVO bean = ls_summary.get(position);
			holder.tv_1.setText(bean.getHospName());
			holder.tv_2.setText(bean.getKeShiCount());
			holder.tv_3.setText(bean.getVipCount());
			return convertView;
		}

		class ViewHolder {

			TextView tv_1;
			TextView tv_2;
			TextView tv_3;
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes ls_summary, the same list that backs SAdapter, so the id belongs to the
		// tapped hospital row.
		hospId = ls_summary.get(position).getHospId();
		GetCustomWeiDuDetail(hospId, productId, tv_relation.getText().toString(), tv_attitude.getText().toString(), tv_confident.getText().toString());
	}

	private String hospId = "", productId;// item-选中vip详细
	private String provinceId;

	/**
	 * Shows the loading image, then on a new thread checks connectivity and calls the service; a
	 * null result sends QUERY_FAIL and no connection sends NO_NETWORK. Each tap starts its own
	 * thread, all writing the same ls_detail field.
	 */
	private void GetCustomWeiDuDetail(final String hospId, final String Itemid, final String RelationState, final String AttitudeState, final String ConfidenceState) {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (PlatformService.getInstance(getApplicationContext()).isConnected()) {
					ls_detail = wService.GetCustomWeiDuDetail(hospId, Itemid, RelationState, AttitudeState, ConfidenceState);
					if (ls_detail != null) {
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
	 * Serializable holder for four strings that start as "", so each getter returns an empty
	 * string rather than null until set.
	 */
	public class CustomWeiVipVO implements Serializable {
		private static final long serialVersionUID = 1L;
		private String CstmName = "";
		private String Zhiwu = "";
		private String zhicheng = "";
		private String VipClass = "";

		public String getCstmName() {
			return CstmName;
		}

		public void setCstmName(String cstmName) {
			CstmName = cstmName;
		}

		public String getZhiwu() {
			return Zhiwu;
		}

		public void setZhiwu(String zhiwu) {
			Zhiwu = zhiwu;
		}

		public String getZhicheng() {
			return zhicheng;
		}

		public void setZhicheng(String zhicheng) {
			this.zhicheng = zhicheng;
		}

		public String getVipClass() {
			return VipClass;
		}

		public void setVipClass(String vipClass) {
			VipClass = vipClass;
		}

	}

	// vip类
	public class CustomWeiDuDetailVO implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Both fields start null, unlike CustomWeiVipVO, so getters return null until set.
		 */
		private String KeShi;
		private String Vip;

		public String getKeShi() {
			return KeShi;
		}

		public void setKeShi(String keShi) {
			KeShi = keShi;
		}

		public String getVip() {
			return Vip;
		}

		public void setVip(String list) {
			Vip = list;
		}

	}

	/**
	 * Serializable holder for one department name, null until set.
	 */
	public class CustomWeiDuKeShiVO implements Serializable {
		private static final long serialVersionUID = 1L;
		private String KeshiName;

		public String getKeshiName() {
			return KeshiName;
		}

		public void setKeshiName(String keshiName) {
			KeshiName = keshiName;
		}

	}

}
