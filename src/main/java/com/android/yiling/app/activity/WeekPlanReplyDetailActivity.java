/*
 * Shows one week plan for approval and submits the approver's decision. The plan arrives as a JSON
 * string in the "json" extra from WeekPlanReplyActivity. initData parses it into the header views,
 * the editable comment box and a WeeklyAdapter list, and keeps AWeekID as the key for submission.
 * The radio group sets state; after canSubmit checks the comment, submit calls sendWeekDetail on a
 * worker thread with that key, the seller code, the approver's real name, state and the comment.
 * mHandler turns the result into a toast and closes the screen on success.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.NextWeeklyPlanVO;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周计划回复的详细
 *
 */
public class WeekPlanReplyDetailActivity extends BaseActivity implements View.OnClickListener{
	private String json;
	/**
	 * Set from AWeekID in initData and sent as the first argument of sendWeekDetail; it stays null
	 * if parsing fails before that key is read.
	 */
	private String Id;

	private ImageView mIvBack;
	private TextView mTvDepartment;
	private TextView mTvWeekly;
	private TextView mTvFillName;
	private EditText mEdApprovalComments;
	private ListView mList;
	private Button mBtnSubmit;
	private WeeklyAdapter adapter;
	private List<NextWeeklyPlanVO> arrayList;

	private RadioGroup mState;
	private RadioButton mAgree;
	private RadioButton mVeto;

	/**
	 * Real name of the first stored user, read once in onCreate and sent along with the approval.
	 */
	private String real_name;
	/**
	 * Decision code sent with the approval: "-1" for the agree button and "-2" for veto. It starts
	 * at "-1", so submitting without touching the radio group sends the agree code.
	 */
	private String state="-1";

	/**
	 * Codes 3 and 4 are read only by this activity's mHandler.
	 */
	private static final int MSG_SUBMIT_SUCCESS = 3;
	private static final int MSG_SUBMIT_FAIL = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_week_plan_reply_detail);
		// 获取登录人的真实姓名
		real_name = new UserService(WeekPlanReplyDetailActivity.this).getAllUsers().iterator().next().getReal_name();
		// initView must run before initData, which writes the parsed values into the views.
		initView();
		initData();
		initListener();
	}

	private void initView()
	{
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnSubmit=(Button)findViewById(R.id.btn_submit);
		mTvDepartment = (TextView) findViewById(R.id.tv_department);//部门
		mTvWeekly = (TextView) findViewById(R.id.tv_weekly);//周次
		mTvFillName = (TextView) findViewById(R.id.tv_fill_name);//填报人姓名
		mList = (ListView) findViewById(R.id.list);

		mState = (RadioGroup) findViewById(R.id.state);
		mAgree = (RadioButton) findViewById(R.id.agree);
		mVeto = (RadioButton) findViewById(R.id.veto);

		mEdApprovalComments = (EditText) findViewById(R.id.ed_approval_comments);
	}

	private void initData()
	{
		final Intent intent = getIntent();
		json = intent.getStringExtra("json");

		try
		{
			JSONObject FillMsg = new JSONObject(json);
			// AWeekID is the key that submit later sends; if it is missing, the exception is
			// thrown before any view is filled.
			Id = FillMsg.getString("AWeekID");//这个就是ModuleKeyId，用来查看审批详细的key
			mTvDepartment.setText(FillMsg.getString("BDepName"));
			String Year = FillMsg.getString("HYearMonth");
			String Week = FillMsg.getString("CWorkName");
			String BeginTime = FillMsg.getString("DStartTime");
			String EndTime = FillMsg.getString("EEndTime");
			mTvWeekly.setText(Year+ "第" + Week + "周" + "(" + BeginTime + "--" + EndTime + ")");
			mTvFillName.setText(FillMsg.getString("FSellerName"));
			// The existing focus content is prefilled into the editable comment box, so canSubmit
			// passes unless the approver clears it.
			mEdApprovalComments.setText(FillMsg.getString("GFocusContent"));

			JSONArray plans = FillMsg.getJSONArray("IWeekPlanContent");
			arrayList = new ArrayList<NextWeeklyPlanVO>();
			for (int i = 0;i<plans.length();i++)
			{
				JSONObject planObject = (JSONObject) plans.get(i);
				NextWeeklyPlanVO nextWeeklyPlanVO = new NextWeeklyPlanVO();//实例化model类
				nextWeeklyPlanVO.setCreateTime(planObject.getString("BCreateTime"));
				nextWeeklyPlanVO.setWeekName(planObject.getString("AWeekName"));
				nextWeeklyPlanVO.setHolidayName(planObject.getString("CPlanContent"));
				arrayList.add(nextWeeklyPlanVO);
			}
			adapter = new WeeklyAdapter(this,arrayList);
			mList.setAdapter(adapter);

		} catch (JSONException e)
		{
			e.printStackTrace();
		}

	}

	private void initListener()
	{
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);

		mState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Compares against the ids of the two buttons; a checkedId that matches neither
				// leaves state unchanged.
				if (checkedId == mAgree.getId())
				{
					state = "-1";
				} else if (checkedId == mVeto.getId())
				{
					state = "-2";
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_submit:
				submit();
				break;
			case R.id.iv_back:
				onBackPressed();
				break;
		}
	}

	private void submit()
	{
		if (!canSubmit())
		{
			return;
		}
		// The hint dialog stays up until mHandler receives a success or fail message, and each of
		// these cancels it.
		showHintDialog(R.string.uploading);
		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				WeekPlanFillService weekPlanFillService = new WeekPlanFillService(WeekPlanReplyDetailActivity.this);

				Context context = getApplicationContext();
				// With no connection the service is not called, and failure is reported after 500
				// ms.
				if (PlatformService.getInstance(context).isConnected())
				{
					// The comment text is read from the EditText on this worker thread at send
					// time.
					boolean success = weekPlanFillService.sendWeekDetail(Id,getSellerCode(),real_name,state,mEdApprovalComments.getText().toString());
					if (success)
					{
						mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
					} else
					{
					        mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
					}
				} else
				{
					mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_FAIL, 500);
				}
			}
		}).start();
	}

	private boolean canSubmit()
	{
		// A comment that StringUtil.isBlank reports as blank blocks submission with a toast, and
		// no thread is started.
		if (StringUtil.isBlank(mEdApprovalComments.getText().toString()))
		{
			Toast.makeText(this, "请填写审判意见!", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}
	private android.os.Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			// Success finishes this screen to return to the reply list, while failure leaves it
			// open for another try.
			if (msg.what == MSG_SUBMIT_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(WeekPlanReplyDetailActivity.this, "审批成功!", Toast.LENGTH_LONG).show();
				//审批成功后返回回复列表
				WeekPlanReplyDetailActivity.this.finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				// The same network message covers both a false result from sendWeekDetail and a
				// missing connection.
				Toast.makeText(WeekPlanReplyDetailActivity.this, "审批失败，请检查网络设置!", Toast.LENGTH_SHORT).show();
			}
		}
	};


	/**
	 * Binds rows the same way as the read-only detail screen: time and week name joined, name
	 * hidden, and plan text as the content.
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
			// Example: creation time "T" and week name "W" show as "TW".
			tag.time.setText(nextWeeklyPlanVO.getCreateTime().toString() +nextWeeklyPlanVO.getWeekName());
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
