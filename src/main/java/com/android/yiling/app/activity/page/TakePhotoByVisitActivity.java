/*
 * Lets the user fill three photo slots with pictures from the system camera, each watermarked with
 * a date string and kept as a Base64 string plus a decoded bitmap. A slot's string being null
 * means it is empty, and that one test decides whether tapping the slot opens the camera or shows
 * the photo enlarged, whether its delete icon is visible, and whether submit is allowed. Camera
 * requests use codes 0, 1 and 2, which onActivityResult maps back to the matching slot. Submit
 * returns all three strings under the keys image1 to image3, the same keys initData reads, so a
 * caller can reopen the screen with earlier photos.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.util.BitmapToBase64Util;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;

import java.io.IOException;

/**
 * 拍照
 *
 */
public class TakePhotoByVisitActivity extends BaseActivity {
    /**
     * 拍照控件
     */
    private ImageView mIVphoto;
    private ImageView mIVphoto1;
    private ImageView mIVphoto2;

    /**
     * Delete icons, one per slot; each is visible only while its slot holds a photo and hides
     * itself when clicked.
     */
    private ImageView mIVDelPhoto;
    private ImageView mIVDelPhoto1;
    private ImageView mIVDelPhoto2;
    /**
     * 查看图片
     *
     */
    private ImageView mShowIv;
    /**
     * Hides the enlarged preview; its click listener is installed afresh by takePhoto each time a
     * preview opens.
     */
    private TextView mTvCloseIV;

    /**
     * 提交按钮
     */
    private TextView mBtnSubmit;
    /**
     * 装载拍照图片
     */
    private String image1;
    /**
     * Base64 strings of slots 1 to 3; null marks an empty slot, which sends the next tap to the
     * camera and blocks submit.
     */
    private String image2;
    private String image3;

    /**
     * Holds the enlarged preview image mShowIv and starts hidden; the bitmaps below are kept so a
     * preview needs no second decode.
     */
    private ScrollView scrollView;
    private Bitmap showBitmap;
    private Bitmap showBitmap1;
    private Bitmap showBitmap2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData because initData writes into the views that initView
        // looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_visit);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        image1=intent.getStringExtra("image1");
        image2=intent.getStringExtra("image2");
        image3=intent.getStringExtra("image3");
        // Only image1 is tested before all three slots are decoded and shown; this activity's own
        // result only ever carries all three together.
        if(image1!=null){
            showBitmap=BitmapToBase64Util.base64ToBitmap(image1);
            showBitmap1=BitmapToBase64Util.base64ToBitmap(image2);
            showBitmap2=BitmapToBase64Util.base64ToBitmap(image3);
            mIVphoto.setImageBitmap(showBitmap);
            mIVphoto1.setImageBitmap(showBitmap1);
            mIVphoto2.setImageBitmap(showBitmap2);
            mIVDelPhoto.setVisibility(View.VISIBLE);
            mIVDelPhoto1.setVisibility(View.VISIBLE);
            mIVDelPhoto2.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mIVphoto = (ImageView)findViewById(R.id.iv_photo);
        mIVphoto1= (ImageView)findViewById(R.id.iv_photo1);
        mIVphoto2= (ImageView) findViewById(R.id.iv_photo2);

        mIVDelPhoto=((ImageView) findViewById(R.id.img_del));
        mIVDelPhoto1=(ImageView)findViewById(R.id.img_del1);
        mIVDelPhoto2=((ImageView) findViewById(R.id.img_del2));

        mShowIv=(ImageView)findViewById(R.id.imageView1);
        scrollView=(ScrollView)findViewById(R.id.scrollView);

        mTvCloseIV=((TextView)findViewById(R.id.tv_close_image));
        scrollView.setVisibility(View.GONE);

        mBtnSubmit=(TextView)findViewById(R.id.submit);


        // The click reads the slot's fields when it fires, so a photo taken after setup is
        // previewed rather than retaken.
        mIVphoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(0,image1,showBitmap);
            }
        });

        mIVphoto1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(1,image2,showBitmap1);
            }
        });

        mIVphoto2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(2,image3,showBitmap2);
            }
        });

        mBtnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in slot order and stop at the first empty one, asking for the
                // storefront, goods and competitor photo respectively.
                if (image1==null){
                    showMessage("请添加门头照");
                    return;
                }
                if (image2==null){
                    showMessage("请添加实货照");
                    return;
                }
                if (image3==null){
                    showMessage("请添加竞品照");
                    return;
                }
                // Keys match those read in initData so the returned photos can be passed straight
                // back in.
                Intent intent=new Intent();
                intent.putExtra("image1",image1);
                intent.putExtra("image2",image2);
                intent.putExtra("image3",image3);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        // Restores the add placeholder and nulls the string, so the next tap opens the camera
        // again; the old bitmap stays in its field but is only shown once the string is set again.
        mIVDelPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIVphoto.setImageDrawable(getResources().getDrawable(
                        R.drawable.picture_add));
                mIVDelPhoto.setImageDrawable(getResources().getDrawable(
                        R.drawable.delete));
                image1 = null;
                mIVDelPhoto.setVisibility(View.GONE);

            }
        });

        mIVDelPhoto1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIVphoto1.setImageDrawable(getResources().getDrawable(
                        R.drawable.picture_add));
                mIVDelPhoto1.setImageDrawable(getResources().getDrawable(
                        R.drawable.delete));
                image2 = null;
                mIVDelPhoto1.setVisibility(View.GONE);
            }

        });

        mIVDelPhoto2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mIVphoto2.setImageDrawable(getResources().getDrawable(
                        R.drawable.picture_add));
                mIVDelPhoto2.setImageDrawable(getResources().getDrawable(
                        R.drawable.delete));
                image3 = null;
                mIVDelPhoto2.setVisibility(View.GONE);
            }

        });



    }
    /**
     * The back arrow finishes without calling setResult, so the caller receives RESULT_CANCELED
     * and no photos.
     */
    private void initTitle() {
        TextView title = (TextView)findViewById(R.id.tv_title_text);
        ImageView ivBack = (ImageView)findViewById(R.id.iv_tittle_back);
        title.setText("拍照");
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * The request code must be 0, 1 or 2 to match a case in onActivityResult; a filled slot shows
     * its bitmap in the overlay instead.
     */
    private void takePhoto(int requestCode,String image,Bitmap bitmap) {
        if (image == null) {
            Intent intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, requestCode);
        } else {
            scrollView.setVisibility(View.VISIBLE);

            mShowIv.setImageBitmap(bitmap);
            mTvCloseIV.setVisibility(View.VISIBLE);
            // Replacing the listener on every preview is harmless since it only hides the overlay.
            mTvCloseIV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.setVisibility(View.GONE);
                    mTvCloseIV.setVisibility(View.GONE);
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns no data or no extras, and the slot is left exactly as it
        // was.
        if (data == null) {
            return;
        }
        if (data.getExtras() == null) {
            return;
        }
        switch (requestCode) {
            case 0:
                try {
                    // With no output URI given, the camera returns a small bitmap under the "data"
                    // extra; it is watermarked with DateUtil's string before encoding. image1 and
                    // the delete icon are set only after encoding succeeds, so an IOException
                    // leaves the slot's string unchanged.
                    showBitmap = ImageUtil.watermarkBitmap1((Bitmap) data.getExtras().get("data"), null, DateUtil.getStringForImage(this));
                    String base64 = BitmapToBase64Util.bitmapToBase64(showBitmap);
                    Log.i("photo",base64);
                    mIVphoto.setImageBitmap(showBitmap);
                    image1 = base64;
                    mIVDelPhoto.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Same steps as case 0, for the second slot.
            case 1:
                try {
                    showBitmap1 = ImageUtil.watermarkBitmap1((Bitmap) data.getExtras().get("data"), null, DateUtil.getStringForImage(this));
                    String base64 = BitmapToBase64Util.bitmapToBase64(showBitmap1);
                    Log.i("photo1",base64);
                    mIVphoto1.setImageBitmap(showBitmap1);
                    image2 = base64;
                    mIVDelPhoto1.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Same steps as case 0, for the third slot.
            case 2:
                try {
                    showBitmap2 = ImageUtil.watermarkBitmap1((Bitmap) data.getExtras().get("data"), null, DateUtil.getStringForImage(this));
                    String base64 = BitmapToBase64Util.bitmapToBase64(showBitmap2);
                    Log.i("photo2",base64);
                    mIVphoto2.setImageBitmap(showBitmap2);
                    image3 = base64;
                    mIVDelPhoto2.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }
    }
}
