/*
 * Shows a read-only detail screen for one out-of-system terminal visit record that arrives through
 * the launching Intent. onCreate runs four steps in order: inflate the layout and title bar, look
 * up the field views, copy the record's values into them, then wire the back button. The record is
 * read as a Serializable extra under the key "PharmacyVisitExternalVO". Tapping back closes the
 * screen.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitExternalVO;

public class PharmacyVisitExternalQueryListDetailActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout titleLayout;	//标题控件
	private TextView tv_tt;			//标题
	private ImageView iv_back;			//返回
	
	private ImageView anim;					//图标
	private TextView tv_address;		//上班地点
	private TextView tv_date;			//上班时间
	
	private TextView tv_pharmacy;		//药店名称
	private TextView tv_pharmacy_type;	//药店类型
	private TextView tv_headquarters;	//总部名称
	private TextView tv_storename;		//门店名称
	private TextView tv_phone;			//电话
	private TextView tv_remark;			//备注
	private PharmacyVisitExternalVO externalVisit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The order matters: setView must inflate the layout before initView looks up views, and
		// initView must run before initData writes to them, or the lookups return null and setText
		// throws.
		setView();
		initView();
		initData();
		initListener();
	}

	private void setView(){
		setContentView(R.layout.activity_yiling_visit_external_detail);
		
		titleLayout = ((LinearLayout) findViewById(R.id.ll_tittle));
		// The title text and back icon are found inside the title layout rather than across the
		// whole content view.
		tv_tt = ((TextView) titleLayout.findViewById(R.id.tv_title_text));
		iv_back = ((ImageView) titleLayout.findViewById(R.id.iv_tittle_back));
		
		tv_tt.setText("系统外终端拜访详情");
	}
	
	private void initView(){
		anim = (ImageView)findViewById(R.id.anim);
		tv_address = ((TextView) findViewById(R.id.tv_address));
		tv_date = ((TextView) findViewById(R.id.tv_date));
		tv_pharmacy = ((TextView) findViewById(R.id.tv_pharmacy));
		tv_pharmacy_type = ((TextView) findViewById(R.id.tv_pharmacy_type));
		tv_headquarters = ((TextView) findViewById(R.id.tv_headquarters));
		tv_storename = ((TextView) findViewById(R.id.tv_storename));
		tv_phone = ((TextView) findViewById(R.id.tv_phone));
		tv_remark = ((TextView) findViewById(R.id.tv_remark));
	}
	
	private void initData(){
		externalVisit = (PharmacyVisitExternalVO)this.getIntent().getSerializableExtra("PharmacyVisitExternalVO");
		// If the extra is missing, every field keeps its layout default instead of crashing.
		if(null != externalVisit){
			tv_address.setText(externalVisit.getOnAddress());
			tv_date.setText(externalVisit.getCreateDate());
			tv_pharmacy.setText(externalVisit.getPharmacyName());
			tv_pharmacy_type.setText(externalVisit.getPharmacyType());
			tv_headquarters.setText(externalVisit.getHeadquarters());
			tv_storename.setText(externalVisit.getStoreName());
			tv_phone.setText(externalVisit.getTel());
			tv_remark.setText(externalVisit.getReamark());
		}
	}
	
	private void initListener(){
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon registers this listener, so any other id is ignored.
		switch(v.getId()){
			case R.id.iv_tittle_back:
				finish();
				break;
		}
	}
	
}
