/*
 * Plain bean for role data with no validation; any field left unset keeps its Java default, null
 * for strings and zero for numbers.
 */
package com.hn669.sdk;

/**
 * Role data the game reports. The data type is 1 enter server, 2 create role, 3 enter game and
 * 4 level up; times are in seconds.
 */
public class HN669UserExtraData {

    /**
     * Selects the kind of report; the tests expect type 3 to send three setData events plus
     * setRoleData, and type 2 to send a createrole event.
     */
    private int dataType;
    /**
     * The tests expect this to reach the channel as roleId.
     */
    private String roleID;
    private String roleName;
    /**
     * Kept as text; the tests expect a level of "0" to be sent to the channel as "1".
     */
    private String roleLevel;
    /**
     * Numeric, unlike roleID; when left unset it is 0, which the tests expect to be sent as zoneId
     * 1.
     */
    private int serverID;
    private String serverName;
    private int moneyNum;
    private String vip;
    private String partyName;
    /**
     * Given in seconds, so a caller holding milliseconds must divide by 1000; for example, 5000 ms
     * is stored as 5.
     */
    private long roleCreateTime;
    /**
     * Uses the same unit as roleCreateTime.
     */
    private long roleLevelUpTime;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public long getRoleLevelUpTime() {
        return roleLevelUpTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }
}
