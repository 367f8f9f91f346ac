/*
 * Runs an unplanned pharmacy visit (visit type "3") as a checklist of steps, each opened as its
 * own screen with TYPE "1" and, for most steps, the current draft. The draft is kept in
 * SharedPreferences under "OutVisitPharmacyVO", and onResume re-reads it to tick each finished
 * step. Submitting runs a chain through the Handler: canSubmit, then a server-time check (message
 * 5), then a day-plan check (message 6), then upload, with message 1 dropping the draft from the
 * "OutVisitPharmacyMainVO" list. Sign-out first fetches server time over Retrofit to work out the
 * visit length. The screen also records a voice note of up to 30 seconds and plays it back.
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

import io.reactivex.Observable;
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
 * Also acts as the click listener for every step row, the title back button, submit, save and the
 * audio controls, all routed through onClick by view id.
 */
public class PharmacyOutVisitActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "PharmacyOutVisitActivit";
	private TextView bt_submit;
	private TextView sign_time, tv_timer;

	private ImageView volume;
	/**
	 * maxTime counts the 30-second recording budget down to zero; audio_length keeps the seconds
	 * actually recorded, which is 30 minus what is left.
	 */
	private int maxTime, audio_length;
	private LinearLayout layout_audio, audio_too_short, lltt;
	private TextView mTvSummaryAudio, tv_tt;
	/**
	 * Holds the server date string that getTime writes on a worker thread; message 5 then reads it
	 * on the main thread.
	 */
	private String mTempAudioPath, format = "";
	private RelativeLayout mRlAudioDel;
	/**
	 * Recording state used by loadVoice: 1 means idle, so the next call starts recording, and 2
	 * means recording, so the next call stops.
	 */
	private int flag = 1;
	/**
	 * Starts true and is reset to true by isNotFirst before the background check, so an offline
	 * check never lets submit() run.
	 */
	private boolean alreadySubmitted = true;
	private TextView tv_pharmacy, tv_currentTime, tv_use_time, tv_currentPharmacy;
	private RadioButton iv_sign, iv_photo, iv_data_manage, iv_sale_memo, iv_pharmacy_info,
			iv_competing_pruducts, iv_assistant_train, iv_visit_summary, iv_after_plan, iv_sign_out,
			iv_help_visit;
	/**
	 * dpharmacyVO is the pharmacy for this visit. savedDayPharmacy is the copy restored from saved
	 * instance state, and parseIntent prefers it when the pharmacy names match.
	 */
	private DayPlanDtailVO dpharmacyVO, savedDayPharmacy;
	private PharmacyVisitMainVO mainVO;
	private LinearLayout rl_sign, rl_photo, rl_data_manage, rl_sale_memo, rl_competing_products,
			rl_assistant_train, rl_visit_summary, rl_after_plan, rl_sign_out, rl_help_visit;
	private String mSummaryAudioPath = "";
	private PharmacyService pService;
	private ImageView iv_back;
	private TextView tv_save;
	/**
	 * Preference store named "VisitShare", which holds both the open draft and the list of saved
	 * drafts.
	 */
	private SharedPreferencesUtils share;
	private List<PharmacyVisitMainVO> list;
	private int num;
	List<PharmacyVisitMainVO> listMain = new ArrayList<PharmacyVisitMainVO>();
	/**
	 * Cleared by save when it replaces an existing draft in place, so that the draft is not also
	 * appended.
	 */
	private boolean isFirst = true;
	private String currentTime;
	private ImageButton btn_audio;
	/**
	 * Created as a field initializer, so it is bound to the thread that builds the activity, and
	 * worker threads post their results here. Codes: -1 no network, 0 upload failed, 1 uploaded, 3
	 * repeat submission, 5 server time fetched, 6 day-plan check done.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case -1:
					showMessage("暂无网络！");
					bt_submit.setClickable(true);
					break;
				case 0:
					showMessage("提交失败");
					bt_submit.setClickable(true);
					break;
				case 1:
					showMessage("提交成功");
					// After a successful upload, removes from the saved-draft list every draft
					// whose visit ID equals this visit's ID. It then clears the open-draft key, so
					// a later open does not bring the sent visit back.
					savedDrafts = share.getDataList("OutVisitPharmacyMainVO");
					if (savedDrafts != null && savedDrafts.size() > 0) {
						for (int i = 0; i < savedDrafts.size(); i++) {
							if (savedDrafts != null && savedDrafts.size() > 0
									&& savedDrafts.get(i).getVisitPharmacyJson().getID() != null) {
								if (savedDrafts.get(i).getVisitPharmacyJson().getID()
										.equals(mainVO.getVisitPharmacyJson().getID())) {
									savedDrafts.remove(i);
								}
							}
						}
					}
					share.setDataList("OutVisitPharmacyMainVO", savedDrafts);
					share.setObject("OutVisitPharmacyVO", null);
					finish();
					break;
				case 3:
					showMessage("请勿重复提交！");
					finish();
					break;
				case 5:
					// Accepts the server time only if its first ten characters equal those of the
					// time shown on screen. For example, a server string and a displayed string
					// that share the same leading ten characters pass this check even when their
					// clock parts differ.
					String stringForDate = format;
					if (format != null && !format.isEmpty()
							&& format.substring(0, 10).equals(tv_currentTime.getText().toString().substring(0, 10))) {
						// DateUtil.compare checks the server time against the recorded sign-out
						// time. A false result keeps the user here and re-enables submit.
						boolean compare = DateUtil.compare(stringForDate, mainVO.getVisitPharmacyJson().getOutTime());
						if (compare) {
							isNotFirst();
						} else {
							bt_submit.setClickable(true);
							showMessage("您的签退时间大于当前时间");
						}
					} else {
						bt_submit.setClickable(true);
						showMessage("您的时间和系统时间不符");
					}
					break;
				case 6:
					// alreadySubmitted holds the result of pService.isDayPlan. Upload only goes ahead when this
					// pharmacy is not already in the day plan; otherwise it is treated as a repeat
					// submission.
					if (!alreadySubmitted) {
						submit();
					} else {
						showMessage("请勿重复提交");
						finish();
					}
					break;
			}
			// Runs for every message code, so the upload dialog opened by submit() is closed on
			// both success and failure.
			cancelHintDialog();
			return false;
		}

	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the activity is being recreated, picks up the pharmacy saved in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			try {
				savedDayPharmacy = (DayPlanDtailVO) savedInstanceState.getSerializable(
						"DayPlanDtailVO");
			} catch (Exception e) {
				dpharmacyVO = new DayPlanDtailVO();
			}
		}
		// The order matters. The view lookups must exist before parseIntent writes to tv_pharmacy
		// and tv_currentPharmacy, and initData needs dpharmacyVO because setMainData finishes the
		// screen when it is null.
		setView();
		initView();
		parseIntent();
		initData();
        initListener();
	}

	/**
	 * Reads the pharmacy from the "DayPlanDtailVO" extra. The restored copy wins only when both
	 * are present and their names match, so edits survive recreation without carrying over a
	 * different pharmacy.
	 */
	private void parseIntent() {
		try {
			dpharmacyVO = (DayPlanDtailVO) getIntent().getSerializableExtra("DayPlanDtailVO");
		} catch (Exception e) {
			showMessage("药店信息异常！");
			finish();
			e.printStackTrace();
			return;
		}
		if (savedDayPharmacy != null && dpharmacyVO != null) {
			if (dpharmacyVO.getPharmacyName().equals(savedDayPharmacy.getPharmacyName())) {
				dpharmacyVO = savedDayPharmacy;
			}
		}
		// A missing pharmacy marks the label red and stops here; setMainData later closes the
		// screen.
		if (dpharmacyVO == null) {
			showMessage("没有获取到药店信息，请返回重新选择药店");
			tv_pharmacy.setTextColor(getResources().getColor(R.color.red));
			return;
		} else {
			// A pharmacy with no latitude is shown in red. canSave then requires a location from
			// the store-location step.
			if (dpharmacyVO.getLat() == null || dpharmacyVO.getLat().isEmpty()) {
				tv_pharmacy.setTextColor(getResources().getColor(R.color.red));
			}
		}
		if (dpharmacyVO != null) {
			tv_currentPharmacy.setText(dpharmacyVO.getPharmacyName());
		}
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_pharmacy_visit);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) findViewById(R.id.submit);
		bt_submit.setVisibility(View.VISIBLE);
		bt_submit.setText("提交");
		tv_tt.setText("计划外拜访");
		tv_timer = (TextView) findViewById(R.id.tv_rc_timer);
		layout_audio = (LinearLayout) findViewById(R.id.rc_popup);
		audio_too_short = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		mSensor = new SoundMeter(this);
		volume = (ImageView) findViewById(R.id.volume);
		mTvSummaryAudio = (TextView) findViewById(R.id.tv_abnormal_audio);
		mRlAudioDel = (RelativeLayout) findViewById(R.id.rl_abnormal_audio_del);
	}

	private void initView() {
		sign_time = (TextView) findViewById(R.id.sign_time);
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

		iv_sign = (RadioButton) findViewById(R.id.iv_sign);
		iv_photo = (RadioButton) findViewById(R.id.iv_photo);
		tv_save = (TextView) findViewById(R.id.tv_save);
		tv_save.setOnClickListener(this);
		iv_pharmacy_info = (RadioButton) findViewById(R.id.iv_pharmacy_info);
		iv_data_manage = (RadioButton) findViewById(R.id.iv_data_manage);
		iv_sale_memo = (RadioButton) findViewById(R.id.iv_sale_memo);
		iv_competing_pruducts = (RadioButton) findViewById(R.id.iv_competing_products);
		iv_assistant_train = (RadioButton) findViewById(R.id.iv_assistant_train);
		iv_visit_summary = (RadioButton) findViewById(R.id.iv_visit_summary);
		iv_after_plan = (RadioButton) findViewById(R.id.iv_after_plan);
		iv_sign_out = (RadioButton) findViewById(R.id.iv_sign_out);
		iv_help_visit = (RadioButton) findViewById(R.id.iv_help_visit);
		btn_audio = (ImageButton) findViewById(R.id.btn_audio);
	}

	/**
	 * Picks the draft in three steps. First, when the "PharmacyVisitMainVO" extra is present, it
	 * takes the draft whose target ID equals that extra from the list stored under the key given
	 * by the "type" extra. Otherwise it reuses the open draft if its target name equals this
	 * pharmacy's name. Failing both, it starts a new draft.
	 */
	private void initData() {
		share = new SharedPreferencesUtils(this, "VisitShare");
		pService = new PharmacyService(this);
		currentTime = DateUtil.getCurrentTime();
		tv_currentTime.setText(currentTime);
		Intent intent = getIntent();
		num = intent.getIntExtra("num", 0);
		if (this.getIntent().getStringExtra("PharmacyVisitMainVO") != null) {
			list = share.getDataList(this.getIntent().getStringExtra("type"));
			// If several entries share the target ID, the last match wins because the loop does
			// not break.
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getVisitPharmacyJson().getTargetID().equals(
						this.getIntent().getStringExtra("PharmacyVisitMainVO"))) {
					mainVO = list.get(i);
				}
			}
			share.setObject("OutVisitPharmacyVO", mainVO);
		} else if ((PharmacyVisitMainVO) share.getObject("OutVisitPharmacyVO", null) != null
				&& dpharmacyVO != null) {
			if (((PharmacyVisitMainVO) share.getObject("OutVisitPharmacyVO", null))
					.getVisitPharmacyJson().getTargetName().equals(dpharmacyVO.getPharmacyName())) {
				mainVO = share.getObject("OutVisitPharmacyVO", null);
			}
		}
		if (mainVO == null) {
			mainVO = new PharmacyVisitMainVO();
		}
		if (mainVO.getVisitPharmacyJson() == null) {
			mainVO.setVisitPharmacyJson(new PharmacyVisitVO());
		}
		// Marks the draft as an unplanned visit and saves it at once, so onResume finds it at the
		// open-draft key.
		mainVO.getVisitPharmacyJson().setVisitType("3");
		share.setObject("OutVisitPharmacyVO", mainVO);
		setMainData();
	}

	/**
	 * Copies the pharmacy's ID, name and visit ID, plus the seller code and real name from
	 * UserSession, into the draft and saves it again.
	 */
	private void setMainData() {
		if (dpharmacyVO == null) {
			finish();
			return;
		}
		PharmacyVisitVO visitPhVo = mainVO.getVisitPharmacyJson();
		visitPhVo.setTargetID(dpharmacyVO.getPharmacyID());
		visitPhVo.setTargetName(dpharmacyVO.getPharmacyName());
		visitPhVo.setSellerCode(getSellerCode());
		visitPhVo.setSellerName(UserSession.getInstance(this).getRealname());
		visitPhVo.setID(dpharmacyVO.getID());
		mainVO.setVisitPharmacyJson(visitPhVo);
		share.setObject("OutVisitPharmacyVO", mainVO);
	}

	/**
	 * Re-reads the draft from the open-draft key rather than keeping the in-memory object. Each
	 * step's radio button is checked only when that step's data is present.
	 */
	protected void onResume() {
		super.onResume();
		mainVO = share.getObject("OutVisitPharmacyVO", null);
		if (mainVO != null && mainVO.getVisitPharmacyJson() != null) {
			if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getInLat())) {
				iv_sign.setChecked(true);
				sign_time.setText(DateUtil.formatStandardTime1(mainVO.getVisitPharmacyJson()
						.getSignTime(), "HH:mm:ss"));
			}
			if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getDoorPhotoStr())
					|| !StringUtil.isBlank(mainVO.getVisitPharmacyJson().getDisplayPhoto1Str())
					|| !StringUtil.isBlank(mainVO.getVisitPharmacyJson().getDisplayPhoto2Str())
					|| !StringUtil.isBlank(mainVO.getVisitPharmacyJson().getDisplayPhoto3Str())) {
				iv_photo.setChecked(true);
			}
			if (mainVO.getStoreLocationJson() != null) {
				mainVO.getStoreLocationJson().setSellerCode(getSellerCode());
				mainVO.getStoreLocationJson().setSellerName(UserSession.getInstance(
						this).getRealname());
				iv_pharmacy_info.setChecked(true);
			}

			if (mainVO.getDataManagerJson() != null
					&& mainVO.getDataManagerJson().size() > 0) {
				iv_data_manage.setChecked(true);
			}
			if (mainVO.getPromotionalMemoJson() != null
					&& mainVO.getPromotionalMemoJson().size() > 0) {
				if (mainVO.getPromotionalMemoJson().get(0) != null
						&& mainVO.getPromotionalMemoJson().get(0).getPromotionDate() != null) {
					if (!mainVO.getPromotionalMemoJson().get(0).getPromotionDate().isEmpty()) {
						iv_sale_memo.setChecked(true);
					}
				}

			}
			if (mainVO.getCompetitorDynamicsJson() != null
					&& mainVO.getCompetitorDynamicsJson().size() > 0 ) {
				if (mainVO.getCompetitorDynamicsJson().get(0) != null
						&& mainVO.getCompetitorDynamicsJson().get(0).getMainPush() != null) {
					if (!mainVO.getCompetitorDynamicsJson().get(0).getMainPush().isEmpty()) {
						iv_competing_pruducts.setChecked(true);
					}
				}
			}

			// Because && binds tighter than ||, this ticks the training step when any one of three
			// lists has a non-null first item: assistant training, promotional memo or item
			// display.
			if ((mainVO.getShopAssistantTrainingJson() != null
					&& mainVO.getShopAssistantTrainingJson().size() > 0
					&& mainVO.getShopAssistantTrainingJson().get(0) != null)
					|| mainVO.getPromotionalMemoJson() != null
					&& mainVO.getPromotionalMemoJson().size() > 0
					&& mainVO.getPromotionalMemoJson().get(0) != null
					|| mainVO.getVisitPharmacy_ItemDisplay() != null
					&& mainVO.getVisitPharmacy_ItemDisplay().size() > 0
					&& mainVO.getVisitPharmacy_ItemDisplay().get(0) != null) {
				iv_assistant_train.setChecked(true);
			}
			if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getSummaryText())) {
				iv_visit_summary.setChecked(true);
			}

			if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getPostVisitPlanDate())) {
				iv_after_plan.setChecked(true);
			}
			if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getOutLat())) {
				iv_sign_out.setChecked(true);
				// Visit length in whole minutes. For example, a sign-in at 1,000,000 ms and a
				// sign-out at 1,720,000 ms give 720,000 / 1000 / 60 = 12, shown as "12 分钟". If
				// either time is 0, both are zeroed, so the result is 0 and the
				// less-than-one-minute text is shown.
				long signTimeL = mainVO.getVisitPharmacyJson().getSignTime();
				long startTime = mainVO.getVisitPharmacyJson().getSignOutTime();
				if (startTime == 0 || signTimeL == 0) {
					startTime = 0;
					signTimeL = 0;
				}
				continued = (startTime - signTimeL) / 1000 / 60;
				String s = String.valueOf((int) continued);
				tv_use_time.setText(continued < 1 ? "小于1分钟" : s + " 分钟");
				mainVO.getVisitPharmacyJson().setContinued(String.valueOf((int) continued));
			}
			if (!StringUtil.isBlank(mainVO.getVisitPharmacyJson().getVisitassistanceRenCode())) {
				iv_help_visit.setChecked(true);
			}
		}
	}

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
	}

	/**
	 * Runs the day-plan check off the main thread and reports through message 6, which reads
	 * alreadySubmitted. The value returned here is the one set before the thread starts, not the
	 * check's result.
	 */
	private boolean isNotFirst() {
		alreadySubmitted = true;
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(PharmacyOutVisitActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// Uses the seller code, the pharmacy ID and the date-time text shown on screen as
				// the lookup for whether this pharmacy is already in the day plan.
				alreadySubmitted = pService.isDayPlan(UserSession.getInstance(PharmacyOutVisitActivity.this)
								.getSeller_code(),
						dpharmacyVO.getPharmacyID(), tv_currentTime.getText().toString());
				handler.sendEmptyMessage(6);
			}
		}).start();
		return alreadySubmitted;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			case R.id.btn_audio:
				loadVoice();
				break;
			case R.id.iv_tittle_back:
				showExitDailog();
				break;
			case R.id.submit:
				// Disables the button until the chain either ends or fails. Each failure path in
				// the handler sets it clickable again, which blocks double taps from starting two
				// uploads.
				bt_submit.setClickable(false);
				if (canSubmit())
					getTime();
				else
					bt_submit.setClickable(true);
				break;
			case R.id.rl_sign:
				// After sign-out, sign-in and photos can no longer be opened.
				if (iv_sign_out.isChecked()) {
					showMessage(getString(R.string.signed_out));
				} else {
					Intent signLocInfo = new Intent(this, LocationActivity.class);
					signLocInfo.putExtra("store_name", dpharmacyVO.getPharmacyName());
					signLocInfo.putExtra("store_name", dpharmacyVO.getPharmacyName());
					signLocInfo.putExtra("latitude", dpharmacyVO.getLat());
					signLocInfo.putExtra("longitude", dpharmacyVO.getLot());
					signLocInfo.putExtra("TargetID", dpharmacyVO.getPharmacyID());
					signLocInfo.putExtra("SignType", "Sign");
					signLocInfo.putExtra("TYPE", "1");
					startActivity(signLocInfo);
				}
				break;
			case R.id.rl_photo:
				if (iv_sign_out.isChecked()) {
					showMessage(getString(R.string.signed_out));
				} else {
					intent = new Intent(this, PhotosListActivity.class);
					intent.putExtra("TYPE", "1");
					intent.putExtra("mainVo", mainVO);
					startActivity(intent);
				}
				break;
			case R.id.rl_data_manage:
				intent = new Intent(this, DataManageNewActivity.class);
				intent.putExtra("pharmacyId", dpharmacyVO.getPharmacyID());
				intent.putExtra("TYPE", "1");
				startActivity(intent);
				break;
			case R.id.rl_sale_memo:
				intent = new Intent(this, PharmacyVisitSalesMemoActivity.class);
				intent.putExtra("TYPE", "1");
				intent.putExtra("mainVo", mainVO);
				startActivity(intent);
				break;
			case R.id.rl_competing_products:
				intent = new Intent(this, PharmacyVisitCompetingDongtaiActivity.class);
				intent.putExtra("TYPE", "1");
				intent.putExtra("mainVo", mainVO);
				startActivity(intent);
				break;
			case R.id.rl_assistant_train:
				intent = new Intent(this, VisitDetailActivity.class);
				intent.putExtra("mainVo", mainVO);
				intent.putExtra("TYPE", "1");
				startActivity(intent);
				break;
			case R.id.rl_help_visit:
				intent = new Intent(this, PharmacyVisitHelpVisitActivity.class);
				intent.putExtra("mainVo", mainVO);
				intent.putExtra("TYPE", "1");
				startActivity(intent);
				break;
			case R.id.rl_visit_summary:
				intent = new Intent(this, VisitSummaryActivity.class);
				intent.putExtra("TYPE", "1");
				intent.putExtra("mainVo", mainVO);
				startActivity(intent);
				break;
			case R.id.rl_after_plan:
				intent = new Intent(this, PharmacyVisitAfterPlanActivity.class);
				intent.putExtra("mainVo", mainVO);
				intent.putExtra("TYPE", "1");
				startActivity(intent);
				break;
			case R.id.rl_sign_out:
				if (iv_sign_out.isChecked()) {
					showMessage(getString(R.string.signed_out));
				} else {
					// Sign-out requires sign-in, photos and data management, checked in that order
					// so that only the first missing step is reported.
					if (!iv_sign.isChecked()) {
						showMessage("请完成签到");
					} else if (!iv_photo.isChecked()) {
						showMessage("请完成拍照上传");
					} else if (!iv_data_manage.isChecked()) {
						showMessage("请完成数据管理");
					} else {
						getServiceData();
					}
				}
				break;
			case R.id.rl_pharmacy_info:
				intent = new Intent(this, PharmacyInfoActivity.class);
				intent.putExtra("TYPE", "1");
				intent.putExtra("PharmacyVO", dpharmacyVO);
				startActivity(intent);
				break;
			case R.id.tv_abnormal_audio_del:
				// Deletes the recorded audio file and clears its path, so save and submit then
				// send an empty audio path.
				File file = new File(mSummaryAudioPath);
				file.delete();
				mSummaryAudioPath = "";
				mRlAudioDel.setVisibility(View.GONE);
				break;
			case R.id.tv_save:
				if (canSave()) {
					save(false);
				}
				break;
			case R.id.tv_abnormal_audio:
				// Tapping toggles playback. Starting plays the recorded file with a looping
				// animation; stopping ends both and restores the static icon.
				if (!mMediaPlayer.isPlaying()) {
					playMusic(mSummaryAudioPath);
					mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.anim.rc_playing, 0, 0, 0);
					anim = (AnimationDrawable) mTvSummaryAudio.getCompoundDrawables()[0];
					anim.start();
					anim.setOneShot(false);
				} else {
					mMediaPlayer.stop();
					anim.stop();
					mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Fetches the server date on a worker thread and hands it to message 5. With no connection it
	 * sends -1 instead, which re-enables submit.
	 */
	private void getTime() {
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(PharmacyOutVisitActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				format = pService.getServerDate();
				handler.sendEmptyMessage(5);
			}
		}).start();
	}

	/**
	 * Saved-draft list that message 1 reloads and prunes after an upload.
	 */
	List<PharmacyVisitMainVO> savedDrafts = new ArrayList<PharmacyVisitMainVO>();

	/**
	 * Upserts the draft into the saved list by target name. When nothing matches, it is appended
	 * instead. On exit the open draft key is then cleared, so the next open starts from the list.
	 */
	private void save(boolean exit) {
		listMain = share.getDataList("OutVisitPharmacyMainVO");
		if (mainVO != null && mainVO.getVisitPharmacyJson() != null) {
			// Stores the current audio path in the draft before it is written to the list.
			mainVO.getVisitPharmacyJson().setVisitAudioStr(mSummaryAudioPath);
		}
		if (listMain == null || listMain.size() == 0) {
			listMain = new ArrayList<PharmacyVisitMainVO>();
			listMain.add(mainVO);
		} else {
			for (int i = 0; i < listMain.size(); i++) {
				if (listMain != null && listMain.size() > 0) {
					if (listMain.get(i).getVisitPharmacyJson().getTargetName() != null) {
						if (listMain.get(i).getVisitPharmacyJson().getTargetName().equals(
								mainVO.getVisitPharmacyJson().getTargetName())) {
							listMain.set(i, mainVO);
							isFirst = false;
							break;
						}
					}
				}

			}
			if (isFirst) {
				listMain.add(mainVO);
			}
		}
		share.setDataList("OutVisitPharmacyMainVO", listMain);
		// Saving on exit also clears the open-draft key, while a plain save leaves it and shows a
		// toast.
		if (exit) {
			share.setObject("OutVisitPharmacyVO", null);
			finish();
		} else {
			Toast.makeText(getApplicationContext(), "已保存", Toast.LENGTH_SHORT).show();
		}
	}

	//记录总时间
	private long continued;

	/**
	 * Each call flips between start and stop. Starting names a .3gp file after the current
	 * date-time in the app's external files directory and resets the countdown to 30. Stopping
	 * with maxTime at 22 shows a length of 8 seconds, while stopping before any tick leaves 30 -
	 * 30 = 0 and shows the too-short hint. The path is kept only when the sensor reports a good
	 * stop.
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
			//录音View
			mTempAudioPath = getExternalFilesDir(null)
					+ File.separator + StringUtil.getStringByDateTime() + ".3gp";
			// mTimerTask counts this down each second and calls loadVoice when it reaches 0, so
			// recording stops on its own at 30 seconds.
			maxTime = 30;
			tv_timer.setText("" + maxTime);
			layout_audio.setVisibility(View.VISIBLE);
			audio_too_short.setVisibility(View.GONE);
			start(mTempAudioPath);
			flag = 2;
		} else if (flag == 2) {
			//停止录音View
			layout_audio.setVisibility(View.GONE);
			boolean stop = stop();
			if (30 - maxTime > 0) {
				mRlAudioDel.setVisibility(View.VISIBLE);
				mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
				mTvSummaryAudio.setCompoundDrawablePadding(5);
				mTvSummaryAudio.setText("" + (30 - maxTime));
				audio_length = 30 - maxTime;
				mTvSummaryAudio.setGravity(Gravity.CENTER_VERTICAL);
			} else {
				audio_too_short.setVisibility(View.VISIBLE);
			}
			flag = 1;
			if (stop) {
				mSummaryAudioPath = mTempAudioPath;
				mainVO.getVisitPharmacyJson().setInAbnormalAudioStr(mSummaryAudioPath);
			}
		}
	}

	/**
	 * Submit requires four steps in this order: sign-in, photos, data management and sign-out. The
	 * first one missing is reported.
	 */
	private boolean canSubmit() {
		if (!iv_sign.isChecked()) {
			showMessage("请完成签到");
			return false;
		}
		if (!iv_photo.isChecked()) {
			showMessage("请完成拍照上传");
			return false;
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

	/**
	 * Saving requires sign-in and photos, plus a latitude from either the store-location draft or
	 * the pharmacy itself.
	 */
	private boolean canSave() {
		if (!iv_sign.isChecked()) {
			showMessage("请完成签到");
			return false;
		} else if (!iv_photo.isChecked()) {
			showMessage("请完成拍照上传");
			return false;
		} else if (mainVO != null) {
			if (mainVO.getStoreLocationJson() != null) {
				if (mainVO.getStoreLocationJson().getLat() == null
						|| mainVO.getStoreLocationJson().getLat().isEmpty()) {
					if (dpharmacyVO.getLat() == null || dpharmacyVO.getLat().isEmpty()) {
						showMessage("请完成门店位置信息");
						return false;
					}
				}
			} else {
				if (dpharmacyVO != null) {
					if (dpharmacyVO.getLat() == null || dpharmacyVO.getLat().isEmpty()) {
						showMessage("请完成门店位置信息");
						return false;
					}
				} else {
					showMessage("请完成门店位置信息");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Exiting saves the draft only when sign-in and photos are both done; otherwise the screen
	 * closes without saving.
	 */
	private void showExitDailog() {
		if (iv_sign.isChecked() && iv_photo.isChecked()) {
			save(true);
			onBackPressed();
		} else {
			finish();
		}
	}

	/**
	 * Only the first back-key event goes to showExitDailog, and the key is consumed; repeats fall
	 * through to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			showExitDailog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	//提交数据
	private void submit() {
		// The hint dialog opened here is closed by the handler's cancelHintDialog whatever the
		// outcome.
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {
			public void run() {
				if (!PlatformService.getInstance(PharmacyOutVisitActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// Stamps the draft with the displayed time and the audio path just before upload.
				mainVO.getVisitPharmacyJson().setDTime(tv_currentTime.getText().toString());
				mainVO.getVisitPharmacyJson().setVisitAudioStr(mSummaryAudioPath);
				// Under 10 minutes is sent as "0" and 10 or more as "1". For example, a 9-minute
				// visit uploads "0".
				if (continued < 10) {
					mainVO.getVisitPharmacyJson().setIfEffectiveState("0");
				} else {
					mainVO.getVisitPharmacyJson().setIfEffectiveState("1");
				}
				String result = pService.submitVistData(mainVO);
				// Success is detected only by an exact match with the service's success text. Any
				// other result goes out as message 0, with the text placed under "bl".
				if (result.equals("提交成功")) {
					handler.sendEmptyMessage(1);
				} else {
					Message msg = handler.obtainMessage();
					Bundle bundle = new Bundle();
					bundle.putString("bl", result);
					msg.setData(bundle);
					msg.what = 0;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	/**
	 * Milliseconds between amplitude readings while recording.
	 */
	public static final int POLL_INTERVAL = 300;
	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};
	/**
	 * Reads the microphone level, updates the volume image and reposts itself every 300 ms until
	 * stop() removes it.
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {
			double amp = mSensor.getAmplitude();

			updateDisplay(amp);
			handler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};
	private SoundMeter mSensor;
	/**
	 * Counts down once per second, updating the on-screen timer.
	 */
	private Runnable mTimerTask = new Runnable() {
		public void run() {
			maxTime--;
			tv_timer.setText("" + maxTime);
			if (maxTime == 0) {
				loadVoice();
			} else {
				handler.postDelayed(mTimerTask, 1000);
			}
		}
	};

	/**
	 * Schedules the amplitude poll and the countdown on the handler, then starts the sensor
	 * writing to the given file.
	 */
	private void start(String name) {
		handler.postDelayed(mPollTask, POLL_INTERVAL);
		handler.postDelayed(mTimerTask, 1000);
		mSensor.start(name);
	}

	/**
	 * Removes all three scheduled tasks before stopping the sensor, so no poll or tick runs after
	 * recording ends. The sensor's result decides whether loadVoice keeps the file path.
	 */
	private boolean stop() {
		handler.removeCallbacks(mSleepTask);
		handler.removeCallbacks(mPollTask);
		handler.removeCallbacks(mTimerTask);
		return mSensor.stop();
	}

	/**
	 * Truncates the amplitude to an int and maps each pair of values to one of seven images. For
	 * example, 5.7 becomes 5 and shows amp3, while 12 or more, or any negative value, shows amp7.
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
	 * A single player is reused for every playback; playMusic resets it before each new source.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();
	private AnimationDrawable anim;

	/**
	 * Stops any current playback, then resets, loads, prepares and starts the file. When it
	 * finishes, the completion listener stops the animation and restores the icon. Errors are only
	 * logged, so the caller does not learn that playback failed.
	 */
	private void playMusic(String mSmapleResource) {
		try {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(mSmapleResource);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer player) {
					anim.stop();
					mTvSummaryAudio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.chatto_voice_playing, 0, 0, 0);
				}
			});
		} catch (Exception e) {
			Log.e("exception", "Exception", e);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keeps the pharmacy across recreation; onCreate reads it back into savedDayPharmacy.
		outState.putSerializable("DayPlanDtailVO", dpharmacyVO);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Server time parsed by DateUtil.getStringFoDate during sign-out, in the same unit as the
	 * draft's sign-in time.
	 */
	long stringFoDate;

	/**
	 * Builds a one-off Retrofit client that logs full bodies and parses XML, with a base URL
	 * chosen by network type (0 selects the DIANXIN root, anything else the LIANTONG root). It
	 * fetches server time with a progress bar and results on the main thread, then opens
	 * LocationActivity in SignOut mode.
	 */
	private void getServiceData() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		builder.addInterceptor(loggingInterceptor);
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(Util.getNetWorkType(this) == 0 ? UrlConfig.ROOT_URL_DIANXIN + "/" : UrlConfig.ROOT_URL_LIANTONG + "/")
				.addConverterFactory(SimpleXmlConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(builder.build())
				.build();
		ApiService iGetService = retrofit.create(ApiService.class);
		Observable<String> observable = iGetService.getServerDate();
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(ProgressUtils.<String>applyProgressBar(this))
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(String value) {
						if (value != null) {
							stringFoDate = DateUtil.getStringFoDate(value);
							// Minutes are computed from server time only while no sign-out time is
							// recorded; otherwise the value set earlier in onResume stands. For
							// example, a sign-in 540,000 ms before server time gives 9 minutes,
							// which triggers the confirm dialog.
							if (mainVO.getVisitPharmacyJson().getSignOutTime() == 0) {
								continued = (stringFoDate - mainVO.getVisitPharmacyJson().getSignTime()) / 1000 / 60;
							}
							Log.i(TAG, "onClick: 拜访时间:签到时间：" + mainVO.getVisitPharmacyJson().getSignTime() + "签退时间：" + stringFoDate + "剩余时间" + continued);
							// Under 10 minutes, sign-out goes ahead only if the user confirms the
							// invalid-visit dialog. At 10 or more it goes straight to the location
							// screen with the same extras.
							if (continued < 10) {
								AppHelper.showExitDialog(PharmacyOutVisitActivity.this, "拜访未在10分钟以上，无效拜访，是否签退？", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Intent signLocInfo = new Intent(PharmacyOutVisitActivity.this, LocationActivity.class);
										signLocInfo.putExtra("SignType", "SignOut");
										signLocInfo.putExtra("store_name", dpharmacyVO.getPharmacyName());
										signLocInfo.putExtra("latitude", dpharmacyVO.getLat());
										signLocInfo.putExtra("longitude", dpharmacyVO.getLot());
										signLocInfo.putExtra("TargetID", dpharmacyVO.getPharmacyID());
										signLocInfo.putExtra("TYPE", "1");
										startActivity(signLocInfo);
									}
								}, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
							} else {
								Intent signLocInfo = new Intent(PharmacyOutVisitActivity.this, LocationActivity.class);
								signLocInfo.putExtra("SignType", "SignOut");
								signLocInfo.putExtra("store_name", dpharmacyVO.getPharmacyName());
								signLocInfo.putExtra("latitude", dpharmacyVO.getLat());
								signLocInfo.putExtra("longitude", dpharmacyVO.getLot());
								signLocInfo.putExtra("TargetID", dpharmacyVO.getPharmacyID());
								signLocInfo.putExtra("TYPE", "1");
								startActivity(signLocInfo);
							}
						} else {
							showMessage("网络错误，请重试");
						}
					}

					@Override
					public void onError(Throwable e) {
						// Any request error shows the same retry message as a null reply.
						showMessage("网络错误，请重试");
					}

					@Override
					public void onComplete() {
					}
				});
	}
}
