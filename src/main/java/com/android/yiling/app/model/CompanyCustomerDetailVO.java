/*
 * Holds a certificate type, an identifier and two date values as plain text, each read and written
 * through its own getter and setter with no checking.
 */
package com.android.yiling.app.model;

public class CompanyCustomerDetailVO {

  private String certificate_Type;
  private String certifacateId;
  /**
   * issue_Date and valid_Date are not parsed, so comparing them depends on the text format the
   * caller supplied.
   */
  private String issue_Date;
  private String valid_Date;

  public String getCertifacateId() {
    return certifacateId;
  }

  public void setCertifacateId(String certifacateId) {
    this.certifacateId = certifacateId;
  }

  public String getCertificate_Type() {
    return certificate_Type;
  }

  public void setCertificate_Type(String certificate_Type) {
    this.certificate_Type = certificate_Type;
  }

  public String getIssue_Date() {
    return issue_Date;
  }

  public void setIssue_Date(String issue_Date) {
    this.issue_Date = issue_Date;
  }

  public String getValid_Date() {
    return valid_Date;
  }

  public void setValid_Date(String valid_Date) {
    this.valid_Date = valid_Date;
  }
}
