package com.torderel.testing;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * RobolectricTestRunner that starts the server replacement and sets torderel.server /
 * torderel.sdk.server before the sandbox creates IApplication. Use @RunWith(AppRunner.class) or
 * extend AppBase.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(init(testClass));
    }

    /** Removes the harness's System.exit trap (App) once the class has run. */
    @Override
    @SuppressWarnings("removal")
    public void run(RunNotifier notifier) {
        try {
            super.run(notifier);
        } finally {
            System.setSecurityManager(null);
        }
    }

    private static Class<?> init(Class<?> testClass) {
        ServerStarter.ensure();
        return testClass;
    }
}
