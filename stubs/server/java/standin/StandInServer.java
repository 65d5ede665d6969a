// Stand-in server: one local HTTP server for every host the app names (api.example, config.example, sapi.palm-service.example, articles.example, res0.images.example, 203.0.113.10, ...), answering from stubs/server/data and from each request.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The app reaches a named address through this server as {@code http://127.0.0.1:PORT/<host>/<path>?<query>}
 * (see the app's {@code lib.ServerSetting}). Routes are the classes of package {@code standin.routes}
 * that implement {@link Route}: adding a route is adding one file there.
 */
public final class StandInServer {
    /** The app's setting: a system property naming the server that takes every request. */
    public static final String SETTING = "horoscope.server";

    private static StandInServer running;
    static volatile Path overrideDir;

    private final HttpServer http;
    private final Path dataDir;
    private final List<Route> routes;
    final Map<String, Object> state = new ConcurrentHashMap<>();

    private StandInServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.routes = discoverRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> new Call(this, exchange).dispatch());
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts the server once per JVM on a free loopback port; returns the port. */
    public static synchronized int start() {
        if (running == null) {
            try {
                running = new StandInServer(0, defaultDataDir());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running.port();
    }

    /** Starts the server if needed and points the app's setting at it; returns the base url. */
    public static String pointApp() {
        String base = "http://127.0.0.1:" + start();
        System.setProperty(SETTING, base);
        return base;
    }

    /** For a test: this directory serves as the data directory until reset with null. */
    public static void overrideData(Path dir) {
        overrideDir = dir;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static Path defaultDataDir() {
        String dir = System.getProperty("standin.data");
        if (dir != null) return Paths.get(dir);
        Path p = Paths.get("stubs/server/data");
        return p.toFile().isDirectory() ? p : Paths.get(System.getProperty("user.dir"), "stubs/server/data");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    Path dataDir() {
        return dataDir;
    }

    /** The route for "host/path": an exact key first, else the longest key ending in '*' that prefixes it. */
    Route find(String hostAndPath) {
        Route best = null;
        int bestLen = -1;
        for (Route r : routes) {
            for (String key : r.paths()) {
                if (key.equals(hostAndPath)) return r;
                if (key.endsWith("*") && hostAndPath.startsWith(key.substring(0, key.length() - 1))
                        && key.length() > bestLen) {
                    best = r;
                    bestLen = key.length();
                }
            }
        }
        return best;
    }

    private static List<Route> discoverRoutes() throws IOException {
        String pkg = "standin.routes";
        String dir = pkg.replace('.', '/');
        List<String> names = new ArrayList<>();
        Enumeration<URL> urls = StandInServer.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) names.add(n.substring(dir.length() + 1));
                    }
                }
            } else {
                String[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).list();
                if (files != null) for (String n : files) names.add(n);
            }
        }
        List<Route> found = new ArrayList<>();
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("$")) continue;
            try {
                Class<?> c = Class.forName(pkg + "." + n.substring(0, n.length() - 6));
                if (Route.class.isAssignableFrom(c) && !c.isInterface()) found.add((Route) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route " + n, e);
            }
        }
        return found;
    }

    /** {@code java -cp target/server standin.StandInServer [port] [dataDir]} */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = args.length > 1 ? Paths.get(args[1]) : defaultDataDir();
        StandInServer s = new StandInServer(port, data);
        running = s;
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + " (data " + data.toAbsolutePath()
                + ", " + s.routes.size() + " routes); give the app -D" + SETTING + "=http://127.0.0.1:" + s.port());
    }
}
