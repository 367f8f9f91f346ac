/*
 * Shows two ranked lists of monthly visit-target completion on a two-page swiper tied to a pair of
 * radio buttons. onCreate runs setView, initView, initData and initListener in that order.
 * initData reads a string-array intent extra and starts two background threads that call the same
 * service method, one with "DESC" (best list) and one with "ASC" (worst list). Each thread stores
 * its list in a field and posts a message; the handler then attaches the matching adapter and
 * hides the loading image. Swiping a page checks the matching radio button, and checking a button
 * moves the pager, so the two stay in step.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.VisitContentService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VisitMonthManageDcContentAnalysisDetailActivity extends BaseActivity
implements View.OnClickListener,ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener{
	
	/**
	 * Loading image, shown by each query thread and hidden after every handler message.
	 */
	private ImageView iv_load;
	private RadioGroup rd_Group;
	private RadioButton rd_best;
	private RadioButton rd_bad;
	private ViewPager vp;
	/**
	 * Holds exactly two inflated pages: index 0 wraps lv_best and index 1 wraps lv_bad. The pager
	 * adapter and onPageSelected both rely on this order.
	 */
	private List<View> pageview;
	private ListView lv_best;
	private ListView lv_bad;
	private VisitContentService vService;
	/**
	 * Query arguments from the "array" extra. Indexes 0 to 3 are passed to the service, so the
	 * array needs at least four entries.
	 */
	private String[] upDatas;
	private ImageView ivback;
	private TextView tvtt;
	private LinearLayout lltt;
	/**
	 * Written by the DESC thread and read by VMDCAnalysisAdapter. It stays null until that query
	 * returns; a null result sends GET_DESC_FAIL instead.
	 */
	private List<MonthVisitIndexAnalysisDetailVO> ls_content;
	/**
	 * Written by the ASC thread and read by VMDCAnalysisBadAdapter, on the same terms as
	 * ls_content.
	 */
	private List<MonthVisitIndexAnalysisDetailVO> ls_content2;
	
	/**
	 * Message codes: the DESC query uses 1 and 2, the ASC query uses 3 and 4.
	 */
	private static final int GET_DESC_SUCCESS=1;
	private static final int GET_DESC_FAIL=2;
	private static final int GET_ASC_SUCCESS=3;
	private static final int GET_ASC_FAIL=4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	/**
	 * Built as a field while the activity is created, so it is bound to the main looper, and
	 * handleMessage can touch views.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_DESC_SUCCESS:
				// This message is only sent when ls_content is non-null, so size() is safe here.
				// An empty list still gets an adapter; it just shows no rows and the notice below.
				lv_best.setAdapter(new VMDCAnalysisAdapter());
				if(ls_content.size()<1){
					showMessage("该类型下，暂无最好Top20数据");
				}
				break;
			case GET_DESC_FAIL:
				showMessage((String)msg.obj);
				break;
			case GET_ASC_SUCCESS:
				if(ls_content2.size()<1)
				{
					showMessage("该条件下，暂无最差Top20数据");
				}
				// Same as the best branch, but the empty-list notice is shown before the adapter
				// is attached.
				lv_bad.setAdapter(new VMDCAnalysisBadAdapter());
				break;
			case GET_ASC_FAIL:
				showMessage((String)msg.obj);
				break;
			default:
				break;
			}
			// Runs for every message, whichever of the two queries answers first.
			showLoading(iv_load, false);
			// Returning false lets the Handler also call its own handleMessage, which does nothing
			// here.
			return false;
		}
	});
	
	/**
	 * Must run first, because every later findViewById needs this content view.
	 */
	private void setView(){
		setContentView(R.layout.activity_month_manage_dc_analysis_detail);
		// The back button and title are looked up inside the title bar, not in the whole layout.
		lltt=(LinearLayout) findViewById(R.id.ll_tittle);
		ivback=(ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tvtt=(TextView) lltt.findViewById(R.id.tv_title_text);
		tvtt.setText("月度指标达成分析详情");
	}
	
	/**
	 * Both pages are inflated from the same list layout, so each ListView is found through its own
	 * page view, not through the activity.
	 */
	private void initView(){
		rd_Group=(RadioGroup) findViewById(R.id.rg_switch);
		rd_bad=(RadioButton) findViewById(R.id.rd_bad);
		rd_best=(RadioButton) findViewById(R.id.rd_best);
		vp=(ViewPager) findViewById(R.id.vp_vmonth_analysis_detail_viewPger);
		iv_load=(ImageView) findViewById(R.id.iv_load);
		
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		pageview = new ArrayList<View>();
		View view = inflater.inflate(R.layout.listview_vmonth_dc_analysis, null);
		lv_best = (ListView) view.findViewById(R.id.lv_vmonth_dc_analysis_list);
		pageview.add(view);
		View view1 = inflater.inflate(R.layout.listview_vmonth_dc_analysis, null);
		lv_bad = (ListView) view1.findViewById(R.id.lv_vmonth_dc_analysis_list);
		pageview.add(view1);
	}
	
	/**
	 * The pager adapter is attached before the null check, so both empty pages still appear when
	 * the extra is missing. In that case only a notice is shown and no query runs.
	 */
	private void initData(){
		vService = new VisitContentService(getApplicationContext());
		upDatas = getIntent().getStringArrayExtra("array");
		vp.setAdapter(mPagerAdapter);
		if(upDatas==null){
			showMessage("没有获取到界面相关参数，请返回并重试");
			return;
		}
		
		GetListInfo();
	}
	
	/**
	 * Runs after initData, so a page change made while the adapter is attached does not reach
	 * onPageSelected.
	 */
	private void initListener(){
		ivback.setOnClickListener(this);
		vp.setOnPageChangeListener(this);
		rd_Group.setOnCheckedChangeListener(this);
	}
	
	@Override
	public void onClick(View v){
		if(v.getId()==R.id.iv_tittle_back){
			onBackPressed();
		}
	}
	
	/**
	 * Starts two independent threads. Their results can arrive in either order, and each one fills
	 * only its own list.
	 */
	private void GetListInfo(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				showLoading(iv_load, true);
				ls_content=vService.GetMonthVisitIndexCompleteRateDetail(upDatas[0], upDatas[1], upDatas[2], upDatas[3], "DESC");
				// obtainMessage ties the message to handler, so sendToTarget delivers it on the
				// main thread.
				Message msg=handler.obtainMessage();
				if(ls_content!=null)
				{
					msg.what=GET_DESC_SUCCESS;
					msg.sendToTarget();
				}else{
					msg.what=GET_DESC_FAIL;
					msg.obj="没有获取到bestTop20,请重试";
					msg.sendToTarget();
				}
				
			}
		}).start();
		
		// Same flow as the first thread, but with "ASC", and it fills ls_content2 for the worst
		// list.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				showLoading(iv_load, true);
				ls_content2=vService.GetMonthVisitIndexCompleteRateDetail(upDatas[0], upDatas[1], upDatas[2], upDatas[3], "ASC");
				Message msg=handler.obtainMessage();
				if(ls_content2!=null)
				{
					msg.what=GET_ASC_SUCCESS;
					msg.sendToTarget();
				}else{
					msg.what=GET_ASC_FAIL;
					msg.obj="没有获取到badTop20,请重试";
					msg.sendToTarget();
				}
				
			}
		}).start();
	}
	
	//滑动期间
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	//滑走页面
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	// 选中页面
	@Override
	public void onPageSelected(int arg0) {
		// Position 0 maps to rd_best and 1 to rd_bad, matching the order of pageview.
		switch (arg0) {
		case 0:
			rd_best.setChecked(true);
			break;
		case 1:
			rd_bad.setChecked(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Recolours the checked button white and the other blue_bg, then moves the pager. If that
		// move fires onPageSelected, it checks the same button again, which raises no new event,
		// so there is no loop.
		switch (checkedId) {
		case R.id.rd_best:
			rd_best.setTextColor(getResources().getColor(R.color.white));
			rd_bad.setTextColor(getResources().getColor(R.color.blue_bg));
			vp.setCurrentItem(0);
			break;
		case R.id.rd_bad:
			rd_bad.setTextColor(getResources().getColor(R.color.white));
			rd_best.setTextColor(getResources().getColor(R.color.blue_bg));
			vp.setCurrentItem(1);
			break;
		default:
			break;
		}
		
	}
	
	//滑动页面
	PagerAdapter mPagerAdapter = new PagerAdapter() {

		@Override
		public int getCount() {
			// Always 2, the number of pages built in initView.
			return pageview.size();
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageview.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageview.get(position % pageview.size()), 0);
			// Returns the page view itself as the key object, which is what isViewFromObject
			// compares by identity.
			return pageview.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	};
	
	 /**
	  * Adapter for the best list. It reads the activity's ls_content directly instead of keeping a
	  * copy.
	  */
	 public class VMDCAnalysisAdapter extends BaseAdapter{

	       @Override
	       public int getCount() {
	           // Returns 0 while the list is still null, so the adapter can be attached before
	           // data arrives.
	           return ls_content==null?0:ls_content.size();
	       }

	       @Override
	       public Object getItem(int position) {

	           return ls_content.get(position);
	       }

	       @Override
	       public long getItemId(int position) {
	           return position;
	       }

	       @Override
	       public View getView(int position, View convertView, ViewGroup parent) {
	           viewHolder holder;
	           // Inflates a row only when no recycled view is available; the holder stored in the
	           // tag saves six lookups on reuse.
	           if (convertView == null) {
	               holder = new viewHolder();
	               convertView = LayoutInflater.from(VisitMonthManageDcContentAnalysisDetailActivity.this).inflate(R.layout.item_month_visit_dc_analysis_detail, null);
	               holder.tv_month = (TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_month);
	               holder.tv_dept=(TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_dept);
	               holder.tv_name=(TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_name);
	               holder.tv_plancontent=(TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_plancount);
	               holder.tv_sjcount=(TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_sjcount);
	               holder.tv_biji = (TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_bili);
	               convertView.setTag(holder);
	           }else{
	        	   holder=(viewHolder) convertView.getTag();
	           }
	           
	           // Every row is refilled from the list, so a recycled row never keeps the values of
	           // an earlier position.
	           MonthVisitIndexAnalysisDetailVO vo=ls_content.get(position);
	           holder.tv_month.setText(vo.getYearMoth());
	           holder.tv_dept.setText(vo.getDepName());
	           holder.tv_name.setText(vo.getSellerName());
	           holder.tv_plancontent.setText(vo.getPlanCount());
	           holder.tv_sjcount.setText(vo.getSJcount());
	           // Bili is shown as-is with a percent sign added, for example "85" becomes "85%";
	           // red marks the best list.
	           holder.tv_biji.setText(vo.getBili()+"%");
	           holder.tv_biji.setTextColor(getResources().getColor(R.color.red));
	           return convertView;
	       }
	       class viewHolder {
	           TextView tv_month;
	           TextView tv_dept;
	           TextView tv_name;
	           TextView tv_plancontent;
	           TextView tv_sjcount;
	           TextView tv_biji;
	       }
	   }
	   
	   /**
	    * Adapter for the worst list, reading ls_content2. It differs from the best adapter only in
	    * its row layout and its green rate colour.
	    */
	   public class VMDCAnalysisBadAdapter extends BaseAdapter{

	       @Override
	       public int getCount() {
	           return ls_content2==null?0:ls_content2.size();
	       }

	       @Override
	       public Object getItem(int position) {

	           return ls_content2.get(position);
	       }

	       @Override
	       public long getItemId(int position) {
	           return position;
	       }

	       @Override
	       public View getView(int position, View convertView, ViewGroup parent) {
	           viewHolder holder;
	           if (convertView == null) {
	               holder = new viewHolder();
	               // Uses the _bad row layout, which must contain the same six view ids, because
	               // the lookups below are identical.
	               convertView = LayoutInflater.from(VisitMonthManageDcContentAnalysisDetailActivity.this).inflate(R.layout.item_month_visit_dc_analysis_detail_bad, null);
	               holder.tv_month = (TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_month);
	               holder.tv_dept=(TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_dept);
	               holder.tv_name=(TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_name);
	               holder.tv_plancontent=(TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_plancount);
	               holder.tv_sjcount=(TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_sjcount);
	               holder.tv_biji = (TextView) convertView.findViewById(R.id.item_month_visit_dc_analysis_detail_tv_bili);
	               convertView.setTag(holder);
	           }else{
	        	   holder=(viewHolder) convertView.getTag();
	           }
	           
	           MonthVisitIndexAnalysisDetailVO vo=ls_content2.get(position);
	           holder.tv_month.setText(vo.getYearMoth());
	           holder.tv_dept.setText(vo.getDepName());
	           holder.tv_name.setText(vo.getSellerName());
	           holder.tv_plancontent.setText(vo.getPlanCount());
	           holder.tv_sjcount.setText(vo.getSJcount());
	           holder.tv_biji.setText(vo.getBili()+"%");
	           holder.tv_biji.setTextColor(getResources().getColor(R.color.green));
	           return convertView;
	       }
	       class viewHolder {
	           TextView tv_month;
	           TextView tv_dept;
	           TextView tv_name;
	           TextView tv_plancontent;
	           TextView tv_sjcount;
	           TextView tv_biji;
	       }
	   }
   
	   /**
	    * Holds one row of either list. Every field is a String and is shown as text without
	    * parsing; Type is stored but no adapter displays it.
	    */
	   public class MonthVisitIndexAnalysisDetailVO implements Serializable {

			  private static final long serialVersionUID = 1L;

			private String YearMoth; //年月

			private String DepName; //部门名称

			private String SellerName;//姓名
			
			private String Type; //具体类型

			private String PlanCount; //计划数

			private String SJcount; //实际完成

			private String Bili; //完成率

			  public String getYearMoth() {
			    return YearMoth;
			  }

			  public void setYearMoth(String Value) {
			    this.YearMoth = Value;
			  }

			  public String getDepName() {
			    return DepName;
			  }

			  public void setDepName(String Value) {
			    this.DepName = Value;
			  }

			  public String getSellerName() {
			    return SellerName;
			  }

			  public void setSellerName(String Value) {
			    this.SellerName = Value;
			  }

			  public String getType() {
			    return Type;
			  }

			  public void setType(String Value) {
			    this.Type = Value;
			  }

			  public String getPlanCount() {
			    return PlanCount;
			  }

			  public void setPlanCount(String Value) {
			    this.PlanCount = Value;
			  }

			  public String getSJcount() {
			    return SJcount;
			  }

			  public void setSJcount(String Value) {
			    this.SJcount = Value;
			  }

			  public String getBili() {
			    return Bili;
			  }

			  public void setBili(String Value) {
			    this.Bili = Value;
			  }
	   }
}
