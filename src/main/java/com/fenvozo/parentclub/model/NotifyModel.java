/*
 * A read-only notification item with ID, title, creation time and author strings and a read flag.
 * It has no setters and no constructor arguments.
 */
package com.fenvozo.parentclub.model;

/**
 * 通知列表的一项, as read by NotifyListViewAdapter.
 */
public class NotifyModel {
    private String ID;
    private String title;
    private String createTime;
    private String author;
    /**
     * False when not filled in.
     */
    private boolean readFlag;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAuthor() {
        return author;
    }

    public boolean getReadFlag() {
        return readFlag;
    }
}
