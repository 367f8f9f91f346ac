/*
 * Maps one row of a greenDAO-managed visit table and exposes its related records: a single
 * pharmacy entity looked up by key, and five lists loaded by this row's id. Relations resolve
 * lazily through a DaoSession injected with __setDaoSession. Until then, and in a copy rebuilt
 * from a Parcel, any lookup that needs the database throws DaoException. delete, refresh and
 * update hand this object to the table's own DAO. The Parcelable part copies the columns and
 * whatever relations are already cached, but not the session.
 */
package com.android.yiling.app.activity.visit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.yiling.app.db.CompetitorDynamicsJsonEntityDao;
import com.android.yiling.app.db.DaoSession;
import com.android.yiling.app.db.DataManagerJsonEntityDao;
import com.android.yiling.app.db.ItemDisplayJsonEntityDao;
import com.android.yiling.app.db.PromotionalMemoJsonEntityDao;
import com.android.yiling.app.db.ShopAssistantTrainingJsonEntityDao;
import com.android.yiling.app.db.VisitMainEntityDao;
import com.android.yiling.app.db.VisitPharmacyJsonEntityDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 走访主表
 */
public class VisitMainEntity implements Parcelable {

    /**
     * Nullable Long used as the row key; the five list queries pass it unchanged to the related
     * DAOs.
     */
    private Long id;

    /**
     * 走访类型
     */
    private int visitType;
    /**
     * 药店ID
     */
    private String pharmacyId;

    /**
     * 计划召开时间
     */
    private String planTime;

    /*--------------   药店注册  ----------*/
    private Long visitPharmacyJsonEntityId;

    /**
     * Cache of the pharmacy entity, used only while visitPharmacyJsonEntity__resolvedKey equals
     * visitPharmacyJsonEntityId.
     */
    private VisitPharmacyJsonEntity visitPharmacyJsonEntity;
    /**
     * Key the cache was filled for, or null when nothing has been resolved yet. It is transient
     * and not written to the Parcel, so it is null in an unparceled copy.
     */
    private transient Long visitPharmacyJsonEntity__resolvedKey;

    /*------------   数据管理 -----------*/

    private List<DataManagerJsonEntity> dataManagerJsonEntities;


    /*------------ 促销活动 -------------*/
    private List<PromotionalMemoJsonEntity> promotionalMemoJsonEntities;

    /*------------   竞争动态 -----------*/
    private List<CompetitorDynamicsJsonEntity> competitorDynamicsJsonEntities;


    /*------------   导购培训 -----------*/

    private List<ShopAssistantTrainingJsonEntity> shopAssistantTrainingJsonEntities;

    /**
     * As with the four lists above, null means not loaded yet rather than empty. The getter
     * queries only while the field is null, and its reset method sets it back to null.
     */
    private List<ItemDisplayJsonEntity> itemDisplayJsonEntities;




    /**
     * Sets only the stored columns. The cached pharmacy entity, the five lists and the session
     * stay null, so relation getters throw DaoException until a session is attached.
     */
    public VisitMainEntity(Long id, int visitType, String pharmacyId, String planTime, Long visitPharmacyJsonEntityId) {
        this.id = id;
        this.visitType = visitType;
        this.pharmacyId = pharmacyId;
        this.planTime = planTime;
        this.visitPharmacyJsonEntityId = visitPharmacyJsonEntityId;
    }

    /**
     * All fields stay at their defaults, with visitType at 0.
     */
    public VisitMainEntity() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public String getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(String pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public Long getVisitPharmacyJsonEntityId() {
        return visitPharmacyJsonEntityId;
    }

    public void setVisitPharmacyJsonEntityId(Long visitPharmacyJsonEntityId) {
        this.visitPharmacyJsonEntityId = visitPharmacyJsonEntityId;
    }

    /**
     * Reloads the pharmacy entity whenever the key has changed since the last load. For example,
     * after a load for key 7, setVisitPharmacyJsonEntityId(9) leaves the cache at 7, so the next
     * call sees that 7 differs from 9 and loads row 9. A second call with the key still at 9
     * returns the cached object without a query.
     */
    public VisitPharmacyJsonEntity getVisitPharmacyJsonEntity() {
        Long __key = this.visitPharmacyJsonEntityId;
        if (visitPharmacyJsonEntity__resolvedKey == null || !visitPharmacyJsonEntity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // A lookup is needed but no session is attached, as before __setDaoSession or after
            // unparceling, so it cannot load and throws.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VisitPharmacyJsonEntityDao targetDao = daoSession.getVisitPharmacyJsonEntityDao();
            VisitPharmacyJsonEntity visitPharmacyJsonEntityNew = targetDao.load(__key);
            // The load runs outside the lock. The entity and its key are then assigned together
            // under the same lock that setVisitPharmacyJsonEntity uses, so these two writers of
            // the cache do not interleave.
            synchronized (this) {
                visitPharmacyJsonEntity = visitPharmacyJsonEntityNew;
                visitPharmacyJsonEntity__resolvedKey = __key;
            }
        }
        return visitPharmacyJsonEntity;
    }

    /**
     * Stores the given entity and copies its getVisitPharmacyJsonEntityId() into both the foreign
     * key and the resolved key, so the next get finds them equal and returns this object without a
     * query. Passing null clears both keys.
     */
    public void setVisitPharmacyJsonEntity(VisitPharmacyJsonEntity visitPharmacyJsonEntity) {
        synchronized (this) {
            this.visitPharmacyJsonEntity = visitPharmacyJsonEntity;
            visitPharmacyJsonEntityId = visitPharmacyJsonEntity == null ? null : visitPharmacyJsonEntity.getVisitPharmacyJsonEntityId();
            visitPharmacyJsonEntity__resolvedKey = visitPharmacyJsonEntityId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DataManagerJsonEntity> getDataManagerJsonEntities() {
        // Queries the related rows only while the list is unloaded. Once loaded, the same list
        // instance is returned until resetDataManagerJsonEntities is called.
        if (dataManagerJsonEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DataManagerJsonEntityDao targetDao = daoSession.getDataManagerJsonEntityDao();
            // The DAO query for rows linked to this id runs outside the lock, so two threads
            // arriving together may both query.
            List<DataManagerJsonEntity> dataManagerJsonEntitiesNew = targetDao._queryVisitMainEntity_DataManagerJsonEntities(id);
            synchronized (this) {
                // Checked again under the lock, so if another thread stored a list first, its list
                // wins and this result is dropped; callers then share one list instance.
                if(dataManagerJsonEntities == null) {
                    dataManagerJsonEntities = dataManagerJsonEntitiesNew;
                }
            }
        }
        return dataManagerJsonEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetDataManagerJsonEntities() {
        dataManagerJsonEntities = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PromotionalMemoJsonEntity> getPromotionalMemoJsonEntities() {
        if (promotionalMemoJsonEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PromotionalMemoJsonEntityDao targetDao = daoSession.getPromotionalMemoJsonEntityDao();
            // Same lazy pattern as the data-manager list: the query runs outside the lock, and the
            // first list stored is kept.
            List<PromotionalMemoJsonEntity> promotionalMemoJsonEntitiesNew = targetDao._queryVisitMainEntity_PromotionalMemoJsonEntities(id);
            synchronized (this) {
                if(promotionalMemoJsonEntities == null) {
                    promotionalMemoJsonEntities = promotionalMemoJsonEntitiesNew;
                }
            }
        }
        return promotionalMemoJsonEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPromotionalMemoJsonEntities() {
        promotionalMemoJsonEntities = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CompetitorDynamicsJsonEntity> getCompetitorDynamicsJsonEntities() {
        if (competitorDynamicsJsonEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompetitorDynamicsJsonEntityDao targetDao = daoSession.getCompetitorDynamicsJsonEntityDao();
            // Same lazy pattern; a null id is passed straight through to the DAO query.
            List<CompetitorDynamicsJsonEntity> competitorDynamicsJsonEntitiesNew = targetDao._queryVisitMainEntity_CompetitorDynamicsJsonEntities(id);
            synchronized (this) {
                if(competitorDynamicsJsonEntities == null) {
                    competitorDynamicsJsonEntities = competitorDynamicsJsonEntitiesNew;
                }
            }
        }
        return competitorDynamicsJsonEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCompetitorDynamicsJsonEntities() {
        competitorDynamicsJsonEntities = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ShopAssistantTrainingJsonEntity> getShopAssistantTrainingJsonEntities() {
        if (shopAssistantTrainingJsonEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShopAssistantTrainingJsonEntityDao targetDao = daoSession.getShopAssistantTrainingJsonEntityDao();
            // Same lazy pattern, returning the training records as ShopAssistantTrainingJsonEntity
            // objects.
            List<ShopAssistantTrainingJsonEntity> shopAssistantTrainingJsonEntitiesNew = targetDao._queryVisitMainEntity_ShopAssistantTrainingJsonEntities(id);
            synchronized (this) {
                if(shopAssistantTrainingJsonEntities == null) {
                    shopAssistantTrainingJsonEntities = shopAssistantTrainingJsonEntitiesNew;
                }
            }
        }
        return shopAssistantTrainingJsonEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetShopAssistantTrainingJsonEntities() {
        shopAssistantTrainingJsonEntities = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ItemDisplayJsonEntity> getItemDisplayJsonEntities() {
        if (itemDisplayJsonEntities == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ItemDisplayJsonEntityDao targetDao = daoSession.getItemDisplayJsonEntityDao();
            List<ItemDisplayJsonEntity> itemDisplayJsonEntitiesNew = targetDao._queryVisitMainEntity_ItemDisplayJsonEntities(id);
            synchronized (this) {
                if(itemDisplayJsonEntities == null) {
                    itemDisplayJsonEntities = itemDisplayJsonEntitiesNew;
                }
            }
        }
        return itemDisplayJsonEntities;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetItemDisplayJsonEntities() {
        itemDisplayJsonEntities = null;
    }

    /** Used for active entity operations. */
    private transient VisitMainEntityDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Called with a session to attach and with null to detach. myDao follows the session, so
        // delete, refresh and update work only while the last session set was non-null.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getVisitMainEntityDao() : null;
    }

    /**
     * Transient and not parceled, so it is null in copies made by the Parcel constructor.
     */
    private transient DaoSession daoSession;

    /**
     * Removes this object's row through the table's DAO; throws DaoException when the entity is
     * detached.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Reloads this object's column values from the database through the DAO, replacing any unsaved
     * changes to them.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Writes the current column values to the row this object is attached to.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the columns first, then the cached pharmacy entity and the five lists exactly as
        // they stand, without loading anything. A list never loaded is null: writeTypedList
        // records that, and createTypedArrayList gives null back, so the copy would have to query,
        // and being sessionless it throws.
        dest.writeValue(this.id);
        dest.writeInt(this.visitType);
        dest.writeString(this.pharmacyId);
        dest.writeString(this.planTime);
        dest.writeValue(this.visitPharmacyJsonEntityId);
        // writeParcelable writes the class name and then the object, or a null marker, so
        // VisitPharmacyJsonEntity must itself be Parcelable.
        dest.writeParcelable(this.visitPharmacyJsonEntity, flags);
        dest.writeTypedList(this.dataManagerJsonEntities);
        dest.writeTypedList(this.promotionalMemoJsonEntities);
        dest.writeTypedList(this.competitorDynamicsJsonEntities);
        dest.writeTypedList(this.shopAssistantTrainingJsonEntities);
        dest.writeTypedList(this.itemDisplayJsonEntities);
    }

    protected VisitMainEntity(Parcel in) {
        // Reads in the order writeToParcel wrote: columns, pharmacy entity, then the five lists.
        // The resolved key and session are not restored, so getVisitPharmacyJsonEntity on the copy
        // takes the database path and throws, even when the entity came back from the parcel.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.visitType = in.readInt();
        this.pharmacyId = in.readString();
        this.planTime = in.readString();
        this.visitPharmacyJsonEntityId = (Long) in.readValue(Long.class.getClassLoader());
        this.visitPharmacyJsonEntity = in.readParcelable(VisitPharmacyJsonEntity.class.getClassLoader());
        // Each list is rebuilt with its element type's CREATOR. The order here must match the
        // writeTypedList order, or elements would be read with the wrong type.
        this.dataManagerJsonEntities = in.createTypedArrayList(DataManagerJsonEntity.CREATOR);
        this.promotionalMemoJsonEntities = in.createTypedArrayList(PromotionalMemoJsonEntity.CREATOR);
        this.competitorDynamicsJsonEntities = in.createTypedArrayList(CompetitorDynamicsJsonEntity.CREATOR);
        this.shopAssistantTrainingJsonEntities = in.createTypedArrayList(ShopAssistantTrainingJsonEntity.CREATOR);
        this.itemDisplayJsonEntities = in.createTypedArrayList(ItemDisplayJsonEntity.CREATOR);
    }

    /**
     * Static field the Android framework looks up by name; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<VisitMainEntity> CREATOR = new Parcelable.Creator<VisitMainEntity>() {
        @Override
        public VisitMainEntity createFromParcel(Parcel source) {
            return new VisitMainEntity(source);
        }

        @Override
        public VisitMainEntity[] newArray(int size) {
            return new VisitMainEntity[size];
        }
    };
}
