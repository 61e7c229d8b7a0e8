package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.ralnevan.acto.stub.State.intOf;

/**
 * Action packs and the user's pack downloads. Tables: "action_packs" (each a whole pack with
 * milestones, actions and actionContents, keyed by action_pack_id + version_no) and
 * "user_action_pack_downloads" (one row per user and pack).
 */
final class ActionPackHandlers implements StubBackend.Area {

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.get("user-action-pack-downloads/my-action-pack", this::myDownloads);
        router.get("user-action-pack-downloads/{id}", r -> withPack(ownDownload(r)));
        router.patch("user-action-pack-downloads/{id}", this::patchDownload);
        router.post("user-action-pack-downloads", this::restart);
        router.get("user-action-pack-downloads/find-by-action-pack/{action_pack_id}", r -> {
            JsonObject download = downloadOf(r.userId(), r.intParam("action_pack_id"));
            if (download == null) throw HttpError.notFound("Download");
            return download.deepCopy();
        });
        router.get("action-pack/bulkcomplete", this::bulk);
        router.get("category", this::categories);
        router.get("user-action-statuses", r -> rowsOfDownload(r, "user_action_statuses"));
        router.get("user-certification-status", r -> {
            JsonArray rows = rowsOfDownload(r, "user_certification_statuses");
            if (rows.size() == 0) throw HttpError.notFound("Certification status");
            return rows.get(0);
        });
        router.get("action-contents/{id}", this::content);
        router.get("custom-home-screen", r -> {
            JsonObject screen = state.find("custom_home_screens", "domain_id", intOf(r.user(), "domain_id", 0));
            if (screen == null) throw HttpError.notFound("Custom home screen");
            return screen.deepCopy();
        });
        router.post("custom-home-screen-button/navigate", this::navigate);
    }

    /** The caller's download with this id (path "id"); 404 for another user's or an unknown one. */
    private JsonObject ownDownload(Request request) {
        JsonObject download = state.find("user_action_pack_downloads", "id", request.intParam("id"));
        if (download == null || intOf(download, "user_id", 0) != request.userId()) throw HttpError.notFound("Download");
        return download;
    }

    private JsonObject withPack(JsonObject download) {
        JsonObject copy = download.deepCopy();
        JsonObject pack = packOf(state, download);
        if (pack != null) copy.add("actionPack", pack.deepCopy());
        return copy;
    }

    private JsonObject downloadOf(int userId, int actionPackId) {
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", userId)) {
            if (intOf(download, "action_pack_id", 0) == actionPackId && intOf(download, "active", 1) == 1) return download;
        }
        return null;
    }

    /** The latest version of the pack, or null. */
    private JsonObject latestPack(int actionPackId) {
        JsonObject latest = null;
        for (JsonObject pack : state.where("action_packs", "action_pack_id", actionPackId)) {
            if (latest == null || intOf(pack, "version_no", 1) > intOf(latest, "version_no", 1)) latest = pack;
        }
        return latest;
    }

    /** Pauses/resumes ("is_paused") or bookmarks ("bookmarked") the download. */
    private Object patchDownload(Request request) {
        JsonObject download = ownDownload(request);
        JsonObject body = request.json();
        for (String key : new String[]{"is_paused", "bookmarked"}) {
            if (!body.has(key)) continue;
            int value = intOf(body, key, -1);
            if (value != 0 && value != 1) throw HttpError.invalid(key + " must be 0 or 1.");
            download.addProperty(key, value);
        }
        download.addProperty("update_date", State.now());
        return withPack(download);
    }

    /** Starts the pack (again) for the caller: progress and action statuses start from the first action. */
    private Object restart(Request request) {
        JsonObject pack = latestPack(intOf(request.json(), "action_pack_id", 0));
        if (pack == null) throw HttpError.notFound("Action pack");
        return withPack(start(request.userId(), pack));
    }

    private JsonObject start(int userId, JsonObject pack) {
        JsonObject download = downloadOf(userId, pack.get("action_pack_id").getAsInt());
        if (download == null) {
            download = new JsonObject();
            download.addProperty("user_id", userId);
            download.addProperty("action_pack_id", pack.get("action_pack_id").getAsInt());
            download.addProperty("download_date", State.now());
            download.addProperty("active", 1);
            download.addProperty("bookmarked", 0);
            download.addProperty("sub_category_id", categoryFor(userId, intOf(pack, "sub_category_id", 0)));
            download.addProperty("my_action_packs_image_url", State.str(pack, "my_action_packs_image_url"));
            download.addProperty("action_image_url", State.str(pack, "my_action_packs_image_url"));
            state.insert("user_action_pack_downloads", "id", download);
        }
        JsonObject milestone = pack.getAsJsonArray("milestones").get(0).getAsJsonObject();
        download.addProperty("version_no", intOf(pack, "version_no", 1));
        download.addProperty("average_quiz_grade", LessonHandlers.averageQuizGrade(state, download));
        download.addProperty("action_pack_update_date", State.str(pack, "update_date"));
        download.addProperty("current_milestone_id", milestone.get("milestone_id").getAsInt());
        download.addProperty("current_action_id", milestone.getAsJsonArray("actions").get(0).getAsJsonObject().get("action_id").getAsInt());
        download.addProperty("actions_completed", 0);
        download.addProperty("actions_completed_today", 0);
        download.addProperty("completed", 0);
        download.addProperty("completion_date", "");
        download.addProperty("is_paused", 0);
        download.addProperty("update_date", State.now());
        int downloadId = download.get("id").getAsInt();
        JsonArray statuses = state.list("user_action_statuses");
        for (int i = statuses.size() - 1; i >= 0; i--) {
            if (intOf(statuses.get(i).getAsJsonObject(), "user_action_pack_download_id", 0) == downloadId) statuses.remove(i);
        }
        return download;
    }

    /** The pack's learning set if it is one of the user's domain, else the domain's root set (0 if none). */
    private int categoryFor(int userId, int categoryId) {
        int domainId = intOf(state.user(userId), "domain_id", 0);
        int root = 0;
        for (JsonObject category : state.where("categories", "domain_id", domainId)) {
            if (intOf(category, "id", 0) == categoryId) return categoryId;
            if (intOf(category, "depth", 0) == 0) root = intOf(category, "id", 0);
        }
        return root;
    }

    /** The packs named in "ids" (comma-separated), latest versions. */
    private Object bulk(Request request) {
        request.user();
        JsonArray list = new JsonArray();
        String ids = request.query("ids");
        if (ids == null || ids.isBlank()) throw HttpError.badRequest("Missing required parameters: ids");
        for (String id : ids.split(",")) {
            JsonObject pack = latestPack(Integer.parseInt(id.trim()));
            if (pack != null) list.add(pack.deepCopy());
        }
        return list;
    }

    /** The domain's learning sets, each with the number of the caller's packs in it. */
    private Object categories(Request request) {
        JsonObject user = request.user();
        JsonArray categories = new JsonArray();
        for (JsonObject category : state.where("categories", "domain_id", intOf(user, "domain_id", 0))) {
            JsonObject copy = category.deepCopy();
            int count = 0;
            for (JsonObject download : state.where("user_action_pack_downloads", "user_id", request.userId())) {
                if (intOf(download, "active", 1) == 1 && intOf(download, "sub_category_id", 0) == intOf(category, "id", 0)) count++;
            }
            copy.addProperty("action_pack_count", count);
            categories.add(copy);
        }
        JsonObject result = new JsonObject();
        result.addProperty("domain_has_categories", categories.size() > 0);
        result.add("categories", categories);
        return result;
    }

    /** The rows of the table that belong to the caller's download named by user_action_pack_download_id. */
    private JsonArray rowsOfDownload(Request request, String table) {
        int downloadId = request.intQuery("user_action_pack_download_id");
        JsonArray rows = new JsonArray();
        for (JsonObject row : state.where(table, "user_action_pack_download_id", downloadId)) {
            if (intOf(row, "user_id", 0) == request.userId()) rows.add(row.deepCopy());
        }
        return rows;
    }

    /** A content of one of the caller's packs, with the caller's download id. */
    private Object content(Request request) {
        int contentId = request.intParam("id");
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", request.userId())) {
            JsonObject pack = packOf(state, download);
            if (pack == null) continue;
            for (var m : pack.getAsJsonArray("milestones")) {
                for (var a : m.getAsJsonObject().getAsJsonArray("actions")) {
                    for (var c : a.getAsJsonObject().getAsJsonArray("actionContents")) {
                        if (intOf(c.getAsJsonObject(), "content_id", 0) != contentId) continue;
                        JsonObject copy = c.getAsJsonObject().deepCopy();
                        copy.addProperty("user_action_pack_download_id", download.get("id").getAsInt());
                        return copy;
                    }
                }
            }
        }
        throw HttpError.notFound("Action content");
    }

    /**
     * Readies a home-screen button's target for the caller: an action pack button assigns the
     * pack. The answer carries a "message" when the target can't be opened.
     */
    private Object navigate(Request request) {
        JsonObject screen = state.find("custom_home_screens", "domain_id", intOf(request.user(), "domain_id", 0));
        JsonObject button = null;
        if (screen != null) {
            for (var b : screen.getAsJsonArray("customHomeScreenButtons")) {
                if (intOf(b.getAsJsonObject(), "id", 0) == request.intQuery("id")) button = b.getAsJsonObject();
            }
        }
        if (button == null) throw HttpError.notFound("Button");
        JsonObject result = new JsonObject();
        result.addProperty("id", button.get("id").getAsInt());
        if (intOf(button, "module_id", 0) == 2 && "action_pack".equals(State.str(button, "entity_type"))) {
            int packId = intOf(button, "entity_id", 0);
            if (latestPack(packId) == null) {
                result.addProperty("message", "This action pack is no longer available.");
            } else if (downloadOf(request.userId(), packId) == null) {
                start(request.userId(), latestPack(packId));
            }
        }
        return result;
    }

    /** The pack (version) a download row points at, or null. */
    static JsonObject packOf(State state, JsonObject download) {
        for (JsonObject pack : state.where("action_packs", "action_pack_id", intOf(download, "action_pack_id", 0))) {
            if (intOf(pack, "version_no", 1) == intOf(download, "version_no", 1)) return pack;
        }
        return null;
    }

    /** The caller's active downloads, each with its pack nested under "actionPack". */
    private Object myDownloads(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject download : state.where("user_action_pack_downloads", "user_id", request.userId())) {
            if (intOf(download, "active", 1) != 1) continue;
            JsonObject copy = download.deepCopy();
            JsonObject pack = packOf(state, download);
            if (pack != null) copy.add("actionPack", pack.deepCopy());
            list.add(copy);
        }
        return list;
    }
}
