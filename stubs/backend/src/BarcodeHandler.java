// Part of the backend replacement (stubs/backend): the member's loyalty card (the app's BarcodeApi).

import java.io.IOException;

/**
 * GET answers the card of data/account/barcode.json with the member's membership id as the barcode.
 */
final class BarcodeHandler {

    private final Data data;
    private final Accounts accounts;

    BarcodeHandler(Data data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    void register(Router router) {
        router.get("/api/mobile/v2/countries/{countryIsoCode}/languages/{languageIsoCode}/account/barcode", this::barcode);
    }

    private Router.Reply barcode(Router.Request request) throws IOException {
        Router.Reply refused = accounts.refuseUnlessLoggedIn(request);
        if (refused != null) return refused;
        return Json.ok(Accounts.fill(data.read("account/barcode.json"), accounts.loggedIn(request)));
    }
}
