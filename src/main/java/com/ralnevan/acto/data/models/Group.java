/*
 * Group model with no setters: its values come either from Gson or from the four-argument
 * constructor.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user group with its display colour (e.g. "#RRGGBB"; empty means the theme colour).
 */
public class Group {

    @SerializedName("group_id")
    private int groupID;

    @SerializedName("name")
    private String name;

    @SerializedName("color")
    private String color;

    @SerializedName("description")
    private String description;

    /**
     * Assigns the arguments as given, so a null color or name stays null. Gson finds no
     * no-argument constructor, so it fills the fields without calling this one.
     */
    public Group(int groupID, String name, String color, String description) {
        this.groupID = groupID;
        this.name = name;
        this.color = color;
        this.description = description;
    }

    public int getGroupID() {
        return groupID;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }
}
