/*
 * Holds one pd_account row as PDDBMaster writes and reads it. Each field maps to one column: mAcc
 * to account, mTimeStamp to time, accountType to account_type, and so on. It has no logic. Strings
 * default to null and the numbers to 0, so a bean saved without setting the state is stored with
 * state 0, not logged in.
 */
package com.obvanix.pd.DB;

public class PdAccBean {
    private String mAcc;
    private String mToken;
    private int mState;
    private String mType;
    private String mUserID;
    private long mTimeStamp;
    private String accountType;

    public String getmAcc() {
        return mAcc;
    }

    public void setmAcc(String mAcc) {
        this.mAcc = mAcc;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public int getmState() {
        return mState;
    }

    public void setmState(int mState) {
        this.mState = mState;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmUserID() {
        return mUserID;
    }

    public void setmUserID(String mUserID) {
        this.mUserID = mUserID;
    }

    public long getmTimeStamp() {
        return mTimeStamp;
    }

    public void setmTimeStamp(long mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }
}
