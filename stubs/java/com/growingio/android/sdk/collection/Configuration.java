// Stand-in for GrowingIO's Configuration: holds the options the app sets; nothing is collected.
package com.growingio.android.sdk.collection;

public class Configuration {

    boolean trackAllFragments;
    boolean debugMode;

    public Configuration trackAllFragments() {
        trackAllFragments = true;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }
}
