// Part of the backend replacement (stubs/backend): the account tab's widgets and the account configuration
// (the app's MyAccountApiService).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;

/**
 * The widgets come from data/account/my-account.json, "loggedOut" or "loggedIn" by the request's session,
 * with the member's values filled in. A widget with "showWhen" is shown only when its condition holds for
 * the member: "newAccount" (the app asks for it), "notSubscribed" (no newsletter) or
 * "subscribedWithoutBirthday". The configuration (account sections, contact details) is
 * data/account/configuration.json.
 */
final class MyAccountHandler {

    private static final String BASE = "/api/mobile/v2/countries/{country}/languages/{language}/account";

    private final Data data;
    private final Accounts accounts;

    MyAccountHandler(Data data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    void register(Router router) {
        router.get(BASE + "/my-account", this::myAccount);
        router.get(BASE + "/configuration", request -> Json.ok(data.read("account/configuration.json")));
    }

    private Router.Reply myAccount(Router.Request request) throws IOException {
        if (accounts.state(Accounts.cookie(request, Accounts.ACCESS_COOKIE)) == Accounts.TokenState.EXPIRED) {
            return Json.error(401, "Access token expired", "Please log in again.");
        }
        JsonObject account = accounts.loggedIn(request);
        JsonObject view = data.read("account/my-account.json").getAsJsonObject()
                .getAsJsonObject(account == null ? "loggedOut" : "loggedIn").deepCopy();
        JsonArray widgets = new JsonArray();
        for (JsonElement widget : view.getAsJsonArray("widgets")) {
            JsonObject object = widget.getAsJsonObject();
            JsonElement condition = object.remove("showWhen");
            if (condition == null || holds(condition.getAsString(), account, request)) {
                widgets.add(object);
            }
        }
        view.add("widgets", widgets);
        return Json.ok(Accounts.fill(view, account));
    }

    private static boolean holds(String condition, JsonObject account, Router.Request request) {
        boolean subscribed = account != null && SessionHandler.subscribed(account);
        return switch (condition) {
            case "newAccount" -> "true".equals(request.query().get("isNewAccount"));
            case "notSubscribed" -> account != null && !subscribed;
            case "subscribedWithoutBirthday" -> subscribed && SessionHandler.birthDate(account) == null;
            default -> false;
        };
    }
}
