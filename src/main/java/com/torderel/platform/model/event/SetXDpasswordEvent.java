/*
 * Event object reporting a finish flag, optional error text and error number, and a postJs flag.
 * The finish flag is always given at construction; errorInfo comes only from the two-argument
 * constructor or its setter, and errorNo only from its setter, so either stays null otherwise.
 */
package com.torderel.platform.model.event;

public class SetXDpasswordEvent {
    private boolean finish;
    /**
     * Neither constructor sets this, so it stays false until setPostJs is called.
     */
    private boolean postJs = false;
    private String errorInfo;
    private String errorNo;

    public SetXDpasswordEvent(boolean finish) {
        this.finish = finish;
    }

    public SetXDpasswordEvent(boolean finish, String errorInfo) {
        this.finish = finish;
        this.errorInfo = errorInfo;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isPostJs() {
        return postJs;
    }

    public void setPostJs(boolean postJs) {
        this.postJs = postJs;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }
}
