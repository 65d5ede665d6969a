// Stand-in server: face merge. The uploaded photo blended half and half with the template asked, as a Base64 JPEG.
package standin.routes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.Call;
import standin.Route;

public final class FaceMergeRoute implements Route {
    @Override
    public String[] paths() {
        return new String[]{"api.example/face/merge"};
    }

    @Override
    public void handle(Call call) throws IOException {
        Object body = call.bodyJson();
        Map<?, ?> req = body instanceof Map ? (Map<?, ?>) body : new LinkedHashMap<>();
        String templateUrl = (String) req.get("template_url");
        String photo = (String) req.get("merge_base64");
        BufferedImage template = FaceImages.fetch(templateUrl);
        BufferedImage face = photo == null ? null : FaceImages.decode(Base64.getMimeDecoder().decode(photo));
        Map<String, Object> out = new LinkedHashMap<>();
        if (template == null) {
            out.put("error_message", "template not found: " + templateUrl);
        } else if (face == null) {
            out.put("error_message", "no merge image");
        } else {
            out.put("result", Base64.getEncoder().encodeToString(jpeg(blend(face, template))));
            out.put("error_message", "");
        }
        call.json(out);
    }

    /** The template's size; each pixel the mean of the photo (scaled to it) and the template. */
    static BufferedImage blend(BufferedImage face, BufferedImage template) {
        int w = template.getWidth(), h = template.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = face.getRGB(x * face.getWidth() / w, y * face.getHeight() / h);
                int b = template.getRGB(x, y);
                int r = (((a >> 16) & 0xff) + ((b >> 16) & 0xff)) / 2;
                int g = (((a >> 8) & 0xff) + ((b >> 8) & 0xff)) / 2;
                int bl = ((a & 0xff) + (b & 0xff)) / 2;
                out.setRGB(x, y, (r << 16) | (g << 8) | bl);
            }
        }
        return out;
    }

    private static byte[] jpeg(BufferedImage img) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", bytes);
        return bytes.toByteArray();
    }
}
