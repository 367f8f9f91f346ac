/*
 * Guide screen that fetches a version-tagged list of image names from OtherVisitService, downloads
 * the images and shows them as ViewPager pages with a matching RadioGroup indicator. Network work
 * runs on plain threads that post results to the main-thread handler: getPicInfo sends what 0 or
 * 1, and ManyPic sends BITMAP_SUCCESS or BITMAP_ERROR. If the version matches the one stored in
 * SharedPreferences, bitmaps already held by ImageUtil are reused, or MainActivity opens at once
 * when none are held. The skip link, back, and overscrolling past the last page all open
 * MainActivity and finish.
 */
package com.android.yiling.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yiling.app.MainActivity;
import com.android.yiling.app.R;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.util.ImageUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GuideInformationsActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	private ViewPager vp;
	private RadioGroup rdgp;
	private List<View> pageview;
	private Bitmap[] bm = null;
	/**
	 * Stays 0 until LoadingData runs, which keeps onCheckedChanged from moving the pager before
	 * any pages exist.
	 */
	private int mark;// 获取当前图片张数
	private EdgeEffect rightEdge;
	private ImageView iv_load;
	private AnimationDrawable ad;
	private SharedPreferences share;
	/**
	 * Page i's RadioButton gets id RADIOBUTTON_ID + i, so page 2 is id 259; onCheckedChanged
	 * reverses this mapping.
	 */
	private final static int RADIOBUTTON_ID = 257;
	/**
	 * Base URL passed with the image names to ImageUtil.getBitmap in ManyPic.
	 */
	private static final String url = UrlConfig.FILE_ROOT_URL + "YinDaoYe/";
	private TextView pass;
    private OtherVisitService ovs;
	/**
	 * Codes sent by ManyPic; they must differ from 0 and 1, which getPicInfo uses.
	 */
	private static final int BITMAP_SUCCESS = 258;
	private static final int BITMAP_ERROR = 259;
	private static final int BITMAP_CHILD_THREAD_OK = 260;
	private static final int BITMAP_CHILD_THREAD_ERROR = 261;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_informations_activity);
		// Order matters: initView sets ad, vp and rdgp, and initData reaches getPicInfo, which
		// starts ad at once.
		initView();
		initData();
		initListener();
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		vp = (ViewPager) findViewById(R.id.guide_informations_pager);
		rdgp = (RadioGroup) findViewById(R.id.guide_info_radioGroup);
		iv_load = (ImageView) findViewById(R.id.iv_guide_load);
		// 跳过
		pass = (TextView) findViewById(R.id.tiaoguo);
		pass.setOnClickListener(this);

		// 加载动画
		ad = (AnimationDrawable) iv_load.getDrawable();
		// The pager's private mRightEdge (an android.widget.EdgeEffect in support library 27) is
		// read by reflection so onPageScrollStateChanged can detect an overscroll past the last
		// page.
		try {
			Field leftEdgeF = vp.getClass().getDeclaredField("mLeftEdge");
			Field rightEdgeF = vp.getClass().getDeclaredField("mRightEdge");
			if (leftEdgeF != null && rightEdgeF != null) {
				leftEdgeF.setAccessible(true);
				rightEdgeF.setAccessible(true);
				rightEdge = (EdgeEffect) rightEdgeF.get(vp);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * sharePreferences简单文件流操作
	 */
	private boolean getShare(String str) {
		// Returns true only when a non-empty version is already stored and equals str; otherwise
		// str is saved, so the next call with the same value returns true. Example: stored "v1",
		// str "v2" gives false and saves "v2".
		share = this.getSharedPreferences("verson_pic", Context.MODE_PRIVATE);
		if (share != null
				&& !share.getString("verson", "").equals("")
				&& share.getString("verson", "").equals(str)) {
			return true;
		} else {
			share.edit().putString("verson", str).commit();
			return false;
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// ovs must exist before getPicInfo starts its thread, which calls it.
		ovs = new OtherVisitService(this.getApplicationContext());
		pageview = new ArrayList<View>();
		getPicInfo();
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		vp.setOnPageChangeListener(this);
		rdgp.setOnCheckedChangeListener(this);
	}

	/**
	 * Builds one page per bitmap: a full-size LinearLayout holding a RelativeLayout with the
	 * bitmap as background, plus a RadioButton in rdgp, with the first one checked. Each call
	 * appends to pageview and rdgp, and an empty array gives no pages.
	 */
	private void LoadingData(Bitmap[] bmp) {
		this.mark = bmp.length;
		LinearLayout[] layout = new LinearLayout[bmp.length];
		RelativeLayout[] iv = new RelativeLayout[bmp.length];
		RadioButton[] rb = new RadioButton[bmp.length];
		for (int i = 0; i < bmp.length; i++) {
			layout[i] = new LinearLayout(this);
			layout[i].setOrientation(LinearLayout.VERTICAL);
			layout[i].setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
			iv[i] = new RelativeLayout(this);
			iv[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
			rb[i] = new RadioButton(this);
			rb[i].setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
			// As a background drawable, the bitmap is scaled to the page's bounds.
			iv[i].setBackgroundDrawable(new BitmapDrawable(bmp[i]));
			rb[i].setId(i + RADIOBUTTON_ID);
			if (i == 0) {
				rb[i].setChecked(true);
			}
			layout[i].addView(iv[i]);
			rdgp.addView(rb[i]);
			pageview.add(layout[i]);
		}
		// The adapter is attached only after pageview is filled, so getCount sees every page from
		// the start.
		vp.setAdapter(mPagerAdapter);
		cancelHintDialog();
	}

	/*
	 * PagerAdapter
	 */
	PagerAdapter mPagerAdapter = new PagerAdapter() {
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so a reference comparison
			// is enough.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return pageview.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageview.get(position));
		}

		// Adds the page at child index 0; getCount keeps position below pageview.size(), so the
		// modulo and the returned pageview.get(position) name the same page.
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(
					pageview.get(position % pageview.size()), 0);
			return pageview.get(position);

		}
	};

	/**
	 * Any scroll-state change while the right edge effect is still running opens MainActivity; if
	 * reflection left rightEdge null, this never fires.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
		// 最后一张拖动图片返回页面
		if (rightEdge != null && !rightEdge.isFinished()) {
			Intent in = new Intent(GuideInformationsActivity.this,
					MainActivity.class);
			GuideInformationsActivity.this.startActivity(in);
			GuideInformationsActivity.this.finish();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * 页面切换时选中对应的RadioButton
	 */
	@Override
	public void onPageSelected(int arg0) {
		((RadioButton) rdgp.getChildAt(arg0)).setChecked(true);
	}
	
	/**
	 * 获取图片并解析
	 */
	private void getPicInfo() {
		// The handler stops this animation on the success, no-comma and BITMAP_ERROR paths.
		ad.start();
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String returnStr = "";
				// Blocking service call, kept off the main thread; the reply is routed by content
				// below.
				returnStr = ovs.getDropList("APP引导信息图片管理");
				Message msg = handler.obtainMessage();
				// The two conditions are exact opposites, so each run sends exactly one message: a
				// usable reply as what 0, or null, empty or the fixed error text as what 1.
				if (returnStr != null
						&& !returnStr.equals("未将对象引用设置到对象的实例。")
						&& !returnStr.equals("")) {
					msg.what = 0;
					msg.obj = returnStr;
					msg.sendToTarget();
				}
				if (returnStr == null
						|| returnStr.equals("未将对象引用设置到对象的实例。")
						|| returnStr.equals("")) {
					msg.what = 1;
					msg.obj = returnStr;
					msg.sendToTarget();
				}
			}
			}).start();
	}

	/**
	 * Built with a Callback on the main thread, so every case runs there and may touch views;
	 * returning false hands the message on to the Handler's own empty handleMessage.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			String text;
			switch (msg.what) {
			// The reply is read as "version,img1;img2;..."; everything before the last comma is
			// the version, and everything after the first comma is the image list. With
			// "v2,a.jpg;b.jpg", the version is "v2" and the images are a.jpg and b.jpg. A reply
			// without a comma is shown as a message and no pages are loaded.
			case 0:
				String reply = (String) msg.obj;
				if (reply.lastIndexOf(",") < 0) {
					showMessage(reply);
					ad.stop();
					iv_load.setVisibility(View.GONE);
					break;
				}
				// 截取版本号与之前保存的数据进行比对
				String version = reply.substring(0, reply.lastIndexOf(","));
				// Same version as the last run: reuse the bitmaps ImageUtil holds, or skip to
				// MainActivity if it holds none. A new version falls through to a download, and
				// getShare has already saved it.
				if (getShare(version)) {
					if (ImageUtil.getSavedBitmap() != null && ImageUtil.getSavedBitmap().length > 0) {
						LoadingData(ImageUtil.getSavedBitmap());
						ad.stop();
						iv_load.setVisibility(View.GONE);
						return false;						
					} else {
						Intent intent = new Intent(GuideInformationsActivity.this, MainActivity.class);
						startActivity(intent);
						showLoading(iv_load, false);
						GuideInformationsActivity.this.finish();
						return false;
					}
				}
				String imageText = reply.substring(reply.indexOf(",") + 1);
				String[] imageNames = imageText.split(";");
				// This sized array is replaced when the BITMAP_SUCCESS message delivers the array
				// returned by ImageUtil.getBitmap.
				bm = new Bitmap[imageNames.length];
				ManyPic(imageNames);
				break;
			case BITMAP_SUCCESS:

				// Each bitmap in the array becomes one page.
				bm = (Bitmap[]) msg.obj;
				LoadingData(bm);
				ad.stop();
				iv_load.setVisibility(View.GONE);
				break;
			case BITMAP_ERROR:
				// 如果图片没传值进去，提示
				text = (String) msg.obj;
				showMessage(text);
				// 有提示背景动画停止不显示
				ad.stop();
				iv_load.setVisibility(View.GONE);
				break;
			case BITMAP_CHILD_THREAD_OK:
				text = (String) msg.obj;
				Log.i("GuideInfomationsActivity==>BITMAP_CHILD_THREAD_OK",
						"子线程嵌套内，图片下载成功");
				break;
			case BITMAP_CHILD_THREAD_ERROR:
				text = (String) msg.obj;
				Log.e("GuideInfomationsActivity==>BITMAP_CHILD_THREAD_ERROR",
						"子线程嵌套内，图片下载失败");
				break;
			// Shows whatever getPicInfo received, which may be null or empty; the loading
			// animation keeps running on this path.
			case 1:
				text = (String) msg.obj;
				showMessage(text);
				break;

			default:
				break;
			}
			return false;
		}
	});

	/**
	 * 加载图片
	 */
	private void ManyPic(final String[] imageNames) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// A null result from ImageUtil.getBitmap becomes BITMAP_ERROR; an IOException only
				// prints a stack trace, so no message is sent and the animation keeps running.
				Message msg2 = handler.obtainMessage();
				try {
					if (ImageUtil.getBitmap(url, imageNames) != null) {
						bm = ImageUtil.getBitmap(url, imageNames);
						msg2.what = BITMAP_SUCCESS;
						msg2.obj = bm;
						msg2.sendToTarget();
					} else {
						// 如果图片传空的话则提示一下
						msg2.what = BITMAP_ERROR;
						msg2.obj = "下载失败";
						msg2.sendToTarget();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Back, like the skip link, leaves for MainActivity rather than returning to the previous
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(GuideInformationsActivity.this,
				MainActivity.class);
		this.startActivity(intent);
		showLoading(iv_load, false);
		this.finish();
	}

	/**
	 * Maps the checked id back to a page index and moves the pager, so id 259 shows page 2;
	 * together with onPageSelected this keeps the pager and the buttons in step.
	 */
	@Override
	public void onCheckedChanged(RadioGroup rg, int radioButtonId) {
		// 在这里进行radiobutton和viewpager的滑动设置
		RadioButton rb_id = (RadioButton) findViewById(radioButtonId);
		if (rb_id != null && mark > 0) {
			for (int i = 0; i < mark; i++) {
				if (rb_id.getId() == (i + RADIOBUTTON_ID)) {
					rb_id.setChecked(true);
					vp.setCurrentItem(i);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.tiaoguo) {
			Intent intent = new Intent(GuideInformationsActivity.this,
					MainActivity.class);
			this.startActivity(intent);
			showLoading(iv_load, false);
			this.finish();
		}
	}
}
