package com.ralnevan.acto.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement of the app's REST backend, for tests and manual runs: an HTTP server
 * on 127.0.0.1 (a free port) that answers the ApiService paths from in-memory state seeded from
 * seed.json. Point the app at it with the system property acto.backend.url = url().
 *
 * Each area of endpoints is one class implementing {@link Area}; {@link #areas()} lists them.
 */
public final class StubBackend {

    /** One group of endpoints: registers its routes, working on the shared state. */
    public interface Area {
        void register(Router router, State state);
    }

    /** The areas served, new ones for each server. To add one, write a class implementing Area and list it here. */
    static Area[] areas() {
        return new Area[]{
                new LoginHandlers(),
                new UserHandlers(),
                new ActionPackHandlers(),
                new TrackingHandlers(),
                new EventHandlers(),
                new ResourceHandlers(),
                new MessageHandlers(),
                new LessonHandlers(),
                new SettingsHandlers(),
                new ViltHandlers(),
                new CoachingHandlers(),
        };
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final Router router = new Router();

    private StubBackend(Path seed) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        state = new State(seed, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        router.get("files/{name}", request -> {
            byte[] data = state.file(request.param("name"));
            if (data == null) throw HttpError.notFound("File");
            return new Router.Reply(200, contentTypeOf(request.param("name")), data);
        });
        for (Area area : areas()) area.register(router, state);
        server.createContext("/", this::serve);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server seeded from the file named by -Dacto.stub.seed (default stubs/backend/seed.json). */
    public static StubBackend start() throws IOException {
        return start(Path.of(System.getProperty("acto.stub.seed", "stubs/backend/seed.json")));
    }

    public static StubBackend start(Path seed) throws IOException {
        return new StubBackend(seed);
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return state.base;
    }

    /** The live data, for tests that check what a request changed. */
    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        String type = "application/json; charset=UTF-8";
        byte[] out;
        try (InputStream in = exchange.getRequestBody()) {
            Request request = new Request(state, exchange.getRequestMethod().toUpperCase(),
                    exchange.getRequestURI().getRawPath(), exchange.getRequestURI().getRawQuery(),
                    in.readAllBytes(), exchange.getRequestHeaders().getFirst("Content-Type"));
            Object result;
            synchronized (state) {
                result = router.dispatch(request);
            }
            if (result instanceof Router.Reply) {
                Router.Reply reply = (Router.Reply) result;
                status = reply.status;
                type = reply.contentType;
                out = reply.body;
                reply.headers.forEach(exchange.getResponseHeaders()::set);
            } else {
                status = 200;
                out = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject error = new JsonObject();
            error.addProperty("name", e.statusName());
            error.addProperty("message", e.getMessage());
            error.addProperty("code", 0);
            error.addProperty("status", e.status);
            out = GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("name", "Internal Server Error");
            error.addProperty("message", String.valueOf(e));
            error.addProperty("status", 500);
            out = GSON.toJson(error).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String contentTypeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".html")) return "text/html; charset=UTF-8";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        return "application/octet-stream";
    }

    /** Starts the server, prints its URL, and runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        StubBackend backend = args.length > 0 ? start(Path.of(args[0])) : start();
        System.out.println(backend.url());
    }
}
