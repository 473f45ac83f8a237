/*
 * A plain field holder that BFSDKManager.pay passes unchanged to the adapter; nothing here checks
 * the money string.
 */
package com.galderen.sdk_juhe.bean;

/**
 * An order as the game asks for it; money is a whole number of yuan, as a string.
 */
public class PayParam {
    public String roleId;
    public String money;
    public String serverid;
    public String servername;
    public String productName;
    public String productDesc;
    public String roleName;
    public String roleLevel;
    public String attach;
    public String cp_order;
}
