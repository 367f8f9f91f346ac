/*
 * Pairs an int id with a cooperation label and renders as that label alone.
 */
package com.android.yiling.app.model;

public class BusinessCooperationVO {
    private int id;
    private String cooperation;

    /**
     * Any view or concatenation that calls toString shows only cooperation, never the id.
     */
    @Override
    public String toString() {
        return cooperation;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCooperation() {
        return cooperation;
    }

    public void setCooperation(String cooperation) {
        this.cooperation = cooperation;
    }
}
