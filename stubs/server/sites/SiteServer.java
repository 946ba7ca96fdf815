// Stand-in for the outside http:// sites the app reads: the country lookup, the app's own list JSON
// and the stream pages. The JVM's http.proxyHost/http.proxyPort point at it, so every address in the
// code stays as it is. It serves each request from a folder as <folder>/<host>/<path> (index.html
// where the path ends in /), 404 where there is no file. A country lookup would need a geolocation
// database that no package serves, so its answer is the file that the run puts in the folder.
package sites;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;

public class SiteServer {

    private final HttpServer server;

    public SiteServer(Path folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().endsWith("/") ? uri.getPath() + "index.html" : uri.getPath();
            Path file = folder.resolve(uri.getHost() + path);
            if (Files.isRegularFile(file)) {
                String type = URLConnection.guessContentTypeFromName(path);
                exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                exchange.sendResponseHeaders(200, Files.size(file));
                try (OutputStream body = exchange.getResponseBody()) {
                    Files.copy(file, body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
