// Stand-in server: the palm reading (shouxiang) for a detected hand: the texts of its side from data/palm/readings.json, the shape from its proportions.
package standin.routes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import standin.Call;
import standin.Route;

public final class PalmResultRoute implements Route {

    @Override
    public String[] paths() {
        return new String[]{"sapi.palm-service.example/shouxiang/prod/v1"};
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handle(Call call) throws IOException {
        Map<String, Object> body = (Map<String, Object>) call.bodyJson();
        Object id = body == null ? null : body.get("img_id");
        Map<String, Object> job = (Map<String, Object>) call.state().get("ai/" + id);
        Map<String, Object> readings = (Map<String, Object>) call.dataJson("palm/readings.json");
        if (job == null || readings == null) {
            call.json(Call.failure("unknown img_id " + id));
            return;
        }
        boolean left = (Boolean) job.get("left");
        Map<String, Object> side = (Map<String, Object>) readings.get(left ? "left" : "right");
        BufferedImage image = ImageIO.read(new ByteArrayInputStream((byte[]) job.get("photo")));
        int type = shapeType((double) image.getWidth() / image.getHeight());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("zhang_wen", wrap(side.get("zhang_wen")));
        result.put("ping_fen", side.get("ping_fen"));
        result.put("shou_xiang", wrap(side.get("shou_xiang")));
        result.put("shou_xing", ((List<Object>) readings.get("shapes")).get(type - 1));
        result.put("hand_type", type);
        result.put("hand_url", job.get("url"));
        call.json(Call.success(result));
    }

    /** 1 earth (broad) .. 4 fire, 5 mixed, by the photo's width to height. */
    static int shapeType(double ratio) {
        return ratio >= 0.9 ? 1 : ratio >= 0.8 ? 2 : ratio >= 0.7 ? 3 : ratio >= 0.6 ? 4 : 5;
    }

    private static Map<String, Object> wrap(Object list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dec", list);
        return m;
    }
}
