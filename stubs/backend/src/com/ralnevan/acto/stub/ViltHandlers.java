/*
 * At registration, fills start_date and end_date of each seeded session that has
 * starts_in_minutes, counting from the current time in the session's time zone (UTC when time_zone
 * is empty), so the texts timeToLive gives later depend on how long the server has been running.
 * Reads and enrolment are limited to the caller's domain. view answers with a copy that drops the
 * internal id lists and zak, adds zak to the host object only for the host, and fills instructors,
 * handouts and prerequisite and pull-through packs from other tables. A pack counts as completed
 * when any download of the caller for that pack id has completed = 1, and user_can_join is false
 * only when mandatory_prerequisites is set and some prerequisite pack is not completed. Enrolling
 * adds the caller to the session's shared participant_ids array in place.
 */
package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * Live sessions (VILT). Table "vilt_sessions": a session of a domain with its Zoom meeting, host,
 * instructor, participant, handout (action_content_templates) and prerequisite / pull-through pack
 * ids. The seed gives the start as "starts_in_minutes" from the server's start, so one session is
 * live and one upcoming whenever the server runs; start_date and end_date are set from it.
 */
final class ViltHandlers implements StubBackend.Area {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        for (JsonElement e : state.list("vilt_sessions")) {
            JsonObject session = e.getAsJsonObject();
            if (!session.has("starts_in_minutes")) continue;
            ZonedDateTime start = ZonedDateTime.now(zone(session)).plusMinutes(intOf(session, "starts_in_minutes", 0));
            session.addProperty("start_date", start.format(FORMAT));
            session.addProperty("end_date", start.plusMinutes(intOf(session, "duration_minutes", 60)).format(FORMAT));
        }
        router.get("vilt-session", this::sessions)
                .get("vilt-session/view", r -> view(session(r, r.intQuery("id")), r.user()))
                .post("vilt-session/enroll", this::enroll);
    }

    /** The sessions of the caller's domain, soonest first. */
    private Object sessions(Request request) {
        JsonObject user = request.user();
        JsonArray list = new JsonArray();
        state.where("vilt_sessions", "domain_id", intOf(user, "domain_id", 0)).stream()
                .sorted((a, b) -> str(a, "start_date").compareTo(str(b, "start_date")))
                .forEach(session -> list.add(view(session, user)));
        return list;
    }

    private JsonObject session(Request request, int id) {
        JsonObject session = state.find("vilt_sessions", "id", id);
        if (session == null || intOf(session, "domain_id", 0) != intOf(request.user(), "domain_id", 0)) {
            throw HttpError.notFound("VILT session");
        }
        return session;
    }

    /**
     * Adds the caller to the participants. A full, ended or archived session, or one the caller is
     * already in, is refused.
     */
    private Object enroll(Request request) {
        JsonObject user = request.user();
        JsonObject session = session(request, request.intQuery("vilt_session_id"));
        JsonArray participants = session.getAsJsonArray("participant_ids");
        if (contains(participants, intOf(user, "user_id", 0))) throw HttpError.invalid("You are already enrolled in this session.");
        if (intOf(session, "archived", 0) == 1 || "Ended".equals(timeToLive(session))) throw HttpError.invalid("This session has ended.");
        int limit = intOf(session, "participant_limit", 0);
        if (limit > 0 && participants.size() >= limit) throw HttpError.invalid("This session is full.");
        participants.add(intOf(user, "user_id", 0));
        session.addProperty("update_date", State.now());
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "You are enrolled in " + str(session, "name") + ".");
        return answer;
    }

    /** The session as the caller sees it. */
    private JsonObject view(JsonObject session, JsonObject user) {
        int userId = intOf(user, "user_id", 0);
        JsonObject answer = State.copyWithout(session, "starts_in_minutes", "duration_minutes", "host_user_id", "zak",
                "instructor_ids", "participant_ids", "handout_ids", "prerequisite_pack_ids", "pull_through_pack_ids");
        String timeToLive = timeToLive(session);
        answer.addProperty("time_to_live", timeToLive);
        answer.addProperty("duration", intOf(session, "duration_minutes", 60) + " min");
        JsonObject meeting = session.getAsJsonObject("zoom_meeting").deepCopy();
        meeting.addProperty("ended", "Ended".equals(timeToLive) ? 1 : 0);
        answer.add("zoom_meeting", meeting);
        answer.addProperty("zoom_meeting_id", intOf(meeting, "id", 0));

        boolean isHost = intOf(session, "host_user_id", 0) == userId;
        JsonObject host = new JsonObject();
        host.addProperty("user_id", intOf(session, "host_user_id", 0));
        host.addProperty("is_current_user", isHost);
        if (isHost) host.addProperty("ZAK", str(session, "zak"));
        answer.add("host", host);

        JsonArray instructors = new JsonArray();
        for (JsonElement id : session.getAsJsonArray("instructor_ids")) {
            JsonObject instructor = state.user(id.getAsInt());
            if (instructor == null) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"first_name", "last_name", "email", "profile_picture_url"}) {
                if (instructor.has(key)) row.add(key, instructor.get(key));
            }
            instructors.add(row);
        }
        answer.add("instructors", instructors);

        JsonArray handouts = new JsonArray();
        for (JsonElement id : session.getAsJsonArray("handout_ids")) {
            JsonObject template = state.find("action_content_templates", "id", id.getAsInt());
            if (template != null) handouts.add(template.deepCopy());
        }
        JsonObject handoutsObject = new JsonObject();
        handoutsObject.add("action-content-templates", handouts);
        JsonObject assets = new JsonObject();
        assets.add("handouts", handoutsObject);
        JsonObject preReqs = packs(session.getAsJsonArray("prerequisite_pack_ids"), userId);
        assets.add("pre-reqs", preReqs);
        assets.add("pull-throughs", packs(session.getAsJsonArray("pull_through_pack_ids"), userId));
        answer.add("assets", assets);

        answer.addProperty("is_participant", contains(session.getAsJsonArray("participant_ids"), userId));
        // Mandatory prerequisites must all be completed before joining.
        boolean prerequisitesDone = true;
        for (JsonElement pack : preReqs.getAsJsonArray("action-packs")) {
            prerequisitesDone &= pack.getAsJsonObject().get("is_completed").getAsBoolean();
        }
        answer.addProperty("user_can_join", intOf(session, "mandatory_prerequisites", 0) == 0 || prerequisitesDone);
        return answer;
    }

    /** The packs (latest version, without their milestones), each marked completed for the user. */
    private JsonObject packs(JsonArray ids, int userId) {
        JsonArray packs = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject latest = null;
            for (JsonObject pack : state.where("action_packs", "action_pack_id", id.getAsInt())) {
                if (latest == null || intOf(pack, "version_no", 1) > intOf(latest, "version_no", 1)) latest = pack;
            }
            if (latest == null) continue;
            JsonObject pack = State.copyWithout(latest, "milestones");
            boolean completed = false;
            for (JsonObject download : state.where("user_action_pack_downloads", "user_id", userId)) {
                completed |= intOf(download, "action_pack_id", 0) == id.getAsInt() && intOf(download, "completed", 0) == 1;
            }
            pack.addProperty("is_completed", completed);
            packs.add(pack);
        }
        JsonObject answer = new JsonObject();
        answer.add("action-packs", packs);
        answer.add("learning-sets", new JsonArray());
        return answer;
    }

    /** "live" while the session runs, "Ended" after it, else how long until it starts. */
    private static String timeToLive(JsonObject session) {
        ZoneId zone = zone(session);
        ZonedDateTime now = ZonedDateTime.now(zone);
        ZonedDateTime start = LocalDateTime.parse(str(session, "start_date"), FORMAT).atZone(zone);
        ZonedDateTime end = LocalDateTime.parse(str(session, "end_date"), FORMAT).atZone(zone);
        if (!now.isBefore(end)) return "Ended";
        if (!now.isBefore(start)) return "live";
        long minutes = Duration.between(now, start).toMinutes() + 1;
        if (minutes >= 24 * 60) return "Starts in " + minutes / (24 * 60) + " days";
        if (minutes >= 60) return "Starts in " + minutes / 60 + " hours";
        return "Starts in " + minutes + " minutes";
    }

    private static ZoneId zone(JsonObject session) {
        return ZoneId.of(str(session, "time_zone").isEmpty() ? "UTC" : str(session, "time_zone"));
    }

    private static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) if (e.getAsInt() == id) return true;
        return false;
    }
}
