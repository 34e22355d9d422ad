// Stand-in for the payment-links backend (boot, price points, order status, cancel session, logs, analytics) on 127.0.0.1.
package com.solvivo.paymentlinks.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A small payment-links server on the loopback address. It answers from what it is sent and what
 * it holds: the checkout key it accepts, the customer that booted, the price list and the orders a
 * caller scripted. An order nobody scripted is unpaid (payment_canceled).
 */
public class PaymentLinksServer {
    /** One request as received. */
    public static class Request {
        public final String method, path, query, body;
        public final Map<String, String> headers;

        Request(String method, String path, String query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }
    }

    private static class Order {
        final String sessionId;
        final double totalSum;
        final Deque<String> states = new ArrayDeque<>();
        boolean cancelled;

        Order(String sessionId, double totalSum) {
            this.sessionId = sessionId;
            this.totalSum = totalSum;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    public String browserMode = "external";
    public boolean overrideConfig;
    public boolean useCheckoutWrapper;
    public String logSeverity = "none";
    public int validationTimeout = 90000, validationRate = 400, validationRetry = 6;
    public double[] pricesInUsd = {0.99, 4.99};

    private final String checkoutPublicKey;
    private final HttpServer server;
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private volatile String customerId;

    public PaymentLinksServer(String checkoutPublicKey) throws IOException {
        this.checkoutPublicKey = checkoutPublicKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String bootUrl() {
        return baseUrl() + "/mobile/v4/boot";
    }

    public void stop() {
        server.stop(0);
    }

    /** The order of purchaseId goes through these states, one per status request, staying on the last. */
    public void scriptOrder(String purchaseId, String sessionId, double totalSum, String... states) {
        Order order = new Order(sessionId, totalSum);
        for (String state : states) order.states.add(state);
        orders.put(purchaseId, order);
    }

    public boolean isCancelled(String purchaseId) {
        Order order = orders.get(purchaseId);
        return order != null && order.cancelled;
    }

    /** The requests received on a path, in order. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) if (request.path.equals(path)) found.add(request);
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((key, values) -> headers.put(key.toLowerCase(Locale.ROOT), values.get(0)));
        requests.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body, headers));

        if (path.equals("/logs") || path.equals("/events")) {
            reply(exchange, 200, "");
        } else if (!checkoutPublicKey.equals(headers.get("x-checkout-token"))) {
            reply(exchange, 401, "{\"message\":\"checkout token refused\"}");
        } else if (path.equals("/mobile/v4/boot")) {
            customerId = query(exchange.getRequestURI().getRawQuery()).get("customerId");
            reply(exchange, 200, boot());
        } else if (path.equals("/price-points")) {
            reply(exchange, 200, pricePoints());
        } else if (path.startsWith("/order/purchase/")) {
            String[] segments = path.substring("/order/purchase/".length()).split("/");
            if (segments.length != 3 || !segments[1].equals("player")) reply(exchange, 404, "");
            else if (!segments[2].equals(customerId)) reply(exchange, 400, "{\"message\":\"customer mismatch\"}");
            else reply(exchange, 200, orderStatus(segments[0]));
        } else if (path.equals("/session/cancel") && exchange.getRequestMethod().equals("POST")) {
            reply(exchange, 200, cancel(headers.get("authorization")));
        } else {
            reply(exchange, 404, "");
        }
    }

    private String boot() {
        return "{\"paths\":{\"baseUrl\":" + quote(baseUrl()) + ",\"pricePointsPath\":\"/price-points\","
                + "\"getOrderPath\":\"/order/purchase\",\"cancelPath\":\"/session/cancel\","
                + "\"logUrl\":" + quote(baseUrl() + "/logs") + ",\"eventsUrl\":" + quote(baseUrl() + "/events") + ","
                + "\"wrapperUrl\":\"https://wrapper.checkout.test\"},"
                + "\"settings\":{\"presentation\":{\"overrideConfig\":" + overrideConfig + ",\"browserMode\":" + quote(browserMode)
                + ",\"useCheckoutWrapper\":" + useCheckoutWrapper + "},\"logs\":{\"severity\":" + quote(logSeverity) + "},"
                + "\"network\":{\"orderValidation\":{\"timeout\":" + validationTimeout + ",\"rate\":" + validationRate
                + ",\"retry\":" + validationRetry + "},\"connection\":{\"requestTimeout\":5000,\"responseTimeout\":5000}}},"
                + "\"validations\":{\"purchaseId\":[\"\\\\S+\"],\"parsedUrl\":[\"\\\\S+#\"]}}";
    }

    private String pricePoints() {
        StringBuilder points = new StringBuilder();
        for (double price : pricesInUsd) {
            String amount = String.format(Locale.US, "%.2f", price);
            if (points.length() > 0) points.append(',');
            points.append("{\"basePriceInUSD\":").append(quote(amount)).append(",\"localizedPrice\":").append(quote(amount))
                    .append(",\"formattedPrice\":").append(quote("$" + amount)).append('}');
        }
        return "{\"pricingPoints\":[" + points + "],\"pricingPointData\":{\"currencyCode\":\"USD\",\"currencySymbol\":\"$\","
                + "\"fractionalSeparator\":\".\",\"milSeparator\":\",\",\"symbolPosition\":\"left\",\"spacing\":false,\"multiplier\":100}}";
    }

    private String orderStatus(String purchaseId) {
        Order order = orders.get(purchaseId);
        String state = "payment_canceled";
        if (order != null) state = order.states.size() > 1 ? order.states.poll() : order.states.peek();
        return "{\"state\":" + quote(state) + ",\"date\":" + quote(String.valueOf(System.currentTimeMillis()))
                + ",\"sessionId\":" + (order == null ? "null" : quote(order.sessionId))
                + ",\"bundleName\":\"Coins\",\"bundleId\":\"bundle-1\",\"bundleSKU\":\"coins_100\","
                + "\"products\":[{\"name\":\"Coins\",\"sku\":\"coins_100\",\"quantity\":\"100\"}],"
                + "\"totalSum\":" + (order == null ? 0 : order.totalSum) + ",\"totalSumCurrency\":\"USD\","
                + "\"paymentMethodName\":\"card\",\"orderId\":" + quote("order-" + purchaseId)
                + ",\"userId\":" + quote(customerId) + ",\"userCountry\":\"US\",\"reason\":null}";
    }

    private String cancel(String authorization) {
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        for (Order order : orders.values()) {
            if (!token.isEmpty() && token.equals(order.sessionId)) {
                order.cancelled = true;
                return "{\"isOrderCancelled\":true,\"message\":null}";
            }
        }
        return "{\"isOrderCancelled\":false,\"message\":\"unknown session\"}";
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new LinkedHashMap<>();
        if (rawQuery == null) return values;
        for (String pair : rawQuery.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                values.put(URLDecoder.decode(pair.substring(0, split), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String quote(String value) {
        if (value == null) return "null";
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
