/*
 * A mutable topic bean. The id, title and content can be both set and read. createTime, userName
 * and userPic have only setters, so they cannot be read back through this class.
 */
package com.fenvozo.parentclub.model;

/**
 * 话题: a fun topic, a system suggestion or this week's guess topic.
 */
public class Topic {
    /**
     * Defaults to 0 until setId is called.
     */
    private long id;
    private String title;
    private String content;
    private String createTime;
    private String userName;
    private String userPic;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
