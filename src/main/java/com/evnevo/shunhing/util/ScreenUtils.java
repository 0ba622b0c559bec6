package com.evnevo.shunhing.util;

import android.content.Context;

/**
 * Screen measures in pixels. Width and height come from the picker's ScreenUtils; this class adds
 * the status bar, dp conversion and the map picture height.
 */
public class ScreenUtils extends com.dmcbig.mediapicker.util.ScreenUtils {

    /**
     * Height of the system status bar, or 0 when the system does not define one. Screens set it
     * on a spacer view at the top of a full-screen layout.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of a centre's map picture: half the screen height, as the map above the centre list.
     */
    public static int getImageHeight(Context context) {
        return getScreenHeight(context) / 2;
    }
}
