package com.ralnevan.acto.stub;

import com.google.gson.JsonElement;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes a request by method and path pattern ("users/{id}", "site/login") to a handler. A path
 * that several patterns match goes to the one with the fewest placeholders, so "users/analytics"
 * wins over "users/{id}". A trailing slash is ignored.
 */
public final class Router {

    /** Handles one request; returns a JsonElement (sent as JSON, 200) or a Reply. */
    public interface Handler {
        Object handle(Request request);
    }

    /** A raw answer: status, content type, bytes and any further headers. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final int placeholders;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            int count = 0;
            for (String s : segments) if (s.startsWith("{")) count++;
            this.placeholders = count;
            this.handler = handler;
        }

        boolean matches(String[] path, Request request) {
            if (path.length != segments.length) return false;
            for (int i = 0; i < path.length; i++) {
                if (!segments[i].startsWith("{") && !segments[i].equals(path[i])) return false;
            }
            if (request != null) {
                for (int i = 0; i < path.length; i++) {
                    if (segments[i].startsWith("{")) {
                        request.pathParams.put(segments[i].substring(1, segments[i].length() - 1),
                                URLDecoder.decode(path[i], StandardCharsets.UTF_8));
                    }
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String pattern, Handler handler) {
        return add("GET", pattern, handler);
    }

    public Router post(String pattern, Handler handler) {
        return add("POST", pattern, handler);
    }

    public Router patch(String pattern, Handler handler) {
        return add("PATCH", pattern, handler);
    }

    public Router delete(String pattern, Handler handler) {
        return add("DELETE", pattern, handler);
    }

    public Router add(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
        return this;
    }

    Object dispatch(Request request) {
        String[] path = split(request.path);
        Route best = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            if (!route.matches(path, null)) continue;
            pathKnown = true;
            if (route.method.equals(request.method) && (best == null || route.placeholders < best.placeholders)) {
                best = route;
            }
        }
        if (best == null) {
            throw pathKnown ? new HttpError(405, "Method Not Allowed. This URL can only handle other methods.")
                    : HttpError.notFound("Page");
        }
        best.matches(path, request);
        Object result = best.handler.handle(request);
        if (result == null) throw new IllegalStateException("handler of " + request.path + " returned null");
        if (!(result instanceof JsonElement) && !(result instanceof Reply)) {
            throw new IllegalStateException("handler of " + request.path + " returned " + result.getClass());
        }
        return result;
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/", -1);
    }
}
