/*
 * Shows a performance report in a WebView, chosen by a period type (year, quarter or month), a
 * period value and a ranking size that the user picks in dialogs. The picks are held only as the
 * text of tv_type, tv_date and tv_top. getTop fills the ranking-size choices on a background
 * thread at startup. getUrl turns the current picks into the start and end month fields, then on a
 * worker thread checks the network, asks OtherVisitService for a report address and posts it to
 * the WebView on the UI thread. The loading animation starts with each request and stops on
 * failure or when the page finishes.
 */
package com.android.yiling.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YeJiActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv;
    private TextView tv_type;
    private TextView tv_date;
    private TextView tv_top;
    private ImageView iv_back; // 返回
	private TextView tv_select;
	/**
	 * Filled by getTop from the server string; its order matches list, so setTop maps a chosen row
	 * back with top[which]. It stays null until that thread has run.
	 */
	private String top[];
    private ProgressBar pb_progress;// 进度条
    private ImageView anim;
    /**
     * The order matches typels, so the row index from setType picks the same label; setdate and
     * getUrl compare tv_type against these exact labels.
     */
    String[] st = new String[3]; // 年季月
	private List<String> list = new ArrayList<String>();
	/**
	 * getUrl compares the tv_date text with these labels to choose a quarter's month range.
	 */
	String[] jiStrings = new String[4]; // 季度
    List<String> monthls = new ArrayList<String>(); // 季度
	private List<String> typels = new ArrayList<String>();
	/**
	 * start and end hold "yyyy-MM" bounds set by getUrl on the UI thread and read by its worker
	 * thread.
	 */
	String start = "";
	String end = "";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ye_ji);
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_top = (TextView) findViewById(R.id.tv_top);
        wv = (WebView) findViewById(R.id.wv);
        tv_select = (TextView) findViewById(R.id.tv_select);
        pb_progress = (ProgressBar) findViewById(R.id.pb_progress);

        // 下拉列表
        tv_type.setText("月");
        anim = (ImageView) findViewById(R.id.anim);

        // This matches the default type "月", so the first request uses the current month for both
        // start and end.
        String time = new SimpleDateFormat("yyyy-MM").format(new Date(System.currentTimeMillis()));
        tv_date.setText(time);
        // A default ranking size lets the first getUrl pass its empty check before getTop has
        // returned the real choices.
        tv_top.setText("20");
        
        tv_select.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_top.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        st[0] = "年";
        st[1] = "季";
        st[2] = "月";
        typels.add(st[0]);
        typels.add(st[1]);
        typels.add(st[2]);

        // 季度
        jiStrings[0] = "第一季度";
        jiStrings[1] = "第二季度";
        jiStrings[2] = "第三季度";
        jiStrings[3] = "第四季度";
        monthls.add(jiStrings[0]);
        monthls.add(jiStrings[1]);
        monthls.add(jiStrings[2]);
        monthls.add(jiStrings[3]);
        // Runs before the first report load; if setTop is opened before this thread finishes, its
        // list is still empty.
        getTop();
        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true); // 支持javaScript
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过Javascript打开新窗口
        /************************* accelerate load page ******************************************/
        // 设置WebView的缓存模式(只加载缓存或者只加载网络或者采用默认)
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true); // 允许访问文件数据
        settings.setSavePassword(true);
        /************************* accelerate load page ******************************************/
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 显示放大缩小按钮

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 网页自适应
        settings.setUseWideViewPort(true); // 支持viewport
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕宽度
        wv.setWebViewClient(new WebViewClient() { // 设置web访问的页面不用外部浏览器打开

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This hides the animation that getUrl shows when a request starts.
                showLoading(anim,false);
            }
        });
        // 显示加载进度
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; the next load makes it visible again once a lower
                // progress value arrives.
                if (newProgress == 100) {
                    // 网页加载完成
                	pb_progress.setVisibility(View.INVISIBLE);
                } else {
                    // 加载中
                    if (View.INVISIBLE == pb_progress.getVisibility()) {
                        pb_progress.setVisibility(View.VISIBLE);
                    }
                    pb_progress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Loads the report once at startup using the default picks.
        getUrl();
    }

    private void setTop() { // 查看人数

        // The adapter shows list in order, so a row index lines up with top.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(YeJiActivity.this, R.layout.my_spinner_item,
                list);
		android.app.AlertDialog.Builder popupDialog;
		// The styled builder is used only from API 14; below that a plain builder is used.
		if (Build.VERSION.SDK_INT >= 14) {
			popupDialog = new AlertDialog.Builder(this, R.style.style_date_picker);
		} else {
			popupDialog = new AlertDialog.Builder(this);
		}
		
        popupDialog.setTitle("选择查看人数").setNeutralButton("取消", null).setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_top.setText(top[which]);
            }
        }).show();
    }

	//获取查看人数列表
	private void getTop(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				OtherVisitService otherVisitService = new OtherVisitService(YeJiActivity.this);
				// The result is split on ';'; for example "10;20;50" gives three entries in both
				// top and list.
				String topString = otherVisitService.getDropList("报表显示条数配置");
				top = topString.split(";");
				for (int i = 0;i<top.length;i++) {
					list.add(top[i]);
				}
				
				
			}
		}).start();
	}
	
    private void setdate(final TextView tv_date) {
		// The type must be chosen first, because the date picker's form depends on it.
		if (tv_type.getText().toString().isEmpty()||tv_type.getText().toString().equals("")) {
			showMessage("请先选择查看类型");
			return;
		}
        // 时间选择器
		if (tv_type.getText().toString().equals("季")){ //季度选择
			
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(YeJiActivity.this, R.layout.my_spinner_item,
	                monthls);
			android.app.AlertDialog.Builder popupDialog;
			if (Build.VERSION.SDK_INT >= 14) {
				popupDialog = new AlertDialog.Builder(this, R.style.style_date_picker);
			} else {
				popupDialog = new AlertDialog.Builder(this);
			}
			
	        popupDialog.setTitle("选择季度").setNeutralButton("取消", null).setAdapter(adapter, new DialogInterface.OnClickListener() {

	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                tv_date.setText(jiStrings[which]);
	            }
	        }).show();
			return;
		}
		
		
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.DatePicker);

        final TimePicker timePicker = (TimePicker) layout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        // For a year, one more spinner is hidden; this relies on the DatePicker's internal child
        // order, reaching its spinner row through the first two nested groups.
        if (tv_type.getText().equals("年")) {
        	ViewGroup llGroup = (ViewGroup) datePicker.getChildAt(0);
        	ViewGroup p = (ViewGroup) llGroup.getChildAt(0);
        	p.getChildAt(1).setVisibility(View.GONE);
		}
        ViewGroup llGroup1 = (ViewGroup) datePicker.getChildAt(0);
    	ViewGroup p = (ViewGroup) llGroup1.getChildAt(0);
    	// This spinner is hidden for both year and month, whatever the type.
    	p.getChildAt(2).setVisibility(View.GONE);
        // The time picker stays in the layout but hidden; its hour and minute are still read when
        // the dialog is confirmed.
        timePicker.setVisibility(View.GONE);
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("选择时间");
        dialog.setView(layout);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", // 点击确定按钮事件
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String timeString = "";
                        Calendar calendar = Calendar.getInstance();

                        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						// The text format follows the type: "yyyy" for a year, which getUrl's
						// four-digit check expects, and "yyyy-MM" for a month.
						if (tv_type.getText().toString().equals("年")) {
							timeString = new SimpleDateFormat("yyyy").format(calendar.getTime());
						}else if (tv_type.getText().toString().equals("月")){
							timeString = new SimpleDateFormat("yyyy-MM").format(calendar.getTime());
						}
                        tv_date.setText(timeString);
                    }
                });
        dialog.show();
    }
	
	private void setType() {
		
		 ArrayAdapter<String> adapter = new ArrayAdapter<String>(YeJiActivity.this, R.layout.my_spinner_item,
				 typels);
		 android.app.AlertDialog.Builder popupDialog;
			if (Build.VERSION.SDK_INT >= 14) {
				popupDialog = new AlertDialog.Builder(this, R.style.style_date_picker);
			} else {
				popupDialog = new AlertDialog.Builder(this);
			}
		 
		 popupDialog.setTitle("选择查看类型").setNeutralButton("取消", null).setAdapter(adapter, new DialogInterface.OnClickListener() {
			
			 @Override
			 public void onClick(DialogInterface dialog, int which) {
				 // which is the row index in typels, which has the same order as st.
				 tv_type.setText(st[which]);
			 }
		 }).show();
	}
    
    @Override
    public void onClick(View v) {
        // Each clickable view routes to its own dialog, and tv_select reloads the report with the
        // current picks.
        switch (v.getId()) {
        case R.id.iv_back:
            back();
            break;
        case R.id.tv_date: // 时间选择器
            setdate(tv_date);
            break;
        case R.id.tv_type: // 年月季选择
        	setType();
            break;
        case R.id.tv_top: // 排名人数选择 top
        	setTop();
            break;
        case R.id.tv_select: // 点击查看
        	getUrl();
            break;
        default:
            break;
        }
    }

    private void back() { // 返回
        finish();
    }

    /**
     * Back closes the screen; other keys carry on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		finish();
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    // 加载网页
    private void getUrl() {
    	// A ranking size is required, since it is sent with every report request.
    	if (tv_top.getText().toString().isEmpty() || tv_top.getText().toString().equals("")) {
			showMessage("请选择查看人数");
			return;
		}
		// A year needs four digits in tv_date; a "yyyy-MM" left over from month mode fails the
		// match and asks for a year. A valid year covers its whole span, for example "2020" gives
		// "2020-01" to "2020-12".
		if (tv_type.getText().equals("年")) {
			if (!tv_date.getText().toString().matches("\\d{4}")) {
				showMessage("请选择年份");
				return;
			}
			start = tv_date.getText().toString() + "-01";
			end = tv_date.getText().toString() + "-12";
		} else if (tv_type.getText().equals("月")) {
			// In month mode the date text is used as-is for both bounds, so the range is a single
			// month.
			start = tv_date.getText().toString();
			end = tv_date.getText().toString();
		} else if (tv_type.getText().equals("季")) {
			// Quarters always use the current year; for example "第三季度" gives year-07 to year-09.
			// Any other text in tv_date stops the load with a prompt.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
			String year = sdf.format(new Date(System.currentTimeMillis()));
			if (tv_date.getText().toString().equals(jiStrings[0])) {
				start = year + "-01";
				end = year + "-03";
			} else if (tv_date.getText().toString().equals(jiStrings[1])) {
				start = year + "-04";
				end = year + "-06";
			} else if (tv_date.getText().toString().equals(jiStrings[2])) {
				start = year + "-07";
				end = year + "-09";
			} else if (tv_date.getText().toString().equals(jiStrings[3])) {
				start = year + "-10";
				end = year + "-12";

			} else {
				showMessage("请选择季度");
				return;
			}

		}

		// The network check and the report request run off the UI thread; only the animation and
		// the WebView updates are posted back.
		new Thread(new Runnable() {
            private String string;

            @Override
            public void run() {
            	// The loading animation is started through the UI thread because this code runs on
            	// the worker.
            	runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						showLoading(anim,true);
					}
				});
                // Without a connection the animation is stopped and no request is made.
                if (!PlatformService.getInstance(YeJiActivity.this).isConnected()) {
                    hideLoading();
                    showMessage("暂无网络");
                    return;
                }
                OtherVisitService visitService = new OtherVisitService(YeJiActivity.this);
                // The request uses the signed-in seller code, the start and end months computed
                // above and the chosen ranking size, and returns the page address.
                string = visitService.getReportBySellerCode2(UserSession.getInstance(YeJiActivity.this)
                        .getSeller_code(),start,end,
						tv_top.getText().toString());
                // A blank reply means there is nothing to show, so loading stops here; otherwise
                // the animation keeps running until onPageFinished.
                if (StringUtil.isBlank(string)) {
                    hideLoading();
                    showMessage("暂无信息");
                    return;
                }
                loadurl(string);
                System.out.println(string);
            }
        }).start();

    }

    /**
     * The animation view can only be changed on the UI thread, so the change is posted there from
     * worker code.
     */
    private void hideLoading() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showLoading(anim, false);
            }
        });
    }

    /**
     * WebView calls must run on the UI thread, so the address from the worker thread is posted
     * there before loading.
     */
    protected void loadurl(final String string) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                wv.loadUrl(string);
            }
        });

    }
}
