/*
 * Plain holder for one notice: title, type, sender, content, seller code, read and general status
 * strings, a file_address, a SendID, and two send-date and two overdue-date fields. All thirteen
 * fields are Strings that start null and are stored without checks.
 */
package com.android.yiling.app.model;

public class GongGaoModel {
    private String InfoTitle;
    private String InfoType;
    private String Sender;
    private String SendDate;
    private String InfoContent;
    private String SellerCode;
    /**
     * ReadStatu and Statu are separate fields; setting one does not change the other.
     */
    private String ReadStatu;
    private String Statu;
    private String OverdueDate;
    private String file_address;
    private String SendID;
    /**
     * SendDate2 and OverdueDate2 are stored independently of SendDate and OverdueDate. Nothing
     * here keeps each pair in step, so code that updates one must also update the other if both
     * are shown.
     */
    private String SendDate2;
    private String OverdueDate2;

    public String getSendID() {
        return SendID;
    }

    public void setSendID(String sendID) {
        SendID = sendID;
    }

    public String getInfoTitle() {
        return InfoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        InfoTitle = infoTitle;
    }

    public String getInfoType() {
        return InfoType;
    }

    public void setInfoType(String infoType) {
        InfoType = infoType;
    }

    public String getSender() {
        return Sender;
    }

    public void setSender(String sender) {
        Sender = sender;
    }

    public String getSendDate() {
        return SendDate;
    }

    public void setSendDate(String sendDate) {
        SendDate = sendDate;
    }

    public String getInfoContent() {
        return InfoContent;
    }

    public void setInfoContent(String infoContent) {
        InfoContent = infoContent;
    }

    public String getSellerCode() {
        return SellerCode;
    }

    public void setSellerCode(String sellerCode) {
        SellerCode = sellerCode;
    }

    public String getReadStatu() {
        return ReadStatu;
    }

    public void setReadStatu(String readStatu) {
        ReadStatu = readStatu;
    }

    public String getStatu() {
        return Statu;
    }

    public void setStatu(String statu) {
        Statu = statu;
    }

    public String getOverdueDate() {
        return OverdueDate;
    }

    public void setOverdueDate(String overdueDate) {
        OverdueDate = overdueDate;
    }

    public String getFile_address() {
        return file_address;
    }

    /**
     * Only this setter needs this., because its parameter name matches the field exactly.
     */
    public void setFile_address(String file_address) {
        this.file_address = file_address;
    }

    public String getSendDate2() {
        return SendDate2;
    }

    public void setSendDate2(String sendDate2) {
        SendDate2 = sendDate2;
    }

    public String getOverdueDate2() {
        return OverdueDate2;
    }

    public void setOverdueDate2(String overdueDate2) {
        OverdueDate2 = overdueDate2;
    }
}
