// Part of the backend replacement (stubs/backend): the web shop's help pages that the account
// overview's entries open (the account configuration's "general" entries).

import com.google.gson.JsonObject;
import java.io.IOException;

/**
 * The help pages come from data/account/help.json, one topic each: "/help" is the topic "help",
 * "/help/{topic}" the others. An unknown topic is not found.
 */
final class HelpPagesHandler {

    private static final String SHOP = "/{country}/{language}";

    private final Data data;

    HelpPagesHandler(Data data) {
        this.data = data;
    }

    void register(Router router) {
        router.get(SHOP + "/help", request -> page("help"));
        router.get(SHOP + "/help/{topic}", request -> page(request.path().get("topic")));
    }

    private Router.Reply page(String topic) throws IOException {
        JsonObject page = data.read("account/help.json").getAsJsonObject().getAsJsonObject(topic);
        if (page == null) return new Router.Reply(404, "<h1>Not found</h1>").header("Content-Type", "text/html; charset=utf-8");
        String title = page.get("title").getAsString();
        return new Router.Reply(200, "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta property=\"og:title\" content=\""
                + title + "\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + page.get("text").getAsString() + "</p></body></html>").header("Content-Type", "text/html; charset=utf-8");
    }
}
