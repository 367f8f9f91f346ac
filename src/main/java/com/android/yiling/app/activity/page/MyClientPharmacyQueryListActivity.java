/*
 * Lists pharmacies from PharmacyService with a keyword filter, and on a tap either hands the
 * chosen pharmacy back to the caller or opens MyClientVipManageActivity for it. onCreate sets up
 * the title bar, finds the views, loads every pharmacy and then wires the listeners. The field
 * ls_pc is shared by the text watcher, onResume and the anonymous adapter: the first two replace
 * it with a keyword query, and the adapter renders each row's pharmacy name from it. Selection
 * mode is decided once, from the "Keqing" extra.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

public class MyClientPharmacyQueryListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private LinearLayout lltt;
	private TextView tv_tt;
	private List<PharmacyVO> ls_pc;
	private PharmacyService vService;
	private ListView lv;
	private EditText et_keywords;
	private ImageView anim,iv_back;
	private Button bt_add;
	/**
	 * Decides in onItemClick whether a tap returns a result or opens the VIP screen.
	 */
	private boolean isKeqing = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}
	private void setView(){
		setContentView(R.layout.activity_yiling_fene_query1);
		tv_tt = (TextView) findViewById(R.id.tv_title_text);
		iv_back= (ImageView) findViewById(R.id.iv_tittle_back);
		bt_add = (Button) findViewById(R.id.bt_tittle_right);
		// Hides the right-hand image in the title bar; bt_add is looked up but keeps the
		// visibility the layout gives it.
		findViewById(R.id.iv_tittle_right).setVisibility(View.GONE);
		tv_tt.setText("药店");
	}
	private void initView(){
		anim = (ImageView) findViewById(R.id.anim);
		et_keywords = (EditText) findViewById(R.id.et_keywords);
		lv = (ListView) findViewById(R.id.lv);
	}
	private void initData(){
		String str = getIntent().getStringExtra("Keqing");
		// Only the exact text "Keqing" turns on selection mode; any other value leaves it off.
		if(!StringUtil.isBlank(str)&&str.equals("Keqing")){
			isKeqing = true;
		}
		vService = new PharmacyService(this);
		// Initial full list; onResume runs right after onCreate and replaces it with a query on
		// the search box text.
		ls_pc = vService.getAllPharmacy();
		if(ls_pc==null||ls_pc.size()==0){
			showMessage("暂无药店信息");
		}
	}
	private void initListener(){
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		bt_add.setOnClickListener(this);
		// Added after vService is created, because every edit queries it.
		et_keywords.addTextChangedListener(textWatcher);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back://返回
			finish();
			break;
		}

	}
	
	TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			String str = et_keywords.getText().toString();
			// Blank text returns before querying, so emptying the box leaves the last filtered
			// rows shown.
			if(StringUtil.isBlank(str)){
				return;
			}
			// The adapter reads ls_pc directly, so setting it again and notifying redraws the
			// ListView with the query result.
			ls_pc = vService.getByKeywords(str);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
		// Repeats the search on every return to the screen, so the rows match the service's
		// current data for the text in the box.
		ls_pc = vService.getByKeywords(et_keywords.getText().toString());
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
	}
	
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder vHolder;
			// Recycles rows: a fresh row is inflated once and keeps its TextView in the tag, so a
			// reused row skips the lookup.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyClientPharmacyQueryListActivity.this).inflate(R.layout.item_yiling_l1_c1, null);
				vHolder = new viewHolder();
				vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				convertView.setTag(vHolder);
			} else {
				vHolder = (viewHolder) convertView.getTag();
			}
			// Rows show only the pharmacy name; the ID is read later in onItemClick.
			vHolder.tv1.setText(ls_pc.get(position).getPharmacyName());
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return ls_pc.get(position);
		}

		@Override
		public int getCount() {
			// A null list yields zero rows instead of a call on null.
			return ls_pc==null?0:ls_pc.size();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class viewHolder {
			TextView tv1;
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Selection mode returns "choice" as name and ID joined by a semicolon, e.g. name X and ID
		// 12 give "X;12", then closes with RESULT_OK.
		if(isKeqing){
			Intent intent = new Intent();
			intent.putExtra("choice", ls_pc.get(position).getPharmacyName()+";"+ls_pc.get(position).getPharmacyID());
			setResult(RESULT_OK, intent);
			finish();
		}else{
			Intent intent = new Intent(this,MyClientVipManageActivity.class);
			// The extra key is "PharmacyCustomerVO", which MyClientVipManageActivity reads and
			// casts to PharmacyCustomerVO, so the tapped pharmacy goes as one carrying its ID and
			// name.
			PharmacyCustomerVO pcVo = new PharmacyCustomerVO();
			// Only the ID and the name are copied; the VIP screen fills in address, phone and
			// level by matching this ID against the stored pharmacies.
			pcVo.setPharmacyID(ls_pc.get(position).getPharmacyID());
			pcVo.setPharmacyName(ls_pc.get(position).getPharmacyName());
			intent.putExtra("PharmacyCustomerVO", pcVo);
			startActivity(intent);
		}
		
		
	}
}
