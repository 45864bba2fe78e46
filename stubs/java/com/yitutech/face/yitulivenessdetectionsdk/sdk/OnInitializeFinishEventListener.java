// Stand-in for Yitu's initialisation listener.
package com.yitutech.face.yitulivenessdetectionsdk.sdk;

public interface OnInitializeFinishEventListener {
    void onFinish();

    void onFail(Exception e);
}
