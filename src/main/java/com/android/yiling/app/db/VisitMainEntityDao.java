/*
 * Stores VisitMainEntity objects in the SQLite table VISIT_MAIN_ENTITY through greenDAO.
 * createTable and dropTable handle the schema. The two bindValues methods write an entity's fields
 * into insert and update statements as parameters 1–5. The readEntity methods rebuild or refresh
 * an entity from a cursor, reading columns offset+0 to offset+4. All three use the column order
 * that Properties defines. After an insert, updateKeyAfterInsert copies the new row id back into
 * the entity, so later updates and deletes can find the row.
 */
package com.android.yiling.app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.android.yiling.app.activity.visit.model.VisitMainEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps VisitMainEntity rows to the VISIT_MAIN_ENTITY table, keyed by the Long "_id" column. Loaded
 * entities get this DAO's session (attachEntity), so their to-one and to-many getters can query.
 */
public class VisitMainEntityDao extends AbstractDao<VisitMainEntity, Long> {

    /**
     * Table name as used in SQL. createTable and dropTable write the same name as a quoted
     * literal, so a rename must change all three places.
     */
    public static final String TABLENAME = "VISIT_MAIN_ENTITY";

    /**
     * Properties of entity VisitMainEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key stored in "_id". Each Property ordinal is the cursor offset
         * used in readEntity and one less than the bind index used in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The type is primitive int, so the column is NOT NULL and bindValues always binds it,
         * even when it is 0.
         */
        public final static Property VisitType = new Property(1, int.class, "visitType", false, "VISIT_TYPE");
        public final static Property PharmacyId = new Property(2, String.class, "pharmacyId", false, "PHARMACY_ID");
        public final static Property PlanTime = new Property(3, String.class, "planTime", false, "PLAN_TIME");
        /**
         * A plain nullable INTEGER. The CREATE TABLE statement declares no foreign key for it.
         */
        public final static Property VisitPharmacyJsonEntityId = new Property(4, Long.class, "visitPharmacyJsonEntityId", false, "VISIT_PHARMACY_JSON_ENTITY_ID");
    }

    /**
     * Assigned only by the two-argument constructor. With the one-argument constructor it stays
     * null, and attachEntity hands null to each entity it loads.
     */
    private DaoSession daoSession;

    public VisitMainEntityDao(DaoConfig config) {
        super(config);
    }

    public VisitMainEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists=true gives CREATE TABLE IF NOT EXISTS "VISIT_MAIN_ENTITY"
        // (...), which does nothing when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so the id of a
        // deleted row is not given out again.
        db.execSQL("CREATE TABLE " + constraint + "\"VISIT_MAIN_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VISIT_TYPE\" INTEGER NOT NULL," + // 1: visitType
                "\"PHARMACY_ID\" TEXT," + // 2: pharmacyId
                "\"PLAN_TIME\" TEXT," + // 3: planTime
                "\"VISIT_PHARMACY_JSON_ENTITY_ID\" INTEGER);"); // 4: visitPharmacyJsonEntityId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists=false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VISIT_MAIN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VisitMainEntity entity) {
        // A null field is skipped rather than bound. Without this clear, a value bound for the
        // previous entity on the reused statement would be written instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, and SQLite then assigns a new rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getVisitType());

        String pharmacyId = entity.getPharmacyId();
        if (pharmacyId != null) {
            stmt.bindString(3, pharmacyId);
        }

        String planTime = entity.getPlanTime();
        if (planTime != null) {
            stmt.bindString(4, planTime);
        }

        Long visitPharmacyJsonEntityId = entity.getVisitPharmacyJsonEntityId();
        if (visitPharmacyJsonEntityId != null) {
            stmt.bindLong(5, visitPharmacyJsonEntityId);
        }
    }

    /**
     * Same binding for the framework SQLiteStatement. Parameter indexes and null handling must
     * stay identical to the DatabaseStatement version.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VisitMainEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        stmt.bindLong(2, entity.getVisitType());

        String pharmacyId = entity.getPharmacyId();
        if (pharmacyId != null) {
            stmt.bindString(3, pharmacyId);
        }

        String planTime = entity.getPlanTime();
        if (planTime != null) {
            stmt.bindString(4, planTime);
        }

        Long visitPharmacyJsonEntityId = entity.getVisitPharmacyJsonEntityId();
        if (visitPharmacyJsonEntityId != null) {
            stmt.bindLong(5, visitPharmacyJsonEntityId);
        }
    }

    @Override
    protected final void attachEntity(VisitMainEntity entity) {
        super.attachEntity(entity);
        // Without the session the entity's relation getters throw "Entity is detached".
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VisitMainEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the column order. offset lets the columns start
        // later in a row, for example after another table's columns in a joined query.
        VisitMainEntity entity = new VisitMainEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // visitType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pharmacyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // planTime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // visitPharmacyJsonEntityId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VisitMainEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets and null
        // rules as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVisitType(cursor.getInt(offset + 1));
        entity.setPharmacyId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPlanTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVisitPharmacyJsonEntityId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VisitMainEntity entity, long rowId) {
        // For example, inserting an entity with id null that SQLite stores as row 7 sets its id to
        // 7, and hasKey then returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VisitMainEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VisitMainEntity entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO run UPDATE statements for entities that already have a key.
        return true;
    }

}
