// Stand-in for the Facebook SDK (a sign-in service, not served as a jar): only what the project calls.
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Only a field here; the SDK also persists the token.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
