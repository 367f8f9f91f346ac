/*
 * Serializable department record whose nine String fields are described in the field notes below.
 * All fields start null and setters store values unchecked. toString lists every field by name for
 * logging or debugging.
 */
package com.android.yiling.app.model;

import java.io.Serializable;

public class DepartmentVO implements Serializable {

    /**
     * dept_id	科室编码:
     * dept_no	科室号
     * dept_name	科室名
     * parent_id	父级编码
     * dept_type	类型
     * InnerDept_No	
     * del_flag	删除标志
     * Change_Stamp	更新戳
     * ThirdCode	第三方对照编码
     */
	private static final long serialVersionUID = 1L;
	private String dept_id;
    private String dept_no;
    private String dept_name;
    /**
     * parent_id holds a parent code, so callers can link records into a hierarchy; nothing here
     * checks that the referenced parent exists or that the links form no cycle.
     */
    private String parent_id;
    private String dept_type;
    private String InnerDept_No;
    /**
     * del_flag and Change_Stamp are Strings, so any deletion check or stamp comparison must
     * interpret the text itself; this class treats them as opaque values.
     */
    private String del_flag;
    private String Change_Stamp;
    private String ThirdCode;
	public String getDept_id() {
		return dept_id;
	}
	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}
	public String getDept_no() {
		return dept_no;
	}
	public void setDept_no(String dept_no) {
		this.dept_no = dept_no;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getDept_type() {
		return dept_type;
	}
	public void setDept_type(String dept_type) {
		this.dept_type = dept_type;
	}
	public String getInnerDept_No() {
		return InnerDept_No;
	}
	public void setInnerDept_No(String innerDept_No) {
		InnerDept_No = innerDept_No;
	}
	public String getDel_flag() {
		return del_flag;
	}
	public void setDel_flag(String del_flag) {
		this.del_flag = del_flag;
	}
	public String getChange_Stamp() {
		return Change_Stamp;
	}
	public void setChange_Stamp(String change_Stamp) {
		Change_Stamp = change_Stamp;
	}
	public String getThirdCode() {
		return ThirdCode;
	}
	public void setThirdCode(String thirdCode) {
		ThirdCode = thirdCode;
	}
	/**
	 * Concatenates all nine fields in declaration order, and null fields appear as the text null;
	 * for example, a record with only dept_name set prints dept_id=null, dept_no=null and so on.
	 */
	@Override
	public String toString() {
		return "DepartmentVO [dept_id=" + dept_id + ", dept_no=" + dept_no + ", dept_name=" + dept_name
				+ ", parent_id=" + parent_id + ", dept_type=" + dept_type + ", InnerDept_No=" + InnerDept_No
				+ ", del_flag=" + del_flag + ", Change_Stamp=" + Change_Stamp + ", ThirdCode=" + ThirdCode + "]";
	}





}
