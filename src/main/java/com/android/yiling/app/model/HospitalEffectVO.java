/*
 * Pairs an int id with one visit-effect label string, with plain accessors for both.
 */
package com.android.yiling.app.model;

/***
 * 拜访效果
 */
public class HospitalEffectVO {

    private int id;

    private String visit_effect;

    /**
     * The label alone is the text form, so the id never appears when the object is rendered
     * through toString.
     */
    @Override
    public String toString() {
        return visit_effect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVisit_effect() {
        return visit_effect;
    }

    public void setVisit_effect(String visit_effect) {
        this.visit_effect = visit_effect;
    }
}
