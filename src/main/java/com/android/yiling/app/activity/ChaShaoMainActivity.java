/*
 * Shows a paged list of ChaShaoVO records from VisitContentService, with pull-to-refresh,
 * load-more paging and a name search. Each fetch runs on a new background thread. The thread
 * writes ls_chashao_init or ls_chashao_more and pageIndex, then posts a message whose what code
 * tells the handler on the main thread how to rebind the ListView and end the pull gesture.
 * DataType records whether the current rows are the unfiltered list (0) or a search result (1), so
 * load-more asks for the next page of the same kind. NameKey keeps the search text for those later
 * pages, and tapping a row opens ChaShaoDetailActivity with that row's seller name.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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

public class ChaShaoMainActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private final String TAG="ChaShaoMainActivity";
	
	private ImageView iv_load,iv_back;
	private ListView listView;
	private ChaShaoAdapter adapter;
	private VisitContentService vService;
	private LinearLayout lltt;
	private PullToRefreshLayout ptrl;
	private Button bt_qurey;
	private TextView tv_tittle;
	private EditText et_search;

	//定义常量，标识异步加载数据
	private final int INIT_DATA_SUCCESS = 0;
	private final int INIT_DATA_FAIL = 1;
	private final int LOADMORE_DATA_SUCCESS=2;
	private final int LOADMORE_DATA_FAIL =3;
	private final int FIRST_LOAD_SUCCESS=4;
	private final int FIRST_LOAD_FAIL=5;
	private final int QUERY_DATA_SUCCESS=6;
	private final int QUERY_DATA_FAIL=7;
	/**
	 * Posted by both load-more paths when the list already holds as many rows as the server
	 * reports in total.
	 */
	private final int NO_MORE=-1;
	// 0：普通列表加载更多；1：查询结果加载更多
	private int DataType=0;


	/**
	 * Rows the adapter currently wraps: first load, refresh and search replace this list, and
	 * load-more grows it in place.
	 */
	private List<ChaShaoVO> ls_chashao_init;//查询获取列表数据

	/**
	 * Holds only the page fetched by the latest load-more, until the handler appends it to
	 * ls_chashao_init.
	 */
	private List<ChaShaoVO> ls_chashao_more;//查询获取列表数据

	private boolean isFirstIn=true;

	/**
	 * Created as a field while the activity is built on the main thread, so every case below runs
	 * on the UI thread; returning false also lets Handler.handleMessage run, which adds nothing
	 * here.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// For NO_MORE, msg.obj is the pull layout, and loadmoreFinish(FAIL) ends the load-more
			// gesture.
			case NO_MORE:
				((PullToRefreshLayout) msg.obj).loadmoreFinish(PullToRefreshLayout.FAIL);
				showMessage("没有更多数据了");
				break;
			case INIT_DATA_SUCCESS:
				// Pull-down success binds a new adapter over the fresh first page, then closes the
				// gesture through msg.obj, the layout that started it.
				adapter = new ChaShaoAdapter(getApplicationContext(), ls_chashao_init, 1);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				((PullToRefreshLayout) msg.obj).refreshFinish(PullToRefreshLayout.SUCCEED);
				break;
			case INIT_DATA_FAIL:
				// Here msg.obj carries the error text, so the gesture is closed through the ptrl
				// field instead.
				showMessage((String) msg.obj);
				ptrl.refreshFinish(PullToRefreshLayout.FAIL);
				break;
			case LOADMORE_DATA_SUCCESS:
				// Appends the new page to the list the existing adapter already wraps, so no new
				// adapter is built.
				ls_chashao_init.addAll(ls_chashao_more);
				// pageIndex was already incremented by the load thread; with pageIndex 2 and
				// pageSize 10 the index is 10, which scrolls to the first row of the appended
				// page.
				int index=(pageIndex * pageSize - pageSize);
				listView.setSelection(index);
				adapter.notifyDataSetInvalidated();
				((PullToRefreshLayout) msg.obj).loadmoreFinish(PullToRefreshLayout.SUCCEED);
				break;
			case LOADMORE_DATA_FAIL:
				showMessage((String) msg.obj);
				ptrl.loadmoreFinish(PullToRefreshLayout.FAIL);
				break;
			case FIRST_LOAD_SUCCESS:
				// The first load comes from onCreate, not a pull, so there is no gesture to
				// finish, only the loading image to stop.
				adapter = new ChaShaoAdapter(getApplicationContext(), ls_chashao_init, 1);
				listView.setAdapter(adapter);
				showLoading(iv_load, false);
				break;
			case FIRST_LOAD_FAIL:
				showLoading(iv_load, false);
				showMessage((String) msg.obj);
				break;
			case QUERY_DATA_SUCCESS:
				showLoading(iv_load, false);
				// An empty result replaces the previous rows with the empty list and shows a
				// toast.
				if(ls_chashao_init.size()==0)
				{
					adapter = new ChaShaoAdapter(getApplicationContext(), ls_chashao_init, 1);
					listView.setAdapter(adapter);
					showMessage("没有查询到该人员信息");
				}else
				{
					adapter = new ChaShaoAdapter(getApplicationContext(), ls_chashao_init, 1);
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
				break;
			case QUERY_DATA_FAIL:
				showLoading(iv_load, false);
				showMessage((String) msg.obj);
				break;
			default:
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chashao_main);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView()
	{
		// The back image, title text and right button all sit inside the shared title bar, so they
		// are looked up within it; the right button is made visible and starts the search.
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back=(ImageView)lltt.findViewById(R.id.iv_tittle_back);
		tv_tittle=(TextView)lltt.findViewById(R.id.tv_title_text);
		bt_qurey=(Button)lltt.findViewById(R.id.bt_tittle_right);

		tv_tittle.setText("查哨管理");
		bt_qurey.setVisibility(View.VISIBLE);

	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(isFirstIn) {
			isFirstIn= false;
		}
	}
	
	private void initView() {
		iv_load=(ImageView)findViewById(R.id.anim);
		et_search=(EditText)findViewById(R.id.et_search);
		ptrl = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
		// The listener sends a pull-down to initChaShao and a pull-up to one of the two load-more
		// paths, chosen by DataType.
		ptrl.setOnRefreshListener(new refreshListener());
		listView = (ListView)findViewById(R.id.content_view);
	}

	private void initData()
	{
		vService = new VisitContentService(getApplicationContext());
		//开启一个异步线程，获取数据
		firstChaShao();
	}
	
	private void initListener()
	{
		iv_back.setOnClickListener(this);
		bt_qurey.setOnClickListener(this);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onClick(View arg0) {
		switch(arg0.getId())
		{
			case R.id.iv_tittle_back:
				onBackPressed();
				break;
			case R.id.bt_tittle_right:
				// Stores the search text so later load-more pages for this search ask for the same
				// name.
				NameKey=et_search.getText().toString();
				QueryChaShao(NameKey);
				break;
			default:break;
		}		
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
							long id) {
		Intent intent = new Intent(ChaShaoMainActivity.this, ChaShaoDetailActivity.class);
		// Reads from the adapter, so the position matches the rows on screen even after a failed
		// refresh or search.
		intent.putExtra("SellerName", ((ChaShaoVO) adapter.getItem(position)).getSellerName());
		startActivity(intent);
	}
	
	/**
	 * 首次打开界面加载数据，功能包括：
	 * 1、初始化listview;
	 * 2、加载动画
	 */
	private void firstChaShao()
	{
		// pageIndex is still 1 here, so this fetches the first page of the unfiltered list.
		showLoading(iv_load, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// QueryChaShao passes the search name in the second argument; the empty string
				// here asks for the unfiltered list.
				ls_chashao_init = vService.getChaShao("1", "", pageIndex, pageSize);
				Message msg = handler.obtainMessage();
				if(ls_chashao_init!=null){
					msg.what=FIRST_LOAD_SUCCESS;
					msg.sendToTarget();
				}else
				{
					msg.what=FIRST_LOAD_FAIL;
					msg.obj="首次加载查哨信息失败，请返回并重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}
	
	/**
	 * 初始化查哨信息
	 * @param pullToRefreshLayout
	 */
	private void initChaShao(final PullToRefreshLayout pullToRefreshLayout) 
	{
		DataType=0;
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A refresh always restarts at page 1, so rows added by earlier load-more calls
				// are dropped.
				pageIndex=1;
				ls_chashao_init = vService.getChaShao("1", "", pageIndex, pageSize);
				Message msg = handler.obtainMessage();
				if(ls_chashao_init!=null){
					msg.what=INIT_DATA_SUCCESS;
					msg.obj=pullToRefreshLayout;
					msg.sendToTarget();
				}else
				{
					msg.what=INIT_DATA_FAIL;
					msg.obj="初始化查哨信息失败，请返回并重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}
	
	private void loadChaShao(final PullToRefreshLayout pullToRefreshLayout)
	{
		DataType=0;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				// The total count travels in the first row's getCountall; with no rows or a blank
				// value counts stays 0, and the size check below then posts NO_MORE.
				String countStr=ls_chashao_init==null || ls_chashao_init.isEmpty() ? null : ls_chashao_init.get(0).getCountall();
				int counts=0;
				if(countStr!=null && !countStr.equals(""))
				{
					// Example: countall "23" with 20 rows loaded passes the check, so page 3 is
					// fetched; once that brings the list to 23 rows, 23 >= 23 posts NO_MORE.
					counts=Integer.valueOf(countStr);
				}
				//当原来的数据List长度与从接口获取数据总量相等，说明已经加载完全部数据
				if(ls_chashao_init==null || ls_chashao_init.size()>= counts)
				{
					msg.what=NO_MORE;
					msg.obj=pullToRefreshLayout;
					msg.sendToTarget();
					return;
				}
				// pageIndex is incremented before the request and rolled back on failure, so a
				// retry asks for the same page.
				pageIndex++;
				ls_chashao_more = vService.getChaShao("1", "", pageIndex, pageSize);
					if(ls_chashao_more!=null){
						msg.what=LOADMORE_DATA_SUCCESS;
						msg.obj=pullToRefreshLayout;
						msg.sendToTarget();
					}else
					{
						pageIndex--;
						msg.what=LOADMORE_DATA_FAIL;
						msg.obj="获取更多查哨信息失败，请返回并重试";
						msg.sendToTarget();
					}
				}
		}).start();
	}

	/**
	 * Shared by every fetch path; pageIndex is the last page merged into ls_chashao_init.
	 */
	private int pageIndex=1,pageSize=10;
	/**
	 * Last search text typed; onLoadMore passes it on while DataType is 1.
	 */
	private String NameKey="";
	
	private void QueryChaShao(final String SellerName)
	{
		// Puts the screen in search mode so later pull-ups go to QueryLoadMoreChaShao.
		DataType=1;
		showLoading(iv_load, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A new search restarts at page 1 and replaces every row, including pages added by
				// load-more.
				pageIndex=1;
				ls_chashao_init = vService.getChaShao("1", SellerName, pageIndex, pageSize);
				Message msg = handler.obtainMessage();
				if(ls_chashao_init!=null){
					msg.what=QUERY_DATA_SUCCESS;
					// The search is started from the title button rather than a pull, so no layout
					// is attached to the message.
					msg.sendToTarget();
				}else
				{
					msg.what=QUERY_DATA_FAIL;
					msg.obj="查询失败，请返回或重试";
					msg.sendToTarget();
				}
			}
		}).start();
	}
	
	
	private void QueryLoadMoreChaShao(final PullToRefreshLayout pullToRefreshLayout,final String SellerName)
	{
		DataType=1;
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Message msg = handler.obtainMessage();
				// Same stop rule as loadChaShao, using the total carried by the first row of the
				// search result.
				String countStr=ls_chashao_init==null || ls_chashao_init.isEmpty() ? null : ls_chashao_init.get(0).getCountall();
				int counts=0;
				if(countStr!=null && !countStr.equals(""))
				{
					counts=Integer.valueOf(countStr);
				}
				//当原来的数据List长度与从接口获取数据总量相等，说明已经加载完全部数据
				if(ls_chashao_init==null || ls_chashao_init.size()>= counts)
				{
					msg.what=NO_MORE;
					msg.obj=pullToRefreshLayout;
					msg.sendToTarget();
					return;
				}
				// Same increment-then-roll-back paging as loadChaShao, filtered by SellerName.
				pageIndex++;
				ls_chashao_more = vService.getChaShao("1", SellerName, pageIndex, pageSize);
					if(ls_chashao_more!=null){
						msg.what=LOADMORE_DATA_SUCCESS;
						msg.obj=pullToRefreshLayout;
						msg.sendToTarget();
					}else
					{
						pageIndex--;
						msg.what=LOADMORE_DATA_FAIL;
						msg.obj="获取更多查询数据失败，请返回并重试";
						msg.sendToTarget();
					}
				}
		}).start();
	}
	
	/**
	 * Connects the PullToRefreshLayout gestures to the fetch methods above.
	 */
	public class refreshListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
			// A pull-down always goes back to the unfiltered list and leaves search mode.
			DataType=0;
			initChaShao(pullToRefreshLayout);
		}

		@Override
		public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
			switch (DataType) {
				case 0:
					loadChaShao(pullToRefreshLayout);
					break;
				case 1:
					QueryLoadMoreChaShao(pullToRefreshLayout,NameKey);
					break;
			}
		}
	}
	
	
	
}
