// Stand-in for the app's game server, used for runs and tests (in-memory, JDK HttpServer + Gson).
package scoreserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScoreServer {

    /** One registered player. */
    private static final class User {
        final String username;
        final String number;
        int score;

        User(String username, String number, int score) {
            this.username = username;
            this.number = number;
            this.score = score;
        }
    }

    private final HttpServer server;
    private final int currentVersion;
    private final List<User> oneDay = new ArrayList<>();
    private final List<User> weekly = new ArrayList<>();

    private ScoreServer(int port, int currentVersion) throws IOException {
        this.currentVersion = currentVersion;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
    }

    public static ScoreServer start(int port, int currentVersion) throws IOException {
        ScoreServer s = new ScoreServer(port, currentVersion);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int version = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        ScoreServer s = start(port, version);
        System.out.println("game server stand-in on " + s.baseUrl() + " (version " + version + ")");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> f = parseForm(ex.getRequestBody());
            String body = answer(ex.getRequestURI().getPath(), f);
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
        }
    }

    /** Returns the JSON reply for a path, or null for an unknown path. */
    private synchronized String answer(String path, Map<String, String> f) throws IOException {
        switch (path) {
            case "/get_version.php": {
                JsonArray a = new JsonArray();
                JsonObject o = new JsonObject();
                o.addProperty("currentversion", currentVersion);
                a.add(o);
                return a.toString();
            }
            case "/user_registration_one_day.php":
                return register(oneDay, f.get("one_day_reg_username"), f.get("one__day_reg_number"),
                        f.get("one__day_reg_score"));
            case "/user_login_one_day.php": {
                String name = f.get("one_day_reg_username");
                String number = f.get("one__day_reg_number");
                boolean found = oneDay.stream()
                        .anyMatch(u -> u.username.equals(name) && u.number.equals(number));
                return response(found ? "Found" : "Not Found");
            }
            case "/get_user_score.php":
                return scoreOf(oneDay, f.get("one__day_reg_number"));
            case "/update_user_score.php":
                return update(oneDay, f.get("one__day_reg_number"), f.get("one__day_reg_score"));
            case "/getwinners.php":
                return winners(oneDay, "one_day_reg_username", "one__day_reg_score");
            case "/winner_video_one_day.php":
                try (InputStream in = ScoreServer.class.getResourceAsStream("winner_videos.json")) {
                    return in == null ? "[]" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            case "/weekly_event/user_registration_weekly.php":
                return register(weekly, f.get("weekly_reg_username"), f.get("weekly_reg_number"),
                        f.get("weekly_reg_score"));
            case "/weekly_event/get_user_score_weekly.php":
                return scoreOf(weekly, f.get("weekly_reg_number"));
            case "/weekly_event/update_user_score_weekly.php":
                return update(weekly, f.get("weekly_reg_number"), f.get("weekly_reg_score"));
            case "/weekly_event/getwinners_weekly.php":
                return winners(weekly, "weekly_reg_username", "weekly_reg_score");
            default:
                return null;
        }
    }

    private static String register(List<User> store, String name, String number, String score) {
        if (isEmpty(name) || isEmpty(number)) {
            return response("false");
        }
        if (store.stream().anyMatch(u -> u.username.equals(name))) {
            return response("User Already Exist");
        }
        store.add(new User(name, number, parseScore(score)));
        return response("true");
    }

    private static String scoreOf(List<User> store, String number) {
        User u = byNumber(store, number);
        return String.valueOf(u == null ? 0 : u.score);
    }

    private static String update(List<User> store, String number, String score) {
        User u = byNumber(store, number);
        if (u == null) {
            return response("Oops Failed to change");
        }
        u.score = parseScore(score);
        return response("Successfully updated");
    }

    private static String winners(List<User> store, String nameField, String scoreField) {
        JsonArray a = new JsonArray();
        for (User u : store.stream().filter(u -> u.score > 0)
                .sorted(Comparator.comparingInt((User u) -> u.score).reversed()).toList()) {
            JsonObject o = new JsonObject();
            o.addProperty(nameField, u.username);
            o.addProperty(scoreField, u.score);
            a.add(o);
        }
        return a.toString();
    }

    private static User byNumber(List<User> store, String number) {
        return store.stream().filter(u -> u.number.equals(number)).findFirst().orElse(null);
    }

    private static String response(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("response", text);
        return o.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static int parseScore(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        Map<String, String> f = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }
}
