/*
 * Lets a user enter per-product stock and sales rows for one pharmacy visit, plus two cost totals,
 * and saves them into a cached visit object in SharedPreferences. onCreate builds the screen and
 * reads the pharmacy id. It then either rebuilds rows from a previously saved visit or adds one
 * blank row, and the add and delete buttons append or drop the last row. Picking a product in a
 * row starts a background request for that product's last-visit figures, and the shared handler
 * writes the reply into that row and hides the loading animation. Text watchers keep each row's
 * current stock and cumulative replenishment in step with the typed numbers, and submit checks
 * every row before writing the list back under the key chosen by the TYPE extra.
 */
package com.android.yiling.app.activity.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitDataManageVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row state lives in three places that must stay aligned: the child views of ll_main, the holders
 * in ls_vh, and myPinguiAry indexed by each holder's id.
 */
public class DataManageNewActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_tt, tv_last_time, iv_add;
	private EditText et_money_all, et_money_other;
	private ImageView iv_back, anim;
	private LayoutInflater inflater;
	private View ChildView;
	private LinearLayout ll_main;
	/**
	 * viewHolder_2 is the holder most recently built by getViewInstance; currentHolder is the row
	 * last filled from a server reply.
	 */
	private viewHolder viewHolder_2, currentHolder;
	private TextView iv_del;
	private TextView tv_current_time;
	private SharedPreferencesUtils share;
	private TextView bt_submit;
	private PharmacyVisitMainVO mainVO;
	private List<ProductVO> ls_product;// 获得产品对象列表
	private String productAry[];// 找到要选择的产品
	/**
	 * Read from preferences first; fetched from the server only when absent or empty, then cached
	 * by handler case 1.
	 */
	private String[] productClassID;
	private String lastVisitTime;
	private String pharmacyId;
	private ProductService pService;
	private List<PharmacyVisitDataManageVO> readList;
	private List<View> ls_views;
	private List<viewHolder> ls_vh;
	private JsonVO lastJsonVO;
	private String leiji;// 累计补货数

	/**
	 * Chosen product name per row id, used to refuse picking one product on two rows; an empty
	 * string marks a free slot. Row ids stay within 0 to 49 because adding stops at index 49.
	 */
	private String[] myPinguiAry = { "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "" };
	/**
	 * TYPE extra: "0", "1" or "2" selects which saved visit key is read here and written on
	 * submit; any other value reads nothing and stores nothing.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: the views must exist before initData adds rows into ll_main, and
		// pharmacyId must be parsed before initData starts the last-visit-time request that sends
		// it.
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void parseIntent() {
		pharmacyId = getIntent().getStringExtra("pharmacyId");
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_visit_data_manage);
		tv_tt = (TextView) this.findViewById(R.id.title);
		iv_back = (ImageView) this.findViewById(R.id.iv_back);
		iv_add = (TextView) this.findViewById(R.id.iv_add);
		iv_del = (TextView) this.findViewById(R.id.iv_del);
		bt_submit = (TextView) this.findViewById(R.id.bt_submit);
		et_money_all = (EditText) this.findViewById(R.id.et_money_all);
		et_money_other = (EditText) this.findViewById(R.id.et_money_other);
		tv_tt.setText("数据管理");
	}

	private void initView() {
		anim = (ImageView) this.findViewById(R.id.anim);
		tv_current_time = (TextView) this.findViewById(R.id.tv_current_time);
		tv_last_time = (TextView) this.findViewById(R.id.tv_last_time);
		tv_current_time.setText(DateUtil.getCurrentTime());
		ll_main = (LinearLayout) this.findViewById(R.id.ll_main);
	}

	private void initData() {
		inflater = LayoutInflater.from(this);
		pService = new ProductService(this);
		share = new SharedPreferencesUtils(this, "VisitShare");
		productClassID = (String[]) share.getObject("ProductClassID", null);
		ls_product = pService.getAllProduct();

		// Runs on a background thread; the result comes back through handler code 3 or 4, or -1
		// without a network.
		getVisitLastTime();
		if (productClassID == null || productClassID.length == 0) {
			getProductClassID();
		}

		// The launching intent must carry extras with TYPE, since equals is called on the value
		// directly.
		type = getIntent().getExtras().getString("TYPE");
		if (type.equals("0")) {
			mainVO = (PharmacyVisitMainVO) share
					.getObject("VisitPharmacyVO", null);
		} else if (type.equals("1")) {
			mainVO = (PharmacyVisitMainVO) share.getObject(
					"OutVisitPharmacyVO", null);
		} else if (type.equals("2")) {
			mainVO = (PharmacyVisitMainVO) share.getObject(
					"SupplementVisitPharmacyVO", null);
		}
	
		
		
		if (mainVO == null) {
			mainVO = new PharmacyVisitMainVO();
		} else { 
			// A saved visit with rows is restored instead, and the return skips adding the blank
			// row.
			if(mainVO.getDataManagerJson()!=null && mainVO.getDataManagerJson().size()>0){
				readList = mainVO.getDataManagerJson();
				loadShare();
				return;
			}
		}

		if (ls_views == null || ls_views.size() == 0) {
			ls_views = new ArrayList<View>();
		}
		if (ls_vh == null || ls_vh.size() == 0) {
			ls_vh = new ArrayList<viewHolder>();
		}

		// With nothing saved, one blank row is added at position 0, which gets id 0 because
		// ChildViewIndex is still 0.
		ChildView = inflater.inflate(R.layout.item_yiling_visit_data_manage_new,
				null);
		getViewInstance(ChildView);
		ll_main.addView(ChildView, ChildViewIndex);
	}
	

	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	/**
	 * Index of the last row, which is also the id and position given to the next added row.
	 */
	private int ChildViewIndex = 0;

	/** 获得每个布局下的控件实例 */
	private void getViewInstance(View view) {
		// The row root's id equals its index; showDialogsList climbs three parents from the
		// product TextView to read it back and uses it to index myPinguiAry.
		view.setId(ChildViewIndex);
		viewHolder_2 = new viewHolder();
		viewHolder_2.id = ChildViewIndex;
		viewHolder_2.et_chunxiaoshu_num = (EditText) view
				.findViewById(R.id.et_chunxiaoshu);
		viewHolder_2.et_supplement = (EditText) view
				.findViewById(R.id.et_supplement);
		viewHolder_2.et_current_num = (EditText) view
				.findViewById(R.id.et_current_num);
		viewHolder_2.sp = (Spinner) view.findViewById(R.id.sp_type);
		viewHolder_2.tv_product = (TextView) view
				.findViewById(R.id.tv_product);
		viewHolder_2.tv_plan_num = (TextView) view
				.findViewById(R.id.tv_plan_num);
		viewHolder_2.tv_complete_num = (TextView) view
				.findViewById(R.id.tv_complete_num);
		viewHolder_2.tv_last_num = (TextView) view
				.findViewById(R.id.tv_last_time_num);
		viewHolder_2.tv_grand_bh = (TextView) view
				.findViewById(R.id.tv_grand_bh);
		viewHolder_2.sp.setSelection(1);
		textlistener(viewHolder_2);
		proClick(viewHolder_2.tv_product, viewHolder_2);

		// Appending here keeps ls_vh position equal to row position, which submit and loadShare
		// rely on.
		ls_vh.add(viewHolder_2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_add:
			// Incremented before use, so the new row's id and position both equal the new index.
			if (ChildViewIndex < 49) {
				ChildViewIndex++;
				ChildView = inflater.inflate(
						R.layout.item_yiling_visit_data_manage_new, null);
				getViewInstance(ChildView);
				ll_main.addView(ChildView, ChildViewIndex);
			}

			break;
		case R.id.iv_del:
			// The last remaining row can never be deleted.
			if (ls_vh == null || ls_vh.size() <= 1) {
				break;
			}
			// Clears the removed row's slot so its product can be picked again; the last holder
			// and last view are removed together to keep them aligned.
			myPinguiAry[ls_vh.remove(ls_vh.size() - 1).id] = "";
			ll_main.removeViewAt(ll_main.getChildCount() - 1);
			ChildViewIndex--;
			break;
		case R.id.bt_submit:// 提交
			if (!isSubmit()) {
				return;
			}
			List<PharmacyVisitDataManageVO> ls_temp = new ArrayList<PharmacyVisitDataManageVO>();
			// ls_vh.get(i) relies on holders being in the same order as the child views.
			for (int i = 0; i < ll_main.getChildCount(); i++) {
				viewHolder tempvh = ls_vh.get(i);
				PharmacyVisitDataManageVO tempVO = new PharmacyVisitDataManageVO();
				tempVO.setCumulativeCompletion(tempvh.tv_complete_num.getText().toString());
				tempVO.setDateNow(tv_current_time.getText().toString());
				String itemId = "";
				String name = tempvh.tv_product.getText().toString();
				// The item id comes from the first product whose name matches; an unmatched name
				// leaves it empty.
				for (ProductVO vo : ls_product) {
					if (vo.getProduct_name().equals(name)) {
						itemId = vo.getProduct_id();
						break;
					}
				}
				tempVO.setItemID(itemId);
				tempVO.setItemname(name);

				tempVO.setNetSales(tempvh.et_chunxiaoshu_num.getText()
						.toString());
				tempVO.setTotalBuHuoQty(tempvh.tv_grand_bh
						.getText().toString());
				tempVO.setPlanWarehousing(tempvh.tv_plan_num
						.getText().toString());
				tempVO.setPriorInventory(tempvh.tv_last_num
						.getText().toString());// 上期库存

				tempVO.setThisInventory(tempvh.et_current_num
						.getText().toString());// 本次库存
				tempVO.setThisReplenishment(tempvh.et_supplement
						.getText().toString());// 本次补货
				tempVO.setIfNewOpenAccount(tempvh.sp.getSelectedItem()
						.toString());
				ls_temp.add(tempVO);
			}
			// Blank cost fields are stored as "0". A missing visit json only shows a message; the
			// rows are still saved below.
			try {
			mainVO.getVisitPharmacyJson().setMoneyAll(et_money_all.getText().toString().isEmpty()?"0":et_money_all.getText().toString());
			mainVO.getVisitPharmacyJson().setMoneyOther(et_money_other.getText().toString().isEmpty()?"0":et_money_other.getText().toString());
			} catch (NullPointerException e) {
				showMessage("数据异常，请清除缓存重新填写");
			}
			mainVO.setDataManagerJson(ls_temp);

			// A type outside "0", "1" and "2" saves nothing, yet the success message still shows.
			if (type.equals("0")) {
				share.setObject("VisitPharmacyVO", mainVO);
			} else if (type.equals("1")) {
				share.setObject("OutVisitPharmacyVO", mainVO);
			} else if (type.equals("2")) {
				share.setObject("SupplementVisitPharmacyVO", mainVO);
			}
			showMessage("保存成功 " + ls_temp.size() + " 条数据");
			finish();
			break;
		}
	}

	/** 选择品规,读取上次拜访数据 */
	private void proClick(TextView tv, final viewHolder vh) {
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rebuilt on every click in ls_product order, so the dialog's selected index maps
				// straight back to a name.
				productAry = new String[ls_product.size()];
				if (productAry != null && productAry.length > 0) {
					for (int i = 0; i < productAry.length; i++) {
						productAry[i] = ls_product.get(i).getProduct_name();
					}
				}
				showDialogsList("选择品规", (TextView) v, productAry, vh);
			}
		});
	}

	private void loadShare() {
		// Clears all rows and indexes, then recreates one row per saved entry.
		ll_main.removeAllViews();
		ls_vh = new ArrayList<DataManageNewActivity.viewHolder>();
		ls_views = new ArrayList<View>();
		ChildViewIndex = 0;
		for (int i = 0; i < readList.size(); i++) {
			ChildView = inflater.inflate(
					R.layout.item_yiling_visit_data_manage_new, null);
			ChildViewIndex = i;
			ll_main.addView(ChildView, ChildViewIndex);
			// The view is added before the holder is built; setShareDate then reads the holder
			// getViewInstance just appended at index i.
			getViewInstance(ChildView);
			setShareDate(ls_vh.get(i), i);
		}
		// Assumes the saved visit has its visit json; a null there throws.
		et_money_all.setText(mainVO.getVisitPharmacyJson().getMoneyAll());
		et_money_other.setText(mainVO.getVisitPharmacyJson().getMoneyOther());
	}

	private void setShareDate(viewHolder vh, int i) {
		PharmacyVisitDataManageVO vo = readList.get(i);
		// Restored names occupy their slots so the duplicate check sees them.
		myPinguiAry[i] = vo.getItemname();
		vh.tv_complete_num.setText(vo.getCumulativeCompletion());
		vh.tv_last_num.setText(vo.getPriorInventory());
		vh.tv_plan_num.setText(vo.getPlanWarehousing());
		vh.tv_product.setText(vo.getItemname());
		vh.tv_grand_bh.setText(vo.getTotalBuHuoQty());
		vh.et_chunxiaoshu_num.setText(vo.getNetSales());
		vh.et_chunxiaoshu_num.setEnabled(true);
		vh.et_supplement.setEnabled(true);
		vh.et_current_num.setText(vo.getThisInventory());
		// Recovers the base the watcher adds to: saved total 55 with this replenishment 15 gives
		// base 40, so setting the supplement text below shows 40 + 15 = 55 again. If either value
		// is not a number, the base stays as read from the layout.
		try {
			vh.leiji = (Integer.parseInt(vo.getTotalBuHuoQty()) - Integer.parseInt(vo.getThisReplenishment())) + "";
		} catch (NumberFormatException e) {
		}
		// Set last because it fires both supplement watchers: the total is recomputed from the
		// base, and current stock is recomputed as last + supplement − sales, replacing the value
		// set above when all three parse.
		vh.et_supplement.setText(vo.getThisReplenishment());

	}

	private void showDialogsList(String title, final TextView tv,
			final String[] ary, final viewHolder vh) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.my_spinner_item, ary);
		// Uses the themed builder on API 14 and above, the default one below.
		AlertDialog.Builder builder = Build.VERSION.SDK_INT >= 14 ? new AlertDialog.Builder(
				this, R.style.style_date_picker) : new AlertDialog.Builder(this);

		builder.setTitle(title)
				.setNeutralButton("取消", null)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						String name = ary[which];
						// The product TextView is assumed to sit three levels below the row root
						// whose id is the row index.
						int id = ((View) tv.getParent().getParent()
								.getParent()).getId();

						// 防止重复
						for (int i = 0; i < myPinguiAry.length; i++) {
							if (myPinguiAry[i].equals(name)) {
								showMessage("重复选项,请选择其他品规");
								return;
							}
						}
						// The name is stored only if a holder with this id exists.
						for (int j = 0; j < ls_vh.size(); j++) {
							if (ls_vh.get(j).id == id) {
								myPinguiAry[id] = name;
							}
						}

						String itemId = "";
						for (ProductVO vo : ls_product) {
							if (vo.getProduct_name().equals(name)) {
								itemId = vo.getProduct_id();
								break;
							}
						}
						tv.setText(name);
						// The chosen row's holder travels with the request so the reply fills this
						// row.
						getVisitLastData(itemId, vh);
					}
				}).show();
	}

	private void textlistener(final viewHolder vh) {
		TextWatcher watcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String last = vh.tv_last_num.getText().toString();//上期库存
				// Last stock is filled only from a server reply or saved data, so editing before
				// picking a product just warns.
				if (last.equals("") || last.equals("-")) {
					showMessage("请先选择产品");
					return;
				}
				String chunxiao = vh.et_chunxiaoshu_num.getText().toString();//本月纯销
				String supplement = vh.et_supplement.getText().toString();//本月补货
				// Current stock is cleared until both sales and replenishment are entered.
				if (StringUtil.isBlank(chunxiao)
						|| StringUtil.isBlank(supplement)) {
					vh.et_current_num.setText("");
					return;
				}
				try {
					int lastStock = Integer.valueOf(last);//上期库存
					int chunxiaoNum = Integer.valueOf(chunxiao);//本月纯销
					int supplementNum = Integer.valueOf(supplement);//本月补货
					// For example, last stock 30, replenishment 20 and sales 12 give 38.
					int currentStock = lastStock + supplementNum - chunxiaoNum;//本期库存=上期库存+本月补货-本月纯销
					vh.et_current_num.setText(currentStock + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		// Each row keeps its own cumulative replenishment base in its holder. Each edit adds the
		// typed value to this base instead of to the shown total; for example, base 40 and typed
		// 15 show 55. A blank base counts as 0.
		vh.leiji = vh.tv_grand_bh.getText().toString();
		// The total updates in onTextChanged, which runs before the shared watcher's
		// afterTextChanged recomputes current stock.
		vh.et_supplement.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				int typed = 0;
				String text = s.toString();
				if (text == null || text.equals("")) {
					text = "0";
				}
				try {
					// On a parse failure the typed value stays 0, so the total shows the base
					// alone.
					typed = Integer.parseInt(text);
				} catch (NumberFormatException e) {
					showMessage("输入的数字过大");
				}
				int total = typed + (StringUtil.isBlank(vh.leiji) ? 0 : Integer.parseInt(vh.leiji));
				vh.tv_grand_bh.setText(total +"");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {



			}
		});
		vh.et_chunxiaoshu_num.addTextChangedListener(watcher);
		vh.et_supplement.addTextChangedListener(watcher);
	}

	private void getProductClassID() {
		// The loading animation is hidden by the handler once any reply code arrives.
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(DataManageNewActivity.this)
						.isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// Assigned on the worker thread; the handler stores it to preferences only on code
				// 1, while a null reply gives code 0.
				productClassID = pService.getProductClassID();
				if (productClassID != null) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	/** 获得药店上次拜访时间 */
	private void getVisitLastTime() {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(DataManageNewActivity.this)
						.isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				lastVisitTime = pService.getVisitLastTime(pharmacyId);
				if (!StringUtil.isBlank(lastVisitTime)) {
					handler.sendEmptyMessage(3);
				} else {
					handler.sendEmptyMessage(4);
				}

			}
		}).start();
	}
	
	/**
	 * 获得任意产品的最后拜访数据
	 * 
	 * @param ItemID
	 */
	private void getVisitLastData(final String ItemID, final viewHolder vh) {
		showLoading(anim, true);

		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(DataManageNewActivity.this)
						.isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// The holder is packed with the reply so the handler writes into the row that
				// asked, even if another row was picked meanwhile.
				JsonVO jsonVO = pService.getVisitLastData(pharmacyId, ItemID);
				if (jsonVO != null) {
					LastData temp = new LastData();
					temp.setJsonVO(jsonVO);
					temp.setViewHolder(vh);
					// 利用Message将数据传回主线程
					Message msg = handler.obtainMessage();
					msg.what = 5;
					msg.obj = temp;
					msg.sendToTarget();
				} else {
					handler.sendEmptyMessage(6);
				}
			}
		}).start();
	}

	/** 校验输入数量 */
	private boolean isSubmit() {
		// Rows are checked in order and the first empty field of the first failing row is
		// reported, numbered from 1.
		if (ls_vh != null) {
			for (int i = 0; i < ls_vh.size(); i++) {
				viewHolder vh = ls_vh.get(i);
				if (StringUtil.isBlank(vh.tv_product.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的品规");
					return false;
				}
				if (StringUtil.isBlank(vh.tv_plan_num.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的计划入库");
					return false;
				}
				if (StringUtil.isBlank(vh.tv_complete_num.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的累计完成");
					return false;
				}
				if (StringUtil.isBlank(vh.tv_last_num.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的上期库存");
					return false;
				}
				if (StringUtil.isBlank(vh.et_current_num.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的“本次补货”和“纯销数”");
					return false;
				}
				if (StringUtil.isBlank(vh.et_supplement.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的本次补货");
					return false;
				}
				if (StringUtil.isBlank(vh.et_chunxiaoshu_num.getText()
						.toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的纯销数");
					return false;
				}
				if (vh.sp.getSelectedItem().toString().equals("请选择")){
					showMessage("请选择第 " + (i + 1) + "条的当月新开户");
					return false;
				}
				// This check sits inside the loop, so it runs with the first row and any empty
				// cost field stops submit there.
				if(StringUtil.isBlank(et_money_all.getText().toString()) || StringUtil.isBlank(et_money_other.getText().toString())){
					showMessage("费用合计和其它费用不能为空");
					return false;
				}
			}
		}
		// A null holder list passes validation.
		return true;
	}

	/** Handler消息处理机制 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				showMessage("暂无网络");
				break;
			case 0:
				showMessage("暂无产品类别信息，请清除数据后重试，或者联系管理员处理");
				break;
			case 1:
				share.setObject("ProductClassID", productClassID);
				Log.i("DataManageACTIVITY", "获取产品大类成功");
				break;

			case 3:
				tv_last_time.setText(lastVisitTime);
				break;
			case 4:
				showMessage("暂无上次拜访信息");
				break;

			case 5:
				LastData temp = (LastData) msg.obj;
				lastJsonVO = temp.getJsonVO();
				currentHolder = temp.getViewHolder();

				// Plan = json1 − json2 when json1 is larger, else 0: 100 and 35 give 65, 30 and 40
				// give 0. If either value is blank, plan stays 0.
				int a1 = 0, a2 = 0;
				if (!StringUtil.isBlank(lastJsonVO.getJson1())
						&& !StringUtil.isBlank(lastJsonVO.getJson2())) {
					a1 = Integer.valueOf(lastJsonVO.getJson1());
					a2 = Integer.valueOf(lastJsonVO.getJson2());
					if (a1 > a2) {
						a1 = a1 - a2;
					} else {
						a1 = 0;
					}
				}
				currentHolder.tv_plan_num.setText(a1 + "");
				currentHolder.tv_complete_num.setText(lastJsonVO.getJson2());
				currentHolder.tv_last_num.setText(lastJsonVO.getJson3());
				currentHolder.tv_grand_bh.setText(lastJsonVO.getJson4());
				// The row's base becomes the server's cumulative value, json4, which the watcher
				// attached in textlistener adds the typed replenishment to.
				currentHolder.leiji = lastJsonVO.getJson4();
				// The edit fields are enabled only after a reply or restore has filled the row.
				currentHolder.et_chunxiaoshu_num.setEnabled(true);
				currentHolder.et_supplement.setEnabled(true);
				break;
			case 6:
				showMessage("没有获取到上次拜访累计数据，请返回或重试");
				break;

			default:
				break;
			}
			// Runs after every message, including codes without a case.
			showLoading(anim, false);
			return false;
		}
	});


	/**
	 * 自定义序列化对象
	 */
	public class LastData implements Serializable {
		private static final long serialVersionUID = 1L;
		private viewHolder viewHolder;
		private JsonVO jsonVO;

		public JsonVO getJsonVO() {
			return jsonVO;
		}

		public void setJsonVO(JsonVO jsonVO) {
			this.jsonVO = jsonVO;
		}

		public viewHolder getViewHolder() {
			return viewHolder;
		}

		public void setViewHolder(viewHolder viewHolder) {
			this.viewHolder = viewHolder;
		}
	}

	/**
	 * id equals the row view's id and its slot in myPinguiAry; leiji is the cumulative
	 * replenishment base the supplement watcher adds typed values to.
	 */
	class viewHolder {
		private int id;
		private String leiji;
		private EditText et_chunxiaoshu_num, et_current_num;
		public Spinner sp;
		private TextView et_supplement, tv_product, tv_plan_num, tv_complete_num,
				tv_last_num, tv_grand_bh;
	}
	
	private void changBh(viewHolder vh){
	}

}
