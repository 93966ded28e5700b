/*
 * Exercises PDDBManager's account store, its hand-off from a guest login to the bind screen, and
 * the user info SPUtils saves. The store test logs four accounts in, one of them twice. It checks
 * the newest-first order, that only the last login keeps state 1, and that delete and logout both
 * leave no logged-in account.
 */
package com.obvanix.pd.DB;

import static com.obvanix.pd.UI.Account.PDActivationFragmentTest.asked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.obvanix.pd.UI.Account.PDSDKMainActivity;
import com.obvanix.utils.PDUtils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PDDBManagerTest {
    private final PDDBManager store = PDDBManager.getInstance();

    private List<PdAccBean> saved(int max) {
        return store.getmPddbMaster().getAccList(max);
    }

    @Test
    public void storeKeepsLoginsNewestFirst() {
        // The appid "store" gives this test its own database file.
        assertTrue(store.init(RuntimeEnvironment.getApplication(), "store"));
        store.login("alice", "t1", "u1", "1", null);
        store.login("bob", "t2", "u2", "2", "fb");
        store.login("carol", "t3", "u3", "1", null);
        // alice's second login replaces her row with a new rowid. She therefore sorts first even
        // if all four logins fall in the same second.
        store.login("alice", "t4", "u1", "1", null);

        PdAccBean acc = store.getLoginAcc();
        assertEquals("alice", acc.getmAcc());
        assertEquals("t4", acc.getmToken());
        assertEquals("u1", acc.getmUserID());
        assertEquals("1", acc.getmType());
        // A null account type is saved as "pd".
        assertEquals("pd", acc.getAccountType());
        assertEquals(1, acc.getmState());
        // The time is stored in seconds. One second of slack covers a tick between the login and
        // this check.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - acc.getmTimeStamp()) <= 1);

        // Three rows, not four, because alice's second login replaced her first.
        assertEquals(3, saved(5).size());
        List<PdAccBean> two = saved(2);
        assertEquals("alice", two.get(0).getmAcc());
        assertEquals("carol", two.get(1).getmAcc());
        // carol's row is no longer logged in: alice's later login cleared it to state 0.
        assertEquals(0, two.get(1).getmState());
        // bob logged in first, so he sorts last and keeps his "fb" type.
        assertEquals("fb", saved(5).get(2).getAccountType());

        store.deleteAcc(acc);
        assertNull(store.getLoginAcc());
        assertEquals(2, saved(5).size());

        store.login("bob", "t5", "u2", "2", "fb");
        assertEquals("bob", store.getLoginAcc().getmAcc());
        store.logout();
        assertNull(store.getLoginAcc());
        // Logout only clears state. Both saved rows remain.
        assertEquals(2, saved(5).size());
    }

    @Test
    public void guestLoginAsksForTheBindScreen() {
        // The activity is started with appid "guest" and no fragment extra. It sets up the store
        // and GuestBindHelper before any login.
        Robolectric.buildActivity(PDSDKMainActivity.class, new Intent().putExtra("appid", "guest")).setup();
        store.login("p1", "t", "u", "1", "pd");
        assertFalse(asked("PDSDKUserCenterFragment"));
        store.login("g1", "t", "u", "1", "guest_acc_type");
        // Only the guest account type makes the store ask for the user-center screen. asked sees
        // that request in the log.
        assertTrue(asked("PDSDKUserCenterFragment"));
    }

    @Test
    public void userInfoIsSavedAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.initSPUtils(app);
        assertEquals("", SPUtils.getUserInfoSP(SPUtils.SP_TOKEN_NAME));
        SPUtils.setUserInfoSP("tok", "uid", "acc", "nick");
        assertEquals("tok", SPUtils.getUserInfoSP(SPUtils.SP_TOKEN_NAME));
        assertEquals("acc", SPUtils.getUserInfoSP(SPUtils.SP_ACOOUNT_NAME));
        assertEquals("nick", SPUtils.getUserInfoSP(SPUtils.SP_NICKNAME));

        // The language is read from the "PlatformProperty" preferences under PD_COUNTRY_TYPE_KEY.
        app.getSharedPreferences("PlatformProperty", Context.MODE_PRIVATE).edit().putString(SPUtils.PD_COUNTRY_TYPE_KEY, "en").commit();
        assertEquals("en", SPUtils.getSdkLangue());
    }
}
