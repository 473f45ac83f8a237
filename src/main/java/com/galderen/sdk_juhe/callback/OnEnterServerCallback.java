/*
 * Gets the server-entry verdict on the main thread; any failure gives false.
 */
package com.galderen.sdk_juhe.callback;

public interface OnEnterServerCallback {
    void canEnterServer(boolean canEnterServer);
}
