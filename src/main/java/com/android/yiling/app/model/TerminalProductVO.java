/*
 * Holds one product record for a terminal, linked by terminal_server_id, with product, operator,
 * company and agent details stored as strings. Each field has its own getter and setter pair, and
 * no method does more than read or replace that one field.
 */
package com.android.yiling.app.model;

public class TerminalProductVO {
	/**
	 * The constructor leaves id at 0, unlike the string fields, which all start empty.
	 */
	private int id;
	private String terminal_server_id;
	/**
	 * product_id is a string rather than an int, so two ids must be compared with equals, not ==,
	 * and an unset id reads as "".
	 */
	private String product_id;
	private String product_name;
	/**
	 * develop_time is stored as text with no format check, so parsing or ordering it is left to
	 * the callers.
	 */
	private String develop_time;
	private String operator_name;
	private String operator_tel;
	private String distribution_company;
	private String first_fahuo_company;
	private String first_agent_name;
	private String remark;
	
	/**
	 * Each of the ten string fields starts empty, so a new record can be displayed without null
	 * checks until a setter stores null.
	 */
	public TerminalProductVO(){
		this.terminal_server_id="";
		this.product_id="";
		this.product_name="";
		this.develop_time="";
		this.operator_name="";
		this.operator_tel="";
		this.distribution_company="";
		this.first_fahuo_company="";
		this.first_agent_name="";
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
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public String getProduct_name() {
		return product_name;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public String getDevelop_time() {
		return develop_time;
	}
	public void setDevelop_time(String develop_time) {
		this.develop_time = develop_time;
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
	public String getDistribution_company() {
		return distribution_company;
	}
	public void setDistribution_company(String distribution_company) {
		this.distribution_company = distribution_company;
	}
	public String getFirst_fahuo_company() {
		return first_fahuo_company;
	}
	public void setFirst_fahuo_company(String first_fahuo_company) {
		this.first_fahuo_company = first_fahuo_company;
	}
	public String getFirst_agent_name() {
		return first_agent_name;
	}
	public void setFirst_agent_name(String first_agent_name) {
		this.first_agent_name = first_agent_name;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
}
