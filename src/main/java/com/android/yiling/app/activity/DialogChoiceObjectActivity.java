/*
 * Lets the user pick one string from an array passed in the launching Intent and returns it as the
 * "choice" extra with RESULT_OK. initData reads the optional preset "data" and the "dataAry"
 * array. Touching the field builds an adapter over that array and opens the AutoCompleteTextView's
 * dropdown. Picking an item copies the field text into tv_name and the choice field, and the clear
 * icon resets them to "-" and an empty string. On confirm, onClick refuses an empty or "-" label;
 * otherwise confirmAndBack hands choice to requestDropwnList, which sets the result and finishes.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.android.yiling.app.widgets.ArrayAdapter;

/**      
 * 对象选择页面
 */
public class DialogChoiceObjectActivity extends BaseActivity implements
		View.OnClickListener {
	private ArrayAdapter<String> UserAdapter;
	private TextView bt_ok, bt_cancel,tv_name;
	private ImageView iv_load,iv_clear;
	private AutoCompleteTextView et_name;

	/**
	 * Stays null when the "dataAry" extra is absent, and both dropdown listeners test for that
	 * before building an adapter.
	 */
	private String[] Ary;//对象集合

	private static final String TAG = "DialogChoiceObjectActiv";
	private final int LOAD_LATLNG_INFO_SUCCESS = 0;
	private final int LOAD_LATLNG_INFO_FAIL = 1;

	/**
	 * Empty until a preset or a dropdown pick sets it; this, not the text being typed in et_name,
	 * is what gets returned.
	 */
	private String choice = "";//已经选择的对象
	/**
	 * The callback runs on the main thread, because the handler is created with the activity. Only
	 * LOAD_LATLNG_INFO_FAIL shows msg.obj, which is cast to String. For every message the loading
	 * icon is hidden afterwards, and returning false lets the Handler's own handleMessage run too.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_LATLNG_INFO_FAIL:

				// 显示错误信息
				showMessage((String) msg.obj);
				break;
			default:
				}
			// 加载完毕
			showLoading(iv_load, false);
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choice_auditor);
		// initView must run before initData and initListener, because both use the views it looks
		// up.
		initView();
		initData();
		initListener();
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
		String data = getIntent().getStringExtra("data");//传入的默认选择值
		Ary = getIntent().getStringArrayExtra("dataAry");//传入的数据集合
		if (Ary == null) {
			showMessage("没有获取到数据集合，请重试");
			// The early return leaves choice empty and tv_name unchanged, while the activity stays
			// open so the message can be read.
			return;
		}
		// A null or empty preset keeps the layout's own label text in tv_name.
		if (data != null && !data.equals("")) {
			choice = data;
			tv_name.setText(choice);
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
				// When the array is null or has no items, a touch gets only the view's default
				// handling.
				if(Ary!=null && Ary.length>0){
					//设置adapter
					UserAdapter = new ArrayAdapter<String>(
							DialogChoiceObjectActivity.this,
							R.layout.my_spinner_item, Ary);
					et_name.setAdapter(UserAdapter);
					et_name.showDropDown();
					// Focus is switched back on here because the item-click listener switches it
					// off after every pick.
					et_name.setFocusable(true);//设置输入
					et_name.setFocusableInTouchMode(true);//设置触摸聚焦
				}
				// Returning false leaves the event unconsumed, so the text view still handles the
				// touch itself.
				return false;
			}
		});
		// 设置文本框焦点触发事件
		et_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				// Runs on both gaining and losing focus, and like the touch listener it skips a
				// null Ary.
				if (Ary == null) {
					return;
				}
				UserAdapter = new ArrayAdapter<String>(
						DialogChoiceObjectActivity.this, R.layout.my_spinner_item,
						Ary);
				et_name.setAdapter(UserAdapter);

			}

		});
		// 点击item赋值操作
		et_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Switching focus off and hiding the keyboard ends editing after a pick; the next
				// touch switches focus back on.
				et_name.setFocusable(false);//设置输入
				et_name.setFocusableInTouchMode(false);//设置触摸聚焦
				InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(et_name.getWindowToken(), 0);

				// The AutoCompleteTextView has already replaced its text with the chosen item, so
				// tapping "B" in {"A","B"} sets choice to "B".
				String sqlno = et_name.getText().toString();	
				if(sqlno!=null && !sqlno.equals("")){
					tv_name.setText(sqlno);
					choice = sqlno;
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_cancel:
			onBackPressed();
			break;
		case R.id.bt_ok:
			// Both "" and "-" count as nothing chosen, and "-" is the label the clear icon writes.
			if (tv_name.getText().equals("")||tv_name.getText().toString().equals("-")) {
				showMessage("请选择客户信息");
				return;
			}
			confirmAndBack();
			break;
		case R.id.iv_clear:
			et_name.setText("");
			tv_name.setText("-");
			// The label and choice are reset together, so confirming afterwards fails the
			// empty-selection check above.
			choice = "";
			break;
		default:
			break;
		}
	}
	/**
	 * 确认添加并返回
	 */
	private void confirmAndBack() {
		// Returns whatever choice holds, which is the last pick or the preset.
		requestDropwnList(choice);
	}

	/**
	 * 处理返回
	 */
	private void requestDropwnList(String choice) {
		Intent intent = new Intent();
		intent.putExtra("choice", choice);//返回选择的对象
		// The result is set before finish() so that the caller receives RESULT_OK with the
		// "choice" extra.
		setResult(RESULT_OK, intent);
		finish();
	}
}
