/*
 * Maps VisitPharmacyJsonEntity objects to rows of one SQLite table through greenDAO's AbstractDao,
 * keyed by a Long stored in the "_id" column. Properties gives each field an ordinal from 0 to 52.
 * That ordinal fixes the column's place in createTable, its bind position (ordinal plus one) in
 * both bindValues overloads, and its cursor column (offset plus ordinal) in readKey and both
 * readEntity methods, so adding, removing or reordering a field means changing every one of them
 * together. createTable must run before any insert or query. After an insert, updateKeyAfterInsert
 * writes the new row id back into the object, and getKey and hasKey read it to tell stored
 * entities from new ones.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.visit.model.VisitPharmacyJsonEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VISIT_PHARMACY_JSON_ENTITY".
*/
public class VisitPharmacyJsonEntityDao extends AbstractDao<VisitPharmacyJsonEntity, Long> {

    /**
     * Table name handed to greenDAO. createTable and dropTable spell the same name as a quoted
     * literal instead of using this constant, so renaming the table means editing all three
     * places.
     */
    public static final String TABLENAME = "VISIT_PHARMACY_JSON_ENTITY";

    /**
     * Properties of entity VisitPharmacyJsonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds, in order: the ordinal, the Java type, the entity property name,
         * whether it is the primary key, and the column name. Ordinal 0 is the only key column and
         * maps to "_id", the column name Android's CursorAdapter expects. Its Long type lets an
         * unsaved entity carry null here.
         */
        public final static Property VisitPharmacyJsonEntityId = new Property(0, Long.class, "visitPharmacyJsonEntityId", true, "_id");
        /**
         * An ordinal is both the cursor column relative to offset and the bind position minus one.
         * For example, Continued has ordinal 1, so it is bound at position 2 and read from cursor
         * column offset + 1.
         */
        public final static Property Continued = new Property(1, String.class, "Continued", false, "CONTINUED");
        public final static Property DTime = new Property(2, String.class, "DTime", false, "DTIME");
        public final static Property DepName = new Property(3, String.class, "DepName", false, "DEP_NAME");
        public final static Property DisplayPhoto1Str = new Property(4, String.class, "DisplayPhoto1Str", false, "DISPLAY_PHOTO1_STR");
        public final static Property DisplayPhoto2Str = new Property(5, String.class, "DisplayPhoto2Str", false, "DISPLAY_PHOTO2_STR");
        public final static Property DisplayPhoto3Str = new Property(6, String.class, "DisplayPhoto3Str", false, "DISPLAY_PHOTO3_STR");
        public final static Property DistanceBias = new Property(7, String.class, "DistanceBias", false, "DISTANCE_BIAS");
        public final static Property DoorPhotoStr = new Property(8, String.class, "DoorPhotoStr", false, "DOOR_PHOTO_STR");
        /**
         * ID is an ordinary nullable TEXT column, separate from the "_id" primary key above.
         * getKey, hasKey and updateKeyAfterInsert never touch it, and it carries no uniqueness
         * constraint in createTable.
         */
        public final static Property ID = new Property(9, String.class, "ID", false, "ID");
        public final static Property IfEffectiveState = new Property(10, String.class, "IfEffectiveState", false, "IF_EFFECTIVE_STATE");
        public final static Property InAbnormalAudioStr = new Property(11, String.class, "InAbnormalAudioStr", false, "IN_ABNORMAL_AUDIO_STR");
        public final static Property InAbnormalPhotoStr = new Property(12, String.class, "InAbnormalPhotoStr", false, "IN_ABNORMAL_PHOTO_STR");
        public final static Property InAbnormalText = new Property(13, String.class, "InAbnormalText", false, "IN_ABNORMAL_TEXT");
        public final static Property InAddress = new Property(14, String.class, "InAddress", false, "IN_ADDRESS");
        public final static Property InDeviation = new Property(15, String.class, "InDeviation", false, "IN_DEVIATION");
        /**
         * InLat, InLon, OutLat and OutLon are declared as String, so the coordinates are stored as
         * TEXT exactly as written. A query comparing them uses text order, not numeric order.
         */
        public final static Property InLat = new Property(16, String.class, "InLat", false, "IN_LAT");
        public final static Property InLon = new Property(17, String.class, "InLon", false, "IN_LON");
        public final static Property InTime = new Property(18, String.class, "InTime", false, "IN_TIME");
        /**
         * MoneyAll and MoneyOther are strings too. Ordering a query by them sorts text, so "10"
         * comes before "9" because '1' sorts before '9'.
         */
        public final static Property MoneyAll = new Property(19, String.class, "MoneyAll", false, "MONEY_ALL");
        public final static Property MoneyOther = new Property(20, String.class, "MoneyOther", false, "MONEY_OTHER");
        public final static Property OutAbnormalAudioStr = new Property(21, String.class, "OutAbnormalAudioStr", false, "OUT_ABNORMAL_AUDIO_STR");
        public final static Property OutAbnormalPhotoStr = new Property(22, String.class, "OutAbnormalPhotoStr", false, "OUT_ABNORMAL_PHOTO_STR");
        public final static Property OutAbnormalText = new Property(23, String.class, "OutAbnormalText", false, "OUT_ABNORMAL_TEXT");
        public final static Property OutAddress = new Property(24, String.class, "OutAddress", false, "OUT_ADDRESS");
        public final static Property OutDeviation = new Property(25, String.class, "OutDeviation", false, "OUT_DEVIATION");
        public final static Property OutLat = new Property(26, String.class, "OutLat", false, "OUT_LAT");
        public final static Property OutLon = new Property(27, String.class, "OutLon", false, "OUT_LON");
        public final static Property OutTime = new Property(28, String.class, "OutTime", false, "OUT_TIME");
        public final static Property PharmacyID = new Property(29, String.class, "PharmacyID", false, "PHARMACY_ID");
        public final static Property PlanDetailID = new Property(30, String.class, "PlanDetailID", false, "PLAN_DETAIL_ID");
        public final static Property PostVisitPlanDate = new Property(31, String.class, "PostVisitPlanDate", false, "POST_VISIT_PLAN_DATE");
        public final static Property PostVisitPlanText = new Property(32, String.class, "PostVisitPlanText", false, "POST_VISIT_PLAN_TEXT");
        public final static Property Remarks = new Property(33, String.class, "Remarks", false, "REMARKS");
        public final static Property SellerCode = new Property(34, String.class, "SellerCode", false, "SELLER_CODE");
        public final static Property SellerName = new Property(35, String.class, "SellerName", false, "SELLER_NAME");
        /**
         * SignOutTime and SignTime are the only properties of primitive long type. They therefore
         * become INTEGER NOT NULL columns, are always bound in bindValues, and are read in
         * readEntity without a null check.
         */
        public final static Property SignOutTime = new Property(36, long.class, "SignOutTime", false, "SIGN_OUT_TIME");
        public final static Property SignTime = new Property(37, long.class, "SignTime", false, "SIGN_TIME");
        public final static Property Status = new Property(38, String.class, "Status", false, "STATUS");
        public final static Property SummaryAudioStr = new Property(39, String.class, "SummaryAudioStr", false, "SUMMARY_AUDIO_STR");
        public final static Property SummaryText = new Property(40, String.class, "SummaryText", false, "SUMMARY_TEXT");
        public final static Property TargeGrade = new Property(41, String.class, "TargeGrade", false, "TARGE_GRADE");
        public final static Property TargetID = new Property(42, String.class, "TargetID", false, "TARGET_ID");
        public final static Property TargetName = new Property(43, String.class, "TargetName", false, "TARGET_NAME");
        public final static Property VisitAudioStr = new Property(44, String.class, "VisitAudioStr", false, "VISIT_AUDIO_STR");
        public final static Property VisitEffect = new Property(45, String.class, "VisitEffect", false, "VISIT_EFFECT");
        public final static Property VisitType = new Property(46, String.class, "VisitType", false, "VISIT_TYPE");
        public final static Property BFSummaryText = new Property(47, String.class, "BFSummaryText", false, "BFSUMMARY_TEXT");
        public final static Property BFSummaryVedio = new Property(48, String.class, "BFSummaryVedio", false, "BFSUMMARY_VEDIO");
        public final static Property VisitassistanceHarvest = new Property(49, String.class, "VisitassistanceHarvest", false, "VISITASSISTANCE_HARVEST");
        public final static Property VisitassistanceRen = new Property(50, String.class, "VisitassistanceRen", false, "VISITASSISTANCE_REN");
        public final static Property VisitassistanceRenCode = new Property(51, String.class, "VisitassistanceRenCode", false, "VISITASSISTANCE_REN_CODE");
        /**
         * The entity property name here is lower-case "contact_phone", while the column is
         * CONTACT_PHONE. Ordinal 52 is the last one, so the table has 53 columns and bind
         * positions run from 1 to 53.
         */
        public final static Property Contact_phone = new Property(52, String.class, "contact_phone", false, "CONTACT_PHONE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session; greenDAO passes that config in with
     * the table and property metadata.
     */
    public VisitPharmacyJsonEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the one-argument constructor, but also links the DAO to a DaoSession so the base
     * class can use that session.
     */
    public VisitPharmacyJsonEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it again on a database that already has the table does nothing. With false, SQLite
        // raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns must appear in ordinal order, because the comment after each line gives the
        // ordinal that bindValues and readEntity assume. _id is INTEGER PRIMARY KEY AUTOINCREMENT,
        // so an insert that leaves it NULL gets a new id larger than any used before in this
        // table. Only SIGN_OUT_TIME and SIGN_TIME are NOT NULL; every other column accepts NULL,
        // which the null-skipping binds depend on.
        db.execSQL("CREATE TABLE " + constraint + "\"VISIT_PHARMACY_JSON_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: visitPharmacyJsonEntityId
                "\"CONTINUED\" TEXT," + // 1: Continued
                "\"DTIME\" TEXT," + // 2: DTime
                "\"DEP_NAME\" TEXT," + // 3: DepName
                "\"DISPLAY_PHOTO1_STR\" TEXT," + // 4: DisplayPhoto1Str
                "\"DISPLAY_PHOTO2_STR\" TEXT," + // 5: DisplayPhoto2Str
                "\"DISPLAY_PHOTO3_STR\" TEXT," + // 6: DisplayPhoto3Str
                "\"DISTANCE_BIAS\" TEXT," + // 7: DistanceBias
                "\"DOOR_PHOTO_STR\" TEXT," + // 8: DoorPhotoStr
                "\"ID\" TEXT," + // 9: ID
                "\"IF_EFFECTIVE_STATE\" TEXT," + // 10: IfEffectiveState
                "\"IN_ABNORMAL_AUDIO_STR\" TEXT," + // 11: InAbnormalAudioStr
                "\"IN_ABNORMAL_PHOTO_STR\" TEXT," + // 12: InAbnormalPhotoStr
                "\"IN_ABNORMAL_TEXT\" TEXT," + // 13: InAbnormalText
                "\"IN_ADDRESS\" TEXT," + // 14: InAddress
                "\"IN_DEVIATION\" TEXT," + // 15: InDeviation
                "\"IN_LAT\" TEXT," + // 16: InLat
                "\"IN_LON\" TEXT," + // 17: InLon
                "\"IN_TIME\" TEXT," + // 18: InTime
                "\"MONEY_ALL\" TEXT," + // 19: MoneyAll
                "\"MONEY_OTHER\" TEXT," + // 20: MoneyOther
                "\"OUT_ABNORMAL_AUDIO_STR\" TEXT," + // 21: OutAbnormalAudioStr
                "\"OUT_ABNORMAL_PHOTO_STR\" TEXT," + // 22: OutAbnormalPhotoStr
                "\"OUT_ABNORMAL_TEXT\" TEXT," + // 23: OutAbnormalText
                "\"OUT_ADDRESS\" TEXT," + // 24: OutAddress
                "\"OUT_DEVIATION\" TEXT," + // 25: OutDeviation
                "\"OUT_LAT\" TEXT," + // 26: OutLat
                "\"OUT_LON\" TEXT," + // 27: OutLon
                "\"OUT_TIME\" TEXT," + // 28: OutTime
                "\"PHARMACY_ID\" TEXT," + // 29: PharmacyID
                "\"PLAN_DETAIL_ID\" TEXT," + // 30: PlanDetailID
                "\"POST_VISIT_PLAN_DATE\" TEXT," + // 31: PostVisitPlanDate
                "\"POST_VISIT_PLAN_TEXT\" TEXT," + // 32: PostVisitPlanText
                "\"REMARKS\" TEXT," + // 33: Remarks
                "\"SELLER_CODE\" TEXT," + // 34: SellerCode
                "\"SELLER_NAME\" TEXT," + // 35: SellerName
                "\"SIGN_OUT_TIME\" INTEGER NOT NULL ," + // 36: SignOutTime
                "\"SIGN_TIME\" INTEGER NOT NULL ," + // 37: SignTime
                "\"STATUS\" TEXT," + // 38: Status
                "\"SUMMARY_AUDIO_STR\" TEXT," + // 39: SummaryAudioStr
                "\"SUMMARY_TEXT\" TEXT," + // 40: SummaryText
                "\"TARGE_GRADE\" TEXT," + // 41: TargeGrade
                "\"TARGET_ID\" TEXT," + // 42: TargetID
                "\"TARGET_NAME\" TEXT," + // 43: TargetName
                "\"VISIT_AUDIO_STR\" TEXT," + // 44: VisitAudioStr
                "\"VISIT_EFFECT\" TEXT," + // 45: VisitEffect
                "\"VISIT_TYPE\" TEXT," + // 46: VisitType
                "\"BFSUMMARY_TEXT\" TEXT," + // 47: BFSummaryText
                "\"BFSUMMARY_VEDIO\" TEXT," + // 48: BFSummaryVedio
                "\"VISITASSISTANCE_HARVEST\" TEXT," + // 49: VisitassistanceHarvest
                "\"VISITASSISTANCE_REN\" TEXT," + // 50: VisitassistanceRen
                "\"VISITASSISTANCE_REN_CODE\" TEXT," + // 51: VisitassistanceRenCode
                "\"CONTACT_PHONE\" TEXT);"); // 52: Contact_phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is ignored; with false SQLite raises an error. Either
        // way every stored row is lost, so the table needs createTable again before use.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISIT_PHARMACY_JSON_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a prepared statement whose placeholders follow ordinal order.
     * Position n receives the property with ordinal n - 1. The SQLiteStatement overload below uses
     * the same mapping line for line, so a change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VisitPharmacyJsonEntity entity) {
        // Statements are reused between entities, and bindings stay set until cleared. Without
        // this step, a null field in this entity would leave the previous entity's value at its
        // position instead of NULL.
        stmt.clearBindings();
 
        // A null key leaves position 1 unbound, so it stays NULL and SQLite generates the id on
        // insert through AUTOINCREMENT. A non-null key is written as given.
        Long visitPharmacyJsonEntityId = entity.getVisitPharmacyJsonEntityId();
        if (visitPharmacyJsonEntityId != null) {
            stmt.bindLong(1, visitPharmacyJsonEntityId);
        }
 
        // Each nullable String field follows the same pattern: bind it only when it is non-null,
        // otherwise leave its position NULL from clearBindings. Continued, with ordinal 1, goes to
        // position 2.
        String Continued = entity.getContinued();
        if (Continued != null) {
            stmt.bindString(2, Continued);
        }
 
        String DTime = entity.getDTime();
        if (DTime != null) {
            stmt.bindString(3, DTime);
        }
 
        String DepName = entity.getDepName();
        if (DepName != null) {
            stmt.bindString(4, DepName);
        }
 
        // The three display photo strings take consecutive positions 5, 6 and 7, matching ordinals
        // 4, 5 and 6.
        String DisplayPhoto1Str = entity.getDisplayPhoto1Str();
        if (DisplayPhoto1Str != null) {
            stmt.bindString(5, DisplayPhoto1Str);
        }
 
        String DisplayPhoto2Str = entity.getDisplayPhoto2Str();
        if (DisplayPhoto2Str != null) {
            stmt.bindString(6, DisplayPhoto2Str);
        }
 
        String DisplayPhoto3Str = entity.getDisplayPhoto3Str();
        if (DisplayPhoto3Str != null) {
            stmt.bindString(7, DisplayPhoto3Str);
        }
 
        String DistanceBias = entity.getDistanceBias();
        if (DistanceBias != null) {
            stmt.bindString(8, DistanceBias);
        }
 
        String DoorPhotoStr = entity.getDoorPhotoStr();
        if (DoorPhotoStr != null) {
            stmt.bindString(9, DoorPhotoStr);
        }
 
        // The String ID field goes to position 10, ordinal 9. It is not the key bound at position
        // 1.
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(10, ID);
        }
 
        String IfEffectiveState = entity.getIfEffectiveState();
        if (IfEffectiveState != null) {
            stmt.bindString(11, IfEffectiveState);
        }
 
        String InAbnormalAudioStr = entity.getInAbnormalAudioStr();
        if (InAbnormalAudioStr != null) {
            stmt.bindString(12, InAbnormalAudioStr);
        }
 
        String InAbnormalPhotoStr = entity.getInAbnormalPhotoStr();
        if (InAbnormalPhotoStr != null) {
            stmt.bindString(13, InAbnormalPhotoStr);
        }
 
        String InAbnormalText = entity.getInAbnormalText();
        if (InAbnormalText != null) {
            stmt.bindString(14, InAbnormalText);
        }
 
        String InAddress = entity.getInAddress();
        if (InAddress != null) {
            stmt.bindString(15, InAddress);
        }
 
        String InDeviation = entity.getInDeviation();
        if (InDeviation != null) {
            stmt.bindString(16, InDeviation);
        }
 
        // Coordinates are bound as strings into TEXT columns, so they are stored unchanged with no
        // numeric conversion.
        String InLat = entity.getInLat();
        if (InLat != null) {
            stmt.bindString(17, InLat);
        }
 
        String InLon = entity.getInLon();
        if (InLon != null) {
            stmt.bindString(18, InLon);
        }
 
        String InTime = entity.getInTime();
        if (InTime != null) {
            stmt.bindString(19, InTime);
        }
 
        String MoneyAll = entity.getMoneyAll();
        if (MoneyAll != null) {
            stmt.bindString(20, MoneyAll);
        }
 
        String MoneyOther = entity.getMoneyOther();
        if (MoneyOther != null) {
            stmt.bindString(21, MoneyOther);
        }
 
        String OutAbnormalAudioStr = entity.getOutAbnormalAudioStr();
        if (OutAbnormalAudioStr != null) {
            stmt.bindString(22, OutAbnormalAudioStr);
        }
 
        String OutAbnormalPhotoStr = entity.getOutAbnormalPhotoStr();
        if (OutAbnormalPhotoStr != null) {
            stmt.bindString(23, OutAbnormalPhotoStr);
        }
 
        String OutAbnormalText = entity.getOutAbnormalText();
        if (OutAbnormalText != null) {
            stmt.bindString(24, OutAbnormalText);
        }
 
        String OutAddress = entity.getOutAddress();
        if (OutAddress != null) {
            stmt.bindString(25, OutAddress);
        }
 
        String OutDeviation = entity.getOutDeviation();
        if (OutDeviation != null) {
            stmt.bindString(26, OutDeviation);
        }
 
        String OutLat = entity.getOutLat();
        if (OutLat != null) {
            stmt.bindString(27, OutLat);
        }
 
        String OutLon = entity.getOutLon();
        if (OutLon != null) {
            stmt.bindString(28, OutLon);
        }
 
        String OutTime = entity.getOutTime();
        if (OutTime != null) {
            stmt.bindString(29, OutTime);
        }
 
        // PharmacyID, position 30, and PlanDetailID, position 31, are plain nullable text, with no
        // uniqueness or foreign-key rule in the schema.
        String PharmacyID = entity.getPharmacyID();
        if (PharmacyID != null) {
            stmt.bindString(30, PharmacyID);
        }
 
        String PlanDetailID = entity.getPlanDetailID();
        if (PlanDetailID != null) {
            stmt.bindString(31, PlanDetailID);
        }
 
        String PostVisitPlanDate = entity.getPostVisitPlanDate();
        if (PostVisitPlanDate != null) {
            stmt.bindString(32, PostVisitPlanDate);
        }
 
        String PostVisitPlanText = entity.getPostVisitPlanText();
        if (PostVisitPlanText != null) {
            stmt.bindString(33, PostVisitPlanText);
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(34, Remarks);
        }
 
        String SellerCode = entity.getSellerCode();
        if (SellerCode != null) {
            stmt.bindString(35, SellerCode);
        }
 
        String SellerName = entity.getSellerName();
        if (SellerName != null) {
            stmt.bindString(36, SellerName);
        }
        // Both times are bound with no null check, since their columns are NOT NULL and their
        // getters feed bindLong directly. SignOutTime uses position 37 (ordinal 36) and SignTime
        // uses position 38 (ordinal 37).
        stmt.bindLong(37, entity.getSignOutTime());
        stmt.bindLong(38, entity.getSignTime());
 
        // After the two long columns, the String fields resume at position 39 with Status, ordinal
        // 38, keeping position equal to ordinal plus one.
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(39, Status);
        }
 
        String SummaryAudioStr = entity.getSummaryAudioStr();
        if (SummaryAudioStr != null) {
            stmt.bindString(40, SummaryAudioStr);
        }
 
        String SummaryText = entity.getSummaryText();
        if (SummaryText != null) {
            stmt.bindString(41, SummaryText);
        }
 
        String TargeGrade = entity.getTargeGrade();
        if (TargeGrade != null) {
            stmt.bindString(42, TargeGrade);
        }
 
        String TargetID = entity.getTargetID();
        if (TargetID != null) {
            stmt.bindString(43, TargetID);
        }
 
        String TargetName = entity.getTargetName();
        if (TargetName != null) {
            stmt.bindString(44, TargetName);
        }
 
        String VisitAudioStr = entity.getVisitAudioStr();
        if (VisitAudioStr != null) {
            stmt.bindString(45, VisitAudioStr);
        }
 
        String VisitEffect = entity.getVisitEffect();
        if (VisitEffect != null) {
            stmt.bindString(46, VisitEffect);
        }
 
        String VisitType = entity.getVisitType();
        if (VisitType != null) {
            stmt.bindString(47, VisitType);
        }
 
        String BFSummaryText = entity.getBFSummaryText();
        if (BFSummaryText != null) {
            stmt.bindString(48, BFSummaryText);
        }
 
        String BFSummaryVedio = entity.getBFSummaryVedio();
        if (BFSummaryVedio != null) {
            stmt.bindString(49, BFSummaryVedio);
        }
 
        String VisitassistanceHarvest = entity.getVisitassistanceHarvest();
        if (VisitassistanceHarvest != null) {
            stmt.bindString(50, VisitassistanceHarvest);
        }
 
        String VisitassistanceRen = entity.getVisitassistanceRen();
        if (VisitassistanceRen != null) {
            stmt.bindString(51, VisitassistanceRen);
        }
 
        String VisitassistanceRenCode = entity.getVisitassistanceRenCode();
        if (VisitassistanceRenCode != null) {
            stmt.bindString(52, VisitassistanceRenCode);
        }
 
        // Last bind, position 53 for ordinal 52. The statement needs 53 placeholders for this
        // index to be valid.
        String contact_phone = entity.getContact_phone();
        if (contact_phone != null) {
            stmt.bindString(53, contact_phone);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload above, written against Android's
     * SQLiteStatement type. The two overloads must stay identical in position order and null
     * handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VisitPharmacyJsonEntity entity) {
        // Cleared for the same reason as in the other overload: a reused statement would otherwise
        // keep the last entity's values where this entity has nulls.
        stmt.clearBindings();
 
        // A null key stays unbound so SQLite assigns the id on insert.
        Long visitPharmacyJsonEntityId = entity.getVisitPharmacyJsonEntityId();
        if (visitPharmacyJsonEntityId != null) {
            stmt.bindLong(1, visitPharmacyJsonEntityId);
        }
 
        String Continued = entity.getContinued();
        if (Continued != null) {
            stmt.bindString(2, Continued);
        }
 
        String DTime = entity.getDTime();
        if (DTime != null) {
            stmt.bindString(3, DTime);
        }
 
        String DepName = entity.getDepName();
        if (DepName != null) {
            stmt.bindString(4, DepName);
        }
 
        String DisplayPhoto1Str = entity.getDisplayPhoto1Str();
        if (DisplayPhoto1Str != null) {
            stmt.bindString(5, DisplayPhoto1Str);
        }
 
        String DisplayPhoto2Str = entity.getDisplayPhoto2Str();
        if (DisplayPhoto2Str != null) {
            stmt.bindString(6, DisplayPhoto2Str);
        }
 
        String DisplayPhoto3Str = entity.getDisplayPhoto3Str();
        if (DisplayPhoto3Str != null) {
            stmt.bindString(7, DisplayPhoto3Str);
        }
 
        String DistanceBias = entity.getDistanceBias();
        if (DistanceBias != null) {
            stmt.bindString(8, DistanceBias);
        }
 
        String DoorPhotoStr = entity.getDoorPhotoStr();
        if (DoorPhotoStr != null) {
            stmt.bindString(9, DoorPhotoStr);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(10, ID);
        }
 
        String IfEffectiveState = entity.getIfEffectiveState();
        if (IfEffectiveState != null) {
            stmt.bindString(11, IfEffectiveState);
        }
 
        String InAbnormalAudioStr = entity.getInAbnormalAudioStr();
        if (InAbnormalAudioStr != null) {
            stmt.bindString(12, InAbnormalAudioStr);
        }
 
        String InAbnormalPhotoStr = entity.getInAbnormalPhotoStr();
        if (InAbnormalPhotoStr != null) {
            stmt.bindString(13, InAbnormalPhotoStr);
        }
 
        String InAbnormalText = entity.getInAbnormalText();
        if (InAbnormalText != null) {
            stmt.bindString(14, InAbnormalText);
        }
 
        String InAddress = entity.getInAddress();
        if (InAddress != null) {
            stmt.bindString(15, InAddress);
        }
 
        String InDeviation = entity.getInDeviation();
        if (InDeviation != null) {
            stmt.bindString(16, InDeviation);
        }
 
        String InLat = entity.getInLat();
        if (InLat != null) {
            stmt.bindString(17, InLat);
        }
 
        String InLon = entity.getInLon();
        if (InLon != null) {
            stmt.bindString(18, InLon);
        }
 
        String InTime = entity.getInTime();
        if (InTime != null) {
            stmt.bindString(19, InTime);
        }
 
        String MoneyAll = entity.getMoneyAll();
        if (MoneyAll != null) {
            stmt.bindString(20, MoneyAll);
        }
 
        String MoneyOther = entity.getMoneyOther();
        if (MoneyOther != null) {
            stmt.bindString(21, MoneyOther);
        }
 
        String OutAbnormalAudioStr = entity.getOutAbnormalAudioStr();
        if (OutAbnormalAudioStr != null) {
            stmt.bindString(22, OutAbnormalAudioStr);
        }
 
        String OutAbnormalPhotoStr = entity.getOutAbnormalPhotoStr();
        if (OutAbnormalPhotoStr != null) {
            stmt.bindString(23, OutAbnormalPhotoStr);
        }
 
        String OutAbnormalText = entity.getOutAbnormalText();
        if (OutAbnormalText != null) {
            stmt.bindString(24, OutAbnormalText);
        }
 
        String OutAddress = entity.getOutAddress();
        if (OutAddress != null) {
            stmt.bindString(25, OutAddress);
        }
 
        String OutDeviation = entity.getOutDeviation();
        if (OutDeviation != null) {
            stmt.bindString(26, OutDeviation);
        }
 
        String OutLat = entity.getOutLat();
        if (OutLat != null) {
            stmt.bindString(27, OutLat);
        }
 
        String OutLon = entity.getOutLon();
        if (OutLon != null) {
            stmt.bindString(28, OutLon);
        }
 
        String OutTime = entity.getOutTime();
        if (OutTime != null) {
            stmt.bindString(29, OutTime);
        }
 
        String PharmacyID = entity.getPharmacyID();
        if (PharmacyID != null) {
            stmt.bindString(30, PharmacyID);
        }
 
        String PlanDetailID = entity.getPlanDetailID();
        if (PlanDetailID != null) {
            stmt.bindString(31, PlanDetailID);
        }
 
        String PostVisitPlanDate = entity.getPostVisitPlanDate();
        if (PostVisitPlanDate != null) {
            stmt.bindString(32, PostVisitPlanDate);
        }
 
        String PostVisitPlanText = entity.getPostVisitPlanText();
        if (PostVisitPlanText != null) {
            stmt.bindString(33, PostVisitPlanText);
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(34, Remarks);
        }
 
        String SellerCode = entity.getSellerCode();
        if (SellerCode != null) {
            stmt.bindString(35, SellerCode);
        }
 
        String SellerName = entity.getSellerName();
        if (SellerName != null) {
            stmt.bindString(36, SellerName);
        }
        // These two primitives are bound every time, at positions 37 and 38, with no null branch.
        stmt.bindLong(37, entity.getSignOutTime());
        stmt.bindLong(38, entity.getSignTime());
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(39, Status);
        }
 
        String SummaryAudioStr = entity.getSummaryAudioStr();
        if (SummaryAudioStr != null) {
            stmt.bindString(40, SummaryAudioStr);
        }
 
        String SummaryText = entity.getSummaryText();
        if (SummaryText != null) {
            stmt.bindString(41, SummaryText);
        }
 
        String TargeGrade = entity.getTargeGrade();
        if (TargeGrade != null) {
            stmt.bindString(42, TargeGrade);
        }
 
        String TargetID = entity.getTargetID();
        if (TargetID != null) {
            stmt.bindString(43, TargetID);
        }
 
        String TargetName = entity.getTargetName();
        if (TargetName != null) {
            stmt.bindString(44, TargetName);
        }
 
        String VisitAudioStr = entity.getVisitAudioStr();
        if (VisitAudioStr != null) {
            stmt.bindString(45, VisitAudioStr);
        }
 
        String VisitEffect = entity.getVisitEffect();
        if (VisitEffect != null) {
            stmt.bindString(46, VisitEffect);
        }
 
        String VisitType = entity.getVisitType();
        if (VisitType != null) {
            stmt.bindString(47, VisitType);
        }
 
        String BFSummaryText = entity.getBFSummaryText();
        if (BFSummaryText != null) {
            stmt.bindString(48, BFSummaryText);
        }
 
        String BFSummaryVedio = entity.getBFSummaryVedio();
        if (BFSummaryVedio != null) {
            stmt.bindString(49, BFSummaryVedio);
        }
 
        String VisitassistanceHarvest = entity.getVisitassistanceHarvest();
        if (VisitassistanceHarvest != null) {
            stmt.bindString(50, VisitassistanceHarvest);
        }
 
        String VisitassistanceRen = entity.getVisitassistanceRen();
        if (VisitassistanceRen != null) {
            stmt.bindString(51, VisitassistanceRen);
        }
 
        String VisitassistanceRenCode = entity.getVisitassistanceRenCode();
        if (VisitassistanceRenCode != null) {
            stmt.bindString(52, VisitassistanceRenCode);
        }
 
        // Final position 53, the same as the last bind of the other overload.
        String contact_phone = entity.getContact_phone();
        if (contact_phone != null) {
            stmt.bindString(53, contact_phone);
        }
    }

    /**
     * The key sits at the first column of this entity's block. offset lets that block start
     * anywhere in a wider row; with offset 5, for example, the key is read from column 5 and
     * Contact_phone from column 57. The isNull check returns null for a NULL column instead of the
     * 0 that Android's getLong gives.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VisitPharmacyJsonEntity readEntity(Cursor cursor, int offset) {
        // Arguments go to the entity constructor in ordinal order, one per column from offset + 0
        // to offset + 52, so that constructor's parameter order must match the Properties
        // ordinals. Each nullable column is checked with isNull first so SQL NULL becomes Java
        // null rather than 0 or a conversion result. The two NOT NULL time columns at offsets 36
        // and 37 are read directly.
        VisitPharmacyJsonEntity entity = new VisitPharmacyJsonEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // visitPharmacyJsonEntityId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Continued
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DepName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DisplayPhoto1Str
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DisplayPhoto2Str
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DisplayPhoto3Str
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DistanceBias
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // DoorPhotoStr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IfEffectiveState
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // InAbnormalAudioStr
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // InAbnormalPhotoStr
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // InAbnormalText
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // InAddress
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // InDeviation
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // InLat
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // InLon
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // InTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // MoneyAll
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // MoneyOther
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // OutAbnormalAudioStr
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // OutAbnormalPhotoStr
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // OutAbnormalText
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // OutAddress
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // OutDeviation
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // OutLat
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // OutLon
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // OutTime
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // PharmacyID
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // PlanDetailID
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // PostVisitPlanDate
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // PostVisitPlanText
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // Remarks
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // SellerCode
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // SellerName
            cursor.getLong(offset + 36), // SignOutTime
            cursor.getLong(offset + 37), // SignTime
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // Status
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // SummaryAudioStr
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // SummaryText
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // TargeGrade
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // TargetID
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // TargetName
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // VisitAudioStr
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // VisitEffect
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // VisitType
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // BFSummaryText
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // BFSummaryVedio
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // VisitassistanceHarvest
            cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // VisitassistanceRen
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // VisitassistanceRenCode
            cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52) // Contact_phone
        );
        // Returns a new instance each time; the overload below fills an existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VisitPharmacyJsonEntity entity, int offset) {
        // Refills an existing instance in place from the same column layout as the constructor
        // path. Every field is assigned, including with null, so no value from the instance's
        // previous state survives.
        entity.setVisitPharmacyJsonEntityId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContinued(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDepName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDisplayPhoto1Str(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDisplayPhoto2Str(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDisplayPhoto3Str(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistanceBias(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDoorPhotoStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Column offset + 9 goes to the String ID field, not to the key set from offset + 0.
        entity.setID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIfEffectiveState(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setInAbnormalAudioStr(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setInAbnormalPhotoStr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInAbnormalText(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInDeviation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInLat(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInLon(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMoneyAll(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMoneyOther(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOutAbnormalAudioStr(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOutAbnormalPhotoStr(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOutAbnormalText(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOutAddress(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOutDeviation(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOutLat(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOutLon(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setOutTime(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPharmacyID(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPlanDetailID(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setPostVisitPlanDate(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPostVisitPlanText(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setRemarks(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setSellerCode(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setSellerName(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        // The time columns are read without isNull because the schema makes them NOT NULL; a NULL
        // here would come back from getLong as 0.
        entity.setSignOutTime(cursor.getLong(offset + 36));
        entity.setSignTime(cursor.getLong(offset + 37));
        entity.setStatus(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setSummaryAudioStr(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setSummaryText(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTargeGrade(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setTargetID(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setTargetName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setVisitAudioStr(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setVisitEffect(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setVisitType(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setBFSummaryText(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setBFSummaryVedio(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setVisitassistanceHarvest(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setVisitassistanceRen(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setVisitassistanceRenCode(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        // Last column, offset + 52, matching bind position 53 and the final CREATE TABLE column.
        entity.setContact_phone(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VisitPharmacyJsonEntity entity, long rowId) {
        // Because "_id" is declared INTEGER PRIMARY KEY, it is SQLite's rowid, so the rowId
        // returned by the insert equals the stored key. Writing it back lets later update, delete
        // or hasKey calls on this same object find its row. For example, inserting into an empty
        // table with a null key gives rowId 1, which is written into visitPharmacyJsonEntityId.
        entity.setVisitPharmacyJsonEntityId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VisitPharmacyJsonEntity entity) {
        // A null entity yields a null key instead of an exception. A stored entity yields its
        // "_id", and an unsaved one with no id also yields null.
        if(entity != null) {
            return entity.getVisitPharmacyJsonEntityId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VisitPharmacyJsonEntity entity) {
        // Unlike getKey, this reads the entity with no null check, so the caller must pass a
        // non-null entity. It returns false until an id is set, for example by
        // updateKeyAfterInsert; greenDAO's save uses this result to choose between insert and
        // update.
        return entity.getVisitPharmacyJsonEntityId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class these entities are mutable, which fits the setters
        // that updateKeyAfterInsert and the in-place readEntity call on existing instances.
        return true;
    }
    
}
