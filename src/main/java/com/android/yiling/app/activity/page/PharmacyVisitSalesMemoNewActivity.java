/*
 * Edits a list of promotion memo rows (product, date, fee, remark, optional photo) and returns
 * them to the caller. onCreate wires up the layout, then initData loads product names from
 * ProductService and builds either one empty row or one row per entry of the incoming "data" list.
 * Each row is inflated and wrapped by getViewInstance, and PhotoClick attaches its listeners. The
 * product picker and the camera report back through onActivityResult, which uses clickHolder or
 * currentViewhHolder to find the row to update. On submit, isSubmit validates the rows, and they
 * are then packed into PromotionalMemoJsonEntity objects returned under "data0".
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.visit.model.PromotionalMemoJsonEntity;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.NumberUtil;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PharmacyVisitSalesMemoNewActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_tt, iv_add, iv_del, bt_submit;
    private ImageView iv_back, anim;
    private LinearLayout ll_main;

    /**
     * Separates the camera result from the product picker, which uses request code 1; the photo
     * viewer is started with code 0, which onActivityResult does not handle.
     */
    private final int REQUEST_CODE_DOOR_PHOTO = 10;

    private String type;
    /**
     * Set during submit by looking up the row's product name in ls_product, then copied into that
     * row's memo.
     */
    private String itemid;//产品id
    private LayoutInflater inflater;
    private View ChildView;
    /**
     * Position of the most recently added row; used both as the row view's id and the holder id,
     * and a value of 0 hides the row's top margin.
     */
    private int ChildViewIndex = 0;
    /**
     * clickHolder is the row whose product field was tapped; currentViewhHolder receives the next
     * camera photo and is also set to each newly created row by getViewInstance.
     */
    private viewHolder clickHolder, currentViewhHolder;
    /**
     * Kept in the same order as the children of ll_main, because submit reads ls_vh.get(i) for
     * child i.
     */
    private List<viewHolder> ls_vh;
    private List<View> ls_views;
    private List<String> choose = new ArrayList<String>();
    private ArrayList<PromotionalMemoJsonEntity> readList;
    private List<ProductVO> ls_product;
    private ProductService pService;
    /**
     * Product names in the same order as ls_product; stays null when no products exist, which the
     * product click handler checks before opening the picker.
     */
    private String[] productsAry;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setView();

        initView();

        initData();

        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker or camera leaves the row unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String value = intent.getStringExtra("choice");
                    choose.clear();
                    // The clicked row is excluded, so picking the name that row already shows
                    // again is accepted.
                    for (viewHolder other : ls_vh) {
                        if (other != clickHolder) {
                            choose.add(other.tv_product.getText().toString());
                        }
                    }
                    for (int i = 0; i < choose.size(); i++) {
                        String getValue = choose.get(i);
                        // A product name that is currently shown in any other row is rejected.
                        // choose is rebuilt from the current rows before each check.
                        if (getValue.equals(value)) {
                            showMessage("重复选项,请选择其他品规");
                            return;
                        }
                    }
                    choose.add(value);
                    clickHolder.tv_product.setText(value);
                    break;
                case REQUEST_CODE_DOOR_PHOTO:
                    // The camera is started without an output file, so the image comes back as a
                    // small bitmap in the "data" extra.
                    Bundle bundle = intent.getExtras();
                    Bitmap bmp = (Bitmap) bundle.get("data");
                    //水印
                    if (bmp == null) {
                        return;
                    }
                    // The watermark text is the current date string; the source bitmap is recycled
                    // only after the watermarked bitmap has been produced from it.
                    Bitmap bitmap = ImageUtil.watermarkBitmap(bmp, null, DateUtil.getStringForImage(this));
                    bmp.recycle();

                    ImageView iv_photo = currentViewhHolder.iv_photo;
                    if (iv_photo != null) {
                        iv_photo.setImageBitmap(bitmap);
                        iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // A visible delete button marks the row as having a photo; submit and
                        // photo taps test this visibility rather than the image itself.
                        currentViewhHolder.tv_camera_del.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_visit_dongtai_main);

        tv_tt = (TextView) findViewById(R.id.title);
        this.iv_back = (ImageView) findViewById(R.id.iv_back);
        this.iv_add = (TextView) findViewById(R.id.iv_add);
        this.iv_del = (TextView) findViewById(R.id.iv_del);
        this.bt_submit = (TextView) findViewById(R.id.bt_submit);

        tv_tt.setText("促销备忘");

    }

    private void initView() {
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        anim = (ImageView) findViewById(R.id.anim);
    }

    /**
     * 加载分享数据
     */
    private void loadShare() {
        // Clears all rows and holders so that positions restart at 0 and ls_vh.get(i) matches
        // child i.
        ll_main.removeAllViews();
        ls_vh = new ArrayList<PharmacyVisitSalesMemoNewActivity.viewHolder>();
        ls_views = new ArrayList<View>();
        ChildViewIndex = 0;
        for (int i = 0; i < readList.size(); i++) {
            ChildView = inflater.inflate(R.layout.item_yiling_visit_sales_memo, null);
            ChildView.setId(i);
            ChildViewIndex = i;
            ll_main.addView(ChildView, i);
            // getViewInstance appends the holder, so the next line's ls_vh.get(i) is this row's
            // holder.
            getViewInstance(ChildView, i);
            setShareDate(ls_vh.get(i), i);
        }

    }

    /**
     * Copies one incoming memo into a row; the photo is decoded from base64 and the delete button
     * shown only when the photo string is not blank.
     */
    private void setShareDate(viewHolder vh, int index) {
        PromotionalMemoJsonEntity memo = readList.get(index);

        vh.tv_date.setText(memo.getPromotionDate());
        vh.money.setText(memo.getFeeMoney());
        vh.et_remark.setText(memo.getReamark());
        vh.tv_product.setText(memo.getItemname());
        if (!StringUtil.isBlank(memo.getPhontoStr())) {
            Bitmap bitmap = ImageUtil.base64ToBitmap(memo.getPhontoStr());
            vh.tv_camera_del.setVisibility(View.VISIBLE);
            vh.iv_photo.setImageBitmap(bitmap);
        }
    }

    private void initData() {
        inflater = LayoutInflater.from(this);

        pService = new ProductService(this);
        ls_product = pService.getAllProduct();
        // With no products, productsAry stays null and the product picker shows a message instead.
        if (ls_product != null && ls_product.size() > 0) {
            productsAry = new String[ls_product.size()];
            for (int i = 0; i < ls_product.size(); i++) {
                productsAry[i] = ls_product.get(i).getProduct_name();
            }
        }

        if (ls_views == null || ls_views.size() == 0) {
            ls_views = new ArrayList<View>();
        }

        if (ls_vh == null || ls_vh.size() == 0) {
            ls_vh = new ArrayList<PharmacyVisitSalesMemoNewActivity.viewHolder>();
        }

        // The first row is always inflated and registered; when incoming data is present,
        // loadShare throws it away by resetting ls_vh and clearing ll_main.
        ChildView = inflater.inflate(R.layout.item_yiling_visit_sales_memo, null);
        ChildView.setId(ChildViewIndex);
        getViewInstance(ChildView, ChildViewIndex);
        ArrayList<PromotionalMemoJsonEntity> data = getIntent().getParcelableArrayListExtra("data");
        // An empty list shows the single blank row; otherwise each incoming memo gets its own row.
        if (data.size() == 0) {
            ll_main.addView(ChildView, ChildViewIndex);
        } else {
            readList = data;
            loadShare();
        }
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    /**
     * Builds the holder for one row view, attaches its listeners and appends it to ls_vh; row 0
     * hides its margin so the first row has no top spacing.
     */
    private void getViewInstance(View view, int i) {
        viewHolder vh = new viewHolder();
        currentViewhHolder = vh;
        vh.id = i;
        vh.tv_date = (TextView) view.findViewById(R.id.tv_date);
        vh.et_remark = (EditText) view.findViewById(R.id.et_remark);
        vh.money = (EditText) view.findViewById(R.id.et_money);
        vh.tv_camera_del = (TextView) view.findViewById(R.id.tv_abnormal_camera_del);
        vh.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        vh.tv_product = (TextView) view.findViewById(R.id.tv_product);
        vh.margin = view.findViewById(R.id.margin);
        if (i == 0) {
            vh.margin.setVisibility(View.GONE);
        } else {
            vh.margin.setVisibility(View.VISIBLE);

        }

        //图片处理
        PhotoClick(vh);
        ls_vh.add(vh);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.iv_add:
                // New rows are always appended at the end, with the next index as id.
                ChildViewIndex++;
                ChildView = inflater.inflate(R.layout.item_yiling_visit_sales_memo, null);
                ChildView.setId(ChildViewIndex);

                getViewInstance(ChildView, ChildViewIndex);
                ll_main.addView(ChildView);
                break;
            case R.id.iv_del:
                // Removes only the last row and always keeps at least one; the holder and the view
                // are removed together so the two lists stay aligned.
                if (ls_vh != null && ls_vh.size() > 1) {
                    ls_vh.remove(ls_vh.size() - 1);
                    ll_main.removeViewAt(ll_main.getChildCount() - 1);
                    ChildViewIndex--;
                }
                break;
            case R.id.bt_submit:
                // Product, date and fee presence are checked before anything is packed; the
                // numeric check on the fee happens below.
                if (!isSubmit()) {
                    return;
                }
                ArrayList<PromotionalMemoJsonEntity> relist = new ArrayList<PromotionalMemoJsonEntity>();
                // Walks the visible rows and reads the holder at the same position.
                for (int i = 0; i < ll_main.getChildCount(); i++) {
                    PromotionalMemoJsonEntity memo = new PromotionalMemoJsonEntity();
                    viewHolder vh = ls_vh.get(i);
                    String date = vh.tv_date.getText().toString();
                    String product = vh.tv_product.getText().toString();
                    String et_remark = vh.et_remark.getText().toString();
                    String money = vh.money.getText().toString();
                    // A blank fee stays "0"; a value such as "abc" fails Double.valueOf, so for
                    // the third row the message names "第 3 条" and nothing is returned.
                    String feeMoney = "0";
                    if (!StringUtil.isBlank(money)) {
                        try {
                            feeMoney = NumberUtil.formatDecimal2(Double.valueOf(money));
                        } catch (NumberFormatException e) {
                            showMessage("请输入第 " + (i + 1) + " 条的费用投入");
                            return;
                        }
                    }
                    // The photo is read from the view's drawing cache, so what gets encoded is the
                    // image as displayed at the view's size, not the original capture.
                    if (vh.tv_camera_del.getVisibility() == View.VISIBLE) {
                        vh.iv_photo.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(vh.iv_photo.getDrawingCache());
                        vh.iv_photo.setDrawingCacheEnabled(false);
                        memo.setPhontoStr(ImageUtil.bitmapToBase64(bitmap));
                    }
                    // Maps the displayed name back to its product id; the first product with an
                    // equal name wins.
                    for (ProductVO product1 : ls_product) {
                        if (product1.getProduct_name().equals(product)) {
                            itemid = product1.getProduct_id();
                            break;
                        }
                    }
                    memo.setItemid(itemid);
                    memo.setItemname(product);
                    memo.setPromotionDate(date);
                    memo.setFeeMoney(feeMoney);
                    memo.setReamark(et_remark);
                    relist.add(memo);

                }
                Intent intent = new Intent();
                // The result uses the key "data0", while the incoming list was read from "data".
                intent.putParcelableArrayListExtra("data0", relist);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Attaches the photo, delete, date and product listeners of one row; each closure captures its
     * own holder, so taps always act on that row.
     */
    private void PhotoClick(final viewHolder vh) {
        vh.iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView photoView = (ImageView) view;
                photoView.setDrawingCacheEnabled(true);
                // The snapshot is taken on every tap but is used only when an existing photo is
                // opened for viewing.
                Bitmap bitmap = Bitmap.createBitmap(photoView.getDrawingCache());

                photoView.setDrawingCacheEnabled(false);
                // A hidden delete button means the row has no photo yet, so the tap opens the
                // camera; otherwise the current image is shown full screen.
                if (vh.tv_camera_del.getVisibility() == View.GONE) {
                    // the captured photo goes into the row that was tapped
                    currentViewhHolder = vh;
                    Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
                    startActivityForResult(it, REQUEST_CODE_DOOR_PHOTO);
                } else {
                    Intent intent = new Intent(PharmacyVisitSalesMemoNewActivity.this, DisplayPhotoActivity.class);
                    intent.putExtra("bitmap", bitmap);
                    startActivityForResultWithAnimation(intent, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
                }
            }
        });
        vh.tv_camera_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                vh.tv_camera_del.setVisibility(View.GONE);
                // Restores the placeholder image; hiding the button makes the next tap on the
                // image open the camera again.
                vh.iv_photo.setImageResource(R.drawable.picture_add);
            }
        });
        vh.tv_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showDateDialogs((TextView) view);
            }
        });
        vh.tv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productsAry == null || productsAry.length == 0) {
                    showMessage("暂无产品信息，请清除数据后重试，或联系管理员处理");
                } else {
                    // Remembered so the picker result in onActivityResult lands in this row.
                    clickHolder = vh;
                    Intent intent = new Intent(PharmacyVisitSalesMemoNewActivity.this, DialogChoiceObjectActivity.class);
                    // The picker receives the row's current name together with the full name list.
                    intent.putExtra("data", vh.tv_product.getText().toString());
                    intent.putExtra("dataAry", productsAry);
                    startActivityForResult(intent, 1);
                }
            }
        });

    }


    /**
     * 验证提交数据是否符合条件
     */
    private boolean isSubmit() {
        // Rows are checked in order, and within each row product, then date, then fee; the first
        // gap stops with a message that uses the 1-based row number.
        if (ls_vh != null) {
            for (int i = 0; i < ls_vh.size(); i++) {
                viewHolder vh = ls_vh.get(i);
                if (StringUtil.isBlank(vh.tv_product.getText().toString())) {
                    showMessage("请选择第" + (i + 1) + " 条的促销产品");
                    return false;
                }
                if (StringUtil.isBlank(vh.tv_date.getText().toString())) {
                    showMessage("请选择第" + (i + 1) + " 条的促销时间");
                    return false;
                }
                if (StringUtil.isBlank(vh.money.getText().toString())) {
                    showMessage("请输入第 " + (i + 1) + " 条的费用投入");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Widgets of one memo row; id is the row index at the time the row was created.
     */
    class viewHolder {
        private TextView tv_date, tv_camera_del, tv_product;
        private EditText et_remark, money;
        private ImageView iv_photo;
        private View margin;
        private int id;
    }
}
