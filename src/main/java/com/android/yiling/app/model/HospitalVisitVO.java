/*
 * Pairs an int id with one visit-content label string, with plain accessors for both.
 */
package com.android.yiling.app.model;

/***
 * 拜访内容
 */
public class HospitalVisitVO {

    private int id;
    private String visit_content;

    /**
     * Returns only the label, so the id stays hidden whenever this object is rendered through
     * toString.
     */
    @Override
    public String toString() {
        return visit_content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVisit_content() {
        return visit_content;
    }

    public void setVisit_content(String visit_content) {
        this.visit_content = visit_content;
    }
}
