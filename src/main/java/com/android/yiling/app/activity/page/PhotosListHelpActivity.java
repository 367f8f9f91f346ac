/*
 * Lets the user take, view, delete and save one door photo and three display photos for a pharmacy
 * visit record kept in SharedPreferences. On creation, initData loads the saved
 * PharmacyVisitHelpVO and parseIntent reads its stored paths, then loads thumbnails on worker
 * threads that hand bitmaps to mHandler for display. Camera results arrive in onActivityResult,
 * get a date watermark and are held in bitmap fields. Submitting runs saveBitmap, which writes the
 * held bitmaps as JPEG files on a worker thread; MSG_SAVE_COMPLETE then stores the paths back into
 * the VO and closes the screen.
 */
package com.android.yiling.app.activity.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.DeviceInfo;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.SharedPreferencesUtils;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Each of the four photo slots is tracked by a pair of fields: a file path, restored from the
 * saved record or set when saving, and a bitmap, set only by a camera result in this session.
 */
public class PhotosListHelpActivity extends BaseActivity implements View.OnClickListener {
    
    /** 
     * 门头照片相机的requestCode
     */
    private final static int REQUEST_CODE_DOOR_PHOTO = 0x1;
    /**
     * 陈列照片1
     */
    private final static int REQUEST_CODE_DISPLAY_PHOTO1 = 0x2;
    /**
     * 陈列照片2
     */
    private final static int REQUEST_CODE_DISPLAY_PHOTO2 = 0x3;
    /**
     * 陈列照片3
     */
    private final static int REQUEST_CODE_DISPLAY_PHOTO3 = 0x4;
    
    
    /**
     * Handler message codes that carry a loaded thumbnail for one slot in msg.obj; their values
     * repeat the request codes, but the two sets are read by different methods and never mixed.
     */
    private final static int MSG_UPDATE_DOOR_PHOTO = 0x1;
    
    private final static int MSG_UPDATE_DISPLAY1_PHOTO = 0x2;
    private final static int MSG_UPDATE_DISPLAY2_PHOTO = 0x3;
    private final static int MSG_UPDATE_DISPLAY3_PHOTO = 0x4;
    
    
    /**
     * Posted once after all bitmaps have been written. It triggers storing
     * the paths.
     */
    private final static int MSG_SAVE_COMPLETE = 0x5;
    
    /**
     * Intent value for the "type" extra under which only the door photo is offered: the three
     * display image views are hidden and the submit check for a display photo is skipped.
     */
    public static final int INTENT_VALUE_TYPE_VISITCOMPANY = 0x1;
    
    
    
    
    /**
     * Extra key read in initViews and onClick to compare against INTENT_VALUE_TYPE_VISITCOMPANY; a
     * missing extra reads as -1, the ordinary pharmacy case.
     */
    public static final String INTENT_PARAM_TYPE = "type";
    
    
    public static final String INTENT_PARAM_DOOR_PATH = "door_path";
    
    public static final String INTENT_PARAM_DISPLAY_PATH = "display_path";
    public static final String INTENT_PARAM_DISPLAY1_PATH = "display1_path";
    public static final String INTENT_PARAM_DISPLAY2_PATH = "display2_path";
    public static final String INTENT_PARAM_DISPLAY3_PATH = "display3_path";
    
    
    
    private RelativeLayout mBtnDoorPhoto;
    
    private ImageView mIvDoorPhoto;
    private ImageView mIvIcon0;
    private ImageView mIvIcon1;
    private ImageView mIvIcon2;
    private ImageView mIvIcon3;
    
    /**
     * Non-null only after a camera result for the door slot; saveBitmap writes a file only for
     * bitmaps that are non-null.
     */
    private Bitmap mDoorBitmap;
    /**
     * Door path from the saved record, replaced by the new file path when mDoorBitmap is written;
     * the stored text may be the literal "null", which parseIntent skips.
     */
    private String mDoorPath;
    
    private Bitmap mDisplayBitmap1;
    private Bitmap mDisplayBitmap2;
    private Bitmap mDisplayBitmap3;
    
    
    private String mDisplay1Path;
    private String mDisplay2Path;
    private String mDisplay3Path;
    /**
     * Visit record shared through SharedPreferences; after initData it is never null, and
     * MSG_SAVE_COMPLETE writes the four path strings into it before storing it again.
     */
    private PharmacyVisitHelpVO mainVO;
    private SharedPreferencesUtils share;
    private ImageView iv_photo;
    private ImageView iv_photo2;
    private ImageView iv_photo3;
    private ImageView btn_camera;
    private ImageView btn_camera2;
    private ImageView btn_camera3;
    private ImageView iv_back;
    private ImageView tv_camera_del;
    private ImageView tv_camera_del2;
    private ImageView tv_camera_del3;
    private TextView bt_submit;
    
    private LinearLayout lltt;
    private TextView tv_tt;
    
    
    /**
     * Thumbnail edge in density-independent units; it is multiplied by DeviceInfo.SCREEN_DENSITY,
     * so at density 2.0 each restored thumbnail is decoded at 90 by 90 pixels.
     */
    private int thumbnail_width = 45;
    
    /**
     * Display paths split out of the saved record by parseIntent, in slot order among the
     * non-empty entries.
     */
    private ArrayList<String> mDisplayPathList = new ArrayList<String>();
    
    /**
     * Created on the main thread, so its messages and posted runnables run there; worker threads
     * in parseIntent and saveBitmap use it to reach the views and the record.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_DOOR_PHOTO:
                    PhotosListHelpActivity.this.mIvDoorPhoto.setImageBitmap(
                            (Bitmap)msg.obj);
                    break;
                case MSG_UPDATE_DISPLAY1_PHOTO:
                	PhotosListHelpActivity.this.iv_photo.setImageBitmap(
                            (Bitmap)msg.obj);
                	tv_camera_del.setVisibility(View.VISIBLE);
                    break;
                case MSG_UPDATE_DISPLAY2_PHOTO:
                	PhotosListHelpActivity.this.iv_photo2.setImageBitmap(
                            (Bitmap)msg.obj);
                	tv_camera_del2.setVisibility(View.VISIBLE);
                    break;
                case MSG_UPDATE_DISPLAY3_PHOTO:
                	PhotosListHelpActivity.this.iv_photo3.setImageBitmap(
                            (Bitmap)msg.obj);
                	tv_camera_del3.setVisibility(View.VISIBLE);
                    break;
                // Runs after saveBitmap's thread has set the path fields; a slot that never got a
                // path is stored as an empty string, and onBackPressed then leaves the screen.
                case MSG_SAVE_COMPLETE:
                    PhotosListHelpActivity.this.mainVO.setDoorPhotoStr(mDoorPath == null ? "" : mDoorPath);
                    PhotosListHelpActivity.this.mainVO.setDisplayPhoto1Str(mDisplay1Path == null ? "" : mDisplay1Path);
                    PhotosListHelpActivity.this.mainVO.setDisplayPhoto2Str(mDisplay2Path == null ? "" : mDisplay2Path);
                    PhotosListHelpActivity.this.mainVO.setDisplayPhoto3Str(mDisplay3Path == null ? "" : mDisplay3Path);
                    share.setObject("VisitPharmacyHelpVO", mainVO);
                    showMessage("保存成功");
                    onBackPressed();
                    break;
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView must run before initListener because it finds iv_back and bt_submit, and
        // initData must run before parseIntent because parseIntent reads paths from mainVO.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list_new1);
        
        setView();
        
        initViews();
        initData();
        initListener();
        
        parseIntent();
        // Warns when less than 20 units of space are left, as the message says in megabytes; a
        // negative result skips the warning.
        long left = Util.getSDCardAvailableSpace();
        if (left >= 0 && left < 20){
            Toast.makeText(this, "SD卡空间不足20M, 请删除一些照片以便能正常拍照", Toast.LENGTH_LONG).show();
        }
    }
    
    private void setView() {
    	lltt = (LinearLayout)findViewById(R.id.ll_tittle);
    	tv_tt = (TextView)lltt.findViewById(R.id.tv_title_text);
    	iv_back = (ImageView)lltt.findViewById(R.id.iv_tittle_back);
    	bt_submit = (TextView)findViewById(R.id.submit);
		tv_tt.setText("拍照上传");
	}

    private void initData() {
        // Record store named "VisitShare"; the key "VisitPharmacyHelpVO" is read here and written
        // again in the MSG_SAVE_COMPLETE branch, so both places must use the same names.
        share = new SharedPreferencesUtils(this, "VisitShare");
        mainVO = (PharmacyVisitHelpVO) share.getObject("VisitPharmacyHelpVO", null);
        if(mainVO == null) {
            mainVO = new PharmacyVisitHelpVO();
        }
    }
    
    private void initViews() {
    	tv_camera_del = (ImageView)findViewById(R.id.tv_abnormal_camera_del);
    	tv_camera_del2 = (ImageView)findViewById(R.id.tv_abnormal_camera_del2);
    	tv_camera_del3 = (ImageView)findViewById(R.id.tv_abnormal_camera_del3);
        
        mBtnDoorPhoto = (RelativeLayout) findViewById(R.id.rl_door_photo);
        btn_camera = (ImageView)findViewById(R.id.btn_camera);
        btn_camera2 = (ImageView)findViewById(R.id.btn_camera2);
        btn_camera3 = (ImageView)findViewById(R.id.btn_camera3);
        mIvDoorPhoto = (ImageView) findViewById(R.id.iv_door_photo);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_photo2 = (ImageView) findViewById(R.id.iv_photo2);
        iv_photo3 = (ImageView) findViewById(R.id.iv_photo3);
        // Only the three display image views are hidden here; their camera buttons keep their
        // listeners from initListener.
        if (getIntent().getIntExtra(INTENT_PARAM_TYPE, -1) == INTENT_VALUE_TYPE_VISITCOMPANY){
            iv_photo.setVisibility(View.GONE);
            iv_photo2.setVisibility(View.GONE);
            iv_photo3.setVisibility(View.GONE);
        }
        
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
        mBtnDoorPhoto.setOnClickListener(this);
        btn_camera.setOnClickListener(this);
        btn_camera2.setOnClickListener(this);
        btn_camera3.setOnClickListener(this);
        mIvDoorPhoto.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        iv_photo2.setOnClickListener(this);
        iv_photo3.setOnClickListener(this);
        tv_camera_del.setOnClickListener(this);
        tv_camera_del2.setOnClickListener(this);
        tv_camera_del3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tittle_back:
            	onBackPressed();
            	break;
            case R.id.submit :
            	 // Submitting needs at least one display photo, either newly taken or restored
            	 // from a path. A door photo alone is not enough, except for company visits,
            	 // which offer only the door photo and skip this check.
            	 if (getIntent().getIntExtra(INTENT_PARAM_TYPE, -1) != INTENT_VALUE_TYPE_VISITCOMPANY
                         && mDisplayBitmap1 == null && StringUtil.isBlank(mDisplay1Path)
                         && mDisplayBitmap2 == null && StringUtil.isBlank(mDisplay2Path)
                         && mDisplayBitmap3 == null && StringUtil.isBlank(mDisplay3Path)){
                     showMessage("请拍摄照片");
                     return;
                 }
                 submit();
            	
            	break;
            // The camera intent carries no output location, so the result comes back as a small
            // bitmap in the "data" extra that onActivityResult reads.
            case R.id.rl_door_photo:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_DOOR_PHOTO);
                break;
            case R.id.btn_camera:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_DISPLAY_PHOTO1);
                break;
            case R.id.btn_camera2:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_DISPLAY_PHOTO2);
                break;
            case R.id.btn_camera3:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_DISPLAY_PHOTO3);
                break;
            // Tapping a preview opens the camera when the slot has neither a path nor a bitmap;
            // otherwise it opens the full view with whatever the slot holds.
            case R.id.iv_door_photo:
            case R.id.iv_photo:
            case R.id.iv_photo2:
            case R.id.iv_photo3:
                Bitmap bitmap = null;
                String path = null;
                switch (v.getId()) {
                case R.id.iv_door_photo:
                	if(StringUtil.isBlank(mDoorPath) && mDoorBitmap == null) {
                		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_DOOR_PHOTO);
                		return;
                	}
                	path = mDoorPath;
                	bitmap = mDoorBitmap;
                	break;
                case R.id.iv_photo:
                	if(StringUtil.isBlank(mDisplay1Path) && mDisplayBitmap1 == null) {
                		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_DISPLAY_PHOTO1);
                		return;
                	}
                	path = mDisplay1Path;
                	bitmap = mDisplayBitmap1;
                	break;
                case R.id.iv_photo2:
                	if(StringUtil.isBlank(mDisplay2Path) && mDisplayBitmap2 == null) {
                		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_DISPLAY_PHOTO2);
                		return;
                	} 
                	path = mDisplay2Path;
                	bitmap = mDisplayBitmap2;
                	break;
                case R.id.iv_photo3:
                	if(StringUtil.isBlank(mDisplay3Path) && mDisplayBitmap3 == null) {
                		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_DISPLAY_PHOTO3);
                		return;
                	} 
                	path = mDisplay3Path;
                	bitmap = mDisplayBitmap3;
                	break;
                }
                
                // Both extras are put even when one is null, so the viewer may get a path only, a
                // bitmap only, or both when a new photo replaced a restored one.
                Intent intent = new Intent();
                
                intent.putExtra("photo_path", path);
                intent.putExtra("bitmap", bitmap);

                intent.setClass(PhotosListHelpActivity.this, DisplayPhotoActivity.class);
                // The request code passed is Activity.RESULT_CANCELED, which is 0 and matches none
                // of the camera cases in onActivityResult.
                startActivityForResultWithAnimation(intent, Activity.RESULT_CANCELED, R.anim.start_activity_in2, 
                        R.anim.start_activity_out2);
                break;
            case R.id.tv_abnormal_camera_del:
            	// The view, the path and the bitmap field are all reset.
            	tv_camera_del.setVisibility(View.GONE);
            	iv_photo.setImageDrawable(null);
            	mDisplay1Path = "";
            	mDisplayBitmap1 = null;
            	break;
            // Same reset as the first slot; a path emptied here is saved as "" unless a new photo
            // is taken before submitting.
            case R.id.tv_abnormal_camera_del2:
            	tv_camera_del2.setVisibility(View.GONE);
            	iv_photo2.setImageDrawable(null);
            	mDisplay2Path = "";
            	mDisplayBitmap2 = null;
            	break;
            case R.id.tv_abnormal_camera_del3:
            	tv_camera_del3.setVisibility(View.GONE);
            	iv_photo3.setImageDrawable(null);
            	mDisplay3Path = "";
            	mDisplayBitmap3 = null;
            	break;
            default:
                break;
        }
    }
    
    /**
     * Restores the four slots from mainVO and starts one thread per slot to decode a thumbnail;
     * each thread posts its bitmap only when decoding returns non-null, so a missing file leaves
     * the view empty.
     */
    private void parseIntent() {
        getIntent();
        if(mainVO == null){
        	return;
        }
        mDoorPath = mainVO.getDoorPhotoStr();
        // A getter that returns null is joined as the text "null", so an empty record gives
        // "null;null;null", which is why the path checks below compare against "null".
        String displayPhoto = mainVO.getDisplayPhoto1Str()+";"+mainVO.getDisplayPhoto2Str()+";"+mainVO.getDisplayPhoto3Str();
        
        
        if (!StringUtil.isBlank(displayPhoto)){
        	// StringTokenizer gives no token for an empty field, so "a;;c" yields only ["a","c"]
        	// and the later entries move up one slot.
        	StringTokenizer st = new StringTokenizer(displayPhoto, ";");
        	while (st.hasMoreElements()){
        		mDisplayPathList.add(st.nextToken());
        	}
        }
        
        // The door photo is loaded independently of the display photos, so a missing door path
        // never stops them.
        if(!StringUtil.isBlank(mDoorPath) && !mDoorPath.equals("null")) {
        	new Thread(new Runnable() {
        		@Override
        		public void run() {
        			// The thread reads the path field when it runs, not when it is started.
        			Bitmap bitmap = ImageUtil.getLocalBitmap(mDoorPath, true, 
        					(int)(thumbnail_width * DeviceInfo.SCREEN_DENSITY), 
        					(int)(thumbnail_width * DeviceInfo.SCREEN_DENSITY));
        			if(bitmap != null) {
        				Message msg = Message.obtain();
        				msg.obj = bitmap;
        				msg.what = MSG_UPDATE_DOOR_PHOTO;
        				mHandler.sendMessage(msg);
        			}
        		}
        	}).start();
        }
        // a blank or "null" display path stops loading of the later display photos
        if (mDisplayPathList.size()>0){
        	mDisplay1Path = mDisplayPathList.get(0);
        	if(StringUtil.isBlank(mDisplay1Path) || mDisplay1Path.equals("null")) {
        		return;
        	}
        	new Thread(new Runnable() {
        		@Override
        		public void run() {
        			Bitmap bitmap = ImageUtil.getLocalBitmap(mDisplay1Path, true, 
        					(int)(thumbnail_width * DeviceInfo.SCREEN_DENSITY), 
        					(int)(thumbnail_width * DeviceInfo.SCREEN_DENSITY));
        			if(bitmap != null) {
        				Message msg = Message.obtain();
        				msg.obj = bitmap;
        				msg.what = MSG_UPDATE_DISPLAY1_PHOTO;
        				mHandler.sendMessage(msg);
        			}
        		}
        	}).start();
        }
        if (mDisplayPathList.size()>1){
        	mDisplay2Path = mDisplayPathList.get(1);
        	if(StringUtil.isBlank(mDisplay2Path) || mDisplay2Path.equals("null")) {
        		return;
        	}
        	new Thread(new Runnable() {
        		@Override
        		public void run() {
        			Bitmap bitmap = ImageUtil.getLocalBitmap(mDisplay2Path, true, 
        					(int)(thumbnail_width * DeviceInfo.SCREEN_DENSITY), 
        					(int)(thumbnail_width * DeviceInfo.SCREEN_DENSITY));
        			if(bitmap != null) {
        				Message msg = Message.obtain();
        				msg.obj = bitmap;
        				msg.what = MSG_UPDATE_DISPLAY2_PHOTO;
        				mHandler.sendMessage(msg);
        			}
        		}
        	}).start();
        }
        if (mDisplayPathList.size()>2){
        	mDisplay3Path = mDisplayPathList.get(2);
        	if(StringUtil.isBlank(mDisplay3Path) || mDisplay3Path.equals("null")) {
        		return;
        	}
        	new Thread(new Runnable() {
        		@Override
        		public void run() {
        			Bitmap bitmap = ImageUtil.getLocalBitmap(mDisplay3Path, true, 
        					(int)(thumbnail_width * DeviceInfo.SCREEN_DENSITY), 
        					(int)(thumbnail_width * DeviceInfo.SCREEN_DENSITY));
        			if(bitmap != null) {
        				Message msg = Message.obtain();
        				msg.obj = bitmap;
        				msg.what = MSG_UPDATE_DISPLAY3_PHOTO;
        				mHandler.sendMessage(msg);
        			}
        		}
        	}).start();
        }
        
        
    }
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns early and leaves the slot's earlier bitmap and path
        // untouched.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            Bitmap bitmap = (Bitmap) bundle.get("data"); //获取相机返回的数据，并转换为Bitmap图片格式
            if(bitmap == null) {
                return;
            }
            String date = DateUtil.getStringForImage(this);
            ImageView iv = null;
            // The date string from DateUtil is drawn onto the image, and the raw camera bitmap is
            // recycled right after, so only the watermarked result is kept and shown.
            Bitmap marked = ImageUtil.watermarkBitmap(bitmap, null, date);
            bitmap.recycle();
            // Setting a display bitmap also shows that slot's delete button; the door slot has no
            // delete button.
            switch (requestCode) {
                case REQUEST_CODE_DOOR_PHOTO:
                    mDoorBitmap = marked;
                    iv = mIvDoorPhoto;
                    break;
                case REQUEST_CODE_DISPLAY_PHOTO1:
                	tv_camera_del.setVisibility(View.VISIBLE);
                    mDisplayBitmap1 = marked;
                    iv = iv_photo;
                    break;
                case REQUEST_CODE_DISPLAY_PHOTO2:
                	tv_camera_del2.setVisibility(View.VISIBLE);
                	mDisplayBitmap2 = marked;
                	iv = iv_photo2;
                	break;
                case REQUEST_CODE_DISPLAY_PHOTO3:
                	tv_camera_del3.setVisibility(View.VISIBLE);
                	mDisplayBitmap3 = marked;
                	iv = iv_photo3;
                	break;
            }
            // An unknown request code leaves iv null, so nothing is shown and the watermarked
            // bitmap is not kept in any field.
            if(iv != null) {
                iv.setImageBitmap(marked);
            }
            
        }
    }

    
    
    private void saveBitmap() {
        // Without mounted external storage nothing is written and MSG_SAVE_COMPLETE is never sent,
        // so the screen stays open and the record is unchanged.
        String state = Environment.getExternalStorageState();
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(PhotosListHelpActivity.this, "没有sd卡.", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(PhotosListHelpActivity.this, "正在保存图片...", Toast.LENGTH_SHORT).show();
        
        // Files go into a "yiling" folder at the root of external storage; mkdir creates only this
        // last level.
        final String dirName = Environment.getExternalStorageDirectory() + File.separator + "yiling";
        File dir = new File(dirName);
        if(!dir.exists()){
            dir.mkdir();
        }
        
        // Writes the slots one at a time in door, display1, display2, display3 order; the first
        // exception skips the remaining slots and goes to the catch and finally blocks.
        new Thread(new Runnable(){
            public void run() {
                FileOutputStream fOut = null;
                boolean failed = false;
                try {
                    
                    if(mDoorBitmap != null) {
                        DateFormat df = new DateFormat();
                        // The timestamp is formatted to the second, so two photos saved in the
                        // same second differ only by their suffix, for example
                        // 20240101_120000_door.jpg and 20240101_120000_display1.jpg.
                        CharSequence curTime = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
                        String path = dirName + File.separator + curTime + "_door.jpg";
                        // The path field is set before the write, so the MSG_SAVE_COMPLETE branch
                        // later stores this new path in the record.
                        mDoorPath = path;
                        
                        fOut = new FileOutputStream(mDoorPath);
                        // Quality 100 writes the JPEG at the highest setting; a false return from
                        // compress is turned into an IOException so it goes to the same failure
                        // path as an I/O error.
                        if (!mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                            throw new IOException("compress failed");
                        }
                        fOut.close();
                    }
                    
                    if(mDisplayBitmap1 != null) {
                        DateFormat df = new DateFormat();
                        CharSequence curTime = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
                        String path = dirName + File.separator + curTime + "_display1.jpg";
                        mDisplay1Path = path;
                        
                        fOut = new FileOutputStream(mDisplay1Path);
                        if (!mDisplayBitmap1.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                            throw new IOException("compress failed");
                        }
                        fOut.close();
                    }
                    if(mDisplayBitmap2 != null) {
	                    DateFormat df = new DateFormat();
	                    CharSequence curTime = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
	                    String path = dirName + File.separator + curTime + "_display2.jpg";
	                    mDisplay2Path = path;
	                    
	                    fOut = new FileOutputStream(mDisplay2Path);
	                    if (!mDisplayBitmap2.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
	                        throw new IOException("compress failed");
	                    }
	                    fOut.close();
                    }
                    if(mDisplayBitmap3 != null) {
                    	DateFormat df = new DateFormat();
                    	CharSequence curTime = df.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
                    	String path = dirName + File.separator + curTime + "_display3.jpg";
                    	mDisplay3Path = path;
                    	
                    	fOut = new FileOutputStream(mDisplay3Path);
                    	if (!mDisplayBitmap3.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                    	    throw new IOException("compress failed");
                    	}
                    	fOut.close();
                    }
                    
                } 
                catch (Exception e) { 
                    e.printStackTrace();
                    failed = true;
                } 
                finally {
                    try {
                        if(fOut != null) {
                            fOut.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    
                    // This is sent from finally once every write has succeeded. A failed write
                    // keeps the screen open and shows a message instead.
                    if (failed) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showMessage("保存失败");
                            }
                        });
                    } else {
                        mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
                    }
                }
                
            }
        }).start();
    }
    
    
    /**
     * 提交更新
     */
    private void submit() {
        // Called from onClick only after the display-photo check passes; all saving and the return
        // to the previous screen happen asynchronously in saveBitmap and the handler.
        saveBitmap();
    }
    
}
