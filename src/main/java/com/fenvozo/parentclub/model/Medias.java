/*
 * A bean for one picture. id and mime can be set but not read back; only thumbUrl and url have
 * both a getter and a setter.
 */
package com.fenvozo.parentclub.model;

/**
 * 评论中的一张图片: thumbUrl for the grid, url for the full-size view.
 */
public class Medias {
    private int id;
    private String mime;
    private String thumbUrl;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
