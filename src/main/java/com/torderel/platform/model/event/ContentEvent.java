package com.torderel.platform.model.event;

/**
 * Text a page asks to copy to the clipboard, with its title, id and service state.
 */
public class ContentEvent {
    private String content;
    private String contentTitle;
    private String contentId;
    private String serviceState;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }
}
