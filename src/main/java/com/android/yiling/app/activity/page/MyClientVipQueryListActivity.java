/*
 * Shows one of three customer lists (VIP pharmacy customers, patients or pharmacy doctors),
 * filters it by typed keywords, and either opens a record or returns the tapped one to the caller.
 * The int field flag is shared state: it decides which service is queried, which of the lists
 * ls_vip, ls_pa or ls_do is filled, which adapter the ListView uses, and what the add button and
 * item taps open. onCreate must run setView, initView, initData and initListener in that order,
 * because each step uses views or services the earlier ones set up. onResume then reloads the
 * current tab through setAdapter. The three tab buttons change flag and reload.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PatientInfoVO;
import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.activity.page.bean.PharmacyDoctorVO;
import com.android.yiling.app.business.PatientService;
import com.android.yiling.app.business.PharmacyDoctorService;
import com.android.yiling.app.business.VipService;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

public class MyClientVipQueryListActivity extends BaseActivity implements
        View.OnClickListener , AdapterView.OnItemClickListener{
    private TextView tv_tt ;
    private ImageView iv_back ;
    private TextView bt_add ;
    private ImageView           search;

    private EditText et_keywords;
    private ListView lv;
    private LinearLayout lltt ;
    private ImageView anim; //缺省图片
    /**
     * Set in initData from the launching intent. When true, tapping an item sends the item back as
     * a result and finishes instead of opening a detail screen.
     */
    private boolean  isKeqing = false ;

    private VipService vService;
    /**
     * Holds the rows the VIP adapter shows and is replaced as a whole on each query. It may be
     * null; getCount treats null as an empty list.
     */
    private List<PharmacyCustomerVO> ls_vip;
    private LinearLayout        ll_search;

    private PatientService pService;
    private List<PatientInfoVO> ls_pa;

    private PharmacyDoctorService dService;
    private List<PharmacyDoctorVO> ls_do;

    private FrameLayout my_vip_client;
    private FrameLayout my_patient;
    private FrameLayout my_doctor;

    private ImageView        vip_check_iv;
    private ImageView        patient_check_iv;
    private ImageView        doctor_check_iv;


    /**
     * Runs a query for the current tab after every edit of the keyword box.
     */
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            String keywords = et_keywords.getText().toString();
            // A blank box leaves the list as it is. Tab switches clear the box with setText(""),
            // so this early return keeps the watcher from querying while setAdapter does the
            // reload.
            if (StringUtil.isBlank(keywords)) return;

            //默认显示VIP客户
            if(flag == 0){
                ls_vip = vService.getByKeywords(keywords);


                //如果VIP客户查询为空,则查询药店
                if (ls_vip == null || ls_vip.size() == 0) {
                    ls_vip = vService.getByPharmacyName(keywords);
                }
                  // The adapter is set again each time so that the ListView is bound to the
                  // adapter for the current tab, whatever tab was shown before.
                  lv.setAdapter(adapter);

                adapter.notifyDataSetChanged();
            } else if(flag == 1){
                ls_pa = pService.getByKeywords(keywords);
                lv.setAdapter(padapter);

                adapter.notifyDataSetChanged();
            } else {
                ls_do = dService.getByKeywords(keywords);
                lv.setAdapter(dadapter);

                adapter.notifyDataSetChanged();
            }

        }
    };
    /**
     * 0 selects VIP customers, 1 patients, and any other value doctors. It is written only by the
     * tab clicks in onClick, and its value must match the adapter currently on the ListView, since
     * onItemClick indexes the list chosen by flag.
     */
    public int flag = 0 ;

    /**
     * VIP rows fill both text views of the shared item layout, with the customer name first and
     * the pharmacy name second.
     */
    BaseAdapter adapter = new BaseAdapter() {

        @Override
        public View getView(int arg0, View v, ViewGroup arg2) {

            viewHolder holder;
            // Inflates a row only when there is no view to recycle, and keeps the looked-up text
            // views in a holder tag so that reused rows skip findViewById.
            if (v == null) {
                v = LayoutInflater.from(MyClientVipQueryListActivity.this).inflate(R.layout.item_yiling_l1_c1,
                        null);
                holder = new viewHolder();

                holder.tv1 = (TextView) v.findViewById(R.id.tv1);
                holder.tv2 = (TextView) v.findViewById(R.id.tv2);
                v.setTag(holder);
            } else {
                holder = (viewHolder) v.getTag();
            }

            holder.tv1.setText(ls_vip.get(arg0).getName());
            holder.tv2.setText(ls_vip.get(arg0).getPharmacyName());
            return v;

        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public Object getItem(int position) {

            return ls_vip.get(position);
        }

        @Override
        public int getCount() {
            // Null counts as zero rows, so the list is empty before any query has returned.
            return ls_vip == null ? 0 : ls_vip.size();
        }

        class viewHolder {
            TextView tv1;
            TextView tv2;

        }
    };

    /**
     * Patient rows set only tv1 with the name. tv2 of the shared layout is never written and keeps
     * whatever the layout gives it.
     */
    BaseAdapter padapter = new BaseAdapter() {

        @Override
        public View getView(int arg0, View v, ViewGroup arg2) {

            viewHolder holder;
            if (v == null) {
                v = LayoutInflater.from(MyClientVipQueryListActivity.this).inflate(R.layout.item_yiling_l1_c1,
                        null);
                holder = new viewHolder();

                holder.tv1 = (TextView) v.findViewById(R.id.tv1);
                v.setTag(holder);
            } else {
                holder = (viewHolder) v.getTag();
            }

            holder.tv1.setText(ls_pa.get(arg0).getName());
            return v;

        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public Object getItem(int position) {

            return ls_pa.get(position);
        }

        @Override
        public int getCount() {
            return ls_pa == null ? 0 : ls_pa.size();
        }

        class viewHolder {
            TextView tv1;
        }
    };

    /**
     * Doctor rows work like patient rows and show only the name in tv1.
     */
    BaseAdapter dadapter = new BaseAdapter() {

        @Override
        public View getView(int arg0, View v, ViewGroup arg2) {

            viewHolder holder;
            if (v == null) {
                v = LayoutInflater.from(MyClientVipQueryListActivity.this).inflate(R.layout.item_yiling_l1_c1,
                        null);
                holder = new viewHolder();

                holder.tv1 = (TextView) v.findViewById(R.id.tv1);
                v.setTag(holder);
            } else {
                holder = (viewHolder) v.getTag();
            }

            holder.tv1.setText(ls_do.get(arg0).getName());
            return v;

        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public Object getItem(int position) {

            return ls_do.get(position);
        }

        @Override
        public int getCount() {
            return ls_do == null ? 0 : ls_do.size();
        }

        class viewHolder {
            TextView tv1;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setView();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on returning from the add or detail screens, so
        // the list reflects records changed there. It also replaces the list loaded in initData
        // with a keyword query on the box's current text.
        setAdapter();
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_fene_query);

        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tv_tt = (TextView) findViewById(R.id.tv_title_text);
        iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
        search = (ImageView) findViewById(R.id.iv_tittle_right1);
        bt_add = (TextView) findViewById(R.id.bt_tittle_right);
        tv_tt.setText("我的客户");
    }

    private void initView() {
        anim = (ImageView) findViewById(R.id.anim);
        et_keywords = (EditText) findViewById(R.id.et_keywords);
        lv = (ListView) findViewById(R.id.lv);
        my_vip_client    = (FrameLayout) findViewById(R.id.my_vip_client);
        vip_check_iv     = (ImageView) findViewById(R.id.vip_check_iv);
        my_patient       = (FrameLayout) findViewById(R.id.my_patient);
        patient_check_iv = (ImageView) findViewById(R.id.patient_check_iv);
        my_doctor        = (FrameLayout) findViewById(R.id.my_doctor);
        doctor_check_iv  = (ImageView) findViewById(R.id.doctor_check_iv);
    }

    /**
     * Queries the service for the current tab using the box text, binds the matching adapter,
     * refreshes it, and shows a message when the result is null or empty.
     */
    private void setAdapter() {
        if (flag == 0) {
            ls_vip = vService.getByKeywords(et_keywords.getText().toString());
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (ls_vip == null || ls_vip.size() == 0) {
                showMessage("暂无VIP客户信息");
            }
        } else if (flag == 1) {
            ls_pa = pService.getByKeywords(et_keywords.getText().toString());
            lv.setAdapter(padapter);
            padapter.notifyDataSetChanged();
            if (ls_pa == null || ls_pa.size() == 0) {
                showMessage("暂无患者信息");
            }

        } else {
            ls_do = dService.getByKeywords(et_keywords.getText().toString());
            lv.setAdapter(dadapter);
            dadapter.notifyDataSetChanged();
            if (ls_do == null || ls_do.size() == 0) {
                showMessage("暂无坐堂医生信息");
            }

        }
    }

    private void initData() {

        Intent intent = this.getIntent();
        // The extra is read under the key "Keqing", and only the exact value "Keqing" turns on the
        // return-a-choice mode.
        String satrt = intent.getStringExtra("Keqing");
        // isBlank is checked first, so a missing extra never reaches equals.
        if (!StringUtil.isBlank(satrt) && satrt.equals("Keqing")) {
            isKeqing = true;

        }

        // The services are created before anything queries them. setAdapter in onResume and the
        // text watcher both depend on this.
        vService = new VipService(this);
        pService = new PatientService(this);
        dService = new PharmacyDoctorService(this);
        // Initial VIP load. onResume, which always follows, overwrites it with the result of
        // getByKeywords.
        ls_vip = vService.getAllPharmacyCustom();
        if(ls_vip == null || ls_vip.size() ==0){
            showMessage("暂无vip客户信息");
        }


    }

    private void initListener() {

        iv_back.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        bt_add.setOnClickListener(this);
        et_keywords.addTextChangedListener(textWatcher);
        search.setOnClickListener(this);
        my_vip_client.setOnClickListener(this);
        my_patient.setOnClickListener(this);
        my_doctor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        Intent intent ;
        switch (v.getId()) {
            case R.id.iv_tittle_back://返回

                finish();
                break;

            case R.id.iv_tittle_right1:
                // Toggles the search bar, swapping the icon to match the new visibility.
                if (ll_search.getVisibility() == View.GONE) {
                    search.setImageDrawable(getResources().getDrawable(R.drawable.search));
                    ll_search.setVisibility(View.VISIBLE);
                } else {
                    search.setImageDrawable(getResources().getDrawable(R.drawable.search_gone));
                    ll_search.setVisibility(View.GONE);
                }
                break;

            case R.id.bt_tittle_right://新增
                // The add screen follows the current tab. Only the VIP screen is given the
                // "MyClient" extra.
                if(flag == 0) {
                    intent= new Intent(this, PharmacyCustomAddActivity.class);
                    intent.putExtra("MyClient","MyClientAdd");
                } else if(flag == 1){
                    intent= new Intent(this, PatientAddActivity.class);
                } else {
                    intent= new Intent(this, PharmacyDoctorAddActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.my_vip_client:
                // flag is set before setAdapter so that the reload queries the newly chosen
                // category. Clearing the box fires the watcher, but the watcher returns at once on
                // blank text.
                flag = 0 ;
                et_keywords.setText("");
                ll_search.setVisibility(View.GONE);
                search.setImageDrawable(getResources().getDrawable(R.drawable.search_gone));
                setAdapter();
                // Only the chosen tab's check mark stays visible. The other two are hidden.
                vip_check_iv.setVisibility(View.VISIBLE);
                patient_check_iv.setVisibility(View.GONE);
                doctor_check_iv.setVisibility(View.GONE);
                break;
            case  R.id.my_patient:
                flag = 1 ;
                et_keywords.setText("");
                ll_search.setVisibility(View.GONE);
                search.setImageDrawable(getResources().getDrawable(R.drawable.search_gone));
                setAdapter();
                patient_check_iv.setVisibility(View.VISIBLE);
                vip_check_iv.setVisibility(View.GONE);
                doctor_check_iv.setVisibility(View.GONE);
                break;
            case  R.id.my_doctor:
                flag = 2 ;
                et_keywords.setText("");
                ll_search.setVisibility(View.GONE);
                search.setImageDrawable(getResources().getDrawable(R.drawable.search_gone));
                setAdapter();
                doctor_check_iv.setVisibility(View.VISIBLE);
                patient_check_iv.setVisibility(View.GONE);
                vip_check_iv.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the list for the current flag, which holds the same rows the bound
        // adapter drew.
        if (flag == 0) {
            if (isKeqing) {
                Intent intent = new Intent();
                //  将数据原路返回去
                intent.putExtra("choice", ls_vip.get(position).getName() + ";"
                        + ls_vip.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this,
                        MyClientVipManageActivity.class);
                // The whole object is passed as an extra, so its class must be Serializable or
                // Parcelable for this putExtra overload to compile.
                intent.putExtra("PharmacyCustomerVO", ls_vip.get(position));
                startActivity(intent);
            }
        } else if (flag == 1) {
            if (isKeqing) {
                Intent intent = new Intent();
                //  将数据原路返回去
                intent.putExtra("choice", ls_pa.get(position).getName() + ";"
                        + ls_pa.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this,
                        PatientAddActivity.class);
                // Tapping a patient opens the add screen with the existing record passed in.
                intent.putExtra("PatientInfoVO", ls_pa.get(position));
                startActivity(intent);
            }
        } else {
            if (isKeqing) {
                Intent intent = new Intent();
                //  将数据原路返回去
                intent.putExtra("choice", ls_do.get(position).getName() + ";"
                        + ls_do.get(position).getId());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this,
                        PharmacyDoctorAddActivity.class);
                intent.putExtra("PharmacyDoctorVO", ls_do.get(position));
                startActivity(intent);
            }
        }

    }
}
