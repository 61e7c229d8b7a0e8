/*
 * Holds one event as Gson reads it from backend JSON, with each @SerializedName giving the JSON
 * key, and lets it pass between Android components as a Parcelable. Gson fills the annotated
 * fields, including the nested collections as raw JsonObject or JsonArray values and a nested
 * VirtualEvent. The unannotated String fields eventUser through eventActionContentTemplate hold
 * the same collections as text when Events_Helper rebuilds an instance from the local SQLite
 * table. The Parcel constructor must read values in exactly the order writeToParcel writes them,
 * because a Parcel carries no field names.
 */
package com.ralnevan.acto.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class Events implements Parcelable {


    @SerializedName("id")
    private int id;
    @SerializedName("domain_id")
    private int domainID;
    @SerializedName("user_id")
    private int userID;
    @SerializedName("parent_id")
    private int parentID;
    @SerializedName("event_type_id")
    private int eventTypeID;
    @SerializedName("coordinator")
    private String coordinator;
    @SerializedName("name")
    private String eventName;
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("registration_due_date")
    private String registrationDueDate;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("timezone")
    private String timeZone;
    /**
     * Bound to the JSON key location. Events_Helper maps it to the SQLite column location through
     * getLocartion and setLocartion.
     */
    @SerializedName("location")
    private String locartion;
    @SerializedName("venue")
    private String venue;
    @SerializedName("details")
    private String details;
    /**
     * Kept as an int exactly as the backend sends it. Events_Helper stores it unchanged in the
     * opt_in_mandatory column.
     */
    @SerializedName("opt_in_mandatory")
    private int optInMandatory;
    @SerializedName("seat_limit")
    private int seatLimit;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("color")
    private String color;
    @SerializedName("create_date")
    private String createDate;
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("start_date_time")
    private String startDateTime;
    @SerializedName("end_date_time")
    private String endDateTime;

    /**
     * Package-private, unlike its neighbours. Events_Helper writes it to the table through its
     * getter but never reads it back.
     */
    @SerializedName("timezone_abbreviation")
    String timezoneAbbreviation;
    @SerializedName("start_time_formatted")
    private String startTimeFormatted;
    @SerializedName("end_time_formatted")
    private String endTimeFormatted;

    /**
     * Stored as an int rather than a boolean, so callers compare the number. Both insertEventsInDB
     * and cursorEvent carry it through the is_qa_enabled column.
     */
    @SerializedName("is_qa_enabled")
    private int is_qa_enabled;

    /**
     * The JSON key is virtual, while the SQLite column Events_Helper uses is is_virtual.
     */
    @SerializedName("virtual")
    private int is_virtual;

    /**
     * These six String fields have no annotation, so Gson would match them only to JSON keys
     * spelled like the field names. In practice cursorEvent fills them with the text of the
     * event_users through event_action_content_templates columns. They are the local-store form of
     * the JsonObject and JsonArray fields declared further down.
     */
    String eventUser;
    String eventActionPack;
    String eventCollection;
    String eventSpeaker;
    String eventSponsor;
    String eventActionContentTemplate;

    /**
     * A nested object that Gson builds from the virtual_event key. Neither the parcel methods nor
     * Events_Helper read or write it.
     */
    @SerializedName("virtual_event")
    private VirtualEvent virtualEvent;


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

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }

    public int getEventTypeID() {
        return eventTypeID;
    }

    public void setEventTypeID(int eventTypeID) {
        this.eventTypeID = eventTypeID;
    }

    public String getCoordinator() {
        return coordinator;
    }

    public void setCoordinator(String coordinator) {
        this.coordinator = coordinator;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRegistrationDueDate() {
        return registrationDueDate;
    }

    public void setRegistrationDueDate(String registrationDueDate) {
        this.registrationDueDate = registrationDueDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getLocartion() {
        return locartion;
    }

    public void setLocartion(String locartion) {
        this.locartion = locartion;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getOptInMandatory() {
        return optInMandatory;
    }

    public void setOptInMandatory(int optInMandatory) {
        this.optInMandatory = optInMandatory;
    }

    public int getSeatLimit() {
        return seatLimit;
    }

    public void setSeatLimit(int seatLimit) {
        this.seatLimit = seatLimit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getIs_qa_enabled() {
        return is_qa_enabled;
    }

    public void setIs_qa_enabled(int is_qa_enabled) {
        this.is_qa_enabled = is_qa_enabled;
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

    public String getTimezoneAbbreviation() {
        return timezoneAbbreviation;
    }

    public void setTimezoneAbbreviation(String timezoneAbbreviation) {
        this.timezoneAbbreviation = timezoneAbbreviation;
    }

    public String getStartTimeFormatted() {
        return startTimeFormatted;
    }

    public void setStartTimeFormatted(String startTimeFormatted) {
        this.startTimeFormatted = startTimeFormatted;
    }

    public String getEndTimeFormatted() {
        return endTimeFormatted;
    }

    public void setEndTimeFormatted(String endTimeFormatted) {
        this.endTimeFormatted = endTimeFormatted;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Declared as a JsonObject while the other collections are JsonArray, so the backend must send
     * an object under eventUsers. insertEventsInDB calls toString on it, so it must be non-null
     * before a database insert.
     */
    @SerializedName("eventUsers")
    private JsonObject eventUsers;

    /**
     * Raw JSON collections from the backend, kept unparsed. insertEventsInDB writes each one's
     * toString text into its own column. Reading a row back fills the matching String field
     * instead, so these stay null on an instance from cursorEvent.
     */
    @SerializedName("eventActionPacks")
    private JsonArray eventActionPacks;

    @SerializedName("eventCollections")
    private JsonArray eventCollections;

    @SerializedName("eventSpeakers")
    private JsonArray eventSpeakers;

    @SerializedName("eventSponsors")
    private JsonArray eventSponsors;

    @SerializedName("eventActionContentTemplates")
    private JsonArray eventActionContentTemplates;


    public JsonObject getEventUsers() {
        return eventUsers;
    }

    public void setEventUsers(JsonObject eventUsers) {
        this.eventUsers = eventUsers;
    }

    public JsonArray getEventActionPacks() {
        return eventActionPacks;
    }

    public void setEventActionPacks(JsonArray eventActionPacks) {
        this.eventActionPacks = eventActionPacks;
    }

    public JsonArray getEventCollections() {
        return eventCollections;
    }

    public void setEventCollections(JsonArray eventCollections) {
        this.eventCollections = eventCollections;
    }

    public String getEventUser() {
        return eventUser;
    }

    public void setEventUser(String eventUser) {
        this.eventUser = eventUser;
    }

    public String getEventActionPack() {
        return eventActionPack;
    }

    public void setEventActionPack(String eventActionPack) {
        this.eventActionPack = eventActionPack;
    }

    public String getEventCollection() {
        return eventCollection;
    }

    public void setEventCollection(String eventCollection) {
        this.eventCollection = eventCollection;
    }


    public JsonArray getEventSponsors() {
        return eventSponsors;
    }

    public void setEventSponsors(JsonArray eventSponsors) {
        this.eventSponsors = eventSponsors;
    }

    public JsonArray getEventSpeakers() {
        return eventSpeakers;
    }

    public void setEventSpeakers(JsonArray eventSpeakers) {
        this.eventSpeakers = eventSpeakers;
    }

    public String getEventSpeaker() {
        return eventSpeaker;
    }

    public void setEventSpeaker(String eventSpeaker) {
        this.eventSpeaker = eventSpeaker;
    }

    public String getEventSponsor() {
        return eventSponsor;
    }

    public void setEventSponsor(String eventSponsor) {
        this.eventSponsor = eventSponsor;
    }


    public JsonArray getEventActionContentTemplates() {
        return eventActionContentTemplates;
    }

    public void setEventActionContentTemplates(JsonArray eventActionContentTemplates) {
        this.eventActionContentTemplates = eventActionContentTemplates;
    }

    public String getEventActionContentTemplate() {
        return eventActionContentTemplate;
    }

    public void setEventActionContentTemplate(String eventActionContentTemplate) {
        this.eventActionContentTemplate = eventActionContentTemplate;
    }

    /**
     * Used by cursorEvent, which then fills every column through setters. Gson can also use it to
     * create instances.
     */
    public Events() {

    }

    /**
     * Sets only the name; every other field keeps its Java default (0 or null).
     */
    public Events(String eventName) {
        this.eventName = eventName;
    }


    /**
     * Rebuilds an instance from a Parcel in the same sequence writeToParcel used: five ints,
     * sixteen strings with two ints after the twelfth, then the six collection strings. Adding or
     * moving a field here without the same change in writeToParcel shifts every later read onto
     * the wrong value. Fields not read here, such as the formatted times, timezoneAbbreviation,
     * is_qa_enabled, is_virtual, virtualEvent and the JsonArray/JsonObject fields, keep their
     * defaults after unparcelling.
     */
    protected Events(Parcel in) {
        this.id = in.readInt();
        this.domainID = in.readInt();
        this.userID = in.readInt();
        this.parentID = in.readInt();
        this.eventTypeID = in.readInt();
        this.coordinator = in.readString();
        this.eventName = in.readString();
        this.startDate = in.readString();
        this.endDate = in.readString();
        this.registrationDueDate = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.timeZone = in.readString();
        this.locartion = in.readString();
        this.venue = in.readString();
        this.details = in.readString();
        this.optInMandatory = in.readInt();
        this.seatLimit = in.readInt();
        this.imageUrl = in.readString();
        this.color = in.readString();
        this.createDate = in.readString();
        this.updateDate = in.readString();
        this.startDateTime = in.readString();
        this.endDateTime = in.readString();

        this.eventUser = in.readString();
        this.eventActionPack = in.readString();
        this.eventCollection = in.readString();
        this.eventSpeaker = in.readString();
        this.eventSponsor = in.readString();
        this.eventActionContentTemplate = in.readString();
    }


    /**
     * Zero means the parcelled data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ints and strings in the fixed order the Parcel constructor reads them back. The
     * flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.domainID);
        dest.writeInt(this.userID);
        dest.writeInt(this.parentID);
        dest.writeInt(this.eventTypeID);

        dest.writeString(this.coordinator);
        dest.writeString(this.eventName);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.registrationDueDate);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.timeZone);
        dest.writeString(this.locartion);
        dest.writeString(this.venue);
        dest.writeString(this.details);
        dest.writeInt(this.optInMandatory);
        dest.writeInt(this.seatLimit);
        dest.writeString(this.imageUrl);
        dest.writeString(this.color);
        dest.writeString(this.createDate);
        dest.writeString(this.updateDate);
        dest.writeString(this.startDateTime);
        dest.writeString(this.endDateTime);


        // The text forms of the collections travel through the parcel; the JsonArray and
        // JsonObject fields are not written.
        dest.writeString(this.eventUser);
        dest.writeString(this.eventActionPack);
        dest.writeString(this.eventCollection);

        dest.writeString(this.eventSpeaker);
        dest.writeString(this.eventSponsor);
        dest.writeString(this.eventActionContentTemplate);
    }

    /**
     * Android finds this public static field by its name CREATOR when it unmarshals an Events from
     * a Parcel or Bundle.
     */
    public static final Parcelable.Creator<Events> CREATOR = new Parcelable.Creator<Events>() {
        @Override
        public Events createFromParcel(Parcel in) {
            return new Events(in);
        }

        @Override
        public Events[] newArray(int size) {
            return new Events[size];
        }
    };

    public int getIs_virtual() {
        return is_virtual;
    }

    public void setIs_virtual(int is_virtual) {
        this.is_virtual = is_virtual;
    }

    public VirtualEvent getVirtualEvent() {
        return virtualEvent;
    }

    public void setVirtualEvent(VirtualEvent virtualEvent) {
        this.virtualEvent = virtualEvent;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing Events. Gson reads
     * registeredUserCount from the registered_user_count key.
     */
    public class EventRegisterCount implements Parcelable{

        @SerializedName("registered_user_count")
        int registeredUserCount;

        public int getRegisteredUserCount() {
            return registeredUserCount;
        }

        public void setRegisteredUserCount(int registeredUserCount) {
            this.registeredUserCount = registeredUserCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing, so the count does not survive parcelling. The class also declares no
         * CREATOR field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }


}
