// Stand-in for the currency-rate server (not reachable here): a local HTTP server answering from its own rate table.
package service;

import com.sun.net.httpserver.HttpServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * GET /live answers {"success":true,"timestamp":now,"source":"USD","quotes":{"USDXXX":rate,...}}
 * with the units of each currency per US dollar held in its table, stamped with the current time.
 * Start: {@code java -cp target/classes service.CurrencyRateServer [port] [rates.properties]}
 * (properties lines like {@code EUR=0.92}); the app reaches it at ServiceProvider.baseUrl.
 */
public class CurrencyRateServer {
    private final Map<String, Double> rates = new TreeMap<>();
    private final HttpServer server;

    /** port 0 picks a free port. */
    public CurrencyRateServer(int port, Map<String, Double> table) throws IOException {
        rates.putAll(table);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/live", exchange -> {
            byte[] body = quotesJson().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    public synchronized String quotesJson() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"success\":true,\"timestamp\":").append(System.currentTimeMillis() / 1000L)
                .append(",\"source\":\"USD\",\"quotes\":{");
        boolean first = true;
        for (Map.Entry<String, Double> e : rates.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            sb.append("\"USD").append(e.getKey()).append("\":").append(e.getValue());
        }
        return sb.append("}}").toString();
    }

    public synchronized void setRate(String code, double unitsPerUsd) {
        rates.put(code.toUpperCase(Locale.ROOT), unitsPerUsd);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to set as ServiceProvider.baseUrl. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Map<String, Double> table = new TreeMap<>();
        table.put("USD", 1.0);
        if (args.length > 1) {
            Properties props = new Properties();
            try (InputStream in = new FileInputStream(args[1])) {
                props.load(in);
            }
            for (String code : props.stringPropertyNames()) {
                table.put(code.trim().toUpperCase(Locale.ROOT), Double.parseDouble(props.getProperty(code).trim()));
            }
        }
        CurrencyRateServer rateServer = new CurrencyRateServer(port, table);
        rateServer.start();
        System.out.println("Currency rate server on " + rateServer.getBaseUrl() + "live with " + table.size() + " rates");
    }
}
