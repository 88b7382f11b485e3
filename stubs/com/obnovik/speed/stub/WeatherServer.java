/*
 * A stand-in: a small local weather server for the home page's weather (utils.WeatherService),
 * since no real weather service can be had here. It answers GET /weather?place=NAME from a data
 * file (stubs/weather.csv by default) and 404 for a place the file doesn't hold.
 * Start: mvn -q compile && java -cp target/classes com.obnovik.speed.stub.WeatherServer 8091 [data file]
 */
package com.obnovik.speed.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherServer implements HttpHandler {

    /** Place (lower case) to its rows {day, temperature, description}, in file order. */
    final Map<String, List<String[]>> places = new HashMap<String, List<String[]>>();

    WeatherServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split(",", 4);
            String key = cells[0].trim().toLowerCase(Locale.ROOT);
            if (!places.containsKey(key)) {
                places.put(key, new ArrayList<String[]>());
            }
            places.get(key).add(new String[]{cells[1].trim(), cells[2].trim(), cells[3].trim().replaceAll("^\"|\"$", "")});
        }
    }

    /** Serves on the loopback address; port 0 takes a free one (see getAddress()). */
    public static HttpServer start(int port, String dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/weather", new WeatherServer(dataFile));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091, args.length > 1 ? args[1] : "stubs/weather.csv");
        System.out.println("weather stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String place = "";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && query.startsWith("place=")) {
            place = URLDecoder.decode(query.substring(6), "UTF-8");
        }
        List<String[]> rows = places.get(place.trim().toLowerCase(Locale.ROOT));
        String now = null;
        StringBuilder forecasts = new StringBuilder();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            String[] row = rows.get(i);
            String fields = "\"temperature\": " + quote(row[1]) + ", \"description\": " + quote(row[2]);
            if (row[0].equals("now")) {
                now = fields;
            } else {
                forecasts.append(forecasts.length() > 0 ? ", " : "").append("{\"day\": ").append(quote(row[0])).append(", ").append(fields).append("}");
            }
        }
        int status = 200;
        String answer = "{\"place\": " + quote(place) + ", " + now + ", \"forecasts\": [" + forecasts + "]}";
        if (now == null) {
            // a place the file doesn't hold, or holds no current weather for
            status = 404;
            answer = "{\"error\": " + quote("unknown place: " + place) + "}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
