/*
 * Displays one uploaded image: initView builds the file URL from UrlConfig.FILE_ROOT_URL, the
 * fixed folder "SalesFeeManage/UploadFiles/" and the "imageFileName" extra, then lets Glide fetch
 * it into the image view; onClose finishes the activity.
 */
package com.android.yiling.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.yiling.app.R;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.util.UserSession;
import com.bumptech.glide.Glide;

public class ShowImageActivity extends BaseActivity {
	private ImageView imageView;
	private static final String TAG = "ShowImageActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_layout);
		initView();
	}

	private void initView() {
		String sellerCode = UserSession.getInstance(this).getSeller_code();
		String fileName = getIntent().getStringExtra("imageFileName");
		Log.i(TAG, "initView:编号 " + sellerCode);
		imageView = (ImageView) findViewById(R.id.show_image);
		// For fileName "a.jpg" this is FILE_ROOT_URL + "SalesFeeManage/UploadFiles/a.jpg"; a
		// missing extra is concatenated as the text "null". The seller code read above is only
		// logged.
		String url = UrlConfig.FILE_ROOT_URL + "SalesFeeManage/UploadFiles/" + fileName;
		Log.i(TAG, "onNext:url :" + url);
		Glide.with(this).load(url).into(imageView);
	}

	public void onClose(View view) {
		finish();
	}
}
