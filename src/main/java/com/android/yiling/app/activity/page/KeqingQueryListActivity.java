/*
 * Lists one seller's customer-relationship maintenance entries between two chosen dates and opens
 * a detail screen for a tapped entry. On creation both date fields are set from
 * DateUtil.getCurrentDate() and getData() runs; the same query runs again when the title's right
 * button is tapped. getData() fetches on a worker thread and hands the raw string to mHandler,
 * which on the main thread either parses it into ls_pa through setDate() or clears the list. The
 * anonymous adapter reads ls_pa directly, so each change to ls_pa has to be followed by setAdapter
 * or notifyDataSetChanged.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.KeqingVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class KeqingQueryListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private LinearLayout ll_tittle;
	private TextView tv_tt;
	private ImageView iv_back;

	private ImageView anim;

	private TextView tv_start_date;

	private TextView tv_end_date;

	private ListView lv;

	/**
	 * Rows shown by the adapter. It stays null until a non-empty result is parsed and is reset to
	 * null when a query returns nothing; getCount() reports null as zero rows.
	 */
	private List<KeqingVO> ls_pa;

	private TextView iv_tittle_right;

	private TextView name;

	/**
	 * Taken from the launching intent's "sellercode" extra and passed unchanged to each query.
	 */
	private String sellercode;

	private String currentName = "";

	/**
	 * Created while the activity is constructed, so its callback runs on the main thread. A
	 * message with what -1 means no connection, and what 1 means a finished query whose raw
	 * response is in obj.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// The wait dialog opened by getData() is dismissed first, whichever outcome arrived.
			cancelHintDialog();

			switch (msg.what) {
				case -1:// 无网络
					showMessage("暂无网络");
					break;
				case 1:
					String str = (String) msg.obj;

					// The service may answer null, the text anyType{} or an empty JSON array when
					// there is nothing to show. Each of these clears the list instead of being
					// parsed.
					if (str != null && !str.equals("anyType{}") && !str.equals("[]")) {
						setDate(str);
					} else {
						// Clearing ls_pa and notifying keeps rows from an earlier date range from
						// staying on screen.
						ls_pa = null;
						adapter.notifyDataSetChanged();
						showMessage("该人员在当前时间段没有进行客情维护填报!");
					}
					break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_patient_active_list);
		ll_tittle = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) findViewById(R.id.tv_title_text);
		iv_back = (ImageView) findViewById(R.id.iv_tittle_back);

		tv_tt.setText("客情维护列表");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		tv_start_date = (TextView) findViewById(R.id.tv_start_date);
		tv_end_date = (TextView) findViewById(R.id.tv_end_date);
		lv = (ListView) findViewById(R.id.lv);
		iv_tittle_right = (TextView) findViewById(R.id.iv_tittle_right);
		name = (TextView) findViewById(R.id.name);
	}

	private void initData() {
		sellercode = getIntent().getStringExtra("sellercode");
		currentName = getIntent().getStringExtra("sellername");
		tv_start_date.setText(DateUtil.getCurrentDate());
		tv_end_date.setText(DateUtil.getCurrentDate());

		name.setText(currentName);
		getData();
	}

	private void getData() {
		showHintDialog("请稍等...");
		// The connectivity check and the service call run on a new thread. The result is posted to
		// mHandler rather than applied here, because views may only be changed on the main thread.
		new Thread(new Runnable() {

			@Override
			public void run() {
				PlatformService instance = PlatformService.getInstance(KeqingQueryListActivity.this);
				if (!instance.isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}

				String result = new PharmacyVisitService(KeqingQueryListActivity.this).getKeqingList(
						tv_start_date.getText().toString(), tv_end_date.getText().toString(), sellercode);

				Message m = Message.obtain();
				m.what = 1;
				m.obj = result;
				// The reply, possibly null, is delivered 200 ms later with what 1.
				mHandler.sendMessageDelayed(m, 200);
			}
		}).start();
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		tv_start_date.setOnClickListener(this);
		tv_end_date.setOnClickListener(this);
		iv_tittle_right.setOnClickListener(this);
	}

	/**
	 * Opens a date-only picker and writes the chosen day into tv as yyyy-MM-dd, unless that would
	 * put the start after the end. The check compares strings: with four-digit years and
	 * zero-padded months and days, lexical order equals calendar order, so a start later than the
	 * end text compares greater and is refused. A refused pick leaves tv unchanged. Changing
	 * either date does not rerun the query; that waits for the right title button.
	 */
	private void showMDateDialog(final TextView tv, final boolean isStart) {
		RelativeLayout dateandtime = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) dateandtime.findViewById(R.id.DatePicker);
		TimePicker timePicker = (TimePicker) dateandtime.findViewById(R.id.TimePicker);

		timePicker.setVisibility(View.GONE);

		datePicker.setSpinnersShown(true);

		MyAlertDialog builder = new MyAlertDialog(this);
		builder.setTitle("选择日期");
		builder.setView(dateandtime);
		builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

			@SuppressLint("SimpleDateFormat")
            @Override
			public void onClick(DialogInterface dialog, int which) {
				Calendar calendar = Calendar.getInstance();

				// DatePicker months are zero-based, the same as Calendar.set, so the value is
				// passed through unchanged.
				calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

				String datestring = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());

				if (isStart) {
					String end = tv_end_date.getText().toString();
					// A blank other field skips the check, and equal dates compare as 0 and are
					// accepted.
					if (!StringUtil.isBlank(end) && end.compareTo(datestring) < 0) {
						showMessage("开始日期不能大于结束日期");
						return;
					}
				} else {
					String start = tv_start_date.getText().toString();
					if (!StringUtil.isBlank(start) && start.compareTo(datestring) > 0) {
						showMessage("结束日期不能小于开始日期");
						return;
					}
				}

				tv.setText(datestring);
			}
		});
		builder.show();
	}

	/**
	 * Turns a JSON array into ls_pa. Gson's TypeToken keeps the element type KeqingVO, which a
	 * plain List.class would lose. The adapter is then reattached so the ListView rereads its
	 * count.
	 */
	private void setDate(String result) {
		if (StringUtil.isBlank(result)) {
			showMessage("暂无客情维护信息");
			return;
		}
		Type type = new TypeToken<List<KeqingVO>>() {
		}.getType();
		ls_pa = (List<KeqingVO>) JsonUtil.fromJson(result, type);
		lv.setAdapter(adapter);
	}

	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows keep their viewHolder in the tag, so findViewById runs only when a row
			// is first inflated.
			viewHolder holder;
			if (convertView == null) {
				holder = new viewHolder();
				convertView = LayoutInflater.from(KeqingQueryListActivity.this).inflate(
						R.layout.item_yiling_l2_line_c1, null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);

				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}

			// Each row shows the entry's apply date and address.
			holder.tv1.setText(ls_pa.get(position).getApplyDate());
			holder.tv2.setText(ls_pa.get(position).getAddress());
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return ls_pa.get(position);
		}

		@Override
		public int getCount() {
			return ls_pa == null ? 0 : ls_pa.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class viewHolder {
			private TextView tv1;
			private TextView tv2;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_tittle_back:
				finish();
				break;
			case R.id.iv_tittle_right:
				getData();
				break;
			case R.id.tv_start_date:
				showMDateDialog(tv_start_date, true);
				break;
			case R.id.tv_end_date:
				showMDateDialog(tv_end_date, false);
				break;

			default:
				break;
		}
	}

	/**
	 * The tapped entry object itself is passed under "KeqingVO", and the detail screen reads it
	 * back with getSerializableExtra.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(KeqingQueryListActivity.this, KeqingQueryListDetailActivity.class);
		intent.putExtra("KeqingVO", ls_pa.get(position));
		startActivity(intent);

	}
}
