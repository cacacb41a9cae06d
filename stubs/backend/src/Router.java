// Part of the backend replacement (stubs/backend): dispatches requests to the endpoint handlers.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each request to the handler whose method and path template match, as the app's Retrofit
 * interfaces write them: "/api/mobile/v3/countries/{country}/..."; each {name} matches one path segment
 * and becomes a path parameter. No match answers 404, a handler's exception 500, both in the error
 * envelope.
 */
final class Router implements HttpHandler {

    interface Route {
        Reply handle(Request request) throws IOException;
    }

    record Request(String method, Map<String, String> path, Map<String, String> query,
                   Map<String, List<String>> headers, String body) {
    }

    /** A reply; headers such as Set-Cookie are added to it by the handler. */
    record Reply(int status, byte[] body, Map<String, List<String>> headers) {
        Reply(int status, String json) {
            this(status, json.getBytes(StandardCharsets.UTF_8), new LinkedHashMap<>());
        }

        Reply header(String name, String value) {
            headers.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
            return this;
        }
    }

    private record Entry(String method, Pattern pattern, List<String> names, Route route) {
    }

    private static final Pattern PARAMETER = Pattern.compile("\\{(\\w+)}");

    private final List<Entry> entries = new ArrayList<>();

    /** Paths whose next request fails with 503, as in an outage; only tests set them (GET /fail-once?path=...). */
    private final Set<String> failingOnce = ConcurrentHashMap.newKeySet();

    void get(String template, Route route) {
        add("GET", template, route);
    }

    void post(String template, Route route) {
        add("POST", template, route);
    }

    void add(String method, String template, Route route) {
        List<String> names = new ArrayList<>();
        Matcher matcher = PARAMETER.matcher(template);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (matcher.find()) {
            regex.append(Pattern.quote(template.substring(last, matcher.start()))).append("([^/]+)");
            names.add(matcher.group(1));
            last = matcher.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        entries.add(new Entry(method, Pattern.compile(regex.toString()), names, route));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        Reply reply;
        try {
            reply = dispatch(exchange, method, path);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Json.error(500, "Internal error: " + e, "Something went wrong.");
        }
        byte[] bytes = reply.body();
        if (!reply.headers().containsKey("Content-Type")) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        reply.headers().forEach((name, values) -> values.forEach(value -> exchange.getResponseHeaders().add(name, value)));
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
        System.out.println(method + " " + exchange.getRequestURI() + " -> " + reply.status());
    }

    private Reply dispatch(HttpExchange exchange, String method, String path) throws IOException {
        if (path.equals("/fail-once")) {
            failingOnce.add(query(exchange.getRequestURI().getRawQuery()).get("path"));
            return new Reply(200, "{}");
        }
        if (failingOnce.remove(path)) {
            return Json.error(503, "Outage of " + path, "The service is not available.");
        }
        for (Entry entry : entries) {
            Matcher matcher = entry.pattern().matcher(path);
            if (entry.method().equals(method) && matcher.matches()) {
                Map<String, String> parameters = new LinkedHashMap<>();
                for (int i = 0; i < entry.names().size(); i++) {
                    parameters.put(entry.names().get(i), matcher.group(i + 1));
                }
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                return entry.route().handle(new Request(method, parameters, query(exchange.getRequestURI().getRawQuery()),
                        exchange.getRequestHeaders(), body));
            }
        }
        return Json.error(404, "No endpoint " + method + " " + path, "Not found.");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
