/*
 * Pairs an int id with a defent_id code and defent text.
 */
package com.android.yiling.app.model;

public class DefendVO {
    private int id;
    private String defent_id;
    private String defent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDefent_id() {
        return defent_id;
    }

    public void setDefent_id(String defent_id) {
        this.defent_id = defent_id;
    }

    public String getDefent() {
        return defent;
    }

    public void setDefent(String defent) {
        this.defent = defent;
    }

    /**
     * Returns only defent, so anything that renders items through toString shows that text, and
     * null comes back when it is unset.
     */
    @Override
    public String toString() {
        return defent;
    }
}
