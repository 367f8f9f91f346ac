/*
 * Shows the month-target detail for one year-month and seller code, both read from the launching
 * intent. parseIntent checks both extras and then starts getDataDetail, which fetches the detail
 * JSON on a worker thread and posts it to mhHandler. On the main thread the handler parses it into
 * one entry per product and builds the product-name array. It then shows the first entry through
 * setData, which records that entry's ID and starts getDataDetailList. The handler binds the
 * per-row results of that second fetch to the list. Choosing another product in the dialog calls
 * setData again, so the list is fetched again for the new ID.
 */
package com.android.yiling.app.activity.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.MonthTargetListDetailListVO;
import com.android.yiling.app.activity.page.bean.MonthTargetQuotaDecomposeDetailVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 月指标详情
 */
public class MonthTargetQueryListDetailActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private ImageView anim;

	private ListView lv;
	private String yearMonth;
	private String SellerCode;

	/**
	 * Codes carried in Message.what from the worker threads to mhHandler; each success or failure
	 * has its own code so the handler can show the matching text.
	 */
	private final int DETAIL_INFO_SUCCESS = 0;
	private final int DETAIL_INFO_FAIL = 1;
	private final int DETAIL_LIST_INFO_SUCCESS = 3;
	private final int DETAIL_LIST_INFO_FAIL = 4;
	private final int NO_NETWORK = -1;

	private TextView tv_year_month, tv_name, tv_product, tv_price, tv_target, tv_money_all;
    private LinearLayout ll_product;
	/**
	 * One entry per product; positions match productAry, so a dialog index picks the same entry
	 * here.
	 */
	private List<MonthTargetQuotaDecomposeDetailVO> ls_mtq;
	
	private List<MonthTargetListDetailListVO> ls_mt;
	
	/**
	 * Built from ls_mtq in the same order, and used as the dialog's choices.
	 */
	private String[] productAry;
	
	/**
	 * ID of the entry now shown; the worker thread in getDataDetailList reads it, so setData must
	 * assign it before starting that thread.
	 */
	private String TargetID = "";
	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper and every view update below runs there.
	 */
	Handler mhHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case DETAIL_INFO_SUCCESS:
				String string = (String) msg.obj;
				ls_mtq = (List<MonthTargetQuotaDecomposeDetailVO>) JsonUtil.fromJson(string, new TypeToken<List<MonthTargetQuotaDecomposeDetailVO>>() {
				}.getType());
				// An empty or unparsable result leaves the screen blank, and the loading image is
				// still hidden below.
				if (ls_mtq != null && ls_mtq.size() > 0) {
					productAry = new String[ls_mtq.size()];
					for (int i = 0; i < ls_mtq.size(); i++) {
						productAry[i] = ls_mtq.get(i).getItemname();
					}
					// The first product is shown by default; setData also starts the list request
					// for it.
					MonthTargetQuotaDecomposeDetailVO mtqdd = ls_mtq.get(0);
					setData(mtqdd);
				}
				break;
			case DETAIL_INFO_FAIL:
				showMessage("暂无详情信息，请返回或重试");
				break;
			case DETAIL_LIST_INFO_SUCCESS:
				// The adapter is set again on every success so the list picks up the ls_mt that
				// the worker thread just parsed and handed over here.
				ls_mt = (List<MonthTargetListDetailListVO>) msg.obj;
				lv.setAdapter(adapter);
                adapter.notifyDataSetChanged();
				break;
			case DETAIL_LIST_INFO_FAIL:
				showMessage("暂无列表信息，请返回或重试");
				break;
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			default:
				break;
			}
			// Runs for every message kind, failures and no-network included, so the loading image
			// is hidden after each reply.
			showLoading(anim, false);
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});

    /**
     * Rows show three values from ls_mt: the pharmacy name, the box number and the decomposed
     * money.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            viewHolder mviewHolder;
            if (view == null) {
                mviewHolder = new viewHolder();
                view = LayoutInflater.from(MonthTargetQueryListDetailActivity.this).inflate(R.layout.item_active_line_1_column_3, null);
                mviewHolder.tv1 = (TextView) view.findViewById(R.id.tv_1);
                mviewHolder.tv2 = (TextView) view.findViewById(R.id.tv_2);
                mviewHolder.tv3 = (TextView) view.findViewById(R.id.tv_3);
                view.setTag(mviewHolder);
            } else {
                mviewHolder = (viewHolder) view.getTag();
            }
            // Reads ls_mt by position, so ls_mt must not be swapped between getCount and getView;
            // it is replaced on the main thread in the handler just before the list is refreshed.
            mviewHolder.tv1.setText(ls_mt.get(i).getPharmacyName());
            mviewHolder.tv2.setText(ls_mt.get(i).getBoxNumber());
            mviewHolder.tv3.setText(ls_mt.get(i).getDecomposeMoney());
            return view;
        }

        @Override
        public Object getItem(int i) {
            return ls_mt.get(i);
        }

        @Override
        public int getCount() {
            // While ls_mt is still null the list shows no rows instead of failing.
            return ls_mt == null ? 0 : ls_mt.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        class viewHolder {
            public TextView tv1, tv2, tv3;
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	/**
	 * Both extras are required; if either is blank a message is shown and no request is made.
	 */
	private void parseIntent() {
		yearMonth = getIntent().getStringExtra("yearMonth");
		SellerCode = getIntent().getStringExtra("SellerCode");
		if (StringUtil.isBlank(yearMonth)) {
			showMessage("没有获取到年月，请返回或重试");
			return;
		}
		if (StringUtil.isBlank(SellerCode)) {
			showMessage("没有获取到客户编码，请返回或重试");
			return;
		}
		getDataDetail();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_month_target_detail);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("月指标详情");
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv);
		anim = (ImageView) findViewById(R.id.anim);
		tv_year_month = (TextView) findViewById(R.id.tv_year_month);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_product = (TextView) findViewById(R.id.tv_product);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_target = (TextView) findViewById(R.id.tv_target);
		tv_money_all = (TextView) findViewById(R.id.tv_money_all);
		ll_product = (LinearLayout) findViewById(R.id.ll_product);
	}

	/**
	 * Every field is cleared first, then filled from the chosen entry. The list request is started
	 * last, after TargetID holds the new ID.
	 */
	private void setData(MonthTargetQuotaDecomposeDetailVO mtqdd) {
		TargetID = mtqdd.getID();
		tv_year_month.setText("");
		tv_name.setText("");
		tv_product.setText("");
		tv_price.setText("");
		tv_target.setText("");
		tv_money_all.setText("");

		tv_year_month.setText(mtqdd.getYearMonth());
		tv_name.setText(mtqdd.getSellerName());
		tv_product.setText(mtqdd.getItemname());
		tv_price.setText(mtqdd.getItemPrice());
		tv_target.setText(mtqdd.getBoxNumberAll());
		tv_money_all.setText(mtqdd.getMoneyAll());

		getDataDetailList();
	}

	private void initData() {

	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		ll_product.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			this.finish();
			break;
		case R.id.ll_product:
			// The product picker only opens after the detail request has filled productAry.
			if (productAry == null || productAry.length == 0) {
				showMessage("暂无品规列表");
				return;
			}
			showDialogLists("选择品规", tv_product, productAry);
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Connectivity is checked on the worker thread. A blank response is reported as a detail
	 * failure, and no connection is reported as NO_NETWORK.
	 */
	private void getDataDetail() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean hasNet = PlatformService.getInstance(MonthTargetQueryListDetailActivity.this).isConnected();
				if (hasNet) {
					String data = new PharmacyVisitService(MonthTargetQueryListDetailActivity.this).getMonthTargetList2(
							yearMonth, SellerCode, "2");
					if (!StringUtil.isBlank(data)) {
						Message msg = mhHandler.obtainMessage();
						msg.what = DETAIL_INFO_SUCCESS;
						msg.obj = data;
						msg.sendToTarget();
					} else {
						mhHandler.sendEmptyMessage(DETAIL_INFO_FAIL);
					}
				} else {
					mhHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}
	
	/**
	 * Same pattern as getDataDetail, but this request is keyed by TargetID alone.
	 */
	private void getDataDetailList() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean hasNet = PlatformService.getInstance(MonthTargetQueryListDetailActivity.this).isConnected();
				if (hasNet) {
					String data = new PharmacyVisitService(MonthTargetQueryListDetailActivity.this).getMonthTargetList3(
							TargetID);
					if (!StringUtil.isBlank(data)) {						
						// The list is parsed here, off the main thread; ls_mt is only assigned
						// once the success message is handled.
						List<MonthTargetListDetailListVO> list = (List<MonthTargetListDetailListVO>) JsonUtil.fromJson(data, new TypeToken<List<MonthTargetListDetailListVO>>() {
						}.getType());
						mhHandler.obtainMessage(DETAIL_LIST_INFO_SUCCESS, list).sendToTarget();
					} else {
						mhHandler.sendEmptyMessage(DETAIL_LIST_INFO_FAIL);
					}
				} else {
					mhHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}
	
	/**
	 * The dialog lists values. Picking index which puts values[which] into tv and shows
	 * ls_mtq.get(which), which refetches the list for that product.
	 */
	private void showDialogLists(String title, final TextView tv, final String[] values) {
		// 设置要显示的选项。
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(MonthTargetQueryListDetailActivity.this, R.layout.my_spinner_item, values);
		AlertDialog.Builder builder = null;
		// The themed builder constructor only exists from API 14, so older devices use the default
		// theme.
		if (Build.VERSION.SDK_INT >= 14) {
			builder = new AlertDialog.Builder(this, R.style.style_date_picker);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle(title).setNeutralButton("取消", null).setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				tv.setText(values[which]);
				if (ls_mtq != null && ls_mtq.size() > 0) {
					MonthTargetQuotaDecomposeDetailVO mtqdd = ls_mtq.get(which);
					setData(mtqdd);
				}
			}
		}).show();
	}

}
