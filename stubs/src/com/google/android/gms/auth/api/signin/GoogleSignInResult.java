// Stand-in for Google Sign-In (a sign-in service, not served as a jar): only what the project calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount account;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        // Success here means only that an account was present, while the real result checks its
        // Status.
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
