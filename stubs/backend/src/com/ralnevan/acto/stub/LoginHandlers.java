package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * Domain lookup, sign-in, sign-up and password recovery (the "site/..." paths). These calls carry
 * no access token; login and sign-up issue one.
 */
final class LoginHandlers implements StubBackend.Area {

    static final int MIN_PASSWORD_LENGTH = 8;

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.get("site/domain-theme", this::domainTheme)
                .post("site/verify-user", this::verify)
                .post("site/login", this::login)
                .post("site/signup", this::signUp)
                .post("site/external-signup", this::externalSignUp)
                .post("site/passwordrecovery", this::passwordRecovery)
                .post("site/forgotpassword", this::forgotPassword)
                .get("site/find-user-by-salt/{salt}", this::userBySalt)
                .get("site/get-rolename", this::roleByToken)
                .get("external-link/custom-fields", this::externalCustomFields);
    }

    /** The domain's theme and settings; 404 for an unknown domain name. */
    private Object domainTheme(Request request) {
        JsonObject domain = state.domainByName(request.query("domain_name"));
        if (domain == null) throw HttpError.notFound("Domain");
        JsonObject theme = domain.getAsJsonObject("theme").deepCopy();
        theme.addProperty("domain_id", domain.get("domain_id").getAsInt());
        return theme;
    }

    /** verified 1 when the e-mail belongs to a user of the domain, else 0. */
    private Object verify(Request request) {
        JsonObject body = request.json();
        JsonObject user = state.userByEmail(intOf(body, "domain_id", 0), str(body, "username"));
        JsonObject answer = new JsonObject();
        answer.addProperty("verified", user == null ? 0 : 1);
        return answer;
    }

    private Object login(Request request) {
        JsonObject body = request.json();
        JsonObject user = state.userByEmail(intOf(body, "domain_id", 0), str(body, "username"));
        if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(str(body, "password"))) {
            throw HttpError.invalid("Incorrect username or password.");
        }
        if (intOf(user, "active", 1) != 1) throw HttpError.forbidden();
        return UserHandlers.loginResponse(state, user);
    }

    private Object signUp(Request request) {
        JsonObject body = request.json();
        JsonObject domain = state.find("domains", "domain_id", intOf(body, "domain_id", 0));
        if (domain == null) throw HttpError.invalid("Unknown domain.");
        return UserHandlers.loginResponse(state, createUser(domain, body, intOf(domain, "default_role_id", 0)));
    }

    /** Sign-up through an external link: the role comes from the link's role_token. */
    private Object externalSignUp(Request request) {
        JsonObject body = request.json();
        JsonObject domain = state.find("domains", "domain_id", intOf(body, "domain_id", 0));
        if (domain == null) throw HttpError.invalid("Unknown domain.");
        JsonObject role = roleWithToken(str(body, "role_token"));
        if (role == null || intOf(role, "domain_id", 0) != domain.get("domain_id").getAsInt()) {
            throw HttpError.invalid("The sign-up link is not valid.");
        }
        JsonObject user = createUser(domain, body, role.get("id").getAsInt());
        user.addProperty("external_token", request.query("token"));
        return UserHandlers.loginResponse(state, user);
    }

    /** Sets a new password for a known user and signs them in; the old recovery link stops working. */
    private Object passwordRecovery(Request request) {
        JsonObject body = request.json();
        JsonObject user = state.userByEmail(intOf(body, "domain_id", 0), str(body, "username"));
        if (user == null) throw HttpError.invalid("There is no user with this email address.");
        checkPassword(str(body, "password"));
        user.addProperty("password", str(body, "password"));
        user.addProperty("salt", newSalt());
        user.addProperty("update_date", State.now());
        return UserHandlers.loginResponse(state, user);
    }

    /** Records a recovery e-mail (in the "sent_emails" table) with a link carrying the user's salt. */
    private Object forgotPassword(Request request) {
        JsonObject body = request.json();
        JsonObject user = state.userByEmail(intOf(body, "domain_id", 0), str(body, "email"));
        if (user == null) throw HttpError.invalid("There is no user with this email address.");
        JsonObject mail = new JsonObject();
        mail.addProperty("to", str(user, "email"));
        mail.addProperty("subject", "Password reset");
        mail.addProperty("link", state.base + "site/passwordrecovery?salt=" + str(user, "salt") + "&reset=1");
        state.insert("sent_emails", "id", mail);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Check your email for further instructions.");
        return answer;
    }

    /** 422 for an unknown salt (the app then tries the demo server). */
    private Object userBySalt(Request request) {
        String salt = request.param("salt");
        for (JsonElement e : state.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!salt.isEmpty() && salt.equals(str(user, "salt"))) return UserHandlers.publicUser(user);
        }
        throw HttpError.invalid("User not found.");
    }

    private Object roleByToken(Request request) {
        JsonObject role = roleWithToken(request.query("role_token"));
        if (role == null) throw HttpError.notFound("Role");
        return UserHandlers.publicRole(role);
    }

    private Object externalCustomFields(Request request) {
        JsonObject domain = state.find("domains", "domain_id", request.intQuery("domain_id"));
        if (domain == null) throw HttpError.notFound("Domain");
        return domain.has("external_custom_fields") ? domain.get("external_custom_fields").deepCopy() : new JsonArray();
    }

    private JsonObject createUser(JsonObject domain, JsonObject body, int roleId) {
        int domainId = domain.get("domain_id").getAsInt();
        String email = str(body, "username").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw HttpError.invalid("Email is not a valid email address.");
        if (state.userByEmail(domainId, email) != null) {
            throw HttpError.invalid("Email \"" + email + "\" has already been taken.");
        }
        checkPassword(str(body, "password"));
        JsonObject user = new JsonObject();
        user.addProperty("domain_id", domainId);
        user.addProperty("role_id", roleId);
        user.addProperty("group_id", intOf(domain, "default_group_id", 0));
        user.addProperty("email", email);
        user.addProperty("username", email);
        user.addProperty("password", str(body, "password"));
        user.addProperty("salt", newSalt());
        user.addProperty("first_name", str(body, "first_name"));
        user.addProperty("last_name", str(body, "last_name"));
        user.addProperty("full_name", (str(body, "first_name") + " " + str(body, "last_name")).trim());
        user.addProperty("active", 1);
        user.addProperty("verified", 0);
        user.addProperty("has_used_sso", 0);
        user.addProperty("mobile_onboarded", 0);
        user.addProperty("language_id", 1);
        return state.insert("users", "user_id", user);
    }

    private JsonObject roleWithToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonElement e : state.list("roles")) {
            if (token.equals(str(e.getAsJsonObject(), "role_token"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static void checkPassword(String password) {
        if (password.length() < MIN_PASSWORD_LENGTH) {
            throw HttpError.invalid("Password should contain at least " + MIN_PASSWORD_LENGTH + " characters.");
        }
    }

    private static String newSalt() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }
}
