/*
 * Shows one patient activity passed in the starting intent, read-only, by reusing the add screen's
 * layout. The title button, activity-text section and submit button are hidden and the description
 * is disabled. initData copies the activity's fields into the views and expands its detail JSON
 * into product names; the back arrow is the only control that responds.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PatientActiveItemVO;
import com.android.yiling.app.activity.page.bean.PatientActiveVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PatientActiveDetailActivity extends BaseActivity implements
		View.OnClickListener{

	private ImageView iv_back;
	private LinearLayout lltt;
	private TextView tv_tt;
	
	private RelativeLayout rl_address;
	private TextView tv_address;
	private TextView tv_date;
	private TextView tv_active_date;
	private TextView tv_pharmacy_name;
	private TextView tv_products;
	
	private LinearLayout ll_products;
	private EditText et_content;
	private TextView submit;
	private LinearLayout ll_activitive_text;
	private PatientActiveVO p;
	private List<PatientActiveItemVO> ls_items;
	private TextView iv_tittle_right;
	
	private String PharmacyID;
	private String PharmacyName;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}
	
	private void setView() {
		setContentView(R.layout.activity_yiling_patient_active_add);
		tv_tt = (TextView) findViewById(R.id.tv_title_text);
		iv_back = (ImageView)findViewById(R.id.iv_tittle_back);
		iv_tittle_right=(TextView) findViewById(R.id.iv_tittle_right);
		iv_tittle_right.setVisibility(View.GONE);
		
		tv_tt.setText("患者活动详情");
	}

	private void initView() {
		
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_date = (TextView) findViewById(R.id.tv_date);
		rl_address = (RelativeLayout) findViewById(R.id.rl_address);
		ll_activitive_text=(LinearLayout) findViewById(R.id.ll_activitive_text);
		tv_pharmacy_name = (TextView) findViewById(R.id.tv_pharmacy_name);
		tv_active_date = (TextView) findViewById(R.id.tv_active_date);
		tv_products = (TextView) findViewById(R.id.tv_products);

		ll_products = (LinearLayout) findViewById(R.id.ll_products);
		et_content = (EditText) findViewById(R.id.et_content);
		et_content.setEnabled(false);
		
		submit=(TextView) findViewById(R.id.submit);
		ll_activitive_text.setVisibility(View.GONE);
		submit.setVisibility(View.GONE);
	}

	private void  initData(){
		// The caller must put a serializable PatientActiveVO under "PatientActiveVO"; without it
		// only a message is shown and the fields stay empty.
		p = (PatientActiveVO) getIntent().getSerializableExtra("PatientActiveVO");
		if(p!=null){
			tv_date.setText(p.getFillDate());
			tv_address.setText(p.getAddress());
			tv_active_date.setText(p.getActivityDate());
			tv_pharmacy_name.setText(p.getPharmacyName());
			et_content.setText(p.getActivityDescribe());
			
			// Products arrive as a JSON list in the detail field, and Gson needs the TypeToken to
			// keep the element type. Names are joined with ';' as on the add screen, so items A
			// and B show "A;B;".
			if(!StringUtil.isBlank(p.getDetailJson())){
				ls_items = (List<PatientActiveItemVO>) JsonUtil.fromJson(p.getDetailJson(), new TypeToken<List<PatientActiveItemVO>>(){}.getType());
				if(ls_items!=null&&ls_items.size()>0){
					String s="";
					for (PatientActiveItemVO itemVO : ls_items) {
						s=s+itemVO.getItemname()+";";
					}
					tv_products.setText(s);
				}
			}
		}else{
			showMessage("暂无详情信息");
		}
		
	}
	
	
	/**
	 * Only the back arrow gets a listener, so the picker rows in the shared layout do nothing
	 * here.
	 */
	private void initListener() {
		iv_back.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.iv_tittle_back:
				finish();
				break;
		
			default:
				break;
		}
	}
	
}
