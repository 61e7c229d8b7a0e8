/*
 * Plain Gson-mapped record for one answer to a competency model field. It holds ids that link the
 * answer to its response, its field and its chosen option, plus free text and a numeric rating.
 * Because it implements Serializable, CoachingCompetency can put a list of these into a Parcel
 * with writeList and read them back with readArrayList.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoachingCompetencyModelFieldResponses implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("competency_model_response_id")
    private int competencyModelResponseId;

    @SerializedName("competency_model_field_id")
    private int competencyModelFieldId;

    /**
     * Stays 0 when the key is absent, as every int field here does.
     */
    @SerializedName("competency_model_field_option_id")
    private int competencyModelFieldOptionId;

    @SerializedName("text")
    private String text;

    /**
     * The JSON key is "rating", but the field and its accessors are spelled ratting, so callers
     * must use getRatting and setRatting. Because the type is float, fractional ratings in the
     * JSON are kept rather than truncated.
     */
    @SerializedName("rating")
    private float ratting;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_date")
    private String updateDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCompetencyModelResponseId() {
        return competencyModelResponseId;
    }

    public void setCompetencyModelResponseId(int competencyModelResponseId) {
        this.competencyModelResponseId = competencyModelResponseId;
    }

    public int getCompetencyModelFieldId() {
        return competencyModelFieldId;
    }

    public void setCompetencyModelFieldId(int competencyModelFieldId) {
        this.competencyModelFieldId = competencyModelFieldId;
    }

    public int getCompetencyModelFieldOptionId() {
        return competencyModelFieldOptionId;
    }

    public void setCompetencyModelFieldOptionId(int competencyModelFieldOptionId) {
        this.competencyModelFieldOptionId = competencyModelFieldOptionId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getRatting() {
        return ratting;
    }

    public void setRatting(float ratting) {
        this.ratting = ratting;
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
}
