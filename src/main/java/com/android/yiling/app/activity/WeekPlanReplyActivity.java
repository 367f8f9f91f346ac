/*
 * Lists the pending week-plan approvals for the current seller and opens one for review. initData
 * fetches the list through GetWeeklyReply on a worker thread and posts it to mHandler, which
 * parses the JSON array into WeekPlanFillVO rows for WeekPlanAdapter. Tapping a row fetches that
 * item's plan detail with GetWeekPlanDetail, again on a worker thread. mHandler then forwards the
 * raw JSON under the extra "json" to WeekPlanReplyDetailActivity, which parses it itself. Both
 * fetches share mHandler and are told apart by their message codes.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.WeekPlanFillVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取、查看下周工作计划填报回复
 */
public class WeekPlanReplyActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * The two codes must differ, because one handler serves both the list fetch and the detail
	 * fetch.
	 */
	private static final int MSG_WEEK_REPLY_DONE = 1;
	private static final int MSG_SEARCH_WEEK_PLAN_DONE = 2;

	private ImageView mIvBack;
	private ListView mList;
	private WeekPlanAdapter weekPlanAdapter;
	/**
	 * Filled only after the list response is parsed; row clicks index into it, and the adapter
	 * holds the same list.
	 */
	private List<WeekPlanFillVO> weekPlanList;
	private ImageView mLoadingAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_week_plan_reply);
		initViews();
		initListener();
		initData();
	}

	private void initViews()
	{
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mList = (ListView) findViewById(R.id.list);
		mLoadingAnim=(ImageView) findViewById(R.id.anim);
	}

	private void initListener()
	{
		mIvBack.setOnClickListener(this);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The auditMan field holds the ModuleKeyId from the list response, and it is the
				// key passed to GetWeekPlanDetail.
				final String Id = weekPlanList.get(position).getAuditMan();//获取整个list的第position项实例
				showLoading(true);
				new Thread(new Runnable()
				{

					@Override
					public void run()
					{
						WeekPlanFillService weekPlanFillService = new WeekPlanFillService(WeekPlanReplyActivity.this);
						String json = weekPlanFillService.GetWeekPlanDetail(Id);
						Message msg = Message.obtain();
						msg.what = MSG_SEARCH_WEEK_PLAN_DONE;
						msg.obj = json;
						// Posted 200 ms late, like the list result, so the loading image stays up
						// at least that long after the service returns.
						mHandler.sendMessageDelayed(msg, 200);
					}
				}).start();
			}
		});
	}

	private void initData()
	{
		showLoading(true);
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				WeekPlanFillService weekPlanFillService = new WeekPlanFillService(WeekPlanReplyActivity.this);
				// The list is fetched for the seller code supplied by BaseActivity's
				// getSellerCode.
				String json = weekPlanFillService.GetWeeklyReply(getSellerCode());
				Message msg = Message.obtain();
				msg.what = MSG_WEEK_REPLY_DONE;
				msg.obj = json;
				mHandler.sendMessageDelayed(msg, 200);
			}
		}).start();

	}

	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.what == MSG_WEEK_REPLY_DONE)
			{
				cancelHintDialog();
				showLoading(false);
				String json2 = (String) msg.obj;
				// A response of exactly "anyType{}" is taken as having no pending items. Only a
				// toast is shown, no adapter is set, and the list is left as it was.
				if (json2.equals("anyType{}"))
				{
					Toast.makeText(WeekPlanReplyActivity.this,"该人员没有待办批复!",Toast.LENGTH_LONG).show();
				} else
				{
					// The success toast appears before parsing, so it also shows when the JSON
					// then fails to parse.
					Toast.makeText(WeekPlanReplyActivity.this,"查询成功!",Toast.LENGTH_LONG).show();
					JSONArray jsonArray = null;
					try
					{
						// A parse failure or missing key is only printed. In that case
						// weekPlanList may hold the rows read so far, while no adapter is set.
						jsonArray = new JSONArray(json2);
						weekPlanList = new ArrayList<WeekPlanFillVO>();
						for (int i = 0; i < jsonArray.length(); i++)
						{
							JSONObject jsonObject = (JSONObject) jsonArray.get(i);
							WeekPlanFillVO weekPlanfillVO = new WeekPlanFillVO();
							// Each row maps WorkID to seller_code, Title to week, ModuleKeyId to
							// auditMan and CreateTime to weekly; the adapter displays only week
							// and weekly.
							weekPlanfillVO.setSeller_code(jsonObject.getString("WorkID"));
							//标题
							weekPlanfillVO.setWeek(jsonObject.getString("Title"));
							//审批详细
							weekPlanfillVO.setAuditMan(jsonObject.getString("ModuleKeyId"));

							weekPlanfillVO.setWeekly(jsonObject.getString("CreateTime"));
							weekPlanList.add(weekPlanfillVO);
						}
						weekPlanAdapter = new WeekPlanAdapter(WeekPlanReplyActivity.this, weekPlanList);
						mList.setAdapter(weekPlanAdapter);
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}

			} else if (msg.what == MSG_SEARCH_WEEK_PLAN_DONE)
			{
				cancelHintDialog();
				showLoading(false);
				String json = (String) msg.obj;
				// The raw detail string is passed on unparsed, and WeekPlanReplyDetailActivity
				// reads it from the "json" extra.
				Intent intent = new Intent();
				intent.putExtra("json", json);
				intent.setClass(WeekPlanReplyActivity.this, WeekPlanReplyDetailActivity.class);
				startActivity(intent);
			}
		}
	};


	@Override
	public void onClick(View v)
	{
		// Only the back image is registered with this listener, so other ids fall through with no
		// action.
		switch (v.getId())
		{
			case R.id.iv_back:
				onBackPressed();
				break;
		}

	}

	/**
	 * Casts the image's drawable to AnimationDrawable, so the anim view in this layout must carry
	 * such a drawable.
	 */
	private void showLoading(boolean show)
	{
		if (show)
		{
			mLoadingAnim.setVisibility(View.VISIBLE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		} else
		{
			mLoadingAnim.setVisibility(View.GONE);
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}

	/**
	 * Reuses the agent_visit_list_item layout and fills only the agent and product views; name,
	 * type, time, content and effect are hidden on every bind.
	 */
	class WeekPlanAdapter extends BaseAdapter
	{

		private List<WeekPlanFillVO> mData;
		private Context mContext;

		public WeekPlanAdapter(Context context, List<WeekPlanFillVO> arr)
		{
			mData = arr;
			mContext = context;
		}

		@Override
		public int getCount()
		{
			return mData != null ? mData.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return mData.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Tag tag = null;
			View v = convertView;
			if (v == null)
			{
				tag = new Tag();
				v = getLayoutInflater().inflate(R.layout.agent_visit_list_item, null);
				tag.name = (TextView) v.findViewById(R.id.name);
				tag.type = (TextView) v.findViewById(R.id.type);
				tag.agent = (TextView) v.findViewById(R.id.agent);
				tag.product = (TextView) v.findViewById(R.id.product);
				tag.visit_time = (TextView) v.findViewById(R.id.visit_time);
				tag.visit_content = (TextView) v.findViewById(R.id.visit_content);
				tag.visit_effect = (TextView) v.findViewById(R.id.visit_effect);
				tag.visit_explain = (TextView) v.findViewById(R.id.visit_explain);
				v.setTag(tag);
			} else
			{
				tag = (Tag) v.getTag();
			}
			WeekPlanFillVO wVisit = mData.get(position);

			tag.name.setVisibility(View.GONE);
			tag.type.setVisibility(View.GONE);
			// Example: a row titled "T" and created at "C" shows "事由:T" and "填报时间:C".
			tag.agent.setText("事由:" + wVisit.getWeek());
			tag.product.setText("填报时间:" + wVisit.getWeekly());
			tag.visit_time.setVisibility(View.GONE);
			tag.visit_content.setVisibility(View.GONE);
			tag.visit_effect.setVisibility(View.GONE);

			return v;
		}
		private class Tag
		{
			// 客户名
			TextView name;
			// 客户类型
			TextView type;
			// 附加
			TextView agent;
			// 重点产品
			TextView product;
			// 拜访时间
			TextView visit_time;
			// 拜访内容
			TextView visit_content;
			// 拜访影响
			TextView visit_effect;
			// 拜访说明
			TextView visit_explain;
		}
	}
}
