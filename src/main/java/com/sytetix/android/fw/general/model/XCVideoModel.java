package com.sytetix.android.fw.general.model;

/**
 * One video of the media store, as filled by XCVideoDao.
 */
public class XCVideoModel {
    /**
     * Public fields with no checks; anything not filled stays 0 or null.
     */
    public int index;
    public int _ID;
    public String url;
    public String displayname;
    public long length;
    public String MIME_TYPE;
    public long DURATION;
    public String thumbnail;
}
