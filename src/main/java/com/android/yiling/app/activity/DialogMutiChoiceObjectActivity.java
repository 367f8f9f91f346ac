/*
 * Shows the passed string array as a list driven by MutiContentAdapter and returns that adapter's
 * selection as the "choice" extra. initData copies "dataAry" into mList and builds the adapter
 * with the optional preset "data". Typing in et_name passes the trimmed text to the adapter's
 * findByName. On confirm, getmSelectString becomes the result with RESULT_OK.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.adapter.MutiContentAdapter;

import java.util.ArrayList;
import java.util.List;

/**      
 * 多对象选择页面
 */
public class DialogMutiChoiceObjectActivity extends BaseActivity implements
		View.OnClickListener {


	private TextView bt_ok, bt_cancel;
	
	private String[] Ary;//对象集合

	/**
	 * Filled once from the Intent array in its order; the adapter is built over this list.
	 */
	private List<String> mList=new ArrayList<String>();

	private MutiContentAdapter mMutiContentAdapter;
	private String choice = "";//已经选择的对象
	private ListView mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_muti_choice_layout);
		initView();
		initData();
		initListener();

		//监听文本改变，开始过滤
		EditText et= (EditText) findViewById(R.id.et_name);
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String name=s.toString().trim();


				// The adapter is null when initData returned early because "dataAry" was missing.
				if (mMutiContentAdapter != null) {
					mMutiContentAdapter.findByName(name);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 初始化页面控件
	 */
	private void initView() {
		mListView=(ListView) findViewById(R.id.id_listiew);
		bt_ok = (TextView) findViewById(R.id.bt_ok);
		bt_cancel = (TextView) findViewById(R.id.bt_cancel);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Ary = getIntent().getStringArrayExtra("dataAry");//传入的数据集合
		String data = getIntent().getStringExtra("data");//传入的默认选择值
		if (Ary == null) {
			showMessage("没有获取到数据集合，请重试");
			return;
		}
		// Copies each element in order, so an array of 4 strings gives 4 list rows.
		for (int i = 0; i < Ary.length; i++) {
			mList.add(Ary[i]);
		}
		
		// The preset string goes to the adapter unchanged and may be null when the extra is
		// absent.
		mMutiContentAdapter = new MutiContentAdapter(DialogMutiChoiceObjectActivity.this,mList,data);

		mListView.setAdapter(mMutiContentAdapter);

	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		bt_cancel.setOnClickListener(this);
		bt_ok.setOnClickListener(this);

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_cancel:
			onBackPressed();
			break;
		case R.id.bt_ok:
			
			// The selection string is built by the adapter from its own state, not from the typed
			// filter text.
			choice = mMutiContentAdapter.getmSelectString();
			Intent intent = new Intent();
			intent.putExtra("choice", choice);//返回选择的对象
			setResult(RESULT_OK, intent);
			// The result is already set, so going back finishes the activity with RESULT_OK.
			onBackPressed();
			break;
	
		default:
			break;
		}
	}

	

}
