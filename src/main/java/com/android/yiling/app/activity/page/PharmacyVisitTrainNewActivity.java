/*
 * Edits a list of clerk-training rows, each inflated from visit_train_item into ll_main and
 * holding a product, a cost, main-push info, a remark and an optional camera photo. Rows are
 * rebuilt from the Parcelable list extra "data", or a single blank row is shown when that list is
 * empty. Each row's controls live in a viewHolder kept in ls_vh, in the same order as the children
 * of ll_main. The product picker and the camera report back through onActivityResult, which uses
 * clickHolder and currentViewhHolder to find the row to update. Submit validates every row, turns
 * each into an entity and returns the list under "data1" with RESULT_OK.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.visit.model.ShopAssistantTrainingJsonEntity;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.http.ApiService;
import com.android.yiling.app.model.ProductModel;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.NumberUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * ls_vh and the children of ll_main are kept parallel: holder i belongs to child view i, and add,
 * delete and submit all rely on that pairing.
 */
public class PharmacyVisitTrainNewActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "PharmacyVisitTrainActiv";
	private TextView tv_tt, iv_add, iv_del, bt_submit;
	private ImageView anim, iv_back;
	private LinearLayout ll_main;
	/**
	 * The product picker uses the literal request code 1 instead of a constant.
	 */
	private final int REQUEST_CODE_DOOR_PHOTO = 10;

	private LayoutInflater inflater;
	private View ChildView;
	/**
	 * Holds the products already taken by the other rows; it is rebuilt on each picker result.
	 */
	private List<String> choose = new ArrayList<String>();
	private ArrayList<viewHolder> ls_vh = new ArrayList<>();
	private ArrayList<View> ls_views = new ArrayList<>();
	/**
	 * Index of the last row added, used both as the row's view id and as its insert position;
	 * after loading three rows it is 2, so the next add uses 3.
	 */
	private int ChildViewIndex = 0;

	/**
	 * 最终的读取集合
	 */
	private ArrayList<ShopAssistantTrainingJsonEntity> readList = new ArrayList<>();
	/**
	 * 被点击的viewHoder
	 */
	private viewHolder clickHolder;
	/**
	 * 当前选中试图的持有者
	 */
	private viewHolder currentViewhHolder;
	private String type;
	/**
	 * 产品数组
	 */
	private String[] productsAry;
	private ProductService pService;
	/**
	 * 产品模型数据
	 */
	private Object productData;
	/**
	 * 产品列表
	 */
	private List<ProductVO> ls_product;
	/**
	 * 产品ID 默认是空字符串
	 */
	private String itemid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setView and initView must run before initData, which adds rows to ll_main, and before
		// initListener, which needs the title-bar views.
		setView();
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Cancelled camera or picker results are ignored and the rows stay as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// Result from DialogChoiceObject1Activity for the row stored in clickHolder.
				case 1:
					//选择产品
					String str_string = intent.getStringExtra("choice");
					String mainInfo = intent.getStringExtra("mainInfo");
					// The main info is written before the duplicate check, so it stays even when
					// the pick is rejected.
					clickHolder.et_main_info.setText(mainInfo + "");
					// Each product may be picked by only one row; choose is rebuilt from the
					// other rows' current products on every pick.
					choose.clear();
					for (viewHolder h : ls_vh) {
						if (h != clickHolder) {
							choose.add(h.tv_product.getText().toString());
						}
					}
					// Example: rows A and B hold X and Y; if B picks X, the loop finds A's X,
					// shows the message and leaves B's product as Y.
					for (int i = 0; i < choose.size(); i++) {
						if (choose.get(i).equals(str_string)) {
							showMessage("重复选项,请选择其他品规");
							return;
						}

					}

					choose.add(str_string);
					clickHolder.tv_product.setText(str_string);
					break;
				case REQUEST_CODE_DOOR_PHOTO:
					//照相
					Bundle bundle = intent.getExtras();
					// With no output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail in
					// the "data" extra.
					Bitmap thumbnail = (Bitmap) bundle.get("data");//获取相机照片数据
					if (thumbnail == null) {
						return;
					}

					Bitmap watermarkBitmap = ImageUtil.watermarkBitmap(thumbnail, null, DateUtil.getStringForImage(this));//在照片中加上水印
					// The watermarked copy is what gets shown, so the source thumbnail can be
					// recycled here.
					thumbnail.recycle();//刪除无用位图
					// Set by the photo click listener just before the camera is launched.
					ImageView img_userphoto = currentViewhHolder.iv_photo;//当前持有者的图片控件
					if (img_userphoto != null) {
						img_userphoto.setImageBitmap(watermarkBitmap);
						img_userphoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
						// A visible delete button is the row's "has photo" flag; the photo click
						// and submit both test it.
						currentViewhHolder.tv_camera_del.setVisibility(View.VISIBLE);
					}
					break;
			}
		}
	}

	/**
	 * 初始化界面
	 */
	private void setView() {
		setContentView(R.layout.activity_yiling_visit_dongtai_main);
		tv_tt = (TextView) findViewById(R.id.title);
		iv_back = (ImageView) findViewById(R.id.iv_back);

		iv_add = (TextView) findViewById(R.id.iv_add);
		iv_del = (TextView) findViewById(R.id.iv_del);
		bt_submit = (TextView) findViewById(R.id.bt_submit);
		tv_tt.setText("店员培训");
	}

	/**
	 * 初始化主体布见
	 */
	private void initView() {
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		anim = (ImageView) findViewById(R.id.anim);
	}

	private void initData() {
		inflater = LayoutInflater.from(this);  //加载布局
		// The lists are created at declaration, so these checks only replace empty lists with new
		// empty ones.
		if (ls_views == null || ls_views.size() == 0) {
			ls_views = new ArrayList<>();
		}

		if (ls_vh == null || ls_vh.size() == 0) {
			ls_vh = new ArrayList<>();
		}
		//创建一个培训条目的模块
		ChildView = inflater.inflate(R.layout.visit_train_item, null);  //得到需要添加的布局
		ChildView.setId(ChildViewIndex);  //设置view 的id 唯一
		// Starts an asynchronous request; productsAry stays null until its response arrives, so an
		// earlier product tap only shows the no-products message.
		getProductData();  //获取产品名称
		getViewInstance(ChildView, ChildViewIndex);  //实例化控件

		//获取参数
		this.readList = getIntent().getParcelableArrayListExtra("data");
		//如果为空 就直接添加布局进去
		if (readList.size() == 0) {
			// The row inflated above becomes the single blank row.
			ll_main.addView(ChildView, ChildViewIndex);
		} else {
			//非空则 遍厉数据
			loadShare();
		}

	}

	private void loadShare() {

		// Clearing the views and both lists together keeps ls_vh and the layout children in step
		// before the rebuild.
		ll_main.removeAllViews();

		ls_vh = new ArrayList<>();
		ls_views = new ArrayList<>();
		ChildViewIndex = 0;
		for (int i = 0; i < readList.size(); i++) {
			ChildView = inflater.inflate(R.layout.visit_train_item, null);  //得到需要添加的布局
			ChildView.setId(i);  //设置view 的id 唯一
			ChildViewIndex = i;
			ll_main.addView(ChildView, ChildViewIndex);
			getViewInstance(ChildView, i);
			// getViewInstance appends exactly one holder per call, so index i is the holder just
			// created.
			setShareDate(ls_vh.get(i), i);

		}
	}

	/**
	 * 实例控件
	 *
	 * @param ChildViewIndex 模块序号
	 */
	private void getViewInstance(View rootView, final int ChildViewIndex) {
		// Besides building the holder and wiring its listeners, this makes the new row the current
		// photo target and appends it to ls_vh.
		viewHolder vh = new viewHolder();
		currentViewhHolder = vh;
		vh.id = ChildViewIndex;
		vh.tv_product = (TextView) rootView.findViewById(R.id.tv_product);//名字
		vh.et_remark = (EditText) rootView.findViewById(R.id.et_remark);//备注
		vh.et_money = (EditText) rootView.findViewById(R.id.et_money);
		vh.et_main_info = (EditText) rootView.findViewById(R.id.et_main_info);
		vh.margin = rootView.findViewById(R.id.margin);//分割线
		vh.tv_camera_del = (TextView) rootView.findViewById(R.id.tv_abnormal_camera_del);//照相删除
		vh.iv_photo = (ImageView) rootView.findViewById(R.id.iv_photo);//机器拍照

		PhotoClick(vh);//照相

		//设置分割线是否显示
		if (ChildViewIndex == 0) {//第一次被创建
			vh.margin.setVisibility(View.GONE);
		} else {
			vh.margin.setVisibility(View.VISIBLE);
		}

		ls_vh.add(vh);
	}

	private void setShareDate(viewHolder vh, int i) {
		ShopAssistantTrainingJsonEntity jsonEntity = readList.get(i);//获取模型

		vh.tv_product.setText(jsonEntity.getItemname());//设置名称
		vh.et_main_info.setText(jsonEntity.getMainPush());//主推信息
		vh.et_money.setText(jsonEntity.getCostInput());//费用
		vh.et_remark.setText(jsonEntity.getReamark());//备注


		//判断是否为空
		if (!StringUtil.isBlank(jsonEntity.getPhontoStr())) {
			Bitmap decodeByteArray = ImageUtil.base64ToBitmap(jsonEntity.getPhontoStr());
			vh.tv_camera_del.setVisibility(View.VISIBLE);
			vh.iv_photo.setImageBitmap(decodeByteArray);//设置图片
		}

	}

	//标签中的的组件对象
	class viewHolder {
		private int id;
		private TextView tv_product, tv_camera_del;

		private EditText et_remark, et_money, et_main_info;
		private View margin;
		private ImageView iv_photo;
	}

	/**
	 * 拍照
	 *
	 * @param vh
	 */
	private void PhotoClick(final viewHolder vh) {
		//照相拍摄图片
		vh.iv_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageView img_userphoto = (ImageView) v;
				// The drawing cache is copied into a new bitmap before the cache is turned off, so
				// the copy stays usable for the viewer.
				img_userphoto.setDrawingCacheEnabled(true);
				Bitmap bitmap = Bitmap.createBitmap(img_userphoto.getDrawingCache());
				img_userphoto.setDrawingCacheEnabled(false);
				// GONE means the row still shows the placeholder, so a tap opens the camera
				// instead of the viewer.
				if (vh.tv_camera_del.getVisibility() == View.GONE) { //未添加图片：进入照相拍摄
					currentViewhHolder = vh;
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
				} else { //已添加图片：进入查看图片页面
					Intent intent = new Intent(PharmacyVisitTrainNewActivity.this, DisplayPhotoActivity.class);
					intent.putExtra("bitmap", bitmap);
					// Request code 0 has no case in onActivityResult, so returning from the viewer
					// changes nothing.
					startActivityForResultWithAnimation(intent, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);
				}
			}
		});

		//取消已拍摄的图片
		vh.tv_camera_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button and restoring the placeholder makes the next tap open the
				// camera and leaves the photo out at submit.
				vh.tv_camera_del.setVisibility(View.GONE);
				vh.iv_photo.setImageResource(R.drawable.picture_add);
			}
		});


		vh.tv_product.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// productsAry is filled only in getProductData's onNext.
				if (productsAry == null || productsAry.length == 0) {
					showMessage("暂无产品信息，请清除数据后重试，或联系管理员处理");
					return;
				}
				// Remembers the row so the picker result in case 1 updates the right holder; the
				// current product is passed as "data".
				clickHolder = vh;
				Intent intent = new Intent(PharmacyVisitTrainNewActivity.this, DialogChoiceObject1Activity.class);
				intent.putExtra("data", vh.tv_product.getText().toString());
				intent.putExtra("dataAry", productsAry);
				startActivityForResult(intent, 1);
			}
		});

	}


	/**
	 * 初始化监听
	 */
	private void initListener() {
		iv_back.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_del.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_add:
				// New rows are appended at the end of both ll_main and ls_vh, matching the delete
				// logic below.
				ChildViewIndex = ChildViewIndex + 1;

				ChildView = inflater.inflate(R.layout.visit_train_item, null);
				ChildView.setId(ChildViewIndex);  //设置view 的id 唯一

				getViewInstance(ChildView, ChildViewIndex);
				ll_main.addView(ChildView);

				break;
			case R.id.iv_del:
				// Removes the last row from both lists together and never goes below one row.
				if (ls_vh != null && ls_vh.size() > 1) {
					ls_vh.remove(ls_vh.size() - 1);
					ll_main.removeViewAt(ll_main.getChildCount() - 1);//删除index == childCount-1 的布局
					ChildViewIndex--;
				}
				break;
			case R.id.bt_submit:
				// canSubmit checks product, cost and main info row by row and stops at the first
				// blank field.
				if (!canSubmit()) return;

				ArrayList<ShopAssistantTrainingJsonEntity> trainingJsonList = new ArrayList<>();
				// Reads ls_vh by the layout child index, which works only while the two lists stay
				// parallel.
				for (int i = 0; i < ll_main.getChildCount(); i++) {
					ShopAssistantTrainingJsonEntity entity = new ShopAssistantTrainingJsonEntity();
					viewHolder vh = ls_vh.get(i);
					String str_PName = vh.tv_product.getText().toString();
					String str_remark = vh.et_remark.getText().toString();
					String str_main = vh.et_main_info.getText().toString();
					String str_innData = vh.et_money.getText().toString();
					// canSubmit already rejects a blank cost, so "0" is only a fallback; "12.5"
					// parses and is formatted by formatDecimal2, while "abc" throws and aborts the
					// submit with that row's message.
					String money = "0";
					if (!StringUtil.isBlank(str_innData)) {
						try {
							money = NumberUtil.formatDecimal2(Double.valueOf(str_innData));
						} catch (NumberFormatException e) {
							showMessage("请输入第 " + (i + 1) + " 条的费用投入");
							return;
						}
					}
					if (vh.tv_camera_del.getVisibility() == View.VISIBLE) {
						//把图片转成 Base64
						vh.iv_photo.setDrawingCacheEnabled(true);
						// The image is read from the ImageView's drawing cache, so the encoded
						// photo is the watermarked bitmap as displayed.
						String bitmapToBase64 = ImageUtil.bitmapToBase64(vh.iv_photo.getDrawingCache());
						entity.setPhontoStr(bitmapToBase64);
					}

					entity.setCostInput(money);
					// Every entity gets the same itemid field value, which starts as an empty
					// string.
					entity.setItemid(itemid);
					entity.setItemname(str_PName);
					entity.setMainPush(str_main);
					entity.setReamark(str_remark);

					trainingJsonList.add(entity);
				}

				Intent intent = new Intent();
				// The result goes back under "data1", while the input was read from "data".
				intent.putParcelableArrayListExtra("data1", trainingJsonList);

				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}

	/**
	 * 判断是否填写完整
	 *
	 * @return
	 */
	private boolean canSubmit() {
		// With no rows the loop is skipped and submission is allowed.
		if (ls_vh != null) {
			for (int i = 0; i < ls_vh.size(); i++) {
				viewHolder vh = ls_vh.get(i);
				String str_des = vh.tv_product.getText().toString();
				if (StringUtil.isBlank(str_des)) {
					showMessage("请选择第" + (i + 1) + " 条的产品");
					return false;
				}
				String str_money = vh.et_money.getText().toString();
				if (StringUtil.isBlank(str_money)) {
					showMessage("请输入第 " + (i + 1) + " 条的费用投入");
					return false;
				}
				String main_infro = vh.et_main_info.getText().toString();
				if (StringUtil.isBlank(main_infro)) {
					showMessage("请输入第 " + (i + 1) + " 条的主推信息");
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 获取数据
	 */
	public void getProductData() {
		HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
		// BODY level logs the full request and response bodies.
		interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		OkHttpClient.Builder client = new OkHttpClient.Builder();
		client.addInterceptor(interceptor);

		Retrofit.Builder retrofit = new Retrofit.Builder();

		retrofit
				.baseUrl((Util.getNetWorkType(this) == 0 ? UrlConfig.ROOT_URL_DIANXIN : UrlConfig.ROOT_URL_LIANTONG) + "/")
				.addConverterFactory(SimpleXmlConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(client.build())
				.build()
				.create(ApiService.class)
				.getProduct()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<String>() {

					Disposable disposable;

					@Override
					public void onSubscribe(Disposable d) {
						disposable = d;
						Log.i(TAG, "onNext: 异常：" + d.toString());
					}

					@Override
					public void onNext(String s) {
						Log.i(TAG, "onNext: 返回的JSON：" + s);

						Gson mGson = new Gson();
						JsonParser parser = new JsonParser();
						// The response string must be a JSON array; an array of three objects
						// yields three ProductModel entries and a productsAry of length 3.
						JsonArray Jarray = parser.parse(s).getAsJsonArray();
						ArrayList<ProductModel> productModels = new ArrayList<>();
						for (JsonElement obj : Jarray) {
							ProductModel product = mGson.fromJson(obj, ProductModel.class);
							productModels.add(product);
						}
						productsAry = new String[productModels.size()];//获取类型数组
						for (int i = 0; i < productModels.size(); i++) {
							// The picker options are the products' class IDs.
							productsAry[i] = productModels.get(i).getClassID();
						}

					}

					@Override
					public void onError(Throwable e) {
						// On error productsAry keeps its previous value, null on first load, so
						// product taps keep showing the no-products message.
						showMessage("数据为空");
					}

					@Override
					public void onComplete() {
						// Disposes the subscription once the single response has been handled.
						disposable.dispose();
					}
				});
	}

}
