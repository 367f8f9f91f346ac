/*
 * Holds one DAO per entity type for a single unit of work on the database. The constructor copies
 * each DAO configuration from the map built by DaoMaster and gives each copy its own identity
 * scope of the requested type. It then builds the DAOs on those copies and registers each under
 * its entity class. Because the scopes belong to this session, entities cached here are not shared
 * with another session, and clear() empties only this session's caches.
 */
package com.android.yiling.app.db;

import com.android.yiling.app.activity.page.bean.PharmacyVisitHelpVO;
import com.android.yiling.app.activity.visit.model.CompetitorDynamicsJsonEntity;
import com.android.yiling.app.activity.visit.model.DataManagerJsonEntity;
import com.android.yiling.app.activity.visit.model.ItemDisplayJsonEntity;
import com.android.yiling.app.activity.visit.model.PromotionalMemoJsonEntity;
import com.android.yiling.app.activity.visit.model.ShopAssistantTrainingJsonEntity;
import com.android.yiling.app.activity.visit.model.VisitListModel;
import com.android.yiling.app.activity.visit.model.VisitMainEntity;
import com.android.yiling.app.activity.visit.model.VisitPharmacyJsonEntity;
import com.android.yiling.app.model.LectuerSubmitModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept after construction so clear() can reach each DAO's identity scope.
     */
    private final DaoConfig pharmacyVisitHelpVODaoConfig;
    private final DaoConfig competitorDynamicsJsonEntityDaoConfig;
    private final DaoConfig dataManagerJsonEntityDaoConfig;
    private final DaoConfig itemDisplayJsonEntityDaoConfig;
    private final DaoConfig promotionalMemoJsonEntityDaoConfig;
    private final DaoConfig shopAssistantTrainingJsonEntityDaoConfig;
    private final DaoConfig visitListModelDaoConfig;
    private final DaoConfig visitMainEntityDaoConfig;
    private final DaoConfig visitPharmacyJsonEntityDaoConfig;
    private final DaoConfig lectuerSubmitModelDaoConfig;

    /**
     * One DAO per entity type, built once in the constructor and returned by the getters below.
     */
    private final PharmacyVisitHelpVODao pharmacyVisitHelpVODao;
    private final CompetitorDynamicsJsonEntityDao competitorDynamicsJsonEntityDao;
    private final DataManagerJsonEntityDao dataManagerJsonEntityDao;
    private final ItemDisplayJsonEntityDao itemDisplayJsonEntityDao;
    private final PromotionalMemoJsonEntityDao promotionalMemoJsonEntityDao;
    private final ShopAssistantTrainingJsonEntityDao shopAssistantTrainingJsonEntityDao;
    private final VisitListModelDao visitListModelDao;
    private final VisitMainEntityDao visitMainEntityDao;
    private final VisitPharmacyJsonEntityDao visitPharmacyJsonEntityDao;
    private final LectuerSubmitModelDao lectuerSubmitModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session a private config, so its identity scope is not shared with
        // other sessions. The DAO class must have been registered by DaoMaster, or the map lookup
        // has nothing to clone.
        pharmacyVisitHelpVODaoConfig = daoConfigMap.get(PharmacyVisitHelpVODao.class).clone();
        // With IdentityScopeType.Session, loading the same key twice returns one object. With
        // None, no entities are cached.
        pharmacyVisitHelpVODaoConfig.initIdentityScope(type);

        competitorDynamicsJsonEntityDaoConfig = daoConfigMap.get(CompetitorDynamicsJsonEntityDao.class).clone();
        competitorDynamicsJsonEntityDaoConfig.initIdentityScope(type);

        dataManagerJsonEntityDaoConfig = daoConfigMap.get(DataManagerJsonEntityDao.class).clone();
        dataManagerJsonEntityDaoConfig.initIdentityScope(type);

        itemDisplayJsonEntityDaoConfig = daoConfigMap.get(ItemDisplayJsonEntityDao.class).clone();
        itemDisplayJsonEntityDaoConfig.initIdentityScope(type);

        promotionalMemoJsonEntityDaoConfig = daoConfigMap.get(PromotionalMemoJsonEntityDao.class).clone();
        promotionalMemoJsonEntityDaoConfig.initIdentityScope(type);

        shopAssistantTrainingJsonEntityDaoConfig = daoConfigMap.get(ShopAssistantTrainingJsonEntityDao.class).clone();
        shopAssistantTrainingJsonEntityDaoConfig.initIdentityScope(type);

        visitListModelDaoConfig = daoConfigMap.get(VisitListModelDao.class).clone();
        visitListModelDaoConfig.initIdentityScope(type);

        visitMainEntityDaoConfig = daoConfigMap.get(VisitMainEntityDao.class).clone();
        visitMainEntityDaoConfig.initIdentityScope(type);

        visitPharmacyJsonEntityDaoConfig = daoConfigMap.get(VisitPharmacyJsonEntityDao.class).clone();
        visitPharmacyJsonEntityDaoConfig.initIdentityScope(type);

        lectuerSubmitModelDaoConfig = daoConfigMap.get(LectuerSubmitModelDao.class).clone();
        lectuerSubmitModelDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, and each receives this session.
        pharmacyVisitHelpVODao = new PharmacyVisitHelpVODao(pharmacyVisitHelpVODaoConfig, this);
        competitorDynamicsJsonEntityDao = new CompetitorDynamicsJsonEntityDao(competitorDynamicsJsonEntityDaoConfig, this);
        dataManagerJsonEntityDao = new DataManagerJsonEntityDao(dataManagerJsonEntityDaoConfig, this);
        itemDisplayJsonEntityDao = new ItemDisplayJsonEntityDao(itemDisplayJsonEntityDaoConfig, this);
        promotionalMemoJsonEntityDao = new PromotionalMemoJsonEntityDao(promotionalMemoJsonEntityDaoConfig, this);
        shopAssistantTrainingJsonEntityDao = new ShopAssistantTrainingJsonEntityDao
                (shopAssistantTrainingJsonEntityDaoConfig, this);
        visitListModelDao = new VisitListModelDao(visitListModelDaoConfig, this);
        visitMainEntityDao = new VisitMainEntityDao(visitMainEntityDaoConfig, this);
        visitPharmacyJsonEntityDao = new VisitPharmacyJsonEntityDao(visitPharmacyJsonEntityDaoConfig, this);
        lectuerSubmitModelDao = new LectuerSubmitModelDao(lectuerSubmitModelDaoConfig, this);

        // Registering by entity class lets the session's generic methods, given an entity or its
        // class, find the matching DAO. An entity class not listed here has no DAO in this
        // session.
        registerDao(PharmacyVisitHelpVO.class, pharmacyVisitHelpVODao);
        registerDao(CompetitorDynamicsJsonEntity.class, competitorDynamicsJsonEntityDao);
        registerDao(DataManagerJsonEntity.class, dataManagerJsonEntityDao);
        registerDao(ItemDisplayJsonEntity.class, itemDisplayJsonEntityDao);
        registerDao(PromotionalMemoJsonEntity.class, promotionalMemoJsonEntityDao);
        registerDao(ShopAssistantTrainingJsonEntity.class, shopAssistantTrainingJsonEntityDao);
        registerDao(VisitListModel.class, visitListModelDao);
        registerDao(VisitMainEntity.class, visitMainEntityDao);
        registerDao(VisitPharmacyJsonEntity.class, visitPharmacyJsonEntityDao);
        registerDao(LectuerSubmitModel.class, lectuerSubmitModelDao);
    }
    
    /**
     * Drops cached entities from all ten identity scopes, so later loads read rows from the
     * database instead of returning objects held in memory. Stored rows are not touched.
     */
    public void clear() {
        pharmacyVisitHelpVODaoConfig.clearIdentityScope();
        competitorDynamicsJsonEntityDaoConfig.clearIdentityScope();
        dataManagerJsonEntityDaoConfig.clearIdentityScope();
        itemDisplayJsonEntityDaoConfig.clearIdentityScope();
        promotionalMemoJsonEntityDaoConfig.clearIdentityScope();
        shopAssistantTrainingJsonEntityDaoConfig.clearIdentityScope();
        visitListModelDaoConfig.clearIdentityScope();
        visitMainEntityDaoConfig.clearIdentityScope();
        visitPharmacyJsonEntityDaoConfig.clearIdentityScope();
        lectuerSubmitModelDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same DAO instance on every call for the life of this session.
     */
    public PharmacyVisitHelpVODao getPharmacyVisitHelpVODao() {
        return pharmacyVisitHelpVODao;
    }

    public CompetitorDynamicsJsonEntityDao getCompetitorDynamicsJsonEntityDao() {
        return competitorDynamicsJsonEntityDao;
    }

    public DataManagerJsonEntityDao getDataManagerJsonEntityDao() {
        return dataManagerJsonEntityDao;
    }

    public ItemDisplayJsonEntityDao getItemDisplayJsonEntityDao() {
        return itemDisplayJsonEntityDao;
    }

    public PromotionalMemoJsonEntityDao getPromotionalMemoJsonEntityDao() {
        return promotionalMemoJsonEntityDao;
    }

    public ShopAssistantTrainingJsonEntityDao getShopAssistantTrainingJsonEntityDao() {
        return shopAssistantTrainingJsonEntityDao;
    }

    public VisitListModelDao getVisitListModelDao() {
        return visitListModelDao;
    }

    public VisitMainEntityDao getVisitMainEntityDao() {
        return visitMainEntityDao;
    }

    public VisitPharmacyJsonEntityDao getVisitPharmacyJsonEntityDao() {
        return visitPharmacyJsonEntityDao;
    }

    public LectuerSubmitModelDao getLectuerSubmitModelDao() {
        return lectuerSubmitModelDao;
    }

}
