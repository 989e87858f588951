// Tests of the backend replacement over HTTP: each call's change is seen by the next one.
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

@SuppressWarnings("unchecked")
public class BackendServerTest {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static HttpResponse<String> send(String method, String path, String type, String body, String token)
            throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
        if (type != null) b.header("Content-Type", type);
        if (token != null) b.header("Authorization", "Bearer " + token);
        return HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static HttpResponse<String> login(String email, String password) throws Exception {
        return send("POST", "auth", "application/x-www-form-urlencoded",
                "username=" + email + "&password=" + password + "&grant_type=password", null);
    }

    private static Map<String, Object> graphQl(String token, String query, Map<String, Object> variables) throws Exception {
        HttpResponse<String> r = send("POST", "graphql", "application/json",
                JSON.writeValueAsString(Map.of("query", query, "variables", variables)), token);
        assertEquals(r.body(), 200, r.statusCode());
        return (Map<String, Object>) JSON.readValue(r.body(), Map.class).get("data");
    }

    @Test
    public void registeredUserLogsInWithItsPasswordAndTheTokenOpensItsAccount() throws Exception {
        HttpResponse<String> registered = send("POST", "users", "application/json", JSON.writeValueAsString(Map.of(
                "email", "kim@example.com", "password", "Secret-42", "firstName", "Kim", "lastName", "Berg",
                "gender", "diverse", "userType", "customer", "consent", Map.of(),
                "primaryAddress", Map.of("street", "Ring", "houseNumber", "1", "zipCode", "53111", "city", "Bonn"))), null);
        assertEquals(202, registered.statusCode());
        String statusUrl = (String) JSON.readValue(registered.body(), Map.class).get("status");
        String status = statusUrl.substring(server.baseUrl().length());
        assertEquals("NOT_PROCESSED", JSON.readValue(send("GET", status, null, null, null).body(), Map.class).get("status"));
        assertEquals("PROCESSED", JSON.readValue(send("GET", status, null, null, null).body(), Map.class).get("status"));

        assertEquals(401, login("kim@example.com", "wrong").statusCode());
        HttpResponse<String> ok = login("kim@example.com", "Secret-42");
        assertEquals(200, ok.statusCode());
        String token = (String) JSON.readValue(ok.body(), Map.class).get("access_token");
        assertEquals(List.of("termsAndConditionsApp", "dataPrivacyStatement"),
                JSON.readValue(ok.body(), Map.class).get("missingConsent"));
        assertEquals(204, send("PATCH", "me", "application/vnd.shopco.companion.user.consent+json;version=2", JSON.writeValueAsString(Map.of("consent",
                Map.of("termsAndConditionsApp", "3", "dataPrivacyStatement", "5"))), token).statusCode());
        assertEquals(List.of(), JSON.readValue(login("kim@example.com", "Secret-42").body(), Map.class).get("missingConsent"));

        String me = "query GetUser { user: meV2 { __typename id firstName initials card { __typename ... on LoyaltyCard { cardId } } } }";
        assertEquals(401, send("POST", "graphql", "application/json", JSON.writeValueAsString(Map.of("query", me)), null)
                .statusCode());
        Map<String, Object> user = (Map<String, Object>) graphQl(token, me, Map.of()).get("user");
        assertEquals("Kim", user.get("firstName"));
        assertEquals("KB", user.get("initials"));
        assertEquals(13, ((String) ((Map<String, Object>) user.get("card")).get("cardId")).length());
        assertEquals(409, send("POST", "users", "application/json",
                JSON.writeValueAsString(Map.of("email", "KIM@example.com", "password", "x", "firstName", "K", "lastName", "B")),
                null).statusCode());
    }

    @Test
    public void shoppingListKeepsWhatWasAddedUntilItIsRemoved() throws Exception {
        String token = (String) JSON.readValue(login("demo@example.com", "Demo1234%21").body(), Map.class).get("access_token");
        String list = "query GetShoppingList($storeId: ID!) { shoppingList { itemsV2 { id quantity "
                + "data(storeId: $storeId) { ... on Product { id name stock { status } } } } } }";
        String add = "mutation AddProductsToShoppingList($products: [ProductInput!]!) { "
                + "addProductsToShoppingList(products: $products) { __typename id productId } }";
        String remove = "mutation RemoveShoppingListItem($id: ShoppingListItemId!) { removeShoppingListItem(id: $id) { __typename } }";

        Map<String, Object> added = graphQl(token, add, Map.of("products", List.of(Map.of("id", "1004", "quantity", 2))));
        String itemId = (String) ((List<Map<String, Object>>) added.get("addProductsToShoppingList")).get(0).get("id");

        List<Map<String, Object>> items = (List<Map<String, Object>>) ((Map<String, Object>) graphQl(token, list,
                Map.of("storeId", "store-koeln")).get("shoppingList")).get("itemsV2");
        Map<String, Object> item = items.stream().filter(i -> itemId.equals(i.get("id"))).findFirst().orElseThrow();
        assertEquals(2, item.get("quantity"));
        Map<String, Object> product = (Map<String, Object>) item.get("data");
        assertEquals("LED-Leuchtmittel E27 8 W", product.get("name"));
        assertEquals("high", ((Map<String, Object>) product.get("stock")).get("status"));

        graphQl(token, remove, Map.of("id", itemId));
        items = (List<Map<String, Object>>) ((Map<String, Object>) graphQl(token, list, Map.of("storeId", "store-koeln"))
                .get("shoppingList")).get("itemsV2");
        assertTrue(items.stream().noneMatch(i -> itemId.equals(i.get("id"))));
    }

    @Test
    public void storeIsFoundByTheNearestZipCode() throws Exception {
        String byZip = "query GetStoreByZipCode($zipCode: String!) { storeByZipCode(zipCode: $zipCode) { ...store } } "
                + "fragment store on Store { __typename id city }";
        Map<String, Object> store = (Map<String, Object>) graphQl(null, byZip, Map.of("zipCode", "81379")).get("storeByZipCode");
        assertEquals("store-muenchen", store.get("id"));
        assertEquals(Map.of("__typename", "Store", "id", "store-muenchen", "city", "München"), store);
    }
}
