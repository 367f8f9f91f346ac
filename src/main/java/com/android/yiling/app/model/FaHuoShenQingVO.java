/*
 * Holds a qd seller code and name and an fz seller code; there is no matching fz name field.
 */
package com.android.yiling.app.model;

public class FaHuoShenQingVO {
    private String qdSellerCode;
    private String qdSellerName;
    private String fzSellerCode;

    public String getFzSellerCode() {
        return fzSellerCode;
    }

    public void setFzSellerCode(String fzSellerCode) {
        this.fzSellerCode = fzSellerCode;
    }

    public String getQdSellerCode() {
        return qdSellerCode;
    }

    public void setQdSellerCode(String qdSellerCode) {
        this.qdSellerCode = qdSellerCode;
    }

    public String getQdSellerName() {
        return qdSellerName;
    }

    public void setQdSellerName(String qdSellerName) {
        this.qdSellerName = qdSellerName;
    }

    /**
     * Returns only qdSellerName, so anything rendering the object through toString shows just that
     * name, and null comes back when it is unset.
     */
    @Override
    public String toString() {
        return qdSellerName;
    }
}
