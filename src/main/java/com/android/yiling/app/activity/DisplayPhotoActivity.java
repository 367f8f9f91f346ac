/*
 * Shows one photo full screen, taken either from a Bitmap extra in the launching Intent or,
 * failing that, decoded from a file path extra on a background thread. onCreate reads both extras
 * before it builds the views, so initViews can choose the source. The worker thread hands the
 * decoded bitmap back through mHandler with what = 1, and only that handler touches the ImageView.
 * The back button and finish() close the screen with a custom animation pair.
 */
package com.android.yiling.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.android.yiling.app.R;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.StringUtil;

public class DisplayPhotoActivity extends BaseActivity implements View.OnClickListener {
	public static final String INTENT_PARAM_PHOTO_PATH = "photo_path";
	public static final String INTENT_PARAM_BITMAP = "bitmap";
	private ImageView mIvBack; // 返回按钮
	private ImageView mIvDisplay; // 显示拍照的图片
	private String mPhotoPath; // 要显示的照片地址
	private Bitmap mBitmap;

	/**
	 * Created as a field, so it is bound to the main thread and the image is set on the UI thread;
	 * messages other than what = 1 are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				Bitmap bitmap = (Bitmap) msg.obj;
				mIvDisplay.setImageBitmap(bitmap);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_photo);

		// parseIntent must run first, because initViews reads mBitmap and mPhotoPath to pick the
		// image source.
		parseIntent();
		initViews();
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		mIvBack = (ImageView) findViewById(R.id.iv_back);
		mIvDisplay = (ImageView) findViewById(R.id.iv_display);

		mIvBack.setOnClickListener(this);

		// A passed bitmap wins over a path; with neither, or a path that decodes to null, the view
		// stays empty.
		if (mBitmap != null) {
			mIvDisplay.setImageBitmap(mBitmap);
		} else {
			if (StringUtil.isBlank(mPhotoPath)) {
				return;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					Bitmap bitmap = ImageUtil.getLoacalBitmap(mPhotoPath);
					if (bitmap != null) {
						Message msg = Message.obtain();
						msg.what = 1;
						msg.obj = bitmap;
						mHandler.sendMessage(msg);
					}
				}
			}).start();
		}
	}

	/**
	 * 分析传递的数据
	 */
	private void parseIntent() {
		mPhotoPath = getIntent().getStringExtra(INTENT_PARAM_PHOTO_PATH);
		mBitmap = getIntent().getParcelableExtra(INTENT_PARAM_BITMAP);
	}

	@Override
	public void finish() {
		super.finishWithAnimation(R.anim.start_activity_out2,
				R.anim.finish_activity_out2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

}
