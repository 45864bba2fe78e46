/*
 * Base presenter contract with a single detach call.
 */
package com.torderel.platform.contract;

public interface BasePresenter {
    void detach();
}
