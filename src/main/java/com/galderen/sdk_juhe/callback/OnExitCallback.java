package com.galderen.sdk_juhe.callback;

/**
 * Handed to exit by the game; the channel SDK shows its own exit dialog.
 */
public interface OnExitCallback {
}
