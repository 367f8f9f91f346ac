/*
 * Shows a searchable list of contacts and opens a detail or an edit screen for the tapped one.
 * onCreate reads the Identification extra. initData then loads contacts for the seller on a worker
 * thread and posts MSG_GET_OTHER to mHandler, which on the main thread builds the service, fills
 * the list and hides the loading animation. Typing in the keyword box posts a delayed
 * MSG_FAST_SEARCH, which queries the service by keyword, or fetches all contacts, and swaps the
 * adapter's data. The field all is shared by the worker, the handler and the click listener, which
 * indexes it by row position.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.business.YiZhengContactsService;
import com.android.yiling.app.model.YiZhengContactsVO;
import com.android.yiling.app.util.StringUtil;

import java.util.List;

/**
 * 其他联系人页面
 */
public class ViewOtherCustomerActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private ImageView mIvClear;
    private ImageView mLoadingAnim;
    private EditText mEditKeywords;
    private ListView mDataList;
    /**
     * Message code for a keyword search; afterTextChanged posts it 200 ms after the last edit, and
     * the handler ignores it until yzcs exists.
     */
    private final int MSG_FAST_SEARCH = 0x001;
    /**
     * Message code sent by the loading thread once loadYiZhengContacts has returned; handling it
     * creates yzcs and the first adapter.
     */
    private static final int MSG_GET_OTHER = 3;
    /**
     * Contacts currently shown: written by the loading thread and then by each handler case, and
     * read by the item click listener, so a row position maps to the same index here as in the
     * adapter's data.
     */
    private List<YiZhengContactsVO> all;
    private YiZhengContactsService yzcs;
    private OtherAdapter adapter;
    /**
     * Value of the Identification extra; onItemClick compares it with two fixed texts to choose
     * which screen to open.
     */
    private String stringExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_other_customer);
        Intent intent = getIntent();
        stringExtra = intent.getStringExtra("Identification");
        initView();
        initListener();
        // initData runs last so the views and listeners exist before its result message arrives.
        initData();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mIvClear = (ImageView) findViewById(R.id.iv_clear);
        mLoadingAnim = (ImageView) findViewById(R.id.anim);
        mEditKeywords = (EditText) findViewById(R.id.edit_keyword);
        mDataList = (ListView) findViewById(R.id.person_list);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIvClear.setOnClickListener(this);
        mEditKeywords.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入停顿后再检索，避免每次按键都查询
                if (mHandler.hasMessages(MSG_FAST_SEARCH)) {
                    mHandler.removeMessages(MSG_FAST_SEARCH);
                }
                // Example: typing three letters less than 200 ms apart leaves only one pending
                // message, so one search runs, 200 ms after the last letter.
                mHandler.sendEmptyMessageDelayed(MSG_FAST_SEARCH, 200);
            }
        });
        mDataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id of the tapped contact is passed on as cstmCode in both branches.
                String cstmCode = all.get(position).getCon_id();
                // Any value other than the two texts below makes a tap do nothing.
                if (stringExtra.equals("查看医政客户")) {
                    Intent intent = new Intent();
                    intent.putExtra("cstmCode", cstmCode);
                    intent.setClass(ViewOtherCustomerActivity.this, OtherFilesDetailsActivity.class);
                    startActivity(intent);
                } else if (stringExtra.equals("维护医政联系人")) {
                    Intent intent = new Intent();
                    intent.putExtra("cstmCode", cstmCode);
                    intent.setClass(ViewOtherCustomerActivity.this, UpdateOtherCustomerActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Runs on the main thread. MSG_GET_OTHER builds yzcs and the adapter, so MSG_FAST_SEARCH
     * is skipped until that message was handled, which then repeats it for any typed keyword.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FAST_SEARCH:
                    if (yzcs == null) {
                        break;
                    }
                    String s = mEditKeywords.getText().toString();
                    // The adapter is taken from the list view; it is null when the first load
                    // found no contacts.
                    OtherAdapter adapter = (OtherAdapter) mDataList.getAdapter();
                    if (StringUtil.isBlank(s)) {
                        // A blank keyword, including the one left by the clear button, restores
                        // the full list.
                        all = yzcs.getAll();
                    } else {
                        all = yzcs.getByKeywords(s);
                    }
                    // Attaches an adapter here when MSG_GET_OTHER found no contacts and set none.
                    if (adapter == null) {
                        adapter = new OtherAdapter(ViewOtherCustomerActivity.this, all);
                        mDataList.setAdapter(adapter);
                    }
                    // Replacing the data and notifying refreshes the rows while keeping the same
                    // adapter.
                    adapter.setData(all);
                    adapter.notifyDataSetChanged();
                    break;
                case MSG_GET_OTHER:
                    // The service is created on the main thread, and yzcs becoming non-null is
                    // what lets searches run.
                    yzcs = new YiZhengContactsService(ViewOtherCustomerActivity.this);
                    // getAll replaces the list the worker thread stored in all, so the rows shown
                    // come from the service rather than straight from the load call.
                    all = yzcs.getAll();
                    // An empty result leaves the list with no adapter and only shows a toast, so
                    // a later search attaches one itself.
                    if (all.size() > 0) {
                        OtherAdapter ada = new OtherAdapter(ViewOtherCustomerActivity.this, all);
                        mDataList.setAdapter(ada);
                    } else {
                        Toast.makeText(ViewOtherCustomerActivity.this, "医政联系人为空，请联系管理员进行配置!",
                                Toast.LENGTH_SHORT).show();
                    }
                    showLoading(false);
                    if (!StringUtil.isBlank(mEditKeywords.getText().toString())) {
                        sendEmptyMessage(MSG_FAST_SEARCH);
                    }
                    break;
            }
        }
    };

    private void initData() {
        showLoading(true);
        new Thread(new Runnable() {

            public void run() {
                YiZhengContactsService riskWarningService = new YiZhengContactsService(ViewOtherCustomerActivity.this);
                // Runs off the main thread; its result is written to all before the message is
                // sent, and the handler then reads the contacts again through getAll.
                all = riskWarningService.loadYiZhengContacts(getSellerCode());
                mHandler.sendEmptyMessage(MSG_GET_OTHER);
            }
        }).start();
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, which schedules a search that, with a
                // blank keyword, shows all contacts again.
                mEditKeywords.getText().clear();
                break;
            default:
                break;
        }

    }

    /**
     * Binds a list of contacts to subordinate_item rows showing each contact's name; setData lets
     * the handler swap the list in place.
     */
    class OtherAdapter extends BaseAdapter {

        private List<YiZhengContactsVO> mData;
        private LayoutInflater mInflater;
        @SuppressWarnings("unused")
        private Context mContext;

        public OtherAdapter(Context context, List<YiZhengContactsVO> data) {
            mData = data;
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getCount()
         */
        public int getCount() {
            // A null list counts as zero rows; getItem and getView still need a non-null list
            // whenever the count is above zero.
            return mData != null ? mData.size() : 0;
        }

        public List<YiZhengContactsVO> getData() {
            return mData;
        }

        public void setData(List<YiZhengContactsVO> mData) {
            this.mData = mData;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItem(int)
         */
        public Object getItem(int position) {
            return mData.get(position);
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getItemId(int)
         */
        public long getItemId(int position) {
            return position;
        }

        /*
         * (non-Javadoc)
         * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused when the list view passes an old one; only new rows are inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.subordinate_item, null);
            }

            YiZhengContactsVO yiZhengContacts = mData.get(position);
            TextView textView = (TextView) convertView.findViewById(R.id.name);
            textView.setText(yiZhengContacts.getCon_name());
            return convertView;
        }
    }

    /**
     * The anim view's drawable must be an AnimationDrawable, since both branches cast it to start
     * or stop its frames.
     */
    private void showLoading(boolean isLoading) {
        if (isLoading) {
            mLoadingAnim.setVisibility(View.VISIBLE);
            ((AnimationDrawable) mLoadingAnim.getDrawable()).start();
        } else {
            mLoadingAnim.setVisibility(View.GONE);
            ((AnimationDrawable) mLoadingAnim.getDrawable()).stop();
        }
    }

}
