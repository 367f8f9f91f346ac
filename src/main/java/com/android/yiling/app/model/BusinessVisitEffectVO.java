/*
 * Pairs an int id with a visit_effect label and renders as that label alone.
 */
package com.android.yiling.app.model;

public class BusinessVisitEffectVO {
    private int id;
    private String visit_effect;
    /**
     * Any view or concatenation that calls toString shows only visit_effect, never the id.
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
