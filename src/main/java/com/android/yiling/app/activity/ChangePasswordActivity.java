/*
 * Lets the user set a new password for the first stored account: the account name is shown, the
 * two password fields must match, and the change is sent as a SOAP call on a background thread.
 * sendChange returns true only when the service replies with the text "true". The thread then
 * posts a success or failure code to mHandler. mHandler dismisses the hint dialog, shows a toast
 * and, on success, closes the screen.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.Util;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView mIvBack;
	private TextView mBtnSubmit;
	private EditText mEdConfirmPassword;
	private EditText mEdPassword;
	private TextView mTvAccountNumber;
	private static final int MSG_SUBMIT_SUCCESS = 1;
	private static final int MSG_SUBMIT_FAIL = 2;
	/**
	 * Created while the activity is built on the main thread, so the toasts and finish() below run
	 * on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SUBMIT_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(ChangePasswordActivity.this, "提交成功!",
						Toast.LENGTH_LONG).show();
				finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				Toast.makeText(ChangePasswordActivity.this,
						"提交失败，请检查网络后重试!", Toast.LENGTH_SHORT).show();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password1);
		initView();
		initListener();
		initData();
	}

	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mBtnSubmit = (TextView) findViewById(R.id.btn_submit);
		mTvAccountNumber = (TextView) findViewById(R.id.tv_account_number);
		mEdPassword = (EditText) findViewById(R.id.ed_password);
		mEdConfirmPassword = (EditText) findViewById(R.id.ed_confirm_password);
	}

	private void initListener() {
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
	}

	private void initData() {
		UserService service = new UserService(this);
		List<UserVO> userSet = service.getAllUsers();
		// Assumes at least one stored user and shows the first one from the list; an empty list
		// throws here.
		UserVO userVO = userSet.iterator().next();
		String userName = userVO.getUser_name();// 用户名
		mTvAccountNumber.setText(userName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.onBackPressed();
			break;
		case R.id.btn_submit:
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		if (!canSubmit()) {
			return;
		}
		showHintDialog(R.string.uploading);
		// With no connection no thread starts, and the failure code is sent at once, which closes
		// the dialog shown just above.
		if (PlatformService.getInstance(ChangePasswordActivity.this)
				.isConnected()) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					boolean isSuccess = sendChange();
					// The 500 ms delay applies to both outcomes and keeps the uploading dialog up
					// at least that long after the call returns.
					mHandler.sendEmptyMessageDelayed(
							isSuccess ? MSG_SUBMIT_SUCCESS : MSG_SUBMIT_FAIL,
							500);
				}
			}).start();

		} else {
			mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
		}

	}

	private boolean canSubmit() {
		String psw = mEdPassword.getText().toString();
		String que = mEdConfirmPassword.getText().toString();
		// Only equality is checked, so two empty fields also count as matching.
		if (psw.equals(que)) {
			return true;
		} else {
			Toast.makeText(this, "两次输入的密码不相同，请确认后重新输入！", Toast.LENGTH_LONG)
					.show();
			return false;
		}
	}

	/**
	 * Makes the network call on the calling thread; in this file it is called only from the thread
	 * started in submit.
	 */
	public boolean sendChange() {
		HttpTransportSE ht = Util.getHttpTransportSE(this);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 指定方法名
		SoapObject rpc = new SoapObject("http://tempuri.org/",
				"UpdatePwdByUserId");
		rpc.addProperty("SellerCode", getSellerCode());
		// The account sent is the name initData put into this TextView.
		rpc.addProperty("user_id", mTvAccountNumber.getText().toString());
		rpc.addProperty("pwd", mEdPassword.getText().toString());
		rpc.addProperty("qrPwd", mEdConfirmPassword.getText().toString());
		int connetCount = 1;
		envelope.bodyOut = rpc;
		envelope.dotNet = true;// 指定web端用c#技术开发
		envelope.setOutputSoapObject(rpc);
		// 空指针异常时最多尝试两次
		while (connetCount <= 2) {
			try {
				ht.call("http://tempuri.org/UpdatePwdByUserId", envelope);
				// 接着把返回的信封给解析
				if (envelope.bodyIn instanceof SoapFault) {
					// 后台回来的是SoapFault对象，则说明有异常，进行处理
					String str = ((SoapFault) envelope.bodyIn).faultstring;
					System.out.println("发生错误: " + str);
					return false;
				} else {
					// 说明没有异常顺利执行
					SoapObject result = (SoapObject) envelope.bodyIn;
					// The first response property is compared as text with "true"; any other text
					// gives false.
					String changedInfo = result.getProperty(0).toString();
					System.out.println("修改密码: " + changedInfo);
					return "true".equals(changedInfo);
				}
			} catch (IOException e) {
				Log.e("IOException", "exception", e);
				// Transport and parse errors end the loop at once and fall through to false; only
				// a NullPointerException leads to another attempt.
				break;
			} catch (XmlPullParserException e) {
				Log.e("XmlPullParserException", "exception", e);
				break;
			} catch (NullPointerException e) {
				Log.e("NullPointerException", "exception", e);
				connetCount++;
				continue;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		return false;
	}
}
