/*
 * Shows a list of patient activity records for one seller and lets the user query them again by
 * date range. The first list arrives as a JSON string in the launching intent, and setDate parses
 * it into ls_pa, which the anonymous adapter reads for its count and rows. Tapping the title's
 * right-hand view runs queryPatientActiveInfo on a worker thread with the two date labels and
 * sellercode. The reply is posted back through mHandler, so the list is replaced on the UI thread.
 * Tapping a row opens PatientActiveDetailActivity with that row's record.
 */
package com.android.yiling.app.activity.page;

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
import com.android.yiling.app.activity.page.bean.PatientActiveVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.MyAlertDialog;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 患者活动列表
 */
public class PatientActiveQueryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView tv_tt,tv_start_date,tv_end_date;
	private ImageView iv_back;
	private ImageView anim;
	private ListView lv;
	private TextView  iv_tittle_right;
	private LinearLayout lltt;
	/**
	 * Text shown on the first line of every row. initData overwrites it with the "sellername"
	 * extra, so it is null when that extra is absent.
	 */
	private String currentName = "";
	/**
	 * Seller code taken from the intent and sent unchanged with every date-range query.
	 */
	private String sellercode;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView(){
		setContentView(R.layout.activity_yiling_patient_active_list);
		tv_tt = (TextView) findViewById(R.id.tv_title_text);
		iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
		tv_tt.setText("患者活动列表");
	}
	
	private void initView(){
		tv_start_date = (TextView)findViewById(R.id.tv_start_date);
		tv_end_date = (TextView)findViewById(R.id.tv_end_date);
		iv_tittle_right = (TextView) findViewById(R.id.iv_tittle_right);
		anim = (ImageView)findViewById(R.id.anim);
		lv = (ListView)findViewById(R.id.lv);

	}
	/**
	 * The session real name is assigned first and then replaced by the "sellername" extra, so the
	 * extra always wins. Both date labels start at the current date, so a query made without
	 * changes covers a single day.
	 */
	private void initData(){
		this.currentName = UserSession.getInstance(this).getRealname();
		String json  = getIntent().getStringExtra("json");
		sellercode= getIntent().getStringExtra("sellercode");
		currentName = getIntent().getStringExtra("sellername");
		tv_start_date.setText(DateUtil.getCurrentDate());
		tv_end_date.setText(DateUtil.getCurrentDate());
		setDate(json);

	}
	
	/**
	 * Parses a JSON array of PatientActiveVO into ls_pa and rebinds the adapter. A blank string
	 * only shows a notice and returns, which leaves ls_pa and the list as they were.
	 */
	private void setDate(String json){
		if(StringUtil.isBlank(json)){
			showMessage("暂无患者活动信息");
			return;
		}
		ls_pa = (List<PatientActiveVO>) JsonUtil.fromJson(json, new TypeToken<List<PatientActiveVO>>() {}.getType());
		// Setting the same adapter again makes the ListView re-read getCount and its rows from the
		// new ls_pa.
		lv.setAdapter(adapter);
	}
	private void initListener(){
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		tv_start_date.setOnClickListener(this);
		tv_end_date.setOnClickListener(this);
		iv_tittle_right.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.tv_start_date:
			showMDateDialog(tv_start_date,true);
			break;
		case R.id.tv_end_date:
			showMDateDialog(tv_end_date,false);
			break;
		case R.id.iv_tittle_right:
			getdate();

			break;
		default:
			break;
		}
	}
	
/**
 * Opens a date-only picker, with the time picker in the shared layout hidden. When the user
 * confirms, it writes the chosen day into target as yyyy-MM-dd. isStart selects which other label
 * the choice is checked against.
 */
private void showMDateDialog(final TextView target,final boolean isStart) {
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.DatePicker);
		TimePicker timePicker = (TimePicker) view.findViewById(R.id.TimePicker);
		datePicker.setSpinnersShown(true);
		timePicker.setVisibility(View.GONE);
		MyAlertDialog dialog = new MyAlertDialog(this);
		dialog.setTitle("选择日期");
		dialog.setView(view);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				Calendar calendar = Calendar.getInstance();
				// DatePicker months are zero-based like Calendar's, so the values pass straight
				// into calendar.set.
				calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String selectDate = sdf.format(calendar.getTime());
				if(isStart){
					String endDate = tv_end_date.getText().toString();
					if(!StringUtil.isBlank(endDate)){
						// Dates are compared as strings. With zero-padded yyyy-MM-dd values on
						// both sides, lexical order equals calendar order, so a start later than
						// the current end is rejected and the label keeps its old value.
						if(endDate.compareTo(selectDate)<0){
							showMessage("开始日期不能大于结束日期");
							return;
						}
					}
				}else{
					String startdate = tv_start_date.getText().toString();
					if(!StringUtil.isBlank(startdate)){
						if(startdate.compareTo(selectDate)>0){
							showMessage("结束日期不能小于开始日期");
							return;
						}	
						
					}
					
				}
				target.setText(selectDate);
			}
		});
		dialog.show();
	}

	/**
	 * Shows a wait dialog and runs the service query off the UI thread. The reply is wrapped in a
	 * what=1 message and delivered 200 ms later, and mHandler then dismisses the dialog.
	 */
	private void getdate(){
		showHintDialog("请稍等...");

		new Thread(new Runnable() {

			@Override
			public void run() {
				PharmacyService pService = new PharmacyService(PatientActiveQueryActivity.this);
				String json = pService.queryPatientActiveInfo(tv_start_date.getText().toString(),tv_end_date.getText().toString(),sellercode);
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = json;
				// msg.obj may be null, and mHandler treats that as an empty result.
				mHandler.sendMessageDelayed(msg, 200);
			}
		}).start();
	}
	/**
	 * Current records. The field is null before the first parse and after an empty reply, and
	 * getCount reports null as zero rows.
	 */
	private List<PatientActiveVO> ls_pa;
	/**
	 * Created in a field initializer while the activity is built on the main thread, so its
	 * callback runs on the UI thread and may touch views. The wait dialog is cancelled for every
	 * message before the what check.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			cancelHintDialog();
			switch (msg.what) {
			case 1:
				String responseStr = (String)msg.obj;
				// Treats null, "anyType{}" and "{}" as an empty result. In that case the previous
				// list is cleared.
				if(responseStr == null || responseStr.equals("anyType{}") || responseStr.equals("{}")){
					ls_pa = null;
					adapter.notifyDataSetChanged();
					showMessage("该人员在当前时间段没有进行患者活动填报!");
					return false;
				}
				// A non-empty reply replaces ls_pa wholesale through setDate.
				setDate(responseStr);			
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	/**
	 * Reads ls_pa directly on every call, so any change to ls_pa must be followed by setAdapter or
	 * notifyDataSetChanged for the list to match.
	 */
	BaseAdapter adapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder vh;
			// Recycled rows are reused: a holder is created once per inflated view and stored as
			// its tag.
			if(convertView == null){
				vh = new viewHolder();
				convertView = LayoutInflater.from(PatientActiveQueryActivity.this)
						.inflate(R.layout.item_yiling_bl3_c1, null);
				vh.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				vh.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				vh.tv3 = (TextView) convertView.findViewById(R.id.tv3);
				
				convertView.setTag(vh);
			}else{
				vh = (viewHolder) convertView.getTag();
			}
			// The first line shows currentName rather than a field of the record, so every row
			// carries the same name.
			vh.tv1.setText(currentName);
			vh.tv2.setText("日期："+ls_pa.get(position).getFillDate());
			vh.tv3.setText("活动地点："+ls_pa.get(position).getAddress());
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			return ls_pa.get(position);
		}
		
		@Override
		public int getCount() {
			return ls_pa == null ? 0 : ls_pa.size();
		}
		
		class viewHolder{
			private TextView tv1,tv2,tv3;
		}
	};


	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long arg3) {
		// The record travels as an intent extra, so PatientActiveVO must be Serializable or
		// Parcelable for putExtra to accept it.
		Intent intent = new Intent(this, PatientActiveDetailActivity.class);
		intent.putExtra("PatientActiveVO", ls_pa.get(position));
		startActivity(intent);
		
	}



	
}
