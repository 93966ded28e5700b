/*
 * Declares what the SDK's login screen needs from a third-party login plug-in: set-up with the app
 * context, debug flag and params; attaching to the login dialog; starting a login that reports
 * through a ThirdLoginCallback; taking results routed from the dialog or the activity; logout; and
 * the host activity's lifecycle events.
 */
package com.obvanix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A third-party login plug-in, driven by the SDK's login screen.
 */
public interface LoginPluginInterface {
    /**
     * params may be null.
     */
    void init(Context applicationContext, boolean isDebug, Bundle params);

    void initThirdOnFragment(DialogFragment frag);

    void doLogin(DialogFragment frag, Bundle params, ThirdLoginCallback callback);

    void onFragmentResult(DialogFragment frag, int requestCode, int resultCode, Intent data);

    void doLogout(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
