/*
 * Receives the registration control verdict on the main thread.
 */
package com.galderen.sdk_juhe.callback;

public interface OnCtrlRegistCallback {
    void controlRegist(boolean canRegist);
}
