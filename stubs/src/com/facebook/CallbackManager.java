// Stand-in for the Facebook SDK (a sign-in service, not served as a jar): only what the project calls.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Handles login results only, unlike the SDK's general callback manager.
            return new LoginManager.LoginResultHandler();
        }
    }
}
