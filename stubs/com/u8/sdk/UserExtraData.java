package com.u8.sdk;

/**
 * Stand-in for the host SDK's role data, as the game fills it in.
 */
public class UserExtraData {
	public int dataType;
	public int serverID;
	public String serverName;
	public String roleID;
	public String roleName;
	public String roleLevel;
	public String vipLevel;
	public int moneyNum;
	public String partyName;
	public long roleCreateTime;

	public int getDataType() { return dataType; }
	public int getServerID() { return serverID; }
	public String getServerName() { return serverName; }
	public String getRoleID() { return roleID; }
	public String getRoleName() { return roleName; }
	public String getRoleLevel() { return roleLevel; }
	public String getVipLevel() { return vipLevel; }
	public int getMoneyNum() { return moneyNum; }
	public String getPartyName() { return partyName; }
	public long getRoleCreateTime() { return roleCreateTime; }
}
