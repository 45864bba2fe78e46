/*
 * Contract for a view to set up its event handling.
 */
package com.torderel.platform.contract;

public interface ViewEventInitializer {
    void initViewEvent();
}
