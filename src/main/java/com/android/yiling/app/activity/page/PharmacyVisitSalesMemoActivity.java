/*
 * Lets the user fill in one or more promotion memo rows for a pharmacy visit, each with a product,
 * date, fee, remark and optional photo, and saves them into the visit object in shared
 * preferences. onCreate runs setView, initView, initData and initListener in that order, and
 * initData needs ll_main from initView. Each row's views are held in a viewHolder kept in ls_vh,
 * in the same order as the children of ll_main. Row listeners set currentViewhHolder or
 * clickHolder before starting the camera or the product chooser, so onActivityResult knows which
 * row to update. Submit validates every row, builds one memo object per row and stores the visit
 * under a key chosen by the TYPE extra.
 */
package com.android.yiling.app.activity.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitPromotionalMemoVO;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.NumberUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 药店拜访：促销备忘
 */
public class PharmacyVisitSalesMemoActivity extends BaseActivity implements OnClickListener {

	private TextView tv_tt, bt_submit,iv_add,iv_del;
	private ImageView iv_back,anim;
	private LinearLayout ll_main;

	private LayoutInflater inflater;
	private SharedPreferencesUtils share;
	private String type;
	private PharmacyVisitMainVO mainVO;
	private View ChildView;
	/**
	 * Request code for the camera. The product chooser uses 1 and the photo viewer uses 0, so
	 * these codes must stay distinct.
	 */
	private final int REQUEST_CODE_DOOR_PHOTO = 10;
	/**
	 * Holder i belongs to child i of ll_main, and submit relies on this alignment.
	 */
	private List<viewHolder> ls_vh;// 临控列表
	private List<String> choose = new ArrayList<String>();
	/**
	 * currentViewhHolder receives the next camera result, and getViewInstance also points it at
	 * the newest row. clickHolder is the row whose product field opened the chooser.
	 */
	private viewHolder currentViewhHolder, clickHolder;
	private List<ProductVO> ls_product;
	private ProductService pService;
	/**
	 * Product names in the same order as ls_product. This stays null when there are no products,
	 * which blocks the chooser.
	 */
	private String[] productsAry;
	private String itemid;	
	/** 从新加载动态表单使用 */
	private int ChildViewIndex = 0;
	private List<View> ls_views;

	/**
	 * Memo rows taken from the incoming visit, used to rebuild the form.
	 */
	private List<PharmacyVisitPromotionalMemoVO> readList;
	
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
		// Only RESULT_OK is handled, so a cancelled camera or chooser leaves the rows unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_DOOR_PHOTO:
				Bundle extras = data.getExtras();
				// The camera returns its thumbnail in the "data" extra.
				Bitmap bitMap = (Bitmap) extras.get("data");
				if (bitMap == null)
					return;
				Bitmap waterMark = ImageUtil.watermarkBitmap(bitMap, null, DateUtil.getStringForImage(this));
				// Only the watermarked copy is shown, so the original is recycled at once.
				bitMap.recycle();
				bitMap = null;
				ImageView iv_photo = currentViewhHolder.iv_photo;
				if (iv_photo != null) {
					iv_photo.setImageBitmap(waterMark);
					iv_photo.setScaleType(ScaleType.FIT_CENTER);
					// A visible delete button is what marks a row as having a photo. Both submit
					// and the photo click test it.
					currentViewhHolder.tv_camera_del.setVisibility(View.VISIBLE);
				}
				break;
			case 1:
				String str = data.getStringExtra("choice");
				choose.clear();
				// Collects the products of every other row. For example, if rows hold A and B and
				// the clicked row holds C, choosing A is rejected, but choosing C again is
				// accepted because the clicked row is skipped.
				for (viewHolder h : ls_vh) {
					if (h != clickHolder) {
						choose.add(h.tv_product.getText().toString());
					}
				}
				for (int i = 0; i < choose.size(); i++) {
					if (choose.get(i).equals(str)) {
						showMessage("重复选项,请选择其他品规");
						return;
					}
				}				
				choose.add(str);
				clickHolder.tv_product.setText(str);
				break;
			}
		}

	}

	private void setView() {
		setContentView(R.layout.activity_yiling_visit_dongtai_main);
		tv_tt = (TextView) this.findViewById(R.id.title);
		iv_back = (ImageView) this.findViewById(R.id.iv_back);
		// iv_add and iv_del are cast to TextView.
		iv_add = (TextView) this.findViewById(R.id.iv_add);
		iv_del = (TextView) this.findViewById(R.id.iv_del);
		bt_submit = (TextView) this.findViewById(R.id.bt_submit);
		tv_tt.setText("促销备忘");
	}

	private void initView() {
		ll_main = (LinearLayout) this.findViewById(R.id.ll_main);
		anim = (ImageView) this.findViewById(R.id.anim);

	}

	/**
	 * Rebuilds the rows from readList after clearing old views and holders. ChildViewIndex ends at
	 * the last index, so after three saved rows it is 2 and the next added row gets id 3.
	 */
	private void loadShare() {
		ll_main.removeAllViews();
		ls_vh = new ArrayList<PharmacyVisitSalesMemoActivity.viewHolder>();
		ls_views = new ArrayList<View>();
		ChildViewIndex = 0;
		for (int j = 0; j < readList.size(); j++) {
			ChildView = inflater.inflate(R.layout.item_yiling_visit_sales_memo, null);
			ChildView.setId(j);
			ChildViewIndex = j;
			ll_main.addView(ChildView, j);

			// This must run before setShareDate, because it appends the holder that ls_vh.get(j)
			// reads.
			getViewInstance(ChildView, j);
			setShareDate(ls_vh.get(j), j);
		}

	}

	/**
	 * Fills one row from its saved memo. The photo is decoded only when its base64 string is
	 * non-blank, and the delete button is then shown so the row counts as having a photo.
	 */
	private void setShareDate(viewHolder vh, int index) {
		PharmacyVisitPromotionalMemoVO vo = readList.get(index);
		vh.tv_date.setText(vo.getPromotionDate());
		vh.money.setText(vo.getFeeMoney());
		vh.et_remark.setText(vo.getReamark());
		vh.tv_product.setText(vo.getItemname());
		if (!StringUtil.isBlank(vo.getPhontoStr())) {
			Bitmap bitmap = ImageUtil.base64ToBitmap(vo.getPhontoStr());
			vh.tv_camera_del.setVisibility(View.VISIBLE);
			vh.iv_photo.setImageBitmap(bitmap);
		}

	}

	private void initData() {
		inflater = LayoutInflater.from(this);
		share = new SharedPreferencesUtils(this, "VisitShare");
		// getExtras must be non-null here, because the TYPE value later picks the save key.
		type = this.getIntent().getExtras().getString("TYPE");
		mainVO = (PharmacyVisitMainVO) this.getIntent().getSerializableExtra("mainVo");
		pService = new ProductService(this);
		ls_product = pService.getAllProduct();
		if (ls_product != null && ls_product.size() > 0) {
			productsAry = new String[ls_product.size()];
			for (int i = 0; i < ls_product.size(); i++) {
				productsAry[i] = ls_product.get(i).getProduct_name();
			}
		}

		if (mainVO == null) {
			mainVO = new PharmacyVisitMainVO();
		} else {
			// When the visit already carries memo rows, the form is rebuilt from them and the
			// single blank row below is skipped.
			if (mainVO.getPromotionalMemoJson() != null && mainVO.getPromotionalMemoJson().size() > 0) {
				readList = mainVO.getPromotionalMemoJson();
				loadShare();
				return;
			}
		}

		if (ls_views == null || ls_views.size() == 0) {
			ls_views = new ArrayList<View>();
		}
		if (ls_vh == null || ls_vh.size() == 0) {
			ls_vh = new ArrayList<PharmacyVisitSalesMemoActivity.viewHolder>();
		}
		// Adds one empty row at index 0, whose top margin getViewInstance hides.
		ChildView = inflater.inflate(R.layout.item_yiling_visit_sales_memo, null);
		ChildView.setId(ChildViewIndex);
		getViewInstance(ChildView, ChildViewIndex);
		ll_main.addView(ChildView, ChildViewIndex);
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	/**
	 * Looks up the row's views, wires its listeners and appends the holder to ls_vh, so a holder's
	 * position equals its insertion order. The margin view is hidden only for index 0.
	 */
	private void getViewInstance(View contenView, int childViewIndex) {
		viewHolder vh = new viewHolder();
		currentViewhHolder = vh;
		vh.id = childViewIndex;		

		vh.tv_date = (TextView) contenView.findViewById(R.id.tv_date);
		vh.et_remark = (EditText) contenView.findViewById(R.id.et_remark); 
		vh.money = (EditText) contenView.findViewById(R.id.et_money);

		vh.tv_camera_del = (TextView) contenView.findViewById(R.id.tv_abnormal_camera_del);
		vh.iv_photo = (ImageView) contenView.findViewById(R.id.iv_photo);

		vh.tv_product = (TextView) contenView.findViewById(R.id.tv_product);
		vh.margin=contenView.findViewById(R.id.margin);
		if (childViewIndex == 0) {
			vh.margin.setVisibility(View.GONE);
		} else {
			vh.margin.setVisibility(View.VISIBLE);
		}

		PhotoClick(vh);
		ls_vh.add(vh);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_add:
			// The new row is appended at the end, so its view and its holder take the same
			// position.
			ChildViewIndex++;
			ChildView = inflater.inflate(R.layout.item_yiling_visit_sales_memo, null);
			ChildView.setId(ChildViewIndex);
			getViewInstance(ChildView, ChildViewIndex);
			ll_main.addView(ChildView);

			break;
		case R.id.iv_del:
			// Removes the last row from both lists together and always keeps at least one row.
			// With a single row, the button does nothing.
			if (ls_vh != null && ls_vh.size() > 1) {
				ls_vh.remove(ls_vh.size() - 1);
				ll_main.removeViewAt(ll_main.getChildCount() - 1);
				ChildViewIndex--;
			}
			break;
		case R.id.bt_submit:

			if (!isSubmit()) {
				return;
			} else {
				List<PharmacyVisitPromotionalMemoVO> ls = new ArrayList<PharmacyVisitPromotionalMemoVO>();
				// Reads holder i for child i, which depends on both lists changing together.
				for (int i = 0; i < ll_main.getChildCount(); i++) {
					PharmacyVisitPromotionalMemoVO vo = new PharmacyVisitPromotionalMemoVO();
					viewHolder vh = ls_vh.get(i);
					String promotionDate = vh.tv_date.getText().toString();// 时间
					String itemname = vh.tv_product.getText().toString();// 产品					
					String reamark = vh.et_remark.getText().toString();
					String sMoney = vh.money.getText().toString();
					// The fee defaults to "0". Text that Double.valueOf rejects, such as "1.2.3",
					// shows a message for that row, numbered from 1, and aborts the save without
					// storing anything.
					String feeMoney = "0";
					if (!StringUtil.isBlank(sMoney)) {
						try {
							feeMoney = NumberUtil.formatDecimal2(Double.valueOf(sMoney));
						} catch (NumberFormatException e) {
							showMessage("请输入第 " + (i + 1) + " 条的费用投入");
							return;
						}
					}

					// The photo is taken from the image view's drawing cache, so the displayed
					// watermarked image is what gets encoded to base64.
					if (vh.tv_camera_del.getVisibility() == View.VISIBLE) {
						vh.iv_photo.setDrawingCacheEnabled(true);
						Bitmap bitmap = Bitmap.createBitmap(vh.iv_photo.getDrawingCache());
						vh.iv_photo.setDrawingCacheEnabled(false);
						String phontoStr = ImageUtil.bitmapToBase64(bitmap);// 图片字符串
						vo.setPhontoStr(phontoStr);
					}
					// The product id is found by matching the row's name against ls_product, and
					// the first match wins.
					for (ProductVO pVo : ls_product) {
						if (pVo.getProduct_name().equals(itemname)) {
							itemid = pVo.getProduct_id();
							break;
						}
					}					
					vo.setItemid(itemid);
					vo.setItemname(itemname);
					vo.setPromotionDate(promotionDate);
					vo.setFeeMoney(feeMoney);
					vo.setReamark(reamark);

					ls.add(vo);
				}
				mainVO.setPromotionalMemoJson(ls);
				// The type values "0", "1" and "2" choose the preference key. Any other value
				// stores nothing but still shows the success message and finishes.
				if (type.equals("0")) {
					share.setObject("VisitPharmacyVO", mainVO);
				} else if (type.equals("1")) {
					share.setObject("OutVisitPharmacyVO", mainVO);
				} else if (type.equals("2")) {
					share.setObject("SupplementVisitPharmacyVO", mainVO);
				}
				showMessage("保存成功");
				finish();
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Attaches the photo, photo-delete, date and product listeners to one row. Each listener
	 * captures that row's holder, so it acts only on its own row.
	 */
	private void PhotoClick(final viewHolder vh) {
		vh.iv_photo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ImageView IV = (ImageView) v;
				IV.setDrawingCacheEnabled(true);
				// The snapshot is taken before the branch, but only the viewer branch uses it.
				Bitmap bitmap = Bitmap.createBitmap(IV.getDrawingCache());
				IV.setDrawingCacheEnabled(false);
				// A hidden delete button means the row has no photo yet, so the click opens the
				// camera. Otherwise the current photo opens in the viewer.
				if (vh.tv_camera_del.getVisibility() == View.GONE) {
					// 拍照结果写回被点击的这一条
					currentViewhHolder = vh;
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
				} else {
					Intent intent = new Intent(PharmacyVisitSalesMemoActivity.this, DisplayPhotoActivity.class);
					intent.putExtra("bitmap", bitmap);
					PharmacyVisitSalesMemoActivity.this.startActivityForResultWithAnimation(intent, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
				}
			}
		});

		vh.tv_camera_del.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hides the button and restores the placeholder, which returns the row to the
				// no-photo state.
				vh.tv_camera_del.setVisibility(View.GONE);
				vh.iv_photo.setImageResource(R.drawable.picture_add);
			}
		});

		vh.tv_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showDateDialogs((TextView) v);
			}
		});
	
		vh.tv_product.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (productsAry == null || productsAry.length == 0) {
					showMessage("暂无产品信息，请清除数据后重试，或联系管理员处理");
					return;
				}

				// Recorded so that the chooser result (request code 1) updates this row.
				clickHolder = vh;
				Intent intent = new Intent(PharmacyVisitSalesMemoActivity.this, DialogChoiceObjectActivity.class);
				intent.putExtra("data", vh.tv_product.getText().toString());
				intent.putExtra("dataAry", productsAry);
				startActivityForResult(intent, 1);

			}
		});
	};

	/**
	 * Checks rows in order and stops at the first blank product, date or fee, giving its row
	 * number from 1. Whether the fee is numeric is checked only later, in submit.
	 */
	private boolean isSubmit() {

		if (ls_vh != null) {
			for (int i = 0; i < ls_vh.size(); i++) {
				viewHolder vh = ls_vh.get(i);
				if (StringUtil.isBlank(vh.tv_product.getText().toString())) {
					showMessage("请选择第" + (i + 1) + " 条的促销产品");
					return false;
				}
				if (StringUtil.isBlank(vh.tv_date.getText().toString())) {
					showMessage("请选择第" + (i + 1) + " 条的促销时间");
					return false;
				}
				if (StringUtil.isBlank(vh.money.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的费用投入");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Views of one memo row. id holds the index the row was created with.
	 */
	class viewHolder {
		private TextView tv_date;
		private EditText  et_remark, money; // 备注
		private TextView tv_camera_del;
		private ImageView iv_photo;

		private TextView tv_product;		
		private View margin;
		private int id;
	}
}
