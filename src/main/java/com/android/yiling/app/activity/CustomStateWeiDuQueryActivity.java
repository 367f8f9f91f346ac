/*
 * Lets the user choose a province, a product and up to three status filters, runs a
 * customer-dimension query on a background thread, and shows one summary row that opens a detail
 * screen when tapped. onCreate loads provinces and products from local services and starts three
 * background fetches for the status option arrays. The query button checks the inputs, turns the
 * chosen names into ids and calls QuerySummary. Worker threads write shared fields (ls_all and the
 * three status arrays) and report through mHandler, which runs on the main thread, hides the
 * loading animation and fills the list through SAdapter.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.business.ProvinceService;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.model.ProvinceVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomStateWeiDuQueryActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private LinearLayout lltt;
	private ImageView iv_back,anim;
	private TextView tv_tt,tv_province,tv_goods,tv_relation,tv_attitude,tv_confident;
	private Button bt_query;
	private ListView lv;
	private WeekPlanFillService wService;
	private ProvinceService ProvinceService;
	private ProductService PService;
	private String[] provinceAry,relationAry,attitudeAry,confidentAry,goodsAry,dropAry;
	private List<ProvinceVO> ls_province;
	private List<ProductVO> ls_goods;
	private List<CustomWeiduSummaryVO> ls_all,ls_summary;
	/**
	 * Values of Message.what that mHandler switches on; the worker threads send them with
	 * sendEmptyMessage or obtainMessage.
	 */
	private final int LOAD_SUCCESS=0;
	private final int LOAD_FAIL=1;
	private final int QUERY_SUCCESS=2;
	private final int QUERY_FAIL=3;
	private final int GET_DROPWN_SUCCESS=10;
	private final int GET_DROPWN_FAIL=11;
	private final int GET_KESHI_SUCCESS=4;
	private final int GET_KESHI_FAIL=5;
	private final int GET_DOCTOR_SUCCESS=6;
	private final int GET_DOCTOR_FAIL=7;
	/**
	 * Request code passed to startActivityForResult for the product picker and checked again in
	 * onActivityResult.
	 */
	private final int REQUEST_GOODS=8;
	private final int REQUEST_USER=9;
	private final int NO_NETWORK=-1;
	/**
	 * Set each time a query runs; goodsId is later sent to the detail screen in onItemClick.
	 */
	private String provinceId,goodsId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the product picker returns a result here; when its "choice" extra is null, the
		// earlier text stays in place.
		if(resultCode==RESULT_OK && requestCode==REQUEST_GOODS){
			String name=data.getStringExtra("choice");
			if(null != name){
				tv_goods.setText(name);
			}
		}
	}

	private void setView(){
		setContentView(R.layout.activity_customstate_weidu_query);
		lltt=(LinearLayout) findViewById(R.id.ll_tittle);
		iv_back=(ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt=(TextView) lltt.findViewById(R.id.tv_title_text);
		// The right-hand button of the title bar acts as the query button for this screen.
		bt_query=(Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_query.setVisibility(View.VISIBLE);
		tv_tt.setText("客户维度分析");
	}
	
	private void initView(){
		anim=(ImageView) findViewById(R.id.anim);
		tv_province=(TextView) findViewById(R.id.tv_province);
		tv_goods=(TextView) findViewById(R.id.tv_goods);
		tv_relation=(TextView) findViewById(R.id.tv_relation);
		tv_attitude=(TextView) findViewById(R.id.tv_attitude);
		tv_confident=(TextView) findViewById(R.id.tv_confident);
		lv=(ListView) findViewById(R.id.lv);
	}
	
	private void parseIntent(){
		 
	}
	
	private void initData(){
		wService=new WeekPlanFillService(this);
		PService=new ProductService(this);
		ProvinceService=new ProvinceService(this);
		ls_province=ProvinceService.getAllProvince();
		// If this check fails, initData returns early, so the product list and the three status
		// arrays are never loaded.
		if(null==ls_province || ls_province.size()<=0){
			showMessage("没有获取到省份信息，请清除数据重新登录，或者联系管理员处理",true);
			return;
		}
		// Index 0 is the nationwide entry and the provinces follow in order. For example, three
		// provinces give an array of length 4: "全国" followed by the three names.
		provinceAry=new String[ls_province.size()+1];
		provinceAry[0]="全国";
		for(int i=0;i<ls_province.size();i++){
			provinceAry[i+1]=ls_province.get(i).getProvince_name();
		}
		ls_goods=PService.getAllProduct();
		if(ls_goods==null || ls_goods.size()<=0){
			showMessage("没有获取到品规信息，请清除数据重新登录，或者联系管理员处理",true);
			return;
		}
		// goodsAry keeps the same order as ls_goods, so the name the picker returns can be matched
		// back to its ProductVO.
		goodsAry=new String[ls_goods.size()];
		for(int i=0;i<ls_goods.size();i++){
			goodsAry[i]=ls_goods.get(i).getProduct_name();
		}
		// Each call starts its own thread. The second argument picks which array gets filled and
		// which failure message mHandler shows.
		getDropDownList("关系状态",0);
		getDropDownList("态度状态",1);
		getDropDownList("信心状态",2);
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		bt_query.setOnClickListener(this);
		tv_province.setOnClickListener(this);
		tv_relation.setOnClickListener(this);
		tv_attitude.setOnClickListener(this);
		tv_confident.setOnClickListener(this);
		tv_goods.setOnClickListener(this);
		lv.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.tv_goods:
				Intent intent=new Intent(this,DialogChoiceObjectActivity.class);
				// The picker receives every product name and the current text so it can mark the
				// existing choice.
				intent.putExtra("dataAry", goodsAry);
				intent.putExtra("data", tv_goods.getText().toString());
				startActivityForResult(intent, REQUEST_GOODS);
				break;
			case R.id.iv_tittle_back:
				onBackPressed();
				break;
			case R.id.bt_tittle_right:
				// Province and product are required, and at least one of the three status fields
				// must be filled before a query runs.
				if(tv_province.getText().toString().equals("")){
					showMessage("请选择省份");
					return;
				}
				if(tv_goods.getText().toString().equals("")){
					showMessage("请选择品规");
					return;
				}
				String rs=tv_relation.getText().toString();
				String as=tv_attitude.getText().toString();
				String cs=tv_confident.getText().toString();
				if((rs.equals(""))&& as.equals("") && cs.equals("")){
					showMessage("请选择一种状态");
					return;
				}
				// Linear scan from the displayed name back to the product id; if no name matches,
				// goodsId stays "".
				goodsId="";
				String goodsName=tv_goods.getText().toString();
				if(!goodsName.equals("")){
					for(ProductVO pv:ls_goods){
						if( goodsName.equals(pv.getProduct_name())){
							goodsId=pv.getProduct_id();
							break;
						}
					}
				}
				provinceId="";
				String provinceName=tv_province.getText().toString();
				// "全国" maps to "0", a listed province maps to its id, and a name that is not in
				// ls_province leaves provinceId as "".
				if(!provinceName.equals("") && !provinceName.equals("全国")){
					for(ProvinceVO prv:ls_province){
						if(provinceName.equals(prv.getProvince_name())){
							provinceId=prv.getProvince_id();
							break;
						}
					}
				}else if(provinceName.equals("全国")){
					provinceId="0";
				}
				// Status filters are passed as their displayed text, so a filter the user left
				// unset is sent as "".
				QuerySummary(provinceId,goodsId,tv_relation.getText().toString(),tv_attitude.getText().toString(),tv_confident.getText().toString());
				break;
			case R.id.tv_province:
				showDialogList("选择省份",tv_province,provinceAry);
				break;
			case R.id.tv_attitude:
				showDialogList("选择态度状态",tv_attitude,attitudeAry);
				break;
			case R.id.tv_relation:
				showDialogList("选择关系状态",tv_relation,relationAry);
				break;
			case R.id.tv_confident:
				showDialogList("选择信心状态",tv_confident,confidentAry);
				break;
		}
	}
	
	private void getCustomStateWeekSummary(final String provinceId, final String goodsId,final String relationState,final String attitudeState,final String confidentState,final String hospName){
		showLoading(anim, true);
		new Thread(new Runnable(){

			@Override
			public void run() {
				boolean b=PlatformService.getInstance(getApplicationContext()).isConnected();
				if(b){
					if(null!=ls_summary){
						mHandler.sendEmptyMessage(QUERY_SUCCESS);
					}else{
						mHandler.sendEmptyMessage(QUERY_FAIL);
					}
				}else{
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}}).start();
	}
	
	/**
	 * Runs the network request off the main thread. The result is stored in ls_all, which mHandler
	 * reads on QUERY_SUCCESS; a null result sends QUERY_FAIL instead.
	 */
	private void QuerySummary(final String provinceId,final String Itemid,final String RelationState,final String AttitudeState,final String ConfidenceState){
		showLoading(anim, true);
		new Thread(new Runnable(){

			@Override
			public void run() {
				boolean b=PlatformService.getInstance(getApplicationContext()).isConnected();
				if(b){
					ls_all=wService.GetCustomWeiDuInfo(provinceId,Itemid,RelationState,AttitudeState,ConfidenceState);
					if(null!=ls_all){
						mHandler.sendEmptyMessage(QUERY_SUCCESS);
					}else{
						mHandler.sendEmptyMessage(QUERY_FAIL);
					}
				}else{
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}}).start();
	}
	
	/**
	 * The Handler is created when the activity is constructed, so handleMessage runs on the main
	 * thread and can touch views. The worker threads only post codes to it.
	 */
	Handler mHandler=new Handler(new Handler.Callback(){

		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			case LOAD_FAIL:
				showMessage("办事处和区域数据获取失败");
				break;
			case QUERY_FAIL:
				showMessage("查询失败");
				break;
			case GET_KESHI_FAIL:
				showMessage("科室信息获取失败，请返回或重试");
				break;
			case GET_DOCTOR_FAIL:
				showMessage("没有符合该条件的医生，请返回或重试");
				break;
			case QUERY_SUCCESS:
				// only the last record of the query result is listed
				ls_summary=new ArrayList<CustomWeiduSummaryVO>();
				CustomWeiduSummaryVO count=ls_all.get(ls_all.size()-1);
				ls_summary.add(count);
				// Setting the adapter again on each success rebinds the list to the new
				// ls_summary.
				lv.setAdapter(SAdapter);
				SAdapter.notifyDataSetChanged();
				break;
			case GET_DROPWN_SUCCESS:
				Log.i("数据字典","获取dropwnList成功");
				break;
			case GET_DROPWN_FAIL:
				// msg.obj holds the listType that getDropDownList boxed into obtainMessage: 0 is
				// relation, 1 is attitude and 2 is confidence.
				int flag_1=(Integer) msg.obj;
				switch(flag_1){
				case 0:
					showMessage("关系状态数据获取失败，请返回或重试");
					break;
				case 1:
					showMessage("态度状态数据获取失败，请返回或重试");
					break;
				case 2:
					showMessage("信心状态数据获取失败，请返回或重试");
					break;
				}
				break;
			}
			// The loading animation is hidden after every message. With three fetches running at
			// once, it disappears when the first one reports back.
			showLoading(anim, false);
			return false;
		}
		
	});
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {		
		Intent intent=new Intent(this,CustomStateWeiDuVIPQueryActivity.class);
		// The cast lets putExtra accept the list as Serializable; its elements are
		// CustomWeiduSummaryVO, which implements Serializable.
		intent.putExtra("list", (Serializable)ls_all);
		intent.putExtra("province", tv_province.getText().toString());
		intent.putExtra("product", tv_goods.getText().toString());
		intent.putExtra("productId", goodsId);
		intent.putExtra("relation", tv_relation.getText().toString());
		intent.putExtra("attitude", tv_attitude.getText().toString());
		intent.putExtra("confident", tv_confident.getText().toString());
		startActivity(intent);
	}
	
	/**
	 * Connectivity is checked before the request. A null array from the service is reported as
	 * GET_DROPWN_FAIL with listType attached, so the handler can name the field that failed.
	 */
	private void getDropDownList(final String dropDownName,final int listType){
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				boolean flag=PlatformService.getInstance(getApplicationContext()).isConnected();
				if (flag) {
					switch(listType){
					case 0:
						relationAry=wService.getDropDownList(dropDownName);
						if(null!=relationAry){
							mHandler.sendEmptyMessage(GET_DROPWN_SUCCESS);
						}else{
							mHandler.obtainMessage(GET_DROPWN_FAIL, listType).sendToTarget();
						}
						break;
					case 1:
						attitudeAry=wService.getDropDownList(dropDownName);
						if(null!=attitudeAry){
							mHandler.sendEmptyMessage(GET_DROPWN_SUCCESS);
						}else{
							mHandler.obtainMessage(GET_DROPWN_FAIL, listType).sendToTarget();
						}
						break;
					case 2:
						confidentAry=wService.getDropDownList(dropDownName);
						if(null!=confidentAry){
							mHandler.sendEmptyMessage(GET_DROPWN_SUCCESS);
						}else{
							mHandler.obtainMessage(GET_DROPWN_FAIL, listType).sendToTarget();
						}
						break;
					}
				}else{
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}
	
	/**
	 * Reads ls_summary, which mHandler replaces on each successful query. getCount returns 0 while
	 * it is null, so the list is empty until the first query.
	 */
	BaseAdapter SAdapter=new BaseAdapter(){

		@Override
		public int getCount() {
			return ls_summary==null?0:ls_summary.size();
		}

		@Override
		public Object getItem(int position) {
			return ls_summary.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when no recycled view is given and caches its TextView in a
			// ViewHolder tag, so recycled rows skip findViewById.
			if(convertView==null){
				holder=new ViewHolder();
				convertView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_active_line_1, null);
				holder.tv_name=(TextView) convertView.findViewById(R.id.tv_item_active_line_1);
				holder.tv_name.setTextColor(getResources().getColor(R.color.unread));
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}

			CustomWeiduSummaryVO summary=ls_summary.get(position);
			// Joins the hospital name, department count and doctor count into one line, e.g. a row
			// with counts "3" and "12" shows those strings after their labels.
			String str="医院(家)："+summary.getHospName()+"  "+"科室(个)："+summary.getKeShiCount()+"  "+"医生(个)："+summary.getVipCount();
			holder.tv_name.setText(str);
			return convertView;
		}
		
		class ViewHolder{
			TextView tv_name;
		}
	};
	
	
	 /**
	  * Holds one query record as strings. It implements Serializable so a list of records can
	  * travel in an Intent extra to the detail screen.
	  */
	 public static class CustomWeiduSummaryVO implements Serializable{
			private static final long serialVersionUID = 1L;
			 private String HospId;
			 private String HospName;
			 private String KeShiCount;
			 private String VipCount;
			
			public String getHospId() {
				return HospId;
			}
			public void setHospId(String hospId) {
				HospId = hospId;
			}
			public String getHospName() {
				return HospName;
			}
			public void setHospName(String hospName) {
				HospName = hospName;
			}
			public String getKeShiCount() {
				return KeShiCount;
			}
			public void setKeShiCount(String keShiCount) {
				KeShiCount = keShiCount;
			}
			public String getVipCount() {
				return VipCount;
			}
			public void setVipCount(String vipCount) {
				VipCount = vipCount;
			}
	 }
}
