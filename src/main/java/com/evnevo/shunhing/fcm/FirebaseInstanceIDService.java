package com.evnevo.shunhing.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evnevo.shunhing.AppConstants;
import com.evnevo.shunhing.util.SharedPrefs;

/**
 * Stores the FCM registration token whenever it changes.
 */
public class FirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Called when the FCM registration token is updated.
     */
    @Override
    public void onTokenRefresh() {
        /*
         * Get updated ID token
         */
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        AppConstants.pushToken = refreshedToken;
        // The token is committed under PUSH_TOKEN before restoreToken reads that same key back, so
        // the read below sees this value.
        SharedPrefs.getInstance().putString("PUSH_TOKEN", refreshedToken).commit();
        System.out.println("PUSH_TOKEN: " + refreshedToken);
        restoreToken(refreshedToken);
    }

    private void restoreToken(String refreshedToken) {
        // Yields an empty string when no PUSH_TOKEN has been stored.
        AppConstants.pushToken = SharedPrefs.getInstance().getString("PUSH_TOKEN", "");
        Log.d("FirebaseInstanceIDServi", AppConstants.pushToken);
    }
}
