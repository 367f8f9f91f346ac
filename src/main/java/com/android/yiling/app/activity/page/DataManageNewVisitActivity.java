/*
 * Shows an editable list of product rows for one pharmacy visit, fills them from rows passed in
 * the starting Intent, and returns the edited rows plus two money totals to the caller as the
 * activity result. Each row is an inflated layout whose widgets sit in a viewHolder kept in ls_vh
 * at the same index as the row in ll_main. myPinguiAry records each row's chosen product so the
 * same product is not picked twice. Network calls run on plain threads and report back through
 * message codes to handler, which updates the UI. Typing a row's net sales or replenishment
 * recomputes its current stock and its running replenishment total.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.visit.model.DataManagerJsonEntity;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataManageNewVisitActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView iv_back;
	private TextView iv_add;
	private TextView tv_tt;
	private TextView iv_del, bt_submit;
	private LayoutInflater inflater;
	private LinearLayout ll_main;
	private View ChildView;// 当前view
	private String[] productAry;// 品规数组
	/**
	 * Index of the last row in ll_main; it is also the id given to each new row's root view and
	 * holder.
	 */
	private int ChildViewIndex = 0;// 当前view索引
	private String[] productClassID;
	private ImageView anim;
	private ProductService pService;// 产品业务
	private List<ProductVO> ls_product;// 产品下拉框选项
	private viewHolder childHolder;// 每格holder
	private List<viewHolder> ls_vh;// 每格holder
	private List<View> ls_views;// 每格view
	private viewHolder lastVisitHolder;
	private TextView tv_last_time;// 上次拜访时间
	private String pharmacyId;
	private String lastVisitTime;
	private JsonVO lastVisitData;
	private ArrayList<DataManagerJsonEntity> readList;
	private EditText et_money_all, et_money_other;
	private TextView tv_current_time;
	private String leiji;
	/**
	 * One slot per possible row, 50 in all, matching the cap in the add button that allows row
	 * indexes 0 to 49; an empty string marks a free slot.
	 */
	private String[] myPinguiAry = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
									 "", "", "", "", "", "", "", "", "", "", "", "", "", "", "","", "", "", "", "",
									 "", "", "", "", "", "", "", "", "", "" };// 存放品规数组

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: widgets must be bound before parseIntent sets pharmacyId, and
		// pharmacyId must be set before initData starts the requests that send it.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void parseIntent() {
		Intent intent = getIntent();
		pharmacyId = intent.getStringExtra("pharmacyId");

	}

	/**
	 * 设置view
	 */
	private void setView() {
		setContentView(R.layout.activity_yiling_visit_data_manage);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_add = (TextView) findViewById(R.id.iv_add);
		iv_del = (TextView) findViewById(R.id.iv_del);
		bt_submit = (TextView) findViewById(R.id.bt_submit);
		 et_money_all = (EditText) findViewById(R.id.et_money_all);
		 et_money_other = (EditText) findViewById(R.id.et_money_other);
		  tv_tt.setText("数据管理");
	
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		tv_current_time = (TextView) findViewById(R.id.tv_current_time);
		tv_last_time = (TextView) findViewById(R.id.tv_last_time);
		 tv_current_time.setText(DateUtil.getCurrentTime());
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		inflater = LayoutInflater.from(this);
		pService = new ProductService(this);
		ls_product = pService.getAllProduct();
		getVisitLastTime();
		// productClassID starts null, so this request runs on every create; the result is only
		// logged by handler.
		if (null == productClassID || 0 == productClassID.length) {
			getProductClassID();
		}
		Intent intent = getIntent();
		if (null != intent) {
			// The caller passes the current rows back in; loadShare rebuilds ll_main, ls_vh and
			// myPinguiAry from them.
			readList =  intent.getParcelableArrayListExtra("dataManagerData");
			Log.i("数据管理", "initData: "+readList.toString());
			String all=intent.getStringExtra("MoneyAll");
			String other=intent.getStringExtra("MoneyOther");
			et_money_all.setText(null==all?"0":all);
			et_money_other.setText(null==other?"0":other);
		    loadShare();
		}
		// With no saved rows, one blank row is added at index 0, so the screen always starts with
		// at least one row.
		if (readList.size() == 0) {
			if (null == ls_views || 0 == ls_views.size()) {
				ls_views = new ArrayList<View>();
			}
			if (null == ls_vh || 0 == ls_vh.size()) {
				ls_vh = new ArrayList<viewHolder>();
			}
			ChildView = inflater.inflate(R.layout.item_yiling_visit_data_manage_new,
					null);
			getViewInstance(ChildView);
			ll_main.addView(ChildView, ChildViewIndex);
		}
	}

	/**
	 * 控件点击事件
	 */
	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	/**
	 * 获取实例
	 * 
	 */
	private void getViewInstance(View child) {
		// The row's root id is read back in showDialogsList to find which slot of myPinguiAry the
		// row owns.
		child.setId(ChildViewIndex);
		childHolder = new viewHolder();
		childHolder.id = ChildViewIndex;
		childHolder.et_chunxiaoshu_num = (EditText) child
				.findViewById(R.id.et_chunxiaoshu);
		childHolder.et_supplement = (EditText) child
				.findViewById(R.id.et_supplement);
		childHolder.et_current_num = (EditText) child
				.findViewById(R.id.et_current_num);
		childHolder.sp= (Spinner) child.findViewById(R.id.sp_type);
		childHolder.tv_product = (TextView) child.findViewById(R.id.tv_product);
		childHolder.tv_plan_num = (TextView) child
				.findViewById(R.id.tv_plan_num);
		childHolder.tv_complete_num = (TextView) child
				.findViewById(R.id.tv_complete_num);
		childHolder.tv_last_num = (TextView) child
				.findViewById(R.id.tv_last_time_num);
		childHolder.tv_grand_bh = (TextView) child
				.findViewById(R.id.tv_grand_bh);
		// Pre-selects the spinner's second entry; isSubmit rejects a row only while its spinner
		// shows the placeholder entry.
		childHolder.sp.setSelection(1);
		textlistener(childHolder);// 监听
		proClick(childHolder.tv_product, childHolder);
		ls_vh.add(childHolder);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_add:// 添加
			// Adding stops at index 49, so there are never more rows than myPinguiAry has slots.
			if (ChildViewIndex < 49) {
				ChildViewIndex += 1;
				ChildView = inflater.inflate(
						R.layout.item_yiling_visit_data_manage_new, null);
				getViewInstance(ChildView); // 获取实例
				ll_main.addView(ChildView, ChildViewIndex);
			}
			break;
		case R.id.iv_del:// 删除
			// At least one row is always kept. The last row's slot in myPinguiAry is cleared
			// first, so its product becomes selectable again in other rows.
			if (null != ls_vh && ls_vh.size() > 1) {
				myPinguiAry[ls_vh.get(ls_vh.size() - 1).id] = "";
				ls_vh.remove(ls_vh.size() - 1);// 删除holder
				ll_main.removeViewAt(ll_main.getChildCount() - 1);
				ChildViewIndex -= 1;
			}
			break;
		case R.id.bt_submit:// 提交
			if(!isSubmit())return;
			Intent intent=new Intent();//回传
			ArrayList<DataManagerJsonEntity> writeList = new ArrayList<DataManagerJsonEntity>();
			// ll_main children and ls_vh are added and removed together, so row i on screen
			// matches holder i.
			for (int i = 0; i < ll_main.getChildCount(); i++) {//遍历
				viewHolder vh =  ls_vh.get(i);
				DataManagerJsonEntity je=new DataManagerJsonEntity();//写入实体
				je.setCumulativeCompletion(vh.tv_complete_num.getText().toString());//累计
               je.setDateNow(tv_current_time.getText().toString());//日期
               String ItemID="";
               String ItemName=vh.tv_product.getText().toString();
               // Product IDs are looked up by display name; a name with no match leaves ItemID
               // empty.
               for (ProductVO vo:ls_product){
                   if (vo.getProduct_name().equals(ItemName)){
                   	ItemID=vo.getProduct_id();
                       break;
                   }
               }
				je.setItemID(ItemID);//品规ID
				je.setItemname(ItemName);//品规
				je.setNetSales(vh.et_chunxiaoshu_num.getText().toString());//纯销
				 je.setTotalBuHuoQty(vh.tv_grand_bh.getText().toString());//累计补货
				 je.setPlanWarehousing(vh.tv_plan_num.getText().toString());//计划入库
				 je.setPriorInventory(vh.tv_last_num.getText().toString());//上次库存
				 je.setThisInventory(vh.et_current_num.getText().toString());//本次库存
				 je.setThisReplenishment(vh.et_supplement.getText().toString());//本次补货
				je.setIfNewOpenAccount(vh.sp.getSelectedItem().toString());//当月新开户
				writeList.add(je);
			}
			intent.putParcelableArrayListExtra("dataManagerData",writeList);
			intent.putExtra("MoneyAll",et_money_all.getText().toString().trim());
			intent.putExtra("MoneyOther",et_money_other.getText().toString().trim());
			setResult(RESULT_OK, intent);
			finish();//返回上一个页面
			break;
		}

	}

	/**
	 * 选择品规
	 * 
	 * @param product 品规文本框
	 * @param vh 所在行的holder
	 */
	private void proClick(final TextView product, final viewHolder vh) {
		product.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The name array is rebuilt from ls_product on every tap, so it follows the same
				// order as the product list.
				productAry = new String[ls_product.size()];
				if (null != productAry && productAry.length > 0) {
					for (int i = 0; i < productAry.length; i++) {
						productAry[i] = ls_product.get(i).getProduct_name();
					}
				}
				showDialogsList("选择品规", (TextView) view, productAry, vh);
			}
		});
	}

	/**
	 * 整个view加载数据
	 */
	private void loadShare() {
		// Starts from an empty layout and new lists, so rows already on screen are dropped before
		// the passed rows are rebuilt.
		ll_main.removeAllViews();
		ls_vh = new ArrayList<viewHolder>();
		ls_views = new ArrayList<View>();
		ChildViewIndex = 0;
		for (int i = 0; i < readList.size(); i++) {
			ChildView = inflater.inflate(R.layout.item_yiling_visit_data_manage_new,
					null);
			ChildViewIndex = i;
			// The row is added before getViewInstance sets its id to ChildViewIndex, which equals
			// i here, so row, holder and slot indexes stay equal.
			ll_main.addView(ChildView, ChildViewIndex);// 布局赋值到viewGroup
			getViewInstance(ChildView);
			setShareDate(ls_vh.get(i), i);
		}
	}

	/**
	 * 给每个子布局赋值
	 * 
	 * @param vh
	 * @param i
	 */
	private void setShareDate(viewHolder vh, int i) {
		DataManagerJsonEntity je=readList.get(i);
		// Restored rows claim their product slot so those products cannot be picked again in
		// another row.
		myPinguiAry[i]=je.getItemname();
		vh.tv_complete_num.setText(je.getCumulativeCompletion());//累计
		vh.tv_last_num.setText(je.getPriorInventory());//上次
		vh.tv_plan_num.setText(je.getPlanWarehousing());//计划
		vh.tv_product.setText(je.getItemname());//品规
		vh.tv_grand_bh.setText(je.getTotalBuHuoQty());//补货累计
		// Setting these texts fires the row's watchers; the stored current stock is set after the
		// net sales so it is not left cleared by the watcher.
		vh.et_chunxiaoshu_num.setText(je.getNetSales());//纯销
		vh.et_chunxiaoshu_num.setEnabled(true);
		vh.et_supplement.setEnabled(true);
		vh.et_current_num.setText(je.getThisInventory());//本次库存
		try {
			// The base for the running total is the stored total minus this visit's replenishment,
			// so re-entering the same replenishment gives the stored total back. Example: total
			// 25, replenishment 5 gives a base of 20, and setting "5" below shows 20 + 5 = 25.
			vh.leiji = (Integer.parseInt(je.getTotalBuHuoQty()) - Integer.parseInt(je.getThisReplenishment())) + "";
		} catch (NumberFormatException e) {
		}
		// Set last, after leiji is ready, so the running-total watcher adds it to the restored
		// base.
		vh.et_supplement.setText(je.getThisReplenishment());//本次补货
	}

	/**
	 * 创建dialog
	 * 
	 * @param title
	 *            为dialog标题,proData为选项数组, tv_product为品规文本框,vh为所在行的holder
	 */
	private void showDialogsList(final String title, final TextView tv_product,
			final String[] proData, final viewHolder vh) {
		final ArrayAdapter<String> adapters = new ArrayAdapter<String>(this,
				R.layout.my_spinner_item,proData);
		AlertDialog.Builder builder;
		// The custom dialog style is passed only on API 14 and above, where the Builder
		// constructor taking a theme exists.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			builder = new AlertDialog.Builder(this,
					R.style.style_date_picker);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle(title).setNeutralButton("取消", null)
				.setAdapter(adapters, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						String str = proData[which];
						// Walks three parents up from the product text to the row's root view,
						// whose id getViewInstance set to the row index.
						int childID = ((View) tv_product.getParent()
								.getParent().getParent()).getId();
						// Any slot already holding str blocks the choice, the row's own slot
						// included, and the dialog closes without a change.
						for (int i = 0; i < myPinguiAry.length; i++) {// 禁止重复选择性
							if (myPinguiAry[i].equals(str)) {
								showMessage("重复选项,请选择其他品规");
								return;
							}
						}
						// The slot is written only when a holder with this id is still in ls_vh.
						for (int a = 0; a < ls_vh.size(); a++) {
							if (ls_vh.get(a).id == childID) {
								myPinguiAry[childID] = str;
							}
						}
						String ItemID="";
						for (ProductVO vo:ls_product){
							if (vo.getProduct_name().equals(str)){
								ItemID=vo.getProduct_id();
								break;
							}
						}
						tv_product.setText(str);//品规
						// Loads the last-visit figures for this product into this row; the holder
						// travels with the request so the reply updates the right row.
						getVisitLastData(ItemID, vh);// 按品规ID获取上次数据
					}
				}).show();

	}

	/**
	 * 监听计算本次库存和累计补货
	 * 
	 * @param vh
	 */
	private void textlistener(final viewHolder vh) {
		TextWatcher tw = new TextWatcher() {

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
				// Current stock can only be computed once the last-visit stock is filled in; an
				// empty or "-" value means no product data yet.
				String last = vh.tv_last_num.getText().toString();
				if(last.equals("")||last.equals("-")){
					showMessage("请先选择产品");
					return;
				}
				String chunxiao = vh.et_chunxiaoshu_num.getText().toString();
				String bh = vh.et_supplement.getText().toString();
				// While either input is blank the current stock is cleared, so isSubmit later
				// reports it as missing.
				if (StringUtil.isBlank(chunxiao)
						|| StringUtil.isBlank(bh)) {
					vh.et_current_num.setText("");
					return;
				}
				try {
					int i_last = Integer.valueOf(last);
					int i_chunxiao = Integer.valueOf(chunxiao);
					int i_bh = Integer.valueOf(bh);
					// Current stock = last stock + replenishment - net sales. Example: last 10,
					// replenishment 5, net sales 3 gives 12.
					int current = i_last + i_bh - i_chunxiao;
					vh.et_current_num.setText(current+"");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// Each row keeps its own base, captured when the row is built or set when a saved row is
		// restored, so the running total below is computed from this row's starting value.
		vh.leiji=vh.tv_grand_bh.getText().toString();
		vh.et_supplement.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				String sc=s.toString();
				// An emptied field counts as 0, so the total falls back to the base.
				if(sc==null||sc.equals("")){
					sc="0";
				}
				int sum = 0;
				try {
					// If parsing fails, sum stays 0 and the total shows the base only.
					sum = Integer.parseInt(sc);
				} catch (NumberFormatException e) {
					showMessage("输入的数字过大");
				}
				sum+=Integer.parseInt(vh.leiji);
				vh.tv_grand_bh.setText(sum + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The same watcher is attached to both inputs, so a change in either recomputes current
		// stock.
		vh.et_chunxiaoshu_num.addTextChangedListener(tw);
		vh.et_supplement.addTextChangedListener(tw);
	}

	/**
	 * 请求产品类别
	 */
	private void getProductClassID() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				// The connectivity check and the request both run off the main thread; only
				// message codes go back to handler.
				boolean isConnected = PlatformService
						.getInstance(DataManageNewVisitActivity.this)
						.isConnected();
				if (!isConnected) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// The field is written on the worker thread; handler does not read it.
				productClassID = pService.getProductClassID();

				if (null != productClassID) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	/**
	 * 获取上次拜访时间
	 */
	private void getVisitLastTime() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				boolean isConnected = PlatformService
						.getInstance(DataManageNewVisitActivity.this)
						.isConnected();
				if (!isConnected) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// The result is kept in a field and shown by handler under code 3; a blank reply
				// sends code 4.
				lastVisitTime = pService.getVisitLastTime(pharmacyId);
				if (!StringUtil.isBlank(lastVisitTime)) {
					handler.sendEmptyMessage(3);
				} else {
					handler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	private void getVisitLastData(final String itemId, final viewHolder vh) {
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				boolean isConnected = PlatformService
						.getInstance(DataManageNewVisitActivity.this)
						.isConnected();
				if (!isConnected) {
					handler.sendEmptyMessage(-1);
					return;
				}
				JsonVO jsonVO = pService.getVisitLastData(pharmacyId,
						itemId);
				// A null reply sends code 6 and leaves the row's fields unchanged.
				if (null != jsonVO) {
					LastData ld = new LastData();
					ld.setJsonVO(jsonVO);
					ld.setViewHolder(vh);
					Message msg = handler.obtainMessage();
					msg.what = 5;
					msg.obj = ld;
					msg.sendToTarget();
				} else {
					handler.sendEmptyMessage(6);
				}
			}
		}).start();
	}

	/**
	 * Built while the activity is constructed on the main thread, so every callback runs there and
	 * may touch views. Codes: -1 no network, 0 and 1 product classes, 3 and 4 last visit time, 5
	 * and 6 a row's last-visit data.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showMessage("暂无产品类别信息，请清除数据后重试，或者联系管理员处理");
				break;
			case 1:
				Log.i("DataManageACTIVITY", "获取产品大类成功");
				break;
			case -1:
				showMessage("暂无网络");
				break;
			case 3:// 获取上次拜访时间
				tv_last_time.setText(lastVisitTime);
				break;
			case 4:
				showMessage("暂无上次拜访信息");
				break;
			case 5:// 获取每个子项上次信息
				final LastData lpd = (LastData) msg.obj;
				lastVisitData = lpd.getJsonVO();
				lastVisitHolder = lpd.getViewHolder();
				int plan_num = 0;
				if (!StringUtil.isBlank(lastVisitData.getJson1())
						&& !StringUtil.isBlank(lastVisitData.getJson2())) {
					int json1 = Integer.valueOf(lastVisitData.getJson1());
					int json2 = Integer.valueOf(lastVisitData.getJson2());
					// Planned intake is the amount above the completed figure, never negative.
					// Example: 100 and 30 give 70; 20 and 30 give 0.
					if (json1 > json2) {
						plan_num = json1 - json2;
					}
				}
				lastVisitHolder.tv_plan_num.setText("" + plan_num);
				lastVisitHolder.tv_complete_num.setText(lastVisitData.getJson2());// 累计完成
				lastVisitHolder.tv_last_num.setText(lastVisitData.getJson3());// 上次库存
				// This sets the row's running total to the last-visit total before any
				// replenishment is typed.
				lastVisitHolder.tv_grand_bh.setText(lastVisitData.getJson4());

				// 累计补货监听
				lastVisitHolder.et_supplement
						.addTextChangedListener(new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s,
									int start, int before, int count) {

								String sc = s.toString();
								if ((sc == null) || sc.equals("")) {
									sc = "0";
								}
								int sum = 0;
								try {
									sum = Integer.parseInt(sc);
								} catch (NumberFormatException e) {
									showMessage("输入的数字过大");
								}
								// This uses the response that was received for this row's own
								// request.
								sum += Integer
										.parseInt(lpd.getJsonVO().getJson4());
								lpd.getViewHolder().tv_grand_bh.setText(sum + "");
							}

							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {

							}

							@Override
							public void afterTextChanged(Editable s) {

							}
						});
				// The row's inputs are enabled once last-visit data has arrived for it.
				lastVisitHolder.et_chunxiaoshu_num.setEnabled(true);
				lastVisitHolder.et_supplement.setEnabled(true);
				break;
			case 6:
				showMessage("没有获取到上次拜访累计数据，请返回或重试");
				break;
			}
			// Runs for every code, including ones not listed, so the loading animation is always
			// stopped after a reply.
			showLoading(anim, false);
			return false;
		}
	});

	/**
	 * 数据实体
	 * 
	 */
	public class LastData implements Serializable {
		private static final long serialVersionUID = 1L;
		private JsonVO jsonVO;
		private viewHolder viewHolder;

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
	 * view组件
	 * 
	 */
	class viewHolder {
		private int id;
		private String leiji;
		private EditText et_chunxiaoshu_num, et_current_num;
		private TextView et_supplement, tv_product, tv_plan_num, tv_complete_num,
				tv_last_num, tv_grand_bh;
		public Spinner sp;

	}
	/**
	 * 判断是否全部输入数据
	 */
	private boolean isSubmit(){
		if(null!=ls_vh){
			for(int i=0;i<ls_vh.size();i++){
				viewHolder vh = ls_vh.get(i);
				if(StringUtil.isBlank(vh.tv_product.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的品规");
					return false;
				}
				if(StringUtil.isBlank(vh.tv_plan_num.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的计划入库");
					return false;
				}
				if(StringUtil.isBlank(vh.tv_complete_num.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的累计完成");
					return false;
				}
				if(StringUtil.isBlank(vh.tv_last_num.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的上期库存");
					return false;
				}
				// Current stock is computed from replenishment and net sales, so the message asks
				// for those two inputs.
				if(StringUtil.isBlank(vh.et_current_num.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的“"+"本次补货"+"”和“"+"纯销数"+"”");
					return false;
				}
				if(StringUtil.isBlank(vh.et_supplement.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的本次补货");
					return false;
				}
				if(StringUtil.isBlank(vh.et_chunxiaoshu_num.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的纯销数");
					return false;
				}
				String sc=vh.sp.getSelectedItem().toString();
				if(sc.equals("请选择")){
					showMessage("请选择第 "+(i+1)+"条的当月新开户");
					return false;
				}
				// The money totals are checked once per row, inside the loop, so they are checked
				// only while there is at least one holder.
				if(StringUtil.isBlank(et_money_all.getText().toString())||StringUtil.isBlank(et_money_other.getText().toString())){
					showMessage("费用合计和其它费用不能为空");
					return false;
				}
			}
		}
		return true;
	}
}
