/*
 * A mutable bean for a child in a voting list, holding an id, name, picture path, vote count and
 * checked flag. All fields have plain accessors and no validation.
 */
package com.fenvozo.parentclub.model;

/**
 * 每周之星的候选小朋友; checked is the local tick in the nomination list.
 */
public class Children {
    private int id;
    private String name;
    private String picPath;
    /**
     * A plain int that nothing here bounds or keeps in step with checked.
     */
    private int votes;
    /**
     * Starts false and lives only in this object.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
