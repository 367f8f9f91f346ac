/*
 * Lists the pharmacies to visit for one plan type, chosen by the intent extra "planType" (0, 1 or
 * 2). initData fetches a JSON list from the server endpoint for that type, and setAdapter parses
 * it with Gson into visitListModels. initDB then marks entries that match locally stored
 * VisitMainEntity records of the same type, and the list is handed to the adapter. A text field
 * filters the shown list by pharmacy name, and a Baidu location client gives the adapter one
 * current position. Tapping an entry asks the server whether today's visit already exists,
 * otherwise opens VisitPlanMainActivity, and that screen's result triggers either a local re-mark
 * or a full reload.
 */
package com.android.yiling.app.activity.visit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.android.yiling.app.MyApplication;
import com.android.yiling.app.R;
import com.android.yiling.app.activity.base.MyBaseActivity;
import com.android.yiling.app.activity.visit.model.VisitListModel;
import com.android.yiling.app.activity.visit.model.VisitMainEntity;
import com.android.yiling.app.adapter.rv.VisitPlanAdapter;
import com.android.yiling.app.db.DaoSession;
import com.android.yiling.app.db.VisitMainEntityDao;
import com.android.yiling.app.http.DefaultObserver;
import com.android.yiling.app.http.ProgressUtils;
import com.android.yiling.app.http.RetrofitHelper;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.UserSession;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class VisitPlanListActivity extends MyBaseActivity {

     private VisitPlanAdapter visitPlanAdapter;
     private VisitMainEntityDao visitMainEntityDao;
     private QueryBuilder<VisitMainEntity> queryBuilder;
     private DaoSession daoSession;
     private int planType;

     private LocationClient locClient;
     private ArrayList<VisitListModel> visitListModels;

     @Override
     protected int getLayoutId() {
          return R.layout.activity_visit_plan;
     }

     /**
      * 初始化
      */
     @Override
     protected void init(Bundle savedInstanceState) {
          // The watcher is attached before any list has loaded, and changDataByName copes with a
          // null visitListModels by showing an empty list.
          EditText etContent= (EditText) findViewById(R.id.et_content);
          changAdapterByName(etContent);
          // The default of 3 falls to the default branch in initData, which shows an error toast,
          // and initTitle then sets no title.
          planType = getIntent().getIntExtra("planType", 3);
          initTitle();
          // initRV has to come before rvItemClick and before any network callback, because both
          // use visitPlanAdapter.
          initRV();
          initData();
          initLocation();
          rvItemClick();
     }


     private void rvItemClick() {
          visitPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final VisitListModel item = (VisitListModel) adapter.getItem(position);
                    // Entries the server flags with "1" are never opened. The local "2" mark set
                    // by initDB is not checked here, so those entries can still be tapped.
                    if (item.getIsVisit()!=null&&item.getIsVisit().equals("1")){
                         showToast("该药店已拜访");
                         return;
                    }
                    // Sends the seller code, pharmacy ID and current time. A reply of exactly
                    // "true" means a visit is already recorded and blocks opening the entry.
                    RetrofitHelper.getApiService().insertVisitPharmacy(item.getSellerCode(),item.getPharmacyID(),DateUtil.getCurrentTime())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(ProgressUtils.applyProgressBar(VisitPlanListActivity.this))
                            .subscribe(new DefaultObserver<String>() {
                                 @Override
                                 public void onSuccess(String s) {
                                      if (s.equals("true")) {
                                           showToast("该药店今日拜访已提交，请勿重复拜访");
                                      }else{
                                           // Any other reply opens the visit screen with the
                                           // tapped item and planType. Request code 0 matches the
                                           // check in onActivityResult.
                                           Intent intent = new Intent(VisitPlanListActivity.this, VisitPlanMainActivity.class);
                                           intent.putExtra("planType", planType);
                                           intent.putExtra("visitListModel", item);
                                           startActivityForResult(intent, 0);
                                      }
                                 }
                            });
               }
          });
     }

     /**
      * 初始化数据库相关
      */
     private void initDB() {
          // The session, DAO and query builder are fetched again on every call. initDB runs after
          // each list load and after each successful return from the visit screen.
          daoSession = ((MyApplication) getApplication()).getDaoSession();
          visitMainEntityDao = daoSession.getVisitMainEntityDao();
          queryBuilder = visitMainEntityDao.queryBuilder();

          // Only local records whose VisitType equals planType take part in the marking.
          List<VisitMainEntity> visitMainEntities = getDBVisitMainEntitys();
          if (visitMainEntities==null) {
               return;
          }
          if (visitMainEntities.size() > 0) {
               for (VisitListModel visitListModel : visitListModels) {
                    for (VisitMainEntity vmt : visitMainEntities) {
                         // An entry with no plan date is marked "2" by any stored record for the
                         // same pharmacy ID. An entry with a plan date also needs the record's
                         // planTime to equal it. For example, entry P1 with a null date matches a
                         // record for P1 whatever its time.
                         if (visitListModel.getPlanDate()==null) {
                              if (visitListModel.getPharmacyID().equals(vmt.getPharmacyId())) {
                                   visitListModel.setIsVisit("2");
                              }
                         }else{
                              if (visitListModel.getPlanDate().equals(vmt.getPlanTime())) {
                                   if (visitListModel.getPharmacyID().equals(vmt.getPharmacyId())) {
                                        visitListModel.setIsVisit("2");
                                   }
                              }
                         }

                    }
               }
          }
          // Entries are changed in place, so the adapter is only notified and not given new data.
          visitPlanAdapter.notifyDataSetChanged();
     }

     private List<VisitMainEntity> getDBVisitMainEntitys() {
          return queryBuilder.where(VisitMainEntityDao.Properties.VisitType.eq(planType)).list();
     }


     @Override
     protected void onDestroy() {
          super.onDestroy();
     }

     private void changAdapterByName(EditText etContent) {
          etContent.addTextChangedListener(new TextWatcher() {
               @Override
               public void beforeTextChanged(CharSequence s, int start, int count, int after) {

               }

               @Override
               public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The list is filtered again on every keystroke, using the whole current text.
                    changDataByName(s.toString());
               }

               @Override
               public void afterTextChanged(Editable s) {

               }
          });
     }

     private void changDataByName(String name) {
          // String.contains gives a case-sensitive substring match, and empty text matches every
          // entry, which brings back the full list. The new list shares its element objects with
          // visitListModels, so isVisit marks carry over.
          ArrayList<VisitListModel> matches = new ArrayList<>();
          if (visitListModels != null && visitListModels.size() != 0) {
               for (VisitListModel visitListModel : visitListModels) {
                    if (visitListModel.getPharmacyName().contains(name)){
                         matches.add(visitListModel);
                    }
               }
               visitPlanAdapter.setNewData(matches);
          } else {
               visitPlanAdapter.setNewData(matches);
          }
     }

     private void initLocation() {
          locClient = new LocationClient(getApplicationContext());
          locClient.registerLocationListener(new BDLocationListener() {

               @Override
               public void onReceiveLocation(BDLocation location) {
                    LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    // The client stops on its first fix, so the adapter gets one position each
                    // time the screen opens despite the 5000 ms scan span.
                    locClient.stop();
                    visitPlanAdapter.setLatLng(currentLatLng);
                    visitPlanAdapter.notifyDataSetChanged();
               }
          });
          LocationClientOption option = new LocationClientOption();
          option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
          option.setOpenGps(true);
          // Coordinates are requested in Baidu's bd09ll latitude/longitude system, the values put
          // into the LatLng passed to the adapter.
          option.setCoorType("bd09ll");
          option.setScanSpan(5000);
          locClient.setLocOption(option);
          locClient.start();
     }

     private void initData() {
          // Each plan type maps to its own endpoint, and all three endpoints end in setAdapter.
          switch (planType) {
               case 0:
                    //拜访客户
                    getVisitPharmacyPlanList();
                    break;
               case 1:
                    //补充拜访
                    getDailyPlanList();
                    break;
               case 2:
                    //计划外拜访
                    OutDailyPlanList();
                    break;
               default:
                    showToast("设备异常，请重新登录");
                    break;
          }
     }

     public void getVisitPharmacyPlanList() {
          // Plan type 0 sends today's date and the logged-in seller code.
          String currentDate = DateUtil.getCurrentDate();
          RetrofitHelper.getApiService().getVisitPharmacyPlanList(currentDate, UserSession.getInstance(this).getSeller_code())
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(ProgressUtils.applyProgressBar(this))
                  .subscribe(new DefaultObserver<String>() {
                       @Override
                       public void onSuccess(String s) {
                            setAdapter(s);
                       }
                  });
     }

     public void getDailyPlanList() {
          // Plan type 1 asks for the range from getEarlyMonth to getEndOfMonth for this seller.
          String currentMonth = DateUtil.getEarlyMonth();
          String endMonth = DateUtil.getEndOfMonth();
          String sellerCode = UserSession.getInstance(this).getSeller_code();
          RetrofitHelper.getApiService().getDailyPlanList(currentMonth, endMonth, sellerCode, "0")
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(ProgressUtils.applyProgressBar(this))
                  .subscribe(new DefaultObserver<String>() {
                       @Override
                       public void onSuccess(String s) {
                            setAdapter(s);
                       }
                  });
     }

     public void OutDailyPlanList() {
          // Plan type 2 sends the seller code and today's date, in the reverse order from type 0.
          String currentDate = DateUtil.getCurrentDate();
          String sellerCode = UserSession.getInstance(this).getSeller_code();
          RetrofitHelper.getApiService().getOutDailyPlanList(sellerCode, currentDate)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(ProgressUtils.applyProgressBar(this))
                  .subscribe(new DefaultObserver<String>() {
                       @Override
                       public void onSuccess(String s) {
                            setAdapter(s);
                       }
                  });
     }

     private void setAdapter(String s) {
          // A null response shows a toast and keeps whatever list was shown before.
          if (s == null) {
               showToast("暂无药店");
               return;
          }
          Gson gson = new Gson();
          // Each load replaces visitListModels, and any filter text typed earlier is not applied
          // again to the new list.
          visitListModels = (gson.fromJson(s, new TypeToken<ArrayList<VisitListModel>>() {
          }.getType()));
          // initDB runs before setNewData so the local "2" marks are already set when the adapter
          // receives the list.
          initDB();
          visitPlanAdapter.setNewData(visitListModels);
          // RESULT_OK is set as soon as any list loads, so the caller gets OK even if no visit is
          // made.
          setResult(RESULT_OK);
     }


     private void initRV() {
          RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
          LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
          rv.setLayoutManager(linearLayoutManager);
          rv.setHasFixedSize(true);

          DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
          rv.addItemDecoration(dividerItemDecoration);

          // The adapter starts empty and is filled only when a network response arrives.
          visitPlanAdapter = new VisitPlanAdapter(R.layout.item_visit_plan_list);
          rv.setAdapter(visitPlanAdapter);
     }


     private void initTitle() {
          switch (planType) {
               case 0:
                    //拜访客户
                    setActionBarTitleStr(true, "计划拜访列表", "");
                    break;
               case 1:
                    //补充拜访
                    setActionBarTitleStr(true, "补充拜访列表", "");
                    break;
               case 2:
                    //计划外拜访
                    setActionBarTitleStr(true, "计划外拜访列表", "");
                    break;
          }
     }

     @Override
     protected void setActionBarBackOnClick() {
          super.setActionBarBackOnClick();
          this.finish();
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // An OK result from the visit screen re-applies the local marks without a network call.
          // A result code of 1 reloads the whole list from the server, and any other code changes
          // nothing.
          if (requestCode == 0) {
               if (resultCode == RESULT_OK) {
                    initDB();
                    setResult(RESULT_OK);
               }else if(resultCode == 1){
                    initData();
               }
          }
     }
}
