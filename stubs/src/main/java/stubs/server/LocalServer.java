/*
 * Stand-in for the app's servers (home feed, search suggestions, feedback, update info, remote config,
 * the yt-dlp runtime zip, media files, the gift icon and the analytics events): one small HTTP server on a
 * loopback port. Each route computes its answer from the request and from the data files under /server in this
 * module's resources.
 */
package stubs.server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class LocalServer {
    public static final int DEFAULT_PORT = 8765;

    private final HttpServer server;

    private LocalServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1 at the given port (0: a free one). */
    public static LocalServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/home", new HomeFeedRoute());
        server.createContext("/suggest", new SuggestRoute());
        server.createContext("/feedback", new FeedbackRoute());
        server.createContext("/update", new UpdateRoute());
        server.createContext("/config", new RemoteConfigRoute());
        server.createContext("/runtime", new RuntimeRoute());
        server.createContext("/media", new MediaRoute());
        server.createContext("/sa", new SensorsRoute());
        server.createContext("/gift", new GiftRoute());
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return new LocalServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's clients take, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Local server at " + server.baseUrl());
    }
}
