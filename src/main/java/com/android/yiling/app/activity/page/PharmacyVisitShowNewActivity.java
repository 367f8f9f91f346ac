/*
 * Lets the user edit a list of product display rows and returns them to the calling activity; each
 * row has a product, a display count, one or more display positions and a remark. Rows are
 * inflated into ll_main, and each row's viewHolder sits in ls_vh at the same index, so the add,
 * delete and submit handlers must keep the two in step. Rows are prefilled from the "data" extra
 * when it has entries; otherwise one empty row is shown. Products come from local storage through
 * a picker activity, while position options are loaded from the server into arrayList and offered
 * in a dialog fragment. Submitting checks the rows and returns them under "data2".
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
import com.android.yiling.app.activity.visit.model.ItemDisplayJsonEntity;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.dialog.DialogModel;
import com.android.yiling.app.dialog.MyDialogFragment;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;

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

/**
 * Row state is held in three places: the views in ll_main, the holders in ls_vh and the running
 * ChildViewIndex. Every handler that adds or removes a row updates all three.
 */
public class PharmacyVisitShowNewActivity extends BaseActivity implements View.OnClickListener{

    private  TextView tv_tt;
    private ImageView iv_back;
    private TextView iv_add;
    private TextView iv_del;
    private TextView bt_submit;
    private final int REQUEST_CODE_DOOR_PHOTO = 10;
    private LayoutInflater inflater;
    private  View ChildView;
    private LinearLayout ll_main;
    private ProductService pService;
    /**
     * Products read from local storage in initData; on submit, each row's product id is looked up
     * here by exact name match.
     */
    private List<ProductVO> ls_product;
    private String type;
    private String itemid;
    /**
     * Product names from ls_product, in the same order, passed to the picker. It stays null when
     * there are no products, which the product click checks for.
     */
    private  String[] productsAry;
    /**
     * Holder of the row whose product field was tapped last; onActivityResult writes the picked
     * name into it, so it must be set before the picker starts.
     */
    private viewHolder clickHolder;
    private List<String> choose = new ArrayList<>();
    private ArrayList<viewHolder> ls_vh = new ArrayList<>();
    private  ArrayList<View> ls_views = new ArrayList<>();
    /**
     * Index of the last row. It is 0 for the first row, the only row whose margin is hidden.
     */
    private  int ChildViewIndex=0;
    private ImageView anim;
    private static final String TAG = "PharmacyVisitShowActivi";
    /**
     * Display position options shared by every row's dialog; getPositionData fills it
     * asynchronously. The flags are reset each time a dialog opens, so the list keeps no per-row
     * state between dialogs.
     */
    private  ArrayList<DialogModel> arrayList =new ArrayList<>();
    private Object positionData;
    private final int REQUEST_CODE_POSTION = 0x101;
    private viewHolder currentViewhHolder;
    /**
     * Rows handed in by the caller under "data"; when the list is not empty they replace the
     * default empty row.
     */
    private ArrayList<ItemDisplayJsonEntity> readList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setView and initView find the views that initData fills and that
        // initListener wires up.
        super.onCreate(savedInstanceState);
        setView();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the product picker, is handled; a cancelled pick leaves the row
        // unchanged.
        if(resultCode == RESULT_OK) {
            if(requestCode == 1) {
                String product = data.getStringExtra("choice");
                // Every product ever picked stays in choose. Picking a product already shown in
                // another current row is refused, including names filled in by loadShare.
                for(int i = 0; i < ls_vh.size(); i++) {
                    if(ls_vh.get(i) != clickHolder && ls_vh.get(i).tv_product.getText().toString().equals(product)) {
                        showMessage("重复选项,请选择其他品规");
                        return;
                    }
                }
                choose.add(product);
                clickHolder.tv_product.setText(product);
            }
        }
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_visit_dongtai_main);
        tv_tt= (TextView)findViewById(R.id.title);
        tv_tt = (TextView)findViewById(R.id.title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add= (TextView) findViewById(R.id.iv_add);
        iv_del= (TextView) findViewById(R.id.iv_del);
        bt_submit = (TextView) findViewById(R.id.bt_submit);
        tv_tt.setText("产品陈列");
        anim= (ImageView) findViewById(R.id.anim);
    }

    private void initView() {
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
    }

    /**
     * Starts the position request first, then builds productsAry from the local products. It then
     * inflates one row with index 0 and registers its holder, before readList decides whether that
     * row is shown or replaced by loadShare.
     */
    private void initData() {
        getPositionData();
        inflater = LayoutInflater.from(this);
        pService = new ProductService(this);
        ls_product = pService.getAllProduct();
        if(ls_product != null && ls_product.size() > 0) {
            productsAry = new String[ls_product.size()];
            for(int i = 0; i < ls_product.size(); i++) {
                productsAry[i] = ls_product.get(i).getProduct_name();
            }
        }
        if(ls_views == null || ls_views.size() == 0) {
            ls_views = new ArrayList<>();
        }
        if(ls_vh == null || ls_vh.size() == 0 ) {
            ls_vh = new ArrayList<>();
        }
        ChildView = inflater.inflate(R.layout.visit_show_item, null);
        ChildView.setId(ChildViewIndex);
        getViewInstance(ChildView,ChildViewIndex);
        readList = getIntent().getParcelableArrayListExtra("data");
        // With an empty list the prepared row becomes the only row. Otherwise loadShare resets
        // ls_vh, so the holder created just above is dropped together with its view.
        if(readList.size()==0){
            ll_main.addView(ChildView,ChildViewIndex);
        }else {
            loadShare();
        }
    }

    /**
     * Rebuilds the rows from readList: for three entries it makes rows 0, 1 and 2, registers a
     * holder for each and leaves ChildViewIndex at 2.
     */
    private void loadShare() {
        ll_main.removeAllViews();
        ls_vh=new ArrayList<>();
        ls_views = new ArrayList<>();
        ChildViewIndex=0;
        for (int i=0;i< readList.size();i++){
            ChildView = inflater.inflate(R.layout.visit_show_item, null);
            ChildView.setId(i);
            ChildViewIndex=i;
            ll_main.addView(ChildView,i);
            getViewInstance(ChildView,i);
            // getViewInstance has just appended this row's holder, so ls_vh.get(i) returns it.
            setShareDate(ls_vh.get(i),i);
        }
    }

    /**
     * Copies one entry's name, count, position text and remark into the row. The product id is not
     * shown; it is looked up again on submit.
     */
    private void setShareDate(viewHolder viewHolder, int i) {
        ItemDisplayJsonEntity itemDisplayJsonEntity = readList.get(i);
        viewHolder.tv_product.setText(itemDisplayJsonEntity.getItemname());
        viewHolder.et_num.setText(itemDisplayJsonEntity.getDisPlayNumber());
        viewHolder.tv_position.setText(itemDisplayJsonEntity.getDisPlayLocation());
        viewHolder.et_remark.setText(itemDisplayJsonEntity.getRemark());


    }


    /**
     * Binds a row's views into a new holder, hides the top margin only for index 0, attaches the
     * click handlers and appends the holder to ls_vh. Callers add the view to ll_main themselves.
     */
    private  void getViewInstance(View ChildView, final int i) {
        final viewHolder vh = new viewHolder();
        vh.id = i;
        vh.tv_product = (TextView)ChildView.findViewById(R.id.tv_product);
        vh.et_remark = (EditText)ChildView.findViewById(R.id.et_remark);
        vh.et_num = (EditText)ChildView.findViewById(R.id.et_num);
        vh.margin = ChildView.findViewById(R.id.margin);
        vh.tv_position = (TextView)ChildView.findViewById(R.id.tv_position);
        if(i == 0) {
            vh.margin.setVisibility(View.GONE);
        } else {
            vh.margin.setVisibility(View.VISIBLE);
        }
        PhotoClick(vh);
        ls_vh.add(vh);
    }

    /**
     * Attaches the row's two pickers. Each handler holds its own vh, so it edits the row it
     * belongs to even after other rows are added or removed.
     */
    private void PhotoClick(final viewHolder vh) {
        vh.tv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (productsAry == null || productsAry.length == 0) {
                        showMessage("暂无产品信息，请清除数据后重试，或联系管理员处理");
                    } else {
                        clickHolder = vh;
                        Intent intent = new Intent(PharmacyVisitShowNewActivity.this, DialogChoiceObjectActivity.class);
                        // The current name is passed so the picker can show it; the result comes
                        // back as the "choice" extra in onActivityResult.
                        intent.putExtra("data", vh.tv_product.getText().toString());
                        intent.putExtra("dataAry", productsAry);
                        startActivityForResult(intent, 1);
                    }
            }
        });

        vh.tv_position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch is also reached when the position request has not answered yet or
                // has failed, since arrayList is only filled in onNext.
                if (arrayList == null || arrayList.size() == 0) {
                    showMessage("无陈列位置");
                } else {
                    MyDialogFragment myDialogFragment = new MyDialogFragment();
                    Bundle bundle = new Bundle();
                    String choicePosition = vh.tv_position.getText().toString();
                    // For example, with options A, B and C and position text "A;C", these loops
                    // leave A and C selected and B not; empty text leaves all three unselected.
                    for (int i=0;i< arrayList.size();i++){
                        DialogModel cleared = new DialogModel();
                        cleared.setStrName(arrayList.get(i).getStrName());
                        cleared.setSelected(false);
                        arrayList.set(i,cleared);
                    }
                    if(choicePosition==null || choicePosition.equals("")){

                    }else {
                        // mark the positions already entered as selected in the dialog
                        String[] split = choicePosition.split(";");
                        for (int i=0;i< arrayList.size();i++){
                            for (int j = 0;j<split.length;j++){
                                // The match replaces the shared DialogModel in arrayList. All
                                // selections are cleared above each time a dialog opens.
                                if(arrayList.get(i).getStrName().equals(split[j])){
                                    DialogModel dialogModel = new DialogModel();
                                    dialogModel.setStrName(split[j]);
                                    dialogModel.setSelected(true);
                                    arrayList.set(i,dialogModel);
                                }

                            }
                        }
                    }
                    bundle.putParcelableArrayList("arrayList", arrayList);
                    myDialogFragment.setArguments(bundle);
                    myDialogFragment.show(getFragmentManager(), "positionDialog");
                    // The listener is set after show; the text the dialog returns replaces the
                    // row's position text as it is.
                    myDialogFragment.setOnSavaPosition(new MyDialogFragment.OnSavaPosition() {
                        @Override
                        public void setPosition(String position) {
                            vh.tv_position.setText(position + "");
                        }
                    });
                }

            }
        });
    }

    /**
     * Requests the display position options once per screen. The base URL depends on
     * Util.getNetWorkType: 0 chooses ROOT_URL_DIANXIN and any other value ROOT_URL_LIANTONG, with
     * a slash appended.
     */
    public void getPositionData(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // set your desired log level
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // add logging as last interceptor
        httpClient.addInterceptor(loggingInterceptor);
        Retrofit retrofit = null;

        retrofit = new Retrofit.Builder()
                .baseUrl(Util.getNetWorkType(this) == 0 ? UrlConfig.ROOT_URL_DIANXIN + "/" : UrlConfig.ROOT_URL_LIANTONG + "/")
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient.build())
                .build();
        ApiService apiService = retrofit.create(ApiService.class);
        Observable<String> dropwnList = apiService.getDropwnList("陈列位置");
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext
        // adds to arrayList on the same thread as the click handlers.
        dropwnList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    private Disposable disposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        Log.i(TAG, "onNext: "+"Disposable："+d.toString());
                    }

                    @Override
                    public void onNext(String value) {
                        Log.i(TAG, "onNext: "+value);
                        // The reply is one semicolon-separated string; "A;B" adds two unselected
                        // options, appended after any already present.
                        String[] split = value.split(";");
                        for (int i =0;i<split.length;i++){
                            DialogModel dialogModel = new DialogModel();
                            dialogModel.setStrName(split[i]);
                            dialogModel.setSelected(false);
                            arrayList.add(dialogModel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; arrayList stays empty and the position dialog
                        // shows its empty message.
                        Log.i(TAG, "onNext: "+e.toString());
                    }

                    @Override
                    public void onComplete() {
                        // Releases the subscription once the single reply has completed.
                        disposable.dispose();

                    }
                });
    }


    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // The new row's index is one past the last, so its margin is shown. The view goes
                // to the end of ll_main, matching the holder appended to ls_vh.
                ChildViewIndex+=1;
                ChildView = inflater.inflate(R.layout.visit_show_item, null);
                ChildView.setId(ChildViewIndex);
                getViewInstance(ChildView,ChildViewIndex);
                ll_main.addView(ChildView);

                break;
            case R.id.iv_del:
                // At least one row is kept. The last holder and the last view are removed together
                // so their indexes still match; for example, rows 0 to 2 become 0 to 1 and
                // ChildViewIndex goes from 2 to 1.
                if(ls_vh != null && ls_vh.size() > 1) {
                    ls_vh.remove(ls_vh.size() - 1);
                    ll_main.removeViewAt(ll_main.getChildCount() - 1);
                    ChildViewIndex-=1;
                }
                break;
            case R.id.bt_submit:
                if(!canSubmit()) {
                    return;
                }
                ArrayList<ItemDisplayJsonEntity> arrayList =new  ArrayList<>();
                // Rows are read by their position in ll_main, which relies on ls_vh holding each
                // child's holder at the same index.
                for (int i = 0; i < ll_main.getChildCount() ; i++) {
                    ItemDisplayJsonEntity itemDisplayJsonEntity = new ItemDisplayJsonEntity();
                    viewHolder viewHolder = ls_vh.get(i);
                    String position=viewHolder.tv_position.getText().toString();
                    String name= viewHolder.tv_product.getText().toString();
                    String num= viewHolder.et_num.getText().toString();
                    String remark  = viewHolder.et_remark.getText().toString();
                        // Exact name match against the local products; the id of the first match
                        // goes into itemid.
                        for (ProductVO vo:ls_product) {
                            if(vo.getProduct_name().equals(name)){
                                itemid=vo.getProduct_id();
                                break;
                            }
                        }
                    itemDisplayJsonEntity.setItemid(itemid);
                    itemDisplayJsonEntity.setItemname(name);
                    itemDisplayJsonEntity.setDisPlayNumber(num);
                    itemDisplayJsonEntity.setRemark(remark);
                    itemDisplayJsonEntity.setDisPlayLocation(position);
                    arrayList.add(itemDisplayJsonEntity);
                }
                Intent intent =new Intent();
                // The caller reads the rows back from "data2" along with RESULT_OK.
                intent.putParcelableArrayListExtra("data2",arrayList);
                setResult(RESULT_OK,intent);
                finish();

                break;

        }
    }

    /**
     * Checks rows in order and stops at the first with a blank product or a blank count, naming it
     * by its 1-based number; for example, the third row is reported as 3. Position and remark may
     * be empty.
     */
    private boolean canSubmit() {
        if(ls_vh != null) {
            for (int i = 0; i < ls_vh.size(); i++) {
                viewHolder vh = ls_vh.get(i);
                if(StringUtil.isBlank(vh.tv_product.getText().toString())) {
                    showMessage("请选择第" + (i + 1) + " 条的产品");
                    return false;
                }
                if(StringUtil.isBlank(vh.et_num.getText().toString())) {
                    showMessage("请输入第 " + (i + 1) + " 条的陈列次数");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * One holder per row, keeping the row's index, its product, count, position and remark fields,
     * and the spacer shown above every row after the first.
     */
    class viewHolder {
        private int id;
        private   TextView tv_product;
        private   EditText et_remark;
        private   EditText et_num;
        private   TextView tv_position;
        private View            margin;
    }
}
