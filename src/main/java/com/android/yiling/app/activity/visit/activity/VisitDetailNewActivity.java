/*
 * Shows the three sections of a visit record as radio buttons, each checked once its list of
 * parcelable entries is non-empty. The launching intent supplies the lists as extras "data0",
 * "data1" and "data2", and initData sets the buttons from them. Tapping a section's layout opens
 * its editor activity with request code 0, 1 or 2 and passes that section's list under "data".
 * onActivityResult swaps in the list the editor returns, posts it on the default EventBus and
 * checks the button. finish reports back which lists are non-empty.
 */
package com.android.yiling.app.activity.visit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.yiling.app.R;
import com.android.yiling.app.activity.base.MyBaseActivity;
import com.android.yiling.app.activity.page.PharmacyVisitSalesMemoNewActivity;
import com.android.yiling.app.activity.page.PharmacyVisitShowNewActivity;
import com.android.yiling.app.activity.page.PharmacyVisitTrainNewActivity;
import com.android.yiling.app.activity.visit.model.EventMessage;
import com.android.yiling.app.activity.visit.model.ItemDisplayJsonEntity;
import com.android.yiling.app.activity.visit.model.PromotionalMemoJsonEntity;
import com.android.yiling.app.activity.visit.model.ShopAssistantTrainingJsonEntity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 拜访细节
 */

public class VisitDetailNewActivity extends MyBaseActivity {
     /**
      * These radio buttons only act as indicators: code here only ever checks them and never
      * unchecks them.
      */
     private RadioButton mRbCxbw;
     private RadioButton mRbDypx;
     private RadioButton mRbCpcl;
     /**
      * data0, data2 and data2's sibling data1 belong to request codes 0, 1 and 2, and each is
      * replaced whole when its editor returns.
      */
     private ArrayList<PromotionalMemoJsonEntity> data0;
     private ArrayList<ShopAssistantTrainingJsonEntity> data1;
     private ArrayList<ItemDisplayJsonEntity> data2;


     @Override
     protected int getLayoutId() {
          return R.layout.activity_yiling_jingying_visit_detail_new;
     }
     /**
      * 初始化
      */
     @Override
     protected void init(Bundle savedInstanceState) {
          // initView has to run before initData, because initData calls setChecked on the buttons
          // that initView looks up.
          initTitle();
          initView();
          initData();
          initClick();
     }

     private void initView() {
          mRbCxbw = (RadioButton) findViewById(R.id.iv_chart);
          mRbDypx = (RadioButton) findViewById(R.id.iv_progress);
          mRbCpcl = (RadioButton) findViewById(R.id.iv_yeji);
     }

     private void initData() {
          Intent intent = getIntent();
          // initData reads the size of each list right away, so the launching intent is expected
          // to carry all three extras.
          data0 = intent.getParcelableArrayListExtra("data0");
          data1 = intent.getParcelableArrayListExtra("data1");
          data2 = intent.getParcelableArrayListExtra("data2");
          if (data0.size() != 0) {
               mRbCxbw.setChecked(true);
          }
          if (data1.size() != 0) {
               mRbDypx.setChecked(true);
          }
          if (data2.size() != 0) {
               mRbCpcl.setChecked(true);
          }
     }

     @Override
     public void finish() {
          // The result is set before finish hands it to the caller. It carries one flag per
          // section: true when that list is non-empty, false when it is empty.
          Intent intent = new Intent();
          if (data0.size()==0) {
               intent.putExtra("data0Flag",false);
          }else{
               intent.putExtra("data0Flag",true);
          }
          if (data1.size()==0) {
               intent.putExtra("data1Flag",false);
          }else{
               intent.putExtra("data1Flag",true);
          }
          if (data2.size()==0) {
               intent.putExtra("data2Flag",false);
          }else{
               intent.putExtra("data2Flag",true);
          }

          // RESULT_OK is sent in every case, even when all three flags are false.
          setResult(RESULT_OK, intent);
          super.finish();
     }

     /**
      * 初始化点击事件
      */
     private void initClick() {
          //促销备案点击事件
          cxbw();
          //店员培训点击事件
          dypx();
          //产品陈列点击事件
          cpcl();
     }

     private void cxbw() {
          LinearLayout rlchart = (LinearLayout) findViewById(R.id.rl_progress_chart);
          // Request code 0 ties the editor's reply to case 0 in onActivityResult.
          rlchart.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                         Intent intent = new Intent(VisitDetailNewActivity.this, PharmacyVisitSalesMemoNewActivity.class);
                         // When data0 is null, the editor is started with no "data" extra at all.
                         if (data0!=null) {
                              intent.putParcelableArrayListExtra("data",data0);
                         }
                         startActivityForResult(intent,0);
               }
          });
     }

     private void dypx() {
          LinearLayout rlprogress = (LinearLayout) findViewById(R.id.rl_visit_progress);
          rlprogress.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                         Intent intent = new Intent(VisitDetailNewActivity.this, PharmacyVisitTrainNewActivity.class);
                         if (data1!=null) {
                              intent.putParcelableArrayListExtra("data",data1);
                         }
                         // Request code 1 routes the reply to case 1 below.
                         startActivityForResult(intent,1);
               }
          });
     }

     private void cpcl() {
          LinearLayout rlyeji = (LinearLayout) findViewById(R.id.rl_yeji);
          rlyeji.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                         Intent intent = new Intent(VisitDetailNewActivity.this, PharmacyVisitShowNewActivity.class);
                         if (data2!=null) {
                              intent.putParcelableArrayListExtra("data",data2);
                         }
                         // Request code 2 routes the reply to case 2 below.
                         startActivityForResult(intent,2);
               }
          });
     }

     private void initTitle() {
          setActionBarTitleStr(true, "拜访痕迹", "");
     }

     @Override
     protected void setActionBarBackOnClick() {
          super.setActionBarBackOnClick();
          // Going through finish() means the back button returns the same flag result as any other
          // exit.
          this.finish();
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // Any result other than RESULT_OK, such as the user backing out, leaves the lists and
          // buttons as they are.
          if (resultCode == RESULT_OK) {
               // An OK result with no intent counts as a failed entry, and no list is replaced.
               if (data == null) {
                    showToast("录入失败");
                    return;
               }
               switch (requestCode) {
                    case 0:
                         // The editor sends its list back under a key named after the request
                         // code. An empty list still replaces the stored one but posts nothing and
                         // leaves the button as it was, so finish then reports false for that
                         // section.
                         data0 = data.getParcelableArrayListExtra("data0");
                         if (data0.size() != 0) {
                              // The tag string tells subscribers which section the posted list
                              // belongs to, and the event carries the same list object kept here.
                              EventBus.getDefault().post(new EventMessage("cxbwData", data0));
                              mRbCxbw.setChecked(true);
                         }
                         break;
                    case 1:
                         data1 = data.getParcelableArrayListExtra("data1");
                         if (data1.size() != 0) {
                              EventBus.getDefault().post(new EventMessage("dypxData", data1));
                              mRbDypx.setChecked(true);
                         }
                         break;
                    case 2:
                         data2 = data.getParcelableArrayListExtra("data2");
                         if (data2.size() != 0) {
                              EventBus.getDefault().post(new EventMessage("cpclData", data2));
                              mRbCpcl.setChecked(true);
                         }
                         break;
               }
          }
     }
}
