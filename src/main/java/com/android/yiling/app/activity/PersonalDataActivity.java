/*
 * Shows one user's profile read-only: onCreate inflates the layout, binds the seven text views and
 * the back image, then takes the first entry of UserService.getAllUsers() and copies its account,
 * password, real name, role, area, department and manager fields into them. All of this happens
 * once in onCreate, so the screen does not refresh if the stored users change while it is open.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.UserVO;

import java.util.List;

public class PersonalDataActivity extends BaseActivity {

	private ImageView mIvBack; // 返回图片
	private TextView mTvAccountNumber; // 账号
	private TextView mTvPassword; // 密码
	private TextView mTvName; // 姓名
	private TextView mTvPost; // 职位
	private TextView mTvDepartment; // 部门
	private TextView mTvUperior; // 上级
	private TextView mTvAnArea; // 所属区域

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_data);
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mTvAccountNumber = (TextView) findViewById(R.id.tv_account_number);
		mTvPassword = (TextView) findViewById(R.id.tv_password);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvPost = (TextView) findViewById(R.id.tv_post);
		mTvAnArea = (TextView) findViewById(R.id.tv_an_area);
		mTvDepartment = (TextView) findViewById(R.id.tv_department);
		mTvUperior = (TextView) findViewById(R.id.tv_uperior);

		mIvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		UserService sService = new UserService(this) ;
		List<UserVO> users = sService.getAllUsers() ;
		// Only the first user is shown, so the list must hold at least one entry, because
		// iterator().next() throws NoSuchElementException on an empty list.
		UserVO vo = users.iterator().next() ;
		
		mTvAccountNumber.setText(vo.getUser_name());
		mTvPassword.setText(vo.getUser_password()) ;
		mTvName.setText(vo.getReal_name()) ;
		mTvPost.setText(vo.getRole()) ;
		mTvAnArea.setText(vo.getArea_name()) ;
		mTvDepartment.setText(vo.getDept_name()) ;
		mTvUperior.setText(vo.getManager_name()) ;
	}

}
