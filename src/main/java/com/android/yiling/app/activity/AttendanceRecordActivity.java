/*
 * Shows a list of attendance records decoded from a JSON array that arrives in the json extra.
 * parseIntent turns each array element into an AttendanceVO, and initData gives the list to
 * AttendanceAdapter, which shows the name, time, state and location on each row. Tapping a row
 * opens AbnormalAttendanceRecordActivity only when the record's state is 异常考勤; other rows do
 * nothing.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.AttendanceVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceRecordActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mIvBack;
	private ListView mAttendanceList;
	/**
	 * Filled by parseIntent. It stays null if the array itself fails to parse, and the adapter
	 * then shows zero rows.
	 */
	private List<AttendanceVO> attendanceList;
	private AttendanceAdapter adapter;

	private String json;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_attendance_record);

		parseIntent();

		initViews();

		initListener();

		initData();
	}

	private void parseIntent() {
		Intent intent = getIntent();
		json = intent.getStringExtra("json");
		// A JSONException from any record stops parsing at that record, but the records already
		// added are kept.
		try {
			JSONArray jsonArray = new JSONArray(json);
			attendanceList = new ArrayList<AttendanceVO>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = (JSONObject) jsonArray.get(i);
				AttendanceVO attendance = new AttendanceVO();
				attendance.setDeptName(jo.getString("Attendance_Id"));
				attendance.setUser_id(jo.getString("SellerCode"));
				attendance.setUser_name(jo.getString("BcompanyId"));
				attendance.setAttendance_loaction(jo.getString("Attendance_loaction"));
				String state = jo.getString("qdqt");
				attendance.setKqState(state);
				attendance.setAbnormal_Positioning_Type(jo.getString("Abnormal_Positioning_Type"));
				// Abnormal records take their time from adate unchanged, while others use
				// Attendance_datetime with each slash turned into a dash, so a/b/c becomes a-b-c.
				if(state!=null && state.equals("异常考勤")){
					attendance.setAttendance_time(jo.getString("adate"));
				}else{
					attendance.setAttendance_time(jo.getString("Attendance_datetime").replaceAll("/", "-"));
				}
				// optString returns an empty string when the key is missing, so the remark is
				// optional, while each getString field above must be present.
				String abnormal_positioning_remark = jo.optString("Abnormal_Positioning_Remark");
				attendance.setAbnormal_positioning_remark(abnormal_positioning_remark);
				attendanceList.add(attendance);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mAttendanceList = (ListView) findViewById(R.id.list);
	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		mAttendanceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AttendanceVO attendanceVO = attendanceList.get(position);
				String state = attendanceVO.getKqState();
				// Only abnormal records have a detail screen, so taps on any other state are
				// ignored.
				if (!state.equals("异常考勤")) {
					return;
				}

				Intent intent = new Intent();
				intent.putExtra("attendanceVO", attendanceVO);
				intent.setClass(AttendanceRecordActivity.this, AbnormalAttendanceRecordActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		adapter = new AttendanceAdapter(this, attendanceList);
		mAttendanceList.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	class AttendanceAdapter extends BaseAdapter {

		private Context mContext;
		private List<AttendanceVO> mData;

		private class Tag {
			TextView name;
			TextView time;
			TextView type;
			TextView address;
		}

		public AttendanceAdapter(Context context, List<AttendanceVO> list) {
			mData = list;
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// Treats a null list as empty, so a failed parse shows an empty list.
			return mData != null ? mData.size() : 0;
		}

		@Override
		public Object getItem(int index) {
			return mData.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			Tag tag;
			// Inflates a row and caches its four TextViews in a Tag only when no recycled view is
			// offered; recycled rows reuse their cached Tag.
			if (convertView == null) {
				tag = new Tag();
				view = getLayoutInflater().inflate(R.layout.attendance_item, null);
				tag.name = (TextView) view.findViewById(R.id.tv_name);
				tag.time = (TextView) view.findViewById(R.id.tv_time);
				tag.type = (TextView) view.findViewById(R.id.tv_type);
				tag.address = (TextView) view.findViewById(R.id.address);

				view.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}

			AttendanceVO attendance = mData.get(position);
			tag.name.setText(attendance.getUser_name());
			tag.time.setText(attendance.getAttendance_time());
			tag.type.setText(attendance.getKqState());
			tag.address.setText(attendance.getAttendance_loaction());
			return view;
		}
	}

}
