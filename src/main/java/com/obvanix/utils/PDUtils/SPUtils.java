/*
 * Static helpers over Android SharedPreferences that store and read the user's token, account and
 * nickname in the private file pdsdk_userinfo_sp, and read a country value from a separate file.
 * Every call goes through a static context, so initSPUtils must run first; otherwise
 * getSharedPreferences is invoked on null.
 */
package com.obvanix.utils.PDUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obvanix.utils.LogUtils.PDLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SP 工具类，使用前需先调用 initSPUtils 初始化
 */
public class SPUtils {
    public static final String userinfo_sp_name = "pdsdk_userinfo_sp";
    public static final String SP_TOKEN_NAME = "token";
    public static final String SP_ACOOUNT_NAME = "account";
    public static final String SP_NICKNAME = "nickname";
    public static String PD_COUNTRY_TYPE_KEY = "pd_country_type";

    public  static void  initSPUtils(Context context) {
        mContext = context;
    }
    private static Context mContext;

    /**
     * Writes all entries through one editor and commits synchronously, returning commit's result.
     * Values that are not Integer, Float, Long, Boolean or String, including null, are skipped, so
     * a null value leaves any stored value for that key unchanged.
     */
    private static boolean saveSP(String fileName , Map<String,Object> param){
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Iterator<Map.Entry<String, Object>> iterator = param.entrySet().iterator();
        while ( iterator.hasNext() ) {
            Map.Entry<String, Object> entry = iterator.next();
            Object object = entry.getValue();

            if(object instanceof Integer)
                editor.putInt(entry.getKey(), (Integer) object);
            else if(object instanceof Float)
                editor.putFloat(entry.getKey(), (Float) object);
            else if(object instanceof Long)
                editor.putLong(entry.getKey(), (Long) object);
            else if(object instanceof Boolean)
                editor.putBoolean(entry.getKey(), (Boolean) object);
            else if(object instanceof String)
                editor.putString(entry.getKey(), (String) object);
        }
        return editor.commit();
    }

    private static Map<String,Object> getSP(String fileName ){
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Returns every stored entry of the file; the cast to Map of Object is unchecked.
        return (Map<String, Object>) sp.getAll();
    }


    /**
     * Token, account and nickname are saved in a single commit. Because saveSP skips nulls,
     * passing a null nickname keeps whatever nickname was stored before.
     */
    public static void setUserInfoSP(String token , String uid , String account , String nickname ){
        Map<String,Object> param = new HashMap<>();
        param.put(SP_TOKEN_NAME,token);
        param.put(SP_ACOOUNT_NAME,account);
        param.put(SP_NICKNAME , nickname);
        saveSP(userinfo_sp_name , param);
    }
    /**
     * Returns "" when the key is absent, maps to null, or holds an empty string. For example,
     * after setUserInfoSP("t", "u", "a", null) with no earlier nickname, getUserInfoSP("nickname")
     * gives "". A non-String value stored under the key would throw ClassCastException at the
     * cast.
     */
    public static String getUserInfoSP(String userinfoKey ){
        Map<String, Object> info = getSP( userinfo_sp_name );
        if( info == null || info.get(userinfoKey) == null){
            PDLog.d("getUserInfoSP Key :" + userinfoKey + " error");
            return "";
        }
        String value = (String) info.get(userinfoKey);
        if( TextUtils.isEmpty(value) ){
            PDLog.d("getUserInfoSP Key :" + userinfoKey + " error");
            return "";
        }
        return value;
    }

    /**
     * Reads from the separate "PlatformProperty" file, not pdsdk_userinfo_sp. Returns "" when the
     * key is unset.
     */
    public static String getSdkLangue(){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("PlatformProperty", Context.MODE_PRIVATE);
        return sharedPreferences.getString(PD_COUNTRY_TYPE_KEY, "");
    }

}
