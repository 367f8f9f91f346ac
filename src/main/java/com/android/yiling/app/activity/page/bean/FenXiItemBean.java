/*
 * Pairs a type string with a name string for one analysis item. The only constructor takes both
 * values, so there is no no-argument constructor, and set() replaces both at once where the single
 * setters change one at a time.
 */
package com.android.yiling.app.activity.page.bean;

import java.io.Serializable;

/***分析项(类型、名称)**/
public class FenXiItemBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private String typeString;
		private String nameString;
		
		public FenXiItemBean(String typeString, String nameString) {
			this.typeString = typeString;
			this.nameString = nameString;
		}

		public String getTypeString() {
			return typeString;
		}

		public void setTypeString(String typeString) {
			this.typeString = typeString;
		}

		public String getNameString() {
			return nameString;
		}

		public void setNameString(String nameString) {
			this.nameString = nameString;
		}
		
		public void set(String typeString,String nameString) {
			this.typeString=typeString;
			this.nameString=nameString;
		}
		
}
