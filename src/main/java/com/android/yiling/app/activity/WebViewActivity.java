/*
 * Loads a server-chosen report page into a WebView. onCreate reads the title and type extras. A
 * background thread first checks connectivity, then asks JingYingDataService for a URL using the
 * session's seller code and that type. mHandler then shows a message or loads the URL on the UI
 * thread. A progress bar follows page loading, the back key and title back arrow step back through
 * web history before closing, and onDestroy releases the WebView.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.JingYingDataService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;

public class WebViewActivity extends BaseActivity {
	private static final String TAG = "WebViewActivity";
	private LinearLayout lltt;// 标题栏
	private String type;
	private String title;
	private TextView tv_tt;
	private WebView wv;
	private String url;
	private ProgressBar pb_progress;
	private ImageView anim;
	/**
	 * Message codes for mHandler; NO_NETWORK uses -1 so it cannot clash with the two load results.
	 */
	private final int LOAD_SUCCESS = 1;
	private final int LOAD_FAIL = 0;
	private final int NO_NETWORK = -1;
	private JingYingDataService jService;
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			case LOAD_FAIL:
				showMessage("暂无信息");
				showLoading(anim, false);
				break;
			case LOAD_SUCCESS:
				// The handler already runs on the main looper, so runOnUiThread runs this action
				// at once rather than posting it.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Log.i(TAG, "run: "+url);
						wv.loadUrl(url);
					}

				});

			default:
				break;

			}
			return false;

		}
	});

	public WebViewActivity() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		// initData() starts the URL request before initView() assigns wv. The reply reaches wv
		// only through mHandler on the main thread, and that can happen only after onCreate
		// returns.
		initData();
		initView();
		initClickBackWeb();
	}

	private void initClickBackWeb() {
		// This control always closes the screen, unlike the title back arrow, which first walks
		// back through web history.
		findViewById(R.id.tv_back_web).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	private void goBackWeb() {
		if (wv.canGoBack()) {
			// Going back switches from the no-cache mode set in initView to the default mode, so
			// earlier pages may come from cache.
			wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			wv.goBack();
		} else {
			finish();
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		wv = (WebView) findViewById(R.id.wv);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
		anim = (ImageView) findViewById(R.id.anim);
		tv_tt.setText(title);

		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);

		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//去缓存
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setSavePassword(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.supportMultipleWindows();
		Log.i(TAG, "initView"+"url: "+url);


		wv.setWebViewClient(new WebViewClient() {
			// Time the current page started loading, in milliseconds; onPageFinished does not read
			// it.
			private long start;
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				start = System.currentTimeMillis();
				System.out.println("111111111111111111111111111111" + start);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		lltt.findViewById(R.id.iv_tittle_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				goBackWeb();

			}
		});
		wv.setWebChromeClient(new WebChromeClient() {//辅助 WebView 處理 Javascript 的對話框 , 網站圖示 , 網站標題 , 加載進度等
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden; any lower value shows it again if hidden and sets its
				// level, so each new load makes it reappear.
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

	@Override
	protected void onDestroy() {
		// The WebView is blanked, its history cleared and it is detached from its parent before
		// destroy(). Setting the field to null makes a repeated call skip this block.
		if (wv != null) {
			wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			wv.clearHistory();
			((ViewGroup) wv.getParent()).removeView(wv);
			wv.destroy();
			wv = null;
		}
		super.onDestroy();
	}

	private void initData() {
		// getExtras() is read directly, so the launching intent must carry extras; a missing key
		// gives an empty string.
		title = getIntent().getExtras().getString("title", "");
		type = getIntent().getExtras().getString("type", "");
		getUrl(type);
	}

	private void getUrl(final String str) {
		jService = new JingYingDataService(this);
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(WebViewActivity.this).isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				Log.i(TAG, "请求: "+ UserSession.getInstance(WebViewActivity.this).getSeller_code()+"----"+type);
				url = jService.getReportBySellerCode(
						UserSession.getInstance(WebViewActivity.this)
						.getSeller_code(), type);
				Log.i(TAG, "url: "+url);
				// A reply of "anyType{}" is handled like a blank one and shows the no-information
				// message.
				if (!StringUtil.isBlank(url) && !url.equals("anyType{}")) {
					// 有消息
					mHandler.sendEmptyMessage(LOAD_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(LOAD_FAIL);
				}

			}
		}).start();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is taken over here; every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBackWeb();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
