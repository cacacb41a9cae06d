// Part of the backend replacement (stubs/backend): the basket, the wishlist and the orders of the one
// shopper this machine serves.

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the web shop's pages change and the session and tracking endpoints report: the basket (products
 * and quantities), the wishlist and the orders placed. Checkout is open once the basket reaches the
 * minimum order value.
 */
final class Shop {

    static final double MINIMUM_ORDER_VALUE = 20.0;

    private final Catalogue catalogue;
    private final Map<String, Integer> basket = new LinkedHashMap<>();
    private final List<String> wishlist = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();

    Shop(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    Catalogue.Product product(String usim) {
        return catalogue.products.stream().filter(product -> product.usim().equals(usim)).findFirst().orElse(null);
    }

    synchronized void addToBasket(String usim) {
        if (product(usim) != null) basket.merge(usim, 1, Integer::sum);
    }

    synchronized void removeFromBasket(String usim) {
        basket.remove(usim);
    }

    synchronized Map<String, Integer> basket() {
        return new LinkedHashMap<>(basket);
    }

    synchronized int basketCount() {
        return basket.values().stream().mapToInt(Integer::intValue).sum();
    }

    synchronized double basketTotal() {
        return basket.entrySet().stream().mapToDouble(item -> product(item.getKey()).currentPrice() * item.getValue()).sum();
    }

    boolean minimumOrderValueReached() {
        return basketTotal() >= MINIMUM_ORDER_VALUE;
    }

    synchronized void toggleWishlist(String usim) {
        if (!wishlist.remove(usim) && product(usim) != null) wishlist.add(usim);
    }

    synchronized void removeFromWishlist(String usim) {
        wishlist.remove(usim);
    }

    synchronized List<String> wishlist() {
        return new ArrayList<>(wishlist);
    }

    /** Places the basket as an order and empties it; returns the order number, or null for too small a basket. */
    synchronized String placeOrder() {
        if (!minimumOrderValueReached()) return null;
        String order = String.valueOf(100001 + orders.size());
        orders.add(order);
        basket.clear();
        return order;
    }

    synchronized String lastOrder() {
        return orders.isEmpty() ? "" : orders.get(orders.size() - 1);
    }

    /** The session's counts and checkout gate, as SessionDataModel names them. */
    void addSessionData(JsonObject session) {
        session.addProperty("basketCount", basketCount());
        session.addProperty("wishlistCount", wishlist().size());
        session.addProperty("minOrderValueReached", minimumOrderValueReached());
    }
}
