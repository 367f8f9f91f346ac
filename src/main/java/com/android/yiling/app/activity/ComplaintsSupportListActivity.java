/*
 * Shows the complaint and suggestion records for the current seller, and opens a detail screen for
 * the tapped row. onCreate reads the "Type" extra and binds the title bar and the list. initData
 * then picks the title and query code from that type and calls getSupportList, which fetches and
 * parses rows into lscs on a worker thread and posts a result code to handler. The handler, on the
 * main thread, hides the loading dialog and either binds lscs to the list or shows a message.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.adapter.ComplaintsSupportAdapter;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.model.ComplaintsSuppostListVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintsSupportListActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/** 投诉建议列表 **/
	private ListView lv;
	/** 投诉建议Activity跳转 **/
	private Intent ins;

	/**
	 * Set by onActivityResult when the detail screen asks for a refresh; while it is true, every
	 * onResume reloads the list.
	 */
	private boolean flush = false;

	/** 投诉建议列表数据 **/
	private List<ComplaintsSuppostListVO> lscs;
	private ComplaintsSupportAdapter adapter;
	/** 标题控件 **/
	private LinearLayout ll_tittle;
	/** 返回键 **/
	private ImageView iv_tittle_back;
	/** 查询标题 **/
	private TextView tv_tittle_text;
	private ImageView iv_tittle_right;
	/** 投诉建议service **/
	private OtherVisitService ov;

	/** 供投诉建议端查询数据的类型参阅 **/
	private String intent;

	/**
	 * Runs before onResume when the detail screen, started with request code 0 in onItemClick,
	 * returns. RESULT_OK with a true "boolean" extra turns flush on. RESULT_CANCELED with that
	 * extra false or absent turns it off. A null data Intent or any other combination leaves flush
	 * as it was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		if ((requestCode == 0) && (resultCode == RESULT_OK)) {
			if (data.getBooleanExtra("boolean", false)) {
				flush = true;
			}
		}
		if ((requestCode == 0) && (resultCode == RESULT_CANCELED)) {
			if (!data.getBooleanExtra("boolean", false)) {
				flush = false;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complaints_suppost_list);

		parseIntent();
		setTittle();
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (flush) {
			lscs = null;
			initData();
		}
	}

	private void parseIntent() {
		ins = this.getIntent();
		intent = ins.getStringExtra("Type");
	}

	@SuppressWarnings("deprecation")
	private void initData() {
		showHintDialog(R.string.loading);
		// Type "0" queries with code 0 and type "1" with code 2. For any other type, or null or
		// empty, no query starts, although the loading dialog above has already been shown.
		if ((intent != null) && !intent.equals("")) {
			if (intent.equals("0")) {
				tv_tittle_text.setText(getResString(R.string.suppostList));
				getSupportList(0);
			}
			else if (intent.equals("1")) {
				tv_tittle_text.setText(getResString(R.string.suppostMyHandler));
				getSupportList(2);
			}
		}

	}

	/**
	 * 获取tittle
	 */
	private void setTittle() {
		ll_tittle = (LinearLayout) findViewById(R.id.rl_title);
		iv_tittle_back = (ImageView) ll_tittle.findViewById(R.id.iv_tittle_back);
		iv_tittle_right = (ImageView) ll_tittle.findViewById(R.id.iv_tittle_right);
		tv_tittle_text = (TextView) ll_tittle.findViewById(R.id.tv_title_text);
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.complaints_supp_list_lv);
	}

	private void initListener() {
		lv.setOnItemClickListener(this);
		iv_tittle_back.setOnClickListener(this);
	}

	/**
	 * Runs on a worker thread and reports back through handler: 0 means parsed rows, 1 means an
	 * empty, null or unparsable reply, 2 means an "anyType{}" reply with no data.
	 */
	private void getSupportList(final int intent) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ov = new OtherVisitService(getApplicationContext());
				// A fresh list is made on each run, so rows from an earlier query are not mixed
				// with the new reply.
				lscs = new ArrayList<ComplaintsSuppostListVO>();
				try {
					String jstring;
					// The query code from initData, a fixed 10 and the seller code go to the
					// service, and the reply is parsed as JSON array text.
					jstring = ov.getComplainsSuppostList(intent, 10, getSellerCode());
					if (jstring != null && !jstring.equals("")) {
						if (jstring.equals("anyType{}")) {
							handler.obtainMessage(2).sendToTarget();
						}
						else {
							JSONArray jsonarray = new JSONArray(jstring);
							for (int i = 0; i < jsonarray.length(); i++) {
								JSONObject jb = jsonarray.getJSONObject(i);
								// Each array element becomes one VO. optString gives an empty
								// string for a missing key, so absent fields do not stop parsing.
								ComplaintsSuppostListVO csl = new ComplaintsSuppostListVO();
								csl.setContents(jb.optString("Contents"));
								csl.setCreateDate(jb.optString("CreateDate"));
								csl.setCreateSellerCode(jb.optString("CreateSellerCode"));
								csl.setForwardRecipientDate(jb.optString("ForwardRecipientDate"));
								csl.setForwardRecipientOpinion(jb.optString("ForwardRecipientOpinion"));
								csl.setForwardRecipientSellerCode(jb.optString("ForwardRecipientSellerCode"));
								csl.setForwardRecipientSellerName(jb.optString("ForwardRecipientSellerName"));
								csl.setHandleState(jb.optString("HandleState"));
								csl.setHandleStateName(jb.optString("HandleStateName"));
								csl.setId(jb.optString("ID"));
								csl.setNickName(jb.optString("NickName"));
								csl.setPhoto(jb.optString("Photo"));
								csl.setRecipientDate(jb.optString("RecipientDate"));
								csl.setRecipientOpinion(jb.optString("RecipientOpinion"));
								csl.setRecipientSellerCode(jb.optString("RecipientSellerCode"));
								lscs.add(csl);
							}
							handler.obtainMessage(0).sendToTarget();
						}
					}
					else {
						handler.obtainMessage(1).sendToTarget();
					}
				}
				catch (JSONException e) {
					// Text that is not a valid JSON array, or that has a non-object element, ends
					// here as code 1. Rows added before the failure stay in lscs but are never
					// bound to the list.
					e.printStackTrace();
					handler.obtainMessage(1).sendToTarget();
				}
			}
		}).start();

	}

	/**
	 * Built during activity construction on the main thread, so its callback runs there and may
	 * touch views. Returning false lets the Handler's own handleMessage run afterwards.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@SuppressWarnings("deprecation")
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				cancelHintDialog();
				if ((intent != null) && !intent.equals("")) {
					// The adapter wraps lscs as the worker filled it, so list positions match the
					// indexes that onItemClick reads.
					adapter = new ComplaintsSupportAdapter(getApplicationContext(), 0, lscs);
					lv.setAdapter(adapter);
				}
				break;
			case 1:
				cancelHintDialog();
				showMessage(R.string.listError);
				break;
			case 2:
				cancelHintDialog();
				showMessage(R.string.listNoData);
				break;
			}
			return false;
		}
	});

	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		// Passes the list type and the tapped VO to the detail screen. Request code 0 is what
		// onActivityResult checks before it changes flush.
		Intent in = new Intent(getApplicationContext(), ComplaintsDetailActivity.class);
		in.putExtra("Type", intent);
		in.putExtra("Csl", lscs.get(position));
		startActivityForResult(in, 0);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_tittle_back:
			onBackPressed();
			break;
		}
	}
}
