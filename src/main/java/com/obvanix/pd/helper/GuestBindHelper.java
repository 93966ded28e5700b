/*
 * Decides whether a logged-in account is a guest account and, if it is, asks the host activity to
 * switch its dialog to the user-center fragment. One shared instance holds that activity, so init
 * must run before checkGuestBindAcc. Until then, a guest account is only logged.
 */
package com.obvanix.pd.helper;

import android.app.Activity;
import android.os.Bundle;

import com.obvanix.pd.DB.PdAccBean;
import com.obvanix.pd.UI.Account.PDSDKMainActivity;
import com.obvanix.utils.LogUtils.PDLog;

public class GuestBindHelper {
    private Activity mActivity;
    private static final GuestBindHelper ourInstance = new GuestBindHelper();

    public static GuestBindHelper getInstance() {
        return ourInstance;
    }
    private GuestBindHelper() {

    }
    public void init(Activity at){
        PDLog.d("init helper -start");
        mActivity = at;
    }
    public void checkGuestBindAcc(PdAccBean bean) {
        if(bean == null ){
            PDLog.e("pdAccBean is null ,return");
            return;
        }
        if(isGuestLogin(bean)) {
            showGuestBindUI();
        }
    }

    private boolean isGuestLogin(PdAccBean bean){
        boolean isGuest = false;
        // An account is a guest only when its type equals "guest_acc_type" exactly. A null type
        // yields false, because equals is called on the literal.
        if("guest_acc_type".equals(bean.getAccountType())){
            isGuest = true;
            PDLog.e("当前登录的账号为游客账号");
        }
        return isGuest;
    }
    private void showGuestBindUI(){

        PDLog.e("展示BIND");
        // The stored activity is cast to PDSDKMainActivity, so any other activity type passed to
        // init throws ClassCastException here.
        if(mActivity != null){
            Bundle mBundle = new Bundle();
            ((PDSDKMainActivity)mActivity).changeDialogFragment("PDSDKUserCenterFragment", mBundle);
        }
    }

}
