package com.fentero.mybike.models;

/**
 * A group and sub-group of help articles, one per sub-group.
 */
public class HelperGroup {
    private String groupName;
    private String subGroupName;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSubGroupName() {
        return subGroupName;
    }

    public void setSubGroupName(String subGroupName) {
        this.subGroupName = subGroupName;
    }
}
