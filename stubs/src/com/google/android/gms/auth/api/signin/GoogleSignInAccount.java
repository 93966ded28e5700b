// Stand-in for Google Sign-In (a sign-in service, not served as a jar): only what the project calls.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    private final String id;
    private final String idToken;
    private final String displayName;
    private final String email;

    public GoogleSignInAccount(String id, String idToken, String displayName, String email) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.email = email;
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

    public String getEmail() {
        return email;
    }

    /** The stand-in's accounts have no photo. */
    public Uri getPhotoUrl() {
        return null;
    }
}
