/*
 * Edits the assisted-visit part of a pharmacy visit record: the assisting sellers, picked through
 * DialogChoiceArrayActivity from the local user list, and the notes on what was gained. The record
 * arrives as the "mainVo" extra. On save, the picked names are turned into seller codes and
 * written into its pharmacy-visit object. The whole record is then stored in the "VisitShare"
 * preferences under a key chosen by the TYPE extra.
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
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.activity.page.bean.UserManagerVO;
import com.android.yiling.app.business.UserManagerService;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

public class PharmacyVisitHelpVisitActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView tv_tt;
	private ImageView iv_back;
	private TextView bt_submit;
	private LinearLayout lltt;
	private EditText et_content;
	private TextView tv_name;
	private SharedPreferencesUtils share;
	private PharmacyVisitMainVO mainVO;
	private PharmacyVisitVO pVisitVO;
	private UserManagerService uService;
	private String type;
	private List<UserManagerVO> ls_user;
	private String[] userAry;
	private List<UserManagerVO> ls_um;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be bound before initData runs, because initData may call loadShare, which
		// writes into tv_name and et_content.
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the seller chooser started from onClick. Its "choice" extra replaces
		// the whole text of the name field.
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
		uService = new UserManagerService(this);
		ls_user = uService.getAllUsers();
		if (ls_user != null && ls_user.size() > 0) {
			// userAry holds the names offered to the chooser, in the same order as ls_user. It
			// stays null when the service returns null or an empty list.
			userAry = new String[ls_user.size()];
			for (int i = 0; i < ls_user.size(); i++) {
				userAry[i] = ls_user.get(i).getSellerName();
			}
		}
		share = new SharedPreferencesUtils(this, "VisitShare");

		type = getIntent().getExtras().getString("TYPE");

		mainVO = (PharmacyVisitMainVO) getIntent().getSerializableExtra(
				"mainVo");
		if (mainVO == null) {
			mainVO = new PharmacyVisitMainVO();
			pVisitVO = new PharmacyVisitVO();
		} else {
			// An existing pharmacy-visit object is reused and its earlier names and notes are
			// shown again. Without one, a new object is created and filled on save.
			if (mainVO.getVisitPharmacyJson() != null) {
				pVisitVO = mainVO.getVisitPharmacyJson();
				loadShare();
				return;
			} else {
				pVisitVO = new PharmacyVisitVO();
			}
		}

	}

	private void loadShare() {
		tv_name.setText(pVisitVO.getVisitassistanceRen());
		et_content.setText(pVisitVO.getVisitassistanceHarvest());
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
			// Splitting on both semicolons and commas accepts either separator in the name text.
			// The stored display text has its semicolons turned into commas.
			String[] pickedNames = names.split("[;,]");
			names = names.replaceAll(";", ",");
			String sellerCode = "";
			for(int i =0; i<pickedNames.length;i++)
			{
				// Each picked name is compared with the part of every seller name before the first
				// underscore. Example: the text "Li;Wang" with sellers "Li_01" (code A) and
				// "Wang_02" (code B) gives the names "Li,Wang" and the codes "A,B," with a
				// trailing comma. An unmatched name adds nothing, and a prefix shared by two
				// sellers adds both codes.
				for(int j =0; j<ls_user.size();j++)
				{
					String sname = ls_user.get(j).getSellerName();
					String[] sellerNameParts =  sname.split("_");
					if(pickedNames[i].equals(sellerNameParts[0]))
					{
						sellerCode =sellerCode + ls_user.get(j).getSellerCode() + ",";
					}
				}
			}
			
			pVisitVO.setVisitassistanceRen(names);
			pVisitVO.setVisitassistanceRenCode(sellerCode);
			pVisitVO.setVisitassistanceHarvest(et_content.getText().toString());

			mainVO.setVisitPharmacyJson(pVisitVO);

			// The whole main record is stored, not just the assist fields. A TYPE other than "0",
			// "1" or "2" stores nothing, but the success message still shows and the screen still
			// closes.
			if (type.equals("0")) {
				share.setObject("VisitPharmacyVO", mainVO);
			} else if (type.equals("1")) {
				share.setObject("OutVisitPharmacyVO", mainVO);
			} else if (type.equals("2")) {
				share.setObject("SupplementVisitPharmacyVO", mainVO);
			}
			showMessage("保存成功");
			finish();
			break;
		}
	}

}
