/*
 * Shows a screen where the user picks a department and a start and end month, fetches visit-index
 * completion rates for them on a worker thread, and lists one row per work type; tapping a row
 * opens a detail screen. onCreate inflates the layout, binds views, sets the default months,
 * starts loading departments, then attaches listeners. Worker threads report back through handler
 * messages, which run on the main thread and update the list or show an error. A successful query
 * stores its rows in ls_mvi, which the adapter reads. It also copies the filters into real_detp,
 * real_start and real_end, so the detail screen gets the filters that produced the list, not
 * values edited later.
 */
package com.android.yiling.app.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.android.yiling.app.R;
import com.android.yiling.app.business.VisitContentService;
import com.android.yiling.app.model.DepartmentVO;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 拜访管理-月度指标达成分析
 * 工作内容指标达成情况
 */
public class VisitMonthManageDcContentAnalysisActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * One result row: Type is the work content shown in the first column and passed to the detail
     * screen, PlanCount the target, SJcount the completed count and Bili the rate, which the list
     * shows with "%" appended; every value is kept as a string.
     */
    public class MonthVisitIndexAnalysisVO implements Serializable
    {
        private static final long serialVersionUID = 1L;

        private String Type;
        public String getType() {
            return Type;
        }
        public void setType(String value) {
            this.Type = value;
        }
        private String PlanCount;
        public String getPlanCount() {
            return PlanCount;
        }
        public void setPlanCount(String value) {
            this.PlanCount = value;
        }
        private String SJcount;
        public String getSJcount() {
            return SJcount;
        }
        public void setSJcount(String value) {
            this.SJcount = value;
        }
        private String Bili;
        public String getBili() {
            return Bili;
        }
        public void setBili(String value) {
            this.Bili = value;
        }
        private String DepName;
        public String getDepName() {
            return DepName;
        }
        public void setDepName(String value) {
            this.DepName = value;
        }
        private String YearMothStart;
        public String getYearMothStart() {
            return YearMothStart;
        }
        public void setYearMothStart(String value) {
            this.YearMothStart = value;
        }
        private String YearMothEnd;
        public String getYearMothEnd() {
            return YearMothEnd;
        }
        public void setYearMothEnd(String value) {
            this.YearMothEnd = value;
        }
    }

    /**
     * The text of tv_dept, tv_start and tv_end is both the shown filter and the query argument;
     * placeholder text such as "部门" means nothing has been chosen.
     */
    private TextView tv_tt,tv_dept,tv_start,tv_end;

    private LinearLayout ll_tt;

    private ImageView iv_back,iv_load;

    private Button bt_submit;

    private ListView lv_content;

    private VisitContentService vService;

    /**
     * Written by the department-loading thread; it stays null until that call returns, and the
     * department picker refuses to open while it is null or empty.
     */
    private List<DepartmentVO> ls_dept;

    /**
     * Replaced on every successful query; the adapter and onItemClick index into it by list
     * position.
     */
    private List<MonthVisitIndexAnalysisVO> ls_mvi;

    private static final String TAG="VisitMonthManageDcContentAnalysisActivity";

    /**
     * Values for Message.what that tell handler which worker result arrived.
     */
    private static final int GET_DEPT_SUCCESS = 1;
    private static final int GET_DEPT_FAIL = 2;
    private static final int QUERY_SUCCESS = 3;
    private static final int QUERY_FAIL = 4;

    /**
     * Filter snapshot taken only when a query succeeds, so a later edit to the fields does not
     * change what a row tap sends.
     */
    private String real_detp,real_start,real_end;

    private Calendar cal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setView must run first because it calls setContentView; the later steps look up views
        // that only exist after that.
        setView();

        initView();

        initData();

        initListener();
    }

    private void setView()
    {
        setContentView(R.layout.activity_month_manage_dc_analysis);
        ll_tt=(LinearLayout)findViewById(R.id.ll_tittle);
        iv_back=(ImageView)ll_tt.findViewById(R.id.iv_tittle_back);
        tv_tt=(TextView)ll_tt.findViewById(R.id.tv_title_text);
        bt_submit = (Button)ll_tt.findViewById(R.id.bt_tittle_right);
        tv_tt.setText("月度指标达成分析");
        // The title bar's right button is reused as the query trigger.
        bt_submit.setVisibility(View.VISIBLE);
        bt_submit.setText("查询");
    }

    private void initView()
    {
        tv_dept=(TextView)findViewById(R.id.tv_query_dept);
        tv_start=(TextView)findViewById(R.id.tv_query_startTime);
        tv_end=(TextView)findViewById(R.id.tv_query_endTime);
        lv_content=(ListView)findViewById(R.id.lv_query_list);
        iv_load=(ImageView)findViewById(R.id.iv_load);
    }

    private void initData()
    {
        // Both month fields default to the current month as "yyyy-MM", the same format the date
        // dialog writes, so the string range checks compare like with like.
        cal=Calendar.getInstance();
        String end=new SimpleDateFormat("yyyy-MM").format(cal.getTime());
        tv_start.setText(end);
        tv_end.setText(end);
        vService=new VisitContentService(getApplicationContext());
        getDeptInfo();
    }

    /**
     * 获取部门信息
     */
    private void getDeptInfo()
    {
        // The spinner stays visible until handler processes the result message, since handler
        // hides it after every message type.
        showLoading(iv_load, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The service call runs off the main thread; ls_dept is assigned here and read
                // later on the main thread.
                ls_dept=vService.getDeptInfo();
                Message msg=handler.obtainMessage();
                // A non-null empty list still counts as success, so no error shows now, but
                // tapping the department field will then report that nothing was loaded.
                if(ls_dept!=null)
                {
                    msg.what=GET_DEPT_SUCCESS;
                    msg.sendToTarget();
                }else
                {
                    msg.what=GET_DEPT_FAIL;
                    msg.obj="没有获取到部门列表，请重试";
                    msg.sendToTarget();
                }
            }
        }).start();
    }

    private void initListener()
    {
        iv_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        tv_start.setOnClickListener(this);
        tv_end.setOnClickListener(this);
        tv_dept.setOnClickListener(this);
        lv_content.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_tittle_back:
                onBackPressed();
                break;
            case R.id.bt_tittle_right:
                // Each field is rejected when blank or still holding its placeholder; the date
                // dialog writes the placeholder back after an invalid range, so this also catches
                // that case.
                if(tv_dept.getText().toString().equals("")||tv_dept.getText().toString().equals("部门")) {
                    showMessage("请选择部门");
                    break;
                }

                if(tv_start.getText().toString().equals("")||tv_start.getText().toString().equals("开始日期")) {
                    showMessage("请选择开始日期");
                    break;
                }

                if(tv_end.getText().toString().equals("")||tv_end.getText().toString().equals("结束日期")) {
                    showMessage("请选择结束日期");
                    break;
                }

                Submit();
                break;
            case R.id.tv_query_dept:
                // Names are copied in ls_dept order into the array that showDialogList offers; the
                // chosen name, not an id, ends up in tv_dept and is later sent as the department.
                if(ls_dept!=null&&ls_dept.size()>0)
                {
                    String[] array=new String[ls_dept.size()];
                    for(int i=0;i<ls_dept.size();i++)
                    {
                        array[i]=ls_dept.get(i).getDept_name();
                    }
                    showDialogList("请选择部门", tv_dept, array);
                }else
                {
                    showMessage("没有获取到部门信息，请重试");
                }
                break;
            case R.id.tv_query_startTime:
                showDateDialog(tv_start, true);
                break;
            case R.id.tv_query_endTime:
                showDateDialog(tv_end, false);
                break;
        }
    }

    /**
     * Sends the three filter strings as currently displayed; the result comes back as
     * QUERY_SUCCESS carrying the list, or as QUERY_FAIL carrying a message.
     */
    private void Submit()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MonthVisitIndexAnalysisVO> list = vService.GetMonthVisitIndexCompleteRate(tv_dept.getText().toString(),tv_start.getText().toString(),tv_end.getText().toString());
                Message msg=handler.obtainMessage();
                if(list!=null) {
                    msg.what=QUERY_SUCCESS;
                    msg.obj=list;
                    msg.sendToTarget();
                }else
                {
                    msg.what=QUERY_FAIL;
                    msg.obj="没有获取到查询结果，请重试";
                    msg.sendToTarget();
                }
            }
        }).start();
    }

    @SuppressLint("SimpleDateFormat")
    private void showDateDialog(final TextView tv,final boolean isStart)
    {
        // The shared picker layout holds both pickers; the time picker is hidden because only the
        // year and month are kept.
        RelativeLayout layout=(RelativeLayout)LayoutInflater.from(this).inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker)layout.findViewById(R.id.DatePicker);
        TimePicker timePicker=(TimePicker)layout.findViewById(R.id.TimePicker);

        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);
        MyAlertDialog dialog=new MyAlertDialog(this);
        dialog.setTitle("选择日期");
        dialog.setView(layout);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Although a day is picked, only the "yyyy-MM" form is written to the field; the
                // "yyyy-MM-dd" string is replaced before use.
                cal = Calendar.getInstance();
                cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                String dateStr=sdf.format(cal.getTime());
                sdf=new SimpleDateFormat("yyyy-MM");
                String start_date,end_date;
                dateStr=sdf.format(cal.getTime());
                // The range check compares "yyyy-MM" strings directly, which orders them correctly
                // because the months are zero-padded (for example "-09" sorts before "-10"). Equal
                // months pass because the comparisons are strict. On failure the field being
                // edited reverts to its placeholder and the chosen month is discarded.
                if(isStart)
                {
                    end_date=tv_end.getText().toString();
                    if(!StringUtil.isBlank(end_date))
                    {
                        if(end_date.compareTo(dateStr)<0)
                        {
                            showMessage("开始日期不能大于结束日期");
                            tv_start.setText("开始日期");
                            return;
                        }
                    }
                }else
                {
                    start_date=tv_start.getText().toString();
                    if(!StringUtil.isBlank(start_date))
                    {
                        if(start_date.compareTo(dateStr)>0)
                        {
                            showMessage("结束日期不能小于开始日期");
                            tv_end.setText("结束日期");
                            return;
                        }
                    }
                }
                tv.setText(dateStr);
            }
        });
        dialog.show();
    }

    /**
     * Constructed with the activity, so it uses the main thread's looper; worker threads only post
     * messages and all view updates happen here.
     */
    Handler handler=new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case GET_DEPT_SUCCESS:
                    Log.i(TAG, "获取部门成功");
                    break;
                case GET_DEPT_FAIL:
                    showMessage((String)msg.obj);
                    break;
                case QUERY_SUCCESS:
                    // The filters are captured at the moment of success for onItemClick to
                    // forward.
                    real_detp=tv_dept.getText().toString();
                    real_start=tv_start.getText().toString();
                    real_end=tv_end.getText().toString();
                    ls_mvi=(List<MonthVisitIndexAnalysisVO>)msg.obj;
                    // An empty result still reaches the adapter below so rows from the previous
                    // query are cleared, and only a notice is added.
                    if(ls_mvi.size()<1)
                    {
                        showMessage("该条件下，暂无满足该条件的数据");
                    }

                    lv_content.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    break;
                case QUERY_FAIL:
                    showMessage((String)msg.obj);
                    break;

            }
            // Runs for every message, including the department result, which is why the spinner
            // started in getDeptInfo is hidden here; returning false lets Handler's own
            // handleMessage run as well.
            showLoading(iv_load, false);
            return false;
        }
    });

    /**
     * Reads ls_mvi directly rather than keeping its own copy; getCount returns 0 while ls_mvi is
     * null, so the list is empty before the first query.
     */
    BaseAdapter adapter=new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder holder;
            View view;
            // A new row view gets its four TextViews looked up once and stored as the tag;
            // recycled views reuse that holder instead of searching again.
            if(convertView==null)
            {
                holder=new viewHolder();
                view = LayoutInflater.from(VisitMonthManageDcContentAnalysisActivity.this).inflate(R.layout.item_month_visit_dc_analysis, null);

                holder.tv_workType=(TextView)view.findViewById(R.id.item_month_visit_dc_analysis_tv_workType);
                holder.tv_totalIndex=(TextView)view.findViewById(R.id.item_month_visit_dc_analysis_tv_totalIndex);
                holder.tv_completeNum=(TextView)view.findViewById(R.id.item_month_visit_dc_analysis_tv_completeNum);
                holder.tv_completeRate=(TextView)view.findViewById(R.id.item_month_visit_dc_analysis_tv_completeRate);

                view.setTag(holder);
            }else
            {
                view=convertView;
                holder=(viewHolder)view.getTag();
            }

            MonthVisitIndexAnalysisVO vo=ls_mvi.get(position);
            holder.tv_workType.setText(vo.getType());
            holder.tv_totalIndex.setText(vo.getPlanCount());
            holder.tv_completeNum.setText(vo.getSJcount());
            // The rate string gets "%" appended as is, for example "85" becomes "85%", and is
            // always drawn in red.
            holder.tv_completeRate.setText(vo.getBili()+"%");
            holder.tv_completeRate.setTextColor(getResources().getColor(R.color.red));

            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return ls_mvi.get(position);
        }

        @Override
        public int getCount() {
            return ls_mvi==null?0:ls_mvi.size();
        }


        class viewHolder
        {
            TextView
                    tv_workType,    //工作内容
                    tv_totalIndex,  //总指标
                    tv_completeNum, //完成数量
                    tv_completeRate;//完成率
        }
    };

    /**
     * position indexes ls_mvi, which is the list currently bound to the adapter. The extras array
     * is built in a fixed order: department, start month, end month, then the row's work type.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MonthVisitIndexAnalysisVO vo=ls_mvi.get(position);
        Intent intent=new Intent(this,VisitMonthManageDcContentAnalysisDetailActivity.class);
        String[] array={real_detp,real_start,real_end,vo.getType()};
        intent.putExtra("array", array);
        startActivity(intent);
    }
}
