// Stand-in for the Facebook SDK (a sign-in service, not served as a jar): only what the project calls.
// Login starts the login activity for a result; that result Intent carries "access_token",
// "user_id" and "name", or "error".
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    static final int REQUEST_CODE = 0xFB;
    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * A manager not made by the Factory throws ClassCastException here, where the SDK throws
     * FacebookException.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((LoginResultHandler) callbackManager).callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        // Only an installed activity answering this action can serve it, while the SDK opens its
        // own login screen.
        Intent intent = new Intent("com.facebook.LOGIN").putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /** What CallbackManager.Factory makes: turns the login activity's result into the callback's answer. */
    public static class LoginResultHandler implements CallbackManager {
        private FacebookCallback<LoginResult> callback;

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return false;
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (data == null || data.hasExtra("error")) {
                callback.onError(new FacebookException(data == null ? "no login result" : data.getStringExtra("error")));
            } else {
                AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
                AccessToken.setCurrentAccessToken(token);
                // The profile comes straight from the result's name, while the SDK fetches it from
                // its server after login.
                Profile.setCurrentProfile(new Profile(data.getStringExtra("name")));
                callback.onSuccess(new LoginResult(token));
            }
            return true;
        }
    }
}
