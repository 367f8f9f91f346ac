/*
 * Maps ShopAssistantTrainingJsonEntity objects to rows of an eleven-column SQLite table, supplying
 * the hooks that greenDAO's AbstractDao calls for inserts, updates, loads and deletes. The ordinal
 * in each Properties entry ties together the column position in createTable, the bind slot in
 * bindValues (ordinal plus one) and the cursor offset in readEntity. A new entity with a null id
 * gets its key from SQLite, and updateKeyAfterInsert copies that key back into the entity. The
 * relationship query returns the rows whose SHOP_ASSISTANT_TRAINING_JSON_ENTITIES_ID equals a
 * given value, using a lazily built query shared by all callers.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.visit.model.ShopAssistantTrainingJsonEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "SHOP_ASSISTANT_TRAINING_JSON_ENTITY".
*/
public class ShopAssistantTrainingJsonEntityDao extends AbstractDao<ShopAssistantTrainingJsonEntity, Long> {

    /**
     * The same table name appears literally in the CREATE and DROP statements below, so all three
     * must match.
     */
    public static final String TABLENAME = "SHOP_ASSISTANT_TRAINING_JSON_ENTITY";

    /**
     * Properties of entity ShopAssistantTrainingJsonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The columns are ordered differently from the promotional memo table: here CostInput is
         * ordinal 2 (slot 3) and FKID is ordinal 3 (slot 4). Binding code copied between the two
         * DAOs therefore has to be rechecked slot by slot.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ShopAssistantTrainingJsonEntitiesId = new Property(1, Long.class, "shopAssistantTrainingJsonEntitiesId", false, "SHOP_ASSISTANT_TRAINING_JSON_ENTITIES_ID");
        public final static Property CostInput = new Property(2, String.class, "CostInput", false, "COST_INPUT");
        public final static Property FKID = new Property(3, String.class, "FKID", false, "FKID");
        public final static Property ID = new Property(4, String.class, "ID", false, "ID");
        public final static Property Itemid = new Property(5, String.class, "Itemid", false, "ITEMID");
        public final static Property Itemname = new Property(6, String.class, "Itemname", false, "ITEMNAME");
        public final static Property MainPush = new Property(7, String.class, "MainPush", false, "MAIN_PUSH");
        public final static Property PhontoStr = new Property(8, String.class, "PhontoStr", false, "PHONTO_STR");
        public final static Property Reamark = new Property(9, String.class, "Reamark", false, "REAMARK");
        public final static Property TrainingForm = new Property(10, String.class, "TrainingForm", false, "TRAINING_FORM");
    }

    /**
     * Null until the first relationship lookup, which builds it once under this DAO's lock.
     */
    private Query<ShopAssistantTrainingJsonEntity> visitMainEntity_ShopAssistantTrainingJsonEntitiesQuery;

    public ShopAssistantTrainingJsonEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ShopAssistantTrainingJsonEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, execSQL fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id makes SQLite assign ever-increasing keys that are not reused after
        // deletes; every other column is nullable TEXT, apart from the INTEGER parent link.
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_ASSISTANT_TRAINING_JSON_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SHOP_ASSISTANT_TRAINING_JSON_ENTITIES_ID\" INTEGER," + // 1: shopAssistantTrainingJsonEntitiesId
                "\"COST_INPUT\" TEXT," + // 2: CostInput
                "\"FKID\" TEXT," + // 3: FKID
                "\"ID\" TEXT," + // 4: ID
                "\"ITEMID\" TEXT," + // 5: Itemid
                "\"ITEMNAME\" TEXT," + // 6: Itemname
                "\"MAIN_PUSH\" TEXT," + // 7: MainPush
                "\"PHONTO_STR\" TEXT," + // 8: PhontoStr
                "\"REAMARK\" TEXT," + // 9: Reamark
                "\"TRAINING_FORM\" TEXT);"); // 10: TrainingForm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SHOP_ASSISTANT_TRAINING_JSON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopAssistantTrainingJsonEntity entity) {
        // Clearing first makes every skipped null field bind as NULL, not as a value left over
        // from the last entity bound to this reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Leaving slot 1 unbound for a new entity lets SQLite generate _id.
            stmt.bindLong(1, id);
        }
 
        Long shopAssistantTrainingJsonEntitiesId = entity.getShopAssistantTrainingJsonEntitiesId();
        if (shopAssistantTrainingJsonEntitiesId != null) {
            // The parent link is bound as an integer; when it is null the row is stored as NULL
            // and never matches the relationship query.
            stmt.bindLong(2, shopAssistantTrainingJsonEntitiesId);
        }
 
        String CostInput = entity.getCostInput();
        if (CostInput != null) {
            stmt.bindString(3, CostInput);
        }
 
        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(4, FKID);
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
 
        String MainPush = entity.getMainPush();
        if (MainPush != null) {
            stmt.bindString(8, MainPush);
        }
 
        String PhontoStr = entity.getPhontoStr();
        if (PhontoStr != null) {
            stmt.bindString(9, PhontoStr);
        }
 
        String Reamark = entity.getReamark();
        if (Reamark != null) {
            stmt.bindString(10, Reamark);
        }
 
        String TrainingForm = entity.getTrainingForm();
        if (TrainingForm != null) {
            // Slot 11 is the last one, matching the eleven columns created above; adding a field
            // means adding a slot here and in the SQLiteStatement overload.
            stmt.bindString(11, TrainingForm);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two overloads must
     * bind identical slots, or rows would differ depending on which path the base class takes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopAssistantTrainingJsonEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long shopAssistantTrainingJsonEntitiesId = entity.getShopAssistantTrainingJsonEntitiesId();
        if (shopAssistantTrainingJsonEntitiesId != null) {
            stmt.bindLong(2, shopAssistantTrainingJsonEntitiesId);
        }
 
        String CostInput = entity.getCostInput();
        if (CostInput != null) {
            stmt.bindString(3, CostInput);
        }
 
        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(4, FKID);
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
 
        String MainPush = entity.getMainPush();
        if (MainPush != null) {
            stmt.bindString(8, MainPush);
        }
 
        String PhontoStr = entity.getPhontoStr();
        if (PhontoStr != null) {
            stmt.bindString(9, PhontoStr);
        }
 
        String Reamark = entity.getReamark();
        if (Reamark != null) {
            stmt.bindString(10, Reamark);
        }
 
        String TrainingForm = entity.getTrainingForm();
        if (TrainingForm != null) {
            stmt.bindString(11, TrainingForm);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL there stays null rather
        // than becoming a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShopAssistantTrainingJsonEntity readEntity(Cursor cursor, int offset) {
        // The positional constructor must receive columns in constructor order; each isNull check
        // turns a NULL column into a null field.
        ShopAssistantTrainingJsonEntity entity = new ShopAssistantTrainingJsonEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // shopAssistantTrainingJsonEntitiesId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CostInput
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FKID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Itemid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Itemname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MainPush
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PhontoStr
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Reamark
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // TrainingForm
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShopAssistantTrainingJsonEntity entity, int offset) {
        // Refreshes an existing instance in place; fields whose columns are NULL are set to null,
        // not left at their old values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setShopAssistantTrainingJsonEntitiesId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCostInput(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFKID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMainPush(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhontoStr(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReamark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTrainingForm(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ShopAssistantTrainingJsonEntity entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the insert's rowId is the _id value, so the entity now
        // carries the key used by later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ShopAssistantTrainingJsonEntity entity) {
        // A null entity and an entity that has not been saved both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShopAssistantTrainingJsonEntity entity) {
        // Dereferences the entity directly, so passing null throws NullPointerException, unlike
        // getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "ShopAssistantTrainingJsonEntities" to-many relationship of VisitMainEntity. */
    public List<ShopAssistantTrainingJsonEntity> _queryVisitMainEntity_ShopAssistantTrainingJsonEntities(Long shopAssistantTrainingJsonEntitiesId) {
        // The lock ensures the shared query is built only once even when several threads arrive
        // together.
        synchronized (this) {
            if (visitMainEntity_ShopAssistantTrainingJsonEntitiesQuery == null) {
                QueryBuilder<ShopAssistantTrainingJsonEntity> queryBuilder = queryBuilder();
                // The null passed to eq is a placeholder for the one query parameter, index 0,
                // which is filled in on each call.
                queryBuilder.where(Properties.ShopAssistantTrainingJsonEntitiesId.eq(null));
                visitMainEntity_ShopAssistantTrainingJsonEntitiesQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so the parameter set next is not seen by
        // other threads using the same query.
        Query<ShopAssistantTrainingJsonEntity> query = visitMainEntity_ShopAssistantTrainingJsonEntitiesQuery.forCurrentThread();
        // With a null id the condition compares against NULL, which never matches, so the call
        // returns no rows.
        query.setParameter(0, shopAssistantTrainingJsonEntitiesId);
        // Executes the query and loads every matching row into entities; when there is no match
        // the list is empty.
        return query.list();
    }

}
