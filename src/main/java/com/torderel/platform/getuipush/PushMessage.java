package com.torderel.platform.getuipush;

/**
 * The JSON payload of a push: the text to show, the page to open and the system id of the user it
 * is meant for.
 */
public class PushMessage {
    private String message;
    private String url;
    private String systemId;

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getSystemId() {
        return systemId;
    }
}
