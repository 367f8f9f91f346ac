/*
 * Pairs an int id with a productVar string.
 */
package com.android.yiling.app.model;

/**
 * 产品品种
 */
public class ProductVarietiesVO {

	private int id;
	private String productVar;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getProductVar() {
		return productVar;
	}
	public void setProductVar(String productVar) {
		this.productVar = productVar;
	}
	
	/**
	 * Returns productVar alone, or null if never set, so anything rendering the object by toString
	 * shows just that text.
	 */
	@Override
	public String toString(){
		return productVar;
	}
}
