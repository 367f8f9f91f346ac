/*
 * Translates between VisitListModel objects and rows of a 22-column SQLite table as hooks for
 * greenDAO's AbstractDao, which calls them during its own inserts, updates and loads. Every method
 * follows one column order: Properties ordinal n is column n in createTable, cursor offset + n in
 * readEntity, and statement index n + 1 in bindValues. createTable and dropTable manage the
 * schema, the bindValues overloads fill statement parameters from an entity, and the readEntity
 * methods fill an entity from a cursor row. After an insert, updateKeyAfterInsert stores the
 * generated row id on the entity; the class keeps no cached query or other state of its own.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.visit.model.VisitListModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps VisitListModel rows to the VISIT_LIST_MODEL table, keyed by the Long "_id" column.
 */
public class VisitListModelDao extends AbstractDao<VisitListModel, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "VISIT_LIST_MODEL";

    /**
     * Properties of entity VisitListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the Long primary key in column _id. The String property ID at ordinal 1 is
         * a separate text column that is not flagged as a key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ID = new Property(1, String.class, "ID", false, "ID");
        public final static Property FKID = new Property(2, String.class, "FKID", false, "FKID");
        public final static Property PharmacyID = new Property(3, String.class, "PharmacyID", false, "PHARMACY_ID");
        public final static Property PharmacyName = new Property(4, String.class, "PharmacyName", false, "PHARMACY_NAME");
        public final static Property PharmacyLevel = new Property(5, String.class, "PharmacyLevel", false, "PHARMACY_LEVEL");
        /**
         * The property lot maps to column LOT and lat maps to LAT; both are held as text, so any
         * numeric parsing happens outside this DAO.
         */
        public final static Property Lot = new Property(6, String.class, "lot", false, "LOT");
        public final static Property Lat = new Property(7, String.class, "lat", false, "LAT");
        public final static Property Address = new Property(8, String.class, "Address", false, "ADDRESS");
        public final static Property Tel = new Property(9, String.class, "Tel", false, "TEL");
        public final static Property IsVisit = new Property(10, String.class, "IsVisit", false, "IS_VISIT");
        public final static Property IsVisitName = new Property(11, String.class, "IsVisitName", false, "IS_VISIT_NAME");
        /**
         * PlanDate, CreateDate, AuditDate and Dtime are all text columns, so they are stored and
         * returned as strings in whatever format the entity holds.
         */
        public final static Property PlanDate = new Property(12, String.class, "PlanDate", false, "PLAN_DATE");
        public final static Property SellerCode = new Property(13, String.class, "SellerCode", false, "SELLER_CODE");
        public final static Property SellerName = new Property(14, String.class, "SellerName", false, "SELLER_NAME");
        public final static Property ShopManger = new Property(15, String.class, "ShopManger", false, "SHOP_MANGER");
        public final static Property CreateDate = new Property(16, String.class, "CreateDate", false, "CREATE_DATE");
        public final static Property State = new Property(17, String.class, "State", false, "STATE");
        public final static Property AuditCode = new Property(18, String.class, "AuditCode", false, "AUDIT_CODE");
        public final static Property AuditName = new Property(19, String.class, "AuditName", false, "AUDIT_NAME");
        public final static Property AuditDate = new Property(20, String.class, "AuditDate", false, "AUDIT_DATE");
        /**
         * Last ordinal, 21. A column added after it would take ordinal 22, cursor offset + 22 and
         * bind index 23, and each method below would need the matching change.
         */
        public final static Property Dtime = new Property(21, String.class, "Dtime", false, "DTIME");
    }

    public VisitListModelDao(DaoConfig config) {
        super(config);
    }

    public VisitListModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "VISIT_LIST_MODEL"
        // (...; with false it is a plain CREATE TABLE, which SQLite rejects if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must track the Properties ordinals, because readEntity reads by position
        // rather than by name. Only _id has a constraint, and the other 21 columns are nullable
        // TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"VISIT_LIST_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID\" TEXT," + // 1: ID
                "\"FKID\" TEXT," + // 2: FKID
                "\"PHARMACY_ID\" TEXT," + // 3: PharmacyID
                "\"PHARMACY_NAME\" TEXT," + // 4: PharmacyName
                "\"PHARMACY_LEVEL\" TEXT," + // 5: PharmacyLevel
                "\"LOT\" TEXT," + // 6: lot
                "\"LAT\" TEXT," + // 7: lat
                "\"ADDRESS\" TEXT," + // 8: Address
                "\"TEL\" TEXT," + // 9: Tel
                "\"IS_VISIT\" TEXT," + // 10: IsVisit
                "\"IS_VISIT_NAME\" TEXT," + // 11: IsVisitName
                "\"PLAN_DATE\" TEXT," + // 12: PlanDate
                "\"SELLER_CODE\" TEXT," + // 13: SellerCode
                "\"SELLER_NAME\" TEXT," + // 14: SellerName
                "\"SHOP_MANGER\" TEXT," + // 15: ShopManger
                "\"CREATE_DATE\" TEXT," + // 16: CreateDate
                "\"STATE\" TEXT," + // 17: State
                "\"AUDIT_CODE\" TEXT," + // 18: AuditCode
                "\"AUDIT_NAME\" TEXT," + // 19: AuditName
                "\"AUDIT_DATE\" TEXT," + // 20: AuditDate
                "\"DTIME\" TEXT);"); // 21: Dtime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, SQLite raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISIT_LIST_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VisitListModel entity) {
        // The statement is reused between entities, so bindings are cleared first. Each field
        // skipped below for being null then binds NULL, not the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL so SQLite picks the row id, which
            // updateKeyAfterInsert later copies back.
            stmt.bindLong(1, id);
        }

        String ID = entity.getID();
        if (ID != null) {
            // From here each field's index is its ordinal plus one: ID is ordinal 1 and binds at
            // 2, and so on up to Dtime at ordinal 21, which binds at 22.
            stmt.bindString(2, ID);
        }

        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(3, FKID);
        }

        String PharmacyID = entity.getPharmacyID();
        if (PharmacyID != null) {
            stmt.bindString(4, PharmacyID);
        }

        String PharmacyName = entity.getPharmacyName();
        if (PharmacyName != null) {
            stmt.bindString(5, PharmacyName);
        }

        String PharmacyLevel = entity.getPharmacyLevel();
        if (PharmacyLevel != null) {
            stmt.bindString(6, PharmacyLevel);
        }

        String lot = entity.getLot();
        if (lot != null) {
            // lot and lat are bound as the exact strings the entity holds; no conversion happens
            // here.
            stmt.bindString(7, lot);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(8, lat);
        }

        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(9, Address);
        }

        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(10, Tel);
        }

        String IsVisit = entity.getIsVisit();
        if (IsVisit != null) {
            // IsVisit and IsVisitName are independent text columns at indexes 11 and 12; nothing
            // here keeps them consistent with each other.
            stmt.bindString(11, IsVisit);
        }

        String IsVisitName = entity.getIsVisitName();
        if (IsVisitName != null) {
            stmt.bindString(12, IsVisitName);
        }

        String PlanDate = entity.getPlanDate();
        if (PlanDate != null) {
            stmt.bindString(13, PlanDate);
        }

        String SellerCode = entity.getSellerCode();
        if (SellerCode != null) {
            stmt.bindString(14, SellerCode);
        }

        String SellerName = entity.getSellerName();
        if (SellerName != null) {
            stmt.bindString(15, SellerName);
        }

        String ShopManger = entity.getShopManger();
        if (ShopManger != null) {
            stmt.bindString(16, ShopManger);
        }

        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            // Date-like fields are bound as the entity's strings, unchanged.
            stmt.bindString(17, CreateDate);
        }

        String State = entity.getState();
        if (State != null) {
            stmt.bindString(18, State);
        }

        String AuditCode = entity.getAuditCode();
        if (AuditCode != null) {
            stmt.bindString(19, AuditCode);
        }

        String AuditName = entity.getAuditName();
        if (AuditName != null) {
            stmt.bindString(20, AuditName);
        }

        String AuditDate = entity.getAuditDate();
        if (AuditDate != null) {
            stmt.bindString(21, AuditDate);
        }

        String Dtime = entity.getDtime();
        if (Dtime != null) {
            // Index 22 is the last parameter, matching the 22 columns that createTable declares.
            stmt.bindString(22, Dtime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VisitListModel entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement. Adding or reordering
        // a column means changing both overloads the same way.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(2, ID);
        }

        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(3, FKID);
        }

        String PharmacyID = entity.getPharmacyID();
        if (PharmacyID != null) {
            stmt.bindString(4, PharmacyID);
        }

        String PharmacyName = entity.getPharmacyName();
        if (PharmacyName != null) {
            stmt.bindString(5, PharmacyName);
        }

        String PharmacyLevel = entity.getPharmacyLevel();
        if (PharmacyLevel != null) {
            stmt.bindString(6, PharmacyLevel);
        }

        String lot = entity.getLot();
        if (lot != null) {
            stmt.bindString(7, lot);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(8, lat);
        }

        String Address = entity.getAddress();
        if (Address != null) {
            stmt.bindString(9, Address);
        }

        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(10, Tel);
        }

        String IsVisit = entity.getIsVisit();
        if (IsVisit != null) {
            stmt.bindString(11, IsVisit);
        }

        String IsVisitName = entity.getIsVisitName();
        if (IsVisitName != null) {
            stmt.bindString(12, IsVisitName);
        }

        String PlanDate = entity.getPlanDate();
        if (PlanDate != null) {
            stmt.bindString(13, PlanDate);
        }

        String SellerCode = entity.getSellerCode();
        if (SellerCode != null) {
            stmt.bindString(14, SellerCode);
        }

        String SellerName = entity.getSellerName();
        if (SellerName != null) {
            stmt.bindString(15, SellerName);
        }

        String ShopManger = entity.getShopManger();
        if (ShopManger != null) {
            stmt.bindString(16, ShopManger);
        }

        String CreateDate = entity.getCreateDate();
        if (CreateDate != null) {
            stmt.bindString(17, CreateDate);
        }

        String State = entity.getState();
        if (State != null) {
            stmt.bindString(18, State);
        }

        String AuditCode = entity.getAuditCode();
        if (AuditCode != null) {
            stmt.bindString(19, AuditCode);
        }

        String AuditName = entity.getAuditName();
        if (AuditName != null) {
            stmt.bindString(20, AuditName);
        }

        String AuditDate = entity.getAuditDate();
        if (AuditDate != null) {
            stmt.bindString(21, AuditDate);
        }

        String Dtime = entity.getDtime();
        if (Dtime != null) {
            // Same last index, 22, as in the other overload.
            stmt.bindString(22, Dtime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row; a NULL _id becomes null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VisitListModel readEntity(Cursor cursor, int offset) {
        // Positional read in Properties order that must match the constructor's parameter list.
        // With offset 0, Dtime comes from column 21; with offset 5, it comes from column 26.
        VisitListModel entity = new VisitListModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FKID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // PharmacyID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // PharmacyName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // PharmacyLevel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lot
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lat
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Address
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Tel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // IsVisit
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // IsVisitName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // PlanDate
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // SellerCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // SellerName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ShopManger
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // CreateDate
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // State
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // AuditCode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // AuditName
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // AuditDate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // Dtime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VisitListModel entity, int offset) {
        // Overwrites every field of an existing instance, nulls included, so nothing from its
        // previous contents is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFKID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPharmacyID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPharmacyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPharmacyLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Offsets 6 and 7 are LOT and LAT, in the same order as in bindValues and createTable.
        entity.setLot(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLat(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsVisit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsVisitName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPlanDate(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSellerCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSellerName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShopManger(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCreateDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setState(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAuditCode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAuditName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setAuditDate(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // offset + 21 is the last column this entity reads.
        entity.setDtime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VisitListModel entity, long rowId) {
        // Receives the row id SQLite assigned on insert and stores it, so hasKey on the same
        // instance returns true afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VisitListModel entity) {
        // Tolerates a null entity, unlike hasKey below, which calls getId directly and so needs a
        // non-null argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VisitListModel entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
