/*
 * Defines and manages the local SQLite database file zx.db through Android's SQLiteOpenHelper.
 * Seventy create-table statements are built once in a static block, gathered in CREATE_TABLES, and
 * run in that order by onCreate when the file has no schema yet. TABLE_NAMES lists the same
 * seventy table names, and onUpgrade uses it to drop every table before calling onCreate again.
 * The one incremental path is from version 1, which adds a single column to T_ANNOUNCEMENT_INFO
 * inside a nested transaction and returns without dropping anything; any other old version, or a
 * failure on that path, rebuilds every table empty.
 */
package com.android.yiling.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Android opens the file lazily, so the first getReadableDatabase or getWritableDatabase call on
 * an instance is what triggers onCreate or onUpgrade below, inside a transaction that the base
 * class owns.
 */
public class ZXDatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Resolved inside the app's private databases directory; a different name makes the helper
     * open or create a separate file, and rows in the old file would not be seen through this
     * helper.
     */
    private static final String DB_NAME = "zx.db";
    /**
     * Read when each helper is constructed and compared by SQLiteOpenHelper with the version
     * stored in the file: a file with no stored version goes through onCreate, and a lower stored
     * version goes through onUpgrade.
     */
    public static int DB_VERSION = 2;

    /**
     * The trailing space is needed because a table name is appended directly; "if exists" makes
     * dropping a table that is not in the file a no-op rather than an error.
     */
    private static final String DROP_TABLE = "drop table if exists ";
    /**
     * Each of these blank finals holds one full create statement and gets its single assignment in
     * the static block below, which must run before CREATE_TABLES reads them.
     */
    private static final String CREATE_T_AREAFILE_INFO;
    private static final String CREATE_T_ATTENDANCE_INFO;
    private static final String CREATE_T_ANNOUNCEMENT_INFO;
    private static final String CREATE_T_AGENT_CUSTOMER_INFO;
    private static final String CREATE_T_AGENT_PRODUCT_INFO;
    private static final String CREATE_T_AGENT_TERMINAL_INFO;
    private static final String CREATE_T_CITY_INFO;
    private static final String CREATE_T_LEAVE_INFO;
    private static final String CREATE_T_LOG_REPORT_INFO;
    private static final String CREATE_T_PROMO_DETAIL_INFO;
    private static final String CREATE_T_PROMO_INFO;
    private static final String CREATE_T_PROMO_PRODUCT_INFO;
    private static final String CREATE_T_DAY_PLAN_INFO;

    private static final String CREATE_T_PRODUCT_INFO;
    private static final String CREATE_T_PROVINCE_INFO;
    private static final String CREATE_T_TERMINAL_CUSTOMER_INFO;
    private static final String CREATE_T_TERMINAL_JINGPIN_INFO;
    private static final String CREATE_T_TERMINAL_PRODUCT_INFO;
    private static final String CREATE_T_TRIP_REPORT_INFO;
    private static final String CREATE_T_USER_INFO;
    private static final String CREATE_T_VERSION;
    private static final String CREATE_T_VISITING_EFFECT;
    private static final String CREATE_T_SUBORDINATE;
    private static final String CREATE_T_TODAY_SUMMARY_INFO;
    private static final String CREATE_T_WEEK_PLAN_INFO;
    private static final String CREATE_T_VISITING_CONTENT;

    private static final String CREATE_T_AGENT_CLASSIFICATION;
    private static final String CREATE_T_AGENT_COOPERATION_STATE;
    private static final String CREATE_T_CONFERENCE_TRAINING_TYPE;
    private static final String CREATE_T_TRAINING_EFFECT;
    private static final String CREATE_T_BUSINESS_COOPERATION;
    private static final String CREATE_T_MARKET_CATEGORIES;
    private static final String CREATE_T_DOCTOR_LEVEL;
    private static final String CREATE_T_HOSPITAL_VISIT_CONTENT;
    private static final String CREATE_T_HOSPITAL_VISIT_EFFECT;
    private static final String CREATE_T_HOSPITAL_LEVEL;
    private static final String CREATE_T_HOSPITAL_STATUS;
    private static final String CREATE_T_HOSPITAL_CATEGORY;
    private static final String CREATE_T_HOSPITAL_CONTRACT;
    private static final String CREATE_T_PRODUCT_VARIETIES;
    private static final String CREATE_T_BUSINESS_VISIT_CONTENT;
    private static final String CREATE_T_BUSINESS_VISIT_EFFECT;
    private static final String CREATE_T_DEFEND;
    private static final String CREATE_T_AGENT_VISIT_INFO;
    private static final String CREATE_T_AGENT_DEALER_ADD_INFO;
    private static final String CREATE_T_BUSINESS_VISIT_INFO;
    private static final String CREATE_T_BUSINESS_DEALER_ADD_TNFO;
    private static final String CREATE_T_SECTION;
    private static final String CREATE_T_HOSPITAL_VISIT_INFO;
    private static final String CREATE_T_OTHER_VISIT_INFO;
    private static final String CREATE_T_DOCTOR_INFO;
    private static final String CREATE_T_HOSPITAL_DEALER_ADD_INFO;
    private static final String CRETE_T_YIZHENGCONTACTS;
    private static final String CREATE_T_MARKEFILL_INFO;
    private static final String CREATE_T_WORK_TYPE;
    private static final String CREATE_T_YIZHENG_DEALER_ADD_INFO;
    private static final String CREATE_T_TRAIN_SESSION_INFO;
    private static final String CREATE_T_YIZHENG_VISIT_INFO;
    private static final String CREATE_T_BUMEN;
    private static final String CREATE_T_ZHENGFU;
    private static final String CREATE_T_COMPANY_CUSTOMER_INFO;
    private static final String CREATE_T_TRAFFIC;
    private static final String CREATE_T_PHARMACY_INFO;
    private static final String CREATE_T_PRODUCT_COMPETING_INFO;
    private static final String CREATE_T_USER_MANAGER_INFO;
    private static final String CREATE_T_PHARMACY_CUSTOM_INFO;
    private static final String CREATE_T_PATIENT_INFO;
    private static final String CREATE_T_PHARMACY_DOCTOR_INFO;
    private static final String CREATE_T_PHARMACY_VISITHELP_INFO;
    private static final String CREATE_T_PHARMACY_VISIT_INFO;

    static {
        // Every create statement uses "if not exists", so running onCreate against a file that
        // already has a table leaves that table and its rows untouched. Nothing here makes AreaID
        // unique, so inserting the same area twice stores two rows.
        CREATE_T_AREAFILE_INFO = "create table if not exists T_AREAFILE_INFO (" +
                "_id integer primary key autoincrement, " +
                "AreaLevel text," +
                "deptname text," +
                "AreaName text," +
                "AreaID text" +
                ");";

        // SQLite ignores length arguments such as text(50); a 300-character attendance_loaction is
        // stored whole. attendance_token accepts only 0, 1 or 2 and defaults to 0, so an insert
        // that omits it stores 0, while an explicit null or 3 fails the check.
        CREATE_T_ATTENDANCE_INFO = "create table if not exists T_ATTENDANCE_INFO (" +
                "_ID integer primary key autoincrement, " +
                "user_id text, " +
                "user_name text(50), " +
                "attendance_time text(50) not null, " +
                "attendance_longitude text(50), " +
                "attendance_latitude text(50), " +
                "attendance_loaction text(200), " +
                "attendance_token integer not null check(attendance_token in (0,1,2)) default(0), " +
                "abnormal_positioning_remark text(400), " +
                "abnormal_positioning_photo text, " +
                "abnormal_positioning_audio text, " +
                "is_synchronized integer not null check(is_synchronized in (0,1)) default(0), " +
                "kqState text," +
                "abnormal_Positioning_Type text," +
                "auditMan text," +
                "deptName text," +
                "empduty text,"+
                "remark text(400));";

        // The statement has no trailing semicolon, which execSQL accepts for a single statement.
        // overdueDate is declared here and is also the column that the version-1 upgrade adds, so
        // a fresh file and an upgraded one end with the same column list.
        CREATE_T_ANNOUNCEMENT_INFO = "create table if not exists T_ANNOUNCEMENT_INFO (" +
                "_id integer primary key autoincrement, " +
                "send_id text, " +
                "title text, " +
                "content text, " +
                "publisher text, " +
                "time text, " +
                "read_type integer not null check(read_type in (0,1)) default(0), " +
                "seller_code text(100), " +
                "file_address text," +
                "remark text,"+
                "overdueDate text"+
                ")";

        // Province and city are kept both as IDs and as names in this row; no constraint ties them
        // to T_PROVINCE_INFO or T_CITY_INFO, and cstmCode is not unique, so repeated inserts of
        // one customer create separate rows.
        CREATE_T_AGENT_CUSTOMER_INFO = "create table if not exists T_AGENT_CUSTOMER_INFO (" +
                "_id integer primary key autoincrement, " +
                "sellerCode text, " +
                "cstmCode text, " +
                "provinceID text, " +
                "ProvinceName text, " +
                "cityID text, " +
                "cityName text, " +
                "cstmName text, " +
                "cstmNature text, " +
                "cstmClass text, " +
                "officeaddress text, " +
                "officetel text, " +
                "officeFAX text, " +
                "busAddress text, " +
                "busTel text, " +
                "busFax text, " +
                "jingying_man text, " +
                "jingying_tel text, " +
                "cooperationState text, " +
                "cstmAddress text, " +
                "szCompany text" +
                ");";

        // year_sale is text, so ordering or comparing it in SQL is done as strings: "9" sorts
        // after "10" unless the query casts it to a number.
        CREATE_T_AGENT_PRODUCT_INFO = "create table if not exists T_AGENT_PRODUCT_INFO (" +
                "_id integer primary key autoincrement, " +
                "server_id text, " +
                "agent_id text, " +
                "item_id text, " +
                "factory text, " +
                "year_sale text, " +
                "item_spec text, " +
                "remark text" +
                ");";

        // A row links agent_id and terminal_id by value only; nothing in the schema checks that
        // either ID exists in another table.
        CREATE_T_AGENT_TERMINAL_INFO = "create table if not exists T_AGENT_TERMINAL_INFO (" +
                "_id integer primary key autoincrement, " +
                "server_id text, " +
                "agent_id text, " +
                "terminal_id text, " +
                "vip1 text, " +
                "vip2 text, " +
                "vip3 text, " +
                "remark text" +
                ");";

        // _ID in capitals names the same kind of column as _id elsewhere, since SQLite column
        // names are case-insensitive; queries may use either spelling.
        CREATE_T_CITY_INFO = "create table if not exists T_CITY_INFO (" +
                "_ID integer primary key autoincrement, " +
                "city_id text, " +
                "city_name text, " +
                "province_id text" +
                ");";

        // is_synchronized here accepts only 0 or 1, unlike several later tables that also allow 2,
        // so code that writes 2 into this table gets a constraint failure.
        CREATE_T_LEAVE_INFO = "create table if not exists T_LEAVE_INFO (" +
                "_id integer primary key autoincrement, " +
                "seller_code text, " +
                "audio text, " +
                "leave_type text, " +
                "reason text, " +
                "start_time text, " +
                "end_time text, " +
                "day_count text, " +
                "time_count text," +
                "photo text, " +
                "leave_class text," +
                "abnormalId text," +
                "is_synchronized integer not null check(is_synchronized in (0,1)) default(0), " +
                "remark text" +
                ");";

        // Longitude and latitude are stored as text in lon_itude and lat_itude, so any distance or
        // range test has to convert them first. is_synchronized accepts 0, 1 or 2 and defaults to
        // 0.
        CREATE_T_LOG_REPORT_INFO = "create table if not exists T_LOG_REPORT_INFO (" +
                "_id integer primary key autoincrement, " +
                "seller_code text, " +
                "lon_itude text," +
                "lat_itude text," +
                "address text, " +
                "time text, " +
                "occ_time text," +
                "work_type text, " +
                "content text, " +
                "effect text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0), " +
                "photo text)";

        // The reference to T_PROMO_INFO(_ID) is enforced by SQLite only when foreign-key support
        // is switched on for the connection, which this class never does; onCreate creates this
        // table after T_PROMO_INFO in any case.
        CREATE_T_PROMO_DETAIL_INFO = "create table if not exists T_PROMO_DETAIL_INFO (" +
                "_id integer primary key autoincrement, " +
                "promo_id integer not null references T_PROMO_INFO(_ID), " +
                "server_promo_id text, " +
                "promo_product_id text, " +
                "use_quantity integer, " +
                "sell_quantity integer, " +
                "remark text" +
                ");";

        // Five columns are not null with no default: seller_code, bcompany_id, signin_time,
        // signout_time and participants_number. An insert that leaves out any of them fails, so
        // the sign-in and sign-out times must both be known before the row is written.
        CREATE_T_PROMO_INFO = "create table if not exists T_PROMO_INFO (" +
                "_ID integer primary key autoincrement, " +
                "server_id text, " +
                "seller_code text not null, " +
                "bcompany_id text not null, " +
                "seller_name text(50), " +
                "store_name text(50), " +
                "signin_time text(50) not null, " +
                "signin_longitude text(50), " +
                "signin_latitude text(50), " +
                "signin_location text(50), " +
                "signout_time text(50) not null, " +
                "signout_longitude text(50), " +
                "signout_latitude text(50), " +
                "signout_location text(50), " +
                "door_photo text, " +
                "people_photo text, " +
                "ambience_photo text, " +
                "product_photo text, " +
                "photo_describe text, " +
                "participants_number integer not null, " +
                "participants_name text, " +
                "summary_text text(400), " +
                "summary_audio text, " +
                "abnormal_positioning_remark text, " +
                "abnormal_positioning_photo text, " +
                "abnormal_positioning_audio text, " +
                "abnormal_positioning_remark_out text, " +
                "abnormal_positioning_photo_out text, " +
                "abnormal_positioning_audio_out text, " +
                "is_synchronized integer not null check(is_synchronized in (0,1)) default(0), " +
                "remark text(400)" +
                ");";

        // name is not null, so an insert without a name fails; server_id has no uniqueness rule.
        CREATE_T_PROMO_PRODUCT_INFO = "create table if not exists T_PROMO_PRODUCT_INFO (" +
                "_ID integer primary key autoincrement, " +
                "server_id text, " +
                "name text not null, " +
                "remark text" +
                ");";

        // product_id is unique, so inserting an existing product_id fails unless the caller uses a
        // replace or ignore conflict rule; SQLite still allows several rows whose product_id is
        // null.
        CREATE_T_PRODUCT_INFO = "create table if not exists T_PRODUCT_INFO (" +
                "_id integer primary key autoincrement, " +
                "product_id text unique, " +
                "product_name text, " +
                "product_spec text, " +
                "product_unit text, " +
                "package_unit text, " +
                "pym text, " +
                "ji_type text, " +
                "plant text, " +
                "item_pym text," +
                "remark text(400)," +
                "ClassID text" +
                ");";

        // Cities in T_CITY_INFO point to a province through province_id matched by value;
        // phone_area is free text.
        CREATE_T_PROVINCE_INFO = "create table if not exists T_PROVINCE_INFO (" +
                "_ID integer primary key autoincrement, " +
                "province_id text, " +
                "province_name text, " +
                "phone_area text" +
                ");";

        // One row per seller and hospital pair as written by callers; no uniqueness rule prevents
        // duplicates of hospId for one sellerCode.
        CREATE_T_TERMINAL_CUSTOMER_INFO = "create table if not exists T_TERMINAL_CUSTOMER_INFO (" +
                "_id integer primary key autoincrement, " +
                "sellerCode text, " +
                "hospId text, " +
                "hospName text, " +
                "province text, " +
                "provinceName text, " +
                "city text, " +
                "cityName text, " +
                "remark text" +
                ");";

        // Shares its leading columns with T_AGENT_CUSTOMER_INFO and adds three Number and Date
        // text pairs before cstmAddress, so code that copies rows between the two tables must skip
        // or fill those six columns.
        CREATE_T_COMPANY_CUSTOMER_INFO = "create table if not exists T_COMPANY_CUSTOMER_INFO (" +
                "_id integer primary key autoincrement, " +
                "sellerCode text, " +
                "cstmCode text, " +
                "provinceID text, " +
                "ProvinceName text, " +
                "cityID text, " +
                "cityName text, " +
                "cstmName text, " +
                "cstmNature text, " +
                "cstmClass text, " +
                "officeaddress text, " +
                "officetel text, " +
                "officeFAX text, " +
                "busAddress text, " +
                "busTel text, " +
                "busFax text, " +
                "jingying_man text, " +
                "jingying_tel text, " +
                "cooperationState text, " +
                "zhNumber text, " +
                "zhDate text, " +
                "gspNumber text, " +
                "gspDate text, " +
                "jyxkNumber text, " +
                "jyxkDate text, " +
                "cstmAddress text, " +
                "szCompany text" +
                ");";

        // is_synchronized is the last column here and accepts only 0 or 1.
        CREATE_T_TRIP_REPORT_INFO = "create table if not exists T_TRIP_REPORT_INFO (" +
                "_id integer primary key autoincrement, " +
                "seller_code text, " +
                "longitude text, " +
                "latitude text, " +
                "location text, " +
                "time text, " +
                "travel_type text, " +
                "photo text, " +
                "audio text, " +
                "remark text," +
                "is_synchronized integer not null check(is_synchronized in (0,1)) default(0)" +
                ");";

        // Rows point to a terminal by terminal_server_id rather than by the local _id.
        CREATE_T_TERMINAL_PRODUCT_INFO = "create table if not exists T_TERMINAL_PRODUCT_INFO (" +
                "_id integer primary key autoincrement, " +
                "terminal_server_id text, " +
                "product_id text, " +
                "product_name text, " +
                "develop_time text, " +
                "operator_name text, " +
                "operator_tel text, " +
                "distribution_company text, " +
                "first_fahuo_company text, " +
                "first_agent_name text, " +
                "remark text" +
                ");";

        // Holds jingpin rows for a terminal keyed by terminal_server_id; month_sale is text, with
        // the same string-ordering caveat as year_sale.
        CREATE_T_TERMINAL_JINGPIN_INFO = "create table if not exists T_TERMINAL_JINGPIN_INFO (" +
                "_id integer primary key autoincrement, " +
                "terminal_server_id text, " +
                "jingpin_name text, " +
                "jingpin_spec text, " +
                "jingpin_factory text, " +
                "month_sale text, " +
                "operator_name text, " +
                "operator_tel text, " +
                "operator_company text, " +
                "remark text" +
                ");";

        // user_name, user_password and real_name are not null, and seller_code is unique, so a
        // second row with the same seller_code fails on insert unless a conflict rule replaces the
        // first. type is an integer with no check on its range.
        CREATE_T_USER_INFO = "create table if not exists T_USER_INFO (" +
                "_id integer primary key autoincrement, " +
                "user_name text(20) not null, " +
                "user_password text(20) not null, " +
                "real_name text(20) not null, " +
                "role text(50), " +
                "area_name text(100), " +
                "dept_name text(100), " +
                "manager_id text, " +
                "manager_name text(100), " +
                "manager_role text(100), " +
                "seller_code text(100) unique, " +
                "tel text(50), " +
                "device_number text(200), " +
                "type integer, " +
                "remark text(400)" +
                ");";

        // version_name is unique, so writing the same version name twice fails unless the caller
        // chooses a conflict rule.
        CREATE_T_VERSION = "create table if not exists T_VERSION (" +
                "_id integer primary key autoincrement, " +
                "version_name text(200) unique, " +
                "update_time text(50), " +
                "remark text(400)" +
                ");";

        // Like the other single-text-column tables below, this holds one value per row plus the
        // autoincrement key, and nothing stops the same value from being stored twice.
        CREATE_T_AGENT_COOPERATION_STATE = "create table if not exists T_AGENT_COOPERATION_STATE(" +
                "_id integer primary key autoincrement," +
                "cooperation_state text" +
                ");";

        CREATE_T_VISITING_EFFECT = "create table if not exists T_VISITING_EFFECT(" +
                "_id integer primary key autoincrement," +
                "visiting_effect text" +
                ");";

        // SellerCode and SellerName are the columns that tie a subordinate to T_USER_INFO-style
        // seller codes by value only.
        CREATE_T_SUBORDINATE = "create table if not exists T_SUBORDINATE(" +
                "_id integer primary key autoincrement, " +
                "SellerCode text," +
                "SellerName text, " +

                "EmpDuty text" +
                ");";

        // is_synchronized accepts 0, 1 or 2 with default 0; the statement ends without a
        // semicolon, which execSQL accepts.
        CREATE_T_TODAY_SUMMARY_INFO = "create table if not exists T_TODAY_SUMMARY_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "lon_itude text," +
                "lat_itude text," +
                "address text," +
                "dq_time text," +
                "log_time text," +
                "dept_name text," +
                "plan_content text," +
                "today_summary text," +
                "supplement text," +
                "plan_date text," +
                "tomorrow_plan text," +
                "jobPurpose text," +
                "selfEvaluation text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0),"+
                "audit_name text,"+
                "audit_man text)";

        // The seven work_content columns sit beside a json column; nothing in the schema keeps
        // them consistent with each other.
        CREATE_T_WEEK_PLAN_INFO = "create table if not exists T_WEEK_PLAN_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "year_month text," +
                "start_time text," +
                "end_time text," +
                "week text," +
                "weekly text," +
                "work_content1 text," +
                "work_content2 text," +
                "work_content3 text," +
                "work_content4 text," +
                "work_content5 text," +
                "work_content6 text," +
                "work_content7 text," +
                "json text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "audit_man text,"+
                "audit_name text)";

        // One visiting_content value per row; filled and read by callers, with no key beyond _id.
        CREATE_T_VISITING_CONTENT = "create table if not exists T_VISITING_CONTENT(" +
                "_id integer primary key autoincrement," +
                "visiting_content text" +
                ");";

        // The column is agent_class; TABLE_NAMES lists this table at a different position than
        // CREATE_TABLES, which the drop loop does not depend on.
        CREATE_T_AGENT_CLASSIFICATION = "create table if not exists T_AGENT_CLASSIFICATION(" +
                "_id integer primary key autoincrement," +
                "agent_class text" +
                ");";

        // The column is named type, which is not a reserved word in SQLite, so it needs no quoting
        // in queries.
        CREATE_T_CONFERENCE_TRAINING_TYPE = "create table if not exists T_CONFERENCE_TRAINING_TYPE(" +
                "_id integer primary key autoincrement," +
                "type text" +
                ");";


        // Single effect column keyed by _id.
        CREATE_T_TRAINING_EFFECT = "create table if not exists T_TRAINING_EFFECT(" +
                "_id integer primary key autoincrement," +
                "effect text" +
                ");";

        CREATE_T_BUSINESS_COOPERATION = "create table if not exists T_BUSINESS_COOPERATION(" +
                "_id integer primary key autoincrement," +
                "cooperation text" +
                ");";

        // Single market_categories column keyed by _id.
        CREATE_T_MARKET_CATEGORIES = "create table if not exists T_MARKET_CATEGORIES(" +
                "_id integer primary key autoincrement," +
                "market_categories text" +
                ");";

        CREATE_T_DOCTOR_LEVEL = "create table if not exists T_DOCTOR_LEVEL(" +
                "_id integer primary key autoincrement," +
                "doctor_level text" +
                ");";

        // Same one-column layout as T_BUSINESS_VISIT_CONTENT, kept as a separate table.
        CREATE_T_HOSPITAL_VISIT_CONTENT = "create table if not exists T_HOSPITAL_VISIT_CONTENT(" +
                "_id integer primary key autoincrement," +
                "visit_content text" +
                ");";

        CREATE_T_HOSPITAL_VISIT_EFFECT = "create table if not exists T_HOSPITAL_VISIT_EFFECT(" +
                "_id integer primary key autoincrement," +
                "visit_effect text" +
                ");";

        // Single hospital_level column keyed by _id.
        CREATE_T_HOSPITAL_LEVEL = "create table if not exists T_HOSPITAL_LEVEL(" +
                "_id integer primary key autoincrement," +
                "hospital_level text" +
                ");";

        CREATE_T_HOSPITAL_STATUS = "create table if not exists T_HOSPITAL_STATUS(" +
                "_id integer primary key autoincrement," +
                "hospital_status text" +
                ");";

        CREATE_T_HOSPITAL_CATEGORY = "create table if not exists T_HOSPITAL_CATEGORY(" +
                "_id integer primary key autoincrement," +
                "hospital_category text" +
                ");";

        // Single hospital_contract column keyed by _id.
        CREATE_T_HOSPITAL_CONTRACT = "create table if not exists T_HOSPITAL_CONTRACT(" +
                "_id integer primary key autoincrement," +
                "hospital_contract text" +
                ");";

        CREATE_T_BUSINESS_VISIT_CONTENT = "create table if not exists T_BUSINESS_VISIT_CONTENT(" +
                "_id integer primary key autoincrement," +
                "visit_content text" +
                ");";

        CREATE_T_BUSINESS_VISIT_EFFECT = "create table if not exists T_BUSINESS_VISIT_EFFECT(" +
                "_id integer primary key autoincrement," +
                "visit_effect text" +
                ");";

        // The columns are spelled defent_id and defent, while the visit tables that copy them use
        // defend_id and defend_name, so queries must use each table's own spelling.
        CREATE_T_DEFEND = "create table if not exists T_DEFEND(" +
                "_id integer primary key autoincrement," +
                "defent_id text," +
                "defent text" +
                ");";

        // Stores both agent_id and agent_name, and both product_id and product_name, so a renamed
        // agent or product keeps its old name in rows already written. is_synchronized accepts 0,
        // 1 or 2.
        CREATE_T_AGENT_VISIT_INFO = "create table if not exists T_AGENT_VISIT_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "lon_itude text," +
                "lat_itude text," +
                "address text," +
                "dept_name text," +
                "dq_time text," +
                "visit_time text," +
                "agent_id text," +
                "agent_name text," +
                "visit_name text," +
                "phone text," +
                "product_id text," +
                "product_name text," +
                "defend_id text," +
                "defend_name text," +
                "visit_content text," +
                "visit_effect text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "photo text," +
                "visit_explain text)";

        // The column is spelled product_vatieties; any query or ContentValues key must use that
        // exact spelling or SQLite reports no such column.
        CREATE_T_PRODUCT_VARIETIES = "create table if not exists T_PRODUCT_VARIETIES(" +
                "_id integer primary key autoincrement," +
                "product_vatieties text" +
                ");";

        // is_synchronized accepts 0, 1 or 2 with default 0; audit_id and audit_name are plain text
        // with no link to T_USER_INFO.
        CREATE_T_AGENT_DEALER_ADD_INFO = "create table if not exists T_AGENT_DEALER_ADD_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "seller_name text," +
                "agent_id text," +
                "agent_name text," +
                "name text," +
                "gender text," +
                "birthday text," +
                "nation text," +
                "job_title text," +
                "mobile_phone text," +
                "fixed_phone text," +
                "client_resources text," +
                "hobby text," +
                "home_address text," +
                "cooperation_time text," +
                "other_information text," +
                "cooperative_state text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "photo text," +
                "audit_id text," +
                "audit_name text)";

        // Has stock_explain in addition to the columns it shares with T_AGENT_VISIT_INFO, but no
        // product_id.
        CREATE_T_BUSINESS_VISIT_INFO = "create table if not exists T_BUSINESS_VISIT_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "lon_itude text," +
                "lat_itude text," +
                "address text," +
                "dept_name text," +
                "dq_time text," +
                "visit_time text," +
                "business_id text," +
                "business_name text," +
                "visit_name text," +
                "phone text," +
                "product_name text," +
                "defend_id text," +
                "defend_name text," +
                "visit_content text," +
                "visit_effect text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "photo text," +
                "visit_explain text," +
                "stock_explain text)";

        // The table name ends in TNFO; TABLE_NAMES carries the same spelling, which the rebuild
        // needs so that the drop matches the table created here.
        CREATE_T_BUSINESS_DEALER_ADD_TNFO = "create table if not exists T_BUSINESS_DEALER_ADD_TNFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "seller_name text," +
                "business_id text," +
                "business_name text," +
                "name text," +
                "gender text," +
                "birthday text," +
                "nation text," +
                "job_title text," +
                "mobile_phone text," +
                "fixed_phone text," +
                "hobby text," +
                "home_address text," +
                "cooperation_time text," +
                "other_information text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "photo text," +
                "audit_id text," +
                "audit_name text)";

        CREATE_T_SECTION = "create table if not exists T_SECTION(" +
                "_id integer primary key autoincrement," +
                "section text" +
                ");";

        // Columns provice_id, provice_name, agnet_name and agnet_db are spelled as shown, so code
        // writing this table must use these exact keys.
        CREATE_T_HOSPITAL_VISIT_INFO = "create table if not exists T_HOSPITAL_VISIT_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "lon_itude text," +
                "lat_itude text," +
                "address text," +
                "dept_name text," +
                "dq_time text," +
                "visit_time text," +
                "product_name text," +
                "provice_id text," +
                "provice_name text," +
                "hosp_id text," +
                "hosp_name text," +
                "section text," +
                "doctor_id text," +
                "doctor_name text," +
                "defend_id text," +
                "defend_name text," +
                "terminal text," +
                "agent_id text," +
                "agnet_name text," +
                "agnet_db text," +
                "visit_content text," +
                "visit_effect text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "photo text," +
                "visit_explain text," +
                "stock_explain text)";

        // The narrowest visit table: location, times, sync flag and free-text visit fields only.
        CREATE_T_OTHER_VISIT_INFO = "create table if not exists T_OTHER_VISIT_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "lon_itude text," +
                "lat_itude text," +
                "address text," +
                "dept_name text," +
                "dq_time text," +
                "visit_time text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "visit_name text," +
                "visit_content text," +
                "visit_effect text)";

        // Holds vipid and vipname pairs; no uniqueness on vipid.
        CREATE_T_DOCTOR_INFO = "create table if not exists T_DOCTOR_INFO(" +
                "_id integer primary key autoincrement, " +
                "vipid text," +
                "vipname text" +
                ");";

        // is_synchronized accepts 0, 1 or 2; bednum_num and clinic_num are text, so numeric
        // comparison needs a cast.
        CREATE_T_HOSPITAL_DEALER_ADD_INFO = "create table if not exists T_HOSPITAL_DEALER_ADD_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "seller_name text," +
                "name text," +
                "gender text," +
                "birthday text," +
                "nation text," +
                "hosp_id text," +
                "hosp_name text," +
                "keShi text," +
                "post text," +
                "job_title text," +
                "social_fun text," +
                "mobile_phone text," +
                "fixed_phone text," +
                "email text," +
                "address text," +
                "hobby text," +
                "bednum_num text," +
                "clinic_num text," +
                "other_information text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "photo text," +
                "audit_id text," +
                "audit_name text)";

        // T_ZHENGFU and T_BUMEN below both carry pro_id, and T_BUMEN's danwei_id can be matched to
        // danWei_id here; matching is case-insensitive in column names but not in stored values.
        CREATE_T_ZHENGFU = "create table if not exists T_ZHENGFU(" +
                "_id integer primary key autoincrement," +
                "pro_id text," +
                "danWei_id text," +
                "danWeiName text" +
                ");";

        // Column names danwei_id and keShiName are spelled as shown.
        CREATE_T_BUMEN = "create table if not exists T_BUMEN(" +
                "_id integer primary key autoincrement," +
                "pro_id text," +
                "danwei_id text," +
                "keShiName text" +
                ");";

        // Keeps is_synchronized before the content fields; the column order does not matter to
        // ContentValues inserts, which name each column.
        CREATE_T_YIZHENG_VISIT_INFO = "create table if not exists T_YIZHENG_VISIT_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "lon_itude text," +
                "lat_itude text," +
                "address text," +
                "dept_name text," +
                "dq_time text," +
                "visit_time text," +
                "pro_id text," +
                "pro_name text," +
                "company text," +
                "department text," +
                "visit_name text," +
                "tel text," +
                "duties text," +
                "defend_id text," +
                "defend_name text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "visit_content text," +
                "visit_effect text)";

        // expense and actual are text, so totals need casting in SQL.
        CREATE_T_MARKEFILL_INFO = "create table if not exists T_MARKEFILL_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "lon_itude text," +
                "lat_itude text," +
                "address text," +
                "fill_time text," +
                "activity_time text," +
                "activity_name text," +
                "activity_type text," +
                "activity_theme text," +
                "activity_address text," +
                "participant text," +
                "expense text," +
                "actual text," +
                "product_name text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "activity_summary text)";

        // is_synchronized accepts 0, 1 or 2; start_time and end_time are text, so range queries
        // compare them as strings.
        CREATE_T_TRAIN_SESSION_INFO = "create table if not exists T_TRAIN_SESSION_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "lon_itude text," +
                "lat_itude text," +
                "address text," +
                "fill_time text," +
                "start_time text," +
                "end_time text," +
                "train_address text," +
                "train_theme text," +
                "train_type text," +
                "participant text," +
                "company text," +
                "speaker text," +
                "expense text," +
                "actual text," +
                "content text," +
                "effect text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "photo text," +
                "remark text)";

        // The constant is named CREATE_T_WORK_TYPE but the statement creates T_OTHER_WORK, and
        // TABLE_NAMES uses T_OTHER_WORK, which is the name queries must use.
        CREATE_T_WORK_TYPE = "create table if not exists T_OTHER_WORK(" +
                "_id integer primary key autoincrement," +
                "work_type text" +
                ");";

        // The column is spelled cooperation_tate; province is stored both as province_id and as a
        // name.
        CREATE_T_YIZHENG_DEALER_ADD_INFO = "create table if not exists T_YIZHENG_DEALER_ADD_INFO(" +
                "_id integer primary key autoincrement," +
                "seller_code text," +
                "seller_name text," +
                "province_id text," +
                "province text," +
                "unit text," +
                "department text," +
                "name text," +
                "gender text," +
                "birthday text," +
                "nation text," +
                "post text," +
                "mobile_phone text," +
                "fixed_phone text," +
                "email text," +
                "address text," +
                "cooperation_tate text," +
                "other_information text," +
                "is_synchronized integer not null check(is_synchronized in (0,1,2)) default(0)," +
                "photo text," +
                "audit_id text," +
                "audit_name text)";

        // The constant name is spelled CRETE; the table is T_YIZHENGCONTACTS with con_id, con_name
        // and SellerCode.
        CRETE_T_YIZHENGCONTACTS = "create table if not exists T_YIZHENGCONTACTS(" +
                "_id integer primary key autoincrement, " +
                "con_id text," +
                "con_name text, " +
                "SellerCode text" +
                ");";

        // time, down and up are all text, so summing traffic needs a cast to a number in SQL.
        CREATE_T_TRAFFIC = "create table if not exists T_TRAFFIC(" +
                "_id integer primary key autoincrement," +
                "time text," +
                "down text," +
                "up text" +
                ");";

        // lat and lot hold coordinates as text; State and CreateTime are free text with no check.
        CREATE_T_PHARMACY_INFO = "create table if not exists T_PHARMACY_INFO (" +
                "_id integer primary key autoincrement, " +
                "PharmacyID text, " +
                "PharmacyName text, " +
                "ProvinceID text, " +
                "CityID text, " +
                "CountyID text, " +
                "JiaoQu text, " +
                "PharmacyType text, " +
                "PharmacyAttribute text, " +
                "PharmacyLevel text, " +
                "Ifcb text, " +
                "Ifdb text, " +
                "Ifmb text, " +
                "Ifyb text, " +
                "ShopManger text," +
                "Tel text," +
                "SaleLevel text," +
                "ChainDept text," +
                "lat text," +
                "lot text," +
                "Address text," +
                "ItemGruop text," +
                "SellerCode text," +
                "CreateTime text," +
                "State text" +
                ");";

        // ProvinceID together with Itemid is not unique, so the same item can be stored more than
        // once per province.
        CREATE_T_PRODUCT_COMPETING_INFO = "create table if not exists T_PRODUCT_COMPETING_INFO (" +
                "_id integer primary key autoincrement, " +
                "ProvinceID text," +
                "Itemid text," +
                "Itemname text," +
                "Producer text" +
                ");";

        CREATE_T_USER_MANAGER_INFO = "create table if not exists T_USER_MANAGER_INFO (" +
                "_id integer primary key autoincrement, " +
                "SellerCode text," +
                "SellerName text" +
                ");";

        // The Brithday column is spelled as shown; DetailJson and PhotoStr are free text.
        CREATE_T_PHARMACY_CUSTOM_INFO = "create table if not exists T_PHARMACY_CUSTOM_INFO (" +
                "_id integer primary key autoincrement, " +
                "Id text," +
                "PharmacyID text," +
                "Name text," +
                "Sex text," +
                "Brithday text," +
                "MingZu text," +
                "Empduty text," +
                "Tel text," +
                "TrainingXs text," +
                "WeiXinQQ text," +
                "Address text," +
                "XqAiHao text," +
                "SellerCode text," +
                "CreateTime text," +
                "Remark text," +
                "PharmacyName text," +
                "SellerName text," +
                "PhotoStr text," +
                "DetailJson text" +
                ");";

        // The widest of the pharmacy-side tables, holding IDs alongside their display names
        // (PharmacyName, ClerkName, SellerName) so rows can be shown without joins.
        CREATE_T_PATIENT_INFO = "create table if not exists T_PATIENT_INFO (" +
                "_id integer primary key autoincrement, " +
                "Id text," +
                "Name text," +
                "Sex text," +
                "Birthday text," +
                "ProvinceID text," +
                "CityID text," +
                "Address text," +
                "Tel text," +
                "JiBenInfo text," +
                "YongYaoQk text," +
                "ShouJiHyInfo text," +
                "PharmacyID text," +
                "ClerkID text," +
                "Item text," +
                "qty text," +
                "JiBingType text," +
                "SellerCode text," +
                "MagaerCode text," +
                "CreateTime text," +
                "Remark text," +
                "Photo text," +
                "PhotoStr text," +
                "DetailJson text," +
                "ProvinceName text," +
                "CityName text," +
                "AddressDetail text," +
                "PharmacyName text," +
                "ClerkName text," +
                "SellerName text," +
                "MaSellerName text," +
                "FillName text" +
                ");";

        // DetailJson is declared without a type, which SQLite accepts; such a column has no type
        // affinity, so values are stored exactly as bound.
        CREATE_T_PHARMACY_DOCTOR_INFO = "create table if not exists T_PHARMACY_DOCTOR_INFO (" +
                "_id integer primary key autoincrement, " +
                "Id text," +
                "SellerCode text," +
                "CreateTime text," +
                "Name text," +
                "Sex text," +
                "Birthday text," +
                "ZhiWu text," +
                "ZhiCheng text," +
                "Tel text," +
                "ShanChangBing text," +
                "ChuZhenDate text," +
                "CooperationDate text," +
                "Remark text," +
                "DTime text," +
                "DetailJson" +
                ");";

        // Every column is text, including InLon, InLat, OutLon, OutLat and the deviation fields,
        // so any arithmetic on them needs casting.
        CREATE_T_PHARMACY_VISITHELP_INFO = "create table if not exists T_PHARMACY_VISITHELP_INFO (" +
                "_id integer primary key autoincrement, " +
                "SellerCode text," +
                "SellerName text," +
                "DeptID text," +
                "DeptName text," +
                "RepresentCode text," +
                "RepresentName text," +
                "TargetID text," +
                "TargetName text," +
                "TargeGrade text," +
                "InTime text," +
                "InLon text," +
                "InLat text," +
                "InAddress text," +
                "InDeviation text," +
                "InAbnormalText text," +
                "InAbnormalPhoto text," +
                "InAbnormalAudio text," +
                "DoorPhotoStr text," +
                "MarketText text," +
                "MarketAudioStr text," +
                "AssessmentText text," +
                "AssessmentAudioStr text," +
                "VisitEffect text," +
                "OpinionText text," +
                "OpinionAudioStr text," +
                "SummaryText text," +
                "SummaryAudioStr text," +
                "OutTime text," +
                "OutLon text," +
                "OutLat text," +
                "OutAddress text," +
                "OutDeviation text," +
                "Continued text," +
                "DistanceBias text," +
                "OutAbnormalText text," +
                "OutAbnormalPhoto text," +
                "OutAbnormalAudio text," +
                "Status text," +
                "Remarks text," +
                "DisplayPhoto1Str text," +
                "DisplayPhoto2Str text," +
                "DisplayPhoto3Str text" +
                ");";

        // entityJson and DetailJson carry whole serialized objects; the other columns repeat
        // values from them for querying.
        CREATE_T_DAY_PLAN_INFO = "create table if not exists T_DAY_PLAN_INFO (" +
                "_id integer primary key autoincrement, " +
                "entityJson text," +
                "DetailJson text," +
                "SellerCode text," +
                "SellerName text," +
                "AuditCode text," +
                "AuditName text," +
                "FromType text" +
                ");";

        // Each column carries one serialized JSON section, so this table stores a visit as six
        // text blobs rather than as separate fields.
        CREATE_T_PHARMACY_VISIT_INFO = "create table if not exists T_PHARMACY_VISIT_INFO (" +
                "_id integer primary key autoincrement, " +
                "VisitPharmacyJson text," +
                "StoreLocationJson text," +
                "DataManagerJson text," +
                "PromotionalMemoJson text," +
                "CompetitorDynamicsJson text," +
                "ShopAssistantTrainingJson text" +
                ");";
    }

    /**
     * onCreate runs these seventy statements in array order; T_PROMO_INFO comes before
     * T_PROMO_DETAIL_INFO, which references it. This initializer must stay below the static block,
     * because the blank finals are only assigned there and Java rejects reading them earlier.
     */
    private static final String[] CREATE_TABLES = {
        CREATE_T_USER_INFO, //0
        CREATE_T_VERSION,
        CREATE_T_ANNOUNCEMENT_INFO,
        CREATE_T_PRODUCT_INFO,
        CREATE_T_PROVINCE_INFO,

        CREATE_T_CITY_INFO, //5
        CREATE_T_PROMO_INFO,
        CREATE_T_PROMO_PRODUCT_INFO,
        CREATE_T_PROMO_DETAIL_INFO,
        CREATE_T_LEAVE_INFO,

        CREATE_T_LOG_REPORT_INFO, //10
        CREATE_T_TERMINAL_CUSTOMER_INFO,
        CREATE_T_AGENT_CUSTOMER_INFO,
        CREATE_T_COMPANY_CUSTOMER_INFO,
        CREATE_T_TRIP_REPORT_INFO,

        CREATE_T_TERMINAL_PRODUCT_INFO, //15
        CREATE_T_TERMINAL_JINGPIN_INFO,
        CREATE_T_AGENT_PRODUCT_INFO,
        CREATE_T_AGENT_TERMINAL_INFO,
        CREATE_T_VISITING_EFFECT,

        CREATE_T_SUBORDINATE, //20
        CREATE_T_ATTENDANCE_INFO,
        CREATE_T_TODAY_SUMMARY_INFO,
        CREATE_T_WEEK_PLAN_INFO,
        CREATE_T_VISITING_CONTENT,

        CREATE_T_AGENT_COOPERATION_STATE, //25
        CREATE_T_CONFERENCE_TRAINING_TYPE,
        CREATE_T_TRAINING_EFFECT,
        CREATE_T_BUSINESS_COOPERATION,
        CREATE_T_MARKET_CATEGORIES,

        CREATE_T_DOCTOR_LEVEL, //30
        CREATE_T_HOSPITAL_VISIT_CONTENT,
        CREATE_T_HOSPITAL_VISIT_EFFECT,
        CREATE_T_HOSPITAL_LEVEL,
        CREATE_T_HOSPITAL_STATUS,

        CREATE_T_HOSPITAL_CATEGORY, //35
        CREATE_T_HOSPITAL_CONTRACT,
        CREATE_T_AGENT_CLASSIFICATION,
        CREATE_T_BUSINESS_VISIT_CONTENT,
        CREATE_T_BUSINESS_VISIT_EFFECT,

        CREATE_T_DEFEND, //40
        CREATE_T_AGENT_VISIT_INFO,
        CREATE_T_PRODUCT_VARIETIES,
        CREATE_T_AGENT_DEALER_ADD_INFO,
        CREATE_T_BUSINESS_VISIT_INFO,

        CREATE_T_BUSINESS_DEALER_ADD_TNFO, //45
        CREATE_T_SECTION,
        CREATE_T_HOSPITAL_VISIT_INFO,
        CREATE_T_OTHER_VISIT_INFO,
        CREATE_T_DOCTOR_INFO,

        CREATE_T_HOSPITAL_DEALER_ADD_INFO, //50
        CREATE_T_ZHENGFU,
        CREATE_T_BUMEN,
        CREATE_T_YIZHENG_VISIT_INFO,
        CREATE_T_MARKEFILL_INFO,

        CREATE_T_TRAIN_SESSION_INFO,  //55
        CREATE_T_WORK_TYPE,
        CREATE_T_YIZHENG_DEALER_ADD_INFO,
        CRETE_T_YIZHENGCONTACTS,
        CREATE_T_TRAFFIC,
        CREATE_T_PHARMACY_INFO,
        CREATE_T_PRODUCT_COMPETING_INFO,
        CREATE_T_USER_MANAGER_INFO,
        CREATE_T_PHARMACY_CUSTOM_INFO,
        CREATE_T_PATIENT_INFO,
        CREATE_T_PHARMACY_DOCTOR_INFO,
        CREATE_T_PHARMACY_VISITHELP_INFO,
        CREATE_T_DAY_PLAN_INFO,
        CREATE_T_AREAFILE_INFO,
        CREATE_T_PHARMACY_VISIT_INFO
    };

    /**
     * The drop loop walks this array on its own, so its order need not match CREATE_TABLES
     * (entries 25 to 37 are ordered differently); what the rebuild needs is that each table
     * created above has its exact name here, or that table survives the drop and keeps its old
     * columns.
     */
    private static final String[] TABLE_NAMES = {
            "T_USER_INFO",
            "T_VERSION", //1
            "T_ANNOUNCEMENT_INFO", //2
            "T_PRODUCT_INFO", //3
            "T_PROVINCE_INFO", //4
            "T_CITY_INFO", //5
            "T_PROMO_INFO", //6
            "T_PROMO_PRODUCT_INFO", //7
            "T_PROMO_DETAIL_INFO", //8
            "T_LEAVE_INFO", //9
            "T_LOG_REPORT_INFO", //10
            "T_TERMINAL_CUSTOMER_INFO", //11
            "T_AGENT_CUSTOMER_INFO", //12
            "T_COMPANY_CUSTOMER_INFO", //13
            "T_TRIP_REPORT_INFO", //14
            "T_TERMINAL_PRODUCT_INFO", //15
            "T_TERMINAL_JINGPIN_INFO", //16
            "T_AGENT_PRODUCT_INFO", //17
            "T_AGENT_TERMINAL_INFO", //18
            "T_VISITING_EFFECT", //19
            "T_SUBORDINATE", //20
            "T_ATTENDANCE_INFO", //21
            "T_TODAY_SUMMARY_INFO", //22
            "T_WEEK_PLAN_INFO", //23
            "T_VISITING_CONTENT", //24
            "T_AGENT_CLASSIFICATION", //25
            "T_AGENT_COOPERATION_STATE", //26
            "T_CONFERENCE_TRAINING_TYPE", //27
            "T_TRAINING_EFFECT", //28
            "T_BUSINESS_COOPERATION", //29
            "T_MARKET_CATEGORIES", //30
            "T_DOCTOR_LEVEL", //31
            "T_HOSPITAL_VISIT_CONTENT", //32
            "T_HOSPITAL_VISIT_EFFECT", //33
            "T_HOSPITAL_LEVEL", //34
            "T_HOSPITAL_STATUS", //35
            "T_HOSPITAL_CATEGORY", //36
            "T_HOSPITAL_CONTRACT", //37
            "T_BUSINESS_VISIT_CONTENT", //38
            "T_BUSINESS_VISIT_EFFECT", //39
            "T_DEFEND", //40
            "T_AGENT_VISIT_INFO", //41
            "T_PRODUCT_VARIETIES", //42
            "T_AGENT_DEALER_ADD_INFO", //43
            "T_BUSINESS_VISIT_INFO", //44
            "T_BUSINESS_DEALER_ADD_TNFO", //45
            "T_SECTION", //46
            "T_HOSPITAL_VISIT_INFO", //47
            "T_OTHER_VISIT_INFO", //48
            "T_DOCTOR_INFO", //49
            "T_HOSPITAL_DEALER_ADD_INFO", //50
            "T_ZHENGFU", //51
            "T_BUMEN", //52
            "T_YIZHENG_VISIT_INFO", //53
            "T_MARKEFILL_INFO", //54
            "T_TRAIN_SESSION_INFO", //55
            "T_OTHER_WORK", //56
            "T_YIZHENG_DEALER_ADD_INFO", //57
            "T_YIZHENGCONTACTS", //58
            "T_TRAFFIC", //59
            "T_PHARMACY_INFO", //60
            "T_PRODUCT_COMPETING_INFO", //61
            "T_USER_MANAGER_INFO", //62
            "T_PHARMACY_CUSTOM_INFO", //63
            "T_PATIENT_INFO", //64
            "T_PHARMACY_DOCTOR_INFO", //65
            "T_PHARMACY_VISITHELP_INFO", //66
            "T_DAY_PLAN_INFO", //67
            "T_AREAFILE_INFO", //68
            "T_PHARMACY_VISIT_INFO"
    };

    /**
     * Opening is deferred to the first database request; creating the helper does not touch the
     * file.
     */
    public ZXDatabaseOpenHelper(Context context) {
        // The null cursor factory makes queries return the platform's default cursors.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Called only when the file has no stored version, and again at the end of a full rebuild in
     * onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failing statement throws out of the loop, and the base class then ends its transaction
        // without committing, so no table from this run is kept.
        for (String create : CREATE_TABLES) {
            db.execSQL(create);
        }
        // Writes the announcement create statement to standard output, which Android routes to the
        // log.
        System.out.println("1" + CREATE_T_ANNOUNCEMENT_INFO);
    }

    /**
     * Adds the overdueDate column that CREATE_T_ANNOUNCEMENT_INFO declares; if the column already
     * exists, SQLite rejects the alter with an error and onUpgrade takes the rebuild path.
     */
    private void upgradeDatabaseToVersion1(SQLiteDatabase db) {
        db.execSQL("alter table T_ANNOUNCEMENT_INFO add overdueDate text");
    }

    /**
     * SQLiteOpenHelper calls this only when the stored version is lower than DB_VERSION, inside
     * its own transaction, and records the new version when that transaction commits.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs the version pair under the tag yiling, for example "from version 1 to 2".
        Log.w("yiling", "Upgrading database from version " + oldVersion + " to " + newVersion + ".");

        // These two prints go to standard output on each upgrade.
        System.out.println(newVersion);
        System.out.println(CREATE_T_ANNOUNCEMENT_INFO);

        // Only oldVersion 1 has a case. From 1 to 2 the column is added and the method returns
        // with all rows kept; any other old version skips the switch and reaches the drop loop,
        // and from 1 to any higher version only the one alter runs.
        switch (oldVersion) {
            case 1:
                // Guards the case where the target is not above version 1, leaving the file as it
                // is.
                if (newVersion <= 1) {
                    return;
                }
                // Opens a transaction nested inside the one the base class already holds for
                // onUpgrade; its outcome only becomes permanent when that outer transaction
                // commits.
                db.beginTransaction();
                try {
                    // Holds the single change needed to move a version-1 file to the current
                    // schema.
                    upgradeDatabaseToVersion1(db);
                    db.setTransactionSuccessful();
                    // Returning here still runs the finally block first, so the nested transaction
                    // is closed and the drop loop below is skipped.
                    return;
                } catch (Throwable e) {
                    // incremental upgrade failed: fall back to recreating all tables
                    // A failed alter statement changes nothing, so the nested transaction is marked
                    // successful to keep the enclosing upgrade transaction able to commit.
                    db.setTransactionSuccessful();
                } finally {
                    // If the alter threw, it left nothing applied, and ending the nested transaction
                    // keeps the enclosing one usable. Control then falls to the break and the full
                    // rebuild.
                    db.endTransaction();
                }
                // Reached only after the alter threw, so control moves on to the full rebuild.
                break;
        }
        // Drops all seventy names, for example "drop table if exists T_USER_INFO", which erases
        // every row kept locally; names missing from the file are skipped without error.
        for (String table : TABLE_NAMES) {
            db.execSQL(DROP_TABLE + table);
        }
        // Recreates every table empty with the current statements, so the rebuilt file matches a
        // freshly installed one.
        onCreate(db);
    }
}
