package com.ralnevan.acto.stub;

import com.google.gson.JsonObject;

/**
 * Screen visits, time spent, clicks and search logging. Each POST is stored as a row of the
 * "tracking" table ({id, user_id, path, data, create_date}) and that row is the answer.
 */
final class TrackingHandlers implements StubBackend.Area {

    static final String[] PATHS = {
            "visits",
            "user-action-content-status/updatetimespent",
            "user-action-content-status/updatebulktimespent",
            "user-action-content-status/updateclickcount",
            "user-action-content-status/updatevideoclick",
            "user-action-content-status/updatecontinuouslearningscore",
            "user-action-content-status/bookmark-data",
            "user-action-content-template-statuses",
            "notification-resource-visit/create",
            "glossary-visits",
            "comment-resource-visits",
            "user-search-statuses",
    };

    @Override
    public void register(Router router, State state) {
        for (String path : PATHS) {
            router.post(path, request -> {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", request.userId());
                row.addProperty("path", request.path.replaceAll("^/+|/+$", ""));
                row.add("data", request.json());
                return state.insert("tracking", "id", row).deepCopy();
            });
        }
    }
}
