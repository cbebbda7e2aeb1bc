/*
 * Reads the display's current width and height in pixels from the resources' display metrics.
 */
package com.sy277.sdk.utils;

import android.content.Context;

public class SizeUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
