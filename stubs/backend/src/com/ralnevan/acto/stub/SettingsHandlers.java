package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * The settings screens: the domain's leaderboard, checking and changing the password; the
 * external links that deep links navigate by; and the service's root (the app's reachability
 * check asks it). Names, signature, language and opt-ins go through UserHandlers' PATCH users/{id}.
 */
final class SettingsHandlers implements StubBackend.Area {

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.get("", this::root)
                .get("user/leaderboard", this::leaderboard)
                .post("user/verify-password", this::verifyPassword)
                .patch("user/reset-password", this::resetPassword)
                .post("external-link/navigate", this::externalLink);
    }

    /** Answers 200 while the service runs. */
    private Object root(Request request) {
        JsonObject status = new JsonObject();
        status.addProperty("status", "ok");
        status.addProperty("time", State.now());
        return status;
    }

    /**
     * Every active user of the caller's domain with their scores: learning = 10 points per
     * completed action, continuous learning = 5 points per feedback submitted; total = both. Ranked by the total.
     */
    private Object leaderboard(Request request) {
        JsonObject caller = request.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : state.where("users", "domain_id", intOf(caller, "domain_id", 0))) {
            if (intOf(user, "active", 1) != 1) continue;
            int actions = 0, feedbacks = 0;
            for (JsonObject download : state.where("user_action_pack_downloads", "user_id", intOf(user, "user_id", 0))) {
                actions += intOf(download, "actions_completed", 0);
                feedbacks += intOf(download, "feedbacks_submitted", 0);
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", intOf(user, "user_id", 0));
            row.addProperty("full_name", str(user, "full_name"));
            row.addProperty("initials", initial(str(user, "first_name")) + initial(str(user, "last_name")));
            row.addProperty("profile_picture", str(user, "profile_picture_url").isEmpty() ? null : str(user, "profile_picture_url"));
            row.addProperty("learning_score", actions * 10);
            row.addProperty("continuous_learning_score", feedbacks * 5);
            row.addProperty("total_score", actions * 10 + feedbacks * 5);
            rows.add(row);
        }
        // Ranked: the highest total first.
        rows.sort((a, b) -> b.get("total_score").getAsInt() - a.get("total_score").getAsInt());
        JsonArray board = new JsonArray();
        rows.forEach(board::add);
        return board;
    }

    private static String initial(String name) {
        return name.isEmpty() ? "" : name.substring(0, 1).toUpperCase();
    }

    /** "verified" is "1" when the password is the caller's current one, else "0". */
    private Object verifyPassword(Request request) {
        JsonObject caller = request.user();
        JsonObject answer = new JsonObject();
        answer.addProperty("verified", str(caller, "password").equals(str(request.json(), "password")) ? "1" : "0");
        return answer;
    }

    /** Sets the caller's password; it must have 8 characters or more and match its confirmation. */
    private Object resetPassword(Request request) {
        JsonObject caller = request.user();
        JsonObject body = request.json();
        String password = str(body, "password");
        if (password.length() < LoginHandlers.MIN_PASSWORD_LENGTH) throw HttpError.invalid("Password should contain at least 8 characters.");
        if (!password.equals(str(body, "confirm_password"))) throw HttpError.invalid("Passwords do not match.");
        caller.addProperty("password", password);
        caller.addProperty("update_date", State.now());
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Password updated.");
        return answer;
    }

    /** The caller's domain's link with ?token=; an unknown token answers 500 with a message, as the service does. */
    private Object externalLink(Request request) {
        JsonObject caller = request.user();
        for (JsonObject link : state.where("external_links", "domain_id", intOf(caller, "domain_id", 0))) {
            if (str(link, "token").equals(request.query("token"))) return link.deepCopy();
        }
        throw new HttpError(500, "This link is not valid.");
    }
}
