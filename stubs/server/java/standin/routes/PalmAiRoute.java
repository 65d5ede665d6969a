// Stand-in server: the AI hand detection; no real detection, the hand is the uploaded photo's frame, with finger centres and lines placed by its size.
package standin.routes;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import standin.Call;
import standin.Route;

public final class PalmAiRoute implements Route {
    static final String HOST = "ai.palm-service.example";
    /** A poll answered while the detection still runs, before the hand. */
    private static final int POLLS_BEFORE_DONE = 1;

    @Override
    public String[] paths() {
        return new String[]{HOST + "/ai/upload", HOST + "/ai/result"};
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.path().equals("/ai/upload")) {
            upload(call);
        } else {
            result(call);
        }
    }

    private void upload(Call call) throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> body = (Map<String, Object>) call.bodyJson();
        String url = (String) body.get("url");
        byte[] photo = PalmUploadRoute.photo(call, url);
        if (photo == null) {
            call.json(answer(10001, "no uploaded photo at " + url, false, null));
            return;
        }
        String id = body.get("type") + "-" + UUID.randomUUID();
        Map<String, Object> job = new LinkedHashMap<>();
        job.put("url", url);
        job.put("photo", photo);
        job.put("left", !"right".equals(body.get("hand")));
        job.put("polls", 0);
        call.state().put("ai/" + id, job);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        call.json(answer(0, "ok", true, data));
    }

    @SuppressWarnings("unchecked")
    private void result(Call call) throws IOException {
        Map<String, Object> job = (Map<String, Object>) call.state().get("ai/" + call.query("id"));
        if (job == null) {
            call.json(answer(10004, "unknown id " + call.query("id"), false, null));
            return;
        }
        int polls = (Integer) job.get("polls");
        job.put("polls", polls + 1);
        if (polls < POLLS_BEFORE_DONE) {
            call.json(answer(0, "processing", false, null));
            return;
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream((byte[]) job.get("photo")));
        if (image == null || image.getWidth() < 64 || image.getHeight() < 64) {
            call.json(answer(10002, "no hand found", false, null));
            return;
        }
        call.json(answer(0, "ok", true, hand((String) job.get("url"), (Boolean) job.get("left"),
                image.getWidth(), image.getHeight())));
    }

    /** The hand filling the photo: w x h, fingers and lines at fixed fractions of it, mirrored for the right hand. */
    static Map<String, Object> hand(String url, boolean left, int w, int h) {
        Map<String, Object> hand = new LinkedHashMap<>();
        hand.put("width", w);
        hand.put("height", h);
        Map<String, Object> fingers = new LinkedHashMap<>();
        fingers.put("index", point(left, w, h, 0.30, 0.22));
        fingers.put("middle", point(left, w, h, 0.45, 0.15));
        fingers.put("ring", point(left, w, h, 0.60, 0.20));
        fingers.put("little", point(left, w, h, 0.74, 0.32));
        Map<String, Object> lines = new LinkedHashMap<>();
        lines.put("AL", line(left, w, h, 0.22, 0.45, 0.80, 0.42, 0.04));
        lines.put("WL", line(left, w, h, 0.22, 0.52, 0.72, 0.62, 0.03));
        lines.put("LL", line(left, w, h, 0.24, 0.50, 0.34, 0.92, -0.10));
        lines.put("BL", line(left, w, h, 0.52, 0.90, 0.50, 0.50, 0.02));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("img_url", url);
        info.put("is_left", left);
        info.put("hand", hand);
        info.put("fingers", fingers);
        info.put("lines", lines);
        return info;
    }

    private static Map<String, Object> point(boolean left, int w, int h, double fx, double fy) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("x", (int) Math.round((left ? fx : 1 - fx) * w));
        p.put("y", (int) Math.round(fy * h));
        return p;
    }

    /** 20 points from (x0,y0) to (x1,y1), bowed sideways by bow (fractions of the photo). */
    private static Map<String, Object> line(boolean left, int w, int h, double x0, double y0, double x1, double y1, double bow) {
        List<Integer> xs = new ArrayList<>();
        List<Integer> ys = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            double t = i / 19.0;
            double fx = x0 + (x1 - x0) * t - bow * Math.sin(Math.PI * t);
            double fy = y0 + (y1 - y0) * t - bow * Math.sin(Math.PI * t);
            xs.add((int) Math.round((left ? fx : 1 - fx) * w));
            ys.add((int) Math.round(fy * h));
        }
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("x", xs);
        line.put("y", ys);
        return line;
    }

    private static Map<String, Object> answer(int code, String msg, boolean over, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("process_over", over);
        m.put("data", data);
        return m;
    }
}
