/*
 * Shows one weekly report read-only. The WeeklyReportVO passed under "WeeklyReportVO" fills the
 * header with year-month and week, baifang rate and seller name. Each of its detail items becomes
 * one inflated row in ll_main. Every row inflation is followed by getViewInstance, so ls_vh holds
 * one viewHolder per row in the same order as ll_main's children, and the delete and submit
 * branches of onClick rely on that alignment. The add, delete and submit controls are hidden in
 * setView, but their listeners are still attached. The row pickers in ClickListener start client
 * lists for a result, and onActivityResult writes the returned choice back into the view saved at
 * tap time.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.KeqingItemVO;
import com.android.yiling.app.activity.page.bean.WeeklyReportItemVO;
import com.android.yiling.app.activity.page.bean.WeeklyReportVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

// 周报里面ListView的详情
public class WeeklyReportQueryListDetailActivity extends BaseActivity implements View.OnClickListener {
    private WeeklyReportVO wVO;
    private ImageView iv_back, iv_add, iv_del;
    private Button bt_submit;

    private LayoutInflater inflater;
    private View ChildView;
    private TextView tv_tt, tv_date, tv_name,tv_baifanglv;
    private LinearLayout ll_main;
    /**
     * One holder per row; index i always belongs to child i of ll_main.
     */
    private List<viewHolder> ls_vh;
    private List<View> ls_views;
    /**
     * The row field last tapped in ClickListener; onActivityResult writes the returned choice into
     * it, so a tap has to come before a result arrives.
     */
    private View view;
    private ImageView anim;

    // 客户类别
    private final String[] keqingTypeAry = new String[]{"药店", "VIP客户", "患者", "坐堂医生",};

    /**
     * Request codes for the four client pickers; onActivityResult switches on the same values to
     * tell which picker answered.
     */
    private final int MSG_PHARMAY = 10;
    private final int MSG_VIP = 11;
    private final int MSG_PATIENT = 12;
    private final int MSG_DOCTOR = 13;

    // 读取过来的子类数据
    private List<WeeklyReportItemVO> readList;
    /**
     * Used as the insert position of the first blank row, set to the last index by loadShare, and
     * moved up or down by the add and delete buttons.
     */
    private int ChildViewIndex = 0;// 控制子类加载的位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView must run first because it sets the content view that the findViewById calls in
        // initView depend on, and initData writes into the TextViews that initView finds.
        super.onCreate(savedInstanceState);
        setView();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result Intent there is no choice to show, so the saved view is left as it is.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            String str = "";

            // All four request codes read the same "choice" extra; any other code leaves str
            // empty, and the saved view's text is then cleared.
            switch (requestCode) {
                case MSG_PHARMAY:
                    str = data.getStringExtra("choice");
                    break;
                case MSG_VIP:
                    str = data.getStringExtra("choice");
                    break;
                case MSG_PATIENT:
                    str = data.getStringExtra("choice");
                    break;
                case MSG_DOCTOR:
                    str = data.getStringExtra("choice");
                    break;

                default:
                    break;
            }

            TextView tv = (TextView) view;
            // A choice of the form "name;id" is split: the first part is shown and the second is
            // stored as the view's tag, which submit later reads as the guest ID. For "A;B" the
            // text is "A" and the tag is "B"; for "A;" split drops the trailing empty piece, the
            // length is 1, and "A;" is shown whole with no tag.
            if (str.contains(";")) {
                String[] tmp = str.split(";");
                if (tmp.length > 1) {
                    tv.setText(tmp[0]);
                    view.setTag(tmp[1]);
                } else {
                    tv.setText(str);
                }
            } else {
                tv.setText(str);
            }
        }
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_weekly_report_dongtai_);
        tv_tt = (TextView) findViewById(R.id.title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_del = (ImageView) findViewById(R.id.iv_del);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        // The layout also carries add, delete and submit controls, and hiding them here leaves the
        // screen read-only.
        iv_add.setVisibility(View.GONE);
        iv_del.setVisibility(View.GONE);
        bt_submit.setVisibility(View.GONE);
        tv_tt.setText("周报详情");
    }

    private void initView() {
        anim = (ImageView) findViewById(R.id.anim);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_baifanglv=findViewById(R.id.tv_baifanglv);

    }


    private void initData() {
        inflater = LayoutInflater.from(this);

        // readList is assigned only when the report has at least one detail item, so an empty
        // detail list falls through to the single blank row below.
        wVO = (WeeklyReportVO) getIntent().getSerializableExtra("WeeklyReportVO");
        if (wVO != null) {
            tv_date.setText(wVO.getYearMonth() + " 第 " + wVO.getWeekNo() + " 周");
            tv_baifanglv.setText(wVO.getBaifangLv()+"%");
            tv_name.setText(wVO.getSellerName());
            if (wVO.getDetail() != null && wVO.getDetail().size() > 0) {
                readList = wVO.getDetail();
            }
        }
        // With detail data, loadShare builds every row and the blank-row setup below is skipped.
        if(readList!=null){
            loadShare();
            return;
        }
        // Lists are created only when missing or empty, so existing entries are not dropped here.
        if (ls_views == null || ls_views.size() == 0) {
            ls_views = new ArrayList<View>();
        }
        if (ls_vh == null || ls_vh.size() == 0) {
            ls_vh = new ArrayList<viewHolder>();
        }
        // Without detail data the screen still shows one blank row at position ChildViewIndex,
        // which is 0 at this point, with its holder added to ls_vh.
        ChildView = inflater.inflate(R.layout.item_yiling_weekly_list_detail, null);
        getViewInstance(ChildView);
        ll_main.addView(ChildView, ChildViewIndex);

    }
    /*
          * 加载读取过来的子类数据
          */
    private void loadShare() {
        // Clearing the views and replacing both lists first means the holder appended for row i
        // lands at index i of ls_vh.
        ll_main.removeAllViews();
        ls_vh = new ArrayList<viewHolder>();
        ls_views = new ArrayList<View>();

        ChildViewIndex=0;
        for (int i = 0; i < readList.size(); i++) {
            ChildView = inflater.inflate(R.layout.item_yiling_weekly_list_detail, null);
            // Each row's id is its position in readList, from 0 to size minus 1.
            ChildView.setId(i);
            ChildViewIndex=i;
            ll_main.addView(ChildView, i);
            getViewInstance(ChildView);
            setShareDate( ls_vh.get(i),i);
        }
    }


    private void setShareDate(viewHolder vh, int i) {
        // Copies five values of readList item i into the holder's TextViews; i is always a valid
        // index because loadShare loops over readList's size.
        WeeklyReportItemVO rVO=readList.get(i);
        vh.tv_pharmacy.setText(rVO.getPharmacyName());
        vh.tv_product.setText(rVO.getItemname());
        vh.tv_buhuo.setText(rVO.getBuhuo());
        vh.tv_month_zhibiao.setText(rVO.getMonthZhibiao());
        vh.tv_wanchenglv.setText(rVO.getWanchenglv());

    }


    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_add.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    /**
     * 动态加载子布局，得到每个子布局对应的实例
     */
    private void getViewInstance(View ChildView) {
        // Finds the five TextViews of a freshly inflated row and appends their holder to ls_vh;
        // callers add the row to ll_main alongside, so both lists grow together.
        viewHolder holder = new viewHolder();
        holder.tv_pharmacy = (TextView) ChildView.findViewById(R.id.tv_pharmacy);
        holder.tv_product = (TextView) ChildView.findViewById(R.id.tv_product);
        holder.tv_buhuo = (TextView) ChildView.findViewById(R.id.tv_buhuo);
        holder.tv_month_zhibiao = (TextView) ChildView.findViewById(R.id.tv_month_zhibiao);
        holder.tv_wanchenglv = (TextView) ChildView.findViewById(R.id.tv_wanchenglv);

        ls_vh.add(holder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // Appends a blank row at the end of ll_main and its holder at the end of ls_vh.
                ChildViewIndex++;
                ChildView = inflater.inflate(R.layout.item_yiling_weekly_list_detail, null);
                getViewInstance(ChildView);
                ll_main.addView(ChildView);
                break;
            case R.id.iv_del:
                // At least one row always stays, because deletion runs only with more than one
                // holder; the last holder and the last child are removed together so the two lists
                // stay aligned.
                if (ls_vh != null && ls_vh.size() > 1) {
                    ls_vh.remove(ls_vh.size() - 1);
                    ll_main.removeViewAt(ll_main.getChildCount() - 1);
                    ChildViewIndex--;
                }
                break;
            case R.id.bt_submit:
                // A failed check keeps the screen open, and isSubmit has already shown the reason.
                if (!isSubmit()) {
                    return;
                }
                List<KeqingItemVO> keqingVOs = new ArrayList<KeqingItemVO>();
                // Loops over ll_main's children but reads holders from ls_vh, relying on both
                // having the same length.
                for (int i = 0; i < ll_main.getChildCount(); i++) {
                    KeqingItemVO keqingVO = new KeqingItemVO();
                    viewHolder holder = ls_vh.get(i);
                    // The tag set in onActivityResult becomes the guest ID; a row without a tag
                    // yields the string "null", since null + "" gives "null".
                    keqingVO.setGuestID(holder.tv_product.getTag() + "");
                    keqingVO.setGuestName(holder.tv_product.getText().toString());
                    keqingVO.setGuestType(holder.tv_pharmacy.getText().toString());

                    keqingVOs.add(keqingVO);
                }

                Intent it = new Intent();
                // The rows go back to the caller as one JSON string under "KeqingItemVOs" with
                // RESULT_OK.
                it.putExtra("KeqingItemVOs", JsonUtil.toJson(keqingVOs));
                setResult(RESULT_OK, it);
                showMessage("保存成功");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the five TextViews of one row so they are looked up only once per row.
     */
    class viewHolder {
        private TextView tv_pharmacy, tv_product, tv_buhuo, tv_month_zhibiao, tv_wanchenglv;

    }

    /**
     * Wires the two clickable fields of one row: the product field opens a client picker chosen by
     * the row's category, and the pharmacy field opens the category list.
     */
    private void ClickListener(final viewHolder vh) {
        vh.tv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saved before any check, so onActivityResult knows which field to fill.
                view = v;
                String kduixiangType = vh.tv_pharmacy.getText().toString();
                // An empty category stops here with a prompt; a category outside keqingTypeAry
                // matches none of the checks below and starts nothing.
                if (kduixiangType.equals("")) {
                    showMessage("请选择客户类别");
                    return;
                }
                if (kduixiangType.equals("药店")) {
                    Intent it = new Intent(WeeklyReportQueryListDetailActivity.this, MyClientPharmacyQueryListActivity.class);
                    it.putExtra("Keqing", "Keqing");
                    startActivityForResult(it, MSG_PHARMAY);
                }

                if (kduixiangType.equals("VIP客户")) {
                    Intent it = new Intent(WeeklyReportQueryListDetailActivity.this, MyClientVipQueryListActivity.class);
                    it.putExtra("Keqing", "Keqing");
                    startActivityForResult(it, MSG_VIP);

                }

                if (kduixiangType.equals("患者")) {
                    Intent it = new Intent(WeeklyReportQueryListDetailActivity.this, MyClientPatientQueryListActivity.class);
                    it.putExtra("Keqing", "Keqing");
                    startActivityForResult(it, MSG_PATIENT);

                }
                if (kduixiangType.equals("坐堂医生")) {
                    Intent it = new Intent(WeeklyReportQueryListDetailActivity.this, MyClientDoctorQueryListActivity.class);
                    it.putExtra("Keqing", "Keqing");
                    startActivityForResult(it, MSG_DOCTOR);
                }
            }
        });
        vh.tv_pharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped TextView and the four categories go to showDialogList under the title
                // shown.
                showDialogList("选择客户类别", (TextView) v, keqingTypeAry);
            }
        });
    }

    private boolean isSubmit() {
        // Checks rows in order and stops at the first blank field, naming it by a 1-based row
        // number: a blank category in the second row gives "请选择第2 条的药店". A null ls_vh counts as
        // valid.
        if (ls_vh != null) {
            for (int i = 0; i < ls_vh.size(); i++) {
                viewHolder holder = ls_vh.get(i);
                if (StringUtil.isBlank(holder.tv_pharmacy.getText().toString())) {
                    showMessage("请选择第" + (i + 1) + " 条的药店");
                    return false;
                }
                if (StringUtil.isBlank(holder.tv_product.getText().toString())) {
                    showMessage("请输入第 " + (i + 1) + " 条的产品");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Code 1 only logs, 0 and -1 show messages, and every code, unknown ones included, then hides
     * the loading animation on anim. Returning false lets the Handler's own handleMessage run as
     * well.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.i("竞品动态", "获取竞品成功");
                    break;
                case 0:
                    showMessage("暂无竞品信息，请返回或重试");
                    break;
                case -1:
                    showMessage("暂无网络");
                    break;

                default:
                    break;
            }
            showLoading(anim, false);
            return false;
        }

    });


}
