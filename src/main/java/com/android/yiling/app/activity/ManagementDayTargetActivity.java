/*
 * Shows a daily target-achievement report for an office, an optional area, a date and an optional
 * product. onCreate builds the views, fills the product names from ProductService and starts a
 * background fetch of offices and their areas. Worker threads store their results in shared fields
 * (ls_manage, ls_dayinfo) and post a status code to mHandler, which reads those fields. The query
 * button turns the chosen labels into IDs, with "0" meaning no filter, and starts a second fetch.
 * On QUERY_SUCCESS, loadData inflates one row per result.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.business.ManagementService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.model.ManagementAreaInfoVO;
import com.android.yiling.app.model.ManagementDayTargetAreaInfoVO;
import com.android.yiling.app.model.ManagementDayTargetProductOrAreaVO;
import com.android.yiling.app.model.ManagementOfficeOrAreaVO;
import com.android.yiling.app.model.ProductVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 日达成完成分析界面
 */
public class ManagementDayTargetActivity extends BaseActivity implements
		View.OnClickListener
{
	/**
	 * Status codes that the worker threads send as Message.what. mHandler switches on them, so
	 * each value must stay distinct.
	 */
	private final int LOAD_SUCCESS = 0;
	private final int LOAD_FAIL = 1;
	private final int NO_NETWORK = -1;
	private final int QUERY_SUCCESS = 2;
	private final int QUERY_FAIL = 3;

	private ImageView iv_back;
	private Button bt_query;
	private LinearLayout ll_main;
	private ImageView anim;
	private Button bt_office;
	private Button bt_area;
	private Button bt_date;
	private Button bt_goods;
	private View childView;
	private String ModuleGuid;
	private String SellerCode;
	private String[] officeAry;
	private String[] areaAry;
	private String[] goodsAry;
	private LayoutInflater inflater;
	private List<View> ls_view;
	private List<ViewInstance> ls_view_instance;
	private LinearLayout lltt;
	private TextView tv_tt;
	private List<ProductVO> ls_goods;
	private List<ManagementOfficeOrAreaVO> ls_manage;
	private List<ManagementDayTargetProductOrAreaVO> ls_dayinfo;

	/**
	 * The Handler is created while the activity is constructed, so it binds to that thread's
	 * Looper. Work posted from the worker threads therefore runs there, and it is safe to touch
	 * views in it.
	 */
	Handler mHandler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(Message msg)
		{
			switch (msg.what)
			{
				// Runs after getOfficeOrAreaInfo has set ls_manage to a non-null list.
				case LOAD_SUCCESS :
					//获取所有事业部及其大区数据
					if (ls_manage.size() == 0)
					{
						// With an empty list, officeAry is never assigned, so the office picker
						// has no array.
						showMessage("暂无办事处和区域信息");
					} else
					{
						// officeAry[i] holds the name of ls_manage entry i. onClick relies on this
						// same order to go from a chosen office name back to its area list.
						officeAry = new String[ls_manage.size()]; 
						for (int i = 0; i < ls_manage.size(); i++)
						{
							officeAry[i] = ls_manage.get(i).getShiYeBuName().getAreaName();
						}
					}
					break;
				case LOAD_FAIL :
					showMessage("办事处和区域数据获取失败");
					break;
				case NO_NETWORK :
					showMessage("暂无网络");
					break;
				case QUERY_SUCCESS :
					loadData();
					break;
				case QUERY_FAIL :
					showMessage("查询失败");
					break;
			}
			// Runs for every message code, including NO_NETWORK from either fetch, so each request
			// that showed the loading image also hides it.
			showLoading(anim, false); // 关闭进度条
			// Returning false means the callback does not claim the message. The Handler's own
			// handleMessage, which is not overridden here, is then called as well.
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// setView must run before initView and initListener, because they look up views in the
		// layout it sets.
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	/**
	 * 设置头标题
	 */
	private void setView()
	{
		setContentView(R.layout.activity_day_target);
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		bt_query = (Button) lltt.findViewById(R.id.bt_tittle_right);
		bt_query.setVisibility(View.VISIBLE);
		tv_tt.setText("日指标达成分析");
	}

	private void initView()
	{
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		anim = (ImageView) findViewById(R.id.anim);
		bt_office = (Button) findViewById(R.id.bt_office);
		bt_area = (Button) findViewById(R.id.bt_area);
		bt_date = (Button) findViewById(R.id.bt_date);
		bt_goods = (Button) findViewById(R.id.bt_goods);

	}

	private void initData()
	{
		//获取产品名称
		ProductService goodsService = new ProductService(getApplicationContext());
		ls_goods = goodsService.getAllProduct();
		if (ls_goods != null && ls_goods.size() > 0)
		{
			// Slot 0 holds the "所有产品" (all products) entry, so the array is one longer than
			// ls_goods. For example, 3 products give length 4, with product k at index k+1.
			goodsAry = new String[ls_goods.size() + 1];
			goodsAry[0] = "所有产品";
			for (int i = 0; i < ls_goods.size(); i++)
			{
				goodsAry[i + 1] = ls_goods.get(i).getProduct_name();
			}
		}

		inflater = LayoutInflater.from(getApplicationContext());

		// Starts the asynchronous office/area load. The office and area pickers only work after
		// LOAD_SUCCESS.
		getOfficeOrAreaInfo();
	}

	private void initListener()
	{
		iv_back.setOnClickListener(this);
		bt_office.setOnClickListener(this);
		bt_area.setOnClickListener(this);
		bt_date.setOnClickListener(this);
		bt_goods.setOnClickListener(this);
		bt_query.setOnClickListener(this);
	}

	private void parseIntent()
	{

	}

	private int mark;

	/**
	 * 动态绘制view元素<br>
	 * 动态填充数据<br>
	 * 捕获view<br>
	 * 保存view<br>
	 * 添加view到当前页<br>
	 */
	private void loadData()
	{
		// Clearing the rows and lists makes each query replace the previous results instead of
		// appending to them.
		ll_main.removeAllViews();
		ls_view_instance = new ArrayList<ViewInstance>();// 定义放置ViewInstance的ArrayList集合
		ls_view = new ArrayList<View>();
		mark = 0;
		for (int i = 0; i < ls_dayinfo.size(); i++)
		{
			mark = i;
			childView = inflater.inflate(R.layout.view_item_dongtai_management_daytarget, null); // 获取共享资源对象view
			// The row's view id is its index in ls_dayinfo.
			childView.setId(mark);
			// Appends exactly one ViewInstance per pass, so ls_view_instance.get(i) is the row
			// just inflated.
			getViewInstance(childView);
			setShareData(ls_view_instance.get(i), i);
			ll_main.addView(childView, mark);
		}

	}

	/*
	 * 填充数据
	 */
	private void setShareData(ViewInstance instance, int position)
	{
		ManagementDayTargetProductOrAreaVO vo = ls_dayinfo.get(position);
		instance.tv_goodsType.setText(vo.getItemJson());
		// HeJiJson is shown as a percentage, with " %" added after it.
		instance.tv_sum.setText(vo.getHeJiJson() + " %");
		String areaData = "";
		// Builds one line per area as "name: value %\n". Two areas give two lines in tv_area.
		for(ManagementDayTargetAreaInfoVO area : vo.getAreaJson())
		{
			areaData += (area.getAreaName()+": "+area.getAreaValue()+" %\n");
		}
		instance.tv_area.setText(areaData);
	}

	/*
	 * 捕获view
	 */
	private void getViewInstance(View childView)
	{
		ViewInstance instance = new ViewInstance();
		instance.setId(childView.getId());
		instance.setTv_goodsType((TextView) childView.findViewById(R.id.tv_goodsType));
		instance.setTv_area((TextView) childView.findViewById(R.id.tv_area));
		instance.setTv_dachenglv((TextView) childView.findViewById(R.id.tv_dachenglv));
		instance.setTv_sum((TextView) childView.findViewById(R.id.tv_sum));

		ls_view_instance.add(instance);
		ls_view.add(childView);
	}

	/**
	 * Holds the TextViews found in one inflated row, so setShareData can fill that row without
	 * looking them up again.
	 */
	private class ViewInstance implements Serializable
	{
		private static final long serialVersionUID = 1L;
		private int id;
		private TextView tv_goodsType;
		private TextView tv_area;
		private TextView tv_dachenglv;
		private TextView tv_sum;

		public int getId()
		{
			return id;
		}

		public void setId(int id)
		{
			this.id = id;
		}

		public TextView getTv_goodsType()
		{
			return tv_goodsType;
		}

		public void setTv_goodsType(TextView tv_goodsType)
		{
			this.tv_goodsType = tv_goodsType;
		}

		public TextView getTv_area()
		{
			return tv_area;
		}

		public void setTv_area(TextView tv_area)
		{
			this.tv_area = tv_area;
		}

		public TextView getTv_dachenglv()
		{
			return tv_dachenglv;
		}

		public void setTv_dachenglv(TextView tv_dachenglv)
		{
			this.tv_dachenglv = tv_dachenglv;
		}

		public TextView getTv_sum()
		{
			return tv_sum;
		}

		public void setTv_sum(TextView tv_sum)
		{
			this.tv_sum = tv_sum;
		}

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.iv_tittle_back :
				onBackPressed();
				break;
			case R.id.bt_tittle_right :
				// The filters come from the button labels. The placeholder text or an empty label
				// means "not chosen". Office and date are required; area and product fall back to
				// "0" (all).
				String officename = bt_office.getText().toString();
				String areaname = bt_area.getText().toString();
				String dayTime = bt_date.getText().toString();
				String groodname = bt_goods.getText().toString();
				if (officename.equals("请选择办事处") || officename.equals(""))
				{
					showMessage("请选择办事处");
					break;
				}
				if (areaname.equals("所有大区") || areaname.equals(""))
				{
					areaname = "0";
				}
				if (dayTime.equals("请选择日期") || dayTime.equals(""))
				{
					showMessage("请选择日期");
					break;
				}
				if (groodname.equals("所有产品") || groodname.equals(""))
				{
					groodname = "0";
				}
				// "0" remains as the office ID if no entry in ls_manage matches the label.
				String ShiYeBuID = "0";
				for (ManagementOfficeOrAreaVO vo : ls_manage)
				{
					if (vo.getShiYeBuName().getAreaName().equals(officename))
					{
						ShiYeBuID = vo.getShiYeBuName().getAreaID();
						break;
					}
				}
				String AreaID = "0";
				// This branch runs only when a specific area was chosen. It finds the office's
				// position in officeAry and then matches the area by name inside that office's
				// list.
				if (areaname != null && !areaname.equals("0") && !areaname.equals(""))
				{
					int po = 0;
					for (int i = 0; i < officeAry.length; i++)
					{
						if (officeAry[i].equals(officename))
						{
							po = i;
							break;
						}
					}
					List<ManagementAreaInfoVO> areas = ls_manage.get(po).getDaQuName();
					for (ManagementAreaInfoVO area : areas)
					{
						if (area.getDaQuName().equals(areaname))
						{
							AreaID = area.getDaQuID();
							break;
						}
					}
				}
				String Itemid = "0";
				// A specific product is turned into its product_id by matching names against
				// ls_goods.
				if (groodname != null && !groodname.equals("0") && !groodname.equals(""))
				{
					for (ProductVO vo : ls_goods)
					{
						if (vo.getProduct_name().equals(groodname))
						{
							Itemid = vo.getProduct_id();
							break;
						}
					}
				}
				getDayTargetInfo(dayTime, ShiYeBuID, AreaID, Itemid);
				break;
			case R.id.bt_office:
				showDialogList("选择办事处",bt_office, officeAry);
				// Areas belong to one office, so changing the office resets the area to "all".
				bt_area.setText("所有大区");
				break;
			case R.id.bt_area :
				String officename2 = bt_office.getText().toString();
				if (officename2.equals("请选择办事处") || officename2.equals(""))
				{
					showMessage("请选择办事处");
					break;
				}
				int po = 0;
				for (int i = 0; i < officeAry.length; i++)
				{
					if (officeAry[i].equals(officename2))
					{
						po = i;
						break;
					}
				}
				List<ManagementAreaInfoVO> areas = ls_manage.get(po).getDaQuName();
				if (areas != null && areas.size() > 0)
				{
					// Builds the area choices for the selected office, with "所有大区" (all areas)
					// first. Two areas give ["所有大区", a1, a2].
					areaAry = new String[areas.size() + 1];
					areaAry[0] = "所有大区";
					for (int i = 0; i < areas.size(); i++)
					{
						areaAry[i + 1] = areas.get(i).getDaQuName();
					}
				} else
				{
					// An office with no areas still offers the "all areas" choice.
					areaAry = new String[] { "所有大区" };
				}
				showDialogList("选择区域",bt_area, areaAry);
				break;
			case R.id.bt_date :
				showDateDialogs(bt_date);
				break;
			case R.id.bt_goods:
				showDialogList("选择产品",bt_goods, goodsAry);
				break;
		}
	}

	/**
	 * 获取办事处和区域信息
	 */
	private void getOfficeOrAreaInfo()
	{
		showLoading(anim, true);
		// The network call runs off the main thread. Its outcome comes back only as a message
		// code, and mHandler then reads the shared ls_manage field.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// 判断网络状态
				if (PlatformService.getInstance(getApplicationContext()).isConnected())
				{
					ManagementService manageservice = new ManagementService(ManagementDayTargetActivity.this);
					// A null result means failure. An empty list counts as success and is handled
					// in the LOAD_SUCCESS branch.
					ls_manage = manageservice.getOfficeOrAreaInfo();
					if (ls_manage != null)
					{
						// 回调成功数据
						mHandler.sendEmptyMessage(LOAD_SUCCESS);
					} else
					{
						// 回调失败数据
						mHandler.sendEmptyMessage(LOAD_FAIL);
					}
				} else
				{
					// 返回无网络错误
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}

	/**
	 * 根据相关条件查询日指标达成完成分析
	 */
	private void getDayTargetInfo(final String DayTime,final String ShiYeBuID, final String AreaID, final String Itemid)
	{
		showLoading(anim, true);
		// The same pattern as getOfficeOrAreaInfo. The result goes into ls_dayinfo, which loadData
		// iterates on the handler thread.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// 判断网络状态
				if (PlatformService.getInstance(getApplicationContext()).isConnected())
				{
					ManagementService manageservice = new ManagementService(ManagementDayTargetActivity.this);
					ls_dayinfo = manageservice.getDayTargetInfo(DayTime,ShiYeBuID,AreaID,Itemid);
					// A non-null empty list still sends QUERY_SUCCESS, so loadData clears the old
					// rows and shows none.
					if (ls_dayinfo != null)
					{
						// 回调成功数据
						mHandler.sendEmptyMessage(QUERY_SUCCESS);
					} else
					{
						// 回调失败数据
						mHandler.sendEmptyMessage(QUERY_FAIL);
					}
				} else
				{
					// 返回无网络错误
					mHandler.sendEmptyMessage(NO_NETWORK);
				}
			}
		}).start();
	}

}
