/*
 * Runs an assisted pharmacy visit for a represented seller: pick a pharmacy, sign in by location,
 * record photos, problems and an assessment in child screens, sign out, then upload. The working
 * record mainVO is kept as a draft under the key "VisitPharmacyHelpVO" in the "VisitShare"
 * preferences store. onResume replaces mainVO with that stored draft, so each step writes the
 * draft there before it opens another screen. A greenDAO table keyed by RepresentCode holds a
 * saved draft, which initData restores and the save button replaces. The pharmacy list load and
 * the upload run on worker threads and report back to the main thread through handler message
 * codes.
 */
package com.android.yiling.app.activity.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitHelpService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.db.PharmacyVisitHelpVODao;
import com.android.yiling.app.http.LogUtils;
import com.android.yiling.app.model.UserNewVO;
import com.android.yiling.app.util.AppHelper;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class PharmacyVisitHelpActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "PharmacyVisitHelpActivi";
	private LinearLayout lltt,rl_assessment,rl_question,rl_photo,rl_sign,rl_sign_out;
	private RadioButton rd_sign,rd_photo,rd_question,rd_assessment,rd_sign_out;
	private TextView tv_tt,tv_pharmacy,sign_time,tv_date,tv_use_time,tv_person;
	private ImageView iv_back;
	private TextView bt_submit,mTvSave;
	private LinearLayout ll_pharmacy;
	private String [] pharmacyAry;//获取药店数组
	private String SellerCode,SellerName;//获取人员ID
	private UserNewVO userBaseInfo;
	private SharedPreferencesUtils share;
	/**
	 * Request code for both the sign-in and sign-out launches of LocationHelpActivity; the
	 * returned SignType extra tells which one finished.
	 */
	private final int MSG_LOCATION_ABNORMAL = 10;//地理位置异常

	private final int LOAD_PHARMACY_SUCCESS = 2;
	private final int LOAD_PHARMACY_FAIL = 3;
	private PharmacyService pService;
	/**
	 * Pharmacies for SellerCode, assigned on the load thread and read on the main thread by the
	 * handler and the picker result; names are matched against it by exact string equality.
	 */
	private List<PharmacyVO> ls_pm;
	private PharmacyVisitHelpVO mainVO;
	/**
	 * Target pharmacy, set from a picker choice or by matching a restored draft's target name;
	 * sign-in, sign-out and saving all require it.
	 */
	private PharmacyVO currentPharmacy;
	private SharedPreferencesUtils loginShare;

	private String currentTime;
	private PharmacyVisitHelpVODao pharmacyVisitHelpVODao;
	private QueryBuilder<PharmacyVisitHelpVO> pharmacyVisitHelpVOQueryBuilder;
	/**
	 * Visit length in whole minutes, computed in onResume from the stored sign-in and sign-out
	 * times.
	 */
	private long continued;
	/**
	 * Role suffix taken from the seller name after the first underscore, or from getRole() when
	 * there is no underscore.
	 */
	private String role;

	private String mAddress;
	private String mLongitude;
	private String mLatitude;
	/**
	 * Built without an explicit Looper on the main thread, so callbacks run on the UI thread.
	 * Codes are 0 for upload failed, 1 for upload done, -1 for no network, plus the two load
	 * codes. Each case ends by dismissing the hint dialog, which is why each worker thread posts
	 * one message on every path.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			
			switch (msg.what) {
			case 0:
				showMessage("提交失败，请返回或重试");
				break;
			case 1:
				showMessage("提交成功");
				share.setObject("VisitPharmacyHelpVO", null);
				finish();
				break;
			case -1:
				showMessage("暂无网络，保存本地");
				// With no network the current record goes to local storage through
				// PharmacyVisitHelpService, the preferences draft is cleared, and the screen is
				// left.
				new PharmacyVisitHelpService(PharmacyVisitHelpActivity.this).insert(mainVO);
				share.setObject("VisitPharmacyHelpVO", null);
				onBackPressed();
				break;
			case LOAD_PHARMACY_SUCCESS:
				if (ls_pm == null || ls_pm.size() <= 0) {
					showMessage("暂无药店信息，请返回或重试");
					break;
				}
				// Names are copied in list order into the array the picker shows. A choice is
				// mapped back by name, so duplicate names resolve to the first match.
				pharmacyAry = new String[ls_pm.size()];
				for (int i=0; i<ls_pm.size(); i++) {
					pharmacyAry[i] = ls_pm.get(i).getPharmacyName();
				}
				// Rebinds currentPharmacy for a restored draft, so sign-in works without picking
				// the pharmacy again.
				if(mainVO!=null){
					for(PharmacyVO vo : ls_pm){
						if(vo.getPharmacyName().equals(mainVO.getTargetName())){
							currentPharmacy = vo;
							break;
						}
					}
				}
				showMessage("药店加载成功");
				break;
			case LOAD_PHARMACY_FAIL:
				showMessage("暂无药店信息");
				break;
			default:
				break;
			}
			cancelHintDialog();
			return false;
		}
	});



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView and initView must run before the listeners are attached. The DAO and parseIntent
		// must come before initData, which queries by SellerCode.
		setView();
		this.pharmacyVisitHelpVODao = ((MyApplication) getApplication()).getDaoSession().getPharmacyVisitHelpVODao();
		initView();
		parseIntent();
		initData();
		initListener();
	}
	
	private void parseIntent() {
		SellerCode = getIntent().getStringExtra("seller_code");
		SellerName = getIntent().getStringExtra("seller_name");
		// When both extras are blank, only a message is shown; onCreate still continues, with null
		// seller fields and no role.
		if(StringUtil.isBlank(SellerCode)&&StringUtil.isBlank(SellerName)){
			showMessage("没有获取到人员信息，请返回或重试");
			return;
		}
		// Splits at the first underscore: "abc_x_y" gives SellerName "abc" and role "x_y".
		if(SellerName != null && SellerName.contains("_")){
			role = SellerName.substring(SellerName.indexOf("_")+1,SellerName.length());
			SellerName = SellerName.substring(0,SellerName.indexOf("_"));
		}else{
			role = getRole();
		}
		tv_person.setText(SellerName);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled picker or location screen leaves all state as it
		// was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 0://地址及经纬度信息
					mLatitude = data.getStringExtra("latitude");
					mLongitude = data.getStringExtra("longitude");
					mAddress = data.getStringExtra("location");
					showMessage("mLatLng.latitude=" + mLatitude);
					break;
				case 1:
					String choice = data.getStringExtra("choice");
					if(!StringUtil.isBlank(choice)) {
						tv_pharmacy.setText(choice);
						String targetID = "";
						String targetGrade = "";
						for (PharmacyVO pm : ls_pm) {
							if (pm.getPharmacyName().equals(choice)) {
								currentPharmacy = pm;
								targetID = pm.getPharmacyID();
								targetGrade = pm.getPharmacyLevel();
								break;
							}
						}
						// A new pick starts a fresh record. setMainData fills the seller and
						// department fields and stores it, clearView resets the indicators, then
						// the target fields are set and the draft is stored again, dropping
						// earlier step data. With no matching name, the ID and grade stay empty
						// strings.
						mainVO = new PharmacyVisitHelpVO();
						setMainData();
						clearView();
						if (mainVO == null)
							mainVO = new PharmacyVisitHelpVO();
						mainVO.setTargetName(choice);
						mainVO.setTargetID(targetID);
						mainVO.setTargeGrade(targetGrade);
						Log.i(TAG, "已有的数据: "+mainVO.toString());
						share.setObject("VisitPharmacyHelpVO",mainVO);
					}
					break;
				case MSG_LOCATION_ABNORMAL:	//位置异常信息
					abnormalSignType = data.getStringExtra("SignType");
					abnormalText = data.getStringExtra("abnormal_text");
					abnormalPhoto = data.getStringExtra("abnormal_photo");
					abnormalAudio = data.getStringExtra("abnormal_audio");
					// Reloads the stored draft, which holds the sign time written before launch,
					// and attaches the abnormal data to the in or out side by SignType. With no
					// stored draft, the values are kept only in the fields.
					mainVO = share.getObject("VisitPharmacyHelpVO",null);
					if(mainVO!=null){
						if (abnormalSignType.equals("Sign")){//签到
							inAbnormalText = abnormalText;
							inAbnormalPhoto = abnormalPhoto;
							inAbnormalAudio = abnormalAudio;
							mainVO.setInAbnormalText(inAbnormalText);
							mainVO.setInAbnormalPhoto(inAbnormalPhoto);
							mainVO.setInAbnormalAudio(inAbnormalAudio);
						}
						if (abnormalSignType.equals("SignOut")){//签退
							outAbnormalText = abnormalText;
							outAbnormalPhoto = abnormalPhoto;
							outAbnormalAudio = abnormalAudio;
							mainVO.setOutAbnormalText(outAbnormalText);
							mainVO.setOutAbnormalPhoto(outAbnormalPhoto);
							mainVO.setOutAbnormalAudio(outAbnormalAudio);
						}
						share.setObject("VisitPharmacyHelpVO", mainVO);
					}
					break;
			}
		}
	}

	/**
	 * Resets only the step indicators and the two time labels; the pharmacy name and the date
	 * stay.
	 */
	private void clearView() {
		sign_time.setText("");
		rd_sign.setChecked(false);
		rd_photo.setChecked(false);
		rd_question.setChecked(false);
		rd_assessment.setChecked(false);
		rd_sign_out.setChecked(false);
		tv_use_time.setText("");
	}
	
	/**
	 * Also creates bt_submit and iv_back, which initListener later needs.
	 */
	private void setView(){
		setContentView(R.layout.activity_yiling_pharmacy_visit_help);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) findViewById(R.id.submit);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("提交");
		tv_tt.setText("协助拜访");
	}
	
	private void initView(){
		tv_pharmacy = (TextView) findViewById(R.id.tv_pharmacy);
		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_use_time = (TextView) findViewById(R.id.tv_use_time);
		sign_time = (TextView) findViewById(R.id.sign_time);
		tv_person = (TextView) findViewById(R.id.tv_person);
		ll_pharmacy = (LinearLayout) findViewById(R.id.ll_pharmacy);
		rl_sign = (LinearLayout) findViewById(R.id.rl_sign);
		rl_photo = (LinearLayout) findViewById(R.id.rl_photo);
		rl_question = (LinearLayout) findViewById(R.id.rl_question);
		rl_assessment = (LinearLayout) findViewById(R.id.rl_assessment);
		rl_sign_out = (LinearLayout) findViewById(R.id.rl_sign_out);
		rd_sign = (RadioButton) findViewById(R.id.rd_sign);
		rd_photo = (RadioButton) findViewById(R.id.rd_photo);
		rd_question = (RadioButton) findViewById(R.id.rd_question);
		rd_assessment = (RadioButton) findViewById(R.id.rd_assessment);
		rd_sign_out = (RadioButton) findViewById(R.id.rd_sign_out);
	}
	
	/**
	 * share and userBaseInfo are set before setMainData uses them. A restored table row is shown,
	 * then written as the preferences draft by setMainData when login info exists.
	 */
	@SuppressLint("LongLogTag")
	private void initData() {
		share = new SharedPreferencesUtils(this,"VisitShare");
		pService = new PharmacyService(this);
		currentTime = DateUtil.getCurrentTime();
		tv_date.setText(currentTime);
		getPharmacy();

		loginShare = new SharedPreferencesUtils(getApplicationContext(), "LoginInfo");
		userBaseInfo = loginShare.getObject("LoginInfo", null);
		mTvSave = (TextView) findViewById(R.id.tv_save);

		pharmacyVisitHelpVOQueryBuilder = pharmacyVisitHelpVODao.queryBuilder();
		// greenDAO's unique() gives null when no row matches; the record for this RepresentCode is
		// then new.
		mainVO = pharmacyVisitHelpVOQueryBuilder.where(PharmacyVisitHelpVODao.Properties.RepresentCode.eq(SellerCode)).unique();
		if(mainVO==null){
			mainVO = new PharmacyVisitHelpVO();
		}else{
			tv_pharmacy.setText(mainVO.getTargetName());
			sign_time.setText(mainVO.getInTime());
			Log.i(TAG, "SellerCode:"+SellerCode+"initData: "+mainVO.toString());
		}
		setMainData();
		mTvSave.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("LongLogTag")
			@Override
			public void onClick(View v) {
				// Saving needs a chosen pharmacy and a completed sign-in. The row for the same
				// RepresentCode is deleted before the insert, so this path keeps one saved draft
				// per represented seller.
				if (currentPharmacy == null) {
					showMessage("请选择药店");
					return;
				}
				if (!rd_sign.isChecked()) {
					showMessage("请完成签到");
					return;
				}
				Log.i(TAG, "onClick: "+mainVO.toString());
				PharmacyVisitHelpVO query = pharmacyVisitHelpVOQueryBuilder.where(PharmacyVisitHelpVODao.Properties.RepresentCode.eq(SellerCode)).unique();
				if (query!=null) {
					pharmacyVisitHelpVODao.delete(query);
				}
				pharmacyVisitHelpVODao.insert(mainVO);
				showMessage("已暂存");
			}
		});
	}

	/**
	 * Stamps the logged-in user as the seller. Department and represented-seller fields are set,
	 * and the draft stored, only when login info exists; otherwise the record changes in memory
	 * only.
	 */
	private void setMainData(){
		mainVO.setSellerName(UserSession.getInstance(this).getRealname());
		mainVO.setSellerCode(getSellerCode());
		if(userBaseInfo != null){
			mainVO.setDeptID(userBaseInfo.getDepID());
			mainVO.setDeptName(userBaseInfo.getDept_Name());
			mainVO.setRepresentCode(SellerCode);
			mainVO.setRepresentName(SellerName);
			share.setObject("VisitPharmacyHelpVO",mainVO);
		}else{
			showMessage("暂无登录人基础信息，请清除数据后重试，或联系管理员处理");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On every return the stored draft replaces mainVO, and becomes null if none is stored.
		// Each indicator is then re-derived from the draft's fields.
		mainVO = share.getObject("VisitPharmacyHelpVO", null);
		LogUtils.i("xml存储集",String.valueOf(mainVO));
		if (mainVO!=null){
			// Sign-in counts as done with either a sign-in latitude or an abnormal sign-in photo.
			if(!StringUtil.isBlank(mainVO.getInLat())){
				rd_sign.setChecked(true);
				sign_time.setText(mainVO.getInTime());
			}
			if(!StringUtil.isBlank(mainVO.getInAbnormalPhoto())){
				rd_sign.setChecked(true);
			}
			if(!StringUtil.isBlank(mainVO.getDisplayPhoto1Str())||!StringUtil.isBlank(mainVO.getDisplayPhoto2Str())||!StringUtil.isBlank(mainVO.getDisplayPhoto3Str())) {
				rd_photo.setChecked(true);
			}
			if(!StringUtil.isBlank(mainVO.getMarketText())){
				rd_question.setChecked(true);
			}
			if(!StringUtil.isBlank(mainVO.getOpinionText())){
				rd_assessment.setChecked(true);
			}
			if(!StringUtil.isBlank(mainVO.getOutLat())){
				rd_sign_out.setChecked(true);
				long signTime = mainVO.getSignTime();
				long signOutTime = mainVO.getSignOutTime();
				// If either stamp is missing (zero), both are zeroed, so the duration is 0 and
				// shows the under-one-minute text.
				if(signTime==0||signOutTime==0){
					signTime=0;
					signOutTime=0;
				}
				// Integer division truncates: signTime 1,000,000 and signOutTime 1,150,000 give
				// 150,000 ms, then 150 s, then 2 minutes. A negative difference also takes the
				// under-one-minute text.
				continued = (signOutTime-signTime)/1000/60;
				String str = String.valueOf((int)continued)+" 分钟";
				tv_use_time.setText(continued<1?"小于1分钟":str);
				mainVO.setContinued(String.valueOf((int)continued));
			}
			// Same computation for an abnormal sign-out; if both blocks run, they produce the same
			// value.
			if(!StringUtil.isBlank(mainVO.getOutAbnormalPhoto())){
				rd_sign_out.setChecked(true);
				long signTime = mainVO.getSignTime();
				long signOutTime = mainVO.getSignOutTime();
				if (signOutTime==0||signTime==0){
					signTime=0;
					signOutTime=0;
				}
				continued = (signOutTime-signTime)/1000/60;
				String str = String.valueOf((int)continued)+" 分钟";
				tv_use_time.setText(continued<1?"小于1分钟":str);
				mainVO.setContinued(String.valueOf((int)continued));
			}
		}

	}

	private void initListener(){
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		rl_sign.setOnClickListener(this);
		rl_photo.setOnClickListener(this);
		rl_question.setOnClickListener(this);
		rl_assessment.setOnClickListener(this);
		rl_sign_out.setOnClickListener(this);
		ll_pharmacy.setOnClickListener(this);
	}
	
	private String abnormalSignType = "",abnormalText = "",abnormalPhoto = "",abnormalAudio = "";
	private String inAbnormalText = "",inAbnormalPhoto = "",inAbnormalAudio = "";
	private String outAbnormalText = "",outAbnormalPhoto = "",outAbnormalAudio = "";
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.iv_tittle_back:
				showExitDailog();
				break;
			case R.id.submit://提交
				if(canSubmit()){
					PharmacyVisitHelpVO query = pharmacyVisitHelpVOQueryBuilder.where(PharmacyVisitHelpVODao.Properties.RepresentCode.eq(SellerCode)).unique();
					if (query!=null) {
						pharmacyVisitHelpVODao.delete(query);
					}
					submit();
				}
				break;
			case R.id.rl_sign:
				try {
					// A null mainVO or currentPharmacy throws here; the exception is caught and
					// gives the same prompt.
					if (mainVO.getTargetName() == null || currentPharmacy.getPharmacyName() == null) {
						showMessage("请选择药店");
						return;
					}
				}catch (Exception e){
					showMessage("请选择药店");
					return;
				}
				mainVO = share.getObject("VisitPharmacyHelpVO",null);
				if(mainVO!=null){
					// This time is set on the copy read from preferences and written back before
					// launching.
					mainVO.setSignTime(System.currentTimeMillis());
					share.setObject("VisitPharmacyHelpVO",mainVO);
				}
				// Sends the pharmacy's name, coordinates and ID, plus the last sign-in abnormal
				// values, as extras for the location screen.
				intent = new Intent(this,LocationHelpActivity.class);
				intent.putExtra("store_name", currentPharmacy.getPharmacyName());
				intent.putExtra("latitude", currentPharmacy.getLat());
				intent.putExtra("longitude", currentPharmacy.getLot());
				intent.putExtra("TargetID",currentPharmacy.getPharmacyID());
				intent.putExtra("SignType","Sign");
				intent.putExtra("abnormal_text", inAbnormalText);
				intent.putExtra("abnormal_photo", inAbnormalPhoto);
				intent.putExtra("abnormal_audio", inAbnormalAudio);
				startActivityForResult(intent, MSG_LOCATION_ABNORMAL);
				break;
			case R.id.rl_photo:
				intent = new Intent(this,PhotosListHelpActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_question:
				intent = new Intent(this,PharmacyVisitHelpQuestionsActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_assessment:
				intent = new Intent(this,PharmacyVisitHelpAssessmentActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_sign_out:	//跳转到位置签到界面
				// Sign-out requires sign-in, problems and assessment first; photos are not checked
				// here or in canSubmit.
				if(mainVO==null||mainVO.getTargetName()==null||currentPharmacy==null){
					showMessage("请选择药店");
					return;
				}
				if(!rd_sign.isChecked()){
					showMessage("请完成签到");
					return;
				}else if(!rd_question.isChecked()){
					showMessage("请填写存在问题");
					return;
				}else if(!rd_assessment.isChecked()){
					showMessage("请填写评估指导");
					return;
				}
				// The sign-out stamps are stored in the draft before the location screen opens,
				// whatever that screen returns.
				mainVO = share.getObject("VisitPharmacyHelpVO",null);
				if(mainVO!=null){
					mainVO.setSignOutTime(System.currentTimeMillis());
					mainVO.setOutTime(DateUtil.getCurrentTime());
					share.setObject("VisitPharmacyHelpVO",mainVO);
				}
				intent = new Intent(this,LocationHelpActivity.class);
				intent.putExtra("SignType","SignOut");
				intent.putExtra("store_name", currentPharmacy.getPharmacyName());
				intent.putExtra("latitude", currentPharmacy.getLat());
				intent.putExtra("longitude", currentPharmacy.getLot());
				intent.putExtra("TargetID",currentPharmacy.getPharmacyID());
				intent.putExtra("abnormal_text", outAbnormalText);
				intent.putExtra("abnormal_photo", outAbnormalPhoto);
				intent.putExtra("abnormal_audio", outAbnormalAudio);
				startActivityForResult(intent, MSG_LOCATION_ABNORMAL);
				break;
			case R.id.ll_pharmacy://选择药店
				// The picker opens only after a successful load; before that, a tap does nothing.
				if(pharmacyAry !=null && pharmacyAry.length > 0) {
					intent = new Intent(this, DialogChoiceObjectActivity.class);
					intent.putExtra("data", tv_pharmacy.getText().toString());
					intent.putExtra("dataAry", pharmacyAry);
					startActivityForResult(intent, 1);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Checks run in a fixed order, and the first failure sets the message: sign-in, time order,
	 * problems, assessment, sign-out.
	 */
	private boolean canSubmit() {
		if(!rd_sign.isChecked()){
			showMessage("请完成签到");
			return false;
		}
		long signTime = mainVO.getSignTime();
		long signOutTime = mainVO.getSignOutTime();
		// For example, signTime 2000 and signOutTime 1000 give -1000, so the submit is rejected.
		if(signOutTime-signTime<0){
			showMessage("签退不能晚于签到，请重新签退");
			return false;
		}
		if(!rd_question.isChecked()){
			showMessage("请填写存在问题");
			return false;
		}else if(!rd_assessment.isChecked()){
			showMessage("请填写评估指导");
			return false;
		}else if(!rd_sign_out.isChecked()){
			showMessage("请完成签退");
			return false;
		}
		return true;
	}

	/**
	 * Confirming clears only the preferences draft; any saved table row stays for the next visit.
	 */
	private void showExitDailog() {
		AppHelper.showExitDialog(PharmacyVisitHelpActivity.this,getString(R.string.giveup), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share.setObject("VisitPharmacyHelpVO", null);
				onBackPressed();		
			}
		});
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press is intercepted; auto-repeat events go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK  && event.getRepeatCount() == 0) {
			showExitDailog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * canSubmit runs and the saved table row is deleted before this. The upload reads mainVO on
	 * the worker thread as it is when the thread runs.
	 */
	private void submit(){
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(!PlatformService.getInstance(PharmacyVisitHelpActivity.this).isConnected()){
					handler.sendEmptyMessage(-1);
					return;
				}
				if(pService.submitVistHelpData(mainVO)){
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(0);
				}
			}
		}).start();		
	}

	/**
	 * Starts after SellerCode is parsed. With no network it posts -1, the same code the upload
	 * uses, so the no-network handling runs.
	 */
	private void getPharmacy(){
		showHintDialog("加载药店数据...");
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(PharmacyVisitHelpActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}

				// Assigned off the main thread; the handler reads it only after the message posted
				// below arrives.
				ls_pm = pService.loadPharmacyBySellerCode(SellerCode);

				if (ls_pm != null && ls_pm.size() > 0) {
					handler.sendEmptyMessage(LOAD_PHARMACY_SUCCESS);
				} else {
					handler.sendEmptyMessage(LOAD_PHARMACY_FAIL);
				}
			}
		}).start();
		
	}

	/**
	 * Nothing extra is saved here; the visit state lives in the preferences draft and the local
	 * table.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
