/*
 * Shows a searchable list of patient names from PatientService, and on a tap either returns that
 * patient to the calling screen or opens it in PatientAddActivity. onCreate builds the title bar,
 * finds the list views, loads every patient and then wires the listeners, in that order, because
 * the listeners use the views and the service. The field ls_pc is shared state: the keyword
 * watcher and onResume each replace it with a keyword query, and the anonymous adapter reads it
 * for every row. Which tap behaviour applies is decided once, from the "Keqing" extra.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PatientInfoVO;
import com.android.yiling.app.business.PatientService;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

public class MyClientPatientQueryListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	private LinearLayout lltt;
	private TextView tv_tt,bt_add;
	private List<PatientInfoVO> ls_pc;
	private PatientService pService;
	private ListView lv;
	private EditText et_keywords;
	private ImageView anim,iv_back;
	/**
	 * Decides in onItemClick whether a tap returns a result or opens the patient editor.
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
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after every return to this screen, including right after onCreate, so the list is
		// reread from the service for the text now in the box after coming back from
		// PatientAddActivity.
		ls_pc = pService.getByKeywords(et_keywords.getText().toString());
		// The adapter keeps no copy of the data and reads ls_pc directly, so setting it again and
		// notifying redraws from the list just assigned.
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
	}
	private void setView(){
		setContentView(R.layout.activity_yiling_fene_query);
		tv_tt = (TextView) findViewById(R.id.tv_title_text);
		iv_back= (ImageView) findViewById(R.id.iv_tittle_back);
		bt_add = (TextView) findViewById(R.id.bt_tittle_right);
		bt_add.setVisibility(View.VISIBLE);
		bt_add.setText("新增");
		tv_tt.setText("患者");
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
		pService = new PatientService(this);
		// The full list shown at first; the toast appears only when the service returns null or an
		// empty list.
		ls_pc = pService.getAllPatient();
		if(ls_pc==null||ls_pc.size()==0){
			showMessage("暂无患者信息");
		}
	}
	private void initListener(){
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		bt_add.setOnClickListener(this);
		// Registered after pService is created, because the watcher queries it on every edit.
		et_keywords.addTextChangedListener(textWatcher);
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
			// A blank box returns before any query, so clearing the search leaves the last
			// filtered rows on screen until onResume reloads them.
			if(StringUtil.isBlank(str)){
				return;
			}
			// Each edit runs one query, so typing two letters runs two queries and keeps only the
			// second result.
			ls_pc = pService.getByKeywords(str);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	};
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back://返回
			
			finish();
			break;
		case R.id.bt_tittle_right://新增
			// Opens the editor with no extra; onItemClick instead passes the tapped patient under
			// "PatientInfoVO".
			startActivity(new Intent(this, PatientAddActivity.class));
			break;
		default:
			break;
		}

	}
	
	
	BaseAdapter adapter = new BaseAdapter() {

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder vHolder;
			// Rows are recycled: a new row inflates item_yiling_l1_c1 once and keeps its TextView
			// in the tag, so a reused row skips findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyClientPatientQueryListActivity.this).inflate(R.layout.item_yiling_l1_c1, null);
				vHolder = new viewHolder();
				vHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				convertView.setTag(vHolder);
			} else {
				vHolder = (viewHolder) convertView.getTag();
			}
			vHolder.tv1.setText(ls_pc.get(position).getName());
			return convertView;
		}

		@Override
		public Object getItem(int position) {
			return ls_pc.get(position);
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so the ListView stays empty when the service
			// returns null.
			return ls_pc==null?0:ls_pc.size();
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the id and matches only the current ls_pc.
			return position;
		}

		class viewHolder {
			TextView tv1;
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In selection mode "choice" holds name and id joined by a semicolon, e.g. name X and id 7
		// give "X;7", and the screen closes with RESULT_OK.
		if(isKeqing){
			Intent intent = new Intent();
			intent.putExtra("choice", ls_pc.get(position).getName()+";"+ls_pc.get(position).getId());
			setResult(RESULT_OK, intent);
			finish();
		}else{
			Intent intent = new Intent(this,PatientAddActivity.class);
			// The tapped PatientInfoVO itself goes as the extra, so it must be Serializable or
			// Parcelable for putExtra to take it.
			intent.putExtra("PatientInfoVO", ls_pc.get(position));
			startActivity(intent);
		}
		
	}
}
