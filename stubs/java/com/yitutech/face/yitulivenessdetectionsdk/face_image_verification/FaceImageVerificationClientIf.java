// Stand-in for Yitu's face-image comparison client hook (the app never gives one).
package com.yitutech.face.yitulivenessdetectionsdk.face_image_verification;

public interface FaceImageVerificationClientIf {
}
