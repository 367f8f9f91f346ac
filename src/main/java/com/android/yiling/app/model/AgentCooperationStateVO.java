/*
 * Pairs an integer id with a cooperation-state label, and displays itself as that label alone.
 */
package com.android.yiling.app.model;

public class AgentCooperationStateVO {
	
	private int id;
	private String cooperation_state;
	
	/**
	 * Returns only the label, and null until setCooperation_state is called.
	 */
	@Override
	public String toString(){
		return cooperation_state;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCooperation_state() {
		return cooperation_state;
	}

	public void setCooperation_state(String cooperation_state) {
		this.cooperation_state = cooperation_state;
	}

}
