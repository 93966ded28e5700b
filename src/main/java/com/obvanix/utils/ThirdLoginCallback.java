/*
 * Receives a third-party login's outcome as a result code plus the user's info.
 */
package com.obvanix.utils;

import com.obvanix.utils.config.PDThirdUserInfo;

public interface ThirdLoginCallback {
    void onSuccess(int code, PDThirdUserInfo info);

    void onFailed(int code, PDThirdUserInfo info);
}
