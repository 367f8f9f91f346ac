/*
 * Shows a paged list of ChaShao records for the person named by the launching intent's SellerName
 * extra. The records are fetched through VisitContentService on background threads. Each worker
 * thread writes its result into shared fields (ls_chashao_init, ls_chashao_more, PageIndex) and
 * then posts a message. The main-thread handler switches on the message's what code to rebind or
 * append the adapter and to finish the pull-to-refresh gesture. Tapping a row starts
 * LocationManualActivity with that row's Lat and Lon.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.VisitContentService;
import com.android.yiling.app.pulltoRefresh.ChaShaoAdapter;
import com.android.yiling.app.pulltoRefresh.ChaShaoVO;
import com.android.yiling.app.pulltoRefresh.PullToRefreshLayout;

import java.util.List;

public class ChaShaoDetailActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener{

	private LinearLayout lltt;
	
	private final String TAG="ChaShaoDetailActivity";
	/**
	 * Message what codes the handler switches on; NO_MORE is -1, which keeps it apart from the 0
	 * to 5 result codes.
	 */
	private final int INIT_DATA_SUCCESS=0;
	private final int INIT_DATA_FAIL=1;
	private final int LOADMORE_DATA_SUCCESS=2;
	private final int LOADMORE_DATA_FAIL=3;
	private final int NO_MORE=-1;
	private final int REFRESH_DATA_SUCCESS=4;
	private final int REFRESH_DATA_FAIL=5;
	
	private ChaShaoAdapter adapter;
	private PullToRefreshLayout ptrl;
	private ListView listView;
	private List<ChaShaoVO> ls_chashao_init,ls_chashao_more;
	private String SellerName;
	/**
	 * Created with the activity, so it runs on the main thread. On success and NO_MORE, msg.obj
	 * carries the PullToRefreshLayout to finish; on failure it carries the error text, which is
	 * why the fail cases finish through the ptrl field instead.
	 */
	Handler handler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case INIT_DATA_SUCCESS:
				adapter=new ChaShaoAdapter(getApplicationContext(), ls_chashao_init,2);
				listView.setAdapter(adapter);
				
				showLoading(iv_load, false);
				
				Log.i(TAG, "查哨详情获取成功");
				break;
			case INIT_DATA_FAIL:
				showMessage((String)msg.obj);
				
				break;

			case LOADMORE_DATA_SUCCESS:
				ls_chashao_init.addAll(ls_chashao_more);
				// Scrolls to the first row of the page just appended: with PageIndex 2 and
				// PageSize 5 this is 2*5-5 = 5, the sixth row.
				int listsize=PageIndex*PageSize-5;
				listView.setSelection(listsize);
				adapter.notifyDataSetInvalidated();
				((PullToRefreshLayout)msg.obj).loadmoreFinish(PullToRefreshLayout.SUCCEED);
				break;
			
			case LOADMORE_DATA_FAIL:
				showMessage((String)msg.obj);
				ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
				break;
				
			case NO_MORE:
				((PullToRefreshLayout)msg.obj).loadmoreFinish(PullToRefreshLayout.FAIL);
				showMessage("没有更多数据了");
				break;
				
			case REFRESH_DATA_SUCCESS:
				adapter = new ChaShaoAdapter(getApplicationContext(), ls_chashao_init,2);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				((PullToRefreshLayout)msg.obj).refreshFinish(PullToRefreshLayout.SUCCEED);
				break;
			case REFRESH_DATA_FAIL:
				showMessage((String)msg.obj);
				ptrl.refreshFinish(PullToRefreshLayout.FAIL);
				break;
				
			default:
				break;
			}
			// Returning false lets the Handler go on to its own handleMessage, which does nothing
			// by default.
			return false;
		}
	});
	
	private TextView tv_tittle;
	private ImageView iv_load,iv_back;
	/**
	 * PageIndex is the 1-based number of the last page fetched; PageSize is the number of rows
	 * requested per page.
	 */
	private int PageIndex=1;
	private int PageSize=5;
	
	private String JiCi="2";
	private VisitContentService vService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setView();
		intiView();
		parseIntent();
		initData();
		initListener();
	}
	
	private void setView() {
		setContentView(R.layout.activity_chashao_detail);
		
		lltt=(LinearLayout)findViewById(R.id.ll_tittle);
		iv_back=(ImageView)lltt.findViewById(R.id.iv_tittle_back);
		tv_tittle=(TextView)lltt.findViewById(R.id.tv_title_text);
		
		tv_tittle.setText("查哨管理详情");
	}
	private void intiView() {
		iv_load=(ImageView)findViewById(R.id.anim);
		ptrl=(PullToRefreshLayout)findViewById(R.id.refresh_view);
		ptrl.setOnRefreshListener(new refreshListener());
		listView=(ListView)findViewById(R.id.content_view);
	}
	private void parseIntent() {
		SellerName=getIntent().getStringExtra("SellerName");
		// Only warns here, so the first load still runs with the missing name; refresh and
		// load-more later refuse to run without it.
		if(SellerName==null || SellerName.equals("")){
			showMessage("没有获取到人员姓名，请返回获重试");
		}
	}
	private void initData() {
		vService=new VisitContentService(getApplicationContext());
		initListData();
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent(ChaShaoDetailActivity.this,LocationManualActivity.class);
		intent.putExtra("Lat", ls_chashao_init.get(position).getLat());
		intent.putExtra("Lon", ls_chashao_init.get(position).getLot());
		startActivity(intent);
	}
	
	/**
	 * First load: resets to page 1 and replaces the whole list. A null result from the service
	 * counts as failure and leaves the list null.
	 */
	private void initListData() {
		showLoading(iv_load, true);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				PageIndex=1;
				ls_chashao_init = vService.getChaShao(JiCi,SellerName,PageIndex,PageSize);
				Message msg=handler.obtainMessage();
				if(ls_chashao_init!=null){
					msg.what=INIT_DATA_SUCCESS;
					msg.sendToTarget();
				}else{
					msg.what=INIT_DATA_FAIL;
					msg.obj="初始化查哨详情信息失败，请返回并重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}

	private void RefreshListData(final PullToRefreshLayout pullToRefreshLayout) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Fetches page 1 into a local list, so a failed refresh leaves the current list
				// and PageIndex as they were.
				List<ChaShaoVO> ls_chashao_new = vService.getChaShao(JiCi,SellerName,1,PageSize);
				Message msg=handler.obtainMessage();
				if(ls_chashao_new!=null){
					PageIndex=1;
					ls_chashao_init = ls_chashao_new;
					msg.what=REFRESH_DATA_SUCCESS;
					msg.obj=pullToRefreshLayout;
					msg.sendToTarget();
				}else{
					msg.what=REFRESH_DATA_FAIL;
					msg.obj="刷新查哨详情信息失败，请返回并重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}
	private void loadMoreListData(final PullToRefreshLayout pullToRefreshLayout) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message msg=handler.obtainMessage();
				// the total record count is carried by the first item
				String str_countall=(ls_chashao_init==null||ls_chashao_init.isEmpty())?null:ls_chashao_init.get(0).getCountall();
				int countall=0;
				if(str_countall!=null && !str_countall.equals("")){
					countall=Integer.valueOf(str_countall);
				}
				// For example, with countall 12 and 10 rows loaded, page 3 is requested; once 12
				// rows are held, NO_MORE is sent without calling the service.
				if(ls_chashao_init==null||ls_chashao_init.size()>=countall){
					msg.what=NO_MORE;
					msg.obj=pullToRefreshLayout;
					msg.sendToTarget();
					return;
				}
				// Advances before the request and steps back on failure, so a retry asks for the
				// same page again.
				PageIndex++;
				ls_chashao_more=vService.getChaShao(JiCi,SellerName,PageIndex,PageSize);
				if(ls_chashao_more!=null){
					msg.what=LOADMORE_DATA_SUCCESS;
					msg.obj=pullToRefreshLayout;
					msg.sendToTarget();
				}else{
					PageIndex--;
					msg.what=LOADMORE_DATA_FAIL;
					msg.obj="获取更多查哨信息失败，请返回或重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}
	
	
	/**
	 * Both callbacks finish the gesture with FAIL at once when SellerName is missing, instead of
	 * starting a worker thread.
	 */
	public class refreshListener implements PullToRefreshLayout.OnRefreshListener {
		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			if(SellerName==null||SellerName.equals("")){
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
				return;
			}
			RefreshListData(pullToRefreshLayout);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			if(SellerName==null||SellerName.equals("")){
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
				return;
			}
			loadMoreListData(pullToRefreshLayout);
		}
	}
}
