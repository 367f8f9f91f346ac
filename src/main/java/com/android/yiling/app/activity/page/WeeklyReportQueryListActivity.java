/*
 * Lists the weekly reports passed in through the WeeklyReportVOs intent extra, and opens one in
 * WeeklyReportQueryListDetailActivity when it is tapped. initData attaches the anonymous adapter
 * only when the list is non-empty; otherwise it shows a no-reports message and the ListView stays
 * without an adapter. The adapter reads ls_pa directly, so the list must be loaded before
 * setAdapter is called.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.WeeklyReportVO;
import com.android.yiling.app.util.UserSession;

import java.util.List;

public class WeeklyReportQueryListActivity extends BaseActivity implements View.OnClickListener,
	AdapterView.OnItemClickListener{
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private ListView lv;
	private List<WeeklyReportVO> ls_pa;
	private String currentName = "";
	private ImageView anim;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}
	private void setView() {
		setContentView(R.layout.activity_yiling_patient_active_list);
		lltt=(LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt.setText("周报列表");
	}
	private void initView() {
		anim=(ImageView) findViewById(R.id.anim);
		lv=(ListView) findViewById(R.id.lv);
	}
	@SuppressWarnings("unchecked")
	private void initData() {
		currentName = UserSession.getInstance(this).getRealname();
		ls_pa=(List<WeeklyReportVO>) getIntent().getSerializableExtra("WeeklyReportVOs");
		// Returning early skips setAdapter, so a missing or empty list leaves the screen blank
		// apart from the message.
		if(ls_pa==null||ls_pa.size()==0){
			showMessage("暂无周报信息");
			return;
		}
		lv.setAdapter(adapter);
	}
	
	private void initListener() {
		iv_back.setOnClickListener(this);
		lv.setOnItemClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent It = new Intent(this, WeeklyReportQueryListDetailActivity.class);
		// position indexes ls_pa directly, as the adapter's getItem does. The chosen VO is passed
		// on as a Serializable extra.
		It.putExtra("WeeklyReportVO", ls_pa.get(position));
		startActivity(It);
		
	}
	BaseAdapter adapter = new BaseAdapter() {
		class viewHolder {
			private TextView tv1;
			private TextView tv2;
		}

		@Override
		public View getView(int location, View v, ViewGroup parent) {
			// Recycled rows reuse the viewHolder stored in the tag, so findViewById runs only when
			// a row is first inflated.
			viewHolder holder;
			if (v == null) {
				holder = new viewHolder();
				v = LayoutInflater.from(WeeklyReportQueryListActivity.this).inflate(
						R.layout.item_yiling_l2_c1, null);
				holder.tv1 = (TextView) v.findViewById(R.id.tv1);
				holder.tv2 = (TextView) v.findViewById(R.id.tv2);
				v.setTag(holder);
			} else {
				holder = (viewHolder) v.getTag();
			}
			holder.tv1.setText(ls_pa.get(location).getSellerName());
			// The second line reads as 填报周次：<YearMonth>第 <WeekNo> 周, combining the VO's month and
			// week number.
			holder.tv2.setText("填报周次："+ls_pa.get(location).getYearMonth()+
					"第 "+ls_pa.get(location).getWeekNo()+" 周");
			return v;
		}

		@Override
		public Object getItem(int location) {
			return ls_pa.get(location);
		}

		@Override
		public int getCount() {
			// The null check makes the count 0 before any list has been set.
			return ls_pa == null ? 0 : ls_pa.size();
		}

		@Override
		public long getItemId(int location) {
			return location;
		}
	};
}
