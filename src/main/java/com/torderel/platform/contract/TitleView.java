/*
 * View contract for setting a screen title from a string.
 */
package com.torderel.platform.contract;

public interface TitleView {
    void showTitle(String title);
}
