/*
 * Lets the user type or edit one block of text and returns it to the caller. The Intent's fillType
 * picks the title and is also sent back as the result code, and any content passed in is shown for
 * editing.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;

public class FillContentActivity extends BaseActivity{
	private int fillType;
	private String content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fill_content);
		Intent intent = getIntent();
		fillType = intent.getIntExtra("fillType", 0);
		content = intent.getStringExtra("content");
		initTitle();
		initView();
	}

	private void initTitle(){
		TextView tv_title = (TextView)findViewById(R.id.tv_title_text);
		ImageView iv_title = (ImageView)findViewById(R.id.iv_tittle_back);
		iv_title.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				FillContentActivity.this.finish();
			}
		});
		// Values 0 to 4 each set a title; any other value leaves the title text from the layout.
		switch(fillType){
			case 0:
				tv_title.setText("培训背景");
				break;
			case 1:
				tv_title.setText("培训目的");
				break;
			case 2:
				tv_title.setText("内容情景描述");
				break;
			case 3:
				tv_title.setText("准备物料及礼品");
				break;
			case 4:
				tv_title.setText("活动后评估");
				break;
		}
	}
	
	private void initView(){
		Button btn_save = (Button)findViewById(R.id.btn_save);
		final EditText mEtContent = (EditText)findViewById(R.id.et_content);
		// Without a content extra the field starts empty.
		if(content != null){
			mEtContent.setText(content);
		}
		btn_save.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String result = mEtContent.getText().toString().trim();
				// Input is trimmed first, so text made only of spaces counts as empty and is
				// refused.
				if(result.equals("") || result == null){
					showMessage("请输入内容");
					return;
				}
				Intent returnIntent = new Intent();
				returnIntent.putExtra("content", result);
				// The result code carries fillType rather than RESULT_OK, e.g. a fillType of 2
				// comes back as result code 2 with the text under "content".
				FillContentActivity.this.setResult(fillType, returnIntent);
				// 关闭键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// The keyboard is closed using the field's window token before the activity
				// finishes.
				imm.hideSoftInputFromWindow(mEtContent.getWindowToken(), 0);
				FillContentActivity.this.finish();
			}
		});
	}
}
