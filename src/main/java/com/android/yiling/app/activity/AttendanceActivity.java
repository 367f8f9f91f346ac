/*
 * Attendance screen that shows the day and time from the device clock, taken once in onCreate,
 * along with the work hours from the session. The clock-in and clock-out buttons open
 * AttendanceLocationActivity for a result, using request code 1 or 2. On RESULT_OK it shows an
 * uploading hint, then on a worker thread builds an AttendanceVO from the returned extras and the
 * stored user. It uploads the record when online and stores it locally either way, with the
 * synchronized flag showing the outcome. It then posts MSG_FINISH or MSG_NOT_FINISH, and each
 * shows a toast and closes the screen. The query and abnormal links only open other screens.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.AttendanceService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.AttendanceVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AttendanceActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The request codes also act as the attendance type; submit maps code 1 to token 0 and code 2
	 * to token 1.
	 */
	private static final int REQUEST_CODE_WORK_ON = 1;
	private static final int REQUEST_CODE_WORK_OFF = 2;
	private static final int MSG_GET_NETWORK_TIME_DONE = 1;
	
	private int attendanceTpye = -1;
	private ImageView mIvBack;
	private Button mBtnWorkon;
	private Button mBtnWorkoff;
	private TextView tv_sencond;
	private TextView mAttendanceTime;
	private TextView mAttendanceHint;
	private TextView attendance_query;
	private TextView abnormal_attendance;
	private UserSession session;
	
	/**
	 * Filled from new Date() in onCreate and formatted once, so the shown time does not tick.
	 */
	private Date mNetworkDate; // 当前时间

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance);

		initViews();

		initListener();

		initData();
		
		mNetworkDate = new Date();
		// initData has to run first because it sets the session, while the handler only needs
		// mNetworkDate set just above.
		mHandler.sendEmptyMessage(MSG_GET_NETWORK_TIME_DONE);

	}

	private void initViews() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		tv_sencond = (TextView) findViewById(R.id.attendance_time_second);
		mAttendanceTime = (TextView) findViewById(R.id.attendance_time);
		mAttendanceHint = (TextView) findViewById(R.id.attendance_hint);
		attendance_query = (TextView) findViewById(R.id.attendance_query);
		abnormal_attendance = (TextView) findViewById(R.id.abnormal_attendance);
		mBtnWorkon = (Button) findViewById(R.id.btn_workon);
		mBtnWorkoff = (Button) findViewById(R.id.btn_workoff);
	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		mBtnWorkon.setOnClickListener(this);
		mBtnWorkoff.setOnClickListener(this);
		attendance_query.setOnClickListener(this);
		abnormal_attendance.setOnClickListener(this);
	}

	private void initData() {
		session = UserSession.getInstance(this);
		mAttendanceHint.setText(session.getWorkon_time() + " ~ " + session.getWorkoff_time());
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		case R.id.btn_workon:
			attendanceTpye = REQUEST_CODE_WORK_ON;
			Intent workon = new Intent();
			workon.setClass(this, AttendanceLocationActivity.class);
			startActivityForResult(workon, attendanceTpye);
			break;

		case R.id.btn_workoff:
			attendanceTpye = REQUEST_CODE_WORK_OFF;
			Intent workoff = new Intent();
			workoff.setClass(this, AttendanceLocationActivity.class);
			startActivityForResult(workoff, attendanceTpye);
			break;
		case R.id.attendance_query:
			Intent atten_query = new Intent();
			atten_query.putExtra("title", "考勤查询");
			atten_query.setClass(this, CheckAttendanceActivity.class);
			startActivity(atten_query);
			break;
		case R.id.abnormal_attendance:
			Intent isNormalAttendance = new Intent();
			isNormalAttendance.setClass(this, AbnormalAttendanceActivity.class);
			startActivity(isNormalAttendance);
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other result code, such as a cancelled location screen, submits nothing and leaves
		// the screen open.
		if (resultCode == RESULT_OK) {
			showHintDialog(R.string.uploading);
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					// submit does the network upload and the database insert on this worker
					// thread; it reaches the UI only by sending messages to mHandler.
					submit(requestCode, data);
				}
			}).start();
		}
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_GET_NETWORK_TIME_DONE) {
				if (mNetworkDate != null) {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String formatStr = simpleDateFormat.format(mNetworkDate);

					// The pattern has one space, so the split gives the date at index 0, shown in
					// mAttendanceTime, and the time at index 1, shown in tv_sencond.
					String[] dataTime = formatStr.split(" ");
					if (dataTime != null && dataTime.length > 0) {
						tv_sencond.setText(dataTime[1]);
						mAttendanceTime.setText(dataTime[0]);
					} else {
						mAttendanceTime.setText(formatStr);
					}
				}

			} else if (msg.what == MSG_FINISH) {
				Toast.makeText(AttendanceActivity.this, "提交成功!", Toast.LENGTH_SHORT).show();
				
				finish();
			} else if (msg.what == MSG_NOT_FINISH) {
				Toast.makeText(AttendanceActivity.this, "提交失败，保存到本地", Toast.LENGTH_SHORT).show();
				
				finish();
			}
		}
	};
	
	/**
	 * Shares mHandler with MSG_GET_NETWORK_TIME_DONE (1), so these values must stay distinct from
	 * it.
	 */
	private final int MSG_FINISH = 2;
	private final int MSG_NOT_FINISH = 4;

	private String dept_name;
	private String  role;
	private void submit(final int requestCode, final Intent data) {
		// Uses the first stored user for department and role; with no stored user, next() throws
		// NoSuchElementException on the worker thread.
		UserVO userVO = new UserService(AttendanceActivity.this)
				.getAllUsers().iterator().next();
		dept_name = userVO.getDept_name();
		role = userVO.getRole();
		AttendanceVO attendanceVO = new AttendanceVO();
		attendanceVO.setAttendance_latitude(data.getStringExtra("latitude"));
		attendanceVO.setAttendance_longitude(data.getStringExtra("longitude"));
		attendanceVO.setAttendance_loaction(data.getStringExtra("location"));
		attendanceVO.setAttendance_time(data.getStringExtra("time"));
		// Starts as synchronized, and every failure path below resets it to 0 before inserting, so
		// the local row records whether the upload succeeded.
		attendanceVO.setIs_synchronized(1);
		attendanceVO.setUser_id(getSellerCode());
		attendanceVO.setUser_name(getRealName());
		attendanceVO.setDeptName(dept_name);
		attendanceVO.setEmpduty(role);
		attendanceVO.setAbnormal_positioning_remark(data.getStringExtra("abnormal_text"));
		attendanceVO.setAbnormal_positioning_photo(data.getStringExtra("abnormal_photo"));
		attendanceVO.setAbnormal_positioning_audio(data.getStringExtra("abnormal_audio"));
		// Only the two known request codes set a token; any other code leaves it at the
		// AttendanceVO default.
		if (requestCode == REQUEST_CODE_WORK_ON) {
			attendanceVO.setAttendance_token(0);
		} else if (requestCode == REQUEST_CODE_WORK_OFF) {
			attendanceVO.setAttendance_token(1);
		}
		attendanceVO.setKqState("1");
		attendanceVO.setAbnormal_Positioning_Type("");
		attendanceVO.setAuditMan("");
		
		AttendanceService attendanceService = new AttendanceService(
				AttendanceActivity.this);

		// Gives three outcomes. An online upload that succeeds stores the row with flag 1 and
		// posts MSG_FINISH. A failed upload or no network stores it with flag 0 and posts
		// MSG_NOT_FINISH.
		if (PlatformService.getInstance(this).isConnected()) {
			// 网络连接可用，上传数据
			if (attendanceService.sendToServer(attendanceVO)) {
				// 上传成功，存储到本地数据库中
				attendanceService.insertOneAttendance(attendanceVO);
				
				mHandler.sendEmptyMessage(MSG_FINISH);
			} else {
				// 上传失败，数据保存到本地存根DB中
				attendanceVO.setIs_synchronized(0);
				attendanceService.insertOneAttendance(attendanceVO);
				
				mHandler.sendEmptyMessage(MSG_NOT_FINISH);
			}
		} else {
			// 网络连接不可用，数据保存到本地存根DB中
			attendanceVO.setIs_synchronized(0);
			attendanceService.insertOneAttendance(attendanceVO);
			
			mHandler.sendEmptyMessage(MSG_NOT_FINISH);
		}

	}
}
