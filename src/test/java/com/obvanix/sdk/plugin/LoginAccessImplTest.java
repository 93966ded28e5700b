/*
 * Drives the Facebook and Google login plug-ins the way the SDK's login screen does. The steps are
 * init, initThirdOnFragment on a dialog that is showing, and doLogin with a callback that records
 * the code and the user info. The test then calls onFragmentResult with the intent a sign-in
 * activity would return. Codes seen: 0 for success, 1 for failure, 2 for a Facebook cancel, and 3
 * when Google services are missing.
 */
package com.obvanix.sdk.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obvanix.pd.UI.Account.PDSDKMainActivity;
import com.obvanix.utils.LoginPluginInterface;
import com.obvanix.utils.ThirdLoginCallback;
import com.obvanix.utils.config.PDLoginPluginConfig;
import com.obvanix.utils.config.PDThirdUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The test plays the SDK's login screen and the sign-in activity's result. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccessImplTest {
    private PDSDKMainActivity activity;
    private final DialogFragment loginScreen = new DialogFragment();
    /**
     * Starts at -1, which no callback sends, so an unchanged value means no callback came.
     */
    private int code = -1;
    private PDThirdUserInfo info;
    private final ThirdLoginCallback callback = new ThirdLoginCallback() {
        @Override
        public void onSuccess(int c, PDThirdUserInfo i) {
            code = c;
            info = i;
        }

        @Override
        public void onFailed(int c, PDThirdUserInfo i) {
            code = c;
            info = i;
        }
    };

    @Before
    public void showLoginScreen() {
        activity = Robolectric.buildActivity(PDSDKMainActivity.class, new Intent().putExtra("appid", "login")).setup().get();
        loginScreen.show(activity.getSupportFragmentManager(), "login");
        // Pending transactions are run so the dialog is attached before any plug-in uses it.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /** The sign-in activity the plug-in started, with the request code its fragment sees. */
    private ShadowActivity.IntentForResult started() {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The activity's request code holds the fragment's own code in its low 16 bits. Masking
        // with 0xffff leaves the code the fragment sees, for example 7 for Google.
        return new ShadowActivity.IntentForResult(started.intent, started.requestCode & 0xffff, null);
    }

    private void assertUser(String token, String openId, String name) {
        assertEquals(0, code);
        assertEquals(token, info.getToken());
        assertEquals(openId, info.getOpenId());
        assertEquals(name, info.getOpenName());
    }

    @Test
    public void facebookLogin() {
        LoginPluginInterface facebook = new com.obvanix.sdk.plugin.facebook.Impl.LoginAccessImpl();
        // The Facebook plug-in accepts null params.
        facebook.init(activity, false, null);
        facebook.initThirdOnFragment(loginScreen);
        facebook.doLogin(loginScreen, null, callback);
        int request = started().requestCode;

        facebook.onFragmentResult(loginScreen, request, Activity.RESULT_OK, new Intent()
                .putExtra("access_token", "fb-token").putExtra("user_id", "fb-42").putExtra("name", "Ann"));
        assertUser("fb-token", "fb-42", "Ann");
        info = null;
        Profile.setCurrentProfile(new Profile("Cy"));
        // After a login has finished, a later profile change must not call back again, so info
        // stays null.
        assertNull(info);

        facebook.onFragmentResult(loginScreen, request, Activity.RESULT_CANCELED, null);
        assertEquals(2, code);

        facebook.onFragmentResult(loginScreen, request, Activity.RESULT_OK, new Intent().putExtra("error", "denied"));
        assertEquals(1, code);
        // An error result reports 1 and clears the current access token.
        assertNull(AccessToken.getCurrentAccessToken());
    }

    @Test
    public void googleLogin() {
        LoginPluginInterface google = new com.obvanix.sdk.plugin.google.Impl.LoginAccessImpl();
        Bundle params = new Bundle();
        params.putSerializable("pdloginpluginconfig", new PDLoginPluginConfig("client-7"));
        google.init(activity, false, params);
        google.initThirdOnFragment(loginScreen);
        google.doLogin(loginScreen, null, callback);
        // With no Google services package installed, doLogin reports 3 and shows Google's error
        // dialog instead of starting sign-in.
        assertEquals(3, code);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(services);
        // After the services package is installed, the plug-in is attached again before the second
        // doLogin.
        google.initThirdOnFragment(loginScreen);
        google.doLogin(loginScreen, null, callback);
        ShadowActivity.IntentForResult signIn = started();
        assertEquals(7, signIn.requestCode);
        // The client id from PDLoginPluginConfig reaches the sign-in intent as serverClientId.
        assertEquals("client-7", signIn.intent.getStringExtra("serverClientId"));

        google.onFragmentResult(loginScreen, 7, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", new GoogleSignInAccount("g-1", "id-token", "Bo")));
        assertUser("id-token", "g-1", "Bo");

        google.onFragmentResult(loginScreen, 7, Activity.RESULT_CANCELED, new Intent());
        // A Google cancel reports 1, unlike Facebook's 2.
        assertEquals(1, code);
    }
}
