/*
 * Switches the SDK's API target by writing global fields in Consts; each create method sets the
 * host, the API version path and the DEVELOP flag. These are plain static assignments, so they
 * affect only code that reads Consts after the call, and the last call wins.
 */
package com.torderel.openmerchantsdk.helper;

import com.torderel.openmerchantsdk.base.Consts;

public class EnvSelectHelper {
    /**
     * Every method here sets the same version path; only the host and DEVELOP vary, and
     * createRelease alone sets DEVELOP to false.
     */
    public static void createDev() {
        Consts.API_HOST_SDK = "http://203.0.113.8:8089/partner-rest/";
        Consts.API_VERSION_SDK = "/mchtBase/";
        Consts.DEVELOP = true;
    }

    public static void createDebug() {
        Consts.API_HOST_SDK = "http://203.0.113.50:8080/parter/";
        Consts.API_VERSION_SDK = "/mchtBase/";
        Consts.DEVELOP = true;
    }

    public static void createStaging() {
        Consts.API_HOST_SDK = "https://sdk-host.example/partner-sdk/";
        Consts.API_VERSION_SDK = "/mchtBase/";
        Consts.DEVELOP = true;
    }

    /**
     * Same host, path and flag as createStaging.
     */
    public static void createLogRelease() {
        Consts.API_HOST_SDK = "https://sdk-host.example/partner-sdk/";
        Consts.API_VERSION_SDK = "/mchtBase/";
        Consts.DEVELOP = true;
    }

    public static void createRelease() {
        Consts.API_HOST_SDK = "http://203.0.113.50:8080/parter/";
        Consts.API_VERSION_SDK = "/mchtBase/";
        Consts.DEVELOP = false;
    }
}
