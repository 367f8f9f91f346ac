package com.android.yiling.stub;

/*
 * Stand-in for the data side of the company web service AppWebService.asmx (namespace
 * http://tempuri.org/): named record sets loaded from seed.json, and ONE table that maps each web
 * method the app calls to one plain operation on them. Written from the app's callers.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

	/**
	 * method | operation | record set | items | answer / field | folder or encoding.
	 * Items before ';' select records: P (parameter P equals field P), P=F, P>F (field F after P),
	 * @F=V (field F equals V), ~F (parameters named start../end.. bound field F). Reads also match
	 * every other parameter by name. Items after ';' (for add: all items) write: P=F copies P into F,
	 * @F=V sets F (V = $seller: the name of the user whose SellerCode the record has; V = $S.K: field F
	 * of the record of set S whose K is the record's K), *P adds one record per element of the JSON
	 * array P (+P: the same, the request's own fields kept over the element's), P (upd) assigns P only,
	 * #M=T (add) also adds pending work of module M on the record for the approver AuditCode, titled
	 * "seller T" ({F} in T: the record's field F), #M (upd) marks that work solved (M may name the
	 * parameter that holds the module); %M=T (add) is #M=T with the records filed for the common
	 * approval view under a new key of fees: the first in fees, each in feefiles.
	 * P=F/a/b sets F to the one of a, b… that the number P picks (0: a); P=F[a/b] sets F to P's rows
	 * (see rows) as objects with fields a, b….
	 * A list's answer items A=F answer each record as fields A taken from its fields F; a value's
	 * {P} is parameter P. Added records without an id (or with id "0") get the next one.
	 * Parameters that are empty or not fields of the set are ignored; JSON objects are merged under
	 * the request's own fields.
	 */
	private static final String[] TABLE = {
		"AcceptFile|add|errors||true|ErrorFiles",
		"AddAssignedWorkTaskFile|add|tasks|*detailJson,Id=TaskNumber,@workType=0|true",
		"AddAttendanceInfo|add|attendance|Attendance_Token=qdqt/上班签到/下班签到/异常考勤,Attendance_datetime=adate,@BcompanyId=$seller|true",
		"AddAttendanceInfo2|add|attendance|Attendance_Token=qdqt/上班签到/下班签到/异常考勤,Attendance_datetime=adate,@BcompanyId=$seller|true",
		"AddCustomerIndicatorWeek|add|custweeks||true",
		"AddDaySummary|add|daysums|TodaySummary=JinRiXiaoJie,DeptName=DepName,Id=WorkID,Id=ModuleKeyId,LogTime=CreateTime,@Title=工作日志,@SellerName=$seller|true",
		"AddSupportService|add|support|@HandleState=1,@CreateDate=$now|true",
		"AddWeekFill|add|weekfills|Address=Baddress,FillDate=CfillDate,WorkName=DweekName,WorkName=WeekName,VisitInfo=Evisit[AVisitDate/BName/Ccontent],@SellerName=$seller|true",
		"AddWeekPlan|add|weekplans|WeekID=WorkID,WeekID=ModuleKeyId,FillDate=CreateTime,@Title=周计划|true",
		"AddWeekPlan_New|add|weekplans|WeekID=WorkID,WeekID=ModuleKeyId,FillDate=CreateTime,@Title=周计划|true",
		"CheckRoadLine|exists|dayplans|RoadDate=PlanDate",
		"CompetingProductsShareAdd|add|compshares|*DetailJson|true",
		"DailyPlanAdd|add|dayplans|+DetailJson,@IsVisit=0,@State=1,%RCGZ_RJH=日计划({PlanDate})|true",
		"DayIndicatorsMonitoring|list|dayindicators",
		"FaHuoReachRate|list|fahuo",
		"G_WeekPlan_ContactCstmFile|list|contacts",
		"GetAreaFile|list|areas",
		"GetAreaListFile|list|arealists",
		"GetAssignedWorkTaskInfoByID|list|tasks",
		"GetAssistVisitManageList|list|assistvisits|SellerCode=RepresentCode,~InTime",
		"GetAttendanceInfo|list|attendance|~Attendance_datetime",
		"GetAuditMan|list|auditmen|SellerCode=Applicant",
		"GetBaiFangLv_Zbjd_Fgl|list|visitrates",
		"GetBaifangjinduErji|list|progressdetail|~YearMonth",
		"GetBaifangjinduYiji|list|progress|~YearMonth",
		"GetBcompanyInfo|list|bcompanies",
		"GetBorthdayClerkInfo|list|birthdays",
		"GetChashao|list|chashao",
		"GetCitiesList|list|cities",
		"GetClerkInfo|list|clerks",
		"GetClerkInfoByPharmacyID|list|clerks",
		"GetCommonProblemInfo|list|faqs",
		"GetCompetingProductsList|list|competings",
		"GetCompetingProductsShare|list|compshares",
		"GetCountyList|list|counties",
		"GetCstmInfoBySellerCode|list|customers",
		"GetCustomerIndicatorWeekBySellerCode_New|list|custweeks|Year=YearMonth,VipId=CstmCode",
		"GetCustomerIndicatorWeekInfoById|jsonvo|Json1:custweeks,Json2:.detailJson",
		"GetCustomerIndicatorWeekSummary|list|custsummaries",
		"GetCustomerIndicatorWeekSummaryVipInfo|list|custsummaryvips",
		"GetDaiLeaveList|list|leaves|SellerCode=AuditMan,@State=0",
		"GetDaiWorkList|list|works|@SolveType=0",
		"GetDaiWorkListNum|count|works|@SolveType=0",
		"GetDailyPlanList|list|dayplans|~PlanDate",
		"GetDailyPlanListNew|jsonvo|Json1:dayplans!,Json2:dayplanaudits,Json3:dayplans|~PlanDate",
		"GetDaySummaryInfoById|list|daysums",
		"GetDaySummmaryList|list|daysums|~LogTime",
		"GetDeptInfo|list|depts",
		"GetDropwnList|value|dropdowns||value",
		"GetFHSellerList|list|defends|SellerCode=FzSellerCode",
		"GetFinrepotIP|value|settings|@strName=GetFinrepotIP|value",
		"GetGuestEntertainCostInfo|list|guests|SellerCode=ApplySellerCode,~ApplyDate",
		"GetHospInfo|list|hospitals",
		"GetItemDef|list|products",
		"GetJinRjXiaoJie|list|dayfills",
		"GetKanbanRoot2|list|kanban",
		"GetKanbanRoot3|list|kanban3|Sheng=PAreaName",
		"GetLeaveAudit|value|leaves|LeaveID=Id|State",
		"GetLeaveManageByLeaveID|list|leaves|LeaveID=Id",
		"GetLeaveManageList|list|leaves",
		"GetManagerListBySellerCode|list|users|SellerCode|SellerCode=Manager_Id,SellerName=Manager_Name",
		"GetMeetTrainListBySellerCode|list|meetings|~FillDate",
		"GetMonthQuotaDecomposeAuditList|list|quotas|StartDate=YearMonth,SellerCode=AuditCode",
		"GetMonthQuotaDecomposeAuditList2|list|quotapharmacies|ID=FKID",
		"GetMonthQuotaDecomposeAuditList3|list|quotaitems|ID=FKID",
		"GetMonthQuotaDecomposeAuditListCount|count|quotas|StartDate=YearMonth,SellerCode=AuditCode,@Status=1",
		"GetMonthQuotaDecomposeItemList|list|quotaitems|StartDate=YearMonth",
		"GetMonthQuotaDecomposeListNew|list|quotas|StartDate=YearMonth",
		"GetMonthQuotaDecomposeListQuxian|list|quotas|StartDate=YearMonth",
		"GetMonthQuotaDecomposeListRenyuan|list|quotas|StartDate=YearMonth",
		"GetNextWeekBySellerCodeAndTime|nextweek|weekplans",
		"GetOtherExpertDetailList|list|experts",
		"GetOtherExpertName|list|experts",
		"GetOtherWorkInfoBySellerCode|list|otherworks|~HappenDate",
		"GetOutDailyPlanList|list|pharmacies",
		"GetPatientsActivityInfo|list|patientacts|~ActivityDate",
		"GetPatientsInfo|list|patients",
		"GetPatientsSitDoctorInfo|list|doctors",
		"GetPharmacyCloseFileList|list|closes|~CreateTime",
		"GetPharmacyCloseInfoById|jsonvo|Json1:closes,Json2:closeaudits||]",
		"GetPlanContentBySellerCodeAndLogTime|list|daysums|logTime=PlanDate",
		"GetPlanMonthInfo|list|monthplans|~Month",
		"GetProcessPicutue|value|processes||Steps",
		"GetProvincedefList|list|provinces",
		"GetPublicAttachmentInfo|list|attachments",
		"GetPublicFeeInfo|jsonvo|Json1:fees!,Json2:feeaudits,Json3:feefiles",
		"GetQuotaDecomposeDetailList|list|quotapharmacies|ID=FKID",
		"GetReportBySellerCode|value|reports||Url|b64",
		"GetReportBySellerCode2|value|reports|@ReportType=top|Url|b64",
		"GetSeeReportCengji|value|roles||Cengji",
		"GetSeeShowWallBySelleCode|value|walls||FileName",
		"GetSellerCodeList|list|sellers|SellerCode=Manager",
		"GetSellerPharmacy|list|pharmacies",
		"GetSendInfo|list|announcements|SendDate>SendDate",
		"GetSendInfoNum|count|announcements|@ReadStatu=0",
		"GetServerDate|date",
		"GetSupportService|list|support",
		"GetTripList|list|trips|~CreateTime",
		"GetUnitList|list|units",
		"GetUserByUserIdAndPassword|login|users",
		"GetVersionNumber|list|versions",
		"GetVipInfoByHospIdAndKeShiName|list|vips|KeshiName=keshi",
		"GetVipInfoByVipId|list|vips",
		"GetVisitOutOfSystem|list|extvisits|~CreateDate",
		"GetVisitPharmacyItemClassID|list|itemclasses",
		"GetVisitPharmacyLastData|one|lastdata",
		"GetVisitPharmacyListFirst|list|visits|~InTime||slash",
		"GetVisitPharmacyModel|jsonvo|Json1:visits!,Json2:.AssessmentText|ID",
		"GetVisitPharmacyPlanList|list|dayplans|StartDate=PlanDate",
		"GetVisitPharmacyUpdate|value|visits||InTime",
		"GetWeekFillById|one|weekfills|WeekId=Id",
		"GetWeekFillDetailByWeekId|one|weekfills|WeekId=Id",
		"GetWeekFillInfo|weekvisits|visits|~InTime",
		"GetWeekFillInfoBySellerCode|list|weekfills|~FillDate",
		"GetWeekPlanById|weekplan|weekplans",
		"GetWeekPlanInfoBySellerCode|list|weekplans|~StartTime",
		"GetWeeklyReport|list|weeklyreports",
		"GetWeeklyReportNew|list|weeklyreports",
		"GetWorkIemDaySummary|list|daysums|SellerCode=AuditMan",
		"GetWorkIemWeekPlan|list|weekplans|SellerCode=AuditMan",
		"GetWorkList|list|works",
		"GetWorkTaskDaiBan|list|tasks|SellerCode=BearCode",
		"GetXieFangChaRoot|list|xiefang",
		"GetXieFangChaRootJidu|list|xiefang",
		"GetYingxiongbang|list|heroes|strtype=VisitType,~YearMonth",
		"GetYueBaiFangPinci|list|pinci|~YearMoth",
		"GetYueBaiFangZhiBiao|list|zhibiao|~YearMoth",
		"GetYueBaiFangZhiBiaoZhanBi|list|zhanbi|~YearMoth",
		"GetYueBaiFangZhiBiaoZhanBiErJi|list|zhanbi2|VisitContentType=Type,~YearMoth",
		"Get_CustomerContactList|list|customercontacts",
		"Get_MeetTrainingInfoById|list|meetings",
		"Get_OtherExpertInfo|list|experts",
		"Get_VipInfoBySellerCode|list|vips",
		"Get_VisitAgentInfo|list|agentvisits|~VisitDate",
		"Get_VisitBcompanyInfo|list|bcompanyvisits|~VisitDate",
		"Get_VisitMedicalCenterInfo|list|hospvisits|~VisitDate",
		"Get_VisitOtherInfo|list|othervisits|~VisitDate",
		"GetjinduBaobiaoErji|list|progressdetail|~YearMonth",
		"GetjinduBaobiaoYiji|list|progress|~YearMonth",
		"IfFillBuWeek|value|settings|@strName=IfFillBuWeek|value",
		"IfFillQutoRecord|exists|quotas",
		"IfVotedHave|exists|votes",
		"InsertAssistVisit|add|assistvisits||true",
		"InsertGuestEntertainCostFile|add|guests|GuestDetailJson=DetailJson|true",
		"InsertLeave|add|leaves|StartTime=StartDate,EndTime=EndDate,day=Num,@State=0,@StateName=审核中,@SellerName=$seller|true",
		"InsertLeavePin|add|leavepins||true",
		"InsertMeetTrainingInfo|add|meetings|@SellerName=$seller|true",
		"InsertOtherExpertInfo|add|experts|@ProvinceName=$provinces.ProvinceID|true",
		"InsertOtherWorkInfo|add|otherworks|@SellerName=$seller|true",
		"InsertPatientsActivity|add|patientacts|PatientsActivityItemJson=DetailJson|true",
		"InsertPatientsSitDoctor|add|doctors|PatientsSitDoctorPharmacyJson=DetailJson|true",
		"InsertPatients_Android|add|patients|PatientsItemJson=DetailJson|true",
		"InsertTrip|add|trips||true",
		"InsertVisitOtehrInfo|add|othervisits|@SellerName=$seller|true",
		"InsertVisitPharmacy|add|visits||1",
		"InsertVisitPharmacyClerk|add|clerks|detailJson=DetailJson,@PharmacyName=$pharmacies.PharmacyID|true",
		"InsertVisitPlanManage|add|monthplans||true",
		"InsertVoteFile|add|votes||true",
		"InsertWalkUpPlatform|add|teachvisits||true",
		"IsOnVisitPharmacy|exists|visits|Indate=InTime,PharmacyID=TargetID",
		"LectuerSubmit|add|lectures|#MBGL-ZSJT=讲课申请({StoreName})|1|UploadFiles/LectuerImages",
		"LectuerSubmitAudit|upd|lectures|LectuerID=LecturerID;State,Advice,#MBGL-ZSJT|1",
		"MonthQuotaDecomposeAudit|upd|quotas|IDList=ID;Status|true",
		"PharmacyCloseSubmit|add|closes|*PharmacyCloseJson,@State=1,@CreateTime=$now,#BBGL-ZDBDGL=闭店申请({PharmacyName})|1|Commerce/PharmacyCloseFile/UploadFiles",
		"PharmacyCloseSubmitAudit|upd|closes|Id;State,Advice,#BBGL-ZDBDGL|1",
		"PharmacyRecordAdd|add|pharmacies|PharmacyRecordName=PharmacyName,PharmacyRecordType=PharmacyType,PharmacyRecordAttribute=PharmacyAttribute,PharmacyRecordLevel=PharmacyLevel,@State=1|true",
		"PublicFeeAudit|upd|fees|ID;@State=2,OpinionContent,#m_moduleGuid|true",
		"PublicFeeNoAudit|upd|fees|ID;@State=3,OpinionContent,#m_moduleGuid|true",
		"PublicFeeSubmit|upd|fees|ID;@State=1,NextSellerCode,NextSellerName,OpinionContent|true",
		"SubmitFeedback_AssignedWorkTask|upd|tasks|Id;ActualCompleteTime,CompleteExplain,Remark,@workType=1|true",
		"submitPharmacyAuditFile|add|pharmacies|PharmacyID;@State=1,%KHDA-YDSH=药店变更({PharmacyName})|true",
		"SupplementAttendanceInfo|upd|attendance|Id=Attendance_Id;Abnormal_Positioning_Remark,Abnormal_Positioning_Photo,Abnormal_Positioning_Audio|true",
		"SupportServiceChuli|upd|support|ID;ForwardRecipientOpinion,@HandleState=2|true",
		"UpdateAgentCustomer|add|customercontacts|CstmCode,Id;|true",
		"UpdateClerk|add|clerks|Id;ClerkItemJson=DetailJson,@PharmacyName=$pharmacies.PharmacyID|true",
		"UpdateDaySummaryAudit|upd|daysums|Id;OpinionReply,AuditMan|true",
		"UpdateHospCustomerInfo|add|vips|VIPID;Address=lxdz,XingQu=Xqah,keshiName=keshi|true",
		"UpdateLeaveAudit|upd|leaves|LeaveID=Id;@State=2|true",
		"UpdateOtherExpertById|upd|experts|Id|true",
		"UpdatePatientsSitDoctor|add|doctors|Id;PatientsSitDoctorPharmacyJson=DetailJson|true",
		"UpdatePatients_Android|add|patients|Id;PatientsItemJson=DetailJson|true",
		"UpdatePwdByUserId|upd|users|user_id;pwd=user_password|true",
		"UpdateWeekPlanAudit|upd|weekplans|Id=WeekID;AuditMan,FocusContent|true",
		"Update_bs_SendDetail|upd|announcements|SendID;@ReadStatu=1|true",
		"VisitOutOfSystemAdd|add|extvisits||true",
		"WeekTaskTracking|list|weektracks",
		"getLectue|jsonvo|Json1:lectures,Json2:lectureaudits|LectuerID=LecturerID|]",
		"getLectuerList|list|lectures|Sellcode=SellerCode,~LecturerDate",
		"getWeekNumInMonth|week",
	};

	private static final String[] WEEK_NAMES = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
	private static final String[] DAY_FIELDS = {"AWeekName", "BCreateTime", "CPlanContent", "DPlanAddress", "EActualTime",
			"FActualEffect", "GUnfinished", "HMeasures", "IHolidayName", "JHolidayType"};

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Map<String, String[]> methods = new HashMap<String, String[]>();
	private final Map<String, List<JsonObject>> sets = new HashMap<String, List<JsonObject>>();
	private final Map<String, String> ids = new HashMap<String, String>();
	private final File uploads;
	String base = "";

	Store(File seed, File uploads) throws IOException {
		this.uploads = uploads;
		for (String line : TABLE) {
			String[] c = (line + "|||||").split("\\|", -1);
			methods.put(c[0], c);
		}
		InputStreamReader in = new InputStreamReader(new FileInputStream(seed), StandardCharsets.UTF_8);
		try {
			JsonObject root = JsonParser.parseReader(in).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : root.entrySet()) {
				if (e.getKey().equals("ids")) {
					for (Map.Entry<String, JsonElement> id : e.getValue().getAsJsonObject().entrySet()) {
						ids.put(id.getKey(), id.getValue().getAsString());
					}
					continue;
				}
				List<JsonObject> rows = set(e.getKey());
				for (JsonElement r : e.getValue().getAsJsonArray()) {
					rows.add(r.getAsJsonObject());
				}
			}
		} finally {
			in.close();
		}
	}

	boolean knows(String method) {
		return methods.containsKey(method);
	}

	/** Runs one web method on the stored data and returns the text of its answer. */
	synchronized String call(String method, Map<String, String> raw) throws IOException {
		String[] c = methods.get(method);
		String op = c[1], name = c[2], items = c[3], arg = c[4];
		String match = !op.equals("add") || items.contains(";") ? items.split(";", -1)[0] : "";
		String write = items.contains(";") ? items.substring(items.indexOf(';') + 1) : op.equals("add") ? items : "";
		JsonObject p = flatten(raw);
		if (op.equals("date")) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		}
		if (op.equals("week")) {
			Calendar cal = day(first(raw));
			cal.setFirstDayOfWeek(Calendar.MONDAY);
			cal.setMinimalDaysInFirstWeek(1);
			return String.valueOf(cal.get(Calendar.WEEK_OF_MONTH));
		}
		if (op.equals("nextweek")) {
			return nextWeek(name, p);
		}
		if (op.equals("jsonvo")) {
			return jsonVO(name, match, p, arg);
		}
		List<JsonObject> rows = set(name);
		if (op.equals("login")) {
			for (JsonObject u : rows) {
				if (text(u, "user_id").equals(str(p, "user_id"))) {
					if (!text(u, "user_password").equals(str(p, "password"))) return "1";
					if (!text(u, "IMEI").isEmpty() && !text(u, "IMEI").equals(str(p, "other"))) return "2";
					JsonArray a = new JsonArray();
					a.add(u);
					return answer(a);
				}
			}
			return "0";
		}
		if (op.equals("add")) {
			return add(name, rows, match, write, p, arg, c[5]);
		}
		List<JsonObject> found = select(rows, match, p, !op.equals("upd"));
		if (op.equals("upd")) {
			if (found.isEmpty()) return "false";
			for (JsonObject r : found) {
				if (write.isEmpty()) {
					for (Map.Entry<String, JsonElement> e : p.entrySet()) {
						if (!isKey(match, e.getKey())) r.add(field(r, e.getKey()), e.getValue());
					}
				} else {
					apply(r, write, p);
				}
				work(name, Collections.singletonList(r), write, p);
			}
			return arg;
		}
		if (op.equals("list")) {
			JsonArray a = new JsonArray();
			for (JsonObject r : found) a.add(arg.isEmpty() ? r : fields(r, arg));
			// "slash": date-times as the service prints them, 2024/5/8 09:10:00
			return c[5].equals("slash") ? answer(a).replaceAll("\"(\\d{4})-0?(\\d{1,2})-0?(\\d{1,2}) ", "\"$1/$2/$3 ") : answer(a);
		}
		if (op.equals("weekvisits")) {
			return weekVisits(found);
		}
		if (op.equals("count")) {
			return String.valueOf(found.size());
		}
		if (op.equals("exists")) {
			return found.isEmpty() ? "false" : "true";
		}
		JsonObject last = found.isEmpty() ? null : found.get(found.size() - 1);
		if (op.equals("one")) {
			return last == null ? arg : answer(last);
		}
		if (op.equals("weekplan")) {
			return last == null ? arg : weekPlan(last);
		}
		if (op.equals("value")) {
			String v = last == null ? "" : text(last, arg).replace("{base}", base);
			for (String k : p.keySet()) v = v.replace("{" + k + "}", str(p, k));
			return c[5].equals("b64") ? Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8)) : v;
		}
		throw new IllegalStateException("bad table line for " + method);
	}

	private String add(String name, List<JsonObject> rows, String match, String write, JsonObject p,
			String code, String folder) throws IOException {
		List<JsonObject> records = new ArrayList<JsonObject>();
		for (String item : write.split(",")) {
			if ((item.startsWith("*") || item.startsWith("+")) && str(p, item.substring(1)).startsWith("[")) {
				JsonObject common = p.deepCopy();
				common.remove(item.substring(1));
				for (JsonElement e : JsonParser.parseString(str(p, item.substring(1))).getAsJsonArray()) {
					JsonObject r = common.deepCopy();
					for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
						if (item.startsWith("*") || !has(r, f.getKey())) r.add(f.getKey(), f.getValue());
					}
					records.add(r);
				}
			}
		}
		if (records.isEmpty()) records.add(p.deepCopy());
		String idField = ids.containsKey(name) ? ids.get(name) : "Id";
		for (int i = 0; i < records.size(); i++) {
			JsonObject r = records.get(i);
			List<JsonObject> same = match.isEmpty() ? new ArrayList<JsonObject>() : select(rows, match, r, false);
			if (!same.isEmpty()) {
				for (Map.Entry<String, JsonElement> e : r.entrySet()) same.get(0).add(field(same.get(0), e.getKey()), e.getValue());
				r = same.get(0);
			} else {
				if (text(r, idField).isEmpty() || text(r, idField).equals("0")) r.addProperty(field(r, idField), nextId(rows, idField));
				rows.add(r);
			}
			saveFiles(r, folder.isEmpty() ? "UploadFiles/" + name : folder, text(r, idField));
			apply(r, write, r.deepCopy());
			records.set(i, r);
		}
		work(name, records, write, p);
		return code;
	}

	/** #M=T: pending work of module M on the record for its approver AuditCode; #M: that work solved. */
	private void work(String name, List<JsonObject> records, String write, JsonObject p) {
		JsonObject r = records.get(0);
		String key = text(r, ids.containsKey(name) ? ids.get(name) : "Id");
		for (String item : write.split(",")) {
			if (!item.startsWith("#") && !item.startsWith("%")) continue;
			String[] kv = item.substring(1).split("=", 2);
			String module = has(p, kv[0]) ? str(p, kv[0]) : kv[0];
			List<JsonObject> works = set("works");
			if (kv.length == 1) {
				for (JsonObject w : works) {
					if (text(w, "ModuleGuid").equals(module) && text(w, "ModuleKeyId").equals(key)) w.addProperty("SolveType", "1");
				}
				continue;
			}
			String id = item.startsWith("%") ? nextId(set("fees"), "ID") : key;
			String title = sellerName(text(r, "SellerCode")) + " " + kv[1];
			for (String f : r.keySet()) title = title.replace("{" + f + "}", text(r, f));
			JsonObject w = new JsonObject();
			w.addProperty("WorkID", nextId(works, "WorkID"));
			w.addProperty("Title", title);
			w.addProperty("ModuleGuid", module);
			w.addProperty("ModuleKeyId", id);
			w.addProperty("Solver", sellerName(text(r, "AuditCode")));
			w.addProperty("CreateTime", constant("$now"));
			w.addProperty("SellerCode", text(r, "AuditCode"));
			w.addProperty("SolveType", "0");
			works.add(w);
			if (!item.startsWith("%")) continue;
			List<JsonObject> filed = new ArrayList<JsonObject>(records);
			filed.add(0, r);
			for (int i = 0; i < filed.size(); i++) {
				JsonObject f = filed.get(i).deepCopy();
				f.addProperty(field(f, "ID"), id);
				f.addProperty(field(f, "FKID"), id);
				set(i == 0 ? "fees" : "feefiles").add(f);
			}
		}
	}

	/** Writes the items after ';': copies P=F, constants @F=V, and plain P (assign P). */
	private void apply(JsonObject r, String write, JsonObject p) {
		for (String item : write.split(",")) {
			if (item.isEmpty() || item.startsWith("*") || item.startsWith("+")) continue;
			if (item.startsWith("@")) {
				String[] kv = item.substring(1).split("=", 2);
				r.addProperty(field(r, kv[0]), kv[1].equals("$seller") ? sellerName(str(p, "SellerCode"))
						: kv[1].contains(".") ? lookup(kv[1].substring(1).split("\\.", 2), kv[0], p) : constant(kv[1]));
			} else {
				String[] kv = item.split("=", 2);
				String[] to = (kv.length > 1 ? kv[1] : kv[0]).split("[/\\[\\]]");
				if (!has(p, kv[0])) continue;
				JsonElement v = to.length == 1 ? p.get(key(p, kv[0])) : item.endsWith("]")
						? rows(str(p, kv[0]), Arrays.copyOfRange(to, 1, to.length))
						: new JsonPrimitive(to[Integer.parseInt(str(p, kv[0])) + 1]);
				if (kv.length > 1 && has(r, to[0])) r.remove(key(r, to[0])); // F as the table spells it
				r.add(kv.length > 1 ? to[0] : field(r, kv[0]), v);
			}
		}
	}

	/** Field f of the record of set s[0] whose field s[1] is p's s[1]. */
	private String lookup(String[] s, String f, JsonObject p) {
		for (JsonObject r : set(s[0])) {
			if (!str(p, s[1]).isEmpty() && text(r, s[1]).equals(str(p, s[1]))) return text(r, f);
		}
		return "";
	}

	/** The record as the answer's fields: items A=F. */
	private static JsonObject fields(JsonObject r, String items) {
		JsonObject o = new JsonObject();
		for (String item : items.split(",")) {
			String[] kv = item.split("=", 2);
			o.addProperty(kv[0], text(r, kv[1]));
		}
		return o;
	}

	private String sellerName(String code) {
		for (JsonObject u : set("users")) {
			if (text(u, "SellerCode").equals(code)) return text(u, "user_name");
		}
		return "";
	}

	private List<JsonObject> select(List<JsonObject> rows, String match, JsonObject p, boolean byName) {
		List<String[]> conds = new ArrayList<String[]>();
		Map<String, Boolean> used = new HashMap<String, Boolean>();
		for (String item : match.split(",")) {
			if (item.isEmpty()) continue;
			if (item.startsWith("@")) {
				String[] kv = item.substring(1).split("=", 2);
				conds.add(new String[] {kv[0], "=", constant(kv[1])});
			} else if (item.startsWith("~")) {
				for (Map.Entry<String, JsonElement> e : p.entrySet()) {
					String n = e.getKey().toLowerCase();
					if (n.contains("start") || n.contains("end")) {
						used.put(n, true);
						conds.add(new String[] {item.substring(1), n.contains("start") ? ">=" : "<=", str(p, e.getKey())});
					}
				}
			} else {
				String op = item.contains(">") ? ">" : "=";
				String[] kv = item.split(op, 2);
				used.put(kv[0].toLowerCase(), true);
				conds.add(new String[] {kv.length > 1 ? kv[1] : kv[0], op, str(p, kv[0])});
			}
		}
		if (byName) {
			for (Map.Entry<String, JsonElement> e : p.entrySet()) {
				if (!used.containsKey(e.getKey().toLowerCase())) conds.add(new String[] {e.getKey(), "=", str(p, e.getKey())});
			}
		}
		List<String[]> live = new ArrayList<String[]>();
		for (String[] c : conds) {
			if (!c[2].isEmpty() && inSet(rows, c[0])) live.add(c);
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		if (live.isEmpty() && !byName) return found; // a write or check with no usable key finds nothing
		next:
		for (JsonObject r : rows) {
			for (String[] c : live) {
				if (!test(text(r, c[0]), c[1], c[2])) continue next;
			}
			found.add(r);
		}
		return found;
	}

	private static boolean test(String f, String op, String v) {
		if (op.equals("=")) {
			if (v.contains(",")) {
				for (String one : v.split(",")) {
					if (same(f, one.replaceAll("^[\\s'\"]+|[\\s'\"]+$", ""))) return true;
				}
				return false;
			}
			return same(f, v);
		}
		if (op.equals(">")) return f.compareTo(v) > 0;
		int n = Math.min(f.length(), v.length());
		int cmp = f.substring(0, n).compareTo(v.substring(0, n));
		return op.equals(">=") ? cmp >= 0 : cmp <= 0;
	}

	/** Equal text; two dates are equal when they fall on the same day (or month, for yyyy-MM). */
	private static boolean same(String f, String v) {
		if (f.equals(v)) return true;
		String date = "\\d{4}-\\d{2}.*";
		if (!f.matches(date) || !v.matches(date)) return false;
		int n = Math.min(10, Math.min(f.length(), v.length()));
		return f.substring(0, n).equals(v.substring(0, n));
	}

	private String jsonVO(String parts, String match, JsonObject p, String none) {
		JsonObject out = new JsonObject();
		JsonObject head = null;
		for (String part : parts.split(",")) {
			String[] kv = part.split(":", 2);
			String src = kv[1];
			if (src.startsWith("[")) {
				out.addProperty(kv[0], src);
			} else if (src.startsWith(".")) {
				out.addProperty(kv[0], head == null ? "" : text(head, src.substring(1)));
			} else {
				boolean one = src.endsWith("!");
				List<JsonObject> found = select(set(src.replace("!", "")), match, p, true);
				if (head == null) {
					if (found.isEmpty()) return none;
					head = found.get(found.size() - 1);
				}
				JsonArray a = new JsonArray();
				for (JsonObject r : found) a.add(r);
				out.addProperty(kv[0], one ? answer(found.get(found.size() - 1)) : answer(a));
			}
		}
		return answer(out);
	}

	/** "1" when the seller's plan filled in the week of startTime is in; else the next week's seven days. */
	private String nextWeek(String name, JsonObject p) {
		Calendar cal = day(str(p, "startTime"));
		cal.setFirstDayOfWeek(Calendar.MONDAY);
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		JsonObject q = new JsonObject();
		q.addProperty("SellerCode", str(p, "SellerCode"));
		q.addProperty("StartTime", df.format(cal.getTime()));
		if (!select(set(name), "SellerCode,StartTime", q, false).isEmpty()) return "1";
		cal.add(Calendar.DAY_OF_MONTH, 7);
		JsonArray days = new JsonArray();
		for (int i = 0; i < 7; i++) {
			JsonObject d = new JsonObject();
			d.addProperty("WeekName", WEEK_NAMES[i]);
			d.addProperty("CreateTime", df.format(cal.getTime()));
			q = new JsonObject();
			q.addProperty("CreateTime", df.format(cal.getTime()));
			List<JsonObject> h = select(set("holidays"), "CreateTime", q, false);
			d.addProperty("HolidayName", h.isEmpty() ? "" : text(h.get(0), "HolidayName"));
			d.addProperty("HolidayType", h.isEmpty() ? "" : text(h.get(0), "HolidayType"));
			days.add(d);
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return answer(days);
	}

	/** The plan as the detail screens read it: its lettered fields from the fields sent, dates as MM-dd. */
	private String weekPlan(JsonObject plan) {
		JsonObject r = plan.deepCopy();
		String[] sent = {"WeekID", "DepName", "WorkName", "StartTime", "EndTime", "SellerName", "FocusContent", "YearMonth"};
		for (int i = 0; i < sent.length; i++) {
			String name = (char) ('A' + i) + sent[i];
			if (has(r, sent[i]) || !has(r, name)) r.addProperty(name, text(r, sent[i]).replaceAll("^\\d{4}-(\\d\\d-\\d\\d)$", "$1"));
		}
		String days = text(r, "WeekDetail");
		if (has(r, "WeekDetail")) r.add("IWeekPlanContent", days.startsWith("[") ? rows(days, DAY_FIELDS)
				: rows(days, "AWeekName", "BCreateTime", "CPlanContent", "IHolidayName", "JHolidayType"));
		return answer(r);
	}

	/** The visits as the weekly report lists them: when, the pharmacy's name, the summary. */
	private String weekVisits(List<JsonObject> visits) {
		JsonArray a = new JsonArray();
		for (JsonObject v : visits) {
			JsonObject o = new JsonObject();
			o.addProperty("VisitDate", text(v, "InTime"));
			o.addProperty("CstmName", lookup(new String[] {"pharmacies", "PharmacyID"}, "PharmacyName", v));
			o.addProperty("VisitContent", text(v, "SummaryText"));
			a.add(o);
		}
		return answer(a);
	}

	/**
	 * Rows as sent, a JSON array or text "x,y;x,y" (fields in the order of names), each as an object
	 * with the fields names; a JSON row's field is the one named without the name's first letter.
	 */
	private static JsonArray rows(String sent, String... names) {
		JsonArray in = sent.startsWith("[") ? JsonParser.parseString(sent).getAsJsonArray() : new JsonArray();
		for (String row : sent.startsWith("[") || sent.isEmpty() ? new String[0] : sent.split(";")) {
			String[] f = row.split(",", -1);
			JsonObject o = new JsonObject();
			for (int i = 0; i < names.length && i < f.length; i++) o.addProperty(names[i].substring(1), f[i]);
			in.add(o);
		}
		JsonArray out = new JsonArray();
		for (JsonElement e : in) {
			JsonObject o = new JsonObject();
			for (String n : names) o.addProperty(n, text(e.getAsJsonObject(), n.substring(1)));
			out.add(o);
		}
		return out;
	}

	/** Parameters as one object: JSON-object parameters are merged under the request's own text ones. */
	private static JsonObject flatten(Map<String, String> raw) {
		JsonObject p = new JsonObject();
		List<JsonObject> objects = new ArrayList<JsonObject>();
		for (Map.Entry<String, String> e : raw.entrySet()) {
			String v = e.getValue() == null ? "" : e.getValue();
			if (v.trim().startsWith("{")) {
				try {
					objects.add(JsonParser.parseString(v).getAsJsonObject());
					continue;
				} catch (RuntimeException notJson) {
					// kept as text
				}
			}
			p.addProperty(e.getKey(), v);
		}
		JsonObject own = p.deepCopy();
		for (JsonObject o : objects) {
			for (Map.Entry<String, JsonElement> f : o.entrySet()) {
				if (str(own, f.getKey()).isEmpty()) p.add(f.getKey(), f.getValue());
			}
		}
		return p;
	}

	/** Long Base64 values (photos, audio, logs) are saved as files; the record keeps the file name. */
	private void saveFiles(JsonObject r, String folder, String id) throws IOException {
		for (Map.Entry<String, JsonElement> e : new ArrayList<Map.Entry<String, JsonElement>>(r.entrySet())) {
			String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
			if (v.length() < 100 || !v.matches("[A-Za-z0-9+/=\\s]+")) continue;
			byte[] data;
			try {
				data = Base64.getMimeDecoder().decode(v);
			} catch (IllegalArgumentException notBase64) {
				continue;
			}
			String ext = data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? ".jpg"
					: data.length > 3 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G' ? ".png"
					: data.length > 4 && data[0] == '#' && data[1] == '!' ? ".amr" : ".txt";
			String fileName = id + "_" + e.getKey() + ext;
			File dir = new File(uploads, folder);
			dir.mkdirs();
			OutputStream out = new FileOutputStream(new File(dir, fileName));
			try {
				out.write(data);
			} finally {
				out.close();
			}
			r.addProperty(e.getKey(), fileName);
		}
	}

	private String answer(JsonElement e) {
		return gson.toJson(e).replace("{base}", base);
	}

	private List<JsonObject> set(String name) {
		List<JsonObject> rows = sets.get(name);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			sets.put(name, rows);
		}
		return rows;
	}

	private static String nextId(List<JsonObject> rows, String idField) {
		long max = 0;
		for (JsonObject r : rows) {
			try {
				max = Math.max(max, Long.parseLong(text(r, idField)));
			} catch (NumberFormatException notNumber) {
				// ids that are not numbers take no part
			}
		}
		return String.valueOf(max + 1);
	}

	private static boolean isKey(String match, String name) {
		for (String item : match.split(",")) {
			if (item.split("[=>]", 2)[0].equalsIgnoreCase(name)) return true;
		}
		return false;
	}

	private static boolean inSet(List<JsonObject> rows, String f) {
		for (JsonObject r : rows) {
			if (has(r, f)) return true;
		}
		return false;
	}

	/** The record's own spelling of a field name (names match without regard to case). */
	private static String key(JsonObject r, String f) {
		for (String k : r.keySet()) {
			if (k.equalsIgnoreCase(f)) return k;
		}
		return null;
	}

	private static String field(JsonObject r, String f) {
		String k = key(r, f);
		return k == null ? f : k;
	}

	private static boolean has(JsonObject r, String f) {
		return key(r, f) != null;
	}

	private static String text(JsonObject r, String f) {
		String k = key(r, f);
		JsonElement e = k == null ? null : r.get(k);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static String str(JsonObject p, String f) {
		return text(p, f).trim();
	}

	private static String first(Map<String, String> raw) {
		return raw.isEmpty() ? "" : raw.values().iterator().next();
	}

	private static String constant(String v) {
		if (v.equals("$now")) return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if (v.equals("$today")) return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		return v;
	}

	private static Calendar day(String text) {
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(text.trim()));
		} catch (java.text.ParseException notDate) {
			// today
		}
		return cal;
	}
}
