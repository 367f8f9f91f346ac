/*
 * Lets the user pick one product, fill in any number of competing-product rows for it, and upload
 * them as JSON. onCreate sets up the views, loads local caches and adds listeners, in that order.
 * initData either rebuilds rows from the "FenEInfo" entry of the "VisitShare" preferences or
 * starts with one empty row. Each row is an inflated item view in ll_main, paired by index with a
 * viewHolder in ls_vh, and add, delete, validation and submit all rely on that pairing. Upload
 * runs on a background thread and reports back through mHandler on the main thread.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.page.bean.CompetingProductAddVO;
import com.android.yiling.app.activity.page.bean.ProductCompetingVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductCompetingService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞品添加模块
 *
 */
public class FenECompetingEditeActivity extends BaseActivity implements OnClickListener {

	private TextView tv_tt;// 标题
	private ImageView iv_back;// 返回
	private ImageView anim;
	private TextView iv_add;// 增加View
	private TextView iv_del;// 删除View
	private TextView bt_submit;// 提交
	private RelativeLayout rl_product;
	private LinearLayout ll_main;// 主View
	private TextView tv_product;
	/**
	 * Names taken from the cached competing-product list. They are filled when mHandler handles
	 * message 1 and read by CompetingClick.
	 */
	private String[] competingAry;
	private String[] productsAry;// 产品规
	/**
	 * Holds only the most recently inflated row, since it is reassigned on every inflate.
	 */
	private View ChildView;// 每行条目的View
	private LayoutInflater inflater;// 填充器
	/**
	 * Index of the last row: 0 for the first row, incremented on add, decremented on delete, and
	 * set to the last restored index in loadShare.
	 */
	private int ChildViewIndex = 0;

	/**
	 * Competing products from the local cache; null or empty means no competing names are
	 * available.
	 */
	private List<ProductCompetingVO> ls_cProduct;
	private List<ProductVO> ls_product;// 本地的产品库
	private ProductService pService;
	private ProductCompetingService cService;
	private PharmacyService pharmacyService;
	private List<View> ls_views;
	/**
	 * Holds one holder per row, in the same order as ll_main's children, so index i here must
	 * match child i there.
	 */
	private List<viewHolder> ls_vh;
	/**
	 * Rows restored from preferences. A null from the cache is replaced by an empty list so the
	 * size check in initData works.
	 */
	private List<CompetingProductAddVO> mainVO;

	private SharedPreferencesUtils share;// 本地缓存

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setView();
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return from the product chooser, started with request code 0 in
		// onClick, updates the selected product. A cancelled or data-less result leaves it
		// unchanged.
		if (null != data) {
			if (RESULT_OK == resultCode) {
				if (0 == requestCode) {
					String result = data.getStringExtra("choice");
					tv_product.setText(result);
				}
			}
		}
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_visit_dongtai_competing);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_add = (TextView) findViewById(R.id.iv_add);
		iv_del = (TextView) findViewById(R.id.iv_del);
		bt_submit = (TextView) findViewById(R.id.bt_submit);
		tv_tt.setText("竞品填报");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		rl_product = (RelativeLayout) findViewById(R.id.rl_product);
		tv_product = (TextView) findViewById(R.id.tv_product);
	}

	@SuppressLint("InflateParams")
	private void initData() {
		cService = new ProductCompetingService(this);
		ls_cProduct = cService.getAllProduct();
		// An empty competing cache only shows a message; the rest of setup still runs, so rows can
		// still be filled in.
		if (ls_cProduct == null || ls_cProduct.size() == 0) {
			showMessage("暂无竞品缓存，请清除数据后重试，或者联系管理员处理");
		} else {
			// Message 1 builds competingAry and hides the loading views on the main thread.
			mHandler.sendEmptyMessage(1);
		}
		share = new SharedPreferencesUtils(this, "VisitShare");
		inflater = LayoutInflater.from(this);
		mainVO = share.getObject("FenEInfo", null);
		if (mainVO == null) {
			mainVO = new ArrayList<CompetingProductAddVO>();
		}
		// Restored rows take the product name of the first row, because every submitted row shares
		// one product. The early return skips creating the blank row and loading the product
		// library.
		if (mainVO != null && mainVO.size() > 0) {
			readList = mainVO;
			tv_product.setText(readList.get(0).getItemName());
			loadShare();
			return;
		}
		if (ls_views == null || ls_views.size() == 0) {
			ls_views = new ArrayList<View>();
		}
		if (ls_vh == null || ls_vh.size() == 0) {
			ls_vh = new ArrayList<viewHolder>();
		}
		// A fresh screen starts with exactly one empty row at index 0.
		ChildView = inflater.inflate(R.layout.item_yiling_fene_competing, null);
		getViewInstance(ChildView);
		ll_main.addView(ChildView, ChildViewIndex);
		pService = new ProductService(this);
		ls_product = pService.getAllProduct();
		// productsAry stays null when the product library is empty; the rl_product click tries to
		// load it again.
		if (ls_product != null && ls_product.size() > 0) {
			productsAry = new String[ls_product.size()];
			for (int i = 0; i < ls_product.size(); i++) {
				productsAry[i] = ls_product.get(i).getProduct_name();
			}
		}
	}

	/**
	 * Rebuilds all rows from readList. It clears existing views and holders so indices restart at
	 * 0, then inflates one row per saved record. Example: three saved records give three rows with
	 * ids 0, 1 and 2, and ChildViewIndex ends at 2.
	 */
	private void loadShare() {
		ll_main.removeAllViews();
		ls_vh = new ArrayList<viewHolder>();
		ls_views = new ArrayList<View>();

		for (int i = 0; i < readList.size(); i++) {
			ChildView = inflater.inflate(R.layout.item_yiling_fene_competing, null);
			ChildView.setId(i);
			ChildViewIndex = i;
			ll_main.addView(ChildView, i);
			getViewInstance(ChildView);
			// getViewInstance has just appended this row's holder, so index i addresses it.
			setShareDate(ls_vh.get(i), i);
		}
	}

	/**
	 * Copies one saved record into its row's fields. The remark is filled in too, although
	 * validation does not require it.
	 */
	private void setShareDate(viewHolder vh, int position) {
		CompetingProductAddVO model = readList.get(position);
		vh.et_competing.setText(model.getProductName());
		vh.et_company.setText(model.getProducer());
		vh.et_sale_num.setText(model.getSalesVolume());
		vh.et_price.setText(model.getSalesPrice());
		vh.et_remark.setText(model.getReamark());
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		rl_product.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	/**
	 * Looks up the five inputs of a row and appends its holder to ls_vh. Callers must add the view
	 * to ll_main in the same order to keep the indices aligned.
	 */
	private void getViewInstance(View view) {
		viewHolder holder = new viewHolder();
		holder.et_competing = (EditText) view.findViewById(R.id.et_competing);
		holder.et_company = (EditText) view.findViewById(R.id.et_company);
		holder.et_sale_num = (EditText) view.findViewById(R.id.et_sale_num);
		holder.et_price = (EditText) view.findViewById(R.id.et_price);
		holder.et_remark = (EditText) view.findViewById(R.id.et_remark);
		ls_vh.add(holder);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			// A failed check has already shown its message, so nothing is uploaded.
			if (!isSubmit()) {
				return;
			}
			String productName = tv_product.getText().toString();
			String productId = "";
			// 从缓存恢复时产品库尚未加载
			if (ls_product == null) {
				pService = new ProductService(this);
				ls_product = pService.getAllProduct();
			}
			// Takes the id of the first product whose name equals the shown one. With no match,
			// productId stays empty and is still submitted.
			if (ls_product != null) {
				for (ProductVO item : ls_product) {
					if (item.getProduct_name().equals(productName)) {
						productId = item.getProduct_id();
						break;
					}
				}
			}
			// Builds one record per row, each carrying the same product name and id. Example: two
			// rows give two records that differ only in their row fields.
			List<CompetingProductAddVO> mainVO = new ArrayList<CompetingProductAddVO>();
			for (int i = 0; i < ll_main.getChildCount(); i++) {
				CompetingProductAddVO model = new CompetingProductAddVO();
				viewHolder vh = ls_vh.get(i);
				model.setItemName(productName);
				model.setItemid(productId);
				model.setProductName(vh.et_competing.getText().toString());
				model.setProducer(vh.et_company.getText().toString());
				model.setSalesVolume(vh.et_sale_num.getText().toString());
				model.setSalesPrice(vh.et_price.getText().toString());
				model.setReamark(vh.et_remark.getText().toString());
				mainVO.add(model);
			}
			submit(mainVO);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_add:
			// New rows go to the end of both ll_main and ls_vh, keeping the two aligned.
			ChildViewIndex++;
			ChildView = inflater.inflate(R.layout.item_yiling_fene_competing, null);
			getViewInstance(ChildView);
			ll_main.addView(ChildView);
			break;
		case R.id.iv_del:
			// At least one row always remains; with a single row, the click does nothing.
			if (ls_vh != null && ls_vh.size() > 1) {
				ls_vh.remove(ls_vh.size() - 1);
				ll_main.removeViewAt(ll_main.getChildCount() - 1);
				ChildViewIndex--;
			}
			break;
		case R.id.rl_product:
			// Loads product names on first use, which is needed when initData returned early after
			// restoring cached rows.
			if (productsAry == null) {
				pService = new ProductService(this);
				ls_product = pService.getAllProduct();
				if (ls_product != null && ls_product.size() > 0) {
					productsAry = new String[ls_product.size()];
					for (int i = 0; i < ls_product.size(); i++) {
						productsAry[i] = ls_product.get(i).getProduct_name();
					}
				}
			}
			// Request code 0 here is what onActivityResult checks. The current name is passed
			// along with the list of choices.
			Intent intent = new Intent(this, DialogChoiceObjectActivity.class);
			intent.putExtra("data", tv_product.getText().toString());
			intent.putExtra("dataAry", productsAry);
			this.startActivityForResult(intent, 0);
			break;

		default:
			break;
		}
	}

	/**
	 * Holds the five inputs of one row.
	 */
	class viewHolder {
		private EditText et_competing;
		private EditText et_company;
		private EditText et_sale_num;
		private EditText et_price;
		private EditText et_remark;
	}

	/**
	 * Returns false at the first gap and names the row, counted from 1. Example: a blank sales
	 * volume in the second row shows a message for row 2. The remark is optional.
	 */
	private boolean isSubmit() {
		if (StringUtil.isBlank(tv_product.getText().toString())) {
			showMessage("请选择产品");
			return false;
		}
		if (ls_vh != null) {
			for (int i = 0; i < ls_vh.size(); i++) {
				viewHolder vh = ls_vh.get(i);
				if (StringUtil.isBlank(vh.et_competing.getText().toString())) {
					showMessage("请填写第" + (i + 1) + " 条的竞品名称");
					return false;
				}
				if (StringUtil.isBlank(vh.et_company.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的生产公司");
					return false;
				}
				if (StringUtil.isBlank(vh.et_sale_num.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的销量");
					return false;
				}
				if (StringUtil.isBlank(vh.et_price.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的价格");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Shows the uploading hint, then checks the connection and uploads on a worker thread. The
	 * result arrives in mHandler as SUBMIT_SUCCESS, SUBMIT_FALSE or -1, and each of those cases
	 * closes the hint.
	 */
	private void submit(final List<CompetingProductAddVO> mainVO) {
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (PlatformService.getInstance(FenECompetingEditeActivity.this).isConnected()) {
					ProductCompetingService cService = new ProductCompetingService(FenECompetingEditeActivity.this);
					String json = JsonUtil.toJson(mainVO);
					if (cService.submitFenECompetingInfo(json)) {
						mHandler.sendEmptyMessage(SUBMIT_SUCCESS);
					} else {
						mHandler.sendEmptyMessage(SUBMIT_FALSE);
					}
				} else {
					// -1 is handled in mHandler as no network.
					mHandler.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	/**
	 * Created while the activity is built on the main thread, so messages from the upload thread
	 * are handled there and may touch views.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (ls_cProduct != null && ls_cProduct.size() > 0) {
					competingAry = new String[ls_cProduct.size()];
					for (int i = 0; i < ls_cProduct.size(); i++) {
						competingAry[i] = ls_cProduct.get(i).getItemname();
					}
				}
				Log.i("竞品动态", "获取竞品成功");
				showLoading(anim, false);
				cancelHintDialog();
				break;
			case -1:
				showMessage("暂无网络");
				showLoading(anim, false);
				cancelHintDialog();
				break;
			case 0:
				showMessage("暂无竞品信息，请返回或重试");
				showLoading(anim, false);
				cancelHintDialog();
				break;
			case SUBMIT_FALSE:
				showMessage("提交失败，请返回或重试");
				showLoading(anim, false);
				cancelHintDialog();
				break;
			// Success closes the screen; the other results keep it open so the user can retry.
			case SUBMIT_SUCCESS:
				showMessage("提交成功");
				FenECompetingEditeActivity.this.finish();
				showLoading(anim, false);
				cancelHintDialog();
				break;
			default:
				showLoading(anim, false);
				cancelHintDialog();
				break;
			}
			return false;
		}
	});
	// 选择产品的OnClickListener
	OnClickListener ProductClick = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Shows product names in a list dialog for the clicked TextView, or a message when
			// none are loaded.
			if (productsAry != null && productsAry.length != 0) {
				showDialogList("选择品规", (TextView) view, productsAry);
			} else {
				showMessage("暂无产品信息，请返回或重试");
			}
		}
	};

	// 选择竞品的OnClickListener
	OnClickListener CompetingClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Competing names exist only after message 1 has been handled.
			if (competingAry != null && competingAry.length != 0) {
				showDialogList("选择品类", (TextView) v, competingAry);
			} else {
				showMessage("暂无竞品信息，请返回或重试");
			}
		}
	};

	/**
	 * Message codes for upload results, distinct from the 1, 0 and -1 cases in mHandler.
	 */
	private final int SUBMIT_SUCCESS = 10;
	private final int SUBMIT_FALSE = 11;
	private List<CompetingProductAddVO> readList;
}
