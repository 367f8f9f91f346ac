/*
 * Maps PharmacyVisitHelpVO objects to and from rows of the SQLite table PHARMACY_VISIT_HELP_VO
 * through the greenDAO AbstractDao base class. The Properties ordinals, the column order in
 * createTable, the 1-based bind indices in both bindValues methods and the 0-based cursor offsets
 * in both readEntity methods describe one shared layout of 46 columns, so changing any one of them
 * means changing all the others in step. Writes run through bindValues, and the base class then
 * reports the SQLite row id back through updateKeyAfterInsert. Reads run through readKey and
 * readEntity. The nullable _id column is the primary key; ID is an ordinary NOT NULL integer
 * column.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The type arguments fix the entity class and its key type. Long is the boxed key, so a null key
 * means "not yet inserted", and both getKey and hasKey rely on that.
 */
public class PharmacyVisitHelpVODao extends AbstractDao<PharmacyVisitHelpVO, Long> {

    /**
     * Carries the same table name that createTable and dropTable spell out in their SQL strings.
     * The SQL does not read this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "PHARMACY_VISIT_HELP_VO";

    /**
     * Properties of entity PharmacyVisitHelpVO.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal is the column's position in the table and the cursor offset
         * readEntity uses for it, so ordinal 0 here is read at offset + 0 and bound at index 1.
         * Only this property has the primary-key flag set, and its column is SQLite's _id rather
         * than ID.
         */
        public final static Property PharmacyVisitHelpVOId = new Property(0, Long.class, "pharmacyVisitHelpVOId", true, "_id");
        /**
         * Uses a primitive long type, so the column is NOT NULL in createTable and is bound and
         * read without any null check. The same holds for SignOutTime at ordinal 2.
         */
        public final static Property SignTime = new Property(1, long.class, "SignTime", false, "SIGN_TIME");
        public final static Property SignOutTime = new Property(2, long.class, "SignOutTime", false, "SIGN_OUT_TIME");
        /**
         * Despite its name, this is an ordinary int column, not the table key. It is stored as a
         * NOT NULL INTEGER and read with getInt, so values outside the int range cannot
         * round-trip.
         */
        public final static Property Id = new Property(3, int.class, "id", false, "ID");
        /**
         * From here through ordinal 45, every property is a nullable String stored as TEXT. A null
         * field leaves its bind slot empty, the row stores SQL NULL, and reading that NULL gives
         * back null.
         */
        public final static Property SellerCode = new Property(4, String.class, "SellerCode", false, "SELLER_CODE");
        public final static Property SellerName = new Property(5, String.class, "SellerName", false, "SELLER_NAME");
        public final static Property DeptID = new Property(6, String.class, "DeptID", false, "DEPT_ID");
        public final static Property DeptName = new Property(7, String.class, "DeptName", false, "DEPT_NAME");
        public final static Property RepresentCode = new Property(8, String.class, "RepresentCode", false, "REPRESENT_CODE");
        public final static Property RepresentName = new Property(9, String.class, "RepresentName", false, "REPRESENT_NAME");
        public final static Property TargetID = new Property(10, String.class, "TargetID", false, "TARGET_ID");
        public final static Property TargetName = new Property(11, String.class, "TargetName", false, "TARGET_NAME");
        /**
         * The property name and the column name TARGE_GRADE are used exactly as written. Queries
         * that reference this Property get that column name, so correcting the spelling in one
         * place alone would break reads or writes.
         */
        public final static Property TargeGrade = new Property(12, String.class, "TargeGrade", false, "TARGE_GRADE");
        public final static Property InTime = new Property(13, String.class, "InTime", false, "IN_TIME");
        public final static Property InLon = new Property(14, String.class, "InLon", false, "IN_LON");
        public final static Property InLat = new Property(15, String.class, "InLat", false, "IN_LAT");
        public final static Property InAddress = new Property(16, String.class, "InAddress", false, "IN_ADDRESS");
        public final static Property InDeviation = new Property(17, String.class, "InDeviation", false, "IN_DEVIATION");
        public final static Property InAbnormalText = new Property(18, String.class, "InAbnormalText", false, "IN_ABNORMAL_TEXT");
        public final static Property InAbnormalPhoto = new Property(19, String.class, "InAbnormalPhoto", false, "IN_ABNORMAL_PHOTO");
        public final static Property InAbnormalAudio = new Property(20, String.class, "InAbnormalAudio", false, "IN_ABNORMAL_AUDIO");
        public final static Property DoorPhotoStr = new Property(21, String.class, "DoorPhotoStr", false, "DOOR_PHOTO_STR");
        public final static Property MarketText = new Property(22, String.class, "MarketText", false, "MARKET_TEXT");
        public final static Property MarketAudioStr = new Property(23, String.class, "MarketAudioStr", false, "MARKET_AUDIO_STR");
        public final static Property AssessmentText = new Property(24, String.class, "AssessmentText", false, "ASSESSMENT_TEXT");
        public final static Property AssessmentAudioStr = new Property(25, String.class, "AssessmentAudioStr", false, "ASSESSMENT_AUDIO_STR");
        public final static Property VisitEffect = new Property(26, String.class, "VisitEffect", false, "VISIT_EFFECT");
        public final static Property OpinionText = new Property(27, String.class, "OpinionText", false, "OPINION_TEXT");
        public final static Property OpinionAudioStr = new Property(28, String.class, "OpinionAudioStr", false, "OPINION_AUDIO_STR");
        public final static Property SummaryText = new Property(29, String.class, "SummaryText", false, "SUMMARY_TEXT");
        public final static Property SummaryAudioStr = new Property(30, String.class, "SummaryAudioStr", false, "SUMMARY_AUDIO_STR");
        public final static Property OutTime = new Property(31, String.class, "OutTime", false, "OUT_TIME");
        public final static Property OutLon = new Property(32, String.class, "OutLon", false, "OUT_LON");
        public final static Property OutLat = new Property(33, String.class, "OutLat", false, "OUT_LAT");
        public final static Property OutAddress = new Property(34, String.class, "OutAddress", false, "OUT_ADDRESS");
        public final static Property OutDeviation = new Property(35, String.class, "OutDeviation", false, "OUT_DEVIATION");
        public final static Property Continued = new Property(36, String.class, "Continued", false, "CONTINUED");
        public final static Property DistanceBias = new Property(37, String.class, "DistanceBias", false, "DISTANCE_BIAS");
        public final static Property OutAbnormalText = new Property(38, String.class, "OutAbnormalText", false, "OUT_ABNORMAL_TEXT");
        public final static Property OutAbnormalPhoto = new Property(39, String.class, "OutAbnormalPhoto", false, "OUT_ABNORMAL_PHOTO");
        public final static Property OutAbnormalAudio = new Property(40, String.class, "OutAbnormalAudio", false, "OUT_ABNORMAL_AUDIO");
        public final static Property Status = new Property(41, String.class, "Status", false, "STATUS");
        public final static Property Remarks = new Property(42, String.class, "Remarks", false, "REMARKS");
        public final static Property DisplayPhoto1Str = new Property(43, String.class, "DisplayPhoto1Str", false, "DISPLAY_PHOTO1_STR");
        public final static Property DisplayPhoto2Str = new Property(44, String.class, "DisplayPhoto2Str", false, "DISPLAY_PHOTO2_STR");
        /**
         * Ordinal 45 is the last column, so a full row spans cursor offsets offset + 0 through
         * offset + 45 and bind indices 1 through 46.
         */
        public final static Property DisplayPhoto3Str = new Property(45, String.class, "DisplayPhoto3Str", false, "DISPLAY_PHOTO3_STR");
    }


    /**
     * Builds the DAO from a DaoConfig alone. The config supplies the table and column metadata
     * that the base class uses to build its statements.
     */
    public PharmacyVisitHelpVODao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to the base class, so this DAO is tied to that session.
     */
    public PharmacyVisitHelpVODao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set to true, the statement starts "CREATE TABLE IF NOT EXISTS
        // "PHARMACY_VISIT_HELP_VO" (", so calling it against a database that already has the table
        // does nothing. With false, that call fails because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY AUTOINCREMENT makes it SQLite's row id. An insert
        // that leaves slot 1 unbound gets a new id larger than any id used before, and that id is
        // what updateKeyAfterInsert later writes into the entity. The trailing comments give each
        // column's ordinal, which must match Properties and the read offsets.
        db.execSQL("CREATE TABLE " + constraint + "\"PHARMACY_VISIT_HELP_VO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: pharmacyVisitHelpVOId
                "\"SIGN_TIME\" INTEGER NOT NULL ," + // 1: SignTime
                "\"SIGN_OUT_TIME\" INTEGER NOT NULL ," + // 2: SignOutTime
                "\"ID\" INTEGER NOT NULL ," + // 3: id
                "\"SELLER_CODE\" TEXT," + // 4: SellerCode
                "\"SELLER_NAME\" TEXT," + // 5: SellerName
                "\"DEPT_ID\" TEXT," + // 6: DeptID
                "\"DEPT_NAME\" TEXT," + // 7: DeptName
                "\"REPRESENT_CODE\" TEXT," + // 8: RepresentCode
                "\"REPRESENT_NAME\" TEXT," + // 9: RepresentName
                "\"TARGET_ID\" TEXT," + // 10: TargetID
                "\"TARGET_NAME\" TEXT," + // 11: TargetName
                "\"TARGE_GRADE\" TEXT," + // 12: TargeGrade
                "\"IN_TIME\" TEXT," + // 13: InTime
                "\"IN_LON\" TEXT," + // 14: InLon
                "\"IN_LAT\" TEXT," + // 15: InLat
                "\"IN_ADDRESS\" TEXT," + // 16: InAddress
                "\"IN_DEVIATION\" TEXT," + // 17: InDeviation
                "\"IN_ABNORMAL_TEXT\" TEXT," + // 18: InAbnormalText
                "\"IN_ABNORMAL_PHOTO\" TEXT," + // 19: InAbnormalPhoto
                "\"IN_ABNORMAL_AUDIO\" TEXT," + // 20: InAbnormalAudio
                "\"DOOR_PHOTO_STR\" TEXT," + // 21: DoorPhotoStr
                "\"MARKET_TEXT\" TEXT," + // 22: MarketText
                "\"MARKET_AUDIO_STR\" TEXT," + // 23: MarketAudioStr
                "\"ASSESSMENT_TEXT\" TEXT," + // 24: AssessmentText
                "\"ASSESSMENT_AUDIO_STR\" TEXT," + // 25: AssessmentAudioStr
                "\"VISIT_EFFECT\" TEXT," + // 26: VisitEffect
                "\"OPINION_TEXT\" TEXT," + // 27: OpinionText
                "\"OPINION_AUDIO_STR\" TEXT," + // 28: OpinionAudioStr
                "\"SUMMARY_TEXT\" TEXT," + // 29: SummaryText
                "\"SUMMARY_AUDIO_STR\" TEXT," + // 30: SummaryAudioStr
                "\"OUT_TIME\" TEXT," + // 31: OutTime
                "\"OUT_LON\" TEXT," + // 32: OutLon
                "\"OUT_LAT\" TEXT," + // 33: OutLat
                "\"OUT_ADDRESS\" TEXT," + // 34: OutAddress
                "\"OUT_DEVIATION\" TEXT," + // 35: OutDeviation
                "\"CONTINUED\" TEXT," + // 36: Continued
                "\"DISTANCE_BIAS\" TEXT," + // 37: DistanceBias
                "\"OUT_ABNORMAL_TEXT\" TEXT," + // 38: OutAbnormalText
                "\"OUT_ABNORMAL_PHOTO\" TEXT," + // 39: OutAbnormalPhoto
                "\"OUT_ABNORMAL_AUDIO\" TEXT," + // 40: OutAbnormalAudio
                "\"STATUS\" TEXT," + // 41: Status
                "\"REMARKS\" TEXT," + // 42: Remarks
                "\"DISPLAY_PHOTO1_STR\" TEXT," + // 43: DisplayPhoto1Str
                "\"DISPLAY_PHOTO2_STR\" TEXT," + // 44: DisplayPhoto2Str
                "\"DISPLAY_PHOTO3_STR\" TEXT);"); // 45: DisplayPhoto3Str
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) produces DROP TABLE IF EXISTS "PHARMACY_VISIT_HELP_VO",
        // which succeeds even when the table is missing. With false, that case raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PHARMACY_VISIT_HELP_VO\"";
        // Dropping removes all stored rows. Any caller that drops and then calls createTable
        // starts again with an empty table.
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PharmacyVisitHelpVO entity) {
        // The statement object is compiled once and used again for each row. Clearing first stops
        // a value bound for the previous entity from staying in a slot this entity leaves null,
        // because a cleared slot binds as SQL NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, one above the column's ordinal. The key at ordinal 0 goes to
        // index 1, and DisplayPhoto3Str at ordinal 45 goes to index 46.
        Long pharmacyVisitHelpVOId = entity.getPharmacyVisitHelpVOId();
        if (pharmacyVisitHelpVOId != null) {
            // When the key is null, slot 1 stays unbound, so the insert stores NULL in _id and
            // SQLite assigns the next row id. When the key is set, that exact id is written. A
            // plain insert of an id that already exists then fails, and insert-or-replace
            // overwrites the existing row.
            stmt.bindLong(1, pharmacyVisitHelpVOId);
        }
        // SignTime, SignOutTime and id are bound with no null check, which matches their NOT NULL
        // columns. An unset primitive field is stored as 0 instead of NULL.
        stmt.bindLong(2, entity.getSignTime());
        stmt.bindLong(3, entity.getSignOutTime());
        stmt.bindLong(4, entity.getId());
 
        // Each nullable String follows the same pattern: it is bound only when non-null, and
        // otherwise the slot cleared above stores SQL NULL. For example, a null SellerCode leaves
        // index 5 empty, and readEntity later sees offset + 4 as null.
        String SellerCode = entity.getSellerCode();
        if (SellerCode != null) {
            stmt.bindString(5, SellerCode);
        }
 
        String SellerName = entity.getSellerName();
        if (SellerName != null) {
            stmt.bindString(6, SellerName);
        }
 
        String DeptID = entity.getDeptID();
        if (DeptID != null) {
            stmt.bindString(7, DeptID);
        }
 
        String DeptName = entity.getDeptName();
        if (DeptName != null) {
            stmt.bindString(8, DeptName);
        }
 
        String RepresentCode = entity.getRepresentCode();
        if (RepresentCode != null) {
            stmt.bindString(9, RepresentCode);
        }
 
        String RepresentName = entity.getRepresentName();
        if (RepresentName != null) {
            stmt.bindString(10, RepresentName);
        }
 
        String TargetID = entity.getTargetID();
        if (TargetID != null) {
            stmt.bindString(11, TargetID);
        }
 
        String TargetName = entity.getTargetName();
        if (TargetName != null) {
            stmt.bindString(12, TargetName);
        }
 
        String TargeGrade = entity.getTargeGrade();
        if (TargeGrade != null) {
            stmt.bindString(13, TargeGrade);
        }
 
        String InTime = entity.getInTime();
        if (InTime != null) {
            stmt.bindString(14, InTime);
        }
 
        String InLon = entity.getInLon();
        if (InLon != null) {
            stmt.bindString(15, InLon);
        }
 
        String InLat = entity.getInLat();
        if (InLat != null) {
            stmt.bindString(16, InLat);
        }
 
        String InAddress = entity.getInAddress();
        if (InAddress != null) {
            stmt.bindString(17, InAddress);
        }
 
        String InDeviation = entity.getInDeviation();
        if (InDeviation != null) {
            stmt.bindString(18, InDeviation);
        }
 
        String InAbnormalText = entity.getInAbnormalText();
        if (InAbnormalText != null) {
            stmt.bindString(19, InAbnormalText);
        }
 
        String InAbnormalPhoto = entity.getInAbnormalPhoto();
        if (InAbnormalPhoto != null) {
            stmt.bindString(20, InAbnormalPhoto);
        }
 
        String InAbnormalAudio = entity.getInAbnormalAudio();
        if (InAbnormalAudio != null) {
            stmt.bindString(21, InAbnormalAudio);
        }
 
        // Photo and audio fields such as DoorPhotoStr are plain strings. This code stores whatever
        // string the entity holds, with no size check, and binds it as TEXT.
        String DoorPhotoStr = entity.getDoorPhotoStr();
        if (DoorPhotoStr != null) {
            stmt.bindString(22, DoorPhotoStr);
        }
 
        String MarketText = entity.getMarketText();
        if (MarketText != null) {
            stmt.bindString(23, MarketText);
        }
 
        String MarketAudioStr = entity.getMarketAudioStr();
        if (MarketAudioStr != null) {
            stmt.bindString(24, MarketAudioStr);
        }
 
        String AssessmentText = entity.getAssessmentText();
        if (AssessmentText != null) {
            stmt.bindString(25, AssessmentText);
        }
 
        String AssessmentAudioStr = entity.getAssessmentAudioStr();
        if (AssessmentAudioStr != null) {
            stmt.bindString(26, AssessmentAudioStr);
        }
 
        String VisitEffect = entity.getVisitEffect();
        if (VisitEffect != null) {
            stmt.bindString(27, VisitEffect);
        }
 
        String OpinionText = entity.getOpinionText();
        if (OpinionText != null) {
            stmt.bindString(28, OpinionText);
        }
 
        String OpinionAudioStr = entity.getOpinionAudioStr();
        if (OpinionAudioStr != null) {
            stmt.bindString(29, OpinionAudioStr);
        }
 
        String SummaryText = entity.getSummaryText();
        if (SummaryText != null) {
            stmt.bindString(30, SummaryText);
        }
 
        String SummaryAudioStr = entity.getSummaryAudioStr();
        if (SummaryAudioStr != null) {
            stmt.bindString(31, SummaryAudioStr);
        }
 
        String OutTime = entity.getOutTime();
        if (OutTime != null) {
            stmt.bindString(32, OutTime);
        }
 
        String OutLon = entity.getOutLon();
        if (OutLon != null) {
            stmt.bindString(33, OutLon);
        }
 
        String OutLat = entity.getOutLat();
        if (OutLat != null) {
            stmt.bindString(34, OutLat);
        }
 
        String OutAddress = entity.getOutAddress();
        if (OutAddress != null) {
            stmt.bindString(35, OutAddress);
        }
 
        String OutDeviation = entity.getOutDeviation();
        if (OutDeviation != null) {
            stmt.bindString(36, OutDeviation);
        }
 
        String Continued = entity.getContinued();
        if (Continued != null) {
            stmt.bindString(37, Continued);
        }
 
        String DistanceBias = entity.getDistanceBias();
        if (DistanceBias != null) {
            stmt.bindString(38, DistanceBias);
        }
 
        String OutAbnormalText = entity.getOutAbnormalText();
        if (OutAbnormalText != null) {
            stmt.bindString(39, OutAbnormalText);
        }
 
        String OutAbnormalPhoto = entity.getOutAbnormalPhoto();
        if (OutAbnormalPhoto != null) {
            stmt.bindString(40, OutAbnormalPhoto);
        }
 
        String OutAbnormalAudio = entity.getOutAbnormalAudio();
        if (OutAbnormalAudio != null) {
            stmt.bindString(41, OutAbnormalAudio);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(42, Status);
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(43, Remarks);
        }
 
        // The three display photo strings take consecutive slots 44, 45 and 46. Adding a column
        // after them would take index 47 in both bind methods and offset + 46 in both read
        // methods.
        String DisplayPhoto1Str = entity.getDisplayPhoto1Str();
        if (DisplayPhoto1Str != null) {
            stmt.bindString(44, DisplayPhoto1Str);
        }
 
        String DisplayPhoto2Str = entity.getDisplayPhoto2Str();
        if (DisplayPhoto2Str != null) {
            stmt.bindString(45, DisplayPhoto2Str);
        }
 
        String DisplayPhoto3Str = entity.getDisplayPhoto3Str();
        if (DisplayPhoto3Str != null) {
            // Index 46 is the last placeholder. The base class's insert statement must list
            // exactly 46 columns in the same order, or the binds land in the wrong columns.
            stmt.bindString(46, DisplayPhoto3Str);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PharmacyVisitHelpVO entity) {
        // Does the same work as the DatabaseStatement overload above, but on the Android platform
        // statement type. Both overloads must bind the same values to the same indices, or rows
        // would differ depending on which statement path the base class takes.
        stmt.clearBindings();
 
        Long pharmacyVisitHelpVOId = entity.getPharmacyVisitHelpVOId();
        if (pharmacyVisitHelpVOId != null) {
            // As in the other overload, a null key leaves slot 1 unbound, so SQLite generates the
            // row id on insert.
            stmt.bindLong(1, pharmacyVisitHelpVOId);
        }
        // These primitive values are always bound. Unset fields become 0 and never NULL, which
        // keeps the NOT NULL constraints satisfied.
        stmt.bindLong(2, entity.getSignTime());
        stmt.bindLong(3, entity.getSignOutTime());
        stmt.bindLong(4, entity.getId());
 
        // Null strings stay unbound after clearBindings and so are stored as NULL. Non-null
        // strings, including the empty string, are stored as given.
        String SellerCode = entity.getSellerCode();
        if (SellerCode != null) {
            stmt.bindString(5, SellerCode);
        }
 
        String SellerName = entity.getSellerName();
        if (SellerName != null) {
            stmt.bindString(6, SellerName);
        }
 
        String DeptID = entity.getDeptID();
        if (DeptID != null) {
            stmt.bindString(7, DeptID);
        }
 
        String DeptName = entity.getDeptName();
        if (DeptName != null) {
            stmt.bindString(8, DeptName);
        }
 
        String RepresentCode = entity.getRepresentCode();
        if (RepresentCode != null) {
            stmt.bindString(9, RepresentCode);
        }
 
        String RepresentName = entity.getRepresentName();
        if (RepresentName != null) {
            stmt.bindString(10, RepresentName);
        }
 
        String TargetID = entity.getTargetID();
        if (TargetID != null) {
            stmt.bindString(11, TargetID);
        }
 
        String TargetName = entity.getTargetName();
        if (TargetName != null) {
            stmt.bindString(12, TargetName);
        }
 
        String TargeGrade = entity.getTargeGrade();
        if (TargeGrade != null) {
            stmt.bindString(13, TargeGrade);
        }
 
        String InTime = entity.getInTime();
        if (InTime != null) {
            stmt.bindString(14, InTime);
        }
 
        String InLon = entity.getInLon();
        if (InLon != null) {
            stmt.bindString(15, InLon);
        }
 
        String InLat = entity.getInLat();
        if (InLat != null) {
            stmt.bindString(16, InLat);
        }
 
        String InAddress = entity.getInAddress();
        if (InAddress != null) {
            stmt.bindString(17, InAddress);
        }
 
        String InDeviation = entity.getInDeviation();
        if (InDeviation != null) {
            stmt.bindString(18, InDeviation);
        }
 
        String InAbnormalText = entity.getInAbnormalText();
        if (InAbnormalText != null) {
            stmt.bindString(19, InAbnormalText);
        }
 
        String InAbnormalPhoto = entity.getInAbnormalPhoto();
        if (InAbnormalPhoto != null) {
            stmt.bindString(20, InAbnormalPhoto);
        }
 
        String InAbnormalAudio = entity.getInAbnormalAudio();
        if (InAbnormalAudio != null) {
            stmt.bindString(21, InAbnormalAudio);
        }
 
        String DoorPhotoStr = entity.getDoorPhotoStr();
        if (DoorPhotoStr != null) {
            stmt.bindString(22, DoorPhotoStr);
        }
 
        String MarketText = entity.getMarketText();
        if (MarketText != null) {
            stmt.bindString(23, MarketText);
        }
 
        String MarketAudioStr = entity.getMarketAudioStr();
        if (MarketAudioStr != null) {
            stmt.bindString(24, MarketAudioStr);
        }
 
        String AssessmentText = entity.getAssessmentText();
        if (AssessmentText != null) {
            stmt.bindString(25, AssessmentText);
        }
 
        String AssessmentAudioStr = entity.getAssessmentAudioStr();
        if (AssessmentAudioStr != null) {
            stmt.bindString(26, AssessmentAudioStr);
        }
 
        String VisitEffect = entity.getVisitEffect();
        if (VisitEffect != null) {
            stmt.bindString(27, VisitEffect);
        }
 
        String OpinionText = entity.getOpinionText();
        if (OpinionText != null) {
            stmt.bindString(28, OpinionText);
        }
 
        String OpinionAudioStr = entity.getOpinionAudioStr();
        if (OpinionAudioStr != null) {
            stmt.bindString(29, OpinionAudioStr);
        }
 
        String SummaryText = entity.getSummaryText();
        if (SummaryText != null) {
            stmt.bindString(30, SummaryText);
        }
 
        String SummaryAudioStr = entity.getSummaryAudioStr();
        if (SummaryAudioStr != null) {
            stmt.bindString(31, SummaryAudioStr);
        }
 
        String OutTime = entity.getOutTime();
        if (OutTime != null) {
            stmt.bindString(32, OutTime);
        }
 
        String OutLon = entity.getOutLon();
        if (OutLon != null) {
            stmt.bindString(33, OutLon);
        }
 
        String OutLat = entity.getOutLat();
        if (OutLat != null) {
            stmt.bindString(34, OutLat);
        }
 
        String OutAddress = entity.getOutAddress();
        if (OutAddress != null) {
            stmt.bindString(35, OutAddress);
        }
 
        String OutDeviation = entity.getOutDeviation();
        if (OutDeviation != null) {
            stmt.bindString(36, OutDeviation);
        }
 
        String Continued = entity.getContinued();
        if (Continued != null) {
            stmt.bindString(37, Continued);
        }
 
        String DistanceBias = entity.getDistanceBias();
        if (DistanceBias != null) {
            stmt.bindString(38, DistanceBias);
        }
 
        String OutAbnormalText = entity.getOutAbnormalText();
        if (OutAbnormalText != null) {
            stmt.bindString(39, OutAbnormalText);
        }
 
        String OutAbnormalPhoto = entity.getOutAbnormalPhoto();
        if (OutAbnormalPhoto != null) {
            stmt.bindString(40, OutAbnormalPhoto);
        }
 
        String OutAbnormalAudio = entity.getOutAbnormalAudio();
        if (OutAbnormalAudio != null) {
            stmt.bindString(41, OutAbnormalAudio);
        }
 
        String Status = entity.getStatus();
        if (Status != null) {
            stmt.bindString(42, Status);
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(43, Remarks);
        }
 
        String DisplayPhoto1Str = entity.getDisplayPhoto1Str();
        if (DisplayPhoto1Str != null) {
            stmt.bindString(44, DisplayPhoto1Str);
        }
 
        String DisplayPhoto2Str = entity.getDisplayPhoto2Str();
        if (DisplayPhoto2Str != null) {
            stmt.bindString(45, DisplayPhoto2Str);
        }
 
        String DisplayPhoto3Str = entity.getDisplayPhoto3Str();
        if (DisplayPhoto3Str != null) {
            // Index 46 here must stay equal to the last index in the DatabaseStatement overload.
            stmt.bindString(46, DisplayPhoto3Str);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor position of this entity's first column, so the key sits at
        // offset + 0. Returning null for a NULL _id keeps the boxed key type consistent with
        // getKey.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PharmacyVisitHelpVO readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row through the all-arguments constructor. The
        // argument order must match that constructor's parameter order exactly. Cursor positions
        // are 0-based from offset, so with offset 0, SellerCode comes from column 4, while
        // bindValues writes it at index 5.
        PharmacyVisitHelpVO entity = new PharmacyVisitHelpVO(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // pharmacyVisitHelpVOId
            cursor.getLong(offset + 1), // SignTime
            cursor.getLong(offset + 2), // SignOutTime
            cursor.getInt(offset + 3), // id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // SellerCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SellerName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DeptID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // DeptName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // RepresentCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // RepresentName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // TargetID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // TargetName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // TargeGrade
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // InTime
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // InLon
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // InLat
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // InAddress
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // InDeviation
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // InAbnormalText
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // InAbnormalPhoto
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // InAbnormalAudio
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // DoorPhotoStr
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // MarketText
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // MarketAudioStr
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // AssessmentText
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // AssessmentAudioStr
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // VisitEffect
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // OpinionText
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // OpinionAudioStr
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // SummaryText
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // SummaryAudioStr
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // OutTime
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // OutLon
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // OutLat
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // OutAddress
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // OutDeviation
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // Continued
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // DistanceBias
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // OutAbnormalText
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // OutAbnormalPhoto
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // OutAbnormalAudio
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // Status
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // Remarks
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // DisplayPhoto1Str
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // DisplayPhoto2Str
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45) // DisplayPhoto3Str
        );
        // Every string column that holds NULL comes back as null, not as an empty string. This is
        // how nulls round-trip with bindValues, which leaves them unbound.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PharmacyVisitHelpVO entity, int offset) {
        // Fills an existing object from the current cursor row instead of making a new one. It
        // reads the same offsets in the same order as the constructor-based readEntity, and each
        // field is overwritten, including with null.
        entity.setPharmacyVisitHelpVOId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The primitive columns are read without an isNull check, which relies on their NOT NULL
        // declarations in createTable.
        entity.setSignTime(cursor.getLong(offset + 1));
        entity.setSignOutTime(cursor.getLong(offset + 2));
        // The int column at offset + 3 is read with getInt, which matches how it was bound through
        // bindLong from an int.
        entity.setId(cursor.getInt(offset + 3));
        // For each nullable column, a NULL value is set explicitly as null. This clears any stale
        // value the reused object held from an earlier row.
        entity.setSellerCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSellerName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeptID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeptName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRepresentCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRepresentName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTargetID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTargetName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTargeGrade(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInLon(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setInLat(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setInAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setInDeviation(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setInAbnormalText(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setInAbnormalPhoto(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setInAbnormalAudio(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDoorPhotoStr(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setMarketText(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMarketAudioStr(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAssessmentText(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAssessmentAudioStr(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setVisitEffect(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOpinionText(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setOpinionAudioStr(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSummaryText(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSummaryAudioStr(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setOutTime(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setOutLon(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setOutLat(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOutAddress(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setOutDeviation(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setContinued(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDistanceBias(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setOutAbnormalText(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setOutAbnormalPhoto(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setOutAbnormalAudio(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setStatus(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setRemarks(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setDisplayPhoto1Str(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setDisplayPhoto2Str(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // The last field read is offset + 45. A cursor with fewer than offset + 46 columns would
        // fail here, so any projection used with this DAO must include every column.
        entity.setDisplayPhoto3Str(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PharmacyVisitHelpVO entity, long rowId) {
        // The base class calls this after an insert with the row id SQLite assigned. Writing it
        // into the entity means a later update or delete of the same object targets that row. For
        // example, an insert into an empty table with a null key returns row id 1, and the
        // entity's key becomes 1.
        entity.setPharmacyVisitHelpVOId(rowId);
        // Returns the same value boxed as the key. The id and the key are the same number because
        // _id is the INTEGER PRIMARY KEY.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PharmacyVisitHelpVO entity) {
        // Unlike hasKey, this method accepts a null entity and returns null for it. It also
        // returns null for an entity that has never been inserted.
        if(entity != null) {
            return entity.getPharmacyVisitHelpVOId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(PharmacyVisitHelpVO entity) {
        // Reports whether the entity already carries a primary key, without checking the table, so
        // an object with a manually set id counts as keyed even if no such row exists. The entity
        // argument must not be null, because the getter is called on it directly.
        return entity.getPharmacyVisitHelpVOId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that this entity has setters. The base class may
        // then change an existing object in place, for example through updateKeyAfterInsert and
        // the readEntity overload that fills a passed-in entity.
        return true;
    }
    
}
