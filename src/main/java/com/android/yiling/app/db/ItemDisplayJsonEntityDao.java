/*
 * Translates between ItemDisplayJsonEntity objects and rows of one SQLite table as hooks for
 * greenDAO's AbstractDao, which calls them while running its own inserts, updates and queries.
 * createTable and dropTable manage the schema. The two bindValues overloads copy fields into a
 * prepared statement, and the two readEntity methods copy cursor columns back, all in one fixed
 * column order. After an insert, updateKeyAfterInsert stores the new row id on the entity. The
 * child-list query is built once, cached in a field, and reused through per-thread copies.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.visit.model.ItemDisplayJsonEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Maps ItemDisplayJsonEntity rows to the ITEM_DISPLAY_JSON_ENTITY table, keyed by the Long "_id"
 * column; ITEM_DISPLAY_JSON_ENTITIES_ID holds the id of the owning VisitMainEntity.
 */
public class ItemDisplayJsonEntityDao extends AbstractDao<ItemDisplayJsonEntity, Long> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ITEM_DISPLAY_JSON_ENTITY";

    /**
     * Properties of entity ItemDisplayJsonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal. It is also the cursor offset used
         * in readEntity and one less than the statement index used in bindValues, so Id is offset
         * 0 and bind index 1. Only this property is flagged as primary key; the String ID below is
         * an ordinary text column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ItemDisplayJsonEntitiesId = new Property(1, Long.class, "itemDisplayJsonEntitiesId", false, "ITEM_DISPLAY_JSON_ENTITIES_ID");
        public final static Property DisPlayLocation = new Property(2, String.class, "DisPlayLocation", false, "DIS_PLAY_LOCATION");
        public final static Property DisPlayNumber = new Property(3, String.class, "DisPlayNumber", false, "DIS_PLAY_NUMBER");
        public final static Property FKID = new Property(4, String.class, "FKID", false, "FKID");
        public final static Property ID = new Property(5, String.class, "ID", false, "ID");
        public final static Property Itemid = new Property(6, String.class, "Itemid", false, "ITEMID");
        public final static Property Itemname = new Property(7, String.class, "Itemname", false, "ITEMNAME");
        public final static Property Remark = new Property(8, String.class, "Remark", false, "REMARK");
    }

    /**
     * Built lazily on the first child lookup and then shared by every thread; the null check that
     * guards building it runs while synchronized on this DAO.
     */
    private Query<ItemDisplayJsonEntity> visitMainEntity_ItemDisplayJsonEntitiesQuery;

    public ItemDisplayJsonEntityDao(DaoConfig config) {
        super(config);
    }

    public ItemDisplayJsonEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenation valid: with ifNotExists true the statement
        // starts CREATE TABLE IF NOT EXISTS "ITEM_DISPLAY_JSON_ENTITY", and with false the quoted
        // name follows CREATE TABLE directly.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must match the Properties ordinals. Only _id carries a constraint, and
        // every other column is declared without NOT NULL, so nulls are stored as they come.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEM_DISPLAY_JSON_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_DISPLAY_JSON_ENTITIES_ID\" INTEGER," + // 1: itemDisplayJsonEntitiesId
                "\"DIS_PLAY_LOCATION\" TEXT," + // 2: DisPlayLocation
                "\"DIS_PLAY_NUMBER\" TEXT," + // 3: DisPlayNumber
                "\"FKID\" TEXT," + // 4: FKID
                "\"ID\" TEXT," + // 5: ID
                "\"ITEMID\" TEXT," + // 6: Itemid
                "\"ITEMNAME\" TEXT," + // 7: Itemname
                "\"REMARK\" TEXT);"); // 8: Remark
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table makes this a no-op; with false, SQLite reports an
        // error instead.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEM_DISPLAY_JSON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ItemDisplayJsonEntity entity) {
        // The statement is prepared once and reused across entities. Clearing first makes each
        // field skipped below as null bind NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When id is null, parameter 1 stays NULL, and SQLite then assigns the next row id for
            // the INTEGER PRIMARY KEY column.
            stmt.bindLong(1, id);
        }

        Long itemDisplayJsonEntitiesId = entity.getItemDisplayJsonEntitiesId();
        if (itemDisplayJsonEntitiesId != null) {
            stmt.bindLong(2, itemDisplayJsonEntitiesId);
        }

        String DisPlayLocation = entity.getDisPlayLocation();
        if (DisPlayLocation != null) {
            // Indexes 3 to 9 follow the table's column order one by one; reordering them would
            // write values into the wrong columns.
            stmt.bindString(3, DisPlayLocation);
        }

        String DisPlayNumber = entity.getDisPlayNumber();
        if (DisPlayNumber != null) {
            stmt.bindString(4, DisPlayNumber);
        }

        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(5, FKID);
        }

        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(6, ID);
        }

        String Itemid = entity.getItemid();
        if (Itemid != null) {
            stmt.bindString(7, Itemid);
        }

        String Itemname = entity.getItemname();
        if (Itemname != null) {
            stmt.bindString(8, Itemname);
        }

        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(9, Remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ItemDisplayJsonEntity entity) {
        // Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; the index
        // for each field must stay identical in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long itemDisplayJsonEntitiesId = entity.getItemDisplayJsonEntitiesId();
        if (itemDisplayJsonEntitiesId != null) {
            stmt.bindLong(2, itemDisplayJsonEntitiesId);
        }

        String DisPlayLocation = entity.getDisPlayLocation();
        if (DisPlayLocation != null) {
            stmt.bindString(3, DisPlayLocation);
        }

        String DisPlayNumber = entity.getDisPlayNumber();
        if (DisPlayNumber != null) {
            stmt.bindString(4, DisPlayNumber);
        }

        String FKID = entity.getFKID();
        if (FKID != null) {
            stmt.bindString(5, FKID);
        }

        String ID = entity.getID();
        if (ID != null) {
            stmt.bindString(6, ID);
        }

        String Itemid = entity.getItemid();
        if (Itemid != null) {
            stmt.bindString(7, Itemid);
        }

        String Itemname = entity.getItemname();
        if (Itemname != null) {
            stmt.bindString(8, Itemname);
        }

        String Remark = entity.getRemark();
        if (Remark != null) {
            stmt.bindString(9, Remark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row. The key is the first of
        // them, and a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ItemDisplayJsonEntity readEntity(Cursor cursor, int offset) {
        // Arguments are read from offset through offset + 8 in Properties order and must match the
        // constructor's parameter order. With offset 0, Remark comes from column 8; with offset 9,
        // it comes from column 17.
        ItemDisplayJsonEntity entity = new ItemDisplayJsonEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // itemDisplayJsonEntitiesId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // DisPlayLocation
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // DisPlayNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // FKID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ID
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Itemid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Itemname
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // Remark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ItemDisplayJsonEntity entity, int offset) {
        // Refills an existing instance in place, setting every field including nulls, so no value
        // from the entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemDisplayJsonEntitiesId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDisPlayLocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisPlayNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFKID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setID(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemname(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemark(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ItemDisplayJsonEntity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned; writing it back makes hasKey
        // return true for this same instance.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ItemDisplayJsonEntity entity) {
        // Null-safe, unlike hasKey below, which reads the id directly and so needs a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ItemDisplayJsonEntity entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "itemDisplayJsonEntities" to-many relationship of VisitMainEntity. */
    public List<ItemDisplayJsonEntity> _queryVisitMainEntity_ItemDisplayJsonEntities(Long itemDisplayJsonEntitiesId) {
        // Locking on the DAO means two threads arriving together build the query only once.
        // eq(null) only reserves the parameter slot that each call fills in.
        synchronized (this) {
            if (visitMainEntity_ItemDisplayJsonEntitiesQuery == null) {
                QueryBuilder<ItemDisplayJsonEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ItemDisplayJsonEntitiesId.eq(null));
                visitMainEntity_ItemDisplayJsonEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the cached query, so setting
        // parameter 0 here cannot change the value another thread is using. The result is every
        // row whose ITEM_DISPLAY_JSON_ENTITIES_ID equals the given id.
        Query<ItemDisplayJsonEntity> query = visitMainEntity_ItemDisplayJsonEntitiesQuery.forCurrentThread();
        query.setParameter(0, itemDisplayJsonEntitiesId);
        return query.list();
    }

}
