/*
 * Maps CompetitorDynamicsJsonEntity objects to rows of the COMPETITOR_DYNAMICS_JSON_ENTITY SQLite
 * table through greenDAO's AbstractDao. Each field has one fixed position. That position is shared
 * by the Properties ordinals, the CREATE TABLE column order, the 1-based bind indexes in
 * bindValues (position plus one) and the cursor offsets in readEntity. Adding or moving a field
 * therefore means changing all four in step. The Long key lives in the _id column, while the ID
 * field is a separate text column. Child rows point at a parent through
 * COMPETITOR_DYNAMICS_JSON_ENTITIES_ID, which the relation query at the end filters on.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.visit.model.CompetitorDynamicsJsonEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Long is the key type given to AbstractDao, and its value is the _id column.
 */
public class CompetitorDynamicsJsonEntityDao extends AbstractDao<CompetitorDynamicsJsonEntity, Long> {

    public static final String TABLENAME = "COMPETITOR_DYNAMICS_JSON_ENTITY";

    /**
     * Properties of entity CompetitorDynamicsJsonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, whether it is the primary key,
         * and column name. Only Id is the key, and it uses the column "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CompetitorDynamicsJsonEntitiesId = new Property(1, Long.class, "competitorDynamicsJsonEntitiesId", false, "COMPETITOR_DYNAMICS_JSON_ENTITIES_ID");
        public final static Property CompetingProducts = new Property(2, String.class, "CompetingProducts", false, "COMPETING_PRODUCTS");
        public final static Property FKID = new Property(3, String.class, "FKID", false, "FKID");
        /**
         * ID is an ordinary TEXT column unrelated to the _id key above. Ordinal 4 means bind index
         * 5 and cursor column offset + 4.
         */
        public final static Property ID = new Property(4, String.class, "ID", false, "ID");
        public final static Property Itemid = new Property(5, String.class, "Itemid", false, "ITEMID");
        public final static Property Itemname = new Property(6, String.class, "Itemname", false, "ITEMNAME");
        public final static Property MainPush = new Property(7, String.class, "MainPush", false, "MAIN_PUSH");
        public final static Property ProductionCompany = new Property(8, String.class, "ProductionCompany", false, "PRODUCTION_COMPANY");
        public final static Property Reamark = new Property(9, String.class, "Reamark", false, "REAMARK");
    }

    /**
     * Built on the first call to the relation query below and reused by every later call. It is
     * written only while synchronized on this DAO.
     */
    private Query<CompetitorDynamicsJsonEntity> visitMainEntity_CompetitorDynamicsJsonEntitiesQuery;

    public CompetitorDynamicsJsonEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * DaoSession uses this form with its own cloned config, which lets the base class reach the
     * owning session.
     */
    public CompetitorDynamicsJsonEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means an insert that leaves the key unbound gets a new row id, and
        // SQLite does not reuse ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"COMPETITOR_DYNAMICS_JSON_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COMPETITOR_DYNAMICS_JSON_ENTITIES_ID\" INTEGER," + // 1: competitorDynamicsJsonEntitiesId
                "\"COMPETING_PRODUCTS\" TEXT," + // 2: CompetingProducts
                "\"FKID\" TEXT," + // 3: FKID
                "\"ID\" TEXT," + // 4: ID
                "\"ITEMID\" TEXT," + // 5: Itemid
                "\"ITEMNAME\" TEXT," + // 6: Itemname
                "\"MAIN_PUSH\" TEXT," + // 7: MainPush
                "\"PRODUCTION_COMPANY\" TEXT," + // 8: ProductionCompany
                "\"REAMARK\" TEXT);"); // 9: Reamark
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPETITOR_DYNAMICS_JSON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompetitorDynamicsJsonEntity entity) {
        // The statement is reused across inserts, so bindings are cleared first. A null field is
        // then skipped and stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so _id receives NULL and SQLite assigns the next
        // row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long competitorDynamicsJsonEntitiesId = entity.getCompetitorDynamicsJsonEntitiesId();
        if (competitorDynamicsJsonEntitiesId != null) {
            stmt.bindLong(2, competitorDynamicsJsonEntitiesId);
        }

        // Bind indexes are 1-based: CompetingProducts at ordinal 2 goes to index 3, and so on up
        // to Reamark at ordinal 9, index 10.
        String CompetingProducts = entity.getCompetingProducts();
        if (CompetingProducts != null) {
            stmt.bindString(3, CompetingProducts);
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

        String ProductionCompany = entity.getProductionCompany();
        if (ProductionCompany != null) {
            stmt.bindString(9, ProductionCompany);
        }

        String Reamark = entity.getReamark();
        if (Reamark != null) {
            stmt.bindString(10, Reamark);
        }
    }

    /**
     * Does the same binding as the Database overload but for a raw Android SQLiteStatement. The
     * two must stay in step, or inserts through the two paths would write different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CompetitorDynamicsJsonEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long competitorDynamicsJsonEntitiesId = entity.getCompetitorDynamicsJsonEntitiesId();
        if (competitorDynamicsJsonEntitiesId != null) {
            stmt.bindLong(2, competitorDynamicsJsonEntitiesId);
        }

        String CompetingProducts = entity.getCompetingProducts();
        if (CompetingProducts != null) {
            stmt.bindString(3, CompetingProducts);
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

        String ProductionCompany = entity.getProductionCompany();
        if (ProductionCompany != null) {
            stmt.bindString(9, ProductionCompany);
        }

        String Reamark = entity.getReamark();
        if (Reamark != null) {
            stmt.bindString(10, Reamark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at the given offset so that rows whose entity columns start later, as in
        // a joined query, still map. With offset 10, _id is read from column 10.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CompetitorDynamicsJsonEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order, so with offset 0 Reamark comes from column 9.
        // A NULL column becomes a null field rather than 0 or an empty string.
        CompetitorDynamicsJsonEntity entity = new CompetitorDynamicsJsonEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // competitorDynamicsJsonEntitiesId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // CompetingProducts
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FKID
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ID
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Itemid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Itemname
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // MainPush
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ProductionCompany
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // Reamark
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CompetitorDynamicsJsonEntity entity, int offset) {
        // Fills an existing instance instead of creating one, using the same offsets as the
        // constructor form. Every field is overwritten, including the key and fields whose column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompetitorDynamicsJsonEntitiesId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCompetingProducts(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFKID(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setID(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMainPush(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setProductionCompany(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReamark(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CompetitorDynamicsJsonEntity entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete by
        // key finds that row. For example, an insert stored as row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CompetitorDynamicsJsonEntity entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CompetitorDynamicsJsonEntity entity) {
        // An entity whose id is still null is treated as not yet inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true permits update operations for this entity type.
        return true;
    }
    
    /** Internal query to resolve the "competitorDynamicsJsonEntities" to-many relationship of VisitMainEntity. */
    public List<CompetitorDynamicsJsonEntity> _queryVisitMainEntity_CompetitorDynamicsJsonEntities(Long competitorDynamicsJsonEntitiesId) {
        // Locking on the DAO ensures only one thread builds and stores the shared query.
        synchronized (this) {
            if (visitMainEntity_CompetitorDynamicsJsonEntitiesQuery == null) {
                QueryBuilder<CompetitorDynamicsJsonEntity> queryBuilder = queryBuilder();
                // The null passed to eq is only a placeholder. Each call fills parameter 0 with
                // the requested parent id before the query runs.
                queryBuilder.where(Properties.CompetitorDynamicsJsonEntitiesId.eq(null));
                visitMainEntity_CompetitorDynamicsJsonEntitiesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter does not disturb other threads using the shared query.
        Query<CompetitorDynamicsJsonEntity> query = visitMainEntity_CompetitorDynamicsJsonEntitiesQuery.forCurrentThread();
        query.setParameter(0, competitorDynamicsJsonEntitiesId);
        // Returns every row whose COMPETITOR_DYNAMICS_JSON_ENTITIES_ID equals the given value, or
        // an empty list when none match.
        return query.list();
    }

}
