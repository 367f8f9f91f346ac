/*
 * Runs one pharmacy visit as a checklist screen. Each step opens another screen and shares the
 * visit draft through shared preferences under the key "VisitPharmacyVO". onCreate restores the
 * pharmacy, then loads or creates that draft and stamps it with pharmacy and seller data. onResume
 * re-reads the draft each time the screen returns and ticks every step whose data is present.
 * Sign-out fetches the server time through Retrofit and RxJava to measure the visit length.
 * Submitting chains worker threads through the Handler (server date as message 5, duplicate check
 * as message 6, then upload), and a voice clip of up to 30 seconds can be recorded and saved with
 * the draft.
 */
package com.android.yiling.app.activity.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.DayPlanDtailVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.util.AppHelper;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;
import com.android.yiling.app.widgets.SoundMeter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Acts as the click listener for every step row, the submit and save buttons, and the audio
 * controls.
 */
public class PharmacyVisitActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "PharmacyVisitActivity";
	
	private ImageView iv_back;
	private TextView bt_submit, tv_tt, tv_currentPharmacy, tv_currentTime,tv_use_time, tv_pharmacy ,tv_save;
	private LinearLayout rl_sign, rl_photo, rl_data_manage, rl_sale_memo,
			rl_competing_products, rl_assistant_train, rl_visit_summary,
			rl_after_plan, rl_sign_out,rl_help_visit;
	private LinearLayout lltt;
	private RadioButton iv_sign, iv_photo, iv_pharmacy_info, iv_data_manage,
			iv_sale_memo, iv_competing_pruducts, iv_assistant_train,
			iv_visit_summary, iv_after_plan, iv_sign_out, iv_help_visit;

	/**
	 * Pharmacy selected for this visit, taken from the intent or restored state; setMainData
	 * replaces a null with an empty object so later getter calls do not hit null.
	 */
	private DayPlanDtailVO dpharmacyVO;
	/**
	 * Visit draft; onResume reloads it from the preference cache because the step screens write
	 * their edits there, not into this field.
	 */
	private PharmacyVisitMainVO mainVO;
	private String currentTime;

	// 音频
	public static final int POLL_INTERVAL = 300;
	private SoundMeter mSensor;
	private LinearLayout layout_audio, audio_too_short;
	private ImageButton btn_audio;// 语音摘要按钮
	private ImageView volume;
	/**
	 * Recording state toggled by loadVoice: 1 means idle and the next tap starts, 2 means
	 * recording and the next tap or the countdown reaching zero stops.
	 */
	private int flag = 1;
	private RelativeLayout mRlAudioDel;
	private TextView mTvSummaryAudio, tv_timer = null;

	/**
	 * Path of the last successfully finished recording; stays empty until one finishes and is
	 * written into the draft on save and submit.
	 */
	private String mSummaryAudioPath = "";
	private PharmacyService pService;
	/**
	 * Written by the worker thread in isNotFirst and read by message 6 on the main thread.
	 */
	private boolean alreadySubmitted = true;
	private List<PharmacyVisitMainVO> list;
	List<PharmacyVisitMainVO> listMain=new ArrayList<PharmacyVisitMainVO>();
	/**
	 * Cleared by save when it finds a saved draft with the same ID, so the draft is replaced
	 * instead of appended.
	 */
	private boolean isFirst=true;
	private SharedPreferencesUtils share;
	List<PharmacyVisitMainVO> savedDrafts=new ArrayList<PharmacyVisitMainVO>();
	private TextView sign_time;
	/**
	 * Seconds left in the current recording, counted down from 30 by mTimerTask.
	 */
	private int maxTime;
	private String mTempAudioPath;
	private DayPlanDtailVO savedDayPharmacy;
	/**
	 * Visit length in whole minutes; set in onResume or from server time, and submit marks the
	 * visit effective only when it is at least 10.
	 */
	private long continued;
	/**
	 * Server time in milliseconds, parsed from the sign-out time request.
	 */
	long stringFoDate;
	/**
	 * Server date string fetched by getTime; message 5 compares its first 10 characters with the
	 * page date.
	 */
	private String format="";
	private AnimationDrawable anim;
	private int audio_length;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Pharmacy saved in onSaveInstanceState, used by parseIntent when the activity is
		// recreated.
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			savedDayPharmacy = (DayPlanDtailVO) savedInstanceState.getSerializable("DayPlanDtailVO");
		}
		// Order matters: parseIntent writes to views found by setView and initView, and initData
		// and setMainData rely on dpharmacyVO from parseIntent.
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void parseIntent() {
		dpharmacyVO = (DayPlanDtailVO) getIntent().getSerializableExtra("DayPlanDtailVO");

		// The restored copy is used only when it names the same pharmacy as the intent, so state
		// saved for another pharmacy is not applied.
		if (savedDayPharmacy != null && dpharmacyVO != null) {
			if (dpharmacyVO.getPharmacyName().equals(savedDayPharmacy.getPharmacyName())) {
				dpharmacyVO = savedDayPharmacy;
			}
		}
		// With no pharmacy the label turns red and the current-pharmacy text is never set;
		// setMainData later substitutes an empty object.
		if (dpharmacyVO == null) {
			showMessage("没有获取到药店信息，请返回重新选择药店");
			tv_pharmacy.setTextColor(getResources().getColor(R.color.red));
			return;
		}
		// A pharmacy without latitude is flagged red; canSubmit later refuses submission unless a
		// latitude exists in the draft or here.
		if (dpharmacyVO.getLat()==null||dpharmacyVO.getLat().isEmpty()){
			tv_pharmacy.setTextColor(getResources().getColor(R.color.red));
		}
		tv_currentPharmacy.setText(dpharmacyVO.getPharmacyName());
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_visit);
		lltt = ((LinearLayout) this.findViewById(R.id.ll_tittle));
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) this.findViewById(R.id.submit);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("提交");
		tv_tt.setText("药店拜访");
		sign_time= (TextView) findViewById(R.id.sign_time);
		tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
		layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
		audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		mSensor = new SoundMeter(this);
		volume = (ImageView) findViewById(R.id.volume);
		mTvSummaryAudio = (TextView) findViewById(R.id.tv_abnormal_audio);
		mRlAudioDel = (RelativeLayout) findViewById(R.id.rl_abnormal_audio_del);
	}

	private void initView() {
		tv_currentPharmacy = (TextView) findViewById(R.id.tv_currentPharmacy);
		tv_currentTime = (TextView) findViewById(R.id.tv_currentTime);
		tv_use_time = (TextView) findViewById(R.id.tv_use_time);
		tv_pharmacy = (TextView) findViewById(R.id.tv_pharmacy);

		rl_sign = (LinearLayout) findViewById(R.id.rl_sign);
		rl_photo = (LinearLayout) findViewById(R.id.rl_photo);
		rl_data_manage = (LinearLayout) findViewById(R.id.rl_data_manage);
		rl_sale_memo = (LinearLayout) findViewById(R.id.rl_sale_memo);
		rl_competing_products = (LinearLayout) findViewById(R.id.rl_competing_products);
		rl_assistant_train = (LinearLayout) findViewById(R.id.rl_assistant_train);
		rl_visit_summary = (LinearLayout) findViewById(R.id.rl_visit_summary);
		rl_after_plan = (LinearLayout) findViewById(R.id.rl_after_plan);
		rl_sign_out = (LinearLayout) findViewById(R.id.rl_sign_out);
		rl_help_visit = (LinearLayout) findViewById(R.id.rl_help_visit);
		tv_save = (TextView) findViewById(R.id.tv_save);

		iv_sign = (RadioButton) findViewById(R.id.iv_sign);
		iv_photo = (RadioButton) findViewById(R.id.iv_photo);
		iv_pharmacy_info = (RadioButton) findViewById(R.id.iv_pharmacy_info);
		iv_data_manage = (RadioButton) findViewById(R.id.iv_data_manage);
		iv_sale_memo = (RadioButton) findViewById(R.id.iv_sale_memo);
		iv_competing_pruducts = (RadioButton) findViewById(R.id.iv_competing_products);
		iv_assistant_train = (RadioButton) findViewById(R.id.iv_assistant_train);
		iv_visit_summary = (RadioButton) findViewById(R.id.iv_visit_summary);
		iv_after_plan = (RadioButton) findViewById(R.id.iv_after_plan);
		iv_sign_out = (RadioButton) findViewById(R.id.iv_sign_out);
		iv_help_visit = (RadioButton) findViewById(R.id.iv_help_visit);

		btn_audio = (ImageButton) this.findViewById(R.id.btn_audio);
	}

	private void initData() {
		// The "VisitShare" preferences hold both the working draft and the saved draft lists used
		// by save and the success handler.
		share = new SharedPreferencesUtils(this, "VisitShare");
		pService = new PharmacyService(this);

		currentTime = DateUtil.getCurrentTime();
		tv_currentTime.setText(currentTime);

		// When the intent carries a target ID, the draft list named by the "type" extra is
		// scanned; the last draft with that ID wins, and if none matches mainVO stays null and a
		// fresh draft is built below.
		if (getIntent().getStringExtra("PharmacyVisitMainVO") != null) {

			list = share.getDataList(getIntent().getStringExtra("type"));
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getVisitPharmacyJson().getTargetID().equals(getIntent().getStringExtra("PharmacyVisitMainVO"))) {
					mainVO = list.get(i);
				}
			}
			// 把列表中对应的VO对象放入缓存中
			share.setObject("VisitPharmacyVO", mainVO);

		} else if ((PharmacyVisitMainVO) share.getObject("VisitPharmacyVO", null) != null
				&& dpharmacyVO != null
				&& ((PharmacyVisitMainVO) share.getObject("VisitPharmacyVO", null)).getVisitPharmacyJson()
						.getTargetName()
						.equals(dpharmacyVO.getPharmacyName())) {
			// 如果缓存中有对应的vo对象
			mainVO = (PharmacyVisitMainVO) share.getObject("VisitPharmacyVO", null);
		}

		// Guarantees a draft and its visit object exist, so later code can read and write them
		// without null checks.
		if (mainVO == null) {
			mainVO = new PharmacyVisitMainVO();
		}
		if (mainVO.getVisitPharmacyJson() == null) {
			mainVO.setVisitPharmacyJson(new PharmacyVisitVO());
		}
		// Visit type is set to "1" on every load, whichever draft was found.
		mainVO.getVisitPharmacyJson().setVisitType("1");
		share.setObject("VisitPharmacyVO", mainVO);
		setMainData();
	}

	// 设置个人信息和门店信息
	private void setMainData() {
		if (dpharmacyVO == null) {
			// 如果选择的门店为空的话
			dpharmacyVO = new DayPlanDtailVO();
		}
		// Target, seller and ID fields are overwritten from the selected pharmacy and session even
		// for a resumed draft, then cached again so the step screens see them.
		PharmacyVisitVO p = mainVO.getVisitPharmacyJson();
		p.setTargetID(dpharmacyVO.getPharmacyID());
		p.setTargetName(dpharmacyVO.getPharmacyName());
		// 销售员编号
		p.setSellerCode(getSellerCode());
		p.setSellerName(UserSession.getInstance(this).getRealname());
		p.setID(dpharmacyVO.getID());
		mainVO.setVisitPharmacyJson(p);
		share.setObject("VisitPharmacyVO", mainVO);
	}

	@Override
	protected void onResume() {
		// 每次页面获得焦点，就设置每个img的状态
		super.onResume();
		// A null draft or visit object leaves all checkmarks as they are.
		mainVO = (PharmacyVisitMainVO) share.getObject("VisitPharmacyVO", null);
		if (mainVO == null || mainVO.getVisitPharmacyJson() == null) {
			return;
		}

		// 签到
		if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getInLat())
				|| !StringUtil.isBlank(mainVO.getVisitPharmacyJson()
						.getInAbnormalPhotoStr())) {
			iv_sign.setChecked(true);
			sign_time.setText(DateUtil.formatStandardTime1(mainVO.getVisitPharmacyJson().getSignTime()  , "HH:mm:ss"));
		}
		// 拍照上传
		if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson()
				.getDoorPhotoStr())
				|| !StringUtil.isBlank(mainVO.getVisitPharmacyJson()
						.getDisplayPhoto1Str())
				|| !StringUtil.isBlank(mainVO.getVisitPharmacyJson()
						.getDisplayPhoto2Str())
				|| !StringUtil.isBlank(mainVO.getVisitPharmacyJson()
						.getDisplayPhoto3Str())) {
			iv_photo.setChecked(true);
		}
		// 门店信息
		if (mainVO.getStoreLocationJson() != null) {
			mainVO.getStoreLocationJson().setSellerCode(getSellerCode());
			mainVO.getStoreLocationJson().setSellerName(UserSession.getInstance(this).getRealname());
			iv_pharmacy_info.setChecked(true);
		}
		// 数据管理
		if (mainVO.getDataManagerJson() != null
				&& mainVO.getDataManagerJson().size() > 0) {
			iv_data_manage.setChecked(true);
		}

		// 促销备忘
		if (mainVO.getPromotionalMemoJson() != null
				&& mainVO.getPromotionalMemoJson().size() > 0
				&& mainVO.getPromotionalMemoJson().get(0) != null
				&&  mainVO.getPromotionalMemoJson().get(0).getPromotionDate()!= null
				&& !mainVO.getPromotionalMemoJson().get(0).getPromotionDate().isEmpty()) {
			iv_sale_memo.setChecked(true);
		}

		// 竞品动态
		if (mainVO.getCompetitorDynamicsJson() != null
				&& mainVO.getCompetitorDynamicsJson().size() > 0
				&& mainVO.getCompetitorDynamicsJson().get(0) != null
				&&  mainVO.getCompetitorDynamicsJson().get(0).getMainPush()!= null
				&& !mainVO.getCompetitorDynamicsJson().get(0).getMainPush().isEmpty()) {
			iv_competing_pruducts.setChecked(true);
		}

		// 店员培训判定
		if (mainVO.getShopAssistantTrainingJson() != null
				&& mainVO.getShopAssistantTrainingJson().size() > 0
				&& mainVO.getShopAssistantTrainingJson().get(0) != null
				|| mainVO.getPromotionalMemoJson() != null
				&& mainVO.getPromotionalMemoJson().size() > 0
				&& mainVO.getPromotionalMemoJson().get(0) != null
				|| mainVO.getVisitPharmacy_ItemDisplay() != null
				&& mainVO.getVisitPharmacy_ItemDisplay().size() > 0
				&& mainVO.getVisitPharmacy_ItemDisplay().get(0) != null) {
			iv_assistant_train.setChecked(true);
		}
		// 拜访总结
		if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getSummaryText())) {
			iv_visit_summary.setChecked(true);
		}
		// 拜访后计划
		if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson()
				.getPostVisitPlanDate())) {
			iv_after_plan.setChecked(true);
		}
		// 签到签退
		if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getOutLat())
				|| !StringUtil.isBlank(mainVO.getVisitPharmacyJson()
						.getOutAbnormalPhotoStr())) {
			iv_sign_out.setChecked(true);
			// Duration example: sign-in at 1,000,000 ms and sign-out at 1,750,000 ms give 750,000
			// / 1000 / 60 = 12 minutes by integer division; a missing time on either side gives 0,
			// shown as "less than 1 minute".
			long start = mainVO.getVisitPharmacyJson().getSignTime();//签到
			long end = mainVO.getVisitPharmacyJson().getSignOutTime();//签退
			Log.i(TAG, "onResume:签退时间 "+end);
			if(end == 0 || start == 0){
				start = 0;
				end = 0;
			}
			continued = ((end - start) / 1000) / 60;
			String time = String.valueOf((int)continued) + " 分钟";
			tv_use_time.setText(continued < 1 ? "小于1分钟" : time);
			mainVO.getVisitPharmacyJson().setContinued(String.valueOf((int)continued));
		}

		// 协访人员
		if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getVisitassistanceRenCode())) {
			iv_help_visit.setChecked(true);
		}

	}

	/**
	 * Fetches the server time before sign-out; the base URL depends on Util.getNetWorkType, using
	 * one root when it returns 0 and the other otherwise.
	 */
	private void getServiceData() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		builder.addInterceptor(loggingInterceptor);
		Retrofit.Builder builder1 = new Retrofit.Builder();
		builder1.baseUrl((Util.getNetWorkType(this) ==0?UrlConfig.ROOT_URL_DIANXIN:UrlConfig.ROOT_URL_LIANTONG)+ "/")
				.addConverterFactory(SimpleXmlConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(builder .build())
				.build()
				.create(ApiService.class)
				.getServerDate()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(ProgressUtils.<String>applyProgressBar(this))
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(String potentialCustomerPage) {
						if (potentialCustomerPage!=null){
							stringFoDate = DateUtil.getStringFoDate(potentialCustomerPage);
							// The length is recomputed from server time only while no sign-out
							// time exists; otherwise the value from onResume is kept. Example:
							// sign-in 7 minutes before server time gives 7, which triggers the
							// warning dialog.
							if (mainVO.getVisitPharmacyJson().getSignOutTime() == 0) {
								continued = ((stringFoDate - mainVO.getVisitPharmacyJson().getSignTime()) / 1000) / 60;
							}
							Log.i(TAG, "onClick: 拜访时间:签到时间："+mainVO.getVisitPharmacyJson().getSignTime()+"签退时间："+stringFoDate+"剩余时间"+continued);
							// Under 10 minutes the user must confirm. Both branches open
							// LocationActivity in sign-out mode with the pharmacy's name,
							// coordinates and ID.
							if (continued < 10) {
								AppHelper.showExitDialog(PharmacyVisitActivity.this,
								"拜访未在10分钟以上，无效拜访，是否签退？",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent intent = new Intent(PharmacyVisitActivity.this, LocationActivity.class);
										intent.putExtra("TYPE", "0");
										intent.putExtra("SignType", "SignOut");
										intent.putExtra("store_name", dpharmacyVO.getPharmacyName());
										intent.putExtra("latitude", dpharmacyVO.getLat());
										intent.putExtra("longitude", dpharmacyVO.getLot());
										intent.putExtra("TargetID", dpharmacyVO.getPharmacyID());
									// 进入定位页面
										startActivity(intent);
									}
								}, new DialogInterface.OnClickListener() {//取消
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
							} else {
								Intent intent = new Intent(PharmacyVisitActivity.this,LocationActivity.class);
								intent.putExtra("TYPE", "0");
								intent.putExtra("SignType", "SignOut");
								intent.putExtra("store_name", dpharmacyVO.getPharmacyName());
								intent.putExtra("latitude", dpharmacyVO.getLat());
								intent.putExtra("longitude", dpharmacyVO.getLot());
								intent.putExtra("TargetID", dpharmacyVO.getPharmacyID());
								startActivity(intent);
							}
						}else {
							// A null response body is shown as a network error, the same as
							// onError.
							showMessage("网络错误，请重试");
						}
					}

					@Override
					public void onError(Throwable e) {
						showMessage("网络错误，请重试");
					}

					@Override
					public void onComplete() {

					}
				});

	}


	/**
	 * Countdown tick of one second for the recording timer.
	 */
	private static final int POLL_INTERVAL1 = 1000;


	/**
	 * Receives the result codes posted by the worker threads and runs the recording runnables: -1
	 * no network, 0 upload failed, 1 uploaded, 3 duplicate, 5 server date ready, 6 duplicate check
	 * done.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showMessage("提交失败");
				// Every failure path re-enables the submit button that onClick disabled.
				bt_submit.setClickable(true);
				break;
			case 1:
				showMessage("提交成功");
				// After a successful upload the saved draft with the same visit ID is dropped from
				// the list, and the working draft is cleared so the next visit starts empty.
				savedDrafts = share.getDataList("VisitPharmacyMainVO");
				if (savedDrafts != null && savedDrafts.size() > 0) {
					for (int i = 0; i < savedDrafts.size(); i++) {
						if (savedDrafts != null && savedDrafts.size() > 0
								&& savedDrafts.get(i).getVisitPharmacyJson().getID() != null
								&& savedDrafts
										.get(i)
										.getVisitPharmacyJson()
										.getID()
										.equals(mainVO.getVisitPharmacyJson()
												.getID())) {
							savedDrafts.remove(i);
						}
					}
					
				}
				share.setDataList("VisitPharmacyMainVO", savedDrafts);
				share.setObject("VisitPharmacyVO", null);
				finish();
				break;
			case 3:
				showMessage("请勿重复提交");
				finish();
				break;
			case 5:
			String time = tv_currentTime.getText().toString();
				// 服务器日期须与页面日期同一天，且不早于签退时间
				if(format!=null&&!format.isEmpty()&& format.substring(0, 10).equals(time.substring(0, 10))){
					// When DateUtil.compare accepts the server time against the recorded sign-out
					// time, the flow continues to the duplicate check.
					if(DateUtil.compare(format,mainVO.getVisitPharmacyJson().getOutTime())){
					isNotFirst();
					}else {
						showMessage("您的签退时间大于当前时间");
						bt_submit.setClickable(true);
					}
				}else{
					showMessage("您的时间和系统时间不符");
					bt_submit.setClickable(true);
				}
				break;
			case 6:
				// alreadySubmitted is false only when the server found no visit submitted today for this
				// pharmacy; any other result is handled as a duplicate and closes the screen.
				if (!alreadySubmitted) {
					submit();
				} else {
					showMessage("请勿重复提交");
					finish();
				}

				break;
			case -1:
				showMessage("暂无网络");
				bt_submit.setClickable(true);
				break;

			default:
				break;
			}
			// The hint dialog is dismissed after every message, including ones that never opened
			// it.
			cancelHintDialog();
			// Returning false lets Handler.handleMessage run as well.
			return false;
		}
	});

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		rl_sign.setOnClickListener(this);
		rl_photo.setOnClickListener(this);
		rl_data_manage.setOnClickListener(this);
		rl_sale_memo.setOnClickListener(this);
		rl_competing_products.setOnClickListener(this);
		rl_assistant_train.setOnClickListener(this);
		rl_visit_summary.setOnClickListener(this);
		rl_after_plan.setOnClickListener(this);
		rl_sign_out.setOnClickListener(this);
		rl_help_visit.setOnClickListener(this);
		findViewById(R.id.tv_abnormal_audio_del).setOnClickListener(this);
		btn_audio.setOnClickListener(this);
		mTvSummaryAudio.setOnClickListener(this);
		tv_save.setOnClickListener(this);
	}

	/**
	 * Re-posts itself every 300 ms, so the volume icon keeps updating until stop removes it.
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = mSensor.getAmplitude();
			updateDisplay(amp);
			handler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	/**
	 * Counts down once per second; reaching zero calls loadVoice, which stops the recording
	 * because flag is 2 by then.
	 */
	private Runnable mTimerTask = new Runnable() {
		public void run() {
			maxTime--;
			tv_timer.setText(maxTime + "");
			if (maxTime == 0) {
				loadVoice();
			} else {
				handler.postDelayed(mTimerTask, POLL_INTERVAL1);
			}
		}
	};

	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			showExitDailog();
			break;
		case R.id.submit:
			// 提交
			bt_submit.setClickable(false);
			if (canSubmit()) {
					getTime();
			} else {
				bt_submit.setClickable(true);
			}
			break;
		case R.id.rl_sign:
			// 签到
			if (iv_sign_out.isChecked()) {
				showMessage(getString(R.string.signed_out));
			} else {
				Intent intent = new Intent(this, LocationActivity.class);
				intent.putExtra("TYPE", "0");
				intent.putExtra("store_name", dpharmacyVO.getPharmacyName());
				intent.putExtra("store_name", dpharmacyVO.getPharmacyName());
				intent.putExtra("latitude", dpharmacyVO.getLat());// 纬度
				intent.putExtra("longitude", dpharmacyVO.getLot());// 经度
				intent.putExtra("TargetID", dpharmacyVO.getPharmacyID());
				intent.putExtra("SignType", "Sign");
				startActivity(intent);
			}
			break;
		case R.id.rl_photo:
			// 拍照上传
			if (iv_sign_out.isChecked()) {
				showMessage(getString(R.string.signed_out));
			} else {
				Intent intent = new Intent(this, PhotosListActivity.class);
				intent.putExtra("TYPE", "0");
				intent.putExtra("mainVo",mainVO);
				startActivity(intent);
			}
			break;
		case R.id.rl_data_manage:
			// 数据管理
			Intent intent1 = new Intent(this, DataManageNewActivity.class);
			intent1.putExtra("TYPE", "0");
			intent1.putExtra("pharmacyId",dpharmacyVO.getPharmacyID());
			startActivity(intent1);
			break;
		case R.id.rl_sale_memo:
			// 促销备忘
			Intent intent2 = new Intent(this, PharmacyVisitSalesMemoActivity.class);
			intent2.putExtra("TYPE", "0");
			intent2.putExtra("mainVo",mainVO);
			startActivity(intent2);
			break;
		case R.id.rl_competing_products:
			// 竞品动态
			Intent intent3 = new Intent(this,
					PharmacyVisitCompetingDongtaiActivity.class);
			intent3.putExtra("TYPE", "0");
			intent3.putExtra("mainVo",mainVO);
			startActivity(intent3);
			break;
		case R.id.rl_assistant_train:
			// 店员培训
			Intent intent10 = new Intent(this, VisitDetailActivity.class);
			intent10.putExtra("mainVo",mainVO);
			intent10.putExtra("TYPE", "0");
			startActivity(intent10);
			break;
		case R.id.rl_visit_summary:
			// 拜访总结
			Intent intent4 = new Intent(this, VisitSummaryActivity.class);
			intent4.putExtra("TYPE", "0");
			intent4.putExtra("mainVo",mainVO);
			startActivity(intent4);
			break;
		case R.id.rl_after_plan:
			// 拜访后计划
			Intent intent5 = new Intent(this,
					PharmacyVisitAfterPlanActivity.class);
			intent5.putExtra("TYPE", "0");
			intent5.putExtra("mainVo",mainVO);
			startActivity(intent5);
			break;
		case R.id.rl_sign_out:
			// 签退
			if (iv_sign_out.isChecked()) {
				showMessage(getString(R.string.signed_out));
			} else {
				if (!iv_sign.isChecked()) {
					showMessage("请完成签到");
					break;
				}
				if (!iv_photo.isChecked()) {
					showMessage("请完成拍照上传");
					break;
				}
				if (!iv_data_manage.isChecked()) {
					showMessage("请完成数据管理");
					break;
				}
				// The navigation to sign-out happens in the server-time callback, after the length
				// check.
				getServiceData();
			}
			break;

		case R.id.btn_audio:
			// 录音
			loadVoice();
			break;
		// 删除音频 按钮
		case R.id.tv_abnormal_audio_del:
			// Clearing the path makes save and submit send an empty audio field.
			new File(mSummaryAudioPath).delete();
			mSummaryAudioPath = ""; // 清空地址变量
			mRlAudioDel.setVisibility(View.GONE);
			break;
		case R.id.tv_save:
			// Saving a draft only needs sign-in and photos, fewer steps than submitting.
			if (canSave()) {
			save(false);
			}
			break;
		case R.id.tv_abnormal_audio:// 异常音频播放
			// Toggles playback; the animated drawable runs while playing and is swapped back to
			// the static icon on stop or completion.
			if (!mMediaPlayer.isPlaying()) {
				playMusic(mSummaryAudioPath);
				mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(
						R.anim.rc_playing, 0, 0, 0);
				anim = (AnimationDrawable) mTvSummaryAudio
						.getCompoundDrawables()[0];
				anim.start();
				anim.setOneShot(false);
			} else {
				mMediaPlayer.stop();
				anim.stop();
				mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.chatto_voice_playing, 0, 0, 0);
			}
			break;
		// 协访签到
		case R.id.rl_help_visit:
			Intent intent8 = new Intent(this,PharmacyVisitHelpVisitActivity.class);
			intent8.putExtra("TYPE", "0");
			intent8.putExtra("mainVo",mainVO);
			startActivity(intent8);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fetches the server date off the main thread and hands it to message 5, or sends -1 when
	 * offline.
	 */
	private void getTime() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(PharmacyVisitActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				format = pService.getServerDate();
				handler.sendEmptyMessage(5);
			}
		}).start();
	}
	
	// 判断当天是否重复提交
		private boolean isNotFirst() {
			// Reset to true first, so if the device is offline the field still reads as already
			// submitted.
			alreadySubmitted = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!PlatformService.getInstance(PharmacyVisitActivity.this).isConnected()) {
						handler.sendEmptyMessage(-1);
						return;
					}

					alreadySubmitted = pService.isDayPlan(UserSession.getInstance(PharmacyVisitActivity.this)
									.getSeller_code(),
							dpharmacyVO.getPharmacyID(), tv_currentTime
									.getText().toString());
					handler.sendEmptyMessage(6);

				}

			}).start();
			return alreadySubmitted;
		}


	// 保存
	private void save(boolean close) {
		// 把音频地址，加入Main中
		mainVO.getVisitPharmacyJson().setVisitAudioStr(mSummaryAudioPath);

		// 对象存到列表中并保存到缓存中
		listMain = share.getDataList("VisitPharmacyMainVO");
		if (listMain != null && listMain.size() != 0) {
			for (int i = 0; i < listMain.size(); i++) {// 遍历全部的mainVO对象

				if (listMain != null && listMain.size() > 0
						&& listMain.get(i).getVisitPharmacyJson().getID() != null
						&& listMain
								.get(i)
								.getVisitPharmacyJson()
								.getID()
								.equals(mainVO.getVisitPharmacyJson().getID())) {// 判断ID是否相同
					listMain.set(i, mainVO);
					isFirst = false;
					break;
				}
			}
			if (isFirst) {// 在第一步获取的全部vo对象的列表中，如果没有当前的门店对象，那么新建对象把当前对象传入列表中
				listMain.add(mainVO);
			}
		} else {
			listMain = new ArrayList<PharmacyVisitMainVO>();
			listMain.add(mainVO);
		}

		share.setDataList("VisitPharmacyMainVO", listMain);// 保存lists对象到缓存中，供下次调用
		// Closing also clears the working draft, so reopening for this pharmacy does not reuse it
		// from the cache.
		if (close) {
			share.setObject("VisitPharmacyVO", null);
			finish();
		} else
			Toast.makeText(getApplicationContext(), "已保存", Toast.LENGTH_SHORT)
					.show();
	}

	/**
	 * One tap starts recording and the next stops it; the timer reaching zero also stops it.
	 */
	private void loadVoice() {
		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(this, "No SDCard", Toast.LENGTH_SHORT).show();
			return;
		}
		if (flag == 1) {
			if (!Environment.getExternalStorageDirectory().exists()) {
				Toast.makeText(this, "No SDCard", Toast.LENGTH_SHORT).show();
				return;
			}
			// Each recording gets a new .3gp file in the app's external files directory, named
			// from the current date-time.
			mTempAudioPath = getExternalFilesDir(null) + File.separator
					+ StringUtil.getStringByDateTime() + ".3gp";
			maxTime = 30;
			tv_timer.setText(maxTime + "");
			layout_audio.setVisibility(View.VISIBLE);
			audio_too_short.setVisibility(View.GONE);
			start(mTempAudioPath);
			flag = 2;
		} else if (flag == 2) {
			layout_audio.setVisibility(View.GONE);
			boolean success = stop();
			// Recorded seconds are 30 minus what is left. Example: stopping at maxTime 24 gives 6;
			// stopping before the first tick gives 0 and shows the too-short hint.
			if(30 - maxTime>0){
				mRlAudioDel.setVisibility(View.VISIBLE);
				mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.chatto_voice_playing, 0, 0, 0);
				mTvSummaryAudio.setCompoundDrawablePadding(5);
				mTvSummaryAudio.setText(30 - maxTime + "");
				audio_length = 30 - maxTime;
				mTvSummaryAudio.setGravity(Gravity.CENTER_VERTICAL);
			}else{
				audio_too_short.setVisibility(View.VISIBLE);
			}
			flag = 1;
			// The path is kept only when the meter reports a successful stop, and it is also
			// stored as the abnormal audio of the visit.
			if (success) {
				mSummaryAudioPath = mTempAudioPath;
				mainVO.getVisitPharmacyJson().setInAbnormalAudioStr(
						mSummaryAudioPath);
			}
		}
	}

	// 判断是否可以提交
	private boolean canSubmit() {
		// Checks run in a fixed order (sign-in, photos, store location, data management,
		// sign-out), and the first missing one is shown.
		if (!iv_sign.isChecked()) {
			showMessage("请完成签到");
			return false;
		}
		if (!iv_photo.isChecked()) {
			showMessage("请完成拍照上传");
			return false;
		}
		if (mainVO != null) {
			if (mainVO.getStoreLocationJson() != null) {
				// A location counts when either the draft's store location or the selected
				// pharmacy has a latitude.
				if ((mainVO.getStoreLocationJson().getLat() == null || mainVO.getStoreLocationJson().getLat().isEmpty()) //本地门店信息
						&&( dpharmacyVO.getLat()==null||dpharmacyVO.getLat().isEmpty())){
					showMessage("请完成门店位置信息");
					return false;
				}
			} else {
				if (dpharmacyVO == null
						|| dpharmacyVO.getLat() == null
						|| dpharmacyVO.getLat().isEmpty()) {
					showMessage("请完成门店位置信息");
					return false;
				} else {
					if (dpharmacyVO == null
							|| dpharmacyVO.getLat() == null
							|| dpharmacyVO.getLat().isEmpty()) {
						showMessage("请完成门店位置信息");
						return false;
					}
				}
			}
		}

		if (!iv_data_manage.isChecked()) {
			showMessage("请完成数据管理");
			return false;
		}
		if (!iv_sign_out.isChecked()) {
			showMessage("请完成签退");
			return false;
		}
		return true;
	}

	private boolean canSave() {
		if (!iv_sign.isChecked()) {
			showMessage("请完成签到");
			return false;
		}

		if (!iv_photo.isChecked()) {
			showMessage("请完成拍照上传");
			return false;
		}
		return true;
	}

	private void showExitDailog() {
		// Backing out saves the draft and closes only when sign-in and photos are done; otherwise
		// the screen closes without saving.
		if (iv_sign.isChecked() && iv_photo.isChecked()) {
			save(true);
			onBackPressed();
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event is taken over; repeats fall through to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showExitDailog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Uploads the draft on a worker thread after stamping the page date, the audio path and the
	 * effectiveness flag. Only the exact reply "提交成功" counts as success; any other reply is posted
	 * as message 0 with the text under "bl".
	 */
	private void submit() {
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (!PlatformService.getInstance(PharmacyVisitActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				mainVO.getVisitPharmacyJson().setDTime(
						tv_currentTime.getText().toString());
				// 把音频地址，加入Main中
				mainVO.getVisitPharmacyJson().setVisitAudioStr(mSummaryAudioPath);
				// Example: a 7-minute visit is sent with effectiveness "0", and one of 10 minutes
				// or more with "1".
				if(continued<10){
					mainVO.getVisitPharmacyJson().setIfEffectiveState("0");
				}else{
					mainVO.getVisitPharmacyJson().setIfEffectiveState("1");
				}
				String msg = pService.submitVistData(mainVO);

				if (msg.equals("提交成功")) {
					handler.sendEmptyMessage(1);
				} else {

					Message message = handler.obtainMessage();
					Bundle b = new Bundle();
					b.putString("bl", msg);
					message.setData(b);
					message.what = 0;
					handler.sendMessage(message);

				}
			}
		}).start();
	}

	/**
	 * Polling and the countdown are scheduled before the meter starts, and both run on the
	 * handler's thread.
	 */
	private void start(String path) {
		handler.postDelayed(mPollTask, POLL_INTERVAL);
		handler.postDelayed(mTimerTask, POLL_INTERVAL1);
		mSensor.start(path);
	}

	/**
	 * Removes every pending recording runnable so no poll or tick fires after recording ends.
	 */
	private boolean stop() {
		handler.removeCallbacks(mSleepTask);
		handler.removeCallbacks(mPollTask);
		handler.removeCallbacks(mTimerTask);
		return mSensor.stop();
	}

	/**
	 * The amplitude is truncated to an int and mapped in pairs to volume images 1 to 6. Example:
	 * 5.7 becomes 5 and shows amp3; 12 or more, or a negative value, shows amp7.
	 */
	private void updateDisplay(double signalEMA) {
		switch ((int) signalEMA) {
		case 0:
		case 1:
			volume.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			volume.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			volume.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			volume.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			volume.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			volume.setImageResource(R.drawable.amp6);
			break;
		default:
			volume.setImageResource(R.drawable.amp7);
			break;
		}
	}

	/**
	 * One player is reused for every playback.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();

	private void playMusic(String filePath) {
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			// reset returns the player to idle, which it must be in before a new data source is
			// set.
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(filePath);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							anim.stop();
							mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(
									R.drawable.chatto_voice_playing, 0, 0, 0);
						}
					});
		} catch (Exception e) {
			// Playback errors are only logged.
			Log.e("exception", "Exception", e);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the selected pharmacy across recreation; onCreate reads it back under the same
		// key.
		outState.putSerializable("DayPlanDtailVO", dpharmacyVO);
			super.onSaveInstanceState(outState);
	}

}
