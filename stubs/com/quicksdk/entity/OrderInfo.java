/*
 * Tests read the public fields the plug-in set.
 */
package com.quicksdk.entity;

/**
 * Stand-in for the channel SDK's order.
 */
public class OrderInfo {
	public String cpOrderID;
	public String goodsName;
	public String goodsID;
	public int count;
	public double amount;
	public String extrasParams;

	public void setCpOrderID(String v) { cpOrderID = v; }
	public void setGoodsName(String v) { goodsName = v; }
	public void setGoodsID(String v) { goodsID = v; }
	public void setCount(int v) { count = v; }
	public void setAmount(double v) { amount = v; }
	public void setExtrasParams(String v) { extrasParams = v; }
}
