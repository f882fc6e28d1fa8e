package com.sytetix.android.fw.general.model;

/**
 * One picture of the media store, as filled by XCImageDao.
 */
public class XCImageModel {
    /**
     * Public fields with no checks; anything not filled stays 0 or null.
     */
    public int index;
    public int _ID;
    public String url;
    public String displayname;
    public long length;
    public String MIME_TYPE;
    public String MINI_THUMB_MAGIC;
    public String thumbnail;
}
