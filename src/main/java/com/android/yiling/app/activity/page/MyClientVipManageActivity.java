/*
 * Shows one pharmacy customer, passed in as a serialized PharmacyCustomerVO, and opens
 * PharmacyCustomAddActivity to edit it. onCreate stores the instance in a static field, then
 * builds the title, finds the views, fills them and wires the listeners. Name, ID and pharmacy
 * name come from the passed object, while address, phone and level come from the stored pharmacy
 * list, matched by ID.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.util.ImageUtil;

import java.util.List;

public class MyClientVipManageActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout lltt,ll_vip;
	private TextView tv_tt,tv_name,tv_pharmacyid,tv_pharmacyname,
			tv_phone,tv_address,tv_level;
	private PharmacyCustomerVO pVo;
	private ImageView anim,iv_back;
	private PharmacyService pService;
	/**
	 * Stays empty unless a stored pharmacy has the same ID, so tv_level shows blank text for an ID
	 * with no match.
	 */
	private String PharmacyLevel = "";//对象等级
	/**
	 * Public and static and set in every onCreate, so any class can reach the most recently
	 * created screen through it.
	 */
	public static MyClientVipManageActivity instance = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setView();
		initView();
		initData();
		initListener();
	}
	private void setView(){
		setContentView(R.layout.activity_yiling_myclient_vip_manage);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		// The title views are searched inside ll_tittle rather than the whole layout.
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back= (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("VIP客户管理");
	}
	private void initView(){
		anim = (ImageView) findViewById(R.id.anim);
		tv_pharmacyid = (TextView) findViewById(R.id.tv_pharmacyid);
		tv_pharmacyname = (TextView) findViewById(R.id.tv_pharmacyname);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_level = (TextView) findViewById(R.id.tv_level);
		tv_name = (TextView) findViewById(R.id.tv_name);
		ll_vip = (LinearLayout) findViewById(R.id.ll_vip);
	}
	private void initData(){
		pService = new PharmacyService(this);
		pVo = (PharmacyCustomerVO) getIntent().getSerializableExtra("PharmacyCustomerVO");
		// Without the extra, the views stay unfilled and pVo stays null, which onClick checks
		// again before editing.
		if(pVo == null){
			showMessage("暂无VIP客户信息，请返回或重试");
			return;
		}else{
			String pharmacyid = pVo.getPharmacyID();
			tv_name.setText(pVo.getName());//对象名称
			tv_pharmacyid.setText(pharmacyid);//药店ID
			tv_pharmacyname.setText(pVo.getPharmacyName());//药店名称
			//查本地获取电话、地址、级别
			List<PharmacyVO> ls_pVo = pService.getAllPharmacy();
			for (PharmacyVO pharmacyVO : ls_pVo) {
				// Linear scan that stops at the first matching ID; later entries with the same ID
				// are ignored.
				if(pharmacyid.equals(pharmacyVO.getPharmacyID())){
					PharmacyLevel = pharmacyVO.getPharmacyLevel();
					tv_address.setText(pharmacyVO.getAddress());//地址
					tv_phone.setText(pharmacyVO.getTel());//电话
					break;
				}
			}
			tv_level.setText(PharmacyLevel);//级别
			String photoStr = pVo.getPhotoStr();
			if(photoStr==null){
				photoStr = "";
			}
			ImageUtil.base64ToBitmap(photoStr);
		}
	}
	private void initListener(){
		iv_back.setOnClickListener(this);
		ll_vip.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back://返回
			finish();
			break;
		case R.id.ll_vip://修改
			// Needed because initData returns early when the extra is missing, leaving pVo null.
			if(pVo == null){
				showMessage("暂无VIP客户信息，请返回或重试");
				return;
			}
			Intent intent = new Intent(this,PharmacyCustomAddActivity.class);
			intent.putExtra("MyClient", "MyClientUpdate");
			// Passes on the same pVo this screen received, along with the "MyClient" marker extra.
			intent.putExtra("PharmacyCustomerVO", pVo);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	
	
}
