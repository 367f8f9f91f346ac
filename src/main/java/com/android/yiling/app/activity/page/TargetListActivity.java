/*
 * Shows a searchable list of targets, titled by the visit type passed in the intent, and fetches
 * one location fix to pass to the list adapter. onCreate sets up views, reads the intent, then
 * starts location and listeners in that order. Clicks on the title bar and search row go through
 * one onClick switch keyed by view id. Keystrokes in the search box are debounced through
 * mHandler, which also handles a finish message that shows a sign-in or sign-out toast first.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.adapter.StoreAdapter;
import com.android.yiling.app.model.TargetVO;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 目标列表
 * 
 *
 */
public class TargetListActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

    /**
     * Title bar container; the title, back and right-hand button are looked up inside it, so
     * setView must run before parseIntent writes the title.
     */
    private LinearLayout lltt;

    private Button bt_query; // 查询按钮
    
    private EditText et_search; // 搜索关键字
    private ImageView iv_clear; // 清空按钮
    
    private ListView lv_target; // 目标列表
    private RelativeLayout bt_search; // 查询
    
    private StoreAdapter mStoreAdapter;
    private LocationClient locClient;
    private LatLng mLatLng;
    
    private final int REQUEST_CODE_GO_SEARCH = 1;
    private TargetVO mClickedTargetVO;
    private List<TargetVO> ls_target;
    
    /**
     * Message codes for mHandler; for MSG_FINISH, arg1 chooses the toast shown before closing.
     */
    private final int MSG_FAST_SEARCH = 1;
    private TextView tv_tt;
    private ImageView iv_back;
    private final int MSG_FINISH = 2;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case MSG_FAST_SEARCH:

                break;
            case MSG_FINISH:
                // arg1 1 means sign-in succeeded and 2 sign-out succeeded; any other value closes
                // the screen without a toast.
                switch (msg.arg1) {
                case 1:
                    showMessage("签到成功");
                    break;
                case 2:
                    showMessage("签退成功");
                    break;
                }
                finish();
                break;
            }
        };
    };
    /**
     * Titles indexed by VisitType, so a passed VisitType must be 0 to 4.
     */
    private String[] tittle = {"药店拜访","分销商拜访","经销商拜访","连锁总部拜访","协助拜访"};
    /**
     * -1 means the intent carried no VisitType, giving the default title.
     */
    int VisitType =-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView();
        initView();
        parseIntent();
        initData();
        initLocation();
        initListener();
    }

    private void setView() {
        this.setContentView(R.layout.activity_sb_targetlist);
        lltt = (LinearLayout)this.findViewById(R.id.ll_tittle);
        tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
        iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
        bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
    }
    
    private void initView() {
        et_search = (EditText) this.findViewById(R.id.et_keyword);
        iv_clear = (ImageView) this.findViewById(R.id.iv_clear);
        lv_target = (ListView) this.findViewById(R.id.lv_target);
        bt_search = (RelativeLayout) this.findViewById(R.id.bt_search);
    }

    private void parseIntent() {
        VisitType = getIntent().getIntExtra("VisitType", -1);
        if (VisitType == -1) {
            tv_tt.setText("我的目标");
        }else{
            // For example VisitType 1 gives the second title, the distributor visit.
            tv_tt.setText(tittle[VisitType]);
        }
    }

    private void initListener() {
        lv_target.setOnItemClickListener(this);
        iv_back.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        bt_search.setOnClickListener(this);
        
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search message and posts a new one 200 ms later,
                // so typing three characters 100 ms apart yields one message 200 ms after the
                // last.
                if (mHandler.hasMessages(MSG_FAST_SEARCH)) {
                    mHandler.removeMessages(MSG_FAST_SEARCH);
                }
                mHandler.sendEmptyMessageDelayed(MSG_FAST_SEARCH, 200);
            }
        });
    }
    
    private void initLocation() {
        locClient = new LocationClient(getApplicationContext());
        locClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {

                mLatLng = new LatLng(location.getLatitude(), location
                        .getLongitude());
                // Stopping after the first fix means the 5000 ms scan span never produces a second
                // update.
                locClient.stop();
                // If the adapter does not exist yet the fix is still kept in mLatLng.
                if (mStoreAdapter == null) {
                    return;
                }
                mStoreAdapter.updateLocation(mLatLng);
                mStoreAdapter.notifyDataSetChanged();
            }
        });
        
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // bd09ll asks for latitude and longitude in Baidu's coordinate system, matching the Baidu
        // LatLng built above.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        locClient.setLocOption(option);
        locClient.start();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_tittle_back:
          // The back icon takes the same path as the hardware back key.
          onBackPressed();
           break;
        case R.id.iv_clear:
            // Clearing the text fires the TextWatcher, so it is debounced like any other edit.
            et_search.setText("");
            break;
        case R.id.bt_search:
            searchTarget();
            break;
        default:
            break;
        }

    }

    private void initData() {


    }

    private void searchTarget() {
        
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

    }
}
