/*
 * Sends an account's activation code as a form post to the server path "activation" with fields
 * accountid and code. The listener gets PDHttpBase's callbacks on the main thread.
 */
package com.obvanix.pd.httpResquest;

import android.content.Context;

import com.obvanix.utils.network.HttpMoudleBase;
import com.obvanix.utils.network.PDHttpBase;

import java.util.HashMap;
import java.util.Map;

public class PDActivationRequest {

    public static void PDActivationRequest(Context context, String accountid, String code,
                                           PDHttpBase.OnRequestListener<HttpMoudleBase> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("accountid", accountid);
        params.put("code", code);
        PDHttpBase.post(context, "activation", params, listener);
    }
}
