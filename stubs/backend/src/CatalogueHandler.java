// Part of the backend replacement (stubs/backend): the shop tab's and the search's endpoints (the app's
// CategoryTreeApi, ProductPageApi, FilterApi, SuggestionApi and ProductSearchApi) over the catalogue.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves the category tree (its roots named as the country's configured genders), the product pages of
 * a category and the search results (60 a page, filtered by the facets, sorted), the facets with their
 * counts and the sort options of the filter screen, and suggestions for typed text.
 */
final class CatalogueHandler {

    private static final String BASE = "/api/mobile/v3/countries/{country}/languages/{language}";

    private final Data data;
    private final Catalogue catalogue;

    CatalogueHandler(Data data, Catalogue catalogue) {
        this.data = data;
        this.catalogue = catalogue;
    }

    void register(Router router) {
        router.get(BASE + "/category/tree", this::tree);
        router.get(BASE + "/category/product-page", this::productPage);
        router.get(BASE + "/product/search-filters", this::searchFilters);
        router.get(BASE + "/product/autosuggestion", this::suggestions);
        router.get(BASE + "/product/search", this::search);
    }

    private Router.Reply tree(Router.Request request) throws IOException {
        Map<String, String> genderNames = genderNames(request.path().get("country"));
        JsonArray categories = new JsonArray();
        for (Catalogue.Category root : catalogue.roots) {
            categories.add(node(root, genderNames.getOrDefault(root.id(), root.name())));
        }
        JsonObject tree = new JsonObject();
        tree.add("categories", categories);
        return Json.ok(tree);
    }

    /** The country's gender bar labels by root category id, from its "label||id" gender ids. */
    private Map<String, String> genderNames(String country) throws IOException {
        Map<String, String> names = new LinkedHashMap<>();
        String file = "config-files/" + country + ".json";
        if (!data.exists(file)) return names;
        JsonObject genders = data.read(file).getAsJsonObject().getAsJsonObject("config").getAsJsonObject("cxp_genders");
        if (genders == null) return names;
        for (JsonElement gender : genders.getAsJsonArray("genders")) {
            String id = gender.getAsJsonObject().get("gender_id").getAsString();
            int split = id.indexOf("||");
            if (split > 0) names.put(id.substring(split + 2), id.substring(0, split));
        }
        return names;
    }

    private static JsonObject node(Catalogue.Category category, String name) {
        JsonObject node = new JsonObject();
        node.addProperty("displayName", name);
        node.addProperty("url", "landevia://shop/pop?categoryId=" + category.id());
        if (!category.children().isEmpty()) {
            JsonArray children = new JsonArray();
            category.children().forEach(child -> children.add(node(child, child.name())));
            node.add("children", children);
        }
        return node;
    }

    private Router.Reply productPage(Router.Request request) {
        String categoryId = request.query().getOrDefault("categoryId", "");
        Catalogue.Category category = catalogue.category(categoryId);
        if (category == null) {
            return Json.error(404, "Unknown category " + categoryId, "This category does not exist.");
        }
        Catalogue.Page page = page(catalogue.inCategory(categoryId), request);
        JsonObject result = new JsonObject();
        result.addProperty("navigationTitle", category.name());
        result.addProperty("totalProducts", page.total());
        result.add("products", products(page, request));
        // The chips: the category's sub-categories, or, for a leaf, the leaf and its siblings.
        JsonArray chips = new JsonArray();
        List<Catalogue.Category> chipCategories = !category.children().isEmpty() ? category.children()
                : category.parent() != null ? category.parent().children() : List.of();
        for (Catalogue.Category chip : chipCategories) {
            JsonObject entry = new JsonObject();
            entry.addProperty("ipimId", chip.id());
            entry.addProperty("name", chip.name());
            chips.add(entry);
        }
        result.add("topNavigation", chips);
        return Json.ok(result);
    }

    private Router.Reply search(Router.Request request) {
        String query = request.query().getOrDefault("q", "").trim();
        Catalogue.Page page = page(catalogue.search(query), request);
        JsonObject result = new JsonObject();
        result.addProperty("navigationTitle", query);
        result.addProperty("totalProducts", page.total());
        result.addProperty("searchResultText", page.total() == 0 ? "No products found for \"" + query + "\""
                : page.total() + " products for \"" + query + "\"");
        result.add("products", products(page, request));
        return Json.ok(result);
    }

    private Catalogue.Page page(List<Catalogue.Product> scope, Router.Request request) {
        Map<String, String> query = request.query();
        List<Catalogue.Product> found = catalogue.filter(scope, Catalogue.parseFacets(query.get("facets")), null);
        return Catalogue.page(Catalogue.sort(found, query.get("sort")), Integer.parseInt(query.getOrDefault("pagenumber", "1")));
    }

    private Router.Reply searchFilters(Router.Request request) {
        Map<String, String> query = request.query();
        String categoryId = query.getOrDefault("categoryId", "");
        String text = query.getOrDefault("q", "");
        List<Catalogue.Product> scope = !categoryId.isBlank() ? catalogue.inCategory(categoryId)
                : !text.isBlank() ? catalogue.search(text) : catalogue.products;
        Map<String, List<String>> chosen = Catalogue.parseFacets(query.get("facets"));

        JsonArray facets = new JsonArray();
        for (Catalogue.Facet facet : catalogue.facets) {
            if (facet.id().equals(Catalogue.ROOT_FACET) && !categoryId.isBlank()) continue;
            JsonArray values = new JsonArray();
            List<String> selected = chosen.getOrDefault(facet.id(), List.of());
            Map<String, Long> counts = catalogue.counts(scope, chosen, facet);
            for (String value : selected) counts.putIfAbsent(value, 0L);
            counts.forEach((value, count) -> values.add(facetValue(value, label(facet, value), count)));
            if (!values.isEmpty()) facets.add(facet(facet.id(), facet.name(), facet.type(), values));
        }
        List<Catalogue.Product> priced = catalogue.filter(scope, chosen, Catalogue.PRICE_FACET);
        if (!priced.isEmpty()) {
            long min = (long) Math.floor(priced.stream().mapToDouble(Catalogue.Product::currentPrice).min().orElse(0));
            long max = (long) Math.ceil(priced.stream().mapToDouble(Catalogue.Product::currentPrice).max().orElse(0));
            List<String> range = chosen.getOrDefault(Catalogue.PRICE_FACET, List.of());
            JsonArray values = new JsonArray();
            values.add(facetValue(String.valueOf(min), "min", priced.size()));
            values.add(facetValue(String.valueOf(max), "max", priced.size()));
            values.add(facetValue(range.size() == 2 ? range.get(0) : String.valueOf(min), "current_min", 0));
            values.add(facetValue(range.size() == 2 ? range.get(1) : String.valueOf(max), "current_max", 0));
            facets.add(facet(Catalogue.PRICE_FACET, "Price", "generic", values));
        }

        JsonArray sorting = new JsonArray();
        String[][] options = {{"0", "Relevance", "relevance"}, {"1", "Price - low", "price-asc"},
                {"2", "Price - high", "price-desc"}, {"3", "New", "newest"}};
        for (String[] option : options) {
            JsonObject sort = new JsonObject();
            sort.addProperty("sortId", option[0]);
            sort.addProperty("sortText", option[1]);
            sort.addProperty("sortKey", option[2]);
            sorting.add(sort);
        }
        JsonObject result = new JsonObject();
        result.addProperty("productCount", catalogue.filter(scope, chosen, null).size());
        result.add("facets", facets);
        result.add("sorting", sorting);
        return Json.ok(result);
    }

    private String label(Catalogue.Facet facet, String value) {
        if (facet.id().equals(Catalogue.ROOT_FACET)) {
            Catalogue.Category root = catalogue.category(value);
            return root != null ? root.name() : value;
        }
        return value.substring(0, 1).toUpperCase(Locale.ROOT) + value.substring(1);
    }

    private static JsonObject facet(String id, String name, String type, JsonArray values) {
        JsonObject facet = new JsonObject();
        facet.addProperty("filterId", id);
        facet.addProperty("filterName", name);
        facet.addProperty("filterType", type);
        facet.add("filterValues", values);
        return facet;
    }

    private static JsonObject facetValue(String id, String text, long count) {
        JsonObject value = new JsonObject();
        value.addProperty("filterValueId", id);
        value.addProperty("text", text);
        value.addProperty("count", count);
        return value;
    }

    private Router.Reply suggestions(Router.Request request) {
        JsonArray suggestions = new JsonArray();
        for (String name : catalogue.suggestions(request.query().getOrDefault("q", ""))) {
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("q", name);
            suggestion.addProperty("display", name);
            suggestions.add(suggestion);
        }
        JsonObject result = new JsonObject();
        result.add("suggestions", suggestions);
        return Json.ok(result);
    }

    private JsonArray products(Catalogue.Page page, Router.Request request) {
        String route = "/" + request.path().get("country") + "/" + request.path().get("language");
        JsonArray products = new JsonArray();
        for (Catalogue.Product product : page.products()) {
            boolean sale = product.salePrice() != null;
            JsonObject item = new JsonObject();
            item.addProperty("type", "product");
            item.addProperty("usim", product.usim());
            item.addProperty("productDetailPageURL", route + "/p/" + product.usim());
            item.addProperty("imageURL", "/media/product/" + product.category().id() + "/" + product.usim() + ".jpg");
            JsonObject headline = new JsonObject();
            headline.addProperty("text", product.brand());
            headline.addProperty("variant", sale ? "textSale" : "textDefault");
            item.add("headlineObject", headline);
            JsonObject name = new JsonObject();
            name.addProperty("type", product.name());
            name.addProperty("variant", "default");
            name.addProperty("value", product.name());
            item.add("productName", name);
            JsonObject price = new JsonObject();
            price.addProperty("price", money(product.currentPrice()));
            if (sale) {
                long discount = Math.round(100 * (1 - product.salePrice() / product.price()));
                price.addProperty("oldPrice", money(product.price()));
                price.addProperty("discountPercentage", String.valueOf(discount));
                price.addProperty("lowestPrice30DaysFormatted", money(product.price()));
                price.addProperty("lowestPriceText", "Lowest price of the last 30 days");
                price.addProperty("strikePriceText", "Original price");
                price.addProperty("lowestPrice30DaysDiscountFlag", String.valueOf(discount));
            }
            item.add("price", price);
            JsonArray colors = new JsonArray();
            product.colors().forEach(colors::add);
            item.add("colors", colors);
            products.add(item);
        }
        return products;
    }

    static String money(double amount) {
        return String.format(Locale.GERMANY, "%.2f €", amount);
    }
}
