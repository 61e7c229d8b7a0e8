/*
 * Answers the event, forum, question, poll, quiz, survey and geocoding routes that register wires
 * up, reading and changing the rows of the shared State in place and mostly returning copies or
 * author-decorated views of them. register must run before any handler, since it stores the State
 * and turns the seeded day offsets into dates.
 */
package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * Events: the events of the caller's domain with their agenda items (rows of "events" whose
 * parent_id names the main event), the caller's registration per event ("event_users", made on
 * first sight with opt_in 0), the forum ("forum_posts", "forum_post_comments"), live questions
 * ("event_questions"), polls, quizzes and surveys with their answers, and the venue lookup
 * ("venues": address, lat, lng) behind the geocoding path.
 *
 * Seeded events give their dates as day offsets from today ("start_day", "end_day", "due_day") and
 * times ("start_time", "end_time"); the dates are filled in when the server starts, in the
 * events' own time zone (US Eastern), so the seed stays current.
 */
final class EventHandlers implements StubBackend.Area {

    private static final TimeZone EASTERN = TimeZone.getTimeZone("America/New_York");

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        for (JsonElement e : state.list("events")) datesFromOffsets(e.getAsJsonObject());
        router.get("events", this::events)
                .get("events/{id}", r -> eventView(event(r.intParam("id")), r.user()))
                .get("events/registered-user-count/{id}", this::registeredCount)
                .get("speakers/events/{id}", this::speakerEvents)
                .patch("event-users/{id}", this::patchEventUser)
                .post("event-users/{id}", this::patchEventUser)
                .patch("event-users/remove-attachment/{id}", r -> removeAttachment(r, eventUser(r.intParam("id"), r.userId())))
                .get("forum-posts", this::forumPosts)
                .get("forum-posts/{id}", r -> postView(post(r.intParam("id")), r.userId()))
                .post("forum-posts", this::createPost)
                .post("forum-posts/{id}", r -> updatePost(r, ownPost(r, r.intParam("id"))))
                .patch("forum-posts/{id}", r -> updatePost(r, ownPost(r, r.intParam("id"))))
                .delete("forum-posts/{id}", this::deletePost)
                .patch("forum-post/remove-attachment", r -> removeAttachment(r, ownPost(r, r.intQuery("id"))))
                .post("forum-post-comments", this::createComment)
                .post("forum-post-comments/{id}", r -> updateComment(r, ownComment(r, r.intParam("id"))))
                .patch("forum-post-comments/{id}", r -> updateComment(r, ownComment(r, r.intParam("id"))))
                .delete("forum-post-comments/{id}", this::deleteComment)
                .patch("forum-post-comment/remove-attachment", r -> removeAttachment(r, ownComment(r, r.intQuery("id"))))
                .get("event-questions", this::questions)
                .post("event-questions", this::askQuestion)
                .get("polls/{id}", r -> domainRow(r, "polls", r.intParam("id")).deepCopy())
                .get("polls/results/{id}", this::pollResults)
                .post("poll-submissions", this::submitPoll)
                .get("quizzes/{id}", r -> domainRow(r, "quizzes", r.intParam("id")).deepCopy())
                .post("quiz-attempts", this::attemptQuiz)
                .get("surveys/{id}", r -> domainRow(r, "surveys", r.intParam("id")).deepCopy())
                .post("survey-responses", this::answerSurvey)
                .get("maps/api/geocode/json", this::geocode);
    }

    // ---- events and registrations

    private Object events(Request request) {
        JsonObject user = request.user();
        JsonArray list = new JsonArray();
        for (JsonObject event : state.where("events", "domain_id", intOf(user, "domain_id", 0))) {
            list.add(eventView(event, user));
        }
        return list;
    }

    /** The event as the app reads it: the caller's registration under "eventUsers", and for a virtual event whether it is live now. */
    private JsonObject eventView(JsonObject event, JsonObject user) {
        if (intOf(event, "domain_id", 0) != intOf(user, "domain_id", 0)) throw HttpError.notFound("Event");
        JsonObject view = event.deepCopy();
        view.add("eventUsers", eventUserOf(event, user).deepCopy());
        if (view.has("virtual_event")) {
            JsonObject virtual = view.getAsJsonObject("virtual_event");
            boolean live = isNowBetween(str(event, "start_date_time"), str(event, "end_date_time"));
            virtual.addProperty("is_live", live);
            virtual.addProperty("is_future", !live && isNowBetween(format(new Date()), str(event, "start_date_time")));
            virtual.addProperty("can_join", live);
            JsonObject host = virtual.getAsJsonObject("host");
            if (host != null) host.addProperty("is_current_user", intOf(host, "user_id", 0) == intOf(user, "user_id", 0));
        }
        return view;
    }

    private JsonObject eventUserOf(JsonObject event, JsonObject user) {
        int eventId = intOf(event, "id", 0);
        for (JsonObject row : state.where("event_users", "event_id", eventId)) {
            if (intOf(row, "user_id", 0) == intOf(user, "user_id", 0)) return row;
        }
        JsonObject row = new JsonObject();
        row.addProperty("domain_id", intOf(event, "domain_id", 0));
        row.addProperty("event_id", eventId);
        row.addProperty("user_id", intOf(user, "user_id", 0));
        row.addProperty("opt_in", 0);
        row.add("opt_in_details", null);
        row.add("notes", null);
        row.add("attachments", new JsonArray());
        return state.insert("event_users", "id", row);
    }

    private JsonObject event(int id) {
        JsonObject event = state.find("events", "id", id);
        if (event == null) throw HttpError.notFound("Event");
        return event;
    }

    private Object registeredCount(Request request) {
        request.user();
        int count = 0;
        for (JsonObject row : state.where("event_users", "event_id", intOf(event(request.intParam("id")), "id", 0))) {
            if (intOf(row, "opt_in", 0) == 1) count++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("registered_user_count", count);
        return answer;
    }

    /** The events (main events and agenda items) the speaker takes part in. */
    private Object speakerEvents(Request request) {
        JsonObject user = request.user();
        JsonArray list = new JsonArray();
        for (JsonObject event : state.where("events", "domain_id", intOf(user, "domain_id", 0))) {
            JsonArray speakers = event.has("eventSpeakers") ? event.getAsJsonArray("eventSpeakers") : new JsonArray();
            for (JsonElement s : speakers) {
                if (intOf(s.getAsJsonObject().getAsJsonObject("speaker"), "id", 0) == request.intParam("id")) {
                    list.add(eventView(event, user));
                    break;
                }
            }
        }
        return list;
    }

    private JsonObject eventUser(int id, int userId) {
        JsonObject row = state.find("event_users", "id", id);
        if (row == null) throw HttpError.notFound("Event user");
        if (intOf(row, "user_id", 0) != userId) throw HttpError.forbidden();
        return row;
    }

    /**
     * Registers (opt_in 1) or unregisters (0), with the registration message, the notes and new
     * attachments; a JSON body or a multipart form (POST with _method=PATCH). A full event takes no
     * new registration.
     */
    private Object patchEventUser(Request request) {
        JsonObject row = eventUser(request.intParam("id"), request.userId());
        JsonObject fields = fields(request);
        if (fields.has("opt_in")) {
            int optIn = intOf(fields, "opt_in", 0);
            if (optIn == 1 && intOf(row, "opt_in", 0) != 1) {
                JsonObject event = event(intOf(row, "event_id", 0));
                int taken = 0;
                for (JsonObject other : state.where("event_users", "event_id", intOf(event, "id", 0))) {
                    if (intOf(other, "opt_in", 0) == 1) taken++;
                }
                int limit = intOf(event, "seat_limit", 0);
                if (limit > 0 && taken >= limit) throw HttpError.invalid("The seat limit of this event has been reached.");
            }
            row.addProperty("opt_in", optIn);
        }
        for (String key : new String[]{"opt_in_details", "notes", "vimeo_id"}) {
            if (fields.has(key)) row.addProperty(key, str(fields, key));
        }
        addAttachments(request, row);
        row.addProperty("update_date", State.now());
        return row.deepCopy();
    }

    // ---- forum

    private Object forumPosts(Request request) {
        int userId = request.userId();
        JsonArray posts = new JsonArray();
        for (JsonObject post : state.where("forum_posts", "event_id", request.intQuery("event_id"))) {
            if (intOf(post, "deleted", 0) == 0) posts.add(postView(post, userId));
        }
        JsonObject answer = new JsonObject();
        answer.add("forumPosts", posts);
        return answer;
    }

    private JsonObject post(int id) {
        JsonObject post = state.find("forum_posts", "id", id);
        if (post == null) throw HttpError.notFound("Forum post");
        return post;
    }

    private JsonObject ownPost(Request request, int id) {
        JsonObject post = post(id);
        if (intOf(post, "user_id", 0) != request.userId()) throw HttpError.forbidden();
        return post;
    }

    private JsonObject postView(JsonObject post, int userId) {
        JsonObject view = withAuthor(post);
        JsonArray comments = new JsonArray();
        for (JsonObject comment : state.where("forum_post_comments", "forum_post_id", intOf(post, "id", 0))) {
            comments.add(withAuthor(comment));
        }
        view.add("forumPostComments", comments);
        return view;
    }

    private Object createPost(Request request) {
        JsonObject user = request.user();
        JsonObject fields = fields(request);
        int eventId = intOf(fields, "event_id", 0);
        if (intOf(event(eventId), "domain_id", 0) != intOf(user, "domain_id", 0)) throw HttpError.notFound("Event");
        if (str(fields, "title").isBlank() || str(fields, "body").isBlank()) throw HttpError.invalid("Title and body cannot be blank.");
        JsonObject post = new JsonObject();
        post.addProperty("event_id", eventId);
        post.addProperty("user_id", intOf(user, "user_id", 0));
        post.addProperty("title", str(fields, "title"));
        post.addProperty("body", str(fields, "body"));
        post.add("attachments", new JsonArray());
        addAttachments(request, post);
        return withAuthor(state.insert("forum_posts", "id", post));
    }

    private Object updatePost(Request request, JsonObject post) {
        JsonObject fields = fields(request);
        for (String key : new String[]{"title", "body"}) {
            if (fields.has(key)) post.addProperty(key, str(fields, key));
        }
        addAttachments(request, post);
        post.addProperty("update_date", State.now());
        return withAuthor(post);
    }

    /** A soft delete: the post leaves the forum list but can still be read by id (the app reads it back once). */
    private Object deletePost(Request request) {
        JsonObject post = ownPost(request, request.intParam("id"));
        post.addProperty("deleted", 1);
        post.addProperty("update_date", State.now());
        return post.deepCopy();
    }

    private JsonObject ownComment(Request request, int id) {
        JsonObject comment = state.find("forum_post_comments", "id", id);
        if (comment == null) throw HttpError.notFound("Comment");
        if (intOf(comment, "user_id", 0) != request.userId()) throw HttpError.forbidden();
        return comment;
    }

    private Object createComment(Request request) {
        int userId = request.userId();
        JsonObject fields = fields(request);
        JsonObject post = post(intOf(fields, "forum_post_id", 0));
        if (str(fields, "body").isBlank() && request.parts().stream().noneMatch(p -> p.filename != null)) {
            throw HttpError.invalid("Body cannot be blank.");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("forum_post_id", intOf(post, "id", 0));
        comment.addProperty("user_id", userId);
        comment.addProperty("body", str(fields, "body"));
        comment.add("attachments", new JsonArray());
        addAttachments(request, comment);
        return withAuthor(state.insert("forum_post_comments", "id", comment));
    }

    private Object updateComment(Request request, JsonObject comment) {
        JsonObject fields = fields(request);
        if (fields.has("body")) comment.addProperty("body", str(fields, "body"));
        addAttachments(request, comment);
        comment.addProperty("update_date", State.now());
        return withAuthor(comment);
    }

    private Object deleteComment(Request request) {
        JsonObject comment = ownComment(request, request.intParam("id"));
        state.list("forum_post_comments").remove(comment);
        return comment.deepCopy();
    }

    /** Drops the attachment named by "attachment_id" from the row's attachments. */
    private Object removeAttachment(Request request, JsonObject row) {
        String id = str(request.json(), "attachment_id");
        JsonArray attachments = row.getAsJsonArray("attachments");
        for (int i = 0; i < attachments.size(); i++) {
            if (str(attachments.get(i).getAsJsonObject(), "id").equals(id)) {
                attachments.remove(i);
                return row.deepCopy();
            }
        }
        throw HttpError.notFound("Attachment");
    }

    /** Stores each uploaded file part and adds it to the row's attachments. */
    private void addAttachments(Request request, JsonObject row) {
        if (!row.has("attachments")) row.add("attachments", new JsonArray());
        JsonArray attachments = row.getAsJsonArray("attachments");
        for (Request.Part part : request.parts()) {
            if (part.filename == null) continue;
            int id = 1;
            for (JsonElement e : attachments) id = Math.max(id, intOf(e.getAsJsonObject(), "id", 0) + 1);
            String name = part.filename;
            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", String.valueOf(id));
            attachment.addProperty("name", name);
            attachment.addProperty("extension", extension);
            attachment.addProperty("url", state.putFile("upload-" + System.nanoTime() + "-" + name, part.data));
            attachments.add(attachment);
        }
    }

    /** The row with its author (user_id, full_name, profile_picture_url) and a "was_posted" age. */
    private JsonObject withAuthor(JsonObject row) {
        JsonObject view = row.deepCopy();
        JsonObject user = state.user(intOf(row, "user_id", 0));
        JsonObject author = new JsonObject();
        author.addProperty("user_id", intOf(row, "user_id", 0));
        author.addProperty("full_name", user == null ? "" : str(user, "full_name"));
        String picture = user == null ? "" : str(user, "profile_picture_url");
        author.addProperty("profile_picture_url", picture.isEmpty() ? null : picture);
        view.add("user", author);
        view.addProperty("was_posted", age(str(row, "create_date")));
        return view;
    }

    // ---- live questions

    private Object questions(Request request) {
        request.user();
        JsonArray list = new JsonArray();
        for (JsonObject question : state.where("event_questions", "event_id", request.intQuery("event_id"))) {
            list.add(withAuthor(question));
        }
        return list;
    }

    /** A question is taken while its agenda item runs, up to 15 minutes after its end. */
    private Object askQuestion(Request request) {
        JsonObject user = request.user();
        JsonObject fields = request.json();
        JsonObject item = event(intOf(fields, "event_id", 0));
        if (intOf(item, "is_qa_enabled", 0) != 1) throw HttpError.invalid("Questions are not enabled for this session.");
        Date end = parse(str(item, "end_date_time"));
        if (end == null || !isNowBetween(str(item, "start_date_time"), format(new Date(end.getTime() + 15 * 60_000L)))) {
            throw HttpError.invalid("Questions are taken only while the session runs.");
        }
        if (str(fields, "question").isBlank()) throw HttpError.invalid("Question cannot be blank.");
        JsonObject question = new JsonObject();
        question.addProperty("event_id", intOf(item, "id", 0));
        question.addProperty("user_id", intOf(user, "user_id", 0));
        question.addProperty("question", str(fields, "question"));
        return withAuthor(state.insert("event_questions", "id", question));
    }

    // ---- polls, quizzes, surveys

    private JsonObject domainRow(Request request, String table, int id) {
        JsonObject row = state.find(table, "id", id);
        if (row == null || intOf(row, "domain_id", 0) != intOf(request.user(), "domain_id", 0)) throw HttpError.notFound(table);
        return row;
    }

    /** One vote per user and poll: a second submission replaces the first. */
    private Object submitPoll(Request request) {
        int userId = request.userId();
        JsonObject fields = request.json();
        JsonObject poll = domainRow(request, "polls", intOf(fields, "poll_id", 0));
        int optionId = intOf(fields, "poll_option_id", 0);
        boolean known = false;
        for (JsonElement o : poll.getAsJsonArray("pollOptions")) known |= intOf(o.getAsJsonObject(), "id", 0) == optionId;
        if (!known) throw HttpError.invalid("Unknown poll option.");
        for (JsonObject old : state.where("poll_submissions", "poll_id", intOf(poll, "id", 0))) {
            if (intOf(old, "user_id", 0) == userId && intOf(old, "event_id", 0) == intOf(fields, "event_id", 0)) {
                state.list("poll_submissions").remove(old);
            }
        }
        JsonObject vote = new JsonObject();
        vote.addProperty("poll_id", intOf(poll, "id", 0));
        vote.addProperty("event_id", intOf(fields, "event_id", 0));
        vote.addProperty("user_id", userId);
        vote.addProperty("poll_option_id", optionId);
        return state.insert("poll_submissions", "id", vote).deepCopy();
    }

    private Object pollResults(Request request) {
        JsonObject poll = domainRow(request, "polls", request.intParam("id"));
        int eventId = request.intQuery("event_id");
        JsonArray results = new JsonArray();
        for (JsonElement o : poll.getAsJsonArray("pollOptions")) {
            int optionId = intOf(o.getAsJsonObject(), "id", 0);
            int count = 0;
            for (JsonObject vote : state.where("poll_submissions", "poll_id", intOf(poll, "id", 0))) {
                if (intOf(vote, "poll_option_id", 0) == optionId && intOf(vote, "event_id", 0) == eventId) count++;
            }
            JsonObject result = new JsonObject();
            result.addProperty("name", str(o.getAsJsonObject(), "name"));
            result.addProperty("poll_option_id", optionId);
            result.addProperty("selected_count", count);
            results.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.add("poll_results", results);
        return answer;
    }

    /**
     * Grades the chosen answers: a question counts as right when the answers chosen for it are
     * exactly its correct ones; the grade is the percentage of right questions.
     */
    private Object attemptQuiz(Request request) {
        int userId = request.userId();
        JsonObject fields = request.json();
        JsonObject quiz = domainRow(request, "quizzes", intOf(fields, "quiz_id", 0));
        Set<Integer> chosen = new HashSet<>();
        if (fields.has("answer_ids")) for (JsonElement id : fields.getAsJsonArray("answer_ids")) chosen.add(id.getAsInt());
        JsonArray questions = quiz.getAsJsonArray("questions");
        int right = 0;
        for (JsonElement q : questions) {
            boolean ok = true;
            for (JsonElement a : q.getAsJsonObject().getAsJsonArray("answers")) {
                JsonObject answer = a.getAsJsonObject();
                ok &= (intOf(answer, "is_correct", 0) == 1) == chosen.contains(intOf(answer, "id", 0));
            }
            if (ok) right++;
        }
        int grade = questions.isEmpty() ? 0 : Math.round(100f * right / questions.size());
        JsonObject attempt = new JsonObject();
        attempt.addProperty("quiz_id", intOf(quiz, "id", 0));
        attempt.addProperty("event_id", intOf(fields, "event_id", 0));
        attempt.addProperty("user_id", userId);
        attempt.addProperty("grade", grade);
        attempt.addProperty("passed", grade >= intOf(quiz, "passing_grade", 0) ? 1 : 0);
        return state.insert("quiz_attempts", "id", attempt).deepCopy();
    }

    /** Keeps each answer whose question belongs to the survey. */
    private Object answerSurvey(Request request) {
        int userId = request.userId();
        JsonObject fields = request.json();
        JsonObject survey = domainRow(request, "surveys", intOf(fields, "survey_id", 0));
        Set<Integer> questionIds = new HashSet<>();
        for (JsonElement q : survey.getAsJsonArray("surveyQuestions")) questionIds.add(intOf(q.getAsJsonObject(), "id", 0));
        List<JsonObject> stored = new ArrayList<>();
        JsonArray answers = fields.has("answers") ? fields.getAsJsonArray("answers") : new JsonArray();
        for (JsonElement a : answers) {
            JsonObject answer = a.getAsJsonObject().deepCopy();
            if (!questionIds.contains(intOf(answer, "survey_question_id", 0))) throw HttpError.invalid("Unknown survey question.");
            answer.addProperty("survey_id", intOf(survey, "id", 0));
            answer.addProperty("event_id", intOf(fields, "event_id", 0));
            answer.addProperty("user_id", userId);
            stored.add(state.insert("survey_responses", "id", answer));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("saved", stored.size());
        return answer;
    }

    // ---- venues

    /** Geocoding answer for a seeded venue whose address the query names; ZERO_RESULTS otherwise. */
    private Object geocode(Request request) {
        String address = request.query("address") == null ? "" : request.query("address").trim().toLowerCase(Locale.ROOT);
        JsonArray results = new JsonArray();
        for (JsonElement e : state.list("venues")) {
            JsonObject venue = e.getAsJsonObject();
            // Only seeded venues whose address contains the query text are found, and each result
            // has just formatted_address and geometry.location; this differs from the Google
            // geocoding service, which geocodes any address and adds fields such as
            // address_components, place_id and types to each result.
            if (!address.isEmpty() && str(venue, "address").toLowerCase(Locale.ROOT).contains(address)) {
                JsonObject location = new JsonObject();
                location.add("lat", venue.get("lat"));
                location.add("lng", venue.get("lng"));
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                JsonObject result = new JsonObject();
                result.addProperty("formatted_address", str(venue, "address"));
                result.add("geometry", geometry);
                results.add(result);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        answer.addProperty("status", results.isEmpty() ? "ZERO_RESULTS" : "OK");
        return answer;
    }

    // ---- helpers

    /** The text fields of a JSON body or a multipart form. */
    private static JsonObject fields(Request request) {
        if (!request.contentType.startsWith("multipart/")) return request.json();
        JsonObject fields = new JsonObject();
        for (Request.Part part : request.parts()) {
            if (part.filename == null) fields.addProperty(part.name, part.text());
        }
        return fields;
    }

    private static void datesFromOffsets(JsonObject event) {
        if (!event.has("start_day")) return;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        day.setTimeZone(EASTERN);
        String start = day.format(daysFromNow(intOf(event, "start_day", 0)));
        String end = day.format(daysFromNow(intOf(event, "end_day", 0)));
        event.addProperty("start_date", start);
        event.addProperty("end_date", end);
        if (event.has("due_day")) event.addProperty("registration_due_date", day.format(daysFromNow(intOf(event, "due_day", 0))));
        event.addProperty("start_date_time", start + " " + str(event, "start_time"));
        event.addProperty("end_date_time", end + " " + str(event, "end_time"));
        event.addProperty("start_time_formatted", clock(str(event, "start_time")));
        event.addProperty("end_time_formatted", clock(str(event, "end_time")));
        event.addProperty("timezone_abbreviation", "EST");
    }

    private static Date daysFromNow(int days) {
        Calendar calendar = Calendar.getInstance(EASTERN);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** "13:30:00" as "1:30 PM". */
    private static String clock(String time) {
        try {
            return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    private static Date parse(String easternDateTime) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(EASTERN);
            return format.parse(easternDateTime);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(EASTERN);
        return format.format(date);
    }

    private static boolean isNowBetween(String startEastern, String endEastern) {
        Date start = parse(startEastern);
        Date end = parse(endEastern);
        long now = System.currentTimeMillis();
        return start != null && end != null && start.getTime() <= now && now <= end.getTime();
    }

    /** How long ago a server-time date was, as "just now", "5 minutes ago", "2 hours ago" or "3 days ago". */
    private static String age(String createDate) {
        try {
            long minutes = (System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(createDate).getTime()) / 60_000L;
            if (minutes < 1) return "just now";
            if (minutes < 60) return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
            if (minutes < 24 * 60) return minutes / 60 + (minutes < 120 ? " hour ago" : " hours ago");
            return minutes / (24 * 60) + (minutes < 48 * 60 ? " day ago" : " days ago");
        } catch (ParseException e) {
            return createDate;
        }
    }
}
