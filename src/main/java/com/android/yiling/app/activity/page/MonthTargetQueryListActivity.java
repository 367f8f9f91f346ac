/*
 * Lists month-target entries decoded from a JSON array passed in the intent; each row shows a
 * year-month and a seller name. The data arrives ready-made, so this screen makes no network call.
 * initData parses the json extra into ls_mt with a Gson TypeToken and attaches the adapter.
 * Tapping a row opens MonthTargetQueryListDetailActivity with that row's year-month and the
 * SellerCode extra, as long as SellerCode is not blank.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.MonthPlanTargetVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 类说明：查询页面列表
 */
public class MonthTargetQueryListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back,anim;
	private ListView lv;
	
	private String SellerCode;
	
	private PharmacyService pService;
	private List<MonthPlanTargetVO> ls_mt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}
	
	private void setView(){
		setContentView(R.layout.activity_yiling_query_target_list);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("月指标列表");
	}
	
	private void initView(){
		lv = (ListView) findViewById(R.id.lv);
		anim = (ImageView) findViewById(R.id.anim);
	}
	
	private void initData(){
		pService = new PharmacyService(MonthTargetQueryListActivity.this);
		
		String json = getIntent().getStringExtra("json");
		SellerCode = getIntent().getStringExtra("SellerCode");
		// A blank or missing json extra only shows a message and sets no adapter, so ls_mt stays
		// null and the list stays empty.
		if (!StringUtil.isBlank(json)) {
			ls_mt = JsonUtil.fromJson(json, new TypeToken<List<MonthPlanTargetVO>>() {}.getType());
			// adapter is a field set up when the activity is constructed, so it already exists
			// here even though it is declared further down.
			lv.setAdapter(adapter);
		} else {
			showMessage("暂无月指标信息，请返回或重试");
		}
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(MonthTargetQueryListActivity.this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A blank SellerCode stops the tap with a message and opens nothing.
		if(StringUtil.isBlank(SellerCode)){
			showMessage("没有获取到客户编码，请返回并重试");
			return;
		}
		Intent intent = new Intent(MonthTargetQueryListActivity.this,MonthTargetQueryListDetailActivity.class);
		// position indexes ls_mt directly, because the adapter shows the list in its own order.
		intent.putExtra("yearMonth", ls_mt.get(position).getYearMonth());
		intent.putExtra("SellerCode", SellerCode);
		startActivity(intent);
	}
	
	/**
	 * This anonymous adapter reads ls_mt each time it is called, so it shows whatever list
	 * initData parsed. getCount treats a null list as empty.
	 */
	BaseAdapter adapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder holder;
			// item_yiling_l2_c1 is inflated and its two text views cached only when no recycled
			// row is supplied.
			if (convertView == null) {
				holder = new viewHolder();
				convertView = LayoutInflater.from(MonthTargetQueryListActivity.this).inflate(R.layout.item_yiling_l2_c1, null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
				convertView.setTag(holder);
			} else {
				holder = (viewHolder) convertView.getTag();
			}
			// Each value is shown after a fixed label, one for the year-month and one for the
			// seller name.
			holder.tv1.setText("年月：" + ls_mt.get(position).getYearMonth());
			holder.tv2.setText("代表名称：" + ls_mt.get(position).getSellerName());
			return convertView;
		}
		
		@Override
		public Object getItem(int position) {
			return ls_mt.get(position);
		}
		
		@Override
		public int getCount() {
			return ls_mt == null ? 0 : ls_mt.size();
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		class viewHolder {
			TextView tv1,tv2;
		}
		
	};
	
	private final int SUBMIT_VERIFICATION_SUCCESS = 2;
	private final int SUBMIT_VERIFICATION_FALSE = 3;
	
}
