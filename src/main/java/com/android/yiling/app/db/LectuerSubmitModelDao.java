/*
 * Maps LectuerSubmitModel objects to and from rows of the SQLite table LECTUER_SUBMIT_MODEL
 * through greenDAO's AbstractDao, which calls the binding and reading methods here when it writes
 * and loads rows. The table has 28 nullable TEXT columns and no primary key, so the key type is
 * Void and every key hook returns null or false. The Properties ordinals, the CREATE TABLE column
 * list, the statement bind indexes (ordinal plus one) and the cursor offsets (offset plus ordinal)
 * all share one column order, so a column change must be made in all of them together. createTable
 * must have run on a database before this DAO reads or writes it.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.model.LectuerSubmitModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LECTUER_SUBMIT_MODEL".
*/
public class LectuerSubmitModelDao extends AbstractDao<LectuerSubmitModel, Void> {

    /**
     * Table name for this DAO; createTable and dropTable spell the same quoted name out again
     * rather than using this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "LECTUER_SUBMIT_MODEL";

    /**
     * Properties of entity LectuerSubmitModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, entity field name, a primary-key flag (false
         * for all 28 here) and its column name; the ordinal is the column's zero-based position in
         * createTable, so LecturerID is column 0 and FillName column 27, and queries built from
         * these constants depend on that match.
         */
        public final static Property LecturerID = new Property(0, String.class, "LecturerID", false, "LECTURER_ID");
        public final static Property ProvinceID = new Property(1, String.class, "ProvinceID", false, "PROVINCE_ID");
        public final static Property ProvinceName = new Property(2, String.class, "ProvinceName", false, "PROVINCE_NAME");
        public final static Property AreaID = new Property(3, String.class, "AreaID", false, "AREA_ID");
        public final static Property AreaName = new Property(4, String.class, "AreaName", false, "AREA_NAME");
        public final static Property SellerCode = new Property(5, String.class, "SellerCode", false, "SELLER_CODE");
        public final static Property SellerName = new Property(6, String.class, "SellerName", false, "SELLER_NAME");
        public final static Property StoreCode = new Property(7, String.class, "StoreCode", false, "STORE_CODE");
        public final static Property StoreName = new Property(8, String.class, "StoreName", false, "STORE_NAME");
        public final static Property LecturerDate = new Property(9, String.class, "LecturerDate", false, "LECTURER_DATE");
        public final static Property LectuerNumber = new Property(10, String.class, "LectuerNumber", false, "LECTUER_NUMBER");
        public final static Property LecturerAddress = new Property(11, String.class, "LecturerAddress", false, "LECTURER_ADDRESS");
        public final static Property LectuerSetting = new Property(12, String.class, "LectuerSetting", false, "LECTUER_SETTING");
        public final static Property LectuerGoal = new Property(13, String.class, "LectuerGoal", false, "LECTUER_GOAL");
        public final static Property LectuerContent = new Property(14, String.class, "LectuerContent", false, "LECTUER_CONTENT");
        public final static Property Materiel = new Property(15, String.class, "Materiel", false, "MATERIEL");
        public final static Property FeeMoney = new Property(16, String.class, "FeeMoney", false, "FEE_MONEY");
        public final static Property AfterLectuer = new Property(17, String.class, "AfterLectuer", false, "AFTER_LECTUER");
        public final static Property Image1 = new Property(18, String.class, "Image1", false, "IMAGE1");
        public final static Property Image2 = new Property(19, String.class, "Image2", false, "IMAGE2");
        public final static Property Image3 = new Property(20, String.class, "Image3", false, "IMAGE3");
        public final static Property Remarks = new Property(21, String.class, "Remarks", false, "REMARKS");
        public final static Property State = new Property(22, String.class, "State", false, "STATE");
        public final static Property AuditCode = new Property(23, String.class, "AuditCode", false, "AUDIT_CODE");
        public final static Property AuditMan = new Property(24, String.class, "AuditMan", false, "AUDIT_MAN");
        public final static Property AuditDate = new Property(25, String.class, "AuditDate", false, "AUDIT_DATE");
        public final static Property FillCode = new Property(26, String.class, "FillCode", false, "FILL_CODE");
        public final static Property FillName = new Property(27, String.class, "FillName", false, "FILL_NAME");
    }


    /**
     * Builds the DAO without a session; the DaoConfig supplies the database handle and table
     * metadata that AbstractDao works from.
     */
    public LectuerSubmitModelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes a DaoSession on to AbstractDao along with the config.
     */
    public LectuerSubmitModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "LECTUER_SUBMIT_MODEL" (...), so running it against a database that already has the
        // table does nothing; with false, SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are declared TEXT with no NOT NULL, UNIQUE or PRIMARY KEY constraint, so any
        // field may be stored as NULL and identical rows can be inserted more than once. The
        // declaration order fixes each column's position, which bindValues and readEntity address
        // by number.
        db.execSQL("CREATE TABLE " + constraint + "\"LECTUER_SUBMIT_MODEL\" (" + //
                "\"LECTURER_ID\" TEXT," + // 0: LecturerID
                "\"PROVINCE_ID\" TEXT," + // 1: ProvinceID
                "\"PROVINCE_NAME\" TEXT," + // 2: ProvinceName
                "\"AREA_ID\" TEXT," + // 3: AreaID
                "\"AREA_NAME\" TEXT," + // 4: AreaName
                "\"SELLER_CODE\" TEXT," + // 5: SellerCode
                "\"SELLER_NAME\" TEXT," + // 6: SellerName
                "\"STORE_CODE\" TEXT," + // 7: StoreCode
                "\"STORE_NAME\" TEXT," + // 8: StoreName
                "\"LECTURER_DATE\" TEXT," + // 9: LecturerDate
                "\"LECTUER_NUMBER\" TEXT," + // 10: LectuerNumber
                "\"LECTURER_ADDRESS\" TEXT," + // 11: LecturerAddress
                "\"LECTUER_SETTING\" TEXT," + // 12: LectuerSetting
                "\"LECTUER_GOAL\" TEXT," + // 13: LectuerGoal
                "\"LECTUER_CONTENT\" TEXT," + // 14: LectuerContent
                "\"MATERIEL\" TEXT," + // 15: Materiel
                "\"FEE_MONEY\" TEXT," + // 16: FeeMoney
                "\"AFTER_LECTUER\" TEXT," + // 17: AfterLectuer
                "\"IMAGE1\" TEXT," + // 18: image1
                "\"IMAGE2\" TEXT," + // 19: image2
                "\"IMAGE3\" TEXT," + // 20: image3
                "\"REMARKS\" TEXT," + // 21: Remarks
                "\"STATE\" TEXT," + // 22: State
                "\"AUDIT_CODE\" TEXT," + // 23: AuditCode
                "\"AUDIT_MAN\" TEXT," + // 24: AuditMan
                "\"AUDIT_DATE\" TEXT," + // 25: AuditDate
                "\"FILL_CODE\" TEXT," + // 26: FillCode
                "\"FILL_NAME\" TEXT);"); // 27: FillName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "LECTUER_SUBMIT_MODEL", which does nothing on
        // a database without the table; with false SQLite fails in that case. Dropping removes
        // every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LECTUER_SUBMIT_MODEL\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared statement from the entity through greenDAO's DatabaseStatement wrapper.
     * Bind indexes are 1-based, so the field at Property ordinal n goes to index n + 1: LecturerID
     * at 1, FillName at 28. It is kept step for step the same as the SQLiteStatement overload
     * below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LectuerSubmitModel entity) {
        // When one statement is executed for several entities, a null field is skipped rather than
        // bound, so without this clear it would keep the value bound for the previous entity;
        // after the clear an unbound parameter is stored as NULL.
        stmt.clearBindings();
 
        // Every field follows this pattern: read the getter, and bind only when the value is
        // non-null, leaving the parameter unset so the column gets SQL NULL. An empty string is
        // not null and is stored as an empty TEXT value.
        String LecturerID = entity.getLecturerID();
        if (LecturerID != null) {
            stmt.bindString(1, LecturerID);
        }
 
        String ProvinceID = entity.getProvinceID();
        if (ProvinceID != null) {
            stmt.bindString(2, ProvinceID);
        }
 
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(3, ProvinceName);
        }
 
        String AreaID = entity.getAreaID();
        if (AreaID != null) {
            stmt.bindString(4, AreaID);
        }
 
        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            stmt.bindString(5, AreaName);
        }
 
        String SellerCode = entity.getSellerCode();
        if (SellerCode != null) {
            stmt.bindString(6, SellerCode);
        }
 
        String SellerName = entity.getSellerName();
        if (SellerName != null) {
            stmt.bindString(7, SellerName);
        }
 
        String StoreCode = entity.getStoreCode();
        if (StoreCode != null) {
            stmt.bindString(8, StoreCode);
        }
 
        String StoreName = entity.getStoreName();
        if (StoreName != null) {
            stmt.bindString(9, StoreName);
        }
 
        String LecturerDate = entity.getLecturerDate();
        if (LecturerDate != null) {
            stmt.bindString(10, LecturerDate);
        }
 
        String LectuerNumber = entity.getLectuerNumber();
        if (LectuerNumber != null) {
            stmt.bindString(11, LectuerNumber);
        }
 
        String LecturerAddress = entity.getLecturerAddress();
        if (LecturerAddress != null) {
            stmt.bindString(12, LecturerAddress);
        }
 
        String LectuerSetting = entity.getLectuerSetting();
        if (LectuerSetting != null) {
            stmt.bindString(13, LectuerSetting);
        }
 
        String LectuerGoal = entity.getLectuerGoal();
        if (LectuerGoal != null) {
            stmt.bindString(14, LectuerGoal);
        }
 
        String LectuerContent = entity.getLectuerContent();
        if (LectuerContent != null) {
            stmt.bindString(15, LectuerContent);
        }
 
        String Materiel = entity.getMateriel();
        if (Materiel != null) {
            stmt.bindString(16, Materiel);
        }
 
        String FeeMoney = entity.getFeeMoney();
        if (FeeMoney != null) {
            stmt.bindString(17, FeeMoney);
        }
 
        String AfterLectuer = entity.getAfterLectuer();
        if (AfterLectuer != null) {
            stmt.bindString(18, AfterLectuer);
        }
 
        String image1 = entity.getImage1();
        if (image1 != null) {
            stmt.bindString(19, image1);
        }
 
        String image2 = entity.getImage2();
        if (image2 != null) {
            stmt.bindString(20, image2);
        }
 
        String image3 = entity.getImage3();
        if (image3 != null) {
            stmt.bindString(21, image3);
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(22, Remarks);
        }
 
        String State = entity.getState();
        if (State != null) {
            stmt.bindString(23, State);
        }
 
        String AuditCode = entity.getAuditCode();
        if (AuditCode != null) {
            stmt.bindString(24, AuditCode);
        }
 
        String AuditMan = entity.getAuditMan();
        if (AuditMan != null) {
            stmt.bindString(25, AuditMan);
        }
 
        String AuditDate = entity.getAuditDate();
        if (AuditDate != null) {
            stmt.bindString(26, AuditDate);
        }
 
        String FillCode = entity.getFillCode();
        if (FillCode != null) {
            stmt.bindString(27, FillCode);
        }
 
        // FillName is the last column, ordinal 27, so 28 is the highest bind index used; adding a
        // column means continuing the numbering past it here and in the other overload.
        String FillName = entity.getFillName();
        if (FillName != null) {
            stmt.bindString(28, FillName);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but on a plain Android SQLiteStatement; its
     * indexes and null handling must match that version exactly, or rows written through the two
     * paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LectuerSubmitModel entity) {
        // Cleared for the same reason as in the other overload: values left from a previous bind
        // would otherwise fill this entity's null fields.
        stmt.clearBindings();
 
        String LecturerID = entity.getLecturerID();
        if (LecturerID != null) {
            stmt.bindString(1, LecturerID);
        }
 
        String ProvinceID = entity.getProvinceID();
        if (ProvinceID != null) {
            stmt.bindString(2, ProvinceID);
        }
 
        String ProvinceName = entity.getProvinceName();
        if (ProvinceName != null) {
            stmt.bindString(3, ProvinceName);
        }
 
        String AreaID = entity.getAreaID();
        if (AreaID != null) {
            stmt.bindString(4, AreaID);
        }
 
        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            stmt.bindString(5, AreaName);
        }
 
        String SellerCode = entity.getSellerCode();
        if (SellerCode != null) {
            stmt.bindString(6, SellerCode);
        }
 
        String SellerName = entity.getSellerName();
        if (SellerName != null) {
            stmt.bindString(7, SellerName);
        }
 
        String StoreCode = entity.getStoreCode();
        if (StoreCode != null) {
            stmt.bindString(8, StoreCode);
        }
 
        String StoreName = entity.getStoreName();
        if (StoreName != null) {
            stmt.bindString(9, StoreName);
        }
 
        String LecturerDate = entity.getLecturerDate();
        if (LecturerDate != null) {
            stmt.bindString(10, LecturerDate);
        }
 
        String LectuerNumber = entity.getLectuerNumber();
        if (LectuerNumber != null) {
            stmt.bindString(11, LectuerNumber);
        }
 
        String LecturerAddress = entity.getLecturerAddress();
        if (LecturerAddress != null) {
            stmt.bindString(12, LecturerAddress);
        }
 
        String LectuerSetting = entity.getLectuerSetting();
        if (LectuerSetting != null) {
            stmt.bindString(13, LectuerSetting);
        }
 
        String LectuerGoal = entity.getLectuerGoal();
        if (LectuerGoal != null) {
            stmt.bindString(14, LectuerGoal);
        }
 
        String LectuerContent = entity.getLectuerContent();
        if (LectuerContent != null) {
            stmt.bindString(15, LectuerContent);
        }
 
        String Materiel = entity.getMateriel();
        if (Materiel != null) {
            stmt.bindString(16, Materiel);
        }
 
        String FeeMoney = entity.getFeeMoney();
        if (FeeMoney != null) {
            stmt.bindString(17, FeeMoney);
        }
 
        String AfterLectuer = entity.getAfterLectuer();
        if (AfterLectuer != null) {
            stmt.bindString(18, AfterLectuer);
        }
 
        String image1 = entity.getImage1();
        if (image1 != null) {
            stmt.bindString(19, image1);
        }
 
        String image2 = entity.getImage2();
        if (image2 != null) {
            stmt.bindString(20, image2);
        }
 
        String image3 = entity.getImage3();
        if (image3 != null) {
            stmt.bindString(21, image3);
        }
 
        String Remarks = entity.getRemarks();
        if (Remarks != null) {
            stmt.bindString(22, Remarks);
        }
 
        String State = entity.getState();
        if (State != null) {
            stmt.bindString(23, State);
        }
 
        String AuditCode = entity.getAuditCode();
        if (AuditCode != null) {
            stmt.bindString(24, AuditCode);
        }
 
        String AuditMan = entity.getAuditMan();
        if (AuditMan != null) {
            stmt.bindString(25, AuditMan);
        }
 
        String AuditDate = entity.getAuditDate();
        if (AuditDate != null) {
            stmt.bindString(26, AuditDate);
        }
 
        String FillCode = entity.getFillCode();
        if (FillCode != null) {
            stmt.bindString(27, FillCode);
        }
 
        String FillName = entity.getFillName();
        if (FillName != null) {
            stmt.bindString(28, FillName);
        }
    }

    /**
     * The table has no key column, so nothing is read from the cursor and the offset is ignored.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /**
     * Builds a new entity from one cursor row; offset is the index of this table's first column in
     * the row, zero for a plain query but higher when other columns come first in the row. For
     * example, with offset 5 LecturerID comes from column 5 and FillName from column 32.
     */
    @Override
    public LectuerSubmitModel readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's field order, which must equal the column order;
        // isNull is tested first so a SQL NULL becomes a Java null without relying on what
        // getString returns for it.
        LectuerSubmitModel entity = new LectuerSubmitModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // LecturerID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ProvinceID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ProvinceName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // AreaID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // AreaName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // SellerCode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // SellerName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // StoreCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // StoreName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // LecturerDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // LectuerNumber
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // LecturerAddress
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // LectuerSetting
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // LectuerGoal
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // LectuerContent
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Materiel
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // FeeMoney
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // AfterLectuer
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // image1
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // image2
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // image3
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // Remarks
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // State
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // AuditCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // AuditMan
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // AuditDate
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // FillCode
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // FillName
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the row at the given offset, using the same
     * column positions as the constructor-based overload. Every field is overwritten, so a NULL
     * column clears a value the entity held before.
     */
    @Override
    public void readEntity(Cursor cursor, LectuerSubmitModel entity, int offset) {
        entity.setLecturerID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProvinceID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvinceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAreaID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAreaName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSellerCode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSellerName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStoreCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStoreName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLecturerDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLectuerNumber(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLecturerAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLectuerSetting(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLectuerGoal(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLectuerContent(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMateriel(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFeeMoney(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAfterLectuer(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImage1(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setImage2(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setImage3(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRemarks(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setState(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setAuditCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setAuditMan(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setAuditDate(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFillCode(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // FillName at offset + 27 is the last column read; a new column would go after it here, in
        // the constructor call above and in both bindValues overloads.
        entity.setFillName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /**
     * After an insert the base class hands over the SQLite row id so a key can be set; with no key
     * property there is nothing to set, so the row id is dropped.
     */
    @Override
    protected final Void updateKeyAfterInsert(LectuerSubmitModel entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /**
     * With the Void key type no entity carries an identifier, so this returns null whatever the
     * entity's fields hold.
     */
    @Override
    public Void getKey(LectuerSubmitModel entity) {
        return null;
    }
    
    /**
     * Returns false for every entity, whether or not it has been inserted, since there is no key
     * field to test.
     */
    @Override
    public boolean hasKey(LectuerSubmitModel entity) {
        return false;
    }

    /**
     * Reports these entities as updateable to AbstractDao; the value is fixed and does not depend
     * on the entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
