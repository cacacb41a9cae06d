// Part of the backend replacement (stubs/backend): the member's birthday (the app's BirthdateApiService).

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.DateTimeException;
import java.time.LocalDate;

/**
 * PUT stores the birthday on the member's account, after checking that it is a real date in the past.
 */
final class BirthdateHandler {

    private static final String PATH = "/api/mobile/v2/countries/{country}/languages/{language}/account/birthdate";

    private final Accounts accounts;

    BirthdateHandler(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(Router router) {
        router.add("PUT", PATH, this::save);
    }

    /** The request's { day: "dd", month: "MM", year } as the stored { day, month, year } numbers. */
    static JsonObject birthDate(JsonObject request) {
        JsonObject date = new JsonObject();
        date.addProperty("day", Integer.parseInt(request.get("day").getAsString()));
        date.addProperty("month", Integer.parseInt(request.get("month").getAsString()));
        date.addProperty("year", request.get("year").getAsInt());
        return date;
    }

    private Router.Reply save(Router.Request request) {
        Router.Reply refused = accounts.refuseUnlessLoggedIn(request);
        if (refused != null) return refused;
        JsonObject date;
        try {
            date = birthDate(JsonParser.parseString(request.body()).getAsJsonObject());
            LocalDate day = LocalDate.of(date.get("year").getAsInt(), date.get("month").getAsInt(), date.get("day").getAsInt());
            if (!day.isBefore(LocalDate.now())) throw new DateTimeException("not in the past");
        } catch (RuntimeException e) {
            return Json.error(400, "No valid birthday: " + e.getMessage(), "Please choose a valid date.");
        }
        JsonObject account = accounts.loggedIn(request);
        synchronized (accounts) {
            account.add("birthDate", date);
        }
        return Json.ok(date.deepCopy());
    }
}
