/*
 * Shows a ranking of visit counts (name, count, rank) for a date range and visit type, on a
 * two-page ViewPager whose first page is a list and second a chart page. onCreate builds the
 * views, then initData either restores a SaveInstance from the saved Bundle or starts a
 * month-to-date query. getYXBList calls BusinessVisitService on a worker thread and posts the raw
 * JSON text or an error to handler. On the main thread, handler parses it into ls_yxb, binds a new
 * yxbAdapter and calls generateData. The index field is the shared load state: the worker reads it
 * to pick its query, and the handler, onClick and saveData change it.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.business.BusinessVisitService;
import com.android.yiling.app.util.ScreenManager;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 英雄榜
 */
public class YingXiongBangActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,ViewPager.OnPageChangeListener,Serializable{
	private LinearLayout ll_tt;//标题
	private ImageView iv_tt_back,iv_load;//返回;加载
	private TextView tv_tt_name,tv_start,tv_end;//标题;开始结束日期
	private Button bt_query;
	private ListView lv;
	private Spinner sp_type;//类型筛选
	private ArrayAdapter<String> aryAdapter;//类型筛选适配器
	private ViewPager vp;
	private Bundle saveBundle;//保存数据
	/**
	 * -1 means no query result has been handled yet. The worker thread reads it when it runs: at
	 * -1 it takes the first-load branch, otherwise the filtered branch. Each handled FIRST_LOAD or
	 * LOAD_SUCCESS adds one.
	 */
	private int index=-1;
	/**
	 * Replaced as a whole on every successful load or restore and read at call time by yxbAdapter
	 * and generateDefaultData. It stays null until the first load or a restore, and it can be an
	 * empty list when the JSON fails to parse.
	 */
	private List<YingXiongBangVO> ls_yxb;
	private BusinessVisitService bvs;
	/**
	 * Only the first-load branch of getYXBList reads these fields. Its parameters of the same
	 * names shadow them in the filtered branch.
	 */
	private String startTime,endTime;
	private List<View> pageview;
	@SuppressLint("Wakelock")
	PowerManager pm;
	/**
	 * The date-dialog OK handler reassigns this to the picked date. onClick formats it as its
	 * comparison date, so after any pick that comparison uses the last picked date instead of the
	 * system date.
	 */
	private Calendar cal;//日期控件初始化
	private AnimationDrawable ad;//加载圈
	private static final long serialVersionUID = 1L;
    private static final int FIRST_LOAD=0x100;
    private static final int LOAD_SUCCESS=0x101;
    private static final int LOAD_ERROR=0x102;
    
    @SuppressLint("HandlerLeak")
	Handler handler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case FIRST_LOAD:
				// Raising index before parsing moves it from -1 to 0 on the first load, so later
				// worker runs take the filtered branch.
				index++;
				String result=(String)msg.obj;
		    	// parsetoJson never returns null. Malformed JSON yields an empty or partial list,
		    	// which the adapter shows as zero or fewer rows.
		    	ls_yxb=parsetoJson(result);
		    	lv.setAdapter(new yxbAdapter());	    		
	    		generateData();
				break;
			case LOAD_SUCCESS:
				index++;
				String result1=(String)msg.obj;
		    	ls_yxb=parsetoJson(result1);
		    	yxbAdapter adapter=new yxbAdapter();
		    	lv.setAdapter(adapter);	
		    	adapter.notifyDataSetChanged();
	    		generateData();
				break;
			case LOAD_ERROR:
				// An error leaves ls_yxb, index and the current adapter unchanged, so the previous
				// ranking stays on screen.
				showMessage(msg.obj.toString());
				break;
			}
			// Runs for every message type, so the loading indicator started in getYXBList is
			// hidden whether the query succeeded or failed.
			showLoading(iv_load, false);
			return false;
		}
	});
    
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		saveBundle=savedInstanceState;
		setView();
		initView();
		initData();
		initListener();
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		try{
			// When the screen is locked, only super.onSaveInstanceState runs and no "save" entry is
			// written. Any exception thrown while saving is swallowed, so no state is written in
			// that case either.
			if(ScreenManager.isScreenLocked(getApplicationContext())){
				super.onSaveInstanceState(outState);
				return;
			}
			// 保存数据的键值对
			outState.putSerializable("save", saveData());
			super.onSaveInstanceState(outState);
		}catch(Exception e){
			
		}
	   
	}
	/**
	 * 保存数据用于Activity重绘时的获取,防止Activity重绘时进行不必要的读取
	 * @return Saveinstance
	 */
	private SaveInstance saveData(){
		//先将加载圆圈消掉
		showLoading(iv_load, false);
		SaveInstance saveInstance=new SaveInstance();
		saveInstance.setList_yxb(ls_yxb);
		saveInstance.setSp_type(sp_type.getSelectedItemPosition());
		saveInstance.setTv_start(tv_start.getText().toString());
		saveInstance.setTv_end(tv_end.getText().toString());
		// The post-increment stores the current value and then raises the field. For example, with
		// index at 0 the snapshot holds 0 and the live field becomes 1.
		saveInstance.setIndex(index++);
		return saveInstance;
	}
	/**
	 * 设置标题
	 */
	 @SuppressLint("ResourceAsColor")
	private void setView(){
		setContentView(R.layout.yingxiongbang_main);
		ll_tt=(LinearLayout)findViewById(R.id.ll_tittle);
		iv_tt_back=(ImageView)ll_tt.findViewById(R.id.iv_tittle_back);
		tv_tt_name=(TextView)ll_tt.findViewById(R.id.tv_title_text);
		bt_query=(Button)ll_tt.findViewById(R.id.bt_tittle_right);
		bt_query.setVisibility(View.VISIBLE);
		tv_tt_name.setText("英雄榜");
	}
	 
	 /**
	  * 初始化界面控件
	  */
	private void initView(){
		iv_load=(ImageView)findViewById(R.id.yingxiongbang_main_iv);
		tv_start=(TextView)findViewById(R.id.tv_yxb_startTime);
		tv_end=(TextView)findViewById(R.id.tv_yxb_endTime);
		sp_type=(Spinner)findViewById(R.id.sp_yxb_type);
		vp=(ViewPager) findViewById(R.id.yingxiongbang_main_viewPger);
		
		LayoutInflater lf=LayoutInflater.from(getApplicationContext());
		pageview=new ArrayList<View>();
		View view1=lf.inflate(R.layout.pager_yxb_list, null);
		lv=(ListView)view1.findViewById(R.id.pager_yxb_list);
		pageview.add(view1);
		View viewPage=lf.inflate(R.layout.pager_yxb_chart, null);
		pageview.add(viewPage);		
		
		// The spinner's selected string from R.array.visit_type is passed as the type argument
		// when onClick starts a filtered query.
		aryAdapter=new ArrayAdapter<String>(getApplicationContext(), R.layout.my_spinner_center_item,getResources().getStringArray(R.array.visit_type));
    	sp_type.setAdapter(aryAdapter);
	}
	
	 /**
	  * 初始化界面数据
	  */
	@SuppressLint("SimpleDateFormat")
	private void initData(){
		pm=(PowerManager)getSystemService(POWER_SERVICE);
		//取得系统日期:
		cal=Calendar.getInstance();
		vp.setAdapter(mPagerAdapter);
		bvs=new BusinessVisitService(getApplicationContext());
		//接收数据,判断是否为横竖屏切换后的数据
		if(saveBundle!=null && saveBundle.getSerializable("save")!=null){//保存数据非空
			// A bundle saved while the screen was locked has no "save" entry and is handled as a
			// first load.
			SaveInstance saveInstance=(SaveInstance)saveBundle.getSerializable("save");
			if(saveInstance==null)return;
			ls_yxb=saveInstance.getList_yxb();
			sp_type.setSelection(saveInstance.getSp_type());
			tv_start.setText(saveInstance.getTv_start());
			tv_end.setText(saveInstance.getTv_end());
			index=saveInstance.getIndex();
			startTime=saveInstance.getTv_start();
			endTime=saveInstance.getTv_end();
			lv.setAdapter(new yxbAdapter());
			generateData();
			showLoading(iv_load, false);
		}else{//首次加载
			//进行网络请求
			if(index==-1){
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				endTime=formatter.format(cal.getTime());
				// Removes the two-digit day from the yyyy-MM-dd string and appends "01", so
				// "yyyy-MM-17" becomes "yyyy-MM-01", the first day of the current month.
				startTime=endTime.substring(0, endTime.length()-2);
				startTime += "01";		//设置默认的
				tv_start.setText(startTime);
				tv_end.setText(endTime);
				// The empty strings are ignored, because index is still -1 here. The worker uses
				// the startTime/endTime fields and the type "全部" instead.
				getYXBList("","","",30);//首次加载的取得期初至期尾的30条
			}
		}
	}
	
	/**
	 * Shows the loading indicator, then queries on a new thread. Both branches request 30 rows
	 * whatever pageSize is. A null, empty or "anyType{}" result is reported as LOAD_ERROR instead
	 * of being parsed.
	 */
	private void getYXBList(final String startTime,final String endTime,final String type,final int pageSize){
		showLoading(iv_load, true);		
		new Thread(new Runnable() {		
			@Override
			public void run() {
				// obtainMessage ties the message to handler, so sendToTarget delivers it on the
				// main looper.
				Message msg = handler.obtainMessage();
				if(index==-1){//第一次加载
					String result=bvs.getYingXiongBang(YingXiongBangActivity.this.startTime, YingXiongBangActivity.this.endTime, "全部", 30);//默认拉取30条
					//判断查询到的数据是否为空
					if(result!=null && !result.equals("") && !result.equals("anyType{}")){
						msg.what=FIRST_LOAD;
						msg.obj=result;
						msg.sendToTarget();
					}else{//未读取到英雄榜数据
						msg.what = LOAD_ERROR;
						msg.obj = "未读取到英雄榜数据";
						msg.sendToTarget();
					}					
				}else{
					//不是第一次加载，按传入的条件查询
					String result=bvs.getYingXiongBang(startTime, endTime, type, 30);
					//判断查询到的数据是否为空
					if(result!=null && !result.equals("") && !result.equals("anyType{}")){
						msg.what=LOAD_SUCCESS;
						msg.obj=result;
						msg.sendToTarget();
					}else{//未读取到英雄榜数据
						msg.what = LOAD_ERROR;
						msg.obj = "未读取到英雄榜数据";
						msg.sendToTarget();
					}
				}
			}
		}).start();
	}
	 /**
     *ViewPager适配器 
     */
	PagerAdapter mPagerAdapter=new PagerAdapter() {
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
		
		@Override
		public int getCount() {
			return pageview.size();
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageview.get(position));
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageview.get(position % pageview.size()), 0);
			return pageview.get(position);
		}
	};
	
	 /**
	  * 初始化界面监听事件
	  */
	private void initListener(){
		iv_tt_back.setOnClickListener(this);
		tv_start.setOnClickListener(this);
		tv_end.setOnClickListener(this);
		bt_query.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		vp.setOnPageChangeListener(this);
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.bt_tittle_right:
			String start = tv_start.getText().toString();
			String end = tv_end.getText().toString();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String today = formatter.format(cal.getTime());
			// "开始日期" and "结束日期" are the placeholder texts that the validation below writes back
			// into a field after rejecting it, so they count as no selection.
			if(start.equals("开始日期") || start.equals("")){
				showMessage("请选择开始日期");
				break;
			}
			if(end.equals("结束日期") || end.equals("")){
				showMessage("请选择结束日期");
				break;
			}
			// yyyy-MM-dd strings are zero-padded, so String.compareTo orders them by date. If end
			// sorts before the cal date, the start field is reset to its placeholder and no query
			// starts.
			if(!StringUtil.isBlank(end)){	//格式化日期判断,首先判断前月份的日期
				if(end.compareTo(today)<0){
					showMessage("开始日期不能大于结束日期");
					tv_start.setText("开始日期");
					break;
				}
			}
			// If start sorts after the cal date, the end field is reset to its placeholder and no
			// query starts.
			if(!StringUtil.isBlank(start)){	//格式化日期判断,首先判断开始日期
				if(start.compareTo(today)>0){
					showMessage("结束日期不能小于开始日期");
					tv_end.setText("结束日期");
					break;
				}
			}
			// Setting index to 0 makes the worker take the filtered branch, so the chosen dates
			// and type are sent instead of the default first-load arguments.
			if(index==-1)index=0;//按选择的条件查询
			getYXBList(start, end, sp_type.getSelectedItem().toString(), 30);
			break;
		case R.id.iv_tittle_back:
			// On the chart page, back returns to the list and forces portrait instead of leaving
			// the activity.
			if(vp.getCurrentItem()==1){
				vp.setCurrentItem(0);
				if(this.getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
				}
			}else{
				this.onBackPressed();
			}
			break;
		case R.id.tv_yxb_endTime:
			showDateDialog(tv_end, false);
			break;
		case R.id.tv_yxb_startTime:
			showDateDialog(tv_start, true);
			break;
		
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
		// Page 1, the chart, requests landscape and every other page requests portrait. The check
		// skips a request when that orientation is already set.
		if(arg0==1){
			if(this.getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换为横屏
			}
		}else{
			if(this.getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换为竖屏
			}
		}
	}
	
	/**
     * 解析JSON数组为list
     * 使用JSONArray，将JSON序列当成一个数组来处理，通过循环来存储数据
     * @param result 
     */
  	private List<YingXiongBangVO> parsetoJson(String result) {
  		// optString gives "" for a missing key. A JSONException ends parsing but keeps the items
  		// already added, so a bad element partway through returns the rows before it.
  		List<YingXiongBangVO> list_yxb=new ArrayList<YingXiongBangVO>();
  	    try {
  	        JSONArray jsonArray = new JSONArray(result);
  	            for (int i = 0; i < jsonArray.length(); i++) {
  	            JSONObject object = jsonArray.getJSONObject(i);
  	            YingXiongBangVO item=new YingXiongBangVO();
  	            item.setCishu(object.optString("Cishu"));
  	            item.setMingci(object.optString("Mingci"));
  	            item.setSellAndDep(object.optString("SellAndDep"));
  	            list_yxb.add(item);
  	        }
  	    } catch (JSONException e) {
  	        e.printStackTrace();
  	    }
  		return list_yxb; 
   }
	/**
     * 时间选择器
     * */
	private void showDateDialog(final TextView tv,final boolean isStart){
		RelativeLayout dateLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) dateLayout.findViewById(R.id.DatePicker);
		TimePicker timePicker=(TimePicker)dateLayout.findViewById(R.id.TimePicker);
		//设置显示类型
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		MyAlertDialog dateDialog = new MyAlertDialog(this);
		dateDialog.setTitle("选择日期");
		dateDialog.setView(dateLayout);
		dateDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@SuppressLint("SimpleDateFormat")
					public void onClick(DialogInterface dialog, int which) {
						//日期控件获取系统日
						cal = Calendar.getInstance();
						// DatePicker.getMonth and Calendar.set both count months from zero, so the
						// month passes through unchanged.
						cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						String rql = formatter.format(cal.getTime());
						// On rejection, the picked field is left as it was and the other field is
						// reset to its placeholder. The date is written to tv only when the check
						// passes.
						if(isStart){//开始日期
							String endDate=tv_end.getText().toString();
							if(!StringUtil.isBlank(endDate)){//格式化日期判断,首先判断前月份的日期
								if(endDate.compareTo(rql)<0){
									showMessage("开始日期不能大于结束日期");
									tv_start.setText("开始日期");
									return;
								}
							}					
						}else{//结束日期
							String startDate=tv_start.getText().toString();
							if(!StringUtil.isBlank(startDate)){//格式化日期判断,首先判断开始日期
								if(startDate.compareTo(rql)>0){
									showMessage("结束日期不能小于开始日期");
									tv_end.setText("结束日期");
									return;
								}
							}
						}
						tv.setText(rql);
					}
				});
		dateDialog.show();
	}
	
	/**
	 * Reads the ls_yxb field on every call rather than keeping its own copy, which is why the
	 * handler can swap the list and bind a fresh adapter.
	 */
	public class yxbAdapter extends BaseAdapter{

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A recycled row already holds its ViewHolder in its tag, so findViewById runs only
			// for newly inflated rows.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(YingXiongBangActivity.this).inflate(R.layout.item_pager_yxb_list, null);
				holder.tv_name=(TextView)convertView.findViewById(R.id.item_pager_yxb_tv_name);//商务/部门名称
				holder.tv_visitNumber=(TextView)convertView.findViewById(R.id.item_pager_yxb_tv_visitNumber);//拜访次数
				holder.tv_ranking=(TextView)convertView.findViewById(R.id.item_pager_yxb_tv_ranking);//排名
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			YingXiongBangVO bv = ls_yxb.get(position);
			holder.tv_name.setText(bv.getSellAndDep());
			holder.tv_visitNumber.setText(bv.getCishu());
			holder.tv_ranking.setText(bv.getMingci());
			
			return convertView;
		}
		
		@Override
		public Object getItem(int position) {
			return ls_yxb.get(position);
		}
		
		@Override
		public int getCount() {
			//恢复的数据可能为空(加载完成前被保存)
			return ls_yxb!=null && ls_yxb.size()>0?ls_yxb.size():0;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		
		class ViewHolder{
			TextView tv_name;
			TextView tv_visitNumber;
			TextView tv_ranking;
		}
		
	}
	
	/**
	 * Serializable so a list of these can travel inside SaveInstance through
	 * Bundle.putSerializable. All three values are kept as the strings read from the JSON.
	 */
	public static class YingXiongBangVO implements Serializable {
		private static final long serialVersionUID = 1L;
		
		private String SellAndDep;//商务部门
		private String Cishu;//拜访次数
		private String Mingci;//名次
		
		public String getSellAndDep() {
			return SellAndDep;
		}
		public void setSellAndDep(String sellAndDep) {
			SellAndDep = sellAndDep;
		}
		public String getCishu() {
			return Cishu;
		}
		public void setCishu(String cishu) {
			Cishu = cishu;
		}
		public String getMingci() {
			return Mingci;
		}
		public void setMingci(String mingci) {
			Mingci = mingci;
		}
		
	}
	
	/**
	 * 保存用SaveInstance
	 *
	 */
	public static class SaveInstance implements Serializable{
		private static final long serialVersionUID = 1L;
		
		private int index,sp_type;
		private String tv_start,tv_end;
		private List<YingXiongBangVO> list_yxb;
		
		public int getSp_type() {
			return sp_type;
		}
		public void setSp_type(int sp_type) {
			this.sp_type = sp_type;
		}
		public int getIndex() {
			return index;
		}
		public void setIndex(int index) {
			this.index = index;
		}
		public String getTv_start() {
			return tv_start;
		}
		public void setTv_start(String tv_start) {
			this.tv_start = tv_start;
		}
		public String getTv_end() {
			return tv_end;
		}
		public void setTv_end(String tv_end) {
			this.tv_end = tv_end;
		}
		public List<YingXiongBangVO> getList_yxb() {
			return list_yxb;
		}
		public void setList_yxb(List<YingXiongBangVO> list_yxb) {
			this.list_yxb = list_yxb;
		}
		
	}
	
	//-----------------------------------下面是图表数据装载-------------------------------------------//
	
    private static final int DEFAULT_DATA = 0;

	
	private boolean hasAxes = true;
	private boolean hasAxesNames = true;
	private boolean hasLabels = false;
	private boolean hasLabelForSelected = false;
	private int dataType = DEFAULT_DATA;

	/**
	 * The switch has only a default branch, so every dataType value leads to generateDefaultData.
	 */
	private void generateData() {
		switch (dataType) {
		
		default:
			generateDefaultData();
			break;
		}
	}

	/**
	 * 装载图表默认数据
	 */
	private void generateDefaultData() {
		
		double randdouble = Math.random();
		int numValues =10;
		// numValues is the row count when a list exists, for example 30 for a full first load, and
		// 10 when ls_yxb is null.
		if(ls_yxb!=null)numValues = ls_yxb.size();
		
		
	}

	
}
