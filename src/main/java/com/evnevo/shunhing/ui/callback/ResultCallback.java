/*
 * Declares a callback that reports success or failure, together with an error message.
 */
package com.evnevo.shunhing.ui.callback;

public interface ResultCallback {
    void onResult(boolean success, String errorMessage);
}
