/*
 * Lets the user fill in competitor dynamics (competing product, producer, main push, remark) for
 * one chosen product and return them to the calling screen. On start, cached competing products
 * from ProductCompetingService become the name list for each row's picker; this list is filled
 * through mHandler. Entries passed in under "competeProductData" become pre-filled rows; with
 * none, one blank row is shown. Each row is an inflated item layout whose holder is appended to
 * ls_vh in the same order as its view in ll_main, and submit reads row i from holder i. The
 * product is picked through DialogChoiceObjectActivity (request code 0), and submit validates and
 * returns the rows as a parcelable list under the same extra key.
 */
package com.android.yiling.app.activity.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.page.bean.ProductCompetingVO;
import com.android.yiling.app.activity.visit.model.CompetitorDynamicsJsonEntity;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductCompetingService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.http.LogUtils;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PharmacyVisitCompetingDongtaiNewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row position counter: loadShare sets it to each row's index as it inserts, and the add and
     * delete buttons step it up or down.
     */
    private int                                      ChildViewIndex = 0;
    private List<View>                               ls_views;
    /**
     * Holders of the row widgets, kept index-aligned with the child views of ll_main; submit and
     * validation walk this list, so every add or remove must touch both.
     */
    private List<viewHolder>                         ls_vh;
    private LayoutInflater                           inflater       = null;
    private View                                     ChildView;
    /**
     * Competing product names in the same order as ls_cProduct, so a picker index selects both
     * name and producer; stays null until GET_COMPETES_SUCCESS is handled.
     */
    private String[]                                 competingAry;
    /**
     * Own product names for the product picker; stays null when ProductService returns no
     * products.
     */
    private String[]                                 productsAry;
    private LinearLayout                             ll_main;
    private TextView                                 iv_add, iv_del;
    private TextView                                 bt_submit;
    private TextView                                 tv_tt;
    private ImageView                                iv_back;
    private PharmacyService                          pharmacyService;
    private List<ProductVO>                          ls_product;
    private ImageView                                anim;
    private RelativeLayout                           rl_product;
    private TextView                                 tv_product;
    private String                                   type;
    private ProductService                           pService;
    private ProductCompetingService                  cService;
    private List<ProductCompetingVO>                 ls_cProduct;
    /**
     * Entries handed in by the caller; when non-empty, they decide how many rows are built and
     * what they show.
     */
    private ArrayList<CompetitorDynamicsJsonEntity>  readList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The content layout must be set first, because initView and initData look up views inside
        // it; listeners are attached last, once every view field is assigned.
        setView();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is cancelled or has no data is ignored; only RESULT_OK for request code 0
        // (the product picker) replaces the product text.
        if (data != null) {
            switch ( resultCode ) {
                case RESULT_OK:
                	if (requestCode==0) {
                		  String tv_choice = data.getStringExtra("choice");      //取得key “choice” 值
                		  tv_product.setText(tv_choice);   	
					}
}
}
}
    private void setView() {
    	setContentView(R.layout.activity_yiling_visit_dongtai_competing);
    	tv_tt = (TextView) findViewById(R.id.title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add = (TextView) findViewById(R.id.iv_add);
        iv_del = (TextView) findViewById(R.id.iv_del);
        bt_submit = (TextView) findViewById(R.id.bt_submit);
        tv_tt.setText("竞品动态");
    }
    
    private void initView() {
        anim = (ImageView) findViewById(R.id.anim);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        rl_product = (RelativeLayout) findViewById(R.id.rl_product);
        tv_product = (TextView) findViewById(R.id.tv_product);
    }
    
    private void initData() {
        cService = new ProductCompetingService(this);
        // Competing products come from the local cache here, not from the network.
        ls_cProduct = cService.getAllProduct();
        if (ls_cProduct == null || ls_cProduct.size() == 0) {
            showMessage("暂无竞品缓存，请清除数据后重试，或者联系管理员处理");
        } else {
        	// sendEmptyMessage only queues the message, so competingAry is built after onCreate
        	// returns; a row picker tapped before then shows the "no competing info" message.
        	mHandler.sendEmptyMessage(GET_COMPETES_SUCCESS);
        }
        
        inflater = LayoutInflater.from(this);
        // The lists are created only when empty, so existing contents are kept.
        if (ls_views == null || ls_views.size() == 0) {
            ls_views = new ArrayList<View>();
        }
        if (ls_vh == null || ls_vh.size() == 0) {
            ls_vh = new ArrayList<PharmacyVisitCompetingDongtaiNewActivity.viewHolder>();
        }
        // A blank row and its holder are always made first; loadShare clears ll_main and ls_vh
        // when entries exist, so this row is only shown in the no-data branch, at index 0.
        ChildView = inflater.inflate(R.layout.item_yiling_visit_competing, null);
        getViewInstance(ChildView);
        readList = getIntent().getParcelableArrayListExtra("competeProductData");      	
        // The shared product name is taken from the first entry; for example, three passed entries
        // give the product from entry 0 and three filled rows.
        if(readList.size() > 0){
        	  {
              	tv_product.setText(readList.get(0).getItemname());
              	LogUtils.i("竞品动态数据", readList.toString());
              	loadShare();	
              }      	    	
        }else{
        	LogUtils.i("竞品动态数据", "无数据");
        	ll_main.addView(ChildView, ChildViewIndex);
        }
        pService = new ProductService(this);
        ls_product = pService.getAllProduct();
        // Each name is copied at the same index as its ProductVO.
        if (ls_product != null && ls_product.size() > 0) {
            productsAry = new String[ls_product.size()];
            for (int i = 0; i < ls_product.size(); i++) {
                productsAry[i] = ls_product.get(i).getProduct_name();
            }
        }
       

    }

    private void loadShare() {
    	// Rebuilds every row from readList, discarding any rows and holders made earlier.
    	ChildViewIndex = 0;
		ll_main.removeAllViews();
		ls_vh = new ArrayList<PharmacyVisitCompetingDongtaiNewActivity.viewHolder>();
		ls_views = new ArrayList<View>();
		for (int i = 0; i < readList.size(); i++) {
             
             ChildView = inflater.inflate(R.layout.item_yiling_visit_competing, null);
             // Row views get ids 0..n-1 in list order.
             ChildView.setId(i);
             ChildViewIndex = i;
             ll_main.addView(ChildView, ChildViewIndex);
             getViewInstance(ChildView);
             // ls_vh was just recreated, so the holder appended by getViewInstance for this row is
             // at index i; with two entries, holders 0 and 1 match rows 0 and 1.
             setShareDate(ls_vh.get(i),i);
            
		}
	}

    private void setShareDate(viewHolder vh_r, int index) {
    	CompetitorDynamicsJsonEntity bean = readList.get(index);
    	// Copies one entry into its row; the entity's remark getter is named getReamark.
    	vh_r.tv_competing.setText(bean.getCompetingProducts());
    	vh_r.et_company.setText(bean.getProductionCompany());
    	vh_r.et_main_info.setText(bean.getMainPush());
    	vh_r.et_remark.setText(bean.getReamark());	
}

	private void initListener() {
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        rl_product.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    /**
     * Finds one row's widgets and appends their holder to ls_vh, so the caller must add the view
     * to ll_main in the same order. The company field is disabled and is filled only by the
     * picker, which receives it together with the tapped name view.
     */
    private void getViewInstance(View v_f) {
        viewHolder vh_r = new viewHolder();
        vh_r.tv_competing = (TextView) v_f.findViewById(R.id.tv_competing);
        vh_r.et_company = (EditText) v_f.findViewById(R.id.et_company);
        vh_r.et_main_info = (EditText) v_f.findViewById(R.id.et_main_info);
        vh_r.et_remark = (EditText) v_f.findViewById(R.id.et_remark);
        vh_r.et_company.setEnabled(false);
        // A final local is needed so the anonymous listener can capture the row's company field.
        final EditText et = vh_r.et_company;
        vh_r.tv_competing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (competingAry == null || competingAry.length == 0) {
                    showMessage("暂无竞品信息，请返回或重试");
                } else {
                	showDialogLists("选择品类",(TextView)v,competingAry,et);
                }
            }
        });
        ls_vh.add(vh_r);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // Adding always appends a blank row at the end of the list.
                ChildViewIndex++;
                ChildView = inflater.inflate(R.layout.item_yiling_visit_competing, null);
                getViewInstance(ChildView);
                ll_main.addView(ChildView);
                break;
            case R.id.iv_del:
                // At least one row is kept: with three rows, delete leaves two; with one row,
                // nothing happens. The last holder and the last view are removed together so the
                // indices stay aligned.
                if (ls_vh != null && ls_vh.size() > 1) {
                    ls_vh.remove(ls_vh.size() - 1);
                    ll_main.removeViewAt(ll_main.getChildCount()-1);
                	ChildViewIndex--;
                }
                break;
            
            case R.id.rl_product:
                // If the product list was empty at start, it is loaded again before the picker
                // opens.
                if (productsAry == null) {
                    pService = new ProductService(this);
                    ls_product = pService.getAllProduct();
                    if (ls_product != null && ls_product.size() > 0) {
                        productsAry = new String[ls_product.size()];
                        for (int i = 0; i < ls_product.size(); i++) {
                            productsAry[i] = ls_product.get(i).getProduct_name();
                        }
                    }
                }
                Intent intent = new Intent(this,DialogChoiceObjectActivity.class);
                // The current product text and the names go to the chooser, and request code 0
                // matches the check in onActivityResult.
                intent.putExtra("data", tv_product.getText().toString());
                intent.putExtra("dataAry", productsAry);
                startActivityForResult(intent,0);
                break;
            case R.id.bt_submit:
            	// When validation fails, a message has already been shown, and the screen stays
            	// open with no result.
            	if(!isSubmit())break;
            	ArrayList<CompetitorDynamicsJsonEntity> storyBeans =new ArrayList<CompetitorDynamicsJsonEntity>(); 
            	String pro_name = tv_product.getText().toString();
                String pro_id = "";
                // The product id comes from the first product whose name equals the chosen text
                // exactly, and stays "" when none matches.
                if (ls_product != null)
                for (ProductVO pvo : ls_product) {
                    if (pvo.getProduct_name().equals(pro_name)) {
                        pro_id = pvo.getProduct_id();
                        break;
                    }
                }                
                // Row i is read from holder i; each entry also carries the shared product name and
                // id.
                for (int i = 0; i < ll_main.getChildCount(); i++) {
                  CompetitorDynamicsJsonEntity bean =new CompetitorDynamicsJsonEntity();
                  viewHolder h = ls_vh.get(i);
                  bean.setItemname(pro_name);
                  bean.setItemid(pro_id);
                  bean.setCompetingProducts(h.tv_competing.getText().toString());
                  bean.setProductionCompany(h.et_company.getText().toString());
                  bean.setMainPush(h.et_main_info.getText().toString());
                  bean.setReamark(h.et_remark.getText().toString());
                  storyBeans.add(bean);
                }     
                Intent resultIntent= new Intent();
                // The result uses the same key as the input extra, so the caller can pass this
                // list back in to pre-fill the rows.
                resultIntent.putParcelableArrayListExtra("competeProductData",storyBeans);
                LogUtils.i("竞品动态数据保存按钮", storyBeans.toString());
                setResult(RESULT_OK,resultIntent);
                finish();
            
            	break;
        }
        
        
        
    }

    /**
     * Shows a picker over the given names (the competing names for rows). On API 14 and above the
     * dialog is built with a custom style, otherwise with the default theme.
     */
    private void showDialogLists(String title, final TextView tv, final String[] productsAry, final EditText et_company) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, R.layout.my_spinner_item, productsAry);
        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= 14) {
            builder = new AlertDialog.Builder(this, R.style.style_date_picker);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle(title).setNeutralButton("取消", null).setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tapped index selects both the displayed name and the producer; this works
                // because competingAry is built from ls_cProduct in the same order.
                tv.setText(productsAry[which]);
                // 选项与 ls_cProduct 一一对应，带出生产公司
                String producer = ls_cProduct.get(which).getProducer();
				et_company.setText(producer);
            }
        }).show();
    }

	/**
	 * Needs a product and, for each row in order, a competing name, a company and main push info;
	 * the remark is optional. Stops at the first blank field, and the message numbers rows from 1,
	 * so a blank second row reports "2".
	 */
	private boolean isSubmit() {
    	if (StringUtil.isBlank(tv_product.getText().toString())) {
            showMessage("请选择产品");
            return false;
        }
        if (ls_vh != null) {
            for (int i = 0; i < ls_vh.size(); i++) {
                viewHolder vh = ls_vh.get(i);
                if (StringUtil.isBlank(vh.tv_competing.getText().toString())) {
                    showMessage("请选择第" + (i + 1) + " 条的竞品名称");
                    return false;
                }
                if (StringUtil.isBlank(vh.et_company.getText().toString())) {
                    showMessage("请输入第 " + (i + 1) + " 条的生产公司");
                    return false;
                }
                if (StringUtil.isBlank(vh.et_main_info.getText().toString())) {
                    showMessage("请输入第 " + (i + 1) + " 条的主推信息");
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Message codes handled by mHandler.
     */
    private static final int IMG_SHOW_MESSAGE = -1;
    private static final int NO_COMPETES = 0;
    private static final int GET_COMPETES_SUCCESS =1;

    /**
     * The Callback runs on the looper of the thread that creates the activity (the main thread),
     * so UI work done from GetCompetings' worker thread goes through here. Each message, handled
     * or not, hides the loading indicator, and returning false lets Handler.handleMessage run
     * afterwards.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case IMG_SHOW_MESSAGE:
                    showMessage("暂无网络");
                    break;
                case NO_COMPETES:
                	showMessage("暂无竞品信息，请返回或重试");
                    break;
                case GET_COMPETES_SUCCESS:
                if (ls_cProduct != null && ls_cProduct.size() > 0) {
            // The name array is rebuilt in full from ls_cProduct on each success, keeping its
            // order.
            competingAry = new String[ls_cProduct.size()];
            for (int i = 0; i < ls_cProduct.size(); i++) {
                competingAry[i] = ls_cProduct.get(i).getItemname();
            }
                }
                	Log.i("竞品动态", "获取竞品成功");
                	break;
                default:
                	break;
            }
            showLoading(anim, false);
            return false;
        }
    });

    /**
     * Shows the loading indicator, then fetches competing products from the network on a new
     * thread. ls_cProduct is assigned on that thread, and every outcome is reported back through
     * mHandler.
     */
    private void GetCompetings() {
        showLoading(anim,  true);
        new Thread(new Runnable() {

			@Override
			public void run() {
				// With no connection, IMG_SHOW_MESSAGE shows the no-network message.
				if (PlatformService.getInstance(PharmacyVisitCompetingDongtaiNewActivity.this).isConnected()) {
                    ProductCompetingService cService = new ProductCompetingService(
                            PharmacyVisitCompetingDongtaiNewActivity.this);
                    ls_cProduct = cService.getProductCompetingInfo();
                    if (ls_cProduct == null || ls_cProduct.size() == 0) {
                        mHandler.sendEmptyMessage(NO_COMPETES);
                    } else {
                        mHandler.sendEmptyMessage(GET_COMPETES_SUCCESS);
                    }
                }else{
                    mHandler.sendEmptyMessage(IMG_SHOW_MESSAGE);
                }
				
			}
		}).start();
       
    }

    /**
     * Widgets of one competing product row.
     */
    class viewHolder {
        private TextView tv_competing; 
        private EditText et_company, et_main_info, et_remark;
    }

    /**
     * Click handler that opens the product spec list through showDialogList, or shows a message
     * when there are no product names.
     */
    View.OnClickListener ProductClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (productsAry == null || productsAry.length == 0) {
                showMessage("暂无产品信息，请返回或重试");
            } else {
                showDialogList("选择品规",(TextView)v,productsAry);
            }
        }
    };
    
}
