/*
 * Checks that U8Other reports nothing as supported before init and, after init, routes calls to
 * the plugin that the test config names for type 7. CenterPlugin counts doCenter calls in a static
 * field. The final count of 1 proves the call made before init never reached it, while the call
 * made after init did.
 */
package com.elnetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elnetec.sdk.adapter.U8OtherAdapter;
import com.elnetec.sdk.plugin.U8Other;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class U8OtherTest {

    /** Named for type 7 in the test's plugin_config.properties. */
    public static class CenterPlugin extends U8OtherAdapter {
        static int centerCalls;

        @Override
        public boolean isSupportMethod(String methodName) {
            return "doCenter".equals(methodName);
        }

        @Override
        public boolean unlockAchievements(int id) {
            return id == 3;
        }

        @Override
        public void doCenter() {
            centerCalls++;
        }
    }

    @Test
    public void callsReachTheConfiguredPlugin() {
        U8Other other = U8Other.getInstance();
        // Before init there is no plugin, so nothing is supported and doCenter does nothing.
        assertFalse(other.isSupport("doCenter"));
        other.doCenter();

        other.init();
        assertTrue(other.isSupport("doCenter"));
        assertFalse(other.isSupport("question"));
        // Only id 3 unlocks, so a true result shows the call reached CenterPlugin rather than an
        // adapter default.
        assertTrue(other.unlockAchievements(3));
        other.doCenter();
        assertEquals(1, CenterPlugin.centerCalls);

        // Type 99 has no entry, so initPlugin logs the miss and returns null.
        assertNull(PluginFactory.getInstance().initPlugin(99));
    }
}
