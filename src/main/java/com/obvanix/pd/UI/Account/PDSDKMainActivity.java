/*
 * Hosts the SDK's dialog screens in one activity. onCreate first sets up ResourcesUtil, the
 * account store for the intent's appid and guest binding, and only then shows the first screen,
 * because screens depend on all three. changeDialogFragment keeps at most one dialog open: it
 * dismisses the current one before looking up the next by class name.
 */
package com.obvanix.pd.UI.Account;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.obvanix.pd.DB.PDDBManager;
import com.obvanix.pd.helper.GuestBindHelper;
import com.obvanix.utils.LogUtils.PDLog;
import com.obvanix.utils.PDUtils.ResourcesUtil;

/**
 * The SDK screen a game starts with an Intent: "fragment" names the dialog to show, "appid" the
 * account store, and the extras are the dialog's arguments.
 */
public class PDSDKMainActivity extends FragmentActivity {
    private DialogFragment mDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResourcesUtil.init(this);
        PDDBManager.getInstance().init(this, getIntent().getStringExtra("appid"));
        GuestBindHelper.getInstance().init(this);
        // The whole extras bundle becomes the screen's arguments, so the screen also sees
        // "fragment" and "appid".
        changeDialogFragment(getIntent().getStringExtra("fragment"), getIntent().getExtras());
    }

    /**
     * Dismisses the dialog shown now and shows com.obvanix.pd.UI.Account.<name>, made by its
     * static newInstance(Bundle). A screen this code does not hold is logged and nothing is shown.
     */
    public void changeDialogFragment(String name, Bundle bundle) {
        if (mDialogFragment != null) {
            // Allowing state loss lets a screen change go through even after the activity has
            // saved its state.
            mDialogFragment.dismissAllowingStateLoss();
            mDialogFragment = null;
        }
        try {
            // The name is a simple class name in this package. For example, "PDActivationFragment"
            // loads com.obvanix.pd.UI.Account.PDActivationFragment. A null name looks up a class
            // ending in "null", which fails and is logged.
            Class<?> clazz = Class.forName(PDSDKMainActivity.class.getPackage().getName() + "." + name);
            mDialogFragment = (DialogFragment) clazz.getMethod("newInstance", Bundle.class).invoke(null, bundle);
        } catch (ReflectiveOperationException e) {
            PDLog.e("changeDialogFragment: no screen " + name);
            // The old dialog was already dismissed above, so after a failed lookup no dialog is
            // open.
            return;
        }
        mDialogFragment.show(getSupportFragmentManager(), name);
    }
}
