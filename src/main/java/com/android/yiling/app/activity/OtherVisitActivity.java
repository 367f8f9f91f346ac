/*
 * Records a single visit entry. The form is filled from a stored draft or, if there is none, from
 * a live location service, and the department comes from the first stored user. The visit time
 * comes from a date/time dialog, and the address comes either from the location Handler message or
 * from Location1Activity's result. Saving a draft writes the form locally with status 2.
 * Submitting runs on a worker thread, replaces all local rows with the new one and reports to
 * mHandler, which closes the screen on success, after a draft and after an offline save.
 */
package com.android.yiling.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.OtherVisitVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class OtherVisitActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;// 返回

    private Button mBtnTemporary;// 暂存

    private Button mBtnSubmit;// 提交

    private RelativeLayout mRlOtherAddress;// 拜访地址

    private TextView mTvOtherAddress;

    private TextView mTvFillTime;// 填报时间

    private TextView mTvDepartment;// 部门

    private TextView mTvVisitTime;// 拜访时间

    private EditText mEdVisitingPerson;// 拜访人

    private EditText mEdVisitContent;// 拜访内容

    private EditText mEdVisitEffect;// 拜访效果
    
    /**
     * These MSG_* codes are posted only to mHandler, from submit's worker thread or from
     * temporary, and each branch there first calls cancelHintDialog.
     */
    private static final int MSG_SUBMIT_SUCCESS = 3;
    
    private static final int MSG_SUBMIT_FAIL = 4;
    
    private static final int MSG_SUBMIT_NETWORK_FAIL = 5;
    
    private static final int MSG_TEMPORARY_SUCCESS = 6;
    
    /**
     * Longitude and latitude are kept as text; they are set by a restored draft, by the location
     * message or by Location1Activity's result, and copied into every saved record.
     */
    private String mLongitude;
    
    private String mLatitude;
    
    private SharedPreferencesUtils share;
    
    private String mAddress;
    
    private String mTime;
    
    private Intent service;
    
    /**
     * Public and static, and assigned only in initData when no draft was restored; its message 10
     * carries the located address.
     */
    public static Handler handler;
    
    /**
     * Offline submissions are queued in shared preferences under the key "OtherVisitTemp"; the
     * list is loaded in initData and appended to when the network is down.
     */
    private List<OtherVisitVO> others;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_visit);
        // setPackage(getPackageName()) limits this service intent to the app's own package; the
        // same Intent object is later passed to stopService.
        service = new Intent("com.baidumap.baiyus.service.OTHERLOCATIONSERVICE").setPackage(getPackageName());
        initView();
        initListener();
        // The fill time defaults to now, and a restored draft replaces it, since initData runs
        // afterwards and overwrites the fill-time set here.
        Date d = new Date();
        // Uses the same pattern as the visit-time dialog, so both time fields read alike.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");    
        String DateString = sdf.format(d);    
        mTvFillTime.setText(DateString);
        initData();
    }

    private void initView() {

        mIvBack = (ImageView) findViewById(R.id.iv_back);

        mBtnTemporary = (Button) findViewById(R.id.btn_temporary);

        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        mRlOtherAddress = (RelativeLayout) findViewById(R.id.rl_other_address);

        mTvOtherAddress = (TextView) findViewById(R.id.tv_other_address);

        mTvFillTime = (TextView) findViewById(R.id.tv_fill_time);

        mTvDepartment = (TextView) findViewById(R.id.tv_department);

        mTvVisitTime = (TextView) findViewById(R.id.tv_visit_time);

        mEdVisitingPerson = (EditText) findViewById(R.id.ed_visiting_person);

        mEdVisitContent = (EditText) findViewById(R.id.ed_visit_content);

        mEdVisitEffect = (EditText) findViewById(R.id.ed_visit_effect);

    }

    private void initListener() {

        mIvBack.setOnClickListener(this);

        mBtnTemporary.setOnClickListener(this);

        mBtnSubmit.setOnClickListener(this);

        mRlOtherAddress.setOnClickListener(this);

        mTvVisitTime.setOnClickListener(this);
    }

    private void initData() {
    	
    	// The preference file "OtherVisitShare" holds the offline queue; getObject is called with
    	// null as its default, and the cast to the list type is unchecked.
    	share = new SharedPreferencesUtils(getApplicationContext(), "OtherVisitShare");
    	others = (List<OtherVisitVO>) share.getObject("OtherVisitTemp", null);
    	
    	OtherVisitService service = new OtherVisitService(this);
		// Status "2" marks drafts saved by temporary(); only the first draft is restored. It stays
		// stored until temporary() replaces it or submit() stores the visit.
		List<OtherVisitVO> ovisit = service.getNotSyncData("2");
		// Restoring a draft also restores its coordinates, so the location service is not started
		// in this branch.
		if(ovisit.size()>0){
			Iterator<OtherVisitVO> it = ovisit.iterator();
			OtherVisitVO ovs = it.next();
			mLongitude = ovs.getLot();
			mLatitude = ovs.getLat();
			mTvOtherAddress.setText(ovs.getAddress());
			mTvFillTime.setText(ovs.getFillTime());
			mTvDepartment.setText(ovs.getDeptName());
			mTvVisitTime.setText(ovs.getVisitTime());
			mEdVisitingPerson.setText(ovs.getVisitName());
			mEdVisitContent.setText(ovs.getVisitContent());
			mEdVisitEffect.setText(ovs.getVisitEffect());
		}else{
			// Without a connection the service is not started, and the address stays blank until
			// the user picks one through the address row.
			if(PlatformService.getInstance(getApplicationContext()).isConnected()){
				startServer();
			}
	        handler = new Handler() {
	        	  
	            @Override  
	            public void handleMessage(Message msg) {  
	                super.handleMessage(msg);  
	                // Message 10 carries "address,longitude,latitude"; for example "Street
	                // A,116.3,39.9" shows "Street A" and sets longitude "116.3" and latitude
	                // "39.9". The service is then stopped, so the first usable result is kept.
	                if (msg.what == 10) {
	                	mAddress = (String) msg.obj;
	            		if(!StringUtil.isBlank(mAddress) && !"null".equals(mAddress)){
	            			String[] ss = mAddress.split(",");
	            			mAddress = ss[0];
	            			mLongitude = ss[1];
	            			mLatitude = ss[2];
	            			mTvOtherAddress.setText(mAddress);
	            			stopService(OtherVisitActivity.this.service);
	            		}else if("null".equals(mAddress)){
	            			mTvOtherAddress.setText("");
	            		}
	                }
	            }  
	        };
		}
		
		// The department always comes from the first user returned by getAllUsers, overwriting any
		// department restored from a draft.
		UserService us = new UserService(this);
    	List<UserVO> list = us.getAllUsers();
    	Iterator<UserVO> iti = list.iterator();
    	UserVO user = iti.next();
    	mTvDepartment.setText(user.getDept_name().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:// 返回
            	// Each way of leaving the form (back icon, draft, submit) stops the location
            	// service first.
            	stopService(service);
                this.onBackPressed();
                break;

            case R.id.btn_temporary:// 暂存
            	stopService(service);
                temporary();
                break;

            case R.id.btn_submit:// 提交
                stopService(service);
                submit();
                break;

            case R.id.rl_other_address:// 拜访地址
            	Intent intent = new Intent();
                intent.setClass(this , Location1Activity.class);
                // Request code 0; onActivityResult does not check it and accepts any RESULT_OK
                // result.
                startActivityForResult(intent, 0);
                break;

            case R.id.tv_visit_time:// 拜访时间
                showDateDialog(mTvVisitTime);
                break;

            default:
                break;
        }
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 makes a held back key act once; stopping the service here matches
		// the back icon.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			stopService(service);
			this.onBackPressed();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
    
    /**
	 * 开启定位服务
	 */
	public void startServer() {
		startService(service);
	}
	
    /**
     * Runs on the main thread and receives the result codes posted by submit and temporary.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {

            if (msg.what == MSG_SUBMIT_SUCCESS) {
                cancelHintDialog();
                showMessage("提交成功!");
                finish();

            } else if (msg.what == MSG_SUBMIT_FAIL) {
                cancelHintDialog();
                showMessage("提交失败，请返回或重试");
                
            } else if(msg.what == MSG_SUBMIT_NETWORK_FAIL){
            	cancelHintDialog();
                showMessage("提交失败，保存在本地!");
                // The offline copy is built again from the current form fields and appended to the
                // preference queue. A new list is used when the queue is missing or empty, and the
                // whole list is then written back.
                OtherVisitVO vo = new OtherVisitVO();
                sendData(vo);
                if(others!=null&&others.size()>0){
                	others.add(vo);
                }else{
                	others = new ArrayList<OtherVisitVO>();
                	others.add(vo);
                }
                share.setObject("OtherVisitTemp", others);
                finish();
                
            } else if(msg.what == MSG_TEMPORARY_SUCCESS){
            	cancelHintDialog();
                showMessage("暂存成功");
                finish();
            }
        };
    };
    
    /**
     * Copies the form into vo and returns that same object; the coordinates stay null when no
     * location was ever obtained.
     */
    private OtherVisitVO sendData(OtherVisitVO vo){
    	vo.setSellerCode(getSellerCode());
    	vo.setLot(mLongitude);
    	vo.setLat(mLatitude);
    	vo.setAddress(mTvOtherAddress.getText().toString());
    	vo.setDeptName(mTvDepartment.getText().toString());
    	vo.setFillTime(mTvFillTime.getText().toString());
    	vo.setVisitTime(mTvVisitTime.getText().toString());
    	vo.setVisitName(mEdVisitingPerson.getText().toString());
    	vo.setVisitContent(mEdVisitContent.getText().toString());
    	vo.setVisitEffect(mEdVisitEffect.getText().toString());
    	return vo;
    }

    private void submit() {

        if(!canSubmit()){
            return;
        }
        
        showHintDialog(R.string.uploading);
        // The upload runs on a new thread, and only message codes are posted back to mHandler for
        // the UI work.
        new Thread(new Runnable() {

            @Override
            public void run() {
            	OtherVisitVO vo = new OtherVisitVO();
            	sendData(vo);
            	OtherVisitService service = new OtherVisitService(OtherVisitActivity.this);
            	// deleteAll clears every local row, including any draft, so the row inserted below
            	// is the only one left. Status 1 means the server accepted the visit, and 0 means
            	// it is not yet synchronized.
            	service.deleteAll();
            	if(PlatformService.getInstance(getApplicationContext()).isConnected()){
            		if (service.sendOtherVisit(vo)) { // 提交到后台
                        vo.setIs_synchronized(1);
                        service.insert(vo);
                    	mHandler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
                    } else{
                    	vo.setIs_synchronized(0);
                    	service.insert(vo);
                    	mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
                    }
            	}else{
            		vo.setIs_synchronized(0);
                	service.insert(vo);
                	// When offline, the 500 ms delay posts MSG_SUBMIT_NETWORK_FAIL, whose handler
                	// also queues the form in shared preferences.
                	mHandler.sendEmptyMessageDelayed(MSG_SUBMIT_NETWORK_FAIL, 500);
            	}
            	
            }
        }).start();
    }

    /**
     * Checks address, visit time, visiting person, content and effect in that order, stopping with
     * a toast at the first blank one; department and fill time are not checked. Both submit and
     * temporary call it, so a draft also needs every field.
     */
    private boolean canSubmit() {
        if (StringUtil.isBlank(mTvOtherAddress.getText().toString())) {
            Toast.makeText(this, "请先定位当前位置!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mTvVisitTime.getText().toString())) {
            Toast.makeText(this, "请选择拜访时间!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdVisitingPerson.getText().toString())) {
            Toast.makeText(this, "请填写拜访人!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdVisitContent.getText().toString())) {
            Toast.makeText(this, "请填写拜访内容!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (StringUtil.isBlank(mEdVisitEffect.getText().toString())) {
            Toast.makeText(this, "请填写拜访效果!", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void temporary() {

        if(!canSubmit()){
            return;
        }
        // Runs on the main thread and fills the same fields as sendData.
        OtherVisitService service = new OtherVisitService(this);
        OtherVisitVO vo = new OtherVisitVO();
        vo.setSellerCode(getSellerCode());
    	vo.setLot(mLongitude);
    	vo.setLat(mLatitude);
    	vo.setAddress(mTvOtherAddress.getText().toString());
    	vo.setDeptName(mTvDepartment.getText().toString());
    	vo.setFillTime(mTvFillTime.getText().toString());
    	vo.setVisitTime(mTvVisitTime.getText().toString());
    	vo.setVisitName(mEdVisitingPerson.getText().toString());
    	vo.setVisitContent(mEdVisitContent.getText().toString());
    	vo.setVisitEffect(mEdVisitEffect.getText().toString());
    	// Status 2 marks a draft, which initData reloads on the next open; it replaces the last one.
    	vo.setIs_synchronized(2);
    	service.deleteAll();
    	service.insert(vo);

        // Posted through mHandler so that the toast and finish follow the same path as submission
        // results.
        mHandler.sendEmptyMessage(MSG_TEMPORARY_SUCCESS);
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); 
		// Latitude and longitude are taken even when blank. The address and fill time change only
		// when non-blank, so a returned time replaces the default fill time.
		if(resultCode == RESULT_OK){
			mLatitude = data.getStringExtra("latitude");
			mLongitude = data.getStringExtra("longitude");
			mAddress = data.getStringExtra("location");
			mTime = data.getStringExtra("time");
			if(!StringUtil.isBlank(mAddress)){
				mTvOtherAddress.setText(mAddress);
			}
			if(!StringUtil.isBlank(mTime)){
				mTvFillTime.setText(mTime);
			}
		}
	}
    
    /**
     * 显示日期对话框
     */
    private void showDateDialog(final TextView tv) {
        RelativeLayout linearLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) linearLayout.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) linearLayout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true); // 以滚轮形式显示
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("选择日期");
        dialog.setView(linearLayout);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Calendar.getInstance starts from now, and set() replaces only
                                // the date, hour and minute, so the seconds come from the current
                                // clock. DatePicker months are zero-based like Calendar, so month
                                // index 2 becomes "03" in the text.
                                Calendar c = Calendar.getInstance();
                                c.set(datePicker.getYear(), datePicker.getMonth(),
                                        datePicker.getDayOfMonth(),
                                        timePicker.getCurrentHour(), timePicker.getCurrentMinute()
                                        );

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                String DateString = sdf.format(c.getTime());
                                tv.setText(DateString);
                            }
                        });
        dialog.show();
    }
}
