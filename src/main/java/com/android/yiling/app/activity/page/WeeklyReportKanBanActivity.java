/*
 * Shows a monthly dashboard report in a WebView, with a query that depends on who is viewing.
 * setView reads the ISSHENG, JINGLI, DAIBIAO and TIME extras and sets the title. initData turns
 * those flags and the serialized VO extra into query parameters, escapes the result, and loads it
 * after initWebView has configured the WebView. With DAIBIAO set, the title becomes tappable and
 * opens a year-month picker that reloads the report for the chosen month. Back handling walks
 * WebView history before closing.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.model.VisitDetailVO;
import com.android.yiling.app.model.VisitVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**每周 分析看板*/
public class WeeklyReportKanBanActivity extends BaseActivity implements View.OnClickListener{
	
	private static final String TAG = "WeeklyReportKanBanActiv";
	private WebView wb_kanban;
	/**
	 * DAIBIAO, ISSHENG and JINGLI are filled from intent extras in setView and decide which query
	 * parameters initData appends.
	 */
	private boolean DAIBIAO=false;
	private String URL="";
	private ImageView iv_back;
	private TextView tv_tt;
	private ProgressBar pb_progress;
	private String newText;
	private LinearLayout lltt;
	private boolean ISSHENG=false;
	private boolean JINGLI;
	/**
	 * This is the month value placed after YearMonth=. It comes from the TIME extra, or is
	 * overwritten with the current year-month when DAIBIAO is set.
	 */
	private String Time;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base address already carries the report name and op=h5. initData appends to this
		// field in place, so later reloads from the month picker reuse the full query.
		URL = Util.getHttpTransport(this)+"WebReport/ReportServer?reportlet=yiling/zhoubaokanban.cpt&op=h5";
		setView();
		initView(); 
		initData();
		initListener();
		initClickBackWeb();
	}
	
	private void initClickBackWeb() {
		this.findViewById(R.id.tv_back_web).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WeeklyReportKanBanActivity.this.finish();
			}
		});
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_query_kanban);
		ISSHENG=getIntent().getExtras().getBoolean("ISSHENG");
		JINGLI=getIntent().getExtras().getBoolean("JINGLI");
		Time=getIntent().getExtras().getString("TIME");
		DAIBIAO=getIntent().getExtras().getBoolean("DAIBIAO");
		lltt=(LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		// In DAIBIAO mode a down-arrow drawable sits right of the title to mark it as a month
		// selector. setBounds is required because setCompoundDrawables only draws drawables whose
		// bounds are already set.
		if(DAIBIAO){
			// 图标 右
			Drawable nav_dropdown = this.getResources().getDrawable(R.drawable.visit_arrow_down); 
			nav_dropdown.setBounds(0, 0,  
			        nav_dropdown.getMinimumWidth(), nav_dropdown.getMinimumHeight()); 
			tv_tt.setCompoundDrawables(null, null, nav_dropdown, null);
			tv_tt.setText(DateUtil.getCurrentYearMonth()+" 月");
			Time=DateUtil.getCurrentYearMonth();
		}else
			tv_tt.setText("看板分析");
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
	}

	private void initView() {
		wb_kanban=(WebView) findViewById(R.id.wb_kanban);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
	}
	private String mUrl="";
	private void initData() {
		// Branch order matters: ISSHENG takes precedence over DAIBIAO. For a province view the VO
		// extra is read as VisitVO, and JINGLI omits the empty SellerCode parameter. Otherwise,
		// outside DAIBIAO, the role decides the cast: 区办 gets VisitVO and any other role gets
		// VisitDetailVO, so the extra must match that type. A DAIBIAO user is filtered only by the
		// session's seller code.
		if(ISSHENG){
			VisitVO visitVO = (VisitVO) getIntent().getSerializableExtra("VO");
			if(JINGLI){//经理看省的看板
				URL+="&Sheng="+visitVO.getAreaName();
			}else{
				URL+="&SellerCode=&Sheng="+visitVO.getAreaName();
			}
		}
		else if(!DAIBIAO){
			if(getRole().equals("区办")){
				VisitVO visitVO = (VisitVO) getIntent().getSerializableExtra("VO");
				URL+="&SellerCode=&Sheng="+visitVO.getPAreaName()+"&Quban="+visitVO.getAreaName();
			}else{
				VisitDetailVO visitVO = (VisitDetailVO) getIntent().getSerializableExtra("VO");
				URL+="&SellerCode=&Sheng="+visitVO.getPAreaName()+"&Quban="+visitVO.getAreaName();
			}
		}else{
			URL+="&SellerCode="+UserSession.getInstance(this).getSeller_code();
		}
		// URL now ends with an empty YearMonth= so that both newText and the picker's reload can
		// append a month directly.
		URL+="&YearMonth=";
		newText=URL+Time;
		System.err.println("test+++++++++++++"+newText);
		// 非 ASCII 字符及方括号写成 [十六进制] 形式
		char[] urlChars=newText.toCharArray();
		for (int i = 0; i < urlChars.length; i++) {
			// ASCII characters pass through except '[' and ']'; anything else becomes its hex code
			// in brackets, so '[' becomes "[5b]".
			if ((int) urlChars[i] < 128&&(int) urlChars[i] != 91 &&(int) urlChars[i] != 93) {
				mUrl = mUrl + urlChars[i];
			} else{
				mUrl = mUrl + "[" + Integer.toString((int) urlChars[i], 16) + "]";
			}
		}
		System.err.println("end+++++++++++++"+mUrl);
		// initWebView also starts a load of the unescaped URL, which has no month. The loadUrl
		// that follows replaces it with the escaped address.
		initWebView();
		wb_kanban.loadUrl(mUrl);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		WebSettings webSettings = wb_kanban.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 开启DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		// 开启database storage API功能
		webSettings.setDatabaseEnabled(true);
		// 开启 Application Caches 功能
		webSettings.setAppCacheEnabled(true);
		// 是否可访问本地文件
		webSettings.setAllowFileAccess(true);
		webSettings.setSavePassword(true);
		// 是否支持缩放
		webSettings.setSupportZoom(true);
		// 是否启用内置缩放装置
		webSettings.setBuiltInZoomControls(true);
		// 设置布局算法
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		
		wb_kanban.loadUrl(URL);
		wb_kanban.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					pb_progress.setVisibility(View.INVISIBLE);
				} else {
					if (View.INVISIBLE == pb_progress.getVisibility()) {
						pb_progress.setVisibility(View.VISIBLE);
					}
					pb_progress.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		wb_kanban.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
	}
	
	/**
	 * The title responds to taps only in DAIBIAO mode, so the month picker cannot be reached
	 * otherwise.
	 */
	private void initListener() {
		iv_back.setOnClickListener(this);
		if(DAIBIAO)
			tv_tt.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			// Going back uses LOAD_DEFAULT so history pages may come from cache, instead of the
			// LOAD_NO_CACHE set in initWebView.
			if (wb_kanban.canGoBack()) {
				wb_kanban.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
				wb_kanban.goBack();
			} else
				finish();
			break;
		case R.id.tv_title_text:
			showDateYearMonthDialog(tv_tt);
		}
	}

	@Override
	public void showDateYearMonthDialog(final TextView tv){
		RelativeLayout	layout = (RelativeLayout) LayoutInflater.from(
				WeeklyReportKanBanActivity.this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker)layout.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.TimePicker);
		
		datePicker.setSpinnersShown(true);
	
		timePicker.setVisibility(View.GONE);
		// 隐藏日期选择器中的“日”
		ViewGroup group = (ViewGroup) datePicker.getChildAt(0);  
        ViewGroup group2 = (ViewGroup) group.getChildAt(0); 
        group2.getChildAt(2).setVisibility(View.GONE); 
		MyAlertDialog dialog= new MyAlertDialog(this);
		dialog.setTitle("选择日期");
		dialog.setView(layout);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE,
				"确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) { 
					 // The chosen day goes into the calendar but is dropped by the yyyy-MM format,
					 // so only year and month reach the title and the query. The reload appends
					 // that month to URL without the bracket-hex step used in initData, and it
					 // leaves Time unchanged.
					 Calendar c = Calendar.getInstance();   
				        c.set(datePicker.getYear(),    
				        		datePicker.getMonth(),    
				        		datePicker.getDayOfMonth());   
				        String theDate2 = new SimpleDateFormat("yyyy-MM").format(c.getTime()); 
				        tv.setText(theDate2+" 月");
				        wb_kanban.loadUrl(URL+theDate2);
					}
				});
		dialog.show();	
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks WebView history and closes the activity once no history is left. Other keys
		// go to default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)  
                && wb_kanban.canGoBack()){   //表示按返回键  
				   wb_kanban.goBack();   //后退  
				   return true;   //已处理  
         }else if(keyCode == KeyEvent.KEYCODE_BACK){
        	 this.finish(); 
        	 return true;
         }
         return super.onKeyDown(keyCode, event);
	}
}
