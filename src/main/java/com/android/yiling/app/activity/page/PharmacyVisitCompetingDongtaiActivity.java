/*
 * Lets a visit user record competitor dynamics: one product is chosen for the screen, then one or
 * more rows are filled, each with a competing product, its maker, main push info and a remark.
 * Each row is inflated from one item layout into ll_main, and its controls are kept in a
 * viewHolder appended to ls_vh, so the i-th child of ll_main is read through ls_vh.get(i). The
 * competitor list comes from the local ProductCompetingService cache and is turned into
 * competingAry on the main thread by mHandler. Choosing a row's competitor also fills that row's
 * read-only company field from the same list. Rows carried in on mainVo are rebuilt on open; on
 * save the rows are validated, written into mainVO and stored in SharedPreferences under a key
 * picked by the TYPE extra.
 */
package com.android.yiling.app.activity.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.android.yiling.app.business.PharmacyService;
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
public class PharmacyVisitCompetingDongtaiActivity extends BaseActivity implements View.OnClickListener {
	
	private LayoutInflater inflater;
	/**
	 * Same order as the rows in ll_main; every add or delete changes both, so index i always means
	 * the same row in each.
	 */
	private List<viewHolder> ls_vh;                               //存储View视图对象
	private ImageView anim;
	
	private LinearLayout ll_main;
	private TextView tv_tt;                                        // 显示标题栏 
	private ImageView iv_back;                                     // 放回上一个界面
	private TextView iv_add;                                     // 添加
	private TextView iv_del;                                     // 删除视图
	private TextView bt_submit;                                    // 保存
	private RelativeLayout rl_product;                             // 选择所属产品的布局
	private TextView tv_product;                                   // 所属产品
	
	/**
	 * Insert position for the first row; add and delete move it up and down with the row count.
	 */
	private int ChildViewIndex = 0;                                //添加视图的位置
	private View ChildView;                                        //新加入的视图
	
	private ProductService pService;                               //产品信息操作的服务
	private List<ProductVO>  ls_product;                           //存储产品的列表集合
	
	private PharmacyService pharmacyService;
	private SharedPreferencesUtils share;
	/**
	 * Rows carried in on mainVo; when present they replace the single blank row.
	 */
	private List<PharmacyVisitCompetitorDynamicsVO> readList;      //保存或读取时的竞品动态列表
	
	/**
	 * TYPE extra, "0", "1" or "2", which picks the SharedPreferences key on save.
	 */
	private String type;                                           //判断是从哪个界面进入的
	private String[] productsAry;                                  //产品数组
	/**
	 * Built from ls_cProduct in the same order, so one dialog index selects both a name here and
	 * its entry in ls_cProduct.
	 */
	private String[] competingAry;                                 //竞品的名称
	
	/**
	 * Passed in as "mainVo", or a new empty one; only its competitor list is replaced on save.
	 */
	private PharmacyVisitMainVO mainVO;                            //回访信息的回访主信息
	
	
	private ProductCompetingService cService;
	private List<ProductCompetingVO> ls_cProduct;                  //查询到的竞品列表
	
	// 选择品规
	View.OnClickListener ProductClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (productsAry != null && productsAry.length != 0) {
				showDialogList("选择品规", (TextView) v, productsAry);
			} else {
				showMessage("暂无产品信息，请返回或重试");
			}
		}
	};
	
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
		String strResult = "";
		// 以下设置分支为的是处理多个启动Activivty时回返（resultCode）参数的判断
		if (data != null && resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				strResult = data.getStringExtra("choice");
				tv_product.setText(strResult);
				break;
			}
		}
	}
	
	
	// 设置初始视图
	private void setView(){
		setContentView(R.layout.activity_yiling_visit_dongtai_competing);
		
		tv_tt = (TextView) findViewById(R.id.title);               
		iv_back = (ImageView) findViewById(R.id.iv_back);   
		iv_add = (TextView) findViewById(R.id.iv_add);
		iv_del = (TextView) findViewById(R.id.iv_del);
		bt_submit = (TextView) findViewById(R.id.bt_submit);
		
		tv_tt.setText("竞品动态");
	}
	
	// 初始化控件
	private void initView(){
		anim = (ImageView) findViewById(R.id.anim);
		
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		rl_product = (RelativeLayout) findViewById(R.id.rl_product);
		tv_product = (TextView) findViewById(R.id.tv_product);
	}
	
	// 初始化数据
	private void initData() {
		
		cService = new ProductCompetingService(PharmacyVisitCompetingDongtaiActivity.this);
		// If the cache is empty, competingAry stays null and tapping a row's competitor field only
		// shows a message.
		ls_cProduct = cService.getAllProduct();                  //加载竞品列表
		// 如果没有缓存
		if(ls_cProduct == null || ls_cProduct.size() == 0){
			showMessage("暂无竞品缓存，请清除数据后重试，或者联系管理员处理");
		}else {
			// The array is built in mHandler, which runs after onCreate returns on the main
			// thread.
			mHandler.sendEmptyMessage(1);
		}
		
		share = new SharedPreferencesUtils(PharmacyVisitCompetingDongtaiActivity.this, "VisitShare");
		inflater = LayoutInflater.from(this);
		
		type = this.getIntent().getExtras().getString("TYPE");
		mainVO = (PharmacyVisitMainVO) this.getIntent().getSerializableExtra("mainVo");
		if(mainVO == null){
			mainVO = new PharmacyVisitMainVO();
		}else {
			if (mainVO.getCompetitorDynamicsJson() != null) {
				readList = mainVO.getCompetitorDynamicsJson();
				// All stored rows share one product name, because save writes the same name into
				// every row; readList must hold at least one row here.
				tv_product.setText(readList.get(0).getItemname());        //产品名称显示
				loadShare();                                   //从缓存读取数据
				// Returning skips the blank row and the product array; productsAry and ls_product
				// are then loaded on demand in onClick.
				return;
			}
		}
		if (ls_views == null || ls_views.size()==0) {
			ls_views = new ArrayList<View>();
		}
		if (ls_vh == null || ls_vh.size()==0) {
			ls_vh = new ArrayList<viewHolder>();
		}
		// 显示默认的第 0 个视图
		ChildView = inflater.inflate(R.layout.item_yiling_visit_competing, null);
		getViewInstance(ChildView);                                   //通过view来获取实例
		ll_main.addView(ChildView, ChildViewIndex);                    //将view 添加到父类布局中
		
		pService = new ProductService(PharmacyVisitCompetingDongtaiActivity.this);
		ls_product = pService.getAllProduct();
		// 将产品列表转换为数组
		if (ls_product != null && ls_product.size() > 0) {
			
			productsAry = new String[ls_product.size()];
			for(int i=0; i<ls_product.size(); i++){
				productsAry[i] = ls_product.get(i).getProduct_name();
			}
		}
	}
	
	private List<View> ls_views;                                  // 存储View视图对象
	/**
	 * Clears all rows and holders, then inflates one row per stored entry; getViewInstance appends
	 * a holder each time, so ls_vh.get(i) is the row just added and setShareDate can fill it.
	 */
	private void loadShare(){
		ll_main.removeAllViews();
		ls_vh = new ArrayList<viewHolder>();
		ls_views = new ArrayList<View>();
		ChildViewIndex = 0;
		for(int i=0; i<readList.size(); i++){
			ChildView = inflater.inflate(R.layout.item_yiling_visit_competing, null);
			// Row i gets view id i.
			ChildView.setId(i);
			ChildViewIndex = i;
			ll_main.addView(ChildView, i);                          // 将View添加到布局中
			getViewInstance(ChildView);                            // 设置View的控件以及监听
			setShareDate(ls_vh.get(i), i);                          // 设置数据
		}
	}
	
	// 设置保存后读取的数据显示
	private void setShareDate(viewHolder vh, int p){
		// Copies the four stored fields; the company field is disabled for typing but setText
		// still fills it.
		PharmacyVisitCompetitorDynamicsVO vo = readList.get(p);
		vh.tv_competing.setText(vo.getCompetingProducts());
		vh.et_company.setText(vo.getProductionCompany());
		vh.et_main_info.setText(vo.getMainPush());
		vh.et_remark.setText(vo.getReamark());
	}
	
	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		rl_product.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}
	
	// 通过view来获取实例
    private void getViewInstance(View v){
    	
    	// Builds the holder for one row, wires its competitor picker and appends the holder to
    	// ls_vh, which must already exist.
    	viewHolder vh = new viewHolder();
    	vh.tv_competing = (TextView) v.findViewById(R.id.tv_competing);
    	vh.et_company = (EditText) v.findViewById(R.id.et_company);
    	vh.et_main_info = (EditText) v.findViewById(R.id.et_main_info);
    	vh.et_remark = (EditText) v.findViewById(R.id.et_remark);
    	
    	// Company is never typed; it is filled only from the chosen competitor's producer.
    	vh.et_company.setEnabled(false);
    	// Captured so each row's listener writes only into its own company field.
    	final EditText et_company = vh.et_company;
    	vh.tv_competing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (competingAry != null && competingAry.length != 0) {
					showDialogLists("选择品类", (TextView)v, competingAry, et_company);
				} else {
					showMessage("暂无竞品信息，请返回或重试");
				}
			}
		});
    	
    	ls_vh.add(vh);
    }
    
  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.iv_back:      // 返回
			finish();
			break;
			
		case R.id.iv_add:      // 添加本地视图
			// The new row goes to the end of ll_main, matching the holder appended to the end of
			// ls_vh.
			ChildViewIndex++;
			ChildView = inflater.inflate(R.layout.item_yiling_visit_competing, null);
			
			getViewInstance(ChildView);
			ll_main.addView(ChildView);                            // 不设置添加到最后一个视图
			             
			break;
			
		case R.id.iv_del:    // 删除本地视图
			// At least one row always stays: with 3 rows, holder 2 and the last child go, leaving
			// 2; with 1 row nothing happens.
			if (ls_vh != null && ls_vh.size() > 1) {
				ls_vh.remove(ls_vh.size() - 1);
				ll_main.removeViewAt(ll_main.getChildCount() - 1);
				ChildViewIndex--;
			}
			break;
			
		case R.id.rl_product:    // 选择产品
			// productsAry is still null after loading from readList or when no products were
			// found; the product list is read again here.
			if(productsAry == null){
				pService = new ProductService(PharmacyVisitCompetingDongtaiActivity.this);
				ls_product = pService.getAllProduct();
				// 将产品列表转换为数组
				if (ls_product != null && ls_product.size() > 0) {
					
					productsAry = new String[ls_product.size()];
					for(int i=0; i<ls_product.size(); i++){
						productsAry[i] = ls_product.get(i).getProduct_name();
					}
				}
			}
			
			Intent intent = new Intent(PharmacyVisitCompetingDongtaiActivity.this, DialogChoiceObjectActivity.class);
			// The current name goes along so the chooser can start from it.
			intent.putExtra("data", tv_product.getText().toString());
			intent.putExtra("dataAry", productsAry);
			startActivityForResult(intent, 0);
			break;
			
		case R.id.bt_submit:    // 保存
			if(!isSubmit()){
				return;
			}
			String productName = tv_product.getText().toString();          // 获取产品名称
			// Stays empty when no product has exactly the shown name.
			String productId = "";
			// 从缓存读取时产品列表尚未加载
			if (ls_product == null) {
				pService = new ProductService(PharmacyVisitCompetingDongtaiActivity.this);
				ls_product = pService.getAllProduct();
			}
			if (ls_product != null) {
				for (ProductVO vo : ls_product) {
					// The first product with an equal name wins.
					if(vo.getProduct_name().equals(productName)){
						productId = vo.getProduct_id();
						break;
					}
				}
			}
			List<PharmacyVisitCompetitorDynamicsVO> ls_visit = new ArrayList<PharmacyVisitCompetitorDynamicsVO>();
			
			// Each child index is read through ls_vh, so ls_vh must hold at least as many holders
			// as ll_main has children.
			for (int i=0; i<ll_main.getChildCount(); i++) {
				PharmacyVisitCompetitorDynamicsVO vo = new PharmacyVisitCompetitorDynamicsVO();
				viewHolder vh = ls_vh.get(i);
				// Every row gets the same product name and id taken from the single product field.
				vo.setItemname(productName);
				vo.setItemid(productId);
				vo.setCompetingProducts(vh.tv_competing.getText().toString());
				vo.setProductionCompany(vh.et_company.getText().toString());
				vo.setMainPush(vh.et_main_info.getText().toString());
				vo.setReamark(vh.et_remark.getText().toString());
				ls_visit.add(vo);
			}
			// The whole list is replaced, so rows deleted on screen are dropped from mainVO too.
			mainVO.setCompetitorDynamicsJson(ls_visit);
			// Each entry screen keeps its own saved visit object under its own key.
			if(type.equals("0")){
				share.setObject("VisitPharmacyVO", mainVO);
			}else if(type.equals("1")){
				share.setObject("OutVisitPharmacyVO", mainVO);
			}else if(type.equals("2")){
				share.setObject("SupplementVisitPharmacyVO", mainVO);
			}
			showMessage("保存成功");
			finish();
			break;
		}
	}
	
	// 选择弹窗
	/** 显示选择窗口
	 * @param dialog_tt
	 * @param main
	 */
	private void showDialogLists(String dialog_tt, final TextView main, final String[] datas, final EditText et_company){
		// 动态记录竞品的名称
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.my_spinner_item, datas);
		// 创建对话框
		AlertDialog.Builder builder;
		// API 14 and above use the themed builder; older versions use the default theme.
		if(Build.VERSION.SDK_INT >= 14){
			builder = new AlertDialog.Builder(this, R.style.style_date_picker);
		}else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle(dialog_tt);			// 设置标题
		builder.setNeutralButton("取消", null);
		// 设置列表显示，注意设置了列表显示就不要再setMessage了
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which indexes both datas and ls_cProduct; e.g. picking the third entry gives
				// which = 2, so the name is competingAry[2] and the company is
				// ls_cProduct.get(2).getProducer().
				main.setText(datas[which]);
				String producer = ls_cProduct.get(which).getProducer();
				et_company.setText(producer);
			}
		});
		builder.show();
	}
	
	/**
	 * Checks the product first, then each row in order; remark is optional and the first blank
	 * field stops the save, with a 1-based row number, e.g. a blank company in the second row
	 * reports row 2.
	 */
	private boolean isSubmit(){
		if(StringUtil.isBlank(tv_product.getText().toString())){
			showMessage("请选择产品");
			return false;
		}
		if(ls_vh != null){
			for(int i=0; i<ls_vh.size(); i++){
				viewHolder vh = ls_vh.get(i);
				if(StringUtil.isBlank(vh.tv_competing.getText().toString())){
					showMessage("请选择第" + (i+1) + " 条的竞品名称");
					return false;
				}
				if(StringUtil.isBlank(vh.et_company.getText().toString())){
					showMessage("请输入第 " + (i+1) + " 条的生产公司");
					return false;
				}
				if(StringUtil.isBlank(vh.et_main_info.getText().toString())){
					showMessage("请输入第 " + (i+1) + " 条的主推信息");
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Controls of one inflated competitor row.
	 */
	class viewHolder{
		private TextView tv_competing;
		private EditText et_company;
		private EditText et_main_info;
		private EditText et_remark;
	}
	
	/**
	 * 获取竞品
	 */
	private void GetCompetings() {
		showLoading(anim, true); 
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 判断网络
				if (!PlatformService.getInstance(PharmacyVisitCompetingDongtaiActivity.this).isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				ProductCompetingService cService = new ProductCompetingService(PharmacyVisitCompetingDongtaiActivity.this);
				ls_cProduct = cService.getProductCompetingInfo();
				if (ls_cProduct != null && ls_cProduct.size() != 0) {

					mHandler.sendEmptyMessage(1);
				} else {

					mHandler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	
	/**
	 * 根据状态更新视图
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		// Built without a Looper while the activity is constructed, so messages run on the main
		// thread; what 1 fills competingAry, 0 and -1 only show a message, and every case hides
		// the loading animation.
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:                                        // 无数据
				showMessage("暂无竞品信息，请返回或重试");
				break;
			case 1:                                        // 先拿到需要更新的数据，再更新动态
				// Leaves competingAry as it was when the list is empty.
				if(ls_cProduct != null && ls_cProduct.size() > 0){
					competingAry = new String[ls_cProduct.size()];
					for(int i=0; i<ls_cProduct.size(); i++){
						competingAry[i] = ls_cProduct.get(i).getItemname();
					}
				}
				Log.i("竞品动态", "获取竞品成功");
				break;
			case -1:									  // 无网络
				showMessage("暂无网络");
				break;
			}
			showLoading(anim, false);                          // 关闭启动动画	
			// Returning false lets Handler's own handleMessage run after this callback.
			return false;
		}
	});
	

}
