/*
 * Pairs an int id with a doctor_level label; toString returns just that label, so the object
 * displays as its text, or returns null when the label is unset.
 */
package com.android.yiling.app.model;

public class DoctorLevelVO {
    private int id;
    private String doctor_level;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDoctor_level() {
        return doctor_level;
    }

    public void setDoctor_level(String doctor_level) {
        this.doctor_level = doctor_level;
    }

    @Override
    public String toString() {
        return doctor_level;
    }
}
