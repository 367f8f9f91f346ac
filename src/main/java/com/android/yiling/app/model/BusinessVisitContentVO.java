/*
 * Pairs an int id with a visit_content label and renders as that label alone.
 */
package com.android.yiling.app.model;

public class BusinessVisitContentVO {
    private int id;
    private String visit_content;

    /**
     * toString omits the id, so two entries with the same text look identical when shown.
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
