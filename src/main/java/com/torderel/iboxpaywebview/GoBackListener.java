/*
 * Contract for stepping back one page or leaving the screen when there is no page history.
 */
package com.torderel.iboxpaywebview;

public interface GoBackListener{
    public void onGoBack();
}
