/*
 * Stand-in for the app's two image hosts, images.example and media-host.example, which can't be
 * reached here. A JDK-only HTTPS server on 127.0.0.1:443: /databaseimg.php lists the .jpg files of
 * a folder as a JSON array of {"id": "N", "img_url": "NAME"} (ids from 1, NAME the file's name
 * without .jpg), and /image/NAME.jpg serves that file. The hosts file beside it points both names
 * here, and server.p12 holds the certificate that keytool made for both. Run from the project's
 * folder: java stubs/server/ImageServer.java
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ImageServer {

    private ImageServer() {
    }

    public static void main(String[] args) throws Exception {
        File folder = new File("stubs/server/images");
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream("stubs/server/server.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/databaseimg.php", exchange -> send(exchange, 200, "application/json",
                list(folder).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/image/", exchange -> {
            File picture = new File(folder, exchange.getRequestURI().getPath().substring("/image/".length()));
            if (picture.getName().endsWith(".jpg") && picture.isFile()) {
                send(exchange, 200, "image/jpeg", Files.readAllBytes(picture.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    static String list(File folder) {
        String[] names = folder.list((dir, name) -> name.endsWith(".jpg"));
        Arrays.sort(names);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1).append("\",\"img_url\":\"")
                    .append(names[i], 0, names[i].length() - ".jpg".length()).append("\"}");
        }
        return json.append("]").toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
