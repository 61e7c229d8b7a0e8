package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A learning set (category) node of the domain's category tree. Gson reads it from the categories
 * list and from a VILT session's prerequisites; Category_Helper maps it to and from the Category
 * table. depth, categoryName, categoryImageUrl and actionPackCount are read as fields by the
 * adapters; parent is linked in code.
 */
public class CategoryNode {

    @SerializedName("id")
    private int id;

    @SerializedName("category_id")
    private int categoryID;

    @SerializedName("parent_id")
    public int parentID;

    @SerializedName("depth")
    public int depth;

    @SerializedName("category_name")
    public String categoryName;

    @SerializedName("category_image_url")
    public String categoryImageUrl;

    @SerializedName("action_pack_count")
    public int actionPackCount;

    @SerializedName("update_date")
    private String update_date;

    @SerializedName("full_image_url")
    private String fullImageUrl;

    @SerializedName("is_completed")
    private boolean isCompleted;

    private transient CategoryNode parent;

    public CategoryNode() {
    }

    /**
     * A bare node carrying only a name, as the learning-set search builds its filtered list.
     */
    public CategoryNode(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryImageUrl() {
        return categoryImageUrl;
    }

    public void setCategoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public int getActionPackCount() {
        return actionPackCount;
    }

    public void setActionPackCount(int actionPackCount) {
        this.actionPackCount = actionPackCount;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getFullImageUrl() {
        return fullImageUrl;
    }

    public CategoryNode getParent() {
        return parent;
    }

    public void setParent(CategoryNode parent) {
        this.parent = parent;
    }
}
