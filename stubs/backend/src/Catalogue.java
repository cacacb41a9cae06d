// Part of the backend replacement (stubs/backend): the shop's catalogue, data/catalogue.json, with the
// category tree, search, facet filtering, facet counts, sorting and paging that the shop tab and the
// search screens ask for.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Categories form a tree whose roots are the genders; a product sits in one leaf and belongs to every
 * category above it. Facets are given as "id:v1,v2;id2:v3": values of one facet are alternatives, facets
 * all apply. The price facet holds a range, its lowest and highest value. A value written "label||id"
 * (as the app's gender ids are) stands for its id.
 */
final class Catalogue {

    static final int PAGE_SIZE = 60;
    static final String ROOT_FACET = "categories.level1";
    static final String PRICE_FACET = "price";

    record Category(String id, String name, List<Category> children, Category parent) {
        Category root() {
            return parent == null ? this : parent.root();
        }

        boolean contains(Category other) {
            return other != null && (other == this || contains(other.parent));
        }
    }

    record Product(String usim, String name, String brand, Category category, double price, Double salePrice,
                   List<String> colors, List<String> sizes, int position) {
        double currentPrice() {
            return salePrice != null ? salePrice : price;
        }
    }

    /** A facet the filter screen offers: its id, name, type and the values a product has for it. */
    record Facet(String id, String name, String type, Function<Product, List<String>> values) {
    }

    /** One page of products out of all that matched. */
    record Page(List<Product> products, int total) {
    }

    final List<Facet> facets = List.of(
            new Facet(ROOT_FACET, "Department", "generic", product -> List.of(product.category().root().id())),
            new Facet("brand", "Brand", "generic", product -> List.of(product.brand())),
            new Facet("color", "Colour", "color", Product::colors),
            new Facet("size", "Size", "size", Product::sizes));

    final List<Category> roots = new ArrayList<>();
    final List<Product> products = new ArrayList<>();
    private final Map<String, Category> categories = new LinkedHashMap<>();

    Catalogue(JsonObject data) {
        for (JsonElement root : data.getAsJsonArray("categories")) roots.add(category(root.getAsJsonObject(), null));
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            products.add(new Product(product.get("usim").getAsString(), product.get("name").getAsString(),
                    product.get("brand").getAsString(), categories.get(product.get("category").getAsString()),
                    product.get("price").getAsDouble(),
                    product.has("salePrice") ? product.get("salePrice").getAsDouble() : null,
                    strings(product.getAsJsonArray("colors")), strings(product.getAsJsonArray("sizes")),
                    products.size()));
        }
    }

    private Category category(JsonObject data, Category parent) {
        List<Category> children = new ArrayList<>();
        Category category = new Category(data.get("id").getAsString(), data.get("name").getAsString(), children, parent);
        categories.put(category.id(), category);
        if (data.has("children")) {
            for (JsonElement child : data.getAsJsonArray("children")) children.add(category(child.getAsJsonObject(), category));
        }
        return category;
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        array.forEach(element -> strings.add(element.getAsString()));
        return strings;
    }

    Category category(String id) {
        return categories.get(id);
    }

    /** The products of a category and of all categories below it; an unknown category has none. */
    List<Product> inCategory(String categoryId) {
        Category category = categories.get(categoryId);
        return products.stream().filter(product -> category != null && category.contains(product.category())).toList();
    }

    /** The products that match every word of the query in their name, brand, colours or categories. */
    List<Product> search(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return products.stream().filter(product -> {
            String text = searchText(product);
            for (String word : words) if (!text.contains(word)) return false;
            return true;
        }).toList();
    }

    private static String searchText(Product product) {
        StringBuilder text = new StringBuilder(product.name() + " " + product.brand() + " " + String.join(" ", product.colors()));
        for (Category category = product.category(); category != null; category = category.parent()) {
            text.append(' ').append(category.name());
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    /** Product and brand names that contain the typed text, products first, at most eight. */
    List<String> suggestions(String typed) {
        String text = typed.toLowerCase(Locale.ROOT).trim();
        List<String> names = new ArrayList<>();
        for (Product product : products) {
            for (String name : List.of(product.name(), product.brand())) {
                if (name.toLowerCase(Locale.ROOT).contains(text) && !names.contains(name) && names.size() < 8) names.add(name);
            }
        }
        names.sort(Comparator.comparing(name -> !name.toLowerCase(Locale.ROOT).startsWith(text)));
        return names;
    }

    /** "id:v1,v2;id2:v3" as a map from facet id to its values; null or blank gives none. */
    static Map<String, List<String>> parseFacets(String facets) {
        Map<String, List<String>> parsed = new LinkedHashMap<>();
        if (facets == null || facets.isBlank()) return parsed;
        for (String facet : facets.split(";")) {
            int colon = facet.indexOf(':');
            if (colon <= 0) continue;
            List<String> values = new ArrayList<>();
            for (String value : facet.substring(colon + 1).split(",")) {
                if (!value.isBlank()) values.add(value.contains("||") ? value.substring(value.indexOf("||") + 2) : value);
            }
            parsed.computeIfAbsent(facet.substring(0, colon), id -> new ArrayList<>()).addAll(values);
        }
        return parsed;
    }

    /** The products that match every chosen facet, leaving out the facet named by except. */
    List<Product> filter(List<Product> scope, Map<String, List<String>> chosen, String except) {
        return scope.stream().filter(product -> {
            for (Map.Entry<String, List<String>> entry : chosen.entrySet()) {
                if (!entry.getKey().equals(except) && !matches(product, entry.getKey(), entry.getValue())) return false;
            }
            return true;
        }).toList();
    }

    private boolean matches(Product product, String facetId, List<String> values) {
        if (values.isEmpty()) return true;
        if (facetId.equals(PRICE_FACET)) {
            double[] range = values.stream().mapToDouble(Double::parseDouble).sorted().toArray();
            return product.currentPrice() >= range[0] && product.currentPrice() <= range[range.length - 1];
        }
        for (Facet facet : facets) {
            if (facet.id().equals(facetId)) return facet.values().apply(product).stream().anyMatch(values::contains);
        }
        return true;
    }

    /** How many products of the scope have each value of the facet, once the other facets are applied. */
    Map<String, Long> counts(List<Product> scope, Map<String, List<String>> chosen, Facet facet) {
        Map<String, Long> counts = new LinkedHashMap<>();
        for (Product product : filter(scope, chosen, facet.id())) {
            for (String value : facet.values().apply(product)) counts.merge(value, 1L, Long::sum);
        }
        return counts;
    }

    /** Sort ids: 0 relevance (the given order), 1 price ascending, 2 price descending, 3 newest first. */
    static List<Product> sort(List<Product> products, String sortId) {
        Comparator<Product> order = switch (sortId == null ? "0" : sortId) {
            case "1" -> Comparator.comparingDouble(Product::currentPrice);
            case "2" -> Comparator.comparingDouble(Product::currentPrice).reversed();
            case "3" -> Comparator.comparingInt(Product::position).reversed();
            default -> null;
        };
        return order == null ? products : products.stream().sorted(order).toList();
    }

    /** Page number (from 1) of PAGE_SIZE products; a page past the end is empty. */
    static Page page(List<Product> products, int number) {
        int from = Math.min(products.size(), Math.max(0, number - 1) * PAGE_SIZE);
        return new Page(products.subList(from, Math.min(products.size(), from + PAGE_SIZE)), products.size());
    }
}
