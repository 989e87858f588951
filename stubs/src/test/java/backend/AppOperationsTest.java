// Sends every GraphQL operation that the app declares (the document text of each *Query.kt and
// *Mutation.kt under src/main/java) to the backend replacement and checks that each gets an answer.
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;

@SuppressWarnings("unchecked")
public class AppOperationsTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern HEAD = Pattern.compile("\\s*(query|mutation)\\s+(\\w+)\\s*(\\(([^)]*)\\))?\\s*\\{");
    private static final Pattern TRIM = Pattern.compile("\\s*\\.trim(Margin|Indent)\\(\\)");

    /** The string literals of a Kotlin file: escapes and ${'$'} templates resolved, margins trimmed. */
    static List<String> literals(String s) {
        List<String> out = new ArrayList<>();
        List<Integer> joinsPrevious = new ArrayList<>();
        int i = 0, lastEnd = -1;
        while (i < s.length()) {
            if (s.startsWith("//", i)) { i = s.indexOf('\n', i) < 0 ? s.length() : s.indexOf('\n', i); continue; }
            if (s.startsWith("/*", i)) { i = s.indexOf("*/", i) + 2; continue; }
            if (s.charAt(i) == '\'') { i = s.indexOf('\'', i + (s.charAt(i + 1) == '\\' ? 3 : 2)) + 1; continue; }
            if (s.charAt(i) != '"') { i++; continue; }
            StringBuilder b = new StringBuilder();
            int start = i;
            if (s.startsWith("\"\"\"", i)) {
                int end = s.indexOf("\"\"\"", i + 3);
                // Only ${'...'} and ${"..."} templates are replaced by their quoted text; any
                // other template stays in the text as written, while Kotlin would substitute the
                // expression's value.
                String raw = s.substring(i + 3, end).replaceAll("\\$\\{(['\"])(.*?)\\1}", "$2");
                i = end + 3;
                Matcher m = TRIM.matcher(s).region(i, s.length());
                if (m.lookingAt()) {
                    raw = trim(raw, m.group(1).equals("Margin"));
                    i = m.end();
                }
                b.append(raw);
            } else {
                for (i++; s.charAt(i) != '"'; ) {
                    if (s.startsWith("${", i)) {
                        int end = s.indexOf('}', i);
                        b.append(s, i + 3, end - 1);
                        i = end + 1;
                    } else if (s.charAt(i) == '\\') {
                        char c = s.charAt(i + 1);
                        b.append(c == 'n' ? '\n' : c == 't' ? '\t' : c);
                        i += 2;
                    } else {
                        b.append(s.charAt(i++));
                    }
                }
                i++;
            }
            boolean joined = lastEnd >= 0 && s.substring(lastEnd, start).matches("[\\s+]*");
            out.add(b.toString());
            joinsPrevious.add(joined ? 1 : 0);
            lastEnd = i;
        }
        // Concatenated literals ("a" + "b") are joined into one.
        List<String> joined = new ArrayList<>();
        for (int k = 0; k < out.size(); k++) {
            if (joinsPrevious.get(k) == 1 && !joined.isEmpty()) joined.set(joined.size() - 1, joined.get(joined.size() - 1) + out.get(k));
            else joined.add(out.get(k));
        }
        return joined;
    }

    private static String trim(String raw, boolean margin) {
        List<String> lines = new ArrayList<>(List.of(raw.split("\n", -1)));
        if (!lines.isEmpty() && lines.get(0).isBlank()) lines.remove(0);
        if (!lines.isEmpty() && lines.get(lines.size() - 1).isBlank()) lines.remove(lines.size() - 1);
        StringBuilder b = new StringBuilder();
        for (String line : lines) {
            String t = line.stripLeading();
            // Without a margin, each line loses all of its leading whitespace, unlike Kotlin's
            // trimIndent, which removes only the indent common to all lines; in a GraphQL document
            // that whitespace carries no meaning.
            b.append(margin && t.startsWith("|") ? t.substring(1) : margin ? line : t).append('\n');
        }
        return b.toString();
    }

    /** Operation name to document, from every *Query.kt and *Mutation.kt of the app. */
    static Map<String, String> documents() throws Exception {
        Map<String, String> docs = new TreeMap<>();
        try (Stream<Path> files = Files.walk(Path.of("..", "src", "main", "java"))) {
            for (Path f : files.filter(p -> p.toString().matches(".*(Query|Mutation)(\\.2)?\\.kt")).toList()) {
                String best = null;
                for (String literal : literals(Files.readString(f))) {
                    if (HEAD.matcher(literal).lookingAt() && (best == null || literal.length() > best.length())) best = literal;
                }
                if (best != null) {
                    Matcher m = HEAD.matcher(best);
                    m.lookingAt();
                    docs.put(m.group(2), best);
                }
            }
        }
        return docs;
    }

    /** Values for the variables that name things in the seed; the rest get a value of their type. */
    private static final Map<String, Object> VALUES = new HashMap<>(Map.ofEntries(
            Map.entry("id", "store-koeln"), Map.entry("storeId", "store-koeln"), Map.entry("storeID", "store-koeln"),
            Map.entry("productId", "1001"), Map.entry("zipCode", "50670"), Map.entry("filter", "storeSelection"),
            Map.entry("countryCode", "de"), Map.entry("platform", "android"), Map.entry("buildType", "live"),
            Map.entry("buildVersion", "4000"), Map.entry("versionCode", "4000"), Map.entry("solution", "bath"),
            Map.entry("searchTerm", "Terrasse"), Map.entry("term", "werk"), Map.entry("key", "shoppingList"),
            Map.entry("value", 9), Map.entry("instructionType", "legitimationKeyCustomer"),
            Map.entry("pinboardId", "00000000-0000-0000-0000-000000000000"), Map.entry("contentId", "content-paint"),
            Map.entry("ids", List.of("topic-lawn")), Map.entry("rewardIds", List.of("reward-5")),
            Map.entry("selection", List.of("interest-garden")), Map.entry("code", "WINTER26"),
            Map.entry("products", List.of(Map.of("id", "1001", "quantity", 1))), Map.entry("formInput", List.of()),
            Map.entry("attachments", List.of()), Map.entry("survey", Map.of()), Map.entry("startTimeIso", "2026-12-20T10:00:00+01:00"),
            Map.entry("input", Map.of("description", "Welcher Dübel?", "subject", "Dübel", "source", "app", "issueType", "mail"))));
    /** Operations whose id names something other than a store. */
    private static final Map<String, String> IDS = Map.of("GetPinboard", "00000000-0000-0000-0000-000000000000",
            "GetNotificationContentPage", "notification-autumn", "GetRecommendationContentPage", "content-terrace", "ContentPage", "content-paint",
            "GetNotificationDetailQuery", "notification-autumn", "SetNotificationReadState", "notification-autumn",
            "GetProductsForCookie", "1001:2", "GetRaffle", "raffle-winter", "GetLandeVanPreview", "topic-lawn");

    /** Each operation (name to document) sent to the server, signed in, with variables that name things in the seed. */
    public static Map<String, HttpResponse<String>> answers(BackendServer server, Map<String, String> docs) throws Exception {
        Map<String, HttpResponse<String>> answers = new TreeMap<>();
        HttpClient http = HttpClient.newHttpClient();
        String token = server.backend.login("demo@example.com", "Demo1234!");
        String inquiry = (String) server.backend.createInquiry(
                server.backend.users.get("demo@example.com"), "Dübel", "Welcher?", "call", "2026-12-20", null).get("id");
        for (Map.Entry<String, String> doc : docs.entrySet()) {
            String name = doc.getKey();
            Map<String, Object> variables = new HashMap<>();
            Matcher m = HEAD.matcher(doc.getValue());
            m.lookingAt();
            for (String def : m.group(4) == null ? new String[0] : m.group(4).split(",")) {
                String[] parts = def.trim().substring(1).split("\\s*:\\s*");
                String type = parts[1].replace("!", "");
                Object value = parts[0].equals("id") && IDS.containsKey(name) ? IDS.get(name)
                        : parts[0].equals("value") && name.equals("GetProductsForCookie") ? "1001:2"
                        : name.equals("CancelScheduledCall") ? inquiry
                        : parts[0].equals("threadId") ? "thread-" + inquiry
                        : VALUES.containsKey(parts[0]) ? VALUES.get(parts[0])
                        : type.equals("Int") ? 1 : type.equals("Boolean") ? true : type.startsWith("[") ? List.of() : "x";
                variables.put(parts[0], value);
            }
            if (name.equals("RemoveShoppingListItem") || name.equals("UpdateShoppingListItem")) {
                server.backend.mutations().get("addProductsToShoppingList").resolve(Map.of("products",
                        List.of(Map.of("id", "1002", "quantity", 1))), new GraphQlEngine.Call("demo@example.com"));
                variables.put("id", server.backend.users.get("demo@example.com").shoppingList.get(0).get("id"));
            }
            HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(server.baseUrl() + "graphql"))
                    .header("Authorization", "Bearer " + token)
                    .POST(HttpRequest.BodyPublishers.ofString(JSON.writeValueAsString(
                            Map.of("operationName", name, "query", doc.getValue(), "variables", variables)))).build(),
                    HttpResponse.BodyHandlers.ofString());
            answers.put(name, r);
        }
        return answers;
    }

    @Test
    public void everyOperationOfTheAppGetsAnAnswer() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            Map<String, HttpResponse<String>> answers = answers(server, documents());
            assertTrue("documents found: " + answers.size(), answers.size() >= 80);
            answers.forEach((name, r) -> {
                assertEquals(name + ": " + r.body(), 200, r.statusCode());
                Map<String, Object> answer = read(r.body());
                // A root field without a resolver: add it to Backend.queries() or Backend.mutations().
                assertEquals(name + ": " + r.body(), null, answer.get("errors"));
                ((Map<String, Object>) answer.get("data")).forEach((field, value) ->
                        assertNotNull(name + "." + field, value));
            });
        } finally {
            server.stop();
        }
    }

    private static Map<String, Object> read(String body) {
        try {
            return JSON.readValue(body, Map.class);
        } catch (Exception e) {
            throw new AssertionError(body, e);
        }
    }
}
