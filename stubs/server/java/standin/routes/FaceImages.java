// Stand-in server: reads the images the face routes work on (uploaded photos, templates) back through this server.
package standin.routes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import standin.StandInServer;

final class FaceImages {
    private FaceImages() {
    }

    /** The image at the url the app was given (http://host/path), fetched from this server; null if none. */
    static BufferedImage fetch(String url) {
        if (url == null || !url.startsWith("http")) return null;
        try {
            URL u = new URL(url);
            String host = u.getPort() < 0 ? u.getHost() : u.getHost() + ":" + u.getPort();
            URL local = new URL("http://127.0.0.1:" + StandInServer.start() + "/" + host + u.getFile());
            HttpURLConnection c = (HttpURLConnection) local.openConnection();
            if (c.getResponseCode() != 200) return null;
            try (InputStream in = c.getInputStream()) {
                return ImageIO.read(in);
            }
        } catch (IOException e) {
            return null;
        }
    }

    static BufferedImage decode(byte[] bytes) {
        try {
            return bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }
}
