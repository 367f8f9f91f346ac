/*
 * Shows the competing-product records saved for one item as read-only rows. onCreate lays out the
 * screen, reads the item name and id from the launching Intent, and starts Query, which fetches
 * the records on a worker thread and posts a result code to mHandler. On the main thread mHandler
 * calls loadShare for a non-empty result, which inflates one row per record into ll_main and fills
 * it through setShareDate. The add, delete, product choice and submit paths share ls_vh and
 * ll_main, whose entries must stay aligned by index, and report back through the same handler.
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
import com.android.yiling.app.util.NumberUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class FenECompetingQueryDetailActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_tt;
	private ImageView iv_back;
	private LinearLayout iv;
	private TextView iv_add ;
	private TextView iv_del ;
	private ImageView anim;
	private TextView bt_submit;
	private RelativeLayout rl_product;
	private LinearLayout ll_main;
	private TextView tv_product;
	
	private List<ProductVO> ls_product;
	/**
	 * Product names in ls_product order, built on the first click of the product row and passed to
	 * the choice dialog.
	 */
	private String[] productsAry;
	
	private SharedPreferencesUtils share;
	private LayoutInflater inflater;
	private View ChildView;
	/**
	 * Holders for the rows in ll_main, kept in the same order as the child views so index i of
	 * both refers to one row.
	 */
	private List<viewHolder> ls_vh;
	private List<View> ls_views;
	//商品动态
	private List<ProductCompetingVO> ls_cProduct;
	private ProductService pService;
	private ProductCompetingService cService;	
	private String [] competingAry;
	/**
	 * loadShare leaves this at the last row index (0 when there are no records); add increments it
	 * and delete decrements it.
	 */
	private int ChildViewIndex = 0;
	/**
	 * Records from the latest query, written on Query's worker thread and read by loadShare only
	 * after QUERY_SUCCESS is handled.
	 */
	private List<CompetingProductAddVO> readList;
	private String Itemid;
	private final int SUBMIT_SUCCESS=10;
	private final int SUBMIT_FALSE=11;
	private final int QUERY_SUCCESS=12;
	private final int QUERY_FALSE=13;
	private List<CompetingProductAddVO> mainVO;
	private PharmacyService pharmacyService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// inflater is only set in initData after parseIntent has started Query; that is enough
		// because loadShare runs from a handler message on the main thread, which cannot be
		// processed until onCreate returns.
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}
	
	private void parseIntent(){
		String Itemname = getIntent().getStringExtra("Itemname");
		Itemid = getIntent().getStringExtra("Itemid");
		// With a missing name or id no query is started, so the list stays empty and only the
		// message is shown.
		if(StringUtil.isBlank(Itemname)||StringUtil.isBlank(Itemid)){
			showMessage("没有获取到竞品信息，请返回或重试");
			return;
		}
		tv_product.setText(Itemname);
		Query();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIn) {
		super.onActivityResult(requestCode, resultCode, dataIn);
		Intent data= dataIn;
		// Request code 0 is the one used when opening the product choice dialog, and its chosen
		// name replaces the product label.
		if(data!=null&&resultCode==RESULT_OK&&requestCode==0){
			String choice=data.getStringExtra("choice");
			tv_product.setText(choice);
		}
	}
	
	private void setView(){
		setContentView(R.layout.activity_yiling_visit_dongtai_competing);
		tv_tt=(TextView)findViewById(R.id.title);
		iv_back=(ImageView)findViewById(R.id.iv_back);
		
		iv=(LinearLayout)findViewById(R.id.iv);
		iv_add=(TextView) findViewById(R.id.iv_add);
		iv_del=(TextView) findViewById(R.id.iv_del);
		
		bt_submit=(TextView) findViewById(R.id.bt_submit);
		
		// The add and delete controls and the submit button are hidden, which leaves this screen
		// for viewing only.
		iv.setVisibility(View.GONE);		
		iv_add.setVisibility(View.GONE);
		iv_del.setVisibility(View.GONE);
		
		bt_submit.setVisibility(View.GONE);
		
		tv_tt.setText("竞品填报");
	}
	
	private void initView(){
		anim=(ImageView) findViewById(R.id.anim);
		ll_main = (LinearLayout)findViewById(R.id.ll_main);
		rl_product = (RelativeLayout) findViewById(R.id.rl_product);
		tv_product = (TextView) findViewById(R.id.tv_product);
	}
	
	private void initData(){		
		inflater=LayoutInflater.from(this);
	}
	
	private void loadShare() {
		// Clears earlier rows and holders first so a repeated query does not append to stale rows.
		ll_main.removeAllViews();
		ls_vh = new ArrayList<viewHolder>();
		ls_views = new ArrayList<View>();
		ChildViewIndex = 0;
		for (int i = 0 ; i < readList.size() ; i++) {
			ChildView = inflater.inflate(R.layout.item_yiling_fene_competing,null);
			// Each row's view id is its position, e.g. three records give rows with ids 0, 1 and
			// 2.
			ChildView.setId(i);
			ChildViewIndex = i;
			ll_main.addView(ChildView,i);
			// getViewInstance appends the holder, so ls_vh.get(i) on the next line is the holder
			// for this row.
			getViewInstance(ChildView);
			setShareDate(ls_vh.get(i),i);
		}
	}

	private void setShareDate(viewHolder vh,int i) {
		CompetingProductAddVO vo=readList.get(i);
		vh.et_competing.setText(vo.getProductName());
		vh.et_company.setText(vo.getProducer());
		vh.et_sale_num.setText(vo.getSalesVolume());
		String price = vo.getSalesPrice();
		// A non-blank price must be numeric text, since Double.valueOf throws
		// NumberFormatException otherwise; a blank price is shown as it is.
		if(!StringUtil.isBlank(price)){
			price = NumberUtil.formatDecimal2(Double.valueOf(price));
		}
		vh.et_price.setText(price);
		vh.et_remark.setText(vo.getReamark());
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
	}
	
	private void getViewInstance(View v){
		viewHolder vh= new viewHolder();
		vh.et_competing = (EditText) v.findViewById(R.id.et_competing);
		vh.et_company = (EditText) v.findViewById(R.id.et_company);
		vh.et_sale_num = (EditText) v.findViewById(R.id.et_sale_num);
		vh.et_price = (EditText) v.findViewById(R.id.et_price);
		vh.et_remark = (EditText) v.findViewById(R.id.et_remark);
		// Rows are made non-editable because they display saved records.
		vh.et_competing.setEnabled(false);
		vh.et_company.setEnabled(false);
		vh.et_sale_num.setEnabled(false);
		vh.et_price.setEnabled(false);
		vh.et_remark.setEnabled(false);
		ls_vh.add(vh);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		// Add and delete change ll_main and ls_vh together by one row, keeping both lists the same
		// length.
		case R.id.iv_add:
			ChildViewIndex++;
			ChildView = inflater.inflate(R.layout.item_yiling_fene_competing,
					null);
			getViewInstance(ChildView);
			ll_main.addView(ChildView);
			break;
		case R.id.bt_submit:
			if(!isSubmit()){
				return;
			}
			String productName = tv_product.getText().toString();
			String productId = "";
			// The product id is found by exact name match against ls_product; with no match it
			// stays an empty string.
			for(ProductVO vo : ls_product){
				if(vo.getProduct_name().equals(productName)){
					productId = vo.getProduct_id();
					break;
				}
			}
			List<CompetingProductAddVO> vos = new ArrayList<CompetingProductAddVO>();
			// Builds one record per row from that row's holder, so every record carries the same
			// selected product name and id.
			for(int i = 0 ; i<ll_main.getChildCount() ; i++){
				CompetingProductAddVO vo = new CompetingProductAddVO();
				viewHolder vh = ls_vh.get(i);
				vo.setItemName(productName);
				vo.setItemid(productId);
				vo.setProductName(vh.et_competing.getText().toString());
				vo.setProducer(vh.et_company.getText().toString());
				vo.setSalesVolume(vh.et_sale_num.getText().toString());
				vo.setSalesPrice(vh.et_price.getText().toString());
				vo.setReamark(vh.et_remark.getText().toString());
				vos.add(vo);
			}
			submit(vos);
			break;
		case R.id.iv_del:
			// Deletion stops at one row, and the last holder and last child view are removed
			// together.
			if(ls_vh!=null&&ls_vh.size()>1){
				ls_vh.remove(ls_vh.size()-1);
				ll_main.removeViewAt(ll_main.getChildCount()-1);
				ChildViewIndex--;
			}
			break;
		case R.id.rl_product:
			// The product list is loaded from ProductService only once; later clicks reuse
			// productsAry.
			if(productsAry==null){
				pService  = new ProductService(this);
				ls_product = pService.getAllProduct();
				if(ls_product!=null&&ls_product.size()>0){
					productsAry = new String[ls_product.size()];
					for(int i=0;i<ls_product.size();i++){
						productsAry[i] = ls_product.get(i).getProduct_name();
					}
				}
			}
			Intent edite = new Intent(this,DialogChoiceObjectActivity.class);
			edite.putExtra("data", tv_product.getText().toString());
			edite.putExtra("dataAry",productsAry);
			startActivityForResult(edite, 0);
			break;
		}
	}

	private boolean isSubmit() {
		// Checks the product first, then for each row the name, company, volume and price; the
		// remark may be blank, and the first failure shows its message and stops.
		if(StringUtil.isBlank(tv_product.getText().toString())){
			showMessage("请选择产品");
			return false;
		}		
		if (ls_vh != null) {
			for (int i = 0; i < ls_vh.size(); i++) {
				viewHolder vh = ls_vh.get(i);
				if (StringUtil.isBlank(vh.et_competing.getText().toString())) {
					// Rows are numbered from 1 in the message, so index 0 is reported as row 1.
					showMessage("请填写第" + (i + 1) + " 条的竞品名称");
					return false;
				}
				if(StringUtil.isBlank(vh.et_company.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的生产公司");
					return false;
				}
				if(StringUtil.isBlank(vh.et_sale_num.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的销量");
					return false;
				}
				if(StringUtil.isBlank(vh.et_price.getText().toString())){
					showMessage("请输入第 "+(i+1)+" 条的价格");
					return false;
				}
			}
		}
		return true;
	}

	private void submit(final List<CompetingProductAddVO> vos) {
		// mHandler dismisses this dialog whatever code the worker posts.
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Without a connection the worker posts -1 and no request is made.
				if(!PlatformService.getInstance(FenECompetingQueryDetailActivity.this).isConnected()){
					mHandler.sendEmptyMessage(-1);
					return;
				}
				ProductCompetingService service = new ProductCompetingService(FenECompetingQueryDetailActivity.this);
				// All rows are sent as one JSON string, and the boolean result picks the success
				// or failure code.
				boolean IsSuccess = service.submitFenECompetingInfo(JsonUtil.toJson(vos));
				if(IsSuccess)
					mHandler.sendEmptyMessage(SUBMIT_SUCCESS);
				else 
					mHandler.sendEmptyMessage(SUBMIT_FALSE);
			}
		}).start();
	}
	class viewHolder {
		private EditText et_competing;
		private EditText et_company;
		private EditText et_sale_num;
		private EditText et_price;
		private EditText et_remark;
	}
	/**
	 * Opens a list dialog on the clicked TextView with productsAry, or shows a message when that
	 * array is null or empty.
	 */
	View.OnClickListener ProductClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			
			if (productsAry == null || productsAry.length == 0) {
				showMessage("暂无产品信息，请返回或重试");
				return;
			}
			showDialogList("选择品规", (TextView) v, productsAry);
		}
	};
	/**
	 * Works like ProductClick but with competingAry, which mHandler fills on message code 1.
	 */
	View.OnClickListener CompetingClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if (competingAry == null || competingAry.length == 0) {
				showMessage("暂无竞品信息，请返回或重试");
				return;
			}
			showDialogList("选择品类", (TextView) v, competingAry);
		}
	};
	
	private void Query(){
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(!PlatformService.getInstance(FenECompetingQueryDetailActivity.this).isConnected()){
					mHandler.sendEmptyMessage(-1);
					return;
				}
				ProductCompetingService service = new ProductCompetingService(FenECompetingQueryDetailActivity.this);
				readList = service.queryCompetingList(Itemid);
				// A null or empty result is reported as QUERY_FALSE, so loadShare only runs when
				// there is at least one record.
				if(readList!=null&&readList.size()>0){
					mHandler.sendEmptyMessage(QUERY_SUCCESS);
				}else{
					mHandler.sendEmptyMessage(QUERY_FALSE);
				}
			}
		}).start();
	}
	
	/**
	 * Created on the main thread, so the codes posted by the worker threads are handled there,
	 * where views may be changed.
	 */
	Handler mHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				showMessage("暂无网络");
				break;
			case 1:
				if(ls_cProduct!=null&&ls_cProduct.size()>0){
					competingAry = new String[ls_cProduct.size()];
					for(int i=0;i<ls_cProduct.size();i++){
						competingAry[i] = ls_cProduct.get(i).getItemname();
					}
				}
				Log.i("竞品动态", "获取竞品成功");
				break;
			case 0:
				showMessage("暂无竞品信息，请返回或重试");
				break;
			case SUBMIT_SUCCESS:
				showMessage("提交成功");
				// After a successful submit the screen closes.
				FenECompetingQueryDetailActivity.this.finish();
				break;
			case SUBMIT_FALSE:
				showMessage("提交失败，请返回或重试");
				break;
			case QUERY_SUCCESS:
				loadShare();
				break;
			case QUERY_FALSE:
				showMessage("暂无竞品信息，请返回或重试");
				break;
			}
			// Every code, unknown ones included, ends by hiding the loading animation and the hint
			// dialog.
			showLoading(anim, false);
			cancelHintDialog();
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});
}
