/*
 * Integer ids for visit steps, filter codes, job cost kinds, application and reimbursement forms,
 * plus daily sign-in and sign-out and an abnormal positioning marker. The visit and form ids run
 * in order from 2 to 29 with no gaps.
 */
package com.android.yiling.app.constants;

/**
 * @ClassName TypeIds
 * @Description: 拜访类型的常量Id
 */
public class TypeIds {
    // 拜访
    public static final int TOUR_DOOR = 2;
    // 陈列
    public static final int TOUR_DISPALY = 3;
    // 行程小结
    public static final int TOUR_SUMMARY = 4;

    /**
     * VISIT_DOOR and TOUR_GIFT fill 5 and 6 between the tour ids and VISIT_SUMMARY, keeping the
     * sequence unbroken.
     */
    public static final int VISIT_DOOR = 5;
    public static final int TOUR_GIFT = 6;

    // 拜访小结
    public static final int VISIT_SUMMARY = 7;
	
    // 直接录药
    public static final int VISIT_GIFT = 8;

    // 免陈列费
    public static final int FILTER_CODE_FREE= 9;
    // 陈列编码
    public static final int FILTER_CODE_COST = 10;
    // 上报
    public static final int FILTER_CODE_SUBMIT = 11;
    // 主题
    public static final int FILTER_MAIN_COST = 12;
    // 销售供应
    public static final int JOBS_COST_XIAOSHOU = 13;
    // 科室推广
    public static final int JOBS_COST_KESHI = 14;
    // 学术会议
    public static final int JOBS_COST_XUESHUHUI = 15;
    // 中短期签单
    public static final int JOBS_COST_ZHONGDUAN = 16;
    // 固定资产申请表
    public static final int IDENTIFIER_GDZC_COST = 17;
    // 科室推广费用申请表
    public static final int IDENTIFIER_FKSQB_COST = 18;
    // 学术会议申请
    public static final int IDENTIFIER_CCSQ_COST = 19;
    // 出差申请报告
    public static final int IDENTIFIER_CCZJBG_COST = 20;
    // 运维（诊断）费用申请表
    public static final int IDENTIFIER_YWZDFSXSQ_COST = 21;
    // 激励点费用申请表
    public static final int IDENTIFIER_JZD_COST = 22;
    // 市场部品牌（OA号和代码）申请表
    public static final int IDENTIFIER_SCBPOAHDSQB_COST = 23;
    // 物资采购支持申请单
    public static final int IDENTIFIER_WZCG_COST = 24;
    // 渤酸成本申请单
    public static final int IDENTIFIER_BSCCBSQD_COST = 25;
    // 子类型为客户时的费用报销单
    public static final int IDENTIFIER_FYBXD_VERIF = 26;
    // 子类型为厂长时的费用报销单
    public static final int IDENTIFIER_FYBXD_CZ_VERIF = 27;
    //车辆费用报销单
    public static final int IDENTIFIER_CLFBXD_VERIF =28;
    // 运维诊断费用申请表返销申请
    public static final int IDENTIFIER_YWZDFSXHX_VERIF =29;
    // 拜访 - 上下班
    public static final int DAILY_WORK_SIGN_IN = 0;
    /**
     * Sign-in and sign-out take 0 and 1, below the range that starts at 2, so they never equal a
     * visit or form id.
     */
    public static final int DAILY_WORK_SIGN_OUT = 1;
    /**
     * 404 lies outside both ranges, so it cannot be mistaken for any other id in this class.
     */
    public static final int ABNORMAL_POSTIONING = 404;
}
