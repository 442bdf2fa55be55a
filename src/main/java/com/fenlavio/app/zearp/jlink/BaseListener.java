/*
 * Callback contract for an operation's outcome: success with a message string, or failure with no
 * details.
 */
package com.fenlavio.app.zearp.jlink;

public interface BaseListener {
    void onSuccess(String msg);
    void onFailed();
}
