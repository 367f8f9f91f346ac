/*
 * Lists 协访 statistics for the session's seller code, either per month or per quarter. onCreate
 * calls initView before setListener, so the default type "月" and the current year-month are in
 * place before the type TextWatcher exists; initData then runs the first query at once. initData
 * fetches on a worker thread and posts one status code to mHandler. mHandler rebuilds
 * HelpVisitAdapter on the main thread from helpList plus the current date, type and role. Picking
 * a type in setType resets the date to a placeholder and empties the list. The user must then pick
 * a date in setdate and press the title-bar button to query again.
 */
package com.android.yiling.app.activity.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.HelpVisitVO;
import com.android.yiling.app.adapter.HelpVisitAdapter;
import com.android.yiling.app.business.JingYingDataService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// 协访统计
public class HelpVisitActivity extends BaseActivity implements View.OnClickListener {
	private ListView ls;
	private ImageView iv_back;
	private LinearLayout lltt;
	private TextView tv_tt;
	private Button tv_search;
	private TextView tv_date, tv_type;
	private ImageView anim;
	private JingYingDataService jService;
	/**
	 * Status codes the worker in initData posts to mHandler; each query run posts one of them.
	 */
	private final int LOAD_SUCCESS = 1;
	private final int LOAD_FAIL = 0;
	private final int NO_NETWORK = -1;
	private HelpVisitAdapter adapter;
	/**
	 * Replaced by the worker thread with the service result and read on the main thread by
	 * mHandler and the TextWatcher; it can be null after a query that returns nothing.
	 */
	private List<HelpVisitVO> helpList;
	/**
	 * Choices for the type dialog in setType; the tapped index picks the entry written into
	 * tv_type.
	 */
	private List<String> typels = new ArrayList<String>();// 查看类型
	/**
	 * Quarter labels offered by setdate in quarter mode; the chosen label itself becomes the date
	 * text sent to getHelpJiDu and to the adapter.
	 */
	private List<String> monthls = new ArrayList<String>();// 季度

	/**
	 * Created without a Looper argument, so messages are handled on the thread that builds the
	 * activity, the main thread, where touching the list and loading image is allowed.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case NO_NETWORK:
				showMessage("暂无网络");
				showLoading(anim, false);
				break;
			case LOAD_FAIL:
				if (helpList == null)
					helpList = new ArrayList<HelpVisitVO>();
				showMessage("暂无信息");
				showLoading(anim, false);
				// 无数据时继续用空列表重建适配器
			case LOAD_SUCCESS:
				showLoading(anim, false);
				// The adapter receives the date and type text as they read when the message is
				// handled, along with getRole(), not the values at the time of the query.
				adapter = new HelpVisitAdapter(HelpVisitActivity.this, helpList,
						tv_date.getText().toString(),
						tv_type.getText().toString(), getRole());
				ls.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			}
			return false;
		}

	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_visi_helpt);
		initView();
		setListener();
		initData();
	}

	private void initData() {
		// Refuses to query while the date is blank or still shows the placeholder the type
		// TextWatcher writes, so a type change always needs a new date first.
		if (tv_date.getText() == null
				|| StringUtil.isBlank(tv_date.getText().toString())
				|| tv_date.getText().equals("请选择时间")) {
			showMessage("请选择时间");
			return;
		}
		showLoading(anim, true);
		// A new service instance is created for every query.
		jService = new JingYingDataService(this);
		// helpList is replaced before the thread starts so the TextWatcher's helpList.clear() never hits
		// null, even if the worker later sets helpList to null.
		helpList = new ArrayList<HelpVisitVO>();
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlatformService platformService = PlatformService
						.getInstance(HelpVisitActivity.this);
				// Connectivity is tested on the worker; without a network only a message is shown
				// and the spinner hidden, and the adapter is not rebuilt.
				if (!platformService.isConnected()) {
					mHandler.sendEmptyMessage(NO_NETWORK);
					return;
				}
				// Reads view text off the UI thread; only "月" and "季" trigger a query, any other
				// type leaves helpList empty and ends in LOAD_FAIL.
				if (tv_type.getText().toString().equals("月"))
					helpList = jService.getHelp(UserSession.getInstance(
							HelpVisitActivity.this).getSeller_code(), tv_date
							.getText().toString());
				if (tv_type.getText().toString().equals("季"))
					helpList = jService.getHelpJiDu(UserSession.getInstance(
							HelpVisitActivity.this).getSeller_code(), tv_date
							.getText().toString());
				// A null or empty result is treated the same as a failure, so LOAD_FAIL must be
				// able to cope with helpList == null.
				if (helpList != null && helpList.size() > 0) {
					mHandler.sendEmptyMessage(LOAD_SUCCESS);
				} else {
					mHandler.sendEmptyMessage(LOAD_FAIL);
				}
			}
		}).start();
	}

	private void setListener() {
		iv_back.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		tv_type.setOnClickListener(this);
		tv_date.setOnClickListener(this);
		// Runs on every later setText of tv_type; it is attached after initView set "月", so that
		// default does not wipe the initial date.
		tv_type.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Month text and quarter labels are not interchangeable, so the old date is
				// replaced with the placeholder that initData rejects.
				tv_date.setText("请选择时间");
				// Empties the current list in place and refreshes the adapter, if one exists, so
				// stale rows vanish before the next query.
				helpList.clear();
				if (adapter != null)
					adapter.notifyDataSetChanged();
			}
		});
	}

	private void initView() {
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_date = (TextView) findViewById(R.id.tv_date);
		anim = (ImageView) findViewById(R.id.anim);
		ls = (ListView) findViewById(R.id.ls);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_search = (Button) lltt.findViewById(R.id.bt_tittle_right);
		tv_search.setVisibility(View.VISIBLE);
		// Default date for the default "月" type, which lets onCreate query straight away.
		tv_date.setText(DateUtil.getCurrentYearMonth());
		tv_tt.setText("协访统计");
		tv_type.setText("月");
		typels.add("月");
		typels.add("季");
		monthls.add("第一季度");
		monthls.add("第二季度");
		monthls.add("第三季度");
		monthls.add("第四季度");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_date:
			setdate(tv_date);
			break;
		case R.id.tv_title_text:
			showDateYearMonthDialog(tv_tt);
			break;
		case R.id.tv_type:
			setType();
			break;
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		// The title-bar right button is the search button; it reruns the whole query with the
		// current type and date.
		case R.id.bt_tittle_right:
			initData();
			break;

		default:
			break;
		}

	}

	private void setdate(TextView tv) {
		// Without a type there is no way to tell whether a quarter list or a month picker applies.
		if (tv_type.getText().toString().isEmpty()
				|| tv_type.getText().toString().equals("")) {
			showMessage("请先选择查看类型");
			return;
		}
		// Quarter mode shows the four labels from monthls and returns without building the date
		// picker.
		if (tv_type.getText().toString().equals("季")) {
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					R.layout.my_spinner_item, monthls);
			AlertDialog.Builder builder = null;
			// On SDK 14 and above the dialog uses the date-picker style; older devices get the
			// default theme.
			if (Build.VERSION.SDK_INT >= 14) {
				builder = new android.app.AlertDialog.Builder(this,
						R.style.style_date_picker);
			} else {
				builder = new AlertDialog.Builder(this);
			}

			builder.setTitle("选择季度").setNeutralButton("取消", null)
					.setAdapter(adapter, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							tv.setText(monthls.get(which));
						}
					}).show();

			return;
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		final RelativeLayout timePickerView = (RelativeLayout) inflater
				.inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) timePickerView
				.findViewById(R.id.DatePicker);
		final TimePicker timePicker = (TimePicker) timePickerView
				.findViewById(R.id.TimePicker);
		// Forces spinner mode, which the child-index lookups below depend on.
		datePicker.setSpinnersShown(true);
		if (tv_type.getText().equals("年")) {
			((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0))
					.getChildAt(1).setVisibility(View.GONE);
		}
		((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0))
				.getChildAt(0).setVisibility(View.VISIBLE);
		((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0))
				.getChildAt(2).setVisibility(View.GONE);
		// The time picker only feeds hour and minute into the Calendar, which the formatted text
		// never uses.
		timePicker.setVisibility(View.GONE);
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("选择时间");
		dialog.setView(timePickerView);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Calendar months are zero-based, so a picker month of 2 formats as "03"
						// under yyyy-MM.
						Calendar calendar = Calendar.getInstance();
						calendar.set(datePicker.getYear(),
								datePicker.getMonth(),
								datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(),
								timePicker.getCurrentMinute());
						String str = "";
						if (tv_type.getText().toString().equals("年"))
							str = (new SimpleDateFormat("yyyy")).format(calendar
									.getTime());

						if (tv_type.getText().toString().equals("月"))
							str = (new SimpleDateFormat("yyyy-MM"))
									.format(calendar.getTime());

						// When the type is neither "年" nor "月" the text stays empty, and initData
						// then declines to query.
						tv_date.setText(str);
					}
				});
		dialog.show();
	}

	/**
	 * Choosing an entry calls setText on tv_type, which triggers the TextWatcher reset.
	 */
	private void setType() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.my_spinner_item, typels);
		AlertDialog.Builder builder = null;
		if (Build.VERSION.SDK_INT >= 14) {
			builder = new android.app.AlertDialog.Builder(this,
					R.style.style_date_picker);
		} else {
			builder = new AlertDialog.Builder(this);
		}

		builder.setTitle("选择查看类型").setNeutralButton("取消", null)
				.setAdapter(adapter, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						tv_type.setText(typels.get(which));
					}
				}).show();

	}
}
