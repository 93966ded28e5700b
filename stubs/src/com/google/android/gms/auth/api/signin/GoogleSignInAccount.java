// Stand-in for Google Sign-In (a sign-in service, not served as a jar): only what the project calls.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

/**
 * Serializable so a result Intent can carry it, while the real account is passed as a Parcelable.
 */
public class GoogleSignInAccount implements Serializable {
    private final String id;
    private final String idToken;
    private final String displayName;

    public GoogleSignInAccount(String id, String idToken, String displayName) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }
}
