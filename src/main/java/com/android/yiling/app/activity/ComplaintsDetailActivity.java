/*
 * Shows one complaint or support record passed in the "Csl" extra and, for pending items, lets the
 * handler enter an opinion and forward it to the server. The "Type" extra picks the title and
 * which sections are visible, and a record whose handle state is "2" is always shown as finished.
 * Pressing OK with non-empty text runs OtherVisitService.forwardHandler on a worker thread.
 * handler then closes the dialog and returns RESULT_OK with boolean true on success, or sets
 * RESULT_CANCELED with false on failure and keeps the screen open.
 */
package com.android.yiling.app.activity;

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
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.model.ComplaintsSuppostListVO;

public class ComplaintsDetailActivity extends BaseActivity  implements View.OnClickListener{
	
	//通用头部
	private LinearLayout ll_tittle;
	private ImageView iv_tittle_back;
	private ImageView iv_tittle_right;
	private TextView tv_tittle_text;
	private Intent ins;
	/**
	 * Holds the "Type" extra: "0" for the support detail view, "1" for the pending work order
	 * view.
	 */
	private String intent;
	private OtherVisitService os;
	private ComplaintsSuppostListVO csl;
	//内容布局
	private TextView tv_contents;
	private TextView tv_nickName;
	private TextView tv_recipient;
	private TextView tv_time;
	private TextView tv_forward;
	private ImageView iv_pic;
	private RelativeLayout rl_supp_forward;
	private RelativeLayout rl_forward_et;
	private EditText et_forward;
	private LinearLayout ll_btok;
	private Button btok;
	private ImageView iv_photo;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_complaints_support_lv);
		// ParseIntent and setTittle must run before initData, which reads the extras and writes
		// the title view.
		ParseIntent();
		setTittle();
		initView();
		initData();
		initListener();
	}
	
	//设置标题
	private void setTittle() {
		ll_tittle=(LinearLayout)findViewById(R.id.ll_title);
		iv_tittle_back=(ImageView)ll_tittle.findViewById(R.id.iv_tittle_back);
		iv_tittle_right=(ImageView)ll_tittle.findViewById(R.id.iv_tittle_right);
		tv_tittle_text=(TextView)ll_tittle.findViewById(R.id.tv_title_text);
	}
	
	//获取前一个页面的intent
	private void ParseIntent() {
		ins=getIntent();
		intent=ins.getStringExtra("Type");
		csl=(ComplaintsSuppostListVO)ins.getSerializableExtra("Csl");
		
	} 
	
	//初始化控件
	private void initView() {
		tv_contents=(TextView)findViewById(R.id.tv_detail_complaints_supp_contents);
		tv_nickName=(TextView)findViewById(R.id.tv_detail_complaints_supp_nickName);
		tv_recipient=(TextView)findViewById(R.id.tv_detail_complaints_supp_recipientPerson);
		tv_time=(TextView)findViewById(R.id.tv_detail_complaints_supp_time);
		tv_forward=(TextView)findViewById(R.id.tv_detail_complaints_supp_forward);
		iv_pic=(ImageView)findViewById(R.id.iv_complaints_pic);
		iv_photo=(ImageView)findViewById(R.id.iv_photo);
		
		rl_supp_forward=(RelativeLayout)findViewById(R.id.detail_complaints_supp_rl_forward);
		rl_forward_et=(RelativeLayout)findViewById(R.id.detail_complaints_rl_forward_et);
		ll_btok=(LinearLayout)findViewById(R.id.detail_complaints_ll_bt);
		
		et_forward=(EditText)findViewById(R.id.et_detail_complaints_forward);
		btok=(Button)findViewById(R.id.btn_detail_complaints_btok);
		
		
		
	}
	
	private void initData() {
		// A missing or unknown type leaves every section as the layout defines it.
		if (intent !=null && !intent.equals("")) {
			if (intent.equals("0")) {
				tv_tittle_text.setText("支持服务详情");
				rl_forward_et.setVisibility(View.GONE);
				ll_btok.setVisibility(View.GONE);
			}else if (intent.equals("1")) {//弹出待办详情
	    		tv_tittle_text.setText("待办工单详情");
	    		rl_supp_forward.setVisibility(View.GONE);
			}
		}
		if (csl != null) {
			// This check runs after the type check and overrides it. With type "1" and state "2",
			// the title stays the pending one, but the input and button are hidden and the forward
			// summary is shown again.
			if (csl.getHandleState().equals("2")) {
				ll_btok.setVisibility(View.GONE);
				rl_forward_et.setVisibility(View.GONE);
				rl_supp_forward.setVisibility(View.VISIBLE);
			}
			tv_contents.setText(csl.getContents());
			tv_forward.setText(csl.getForwardRecipientOpinion());
			tv_nickName.setText(csl.getNickName());
			tv_recipient.setText(csl.getForwardRecipientSellerName());
			tv_time.setText(csl.getCreateDate());
		}
	}
	
	private void initListener() {
		iv_photo.setOnClickListener(this);
		btok.setOnClickListener(this);
		iv_tittle_back.setOnClickListener(this);
	}
	
	
	private void forwardHandler(){
		new Thread(new Runnable() {		
			@Override
			public void run() {
				os= new OtherVisitService(getApplicationContext());
				// The record id is parsed to int, and the opinion text is read from the input box
				// here on the worker thread.
				boolean state=os.forwardHandler(Integer.parseInt(csl.getId()),et_forward.getText().toString());
				if (state) {
					handler.obtainMessage(0).sendToTarget();
				}else {
					handler.obtainMessage(1).sendToTarget();
				}
				
			}
		}).start();
	}
	
	Handler handler =new Handler(new Handler.Callback() {		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Success returns RESULT_OK with boolean true and leaves the screen. Failure sets
			// RESULT_CANCELED with false but stays, so the user can try again.
			case 0:
				cancelHintDialog();
				showMessage("处理成功");
				Intent intent=new Intent();
				intent.putExtra("boolean", true);
				setResult(RESULT_OK, intent);
				onBackPressed();
				break;
			case 1:
				cancelHintDialog();
				Intent intent1=new Intent();
				intent1.putExtra("boolean", false);
				setResult(RESULT_CANCELED, intent1);
				showMessage("处理失败，请稍候重试");
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		case R.id.iv_tittle_back:
			// Back from the title bar always reports RESULT_CANCELED with boolean false.
			Intent intent=new Intent();
			intent.putExtra("boolean", false);
			setResult(RESULT_CANCELED, intent);
			onBackPressed();
			break;
		case R.id.btn_detail_complaints_btok:
			// Only an exactly empty opinion is rejected; text made only of spaces is still sent.
			if (!et_forward.getText().toString().equals("")) {
				showHintDialog(R.string.loading);
				forwardHandler();
				
			}else {
				showMessage("请填写处理意见");
			}
			
			break;
		default:
			break;
		}
		
	}
	
}
