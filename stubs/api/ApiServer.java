// Stand-in for the game's public web API, which cannot be reached here: a small HTTP server that
// answers the requests the app makes, computed from a plain data file that it reads again on every
// request, so that editing the file between two refreshes plays battles.
//
//   java stubs/api/ApiServer.java PORT DATAFILE
//
// The data file has one line per account and tank (blank lines and lines starting with # are
// skipped), in the columns of COLUMNS below. Account totals are the sums over the account's lines;
// global_rating is computed from them by the formula in account(), and last_battle_time is the data
// file's modification time. Paths served: /wot/account/list/ (search: nickname prefix),
// /wot/account/info/, /wot/account/tanks/ and /wot/tanks/stats/ (account_id: a comma-separated list;
// tank_id: an optional filter). "fields" is ignored.
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    static final List<String> COLUMNS = Arrays.asList("account_id", "nickname", "tank_id", "battles", "wins", "losses",
            "damage_dealt", "damage_received", "frags", "spotted", "capture_points", "dropped_capture_points", "xp",
            "shots", "hits", "survived_battles", "max_xp", "max_frags", "mark_of_mastery");
    // the figures summed into an account's or a tank's "all" statistics
    static final List<String> SUMMED = COLUMNS.subList(3, 16);

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("API stand-in on http://127.0.0.1:" + args[0]);
    }

    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wot/", exchange -> {
            try {
                reply(exchange, 200, answer(exchange.getRequestURI().getPath(), query(exchange), data));
            } catch (RuntimeException | IOException e) {
                reply(exchange, 500, error(e.toString()));
            }
        });
        server.start();
        return server;
    }

    static String answer(String path, Map<String, String> query, Path data) throws IOException {
        List<Map<String, String>> lines = read(data);
        if (path.startsWith("/wot/account/list")) {
            String search = query.getOrDefault("search", "");
            if (search.isEmpty()) return error("SEARCH_NOT_SPECIFIED");
            Map<String, String> found = new LinkedHashMap<>();
            for (Map<String, String> line : lines)
                if (line.get("nickname").toLowerCase().startsWith(search.toLowerCase()))
                    found.put(line.get("account_id"), line.get("nickname"));
            List<String> players = new ArrayList<>();
            found.forEach((id, nick) -> players.add("{\"nickname\":" + quote(nick) + ",\"account_id\":" + id + "}"));
            return ok("[" + String.join(",", players) + "]");
        }
        String[] ids = query.getOrDefault("account_id", "").split(",");
        List<String> filter = query.containsKey("tank_id") ? Arrays.asList(query.get("tank_id").split(",")) : null;
        StringBuilder accounts = new StringBuilder();
        for (String id : ids) {
            List<Map<String, String>> tanks = new ArrayList<>();
            for (Map<String, String> line : lines)
                if (line.get("account_id").equals(id) && (filter == null || filter.contains(line.get("tank_id")))) tanks.add(line);
            if (accounts.length() > 0) accounts.append(',');
            accounts.append(quote(id)).append(':');
            if (tanks.isEmpty() && filter == null) accounts.append("null");
            else if (path.startsWith("/wot/account/info")) accounts.append(account(id, tanks, Files.getLastModifiedTime(data).toMillis() / 1000));
            else if (path.startsWith("/wot/account/tanks")) accounts.append(list(tanks, false));
            else if (path.startsWith("/wot/tanks/stats")) accounts.append(list(tanks, true));
            else return error("METHOD_NOT_FOUND");
        }
        return ok("{" + accounts + "}");
    }

    static String account(String id, List<Map<String, String>> tanks, long lastBattle) {
        Map<String, Long> total = new HashMap<>();
        long maxXp = 0;
        for (Map<String, String> tank : tanks) {
            for (String figure : SUMMED) total.merge(figure, Long.parseLong(tank.get(figure)), Long::sum);
            maxXp = Math.max(maxXp, Long.parseLong(tank.get("max_xp")));
        }
        long battles = Math.max(1, total.get("battles"));
        // the stand-in's personal rating: 50 per percent of wins plus the average damage and experience
        long rating = (total.get("wins") * 5000 + total.get("damage_dealt") + total.get("xp")) / battles;
        return "{\"account_id\":" + id + ",\"nickname\":" + quote(tanks.get(0).get("nickname")) + ",\"global_rating\":" + rating
                + ",\"last_battle_time\":" + lastBattle + ",\"statistics\":{\"max_xp\":" + maxXp + ",\"all\":" + all(total) + "}}";
    }

    // an account's tanks: /wot/tanks/stats/ (full) or /wot/account/tanks/ (battles and wins)
    static String list(List<Map<String, String>> tanks, boolean full) {
        List<String> items = new ArrayList<>();
        for (Map<String, String> tank : tanks) {
            String head = "{\"tank_id\":" + tank.get("tank_id") + ",\"mark_of_mastery\":" + tank.get("mark_of_mastery");
            if (!full) {
                items.add(head + ",\"statistics\":{\"battles\":" + tank.get("battles") + ",\"wins\":" + tank.get("wins") + "}}");
                continue;
            }
            Map<String, Long> total = new HashMap<>();
            for (String figure : SUMMED) total.put(figure, Long.parseLong(tank.get(figure)));
            items.add(head + ",\"account_id\":" + tank.get("account_id") + ",\"max_xp\":" + tank.get("max_xp")
                    + ",\"max_frags\":" + tank.get("max_frags") + ",\"all\":" + all(total) + "}");
        }
        return "[" + String.join(",", items) + "]";
    }

    // summed figures and those derived from them
    static String all(Map<String, Long> total) {
        StringBuilder json = new StringBuilder("{");
        total.forEach((figure, value) -> json.append('"').append(figure).append("\":").append(value).append(','));
        long battles = Math.max(1, total.get("battles"));
        json.append("\"draws\":").append(total.get("battles") - total.get("wins") - total.get("losses"))
                .append(",\"battle_avg_xp\":").append(total.get("xp") / battles)
                .append(",\"hits_percents\":").append(total.get("hits") * 100 / Math.max(1, total.get("shots")));
        return json.append('}').toString();
    }

    static List<Map<String, String>> read(Path data) throws IOException {
        List<Map<String, String>> lines = new ArrayList<>();
        for (String text : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (text.trim().isEmpty() || text.trim().startsWith("#")) continue;
            String[] values = text.trim().split("\\s+");
            Map<String, String> line = new HashMap<>();
            for (int i = 0; i < COLUMNS.size(); i++) line.put(COLUMNS.get(i), values[i]);
            lines.add(line);
        }
        return lines;
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    static String ok(String data) {
        return "{\"status\":\"ok\",\"data\":" + data + "}";
    }

    static String error(String message) {
        return "{\"status\":\"error\",\"error\":{\"message\":" + quote(message) + "}}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
