// Stand-in for the Facebook SDK (a sign-in service, not served as a jar): only what the project calls.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /** Nothing to set up: the stand-in keeps its state in AccessToken and Profile. */
    public static void sdkInitialize(Context applicationContext) {
    }
}
