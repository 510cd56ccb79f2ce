/*
 * Stand-in for the account/payment SDK's result listener (the real SDK is a sign-in and billing
 * service and is not rebuilt here). Callers override onSuccess to receive the result object.
 */
package com.jalvator.sdk.common;

public class ApiListenerInfo {
    public void onSuccess(Object o) {
    }
}
