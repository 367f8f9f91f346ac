/*
 * Edits a list of monthly market-activity plan rows, each row an inflated item layout holding a
 * province picker, start and end date pickers and five text fields. On creation it starts a
 * background province fetch and shows one empty row. If a saved list exists under the MonthShare
 * preferences, it replaces that row with one filled row per saved entry. The add and delete
 * buttons append or drop the last row, keeping ll_main's children, lsvh and ls_childView in step
 * and mark equal to the last row's index. Submit validates every row, converts the rows into
 * VisitPlanActivity objects, saves them back under the same key and leaves the screen.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.business.ProvinceService;
import com.android.yiling.app.model.Area;
import com.android.yiling.app.model.VisitPlanActivity;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VisitMonthManagePlanContentAcitiviy extends BaseActivity implements
        OnClickListener {
    /**
     * Message codes posted from the province-loading thread to handler; a PROVINCE_FAIL message
     * carries its error text in obj.
     */
    private final int PROVINCE_SUCCESS = 0x100;
    private final int PROVINCE_FAIL = 0x101;
    /**
     * Province names in the same order as ls_Areas, so a position picked in the dialog indexes
     * both; null until the first successful fetch.
     */
    private String[] areas;
    private ImageView iv_back, iv_add, iv_del;
    private TextView tv_tt;
    private LinearLayout ll_main;
    /**
     * Parallel to ll_main's children: entry i holds the widgets of the row at index i, which
     * submit, validation and the date listeners rely on.
     */
    private List<ViewHolder> lsvh;
    private List<View> ls_childView;
    private View childView;
    private Button bt_submit;
    private List<Area> ls_Areas;
    private LayoutInflater inflater;
    private SharedPreferencesUtils share;
    private List<VisitPlanActivity> readList;
    private static final int CINDEX = 0x101;
    /**
     * Index and view id of the last row. Rows get ids equal to their position, and addView uses
     * mark as the insert position, so it must stay at child count minus one. Example: with three
     * rows mark is 2; add makes it 3 and inserts at index 3.
     */
    private int mark = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setView and initView must find the widgets before initData touches ll_main, and
        // listeners are attached only once the views exist.
        setView();
        initView();
        initData();
        initListener();
    }

    private void setView() {
        setContentView(R.layout.activity_month_manage_plan_content);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_tt = (TextView) findViewById(R.id.title);
        iv_add = (ImageView) findViewById(R.id.month_manage_pc_iv_add);
        iv_del = (ImageView) findViewById(R.id.month_manage_pc_iv_del);
        bt_submit = (Button) findViewById(R.id.month_manage_pc_bt_submit);
    }

    private void initView() {
        ll_main = (LinearLayout) findViewById(R.id.month_manage_pc_ll_main);
    }

    /**
     * Builds a holder for a freshly inflated row. The row's id must already be set, because vh.id
     * is copied here and the row listeners later find the holder by it. Appending to both lists
     * keeps them parallel with ll_main only when the row was also appended there.
     */
    private void getViewInstance(View view) {
        ViewHolder vh = new ViewHolder();
        vh.id = view.getId();
        vh.ll_province = (LinearLayout) view.findViewById(R.id.month_mactivitys_ll_province);
        vh.ll_start = (LinearLayout) view.findViewById(R.id.month_mactivitys_ll_startTime);
        vh.ll_end = (LinearLayout) view.findViewById(R.id.month_mactivitys_ll_endTime);
        vh.et_activity = (EditText) view.findViewById(R.id.month_mactivitys_et_activity);
        vh.et_budgets = (EditText) view.findViewById(R.id.month_mactivitys_et_budgets);
        vh.et_custom = (EditText) view.findViewById(R.id.month_mactivitys_et_custom);
        vh.et_main_hospital = (EditText) view.findViewById(R.id.month_mactivitys_et_main_hospital);
        vh.et_peoples = (EditText) view.findViewById(R.id.month_mactivitys_et_peoples);
        vh.tv_province = (TextView) view.findViewById(R.id.month_mactivitys_tv_province);
        vh.tv_start = (TextView) view.findViewById(R.id.month_mactivitys_tv_startTime);
        vh.tv_end = (TextView) view.findViewById(R.id.month_mactivitys_tv_endTime);
        vh.ll_province.setOnClickListener(pChildClick);
        vh.ll_start.setOnClickListener(sDateListener);
        vh.ll_end.setOnClickListener(eDateListener);
        lsvh.add(vh);
        ls_childView.add(view);
    }

    private void initData() {
        // Starts the province fetch before building rows; the result arrives asynchronously
        // through handler.
        getProvince();
        lsvh = new ArrayList<ViewHolder>();
        ls_childView = new ArrayList<View>();
        inflater = LayoutInflater.from(getApplicationContext());
        // Initial empty row with id 0 at index 0, matching mark's starting value.
        childView = inflater.inflate(R.layout.view_item_dongtai, null);
        childView.setId(mark);
        ll_main.addView(childView, mark);
        getViewInstance(childView);
        share = new SharedPreferencesUtils(getApplicationContext(), "MonthShare");
        // Null when nothing has been saved yet, in which case only the single empty row stays.
        readList = share.getObject("VisitPlanActivity", null);
        if (readList != null) {
            loadShare();
        }
    }

    private void initListener() {
        iv_add.setOnClickListener(this);
        iv_del.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    private void loadShare() {
        // Discards the empty starting row and its holder; the lists are recreated rather than
        // cleared.
        ll_main.removeAllViews();
        lsvh = new ArrayList<ViewHolder>();
        ls_childView = new ArrayList<View>();
        mark = 0;
        for (int i = 0; i < readList.size(); i++) {
            childView = inflater.inflate(R.layout.view_item_dongtai, null);
            // mark follows i, so after the loop it is the last row's index, e.g. 2 for three saved
            // entries.
            mark = i;
            childView.setId(mark);
            ll_main.addView(childView, mark);
            getViewInstance(childView);
            // lsvh was reset above, so get(i) is the holder just added for this row.
            setShareDate(lsvh.get(i), i);
        }
    }

    private void setShareDate(ViewHolder holder, int i) {
        holder.tv_province.setText(readList.get(i).getProvinceName());
        holder.tv_start.setText(readList.get(i).getStartDate());
        holder.tv_end.setText(readList.get(i).getEndDate());
        holder.et_activity.setText(readList.get(i).getXingshi());
        holder.et_custom.setText(readList.get(i).getKehuduixiang());
        holder.et_main_hospital.setText(readList.get(i).getYiyuan());
        holder.et_peoples.setText(readList.get(i).getRCount());
        holder.et_budgets.setText(readList.get(i).getYusuan());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.month_manage_pc_iv_add:
                // Incremented before use so the new row's id and insert index are one past the
                // previous last row.
                mark++;
                childView = inflater.inflate(R.layout.view_item_dongtai, null);
                childView.setId(mark);
                ll_main.addView(childView, mark);
                getViewInstance(childView);
                break;
            case R.id.month_manage_pc_iv_del:
                // Removes the last view, holder and child entry together. mark drops by one and
                // becomes -1 when the last row goes, so the next add starts again at 0.
                if (ll_main.getChildCount() > 0) {
                    ll_main.removeViewAt(ll_main.getChildCount() - 1);
                    lsvh.remove(lsvh.size() - 1);
                    ls_childView.remove(ls_childView.size() - 1);
                    mark--;
                }
                break;
            case R.id.month_manage_pc_bt_submit:
                if (ll_main.getChildCount() < 1) {
                    showMessage("请添加市场活动计划");
                    return;
                }
                // Stops at the first blank field; isSubmit has already shown which one.
                if (!isSubmit()) {
                    return;
                }
                List<VisitPlanActivity> lsActivitys = new ArrayList<VisitPlanActivity>();
                VisitPlanActivity activity;
                // Iterates by child count and reads lsvh at the same index, relying on the lists
                // being parallel.
                for (int i = 0; i < ll_main.getChildCount(); i++) {
                    activity = new VisitPlanActivity();
                    ViewHolder holder = lsvh.get(i);
                    // Address is stored as an empty string and ID and PlanID as "0" for every
                    // entry; only the row fields come from the screen.
                    activity.setAddress("");
                    activity.setEndDate(holder.tv_end.getText().toString());
                    activity.setID("0");
                    activity.setKehuduixiang(holder.et_custom.getText().toString());
                    activity.setPlanID("0");
                    activity.setProvinceName(holder.tv_province.getText().toString());
                    activity.setRCount(holder.et_peoples.getText().toString());
                    activity.setStartDate(holder.tv_start.getText().toString());
                    activity.setXingshi(holder.et_activity.getText().toString());
                    activity.setYiyuan(holder.et_main_hospital.getText().toString());
                    activity.setYusuan(holder.et_budgets.getText().toString());
                    lsActivitys.add(activity);
                }
                // Overwrites the whole saved list, so deleted rows vanish from storage and the
                // next visit rebuilds exactly these rows.
                share.setObject("VisitPlanActivity", lsActivitys);
                showMessage("保存成功");
                onBackPressed();
                break;
            case R.id.month_mactivitys_ll_province:
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Checks rows in screen order and fields in a fixed order: province, start, end, activity
     * form, customer, hospital, headcount, budget. It reports the first blank field with a 1-based
     * plan number; a blank end date in the second row, for instance, reports plan 2 and stops
     * there. A null lsvh passes.
     */
    private boolean isSubmit() {
        if (null != lsvh) {
            for (int i = 0; i < lsvh.size(); i++) {
                ViewHolder holder = lsvh.get(i);
                if (StringUtil.isBlank(holder.tv_province.getText().toString())) {
                    showMessage("请选择计划 " + (i + 1) + " 的省份");
                    return false;
                }
                if (StringUtil.isBlank(holder.tv_start.getText().toString())) {
                    showMessage("请选择计划 " + (i + 1) + " 的开始时间");
                    return false;
                }
                if (StringUtil.isBlank(holder.tv_end.getText().toString())) {
                    showMessage("请选择计划 " + (i + 1) + " 的结束时间");
                    return false;
                }
                if (StringUtil.isBlank(holder.et_activity.getText().toString())) {
                    showMessage("请输入计划 " + (i + 1) + " 的活动组织形式");
                    return false;
                }
                if (StringUtil.isBlank(holder.et_custom.getText().toString())) {
                    showMessage("请输入计划 " + (i + 1) + " 的客户对象");
                    return false;
                }
                if (StringUtil.isBlank(holder.et_main_hospital.getText().toString())) {
                    showMessage("请输入计划 " + (i + 1) + " 的主要医院");
                    return false;
                }
                if (StringUtil.isBlank(holder.et_peoples.getText().toString())) {
                    showMessage("请输入计划 " + (i + 1) + " 的参与人数");
                    return false;
                }
                if (StringUtil.isBlank(holder.et_budgets.getText().toString())) {
                    showMessage("请输入计划 " + (i + 1) + " 的预算");
                    return false;
                }
            }
        }
        return true;
    }

    private OnClickListener sDateListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The clicked container's parent id is compared with each holder's recorded id, the
            // row index set by setId. A match is found only when the container is a direct child
            // of the row root.
            View iv = (View) v.getParent();
            for (int i = 0; i < ll_main.getChildCount(); i++) {
                if (iv.getId() == lsvh.get(i).id) {
                    ViewHolder holder = lsvh.get(i);
                    showDateDialog(holder.tv_start, true, holder);
                }
            }
        }
    };
    private OnClickListener eDateListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            View iv = (View) v.getParent();
            for (int i = 0; i < ll_main.getChildCount(); i++) {
                // Compares against ll_main's child ids rather than holder ids; both give the same
                // match while the lists stay parallel.
                if (iv.getId() == ll_main.getChildAt(i).getId()) {
                    ViewHolder holder = lsvh.get(i);
                    showDateDialog(holder.tv_end, false, holder);
                }
            }
        }
    };

    /**
     * Shows a date-only picker and writes the chosen date into tv as yyyy-MM-dd. It rejects a
     * start after the row's end or an end before its start; equal dates pass.
     */
    private void showDateDialog(final TextView tv, final boolean isStart,
                                final ViewHolder vh) {
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) rl.findViewById(R.id.DatePicker);
        final TimePicker timePicker = (TimePicker) rl.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);
        MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitle("选择日期");
        dialog.setView(rl);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar calendar = Calendar.getInstance();
                        // DatePicker months are zero-based like Calendar's, so they pass through
                        // unchanged; the time fields keep the current clock time, which the format
                        // drops.
                        calendar.set(datePicker.getYear(),
                                datePicker.getMonth(),
                                datePicker.getDayOfMonth());
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String timeStr = sdf.format(calendar.getTime());
                        if (isStart) {
                            String endTime = vh.tv_end.getText().toString();
                            if (!StringUtil.isBlank(endTime)) {
                                // A plain string comparison is enough because both sides are
                                // zero-padded yyyy-MM-dd, where text order equals date order. A
                                // later start makes endTime sort first, so the pick is rejected
                                // and tv keeps its old text.
                                if (endTime.compareTo(timeStr) < 0) {
                                    showMessage("开始日期不能大于结束日期");
                                    return;
                                }
                            }
                        } else {
                            String startTime = vh.tv_start.getText().toString();
                            if (!StringUtil.isBlank(startTime)) {
                                if (startTime.compareTo(timeStr) > 0) {
                                    showMessage("结束日期不能小于开始日期");
                                    return;
                                }
                            }
                        }
                        tv.setText(timeStr);
                    }
                });
        dialog.show();
    }

    /**
     * Widgets of one row plus the row's view id; id stays -1 until getViewInstance copies it.
     */
    public class ViewHolder {
        private int id = -1;
        private LinearLayout ll_province, ll_start, ll_end;
        private TextView tv_province, tv_start, tv_end;
        private EditText et_activity, et_custom,
                et_main_hospital, et_peoples, et_budgets;
    }

    /**
     * Created on the activity's thread with no explicit looper, so messages from the fetch thread
     * are handled on the UI thread. On success it replaces ls_Areas and rebuilds areas in the same
     * order; returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PROVINCE_SUCCESS:
                    ls_Areas = (List<Area>) msg.obj;
                    areas = new String[ls_Areas.size()];
                    for (int i = 0; i < ls_Areas.size(); i++) {
                        areas[i] = ls_Areas.get(i).getProvinceName();
                    }
                    break;
                case PROVINCE_FAIL:
                    showMessage((String) msg.obj);
                    break;
            }
            return false;
        }
    });
    private OnClickListener pChildClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Same row lookup as the start-date listener: the parent's id is matched against each
            // holder's recorded id.
            View iv = (View) v.getParent();
            for (int i = 0; i < ll_main.getChildCount(); i++) {
                if (iv.getId() == lsvh.get(i).id) {
                    ViewHolder holder = lsvh.get(i);
                    showDialogProvince(holder);
                }
            }
        }
    };

    @SuppressLint("NewApi")
    private void showDialogProvince(final ViewHolder vh) {
        // With no names loaded yet, it starts another fetch and shows nothing; the user must tap
        // again after the result arrives.
        if (areas == null) {
            getProvince();
            return;
        }
        ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                VisitMonthManagePlanContentAcitiviy.this,
                R.layout.my_spinner_item, areas);
        AlertDialog.Builder builder;
        // The themed AlertDialog.Builder constructor exists only from API 14, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            builder = new AlertDialog.Builder(VisitMonthManagePlanContentAcitiviy.this,
                    R.style.style_date_picker);
        } else {
            builder = new AlertDialog.Builder(VisitMonthManagePlanContentAcitiviy.this);
        }
        builder.setTitle("选择所属省份").setNeutralButton("取消", null)
                .setAdapter(aAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes ls_Areas directly because areas was built from it in the
                        // same order.
                        vh.tv_province.setText(ls_Areas.get(which).getProvinceName());
                    }
                }).show();
    }

    /**
     * Runs the service call on a new thread and posts the outcome to handler. A null list becomes
     * PROVINCE_FAIL with a retry message, while an empty list counts as success and gives an empty
     * picker.
     */
    private void getProvince() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ProvinceService vs = new ProvinceService(getApplicationContext());
                List<Area> ls_province = vs.getProvince();
                Message msg = handler.obtainMessage();
                if (ls_province != null) {
                    msg.what = PROVINCE_SUCCESS;
                    msg.obj = ls_province;
                    msg.sendToTarget();
                } else {
                    msg.what = PROVINCE_FAIL;
                    msg.obj = "没有获取到所属省份，请重试";
                    msg.sendToTarget();
                }
            }
        }).start();
    }
}
