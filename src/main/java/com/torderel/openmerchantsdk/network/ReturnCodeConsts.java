/*
 * String return codes: "PN-0000" for success, "PN-0001" for update success.
 */
package com.torderel.openmerchantsdk.network;

public class ReturnCodeConsts {
    /**
     * 请求成功
     */
    public final static String RETRUNCODE_SUCCESS = "PN-0000";
    public final static String RETURNCODE_UPDATE_SUCCESS = "PN-0001";

}
