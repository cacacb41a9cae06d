// Part of the backend replacement (stubs/backend): the session endpoints (the app's SessionApiService and
// RefreshTokenApiService).

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Sign-in checks the password of a stored account and sets the access and refresh token cookies; the
 * session data is the logged-in account's, or a guest's without a token; an access token that ran out
 * answers 401 until the refresh renews it; logout ends the session; reset requests are recorded. The
 * session data says appVersionExpired when the User-Agent's app version is older than the oldest one supported.
 */
final class SessionHandler {

    private static final String BASE = "/api/mobile/v2/countries/{country}/languages/{language}/account";

    private final Accounts accounts;
    private final Shop shop;
    private final List<String> resetRequests = new ArrayList<>();
    /** App versions below this one have expired; only tests raise it (GET /oldest-app-version?version=...). */
    private volatile String oldestAppVersion = "0";

    SessionHandler(Accounts accounts, Shop shop) {
        this.accounts = accounts;
        this.shop = shop;
    }

    void register(Router router) {
        router.get(BASE + "/session", this::session);
        router.post(BASE + "/login", this::login);
        router.post(BASE + "/logout", this::logout);
        router.post(BASE + "/token/refresh", this::refresh);
        router.post(BASE + "/password/reset", this::resetPassword);
        router.get("/oldest-app-version", request -> {
            oldestAppVersion = request.query().get("version");
            return new Router.Reply(200, "{}");
        });
    }

    /** The e-mail addresses whose password reset was asked for, oldest first. */
    synchronized List<String> resetRequests() {
        return new ArrayList<>(resetRequests);
    }

    private Router.Reply session(Router.Request request) {
        String token = Accounts.cookie(request, Accounts.ACCESS_COOKIE);
        if (accounts.state(token) == Accounts.TokenState.EXPIRED) {
            return Json.error(401, "Access token expired", "Please log in again.");
        }
        JsonObject account = accounts.loggedIn(request);
        JsonObject session = account == null ? guestSession() : sessionOf(account, token);
        // The basket and wishlist are the web shop's (one shopper on this machine).
        shop.addSessionData(session);
        session.addProperty("appVersionExpired", older(appVersion(request), oldestAppVersion));
        return Json.ok(session);
    }

    private Router.Reply login(Router.Request request) {
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        JsonObject account = accounts.check(string(body, "email"), string(body, "password"));
        if (account == null) {
            JsonObject data = new JsonObject();
            data.addProperty("isSuccessful", false);
            JsonArray errors = new JsonArray();
            JsonObject error = new JsonObject();
            error.addProperty("globalError", "The e-mail address or the password is not correct.");
            errors.add(error);
            data.add("errors", errors);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("messageCode", 200);
            envelope.addProperty("success", false);
            envelope.add("data", data);
            return new Router.Reply(200, Json.GSON.toJson(envelope));
        }
        List<String> tokens = accounts.startSession(account);
        JsonObject data = new JsonObject();
        data.addProperty("customerId", string(account, "customerId"));
        data.addProperty("customerNumber", string(account, "customerNumber"));
        data.addProperty("isSuccessful", true);
        data.add("errors", new JsonArray());
        data.addProperty("birthDate", birthDate(account));
        data.addProperty("membershipId", string(account, "membershipId"));
        data.addProperty("membershipTermsAccepted", account.get("membershipTermsAccepted").getAsBoolean());
        data.addProperty("isNewsletterSubscribed", subscribed(account));
        data.addProperty("email", string(account, "email"));
        data.addProperty("name", string(account, "firstName"));
        data.addProperty("sessionId", tokens.get(0).substring(0, 8));
        data.addProperty("loginState", "LOGGED_IN");
        data.addProperty("customerEmailEncoded", encoded(account));
        return Json.ok(data)
                .header("Set-Cookie", Accounts.ACCESS_COOKIE + "=" + tokens.get(0) + "; Path=/")
                .header("Set-Cookie", Accounts.REFRESH_COOKIE + "=" + tokens.get(1) + "; Path=/");
    }

    private Router.Reply logout(Router.Request request) {
        accounts.endSession(Accounts.cookie(request, Accounts.ACCESS_COOKIE), Accounts.cookie(request, Accounts.REFRESH_COOKIE));
        JsonObject data = new JsonObject();
        data.addProperty("is_logged_in", false);
        return Json.ok(data)
                .header("Set-Cookie", Accounts.ACCESS_COOKIE + "=; Path=/; Max-Age=0")
                .header("Set-Cookie", Accounts.REFRESH_COOKIE + "=; Path=/; Max-Age=0");
    }

    private Router.Reply refresh(Router.Request request) {
        String access = accounts.refresh(Accounts.cookie(request, Accounts.REFRESH_COOKIE));
        if (access == null) {
            return Json.error(401, "No valid refresh token", "Please log in again.");
        }
        return Json.ok(new com.google.gson.JsonPrimitive(accounts.lifetimeSeconds()))
                .header("Set-Cookie", Accounts.ACCESS_COOKIE + "=" + access + "; Path=/");
    }

    private Router.Reply resetPassword(Router.Request request) {
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        String email = string(body, "email");
        if (email == null || !email.contains("@")) {
            return Json.error(400, "No valid e-mail address", "Please enter a valid e-mail address.");
        }
        synchronized (this) {
            resetRequests.add(email);
        }
        System.out.println("Password reset requested for " + email);
        return Json.ok(new com.google.gson.JsonPrimitive(true));
    }

    /** The appVersion entry of the app's User-Agent ("channel=...;appVersion=2025.7.30;..."), else "0". */
    private static String appVersion(Router.Request request) {
        for (Map.Entry<String, List<String>> header : request.headers().entrySet()) {
            if (!header.getKey().equalsIgnoreCase("User-Agent")) continue;
            for (String entry : header.getValue().get(0).split(";")) {
                if (entry.startsWith("appVersion=")) return entry.substring("appVersion=".length());
            }
        }
        return "0";
    }

    /** Compares dotted versions number by number: 2025.7.30 is older than 2025.10.1. */
    private static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    private static JsonObject guestSession() {
        JsonObject data = new JsonObject();
        data.addProperty("loginState", "GUEST");
        data.addProperty("basketCount", 0);
        data.addProperty("wishlistCount", 0);
        data.addProperty("isNewsletterSubscribed", false);
        data.addProperty("sessionId", "");
        data.addProperty("locationId", "");
        return data;
    }

    private static JsonObject sessionOf(JsonObject account, String token) {
        boolean termsAccepted = account.get("membershipTermsAccepted").getAsBoolean();
        JsonObject data = new JsonObject();
        data.addProperty("loginState", "LOGGED_IN");
        data.addProperty("basketCount", account.get("basketCount").getAsInt());
        data.addProperty("wishlistCount", account.get("wishlistCount").getAsInt());
        data.addProperty("isNewsletterSubscribed", subscribed(account));
        data.addProperty("sessionId", token.substring(0, 8));
        data.addProperty("locationId", "");
        data.addProperty("firstName", string(account, "firstName"));
        data.addProperty("email", string(account, "email"));
        data.addProperty("customerId", string(account, "customerId"));
        data.addProperty("customerNumber", string(account, "customerNumber"));
        data.addProperty("membershipId", string(account, "membershipId"));
        data.addProperty("membershipTermsAccepted", termsAccepted);
        data.addProperty("showMembershipTerms", !termsAccepted);
        data.addProperty("membershipTermsStatus", termsAccepted ? "YES" : "NO");
        data.addProperty("customerEmailEncoded", encoded(account));
        data.addProperty("newsletterSubscriptionStatus", string(account, "newsletterSubscriptionStatus"));
        data.addProperty("birthDate", birthDate(account));
        return data;
    }

    static boolean subscribed(JsonObject account) {
        String status = string(account, "newsletterSubscriptionStatus");
        return "REGISTERED".equals(status) || "OPTIN".equals(status);
    }

    /** The stored birthday as yyyy-MM-dd, or null. */
    static String birthDate(JsonObject account) {
        if (!account.has("birthDate") || !account.get("birthDate").isJsonObject()) return null;
        JsonObject date = account.getAsJsonObject("birthDate");
        return String.format("%04d-%02d-%02d", date.get("year").getAsInt(), date.get("month").getAsInt(), date.get("day").getAsInt());
    }

    private static String encoded(JsonObject account) {
        return Base64.getEncoder().encodeToString(string(account, "email").getBytes(StandardCharsets.UTF_8));
    }

    static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }
}
