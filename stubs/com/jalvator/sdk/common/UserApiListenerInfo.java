/*
 * Stand-in for the account/payment SDK's account listener; onLogout is called when the signed-in
 * account is dropped by an account switch.
 */
package com.jalvator.sdk.common;

public class UserApiListenerInfo {
    public void onLogout(Object o) {
    }
}
