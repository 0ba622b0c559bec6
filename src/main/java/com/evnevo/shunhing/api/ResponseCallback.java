package com.evnevo.shunhing.api;

/**
 * This interface is the service response callback.
 */
public interface ResponseCallback<T> {

    /**
     * Called after a successful request.
     *
     * @param response - The response of the request.
     */
    void onSuccess(T response);

    /**
     * Called after a failed request.
     *
     * @param errorMsg - The error message if there is an error.
     */
    void onError(String errorMsg, int errorCode);
}
