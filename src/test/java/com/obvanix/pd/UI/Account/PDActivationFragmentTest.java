/*
 * Drives the activation dialog inside PDSDKMainActivity against a local AccountServer listening on
 * the port from pd_sdk_server_url. startDialog opens the dialog for account acc-1 with
 * content_type 1001 before each test, and starts the server once for the whole class. asked
 * searches the PDSDK log for screens the activity could not show, which is how the tests see
 * hand-offs to other screens. The tests cover a code refused before sending, a code the server
 * refuses, an accepted code, pasting from the clipboard, and going back.
 */
package com.obvanix.pd.UI.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.obvanix.server.AccountServer;
import com.obvanix.utils.PDUtils.ResourcesUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PDActivationFragmentTest {
    private static HttpServer server;
    private PDSDKMainActivity activity;
    private PDActivationFragment dialog;

    /** Whether PDSDKMainActivity was asked for a screen that this code does not hold. */
    public static boolean asked(String screen) {
        // Matches the exact message that changeDialogFragment logs when it cannot find a screen.
        return ShadowLog.getLogsForTag("PDSDK").stream()
                .anyMatch(log -> log.msg.equals("changeDialogFragment: no screen " + screen));
    }

    @Before
    public void startDialog() throws Exception {
        Intent intent = new Intent().putExtra("fragment", "PDActivationFragment").putExtra("appid", "act")
                .putExtra("content_type", 1001).putExtra("accountid", "acc-1");
        activity = Robolectric.buildActivity(PDSDKMainActivity.class, intent).setup().get();
        // The dialog is found by its tag, which is the fragment name the activity passed to show.
        dialog = (PDActivationFragment) activity.getSupportFragmentManager().findFragmentByTag("PDActivationFragment");
        // The server is static, so it starts only for the first test and is stopped once after the
        // class.
        if (server == null) {
            // The malformed code is issued too: were it ever sent, it would be accepted.
            int port = Uri.parse(activity.getString(ResourcesUtil.getString("pd_sdk_server_url"))).getPort();
            server = AccountServer.start(port, "ab12CD34e", "ab12CD34");
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private EditText input() {
        return dialog.getView().findViewById(ResourcesUtil.getId("pd_sdk_act_input"));
    }

    private void click(String button) {
        dialog.getView().findViewById(ResourcesUtil.getId(button)).performClick();
    }

    /** Runs the main thread while the request's answer comes back, for at most ten seconds. */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            // Idling the main looper runs the Handler post that delivers the answer. The sleep
            // gives the worker thread time to finish.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    @Test
    public void activationChecksSendsAndHandsOverToAutoLogin() throws Exception {
        // This code fails the dialog's own check, so the result is only the error toast.
        input().setText("ab12CD34");
        click("pd_sdk_btn_activation");
        assertEquals(activity.getString(ResourcesUtil.getString("pd_sdk_activation_activation_code_error")),
                ShadowToast.getTextOfLatestToast());

        input().setText("WRONG1234");
        click("pd_sdk_btn_activation");
        // canActivation becomes true again once the refused answer has been handled. The field is
        // private and is read by reflection.
        assertTrue(await(() -> ReflectionHelpers.<Boolean>getField(dialog, "canActivation")));
        assertTrue("refused: still open for another try", dialog.getDialog().isShowing());

        input().setText("ab12CD34e");
        click("pd_sdk_btn_activation");
        // The accepted code closes the dialog. Its arguments are then rewritten to content_type
        // 1017 and login_type 0, and the activity is asked for PDSDKAutoLoginFragment.
        assertTrue(await(() -> !dialog.isAdded()));
        assertEquals(1017, dialog.getArguments().getInt("content_type"));
        assertEquals(0, dialog.getArguments().getInt("login_type"));
        assertTrue(asked("PDSDKAutoLoginFragment"));
    }

    @Test
    public void pasteFillsTheFieldAndBackGoesToLogin() {
        // With an empty clipboard, paste only shows the empty-clipboard toast.
        click("pd_sdk_btn_paste");
        assertEquals(activity.getString(ResourcesUtil.getString("pd_sdk_Dialog_activation_paste_isempty")),
                ShadowToast.getTextOfLatestToast());
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("code", "ab12CD34e"));
        click("pd_sdk_btn_paste");
        assertEquals("ab12CD34e", input().getText().toString());

        click("pd_sdk_act_back");
        assertTrue(asked("PDSDKLoginFragment"));
        // Idling lets the pending dismissal finish before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isAdded());
    }
}
