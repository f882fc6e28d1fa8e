package com.fenvozo.parentclub.model;

/**
 * 点赞的人; the two-argument form is used where only the picture and name are known.
 */
public class Likes {
    private long id;
    private String logoUrl;
    private String name;

    public Likes(long id, String logoUrl, String name) {
        this.id = id;
        this.logoUrl = logoUrl;
        this.name = name;
    }

    /**
     * Leaves id at 0, so getId cannot tell such entries apart.
     */
    public Likes(String logoUrl, String name) {
        this.logoUrl = logoUrl;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }
}
