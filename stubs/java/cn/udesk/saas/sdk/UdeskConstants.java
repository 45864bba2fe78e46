// Stand-in for the Udesk SDK's constants: the version the support page is told.
package cn.udesk.saas.sdk;

public class UdeskConstants {
    public static final String sdkversion = "1.0";
}
