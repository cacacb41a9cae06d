// Part of the backend replacement (stubs/backend): the membership terms (the app's TermsApi and
// UpdateTermsApi).

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;

/**
 * GET answers the terms of data/account/terms.json, in the app's raw { "data": ... } reply; PUT records
 * the member's acceptance on the account, so that the session no longer asks for the terms.
 */
final class TermsHandler {

    private static final String PATH = "/api/mobile/v2/countries/{country}/languages/{language}/account/terms";

    private final Data data;
    private final Accounts accounts;

    TermsHandler(Data data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    void register(Router router) {
        router.get(PATH, request -> Json.ok(data.read("account/terms.json")));
        router.add("PUT", PATH, this::update);
    }

    private Router.Reply update(Router.Request request) throws IOException {
        Router.Reply refused = accounts.refuseUnlessLoggedIn(request);
        if (refused != null) return refused;
        JsonObject account = accounts.loggedIn(request);
        boolean accepted = JsonParser.parseString(request.body()).getAsJsonObject().get("termsAccepted").getAsBoolean();
        synchronized (accounts) {
            account.addProperty("membershipTermsAccepted", accepted);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("updateMembershipTermsAccepted", accepted);
        return Json.ok(reply);
    }
}
