/*
 * Lets a manager pick one subordinate and a date range, then runs the server query chosen by the
 * "title" extra and opens the matching record screen with the returned JSON. Loading is a chain:
 * onCreate calls initData, whose worker thread loads the subordinate JSON and posts
 * MSG_GET_DAY_FILL. The handler then builds both pages in initView and starts a second worker for
 * the area JSON, which MSG_GET_DAY_FILLS turns into the department tree. Both pages write the
 * chosen person into seller_code and share mPreSelectedItem for highlighting. submit reads
 * seller_code and the two date fields, and the handler routes each result message to a toast or a
 * new screen.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.adapter.MyExpandAdapter;
import com.android.yiling.app.business.AgentVisitService;
import com.android.yiling.app.business.AttendanceService;
import com.android.yiling.app.business.BusinessVisitService;
import com.android.yiling.app.business.HospitalVisitService;
import com.android.yiling.app.business.LogManagementService;
import com.android.yiling.app.business.LogReportService;
import com.android.yiling.app.business.LoginService;
import com.android.yiling.app.business.MarkeFillService;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.TrainingSessionFillService;
import com.android.yiling.app.business.TripReportService;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.business.YiZhengVisitService;
import com.android.yiling.app.model.AreaFileVO;
import com.android.yiling.app.util.CharacterParser;
import com.android.yiling.app.util.ClearEditText;
import com.android.yiling.app.util.PinyinComparator;
import com.android.yiling.app.util.SideBar;
import com.android.yiling.app.util.SortAdapter;
import com.android.yiling.app.util.SortModel;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for page swipes, tab checks, department-tree child clicks and
 * button or date clicks, so all of that routing goes through the overrides below.
 */
public class CheckAttendanceActivity extends BaseActivity  implements ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener, ExpandableListView.OnChildClickListener,View.OnClickListener{
	/**
	 * Two-button tab bar over the pager: its child at index 0 selects the person page and its
	 * child at index 1 the department page, matching the pager's view order.
	 */
	private RadioGroup dg;
	private RadioButton rbtnuser,rdpart;
	private ViewPager pager;
	/**
	 * userview is the alphabetical person list (pager page 0) and exview the area-grouped tree
	 * (page 1). Both are inflated in initView, which runs only after the subordinate JSON has
	 * arrived.
	 */
	private View userview,exview;
	private ArrayList<View> views;
	private MyPagerAdapter mAdapter;
	private ExpandableListView exlistview;
	
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	
	/**
	 * Handed to the side bar in initView through setTextView; it lives in the person page layout.
	 */
	private TextView dialog;
	
	private ClearEditText mClearEditText;
	
	private ListView sortListView;
		
	/*自定义的搜索栏*/
	private SideBar sideBar;
	/**
	 * Posted by the initData worker once subordinate is set; the handler answers by building the
	 * views and then fetching the area data.
	 */
	private final int MSG_GET_DAY_FILL = 1;
	/**
	 * Raw JSON array of subordinates from LoginService. It is parsed twice: in getPhoneContacts
	 * into the flat sorted list, and in the MSG_GET_DAY_FILLS branch once per area to group people
	 * by AreaId.
	 */
	private String subordinate;
	/**
	 * Full, unfiltered person list behind the person page. filterData always filters from this
	 * list, so the adapter's list may be a subset of it.
	 */
	private ArrayList<SortModel> SourceDateList;
	/**
	 * Scratch list rebuilt for every area in the MSG_GET_DAY_FILLS branch and then handed to that
	 * area as its children.
	 */
	private ArrayList<SortModel> SourceDateList2;
	private SortAdapter adapter;
	private MyExpandAdapter exadapter;
	
	/**
	 * Area JSON array written by the worker thread that the handler starts; it is read in the
	 * MSG_GET_DAY_FILLS branch after that worker posts the message.
	 */
	private String areaFile;
	
	/**
	 * Posted after areaFile is fetched; the handler then parses it into areaFileList.
	 */
	private final int MSG_GET_DAY_FILLS= 2;
	/**
	 * Chooses which query submit runs. The value must equal one of the literal strings compared
	 * there, or no request is started.
	 */
	private String title;                       //主界面传来的标题
    /**
     * Areas that have at least one subordinate, each holding its people as children. It stays null
     * until MSG_GET_DAY_FILLS parses the area data.
     */
    private ArrayList<AreaFileVO> areaFileList;		//部门列表
    
    private ImageView mIvBack;
    private TextView mTitle,mTvStartDate,mTvEndDate;
    private Button mBtnSubmit;
    private ImageView mLoadingAnim;
    
    /**
     * Each query kind has its own code, so the handler knows which result screen to open for the
     * string in msg.obj.
     */
    private final int MSG_SEARCH_ATTEND_DONE = 3;//搜索考勤分页查询
    private final int MSG_SEARCH_TRIP_DONE = 4;//搜索行程分页查询
    private final int MSG_SEARCH_MONTH_PLAN_DONE = 5;//搜索月计划
    private final int MSG_SEARCH_AGENT_VISIT_DONE = 6;//代理商拜访查询
    private final int MSG_SEARCH_BUSINESS_VISIT_DONE = 7;//商业拜访查询
    private final int MSG_SEARCH_OTHER_VISIT_DONE = 8;//其他拜访查询
    private final int MSG_SEARCH_HOSPITAL_VISIT_DONE = 9;//医院拜访查询
    private final int MSG_SEARCH_YIZHENG_VISIT_DONE = 10;//医政拜访查询
    private final int MSG_SEARCH_MARKE_FILL_DONE = 11;//市场活动查询
    private final int MSG_SEARCH_Train_FILL_DONE = 12;//会议培训查询
    private final int MSG_SEARCH_OTHER_WORK_DONE = 13;//其他工作查询
    private final int MSG_SEARCH_LOG_MANAGE_DONE = 14;//日志管理查询
    private final int MSG_SEARCH_WEEKLY_DONE = 15;//周报查询
    private final int MSG_SEARCH_WEEKLY_PLAN_DONE = 16;//周计划查询
    private final int GET_HOSPITAL_CENTER_INFO_SUCCESS = 17;//获取医学中心拜访数据成功
    private final int GET_HOSPITAL_CENTER_INFO_FAIL = 18;//获取医学中心拜访数据失败
    
    private final int GET_WEEK_PLAN_YEWU_INFO_SUCCESS = 19; //获取业务周计划数据成功
    private final int GET_DAY_PLAN_INFO_SUCCESS = 20;//获取日计划数据
    
    /**
     * Index of the highlighted row in whichever list is showing, or -1 for none. It is reset to -1
     * on every tab switch so an index from one list is never applied to the other.
     */
    private int mPreSelectedItem = -1;
    /**
     * Set by a click in either list and required to be non-blank by canSubmit. It is not cleared
     * on tab switch, so the last person picked on either page stays the query target.
     */
    private String seller_code = "";//记录当前选中人员的销售代码
  
	/**
	 * Sets up the header views and default dates first, then starts loading only when online. The
	 * lists themselves are built later, in the handler, because they need the subordinate data.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_attendance);
		
		mIvBack = (ImageView)findViewById(R.id.iv_back);
    	mTitle = (TextView)findViewById(R.id.title);
    	mBtnSubmit = (Button)findViewById(R.id.btn_submit);
    	mTvStartDate = (TextView)findViewById(R.id.tv_start_date);
    	mTvEndDate = (TextView)findViewById(R.id.tv_end_date);
    	mLoadingAnim=(ImageView)findViewById(R.id.anim);
		
		title = getIntent().getStringExtra("title");
		mTitle.setText(title);
		
		// Both fields start as today's date in yyyy-MM-dd, so the default query covers a single
		// day; showDateDialog and canSubmit rely on this text format.
		Date data = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String timeStr = format.format(data);
        mTvStartDate.setText(timeStr);
        mTvEndDate.setText(timeStr);
		
		initListener();
		// When offline, initData is skipped, so initView and the area fetch never run; only the
		// back button, the submit button and the date fields respond.
		if(PlatformService.getInstance(getApplicationContext()).isConnected()){
			initData();
		}
		else{
			showLoading(false);
			Toast.makeText(CheckAttendanceActivity.this, "当前没有网络,无法进行查询,请检查网络设置!", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Runs on the main thread from the handler, after the worker has stored subordinate.
	 * getPhoneContacts reads that field, so this must not be called earlier.
	 */
	private void initView(){
        dg = (RadioGroup) findViewById(R.id.rg_switch);
        rbtnuser = (RadioButton) findViewById(R.id.rd_user);
        rdpart = (RadioButton) findViewById(R.id.rd_department);
        pager = (ViewPager) findViewById(R.id.pager);
        userview = getLayoutInflater().inflate(R.layout.userlist, null);
        sortListView = (ListView) userview.findViewById(R.id.country_lvcountry);
		sideBar = (SideBar) userview.findViewById(R.id.sidrbar);
		dialog = (TextView) userview.findViewById(R.id.dialog);
		mClearEditText = (ClearEditText) userview.findViewById(R.id.filter_edit);
	
		
		exview = getLayoutInflater().inflate(R.layout.expandlayout, null);
		exlistview = (ExpandableListView) exview.findViewById(R.id.exlistview);
		
     	//初始化集合（页面总数）
     	views = new ArrayList<View>();
     	views.add(userview);
     	views.add(exview);
     	
     	//事件监听
        mAdapter = new MyPagerAdapter();
        // The activity listens to both widgets, so a swipe checks a tab and a tab check moves the
        // page. Setting the page already shown, or checking the button already checked, ends the
        // round trip.
        pager.setAdapter(mAdapter);
        pager.setOnPageChangeListener(this);
        dg.setOnCheckedChangeListener(this);
 
		//实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		
		pinyinComparator = new PinyinComparator();
		
		// The side bar is given the dialog view from the person page before its touch listener is
		// attached.
		sideBar.setTextView(dialog);
		
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if(position != -1){
					sortListView.setSelection(position);
				}
				
			}
		});
		
		// Fills SourceDateList from subordinate. When that string is blank the list stays null, so
		// the next check puts an empty list in its place before sorting and before the adapter is
		// built.
		getPhoneContacts();
		if(SourceDateList == null){
			SourceDateList = new ArrayList<SortModel>();
		}
		//根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
		adapter = new SortAdapter(this, SourceDateList);
		sortListView.setAdapter(adapter);
		//列表点击
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// seller_code is taken from the adapter's current list, which may be filtered. It
				// is updated before the same-row check, so clicking the highlighted row again
				// still re-selects that person.
				SortModel sm = (SortModel) adapter.getItem(position);	
				seller_code = sm.getSeller_code();
				if(mPreSelectedItem == position){
					return;
				}
				// The bound check guards a stale index, for example one left from before filtering
				// shrank the list: with 3 rows showing and mPreSelectedItem 7, the old row is not
				// touched.
				if(mPreSelectedItem != -1 && mPreSelectedItem < adapter.getCount()){
					//重置上一个选中的Item为未选中
					adapter.getData().get(mPreSelectedItem).setRemark("0");
				}
				//设置新的选中项为选中
				adapter.getData().get(position).setRemark("1");
				mPreSelectedItem = position;
				adapter.notifyDataSetChanged();
			}
		});
	
		
		//根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				//当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	
		exlistview.setOnChildClickListener(this);
	}
	
	/**
	 * Runs the LoginService call off the main thread. The field is written before the message is
	 * sent, so the handler sees the loaded value.
	 */
	private void initData(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				LoginService loginService = new LoginService(CheckAttendanceActivity.this);
				subordinate = loginService.getSubordinate();
				mHandler.sendEmptyMessage(MSG_GET_DAY_FILL);
			}
		}).start();
	}
	
	/**
	 * Back, submit and both date fields all go to onClick, which switches on the view id.
	 */
	private void initListener() {
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
    	mTvStartDate.setOnClickListener(this);
    	mTvEndDate.setOnClickListener(this);
	}
	
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	private void filterData(String filterStr){
		ArrayList<SortModel> filterDateList = new ArrayList<SortModel>();
		
		if(TextUtils.isEmpty(filterStr)){
			filterDateList = SourceDateList;
		}else{
			filterDateList.clear();
			for(SortModel sortModel : SourceDateList){
				String name = sortModel.getName();
				if(name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())){
					filterDateList.add(sortModel);
				}
			}
		}
		
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// The adapter now shows the filtered list, so row positions in the click handler refer to
		// this list and not to SourceDateList.
		adapter.updateListView(filterDateList);
	}
	
    /**
     * Serves the fixed two-element views list. The same View instance is both the page and its key
     * object, so isViewFromObject is a plain identity test, and destroyItem removes the stored
     * view for that position.
     */
    class MyPagerAdapter extends PagerAdapter{
 
		@Override
		public int getCount() {
			return views == null ? 0 : views.size();
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			container.addView(view);
			return view;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
    	
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * Keeps the tab bar in step with swipes. Checking the button fires onCheckedChanged, which
	 * asks the pager for the page it is already on.
	 */
	@Override
	public void onPageSelected(int arg0) {
		((RadioButton) dg.getChildAt(arg0)).setChecked(true);
	}

	/**
	 * A tab switch clears every highlight in the data set of the page being opened and resets
	 * mPreSelectedItem before the pager moves. The size check ensures both pages exist, which
	 * holds only after initView has run.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		if(views.size()==2){
			switch(checkedId){
			  case R.id.rd_user:
				if (SourceDateList != null && SourceDateList.size() > 0) {
					for (SortModel sl : SourceDateList) {
						sl.setRemark("0");
					}
				} else {
					// With no people loaded, an empty list is put in place, but the adapter keeps
					// the list it was built with.
					SourceDateList = new ArrayList<SortModel>();
				}
				adapter.notifyDataSetChanged();
				mPreSelectedItem = -1;
	          pager.setCurrentItem(0, true);
	          rbtnuser.setTextColor(getResources().getColor(R.color.white));
	          rdpart.setTextColor(getResources().getColor(R.color.blue_bg));
	          break;
			  case R.id.rd_department:
				if (areaFileList != null && areaFileList.size() > 0) {
					for (AreaFileVO a : areaFileList) {
						for (SortModel s : a.getChild()) {
							s.setRemark("0");
						}
					}
				}

				// A new adapter is built on every switch to this tab, so the tree is redrawn with
				// the cleared highlights. exadapter is assigned only here, and onChildClick reads
				// it.
				exadapter = new MyExpandAdapter(CheckAttendanceActivity.this, areaFileList);
				exlistview.setAdapter(exadapter);
				mPreSelectedItem = -1;
	          pager.setCurrentItem(1,true);
	          rdpart.setTextColor(getResources().getColor(R.color.white));
	          rbtnuser.setTextColor(getResources().getColor(R.color.blue_bg));
			  break;
		 }
	   }
	}
	
   
    
   /**
     * 解析下属人员列表
     */
    private void getPhoneContacts(){
    	try {
			if(!StringUtil.isBlank(subordinate)){
				JSONArray areaArr = new JSONArray(subordinate);	
				SourceDateList = new ArrayList<SortModel>();
				for (int i = 0; i < areaArr.length(); i++) {
					JSONObject area = (JSONObject) areaArr.get(i);
					SortModel md = new SortModel();
					String seller_code = area.getString("Person");
					String manager_id = area.getString("Manager");
					String name = area.getString("SellerName");
					String sortString = characterParser.getSelling(name).toUpperCase();
					if(sortString !=null &&  sortString !="" && sortString.length()>1){
					   sortString = sortString.substring(0, 1);
					}
					// 正则表达式，判断首字母是否是英文字母
					if (sortString.matches("[A-Z]")) {
						md.setSortLetters(sortString.toUpperCase());
					} else {
						md.setSortLetters("#");
					}
					
					md.setSeller_code(seller_code);
					md.setManager_id(manager_id);
					md.setName(name);
					SourceDateList.add(md);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    }
    
    /**
     * The image's drawable is cast to AnimationDrawable, so the layout must give it an
     * animation-list drawable. Hiding it also stops the frame animation.
     */
    private void showLoading(boolean flag) {
        if(flag){
            mLoadingAnim.setVisibility(View.VISIBLE);
			AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnim.getDrawable();
			animationDrawable.start();
        }
        else{
            mLoadingAnim.setVisibility(View.GONE);
			AnimationDrawable animationDrawable = (AnimationDrawable) mLoadingAnim.getDrawable();
			animationDrawable.stop();
        }
        
    }
    
	/**
	 * Created on the main thread, so every branch runs there and may touch views. Worker threads
	 * only deliver messages and their result strings.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler(){
		
		public void handleMessage(Message msg) {
			// First step of the load chain: the views can now be built from subordinate, and then
			// the area data is fetched on another worker.
			if(msg.what==MSG_GET_DAY_FILL){	
				initView();
				new Thread(new Runnable() {
					@Override
					public void run() {
						AttendanceService attendanceService = new AttendanceService(CheckAttendanceActivity.this);
					    areaFile = attendanceService.getAreaFile();
						mHandler.sendEmptyMessage(MSG_GET_DAY_FILLS);
					}
				}).start();
			}else if(msg.what == MSG_SEARCH_ATTEND_DONE){
				cancelHintDialog();
				String str = (String) msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有考勤记录!",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this,AttendanceRecordActivity.class);
					startActivity(intent);
				}
			}else if(msg.what == MSG_SEARCH_TRIP_DONE){
				cancelHintDialog();
				String str = (String) msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有行程报备!",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this,TravelDetailsActivity.class);
					startActivity(intent);
				}
			}else if(msg.what == MSG_SEARCH_LOG_MANAGE_DONE){
				cancelHintDialog();
				String str = (String) msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有日志填报!",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this,LogReportRecordActivity.class);
					startActivity(intent);
				}
			}else if(msg.what == MSG_SEARCH_WEEKLY_PLAN_DONE){
				cancelHintDialog();
				String str = (String) msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有周计划填报!",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this,WeeklyPlanRecordActivity.class);
					startActivity(intent);
				}
			}else if(msg.what == MSG_SEARCH_MONTH_PLAN_DONE){
				cancelHintDialog();
				String str = (String) msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有月计划!",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this,MonthPlanResultActivity.class);
					startActivity(intent);
				}
			}else if(msg.what == MSG_SEARCH_OTHER_VISIT_DONE){
				cancelHintDialog();
				String str = (String)msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有进行其他拜访!",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this,OtherVisitRecordActivity.class);
					startActivity(intent);
				}
			}else if(msg.what == MSG_SEARCH_Train_FILL_DONE){
				cancelHintDialog();
				String str = (String)msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有进行会议培训填报!",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this, TrainingSessionFillRecordActivity.class);
					startActivity(intent);	
				}
			}else if(msg.what == MSG_SEARCH_WEEKLY_DONE){
				cancelHintDialog();
				String str = (String)msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有进行周报填报!",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this, WeeklyRecordActivity.class);
					startActivity(intent);	
				}
			}else if(msg.what == MSG_SEARCH_OTHER_WORK_DONE){
				cancelHintDialog();
				String str = (String)msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有进行其他工作填报!",Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this, OtherWorkRecordActivity.class);
					startActivity(intent);	
				}
			}else if(msg.what == MSG_GET_DAY_FILLS){
				// The loading animation is hidden whether or not any area data follows.
				showLoading(false);
				if(!StringUtil.isBlank(areaFile)){
					try {
						JSONArray areaArr = new JSONArray(areaFile);
						areaFileList = new ArrayList<AreaFileVO>();
						for(int i = 0;i<areaArr.length();i++){
							JSONObject area = (JSONObject)areaArr.get(i);
							AreaFileVO areaVO = new AreaFileVO();
							String areaID = area.getString("AreaID");
							String AreaLevel = area.getString("AreaLevel");
							String deptname = area.getString("deptname");
							String AreaName = area.getString("AreaName");
							areaVO.setAreaLevel(AreaLevel);
							areaVO.setDeptname(deptname);
							areaVO.setAreaName(AreaName);
							areaVO.setAreaID(areaID);
							
							
							// 将属于该区域的下属人员挂到区域下
							JSONArray areaArr2= new JSONArray(subordinate);
							SourceDateList2 = new ArrayList<SortModel>();
							for (int j = 0; j < areaArr2.length(); j++) {
								JSONObject area2 = (JSONObject) areaArr2.get(j);
								SortModel md = new SortModel();
								String seller_codes = area2.getString("AreaId");
								String person_codes = area2.getString("Person");
								String manager_id = area2.getString("Manager");
								String name = area2.getString("SellerName");
								md.setSeller_code(person_codes);
								md.setManager_id(manager_id);
								md.setName(name);
								md.setAreaId(seller_codes);
								if(seller_codes.equals(areaID)){
									SourceDateList2.add(md);
									}
								}
								areaVO.setChild(SourceDateList2);		
									
									// Areas with no matching people are left out, so the tree only
									// offers groups with someone to pick.
									if(areaVO.getChild().size() > 0){
										areaFileList.add(areaVO);
									}
								
							}
						}catch(JSONException e){
							e.printStackTrace();
						}	
				}
			}else if(msg.what == GET_WEEK_PLAN_YEWU_INFO_SUCCESS){
				cancelHintDialog();
				String str = (String)msg.obj;
				if(str.equals("anyType{}")){
					Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有进行业务周计划填报!",Toast.LENGTH_LONG).show();
					}else{
					Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("json", str);
					intent.setClass(CheckAttendanceActivity.this, WeeklyYeWuRecordActivity.class);
					startActivity(intent);				
				  }
		}else if(msg.what == GET_DAY_PLAN_INFO_SUCCESS){
			cancelHintDialog();
			String str = (String)msg.obj;
			if(str.equals("anyType{}")){
				Toast.makeText(CheckAttendanceActivity.this, "该人员在当前时间段没有进行日计划填报!",Toast.LENGTH_LONG).show();
				}else{
				Toast.makeText(CheckAttendanceActivity.this, "查询成功!",Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.putExtra("json", str);
				intent.setClass(CheckAttendanceActivity.this, com.android.yiling.app.activity.page.VisitWayManagerActivity.class);
				startActivity(intent);				
			  }
		}else if(msg.what == MSG_SEARCH_AGENT_VISIT_DONE || msg.what == MSG_SEARCH_BUSINESS_VISIT_DONE
				|| msg.what == MSG_SEARCH_HOSPITAL_VISIT_DONE || msg.what == GET_HOSPITAL_CENTER_INFO_SUCCESS
				|| msg.what == MSG_SEARCH_YIZHENG_VISIT_DONE || msg.what == MSG_SEARCH_MARKE_FILL_DONE){
			// No screen lists these records, so only the hint dialog is closed.
			cancelHintDialog();
		    }
     }
  };

	/**
	 * Same single-highlight logic as the person list, applied within the clicked group.
	 * mPreSelectedItem keeps only a child index, and its bound is checked against the current
	 * group's child count. A repeat click on that index returns true, marking the click as
	 * handled; other clicks return false.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		SortModel sm = exadapter.getData().get(groupPosition).getChild().get(childPosition);
		seller_code = sm.getSeller_code();
		if(mPreSelectedItem == childPosition){
			return true;
		}
		if(mPreSelectedItem != -1 && mPreSelectedItem < exadapter.getChildrenCount(groupPosition)){
			//重置上一个选中的Item为未选中
			exadapter.getData().get(groupPosition).getChild().get(mPreSelectedItem).setRemark("0");
		}
		//设置新的选中项为选中
		exadapter.getData().get(groupPosition).getChild().get(childPosition).setRemark("1");
		mPreSelectedItem = childPosition;
		exadapter.notifyDataSetChanged();
		return false;
	}
	 /**
	  * Routes the views registered in initListener: back, the query button, and the two date
	  * fields with their start or end flag.
	  */
	 @Override
	    public void onClick(View v) {
	    	switch (v.getId()) {
	    	case R.id.iv_back:
	    		onBackPressed();
	    		break;
	    	case R.id.btn_submit:
	    		submit();
	    		break;
	    	case R.id.tv_start_date://开始时间
	    		showDateDialog(mTvStartDate, true);
	    		break;
	    	case R.id.tv_end_date://结束时间
	    		showDateDialog(mTvEndDate, false);
	    		break;
			}
	    }

		/**
		 * 显示时间对话框
		 * @param tv
		 * @param isStart
		 */
		private void showDateDialog(final TextView tv, final boolean isStart) {
			RelativeLayout layout = (RelativeLayout) LayoutInflater.from(CheckAttendanceActivity.this).inflate(R.layout.time_picker, null);
			final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.DatePicker);
			TimePicker timePicker = (TimePicker) layout.findViewById(R.id.TimePicker);
			datePicker.setSpinnersShown(true);
			timePicker.setVisibility(View.GONE);
			// 创建日期对话框
			MyAlertDialog alertDialog = new MyAlertDialog(CheckAttendanceActivity.this);
			alertDialog.setTitle("选择日期");
	 
			alertDialog.setView(layout);
	 
			alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Calendar.set takes the picker's zero-based month directly, since
							// both use the same numbering. The time of day kept by getInstance is
							// dropped by the yyyy-MM-dd format.
							Calendar cal = Calendar.getInstance();
							cal.set(datePicker.getYear(),
									datePicker.getMonth(),
									datePicker.getDayOfMonth());
							SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
							String timeStr = format.format(cal.getTime());

							if(isStart){
								String endTime = mTvEndDate.getText().toString();
								// Plain string comparison is enough because the zero-padded
								// yyyy-MM-dd text sorts in date order. For example, "-09-30" sorts
								// before "-10-01" because '0' is less than '1' at the first digit
								// of the month.
								if(!StringUtil.isBlank(endTime) && endTime.compareTo(timeStr) < 0){
									Toast.makeText(CheckAttendanceActivity.this, "开始日期不能大于结束日期", Toast.LENGTH_LONG).show();
									// A rejected choice returns before setText, so the field keeps
									// its previous date.
									return;
								}
							}else{
								String startTime = mTvStartDate.getText().toString();
								if(!StringUtil.isBlank(startTime) && startTime.compareTo(timeStr) > 0){
									Toast.makeText(CheckAttendanceActivity.this, "结束日期不能小于开始日期", Toast.LENGTH_LONG).show();
									return;
								}
							}

							// tv is mTvStartDate or mTvEndDate, as passed in by onClick.
							tv.setText(timeStr);
						}
					});
			alertDialog.show();
		}
	    
	    /**
	     * Runs only after canSubmit passes, then opens the hint dialog and starts one worker
	     * chosen by title. Each worker calls its service with seller_code and the two date texts,
	     * then posts the result string with its own code after 200 ms; the matching handler branch
	     * closes the dialog.
	     */
	    private void submit() {
			if (!canSubmit()) {
				return;
			}
			
			showHintDialog(R.string.uploading);
			// The title strings are compared exactly, and each one maps to one service call and
			// one message code.
			if (title.equals("考勤查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						AttendanceService attendanceService = new AttendanceService(CheckAttendanceActivity.this);
						String str  = attendanceService.getAttendanceFromServer(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_ATTEND_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("行程查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						TripReportService tripReportService = new TripReportService(CheckAttendanceActivity.this);
						String str  = tripReportService.GetTripReport(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_TRIP_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("月计划查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						WeekPlanFillService service = new WeekPlanFillService(CheckAttendanceActivity.this);
						String str = service.GetMonthPlan(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_MONTH_PLAN_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("日志查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						LogManagementService service = new LogManagementService(CheckAttendanceActivity.this);
						String str = service.GetLogManage(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_LOG_MANAGE_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
			   }).start();					
			}else if (title.equals("周计划查询")) {// 查询
				new Thread(new Runnable() {		
					@Override					
					public void run() {
						WeekPlanFillService service = new WeekPlanFillService(CheckAttendanceActivity.this);
						String str = service.GetWeeklyPlan(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_WEEKLY_PLAN_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("周报查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						WeekPlanFillService service = new WeekPlanFillService(CheckAttendanceActivity.this);
						String str = service.GetWeeklyVisit(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_WEEKLY_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("业务周计划查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						WeekPlanFillService service = new WeekPlanFillService(CheckAttendanceActivity.this);
						String str = service.GetWeeklyPlan(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = GET_WEEK_PLAN_YEWU_INFO_SUCCESS;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
				
			}else if (title.equals("代理商拜访查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						AgentVisitService service = new AgentVisitService(CheckAttendanceActivity.this);
						String str = service.GetAgentVisit(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_AGENT_VISIT_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("商业拜访查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						BusinessVisitService service = new BusinessVisitService(CheckAttendanceActivity.this);
						String str = service.GetBusinessVisit(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_BUSINESS_VISIT_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("医院拜访查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						HospitalVisitService service = new HospitalVisitService(CheckAttendanceActivity.this);
						String str = service.GetHospitalVisit(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_HOSPITAL_VISIT_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
						
			}else if (title.equals("医学中心拜访查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						HospitalVisitService service = new HospitalVisitService(CheckAttendanceActivity.this);
						String str = service.GetHospitalCenterVisitInfo(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = GET_HOSPITAL_CENTER_INFO_SUCCESS;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("医政拜访查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						YiZhengVisitService service = new YiZhengVisitService(CheckAttendanceActivity.this);
						String str = service.GetYiZhengVisit(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_YIZHENG_VISIT_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
			   }).start();
					
			}else if (title.equals("其他拜访查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						OtherVisitService service = new OtherVisitService(CheckAttendanceActivity.this);
						String str  = service.GetOtherVisit(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_OTHER_VISIT_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();						
			}else if (title.equals("市场活动查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						MarkeFillService service = new MarkeFillService(CheckAttendanceActivity.this);
						String str = service.GetMarkeFill(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_MARKE_FILL_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("会议培训查询")) {// 查询
				new Thread(new Runnable() {		
					@Override
					public void run() {
						TrainingSessionFillService service = new TrainingSessionFillService(CheckAttendanceActivity.this);
						String str = service.GetTrainSessFill(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_Train_FILL_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
					
			}else if (title.equals("其他工作查询")) {// 查询
				new Thread(new Runnable() {		
					@Override																		
					public void run() {
						LogReportService service = new LogReportService(CheckAttendanceActivity.this);
						String str = service.GetOtherWorkFill(seller_code, mTvStartDate.getText().toString(), mTvEndDate.getText().toString());
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_OTHER_WORK_DONE;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}else if (title.equals("日计划查询")) {// 查询
				new Thread(new Runnable() {		
					@Override																		
					public void run() {
						PharmacyService pService = new PharmacyService(CheckAttendanceActivity.this);
						// queryDayPlan takes the two dates first and the seller code last, unlike
						// the other service calls.
						String str = pService.queryDayPlan(mTvStartDate.getText().toString(), mTvEndDate.getText().toString(), seller_code);
						Message msg = Message.obtain();
						msg.what = GET_DAY_PLAN_INFO_SUCCESS;
						msg.obj = str;
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start(); 
					
			}
					
		}
	    
	    /**
		 * 判断是否符合提交条件
		 * 
		 * @return
		 */
		private boolean canSubmit() {
			if (!PlatformService.getInstance(CheckAttendanceActivity.this).isConnected()) {
				Toast.makeText(this, "没有打开网络!", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (StringUtil.isBlank(mTvStartDate.getText().toString())) {
				Toast.makeText(this, "请选择开始时间!", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (StringUtil.isBlank(mTvEndDate.getText().toString())) {
				Toast.makeText(this, "请选择结束时间!", Toast.LENGTH_SHORT).show();
				return false;
			}
			// seller_code is filled only by a click in either list, so a query needs a person to
			// be picked first.
			if (StringUtil.isBlank(seller_code)) {
				Toast.makeText(this, "请选择人员!", Toast.LENGTH_SHORT).show();
				return false;
			}
			return true;
		}
}
