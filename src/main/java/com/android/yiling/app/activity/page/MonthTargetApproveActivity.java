package com.android.yiling.app.activity.page;

import android.view.View;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.MonthPlanTargetVO;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;

import java.util.ArrayList;

/**
 * 
 *月指标审批: the month target list of MonthTargetApproveActivity2, with the waiting targets ticked
 * and approved or returned.
 */
public class MonthTargetApproveActivity extends MonthTargetApproveActivity2 {

	/**
	 * Null until the first query finishes; submitChoice reports "请选择月指标" until then.
	 */
	private MonthTargetApproveAdapter adapter;
	
	/** 待审核 */
	private final String STATUS_WAIT = "1";
	/** 批准 */
	private final String STATUS_APPROVE = "2";
	/** 退回 */
	private final String STATUS_BACK = "3";
	
	/** The list screen's setView runs on this screen's own layout, which has room for both buttons. */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.activity_month_target_approve);
	}

	@Override
	protected void setView() {
		// The list screen's setup runs first; this screen then shows its two buttons and its own
		// title.
		super.setView();
		bt_back.setVisibility(View.VISIBLE);
		bt_approve.setVisibility(View.VISIBLE);
		tv_tt.setText("月指标审批");
	}

	/**
	 * date is the "yyyy-MM" month waiting for approval; it starts at next month, the same month
	 * MainActivity counts for the red dot of this entry.
	 */
	@Override
	protected void parseIntent() {
		// The month is not taken from the intent; it is always next month when the screen opens.
		date = DateUtil.getBaseYearMonth(1);
		tv_start_date.setText(date);
	}
	
	@Override
	protected void initListener(){
		super.initListener();
		bt_back.setOnClickListener(this);
		bt_approve.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.bt_tittle_temp:
			// The last argument, 0 for return and 1 for approve, is passed unchanged to
			// showExitDailog.
			submitChoice("确定退回选中的月指标？", STATUS_BACK, 0);
			break;
		case R.id.bt_tittle_right:
			submitChoice("确定批准选中的月指标？", STATUS_APPROVE, 1);
			break;
		default:
			super.onClick(v);
		}
	}

	/**
	 * Joins the ticked rows' IDs, each followed by ",", since the service cuts the last
	 * character before sending.
	 */
	private void submitChoice(String str, String status, int type) {
		// Also covers a list that has not loaded yet.
		if (adapter == null || adapter.getChoiceResult().size() <= 0) {
			showMessage("请选择月指标");
			return;
		}
		StringBuilder ids = new StringBuilder();
		for (MonthPlanTargetVO m : adapter.getChoiceResult()) {
			// For example, IDs 12 and 15 give "12,15,".
			ids.append(m.getID()).append(",");
		}
		MonthVerifListVO listVO = new MonthVerifListVO();
		listVO.setIDList(ids.toString());
		listVO.setStartDate(date);
		listVO.setAuditCode(getSellerCode());
		listVO.setAuditName(getRealName());
		listVO.setStatus(status);
		showExitDailog(str, listVO, type);
	}
	
	/** The waiting targets of the month, in rows that can be ticked; an empty list leaves nothing to tick. */
	@Override
	protected void queryMonthList() {
		showLoading(anim, true);
		new Thread(new Runnable() {
			public void run() {
				// With no connection the handler gets -1, and the adapter and list are left as
				// they were.
				if (!PlatformService.getInstance(MonthTargetApproveActivity.this)
						.isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				// Blocking call on this worker thread. ls_mt is written here and read only in the
				// runOnUiThread block below.
				ls_mt = pService.queryMonthTargetList(date,getSellerCode(),STATUS_WAIT);
				runOnUiThread(new Runnable() {
					public void run() {
						// A null answer becomes an empty list, so the adapter and the count check
						// below both work.
						adapter = new MonthTargetApproveAdapter(MonthTargetApproveActivity.this, ls_mt == null ? new ArrayList<MonthPlanTargetVO>() : ls_mt);
						lv.setAdapter(adapter);
						if (adapter.getCount() == 0)
							showMessage("当前时间段暂无待审批指标");
						// Hides the loading animation on both the empty and non-empty paths.
						showLoading(anim, false);
					}
				});
			}
		}).start();
	}

}
