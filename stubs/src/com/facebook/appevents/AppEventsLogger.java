// Stand-in for the Facebook SDK (a sign-in service, not served as a jar): only what the project calls.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    /** The stand-in sends no app events. */
    public static void activateApp(Application application) {
    }
}
