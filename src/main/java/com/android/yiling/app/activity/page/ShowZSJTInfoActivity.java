/*
 * onCreate reads the parcelable record, and initView fills one text view per field, each with a
 * Chinese label in front, then loads the three photos through Glide. All text comes from the
 * intent; only the images are fetched. getStateText maps state codes the same way as the approval
 * history screen.
 */
package com.android.yiling.app.activity.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.BaseActivity;
import com.android.yiling.app.constants.UrlConfig;
import com.android.yiling.app.model.LectuerModel;
import com.bumptech.glide.Glide;

/**
 * 走上讲台详情: shows one lecture record, handed over by ZSJTActivity in the "lectuerModel"
 * extra, read-only with its three photos.
 */
public class ShowZSJTInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_zsjt_info);
        initTitle();
        // The caller must supply this extra, because initView reads its fields directly.
        LectuerModel lectuerModel = getIntent().getParcelableExtra("lectuerModel");
        initView(lectuerModel);
    }

    private void initView(LectuerModel lectuerModel) {
        TextView textView = (TextView) findViewById(R.id.tv_name);
        // The province and area names are joined with no separator: seller A in province P, area X
        // shows as "A(PX)".
        textView.setText(lectuerModel.getSellerName() + "(" + lectuerModel.getProvinceName() + lectuerModel.getAreaName() + ")");
        TextView tv_tate = (TextView) findViewById(R.id.tv_date);
        tv_tate.setText("培训时间：" + lectuerModel.getLecturerDate());
        TextView tv_yaoname = (TextView) findViewById(R.id.tv_yaodian_name);
        tv_yaoname.setText("药店名称：" + lectuerModel.getStoreName());
        TextView tv_peoplevita = (TextView) findViewById(R.id.tv_peoplenum);
        tv_peoplevita.setText("培训人数：" + lectuerModel.getLectuerNumber());
        TextView tv_ddress = (TextView) findViewById(R.id.tv_address);
        tv_ddress.setText("培训地点：" + lectuerModel.getLecturerAddress());
        TextView tv_price = (TextView) findViewById(R.id.tv_price);
        // Values are concatenated as given, so a null field shows as the text "null".
        tv_price.setText("费用投入：" + lectuerModel.getFeeMoney());

        ((TextView) findViewById(R.id.tv_pxbj)).setText("培训背景：" + lectuerModel.getLectuerSetting());
        ((TextView) findViewById(R.id.tv_pxmd)).setText("培训目的：" + lectuerModel.getLectuerGoal());
        ((TextView) findViewById(R.id.tv_nrqjms)).setText("内容及讲解模式：" + lectuerModel.getLectuerContent());
        ((TextView) findViewById(R.id.tv_zbwljlp)).setText("准备物料及礼品：" + lectuerModel.getMateriel());
        ((TextView) findViewById(R.id.tv_hdhpj)).setText("活动后评价：" + lectuerModel.getAfterLectuer());
        ((TextView) findViewById(R.id.tv_state)).setText("状态：" + getStateText(lectuerModel.getState()));

        ImageView mIv1 = (ImageView) findViewById(R.id.imageView);
        ImageView mIv2 = (ImageView) findViewById(R.id.imageView1);
        ImageView mIv3 = (ImageView) findViewById(R.id.imageView2);

        // Same photo folder as the approval screen, HeXiaoActivity.
        String url1 = UrlConfig.FILE_ROOT_URL + "UploadFiles/LectuerImages/" + lectuerModel.getImage1();
        String url2 = UrlConfig.FILE_ROOT_URL + "UploadFiles/LectuerImages/" + lectuerModel.getImage2();
        String url3 = UrlConfig.FILE_ROOT_URL + "UploadFiles/LectuerImages/" + lectuerModel.getImage3();

        // URLs and image views are paired by index: photo 1 goes to the first view, photo 2 to the
        // second, photo 3 to the third.
        String[] urls = {url1, url2, url3};
        ImageView[] mIvs = new ImageView[]{mIv1, mIv2, mIv3};
        for (int i = 0; i < urls.length; i++) {
            // Glide loads each image off the main thread and ties the request to this activity's
            // lifecycle.
            Glide.with(this)
                    .load(urls[i])
                    .into(mIvs[i]);
        }
    }

    /**
     * The states are the ones LectuerSubmitAudit writes: "1" 审核中, "2" 审核通过, "3" 驳回; any
     * other code is shown as given.
     */
    private String getStateText(String state) {
        if ("1".equals(state)) {
            return "审核中";
        } else if ("2".equals(state)) {
            return "审核通过";
        } else if ("3".equals(state)) {
            return "驳回";
        }
        // Unknown codes pass through unchanged, and null becomes empty text rather than "null".
        return state == null ? "" : state;
    }

    private void initTitle() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title_text);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_tittle_back);
        tv_title.setText("走上讲台详情");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
