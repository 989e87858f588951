// Stand-in for the app's backend: an HTTP server on localhost (port 9000 by default, the app's baseUrl
// under test) that takes the app's GraphQL operations (POST graphql) and its REST calls, and answers
// them from the state in Backend. Start it with main() or, in-process, with start(port).
package backend;

import backend.GraphQlEngine.Call;
import backend.GraphQlEngine.Failure;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final int DEFAULT_PORT = 9000;
    private static BackendServer shared;
    private static final ObjectMapper JSON = new ObjectMapper();
    /** A 1x1 transparent PNG: every media URL of the seed answers with it. */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    final Backend backend = new Backend();
    private final Map<String, String> persistedQueries = new HashMap<>();
    private final GraphQlEngine engine;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        engine = new GraphQlEngine(backend.queries(), backend.mutations(), backend.supertypes());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server on localhost at the given port (0 picks a free one) and returns it running. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.server.start();
        return s;
    }

    /**
     * The server on the app's baseUrl under test (port 9000), started once per JVM for the tests that need it.
     * Robolectric's tests load their own copy of this class: when the copy that started first holds the port,
     * the app's calls go to that one, and this copy serves its own callers on a free port.
     */
    public static synchronized BackendServer ensureStarted() throws IOException {
        if (shared == null) {
            try {
                shared = start(DEFAULT_PORT);
            } catch (BindException held) {
                shared = start(0);
            }
        }
        return shared;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The feedback (content votes, ratings, thread and call feedback) that the account sent, oldest first. */
    public List<Map<String, Object>> feedback(String email) {
        synchronized (backend) {
            return List.copyOf(backend.users.get(email).feedback);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend replacement listening on " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            byte[] body = ex.getRequestBody().readAllBytes();
            String user = backend.userForToken(ex.getRequestHeaders().getFirst("Authorization"));
            synchronized (backend) {
                route(ex, method, path, body, user);
            }
        } catch (Failure f) {
            send(ex, f.status, Map.of("message", f.getMessage()));
        } catch (RuntimeException | IOException e) {
            send(ex, 400, Map.of("message", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    @SuppressWarnings("unchecked")
    private void route(HttpExchange ex, String method, String path, byte[] body, String user) throws IOException {
        if (path.isEmpty() || path.endsWith("/graphql")) {
            Map<String, Object> request = new LinkedHashMap<>();
            if (method.equals("GET")) {
                // Apollo may send queries as GET: query, operationName, variables and extensions as parameters.
                Map<String, String> params = form(String.valueOf(ex.getRequestURI().getRawQuery()));
                request.putAll(params);
                for (String key : List.of("variables", "extensions")) {
                    if (params.get(key) != null) request.put(key, JSON.readValue(params.get(key), Map.class));
                }
            } else {
                request.putAll(JSON.readValue(body, Map.class));
            }
            graphQl(ex, request, user);
        } else if (method.equals("POST") && (path.equals("/auth") || path.equals("/auth-b2b"))) {
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            if (!"password".equals(form.get("grant_type"))) throw new Failure(400, "grant_type must be password");
            String token = backend.login(form.get("username"), form.get("password"));
            if (token == null) throw new Failure(401, "Wrong username or password");
            Backend.User u = backend.users.get(backend.tokens.get(token));
            boolean business = "business".equals(u.profile.get("userType"));
            if (path.equals("/auth-b2b") != business) throw new Failure(403, "Account type does not match");
            send(ex, 200, Backend.obj("access_token", token, "missingConsent", backend.missingConsent(u),
                    "missingBaseData", backend.missingBaseData(u),
                    "country", ((Map<String, Object>) u.profile.getOrDefault("primaryAddress", Map.of()))
                            .getOrDefault("country", "de")));
        } else if (method.equals("POST") && path.equals("/users")) {
            Map<String, Object> registration = JSON.readValue(body, Map.class);
            for (String field : List.of("email", "password", "firstName", "lastName")) {
                if (registration.get(field) == null || String.valueOf(registration.get(field)).isBlank()) {
                    throw new Failure(400, field + " missing");
                }
            }
            Object claim = registration.get("claimCode");
            // The app's claim IDs have ten letters or digits (its form and its install referrer take ten).
            if (claim != null && !String.valueOf(claim).matches("[A-Za-z0-9]{10}")) throw new Failure(422, "Invalid claim code");
            if (!backend.register(registration)) throw new Failure(409, "Email already registered");
            String status = UUID.randomUUID().toString();
            backend.registrations.put(status, 1);
            send(ex, 202, Map.of("status", "http://localhost:" + port() + "/users/status/" + status));
        } else if (method.equals("GET") && path.startsWith("/users/status/")) {
            Integer left = backend.registrations.get(path.substring("/users/status/".length()));
            if (left == null) throw new Failure(404, "Unknown status");
            backend.registrations.put(path.substring("/users/status/".length()), Math.max(0, left - 1));
            send(ex, 200, Map.of("status", left > 0 ? "NOT_PROCESSED" : "PROCESSED"));
        } else if (method.equals("PATCH") && path.equals("/me") && contentType(ex).contains(".user.consent+json")) {
            // UserUpdate: the accepted consent versions and opt-ins, and a claim code.
            Map<String, Object> update = JSON.readValue(body, Map.class);
            Backend.User u = signedIn(user);
            if (update.get("consent") instanceof Map<?, ?> consent) {
                Map<String, Object> merged = new LinkedHashMap<>(u.profile.get("consent") instanceof Map<?, ?> m
                        ? (Map<String, Object>) m : Map.of());
                ((Map<String, Object>) consent).forEach((k, v) -> { if (v != null) merged.put(k, v); });
                u.profile.put("consent", merged);
            }
            if (update.get("claimCode") != null) u.profile.put("claimCode", update.get("claimCode"));
            send(ex, 204, null);
        } else if (method.equals("PATCH") && path.equals("/me") && contentType(ex).contains(".user.basedata+json")) {
            backend.updateBaseData(signedIn(user), JSON.readValue(body, Map.class));
            send(ex, 204, null);
        } else if (method.equals("POST") && path.equals("/password-reset")) {
            Map<String, Object> reset = JSON.readValue(body, Map.class);
            backend.passwordResets.add(String.valueOf(reset.get("email")));
            send(ex, 204, null);
        } else if (path.equals("/push-token")) {
            Backend.User u = signedIn(user);
            if (method.equals("DELETE")) {
                u.pushTokens.clear();
            } else {
                Object token = JSON.readValue(body, Map.class).get("token");
                if (token == null) throw new Failure(400, "token missing");
                u.pushTokens.add(String.valueOf(token));
            }
            send(ex, 204, null);
        } else if (method.equals("GET") && path.startsWith("/legal/")) {
            Object html = ((Map<String, Object>) backend.seed.get("legalDocuments")).get(path.substring("/legal/".length()));
            if (html == null) throw new Failure(404, "Unknown document");
            sendBytes(ex, 200, "text/html; charset=utf-8", String.valueOf(html).getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.equals("/status-alert")) {
            send(ex, 200, backend.seed.get("statusAlert"));
        } else if (method.equals("GET") && path.equals("/inquiries")) {
            send(ex, 200, signedIn(user).inquiries.stream().filter(i -> "mail".equals(i.get("channel")))
                    .map(i -> Backend.obj("id", i.get("id"), "subject", ((Map<String, Object>) i.get("thread")).get("subject"),
                            "appointmentWish", i.get("appointment") == null ? null : Map.of("startDate", i.get("appointment"))))
                    .toList());
        } else if (method.equals("GET") && path.equals("/expert-sessions")) {
            send(ex, 200, backend.expertSessions(signedIn(user)));
        } else if (method.equals("PATCH") && path.matches("/expert-sessions/[^/]+")) {
            // An opened call is accepted, or declined or ended; an ended one takes no update.
            Map<String, Object> session = backend.expertSession(signedIn(user), path.split("/")[2]);
            Object status = JSON.readValue(body, Map.class).get("status");
            if ("ended".equals(session.get("state"))) throw new Failure(409, "Session has ended");
            if ("accepted".equals(status)) {
                if (!"opened".equals(session.get("state"))) throw new Failure(409, "Session is not opened");
                session.put("state", "accepted");
            } else if ("declined".equals(status) || "ended".equals(status)) {
                session.put("state", "ended");
            } else {
                throw new Failure(400, "Unknown status " + status);
            }
            send(ex, 204, null);
        } else if (method.equals("GET") && path.matches("/expert-sessions/[^/]+/meeting")) {
            // Joining the meeting of an accepted call makes it active.
            Backend.User u = signedIn(user);
            String sessionId = path.split("/")[2];
            Map<String, Object> session = backend.expertSession(u, sessionId);
            if (!"accepted".equals(session.get("state")) && !"active".equals(session.get("state"))) {
                throw new Failure(409, "Session is " + session.get("state"));
            }
            session.put("state", "active");
            String media = "http://localhost:" + port() + "/meetings/" + sessionId + "/";
            Map<String, Object> placement = new LinkedHashMap<>();
            for (String url : List.of("AudioFallbackUrl", "AudioHostUrl", "ScreenDataUrl", "ScreenSharingUrl",
                    "ScreenViewingUrl", "SignalingUrl", "TurnControlUrl")) {
                placement.put(url, media + url.substring(0, url.length() - 3).toLowerCase(Locale.ROOT));
            }
            send(ex, 200, Backend.obj("id", sessionId,
                    "attendee", Backend.obj("AttendeeId", "attendee-" + u.id, "ExternalUserId", u.id,
                            "JoinToken", session.computeIfAbsent("joinToken", k -> UUID.randomUUID().toString())),
                    "meeting", Backend.obj("ExternalMeetingId", sessionId, "MediaPlacement", placement,
                            "MediaRegion", "eu-central-1", "MeetingId", "meeting-" + sessionId)));
        } else if (method.equals("PUT") && path.matches("/threads/[^/]+/archive")) {
            // The thread is read: it has no unread messages any more.
            String threadId = URLDecoder.decode(path.split("/")[2], StandardCharsets.UTF_8);
            ((Map<String, Object>) backend.inquiryByThread(signedIn(user), threadId).get("thread")).put("hasUnreadMessages", false);
            send(ex, 204, null);
        } else if (method.equals("POST") && path.equals("/attachments")) {
            signedIn(user);
            String id = UUID.randomUUID().toString();
            backend.attachments.put(id, body);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            backend.attachmentTypes.put(id, type == null ? "application/octet-stream" : type);
            ex.getResponseHeaders().add("Location", "http://localhost:" + port() + "/attachments/" + id);
            send(ex, 201, null);
        } else if (method.equals("GET") && path.startsWith("/attachments/")) {
            String id = path.substring("/attachments/".length());
            byte[] data = backend.attachments.get(id);
            if (data == null) throw new Failure(404, "Unknown attachment");
            sendBytes(ex, 200, backend.attachmentTypes.get(id), data);
        } else if (method.equals("POST") && path.equals("/decom/authentication")) {
            // The web shop's own login form (ShopApi.login): its answer only tells whether it took the credentials.
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            if (backend.login(form.get("j_username"), form.get("j_password")) == null) throw new Failure(401, "Wrong username or password");
            send(ex, 200, null);
        } else if (method.equals("GET") && path.equals("/store/change")) {
            backend.store(form(String.valueOf(ex.getRequestURI().getRawQuery())).get("storeID"));
            send(ex, 200, null);
        } else if (method.equals("POST") && path.equals("/add-many-cart-layer-json")) {
            // ShopApi.addToCart: codes and quantities come as repeated form fields, pairwise.
            List<String> codes = new ArrayList<>();
            List<Integer> quantities = new ArrayList<>();
            String cart = "auto";
            for (Map.Entry<String, String> field : fields(new String(body, StandardCharsets.UTF_8))) {
                if (field.getKey().equals("codes")) codes.add(field.getValue());
                if (field.getKey().equals("quantities")) quantities.add(Integer.parseInt(field.getValue()));
                if (field.getKey().equals("cartname")) cart = field.getValue();
            }
            if (codes.size() != quantities.size()) throw new Failure(400, "codes and quantities differ in number");
            Map<String, Integer> items = backend.carts.computeIfAbsent(cart, k -> new LinkedHashMap<>());
            List<Object> products = new ArrayList<>();
            for (int i = 0; i < codes.size(); i++) {
                Map<String, Object> product = backend.product(codes.get(i));
                int inCart = items.merge(codes.get(i), quantities.get(i), Integer::sum);
                products.add(Backend.obj("addProductToCartResultData", Backend.obj("productName", product.get("name"),
                        "quantity", quantities.get(i), "quantityInCart", inCart), "product", Map.of("code", codes.get(i))));
            }
            send(ex, 200, Map.of("products", products));
        } else if (method.equals("GET") && path.startsWith("/media/")) {
            sendBytes(ex, 200, "image/png", PIXEL);
        } else {
            throw new Failure(404, "No route for " + method + " " + path);
        }
    }

    /** Both user updates go to PATCH me; their versioned Content-Type tells them apart. */
    private static String contentType(HttpExchange ex) {
        return String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
    }

    private Backend.User signedIn(String user) {
        return backend.user(new Call(user));
    }

    @SuppressWarnings("unchecked")
    private void graphQl(HttpExchange ex, Map<String, Object> request, String user) throws IOException {
        // Apollo's automatic persisted queries: a document is kept under its hash once it has been sent,
        // and a request with the hash alone gets PersistedQueryNotFound until then.
        Object hash = request.get("extensions") instanceof Map<?, ?> ext && ext.get("persistedQuery") instanceof Map<?, ?> pq
                ? pq.get("sha256Hash") : null;
        String query = (String) request.get("query");
        if (query != null && hash != null) persistedQueries.put(String.valueOf(hash), query);
        if (query == null) query = hash == null ? null : persistedQueries.get(String.valueOf(hash));
        if (query == null) {
            send(ex, 200, Map.of("errors", List.of(Map.of("message", "PersistedQueryNotFound"))));
            return;
        }
        // A field of the account's data asked for without a valid token ends in a 401 (Failure), after
        // which the app logs in again silently.
        send(ex, 200, engine.execute(query, (String) request.get("operationName"),
                (Map<String, Object>) request.get("variables"), new Call(user)));
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, String> field : fields(body)) form.put(field.getKey(), field.getValue());
        return form;
    }

    private static List<Map.Entry<String, String>> fields(String body) {
        List<Map.Entry<String, String>> fields = new ArrayList<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.add(Map.entry(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8)));
            }
        }
        return fields;
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
        } else {
            sendBytes(ex, status, "application/json; charset=utf-8", JSON.writeValueAsBytes(body));
        }
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        ex.getResponseBody().write(data);
    }
}
