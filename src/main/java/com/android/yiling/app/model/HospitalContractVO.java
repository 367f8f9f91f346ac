/*
 * Pairs an int id with one contract label string, with plain accessors for both.
 */
package com.android.yiling.app.model;

/**
 * 合作合同
 */
public class HospitalContractVO {

    private int id;
    private String hospital_contract;

    /**
     * Returns only the label, so anything that shows this object as text shows just the label; a
     * null label yields null.
     */
    @Override
    public String toString() {
        return hospital_contract;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHospital_contract() {
        return hospital_contract;
    }

    public void setHospital_contract(String hospital_contract) {
        this.hospital_contract = hospital_contract;
    }
}
