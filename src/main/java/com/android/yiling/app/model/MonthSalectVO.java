/*
 * Holds one 月下单 line: the item, its specification, this month's quantity and this month's money,
 * all as Strings left null until set. toString prints all four fields in one bracketed line.
 */
package com.android.yiling.app.model;

/**
 * 月下单
 */
public class MonthSalectVO 
{
	/**
	 * 品种
	 */
	private String Item;
	
	/**
	 * 规格
	 */
	private String Itemguige;
	/**
	 * 数量
	 */
	private String ThisMonthSaleQty;
	/**
	 * 金额
	 */
	private String ThisMonthSaleMoney;
	
	

	public String getItem() {
		return Item;
	}
	public void setItem(String Item) {
		this.Item = Item;
	}
	public String getItemguige()
	{
		return Itemguige;
	}
	public void setItemguige(String itemguige) 
	{
		Itemguige = itemguige;
	}
	public String getThisMonthSaleQty()
	{
		return ThisMonthSaleQty;
	}
	public void setThisMonthSaleQty(String thisMonthSaleQty)
	{
		ThisMonthSaleQty = thisMonthSaleQty;
	}
	public String getThisMonthSaleMoney() 
	{
		return ThisMonthSaleMoney;
	}
	public void setThisMonthSaleMoney(String thisMonthSaleMoney)
	{
		ThisMonthSaleMoney = thisMonthSaleMoney;
	}
	@Override
	public String toString()
	{
		
		// Unset fields show as null. For example, an item "A" with nothing else set prints
		// MonthSalectVO [Item=A, Itemguige=null, ThisMonthSaleQty=null, ThisMonthSaleMoney=null].
		return "MonthSalectVO [Item=" + Item + ", Itemguige=" + Itemguige
				+ ", ThisMonthSaleQty=" + ThisMonthSaleQty
				+ ", ThisMonthSaleMoney=" + ThisMonthSaleMoney + "]";
	}

}
