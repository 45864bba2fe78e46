// Stand-in for rxdownload3's Mission (no registry serves rxdownload3): what to download (url) and where
// to (savePath/saveName); tag keys the mission (the url unless set).
package zlc.season.rxdownload3.core;

public class Mission {

    private String url;
    private String saveName;
    private String savePath;
    private Boolean rangeFlag;
    private String tag;

    public Mission(String url) {
        this.url = url;
        this.tag = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveName() {
        return saveName;
    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /** Whether the server answers byte ranges (null = not known yet). */
    public Boolean getRangeFlag() {
        return rangeFlag;
    }

    public void setRangeFlag(Boolean rangeFlag) {
        this.rangeFlag = rangeFlag;
    }

    public String getTag() {
        return tag != null ? tag : url;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
