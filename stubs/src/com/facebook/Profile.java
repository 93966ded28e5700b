// Stand-in for the Facebook SDK (a sign-in service, not served as a jar): only what the project calls.
package com.facebook;

public class Profile {
    private static Profile current;
    private final String name;

    public Profile(String name) {
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    /** Tells each started ProfileTracker of the change. */
    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        if (old != profile) {
            // Trackers are called directly here, where the SDK sends a local broadcast.
            ProfileTracker.notifyTrackers(old, profile);
        }
    }

    public String getName() {
        return name;
    }
}
