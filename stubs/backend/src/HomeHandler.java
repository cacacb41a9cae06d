// Part of the backend replacement (stubs/backend): the app home endpoints (the app's AppHomePreviewApi).

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;

/**
 * The app home of a language, from data/app-home/{language}.json: "home" is the home everybody gets,
 * "previews" the homes that can be previewed instead, each with its id and name. A guest's greeting has
 * only the logged-out message; a logged-in account gets the logged-in one as well.
 */
final class HomeHandler {

    private static final String BASE = "/api/mobile/v2/countries/{country}/languages/{language}";

    private final Data data;
    private final Accounts accounts;

    HomeHandler(Data data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    void register(Router router) {
        router.get(BASE + "/view/app-home", this::appHome);
        router.get(BASE + "/preview/app-homes", this::previews);
        router.get(BASE + "/preview/app-homes/{id}", this::preview);
    }

    private Router.Reply appHome(Router.Request request) throws IOException {
        JsonObject homes = homes(request);
        if (homes == null) {
            return Json.error(404, "No app home in " + request.path().get("language"), "This page is not available.");
        }
        return Json.ok(greeted(homes.getAsJsonObject("home").deepCopy(), accounts.loggedIn(request) != null));
    }

    private Router.Reply previews(Router.Request request) throws IOException {
        JsonObject homes = homes(request);
        JsonArray items = new JsonArray();
        if (homes != null) {
            for (JsonElement preview : homes.getAsJsonArray("previews")) {
                JsonObject item = new JsonObject();
                item.add("name", preview.getAsJsonObject().get("name"));
                item.add("id", preview.getAsJsonObject().get("id"));
                items.add(item);
            }
        }
        JsonObject list = new JsonObject();
        list.add("items", items);
        return Json.ok(list);
    }

    private Router.Reply preview(Router.Request request) throws IOException {
        JsonObject homes = homes(request);
        if (homes != null) {
            for (JsonElement preview : homes.getAsJsonArray("previews")) {
                if (preview.getAsJsonObject().get("id").getAsString().equals(request.path().get("id"))) {
                    return Json.ok(greeted(preview.getAsJsonObject().deepCopy(), accounts.loggedIn(request) != null));
                }
            }
        }
        return Json.error(404, "No app home preview " + request.path().get("id"), "This preview is not available.");
    }

    private JsonObject homes(Router.Request request) throws IOException {
        String file = "app-home/" + request.path().get("language") + ".json";
        return data.exists(file) ? data.read(file).getAsJsonObject() : null;
    }

    /** Takes the logged-in greeting out of a guest's home, also inside gender bar sections. */
    private static JsonObject greeted(JsonObject home, boolean loggedIn) {
        if (!loggedIn) {
            removeLoggedInGreeting(home.getAsJsonArray("appHomeWidgets"));
        }
        return home;
    }

    private static void removeLoggedInGreeting(JsonArray widgets) {
        for (JsonElement element : widgets) {
            JsonObject widget = element.getAsJsonObject();
            String type = widget.get("__typename").getAsString();
            if (type.equals("AppGreeting")) {
                widget.remove("messageLoggedIn");
            } else if (type.equals("AppGenderBar")) {
                for (JsonElement section : widget.getAsJsonObject("sectionsCollection").getAsJsonArray("items")) {
                    removeLoggedInGreeting(section.getAsJsonObject().getAsJsonObject("contentCollection").getAsJsonArray("items"));
                }
            }
        }
    }
}
