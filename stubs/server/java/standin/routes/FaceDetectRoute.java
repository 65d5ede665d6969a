// Stand-in server: face detection. Finds the skin-toned area of the uploaded photo; a face when it is large enough.
package standin.routes;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Call;
import standin.Route;

public final class FaceDetectRoute implements Route {
    @Override
    public String[] paths() {
        return new String[]{"api.example/face/detect"};
    }

    @Override
    public void handle(Call call) throws IOException {
        Object body = call.bodyJson();
        String url = body instanceof Map ? (String) ((Map<?, ?>) body).get("image_url") : null;
        BufferedImage img = FaceImages.fetch(url);
        if (img == null) {
            call.json(fail(1001, "image not found: " + url));
            return;
        }
        Map<String, Object> dots = detect(img);
        if (dots == null) {
            call.json(fail(1002, "no face found"));
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("faceUrl", url);
        data.put("dots", dots);
        call.json(Call.success(data));
    }

    private static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = Call.failure(msg);
        m.put("code", code);
        return m;
    }

    /** The bounding box of skin-toned pixels, with five dots (eyes, nose, mouth corners) in it; null below 5% of the image. */
    static Map<String, Object> detect(BufferedImage img) {
        int w = img.getWidth(), h = img.getHeight();
        int minX = w, minY = h, maxX = -1, maxY = -1, count = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = img.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15) {
                    count++;
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (count * 20 < w * h) return null;
        int fw = maxX - minX + 1, fh = maxY - minY + 1;
        List<Object> points = new ArrayList<>();
        int[][] rel = {{30, 38}, {70, 38}, {50, 58}, {35, 78}, {65, 78}};
        for (int[] p : rel) {
            points.add(minX + fw * p[0] / 100);
            points.add(minY + fh * p[1] / 100);
        }
        Map<String, Object> dots = new LinkedHashMap<>();
        dots.put("left", minX);
        dots.put("top", minY);
        dots.put("width", fw);
        dots.put("height", fh);
        dots.put("points", points);
        return dots;
    }
}
