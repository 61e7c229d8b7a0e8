/*
 * Moves Events between the model and a local SQLite table named Events, and starts a backend fetch
 * of all events. insertEventsInDB turns one event into a row and stores its JSON collections as
 * text. cursorEvent turns the current cursor row back into an Events, putting that text into the
 * String counterparts of those collections. The query methods build a WHERE clause, pass each
 * cursor row through cursorEvent and close the cursor. All methods are static and use the database
 * handle the caller passes in and manages.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ralnevan.acto.data.api.BackendManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class Events_Helper {

    /**
     * Returns the row ID from SQLiteDatabase.replace, or -1 when subEvents is null. replace also
     * returns -1 if SQLite reports an error.
     */
    public static long insertEventsInDB(Events subEvents, SQLiteDatabase db) {

        long id = -1;

        // A null event skips the write and leaves id at -1.
        if (subEvents != null) {

            ContentValues values = new ContentValues();
            values.put("id", subEvents.getId());
            values.put("domain_id", subEvents.getDomainID());
            values.put("user_id", subEvents.getUserID());
            values.put("parent_id", subEvents.getParentID());
            values.put("event_type_id", subEvents.getEventTypeID());
            values.put("coordinator", subEvents.getCoordinator());
            values.put("name", subEvents.getEventName());
            values.put("start_date", subEvents.getStartDate());
            values.put("end_date", subEvents.getEndDate());
            values.put("registration_due_date", subEvents.getRegistrationDueDate());
            values.put("start_time", subEvents.getStartTime());
            values.put("end_time", subEvents.getEndTime());
            values.put("timezone", subEvents.getTimeZone());
            values.put("start_time_formatted", subEvents.getStartTimeFormatted());
            values.put("end_time_formatted", subEvents.getEndTimeFormatted());
            values.put("location", subEvents.getLocartion());
            values.put("venue", subEvents.getVenue());
            values.put("details", subEvents.getDetails());
            values.put("opt_in_mandatory", subEvents.getOptInMandatory());
            values.put("seat_limit", subEvents.getSeatLimit());
            values.put("image_url", subEvents.getImageUrl());
            values.put("color", subEvents.getColor());
            values.put("is_qa_enabled", subEvents.getIs_qa_enabled());


            // Each collection is stored as its JSON text. toString is called on all six getters,
            // so any null collection throws a NullPointerException before the row is written.
            // These columns come back through cursorEvent as the String fields, not as JsonArray
            // values.
            values.put("event_speakers", subEvents.getEventSpeakers().toString());
            values.put("event_sponsors", subEvents.getEventSponsors().toString());
            values.put("event_users", subEvents.getEventUsers().toString());
            values.put("event_action_packs", subEvents.getEventActionPacks().toString());
            values.put("event_collections", subEvents.getEventCollections().toString());
            values.put("event_action_content_templates", subEvents.getEventActionContentTemplates().toString());

            values.put("start_date_time", subEvents.getStartDateTime());
            values.put("end_date_time", subEvents.getEndDateTime());
            values.put("create_date", subEvents.getCreateDate());
            values.put("update_date", subEvents.getUpdateDate());
            values.put("is_virtual", subEvents.getIs_virtual());

            // REPLACE inserts the row, or deletes and re-inserts it when a unique or primary key
            // constraint such as id already matches. Saving the same event twice therefore leaves
            // one row holding the newer values.
            id = db.replace("Events", null, values);

        }
        return id;
    }

    /**
     * Reads whichever row the cursor is positioned on and never moves the cursor, so the caller
     * must call moveToFirst or moveToNext before each call. It returns null for a null cursor or
     * one with no rows. A column missing from the result makes getColumnIndex return -1, and the
     * getter then fails.
     */
    public static Events cursorEvent(Cursor cursor) {
        if (cursor != null) {
            // The row count is checked instead of the position, so a cursor with rows that has not
            // been moved onto one still reaches the getters.
            if (cursor.getCount() != 0) {
                Events subEvents = new Events();
                subEvents.setId(cursor.getInt(cursor.getColumnIndex("id")));
                subEvents.setDomainID(cursor.getInt(cursor.getColumnIndex("domain_id")));
                subEvents.setUserID(cursor.getInt(cursor.getColumnIndex("user_id")));
                subEvents.setParentID(cursor.getInt(cursor.getColumnIndex("parent_id")));
                subEvents.setEventTypeID(cursor.getInt(cursor.getColumnIndex("event_type_id")));
                subEvents.setCoordinator(cursor.getString(cursor.getColumnIndex("coordinator")));
                subEvents.setEventName(cursor.getString(cursor.getColumnIndex("name")));
                subEvents.setStartDate(cursor.getString(cursor.getColumnIndex("start_date")));
                subEvents.setEndDate(cursor.getString(cursor.getColumnIndex("end_date")));
                subEvents.setRegistrationDueDate(cursor.getString(cursor.getColumnIndex("registration_due_date")));
                subEvents.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
                subEvents.setStartTimeFormatted(cursor.getString(cursor.getColumnIndex("start_time_formatted")));
                subEvents.setEndTime(cursor.getString(cursor.getColumnIndex("end_time")));
                subEvents.setEndTimeFormatted(cursor.getString(cursor.getColumnIndex("end_time_formatted")));
                subEvents.setTimeZone(cursor.getString(cursor.getColumnIndex("timezone")));
                subEvents.setLocartion(cursor.getString(cursor.getColumnIndex("location")));
                subEvents.setVenue(cursor.getString(cursor.getColumnIndex("venue")));
                subEvents.setDetails(cursor.getString(cursor.getColumnIndex("details")));
                subEvents.setOptInMandatory(cursor.getInt(cursor.getColumnIndex("opt_in_mandatory")));
                subEvents.setSeatLimit(cursor.getInt(cursor.getColumnIndex("seat_limit")));
                subEvents.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
                subEvents.setColor(cursor.getString(cursor.getColumnIndex("color")));
                subEvents.setIs_qa_enabled(cursor.getInt(cursor.getColumnIndex("is_qa_enabled")));

                // The JSON text columns go into the String fields; the JsonArray and JsonObject
                // fields stay null.
                subEvents.setEventUser(cursor.getString(cursor.getColumnIndex("event_users")));
                subEvents.setEventActionPack(cursor.getString(cursor.getColumnIndex("event_action_packs")));
                subEvents.setEventCollection(cursor.getString(cursor.getColumnIndex("event_collections")));
                subEvents.setEventSpeaker(cursor.getString(cursor.getColumnIndex("event_speakers")));
                subEvents.setEventSponsor(cursor.getString(cursor.getColumnIndex("event_sponsors")));
                subEvents.setEventActionContentTemplate(cursor.getString(cursor.getColumnIndex("event_action_content_templates")));

                subEvents.setStartDateTime(cursor.getString(cursor.getColumnIndex("start_date_time")));
                subEvents.setEndDateTime(cursor.getString(cursor.getColumnIndex("end_date_time")));
                subEvents.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
                subEvents.setUpdateDate(cursor.getString(cursor.getColumnIndex("update_date")));
                subEvents.setIs_virtual(cursor.getInt(cursor.getColumnIndex("is_virtual")));

                return subEvents;
            } else
                return null;
        } else {
            return null;
        }
    }

    /**
     * Returns the single matching event, or null when no row has that id. Because eventID is an
     * int, concatenating it into the WHERE clause yields a plain number such as id = 42.
     */
    public static Events getEventFromID(int eventID, SQLiteDatabase db) {

        String where = "id = " + eventID;
        Cursor cursor = db.query("Events", null, where, null, null, null, null);
        // moveToFirst must run before cursorEvent, which reads the current row without moving.
        cursor.moveToFirst();
        Events subEvents;
        if (cursor.getCount() != 0) {
            subEvents = cursorEvent(cursor);
        } else {
            subEvents = null;
        }
        cursor.close();
        return subEvents;
    }

    /**
     * Returns events whose parent_id equals id and whose name contains eventName anywhere. For
     * example, eventName "conf" gives the pattern %conf%, which matches "Team conference". An
     * empty eventName gives %%, which matches every non-null name, and a null eventName becomes
     * the literal text %null%. SQLite LIKE ignores case for ASCII letters by default.
     */
    public static ArrayList<Events> getEventList(int id, SQLiteDatabase db, String eventName) {
        // The name filter is passed as a bound argument
        String where = "parent_id = " + id + " AND name LIKE ?";
        Cursor cursor = db.query("Events", null, where, new String[]{"%" + eventName + "%"}, null, null, null);
        // Uses the row count as the initial capacity. With no rows, an empty list is returned
        // rather than null.
        ArrayList<Events> eventList = new ArrayList<>(cursor.getCount());
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                eventList.add(cursorEvent(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return eventList;
    }

    /**
     * The same as the filtered getEventList, except it keeps rows whose parent_id differs from id.
     * The results are therefore the name matches outside that parent.
     */
    public static ArrayList<Events> getAgendaList(int id, SQLiteDatabase db, String eventName) {
        // The name filter is passed as a bound argument
        String where = "parent_id != " + id + " AND name LIKE ?";
        Cursor cursor = db.query("Events", null, where, new String[]{"%" + eventName + "%"}, null, null, null);
        ArrayList<Events> eventList = new ArrayList<>(cursor.getCount());
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                eventList.add(cursorEvent(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return eventList;
    }

    /**
     * Returns every event whose parent_id equals id, in whatever order SQLite returns the rows,
     * since no ORDER BY is given.
     */
    public static ArrayList<Events> getEventList(int id, SQLiteDatabase db) {
        String where = "parent_id = " + id;
        Cursor cursor = db.query("Events", null, where, null, null, null, null);
        ArrayList<Events> eventList = new ArrayList<>(cursor.getCount());
        if (cursor.getCount() != 0) {
            cursor.moveToFirst();
            do {
                eventList.add(cursorEvent(cursor));
            } while (cursor.moveToNext());
            cursor.close();
        }
        cursor.close();
        return eventList;
    }

    /**
     * Deletes every row whose id is not among eventIDs. It builds one ? placeholder per ID and
     * binds the IDs as arguments. For three IDs the statement becomes DELETE FROM Events WHERE id
     * NOT IN (?, ?, ?). A null array throws at eventIDs.length.
     */
    public static void deleteUndeployedEvents(String[] eventIDs, SQLiteDatabase db) {
        String placeholders = TextUtils.join(", ", Collections.nCopies(eventIDs.length, "?"));
        String toDelete = String.format("DELETE FROM Events WHERE id NOT IN (%s);", placeholders);
        db.execSQL(toDelete, eventIDs);
    }

    /**
     * Requests all events from BackendManager, subscribing on the io scheduler and delivering
     * results on a new thread. Before delivery, results pass through the EventPurgeAndUpdates
     * transformer from the same BackendManager instance.
     */
    public static void fetchAllEvents() {

        BackendManager.getInstance()
                .getAllEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .compose(BackendManager.getInstance().new EventPurgeAndUpdates())
                .subscribe(new Subscriber<List<Events>>() {
                    // The subscriber does nothing on completion or error and only reads the list
                    // size in onNext. Any effect of this call therefore comes from the chain
                    // before subscribe.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Events> eventsList) {
                        if (eventsList != null) {
                            eventsList.size();
                        }

                    }
                });
    }
}
