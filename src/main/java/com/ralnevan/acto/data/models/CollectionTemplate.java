/*
 * Holds a link between a collection and an action-content template, with their ids and dates, plus
 * the nested template resource. Gson fills the fields by reflection. The setters let an instance
 * be rebuilt from stored values, but the nested resource has no setter.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Links a collection to one action-content template. Gson reads it nested in a Collection, with
 * the template's resource; CollectionTemplate_Helper maps it to the CollectionTemplate table.
 */
public class CollectionTemplate {

    @SerializedName("id")
    private int id;

    @SerializedName("domain_id")
    private int domainID;

    /**
     * Refers to the owning collection by id, so the link can be matched to its collection without
     * the nested object.
     */
    @SerializedName("collection_id")
    private int collectionID;

    @SerializedName("action_content_template_id")
    private int actionContentTemplateID;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    /**
     * Only Gson sets this field, as it has no setter, so an instance built through the setters
     * keeps it null.
     */
    @SerializedName("actionContentTemplate")
    private CollectionResource collectionResource;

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

    public int getCollectionID() {
        return collectionID;
    }

    public void setCollectionID(int collectionID) {
        this.collectionID = collectionID;
    }

    public int getActionContentTemplateID() {
        return actionContentTemplateID;
    }

    public void setActionContentTemplateID(int actionContentTemplateID) {
        this.actionContentTemplateID = actionContentTemplateID;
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
     * Returns null when the JSON had no actionContentTemplate object.
     */
    public CollectionResource getCollectionResource() {
        return collectionResource;
    }
}
