/*
 * Shows one submitted next-week work plan in read-only form. onCreate takes the id from the
 * launching intent and binds the views. initData then fetches the plan's JSON on a worker thread
 * through WeekPlanFillService.GetWeekPlanDetail and hands the string to mHandler. mHandler runs on
 * the main thread, fills the header fields and builds a WeeklyAdapter over the parsed plan rows.
 * showLoading brackets the fetch: it is turned on before the thread starts and turned off when the
 * result message arrives.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.NextWeeklyPlanVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取、查看下周工作计划填报的详细
 */
public class WeekPlanDetailActivity extends BaseActivity
{
	/**
	 * Message code for the fetched detail; only this activity's mHandler reads it.
	 */
	private static final int MSG_SEARCH_WEEK_PLAN_DONE = 1;
	private String weekID;
	private TextView mTvDepartment;
	private TextView mTvWeekly;
	private TextView mTvFillName;
	private TextView mTvApprovalComments;
	private ListView mList;
	private ImageView mLoadingAnim;
	private ImageView mIvBack;
	private WeeklyAdapter adapter;
	private List<NextWeeklyPlanVO> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_week_plan_detail);
		// The id arrives under the key "SellerCode" and is passed unchanged to GetWeekPlanDetail;
		// it is null if the intent carries no such extra.
		weekID = getIntent().getStringExtra("SellerCode");//获取上一个activity传过来的id;
		// Views must be bound before initData, because showLoading and the handler write to them.
		initView();
		initListener();
		initData();
	}

	private void initView()
	{
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mLoadingAnim=(ImageView) findViewById(R.id.anim);
		mTvDepartment = (TextView) findViewById(R.id.tv_department);//部门
		mTvWeekly = (TextView) findViewById(R.id.tv_weekly);//周次
		mTvFillName = (TextView) findViewById(R.id.tv_fill_name);//填报人姓名
		mList = (ListView) findViewById(R.id.list);
		mTvApprovalComments = (TextView) findViewById(R.id.tv_approval_comments);//审批意见
	}

	private void initListener()
	{
		mIvBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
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
				// The service call runs on this worker thread, and its result reaches the views
				// only through mHandler.
				WeekPlanFillService weekPlanFillService = new WeekPlanFillService(WeekPlanDetailActivity.this);
				String json = weekPlanFillService.GetWeekPlanDetail(weekID);
				Message msg = Message.obtain();
				msg.what = MSG_SEARCH_WEEK_PLAN_DONE;
				msg.obj = json;
				// The result is posted 200 ms late, so the loading image stays visible at least
				// that long after the service returns.
				mHandler.sendMessageDelayed(msg,200);
			}
		}).start();
	}
	/**
	 * Created as a field while the activity is constructed on the main thread, so it is tied to
	 * the main looper and handleMessage may touch views.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.what == MSG_SEARCH_WEEK_PLAN_DONE)
			{
				showLoading(false);
				String json2 = (String) msg.obj;
				try {
					// Any missing key throws JSONException, which the catch only prints. Header
					// fields set before the failing key keep their text, and the list gets no
					// adapter.
					JSONObject FillMsg = new JSONObject(json2);
					mTvDepartment.setText(FillMsg.getString("BDepName"));
					String Year = FillMsg.getString("HYearMonth");
					String Week = FillMsg.getString("CWorkName");
					String BeginTime = FillMsg.getString("DStartTime");
					String EndTime = FillMsg.getString("EEndTime");
					// Example: Year "Y", Week "3", start "S" and end "E" give "Y第3周(S--E)".
					mTvWeekly.setText(Year+ "第" + Week + "周" + "(" + BeginTime + "--" + EndTime + ")");
					mTvFillName.setText(FillMsg.getString("FSellerName"));
					mTvApprovalComments.setText(FillMsg.getString("GFocusContent"));

					JSONArray plans = FillMsg.getJSONArray("IWeekPlanContent");
					arrayList = new ArrayList<NextWeeklyPlanVO>();
					for (int i = 0;i<plans.length();i++)
					{
						JSONObject planObject = (JSONObject) plans.get(i);
						NextWeeklyPlanVO nextWeeklyPlanVO = new NextWeeklyPlanVO();//实例化model类
						nextWeeklyPlanVO.setCreateTime(planObject.getString("BCreateTime"));
						nextWeeklyPlanVO.setWeekName(planObject.getString("AWeekName"));
						// The plan text is stored in the holiday-name field, and the adapter reads
						// it back from there as the row content.
						nextWeeklyPlanVO.setHolidayName(planObject.getString("CPlanContent"));
						arrayList.add(nextWeeklyPlanVO);
					}
					adapter = new WeeklyAdapter(WeekPlanDetailActivity.this,arrayList);
					mList.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Casts the image's drawable to AnimationDrawable, so the layout must give the anim view such
	 * a drawable or this throws ClassCastException.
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
	 * Binds the parsed plan rows to weekly_item_list views and reuses recycled rows through a Tag
	 * holder.
	 */
	class WeeklyAdapter extends BaseAdapter
	{
		private List<NextWeeklyPlanVO> mData;
		private Context mContext;

		public WeeklyAdapter(Context context, List<NextWeeklyPlanVO> arr)
		{
			mData = arr;
			mContext = context;
		}

		@Override
		public int getCount()
		{
			// A null list counts as empty, so setting the adapter before data exists shows no
			// rows.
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
			// A row is inflated only when no recycled view is offered; its child views are cached
			// in the Tag so later binds skip findViewById.
			if (v == null)
			{
				tag = new Tag();
				v = getLayoutInflater().inflate(R.layout.weekly_item_list, null);
				tag.time = (TextView) v.findViewById(R.id.time);
				tag.name = (TextView) v.findViewById(R.id.name);
				tag.content = (TextView) v.findViewById(R.id.content);
				v.setTag(tag);
			} else
			{
				tag = (Tag) v.getTag();
			}
			NextWeeklyPlanVO nextWeeklyPlanVO = mData.get(position);
			// Creation time and week name are joined with no separator, e.g. "T" and "W" give
			// "TW".
			tag.time.setText(nextWeeklyPlanVO.getCreateTime().toString() +nextWeeklyPlanVO.getWeekName());
			// The name view is hidden on every bind, so it also stays hidden in recycled rows.
			tag.name.setVisibility(View.GONE);
			tag.content.setText(nextWeeklyPlanVO.getHolidayName());

			return v;
		}
		private class Tag
		{
			TextView time;
			TextView name;
			TextView content;
		}

	}
}
