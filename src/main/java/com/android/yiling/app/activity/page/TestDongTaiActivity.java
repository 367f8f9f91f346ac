/*
 * Records competitor activity for a pharmacy visit. The user picks one of their own products, then
 * fills in one or more repeated rows, each giving a competing product, its maker, its main
 * promotion info and a remark. On creation the screen either rebuilds its rows from a visit object
 * cached in shared preferences under "VisitPharmacyVO" or adds one blank row, and starts a
 * background fetch of competing product names. ls_vh holds one holder per row, in the same order
 * as ll_main's children, and adding, deleting and submitting all rely on that alignment. Submit
 * checks the rows, turns them into a list of VOs and writes it back into the cached visit object.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitCompetitorDynamicsVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.ProductCompetingVO;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductCompetingService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞品动态
 */
public class TestDongTaiActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_main;
	private View ChildView;
	private LayoutInflater inflater;
	/**
	 * Index of the last row. It is set by loadShare, raised by add and lowered by delete, but only
	 * initData uses it, as the position for inserting the first blank row.
	 */
	private int ChildViewIndex = 0;
	private List<View> ls_views;
	/**
	 * Row holders, kept index-aligned with ll_main's child views.
	 */
	private List<viewHolder> ls_vh;
	private TextView tv_tt;
	private ImageView iv_back;
	private ImageView iv_add;
	private ImageView iv_del;
	private Button bt_submit;
	private ImageView anim;// 加载动画
	private List<ProductVO> ls_product;
	private ProductService pService;
	private String[] productsAry;// 产品品规
	private RelativeLayout rl_product;// 选择产品
	private TextView tv_product;// 选择的产品
	private PharmacyVisitMainVO mainVO;// 药店详情页面对象
	private SharedPreferencesUtils share;
	private List<PharmacyVisitCompetitorDynamicsVO> readList;// 竞品动态对象
	private List<ProductCompetingVO> ls_cProduct;// 竞品品种
	/**
	 * Stays null until the background fetch succeeds and the handler builds it from ls_cProduct;
	 * until then, tapping a row's competing field only shows a message.
	 */
	private String competingAry[];// 竞品选择品种
	private ProductCompetingService productCompetingService;// 竞品选择品种服务类
	private ProductCompetingService cService;// 竞品管理接口类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	/**
	 * Request code 0 is the product picker started from rl_product; the returned "choice" string
	 * replaces the product label.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && resultCode == RESULT_OK) {
			String choice = "";
			if (0 == requestCode) {
				choice = data.getStringExtra("choice");
				tv_product.setText(choice);
			}
		}

	}

	private void setView() {
		setContentView(R.layout.activity_yiling_visit_dongtai_competing);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_del = (ImageView) findViewById(R.id.iv_del);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		tv_tt.setText("竞品动态");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		rl_product = (RelativeLayout) findViewById(R.id.rl_product);
		tv_product = (TextView) findViewById(R.id.tv_product);
	}

	private void initData() {
		share = new SharedPreferencesUtils(TestDongTaiActivity.this,
				"VisitShare");
		inflater = LayoutInflater.from(TestDongTaiActivity.this);
		// Starts the async fetch first, so it can run while the product list and cached rows are
		// loaded below.
		GetCompetings();

		// 产品列表在读取缓存前加载，缓存恢复后提交时也需要用到
		pService = new ProductService(this);
		ls_product = pService.getAllProduct();
		if (ls_product != null && ls_product.size() > 0) {
			productsAry = new String[ls_product.size()];
			for (int i = 0; i < ls_product.size(); i++) {
				productsAry[i] = ls_product.get(i).getProduct_name();
			}
		}

		// The same key is written back on submit, so the object read here is the whole cached
		// visit; a fresh empty object is made when none exists, so submit always has something to
		// store into.
		mainVO = share.getObject("VisitPharmacyVO", null);

		if (mainVO == null) {
			mainVO = new PharmacyVisitMainVO();
		} else {
			// Submit stamps every row with the same item name, so the first row's name restores
			// the product label.
			if (mainVO.getCompetitorDynamicsJson() != null) {
				readList = mainVO.getCompetitorDynamicsJson();
				tv_product.setText(readList.get(0).getItemname());
				loadShare();
				return;
			}
		}
		// No cached rows: start with a single blank row at index 0.
		if (ls_views == null || ls_views.size() == 0) {
			ls_views = new ArrayList<View>();
		}
		if (ls_vh == null || ls_vh.size() == 0) {
			ls_vh = new ArrayList<viewHolder>();
		}
		ChildView = inflater.inflate(R.layout.item_yiling_visit_competing, null);
		getViewInstance(ChildView);
		ll_main.addView(ChildView, ChildViewIndex);
	}

	/**
	 * 加载缓存数据
	 */
	private void loadShare() {
		// Clears the layout and both lists before rebuilding, so holder i always matches child i.
		ll_main.removeAllViews();
		ls_vh = new ArrayList<viewHolder>();
		ls_views = new ArrayList<View>();
		ChildViewIndex = 0;
		for (int i = 0; i < readList.size(); i++) {
			ChildView = inflater.inflate(R.layout.item_yiling_visit_competing, null);
			ChildView.setId(i);
			ChildViewIndex = i;
			ll_main.addView(ChildView, i);
			getViewInstance(ChildView);
			// getViewInstance has just appended this row's holder, so ls_vh.get(i) is the holder
			// for the row added at i.
			setShareDate(ls_vh.get(i), i);
		}
	}

	/**
	 * 设置缓存数据
	 */
	private void setShareDate(viewHolder vh, int i) {
		// The local mainVO hides the field; it is only the cached VO for row i.
		PharmacyVisitCompetitorDynamicsVO mainVO = readList.get(i);
		vh.tv_competing.setText(mainVO.getCompetingProducts());
		vh.et_company.setText(mainVO.getProductionCompany());
		vh.et_main_info.setText(mainVO.getMainPush());
		vh.et_remark.setText(mainVO.getReamark());
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		rl_product.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	/**
	 * Gathers one row's four widgets into a holder, wires the competing picker and appends the
	 * holder to ls_vh. The caller must add the view to ll_main in the same order to keep the lists
	 * aligned.
	 */
	private void getViewInstance(View view) {
		viewHolder vh = new viewHolder();
		vh.tv_competing = (TextView) view.findViewById(R.id.tv_competing);// 竞争品牌
		vh.et_company = (EditText) view.findViewById(R.id.et_company);// 生产公司
		vh.et_main_info = (EditText) view.findViewById(R.id.et_main_info);// 主推信息
		vh.et_remark = (EditText) view.findViewById(R.id.et_remark);// 备注
		vh.tv_competing.setOnClickListener(CompetingClick);

		ls_vh.add(vh);
	}

	class viewHolder {
		private TextView tv_competing;
		private EditText et_company;
		private EditText et_main_info;
		private EditText et_remark;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_add:
			// New rows are always appended at the end, matching the holder appended by
			// getViewInstance.
			ChildViewIndex++;
			ChildView = inflater.inflate(R.layout.item_yiling_visit_competing, null);
			getViewInstance(ChildView);
			ll_main.addView(ChildView);
			break;
		case R.id.iv_del:
			// Keeps at least one row, and removes the last holder and the last child together so
			// the two stay aligned.
			if (ls_vh != null && ls_vh.size() > 1) {
				ls_vh.remove(ls_vh.size() - 1);
				ll_main.removeViewAt(ll_main.getChildCount() - 1);
				ChildViewIndex--;
			}
			break;
		case R.id.rl_product:
			Intent intent = new Intent(this, DialogChoiceObjectActivity.class);
			// Sends the current label and all product names to the picker; the result comes back
			// through onActivityResult with code 0.
			intent.putExtra("data", tv_product.getText().toString());
			intent.putExtra("dataAry", productsAry);
			startActivityForResult(intent, 0);
			break;
		case R.id.bt_submit:
			if (!isSubmit()) {
				return;
			}

			String choice = tv_product.getText().toString();
			String proid = "";
			// Maps the chosen name back to an id by exact name match; if nothing matches, proid
			// stays "".
			if (ls_product != null) {
				for (ProductVO pl : ls_product) {
					if (pl.getProduct_name().equals(choice)) {
						proid = pl.getProduct_id();
						break;
					}
				}
			}

			List<PharmacyVisitCompetitorDynamicsVO> tempList = new ArrayList<PharmacyVisitCompetitorDynamicsVO>();

			// Reads holder i for child i, relying on the alignment kept by add and delete.
			for (int i = 0; i < ll_main.getChildCount(); i++) {
				PharmacyVisitCompetitorDynamicsVO visitvo = new PharmacyVisitCompetitorDynamicsVO();
				viewHolder vh = ls_vh.get(i);
				visitvo.setItemname(choice);
				visitvo.setItemid(proid);
				visitvo.setCompetingProducts(vh.tv_competing.getText().toString());
				visitvo.setProductionCompany(vh.et_company.getText().toString());
				visitvo.setMainPush(vh.et_main_info.getText().toString());
				visitvo.setReamark(vh.et_remark.getText().toString());

				tempList.add(visitvo);
			}
			// Replaces the whole competitor list on the cached visit object, then saves the entire
			// object back.
			mainVO.setCompetitorDynamicsJson(tempList);
			share.setObject("VisitPharmacyVO", mainVO);
			showMessage("保存成功");
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Requires a product label, then checks each row in order for a competing name, company and
	 * main info; the remark is optional. It stops at the first blank field and reports a 1-based
	 * row number, so a blank company in the second row names row 2.
	 */
	private boolean isSubmit() {
		if (StringUtil.isBlank(tv_product.getText().toString())) {
			showMessage("请选择产品");
			return false;
		}
		if (ls_vh != null) {
			for (int i = 0; i < ls_vh.size(); i++) {
				viewHolder vh = ls_vh.get(i);
				if (StringUtil.isBlank(vh.tv_competing.getText().toString())) {
					showMessage("请选择第" + (i + 1) + " 条的竞品名称");
					return false;
				}
				if (StringUtil.isBlank(vh.et_company.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的生产公司");
					return false;
				}
				if (StringUtil.isBlank(vh.et_main_info.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的主推信息");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Offers the fetched competing names, passing the tapped row's own TextView along with them.
	 */
	View.OnClickListener CompetingClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (competingAry == null || competingAry.length == 0) {
				showMessage("暂无竞品信息，请返回或重试");
				return;
			}
			showDialogList("选择品类", (TextView) v, competingAry);
		}
	};

	/**
	 * Same pattern as CompetingClick, but offers the product names.
	 */
	View.OnClickListener ProductClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (productsAry == null || productsAry.length == 0) {
				showMessage("暂无产品信息，请返回或重试");
				return;
			}
			// 显示对话框
			showDialogList("选择品规", (TextView) v, productsAry);
		}
	};

	/**
	 * Built in a field initializer while the activity is created on the main thread, so
	 * handleMessage runs on the UI thread. Code 1 means data was fetched, 0 means the result was
	 * null or empty, and -1 means there is no connection; the loading animation is hidden for
	 * every code.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 获取数据成功
				if (ls_cProduct != null && ls_cProduct.size() > 0) {
					competingAry = new String[ls_cProduct.size()];
					for (int i = 0; i < ls_cProduct.size(); i++) {
						competingAry[i] = ls_cProduct.get(i).getItemname();
					}
				}
				Log.i("竞品动态", "获取竞品成功");
				break;
			case 0:// 获取失败
				showMessage("提交失败，请返回或重试");
				break;
			case -1:// 无网络
				showMessage("暂无网络");
				break;
			}
			showLoading(anim, false);
			return false;
		}
	});

	/**
	 * Shows the loading animation, then a worker thread checks connectivity, fetches the competing
	 * products into ls_cProduct and posts a status code to mHandler. The handler reads ls_cProduct
	 * only after that message arrives.
	 */
	private void GetCompetings() {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(TestDongTaiActivity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				ProductCompetingService service = new ProductCompetingService(TestDongTaiActivity.this);
				ls_cProduct = service.getProductCompetingInfo();
				if (ls_cProduct != null && ls_cProduct.size() != 0) {
					mHandler.sendEmptyMessage(1);
				} else {
					mHandler.sendEmptyMessage(0);
				}
			}
		}).start();

	}
}
