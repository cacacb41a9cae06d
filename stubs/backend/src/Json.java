// Part of the backend replacement (stubs/backend): the app's response envelopes and JSON helpers.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

/**
 * The envelopes the app reads: MobileApiResponse { messageCode, success, data } for a success and
 * MobileApiErrorResponse { messageCode, success, message, userMessage } for a failure.
 */
final class Json {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    static Router.Reply ok(JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("messageCode", 200);
        envelope.addProperty("success", true);
        envelope.add("data", data);
        return new Router.Reply(200, GSON.toJson(envelope));
    }

    static Router.Reply error(int status, String message, String userMessage) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("messageCode", status);
        envelope.addProperty("success", false);
        envelope.addProperty("message", message);
        envelope.addProperty("userMessage", userMessage);
        return new Router.Reply(status, GSON.toJson(envelope));
    }

    /** A copy of base with the members of over laid on it; objects present in both are merged in turn. */
    static JsonObject merge(JsonObject base, JsonObject over) {
        JsonObject merged = base.deepCopy();
        for (Map.Entry<String, JsonElement> member : over.entrySet()) {
            JsonElement mine = merged.get(member.getKey());
            if (mine != null && mine.isJsonObject() && member.getValue().isJsonObject()) {
                merged.add(member.getKey(), merge(mine.getAsJsonObject(), member.getValue().getAsJsonObject()));
            } else {
                merged.add(member.getKey(), member.getValue().deepCopy());
            }
        }
        return merged;
    }
}
