/*
 * Shows a monthly target achievement screen. On start it builds the product picker array and
 * fetches offices with their regions on a background thread, and the handler turns that result
 * into the office picker array. The user picks office, region, month and product through dialog
 * buttons. The title-bar query button maps the chosen names back to IDs by searching ls_manage and
 * ls_goods, then queries month target data on another thread. On success the handler rebuilds
 * ll_main with one inflated row per result. ls_manage, officeAry and ls_monthinfo are shared
 * between the worker threads, the handler and the click handler, and the office and region pickers
 * read arrays that exist only after the office load has succeeded.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.ManagementService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ManagementAreaInfoVO;
import com.android.yiling.app.model.ManagementMonthTargetInfoVO;
import com.android.yiling.app.model.ManagementOfficeOrAreaVO;
import com.android.yiling.app.model.ProductVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ManagementMonthTargetActivity1 extends BaseActivity implements View.OnClickListener{

	private LinearLayout lltt;
	private ImageView iv_back,anim;
	private TextView tv_tt;
	private Button bt_query;
	private Button bt_office,bt_area,bt_date,bt_goods;
	/**
	 * Picker choices. goodsAry and areaAry put an all-items entry at index 0, while officeAry
	 * holds one name per ls_manage element in the same order, so an office's index in officeAry is
	 * its index in ls_manage.
	 */
	private String[] officeAry,areaAry,goodsAry;
	
	private LinearLayout ll_main;
	private View childView;
	private LayoutInflater inflater;
	private List<ViewInstance> ls_view_instance;//view实例集合
	private List<View> ls_view;//view集合
	private List<ManagementOfficeOrAreaVO> ls_manage;
	private List<ManagementMonthTargetInfoVO> ls_monthinfo;
	private List<ProductVO> ls_goods;
	
	private String SellerCode,ModuleGuid;
	/**
	 * mHandler switches on these message codes, which the worker threads post instead of touching
	 * views themselves.
	 */
	private final int LOAD_SUCCESS=0,LOAD_FAIL=1,NO_NETWORK=-1,QUERY_SUCCESS=2,QUERY_FAIL=3;
	
	/**
	 * The order matters: the views must be found before initData starts the office load, which
	 * shows the loading image through anim, and inflater must be set before any query result
	 * reaches loadData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}
	private void setView(){
		setContentView(R.layout.activity_day_target1);
		lltt=(LinearLayout) findViewById(R.id.ll_tittle);
		iv_back=(ImageView)lltt.findViewById(R.id.iv_tittle_back);
		tv_tt=(TextView)lltt.findViewById(R.id.tv_title_text);
		bt_query=(Button)lltt.findViewById(R.id.bt_tittle_right);
		bt_query.setVisibility(View.VISIBLE);
		tv_tt.setText("月度指标达成分析");
	}
	private void initView(){
		ll_main=(LinearLayout) findViewById(R.id.ll_main);
		anim=(ImageView) findViewById(R.id.anim);
		bt_office=(Button) findViewById(R.id.bt_office);
		bt_area=(Button) findViewById(R.id.bt_area);
		bt_date=(Button) findViewById(R.id.bt_date);
		bt_goods=(Button) findViewById(R.id.bt_goods);
	}
	private void initData() {
		//获取产品列表
		ls_goods=new ProductService(getApplicationContext()).getAllProduct();
		if(ls_goods!=null && (ls_goods.size()>0)){
			// One extra slot holds the leading all-products entry, so three products give {"所有产品",
			// p1, p2, p3}; if no products come back, goodsAry stays null.
			goodsAry=new String[ls_goods.size()+1];
			goodsAry[0]="所有产品";
			for(int i=0;i<ls_goods.size();i++){
				goodsAry[i+1]=ls_goods.get(i).getProduct_name();
			}
		}
		//组件生成器
		inflater=LayoutInflater.from(getApplicationContext());
		//加载办事处和区域信息
		getOfficeOrAreaInfo();
	}
	private void initListener(){
		iv_back.setOnClickListener(this);
		bt_office.setOnClickListener(this);
		bt_area.setOnClickListener(this);
		bt_date.setOnClickListener(this);
		bt_goods.setOnClickListener(this);
		bt_query.setOnClickListener(this);
	}
	/**
	 * Runs from mHandler on QUERY_SUCCESS, so it is on the main thread; it rebuilds every row from
	 * scratch on each query.
	 */
	private void loadData(){
		ll_main.removeAllViews();//先清空
		ls_view_instance=new ArrayList<ViewInstance>();
		ls_view=new ArrayList<View>();
		int i;
		mark=0;
		for(i=0;i<ls_monthinfo.size();i++){
			childView=inflater.inflate(R.layout.view_item_dongtai_management_monthtarget, null);
			// Each row gets its index as its view id and is inserted at that same index, so child
			// i of ll_main, entry i of ls_view_instance and ls_monthinfo.get(i) all describe the
			// same record.
			mark=i;
			childView.setId(mark);
			getViewInstance(childView);
			setShareData(ls_view_instance.get(i),i);
			ll_main.addView(childView,mark);
		}
	}
	/**
	 * Fills one row from ls_monthinfo at the same position. Each week value is followed by a fixed
	 * label, so a week1 value of 30 shows as "30 % (25%)", and the labels rise 25, 50, 75, 100
	 * across weeks one to four.
	 */
	private void setShareData(ViewInstance vi,int position){
		ManagementMonthTargetInfoVO info=ls_monthinfo.get(position);
		//赋值数据
		vi.tv_area.setText(info.getAreaName());
		vi.tv_week1.setText(info.getWeek1()+" % (25%)");
		vi.tv_week2.setText(info.getWeek2()+" % (50%)");
		vi.tv_week3.setText(info.getWeek3()+" % (75%)");
		vi.tv_week4.setText(info.getWeek4()+" % (100%)");
	}
	/**
	 * Collects the row's five text views into a holder and appends holder and row to their lists;
	 * loadData relies on this append placing the holder for row i at index i.
	 */
	private void getViewInstance(View view){
		ViewInstance vi=new ViewInstance();
		vi.setId(view.getId());
		vi.setTv_area((TextView)view.findViewById(R.id.tv_area));
		vi.setTv_week1((TextView)view.findViewById(R.id.tv_week1));
		vi.setTv_week2((TextView)view.findViewById(R.id.tv_week2));
		vi.setTv_week3((TextView)view.findViewById(R.id.tv_week3));
		vi.setTv_week4((TextView)view.findViewById(R.id.tv_week4));
		ls_view_instance.add(vi);
		ls_view.add(view);
	}
	
	/**
	 * Holder for one inflated row's text views plus the row's id; setShareData reads the fields
	 * directly rather than through the getters.
	 */
	private class ViewInstance implements Serializable {
		private static final long serialVersionUID = 1L;
		private int id;
		private TextView tv_area,tv_week1,tv_week2,tv_week3,tv_week4;
		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
		public TextView getTv_area() {
			return tv_area;
		}
		public void setTv_area(TextView tv_area) {
			this.tv_area = tv_area;
		}
		public TextView getTv_week1() {
			return tv_week1;
		}
		public void setTv_week1(TextView tv_week1) {
			this.tv_week1 = tv_week1;
		}
		public TextView getTv_week2() {
			return tv_week2;
		}
		public void setTv_week2(TextView tv_week2) {
			this.tv_week2 = tv_week2;
		}
		public TextView getTv_week3() {
			return tv_week3;
		}
		public void setTv_week3(TextView tv_week3) {
			this.tv_week3 = tv_week3;
		}
		public TextView getTv_week4() {
			return tv_week4;
		}
		public void setTv_week4(TextView tv_week4) {
			this.tv_week4 = tv_week4;
		}
		
	}
	private void parseIntent(){
		
	}
	/**
	 * Index of the row loadData is currently building, reset to 0 at the start of each rebuild.
	 */
	private int mark=0;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		// Office and date are required. Region and product fall back to "0" when the all-items
		// entry or an empty label is shown, and each chosen name is then looked up to an ID, which
		// stays "0" when no match is found.
		case R.id.bt_tittle_right:
			String Office=bt_office.getText().toString();
			String Area=bt_area.getText().toString();
			String Date=bt_date.getText().toString();
			String Goods=bt_goods.getText().toString();
			if(Office.equals("请选择办事处") || Office.equals("")){
				showMessage("请选择办事处");
				return;
			}
			if(Area.equals("所有大区") || Area.equals("")){
				Area="0";
			}
			if(Date.equals("请选择日期") || Date.equals("")){
				showMessage("请选择日期");
				return;
			}
			if(Goods.equals("所有产品") || Goods.equals("")){
				Goods="0";
			}
			// The office ID comes from the first ls_manage entry whose office name equals the
			// button text.
			String officeID="0";
			for(ManagementOfficeOrAreaVO index:ls_manage){
				if(index.getShiYeBuName().getAreaName().equals(Office)){
					officeID=index.getShiYeBuName().getAreaID();//办事处ID
					break;
				}
			}
			// Region names are searched only within the chosen office. Its position in officeAry
			// gives its position in ls_manage, and if the name is not found, the first office is
			// searched instead.
			String areaID="0";
			if(Area!=null && !Area.equals("0") && !Area.equals("")){
				int i;
				for(i=0;i<officeAry.length;i++){
					if(officeAry[i].equals(Office)) break;
				}
				if(i>=officeAry.length) i=0;
				for(ManagementAreaInfoVO info:ls_manage.get(i).getDaQuName()){
					if(info.getDaQuName().equals(Area)){
						areaID=info.getDaQuID();//大区ID
						break;
					}
				}
			}
			// A product name maps back to the ID of the first exact match in ls_goods.
			String goodsID="0";
			if(Goods!=null && !Goods.equals("0") && !Goods.equals("")){
				for(ProductVO info:ls_goods){
					if(info.getProduct_name().equals(Goods)){
						goodsID=info.getProduct_id();//产品ID
						break;
					}
				}
			}
			// The request runs off the main thread, and its result arrives later through mHandler.
			getMonthTargetInfo(Date,officeID,areaID,goodsID);
			break;
		case R.id.bt_office:
			//选择办事处后重置大区
			showDialogList("选择办事处", bt_office, officeAry);
			bt_area.setText("所有大区");
			break;
		case R.id.bt_area:
			String office=bt_office.getText().toString();//办事处的内容必须存在，否则不显示对话框
			if(office.equals("请选择办事处") || office.equals("")){
				showMessage("请选择办事处");
				return;
			}
			// Region choices are rebuilt on every tap from the current office, using the same
			// name-to-index lookup as the query, so the dialog lists that office's regions with
			// "所有大区" first.
			int i;
			for(i=0;i<officeAry.length;i++){
				if(officeAry[i].equals(office)) break;
			}
			if(i>=officeAry.length) i=0;
			List<ManagementAreaInfoVO> ls_area=ls_manage.get(i).getDaQuName();
			// If the office has no regions, areaAry offers only "所有大区".
			if(ls_area!=null && (ls_area.size()>0)){
				areaAry=new String[ls_area.size()+1];
				areaAry[0]="所有大区";
				for(i=0;i<ls_area.size();i++){
					areaAry[i+1]=ls_area.get(i).getDaQuName();
				}
			}else{
				areaAry=new String[]{"所有大区"};
			}
			showDialogList("选择区域", bt_area, areaAry);
			break;
		case R.id.bt_date:
			// The picked month stays on the button in yyyy-MM form, and that text is passed
			// unchanged as the query's date.
			showDateDialogs(bt_date,"yyyy-MM");
			break;
		case R.id.bt_goods:
			showDialogList("选择产品", bt_goods, goodsAry);
			break;
		default:
			break;
		}
	}
	/**
	 * Fetches offices with their regions on a worker thread, since Android forbids network calls
	 * on the main thread. The list is stored in ls_manage and only a message code is posted,
	 * leaving the view work to mHandler.
	 */
	private void getOfficeOrAreaInfo(){
		showLoading(anim, true);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				if(PlatformService.getInstance(getApplicationContext()).isConnected()){
					ManagementService ms=new ManagementService(ManagementMonthTargetActivity1.this);
					ls_manage=ms.getOfficeOrAreaInfo();
					// A null list means the service call failed. An empty list still counts as
					// success and is reported by the handler.
					if(ls_manage!=null)
						mHandler.sendEmptyMessage(LOAD_SUCCESS);
					else
						mHandler.sendEmptyMessage(LOAD_FAIL);
				}else{
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}
	/**
	 * Follows the same pattern as the office load: the worker stores the rows in ls_monthinfo and
	 * posts QUERY_SUCCESS or QUERY_FAIL.
	 */
	private void getMonthTargetInfo(final String DayTime,final String ShiYeBuID,final String AreaID,final String Itemid){
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(PlatformService.getInstance(getApplicationContext()).isConnected()){
					ManagementService ms=new ManagementService(ManagementMonthTargetActivity1.this);
					ls_monthinfo=ms.getMonthTargetInfo(DayTime,ShiYeBuID,AreaID,Itemid);
					if(ls_monthinfo!=null)
						mHandler.sendEmptyMessage(QUERY_SUCCESS);
					else
						mHandler.sendEmptyMessage(QUERY_FAIL);
				}else{
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}
	
	/**
	 * Created during activity construction on the main thread, so its callbacks run there and may
	 * touch views. Returning false passes the message on to the base Handler, which does nothing
	 * with it.
	 */
	Handler mHandler=new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_SUCCESS://办事处和区域数据加载成功
				if(ls_manage.size()==0){
					showMessage("暂无办事处和区域信息");
				}else{
					// Office names are copied in ls_manage order, which the index lookups in
					// onClick depend on; with an empty list, officeAry is left unset.
					officeAry=new String[ls_manage.size()];
					for(int i=0;i<ls_manage.size();i++){
						officeAry[i]=ls_manage.get(i).getShiYeBuName().getAreaName();
					}
				}
				break;
			case LOAD_FAIL://办事处和区域数据加载失败
				showMessage("办事处和区域数据获取失败");
				break;
			case NO_NETWORK://暂无网络
				showMessage("暂无网络");
				break;
			case QUERY_SUCCESS://查询指标成功
				loadData();
				break;
			case QUERY_FAIL://查询指标失败
				showMessage("查询失败");
				break;
			default:
				break;
			}
			// Hides the loading image after every message, whether it reports success or failure.
			showLoading(anim, false);
			return false;
		}
	});
}
