package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * Messages and notifications: the caller's notification statuses (each a "user_notification_statuses"
 * row joined with its "notifications" row, the shape of the app's UserNotification), marking them
 * viewed or archived, comments ("notification_comments") with attachments, composing a message to
 * users and groups (one status per recipient and one for the sender), who may compose
 * ("compose_permissions": role_id, entity_type_id, status_type_id; also what each role may view), and
 * the caller's sent e-mails.
 */
final class MessageHandlers implements StubBackend.Area {

    /** notification_type_id of a message written to users (1 to 4 are messages). */
    private static final int USER_MESSAGE_TYPE = 4;

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.get("user-notification-status/messages", this::statuses)
                .get("user-notification-statuses/{id}", request -> joined(ownStatus(request)))
                .get("notifications/{notification_id}", this::notificationStatus)
                .patch("user-notification-statuses/{id}", this::patchStatus)
                .patch("user-notification-status/mark-messages-read", request -> markRead(request, true))
                .patch("user-notification-status/mark-notifications-read", request -> markRead(request, false))
                .get("notification-comments", this::comments)
                .post("notification-comments", this::addComment)
                .get("user/has-permission", this::permission)
                .get("notification/users", this::recipients)
                .post("notifications", this::compose)
                .get("user-action-content-share/templates", this::sentEmails);
    }

    private static boolean isMessage(int type) {
        return type >= 1 && type <= 4;
    }

    private JsonObject notificationOf(JsonObject status) {
        JsonObject n = state.find("notifications", "notification_id", intOf(status, "notification_id", 0));
        if (n == null) throw HttpError.notFound("Notification");
        return n;
    }

    /** The status with its notification's fields, the sender's picture (null when none) and the comment count. */
    private JsonObject joined(JsonObject status) {
        JsonObject n = notificationOf(status);
        JsonObject row = n.deepCopy();
        for (String key : status.keySet()) row.add(key, status.get(key).deepCopy());
        JsonObject from = state.user(intOf(n, "from_id", 0));
        row.add("profile_picture_url", CoachingHandlers.picture(from));
        row.addProperty("comments_count", state.where("notification_comments", "notification_id", intOf(n, "notification_id", 0)).size());
        return row;
    }

    private Object statuses(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject status : state.where("user_notification_statuses", "user_id", request.userId())) {
            if (intOf(status, "active", 1) == 1) list.add(joined(status));
        }
        return list;
    }

    private JsonObject ownStatus(Request request) {
        JsonObject status = state.find("user_notification_statuses", "id", request.intParam("id"));
        if (status == null || intOf(status, "active", 1) != 1) throw HttpError.notFound("Notification status");
        if (intOf(status, "user_id", 0) != request.userId()) throw HttpError.forbidden();
        return status;
    }

    /** The caller's status on the notification (a link's notification_id); 404 when the caller has none. */
    private Object notificationStatus(Request request) {
        for (JsonObject status : state.where("user_notification_statuses", "notification_id", request.intParam("notification_id"))) {
            if (intOf(status, "user_id", 0) == request.userId() && intOf(status, "active", 1) == 1) return joined(status);
        }
        throw HttpError.notFound("Notification");
    }

    /** Sets "viewed" and/or "archived" ("1" or "0") on the caller's status. */
    private Object patchStatus(Request request) {
        JsonObject status = ownStatus(request);
        JsonObject body = request.json();
        for (String key : new String[]{"viewed", "archived"}) {
            if (body.has(key)) status.addProperty(key, intOf(body, key, 0) == 0 ? 0 : 1);
        }
        status.addProperty("update_date", State.now());
        return joined(status);
    }

    /** Marks the caller's unviewed messages (or notifications: every other type) viewed. */
    private Object markRead(Request request, boolean messages) {
        int count = 0;
        for (JsonObject status : state.where("user_notification_statuses", "user_id", request.userId())) {
            if (intOf(status, "viewed", 0) != 0 || isMessage(intOf(notificationOf(status), "notification_type_id", 0)) != messages) continue;
            status.addProperty("viewed", 1);
            status.addProperty("update_date", State.now());
            count++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("updated", count);
        return answer;
    }

    /** 403 unless the caller has a status on the notification. */
    private JsonObject readableNotification(int userId, int notificationId) {
        for (JsonObject status : state.where("user_notification_statuses", "notification_id", notificationId)) {
            if (intOf(status, "user_id", 0) == userId) return notificationOf(status);
        }
        throw HttpError.forbidden();
    }

    private Object comments(Request request) {
        JsonObject notification = readableNotification(request.userId(), request.intQuery("notification_id"));
        JsonArray list = new JsonArray();
        for (JsonObject c : state.where("notification_comments", "notification_id", request.intQuery("notification_id"))) {
            if (CoachingHandlers.visible(state, notification, c, request.userId(), request.query("user_id"))) list.add(c.deepCopy());
        }
        return list;
    }

    /** A comment from a JSON body or a multipart one with an "attachment" file. */
    private Object addComment(Request request) {
        JsonObject user = request.user();
        JsonObject comment = new JsonObject();
        String fileUrl = "", fileName = "";
        if (request.contentType.startsWith("multipart/")) {
            for (Request.Part part : request.parts()) {
                if (part.filename != null) {
                    fileName = part.filename;
                    fileUrl = state.putFile(fileId() + "-" + part.filename, part.data);
                } else {
                    comment.addProperty(part.name, part.text());
                }
            }
        } else {
            for (String key : request.json().keySet()) comment.add(key, request.json().get(key).deepCopy());
        }
        int notificationId = intOf(comment, "notification_id", 0);
        JsonObject notification = readableNotification(user.get("user_id").getAsInt(), notificationId);
        if (intOf(notification, "comments_enabled", 0) != 1) throw HttpError.forbidden();
        if (str(comment, "comment").trim().isEmpty() && fileUrl.isEmpty() && str(comment, "vimeo_id").isEmpty()) throw HttpError.invalid("Comment cannot be blank.");
        comment.addProperty("notification_id", notificationId);
        comment.addProperty("user_id", user.get("user_id").getAsInt());
        comment.addProperty("from_name", str(user, "full_name"));
        comment.add("profile_picture_url", CoachingHandlers.picture(user));
        comment.addProperty("content_type_id", fileUrl.isEmpty() ? 0 : intOf(comment, "content_type_id", 1));
        comment.addProperty("content_url", fileUrl);
        comment.addProperty("file_name", fileName);
        comment.addProperty("active", 1);
        CoachingHandlers.onComment(state, notification, comment, user.get("user_id").getAsInt());
        return state.insert("notification_comments", "id", comment).deepCopy();
    }

    /** A short random prefix that keeps uploaded files of the same name apart. */
    private static String fileId() {
        return UUID.randomUUID().toString().substring(0, 8);
    }

    private Object permission(Request request) {
        JsonObject user = request.user();
        boolean allowed = false;
        for (JsonObject p : state.where("compose_permissions", "role_id", intOf(user, "role_id", 0))) {
            allowed |= intOf(p, "entity_type_id", 0) == request.intQuery("entity_type_id")
                    && intOf(p, "status_type_id", 0) == request.intQuery("status_type_id");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("has_permission", String.valueOf(allowed));
        return answer;
    }

    /** The other users of the caller's domain, then the domain's groups. */
    private Object recipients(Request request) {
        JsonObject caller = request.user();
        int domainId = intOf(caller, "domain_id", 0);
        JsonArray list = new JsonArray();
        for (JsonObject u : state.where("users", "domain_id", domainId)) {
            if (u == caller || intOf(u, "active", 1) != 1) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", String.valueOf(u.get("user_id").getAsInt()));
            entry.addProperty("user_name", str(u, "full_name"));
            list.add(entry);
        }
        for (JsonObject g : state.where("groups", "domain_id", domainId)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("group_id", String.valueOf(g.get("group_id").getAsInt()));
            entry.addProperty("group_name", str(g, "name"));
            list.add(entry);
        }
        return list;
    }

    /**
     * A message to the chosen users and the members of the chosen groups (of the caller's domain),
     * from a JSON body or a multipart one with a "Notification" file. 403 without the compose
     * permission (entity type 10, status type 5).
     */
    private Object compose(Request request) {
        JsonObject sender = request.user();
        int domainId = intOf(sender, "domain_id", 0);
        boolean allowed = false;
        for (JsonObject p : state.where("compose_permissions", "role_id", intOf(sender, "role_id", 0))) {
            allowed |= intOf(p, "entity_type_id", 0) == 10 && intOf(p, "status_type_id", 0) == 5;
        }
        if (!allowed) throw HttpError.forbidden();
        Set<Integer> userIds = new LinkedHashSet<>(), groupIds = new LinkedHashSet<>();
        String message = "", fileUrl = "", fileName = "";
        int commentsEnabled = 0;
        if (request.contentType.startsWith("multipart/")) {
            for (Request.Part part : request.parts()) {
                if (part.filename != null) {
                    fileName = part.filename;
                    fileUrl = state.putFile(fileId() + "-" + part.filename, part.data);
                } else if (part.name.equals("user_ids[]")) userIds.add(Integer.parseInt(part.text().trim()));
                else if (part.name.equals("group_ids[]")) groupIds.add(Integer.parseInt(part.text().trim()));
                else if (part.name.equals("comments_enabled")) commentsEnabled = Integer.parseInt(part.text().trim());
                else if (part.name.equals("message")) message = part.text();
            }
        } else {
            JsonObject body = request.json();
            for (JsonElement e : body.has("user_ids") ? body.getAsJsonArray("user_ids") : new JsonArray()) userIds.add(e.getAsInt());
            for (JsonElement e : body.has("group_ids") ? body.getAsJsonArray("group_ids") : new JsonArray()) groupIds.add(e.getAsInt());
            commentsEnabled = intOf(body, "comments_enabled", 0);
            message = str(body, "message");
        }
        if (message.trim().isEmpty()) throw HttpError.invalid("Message cannot be blank.");
        List<Integer> recipients = new ArrayList<>();
        for (JsonObject u : state.where("users", "domain_id", domainId)) {
            int id = u.get("user_id").getAsInt();
            boolean inGroup = groupIds.contains(intOf(u, "group_id", 0));
            for (JsonElement g : u.has("group_ids") ? u.getAsJsonArray("group_ids") : new JsonArray()) inGroup |= groupIds.contains(g.getAsInt());
            if (id != sender.get("user_id").getAsInt() && (userIds.contains(id) || inGroup)) recipients.add(id);
        }
        if (recipients.isEmpty()) throw HttpError.invalid("Choose at least one recipient.");

        JsonObject notification = new JsonObject();
        notification.addProperty("domain_id", domainId);
        notification.addProperty("notification_type_id", USER_MESSAGE_TYPE);
        notification.addProperty("from_id", sender.get("user_id").getAsInt());
        notification.addProperty("from_name", str(sender, "full_name"));
        notification.addProperty("message", message);
        notification.addProperty("comments_enabled", commentsEnabled);
        notification.addProperty("content_url", fileUrl);
        notification.addProperty("file_name", fileName);
        notification.addProperty("content_type_id", fileUrl.isEmpty() ? 0 : 1);
        state.insert("notifications", "notification_id", notification);
        recipients.add(sender.get("user_id").getAsInt());
        for (int id : recipients) {
            JsonObject status = new JsonObject();
            status.addProperty("notification_id", notification.get("notification_id").getAsInt());
            status.addProperty("user_id", id);
            status.addProperty("notified", 1);
            status.addProperty("viewed", id == sender.get("user_id").getAsInt() ? 1 : 0);
            status.addProperty("archived", 0);
            status.addProperty("active", 1);
            state.insert("user_notification_statuses", "id", status);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", String.valueOf(sender.get("user_id").getAsInt()));
        answer.addProperty("user_name", str(sender, "full_name"));
        return answer;
    }

    private Object sentEmails(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject mail : state.where("sent_emails", "user_id", request.userId())) list.add(mail.deepCopy());
        return list;
    }
}
