/*
 * Loads the seller's pending or completed work items, depending on the "isWorked" extra, through
 * two chained background requests. GetWorkWaitingList fills list_main. When that succeeds, the
 * handler calls GetWorkMissionList, whose result is appended to list_main. The combined list is
 * then split into three tab lists: verification, cost and other. resultType picks the tab shown
 * after a load, and the radio group switches tabs by building a new adapter. Clicking a child
 * opens a detail screen for a result, and a RESULT_OK on return reloads everything.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.adapter.WorkWaitingAdapter;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.WorkWaitingService;
import com.android.yiling.app.constants.StringConstants;
import com.android.yiling.app.model.WorkWaitingSummaryVO;

import java.util.ArrayList;
import java.util.List;

// 这个页面用于显示待办事项列表 
public class WorkWaitingActivity extends BaseActivity implements View.OnClickListener,ExpandableListView.OnChildClickListener,RadioGroup.OnCheckedChangeListener{

	private ExpandableListView ep_lv;
	private LinearLayout lltt;
	private ImageView iv_back;
	private TextView tv_tt;
	private RadioGroup rd_group;
	private RadioButton rd_shenpi,rd_hexiao,rd_other;
	private WorkWaitingService wService;
	/**
	 * list_main is assigned on a worker thread and then read on the main thread in the handler;
	 * list_now is the list backing the current adapter.
	 */
	private List<WorkWaitingSummaryVO> list_main,list_cost,list_verif,list_mission,list_now;
	private WorkWaitingAdapter adapter;
	/**
	 * 0 is the cost tab, 1 the verification tab and 2 the other tab. It is set only in
	 * onCheckedChanged and starts at 0.
	 */
	private int checkedType;
	private final int GET_WORKLIST_SUCCESS = 0;
	private final int GET_WORKLIST_FAIL = 1;
	private final int GET_WORKLIST_MISSION_SUCCESS = 2;
	private final int GET_WORKLIST_MISSION_FAIL = 3;
	private final int NO_NETWORK = -1;
	private ImageView anim;
	/**
	 * Tab to show once a load finishes, taken from the "WorkType" extra that a detail screen
	 * returns.
	 */
	private int resultType = 0;
	/**
	 * 0 means pending items and 1 completed ones. It is sent to both service calls and to every
	 * adapter.
	 */
	private int isWorked = 0;
	private int JPush = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView must come before parseIntent, which writes the title into tv_tt found there.
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case 0:
				// The reload's result reaches the handler on the main thread only after this
				// method returns, so resultType is already updated when the tab is chosen.
				GetWorkWaitingList();
				resultType = data.getIntExtra("WorkType", 0);
				break;
			}
		}
	}

	/*
	 * 是否显示已办事宜还是待办事宜
	 * */
	private void parseIntent() {
		//先获取来源。来自主页或者已办事宜提醒点击进入。
		isWorked = getIntent().getIntExtra("isWorked",0);
		
		// Any other value leaves the title as the layout sets it.
		switch(isWorked){
		case 0: //待办事宜
				tv_tt.setText("待办事项");
				break;
		case 1:
				tv_tt.setText("已办事项");
				break;
		}
	}

	private void setView() {
		setContentView(R.layout.activity_workwaiting);
		lltt = (LinearLayout)findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView)lltt.findViewById(R.id.tv_title_text);
		anim = (ImageView) findViewById(R.id.anim);
	}

	private void initView() {
		ep_lv = (ExpandableListView)findViewById(R.id.ep_lv);
		rd_group = (RadioGroup)findViewById(R.id.rd_group);
		rd_shenpi =  (RadioButton)findViewById(R.id.rd_shenpi);
		rd_hexiao = (RadioButton)findViewById(R.id.rd_hexiao);
		rd_other = (RadioButton)findViewById(R.id.rd_other);
	}

	private void initData() {
		wService = new WorkWaitingService(getApplicationContext());
		GetWorkWaitingList();
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		ep_lv.setOnChildClickListener(this);
		rd_group.setOnCheckedChangeListener(this);
		
		ep_lv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				// Collapses every other group, so at most one group is expanded at a time.
				for(int i = 0 ; i < adapter.getGroupCount() ; i++){
					if(groupPosition != i){
						ep_lv.collapseGroup(i);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_tittle_back:
			onBackPressed();
			
			break;
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		 Intent intent = null;
		// The cost and verification tabs share PublicCostDetailActivity; the other tab opens
		// WorkWaitingWorkMissionActivity.
		switch(checkedType){
		case 0: //待办成本
			intent = new Intent(WorkWaitingActivity.this, PublicCostDetailActivity.class);
			break;
		case 1: //待办核销
			intent = new Intent(WorkWaitingActivity.this, PublicCostDetailActivity.class);
			break;
		case 2: //待办其他
			intent = new Intent(WorkWaitingActivity.this, WorkWaitingWorkMissionActivity.class);
			break;
		}
		// For completed items, "isPreview" is set to 1. Request code 0 is the one onActivityResult
		// reloads on.
		intent.putExtra("WorkWaitingSummaryVO", adapter.getItemByPosition(groupPosition, childPosition));
		if(isWorked == 1) intent.putExtra("isPreview", 1);
		startActivityForResult(intent, 0);
		
		return false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.rd_shenpi:
				rd_shenpi.setChecked(true);
				rd_shenpi.setTextColor(getResources().getColor(R.color.white));
				rd_hexiao.setTextColor(getResources().getColor(R.color.blue_bg));
				rd_other.setTextColor(getResources().getColor(R.color.blue_bg));
				checkedType = 0;	//定位点击的哪一类，进而跳转到不同的详情页该类
				list_now = list_cost;

				// Before any load has succeeded, the tab shows an empty adapter; only list_now is
				// replaced, and list_cost stays null.
				if(list_now==null){
					list_now = new ArrayList<WorkWaitingSummaryVO>();
				}
				adapter = new WorkWaitingAdapter(getApplicationContext(), StringConstants.ShenPiAry, list_now, isWorked);
				adapter.notifyDataSetChanged();
				ep_lv.setAdapter(adapter);

			break;
		case R.id.rd_hexiao:
			rd_hexiao.setChecked(true);
			rd_hexiao.setTextColor(getResources().getColor(R.color.white));
			rd_shenpi.setTextColor(getResources().getColor(R.color.blue_bg));
			rd_other.setTextColor(getResources().getColor(R.color.blue_bg));
		
			checkedType = 1; //定位点击的哪一类，进而跳转到不同的详情页该类		
			list_now = list_verif;

				if(list_now == null){
					list_now = new ArrayList<WorkWaitingSummaryVO>();
				}
				adapter = new WorkWaitingAdapter(getApplicationContext(), StringConstants.HeXiaoAry, list_now, isWorked);
				adapter.notifyDataSetChanged();
				ep_lv.setAdapter(adapter);
			break;
		case R.id.rd_other:
			rd_other.setChecked(true);
			rd_other.setTextColor(getResources().getColor(R.color.white));
			rd_hexiao.setTextColor(getResources().getColor(R.color.blue_bg));
			rd_shenpi.setTextColor(getResources().getColor(R.color.blue_bg));
				
			checkedType = 2;	//定位点击的哪一类，进而跳转到不同的详情页该类
			list_now = list_mission;
		
			if(list_now == null){
				list_now = new ArrayList<WorkWaitingSummaryVO>();
			}
			adapter = new WorkWaitingAdapter(getApplicationContext(), StringConstants.OtherAry, list_now, isWorked);
			adapter.notifyDataSetChanged();
			ep_lv.setAdapter(adapter);
			break;
		}
	}

	// ------------------------------------------ handler -------------------------------------------
	Handler mHandler = new Handler(new Handler.Callback(){
		@SuppressWarnings("unchecked")
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what){
			case GET_WORKLIST_SUCCESS:
				// The second request is made only after the first one succeeds, so the mission
				// items are always merged into a fresh list_main.
				GetWorkMissionList();
				break;
			case GET_WORKLIST_FAIL:
				switch(isWorked){
				case 0:
					 showMessage("获取待办工单失败，请返回或重试");
					break;
				case 1:
					 showMessage("获取已办工单失败，请返回或重试");
					break;
				default:
					break;
				}
				
				break;
			case GET_WORKLIST_MISSION_SUCCESS:
				//把其他事务查询出来的结果加入待办主列表
				if(list_main == null) list_main = new ArrayList<WorkWaitingSummaryVO>();
				List<WorkWaitingSummaryVO> list = (List<WorkWaitingSummaryVO>) msg.obj;
				list_main.addAll(list);
				
				if(list_main.size()==0){
					showMessage("暂无代办事项");
				}
				
				// The three tab lists are rebuilt from scratch on each successful load, so items
				// from an earlier load are not kept.
				list_mission = new ArrayList<WorkWaitingSummaryVO>();
				list_cost = new ArrayList<WorkWaitingSummaryVO>();
				list_verif = new ArrayList<WorkWaitingSummaryVO>();
				if((list_main != null) && (list_main.size() > 0)){
					for(WorkWaitingSummaryVO vo : list_main){
						// These four module codes always go to the verification tab. Other items
						// are split by task number: null or empty goes to cost, anything else goes
						// to other. For example, an item with code "FYGL_FYBXD" and task number
						// "5" lands in list_verif.
						if(vo.getModuleGuid().equals("FYGL_FYBXD") || vo.getModuleGuid().equals("FYGL_FYBXD_CZ") || vo.getModuleGuid().equals("FYGL-FYBX-CLFBXD") || vo.getModuleGuid().equals("FYGL-YWZDFSXHX")){
							list_verif.add(vo);
						}else{
							
							if((vo.getTaskNumber() == null) || (vo.getTaskNumber().equals(""))){
								list_cost.add(vo);
							}else{
								list_mission.add(vo);
							}
						}
					}
				}
				
				// setSelected only changes the button's selected state. It does not check the
				// button, so onCheckedChanged is not called here and checkedType keeps its value.
				switch(resultType){
				case 0:
					rd_shenpi.setSelected(true);
					list_now = list_cost;				
					adapter = new WorkWaitingAdapter(getApplicationContext(), StringConstants.ShenPiAry, list_now, isWorked);
					break;
				case 1:
					rd_hexiao.setSelected(true);
					list_now = list_verif;
					adapter = new WorkWaitingAdapter(getApplicationContext(), StringConstants.HeXiaoAry, list_now, isWorked);
					break;
				case 2:
					rd_other.setSelected(true);
					list_now = list_mission;
					adapter = new WorkWaitingAdapter(getApplicationContext(), StringConstants.OtherAry, list_now, isWorked)
					;
					break;
				}
				ep_lv.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			case GET_WORKLIST_MISSION_FAIL:
				showMessage("获取其他事项失败");
				break;
			case NO_NETWORK:
				showMessage("暂无网络");
				break;
			}
			// Runs after every message code, once the switch has finished.
			showLoading(anim,false);
			return false;
		}
	});

	/*
	 * 各种工单列表
	 * */
	private void GetWorkWaitingList(){
		showLoading(anim,true);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				PlatformService ps = PlatformService.getInstance(getApplicationContext());
				if(ps.isConnected()){
					// Requests the seller's items for a fixed, quoted, comma-separated list of
					// module codes, with isWorked sent as a string. A null result is posted as
					// GET_WORKLIST_FAIL.
					list_main = wService.getWorkWaitingList(getSellerCode(), "'FYGL-FYSQ-GDZC','FYGL-FYSQ-FKSQB','FYGL_FYSQ_CCSQ','FYGL-FYSQ-CCZJBG','FYGL-YWZDFSXSQ','FYGL-FYSQ-JZD','FYGL-FYSQ-SCBPOAHDSQB','FYGL-FYSQ-WZCG','FYGL-FYSQ-BSCCBSQD','FYGL_FYBXD','FYGL_FYBXD_CZ','FYGL-FYBX-CLFBXD','FYGL-YWZDFSXHX'",""+isWorked);
					if(list_main != null){
						mHandler.sendEmptyMessage(GET_WORKLIST_SUCCESS);
					}else{
						mHandler.sendEmptyMessage(GET_WORKLIST_FAIL);
					}
				}else{
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
		
	}
	
	/*
	 * 查询其他工单列表
	 * */
	private void GetWorkMissionList(){
		showLoading(anim,true);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				PlatformService ps = PlatformService.getInstance(getApplicationContext());
				if(ps.isConnected()){
					// A non-null list is sent as msg.obj, and the handler casts it back to a list
					// of summaries.
					List<WorkWaitingSummaryVO> list = wService.getWorkMissionList(isWorked+"",getSellerCode());
	
					if(list != null){
						mHandler.obtainMessage(GET_WORKLIST_MISSION_SUCCESS,list).sendToTarget();
					}else{
						mHandler.sendEmptyMessage(GET_WORKLIST_MISSION_FAIL);
					}
				}else{
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
				
			}
		}).start();
	}
	
}
