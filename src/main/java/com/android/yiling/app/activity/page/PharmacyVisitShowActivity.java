/*
 * Lets the user enter product display records for a pharmacy visit and saves them into the visit
 * object in SharedPreferences. Each record is one inflated row in ll_main, and its widgets are
 * held in a viewHolder kept in ls_vh in the same order as the rows. Rows are rebuilt from the
 * passed mainVo entries, or the screen starts with one blank row. Products are chosen through
 * DialogChoiceObjectActivity (request code 1), and display positions through MyDialogFragment
 * using options fetched from the server. On submit the rows are checked, turned into
 * PharmacyVisitShowNumVO entries, and stored under a key chosen by the TYPE extra.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitShowNumVO;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.dialog.DialogModel;
import com.android.yiling.app.dialog.MyDialogFragment;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;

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

/**
 * 产品陈列
 */

public class PharmacyVisitShowActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PharmacyVisitShowActivi";

    private ImageView iv_back;
    private TextView tv_tt;
    private TextView iv_add;
    private TextView iv_del;
    private TextView bt_submit;
    private LinearLayout ll_main;

    private LayoutInflater inflater;
    private View ChildView;
    private final int REQUEST_CODE_DOOR_PHOTO = 10;
    private final int REQUEST_CODE_POSTION = 257;
    /**
     * Collects each product name accepted from the chooser.
     */
    private List<String> choose = new ArrayList<>();
    /**
     * One holder per row, in the same order as ll_main's children. Add appends to both, delete
     * removes the last of both, and submit reads ls_vh by child position, so the two must stay
     * aligned.
     */
    private ArrayList<viewHolder> ls_vh = new ArrayList<viewHolder>();
    private ArrayList<View> ls_views = new ArrayList<View>();
    /**
     * Index of the last row. It becomes the new row's view id, and row 0 is the only row whose top
     * margin is hidden.
     */
    private int ChildViewIndex = 0;
    /**
     * Row whose product field opened the chooser. onActivityResult writes the result into it, so
     * it is set before startActivityForResult.
     */
    private viewHolder clickHolder;
    private ImageView anim;

    private ProductService pService;
    private SharedPreferencesUtils share;
    private PharmacyVisitMainVO mainVO;
    private List<ProductVO> ls_product;
    private String[] productsAry;
    private String type, itemid;
    /**
     * Display position options, filled by getPositionData's response. They stay empty until it
     * arrives or if it fails, and a position click then only shows a message.
     */
    private ArrayList<DialogModel> arrayList = new ArrayList<>();

    private Object positionData;
    private viewHolder currentViewhHolder;
    /**
     * Saved display entries taken from the incoming mainVo, used only to rebuild the rows.
     */
    private List<PharmacyVisitShowNumVO> readList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initData needs ll_main from initView to add rows, and listeners are
        // attached once the views exist.
        super.onCreate(savedInstanceState);
        setView();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only confirmed results are handled; request code 1 is the product chooser.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String result = data.getStringExtra("choice");
                // A product name already shown in another row is rejected, so no two rows in this
                // screen share the same product.
                for (int i = 0; i < ls_vh.size(); i++) {
                    if (ls_vh.get(i) != clickHolder && ls_vh.get(i).tv_product.getText().toString().equals(result)) {
                        showMessage("重复选项,请选择其他品规");
                        return;
                    }
                }
                // The accepted name is written into the row that opened the chooser.
                choose.add(result);
                clickHolder.tv_product.setText(result);
            }
        }
    }

    /**
     * 初始化布局
     */
    private void setView() {
        setContentView(R.layout.activity_yiling_visit_dongtai_main);
        tv_tt = (TextView) findViewById(R.id.title);
        tv_tt = (TextView) findViewById(R.id.title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add = (TextView) this.findViewById(R.id.iv_add);
        iv_del = (TextView) findViewById(R.id.iv_del);
        bt_submit = (TextView) findViewById(R.id.bt_submit);
        tv_tt.setText("产品陈列");
        anim = (ImageView) findViewById(R.id.anim);
    }

    /**
     * 初始化view
     */
    private void initView() {
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Starts the asynchronous position request before the local product list is read.
        getPositionData();
        share = new SharedPreferencesUtils(this, "VisitShare");
        // The intent must carry extras. TYPE selects which SharedPreferences key the submit writes
        // to.
        type = getIntent().getExtras().getString("TYPE");
        inflater = LayoutInflater.from(this);
        mainVO = (PharmacyVisitMainVO) getIntent().getSerializableExtra("mainVo");
        pService = new ProductService(this);
        ls_product = pService.getAllProduct();
        // productsAry stays null when no products are stored, and a product click then shows a
        // message instead of opening the chooser.
        if (ls_product != null && ls_product.size() > 0) {
            productsAry = new String[ls_product.size()];
            for (int i = 0; i < ls_product.size(); i++) {
                productsAry[i] = ls_product.get(i).getProduct_name();
            }
        }
        // Three cases: with no mainVo a new one is made and one blank row is shown. With saved
        // display entries the rows are rebuilt by loadShare, which returns early. With an empty
        // entry list a blank row is shown.
        if (mainVO == null) {
            mainVO = new PharmacyVisitMainVO();
        } else {
            if (mainVO.getVisitPharmacy_ItemDisplay() != null && mainVO.getVisitPharmacy_ItemDisplay().size() > 0) {
                readList = mainVO.getVisitPharmacy_ItemDisplay();
                loadShare();
                return;
            }
            readList = new ArrayList<>();
        }
        if (ls_views == null || ls_views.size() == 0) ls_views = new ArrayList<View>();
        if (ls_vh == null || ls_vh.size() == 0) ls_vh = new ArrayList<viewHolder>();
        // The first blank row gets index 0 and id 0, so its margin is hidden.
        ChildView = inflater.inflate(R.layout.visit_show_item, null);
        ChildView.setId(ChildViewIndex);
        getViewInstance(ChildView, ChildViewIndex);
        ll_main.addView(ChildView, ChildViewIndex);
    }

    /**
     * 加载原有数据
     */
    private void loadShare() {
        // Clears existing rows and holders, then builds one row per saved entry. With 3 entries
        // the rows get ids 0, 1, 2 and ChildViewIndex ends at 2, so the next add creates id 3.
        ll_main.removeAllViews();
        ls_vh = new ArrayList<viewHolder>();
        ls_views = new ArrayList<View>();
        ChildViewIndex = 0;
        for (int i = 0; i < readList.size(); i++) {
            ChildView = inflater.inflate(R.layout.visit_show_item, null);
            ChildView.setId(i);
            ChildViewIndex = i;
            ll_main.addView(ChildView, i);
            getViewInstance(ChildView, i);
            // Must follow getViewInstance, because ls_vh.get(i) exists only after that call
            // appends the holder.
            setShareDate(ls_vh.get(i), i);
        }
    }

    /**
     * 初始化View
     *
     * @param view
     * @param j
     */
    private void getViewInstance(View view, int j) {
        // Finds the row's widgets, sets its margin, attaches the product and position listeners,
        // and appends the holder. Callers add the row view in the same order so holder and child
        // indices match.
        viewHolder vh = new viewHolder();
        vh.id = j;
        vh.tv_product = (TextView) view.findViewById(R.id.tv_product);
        vh.et_remark = (EditText) view.findViewById(R.id.et_remark);
        vh.et_num = (EditText) view.findViewById(R.id.et_num);
        vh.margin = view.findViewById(R.id.margin);
        vh.tv_position = (TextView) view.findViewById(R.id.tv_position);

        // The margin separates each row after the first from the one above it.
        if (j == 0) {
            vh.margin.setVisibility(View.GONE);
        } else {
            vh.margin.setVisibility(View.VISIBLE);
        }
        PhotoClick(vh);
        ls_vh.add(vh);
    }

    /**
     * 设置data
     *
     * @param vh
     * @param i
     */
    private void setShareDate(viewHolder vh, int i) {
        // Copies the saved strings back into the row's fields.
        PharmacyVisitShowNumVO showNumVO = readList.get(i);
        vh.tv_product.setText(showNumVO.getItemname());
        vh.et_num.setText(showNumVO.getDisPlayNumber());
        vh.tv_position.setText(showNumVO.getDisPlayLocation());
        vh.et_remark.setText(showNumVO.getRemark());
    }

    /**
     * 产品和陈列位置的点击事件
     *
     * @param vh
     */
    private void PhotoClick(final viewHolder vh) {
        vh.tv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productsAry != null && productsAry.length != 0) {
                    clickHolder = vh;
                    Intent myIntent = new Intent(PharmacyVisitShowActivity.this, DialogChoiceObjectActivity.class);
                    // Passes the row's current product and the full name list to the chooser.
                    myIntent.putExtra("data", vh.tv_product.getText().toString());
                    myIntent.putExtra("dataAry", productsAry);
                    startActivityForResult(myIntent, 1);
                } else {
                    showMessage("暂无产品信息，请清除数据后重试，或联系管理员处理");
                }

            }
        });
        vh.tv_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option list is shared by every row, so the selected flags are recomputed
                // from this row's text on each click.
                if (arrayList != null && arrayList.size() != 0) {
                    MyDialogFragment myDialogFragment = new MyDialogFragment();
                    Bundle bundle = new Bundle();
                    String positions = vh.tv_position.getText().toString();
                    if (positions != null || !positions.equals("")) {
                        // 已选的位置在弹窗中标记为选中
                        String[] split = positions.split(";");
                        for (int i = 0; i < arrayList.size(); i++) {
                            arrayList.get(i).setSelected(false);
                            for (int j = 0; j < split.length; j++) {
                                if (arrayList.get(i).getStrName().equals(split[j])) {
                                    DialogModel dialogModel = new DialogModel();
                                    dialogModel.setStrName(split[j]);
                                    dialogModel.setSelected(true);
                                    arrayList.set(i, dialogModel);
                                }
                            }
                        }
                    }
                    // The same shared list is handed to the dialog each time.
                    bundle.putParcelableArrayList("arrayList", arrayList);
                    myDialogFragment.setArguments(bundle);
                    myDialogFragment.show(getFragmentManager(), "positionDialog");
                    // The dialog's returned string becomes this row's position text.
                    myDialogFragment.setOnSavaPosition(new MyDialogFragment.OnSavaPosition() {
                        @Override
                        public void setPosition(String position) {
                            vh.tv_position.setText("" + position);
                        }
                    });
                } else {
                    showMessage("无陈列位置");
                }

            }
        });
    }

    /**
     * Builds a Retrofit client for one request. The base URL is the DIANXIN root when
     * Util.getNetWorkType returns 0, and the LIANTONG root otherwise. The response body is read as
     * an XML-converted string. The call runs on the io scheduler and delivers on the main thread,
     * so arrayList is only changed on the thread that also reads it in the click handlers.
     */
    public void getPositionData() {
        //创建拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the full request and response bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //创建okHttpClient对象
        OkHttpClient.Builder okhttp_builder = new OkHttpClient.Builder();
        okhttp_builder.addInterceptor(interceptor);
        //创建Retrofit实例
        Retrofit.Builder builder = new Retrofit.Builder();
        Retrofit retrofit = builder
                .baseUrl(Util.getNetWorkType(this) == 0 ? UrlConfig.ROOT_URL_DIANXIN + "/" : UrlConfig.ROOT_URL_LIANTONG + "/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                //增加返回值为Oservable<T>的支持
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okhttp_builder.build())
                .build();
        //创建接口服务实例
        ApiService apiService = retrofit.create(ApiService.class);

        apiService.getDropwnList("陈列位置")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    private Disposable disposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        Log.i(TAG, "onNext: Disposable：" + d.toString());
                    }

                    @Override
                    public void onNext(String str) {
                        Log.i(TAG, "onNext: " + str);
                        // The server returns one ";"-joined string. For example "A;B" yields two
                        // unselected options, A and B.
                        String[] split = str.split(";");
                        for (int i = 0; i < split.length; i++) {
                            DialogModel dialogModel = new DialogModel();
                            dialogModel.setStrName(split[i]);
                            dialogModel.setSelected(false);
                            arrayList.add(dialogModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so arrayList stays empty.
                        Log.i(TAG, "onNext: " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Releases the subscription once the single response has completed.
                        disposable.dispose();
                    }

                });
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // The index is incremented first, so the new row's id and holder id equal its
                // position at the end of ll_main.
                ChildViewIndex++;
                ChildView = inflater.inflate(R.layout.visit_show_item, null);
                ChildView.setId(ChildViewIndex);
                getViewInstance(ChildView, ChildViewIndex);
                ll_main.addView(ChildView);
                break;
            case R.id.iv_del:
                // At least one row is always kept. The last holder and the last child are removed
                // together to keep the indices aligned.
                if (ls_vh != null && ls_vh.size() > 1) {
                    ls_vh.remove(ls_vh.size() - 1);
                    ll_main.removeViewAt(ll_main.getChildCount() - 1);
                    ChildViewIndex--;
                }
                break;
            case R.id.bt_submit:
                // Stops at the first invalid row, after its message has been shown.
                if (!canSubmit()) return;
                List<PharmacyVisitShowNumVO> ls_food_inventory = new ArrayList<>();
                // Iterates over the children and takes the holder at the same index, which relies
                // on the alignment that add and delete maintain.
                for (int i = 0; i < ll_main.getChildCount(); i++) {
                    PharmacyVisitShowNumVO inventoryList = new PharmacyVisitShowNumVO();
                    viewHolder vh = ls_vh.get(i);
                    String position = vh.tv_position.getText().toString();
                    String product = vh.tv_product.getText().toString();
                    String number = vh.et_num.getText().toString();
                    String remark = vh.et_remark.getText().toString();
                    // The product id is found by exact name match against the stored products, and
                    // the first match wins.
                    for (ProductVO productVO : ls_product) {
                        if (productVO.getProduct_name().equals(product)) {
                            itemid = productVO.getProduct_id();
                            break;
                        }
                    }
                    inventoryList.setItemid(itemid);
                    inventoryList.setItemname(product);
                    inventoryList.setDisPlayNumber(number);
                    inventoryList.setRemark(remark);
                    inventoryList.setDisPlayLocation(position);
                    ls_food_inventory.add(inventoryList);
                }
                // The built list replaces any display entries mainVO already had.
                mainVO.setVisitPharmacy_ItemDisplay(ls_food_inventory);
                Log.i(TAG, "产品陈列" + type + mainVO.toString()
                );
                // TYPE "0", "1" and "2" map to the normal, out, and supplement visit keys. Any
                // other value writes nothing, but the success message is still shown and the
                // screen closes.
                if (type.equals("0"))
                    share.setObject("VisitPharmacyVO", mainVO);
                else if (type.equals("1")) {
                    share.setObject("OutVisitPharmacyVO", mainVO);
                } else if (type.equals("2")) {
                    share.setObject("SupplementVisitPharmacyVO", mainVO);
                }
                showMessage("保存成功");
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Holds one row's widgets. id is the row index at the time the row was created.
     */
    class viewHolder {
        private View margin;
        private int id;
        private EditText et_num;
        private EditText et_remark;
        private TextView tv_position;
        private TextView tv_product;
    }

    /**
     * Checks rows in order and reports the first row missing a product or a display count,
     * numbered from 1. For example, an empty count in the second row shows "请输入第 2 条的陈列次数".
     * Remarks and positions may be empty.
     */
    private boolean canSubmit() {
        if (ls_vh != null) {
            for (int i = 0; i < ls_vh.size(); i++) {
                viewHolder vh = ls_vh.get(i);
                if (StringUtil.isBlank(vh.tv_product.getText().toString())) {
                    showMessage("请选择第" + (i + 1) + " 条的产品");
                    return false;
                }
                if (StringUtil.isBlank(vh.et_num.getText().toString())) {
                    showMessage("请输入第 " + (i + 1) + " 条的陈列次数");
                    return false;
                }
            }
        }
        return true;
    }
}
