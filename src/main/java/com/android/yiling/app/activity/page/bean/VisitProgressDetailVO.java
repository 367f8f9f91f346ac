/*
 * Groups per-seller VisitProgressDetailChildVO rows under one area name. Both fields are null
 * until set, and setDetali keeps the caller's list reference, so later changes to that list show
 * through getDetali.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;
import java.util.List;

 public class VisitProgressDetailVO implements Serializable{
	 private static final long serialVersionUID = 1L;

	 private String AreaName;
	 private List<VisitProgressDetailChildVO> Detali;

	 public String getAreaName() {
		 return AreaName;
	 }

	 public void setAreaName(String AreaName) {
		 this.AreaName = AreaName;
	 }

	 public List<VisitProgressDetailChildVO> getDetali() {
		 return Detali;
	 }

	 public void setDetali(List<VisitProgressDetailChildVO> Detali) {
		 this.Detali = Detali;
	 }
 }
