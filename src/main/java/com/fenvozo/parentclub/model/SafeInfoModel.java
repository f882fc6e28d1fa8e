/*
 * Mutable record of eight strings: an id and a time, curriculum and recipe contents, and entry and
 * leave times with the parent for each. The constructor sets all of them, and each has a getter
 * and a setter. No value is checked or converted.
 */
package com.fenvozo.parentclub.model;

public class SafeInfoModel  {

    private  String ID ;
    private  String time  ;
    private  String curriculumContent ;
    private  String recipesContent ;
    private  String enterTime ;
    private  String enterParent ;
    private  String leaveTime ;
    private  String leaveParent ;

    /**
     * Parameter order differs from field order: enterTime and enterParent come right after time,
     * ahead of the two content strings. All eight are Strings, so passing them in field order
     * still compiles but fills the wrong fields; for example, curriculum text would land in
     * enterTime.
     */
    public SafeInfoModel(String ID, String time, String enterTime, String enterParent, String curriculumContent, String recipesContent, String leaveTime, String leaveParent) {
        this.ID = ID;
        this.time = time;
        this.curriculumContent = curriculumContent;
        this.recipesContent = recipesContent;
        this.enterTime = enterTime;
        this.enterParent = enterParent;
        this.leaveTime = leaveTime;
        this.leaveParent = leaveParent;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCurriculumContent() {
        return curriculumContent;
    }

    public void setCurriculumContent(String curriculumContent) {
        this.curriculumContent = curriculumContent;
    }

    public String getRecipesContent() {
        return recipesContent;
    }

    public void setRecipesContent(String recipesContent) {
        this.recipesContent = recipesContent;
    }

    public String getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(String enterTime) {
        this.enterTime = enterTime;
    }

    public String getEnterParent() {
        return enterParent;
    }

    public void setEnterParent(String enterParent) {
        this.enterParent = enterParent;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getLeaveParent() {
        return leaveParent;
    }

    public void setLeaveParent(String leaveParent) {
        this.leaveParent = leaveParent;
    }
}
