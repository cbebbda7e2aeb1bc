/*
 * Looks up resource ids at run time by type and name; getIdentifier gives 0 when no such resource
 * exists.
 */
package com.sy277.sdk.utils;

import android.content.Context;

/**
 * Finds the library's resources by name in the app's package, so that the library needs no R of
 * its own.
 */
public class MResource {
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
