package com.torderel.testing;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Base of the app's Robolectric tests: server started, app hosted as HostApplication, paused main
 * looper, harness state reset, the test's screens closed afterwards.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppBase {
    @Before
    public void resetHarness() {
        App.reset();
    }

    /** The test's screens end as the app's own finishAll ends them (destroyed, unregistered). */
    @After
    public void closeScreens() {
        App.closeAll();
    }
}
