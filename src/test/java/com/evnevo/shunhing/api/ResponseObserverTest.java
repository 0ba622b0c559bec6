/*
 * Feeds `ResponseObserver` payloads and failures directly and records each callback it makes as
 * one string in `calls`. Every test compares the whole list, so a missing or repeated callback
 * fails it.
 */
package com.evnevo.shunhing.api;

import static org.junit.Assert.assertEquals;

import com.evnevo.shunhing.model.BaseResponse;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Every response and every failure reaches the screen's callback exactly once. */
public class ResponseObserverTest {

    /**
     * Records callbacks in order: "success" or "code message".
     */
    private final List<String> calls = new ArrayList<>();

    private final ResponseObserver<Object> observer = new ResponseObserver<>(new ResponseCallback<Object>() {
        @Override
        public void onSuccess(Object response) {
            calls.add("success");
        }

        @Override
        public void onError(String errorMsg, int errorCode) {
            calls.add(errorCode + " " + errorMsg);
        }
    });

    @Test
    public void aStatusOtherThan200500Or502AndAPayloadWithoutStatusEachGiveOneError() {
        // Code 1002 is neither 200, 500 nor 502, so it goes to `onError` with its own code and
        // message.
        observer.onNext(new Gson().fromJson("{\"status\":{\"code\":1002,\"message\":\"Session expired\"}}", BaseResponse.class));
        // A payload with no status is reported as error 1001 with the message
        // "NoSuchMethodException".
        observer.onNext("no status here");
        assertEquals("[1002 Session expired, 1001 NoSuchMethodException]", calls.toString());
    }

    @Test
    public void aTimeoutWithoutMessageKeepsItsCode() {
        // A `SocketTimeoutException` has no message of its own, yet it is reported as 408 with
        // "Timeout.".
        observer.onError(new SocketTimeoutException());
        assertEquals("[408 Timeout.]", calls.toString());
    }
}
