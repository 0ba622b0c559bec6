package com.evnevo.shunhing.api;

import static org.junit.Assert.assertEquals;

import com.evnevo.shunhing.AppTestCase;
import com.evnevo.shunhing.model.BaseResponse;
import com.evnevo.shunhing.model.User;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;

/** The app's own ApiManager, OkHttpFactory and ResponseObserver against the backend replacement. */
public class ApiManagerTest extends AppTestCase {

    private final String[] result = new String[1];

    private void login(String password) {
        result[0] = null;
        RequestBody body = RequestBody.create(MediaType.parse(ApiConfig.jsonContentType),
                "{\"usernameOrEmailAddress\":\"demo@example.com\",\"password\":\"" + password + "\"}");
        ApiManager.getInstance().login(new ResponseCallback<BaseResponse<User>>() {
            @Override
            public void onSuccess(BaseResponse<User> response) {
                result[0] = "ok " + response.data.getEmail();
            }

            @Override
            public void onError(String message, int code) {
                result[0] = code + " " + message;
            }
        }, body);
        waitFor("login answer", () -> result[0] != null);
    }

    @Test
    public void loginSucceedsWithThePasswordAndAWrongOneReachesOnErrorWithTheServersMessage() {
        login("Passw0rd1");
        assertEquals("ok demo@example.com", result[0]);
        login("Wrong1234");
        assertEquals("502 Incorrect login ID or password.", result[0]);
    }
}
