/*
 * Stand-in for the channel's sign-in and billing SDK (com.mchsdk.open), which cannot be had here:
 * only the members that BFSDK and MyApplication call. See MCApi.
 */
package com.mchsdk.open;

public class RoleInfo {
    private String serverId;
    private String serverName;
    private String roleName;
    private String roleId;
    private String roleLevel;
    private String roleCombat;
    private String playerReserve;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCombat(String roleCombat) {
        this.roleCombat = roleCombat;
    }

    public void setPlayerReserve(String playerReserve) {
        this.playerReserve = playerReserve;
    }

    @Override
    public String toString() {
        return "serverId=" + serverId + " serverName=" + serverName + " roleName=" + roleName + " roleId=" + roleId
                + " roleLevel=" + roleLevel + " roleCombat=" + roleCombat + " playerReserve=" + playerReserve;
    }
}
