/*
 * Shows one customer-relationship maintenance entry, received as a KeqingVO extra, as read-only
 * data: the header fields plus one row per guest decoded from its detail JSON. Rows live in
 * ll_main and their widgets in ls_vh, and the two are kept in the same order because submit reads
 * holder i for child i. setView() hides the add, delete and submit buttons, while onClick() still
 * holds the editing paths that return the rows as JSON. ClickListener() wires a row so that a name
 * tap starts one of four customer list screens. The pick from that screen comes back through
 * onActivityResult() into the field stored in view.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.KeqingItemVO;
import com.android.yiling.app.activity.page.bean.KeqingVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class KeqingQueryListDetailActivity extends BaseActivity implements View.OnClickListener {

	private LayoutInflater inflater;
	private TextView tv_tt;
	private ImageView iv_back, iv_add, iv_del;
	private Button bt_submit;

	/**
	 * Most recently inflated row, used only as a working reference between inflate and addView.
	 */
	private View ChildView;
	private List<View> ls_views;
	private List<viewHolder> ls_vh;

	/**
	 * The name field tapped last. onActivityResult() writes the picked customer into it, so it has
	 * to be set before a list screen is started.
	 */
	private View view;

	private LinearLayout ll_main;

	private TextView tv_date, tv_name, tv_address, tv_person_num, tv_money, tv_remark;

	private KeqingVO keqingVO;
	private List<KeqingItemVO> readList;
	private ImageView anim;

	/**
	 * The category labels offered by the type dialog. ClickListener() compares the chosen text
	 * with these exact strings to pick the list screen.
	 */
	private final String[] keqingTypeAry = { "药店", "VIP客户", "患者", "坐堂医生" };

	/**
	 * Request codes for the four customer list screens started below.
	 */
	private final int MSG_PHARMAY = 10, MSG_VIP = 11, MSG_PATIENT = 12, MSG_DOCTOR = 13;// 药店10VIP客户11患者12坐堂医生13

	/**
	 * After any case the loading animation in anim is turned off.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case -1:
					showMessage("暂无网络");
					break;
				case 0:
					showMessage("暂无竞品信息，请返回或重试");
					break;
				case 1:
					Log.i("竞品动态", "获取竞品成功");
					break;
				default:
					break;
			}
			showLoading(anim, false);
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen, or a result without data, leaves the field untouched.
		if (data != null && resultCode == RESULT_OK) {
			String choice = "";
			// The four request codes read the same "choice" extra. Any other code keeps choice
			// empty, which then blanks the field.
			switch (requestCode) {
				case MSG_PHARMAY:
					choice = data.getStringExtra("choice");
					break;
				case MSG_VIP:
					choice = data.getStringExtra("choice");
					break;
				case MSG_PATIENT:
					choice = data.getStringExtra("choice");
					break;
				case MSG_DOCTOR:
					choice = data.getStringExtra("choice");
					break;
				default:
					break;
			}

			TextView tv = (TextView) view;
			// A choice of the form name;id shows the name and stores the id as the tag, which
			// submit later reads as the guest ID. For example, "A;42" shows A with tag 42. "A;"
			// splits to one part, because Java drops trailing empty strings, so the whole text is
			// shown as is.
			if (choice.contains(";")) {
				String[] sp = choice.split(";");
				if (sp.length > 1) {
					tv.setText(sp[0]);
					view.setTag(sp[1]);
				} else {
					tv.setText(choice);
				}
			} else {
				tv.setText(choice);
			}
		}
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_visit_dongtai_keqings);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_add = (ImageView) findViewById(R.id.iv_add);
		iv_del = (ImageView) findViewById(R.id.iv_del);
		bt_submit = (Button) findViewById(R.id.bt_submit);
		iv_add.setVisibility(View.GONE);
		iv_del.setVisibility(View.GONE);
		bt_submit.setVisibility(View.GONE);

		tv_tt.setText("客情维护详情");

	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		ll_main = (LinearLayout) findViewById(R.id.ll_main);

		tv_date = (TextView) findViewById(R.id.tv_date);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_person_num = (TextView) findViewById(R.id.tv_person_num);
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_remark = (TextView) findViewById(R.id.tv_remark);

	}

	/**
	 * Index of the last row in ll_main. It is 0 for the single blank row and readList.size()-1
	 * after loadShare(), and add and delete raise or lower it.
	 */
	private int ChildViewIndex = 0;

	private void initData() {
		inflater = LayoutInflater.from(this);

		keqingVO = (KeqingVO) getIntent().getSerializableExtra("KeqingVO");

		String des = "";

		if (keqingVO != null) {
			tv_date.setText(keqingVO.getGuestDate());
			tv_address.setText(keqingVO.getAddress());
			tv_money.setText(keqingVO.getSjMoney());
			tv_name.setText(keqingVO.getSellerName());
			tv_person_num.setText(keqingVO.getPersonNumber());
			tv_remark.setText(keqingVO.getRemark());

			if (!StringUtil.isBlank(keqingVO.getDetailJson()))
				des = keqingVO.getDetailJson();
		}

		// Blank detail JSON or the anyType{} placeholder leaves readList null, and the code then
		// falls through to a single empty row.
		if (!StringUtil.isBlank(des) && !des.equals("anyType{}")) {
			Type type = new TypeToken<List<KeqingItemVO>>() {
			}.getType();
			readList = (List<KeqingItemVO>) JsonUtil.fromJson(des, type);
		}

		if (readList != null) {
			loadShare();
		} else {
			if (ls_views == null || ls_views.size() == 0)
				ls_views = new ArrayList<View>();
			if (ls_vh == null || ls_vh.size() == 0)
				ls_vh = new ArrayList<viewHolder>();

			ChildView = inflater.inflate(R.layout.item_yiling_keqing_object_add, null);
			getViewInstance(ChildView);
			ll_main.addView(ChildView, ChildViewIndex);
		}
	}

	/**
	 * Rebuilds every row from readList. It clears the container and both holder lists, then for
	 * each item inflates a row, adds it at index i and registers its holder. getViewInstance()
	 * must run before ls_vh.get(i), because it appends the holder that becomes entry i. An empty
	 * readList leaves ll_main with no rows.
	 */
	private void loadShare() {
		ll_main.removeAllViews();
		ls_vh = new ArrayList<viewHolder>();
		ls_views = new ArrayList<View>();
		ChildViewIndex = 0;
		for (int i = 0; i < readList.size(); i++) {
			ChildView = inflater.inflate(R.layout.item_yiling_keqing_object_add, null);
			// Each row's view id equals its position.
			ChildView.setId(i);
			ChildViewIndex = i;
			ll_main.addView(ChildView, i);
			getViewInstance(ChildView);
			setShareDate(ls_vh.get(i), i);
		}
	}

	private void setShareDate(viewHolder holder, int position) {
		KeqingItemVO readBean = readList.get(position);
		holder.tv_type.setText(readBean.getGuestType());
		holder.tv_name.setText(readBean.getGuestName());
		// The guest ID is kept on the name field's tag, so submit can send it back without a
		// separate list.
		holder.tv_name.setTag(readBean.getGuestID());
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	class viewHolder {
		private TextView tv_type;
		private TextView tv_name;
	}

	/**
	 * 获取view组件实例
	 * 
	 * @param itemView
	 */
	private void getViewInstance(View itemView) {
		// Each holder is appended to ls_vh, so the caller must add the matching view to ll_main at
		// the same position.
		viewHolder holder = new viewHolder();
		holder.tv_type = (TextView) itemView.findViewById(R.id.tv_type);
		holder.tv_name = (TextView) itemView.findViewById(R.id.tv_name);

		ls_vh.add(holder);
	}

	/************************************************************* 按钮点击事件 *******************************************************/
	@Override
	public void onClick(View v) {
		List<KeqingItemVO> list = null;
		switch (v.getId()) {
			case R.id.bt_submit:
				if (!isSubmit())
					return;

				list = new ArrayList<KeqingItemVO>();
				// Loops over ll_main's children but reads holders by index, which relies on ls_vh
				// and ll_main having the same length and order. "" + tag turns a row without an ID
				// tag into the text "null".
				for (int i = 0; i < ll_main.getChildCount(); i++) {
					KeqingItemVO item = new KeqingItemVO();
					viewHolder holder = ls_vh.get(i);
					item.setGuestID("" + holder.tv_name.getTag());
					item.setGuestName(holder.tv_name.getText().toString());
					item.setGuestType(holder.tv_type.getText().toString());
					list.add(item);
				}

				Intent intent = new Intent();
				// The rows go back to the caller as one JSON string under "KeqingItemVOs", with
				// RESULT_OK.
				intent.putExtra("KeqingItemVOs", JsonUtil.toJson(list));
				setResult(RESULT_OK, intent);
				showMessage("保存成功");
				finish();
				break;
			// The holder and the view are removed together from the end, which keeps the index
			// pairing that submit depends on.
			case R.id.iv_del:
				// 如果只有一个布局，不在删除
				if (ls_vh != null && ls_vh.size() > 1) {
					ls_vh.remove(ls_vh.size() - 1);// 获得全部布局，然后移出最后一个
					ll_main.removeViewAt(ll_main.getChildCount() - 1);// 获得父类容器的子节点，然后移除最后一个
					ChildViewIndex--;// 移除一个减一个
				}
				break;
			case R.id.iv_add:
				// The index is raised first so that it points at the new row, which is appended at
				// the end.
				ChildViewIndex++;
				ChildView = inflater.inflate(R.layout.item_yiling_keqing_object_add, null);
				getViewInstance(ChildView);
				ll_main.addView(ChildView);
				break;
			case R.id.iv_back:
				finish();
				break;
		}
	}

	/**
	 * Wires one row's fields. Tapping the type opens a list of keqingTypeAry. Tapping the name
	 * records the field in view and starts the list screen matching the type, with the request
	 * code that onActivityResult() reads back. A blank type stops with a prompt, and a type
	 * matching none of the labels starts nothing.
	 */
	private void ClickListener(final viewHolder holder) {

		holder.tv_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				view = v;

				String type = holder.tv_type.getText().toString();

				if (type.equals("")) {
					showMessage("请选择客户类别");
					return;
				}
				if (type.equals("药店")) {
					Intent intent = new Intent(KeqingQueryListDetailActivity.this,
							MyClientPharmacyQueryListActivity.class);
					intent.putExtra("Keqing", "Keqing");
					startActivityForResult(intent, MSG_PHARMAY);
				} else if (type.equals("VIP客户")) {
					Intent intent = new Intent(KeqingQueryListDetailActivity.this, MyClientVipQueryListActivity.class);
					intent.putExtra("Keqing", "Keqing");
					startActivityForResult(intent, MSG_VIP);
				} else if (type.equals("患者")) {
					Intent intent = new Intent(KeqingQueryListDetailActivity.this,
							MyClientPatientQueryListActivity.class);
					intent.putExtra("Keqing", "Keqing");
					startActivityForResult(intent, MSG_PATIENT);
				} else if (type.equals("坐堂医生")) {
					Intent intent = new Intent(KeqingQueryListDetailActivity.this,
							MyClientDoctorQueryListActivity.class);
					intent.putExtra("Keqing", "Keqing");
					startActivityForResult(intent, MSG_DOCTOR);
				}
			}
		});

		holder.tv_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				showDialogList("选择客户类别", (TextView) v, keqingTypeAry);
			}
		});

	}

	/**************************************************************** 辅助方法 ******************************************************/

	/**
	 * 判断是否合法填写
	 */
	private boolean isSubmit() {
		// Stops at the first incomplete row, checking type before name, and reports the row
		// 1-based; for example, a blank name in the second row yields row number 2. A null ls_vh
		// passes.
		if (ls_vh != null) {
			for (int i = 0; i < ls_vh.size(); i++) {
				viewHolder holder = ls_vh.get(i);

				if (StringUtil.isBlank(holder.tv_type.getText().toString())) {
					showMessage("请选择第" + (i + 1) + " 条的客户类别");
					return false;
				} else if (StringUtil.isBlank(holder.tv_name.getText().toString())) {
					showMessage("请输入第 " + (i + 1) + " 条的客户名称");
					return false;
				}
			}
		}

		return true;
	}
}
