/*
 * Stand-in for the channel's sign-in and billing SDK (com.mchsdk.open), which cannot be had here:
 * only the members that BFSDK and MyApplication call. See MCApi.
 */
package com.mchsdk.open;

public class OrderInfo {
    private String productName;
    private String productDesc;
    private int amount;
    private String serverName;
    private String gameServerId;
    private String roleName;
    private String roleLevel;
    private String roleId;
    private String goodsReserve;
    private String extra_param;
    private String extendInfo;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    /** In fen. */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setGoodsReserve(String goodsReserve) {
        this.goodsReserve = goodsReserve;
    }

    public void setExtra_param(String extra_param) {
        this.extra_param = extra_param;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    @Override
    public String toString() {
        return "amount=" + amount + " productName=" + productName + " productDesc=" + productDesc
                + " serverName=" + serverName + " gameServerId=" + gameServerId + " roleName=" + roleName
                + " roleLevel=" + roleLevel + " roleId=" + roleId + " goodsReserve=" + goodsReserve
                + " extra_param=" + extra_param + " extendInfo=" + extendInfo;
    }
}
