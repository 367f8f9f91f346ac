/*
 * One cost line made of a type and an amount, both Strings that stay null until set; the amount is
 * never parsed or checked.
 */
package com.android.yiling.app.model;

/**
 * 市场活动费用填报明细表
 */
public class MarketCostDetailVO
{
	
	/**
	 * 费用类型
	 */
	private String fyType;
	/**
	 * 费用金额
	 */
	private String fyMoney;
	public String getFyType()
	{
		return fyType;
	}
	public void setFyType(String fyType)
	{
		this.fyType = fyType;
	}
	public String getFyMoney()
	{
		return fyMoney;
	}
	public void setFyMoney(String fyMoney)
	{
		this.fyMoney = fyMoney;
	}
	
	
}
