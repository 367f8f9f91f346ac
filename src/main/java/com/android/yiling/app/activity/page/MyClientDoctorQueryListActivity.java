/*
 * Lists entries from PharmacyDoctorService and filters them by the keyword box. initData loads
 * every entry, and onResume reloads by the current keyword each time the screen comes to the
 * front, for example after returning from the add screen. Typing re-queries on each text change. A
 * tap either returns the chosen entry to the caller or opens the add/edit screen, depending on a
 * launch extra.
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
import com.android.yiling.app.activity.page.bean.PharmacyDoctorVO;
import com.android.yiling.app.business.PharmacyDoctorService;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

/**
 * 我的客户-坐堂医生
 */
public class MyClientDoctorQueryListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private LinearLayout lltt;
	private TextView bt_add;
	private TextView tv_tt;
	private ImageView iv_back;
	private EditText et_keywords;
	private ImageView anim;
	private ListView lv;
	private PharmacyDoctorService pService;
	private List<PharmacyDoctorVO> ls_pc;
	/**
	 * True only when the extra "Keqing" equals "Keqing"; it turns an item tap into a
	 * pick-and-return.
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
		// onResume also runs right after onCreate, so this keyword query replaces the full list
		// loaded in initData before the list is first bound.
		ls_pc = pService.getByKeywords(et_keywords.getText().toString());
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_fene_query);
		tv_tt = (TextView) findViewById(R.id.tv_title_text);
		iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
		bt_add = (TextView) findViewById(R.id.bt_tittle_right);
		// The title bar's right button is shown here and opens the add screen.
		bt_add.setVisibility(View.VISIBLE);
		bt_add.setText("新增");
		tv_tt.setText("坐堂医生");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		et_keywords = (EditText) findViewById(R.id.et_keywords);
		lv = (ListView) findViewById(R.id.lv);
	}

	private void initData() {
		String keqing = getIntent().getStringExtra("Keqing");
		if (!StringUtil.isBlank(keqing)) {
			if (keqing.equals("Keqing")) {
				isKeqing = true;
			}
		}
		pService = new PharmacyDoctorService(this);
		ls_pc = pService.getAllPharmacyDoctor();
		// Only a message is shown when nothing is found; the adapter still reports zero rows.
		if (ls_pc == null || ls_pc.size() == 0) {
			showMessage("暂无坐堂医生信息");
		}
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
		bt_add.setOnClickListener(this);
		et_keywords.addTextChangedListener(textWatcher);
	}

	TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Only this callback acts; it runs after each edit and re-queries with the full current
		// text.
		@Override
		public void afterTextChanged(Editable s) {
			String input = et_keywords.getText().toString();
			// Blank input returns at once, so clearing the box leaves the last results on screen.
			if (StringUtil.isBlank(input)) {
				return;
			}
			ls_pc = pService.getByKeywords(input);
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.bt_tittle_right:
			// Opens the add screen with no entry attached, unlike a row tap.
			Intent i = new Intent(this, PharmacyDoctorAddActivity.class);
			startActivity(i);
		default:
			break;
		}
	}

	BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			// A null result from the service shows as an empty list.
			return ls_pc == null ? 0 : ls_pc.size();
		}

		@Override
		public Object getItem(int position) {
			return ls_pc.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			viewHolder mviewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(MyClientDoctorQueryListActivity.this).inflate(R.layout.item_yiling_l1_c1, null);
				mviewHolder = new viewHolder();
				mviewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
				convertView.setTag(mviewHolder);
			} else {
				mviewHolder = (viewHolder) convertView.getTag();
			}
			// Each row shows only the entry's name.
			mviewHolder.tv1.setText(ls_pc.get(position).getName());
			return convertView;
		}

		class viewHolder {
			TextView tv1;
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (isKeqing) {
			Intent intent = new Intent();
			// The result is the name and id joined by a semicolon; for example, name "A" with id
			// 12 gives "A;12".
			intent.putExtra("choice", ls_pc.get(position).getName() + ";" + ls_pc.get(position).getId());
			setResult(RESULT_OK, intent);
			finish();
		} else {
			Intent i = new Intent(this, PharmacyDoctorAddActivity.class);
			// The tapped entry is passed under the key "PharmacyDoctorVO" to the same screen the
			// add button opens.
			i.putExtra("PharmacyDoctorVO", ls_pc.get(position));
			startActivity(i);
		}
	}
}
