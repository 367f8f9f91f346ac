/*
 * Holds one visit record as a flat set of strings plus two ints, with getters and setters and no
 * other logic, and is Serializable so it can be stored or passed whole. Every String field except
 * visitContentType starts as the empty string. A fresh object therefore reports "" rather than
 * null for those fields until a setter stores something else. Nothing here checks or parses the
 * values, so coordinates and times stay text.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class BusinessVisitVO implements Serializable{
    /**
     * Fixed version id; changing it makes previously serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0 when never set.
     */
    private int id;
    /**
     * These initializers run when the object is built with the constructor. Java deserialization
     * does not run them; the fields take whatever the stream holds, which may include null.
     */
    private String seller_code = "";
    /**
     * lon_itude and lat_itude are Strings; a caller that needs numbers must parse them, and
     * Double.parseDouble on the "" default throws NumberFormatException.
     */
    private String lon_itude = "";
    private String lat_itude = "";
    private String address = "";
    private String dept_name = "";
    /**
     * dq_time and visit_time are plain strings, and no format is enforced here.
     */
    private String dq_time = "";
    private String visit_time = "";
    private String business_id = "";
    private String business_name = "";
    private String visit_name = "";
    private String phone = "";
    private String item = "";
    private String defend_id = "";
    private String defend_name = "";
    private String visit_content = "";
    private String visit_effect = "";
    /**
     * This is the only String field without an initializer, so it is null until
     * setVisitContentType runs.
     */
    private String visitContentType;
    /**
     * An int, so it defaults to 0; the class gives no meaning to particular values.
     */
    private int is_synchronized;
    private String photo = "";
    private String visit_explain = "";
    private String stock_explain = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSeller_code() {
        return seller_code;
    }

    /**
     * Setters store the argument as is, so passing null replaces the empty default with null.
     */
    public void setSeller_code(String seller_code) {
        this.seller_code = seller_code;
    }

    public String getLon_itude() {
        return lon_itude;
    }

    public void setLon_itude(String lon_itude) {
        this.lon_itude = lon_itude;
    }

    public String getLat_itude() {
        return lat_itude;
    }

    public void setLat_itude(String lat_itude) {
        this.lat_itude = lat_itude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDq_time() {
        return dq_time;
    }

    public void setDq_time(String dq_time) {
        this.dq_time = dq_time;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public String getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getVisit_name() {
        return visit_name;
    }

    public void setVisit_name(String visit_name) {
        this.visit_name = visit_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDefend_id() {
        return defend_id;
    }

    public void setDefend_id(String defend_id) {
        this.defend_id = defend_id;
    }

    public String getDefend_name() {
        return defend_name;
    }

    public void setDefend_name(String defend_name) {
        this.defend_name = defend_name;
    }

    public String getVisit_content() {
        return visit_content;
    }

    public void setVisit_content(String visit_content) {
        this.visit_content = visit_content;
    }

    public String getVisit_effect() {
        return visit_effect;
    }

    public void setVisit_effect(String visit_effect) {
        this.visit_effect = visit_effect;
    }

    public int getIs_synchronized() {
        return is_synchronized;
    }

    public void setIs_synchronized(int is_synchronized) {
        this.is_synchronized = is_synchronized;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getVisit_explain() {
        return visit_explain;
    }

    public void setVisit_explain(String visit_explain) {
        this.visit_explain = visit_explain;
    }

    public String getStock_explain() {
        return stock_explain;
    }

    public void setStock_explain(String stock_explain) {
        this.stock_explain = stock_explain;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getVisitContentType() {
        return visitContentType;
    }

    /**
     * Accepts null, which matches this field's starting state.
     */
    public void setVisitContentType(String visitContentType) {
        this.visitContentType = visitContentType;
    }
}
