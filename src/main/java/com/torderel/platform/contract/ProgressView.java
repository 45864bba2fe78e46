/*
 * Progress indicator contract, where one overload takes whether loading is enabled.
 */
package com.torderel.platform.contract;

public interface ProgressView {
   public void showProgress();

   public void hideProgress();

   public void showProgress(boolean loadingEnable);
    }
