/*
 * Keeps one process-wide account store and routes account actions to the PDDBMaster that init
 * opens for the given app id. init must succeed before login, deleteAcc, logout or getLoginAcc,
 * since each of them calls getmPddbMaster(), which is null until a master has opened. login builds
 * a PdAccBean, saves it, then runs the guest-bind check. logout also signs out of Google before
 * clearing the stored login.
 */
package com.obvanix.pd.DB;

import android.content.Context;

import com.obvanix.pd.GoogleLoginHelper.GLoginHelper;
import com.obvanix.pd.helper.GuestBindHelper;

public class PDDBManager {
	private PDDBMaster mPddbMaster;

	private Context mContext;

	private String mDbName;

	/**
	 * The holder class makes the JVM build the single instance only when getInstance first runs.
	 */
	private static class SingletonHolder {
		private static PDDBManager instance = new PDDBManager();
	}

	public static PDDBManager getInstance() {
		return SingletonHolder.instance;
	}

	public boolean init(Context context, String appid) {
		mContext = context;
		mDbName = appid;
		boolean ret = true;
		// The master is stored only if its init succeeds, so a failed init leaves an earlier
		// master in place.
		PDDBMaster mDBMaster = new PDDBMaster();
		if (!mDBMaster.init(context, appid)) {
			ret = false;
		} else {
			setmPddbMaster(mDBMaster);
		}

		return ret;
	}

	public PDDBMaster getmPddbMaster() {
		return mPddbMaster;
	}

	public void setmPddbMaster(PDDBMaster mPddbMaster) {
		this.mPddbMaster = mPddbMaster;
	}

	public void login(String strAccount, String strToken, String userid,
			String strType, String accountType) {
		PdAccBean theAccbean = new PdAccBean();
		theAccbean.setmAcc(strAccount);
		theAccbean.setmToken(strToken);
		theAccbean.setmState(1);
		theAccbean.setmType(strType);
		theAccbean.setmUserID(userid);
		// The timestamp is in seconds, not milliseconds.
		theAccbean.setmTimeStamp(System.currentTimeMillis() / 1000);
		// 设置类型
		theAccbean.setAccountType(accountType == null ? "pd" : accountType);
		// 存database
		getmPddbMaster().login(theAccbean);

		// This runs after the save, so the guest-bind check sees the account already stored.
		GuestBindHelper.getInstance().checkGuestBindAcc(theAccbean);
	}

	public void deleteAcc(PdAccBean bean) {
		getmPddbMaster().delete(bean);
	}

	public void logout() {
		GLoginHelper.getInstance().doGoogleLogout();
		getmPddbMaster().logout();
	}

	public PdAccBean getLoginAcc() {
		return getmPddbMaster().getLoginAcc();
	}

}
