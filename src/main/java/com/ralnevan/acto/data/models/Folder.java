/*
 * Folder node model whose place in the tree comes from left and right values, depth and a parent
 * id in the JSON. The parent object itself is never read from or written to JSON, so code must
 * link it.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user's resource folder, a node of a nested-set tree. Gson reads it from the folders endpoints,
 * and Folder_Helper maps it to and from the Folder table. depth, parentID and parent are read as
 * fields by the path adapters; parent is linked in code.
 */
public class Folder {

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userID;

    @SerializedName("name")
    private String folderName;

    @SerializedName("tree_id")
    private int treeID;

    /**
     * The JSON keys "left_depth" and "right_depth" land in left and right. The values are stored
     * as sent, with no check on their order.
     */
    @SerializedName("left_depth")
    private int left;

    @SerializedName("right_depth")
    private int right;

    /**
     * Public as well as wrapped by getDepth and setDepth, so direct field writes and setter calls
     * change the same value; parentID works the same way.
     */
    @SerializedName("depth")
    public int depth;

    @SerializedName("parent_id")
    public int parentID;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    /**
     * Transient, so Gson skips it both ways. A freshly parsed Folder has a null parent even when
     * parentID is set, until setParent or a direct assignment links it.
     */
    public transient Folder parent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getTreeID() {
        return treeID;
    }

    public void setTreeID(int treeID) {
        this.treeID = treeID;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Null for a folder that has not been linked, so callers walking up the chain must stop at
     * null.
     */
    public Folder getParent() {
        return parent;
    }

    public void setParent(Folder parent) {
        this.parent = parent;
    }
}
