// Stand-in for Google Sign-In (a sign-in service, not served as a jar): only what the project calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** Starts the sign-in activity, asking for an id token for the options' server client id. */
    public Intent getSignInIntent() {
        // Only the server client id goes into the Intent, while the real client passes all of its
        // options.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("serverClientId", options.serverClientId);
    }

    /** The stand-in keeps no signed-in account (each result Intent carries its own), so there is nothing to clear. */
    public void signOut() {
    }
}
