/*
 * Runs the sign-in screen. A worker thread checks the entered credentials through LoginService and
 * posts a numeric result to mHandler, whose switch turns each code into a toast, a further step or
 * navigation. A result of 9 loads business data on another worker thread, which then posts 0. Code
 * 0 looks up the role, loads pharmacy data, opens the guide screen and finishes this activity,
 * while an offline success becomes 101 and opens MainActivity directly. Separately, onCreate
 * starts a version check; a newer version brings up an update dialog, and accepting it runs
 * DownloadUtil, whose progress and outcome arrive at downloadHandler.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.MainActivity;
import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.business.AreaFileService;
import com.android.yiling.app.business.CityService;
import com.android.yiling.app.business.ConferenceTrainingTypeService;
import com.android.yiling.app.business.DefendService;
import com.android.yiling.app.business.DoctorService;
import com.android.yiling.app.business.LoginService;
import com.android.yiling.app.business.PatientService;
import com.android.yiling.app.business.PharmacyDoctorService;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductCompetingService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.business.ProvinceService;
import com.android.yiling.app.business.TerminalCustomerService;
import com.android.yiling.app.business.TrainingEffectService;
import com.android.yiling.app.business.UserManagerService;
import com.android.yiling.app.business.VipService;
import com.android.yiling.app.business.WorkTypeService;
import com.android.yiling.app.business.ZhengFuService;
import com.android.yiling.app.database.ZXDatabaseOpenHelper;
import com.android.yiling.app.model.VersionVO;
import com.android.yiling.app.util.Download;
import com.android.yiling.app.util.DownloadUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;

import java.io.File;
import java.util.List;

/**
 * 登陆界面，登录成功后加载业务数据并进入引导页
 */
public class LoginActivity extends BaseActivity {
    private Button btn_login; // 登录按钮
    private EditText mEtUser;
    private EditText mEtPwd;
    private LoginService mLoginService;// 登录服务
    /**
     * Code that case 0 posts back to mHandler. Its value 100 sits outside the login codes 0 to 15
     * and the offline code 101, so the switch can tell it apart.
     */
    private final int MSG_FINISH = 100;
    /**
     * Role found by getRole1 on a worker thread and read by the LOAD_ROLE_SUCCESS case on the main
     * thread; it stays null until that lookup returns a value.
     */
    private String ROLE;

    /**
     * Update prompt, built once in showUpdateDialog and reused on later version messages.
     */
    private AlertDialog dialog = null;
    /**
     * Non-cancelable progress dialog made in initData; downloadHandler shows it on the first
     * progress message and dismisses it when the download ends.
     */
    private AlertDialog mPromotionDialog = null;
    private ProgressBar mProgressBar = null;
    private TextView mTvDownloadPercent = null;
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    /**
     * Assigned on the download worker thread each time downloadVersion runs.
     */
    private DownloadUtil downloadUtil;// 下载类
    /**
     * Last saved credentials, refreshed by loadLoginParam on every resume.
     */
    String Username = "";
    String Password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // initData must run before checkVersion, because the version thread calls mLoginService,
        // and before any download message, because downloadHandler uses the progress views it
        // inflates.
        initView();
        initData();
        checkVersion();
    }

    @Override
    protected void onStart() {
        super.onStart();
        authorize();// 权限动态管理
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills both fields on every resume, so text typed before the activity left the
        // foreground is replaced by the saved values.
        loadLoginParam();
        // A new helper is made on every resume and only asked for a readable database; the
        // returned handle is not kept.
        ZXDatabaseOpenHelper db = new ZXDatabaseOpenHelper(getApplicationContext());
        db.getReadableDatabase();
    }

    private void initView() {
        btn_login = (Button) findViewById(R.id.btn_login_user_name);
        mEtUser = (EditText) findViewById(R.id.edit_phone_no1);
        mEtPwd = (EditText) findViewById(R.id.edit_password1);
        btn_login.setOnClickListener(listerner);
        // Returning false leaves the long press unconsumed, so lifting the finger afterwards also
        // fires the click listener and starts a login.
        btn_login.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, SettingActivity.class);
                LoginActivity.this.startActivity(intent);
                return false;
            }
        });
    }

    private void initData() {
        mLoginService = new LoginService(this);
        // The progress layout is inflated without a parent and held only by the dialog;
        // mProgressBar and mTvDownloadPercent keep pointing into it for downloadHandler.
        View v = LayoutInflater.from(this).inflate(R.layout.progress_bar, null);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        mTvDownloadPercent = (TextView) v.findViewById(R.id.tv_percent);
        // setCancelable(false) plus the outside-touch setting keep the dialog up until
        // downloadHandler dismisses it.
        mPromotionDialog = new AlertDialog.Builder(this).setView(v).setCancelable(false).create();
        mPromotionDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onDestroy() {
        // Dismissing both dialogs before destruction keeps a dialog that is still showing from
        // outliving the activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mPromotionDialog != null) {
            mPromotionDialog.dismiss();
            mPromotionDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Each tap starts its own worker thread, which reads the two fields, logs in and posts the
     * result code to mHandler.
     */
    private View.OnClickListener listerner = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 登录主界面，获取登陆信息
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String username = mEtUser.getText().toString();
                    String password = mEtPwd.getText().toString();
                    // Both fields must be non-blank as StringUtil judges them; otherwise code 4 is
                    // posted and no login is attempted.
                    if (!StringUtil.isBlank(username) && !StringUtil.isBlank(password)) {
                        // Code 7 shows the logging-in hint. It is posted before the blocking login
                        // call, so it is handled before the result.
                        Message msg = mHandler.obtainMessage(7);
                        mHandler.sendMessage(msg);
                        PlatformService platformService = PlatformService.getInstance(LoginActivity.this);
                        // Both branches make the same login call and differ only in how the result
                        // is delivered. When connected, the code is posted as-is after 500 ms, so
                        // 0 goes to case 0 and 9 goes to the data load. When not connected, 0
                        // becomes 101 and opens MainActivity instead of the guide, while any other
                        // code, such as 6, passes through unchanged.
                        if (platformService.isConnected()) {
                            int ret = mLoginService.login(username, password, true, true);
                            Message message = mHandler.obtainMessage(ret);
                            mHandler.sendMessageDelayed(message, 500);// 消息发送
                        } else {
                            int ret = mLoginService.login(username, password, true, true);
                            Message message = mHandler.obtainMessage();
                            message.what = ret == 0 ? 101 : ret;
                            message.sendToTarget();
                        }

                    } else {
                        Message msg = mHandler.obtainMessage(4);
                        mHandler.sendMessage(msg);// 消息发送
                    }
                }
            }).start();
        }

    };

    /**
     * 处理登录流程中的消息
     */
    private Handler mHandler = new Handler() {

        // Runs on the main thread for codes from the login thread, loadServerData, checkVersion
        // and getRole1 alike; the switch on what picks the step.
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            // Codes 9 and 0 leave the hint dialog up, because 9 only relabels it while data loads
            // and 0 follows that load. Every other code clears it first, including 7, which clears
            // it and then shows it again.
            if (flag != 9 && flag != 0) {
                cancelHintDialog();
            }
            switch (flag) {
                // getRole1 and initYaodianData each start their own thread and return at once, so
                // the guide screen opens without waiting for them; the role result arrives later
                // as 23 or 24.
                case 0: // 登陆成功
                    // 1判断角色
                    getRole1();
                    // 2加载药店数据
                    initYaodianData();
                    // 3加载引导页
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, GuideInformationsActivity.class);
                    startActivity(intent);
                    // 4结束当前界面并执行登录命令
                    mHandler.sendEmptyMessage(MSG_FINISH);
                    startCommand("LOGIN");


                    break;
                // Produced only by the offline branch of the click handler, from a login result of
                // 0.
                case 101: // 无网络
                    showMessage("没网状态下登录");
                    Intent i = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(i);
                    cancelHintDialog();
                    finish();
                    break;
                case 1: // 没有该用户名
                    Toast.makeText(LoginActivity.this, R.string.no_user, Toast.LENGTH_SHORT).show();
                    break;
                case 2: // 密码错误
                    Toast.makeText(LoginActivity.this, R.string.wrong_psw, Toast.LENGTH_SHORT).show();
                    break;
                case 3: // 网络错误
                    Toast.makeText(LoginActivity.this, R.string.io_exception, Toast.LENGTH_LONG).show();
                    break;
                case 6:
                    Toast.makeText(LoginActivity.this, "首次登录时请在有网环境下进行.", Toast.LENGTH_SHORT).show();
                    break;
                case 4: // 输入为空
                    Toast.makeText(LoginActivity.this, R.string.no_user_or_password, Toast.LENGTH_SHORT).show();
                    break;
                case 7: // 正在登陆弹框
                    showHintDialog(R.string.logining);
                    break;
                case 5: // 登陆失败
                    Toast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();//登录失败
                    break;
                case 8: // 设备未注册
                    Toast.makeText(LoginActivity.this, R.string.wrong_device, Toast.LENGTH_SHORT).show();
                    break;
                // The hint dialog stays up and only its text changes; loadServerData posts 0 when
                // its loaders return, which continues the sequence.
                case 9: // 加载数据
                    updateHintDialogText(R.string.loading_info);
                    // 加载信息
                    loadServerData();
                    break;
                case 10: // 加载数据失败
                    Toast.makeText(LoginActivity.this, R.string.loading_info_failed, Toast.LENGTH_SHORT).show();
                    break;
                case 11:
                    Toast.makeText(LoginActivity.this, R.string.loading_server_error, Toast.LENGTH_SHORT).show();
                    break;
                case 12:
                    Toast.makeText(LoginActivity.this, "xml解析错误", Toast.LENGTH_SHORT).show();
                    break;
                case 13:
                    Toast.makeText(LoginActivity.this, "json解析错误", Toast.LENGTH_SHORT).show();
                    break;
                case 14:
                    Toast.makeText(LoginActivity.this, "服务器正忙，请稍后再试", Toast.LENGTH_SHORT).show();
                    break;
                // checkVersion posts this only when the server's version code is higher than the
                // installed one.
                case 15: // 发现新版本
                    showUpdateDialog();
                    break;

                // Stores the list as an object under key Save_ContentType in the VisitShare
                // preferences file.
                case MSG_VISITTYPE_SUCCESS: {
                    List list = (List) msg.obj;
                    SharedPreferencesUtils sp = new SharedPreferencesUtils(getApplicationContext(), "VisitShare");
                    sp.setObject("Save_ContentType", list);
                    break;
                }
                case MSG_VISITTYPE_FAIL:
                    String remark = (String) msg.obj;
                    showMessage(remark);
                    break;
                // Keeps the role the session held at login as the real role, then overwrites the
                // session role with ROLE. The order matters: with the two lines swapped, ROLE
                // would be saved as the real role as well.
                case LOAD_ROLE_SUCCESS:
                    UserSession.getInstance(LoginActivity.this).setRealRole(UserSession.getInstance(LoginActivity.this).getRole());
                    UserSession.getInstance(LoginActivity.this).setRole(ROLE);
                    break;
                // A null or empty lookup leaves the session role unchanged.
                case LOAD_ROLE_FAIL:
                    break;

                case MSG_FINISH:
                    finish();
                    break;

                default:
                    break;
            }

        }

    };

    /**
     * 加载药店数据
     */
    private void initYaodianData() {
        // Runs its load on its own thread and posts nothing back, so this class never observes
        // when it ends.
        new Thread(new Runnable() {
            public void run() {
                PharmacyService yaodian = new PharmacyService(LoginActivity.this);
                yaodian.loadPharmacy(getSellerCode());
            }
        }).start();
    }

    /**
     * 获得上次的登录信息in sharePreference
     */
    private void loadLoginParam() {
        // 获得上次的登录信息in sharePreference
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys fall back to empty strings, so a first launch shows blank fields.
        Username = sp.getString("username", "");
        Password = sp.getString("password", "");
        mEtUser.setText(Username);
        mEtPwd.setText(Password);
    }

    /**
     * 从线上加载业务数据
     */
    private void loadServerData() {
        // All loaders run one after another on a single worker thread, and their return values are
        // ignored, so 0 is posted once the last one returns, whatever each one did. An exception
        // from any loader ends the thread before 0 is posted.
        new Thread(new Runnable() {
            public void run() {
                mLoginService.loadSubordinate();
                AreaFileService areaFileService = new AreaFileService(LoginActivity.this);
                areaFileService.getAreaFile();

                DoctorService doctorService = new DoctorService(LoginActivity.this);
                doctorService.loadDoctor(getSellerCode());

                ProductService productService = new ProductService(LoginActivity.this);
                productService.loadProductInfo();

                ProductCompetingService productCompetingService = new ProductCompetingService(LoginActivity.this);
                productCompetingService.loadProductCompetingInfo();

                UserManagerService userManagerService = new UserManagerService(LoginActivity.this);
                userManagerService.loadUserManagerInfo();

                ProvinceService provinceService = new ProvinceService(LoginActivity.this);
                provinceService.loadProvince();

                CityService cityService = new CityService(LoginActivity.this);
                cityService.loadCity();

                new WorkTypeService(LoginActivity.this).loadWorkType("其他工作类型");
                new ZhengFuService(LoginActivity.this).loadDanWei();

                // 获取目标药店条件信息
                VipService vipservice = new VipService(LoginActivity.this);
                vipservice.loadPharmacyCustom(getSellerCode());

                PatientService patientService = new PatientService(LoginActivity.this);
                patientService.loadPatients(getSellerCode());

                // 业务员对应药店的联系人
                PharmacyDoctorService pharmacydoctorService = new PharmacyDoctorService(
                        LoginActivity.this);
                pharmacydoctorService.loadPharmacyDoctor(getSellerCode());

                // 业务员对应的维护客户
                DefendService service = new DefendService(LoginActivity.this);
                service.loadDefend(getSellerCode());

                // 业务员的医院客户（客户状态周报、医院客户维护只读本地医院表）
                new TerminalCustomerService(LoginActivity.this).loadTerminalCustomerDode(getSellerCode());
                // 学术会议培训填报的形式、效果下拉项
                new ConferenceTrainingTypeService(LoginActivity.this).loadConferenceTrainingType("学术会议培训形式");
                new TrainingEffectService(LoginActivity.this).loadTrainingEffect("学术会议培训效果");

                Message msg = mHandler.obtainMessage(0);
                mHandler.sendMessage(msg);// 消息发送
            }
        }).start();
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // Checks only when PlatformService reports a connection; a null version, or a server code
        // equal to or lower than the installed one, posts nothing. For example, server code 12
        // against installed 11 posts 15, while 11 against 11 does not.
        new Thread(new Runnable() {

            @Override
            public void run() {
                PlatformService platformService = PlatformService.getInstance(LoginActivity.this);
                if (platformService.isConnected()) {
                    // Assigned here on the worker thread and read later on the main thread by
                    // showUpdateDialog, and on another worker thread by downloadVersion.
                    mVersion = mLoginService.getVersionInfo();
                    if (mVersion != null) {
                        int versionCode = Util.getVersionCode(LoginActivity.this);
                        if (mVersion.getVersion_code() > versionCode) {
                            mHandler.sendEmptyMessage(15);
                        }
                    }
                }
            }
        }).start();
    }

    private VersionVO mVersion;

    /**
     * 显示版本更新对话框
     */
    @SuppressLint("InlinedApi")
    private void showUpdateDialog() {
        // Returns early when a 15 arrives without version info.
        if (mVersion == null) {
            return;
        }

        // Built only once; later calls reuse the same dialog, with the title and remark of the
        // first version seen.
        if (dialog == null) {
            // API level 14 and up get the style_date_picker theme; otherwise the two branches
            // build the same dialog.
            if (Build.VERSION.SDK_INT >= 14) {
                // The positive button shows the cancel label and calls
                // MyApplication.finishAllActivity. The negative button shows the OK label and
                // starts the download. Neither back nor an outside touch closes the dialog.
                dialog = new AlertDialog.Builder(LoginActivity.this, R.style.style_date_picker)
                        .setTitle("发现新版本" + mVersion.getVersion_name() + ",是否更新?")
                        .setMessage(mVersion.getRemark()).setCancelable(false)
                        .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyApplication.finishAllActivity();
                                dialog.dismiss();

                            }
                        })
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downloadVersion();
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
            } else {
                dialog = new AlertDialog.Builder(LoginActivity.this)
                        .setTitle("发现新版本" + mVersion.getVersion_name() + ",是否更新?")
                        .setMessage(mVersion.getRemark()).setCancelable(false)
                        .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MyApplication.finishAllActivity();
                                dialog.dismiss();

                            }
                        })
                        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downloadVersion();
                            }
                        }).create();
                dialog.setCanceledOnTouchOutside(false);
            }
        }
        // Shows the dialog only when it is not already visible and the activity is not finishing,
        // which avoids a duplicate show and a show on a window that is going away.
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 下载新版本
     */
    private void downloadVersion() {
        // DownloadUtil gets the version URL, downloadHandler for its messages and the version
        // name; download() runs on this worker thread, and UI updates come back through
        // downloadHandler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                downloadUtil = new DownloadUtil(mVersion.getUrl(),
                        downloadHandler, LoginActivity.this,
                        mVersion.getVersion_name());
                downloadUtil.download();

            }
        }).start();
    }

    /**
     * The failure, connection-failure and finish cases each dismiss the progress dialog and end
     * with MyApplication.finishAllActivity; only progress messages leave the screen in place.
     */
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Download.DOWNLOAD_FAIL: // 下载失败
                    if (mPromotionDialog != null && mPromotionDialog.isShowing()) {
                        mPromotionDialog.dismiss();
                    }
                    Toast.makeText(LoginActivity.this, "下载失败",
                            Toast.LENGTH_LONG).show();
                    MyApplication.finishAllActivity();
                    break;
                case Download.DOWNLOAD_PROGRESS: // 下载进度
                    if (mPromotionDialog != null && !mPromotionDialog.isShowing()) {
                        mPromotionDialog.show();
                    }
                    // arg1 over arg2 gives the percentage: for example, 512 over 2048 is 0.25,
                    // shown as 25%. The bar takes arg2 as its maximum and arg1 as its position.
                    mTvDownloadPercent.setText("正在下载..."
                            + (int) (((float) msg.arg1 / msg.arg2) * 100) + "%");
                    mProgressBar.setMax(msg.arg2);
                    mProgressBar.setProgress(msg.arg1);
                    break;
                case Download.DOWNLOAD_FINISH: // 下载完成，安装
                    if (mPromotionDialog.isShowing()) {
                        mPromotionDialog.dismiss();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // msg.obj must be the path string of the downloaded file. It is wrapped as a
                    // file Uri with the package-archive type so the system installer handles it,
                    // and FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
                    intent.setDataAndType(Uri.fromFile(new File((String) msg.obj)), "application/vnd.android.package-archive");
                    startActivity(intent);
                    Toast.makeText(LoginActivity.this, "下载完成!",
                            Toast.LENGTH_LONG).show();
                    MyApplication.finishAllActivity();
                    break;
                case Download.CONNECT_FAIL: // 连接失败
                    if (mPromotionDialog != null && mPromotionDialog.isShowing()) {
                        mPromotionDialog.dismiss();
                    }
                    Toast.makeText(LoginActivity.this, "连接失败",
                            Toast.LENGTH_LONG).show();
                    MyApplication.finishAllActivity();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Final ints with constant initializers are constant expressions, which lets mHandler use them
     * as case labels; their values 21 to 24 do not collide with the login codes.
     */
    private final int MSG_VISITTYPE_SUCCESS = 21;
    private final int MSG_VISITTYPE_FAIL = 22;
    private final int LOAD_ROLE_SUCCESS = 23;
    private final int LOAD_ROLE_FAIL = 24;

    /**
     * Asks LoginService on a worker thread to map the session's current role and reports success
     * or failure to mHandler; the session itself is updated in the LOAD_ROLE_SUCCESS case on the
     * main thread.
     */
    private void getRole1() {
        new Thread(new Runnable() {
            public void run() {

                if (UserSession.getInstance(LoginActivity.this) != null) {
                    ROLE = mLoginService.getRole(UserSession.getInstance(LoginActivity.this).getRole());
                }
                if (ROLE != null && !ROLE.isEmpty()) {
                    mHandler.sendEmptyMessage(LOAD_ROLE_SUCCESS);

                } else {
                    mHandler.sendEmptyMessage(LOAD_ROLE_FAIL);
                }
            }
        }).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls MyApplication.appExit and returns true, which consumes the key, so the
        // default back handling, which would only finish this screen, never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.appExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
