package com.sytetix.android.fw.general.model;

/**
 * One audio file of the media store, as filled by XCAudioDao.
 */
public class XCAudioModel {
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
}
