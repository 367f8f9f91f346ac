/*
 * Holds one vote option. getName and setName read and write the VoteItem field, and isChecked
 * returns the VoteState string rather than a boolean, starting at "0".
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class VoteItemVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String VoteItem;
    private String VoteState="0";

    public String getName() {
        return VoteItem;
    }

    public void setName(String name) {
        this.VoteItem = name;
    }

    public String isChecked() {
        return VoteState;
    }

    public void setChecked(String checked) {
        this.VoteState = checked;
    }
}
