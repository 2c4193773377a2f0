// Stand-in for the VK API (not reachable here): a small HTTP server on this machine that answers
// wall.get (owner_id, offset, count) and wall.search (owner_id, query, offset, count) in VK's
// response shape from a JSON file that holds an array of wall posts.
package vk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class VkServer {

    /** Serves the posts of the file on a free port of 127.0.0.1 and returns the API address. */
    public static String start(String file) throws IOException {
        JsonArray posts;
        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            posts = new JsonParser().parse(reader).getAsJsonArray();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/method/", exchange -> answer(exchange, posts));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/method/";
    }

    private static void answer(HttpExchange exchange, JsonArray posts) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/method/".length());
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }

        JsonObject body = new JsonObject();
        if (method.equals("wall.get") || method.equals("wall.search")) {
            // wall.search here keeps the posts whose text holds the query as a plain
            // case-insensitive substring, whereas VK runs its own search. wall.get uses the empty
            // string, which every text contains, so it keeps all posts of the owner.
            String text = method.equals("wall.search") ? params.getOrDefault("query", "").toLowerCase() : "";
            JsonArray found = new JsonArray();
            for (JsonElement post : posts) {
                JsonObject item = post.getAsJsonObject();
                if (item.get("owner_id").getAsString().equals(params.get("owner_id"))
                        && item.get("text").getAsString().toLowerCase().contains(text))
                    found.add(item);
            }
            int offset = Integer.parseInt(params.getOrDefault("offset", "0"));
            int count = Math.min(Integer.parseInt(params.getOrDefault("count", "20")), 100);
            JsonArray items = new JsonArray();
            for (int i = offset; i < found.size() && i < offset + count; i++)
                items.add(found.get(i));
            JsonObject response = new JsonObject();
            response.addProperty("count", found.size());
            response.add("items", items);
            body.add("response", response);
        } else {
            JsonObject error = new JsonObject();
            // VK's error object also lists request_params, which this stub leaves out.
            error.addProperty("error_code", 3);
            error.addProperty("error_msg", "Unknown method passed");
            body.add("error", error);
        }

        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
