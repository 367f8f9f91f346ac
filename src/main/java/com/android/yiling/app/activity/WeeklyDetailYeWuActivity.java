/*
 * Shows one business weekly plan that arrives as JSON in the "json" intent extra. initView must
 * run before printIntent, because printIntent both converts the JSON with JsonUtil.fromJson into
 * the nested WeeklyDetailYeWuVO and writes the header values straight into the TextViews. The VO's
 * IWeekPlanContent list is then handed to WeeklyAdapter, which fills one
 * item_weekly_detail_yewu_detail row per daily entry. Back is the only click this screen handles.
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
import com.android.yiling.app.model.WeeklyPlanDetailYeWuBackVO;
import com.android.yiling.app.util.JsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 业务周计划详情
 * 
 * 
 */
public class WeeklyDetailYeWuActivity extends BaseActivity implements View.OnClickListener {

	private ImageView mIvBack;
	private TextView tv_title;
	
	private TextView tv_name;
	private TextView tv_dept;
	private TextView tv_date;
	private TextView tv_weekly;
	private ListView mList;

	private WeeklyAdapter adapter;
	
	private String json;
	/**
	 * The same list object returned by weekVO.getIWeekPlanContent(), shared with the adapter.
	 */
	private List<WeeklyPlanDetailYeWuBackVO> arrayList;
	/**
	 * Holds the whole plan as converted from the intent JSON; it is set once in printIntent.
	 */
	private WeeklyDetailYeWuVO weekVO;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weekly_detail_yewu);
		initView();
		printIntent();
		initListener();
		initData();
	}
	/**
	 * Reads the extra, converts it and fills the header. If fromJson returned null,
	 * weekVO.getIWeekPlanContent() would throw here, so this step expects a convertible extra.
	 */
	private void printIntent() {
		json = getIntent().getStringExtra("json");
		weekVO = JsonUtil.fromJson(json, WeeklyDetailYeWuVO.class);
		
		arrayList = weekVO.getIWeekPlanContent();
		
		tv_name.setText(weekVO.getFSellerName());
		tv_dept.setText(weekVO.getBDepName());
		// The period is shown as start and end joined by "--", so a start of S and an end of E
		// reads "S--E".
		tv_date.setText(weekVO.getDStartTime() + "--" + weekVO.getEEndTime());
		tv_weekly.setText(weekVO.getCWorkName());
	}
	private void initView() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		
		tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText("业务周计划详情");
		
		tv_name = (TextView) findViewById(R.id.name);
		tv_dept = (TextView) findViewById(R.id.dept);
		tv_date = (TextView) findViewById(R.id.date);
		tv_weekly = (TextView) findViewById(R.id.weekly);
		mList = (ListView) findViewById(R.id.list);
		
	}
	private void initListener() {
		mIvBack.setOnClickListener(this);
	}
	/**
	 * Must run after printIntent, because arrayList is only set there.
	 */
	private void initData() {
		adapter = new WeeklyAdapter(WeeklyDetailYeWuActivity.this, arrayList);
		mList.setAdapter(adapter);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			onBackPressed();
			break;
			
		default:
			break;
		}
	}
	/**
	 * Same recycling adapter pattern as the other weekly screens, over WeeklyPlanDetailYeWuBackVO
	 * entries; a null list counts as zero rows.
	 */
	class WeeklyAdapter extends BaseAdapter {

		private List<WeeklyPlanDetailYeWuBackVO> mData;
		private Context mContext;

		public WeeklyAdapter(Context context, List<WeeklyPlanDetailYeWuBackVO> list) {
			mData = list;
			mContext = context;
		}
		@Override
		public int getCount() {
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
			Tag tag;
			// A fresh view is inflated and its six TextViews are cached in a Tag only when the
			// ListView offers no view to reuse.
			if (convertView == null) {
				tag = new Tag();
				convertView = getLayoutInflater().inflate(R.layout.item_weekly_detail_yewu_detail, null);

				tag.date = (TextView) convertView.findViewById(R.id.date);
				tag.visit_type = (TextView) convertView.findViewById(R.id.visit_type);
				tag.visit_target = (TextView) convertView.findViewById(R.id.visit_target);
				tag.custom = (TextView) convertView.findViewById(R.id.custom);
				tag.contact = (TextView) convertView.findViewById(R.id.contact);
				tag.work_content = (TextView) convertView.findViewById(R.id.work_content);

				convertView.setTag(tag);
			} else {
				tag = (Tag) convertView.getTag();
			}

			WeeklyPlanDetailYeWuBackVO vo = mData.get(position);

			// The date line joins the creation time and the week name with two spaces, so time T
			// and week name W show as "T  W".
			tag.date.setText(vo.getBCreateTime() + "  " + vo.getAWeekName());
			// The view ids do not match the data shown: visit_type shows the planned address,
			// visit_target the actual effect, custom the unfinished items, contact the measures,
			// and work_content the planned content.
			tag.visit_type.setText(vo.getDPlanAddress());
			tag.visit_target.setText(vo.getFActualEffect());
			tag.custom.setText(vo.getGUnfinished());
			tag.contact.setText(vo.getHMeasures());
			tag.work_content.setText(vo.getCPlanContent());
			
			return convertView;
		}
		private class Tag {
			TextView date;
			TextView visit_type;
			TextView visit_target;
			TextView custom;
			TextView contact;
			TextView work_content;
		}
	}
	
	/**
	 * Non-static inner class, so each instance is tied to an enclosing activity instance. The
	 * letter prefixes on its field names are part of the names, and the getters and setters keep
	 * them, such as getBDepName.
	 */
	public class WeeklyDetailYeWuVO implements Serializable {
		private static final long serialVersionUID = 1L;
		private String BDepName;
		private String CWorkName;
		private String DStartTime;
		private String EEndTime;
		private String FSellerName;
		private String GFocusContent;
		private String HYearMonth;
		/**
		 * Daily entries that become the ListView rows through WeeklyAdapter.
		 */
		private List<WeeklyPlanDetailYeWuBackVO> IWeekPlanContent;
		private String AWeekID;
		
		
		/**
		 * @return the AWeekID
		 */
		public String getAWeekID() {
			return AWeekID;
		}
		/**
		 * @param aWeekID the AWeekID to set
		 */
		public void setAWeekID(String aWeekID) {
			AWeekID = aWeekID;
		}
		/**
		 * @return the BDepName
		 */
		public String getBDepName() {
			return BDepName;
		}
		/**
		 * @param bDepName the BDepName to set
		 */
		public void setBDepName(String bDepName) {
			BDepName = bDepName;
		}
		/**
		 * @return the CWorkName
		 */
		public String getCWorkName() {
			return CWorkName;
		}
		/**
		 * @param cWorkName the CWorkName to set
		 */
		public void setCWorkName(String cWorkName) {
			CWorkName = cWorkName;
		}
		/**
		 * @return the DStartTime
		 */
		public String getDStartTime() {
			return DStartTime;
		}
		/**
		 * @param dStartTime the DStartTime to set
		 */
		public void setDStartTime(String dStartTime) {
			DStartTime = dStartTime;
		}
		/**
		 * @return the eEndTime
		 */
		public String getEEndTime() {
			return EEndTime;
		}
		/**
		 * @param eEndTime the eEndTime to set
		 */
		public void setEEndTime(String eEndTime) {
			EEndTime = eEndTime;
		}
		/**
		 * @return the fSellerName
		 */
		public String getFSellerName() {
			return FSellerName;
		}
		/**
		 * @param fSellerName the fSellerName to set
		 */
		public void setFSellerName(String fSellerName) {
			FSellerName = fSellerName;
		}
		/**
		 * @return the gFocusContent
		 */
		public String getGFocusContent() {
			return GFocusContent;
		}
		/**
		 * @param gFocusContent the gFocusContent to set
		 */
		public void setGFocusContent(String gFocusContent) {
			GFocusContent = gFocusContent;
		}
		/**
		 * @return the hYearMonth
		 */
		public String getHYearMonth() {
			return HYearMonth;
		}
		/**
		 * @param hYearMonth the hYearMonth to set
		 */
		public void setHYearMonth(String hYearMonth) {
			HYearMonth = hYearMonth;
		}
		/**
		 * @return the iWeekPlanContent
		 */
		public List<WeeklyPlanDetailYeWuBackVO> getIWeekPlanContent() {
			return IWeekPlanContent;
		}
		/**
		 * @param iWeekPlanContent the iWeekPlanContent to set
		 */
		public void setIWeekPlanContent(List<WeeklyPlanDetailYeWuBackVO> iWeekPlanContent) {
			IWeekPlanContent = iWeekPlanContent;
		}
		
		
	}
}
