// Stand-in server: an article's web page at articles.example/<content_url>, made from its entry in data/articles/<sign>.json.
package standin.routes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import standin.Call;
import standin.Route;

public final class ArticlePageRoute implements Route {
    @Override
    public String[] paths() {
        return new String[]{"articles.example/*"};
    }

    @Override
    public void handle(Call call) throws IOException {
        String contentUrl = call.path().substring(1);
        int dash = contentUrl.indexOf('-');
        String sign = Signs.name(dash < 0 ? contentUrl : contentUrl.substring(0, dash));
        List<Map<String, Object>> all = sign == null ? null : ArticleListRoute.articles(call, sign);
        if (all != null) {
            for (Map<String, Object> a : all) {
                if (contentUrl.equals(a.get("content_url"))) {
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(a.get("title"))
                            + "</title></head><body><h1>" + esc(a.get("title")) + "</h1><p><i>" + esc(a.get("author"))
                            + "</i></p><img src=\"" + esc(a.get("img_url")) + "\"><p>" + esc(a.get("body")) + "</p></body></html>";
                    call.reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        call.reply(404, "text/html; charset=utf-8", ("<html><body>No article " + esc(contentUrl) + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
