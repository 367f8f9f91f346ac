/*
 * Holds one product entry for a customer (server and customer ids, item id, maker, yearly sales,
 * spec, remark) as plain fields with getters and setters.
 */
package com.android.yiling.app.model;

public class AgentProductVO {
	
	private int id;// 代售服务器Id
	/**
	 * Every string field starts as "" rather than null, so a fresh object returns empty strings
	 * until set. A setter can still store null. id starts at 0.
	 */
	private String server_id="";//代售服务器端Id
	private String agent_id="";// 代售服务器客户Id
	private String item_id="";// 代售品种Id
	private String factory="";// 代售品种生产商
	private String year_sale="";// 代售品种年度销量
	private String item_spec="";//规范
	private String remark="";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getServer_id() {
		return server_id;
	}

	public void setServer_id(String server_id) {
		this.server_id = server_id;
	}

	public String getAgent_id() {
		return agent_id;
	}

	public void setAgent_id(String agent_id) {
		this.agent_id = agent_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getYear_sale() {
		return year_sale;
	}

	public void setYear_sale(String year_sale) {
		this.year_sale = year_sale;
	}

	public String getItem_spec() {
		return item_spec;
	}

	public void setItem_spec(String item_spec) {
		this.item_spec = item_spec;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	
}
