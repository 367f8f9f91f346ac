/*
 * Maps PromotionalMemoJsonEntity objects to rows of an eleven-column SQLite table through the
 * greenDAO AbstractDao base class, which calls the hooks here when it inserts, updates, loads and
 * deletes. Properties fixes each field's ordinal and column name. createTable lays the columns out
 * in that same order, bindValues writes each field to statement slot ordinal plus one, and
 * readEntity reads it back from cursor offset plus ordinal, so all three must change together. The
 * _id key is a nullable Long: a new entity leaves it null, SQLite assigns it, and
 * updateKeyAfterInsert copies it back. The relationship query loads every row whose
 * PROMOTIONAL_MEMO_JSON_ENTITIES_ID equals a given value, using one query object that is built
 * once and then reused.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.visit.model.PromotionalMemoJsonEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "PROMOTIONAL_MEMO_JSON_ENTITY".
*/
public class PromotionalMemoJsonEntityDao extends AbstractDao<PromotionalMemoJsonEntity, Long> {

    /**
     * The CREATE and DROP strings below repeat this name literally, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "PROMOTIONAL_MEMO_JSON_ENTITY";

    /**
     * Properties of entity PromotionalMemoJsonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal, which serves as the cursor offset in
         * readEntity and, plus one, as the bind slot in bindValues; the fourth argument marks the
         * primary key, which only Id sets. Example: Itemid has ordinal 5, is bound at slot 6 and
         * is read at offset + 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PromotionalMemoJsonEntitiesId = new Property(1, Long.class, "promotionalMemoJsonEntitiesId", false, "PROMOTIONAL_MEMO_JSON_ENTITIES_ID");
        public final static Property FKID = new Property(2, String.class, "FKID", false, "FKID");
        public final static Property FeeMoney = new Property(3, String.class, "FeeMoney", false, "FEE_MONEY");
        public final static Property ID = new Property(4, String.class, "ID", false, "ID");
        public final static Property Itemid = new Property(5, String.class, "Itemid", false, "ITEMID");
        public final static Property Itemname = new Property(6, String.class, "Itemname", false, "ITEMNAME");
        public final static Property PhontoStr = new Property(7, String.class, "PhontoStr", false, "PHONTO_STR");
        public final static Property PromotionDate = new Property(8, String.class, "PromotionDate", false, "PROMOTION_DATE");
        public final static Property PromotionMode = new Property(9, String.class, "PromotionMode", false, "PROMOTION_MODE");
        public final static Property Reamark = new Property(10, String.class, "Reamark", false, "REAMARK");
    }

    /**
     * Built on the first call of the relationship query and reused afterwards; creation is guarded
     * by this DAO's monitor.
     */
    private Query<PromotionalMemoJsonEntity> visitMainEntity_PromotionalMemoJsonEntitiesQuery;

    public PromotionalMemoJsonEntityDao(DaoConfig config) {
        super(config);
    }
    
    public PromotionalMemoJsonEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is; with false, creating a table
        // that already exists makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with no bound id gets a new rowid
        // that SQLite never reuses from deleted rows; no column is NOT NULL, so each of the others
        // can hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PROMOTIONAL_MEMO_JSON_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PROMOTIONAL_MEMO_JSON_ENTITIES_ID\" INTEGER," + // 1: promotionalMemoJsonEntitiesId
                "\"FKID\" TEXT," + // 2: FKID
                "\"FEE_MONEY\" TEXT," + // 3: FeeMoney
                "\"ID\" TEXT," + // 4: ID
                "\"ITEMID\" TEXT," + // 5: Itemid
                "\"ITEMNAME\" TEXT," + // 6: Itemname
                "\"PHONTO_STR\" TEXT," + // 7: PhontoStr
                "\"PROMOTION_DATE\" TEXT," + // 8: PromotionDate
                "\"PROMOTION_MODE\" TEXT," + // 9: PromotionMode
                "\"REAMARK\" TEXT);"); // 10: Reamark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PROMOTIONAL_MEMO_JSON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PromotionalMemoJsonEntity entity) {
        // The statement is reused across entities, and null fields are skipped below, so without
        // clearing, a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, which lets AUTOINCREMENT choose the key on insert.
            stmt.bindLong(1, id);
        }
 
        Long promotionalMemoJsonEntitiesId = entity.getPromotionalMemoJsonEntitiesId();
        if (promotionalMemoJsonEntitiesId != null) {
            // A null parent link is stored as NULL, and the relationship query below never matches
            // such a row.
            stmt.bindLong(2, promotionalMemoJsonEntitiesId);
        }
 
        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(3, FKID);
        }
 
        String FeeMoney = entity.getFeeMoney();
        if (FeeMoney != null) {
            stmt.bindString(4, FeeMoney);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(5, ID);
        }
 
        String Itemid = entity.getItemid();
        if (Itemid != null) {
            stmt.bindString(6, Itemid);
        }
 
        String Itemname = entity.getItemname();
        if (Itemname != null) {
            stmt.bindString(7, Itemname);
        }
 
        String PhontoStr = entity.getPhontoStr();
        if (PhontoStr != null) {
            stmt.bindString(8, PhontoStr);
        }
 
        String PromotionDate = entity.getPromotionDate();
        if (PromotionDate != null) {
            stmt.bindString(9, PromotionDate);
        }
 
        String PromotionMode = entity.getPromotionMode();
        if (PromotionMode != null) {
            stmt.bindString(10, PromotionMode);
        }
 
        String Reamark = entity.getReamark();
        if (Reamark != null) {
            stmt.bindString(11, Reamark);
        }
    }

    /**
     * Performs the same bindings as the DatabaseStatement overload, but for Android's
     * SQLiteStatement; the base class may use either one, so both must keep the same slot order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PromotionalMemoJsonEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long promotionalMemoJsonEntitiesId = entity.getPromotionalMemoJsonEntitiesId();
        if (promotionalMemoJsonEntitiesId != null) {
            stmt.bindLong(2, promotionalMemoJsonEntitiesId);
        }
 
        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(3, FKID);
        }
 
        String FeeMoney = entity.getFeeMoney();
        if (FeeMoney != null) {
            stmt.bindString(4, FeeMoney);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(5, ID);
        }
 
        String Itemid = entity.getItemid();
        if (Itemid != null) {
            stmt.bindString(6, Itemid);
        }
 
        String Itemname = entity.getItemname();
        if (Itemname != null) {
            stmt.bindString(7, Itemname);
        }
 
        String PhontoStr = entity.getPhontoStr();
        if (PhontoStr != null) {
            stmt.bindString(8, PhontoStr);
        }
 
        String PromotionDate = entity.getPromotionDate();
        if (PromotionDate != null) {
            stmt.bindString(9, PromotionDate);
        }
 
        String PromotionMode = entity.getPromotionMode();
        if (PromotionMode != null) {
            stmt.bindString(10, PromotionMode);
        }
 
        String Reamark = entity.getReamark();
        if (Reamark != null) {
            stmt.bindString(11, Reamark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only _id at the row's offset; checking isNull first keeps a missing key as null
        // instead of depending on what getLong returns for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PromotionalMemoJsonEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which here matches column
        // order; offset is where this entity's columns start in the cursor row.
        PromotionalMemoJsonEntity entity = new PromotionalMemoJsonEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // promotionalMemoJsonEntitiesId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // FKID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FeeMoney
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Itemid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Itemname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PhontoStr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PromotionDate
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // PromotionMode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // Reamark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PromotionalMemoJsonEntity entity, int offset) {
        // Every field is overwritten, and NULL columns set fields to null, so none of the
        // instance's earlier state survives the refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPromotionalMemoJsonEntitiesId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setFKID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFeeMoney(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhontoStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPromotionDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPromotionMode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReamark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PromotionalMemoJsonEntity entity, long rowId) {
        // rowId is SQLite's row id, which equals _id for an INTEGER PRIMARY KEY column; writing it
        // into the entity lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PromotionalMemoJsonEntity entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(PromotionalMemoJsonEntity entity) {
        // Unlike getKey, this throws NullPointerException when the entity itself is null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "promotionalMemoJsonEntities" to-many relationship of VisitMainEntity. */
    public List<PromotionalMemoJsonEntity> _queryVisitMainEntity_PromotionalMemoJsonEntities(Long promotionalMemoJsonEntitiesId) {
        // Locking on the DAO means two threads calling at the same moment build the query only
        // once.
        synchronized (this) {
            if (visitMainEntity_PromotionalMemoJsonEntitiesQuery == null) {
                QueryBuilder<PromotionalMemoJsonEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves the parameter in PROMOTIONAL_MEMO_JSON_ENTITIES_ID = ?;
                // the real value is set on each call below.
                queryBuilder.where(Properties.PromotionalMemoJsonEntitiesId.eq(null));
                visitMainEntity_PromotionalMemoJsonEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy, so setting the parameter does not
        // disturb a concurrent call on another thread.
        Query<PromotionalMemoJsonEntity> query = visitMainEntity_PromotionalMemoJsonEntitiesQuery.forCurrentThread();
        // A null argument turns the condition into = NULL, which SQL never treats as true, so the
        // result is empty rather than the unlinked rows.
        query.setParameter(0, promotionalMemoJsonEntitiesId);
        // Runs the query and loads all matching rows; if nothing matches, the list is empty.
        return query.list();
    }

}
