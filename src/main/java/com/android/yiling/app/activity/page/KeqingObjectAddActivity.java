/*
 * Edits a growing list of 客情 object rows, each holding a type and a name, and returns them as
 * JSON. Each row is an inflated item view added to ll_main, and its viewHolder is appended to
 * ls_vh, so the row at index i and holder i match. When started with a non-blank "KeqingItemVOs"
 * extra other than "anyType{}", the rows are rebuilt from it; otherwise one empty row is shown.
 * Tapping a type opens a chooser of four types. Tapping a name opens the list screen for that type
 * with a request code from 10 to 13, and the returned "choice" fills the tapped row. Submit
 * validates every row, collects them into KeqingItemVO objects and returns the JSON under
 * "KeqingItemVOs".
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.page.bean.KeqingItemVO;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 客情对象
 */
public class KeqingObjectAddActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Remembers the name view last tapped, so onActivityResult knows which row to fill; only one
	 * selection can be pending at a time.
	 */
	private View view; //当前点击的view
	private ImageView iv_back,anim;// 返回按钮
	private TextView tv_tt; // 标题
	private TextView iv_add, iv_del, bt_submit;// 添加與刪除 提交

	/**
	 * Each request code both starts its list screen and identifies the result coming back.
	 */
	private final int MSG_PHARMAY = 10; // 启动药店列表页面
	private final int MSG_VIP = 11; // 启动VIP客户列表页面
	private final int MSG_PATIENT = 12; // 启动患者列表页面
	private final int MSG_DOCTOR = 13; // 启动坐堂医生列表页面
	
	/**
	 * Starts at 0 for the first row, rises on add and falls on delete; loadShare sets it to the
	 * last index. It is read only as the insert position in initData.
	 */
	private int ChildViewIndex = 0;//动态添加的条目数
	private View ChildView;//子视图对象
	private List<View> ls_views;// 包含所有子视图的初始值
	/**
	 * Kept in the same order as ll_main's children; delete and submit both index it by child
	 * position.
	 */
	private List<viewHolder> ls_vh;// 包含所有持有者视图的初始值

	
	private LinearLayout ll_main; //主布局
	private LayoutInflater inflater;
	/**
	 * Non-null means rows were passed in, and initData rebuilds them instead of adding a blank
	 * row.
	 */
	private List<KeqingItemVO> readList; //已录入的客情对象

	//客情类型
	private final String [] keqingTypeAry = {"药店","VIP客户","患者","坐堂医生"};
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
		if (data != null && resultCode == RESULT_OK) {
			// Stays empty if the request code matches none of the four, which then clears the
			// tapped name.
			String choice = "";
			switch (requestCode) {
			case MSG_PHARMAY: // 药店
				choice = data.getStringExtra("choice");
				break;

			case MSG_VIP: // VIP客户
				choice = data.getStringExtra("choice");
				break;

			case MSG_PATIENT: // 患者
				choice = data.getStringExtra("choice");
				break;

			case MSG_DOCTOR: // 坐堂医生
				choice = data.getStringExtra("choice");
				break;
			}

			// 选好后在条目上显示
			TextView tv_name = (TextView) view; //  客户名称
			
			//获取客户id
			if (choice.contains(";")) {
				String s_split[] = choice.split(";");
				if (s_split.length > 1) {
					tv_name.setText(s_split[0]); 
					// The tag is read at submit time as the GuestID.
					view.setTag(s_split[1]);
				} else
					tv_name.setText(choice); 
			} else
				tv_name.setText(choice); 
		}
	}

	private void setView() {
		setContentView(R.layout.activity_yiling_visit_dongtai_main);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_add = (TextView) findViewById(R.id.iv_add);
		iv_del = (TextView) findViewById(R.id.iv_del);
		bt_submit = (TextView) findViewById(R.id.bt_submit);
		tv_tt.setText("客情对象");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
	}

	private void initData() {
		inflater = LayoutInflater.from(this);
		
		String KeqingItemVOs = getIntent().getStringExtra("KeqingItemVOs");
		// Treats "anyType{}" the same as a blank extra, so no rows are parsed from it.
		if (!StringUtil.isBlank(KeqingItemVOs)&&!KeqingItemVOs.equals("anyType{}")) {
			// Unchecked cast; the TypeToken tells Gson to build a List of KeqingItemVO.
			readList = (List<KeqingItemVO>) JsonUtil.fromJson(KeqingItemVOs, new TypeToken<List<KeqingItemVO>>() {}.getType());
		}
		// Returning here skips the single blank row added for a fresh list.
		if (readList != null) { // 表示查看状态
			loadShare();
			return;
		}
		// 表示编辑状态
		if (ls_views == null || ls_views.size() == 0)
			ls_views = new ArrayList<View>(); //创建子视图集合
		if (ls_vh == null || ls_vh.size() == 0)
			ls_vh = new ArrayList<viewHolder>(); //创建子视图的持有者集合
		
		ChildView = inflater.inflate(R.layout.item_yiling_keqing_object_add, null); // 获得子视图布局
		getViewInstance(ChildView); //获取子视图实例
		ll_main.addView(ChildView, ChildViewIndex); //加载子视图
	}


	//查看
	private void loadShare() {
		// 先移除所有的条目
		ll_main.removeAllViews();
		ls_vh = new ArrayList<viewHolder>();
		ls_views = new ArrayList<View>();
		// 显示全部条目
		/*
		 * Param1 - XML布局文件; 用作新视图的根的视图ID
		 * Param2 - 要查找布局参数; 通常是null,这样我们接受所有我们初始化的视图参数
		 */
		for (int i = 0; i < readList.size(); i++) {
			ChildView = inflater.inflate(R.layout.item_yiling_keqing_object_add, null); // 加载子视图
			ChildView.setId(i);
			ChildViewIndex = i;
			ll_main.addView(ChildView, i); //加载子视图
			getViewInstance(ChildView);
			// ls_vh.get(i) is valid because getViewInstance has just appended the holder for row i
			// to the emptied list.
			setShareDate(ls_vh.get(i), i);
		}
	}
	

	/*
	 * 载入数据 holder:子条目的holder；position:数据在readList中的位置
	 */
	private void setShareDate(viewHolder holder, int position) {
		KeqingItemVO temp = readList.get(position);
		holder.tv_type.setText(temp.getGuestType());//客情类型
		holder.tv_name.setText(temp.getGuestName());//客情名称
		// Restoring the id in the tag lets an unchanged row resubmit the same GuestID.
		holder.tv_name.setTag(temp.getGuestID());//客情id
	}


	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}

	/*
	 * 从布局示例中获取holder实例
	 */
	private void getViewInstance(View contentView) {
		viewHolder vh = new viewHolder();
		vh.tv_type = (TextView) contentView.findViewById(R.id.tv_type);// 客情类型
		vh.tv_name = (TextView) contentView.findViewById(R.id.tv_name);// 客情对象
		ClickListener(vh); //绑定监听事件
		// The only place ls_vh grows; every inflated row registers its holder here.
		ls_vh.add(vh);// 新的holder加入holder集合
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_add) { // 增加
			ChildViewIndex++;
			ChildView = inflater.inflate(R.layout.item_yiling_keqing_object_add, null); // 加载子视图
			getViewInstance(ChildView);
			ll_main.addView(ChildView); //加载子视图

		} else if (id == R.id.iv_del) { // 删除、去掉最后一条
			// Keeps at least one row. It removes the last holder and the last child together, so
			// the index alignment with ll_main holds.
			if (ls_vh != null && ls_vh.size() > 1) {
				ls_vh.remove(ls_vh.size() - 1);
				ll_main.removeViewAt(ll_main.getChildCount() - 1);
				ChildViewIndex--;
			}
		} else if (id == R.id.bt_submit) { // 提交
			// isSubmit shows a message naming the first invalid row.
			if (!isSubmit()) // 不符合提交事件
				return; 
				
			List<KeqingItemVO> Keqing_List = new ArrayList<KeqingItemVO>();
			// 遍历子条目，去得数据，放入集合
			for (int i = 0; i < ll_main.getChildCount(); i++) {
				KeqingItemVO temp = new KeqingItemVO();
				viewHolder hr = ls_vh.get(i);
				// A row whose name was never tagged yields the string "null", since concatenating
				// null gives that text.
				temp.setGuestID(hr.tv_name.getTag()+"");
				temp.setGuestName(hr.tv_name.getText().toString());
				temp.setGuestType(hr.tv_type.getText().toString());
				Keqing_List.add(temp);
			}
			Intent i = new Intent();
			// Uses the same key that KeqingAddActivity reads in its onActivityResult.
			i.putExtra("KeqingItemVOs", JsonUtil.toJson(Keqing_List));
			setResult(RESULT_OK, i);
			showMessage("保存成功");// 提交成功，，保存
			KeqingObjectAddActivity.this.finish(); // 关闭

		} else if (id == R.id.iv_back) {
			KeqingObjectAddActivity.this.finish();
		}

	}


	private void ClickListener(final viewHolder vh) {
		vh.tv_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored before launching, so the result can be written back to this row's name
				// view.
				view = v;
				String type = vh.tv_type.getText().toString();
				// An empty type means no type has been chosen yet, so no list screen is opened.
				if (type.equals("")) { // 未选择客户类型
					showMessage("请选择客户类别");
				} else {
					Intent i;
					if (type.equals("药店")) { // 客户类型为药店
						i = new Intent(KeqingObjectAddActivity.this, MyClientPharmacyQueryListActivity.class);
						i.putExtra("Keqing", "Keqing");
						startActivityForResult(i, MSG_PHARMAY);

					}  else if (type.equals("VIP客户")) { // 客户类型为VIP
						i = new Intent(KeqingObjectAddActivity.this, MyClientVipQueryListActivity.class);
						i.putExtra("Keqing", "Keqing");
						startActivityForResult(i, MSG_VIP);
					} else if (type.equals("患者")) { // 客户类型为患者
						i = new Intent(KeqingObjectAddActivity.this, MyClientPatientQueryListActivity.class);
						i.putExtra("Keqing", "Keqing");
						startActivityForResult(i, MSG_PATIENT);
					} else if (type.equals("坐堂医生")) {
						i = new Intent(KeqingObjectAddActivity.this, MyClientDoctorQueryListActivity.class);
						i.putExtra("Keqing", "Keqing");
						startActivityForResult(i, MSG_DOCTOR);
					}
				}
			}
		});
		
		vh.tv_type.setOnClickListener(new View.OnClickListener() { //客户类型
			@Override
			public void onClick(View v) {
				// Offers the four entries of keqingTypeAry for the tapped type view.
				showDialogList("选择客户类别", (TextView) v,keqingTypeAry);
			}
		});
		
	}


	/**
	 * Checks rows from top to bottom, type before name, and reports a 1-based row number. For
	 * example, a blank type in the second row gives "请选择第2 条的客户类别".
	 */
	private boolean isSubmit() { // 判断是否可以提交
		if (ls_vh != null) {
			for (int i = 0; i < ls_vh.size(); i++) { // 遍历条目
				viewHolder vh = ls_vh.get(i); // 获取到一个条目

				if (StringUtil.isBlank(vh.tv_type.getText().toString())) { // 客户类别
					showMessage("请选择第" + (i + 1) + " 条的客户类别");
					return false;
				}
				if (StringUtil.isBlank(vh.tv_name.getText().toString())) { // 客户名称
					showMessage("请输入第 " + (i + 1) + " 条的客户名称");
					return false;
				}
			}
		}
		return true;
	}

	class viewHolder {
		private TextView tv_type, tv_name;// 客情类型 客情对象
	}

	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {

				case -1: // 网络断开
					showMessage("暂无网络");
					break;

				case 0: // 无竞品数据
					showMessage( "暂无竞品信息，请返回或重试");
					break;

				case 1: // 获取竞品成功
					Log.i("竞品动态", "获取竞品成功");
					break;

			}

			showLoading(anim, false);
			return false;
		}
	});

}
