/*
 * Adapts Google sign-in to the plugin login interface. init reads a PDLoginPluginConfig from the
 * params bundle and keeps its app key as googleId, which initThirdOnFragment passes to
 * GLoginHelper, so init must come first. doLogin launches GLoginHelper's sign-in intent from the
 * fragment. onFragmentResult turns the returned intent into a success carrying the id token,
 * account id and display name, or into a failure.
 */
package com.obvanix.sdk.plugin.google.Impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.obvanix.pd.GoogleLoginHelper.GLoginHelper;
import com.obvanix.utils.LogUtils.PDLog;
import com.obvanix.utils.LoginPluginInterface;
import com.obvanix.utils.ThirdLoginCallback;
import com.obvanix.utils.config.PDLoginPluginConfig;
import com.obvanix.utils.config.PDThirdUserInfo;

public class LoginAccessImpl implements LoginPluginInterface {
    /**
     * Request code shared by startActivityForResult in doLogin and the check in onFragmentResult.
     * Results with any other code are ignored.
     */
    private static final int RC_SIGN_IN = 7;
    private Activity mActivity;
    private String googleId;
    private ThirdLoginCallback mThirdCallback;
    private PDLoginPluginConfig mLoginConfig;

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void init(Context applicationContext, boolean isDebug, Bundle params) {
        // The bundle must hold the config under "pdloginpluginconfig"; otherwise the next line
        // throws NullPointerException.
        mLoginConfig = (PDLoginPluginConfig) params.getSerializable("pdloginpluginconfig");
        googleId = mLoginConfig.getPDLoginPluginAppKey();
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onFragmentResult(DialogFragment frag, int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN) {
            PDLog.d("onFragmentResult google 回调");
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void doLogin(DialogFragment frag, Bundle params, ThirdLoginCallback callback) {
        mThirdCallback = callback;
        Activity mActivity = frag.getActivity();
        // When Google services are not available, no sign-in is started: an error dialog is shown
        // on the fragment's activity and failure code 3 is reported at once.
        if (GLoginHelper.getInstance().isbSupportGoogleService()) {
            frag.startActivityForResult(GLoginHelper.getInstance().doLogin(), RC_SIGN_IN);
        } else {
            GLoginHelper.getInstance().showGoogleErrorDialog(mActivity);
            mThirdCallback.onFailed(3, new PDThirdUserInfo());
        }
    }

    @Override
    public void doLogout(Activity activity) {
        GLoginHelper.getInstance().doGoogleLogout();
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void initThirdOnFragment(DialogFragment frag) {
        GLoginHelper.getInstance().doInit(frag.getActivity(), googleId);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d("tg", "handleSignInResult:" + result.isSuccess());
        // On failure, the helper signs out before failure code 1 is reported. On success, code 0
        // is reported with the account details.
        if (result.isSuccess()) {
            // Signed in successfully, pass the account info to the callback.
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e("tg", "display name: " + acct.getDisplayName());
            String personName = acct.getDisplayName();
            String idToken = acct.getIdToken();
            String accountId = acct.getId();
            PDThirdUserInfo info = new PDThirdUserInfo();
            info.setToken(idToken);
            info.setOpenId(accountId);
            info.setOpenName(personName);
            mThirdCallback.onSuccess(0, info);
        } else {
            GLoginHelper.getInstance().doGoogleLogout();
            mThirdCallback.onFailed(1, new PDThirdUserInfo());
        }
    }

}
