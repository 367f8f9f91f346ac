/*
 * Pairs an int id with one hospital-status label string, with plain accessors for both.
 */
package com.android.yiling.app.model;

/**
 * 医院状态
 */
public class HospitalStatusVO {

    private int id;
    private String hospital_status;

    /**
     * Returns only the label, so the object can be shown directly as that text; a null label
     * yields null.
     */
    @Override
    public String toString() {
        return hospital_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHospital_status() {
        return hospital_status;
    }

    public void setHospital_status(String hospital_status) {
        this.hospital_status = hospital_status;
    }
}
