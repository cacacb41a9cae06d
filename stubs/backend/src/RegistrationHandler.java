// Part of the backend replacement (stubs/backend): registration and the e-mail's newsletter status (the
// app's NewsletterAndRegistrationApi).

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registration stores a new account, which can log in at once; a known e-mail address, an empty name or
 * a weak password come back as field errors (keyed as the app's SignUpField error keys). The status
 * endpoint tells whether an e-mail address has an account and a newsletter subscription.
 */
final class RegistrationHandler {

    private static final String BASE = "/api/mobile/v2/countries/{country}/languages/{language}";

    private final Accounts accounts;

    RegistrationHandler(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(Router router) {
        router.post(BASE + "/register", this::registerAccount);
        router.post(BASE + "/account/newsletter/status", this::newsletterStatus);
    }

    private Router.Reply registerAccount(Router.Request request) {
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        String email = SessionHandler.string(body, "email");
        Map<String, String> errors = new LinkedHashMap<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.put("email", "Please enter a valid e-mail address.");
        } else if (accounts.find(email) != null) {
            errors.put("email", "An account with this e-mail address already exists.");
        }
        if (blank(body, "firstName")) errors.put("firstName", "Please enter your first name.");
        if (blank(body, "lastName")) errors.put("lastName", "Please enter your last name.");
        String password = SessionHandler.string(body, "password");
        if (password == null || password.length() < 8 || !password.matches(".*[A-Z].*") || !password.matches(".*\\d.*")) {
            errors.put("loginPassword", "The password needs at least 8 characters, a capital letter and a digit.");
        }
        JsonObject data = new JsonObject();
        if (!errors.isEmpty()) {
            JsonObject errorObject = new JsonObject();
            errors.forEach(errorObject::addProperty);
            data.addProperty("email", email == null ? "" : email);
            data.add("errors", errorObject);
            return Json.ok(data);
        }
        JsonObject account = new JsonObject();
        account.addProperty("email", email.trim().toLowerCase());
        account.addProperty("password", password);
        account.addProperty("gender", SessionHandler.string(body, "gender"));
        account.addProperty("firstName", SessionHandler.string(body, "firstName"));
        account.addProperty("lastName", SessionHandler.string(body, "lastName"));
        account.addProperty("membershipTermsAccepted", false);
        boolean newsletter = body.has("newsletterAccepted") && body.get("newsletterAccepted").getAsBoolean();
        account.addProperty("newsletterSubscriptionStatus", newsletter ? "REGISTERED" : "NOT_REGISTERED");
        if (body.has("birthDate") && body.get("birthDate").isJsonObject()) {
            JsonObject date = body.getAsJsonObject("birthDate");
            JsonObject stored = new JsonObject();
            stored.addProperty("day", Integer.parseInt(date.get("day").getAsString()));
            stored.addProperty("month", Integer.parseInt(date.get("month").getAsString()));
            stored.addProperty("year", date.get("year").getAsInt());
            account.add("birthDate", stored);
        }
        accounts.register(account);
        data.addProperty("customerNumber", SessionHandler.string(account, "customerNumber"));
        data.addProperty("customerId", SessionHandler.string(account, "customerId"));
        data.addProperty("membershipId", SessionHandler.string(account, "membershipId"));
        data.addProperty("membershipTermsAccepted", "NO");
        data.addProperty("newsletterSubscriptionStatus", SessionHandler.string(account, "newsletterSubscriptionStatus"));
        data.addProperty("email", SessionHandler.string(account, "email"));
        data.addProperty("firstName", SessionHandler.string(account, "firstName"));
        data.addProperty("loginState", "NOT_LOGGED_IN");
        data.add("errors", new JsonObject());
        return Json.ok(data);
    }

    private Router.Reply newsletterStatus(Router.Request request) {
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        JsonObject account = accounts.find(SessionHandler.string(body, "email"));
        JsonObject data = new JsonObject();
        data.addProperty("newsletterSubscriptionStatus", account != null && SessionHandler.subscribed(account));
        data.addProperty("emailIsAlreadyRegistered", account != null);
        return Json.ok(data);
    }

    private static boolean blank(JsonObject body, String name) {
        String value = SessionHandler.string(body, name);
        return value == null || value.isBlank();
    }
}
