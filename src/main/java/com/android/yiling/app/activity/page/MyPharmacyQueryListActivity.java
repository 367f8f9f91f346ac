/*
 * Lists pharmacies from PharmacyService and filters them by the text in a keyword box. initData
 * loads every pharmacy when the screen is created, onResume replaces that list with a keyword
 * query on the current text, and the text watcher queries again after every edit. Tapping a row
 * opens the pharmacy detail screen, and the title-bar button opens the customer add screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

/**
 *
 * 查询
 */
public class MyPharmacyQueryListActivity extends BaseActivity implements
        View.OnClickListener , AdapterView.OnItemClickListener{
    private TextView tv_tt ;
    private ImageView iv_back ;
    private Button bt_add ;
    private EditText et_keywords;
    private ListView lv;
    private LinearLayout lltt ;
    private ImageView anim; //缺省图片

    private PharmacyService pharmacyService;
    /**
     * Holds the rows the adapter shows and is replaced on each query. Null is shown as an empty
     * list.
     */
    private List<PharmacyVO> ls_pm;

    /**
     * Searches on the typed text; clearing the box shows all pharmacies again.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void afterTextChanged(Editable s) {
            // The watcher has no blank check, so every edit, including one that empties the box,
            // runs getByKeywords with the full current text.
            String keywords = et_keywords.getText().toString();
            ls_pm = pharmacyService.getByKeywords(keywords);
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Each row shows only the pharmacy name, reusing a recycled view and its tagged holder when
     * one is given.
     */
    BaseAdapter        adapter = new BaseAdapter() {
        @Override
        public View getView(int arg0, View v, ViewGroup arg2) {
            viewHolder holder;
            if (v == null) {
                v = LayoutInflater.from(MyPharmacyQueryListActivity.this).inflate(R.layout.item_yiling_l1_c1, null);
                holder = new viewHolder();

                holder.tv1 = (TextView) v.findViewById(R.id.tv1);
                v.setTag(holder);
            }
            else {
                holder = (viewHolder) v.getTag();
            }

            holder.tv1.setText(ls_pm.get(arg0).getPharmacyName() );
            return v;
        }

        @Override
        public long getItemId(int position) { return position; }
        @Override
        public Object getItem(int position) { return ls_pm.get(position); }
        @Override
        public int getCount() { return ls_pm == null ? 0 : ls_pm.size(); }

        class viewHolder {
            TextView tv1 ;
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
        // Runs after onCreate and on each return to this screen, so pharmacies added elsewhere
        // appear. It overwrites the full list loaded in initData.
        ls_pm = pharmacyService.getByKeywords(et_keywords.getText().toString());
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setView() {
        setContentView(R.layout.activity_yiling_pharmacy_query);
        lltt = (LinearLayout) findViewById(R.id.ll_tittle);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        bt_add = (Button) lltt.findViewById(R.id.bt_tittle_right);
        // The title-bar widgets are looked up inside ll_tittle, so that container must hold these
        // ids.
        bt_add.setText("新增");

        tv_tt.setText("药店列表");
    }

    private void initView() {
        anim = (ImageView) findViewById(R.id.anim);
        et_keywords = (EditText) findViewById(R.id.et_keywords);
        lv = (ListView) findViewById(R.id.lv);
    }

    private void initData() {
        pharmacyService = new PharmacyService(this);
        // Shows a message when there are no pharmacies, but the list itself is queried again in
        // onResume.
        ls_pm = pharmacyService.getAllPharmacy();
        if(ls_pm == null || ls_pm.size() ==0){
            showMessage("暂无药店信息");
        }
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        // Registered last, after the services and views exist, because the watcher calls
        // pharmacyService on the first edit.
        iv_back.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        bt_add.setOnClickListener(this);
        et_keywords.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_tittle_back:
                finish();
                break;

            case R.id.bt_tittle_right:
                Intent intent= new Intent(this, PharmacyCustomAddActivity.class);
                intent.putExtra("MyClient","MyClientAdd");
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this,PharmacyDetailActivity.class);
        // The detail screen receives type "2" along with the tapped pharmacy.
        intent.putExtra("type", "2");
        // The PharmacyVO is sent under the key "PharmacyCustomerVO", which is the key the detail
        // screen receives it under.
        intent.putExtra("PharmacyCustomerVO", ls_pm.get(position));
        startActivity(intent);
        }
}
