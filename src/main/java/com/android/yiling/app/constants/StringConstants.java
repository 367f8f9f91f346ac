/*
 * Gathers the fixed strings the app uses with its remote web service. These are the service method
 * names, most paired with a namespace-qualified action string, plus server folder paths, picker
 * label arrays and workflow identifier codes. No value is computed: each field is a public static
 * final literal or array, read directly as StringConstants.NAME. For a call, the method goes in
 * NAME and the action in NAME_ACTION, and in the pairs the action text is SERVICE_NS followed by
 * that same method name. Both are written out as separate literals rather than derived from each
 * other, and several names share one value, so any change to a value has to be repeated across
 * every alias and its paired action.
 */
package com.android.yiling.app.constants;

/**
 * Declares only fields and no constructor, so Java supplies an implicit public one, though every
 * member is static and needs no instance. Each String field has a literal initializer, which makes
 * it a compile-time constant. The compiler copies such values into every class that reads them, so
 * after a value changes those classes must be recompiled too, or they keep sending the old text.
 */
public class StringConstants {


	/**
	 * A standalone value with no _ACTION partner, unlike the service-name pairs that follow.
	 * Because it is a constant expression, each reader gets the same interned String instance.
	 */
	public static final String MyPoneModel = "Android";

	/**
	 * The first service pair shows the pattern used throughout. The method name is
	 * GetCustomerIndicatorWeekSummary, and its action is the SERVICE_NS prefix with that exact
	 * name appended. Both literals must change together, since a matching prefix alone does not
	 * tie them. Method names are compared character for character, including case.
	 */
	public static final String QUERY_CUSTOM_WEIDU_SUMMARY_INFO = "GetCustomerIndicatorWeekSummary";
	public static final String QUERY_CUSTOM_WEIDU_SUMMARY_INFO_ACTION = "http://tempuri.org/GetCustomerIndicatorWeekSummary";

	/**
	 * Differs from the previous method name only by an extra suffix, so it names a separate server
	 * method. Passing this name with the action from the pair above, or the other way round, would
	 * mix two calls.
	 */
	public static final String QUERY_CUSTOM_WEIDU_SUMMARY_VIP_INFO = "GetCustomerIndicatorWeekSummaryVipInfo";
	public static final String QUERY_CUSTOM_WEIDU_SUMMARY_VIP_INFO_ACTION = "http://tempuri.org/GetCustomerIndicatorWeekSummaryVipInfo";

	/**
	 * These two are lowercase tokens with no _ACTION partner, so they form no service call. They
	 * are distinct from each other and from the photo tokens below, which matters wherever they
	 * serve as lookup keys or compared tags.
	 */
	public static final String SUMMARY_TEXT = "summary_remark";
	public static final String SUMMARY_AUDIO = "summary_audio_file";
	
	/**
	 * Three distinct photo tokens. Each differs from VISIT_DOOR_PHOTO_OK, VISIT_GIFT_PHOTO_OK and
	 * ABNORMAL_POSITIONING_PHOTO further down, so code comparing against one of them never matches
	 * another.
	 */
	public static final String DOOR_PHOTO_OK = "door_photo";
	public static final String TOUR_DISPLAY_PHOTO_OK = "tour_display_photo";
	public static final String TOUR_DOOR_PHOTO_OK = "tour_door_photo";

	/**
	 * The field is named COMPANY, but its value is the token pharmacyInfoModel. Code that compares
	 * or looks up by this constant sees only that value, not the field name.
	 */
	public static final String COMPANY = "pharmacyInfoModel";

	/**
	 * Maps to InsertHospCustomerInfo, which is a different server method from InsertHospInfo held
	 * by SEND_HOSP_VISIT. The two must not be swapped even though both names refer to hospitals.
	 */
	public static final String SEND_HOSPITAL_ADD = "InsertHospCustomerInfo";
	public static final String SEND_HOSPITAL_ADD_ACTION = "http://tempuri.org/InsertHospCustomerInfo";

	/**
	 * PHOTO_OK holds returnBitmap, which ends in no photo suffix, so string matching that expects
	 * the *_photo form used by the other photo tokens will not match it.
	 */
	public static final String PHOTO_OK = "returnBitmap";
	public static final String ABNORMAL_POSITIONING_PHOTO = "abnormal_photo";

	/**
	 * The update counterpart of SEND_HOSPITAL_ADD: its method name is the insert name with Insert
	 * replaced by Update.
	 */
	public static final String UPDATE_HOSP_CUSTOMER = "UpdateHospCustomerInfo";
	public static final String UPDATE_HOSP_CUSTOMER_ACTION = "http://tempuri.org/UpdateHospCustomerInfo";

	/**
	 * Updates by id through UpdateOtherExpertById. The matching insert is SEND_YIZHENG_ADD, which
	 * holds InsertOtherExpertInfo, so the two verbs reach different methods even though their
	 * constant names are similar.
	 */
	public static final String UPDATE_YIZHENG_ADD = "UpdateOtherExpertById";
	public static final String UPDATE_YIZHENG_ADD_ACTION = "http://tempuri.org/UpdateOtherExpertById";

	/**
	 * The value is UpdateClerk. UPDATE_CLERK_INFO, despite its name, holds
	 * Update_bs_PharmacyPerson, so these two constants call different server methods.
	 */
	public static final String UPDATE_VIP_INFO = "UpdateClerk";
	public static final String UPDATE_VIP_INFO_ACTION= "http://tempuri.org/UpdateClerk";

	/**
	 * GET_BAIXIEDANG holds the identical value GetManagerListBySellerCode. Both names reach the
	 * same method, and since equal literals are interned, the two fields compare equal even with
	 * ==.
	 */
	public static final String GET_USER_MANAGER_LIST = "GetManagerListBySellerCode";
	public static final String GET_USER_MANAGER_LIST_ACTION= "http://tempuri.org/GetManagerListBySellerCode";
	
	public static final String GET_TERMINAL_MANAGE = "GetTerminalManage";
	public static final String GET_TERMINAL_MANAGE_ACTION= "http://tempuri.org/GetTerminalManage";

	/**
	 * GetClerkInfo takes no qualifier in its name. GET_PHARMACY_CUSTOMER_INFO holds
	 * GetClerkInfoByPharmacyID, a separate method, so these are two distinct server calls.
	 */
	public static final String GET_MY_VIP_CUSTOM_INFO = "GetClerkInfo";
	public static final String GET_MY_VIP_CUSTOM_INFO_ACTION= "http://tempuri.org/GetClerkInfo";

	/**
	 * The read side of the pharmacy doctor records. The insert is SUBMIT_PHARMACY_DOCTOR_INFO
	 * (InsertPatientsSitDoctor) and the update is UPDATE_PHARMACY_DOCTOR_INFO
	 * (UpdatePatientsSitDoctor). All three method names share the PatientsSitDoctor stem.
	 */
	public static final String GET_MY_PHARMACY_DOCTOR_INFO = "GetPatientsSitDoctorInfo";
	public static final String GET_MY_PHARMACY_DOCTOR_INFO_ACTION= "http://tempuri.org/GetPatientsSitDoctorInfo";

	/**
	 * Pairs with ADD_CLERK_INFO further down. That constant holds Add_bs_PharmacyPerson, which is
	 * this value with the Update_ prefix swapped for Add_.
	 */
	public static final String UPDATE_CLERK_INFO = "Update_bs_PharmacyPerson";
	public static final String UPDATE_CLERK_INFO_ACTION= "http://tempuri.org/Update_bs_PharmacyPerson";

	/**
	 * The method name is kept exactly as the server declares it. Any respelling here would stop
	 * matching, and the action literal on the next line would have to change identically.
	 */
	public static final String GET_BIRTHDAY_CODE = "GetBorthdayClerkInfo";
	public static final String GET_BIRTHDAY_CODE_ACTION= "http://tempuri.org/GetBorthdayClerkInfo";

	public static final String VISIT_DOOR_PHOTO_OK = "visit_door_photo";
	public static final String VISIT_GIFT_PHOTO_OK = "visit_gift_photo";

	/**
	 * UPDATE_PHARMACY_INFO, ADD_PHARMACY_INFO and UPDATE_PHARMACY_AUDITING_INFO hold three
	 * separate methods: an update, an add, and an add into a modify log. Only the first of them
	 * updates in place.
	 */
	public static final String UPDATE_PHARMACY_INFO = "Updatebs_BcompanyInfo";
	public static final String UPDATE_PHARMACY_INFO_ACTION= "http://tempuri.org/Updatebs_BcompanyInfo";

	public static final String ADD_PHARMACY_INFO = "Add_BcompanyInfo";
	public static final String ADD_PHARMACY_INFO_ACTION = "http://tempuri.org/Add_BcompanyInfo";
	
	/**
	 * The constant named UPDATE_TERMINAL_CUSTOMER holds the insert method InsertTerminalInfo. The
	 * plural UPDATE_TERMINAL_CUSTOMERS below holds UpdateTerminalInfo, so the trailing S is what
	 * separates insert from update.
	 */
	public static final String UPDATE_TERMINAL_CUSTOMER = "InsertTerminalInfo";
	public static final String UPDATE_TERMINAL_CUSTOMER_ACTION= "http://tempuri.org/InsertTerminalInfo";

	public static final String UPDATE_TERMINAL_CUSTOMERS = "UpdateTerminalInfo";
	public static final String UPDATE_TERMINAL_CUSTOMERS_ACTION= "http://tempuri.org/UpdateTerminalInfo";
	
	
	/**
	 * Despite the UPDATE prefix, the value starts with Add_, so this call adds a modify-log entry
	 * rather than changing the pharmacy record itself.
	 */
	public static final String UPDATE_PHARMACY_AUDITING_INFO = "Add_bs_BcompanyInfoModifyLog";
	public static final String UPDATE_PHARMACY_AUDITING_INFO_ACTION = "http://tempuri.org/Add_bs_BcompanyInfoModifyLog";


	

	public static final String VoiceAppid = "=YOUR_VOICE_APPID";

	/**
	 * UpdatePatients_Android carries a platform suffix, as does its insert counterpart
	 * SUBMIT_PATIENT_INFO (InsertPatients_Android). Dropping the suffix would name a different
	 * method.
	 */
	public static final String UPDATE_PATIENT_INFO = "UpdatePatients_Android";
	public static final String UPDATE_PATIENT_INFO_ACTION= "http://tempuri.org/UpdatePatients_Android";

	public static final String UPDATE_PHARMACY_DOCTOR_INFO = "UpdatePatientsSitDoctor";
	public static final String UPDATE_PHARMACY_DOCTOR_INFO_ACTION= "http://tempuri.org/UpdatePatientsSitDoctor";

	/**
	 * The singular name holds the insert InsertAgentInfo. The plural UPDATE_AGENT_CUSTOMERS holds
	 * UpdateAgentInfo, and its action field is UPDATE_AGENT_CUSTOMER_ACTIONS, with the S moved to
	 * the end rather than UPDATE_AGENT_CUSTOMERS_ACTION.
	 */
	public static final String UPDATE_AGENT_CUSTOMER = "InsertAgentInfo";
	public static final String UPDATE_AGENT_CUSTOMER_ACTION = "http://tempuri.org/InsertAgentInfo";

	public static final String UPDATE_AGENT_CUSTOMERS = "UpdateAgentInfo";
	public static final String UPDATE_AGENT_CUSTOMER_ACTIONS = "http://tempuri.org/UpdateAgentInfo";

	/**
	 * Holds UpdateAgentCustomer, the same value as UPDATE_AGENT_CUSTO. Both pairs reach one server
	 * method, so changing either value splits them.
	 */
	public static final String UPDATE_BUSINESS_CUSTOMER = "UpdateAgentCustomer";
	public static final String UPDATE_BUSINESS_CUSTOMER_ACTION = "http://tempuri.org/UpdateAgentCustomer";
	
	/**
	 * The method name begins with a lowercase letter, unlike most values here. It must keep that
	 * case, since names are matched exactly.
	 */
	public static final String UPDATE_PHARMACY_CUSTOMER = "submitPharmacyAuditFile";
	public static final String UPDATE_PHARMACY_CUSTOMER_ACTION = "http://tempuri.org/submitPharmacyAuditFile";

	/**
	 * The three PublicFee values below repeat the SUBMIT_PUBLIC_FEE, SUBMIT_PUBLIC_FEE_AUDIT and
	 * SUBMIT_PUBLIC_FEE_NO_AUDIT pairs. Here FINAL maps to PublicFeeAudit, NEXT to PublicFeeSubmit
	 * and BACK to PublicFeeNoAudit.
	 */
	public static final String UPDATE_PHARMACY_FINAL_CUSTOMER = "PublicFeeAudit";
	public static final String UPDATE_PHARMACY_FINAL_CUSTOMER_ACTION = "http://tempuri.org/PublicFeeAudit";
	
	public static final String UPDATE_PHARMACY_NEXT_CUSTOMER = "PublicFeeSubmit";
	public static final String UPDATE_PHARMACY_NEXT_CUSTOMER_ACTION = "http://tempuri.org/PublicFeeSubmit";
	
	public static final String UPDATE_PHARMACY_BACK_CUSTOMER = "PublicFeeNoAudit";
	public static final String UPDATE_PHARMACY_BACK_CUSTOMER_ACTION = "http://tempuri.org/PublicFeeNoAudit";
	
	/**
	 * Write side of the T_AIDANCE_VISIT_INFO records. GET_AIDANCE_VISIT_INFO reads them through
	 * GetT_AIDANCE_VISIT_INFOList, so the two method names differ in prefix as well as verb.
	 */
	public static final String ADD_AIDANCE_INFO ="Add_T_AIDANCE_VISIT_INFO";
	public static final String ADD_AIDANCE_INFO_ACTION ="http://tempuri.org/Add_T_AIDANCE_VISIT_INFO";

	
	/**
	 * ADD_PROMO_INFO and GET_PROMO_INFO use different stems, Add_T_PROMO and GetT_PROMO_INFO, so
	 * one cannot be derived from the other by swapping the verb.
	 */
	public static final String ADD_PROMO_INFO ="Add_T_PROMO";
	public static final String ADD_PROMO_INFO_ACTION ="http://tempuri.org/Add_T_PROMO";

	public static final String GET_PROMO_INFO ="GetT_PROMO_INFO";
	public static final String GET_PROMO_INFO_ACTION ="http://tempuri.org/GetT_PROMO_INFO";
	
	/**
	 * PharmacyRecordAdd puts its verb at the end, unlike the Add_ and Insert prefixes used
	 * elsewhere in this class.
	 */
	public static final String ADD_PHARMACY_CUSTOMER = "PharmacyRecordAdd";
	public static final String ADD_PHARMACY_CUSTOMER_ACTION = "http://tempuri.org/PharmacyRecordAdd";

	public static final String UPDATE_AGENT_CUSTO = "UpdateAgentCustomer";
	public static final String UPDATE_AGENT_CUSTO_ACTION = "http://tempuri.org/UpdateAgentCustomer";

	/**
	 * Updates the audit state of a complaint through UpdateComplaintsAdviceAudit. New complaints
	 * go through SEND_COMPLAINTS (AddSupportService), and received ones are listed by
	 * GET_RECIPIENT_COMPLAINTS_LIST.
	 */
	public static final String UPDATE_COMPLAINTS = "UpdateComplaintsAdviceAudit";
	public static final String UPDATE_COMPLAINTS_ACTION = "http://tempuri.org/UpdateComplaintsAdviceAudit";

	
	
	
	//服务器地址
	public static final String UseManualPath = "http://203.0.113.10:8045/UseFiles/";
	/**
	 * FilePath ends without a slash, while each folder path around it ends with one. A file name
	 * can therefore be appended straight onto gongGaoPath, for example, but appending to FilePath
	 * needs a leading slash to form a valid path.
	 */
	public static final String FilePath = "http://203.0.113.10:8045";
	public static final String gongGaoPath = "http://203.0.113.10:8045/SendFiles/";
	public static final String yinDaoYe = "http://203.0.113.10:8045/YinDaoYe/";
	public static final String workWaitingFilePath1 = "http://203.0.113.10:8045/FeeFiles/";
	
	
	/**
	 * Each _ACTION literal in this class begins with this same prefix, but none is built from it.
	 * Changing this field alone leaves every action string unchanged.
	 */
	public static final String SERVICE_NS = "http://tempuri.org/";

	// common
	public static final String KEQING_TYPE[] = { "YQ", "LJ", "LP", "KQ" };
	/**
	 * The arrays here differ from the String fields. final fixes only the array reference, so an
	 * element written by any code changes for every reader, and arrays are not inlined at compile
	 * time. This one has 3 entries at indexes 0 to 2; KEQING_TYPE above has 4.
	 */
	public static final String[] CUSTOMER_TYPE = { "已合作客户", "意向客户", "公共事务客户" };
	/**
	 * Three material labels, indexes 0 to 2. A caller using an index from a picker must keep it
	 * below 3, or the array access throws.
	 */
	public static final String[] MATERIAL_TYPE = { "资料类", "日常拜访类礼品", "市场活动类礼品" };
	/**
	 * Two entries only: index 0 is the apply label and index 1 the write-off label. Any other
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] QUERY_TYPE = { "申请费用", "核销费用" };
	/**
	 * Index 0 holds a prompt asking the user to choose a fee type, not a fee type itself. The four
	 * real types sit at indexes 1 to 4, so the array length is 5; selecting position 2, for
	 * example, yields the market-activity fee label.
	 */
	public static final String[] APPLY_COST_TYPE = { "请选择费用类型", "客情招待费","市场活动费","终端开发费","其他临时费" };
	/**
	 * Same layout as APPLY_COST_TYPE: a prompt at index 0, then three types at indexes 1 to 3, for
	 * a length of 4.
	 */
	public static final String[] WRITE_COST_TYPE = { "请选择费用类型", "常规费用", "市场费用","借支与冲借" };
	
	/**
	 * Nine approval-form labels at indexes 0 to 8, with no prompt entry. The first element is
	 * already a real form name.
	 */
	public static final String[] ShenPiAry = { "固定资产采购申请", "付款申请", "出差申请",
			"出差总结报告", "业务招待费事项申请", "借支申请", "市场部POA活动申请", "物资采购申请", "办事处筹备申请" };

	/**
	 * Four write-off form labels, indexes 0 to 3. The second differs from the first only by a
	 * parenthesised suffix, so code that matches on text must compare whole strings, not prefixes.
	 */
	public static final String[] HeXiaoAry = { "费用核销", "费用核销(冲账)", "差旅费核销", "业务招待费事项核销" };
	
	/**
	 * A one-element array, so index 0 is the only valid position.
	 */
	public static final String[] OtherAry ={"工作任务"};

    /**
     * Here the action is declared before its method name, the reverse of the earlier pairs. Order
     * has no effect, because each field is an independent literal.
     */
    public static final String GET_VERSION_CODE_ACTION = "http://tempuri.org/GetVersionNumber";
	public static final String GET_VERSION_CODE = "GetVersionNumber";

	public static final String GUIDE_INFORMATIONS = "GuideInformations";
	public static final String GUIDE_INFORMATIONS_ACTION = "http://tempuri.org/GuideInformations";

	/**
	 * LOGIN holds GetUserByUserIdAndPassword, and LOGIN_ACTION holds the namespaced form of the
	 * same name.
	 */
	public static final String LOGIN_ACTION = "http://tempuri.org/GetUserByUserIdAndPassword";
	public static final String LOGIN = "GetUserByUserIdAndPassword";

	/**
	 * Checks a route with CheckRoadLine. The route itself is submitted through
	 * SUBMIT_VISIT_WAY_LATLNG_INFO (AddRoadLineFile), which is a separate method.
	 */
	public static final String IS_WAYPLAN_SUBMIT = "CheckRoadLine";
	public static final String IS_WAYPLAN_SUBMIT_ACTION = "http://tempuri.org/CheckRoadLine";

	public static final String SEND_CHANGEPASS_ACTION = "http://tempuri.org/UpdatePwdByUserId";
	public static final String SEND_CHANGEPASS = "UpdatePwdByUserId";

	/**
	 * INSERT_VISITPLAN_MANAGE_NEW and its action below repeat these values exactly, so both pairs
	 * reach InsertVisitPlanManage. The _NEW suffix on the constant name does not change the method
	 * called.
	 */
	public static final String INSERT_VISITPLAN_MANAGE_ACTION = "http://tempuri.org/InsertVisitPlanManage";
	public static final String INSERT_VISITPLAN_MANAGE = "InsertVisitPlanManage";
	
	public static final String INSERT_VISITPLAN_MANAGE_NEW_ACTION = "http://tempuri.org/InsertVisitPlanManage";
	public static final String INSERT_VISITPLAN_MANAGE_NEW = "InsertVisitPlanManage";
	
	public static final String GET_USER_INFO_ACTION = "http://tempuri.org/GetUserInfo";
	public static final String GET_USER_INFO = "GetUserInfo";

	public static final String GET_DEPTINFO_ACTION = "http://tempuri.org/GetDeptInfo";
	public static final String GET_DEPTINFO = "GetDeptInfo";
	
	/**
	 * The upload method is named AcceptFile on the server. The constant name alone does not reveal
	 * that name, so look here to find it.
	 */
	public static final String UPLOAD_ERROR_LOG_ACTION = "http://tempuri.org/AcceptFile";
	public static final String UPLOAD_ERROR_LOG = "AcceptFile";

	// 获取服务器时间
	public static final String GET_SERVER_DATE = "GetServerDate";
	/**
	 * The action is declared after the method name here, the reverse of the neighbouring pairs. As
	 * the values are literals, the order makes no difference.
	 */
	public static final String GET_SERVER_DATE_ACTION = "http://tempuri.org/GetServerDate";

	// 获取所有下属名字
	public static final String GET_SUBORDINATE_INFO_ACTION = "http://tempuri.org/GetSellerCodeList";
	public static final String GET_SUBORDINATE_INFO = "GetSellerCodeList";

	// OFFICE:区域type;
	public static final String GET_OFFICE_AREA_INFO_ACTION = "http://tempuri.org/GetAreaListFile";
	/**
	 * GetAreaListFile and GetAreaFile, held by GET_AREA_FILE_INFO just below, are two different
	 * methods whose names differ only in the middle word List.
	 */
	public static final String GET_OFFICE_AREA_INFO = "GetAreaListFile";

	// USERTYPE:X,数据员;D 办事处;T终端;H:合同;Z:资信;业务(J/Q/B:经理/区经/业服经理);JL:军队合同入围业务代表
	public static final String GET_AREA_FILE_INFO_ACTION = "http://tempuri.org/GetAreaFile";
	public static final String GET_AREA_FILE_INFO = "GetAreaFile";

	// 得到所有下属的经理/销经/办事处人员
	public static final String GET_MANAGER_SELLERCODE_ACTION = "http://tempuri.org/GetManagerBySellerCode";
	public static final String GET_MANAGER_SELLERCODE = "GetManagerBySellerCode";

	// “拜访医院Report”
	public static final String GET_HOSPITAL_VISIT_ACTION = "http://tempuri.org/Get_VisitHospInfo";
	/**
	 * Lists hospital visits through Get_VisitHospInfo. The ByHospId variant just below narrows the
	 * list to one hospital, and the two are separate server methods.
	 */
	public static final String GET_HOSPITAL_VISIT = "Get_VisitHospInfo";

	public static final String GET_HOSP_VISITS_ACTION = "http://tempuri.org/Get_VisitHospInfoByHospId";
	public static final String GET_HOSP_VISITS = "Get_VisitHospInfoByHospId";

	public static final String GET_HOSP_DETAILS_ACTION = "http://tempuri.org/GetHospInfoByHospId";
	/**
	 * GET_HOSP_DETAILS, GET_HOSP_CUSTOMER_INFO and GET_HOSP_CUSTOMER_DETAILS hold three different
	 * lookups: by hospital id, VIP info by hospital id, and VIP info by VIP id.
	 */
	public static final String GET_HOSP_DETAILS = "GetHospInfoByHospId";

	public static final String GET_HOSP_CUSTOMER_INFO_ACTION = "http://tempuri.org/GetVipInfoByHospId";
	public static final String GET_HOSP_CUSTOMER_INFO = "GetVipInfoByHospId";

	public static final String GET_HOSP_CUSTOMER_DETAILS_ACTION = "http://tempuri.org/GetVipInfoByVipId";
	public static final String GET_HOSP_CUSTOMER_DETAILS = "GetVipInfoByVipId";

	public static final String GET_PROCESS_INFO_ACTION = "http://tempuri.org/GetProcessPicutue";
	/**
	 * The value is kept as GetProcessPicutue, the exact server spelling, and the action repeats it
	 * letter for letter.
	 */
	public static final String GET_PROCESS_INFO = "GetProcessPicutue";
	
	// “拜访医院中心Report”
	public static final String GET_HOSPITALCENTER_VISIT_INFO_ACTION = "http://tempuri.org/Get_VisitMedicalCenterInfo";
	public static final String GET_HOSPITALCENTER_VISIT_INFO = "Get_VisitMedicalCenterInfo";
	
	// “拜访中间商Report”
	public static final String GET_AGENT_VISIT_ACTION = "http://tempuri.org/Get_VisitAgentInfo";
	/**
	 * Get_VisitAgentInfo and GetAgentVisitRecord, held by GET_AGENT_RECORD further down, are
	 * distinct methods even though both comments above them label agent visits.
	 */
	public static final String GET_AGENT_VISIT = "Get_VisitAgentInfo";

	// “拜访终端Report”
	public static final String GET_TERMINAL_RECORD_ACTION = "http://tempuri.org/GetTerminalVisitRecord";
	public static final String GET_TERMINAL_RECORD = "GetTerminalVisitRecord";
	
	// “拜访终端关联Report”
	public static final String GET_TERMINAL_RELATIONS_ACTION = "http://tempuri.org/GetTerminalRelations";
	public static final String GET_TERMINAL_RELATIONS = "GetTerminalRelations";
	
	// “拜访中间商Report”
	public static final String GET_AGENT_RECORD_ACTION = "http://tempuri.org/GetAgentVisitRecord";
	public static final String GET_AGENT_RECORD = "GetAgentVisitRecord";

	// “营销终端月报Report”
	public static final String GET_TERMINAL_SALES_ACTION = "http://tempuri.org/GetTerminalMonthFill";
	public static final String GET_TERMINAL_SALES = "GetTerminalMonthFill";
	
	// “活动场所管理Report”
	public static final String GET_TERMINAL_UESRDEPT_ACTION = "http://tempuri.org/GetOtherExpertInfo";
	/**
	 * Holds GetOtherExpertInfo. GET_YI_ZHENG_CUSTOM_INFO holds Get_OtherExpertInfo, which differs
	 * only by one underscore and is a separate method.
	 */
	public static final String GET_TERMINAL_UESRDEPT = "GetOtherExpertInfo";
	
	// “营销活动用品使用详情Report”
	public static final String GET_TERMINAL_JINGPIN_ITEM_ACTION = "http://tempuri.org/GetOfficeTerminalByCompeteItem";
	public static final String GET_TERMINAL_JINGPIN_ITEM = "GetOfficeTerminalByCompeteItem";

	// “销售终端覆盖数详情Report”
	public static final String GET_TERMINAL_SALE_ITEM_ACTION = "http://tempuri.org/GetOfficeTerminalBySaleItem";
	public static final String GET_TERMINAL_SALE_ITEM = "GetOfficeTerminalBySaleItem";

	public static final String GET_TERMINAL_CUSTOMER_ACTION = "http://tempuri.org/GetHospInfo";
	/**
	 * The constant says terminal, but the value is GetHospInfo, so this call reaches the
	 * hospital-info method.
	 */
	public static final String GET_TERMINAL_CUSTOMER = "GetHospInfo";

	public static final String GET_KEY_CUSTOMER_ACTION = "http://tempuri.org/GetZdTerminalInfoBySellerCode";
	public static final String GET_KEY_CUSTOMER = "GetZdTerminalInfoBySellerCode";
	
	
	// 拜访中间商查询
	public static final String GET_AGENT_VISITS_ACTION = "http://tempuri.org/Get_VisitAgentInfoByCstmCode";
	public static final String GET_AGENT_VISITS = "Get_VisitAgentInfoByCstmCode";

	// 拜访已合作缴款中间商
	public static final String GET_FASXMONEY_LIST_ACTION = "http://tempuri.org/GetFHSXMoneyList";
	public static final String GET_FASXMONEY_LIST = "GetFHSXMoneyList";

	// 拜访中间商顾客详情
	public static final String GET_AGENT_CUSTOMER_DETAILS_ACTION = "http://tempuri.org/Get_CustomerContactList";
	/**
	 * Get_CustomerContactList is also held by GET_BUSINESS_CUSTOMER_DETAILS, so both names reach
	 * the same method.
	 */
	public static final String GET_AGENT_CUSTOMER_DETAILS = "Get_CustomerContactList";

	// 中间商下拉列表
	public static final String GET_AGENT_CUSTOMER_ACTION = "http://tempuri.org/GetAgentInfo";
	public static final String GET_AGENT_CUSTOMER = "GetAgentInfo";

	//已合作发货经销商下拉列表
	public static final String GET_AGENT_CUSTOMER_ACTIONS = "http://tempuri.org/GetFHSellerList";
	/**
	 * The plural action name GET_AGENT_CUSTOMER_ACTIONS pairs with GET_AGENT_CUSTOMERS
	 * (GetFHSellerList), not with GET_AGENT_CUSTOMER, whose action is GET_AGENT_CUSTOMER_ACTION
	 * above.
	 */
	public static final String GET_AGENT_CUSTOMERS = "GetFHSellerList";
	
	//已合作发货经销商零售商下拉列表
	public static final String GET_AGENT_OPERATION_TERMINAL_ACTION = "http://tempuri.org/GetOfficeAgentOperationTerminal";
	public static final String GET_AGENT_OPERATION_TERMINAL = "GetOfficeAgentOperationTerminal";
	
	//已合作发货经销商公司主营产品下拉列表
	public static final String GET_AGENT_OPERATION_PRODUCT_ACTION = "http://tempuri.org/GetOfficeAgentOperationItem";
	public static final String GET_AGENT_OPERATION_PRODUCT = "GetOfficeAgentOperationItem";

	
	// 中间商根据编号查询客户详情
	public static final String GET_AGENT_CUSTOMER_INFO_ACTION = "http://tempuri.org/GetCustomerInfoByCstmCode";
	/**
	 * GetCustomerInfoByCstmCode is a different method from GetCstmInfoByCstmCode on the next pair.
	 * The two names differ by one word, so the constants are easy to confuse.
	 */
	public static final String GET_AGENT_CUSTOMER_INFO = "GetCustomerInfoByCstmCode";

	public static final String GET_AGENT_DETAILS_ACTION = "http://tempuri.org/GetCstmInfoByCstmCode";
	/**
	 * GET_BUSINESS_DETAILS holds the same GetCstmInfoByCstmCode, so the agent and business detail
	 * lookups reach a single method.
	 */
	public static final String GET_AGENT_DETAILS = "GetCstmInfoByCstmCode";

	// 添加中间商客户
	public static final String SEND_AGENT_DEALER_ADD_ACTION = "http://tempuri.org/InsertAgentCustomer";
	/**
	 * SEND_AGENT_DEALER_ADD and SEND_BUSINESS_ADD both hold InsertAgentCustomer, each with an
	 * identical action, so the dealer and business adds go to one server method.
	 */
	public static final String SEND_AGENT_DEALER_ADD = "InsertAgentCustomer";

	// 添加中间商
	public static final String SEND_BUSINESS_ADD_ACTION = "http://tempuri.org/InsertAgentCustomer";
	public static final String SEND_BUSINESS_ADD = "InsertAgentCustomer";

	public static final String GET_BUSINESS_VISIT_ACTION = "http://tempuri.org/Get_VisitBcompanyInfo";
	/**
	 * Business visits by list and by customer code, just below, follow the same
	 * plain-versus-ByCstmCode split as the hospital and agent visit lookups.
	 */
	public static final String GET_BUSINESS_VISIT = "Get_VisitBcompanyInfo";

	public static final String GET_BUSINESS_VISITS_ACTION = "http://tempuri.org/Get_VisitBcompanyInfoByCstmCode";
	public static final String GET_BUSINESS_VISITS = "Get_VisitBcompanyInfoByCstmCode";

	public static final String GET_BUSINESS_DETAILS_ACTION = "http://tempuri.org/GetCstmInfoByCstmCode";
	public static final String GET_BUSINESS_DETAILS = "GetCstmInfoByCstmCode";

	public static final String GET_BUSINESS_CUSTOMER_DETAILS_ACTION = "http://tempuri.org/Get_CustomerContactList";
	public static final String GET_BUSINESS_CUSTOMER_DETAILS = "Get_CustomerContactList";

	public static final String ADD_CLERK_INFO_ACTION = "http://tempuri.org/Add_bs_PharmacyPerson";
   	/**
   	 * This line is indented differently from its neighbours, but that has no effect on the value.
   	 * It is the add side of UPDATE_CLERK_INFO.
   	 */
   	public static final String ADD_CLERK_INFO = "Add_bs_PharmacyPerson";

	/**
	 * The leave workflow spreads over several pairs: InsertLeave creates, UpdateLeaveAudit
	 * approves, the next three list or fetch, and GET_LEAVE_AUDIT_ORDER and REPORT_BACK further
	 * down cover audit orders and InsertLeavePin.
	 */
	public static final String SEND_LEAVE_ACTION = "http://tempuri.org/InsertLeave";
	public static final String SEND_LEAVE = "InsertLeave";

	public static final String APPROVE_LEAVE_ACTION = "http://tempuri.org/UpdateLeaveAudit";
	public static final String APPROVE_LEAVE = "UpdateLeaveAudit";

	public static final String GET_MY_LEAVE_ACTION = "http://tempuri.org/GetLeaveManageList";
	public static final String GET_MY_LEAVE = "GetLeaveManageList";

	public static final String GET_LEAVE_BY_ID_ACTION = "http://tempuri.org/GetLeaveManageByLeaveID";
	public static final String GET_LEAVE_BY_ID = "GetLeaveManageByLeaveID";

	public static final String GET_AUDITING_LEAVE_ACTION = "http://tempuri.org/GetDaiLeaveList";
	public static final String GET_AUDITING_LEAVE = "GetDaiLeaveList";

	public static final String GET_TOUR_INFO_ACTION = "http://tempuri.org/GetTour_InfoList";
	public static final String GET_TOUR_INFO = "GetTour_InfoList";

	public static final String GET_LOG_REPORT_ACTION = "http://tempuri.org/GetLogFillList";
	public static final String GET_LOG_REPORT = "GetLogFillList";

	public static final String SEND_LOG_ACTION = "http://tempuri.org/InsertLogFill";
	public static final String SEND_LOG = "InsertLogFill";
	
	// "获取域名code"
	public static final String GET_URL_CODE_ACTION = "http://tempuri.org/GetFinrepotIP";
	/**
	 * The constant name says url code, but the value names the server method GetFinrepotIP exactly
	 * as spelled here.
	 */
	public static final String GET_URL_CODE = "GetFinrepotIP";

	// "获取报表Report"
	public static final String GET_REPORT_URL_ACTION = "http://tempuri.org/GetReportBySellerCode";
	public static final String GET_REPORT_URL = "GetReportBySellerCode";
	
	/**
	 * Holds GetReportBySellerCode2 with no action of its own. GET_REPORT_URL2_ACTION and
	 * GET_REPORT_ACTION both carry the namespaced form of this same name.
	 */
	public static final String GET_REPORT_VISIT = "GetReportBySellerCode2";

	// "获取报表GetReport2"
	public static final String GET_REPORT_URL2_ACTION = "http://tempuri.org/GetReportBySellerCode2";
	public static final String GET_REPORT_URL2 = "GetReportBySellerCode2";
	
	
	// "日程安排获取";
	public static final String DAY_PLAN_INFO = "IsOnVisitPharmacy";
	/**
	 * IsOnVisitPharmacy differs from both SUBMIT_DAY_PLAN_INFO (DailyPlanAdd) and
	 * QUERY_DAY_PLAN_INFO (GetDailyPlanListNew), though all three constants refer to the day plan.
	 */
	public static final String DAY_PLAN_INFO_ACTION = "http://tempuri.org/IsOnVisitPharmacy";

	// 获取日总结;
	public static final String GET_SUMMARY_TODAY_ACTION = "http://tempuri.org/GetDaySummmaryList";
	/**
	 * The read method is GetDaySummmaryList, while the write is SEND_SUMMARY_TODAY
	 * (AddDaySummary). The two names do not share an exact stem, so neither can be built from the
	 * other.
	 */
	public static final String GET_SUMMARY_TODAY = "GetDaySummmaryList";
	
	/**
	 * The four quantity lookups from here down, GetZiXinQty, GetOweQty, GetRemAwardQty and
	 * GetRemBuHuoQty, are separate methods with no shared prefix beyond Get.
	 */
	public static final String GET_GOODS_CREDIT_QUANTITY_ACTION = "http://tempuri.org/GetZiXinQty";
	public static final String GET_GOODS_CREDIT_QUANTITY = "GetZiXinQty";

	
	public static final String GET_GOODS_NO_PAYMENT_QUANTITY_ACTION = "http://tempuri.org/GetOweQty";
	public static final String GET_GOODS_NO_PAYMENT_QUANTITY = "GetOweQty";
	
	public static final String GET_GOODS_AWARD_QUANTITY_ACTION = "http://tempuri.org/GetRemAwardQty";
	public static final String GET_GOODS_AWARD_QUANTITY = "GetRemAwardQty";
	
    public static final String GET_GOODS_BUHUO_QUANTITY_ACTION = "http://tempuri.org/GetRemBuHuoQty";
	public static final String GET_GOODS_BUHUO_QUANTITY = "GetRemBuHuoQty";
	

	
	// 获取日总结评论;
	public static final String GET_LOG_REPLY_ACTION = "http://tempuri.org/GetWorkIemDaySummary";
	public static final String GET_LOG_REPLY = "GetWorkIemDaySummary";

	// 获取日总结评论详情;
	public static final String GET_LOG_REPLY_DETAILS_ACTION = "http://tempuri.org/GetDaySummaryInfoById";
	public static final String GET_LOG_REPLY_DETAILS = "GetDaySummaryInfoById";

	// 获取日总结评论详情删除;
	public static final String SEND_LOG_DETAIL_ACTION = "http://tempuri.org/UpdateDaySummaryAudit";
	public static final String SEND_LOG_DETAIL = "UpdateDaySummaryAudit";

	// 获取视频地址;
	public static final String GET_VISIT_URL_ACTION = "http://tempuri.org/GetKanbanRoot";
	/**
	 * The Kanban roots run GetKanbanRoot, GetKanbanRoot2 and GetKanbanRoot3. The unsuffixed one
	 * stands alone, and the other two differ from it only by the trailing digit.
	 */
	public static final String GET_VISIT_URL = "GetKanbanRoot";
	
	// 获取AqvisII视频地址;
	public static final String GET_VISIT2_URL_ACTION = "http://tempuri.org/GetKanbanRoot2";
	public static final String GET_VISIT2_URL = "GetKanbanRoot2";
	
	//获取HELP视频地址
	public static final String GET_HELPJIDU_VISIT_URL_ACTION = "http://tempuri.org/GetXieFangChaRootJidu";
	/**
	 * GetXieFangChaRootJidu extends the GetXieFangChaRoot name held by GET_HELP_VISIT_URL further
	 * down, and the two are separate methods.
	 */
	public static final String GET_HELPJIDU_VISIT_URL = "GetXieFangChaRootJidu";
	
	public static final String GET_VISIT_PROGRESS_INFO_ACTION= "http://tempuri.org/GetBaifangjindu";
	/**
	 * GetBaifangjindu differs from QUERY_BAIFANG_JINDU, which holds the same stem with a Yiji
	 * suffix, so these are two calls.
	 */
	public static final String GET_VISIT_PROGRESS_INFO = "GetBaifangjindu";
	
	public static final String GET_JINZHANG_DETAIL_LIST_ACTION = "http://tempuri.org/GetJinZhangDelisList";
	public static final String GET_JINZHANG_DETAIL_LIST = "GetJinZhangDelisList";

	// 银川清欠情况
	public static final String GET_JINZHANG_LIST_ACTION = "http://tempuri.org/GetJinZhangList";
	public static final String GET_JINZHANG_LIST = "GetJinZhangList";

	// 银川静默销售
	public static final String GET_JINGMONEY_LIST_ACTION = "http://tempuri.org/GetJingMoneyList";
	public static final String GET_JINGMONEY_LIST = "GetJingMoneyList";

	// 银川发货欠款情况
	public static final String GET_FAHUO_QKMONEY_LIST_ACTION = "http://tempuri.org/GetFaHuoQKMoneyList";
	public static final String GET_FAHUO_QKMONEY_LIST = "GetFaHuoQKMoneyList";

	// 获取HELP视频地址
	public static final String GET_HELP_VISIT_URL_ACTION = "http://tempuri.org/GetXieFangChaRoot";
	public static final String GET_HELP_VISIT_URL = "GetXieFangChaRoot";
	
	// 获取AqvisIII视频地址;
	public static final String GET_VISIT3_URL_ACTION = "http://tempuri.org/GetKanbanRoot3";
	public static final String GET_VISIT3_URL = "GetKanbanRoot3";
	
	

	// 获取报表Report;
	public static final String GET_REPORT_ACTION = "http://tempuri.org/GetReportBySellerCode2";
	
	
	// 获取一般报表Report;
	public static final String GET_REPORT_CENGJI_ACTION = "http://tempuri.org/GetSeeReportCengji";
	/**
	 * GET_REPORT holds GetSeeReportCengji, which pairs with GET_REPORT_CENGJI_ACTION just above.
	 * GET_REPORT_ACTION instead carries the namespaced GetReportBySellerCode2, the same action as
	 * GET_REPORT_URL2_ACTION.
	 */
	public static final String GET_REPORT= "GetSeeReportCengji";

	public static final String GET_DAILY_VISIT_PLAN_ACTION = "http://tempuri.org/GetDailyPlanList";
	public static final String GET_DAILY_VISIT_PLAN = "GetDailyPlanList";

	// 获取超区拜访申请计划;
	public static final String GET_OUT_DAILY_VISIT_PLAN_ACTION = "http://tempuri.org/GetOutDailyPlanList";
	public static final String GET_OUT_DAILY_VISIT_PLAN = "GetOutDailyPlanList";
	
	// 获取产品名称
	public static final String GET_ITEM_DEF_ACTION = "http://tempuri.org/GetItemDef";
	/**
	 * GET_ITEM_DEF and GETITEMDEF, with their actions, hold identical values, so either pair
	 * reaches GetItemDef.
	 */
	public static final String GET_ITEM_DEF = "GetItemDef";

	public static final String GETITEMDEF_ACTION = "http://tempuri.org/GetItemDef";
	public static final String GETITEMDEF = "GetItemDef";

	// 获取营销目标;
	public static final String GET_DAY_TARGET_INFO_ACTION = "http://tempuri.org/DayIndicatorsMonitoring";
	public static final String GET_DAY_TARGET_INFO = "DayIndicatorsMonitoring";

	// 获取发货金额目标;
	public static final String GET_DAY_FAHUO_TARGET_INFO_ACTION = "http://tempuri.org/FaHuoReachRate";
	public static final String GET_DAY_FAHUO_TARGET_INFO = "FaHuoReachRate";

	// 获取日补录；
	public static final String IS_FILL_BU_WEEK_ACTION = "http://tempuri.org/IfFillBuWeek";
	public static final String IS_FILL_BU_WEEK = "IfFillBuWeek";

	// 获取日报内容；
	public static final String GET_DAY_FILL_ACTION = "http://tempuri.org/GetJinRjXiaoJie";
	public static final String GET_DAY_FILL = "GetJinRjXiaoJie";

	// 获取月目标；
	public static final String GET_MONTH_TARGET_INFO_ACTION = "http://tempuri.org/WeekTaskTracking";
	/**
	 * The constant says month, but the value is WeekTaskTracking, and that value is what the
	 * server receives.
	 */
	public static final String GET_MONTH_TARGET_INFO = "WeekTaskTracking";

	// 获取月拜访目标；
	public static final String GET_WEEK_REPLY_ACTION = "http://tempuri.org/GetWorkIemWeekPlan";
	public static final String GET_WEEK_REPLY = "GetWorkIemWeekPlan";

	// 获取客户状态摘要;
	public static final String QUERY_CUSTOM_STATE_SUMMARY_ACTION = "http://tempuri.org/GetCustomerIndicatorWeekBySellerCode_New";
	public static final String QUERY_CUSTOM_STATE_SUMMARY = "GetCustomerIndicatorWeekBySellerCode_New";

	// 获取客户状态摘要DETAIL;
	public static final String QUERY_CUSTOM_STATE_DETAIL_ACTION = "http://tempuri.org/GetCustomerIndicatorWeekInfoById";
	public static final String QUERY_CUSTOM_STATE_DETAIL = "GetCustomerIndicatorWeekInfoById";

	// 获取竞品费用訊息;
	public static final String QUERY_FENE_COMPETING_INFO_ACTION = "http://tempuri.org/GetCompetingProductsShare";
	/**
	 * Read side of competing-product shares. The write is SUBMIT_FENE_COMPETING_INFO
	 * (CompetingProductsShareAdd), and GET_PRODUCT_COMPETING_DATA (GetCompetingProductsList) is a
	 * third, distinct method.
	 */
	public static final String QUERY_FENE_COMPETING_INFO = "GetCompetingProductsShare";

	// 获取报销单信息;
	public static final String GET_PUBLIC_FEE_INFO_ACTION = "http://tempuri.org/GetPublicFeeInfo";
	public static final String GET_PUBLIC_FEE_INFO = "GetPublicFeeInfo";

	// 获取报销详情信息;
	public static final String GET_MY_COST_DETAIL_ACTION = "http://tempuri.org/GetMyFeeDetail";
	public static final String GET_MY_COST_DETAIL = "GetMyFeeDetail";

	// 获取费用审核订单信息;
	public static final String GET_COST_AUDIT_ORDER_ACTION = "http://tempuri.org/GetAuditAssign";
	public static final String GET_COST_AUDIT_ORDER = "GetAuditAssign";
	
	// 获取请假审核订单信息;
	public static final String GET_LEAVE_AUDIT_ORDER_ACTION = "http://tempuri.org/GetLeaveAudit";
	public static final String GET_LEAVE_AUDIT_ORDER = "GetLeaveAudit";

	// 职务;
	public static final String GET_ZHENGFU_ACTION = "http://tempuri.org/GetUnitList";
	public static final String GET_ZHENGFU = "GetUnitList";
	
	// 部门;
	public static final String GET_ZHENGFU_BUMEN_ACTION = "http://tempuri.org/GetOfficeShiList";
	public static final String GET_ZHENGFU_BUMEN = "GetOfficeShiList";

	public static final String GET_ZHENGFU_CONTACTS_ACTION = "http://tempuri.org/GetOtherExpertName";
	public static final String GET_ZHENGFU_CONTACTS = "GetOtherExpertName";

	// 选择证照本地证照 (获取政府明细);
	public static final String GET_ZHENGFU_CUSTOMER_DETAILS_ACTION = "http://tempuri.org/GetOtherExpertDetailList";
	public static final String GET_ZHENGFU_CUSTOMER_DETAILS = "GetOtherExpertDetailList";

	// 添加政府;
	public static final String SEND_YIZHENG_ADD_ACTION = "http://tempuri.org/InsertOtherExpertInfo";
	public static final String SEND_YIZHENG_ADD = "InsertOtherExpertInfo";

	// 添加政府拜访;
	public static final String SEND_YIZHENG_VISIT_ACTION = "http://tempuri.org/InsertVisitGovernmentInfo";
	public static final String SEND_YIZHENG_VISIT = "InsertVisitGovernmentInfo";

	// 添加物流人拜访;
	public static final String SEND_OTHER_WORK_ACTION = "http://tempuri.org/InsertOtherWorkInfo";
	public static final String SEND_OTHER_WORK = "InsertOtherWorkInfo";
	
	public static final String GET_OTHER_WORK_ACTION = "http://tempuri.org/GetOtherWorkInfoBySellerCode";
	public static final String GET_OTHER_WORK = "GetOtherWorkInfoBySellerCode";
	
	// 添加政府（政府拜访）（选择已添加客户拜访）;
	public static final String SEND_OTHER_VISIT_ACTION = "http://tempuri.org/InsertVisitOtehrInfo";
	public static final String SEND_OTHER_VISIT = "InsertVisitOtehrInfo";

	public static final String GET_OTHER_VISIT_ACTION = "http://tempuri.org/Get_VisitOtherInfo";
	public static final String GET_OTHER_VISIT = "Get_VisitOtherInfo";

	// 政府拜访记录;
	public static final String GET_YI_ZHENG_CUSTOM_INFO_ACTION = "http://tempuri.org/Get_OtherExpertInfo";
	public static final String GET_YI_ZHENG_CUSTOM_INFO = "Get_OtherExpertInfo";

	public static final String  GET_BCOMPANY_ZHENGZHAO_ACTION = "http://tempuri.org/GetBcompanyZhengZahoList";
	public static final String  GET_BCOMPANY_ZHENGZHAO= "GetBcompanyZhengZahoList";
	
	public static final String UPDATE_ANNOUNCEMENT_INFO_ACTION = "http://tempuri.org/Update_bs_SendDetail";
	public static final String UPDATE_ANNOUNCEMENT_INFO = "Update_bs_SendDetail";
	
	
	// 政府拜访;
	public static final String GET_YIZHENG_VISIT_ACTION = "http://tempuri.org/Get_VisitGovernmentInfo";
	public static final String GET_YIZHENG_VISIT = "Get_VisitGovernmentInfo";

	// 选择零售商(获取经销商客户);
	public static final String GET_GOODS_COMPANY_ACTION = "http://tempuri.org/GetBcompanyList";
	public static final String GET_GOODS_COMPANY = "GetBcompanyList";
	
	// 获取省份下拉;
	public static final String GET_GOODS_PROVINCE_ACTION = "http://tempuri.org/GetProvinceList";
	/**
	 * GetProvinceList is separate from GetProvincedefList, held by GET_PROVINCE_INFO, and from
	 * GetProvinceNameBySellerCode, held by GET_PROVINCE_NAME.
	 */
	public static final String GET_GOODS_PROVINCE = "GetProvinceList";

	// 获取城市下拉;
	public static final String GET_CITY_INFO_ACTION = "http://tempuri.org/GetCitiesList";
	public static final String GET_CITY_INFO = "GetCitiesList";
	
	// 获取区县下拉;
	public static final String GET_QU_INFO_ACTION = "http://tempuri.org/GetCountyList";
	public static final String GET_QU_INFO = "GetCountyList";
	
	// 获取客户地址;
	public static final String GET_GOODS_RECEIVE_ADDRESS_ACTION = "http://tempuri.org/GetBcompanyShouAddress";
	public static final String GET_GOODS_RECEIVE_ADDRESS = "GetBcompanyShouAddress";

	// 获取商圈;
	public static final String GET_GOODS_MARKET_ACTION = "http://tempuri.org/GetMarketList";
	public static final String GET_GOODS_MARKET = "GetMarketList";
		
	// 获取提货方式;
	public static final String GET_GOODS_DELIVER_WAY_ACTION = "http://tempuri.org/GetSendTypeList";
	public static final String GET_GOODS_DELIVER_WAY = "GetSendTypeList";

	// 获取发货记录;
	public static final String GET_GOODS_QUERY_ACTION = "http://tempuri.org/GetFaHuoList";
	public static final String GET_GOODS_QUERY = "GetFaHuoList";

	// 获取发货详情;
	public static final String GET_GOODS_DETAIL_ACTION = "http://tempuri.org/GetFaHuoDetailList";
	public static final String GET_GOODS_DETAIL = "GetFaHuoDetailList";

	// 提交发货;
	public static final String SEND_GOODS_ACTION = "http://tempuri.org/AddDayFill";
	/**
	 * The constant says goods, but the method is AddDayFill.
	 */
	public static final String SEND_GOODS = "AddDayFill";

	// 提交日总结;
	public static final String SEND_SUMMARY_TODAY_ACTION = "http://tempuri.org/AddDaySummary";
	public static final String SEND_SUMMARY_TODAY = "AddDaySummary";
	
	// 提交医院;
	public static final String SEND_HOSP_VISIT_ACTION = "http://tempuri.org/InsertHospInfo";
	/**
	 * The constant says visit, but the method is InsertHospInfo. It differs from
	 * InsertHospCustomerInfo (SEND_HOSPITAL_ADD) and from InsertHospStrangeInfo
	 * (GET_HOSPITAL_STRANGE_VISIT).
	 */
	public static final String SEND_HOSP_VISIT = "InsertHospInfo";

	// 提交中间商;
	public static final String SEND_AGENT_VISIT_ACTION = "http://tempuri.org/InsertVisitAgentInfo";
	public static final String SEND_AGENT_VISIT = "InsertVisitAgentInfo";

	public static final String SEND_BUSINESS_VISIT_ACTION = "http://tempuri.org/InsertVisitBcompanyInfo";
	public static final String SEND_BUSINESS_VISIT = "InsertVisitBcompanyInfo";

	// 医院陌生拜访;
	public static final String GET_HOSPITAL_STRANGE_VISIT_ACTION = "http://tempuri.org/InsertHospStrangeInfo";
	/**
	 * Despite the GET prefix, the value begins with Insert, so this call writes a record.
	 */
	public static final String GET_HOSPITAL_STRANGE_VISIT = "InsertHospStrangeInfo";

	// 医院中心陌生拜访;
	public static final String SUBMIT_HOSPITALCENTER_VISIT_INFO_ACTION = "http://tempuri.org/InsertMedicalCenterStrange";
	public static final String SUBMIT_HOSPITALCENTER_VISIT_INFO = "InsertMedicalCenterStrange";
	
	// 中间商陌生拜访;
	public static final String SEND_AGENT_STRANGE_VISIT_ACTION = "http://tempuri.org/InsertVisitAgentStrangeInfo";
	public static final String SEND_AGENT_STRANGE_VISIT = "InsertVisitAgentStrangeInfo";

	public static final String SEND_BUSINESS_STRANGE_VISIT_ACTION = "http://tempuri.org/InsertVisitBcompanyStrangeInfo";
	public static final String SEND_BUSINESS_STRANGE_VISIT = "InsertVisitBcompanyStrangeInfo";

	public static final String GET_WEEKLY_PLAN_ACTION = "http://tempuri.org/GetWeekPlanInfoBySellerCode";
	public static final String GET_WEEKLY_PLAN = "GetWeekPlanInfoBySellerCode";

	public static final String GET_NEXT_WEEKLY_PLAN_ACTION = "http://tempuri.org/GetNextWeekBySellerCodeAndTime";
	public static final String GET_NEXT_WEEKLY_PLAN = "GetNextWeekBySellerCodeAndTime";

	public static final String GET_WEEK_PLAN_DETAIL_ACTION = "http://tempuri.org/GetWeekPlanById";
	public static final String GET_WEEK_PLAN_DETAIL = "GetWeekPlanById";

	public static final String SEND_WEEKLY_PLAN_ACTION = "http://tempuri.org/AddWeekPlan";
	/**
	 * AddWeekPlan differs from SUBMIT_WEEK_PLAN_INFO (AddWeekPlan_New), and the two reach
	 * different methods.
	 */
	public static final String SEND_WEEKLY_PLAN = "AddWeekPlan";

	// 获取销售量;
	public static final String GET_SALE_VOLUME_ACTION = "http://tempuri.org/GetFHXLListBySellerCode";
	public static final String GET_SALE_VOLUME = "GetFHXLListBySellerCode";
	
	// 获取销售量-销经;
	public static final String GET_SALE_VOLUMES_ACTION = "http://tempuri.org/GetFHXLListByXjSellerCode";
	public static final String GET_SALE_VOLUMES = "GetFHXLListByXjSellerCode";

	// 获取销售详情;
	public static final String GET_SALE_DETAIL_ACTION = "http://tempuri.org/GetFHXLList";
	public static final String GET_SALE_DETAIL = "GetFHXLList";
	
	
	// 获取日志详情
	public static final String GET_WEEKLY_ACTION = "http://tempuri.org/GetWeekFillInfoBySellerCode";
	public static final String GET_WEEKLY = "GetWeekFillInfoBySellerCode";

	public static final String SEND_WEEKLY_ACTION = "http://tempuri.org/AddWeekFill";
	public static final String SEND_WEEKLY = "AddWeekFill";

	public static final String GET_WEEKLY_REPORT_INFO_ACTION = "http://tempuri.org/GetWeeklyReport";
	public static final String GET_WEEKLY_REPORT_INFO = "GetWeeklyReport";

	public static final String GET_WEEKLY_REPORT_NEW_ACTION = "http://tempuri.org/GetWeeklyReportNew";
	public static final String GET_WEEKLY_REPORT_NEW = "GetWeeklyReportNew";


	// 提交拜访报告/*获取报告拜访*/;
	public static final String GET_WEEKLY_VISIT_ACTION = "http://tempuri.org/GetWeekFillInfo";
	public static final String GET_WEEKLY_VISIT = "GetWeekFillInfo";
	
	// 提交关爱拜访/*获取关爱拜访*/;
	public static final String GET_AIDANCE_VISIT_INFO_ACTION = "http://tempuri.org/GetT_AIDANCE_VISIT_INFOList";
	public static final String GET_AIDANCE_VISIT_INFO = "GetT_AIDANCE_VISIT_INFOList";
	
	public static final String GET_VISIT_COMPANY_INFO_ACTION = "http://tempuri.org/GetT_VISIT_COMPANY_INFOList";
	public static final String GET_VISIT_COMPANY_INFO = "GetT_VISIT_COMPANY_INFOList";

	
	// 提交报告拜访详情;
	public static final String GET_WEEKLY_MASTER_ACTION = "http://tempuri.org/GetWeekFillById";
	public static final String GET_WEEKLY_MASTER = "GetWeekFillById";

	public static final String GET_WEEKLY_DETAIL_ACTION = "http://tempuri.org/GetWeekFillDetailByWeekId";
	public static final String GET_WEEKLY_DETAIL = "GetWeekFillDetailByWeekId";

	// 推荐拜访计划
	public static final String QUERY_BAIFANG_JINDU_ACTION = "http://tempuri.org/GetBaifangjinduYiji";
	/**
	 * The four progress methods from here form two pairs. Each summary name has a _DETAIL
	 * counterpart whose method name differs only in its last word.
	 */
	public static final String QUERY_BAIFANG_JINDU = "GetBaifangjinduYiji";

	public static final String QUERY_BAIFANG_JINDU_DETAIL_ACTION = "http://tempuri.org/GetBaifangjinduErji";
	public static final String QUERY_BAIFANG_JINDU_DETAIL = "GetBaifangjinduErji";
	
	public static final String QUERY_JINDU_BAOBIAO_ACTION = "http://tempuri.org/GetjinduBaobiaoYiji";
	public static final String QUERY_JINDU_BAOBIAO = "GetjinduBaobiaoYiji";
	
	public static final String QUERY_JINDU_BAOBIAO_DETAIL_ACTION = "http://tempuri.org/GetjinduBaobiaoErji";
	public static final String QUERY_JINDU_BAOBIAO_DETAIL = "GetjinduBaobiaoErji";


	
	
	
	
	//获取存在问题
	public static final String Get_YUE_BAIFANG_PINCI_ACTION= "http://tempuri.org/GetYueBaiFangPinci";
	/**
	 * The next four names share the GetYueBaiFang stem and each extends the one before with one
	 * more word. The fields keep the odd Get_ prefix in their constant names.
	 */
	public static final String Get_YUE_BAIFANG_PINCI= "GetYueBaiFangPinci";
	
	public static final String Get_YUE_BAIFANG_ZHIBIAO_ACTION= "http://tempuri.org/GetYueBaiFangZhiBiao";
	public static final String Get_YUE_BAIFANG_ZHIBIAO= "GetYueBaiFangZhiBiao";
	
	public static final String Get_YUE_BAIFANG_ZHIBIAO_ZHANBI_ACTION= "http://tempuri.org/GetYueBaiFangZhiBiaoZhanBi";
	public static final String Get_YUE_BAIFANG_ZHIBIAO_ZHANBI= "GetYueBaiFangZhiBiaoZhanBi";
	
	public static final String Get_YUE_BAIFANG_ZHIBIAO_ZHANBI_ERJI_ACTION= "http://tempuri.org/GetYueBaiFangZhiBiaoZhanBiErJi";
	public static final String Get_YUE_BAIFANG_ZHIBIAO_ZHANBI_ERJI= "GetYueBaiFangZhiBiaoZhanBiErJi";	
	
	
	// 获取ACinfo
	public static final String QUERY_VISIT_HELP_INFO_ACTION = "http://tempuri.org/GetAssistVisitManageList";
	public static final String QUERY_VISIT_HELP_INFO = "GetAssistVisitManageList";

	// 获取AC拜访外系统topinfo
	public static final String QUERY_VISIT_EXTERNAL_INFO_ACTION = "http://tempuri.org/GetVisitOutOfSystem";
	public static final String QUERY_VISIT_EXTERNAL_INFO = "GetVisitOutOfSystem";

	public static final String SUBMIT_VISIT_HELP_INFO_ACTION = "http://tempuri.org/InsertAssistVisit";
	public static final String SUBMIT_VISIT_HELP_INFO = "InsertAssistVisit";

	
	// 提交客户状态摘要难题;
	public static final String SUBMIT_CUSTOM_STATE_INFO_ACTION = "http://tempuri.org/AddCustomerIndicatorWeek";
	public static final String SUBMIT_CUSTOM_STATE_INFO = "AddCustomerIndicatorWeek";

	// 新增拜访外系统;
	public static final String SUBMIT_PHARMACY_VISIT_EXTERNAL_ACTION = "http://tempuri.org/VisitOutOfSystemAdd";
	public static final String SUBMIT_PHARMACY_VISIT_EXTERNAL = "VisitOutOfSystemAdd";

	// 提交竞品费用;
	public static final String SUBMIT_FENE_COMPETING_INFO_ACTION = "http://tempuri.org/CompetingProductsShareAdd";
	public static final String SUBMIT_FENE_COMPETING_INFO = "CompetingProductsShareAdd";

	// 提交日程安排;
	public static final String SUBMIT_DAY_PLAN_INFO_ACTION = "http://tempuri.org/DailyPlanAdd";
	public static final String SUBMIT_DAY_PLAN_INFO = "DailyPlanAdd";

	// 提交计划明天信息;
	public static final String SUBMIT_WEEK_PLAN_INFO = "AddWeekPlan_New";
	public static final String SUBMIT_WEEK_PLAN_INFO_ACTION = "http://tempuri.org/AddWeekPlan_New";

	// 提交AC计划信息;
	public static final String SUBMIT_VISIT_WAY_LATLNG_INFO = "AddRoadLineFile";
	/**
	 * Submits a route through AddRoadLineFile. Whether a route was submitted is checked through
	 * IS_WAYPLAN_SUBMIT.
	 */
	public static final String SUBMIT_VISIT_WAY_LATLNG_INFO_ACTION = "http://tempuri.org/AddRoadLineFile";

	public static final String UPDATE_WEEK_PLAN = "UpdateWeekPlanAudit";
	public static final String UPDATE_WEEK_PLAN_ACTION = "http://tempuri.org/UpdateWeekPlanAudit";

	
	public static final String GET_GIFT_CODE_ACTION = "http://tempuri.org/GetGiftInfo";
	public static final String GET_GIFT_CODE = "GetGiftInfo";

	public static final String GET_MATERIE_REPORT_ACTION = "http://tempuri.org/GetGiftDetail";
	public static final String GET_MATERIE_REPORT = "GetGiftDetail";

	public static final String GET_MATERIE_MONEY_ACTION = "http://tempuri.org/TotalMoneyByGift";
	public static final String GET_MATERIE_MONEY = "TotalMoneyByGift";

	// 取delivery;
	public static final String GET_SEND_INFO_ACTION = "http://tempuri.org/GetSendInfo";
	public static final String GET_SEND_INFO = "GetSendInfo";
	
	// 取delivery num;
	public static final String GET_SEND_INFO_NUM_ACTION = "http://tempuri.org/GetSendInfoNum";
	public static final String GET_SEND_INFO_NUM = "GetSendInfoNum";
	
	public static final String GET_SUBMIT_CODE_ACTION = "http://tempuri.org/IfFillQutoRecord";
	public static final String GET_SUBMIT_CODE = "IfFillQutoRecord";

	// 核销费用getTestResult.aspx
	public static final String ADD_CODE_ACTION = "http://tempuri.org/UpdateTest";
	/**
	 * The constant says code, but the method is UpdateTest, paired with the read GET_CODE
	 * (GetTest).
	 */
	public static final String ADD_CODE = "UpdateTest";

	// 核销费用getTest.aspx
	public static final String GET_CODE_ACTION = "http://tempuri.org/GetTest";
	public static final String GET_CODE = "GetTest";

	// 获取零售商行医执照kind:1驻店药师 2行医执照
	public static final String GET_PHARMACY_LAST_DATA_ACTION = "http://tempuri.org/GetVisitPharmacyLastData";
	public static final String GET_PHARMACY_LAST_DATA = "GetVisitPharmacyLastData";

	// 日拜访提交visitPharmacyJDnew.aspx
	public static final String SUBMIT_PHARMACY_VISIT_DATA_ACTION = "http://tempuri.org/InsertVisitPharmacy";
	public static final String SUBMIT_PHARMACY_VISIT_DATA = "InsertVisitPharmacy";

	// 日拜访提交new visitPharmacyJD.aspx
	public static final String SUBMIT_PHARMACY_VISIT_TEACH_ACTION = "http://tempuri.org/InsertWalkUpPlatform";
	public static final String SUBMIT_PHARMACY_VISIT_TEACH = "InsertWalkUpPlatform";

	public static final String SUBMIT_PHARMACY_CUSTOM_INFO_ACTION = "http://tempuri.org/InsertVisitPharmacyClerk";
	public static final String SUBMIT_PHARMACY_CUSTOM_INFO = "InsertVisitPharmacyClerk";

	public static final String SUBMIT_PHARMACY_DOCTOR_INFO_ACTION = "http://tempuri.org/InsertPatientsSitDoctor";
	public static final String SUBMIT_PHARMACY_DOCTOR_INFO = "InsertPatientsSitDoctor";

	// 提交就诊病人信息 InsertPatients
	public static final String SUBMIT_PATIENT_INFO_ACTION = "http://tempuri.org/InsertPatients_Android";
	/**
	 * The _Android suffix is part of the method name. UPDATE_PATIENT_INFO carries the same suffix.
	 */
	public static final String SUBMIT_PATIENT_INFO = "InsertPatients_Android";

	public static final String SUBMIT_PATIENT_ACTIVE_INFO_ACTION = "http://tempuri.org/InsertPatientsActivity";
	public static final String SUBMIT_PATIENT_ACTIVE_INFO = "InsertPatientsActivity";

	// 拜访零售商列表（已拜访）getVisitPharmacyComplete.aspx
	public static final String QUERY_PHARMACY_VISIT_LIST_ACTION = "http://tempuri.org/GetVisitPharmacyListFirst";
	public static final String QUERY_PHARMACY_VISIT_LIST = "GetVisitPharmacyListFirst";

	public static final String GET_PHARMACY_VISIT_PLAN_ACTION = "http://tempuri.org/GetVisitPharmacyPlanList";
	public static final String GET_PHARMACY_VISIT_PLAN = "GetVisitPharmacyPlanList";

	// 获取拜访联系人
	public static final String GET_CONTACT_PSERSON_INFO_ACTION = "http://tempuri.org/G_WeekPlan_ContactCstmFile";
	public static final String GET_CONTACT_PSERSON_INFO = "G_WeekPlan_ContactCstmFile";

	public static final String GET_VISIT_CONTENT_TYPE_ACTION = "http://tempuri.org/GetVisitContent";
	public static final String GET_VISIT_CONTENT_TYPE = "GetVisitContent";



	
	// 获取拜访摘要
	public static final String QUERY_PHARMACY_VISIT_INFO_ACTION = "http://tempuri.org/GetVisitPharmacyModel";
	public static final String QUERY_PHARMACY_VISIT_INFO = "GetVisitPharmacyModel";

	// 销售会议getVisitPharmacyComplete.aspx
	public static final String QUERY_PATIENT_ACTIVE_INFO_ACTION = "http://tempuri.org/GetPatientsActivityInfo";
	public static final String QUERY_PATIENT_ACTIVE_INFO = "GetPatientsActivityInfo";

	// 真实姓名getUserName.aspx
	public static final String GET_NEXT_AUDITER_ACTION = "http://tempuri.org/GetAuditMan";
	public static final String GET_NEXT_AUDITER = "GetAuditMan";

	public static final String AUDIT_1_INFO_ACTION = "http://tempuri.org/Add_WorkItem";
	/**
	 * AUDIT_1_INFO adds a work item, while AUDIT_2_INFO calls a separate method that combines
	 * update and add in one name.
	 */
	public static final String AUDIT_1_INFO = "Add_WorkItem";

	public static final String AUDIT_2_INFO_ACTION = "http://tempuri.org/UpdateAndAdd_WorkItem";
	public static final String AUDIT_2_INFO = "UpdateAndAdd_WorkItem";

	// 来往信息
	public static final String GET_PLAN_CONTENT_ACTION = "http://tempuri.org/GetPlanContentBySellerCodeAndLogTime";
	public static final String GET_PLAN_CONTENT = "GetPlanContentBySellerCodeAndLogTime";

	// 获取拜访来往信息
	public static final String GET_PLAN_CONTENT_INFO_ACTION = "http://tempuri.org/G_PlanContent";
	public static final String GET_PLAN_CONTENT_INFO = "G_PlanContent";

	public static final String REPORT_BACK_ACTION = "http://tempuri.org/InsertLeavePin";
	/**
	 * The constant says report back, but the method name is InsertLeavePin. It belongs with the
	 * leave pairs, and IDENTIFIER_LEAVE_BACK is the matching identifier.
	 */
	public static final String REPORT_BACK = "InsertLeavePin";
	
	
	public static final String GET_TASKING_DETAIL_ACTION = "http://tempuri.org/GetAssignedWorkTaskInfoByID";
	public static final String GET_TASKING_DETAIL = "GetAssignedWorkTaskInfoByID";
	
	public static final String SUBMIT_TASKING_DETAIL_ACTION = "http://tempuri.org/SubmitFeedback_AssignedWorkTask";
	public static final String SUBMIT_TASKING_DETAIL = "SubmitFeedback_AssignedWorkTask";
	
	public static final String GET_TASKING_INFO_ACTION = "http://tempuri.org/GetWorkTaskDaiBan";
	public static final String GET_TASKING_INFO = "GetWorkTaskDaiBan";
	
	public static final String SUBMIT_TASKING_INFO_ACTION = "http://tempuri.org/AddAssignedWorkTaskFile";
	public static final String SUBMIT_TASKING_INFO = "AddAssignedWorkTaskFile";
	
	// 内部客户
	public static final String GET_PHARMACY_BY_SELLER_CODE_ACTION = "http://tempuri.org/GetPharmacyBySellerCode";
	public static final String GET_PHARMACY_BY_SELLER_CODE = "GetPharmacyBySellerCode";

	public static final String LOAD_PHARMACY_INFO_ACTION = "http://tempuri.org/GetSellerPharmacy";
	public static final String LOAD_PHARMACY_INFO = "GetSellerPharmacy";

	public static final String GET_COMPANY_INFO_ACTION = "http://tempuri.org/GetBcompanyBySellerCode";
	public static final String GET_COMPANY_INFO = "GetBcompanyBySellerCode";

	public static final String GET_BCOMPANY_CUSTOMER_ACTION = "http://tempuri.org/GetBcompanyInfo";
	public static final String GET_BCOMPANY_CUSTOMER = "GetBcompanyInfo";

	public static final String GET_CUSTOM_LATLNG_INFO_ACTION = "http://tempuri.org/GetCstmInfoBySellerCode";
	public static final String GET_CUSTOM_LATLNG_INFO = "GetCstmInfoBySellerCode";

	public static final String GET_DOCTOR_CUSTOMER_ACTION = "http://tempuri.org/Get_VipInfoBySellerCode";
	public static final String GET_DOCTOR_CUSTOMER = "Get_VipInfoBySellerCode";

	public static final String GET_DOCTOR_BY_HOSP_KESHI_INFO_ACTION = "http://tempuri.org/GetVipInfoByHospIdAndKeShiName";
	public static final String GET_DOCTOR_BY_HOSP_KESHI_INFO = "GetVipInfoByHospIdAndKeShiName";

	// 我的零售商客户
	public static final String GET_VISIT_LASTTIME_ACTION = "http://tempuri.org/GetVisitPharmacyUpdate";
	public static final String GET_VISIT_LASTTIME = "GetVisitPharmacyUpdate";

	// 我的零售商客户Report
	public static final String GET_MY_PATIEN_INFO_ACTION = "http://tempuri.org/GetPatientsInfo";
	public static final String GET_MY_PATIEN_INFO = "GetPatientsInfo";

	public static final String SUPPORT_SERVICE_CHULI = "SupportServiceChuli";
	public static final String SUPPORT_SERVICE_CHULI_ACTION = "http://tempuri.org/SupportServiceChuli";
	

	public static final String GET_TRAIN_FILL_ACTION = "http://tempuri.org/GetMeetTrainListBySellerCode";
	public static final String GET_TRAIN_FILL ="GetMeetTrainListBySellerCode";

	public static final String GET_TRAIN_FILL_DETAILS_ACTION = "http://tempuri.org/Get_MeetTrainingInfoById";
	public static final String GET_TRAIN_FILL_DETAILS ="Get_MeetTrainingInfoById";

	// 添加培训漏报信息
	public static final String SEND_TRAIN_FILL_ACTION = "http://tempuri.org/InsertMeetTrainingInfo";
	public static final String SEND_TRAIN_FILL ="InsertMeetTrainingInfo";

	// 添加市场活动漏报信息
	public static final String SEND_MARKEFILL_ACTION ="http://tempuri.org/InsertMarketaActivityInfo";
	public static final String SEND_MARKEFILL ="InsertMarketaActivityInfo";

	public static final String GET_MARKEFILL_ACTION ="http://tempuri.org/GetMarketaActivityListBySellerCode";
	public static final String GET_MARKEFILL ="GetMarketaActivityListBySellerCode";

	public static final String GET_MARKEFILL_DETAILS_ACTION ="http://tempuri.org/GetMarketaActivityInfoById";
	public static final String GET_MARKEFILL_DETAILS ="GetMarketaActivityInfoById";
	
	// 提交拜访意向
	public static final String SUBMIT_HOSPITALCENTER_VISIT_ACTION = "http://tempuri.org/InsertMedicalCenterVisit";
	public static final String SUBMIT_HOSPITALCENTER_VISIT ="InsertMedicalCenterVisit";
	
	// 添加成长地图信息
	public static final String SEND_TRIP_REPORT_ACTION ="http://tempuri.org/InsertTrip";
	public static final String SEND_TRIP_REPORT ="InsertTrip";

	// 提交PUBIC FEE
	public static final String SUBMIT_PUBLIC_FEE_ACTION ="http://tempuri.org/PublicFeeSubmit";
	/**
	 * These three pairs hold the same values as UPDATE_PHARMACY_NEXT_CUSTOMER,
	 * UPDATE_PHARMACY_FINAL_CUSTOMER and UPDATE_PHARMACY_BACK_CUSTOMER, so the fee submit, audit
	 * and no-audit steps each have two names.
	 */
	public static final String SUBMIT_PUBLIC_FEE ="PublicFeeSubmit";

	// 提交PUBIC FEE
	public static final String SUBMIT_PUBLIC_FEE_AUDIT_ACTION ="http://tempuri.org/PublicFeeAudit";
	public static final String SUBMIT_PUBLIC_FEE_AUDIT ="PublicFeeAudit";

	// 提交PUBIC FEE
	public static final String SUBMIT_PUBLIC_FEE_NO_AUDIT_ACTION ="http://tempuri.org/PublicFeeNoAudit";
	public static final String SUBMIT_PUBLIC_FEE_NO_AUDIT ="PublicFeeNoAudit";

	// 获取成长地图信息
	public static final String GET_TRIP_REPORT_ACTION ="http://tempuri.org/GetTripList";
	public static final String GET_TRIP_REPORT ="GetTripList";

	public static final String SEND_COMPLAINTS_ACTION = "http://tempuri.org/AddSupportService";
	public static final String SEND_COMPLAINTS = "AddSupportService";
	
	
	public static final String GET_MONTH_PLAN_ACTION = "http://tempuri.org/GetPlanMonthInfo";
	public static final String GET_MONTH_PLAN = "GetPlanMonthInfo";

	public static final String GET_ATTENDANCE_INFO_ACTION = "http://tempuri.org/GetAttendanceInfo";
	public static final String GET_ATTENDANCE_INFO = "GetAttendanceInfo";

	public static final String ADD_ATTENDENCE_INFO_ACTION ="http://tempuri.org/AddAttendanceInfo";
	public static final String ADD_ATTENDENCE_INFO = "AddAttendanceInfo";

	public static final String ADD_ATTENDENCE_INFO2_ACTION ="http://tempuri.org/AddAttendanceInfo2";
	/**
	 * AddAttendanceInfo2 is a separate method from AddAttendanceInfo, distinguished by the
	 * trailing digit.
	 */
	public static final String ADD_ATTENDENCE_INFO2 = "AddAttendanceInfo2";

	public static final String ADD_EXCEPTION_DECLARATION_INFO_ACTION ="http://tempuri.org/SupplementAttendanceInfo";
	public static final String ADD_EXCEPTION_DECLARATION_INFO = "SupplementAttendanceInfo";

	
	public static final String GET_AUDITING_COUNT_INFO_ACTION = "http://tempuri.org/GetDaiWorkItemNumList";
	public static final String GET_AUDITING_COUNT_INFO = "GetDaiWorkItemNumList";

	public static final String GET_WORK_LIST_ACTION = "http://tempuri.org/GetDaiWorkList";
	public static final String GET_WORK_LIST = "GetDaiWorkList";

	public static final String GET_WORK_LIST_NUMBER_ACTION = "http://tempuri.org/GetDaiWorkListNum";
	public static final String GET_WORK_LIST_NUMBER = "GetDaiWorkListNum";

	public static final String GET_WORKWAITING_LIST_ACTION = "http://tempuri.org/GetWorkList";
	public static final String GET_WORKWAITING_LIST = "GetWorkList";
	
	public static final String QUERY_MONTH_TARGET_LIST_1_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeList";
	public static final String QUERY_MONTH_TARGET_LIST_1 = "GetMonthQuotaDecomposeList";
	
	public static final String QUERY_MONTH_TARGET_LIST_2_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeItemList";
	public static final String QUERY_MONTH_TARGET_LIST_2 = "GetMonthQuotaDecomposeItemList";

	public static final String QUERY_MONTH_TARGET_LIST_3_ACTION = "http://tempuri.org/GetQuotaDecomposeDetailList";
	public static final String QUERY_MONTH_TARGET_LIST_3 = "GetQuotaDecomposeDetailList";

	public static final String QUERY_MONTH_TARGET_LIST_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeAuditList";
	/**
	 * The list and its count sit on adjacent lines without a blank between. The count method is
	 * the list name with Count appended.
	 */
	public static final String QUERY_MONTH_TARGET_LIST = "GetMonthQuotaDecomposeAuditList";
	public static final String QUERY_MONTH_TARGET_NUMBER_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeAuditListCount";
	public static final String QUERY_MONTH_TARGET_NUMBER = "GetMonthQuotaDecomposeAuditListCount";
	
	public static final String QUERY_MONTH_TARGET_VERIFICATION_LIST_1_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeListDaqu";
	/**
	 * The four verification lists share the GetMonthQuotaDecomposeList stem and differ only in the
	 * last word. Each numbered constant maps to one of them, in order.
	 */
	public static final String QUERY_MONTH_TARGET_VERIFICATION_LIST_1 = "GetMonthQuotaDecomposeListDaqu";
	
	public static final String QUERY_MONTH_TARGET_VERIFICATION_LIST_2_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeListShengqu";
	public static final String QUERY_MONTH_TARGET_VERIFICATION_LIST_2 = "GetMonthQuotaDecomposeListShengqu";
	
	public static final String QUERY_MONTH_TARGET_VERIFICATION_LIST_3_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeListQuxian";
	public static final String QUERY_MONTH_TARGET_VERIFICATION_LIST_3 = "GetMonthQuotaDecomposeListQuxian";

	public static final String QUERY_MONTH_TARGET_VERIFICATION_LIST_4_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeListRenyuan";
	public static final String QUERY_MONTH_TARGET_VERIFICATION_LIST_4 = "GetMonthQuotaDecomposeListRenyuan";
	
	public static final String QUERY_MONTH_VERIFICATION_LIST_2_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeAuditList2";
	public static final String QUERY_MONTH_VERIFICATION_LIST_2 = "GetMonthQuotaDecomposeAuditList2";
	
	public static final String QUERY_MONTH_VERIFICATION_LIST_3_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeAuditList3";
	public static final String QUERY_MONTH_VERIFICATION_LIST_3 = "GetMonthQuotaDecomposeAuditList3";
	
	public static final String QUERY_MONTH_TARGET_INFO_ACTION = "http://tempuri.org/GetMonthQuotaDecomposeListNew";
	public static final String QUERY_MONTH_TARGET_INFO = "GetMonthQuotaDecomposeListNew";

	public static final String SUBMIT_MONTH_VERIFICATION_LIST_ACTION = "http://tempuri.org/MonthQuotaDecomposeAudit";
	public static final String SUBMIT_MONTH_VERIFICATION_LIST = "MonthQuotaDecomposeAudit";

	public static final String QUERY_DAY_PLAN_INFO_ACTION = "http://tempuri.org/GetDailyPlanListNew";
	public static final String QUERY_DAY_PLAN_INFO = "GetDailyPlanListNew";

	public static final String GET_WEEKNUM_INMONTH_ACTION = "http://tempuri.org/getWeekNumInMonth";
	/**
	 * The method name starts with a lowercase letter, and the action keeps that case.
	 */
	public static final String GET_WEEKNUM_INMONTH = "getWeekNumInMonth";

	public static final String HAS_TOUR_RECORD_ACTION = "http://tempuri.org/GetTourInfoBySellerCode";
	public static final String HAS_TOUR_RECORD = "GetTourInfoBySellerCode";

	
	public static final String ADD_TOUR_INFO_ACTION = "http://tempuri.org/AddTourInfo";
	public static final String ADD_TOUR_INFO = "AddTourInfo";

	public static final String SUBMIT_KEQING_INFO_ACTION = "http://tempuri.org/InsertGuestEntertainCostFile";
	public static final String SUBMIT_KEQING_INFO = "InsertGuestEntertainCostFile";

	public static final String QUERY_KEQING_INFO_ACTION = "http://tempuri.org/GetGuestEntertainCostInfo";
	public static final String QUERY_KEQING_INFO = "GetGuestEntertainCostInfo";

	public static final String GET_KEQING_COST_BY_ID_ACTION = "http://tempuri.org/GetGuestEntertainCostFile";
	public static final String GET_KEQING_COST_BY_ID = "GetGuestEntertainCostFile";

	public static final String SEND_KEQING_COST_ACTION = "http://tempuri.org/InsertGuestEntertainCost";
	public static final String SEND_KEQING_COST = "InsertGuestEntertainCost";

	public static final String APPROVE_KEQING_COST_ACTION = "http://tempuri.org/SubmitGuestCost";
	public static final String APPROVE_KEQING_COST= "SubmitGuestCost";

	public static final String SEND_OTHER_COST_ACTION = "http://tempuri.org/InsertOtherCost";
	public static final String SEND_OTHER_COST = "InsertOtherCost";

	public static final String APPROVE_OTHER_COST_ACTION = "http://tempuri.org/SubmitOtherCost";
	public static final String APPROVE_OTHER_COST= "SubmitOtherCost";
	
	public static final String GET_OTHER_COST_BY_ID_ACTION = "http://tempuri.org/GetOtherTemporaryCostFile";
	public static final String GET_OTHER_COST_BY_ID = "GetOtherTemporaryCostFile";

	/**
	 * Workflow codes, not service names, with no _ACTION partners. The leave codes use hyphens
	 * where the cost codes use underscores, so equality checks must use the exact separator.
	 */
	public static final String IDENTIFIER_KEQING_COST = "SCFY_KQZD";
	public static final String IDENTIFIER_OTHER_COST = "SCFY_QTLS";
	public static final String IDENTIFIER_LEAVE = "KHGL-QJGL";
	public static final String IDENTIFIER_LEAVE_BACK = "KHGL-XJGL";
	public static final String IDENTIFIER_PHARMACY = "KHDA-YDSH";

	public static final String GET_GOODS_DEPOSIT_RATIO_ACTION = "http://tempuri.org/GetAgentXiShu";
	public static final String GET_GOODS_DEPOSIT_RATIO = "GetAgentXiShu";

	public static final String GET_BAIXIEDANG_ACTION = "http://tempuri.org/GetManagerListBySellerCode";
	/**
	 * Holds the same GetManagerListBySellerCode as GET_USER_MANAGER_LIST, so both names reach one
	 * method.
	 */
	public static final String GET_BAIXIEDANG = "GetManagerListBySellerCode";

	public static final String GET_YINGXIONGBANG_ACTION = "http://tempuri.org/GetYingxiongbang";
	public static final String GET_YINGXIONGBANG = "GetYingxiongbang";

	public static final String GET_MY_COST_ACTION = "http://tempuri.org/GetMyFeeTotal";
	public static final String GET_MY_COST = "GetMyFeeTotal";

	public static final String GET_EMPLOY_SALARY_ACTION = "http://tempuri.org/GetEmployeeSalary";
	public static final String GET_EMPLOY_SALARY = "GetEmployeeSalary";

	public static final String VOTE_ACTION = "http://tempuri.org/InsertVoteFile";
	public static final String VOTE = "InsertVoteFile";

	public static final String IF_VOTE_ACTION = "http://tempuri.org/IfVotedHave";
	public static final String IF_VOTE = "IfVotedHave";

	public static final String GET_PRODUCT_CLASSID ="GetItemDefClassIDList";
	public static final String GET_PRODUCT_CLASSID_ACTION ="http://tempuri.org/GetItemDefClassIDList";
	
	public static final String GET_USER_MANUAL ="GetPublicAttachmentInfo";
	public static final String GET_USER_MANUAL_ACTION ="http://tempuri.org/GetPublicAttachmentInfo";

	public static final String GET_PRODUCT_COMPETING_DATA ="GetCompetingProductsList";
	public static final String GET_PRODUCT_COMPETING_DATA_ACTION ="http://tempuri.org/GetCompetingProductsList";

	public static final String GET_COOPERATION ="GetCooperationItem";
	public static final String GET_COOPERATION_ACTION ="http://tempuri.org/GetCooperationItem";
	
	public static final String GET_PROVINCE_INFO ="GetProvincedefList";
	public static final String GET_PROVINCE_INFO_ACTION ="http://tempuri.org/GetProvincedefList";
	
	public static final String GET_PRICE ="GetPrice";
	public static final String GET_PRICE_ACTION ="http://tempuri.org/GetPrice";
	
	public static final String GET_BSC_NAME ="GetSellerByBscName";
	public static final String GET_BSC_NAME_ACTION ="http://tempuri.org/GetSellerByBscName";

	
	public static final String GET_PROVINCE_NAME ="GetProvinceNameBySellerCode";
	/**
	 * The action field is named GET_PROVINCE_NAMEACTION, without the underscore the other actions
	 * use before ACTION.
	 */
	public static final String GET_PROVINCE_NAMEACTION ="http://tempuri.org/GetProvinceNameBySellerCode";

	/**
	 * Thirteen cost and write-off codes follow. Some use hyphens and some underscores, for example
	 * FYGL_FYSQ_CCSQ against FYGL-FYSQ-JZD, and each must be written exactly as it stands.
	 */
	public static final String IDENTIFIER_JZD_COST = "FYGL-FYSQ-JZD";	
	public static final String IDENTIFIER_CCSQ_COST = "FYGL_FYSQ_CCSQ";	
	public static final String IDENTIFIER_FYBXD_VERIF = "FYGL_FYBXD";	
	public static final String IDENTIFIER_FYBXD_CZ_VERIF = "FYGL_FYBXD_CZ";	
	public static final String IDENTIFIER_CCZJBG_COST = "FYGL-FYSQ-CCZJBG";	
	public static final String IDENTIFIER_FKSQB_COST = "FYGL-FYSQ-FKSQB";	
	public static final String IDENTIFIER_WZCG_COST = "FYGL-FYSQ-WZCG";	
	public static final String IDENTIFIER_SCBPOAHDSQB_COST = "FYGL-FYSQ-SCBPOAHDSQB";	
	public static final String IDENTIFIER_BSCCBSQD_COST = "FYGL-FYSQ-BSCCBSQD";	
	public static final String IDENTIFIER_YWZDFSXSQ_COST = "FYGL-YWZDFSXSQ";	
	public static final String IDENTIFIER_YWZDFSXHX_VERIF = "FYGL-YWZDFSXHX";	
	public static final String IDENTIFIER_GDZC_COST = "FYGL-FYSQ-GDZC";	
	public static final String IDENTIFIER_CLFBXD_VERIF = "FYGL-FYBX-CLFBXD";
	/**
	 * A hand-written list of all thirteen codes above, each in single quotes and separated by
	 * commas, in a different order. It is a literal, not built from the fields, so editing any one
	 * code requires the same edit here.
	 */
	public static final String ALL_IDENTIFIER = "'FYGL-FYSQ-GDZC','FYGL-FYSQ-FKSQB','FYGL_FYSQ_CCSQ','FYGL-FYSQ-CCZJBG','FYGL-YWZDFSXSQ','FYGL-FYSQ-JZD','FYGL-FYSQ-SCBPOAHDSQB','FYGL-FYSQ-WZCG','FYGL-FYSQ-BSCCBSQD','FYGL_FYBXD','FYGL_FYBXD_CZ','FYGL-FYBX-CLFBXD','FYGL-YWZDFSXHX'";	
	/**
	 * Not part of ALL_IDENTIFIER, so anything that matches on that list never includes this code.
	 */
	public static final String IDENTIFIER_DAY_PLAN = "RCGZ_RJH";
		 
	public static final String GET_FEE_APPLUY ="GetFeeApplyProgress";
	public static final String GET_FEE_APPLUY_ACTION ="http://tempuri.org/GetFeeApplyProgress";

	public static final String GET_HX_FEE_APPLUY ="GetHxFeeMarkProgress";
	public static final String GET_HX_FEE_APPLUY_ACTION ="http://tempuri.org/GetHxFeeMarkProgress";


	public static final String GET_FENXI ="GetBaiFangLv_Zbjd_Fgl";
	/**
	 * The method name GetBaiFangLv_Zbjd_Fgl is kept exactly as the server names it, underscores
	 * included.
	 */
	public static final String GET_FENXI_ACTION ="http://tempuri.org/GetBaiFangLv_Zbjd_Fgl";

	public static final String GET_APPSERISE_LIST ="GetAssessmentAppList";
	public static final String GET_APPSERISE_LIST_ACTION ="http://tempuri.org/GetAssessmentAppList";

	public static final String GET_PHARMACY_BY_RANGE ="GetBCompanyLatLonList";
	public static final String GET_PHARMACY_BY_RANGE_ACTION ="http://tempuri.org/GetBCompanyLatLonList";

	public static final String GET_PHARMACY_CUSTOMER_INFO ="GetClerkInfoByPharmacyID";
	public static final String GET_PHARMACY_CUSTOMER_INFO_ACTION ="http://tempuri.org/GetClerkInfoByPharmacyID";
	

	public static final String GET_SUPPORT_LIST ="GetSupportService";
	public static final String GET_SUPPORT_LIST_ACTION ="http://tempuri.org/GetSupportService";

	public static final String GET_RECIPIENT_COMPLAINTS_LIST ="GetReceiveComplaintsAdviceInfoBySellerCode";
	public static final String GET_RECIPIENT_COMPLAINTS_LIST_ACTION ="http://tempuri.org/GetReceiveComplaintsAdviceInfoBySellerCode";
	
	public static final String GET_CHASHAO_INFO ="GetChashao";
	public static final String GET_CHASHAO_INFO_ACTION ="http://tempuri.org/GetChashao";

	public static final String ADD_FAMILY_VISIT ="AddFamily_Visit_Info";
	public static final String ADD_FAMILY_VISIT_ACTION ="http://tempuri.org/AddFamily_Visit_Info";

	
	public static final String ADD_REFRIGERATOR_INFO ="Add_bs_FreezerContractFile";
	public static final String ADD_REFRIGERATOR_INFO_ACTION ="http://tempuri.org/Add_bs_FreezerContractFile";

	
	public static final String GET_FAQ_INFO = "GetCommonProblemInfo";
	public static final String GET_FAQ_INFO_ACTION = "http://tempuri.org/GetCommonProblemInfo";

	
	public static final String ADD_VISIT_COMPANY_INFO ="Add_T_VISIT_COMPANY_INFO";
	public static final String ADD_VISIT_COMPANY_INFO_ACTION ="http://tempuri.org/Add_T_VISIT_COMPANY_INFO";
	
	public static final String ADD_STORAGE_MANAGE ="Add_T_STORAGE_MANAGE_INFO";
	public static final String ADD_STORAGE_MANAGE_ACTION ="http://tempuri.org/Add_T_STORAGE_MANAGE_INFO";

	public static final String GET_STORAGE_MANAGE_INFO ="Get_T_STORAGE_MANAGE_INFOList";
	public static final String GET_STORAGE_MANAGE_INFO_ACTION ="http://tempuri.org/Get_T_STORAGE_MANAGE_INFOList";
	
	public static final String ADD_STORAGE_REPORT ="Add_T_STORAGE_REPORT_INFO";
	public static final String ADD_STORAGE_REPORT_ACTION ="http://tempuri.org/Add_T_STORAGE_REPORT_INFO";

	public static final String GET_STORAGE_REPORT_INFO ="Get_T_STORAGE_REPORT_INFOList";
	public static final String GET_STORAGE_REPORT_INFO_ACTION ="http://tempuri.org/Get_T_STORAGE_REPORT_INFOList";

	public static final String Get_DROPWN_LIST = "GetDropwnList";
	/**
	 * GET_RECIPIENT on the next pair holds the same GetDropwnList values, so both names reach one
	 * method.
	 */
	public static final String Get_DROPWN_LIST_ACTION = "http://tempuri.org/GetDropwnList";

	public static final String GET_RECIPIENT = "GetDropwnList";
	public static final String GET_RECIPIENT_ACTION = "http://tempuri.org/GetDropwnList";
	

}
