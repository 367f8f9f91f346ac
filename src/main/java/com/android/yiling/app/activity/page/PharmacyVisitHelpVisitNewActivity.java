/*
 * Shows the same assisted-visit form as the preferences-based help-visit screen, but keeps no
 * record of its own. The current assistant names and notes come in as the "users" and "content"
 * extras. On save, the names, their seller codes and the notes go back to the caller as an
 * activity result instead of being written to preferences. The seller list from UserManagerService
 * feeds both the chooser and the lookup from name to code.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.page.bean.UserManagerVO;
import com.android.yiling.app.business.UserManagerService;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

public class PharmacyVisitHelpVisitNewActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_tt;
	private ImageView iv_back;
	private TextView bt_submit;
	private LinearLayout lltt;
	private EditText et_content;
	private TextView tv_name;
	private UserManagerService uService;
	private List<UserManagerVO> ls_user;
	private String[] userAry;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setView and initView must run first, because initData writes the incoming extras
		// straight into the bound views.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 0) {
			String res = data.getStringExtra("choice");
			tv_name.setText(res);
		}
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_visit_help_visit);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) findViewById(R.id.btn_sumit);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("保存");
		tv_tt.setText("协访录入");
	}

	private void initView() {
		tv_name = (TextView) findViewById(R.id.tv_name);
		et_content = (EditText) findViewById(R.id.et_content);
	}

	private void initData() {
		Intent intent = getIntent();
		String users = intent.getStringExtra("users");
		String content = intent.getStringExtra("content");
		// Missing extras fall back to empty strings, so the fields start blank and the later blank
		// checks see text, not null.
		if (users == null) users = "";
		if (content == null) content = "";		

		tv_name.setText(users);
		et_content.setText(content);		

		uService = new UserManagerService(this);
		ls_user = uService.getAllUsers();
		if (ls_user != null && ls_user.size() > 0) {
			userAry = new String[ls_user.size()];
			for (int i = 0; i < ls_user.size(); i++) {
				userAry[i] = ls_user.get(i).getSellerName();
			}
		}
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		tv_name.setOnClickListener(this);
		bt_submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.tv_name:
			Intent intent = new Intent(this, DialogChoiceArrayActivity.class);
			intent.putExtra("data", tv_name.getText().toString());
			intent.putExtra("dataAry", userAry);
			startActivityForResult(intent, 0);
			break;
		case R.id.btn_sumit:
			if (StringUtil.isBlank(tv_name.getText().toString())) {
				showMessage("请选择协访人");
				return;
			}
			if (StringUtil.isBlank(et_content.getText().toString())) {
				showMessage("请填写协访收获");
				return;
			}
			//协访人、协访id处理
			String names = tv_name.getText().toString();
			// Only semicolons split the names here, so a comma stays inside a piece. The returned
			// "users" text has its semicolons replaced by commas. Example: "Li;Wang" with sellers
			// "Li_01" (code A) and "Wang_02" (code B) returns users "Li,Wang" and userIds "A,B,".
			String[] pickedNames = names.split(";");
			names = names.replaceAll(";", ",");
			String sellerCode = "";
			for(int i =0; i<pickedNames.length;i++)
			{
				for(int j =0; j<ls_user.size();j++)
				{
					String sname = ls_user.get(j).getSellerName();
					String[] sellerNameParts =  sname.split("_");
					// A match compares the whole piece with the seller name's text before the
					// first underscore. A seller name with no underscore is compared in full.
					if(pickedNames[i].equals(sellerNameParts[0]))
					{
						sellerCode =sellerCode + ls_user.get(j).getSellerCode() + ",";
					}
				}
			}
			
			Intent data = new Intent();
			data.putExtra("users", names);
			data.putExtra("userIds", sellerCode);
			data.putExtra("content", et_content.getText().toString());
			// The caller receives RESULT_OK and these three extras only on this path. Leaving
			// through the back icon finishes without setting a result.
			setResult(RESULT_OK, data);
			showMessage("保存成功");
			finish();
			break;
		}
	}

}
