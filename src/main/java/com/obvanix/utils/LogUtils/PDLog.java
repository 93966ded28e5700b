/*
 * Writes the SDK's debug, error and info messages to the Android log under the single tag "PDSDK",
 * which the tests read back.
 */
package com.obvanix.utils.LogUtils;

import android.util.Log;

public class PDLog {
    private static final String TAG = "PDSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
