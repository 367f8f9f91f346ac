/*
 * Lets the user enter sales, replenishment and stock figures for each product at a pharmacy visit,
 * then saves them with the visit record in shared preferences. On start it reads the saved product
 * class ids, the product list and any saved visit. It then either rebuilds rows from the saved
 * data or adds one empty row, and starts background threads that fetch the last visit time and, if
 * none are stored, the class ids. Picking a product in a row starts another thread for that
 * product's last data. Worker threads only post Message codes to the handler, which updates views
 * on the main thread. Each row is tracked in three places that are added to and removed from the
 * end together: ll_main's children, ls_vh holders and myPinguiAry slots, all indexed by the row
 * id.
 */
package com.android.yiling.app.activity.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 拜访数据管理
 */
public class DataManageActivity extends BaseActivity implements
		OnClickListener {

	// 类型id
	private String[] productClassID;

	// 产品名称
	private String[] productAry;

	// 保存上次拜访时间
	private String lastVisitTime;

	// 药店id
	private String pharmacyId;

	// 自增长，每次添加一个视图，加1，从0开始，移除时减1
	private int ChildViewIndex = 0;

	// 存放每条拜访的视图对象
	private List<View> ls_views;

	// 存放每条拜访的控件
	private List<viewHolder> ls_vh;

	// 从本地读取的数据
	private List<PharmacyVisitDataManageVO> readList;

	// 拜访VO
	private PharmacyVisitMainVO mainVO;

	// 产品集合
	private List<ProductVO> ls_product;

	// 本地保存
	private SharedPreferencesUtils share;

	// 视图层次管理
	private LayoutInflater inflater;

	// 一条拜访视图
	private View ChildView;

	// 主容器
	private LinearLayout ll_main;

	/**
	 * Created in initData and called both on the main thread and inside the worker threads started
	 * by getProductClassID, getVisitLastTime and getVisitLastData.
	 */
	private ProductService pService;

	// 每条拜访已选的品规，用于判断是否重复
	private String[] myPinguiAry = { "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };

	// 返回
	private ImageView iv_back;
	// 添加
	private ImageView iv_add;
	// 删除
	private ImageView iv_del;
	// 提交按钮
	private Button bt_submit;

	/**
	 * 加载控件
	 */
	private ImageView anim;

	// 上次拜访时间，本次拜访时间
	private TextView tv_last_time, tv_current_time;

	/**
	 * Hand-entered visit totals; they are not derived from the rows, but isSubmit requires both
	 * and submit copies them into the visit object.
	 */
	private EditText et_money_all, et_money_other;

	private TextView tv_tt;

	/**
	 * Built as a field initializer on the main thread, so its callback runs on the main looper;
	 * the worker threads touch the UI only by sending the codes handled here.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			// Codes: -1 no network; 0 and 1 class id fetch; 3 and 4 last visit time; 5 and 6
			// per-product last data.
			switch (msg.what) {
			// 网络无法连接
			case -1:
				showMessage("暂无网络");
				break;
			// 获取产品大类失败
			case 0:
				showMessage("暂无产品类别信息，请清除数据后重试，或者联系管理员处理");
				break;
			// 获取产品大类成功
			case 1:
				// 保存产品大类id表
				share.setObject("ProductClassID", productClassID);
				// The array saved just above was already assigned by getProductClassID's thread;
				// persisting it under ProductClassID lets later initData calls skip the network
				// fetch.
				Log.i("DataManageACTIVITY", "获取产品大类成功");
				break;
			// 获取上次拜访时间成功
			case 3:
				tv_last_time.setText(lastVisitTime);
				break;
			case 4:
				showMessage("暂无上次拜访信息");
				break;
			case 5:
				// msg.obj is the LastData built in getVisitLastData, carrying the holder of the
				// row that asked, so the figures land in that row even when several requests are
				// outstanding.
				LastData lastData = (LastData) msg.obj;
				JsonVO vo = lastData.getJsonVO();
				// Example: Json1 "10" and Json2 "4" give 6; Json1 "3" and Json2 "5" give 0; if
				// either is blank the value stays 0.
				int remaining = 0;
				if (!StringUtil.isBlank(vo.getJson1()) && !StringUtil.isBlank(vo.getJson2())) {					
					// Both values must be integer text; Integer.valueOf throws
					// NumberFormatException otherwise.
					int plan = Integer.valueOf(vo.getJson1());
					int complete = Integer.valueOf(vo.getJson2());
					if(plan>complete){
						remaining = plan - complete;
					}else{
						remaining = 0;
					}
				}

				viewHolder vh = lastData.getViewHolder();
				// The plan field shows what is still left to stock (plan minus completed), not the
				// raw plan.
				vh.tv_plan_num.setText(remaining + "");
				// 累积数
				vh.tv_complete_num.setText(vo.getJson2());
				// 上次库存
				vh.tv_last_num.setText(vo.getJson3());
				// 让可编辑的文字可以编辑
				vh.et_chunxiaoshu_money.setEnabled(true);
				// These fields are enabled once a product's last data arrives or a saved row is
				// restored, so quantities cannot be typed before the last stock is known.
				vh.et_chunxiaoshu_num.setEnabled(true);
				vh.et_supplement_money.setEnabled(true);
				vh.et_supplement.setEnabled(true);
				break;
			// 获取上次拜访累计数据失败
			case 6:
				showMessage("没有获取到上次拜访累计数据，请返回或重试");
				break;

			default:
				break;
			}
			// Runs after every code, and the one indicator is shared by all requests, so the first
			// reply hides it even if other requests are still running.
			showLoading(anim, false);
			return false;
		}
	});

	/**
	 * Carries a last-data response together with the row holder that requested it from the worker
	 * thread to the handler through Message.obj.
	 */
	public class LastData implements Serializable {

		private static final long serialVersionUID = 1L;

		private JsonVO jsonVO;

		private viewHolder viewHolder;

		public JsonVO getJsonVO() {
			return jsonVO;
		}

		public void setJsonVO(JsonVO vo) {
			jsonVO = vo;
		}

		public viewHolder getViewHolder() {
			return viewHolder;
		}

		public void setViewHolder(viewHolder vh) {
			viewHolder = vh;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setView();
		initView();
		// Must come before initData, because getVisitLastTime started there reads pharmacyId on
		// its worker thread.
		parseIntent();
		initData();
		initListener();
	}

	/**
	 * pharmacyId is null when the extra is absent.
	 */
	private void parseIntent() {
		Intent i = getIntent();
		pharmacyId = i.getStringExtra("pharmacyId");
	}

	/**
	 * 控件对象
	 */
	private void setView() {
		// Has to come first: every findViewById here and in initView depends on this layout.
		setContentView(R.layout.activity_yiling_visit_data_manage);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_del = (ImageView) findViewById(R.id.iv_del);

		bt_submit = (Button) findViewById(R.id.bt_submit);
		tv_tt.setText("数据管理");
	}

	/**
	 * 
	 * 初始化控件
	 */
	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		// 本次拜访时间
		tv_current_time = (TextView) findViewById(R.id.tv_current_time);
		// 上次拜访时间
		tv_last_time = (TextView) findViewById(R.id.tv_last_time);
		// 显示当前时间
		tv_current_time.setText(DateUtil.getCurrentTime());
		// 主视图
		ll_main = (LinearLayout) findViewById(R.id.ll_main);

		et_money_all = (EditText) findViewById(R.id.et_money_all);
		et_money_other = (EditText) findViewById(R.id.et_money_other);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// inflater, pService and share exist only from here on, so nothing may use them before
		// initData runs.
		inflater = LayoutInflater.from(this);
		// 产品请求操作服务
		pService = new ProductService(this);

		// 获取本地保存
		share = new SharedPreferencesUtils(this, "VisitShare");
		// 获取保存的产品id表
		productClassID = share.getObject("ProductClassID", null);
		// 获取产品集合
		ls_product = pService.getAllProduct();
		// 获取上次拜访时间
		getVisitLastTime();
		// 调用网络接口获取产品类型
		if (productClassID == null || productClassID.length == 0) {
			// Runs only when nothing usable is stored; a stored non-empty array is used as is and
			// never refreshed.
			getProductClassID();
		}

		// 获取保存的拜访主信息
		mainVO = share.getObject("VisitPharmacyVO", null);
		if (mainVO == null) {
			mainVO = new PharmacyVisitMainVO();
		} else {
			// 如果子信息有数据，则加载到视图中
			if (mainVO.getDataManagerJson() != null) {
				// A saved visit with row data replaces the default empty row; loadShare builds all
				// rows and the return skips the code below.
				readList = mainVO.getDataManagerJson();
				loadShare();
				return;
			}
		}

		// 非本地保存数据情况下执行的初始化
		if (ls_views == null || ls_views.size() == 0) {
			// These lists are set up here only for the fresh case; loadShare creates its own.
			ls_views = new ArrayList<View>();
		}
		if (ls_vh == null || ls_vh.size() == 0) {
			ls_vh = new ArrayList<viewHolder>();
		}

		// 添加一条空视图
		ChildView = inflater.inflate(
				R.layout.item_yiling_visit_data_manage, null);
		// Here the holder is built before the view is attached, while loadShare attaches first;
		// both work because getViewInstance only searches the view's own subtree.
		getViewInstance(ChildView);
		// 添加到主视图中，其中ChildViewIndex从0开始(索引)
		ll_main.addView(ChildView, ChildViewIndex);
	}

	/**
	 * 设置监听
	 */
	private void initListener() {

		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	/**
	 * 拿到控件初始化控件，并添加文字改变监听和按钮监听
	 * 
	 * @param view
	 */
	private void getViewInstance(View view) {

		// 品规数组不足时扩容
		if (ChildViewIndex >= myPinguiAry.length) {
			// Grows the slot array to exactly one past the new row id, filling new slots with
			// empty strings. Example: with 50 slots and ChildViewIndex 50, a 51-slot copy is made.
			String[] grown = new String[ChildViewIndex + 1];
			Arrays.fill(grown, "");
			System.arraycopy(myPinguiAry, 0, grown, 0, myPinguiAry.length);
			myPinguiAry = grown;
		}

		// 视图ID为标识符
		view.setId(ChildViewIndex);

		// 声明标识符对象
		viewHolder vh = new viewHolder();
		// The row view id and the holder id are the same number; showDialogsList finds a row's
		// slot by reading that view id back.
		vh.id = ChildViewIndex;
		// 纯销售额
		vh.et_chunxiaoshu_money = (EditText) view
				.findViewById(R.id.et_chunxiaoshu_money);
		// 纯销售数
		vh.et_chunxiaoshu_num = (EditText) view.findViewById(R.id.et_chunxiaoshu);
		// 本次补货(num)
		vh.et_supplement = (EditText) view.findViewById(R.id.et_supplement);
		// 本次补货(money)
		vh.et_supplement_money = (EditText) view
				.findViewById(R.id.et_supplement_money);
		// 本次库存
		vh.et_current_num = (EditText) view.findViewById(R.id.et_current_num);
		// 品类id
		vh.tv_category = (TextView) view.findViewById(R.id.tv_category);
		// 品规
		vh.tv_product = (TextView) view.findViewById(R.id.tv_product);
		// 计划入库
		vh.tv_plan_num = (TextView) view.findViewById(R.id.tv_plan_num);
		// 累计完成
		vh.tv_complete_num = (TextView) view.findViewById(R.id.tv_complete_num);
		// 上次库存
		vh.tv_last_num = (TextView) view.findViewById(R.id.tv_last_time_num);
		// 费用合计
		vh.tv_money_sum = (TextView) view.findViewById(R.id.tv_money_sum);

		vh.ll_supplement = (LinearLayout) view.findViewById(R.id.ll_supplement);
		vh.ll_chunxiaoshu = (LinearLayout) view
				.findViewById(R.id.ll_chunxiaoshu);

		// 文字改变处理
		textlistener(vh);
		// 点击品类
		classIDClick(vh.tv_category, vh.tv_product);
		// 点击品规
		proClick(vh.tv_category, vh.tv_product, vh);
		// 将子View的控件对象加入到ls_vh存起来
		ls_vh.add(vh);
	}

	/**
	 * Only the four header and footer controls registered in initListener reach this switch.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回
		case R.id.iv_back:
			finish();
			break;
		// 添加
		case R.id.iv_add:
			// Incremented first, so the new row's id and its position in ll_main both equal the
			// previous row count.
			ChildViewIndex++;
			ChildView = inflater.inflate(
					R.layout.item_yiling_visit_data_manage, null);
			getViewInstance(ChildView);
			// 添加到主视图中，其中ChildViewIndex从0开始(索引)
			ll_main.addView(ChildView, ChildViewIndex);
			break;

		// 删除
		case R.id.iv_del:
			// Runs only when more than one row exists, so one row always remains.
			if (ls_vh != null && ls_vh.size() > 1) {
				// Frees the removed row's product slot so that product can be chosen again in
				// another row.
				myPinguiAry[ls_vh.get(ls_vh.size() - 1).id] = "";
				ls_vh.remove(ls_vh.size() - 1);
				// Removes the last child, matching the holder just removed from the end of ls_vh.
				ll_main.removeViewAt(ll_main.getChildCount() - 1);
				ChildViewIndex--;
			}
			break;

		// 提交
		case R.id.bt_submit:
			// 数据验证
			if (!isSubmit()) {
				return;
			}

			// The hand-entered totals go into the visit object that mainVO holds, next to the row
			// list set below.
			mainVO.getVisitPharmacyJson().setMoneyAll(
					et_money_all.getText().toString());
			mainVO.getVisitPharmacyJson().setMoneyOther(
					et_money_other.getText().toString());

			// 封装数据
			PharmacyVisitDataManageVO vo;
			viewHolder vh;
			List<PharmacyVisitDataManageVO> ls_vo = new ArrayList<PharmacyVisitDataManageVO>();

			// Relies on ls_vh.get(i) belonging to child i of ll_main, which holds because both are
			// only appended to and removed from the end together.
			for (int i = 0; i < ll_main.getChildCount(); i++) {
				vh = ls_vh.get(i);
				vo = new PharmacyVisitDataManageVO();
				// 类型
				vo.setClassID(vh.tv_category.getText().toString());
				// 累计完成
				vo.setCumulativeCompletion(vh.tv_complete_num.getText()
						.toString());
				// 当前时间
				vo.setDateNow(tv_current_time.getText().toString());
				// 产品id
				String tvName = vh.tv_product.getText().toString();
				// Stays empty when no product in ls_product has the row's name.
				String ItemID = "";
				for (ProductVO p : ls_product) {
					// 比对名称，获取id
					if (p.getProduct_name().equals(tvName)) {
						ItemID = p.getProduct_id();
						break;
					}
				}
				vo.setItemID(ItemID);
				// 品名
				vo.setItemname(tvName);
				// 费用合计
				vo.setMoneyAll(vh.tv_money_sum.getText().toString());
				// 纯销数
				vo.setNetSales(vh.et_chunxiaoshu_num.getText().toString());
				// 纯销金额
				vo.setNetSalesMoney(vh.et_chunxiaoshu_money.getText()
						.toString());
				// 计划入库
				vo.setPlanWarehousing(vh.tv_plan_num.getText().toString());
				// 上期库存
				vo.setPriorInventory(vh.tv_last_num.getText().toString());
				// 本期库存
				vo.setThisInventory(vh.et_current_num.getText().toString());
				// 本次补货
				vo.setThisReplenishment(vh.et_supplement.getText().toString());
				// 本次补货金额
				vo.setThisReplenishmentMoney(vh.et_supplement_money.getText()
						.toString());
				ls_vo.add(vo);

			}

			// 保存子类信息
			mainVO.setDataManagerJson(ls_vo);
			// 保存主类信息
			share.setObject("VisitPharmacyVO", mainVO);

			// The message reports how many rows were written.
			showMessage("保存成功 " + ls_vo.size() + " 条数据");

			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 点击类型id
	 */
	private void classIDClick(final TextView tv_category,
			final TextView tv_product) {

		tv_category.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 清除product，
				tv_product.setText("");
				// Shows the stored or fetched class ids; a new category clears the product above
				// because the product list depends on the category.
				showDialogList("选择品类", (TextView) v, productClassID);
			}
		});
	}

	/**
	 * 
	 * 产品规格点击时，设置子规格
	 */
	private void proClick(final TextView tv_category,
			final TextView tv_product, final viewHolder vh) {

		tv_product.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// 获取类型对象
				final String id = tv_category.getText().toString();
				// Without a category there is nothing to filter by, so no dialog opens.
				if (id.equals("")) {
					showMessage("请选择品类");
					return;
				}

				// 获取正确的产品id集合
				List<ProductVO> ls_productFinnal = new ArrayList<ProductVO>();
				// Products are matched by comparing their class id with the category text exactly.
				for (ProductVO p : ls_product) {
					if (p.getClassID().equals(id)) {
						ls_productFinnal.add(p);
					}
				}

				// 处理产品信息
				productAry = new String[ls_productFinnal.size()];
				// productAry is overwritten each time a product field is clicked and then passed
				// to the dialog.
				if (productAry != null && productAry.length > 0) {
					for (int i = 0; i < productAry.length; i++) {
						productAry[i] = ls_productFinnal.get(i)
								.getProduct_name();
					}
				}

				// 显示弹出列表,产品名称
				showDialogsList("选择品规", (TextView) v, productAry, vh);

			}
		});
	}

	/**
	 * 将缓存装载进视图中去
	 */
	private void loadShare() {

		// Clears every row and holder so the rows are rebuilt only from readList.
		ll_main.removeAllViews();
		ls_vh = new ArrayList<viewHolder>();
		ls_views = new ArrayList<View>();

		// 清空数据
		ChildViewIndex = 0;
		// For each saved entry, ChildViewIndex is set to i, so getViewInstance gives the row id i
		// and setShareDate fills slot i. After the loop ChildViewIndex equals the last index, so
		// Add continues at the end.
		for (int i = 0; i < readList.size(); i++) {

			// 添加父视图，导致子视图的父组件参数无效
			ChildView = inflater.inflate(
					R.layout.item_yiling_visit_data_manage, null);
			// 添加一条基本视图，其中ChildViewIndex从0开始
			ChildViewIndex = i;
			// 添加视图
			ll_main.addView(ChildView, ChildViewIndex);
			// 处理视图
			getViewInstance(ChildView);
			// 装载数据
			setShareDate(ls_vh.get(i), i);
			// 已保存的数据可编辑
			ls_vh.get(i).et_chunxiaoshu_money.setEnabled(true);
			// Restored rows already carry their last stock, so their quantity and money fields are
			// enabled right away, as case 5 does for fresh picks.
			ls_vh.get(i).et_chunxiaoshu_num.setEnabled(true);
			ls_vh.get(i).et_supplement_money.setEnabled(true);
			ls_vh.get(i).et_supplement.setEnabled(true);
		}

	}

	/**
	 * 为视图设置数据
	 * 
	 * @param vh
	 * @param position
	 */
	private void setShareDate(viewHolder vh, int position) {

		// Order matters because of the row's watchers. tv_last_num is set before the quantity
		// fields, so the stock watcher finds a last stock. When the supplement quantity is written
		// last, the watcher recomputes the current stock and overwrites the saved value. Likewise,
		// writing the supplement money recomputes the money total, replacing the saved one.
		PharmacyVisitDataManageVO vo = readList.get(position);

		// Slot index equals the position, which equals the row id given by getViewInstance just
		// before.
		myPinguiAry[position] = vo.getItemname();

		// 设置类型
		vh.tv_category.setText(vo.getClassID());
		// 累计完成
		vh.tv_complete_num.setText(vo.getCumulativeCompletion());
		// 上期库存
		vh.tv_last_num.setText(vo.getPriorInventory());
		// 费用合计
		vh.tv_money_sum.setText(vo.getMoneyAll());
		// 计划入库
		vh.tv_plan_num.setText(vo.getPlanWarehousing());
		// 品名
		vh.tv_product.setText(vo.getItemname());

		// 纯销数
		vh.et_chunxiaoshu_num.setText(vo.getNetSales());
		// 纯销金额
		vh.et_chunxiaoshu_money.setText(vo.getNetSalesMoney());
		// 本期库存
		vh.et_current_num.setText(vo.getThisInventory());
		// 本次补货
		vh.et_supplement.setText(vo.getThisReplenishment());
		// 本次补货金额
		vh.et_supplement_money.setText(vo.getThisReplenishmentMoney());

	}

	/**
	 * 菜单
	 * 
	 * @param title
	 * @param tv_product
	 * @param array
	 */
	private void showDialogsList(String title, final TextView tv_product,
			final String[] array, final viewHolder vh) {

		// The adapter lists the names in array, and the tapped index is used to read the chosen
		// name back from the same array.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.my_spinner_item, array);

		AlertDialog.Builder alertBuilder = null;
		// The themed builder constructor is used only from SDK 14; older systems get the default
		// dialog style.
		if (Build.VERSION.SDK_INT >= 14) {
			alertBuilder = new AlertDialog.Builder(this,
					R.style.style_date_picker);
		} else {
			alertBuilder = new AlertDialog.Builder(this);
		}
		alertBuilder.setTitle(title).setNeutralButton("取消", null)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// 获取是那个视图的数据
						String ItemName = array[which];
						// Walks three parents up from the product TextView to the row root, whose
						// id getViewInstance set to the row index; this depends on how the item
						// layout is nested.
						int tid = ((View) tv_product.getParent()
								.getParent().getParent()).getId();
						// Checks every slot, including this row's own, so a name already stored
						// anywhere is rejected, even the one this row already holds.
						for (int j = 0; j < myPinguiAry.length; j++) {
							if (myPinguiAry[j].equals(ItemName)) {
								showMessage("重复选项,请选择其他品规");
								return;
							}
						}

						// 每个视图的品规保存，是为了判断是否重复
						for (int j = 0; j < ls_vh.size(); j++) {
							// A slot is only written when a row with that id exists. The array
							// grows as rows are added, so myPinguiAry[tid] stays in bounds.
							if (ls_vh.get(j).id == tid) {
								myPinguiAry[tid] = ItemName;
							}
						}

						// 获取产品id
						String ItemId = "";
						// The id stays empty when no product name matches; the request below is
						// still made.
						for (ProductVO p : ls_product) {
							// 比对名称，获取id
							if (p.getProduct_name().equals(ItemName)) {
								ItemId = p.getProduct_id();
								break;
							}
						}

						// 加载数据
						tv_product.setText(ItemName);
						// Returns at once; the row is filled later through handler code 5, or code
						// 6 shows an error.
						getVisitLastData(ItemId, vh);
					}
				}).show();
	}

	/**
	 * 设置文字改变监听
	 */
	private void textlistener(final viewHolder vh) {

		// 纯销改变
		TextWatcher changeFirst = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Current stock = last stock + replenishment - net sales. Example: last 10,
			// replenishment 5, net sales 3 gives 12.
			@Override
			public void afterTextChanged(Editable s) {

				// 本次库存=上次库存+本次补货-纯销数
				String lastNum = vh.tv_last_num.getText().toString();
				// "-" counts as no product chosen, the same as empty.
				if (lastNum.equals("") || lastNum.equals("-")) {
					showMessage("请先选择产品");
					return;
				}

				String chun = vh.et_chunxiaoshu_num.getText().toString();
				String supplement = vh.et_supplement.getText().toString();
				// Clearing the current stock when either quantity is blank makes isSubmit's
				// current-stock check fail until both are filled.
				if (StringUtil.isBlank(chun) || StringUtil.isBlank(supplement)) {
					vh.et_current_num.setText("");
				} else {
					// All three values must be integer text, or Integer.valueOf throws; the result
					// can be negative when net sales exceed last stock plus replenishment.
					int current = Integer.valueOf(lastNum)
							+ Integer.valueOf(supplement)
							- Integer.valueOf(chun);
					vh.et_current_num.setText(current + "");
				}
			}
		};

		// 计算合计金额
		TextWatcher changeTwo = new TextWatcher() {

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

				// Money total = net sales money + replenishment money. Example: "12.5" and "3"
				// give "15.50".
				String chunxiao = vh.et_chunxiaoshu_money.getText().toString();
				String buMoney = vh.et_supplement_money.getText().toString();

				// 只输入.时不计算
				if (StringUtil.isBlank(chunxiao) || chunxiao.equals(".")
						|| StringUtil.isBlank(buMoney) || buMoney.equals(".")) {
					vh.tv_money_sum.setText("");
				} else {
					double sum = Double.valueOf(chunxiao)
							+ Double.valueOf(buMoney);
					String moneySum = "" + new DecimalFormat("0.00").format(sum);
					if (moneySum.startsWith(".00")) {
						moneySum = "0.00";
					}
					vh.tv_money_sum.setText(moneySum);
				}


			}
		};

		// 添加文字改变监听
		vh.et_chunxiaoshu_num.addTextChangedListener(changeFirst);
		// The same watcher is attached to both quantity fields, so editing either recomputes the
		// current stock.
		vh.et_supplement.addTextChangedListener(changeFirst);
		vh.et_chunxiaoshu_money.addTextChangedListener(changeTwo);
		vh.et_supplement_money.addTextChangedListener(changeTwo);

		// Attached to the row containers around the quantity fields; it shows the prompt only
		// while no last stock is shown and does nothing otherwise.
		OnClickListener onCL = new OnClickListener() {

			@Override
			public void onClick(View v) {
				String last = vh.tv_last_num.getText().toString();
				if (StringUtil.isBlank(last)) {
					showMessage("请先选择品规");
				}
			}
		};

		vh.ll_chunxiaoshu.setOnClickListener(onCL);
		vh.ll_supplement.setOnClickListener(onCL);

	}

	/**
	 * 获取产品id类型，进行网络处理
	 */
	private void getProductClassID() {
		// Sends -1, 1 or 0 to the handler, which always hides the indicator again.
		showLoading(anim, true);

		new Thread(new Runnable() {

			@Override
			public void run() {

				if (!PlatformService.getInstance(DataManageActivity.this)
						.isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}

				// Writes the shared field from the worker thread; the handler reads it when code 1
				// arrives.
				productClassID = pService.getProductClassID();

				// Only null counts as failure; an empty array still goes to code 1 and is saved.
				if (productClassID != null) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(0);
				}

			}
		}).start();
	}

	/**
	 * 网络获取上次拜访时间
	 */
	private void getVisitLastTime() {
		showLoading(anim, true);

		new Thread(new Runnable() {

			@Override
			public void run() {

				if (!PlatformService.getInstance(DataManageActivity.this)
						.isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// Sets the shared field on this thread; the handler shows it when code 3 arrives,
				// and a blank result sends code 4.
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
	 * 网络获取上次品规出入库信息
	 */
	private void getVisitLastData(final String ItemID, final viewHolder vh) {
		showLoading(anim, true);

		new Thread(new Runnable() {

			@Override
			public void run() {

				if (!PlatformService.getInstance(DataManageActivity.this)
						.isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}

				// The last-data request is keyed by the pharmacy and the product id, which may be
				// empty.
				JsonVO vo = pService.getVisitLastData(pharmacyId, ItemID);

				if (vo != null) {
					// The holder travels with the result so the handler updates the row that
					// asked.
					LastData data = new LastData();
					data.setJsonVO(vo);
					data.setViewHolder(vh);
					Message msg = handler.obtainMessage();
					msg.what = 5;
					msg.obj = data;
					msg.sendToTarget();
				} else {
					handler.sendEmptyMessage(6);
				}

			}
		}).start();
	}

	/**
	 * 提交时判断数据格式
	 * 
	 * @return
	 */
	private boolean isSubmit() {
		// 主视图不为空
		if (ls_vh != null) {

			// Rows are checked in order and the first blank field stops the check, with rows
			// numbered from 1; with ls_vh null nothing is checked and true is returned.
			viewHolder vh;

			// 验证所有视图信息
			for (int i = 0; i < ls_vh.size(); i++) {

				vh = ls_vh.get(i);
				if (StringUtil.isBlank(vh.tv_category.getText().toString())) {
					showMessage("请选择第" + (i + 1) + " 条的品类");
					return false;
				}
				if (StringUtil.isBlank(vh.tv_product.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的品规");
					return false;
				}
				// 计划入库
				if (StringUtil.isBlank(vh.tv_plan_num.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的计划入库");
					return false;
				}
				// 累计完成
				if (StringUtil.isBlank(vh.tv_complete_num.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的累计完成");
					return false;
				}
				// 上次库存
				if (StringUtil.isBlank(vh.tv_last_num.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的上期库存");
					return false;
				}
				// The current stock is blank whenever either quantity field is blank, so this
				// message names both before the single-field checks below.
				if (StringUtil.isBlank(vh.et_current_num.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的“本次补货”和“纯销数”");
					return false;
				}
				// 本次补货
				if (StringUtil.isBlank(vh.et_supplement.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的本次补货");
					return false;
				}

				if (StringUtil.isBlank(vh.et_chunxiaoshu_num.getText()
						.toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的纯销数");
					return false;
				}

				// 纯销数
				if (StringUtil.isBlank(vh.et_chunxiaoshu_num.getText()
						.toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的纯销数");
					return false;
				}
				// 纯销金额
				if (StringUtil.isBlank(vh.et_chunxiaoshu_money.getText()
						.toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的纯销数费用投入");
					return false;
				}
				// 费用合计
				if (StringUtil.isBlank(vh.tv_money_sum.getText().toString())) {
					// The money total is blank whenever either money field is blank or only ".",
					// so this check also covers the replenishment money field.
					showMessage("请输入第 " + (i + 1) + " 条的费用总投入");
					return false;
				}
			}

			// 合计总费用
			if (StringUtil.isBlank(et_money_all.getText().toString())) {
				showMessage("请输入合计总费用");
				return false;
			}

			// 其他费用
			if (StringUtil.isBlank(et_money_other.getText().toString())) {
				showMessage("请输入其他费用");
				return false;
			}

		}
		// Reaching here means every row and both totals are filled; the numeric form of the values
		// is not checked.
		return true;
	}

	/**
	 * Holds one row's widgets so listeners, restore and submit can reach them without searching
	 * the view again.
	 */
	class viewHolder {
		private EditText et_chunxiaoshu_money;
		private EditText et_chunxiaoshu_num;
		private EditText et_current_num;
		private EditText et_supplement;
		private EditText et_supplement_money;
		/**
		 * Same as the row view id and as the row's index in myPinguiAry.
		 */
		private int id;
		private LinearLayout ll_chunxiaoshu;
		private LinearLayout ll_supplement;
		private TextView tv_category;
		private TextView tv_complete_num;
		private TextView tv_last_num;
		private TextView tv_money_sum;
		private TextView tv_plan_num;
		private TextView tv_product;
	}

}
