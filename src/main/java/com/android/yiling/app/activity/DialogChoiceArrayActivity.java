/*
 * Lets the user build a semicolon-separated selection from a string array passed in the "dataAry"
 * extra and returns it as the "choice" result extra. initData trims each item at its first
 * underscore and seeds the selection from the "data" extra. Touching the input rebuilds the
 * dropdown over that array; picking an item appends it plus ";" unless the label already lists it.
 * OK returns choice with RESULT_OK, and clear resets choice to "" and the label to "-".
 */
package com.android.yiling.app.activity;

import android.content.Context;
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
 * 客户选择(从list中选择)
 * 
 */
public class DialogChoiceArrayActivity extends BaseActivity implements View.OnClickListener {
	private TextView tv_name, bt_ok, bt_cancel;
	private AutoCompleteTextView et_name; //可输入控件
	private ImageView iv_clear, iv_load;// 清除，动画
	private String Ary[];
	private ArrayAdapter<String> UserAdapter;
	private final int LOAD_LATLNG_INFO_SUCCESS = 0;// 获取定位信息成功
	private final int LOAD_LATLNG_INFO_FAIL = 1;// 获取定位信息失败
	private String choiceAry[], choice = ""; //把获取的数据集添加到数组中

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_LATLNG_INFO_SUCCESS:
				break;
			case LOAD_LATLNG_INFO_FAIL:
				showMessage((String) msg.obj);
				break;
			}
			showLoading(iv_load, false);
			return false;
		}

	});

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setView();
		initView();
		initData();
		initListener();
	}

	// 代码结构，大部分时候可以不用动
	private void setView() {
		setContentView(R.layout.dialog_choice_auditor);
	}

	// 代码结构，声明控件
	private void initView() {
		iv_load = (ImageView) findViewById(R.id.iv_load);
		et_name = (AutoCompleteTextView) findViewById(R.id.et_name);
		tv_name = (TextView) findViewById(R.id.tv_name);
		bt_ok = (TextView) findViewById(R.id.bt_ok);
		iv_clear = (ImageView) findViewById(R.id.iv_clear);
		bt_cancel = (TextView) findViewById(R.id.bt_cancel);

	}

	private void initData() {
		String data = getIntent().getStringExtra("data");// 接受到点击后的信息
		Ary = getIntent().getStringArrayExtra("dataAry"); // 接收到数据集合
		// Returns with an empty array, so the touch handler builds an empty adapter.
		if (Ary == null) {
			showMessage("没有获取到数据集合，请重试");
			Ary = new String[0];
			return;
		}
		for (int i = 0; i < Ary.length; i++) {
			// Only text before the first underscore is kept, e.g. "abc_12" becomes "abc"; items
			// without an underscore stay as they are.
			if (Ary[i].contains("_")) {
				Ary[i] = Ary[i].split("_")[0];
			}
		}
		// A non-empty "data" becomes the starting choice, and later picks are appended directly
		// after it.
		if (data != null && !data.equals("")) {
			choice = data;
			tv_name.setText(choice);
		}

	}

	// 代码结构，声明事件
	private void initListener() {
		bt_cancel.setOnClickListener(this);// 点击取消
		iv_clear.setOnClickListener(this);// 点击清除
		bt_ok.setOnClickListener(this);// 点击完成
		et_name.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The adapter is rebuilt over Ary on every touch; returning false lets the view's
				// normal touch handling go on, so focus and the cursor still work.
				UserAdapter = new ArrayAdapter<String>(DialogChoiceArrayActivity.this, R.layout.my_spinner_item, Ary);
				et_name.setAdapter(UserAdapter);
				et_name.showDropDown();
				et_name.setFocusable(true);
				et_name.setFocusableInTouchMode(true);
				return false;
			}
		});
		et_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Focus is removed and the keyboard hidden after a pick; the touch listener
				// restores focusability on the next touch.
				et_name.setFocusable(false);
				et_name.setFocusableInTouchMode(false);
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
				if (et_name.getText().toString() != null && !et_name.getText().toString().equals("")) {
					String name = et_name.getText().toString();
					String tv = tv_name.getText().toString();
					// The duplicate check uses the displayed label, e.g. "A;B;" splits into "A"
					// and "B", so picking "B" again is rejected and choice is not changed.
					choiceAry = tv.split(";");
					for (int i = 0; i < choiceAry.length; i++) {
						if (choiceAry[i].equals(name)) {
							showMessage("重复选项，请选择其他选项");
							return;
						}
					}
					choice = choice + name + ";";
					tv_name.setText(choice);
				}
			}
		});
		et_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = et_name.getText().toString();
				if (str != null && !str.equals("")) {
					iv_clear.setVisibility(View.VISIBLE);
				} else {
					iv_clear.setVisibility(View.GONE);
				}
			}
		});
	}

	// 代码结构，点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clear: // 清除

			et_name.setText("");
			tv_name.setText("-");
			choice = "";
			break;
		case R.id.bt_ok: // 完成
			// The label reads "-" after clear, so both that and an empty label count as nothing
			// chosen.
			if (tv_name.getText().equals("") || tv_name.getText().toString().equals("-")) {
				showMessage("请选择客户信息");
				return;
			} else {
				Intent intent = new Intent();
				// The returned string keeps the trailing separator, e.g. "A;B;".
				intent.putExtra("choice", choice);
				setResult(RESULT_OK, intent);
				onBackPressed();
			}
			break;
		case R.id.bt_cancel: // 取消
			onBackPressed();
			break;
		}
	}
}
