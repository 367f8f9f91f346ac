/*
 * Shows a read-only list of visit records passed in as a JSON array string under the intent extra
 * "json". parseIntent turns each element into an OtherVisitVO, storing SellerName in the
 * seller-code field. initData then hands that list to an inner adapter, which renders each record
 * in the agent_visit_list_item layout. The back icon is the only control.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.model.OtherVisitVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherVisitRecordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack; // 返回

    private ListView mList;
    
    private OtherVisitAdapter otherVisitAdapter;
    
    private List<OtherVisitVO> otherVisitList;
    
    private String json;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_visit_record);
        parseIntent();
        initViews();
        initListener();
        initData();
    }
    
    private void parseIntent() {
		json = getIntent().getStringExtra("json");
		// Every key read with getString must be present. A JSONException stops parsing and keeps
		// the items read so far, or leaves the list null if the text itself fails to parse; the
		// adapter shows a null list as empty.
		try {
			JSONArray jsonArray = new JSONArray(json);
			otherVisitList = new ArrayList<OtherVisitVO>();
			for (int i=0; i < jsonArray.length(); i++) {
				JSONObject data = (JSONObject)jsonArray.get(i);
				OtherVisitVO vo = new OtherVisitVO();
				// SellerName goes into the seller-code field, which the adapter shows under the
				// filler label.
				vo.setSellerCode(data.getString("SellerName"));
				vo.setVisitTime(data.getString("VisitDate"));
				vo.setAddress(data.getString("Address"));
				vo.setVisitName(data.getString("VisitName"));
				vo.setVisitContent(data.getString("VisitContent"));
				vo.setVisitEffect(data.getString("VisitEffect"));
				otherVisitList.add(vo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mList = (ListView) findViewById(R.id.list);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
 
    }

    private void initData() {
        otherVisitAdapter = new OtherVisitAdapter(this, otherVisitList);
        mList.setAdapter(otherVisitAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }
    

    class OtherVisitAdapter extends BaseAdapter {

        public OtherVisitAdapter(Context context, List<OtherVisitVO> data) {
            super();
            this.mData = data;
            this.mContext = context;
        }

        private List<OtherVisitVO> mData;

        private Context mContext;

        @Override
        public int getCount() {
            // A null list counts as zero rows, so a failed parse shows an empty screen.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered; the Tag stored on the row
            // caches its TextViews, so recycled rows skip findViewById.
            Tag tag;
            if (convertView == null) {
                tag = new Tag();
                convertView = getLayoutInflater().inflate(R.layout.agent_visit_list_item, null);
                tag.name = (TextView) convertView.findViewById(R.id.name);
                tag.type = (TextView) convertView.findViewById(R.id.type);
                tag.agent = (TextView) convertView.findViewById(R.id.agent);
                tag.product = (TextView) convertView.findViewById(R.id.product);
                tag.visit_time = (TextView) convertView.findViewById(R.id.visit_time);
                tag.visit_content = (TextView) convertView.findViewById(R.id.visit_content);
                tag.visit_effect = (TextView) convertView.findViewById(R.id.visit_effect);
                tag.visit_explain = (TextView) convertView.findViewById(R.id.visit_explain);
                convertView.setTag(tag);
            } else {
                tag = (Tag) convertView.getTag();
            }
            
            OtherVisitVO vo = mData.get(position);
            // The shared item layout has name and type rows, which this list hides. The other six
            // rows are relabeled as time, filler, address, visiting person, content and effect.
            tag.name.setVisibility(View.GONE);
            tag.type.setVisibility(View.GONE);
            tag.agent.setText("时间：" + vo.getVisitTime());
            tag.product.setText("填报人:" + vo.getSellerCode());
            tag.visit_time.setText("地址:" + vo.getAddress());
            tag.visit_content.setText("拜访人:" + vo.getVisitName());
            tag.visit_effect.setText("拜访内容:" + vo.getVisitContent());
            tag.visit_explain.setText("拜访效果:" + vo.getVisitEffect());

            return convertView;
        }

        /**
         * Holder for one row's TextViews, kept on the row through setTag.
         */
        private class Tag {

            TextView name;

            TextView type;

            TextView agent;

            TextView product;

            TextView visit_time;

            TextView visit_content;

            TextView visit_effect;
            
            TextView visit_explain;

        }

    }
}
