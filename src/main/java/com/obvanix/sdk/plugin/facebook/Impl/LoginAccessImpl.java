/*
 * Adapts Facebook login to the plugin login interface. doLogin starts a read-permission login from
 * a dialog fragment, the outcome arrives through a callback manager, and it is reported to a
 * ThirdLoginCallback as a user info with token, user id and name. initThirdOnFragment must run
 * before results arrive, because it creates the callback manager that onFragmentResult forwards to
 * and registers the success, cancel and error handlers. Those handlers use the callback stored by
 * the latest doLogin. Result codes are 0 for success, 1 for error and 2 for cancel.
 */
package com.obvanix.sdk.plugin.facebook.Impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.obvanix.utils.LogUtils.PDLog;
import com.obvanix.utils.LoginPluginInterface;
import com.obvanix.utils.ThirdLoginCallback;
import com.obvanix.utils.config.PDThirdUserInfo;

import java.util.Arrays;

public class LoginAccessImpl implements LoginPluginInterface {

    private CallbackManager callbackManager;
    private Activity mActivity;
    private ThirdLoginCallback mThirdCallback;


    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void init(Context applicationContext , boolean isDebug , Bundle params ){
        FacebookSdk.sdkInitialize(applicationContext);
        // The context is cast to Activity to reach its Application. Despite the parameter name, an
        // application context here would throw ClassCastException.
        AppEventsLogger.activateApp(((Activity) applicationContext).getApplication());
    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }


    @Override
    public void onFragmentResult(DialogFragment frag, int requestCode, int resultCode, Intent data) {
        // Hands the fragment result to Facebook's callback manager, which dispatches to the
        // handlers registered in FaceBookInit. The manager is null until initThirdOnFragment has
        // run.
        callbackManager.onActivityResult(requestCode , resultCode , data );
    }

    @Override
    public void doLogout(Activity activity) {
        LoginManager.getInstance().logOut();
    }

    @Override
    public void doLogin(DialogFragment frag, Bundle params , ThirdLoginCallback callback ) {

        mThirdCallback = callback;
        // Asks for the public_profile and email permissions. The result comes back through the
        // fragment's activity result and then onFragmentResult.
        LoginManager.getInstance().logInWithReadPermissions( frag, Arrays.asList("public_profile", "email"));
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
        FaceBookInit();
    }

    protected  void FaceBookInit(){
        callbackManager = CallbackManager.Factory.create();
        // The callback is registered on the LoginManager singleton. Each FaceBookInit call creates
        // a new callback manager and registers again.
        LoginManager.getInstance().registerCallback( callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        FbLoginSuccess(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        // A cancel is reported with code 2 and an empty user info.
                        mThirdCallback.onFailed(2, new PDThirdUserInfo());
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        //如果发生错误且仍有登录态就退出登录
                        exception.printStackTrace();
                        if(AccessToken.getCurrentAccessToken()!=null){
                            PDLog.e("当前登录态失效，facebook重新登录");
                            LoginManager.getInstance().logOut();
                        }
                        // An error is reported with code 1 after any remaining login state is
                        // cleared.
                        mThirdCallback.onFailed(1, new PDThirdUserInfo());
                    }
                });
    }
    /**
     * Kept as a field so the anonymous tracker can stop itself from inside its own listener.
     */
    ProfileTracker mProfileTracker;
    /**
     * The profile may not be loaded right after login. The tracker waits for it, and the current
     * profile is also read at once in case it is already there; then the tracker is not needed and
     * stops.
     */
    private void FbLoginSuccess(LoginResult loginResult) {

        mProfileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if(currentProfile != null){
                    getFbUserInfo(currentProfile);
                }
                // Tracking stops after the first profile change even when the new profile is null.
                // In that case the tracker path reports nothing.
                mProfileTracker.stopTracking();
            }
        };
        mProfileTracker.startTracking();
        // If the profile is already loaded, the tracker is stopped so only this path reports. If
        // it is null, getFbUserInfo below does nothing and the still-running tracker reports once
        // the profile loads.
        if (loginResult.getAccessToken() != null){
            Profile profile = Profile.getCurrentProfile();
            if (profile != null) {
                mProfileTracker.stopTracking();
            }
            getFbUserInfo(profile);
        }
    }

    /**
     * Reports success only when both a current access token and a profile exist, and stays silent
     * otherwise. The token and user id come from the access token, and the display name from the
     * profile.
     */
    private void getFbUserInfo(Profile profile) {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if(accessToken != null) {
            if(profile != null) {
                String token = accessToken.getToken();
                String openId = accessToken.getUserId();
                String userName = profile.getName();
                PDThirdUserInfo userInfo = new PDThirdUserInfo();
                userInfo.setOpenName(userName);
                userInfo.setOpenId(openId);
                userInfo.setToken(token);
                mThirdCallback.onSuccess(0, userInfo);
            }
        }
    }
}
