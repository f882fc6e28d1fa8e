/*
 * A mutable bean holding a category's id, name, picture string and int logo. Each field has a
 * plain getter and setter with no checks.
 */
package com.fenvozo.parentclub.model;

/**
 * 趣味话题分类; logo is a drawable id chosen on the client by name.
 */
public class Category {
    private long id;
    private String name;
    private String pic;
    /**
     * Stays 0 until setLogo is called, and 0 is not a valid resource id.
     */
    private int logo;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }
}
