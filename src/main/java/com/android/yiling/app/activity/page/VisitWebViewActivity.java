/*
 * Shows a report page in a WebView. onCreate sets the layout and builds a report-server prefix
 * from Util.getHttpTransport. initView configures the WebView and title bar, and initData reads
 * intent extras into a query, rewrites it and loads it. The title-bar back icon and the Back key
 * both go through goBackWeb, which walks WebView history before closing. The separate tv_back_web
 * view closes the activity at once, and a WebChromeClient mirrors load progress into pb_progress.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.business.JingYingDataService;
import com.android.yiling.app.util.Util;

public class VisitWebViewActivity extends BaseActivity {

	private WebView wv;
	private LinearLayout lltt;
	private TextView tv_tt;
	private String title;
	private ImageView anim;
	private String URL;
	private String url;
	private ProgressBar pb_progress;
	private String startTime, endTime;
	private JingYingDataService jService;
	private String sellerName;
	private String urlPath;
	private String type;
	private final int LOAD_SUCCESS = 1;
	private final int LOAD_FAIL = 0;
	private final int NO_NETWORK = -1;
	/**
	 * Collects the escaped URL character by character in initData. It must start empty so the
	 * result holds only this one address, and initData runs once per instance from onCreate.
	 */
	private String mUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// This prefix must be set before initData, which appends the path from the "url" extra and
		// the query parameters to it.
		URL = Util.getHttpTransport(this)
				+ "WebReport/ReportServer?reportlet=yiling/";
		initView();
		initData();
		initClickBackWeb();
	}

	private void initClickBackWeb() {
		findViewById(R.id.tv_back_web).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						VisitWebViewActivity.this.finish();
					}
				});
	}

	/**
	 * Going back switches to LOAD_DEFAULT so history pages may come from cache; initView set
	 * LOAD_NO_CACHE for the first load.
	 */
	private void goBackWeb() {
		if (wv.canGoBack()) {
			wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			wv.goBack();
		} else
			VisitWebViewActivity.this.finish();
	}

	/**
	 * Dispatches on msg.what. LOAD_SUCCESS loads url through runOnUiThread, LOAD_FAIL shows a
	 * no-info message and stops the anim loading indicator, and NO_NETWORK shows a no-network
	 * message. Returning false means the callback does not consume the message, so
	 * Handler.handleMessage also runs.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_SUCCESS:
				runOnUiThread(new Runnable() {
					public void run() {
						wv.loadUrl(url);
					}
				});
				break;
			case LOAD_FAIL:
				showMessage("暂无信息");
				showLoading(anim, false);
				break;
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			default:
				break;
			}
			return false;
		}
	});

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		wv = (WebView) findViewById(R.id.wv);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
		anim = (ImageView) findViewById(R.id.anim);
		WebSettings webSettings = wv.getSettings();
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
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		lltt.findViewById(R.id.iv_tittle_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						goBackWeb();
					}
				});
		wv.setWebChromeClient(new WebChromeClient() {
			// At 100 the bar is hidden. Any lower value makes it visible again if it was hidden
			// and sets its progress, so each new navigation shows the bar afresh.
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
	}

	private void initData() {
		// getExtras() must be non-null, so the starting intent has to carry a bundle. Absent keys
		// fall back to empty strings, which then appear as empty query values.
		title = getIntent().getExtras().getString("title", "");
		tv_tt.setText(title);
		startTime = getIntent().getExtras().getString("startTime", "");
		endTime = getIntent().getExtras().getString("endTime", "");
		sellerName = getIntent().getExtras().getString("sellerName", "");
		urlPath = getIntent().getExtras().getString("url", "");
		// The date range and seller name are appended as raw text, with no percent-encoding.
		url = URL + urlPath + "&op=h5" + "&startTime=" + startTime + "&endTime="
				+ endTime + "&SellerName=" + sellerName;
		// 非 ASCII 字符及方括号写成 [十六进制] 形式
		char[] urlChars = url.toCharArray();
		for (int i = 0; i < urlChars.length; i++) {
			// ASCII characters are kept except 91 and 93, which are '[' and ']'. Every other
			// character becomes its hex code in brackets: 'é' (233) becomes "[e9]" and '[' becomes
			// "[5b]".
			if ((int) urlChars[i] < 128 && (int) urlChars[i] != 91 && (int) urlChars[i] != 93) {
				mUrl = mUrl + urlChars[i];
			} else {
				mUrl = mUrl + "[" + Integer.toString((int) urlChars[i], 16) + "]";
			}
		}
		url = mUrl;
		wv.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through WebView history first; other keys keep their default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackWeb();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
