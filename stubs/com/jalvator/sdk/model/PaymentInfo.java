/*
 * Stand-in for the account/payment SDK's order description; it only holds what the game sets.
 */
package com.jalvator.sdk.model;

/**
 * Keeps each order field the game sets; this class has setters only, with no getters, so nothing
 * set on it is read back here.
 */
public class PaymentInfo {
    private int appid;
    private String appKey, amount, balance, cporderid, ext, gender, level, ordername, power,
            roleid, rolename, serverno, zoneName, viplevel;

    public void setAppid(int appid) { this.appid = appid; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setBalance(String balance) { this.balance = balance; }
    public void setCporderid(String cporderid) { this.cporderid = cporderid; }
    public void setExt(String ext) { this.ext = ext; }
    public void setGender(String gender) { this.gender = gender; }
    public void setLevel(String level) { this.level = level; }
    public void setOrdername(String ordername) { this.ordername = ordername; }
    public void setPower(String power) { this.power = power; }
    public void setRoleid(String roleid) { this.roleid = roleid; }
    public void setRolename(String rolename) { this.rolename = rolename; }
    public void setServerno(String serverno) { this.serverno = serverno; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }
    public void setViplevel(String viplevel) { this.viplevel = viplevel; }
}
