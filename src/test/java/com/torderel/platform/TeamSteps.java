package com.torderel.platform;

import static com.torderel.testing.App.settle;
import static com.torderel.testing.App.waitForText;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.PopupWindow;

import org.robolectric.util.ReflectionHelpers;

/** Steps the service-tab tests (customers, partners, groups, team) share. */
public final class TeamSteps {
    private TeamSteps() {
    }

    /** The popup window the screen keeps in this field, once drawn. */
    public static PopupWindow popup(Activity activity, String field) {
        PopupWindow p = ReflectionHelpers.getField(activity, field);
        assertNotNull(field, p);
        settle();
        return p;
    }

    public static boolean onScreen(String text) {
        return waitForText(text, 5000);
    }
}
