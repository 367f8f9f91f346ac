/*
 * Declares the server's HTTP endpoints as a Retrofit interface, and every method returns an RxJava
 * Observable<String> for the reply. Paths are relative and resolve against the base URL given when
 * Retrofit is built, so that base must end in "/". Methods marked @FormUrlEncoded @POST send their
 * @Field values as a form body, while the @GET methods put their @Query values in the query
 * string. With the RxJava2 adapter a request is only sent once the returned Observable is
 * subscribed.
 */
package com.android.yiling.app.http;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    //定义方法 参数 及其路径
    //默认的K，V 方式的参数请求
    @FormUrlEncoded
    @POST("GetDropwnList")
    Observable<String> getDropwnList(@Field("strName") String strName);

    /**
     * Same path and key as getDropwnList, but strName goes into the URL query string instead of a
     * form body.
     */
    @GET("GetDropwnList")
    Observable<String> getDropwnListForGet(@Query("strName") String strName);

    /**
     * Sends a GET with no parameters; getProduct is the only other call without arguments.
     * submitLectuerAudit and PharmacyCloseSubmitAudit share the same eight-field shape and differ
     * only in path and in their first key (LectuerID versus Id).
     */
    @GET("GetServerDate")
    Observable<String> getServerDate();

    //分送明细
    @FormUrlEncoded
    @POST("GetSendInfo")
    Observable<String> getGetSendInfo(@Field("SellerCode")String sellerCode, @Field("SendDate")String sendDate);

    //商家图片获取
    @FormUrlEncoded
    @POST("GetSeeShowWallBySelleCode")
    Observable<String> getImageFileName(@Field("sellerCode")String sellerCodeName);


    /****·讲课申请部分***/
    /****1 获取讲课申请商家列表***/
    @FormUrlEncoded
    @POST("getLectuerList")
    Observable<String> getLectuerList(@Field("startTime")String STime, @Field("endTime")String ETime, @Field("Sellcode")String Sellcode);

    /****2 根据讲课申请编号显示讲课申请信息***/
    @FormUrlEncoded
    @POST("getLectue")
    Observable<String> getLectue(@Field("LectuerID")String LectuerID);

    /****3 提交或者更新讲课申请信息***/
    @FormUrlEncoded
    @POST("LectuerSubmit")
    Observable<String> submitLectuer(@Field("LectuerJson")String LectuerJson,@Field("FromType")String FromType);

    /****4 根据商家编号，ID，审核状态 审核信息****/
    @FormUrlEncoded
    @POST("LectuerSubmitAudit")
    Observable<String> submitLectuerAudit(@Field("LectuerID")String LectuerID,@Field("SellerCode")String SellerCode,
                                          @Field("SellerName")String SellerName,@Field("AuditCode")String AuditCode,
                                          @Field("AuditName")String AuditName,@Field("FromType")String FromType,
                                          @Field("State")String State,@Field("Advice")String Advice);

    //1.获取计划信息的时候参数为时间上个月的1号到这个月的1号
    /****讲课计划信息***/
    @FormUrlEncoded
    @POST("GetDailyPlanList")
    Observable<String> getDailyPlanList(@Field("StartDate")String PlanTime,@Field("EndDate")String PlanEndTime,@Field("SellerCode")String sellerCode, @Field("IsVisit")String isVisit);

    //1.1获取没跑拜访的计划信息 参数sellerCode和PlanTime
    @FormUrlEncoded
    @POST("GetOutDailyPlanList")
    Observable<String> getOutDailyPlanList(@Field("SellerCode")String sellerCode,@Field("StartDate")String PlanTime);

    //获取待办事宜（ModuleGuid是申请讲课模块编号）
//    待办事宜  sellerCode就是当前用户的SellerCode 参数：SellerCode ，ModuleGuid（申请分批；E5ACF6A3-7E3D-413E-84A9-8FEDD17F4A6E，申请讲课 BF23531D-A8B3-4B4A-86DB-D577478121E9）
    @FormUrlEncoded
    @POST("GetDaiWorkList")
    Observable<String> getDaiWorkLis(@Field("SellerCode")String sellerCode, @Field("ModuleGuid")String ModuleGuid);

    //获取待办事宜数量
    @FormUrlEncoded
    @POST("GetDaiWorkListNum")
    Observable<String> getDaiWorkListNum(@Field("SellerCode")String sellerCode, @Field("ModuleGuid")String ModuleGuid);


    /***2讲课拜访**/
    //[GetVisitPharmacyPlanList传递参数为当前时间和客户编号]
    @FormUrlEncoded
    @POST("GetVisitPharmacyPlanList")
    Observable<String> getVisitPharmacyPlanList(@Field("StartDate")String StartDate,@Field("SellerCode")String SellerCode);

    //[提交拜访记录]
    @FormUrlEncoded
    @POST("InsertVisitPharmacy")
    Observable<String> insertVisitPharmacy(@Field("VisitPharmacyJson")String VisitPharmacyJson,@Field("StoreLocationJson")String StoreLocationJson,
                                           @Field("DataManagerJson")String DataManagerJson,@Field("PromotionalMemoJson")String PromotionalMemoJson,
                                           @Field("CompetitorDynamicsJson")String CompetitorDynamicsJson,@Field("ShopAssistantTrainingJson")String ShopAssistantTrainingJson,
                                           @Field("ItemDisplayJson")String ItemDisplayJson);


    //[经销商]
    @FormUrlEncoded
    @POST("GetSellerPharmacy")
    Observable<String> getSellerPharmacy(@Field("SellerCode")String SellerCode);//参数：经销商ID

    //IsOnVisitPharmacy拜访时效性验证（参数：获取当前经度和纬度Indate跑动同样方式判定PhamacyID、SellerCOde）
    //检测是否在拜访时效性中
    //返回类型：（NumReason -3错误，-1 超时 1正确）
    @FormUrlEncoded
    @POST("IsOnVisitPharmacy")
    Observable<String> insertVisitPharmacy(@Field("SellerCode")String SellerCode,
                                           @Field("PharmacyID")String PharmacyID,
                                           @Field("Indate")String Indate
    );


    //8.1获取当前登陆人员的所有申报价格赛业务员负责客户，ModuleguidS(list生动计划42EFB631-7850-4457-8DF6-E6DA4F94778D, 生动化前期调查报告 F1EFF046-26D8-43C7-94EB-D1810202E5DE)
    //sellerCode：当前登陆人员获取方式不变
    @FormUrlEncoded
    @POST("GetAuditMan")
    Observable<String> getAuditMan(@Field("SellerCode")String sellerCode,@Field("m_moduleGuid")String m_moduleGuid);

    //8.2 根据实体对象guid获取审核记录列表
    @FormUrlEncoded
    @POST("GetPharmacyCloseInfoById")
    Observable<String> getPharmacyCloseInfoById(@Field("Id")String ID);


    //8.4跑动调查报告审核 MobileType=ItemPriceAudit 、 SellerCode：项目ID ，SellerName，AuditCode，AuditName，State=C98EE74E-6D3A-4057-BDBB-C4451B1CBC00(通过)  20D2C78C-2138-4633-B773-F7DAE0BE4EB2（未通过）
    //跑动状态             共同参数       不同参数
    // ItemPriceAudit     实体对象guid   实体对象guid
    @FormUrlEncoded
    @POST("PharmacyCloseSubmitAudit")
    Observable<String> PharmacyCloseSubmitAudit(@Field("Id")String ID,@Field("SellerCode")String SellerCode,
                                                @Field("SellerName")String SellerName,@Field("AuditCode")String AuditCode,
                                                @Field("AuditName")String AuditName,@Field("FromType")String FromType,
                                                @Field("State")String State,@Field("Advice")String Advice);

    //8.5明天跑动计划申报
    //PharmacyCloseJson=[{
    //            "Guid": "",   按照详情返回，创建是传""
    //            "GoToHISDate": "", 按照详情返回，创建是传""
    //            "GoToHISContent": "", 不传参数
    //            "WorkDate": "2017-12-2", 明天跑动计划
    //            "WorkGoal": "计划跑动目的", 跑动内容
    //            "InsertTime": "0001/01/01 0:00:00", 不传参数
    //            "IfSaved": 0, 按照详情返回，创建默认为0，重新提交=1
    //            "StartTime": null, 不传参数
    //            "SellerCode": "", 跑动调查报告负责人guid
    //            "SellerName": ""        跑动调查报告负责人guid
    //        }]
    @FormUrlEncoded
    @POST("PharmacyCloseSubmit")
    Observable<String> pharmacyCloseSubmit(@Field("PharmacyCloseJson")String pharmacyCloseJson, @Field("AuditCode")String AuditCode,
                                           @Field("AuditName")String AuditName,@Field("FromType")String FromType);


    //闭店申请记录
    @FormUrlEncoded
    @POST("GetPharmacyCloseFileList")
    Observable<String> getPharmacyCloseFileList(@Field("StartDate")String startTime, @Field("EndDate")String endTime, @Field("SellerCode")String sellerCode);

    //商品分类
    @GET("GetVisitPharmacyItemClassID")
    Observable<String> getProduct();


}
