/*
 * Pairs an int id with a category code. toString returns only the code, so anything that prints
 * the object shows just that code, or null if the code was never set.
 */
package com.android.yiling.app.model;

public class MarketCategotinsVO 
{
	private int id;
	/**
	 * 品类编码
	 */
	private String market_categories;

	@Override
	public String toString() 
	{
		return this.market_categories;

	}

	public int getId() 
	{
		return id;
	}

	public void setId(int id) 
	{
		this.id = id;
	}

	public String getMarket_categories() 
	{
		return market_categories;
	}

	public void setMarket_categories(String market_categories) 
	{
		this.market_categories = market_categories;
	}

	
}
