// Stand-in for Yitu's verification result listener: success with the face pictures, or failure with a
// reason.
package com.yitutech.face.yitulivenessdetectionsdk.liveness_detection;

import java.util.List;

public interface VerificationResultListener {

    enum VerificationFailReason {
        USER_CANCELLED
    }

    void onVerificationSuccess(float similarity, String cmpID, List<byte[]> imageDataSet, String extra,
                               String verifyModelJSONData);

    void onVerificationFail(VerificationFailReason reason, float similarity, String cmpID,
                            List<byte[]> imageDataSet, String verifyModelJSONData);
}
