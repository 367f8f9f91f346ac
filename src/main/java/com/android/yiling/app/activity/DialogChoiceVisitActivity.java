/*
 * Picks one pharmacy by name for a visit and returns the matching PharmacyVO with the caller's
 * "VID". Pharmacy names come from PharmacyService and fill lsusAry, and the field can be
 * pre-filled from "VTEXT". Touching the field opens the dropdown over those names. Picking an item
 * shows the name in tv_name and finds its PharmacyVO. Confirming checks for a non-empty label and
 * an ID absent from "cstCodes", then puts "VID" and "CustomVO" in the result and goes back.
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

public class DialogChoiceVisitActivity extends BaseActivity implements View.OnClickListener{
	private ArrayAdapter<String> UserAdapter;

	private TextView  bt_ok,bt_cancel,tv_name;

	private List<PharmacyVO> ls_pharmacy;
	
	/**
	 * Holds the pharmacy matched by name at the last pick and is never reset by the clear icon.
	 */
	private PharmacyVO customVO;

	//参数
	private int  vid=-1;
	private String cstCodes[];//已选择的客户信息
	private ImageView iv_load,iv_clear;
	private AutoCompleteTextView et_name;
	/**
	 * An empty default keeps adapter construction valid when PharmacyService returns nothing.
	 */
	private String lsusAry[] = new String[0];
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView must run first so that initView's lookups find the layout's views.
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
		if(vid==-1){
			showMessage("没有获取到控件有效ID，请重试");
			// Returning here skips filling the name list, so the dropdown shows nothing.
			return;
		}
		if(vtext!=null && !vtext.equals("")){
			// The text is set before the watcher exists, so iv_clear's visibility is not updated
			// for it.
			et_name.setText(vtext);
		}
		
		if(ls_pharmacy!=null && ls_pharmacy.size()>=1){
			// One slot per pharmacy, filled in list order, so index i of lsusAry names
			// ls_pharmacy.get(i).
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
						DialogChoiceVisitActivity.this, R.layout.my_spinner_item,
						lsusAry);
				et_name.setAdapter(UserAdapter);
				// The dropdown is shown on every touch, and the adapter is rebuilt each time from
				// the same lsusAry.
				et_name.showDropDown();
				et_name.setFocusable(true);//设置输入
				et_name.setFocusableInTouchMode(true);//设置触摸聚焦
				// Not consuming the event lets normal cursor and focus handling continue.
				return false;
			}
		});
		
		// 点击item赋值操作
		et_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Focus and the keyboard are turned off after a pick, and the touch listener turns
				// them back on.
				et_name.setFocusable(false);//设置输入
				et_name.setFocusableInTouchMode(false);//设置触摸聚焦
				InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(et_name.getWindowToken(), 0);

				// The field already holds the chosen item's text when this listener runs.
				String selected = et_name.getText().toString();
				if (!StringUtil.isBlank(selected)) {
					tv_name.setText(selected);
				}
				// Takes the first pharmacy with an exactly equal name; with no match customVO is
				// left as it was.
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
			//循环判断是否已经选择的药店
			for(int i=0;i<cstCodes.length;i++){
				if(cstCodes[i].equals(customVO.getPharmacyID())){
					showMessage("重复选项，请检查选项并重试");
					return;
				}
			}
			Intent intent = new Intent();
			intent.putExtra("VID",vid);
			// Passes the whole PharmacyVO, so the caller receives it as a Serializable or
			// Parcelable extra.
			intent.putExtra("CustomVO",customVO);
			setResult(RESULT_OK, intent);
			onBackPressed();
			break;
		case R.id.iv_clear:
			et_name.setText("");
			// After clearing, the "-" label makes confirm fail the empty-selection check.
			tv_name.setText("-");
			break;
		default:
			break;
		}
		
	}


	

	

}
