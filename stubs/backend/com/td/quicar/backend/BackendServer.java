// Stand-in for the servers the app talks to: the car-sharing backend (under /rest/), its content
// server (under /appcms/) and Google's directions, place autocomplete and place details web APIs
// (under /maps/api/). One small HTTP server on a free loopback port, with its users, stations,
// cars, places and content in stubs/backend/data.json. It checks passwords and tokens, keeps the
// bookings of each user, answers with the cars' availability as the bookings leave it, and
// computes a walking route between the two points it is given.
package com.td.quicar.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class BackendServer {

    private static final String DATA_FILE = "stubs/backend/data.json";
    // the app's Gson reads dates in this pattern (ApiModule)
    private static final String DATE_PATTERN = "dd.MM.yyyy HH:mm:ss";
    private static final double WALK_METRES_PER_MINUTE = 5000 / 60.0;
    // placeholder for every car and station picture: a tiny grey PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEUlEQVR4nGOYt+UEHDHg5AAA6gIZOd8YMhQAAAAASUVORK5CYII=");

    private final JsonObject data;
    private final HttpServer http;
    private final long started = System.currentTimeMillis();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.GERMANY);
    private int lastBookingId;

    /** A reservation of one car by one user. */
    private static final class Booking {
        String id;
        String userId;
        String vehicleId;
        long start;
        long end;
        JsonObject json;
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private BackendServer() throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a fresh server, with the data file's state, on a free loopback port. */
    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** The base address, http://127.0.0.1:PORT. */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Reply reply = null;
        try {
            if (path.startsWith("/rest/")) {
                reply = rest(exchange, path.substring("/rest/".length()), query);
            } else if (path.startsWith("/appcms/")) {
                reply = content(path.substring("/appcms/".length()));
            } else if (path.startsWith("/maps/api/")) {
                reply = google(path.substring("/maps/api/".length()), query);
            }
        } catch (RuntimeException e) {
            reply = error(400, e.toString());
        }
        if (reply == null) {
            reply = error(404, "not found: " + path);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    // ---- backend ----

    private Reply rest(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        String method = exchange.getRequestMethod();
        String[] parts = path.split("/");
        if (path.equals("authorize/token") && method.equals("POST")) {
            JsonObject user = userByEmail(query.get("username"));
            String password = query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("password");
            if (user == null || !user.get("password").getAsString().equals(password)) {
                return error(403, "invalid_grant");
            }
            String token = UUID.randomUUID().toString();
            users.put(token, user);
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 3600);
            answer.addProperty("groupDomain", getUrl() + "/appcms");
            return json(200, answer);
        }
        if (parts[0].equals("passwordreset") && parts.length == 2) {
            return userByEmail(parts[1]) == null ? error(404, "unknown address") : json(200, new JsonObject());
        }
        if (path.equals("pois")) {
            JsonObject answer = new JsonObject();
            answer.add("pois", pois());
            return json(200, answer);
        }
        if (path.equals("businessarea")) {
            JsonObject answer = new JsonObject();
            answer.add("businessArea", data.get("businessArea"));
            return json(200, answer);
        }
        if (parts[0].equals("stations") && parts.length == 2) {
            JsonObject station = byId(data.getAsJsonArray("stations"), parts[1]);
            return station == null ? null : json(200, station(station));
        }
        if (parts[0].equals("vehicles") && parts.length == 2) {
            JsonObject vehicle = byId(data.getAsJsonArray("vehicles"), parts[1]);
            return vehicle == null ? null : json(200, vehicle(vehicle));
        }
        if (parts[0].equals("images")) {
            return new Reply(200, "image/png", PNG);
        }
        if (!path.equals("user") && !parts[0].equals("booking")) {
            return null;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject user = authorization == null ? null : users.get(authorization.replaceFirst("^Bearer ", ""));
        if (user == null) {
            return error(401, "invalid_token");
        }
        String userId = user.get("id").getAsString();
        if (path.equals("user")) {
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"id", "name", "contractType", "current", "alternatives"}) {
                answer.add(key, user.get(key));
            }
            return json(200, answer);
        }
        if (path.equals("booking") && method.equals("GET")) {
            JsonArray answer = new JsonArray();
            for (Booking booking : activeBookings()) {
                if (booking.userId.equals(userId)) {
                    answer.add(booking.json);
                }
            }
            return json(200, answer);
        }
        if (path.equals("booking") && method.equals("POST")) {
            JsonObject request;
            try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                request = new JsonParser().parse(reader).getAsJsonObject();
            }
            return book(userId, request.get("vehicleId").getAsString());
        }
        if (parts.length == 2 && method.equals("DELETE")) {
            for (Booking booking : activeBookings()) {
                if (booking.userId.equals(userId) && booking.id.equals(parts[1])) {
                    bookings.remove(booking);
                    return json(200, new JsonObject());
                }
            }
            return error(404, "no such booking");
        }
        return null;
    }

    private Reply book(String userId, String vehicleId) {
        JsonObject vehicle = byId(data.getAsJsonArray("vehicles"), vehicleId);
        if (vehicle == null) {
            return error(404, "no such vehicle");
        }
        long now = System.currentTimeMillis();
        for (Booking other : activeBookings()) {
            if (other.userId.equals(userId)) {
                return error(400, "user already holds a booking");
            }
        }
        for (JsonElement period : unavailablePeriods(vehicle)) {
            if (isWithin(now, period.getAsJsonObject())) {
                return error(400, "vehicle is taken");
            }
        }
        Booking booking = new Booking();
        booking.id = String.valueOf(++lastBookingId);
        booking.userId = userId;
        booking.vehicleId = vehicleId;
        booking.start = now;
        booking.end = now + data.get("reservationMinutes").getAsLong() * 60000;
        booking.json = new JsonObject();
        booking.json.addProperty("id", booking.id);
        booking.json.addProperty("type", "blocknwalk");
        booking.json.addProperty("href", "vehicles/" + vehicleId);
        booking.json.addProperty("startDate", format(booking.start));
        booking.json.addProperty("endDate", format(booking.end));
        booking.json.add("startStationId", location(vehicle));
        booking.json.addProperty("vehicleType", vehicle.get("carModel").getAsString());
        bookings.add(booking);
        JsonObject answer = new JsonObject();
        answer.addProperty("bookingId", Integer.parseInt(booking.id));
        answer.addProperty("reservationTime", format(booking.end));
        return json(200, answer);
    }

    private List<Booking> activeBookings() {
        long now = System.currentTimeMillis();
        List<Booking> active = new ArrayList<>();
        for (Booking booking : bookings) {
            if (booking.end > now) {
                active.add(booking);
            }
        }
        return active;
    }

    private JsonArray pois() {
        JsonArray pois = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("stations")) {
            JsonObject station = element.getAsJsonObject();
            pois.add(poi(station.get("type").getAsString(), "stations/" + station.get("id").getAsString(),
                    station.get("location"), station.get("discount").getAsInt()));
        }
        for (JsonElement element : data.getAsJsonArray("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            if (vehicle.has("location")) {
                String type = vehicle.get("carModel").getAsString().equals("e-up!") ? "Free Floating e-up!" : "Free Floating Up!";
                pois.add(poi(type, "vehicles/" + vehicle.get("id").getAsString(), vehicle.get("location"), vehicle.get("discount").getAsInt()));
            }
        }
        for (JsonElement element : data.getAsJsonArray("registrationShops")) {
            JsonObject shop = element.getAsJsonObject();
            pois.add(poi("Registration Shop", "registrationshops/" + shop.get("id").getAsString(), shop.get("location"), 0));
        }
        return pois;
    }

    private static JsonObject poi(String type, String href, JsonElement location, int discount) {
        JsonObject poi = new JsonObject();
        poi.addProperty("type", type);
        poi.addProperty("href", href);
        poi.add("location", location);
        poi.addProperty("discount", discount);
        return poi;
    }

    private JsonObject station(JsonObject station) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"id", "type", "discount", "imageUrl"}) {
            answer.add(key, station.get(key));
        }
        JsonArray vehicles = new JsonArray();
        for (JsonElement id : station.getAsJsonArray("vehicles")) {
            vehicles.add(vehicle(byId(data.getAsJsonArray("vehicles"), id.getAsString())));
        }
        answer.add("vehicles", vehicles);
        return answer;
    }

    private JsonObject vehicle(JsonObject vehicle) {
        JsonObject answer = new JsonObject();
        for (String key : new String[]{"id", "licensePlate", "carModel", "seats", "fuelType", "fuelLevel", "range", "imageUrl", "carDamages"}) {
            answer.add(key, vehicle.get(key));
        }
        answer.add("extraOption", data.getAsJsonObject("extraOptions").get(vehicle.get("extraOption").getAsString()));
        answer.add("location", location(vehicle));
        answer.add("unavailablePeriods", unavailablePeriods(vehicle));
        return answer;
    }

    /** A free-floating car has its own location; a station's car stands at its station. */
    private JsonElement location(JsonObject vehicle) {
        if (vehicle.has("location")) {
            return vehicle.get("location");
        }
        for (JsonElement station : data.getAsJsonArray("stations")) {
            if (station.getAsJsonObject().getAsJsonArray("vehicles").contains(vehicle.get("id"))) {
                return station.getAsJsonObject().get("location");
            }
        }
        return null;
    }

    /** Other customers' bookings ("blocked", minutes after the start of this server) and ours. */
    private JsonArray unavailablePeriods(JsonObject vehicle) {
        JsonArray periods = new JsonArray();
        if (vehicle.has("blocked")) {
            JsonArray blocked = vehicle.getAsJsonArray("blocked");
            periods.add(period(started + blocked.get(0).getAsLong() * 60000, started + blocked.get(1).getAsLong() * 60000));
        }
        for (Booking booking : activeBookings()) {
            if (booking.vehicleId.equals(vehicle.get("id").getAsString())) {
                periods.add(period(booking.start, booking.end));
            }
        }
        return periods;
    }

    private JsonObject period(long from, long to) {
        JsonObject period = new JsonObject();
        period.addProperty("from", format(from));
        period.addProperty("to", format(to));
        return period;
    }

    private boolean isWithin(long time, JsonObject period) {
        try {
            return dateFormat.parse(period.get("from").getAsString()).getTime() <= time
                    && time < dateFormat.parse(period.get("to").getAsString()).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject userByEmail(String email) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private String format(long time) {
        return dateFormat.format(new Date(time));
    }

    // ---- content server ----

    private Reply content(String path) {
        String base = getUrl() + "/appcms/";
        if (path.equals("data/uploads/faq.json") || path.equals("data/uploads/legal.json")) {
            // the links in the data file are relative to the content server
            String json = data.get(path.equals("data/uploads/faq.json") ? "faq" : "legal").toString();
            return new Reply(200, "application/json; charset=utf-8",
                    json.replace("\"URL\":\"", "\"URL\":\"" + base).getBytes(StandardCharsets.UTF_8));
        }
        JsonElement page = data.getAsJsonObject("content").get(path);
        return page == null ? null : new Reply(200, "text/html; charset=utf-8", page.getAsString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- Google web APIs ----

    private Reply google(String path, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        if (path.equals("directions/json")) {
            // Every directions request gets exactly one route with one leg and status OK, walked
            // in two straight segments whatever the mode or alternatives parameters say; Google's
            // Directions API follows the street network, defaults to driving and can answer
            // ZERO_RESULTS.
            JsonArray routes = new JsonArray();
            routes.add(walkingRoute(point(query.get("origin")), point(query.get("destination"))));
            answer.add("routes", routes);
        } else if (path.equals("place/autocomplete/json")) {
            // A prediction is every listed place whose description contains the input, ignoring
            // case, with only description and place_id; Google's autocomplete ranks its own
            // predictions and also sends fields such as matched_substrings and
            // structured_formatting.
            String input = query.get("input").toLowerCase(Locale.GERMANY);
            JsonArray predictions = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("places")) {
                JsonObject place = element.getAsJsonObject();
                if (place.get("description").getAsString().toLowerCase(Locale.GERMANY).contains(input)) {
                    JsonObject prediction = new JsonObject();
                    prediction.add("description", place.get("description"));
                    prediction.add("place_id", place.get("place_id"));
                    predictions.add(prediction);
                }
            }
            answer.add("predictions", predictions);
            answer.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
            return json(200, answer);
        } else if (path.equals("place/details/json")) {
            for (JsonElement element : data.getAsJsonArray("places")) {
                JsonObject place = element.getAsJsonObject();
                if (place.get("place_id").getAsString().equals(query.get("placeid"))) {
                    // The result carries only formatted_address, geometry.location and place_id;
                    // Google's place details also sends fields such as name, address_components
                    // and a geometry viewport unless the request limits the fields.
                    JsonObject geometry = new JsonObject();
                    geometry.add("location", latLng(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()));
                    JsonObject result = new JsonObject();
                    result.add("formatted_address", place.get("description"));
                    result.add("geometry", geometry);
                    result.add("place_id", place.get("place_id"));
                    answer.add("result", result);
                    answer.addProperty("status", "OK");
                    return json(200, answer);
                }
            }
            answer.addProperty("status", "NOT_FOUND");
            return json(200, answer);
        } else {
            return null;
        }
        answer.addProperty("status", "OK");
        return json(200, answer);
    }

    /** Walks along the meridian of the start, then along the parallel of the destination. */
    private JsonObject walkingRoute(double[] origin, double[] destination) {
        double[][] path = {origin, {destination[0], origin[1]}, destination};
        double metres = distance(path[0], path[1]) + distance(path[1], path[2]);
        long minutes = Math.max(1, Math.round(metres / WALK_METRES_PER_MINUTE));

        JsonObject distance = new JsonObject();
        distance.addProperty("text", metres < 1000 ? Math.round(metres / 10) * 10 + " m" : String.format(Locale.GERMANY, "%.1f km", metres / 1000));
        distance.addProperty("value", Math.round(metres));
        JsonObject duration = new JsonObject();
        duration.addProperty("text", minutes < 60 ? minutes + " Min." : minutes / 60 + " Std. " + minutes % 60 + " Min.");
        duration.addProperty("value", minutes * 60);
        // The leg has no steps array, which Google's Directions API fills for every leg.
        JsonObject leg = new JsonObject();
        leg.add("distance", distance);
        leg.add("duration", duration);
        leg.addProperty("start_address", nearestAddress(origin));
        leg.addProperty("end_address", nearestAddress(destination));
        leg.add("start_location", latLng(origin[0], origin[1]));
        leg.add("end_location", latLng(destination[0], destination[1]));
        JsonArray legs = new JsonArray();
        legs.add(leg);

        JsonObject bounds = new JsonObject();
        bounds.add("northeast", latLng(Math.max(origin[0], destination[0]), Math.max(origin[1], destination[1])));
        bounds.add("southwest", latLng(Math.min(origin[0], destination[0]), Math.min(origin[1], destination[1])));
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encodePolyline(path));
        JsonObject route = new JsonObject();
        route.add("bounds", bounds);
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        route.addProperty("summary", "");
        return route;
    }

    private String nearestAddress(double[] point) {
        String nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double d = distance(point, new double[]{place.get("lat").getAsDouble(), place.get("lng").getAsDouble()});
            if (d < best) {
                best = d;
                nearest = place.get("description").getAsString();
            }
        }
        return nearest;
    }

    /** Google's encoded polyline algorithm: deltas of 1e-5 degrees, zigzag, 5-bit chunks + 63. */
    private static String encodePolyline(double[][] points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(encoded, lat - lastLat);
            encodeValue(encoded, lng - lastLng);
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }

    private static void encodeValue(StringBuilder encoded, long value) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            encoded.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        encoded.append((char) (value + 63));
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static double[] point(String latLng) {
        String[] parts = latLng.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static JsonObject latLng(double lat, double lng) {
        JsonObject point = new JsonObject();
        point.addProperty("lat", lat);
        point.addProperty("lng", lng);
        return point;
    }

    // ---- HTTP ----

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                query.put(decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : "");
            }
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(status, body);
    }
}
