/*
 * Shows the current seller's leave records as a list. onCreate posts a load message to a
 * main-thread handler. loadData checks the network, starts a loading animation and fetches the
 * records on a background thread. That thread stores the result in mLeaveList and posts a done
 * message. The handler then stops the animation and either binds a new LeaveAdapter or shows a "no
 * records" toast, while loadingData keeps a second fetch from starting during a running one.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.LeaveService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.model.LeaveVO;

import java.util.List;

public class LeaveHistoryActivity extends BaseActivity implements View.OnClickListener
{
	private ImageView mIvBack;


	/**
	 * Created during field initialisation on the UI thread, so both message kinds run on the main
	 * thread, where touching views is allowed.
	 */
	private Handler mHandler = new Handler()
	{


		@Override
		public void handleMessage(Message msg)
		{
			if ( msg.what == MSG_LOAD_DATA )
				loadData();
			else if ( msg.what == MSG_LOAD_DATA_DONE )
			{
				// 数据加载完毕
				showLoading( false );
				// A null or empty result binds no adapter; only a short "no records found" toast
				// appears.
				if ( mLeaveList != null && mLeaveList.size() > 0 )
				{
					LeaveAdapter adapter = new LeaveAdapter( LeaveHistoryActivity.this, mLeaveList );
					mListView.setAdapter( adapter );
				}else{
					Toast.makeText( LeaveHistoryActivity.this, "没有查询到记录!", Toast.LENGTH_SHORT ).show();
				}
			}

		}
	};
	private static final int	MSG_LOAD_DATA		= 1;
	private static final int	MSG_LOAD_DATA_DONE	= 2;
	private List<LeaveVO>		mLeaveList;
	private ListView			mListView;
	private ImageView			mLoadingAnim;
	/**
	 * Set to true before the worker thread starts and cleared by that thread after it posts the
	 * done message.
	 */
	private boolean				loadingData			= false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_leave_history);

		initViews();
		initListener();

		initData();
	}

	private void initViews()
	{
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mLoadingAnim = (ImageView) findViewById(R.id.anim);
		mListView = (ListView) findViewById(R.id.list);
	}

	private void initListener()
	{
		mIvBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_back:
				onBackPressed();
				break;
			default:
				break;
		}
	}

	private void initData()
	{
		// Loading is started through the handler rather than by calling loadData directly.
		mHandler.sendEmptyMessage( MSG_LOAD_DATA );
	}

	private void loadData()
	{
		if ( loadingData )
			return;

		// When offline the method returns before showing the animation or setting loadingData, so
		// nothing is fetched and the list stays empty.
		if ( PlatformService.getInstance( this ).isConnected() == false )
		{
			Toast.makeText( this, "没有打开网络!", Toast.LENGTH_SHORT ).show();
			return;
		}
		showLoading( true );
		loadingData = true;
		new Thread( new Runnable()
		{

			@Override
			public void run()
			{
				LeaveService leave = new LeaveService( LeaveHistoryActivity.this );
				// Runs off the main thread; the seller code and the fixed "0,1,2,3" string go to
				// getMyLeave, and the returned list replaces mLeaveList for the handler to read.
				mLeaveList = leave.getMyLeave( getSellerCode(), "0,1,2,3" );

				mHandler.sendEmptyMessage( MSG_LOAD_DATA_DONE );
				loadingData = false;
			}
		} ).start();
	}

	/**
	 * The anim view's drawable must be an AnimationDrawable, otherwise the cast throws.
	 */
	private void showLoading(boolean b)
	{
		if ( b )
		{
			mLoadingAnim.setVisibility( View.VISIBLE );
			((AnimationDrawable) mLoadingAnim.getDrawable()).start();
		}else{
			mLoadingAnim.setVisibility( View.GONE );
			((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
		}
	}

	/**
	 * Binds each LeaveVO to one leave_audit_item row; setData only swaps the list reference, so
	 * the ListView redraws only after notifyDataSetChanged.
	 */
	private class LeaveAdapter extends BaseAdapter
	{
		private Context			mContext;
		private List<LeaveVO>	mData;
		private LayoutInflater	mInflater;

		public LeaveAdapter(Context context, List<LeaveVO> data)
		{
			mData = data;
			mContext = context;
			mInflater = LayoutInflater.from( context );
		}

		@Override
		public int getCount()
		{
			// A null list yields zero rows instead of throwing.
			return mData != null ? mData.size() : 0;
		}

		public List<LeaveVO> getData()
		{
			return mData;
		}

		public void setData(List<LeaveVO> data)
		{
			mData = data;
		}

		@Override
		public Object getItem(int position)
		{
			return mData.get( position );
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			final Tag tag;
			// A recycled row already carries its Tag with the four TextViews, so findViewById runs
			// only when a row is first inflated.
			if ( convertView == null )
			{
				tag = new Tag();
				convertView = mInflater.inflate( R.layout.leave_audit_item, null );
				tag.name = (TextView) convertView.findViewById( R.id.name );
				tag.type = (TextView) convertView.findViewById( R.id.type );
				tag.reason = (TextView) convertView.findViewById( R.id.reason );
				tag.time = (TextView) convertView.findViewById( R.id.time );
				convertView.setTag( tag );
			}else{
				tag = (Tag) convertView.getTag();
			}
			LeaveVO leave = mData.get( position );
			tag.name.setText( leave.getSeller_name() );
			tag.type.setText( leave.getLeave_type() );
			tag.reason.setText( leave.getReason() );
			// With a day count of 2 and a time count of 4 the middle part reads "2天4小时", placed
			// between the start~end range and the remark with wide spaces.
			tag.time.setText( leave.getStart_time() + " ~ " + leave.getEnd_time() + "     " + leave.getDay_count() + "天" + leave.getTime_count() + "小时     " + leave.getRemark() );
			return convertView;
		}

		private class Tag
		{
			TextView name;
			TextView type;
			TextView reason;
			TextView time;
		}
	}
}
