// The replacement for the shop's server, which can't be had (stubs/backend): a small HTTP server on the
// JDK's com.sun.net.httpserver that serves the endpoints the app calls, in the JSON shapes of the app's
// model classes, from the data files in stubs/backend/data. Start it with stubs/backend/run.sh.

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Path;

/**
 * The start: the port is the first argument, else the environment variable LANDEVIA_BACKEND_PORT, else
 * 8080; the data folder is the system property backend.data, else stubs/backend/data. Each endpoint group
 * registers its routes on the router here, one line each.
 */
public final class Backend {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getenv().getOrDefault("LANDEVIA_BACKEND_PORT", "8080"));
        String baseUrl = "http://localhost:" + port;
        Data data = new Data(Path.of(System.getProperty("backend.data", "stubs/backend/data")), baseUrl);

        Router router = new Router();
        new StaticConfigHandler(data).register(router);
        Accounts accounts = new Accounts(data);
        Catalogue catalogue = new Catalogue(data.read("catalogue.json").getAsJsonObject());
        Shop shop = new Shop(catalogue);
        new SessionHandler(accounts, shop).register(router);
        new RegistrationHandler(accounts).register(router);
        new MyAccountHandler(data, accounts).register(router);
        new TermsHandler(data, accounts).register(router);
        new NewsletterSubscriptionHandler(data, accounts).register(router);
        new BirthdateHandler(accounts).register(router);
        new BarcodeHandler(data, accounts).register(router);
        new HomeHandler(data, accounts).register(router);
        new CatalogueHandler(data, catalogue).register(router);
        new WebShopHandler(shop, baseUrl).register(router);
        new HelpPagesHandler(data).register(router);
        new ImagesHandler(data).register(router);
        new TrackingHandler().register(router);

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", router);
        server.start();
        System.out.println("Backend listening on " + baseUrl);
    }
}
