/*
 * The constructor fills the device and location fields, then setPageID, setPageName and
 * setTimeSpent complete the object before it is serialised. If those setters are not called,
 * pageID and timeSpent are sent as 0 and pageName as null. The location fields cannot be changed
 * after construction, and only four of them have getters.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One screen visit posted to the visits endpoint: the device and the user's stored location (see
 * UserManagement.retrieveUserLocationDetails, which the help centre also reads), plus the page id,
 * page name and seconds spent that BackendManager.postUserSession sets.
 */
public class UserSession {

    /**
     * deviceTypeID and pageID are bytes, so only values from -128 to 127 fit. A larger int that a
     * caller casts to byte wraps; for example, 200 becomes -56. Gson writes them as plain JSON
     * numbers.
     */
    @SerializedName("device_type_id")
    private byte deviceTypeID;

    @SerializedName("user_id")
    private int userID;

    @SerializedName("country_name")
    private String country_name;

    @SerializedName("country_code")
    private String country_code;

    @SerializedName("state")
    private String state;

    @SerializedName("city")
    private String city;

    @SerializedName("zip_code")
    private String zipCode;

    @SerializedName("area")
    private String area;

    /**
     * Latitude and longitude are kept as text, not numbers, so they are sent as JSON strings.
     */
    @SerializedName("latitude")
    private String latitude;

    @SerializedName("longitude")
    private String longitude;

    @SerializedName("ip_address")
    private String ipAddress;

    @SerializedName("page_id")
    private byte pageID;

    @SerializedName("page_name")
    private String pageName;

    @SerializedName("time_spent")
    private int timeSpent;

    public UserSession(byte deviceTypeID, int userID, String country_name, String country_code, String state, String city,
                       String zipCode, String area, String latitude, String longitude, String ipAddress) {
        this.deviceTypeID = deviceTypeID;
        this.userID = userID;
        this.country_name = country_name;
        this.country_code = country_code;
        this.state = state;
        this.city = city;
        this.zipCode = zipCode;
        this.area = area;
        this.latitude = latitude;
        this.longitude = longitude;
        this.ipAddress = ipAddress;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public void setPageID(byte pageID) {
        this.pageID = pageID;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * timeSpent is an int with no unit fixed here; the last value set is the one sent.
     */
    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }
}
