/*
 * Holds the header fields of a vote as strings, all null until set. getTitle and setTitle map onto
 * the VoteTitle field declared at the end of the class, so the accessor names differ from the
 * stored field name.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

public class VoteVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private String VoteTime;
    private String SellerCode;

    public String getVoteTime() {
        return VoteTime;
    }

    public void setVoteTime(String voteTime) {
        VoteTime = voteTime;
    }

    public String getSellerCode() {
        return SellerCode;
    }

    public void setSellerCode(String sellerCode) {
        SellerCode = sellerCode;
    }

    public String getTitle() {
        return VoteTitle;
    }

    public void setTitle(String title) {
        VoteTitle = title;
    }

    private String VoteTitle;
}
