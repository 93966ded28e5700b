/*
 * Turns an answer body into a code and a message for PDHttpBase, which treats code 0 as success.
 */
package com.obvanix.utils.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account server's answer: {"code":N,"msg":"…"}; code 0 is success.
 */
public class HttpMoudleBase {
    private int code;
    private String msg;

    /**
     * Null when there is no body or it is not a JSON object.
     */
    public static HttpMoudleBase parse(String body) {
        if (body == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            HttpMoudleBase result = new HttpMoudleBase();
            // A missing code becomes -1, so a body like {"msg":"x"} never counts as success.
            result.code = json.optInt("code", -1);
            // A missing msg becomes an empty string, not null.
            result.msg = json.optString("msg");
            return result;
        } catch (JSONException e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
