// Stand-in for the special-theme download server (not reachable here): a local HTTP server handing out the theme packages the build makes.
package service;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * GET /themes/NAME.zip answers the package of theme NAME: a zip holding NAME.json (the theme's metadata)
 * and NAME.zip (its resources-only APK), as SpecialThemeResourceManager downloads, unzips and loads it.
 * The build makes each package from stubs/service/themes/NAME into service/themes/NAME.zip on the class path.
 * Start: {@code java -cp target/classes service.ThemePackageServer [port]}; the app reaches it at
 * ThemeConstants.DROPBOX_BASE_CONTENT_URL (setting {@code theme.server.url}).
 */
public class ThemePackageServer {
    private final HttpServer server;

    /** port 0 picks a free port. */
    public ThemePackageServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/themes/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/themes/".length());
            byte[] body = name.contains("/") || name.contains("..") ? null : readPackage(name);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().add("Content-Type", "application/zip");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** The package NAME (for example "ocean.zip"), or null when the build made none of that name. */
    public byte[] readPackage(String name) throws IOException {
        try (InputStream in = ThemePackageServer.class.getResourceAsStream("themes/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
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

    /** The base URL to set as ThemeConstants.DROPBOX_BASE_CONTENT_URL. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8766;
        ThemePackageServer themeServer = new ThemePackageServer(port);
        themeServer.start();
        System.out.println("Theme package server on " + themeServer.getBaseUrl() + "themes/");
    }
}
