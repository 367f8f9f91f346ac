/*
 * Collects photos for a visit record (PharmacyVisitVO inside PharmacyVisitMainVO): one door photo
 * and three display slots, shown as thumbnails and saved back into the record. onCreate builds
 * mHandler first, then binds views, reads the record from the intent, attaches listeners and calls
 * parseIntent, which decodes stored thumbnails on worker threads that post the bitmaps back
 * through mHandler. A tap either starts the system camera or opens an existing photo in
 * DisplayPhotoActivity, and onActivityResult watermarks the returned image and keeps it in the
 * matching bitmap field. Submitting writes those bitmaps to JPEG files on a worker thread; the
 * handler's save-complete case then copies the paths into the record, persists it under a key
 * chosen by the TYPE extra and leaves the screen.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.page.bean.PharmacyVisitMainVO;
import com.android.yiling.app.activity.page.bean.PharmacyVisitVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.DeviceInfo;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Registers itself as the one click listener for every tappable view and dispatches on the view id
 * in onClick.
 */
public class PhotosListActivity extends BaseActivity implements View.OnClickListener {

	public static final String INTENT_PARAM_DOOR_PATH = "door_path"; // 门头照地址
	public static final String INTENT_PARAM_DISPLAY_PATH = "display_path"; // 陈列照地址
	public static final String INTENT_PARAM_DISPLAY1_PATH = "display1_path"; // 陈列照地址
	public static final String INTENT_PARAM_DISPLAY2_PATH = "display2_path"; // 陈列照地址
	public static final String INTENT_PARAM_DISPLAY3_PATH = "display3_path"; // 陈列照地址
	/**
	 * Request codes for startActivityForResult, mapped back to slots in onActivityResult: 1 is the
	 * door photo and 2 to 4 are display slots 1 to 3. DisplayPhotoActivity is started with 0,
	 * which matches none of them.
	 */
	private static final int REQUEST_CODE_DOOR_PHOTO = 0x1;
	private static final int REQUEST_CODE_DISPLAY_PHOTO1 = 0x2;
	private static final int REQUEST_CODE_DISPLAY_PHOTO2 = 0x3;
	private static final int REQUEST_CODE_DISPLAY_PHOTO3 = 0x4;
	/**
	 * Handler code for the save-complete case, set to 5 so it cannot clash with the thumbnail
	 * codes 1 to 4 handled by the same handler.
	 */
	private static final int MSG_SAVE_COMPLETE = 0x5;

	private TextView bt_submit;
	private LinearLayout lltt;
	private TextView tv_tt;
	private ImageView iv_back;
	private RelativeLayout mBtnDoorPhoto; // 门头照片
	private ImageView iv_photo, tv_camera_del ;
	private ImageView iv_photo2, tv_camera_del2 ;
	private ImageView iv_photo3, tv_camera_del3 ;
	/**
	 * Thumbnail-update codes for mHandler; they share values with the request codes, but the two
	 * sets travel through different channels and never meet.
	 */
	private static final int MSG_UPDATE_DOOR_PHOTO = 0x1;
	private static final int MSG_UPDATE_DISPLAY1_PHOTO = 0x2;
	private static final int MSG_UPDATE_DISPLAY2_PHOTO = 0x3;
	private static final int MSG_UPDATE_DISPLAY3_PHOTO = 0x4;

	/**
	 * Bitmaps captured this session, one per slot. saveBitmap writes only the non-null ones, so a
	 * null here means the slot keeps whatever path it already holds.
	 */
	private Bitmap mDoorBitmap; // 门头照点位图片
	private Bitmap mDisplayBitmap1; // 门头照点位图片
	private Bitmap mDisplayBitmap2; // 门头照点位图片
	private Bitmap mDisplayBitmap3; // 门头照点位图片
	/**
	 * Created in onCreate before any worker thread starts, because both the thumbnail loaders and
	 * the saver post to it.
	 */
	private Handler mHandler;
	/**
	 * Per-slot file paths: filled from the record in parseIntent, set to "" by the display delete
	 * buttons, replaced by saveBitmap on its worker thread, and read by the save-complete case.
	 */
	private String mDoorPath; // 门头照路径
	private String mDisplay1Path; // 陈列照路径
	private String mDisplay2Path; // 陈列照路径
	private String mDisplay3Path; // 陈列照路径
	private PharmacyVisitVO pVisitVO;
	private PharmacyVisitMainVO mainVO;
	/**
	 * Preference store named VisitShare, where the save-complete case writes mainVO.
	 */
	private SharedPreferencesUtils share;
	/**
	 * String form of the TYPE extra; "0", "1" or "2" picks the preference key in the save-complete
	 * case, and any other value saves nothing there.
	 */
	private String type;
	

	private ImageView mIvDoorPhoto; // 门头照点位图片

	/**
	 * Base thumbnail edge before density scaling; at a SCREEN_DENSITY of 2.0 the decoded
	 * thumbnails are 45 × 2 = 90 pixels on each side.
	 */
	private int thumbnail_width = 45;
	/**
	 * Tokens from the three stored display-path strings, filled once by parseIntent.
	 */
	private ArrayList<String> mDisplayPathList = new ArrayList<String>();
	/**
	 * Most recent watermarked or loaded camera image, shared across onActivityResult calls and
	 * assigned to the slot named by the request code.
	 */
	Bitmap water_img;
	/**
	 * path and photo_path are set together by geturl: the file path and the file Uri of the next
	 * capture target.
	 */
	String path;
	Uri photo_path;

	/**
	 * 接受动作的类型
	 */
	public static final String INTENT_PARAM_TYPE = "type";
	/**
	 * 0拜访机构 1外勤签到 2补录拜访
	 */
	public static final int INTENT_VALUE_TYPE_VISITCOMPANY = 0x1;

	/**
	 * The setup calls keep this order: views are bound before listeners attach to them, and
	 * initData must set pVisitVO before parseIntent reads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_list_new1); // 陈列照片列表

		// The no-argument Handler binds to the looper of the thread running onCreate, the main
		// thread, so worker threads hand their bitmaps here and only this thread touches the
		// views.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case MSG_UPDATE_DOOR_PHOTO: { // 更新门头照片
						Bitmap thumbnail = (Bitmap) msg.obj;
						mIvDoorPhoto.setImageBitmap(thumbnail);
						break;
					}
					case MSG_UPDATE_DISPLAY1_PHOTO:
						Bitmap thumbnail = (Bitmap) msg.obj;
						iv_photo.setImageBitmap(thumbnail);
						tv_camera_del.setVisibility(View.VISIBLE);
						break;
					case MSG_UPDATE_DISPLAY2_PHOTO:
						Bitmap thumbnail2 = (Bitmap) msg.obj;
						iv_photo2.setImageBitmap(thumbnail2);
						tv_camera_del2.setVisibility(View.VISIBLE);
						break;
					case MSG_UPDATE_DISPLAY3_PHOTO:
						Bitmap thumbnail3 = (Bitmap) msg.obj;
						iv_photo3.setImageBitmap(thumbnail3);
						tv_camera_del3.setVisibility(View.VISIBLE);
						break;
					// Sent from the saver thread's finally block only when every file was written.
					// Null paths are stored as "" so the record never holds null.
					case MSG_SAVE_COMPLETE:
						pVisitVO.setDoorPhotoStr(mDoorPath == null ? ""
								: mDoorPath);
						pVisitVO.setDisplayPhoto1Str(mDisplay1Path == null ? ""
								: mDisplay1Path);
						pVisitVO.setDisplayPhoto2Str(mDisplay2Path == null ? ""
								: mDisplay2Path);
						pVisitVO.setDisplayPhoto3Str(mDisplay3Path == null ? ""
								: mDisplay3Path);
						mainVO.setVisitPharmacyJson(pVisitVO);
						if(type.equals("0")){
							share.setObject("VisitPharmacyVO", mainVO);
						}else if(type.equals("1")){
							share.setObject("OutVisitPharmacyVO", mainVO);
						}else if(type.equals("2")){
							share.setObject("SupplementVisitPharmacyVO", mainVO);
						}
						
						// Success is reported and the screen closed even when type matched none of
						// the three keys.
						showMessage("保存成功");
						onBackPressed();
						break;
				}
			}
		};

		setView();
		initViews();
		initData();
		initListener();

		parseIntent(); // 解析参数

		// Only a result from 0 up to 19 shows the low-space toast; a negative result gives no
		// warning, and in both cases the screen still opens.
		long availableSpace = Util.getSDCardAvailableSpace();

		if (availableSpace >= 0 && availableSpace < 20) {
			Toast.makeText(this,
					"SD卡空间不足20M, 请删除一些照片以便能正常拍照",
					Toast.LENGTH_LONG).show();
		}
	}

	private void setView() {
		lltt = (LinearLayout) findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		bt_submit = (TextView) findViewById(R.id.submit);
		bt_submit.setVisibility(View.VISIBLE);
		tv_tt.setText("拍照上传");
	}

	private void initData() {
		// Upper-case TYPE is a different extra from the int extra "type" (INTENT_PARAM_TYPE) read
		// in initViews and onClick.
		type = getIntent().getExtras().getString("TYPE");
		share = new SharedPreferencesUtils(this, "VisitShare");
		mainVO = (PharmacyVisitMainVO) getIntent().getSerializableExtra(
				"mainVo");

		// A record without visit data gets an empty PharmacyVisitVO, so later code can treat
		// pVisitVO as non-null.
		pVisitVO = mainVO.getVisitPharmacyJson();
		if (pVisitVO == null) {
			pVisitVO = new PharmacyVisitVO();
		}
	}

	private void initViews() {
		tv_camera_del = (ImageView) findViewById(R.id.tv_abnormal_camera_del);
		tv_camera_del2 = (ImageView) findViewById(R.id.tv_abnormal_camera_del2);
		tv_camera_del3 = (ImageView) findViewById(R.id.tv_abnormal_camera_del3);
		mBtnDoorPhoto = (RelativeLayout) findViewById(R.id.rl_door_photo);
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		iv_photo2 = (ImageView) findViewById(R.id.iv_photo2);
		iv_photo3 = (ImageView) findViewById(R.id.iv_photo3);

		mIvDoorPhoto = (ImageView) findViewById(R.id.iv_door_photo); // 门头照点位图片
		iv_photo = (ImageView) findViewById(R.id.iv_photo); // 门头照点位图片
		iv_photo2 = (ImageView) findViewById(R.id.iv_photo2); // 门头照点位图片
		iv_photo3 = (ImageView) findViewById(R.id.iv_photo3); // 门头照点位图片

		// This int local shadows the String field type and reads the lower-case "type" extra; a
		// value of 1 hides the three display images and leaves only the door photo, while the
		// default -1 shows all four.
		int type = this.getIntent().getIntExtra(INTENT_PARAM_TYPE, -1);
		if (type == INTENT_VALUE_TYPE_VISITCOMPANY) {
			iv_photo.setVisibility(View.GONE);
			iv_photo2.setVisibility(View.GONE);
			iv_photo3.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		mBtnDoorPhoto.setOnClickListener(this);
		iv_photo.setOnClickListener(this);
		iv_photo2.setOnClickListener(this);
		iv_photo3.setOnClickListener(this);
		mIvDoorPhoto.setOnClickListener(this);
		iv_photo.setOnClickListener(this);
		iv_photo2.setOnClickListener(this);
		iv_photo3.setOnClickListener(this);
		tv_camera_del.setOnClickListener(this);
		tv_camera_del2.setOnClickListener(this);
		tv_camera_del3.setOnClickListener(this);
	}

	private void parseIntent() {
		if (pVisitVO == null) {
			return;
		}
		mDoorPath = pVisitVO.getDoorPhotoStr();

		// String concatenation turns a null getter result into the text "null", which is why each
		// slot path is later compared with "null"; for example "a.jpg", null, "c.jpg" becomes
		// "a.jpg;null;c.jpg".
		String displayPathStrs = pVisitVO.getDisplayPhoto1Str() + ";"
				+ pVisitVO.getDisplayPhoto2Str() + ";"
				+ pVisitVO.getDisplayPhoto3Str();

		if (!StringUtil.isBlank(displayPathStrs)) {
			// StringTokenizer drops empty segments, so ";b.jpg;" yields the single token "b.jpg",
			// which is stored at index 0.
			StringTokenizer st = new StringTokenizer(displayPathStrs, ";");
			while (st.hasMoreElements()) {
				mDisplayPathList.add(st.nextToken());
			}
		}

		// The door path comes straight from the record rather than from the token list. Decoding
		// runs off the main thread at thumbnail_width scaled by density, and a null decode leaves
		// the placeholder image in place.
		if (!StringUtil.isBlank(mDoorPath) && !mDoorPath.equals("null")) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					Bitmap thumbnail = ImageUtil.getLocalBitmap(mDoorPath, true,
							(int) (thumbnail_width*DeviceInfo.SCREEN_DENSITY), (int) (thumbnail_width*DeviceInfo.SCREEN_DENSITY));
					if (thumbnail == null) {
						return;
					}

					// Message.obtain takes a pooled message; the bitmap travels in obj and what
					// tells the handler which view to update.
					Message msg = Message.obtain();
					msg.obj = thumbnail;
					msg.what = MSG_UPDATE_DOOR_PHOTO;
					mHandler.sendMessage(msg);
				}
			}).start();
		}
		// Display slots 1 to 3 take list indices 0 to 2 only when the list is long enough; a slot
		// with no token keeps a null path.
		if (mDisplayPathList.size() > 0) {
			mDisplay1Path = mDisplayPathList.get(0);
			if (StringUtil.isBlank(mDisplay1Path)
					|| mDisplay1Path.equals("null")) {
				return;

			}
			new Thread(new Runnable() {

				@Override
				public void run() {

					Bitmap thumbnail = ImageUtil.getLocalBitmap(
							mDisplay1Path, true, (int) (thumbnail_width*DeviceInfo.SCREEN_DENSITY),
							(int) (thumbnail_width*DeviceInfo.SCREEN_DENSITY));
					if (thumbnail == null) {
						return;
					}

					Message msg = Message.obtain();
					msg.obj = thumbnail;
					msg.what = MSG_UPDATE_DISPLAY1_PHOTO;
					mHandler.sendMessage(msg);
				}
			}).start();

		}
		if (mDisplayPathList.size() > 1) {
			mDisplay2Path = mDisplayPathList.get(1);
			if (StringUtil.isBlank(mDisplay2Path)
					|| mDisplay2Path.equals("null")) {
				return;

			}
			new Thread(new Runnable() {

				@Override
				public void run() {

					Bitmap thumbnail = ImageUtil.getLocalBitmap(
							mDisplay2Path, true, (int) (thumbnail_width*DeviceInfo.SCREEN_DENSITY),
							(int) (thumbnail_width*DeviceInfo.SCREEN_DENSITY));
					if (thumbnail == null) {
						return;
					}

					Message msg = Message.obtain();
					msg.obj = thumbnail;
					msg.what = MSG_UPDATE_DISPLAY2_PHOTO;
					mHandler.sendMessage(msg);
				}
			}).start();
		}
		if (mDisplayPathList.size() > 2) {
			mDisplay3Path = mDisplayPathList.get(2);
			if (StringUtil.isBlank(mDisplay3Path)
					|| mDisplay3Path.equals("null")) {
				return;

			}
			new Thread(new Runnable() {

				@Override
				public void run() {

					Bitmap thumbnail = ImageUtil.getLocalBitmap(
							mDisplay3Path, true, (int) (thumbnail_width*DeviceInfo.SCREEN_DENSITY),
							(int) (thumbnail_width*DeviceInfo.SCREEN_DENSITY));
					if (thumbnail == null) {
						return;
					}

					Message msg = Message.obtain();
					msg.obj = thumbnail;
					msg.what = MSG_UPDATE_DISPLAY3_PHOTO;
					mHandler.sendMessage(msg);
				}
			}).start();

		}

	}

	@Override
	public void onClick(View v) {

		Intent intent = null;

		switch (v.getId()) {
			case R.id.iv_tittle_back:
				onBackPressed();
				break;

			// Passes photo_path as the camera's output target; that field is assigned only by
			// geturl.
			case R.id.rl_door_photo: // 点击门头照拍照按钮
				Intent intent1 = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent1.putExtra(MediaStore.EXTRA_OUTPUT, photo_path);
				startActivityForResult(intent1, REQUEST_CODE_DOOR_PHOTO);
				break;

			case R.id.submit: // 完成点位
				// All three display slots are required. A slot counts as filled when it has either
				// a bitmap taken this session or a stored path. Company visits offer only the door
				// photo and skip these checks.
				if (getIntent().getIntExtra(INTENT_PARAM_TYPE, -1) == INTENT_VALUE_TYPE_VISITCOMPANY) {
					submit(); // 提交点位
					break;
				}
				// The general prompt appears only when all three slots are empty; otherwise the
				// chain below names the first empty slot, checked in order 1, 2, 3.
				if ( mDisplayBitmap1 == null && StringUtil.isBlank(mDisplay1Path)
						&& mDisplayBitmap2 == null && StringUtil.isBlank(mDisplay2Path)
						&& mDisplayBitmap3 == null && StringUtil.isBlank(mDisplay3Path)){
					showMessage("请拍摄照片");
					return;
				}
				  if ( mDisplayBitmap1 == null && StringUtil.isBlank(mDisplay1Path)) {
					showMessage("请拍摄门头照片");
					return;
				} else if ( mDisplayBitmap2 == null && StringUtil.isBlank(mDisplay2Path)) {
					showMessage("请拍摄实货照片");
					return;
				} else if ( mDisplayBitmap3 == null && StringUtil.isBlank(mDisplay3Path)) {
					showMessage("请拍摄竞品照片");
					return;
				}
				
				submit(); // 提交点位
				break;

			// With neither a stored path nor a new bitmap, the tap starts the camera without an
			// output Uri, so the image returns in the data extra. Otherwise the photo opens in
			// DisplayPhotoActivity with request code 0, which onActivityResult assigns to no slot.
			case R.id.iv_door_photo: // 点击门头点位图片
				if (StringUtil.isBlank(mDoorPath) && mDoorBitmap == null) {
					startActivityForResult(new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE),
							REQUEST_CODE_DOOR_PHOTO);
					return;
				}
				intent = new Intent();
				intent.putExtra("photo_path", mDoorPath);
				intent.putExtra("bitmap", mDoorBitmap);
				intent.setClass(this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
				break;
			// Same pattern as the door image, applied to display slot 1 and its request code.
			case R.id.iv_photo: // 点击门头点位图片
				if (StringUtil.isBlank(mDisplay1Path) && mDisplayBitmap1 == null) {
					startActivityForResult(new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE),
							REQUEST_CODE_DISPLAY_PHOTO1);
					return;
				}
				intent = new Intent();
				intent.putExtra("photo_path", mDisplay1Path);
				intent.putExtra("bitmap", mDisplayBitmap1);
				intent.setClass(this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
				break;
			
			case R.id.iv_photo2: // 点击门头点位图片
				if (StringUtil.isBlank(mDisplay2Path) && mDisplayBitmap2 == null) {
					startActivityForResult(new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE),
							REQUEST_CODE_DISPLAY_PHOTO2);
					return;
				}
				intent = new Intent();
				intent.putExtra("photo_path", mDisplay2Path);
				intent.putExtra("bitmap", mDisplayBitmap2);
				intent.setClass(this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
				break;
			case R.id.iv_photo3: // 点击门头点位图片
				if (StringUtil.isBlank(mDisplay3Path) && mDisplayBitmap3 == null) {
					startActivityForResult(new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE),
							REQUEST_CODE_DISPLAY_PHOTO3);
					return;
				}
				intent = new Intent();
				intent.putExtra("photo_path", mDisplay3Path);
				intent.putExtra("bitmap", mDisplayBitmap3);
				intent.setClass(this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
				break;
			// Clearing a slot sets its path to "" instead of null and drops its bitmap, so submit
			// counts the slot as empty and the save stores "" for it; the door slot has no delete
			// button.
			case R.id.tv_abnormal_camera_del:
				tv_camera_del.setVisibility(View.GONE);
				iv_photo.setImageDrawable(getResources().getDrawable(R.drawable.picture_add));
				mDisplay1Path = "";
				mDisplayBitmap1 = null;
				break;
			case R.id.tv_abnormal_camera_del2:
				tv_camera_del2.setVisibility(View.GONE);
				iv_photo2.setImageDrawable(getResources().getDrawable(R.drawable.picture_add));
				mDisplay2Path = "";
				mDisplayBitmap2 = null;
				break;
			case R.id.tv_abnormal_camera_del3:
				tv_camera_del3.setVisibility(View.GONE);
				iv_photo3.setImageDrawable(getResources().getDrawable(R.drawable.picture_add));
				mDisplay3Path = "";
				mDisplayBitmap3 = null;
				break;
		}
	}
	/**
	 * Creates the capture target in a yiling folder on external storage and records it in both
	 * photo_path and path. Returns null with a toast when storage is not mounted; a view id
	 * matching no branch returns the previous photo_path unchanged. mkdir creates only that single
	 * folder level.
	 */
	private Uri geturl(int vid) {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(PhotosListActivity.this, "没有sd卡.", Toast.LENGTH_SHORT).show();
			return null;
		}
		// 获取当前程序存储的路径
		String url = Environment.getExternalStorageDirectory() + File.separator + "yiling";
		File dir = new File(url);
		if (!dir.exists()) {
			dir.mkdir();
		}
		//图片名
		if (vid == R.id.iv_door_photo) {
			DateFormat df = new DateFormat();
			// Names are the capture time to the second in yyyyMMdd_HHmmss form plus a slot suffix,
			// so two captures with the same suffix in the same second map to the same file.
			String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_door.jpg";
			photo_path = Uri.fromFile(new File(dir, name));
			path = url + File.separator + name;
		}else if (vid == R.id.iv_photo) {
			DateFormat df = new DateFormat();
			String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_display1.jpg";
			photo_path = Uri.fromFile(new File(dir, name));
			path = url + File.separator + name;
		}else if (vid == R.id.iv_photo2) {
			DateFormat df = new DateFormat();
			String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_display1.jpg";
			photo_path = Uri.fromFile(new File(dir, name));
			path = url + File.separator + name;
		}else if (vid == R.id.iv_photo3) {
			DateFormat df = new DateFormat();
			String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_display1.jpg";
			photo_path = Uri.fromFile(new File(dir, name));
			path = url + File.separator + name;
		}
		return photo_path;
	}
	/**
	 * 将Bitmap写入文件保存
	 */
	private void saveBitmap() {
		// The storage check and toasts run on the calling main thread; only the file writing moves
		// to the new thread below.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(PhotosListActivity.this, "没有sd卡.", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(PhotosListActivity.this, "正在保存图片...", Toast.LENGTH_SHORT).show();
		// 获取当前程序存储的路径
		final String url = Environment.getExternalStorageDirectory() + File.separator + "yiling";
		File dir = new File(url);
		if (!dir.exists()) {
			dir.mkdir();
		}

		// The worker writes each non-null bitmap as a quality-100 JPEG and replaces that slot's
		// path with the new file, while slots with null bitmaps keep their current path. An
		// exception stops at the first failing write, so later slots are left unwritten.
		new Thread(new Runnable() {

			@Override
			public void run() {
				FileOutputStream stream = null;
				// Becomes true only after the last write returns without throwing.
				boolean saved = false;
				try {

					if (mDoorBitmap != null) {
						DateFormat df = new DateFormat();
						String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_door.jpg";
						mDoorPath = url + File.separator + name;


						stream = new FileOutputStream(mDoorPath);
						mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								stream);
					}

					if (mDisplayBitmap1 != null) {
						DateFormat df = new DateFormat();
						String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_display1.jpg";
						mDisplay1Path = url + File.separator + name;

						stream = new FileOutputStream(mDisplay1Path);
						mDisplayBitmap1.compress(Bitmap.CompressFormat.JPEG, 100,
								stream);
					}
					if (mDisplayBitmap2 != null) {
						DateFormat df = new DateFormat();
						String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_display2.jpg";
						mDisplay2Path = url + File.separator + name;

						stream = new FileOutputStream(mDisplay2Path);
						mDisplayBitmap2.compress(Bitmap.CompressFormat.JPEG, 100,
								stream);
					}

					if (mDisplayBitmap3 != null) {
						DateFormat df = new DateFormat();
						String name = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_display3.jpg";
						mDisplay3Path = url + File.separator + name;

						stream = new FileOutputStream(mDisplay3Path);
						mDisplayBitmap3.compress(Bitmap.CompressFormat.JPEG, 100,
								stream);
					}

					saved = true;

				}  catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Closes the stream most recently assigned in the try block; an error while
					// closing it also counts as a failed save.
					if (stream != null) {
						try {
							stream.close();
						} catch (IOException e) {
							e.printStackTrace();
							saved = false;
						}
					}
					// The handler receives this message only when every write succeeded;
					// otherwise a failure message is shown and nothing is persisted.
					if (saved) {
						mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
					} else {
						// The failure prompt is posted rather than shown directly because this
						// block runs on the worker thread.
						mHandler.post(new Runnable() {

							@Override
							public void run() {
								showMessage("保存图片失败");
							}
						});
					}

				}

			}
		}).start();

	}

	/**
	 * 提交点位
	 */
	private void submit() {
		// Submitting only starts the save; updating the record and leaving the screen happen later
		// in the handler's save-complete case.
		saveBitmap();

	}

	/**
	 * Ignores cancelled or failed results. An intent with extras is treated as the camera's inline
	 * bitmap and watermarked with the DateUtil.getStringForImage text; otherwise the image is read
	 * from photo_path.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (resultCode == RESULT_OK) {
			ImageView mImageView = null;
			Bitmap image = null;


			if(null != intent && intent.getExtras() != null){
				//照相得到的Bitmap
				image = (Bitmap) intent.getExtras().get("data");
				if (image == null) {
					return;
				}
				try {
					water_img = ImageUtil.watermarkBitmap1(image, null, DateUtil.getStringForImage(this));
				}catch (IOException e){
					e.printStackTrace();
				}
				image.recycle();  //释放相片，系统相机会将相片的的缓存提供给其他应用，从而导致不能删除，这样可以释放掉图片缓存。
			}else{
				//通过Uri相册拍照得到的Bitmap
				try {
					water_img = ImageUtil.getBitmapFormUri(this,photo_path);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Each request code stores the image in its slot's bitmap field and picks the view to
			// update; the display slots also reveal their delete button, which the door slot
			// lacks.
			switch (requestCode) {
				case REQUEST_CODE_DOOR_PHOTO:
					mDoorBitmap =  water_img;
					mImageView = mIvDoorPhoto;

					break;
				case REQUEST_CODE_DISPLAY_PHOTO1:
					tv_camera_del.setVisibility(View.VISIBLE);
					mDisplayBitmap1 =  water_img;
					mImageView = iv_photo;

					break;
				case REQUEST_CODE_DISPLAY_PHOTO2:
					tv_camera_del2.setVisibility(View.VISIBLE);
					mDisplayBitmap2 =  water_img;
					mImageView = iv_photo2;

					break;
				case REQUEST_CODE_DISPLAY_PHOTO3:
					tv_camera_del3.setVisibility(View.VISIBLE);
					mDisplayBitmap3 =  water_img;
					mImageView = iv_photo3;

					break;
				// Any other code, such as 0 from the photo viewer, selects no view, so the method
				// returns before calling setImageBitmap.
				default:
					break;

			}
			if (mImageView == null){
				return;
			}
			mImageView.setImageBitmap(water_img);
		}
	}

}
