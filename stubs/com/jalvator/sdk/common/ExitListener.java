/*
 * Stand-in for the account/payment SDK's exit listener.
 */
package com.jalvator.sdk.common;

public interface ExitListener {
    void ExitSuccess(String s);

    void fail(String s);
}
