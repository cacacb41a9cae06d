// Part of the backend replacement (stubs/backend): the shop's customer accounts and their sessions.

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The accounts, seeded from data/accounts.json (each an object in the shape of that file) and kept in
 * memory, with those that registration adds; and the sessions: a login gives an access token, which runs
 * out after "tokenLifetimeSeconds", and a refresh token that renews it. The app holds both as cookies.
 */
final class Accounts {

    static final String ACCESS_COOKIE = "cxp_access_token";
    static final String REFRESH_COOKIE = "cxp_refresh_token";

    private record Session(String email, long expiresAt) {
    }

    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lifetimeSeconds;
    private int nextNumber;

    Accounts(Data data) throws IOException {
        JsonObject file = data.read("accounts.json").getAsJsonObject();
        lifetimeSeconds = file.get("tokenLifetimeSeconds").getAsInt();
        for (JsonElement account : file.getAsJsonArray("accounts")) {
            add(account.getAsJsonObject());
        }
        nextNumber = accounts.size() + 1;
    }

    int lifetimeSeconds() {
        return lifetimeSeconds;
    }

    /** For tests: the lifetime of the access tokens given from now on. */
    void setLifetimeSeconds(int seconds) {
        lifetimeSeconds = seconds;
    }

    synchronized JsonObject find(String email) {
        return email == null ? null : accounts.get(email.trim().toLowerCase(Locale.ROOT));
    }

    /** Stores a new account and gives it its customer and membership numbers. */
    synchronized JsonObject register(JsonObject account) {
        int number = nextNumber++;
        account.addProperty("customerId", String.format("C%07d", 1000000 + number));
        account.addProperty("customerNumber", String.valueOf(5000000 + number));
        account.addProperty("membershipId", String.valueOf(7700000000L + number));
        account.addProperty("basketCount", 0);
        account.addProperty("wishlistCount", 0);
        account.addProperty("points", 0);
        add(account);
        return account;
    }

    private void add(JsonObject account) {
        accounts.put(account.get("email").getAsString().toLowerCase(Locale.ROOT), account);
    }

    /** The account when the password is its own, else null. */
    synchronized JsonObject check(String email, String password) {
        JsonObject account = find(email);
        return account != null && account.get("password").getAsString().equals(password) ? account : null;
    }

    /** A new session for the account: its access and refresh tokens, in that order. */
    List<String> startSession(JsonObject account) {
        String email = account.get("email").getAsString().toLowerCase(Locale.ROOT);
        String access = token();
        String refresh = token();
        accessTokens.put(access, new Session(email, expiry()));
        refreshTokens.put(refresh, email);
        return List.of(access, refresh);
    }

    /** A new access token for a known refresh token, else null. */
    String refresh(String refreshToken) {
        String email = refreshToken == null ? null : refreshTokens.get(refreshToken);
        if (email == null) {
            return null;
        }
        String access = token();
        accessTokens.put(access, new Session(email, expiry()));
        return access;
    }

    void endSession(String accessToken, String refreshToken) {
        if (accessToken != null) accessTokens.remove(accessToken);
        if (refreshToken != null) refreshTokens.remove(refreshToken);
    }

    enum TokenState { NONE, VALID, EXPIRED }

    TokenState state(String accessToken) {
        Session session = accessToken == null ? null : accessTokens.get(accessToken);
        if (session == null) return accessToken == null ? TokenState.NONE : TokenState.EXPIRED;
        return System.currentTimeMillis() < session.expiresAt() ? TokenState.VALID : TokenState.EXPIRED;
    }

    /** The account whose valid access token the request carries, else null. */
    JsonObject loggedIn(Router.Request request) {
        String token = cookie(request, ACCESS_COOKIE);
        return state(token) == TokenState.VALID ? find(accessTokens.get(token).email()) : null;
    }

    /** 401 when the request's access token ran out, 403 without a login, else null: the member may go on. */
    Router.Reply refuseUnlessLoggedIn(Router.Request request) {
        Accounts.TokenState state = state(cookie(request, ACCESS_COOKIE));
        if (state == TokenState.EXPIRED) return Json.error(401, "Access token expired", "Please log in again.");
        if (state == TokenState.NONE || loggedIn(request) == null) return Json.error(403, "Not logged in", "Please log in.");
        return null;
    }

    /** A copy of the data with {firstName}, {email}, {membershipId} and {points} in its strings filled from the account. */
    static JsonElement fill(JsonElement element, JsonObject account) {
        String text = Json.GSON.toJson(element);
        for (String name : List.of("firstName", "email", "membershipId", "points")) {
            JsonElement value = account == null ? null : account.get(name);
            text = text.replace("{" + name + "}", value == null || value.isJsonNull() ? "" : value.getAsString());
        }
        return com.google.gson.JsonParser.parseString(text);
    }

    static String cookie(Router.Request request, String name) {
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            if (!header.getKey().equalsIgnoreCase("Cookie")) continue;
            for (String line : header.getValue()) {
                for (String pair : line.split(";")) {
                    String[] parts = pair.trim().split("=", 2);
                    if (parts.length == 2 && parts[0].trim().equals(name)) return parts[1].trim();
                }
            }
        }
        return null;
    }

    private long expiry() {
        return System.currentTimeMillis() + lifetimeSeconds * 1000L;
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}
