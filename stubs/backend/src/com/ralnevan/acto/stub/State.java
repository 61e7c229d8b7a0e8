package com.ralnevan.acto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The server's in-memory data, built from seed.json: one JSON object whose top-level arrays
 * ("domains", "users", "roles", "groups", "action_packs", ...) are the tables. "${base}" in the
 * seed becomes the server's URL. The files next to the seed under files/ are served at
 * ${base}files/NAME, and so are uploads. Access tokens live here too. Handlers run one at a time
 * (the server locks this object), so nothing here is synchronised.
 */
public final class State {

    public final String base;
    public final JsonObject root;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    State(Path seed, String base) throws IOException {
        this.base = base;
        String text = Files.readString(seed, StandardCharsets.UTF_8).replace("${base}", base);
        this.root = JsonParser.parseString(text).getAsJsonObject();
        Path dir = seed.toAbsolutePath().getParent().resolve("files");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> list = Files.list(dir)) {
                for (Path file : (Iterable<Path>) list::iterator) {
                    if (Files.isRegularFile(file)) files.put(file.getFileName().toString(), Files.readAllBytes(file));
                    // A SCORM package is kept as its plain files and served zipped, as NAME.zip.
                    if (Files.isRegularFile(file.resolve("imsmanifest.xml"))) files.put(file.getFileName() + ".zip", zip(file));
                }
            }
        }
    }

    // ---- tables

    /** The table with this name (created empty if the seed has none). */
    public JsonArray list(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** The first row of the table whose int column key equals value, or null. */
    public JsonObject find(String table, String key, int value) {
        for (JsonElement e : list(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsInt() == value) return row;
        }
        return null;
    }

    /** Every row of the table whose int column key equals value. */
    public List<JsonObject> where(String table, String key, int value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsInt() == value) rows.add(row);
        }
        return rows;
    }

    /** One more than the largest int in column key (1 for an empty table). */
    public int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : list(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key)) max = Math.max(max, row.get(key).getAsInt());
        }
        return max + 1;
    }

    /** Adds a row with a fresh id in column key and the create/update dates; returns it. */
    public JsonObject insert(String table, String key, JsonObject row) {
        row.addProperty(key, nextId(table, key));
        if (!row.has("create_date")) row.addProperty("create_date", now());
        row.addProperty("update_date", now());
        list(table).add(row);
        return row;
    }

    // ---- domains and users

    public JsonObject domainByName(String name) {
        if (name == null) return null;
        for (JsonElement e : list("domains")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("name").getAsString().equalsIgnoreCase(name.trim())) return d;
        }
        return null;
    }

    public JsonObject user(int userId) {
        return find("users", "user_id", userId);
    }

    /** The user with this e-mail (case-insensitive) in the domain, or null. */
    public JsonObject userByEmail(int domainId, String email) {
        if (email == null) return null;
        for (JsonObject u : where("users", "domain_id", domainId)) {
            if (str(u, "email").equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    // ---- access tokens

    /** A new access token for the user; older tokens of the user stay valid. */
    public String issueToken(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), user.get("user_id").getAsInt());
        user.addProperty("access_token", token.toString());
        return token.toString();
    }

    /** The active user the token was issued to, or null. */
    public JsonObject userForToken(String token) {
        Integer userId = token == null ? null : tokens.get(token);
        JsonObject user = userId == null ? null : user(userId);
        return user != null && intOf(user, "active", 1) == 1 ? user : null;
    }

    // ---- files

    /** Stores the bytes under name and returns the URL they are served at. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return base + "files/" + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    private static byte[] zip(Path dir) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes); Stream<Path> walk = Files.walk(dir)) {
            for (Path file : (Iterable<Path>) walk.sorted()::iterator) {
                if (!Files.isRegularFile(file)) continue;
                zip.putNextEntry(new java.util.zip.ZipEntry(dir.relativize(file).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---- helpers

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static int intOf(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return fallback;
        try {
            return e.getAsInt();
        } catch (RuntimeException notANumber) {
            return fallback;
        }
    }

    /** A deep copy of o without the given keys. */
    public static JsonObject copyWithout(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }
}
