// Part of the backend replacement (stubs/backend): the web shop's pages that the app's web views open
// (product page, basket, checkout and its confirmation, wishlist, store finder, feedback, privacy) and the basket and order
// endpoints of the app's OrderTrackingApi.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;

/**
 * Plain HTML pages over the shop: a product page adds to the basket or the wishlist, the basket removes,
 * checkout places the order (once the minimum order value is reached) and leads to the confirmation.
 * Links carry the words the app's web views watch for (addToCart, removeCartItem, toggleWishlistItem,
 * wishlist/delete). Each page names its title in og:title, which the web views show.
 */
final class WebShopHandler {

    private static final String SHOP = "/{country}/{language}";
    private static final String API = "/api/mobile/v3/countries/{country}/languages/{language}";

    private final Shop shop;
    private final String baseUrl;

    WebShopHandler(Shop shop, String baseUrl) {
        this.shop = shop;
        this.baseUrl = baseUrl;
    }

    void register(Router router) {
        router.get(SHOP + "/p/{usim}", this::productPage);
        router.get(SHOP + "/addToCart", request -> redirect(request, "/cart", () -> shop.addToBasket(usim(request))));
        router.get(SHOP + "/removeCartItem", request -> redirect(request, "/cart", () -> shop.removeFromBasket(usim(request))));
        router.get(SHOP + "/cart", this::basket);
        router.get(SHOP + "/toggleWishlistItem", request -> redirect(request, "/wishlist", () -> shop.toggleWishlist(usim(request))));
        router.get(SHOP + "/wishlist", this::wishlist);
        router.get(SHOP + "/wishlist/delete", request -> {
            shop.removeFromWishlist(usim(request));
            return wishlist(request);
        });
        router.get("/checkout", this::checkout);
        router.get("/checkout/place", this::placeOrder);
        router.get("/checkout/confirmation", request -> page("Order confirmed",
                "<p id=\"order\">Thank you for your order " + escape(request.query().getOrDefault("order", "")) + ".</p>"));
        router.get(SHOP + "/shop/account/returncenter", request -> page("Return centre", "<p>Choose the items that you send back.</p>"));
        router.get("/stores", request -> page("Store finder", "<p>Find a store near you.</p><ul><li>Hauptstraße 1, Berlin</li><li>Mariahilfer Straße 2, Wien</li></ul>"));
        router.get(SHOP + "/feedback", request -> page("Feedback", "<p>Tell us what you think: feedback@landevia.example</p>"));
        router.get(SHOP + "/privacy", request -> page("Privacy policy", "<p>We use your data only to run your orders and your account.</p>"));
        router.get(API + "/tracking/basket", this::basketTracking);
        router.get(API + "/order/success", request -> Json.ok(new JsonPrimitive(shop.lastOrder())));
    }

    private static String usim(Router.Request request) {
        return request.query().getOrDefault("usim", "");
    }

    private static String route(Router.Request request) {
        return "/" + request.path().get("country") + "/" + request.path().get("language");
    }

    private static Router.Reply redirect(Router.Request request, String page, Runnable change) {
        change.run();
        return new Router.Reply(302, "").header("Location", route(request) + page).header("Content-Type", "text/html; charset=utf-8");
    }

    private Router.Reply productPage(Router.Request request) {
        Catalogue.Product product = shop.product(request.path().get("usim"));
        if (product == null) return page(404, "Product not found", "<p>This product does not exist.</p>");
        String usim = product.usim();
        // The app link a scanned code of this page leads to.
        String appLink = "landevia://shop/pdp?usim=" + usim + "&color=" + product.colors().get(0) + "&url=" + baseUrl
                + route(request) + "/p/" + usim;
        return page(product.brand() + " " + product.name(), "<meta property=\"al:android:url\" content=\"" + appLink + "\">",
                "<p class=\"price\">" + CatalogueHandler.money(product.currentPrice()) + "</p>"
                        + "<p>Colours: " + String.join(", ", product.colors()) + "</p>"
                        + "<p>Sizes: " + String.join(", ", product.sizes()) + "</p>"
                        + "<a id=\"addToCart\" href=\"" + route(request) + "/addToCart?usim=" + usim + "\">Add to basket</a> "
                        + "<a id=\"toggleWishlistItem\" href=\"" + route(request) + "/toggleWishlistItem?usim=" + usim + "\">Wishlist</a>");
    }

    private Router.Reply basket(Router.Request request) {
        StringBuilder items = new StringBuilder("<ul>");
        for (Map.Entry<String, Integer> item : shop.basket().entrySet()) {
            Catalogue.Product product = shop.product(item.getKey());
            items.append("<li>").append(item.getValue()).append(" × ").append(escape(product.name())).append(' ')
                    .append(CatalogueHandler.money(product.currentPrice()))
                    .append(" <a href=\"").append(route(request)).append("/removeCartItem?usim=").append(product.usim())
                    .append("\">Remove</a></li>");
        }
        items.append("</ul><p id=\"total\">Total: ").append(CatalogueHandler.money(shop.basketTotal())).append("</p>");
        if (!shop.minimumOrderValueReached()) {
            items.append("<p>The minimum order value is ").append(CatalogueHandler.money(Shop.MINIMUM_ORDER_VALUE)).append(".</p>");
        }
        return page("Basket", shop.basketCount() == 0 ? "<p>Your basket is empty.</p>" : items.toString());
    }

    private Router.Reply wishlist(Router.Request request) {
        StringBuilder items = new StringBuilder("<ul>");
        for (String usim : shop.wishlist()) {
            items.append("<li><a href=\"").append(route(request)).append("/p/").append(usim).append("\">")
                    .append(escape(shop.product(usim).name())).append("</a> <a href=\"").append(route(request))
                    .append("/wishlist/delete?usim=").append(usim).append("\">Delete</a></li>");
        }
        return page("Wishlist", shop.wishlist().isEmpty() ? "<p>Your wishlist is empty.</p>" : items.append("</ul>").toString());
    }

    private Router.Reply checkout(Router.Request request) {
        if (!shop.minimumOrderValueReached()) {
            return page("Checkout", "<p>The minimum order value of " + CatalogueHandler.money(Shop.MINIMUM_ORDER_VALUE)
                    + " is not reached yet.</p>");
        }
        return page("Checkout", "<p>" + shop.basketCount() + " items, total " + CatalogueHandler.money(shop.basketTotal())
                + "</p><a id=\"placeOrder\" href=\"/checkout/place\">Buy now</a>");
    }

    private Router.Reply placeOrder(Router.Request request) {
        String order = shop.placeOrder();
        if (order == null) return page(409, "Checkout", "<p>The minimum order value is not reached.</p>");
        return new Router.Reply(302, "").header("Location", "/checkout/confirmation?order=" + order)
                .header("Content-Type", "text/html; charset=utf-8");
    }

    private Router.Reply basketTracking(Router.Request request) {
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> item : shop.basket().entrySet()) {
            Catalogue.Product product = shop.product(item.getKey());
            JsonObject entry = new JsonObject();
            entry.addProperty("identifier", product.usim());
            entry.addProperty("name", product.name());
            entry.addProperty("category", product.category().name());
            entry.addProperty("brand", product.brand());
            entry.addProperty("customercolor", product.colors().get(0));
            entry.addProperty("price", product.currentPrice());
            entry.addProperty("quantity", String.valueOf(item.getValue()));
            entry.addProperty("size", product.sizes().get(0));
            items.add(entry);
        }
        double total = Math.round(shop.basketTotal() * 100) / 100.0;
        JsonObject basket = new JsonObject();
        basket.add("items", items);
        basket.addProperty("currency", "EUR");
        basket.addProperty("total", total);
        basket.addProperty("totalNet", Math.round(total / 1.19 * 100) / 100.0);
        basket.addProperty("quantityTotal", String.valueOf(shop.basketCount()));
        return Json.ok(basket);
    }

    private static Router.Reply page(String title, String body) {
        return page(200, title, body);
    }

    private static Router.Reply page(int status, String title, String body) {
        return page(status, title, "", body);
    }

    private static Router.Reply page(String title, String head, String body) {
        return page(200, title, head, body);
    }

    private static Router.Reply page(int status, String title, String head, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta property=\"og:title\" content=\""
                + escape(title) + "\">" + head + "<title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>"
                + body + "</body></html>";
        return new Router.Reply(status, html).header("Content-Type", "text/html; charset=utf-8");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
