/*
 * Lets the user fill three photo slots, each by camera or gallery, and hands the three images on
 * as Base64 strings. onCreate builds the title and views, then initData loads any saved images
 * from row id 1 through the DAO and shows them. Tapping an empty slot opens a menu: the camera
 * choice uses the slot index (0 to 2) as its request code, and the gallery choice uses the index
 * plus 3 (3 to 5). onActivityResult uses those codes to pick the slot to fill. Each slot is held
 * twice: as a Base64 string (image1 to image3), which decides whether the slot counts as filled,
 * and as a bitmap used for preview. Submit posts the three strings on EventBus and closes the
 * screen.
 */
package com.android.yiling.app.activity.page;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.visit.model.EventMessage;
import com.android.yiling.app.db.LectuerSubmitModelDao;
import com.android.yiling.app.model.LectuerSubmitModel;
import com.android.yiling.app.util.BitmapToBase64Util;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class TakePhotoActivity extends BaseActivity {

    private TextView mBtnSubmit;
    /**
     * The first three views show the slots. The three delete buttons are visible only while their
     * slot holds an image.
     */
    private ImageView mIVphoto, mIVphoto1, mIVphoto2, mIVDelPhoto, mIVDelPhoto1, mIVDelPhoto2;

    /**
     * Decoded bitmaps for slots 0, 1 and 2, used for the full-size preview. Deleting a slot does
     * not reset its bitmap, so a bitmap only matches its slot while the matching image string is
     * non-null.
     */
    private Bitmap showBitmap, showBitmap1, showBitmap2;
    private LectuerSubmitModelDao lectuerSubmitModelDao;
    /**
     * Base64 text of each slot, where null means empty. The tap handlers and submit both test
     * these strings, not the bitmaps.
     */
    private String image1, image2, image3;

    private int fillType;
    /**
     * Index of the last tapped slot, 0 to 2. openAlbum reads this field to build the gallery
     * request code, so it must already be set when the album opens, including when that happens
     * later, after a permission prompt.
     */
    private int photoNumber;
    private LectuerSubmitModel lectuerSubmitModel;//讲座本地保存

    private ImageView mShowIv;//查看放大照片的imageview
    private ScrollView scrollView;
    private TextView mTvCloseIV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        fillType = getIntent().getIntExtra("fillType", 0);
        initDB();
        // Only image1 is tested here. When a saved row exists, all three slots are decoded and
        // marked filled together.
        if (image1 != null) {
            showBitmap = BitmapToBase64Util.base64ToBitmap(image1);
            showBitmap1 = BitmapToBase64Util.base64ToBitmap(image2);
            showBitmap2 = BitmapToBase64Util.base64ToBitmap(image3);
            mIVphoto.setImageBitmap(showBitmap);
            mIVphoto1.setImageBitmap(showBitmap1);
            mIVphoto2.setImageBitmap(showBitmap2);
            mIVDelPhoto.setVisibility(View.VISIBLE);
            mIVDelPhoto1.setVisibility(View.VISIBLE);
            mIVDelPhoto2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads row id 1 of the lecture table. With no such row a blank model is created and the image
     * strings stay null, so every slot starts empty.
     */
    private void initDB() {
        lectuerSubmitModelDao = ((MyApplication) getApplication()).getDaoSession().getLectuerSubmitModelDao();
        lectuerSubmitModel = lectuerSubmitModelDao.loadByRowId(1L);
        if (lectuerSubmitModel == null) {
            lectuerSubmitModel = new LectuerSubmitModel();
        } else {
            image1 = lectuerSubmitModel.getImage1();
            image2 = lectuerSubmitModel.getImage2();
            image3 = lectuerSubmitModel.getImage3();
        }
    }

    private void initView() {
        mIVphoto = findViewById(R.id.iv_photo);
        mIVphoto1 = findViewById(R.id.iv_photo1);
        mIVphoto2 = findViewById(R.id.iv_photo2);

        mIVDelPhoto = findViewById(R.id.img_del);
        mIVDelPhoto1 = findViewById(R.id.img_del1);
        mIVDelPhoto2 = findViewById(R.id.img_del2);

        mShowIv = findViewById(R.id.imageView1);
        scrollView = findViewById(R.id.scrollView);
        mTvCloseIV = findViewById(R.id.tv_close_image);
        scrollView.setVisibility(View.GONE);

        mBtnSubmit = findViewById(R.id.submit);

        // Each slot listener stores its index before acting, so a later gallery result is mapped
        // back to this slot.
        mIVphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoNumber = 0;
                selectPhoto(photoNumber, image1, showBitmap);
            }
        });
        mIVphoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoNumber = 1;
                selectPhoto(photoNumber, image2, showBitmap1);
            }
        });
        mIVphoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoNumber = 2;
                selectPhoto(photoNumber, image3, showBitmap2);
            }
        });

        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slots are checked in order, so the message names the first empty one. The third
                // slot's prompt asks for an expense receipt instead of a training photo.
                if (image1 == null) {
                    showMessage("请添加培训照片");
                } else if (image2 == null) {
                    showMessage("请添加培训照片");
                } else if (image3 == null) {
                    showMessage("请添加费用票据");
                } else {
                    // The array order matches slots 0, 1 and 2, which is the order the receiver of
                    // the "images" event gets.
                    String[] images = {image1, image2, image3};
                    EventBus.getDefault().post(new EventMessage("images", images));
                    // The screen closes right after posting, so the event can reach only
                    // subscribers already registered at that moment.
                    finish();
                }
            }
        });

        mIVDelPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting to the placeholder and nulling the string makes the next tap open the
                // photo menu again. The bitmap field is left as it was.
                mIVphoto.setImageDrawable(getResources().getDrawable(R.drawable.picture_add));
                mIVDelPhoto.setImageDrawable(getResources().getDrawable(R.drawable.delete));
                image1 = null;
                mIVDelPhoto.setVisibility(View.GONE);
            }
        });
        mIVDelPhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIVphoto1.setImageDrawable(getResources().getDrawable(R.drawable.picture_add));
                mIVDelPhoto1.setImageDrawable(getResources().getDrawable(R.drawable.delete));
                image2 = null;
                mIVDelPhoto1.setVisibility(View.GONE);
            }
        });
        mIVDelPhoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIVphoto2.setImageDrawable(getResources().getDrawable(R.drawable.picture_add));
                mIVDelPhoto2.setImageDrawable(getResources().getDrawable(R.drawable.delete));
                image3 = null;
                mIVDelPhoto2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * With an empty slot, this shows the photo menu. Item 0 opens the gallery with code slot plus
     * 3 and item 1 opens the camera with code slot, so slot 1 gives 4 or 1. With a filled slot, it
     * shows the slot's bitmap in the scroll overlay together with a close button.
     */
    private void selectPhoto(final int photoNumber, String image, Bitmap bitmap1) {
        if (image == null) {
            new AlertDialog.Builder(this)
                    .setItems(R.array.photoMenu, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    openPhoto(photoNumber + 3);
                                    break;
                                case 1:
                                    takePhoto(photoNumber);
                                    break;
                            }
                        }
                    }).show();
        } else {
            scrollView.setVisibility(View.VISIBLE);
            mShowIv.setImageBitmap(bitmap1);
            mTvCloseIV.setVisibility(View.VISIBLE);
            // The close listener is set again on each preview. It only hides the overlay and
            // leaves the slot's data unchanged.
            mTvCloseIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollView.setVisibility(View.GONE);
                    mTvCloseIV.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Asks for storage write permission with request code 1 before opening the gallery. If
     * permission is already granted, the gallery opens at once; otherwise
     * onRequestPermissionsResult opens it once the user agrees. The gallery request code comes
     * from the photoNumber field, not from this argument.
     */
    private void openPhoto(int photoNumber) {
        // 检查是否有读写SD卡权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            openAlbum();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, as when the prompt is interrupted, is treated as a
                // refusal and shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Toast.makeText(this, "您拒绝了打开相册权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, photoNumber + 3);
    }

    /**
     * Turns the picked image's Uri into a file path, returning null when no branch matches. A
     * document Uri from the media provider carries an id such as "image:42"; the part after the
     * colon gives the selection "_id=42" on external images. Document Uris from providers other
     * than media and downloads give null.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private String handleImageOnKitKat(Intent data) {
        //android4.4版本以上返回图片关键代码
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            //如果是document类型的Uri,则通过document
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // For the downloads provider the whole document id is parsed as a numeric row id.
                // An id that is not a number gives a path only for "raw:" ids, otherwise null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    if (docId.startsWith("raw:")) {
                        imagePath = docId.substring(4);
                    }
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果不是document类型的url,则用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是file协议的url直接取路径即可
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Queries the Uri and reads the DATA column of the first row. A null cursor or an empty result
     * gives null, and any cursor returned is closed before the method returns.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Sets the title text and makes the back arrow finish the screen without posting any images.
     */
    private void initTitle() {
        TextView tvTitle = findViewById(R.id.tv_title_text);
        ImageView back = findViewById(R.id.iv_tittle_back);
        tvTitle.setText("拍照");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto(int photoNumber) {
        // No output Uri is given, so the camera returns only a small bitmap in the "data" extra,
        // which cases 0 to 2 below read.
        Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePhoto, photoNumber);
    }

    /**
     * A null Intent, as from a cancelled picker, leaves every slot unchanged. The slot is chosen
     * by request code alone.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        String imagePath;
        switch (requestCode) {
            case 0:
                // Camera result for slot 0. The thumbnail is watermarked with a date string from
                // DateUtil, encoded to Base64 and shown. If watermarking throws IOException,
                // image1 and the delete button stay as they were, because they are set after that
                // call.
                try {
                    // A result with no extras returns from the whole method, not just from this
                    // case.
                    if (data.getExtras() == null) {
                        return;
                    }
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");//从Intent获取相机拍摄的图片
                    showBitmap = ImageUtil.watermarkBitmap1(bitmap,null,DateUtil.getStringForImage(this));
                    String bstr = BitmapToBase64Util.bitmapToBase64(showBitmap);
                    Log.i("photo", bstr);
                    mIVphoto.setImageBitmap(showBitmap);
                    image1 = bstr;
                    mIVDelPhoto.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Same steps as case 0, applied to slot 1 and its own bitmap, string and delete
            // button.
            case 1:
                try {
                    if (data.getExtras() == null) {
                        return;
                    }
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");//从Intent获取相机拍摄的图片
                    showBitmap1 = ImageUtil.watermarkBitmap1(bitmap,null,DateUtil.getStringForImage(this));
                    String bstr1 = BitmapToBase64Util.bitmapToBase64(showBitmap1);
                    Log.i("photo1", bstr1);
                    mIVphoto1.setImageBitmap(showBitmap1);
                    image2 = bstr1;
                    mIVDelPhoto1.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            // Same steps as case 0, applied to slot 2, whose image3 string is what submit checks
            // for the receipt.
            case 2:
                try {
                    if (data.getExtras() == null) {
                        return;
                    }
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");//从Intent获取相机拍摄的图片
                    showBitmap2 = ImageUtil.watermarkBitmap1(bitmap,null,DateUtil.getStringForImage(this));
                    String bstr2 = BitmapToBase64Util.bitmapToBase64(showBitmap2);
                    Log.i("photo2", bstr2);
                    mIVphoto2.setImageBitmap(showBitmap2);
                    image3 = bstr2;
                    mIVDelPhoto2.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                imagePath = handleImageOnKitKat(data);
                // This decodes from a file path, so it relies on handleImageOnKitKat resolving
                // one, and subsamples the photo to not much more than 800 x 800. A null path or
                // an unreadable file leaves showBitmap null, which is then encoded and shown.
                showBitmap = ImageUtil.getLocalBitmap(imagePath, true, 800, 800);
                Log.i("获取图片编码", "onActivityResult: " + showBitmap);
                image1 = BitmapToBase64Util.bitmapToBase64(showBitmap);
                mIVphoto.setImageBitmap(showBitmap);
                mIVDelPhoto.setVisibility(View.VISIBLE);
                break;
            // Gallery result for slot 1, decoded with the same 800 by 800 bound and path rules as
            // slot 0.
            case 4:
                imagePath = handleImageOnKitKat(data);
                showBitmap1 = ImageUtil.getLocalBitmap(imagePath, true, 800, 800);
                image2 = BitmapToBase64Util.bitmapToBase64(showBitmap1);
                mIVphoto1.setImageBitmap(showBitmap1);
                mIVDelPhoto1.setVisibility(View.VISIBLE);
                break;
            // Gallery result for slot 2. As in cases 3 and 4, the slot is marked filled even when
            // no path was resolved.
            case 5:
                imagePath = handleImageOnKitKat(data);
                showBitmap2 = ImageUtil.getLocalBitmap(imagePath, true, 800, 800);
                image3 = BitmapToBase64Util.bitmapToBase64(showBitmap2);
                mIVphoto2.setImageBitmap(showBitmap2);
                mIVDelPhoto2.setVisibility(View.VISIBLE);
                break;

        }
    }
}
