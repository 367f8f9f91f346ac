/*
 * Runs a form screen for adding or editing a pharmacy VIP customer record. onCreate binds the
 * views, loads product and pharmacy name lists from local services, and fills the form when a
 * PharmacyCustomerVO extra is passed. Picker screens and the camera report back through
 * onActivityResult, and a camera photo is watermarked and written to external storage on a worker
 * thread. submit builds a ClerkVO and its product items on a worker thread and posts them as JSON.
 * The Handler then reports the result, and it reads the c and ls_ci fields that the worker filled
 * in.
 */
package com.android.yiling.app.activity.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.activity.DialogChoiceArrayActivity;
import com.android.yiling.app.activity.DialogChoiceObjectActivity;
import com.android.yiling.app.activity.DisplayPhotoActivity;
import com.android.yiling.app.activity.page.bean.ClerkItemVO;
import com.android.yiling.app.activity.page.bean.ClerkVO;
import com.android.yiling.app.activity.page.bean.PharmacyCustomerVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.business.PharmacyService;
import com.android.yiling.app.business.PharmacyVisitService;
import com.android.yiling.app.business.PlatformService;
import com.android.yiling.app.business.ProductService;
import com.android.yiling.app.business.VipService;
import com.android.yiling.app.model.ProductVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.ImageUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.StringUtil;
import com.android.yiling.app.util.UserSession;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Handles every click in one switch. The request codes keep the replies apart: 1 is the pharmacy
 * picker, 2 the product picker, REQUEST_CODE_DOOR_PHOTO the camera, and 0 the photo preview.
 */
public class PharmacyCustomAddActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView iv_back;

	private LinearLayout lltt;

	private TextView tv_tt;

	private TextView bt_submit;

	private TextView tv_pharmacy;

	private TextView tv_birthday;

	private Spinner sp_sex;

	private EditText et_name;

	private EditText et_empduty;

	private EditText et_nation;

	private EditText et_phone;

	private EditText et_weixin_qq;

	private EditText et_address;

	private EditText et_hobits;

	private EditText et_remark;

	private ImageView iv_photo;

	private ImageView anim;

	private TextView tv_camera_del;

	private static final int REQUEST_CODE_DOOR_PHOTO = 3;

	/**
	 * Path of the JPEG written by saveBitmap during this session; it stays null or empty when no
	 * photo file has been written, and submit uses that to decide where the photo comes from.
	 */
	private String mDoorPath;

	/**
	 * Photo currently shown, either decoded from the stored Base64 string in edit mode or taken by
	 * the camera; null means the add-photo placeholder is shown.
	 */
	private Bitmap mDoorBitmap;

	private VipService vService;

	private List<PharmacyVO> ls_pharmacy;

	private ProductService pService;

	/**
	 * Non-null only when the intent carried a PharmacyCustomerVO, which switches submit and the
	 * Handler into edit mode.
	 */
	private PharmacyCustomerVO updateVo;

	private List<ProductVO> ls_product;

	/**
	 * Built from ls_product in the same order; it stays null when there are no products, and the
	 * product click handler checks for that.
	 */
	private String[] productAry;

	/**
	 * Built in the same order as ls_pharmacy; it stays null when the pharmacy list is empty, so
	 * the pharmacy picker cannot open.
	 */
	private String[] pharmacyAry;

	private TextView tv_products;

	private PharmacyVisitService pharmacyVisitService;

	private PharmacyService pharmacyService;

	/**
	 * Written by the submit worker thread and read by the Handler's case 1 once the server has
	 * accepted it.
	 */
	private ClerkVO c;

	private List<ClerkItemVO> ls_ci;

	private static final int MSG_SAVE_COMPLETE = 4;

	private final int INSET_SQLITE_SUCCESS = 5;

	private final int INSET_SQLITE_FAIL = 6;

	/**
	 * Runs on the thread that created the activity. Message codes: 0 means the upload failed, 1
	 * that it was accepted, -1 that there is no network, MSG_SAVE_COMPLETE that the photo file was
	 * written, and INSET_SQLITE_SUCCESS or INSET_SQLITE_FAIL the result of the local reload.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showMessage("提交失败，请返回或重试");
				break;
			case 1:

				// In edit mode the submitted values are copied into the existing record and saved
				// locally through vService. A new record is instead reloaded from the server by
				// getInsetSqlite.
				if (null != updateVo) {
					updateVo.setAddress(c.getAddress());
					updateVo.setBrithday(c.getBrithday());
					updateVo.setCreateTime(c.getCreateTime());
					// An empty product selection is stored as an empty string, not as "[]".
					String itemJson = ls_ci != null && ls_ci.size() > 0 ? JsonUtil
							.toJson(ls_ci) : "";
					updateVo.setDetailJson(itemJson);
					updateVo.setEmpduty(c.getEmpduty());
					updateVo.setId(c.getId());
					updateVo.setMingZu(c.getMingZu());
					updateVo.setName(c.getName());
					updateVo.setPharmacyID(c.getPharmacyID());
					// ClerkVO holds only the pharmacy ID, so the display name is taken from the
					// view.
					updateVo.setPharmacyName(tv_pharmacy.getText().toString());
					updateVo.setPhotoStr(c.getPhotoStr());
					updateVo.setRemark(c.getRemark());
					updateVo.setSellerCode(c.getSellerCode());
					updateVo.setSellerName(UserSession.getInstance(
							PharmacyCustomAddActivity.this).getRealname());
					updateVo.setSex(c.getSex());
					updateVo.setTel(c.getTel());
					updateVo.setWeiXinQQ(c.getWeiXinQQ());
					updateVo.setXqAiHao(c.getXqAiHao());
					vService.update(updateVo);
					// Closes the client list screen if one is open, and this screen closes as
					// well.
					if (MyClientVipManageActivity.instance != null) {
						MyClientVipManageActivity.instance.finish();
					}
					showMessage("提交成功");
					finish();
				} else {
					showMessage("提交成功");
					getInsetSqlite(c.getName());
				}
				break;
			case MSG_SAVE_COMPLETE:
				showMessage("保存成功");
				break;
			case INSET_SQLITE_SUCCESS:
				finish();
				break;
			case INSET_SQLITE_FAIL:
				showMessage("缓存失败，请清除数据后重试，或者联系管理员处理");
				finish();
				break;
			case -1:
				showMessage("暂无网路");
				break;
			default:
				break;
			}
			// Every message, including MSG_SAVE_COMPLETE, hides the loading animation and the
			// upload hint dialog.
			showLoading(anim, false);
			cancelHintDialog();
			return false;
		}
	});

	/**
	 * Order matters: setView sets a default title that parseIntent may replace, and parseIntent
	 * fills views that initView has bound. submit later relies on the ls_pharmacy list loaded by
	 * initData.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setView();
		initView();
		parseIntent();
		initData();
		initListener();
	}

	/**
	 * Loads the product list first because edit mode maps stored product IDs back to names through
	 * ls_product.
	 */
	private void parseIntent() {
		pService = new ProductService(this);
		ls_product = pService.getAllProduct();
		if (ls_product != null && ls_product.size() > 0) {
			productAry = new String[ls_product.size()];
			for (int i = 0; i < ls_product.size(); i++) {
				productAry[i] = ls_product.get(i).getProduct_name();
			}
		}
		String myClient = getIntent().getStringExtra("MyClient");
		if (!StringUtil.isBlank(myClient)) {
			if (myClient.equals("MyClientAdd")) {
				tv_tt.setText("新增VIP客户");
			}
			if (myClient.equals("MyClientUpdate")) {
				tv_tt.setText("VIP客户详情");
			}
		}
		updateVo = (PharmacyCustomerVO) getIntent().getSerializableExtra(
				"PharmacyCustomerVO");
		if (null != updateVo) {
			tv_pharmacy.setText(updateVo.getPharmacyName());
			et_name.setText(updateVo.getName());
			String sex = updateVo.getSex();
			// Any value other than the two recognised ones leaves the spinner at position 0.
			int sPosition = 0;
			if (sex.equals("男")) {
				sPosition = 0;
			}
			if (sex.equals("女")) {
				sPosition = 1;
			}
			sp_sex.setSelection(sPosition);
			String birthday = updateVo.getBrithday();
			// Dates written with slashes are normalised by DateUtil.formatAdd0; other formats are
			// shown as stored.
			if (birthday.contains("/")) {
				birthday = DateUtil.formatAdd0(birthday);
			}
			tv_birthday.setText(birthday);
			et_nation.setText(updateVo.getMingZu());
			et_empduty.setText(updateVo.getEmpduty());
			et_phone.setText(updateVo.getTel());
			et_weixin_qq.setText(updateVo.getWeiXinQQ());
			et_address.setText(updateVo.getAddress());
			et_hobits.setText(updateVo.getXqAiHao());
			et_remark.setText(updateVo.getRemark());
			// The stored JSON lists product IDs. Each ID is matched against ls_product and its
			// name appended with ";", so IDs for products 1 and 2 become "name1;name2;", the same
			// format submit splits. IDs with no matching product are dropped.
			String itemJson = updateVo.getDetailJson();
			if (!StringUtil.isBlank(itemJson)) {
				List<ClerkItemVO> ls_clerk_item = (List<ClerkItemVO>) JsonUtil
						.fromJson(itemJson,
								new TypeToken<List<ClerkItemVO>>() {
								}.getType());
				if (ls_clerk_item != null && ls_clerk_item.size() > 0) {
					String products = "";
					for (ClerkItemVO c : ls_clerk_item) {
						for (ProductVO vo : ls_product) {
							if (c.getItemid().equals(vo.getProduct_id())) {
								products += vo.getProduct_name() + ";";
								break;
							}
						}
					}
					tv_products.setText(products);
				}
			}
			// The stored photo is shown only if it decodes. mDoorPath stays empty, so an unchanged
			// photo is resent from updateVo's Base64 string.
			if (!StringUtil.isBlank(updateVo.getPhotoStr())) {
				Bitmap b = ImageUtil.base64ToBitmap(updateVo.getPhotoStr());
				if (null != b) {
					tv_camera_del.setVisibility(View.VISIBLE);
					mDoorBitmap = b;
					iv_photo.setImageBitmap(mDoorBitmap);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or camera, or one that returns no data, leaves the form unchanged.
		if (data != null && resultCode == RESULT_OK) {
			switch (requestCode) {

			case REQUEST_CODE_DOOR_PHOTO:
				Bundle extras = data.getExtras();
				// Without an output URI, the camera intent returns its picture as a small bitmap
				// in the "data" extra.
				Bitmap bitmap = (Bitmap) extras.get("data");
				if (null == bitmap) {
					return;
				}
				// The capture-time text is drawn onto a copy, and the original is recycled because
				// only the copy is kept.
				Bitmap newbmp = ImageUtil.watermarkBitmap(bitmap, null,
						DateUtil.getStringForImage(this));
				bitmap.recycle();
				mDoorBitmap = newbmp;
				if (iv_photo != null) {
					iv_photo.setImageBitmap(newbmp);
					iv_photo.setBackgroundDrawable(null);
					iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
					tv_camera_del.setVisibility(View.VISIBLE);
				}
				// mDoorPath is assigned inside saveBitmap's worker thread, not before this call
				// returns.
				saveBitmap();
				break;
			case 2:
				// submit later splits this text on ";" and matches each part to a product name.
				String products = data.getStringExtra("choice");
				tv_products.setText(products);
				break;
			case 1:
				String pharmacy = data.getStringExtra("choice");
				tv_pharmacy.setText(pharmacy);
				break;
			default:
				break;
			}
		}
	}

	private void setView() {
		this.setContentView(R.layout.activity_yiling_pharmacy_custom_add);
		lltt = (LinearLayout) this.findViewById(R.id.ll_tittle);
		tv_tt = (TextView) lltt.findViewById(R.id.tv_title_text);
		iv_back = (ImageView) lltt.findViewById(R.id.iv_tittle_back);
		// This default title is replaced in parseIntent when the MyClient extra is MyClientAdd or
		// MyClientUpdate.
		tv_tt.setText("新增客户");
	}

	private void initView() {
		anim = (ImageView) findViewById(R.id.anim);
		tv_pharmacy = (TextView) this.findViewById(R.id.tv_pharmacy);
		tv_birthday = (TextView) this.findViewById(R.id.tv_birthday);
		tv_products = (TextView) this.findViewById(R.id.tv_products);
		sp_sex = (Spinner) this.findViewById(R.id.sp_sex);

		bt_submit = (TextView) this.findViewById(R.id.submit);
		et_name = (EditText) this.findViewById(R.id.et_name);
		et_nation = (EditText) this.findViewById(R.id.et_nation);
		et_empduty = (EditText) this.findViewById(R.id.et_empduty);
		et_phone = (EditText) this.findViewById(R.id.et_phone);
		et_weixin_qq = (EditText) this.findViewById(R.id.et_weixin_qq);
		et_address = (EditText) this.findViewById(R.id.et_address);
		et_hobits = (EditText) this.findViewById(R.id.et_hobits);
		et_remark = (EditText) this.findViewById(R.id.et_remark);

		iv_photo = (ImageView) this.findViewById(R.id.iv_photo);
		tv_camera_del = (TextView) this
				.findViewById(R.id.tv_abnormal_camera_del);
	}

	private void initData() {
		pharmacyVisitService = new PharmacyVisitService(this);
		pharmacyService = new PharmacyService(this);
		vService = new VipService(this);
		// pharmacyAry stays null if there are no pharmacies, which blocks the pharmacy picker.
		ls_pharmacy = pharmacyService.getAllPharmacy();
		if (ls_pharmacy != null && ls_pharmacy.size() > 0) {
			pharmacyAry = new String[ls_pharmacy.size()];
			for (int i = 0; i < ls_pharmacy.size(); i++) {
				pharmacyAry[i] = ls_pharmacy.get(i).getPharmacyName();
			}
		}
	}

	private void initListener() {
		iv_back.setOnClickListener(this);
		bt_submit.setOnClickListener(this);
		tv_products.setOnClickListener(this);
		tv_pharmacy.setOnClickListener(this);
		tv_birthday.setOnClickListener(this);

		iv_photo.setOnClickListener(this);
		tv_camera_del.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_tittle_back:
			finish();
			break;
		case R.id.submit:
			if (canSubmit()) {
				submit();
			}
			break;
		case R.id.tv_pharmacy:
			if (pharmacyAry == null) {
				showMessage("暂无药店信息,请清除数据并重试，或联系管理员处理");
				break;
			} else {
				Intent i = new Intent(this, DialogChoiceObjectActivity.class);
				i.putExtra("dataAry", pharmacyAry);
				i.putExtra("data", tv_pharmacy.getText().toString());
				startActivityForResult(i, 1);
			}
			break;
		case R.id.iv_photo:
			if (mDoorBitmap == null) {
				Intent intent2 = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent2, REQUEST_CODE_DOOR_PHOTO);
			} else {
				// The size is integer-divided by 8 and then by 1024. For example, 409600 / 8 /
				// 1024 = 50, which reaches the 40 limit, so no preview opens.
				int iconSize = ImageUtil.getBitmapSize(mDoorBitmap)
						/ 8 / 1024;
				if (iconSize >= 40) {
					showMessage("图片过大，暂不支持预览");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("bitmap", mDoorBitmap);
				intent.setClass(this, DisplayPhotoActivity.class);
				// Request code 0 has no case in onActivityResult, so the preview returns nothing
				// to the form.
				startActivityForResultWithAnimation(intent, 0,
						R.anim.start_activity_in2, R.anim.start_activity_out2);
			}
			break;
		case R.id.tv_products:
			if (productAry == null) {
				showMessage("暂无产品信息,请清除数据并重试，或联系管理员处理");
				break;
			} else {
				Intent j = new Intent(this, DialogChoiceArrayActivity.class);
				j.putExtra("dataAry", productAry);
				j.putExtra("data", tv_products.getText().toString());
				startActivityForResult(j, 2);
			}
			break;
		case R.id.tv_abnormal_camera_del:
			// Deleting clears mDoorPath and mDoorBitmap, so in edit mode a later submit sends an
			// empty photo instead of the one stored on the record.
			if (!StringUtil.isBlank(mDoorPath)) {
				File f = new File(mDoorPath);
				f.delete();
				mDoorPath = "";
			}
			mDoorBitmap = null;
			tv_camera_del.setVisibility(View.GONE);
			iv_photo.setImageResource(R.drawable.picture_add);
			break;
		case R.id.tv_birthday:
			showDateDialogs(tv_birthday);
			break;
		default:
			break;
		}
	}

	/**
	 * Only pharmacy, name, duty and mobile phone are required; each check stops at the first blank
	 * field and names it.
	 */
	private boolean canSubmit() {
		if (StringUtil.isBlank(tv_pharmacy.getText().toString())) {
			showMessage("请选择药店");
			return false;
		}
		if (StringUtil.isBlank(et_name.getText().toString())) {
			showMessage("请填写姓名");
			return false;
		}
		if (StringUtil.isBlank(et_empduty.getText().toString())) {
			showMessage("请填写职务");
			return false;
		}
		if (StringUtil.isBlank(et_phone.getText().toString())) {
			showMessage("请填写移动电话");
			return false;
		}
		return true;
	}

	private void saveBitmap() {
		if (!Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "没有sd卡.", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "正在保存图片...", Toast.LENGTH_SHORT).show();
		// mkdir creates only the last directory level, beneath the external storage root.
		final String dirName = Environment.getExternalStorageDirectory()
				+ File.separator + "zhengxun";
		File f = new File(dirName);
		if (!f.exists()) {
			f.mkdir();
		}
		new Thread(new Runnable() {
			FileOutputStream fos = null;

			@Override
			public void run() {
				try {
					if (mDoorBitmap != null) {
						// Names the file by timestamp, as "yyyyMMdd_HHmmss_door.jpg". Two captures
						// within the same second map to the same name.
						String str = DateFormat.format("yyyyMMdd_HHmmss",
								Calendar.getInstance(Locale.CHINA))
								+ "_door.jpg";
						String fileName = dirName + File.separator + str;
						mDoorPath = fileName;
						fos = new FileOutputStream(fileName);
						mDoorBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
								fos);
					}
				} catch (Exception e) {

				} finally {
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					// Sent from finally, so the "saved" message appears whether or not the write
					// succeeded.
					handler.sendEmptyMessage(MSG_SAVE_COMPLETE);
				}
			}
		}).start();
	}

	private void submit() {
		showHintDialog(R.string.uploading);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The network check runs before any view is read, so with no connection only
				// message -1 is sent.
				if (!PlatformService.getInstance(
						PharmacyCustomAddActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				c = new ClerkVO();
				String pharmacyID = "";
				// Uses the first pharmacy whose name equals the shown text. In edit mode, if no
				// name matches, the record's existing pharmacy ID is kept.
				for (PharmacyVO vo : ls_pharmacy) {
					if (vo.getPharmacyName().equals(
							tv_pharmacy.getText().toString())) {
						pharmacyID = vo.getPharmacyID();
						break;
					}
				}
				if (StringUtil.isBlank(pharmacyID) && null != updateVo) {
					pharmacyID = updateVo.getPharmacyID();
				}
				c.setPharmacyID(pharmacyID);
				c.setBrithday(tv_birthday.getText().toString());
				c.setCreateTime(DateUtil.getCurrentTime());
				c.setEmpduty(et_empduty.getText().toString());
				c.setMingZu(et_nation.getText().toString());
				c.setName(et_name.getText().toString());
				c.setRemark(et_remark.getText().toString());
				c.setSex(sp_sex.getSelectedItem().toString());
				c.setTel(et_phone.getText().toString());
				c.setWeiXinQQ(et_weixin_qq.getText().toString());
				c.setXqAiHao(et_hobits.getText().toString());
				c.setSellerCode(getSellerCode());
				c.setAddress(et_address.getText().toString());
				if (null != updateVo) {
					c.setId(updateVo.getId());
					// A photo taken this session replaces the stored one. Otherwise the stored
					// Base64 string is carried over while its photo is still shown, and an empty
					// string is sent once it has been deleted.
					if (StringUtil.isBlank(mDoorPath)) {
						if (mDoorBitmap != null
								&& !StringUtil.isBlank(updateVo.getPhotoStr())) {
							c.setPhotoStr(updateVo.getPhotoStr());
						} else if (mDoorBitmap == null) {
							c.setPhotoStr("");
						}
					}
					if (!StringUtil.isBlank(mDoorPath)) {
						c.setPhotoStr(ImageUtil.imageToBase64(mDoorPath) == null ? ""
								: ImageUtil.imageToBase64(mDoorPath));
					}
				} else {
					// In add mode the photo always comes from the written file, and a null Base64
					// result becomes an empty string.
					c.setPhotoStr(ImageUtil.imageToBase64(mDoorPath) == null ? ""
							: ImageUtil.imageToBase64(mDoorPath));
				}
				ls_ci = new ArrayList<ClerkItemVO>();
				String products = tv_products.getText().toString();
				// String.split drops trailing empty strings, so "A;B;" gives ["A","B"]. An empty
				// text gives [""], which matches no product and leaves ls_ci empty.
				String[] productNames = products.split(";");
				if (productNames != null && productNames.length > 0) {
					for (int i = 0; i < productNames.length; i++) {
						for (int j = 0; j < ls_product.size(); j++) {
							if (productNames[i].equals(ls_product.get(j)
									.getProduct_name())) {
								String Itemid = ls_product.get(j)
										.getProduct_id();
								ClerkItemVO vo = new ClerkItemVO();
								vo.setItemid(Itemid);
								ls_ci.add(vo);
								break;
							}
						}
					}
				}

				String clerkJson = JsonUtil.toJson(c);
				String clerkItemJson = JsonUtil.toJson(ls_ci);

				boolean submit = true;

				if (null != updateVo) {
					// Edit mode calls updateCustom and add mode calls submitCustom, each with the
					// customer JSON and the product-item JSON.
					submit = pharmacyVisitService.updateCustom(clerkJson,
							clerkItemJson);
				} else {
					submit = pharmacyVisitService.submitCustom(clerkJson,
							clerkItemJson);
				}
				// The Handler maps true to message 1 and false to message 0.
				if (submit) {
					handler.sendEmptyMessage(1);
				} else {
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	// Reloads the newly submitted customer into the local database
	private void getInsetSqlite(final String Name) {
		showLoading(anim, true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (!PlatformService.getInstance(
						PharmacyCustomAddActivity.this).isConnected()) {
					handler.sendEmptyMessage(-1);
					return;
				}
				// Loads the saved customer by seller code and the submitted name. Both outcomes
				// close the screen, and failure first shows a cache-error message.
				boolean isInsetSqlite = vService
						.loadPharmacyCustom(getSellerCode(), Name);
				if (isInsetSqlite) {
					handler.sendEmptyMessage(INSET_SQLITE_SUCCESS);
				} else {
					handler.sendEmptyMessage(INSET_SQLITE_FAIL);
				}
			}
		}).start();
	}
}
