/*
 * Pairs an int id with one hospital-level label string, with plain accessors for both.
 */
package com.android.yiling.app.model;

/**
 * 医院等级
 */
public class HospitalLevelVO {

    private int id;

    private String hospital_level;

    /**
     * Returns only the label, so text rendering shows it without the id; a null label yields null.
     */
    @Override
    public String toString() {
        return hospital_level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHospital_level() {
        return hospital_level;
    }

    public void setHospital_level(String hospital_level) {
        this.hospital_level = hospital_level;
    }
}
