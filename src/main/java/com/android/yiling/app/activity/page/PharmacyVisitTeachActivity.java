/*
 * Collects a pharmacy teaching-session report (speaker, product, fee, attendance, main message,
 * remark and a watermarked camera photo) and uploads it. onCreate builds the views and then starts
 * two background threads: one loads the product list and one fetches the server time into format.
 * Both report back through mHandler on the main thread, which stores the product array and hides
 * the loading animation. The product field opens a choice dialog fed by productsAry, and the
 * camera returns a thumbnail that is watermarked and shown in iv_photo. Submit validates with
 * canSubmit, disables the button, builds the value object with getVo and posts it on a worker
 * thread; mHandler turns the result codes into messages, re-enables the button or closes the
 * screen.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.page.bean.VisitTeacjVo;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 药店走上讲台Activity
 */
public class PharmacyVisitTeachActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout lltt;
    private TextView tv_tt;
    private ImageView iv_back;
    private TextView tv_camera_del;
    private RelativeLayout rl_camera;
    private Button bt_submit;
    private EditText tv_train_type;
    private TextView tv_product;
    private EditText et_money;
    private EditText et_main_info;
    private EditText et_remark;
    private EditText et_people_num;
    private ImageView iv_photo;
    private ImageView btn_camera;

    private ImageView anim;


    private ProductService pService;
    private PharmacyService pharmacyService;


    private List<ProductVO> ls_product;
    /**
     * Product names offered by the choice dialog; null until mHandler receives the list, and the
     * product field refuses to open while it is null or empty.
     */
    private String[] productsAry;
    /**
     * Server time string written by getTime's worker thread and read on the main thread by getVo,
     * which refuses to build a report while it is still null.
     */
    private String format;
    private String itemid;

    private VisitTeacjVo teachVo;

    // 摄像头
private final int REQUEST_CODE_DOOR_PHOTO = 10;
    /**
     * When null, tapping iv_photo starts the camera instead of opening the photo viewer.
     */
    private Bitmap mDoorBitmap;// 拍摄的照片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView inflates the layout that initView searches, and initData creates pharmacyService
        // before getTime's thread calls it.
        setView();
        initView();
        initData();
        initListener();
        getTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or dialog results are ignored, leaving the current photo and product
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DOOR_PHOTO) {
                // Without an output URI, the camera returns a small thumbnail in the "data" extra.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap == null) {
                    return;
                }
                // 加水印
                Bitmap locateBitmap = ImageUtil.watermarkBitmap(bitmap, null,
                        DateUtil.getStringForImage(this));
                // The unwatermarked capture is released once the watermarked copy exists; only
                // mDoorBitmap is kept.
                if (!bitmap.isRecycled())
                    bitmap.recycle();
                mDoorBitmap = locateBitmap;
                if (iv_photo != null) {
                    iv_photo.setImageBitmap(mDoorBitmap);
                    iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The retake control is shown only after a photo is on screen.
                    rl_camera.setVisibility(View.VISIBLE);
                }
            } else if (requestCode == 1) {
                // The one product field is replaced by this pick, so the earlier pick is dropped
                // from choose and any product, including an earlier one, may be picked again.
                String choice = data.getStringExtra("choice");
                choose.clear();
                for (int i = 0; i < choose.size(); i++) {
                    if (choose.get(i).equals(choice)) {
                        showMessage("重复选项,请选择其他品规");
                        return;
                    }
                }
                choose.add(choice);
                tv_product.setText(choice);
            }

        }
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_visit_teach);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        // The title bar's right-hand button is reused as the submit button.
        bt_submit = (Button) lltt.findViewById(R.id.bt_tittle_right);
        bt_submit.setVisibility(View.VISIBLE);
        bt_submit.setText("提交");
        tv_tt.setText("走上讲台");
        anim = (ImageView) findViewById(R.id.anim);

    }

    private void initView() {
        tv_product = (TextView) findViewById(R.id.tv_product);
        tv_train_type = (EditText) findViewById(R.id.tv_train_type);
        et_money = (EditText) findViewById(R.id.et_money);
        et_main_info = (EditText) findViewById(R.id.et_main_info);
        et_remark = (EditText) findViewById(R.id.et_remark);
        et_people_num = (EditText) findViewById(R.id.et_people_num);

        rl_camera = (RelativeLayout) findViewById(R.id.rl_abnormal_camera_del);
        tv_camera_del = (TextView) findViewById(R.id.tv_abnormal_camera_del);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        btn_camera = (ImageView) findViewById(R.id.btn_camera);
        // The speaker field is prefilled with the value from getRealName when there is one, and
        // stays editable.
        if (getRealName() != null) {
            tv_train_type.setText(getRealName());
        }
    }

    private void initData() {
        pharmacyService = new PharmacyService(this);
        // Starts loading the product list in the background, with the loading animation shown.
        getTrainType();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_product.setOnClickListener(this);
        btn_camera.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        tv_camera_del.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // 返回
            case R.id.iv_tittle_back:
                this.finish();
                break;
            case R.id.bt_tittle_right:
                if (!canSubmit()) {
                    return;
                }
                // The button is disabled before uploading so repeated taps cannot send the report
                // twice; getVo returning null and handler codes 0 and -1 turn it back on.
                bt_submit.setClickable(false);
                submit();
                break;
            // 相机拍摄
            case R.id.btn_camera:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
                break;
            //重新拍摄
            case R.id.tv_abnormal_camera_del:
                // Emptying the ImageView means canSubmit reports a missing photo until a new one
                // is taken.
                rl_camera.setVisibility(View.GONE);
                // 清空图片
                iv_photo.setImageDrawable(null);
                break;
            // 查看照片
            case R.id.iv_photo:
                // With no photo yet, tapping the empty preview starts the camera just like
                // btn_camera.
                if (mDoorBitmap == null) {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
                    return;
                }
                intent = new Intent();
                // The bitmap travels to the viewer as a Parcelable extra.
                intent.putExtra("bitmap", mDoorBitmap);
                intent.setClass(PharmacyVisitTeachActivity.this, DisplayPhotoActivity.class);
                startActivityForResultWithAnimation(intent, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
                break;
            // 产品
            case R.id.tv_product:
                if (productsAry == null || productsAry.length == 0) {
                    showMessage("暂无产品信息，请清除数据后重试，或联系管理员处理");
                    return;
                }
                intent = new Intent(this, DialogChoiceObjectActivity.class);
                // The current product text is sent with the full list; the pick comes back under
                // request code 1 as the "choice" extra.
                intent.putExtra("data", tv_product.getText().toString());
                intent.putExtra("dataAry", productsAry);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    private void submit() {
        teachVo = getVo();
        if (teachVo != null) {
            showHintDialog(R.string.uploading);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The network check runs on the worker thread; with no connection, code -1
                    // shows the no-network message and re-enables submit.
                    if (!PlatformService.getInstance(PharmacyVisitTeachActivity.this)
                            .isConnected()) {
                        mHandler.sendEmptyMessage(-1);
                        return;
                    }
                    // The upload blocks this worker thread; true sends 1, which shows success and
                    // closes the screen, and false sends 0, which shows failure and re-enables
                    // submit.
                    if (pharmacyService.submitVistTeach(teachVo)) {
                        mHandler.sendEmptyMessage(1);
                    } else mHandler.sendEmptyMessage(0);
                }
            }).start();
        } else {
            bt_submit.setClickable(true);
            showMessage("时间获取失败，请重新提交");
        }
    }

    private VisitTeacjVo getVo() {
        VisitTeacjVo vo = new VisitTeacjVo();
        // format is null when the server time has not arrived yet, for example when submit is
        // tapped before getTime finishes, or when getServerDate returned null; then no object is
        // built and submit shows its own retry message too.
        if(format != null) {
            vo.setCreateTime(format);
            iv_photo.setDrawingCacheEnabled(true);
            vo.setFeeMoney(et_money.getText().toString());
            vo.setFillCode(getSellerCode());
            vo.setMainPushMessage(et_main_info.getText().toString());
            vo.setPresentNumber(et_people_num.getText().toString());
            vo.setSpeaker(tv_train_type.getText().toString());
            vo.setRemark(et_remark.getText().toString());
            vo.setItemname(tv_product.getText().toString());
            // The photo uploaded is the ImageView's drawing cache, copied with createBitmap and
            // Base64-encoded, so it is the image as rendered at the view's size with FIT_CENTER
            // rather than mDoorBitmap itself.
            vo.setPhotoStr(ImageUtil.bitmapToBase64(Bitmap.createBitmap(iv_photo.getDrawingCache())));
            return vo;
        }else{
            bt_submit.setClickable(true);
            showMessage("获取时间失败");
            return null;
        }
    }


    private void getTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PlatformService.getInstance(PharmacyVisitTeachActivity.this)
                        .isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                    return;
                }
                // 获取服务器时间
                format = pharmacyService.getServerDate();
                // Code 5 with no obj only hides the loading animation in the handler; format is
                // already set.
                mHandler.sendEmptyMessage(5);
            }
        }).start();
    }


    // 获取产品列表
    private void getTrainType() {
        showLoading(anim, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PlatformService.getInstance(PharmacyVisitTeachActivity.this)
                        .isConnected()) {
                    mHandler.sendEmptyMessage(-1);
                    return;
                }
                ProductService pService = new ProductService(PharmacyVisitTeachActivity.this);
                //获取分类过的产品
                String[] products = pService.getProductClassID();
                // A null or empty array sends 4 instead, so productsAry stays null and the product
                // field shows its no-product message.
                if (products != null && products.length > 0) {
                    Message message = mHandler.obtainMessage();
                    message.what = 5;
                    message.obj = products;
                    message.sendToTarget();
                } else {
                    mHandler.sendEmptyMessage(4);
                }
            }
        }).start();
    }

    /**
     * Holds the product picked in the dialog; only onActivityResult reads or changes it.
     */
    private List<String> choose = new ArrayList<>();

    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * main thread and may update views.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showLoading(anim, false);
                    showMessage("提交失败！");
                    bt_submit.setClickable(true);
                    break;
                case 1:
                    showMessage("提交成功");
                    finish();
                    break;
                case -1:
                    showMessage("暂无网络");
                    bt_submit.setClickable(true);
                    break;
                // 产品种类获取失败
                case 4:
                    showMessage("产品种类获取失败");
                    break;
                case 5:
                    // the server-time request also sends 5, without a product list
                    if (msg.obj != null) {
                        productsAry = (String[]) msg.obj;
                    }
                    break;
            }
            // Runs after every code, including unknown ones, so any reply from a worker hides the
            // animation started by getTrainType.
            showLoading(anim, false);
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Checks fields in order and stops at the first one StringUtil.isBlank reports, showing that
     * field's message; for example, with a product and speaker set but the fee empty, only the fee
     * message appears and false is returned.
     */
    private boolean canSubmit() {
        if (StringUtil.isBlank(tv_product.getText().toString())) {
            showMessage("请选择产品");
            return false;
        }
        if (StringUtil.isBlank(tv_train_type.getText().toString())) {
            showMessage("请填写主讲人");
            return false;
        }
        if (StringUtil.isBlank(tv_product.getText().toString())) {
            showMessage("请选择培训产品");
            return false;
        }
        if (StringUtil.isBlank(et_money.getText().toString())) {
            showMessage("请填写费用投入");
            return false;
        }
        if (StringUtil.isBlank(et_people_num.getText().toString())) {
            showMessage("请填写到场人数");
            return false;
        }
        if (StringUtil.isBlank(et_main_info.getText().toString())) {
            showMessage("请填写主推信息");
            return false;
        }
        // A photo counts as present when the ImageView holds an image and produces a drawing
        // cache. That cache is also what getVo encodes for upload.
        iv_photo.setDrawingCacheEnabled(true);
        if (iv_photo.getDrawable() == null || iv_photo.getDrawingCache() == null) {
            showMessage("请拍照");
            return false;
        }
        return true;
    }
}
