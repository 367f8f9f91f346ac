/*
 * Lists the announcements kept in local storage and tops them up from the server in the
 * background. initData first shows the stored list, then posts MSG_LOAD_DATA. The handler calls
 * loadData, which checks the network, starts the loading animation and runs updateAnnouncement on
 * a new thread. That thread inserts any newly fetched rows and posts MSG_LOAD_DATA_DONE, with arg1
 * set to 1 only when something was inserted. The handler then stops the animation and, if arg1 is
 * 1, re-reads the whole list into the adapter.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.adapter.AnnouncementAdapter;
import com.android.yiling.app.business.AnnouncementService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.AnnouncementVO;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

public class AnnouncementActivity extends BaseActivity implements View.OnClickListener {
	
	private final static int MSG_LOAD_DATA = 1;
	private final static int MSG_LOAD_DATA_DONE = 2;
	
	private ListView mListView;
	private AnnouncementAdapter mAnnouncementAdapter; 
	private List<AnnouncementVO> mAnnouncementList; // 数据数据
	private ImageView mLoadingAnim;
	
	private AnnouncementService mService;
	
	private ImageView btn_back;

	/**
	 * Handles both messages on the thread that created the activity, so the adapter and animation
	 * updates here run on the UI thread even though the done message comes from a worker.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_LOAD_DATA) {
				loadData();
			} else if (msg.what == MSG_LOAD_DATA_DONE) {
				showLoading(false);
				if (msg.arg1 == 1) {
					// Re-reads the full stored list instead of appending, so the order shown is
					// whatever getAllAnnouncement returns.
					mAnnouncementList = mService.getAllAnnouncement();
					mAnnouncementAdapter.setData(mAnnouncementList);
					mAnnouncementAdapter.notifyDataSetChanged();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_announcement);

		initViews();
		
		initListeners();

		initData();
	}

	private void initViews() {
		mListView = (ListView) findViewById(R.id.list);
		btn_back = (ImageView) findViewById(R.id.iv_back);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);
	}

	private void initListeners() {
		btn_back.setOnClickListener(this);
	}

	private void initData() {
		mService = new AnnouncementService(this);
		
		mAnnouncementList = mService.getAllAnnouncement();
		mAnnouncementAdapter = new AnnouncementAdapter(this, mAnnouncementList);
		mListView.setAdapter(mAnnouncementAdapter);
		
		// The local list is already on screen; the network refresh is posted rather than called so
		// onCreate finishes first.
		mHandler.sendEmptyMessage(MSG_LOAD_DATA);
		
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Reloads from the local store whenever any started activity returns, whatever the
		// requestCode or resultCode.
		AnnouncementAdapter adapter = (AnnouncementAdapter) mListView.getAdapter();
		adapter.setData(mService.getAllAnnouncement());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		case R.id.iv_back:
			onBackPressed();
			break;
		}
	}
	
	/**
	 * Set before the worker starts and cleared by the worker after it posts its result, so a
	 * second load request during a refresh returns early.
	 */
	private boolean loadingData = false;

	private void loadData() {
		System.out.println("0000");
		if (loadingData)
			return;
		
		// Offline returns before the animation starts or the flag is set, so a later load can
		// still run.
		if (!PlatformService.getInstance(this).isConnected()) {
			Toast.makeText(this, "没有打开网络!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		showLoading(true);
		
		loadingData = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean result = updateAnnouncement();
				
				Message msg = mHandler.obtainMessage();
				msg.what = MSG_LOAD_DATA_DONE;
				msg.arg1 = result ? 1 : 0;
				
				mHandler.sendMessage(msg);
				
				loadingData = false;
			}
			
		}).start();
	}
	
	private void showLoading(boolean show) {
		if (show) {
			mLoadingAnim.setVisibility(View.VISIBLE);
			AnimationDrawable animation = (AnimationDrawable) mLoadingAnim.getDrawable();
			animation.start();
		} else {
			mLoadingAnim.setVisibility(View.GONE);
			AnimationDrawable animation = (AnimationDrawable) mLoadingAnim.getDrawable();
			animation.stop();
		}
	}
	
	/**
	 * Runs on the worker thread. A blank newest stored time falls back to a fixed default so a
	 * first run still has a lower bound. Returns true only when the server list is non-null and
	 * non-empty and has been inserted. Null or empty gives false, and the UI keeps its list.
	 */
	private boolean updateAnnouncement() {
		AnnouncementService service = new AnnouncementService(this);
		String lastestTime = service.getLastestTime();
		
		System.out.println("1111");
		if (StringUtil.isBlank(lastestTime))
		{
			System.out.println("2222");
			lastestTime = "2015-01-01 00:00:00";
		}
		
		if (!StringUtil.isBlank(lastestTime))
		{
			System.out.println("3333");
			List<AnnouncementVO> list = service.loadAnnouncement(lastestTime);
			if (list!=null && list.size() > 0)
			{
				service.insertList(list);
				return true;
			}
		}
		
		return false;
	}

}
