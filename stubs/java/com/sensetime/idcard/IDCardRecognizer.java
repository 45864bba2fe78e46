// Stand-in for SenseTime's IDCardRecognizer: only its Mode, the side a scan asks for
// ("com.sensetime.idcard.recognizeMode").
package com.sensetime.idcard;

public class IDCardRecognizer {

    public enum Mode {
        FRONT, BACK
    }
}
