/*
 * Holds one node of a domain's collection tree together with its template links. Gson fills the
 * JSON-mapped fields by reflection. tree_id, left_depth, right_depth and depth place the node in a
 * nested set. The transient download flag and parent link are set locally and never serialized by
 * Gson. The setters let a node be rebuilt field by field from stored values.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource collection node of the domain's nested-set tree. Gson reads it (with its templates)
 * from the collections endpoints, and Collection_Helper maps it to and from the Collection table.
 * depth, parentID and parent are read as fields by the tree adapters; parent is linked in code.
 */
public class Collection {

    @SerializedName("id")
    private int id;

    @SerializedName("domain_id")
    private int domainID;

    /**
     * Public as well as exposed by a getter and setter, so writes through either path change the
     * same value.
     */
    @SerializedName("parent_id")
    public int parentID;

    @SerializedName("name")
    private String collectionName;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("tree_id")
    private int treeID;

    /**
     * left and right are nested-set bounds: a node's descendants in the same tree are those lying
     * strictly inside them. For example, root 1..8 with child 2..7 holding 3..4 and 5..6 gives the
     * child (7 − 2 − 1) / 2 = 2 descendants.
     */
    @SerializedName("left_depth")
    private int left;

    @SerializedName("right_depth")
    private int right;

    @SerializedName("depth")
    public int depth;

    /**
     * Local cache flag from the "downloaded" column; not part of the JSON.
     */
    private transient int collectionDownloaded;

    /**
     * Kept as the text the JSON carries; nothing here parses it.
     */
    @SerializedName("created_by")
    private String createdBy;

    @SerializedName("updated_by")
    private String updatedBy;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    /**
     * Starts empty, so a collection without the key still passes insertCollections' loop.
     */
    @SerializedName("collectionTemplates")
    private List<CollectionTemplate> collectionTemplates = new ArrayList<>();

    /**
     * Transient, so Gson never writes or reads the back-reference. A tree serialized with parent
     * links set therefore does not loop from child to parent and back.
     */
    public transient Collection parent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public String getCollectionName() {
        return collectionName;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    /**
     * The flag has a setter but no getter here; being transient, it is set only in code and never
     * appears in Gson output.
     */
    public void setCollectionDownloaded(int collectionDownloaded) {
        this.collectionDownloaded = collectionDownloaded;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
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
     * Returns the live list, which is empty rather than null when the JSON left out
     * collectionTemplates.
     */
    public List<CollectionTemplate> getCollectionTemplates() {
        return collectionTemplates;
    }

    public Collection getParent() {
        return parent;
    }

    /**
     * Only links the node in memory; parentID is not changed to match.
     */
    public void setParent(Collection parent) {
        this.parent = parent;
    }
}
