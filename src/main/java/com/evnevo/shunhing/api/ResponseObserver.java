/*
 * Adapts an RxJava Observer to ResponseCallback. onNext reads the response's status by reflection
 * and routes it to onSuccess or onError. onError turns transport failures into a message and a
 * numeric code. Completion is not forwarded to the callback.
 */
package com.evnevo.shunhing.api;

import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.model.ResponseStatus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import rx.Observer;

public class ResponseObserver<T> implements Observer<T> {

    ResponseCallback<T> callback;

    public ResponseObserver(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        String msg;
        // 1001 is the code for any non-timeout failure; timeouts raise it to 408.
        int code = 1001;
        // A throwable with a null message throws here after the timeout check. It is then
        // reported with a default message and the code already chosen.
        try {
            if (e instanceof SocketTimeoutException || e instanceof TimeoutException) {
                code = 408;
            }
            msg = e.getMessage().toString();
        } catch (Exception ex) {
            msg = code == 408 ? "Timeout." : "Network error.";
        }
        callback.onError(msg, code);
    }

    @Override
    public void onNext(T data) {
        try {
            // Reflection lets any response type with a public getStatus method pass through here.
            // For example, a status code other than httpOkCode, such as 500, reaches onError with
            // the server's message and 500.
            Class clazz = data.getClass();
            Method method = clazz.getMethod("getStatus");
            ResponseStatus status = (ResponseStatus) method.invoke(data);
            if (status.getCode() == AppConstants.httpOkCode) {
                callback.onSuccess(data);
            } else {
                callback.onError(status.getMessage(), status.getCode());
            }
            return;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            // Reflection failures are reported with the exception's class name as the message and
            // code 1001.
            callback.onError("NoSuchMethodException", 1001);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            callback.onError("InvocationTargetException", 1001);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            callback.onError("IllegalAccessException", 1001);
        }
    }
}
