package com.torderel.platform;

import static com.torderel.testing.App.waitForText;

/** Steps the service-tab tests (customers, partners, groups, team) share. */
public final class TeamSteps {
    private TeamSteps() {
    }

    public static boolean onScreen(String text) {
        return waitForText(text, 5000);
    }
}
