/*
 * Wraps two kinds of data access for pharmacy visits: local reads and writes of the pharmacy
 * table, and remote requests to a .NET SOAP web service made with ksoap2. Local methods hand a
 * CallBack to BusinessService, which runs it against a readable or writable database; inside, a
 * PharmacyDAO is built over the handle that business.getDatabase() returns at that moment. Every
 * remote method follows one path: build a SoapObject named after the web method, add any string
 * properties, wrap it in a SOAP 1.1 envelope, call the transport from Util, then read the first
 * property of the response as text. Results come back as raw strings, booleans, or lists parsed
 * from JSON by JsonUtil with Gson type tokens, and caught network, XML and null-pointer failures
 * are logged and turned into null or false. The pharmacyDAO field is the only mutable state the
 * methods share, and every local call reassigns it.
 */
package com.android.yiling.app.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.android.yiling.app.activity.page.bean.MonthTargetVerificationVO;
import com.android.yiling.app.activity.page.bean.MonthVerificationDetailVO;
import com.android.yiling.app.activity.page.bean.MonthVerificationVO;
import com.android.yiling.app.activity.page.bean.PharmacyVO;
import com.android.yiling.app.activity.page.bean.VisitProgressVO;
import com.android.yiling.app.activity.page.bean.WeeklyReportNewVO;
import com.android.yiling.app.activity.page.bean.WeeklyReportVO;
import com.android.yiling.app.business.helper.BusinessService;
import com.android.yiling.app.business.helper.CallBack;
import com.android.yiling.app.database.dao.IPharmacyDAO;
import com.android.yiling.app.database.dao.impl.PharmacyDAO;
import com.android.yiling.app.model.JsonVO;
import com.android.yiling.app.util.DateUtil;
import com.android.yiling.app.util.JsonUtil;
import com.android.yiling.app.util.UserSession;
import com.android.yiling.app.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The remote methods run HttpTransportSE.call synchronously, so each one blocks its thread until
 * the exchange ends or fails; on Android such network calls have to run off the main thread.
 */
public class PharmacyVisitService {
    /**
     * Source of the database handle and of the readable and writable wrappers; all local queries
     * in this class run only inside its callbacks.
     */
    private BusinessService business;
    /**
     * Reassigned inside every local callback over the current database handle, so it always points
     * at the DAO built by the latest local call and is never reused across calls.
     */
    private IPharmacyDAO pharmacyDAO;
    private static final String CLASS_NAME = "PharmacyService";
    /**
     * Only getPharmacySupplementVisitPlan logs with this tag; the other methods log under fixed
     * tags or print to standard output.
     */
    private static final String TAG = "PharmacyVisitService";
    /**
     * Kept for building a transport per remote call, for reading the server time in gettime, and
     * for creating the second instance used by updatePharmacy.
     */
    private Context mContext;

    public PharmacyVisitService(Context context) {
        // The business helper is fetched from the context given here; the DAO is not built until a
        // local method runs.
        this.business = BusinessService.getInstance(context);
        this.mContext = context;
    }

    /**
     * Returns 0 when the DAO's insertList reports true and 1 when it reports false, so zero means
     * success; for example a batch the DAO accepts yields 0.
     */
    public int insertList(List<PharmacyVO> list) {
        return ((Integer) this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override // com.android.yiling.app.business.helper.CallBack
            public Integer doCallBack() {
                // The DAO is built inside the callback so it wraps the writable database that
                // doBusinessWithWritable has opened for this call rather than a handle from an
                // earlier call.
                PharmacyVisitService.this.pharmacyDAO = new PharmacyDAO(PharmacyVisitService.this.business.getDatabase());
                // The ternary inverts the DAO's boolean: true maps to 0, false maps to 1.
                return Integer.valueOf(!PharmacyVisitService.this.pharmacyDAO.insertList(list) ? 1 : 0);
            }
        })).intValue();
    }

    /**
     * Reads the pharmacies filtered by the given seller code through the readable wrapper; the
     * list and its empty or null result are whatever the DAO's getAllPharmacy returns.
     */
    public List<PharmacyVO> getAll(final String sellerCode) {
        // The raw List cast hides the generic type of the wrapper's result; the callback declares
        // List<PharmacyVO>, so the elements have that type.
        return (List) this.business.doBusinessWithReadable(new CallBack<List<PharmacyVO>>() {
            @Override // com.android.yiling.app.business.helper.CallBack
            public List<PharmacyVO> doCallBack() {
                PharmacyVisitService.this.pharmacyDAO = new PharmacyDAO(PharmacyVisitService.this.business.getDatabase());
                return PharmacyVisitService.this.pharmacyDAO.getAllPharmacy(sellerCode);
            }
        });
    }

    /**
     * Runs the same DAO queryAll as getAllPharmacy, so both methods return the same rows; neither
     * filters by seller.
     */
    public List<PharmacyVO> getAllNumber() {
        return (List) this.business.doBusinessWithReadable(new CallBack<List<PharmacyVO>>() {
            @Override // com.android.yiling.app.business.helper.CallBack
            public List<PharmacyVO> doCallBack() {
                PharmacyVisitService.this.pharmacyDAO = new PharmacyDAO(PharmacyVisitService.this.business.getDatabase());
                return PharmacyVisitService.this.pharmacyDAO.queryAll();
            }
        });
    }

    /**
     * Passes the keywords unchanged to the DAO's queryByKeywords; how they are matched is decided
     * there.
     */
    public List<PharmacyVO> getByKeywords(final String keywords) {
        return (List) this.business.doBusinessWithReadable(new CallBack<List<PharmacyVO>>() {
            @Override // com.android.yiling.app.business.helper.CallBack
            public List<PharmacyVO> doCallBack() {
                PharmacyVisitService.this.pharmacyDAO = new PharmacyDAO(PharmacyVisitService.this.business.getDatabase());
                return PharmacyVisitService.this.pharmacyDAO.queryByKeywords(keywords);
            }
        });
    }

    /**
     * Returns the DAO's update result unchanged, unlike insertList, which inverts its result into
     * 0 or 1.
     */
    public int update(final PharmacyVO pharmacyVO) {
        return ((Integer) this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override // com.android.yiling.app.business.helper.CallBack
            public Integer doCallBack() {
                PharmacyVisitService.this.pharmacyDAO = new PharmacyDAO(PharmacyVisitService.this.business.getDatabase());
                return Integer.valueOf(PharmacyVisitService.this.pharmacyDAO.update(pharmacyVO));
            }
        })).intValue();
    }

    /**
     * Builds the array of pharmacy names directly with SQL instead of through the DAO, and returns
     * null rather than an empty array when no row matches, so callers need a null check.
     */
    public String[] getAllPharmacyName() {
        return this.business.doBusinessWithReadable(new CallBack<String[]>() {
            @Override // com.android.yiling.app.business.helper.CallBack
            public String[] doCallBack() {
                SQLiteDatabase database = PharmacyVisitService.this.business.getDatabase();
                PharmacyVisitService.this.pharmacyDAO = new PharmacyDAO(PharmacyVisitService.this.business.getDatabase());
                // DISTINCT collapses pharmacies that share a name into one entry, and only rows
                // whose State column is the text '1' are read; for example three active rows named
                // alike yield one string.
                Cursor cursor = database.rawQuery("select distinct name from T_PHARMACY_INFO where State = '1'", null);
                ArrayList nameList = null;
                if (cursor != null) {
                    nameList = new ArrayList();
                    // moveToNext starts before the first row, so the loop reads each row once,
                    // taking column 0, the only selected column.
                    while (cursor.moveToNext()) {
                        nameList.add(cursor.getString(0));
                    }
                }
                // The cursor is closed before the array is built; the names were already copied
                // into the list, so nothing reads the cursor afterwards.
                cursor.close();
                // An empty result ends as null here, so an empty table and an empty query both
                // give callers null, never a zero-length array.
                if (nameList == null || nameList.size() <= 0) {
                    return null;
                }
                // Copying into a sized array gives the String[] the spinner-style callers receive;
                // the order is the order the cursor returned.
                String[] names = new String[nameList.size()];
                nameList.toArray(names);
                return names;
            }
        });
    }

    public List<PharmacyVO> getAllPharmacy() {
        return (List) this.business.doBusinessWithReadable(new CallBack<List<PharmacyVO>>() {
            @Override
            public List<PharmacyVO> doCallBack() {
                PharmacyVisitService.this.pharmacyDAO = new PharmacyDAO(PharmacyVisitService.this.business.getDatabase());
                return PharmacyVisitService.this.pharmacyDAO.queryAll();
            }
        });
    }

    /**
     * Deletes every row of T_PHARMACY_INFO because both the where clause and its arguments are
     * null; the value returned is whatever SQLiteDatabase.delete reports for that call.
     */
    public int deleteAll() {
        return ((Integer) this.business.doBusinessWithWritable(new CallBack<Integer>() {
            @Override
            public Integer doCallBack() {
                return Integer.valueOf(PharmacyVisitService.this.business.getDatabase().delete("T_PHARMACY_INFO", null, null));
            }
        })).intValue();
    }

    /**
     * Replaces the local pharmacy table with the given list, and a null or empty list returns at
     * once so the existing rows are kept when there is nothing to put in their place.
     */
    public void updatePharmacy(List<PharmacyVO> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Works through a fresh instance built from the same context; its business helper comes
        // from the same BusinessService.getInstance call as this one.
        PharmacyVisitService pharmacyVisitService = new PharmacyVisitService(this.mContext);
        // The delete has to run before the insert, or the new rows would be removed with the old
        // ones; the two are separate business calls, and the results of both are ignored here.
        pharmacyVisitService.deleteAll();
        pharmacyVisitService.insertList(list);
    }

    /**
     * Posts one out-of-system visit as JSON to VisitOutOfSystemAdd with FromType set to Android,
     * and returns true only when the service answers with the text true.
     */
    public boolean submitExternalVisit(String entityJson) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        // SOAP 1.1 is the envelope version these web methods are called with; each method here
        // builds its own envelope and transport, so nothing is shared between requests.
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // The first argument is the service namespace and the second the web method name; the
        // SOAPAction passed to call below is the namespace followed by the same name.
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "VisitOutOfSystemAdd");
        // Property names must match the web method's parameter names, since ksoap2 writes each as
        // an element with that name.
        soapObject.addProperty("entityJson", entityJson);
        soapObject.addProperty("FromType", "Android");
        soapSerializationEnvelope.bodyOut = soapObject;
        // With dotNet set, ksoap2 writes the request in the form ASP.NET web services expect,
        // qualifying the parameters with the method's namespace.
        soapSerializationEnvelope.dotNet = true;
        // setOutputSoapObject sets bodyOut to the same object assigned just above, so both lines
        // leave the envelope with one request body.
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        boolean success = false;
        try {
            httpTransportSE.call("http://tempuri.org/VisitOutOfSystemAdd", soapSerializationEnvelope);
            // A fault response returns false here; a missing property surfaces as a null error,
            // which the NullPointerException branch below catches, and success stays false.
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                return success;
            }
            // getProperty(0) is the first child of the response body, the method's single return
            // value, and toString turns it into the plain text the service sent.
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            PrintStream printStream = System.out;
            // The raw response is printed to standard output before it is checked, so every reply
            // is visible in the log even when it is not true.
            printStream.println("系统外拜访提交= " + result);
            // Only the exact lowercase text true counts as success; for example a reply of True or
            // 1 leaves success false.
            if (result != null && !result.equals("") && result.equals("true")) {
                success = true;
            }
        } catch (IOException e) {
            // A network or HTTP failure is logged and the method falls through to return false.
            Log.e("exception", "IOException", e);
        } catch (XmlPullParserException e) {
            // A reply that is not well-formed XML is logged and also ends as false.
            Log.e("exception", "XmlPullParserException", e);
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
        }
        return success;
    }

    /**
     * Submits a clerk-visit record as two JSON strings, the main entity and its detail rows, to
     * InsertVisitPharmacyClerk, and returns true only when the service answers true.
     */
    public boolean submitCustom(String entityJson, String detailJson) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "InsertVisitPharmacyClerk");
        soapObject.addProperty("entityJson", entityJson);
        soapObject.addProperty("detailJson", detailJson);
        // FromType Android is sent with this request as with submitExternalVisit; the service
        // receives three string parameters.
        soapObject.addProperty("FromType", "Android");
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        boolean success = false;
        try {
            httpTransportSE.call("http://tempuri.org/InsertVisitPharmacyClerk", soapSerializationEnvelope);
            // On a SOAP fault the fault text is printed and false is returned before the response
            // is read as a result object.
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                // faultstring is the human-readable message of the SOAP fault; it is printed, not
                // returned, so callers only see false.
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return success;
            }
            // Reached only when the body is not a fault, so bodyIn is expected to be the
            // SoapObject of a normal reply.
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            PrintStream printStream = System.out;
            printStream.println("新增客户提交= " + result);
            // Any answer other than the exact text true, including an empty reply, is treated as a
            // failed submission.
            if (result != null && !result.equals("") && result.equals("true")) {
                success = true;
            }
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
        }
        return success;
    }

    /**
     * Sends an updated clerk entity and its item JSON to UpdateClerk and returns true only when
     * the service answers with the text true.
     */
    public boolean updateCustom(String clerkEntity, String clerkItemJson) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "UpdateClerk");
        // These parameter names start with capitals, unlike submitCustom's entityJson and
        // detailJson; each must match its own web method's parameter name exactly.
        soapObject.addProperty("ClerkEntity", clerkEntity);
        soapObject.addProperty("ClerkItemJson", clerkItemJson);
        soapObject.addProperty("FromType", "Android");
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        boolean success = false;
        try {
            httpTransportSE.call("http://tempuri.org/UpdateClerk", soapSerializationEnvelope);
            // A SOAP fault prints its message and returns false, the same value a network failure
            // gives, so callers cannot tell the two apart.
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return success;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            PrintStream printStream = System.out;
            // The log prefix is the same one submitCustom prints, so an update reply and an insert
            // reply look alike in the output.
            printStream.println("新增客户提交= " + result);
            if (result != null && !result.equals("") && result.equals("true")) {
                success = true;
            }
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
        }
        return success;
    }

    /**
     * Fetches the daily plan list for a seller over a date range and returns the first response
     * property as text; null means a fault or a caught failure.
     */
    public String queryDayPlan(String startDate, String endDate, String sellerCode) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetDailyPlanListNew");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("EndDate", endDate);
        soapObject.addProperty("SellerCode", sellerCode);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        String result = null;
        try {
            // The SOAPAction matches GetDailyPlanListNew, the method named in the SoapObject; a
            // mismatch between the two would send the request to the wrong operation.
            httpTransportSE.call("http://tempuri.org/GetDailyPlanListNew", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            // Unlike the other queries this one keeps the text as it comes, so an empty reply
            // reaches callers as the literal anyType{} rather than as an empty string.
            result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            PrintStream printStream = System.out;
            printStream.println("日计划查询= " + result);
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
        }
        return result;
    }

    /**
     * Fetches the pharmacy visit plan for a seller from a start date; three outcomes are possible:
     * null on fault or failure, an empty string for an empty reply, or the reply text.
     */
    public String getPharmacyVisitPlan(String startDate, String sellerCode) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetVisitPharmacyPlanList");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("SellerCode", sellerCode);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        String result = null;
        try {
            httpTransportSE.call("http://tempuri.org/GetVisitPharmacyPlanList", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String response = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            // ksoap2 renders an empty or nil return element as anyType{}; mapping it to an empty
            // string lets callers test for no data without knowing that form.
            result = response.equals("anyType{}") ? "" : response;
            PrintStream printStream = System.out;
            // The raw response is printed, so an empty reply shows up as anyType{} in the log even
            // though the method returns an empty string.
            printStream.println("日计划查询= " + response);
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
        }
        return result;
    }

    /**
     * Asks GetDailyPlanList for plan entries in a range, filtered by visit status; the start date
     * sent is not startDate itself but the value gettime derives from it.
     */
    public String getPharmacySupplementVisitPlan(String startDate, String endDate, String sellerCode, String isVisit) {
        // Logs all four arguments, joined with double dashes, before the request is built.
        Log.i(TAG, "getPharmacySupplementVisitPlan: " + startDate + "--" + endDate + "--" + sellerCode + "--" + isVisit);
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetDailyPlanList");
        // gettime returns the 26th of a month only when startDate begins with today's date; for
        // any other start date an empty StartDate is sent, and endDate is sent unchanged.
        soapObject.addProperty("StartDate", gettime(this.mContext, startDate));
        soapObject.addProperty("EndDate", endDate);
        soapObject.addProperty("SellerCode", sellerCode);
        // IsVisit is passed through as given; its accepted values are set by the web method.
        soapObject.addProperty("IsVisit", isVisit);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        String result = null;
        try {
            httpTransportSE.call("http://tempuri.org/GetDailyPlanList", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String response = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            // An empty reply becomes an empty string, a fault or caught failure stays null.
            result = response.equals("anyType{}") ? "" : response;
            PrintStream printStream = System.out;
            printStream.println("日计划查询= " + response);
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
        }
        return result;
    }

    // For today's date: the 26th of the current month once the server day is past the 26th, otherwise of the previous month; else empty.
    private String gettime(Context context, String date) {
        try {
            // The first ten characters of date are compared with the current date string, so date
            // must start with a date in the same format DateUtil.getCurrentDate produces; a
            // shorter or null date throws, and the catch turns that into an empty string.
            if (DateUtil.getCurrentDate().equals(date.substring(0, 10))) {
                // Characters 8 to 9 of the server time are the day of the month in a
                // year-month-day string; for example a day of 27 selects
                // DateUtil.getBaseYearMonth(0) with -26 appended, while 26 or lower selects
                // getBaseYearMonth(-1) with -26 appended.
                return Integer.parseInt(UserSession.getInstance(context).getSeverTime().substring(8, 10)) > 26 ? DateUtil.getBaseYearMonth(0) + "-26" : DateUtil.getBaseYearMonth(-1) + "-26";
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fetches the out-of-plan daily list for a seller from a start date; returns null on fault or
     * failure, an empty string for an empty reply, or the reply text.
     */
    public String getPharmacyOutVisitPlan(String startDate, String sellerCode) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetOutDailyPlanList");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("SellerCode", sellerCode);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        String result = null;
        try {
            httpTransportSE.call("http://tempuri.org/GetOutDailyPlanList", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String response = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            // The same anyType{} mapping as the other plan queries, so an empty list and a missing
            // reply stay distinguishable: empty string versus null.
            result = response.equals("anyType{}") ? "" : response;
            PrintStream printStream = System.out;
            printStream.println("计划外药店查询= " + response);
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
        }
        return result;
    }

    /**
     * Looks up drop-down options for the given name through GetDropwnList; each failure path
     * returns null directly instead of falling through to a shared return.
     */
    public String getDropwnList(String name) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetDropwnList");
        soapObject.addProperty("strName", name);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetDropwnList", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            // An empty reply returns an empty string, any other reply is returned as the service
            // sent it.
            return result.equals("anyType{}") ? "" : result;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Fetches the cooperation items and turns the JSON reply into an array of their Item fields;
     * null comes back on a fault, a caught failure, or a reply that cannot be read as a JSON
     * array.
     */
    public String[] getCoopera() {
        String[] items = null;
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetCooperationItem");
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetCooperationItem", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            // The reply is expected to be a JSON array of objects each with an Item field; an
            // empty reply arrives as anyType{}, which is not valid JSON and so ends in the
            // JSONException branch.
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            ArrayList objectList = new ArrayList();
            PrintStream printStream = System.out;
            printStream.println("获取产品种类" + result);
            try {
                // Each element is cast to JSONObject, so the array must hold objects rather than
                // plain strings or numbers.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    objectList.add((JSONObject) jsonArray.get(i));
                }
                // The result array is sized to the element count; for example a reply with three
                // objects gives an array of length three.
                items = new String[objectList.size()];
                for (int j = 0; j < objectList.size(); j++) {
                    // JSONObject.get throws JSONException when an element has no Item key, which
                    // jumps to the catch with items already allocated.
                    items[j] = (String) ((JSONObject) objectList.get(j)).get("Item");
                }
                return items;
            } catch (JSONException e) {
                e.printStackTrace();
                // If the JSONException happens while filling the array, the partly filled array is
                // returned, with null in every slot from the failing element on; if it happens
                // while parsing, items is still null.
                return items;
            }
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
        }
        return items;
    }

    /**
     * Queries the first page of visit records for a seller, a date range and a visit type through
     * GetVisitPharmacyListFirst; returns null on fault or failure, otherwise the reply text with
     * an empty reply as an empty string.
     */
    public String getVisitQueryList(String startDate, String endDate, String sellerCode, String visitType) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetVisitPharmacyListFirst");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("EndDate", endDate);
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("VisitType", visitType);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetVisitPharmacyListFirst", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            // The text is returned as JSON for callers to parse; this method does not check its
            // shape.
            return result.equals("anyType{}") ? "" : result;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Fetches one visit record by its ID and parses the reply into a JsonVO; null is returned on a
     * fault or a caught failure.
     */
    public JsonVO getVisitQueryDetail(String id) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetVisitPharmacyModel");
        soapObject.addProperty("ID", id);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetVisitPharmacyModel", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            // An empty reply is handed to the parser as an empty string; what JsonUtil.fromJson
            // yields for that decides what callers get.
            return JsonUtil.fromJson(result.equals("anyType{}") ? "" : result, JsonVO.class);
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Lists monthly quota breakdowns for a seller, a date range and a status through
     * GetMonthQuotaDecomposeList, returning the reply text with the usual null and empty-string
     * cases.
     */
    public String getMonthTargetList1(String startDate, String endDate, String sellerCode, String status) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetMonthQuotaDecomposeList");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("EndDate", endDate);
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("Status", status);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetMonthQuotaDecomposeList", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            return result.equals("anyType{}") ? "" : result;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Lists the items of a monthly quota breakdown for a seller, a start date and a status; like
     * getMonthTargetList1 but without an end date, against GetMonthQuotaDecomposeItemList.
     */
    public String getMonthTargetList2(String startDate, String sellerCode, String status) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetMonthQuotaDecomposeItemList");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("SellerCode", sellerCode);
        soapObject.addProperty("Status", status);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetMonthQuotaDecomposeItemList", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            return result.equals("anyType{}") ? "" : result;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Fetches the detail rows of one quota breakdown by ID and returns them as JSON text, or an
     * empty string for an empty reply.
     */
    public String getMonthTargetList3(String id) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetQuotaDecomposeDetailList");
        soapObject.addProperty("ID", id);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetQuotaDecomposeDetailList", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            return result.equals("anyType{}") ? "" : result;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Fetches the audit list of a monthly quota breakdown by ID and parses it into
     * MonthVerificationVO objects; null means a fault or a caught failure.
     */
    public List<MonthVerificationVO> getMonthTargetVerifList1(String id) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetMonthQuotaDecomposeAuditList2");
        soapObject.addProperty("ID", id);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetMonthQuotaDecomposeAuditList2", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            // The anonymous TypeToken subclass keeps the full List<MonthVerificationVO> type at
            // run time, which Gson needs to build elements of that class instead of generic maps.
            return (List) JsonUtil.fromJson(result.equals("anyType{}") ? "" : result, new TypeToken<List<MonthVerificationVO>>() {
            }.getType());
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Fetches the audit detail rows for an ID from GetMonthQuotaDecomposeAuditList3 and parses
     * them into MonthVerificationDetailVO objects.
     */
    public List<MonthVerificationDetailVO> getMonthTargetVerifList2(String id) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetMonthQuotaDecomposeAuditList3");
        soapObject.addProperty("ID", id);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetMonthQuotaDecomposeAuditList3", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            // The raw List cast accepts what the parser returns without a check; the element type
            // comes only from the type token.
            return (List) JsonUtil.fromJson(result.equals("anyType{}") ? "" : result, new TypeToken<List<MonthVerificationDetailVO>>() {
            }.getType());
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Fetches the quota breakdown per district for a start date and area ID from
     * GetMonthQuotaDecomposeListQuxian, parsed into MonthTargetVerificationVO objects.
     */
    public List<MonthTargetVerificationVO> getMonthTargetVerifList3(String startDate, String areaId) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetMonthQuotaDecomposeListQuxian");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("AreaId", areaId);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetMonthQuotaDecomposeListQuxian", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            return (List) JsonUtil.fromJson(result.equals("anyType{}") ? "" : result, new TypeToken<List<MonthTargetVerificationVO>>() {
            }.getType());
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Same parameters and element type as getMonthTargetVerifList3, but asks
     * GetMonthQuotaDecomposeListRenyuan, the per-person breakdown, so the two differ only in the
     * web method called.
     */
    public List<MonthTargetVerificationVO> getMonthTargetVerifList4(String startDate, String areaId) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetMonthQuotaDecomposeListRenyuan");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("AreaId", areaId);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetMonthQuotaDecomposeListRenyuan", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            return (List) JsonUtil.fromJson(result.equals("anyType{}") ? "" : result, new TypeToken<List<MonthTargetVerificationVO>>() {
            }.getType());
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Submits a guest entertainment cost entry and its detail JSON to
     * InsertGuestEntertainCostFile; unlike the other submit methods it sends no FromType property.
     */
    public boolean submitKeqingInfo(String guestEntity, String guestDetailJson) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "InsertGuestEntertainCostFile");
        soapObject.addProperty("GuestEntity", guestEntity);
        soapObject.addProperty("GuestDetailJson", guestDetailJson);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/InsertGuestEntertainCostFile", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return false;
            }
            // The comparison is made directly on the reply text, so an empty reply, which reads as
            // anyType{}, gives false like any answer other than the exact text true.
            return ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString().equals("true");
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return false;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return false;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return false;
        }
    }

    /**
     * Lists guest entertainment costs for a seller over a date range; the date properties here are
     * named in lower camel case, as this web method's parameters require.
     */
    public String getKeqingList(String startDate, String endDate, String sellerCode) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetGuestEntertainCostInfo");
        soapObject.addProperty("startDate", startDate);
        soapObject.addProperty("endDate", endDate);
        soapObject.addProperty("SellerCode", sellerCode);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetGuestEntertainCostInfo", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            return result.equals("anyType{}") ? "" : result;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Fetches progress report rows for a seller over a date range from GetjinduBaobiaoYiji and
     * parses them into VisitProgressVO objects.
     */
    public List<VisitProgressVO> getJingYingData(String sellerCode, String startDate, String endDate) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetjinduBaobiaoYiji");
        soapObject.addProperty("SellerCode", sellerCode);
        // Here the date parameters are all lowercase, startdate and enddate, and must match that
        // web method's names exactly.
        soapObject.addProperty("startdate", startDate);
        soapObject.addProperty("enddate", endDate);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetjinduBaobiaoYiji", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            // Every occurrence of the text null is replaced with a dash before parsing, so JSON
            // null values and any null inside other strings both become a dash; for example a
            // field value null reaches the parser as a bare dash.
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString().replace("null", "-");
            // The anyType{} check runs after the replacement, which does not touch that text, so
            // an empty reply still becomes an empty string.
            return (List) JsonUtil.fromJson(result.equals("anyType{}") ? "" : result, new TypeToken<List<VisitProgressVO>>() {
            }.getType());
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Fetches the weekly report for a seller and a year-month and parses it into WeeklyReportVO
     * objects; list stays null when the service returns a fault.
     */
    public List<WeeklyReportVO> getWeeklyReport(String yearMonth, String sellerCode) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetWeeklyReport");
        soapObject.addProperty("YearMonth", yearMonth);
        soapObject.addProperty("SellerCode", sellerCode);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        List<WeeklyReportVO> list = null;
        try {
            httpTransportSE.call("http://tempuri.org/GetWeeklyReport", soapSerializationEnvelope);
            // The branches are reversed from the other methods: a normal reply is parsed first,
            // and a fault only prints its message, leaving list null for the shared return after
            // it.
            if (!(soapSerializationEnvelope.bodyIn instanceof SoapFault)) {
                String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
                list = (List) JsonUtil.fromJson(result.equals("anyType{}") ? "" : result, new TypeToken<List<WeeklyReportVO>>() {
                }.getType());
            } else {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
            }
            return list;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Same flow as getWeeklyReport against GetWeeklyReportNew, parsing into WeeklyReportNewVO; a
     * fault or caught failure gives null.
     */
    public List<WeeklyReportNewVO> getWeeklyReportNew(String yearMonth, String sellerCode) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetWeeklyReportNew");
        soapObject.addProperty("YearMonth", yearMonth);
        soapObject.addProperty("SellerCode", sellerCode);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        List<WeeklyReportNewVO> list = null;
        try {
            httpTransportSE.call("http://tempuri.org/GetWeeklyReportNew", soapSerializationEnvelope);
            if (!(soapSerializationEnvelope.bodyIn instanceof SoapFault)) {
                String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
                // An empty reply is passed to the parser as an empty string, so the list returned
                // then is whatever JsonUtil.fromJson yields for empty input.
                list = (List) JsonUtil.fromJson(result.equals("anyType{}") ? "" : result, new TypeToken<List<WeeklyReportNewVO>>() {
                }.getType());
            } else {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
            }
            return list;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Lists out-of-system visits for a seller over a date range from GetVisitOutOfSystem, the read
     * side of what submitExternalVisit posts.
     */
    public String getVisitExternalList(String startDate, String endDate, String sellerCode) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetVisitOutOfSystem");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("EndDate", endDate);
        soapObject.addProperty("SellerCode", sellerCode);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetVisitOutOfSystem", soapSerializationEnvelope);
            if (soapSerializationEnvelope.bodyIn instanceof SoapFault) {
                String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
                PrintStream printStream = System.out;
                printStream.println("发生错误: " + faultString);
                return null;
            }
            String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
            return result.equals("anyType{}") ? "" : result;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }

    /**
     * Fetches the count of quota breakdowns awaiting audit for a seller and start date, returned
     * as the reply text rather than a number, so callers parse it themselves.
     */
    public String getMonthTargetNum(String startDate, String sellerCode) {
        HttpTransportSE httpTransportSE = Util.getHttpTransportSE(this.mContext);
        SoapSerializationEnvelope soapSerializationEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SoapObject soapObject = new SoapObject("http://tempuri.org/", "GetMonthQuotaDecomposeAuditListCount");
        soapObject.addProperty("StartDate", startDate);
        soapObject.addProperty("SellerCode", sellerCode);
        soapSerializationEnvelope.bodyOut = soapObject;
        soapSerializationEnvelope.dotNet = true;
        soapSerializationEnvelope.setOutputSoapObject(soapObject);
        try {
            httpTransportSE.call("http://tempuri.org/GetMonthQuotaDecomposeAuditListCount", soapSerializationEnvelope);
            // A normal reply returns inside this branch; only a fault reaches the lines after it,
            // which print the fault message and return null.
            if (!(soapSerializationEnvelope.bodyIn instanceof SoapFault)) {
                String result = ((SoapObject) soapSerializationEnvelope.bodyIn).getProperty(0).toString();
                // An empty reply gives an empty string, which is not a number, so a caller parsing
                // the count has to handle that case as well as null.
                return result.equals("anyType{}") ? "" : result;
            }
            String faultString = ((SoapFault) soapSerializationEnvelope.bodyIn).faultstring;
            PrintStream printStream = System.out;
            printStream.println("发生错误: " + faultString);
            return null;
        } catch (IOException e) {
            Log.e("exception", "IOException", e);
            return null;
        } catch (XmlPullParserException e) {
            Log.e("exception", "XmlPullParserException", e);
            return null;
        } catch (NullPointerException e) {
            Log.e("NullPointerException", "XmlPullParserException", e);
            return null;
        }
    }
}
