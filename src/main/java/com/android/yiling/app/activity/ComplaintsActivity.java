/*
 * Lets a user write a complaint or suggestion with a nickname, body text, a recipient picked from
 * a server-supplied list and an optional camera photo, then sends it as a SOAP AddSupportService
 * call. onCreate sets up the views, builds the service in loadData and only then starts
 * getRecipient, whose worker thread fills the spinner through handler. Submitting checks the two
 * text fields, writes the current bitmap to external storage so mDoorPath names a file, then runs
 * sendComplaints on a worker thread and reports through mHandler, which closes the screen on
 * success. mDoorBitmap and mDoorPath carry the photo between capture, deletion, viewing and
 * upload.
 */
package com.android.yiling.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.business.OtherVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.UserService;
import com.android.yiling.app.model.UserVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能：投诉建议activity
 * Activity_Code=ComplaintsActivity
 */
public class ComplaintsActivity extends BaseActivity implements View.OnClickListener{
	
	/** 边框 **/
	private RelativeLayout mRlAbnormalCameraDel;
	private TextView mTvAbnormalCameraDel;
	private ImageView mBtnCamera; //拍照
	/**
	 * Request codes for startActivityForResult and what-codes for mHandler share one number space
	 * here: 1 and 3 are request codes, while 2, 4 and 5 are mHandler messages. The separate
	 * handler field uses its own codes 0 and 1.
	 */
	private static final int REQUEST_CODE_DOOR_PHOTO = 1;//拍照返回
	private static final int MSG_SAVE_COMPLETE = 2;
	private static final int FILE_SELECT_CODE = 3;//代表选取拍照之后的结果
	private static final int MSG_SUBMIT_SUCCESS = 4;
	private static final int MSG_SUBMIT_FAIL = 5;
	/** 照片路径 **/
	private String mDoorPath;
	/** 照片 Bitmap **/
	private Bitmap mDoorBitmap;
	
	/** 头部 **/
	private ImageView mIvBack;    //返回键
	private ImageView iv_photo;   //图片
	/** 下部 **/
	private EditText  mEdNickname;    //昵称
	private Button    mBtnSubmit;     //提交建议
	private EditText  mEdComplaints;  //投诉建议
	private Spinner   mSpRecipient;   //接收人
	private TextView  mTvTime;        //投诉建议时间
	private String createSellerCode;
	private OtherVisitService oservice;
	/**
	 * Holds one entry, built in loadData from the first stored user's manager id and name.
	 */
	private List<UserVO>mAuditerList;
	private MyApplication app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complaints);
		initView();
		initListener();
		// Must run before initData, because the thread started by getRecipient calls the oservice
		// built here.
		loadData();
		initData();
		//获取投诉建议的时间
		Date date = new Date();  
        //设置要获取到什么样的时间  
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
        //获取String类型的时间  
        String createdate = sdf.format(date);    
        // The shown time is fixed when the screen opens, not when the complaint is sent, and it is
        // not part of the SOAP request.
        mTvTime.setText(createdate);
	}
	
	private void initView() {
		iv_photo = (ImageView) findViewById(R.id.iv_photo);
		mIvBack = (ImageView)findViewById(R.id.iv_back);
		mBtnSubmit = (Button)findViewById(R.id.btn_submit);
		mTvTime = (TextView)findViewById(R.id.tv_time);
		mEdNickname = (EditText)findViewById(R.id.ed_nickname);
		mEdComplaints = (EditText)findViewById(R.id.ed_complaints);
		mSpRecipient = (Spinner)findViewById(R.id.spinner_recipient);
		//拍照
		mBtnCamera = (ImageView)findViewById(R.id.btn_camera);
		mRlAbnormalCameraDel = (RelativeLayout)findViewById(R.id.rl_abnormal_camera_del);
		mTvAbnormalCameraDel = (TextView)findViewById(R.id.tv_abnormal_camera_del);
		
	}
	
	private void initListener() {
		iv_photo.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mBtnSubmit.setOnClickListener(this);
		mBtnCamera.setOnClickListener(this);
		mTvAbnormalCameraDel.setOnClickListener(this);
	}
	
	
	private void initData() {
		getRecipient();
	}
	
	//点击事件
	@Override
	public void onClick(View v) {
		int id=v.getId();
		switch (id) {
		// Both the camera button and an empty photo slot start the system camera without an output
		// URI, so the result comes back as a small bitmap in the extras.
		case R.id.btn_camera:
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, REQUEST_CODE_DOOR_PHOTO);
			break;
		case R.id.btn_submit://提交投诉建议
			submit();
			break;
		case R.id.iv_back://返回之前的页面
			onBackPressed();
			break;
		case R.id.iv_photo://查看照片
			// With a photo present, tapping it opens DisplayPhotoActivity with the bitmap itself
			// as a Parcelable extra; onActivityResult does nothing for request code 0.
			if (mDoorBitmap == null) {
				//拍照
				Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent2, REQUEST_CODE_DOOR_PHOTO);
			} else {
				Intent intent3 = new Intent();
				intent3.putExtra("bitmap", mDoorBitmap);
				intent3.setClass(ComplaintsActivity.this, DisplayPhotoActivity.class);
				startActivityForResultWithAnimation(intent3, 0, R.anim.start_activity_in2, R.anim.start_activity_out2);

			}
			break;
		case R.id.tv_abnormal_camera_del://删除去除的照片
			// Deleting removes any saved file, clears both path and bitmap, hides the delete frame
			// and resets the camera icon, which returns to the state before a capture.
			if (!StringUtil.isBlank(mDoorPath)) {
				new File(mDoorPath).delete();
				mDoorPath = "";
			}
			mDoorBitmap = null;
			mRlAbnormalCameraDel.setVisibility(View.GONE);
			mBtnCamera.setImageResource(R.drawable.camera_normal);
		default:
			break;
		}
	}
	//获取拍照的图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so any earlier photo stays in place.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_DOOR_PHOTO) {//得到图片的方法
				// The camera's thumbnail arrives under the "data" extra; if it is missing, the
				// current photo is left untouched.
				Bitmap temp = (Bitmap) data.getExtras().get("data");//获取bitmap图片
				if (temp==null) {
					return;
				}
				// The watermark text comes from DateUtil.getStringForImage. The source bitmap is
				// recycled right after, so only target may be used from here on.
				Bitmap target = ImageUtil.watermarkBitmap(temp, null, DateUtil.getStringForImage(this));
				temp.recycle();
				mDoorBitmap = target;
				if (iv_photo != null) {
					iv_photo.setImageBitmap(mDoorBitmap);
					iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
					mRlAbnormalCameraDel.setVisibility(View.VISIBLE);
				}

			} else if (requestCode == FILE_SELECT_CODE) {
				// Selected-file results are only logged; they never set mDoorPath or mDoorBitmap.
				Uri intent=data.getData();
				System.out.println("地址："+intent);
			}
		}
			
	}
	//保存bitmap图片，图片文件
	private void saveBitmap() {
		String state = Environment.getExternalStorageState();
		// Without mounted external storage nothing is written and mDoorPath keeps its earlier
		// value, which sendComplaints then encodes.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
		String parentPath = Environment.getExternalStorageDirectory() + File.separator + "zhengxun";
		File file = new File(parentPath);
		if (!file.exists()) {
			file.mkdir();
		}
		new Runnable() {//保存图片后才返回，提交时读取的 mDoorPath 已写好

			@Override
			public void run() {
				FileOutputStream fos = null;
				try {
					// When no photo was taken nothing is written and mDoorPath stays as it was,
					// but the completion message is still posted from finally.
					if (mDoorBitmap != null) {
						DateFormat formatter=new DateFormat();
						// The name is the current time as yyyyMMdd_HHmmss plus _door.jpg, so two
						// saves within the same second share a name and the later one overwrites
						// the earlier.
						String filename=formatter.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + "_door.jpg";
						mDoorPath = parentPath + File.separator + filename;
						fos = new FileOutputStream(mDoorPath);
						// JPEG quality 100 is the highest value the compressor accepts.
						mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					}

				} catch (Exception e) {
				} finally {
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					mHandler.sendEmptyMessage(MSG_SAVE_COMPLETE);
				}
			}
		}.run();
	}
	

	/**
	 * Created on the main thread, so its messages run on the UI thread. Submit results close the
	 * hint dialog before the toast, and only success finishes the activity, which leaves the form
	 * filled for another try after a failure.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SAVE_COMPLETE) {
				Toast.makeText(ComplaintsActivity.this, "照片保存成功了", Toast.LENGTH_SHORT).show();
			}else if (msg.what == MSG_SUBMIT_SUCCESS) {
				cancelHintDialog();
				Toast.makeText(ComplaintsActivity.this, "提交成功!", Toast.LENGTH_LONG).show();
				finish();
			} else if (msg.what == MSG_SUBMIT_FAIL) {
				cancelHintDialog();
				Toast.makeText(ComplaintsActivity.this, "提交失败，请检查网络后重试!", Toast.LENGTH_SHORT).show();
			}
		};
	};
	
	//获取用户信息
	private void loadData(){
		oservice = new OtherVisitService(this.getApplicationContext());
		mAuditerList = new ArrayList<UserVO>();
		UserService s = new UserService(this);
		List<UserVO> users = s.getAllUsers();
		// Takes only the first stored user. getAllUsers must return a non-empty list, because
		// next() on an empty iterator throws NoSuchElementException.
		UserVO vo = users.iterator().next();
		String manager_id=vo.getManager_id();
		String manager_name=vo.getManager_name();		
		UserVO auditer = new UserVO();
		auditer.setSeller_code(manager_id);	
		auditer.setReal_name(manager_name);
		mAuditerList.add(auditer);
	}
	
	private void submit(){
		// Checks run first, so a blank field stops submission before any file is written or dialog
		// shown.
		if(!canSubmit()) return;
		// saveBitmap runs synchronously on this thread, so mDoorPath is already set when the
		// upload thread reads it.
		saveBitmap();
		showHintDialog(R.string.uploading);
		if(PlatformService.getInstance(this).isConnected()) {
			new Thread(new Runnable() {
				public void run() {
					boolean succ = sendComplaints();
					// The 500 ms delay keeps the hint dialog up at least that long after the call
					// returns.
					mHandler.sendEmptyMessageDelayed(succ ? MSG_SUBMIT_SUCCESS : MSG_SUBMIT_FAIL, 500);
				}
			}).start();
		} else {
			// When offline, the failure message is posted at once and no request is built.
			mHandler.sendEmptyMessage(MSG_SUBMIT_FAIL);
		}
	}
	
	private void getRecipient(){
		new Thread(new Runnable() {			
			@Override
			public void run() {
				//获取投诉建议接收人
				String recipient = oservice.getDropList("支持服务接收人");				
				Log.i("getRecient", String.valueOf(recipient));				
				Message message=handler.obtainMessage();
				// Null and empty results both become what=0, which only shows a toast and leaves
				// the spinner with no items.
				if (recipient!=null && !recipient.equals("")) {
					message.what=1;
					message.obj=recipient;
					message.sendToTarget();
					
				}else {
					message.what=0;
					message.sendToTarget();
				}
				
			}
		}).start();		
	}
	
	Handler handler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "没有获取到接口返回值", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				String str=(String)msg.obj;
				// Full-width semicolons are normalised first, so "A；B;C" splits into the three
				// names A, B and C.
				str=str.replaceAll("；", ";");
				String[] recipient=str.split(";");
				Log.i("split", "长度="+recipient.length+";内容="+recipient[0]);
				//关联数据
				ArrayAdapter<String> adapter=new ArrayAdapter<String>(ComplaintsActivity.this, R.layout.my_spinner_item,recipient);
				mSpRecipient.setAdapter(adapter);
				break;
			default:
				break;
			}
			return false;
		}
	});
	
	  /** 检查所输入的项目，是否合法可以提交
     *
     * @return
     */
    private boolean canSubmit() {
    	// Content is checked before nickname, so when both are blank only the content toast
    	// appears.
    	if (StringUtil.isBlank(mEdComplaints.getText().toString())) {
			Toast.makeText(this, "内容不能为空!", Toast.LENGTH_LONG).show();
			return false;
		}
    	if (StringUtil.isBlank(mEdNickname.getText().toString())) {
			Toast.makeText(this, "昵称不能为空!", Toast.LENGTH_LONG).show();
			return false;
		}
        return true;
    }
	
	public boolean sendComplaints() {
    	SoapObject request = null;
    	SoapSerializationEnvelope envelope = null;
    	HttpTransportSE transport = Util.getHttpTransportSE(this);
    	envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);//版本
    	// Builds a SOAP 1.1 request for AddSupportService in the tempuri.org namespace;
    	// dotNet=true makes ksoap2 serialise the parameters in the form .NET services expect.
    	request=new SoapObject("http://tempuri.org/","AddSupportService");
        request.addProperty("NickName", mEdNickname.getText().toString());//昵称、
        request.addProperty("Contents", mEdComplaints.getText().toString());//投诉建议内容、
        Object selectedRecipient = mSpRecipient.getSelectedItem();
        // With no recipient loaded, the method returns false before any network call, and submit
        // reports this as a failed submission.
        if (selectedRecipient == null) {
            return false;
        }
        request.addProperty("RecipientSellerName", selectedRecipient.toString());//支持服务接收人
        // Photo is the Base64 of the file at mDoorPath: the path saveBitmap just wrote, or the
        // earlier value if no new file was written.
        request.addProperty("Photo", ImageUtil.imageToBase64(mDoorPath));//照片、
        request.addProperty("CreateSellerCode", getSellerCode());
        envelope.bodyOut=request;
        envelope.dotNet=true;
        envelope.setOutputSoapObject(request);
        // Only a NullPointerException leads to another attempt, so the call is made at most twice:
        // times goes 1, 2, 3 across two such exceptions, then the loop exits and returns false.
        // Any other exception breaks out at once.
        int times = 1;//当前尝试次数，仅空指针异常时重试
        while(times <= 2) {
	        try{
	            String method="http://tempuri.org/AddSupportService"; 
	            transport.call(method, envelope);
	            // A SOAP fault counts as failure. Otherwise the first property of the response
	            // must be exactly the string "true".
	            if (envelope.bodyIn instanceof SoapFault) {//错误
	                String str = ((SoapFault) envelope.bodyIn).faultstring;
	                System.out.println("发生错误: " + str);
	                return false;
	            } else {
	            	SoapObject object = (SoapObject) envelope.bodyIn;
	                String result = object.getProperty(0).toString();
	                System.out.println("投诉建议: " + result);
	                return "true".equals(result);
	            }
	        } catch (IOException e) {
	            Log.e("IOException", "exception", e);
	        } catch (XmlPullParserException e) {
	            Log.e("XmlPullParserException", "exception", e);
	        } catch (NullPointerException e) {
	        	Log.e("NullPointerException", "exception", e);
	        	times++;
	        	continue;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        break;
        }
        return false;
    }
	
}
