/*
 * Holds one visit record as plain fields with getters and setters that store and return values
 * unchanged. Every field is a String or an int, and both are serializable, so a whole object can
 * be written out through Java serialization and read back.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

/**
 * One other visit, kept in T_OTHER_VISIT_INFO; Serializable because unsent visits are cached in
 * SharedPreferences ("OtherVisitTemp").
 */
public class OtherVisitVO implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized objects readable after compatible
	 * changes to the class, such as adding a field. Without it, the JVM derives the value from the
	 * class shape, and any such change would make old data fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String sellerCode;
	/**
	 * lot and lat hold the coordinates as text, and no number parsing happens here.
	 */
	private String lot;
	private String lat;
	private String address;
	private String deptName;
	/**
	 * fillTime and visitTime are separate text timestamps, and no order between them is checked.
	 */
	private String fillTime;
	private String visitTime;
	private String visitName;
	private String visitContent;
	private String visitEffect;
	private int is_synchronized;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSellerCode() {
		return sellerCode;
	}

	public void setSellerCode(String sellerCode) {
		this.sellerCode = sellerCode;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getFillTime() {
		return fillTime;
	}

	public void setFillTime(String fillTime) {
		this.fillTime = fillTime;
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public String getVisitName() {
		return visitName;
	}

	public void setVisitName(String visitName) {
		this.visitName = visitName;
	}

	public String getVisitContent() {
		return visitContent;
	}

	public void setVisitContent(String visitContent) {
		this.visitContent = visitContent;
	}

	public String getVisitEffect() {
		return visitEffect;
	}

	public void setVisitEffect(String visitEffect) {
		this.visitEffect = visitEffect;
	}

	public int getIs_synchronized() {
		return is_synchronized;
	}

	public void setIs_synchronized(int is_synchronized) {
		this.is_synchronized = is_synchronized;
	}
}
