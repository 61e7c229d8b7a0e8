package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * Lessons: starting and completing actions (which moves the download's progress), quiz results
 * and attempts, feedback answers, shared contents, the caller's e-mail contacts, digital
 * signatures and the download links of a pack's files. Tables: "user_action_statuses",
 * "user_quiz_statuses", "user_feedback_statuses", "content_shares", "user_contacts",
 * "user_signatures" (rows {user_id, action_id, user_action_pack_download_id}), "user_checklist_statuses",
 * "user_action_tool_statuses".
 */
final class LessonHandlers implements StubBackend.Area {

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.post("user-action-statuses", this::actionStatus);
        router.post("user-quiz-statuses", this::quizStatus);
        router.get("user-quiz-status/attempt-count", this::attemptCount);
        router.post("user-feedback-statuses", this::feedbackStatus);
        router.post("user-action-content-shares", this::share);
        router.get("user-contacts", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : state.where("user_contacts", "user_id", r.userId())) list.add(c.deepCopy());
            return list;
        });
        router.post("user-contacts", r -> {
            JsonObject contact = r.json();
            if (str(contact, "email").isBlank()) throw HttpError.invalid("Email cannot be blank.");
            contact.addProperty("user_id", r.userId());
            return state.insert("user_contacts", "id", contact).deepCopy();
        });
        router.get("user-signature-status/exists", r -> {
            JsonObject result = new JsonObject();
            boolean signed = false;
            for (JsonObject s : state.where("user_signatures", "user_id", r.userId())) {
                signed |= intOf(s, "action_id", 0) == r.intQuery("action_id")
                        && intOf(s, "user_action_pack_download_id", 0) == r.intQuery("user_action_pack_download_id");
            }
            result.addProperty("signature_exists", signed);
            return result;
        });
        router.get("action-contents/video-download-link/{id}", r -> {
            JsonObject content = ownContent(r.userId(), r.intParam("id"));
            JsonObject link = new JsonObject();
            link.addProperty("resource_id", intOf(content, "content_id", 0));
            link.addProperty("video_name", str(content, "content_name"));
            link.addProperty("video_download_url", str(content, "content_url"));
            link.addProperty("update_date", str(content, "update_date"));
            return link;
        });
        router.patch("user-checklist-statuses/{id}", r -> {
            JsonObject status = state.find("user_checklist_statuses", "id", r.intParam("id"));
            if (status == null) {
                status = new JsonObject();
                status.addProperty("id", r.intParam("id"));
                status.addProperty("user_id", r.userId());
                state.list("user_checklist_statuses").add(status);
            } else if (intOf(status, "user_id", 0) != r.userId()) {
                throw HttpError.notFound("Checklist status");
            }
            status.addProperty("list_status", str(r.json(), "list_status"));
            status.addProperty("update_date", State.now());
            return status.deepCopy();
        });
        router.get("action-contents/image-guide", r -> {
            // The action's pictures, in order, as the steps of its picture guide.
            JsonArray steps = new JsonArray();
            for (JsonObject c : contentsOfAction(r.userId(), r.intQuery("action_id"))) {
                if (intOf(c, "content_type_id", 0) == 4) steps.add(c.deepCopy());
            }
            return steps;
        });
        router.get("action-contents/action-detail", r -> {
            int actionId = r.intQuery("action_id");
            int downloadId = r.intQuery("user_action_pack_download_id");
            JsonObject result = new JsonObject();
            JsonArray contents = new JsonArray();
            for (JsonObject c : contentsOfAction(r.userId(), actionId)) contents.add(c.deepCopy());
            result.add("action_content", contents);
            for (JsonObject s : state.where("user_action_statuses", "user_action_pack_download_id", downloadId)) {
                if (intOf(s, "action_id", 0) == actionId) result.add("user_action_status", s.deepCopy());
            }
            for (JsonObject t : state.where("user_action_tool_statuses", "user_action_pack_download_id", downloadId)) {
                if (intOf(t, "action_id", 0) == actionId) result.add("user_action_tool_status", t.deepCopy());
            }
            return result;
        });
        router.post("user-action-tool-status/save", r -> {
            // The worksheet answer of the action whose status id is given.
            JsonObject body = r.json();
            JsonObject status = state.find("user_action_statuses", "id", intOf(body, "user_action_status_id", 0));
            if (status == null || intOf(status, "user_id", 0) != r.userId()) throw HttpError.notFound("Action status");
            JsonObject tool = null;
            for (JsonObject t : state.where("user_action_tool_statuses", "user_action_pack_download_id", intOf(status, "user_action_pack_download_id", 0))) {
                if (intOf(t, "action_id", 0) == intOf(status, "action_id", 0)) tool = t;
            }
            if (tool == null) {
                tool = new JsonObject();
                tool.addProperty("user_id", r.userId());
                tool.addProperty("action_id", intOf(status, "action_id", 0));
                tool.addProperty("user_action_pack_download_id", intOf(status, "user_action_pack_download_id", 0));
                tool.addProperty("active", 1);
                state.insert("user_action_tool_statuses", "id", tool);
            }
            tool.addProperty("action_tool_response", str(body, "action_tool_form_status"));
            tool.addProperty("time_spent", intOf(tool, "time_spent", 0) + intOf(body, "action_tool_time_spent", 0));
            status.addProperty("action_tool_form_status", str(body, "action_tool_form_status"));
            return tool.deepCopy();
        });
        router.get("share-point/item", r -> {
            // Office files have no online viewer here: the answer says so, as the service does.
            JsonObject result = new JsonObject();
            result.addProperty("error", "No online copy of this file.");
            return new Router.Reply(404, "application/json; charset=UTF-8",
                    result.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        router.get("action-content/download-link", r -> {
            // The pack's hosted videos, by content id.
            JsonObject links = new JsonObject();
            for (JsonObject content : contentsOfPack(r.userId(), r.intQuery("action_pack_id"))) {
                int type = intOf(content, "content_type_id", 0);
                if (type == 2 || type == 9 || type == 14) {
                    JsonObject link = new JsonObject();
                    link.addProperty("download_link", str(content, "content_url"));
                    links.add("" + intOf(content, "content_id", 0), link);
                }
            }
            return links;
        });
    }

    /** Starts (1) or completes (2) an action; completing counts towards the download's progress. */
    private Object actionStatus(Request request) {
        JsonObject body = request.json();
        int downloadId = intOf(body, "user_action_pack_download_id", 0);
        JsonObject download = state.find("user_action_pack_downloads", "id", downloadId);
        if (download == null || intOf(download, "user_id", 0) != request.userId()) throw HttpError.notFound("Download");
        int actionId = intOf(body, "action_id", 0);
        int type = intOf(body, "status_type_id", 1);
        JsonObject status = null;
        for (JsonObject s : state.where("user_action_statuses", "user_action_pack_download_id", downloadId)) {
            if (intOf(s, "action_id", 0) == actionId) status = s;
        }
        if (status == null) {
            status = new JsonObject();
            status.addProperty("user_id", request.userId());
            status.addProperty("action_id", actionId);
            status.addProperty("user_action_pack_download_id", downloadId);
            status.addProperty("active", 1);
            status.addProperty("time_spent", 0);
            status.addProperty("start_time", State.now());
            state.insert("user_action_statuses", "id", status);
        }
        status.addProperty("time_spent", intOf(status, "time_spent", 0) + intOf(body, "time_spent_seconds", 0));
        status.addProperty("update_date", State.now());
        if (type == 2 && str(status, "completion_time").isEmpty()) {
            status.addProperty("status_type_id", 2);
            status.addProperty("completion_time", State.now());
            int completed = 0;
            for (JsonObject s : state.where("user_action_statuses", "user_action_pack_download_id", downloadId)) {
                if (!str(s, "completion_time").isEmpty()) completed++;
            }
            JsonObject pack = ActionPackHandlers.packOf(state, download);
            download.addProperty("actions_completed", completed);
            download.addProperty("actions_completed_today", intOf(download, "actions_completed_today", 0) + 1);
            download.addProperty("current_action_id", actionId);
            if (pack != null && completed >= intOf(pack, "actions_count", Integer.MAX_VALUE)) {
                download.addProperty("completed", 1);
                download.addProperty("completion_date", State.now());
            }
            download.addProperty("update_date", State.now());
        } else if (!status.has("status_type_id")) {
            status.addProperty("status_type_id", type);
        }
        return status.deepCopy();
    }

    private Object quizStatus(Request request) {
        JsonObject body = request.json();
        JsonObject quiz = quizOf(request.userId(), intOf(body, "quiz_id", 0));
        if (quiz == null) throw HttpError.notFound("Quiz");
        int max = intOf(quiz, "max_allowed_attempts", 0);
        if (max != 0 && attempts(request.userId(), intOf(body, "quiz_id", 0)) >= max) {
            throw HttpError.invalid("No attempts left for this quiz.");
        }
        int questions = quiz.has("action_quiz_questions") ? quiz.getAsJsonArray("action_quiz_questions").size() : 0;
        int correct = intOf(body, "correct_answers_count", 0);
        if (correct < 0 || correct > questions) throw HttpError.invalid("correct_answers_count is out of range.");
        body.addProperty("user_id", request.userId());
        body.addProperty("grade", questions == 0 ? 0 : correct * 100 / questions);
        body.addProperty("active", 1);
        return state.insert("user_quiz_statuses", "id", body).deepCopy();
    }

    private Object attemptCount(Request request) {
        int quizId = request.intQuery("quiz_id");
        JsonObject quiz = quizOf(request.userId(), quizId);
        if (quiz == null) throw HttpError.notFound("Quiz");
        JsonObject result = new JsonObject();
        result.addProperty("attempt_count", attempts(request.userId(), quizId));
        result.addProperty("max_allowed_attempts", intOf(quiz, "max_allowed_attempts", 0));
        boolean passed = false;
        for (JsonObject s : state.where("user_quiz_statuses", "quiz_id", quizId)) {
            passed |= intOf(s, "user_id", 0) == request.userId() && intOf(s, "grade", 0) >= intOf(quiz, "passing_grade", 0);
        }
        result.addProperty("is_completed", passed ? 1 : 0);
        return result;
    }

    private int attempts(int userId, int quizId) {
        int count = 0;
        for (JsonObject s : state.where("user_quiz_statuses", "quiz_id", quizId)) {
            if (intOf(s, "user_id", 0) == userId) count++;
        }
        return count;
    }

    private Object feedbackStatus(Request request) {
        JsonObject body = request.json();
        if (str(body, "answer").isBlank()) throw HttpError.invalid("Answer cannot be blank.");
        body.addProperty("user_id", request.userId());
        body.addProperty("active", 1);
        for (String key : new String[]{"feedback_id", "user_action_pack_download_id", "time_spent"}) {
            body.addProperty(key, intOf(body, key, 0));
        }
        return state.insert("user_feedback_statuses", "id", body).deepCopy();
    }

    /** E-mails the contents (one or several) to the addresses; the share is kept. */
    private Object share(Request request) {
        JsonObject body = request.json();
        if (!body.has("emails") || body.getAsJsonArray("emails").size() == 0) throw HttpError.invalid("Emails cannot be blank.");
        JsonArray ids = body.has("content_ids") && body.get("content_ids").isJsonArray() ? body.getAsJsonArray("content_ids") : new JsonArray();
        if (ids.size() == 0) ids.add(intOf(body, "content_id", 0));
        for (JsonElement id : ids) {
            JsonObject content = ownContent(request.userId(), id.getAsInt());
            if (intOf(content, "is_shareable", 0) != 1) throw HttpError.invalid(str(content, "content_name") + " cannot be shared.");
        }
        JsonObject share = body.deepCopy();
        share.addProperty("user_id", request.userId());
        share.add("content_ids", ids);
        state.insert("content_shares", "id", share);
        JsonObject result = new JsonObject();
        result.addProperty("message", "Shared with " + body.getAsJsonArray("emails").size() + " recipient(s).");
        return result;
    }

    /** The content with this id in one of the caller's packs. */
    private JsonObject ownContent(int userId, int contentId) {
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", userId)) {
            for (JsonObject c : contentsOfPack(userId, intOf(download, "action_pack_id", 0))) {
                if (intOf(c, "content_id", 0) == contentId) return c;
            }
        }
        throw HttpError.notFound("Action content");
    }

    private java.util.List<JsonObject> contentsOfPack(int userId, int actionPackId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", userId)) {
            if (intOf(download, "action_pack_id", 0) != actionPackId) continue;
            JsonObject pack = ActionPackHandlers.packOf(state, download);
            if (pack == null) continue;
            for (JsonElement m : pack.getAsJsonArray("milestones")) {
                for (JsonElement a : m.getAsJsonObject().getAsJsonArray("actions")) {
                    JsonObject action = a.getAsJsonObject();
                    if (!action.has("actionContents")) continue;
                    for (JsonElement c : action.getAsJsonArray("actionContents")) list.add(c.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private java.util.List<JsonObject> contentsOfAction(int userId, int actionId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", userId)) {
            for (JsonObject c : contentsOfPack(userId, intOf(download, "action_pack_id", 0))) {
                if (intOf(c, "action_id", 0) == actionId) list.add(c);
            }
        }
        return list;
    }

    /** The quiz (an action's "actionQuiz") with this id in one of the caller's packs, or null. */
    private JsonObject quizOf(int userId, int quizId) {
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", userId)) {
            JsonObject pack = ActionPackHandlers.packOf(state, download);
            if (pack == null) continue;
            for (JsonElement m : pack.getAsJsonArray("milestones")) {
                for (JsonElement a : m.getAsJsonObject().getAsJsonArray("actions")) {
                    JsonElement quiz = a.getAsJsonObject().get("actionQuiz");
                    if (quiz != null && quiz.isJsonObject() && intOf(quiz.getAsJsonObject(), "quiz_id", 0) == quizId) {
                        return quiz.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
