/*
 * Tests fill the public fields directly, and each getter returns its field unchanged.
 */
package com.u8.sdk;

/**
 * Stand-in for the host SDK's pay params, as the game fills them in.
 */
public class PayParams {
	public String orderID;
	public String productId;
	public String productName;
	public int price;
	public int coinNum;
	public int payType;
	public String spid;
	public String serverId;
	public String serverName;
	public String roleId;
	public String roleName;
	public int roleLevel;
	public String vipLevel;

	public String getOrderID() { return orderID; }
	public String getProductId() { return productId; }
	public String getProductName() { return productName; }
	public int getPrice() { return price; }
	public int getCoinNum() { return coinNum; }
	public int getPayType() { return payType; }
	public String getSpid() { return spid; }
	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public int getRoleLevel() { return roleLevel; }
	public String getVipLevel() { return vipLevel; }
}
