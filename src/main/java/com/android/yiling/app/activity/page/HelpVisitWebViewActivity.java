/*
 * Shows one 协访 report row in a WebView as a report-server page. onCreate calls initView to set up
 * the WebView, progress bar and title back button. It then calls initData, which reads date, type,
 * ISSHENG, url and the HelpVisitVO from the Intent extras. initData builds the report URL with
 * month or quarter parameters plus area names, rewrites every non-ASCII character and each bracket
 * into a bracketed hex escape, and loads the result. Back, from the title button or the key, steps
 * through web history before closing.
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
import com.android.yiling.app.activity.page.bean.HelpVisitVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.Util;

// 经营-协访中加载报表页面的webview
public class HelpVisitWebViewActivity extends BaseActivity {

	private WebView wv;
	private LinearLayout lltt;
	private TextView tv_tt;
	private ProgressBar pb_progress;
	private ImageView anim;
	/**
	 * date holds either a month string or a quarter label from the list screen; Murl is the
	 * reportlet name; url is the unescaped address built in initData.
	 */
	private String date, type, Murl, url;
	private HelpVisitVO vo;

	private final int LOAD_SUCCESS = 1;
	private final int LOAD_FAIL = 0;
	private final int NO_NETWORK = -1;

	/**
	 * Base address: the transport prefix from Util, the yiling reportlet path and op=h5; initData
	 * appends the query parameters.
	 */
	private String URL;
	/**
	 * True means the row is a province: Sheng gets the row's area name and Quban is left empty.
	 * False puts the parent area into Sheng and the row's own area into Quban.
	 */
	private boolean ISSHENG;
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_SUCCESS:
				runOnUiThread(new Runnable() {
					@Override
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
			}
			return false;
		}

	});
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_view);
		initView();
		initData();
		initClickBackWeb();
	}

	private void initClickBackWeb() {
		findViewById(R.id.tv_back_web).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initView() {
		wv = (WebView) findViewById(R.id.wv);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
		anim = (ImageView) findViewById(R.id.anim);
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Pages start uncached; the title back button switches to LOAD_DEFAULT before going back,
		// so earlier pages may come from cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setAllowFileAccess(true); 
		webSettings.setSavePassword(true);
		webSettings.setSupportZoom(true); 
		webSettings.setBuiltInZoomControls(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		// Setting any WebViewClient keeps link navigation inside this WebView instead of handing
		// it to another app.
		wv.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
		lltt.findViewById(R.id.iv_tittle_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (wv.canGoBack()) {
							wv.getSettings().setCacheMode(
									WebSettings.LOAD_DEFAULT);
							wv.goBack();
						} else {
							finish();
						}
					}
				});
		wv.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar hides at 100 and reappears as soon as a later load reports lower
				// progress.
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

	/**
	 * Built up character by character in initData; starts empty and is filled once per onCreate.
	 */
	private String mUrl = "";

	private void initData() {// 网页
		// getExtras() is dereferenced directly, so the starting Intent must carry extras; missing
		// date or type strings fall back to "".
		date = getIntent().getExtras().getString("date", "");
		ISSHENG = getIntent().getExtras().getBoolean("ISSHENG");
		tv_tt.setText("协访统计详情");
		type = getIntent().getExtras().getString("type", "");
		Murl = getIntent().getExtras().getString("url");
		vo = (HelpVisitVO) getIntent().getSerializableExtra("VO");
		URL = Util.getHttpTransport(this)
				+ "WebReport/ReportServer?reportlet=yiling/"
				+ Murl + "&op=h5";
		// Month type passes date as YearMonth; every other type treats date as a quarter label.
		if (type.equals("月")) {
			if (ISSHENG == true) {
				url = URL + "&YearMonth=" + date + "&Sheng="
						+ vo.getAreaName() + "&Quban=";
			} else {
				url = URL + "&YearMonth=" + date + "&Sheng="
						+ vo.getPAreaName() + "&Quban=" + vo.getAreaName();
			}

		} else {

			if (ISSHENG == true) {
				// Each quarter is matched by its numeral character: quarter n uses
				// getYesteMon(2n-2) and getYesteMon(2n-1), so "第三季度" takes indices 4 and 5. url is
				// only assigned when the label holds one of the four numerals.
				if (date.contains("一"))
					url = URL + "&startDate=" + DateUtil.getYesteMon(0)
							+ "&endDate=" + DateUtil.getYesteMon(1)
							+ "&JiduName=" + date + "&Sheng="
							+ vo.getAreaName() + "&Quban=";
				if (date.contains("二"))
					url = URL + "&startDate=" + DateUtil.getYesteMon(2)
							+ "&endDate=" + DateUtil.getYesteMon(3)
							+ "&JiduName=" + date + "&Sheng="
							+ vo.getAreaName() + "&Quban=";
				if (date.contains("三"))
					url = URL + "&startDate=" + DateUtil.getYesteMon(4)
							+ "&endDate=" + DateUtil.getYesteMon(5)
							+ "&JiduName=" + date + "&Sheng="
							+ vo.getAreaName() + "&Quban=";
				if (date.contains("四"))
					url = URL + "&startDate=" + DateUtil.getYesteMon(6)
							+ "&endDate=" + DateUtil.getYesteMon(7)
							+ "&JiduName=" + date + "&Sheng="
							+ vo.getAreaName() + "&Quban=";
			} else {
				// Same quarter mapping as the province branch, with Sheng and Quban taken from the
				// parent area and the row's own area.
				if (date.contains("一"))
					url = URL + "&startDate=" + DateUtil.getYesteMon(0)
							+ "&endDate=" + DateUtil.getYesteMon(1)
							+ "&JiduName=" + date + "&Sheng="
							+ vo.getPAreaName() + "&Quban=" + vo.getAreaName();
				if (date.contains("二"))
					url = URL + "&startDate=" + DateUtil.getYesteMon(2)
							+ "&endDate=" + DateUtil.getYesteMon(3)
							+ "&JiduName=" + date + "&Sheng="
							+ vo.getPAreaName() + "&Quban=" + vo.getAreaName();
				if (date.contains("三"))
					url = URL + "&startDate=" + DateUtil.getYesteMon(4)
							+ "&endDate=" + DateUtil.getYesteMon(5)
							+ "&JiduName=" + date + "&Sheng="
							+ vo.getPAreaName() + "&Quban=" + vo.getAreaName();
				if (date.contains("四"))
					url = URL + "&startDate=" + DateUtil.getYesteMon(6)
							+ "&endDate=" + DateUtil.getYesteMon(7)
							+ "&JiduName=" + date + "&Sheng="
							+ vo.getPAreaName() + "&Quban=" + vo.getAreaName();
			}

		}
		System.out.println("URL++++++++++" + url);
		// ASCII characters other than brackets are copied unchanged; everything else becomes "[" +
		// hex code + "]". For example, '[' itself (0x5b) becomes "[5b]", so the bracket delimiters
		// of an escape stay unambiguous.
		char[] c = url.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] < 128 && c[i] != '[' && c[i] != ']') {
				mUrl += c[i];
			} else {
				mUrl += "[" + Integer.toString(c[i], 16) + "]";
			}
		}
		System.err.println(mUrl);
		// The escaped string, not url, is what the WebView loads.
		wv.loadUrl(mUrl);
	}

	/**
	 * Back steps through the web history and closes the screen when none is left; other keys
	 * carry on to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (wv.canGoBack()) {
				wv.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
