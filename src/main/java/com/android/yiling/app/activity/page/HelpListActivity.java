/*
 * Shows either the user-manual section list or the FAQ list, depending on the "tittle" extra, and
 * acts on a tapped row. Worker threads fetch data through FAQService and post a message code to
 * mHandler, which runs on the main thread, fills the ListView through MyAdapter and hides the
 * loading image. Tapping a manual section fetches its file list and downloads the first file, with
 * downloadHandler driving a progress dialog and opening the finished file. Tapping an FAQ row
 * opens HelpListDetailActivity with that entry's title and content.
 */
package com.android.yiling.app.activity.page;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.adapter.MyAdapter;
import com.android.yiling.app.business.FAQService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.FileNameVO;
import com.android.yiling.app.util.Download;
import com.android.yiling.app.util.IntentBuilder;

import java.io.Serializable;
import java.util.List;

public class HelpListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private ListView lv;
	private FAQService fService;
	/**
	 * Written by the FAQ worker thread and read on the main thread only after LOAD_FAQ_SUCCESS
	 * arrives, so the list and the adapter rows share the same order.
	 */
	private List<faqVO> ls_faq;
	private String[] faqAry;
	private MyAdapter adapter;
	private ImageView anim;
	private List<FileNameVO> ls_file;
	/**
	 * Receives progress from Download: done (obj is the file path), failed, progress (arg1 bytes
	 * so far of arg2 total), connection failed.
	 */
	private Handler downloadHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Download.DOWNLOAD_FINISH:
				// 下载完成
				if (mPromotionDialog.isShowing()) {
					mPromotionDialog.dismiss();
				}
				IntentBuilder.viewFile(HelpListActivity.this, (String) msg.obj);
				showMessage("下载完成");
				break;

			case Download.DOWNLOAD_FAIL:
				// 下载失败
				if (mPromotionDialog.isShowing()) {
					mPromotionDialog.dismiss();
				}
				showMessage("下载失败", true);
				break;

			case Download.DOWNLOAD_PROGRESS:
				// 更新进度
				if (mPromotionDialog != null && !mPromotionDialog.isShowing()) {
					mPromotionDialog.show();
				}
				// Integer percentage from bytes done over total, truncated by the int cast; for
				// example, 512 of 2048 gives 0.25 * 100 = 25%, and 2047 of 2048 shows 99% rather
				// than 100%.
				mTvDownloadPercent.setText("正在下载..."
						+ (int) ((float) msg.arg1 / msg.arg2 * 100) + "%");
				mProgressBar.setMax(msg.arg2);
				mProgressBar.setProgress(msg.arg1);
				break;
			case Download.CONNECT_FAIL:
				// 连接失败
				if (mPromotionDialog.isShowing()) {
					mPromotionDialog.dismiss();
				}
				showMessage("连接失败", true);
				break;
			default:
				break;
			}
		}
	};
	private AlertDialog mPromotionDialog = null;
	private ProgressBar mProgressBar = null;
	private TextView mTvDownloadPercent = null;

	private String[] instructionsAry = { "考勤管理", "行程报备", "日志管理", "周计划管理" };
	private int Type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setView();
		initView();
		initData();
		initListener();

	}

	private void setView() {
		setContentView(R.layout.activity_help_list);

		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);

	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_main);
		anim = (ImageView) findViewById(R.id.anim);

		View view = LayoutInflater.from(this).inflate(R.layout.progress_bar,
				null);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		mTvDownloadPercent = (TextView) view.findViewById(R.id.tv_percent);
		// The dialog cannot be cancelled by back or by an outside touch, so it stays up until a
		// finish or failure message dismisses it.
		mPromotionDialog = new AlertDialog.Builder(this).setView(view)
				.setCancelable(false).create();
		mPromotionDialog.setCanceledOnTouchOutside(false);

	}

	private void initData() {
		fService = new FAQService(HelpListActivity.this);

		String tittle = getIntent().getStringExtra("tittle");// 使用手册/常见问题
		tv_tt.setText(tittle);

		// Only these two titles select a mode; any other title leaves Type at 0 and starts no
		// loading.
		if (tittle.equals("使用手册")) {
			Type = 0;
			getContent();
		}
		if (tittle.equals("常见问题")) {
			Type = 1;
			getFAQInfo();
		}
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		}

	}

	/**
	 * Every message code in this class goes to the single mHandler, so the values -1 to 6 must
	 * stay distinct.
	 */
	private final int LOAD_FAQ_SUCCESS = 0;
	private final int LOAD_FAQ_FAIL = 1;

	/**
	 * Checks connectivity first and reports NO_NETWORK without calling the service; a null list
	 * counts as failure, while an empty list still counts as success and gives an empty list.
	 */
	private void getFAQInfo() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(HelpListActivity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				ls_faq = fService.getFAQList();
				if (ls_faq != null) {
					mHandler.sendEmptyMessage(LOAD_FAQ_SUCCESS);
				} else
					mHandler.sendEmptyMessage(LOAD_FAQ_FAIL);
			}
		}).start();
	}

	private final int GET_DROPLIST_SUCCESS = 2;
	private final int GET_DROPLIST_FAIL = 3;

	private void getContent() {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				new ProductService(HelpListActivity.this);
				// The reply is one string of section names separated by semicolons; for example,
				// "考勤管理;行程报备" becomes two rows, and it replaces the default array so row positions
				// in onItemClick match these names.
				String list = fService.getUserManual1("使用手册");
				if (list != null && !list.equals("")) {
					instructionsAry = null;
					instructionsAry = list.split(";");
					mHandler.sendEmptyMessage(GET_DROPLIST_SUCCESS);

				} else {
					mHandler.sendEmptyMessage(GET_DROPLIST_FAIL);
				}

			}
		}).start();
	}

	private final int GET_USER_MANUAL_SUCCESS = 4;
	private final int GET_USER_MANUAL_FAIL = 5;
	private final int GET_USER_MANUAL_BLANK = 6;

	private void getUserManual(final String MenuName) {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A null or empty list both lead to the "暂无数据" message; a non-empty list leads to
				// a download of its first file only.
				ls_file = fService.getUserManual(MenuName);
				if (ls_file != null && ls_file.size() > 0) {
					mHandler.sendEmptyMessage(GET_USER_MANUAL_SUCCESS);
				} else if (ls_file == null || ls_file.size() == 0) {
					mHandler.sendEmptyMessage(GET_USER_MANUAL_BLANK);
				} else {
					mHandler.sendEmptyMessage(GET_USER_MANUAL_FAIL);
				}
			}
		}).start();
	}

	private final int NO_NETWORK = -1;
	/**
	 * Runs on the main thread; after any code, matched or not, the loading image is hidden.
	 * Returning false also lets Handler's own handleMessage run.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case GET_USER_MANUAL_SUCCESS:
				download(ls_file.get(0));
				break;

			case GET_USER_MANUAL_FAIL:
				showMessage("数据获取失败，请返回或重试");
				break;

			case GET_USER_MANUAL_BLANK:
				showMessage("暂无数据");
				break;
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			case LOAD_FAQ_SUCCESS:
				// Titles are copied in list order, so row i of the adapter corresponds to ls_faq
				// entry i when a row is tapped.
				faqAry = new String[ls_faq.size()];
				for (int i = 0; i < ls_faq.size(); i++) {
					faqAry[i] = ls_faq.get(i).getTitle();
				}
				adapter = new MyAdapter(HelpListActivity.this, faqAry);
				lv.setAdapter(adapter);
				break;
			case GET_DROPLIST_SUCCESS:
				adapter = new MyAdapter(HelpListActivity.this, instructionsAry);
				lv.setAdapter(adapter);
				break;
			case LOAD_FAQ_FAIL:
				showMessage("没有获取到列表信息，请返回或重试");
				break;

			case GET_DROPLIST_FAIL:
				showMessage("使用手册获取失败，请返回或重试");
				break;
			}
			showLoading(anim, false);
			return false;
		}

		// Runs Download off the main thread; the URL is FILE_ROOT_URL plus "UseFiles/" plus the
		// attachment name, and progress and results come back through downloadHandler.
		private void download(final FileNameVO fVo) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					new Download(UrlConfig.FILE_ROOT_URL + "UseFiles/"
							+ fVo.getAttachmentName2(), downloadHandler,
							HelpListActivity.this, fVo.getAttachmentName2())
							.download();
					Log.i("下载线程运行完毕", "下载线程运行完毕");
				}
			}).start();
		};

	});

	/**
	 * Holds one FAQ entry returned by FAQService; only the title (list rows and detail heading)
	 * and the content (detail body) are read in this class.
	 */
	public class faqVO implements Serializable {
		private static final long serialVersionUID = 1L;

		private String Id;
		private String Title;
		private String ContentInfo;
		private String Remark;
		private String SellerCode;
		private String SellerName;
		private String CreateTime;

		public String getId() {
			return Id;
		}

		public void setId(String id) {
			Id = id;
		}

		public String getTitle() {
			return Title;
		}

		public void setTitle(String title) {
			Title = title;
		}

		public String getContentInfo() {
			return ContentInfo;
		}

		public void setContentInfo(String contentInfo) {
			ContentInfo = contentInfo;
		}

		public String getRemark() {
			return Remark;
		}

		public void setRemark(String remark) {
			Remark = remark;
		}

		public String getSellerCode() {
			return SellerCode;
		}

		public void setSellerCode(String sellerCode) {
			SellerCode = sellerCode;
		}

		public String getSellerName() {
			return SellerName;
		}

		public void setSellerName(String sellerName) {
			SellerName = sellerName;
		}

		public String getCreateTime() {
			return CreateTime;
		}

		public void setCreateTime(String createTime) {
			CreateTime = createTime;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Type picks the row meaning set in initData: 0 indexes section names for a download, and
		// 1 indexes ls_faq for the detail screen.
		switch (Type) {
		case 0:
			getUserManual(instructionsAry[position]);

			break;

		case 1:
			// 去详情页
			Intent intent = new Intent(HelpListActivity.this,
					HelpListDetailActivity.class);
			// Type 1 makes the detail screen show the "tittle" and "value" text; type 0 would hide
			// them.
			intent.putExtra("type", 1);
			intent.putExtra("tittle", ls_faq.get(position).getTitle());
			intent.putExtra("value", ls_faq.get(position).getContentInfo());
			startActivity(intent);
			break;
		}

	}

}
