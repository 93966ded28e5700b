/*
 * Wraps Google sign-in in one shared instance that holds the client and the result of the last
 * Play services check. doInit must come before doLogin, which needs the client it builds.
 * isbSupportGoogleService and showGoogleErrorDialog both read the status that doInit stored.
 */
package com.obvanix.pd.GoogleLoginHelper;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Google sign-in for the Google login plug-in and for PDDBManager's logout.
 */
public class GLoginHelper {
    private static final GLoginHelper instance = new GLoginHelper();
    private GoogleSignInClient mSignInClient;
    /**
     * Starts as SERVICE_MISSING, so before doInit the service is reported as unsupported.
     */
    private int mServiceStatus = ConnectionResult.SERVICE_MISSING;

    public static GLoginHelper getInstance() {
        return instance;
    }

    /**
     * Prepares sign-in that asks for an id token for googleId, and checks for Google services.
     */
    public void doInit(Activity activity, String googleId) {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(googleId)
                .requestEmail()
                .build();
        mSignInClient = GoogleSignIn.getClient(activity, options);
        // The status is read once, here. A services install after this call is seen only when
        // doInit runs again.
        mServiceStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
    }

    public boolean isbSupportGoogleService() {
        return mServiceStatus == ConnectionResult.SUCCESS;
    }

    public Intent doLogin() {
        // The caller starts this intent for a result and handles the returned account itself.
        return mSignInClient.getSignInIntent();
    }

    public void showGoogleErrorDialog(Activity activity) {
        // Shows Google's own dialog for the stored status, with request code 0.
        GoogleApiAvailability.getInstance().getErrorDialog(activity, mServiceStatus, 0).show();
    }

    /**
     * Harmless before doInit: there is then nothing to sign out of.
     */
    public void doGoogleLogout() {
        if (mSignInClient != null) {
            mSignInClient.signOut();
        }
    }
}
