/*
 * Holds the server id and name that controlEntranceByServerId posts as serverId and serverName;
 * both must be set before that call.
 */
package com.galderen.sdk_juhe.bean;

/**
 * The game server that the player wants to enter.
 */
public class EnterServerBean {
    private String servername;
    private String serverid;

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }
}
