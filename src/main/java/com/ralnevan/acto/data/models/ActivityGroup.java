/*
 * Bundles a daily and a monthly list of ActivityData, mapped by Gson to the daily_activity and
 * monthly_activity keys. The constructor and setters store the given lists without copying, and
 * the getters return those same objects, so changes made through either side show in this group.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActivityGroup {

    @SerializedName("daily_activity")
    ArrayList<ActivityData> daily_activity;
    @SerializedName("monthly_activity")
    ArrayList<ActivityData> monthly_activity;

    public ActivityGroup(ArrayList<ActivityData> daily_activity, ArrayList<ActivityData> monthly_activity){
        this.daily_activity = daily_activity;
        this.monthly_activity = monthly_activity;
    }

    public ArrayList<ActivityData> getDaily_activity() {
        return daily_activity;
    }

    public void setDaily_activity(ArrayList<ActivityData> daily_activity) {
        this.daily_activity = daily_activity;
    }

    public ArrayList<ActivityData> getMonthly_activity() {
        return monthly_activity;
    }

    public void setMonthly_activity(ArrayList<ActivityData> monthly_activity) {
        this.monthly_activity = monthly_activity;
    }
}
