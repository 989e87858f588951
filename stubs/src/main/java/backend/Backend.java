// Stand-in for the app's backend: the state (seeded from seed.json, then changed by the app's calls)
// and the resolvers of every root field that the app's GraphQL operations select. Each answer is
// computed from the request and this state; GraphQlEngine cuts it to the operation's selection set.
package backend;

import backend.GraphQlEngine.Call;
import backend.GraphQlEngine.Failure;
import backend.GraphQlEngine.Resolver;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Keeps an in-memory backend. The constructor loads seed.json, expands its shared references and
 * registers each seed user. queries() and mutations() then give GraphQlEngine one resolver per
 * root field name. Each resolver reads its argument map and the call, and finds the account
 * through user(call) where the field needs one, which fails with 401 otherwise. It builds plain
 * maps and lists from the seed and the per-account User state, and the lookup helpers throw
 * Failure with 404 for unknown ids. register and login are synchronized and the cursor set is
 * locked on itself, while the per-user collections are changed without locks.
 */
@SuppressWarnings("unchecked")
final class Backend {
    /**
     * All local times are computed in this zone: opening state, greeting, appointment slots, phase
     * progress, coupon validity, purchase months and returnability. Results therefore follow this
     * zone's clock, not the host's.
     */
    static final ZoneId ZONE = ZoneId.of("Europe/Berlin");
    /**
     * German locale for euro amounts, weekday and month names, and the lower-casing used by the
     * search filters.
     */
    private static final Locale DE = Locale.GERMANY;

    /** One account and everything the app's calls have changed for it. */
    static final class User {
        /**
         * The trimmed, lower-cased address that register stores; it is also the key in users and
         * the value that tokens map to.
         */
        final String email;
        /**
         * Kept as given and compared with Objects.equals in login.
         */
        final String password;
        /**
         * The registration body itself, after register has removed password, shoppingList and card
         * from it. setStoreV2 and updateBaseData later write into this same map.
         */
        final Map<String, Object> profile;
        /**
         * Starts as the profile's storeId and is null for a registration without one. setStoreV2
         * changes this field and the profile entry together. While it is null, the store-distance
         * queries fail with 404, because store(null) matches nothing.
         */
        String storeId;
        /**
         * Made by nextId("user"), so the first seed account is user-1. cardNumber derives the
         * loyalty card from it.
         */
        final String id;
        /**
         * Items with id, productId, quantity and isChecked. addProductsToShoppingList merges
         * entries by productId.
         */
        final List<Map<String, Object>> shoppingList = new ArrayList<>();
        /**
         * Keyed by pinboard id. Each value holds a contentIds list that the pinboard mutations
         * change in place.
         */
        final Map<String, Map<String, Object>> pinboards = new LinkedHashMap<>();
        /**
         * Ids of the notifications marked read. Any id not in the set reads as unread.
         */
        final Set<String> readNotifications = new LinkedHashSet<>();
        final List<Map<String, Object>> inquiries = new ArrayList<>();
        final Set<String> carePlanTopics = new LinkedHashSet<>();
        /**
         * Maps a topic id to the id that addCarePlansToLandeVanV2 issued for it.
         * removeCarePlanFromLandeVanV2 takes that issued id, not the topic id.
         */
        final Map<String, String> addedTopicIds = new LinkedHashMap<>();
        /**
         * Reward ids activated by sendTorviRixRewardIds. torviRix shows them as collecting
         * whatever the points.
         */
        final Set<String> activatedRewards = new LinkedHashSet<>();
        final List<String> interests = new ArrayList<>();
        final List<String> homeConditions = new ArrayList<>();
        /**
         * While this set is empty, createInquiryV3 answers a call inquiry with
         * MissingPushTokenError.
         */
        final Set<String> pushTokens = new LinkedHashSet<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        /**
         * Raffle ids the account joined. The raffle query shows its expired status for any id in
         * this set.
         */
        final Set<String> participations = new LinkedHashSet<>();
        /**
         * Codes already redeemed. The boolean that add returns tells a first redemption from a
         * repeat.
         */
        final Set<String> activationCodes = new LinkedHashSet<>();
        /**
         * Replaced as a whole by the employee-card and legitimation mutations. meV2 copies it
         * before adding fields, so this map stays as stored.
         */
        Map<String, Object> card;
        /**
         * Set by sendUserInterestsSelection; userInterests reports isNeeded until it is true.
         */
        boolean interestsSent;

        User(String email, String password, Map<String, Object> profile, String id) {
            this.email = email;
            this.password = password;
            this.profile = profile;
            this.id = id;
            // A seed entry may carry a storeId; a registration without one leaves the account
            // without a store.
            this.storeId = (String) profile.get("storeId");
        }
    }

    /**
     * The seed after expand, with '@' references replaced by their shared values.
     */
    final Map<String, Object> seed;
    /**
     * Accounts in registration order. purchases() gives data only to the account whose email
     * equals the first seed user's.
     */
    final Map<String, User> users = new LinkedHashMap<>();
    /**
     * Bearer token to account email. login fills it and userForToken reads it.
     */
    final Map<String, String> tokens = new HashMap<>();
    /** Registrations still being processed: status id to the number of polls left. */
    final Map<String, Integer> registrations = new HashMap<>();
    /** The web shop's carts by name, each product code with how many are in it. */
    final Map<String, Map<String, Integer>> carts = new HashMap<>();
    final Map<String, byte[]> attachments = new LinkedHashMap<>();
    /**
     * MIME types by attachment name. message() looks one up by the last path segment of an
     * attachment URL and falls back to image/jpeg.
     */
    final Map<String, String> attachmentTypes = new HashMap<>();
    /**
     * Cursors handed out by processing(). processingStatus reports any cursor in this set as
     * processed, so a cursor counts as done from the start. All access is synchronized on the set
     * itself.
     */
    final Set<String> cursors = new LinkedHashSet<>();
    final List<String> passwordResets = new ArrayList<>();
    /**
     * One counter serves every nextId prefix, so ids are unique across kinds, e.g. user-1, then
     * item-2 for that user's first starter item.
     */
    private final AtomicInteger ids = new AtomicInteger(1);

    Backend() {
        try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
            // Jackson reads the document into nested maps and lists, which the casts below rely
            // on.
            Map<String, Object> raw = new ObjectMapper().readValue(in, Map.class);
            // Expands once, using the document's own shared object as the lookup table, so later
            // reads see resolved values only.
            this.seed = (Map<String, Object>) expand(raw, (Map<String, Object>) raw.get("shared"));
        } catch (IOException e) {
            // An unreadable seed stops construction, so no half-filled backend is created.
            throw new IllegalStateException("seed.json unreadable", e);
        }
        // Each seed user goes through register as a sign-up would. The copy keeps register's
        // removals of password, shoppingList and card out of the seed's users list, whose first
        // email purchases() compares against.
        for (Map<String, Object> u : list(seed.get("users"))) {
            register(new LinkedHashMap<>(u));
        }
    }

    /** Resolves "@track:NAME" and "@NAME" strings of the seed (see its "about"). */
    private static Object expand(Object value, Map<String, Object> shared) {
        // An '@track:NAME' string becomes a page tracking object. For example, '@track:home'
        // yields parameters [{key: content_id, value: home, type: page}]. This test runs before
        // the plain '@' test, so a track string is never looked up in shared.
        if (value instanceof String s && s.startsWith("@track:")) return tracking(s.substring(7), "page");
        // An '@NAME' string whose NAME is a shared key is replaced by that value. The value is
        // expanded again, so shared values may refer to other shared entries. An '@NAME' with an
        // unknown NAME stays as the literal string.
        if (value instanceof String s && s.startsWith("@") && shared.containsKey(s.substring(1))) {
            return expand(shared.get(s.substring(1)), shared);
        }
        // Maps and lists are rebuilt rather than changed in place. Key order is kept, and the
        // results are mutable, including lists, which are wrapped in ArrayList.
        if (value instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, v) -> out.put((String) k, expand(v, shared)));
            return out;
        }
        if (value instanceof List<?> l) return new ArrayList<>(l.stream().map(v -> expand(v, shared)).toList());
        return value;
    }

    /**
     * The TrackingData shape used throughout: one content_id parameter with the given value and
     * type. This file uses the types page, ecom and action.
     */
    static Map<String, Object> tracking(String name, String type) {
        return obj("__typename", "TrackingData", "parameters", List.of(
                obj("key", "content_id", "value", name, "type", type)));
    }

    /** The user's home conditions: the survey's options that the user chose, else the seed's. */
    @SuppressWarnings("unchecked")
    Object homeConditions(User u) {
        // With no survey answer, the seed's evvoLia value is served unchanged.
        if (u.homeConditions.isEmpty()) {
            return seed.get("evvoLia");
        }
        // Walks every option of every hcOnboarding step in order, so the result follows the
        // survey's order, not the selection's. Selected ids that match no option are dropped.
        List<Object> chosen = new ArrayList<>();
        for (Object step : (List<Object>) map("hcOnboarding").get("steps")) {
            for (Object o : (List<Object>) ((Map<String, Object>) step).get("options")) {
                Map<String, Object> option = (Map<String, Object>) o;
                if (u.homeConditions.contains(option.get("id"))) {
                    chosen.add(obj("title", option.get("title"), "image", option.get("image")));
                }
            }
        }
        return chosen;
    }

    /**
     * Arguments alternate key and value, and each key must be a String. Null values are kept as
     * explicit entries, which the answers use for fields sent as null. An odd count throws
     * ArrayIndexOutOfBoundsException when reading the last value.
     */
    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    /**
     * null gives an empty immutable list. Anything else is cast unchecked, so a wrong type shows
     * up only when an element is used.
     */
    static List<Map<String, Object>> list(Object value) {
        return value == null ? List.of() : (List<Map<String, Object>>) value;
    }

    /**
     * Returns the top-level seed object itself, not a copy, or null when the key is absent.
     */
    Map<String, Object> map(String key) {
        return (Map<String, Object>) seed.get(key);
    }

    /** For each concrete type, the interfaces and unions of the seed's abstractTypes it belongs to. */
    Map<String, List<String>> supertypes() {
        // Inverts abstractTypes. For example, {I: [A, B], U: [A]} gives A -> [I, U] and B -> [I].
        Map<String, List<String>> out = new HashMap<>();
        map("abstractTypes").forEach((abstractType, members) -> ((List<String>) members)
                .forEach(member -> out.computeIfAbsent(member, k -> new ArrayList<>()).add(abstractType)));
        return out;
    }

    String nextId(String prefix) {
        return prefix + "-" + ids.getAndIncrement();
    }

    /**
     * The current UTC instant cut to whole seconds, in ISO-8601 form ending in Z.
     */
    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).withNano(0).toString();
    }

    // ---- accounts -------------------------------------------------------------------------------

    /** Adds an account from a registration body; false when the email is taken. */
    synchronized boolean register(Map<String, Object> registration) {
        // Trimming and lower-casing make addresses that differ only in case or surrounding spaces
        // name one account. A missing email becomes the string "null".
        String email = String.valueOf(registration.get("email")).trim().toLowerCase(Locale.ROOT);
        // A taken email returns before anything is removed from the body, so the registry and the
        // body both stay unchanged.
        if (users.containsKey(email)) return false;
        // A registration names no store: the account has none until the user picks one (store selection).
        String password = (String) registration.remove("password");
        // Seed accounts may bring a starter list. Removing it keeps the list out of the profile.
        List<Map<String, Object>> items = list(registration.remove("shoppingList"));
        // The rest of the body becomes the profile, so fields such as storeId, consent,
        // primaryAddress or userType are read from it later.
        User user = new User(email, password, registration, nextId("user"));
        // Each starter item is copied by with() and given a fresh id; the seed item itself keeps
        // no id.
        items.forEach(item -> user.shoppingList.add(with(item, "id", nextId("item"))));
        // The customer number in the store's own system: the card number without its prefix and check digit.
        String cardId = cardNumber(user.id);
        // cardId is "290", nine digits and a check digit. substring(3, 12) takes the nine digits,
        // e.g. 2900000000421 gives 000000042.
        user.card = obj("__typename", "LoyaltyCard", "cardId", cardId, "marketCustomerNumber", cardId.substring(3, 12),
                "redeemedLegacyCardId", null);
        // A seed account may start with another card (an employee card not activated yet).
        if (registration.remove("card") instanceof Map<?, ?> card) user.card = new LinkedHashMap<>((Map<String, Object>) card);
        // Every account starts with one pinboard titled Merkliste, under the same fixed id for all
        // accounts, with an empty content list.
        user.pinboards.put("00000000-0000-0000-0000-000000000000", obj("id", "00000000-0000-0000-0000-000000000000", "title", "Merkliste",
                "contentIds", new ArrayList<String>()));
        users.put(email, user);
        return true;
    }

    /** A 13-digit card number with an EAN check digit, derived from the user id. */
    static String cardNumber(String userId) {
        // Math.abs and % 1_000_000_000 reduce the id's hash to at most nine digits, zero-padded
        // after "290". For example, hash 42 gives 290000000042, and the check digit 1 makes
        // 2900000000421.
        String digits = String.format("290%09d", Math.abs(userId.hashCode()) % 1_000_000_000);
        return digits + checkDigit(digits);
    }

    /**
     * EAN-13 weighting: positions 0, 2, 4 and so on weigh 1, and odd positions weigh 3. The digit
     * raises the sum to a multiple of 10, and the outer % 10 turns a sum already divisible by 10
     * into 0. For 290000000042 the sum is 2+27+4+6 = 39, giving 1. Non-digit characters are not
     * rejected.
     */
    static int checkDigit(String twelveDigits) {
        int sum = 0;
        for (int i = 0; i < 12; i++) sum += (twelveDigits.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        return (10 - sum % 10) % 10;
    }

    /** A token for the account when the password matches, else null. */
    synchronized String login(String username, String password) {
        // The username is normalized as in register. A null username, an unknown account and a
        // wrong password all return null.
        User user = username == null ? null : users.get(username.trim().toLowerCase(Locale.ROOT));
        if (user == null || !Objects.equals(user.password, password)) return null;
        // Each successful login adds a new random token, and the account's earlier tokens stay
        // mapped.
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.email);
        return token;
    }

    String userForToken(String authorization) {
        // Only "Bearer <token>" with that exact case is accepted, and the token is trimmed. Any
        // other header, or an unknown token, gives null.
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        return tokens.get(authorization.substring(7).trim());
    }

    User user(Call call) {
        // call.user() is used as an email key of users. A null or unknown value means 401, and
        // every resolver that needs an account passes through here.
        User user = call.user() == null ? null : users.get(call.user());
        if (user == null) throw new Failure(401, "Unauthorized");
        return user;
    }

    // ---- seed look-ups --------------------------------------------------------------------------

    Map<String, Object> store(Object id) {
        // Compares ids with equals and no conversion, unlike product(). Unknown or null ids fail
        // with 404.
        return list(seed.get("stores")).stream().filter(s -> s.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new Failure(404, "Unknown store " + id));
    }

    Map<String, Object> product(Object id) {
        // The argument is turned into a String, so numeric and string ids both match seed product
        // ids that are strings.
        return list(seed.get("products")).stream().filter(p -> p.get("id").equals(String.valueOf(id))).findFirst()
                .orElseThrow(() -> new Failure(404, "Unknown product " + id));
    }

    Map<String, Object> section(Object id) {
        return list(seed.get("sections")).stream().filter(s -> s.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new Failure(404, "Unknown section " + id));
    }

    Map<String, Object> content(Object id) {
        // Content is matched on contentId, not id.
        return list(seed.get("contents")).stream().filter(c -> c.get("contentId").equals(id)).findFirst()
                .orElseThrow(() -> new Failure(404, "Unknown content " + id));
    }

    /**
     * Haversine great-circle distance with a 6371 km earth radius, rounded to one decimal by
     * multiplying by 10, rounding, then dividing by 10.0. For example, 12.345 km becomes 12.3.
     * Both maps need numeric lat and lon.
     */
    static double km(Map<String, Object> a, Map<String, Object> b) {
        double lat1 = Math.toRadians(((Number) a.get("lat")).doubleValue());
        double lat2 = Math.toRadians(((Number) b.get("lat")).doubleValue());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(((Number) b.get("lon")).doubleValue() - ((Number) a.get("lon")).doubleValue());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(2 * 6371 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
    }

    static String euro(double amount) {
        // Comma decimals with the euro sign after a space, e.g. 12.5 gives "12,50 €".
        return String.format(DE, "%.2f €", amount);
    }

    // ---- computed objects -----------------------------------------------------------------------

    /** Today's opening state of a store from its hours ("hours": [open, close], Monday to Saturday). */
    Map<String, Object> openingInfo(Map<String, Object> store) {
        // hours holds two "HH:mm" strings. The same hours apply Monday to Saturday, and Sunday is
        // always closed.
        List<String> hours = (List<String>) store.get("hours");
        LocalTime open = LocalTime.parse(hours.get(0));
        LocalTime close = LocalTime.parse(hours.get(1));
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        boolean workday = now.getDayOfWeek() != DayOfWeek.SUNDAY;
        // Open runs from the opening time inclusive to the closing time exclusive. With [08:00,
        // 20:00], the store is open at 08:00 and closed at 20:00.
        boolean isOpen = workday && !now.toLocalTime().isBefore(open) && now.toLocalTime().isBefore(close);
        // Before opening on a workday the text says "heute"; after closing, or on Sunday,
        // nextOpeningDay names the day. LocalTime prints as HH:mm, e.g. "Öffnet heute um 08:00
        // Uhr".
        String next = isOpen ? "Schließt um " + close + " Uhr"
                : "Öffnet " + (workday && now.toLocalTime().isBefore(open) ? "heute" : nextOpeningDay(now)) + " um " + open + " Uhr";
        return obj("status", isOpen ? "open" : "closed", "statusText", isOpen ? "Geöffnet" : "Geschlossen",
                "nextStatusChangeText", next,
                "openingTimes", List.of(obj("title", "Mo–Sa", "timeText", open + "–" + close + " Uhr"),
                        obj("title", "So", "timeText", "geschlossen")),
                "notice", null);
    }

    private static String nextOpeningDay(ZonedDateTime now) {
        // Saturday jumps to Monday and every other day takes the next one. Only Saturday yields a
        // day name ("Montag"); all other days give "morgen", Sunday included, since Sunday plus
        // one is Monday.
        DayOfWeek day = now.getDayOfWeek() == DayOfWeek.SATURDAY ? DayOfWeek.MONDAY : now.getDayOfWeek().plus(1);
        return day == now.getDayOfWeek().plus(1) ? "morgen" : day.getDisplayName(TextStyle.FULL, DE);
    }

    Map<String, Object> fullStore(Map<String, Object> store) {
        // Copies the seed store, so the computed fields never reach the seed; the mapSvg value
        // itself stays in the copy.
        Map<String, Object> out = new LinkedHashMap<>(store);
        out.put("openingInfo", openingInfo(store));
        out.put("hasMapSvg", store.get("mapSvg") != null);
        return out;
    }

    /** A product as seen in one store: stock level and aisle from the seed. */
    Map<String, Object> productIn(Map<String, Object> product, Object storeId) {
        Map<String, Object> out = new LinkedHashMap<>(product);
        // stock maps store ids as strings to counts, and a store missing from it counts as 0.
        int count = ((Map<String, Number>) product.get("stock")).getOrDefault(String.valueOf(storeId), 0).intValue();
        // 0 is empty, 1 to 4 is low and 5 or more is high. For example, 3 gives low with "Nur noch
        // 3 Stück".
        String level = count == 0 ? "empty" : count < 5 ? "low" : "high";
        out.put("stock", obj("status", level, "text", count == 0 ? "Nicht vorrätig"
                : count < 5 ? "Nur noch " + count + " Stück" : count + " Stück vorrätig"));
        // sectionId must name a seed section, or the whole product fails with 404. A section
        // without a location gives an empty list.
        Map<String, Object> location = (Map<String, Object>) section(product.get("sectionId")).get("location");
        out.put("locations", location == null ? List.of() : List.of(location));
        out.put("energyEfficiencyLabel", product.get("energyClass") == null ? null
                : with((Map<String, Object>) product.get("energyClass"), "__typename", "EnergyEfficiencyLabel"));
        // Overwrites any seed infoText with the current price in euro format.
        out.put("infoText", euro(((Number) product.get("price")).doubleValue()));
        return out;
    }

    /**
     * Copies the map and lays the pairs over it. The input is unchanged, and the new pairs win
     * over existing keys.
     */
    static Map<String, Object> with(Map<String, Object> map, Object... keyValues) {
        Map<String, Object> out = new LinkedHashMap<>(map);
        out.putAll(obj(keyValues));
        return out;
    }

    Map<String, Object> offer(Object productId, int quantity) {
        Map<String, Object> p = product(productId);
        double price = ((Number) p.get("price")).doubleValue();
        // Formats with Locale.ROOT so the split on "." finds the decimal point. For example, 7.5
        // gives "7.50", split into preDecimals 7 and decimals 50, which the answer joins with a
        // comma.
        String[] parts = String.format(Locale.ROOT, "%.2f", price).split("\\.");
        // priceOld is optional. The offer's tracking type is ecom, unlike the page and action
        // tracking elsewhere.
        return obj("__typename", "QuantifiedProductOffer", "productId", p.get("id"), "quantity", quantity,
                "image", p.get("image"), "title", p.get("name"), "infoText", null,
                "priceOld", p.get("priceOld") == null ? null : euro(((Number) p.get("priceOld")).doubleValue()),
                "priceInfo", "inkl. MwSt.", "rating", p.get("rating"), "target", p.get("shopUrl"),
                "formattedPrice", obj("__typename", "FormattedPrice", "preDecimals", parts[0], "decimalSeparator", ",",
                        "decimals", parts[1], "currency", "€", "disclaimerSymbols", "*"),
                "energyEfficiencyLabel", p.get("energyClass") == null ? null
                        : with((Map<String, Object>) p.get("energyClass"), "__typename", "EnergyEfficiencyLabel"),
                "trackingData", tracking("product-" + p.get("id"), "ecom"));
    }

    /** Content elements of the seed with their product offers filled in from the products. */
    List<Map<String, Object>> elements(Object elements) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Each element is copied. One that lists productIds gets an offers list with quantity 1
        // per product, and any unknown product id fails the whole list with 404.
        for (Map<String, Object> e : list(elements)) {
            Map<String, Object> copy = new LinkedHashMap<>(e);
            if (e.get("productIds") != null) {
                copy.put("offers", ((List<String>) e.get("productIds")).stream().map(id -> offer(id, 1)).toList());
            }
            out.add(copy);
        }
        return out;
    }

    Map<String, Object> contentPage(Object id) {
        Map<String, Object> page = list(seed.get("contentPages")).stream().filter(p -> p.get("id").equals(id))
                .findFirst().orElseThrow(() -> new Failure(404, "Unknown content page " + id));
        // The elements with offers filled in are served as elementsV3; the raw elements key stays
        // in the copy.
        return with(page, "elementsV3", elements(page.get("elements")));
    }

    static Map<String, Object> statusInfo(String iconType, String title, String message) {
        // iconType is copied into iconTypeV2 so both field versions carry it. The single button
        // always links to the discover deeplink.
        return obj("__typename", "StatusInfo", "iconType", iconType, "iconTypeV2", iconType, "title", title,
                "message", message, "primaryButton", obj("__typename", "Link", "title", "OK", "url", "shop-deeplink://discover"),
                "secondaryButton", null);
    }

    /** A mutation result that the app polls: a status cursor plus the given fields. */
    Map<String, Object> processing(Object... keyValues) {
        // Each call issues a new random cursor and registers it at once, so processingStatus
        // reports it processed on the first poll. The given pairs follow the cursor in the map.
        String cursor = UUID.randomUUID().toString();
        synchronized (cursors) {
            cursors.add(cursor);
        }
        return with(obj("cursor", cursor), keyValues);
    }

    /** Days from tomorrow on (Monday to Saturday) with hourly slots; the store's hours bound them. */
    List<Map<String, Object>> appointmentDates(LocalTime from, LocalTime to, int days) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Starts from today in ZONE and moves forward before the first check, so today is never
        // offered. Sundays are skipped without counting, so days counts only Monday to Saturday.
        LocalDate day = LocalDate.now(ZONE);
        while (out.size() < days) {
            day = day.plusDays(1);
            if (day.getDayOfWeek() == DayOfWeek.SUNDAY) continue;
            List<Map<String, Object>> slots = new ArrayList<>();
            // Hourly slots from 'from' while before 'to', so 'to' itself is excluded. For example,
            // 09:00 to 18:00 gives nine slots, 09:00 to 17:00.
            for (LocalTime t = from; t.isBefore(to); t = t.plusHours(1)) {
                ZonedDateTime at = day.atTime(t).atZone(ZONE);
                slots.add(obj("__typename", "TimeSlot", "time", t.toString(), "iso", at.toOffsetDateTime().toString(),
                        "formattedDateTime", at.format(DateTimeFormatter.ofPattern("EEEE, d. MMMM, HH:mm 'Uhr'", DE))));
            }
            // month is the English month name in lower case, and dayOfWeek is the short German
            // name. year and dayOfMonth are strings.
            out.add(obj("__typename", "InquiryDate", "year", String.valueOf(day.getYear()),
                    "month", day.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH).toLowerCase(Locale.ROOT),
                    "dayOfWeek", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, DE),
                    "dayOfMonth", String.valueOf(day.getDayOfMonth()), "iso", day.toString(), "slots", slots));
        }
        return out;
    }

    /**
     * Creates an inquiry with its thread; the first message is the customer's own text. The thread asks for a
     * rating at once (its feedback request, which closeFeedbackRequest closes): no expert answers here first.
     */
    Map<String, Object> createInquiry(User user, String subject, String text, String channel, Object appointment,
                                      List<String> attachmentUrls) {
        String id = nextId("inquiry");
        List<Map<String, Object>> messages = new ArrayList<>();
        messages.add(message(user, text, attachmentUrls));
        // A call inquiry starts as callScheduled and any other channel as mailReceived. The
        // appointment is stored as given, even null, with status requested. The feedback request
        // id is feedback-<inquiry id>.
        Map<String, Object> inquiry = obj("id", id, "channel", channel, "state", "call".equals(channel)
                        ? "callScheduled" : "mailReceived", "appointment", appointment, "appointmentStatus", "requested",
                "thread", obj("id", "thread-" + id, "subject", subject, "createdAt", now(), "lastUpdatedAt", now(),
                        "feedbackRequestId", "feedback-" + id, "hasUnreadMessages", false, "messages", messages, "notice", null));
        // A call inquiry gets the expert's call session, opened as the expert calls.
        if ("call".equals(channel)) inquiry.put("session", obj("id", nextId("session"), "state", "opened"));
        // Inserted at index 0 so the newest comes first; widgets() shows the advice widget of this
        // first inquiry.
        user.inquiries.add(0, inquiry);
        return inquiry;
    }

    Map<String, Object> message(User user, String text, List<String> attachmentUrls) {
        // Author name and initials come from the profile; missing names give empty strings and a
        // trimmed name.
        String first = String.valueOf(user.profile.getOrDefault("firstName", ""));
        String last = String.valueOf(user.profile.getOrDefault("lastName", ""));
        return obj("content", text, "createdAt", now(), "author", obj("name", (first + " " + last).trim(),
                        "image", null, "initials", initials(first, last)),
                "attachments", attachmentUrls == null ? List.of() : attachmentUrls.stream()
                        .map(u -> obj("url", u, "mimeType", attachmentTypes.getOrDefault(u.substring(u.lastIndexOf('/') + 1),
                                "image/jpeg"))).toList(),
                "productListV2", null);
    }

    /**
     * First letter of each non-empty name, so a first name with an empty last name gives one
     * letter.
     */
    static String initials(String first, String last) {
        return (first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1));
    }

    Map<String, Object> inquiryView(Map<String, Object> inquiry) {
        // Builds the read shape without changing the stored inquiry. nextAppointmentV2 pairs
        // appointment and status, and the thread gains counts and the last message's author. The
        // thread needs at least one message: createInquiry adds the first one, and the mutations
        // here only append.
        Map<String, Object> thread = (Map<String, Object>) inquiry.get("thread");
        List<Map<String, Object>> messages = list(thread.get("messages"));
        Map<String, Object> view = new LinkedHashMap<>(inquiry);
        view.put("nextAppointmentV2", inquiry.get("appointment") == null ? null
                : obj("date", inquiry.get("appointment"), "status", inquiry.get("appointmentStatus")));
        view.put("thread", with(thread, "messageCount", messages.size(),
                "attachmentCount", messages.stream().mapToInt(m -> list(m.get("attachments")).size()).sum(),
                "previewAuthor", messages.get(messages.size() - 1).get("author")));
        return view;
    }

    /** The account's expert call sessions as the call backend lists them. */
    List<Map<String, Object>> expertSessions(User user) {
        // Only call inquiries carry a session. The expert id is made from the inquiry id as
        // expert-<inquiry id>.
        return user.inquiries.stream().filter(i -> i.get("session") != null).map(i -> {
            Map<String, Object> session = (Map<String, Object>) i.get("session");
            return obj("customerId", user.id, "expertId", "expert-" + i.get("id"), "id", session.get("id"),
                    "inquiryId", i.get("id"), "state", session.get("state"));
        }).toList();
    }

    Map<String, Object> expertSession(User user, String sessionId) {
        // Returns the stored session map itself, so any change to it shows in the inquiry too.
        return user.inquiries.stream().map(i -> (Map<String, Object>) i.get("session"))
                .filter(s -> s != null && s.get("id").equals(sessionId))
                .findFirst().orElseThrow(() -> new Failure(404, "Unknown session " + sessionId));
    }

    Map<String, Object> inquiryByThread(User user, Object threadId) {
        // Compares thread ids with equals; an unknown thread fails with 404.
        return user.inquiries.stream().filter(i -> ((Map<String, Object>) i.get("thread")).get("id").equals(threadId))
                .findFirst().orElseThrow(() -> new Failure(404, "Unknown thread " + threadId));
    }

    /** The answer to a sent inquiry or solution request: a status with the advice widget. */
    Map<String, Object> inquirySent(Map<String, Object> inquiry) {
        return obj("__typename", "WidgetStatusInfo", "iconType", "success", "title", "Anfrage gesendet",
                "message", "Wir melden uns bei Ihnen.", "widget", adviceWidget(inquiry),
                "primaryButton", obj("__typename", "StyledLink", "style", "blueFilled", "title", "Zu meinen Anfragen",
                        "url", "shop-deeplink://inquiries", "icon", "http://localhost:9000/media/icons/inquiries.png"));
    }

    Map<String, Object> adviceWidget(Map<String, Object> inquiry) {
        // Call inquiries get the call status widget, whose description includes the stored
        // appointment; other inquiries get the mail widget. The target opens the inquiry's thread.
        boolean call = "call".equals(inquiry.get("channel"));
        Map<String, Object> thread = (Map<String, Object>) inquiry.get("thread");
        return obj("__typename", "AdviceWidget", "state", obj("__typename", call ? "AdviceCallStatusWidget" : "AdviceMailStatusWidget",
                "id", inquiry.get("id"), "title", thread.get("subject"),
                "description", call ? "Video-Beratung am " + inquiry.get("appointment") : "Ihre Nachricht ist eingegangen.",
                "stateHeadline", "Status", "state", call ? "requested" : "received",
                "bottomText", "Zur Anfrage", "target", "shop-deeplink://inbox/threads/" + thread.get("id"),
                "trackingData", tracking("advice-" + inquiry.get("id"), "action")));
    }

    int torviRixPoints(User user) {
        // The demo account's purchase sums times pointsPerEuro, floored once at the end. For
        // example, 123.40 € at 1 point per euro gives 123. Every other account gets 0, because
        // purchases() returns none for it.
        double perEuro = ((Number) map("torviRix").get("pointsPerEuro")).doubleValue();
        return (int) Math.floor(purchases(user).stream().mapToDouble(p -> ((Number) p.get("sum")).doubleValue()).sum() * perEuro);
    }

    /** Seed purchases with their sums; they belong to the seed's demo account only. */
    List<Map<String, Object>> purchases(User user) {
        // Only the account whose email equals the first seed user's gets purchases; every other
        // account gets an empty list.
        if (!user.email.equals(list(seed.get("users")).get(0).get("email"))) return List.of();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : list(seed.get("purchases"))) {
            double sum = 0;
            // articles are [productId, count] pairs. Ids listed in returned are left out of the
            // sum, so a returned article earns no points. For example, [[p1, 2], [p2, 1]] at 10 €
            // and 5 €, with p2 returned, sums to 20.
            for (List<Object> a : (List<List<Object>>) p.get("articles")) {
                if (!((List<String>) p.get("returned")).contains(a.get(0))) {
                    sum += ((Number) product(a.get(0)).get("price")).doubleValue() * ((Number) a.get(1)).intValue();
                }
            }
            // The sum is put on a copy of the seed purchase as an unrounded double.
            out.add(with(p, "sum", sum));
        }
        return out;
    }

    List<Map<String, Object>> widgets(User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        // The latest inquiry's advice widget comes first, then one rating widget per open feedback
        // request, then the points widget and, if topics are added, the care plan widget.
        if (!user.inquiries.isEmpty()) out.add(adviceWidget(user.inquiries.get(0)));
        // Each inquiry whose feedback request is open asks for its rating, by the id that its feedback mutation takes.
        user.inquiries.stream().filter(i -> ((Map<String, Object>) i.get("thread")).get("feedbackRequestId") != null)
                .forEach(i -> out.add(obj("__typename", "AdviceWidget", "state", obj("__typename", "AdviceRatingWidget",
                        "id", "rating-" + i.get("id"), "issueType", "call".equals(i.get("channel")) ? "call" : "mail",
                        "issueId", ratedIssueId(i), "title", "Wie war unsere Beratung?",
                        "bottomText", "Bewertung senden", "trackingData", tracking("rating-" + i.get("id"), "action")))));
        // The points widget is added for every account, with 0 points when the account has no
        // purchases.
        int points = torviRixPoints(user);
        Map<String, Object> t = map("torviRix");
        out.add(obj("__typename", "TorviRixWidget", "state", obj("__typename", "TorviRixWidgetData",
                "title", t.get("title"), "image", "http://localhost:9000/media/rewards/widget.png",
                "status", obj("__typename", "TorviRixPointStatus", "isCollectionPhase", true,
                        "subtitle", points + " Punkte gesammelt", "totalPoints", points),
                "phase", phase("Sammelphase", "bis " + t.get("collectionEnd"), t.get("collectionEnd")),
                "link", obj("__typename", "Link", "title", "Zum Bonusheft", "url", "shop-deeplink://torvirix/torvirix-2026"),
                "trackingData", tracking("widget-torvirix", "action"))));
        if (!user.carePlanTopics.isEmpty()) {
            Map<String, Object> catalog = map("carePlanCatalog");
            out.add(obj("__typename", "LandeVanWidget", "state", obj("__typename", "LandeVanTodoWidget",
                    "title", "Ihre Aufgaben", "description", user.carePlanTopics.size() + " Themen im Kalender",
                    "bottomText", "Zum Kalender", "target", "shop-deeplink://care-plan/calendar",
                    "todos", list(catalog.get("topics")).stream().filter(x -> user.carePlanTopics.contains(x.get("id")))
                            .map(x -> obj("image", x.get("image"), "title", x.get("title"))).toList(),
                    "trackingData", tracking("widget-landevan", "action"))));
        }
        return out;
    }

    /** The id that rates the inquiry: its call session's for a call (sendCallFeedback), else its thread's. */
    static Object ratedIssueId(Map<String, Object> inquiry) {
        // The feedback mutations compare their threadId or callId argument with this id to close
        // the inquiry's feedback request.
        Map<String, Object> session = (Map<String, Object>) inquiry.get("session");
        return session != null ? session.get("id") : ((Map<String, Object>) inquiry.get("thread")).get("id");
    }

    /** Progress of a phase ending on the given ISO date, as a share of the 90 days before it. */
    static Map<String, Object> phase(String title, String description, Object end) {
        // left is the number of days from today to the end date. For example, 45 days left gives 1
        // - 45/90 = 0.5. A past end date gives a negative left, which is clamped to 1. More than
        // 90 days left is clamped to 0. The result is rounded to two decimals.
        long left = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(ZONE), LocalDate.parse(String.valueOf(end)));
        double progress = Math.max(0, Math.min(1, 1 - left / 90.0));
        return obj("__typename", "TorviRixPhase", "title", title, "description", description,
                "progress", Math.round(progress * 100) / 100.0);
    }

    /** The care calendar of the given topics: per requested month, each topic's tasks of that month, tagged with the topic's title (the app heads the tasks with the tag). */
    Map<String, Object> careCalendar(Set<String> topicIds, Object months) {
        Map<String, Object> calendar = map("careCalendar");
        Map<String, Object> tasks = (Map<String, Object>) calendar.get("tasks");
        // Topics follow the catalog's order, not the set's, and ids that are not in the catalog
        // are ignored.
        List<Map<String, Object>> topics = list(map("carePlanCatalog").get("topics")).stream()
                .filter(t -> topicIds.contains(t.get("id"))).toList();
        List<Map<String, Object>> careMonths = new ArrayList<>();
        for (Object month : (List<Object>) months) {
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, Object> t : topics) {
                // tasks maps topic id to month key, the month's string form, and then to task
                // titles. A topic with no tasks in a month gets no plan, so a month may have an
                // empty plans list.
                Map<String, Object> byMonth = (Map<String, Object>) tasks.getOrDefault(t.get("id"), Map.of());
                List<Object> titles = (List<Object>) byMonth.getOrDefault(String.valueOf(month), List.of());
                if (titles.isEmpty()) continue;
                plans.add(obj("__typename", "CarePlan", "tag", t.get("title"), "elements", List.of(),
                        "tips", titles.stream().map(title -> obj("__typename", "AttributedTaggedImageContentElement",
                                "chip", obj("__typename", "ContentChip", "icon", null, "title", t.get("title")),
                                "image", t.get("image"), "title", title, "attributes", List.of(), "target", null,
                                "trackingData", tracking("careplan-" + t.get("id") + "-" + month, "page"))).toList(),
                        "trackingData", tracking("careplan-" + t.get("id"), "page")));
            }
            careMonths.add(obj("__typename", "CareMonth", "month", month, "plans", plans));
        }
        // Each filter chip tags by the topic's own title, which is also the tag of that topic's
        // plans.
        return obj("__typename", "CareCalendar", "chipsHeadline", calendar.get("chipsHeadline"),
                "filterChips", topics.stream().map(t -> obj("__typename", "FilterChip", "icon", t.get("image"),
                        "title", t.get("title"), "tags", List.of(t.get("title")))).toList(),
                "careMonths", careMonths);
    }

    Map<String, Object> carePlanTopic(User user, Map<String, Object> topic) {
        // isAdded is false for a null user.
        return with(topic, "__typename", "CarePlanTopic", "isAdded", user != null && user.carePlanTopics.contains(topic.get("id")),
                "trackingData", tracking("careplan-" + topic.get("id"), "action"));
    }

    Map<String, Object> pinboardItem(Object contentId) {
        // An unknown content id fails with 404.
        Map<String, Object> c = content(contentId);
        return with(c, "roundedImage", false, "target", "obi-deeplink://internal/content/" + contentId,
                "trackingData", tracking(String.valueOf(contentId), "page"));
    }

    Map<String, Object> notification(User user, Map<String, Object> n) {
        // A notification counts as unread until its id is in readNotifications.
        return with(n, "isUnread", !user.readNotifications.contains(n.get("id")),
                "trackingData", tracking(String.valueOf(n.get("id")), "page"));
    }

    Map<String, Object> shoppingItem(Map<String, Object> item) {
        Map<String, Object> out = new LinkedHashMap<>(item);
        // data is stored as a function of the field's arguments rather than a value, so the stock
        // and aisle depend on the storeId argument given to the data field.
        out.put("data", (Function<Map<String, Object>, Object>) args ->
                productIn(product(item.get("productId")), args.get("storeId")));
        return out;
    }

    // ---- the root fields ------------------------------------------------------------------------

    Map<String, Resolver> queries() {
        Map<String, Resolver> q = new HashMap<>();
        q.put("processingStatus", (a, c) -> {
            synchronized (cursors) {
                // Any cursor not issued by processing(), including a missing one read as "null",
                // is notProcessed.
                return cursors.contains(String.valueOf(a.get("cursor"))) ? "processed" : "notProcessed";
            }
        });
        // A filter keeps only stores whose flows list contains it; without a filter, every store
        // is served.
        q.put("storesV3", (a, c) -> list(seed.get("stores")).stream()
                .filter(s -> a.get("filter") == null || ((List<String>) s.get("flows")).contains(a.get("filter")))
                .map(this::fullStore).toList());
        q.put("storeV2", (a, c) -> fullStore(store(a.get("id"))));
        q.put("storeByZipCode", (a, c) -> {
            String zip = String.valueOf(a.get("zipCode")).trim();
            // The zip must be exactly five digits after trimming and must not be on the blocklist,
            // or the answer is 400.
            if (!zip.matches("\\d{5}") || ((List<String>) seed.get("zipCodeBlocklist")).contains(zip)) {
                throw new Failure(400, "Invalid zip code " + zip);
            }
            int wanted = Integer.parseInt(zip);
            // Picks the regular store with the smallest numeric zip difference. For example, 10115
            // against stores at 10178 and 12043 picks 10178 (63 against 1928). With no regular
            // store the answer is null.
            return list(seed.get("stores")).stream().filter(s -> Boolean.TRUE.equals(s.get("isRegularStore")))
                    .min(Comparator.comparingInt(s -> Math.abs(Integer.parseInt((String) s.get("zip")) - wanted)))
                    .map(this::fullStore).orElse(null);
        });
        q.put("storesWithDistanceToUserStore", (a, c) -> {
            // Needs the account's store. Every store passing the filter, the home store included
            // at 0.0 km, is paired with its distance and sorted nearest first.
            Map<String, Object> home = store(user(c).storeId);
            return list(seed.get("stores")).stream()
                    .filter(s -> a.get("filter") == null || ((List<String>) s.get("flows")).contains(a.get("filter")))
                    .map(s -> obj("store", s, "distanceInKm", km(home, s)))
                    .sorted(Comparator.comparingDouble(x -> (Double) x.get("distanceInKm"))).toList();
        });
        q.put("hasNearbyStores", (a, c) -> {
            Map<String, Object> home = store(user(c).storeId);
            // Compares by identity: store() returns the seed's own map, so s != home excludes
            // exactly the home store. The answer is true when another store lies within 50 km
            // inclusive.
            return list(seed.get("stores")).stream().anyMatch(s -> s != home && km(home, s) <= 50);
        });
        q.put("storeSections", (a, c) -> list(seed.get("sections")).stream()
                .filter(s -> Boolean.TRUE.equals(a.get("includeDescendants")) || Boolean.TRUE.equals(s.get("isRoot"))).toList());
        q.put("storeSection", (a, c) -> {
            Map<String, Object> root = section(a.get("id"));
            // Expands the root's sectionIds into section objects; an unknown child id fails with
            // 404.
            return with(root, "sections", ((List<String>) root.get("sectionIds")).stream().map(this::section).toList());
        });
        q.put("storeSectionsSearch", (a, c) -> searchSections(a).toList());
        // Returns the names of at most five matching sections.
        q.put("storeSectionSuggestions", (a, c) -> searchSections(a).map(s -> s.get("name")).limit(5).toList());
        q.put("product", (a, c) -> productIn(product(a.get("id")), a.get("storeId")));
        q.put("productsForCookie", (a, c) -> {
            // The cookie value lists product ids with quantities: "id:qty,id:qty" (a bare id counts once).
            List<Map<String, Object>> offers = new ArrayList<>();
            for (String part : String.valueOf(a.get("value")).split(",")) {
                if (part.isBlank()) continue;
                // A non-integer quantity throws NumberFormatException, and an unknown id fails
                // with 404. For example, "12:3,7" gives offers for 12 with quantity 3 and for 7
                // with quantity 1.
                String[] idQty = part.trim().split(":");
                offers.add(offer(idQty[0], idQty.length > 1 ? Integer.parseInt(idQty[1]) : 1));
            }
            return offers;
        });
        q.put("shoppingList", (a, c) -> obj("itemsV2", user(c).shoppingList.stream().map(this::shoppingItem).toList()));
        q.put("shoppingListAvailability", (a, c) -> {
            // The user's store first, then the other stores within 50 km, nearest first.
            User u = user(c);
            Map<String, Object> home = store(u.storeId);
            // The home store sorts with key -1, below any real distance, so it leads even if
            // another store sits at 0.0 km.
            return list(seed.get("stores")).stream().filter(s -> s == home || km(home, s) <= 50)
                    .sorted(Comparator.comparingDouble(s -> s == home ? -1 : km(home, s)))
                    .map(s -> availability(u, s, s == home)).toList();
        });
        // A copy of the seed settings, extended with the update target, the zip blocklist and the
        // legal documents with their URLs.
        q.put("settings", (a, c) -> with(map("settings"), "updateTarget", map("versions").get("updateTarget"),
                "zipCodeBlocklist", seed.get("zipCodeBlocklist"),
                "legalContent", legalContent()));
        q.put("userSettings", (a, c) -> map("userSettings"));
        q.put("versionCheck", (a, c) -> {
            // Non-digits in buildVersion are replaced by 0 before parsing, e.g. "12a" becomes 120.
            // A missing version counts as 0. Below minimumBuild the update is force, below
            // latestBuild soft, and otherwise none.
            int build = Integer.parseInt(String.valueOf(a.getOrDefault("buildVersion", "0")).replaceAll("\\D", "0"));
            Map<String, Object> v = map("versions");
            String update = build < ((Number) v.get("minimumBuild")).intValue() ? "force"
                    : build < ((Number) v.get("latestBuild")).intValue() ? "soft" : "none";
            return obj("update", update, "target", v.get("updateTarget"));
        });
        q.put("meV2", (a, c) -> {
            User u = user(c);
            Map<String, Object> p = u.profile;
            String first = String.valueOf(p.getOrDefault("firstName", ""));
            String last = String.valueOf(p.getOrDefault("lastName", ""));
            // An absent or empty primaryAddress is served as a null address.
            Map<String, Object> address = (Map<String, Object>) p.getOrDefault("primaryAddress", Map.of());
            // Copied so the added ixreRel list never lands in the stored card.
            Map<String, Object> card = new LinkedHashMap<>(u.card);
            card.put("ixreRel", list(seed.get("stores")).stream().filter(s -> Boolean.TRUE.equals(s.get("isHeyOBIPartner"))).toList());
            // ownedCompanyId is the seed company's id only for a business account. store carries
            // just the id, or null without a store.
            return obj("id", u.id, "eCommerceId", "ec-" + u.id, "firstName", first, "lastName", last,
                    "initials", initials(first, last), "store", u.storeId == null ? null : obj("id", u.storeId),
                    "address", address.isEmpty() ? null : address,
                    "isEweTrackingEnabled", Boolean.TRUE.equals(p.get("eweTracking")),
                    "isEmailCommunicationEnabled", consentFlag(p, "emailCommunication"),
                    "ownedCompanyId", "business".equals(p.get("userType")) ? map("company").get("id") : null, "card", card);
        });
        q.put("salutation", (a, c) -> {
            User u = user(c);
            int hour = ZonedDateTime.now(ZONE).getHour();
            // The greeting follows the hour in ZONE: before 11 "Guten Morgen", from 11 to 17
            // "Hallo", from 18 "Guten Abend". For example, 17:59 still gives "Hallo".
            String greeting = hour < 11 ? "Guten Morgen" : hour < 18 ? "Hallo" : "Guten Abend";
            return obj("greeting", greeting + ", " + u.profile.getOrDefault("firstName", "") + "!",
                    "teaserText", u.shoppingList.isEmpty() ? "Was steht heute an?"
                            : u.shoppingList.size() + " Artikel auf Ihrer Einkaufsliste",
                    "image", "http://localhost:9000/media/salutation.png");
        });
        q.put("company", (a, c) -> {
            User u = user(c);
            // Members are all business accounts plus the caller, in registration order.
            return with(map("company"), "members", users.values().stream()
                    .filter(x -> "business".equals(x.profile.get("userType")) || x == u)
                    .map(x -> obj("id", x.id, "initials", initials(String.valueOf(x.profile.getOrDefault("firstName", "")),
                            String.valueOf(x.profile.getOrDefault("lastName", ""))),
                            "name", x.profile.get("firstName") + " " + x.profile.get("lastName"))).toList());
        });
        // "INV-" plus the upper-case hex hash of the company id joined with the user id, so the
        // code is fixed for each account. For example, hash 255 gives INV-FF, and a negative hash
        // gives eight hex digits.
        q.put("getCompanyMemberInvitationCode", (a, c) -> "INV-" + Integer.toHexString((map("company").get("id") + user(c).id)
                .hashCode()).toUpperCase(Locale.ROOT));
        q.put("couponsV2", (a, c) -> {
            // Called only so an unknown account gets 401.
            user(c);
            String today = LocalDate.now(ZONE).toString();
            // ISO date strings compare lexically in date order, so a coupon valid until today is
            // still shown. Each store id is resolved, and an unknown one fails with 404.
            return list(seed.get("coupons")).stream().filter(x -> String.valueOf(x.get("validUntil")).compareTo(today) >= 0)
                    .map(x -> with(x, "ixreRel", ((List<String>) x.get("storeIds")).stream().map(this::store).toList())).toList();
        });
        q.put("purchaseGroups", (a, c) -> {
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            List<Map<String, Object>> all = new ArrayList<>(purchases(user(c)));
            // Sorts newest first by date string, then groups by month and year in ZONE. The
            // LinkedHashMap keeps the groups in that order.
            all.sort(Comparator.comparing(p -> String.valueOf(p.get("date")), Comparator.reverseOrder()));
            for (Map<String, Object> p : all) {
                ZonedDateTime date = OffsetDateTime.parse((String) p.get("date")).atZoneSameInstant(ZONE);
                String title = date.getMonth().getDisplayName(TextStyle.FULL, DE) + " " + date.getYear();
                groups.computeIfAbsent(title, k -> new ArrayList<>()).add(purchase(p, date));
            }
            return groups.entrySet().stream().map(e -> obj("title", e.getKey(), "purchases", e.getValue())).toList();
        });
        q.put("inquiries", (a, c) -> user(c).inquiries.stream().map(this::inquiryView).toList());
        // Keeps call inquiries whose appointment is still set; cancelCallAppointment clears it,
        // which drops the inquiry from this list.
        q.put("scheduledCalls", (a, c) -> user(c).inquiries.stream()
                .filter(i -> "call".equals(i.get("channel")) && i.get("appointment") != null).map(this::inquiryView).toList());
        q.put("inquiryForThreadId", (a, c) -> inquiryView(inquiryByThread(user(c), a.get("id"))));
        // Five workdays from tomorrow, with nine slots each from 09:00 to 17:00.
        q.put("inquiryDatesForCallAppointment", (a, c) -> appointmentDates(LocalTime.of(9, 0), LocalTime.of(18, 0), 5));
        q.put("inquiryDatesForStoreAppointment", (a, c) -> {
            List<String> hours = (List<String>) store(a.get("storeId")).get("hours");
            // Slots start an hour after opening and end before the hour that precedes closing,
            // over ten workdays. For example, hours 08:00 to 20:00 give slots from 09:00 to 18:00.
            return appointmentDates(LocalTime.parse(hours.get(0)).plusHours(1), LocalTime.parse(hours.get(1)).minusHours(1), 10);
        });
        q.put("notificationCenter", (a, c) -> {
            User u = user(c);
            return obj("notifications", list(seed.get("notifications")).stream().map(n -> notification(u, n)).toList());
        });
        // Any id can be looked up, and an unknown one fails with 404.
        q.put("notification", (a, c) -> notification(user(c), list(seed.get("notifications")).stream()
                .filter(n -> n.get("id").equals(a.get("id"))).findFirst()
                .orElseThrow(() -> new Failure(404, "Unknown notification " + a.get("id")))));
        q.put("news", (a, c) -> {
            Map<String, Object> news = map("news");
            // Each id in news.items must name a seed notification, or orElseThrow throws
            // NoSuchElementException instead of a 404 Failure. The image falls back to
            // overviewIcon, and requireNonNullElse throws NullPointerException if both are null.
            List<Map<String, Object>> items = ((List<String>) news.get("items")).stream().map(id -> list(seed.get("notifications"))
                    .stream().filter(n -> n.get("id").equals(id)).findFirst().orElseThrow())
                    .map(n -> obj("__typename", "NotificationNewsItem", "id", n.get("id"), "image",
                            Objects.requireNonNullElse(n.get("overviewImage"), n.get("overviewIcon")), "title", n.get("title"),
                            "description", n.get("subtitle"), "target", n.get("target"),
                            "trackingData", tracking(String.valueOf(n.get("id")), "page"))).toList();
            return with(news, "items", items);
        });
        // Lists content ids only; the pinboard query fills in the content.
        q.put("pinboards", (a, c) -> user(c).pinboards.values().stream().map(p -> obj("id", p.get("id"),
                "items", ((List<String>) p.get("contentIds")).stream().map(id -> obj("contentId", id)).toList())).toList());
        q.put("pinboard", (a, c) -> {
            Map<String, Object> p = user(c).pinboards.get(String.valueOf(a.get("id")));
            if (p == null) throw new Failure(404, "Unknown pinboard " + a.get("id"));
            // Each content id is resolved to a full item, and an unknown one fails with 404.
            return with(p, "items", ((List<String>) p.get("contentIds")).stream().map(this::pinboardItem).toList());
        });
        q.put("contentSearch", (a, c) -> {
            String term = String.valueOf(a.get("searchTerm")).toLowerCase(DE);
            int offset = a.get("offset") == null ? 0 : ((Number) a.get("offset")).intValue();
            int size = a.get("size") == null ? 10 : ((Number) a.get("size")).intValue();
            // Matches the lower-cased term against title and subtitle joined by a space.
            List<Map<String, Object>> hits = list(seed.get("contents")).stream()
                    .filter(x -> (x.get("title") + " " + x.get("subtitle")).toLowerCase(DE).contains(term)).toList();
            // Pages with offset and size, which default to 0 and 10. For example, 23 hits with
            // offset 20 and size 10 give hits 20 to 22, newOffset 23 and endOfResults true. An
            // offset past the end gives an empty page.
            List<Map<String, Object>> page = hits.subList(Math.min(offset, hits.size()), Math.min(offset + size, hits.size()));
            return obj("newOffset", offset + page.size(), "endOfResults", offset + page.size() >= hits.size(),
                    "trackingData", tracking("search-" + term, "page"),
                    "elements", page.stream().map(x -> with(x, "__typename", "TopImageSearchElement",
                            "favorizationContentId", x.get("contentId"), "target", "obi-deeplink://internal/content/" + x.get("contentId"),
                            "trackingData", tracking(String.valueOf(x.get("contentId")), "page"))).toList());
        });
        q.put("contentSearchSuggestions", (a, c) -> {
            String term = String.valueOf(a.get("searchTerm")).toLowerCase(DE);
            int max = a.get("maxCount") == null ? 5 : ((Number) a.get("maxCount")).intValue();
            List<String> all = new ArrayList<>((List<String>) seed.get("popularContentSearchTerms"));
            list(seed.get("contents")).forEach(x -> all.add((String) x.get("title")));
            // Popular terms come first, then content titles. Duplicates are dropped, at most
            // maxCount entries (default 5) are kept, and an empty term matches every entry.
            return all.stream().filter(s -> s.toLowerCase(DE).contains(term)).distinct().limit(max).toList();
        });
        q.put("popularContentSearchTerms", (a, c) -> seed.get("popularContentSearchTerms"));
        q.put("dashboardFeed", (a, c) -> elements(seed.get("dashboardFeed")));
        q.put("welraRio", (a, c) -> elements(seed.get("welraRio")));
        q.put("recommendationContentPage", (a, c) -> contentPage(a.get("id")));
        q.put("notificationContentPage", (a, c) -> contentPage(a.get("id")));
        q.put("contentPage", (a, c) -> contentPage(a.get("id")));
        // The inspiration feed serves the seed's inspiration elements, as welraRio does.
        q.put("inspirationFeed", (a, c) -> elements(seed.get("welraRio")));
        q.put("widgets", (a, c) -> widgets(user(c)));
        // isNeeded stays true until the account has sent an interests selection.
        q.put("userInterests", (a, c) -> with(map("userInterests"), "isNeeded", !user(c).interestsSent));
        q.put("evvoLia", (a, c) -> homeConditions(user(c)));
        q.put("hcOnboarding", (a, c) -> map("hcOnboarding"));
        q.put("raffle", (a, c) -> {
            String id = String.valueOf(a.get("id"));
            Map<String, Object> raffle = (Map<String, Object>) map("raffles").get(id);
            // An unknown raffle and one the account already joined both get the expired status
            // instead of the form. For an unknown raffle the account is not checked, so no 401
            // arises.
            if (raffle == null || user(c).participations.contains(id)) {
                return statusInfo("expired", "Aktion beendet", "An dieser Aktion können Sie nicht mehr teilnehmen.");
            }
            return obj("__typename", "RaffleContent", "id", id, "intro", contentPage(raffle.get("contentPage")),
                    "formV2", obj("__typename", "GenericForm", "elements", raffle.get("elements")));
        });
        q.put("instructionFor", (a, c) -> {
            Object instruction = map("instructions").get(String.valueOf(a.get("type")));
            // An instruction type not in the seed fails with 404.
            if (instruction == null) throw new Failure(404, "No instruction for " + a.get("type"));
            return instruction;
        });
        q.put("carePlanCatalog", (a, c) -> {
            User u = user(c);
            Map<String, Object> catalog = map("carePlanCatalog");
            // Resolves topic ids in the given order and marks each with isAdded for this account.
            // An id not in the catalog throws NoSuchElementException.
            Function<List<String>, List<Map<String, Object>>> topics = ids -> ids.stream().map(id -> carePlanTopic(u,
                    list(catalog.get("topics")).stream().filter(t -> t.get("id").equals(id)).findFirst().orElseThrow())).toList();
            // The featured list becomes one "Beliebt" section placed ahead of the catalog's own
            // sections.
            return with(catalog, "elements", elements(catalog.get("elements")),
                    "featuredSections", List.of(obj("title", "Beliebt", "topics", topics.apply((List<String>) catalog.get("featured")),
                            "trackingData", tracking("careplan-featured", "page"))),
                    "sections", list(catalog.get("sections")).stream().map(s -> with(s, "topics",
                            topics.apply((List<String>) s.get("topics")), "trackingData", tracking("careplan-" + s.get("title"), "page"))).toList());
        });
        q.put("addedCarePlanTopics", (a, c) -> {
            User u = user(c);
            // id is replaced by the id issued when the topic was added, which
            // removeCarePlanFromLandeVanV2 expects. createdAt is the time of the query, not of the
            // adding.
            return list(map("carePlanCatalog").get("topics")).stream().filter(t -> u.carePlanTopics.contains(t.get("id")))
                    .map(t -> with(t, "id", u.addedTopicIds.get(t.get("id")), "createdAt", now(),
                            "trackingData", tracking("careplan-" + t.get("id"), "action"))).toList();
        });
        q.put("torviRix", (a, c) -> torviRix(user(c), a.get("id")));
        q.put("careCalendar", (a, c) -> careCalendar(user(c).carePlanTopics, a.get("months")));
        q.put("careCalendarPreview", (a, c) -> {
            String id = String.valueOf(a.get("id"));
            // An unknown topic fails with 404 before the account is checked.
            if (list(map("carePlanCatalog").get("topics")).stream().noneMatch(t -> t.get("id").equals(id))) {
                throw new Failure(404, "Unknown topic " + id);
            }
            // Works on a copy of the set, so the preview shows the calendar with the topic added
            // while the account's topics stay unchanged.
            Set<String> topics = new LinkedHashSet<>(user(c).carePlanTopics);
            topics.add(id);
            return careCalendar(topics, a.get("months"));
        });
        return q;
    }

    private Map<String, Object> availability(User u, Map<String, Object> store, boolean isUserStore) {
        // Every list item is shown as stocked in this store, and an unknown product fails with
        // 404.
        List<Map<String, Object>> products = u.shoppingList.stream().map(i -> obj("quantity", i.get("quantity"),
                "product", productIn(product(i.get("productId")), store.get("id")))).toList();
        // Counts items with empty stock whatever quantity is wanted. For example, 2 of 5 items at
        // zero give "2 von 5 Artikeln sind nicht vorrätig".
        long missing = products.stream().filter(p -> "empty".equals(((Map<String, Object>) ((Map<String, Object>)
                p.get("product")).get("stock")).get("status"))).count();
        return obj("store", store, "isUserStore", isUserStore, "products", products,
                "availabilityInfo", obj("isCompletelyAvailable", missing == 0, "description", missing == 0
                        ? "Alle Artikel sind vorrätig." : missing + " von " + products.size() + " Artikeln sind nicht vorrätig."));
    }

    private java.util.stream.Stream<Map<String, Object>> searchSections(Map<String, Object> a) {
        // The storeId has to name a seed store or the answer is 404. Matching itself uses only the
        // section name, as a case-insensitive substring, so an empty term matches every section.
        store(a.get("storeId"));
        String term = String.valueOf(a.get("searchTerm")).toLowerCase(DE);
        return list(seed.get("sections")).stream().filter(s -> String.valueOf(s.get("name")).toLowerCase(DE).contains(term));
    }

    private static boolean consentFlag(Map<String, Object> profile, String type) {
        // True only when profile.consent.additionalOptIns[type] is Boolean true; any missing level
        // or other type gives false.
        return profile.get("consent") instanceof Map<?, ?> consent
                && consent.get("additionalOptIns") instanceof Map<?, ?> optIns && Boolean.TRUE.equals(optIns.get(type));
    }

    /** The consent scopes whose current version the account has not accepted. */
    List<String> missingConsent(User user) {
        Map<String, Object> accepted = user.profile.get("consent") instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
        // requiredConsent maps each scope to its current version. A scope is missing when the
        // accepted value is not equal to it, e.g. required {terms: 3} with accepted {terms: 2}
        // lists terms.
        return map("requiredConsent").entrySet().stream().filter(e -> !e.getValue().equals(accepted.get(e.getKey())))
                .map(Map.Entry::getKey).toList();
    }

    /** The base data fields (names as in the registration) that the account lacks. */
    List<String> missingBaseData(User user) {
        Map<String, Object> address = user.profile.get("primaryAddress") instanceof Map<?, ?> m ? (Map<String, Object>) m : Map.of();
        List<String> missing = new ArrayList<>();
        // Blank means null or whitespace after String.valueOf. Name fields are listed first, then
        // address fields, e.g. a profile with names and gender but no address lists street,
        // houseNumber, zipCode and city.
        for (String key : List.of("firstName", "lastName", "gender")) {
            if (blank(user.profile.get(key))) missing.add(key);
        }
        for (String key : List.of("street", "houseNumber", "zipCode", "city")) {
            if (blank(address.get(key))) missing.add(key);
        }
        return missing;
    }

    /** Takes the fields of a base data update (UserBaseDataUpdate) into the account. */
    void updateBaseData(User user, Map<String, Object> update) {
        // Address keys go into a copy of primaryAddress that replaces the stored one, even when
        // nothing changed.
        Map<String, Object> address = new LinkedHashMap<>(user.profile.get("primaryAddress") instanceof Map<?, ?> m
                ? (Map<String, Object>) m : Map.of());
        update.forEach((key, value) -> {
            // Null values are skipped, so an update cannot clear a field.
            if (value == null) return;
            // Known name keys go into the profile, and any other key is ignored.
            if (List.of("street", "houseNumber", "zipCode", "city").contains(key)) address.put(key, value);
            else if (List.of("firstName", "lastName", "gender").contains(key)) user.profile.put(key, value);
        });
        user.profile.put("primaryAddress", address);
    }

    private static boolean blank(Object value) {
        return value == null || String.valueOf(value).isBlank();
    }

    private Map<String, Object> legalContent() {
        Map<String, Object> legal = (Map<String, Object>) map("settings").get("legalContent");
        // Each document URL is built from its path on the local host.
        return with(legal, "documents", list(legal.get("documents")).stream()
                .map(d -> with(d, "url", "http://localhost:9000/legal/" + d.get("path"))).toList());
    }

    private Map<String, Object> purchase(Map<String, Object> p, ZonedDateTime date) {
        Map<String, Object> store = store(p.get("storeId"));
        List<String> returned = (List<String>) p.get("returned");
        List<Map<String, Object>> articles = new ArrayList<>();
        for (List<Object> a : (List<List<Object>>) p.get("articles")) {
            Map<String, Object> product = product(a.get(0));
            int count = ((Number) a.get(1)).intValue();
            double price = ((Number) product.get("price")).doubleValue();
            // Returned articles stay in the list with isReturn and a "Zurückgegeben" notice. Their
            // price is left out of the sum.
            boolean isReturn = returned.contains(a.get(0));
            articles.add(obj("id", product.get("id"), "image", product.get("image"), "title", product.get("name"),
                    "count", count + " Stk.", "unitPrice", euro(price), "totalPrice", euro(price * count), "isReturn", isReturn,
                    "target", product.get("shopUrl"), "notices", isReturn
                            ? List.of(obj("icon", null, "message", "Zurückgegeben")) : List.of()));
        }
        // totalPrice is the sum that purchases() computed, so it leaves returned articles out.
        double sum = ((Number) p.get("sum")).doubleValue();
        // isReturnable holds until 30 days after the purchase's date in ZONE, so a purchase made
        // on day 1 is returnable through day 30.
        return obj("id", p.get("id"), "totalPrice", euro(sum), "storeName", store.get("longName"),
                "articlesText", articles.size() + " Artikel", "returnsText", returned.isEmpty() ? null : returned.size() + " Rückgabe(n)",
                "target", "shop-deeplink://purchase/" + p.get("id"),
                "purchaseDate", obj("date", p.get("date"), "dateText", date.format(DateTimeFormatter.ofPattern("d. MMMM yyyy", DE))),
                "details", obj("receiptId", p.get("receiptId"), "description", "Einkauf im " + store.get("longName"),
                        "isReturnable", LocalDate.now(ZONE).isBefore(date.toLocalDate().plusDays(30)), "onlineReturnTarget", null,
                        "articleGroup", obj("title", "Artikel", "articles", articles,
                                "subtotalLists", List.of(List.of(obj("title", "Summe", "price", euro(sum))))),
                        "returnedArticleReceipts", returned.isEmpty() ? null : obj(
                                "infoBox", obj("__typename", "InfoBox", "color", "#F2F2F2", "image", "http://localhost:9000/media/icons/return.png",
                                        "text", "Für zurückgegebene Artikel gibt es einen eigenen Beleg.",
                                        "link", obj("__typename", "Link", "title", "Rückgabe", "url", "shop-deeplink://help/returns"),
                                        "iconLink", obj("__typename", "IconLink", "icon", "http://localhost:9000/media/icons/info.png",
                                                "target", "shop-deeplink://help/returns")),
                                "returnedReceipts", List.of(obj("__typename", "Link", "title", "Rückgabebeleg",
                                        "url", "shop-deeplink://purchase/" + p.get("id") + "/return")))));
    }

    private Map<String, Object> torviRix(User user, Object id) {
        Map<String, Object> t = map("torviRix");
        int points = torviRixPoints(user);
        // As the app reads them: "active" a reward reached and not activated yet (the one it lets the user activate),
        // "inactive" one not reached; an activated reward is "collecting" (guess: redeemed at the checkout).
        List<Map<String, Object>> rewards = list(t.get("rewards")).stream().map(r -> with(r, "state",
                user.activatedRewards.contains(r.get("id")) ? "collecting"
                        : points >= ((Number) r.get("threshold")).intValue() ? "active" : "inactive")).toList();
        // Each purchase's points are floored on their own, so the listed points can add up to less
        // than totalPoints, which is floored once. For example, two purchases worth 1.5 points
        // each list 1 and 1 against a total of 3.
        List<Map<String, Object>> history = purchases(user).stream().map(p -> obj("points",
                (int) Math.floor(((Number) p.get("sum")).doubleValue() * ((Number) t.get("pointsPerEuro")).doubleValue()),
                "target", "shop-deeplink://purchase/" + p.get("id"),
                "state", obj("title", "Gutgeschrieben", "isReturned", !((List<?>) p.get("returned")).isEmpty()),
                "attributes", List.of(obj("icon", "http://localhost:9000/media/icons/calendar.png",
                        "title", String.valueOf(p.get("date")).substring(0, 10))))).toList();
        // The seed fields are kept. id echoes the argument, and the points and phases are computed
        // on each query.
        return with(t, "__typename", "TorviRixDashboard", "id", id, "totalPoints", points,
                "collectionPhase", phase("Sammelphase", "Punkte sammeln bis " + t.get("collectionEnd"), t.get("collectionEnd")),
                "activationPhase", phase("Einlösephase", "Prämien einlösen bis " + t.get("activationEnd"), t.get("activationEnd")),
                "rewards", obj("__typename", "TorviRixRewards", "title", "Ihre Prämien", "rewards", rewards),
                "history", obj("__typename", "TorviRixPointHistory", "title", "Ihre Punkte", "purchases", history));
    }

    Map<String, Resolver> mutations() {
        Map<String, Resolver> m = new HashMap<>();
        m.put("addProductsToShoppingList", (a, c) -> {
            User u = user(c);
            List<Map<String, Object>> added = new ArrayList<>();
            for (Map<String, Object> p : list(a.get("products"))) {
                // Rejects an unknown product with 404 and stores the seed's id form.
                String productId = String.valueOf(product(p.get("id")).get("id"));
                int quantity = p.get("quantity") == null ? 1 : ((Number) p.get("quantity")).intValue();
                // An existing item for the same product gains the quantity rather than a second
                // item being added. For example, adding 2 to an item at 3 gives one item with 5.
                Map<String, Object> item = u.shoppingList.stream().filter(i -> i.get("productId").equals(productId)).findFirst()
                        .orElse(null);
                if (item == null) {
                    // A new item starts at 0 and is raised by the quantity just below.
                    item = obj("id", nextId("item"), "productId", productId, "quantity", 0, "isChecked", false);
                    u.shoppingList.add(item);
                }
                item.put("quantity", ((Number) item.get("quantity")).intValue() + quantity);
                // The answer holds the stored item maps, so a product listed twice in one call
                // appears twice.
                added.add(item);
            }
            return added;
        });
        m.put("updateShoppingListItem", (a, c) -> {
            Map<String, Object> item = shoppingListItem(user(c), a.get("id"));
            // Only non-null arguments are applied, and the quantity is stored as given.
            if (a.get("isChecked") != null) item.put("isChecked", a.get("isChecked"));
            if (a.get("quantity") != null) item.put("quantity", a.get("quantity"));
            return shoppingItem(item);
        });
        m.put("removeShoppingListItem", (a, c) -> {
            User u = user(c);
            // An unknown item fails with 404; otherwise the remaining list is returned.
            u.shoppingList.remove(shoppingListItem(u, a.get("id")));
            return obj("itemsV2", u.shoppingList.stream().map(this::shoppingItem).toList());
        });
        m.put("setStoreV2", (a, c) -> {
            User u = user(c);
            // An unknown store fails with 404 before anything changes. Both the field and the
            // profile entry are updated, and the answer is a new processing cursor with no other
            // fields.
            u.storeId = String.valueOf(store(a.get("id")).get("id"));
            u.profile.put("storeId", u.storeId);
            return processing();
        });
        m.put("addContentToPinboard", (a, c) -> {
            // An unknown pinboard fails with 404 first, then an unknown content; content already
            // on the pinboard is not added twice.
            List<String> ids = pinboardIds(user(c), a.get("pinboardId"));
            content(a.get("contentId"));
            if (!ids.contains(String.valueOf(a.get("contentId")))) ids.add(String.valueOf(a.get("contentId")));
            return a.get("pinboardId");
        });
        m.put("removeContentFromPinboard", (a, c) -> {
            // Removing content that is not on the pinboard changes nothing and still succeeds.
            pinboardIds(user(c), a.get("pinboardId")).remove(String.valueOf(a.get("contentId")));
            return obj("id", a.get("pinboardId"));
        });
        m.put("setNotificationReadState", (a, c) -> {
            User u = user(c);
            String id = String.valueOf(a.get("notificationId"));
            // Only an explicit false marks the notification unread; true or a missing value marks
            // it read. The id need not name a seed notification.
            if (Boolean.FALSE.equals(a.get("read"))) u.readNotifications.remove(id); else u.readNotifications.add(id);
            return obj("id", id, "isUnread", !u.readNotifications.contains(id));
        });
        m.put("createInquiryV3", (a, c) -> {
            User u = user(c);
            Map<String, Object> in = (Map<String, Object>) a.get("inquiry");
            // An account without a push token cannot request a call. The answer is an error
            // object, and no inquiry is stored.
            if (u.pushTokens.isEmpty() && "call".equals(in.get("issueType"))) {
                return obj("__typename", "MissingPushTokenError", "message", "Für Anrufe werden Benachrichtigungen benötigt.");
            }
            // subject falls back to source when it is absent.
            String subject = in.get("subject") == null ? String.valueOf(in.get("source")) : String.valueOf(in.get("subject"));
            return inquirySent(createInquiry(u, subject, String.valueOf(in.get("description")), String.valueOf(in.get("issueType")),
                    in.get("appointmentWish"), (List<String>) in.get("attachments")));
        });
        // Registers sendBathSolutionRequest, sendKitchenSolutionRequest and
        // sendGardenSolutionRequest. Each captures its room for the subject, e.g. "Kitchenplanung
        // im" plus the store's longName, and stores a store-channel inquiry whose text holds the
        // survey.
        for (String room : List.of("Bath", "Kitchen", "Garden")) {
            m.put("send" + room + "SolutionRequest", (a, c) -> {
                User u = user(c);
                Map<String, Object> store = store(a.get("storeId"));
                return inquirySent(createInquiry(u, room + "planung im " + store.get("longName"),
                        "Planungswunsch: " + a.get("survey"), "store", a.get("appointmentWish"), null));
            });
        }
        m.put("cancelCallAppointment", (a, c) -> {
            // Compares inquiryId with equals against the stored id; an unknown id fails with 404.
            Map<String, Object> inquiry = user(c).inquiries.stream().filter(i -> i.get("id").equals(a.get("inquiryId")))
                    .findFirst().orElseThrow(() -> new Failure(404, "Unknown inquiry " + a.get("inquiryId")));
            // Clearing the appointment removes the inquiry from scheduledCalls and sets its
            // nextAppointmentV2 to null; the call session stays.
            inquiry.put("appointment", null);
            inquiry.put("state", "callCanceled");
            return obj("id", inquiry.get("id"));
        });
        m.put("sendThreadResponse", (a, c) -> {
            User u = user(c);
            Map<String, Object> thread = (Map<String, Object>) inquiryByThread(u, a.get("threadId")).get("thread");
            ((List<Map<String, Object>>) thread.get("messages")).add(message(u, String.valueOf(a.get("message")),
                    (List<String>) a.get("attachments")));
            thread.put("lastUpdatedAt", now());
            // Returns "message-" plus the new message count, so the first reply to a new inquiry
            // gives message-2.
            return "message-" + ((List<?>) thread.get("messages")).size();
        });
        m.put("closeFeedbackRequest", (a, c) -> {
            User u = user(c);
            u.inquiries.forEach(i -> {
                Map<String, Object> t = (Map<String, Object>) i.get("thread");
                // Clears every thread whose request id matches, which removes its rating widget;
                // an unknown id changes nothing and still gets an answer.
                if (Objects.equals(t.get("feedbackRequestId"), a.get("id"))) t.put("feedbackRequestId", null);
            });
            return obj("id", a.get("id"));
        });
        for (String kind : List.of("sendThreadFeedback", "sendCallFeedback", "sendContentFeedback", "sendValneVo",
                "sendCarePlanTopicWish")) {
            // Five feedback mutations share this body, and each stores its arguments with kind and
            // time in the account's feedback list.
            m.put(kind, (a, c) -> {
                User u = user(c);
                u.feedback.add(with(a, "kind", kind, "at", now()));
                // Thread and call feedback close the feedback request of the inquiry that they rate.
                u.inquiries.stream().filter(i -> ratedIssueId(i).equals(a.get("threadId")) || ratedIssueId(i).equals(a.get("callId")))
                        .forEach(i -> ((Map<String, Object>) i.get("thread")).put("feedbackRequestId", null));
                // Only sendContentFeedback answers with an id, feedback-<count> counted over every
                // feedback kind, e.g. feedback-1 for the account's first. The other kinds answer
                // with their kind.
                return kind.equals("sendContentFeedback") ? "feedback-" + u.feedback.size() : obj("kind", kind);
            });
        }
        m.put("sendHcOnboardingSelection", (a, c) -> {
            User u = user(c);
            // Replaces the whole selection. Ids that match no survey option are kept here, but
            // homeConditions drops them.
            u.homeConditions.clear();
            u.homeConditions.addAll((List<String>) a.get("selection"));
            return obj("selection", u.homeConditions);
        });
        m.put("sendUserInterestsSelection", (a, c) -> {
            User u = user(c);
            // Replaces the whole selection and switches off the userInterests isNeeded flag.
            u.interests.clear();
            u.interests.addAll((List<String>) a.get("selection"));
            u.interestsSent = true;
            return obj("selection", u.interests);
        });
        m.put("addCarePlansToLandeVanV2", (a, c) -> {
            User u = user(c);
            List<Map<String, Object>> topics = list(map("carePlanCatalog").get("topics"));
            for (Object id : (List<Object>) a.get("ids")) {
                // Checks each id in turn, so ids before an unknown one are already added when the
                // 404 is thrown.
                if (topics.stream().noneMatch(t -> t.get("id").equals(id))) throw new Failure(404, "Unknown topic " + id);
                u.carePlanTopics.add(String.valueOf(id));
                // putIfAbsent keeps the first issued id when a topic is added again.
                u.addedTopicIds.putIfAbsent(String.valueOf(id), nextId("added"));
            }
            return processing("statusInfo", with(statusInfo("success", "Zum Kalender hinzugefügt",
                    u.carePlanTopics.size() + " Themen in Ihrem Kalender"),
                    "primaryButton", obj("__typename", "Link", "title", "Zum Kalender", "url", "shop-deeplink://care-plan/calendar")));
        });
        m.put("removeCarePlanFromLandeVanV2", (a, c) -> {
            User u = user(c);
            // Takes the issued id, not the topic id. Both maps lose the entry together, and an
            // unknown id changes nothing.
            u.addedTopicIds.entrySet().removeIf(e -> {
                boolean hit = e.getValue().equals(a.get("id"));
                if (hit) u.carePlanTopics.remove(e.getKey());
                return hit;
            });
            return processing();
        });
        m.put("sendTorviRixRewardIds", (a, c) -> {
            User u = user(c);
            int points = torviRixPoints(u);
            // Walks the catalog's rewards in order. The first requested reward whose threshold
            // exceeds the points returns an error naming the shortfall, e.g. threshold 500 at 320
            // points gives 180. Requested rewards earlier in the catalog order stay activated.
            // Activating a reward does not lower the points.
            for (Map<String, Object> r : list(map("torviRix").get("rewards"))) {
                if (((List<?>) a.get("ids")).contains(r.get("id"))) {
                    if (points < ((Number) r.get("threshold")).intValue()) {
                        return processing("statusInfo", statusInfo("error", "Nicht genug Punkte", "Für " + r.get("title")
                                + " fehlen " + (((Number) r.get("threshold")).intValue() - points) + " Punkte."));
                    }
                    u.activatedRewards.add(String.valueOf(r.get("id")));
                }
            }
            return processing("statusInfo", statusInfo("success", "Prämie aktiviert", "Ihre Prämie ist an der Kasse einlösbar."));
        });
        m.put("sendActivationCode", (a, c) -> {
            User u = user(c);
            // Codes are trimmed and upper-cased before the seed lookup.
            String code = String.valueOf(a.get("code")).trim().toUpperCase(Locale.ROOT);
            String text = (String) map("activationCodes").get(code);
            // Set.add makes only the first redemption of a code per account succeed; a repeat gets
            // "Code bereits eingelöst".
            boolean ok = text != null && u.activationCodes.add(code);
            Map<String, Object> info = statusInfo(ok ? "success" : "error", ok ? "Code eingelöst"
                    : text == null ? "Code ungültig" : "Code bereits eingelöst", ok ? text : "Bitte prüfen Sie Ihre Eingabe.");
            // The button continues on success and cancels on failure.
            info.put("primaryButton", obj("__typename", "SendActivationCodeResultAction", "text", ok ? "OK" : "Erneut versuchen",
                    "actionType", ok ? "continue" : "cancel"));
            return info;
        });
        m.put("sendLegacyLoyaltyCardInfoV2", (a, c) -> {
            User u = user(c);
            String cardId = String.valueOf(a.get("cardId"));
            // A legacy card: 13 digits ending in an EAN check digit; its checksum is the three store digits that the
            // app asks for, here the card's last three digits (guess: the app lets through 13 characters and 3 digits).
            boolean ok = cardId.matches("\\d{13}") && checkDigit(cardId.substring(0, 12)) == cardId.charAt(12) - '0'
                    && String.valueOf(a.get("checksum")).equals(cardId.substring(10));
            // For example, 2900000000421 passes with checksum "421". A valid card is recorded on
            // the account's card, and both outcomes are wrapped in a processing result.
            if (ok) u.card.put("redeemedLegacyCardId", cardId);
            Map<String, Object> info = statusInfo(ok ? "success" : "error", ok ? "Karte übernommen" : "Karte nicht erkannt",
                    ok ? "Ihre bisherige Karte ist jetzt mit Ihrem Konto verbunden." : "Bitte prüfen Sie Kartennummer und Prüfziffern.");
            // "cancel" closes the status (the card or the form shows again); "continue" would send the same inputs again.
            info.put("primaryButton", obj("__typename", "SendLegacyLoyaltyCardInfoResultAction", "text", "OK", "actionType", "cancel"));
            return processing("sendLegacyLoyaltyCardInfoResult", info);
        });
        m.put("sendEmployeeCardIdV2", (a, c) -> {
            User u = user(c);
            String id = String.valueOf(a.get("id")).trim();
            // The app sends the 18 characters of the card's ID (its form takes no other length): 18 digits are a card.
            if (!id.matches("\\d{18}")) {
                // Its button closes the message, back to the form (the app's close link).
                Map<String, Object> info = statusInfo("error", "Nummer ungültig", "Die Kartennummer hat 18 Ziffern.");
                info.put("primaryButton", obj("__typename", "Link", "title", "Erneut eingeben", "url", "app-deeplink://internal/context/close"));
                return processing("optionalStatusInfo", info);
            }
            // The typed ID is the employee card's; its market customer number is a 13-digit EAN, which the card's barcode shows.
            u.card = obj("__typename", "EmployeeCard", "cardId", id, "marketCustomerNumber", cardNumber(id));
            // The new card replaces the whole card map, so the old card's fields, such as
            // redeemedLegacyCardId, are gone.
            return processing("optionalStatusInfo", null);
        });
        m.put("sendLegitimationKeyCustomerRequest", (a, c) -> {
            User u = user(c);
            // Replaces the card with a pending one. Only the number of attachments is used, and
            // attachments must be a list.
            u.card = obj("__typename", "GarviLioCard", "state", obj("__typename", "PendingLegitimationInfo",
                    "title", "Nachweis wird geprüft", "description", "Eingereicht für " + a.get("name"),
                    "link", obj("__typename", "StyledLink", "style", "orangeOutlined", "title", "Mehr erfahren",
                            "url", "shop-deeplink://instruction/legitimationKeyCustomer", "icon", "http://localhost:9000/media/icons/info.png")));
            return statusInfo("success", "Nachweis eingereicht", ((List<?>) a.get("attachments")).size() + " Datei(en) erhalten.");
        });
        m.put("sendParticipation", (a, c) -> participate(user(c), a.get("id")));
        // The participation dialog's mutation cancels the participation.
        m.put("welteVel", (a, c) -> {
            // The boolean that remove returns tells whether a participation existed.
            boolean cancelled = user(c).participations.remove(String.valueOf(a.get("id")));
            return processing("statusInfo", statusInfo(cancelled ? "success" : "warning", cancelled ? "Teilnahme storniert" : "Keine Teilnahme",
                    cancelled ? "Sie nehmen an dieser Aktion nicht mehr teil." : "Sie nehmen an dieser Aktion nicht teil."));
        });
        return m;
    }

    private Map<String, Object> participate(User u, Object id) {
        // The boolean that add returns separates a first sign-up from a repeat. After joining, the
        // raffle query shows its expired status for this id.
        boolean first = u.participations.add(String.valueOf(id));
        return processing("statusInfo", statusInfo(first ? "success" : "warning", first ? "Sie nehmen teil" : "Bereits angemeldet",
                first ? "Viel Glück! Wir benachrichtigen Sie." : "Sie nehmen an dieser Aktion schon teil."));
    }

    private Map<String, Object> shoppingListItem(User u, Object id) {
        // An unknown item id fails with 404.
        return u.shoppingList.stream().filter(i -> i.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new Failure(404, "Unknown shopping list item " + id));
    }

    private List<String> pinboardIds(User u, Object pinboardId) {
        // Returns the stored list itself, so callers change the pinboard in place.
        Map<String, Object> p = u.pinboards.get(String.valueOf(pinboardId));
        if (p == null) throw new Failure(404, "Unknown pinboard " + pinboardId);
        return (List<String>) p.get("contentIds");
    }
}
