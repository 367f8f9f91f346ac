/*
 * Gathers everything recorded for one pharmacy visit into a single serializable object. It holds
 * one visit record, one store location, and five lists of detail rows: data management, promotion
 * memos, competitor dynamics, shop assistant training and item displays. It only holds references.
 * Each getter returns the stored object itself and each setter replaces it with nothing copied or
 * checked, so objects passed in stay shared with the caller.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;
import java.util.List;

/** 
 * 拜访主json
 */
public class PharmacyVisitMainVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * Each reference field starts null and stays null until its setter runs. Callers reading a
     * list before it is set get null, not an empty list, and must handle that.
     */
    private PharmacyVisitVO VisitPharmacyJson=null;
    private PharmacyVisitStoreLocationVO  StoreLocationJson=null;
    private List<PharmacyVisitDataManageVO> DataManagerJson=null;
    private List<PharmacyVisitPromotionalMemoVO> PromotionalMemoJson=null;
    private List<PharmacyVisitCompetitorDynamicsVO> CompetitorDynamicsJson=null;
    private List<PharmacyVisitShopAssistantTrainingVO> ShopAssistantTrainingJson=null;
    private List<PharmacyVisitShowNumVO> VisitPharmacy_ItemDisplay=null;

    @Override
    public String toString() {
        // Concatenation turns each nested object and list into text through its own toString,
        // printing null for any field still unset. Lists print their elements in order between
        // square brackets, so the line grows with every row held.
        return "PharmacyVisitMainVO{" +
                "id=" + id +
                ", VisitPharmacyJson=" + VisitPharmacyJson +
                ", StoreLocationJson=" + StoreLocationJson +
                ", DataManagerJson=" + DataManagerJson +
                ", PromotionalMemoJson=" + PromotionalMemoJson +
                ", CompetitorDynamicsJson=" + CompetitorDynamicsJson +
                ", ShopAssistantTrainingJson=" + ShopAssistantTrainingJson +
                ", VisitPharmacy_ItemDisplay=" + VisitPharmacy_ItemDisplay +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public PharmacyVisitVO getVisitPharmacyJson() {
        return VisitPharmacyJson;
    }

    public void setVisitPharmacyJson(PharmacyVisitVO visitPharmacyJson) {
        VisitPharmacyJson = visitPharmacyJson;
    }

    public PharmacyVisitStoreLocationVO getStoreLocationJson() {
        return StoreLocationJson;
    }

    public void setStoreLocationJson(PharmacyVisitStoreLocationVO storeLocationJson) {
        StoreLocationJson = storeLocationJson;
    }

    public List<PharmacyVisitDataManageVO> getDataManagerJson() {
        return DataManagerJson;
    }

    /**
     * Stores the caller's list itself, so later adds or removes on that list show up here. Passing
     * null returns the field to its initial unset state.
     */
    public void setDataManagerJson(List<PharmacyVisitDataManageVO> dataManagerJson) {
        DataManagerJson = dataManagerJson;
    }

    public List<PharmacyVisitPromotionalMemoVO> getPromotionalMemoJson() {
        return PromotionalMemoJson;
    }

    public void setPromotionalMemoJson(List<PharmacyVisitPromotionalMemoVO> promotionalMemoJson) {
        PromotionalMemoJson = promotionalMemoJson;
    }

    public List<PharmacyVisitCompetitorDynamicsVO> getCompetitorDynamicsJson() {
        return CompetitorDynamicsJson;
    }

    public void setCompetitorDynamicsJson(List<PharmacyVisitCompetitorDynamicsVO> competitorDynamicsJson) {
        CompetitorDynamicsJson = competitorDynamicsJson;
    }

    public List<PharmacyVisitShopAssistantTrainingVO> getShopAssistantTrainingJson() {
        return ShopAssistantTrainingJson;
    }

    public void setShopAssistantTrainingJson(List<PharmacyVisitShopAssistantTrainingVO> shopAssistantTrainingJson) {
        ShopAssistantTrainingJson = shopAssistantTrainingJson;
    }

    public List<PharmacyVisitShowNumVO> getVisitPharmacy_ItemDisplay() {
        return VisitPharmacy_ItemDisplay;
    }

    public void setVisitPharmacy_ItemDisplay(List<PharmacyVisitShowNumVO> visitPharmacy_ItemDisplay) {
        VisitPharmacy_ItemDisplay = visitPharmacy_ItemDisplay;
    }
}
