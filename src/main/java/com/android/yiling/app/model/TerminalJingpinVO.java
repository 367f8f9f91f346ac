/*
 * Holds one jingpin record linked to a terminal through terminal_server_id, as plain fields with
 * getter and setter pairs that only read or replace a single value.
 */
package com.android.yiling.app.model;

public class TerminalJingpinVO {
	/**
	 * id is the only int field and the constructor leaves it alone, so a new instance reports 0
	 * until setId is called.
	 */
	private int id;
	private String terminal_server_id;
	private String jingpin_name;
	private String jingpin_spec;
	private String jingpin_factory;
	/**
	 * month_sale is kept as text, so any arithmetic on it needs a parse by the caller, and that
	 * parse must cope with the empty default.
	 */
	private String month_sale;
	private String operator_name;
	private String operator_tel;
	private String operator_company;
	private String remark;
	
	/**
	 * Every string field starts as "", so a fresh object returns "" rather than null from its
	 * getters; passing null to a setter replaces that default with null.
	 */
	public TerminalJingpinVO(){
		this.terminal_server_id="";
		this.jingpin_name="";
		this.jingpin_spec="";
		this.jingpin_factory="";
		this.month_sale="";
		this.operator_name="";
		this.operator_tel="";
		this.operator_company="";
		this.remark="";
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTerminal_server_id() {
		return terminal_server_id;
	}
	public void setTerminal_server_id(String terminal_server_id) {
		this.terminal_server_id = terminal_server_id;
	}
	public String getJingpin_name() {
		return jingpin_name;
	}
	public void setJingpin_name(String jingpin_name) {
		this.jingpin_name = jingpin_name;
	}
	public String getJingpin_spec() {
		return jingpin_spec;
	}
	public void setJingpin_spec(String jingpin_spec) {
		this.jingpin_spec = jingpin_spec;
	}
	public String getJingpin_factory() {
		return jingpin_factory;
	}
	public void setJingpin_factory(String jingpin_factory) {
		this.jingpin_factory = jingpin_factory;
	}
	public String getMonth_sale() {
		return month_sale;
	}
	public void setMonth_sale(String month_sale) {
		this.month_sale = month_sale;
	}
	public String getOperator_name() {
		return operator_name;
	}
	public void setOperator_name(String operator_name) {
		this.operator_name = operator_name;
	}
	public String getOperator_tel() {
		return operator_tel;
	}
	public void setOperator_tel(String operator_tel) {
		this.operator_tel = operator_tel;
	}
	public String getOperator_company() {
		return operator_company;
	}
	public void setOperator_company(String operator_company) {
		this.operator_company = operator_company;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
