/*
 * Ties the ten entity DAOs of this schema together at version 22. It creates or drops all their
 * tables, registers each DAO class so its configuration is built for the database, and hands out
 * DaoSession objects built from that configuration. The nested OpenHelper creates every table when
 * the database is first made. DevOpenHelper instead rebuilds all tables empty whenever onUpgrade
 * runs, so every stored row is lost on upgrade.
 */
package com.android.yiling.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number makes the open helper run onUpgrade for databases stored with a lower
     * version.
     */
    public static final int SCHEMA_VERSION = 22;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same ifNotExists flag goes to every table. With false, the call fails at the first
        // table that already exists.
        PharmacyVisitHelpVODao.createTable(db, ifNotExists);
        CompetitorDynamicsJsonEntityDao.createTable(db, ifNotExists);
        DataManagerJsonEntityDao.createTable(db, ifNotExists);
        ItemDisplayJsonEntityDao.createTable(db, ifNotExists);
        PromotionalMemoJsonEntityDao.createTable(db, ifNotExists);
        ShopAssistantTrainingJsonEntityDao.createTable(db, ifNotExists);
        VisitListModelDao.createTable(db, ifNotExists);
        VisitMainEntityDao.createTable(db, ifNotExists);
        VisitPharmacyJsonEntityDao.createTable(db, ifNotExists);
        LectuerSubmitModelDao.createTable(db, ifNotExists);

    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        PharmacyVisitHelpVODao.dropTable(db, ifExists);
        CompetitorDynamicsJsonEntityDao.dropTable(db, ifExists);
        DataManagerJsonEntityDao.dropTable(db, ifExists);
        ItemDisplayJsonEntityDao.dropTable(db, ifExists);
        PromotionalMemoJsonEntityDao.dropTable(db, ifExists);
        ShopAssistantTrainingJsonEntityDao.dropTable(db, ifExists);
        VisitListModelDao.dropTable(db, ifExists);
        VisitMainEntityDao.dropTable(db, ifExists);
        VisitPharmacyJsonEntityDao.dropTable(db, ifExists);
        LectuerSubmitModelDao.dropTable(db, ifExists);

    }
    
    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Getting the writable database runs onCreate or onUpgrade first when needed, before the
        // DaoMaster is built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps a plain Android database in greenDAO's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO that DaoSession builds must be registered here, because DaoSession looks up
        // each config in the map this fills.
        registerDaoClass(PharmacyVisitHelpVODao.class);
        registerDaoClass(CompetitorDynamicsJsonEntityDao.class);
        registerDaoClass(DataManagerJsonEntityDao.class);
        registerDaoClass(ItemDisplayJsonEntityDao.class);
        registerDaoClass(PromotionalMemoJsonEntityDao.class);
        registerDaoClass(ShopAssistantTrainingJsonEntityDao.class);
        registerDaoClass(VisitListModelDao.class);
        registerDaoClass(VisitMainEntityDao.class);
        registerDaoClass(VisitPharmacyJsonEntityDao.class);
        registerDaoClass(LectuerSubmitModelDao.class);
    }
    
    public DaoSession newSession() {
        // The default session uses a per-session identity scope, so loading the same key twice
        // within it returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a newly created database holds none of these tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops with IF EXISTS so tables absent from the old version cause no error, then
            // recreates every table at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
