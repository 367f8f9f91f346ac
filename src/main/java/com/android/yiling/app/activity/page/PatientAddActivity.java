/*
 * Shows a form that creates a new patient record or edits an existing one, linking the patient to
 * a pharmacy, a pharmacy contact, a product category, a disease type, a province and city, our
 * products and an optional photo. onCreate binds the views and loads province, city, pharmacy and
 * product lists. It starts background fetches of product categories (only when none are cached)
 * and disease types; an incoming PatientInfoVO extra fills the form and switches to edit mode.
 * Worker threads store results in shared fields and post a message code to one Handler, which
 * updates the UI and hides the loading indicators. Submitting sends the form as JSON through
 * PharmacyService, then either updates the stored record (edit) or calls
 * PatientService.loadPatients for the new name before finishing.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.page.bean.PatientInfoVO;
import com.android.yiling.app.activity.page.bean.PatientItemVO;
import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.CityService;
import com.android.yiling.app.business.PatientService;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.business.ProvinceService;
import com.android.yiling.app.model.CityVO;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.model.ProvinceVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 功能：添加或修改患者信息
 */
public class PatientAddActivity extends BaseActivity implements
        View.OnClickListener {
    private LinearLayout lltt;
    private TextView bt_submit;
    private TextView tv_tt;
    private ImageView iv_back;
    private TextView tv_pharmacy;
    private TextView tv_birthday;
    private TextView tv_products;
    private TextView tv_vip;
    private ImageView iv_photo;
    private TextView tv_camera_del;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_address;
    private EditText et_remark;
    private Spinner sp_sex, sp_province, sp_city;
    private TextView tv_disease_type;
    private TextView tv_category;

    private ImageView anim;

    /**
     * Current photo shown in iv_photo. Null means there is no photo, so tapping the image opens
     * the camera instead of the preview; it also tells submit whether an edited record's stored
     * photo was deleted.
     */
    private Bitmap mDoorBitmap;// 大门照片
    /**
     * Request codes used with onActivityResult: 1 is the pharmacy chooser, 2 is the product editor
     * and 3 is the camera.
     */
    private static final int REQUEST_CODE_DOOR_PHOTO = 3;

    /**
     * Pharmacies loaded in initData; getVipCustom and submit search it by display name to turn the
     * chosen name back into a pharmacy ID.
     */
    private List<PharmacyVO> ls_pharmacy;
    private PharmacyService pharmacyService;
    /**
     * Pharmacy names offered by the chooser; it stays null when no pharmacies were loaded, and
     * onClick then refuses to open the chooser.
     */
    private String[] pharmacyAry;
    private PharmacyVisitService pharmacyVisitService;
    /**
     * Record built by submit's worker thread and read afterwards by handler case 1, so it is only
     * valid after a submit has run.
     */
    private PatientInfoVO patientInfo;
    /**
     * Product category names, cached in the "VisitShare" preferences under "ProductClassID"; the
     * network fetch runs only when the cache is missing or empty.
     */
    private String[] productClassID;

    private ProductService pService;

    private String[] productAry;

    private SharedPreferencesUtils share;

    private List<ProvinceVO> mProvinceData;

    private CityService mCityService;
    private List<CityVO> mCityData;

    private List<ProductVO> ls_product;

    private ArrayAdapter<ProvinceVO> provinceAdapter;
    private ArrayAdapter<CityVO> cityAdapter;

    // 该药店新增的我方产品集合
    private List<PatientItemVO> ls_items;
    /**
     * Record passed in by the caller; non-null means edit mode, which changes how the pharmacy ID,
     * contact name, city and photo are resolved and which service call submit makes.
     */
    private PatientInfoVO updateVo;
    /**
     * Contacts of the currently chosen pharmacy, replaced by each getVipCustomer run; used to map
     * between contact names shown in tv_vip and the IDs that are stored.
     */
    private List<PharmacyCustomerVO> ls_cs;

    /**
     * Contact names offered in the tv_vip chooser, rebuilt from ls_cs on success and set to null
     * when the pharmacy changes.
     */
    private String[] vipCumtomerAry;
    private String[] diseaseTypeAry;
    /**
     * Raw disease-type list returned by the service, split on ";" in the handler, so "a;b;c"
     * becomes three choices.
     */
    private String diseaseResult;
    /**
     * Path of the JPEG written by saveBitmap; null or empty means there is no saved file, and
     * submit then has no new photo to encode.
     */
    private String mDoorPath;

    /**
     * Results of saveBitmap; they only show a toast.
     */
    private static final int MSG_SAVE_COMPLETE = 4;
    private static final int MSG_SAVE_FAIL = 5;

    private PatientService patientService;

    /**
     * Message codes for the background fetches. The handler also uses -1 for no network, 1 for a
     * successful submit and 0 for a failed one.
     */
    private final int PRODECT_CLASSID_SUCCESS = 10;
    private final int PRODECT_CLASSID_FAIL = 11;
    private final int VIP_CUSTOMER_SUCCESS = 13;
    private final int VIP_CUSTOMER_FAIL = 14;
    private final int DROPWN_LIST_SUCCESS = 15;
    private final int DROPWN_LIST_FAIL = 16;
    private final int INSET_SQLITE_SUCCESS = 17;
    private final int INSET_SQLITE_FAIL = 18;
    /**
     * Created with the activity, so the callback runs on the main thread and is where
     * worker-thread results reach the views.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case -1:
                    showMessage("暂无网路");
                    break;
                case 1:
                    // Edit mode: the stored record is updated with the submitted values and the
                    // item list as JSON, then the screen closes. New record: a second fetch runs,
                    // and its own message closes the screen.
                    if (updateVo != null) {//修改
                        if (patientInfo != null) {
                            if (ls_items != null)
                                patientInfo.setDetailJson(JsonUtil
                                        .toJson(ls_items));
                            patientService.update(patientInfo);
                        }
                        showMessage("提交成功");
                        finish();
                    } else {
                        showMessage("提交成功");
                        getInsetSqlite(patientInfo.getName());
                    }
                    break;
                case 0:
                    showMessage("提交失败，请返回或重试");
                    break;
                case PRODECT_CLASSID_SUCCESS:
                    // Caching the categories lets the next opening skip the network fetch in
                    // initData.
                    share.setObject("ProductClassID", productClassID);
                    Log.i("DataManageACTIVITY",
                            "获取产品大类成功");
                    break;
                case PRODECT_CLASSID_FAIL:
                    showMessage("品种获取失败，请返回或重试");
                    break;
                case VIP_CUSTOMER_SUCCESS:
                    vipCumtomerAry = new String[ls_cs.size()];
                    for (int i = 0; i < ls_cs.size(); i++) {
                        vipCumtomerAry[i] = ls_cs.get(i).getName();
                    }
                    Log.i("PatentADD", "获取药店联系人成功");
                    // In edit mode the stored clerk ID is mapped back to a display name; when no
                    // contact matches, clerkName stays "" and the field is cleared.
                    if (updateVo != null) {
                        String clerkID = updateVo.getClerkID();
                        String clerkName = "";
                        for (PharmacyCustomerVO vo : ls_cs) {
                            if (vo.getId().equals(clerkID)) {
                                clerkName = vo.getName();
                                break;
                            }
                        }
                        tv_vip.setText(clerkName);
                    }
                    break;
                case VIP_CUSTOMER_FAIL:
                    showMessage("暂无药店联系人，请返回或重试");
                    break;
                case DROPWN_LIST_SUCCESS:
                    // Overwritten on every successful fetch; the chooser for tv_disease_type reads
                    // this array.
                    diseaseTypeAry = diseaseResult.split(";");
                    Log.i("PatentADD", "获取疾病类型成功");
                    break;
                case DROPWN_LIST_FAIL:
                    showMessage("暂无疾病类型，请返回或重试");
                    break;
                case INSET_SQLITE_SUCCESS:
                    showMessage("提交成功");
                    finish();
                    break;
                case INSET_SQLITE_FAIL:
                    showMessage("缓存失败，请清除数据后重试，或者联系管理员处理");
                    finish();
                    break;
                case MSG_SAVE_COMPLETE:
                    showMessage("保存成功");
                    break;
                case MSG_SAVE_FAIL:
                    showMessage("保存失败");
                    break;
                default:
                    break;
            }
            // Every message, including a toast-only one, hides the loading image and the hint
            // dialog, so whichever task finishes first clears them.
            showLoading(anim, false);
            cancelHintDialog();
            // Returning false lets the Handler continue to its own handleMessage, which does
            // nothing extra here.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must exist before initData attaches adapters to the spinners,
        // and parseIntent needs the pharmacy, province and city lists and adapters that initData
        // builds.
        super.onCreate(savedInstanceState);
        setView();
        initView();
        initData();
        parseIntent();
        initListener();
    }

    private void parseIntent() {
        // Edit mode starts only when the caller put a PatientInfoVO under "PatientInfoVO";
        // otherwise the form stays blank.
        updateVo = (PatientInfoVO) getIntent().getSerializableExtra(
                "PatientInfoVO");
        if (updateVo != null) {
            tv_pharmacy.setText(updateVo.getPharmacyName());
            // Starts loading the pharmacy's contacts so tv_vip can be chosen from and remapped to
            // the stored clerk; the stored name is shown until that fetch returns.
            getVipCustom(updateVo.getPharmacyName());
            tv_vip.setText(updateVo.getClerkName());
            tv_category.setText(updateVo.getItem());
            et_name.setText(updateVo.getName());
            boolean flag = updateVo.getSex().equals("男") ? true : false;
            // "女" selects spinner position 1 and any other value selects position 0.
            sp_sex.setSelection(updateVo.getSex().equals("女") ? 1 : 0);
            String birthdayStr = updateVo.getBirthday();
            // Dates containing "/" are passed through DateUtil.formatAdd0 before display; other
            // formats are shown unchanged.
            if (birthdayStr.contains("/")) {
                birthdayStr = DateUtil.formatAdd0(birthdayStr);
            }
            tv_birthday.setText(birthdayStr);
            et_phone.setText(updateVo.getTel());
            String province = updateVo.getProvinceID();
            String city = updateVo.getCityID();
            // Falls back to the first province when the stored province ID is not in the list.
            int position = 0;
            if (mProvinceData != null && mProvinceData.size() > 0) {
                for (int i = 0; i < mProvinceData.size(); i++) {
                    if (mProvinceData.get(i).getProvince_id().equals(province)) {
                        position = i;
                        break;
                    }
                }
            }
            sp_province.setAdapter(provinceAdapter);
            provinceAdapter.notifyDataSetChanged();
            sp_province.setSelection(position);

            position = 0;
            // mCityData here still holds the cities initData loaded for the first province, so the
            // stored city is usually found only through the province listener, which reloads the
            // cities and selects the stored one.
            if (mCityData != null && mCityData.size() > 0) {
                for (int i = 0; i < mCityData.size(); i++) {
                    if (mCityData.get(i).getCity_id().equals(city)) {
                        position = i;
                        break;
                    }
                }
            }
            sp_city.setAdapter(cityAdapter);
            cityAdapter.notifyDataSetChanged();
            sp_city.setSelection(position);
            et_address.setText(updateVo.getAddress());
            tv_disease_type.setText(updateVo.getJiBingType());
            et_remark.setText(updateVo.getRemark());
            if (!StringUtil.isBlank(updateVo.getDetailJson())) {
                // Restoring the stored items means the product editor opens with them and
                // canSubmit does not demand new ones.
                ls_items = (List<PatientItemVO>) JsonUtil.fromJson(
                        updateVo.getDetailJson(),
                        new TypeToken<List<PatientItemVO>>() {
                        }.getType());
            }
            // The stored photo is shown from its base64 string while mDoorPath stays empty, so
            // submit keeps that string unless the photo is deleted or replaced.
            String base64 = updateVo.getPhotoStr();
            if (!StringUtil.isBlank(base64)) {
                Bitmap bitmap = ImageUtil.base64ToBitmap(base64);
                if (bitmap != null) {
                    tv_camera_del.setVisibility(View.VISIBLE);
                    mDoorBitmap = bitmap;
                    iv_photo.setImageBitmap(mDoorBitmap);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no data changes nothing.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 修改药店
                    String pharmacy = data.getStringExtra("choice");
                    // The chosen contact is cleared only when a different pharmacy is picked, but
                    // the contact list is fetched again in both cases.
                    if (!tv_pharmacy.getText().toString().equals(pharmacy)) {
                        tv_vip.setText("");
                        vipCumtomerAry = null;
                    }
                    tv_pharmacy.setText(pharmacy);
                    getVipCustom(pharmacy);
                    break;
                case 2:
                    // The editor's list replaces the previous one; canSubmit rejects it if it
                    // comes back null or empty.
                    ls_items = (List<PatientItemVO>) data
                            .getSerializableExtra("PatientItemVOs");
                    break;
                case REQUEST_CODE_DOOR_PHOTO:
                    Bundle extras = data.getExtras();
                    // A camera intent without an output file returns a small thumbnail in the
                    // "data" extra, which is the only image this screen receives.
                    Bitmap bitmap = (Bitmap) extras.get("data");
                    if (bitmap == null)
                        return;
                    // The thumbnail is stamped with text from DateUtil.getStringForImage, and the
                    // unstamped copy is recycled because only the watermarked bitmap is kept.
                    Bitmap watermarked = ImageUtil.watermarkBitmap(bitmap, null,
                            DateUtil.getStringForImage(this));
                    bitmap.recycle();
                    mDoorBitmap = watermarked;
                    if (iv_photo != null) {
                        iv_photo.setImageBitmap(watermarked);
                        iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        tv_camera_del.setVisibility(View.VISIBLE);
                    }
                    // Writing the image to a file sets mDoorPath, which submit needs in order to
                    // encode the new photo.
                    saveBitmap();
                    break;
            }
        }
    }

    /**
     * Maps a pharmacy display name to its ID through ls_pharmacy; if the name is not found, the
     * edited record's pharmacy ID is used, then that pharmacy's contacts are fetched.
     */
    private void getVipCustom(String pharmacy) {
        String pharmacyID = "";
        for (PharmacyVO vo : ls_pharmacy) {
            if (vo.getPharmacyName().equals(pharmacy)) {
                pharmacyID = vo.getPharmacyID();
                break;
            }
        }
        if (StringUtil.isBlank(pharmacyID)) {
            pharmacyID = updateVo.getPharmacyID();
        }
        getVipCustomer(pharmacyID);
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_patiens_add);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        tv_tt.setText("患者信息");
        anim = (ImageView) findViewById(R.id.anim);
    }

    private void initView() {
        tv_pharmacy = (TextView) findViewById(R.id.tv_pharmacy);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        tv_products = (TextView) findViewById(R.id.tv_products);
        sp_sex = (Spinner) findViewById(R.id.sp_sex);
        sp_province = (Spinner) findViewById(R.id.sp_province);
        sp_city = (Spinner) findViewById(R.id.sp_city);
        bt_submit = (TextView) findViewById(R.id.submit);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_vip = (TextView) findViewById(R.id.tv_vip);
        tv_category = (TextView) findViewById(R.id.tv_category);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_disease_type = (TextView) findViewById(R.id.tv_disease_type);
        et_address = (EditText) findViewById(R.id.et_address);
        et_remark = (EditText) findViewById(R.id.et_remark);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_camera_del = (TextView) findViewById(R.id.tv_abnormal_camera_del);
    }

    /**
     * Creates the services, then loads the lists the spinners and choosers use; the network
     * fetches started here report back through the handler.
     */
    private void initData() {
        pharmacyVisitService = new PharmacyVisitService(this);
        pharmacyService = new PharmacyService(this);
        pService = new ProductService(this);
        patientService = new PatientService(this);
        share = new SharedPreferencesUtils(this, "VisitShare");
        // A cached array skips the category fetch; a missing or empty one triggers it.
        productClassID = (String[]) share.getObject("ProductClassID", null);
        if (productClassID == null || productClassID.length == 0)
            getProductClassID();
        ProvinceService provinceService = new ProvinceService(this);
        mCityService = new CityService(this);
        // The city list starts with the first province's cities so the city spinner has items
        // before any province is selected.
        mProvinceData = provinceService.getAllProvince();
        if (mProvinceData != null && mProvinceData.size() > 0)
            mCityData = mCityService.getCities(mProvinceData.get(0)
                    .getProvince_id());
        // Empty lists keep the adapters, and the later index lookups, working on non-null data.
        if (mCityData == null)
            mCityData = new ArrayList<>();
        if (mProvinceData == null)
            mProvinceData = new ArrayList<>();
        provinceAdapter = new ArrayAdapter<ProvinceVO>(this,
                R.layout.my_spinner_item, mProvinceData);
        sp_province.setAdapter(provinceAdapter);
        cityAdapter = new ArrayAdapter<CityVO>(this, R.layout.my_spinner_item,
                mCityData);
        sp_city.setAdapter(cityAdapter);
        // pharmacyAry is left null when there are no pharmacies, which onClick checks before
        // opening the chooser.
        ls_pharmacy = pharmacyService.getAllPharmacy();
        if (ls_pharmacy != null && ls_pharmacy.size() > 0) {
            pharmacyAry = new String[ls_pharmacy.size()];
            for (int i = 0; i < ls_pharmacy.size(); i++) {
                pharmacyAry[i] = ls_pharmacy.get(i).getPharmacyName();
            }
        }
        ls_product = pService.getAllProduct();
        if (ls_product != null && ls_product.size() > 0) {
            productAry = new String[ls_product.size()];
            for (int i = 0; i < ls_product.size(); i++) {
                productAry[i] = ls_product.get(i).getProduct_name();
            }
        }
        // Disease types are fetched on every opening; no cached copy is used.
        getDropwnList();
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        tv_products.setOnClickListener(this);
        tv_pharmacy.setOnClickListener(this);
        tv_birthday.setOnClickListener(this);
        tv_category.setOnClickListener(this);
        tv_vip.setOnClickListener(this);
        tv_disease_type.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        tv_camera_del.setOnClickListener(this);
        sp_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Each province selection reloads that province's cities and gives the city
                // spinner a new adapter, so mCityData and the spinner positions always match when
                // submit indexes into them.
                mCityData = mCityService.getCities(mProvinceData.get(position)
                        .getProvince_id());
                ArrayAdapter<CityVO> cityAdapter = new ArrayAdapter<CityVO>(PatientAddActivity.this,
                        R.layout.my_spinner_item, mCityData);
                sp_city.setAdapter(cityAdapter);
                // In edit mode the stored city is selected again when the stored province is shown.
                if (updateVo != null && mCityData != null && mProvinceData.get(position)
                        .getProvince_id().equals(updateVo.getProvinceID())) {
                    for (int i = 0; i < mCityData.size(); i++) {
                        if (mCityData.get(i).getCity_id().equals(updateVo.getCityID())) {
                            sp_city.setSelection(i);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tittle_back:
                finish();
                break;
            case R.id.submit:
                // Submission starts only after canSubmit has shown no message.
                if (canSubmit())
                    submit();
                break;
            case R.id.tv_pharmacy:
                if (pharmacyAry == null) {
                    showMessage("暂无药店信息,请清除数据并重试，或联系管理员处理");
                    return;
                }
                Intent intent = new Intent(this, DialogChoiceObjectActivity.class);
                intent.putExtra("dataAry", pharmacyAry);
                intent.putExtra("data", tv_pharmacy.getText().toString());
                // The chooser receives every pharmacy name plus the current one; its "choice"
                // extra comes back as request 1.
                this.startActivityForResult(intent, 1);

                break;
            case R.id.tv_products:
                Intent i = new Intent(this, PatientMyProductEditeActivity.class);
                // Passes the current item list, which may be null for a new patient; the edited
                // list returns as request 2.
                i.putExtra("PatientItemVOs", (Serializable) ls_items);
                this.startActivityForResult(i, 2);
                break;
            case R.id.tv_birthday:
                showDateDialogs(tv_birthday);
                break;
            case R.id.tv_category:
                if (productClassID != null && productClassID.length != 0) {
                    showDialogList("选择品种", tv_category, productClassID);
                } else {
                    showMessage("暂无品种信息，请返回或重试");
                    return;
                }
                break;
            case R.id.tv_vip:// 选择药店联系人
                if (vipCumtomerAry != null && vipCumtomerAry.length != 0) {
                    showDialogList("选择药店联系人", tv_vip, vipCumtomerAry);
                } else {
                    showMessage("暂无药店联系人信息，请先选择药店");
                    return;
                }
                break;
            case R.id.tv_disease_type:
                if (diseaseTypeAry != null && diseaseTypeAry.length != 0) {
                    showDialogList("选择疾病类型", tv_disease_type, diseaseTypeAry);
                } else {
                    showMessage("暂无疾病类型信息，请返回或重试");
                    return;
                }
                break;
            case R.id.iv_photo:
                // Without a photo the tap takes one; with a photo it opens a preview, refused when
                // ImageUtil.getBitmapSize divided by 8 and by 1024 reaches 40 (for example 327680
                // / 8 / 1024 = 40 is refused).
                if (mDoorBitmap == null) {
                    Intent intentCamera = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intentCamera, REQUEST_CODE_DOOR_PHOTO);
                } else {
                    if (ImageUtil.getBitmapSize(mDoorBitmap) / 8 / 1024 >= 40) {
                        showMessage("图片过大，暂不支持预览");
                        return;
                    }
                    Intent i2 = new Intent();
                    i2.putExtra("bitmap", mDoorBitmap);
                    i2.setClass(this, DisplayPhotoActivity.class);
                    startActivityForResultWithAnimation(i2, 0,
                            R.anim.start_activity_in2, R.anim.start_activity_out2);
                }
                break;
            case R.id.btn_camera:
                Intent intentCamera = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intentCamera, REQUEST_CODE_DOOR_PHOTO);
                break;
            case R.id.tv_abnormal_camera_del:
                // Deleting removes the saved file and clears the bitmap; in edit mode submit then
                // sends an empty photo string.
                if (!StringUtil.isBlank(mDoorPath)) {
                    File file = new File(mDoorPath);
                    file.delete();
                    mDoorPath = "";
                }
                mDoorBitmap = null;
                tv_camera_del.setVisibility(View.GONE);
                iv_photo.setImageResource(R.drawable.picture_add);
                break;
            default:
                break;
        }
    }

    /**
     * 是否可提交
     *
     * @return 必填项均已填写时返回 true
     */
    private boolean canSubmit() {
        // Checks run in form order and stop at the first missing field, whose message is shown;
        // birthday, phone, address, disease type and remark are not required.
        if (StringUtil.isBlank(tv_pharmacy.getText().toString())) {
            showMessage("请选择药店");
            return false;
        }
        if (StringUtil.isBlank(tv_vip.getText().toString())) {
            showMessage("请选择药店联系人");
            return false;
        }
        if (StringUtil.isBlank(tv_category.getText().toString())) {
            showMessage("请选择品种");
            return false;
        }
        if (StringUtil.isBlank(et_name.getText().toString())) {
            showMessage("请填写姓名");
            return false;
        }
        if (mProvinceData == null) {
            showMessage("暂无省份信息，请清除数据后重新登录");
            return false;
        }
        if (mCityData == null) {
            showMessage("暂无城市信息，请清除数据后重新登录");
            return false;
        }
        // At least one of our products must be listed, either restored from the edited record or
        // returned by the product editor.
        if (ls_items == null || ls_items.size() == 0) {
            showMessage("请填写我方产品");
            return false;
        }
        return true;
    }



    /**
     * Needs mounted external storage and creates a "zhengxun" folder at its root before writing;
     * with no storage only a toast is shown and mDoorPath stays unchanged.
     */
    private void saveBitmap() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
        final String dirName = Environment.getExternalStorageDirectory()
                + File.separator + "zhengxun";
        File dirFile = new File(dirName);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        // The JPEG is written at quality 100 on a worker thread and named from the current time in
        // the pattern yyyyMMdd_HHmmss followed by "_door.jpg".
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                String path = null;
                boolean saved = false;
                try {
                    // With no bitmap nothing is written, path stays null, and the complete message
                    // is still sent.
                    if (mDoorBitmap != null) {
                        DateFormat df = new DateFormat();
                        String filename = DateFormat.format(
                                "yyyyMMdd_HHmmss",
                                Calendar.getInstance(Locale.CHINA))
                                .toString()
                                + "_door.jpg";
                        // mDoorPath is assigned before the write and cleared again if the write
                        // fails.
                        path = dirName + File.separator + filename;
                        mDoorPath = path;
                        fos = new FileOutputStream(path);
                        // compress returns false when the write fails, and any exception leaves
                        // saved false too; either way the finally block deletes the partial file.
                        saved = mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        saved = false;
                    }
                    // Sent from finally, so exactly one message reports whether the write worked.
                    if (path != null && !saved) {
                        new File(path).delete();
                        mDoorPath = "";
                        handler.sendEmptyMessage(MSG_SAVE_FAIL);
                    } else {
                        handler.sendEmptyMessage(MSG_SAVE_COMPLETE);
                    }
                }
            }
        }).start();
    }

    private void submit() {
        // The hint dialog stays up until the handler receives this task's result message.
        showHintDialog(R.string.uploading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a connection nothing is built or sent, and the handler shows the
                // no-network message.
                if (!PlatformService.getInstance(PatientAddActivity.this).isConnected()) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                // In edit mode the incoming record object itself is filled in, so fields not set
                // below keep their stored values.
                if (updateVo != null) {
                    patientInfo = updateVo;
                } else {
                    patientInfo = new PatientInfoVO();
                }

                patientInfo.setName(et_name.getText().toString());
                patientInfo.setSex(sp_sex.getSelectedItem().toString());
                patientInfo.setBirthday(tv_birthday.getText().toString());
                // Spinner positions index straight into mProvinceData and mCityData, which back
                // the current adapters.
                int provincePosition = sp_province.getSelectedItemPosition();
                int cityPosition = sp_city.getSelectedItemPosition();
                String provinceID = mProvinceData.get(provincePosition)
                        .getProvince_id();
                String cityID = mCityData.get(cityPosition).getCity_id();
                patientInfo.setProvinceID(provinceID);
                patientInfo.setCityID(cityID);
                patientInfo.setAddress(et_address.getText().toString());
                patientInfo.setTel(et_phone.getText().toString());
                String pharmacyStr = tv_pharmacy.getText().toString();
                patientInfo.setPharmacyName(pharmacyStr);
                String pharmacyID = "";
                for (PharmacyVO vo : ls_pharmacy) {
                    if (vo.getPharmacyName().equals(pharmacyStr)) {
                        pharmacyID = vo.getPharmacyID();
                        break;
                    }
                }
                // If the shown pharmacy name is not in the loaded list, an edited record keeps its
                // stored pharmacy ID; a new record then gets an empty ID.
                if (StringUtil.isBlank(pharmacyID) && updateVo != null) {
                    pharmacyID = updateVo.getPharmacyID();
                }
                patientInfo.setPharmacyID(pharmacyID);
                patientInfo.setItem(tv_category.getText().toString());
                // The clerk ID is empty when the shown contact name is not in the latest contact
                // list.
                String clerkID = "";
                if (ls_cs != null) {
                    for (PharmacyCustomerVO vo : ls_cs) {
                        if (tv_vip.getText().toString().equals(vo.getName())) {
                            clerkID = vo.getId();
                            break;
                        }
                    }
                }
                patientInfo.setClerkID(clerkID);
                patientInfo.setClerkName(tv_vip.getText().toString());
                patientInfo.setJiBingType(tv_disease_type.getText().toString());
                // The same seller code is written to both the seller and manager fields.
                patientInfo.setSellerCode(getSellerCode());
                patientInfo.setMagaerCode(getSellerCode());
                patientInfo.setCreateTime(DateUtil.getCurrentTime());
                patientInfo.setRemark(et_remark.getText().toString());
                if (updateVo != null) {
                    patientInfo.setId(updateVo.getId());
                    // In edit mode the stored photo is kept unless it was deleted or a new one was
                    // saved; a new saved photo replaces it.
                    if (StringUtil.isBlank(mDoorPath) && mDoorBitmap == null)
                        patientInfo.setPhotoStr("");
                    if (!StringUtil.isBlank(mDoorPath))
                        patientInfo.setPhotoStr(ImageUtil.imageToBase64(mDoorPath) == null ? ""
                                : ImageUtil.imageToBase64(mDoorPath));
                } else {
                    // A new record always calls imageToBase64 with mDoorPath, and a null result is
                    // stored as an empty string.
                    patientInfo.setPhotoStr(ImageUtil.imageToBase64(mDoorPath) == null ? ""
                            : ImageUtil.imageToBase64(mDoorPath));
                }
                // Only the base64 photo string is included in the JSON; the photo field itself is
                // set to null first.
                patientInfo.setPhoto(null);
                String patient = JsonUtil.toJson(patientInfo);
                String items = JsonUtil.toJson(ls_items);
                boolean isSuccess = false;
                // An edited record goes through updatePatientInfo and a new one through
                // submitPatientInfo, both with the patient JSON and the item list JSON.
                if (updateVo != null) {
                    isSuccess = pharmacyService.updatePatientInfo(patient, items);
                } else {
                    isSuccess = pharmacyService.submitPatientInfo(patient, items);
                }
                if (isSuccess) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();

    }

    /**
     * Fetches product categories; a null result is a failure, while an empty array counts as
     * success and is cached, so the next opening fetches again because its length is 0.
     */
    private void getProductClassID() {
        showLoading(anim, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PlatformService.getInstance(PatientAddActivity.this).isConnected()) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                productClassID = pService.getProductClassID();
                if (productClassID != null) {
                    handler.sendEmptyMessage(PRODECT_CLASSID_SUCCESS);
                } else {
                    handler.sendEmptyMessage(PRODECT_CLASSID_FAIL);
                }
            }
        }).start();
    }

    /**
     * Fetches the contacts of one pharmacy into ls_cs; a null or empty list is a failure, and
     * vipCumtomerAry then keeps its previous value.
     */
    private void getVipCustomer(final String pharmacyID) {
        showLoading(anim, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PlatformService.getInstance(PatientAddActivity.this).isConnected()) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                ls_cs = pharmacyService.getVipCustomer(pharmacyID);
                if (ls_cs != null && ls_cs.size() > 0) {
                    handler.sendEmptyMessage(VIP_CUSTOMER_SUCCESS);
                } else {
                    handler.sendEmptyMessage(VIP_CUSTOMER_FAIL);
                }
            }
        }).start();
    }

    /**
     * Fetches the disease-type string for the patient form; a blank result is a failure and
     * diseaseTypeAry keeps its previous value.
     */
    private void getDropwnList() {
        showLoading(anim, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PlatformService.getInstance(PatientAddActivity.this)
                        .isConnected()) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                diseaseResult = pharmacyService.getDropwnList("患者-疾病类型");
                if (!StringUtil.isBlank(diseaseResult)) {
                    handler.sendEmptyMessage(DROPWN_LIST_SUCCESS);
                } else {
                    handler.sendEmptyMessage(DROPWN_LIST_FAIL);
                }
            }
        }).start();
    }

    /**
     * Runs after a new patient is submitted: calls loadPatients with the seller code and the
     * patient name, and the screen closes whether the call succeeds or fails.
     */
    private void getInsetSqlite(final String name) {
        showLoading(anim, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!PlatformService.getInstance(PatientAddActivity.this)
                        .isConnected()) {
                    handler.sendEmptyMessage(-1);
                    return;
                }
                boolean b = patientService.loadPatients(getSellerCode(), name);
                if (b) {
                    handler.sendEmptyMessage(INSET_SQLITE_SUCCESS);
                } else {
                    handler.sendEmptyMessage(INSET_SQLITE_FAIL);
                }
            }
        }).start();
    }
}
