// Stand-in for Google Sign-In (a sign-in service, not served as a jar): only what the project calls.
// Google services count as present when the package com.google.android.gms is installed.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability instance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return instance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            // Checks only that the package is installed, not its version or enabled state as the
            // library does.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (status " + errorCode + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
