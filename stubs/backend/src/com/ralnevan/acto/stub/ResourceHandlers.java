package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.ralnevan.acto.stub.State.intOf;
import static com.ralnevan.acto.stub.State.str;

/**
 * My Resources: the domain's collections (nested by parent_id, depth 0 the root) with their
 * resources, the user's folders (one root per user) and the resources saved in them, download links
 * for offline copies, and sharing by link or e-mail. Tables: "collections", "collection_templates"
 * (collection_id + action_content_template_id), "action_content_templates" (the resources),
 * "folders", "bookmarks" (a content_id or an action_content_template_id in a folder_id), "content_shares"
 * (share links, also of a pack's contents) and "sent_emails" (rows with a user_id are the user's shares).
 */
final class ResourceHandlers implements StubBackend.Area {

    /** content_type_id of videos and SCORM packages, the kinds that have download links. */
    private static final int[] VIDEO_TYPES = {2, 9, 14};
    private static final int SCORM_TYPE = 7;

    private State state;

    @Override
    public void register(Router router, State state) {
        this.state = state;
        router.get("collection", this::collections)
                .get("collections/{id}", request -> collectionWithTemplates(collection(request)))
                .get("collections/video-download-links/{id}", request -> downloads(templatesOf(collection(request)), false))
                .get("collections/scorm-download-links/{id}", request -> downloads(templatesOf(collection(request)), true))
                .get("action-content-templates/video-download-link/{id}", request -> download(template(request.intParam("id")), false))
                .get("action-content-templates/scorm-download-link/{id}", request -> download(template(request.intParam("id")), true))
                .get("action-contents/video-download-link/{id}", request -> download(content(request.intParam("id")), false))
                .get("action-contents/scorm-download-link/{id}", request -> download(content(request.intParam("id")), true))
                .get("user-action-content-folders", this::folders)
                .post("user-action-content-folders", this::createFolder)
                .patch("user-action-content-folders/{id}", this::renameFolder)
                .delete("user-action-content-folders/{id}", this::deleteFolder)
                .get("user-action-content-folders/video-download-links/{id}", request -> folderDownloads(request, false))
                .get("user-action-content-folders/scorm-download-links/{id}", request -> folderDownloads(request, true))
                .get("user-action-content-bookmarks", request -> rows("bookmarks", "user_id", request.userId()))
                .post("user-action-content-bookmarks", this::addBookmark)
                .delete("user-action-content-bookmarks/{id}", this::deleteBookmark)
                .post("user-action-content-share/generate-link", this::shareLink)
                .post("user-action-content-share/collection-share", this::shareByEmail);
    }

    // ---- collections

    private Object collections(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject c : state.where("collections", "domain_id", intOf(request.user(), "domain_id", 0))) {
            list.add(collectionWithTemplates(c));
        }
        return list;
    }

    /** The caller's domain's collection {id}; 404 otherwise. */
    private JsonObject collection(Request request) {
        JsonObject c = state.find("collections", "id", request.intParam("id"));
        if (c == null || intOf(c, "domain_id", 0) != intOf(request.user(), "domain_id", 0)) throw HttpError.notFound("Collection");
        return c;
    }

    private JsonObject collectionWithTemplates(JsonObject collection) {
        JsonObject copy = collection.deepCopy();
        JsonArray templates = new JsonArray();
        for (JsonObject link : state.where("collection_templates", "collection_id", collection.get("id").getAsInt())) {
            JsonObject t = link.deepCopy();
            JsonObject resource = state.find("action_content_templates", "id", intOf(link, "action_content_template_id", 0));
            if (resource == null) continue;
            t.add("actionContentTemplate", resource.deepCopy());
            templates.add(t);
        }
        copy.add("collectionTemplates", templates);
        return copy;
    }

    private List<JsonObject> templatesOf(JsonObject collection) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject link : state.where("collection_templates", "collection_id", collection.get("id").getAsInt())) {
            JsonObject resource = state.find("action_content_templates", "id", intOf(link, "action_content_template_id", 0));
            if (resource != null) list.add(resource);
        }
        return list;
    }

    private JsonObject template(int id) {
        JsonObject t = state.find("action_content_templates", "id", id);
        if (t == null) throw HttpError.notFound("Resource");
        return t;
    }

    /** The action content {id} of any pack, or null. */
    static JsonObject findContent(State state, int contentId) {
        for (JsonElement pack : state.list("action_packs")) {
            for (JsonElement milestone : arrayOf(pack.getAsJsonObject(), "milestones")) {
                for (JsonElement action : arrayOf(milestone.getAsJsonObject(), "actions")) {
                    for (JsonElement content : arrayOf(action.getAsJsonObject(), "actionContents")) {
                        if (intOf(content.getAsJsonObject(), "content_id", 0) == contentId) return content.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private JsonObject content(int id) {
        JsonObject c = findContent(state, id);
        if (c == null) throw HttpError.notFound("Content");
        return c;
    }

    private static JsonArray arrayOf(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    // ---- download links

    private static boolean isKind(JsonObject resource, boolean scorm) {
        int type = intOf(resource, "content_type_id", 0);
        if (scorm) return type == SCORM_TYPE;
        for (int t : VIDEO_TYPES) if (t == type) return true;
        return false;
    }

    /** The download entry of a resource (a template "id" or a content "content_id"). */
    private static JsonObject downloadOf(JsonObject resource) {
        JsonObject d = new JsonObject();
        d.addProperty("id", resource.has("content_id") ? intOf(resource, "content_id", 0) : intOf(resource, "id", 0));
        d.addProperty("content_name", str(resource, "content_name"));
        // A SCORM content's offline copy is the engine's package, not its online page.
        d.addProperty("download_url", str(resource, resource.has("offline_package_url") ? "offline_package_url" : "content_url"));
        d.addProperty("thumbnail_url", str(resource, "thumbnail_url"));
        d.addProperty("size", intOf(resource, "content_size", 0));
        d.addProperty("update_date", str(resource, "update_date"));
        return d;
    }

    private static Object download(JsonObject resource, boolean scorm) {
        if (!isKind(resource, scorm)) throw HttpError.invalid(scorm ? "The resource is not a SCORM package." : "The resource is not a video.");
        return downloadOf(resource);
    }

    private static JsonArray downloads(List<JsonObject> resources, boolean scorm) {
        JsonArray list = new JsonArray();
        for (JsonObject r : resources) if (isKind(r, scorm)) list.add(downloadOf(r));
        return list;
    }

    /** The videos (or SCORM packages) saved in the folder, split into contents and templates. */
    private Object folderDownloads(Request request, boolean scorm) {
        JsonObject folder = ownFolder(request);
        List<JsonObject> contents = new ArrayList<>(), templates = new ArrayList<>();
        for (JsonObject b : state.where("bookmarks", "folder_id", folder.get("id").getAsInt())) {
            JsonObject c = findContent(state, intOf(b, "content_id", 0));
            if (c != null) contents.add(c);
            JsonObject t = state.find("action_content_templates", "id", intOf(b, "action_content_template_id", 0));
            if (t != null) templates.add(t);
        }
        JsonObject answer = new JsonObject();
        answer.add("action_contents", downloads(contents, scorm));
        answer.add("action_content_templates", downloads(templates, scorm));
        return answer;
    }

    // ---- folders

    private JsonArray rows(String table, String key, int value) {
        JsonArray list = new JsonArray();
        for (JsonObject row : state.where(table, key, value)) list.add(row.deepCopy());
        return list;
    }

    private Object folders(Request request) {
        return rows("folders", "user_id", request.userId());
    }

    private JsonObject ownFolder(Request request) {
        JsonObject folder = state.find("folders", "id", request.intParam("id"));
        if (folder == null) throw HttpError.notFound("Folder");
        if (intOf(folder, "user_id", 0) != request.userId()) throw HttpError.forbidden();
        return folder;
    }

    /** A new folder under parent_id (the caller's root folder when there is no such folder of theirs). */
    private Object createFolder(Request request) {
        JsonObject body = request.json();
        int userId = request.userId();
        String name = str(body, "name").trim();
        if (name.isEmpty()) throw HttpError.invalid("Name cannot be blank.");
        JsonObject parent = state.find("folders", "id", intOf(body, "parent_id", 0));
        if (parent == null || intOf(parent, "user_id", 0) != userId) {
            parent = null;
            for (JsonObject f : state.where("folders", "user_id", userId)) if (intOf(f, "depth", 0) == 0) parent = f;
        }
        JsonObject folder = new JsonObject();
        folder.addProperty("user_id", userId);
        folder.addProperty("name", name);
        folder.addProperty("parent_id", parent == null ? 0 : parent.get("id").getAsInt());
        folder.addProperty("depth", parent == null ? 0 : intOf(parent, "depth", 0) + 1);
        folder.addProperty("tree_id", parent == null ? 0 : intOf(parent, "tree_id", 0));
        folder.addProperty("left_depth", 0);
        folder.addProperty("right_depth", 0);
        return state.insert("folders", "id", folder).deepCopy();
    }

    private Object renameFolder(Request request) {
        JsonObject folder = ownFolder(request);
        String name = str(request.json(), "name").trim();
        if (name.isEmpty()) throw HttpError.invalid("Name cannot be blank.");
        folder.addProperty("name", name);
        folder.addProperty("update_date", State.now());
        return folder.deepCopy();
    }

    /** Deletes the folder, the folders under it and what is saved in them; the root folder stays. */
    private Object deleteFolder(Request request) {
        JsonObject folder = ownFolder(request);
        if (intOf(folder, "depth", 0) == 0) throw HttpError.forbidden();
        List<Integer> ids = new ArrayList<>();
        ids.add(folder.get("id").getAsInt());
        for (int i = 0; i < ids.size(); i++) {
            for (JsonObject child : state.where("folders", "parent_id", ids.get(i))) ids.add(child.get("id").getAsInt());
        }
        state.list("folders").asList().removeIf(e -> ids.contains(e.getAsJsonObject().get("id").getAsInt()));
        state.list("bookmarks").asList().removeIf(e -> ids.contains(intOf(e.getAsJsonObject(), "folder_id", 0)));
        return new JsonObject();
    }

    private Object addBookmark(Request request) {
        JsonObject body = request.json();
        int userId = request.userId();
        JsonObject folder = state.find("folders", "id", intOf(body, "folder_id", 0));
        if (folder == null || intOf(folder, "user_id", 0) != userId) throw HttpError.notFound("Folder");
        JsonObject bookmark = new JsonObject();
        for (String key : new String[]{"content_id", "action_content_template_id", "user_action_pack_download_id", "folder_id"}) {
            bookmark.addProperty(key, intOf(body, key, 0));
        }
        bookmark.addProperty("user_id", userId);
        return state.insert("bookmarks", "id", bookmark).deepCopy();
    }

    private Object deleteBookmark(Request request) {
        JsonObject bookmark = state.find("bookmarks", "id", request.intParam("id"));
        if (bookmark == null || intOf(bookmark, "user_id", 0) != request.userId()) throw HttpError.notFound("Bookmark");
        state.list("bookmarks").remove(bookmark);
        return new JsonObject();
    }

    // ---- sharing

    private static List<Integer> ints(JsonObject body, String key) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement e : arrayOf(body, key)) if (e.getAsInt() != 0) list.add(e.getAsInt());
        return list;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", message);
        return answer;
    }

    /**
     * A link to what share_type names (as the app sends it): 0 (or none) the contents, 1 the
     * templates, 2 the collection_id, 3 the folder_id; {"error"} when that id is missing.
     */
    private Object shareLink(Request request) {
        JsonObject body = request.json();
        int type = intOf(body, "share_type", 0);
        boolean found = type == 0 ? !ints(body, "content_ids").isEmpty()
                : type == 1 ? !ints(body, "action_content_template_ids").isEmpty()
                : type == 2 ? intOf(body, "collection_id", 0) != 0
                : type == 3 && intOf(body, "folder_id", 0) != 0;
        if (!found) return error("Nothing to share was selected.");
        JsonObject link = body.deepCopy();
        link.addProperty("user_id", request.userId());
        link.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        state.insert("content_shares", "id", link);
        JsonObject answer = new JsonObject();
        answer.addProperty("share_link", state.base + "share/" + str(link, "token"));
        return answer;
    }

    /**
     * E-mails what share_type names (0 contents, 1 templates, 2 a collection's resources, 3 what a
     * folder holds) to each address, recorded as one sent_emails row per address.
     */
    private Object shareByEmail(Request request) {
        JsonObject body = request.json();
        int userId = request.userId();
        JsonArray contents = new JsonArray(), templates = new JsonArray();
        switch (intOf(body, "share_type", -1)) {
            case 0:
                for (int id : ints(body, "content_ids")) contents.add(content(id).deepCopy());
                break;
            case 1:
                for (int id : ints(body, "action_content_template_ids")) templates.add(template(id).deepCopy());
                break;
            case 2:
                JsonObject collection = state.find("collections", "id", intOf(body, "collection_id", 0));
                if (collection != null) for (JsonObject t : templatesOf(collection)) templates.add(t.deepCopy());
                break;
            case 3:
                for (JsonObject b : state.where("bookmarks", "folder_id", intOf(body, "folder_id", 0))) {
                    if (intOf(b, "user_id", 0) != userId) continue;
                    JsonObject c = findContent(state, intOf(b, "content_id", 0));
                    if (c != null) contents.add(c.deepCopy());
                    JsonObject t = state.find("action_content_templates", "id", intOf(b, "action_content_template_id", 0));
                    if (t != null) templates.add(t.deepCopy());
                }
                break;
            default:
        }
        JsonArray emails = arrayOf(body, "emails");
        if (contents.isEmpty() && templates.isEmpty() || emails.isEmpty()) return error("Nothing to share was selected.");
        for (JsonElement email : emails) {
            JsonObject mail = new JsonObject();
            mail.addProperty("user_id", userId);
            mail.addProperty("to_email", email.getAsString());
            mail.addProperty("subject", str(body, "subject"));
            mail.addProperty("message", str(body, "message"));
            mail.addProperty("content_id", contents.isEmpty() ? 0 : intOf(contents.get(0).getAsJsonObject(), "content_id", 0));
            mail.addProperty("action_content_template_id", templates.isEmpty() ? 0 : intOf(templates.get(0).getAsJsonObject(), "id", 0));
            mail.add("sharedContents", contents.deepCopy());
            mail.add("sharedTemplates", templates.deepCopy());
            mail.addProperty("visits", 0);
            mail.addProperty("time_spent", "0");
            state.insert("sent_emails", "id", mail);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Email sent.");
        return answer;
    }
}
