/*
 * Pairs an integer id with a class label, and displays itself as that label alone.
 */
package com.android.yiling.app.model;

public class AgentClassificationVO {
	private int id;
	private String agent_class;

	/**
	 * Returns only the label, so a list or spinner showing these objects shows the text; null if
	 * never set.
	 */
	public String toString(){
		return agent_class;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAgent_class() {
		return agent_class;
	}

	public void setAgent_class(String agent_class) {
		this.agent_class = agent_class;
	}

}
