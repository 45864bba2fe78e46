package com.torderel.platform.model.event;

/**
 * A video a page asks to play: title, stream address, course series, cover and share address.
 */
public class VideoEvent {
    private String title;
    private String playUrl;
    private String seriesId;
    private String imageUrl;
    private String shareUrl;

    public VideoEvent(String title, String playUrl, String seriesId, String imageUrl, String shareUrl) {
        this.title = title;
        this.playUrl = playUrl;
        this.seriesId = seriesId;
        this.imageUrl = imageUrl;
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String toString() {
        return "VideoEvent{title='" + title + "', playUrl='" + playUrl + "', seriesId='" + seriesId + "'}";
    }
}
