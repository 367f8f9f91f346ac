/*
 * Lets the user pick one person from the locally stored users and then runs a query for that
 * person; the title extra passed by the caller decides which query runs. onCreate reads the
 * extras, sets the date labels and registers a receiver that closes the screen. It then calls
 * initListener, initDataNew and initView in that order. initDataNew groups users under areas for
 * the expandable page, and initView builds the pinyin-sorted flat page with its search box and
 * letter side bar. A selection on either page sets seller_code and seller_name and calls submit.
 * submit checks canSubmit and either posts a message at once or runs a service call on a new
 * thread, and mHandler then opens the result screen on the main thread.
 */
package com.android.yiling.app.activity.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.OtherVisitRecordActivity;
import com.android.yiling.app.activity.WeeklyPlanRecordActivity;
import com.android.yiling.app.activity.WeeklyYeWuRecordActivity;
import com.android.yiling.app.activity.page.bean.WeeklyReportNewVO;
import com.android.yiling.app.adapter.MyExpandAdapter;
import com.android.yiling.app.business.AgentVisitService;
import com.android.yiling.app.business.AreaFileService;
import com.android.yiling.app.business.AttendanceService;
import com.android.yiling.app.business.BusinessVisitService;
import com.android.yiling.app.business.HospitalVisitService;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.business.WeekPlanFillService;
import com.android.yiling.app.model.AreaFileVO;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.CharacterParser;
import com.android.yiling.app.util.ClearEditText;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.PinyinComparator;
import com.android.yiling.app.util.SideBar;
import com.android.yiling.app.util.SortAdapter;
import com.android.yiling.app.util.SortModel;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.widgets.MyAlertDialog;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//查询人员
public class CheckUserQueryActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener, ExpandableListView.OnChildClickListener, View.OnClickListener {
    /**
     * Search box on the flat user page; each text change calls filterData with the whole current
     * text.
     */
    private ClearEditText mClearEditText;

    /**
     * Serves the two prebuilt pages held in views to the ViewPager.
     */
    private MyPagerAdapter mAdapter;
    private RadioButton rbtnuser;
    private RadioButton rdpart;
    private ViewPager pager;
    private RadioGroup dg;
    private View exview;
    /**
     * Rebuilt from ls_area_update each time the department radio button is checked; onChildClick
     * reads the picked person back through its getData.
     */
    private MyExpandAdapter exadapter;
    private ExpandableListView exlistview;
    /**
     * Holds exactly two pages: index 0 is the flat user list and index 1 is the area list.
     * onPageSelected and onCheckedChanged rely on this order matching the order of the radio
     * buttons in dg.
     */
    private ArrayList<View> views;
    private View userview;
    /**
     * Filled only by the MSG_GET_DAY_FILLS case of mHandler, from the JSON in areaFile.
     */
    private ArrayList<AreaFileVO> areaFileList;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    /**
     * Created in initView over SourceDateList; filterData swaps its contents through
     * updateListView, and the side bar asks it for letter positions.
     */
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;

    private RadioButton rd_department;
    private RadioButton rd_user;

    /**
     * Comes from the "title" intent extra and is compared with equals, so the caller must supply
     * it. It selects the date format, which click listeners are attached, and which branch submit
     * and the list clicks take.
     */
    private String title;
    /**
     * Written by the background thread started in the MSG_GET_DAY_FILL case and read on the main
     * thread in the MSG_GET_DAY_FILLS case, which the same thread posts after the write.
     */
    private String areaFile;
    /**
     * Parsed in MSG_GET_DAY_FILLS as a JSON array of people, each carrying AreaId, Person, Manager
     * and SellerName.
     */
    private String subordinate;

    /**
     * Scratch list reassigned once per area. Each area keeps its own list as its child, so
     * afterwards this field only points at the list of the last area handled.
     */
    private ArrayList<SortModel> SourceDateList2;
    /**
     * Raw local data loaded by initDataNew; ls_area_update keeps only the areas that ended up with
     * at least one user.
     */
    private ArrayList<AreaFileVO> ls_area;
    private List<UserVO> ls_user;
    private ArrayList<AreaFileVO> ls_area_update;

    /**
     * Registered in onCreate and unregistered in onDestroy, so exactly one registration is live
     * while the activity exists.
     */
    DynamicReceiver dynamicReceiver;
    private ImageView mIvBack;
    private TextView mTitle;
    private Button mBtnSubmit;
    private LinearLayout layout_time;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    /**
     * showLoading casts this image's drawable to AnimationDrawable, so the layout must give it an
     * animation drawable.
     */
    private ImageView mLoadingAnim;
    private ImageView click_iv;

    /**
     * Message codes for mHandler. Each value is distinct, so the switch in handleMessage tells the
     * results apart; submit picks one per title.
     */
    private final int MSG_GET_DAY_FILL = 1;
    private final int MSG_GET_DAY_FILLS = 2;
    private final int MSG_SEARCH_MONTH_PLAN_DONE = 5;
    private final int MSG_SEARCH_AGENT_VISIT_DONE = 6;
    private final int MSG_SEARCH_BUSINESS_VISIT_DONE = 7;
    private final int MSG_SEARCH_OTHER_VISIT_DONE = 8;
    private final int MSG_SEARCH_WEEKLY_DONE = 15;
    private final int MSG_SEARCH_WEEKLY_PLAN_DONE = 16;
    private final int GET_HOSPITAL_CENTER_INFO_SUCCESS = 17;
    private final int GET_WEEK_PLAN_YEWU_INFO_SUCCESS = 19;
    private final int GET_DAY_PLAN_INFO_SUCCESS = 20;
    private final int GET_VISIT_SUCCESS = 21;
    private final int GET_VISIT_HELP_SUCCESS = 22;
    private final int GET_MONTH_TARGET_SUCCESS = 23;
    private final int GET_PATIENT_ACTIVE_SUCCESS = 24;
    private final int GET_KEQING_INFO_SUCCESS = 25;
    private final int GET_VISIT_EXTERNAL_INFO_SUCCESS = 26;
    private final int GET_ZSJT_SUCCESS = 27;
    /**
     * Set to the clicked flat-list position, and reset to -1 whenever the radio group switches
     * pages.
     */
    private int mPreSelectedItem = -1;
    /**
     * Start from the seller_code and seller_name intent extras and are overwritten by each list
     * selection. canSubmit refuses a blank seller_code.
     */
    private String seller_code ="";
    private String seller_name ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yiling_check_attendance);
        // Views are looked up before initListener, which attaches click listeners to several of
        // them.
        rd_user = (RadioButton) findViewById(R.id.rd_user);
        rd_department = (RadioButton) findViewById(R.id.rd_department);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.title);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mTvStartDate = (TextView) findViewById(R.id.tv_start_date);
        mTvEndDate = (TextView) findViewById(R.id.tv_end_date);
        click_iv = (ImageView) findViewById(R.id.click_iv);
        mLoadingAnim = (ImageView) findViewById(R.id.anim);
        // The submit button stays hidden, so a query starts from a tap on a person in either list
        // rather than from this button.
        mBtnSubmit.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        // These may be absent from the intent; a selection replaces them before submit reads them.
        seller_code = getIntent().getStringExtra("seller_code");
        seller_name = getIntent().getStringExtra("seller_name");
        layout_time = (LinearLayout) findViewById(R.id.layout_time);
        // Day-level format by default; the weekly report title switches it to year-month just
        // below, before today's value is formatted.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //设置广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.lc");
        dynamicReceiver = new DynamicReceiver();
        registerReceiver(dynamicReceiver, intentFilter);

        // The weekly report title works per month and shows a single date, so the end label and
        // the time row are hidden and only click_iv is shown.
        if (title.equals("周报查询")) {
            sdf = new SimpleDateFormat("yyyy-MM");
            mTvEndDate.setVisibility(View.GONE);
            click_iv.setVisibility(View.VISIBLE);
            layout_time.setVisibility(View.GONE);
        }
        // This uses contains, so any title that includes this text gets the same single-date
        // layout.
        if (title.contains("日计划")) {
            mTvEndDate.setVisibility(View.GONE);
            click_iv.setVisibility(View.VISIBLE);
            layout_time.setVisibility(View.GONE);
        }
        // Both labels get today's value, so the blank-date checks in canSubmit pass even when the
        // user never opens a date dialog.
        String currentTime = sdf.format(date);
        mTvStartDate.setText(currentTime);
        mTvEndDate.setText(currentTime);
        // initListener needs title. initDataNew must run before initView, because
        // getPhoneContactsNew, called from initView, reads the ls_user list that initDataNew
        // loads.
        initListener();
        initDataNew();
        initView();

    }

    /**
     * Builds ls_area_update by placing each local user under every local area whose ID or name
     * equals the user's getArea_name value. For example, with three areas and users only in one of
     * them, ls_area_update ends with one area. Each area gets freshly built SortModel objects, so
     * later remark resets on one area do not touch the flat list.
     */
    private void initDataNew() {
        UserService us = new UserService(this);
        AreaFileService af = new AreaFileService(this);

        ls_user = us.getAllUsers();
        ls_area = (ArrayList<AreaFileVO>) af.getAllAreaFile();

        // With no areas it shows a message and returns, leaving ls_area_update null;
        // onCheckedChanged checks for null before walking it.
        if (ls_area == null) {
            showMessage("暂无大区信息");
            return;
        }
        ls_area_update = new ArrayList<AreaFileVO>();

        for (AreaFileVO file : ls_area) {

            // A new list per area, so no two areas share child objects.
            SourceDateList2 = new ArrayList<SortModel>();

            // ls_user is checked inside the loop, so when areas exist but there are no users the
            // method returns on the first area, leaving ls_area_update empty.
            if (ls_user == null) {
                showMessage("暂无人员信息");
                return;
            }

            for (UserVO user : ls_user) {
                SortModel sm = new SortModel();
                // The area value taken from the user goes into the variable sellerCode and is
                // stored as the model's areaId; the real seller code is set separately on the next
                // line.
                String sellerCode = user.getArea_name();

                sm.setSeller_code(user.getSeller_code());
                sm.setManager_id(user.getManager_id());
                sm.setName(user.getReal_name());
                sm.setAreaId(sellerCode);
                // A user whose value equals the ID or the name of several areas is added to each
                // of them as a separate SortModel.
                if (sellerCode.equals(file.getAreaID()) || sellerCode.equals(file.getAreaName())) {
                    SourceDateList2.add(sm);
                }
            }
            file.setChild(SourceDateList2);
            // Areas with no matching users are dropped, so the expandable list never shows an
            // empty group.
            if (file.getChild().size() > 0) {
                ls_area_update.add(file);
            }
        }
    }


    /**
     * Inflates the two pages, then links the pager and the radio group both ways: swiping a page
     * checks a radio button, and checking a button moves the pager. After that it builds and sorts
     * the flat list and attaches the click, search and side-bar listeners.
     */
    private void initView() {
        dg = (RadioGroup) findViewById(R.id.rg_switch);
        rbtnuser = (RadioButton) findViewById(R.id.rd_user);
        rdpart = (RadioButton) findViewById(R.id.rd_department);
        pager = (ViewPager) findViewById(R.id.pager);
        // Inflated with no parent; MyPagerAdapter adds these views to the pager container when it
        // shows each page.
        userview = this.getLayoutInflater().inflate(R.layout.userlist, null);
        sortListView = (ListView) userview.findViewById(R.id.country_lvcountry);
        sideBar = (SideBar) userview.findViewById(R.id.sidrbar);
        dialog = (TextView) userview.findViewById(R.id.dialog);
        mClearEditText = (ClearEditText) userview.findViewById(R.id.filter_edit);

        exview = this.getLayoutInflater().inflate(R.layout.expandlayout,
                null);
        exlistview = (ExpandableListView) exview
                .findViewById(R.id.exlistview);

        views = new ArrayList<View>();
        views.add(userview);
        views.add(exview);
        mAdapter = new MyPagerAdapter();
        pager.setAdapter(mAdapter);
        pager.setOnPageChangeListener(this);
        dg.setOnCheckedChangeListener(this);

        // The parser must be set before getPhoneContactsNew, which uses it to turn names into
        // pinyin for the sort letters.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        // Builds SourceDateList, then sorts it before the adapter is created, so the side-bar
        // lookups and the list order agree from the first display.
        getPhoneContactsNew();
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new SortAdapter(this, SourceDateList);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The person is read through the adapter at the tapped position, not from
                // SourceDateList.
                seller_code = ((SortModel) adapter.getItem(position)).getSeller_code();
                seller_name = ((SortModel) adapter.getItem(position)).getName();
                // This title opens ZSJTActivity directly, skipping canSubmit and its network and
                // date checks.
                if (title.equals("走上讲台查询")){
                    startForZSJT(seller_code,seller_name);
                }else {
                    submit();
                }
                mPreSelectedItem = position;
                adapter.notifyDataSetChanged();
            }
        });
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters the list from the full SourceDateList, so deleting
                // text widens the result again.
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Child taps in the area list go to onChildClick, which selects a person the same way as a
        // tap in the flat list.
        exlistview.setOnChildClickListener(this);

    }

    /**
     * Passes the chosen person to ZSJTActivity under the keys "seller_code" and "name".
     */
    private void startForZSJT(String seller_code,String name){
        Intent in = new Intent(this,ZSJTActivity.class);
        in.putExtra("seller_code",seller_code);
        in.putExtra("name",name);
        startActivity(in);
    }

    /**
     * The back and submit buttons always get listeners. For the helped-person list title, the
     * hidden submit button is relabelled and the date labels get no listener, so its dates stay at
     * today's value.
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        if (title.equals("被协访人列表")) {
            mBtnSubmit.setText("确定");
            return;
        }
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
    }

    /**
     * 按输入内容过滤并刷新ListView
     */
    private void filterData(String filterStr) {
        // An empty filter uses SourceDateList itself rather than a copy, so the sort below then
        // runs in place on the full list.
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // An entry matches when its name contains the text, or when the pinyin of its name
                // starts with it; for example, a single Chinese character keeps every name
                // containing that character.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Sorting again keeps the filtered list in the pinyin order that the side-bar positions
        // depend on.
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // The radio button at the same index as the page is checked. When that button is already
        // checked the group reports no change, so this does not loop back into onCheckedChanged.
        RadioButton rbtn = (RadioButton) dg.getChildAt(position);
        rbtn.setChecked(true);
    }


    @Override
    public void onCheckedChanged(RadioGroup arg0, int arg1) {
        // Proceeds only when both pages exist, since the cases below move the pager to index 0 or
        // 1.
        if (views.size() != 2) {
            return;
        }
        switch (arg1) {
            // Resets the remark of every child in every area to "0", then builds a new
            // MyExpandAdapter over the same groups, so the area page redraws from scratch each
            // time it is chosen.
            case R.id.rd_department:
                if (ls_area_update != null && ls_area_update.size() > 0) {
                    for (AreaFileVO areaFileVO : ls_area_update) {
                        // The cast relies on each child list being an ArrayList, as built in
                        // initDataNew.
                        ArrayList<SortModel> mSortModelList = (ArrayList<SortModel>) areaFileVO.getChild();
                        for (SortModel model : mSortModelList) {
                            model.setRemark("0");
                        }
                    }
                }
                rd_department.setTextColor(getResources().getColor(R.color.white));
                rd_user.setTextColor(getResources().getColor(R.color.black));
                exadapter = new MyExpandAdapter(this, ls_area_update);
                exlistview.setAdapter(exadapter);
                mPreSelectedItem = -1;
                // Smooth-scrolls to the area page; the resulting onPageSelected checks the
                // already-checked department button.
                pager.setCurrentItem(1, true);
                break;
            case R.id.rd_user:
                // Resets the remark of every flat-list entry to "0" before the list is redrawn
                // through notifyDataSetChanged below.
                if (SourceDateList != null && SourceDateList.size() > 0) {
                    for (SortModel model : SourceDateList) {
                        model.setRemark("0");
                    }
                }else {
                    SourceDateList = new ArrayList<SortModel>();
                }
                rd_user.setTextColor(getResources().getColor(R.color.white));
                rd_department.setTextColor(getResources().getColor(R.color.black));
                adapter.notifyDataSetChanged();
                mPreSelectedItem = -1;
                pager.setCurrentItem(0, true);
                break;
            default:
                break;
        }

    }

    /**
     * Full flat list of users, built by getPhoneContactsNew and sorted in initView; filterData
     * always filters from this list, never from the shown subset.
     */
    private ArrayList<SortModel> SourceDateList;

    // 获得联系人
    private void getPhoneContactsNew() {
        SourceDateList = new ArrayList<SortModel>();
        if (ls_user == null) {
            showMessage("暂无人员信息");
            return;
        }
        for (UserVO user : ls_user) {
            if (title.equals("被协访人列表") && user.getSeller_code().equals(UserSession.getInstance(this).getSeller_code())) {
                continue;
            }
            SortModel sortModel = new SortModel();
            String sellerCode = user.getSeller_code();
            String managerId = user.getManager_id();
            String sellerName = user.getReal_name();
            // The sort letter comes from the uppercased pinyin; for example a name whose pinyin is
            // "ZHANG" gets the letter "Z".
            String pinyin = characterParser.getSelling(sellerName).toUpperCase();
            String sortString = pinyin;
            // Keeps only the first character of the pinyin; a one-character pinyin is kept as it
            // is.
            if (sortString != null && sortString != "" && sortString.length() > 1) {
                sortString = sortString.substring(0, 1);
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setSeller_code(sellerCode);
            sortModel.setManager_id(managerId);
            sortModel.setName(sellerName);
            SourceDateList.add(sortModel);
        }
    }

    /**
     * Finishes the activity on the broadcast action registered in onCreate and ignores any other
     * action.
     */
    class DynamicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.android.lc")) {
                finish();

            }
        }

    }

    /**
     * Shows and starts, or hides and stops, the frame animation on mLoadingAnim; the cast needs an
     * AnimationDrawable.
     */
    private void showLoading(boolean isShow) {

        if (isShow) {
            mLoadingAnim.setVisibility(View.VISIBLE);
            AnimationDrawable ad = (AnimationDrawable) mLoadingAnim.getDrawable();
            ad.start();
        } else {
            mLoadingAnim.setVisibility(View.GONE);
            AnimationDrawable ad = (AnimationDrawable) mLoadingAnim.getDrawable();
            ad.stop();
        }
    }

    /**
     * The pages are built once and kept in views. instantiateItem returns the view itself as the
     * page key, which is why isViewFromObject compares by identity, and destroyItem removes that
     * same view so it can be added again later.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }


    /**
     * Reads the person at the given group and child from the expandable adapter's data, stores the
     * code and name, and runs either ZSJTActivity or submit, as the flat list does. Returning
     * false leaves the click unconsumed.
     */
    @Override
    public boolean onChildClick(ExpandableListView arg0, View arg1, int groupPosition, int childPosition, long arg4) {
        seller_code = exadapter.getData().get(groupPosition).getChild().get(childPosition).getSeller_code();
        String name = exadapter.getData().get(groupPosition).getChild().get(childPosition).getName();
        seller_name = name;
        exadapter.notifyDataSetChanged();
        if (title.equals("走上讲台查询")){
            startForZSJT(seller_code,name);
        }else {
            submit();
        }
        return false;
    }

    /**
     * The date dialog depends on the title. The day plan title uses a day picker, the weekly
     * report title uses a year-month picker, and every other title uses showMDateDialog, which
     * also enforces start ≤ end.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_submit:
                submit();
                break;
            case R.id.tv_start_date:
                if (title.equals("日计划查询")) {
                    showDateDialog(mTvStartDate, true, true);
                } else if (title.equals("周报查询")) {
                    showYearMonthDialog(mTvStartDate, true, true);
                } else {
                    showMDateDialog(mTvStartDate, true);
                }
                break;
            case R.id.tv_end_date:
                if (title.equals("日计划查询")) {
                    showDateDialog(mTvEndDate, false, true);
                } else if (title.equals("周报查询")) {
                    showYearMonthDialog(mTvEndDate, false, true);
                } else {
                    showMDateDialog(mTvEndDate, false);
                }
                break;
        }
    }

    //选择年和月
    private void showYearMonthDialog(final TextView tv, final boolean isStart, final boolean flag) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.DatePicker);
        TimePicker timePicker = (TimePicker) layout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);
        // 隐藏日的选择列
        ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
        MyAlertDialog builder = new MyAlertDialog(this);
        builder.setTitle("选择日期");
        builder.setView(layout);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar cld = Calendar.getInstance();
                // DatePicker months are 0-based like Calendar's, so they pass straight through.
                // The time fields keep the current time, which the format below drops.
                cld.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                String currentTime = sdf.format(cld.getTime());
                mTvStartDate.setText(currentTime);
                if (flag == false) {
                    mTvEndDate.setText(currentTime);
                }
            }
        });
        builder.show();

    }

    /**
     * Picks a full day and writes yyyy-MM-dd to mTvStartDate, and also to mTvEndDate when flag is
     * false. The callers pass true, so only the start label changes.
     */
    private void showDateDialog(final TextView tv, final boolean isStart, final boolean flag) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.DatePicker);
        TimePicker timePicker = (TimePicker) layout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);
        MyAlertDialog builder = new MyAlertDialog(this);
        builder.setTitle("选择日期");
        builder.setView(layout);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar cld = Calendar.getInstance();
                cld.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String currentTime = sdf.format(cld.getTime());
                mTvStartDate.setText(currentTime);
                if (flag == false) {
                    mTvEndDate.setText(currentTime);
                }
            }
        });
        builder.show();
    }


    /**
     * Writes the chosen day to the given label only when the range stays ordered. Picking a start
     * after the current end, or an end before the current start, shows a message and leaves the
     * label unchanged.
     */
    private void showMDateDialog(final TextView et, final boolean isStart) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.time_picker, null);
        final DatePicker datePicker = (DatePicker) layout.findViewById(R.id.DatePicker);
        TimePicker timePicker = (TimePicker) layout.findViewById(R.id.TimePicker);
        datePicker.setSpinnersShown(true);
        timePicker.setVisibility(View.GONE);
        MyAlertDialog builder = new MyAlertDialog(this);
        builder.setTitle("选择日期");
        builder.setView(layout);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar cld = Calendar.getInstance();
                cld.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The dates are compared as strings. That works because yyyy-MM-dd is zero-padded
                // with the year first, so string order matches date order; for example month "09"
                // sorts before "10".
                String currentTime = sdf.format(cld.getTime());
                // startdate
                if (isStart) {
                    String endDate = mTvEndDate.getText().toString();
                    if (!StringUtil.isBlank(endDate) && endDate.compareTo(currentTime) < 0) {
                        showMessage("开始日期不能大于结束日期");
                        return;
                    }
                }
                // enddate
                else {
                    String startDate = mTvStartDate.getText()
                            .toString();
                    if (!StringUtil.isBlank(startDate)
                            && startDate.compareTo(currentTime) > 0) {
                        showMessage("结束日期不能小于开始日期");
                        return;
                    }
                }
                et.setText(currentTime);
            }
        });
        builder.show();
    }

    /**
     * Runs the query that matches title for the selected seller_code after canSubmit passes.
     * Threaded branches pass their result to mHandler with a 200 ms delay, and mHandler opens the
     * screen and cancels the hint dialog. Every service call here uses today's date from DateUtil
     * rather than the text of the date labels, which only need to be non-blank.
     */
    private void submit() {
        if (!canSubmit()) {
            return;
        }
        showHintDialog(R.string.uploading);
        // No service call is made here; the handler opens the month screen with the current
        // year-month.
        if (title.equals("月计划查询") || title.equals("月指标查询")) {
            mHandler.sendEmptyMessage(MSG_SEARCH_MONTH_PLAN_DONE);
        }
        else if(title.equals("周计划查询")){//查询业务的已填周计划
            new Thread(new Runnable(){
                @Override
                public void run() {
                    WeekPlanFillService mDataService = new WeekPlanFillService(CheckUserQueryActivity.this);
                    String json = mDataService.GetWeeklyPlan(seller_code, DateUtil.getCurrentDate(), DateUtil.getCurrentDate());
                    Message msg = Message.obtain();
                    msg.what = MSG_SEARCH_WEEKLY_PLAN_DONE;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("周报查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    PharmacyVisitService visitService = new PharmacyVisitService(CheckUserQueryActivity.this);
                    // This service returns a list of report objects rather than JSON, and the
                    // MSG_SEARCH_WEEKLY_DONE case casts msg.obj back to that list.
                    List<WeeklyReportNewVO> newVOList = visitService.getWeeklyReportNew(DateUtil.getCurrentYearMonth(), seller_code);
                    Message msg = Message.obtain();
                    msg.what = MSG_SEARCH_WEEKLY_DONE;
                    msg.obj = newVOList;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("业务周计划查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    WeekPlanFillService mDataService = new WeekPlanFillService(CheckUserQueryActivity.this);
                    String json = mDataService.GetWeeklyPlan(seller_code, DateUtil.getCurrentDate(), DateUtil.getCurrentDate());
                    Message msg = Message.obtain();
                    msg.what = GET_WEEK_PLAN_YEWU_INFO_SUCCESS;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("代理商拜访查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    AgentVisitService visitService = new AgentVisitService(CheckUserQueryActivity.this);
                    String json = null;
                    json = visitService.GetAgentVisit(seller_code,  DateUtil.getCurrentDate(), DateUtil.getCurrentDate());


                    Message msg = Message.obtain();
                    msg.what = MSG_SEARCH_AGENT_VISIT_DONE;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("商业拜访查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    BusinessVisitService visitService = new BusinessVisitService(CheckUserQueryActivity.this);
                    String json = null;
                    json = visitService.GetBusinessVisit(seller_code,  DateUtil.getCurrentDate(), DateUtil.getCurrentDate());
                    Message msg = Message.obtain();
                    msg.what = MSG_SEARCH_BUSINESS_VISIT_DONE;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("医学中心拜访查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    HospitalVisitService visitService = new HospitalVisitService(CheckUserQueryActivity.this);
                    String json = null;
                    json = visitService.GetHospitalCenterVisitInfo(seller_code, DateUtil.getCurrentDate(), DateUtil.getCurrentDate());
                    Message msg = Message.obtain();
                    msg.what = GET_HOSPITAL_CENTER_INFO_SUCCESS;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("其他拜访查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    OtherVisitService visitService = new OtherVisitService(CheckUserQueryActivity.this);
                    String json = null;
                    json = visitService.GetOtherVisit(seller_code, DateUtil.getCurrentDate(), DateUtil.getCurrentDate());
                    Message msg = Message.obtain();
                    msg.what = MSG_SEARCH_OTHER_VISIT_DONE;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("日计划查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    PharmacyService service = new PharmacyService(CheckUserQueryActivity.this);
                    String currentDate = DateUtil.getCurrentDate();
                    String json = null;
                    json = service.queryDayPlan(currentDate, currentDate, seller_code);
                    Message msg = Message.obtain();
                    msg.what = GET_DAY_PLAN_INFO_SUCCESS;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("拜访查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    PharmacyVisitService visitService = new PharmacyVisitService(CheckUserQueryActivity.this);
                    String json = null;
                    json = visitService.getVisitQueryList(DateUtil.getCurrentDate(), DateUtil.getCurrentDate(),
                            seller_code,"");
                    Message msg = Message.obtain();
                    msg.what = GET_VISIT_SUCCESS;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("被协访人列表")){
            // This branch only navigates, so it dismisses the hint dialog itself instead of
            // waiting for mHandler.
            Intent intent = new Intent(this, PharmacyVisitHelpActivity.class);
            intent.putExtra("seller_code", seller_code);
            intent.putExtra("seller_name", seller_name);
            startActivity(intent);
            cancelHintDialog();
        }else if(title.equals("协助拜访查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    PharmacyService service = new PharmacyService(CheckUserQueryActivity.this);
                    String json = null;
                    // Also passes the role returned by getRole along with the seller code and
                    // dates.
                    json = service.queryVisitHelp(DateUtil.getCurrentDate(),  DateUtil.getCurrentDate(), seller_code,getRole());
                    Message msg = Message.obtain();
                    msg.what = GET_VISIT_HELP_SUCCESS;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("患者活动查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    PharmacyService service = new PharmacyService(CheckUserQueryActivity.this);
                    String json = null;
                    json = service.queryPatientActiveInfo("2017-04-03",  DateUtil.getCurrentDate(), seller_code);
                    Message msg = Message.obtain();
                    msg.what = GET_PATIENT_ACTIVE_SUCCESS;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("客情维护查询")){
            new Thread(new Runnable(){
                @Override
                public void run() {
                    PharmacyVisitService service = new PharmacyVisitService(CheckUserQueryActivity.this);
                    String json = null;
                    json = service.getKeqingList(DateUtil.getCurrentDate(),DateUtil.getCurrentDate(), seller_code);
                    Message msg = Message.obtain();
                    msg.what = GET_KEQING_INFO_SUCCESS;
                    msg.obj = json;
                    mHandler.sendMessageDelayed(msg, 200);
                }
            }).start();
        }else if(title.equals("系统外终端拜访查询")){
            // No background call is made; the handler opens the external-visit list with only the
            // seller code.
            mHandler.sendEmptyMessage(GET_VISIT_EXTERNAL_INFO_SUCCESS);
        }

    }

    /**
     * Checks run in order and the first failure shows a toast and returns false: network, start
     * date, end date, then selected person. The helped-person list title skips the network check,
     * because its submit branch only opens another screen.
     */
    private boolean canSubmit(){

        if (!title.equals("被协访人列表") && !PlatformService.getInstance(this).isConnected()) {
            Toast.makeText(CheckUserQueryActivity.this, "没有打开网络!", Toast.LENGTH_SHORT).show();
            return false;
        }

        String startDate = mTvStartDate.getText().toString();
        if (StringUtil.isBlank(startDate)) {
            Toast.makeText(CheckUserQueryActivity.this, "请选择开始时间!",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        String endDate = mTvEndDate.getText().toString();
        if (StringUtil.isBlank(endDate)) {
            Toast.makeText(CheckUserQueryActivity.this, "请选择结束时间!", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (StringUtil.isBlank(seller_code)) {
            Toast.makeText(CheckUserQueryActivity.this, "请选择人员!",
                    Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(dynamicReceiver);
    }

    /**
     * Created during field initialization on the thread that builds the activity, so results
     * posted from the worker threads are handled on that thread. The callback's own fields are
     * reused by each MSG_GET_DAY_FILLS pass.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        private AreaFileVO areaFileVO;
        private SortModel sortModel;
        private String sortId;
        private String areaID;

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_DAY_FILL:
                    // Rebuilds the pages, then fetches the area file off the main thread and posts
                    // MSG_GET_DAY_FILLS once areaFile is set. The shared cleanup at the end of
                    // this method runs right away, before that fetch finishes.
                    initView();
                    new Thread(new Runnable(){
                        @Override
                        public void run() {
                            AttendanceService dataSerice = new AttendanceService(CheckUserQueryActivity.this);
                            areaFile = dataSerice.getAreaFile();

                            mHandler.sendEmptyMessage(MSG_GET_DAY_FILLS);
                        }
                        }).start();
                    break;
                // For each area in areaFile it parses subordinate again and keeps the people whose
                // AreaId equals the area's AreaID. Areas left empty are dropped. For example,
                // areas A and B with people tagged A, A and C give area A two children and drop B,
                // and the C entry is ignored. On a JSONException the stack trace is printed and
                // areaFileList keeps whatever was built before the failure.
                case MSG_GET_DAY_FILLS:
                    showLoading(false);
                    if (!StringUtil.isBlank(areaFile)) {
                        try {
                            JSONArray array = new JSONArray(areaFile);
                            areaFileList = new ArrayList<AreaFileVO>();
                            for (int i = 0; i < array.length(); i++) {
                                //进入遍历大区及大学信息
                                JSONObject jsonobject = (JSONObject) array.get(i);
                                areaFileVO = new AreaFileVO();
                                areaID = jsonobject.getString("AreaID");
                                areaFileVO.setAreaLevel(jsonobject.getString("AreaLevel"));
                                areaFileVO.setDeptname(jsonobject.getString("deptname"));
                                areaFileVO.setAreaName(jsonobject.getString("AreaName"));
                                areaFileVO.setAreaID(areaID);

                                JSONArray array2 = new JSONArray(subordinate);
                                SourceDateList2 = new ArrayList<SortModel>();
                                for (int j = 0; j < array2.length(); j++) {
                                    JSONObject jsonobject2 = (JSONObject) array2.get(j);
                                    sortModel = new SortModel();
                                    sortId = jsonobject2.getString("AreaId");
                                    sortModel.setSeller_code(jsonobject2.getString("Person"));
                                    sortModel.setManager_id(jsonobject2.getString("Manager"));
                                    sortModel.setName(jsonobject2.getString("SellerName"));
                                    sortModel.setAreaId(sortId);
                                    if (sortId.equals(areaID)) {
                                        SourceDateList2.add(sortModel);
                                    }
                                }
                                areaFileVO.setChild(SourceDateList2);
                                if (areaFileVO.getChild().size() > 0) {
                                    areaFileList.add(areaFileVO);
                                }
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                // Opens the month screen for the selected person with the current year-month from
                // DateUtil.
                case MSG_SEARCH_MONTH_PLAN_DONE: {
                    Intent intent = new Intent();
                    intent.putExtra("seller_code", seller_code);
                    intent.putExtra("date", DateUtil.getAndroidYearMonth());
                    intent.setClass(CheckUserQueryActivity.this, MonthTargetApproveActivity1.class);
                    startActivity(intent);

                    break;
                }
                // Passes the day-plan JSON from the worker thread together with today's date and
                // the seller code.
                case GET_DAY_PLAN_INFO_SUCCESS:{
                    String json = (String)msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("json", json);
                    intent.putExtra("date", DateUtil.getCurrentDate());
                    intent.putExtra("seller_code", seller_code);
                    intent.setClass(CheckUserQueryActivity.this, DayPlanVisitActivity.class);
                    startActivity(intent);
                    break;
                }
                // A null or empty list shows a message and opens nothing. Otherwise the list is
                // passed as an extra, and that cast needs the returned list type to implement
                // Serializable.
                case MSG_SEARCH_WEEKLY_DONE: {
                    List<WeeklyReportNewVO> weeklyReportNewVOList = (List<WeeklyReportNewVO>) msg.obj;
                    if (weeklyReportNewVOList == null || weeklyReportNewVOList.size() == 0) {
                        showMessage("该人员在当前时间段没有进行周报填报!");
                    } else {
                        showMessage("查询成功!");
                        Intent weeklyIntent = new Intent();
                        weeklyIntent.putExtra("json", (Serializable) weeklyReportNewVOList);
                        weeklyIntent.setClass(CheckUserQueryActivity.this, WeeklyReportQueryListNewActivity.class);
                        startActivity(weeklyIntent);
                    }
                    break;
                }
                // Passes the visit JSON with today's date as both start_date and end_date,
                // matching the range used in submit.
                case GET_VISIT_SUCCESS:{
                    String visitJson = (String)msg.obj;
                    Intent visitIntent = new Intent();
                    visitIntent.putExtra("json", visitJson);
                    visitIntent.putExtra("seller_code", seller_code);
                    visitIntent.putExtra("start_date", DateUtil.getCurrentDate());
                    visitIntent.putExtra("end_date",DateUtil.getCurrentDate());
                    visitIntent.setClass(CheckUserQueryActivity.this, PharmacyVisitQueryListActivity.class);
                    startActivity(visitIntent);
                    break;
                }
                case GET_VISIT_HELP_SUCCESS:{
                    String helpJson = (String)msg.obj;
                    Intent helpIntent = new Intent();
                    helpIntent.putExtra("seller_code", seller_code);
                    helpIntent.putExtra("start_date", DateUtil.getCurrentDate());
                    helpIntent.putExtra("end_date",DateUtil.getCurrentDate());
                    helpIntent.putExtra("json", helpJson);
                    helpIntent.setClass(CheckUserQueryActivity.this, PharmacyVisitHelpQueryListActivity.class);
                    startActivity(helpIntent);
                    break;
                }
                // This screen and the keqing screen receive the person under the keys "sellercode"
                // and "sellername", with no underscore, unlike the other cases.
                case GET_PATIENT_ACTIVE_SUCCESS:{
                    String activeJson = (String)msg.obj;
                    showMessage("查询成功!");
                    Intent activeIntent = new Intent();
                    activeIntent.putExtra("json", activeJson);
                    activeIntent.putExtra("sellercode", seller_code);
                    activeIntent.putExtra("sellername", seller_name);
                    activeIntent.setClass(CheckUserQueryActivity.this, PatientActiveQueryActivity.class);
                    startActivity(activeIntent);
                    break;
                }
                case GET_KEQING_INFO_SUCCESS:{
                    Intent keqingIntent = new Intent();
                    keqingIntent.putExtra("sellercode", seller_code);
                    keqingIntent.putExtra("sellername", seller_name);
                    keqingIntent.setClass(CheckUserQueryActivity.this, KeqingQueryListActivity.class);
                    startActivity(keqingIntent);
                    break;
                }
                case GET_VISIT_EXTERNAL_INFO_SUCCESS:{
                    Intent externalIntent = new Intent();
                    externalIntent.putExtra("seller_code", seller_code);
                    externalIntent.setClass(CheckUserQueryActivity.this, PharmacyVisitExternalQueryListActivity.class);
                    startActivity(externalIntent);
                    break;
                }
                // These three cases pass only the raw JSON string from the worker thread, under
                // the key "json".
                case MSG_SEARCH_WEEKLY_PLAN_DONE:{
                    Intent planIntent = new Intent();
                    planIntent.putExtra("json", (String) msg.obj);
                    planIntent.setClass(CheckUserQueryActivity.this, WeeklyPlanRecordActivity.class);
                    startActivity(planIntent);
                    break;
                }
                case GET_WEEK_PLAN_YEWU_INFO_SUCCESS:{
                    Intent yewuIntent = new Intent();
                    yewuIntent.putExtra("json", (String) msg.obj);
                    yewuIntent.setClass(CheckUserQueryActivity.this, WeeklyYeWuRecordActivity.class);
                    startActivity(yewuIntent);
                    break;
                }
                case MSG_SEARCH_OTHER_VISIT_DONE:{
                    Intent otherIntent = new Intent();
                    otherIntent.putExtra("json", (String) msg.obj);
                    otherIntent.setClass(CheckUserQueryActivity.this, OtherVisitRecordActivity.class);
                    startActivity(otherIntent);
                    break;
                }
            }
            // Every message ends here, including codes with no case above, so the loading
            // animation and the hint dialog are always cleared.
            showLoading(false);
            cancelHintDialog();
            // Returning false lets Handler.handleMessage run as well; the base Handler's version
            // does nothing.
            return false;
        }
    });
}
