/*
 * Stand-in for the account/payment SDK's init listener.
 */
package com.jalvator.sdk.common;

public interface InitListener {
    void fail(String s);

    void Success(String s);
}
