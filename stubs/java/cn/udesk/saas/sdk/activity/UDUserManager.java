// Stand-in for the Udesk SDK's user settings: the support page address and the signing token and key,
// from the settings torderel.udesk.h5 (default: the server's h5/udesk/robot.html, the server being
// torderel.server, default http://localhost:8089/), torderel.udesk.token and torderel.udesk.secret
// (default: none).
package cn.udesk.saas.sdk.activity;

public class UDUserManager {

    private static UDUserManager instance;

    public static synchronized UDUserManager getInstance() {
        if (instance == null) {
            instance = new UDUserManager();
        }
        return instance;
    }

    public String getH5_url() {
        String server = System.getProperty("torderel.server", "http://localhost:8089/");
        return System.getProperty("torderel.udesk.h5", server + "h5/udesk/robot.html");
    }

    public String getSdkToken() {
        return System.getProperty("torderel.udesk.token", "");
    }

    public String getSecretKey() {
        return System.getProperty("torderel.udesk.secret", "");
    }
}
