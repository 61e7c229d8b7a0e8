/*
 * Registers the user endpoints on the router and keeps the shared State given to register, so
 * every handler reads and changes the same in-memory tables; register must run before any of these
 * routes is served. Handlers find the caller through request.user(), refuse another user's record
 * with HttpError.forbidden() and a record of another domain with HttpError.notFound(), and change
 * the caller's JsonObject in place, so later requests see the change. Answers go out as copies
 * from publicUser, without password, access_token, salt and group_ids, while profileOf adds
 * groups, empty activity arrays and statistics summed from the user's pack downloads and milestone
 * statuses, with every count written as a string. PATCH users/{id} keeps only PATCHABLE keys,
 * parses the values of keys outside TEXT_KEYS as ints, and rebuilds full_name from the two names
 * when a name is sent without full_name. Badge counts take only unviewed, unarchived, active
 * statuses and sort them by their notification's type.
 */
package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * The signed-in user: profile, users/{id} reads and patches, profile picture, custom fields,
 * roles, devices, badge counts, milestone statuses and onboarding videos. All need the access token.
 */
final class UserHandlers implements StubBackend.Area {

    /** Keys a user may change on their own record through PATCH users/{id}. */
    private static final Set<String> PATCHABLE = Set.of("first_name", "last_name", "full_name", "alias",
            "profession", "about", "onboarded", "left_nav_onboarded", "action_pack_onboarded",
            "my_resources_onboarded", "mobile_onboarded", "vilt_onboarded", "email_notifications_opt_in",
            "push_notifications_opt_in", "language_id", "email_signature");
    /** The PATCHABLE keys that hold text; the others hold ints (the app sends them as "1"/"0"). */
    private static final Set<String> TEXT_KEYS = Set.of("first_name", "last_name", "full_name", "alias",
            "profession", "about", "email_signature");

    /** notification_type_id of coaching messages; 1 to 4 are messages, the rest notifications. */
    static final int COACHING_TYPE = 24;

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.get("users/analytics", this::profile)
                .get("users/{id}", this::user)
                .patch("users/{id}", this::patchUser)
                .post("users/update-profile-picture", this::profilePicture)
                .patch("user/add-custom-fields", this::patchCustomFields)
                .get("roles/{id}", this::role)
                .get("site/verifyuserexists", this::userStatus)
                .post("user-devices", this::addDevice)
                .patch("user-devices/{id}", this::patchDevice)
                .get("user-notification-status/badge-counts", this::badgeCounts)
                .get("user-milestone-statuses", this::milestoneStatuses)
                .get("onboarding-video", this::onboardVideos);
    }

    // ---- views shared with other areas

    /** A user as answers show it: no password, token or recovery salt. */
    static JsonObject publicUser(JsonObject user) {
        return State.copyWithout(user, "password", "access_token", "salt", "group_ids");
    }

    /** The answer to login and sign-up: the user plus a new access token. */
    static JsonObject loginResponse(State state, JsonObject user) {
        String token = state.issueToken(user);
        JsonObject answer = publicUser(user);
        answer.addProperty("access_token", token);
        return answer;
    }

    static JsonObject publicRole(JsonObject role) {
        return State.copyWithout(role, "role_token");
    }

    /**
     * The user plus "groups" (every group they are in) and "group" (only when there is exactly one),
     * "statistics" and "activity": the shape of the app's UserProfile.
     */
    static JsonObject profileOf(State state, JsonObject user) {
        JsonObject profile = publicUser(user);
        JsonArray groups = new JsonArray();
        JsonArray groupIds = user.has("group_ids") ? user.getAsJsonArray("group_ids") : new JsonArray();
        if (groupIds.isEmpty() && intOf(user, "group_id", 0) != 0) groupIds.add(intOf(user, "group_id", 0));
        for (JsonElement id : groupIds) {
            JsonObject group = state.find("groups", "group_id", id.getAsInt());
            if (group != null) groups.add(group.deepCopy());
        }
        if (groups.size() == 1) profile.add("group", groups.get(0).deepCopy());
        profile.add("groups", groups);
        profile.add("statistics", statisticsOf(state, user.get("user_id").getAsInt()));
        JsonObject activity = new JsonObject();
        activity.add("daily_activity", new JsonArray());
        activity.add("monthly_activity", new JsonArray());
        profile.add("activity", activity);
        return profile;
    }

    /** Figures summed over the user's pack downloads and milestone statuses, as strings. */
    private static JsonObject statisticsOf(State state, int userId) {
        int packsDone = 0, actionsDone = 0, actionsToday = 0, actionsTotal = 0, feedbacks = 0, graded = 0;
        double gradeSum = 0;
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", userId)) {
            if (intOf(download, "completed", 0) == 1) packsDone++;
            actionsDone += intOf(download, "actions_completed", 0);
            actionsToday += intOf(download, "actions_completed_today", 0);
            feedbacks += intOf(download, "feedbacks_submitted", 0);
            if (!LessonHandlers.quizGrades(state, download).isEmpty()) {
                gradeSum += Double.parseDouble(str(download, "average_quiz_grade"));
                graded++;
            }
            JsonObject pack = ActionPackHandlers.packOf(state, download);
            if (pack != null) actionsTotal += intOf(pack, "actions_count", 0);
        }
        int milestonesDone = 0;
        for (JsonObject status : state.where("user_milestone_statuses", "user_id", userId)) {
            if (intOf(status, "status_type_id", 0) == 2) milestonesDone++;
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("total_action_packs_completed", String.valueOf(packsDone));
        stats.addProperty("total_actions_completed", String.valueOf(actionsDone));
        stats.addProperty("total_milestones_completed", String.valueOf(milestonesDone));
        stats.addProperty("avg_quiz_grade", String.valueOf(graded == 0 ? 0 : Math.round(gradeSum / graded)));
        stats.addProperty("total_feedbacks", String.valueOf(feedbacks));
        stats.addProperty("actions_per_day", String.valueOf(actionsToday));
        stats.addProperty("avg_time_spent", "0");
        stats.addProperty("overall_progress", String.valueOf(actionsTotal == 0 ? 0 : actionsDone * 100 / actionsTotal));
        return stats;
    }

    // ---- endpoints

    private Object profile(Request request) {
        return profileOf(state, request.user());
    }

    /** Any user of the caller's domain; 404 for others. */
    private Object user(Request request) {
        JsonObject caller = request.user();
        JsonObject user = state.user(request.intParam("id"));
        if (user == null || intOf(user, "domain_id", 0) != intOf(caller, "domain_id", 0)) throw HttpError.notFound("User");
        return publicUser(user);
    }

    /**
     * Changes the caller's own record (names, onboarding and opt-in flags, language, signature).
     * Setting both names marks the profile complete (verified = 1).
     */
    private Object patchUser(Request request) {
        JsonObject caller = request.user();
        if (request.intParam("id") != caller.get("user_id").getAsInt()) throw HttpError.forbidden();
        JsonObject body = request.json();
        JsonObject changes = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!PATCHABLE.contains(entry.getKey())) continue;
            JsonElement value = entry.getValue();
            if (TEXT_KEYS.contains(entry.getKey()) || value.isJsonNull()) {
                changes.add(entry.getKey(), value.deepCopy());
            } else {
                try {
                    changes.addProperty(entry.getKey(), Integer.parseInt(value.getAsString()));
                } catch (RuntimeException e) {
                    throw HttpError.invalid(entry.getKey() + " must be an integer.");
                }
            }
        }
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) caller.add(change.getKey(), change.getValue());
        if ((body.has("first_name") || body.has("last_name")) && !body.has("full_name")) {
            caller.addProperty("full_name", (str(caller, "first_name") + " " + str(caller, "last_name")).trim());
        }
        if (!str(caller, "first_name").isBlank() && !str(caller, "last_name").isBlank()) caller.addProperty("verified", 1);
        caller.addProperty("update_date", State.now());
        return profileOf(state, caller);
    }

    /** Multipart part "attachment": stored and served under files/, its URL becomes the picture. */
    private Object profilePicture(Request request) {
        JsonObject caller = request.user();
        Request.Part picture = null;
        for (Request.Part part : request.parts()) {
            if ("attachment".equals(part.name) && part.filename != null) picture = part;
        }
        if (picture == null || picture.data.length == 0) throw HttpError.invalid("Please upload a file.");
        String name = "user-" + caller.get("user_id").getAsInt() + "-" + System.currentTimeMillis() + "-"
                + picture.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        caller.addProperty("profile_picture_url", state.putFile(name, picture.data));
        caller.addProperty("update_date", State.now());
        return publicUser(caller);
    }

    /** Stores the external sign-up fields; every value must be filled. */
    private Object patchCustomFields(Request request) {
        JsonObject caller = request.user();
        JsonObject body = request.json();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getValue().isJsonNull() || entry.getValue().getAsString().isBlank()) {
                throw HttpError.invalid(entry.getKey() + " cannot be blank.");
            }
        }
        JsonObject fields = caller.has("custom_fields") ? caller.getAsJsonObject("custom_fields") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) fields.add(entry.getKey(), entry.getValue().deepCopy());
        caller.add("custom_fields", fields);
        return publicUser(caller);
    }

    private Object role(Request request) {
        JsonObject caller = request.user();
        JsonObject role = state.find("roles", "id", request.intParam("id"));
        if (role == null || intOf(role, "domain_id", 0) != intOf(caller, "domain_id", 0)) throw HttpError.notFound("Role");
        return publicRole(role);
    }

    /** Whether the user with ?id= still exists and is active. */
    private Object userStatus(Request request) {
        request.user();
        JsonObject user = state.user(request.intQuery("id"));
        JsonObject status = new JsonObject();
        status.addProperty("user_id", request.intQuery("id"));
        status.addProperty("status", user != null && intOf(user, "active", 1) == 1 ? 1 : 0);
        return status;
    }

    private Object addDevice(Request request) {
        JsonObject caller = request.user();
        JsonObject device = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : request.json().entrySet()) device.add(entry.getKey(), entry.getValue().deepCopy());
        device.addProperty("user_id", caller.get("user_id").getAsInt());
        if (!device.has("active")) device.addProperty("active", 1);
        return state.insert("user_devices", "id", device).deepCopy();
    }

    /** Changes one of the caller's devices (the app clears the token and active flag on logout). */
    private Object patchDevice(Request request) {
        JsonObject caller = request.user();
        JsonObject device = state.find("user_devices", "id", request.intParam("id"));
        if (device == null) throw HttpError.notFound("Device");
        if (intOf(device, "user_id", 0) != caller.get("user_id").getAsInt()) throw HttpError.forbidden();
        for (Map.Entry<String, JsonElement> entry : request.json().entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getKey().equals("user_id")) device.add(entry.getKey(), entry.getValue().deepCopy());
        }
        device.addProperty("update_date", State.now());
        return device.deepCopy();
    }

    /**
     * Unviewed, unarchived notification statuses of the caller, counted as "messages" (types 1-4),
     * "coaching" (type 24) and "notifications" (the rest), as strings.
     */
    private Object badgeCounts(Request request) {
        int userId = request.userId();
        int messages = 0, coaching = 0, notifications = 0;
        for (JsonObject status : state.where("user_notification_statuses", "user_id", userId)) {
            if (intOf(status, "viewed", 0) != 0 || intOf(status, "archived", 0) != 0 || intOf(status, "active", 1) != 1) continue;
            JsonObject notification = state.find("notifications", "notification_id", intOf(status, "notification_id", 0));
            int type = notification == null ? 0 : intOf(notification, "notification_type_id", 0);
            if (type >= 1 && type <= 4) messages++;
            else if (type == COACHING_TYPE) coaching++;
            else notifications++;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("notifications", String.valueOf(notifications));
        counts.addProperty("messages", String.valueOf(messages));
        counts.addProperty("coaching", String.valueOf(coaching));
        return counts;
    }

    private Object milestoneStatuses(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject status : state.where("user_milestone_statuses", "user_id", request.userId())) list.add(status.deepCopy());
        return list;
    }

    /** The videos in the language asked for; a language without videos gets the user's own language. */
    private Object onboardVideos(Request request) {
        JsonObject user = request.user();
        JsonArray list = new JsonArray();
        List<JsonObject> videos = state.where("onboard_videos", "language_id", request.intQuery("language_id"));
        if (videos.isEmpty()) videos = state.where("onboard_videos", "language_id", intOf(user, "language_id", 1));
        for (JsonObject video : videos) list.add(video.deepCopy());
        return list;
    }
}
