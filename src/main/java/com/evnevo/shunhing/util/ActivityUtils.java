package com.evnevo.shunhing.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen from another one. The caller finishes its own screen where it has to.
 */
public class ActivityUtils {

    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * The bundle becomes the new screen's extras.
     */
    public static void startActivityWithExtras(Activity activity, Bundle extras, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }
}
