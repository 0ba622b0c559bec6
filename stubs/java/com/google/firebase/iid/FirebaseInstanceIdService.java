// Stands in for Firebase's FirebaseInstanceIdService (the push service is not rebuilt).
// Plain stand-in, own code: an android.app.Service; started with an Intent, it calls
// onTokenRefresh on the main thread and stops itself.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
