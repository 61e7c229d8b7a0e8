package com.ralnevan.acto.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request as the handlers see it: method, path (without the leading slash), the values of
 * the route's {placeholders}, the query, the body, and the caller resolved from "access-token".
 */
public final class Request {

    /** One part of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> pathParams = new HashMap<>();
    /** Query values in order; a repeated key (e.g. "ids[]") keeps every value. */
    public final Map<String, List<String>> query;
    public final byte[] body;
    public final String contentType;
    private final State state;

    Request(State state, String method, String path, String rawQuery, byte[] body, String contentType) {
        this.state = state;
        this.method = method;
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.body = body;
        this.contentType = contentType == null ? "" : contentType;
    }

    /** First value of a query parameter, or null. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public String param(String name) {
        return pathParams.get(name);
    }

    public int intParam(String name) {
        return toInt(pathParams.get(name), name);
    }

    public int intQuery(String name) {
        return toInt(query(name), name);
    }

    /** The body as a JSON object; an empty body gives an empty object. */
    public JsonObject json() {
        if (body.length == 0) return new JsonObject();
        try {
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!element.isJsonObject()) throw HttpError.badRequest("A JSON object is expected.");
            return element.getAsJsonObject();
        } catch (RuntimeException e) {
            if (e instanceof HttpError) throw e;
            throw HttpError.badRequest("Invalid JSON data in request body: " + e.getMessage());
        }
    }

    /** The user that the "access-token" query parameter belongs to; 401 without a valid token. */
    public JsonObject user() {
        JsonObject user = state.userForToken(query("access-token"));
        if (user == null) throw HttpError.unauthorized();
        return user;
    }

    public int userId() {
        return user().get("user_id").getAsInt();
    }

    /** The parts of a multipart/form-data body, in order. */
    public List<Part> parts() {
        List<Part> parts = new ArrayList<>();
        int b = contentType.indexOf("boundary=");
        if (!contentType.startsWith("multipart/") || b < 0) return parts;
        String boundary = contentType.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            parts.add(new Part(headerValue(headers, "name"), headerValue(headers, "filename"),
                    contentTypeOf(headers), data));
            pos = next;
        }
        return parts;
    }

    private static String headerValue(String headers, String key) {
        String marker = key + "=\"";
        int i = headers.indexOf("; " + marker);
        if (i < 0) return null;
        i += 2 + marker.length();
        int end = headers.indexOf('"', i);
        return end < 0 ? null : headers.substring(i, end);
    }

    private static String contentTypeOf(String headers) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) return line.substring(13).trim();
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static int toInt(String value, String name) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            throw HttpError.badRequest("Parameter " + name + " must be an integer.");
        }
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return map;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }
}
