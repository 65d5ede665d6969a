// Stand-in server: the photo CDN of the palm/face services; keeps each uploaded photo and serves it back by its url.
package standin.routes;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import standin.Call;
import standin.Route;

public final class PalmUploadRoute implements Route {
    static final String HOST = "upload.palm-service.example";

    @Override
    public String[] paths() {
        return new String[]{HOST + "/upload/photo", HOST + "/img/*"};
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.path().startsWith("/img/")) {
            Object bytes = call.state().get("upload" + call.path());
            if (bytes == null) {
                call.reply(404, Call.failure("no image " + call.path()));
            } else {
                call.reply(200, "image/jpeg", (byte[]) bytes);
            }
            return;
        }
        byte[] body = call.body();
        if (!"POST".equals(call.method()) || body.length == 0) {
            call.reply(400, Call.failure("post the photo"));
            return;
        }
        String path = "/img/" + call.query().getOrDefault("type", "photo") + "-" + UUID.randomUUID() + ".jpg";
        call.state().put("upload" + path, body);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("url", "https://" + HOST + path);
        call.json(answer);
    }

    /** The photo uploaded under this url, or null. */
    static byte[] photo(Call call, String url) {
        String prefix = "https://" + HOST;
        return url != null && url.startsWith(prefix) ? (byte[]) call.state().get("upload" + url.substring(prefix.length())) : null;
    }
}
