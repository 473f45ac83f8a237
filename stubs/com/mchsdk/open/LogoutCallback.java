/*
 * Stand-in for the channel's sign-in and billing SDK (com.mchsdk.open), which cannot be had here:
 * only the members that BFSDK and MyApplication call. See MCApi.
 */
package com.mchsdk.open;

public interface LogoutCallback {
    /** "1" when the account was signed out. */
    void logoutResult(String result);
}
