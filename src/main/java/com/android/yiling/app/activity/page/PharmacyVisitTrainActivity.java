/*
 * Lets the user record one or more shop assistant training rows for a pharmacy visit and saves
 * them into the visit object kept in shared preferences. Each row is a layout inflated into
 * ll_main with a matching viewHolder appended to ls_vh, and submit reads both lists by the same
 * position, so rows are only added and removed at the end. The product list is fetched
 * asynchronously when the screen opens. The product chooser and the camera report back through
 * onActivityResult, which writes into the row held in clickHolder or currentViewhHolder. Training
 * rows carried in the incoming visit object are rebuilt when the screen opens.
 */
package com.android.yiling.app.activity.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitShopAssistantTrainingVO;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.model.ProductModel;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.NumberUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

@SuppressWarnings("ALL")
public class PharmacyVisitTrainActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_tt;
    private ImageView iv_back;
    private TextView iv_add, iv_del;
    private TextView bt_submit;
    private LinearLayout ll_main;
    private LayoutInflater inflater;
    private List<ProductVO> ls_product;
    private Object productData;
    /**
     * Request code for the camera; the product chooser uses request code 1.
     */
    private final int REQUEST_CODE_DOOR_PHOTO = 10;
    /**
     * Value of the "TYPE" extra; on submit, "0", "1" and "2" each pick a different preferences key
     * and any other value stores nothing.
     */
    private String type;
    private SharedPreferencesUtils share;
    /**
     * Row whose product text was tapped, set just before the chooser opens so the request code 1
     * result lands in that row.
     */
    private viewHolder clickHolder;
    /**
     * Row that receives the next camera photo; each newly built row becomes current, and tapping
     * an empty photo slot resets it to that row.
     */
    private viewHolder currentViewhHolder;
    /**
     * Scratch list rebuilt on each product choice from the other rows' product texts, used only
     * for the duplicate check.
     */
    private List<String> choose = new ArrayList<String>();
    /**
     * One holder per row of ll_main in the same order; entry i must describe child i.
     */
    private ArrayList<viewHolder> ls_vh = new ArrayList<viewHolder>();
    private ArrayList<View> ls_views = new ArrayList<View>();
    private PharmacyVisitMainVO mainVO;
    private static final String TAG = "PharmacyVisitTrainActiv";
    private View ChildView;
    /**
     * Id of the last row: 0 for the first, raised by add and lowered by delete, so a new row gets
     * the next id.
     */
    private int ChildViewIndex = 0;
    /**
     * Training rows carried in on the incoming visit object; setShareDate fills row i from entry
     * i.
     */
    private List<PharmacyVisitShopAssistantTrainingVO> readList = new ArrayList<>();
    private String itemid = "";
    /**
     * Class IDs from the product service; null until the request succeeds, and the chooser will
     * not open while it is null or empty.
     */
    private String[] productsAry;
    private ProductService pService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are found first, initData then needs ll_main to add rows, and
        // listeners are wired last.
        super.onCreate(savedInstanceState);

        setView();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            String productStr;
            switch (requestCode) {
                // Product chooser result: "choice" is the picked product and "mainInfo" fills the
                // row's main info field.
                case 1:
                    String choiceStr = data.getStringExtra("choice");
                    productStr = data.getStringExtra("mainInfo");

                    clickHolder.et_main_info.setText("" + productStr);
                    choose.clear();
                    // Every row except the clicked one is compared, so picking the row's own
                    // product again is accepted. Example: rows show A and B; tapping row 2 and
                    // choosing A finds A, shows the duplicate message and row 2 keeps B.
                    for (viewHolder h : ls_vh) {
                        if (h != clickHolder) {
                            choose.add(h.tv_product.getText().toString());
                        }
                    }
                    for (int i = 0; i < choose.size(); i++) {
                        if (choose.get(i).equals(choiceStr)) {
                            showMessage("重复选项,请选择其他品规");
                            return;
                        }
                    }
                    choose.add(choiceStr);
                    clickHolder.tv_product.setText(choiceStr);


                    break;
                case REQUEST_CODE_DOOR_PHOTO:
                    // The camera is started without an output file, so the standard capture intent
                    // returns a small bitmap in the "data" extra.
                    Bitmap photo = (Bitmap) data.getExtras().get("data"); //get bitmap
                    if (photo == null) {
                        return;
                    }
                    String watermark = null;
                    watermark = DateUtil.getStringForImage(this);
                    // Stamps the date text from DateUtil onto a copy; the original is recycled
                    // because only the watermarked copy is shown.
                    Bitmap watermarked = ImageUtil.watermarkBitmap(photo, null, watermark);
                    photo.recycle();
                    ImageView imageView = currentViewhHolder.iv_photo;
                    if (imageView != null) {
                        imageView.setImageBitmap(watermarked);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        TextView textView = currentViewhHolder.tv_camera_del;
                        // A visible delete button is the flag the rest of the class reads as "this
                        // row has a photo": the photo tap opens the viewer instead of the camera,
                        // and submit encodes the image.
                        textView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_visit_dongtai_main);
        // Title and toolbar buttons come from the shared visit layout; only the title text is
        // specific to this screen.
        tv_tt = (TextView) findViewById(R.id.title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add = (TextView) findViewById(R.id.iv_add);
        iv_del = (TextView) findViewById(R.id.iv_del);
        bt_submit = (TextView) findViewById(R.id.bt_submit);
        tv_tt.setText("店员培训");
    }

    private void initView() {
        ll_main = findViewById(R.id.ll_main);
        anim = findViewById(R.id.anim);
    }

    private ImageView anim;

    private void initData() {
        share = new SharedPreferencesUtils(this, "VisitShare");

        Bundle bundle = getIntent().getExtras();
        // TYPE is kept for the submit step, where it chooses the preferences key.
        type = bundle.getString("TYPE");
        inflater = LayoutInflater.from(this);
        // The visit object is optional; when absent, a new one is created below.
        mainVO = (PharmacyVisitMainVO) getIntent().getSerializableExtra("mainVo");

        //获取产品列表

        getProductData();

        // Three cases: no object gives a new object and one blank row; an object with training
        // rows rebuilds them and returns; an object without rows gets an empty readList and one
        // blank row.
        if (mainVO == null) {
            mainVO = new PharmacyVisitMainVO();
        } else {
            if (mainVO.getShopAssistantTrainingJson() != null && mainVO.getShopAssistantTrainingJson().size() > 0) {
                readList = mainVO.getShopAssistantTrainingJson();
                loadShare();
                return;
            } else {
                readList = new ArrayList<>();
            }

        }

        if (ls_views == null || ls_views.size() == 0) {
            ls_views = new ArrayList<View>();
        }
        if (ls_vh == null || ls_vh.size() == 0) {
            ls_vh = new ArrayList<viewHolder>();
        }
        // First blank row takes id 0, which hides its top margin.
        ChildView = inflater.inflate(R.layout.visit_train_item, null);
        ChildView.setId(ChildViewIndex);
        getViewInstance(ChildView, ChildViewIndex);
        ll_main.addView(ChildView, ChildViewIndex);


    }

    /**
     * Clears all rows and both lists, then inflates one row per saved entry, leaving
     * ChildViewIndex at the last index. Example: 3 entries give ids 0, 1 and 2, ChildViewIndex 2,
     * so the next add creates id 3.
     */
    private void loadShare() {
        ll_main.removeAllViews();
        ls_vh = new ArrayList<viewHolder>();
        ls_views = new ArrayList<View>();
        ChildViewIndex = 0;
        for (int i = 0; i < readList.size(); i++) {
            ChildView = inflater.inflate(R.layout.visit_train_item, null);
            ChildView.setId(i);
            ChildViewIndex = i;
            ll_main.addView(ChildView, i);
            // Must run before setShareDate, because it appends the holder that ls_vh.get(i) reads.
            getViewInstance(ChildView, i);
            setShareDate(ls_vh.get(i), i);
        }
    }

    /**
     * Builds a holder for the row, makes it the camera target, wires its listeners and appends it
     * to ls_vh; the caller adds the view to ll_main, so both lists grow together.
     */
    private void getViewInstance(View ChildView, int id) {
        viewHolder vh = new viewHolder();
        currentViewhHolder = vh;
        vh.id = id;
        vh.tv_product = (TextView) ChildView.findViewById(R.id.tv_product);
        vh.et_remark = (EditText) ChildView.findViewById(R.id.et_remark);
        vh.et_money = (EditText) ChildView.findViewById(R.id.et_money);
        vh.et_main_info = (EditText) ChildView.findViewById(R.id.et_main_info);
        vh.margin = ChildView.findViewById(R.id.margin);
        vh.tv_camera_del = (TextView) ChildView.findViewById(R.id.tv_abnormal_camera_del);
        vh.iv_photo = (ImageView) ChildView.findViewById(R.id.iv_photo);

        // Only the first row hides the spacer above it.
        if (id == 0) {
            vh.margin.setVisibility(View.GONE);
        } else {
            vh.margin.setVisibility(View.VISIBLE);
        }

        PhotoClick(vh);
        ls_vh.add(vh);
    }

    /**
     * Copies the saved fields into the row; a stored base64 photo is decoded and the delete button
     * shown, so a later submit encodes it again.
     */
    private void setShareDate(viewHolder holder, int id) {
        PharmacyVisitShopAssistantTrainingVO vo = readList.get(id);

        holder.tv_product.setText(vo.getItemname());
        holder.et_main_info.setText(vo.getMainPush());
        holder.et_money.setText(vo.getCostInput());
        holder.et_remark.setText(vo.getReamark());
        if (!StringUtil.isBlank(vo.getPhontoStr())) {
            Bitmap photo = ImageUtil.base64ToBitmap(vo.getPhontoStr());
            holder.tv_camera_del.setVisibility(View.VISIBLE);
            holder.iv_photo.setImageBitmap(photo);
        }
    }

    /**
     * Wires the photo, photo delete and product listeners for one row, each closing over that
     * row's holder.
     */
    private void PhotoClick(final viewHolder vh) {
        vh.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageView iv = (ImageView) v;
                // A snapshot of the displayed image is taken on every tap, before branching, and
                // only the viewer branch uses it.
                iv.setDrawingCacheEnabled(true);
                Bitmap bm = Bitmap.createBitmap(iv.getDrawingCache());
                iv.setDrawingCacheEnabled(false);

                // A hidden delete button means no photo yet, so the camera opens; otherwise the
                // current image opens full screen.
                if (vh.tv_camera_del.getVisibility() == View.GONE) {
                    // the captured photo belongs to the row that was clicked
                    currentViewhHolder = vh;
                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent2, REQUEST_CODE_DOOR_PHOTO);
                } else {
                    Intent intent3 = new Intent(PharmacyVisitTrainActivity.this, DisplayPhotoActivity.class);
                    intent3.putExtra("bitmap", bm);
                    startActivityForResultWithAnimation(intent3, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
                }
            }
        });


        vh.tv_camera_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restoring the placeholder and hiding the button marks the row as having no
                // photo, so submit stores none and the next tap opens the camera.
                vh.tv_camera_del.setVisibility(View.GONE);
                vh.iv_photo.setImageResource(R.drawable.picture_add);
            }
        });

        vh.tv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The chooser gets the row's current text as "data" and every product ID as
                // "dataAry", and answers with request code 1.
                if (productsAry != null && productsAry.length != 0) {
                    clickHolder = vh;
                    Intent intent = new Intent(PharmacyVisitTrainActivity.this, DialogChoiceObject1Activity.class);
                    intent.putExtra("data", vh.tv_product.getText().toString());
                    intent.putExtra("dataAry", productsAry);
                    startActivityForResult(intent, 1);
                } else {
                    showMessage("暂无产品信息，请清除数据后重试，或联系管理员处理");
                }

            }
        });

    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }


    /**
     * Views of one training row; id is the row index given when the row was built.
     */
    class viewHolder {
        private TextView tv_product;
        private EditText et_remark;
        private EditText et_money;
        private EditText et_main_info;
        private int id;
        private View margin;
        private ImageView iv_photo;
        private TextView tv_camera_del;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // Appends a row at the end with the next id, keeping ll_main and ls_vh aligned.
                // Example: with rows 0 and 1, the new row gets id 2 and a visible margin.
                ChildViewIndex++;
                ChildView = inflater.inflate(R.layout.visit_train_item, null);
                ChildView.setId(ChildViewIndex);
                getViewInstance(ChildView, ChildViewIndex);
                ll_main.addView(ChildView);
                break;
            case R.id.iv_del:
                // At least one row always remains; the last holder and the last view are removed
                // together to keep positions aligned.
                if (ls_vh != null && ls_vh.size() > 1) {
                    ls_vh.remove(ls_vh.size() - 1);
                    ll_main.removeViewAt(ll_main.getChildCount() - 1);
                    ChildViewIndex--;
                }
                break;

            case R.id.bt_submit:
                // Stops before building anything when a row lacks product, cost or main info.
                if (!canSubmit()) {
                    return;
                }

                List<PharmacyVisitShopAssistantTrainingVO> voList = new ArrayList<>();
                // Walks the rows by view count, reading the holder at the same position.
                for (int i = 0; i < ll_main.getChildCount(); i++) {
                    PharmacyVisitShopAssistantTrainingVO leagueVO = new PharmacyVisitShopAssistantTrainingVO();
                    viewHolder vh = ls_vh.get(i);
                    String product = vh.tv_product.getText().toString();
                    String money = vh.et_money.getText().toString();
                    // Cost is parsed as a double and passed to NumberUtil.formatDecimal2. Example:
                    // "12.5" parses to 12.5, while "abc" throws, names the row and saves nothing.
                    if (!StringUtil.isBlank(money)) {
                        try {
                            money = NumberUtil.formatDecimal2(Double.valueOf(money));
                        } catch (NumberFormatException e) {
                            showMessage("请输入第 " + (i + 1) + " 条正确的费用投入");
                            return;
                        }
                    } else {
                        money = "0";
                    }
                    String main_info = vh.et_main_info.getText().toString();
                    String remark = vh.et_remark.getText().toString();
                    String photoStr = "";
                    // The image is encoded from the view's drawing cache, so the watermarked image
                    // as displayed is what gets stored.
                    if (vh.tv_camera_del.getVisibility() == View.VISIBLE) {
                        vh.iv_photo.setDrawingCacheEnabled(true);
                        photoStr = ImageUtil.bitmapToBase64(vh.iv_photo.getDrawingCache());
                        leagueVO.setPhontoStr(photoStr);
                    }

                    leagueVO.setCostInput(money);
                    leagueVO.setItemid(itemid);
                    leagueVO.setItemname(product);
                    leagueVO.setMainPush(main_info);
                    leagueVO.setReamark(remark);
                    voList.add(leagueVO);
                }

                // Replaces the whole training list; the visit object's other fields pass through
                // unchanged.
                mainVO.setShopAssistantTrainingJson(voList);

                Log.i(TAG, "添加的店员培训数据" + mainVO.toString() + type);

                // Each accepted type writes the object under its own key.
                if (type.equals("0")) {
                    share.setObject("VisitPharmacyVO", mainVO);
                    Log.i(TAG, "保存数据0" + mainVO.toString());

                } else if (type.equals("1")) {
                    share.setObject("OutVisitPharmacyVO", mainVO);
                    Log.i(TAG, "保存数据1" + mainVO.toString());

                } else if (type.equals("2")) {
                    share.setObject("SupplementVisitPharmacyVO", mainVO);
                    Log.i(TAG, "保存数据2" + mainVO.toString());

                }
                showMessage("保存成功");
                finish();
                break;
        }
    }

    /**
     * Requires product, cost and main info on every row, stopping at the first empty one and naming its
     * 1-based row number. Remark and photo are optional. With no holders, the check passes.
     */
    private boolean canSubmit() {
        int vhSize = 0;
        if (ls_vh != null) {
            vhSize = ls_vh.size();
            for (int i = 0; i < vhSize; i++) {
                viewHolder vh = ls_vh.get(i);
                String brand = vh.tv_product.getText().toString();
                String category = vh.et_money.getText().toString();
                String competitionpush = vh.et_main_info.getText().toString();
                if (StringUtil.isBlank(brand)) {
                    showMessage("请选择第" + (i + 1) + " 条的产品");
                    return false;
                }

                if (StringUtil.isBlank(category)) {
                    showMessage("请输入第 " + (i + 1) + " 条的费用投入");
                    return false;
                }
                if (StringUtil.isBlank(competitionpush)) {
                    showMessage("请输入第 " + (i + 1) + " 条的主推信息");
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Builds a Retrofit client for this one call, with full request and response logging. A
     * network type of 0 selects ROOT_URL_DIANXIN and any other value selects ROOT_URL_LIANTONG.
     * The call runs on the io scheduler and is observed on the main thread, so productsAry is
     * written on the thread whose click listeners read it.
     */
    public void getProductData() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();//打印请求的数据的log

        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();//拦截器添加的集合
        httpClient.addInterceptor(logging);

        Retrofit.Builder builder;
        if (Util.getNetWorkType(this) == 0) {
            builder = new Retrofit.Builder().baseUrl(UrlConfig.ROOT_URL_DIANXIN + "/")
                    .addConverterFactory(SimpleXmlConverterFactory.create())//转为XML
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        } else {
            builder = new Retrofit.Builder().baseUrl(UrlConfig.ROOT_URL_LIANTONG + "/")
                    .addConverterFactory(SimpleXmlConverterFactory.create())//转为XML
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        }
        Retrofit mdRetrofit = builder.client(httpClient.build()).build();//添加拦截器log
        ApiService apiService = mdRetrofit.create(ApiService.class);

        Observable<String> result = apiService.getProduct();
        result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                Log.i(TAG, "onNext: " + "异常：" + d.toString());
            }

            @Override
            public void onNext(String body) {
                Log.i(TAG, "onNext: " + "返回的JSON：" + body);
                Gson gson = new Gson();
                JsonParser parser = new JsonParser();
                // The body must be a JSON array; each element is mapped to ProductModel and only
                // its class ID is kept.
                JsonArray Jarray = parser.parse(body).getAsJsonArray();
                ArrayList<ProductModel> productModels = new ArrayList<ProductModel>();

                for (JsonElement obj : Jarray) {
                    ProductModel product = gson.fromJson(obj, ProductModel.class);
                    productModels.add(product);
                }

                // Sized to the element count, so an empty array leaves an empty productsAry and
                // the chooser still refuses to open.
                productsAry = new String[productModels.size()];
                for (int i = 0; i < productModels.size(); i++) {
                    productsAry[i] = productModels.get(i).getClassID();
                }


            }

            @Override
            public void onError(Throwable e) {
                // On failure productsAry keeps its previous value, null on first load.
                showMessage("数据为空");
            }

            @Override
            public void onComplete() {
                // Releases the subscription once the single response has been delivered.
                disposable.dispose();
            }
        });
    }
}
