// Part of the backend replacement (stubs/backend): the app configuration endpoint.

import com.google.gson.JsonObject;
import java.io.IOException;

/**
 * GET api/mobile/v3/countries/{country}/languages/{language}/static/config-files (the app's
 * StaticConfigApi): the configuration of one country and language, in the shape of
 * ContenfulAppConfigurationImpl. data/config-files/{country}.json holds the country's "config" and, under
 * "languages", each language it is served in with the values that differ in that language.
 */
final class StaticConfigHandler {

    private final Data data;

    StaticConfigHandler(Data data) {
        this.data = data;
    }

    void register(Router router) {
        router.get("/api/mobile/v3/countries/{country}/languages/{language}/static/config-files", this::configFiles);
    }

    private Router.Reply configFiles(Router.Request request) throws IOException {
        String country = request.path().get("country");
        String file = "config-files/" + country + ".json";
        if (!data.exists(file)) {
            return Json.error(404, "Unknown country " + country, "This country is not served.");
        }
        JsonObject countryData = data.read(file).getAsJsonObject();
        JsonObject language = countryData.getAsJsonObject("languages").getAsJsonObject(request.path().get("language"));
        if (language == null) {
            return Json.error(404, "Unknown language " + request.path().get("language") + " for " + country,
                    "This language is not served in this country.");
        }
        return Json.ok(Json.merge(countryData.getAsJsonObject("config"), language));
    }
}
