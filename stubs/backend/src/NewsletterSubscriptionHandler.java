// Part of the backend replacement (stubs/backend): the member's newsletter subscription (the app's
// SubscriptionApiService).

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;

/**
 * GET answers the subscription form of data/account/newsletter-subscription.json for the member; POST
 * subscribes the member (remembered on the account) and stores the birthday that comes with it.
 */
final class NewsletterSubscriptionHandler {

    private static final String PATH = "/api/mobile/v2/countries/{country}/languages/{language}/account/newsletter/subscription";

    private final Data data;
    private final Accounts accounts;

    NewsletterSubscriptionHandler(Data data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    void register(Router router) {
        router.get(PATH, this::view);
        router.post(PATH, this::subscribe);
    }

    private Router.Reply view(Router.Request request) throws IOException {
        Router.Reply refused = accounts.refuseUnlessLoggedIn(request);
        if (refused != null) return refused;
        return Json.ok(Accounts.fill(data.read("account/newsletter-subscription.json"), accounts.loggedIn(request)));
    }

    private Router.Reply subscribe(Router.Request request) {
        Router.Reply refused = accounts.refuseUnlessLoggedIn(request);
        if (refused != null) return refused;
        JsonObject account = accounts.loggedIn(request);
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        JsonObject reply = new JsonObject();
        synchronized (accounts) {
            account.addProperty("newsletterSubscriptionStatus", "REGISTERED");
            if (body.has("birthDate") && body.get("birthDate").isJsonObject()) {
                account.add("birthDate", BirthdateHandler.birthDate(body.getAsJsonObject("birthDate")));
            }
            reply.addProperty("subscribeAccountNewsletter", "REGISTERED");
            reply.add("birthDate", account.has("birthDate") ? account.get("birthDate").deepCopy() : null);
        }
        return Json.ok(reply);
    }
}
