/*
 * Maps DataManagerJsonEntity objects to and from a 21-column SQLite table through greenDAO: an
 * autoincrement Long key, a Long parent-link column and 19 text columns. On writes, bindValues
 * puts each entity field into statement placeholders 1 to 21. On reads, readKey and readEntity
 * pull cursor columns offset+0 to offset+20 back into objects. Property ordinals, the CREATE TABLE
 * column order, bind indexes (ordinal plus one) and cursor offsets must all stay aligned. After an
 * insert, updateKeyAfterInsert stores the new row id on the entity. A lazily built, cached query
 * loads every row whose DATA_MANAGER_JSON_ENTITIES_ID equals a given parent id.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.visit.model.DataManagerJsonEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "DATA_MANAGER_JSON_ENTITY".
*/
public class DataManagerJsonEntityDao extends AbstractDao<DataManagerJsonEntity, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable, since those
     * methods do not use this constant.
     */
    public static final String TABLENAME = "DATA_MANAGER_JSON_ENTITY";

    /**
     * Properties of entity DataManagerJsonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both this column's cursor offset and, plus one, its bind index; the column
         * is named "_id" and is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Holds the parent row id that _queryVisitMainEntity_DataManagerJsonEntities filters on;
         * stored as INTEGER and bound with bindLong, unlike the text columns after it.
         */
        public final static Property DataManagerJsonEntitiesId = new Property(1, Long.class, "dataManagerJsonEntitiesId", false, "DATA_MANAGER_JSON_ENTITIES_ID");
        public final static Property ClassID = new Property(2, String.class, "ClassID", false, "CLASS_ID");
        public final static Property CumulativeCompletion = new Property(3, String.class, "CumulativeCompletion", false, "CUMULATIVE_COMPLETION");
        public final static Property DateNow = new Property(4, String.class, "DateNow", false, "DATE_NOW");
        public final static Property DateUP = new Property(5, String.class, "DateUP", false, "DATE_UP");
        public final static Property FKID = new Property(6, String.class, "FKID", false, "FKID");
        /**
         * A separate text column named "ID", distinct from the Long primary key Id at ordinal 0;
         * the two must not be swapped when editing bind or read code.
         */
        public final static Property ID = new Property(7, String.class, "ID", false, "ID");
        public final static Property IfNewOpenAccount = new Property(8, String.class, "IfNewOpenAccount", false, "IF_NEW_OPEN_ACCOUNT");
        public final static Property ItemID = new Property(9, String.class, "ItemID", false, "ITEM_ID");
        public final static Property Itemname = new Property(10, String.class, "Itemname", false, "ITEMNAME");
        public final static Property MoneyAll = new Property(11, String.class, "MoneyAll", false, "MONEY_ALL");
        public final static Property MoneyOther = new Property(12, String.class, "MoneyOther", false, "MONEY_OTHER");
        public final static Property NetSales = new Property(13, String.class, "NetSales", false, "NET_SALES");
        public final static Property NetSalesMoney = new Property(14, String.class, "NetSalesMoney", false, "NET_SALES_MONEY");
        public final static Property PlanWarehousing = new Property(15, String.class, "PlanWarehousing", false, "PLAN_WAREHOUSING");
        public final static Property PriorInventory = new Property(16, String.class, "PriorInventory", false, "PRIOR_INVENTORY");
        public final static Property ThisInventory = new Property(17, String.class, "ThisInventory", false, "THIS_INVENTORY");
        public final static Property ThisReplenishment = new Property(18, String.class, "ThisReplenishment", false, "THIS_REPLENISHMENT");
        public final static Property ThisReplenishmentMoney = new Property(19, String.class, "ThisReplenishmentMoney", false, "THIS_REPLENISHMENT_MONEY");
        public final static Property TotalBuHuoQty = new Property(20, String.class, "TotalBuHuoQty", false, "TOTAL_BU_HUO_QTY");
    }

    /**
     * Null until the first relationship lookup builds it; after that it is reused, and it is
     * guarded by synchronized(this) when built.
     */
    private Query<DataManagerJsonEntity> visitMainEntity_DataManagerJsonEntitiesQuery;

    public DataManagerJsonEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the session so the base DAO can reach the other DAOs of the same session; the
     * single-argument constructor omits it.
     */
    public DataManagerJsonEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing; with false, SQLite reports an error because the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; AUTOINCREMENT makes SQLite assign
        // a fresh, never-reused _id whenever the key is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_MANAGER_JSON_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_MANAGER_JSON_ENTITIES_ID\" INTEGER," + // 1: dataManagerJsonEntitiesId
                "\"CLASS_ID\" TEXT," + // 2: ClassID
                "\"CUMULATIVE_COMPLETION\" TEXT," + // 3: CumulativeCompletion
                "\"DATE_NOW\" TEXT," + // 4: DateNow
                "\"DATE_UP\" TEXT," + // 5: DateUP
                "\"FKID\" TEXT," + // 6: FKID
                "\"ID\" TEXT," + // 7: ID
                "\"IF_NEW_OPEN_ACCOUNT\" TEXT," + // 8: IfNewOpenAccount
                "\"ITEM_ID\" TEXT," + // 9: ItemID
                "\"ITEMNAME\" TEXT," + // 10: Itemname
                "\"MONEY_ALL\" TEXT," + // 11: MoneyAll
                "\"MONEY_OTHER\" TEXT," + // 12: MoneyOther
                "\"NET_SALES\" TEXT," + // 13: NetSales
                "\"NET_SALES_MONEY\" TEXT," + // 14: NetSalesMoney
                "\"PLAN_WAREHOUSING\" TEXT," + // 15: PlanWarehousing
                "\"PRIOR_INVENTORY\" TEXT," + // 16: PriorInventory
                "\"THIS_INVENTORY\" TEXT," + // 17: ThisInventory
                "\"THIS_REPLENISHMENT\" TEXT," + // 18: ThisReplenishment
                "\"THIS_REPLENISHMENT_MONEY\" TEXT," + // 19: ThisReplenishmentMoney
                "\"TOTAL_BU_HUO_QTY\" TEXT);"); // 20: TotalBuHuoQty
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQLite error instead
        // of being skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_MANAGER_JSON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DataManagerJsonEntity entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so clearing first makes each skipped placeholder NULL; without it a value left from the
        // previous entity would be written.
        stmt.clearBindings();
 
        // A null id leaves placeholder 1 as NULL, so on insert SQLite generates the key, which
        // updateKeyAfterInsert then copies back onto the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Bound as a long at index 2; a null parent id is stored as SQL NULL, and such a row is
        // not returned by the relationship query for any parent id.
        Long dataManagerJsonEntitiesId = entity.getDataManagerJsonEntitiesId();
        if (dataManagerJsonEntitiesId != null) {
            stmt.bindLong(2, dataManagerJsonEntitiesId);
        }
 
        // Each text field binds at its ordinal plus one; for example ClassID has ordinal 2 and
        // binds at placeholder 3.
        String ClassID = entity.getClassID();
        if (ClassID != null) {
            stmt.bindString(3, ClassID);
        }
 
        String CumulativeCompletion = entity.getCumulativeCompletion();
        if (CumulativeCompletion != null) {
            stmt.bindString(4, CumulativeCompletion);
        }
 
        String DateNow = entity.getDateNow();
        if (DateNow != null) {
            stmt.bindString(5, DateNow);
        }
 
        String DateUP = entity.getDateUP();
        if (DateUP != null) {
            stmt.bindString(6, DateUP);
        }
 
        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(7, FKID);
        }
 
        // This is the text ID column at placeholder 8, not the Long primary key bound at
        // placeholder 1.
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(8, ID);
        }
 
        String IfNewOpenAccount = entity.getIfNewOpenAccount();
        if (IfNewOpenAccount != null) {
            stmt.bindString(9, IfNewOpenAccount);
        }
 
        String ItemID = entity.getItemID();
        if (ItemID != null) {
            stmt.bindString(10, ItemID);
        }
 
        String Itemname = entity.getItemname();
        if (Itemname != null) {
            stmt.bindString(11, Itemname);
        }
 
        String MoneyAll = entity.getMoneyAll();
        if (MoneyAll != null) {
            stmt.bindString(12, MoneyAll);
        }
 
        String MoneyOther = entity.getMoneyOther();
        if (MoneyOther != null) {
            stmt.bindString(13, MoneyOther);
        }
 
        String NetSales = entity.getNetSales();
        if (NetSales != null) {
            stmt.bindString(14, NetSales);
        }
 
        String NetSalesMoney = entity.getNetSalesMoney();
        if (NetSalesMoney != null) {
            stmt.bindString(15, NetSalesMoney);
        }
 
        String PlanWarehousing = entity.getPlanWarehousing();
        if (PlanWarehousing != null) {
            stmt.bindString(16, PlanWarehousing);
        }
 
        String PriorInventory = entity.getPriorInventory();
        if (PriorInventory != null) {
            stmt.bindString(17, PriorInventory);
        }
 
        String ThisInventory = entity.getThisInventory();
        if (ThisInventory != null) {
            stmt.bindString(18, ThisInventory);
        }
 
        String ThisReplenishment = entity.getThisReplenishment();
        if (ThisReplenishment != null) {
            stmt.bindString(19, ThisReplenishment);
        }
 
        String ThisReplenishmentMoney = entity.getThisReplenishmentMoney();
        if (ThisReplenishmentMoney != null) {
            stmt.bindString(20, ThisReplenishmentMoney);
        }
 
        // TotalBuHuoQty has ordinal 20, so it binds at placeholder 21, the last one in the
        // statement.
        String TotalBuHuoQty = entity.getTotalBuHuoQty();
        if (TotalBuHuoQty != null) {
            stmt.bindString(21, TotalBuHuoQty);
        }
    }

    /**
     * Same field-to-index mapping as the DatabaseStatement overload above; the two must be changed
     * together or inserts through one path will store columns in different places.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataManagerJsonEntity entity) {
        // Cleared for the same reason as the other overload: skipped null fields must end up as
        // NULL, not as values from the previous bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long dataManagerJsonEntitiesId = entity.getDataManagerJsonEntitiesId();
        if (dataManagerJsonEntitiesId != null) {
            stmt.bindLong(2, dataManagerJsonEntitiesId);
        }
 
        String ClassID = entity.getClassID();
        if (ClassID != null) {
            stmt.bindString(3, ClassID);
        }
 
        String CumulativeCompletion = entity.getCumulativeCompletion();
        if (CumulativeCompletion != null) {
            stmt.bindString(4, CumulativeCompletion);
        }
 
        String DateNow = entity.getDateNow();
        if (DateNow != null) {
            stmt.bindString(5, DateNow);
        }
 
        String DateUP = entity.getDateUP();
        if (DateUP != null) {
            stmt.bindString(6, DateUP);
        }
 
        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(7, FKID);
        }
 
        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(8, ID);
        }
 
        String IfNewOpenAccount = entity.getIfNewOpenAccount();
        if (IfNewOpenAccount != null) {
            stmt.bindString(9, IfNewOpenAccount);
        }
 
        String ItemID = entity.getItemID();
        if (ItemID != null) {
            stmt.bindString(10, ItemID);
        }
 
        String Itemname = entity.getItemname();
        if (Itemname != null) {
            stmt.bindString(11, Itemname);
        }
 
        String MoneyAll = entity.getMoneyAll();
        if (MoneyAll != null) {
            stmt.bindString(12, MoneyAll);
        }
 
        String MoneyOther = entity.getMoneyOther();
        if (MoneyOther != null) {
            stmt.bindString(13, MoneyOther);
        }
 
        String NetSales = entity.getNetSales();
        if (NetSales != null) {
            stmt.bindString(14, NetSales);
        }
 
        String NetSalesMoney = entity.getNetSalesMoney();
        if (NetSalesMoney != null) {
            stmt.bindString(15, NetSalesMoney);
        }
 
        String PlanWarehousing = entity.getPlanWarehousing();
        if (PlanWarehousing != null) {
            stmt.bindString(16, PlanWarehousing);
        }
 
        String PriorInventory = entity.getPriorInventory();
        if (PriorInventory != null) {
            stmt.bindString(17, PriorInventory);
        }
 
        String ThisInventory = entity.getThisInventory();
        if (ThisInventory != null) {
            stmt.bindString(18, ThisInventory);
        }
 
        String ThisReplenishment = entity.getThisReplenishment();
        if (ThisReplenishment != null) {
            stmt.bindString(19, ThisReplenishment);
        }
 
        String ThisReplenishmentMoney = entity.getThisReplenishmentMoney();
        if (ThisReplenishmentMoney != null) {
            stmt.bindString(20, ThisReplenishmentMoney);
        }
 
        String TotalBuHuoQty = entity.getTotalBuHuoQty();
        if (TotalBuHuoQty != null) {
            stmt.bindString(21, TotalBuHuoQty);
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor row, so a row with other columns
     * before them still reads the key correctly; a NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DataManagerJsonEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order, each read at offset plus its ordinal; for example with
        // offset 3, TotalBuHuoQty comes from column 23. Each isNull check turns SQL NULL into Java
        // null instead of passing a NULL column to getLong or getString.
        DataManagerJsonEntity entity = new DataManagerJsonEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // dataManagerJsonEntitiesId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ClassID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // CumulativeCompletion
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // DateNow
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // DateUP
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // FKID
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // IfNewOpenAccount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ItemID
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Itemname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // MoneyAll
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // MoneyOther
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // NetSales
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // NetSalesMoney
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // PlanWarehousing
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // PriorInventory
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ThisInventory
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // ThisReplenishment
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // ThisReplenishmentMoney
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // TotalBuHuoQty
        );
        // Returns a new instance on every call; rows read twice give two separate objects unless
        // the base DAO's identity handling intervenes.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataManagerJsonEntity entity, int offset) {
        // Fills an existing object instead of creating one, overwriting every field, so a NULL
        // column sets that field to null rather than leaving its previous value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataManagerJsonEntitiesId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setClassID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCumulativeCompletion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDateNow(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDateUP(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFKID(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setID(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIfNewOpenAccount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemID(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setItemname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMoneyAll(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMoneyOther(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNetSales(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNetSalesMoney(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPlanWarehousing(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPriorInventory(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setThisInventory(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setThisReplenishment(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setThisReplenishmentMoney(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTotalBuHuoQty(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DataManagerJsonEntity entity, long rowId) {
        // rowId is the SQLite row id of the new row, which equals _id because _id is an INTEGER
        // PRIMARY KEY; setting it lets later update or delete calls find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DataManagerJsonEntity entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DataManagerJsonEntity entity) {
        // An entity with a null id counts as keyless, for example one that has not been inserted
        // yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run UPDATE statements for this entity by its key.
        return true;
    }
    
    /** Internal query to resolve the "dataManagerJsonEntities" to-many relationship of VisitMainEntity. */
    public List<DataManagerJsonEntity> _queryVisitMainEntity_DataManagerJsonEntities(Long dataManagerJsonEntitiesId) {
        // Locking on the DAO means only one thread builds and stores the shared query; later
        // callers see the cached instance.
        synchronized (this) {
            if (visitMainEntity_DataManagerJsonEntitiesQuery == null) {
                QueryBuilder<DataManagerJsonEntity> queryBuilder = queryBuilder();
                // eq(null) creates a placeholder condition only; the real parent id is supplied
                // per call as parameter 0 below.
                queryBuilder.where(Properties.DataManagerJsonEntitiesId.eq(null));
                visitMainEntity_DataManagerJsonEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own query instance, so one thread's setParameter
        // cannot change the parent id another thread is using.
        Query<DataManagerJsonEntity> query = visitMainEntity_DataManagerJsonEntitiesQuery.forCurrentThread();
        // Index 0 is the only where condition built above, the DATA_MANAGER_JSON_ENTITIES_ID
        // comparison.
        query.setParameter(0, dataManagerJsonEntitiesId);
        // Runs the query and loads every matching row at once; when no row has this parent id the
        // list is empty.
        return query.list();
    }

}
