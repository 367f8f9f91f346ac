/*
 * Form screen for creating one 客情 record: the date, place, person count, topic and actual cost are
 * entered here. The list of 客情 objects is edited on KeqingObjectAddActivity, started with request
 * code 1, which returns it as a JSON string. On submit, the fields are validated, then a
 * background thread builds a KeqingVO and sends its JSON plus the object JSON through
 * PharmacyVisitService. The outcome comes back to the UI thread through mHandler as what codes -1,
 * 0 or 1.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.KeqingVO;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;

/**
 * 
 *客情维护-添加客情
 */
public class KeqingAddActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_date;// 客情时间
	private TextView tv_date;
	private RelativeLayout rl_keqing_add;// 打开添加客情页
	private EditText et_address;// 客情地点

	private EditText et_person_num;// 客情人数
	private EditText et_remark;// 客情主题
	private EditText et_money;// 实际花费

	/**
	 * JSON list returned by KeqingObjectAddActivity under "KeqingItemVOs". It is handed back to
	 * that screen when reopened and sent unchanged as the second argument on submit.
	 */
	private String ls_json;//客情对象集合

	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back, anim;
	private Button bt_submit;// 提交

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK result with data replaces the list, so backing out of the object screen
		// keeps the earlier entries.
		if (data != null && resultCode == RESULT_OK) {
			switch (requestCode) {
				// Matches the request code used by startActivityForResult in onClick.
				case 1:
					ls_json = data.getStringExtra("KeqingItemVOs");
					break;
			}

		}

	}

	private void setView() {
		setContentView(R.layout.activity_yiling_keqing_add);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);

		// The title bar's right button is reused as the submit button.
		bt_submit = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("提交");
		tv_tt.setText("客情维护");

	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		rl_keqing_add = (RelativeLayout) findViewById(R.id.rl_keqing_add);
		ll_date = (LinearLayout) findViewById(R.id.ll_date);
		tv_date = (TextView) findViewById(R.id.tv_date);
		et_address = (EditText) findViewById(R.id.et_address);
		et_person_num = (EditText) findViewById(R.id.et_person_num);
		et_money = (EditText) findViewById(R.id.et_money);
		et_remark = (EditText) findViewById(R.id.et_remark);

	}

	private void initListener() {

		iv_back.setOnClickListener(this);
		rl_keqing_add.setOnClickListener(this);
		ll_date.setOnClickListener(this);
		bt_submit.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bt_tittle_right) { // 提交
			// canSubmit shows its own message for the first missing field, so nothing more is
			// needed on failure.
			if (canSubmit())
				Submit();

		} else if (id == R.id.iv_tittle_back) {
			finish();

		} else if (id == R.id.ll_date) {
			// tv_date's text is what canSubmit checks and what is sent as the guest date.
			showDateDialogs(tv_date);
		} else if (id == R.id.rl_keqing_add) { // 打开添加客情页
			Intent i = new Intent(KeqingAddActivity.this,KeqingObjectAddActivity.class);
			//传递已录入的客情对象
			if (!StringUtil.isBlank(ls_json)) {
				i.putExtra("KeqingItemVOs", ls_json);
			}
			// Request code 1 routes the returned list into ls_json in onActivityResult.
			startActivityForResult(i, 1);
		}

	}


	/**
	 * Checks the date, place, object list, person count and cost in that order and stops at the
	 * first blank one. The topic (et_remark) is not checked and may be sent empty.
	 */
	private boolean canSubmit() {

		// 客情时间
		if (StringUtil.isBlank(tv_date.getText().toString())) {
			showMessage("请选客情时间");
			return false;
		}
		// 客情地点
		if (StringUtil.isBlank(et_address.getText().toString())) {
			showMessage("请填写客情地点");
			return false;
		}
		// 客情对象
		if (StringUtil.isBlank(ls_json)) {
			showMessage("请添加客情对象");
			return false;
		}
		// 客情人数
		if (StringUtil.isBlank(et_person_num.getText().toString())) {
			showMessage("请填写客情人数");
			return false;
		}
		// 实际花费
		if (StringUtil.isBlank(et_money.getText().toString())) {
			showMessage("请填写实际花费");
			return false;
		}
		return true;
	}

	private void Submit() {

		// The hint dialog stays up until mHandler calls cancelHintDialog, which it does after
		// every message.
		showHintDialog(R.string.uploading);
		// The connectivity check and the server call run off the main thread; results return only
		// through mHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// With no connection, the thread reports -1 and returns before any record is
				// built.
				if (!PlatformService.getInstance(KeqingAddActivity.this).isConnected()) {
					mHandler.sendEmptyMessage(-1);
					return;
				}
				PharmacyVisitService service = new PharmacyVisitService(KeqingAddActivity.this);
				KeqingVO vo = new KeqingVO();
				vo.setAddress(et_address.getText().toString());// 客情地点
				// The apply date is the current time at submission, separate from the user-chosen
				// guest date.
				vo.setApplyDate(DateUtil.getCurrentTime());// 操作时间
				vo.setApplySellerCode(getSellerCode());// 操作员代码
				vo.setGuestDate(tv_date.getText().toString());// 客情时间
				vo.setPersonNumber(et_person_num.getText().toString());// 客情人数
				vo.setRemark(et_remark.getText().toString());// 客情主题
				vo.setSjMoney(et_money.getText().toString());// 实际金额
				// The record is serialized to JSON and sent together with the object list; the
				// boolean result selects message 1 or 0.
				if (service.submitKeqingInfo(JsonUtil.toJson(vo), ls_json)) // 保存信息到服务器
					mHandler.sendEmptyMessage(1); // 提交成功
				else
					mHandler.sendEmptyMessage(0); // 提交失败

			}
		}).start();

	}

	/**
	 * Created during field initialization on the main thread, so its callback runs on the UI
	 * thread. Codes -1 and 0 leave the form open for retry; code 1 closes it.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
				case -1: // 网络断开
					showMessage("暂无网络");
					break;

				case 0: // 提交失败
					showMessage("提交失败，请返回或重试");
					break;

				case 1: // 提交成功
					showMessage("提交成功");
					KeqingAddActivity.this.finish();
					break;

			}

			// Runs for every message, including unknown codes.
			cancelHintDialog();
			return false;
		}
	});

	/**
	 * Empty; still called from onCreate between initView and initListener.
	 */
	private void initData() {

	}
}
