package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * Lessons: starting and completing actions (which moves the download's progress), quiz results
 * (which set the downloads' average quiz grades) and attempts, feedback answers, shared contents,
 * the caller's e-mail contacts, digital signatures and the download links of a pack's files. Tables: "user_action_statuses",
 * "user_quiz_statuses", "user_feedback_statuses", "content_shares", "user_contacts",
 * "user_signatures" (rows {user_id, action_id, user_action_pack_download_id}), "user_checklist_statuses",
 * "user_action_tool_statuses"; image questions' pictures; and the SCORM engine's offline player: packages (a SCORM content's
 * "offline_package_url"), catalog, configuration and each registration's progress ("scorm_registrations").
 */
final class LessonHandlers implements StubBackend.Area {

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.post("user-action-statuses", this::actionStatus);
        router.post("user-quiz-statuses", this::quizStatus);
        router.get("user-quiz-status/attempt-count", this::attemptCount);
        router.get("action-quiz-question/image", r -> {
            // An image question (type 2) of one of the caller's quizzes, with its picture's URL.
            for (JsonObject quiz : quizzesOf(r.userId())) {
                for (JsonElement q : quiz.getAsJsonArray("action_quiz_questions")) {
                    if (intOf(q.getAsJsonObject(), "question_id", 0) == r.intQuery("question_id")
                            && intOf(q.getAsJsonObject(), "question_type_id", 0) == 2) return q.deepCopy();
                }
            }
            throw HttpError.notFound("Image question");
        });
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
            // A lesson's Office file is viewed online as served; anything else has no online copy, and the answer says so.
            JsonObject result = new JsonObject();
            if ("action_content".equals(r.query("resource_type"))) {
                JsonObject content = ownContent(r.userId(), r.intQuery("resource_id"));
                if (str(content, "content_file_name").matches("(?i).*\\.(docx?|xlsx?|pptx?)$")) {
                    result.addProperty("sharepoint_url", str(content, "content_url"));
                    return result;
                }
            }
            result.addProperty("error", "No online copy of this file.");
            return new Router.Reply(404, "application/json; charset=UTF-8",
                    result.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // The SCORM engine (its offline player's calls; no access token, the registration names the learner).
        router.get("RusticiEngine/offline/{name}", r -> {
            byte[] zip = state.file(r.param("name"));
            if (zip == null || !r.param("name").endsWith(".zip")) throw HttpError.notFound("Package");
            return new Router.Reply(200, "application/zip", zip);
        });
        router.get("RusticiEngine/offline/GetOfflineCatalog.jsp", r -> {
            JsonArray catalog = new JsonArray();
            for (JsonObject c : scormContents()) {
                if (r.query("authString") != null && !r.query("authString").isEmpty() && !str(c, "scorm_course_id").equals(r.query("authString"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("packageId", "ApiCourseId|" + str(c, "scorm_course_id"));
                item.addProperty("title", str(c, "content_name"));
                item.addProperty("downloadUrl", str(c, "offline_package_url"));
                catalog.add(item);
            }
            return catalog;
        });
        router.get("RusticiEngine/PlayerConfiguration.jsp", r -> {
            // The player's starting state: for a package (its first attempt) or a registration.
            if (r.query("package") == null && r.query("registration") == null) throw HttpError.invalid("package or registration is required.");
            JsonObject config = r.query("registration") == null ? new JsonObject() : registration(r.query("registration")).deepCopy();
            if (r.query("package") != null) config.addProperty("package", r.query("package").split("!")[0]);
            config.addProperty("configuration", r.query("configuration"));
            String js = "var offlineConfiguration = " + config + ";\n";
            return new Router.Reply(200, "application/javascript; charset=UTF-8", js.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        router.get("RusticiEngine/offline/GetRegistrationProgress.jsp", r -> registration(r.query("registration")).deepCopy());
        router.post("RusticiEngine/RecordResults.jsp", r -> {
            // The runtime XML of a session: its RS element's CS (completion) and MS (score) become the progress.
            JsonObject reg = registration(r.query("registration"));
            String xml = new String(r.body, java.nio.charset.StandardCharsets.UTF_8);
            try {
                org.w3c.dom.Element root = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new org.xml.sax.InputSource(new java.io.StringReader(xml))).getDocumentElement();
                org.w3c.dom.NodeList rs = root.getElementsByTagName("RS");
                if (rs.getLength() > 0) {
                    org.w3c.dom.Element e = (org.w3c.dom.Element) rs.item(0);
                    reg.addProperty("registrationCompletion", e.getAttribute("CS").isEmpty() ? "unknown" : e.getAttribute("CS"));
                    reg.addProperty("score", e.getAttribute("MS"));
                }
            } catch (Exception notXml) {
                throw HttpError.invalid("The runtime data is not XML.");
            }
            reg.addProperty("runtime_xml", xml);
            java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            reg.addProperty("updated", utc.format(new java.util.Date()));
            byte[] answer = "<rsp><error present=\"false\"/></rsp>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            return new Router.Reply(200, "text/xml", answer);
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
        JsonObject status = state.insert("user_quiz_statuses", "id", body);
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", request.userId())) {
            download.addProperty("average_quiz_grade", averageQuizGrade(state, download));
        }
        return status.deepCopy();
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

    /** The SCORM engine's record of a registration ("ApiRegistrationId|...", any "!..." suffix dropped), made on first use. */
    private JsonObject registration(String registration) {
        if (registration == null || registration.isEmpty()) throw HttpError.invalid("registration is required.");
        String id = registration.split("!")[0];
        for (JsonElement e : state.list("scorm_registrations")) {
            if (str(e.getAsJsonObject(), "registration").equals(id)) return e.getAsJsonObject();
        }
        JsonObject reg = new JsonObject();
        reg.addProperty("registration", id);
        reg.addProperty("registrationCompletion", "unknown");
        reg.addProperty("score", "");
        reg.addProperty("updated", "1970-01-01T00:00:00.000Z");
        state.list("scorm_registrations").add(reg);
        return reg;
    }

    /** Every SCORM content (type 7) of every pack that the engine offers offline. */
    private java.util.List<JsonObject> scormContents() {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement p : state.list("action_packs")) {
            for (JsonElement m : p.getAsJsonObject().getAsJsonArray("milestones")) {
                for (JsonElement a : m.getAsJsonObject().getAsJsonArray("actions")) {
                    JsonObject action = a.getAsJsonObject();
                    if (!action.has("actionContents")) continue;
                    for (JsonElement c : action.getAsJsonArray("actionContents")) {
                        if (!str(c.getAsJsonObject(), "offline_package_url").isEmpty()) list.add(c.getAsJsonObject());
                    }
                }
            }
        }
        return list;
    }

    /** The quiz (an action's "actionQuiz") with this id in one of the caller's packs, or null. */
    private JsonObject quizOf(int userId, int quizId) {
        for (JsonObject quiz : quizzesOf(userId)) {
            if (intOf(quiz, "quiz_id", 0) == quizId) return quiz;
        }
        return null;
    }

    /** The quizzes (each action's "actionQuiz") in the caller's packs. */
    private java.util.List<JsonObject> quizzesOf(int userId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", userId)) {
            list.addAll(quizzesIn(ActionPackHandlers.packOf(state, download)));
        }
        return list;
    }

    /** The quizzes (each action's "actionQuiz") of the pack; none for null. */
    private static java.util.List<JsonObject> quizzesIn(JsonObject pack) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        if (pack == null) return list;
        for (JsonElement m : pack.getAsJsonArray("milestones")) {
            for (JsonElement a : m.getAsJsonObject().getAsJsonArray("actions")) {
                JsonElement quiz = a.getAsJsonObject().get("actionQuiz");
                if (quiz != null && quiz.isJsonObject()) list.add(quiz.getAsJsonObject());
            }
        }
        return list;
    }

    /** The latest grade of each of the download's user's graded quizzes in its pack, by quiz id. */
    static java.util.Map<Integer, Integer> quizGrades(State state, JsonObject download) {
        java.util.Map<Integer, Integer> grades = new java.util.HashMap<>();
        for (JsonObject quiz : quizzesIn(ActionPackHandlers.packOf(state, download))) {
            int quizId = intOf(quiz, "quiz_id", 0);
            for (JsonObject s : state.where("user_quiz_statuses", "quiz_id", quizId)) {
                if (intOf(s, "user_id", 0) == intOf(download, "user_id", 0) && s.has("grade")) grades.put(quizId, intOf(s, "grade", 0));
            }
        }
        return grades;
    }

    /** The download's "average_quiz_grade": the mean of quizGrades, rounded ("0" when none is graded). */
    static String averageQuizGrade(State state, JsonObject download) {
        return String.valueOf(Math.round(quizGrades(state, download).values().stream().mapToInt(g -> g).average().orElse(0)));
    }
}
