/*
 * Holds one plan content row in mutable fields: ID and PlanID, a Type string, and the pairs
 * Dcontent/Dcount, Ycontent/Ycount and Scontent/Scount. It implements Serializable for Java object
 * serialization; accessors only store and return values.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class PlanContentVO implements Serializable {
	/**
	 * Fixed at 1, so adding or removing fields does not make Java serialization reject older
	 * streams; fields absent from a stream are left at 0 or null.
	 */
	private static final long serialVersionUID = 1L;
	private int ID = 0;
	private int PlanID = 0;
	private String Type;
	private String Dcontent;
	private int Dcount;

	private String Ycontent;
	private int Ycount;

	private String Scontent;
	private int Scount;
	/**
	 * Stored on its own; nothing here derives it from Dcount, Ycount or Scount.
	 */
	private int sumAchriv;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public int getPlanID() {
		return PlanID;
	}

	public void setPlanID(int planID) {
		PlanID = planID;
	}

	public String getType() {
		return Type;
	}

	public void setType(String type) {
		Type = type;
	}

	public String getDcontent() {
		return Dcontent;
	}

	public void setDcontent(String dcontent) {
		Dcontent = dcontent;
	}

	public int getDcount() {
		return Dcount;
	}

	public void setDcount(int dcount) {
		Dcount = dcount;
	}

	public String getYcontent() {
		return Ycontent;
	}

	public void setYcontent(String ycontent) {
		Ycontent = ycontent;
	}

	public int getYcount() {
		return Ycount;
	}

	public void setYcount(int ycount) {
		Ycount = ycount;
	}

	public String getScontent() {
		return Scontent;
	}

	public void setScontent(String scontent) {
		Scontent = scontent;
	}

	public int getScount() {
		return Scount;
	}

	public void setScount(int scount) {
		Scount = scount;
	}

	public int getSumAchriv() {
		return sumAchriv;
	}

	public void setSumAchriv(int sumAchriv) {
		this.sumAchriv = sumAchriv;
	}

}
