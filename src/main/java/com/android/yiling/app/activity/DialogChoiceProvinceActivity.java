/*
 * Picks one pharmacy by name and returns it, together with the caller's "VID" value, as the
 * activity result. initData loads every PharmacyVO through PharmacyService, copies their names
 * into lsusAry for the dropdown and pre-fills the field from "VTEXT". Picking an item shows the
 * name in tv_name and stores the matching PharmacyVO in customVO. On confirm, onClick rejects a ""
 * or "-" label and any pharmacy whose ID is already in the "cstCodes" extra; otherwise it returns
 * "VID" and "CustomVO" with RESULT_OK.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.ArrayAdapter;

import java.util.List;

public class DialogChoiceProvinceActivity extends BaseActivity implements View.OnClickListener{
	private ArrayAdapter<String> UserAdapter;
	private TextView  bt_ok,bt_cancel,tv_name;
	private List<PharmacyVO> ls_pharmacy;//所有药店信息
	//参数
	private int  vid=-1;
	private String cstCodes[];//已选择的客户信息
	private ImageView iv_load,iv_clear;
	private AutoCompleteTextView et_name;
	/**
	 * Set only by an item pick; it holds the first pharmacy whose name equals the picked text.
	 */
	private PharmacyVO customVO;
	/**
	 * Starts empty, so the touch listener can always build an adapter, even when no pharmacies
	 * were loaded.
	 */
	private String lsusAry[] = new String[0];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initView looks up its views.
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView() {
		setContentView(R.layout.dialog_choice_auditor);
	}

	/**
	 * 初始化页面控件
	 */
	private void initView() {
		iv_load = (ImageView) findViewById(R.id.iv_load);
		et_name = (AutoCompleteTextView) findViewById(R.id.et_name);
		tv_name = (TextView) findViewById(R.id.tv_name);
		bt_ok = (TextView) findViewById(R.id.bt_ok);
		iv_clear = (ImageView) findViewById(R.id.iv_clear);
		bt_cancel = (TextView) findViewById(R.id.bt_cancel);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		ls_pharmacy = new PharmacyService(this).getAllPharmacy();
		vid = getIntent().getIntExtra("VID",-1);
		String vtext = getIntent().getStringExtra("VTEXT");
		cstCodes = getIntent().getStringArrayExtra("cstCodes");
		// The early return also skips filling lsusAry, so the dropdown stays empty for this
		// instance.
		if(vid==-1){
			showMessage("没有获取到控件有效ID，请重试");
			return;
		}
		if(vtext!=null && !vtext.equals("")){
			// The text watcher is attached later in initListener, so this pre-fill does not itself
			// change iv_clear's visibility.
			et_name.setText(vtext);
		}
		if(ls_pharmacy!=null && ls_pharmacy.size()>=1){
			// Names keep the list order: with 3 pharmacies, lsusAry[0..2] hold their names by
			// index.
			lsusAry = new String[ls_pharmacy.size()];
		
			for(int i=0;i<ls_pharmacy.size();i++){
				lsusAry[i] = ls_pharmacy.get(i).getPharmacyName();
			}
		}else{
			showMessage("暂无药店信息！请清除数据重新登录，或者联系管理员处理");
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		bt_cancel.setOnClickListener(this);
		iv_clear.setOnClickListener(this);
		bt_ok.setOnClickListener(this);
		// autoCompleteTextView的监听
		// 文本框的点点监听，显示下拉列表
		et_name.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				//设置adapter
				UserAdapter = new ArrayAdapter<String>(
					DialogChoiceProvinceActivity.this, R.layout.my_spinner_item,
					lsusAry);
				et_name.setAdapter(UserAdapter);
				// Opens the full list on any touch, even before anything is typed.
				et_name.showDropDown();
				et_name.setFocusable(true);//设置输入
				et_name.setFocusableInTouchMode(true);//设置触摸聚焦
				
				// Returning false lets the text view still process the touch.
				return false;
			}
		});
	
		
		// 点击item赋值操作
		et_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				et_name.setFocusable(false);//设置输入
				et_name.setFocusableInTouchMode(false);//设置触摸聚焦
				InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(et_name.getWindowToken(), 0);

				String selected = et_name.getText().toString();
				if (!StringUtil.isBlank(selected)) {
					tv_name.setText(selected);
				}
				// This is a linear search by name. If several pharmacies share a name the first
				// wins, and if none matches customVO keeps its earlier value.
				for (PharmacyVO l : ls_pharmacy) {
					if (l.getPharmacyName().equals(selected)) {
						customVO = l;
						break;
					}
				}
			}
		});
		// 搜索框的文本改变事件
		et_name.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			public void afterTextChanged(Editable arg0) {
				String regName = et_name.getText().toString();
				if (regName != null && !regName.equals("")) {
					iv_clear.setVisibility(View.VISIBLE);
				} else {
					iv_clear.setVisibility(View.GONE);
				}

			}
		});
	}

	//处理点击
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_cancel:
			onBackPressed();
			break;
		case R.id.bt_ok:
			if (tv_name.getText().equals("")||tv_name.getText().toString().equals("-")) {
				showMessage("请选择客户信息");
				return;
			}
			// Each already-chosen code is compared with the picked pharmacy's ID, and the first
			// match stops the return.
			for(int i=0;i<cstCodes.length;i++){
				if(cstCodes[i].equals(customVO.getPharmacyID())){
					showMessage("重复选项，请检查选项并重试");
					return;
				}
			}
			Intent intent = new Intent();
			intent.putExtra("VID",vid);
			// putExtra accepts a PharmacyVO only as a Serializable or Parcelable, so the caller
			// reads it back as that type.
			intent.putExtra("CustomVO",customVO);
			setResult(RESULT_OK, intent);
			// Because the result was set just before, going back finishes the activity with
			// RESULT_OK.
			onBackPressed();
			break;
		case R.id.iv_clear:
			et_name.setText("");
			// The "-" label makes a following confirm fail the empty-selection check.
			tv_name.setText("-");
			break;
		default:
			break;
		}
		
	}
}
