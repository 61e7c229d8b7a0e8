package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * Coaching: scenarios ("scenarios", each naming a "competency_models" row), coaching messages
 * (notifications of type 24 with a status per assigned user, per mentor and for the sender; the
 * status's coaching_status_type_id is 1 pending submission, 2 pending approval, 3 completed), their
 * mentors and assigned users, reviews ("competency_model_responses"), ratings, the leaderboard
 * ("leaderboard_videos", "comment_likes") and the video upload (POST /me/videos, then a tus upload to
 * tus/{id}; "videos"). Comments themselves are MessageHandlers'; it asks {@link #visible} and
 * {@link #onComment} about coaching threads: a thread is the comments whose to_ids is the assigned
 * user's id.
 */
final class CoachingHandlers implements StubBackend.Area {

    static final int COACHING_TYPE = 24;

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        for (JsonElement e : state.list("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (intOf(n, "notification_type_id", 0) == COACHING_TYPE) describe(state, n);
        }
        router.get("user-notification-status/coaching-messages", this::statuses)
                .get("scenarios", this::scenarios)
                .get("notification/mentors", this::mentors)
                .post("notification/coaching-message", this::compose)
                .get("notifications/view-mentors/{id}", this::notificationMentors)
                .get("notifications/assigned-users/{id}", this::assignedUsers)
                .patch("notification-comments/{id}", this::rate)
                .post("competency-model-responses", this::review)
                .get("leaderboard-videos", this::leaderboard)
                .post("leaderboard-videos", this::addToLeaderboard)
                .patch("leaderboard-videos/{id}", this::updateLeaderboardVideo)
                .delete("leaderboard-videos/{id}", this::deleteLeaderboardVideo)
                .post("comment-likes", this::like)
                .delete("comment-likes/unlike/{id}", this::unlike)
                .post("me/videos", this::createVideo)
                .add("HEAD", "tus/{id}", request -> tusReply(200, video(request)))
                .post("tus/{id}", this::tusChunk)
                .patch("tus/{id}", this::tusChunk);
    }

    // ---- hooks for MessageHandlers' comments

    /** Whether the caller sees the comment: outside coaching always; else the sender and mentors see every thread, others their own. */
    static boolean visible(State state, JsonObject notification, JsonObject comment, int callerId, String threadUserId) {
        if (intOf(notification, "notification_type_id", 0) != COACHING_TYPE) return true;
        int thread = intOf(comment, "to_ids", 0);
        if (threadUserId != null && thread != Integer.parseInt(threadUserId)) return false;
        return isManager(state, notification, callerId) || thread == callerId;
    }

    /**
     * Completes a new coaching comment: the caller's thread unless a manager names one, and a
     * video named by vimeo_id; an assigned user's video makes their status pending approval.
     */
    static void onComment(State state, JsonObject notification, JsonObject comment, int callerId) {
        if (intOf(notification, "notification_type_id", 0) != COACHING_TYPE) return;
        int nid = intOf(notification, "notification_id", 0);
        if (!isManager(state, notification, callerId) || intOf(comment, "to_ids", 0) <= 0) comment.addProperty("to_ids", callerId);
        comment.addProperty("is_added_to_leaderboard", 0);
        if (!str(comment, "vimeo_id").isEmpty()) {
            JsonObject video = state.find("videos", "id", intOf(comment, "vimeo_id", 0));
            if (video == null || str(video, "video_url").isEmpty()) throw HttpError.invalid("The video has not been uploaded.");
            comment.add("description", videoDescription(video));
            comment.addProperty("content_type_id", 2);
            comment.addProperty("file_name", str(video, "file_name"));
            boolean model = notification.has("scenario") && notification.getAsJsonObject("scenario").has("competencyModel");
            if (!model && notification.has("competencies")) {
                JsonArray ratings = new JsonArray();
                for (JsonElement name : notification.getAsJsonArray("competencies")) {
                    JsonObject r = new JsonObject();
                    r.add("name", name);
                    r.addProperty("rating", "");
                    ratings.add(r);
                }
                comment.add("competency_ratings", ratings);
            }
            JsonObject status = statusOf(state, nid, callerId);
            if (status != null && !isManager(state, notification, callerId)) setCoachingStatus(status, 2);
        }
    }

    /** The user's picture URL, or null when they have none (the app shows initials then). */
    static JsonElement picture(JsonObject user) {
        String url = user == null ? "" : str(user, "profile_picture_url");
        return url.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(url);
    }

    // ---- coaching messages

    /** Stores on the notification what every reader of it needs: scenario, assigned users and their count. */
    private static void describe(State state, JsonObject n) {
        JsonObject scenario = state.find("scenarios", "id", intOf(n, "scenario_id", 0));
        if (scenario != null) n.add("scenario", scenarioWithModel(state, scenario));
        JsonArray toUsers = new JsonArray();
        for (JsonObject status : state.where("user_notification_statuses", "notification_id", intOf(n, "notification_id", 0))) {
            if (!isAssignee(n, status)) continue;
            JsonObject u = state.user(intOf(status, "user_id", 0));
            JsonObject to = new JsonObject();
            to.addProperty("user_id", String.valueOf(intOf(status, "user_id", 0)));
            to.addProperty("full_name", u == null ? "" : str(u, "full_name"));
            toUsers.add(to);
        }
        n.add("toUsers", toUsers);
        n.addProperty("assigned_user_count", toUsers.size());
        n.addProperty("comments_enabled", 1);
    }

    private static boolean isAssignee(JsonObject n, JsonObject status) {
        return intOf(status, "user_id", 0) != intOf(n, "from_id", 0) && intOf(status, "is_mentor", 0) != 1;
    }

    private static JsonObject statusOf(State state, int notificationId, int userId) {
        for (JsonObject s : state.where("user_notification_statuses", "notification_id", notificationId)) {
            if (intOf(s, "user_id", 0) == userId) return s;
        }
        return null;
    }

    /** The sender or a mentor of the notification. */
    private static boolean isManager(State state, JsonObject n, int userId) {
        JsonObject status = statusOf(state, intOf(n, "notification_id", 0), userId);
        return intOf(n, "from_id", 0) == userId || (status != null && intOf(status, "is_mentor", 0) == 1);
    }

    private static void setCoachingStatus(JsonObject status, int type) {
        status.addProperty("coaching_status_type_id", type);
        status.addProperty("status_update_date", State.now());
        status.addProperty("update_date", State.now());
    }

    private JsonObject coachingNotification(Request request, int notificationId) {
        JsonObject n = state.find("notifications", "notification_id", notificationId);
        if (n == null || intOf(n, "notification_type_id", 0) != COACHING_TYPE) throw HttpError.notFound("Coaching message");
        if (statusOf(state, notificationId, request.userId()) == null) throw HttpError.forbidden();
        return n;
    }

    private Object statuses(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject status : state.where("user_notification_statuses", "user_id", request.userId())) {
            JsonObject n = state.find("notifications", "notification_id", intOf(status, "notification_id", 0));
            if (n == null || intOf(n, "notification_type_id", 0) != COACHING_TYPE || intOf(status, "active", 1) != 1) continue;
            JsonObject row = n.deepCopy();
            for (String key : status.keySet()) row.add(key, status.get(key).deepCopy());
            JsonObject from = state.user(intOf(n, "from_id", 0));
            row.add("profile_picture_url", picture(from));
            int comments = 0;
            for (JsonObject c : state.where("notification_comments", "notification_id", intOf(n, "notification_id", 0))) {
                if (visible(state, n, c, request.userId(), null)) comments++;
            }
            row.addProperty("comments_count", comments);
            list.add(row);
        }
        return list;
    }

    private static JsonObject scenarioWithModel(State state, JsonObject scenario) {
        JsonObject s = scenario.deepCopy();
        JsonObject model = state.find("competency_models", "id", intOf(scenario, "competency_model_id", 0));
        if (model != null) s.add("competencyModel", model.deepCopy());
        return s;
    }

    private Object scenarios(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject s : state.where("scenarios", "domain_id", intOf(request.user(), "domain_id", 0))) list.add(scenarioWithModel(state, s));
        return list;
    }

    private boolean isManagerRole(JsonObject user) {
        JsonObject role = state.find("roles", "id", intOf(user, "role_id", 0));
        return role != null && str(role, "name").equals("manager");
    }

    /** The managers of the caller's domain, who may mentor a coaching message. */
    private Object mentors(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject u : state.where("users", "domain_id", intOf(request.user(), "domain_id", 0))) {
            if (intOf(u, "active", 1) != 1 || !isManagerRole(u)) continue;
            JsonObject m = new JsonObject();
            m.addProperty("user_id", u.get("user_id").getAsInt());
            m.addProperty("full_name", str(u, "full_name"));
            list.add(m);
        }
        return list;
    }

    /**
     * A coaching message (managers only) on a scenario of the domain, to the chosen users and the
     * members of the chosen groups, with mentors, a due date and an attachment (a multipart
     * "Notification" file or a vimeo_id).
     */
    private Object compose(Request request) {
        JsonObject sender = request.user();
        if (!isManagerRole(sender)) throw HttpError.forbidden();
        int domainId = intOf(sender, "domain_id", 0), senderId = sender.get("user_id").getAsInt();
        Set<Integer> userIds = new LinkedHashSet<>(), groupIds = new LinkedHashSet<>(), mentorIds = new LinkedHashSet<>();
        JsonObject n = new JsonObject();
        String fileUrl = "", fileName = "";
        if (request.contentType.startsWith("multipart/")) {
            for (Request.Part part : request.parts()) {
                if (part.filename != null) {
                    fileName = part.filename;
                    fileUrl = state.putFile(UUID.randomUUID().toString().substring(0, 8) + "-" + part.filename, part.data);
                    n.addProperty("content_type_id", part.contentType != null && part.contentType.startsWith("image/") ? 4 : 1);
                } else if (part.name.equals("user_ids[]")) userIds.add(Integer.parseInt(part.text().trim()));
                else if (part.name.equals("group_ids[]")) groupIds.add(Integer.parseInt(part.text().trim()));
                else if (part.name.equals("mentor_ids[]")) mentorIds.add(Integer.parseInt(part.text().trim()));
                else if (!part.name.endsWith("[]")) n.addProperty(part.name, part.text());
            }
        } else {
            JsonObject body = request.json();
            for (String key : new String[]{"user_ids", "group_ids", "mentor_ids"}) {
                Set<Integer> target = key.equals("user_ids") ? userIds : key.equals("group_ids") ? groupIds : mentorIds;
                if (body.has(key) && body.get(key).isJsonArray()) for (JsonElement e : body.getAsJsonArray(key)) target.add(e.getAsInt());
            }
            for (String key : new String[]{"message", "due_date", "scenario_id", "vimeo_id"}) {
                if (body.has(key) && !body.get(key).isJsonNull()) n.add(key, body.get(key));
            }
        }
        JsonObject scenario = state.find("scenarios", "id", intOf(n, "scenario_id", 0));
        if (scenario == null || intOf(scenario, "domain_id", 0) != domainId) throw HttpError.invalid("Choose a scenario.");
        if (!str(n, "vimeo_id").isEmpty()) {
            JsonObject video = state.find("videos", "id", intOf(n, "vimeo_id", 0));
            if (video == null || str(video, "video_url").isEmpty()) throw HttpError.invalid("The video has not been uploaded.");
            n.add("description", videoDescription(video));
            n.addProperty("content_type_id", 2);
        }
        Set<Integer> assignees = new LinkedHashSet<>();
        for (JsonObject u : state.where("users", "domain_id", domainId)) {
            int id = u.get("user_id").getAsInt();
            boolean inGroup = groupIds.contains(intOf(u, "group_id", 0));
            for (JsonElement g : u.has("group_ids") ? u.getAsJsonArray("group_ids") : new JsonArray()) inGroup |= groupIds.contains(g.getAsInt());
            if (id != senderId && intOf(u, "active", 1) == 1 && (userIds.contains(id) || inGroup) && !mentorIds.contains(id)) assignees.add(id);
        }
        if (assignees.isEmpty()) throw HttpError.invalid("Choose at least one user or team.");
        n.addProperty("domain_id", domainId);
        n.addProperty("notification_type_id", COACHING_TYPE);
        n.addProperty("from_id", senderId);
        n.addProperty("from_name", str(sender, "full_name"));
        n.addProperty("content_url", fileUrl);
        n.addProperty("file_name", fileName);
        state.insert("notifications", "notification_id", n);
        for (int id : assignees) addStatus(n, id, 0, 1);
        for (int id : mentorIds) if (id != senderId && state.user(id) != null) addStatus(n, id, 1, 0);
        addStatus(n, senderId, 0, 0);
        describe(state, n);
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", String.valueOf(senderId));
        answer.addProperty("user_name", str(sender, "full_name"));
        return answer;
    }

    private void addStatus(JsonObject n, int userId, int mentor, int coachingStatus) {
        JsonObject status = new JsonObject();
        status.addProperty("notification_id", n.get("notification_id").getAsInt());
        status.addProperty("user_id", userId);
        status.addProperty("notified", 1);
        status.addProperty("viewed", userId == intOf(n, "from_id", 0) ? 1 : 0);
        status.addProperty("archived", 0);
        status.addProperty("is_archivable", 1);
        status.addProperty("is_mentor", mentor);
        status.addProperty("coaching_status_type_id", coachingStatus);
        status.addProperty("active", 1);
        state.insert("user_notification_statuses", "id", status);
    }

    private Object notificationMentors(Request request) {
        int nid = request.intParam("id");
        coachingNotification(request, nid);
        JsonArray list = new JsonArray();
        for (JsonObject s : state.where("user_notification_statuses", "notification_id", nid)) {
            JsonObject u = state.user(intOf(s, "user_id", 0));
            if (intOf(s, "is_mentor", 0) == 1 && u != null) list.add(UserHandlers.publicUser(u));
        }
        return list;
    }

    /** The assigned users with their status; for the sender and mentors only. */
    private Object assignedUsers(Request request) {
        int nid = request.intParam("id");
        JsonObject n = coachingNotification(request, nid);
        if (!isManager(state, n, request.userId())) throw HttpError.forbidden();
        JsonArray list = new JsonArray();
        for (JsonObject s : state.where("user_notification_statuses", "notification_id", nid)) {
            JsonObject u = state.user(intOf(s, "user_id", 0));
            if (!isAssignee(n, s) || u == null) continue;
            JsonObject a = new JsonObject();
            a.addProperty("user_id", u.get("user_id").getAsInt());
            a.addProperty("full_name", str(u, "full_name"));
            a.add("profile_picture_url", picture(u));
            a.addProperty("notification_id", nid);
            a.addProperty("coaching_status_type_id", intOf(s, "coaching_status_type_id", 1));
            a.add("status_update_date", s.has("status_update_date") ? s.get("status_update_date") : null);
            list.add(a);
        }
        return list;
    }

    /** A comment the caller manages (sender or mentor of its coaching message). */
    private JsonObject managedComment(Request request, int commentId) {
        JsonObject c = state.find("notification_comments", "id", commentId);
        if (c == null) throw HttpError.notFound("Comment");
        JsonObject n = coachingNotification(request, intOf(c, "notification_id", 0));
        if (!isManager(state, n, request.userId())) throw HttpError.forbidden();
        return c;
    }

    /** Stores the competency ratings of a video comment: {"competency_ratings": {name: rating}}. */
    private Object rate(Request request) {
        JsonObject c = managedComment(request, request.intParam("id"));
        JsonObject body = request.json();
        if (!body.has("competency_ratings") || !body.get("competency_ratings").isJsonObject()) throw HttpError.invalid("Rate the competencies.");
        if (!c.has("competency_ratings")) throw HttpError.invalid("This video is not rated by competency.");
        JsonObject given = body.getAsJsonObject("competency_ratings");
        for (JsonElement e : c.getAsJsonArray("competency_ratings")) {
            JsonObject r = e.getAsJsonObject();
            if (given.has(str(r, "name"))) r.addProperty("rating", str(given, str(r, "name")));
        }
        c.addProperty("update_date", State.now());
        return c.deepCopy();
    }

    /**
     * A review of a video comment against the scenario's competency model: approves it (the
     * assigned user's status becomes completed) or asks for a resubmission (pending submission).
     */
    private Object review(Request request) {
        JsonObject body = request.json();
        JsonObject c = managedComment(request, intOf(body, "notification_comment_id", 0));
        JsonObject model = state.find("competency_models", "id", intOf(body, "competency_model_id", 0));
        if (model == null) throw HttpError.invalid("Unknown competency model.");
        if (c.has("coachingCompetency")) throw HttpError.invalid("This video has been reviewed.");
        JsonObject response = new JsonObject();
        response.addProperty("notification_comment_id", c.get("id").getAsInt());
        response.addProperty("competency_model_id", model.get("id").getAsInt());
        response.addProperty("is_approved", intOf(body, "is_approved", 0) == 1 ? 1 : 0);
        response.addProperty("created_by", String.valueOf(request.userId()));
        state.insert("competency_model_responses", "id", response);
        JsonArray answers = new JsonArray();
        for (JsonElement e : body.has("competency_model_field_responses") ? body.getAsJsonArray("competency_model_field_responses") : new JsonArray()) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("competency_model_response_id", response.get("id").getAsInt());
            answers.add(a);
        }
        if (answers.size() == 0) throw HttpError.invalid("Answer the competency questions.");
        response.add("competencyModelFieldResponses", answers);
        c.add("coachingCompetency", response.deepCopy());
        JsonObject status = statusOf(state, intOf(c, "notification_id", 0), intOf(c, "to_ids", 0));
        if (status != null) setCoachingStatus(status, intOf(response, "is_approved", 0) == 1 ? 3 : 1);
        return response.deepCopy();
    }

    // ---- leaderboard

    private JsonObject leaderboardVideo(Request request) {
        JsonObject v = state.find("leaderboard_videos", "id", request.intParam("id"));
        if (v == null || intOf(v, "domain_id", 0) != intOf(request.user(), "domain_id", 0)) throw HttpError.notFound("Leaderboard video");
        return v;
    }

    /** The domain's videos that have not expired, newest first, with likes and the video comment. */
    private Object leaderboard(Request request) {
        JsonObject caller = request.user();
        String today = State.now().substring(0, 10);
        JsonArray list = new JsonArray();
        for (JsonObject v : state.where("leaderboard_videos", "domain_id", intOf(caller, "domain_id", 0))) {
            if (!str(v, "expiry_date").isEmpty() && str(v, "expiry_date").compareTo(today) < 0) continue;
            JsonObject row = v.deepCopy();
            JsonObject c = state.find("notification_comments", "id", intOf(v, "notification_comment_id", 0));
            if (c == null) continue;
            row.add("notificationComment", c.deepCopy());
            JsonObject creator = state.user(intOf(c, "user_id", 0));
            JsonObject createdBy = new JsonObject();
            createdBy.addProperty("full_name", creator == null ? "" : str(creator, "full_name"));
            createdBy.add("profile_picture_url", picture(creator));
            row.add("createdBy", createdBy);
            JsonArray likers = new JsonArray();
            int liked = 0;
            for (JsonObject like : state.where("comment_likes", "leaderboard_video_id", v.get("id").getAsInt())) {
                JsonObject u = state.user(intOf(like, "user_id", 0));
                likers.add(u == null ? "" : str(u, "full_name"));
                if (intOf(like, "user_id", 0) == caller.get("user_id").getAsInt()) liked = 1;
            }
            row.addProperty("comment_like_count", likers.size());
            row.addProperty("liked_by_current_user", liked);
            row.add("comment_like_users", likers);
            list.add(row);
        }
        JsonArray sorted = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) sorted.add(list.get(i));
        return sorted;
    }

    private Object addToLeaderboard(Request request) {
        JsonObject body = request.json();
        JsonObject c = managedComment(request, intOf(body, "notification_comment_id", 0));
        if (intOf(c, "content_type_id", 0) != 2) throw HttpError.invalid("Only videos can go on the leaderboard.");
        if (state.find("leaderboard_videos", "notification_comment_id", c.get("id").getAsInt()) != null) throw HttpError.invalid("The video is on the leaderboard.");
        JsonObject v = new JsonObject();
        v.addProperty("domain_id", intOf(request.user(), "domain_id", 0));
        v.addProperty("notification_comment_id", c.get("id").getAsInt());
        v.addProperty("expiry_date", str(body, "expiry_date"));
        v.addProperty("comment", str(c, "comment"));
        v.addProperty("created_by", String.valueOf(request.userId()));
        v.addProperty("are_comments_enabled", 0);
        state.insert("leaderboard_videos", "id", v);
        c.addProperty("is_added_to_leaderboard", 1);
        return v.deepCopy();
    }

    private Object updateLeaderboardVideo(Request request) {
        JsonObject v = leaderboardVideo(request);
        String date = str(request.json(), "expiry_date");
        if (date.isEmpty()) throw HttpError.invalid("Choose an expiry date.");
        v.addProperty("expiry_date", date);
        v.addProperty("updated_by", String.valueOf(request.userId()));
        v.addProperty("update_date", State.now());
        return v.deepCopy();
    }

    private Object deleteLeaderboardVideo(Request request) {
        JsonObject v = leaderboardVideo(request);
        state.list("leaderboard_videos").remove(v);
        state.list("comment_likes").asList().removeIf(l -> intOf(l.getAsJsonObject(), "leaderboard_video_id", 0) == v.get("id").getAsInt());
        JsonObject c = state.find("notification_comments", "id", intOf(v, "notification_comment_id", 0));
        if (c != null) c.addProperty("is_added_to_leaderboard", 0);
        return new JsonObject();
    }

    private Object like(Request request) {
        JsonObject body = request.json();
        int userId = request.userId();
        JsonObject v = state.find("leaderboard_videos", "id", intOf(body, "leaderboard_video_id", 0));
        if (v == null || intOf(v, "domain_id", 0) != intOf(request.user(), "domain_id", 0)) throw HttpError.notFound("Leaderboard video");
        for (JsonObject l : state.where("comment_likes", "user_id", userId)) {
            if (intOf(l, "leaderboard_video_id", 0) == v.get("id").getAsInt()) return l.deepCopy();
        }
        JsonObject like = new JsonObject();
        like.addProperty("leaderboard_video_id", v.get("id").getAsInt());
        like.addProperty("notification_comment_id", intOf(v, "notification_comment_id", 0));
        like.addProperty("user_id", userId);
        return state.insert("comment_likes", "id", like).deepCopy();
    }

    /** Takes back the caller's like of the video of this comment. */
    private Object unlike(Request request) {
        int userId = request.userId();
        boolean removed = state.list("comment_likes").asList().removeIf(l -> intOf(l.getAsJsonObject(), "user_id", 0) == userId
                && intOf(l.getAsJsonObject(), "notification_comment_id", 0) == request.intParam("id"));
        if (!removed) throw HttpError.notFound("Like");
        return new JsonObject();
    }

    // ---- video upload

    private static JsonObject videoDescription(JsonObject video) {
        JsonObject d = new JsonObject();
        d.addProperty("video_url", str(video, "video_url"));
        d.addProperty("thumbnail_url", str(video, "thumbnail_url"));
        return d;
    }

    /** A video to upload: {"uri": "/videos/ID", "upload": {"upload_link": tus URL}}. */
    private Object createVideo(Request request) {
        JsonObject body = request.json();
        JsonObject upload = body.has("upload") && body.get("upload").isJsonObject() ? body.getAsJsonObject("upload") : new JsonObject();
        long size = upload.has("size") ? upload.get("size").getAsLong() : -1;
        if (!str(upload, "approach").equals("tus") || size < 0) throw HttpError.badRequest("A tus upload with its size is expected.");
        JsonObject video = new JsonObject();
        video.addProperty("size", size);
        video.addProperty("offset", 0);
        state.insert("videos", "id", video);
        JsonObject answer = new JsonObject();
        answer.addProperty("uri", "/videos/" + video.get("id").getAsInt());
        JsonObject link = new JsonObject();
        link.addProperty("approach", "tus");
        link.addProperty("upload_link", state.base + "tus/" + video.get("id").getAsInt());
        answer.add("upload", link);
        return answer;
    }

    private JsonObject video(Request request) {
        JsonObject video = state.find("videos", "id", request.intParam("id"));
        if (video == null) throw HttpError.notFound("Upload");
        return video;
    }

    /** A tus answer with the bytes received so far. */
    private static Router.Reply tusReply(int status, JsonObject video) {
        // The HEAD answer carries only Tus-Resumable and Upload-Offset. tus servers also send
        // Upload-Length for an upload of known size, and Cache-Control: no-store, on that answer.
        Router.Reply reply = new Router.Reply(status, "application/offset+octet-stream", new byte[0]);
        reply.headers.put("Tus-Resumable", "1.0.0");
        reply.headers.put("Upload-Offset", String.valueOf(intOf(video, "offset", 0)));
        return reply;
    }

    private final Map<Integer, ByteArrayOutputStream> uploads = new HashMap<>();

    /** Appends a chunk; once all bytes are there the video is served as a file. */
    private Object tusChunk(Request request) {
        JsonObject video = video(request);
        int id = video.get("id").getAsInt();
        ByteArrayOutputStream data = uploads.computeIfAbsent(id, k -> new ByteArrayOutputStream());
        // Every chunk is appended at the current end, with neither the request's Upload-Offset nor
        // its Content-Type header checked. tus servers instead answer 409 Conflict when the
        // client's Upload-Offset differs from the stored offset, and 415 when the body is not
        // application/offset+octet-stream.
        data.writeBytes(request.body);
        video.addProperty("offset", data.size());
        if (data.size() > video.get("size").getAsLong()) throw new HttpError(409, "More bytes than announced.");
        if (data.size() == video.get("size").getAsLong()) {
            video.addProperty("file_name", "video-" + id + ".mp4");
            video.addProperty("video_url", state.putFile("video-" + id + ".mp4", data.toByteArray()));
            video.addProperty("thumbnail_url", state.base + "files/pack-welcome.png");
            uploads.remove(id);
        }
        return tusReply(204, video);
    }
}
