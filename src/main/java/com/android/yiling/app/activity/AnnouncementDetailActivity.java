/*
 * Shows one stored announcement chosen by an int intent extra and handles its attachments. The
 * HTML content is turned into plain text on a worker thread and posted to mHandler as message 1.
 * An unread item is marked read both on the server, from a thread, and locally. The download
 * button fetches the send-info list through Retrofit, finds the entry whose title matches and
 * parses its file_address XML into arrayList. mHandler then opens the animated attachment panel.
 * Tapping a row downloads that file on a new thread, and downloadHandler drives a progress dialog
 * and opens the finished file.
 */
package com.android.yiling.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.adapter.DownLoadAdapter;
import com.android.yiling.app.business.AnnouncementService;
import com.android.yiling.app.http.DefaultObserver;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.http.RetrofitHelper;
import com.android.yiling.app.model.AnnouncementVO;
import com.android.yiling.app.model.DownLoadVO;
import com.android.yiling.app.model.GongGaoModel;
import com.android.yiling.app.util.Download;
import com.android.yiling.app.util.IntentBuilder;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AnnouncementDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the announcement id; a missing extra reads as -1 and initData returns
	 * before filling the views.
	 */
	public final static String ID = "id";
	private final int MSG_LOAD_FILES_DONE = 2;
	
	private AnnouncementService service;
	private AnnouncementVO avo;
	
	private ImageView btn_back;
	private Button btn_down;
	private TextView tv_title, tv_content, tv_time, tv_publisher;

	private RelativeLayout mRlResult;
	private ListView mResultList;
	private Animation mResultOpenAnim, mResultCloseAnim;
	/**
	 * Rebuilt by fileAddressXMLWithPull and indexed by position in the item click listener, so it
	 * must stay in the same order as the list given to the adapter.
	 */
	private List<DownLoadVO> arrayList;	
	private DownLoadVO downLoadVO;
	//下载
	private Download downloadUtil;
	private AlertDialog mPromotionDialog = null;
	private ProgressBar mProgressBar = null;
	private TextView mTvDownloadPercent = null;
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 carries the plain-text content; the two leading spaces indent the first
			// line.
			if (msg.what == 1) {
				String content = (String) msg.obj;
				if (!StringUtil.isBlank(content)) {
					tv_content.setText("  " + content.trim());
				}
			} else if(msg.what == MSG_LOAD_FILES_DONE){
				List<DownLoadVO> downList = (List<DownLoadVO>) msg.obj;
				// The panel opens only when at least one attachment was parsed; an empty list
				// leaves it hidden without any message.
				if (downList!=null && downList.size() > 0) {
					mRlResult.setVisibility(View.VISIBLE);
					mRlResult.startAnimation(mResultOpenAnim);
					
					DownLoadAdapter adapter = new DownLoadAdapter(AnnouncementDetailActivity.this, downList);
					mResultList.setAdapter(adapter);
				}
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_announcement_detail);
		
		initViews();
		
		initData();
	}
	
	private void initViews() {
		btn_back = (ImageView) findViewById(R.id.iv_back);
		btn_down = (Button) findViewById(R.id.btn_down);
		tv_title = (TextView) findViewById(R.id.title);
		tv_content = (TextView) findViewById(R.id.content);
		tv_time = (TextView) findViewById(R.id.time);
		tv_publisher = (TextView) findViewById(R.id.publisher);
		mRlResult = (RelativeLayout) findViewById(R.id.rl_result);
		mResultList = (ListView) findViewById(R.id.list);
		
		btn_back.setOnClickListener(this);
		btn_down.setOnClickListener(this);
		
		//下载
		View view = LayoutInflater.from(this).inflate(
				R.layout.progress_bar, null);
		// The progress view is inflated once and kept in a dialog that cannot be cancelled;
		// downloadHandler shows it on the first progress message and dismisses it on finish or
		// failure.
		mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		mTvDownloadPercent = (TextView) view.findViewById(R.id.tv_percent);
		mPromotionDialog = new AlertDialog.Builder(
				AnnouncementDetailActivity.this).setView(view).setCancelable(false).create();
		mPromotionDialog.setCanceledOnTouchOutside(false);
		
		mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes arrayList directly, which matches the adapter because both
				// use the same list.
				final String FileName = arrayList.get(position).getName();
				final String loadName = arrayList.get(position).getLoadName();
				downLoad(loadName, FileName);
			}
		});
	}
	//下载
	private void downLoad(final String loadName, String name) {
		// Only the last path segment of the display name becomes the local file name; if none is
		// usable, failure is reported through downloadHandler and no thread starts.
		final String FileName = fileBaseName(name);
		if (FileName == null) {
			downloadHandler.sendEmptyMessage(Download.DOWNLOAD_FAIL);
			return;
		}
		
		new Thread(new Runnable() {//新开线程
			@Override
			public void run() {
				// loadName is appended to the configured root plus the SendFiles folder; Download
				// reports progress and the result to downloadHandler, which runs on the UI thread.
				downloadUtil = new Download(UrlConfig.FILE_ROOT_URL + "SendFiles/"+loadName, downloadHandler, AnnouncementDetailActivity.this, FileName);
					downloadUtil.download();
			}
		}).start();
	}

	private static String fileBaseName(String name) {
		if (name == null) {
			return null;
		}
		// Keeps the text after the last '/' or '\\'. For "a/b\\c.pdf", lastIndexOf('/') is 1 and
		// lastIndexOf('\\') is 3, so this gives "c.pdf". With no separator both are -1 and the
		// whole name is kept.
		String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		// An empty name, "." or ".." is rejected with null so downLoad reports a failure.
		if (base.length() == 0 || ".".equals(base) || "..".equals(base)) {
			return null;
		}
		return base;
	}

	private void initData() {
		int id = getIntent().getIntExtra(ID, -1);
		if (id == -1)
			return;

		service = new AnnouncementService(this);
		avo = service.getAnnouncement(id);

		tv_title.setText(avo.getTitle());
		tv_time.setText(avo.getTime());
		tv_publisher.setText(String.format(getResources().getString(R.string.publisher), avo.getPublisher()));

		if (avo.getContent() != null)
		{
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Html.fromHtml runs off the UI thread; only the resulting string goes back
					// through mHandler.
					String content = Html.fromHtml(avo.getContent()).toString();
					
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = content;
					mHandler.sendMessage(msg);
				}
				
			}).start();
		}

		// Read type 0 is the unread case. The server is tagged on a background thread while the
		// local flag is set at once on the UI thread, and neither step waits for the other.
		if (avo.getRead_type() == 0)
		{
			new Thread(new Runnable() {
				@Override
				public void run() {
					service.tagReaded(avo.getSend_id(), UserSession.getInstance(
							AnnouncementDetailActivity.this).getSeller_code());
				}
			}).start();
			
			service.signReadFlag(avo);
		}
		
		// mHandler uses the open animation when the panel appears, and onBackPressed uses the
		// close one when it hides.
		mResultOpenAnim = AnimationUtils.loadAnimation(AnnouncementDetailActivity.this, R.anim.search_result_open);
		mResultCloseAnim = AnimationUtils.loadAnimation(AnnouncementDetailActivity.this, R.anim.search_result_close);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.btn_down:
			// A blank file address means there is no attachment, so no request is made.
			if (StringUtil.isBlank(avo.getFile_address())) {
				Toast.makeText(this, "该通知没有附件!", Toast.LENGTH_LONG).show();
				return;
			}
			
			// Fetches the whole send-info list for this seller from a fixed start time. The
			// request runs on the io scheduler with a progress bar, and onSuccess runs on the main
			// thread.
			RetrofitHelper.getApiService().getGetSendInfo(UserSession.getInstance(this).getSeller_code(), "2015-01-01")
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.compose(ProgressUtils.applyProgressBar(AnnouncementDetailActivity.this))
				.subscribe(new DefaultObserver<String>() {
					@Override
					public void onSuccess(String t) {
						
						//获取之前去掉html字段
						String rString = t;
						// Cuts out each block from "<html" through "</html>" so the rest parses as
						// JSON, for example "[{...}]<html>x</html>" becomes "[{...}]". The loop
						// repeats while the text still contains "html".
						while(rString.contains("html")){
							int start = rString.indexOf("<html");
							int end = rString.indexOf("</html>");
							rString = rString.replace(rString.substring(start, end + "</html>".length()), "");
						}
						Gson gson = new Gson();
						ArrayList<GongGaoModel> announcements = gson.fromJson(rString, new TypeToken<ArrayList<GongGaoModel>>() {}.getType());
						String str = avo.getTitle();
						
						// Matching is by exact title against the stored announcement. Each match
						// re-parses into a new arrayList and posts it after 200 ms, so with
						// duplicate titles several panels' worth of messages arrive.
						for (GongGaoModel gongGaoModel : announcements) {
							if(str.equals(gongGaoModel.getInfoTitle())){
								
								try {
									fileAddressXMLWithPull(gongGaoModel.getFile_address());
									Message msg = Message.obtain();
									msg.what = MSG_LOAD_FILES_DONE;
									msg.obj = arrayList;
									mHandler.sendMessageDelayed(msg, 200);
								} catch (Exception e) {
									// Any exception from the XML parse shows a message instead of
									// the attachment list.
									showMessage("公告已过期，请清除缓存");
								}							
							}
						}
					}
				});			
			
			break;
		case R.id.iv_back:
			onBackPressed();
			break;
		}
	}
	
	public void fileAddressXMLWithPull(String xml) throws Exception {

		arrayList = new ArrayList<>();
		// 创建解析器
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		XmlPullParser parser = factory.newPullParser();

		// 设置输入流
		parser.setInput(new StringReader(xml));

		int eventType = parser.getEventType();
		String FileName = "";
		String loadName = "";
		while (eventType != XmlPullParser.END_DOCUMENT) {
			DownLoadVO dlVO = new DownLoadVO();
			// getName is null on text and document events, but it is only compared under START_TAG
			// and END_TAG.
			String nodeName = parser.getName();
			switch (eventType) {
			// 开始节点
			case XmlPullParser.START_TAG:
				//获取name
				if ("name".equals(nodeName)) {
					// nextText leaves the parser on the closing </name>, so the next() at the end
					// of the loop moves past it.
					FileName = parser.nextText();
				}
				//获取path
				else if("path".equals(nodeName)) {
					loadName = parser.nextText();
				}
				break;
			// 结束节点
			case XmlPullParser.END_TAG:
				//file结束时保存一条记录
				if ("file".equals(nodeName)) {
					dlVO.setName(FileName);
					dlVO.setLoadName(loadName);
					arrayList.add(dlVO);
				}
				break;
			default:
				break;
			}
			// 读取下一个信息
			eventType = parser.next();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back closes an open attachment panel first; only a second press leaves the screen.
		if (mRlResult.getVisibility() == View.VISIBLE)
		{
			mRlResult.setVisibility(View.GONE);
			mRlResult.startAnimation(mResultCloseAnim);
		} else {
			super.onBackPressed();
		}
	}
	
	//下载完成回调
	private Handler downloadHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the UI thread and receives the Download status codes; every end state
			// dismisses the progress dialog if it is showing.
			switch (msg.what) {
			// 下载完成
			case Download.DOWNLOAD_FINISH:
				if (AnnouncementDetailActivity.this.mPromotionDialog
						.isShowing()) {
					AnnouncementDetailActivity.this.mPromotionDialog
							.dismiss();
				}
				Toast.makeText(AnnouncementDetailActivity.this, "下载完成!", Toast.LENGTH_LONG)
						.show();
				String path = (String)msg.obj;
				// 跳转到下载文件
				IntentBuilder.viewFile(AnnouncementDetailActivity.this, path);
				break;
			// 下载失败
			case Download.DOWNLOAD_FAIL:
				if (AnnouncementDetailActivity.this.mPromotionDialog
						.isShowing()) {
					AnnouncementDetailActivity.this.mPromotionDialog
							.dismiss();
				}
				Toast.makeText(AnnouncementDetailActivity.this, "下载失败",
						Toast.LENGTH_LONG).show();
				break;
			// 下载进度
			case Download.DOWNLOAD_PROGRESS:
				if (AnnouncementDetailActivity.this.mPromotionDialog != null
						&& !AnnouncementDetailActivity.this.mPromotionDialog
								.isShowing()) {
					// The dialog opens on the first progress message, since nothing shows it when
					// the download starts.
					AnnouncementDetailActivity.this.mPromotionDialog.show();
				}
				AnnouncementDetailActivity.this.mTvDownloadPercent.setText("正在下载..."
						+ (int) ((float) msg.arg1 / msg.arg2 * 100) + "%");
				AnnouncementDetailActivity.this.mProgressBar.setMax(msg.arg2);
				AnnouncementDetailActivity.this.mProgressBar.setProgress(msg.arg1);
				break;
			// 连接失败
			case Download.CONNECT_FAIL:
				if (AnnouncementDetailActivity.this.mPromotionDialog
						.isShowing()) {
					AnnouncementDetailActivity.this.mPromotionDialog
							.dismiss();
				}
				Toast.makeText(AnnouncementDetailActivity.this, "连接失败", Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	};
}
