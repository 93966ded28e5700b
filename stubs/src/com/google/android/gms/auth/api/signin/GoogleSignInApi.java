// Stand-in for Google Sign-In (a sign-in service, not served as a jar): only what the project calls.
// The sign-in activity's result Intent carries the account under "googleSignInAccount".
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(data == null ? null : (GoogleSignInAccount) data.getSerializableExtra("googleSignInAccount"));
    }
}
