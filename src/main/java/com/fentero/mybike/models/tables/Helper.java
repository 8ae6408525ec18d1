/*
 * Holds one help article for a listing. The only constructor takes all seven fields, and setters
 * let any of them change afterwards.
 */
package com.fentero.mybike.models.tables;

/**
 * A help article of helper_table, listed under its group and sub-group; url is a page in the
 * app's assets.
 */
public class Helper {
    private long id;
    /**
     * An int, so the order is numeric: groupSort 2 comes before 10, whereas as text "10" would
     * come first.
     */
    private int groupSort;
    private String groupName;
    /**
     * A sub-group sits under its group, so two articles share a sub-group only if both groupName
     * and subGroupName match.
     */
    private String subGroupName;
    private String title;
    private String preview;
    /**
     * Points into the app's assets rather than the network, so opening the article needs no
     * connection.
     */
    private String url;

    /**
     * groupSort orders the groups.
     */
    public Helper(long id, int groupSort, String groupName, String subGroupName, String title, String preview, String url) {
        this.id = id;
        this.groupSort = groupSort;
        this.groupName = groupName;
        this.subGroupName = subGroupName;
        this.title = title;
        this.preview = preview;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGroupSort() {
        return groupSort;
    }

    public void setGroupSort(int groupSort) {
        this.groupSort = groupSort;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
