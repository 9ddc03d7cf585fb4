// Stands in for the app's PHP web service (service_general.php / service_cart.php), which cannot be had here.
// An in-memory store seeded from service-data.json answers the services the app calls, one JSON line each.
package com.valsatix.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ServiceStub {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> GENERAL = Arrays.asList("get_plan", "get_dod", "get_brand", "get_product",
            "get_city_suggest", "get_pincode_suggest");
    private static final List<String> CART = Arrays.asList("add_item_to_cart", "get_cart_items", "remove_cart_item",
            "place_order_part_1", "place_order_part_1_1", "get_order_history", "get_cart_item_from_cart_id");
    private static final String[] DETAIL_FIELDS = {"name", "phone", "s_o", "nominee_name", "marital_status",
            "occupation", "plan", "relationship", "religion", "emi", "through", "address", "remarks", "orderdate",
            "date_of_delivery", "orderstatus", "reason"};

    private final JsonObject store;
    private final Map<String, JsonObject> carts = new HashMap<String, JsonObject>();
    private final byte[] png;
    private int nextId;

    private ServiceStub() throws IOException {
        try (InputStream data = ServiceStub.class.getResourceAsStream("service-data.json");
             InputStream image = ServiceStub.class.getResourceAsStream("product.png")) {
            if (data == null || image == null) {
                throw new IOException("service-data.json or product.png is not beside ServiceStub on the class path");
            }
            store = GSON.fromJson(new InputStreamReader(data, StandardCharsets.UTF_8), JsonObject.class);
            png = image.readAllBytes();
        }
        int max = 0;
        for (JsonElement order : table("orders")) {
            max = Math.max(max, Integer.parseInt(str(order, "id")));
        }
        for (JsonElement cart : table("carts")) {
            carts.put(str(cart, "uid"), cart.getAsJsonObject());
            max = Math.max(max, Integer.parseInt(str(cart, "cart_id")));
            for (JsonElement line : cart.getAsJsonObject().getAsJsonArray("lines")) {
                max = Math.max(max, Integer.parseInt(str(line, "id")));
            }
        }
        nextId = max + 1;
    }

    public static int start(int port) throws IOException {
        ServiceStub stub = new ServiceStub();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", stub::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("ServiceStub on http://127.0.0.1:" + port + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String file = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png);
                return;
            }
            int code = 200;
            JsonObject answer;
            if (!file.equals("service_general.php") && !file.equals("service_cart.php")) {
                code = 404;
                answer = ack(0, "Unknown path " + path);
            } else {
                try {
                    InetSocketAddress local = ex.getLocalAddress();
                    String images = "http://" + local.getAddress().getHostAddress() + ":" + local.getPort() + "/images/";
                    answer = answer(file, params(ex), images);
                } catch (RuntimeException e) {
                    code = 500;
                    answer = ack(0, "Server error: " + e);
                }
            }
            send(ex, code, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> params(HttpExchange ex) {
        Map<String, String> p = new HashMap<String, String>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!key.isEmpty() && !p.containsKey(key)) {
                p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private synchronized JsonObject answer(String file, Map<String, String> p, String images) {
        if (!"1224".equals(p.get("r_p"))) {
            return ack(0, "Invalid request key");
        }
        String service = arg(p, "service");
        if (!(file.equals("service_general.php") ? GENERAL : CART).contains(service)) {
            return ack(0, "Unknown service: " + service);
        }
        String uid = arg(p, "uid");
        JsonObject o;
        switch (service) {
            case "get_plan":
                return list(table("plans").deepCopy(), "No Plan Found");
            case "get_dod":
                return dateOfDelivery(arg(p, "plan"), arg(p, "doc"));
            case "get_brand":
                o = list(pick("brands", arg(p, "sid"), "", "id", "name"), "No Brand Found");
                break;
            case "get_product":
                JsonArray products = pick("products", arg(p, "sid"), arg(p, "bid"),
                        "id", "name", "description", "sku", "price");
                for (JsonElement product : products) {
                    product.getAsJsonObject().addProperty("image_path", images + str(product, "id") + ".png");
                }
                o = list(products, "No Product Found");
                break;
            case "get_city_suggest":
                return suggest("cities", "city", arg(p, "city"), "No City Found");
            case "get_pincode_suggest":
                return suggest("pincodes", "pincode", arg(p, "pincode"), "No Pincode Found");
            case "add_item_to_cart":
                o = addToCart(uid, arg(p, "pid"), arg(p, "qty"));
                break;
            case "get_cart_items":
                return cartItems(uid, images);
            case "remove_cart_item":
                o = removeCartItem(uid, arg(p, "cid"));
                break;
            case "place_order_part_1":
                return placeOrder(p, "2".equals(arg(p, "status")) ? "Booking" : "Inquiry", false);
            case "place_order_part_1_1":
                return placeOrder(p, "1".equals(arg(p, "order_or_inquiry")) ? "Order" : "Inquiry", true);
            case "get_order_history":
                return orderHistory(uid);
            default:
                return orderDetail(uid, arg(p, "cid"));
        }
        JsonObject cart = carts.get(uid);
        o.addProperty("cart_count", cart == null ? 0 : cart.getAsJsonArray("lines").size());
        return o;
    }

    private JsonObject dateOfDelivery(String planId, String doc) {
        JsonObject plan = find(table("plans"), "id", planId);
        Date start = parseDate(doc);
        if (plan == null || start == null) {
            return ack(0, plan == null ? (planId.isEmpty() ? "Missing plan" : "Unknown plan: " + planId)
                    : "Missing or invalid doc, expected dd/MM/yyyy");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        boolean years = "Year".equalsIgnoreCase(str(plan, "plan_month_year"));
        c.add(years ? Calendar.YEAR : Calendar.MONTH, Integer.parseInt(str(plan, "plan")));
        JsonObject o = ack(1, null);
        o.addProperty("dod", dateFormat().format(c.getTime()));
        return o;
    }

    private JsonArray pick(String name, String sid, String bid, String... fields) {
        JsonArray result = new JsonArray();
        for (JsonElement row : table(name)) {
            if (str(row, "sid").equals(sid) && (bid.isEmpty() || str(row, "bid").equals(bid))) {
                result.add(copy(row, fields));
            }
        }
        return result;
    }

    private JsonObject suggest(String name, String key, String prefix, String none) {
        if (prefix.trim().isEmpty()) {
            return ack(0, "Missing " + key);
        }
        JsonArray result = new JsonArray();
        for (JsonElement row : table(name)) {
            if (str(row, key).toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT))) {
                result.add(row.deepCopy());
            }
        }
        return list(result, none);
    }

    private JsonObject addToCart(String uid, String pid, String qtyText) {
        int qty = quantity(qtyText.isEmpty() ? "1" : qtyText);
        if (uid.isEmpty() || pid.isEmpty()) {
            return ack(0, uid.isEmpty() ? "Missing uid" : "Missing pid");
        } else if (find(table("products"), "id", pid) == null) {
            return ack(0, "Unknown product: " + pid);
        } else if (qty < 1) {
            return ack(0, "Invalid qty: " + qtyText);
        }
        JsonArray lines = cart(uid).getAsJsonArray("lines");
        JsonObject line = find(lines, "pid", pid);
        if (line == null) {
            line = new JsonObject();
            line.addProperty("id", String.valueOf(nextId++));
            line.addProperty("pid", pid);
            line.addProperty("qty", "0");
            lines.add(line);
        }
        line.addProperty("qty", String.valueOf(quantity(str(line, "qty")) + qty));
        return ack(1, "Item added to cart");
    }

    private JsonObject cartItems(String uid, String images) {
        if (uid.isEmpty()) {
            return ack(0, "Missing uid");
        }
        JsonObject cart = cart(uid);
        JsonArray items = new JsonArray();
        for (JsonElement line : cart.getAsJsonArray("lines")) {
            JsonObject product = find(table("products"), "id", str(line, "pid"));
            JsonObject item = copy(line, "id", "pid", "qty");
            item.addProperty("name", str(product, "name"));
            item.addProperty("image_path", images + str(line, "pid") + ".png");
            item.addProperty("sku", str(product, "sku"));
            item.addProperty("unitprice", str(product, "price"));
            items.add(item);
        }
        JsonObject result = copy(cart, "cart_id");
        result.add("items", items);
        JsonObject o = ack(1, null);
        o.add("result", result);
        return o;
    }

    private JsonObject removeCartItem(String uid, String lineId) {
        if (uid.isEmpty() || lineId.isEmpty()) {
            return ack(0, uid.isEmpty() ? "Missing uid" : "Missing cid");
        }
        JsonObject cart = carts.get(uid);
        JsonObject line = cart == null ? null : find(cart.getAsJsonArray("lines"), "id", lineId);
        if (line == null) {
            return ack(0, "Cart item not found: " + lineId);
        }
        cart.getAsJsonArray("lines").remove(line);
        return ack(1, "Item removed from cart");
    }

    private JsonObject placeOrder(Map<String, String> p, String status, boolean withAmount) {
        JsonElement wanted;
        try {
            wanted = GSON.fromJson(arg(p, "products"), JsonElement.class);
        } catch (JsonParseException e) {
            wanted = null;
        }
        boolean noProducts = wanted == null || !wanted.isJsonArray() || wanted.getAsJsonArray().size() == 0;
        List<String> missing = new ArrayList<String>();
        for (String key : new String[] {"name", "plan", "emi", "d_o_c", "products"}) {
            if (key.equals("products") ? noProducts : arg(p, key).trim().isEmpty()) {
                missing.add(key);
            }
        }
        if (!missing.isEmpty()) {
            return ack(0, "Missing " + String.join(", ", missing));
        }
        JsonArray items = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement want : wanted.getAsJsonArray()) {
            JsonObject product = find(table("products"), "id", str(want, "pid"));
            int qty = quantity(str(want, "qty"));
            if (product == null || qty < 1) {
                return ack(0, product == null ? "Unknown product: " + str(want, "pid") : "Invalid qty: " + str(want, "qty"));
            }
            JsonObject item = new JsonObject();
            item.addProperty("pid", str(product, "id"));
            item.addProperty("name", str(product, "name"));
            item.addProperty("sku", str(product, "sku"));
            item.addProperty("qty", String.valueOf(qty));
            item.addProperty("unitprice", str(product, "price"));
            items.add(item);
            amount = amount.add(new BigDecimal(str(product, "price")).multiply(BigDecimal.valueOf(qty)));
        }
        JsonObject order = new JsonObject();
        order.addProperty("uid", "");
        order.addProperty("date_of_delivery", "");
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("r_p") && !e.getKey().equals("service")) {
                order.addProperty(e.getKey(), e.getValue());
            }
        }
        String id = String.valueOf(nextId++);
        order.addProperty("id", id);
        order.addProperty("orderdate", dateFormat().format(new Date()));
        order.addProperty("orderstatus", status);
        order.addProperty("reason", "");
        order.add("items", items);
        table("orders").add(order);
        carts.remove(str(order, "uid"));
        JsonObject o = ack(1, status + " placed successfully");
        if (withAmount) {
            o.addProperty("cart_id", id);
            o.addProperty("amount", amount.stripTrailingZeros().toPlainString());
        }
        return o;
    }

    private JsonObject orderHistory(String uid) {
        if (uid.isEmpty()) {
            return ack(0, "Missing uid");
        }
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (JsonElement order : table("orders")) {
            if (str(order, "uid").equals(uid)) {
                mine.add(order.getAsJsonObject());
            }
        }
        Collections.sort(mine, (a, b) -> Integer.parseInt(str(b, "id")) - Integer.parseInt(str(a, "id")));
        JsonArray result = new JsonArray();
        for (JsonObject order : mine) {
            JsonObject row = copy(order, "name", "orderdate", "date_of_delivery", "orderstatus", "remarks", "reason");
            row.addProperty("cart_id", str(order, "id"));
            result.add(row);
        }
        return list(result, "No Booking Found");
    }

    private JsonObject orderDetail(String uid, String orderId) {
        JsonObject order = find(table("orders"), "id", orderId);
        if (uid.isEmpty() || orderId.isEmpty()) {
            return ack(0, uid.isEmpty() ? "Missing uid" : "Missing cid");
        } else if (order == null || !str(order, "uid").equals(uid)) {
            return ack(0, "No Booking Found for cid " + orderId);
        }
        JsonObject o = ack(1, null);
        o.addProperty("cart_id", orderId);
        for (String field : DETAIL_FIELDS) {
            o.addProperty(field, str(order, field));
        }
        o.add("items", order.getAsJsonArray("items").deepCopy());
        return o;
    }

    private JsonObject cart(String uid) {
        JsonObject cart = carts.get(uid);
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("uid", uid);
            cart.addProperty("cart_id", String.valueOf(nextId++));
            cart.add("lines", new JsonArray());
            carts.put(uid, cart);
        }
        return cart;
    }

    private JsonArray table(String name) {
        return store.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (str(row, key).equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject copy(JsonElement row, String... fields) {
        JsonObject o = new JsonObject();
        for (String field : fields) {
            o.addProperty(field, str(row, field));
        }
        return o;
    }

    private static String str(JsonElement row, String key) {
        JsonElement value = row != null && row.isJsonObject() ? row.getAsJsonObject().get(key) : null;
        return value != null && value.isJsonPrimitive() ? value.getAsString() : "";
    }

    private static String arg(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static int quantity(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        f.setLenient(false);
        return f;
    }

    private static Date parseDate(String text) {
        try {
            return text.matches("\\d{1,2}/\\d{1,2}/\\d{4}") ? dateFormat().parse(text) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static JsonObject list(JsonArray result, String none) {
        JsonObject o = result.size() == 0 ? ack(0, none) : ack(1, null);
        o.add("result", result);
        return o;
    }

    private static JsonObject ack(int ack, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ack", ack);
        if (message != null) {
            o.addProperty("ack_msg", message);
        }
        return o;
    }
}
