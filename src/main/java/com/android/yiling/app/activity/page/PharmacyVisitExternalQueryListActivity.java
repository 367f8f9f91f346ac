/*
 * Lists the out-of-system terminal visits for one seller within a date range, fetched as a JSON
 * string from the server. Both dates start as today and a query runs at once; the title-right view
 * reruns it with the dates the user picked. getData queries on a worker thread and posts the raw
 * string to mHandler, which either empties the list or calls setData to parse it into ls_pa, the
 * list the anonymous adapter reads. Tapping a row opens the detail screen with that item. Leaving
 * through the back icon or the back key broadcasts the action "com.android.lc".
 */
package com.android.yiling.app.activity.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.android.yiling.app.activity.page.bean.PharmacyVisitExternalVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class PharmacyVisitExternalQueryListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView tv_tt, tv_start_date, tv_end_date, iv_tittle_right;
	private ImageView iv_back, anim;
	private LinearLayout ll_name;
	private ListView lv;
	private List<PharmacyVisitExternalVO> ls_pa;
	/**
	 * Taken from the "seller_code" intent extra and passed unchanged to every query.
	 */
	private String seller_code;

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
		tv_tt = (TextView) findViewById(R.id.tv_title_text);
		iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
		tv_tt.setText("系统外终端拜访列表");
	}

	private void initView() {
		ll_name = (LinearLayout) findViewById(R.id.ll_name);
		// The name filter row is hidden; the seller is fixed by the intent extra instead.
		ll_name.setVisibility(View.GONE);
		anim = (ImageView) findViewById(R.id.anim);
		tv_start_date = (TextView) findViewById(R.id.tv_start_date);
		tv_end_date = (TextView) findViewById(R.id.tv_end_date);
		// Start and end both default to today, so the first query covers a single day.
		tv_end_date.setText(DateUtil.getCurrentDate());
		tv_start_date.setText(DateUtil.getCurrentDate());
		lv = (ListView) findViewById(R.id.lv);
		iv_tittle_right = (TextView) findViewById(R.id.iv_tittle_right);
	}

	private void initData() {
		seller_code = getIntent().getStringExtra("seller_code");
		getData();
	}

	/**
	 * 执行查询
	 */
	private void getData() {
		showHintDialog("请稍等...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlatformService pl = PlatformService.getInstance(PharmacyVisitExternalQueryListActivity.this);
				if (!pl.isConnected()) {
					mHandler.sendEmptyMessage(-1);
				} else {
					PharmacyVisitService pService = new PharmacyVisitService(PharmacyVisitExternalQueryListActivity.this);
					// The dates are sent as the text shown in the labels, either DateUtil's
					// current date or the picker's "yyyy-MM-dd" text.
					String list = pService.getVisitExternalList(tv_start_date.getText().toString(),
							tv_end_date.getText().toString(), seller_code);
					Message msg = Message.obtain();
					msg.what = 1;
					msg.obj = list;
					// Delivered 200 ms later, on the main thread, where mHandler cancels the wait
					// dialog.
					mHandler.sendMessageDelayed(msg, 200);
				}
			}
		}).start();
	}

	/**
	 * 拜访列表
	 * 
	 * @param date
	 */
	private void setData(String date) {
		// Blank input leaves ls_pa as it was; the empty-result markers are already handled in
		// mHandler before this is called.
		if (!StringUtil.isBlank(date)) {
			ls_pa = (List<PharmacyVisitExternalVO>) JsonUtil.fromJson(date, new TypeToken<List<PharmacyVisitExternalVO>>() {
			}.getType());
		}
		if (ls_pa == null || ls_pa.size() == 0) {
			showMessage("暂无系统外终端拜访信息");
		} else {
			// Attaching the adapter makes the list read ls_pa again through getCount and getView.
			lv.setAdapter(adapter);
		}
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		tv_start_date.setOnClickListener(this);
		tv_end_date.setOnClickListener(this);
		iv_tittle_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_right:
			getData();
			break;
		case R.id.tv_start_date:
			showMDateDialog(tv_start_date, true);
			break;
		case R.id.tv_end_date:
			showMDateDialog(tv_end_date, false);
			break;
		case R.id.iv_tittle_back:
			finish();
			Intent intent = new Intent();
			intent.setAction("com.android.lc");
			sendBroadcast(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * The shared picker layout is reused with its time picker hidden. On confirm, a choice that
	 * would put start after end is rejected and the label keeps its old value; equal dates are
	 * allowed.
	 */
	private void showMDateDialog(final TextView tv, final boolean isStart) {
		RelativeLayout rl = (RelativeLayout) LayoutInflater.from(PharmacyVisitExternalQueryListActivity.this).inflate(
				R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) rl.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) rl.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		MyAlertDialog msg = new MyAlertDialog(this);
		msg.setTitle("选择日期");
		msg.setView(rl);
		msg.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Only year, month and day are replaced on a current-time calendar; DatePicker
				// months are zero-based, like Calendar's, so no adjustment is needed.
				Calendar calendar = Calendar.getInstance();
				// calendar设定年月日
				calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String date = sdf.format(calendar.getTime());
				if (isStart) {
					String end = tv_end_date.getText().toString();
					if (!StringUtil.isBlank(end)) {
						// Comparing strings works because "yyyy-MM-dd" is fixed-width and
						// zero-padded, so text order matches calendar order.
						if ((end.compareTo(date)) < 0) {
							showMessage("开始日期不能大于结束日期");
							return;
						}
					}
				} else {
					String start = tv_start_date.getText().toString();
					if (!StringUtil.isBlank(start)) {
						if ((start.compareTo(date)) > 0) {
							showMessage("结束日期不能小于开始日期");
							return;
						}
					}
				}
				tv.setText(date);
			}
		});
		msg.show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(PharmacyVisitExternalQueryListActivity.this, PharmacyVisitExternalQueryListDetailActivity.class);
		// The row position indexes ls_pa directly, matching getItemId, which returns the position.
		intent.putExtra("PharmacyVisitExternalVO", ls_pa.get(position));
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Mirrors the back icon's broadcast; returning super's result still lets the activity
		// close as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.setAction("com.android.lc");
			sendBroadcast(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	private Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// The wait dialog is dismissed first, whatever the message code.
			cancelHintDialog();
			switch (msg.what) {
			case -1:
				showMessage("暂无网络");
				break;
			case 1:
				String list = (String) msg.obj;
				// A null reply, the "anyType{}" text or an empty JSON array all count as no
				// records; clearing ls_pa and notifying the adapter makes getCount return 0, so
				// old rows disappear.
				if (list == null || list.equals("anyType{}") || list.equals("[]")) {
					ls_pa = null;
					adapter.notifyDataSetChanged();
					showMessage("该人员在当前时间段没有进行系统外终端拜访填报!");
				} else {
					setData(list);
				}
				break;
			default:
				break;
			}
			return false;
		}
	});

	/**
	 * Reads ls_pa live on every call, so replacing the list and notifying is enough to refresh it.
	 * Recycled rows reuse the holder stored in the view tag, and each row shows the pharmacy name
	 * and creation date.
	 */
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			View contentView = null;
			if (convertView == null) {
				holder = new viewHolder();
				contentView = LayoutInflater.from(PharmacyVisitExternalQueryListActivity.this).inflate(
						R.layout.item_yiling_l2_c1, null);
				holder.tv1 = (TextView) contentView.findViewById(R.id.tv1);
				holder.tv2 = (TextView) contentView.findViewById(R.id.tv2);
				contentView.setTag(holder);
			} else {
				contentView = convertView;
				holder = (viewHolder) contentView.getTag();
			}
			holder.tv1.setText(ls_pa.get(position).getPharmacyName());
			holder.tv2.setText(ls_pa.get(position).getCreateDate());
			return contentView;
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
			private TextView tv1, tv2;
		}
	};

}
