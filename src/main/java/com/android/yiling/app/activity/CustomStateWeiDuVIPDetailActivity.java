/*
 * Shows the detail screen of a customer dimension analysis. The launching Intent supplies filter
 * labels and a serializable list of detail records. parseIntent turns each record's department
 * JSON and doctor-list JSON into a CustomWeiDuResultVO, and SAdapter draws one list row per
 * department with all of its doctors as text lines. A header row expands or collapses a detail
 * section. mHandler maps status codes to messages and hides the loading animation.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.CustomStateWeiDuVIPQueryActivity.CustomWeiDuDetailVO;
import com.android.yiling.app.activity.CustomStateWeiDuVIPQueryActivity.CustomWeiDuKeShiVO;
import com.android.yiling.app.activity.CustomStateWeiDuVIPQueryActivity.CustomWeiVipVO;
import com.android.yiling.app.util.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomStateWeiDuVIPDetailActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
	private LinearLayout lltt;
	private ImageView iv_back;
	private TextView tv_tt;
	private ImageView anim;
	
	private TextView tv_province,tv_goods,tv_relation,tv_attitude,tv_confident,tv_click;
	private ListView lv;
	private LinearLayout ll_detail;
	private RelativeLayout rl_click;
	private ImageView iv_click;
	
	private List<CustomWeiDuResultVO> ls_main;
	
	/**
	 * Message codes for mHandler; codes with no case of their own, such as LOAD_SUCCESS, fall to
	 * default and only hide the loading animation.
	 */
	private final int LOAD_SUCCESS = 0;
	private final int LOAD_FAIL = 1;
	private final int QUERY_SUCCESS = 2;
	private final int QUERY_FAIL = 3;
	private final int GET_DROPWN_SUCCESS = 10;
	private final int GET_DROPWN_FAIL = 11;
	private final int GET_KESHI_SUCCESS = 4;
	private final int GET_KESHI_FAIL = 5;
	private final int GET_DOCTOR_SUCCESS = 6;
	private final int GET_DOCTOR_FAIL = 7;
	private final int REQUEST_GOODS = 8;
	private final int REQUEST_USER = 9;
	private final int NO_NETWORK = -1;
	
	/**
	 * Every message, whatever its code, ends by hiding the anim view; returning false lets the
	 * Handler's own handleMessage run after this callback.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case GET_DROPWN_SUCCESS:
				break;
			case QUERY_SUCCESS:
				showMessage("查询成功");
				break;
			case QUERY_FAIL:
				showMessage("查询失败");
				break;
			case NO_NETWORK:
				showMessage("暂无网络");
				break;

			default:
				break;
			}
			showLoading(anim, false);
			return false;
		}
	});
	/**
	 * Taps on rl_click so far; an odd count means the detail section is expanded.
	 */
	private int click = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView and initView must run before parseIntent, because parseIntent writes into the
		// text views and list view that they look up.
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	private void parseIntent() {
		String province = this.getIntent().getStringExtra("province");//省名称
		String goods = this.getIntent().getStringExtra("product");//品牌名称
		String relation = this.getIntent().getStringExtra("relation");//重点医生名称
		String attitude = this.getIntent().getStringExtra("attitude");//学术态度名称
		String confident = this.getIntent().getStringExtra("confident");//对产品信心名称
		// Each label is set only when its extra is present, so a missing extra leaves the layout's
		// default text in place.
		if(attitude!=null){
			tv_attitude.setText(attitude);
		}
		if(confident!=null){
			tv_confident.setText(confident);
		}
		if(goods!=null){
			tv_goods.setText(goods);
		}
		if(province!=null){
			tv_province.setText(province);
		}
		if(relation!=null){
			tv_relation.setText(relation);
		}
		
		// If the "list" extra is missing or empty, ls_main stays null and no adapter is attached,
		// so the list shows nothing.
		ls_all = (List<CustomWeiDuDetailVO>) this.getIntent().getSerializableExtra("list");
		if(ls_all!= null && ls_all.size()>0){
			ls_main = new ArrayList<CustomStateWeiDuVIPDetailActivity.CustomWeiDuResultVO>();
			// One result per record, in the same order, so list position n shows record n; KeShi
			// holds a single JSON object and Vip a JSON array of doctors.
			for(CustomWeiDuDetailVO temp : ls_all){
				String keshi = temp.getKeShi();
				String doctor = temp.getVip();
				CustomWeiDuKeShiVO vo_k = JsonUtil.fromJson(keshi, CustomWeiDuKeShiVO.class);
				List<CustomWeiVipVO> vips = JsonUtil.fromJson(doctor, new TypeToken<List<CustomWeiVipVO>>(){}.getType());
				CustomWeiDuResultVO vo = new CustomWeiDuResultVO();
				vo.setKeShi(vo_k);
				vo.setVips(vips);
				ls_main.add(vo);
			}
			// The adapter is attached only after ls_main is fully built.
			lv.setAdapter(SAdapter);
		}
	}

	private void setView() {
		setContentView(R.layout.activity_customstate_weidu_vip_detail);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		tv_tt.setText("客户维度分析");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		tv_province = (TextView) findViewById(R.id.tv_province);
		tv_goods = (TextView) findViewById(R.id.tv_goods);
		tv_relation = (TextView) findViewById(R.id.tv_relation);
		tv_attitude = (TextView) findViewById(R.id.tv_attitude);
		tv_confident = (TextView) findViewById(R.id.tv_confident);
		lv = (ListView) findViewById(R.id.lv);
		ll_detail = (LinearLayout) this.findViewById(R.id.ll_detail);
		rl_click = (RelativeLayout) this.findViewById(R.id.rl_click);
		tv_click = (TextView) findViewById(R.id.tv_click);
		iv_click = (ImageView) this.findViewById(R.id.iv_click);
		
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		rl_click.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			this.onBackPressed();
			break;
		case R.id.rl_click://展开/收起
			// From 0, the first tap gives 1 (1 % 2 = 1), which shows the section; the second gives
			// 2 (2 % 2 = 0), which hides it again.
			this.click = click+1;
			if(click%2 > 0){
				ll_detail.setVisibility(View.VISIBLE);
				tv_click.setText("点击收缩");
				iv_click.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.icon_up));
			}else{
				ll_detail.setVisibility(View.GONE);
				tv_click.setText("点击展开");
				iv_click.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.icon_down));
			}
			break;

		default:
			break;
		}
	}

	private void initData() {
		
	}
	
	/**
	 * Pairs one parsed department with the doctors parsed for it; built only in parseIntent and
	 * read by SAdapter.
	 */
	public class CustomWeiDuResultVO implements Serializable {

		private static final long serialVersionUID = 1L;
		private CustomWeiDuKeShiVO KeShi;
		private List<CustomWeiVipVO> Vips;

		public CustomWeiDuKeShiVO getKeShi() {
			return KeShi;
		}
		public void setKeShi(CustomWeiDuKeShiVO keShi) {
			KeShi = keShi;
		}
		public List<CustomWeiVipVO> getVips() {
			return Vips;
		}
		public void setVips(List<CustomWeiVipVO> vips) {
			Vips = vips;
		}
	}
	
	BaseAdapter SAdapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
			// when a row is first inflated.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_active_line_2, null);
				holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
				holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			CustomWeiDuResultVO vo = ls_main.get(position);
			
			// tv_1 shows the department name, and tv_2 below shows every doctor of that
			// department.
			holder.tv_1.setText(vo.getKeShi().getKeshiName());
			String name = "";
			// Each doctor adds one line with four labelled fields, and an empty field prints as "
			// - ". For example, a doctor with an empty title gets "职务： - " on that line.
			for(CustomWeiVipVO c : vo.getVips()){
				name = name+"医生："+(c.getCstmName().equals("")?" - ":c.getCstmName())+"  "+ "职务："+(c.getZhiwu().equals("")?" - ":c.getZhiwu())+"  "+ "职称："+(c.getZhicheng().equals("")?" - ":c.getZhicheng())+"  "+ "级别："+(c.getVipClass().equals("")?" - ":c.getVipClass())+ "\n";
			}
			holder.tv_2.setText(name);
			
			return convertView;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public Object getItem(int position) {
			return ls_main.get(position);
		}
		
		@Override
		public int getCount() {
			// Guards the case where parseIntent never built ls_main, so the count is 0 instead of
			// throwing.
			return ls_main == null ? 0 : ls_main.size();
		}
		
		class ViewHolder {
			TextView tv_1, tv_2;
		}
	};
	private String hospId = "";
	/**
	 * Raw records read from the Intent's "list" extra; parseIntent parses them into ls_main.
	 */
	private List<CustomWeiDuDetailVO> ls_all;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
	}
}
