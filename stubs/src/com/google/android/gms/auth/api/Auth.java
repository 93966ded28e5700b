// Stand-in for Google Sign-In (a sign-in service, not served as a jar): only what the project calls.
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
