/*
 * Edits the list of our products for a patient, with one repeatable input row per product holding
 * the product name, prevention, purchase and usage quantities, and usage time. Each row is an
 * inflated item view in ll_main with a matching viewHolder in ls_vh. The code keeps both lists in
 * the same order, so index i of ls_vh describes child i of ll_main. Rows are prefilled from a
 * PatientItemVOs extra, or a single empty row is shown when there is none. Submit validates every
 * row, maps product names back to ids from ProductService, and returns the rows as the activity
 * result under the same extra key.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PatientItemVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.ProductCompetingService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 患者维护  我方产品 编辑页面
 */
public class PatientMyProductEditeActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_tt;
	private ImageView iv_back;
	private TextView iv_add;
	private TextView iv_del;
	private ImageView anim;
	private TextView bt_submit;
	private LayoutInflater inflater;
	private ProductCompetingService cService;
	private PharmacyService pharmacyService;
	private LinearLayout ll_main;
	private View ChildView;
	/**
	 * Position passed to getViewInstance for the next row. Only the value 0 matters there, because
	 * it hides the separator on the first row.
	 */
	private int ChildViewIndex = 0;
	private List<View> ls_views;
	private List<viewHolder> ls_vh;
	private ProductService pService;	
	/**
	 * Product names in the same order as ls_product, offered as choices in the product picker. The
	 * array stays null when no products are stored.
	 */
	private String[] productsAry;
	private List<ProductVO> ls_product;
	private List<PatientItemVO> readList;
	private SharedPreferencesUtils share;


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
	}
	
	private void setView(){
		setContentView(R.layout.activity_yiling_visit_dongtai_main);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_add = (TextView) findViewById(R.id.iv_add);
		iv_del = (TextView) findViewById(R.id.iv_del);
		bt_submit = (TextView) findViewById(R.id.bt_submit);

		tv_tt.setText("我方产品");
	}
	
	private void initView(){
		anim = (ImageView)findViewById(R.id.anim);
		ll_main = (LinearLayout)findViewById(R.id.ll_main);
	}
	
	private void initData(){
		this.pService = new ProductService(this);
		// setShareDate and submit both match against ls_product, so it must be loaded before
		// loadShare runs.
		this.ls_product = this.pService.getAllProduct();
		if (this.ls_product != null && this.ls_product.size() > 0){
			this.productsAry = new String[this.ls_product.size()];
			for (int i = 0; i < this.ls_product.size(); i++)
				this.productsAry[i] = this.ls_product.get(i).getProduct_name();
		}
		share = new SharedPreferencesUtils(this, "VisitShare");
		inflater = LayoutInflater.from(this);
		// Unchecked cast of the extra; prefilling depends on the caller passing a List of
		// PatientItemVO.
		readList = (List<PatientItemVO>)getIntent().getSerializableExtra("PatientItemVOs");
		if(readList != null){

			loadShare();
		}else{
			if (ls_views == null || ls_views.size() == 0) {
				ls_views = new ArrayList<View>();
			}
			if (ls_vh == null || ls_vh.size() == 0) {
				ls_vh = new ArrayList<viewHolder>();
			}
			// Without incoming data, a single blank row is added at position 0, so it has no
			// separator.
			ChildView = inflater.inflate(R.layout.item_yiling_patient_my_products, null);
			getViewInstance(ChildView, 0);
			ll_main.addView(ChildView,ChildViewIndex);
			pService = new ProductService(this);
			this.ls_product = pService.getAllProduct();
			if (ls_product != null && ls_product.size() > 0){
				productsAry = new String[ls_product.size()];
				for (int i = 0; i < ls_product.size(); i++)
					productsAry[i] = ls_product.get(i).getProduct_name();
			}
		}
	}
	/**
	 * Rebuilds the rows from scratch, with one row per incoming item, each given an id equal to
	 * its index. After the loop ChildViewIndex equals the last index. For example, three items
	 * leave it at 2, so the next added row gets position 3 and shows its separator.
	 */
	private void loadShare() {
		ll_main.removeAllViews();
		ls_vh = new ArrayList<viewHolder>();
		ls_views = new ArrayList<View>();
		this.ChildViewIndex = 0;
		for (int i = 0; i < readList.size(); i++){
			this.ChildView = this.inflater.inflate(R.layout.item_yiling_patient_my_products, null);
			this.ChildView.setId(i);
			ChildViewIndex = i;
			this.ll_main.addView(this.ChildView, i);
			getViewInstance(this.ChildView,i);
			// getViewInstance has just appended this row's holder, so ls_vh.get(i) is the holder
			// for the view added at i.
			setShareDate(ls_vh.get(i), i);
		}
	
	}

	
	/**
	 * Fills one row from readList at position. The product name is found by comparing product ids
	 * with the item's itemid; with no match, the product label keeps its layout text.
	 */
	private void setShareDate(viewHolder vh,int position){
		PatientItemVO pVo = this.readList.get(position);
		for(ProductVO vo : ls_product){
			if(vo.getProduct_id().equals(pVo.getItemid())){//获取产品名称
				vh.tv_product.setText(vo.getProduct_name());
			}
		}
		vh.et_buy_num.setText(pVo.getBuyQty());
		vh.et_prevention.setText(pVo.getYuFangQty());
		vh.et_use_num.setText(pVo.getYongYaoQty());
		vh.et_use_time.setText(pVo.getUseDate());

	}

	private void initListener(){
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}
	
	/**
	 * Builds the holder for an already inflated row, hooks the product label to ProductClick, and
	 * appends the holder to ls_vh. Callers must add the view to ll_main at the same position so
	 * the two lists stay aligned.
	 */
	private void getViewInstance(View v,int pos){
		viewHolder vh = new viewHolder();
		vh.tv_product = (TextView)v.findViewById(R.id.tv_product);
		vh.et_prevention = (EditText)v.findViewById(R.id.et_prevention);
		vh.et_use_num = (EditText)v.findViewById(R.id.et_use_num);
		vh.et_buy_num = (EditText)v.findViewById(R.id.et_buy_num);
		vh.et_use_time = (EditText)v.findViewById(R.id.et_use_time);
		vh.tv_product.setOnClickListener(this.ProductClick);
		vh.margin = v.findViewById(R.id.margin);
		if(pos == 0){//第一条不需要显示间隔View
			vh.margin.setVisibility(View.GONE);
		}
		ls_vh.add(vh);

	}

	View.OnClickListener ProductClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
            // With no stored products there is nothing to choose from, so the picker is not
            // opened.
            if (PatientMyProductEditeActivity.this.productsAry == null || PatientMyProductEditeActivity.this.productsAry.length == 0) {
                showMessage("暂无产品信息，请返回或重试");
                return;
            }
			final TextView tv = (TextView)v;
			// Hands the tapped product label and the full name list to showDialogList from
			// BaseActivity.
			PatientMyProductEditeActivity.this.showDialogList("选择品规", tv, PatientMyProductEditeActivity.this.productsAry);
		}
	};

	public void onClick(View v) {
		switch (v.getId()){
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_add://新增一条产品
			// The new row's view goes to the end of ll_main and its holder to the end of ls_vh,
			// which keeps the two lists aligned.
			this.ChildViewIndex += 1;
			this.ChildView = this.inflater.inflate(R.layout.item_yiling_patient_my_products, null);
			getViewInstance(this.ChildView,ChildViewIndex);
			this.ll_main.addView(this.ChildView);
			break;

		case R.id.iv_del://删除最后一条产品
			// At least one row always stays; with only one row left, delete does nothing.
			if (this.ls_vh == null || this.ls_vh.size() <= 1)
				break;
			// Removes the last holder and the last child view together so the indices stay
			// matched.
			this.ls_vh.remove(this.ls_vh.size() - 1);
			this.ll_main.removeViewAt(this.ll_main.getChildCount() - 1);
			this.ChildViewIndex -= 1;
			break;

		case R.id.bt_submit://保存并返回

			if (!isSubmit())
				return;
			List<PatientItemVO> ls_pt = new ArrayList<PatientItemVO>();
			// The loop bound is the view count while the fields come from ls_vh, which relies on
			// both lists having the same length.
			for (int i = 0; i < ll_main.getChildCount(); i++) {
				PatientItemVO pt = new PatientItemVO();
				viewHolder vh = this.ls_vh.get(i);
				String productname = vh.tv_product.getText().toString();
				String pid = "";
				// The first product whose name equals the label supplies the id. If none matches,
				// the item is saved with an empty id.
				for(ProductVO vo : ls_product){
					if(vo.getProduct_name().equals(productname)){
						pid = vo.getProduct_id();
						break;
					}
				}
				pt.setItemid(pid);
				pt.setBuyQty(vh.et_buy_num.getText().toString());
				pt.setUseDate(vh.et_use_time.getText().toString());
				pt.setYongYaoQty(vh.et_use_num.getText().toString());
				pt.setYuFangQty(vh.et_prevention.getText().toString());
				ls_pt.add(pt);
			}
			Intent intent = new Intent();
			// Uses the same key the activity reads on start, so the caller can pass the result
			// back in to edit it again.
			intent.putExtra("PatientItemVOs", (Serializable)ls_pt);
			setResult(RESULT_OK, intent);
			showMessage("保存成功");
			finish();
		break;

		default:
			break;
		}
	}

	/**
	 * 判断是否能够提交
	 */
	private boolean isSubmit() {
		// Checks rows in order, and within a row checks product, prevention, purchase, usage
		// quantity and usage time. The first blank field stops the check, and its notice names the
		// 1-based row; for example, an empty prevention field in the second row reports row 2. A
		// null ls_vh passes.
		if (this.ls_vh != null) {
			for (int i = 0; i < this.ls_vh.size(); i++) {
				viewHolder vh = this.ls_vh.get(i);
				if(StringUtil.isBlank(vh.tv_product.getText().toString())){
					showMessage("请选择第"+(i+1)+" 条的产品名称");
					return false;
				}			
				if(StringUtil.isBlank(vh.et_prevention.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的预防量");
					return false;
				}
				if(StringUtil.isBlank(vh.et_buy_num.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的购买量");
					return false;
				}
				if(StringUtil.isBlank(vh.et_use_num.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的用药量");
					return false;
				}
				if(StringUtil.isBlank(vh.et_use_time.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的使用时间");
					return false;
				}
				

			}
		}
		return true;
	}


	/**
	 * Maps message codes to notices: -1 means no network, 0 means no competing-product data, and 1
	 * only logs. Every message then hides the loading animation.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				showMessage("暂无网络");
				break;
			case 0:
				showMessage("暂无竞品信息，请返回或重试");
				break;
			case 1:
				Log.i("竞品动态", "获取竞品成功");
				break;

			default:
				break;
			}
			showLoading(PatientMyProductEditeActivity.this.anim, false);
			return false;
		}
	});
	/**
	 * References to one row's fields, filled once by getViewInstance. margin is the separator
	 * shown above the row.
	 */
	class viewHolder{
		private TextView tv_product;
		private EditText et_prevention,et_use_num,et_buy_num,et_use_time;
		private View margin;
	
	}


}
