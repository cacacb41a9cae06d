// Part of the backend replacement (stubs/backend): the Dynamic Yield engagement endpoint of the app's
// OrderTrackingApi, which the app's upload worker posts a tapped teaser's decision to.

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;

/**
 * Records each engagement it receives (country, language and decision id, in the order received) and
 * prints it; the reply tells the engagement's number.
 */
final class TrackingHandler {

    private static final String API = "/api/mobile/v3/countries/{country}/languages/{language}";

    private final List<String> engagements = new ArrayList<>();

    void register(Router router) {
        router.post(API + "/tracking/dy/engagement", this::engagement);
    }

    private synchronized Router.Reply engagement(Router.Request request) {
        JsonObject body = Json.GSON.fromJson(request.body(), JsonObject.class);
        if (body == null || !body.has("decisionId")) return Json.error(400, "No decisionId", "The engagement could not be recorded.");
        String engagement = request.path().get("country") + "/" + request.path().get("language") + " " + body.get("decisionId").getAsString();
        engagements.add(engagement);
        System.out.println("Engagement " + engagements.size() + ": " + engagement);
        return Json.ok(new JsonPrimitive(String.valueOf(engagements.size())));
    }
}
