// Stand-in for Google Sign-In (a sign-in service, not served as a jar): only what the project calls.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    /**
     * The activity is ignored here, while the real client is bound to it.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }
}
