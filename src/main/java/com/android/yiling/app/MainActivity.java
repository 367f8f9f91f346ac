/*
 * Hosts the home screen: four pages held in a ViewPager (daily work, approvals and targets,
 * achievement, personal settings), switched through the bottom tab buttons. onCreate fills the
 * popup menu lists, inflates and wires the pages, then starts background threads that fetch
 * birthdays, server time and achievement data. onResume refreshes the red-dot counters, purges old
 * local visits and pulls new announcements. Each worker thread stores its result in a field and
 * posts a message to mHandler, whose main-thread callback reads that field and updates views or
 * opens screens. A chain of these messages (server time, a quarterly check, then a monthly
 * reminder) can set canNotVisit, which blocks the pharmacy-visit entry.
 */
package com.android.yiling.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.activity.AnnouncementActivity;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.ChaShaoMainActivity;
import com.android.yiling.app.activity.ChangePasswordActivity;
import com.android.yiling.app.activity.CloseExaminationAndApprovalActivity;
import com.android.yiling.app.activity.ComplaintsSuggestionsActivity;
import com.android.yiling.app.activity.LeaveManageActivity;
import com.android.yiling.app.activity.LoginActivity;
import com.android.yiling.app.activity.MyMessageActivity;
import com.android.yiling.app.activity.OtherManagementActivity;
import com.android.yiling.app.activity.OtherWorkActivity;
import com.android.yiling.app.activity.ProcessingWorkActivity;
import com.android.yiling.app.activity.ShowImageActivity;
import com.android.yiling.app.activity.TrainingSessionManagementActivity;
import com.android.yiling.app.activity.VisitMonthManageActivity;
import com.android.yiling.app.activity.VisitWayManagerActivity;
import com.android.yiling.app.activity.WebViewActivity;
import com.android.yiling.app.activity.WorkWaitingActivity;
import com.android.yiling.app.activity.WorkWaitingMissionManageActivity;
import com.android.yiling.app.activity.YeJiActivity;
import com.android.yiling.app.activity.page.CampaignApprovalActivity;
import com.android.yiling.app.activity.page.CheckUserQueryActivity;
import com.android.yiling.app.activity.page.DayPlanVisitActivity;
import com.android.yiling.app.activity.page.FenECompetingQueryActivity;
import com.android.yiling.app.activity.page.HelpListActivity;
import com.android.yiling.app.activity.page.HelpVisitActivity;
import com.android.yiling.app.activity.page.JingYingDataVisitProgressActivity;
import com.android.yiling.app.activity.page.JingYingVisitProgressChartActivity;
import com.android.yiling.app.activity.page.KeqingManageActivity;
import com.android.yiling.app.activity.page.MarketAvtivitiveActivity1;
import com.android.yiling.app.activity.page.MonthTargetApproveActivity;
import com.android.yiling.app.activity.page.MonthTargetApproveActivity1;
import com.android.yiling.app.activity.page.MyClientVipQueryListActivity;
import com.android.yiling.app.activity.page.PatientActiveAddActivity;
import com.android.yiling.app.activity.page.PharmacyVisitHelpManageActivity;
import com.android.yiling.app.activity.page.PharmacyVisitHelpQueryListActivity;
import com.android.yiling.app.activity.page.PharmacyVisitManageActivity;
import com.android.yiling.app.activity.page.UpdateInfoManageActivity;
import com.android.yiling.app.activity.page.VersionInfoActivity;
import com.android.yiling.app.activity.page.WeeklyReportKanBanActivity;
import com.android.yiling.app.activity.page.bean.FenXiDataVO;
import com.android.yiling.app.activity.page.bean.FenXiItemBean;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.visit.model.VisitMainEntity;
import com.android.yiling.app.activity.visit.model.VisitPharmacyJsonEntity;
import com.android.yiling.app.business.AnnouncementService;
import com.android.yiling.app.business.LoginService;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.VisitEffectService;
import com.android.yiling.app.business.WorkItemService;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.db.DaoSession;
import com.android.yiling.app.db.VisitMainEntityDao;
import com.android.yiling.app.dialog.BirthdayDiaLogFragment;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.http.LogUtils;
import com.android.yiling.app.iflytek.setting.IatSettings;
import com.android.yiling.app.model.AnnouncementVO;
import com.android.yiling.app.model.BirthdayVO;
import com.android.yiling.app.util.AppHelper;
import com.android.yiling.app.util.BadgeUtils;
import com.android.yiling.app.util.BarUtils;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ParentViewPager;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.MyProgressView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Serves as the click listener for nearly every menu entry and as a page-change callback;
 * changeButton also calls onPageSelected directly to restyle the tabs.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private static final String TAG = "MainActivity";
	/**
	 * Page indices follow the order in which initViewPager adds pages to pageviews; the tab
	 * handlers and onPageSelected depend on that order.
	 */
	private static final int TAB_DAILY_INDEX = 0;
	private static final int TAB_TARGET_INDEX = 1;
	private static final int TAB_SALE_INDEX = 2;
	private static final int TAB_MYINFO_INDEX = 3;
	
	private RelativeLayout header_bar_layout;
	private TextView txt_title;
	private ImageButton btn_exit;
	private TextView mDailyTab;
	private TextView mAssistantTab;
	private TextView mAchievementTab;
	private TextView mExtendedTab;
	private ParentViewPager mViewPager;
	private PopupWindow window;
	private TextView visitLv;
	private TextView visit_fugai;
	/**
	 * Labels, arrow icons and rows of the four analysis entries on the achievement page, collected
	 * into tv_list, iv_list and rl_list in initViewPager.
	 */
	private TextView zhibiao, rl_visit, rl_yujing, rl_sale;
	private ImageView iv_sale, iv_zhibiao, iv_visit, iv_yujing;
	private String toast;
	/**
	 * Pending visit lists loaded from the VisitShare preferences in onResume; when any of them is
	 * non-empty, their combined size replaces the work badge text.
	 */
	List<PharmacyVisitMainVO> visitList = new ArrayList<PharmacyVisitMainVO>();
	private List<PharmacyVisitMainVO> supplementVisitList = new ArrayList<PharmacyVisitMainVO>();
	private List<PharmacyVisitMainVO> outVisitList = new ArrayList<PharmacyVisitMainVO>();
	private List<Integer> imageList = new ArrayList<Integer>();
	// Viewpager的数据源
	List<View> pageviews = new ArrayList<View>();
	/**
	 * tv_list, iv_list and rl_list run in parallel: index 0 is the indicator row, 1 visit, 2
	 * warning and 3 sales, matching the click argument passed to showpopWindow.
	 */
	private List<TextView> tv_list = new ArrayList<TextView>();
	private List<ImageView> iv_list = new ArrayList<ImageView>();
	private List<RelativeLayout> rl_list = new ArrayList<RelativeLayout>();
	private RelativeLayout visit_rl,yujing_rl,zhibiao_rl,sale_rl;
	/**
	 * Badge on the daily page that shows the pending visit count; initNumber sets it and onResume
	 * may override it.
	 */
	private TextView icon_num;
	private TextView icon_teach;
	private LoginService mLoginService;
	/**
	 * Achievement progress ring; it starts at 0 and message 8 fills it.
	 */
	private MyProgressView circleProgressbar;
	// 分解义务页面POPwindow的listview数据源
	private ArrayList<FenXiItemBean> visit_list, zhibiao_list, yujing_list,wanyuandian_list;
	/**
	 * Retrofit client created in loadImage during onCreate; initTiXing in onResume calls it, so
	 * loadImage has to run first.
	 */
	private ApiService service;
	//工作台的banner图片
	private Banner banner;

	/**
	 * Red dots on the approval page; each one is shown or hidden from a server count or a local
	 * table count.
	 */
	private ImageView mImXzbf;
	private ImageView mImZbsptx;
	private ImageView mCbRjhsp;
	private ImageView mCbYdsp;
	private ImageView mCbSchdsp;
	private TextView ok;

	/**
	 * Value returned by updateAnnouncement and getfene; only getfene's thread writes it, and it
	 * writes false.
	 */
	private boolean ret;

	// 获取安卓系统本地存储的Properties数据库的对象
	private SharedPreferencesUtils share;
	/**
	 * Announcement store, created in initData; the handler reads the newest entry from it for the
	 * ticker.
	 */
	private AnnouncementService mService;
	private String workNum = "";
	private AlertDialog dialog;
	private WorkItemService wService;
	/**
	 * Birthday list written by the getBirthday thread and read on the main thread by
	 * MSG_GET_BIRTHDAY and the birthday adapter.
	 */
	private List<BirthdayVO> ls_bir;
	/**
	 * Starts as true, so the monthly reminder in MSG_YUETIXING stays silent until getSubMit's
	 * thread stores false.
	 */
	private boolean submit = true;
	private TextView tv_toast_title;


	/**
	 * Handler message codes. The handler also uses -1 for no network and the literal codes 8 to 12
	 * for achievement data, announcements, the visit-plan check and errors.
	 */
	private final int MSG_GET_WORK_COUNT = 0;
	
	private final int MSG_GET_ANNOUNCEMENT_COUNT = 2;

	// 目标管理需要的变量
	private final int MSG_GET_MONTH_TARGET_COUNT = 4;
	private final int MSG_GET_BIRTHDAY = 5;
	private final int MSG_YUETIXING = 6;
	private final int MSG_TIME = 7;
   
	/**
	 * Created in each onResume before getMonthTargetNum, which uses it on its worker thread.
	 */
	private PharmacyVisitService pService ;

	private ImageView mCbBdsp;

	/**
	 * Built on the main thread, so every callback runs there and can touch views; worker threads
	 * only set fields and post to it. Returning false also lets the Handler's own handleMessage
	 * run.
	 */
	private Handler mHandler=new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				// Codes 0 and 2 are accepted here but change nothing; onResume still posts code 2
				// when none is queued.
				case MSG_GET_WORK_COUNT:

					break;
				case MSG_GET_ANNOUNCEMENT_COUNT:

					break;
				// Posted by any worker that finds PlatformService disconnected.
				case -1:
					showMessage("暂无网络");
					break;
				case MSG_GET_MONTH_TARGET_COUNT:
					// mtNum is the count string from getMonthTargetNum: "3" shows the
					// target-approval dot, while "0" or a blank value hides it.
					if(!StringUtil.isBlank(mtNum)){
						int mtNumINT=Integer.valueOf(mtNum);
						Log.i(TAG,"handleMessage: 指标审批提示:"+mtNumINT);
						if(mtNumINT>0){
							mImZbsptx.setVisibility(View.VISIBLE);
						}else{
							mImZbsptx.setVisibility(View.GONE);
						}
					}else{
						mImZbsptx.setVisibility(View.GONE);
					}
					break;
				case MSG_GET_BIRTHDAY:
					// Only a non-empty list opens the birthday dialog; a null list from a failed
					// load, or an empty one, shows nothing.
					if (ls_bir != null && ls_bir.size() > 0) {
						showBirthDay();
					}
					break;
				case MSG_YUETIXING:
					// Runs only for roles containing the representative text and a non-blank
					// server date. format is overwritten with characters 8 and 9, the day of a
					// yyyy-MM-dd string, so a date ending "-23" gives 23.
					if (getRole() != null && getRole().contains("代表") && !StringUtil.isBlank(format)) {
						// 截取日期中的日
						format = format.substring(8, 10);
						int intDate = Integer.parseInt(format);
						// When the quarterly check returned true, the handler stops here and
						// leaves canNotVisit unchanged.
						if (submit){
							return false;
						}
						// 23号、24号提醒
						if (intDate > 22 && intDate < 25 && !submit) {
							showToastDialog(2, true);
						}else{
							canNotVisit = true;
						}
					}
					break;
				case MSG_TIME:
					// 保存服务器时间
					UserSession.getInstance(MainActivity.this).setSeverTime(format);
					int day = DateUtil.getInTime(UserSession.getInstance(MainActivity.this).getCreatTime(), format);
					if (day > 90) {
						getSubMit();
					}
					break;
				case 8:
					// Only the first entry of achievementList is shown, as rate percentages plus the
					// progress ring.
					if(visitLv!= null && visit_fugai!= null && circleProgressbar!=null && achievementList!= null &&achievementList.size() > 0){
						visitLv.setText(achievementList.get(0).getBaifanglv()+"%");
						visit_fugai.setText(achievementList.get(0).getBaifangFuGailv()+"%");
						// 展示进度
						circleProgressbar.setProgress(achievementList.get(0).getZhiBiaoDclv());
					}
					break;
				case 9:
					// Re-reads the newest announcement from the local store after
					// updateAnnouncement inserted new ones; when there is none, a fixed
					// no-announcement text is shown.
					toast = mService.getLastest();
					if (toast != null && !toast.isEmpty()) {
						tv_toast_title.setText(toast);
					} else {
						tv_toast_title.setText("没有新的通知公告");
					}
					break;
				case 10:
					// Reached from getTime1 after a tap on the week-plan entry; the submission
					// check runs only when a server date was received.
					if (format != null && !StringUtil.isBlank(format)) {
						IsSubmitVisitWayInfo();
					} else {
						showMessage("验证是否已提交计划拜访失败，请返回或重试");
					}
					break;
				case 11:
					// msg.obj is the string returned by isWayPlanSubmit. Only the exact text
					// "true" opens the day-plan query; anything else opens DayPlanVisitActivity
					// with a blank working extra.
					String isHighMark = (String) msg.obj;
					if (isHighMark.equals("true")) {
						Intent active_intent = new Intent();
						active_intent.putExtra("title", "日计划查询");
						active_intent.setClass(MainActivity.this, CheckUserQueryActivity.class);
						startActivity(active_intent);
					} else {
						Intent planVisit = new Intent(
								MainActivity.this, DayPlanVisitActivity.class);
						planVisit.putExtra("working", " ");
						startActivity(planVisit);
					}
					// Closes the hint dialog that IsSubmitVisitWayInfo opened before its worker
					// started.
					cancelHintDialog();
					break;
				case 12:
					showMessage((String) msg.obj);
					break;
				default:
					break;

			}
			return false;
		}
	});
    /**
     * Year-month passed to getMonthTargetNum; onResume recomputes it from
     * DateUtil.getBaseYearMonth(1).
     */
    private String nextYearMonth = "";
    private String mtNum;
	/**
	 * Separate listener used only by the exit entry on the personal page; it asks for confirmation
	 * before logging out.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.exit:
					showExitDailog();
					break;
			}
		}
	};

    private void initView() {
		header_bar_layout=(RelativeLayout)findViewById(R.id.header_bar_layout);
		// The header height is the action bar plus the status bar, and the status-bar height
		// becomes top padding, so the title sits below the status bar that onCreate made
		// transparent.
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, BarUtils.getActionBarHeight()+BarUtils.getStatusBarHeight());
		header_bar_layout.setLayoutParams(layoutParams);
		header_bar_layout.setPadding(0,BarUtils.getStatusBarHeight(),0,0);
		txt_title = (TextView)findViewById(R.id.txt_main_title);
		btn_exit = (ImageButton)findViewById(R.id.btn_exit);
		btn_exit.setVisibility(View.GONE);
		mDailyTab = (TextView)findViewById(R.id.btn_daily);
		mAssistantTab = (TextView)findViewById(R.id.btn_assistant);
		mAchievementTab = (TextView)findViewById(R.id.btn_achievement);
		mExtendedTab = (TextView)findViewById(R.id.btn_extended);
		
		mDailyTab.setOnClickListener(this);
		mAssistantTab.setOnClickListener(this);
		mAchievementTab.setOnClickListener(this);
		mExtendedTab.setOnClickListener(this);

		// initViewPager also creates mLoginService and, through loadBanner, the Retrofit service;
		// init and onResume need both afterwards.
		initViewPager();

	}

	private void initViewPager(){
		mViewPager = (ParentViewPager)findViewById(R.id.pager);
		
		// Pages are inflated without a parent; MyPagerAdapter attaches them to the pager later.
		View workPage = LayoutInflater.from(MainActivity.this).inflate(R.layout.dailywork_page, null);
		banner = (Banner) workPage.findViewById(R.id.banner);
		View target = LayoutInflater.from(MainActivity.this).inflate(R.layout.assistant_page2, null);
		View achievement = LayoutInflater.from(MainActivity.this).inflate(R.layout.achievement_page2, null);
		View extended = LayoutInflater.from(MainActivity.this).inflate(R.layout.extended_page2, null);
		
		circleProgressbar = (MyProgressView) achievement.findViewById(R.id.circleProgressbar);
		circleProgressbar.setProgress(0.0);
		
		tv_toast_title = (TextView) workPage.findViewById(R.id.tv_toast_title);
		icon_teach = (TextView) workPage.findViewById(R.id.icon_teach);
		icon_teach.setOnClickListener(this);


		 mImXzbf = (ImageView) target.findViewById(R.id.cb_xzbf_rad);
		 mImZbsptx = (ImageView) target.findViewById(R.id.cb_zbsp_rad);

		mCbRjhsp = (ImageView) target.findViewById(R.id.img_rjhsp);
		mCbYdsp = (ImageView) target.findViewById(R.id.img_ydsp);
		mCbSchdsp = (ImageView) target.findViewById(R.id.img_schdsp);
		mCbBdsp = (ImageView) target.findViewById(R.id.img_bdsp);


		// The help-visit dot mirrors the local help-visit table: any stored row shows it.
		if(((MyApplication) getApplication()).getDaoSession().getPharmacyVisitHelpVODao().loadAll().size()>0){
			mImXzbf.setVisibility(View.VISIBLE);
		}else{
			mImXzbf.setVisibility(View.GONE);
		}
		
		
		// toast was read by initData, which onCreate runs before this method.
		if (toast != null && !toast.isEmpty()) {
			tv_toast_title.setText(toast);
		} else {
			tv_toast_title.setText("没有新的通知公告");
		}
		tv_toast_title.setOnClickListener(this);
		((TextView) workPage.findViewById(R.id.icon_leave)).setOnClickListener(this);
		((TextView) workPage.findViewById(R.id.icon_week_plan)).setOnClickListener(this);
		((TextView) workPage.findViewById(R.id.icon_worked)).setOnClickListener(this);
		((TextView) workPage.findViewById(R.id.icon_work_mission)).setOnClickListener(this);
		((TextView) workPage.findViewById(R.id.icon_month_target)).setOnClickListener(this);
		((TextView) workPage.findViewById(R.id.icon_pharmacy_visit)).setOnClickListener(this);
		this.icon_num = ((TextView) workPage.findViewById(R.id.tv_work_count));
		((TextView) workPage.findViewById(R.id.icon_my_client)).setOnClickListener(this);
		((TextView) workPage.findViewById(R.id.icon_patient)).setOnClickListener(this);
		((TextView) workPage.findViewById(R.id.icon_fene_manage)).setOnClickListener(this);
		((TextView) workPage.findViewById(R.id.icon_update_info)).setOnClickListener(this);


		
		target.findViewById(R.id.xiefang_submit_tv).setOnClickListener(this);
		target.findViewById(R.id.xiefang_search_tv).setOnClickListener(this);
		target.findViewById(R.id.zhibiao_submit_tv).setOnClickListener(this);
		target.findViewById(R.id.zhibiao_search_tv).setOnClickListener(this);
		target.findViewById(R.id.day_play_tv).setOnClickListener(this);
		target.findViewById(R.id.pharmacy_change_tv).setOnClickListener(this);
        target.findViewById(R.id.ll_schdsp).setOnClickListener(this);
        target.findViewById(R.id.ll_bdsp).setOnClickListener(this);
        //业绩
        ((TextView) achievement.findViewById(R.id.name_tv)).setText(getRealName());
        ((TextView) achievement.findViewById(R.id.zhiwei_tv)).setText(getRealRole());
        this.visitLv = (TextView) achievement.findViewById(R.id.visit_num_tv);
        this.visit_fugai = (TextView) achievement.findViewById(R.id.visit_fugai_tv);

		this.zhibiao_rl = (RelativeLayout) achievement.findViewById(R.id.rl_zhibiao);
		this.zhibiao_rl.setOnClickListener(this);

		this.sale_rl = (RelativeLayout) achievement.findViewById(R.id.rl_sale);
		this.sale_rl.setOnClickListener(this);

		this.visit_rl = (RelativeLayout) achievement.findViewById(R.id.rl_visit);
		this.visit_rl.setOnClickListener(this);

		this.yujing_rl = (RelativeLayout) achievement.findViewById(R.id.rl_yujing);
		this.yujing_rl.setOnClickListener(this);
		((RelativeLayout) achievement.findViewById(R.id.rl_new)).setOnClickListener(this);
		((RelativeLayout) achievement.findViewById(R.id.rl_all)).setOnClickListener(this);
		((RelativeLayout) achievement.findViewById(R.id.rl_patient)).setOnClickListener(this);
		((RelativeLayout) achievement.findViewById(R.id.rl_saler)).setOnClickListener(this);
		((RelativeLayout) achievement.findViewById(R.id.rl_paiming)).setOnClickListener(this);
		((RelativeLayout) achievement.findViewById(R.id.rl_baobiao)).setOnClickListener(this);
		((RelativeLayout) achievement.findViewById(R.id.rl_jidubaobiao)).setOnClickListener(this);
		((RelativeLayout) achievement.findViewById(R.id.rl_xiefang)).setOnClickListener(this);
		// 如果代表则隐藏两个按钮
		if (getRole() != null) {
			// The exact role "代表" hides the help-visit and cockpit rows; other role checks in this
			// class use contains instead of equals.
			if (getRole().equals("代表")) {
				((RelativeLayout) achievement.findViewById(R.id.rl_xiefang)).setVisibility(View.GONE);
				((RelativeLayout) achievement.findViewById(R.id.rl_all)).setVisibility(View.GONE);
			}
		}
		this.zhibiao = (TextView) achievement.findViewById(R.id.tv_zhibiao);
		this.rl_visit = (TextView) achievement.findViewById(R.id.tv_visit);
		this.rl_yujing = (TextView) achievement.findViewById(R.id.tv_yujing);
		this.rl_sale = (TextView) achievement.findViewById(R.id.tv_sale);
		this.iv_sale = (ImageView) achievement.findViewById(R.id.iv_sale);
		this.iv_zhibiao = (ImageView) achievement.findViewById(R.id.iv_zhibiao);
		this.iv_visit = (ImageView) achievement.findViewById(R.id.iv_visit);
		this.iv_yujing = (ImageView) achievement.findViewById(R.id.iv_yujing);


		// Insertion order fixes indices 0 to 3, which showpopWindow's click argument and the reset
		// loops rely on.
		tv_list.add(zhibiao);
		tv_list.add(rl_visit);
		tv_list.add(rl_yujing);
		tv_list.add(rl_sale);
		iv_list.add(iv_zhibiao);
		iv_list.add(iv_visit);
		iv_list.add(iv_yujing);
		iv_list.add(iv_sale);
		rl_list.add(zhibiao_rl);
		rl_list.add(visit_rl);
		rl_list.add(yujing_rl);
		rl_list.add(sale_rl);

		if (UserSession.getInstance(this) != null && UserSession.getInstance(this).getUser_nameString() != null) {
			((TextView) extended.findViewById(R.id.user_name)).append(UserSession.getInstance(this).getUser_nameString());
		}
		((TextView) extended.findViewById(R.id.name)).append(getRealName());
		((TextView) extended.findViewById(R.id.phone_type)).append(Build.MODEL);
		((RelativeLayout) extended.findViewById(R.id.fuzhu)).setOnClickListener(this);
		((RelativeLayout) extended.findViewById(R.id.question)).setOnClickListener(this);
		((RelativeLayout) extended.findViewById(R.id.delete_save)).setOnClickListener(this);
		((RelativeLayout) extended.findViewById(R.id.change_password)).setOnClickListener(this);
		((TextView) extended.findViewById(R.id.exit)).setOnClickListener(this.listener);
		// If the package lookup fails, the exception is ignored and the version line stays without
		// a number.
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			if (packageInfo != null) {
				((TextView) extended.findViewById(R.id.app_version)).append(packageInfo.versionName);
			}
		} catch (Exception e) {
		}

		((RelativeLayout) extended.findViewById(R.id.rl_empty_data)).setOnClickListener(this);
		((TextView) extended.findViewById(R.id.icon_keqing)).setOnClickListener(this);
		((TextView) extended.findViewById(R.id.icon_set_up)).setOnClickListener(this);


		// This order must match the TAB_*_INDEX constants used by the tab handlers.
		pageviews.add(workPage);
		pageviews.add(target);
		pageviews.add(achievement);
		pageviews.add(extended);

		MyPagerAdapter pagerAdapter = new MyPagerAdapter(pageviews);

		mViewPager.setAdapter(pagerAdapter);
		// setScanScroll belongs to ParentViewPager; the tab handlers change pages with
		// setCurrentItem.
		mViewPager.setClickable(false);
	    mViewPager.setScanScroll(false);

	    
	    mLoginService = new LoginService(this);


		// Starts the image-name request and the banner; creating service is a side effect that
		// onResume depends on.
		loadBanner();
	
	}
	private void loadBanner() {
		// The seller code from the session selects which image file name the server returns.
		String seller_code=UserSession.getInstance(MainActivity.this).getSeller_code();
		Log.i(TAG, "loadBanner: "+seller_code);
		loadImage(seller_code);
		initBanner();
	}

	/**
	 * Banner items are the Drawables supplied by initBanner, so path is cast directly; any other
	 * item type would throw ClassCastException.
	 */
	private class BannerImageLoader extends ImageLoader {

		@Override
		public void displayImage(Context context, Object path, ImageView imageView) {
				
			imageView.setImageDrawable((Drawable) path);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		BarUtils.setStatusBarAlpha(MainActivity.this,0);
		// initData must come before initView because it fills the popup lists and the announcement
		// text that initViewPager reads. init needs mLoginService from initView, and initNumber
		// needs icon_num.
		initData();
		
		initView();
		init();
		initNumber();
	}

	private void initBanner() {
		
		// Three bundled images, each shown for 3000 ms; their click listener is attached later, in
		// loadImage's onNext.
		Drawable drawable1 = getResources().getDrawable(R.drawable.banner_1);
		Drawable drawable2 = getResources().getDrawable(R.drawable.banner_2);
		Drawable drawable3 = getResources().getDrawable(R.drawable.banner_3);
		List list = new ArrayList<Drawable>();
		
		list.add(drawable1);
		list.add(drawable2);
		list.add(drawable3);
		
		banner.setDelayTime(3000);
		banner.setImageLoader(new BannerImageLoader());
		banner.setImages(list);
		banner.start();
	}
	
	/**
	 * 获取图片文件名并展示图片
	 * @param sellerCode
	 */
	public void loadImage(String sellerCode) {
		Retrofit retrofit ;
		Retrofit.Builder builder = new Retrofit.Builder();
		// The base URL depends on Util.getNetWorkType: 0 picks ROOT_URL_DIANXIN and any other
		// value picks ROOT_URL_LIANTONG. Responses are parsed with the Simple XML converter and
		// wrapped as RxJava2 observables.
		retrofit = builder.baseUrl(Util.getNetWorkType(MainActivity.this)==0? UrlConfig.ROOT_URL_DIANXIN+"/" : UrlConfig.ROOT_URL_LIANTONG+"/").
				addConverterFactory(SimpleXmlConverterFactory.create()).addCallAdapterFactory(
				RxJava2CallAdapterFactory.create()).build();

		service = retrofit.create(ApiService.class);

		// The request runs on the io scheduler and results arrive on the main thread, so starting
		// activities and changing the banner inside the observer is allowed.
		service.getImageFileName(sellerCode)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() { Disposable disposable;
					@Override
					public void onSubscribe(Disposable d) {
						disposable = d;
						Log.i(TAG, "onNext: yichang：" + d.toString());
					}

					@Override
					public void onNext(final String fileName) {
						Log.i(TAG, "onNext: 文件名：" + fileName);

						// Each emitted name opens ShowImageActivity at once. It also makes the
						// third banner slide reopen that image when clicked.
						Intent intent=new Intent(MainActivity.this, ShowImageActivity.class);
						intent.putExtra("imageFileName", fileName);
						startActivity(intent);

						//轮播图设置点击监听
						banner.setOnBannerListener(new OnBannerListener() {
							@Override
							public void OnBannerClick(int position) {
								// Positions are zero-based, so only the third image responds;
								// clicks on the first two do nothing.
								if (position == 2) {
									Intent intent = new Intent(MainActivity.this, ShowImageActivity.class);
									intent.putExtra("imageFileName", fileName);
									startActivity(intent);
								}
							}
						});

					}

					@Override
					public void onError(Throwable e) {
						// Failures are only logged; the banner keeps running without a click
						// action.
						Log.i(TAG, "onNext: kong：" + e.toString());
					}

					@Override
					public void onComplete() {
						// Disposes the subscription once the single response has completed.
						this.disposable.dispose();
					}
				});
	}

	private void showExitDailog() {
		// Confirming logs out: it opens LoginActivity, finishes every activity tracked by
		// MyApplication and sends the LOGOUT command.
		AppHelper.showExitDialog(this, getString(R.string.confirm), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(MainActivity.this, LoginActivity.class);
				startActivity(intent);
				MyApplication.finishAllActivity();
				startCommand("LOGOUT");
			}
		});
	}
	/**
	 * Every call except loadWorkSheetData starts its own thread, so results come back through
	 * mHandler in no fixed order.
	 */
	private void init() {
		getBirthday();
		getTime();
		loadWorkSheetData();
		getfene();
	}

	/**
	 * One request per work-item type, each toggling the red dot passed with it; this runs on every
	 * onResume.
	 */
	private void initTiXing() {
		callHttpDaiWorkNumber(getSellerCode(), "RCGZ_RJH",mCbRjhsp);
		callHttpDaiWorkNumber(getSellerCode(), "KHDA-YDSH", mCbYdsp);
		callHttpDaiWorkNumber(getSellerCode(), "MBGL-ZSJT", mCbSchdsp);
		callHttpDaiWorkNumber(getSellerCode(), "BBGL-ZDBDGL", mCbBdsp);
	}

	private void callHttpDaiWorkNumber(final String sellerCode, final String rcgz_rjh , final ImageView mCbRjhsp) {
		service.getDaiWorkListNum(sellerCode, rcgz_rjh)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(String string) {
						Log.i(TAG, "onNext: 小红点" + string);

						// The response body is the pending count as text: a positive count shows
						// the dot, and zero or a negative count hides it. For "RCGZ_RJH" the same
						// count also becomes the launcher badge, and any value not above 0 resets
						// the badge to 0.
						int i = Integer.parseInt(string);
						if (i > 0) {
							mCbRjhsp.setVisibility(View.VISIBLE);
						} else {
							mCbRjhsp.setVisibility(View.GONE);
						}

						if (rcgz_rjh.equals("RCGZ_RJH")) {
							Log.i(TAG, "onNext: 小红点药店审核：" + string);
							Log.i(TAG, "onNext: 小红点药店审核sellerCode：" + sellerCode);
							Log.i(TAG, "onNext: 小红点药店审核rcgz_rjh：" + rcgz_rjh);
								if (i > 0){
									BadgeUtils.setCount(i,MainActivity.this);
								}else {
									BadgeUtils.setCount(0,MainActivity.this);
								}

						}

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	//获取服务器时间
	private void getTime() {
        // Without a connection this posts -1 and stops. Otherwise it stores the server date in
        // format and posts MSG_TIME, which starts the quarterly and monthly check chain.
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (!PlatformService.getInstance(MainActivity.this).isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    PharmacyService pService = new PharmacyService(MainActivity.this);
                    format = pService.getServerDate();
                    mHandler.sendEmptyMessage(MSG_TIME);
                }
            }
        }).start();
    }
	/**
	 * Same fetch as getTime, but it posts 10 so the handler continues with the visit-plan
	 * submission check.
	 */
	private void getTime1() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (!PlatformService.getInstance(MainActivity.this).isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    PharmacyService pService = new PharmacyService(MainActivity.this);
                    format = pService.getServerDate();
                    mHandler.sendEmptyMessage(10);
                }
            }
        }).start();
    }

	/**
	 * Server date string shared across threads. getTime and getTime1 workers write it, and the
	 * handler reads it; MSG_YUETIXING overwrites it with the day only.
	 */
	private String format = "";
	/**
	 * While true, the pharmacy-visit entry shows a message instead of opening. MSG_YUETIXING and
	 * showToastDialog set it, and nothing in this class sets it back to false.
	 */
	private boolean canNotVisit =false;

	//获取服务器的生日
	private void getBirthday() {
	    new Thread(new Runnable() {
            @Override
            public void run() {

                if (!PlatformService.getInstance(MainActivity.this).isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                } else {
                    // Blocking server call on the worker; the handler decides on the main thread
                    // whether to show the dialog.
                    ls_bir = mLoginService.getbirthday();
                    mHandler.sendEmptyMessage(MSG_GET_BIRTHDAY);
                }
            }
        }).start();
    }
	//获取服务器数据--季度补全
	private boolean getSubMit() {
	        new Thread(new Runnable() {
	            @Override
	            public void run() {
	                // Blocking server call; its result replaces submit before MSG_YUETIXING reads
	                // it.
	                submit = mLoginService.IfFillQutoRecord();
	                mHandler.sendEmptyMessage(MSG_YUETIXING);
	            }
	        }).start();
	    // Returns submit as it stood at call time, before the thread's result arrives.
	    return submit;
	}

	private void getMonthTargetNum() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// pService must already exist; onResume creates it just before this call. A blank
				// result posts nothing and leaves the dot unchanged.
				mtNum = pService.getMonthTargetNum(nextYearMonth,getSellerCode());
				if(!StringUtil.isBlank(mtNum)){
					mHandler.sendEmptyMessage(MSG_GET_MONTH_TARGET_COUNT);
				}
			}
		}).start();
	}
	/**
	 * 加载工作台的数据
	 */
    private void loadWorkSheetData(){
    	//工作表头标题
    	txt_title.setText(R.string.daily_work);
    }
    
	@Override
	public void onPageScrollStateChanged(int position) {
		
	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {
		
	}

	/**
	 * Serves the four prebuilt pages from pageviews. instantiateItem adds the stored view itself
	 * and returns it, so isViewFromObject can compare by identity.
	 */
	private class MyPagerAdapter extends PagerAdapter{

		private List<View> mViewList;
		
		public MyPagerAdapter(List<View> mViewList) {
			this.mViewList = mViewList;
		}

		@Override
		public int getCount() {
			return mViewList != null? mViewList.size() : 0;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view==obj;
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(mViewList.get(position));
			return mViewList.get(position);
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(mViewList.get(position));
		}
	}

	// The bottom tabs: the title and the tab icons follow the chosen page.
	private void changeButton(int position) {
		// Reuses onPageSelected to set the title and tab icons; the tab handlers call this before
		// setCurrentItem.
		onPageSelected(position);
	}

	@Override
	public void onPageSelected(int position) {
		// Each case sets the header title and marks one tab icon as selected and the other three
		// as normal; unknown positions change nothing.
		switch (position) {
		
		case TAB_DAILY_INDEX:
			txt_title.setText(R.string.daily_work);
			
			mDailyTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_daily_selected), null, null);
			mAssistantTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_assistant_normal), null, null);
			mAchievementTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_achievement_normal), null, null);
			mExtendedTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_extended_normal), null, null);
			break;

		case TAB_TARGET_INDEX:
			txt_title.setText(R.string.target_manage);

			mDailyTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_daily_normal), null, null);
			mAssistantTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_assistant_selected), null, null);
			mAchievementTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_achievement_normal), null, null);
			mExtendedTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_extended_normal), null, null);
			break;

		case TAB_SALE_INDEX:
			txt_title.setText(R.string.sale_manage);

			mDailyTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_daily_normal), null, null);
			mAssistantTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_assistant_normal), null, null);
			mAchievementTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_achievement_selected), null, null);
			mExtendedTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_extended_normal), null, null);
			break;

		case TAB_MYINFO_INDEX:
			txt_title.setText(R.string.my_info);
			
			mDailyTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_daily_normal), null, null);
			mAssistantTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_assistant_normal), null, null);
			mAchievementTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_achievement_normal), null, null);
			mExtendedTab.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.tab_extended_selected), null, null);
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back always opens the logout confirmation instead of leaving the screen.
		showExitDailog();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 comes from the pharmacy-visit entry; a RESULT_OK return recounts pending
		// visits.
		case 1:{
			if(resultCode == RESULT_OK)
			{
				this.initNumber();;	
			}
		   break;
			}
		default:
			break;
		}
	}

	private void initNumber() {
	    	
			VisitMainEntityDao visitDao = ((MyApplication) getApplication()).getDaoSession().getVisitMainEntityDao();
			// Counts local visits of types 0, 1 and 2. For example, counts of 2, 0 and 1 give a
			// badge of 3, and three zeros hide the badge.
			Long dClCount = visitDao.queryBuilder().where(VisitMainEntityDao.Properties.VisitType.eq(0)).count();
			Long fwClCount = visitDao.queryBuilder().where(VisitMainEntityDao.Properties.VisitType.eq(1)).count();
			Long fwClCount1 = visitDao.queryBuilder().where(VisitMainEntityDao.Properties.VisitType.eq(2)).count();
			if (dClCount == 0&&fwClCount == 0&&fwClCount1==0) {
				icon_num.setVisibility(View.GONE);
			} else {
				Long work_num = dClCount+fwClCount+fwClCount1;
				icon_num.setText(String.valueOf(work_num));
				icon_num.setVisibility(View.VISIBLE);
			}
	    }

	
	@Override
	protected void onResume() {
		super.onResume();
		// initTiXing needs service from loadImage in onCreate. pService and wService are created
		// below, before getMonthTargetNum uses pService.
		initTiXing();
		deleteVisitData();
		updateAnnouncement();
		//显示拜访数量
		pService = new PharmacyVisitService(this);
		wService = new WorkItemService(this);
		//获取月指标审批提示
        nextYearMonth = DateUtil.getBaseYearMonth(1);
		getMonthTargetNum();
		try {
			// The preference lists override the database-based badge whenever at least one is
			// non-empty; for example, sizes 1, 2 and 0 show 3. A null list in the sum throws, the
			// catch prints the error, and the badge text is left as it was.
			visitList = new SharedPreferencesUtils(this, "VisitShare").getDataList("VisitPharmacyMainVO");
			supplementVisitList = new SharedPreferencesUtils(this, "VisitShare").getDataList("SupplementVisitPharmacyMainVO");
			outVisitList = new SharedPreferencesUtils(this, "VisitShare").getDataList("OutVisitPharmacyMainVO");
			if ((visitList != null && visitList.size() > 0) || (supplementVisitList != null && supplementVisitList.size() > 0)
					|| (outVisitList != null && outVisitList.size() > 0)) {
				icon_num.setVisibility(View.VISIBLE);
				icon_num.setText("" + (visitList.size() + supplementVisitList.size() + outVisitList.size()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Posts code 2 only when none is already queued, so repeated resumes don't stack
		// duplicates.
		if(!mHandler.hasMessages(MSG_GET_ANNOUNCEMENT_COUNT)){
			mHandler.sendEmptyMessage(MSG_GET_ANNOUNCEMENT_COUNT);
		}
		// Resets every analysis row to its unselected look and closes any open popup, so returning
		// to this screen shows no stale selection.
		for(TextView textView : tv_list){
			textView.setTextColor(getResources().getColor(R.color.fenxi_text_click_uncolor));
		}
		for(ImageView imageView : iv_list){
			imageView.setImageResource(R.drawable.icon_more);
		}
		for(RelativeLayout relayout : rl_list){
			relayout.setBackgroundResource(R.color.fenxi_rl_unclick_color);
		}
		if (window != null &&  window.isShowing()) {
			window.dismiss();
		}
      
	

	}
	/**
	 * The cutoff is today at 08:00, or 10:00 when the session province contains "新疆"; the current
	 * millisecond is kept. Each local visit whose check-in time parses to a value before the
	 * cutoff is deleted, while records without a check-in entity or time are kept. For example, at
	 * 09:00 a visit checked in yesterday is removed and one from 08:30 today stays.
	 */
	private void deleteVisitData(){
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(System.currentTimeMillis());
		if(UserSession.getInstance(this).getProvinceName().contains("新疆")){
			instance.set(Calendar.HOUR_OF_DAY, 10);
			instance.set(Calendar.MINUTE, 0);
			instance.set(Calendar.SECOND, 0);
		}else{
			instance.set(Calendar.HOUR_OF_DAY, 8);
			instance.set(Calendar.MINUTE, 0);
			instance.set(Calendar.SECOND, 0);
		}
		long tiemInMillis = instance.getTimeInMillis();
		DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
		VisitMainEntityDao visitMainEntityDao = daoSession.getVisitMainEntityDao();
		List<VisitMainEntity> visitMainEntityList = visitMainEntityDao.loadAll();
		for (VisitMainEntity visitMainEntity : visitMainEntityList) {
			VisitPharmacyJsonEntity visitPharmacyJsonEntity = visitMainEntity.getVisitPharmacyJsonEntity();
			if(visitPharmacyJsonEntity == null || visitPharmacyJsonEntity.getInTime() ==null){

			}else{
				long stringFoDate = DateUtil.getStringFoDate(visitPharmacyJsonEntity.getInTime());
				LogUtils.i("限制时间",tiemInMillis+"");
				LogUtils.i("签到时间",stringFoDate+"");

				if(stringFoDate < tiemInMillis){
					daoSession.getVisitMainEntityDao().delete(visitMainEntity);
				}
			}
		}
	}
	/**
	 * Fetches the pending work count into workNum on a worker thread; the handler takes no action
	 * on MSG_GET_WORK_COUNT.
	 */
	private void getWorkNum() {

		new Thread(new Runnable() {
			@Override
			public void run() {
				workNum = wService.getWorkItemNumber(getSellerCode());
				if (!StringUtil.isBlank(workNum) || !workNum.equals("0")) {
					mHandler.sendEmptyMessage(MSG_GET_WORK_COUNT);
				}

			}

		}).start();
	}



	@Override
	public void onClick(View v) {
		// Dispatches by view id; most cases build an Intent for another screen, and several pick
		// the target by role.
		switch (v.getId()) {
			case R.id.tv_toast_title:
				Intent gtgg = new Intent();
				gtgg.setClass(MainActivity.this, AnnouncementActivity.class);
				startActivity(gtgg);
				break;
			case R.id.btn_daily:
			    // Switching tabs closes the analysis popup and clears row highlighting. The daily
			    // tab also hides the header bar, and the achievement tab case below skips this
			    // reset.
			    if (window != null &&  window.isShowing()) {
					window.dismiss();
				}
				for(TextView textView : tv_list){
					textView.setTextColor(getResources().getColor(R.color.fenxi_text_click_uncolor));
				}
				for(ImageView imageView : iv_list){
					imageView.setImageResource(R.drawable.icon_more);
				}
				for(RelativeLayout relayout : rl_list){
					relayout.setBackgroundResource(R.color.fenxi_rl_unclick_color);
				}
				header_bar_layout.setVisibility(View.GONE);
				changeButton(TAB_DAILY_INDEX);
				mViewPager.setCurrentItem(TAB_DAILY_INDEX, false);
				break;
			case R.id.btn_assistant:
			    if (window != null &&  window.isShowing()) {
					window.dismiss();
				}
				for(TextView textView : tv_list){
					textView.setTextColor(getResources().getColor(R.color.fenxi_text_click_uncolor));
				}
				for(ImageView imageView : iv_list){
					imageView.setImageResource(R.drawable.icon_more);
				}
				for(RelativeLayout relayout : rl_list){
					relayout.setBackgroundResource(R.color.fenxi_rl_unclick_color);
				}
				header_bar_layout.setVisibility(View.VISIBLE);
				changeButton(TAB_TARGET_INDEX);
				mViewPager.setCurrentItem(TAB_TARGET_INDEX, false);
				break;
			case R.id.btn_achievement:
				header_bar_layout.setVisibility(View.VISIBLE);
				changeButton(TAB_SALE_INDEX);
				mViewPager.setCurrentItem(TAB_SALE_INDEX, false);
				break;
			case R.id.btn_extended:
			    if (window != null &&  window.isShowing()) {
					window.dismiss();
				}
				for(TextView textView : tv_list){
					textView.setTextColor(getResources().getColor(R.color.fenxi_text_click_uncolor));
				}
				for(ImageView imageView : iv_list){
					imageView.setImageResource(R.drawable.icon_more);
				}
				for(RelativeLayout relayout : rl_list){
					relayout.setBackgroundResource(R.color.fenxi_rl_unclick_color);
				}
				header_bar_layout.setVisibility(View.VISIBLE);
				changeButton(TAB_MYINFO_INDEX);
				mViewPager.setCurrentItem(TAB_MYINFO_INDEX, false);
				break;
			case R.id.icon_pharmacy_visit:
				// canNotVisit comes from the monthly reminder logic; while it is true, visits
				// can't be started here.
				if (canNotVisit) {
					showMessage("请前往pc端提交月指标分解");
				} else {
					Intent intent = new Intent();
					intent.setClass(this, PharmacyVisitManageActivity.class);
					// Started for a result with code 1 so that onActivityResult can refresh the
					// badge.
					startActivityForResult(intent,1);
				}
				
				break;
			case R.id.icon_worked:
				Intent intent = new Intent();
				intent.setClass(this, WorkWaitingActivity.class);
				intent.putExtra("isWorked", 1);
				startActivity(intent);
				break;
			case R.id.icon_work:
				Intent Intent = new Intent();
				Intent.setClass(this, ProcessingWorkActivity.class);
				startActivity(Intent);
				break;
			case R.id.icon_leave:
				Intent intent1 = new Intent();
				intent1.setClass(this, LeaveManageActivity.class);
				startActivity(intent1);
				break;
			case R.id.icon_week_plan:
				// Non-representatives go straight to the day-plan query. A representative, or a
				// null role, first fetches the server time through getTime1, which leads via
				// message 10 to the submission check and then to message 11 or 12.
				if (getRole() != null && !getRole().equals("代表")) {
					Intent intent4 = new Intent();
					intent4.putExtra("title", "日计划查询");
					intent4.setClass(MainActivity.this, CheckUserQueryActivity.class);
					startActivity(intent4);
				} else {
					getTime1();
				}

				break;

			case R.id.icon_work_mission:
				Intent wwIntent = new Intent();
				wwIntent.setClass(this, WorkWaitingMissionManageActivity.class);
				startActivity(wwIntent);
				break;
				// 其他事务处理
			case R.id.icon_other_work:
				Intent owIntent = new Intent();
				owIntent.setClass(this, OtherWorkActivity.class);
				startActivity(owIntent);
				break;

			// 其他管理
			case R.id.icon_other:
				Intent oIntent = new Intent();
				oIntent.setClass(this, OtherManagementActivity.class);
				startActivity(oIntent);
				break;

			// 我的消息
			case R.id.icon_my_message:
				Intent message = new Intent();
				message.setClass(this, MyMessageActivity.class);
				startActivity(message);
				break;

			case R.id.icon_chashao_manager:
				Intent chashao_intent = new Intent();
				chashao_intent.setClass(this, ChaShaoMainActivity.class);
				startActivity(chashao_intent);
				break;
			// 投诉建议
			case R.id.icon_complaints_suggestions:
				Intent Complaints_Suggestions_intent = new Intent();
				Complaints_Suggestions_intent.setClass(this, ComplaintsSuggestionsActivity.class);
				startActivity(Complaints_Suggestions_intent);
				break;
			// 月计划
			case R.id.icon_month:
				Intent month_intent = new Intent();
				month_intent.setClass(this, VisitMonthManageActivity.class);
				startActivity(month_intent);
				break;
			case R.id.icon_teach:
				Intent training_session_intent2 = new Intent();
				training_session_intent2.setClass(this, MarketAvtivitiveActivity1.class);
				startActivity(training_session_intent2);
				break;
			// 培训会
			case R.id.icon_training_session:
				Intent training_session_intent = new Intent();
				training_session_intent.setClass(this, TrainingSessionManagementActivity.class);
				startActivity(training_session_intent);
				break;

			case R.id.icon_way_manager:
				Intent weeklyIntent = new Intent();
				weeklyIntent.setClass(MainActivity.this, VisitWayManagerActivity.class);
				startActivity(weeklyIntent);
				break;
			case R.id.pharmacy_change_tv:
				Intent intent6 = new Intent();
				intent6.putExtra("title", "药店审批列表");
				intent6.setClass(this, ProcessingWorkActivity.class);
				startActivity(intent6);
				break;
			// 工作代办	日计划审批列表
			case R.id.day_play_tv:
				Intent intent5 = new Intent();
				intent5.putExtra("title", "日计划审批列表");
				intent5.setClass(this, ProcessingWorkActivity.class);
				startActivity(intent5);
				break;
			case R.id.ll_schdsp:
				startActivity(
						new Intent(
								MainActivity.this,
								CampaignApprovalActivity.class
						)
				);
				break;
			case R.id.ll_bdsp://闭店审批
				startActivity(
						new Intent(
								MainActivity.this,
								CloseExaminationAndApprovalActivity.class
						)
				);
				break;
			//目标管理	月指标审批
			case R.id.zhibiao_submit_tv:
				startActivity(
						new Intent(
								MainActivity.this,
								MonthTargetApproveActivity.class
						)
				);
				break;
				// 我的客户
			case R.id.icon_my_client:
				Intent client_intent = new Intent();
				client_intent.setClass(this, MyClientVipQueryListActivity.class);
				startActivity(client_intent);
				break;
				// 患者活动
			case R.id.icon_patient:
				Intent active_intent = new Intent();
				// Non-representatives query patient activities by user; others open the add screen
				// and return early, so the empty active_intent is never started.
				if(getRole() != null && !getRole().contains("代表")){
					active_intent.putExtra("title", "患者活动查询");
					active_intent.setClass(MainActivity.this, CheckUserQueryActivity.class);
				}else{
					Intent activeintent= new Intent(this, PatientActiveAddActivity.class);
					startActivity(activeintent);
					return;
				}
				startActivity(active_intent);
				break;

			case R.id.rl_yujing:
				// Each analysis row passes its own menu list and its index in tv_list, iv_list and
				// rl_list.
				showpopWindow(yujing_rl, yujing_list,2);
				break;
			case R.id.rl_visit:
				showpopWindow(visit_rl,visit_list,1);
				break;
				case R.id.rl_zhibiao:
					showpopWindow(zhibiao_rl, zhibiao_list,0);
					break;
		case R.id.rl_sale:
				showpopWindow(sale_rl, wanyuandian_list,3);
				
				break;
		//业绩综合指标下的功能	总体点击
				case R.id.rl_new:
					// The web report is chosen by the type extra; the title only labels the
					// screen.
					intent = new Intent(this,WebViewActivity.class);
					intent.putExtra("title", "新品销售分析");
					intent.putExtra("type", "10");
					startActivity(intent);
					break;
				case R.id.rl_all:
					intent = new Intent(this,WebViewActivity.class);
					intent.putExtra("title", "驾驶舱");
					intent.putExtra("type", "12");
					startActivity(intent);
					break;
				case R.id.rl_paiming:
					Intent intent_business=new Intent(MainActivity.this, YeJiActivity.class);
					startActivity(intent_business);
					break;
		//业绩综合指标下的功能		业绩详情
				case R.id.rl_patient:
					intent=new Intent(this, WebViewActivity.class);
					intent.putExtra("title", "患者分析");
					intent.putExtra("type", "5");
					startActivity(intent);
					break;
				case R.id.rl_saler:
					intent=new Intent(this,WebViewActivity.class);
					intent.putExtra("title", "店员分析");
					intent.putExtra("type", "4");
					startActivity(intent);
					break;
         // 走上讲台统计报表
				case R.id.rl_baobiao:
					intent=new Intent(this,WebViewActivity.class);
					intent.putExtra("title", "走上讲台统计报表");
					intent.putExtra("type", "15");
					startActivity(intent);
					break;
			// 走上讲台季度统计报表
				case R.id.rl_jidubaobiao:
					intent=new Intent(this,WebViewActivity.class);
					intent.putExtra("title", "走上讲台季度统计报表");
					intent.putExtra("type", "16");
					startActivity(intent);
					break;
		  //业绩综合指标下的功能	协访
				case R.id.rl_xiefang:
					Intent intent2=new Intent();
					intent2.setClass(this, HelpVisitActivity.class);
					startActivity(intent2);
					break;
			// 信息更新
			case R.id.icon_update_info:
				Intent uIntent = new Intent();
				uIntent.setClass(this, UpdateInfoManageActivity.class);
				startActivity(uIntent);
				break;
			// 协访
			case R.id.icon_xiezhu:
				Intent aIntent = new Intent();
				aIntent.setClass(this, PharmacyVisitHelpManageActivity.class);
				startActivity(aIntent);
				break;

			//日计划协访按钮
			case R.id.xiefang_search_tv:
				Intent xiefangIntent = new Intent();
				// Representatives see only their own help visits for the current day, since the
				// start and end dates are both today.
				if(getRole() != null && !getRole().contains("代表")){
					xiefangIntent.putExtra("title", "协助拜访查询");
					xiefangIntent.setClass(MainActivity.this, CheckUserQueryActivity.class);
				}else{
					xiefangIntent = new Intent(this, PharmacyVisitHelpQueryListActivity.class);
					xiefangIntent.putExtra("seller_code", getSellerCode());
					xiefangIntent.putExtra("start_date", DateUtil.getCurrentDate());
					xiefangIntent.putExtra("end_date", DateUtil.getCurrentDate());
				}
				startActivity(xiefangIntent);
				
				break;
			case R.id.xiefang_submit_tv:
				Intent xIntent = new Intent(this, CheckUserQueryActivity.class);
				xIntent.putExtra("title", "被协访人列表");
				startActivity(xIntent);
				break;
			case R.id.icon_month_target:
				startMonthPlan("月计划查询");
				break;
			case R.id.zhibiao_search_tv:
				startMonthPlan("月指标查询");
				break;
			case R.id.icon_keqing:
				startActivity(new Intent(this,KeqingManageActivity.class));
				break;
				case R.id.icon_set_up:
					startActivity(new Intent(this,VersionInfoActivity.class));
					break;
				case R.id.icon_fene_manage:
					 intent = new Intent();
					intent.setClass(this, FenECompetingQueryActivity.class);
					startActivity(intent);
					break;
				case R.id.delete_save:
					showEmtryData();
					break;
		case R.id.change_password:
			startActivity(new Intent(this,ChangePasswordActivity.class));
			break;
			case R.id.fuzhu:
				intent = new Intent(this, HelpListActivity.class);
				intent.putExtra("tittle", "使用手册");
				startActivity(intent);
				break;
			case R.id.question:
				intent = new Intent(this, HelpListActivity.class);
				intent.putExtra("tittle", "常见问题");
				startActivity(intent);
				break;
				case R.id.rl_voice_setting:
					startActivity(new Intent(this,IatSettings.class));
					break;
			    default:
			    	break;
		}
	}

	private void startMonthPlan(String title) {
		Intent intent1 = new Intent();
		// Checks getRole for null but matches on getRealRole. A representative opens their own
		// month target for the current year-month; other roles open the query list with the given
		// title.
		if (getRole() != null && getRealRole().contains("代表")) {
			intent1.putExtra("seller_code", getSellerCode());
			intent1.putExtra("date",DateUtil.getAndroidYearMonth());
			intent1.setClass(this, MonthTargetApproveActivity1.class);
		} else {
			intent1.putExtra("title", title);
			intent1.setClass(MainActivity.this, CheckUserQueryActivity.class);
		}
		startActivity(intent1);
	}

	/**
	 * Index of the row whose popup opened last; -1 before any popup has opened.
	 */
	private int before_click = -1;
	// 点击控件展示popupwindow,点击弹出包含指标进度,拜访进度,预警和业绩.

	private void showpopWindow(RelativeLayout iv_touch, ArrayList<FenXiItemBean> ls, final int click) {
		// Highlights the clicked row only if it is currently unselected and resets all other rows;
		// clicking a highlighted row resets it, which matches the dismiss below.
		for (int i = 0; i < tv_list.size(); i++) {
			if (i == click && tv_list.get(click).getCurrentTextColor() == getResources().getColor(R.color.fenxi_text_click_uncolor)) {
				tv_list.get(i).setTextColor(getResources().getColor(R.color.fenxi_text_click_color));
				iv_list.get(i).setImageResource(R.drawable.icon_less);
				rl_list.get(i).setBackgroundResource(R.color.fenxi_rl_click_color);
			} else {
				tv_list.get(i).setTextColor(getResources().getColor(R.color.fenxi_text_click_uncolor));
				iv_list.get(i).setImageResource(R.drawable.icon_more);
				rl_list.get(i).setBackgroundResource(R.color.fenxi_rl_unclick_color);
			}
		}
		// Clicking the same row while its popup is open closes the popup; otherwise any open popup
		// is replaced by a new one for this row.
		if (window != null &&  window.isShowing()&& before_click == click) {
			window.dismiss();
		} else {
			if (window != null && window.isShowing()) {
				window.dismiss();
			}
			final View parent = getLayoutInflater().inflate(R.layout.popwindow_list, null);
			ListView lsvMore = (ListView) parent.findViewById(R.id.lsvMore);
			popAdapter adapter = new popAdapter(ls);
			lsvMore.setAdapter(adapter);
			// The popup is as wide as the row and 50 dp tall per item; the 4-item indicator list
			// gives dp2px(200).
			window = new PopupWindow(parent, iv_touch.getWidth(),
					dp2px(ls.size() * 50));

			window.setOutsideTouchable(false);
			window.update();

			// The gravity overload of showAsDropDown exists from KitKat on; older versions use the
			// plain offset form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				window.showAsDropDown(iv_touch, 0, 1, Gravity.CENTER);
			} else {
				window.showAsDropDown(iv_touch, 0, 1);
			}
			before_click = click;
		}
	}

	/**
	 * Lists the entries of one analysis popup. A tap opens a native screen, chosen by label, for
	 * type "0" entries and a web report for any other type, then closes the popup.
	 */
	class popAdapter extends BaseAdapter {
		ArrayList<FenXiItemBean> ls = new ArrayList<FenXiItemBean>();

		public popAdapter(ArrayList<FenXiItemBean> ls) {
			this.ls = ls;
		}

		@Override
		public int getCount() {
			return ls.size();
		}

		@Override
		public Object getItem(int position) {
			return ls.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(MainActivity.this).inflate(R.layout.popwindow_list_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(ls.get(position).getNameString());

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					if (ls.get(position).getTypeString().equals("0")) {
						if (ls.get(position).getNameString().equals("指标进度")) {
							intent.setClass(MainActivity.this, JingYingVisitProgressChartActivity.class);
							
						} else if(ls.get(position).getNameString().equals("看板")){
							// Representatives get the weekly board with ISSHENG false and DAIBIAO
							// true; other roles get VisitActivity.
							if (getRole().equals("代表")) {
								intent.setClass(MainActivity.this, WeeklyReportKanBanActivity.class);
								intent.putExtra("ISSHENG", false);
								intent.putExtra("DAIBIAO", true);
							}else{
								//工作台看板
								intent.setClass(MainActivity.this, VisitActivity.class);
							}
							
						}else if(ls.get(position).getNameString().equals("拜访进度")){
							intent.setClass(MainActivity.this, JingYingDataVisitProgressActivity.class);
							
						}else if(ls.get(position).getNameString().equals("协访统计")){
							intent.setClass(MainActivity.this, HelpVisitActivity.class);
							
						}
					} else {
						// Non-zero types go to WebViewActivity as the report type; for example,
						// "拜访率分析" is sent with type "1".
						intent.setClass(MainActivity.this, WebViewActivity.class);
						intent.putExtra("title", ls.get(position).getNameString());
						intent.putExtra("type", ls.get(position).getTypeString());
					}
					startActivity(intent);
					window.dismiss();
				}
			});

			return convertView;
		}
	}

	/**
	 * Shared by both adapters: popup rows use only name, while birthday rows use all five fields.
	 */
	class ViewHolder {
		public TextView name;
		public TextView tel;
		public TextView time;
		public TextView phramy;
		public TextView address;
	}

	/**
	 * Deletes the local database file zx.db; showEmtryData branches on the result.
	 */
	public boolean deleteDatabase() {
		return deleteDatabase("zx.db");
	}
	
	// 生日列表适配器
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public int getCount() {
			// Reads ls_bir live, so it reflects whichever list the birthday thread stored last.
			return ls_bir.size();
		}

		@Override
		public Object getItem(int position) {
			return ls_bir.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(MainActivity.this).inflate(R.layout.birthday_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.tel = (TextView) convertView.findViewById(R.id.tel);
				holder.phramy = (TextView) convertView.findViewById(R.id.pharym);
				holder.address = (TextView) convertView.findViewById(R.id.adress);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(ls_bir.get(position).getName());
			holder.time.setText(ls_bir.get(position).getBrithday());
			holder.tel.setText(ls_bir.get(position).getTel());
			holder.phramy.setText(ls_bir.get(position).getPharmacyName());
			holder.address.setText(ls_bir.get(position).getAddress());
			return convertView;
		}
	};

	/**
	 * Copies ls_bir into a new ArrayList so it can be passed as a parcelable list in the
	 * fragment's arguments.
	 */
	private void showBirthDay() {
		BirthdayDiaLogFragment birthdayFragment = new BirthdayDiaLogFragment();
		Bundle bundle = new Bundle();
		List<BirthdayVO> birList = new ArrayList<BirthdayVO>();
		birList.addAll(ls_bir);
		bundle.putParcelableArrayList("birthdayList", (ArrayList<BirthdayVO>) birList);
		birthdayFragment.setArguments(bundle);
		// show can throw, for example after the activity state has been saved; the error is
		// swallowed and no dialog appears.
		try {
			birthdayFragment.show(getFragmentManager(), "BirthdayDiaLogFragment");
		} catch (Exception e) {

		}
	}

	/**
	 * 
	 * @param i
	 *            提醒时间
	 * @param flag
	 *            是不是当前月份没填写
	 */
	private void showToastDialog(int i, boolean flag) {
		// Sets the visit block before building the dialog, so the block applies even if the dialog
		// is never shown.
		canNotVisit = true;
		// The dialog is built once and reused; later calls show the first-built text whatever i
		// and flag they pass.
		if (dialog == null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// From Ice Cream Sandwich on, the styled builder is used and the flag=true text
				// leaves out i. Older versions put i into the message, so 2 gives a two-day
				// notice.
				if (flag) {
					dialog = new AlertDialog.Builder(this, R.style.style_date_picker).setTitle("提醒")
							.setMessage("请及时填写月指标!").setCancelable(false).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
					dialog.setCanceledOnTouchOutside(false);
				} else {
					dialog = new AlertDialog.Builder(this, R.style.style_date_picker).setTitle("警告").setMessage("请提交月指标分解，否则您将无法完成拜访！")
							.setCancelable(false).setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
					dialog.setCanceledOnTouchOutside(false);
				}
			} else {
				if (flag) {
					dialog = new AlertDialog.Builder(this).setTitle("提醒").setMessage("还有" + i + "天时间提交月指标分解").setCancelable(false)
							.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
					dialog.setCanceledOnTouchOutside(false);
				} else {
					dialog = new AlertDialog.Builder(this).setTitle("警告").setMessage("请提交月指标分解，否则您将无法完成拜访！").setCancelable(false)
							.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create();
					dialog.setCanceledOnTouchOutside(false);
				}

			}
		}
		// Shows the dialog only if it is not already visible and the activity is not finishing.
		if (dialog != null && !dialog.isShowing() && !isFinishing()) {
			dialog.show();
		}

	}

	private void initData() {
		zhibiao_list = new ArrayList<FenXiItemBean>();
		// Each FenXiItemBean pairs a type with a label. In popAdapter, type "0" opens a native
		// screen chosen by label, and any other type is sent to WebViewActivity as the report
		// type.
		FenXiItemBean item2 = new FenXiItemBean("0", "指标进度");
		zhibiao_list.add(item2);
		FenXiItemBean item6 = new FenXiItemBean("2", "销售达成分析");
		zhibiao_list.add(item6);
		FenXiItemBean item1 = new FenXiItemBean("13", "月指标综合查询");
		zhibiao_list.add(item1);
		FenXiItemBean item3 = new FenXiItemBean("3", "月度进货覆盖率");
		zhibiao_list.add(item3);
		
		
		visit_list = new ArrayList<FenXiItemBean>();
		FenXiItemBean item7 = new FenXiItemBean("0", "看板");
		visit_list.add(item7);
		FenXiItemBean item4 = new FenXiItemBean("1", "拜访率分析");
		visit_list.add(item4);
		FenXiItemBean item = new FenXiItemBean("0", "拜访进度");
		visit_list.add(item);
		FenXiItemBean item9 = new FenXiItemBean("11", "各级客户拜访分析");
		visit_list.add(item9);
		FenXiItemBean item10 = new FenXiItemBean("0", "协访统计");

	
		
		yujing_list = new ArrayList<FenXiItemBean>();
		FenXiItemBean item11 = new FenXiItemBean("6", "连续三月未进货");
		yujing_list.add(item11);
		FenXiItemBean item5 = new FenXiItemBean("7", "连续两月未拜访");
		yujing_list.add(item5);
		FenXiItemBean item12 = new FenXiItemBean("8", "当月进货低于前三月平均值");
		yujing_list.add(item12);
		
		wanyuandian_list = new ArrayList<FenXiItemBean>();
		FenXiItemBean item13=new FenXiItemBean("9","万元店分析");
		wanyuandian_list.add(item13);
		FenXiItemBean item14=new FenXiItemBean("14","万元店统计");
		wanyuandian_list.add(item14);
		// 公告
		mService = new AnnouncementService(this);
		// Reads the newest stored announcement synchronously for the ticker text that
		// initViewPager sets.
		toast = mService.getLastest();
	}

	@SuppressWarnings("deprecation")
	public int getWhigh() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels - dp2px(21.0F) ;
	}


	private void showEmtryData() {

		AppHelper.showExitDialog(this, getString(R.string.emptydata), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// When the database deletion succeeds, five preference files and three DAO tables
				// are also cleared. Either way the user is logged out and sent to the login
				// screen.
				if (deleteDatabase()) {
					// 清空存储在sharepreference中的数据
					share = new SharedPreferencesUtils(getApplicationContext(), "LoginInfo");
					share.ClearShare();
					share = new SharedPreferencesUtils(getApplicationContext(), "MonthShare");
					share.ClearShare();
					share = new SharedPreferencesUtils(getApplicationContext(), "VisitShare");
					share.ClearShare();
					share = new SharedPreferencesUtils(getApplicationContext(), "verson_pic");
					share.ClearShare();
					share = new SharedPreferencesUtils(getApplicationContext(), "WeekShare");
					share.ClearShare();
					// 清空缓存基础数据
					DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
					daoSession.getLectuerSubmitModelDao().deleteAll();
					daoSession.getPharmacyVisitHelpVODao().deleteAll();
					daoSession.getVisitMainEntityDao().deleteAll();
					showMessage("缓存数据已清空！请重新登录！");
					Intent intent = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(intent);
					MyApplication.finishAllActivity();
					startCommand("LOGOUT");
				} else {
					showMessage("当前数据已清空！请重新登录！");
					Intent intent = new Intent(MainActivity.this, LoginActivity.class);
					startActivity(intent);
					MyApplication.finishAllActivity();
					startCommand("LOGOUT");
				}

			}
		});
	}

	/**
	 * 更新公告
	 */
	private boolean updateAnnouncement() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				AnnouncementService service = new AnnouncementService(MainActivity.this);
				// The newest stored announcement time is the lower bound for the server query; a
				// blank value falls back to a fixed early timestamp so the query still runs.
				String lastesttime = service.getLastestTime();
				System.out.println("1111");
				// 从服务器获取新公告
				if (StringUtil.isBlank(lastesttime)) {
					System.out.println("2222");
					lastesttime = "2015-01-01 00:00:00";
				}
				if (!StringUtil.isBlank(lastesttime)) {
					System.out.println("3333");
					List<AnnouncementVO> listannouncement = service.loadAnnouncement(lastesttime);
					// Only a non-empty result is stored and followed by message 9; otherwise the
					// ticker keeps its current text.
					if (listannouncement != null && listannouncement.size() > 0) {
						System.out.println("4444");
						service.insertList(listannouncement);
						mHandler.sendEmptyMessage(9);
					}
				}

			}
		}).start();
		// Returns ret as it is at call time, not a result of the thread.
		return ret;
	}

	/**
	 * The getfene thread replaces this list wholesale; message 8 reads only its first entry.
	 */
	List<FenXiDataVO> achievementList = new ArrayList<FenXiDataVO>();

	
	/**
	 * 获取达成
	 */
	private boolean getfene() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ret = false;
				// Queries achievement figures for the seller starting from
				// DateUtil.getStartMonth(), then posts message 8 even if the list is null or
				// empty; the handler checks for both.
				AnnouncementService service = new AnnouncementService(
						MainActivity.this);
				System.out.println("3333");
				// Results go to achievementList, which message 8 reads on the main thread to fill the
				// achievement page.
				achievementList = service.getFene(getSellerCode(),
						DateUtil.getStartMonth());
				mHandler.sendEmptyMessage(8);
			}
		}).start();
		return ret;
	}

	private void IsSubmitVisitWayInfo() {
		// The hint dialog stays up until message 11 cancels it.
		showHintDialog("验证是否已提交..");
		new Thread(new Runnable() {
			private int end;
			private String bl;
			@Override
			public void run() {

				if (!PlatformService.getInstance(MainActivity.this).isConnected()) {

					mHandler.sendEmptyMessage(-1);
				} else {
					VisitEffectService pService = new VisitEffectService(MainActivity.this);
					Message msg = mHandler.obtainMessage();

					Calendar calendar = Calendar.getInstance();
					int hour = calendar.get(Calendar.HOUR_OF_DAY);
					int minute = calendar.get(Calendar.MINUTE);
					// Minutes since midnight: 07:30 gives 450, which is within the default
					// 480-minute cutoff, so today's plan is checked; 09:00 gives 540, so
					// tomorrow's plan is checked. For "新疆" the cutoff is 600, which is 10:00.
					int time = hour * 60 + minute;
					if (UserSession.getInstance(MainActivity.this).getProvinceName().contains("新疆")) {
						end = 10 * 60;
					} else {
						end = 8 * 60;
					}
					if (time >= 0 && time <= end) {
						bl = pService.isWayPlanSubmit(getSellerCode(), DateUtil.getBaseDate(0));
					} else {
						bl = pService.isWayPlanSubmit(getSellerCode(), DateUtil.getTomoData1());
					}

					// A null or empty answer becomes error message 12; any other text goes to
					// message 11, which picks the next screen.
					if (bl == null || bl.equals("")) {
						msg.what = 12;
						msg.obj = "验证是否已提交计划拜访失败，请返回或重试";
						msg.sendToTarget();
					} else {
						msg.what = 11;
						msg.obj = bl;
						msg.sendToTarget();
					}

				}
			}
		}).start();
	}


}
