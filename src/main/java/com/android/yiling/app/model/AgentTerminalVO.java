/*
 * Holds one agent-terminal link as plain fields, each with a getter and a setter. Nothing is
 * checked or derived, so any value, null included, is stored and returned as given. The three vip
 * fields are separate slots of the same type, and each is set and read on its own.
 */
package com.android.yiling.app.model;

/**
 * One agent-terminal link from the server, kept in T_AGENT_TERMINAL_INFO.
 */
public class AgentTerminalVO {
	/**
	 * id is a primitive int, so an object that was never given one reads 0 rather than null.
	 */
	private int id;
	private String server_id;
	private String agent_id;
	private String terminal_id;
	private String vip1;
	private String vip2;
	private String vip3;
	private String remark;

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

	public String getTerminal_id() {
		return terminal_id;
	}

	public void setTerminal_id(String terminal_id) {
		this.terminal_id = terminal_id;
	}

	public String getVip1() {
		return vip1;
	}

	public void setVip1(String vip1) {
		this.vip1 = vip1;
	}

	public String getVip2() {
		return vip2;
	}

	public void setVip2(String vip2) {
		this.vip2 = vip2;
	}

	public String getVip3() {
		return vip3;
	}

	public void setVip3(String vip3) {
		this.vip3 = vip3;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
