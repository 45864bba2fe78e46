package com.torderel.platform.model;

/**
 * 服务端返回的数据
 */
public class TitleContentModle implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String content;
    private String title;
    private boolean check;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
