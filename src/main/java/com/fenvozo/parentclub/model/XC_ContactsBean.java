/*
 * Key names for a contact list response with group and user fields; lookups use each field's
 * string value, not the field's name.
 */
package com.fenvozo.parentclub.model;

public class XC_ContactsBean {
    public String result = "result"; // 结果
    public String msg = "msg";
    public String rows = "rows";

    public String groupId = "groupId";
    public String groupName = "groupName";
    public String userId = "userId";
    public String userName = "userName";
    public String userPhoto = "userPhoto";
    public String isSelected = "isSeleted";
}
