/*
 * Turns resource names into ids through Resources.getIdentifier, looking in the app's own package.
 * An unknown name gives 0.
 */
package com.obvanix.utils.PDUtils;

import android.content.Context;

/**
 * Resource ids looked up by name. The calls without a Context use the one that
 * PDSDKMainActivity hands to init when it starts.
 */
public class ResourcesUtil {
    private static Context mContext;

    public static void init(Context context) {
        // Only the application context is kept, so no activity is held after it ends.
        mContext = context.getApplicationContext();
    }

    public static int getLayout(String name, Context context) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStyle(String name) {
        // Calls without a Context fail before init, because mContext is still null.
        return getIdentifier(mContext, name, "style");
    }

    public static int getDimen(String name) {
        return getIdentifier(mContext, name, "dimen");
    }

    public static int getId(String name) {
        return getIdentifier(mContext, name, "id");
    }

    public static int getString(String name) {
        return getIdentifier(mContext, name, "string");
    }

    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
