// Stand-in server: the article list, the sign's articles of data/articles/<sign>.json older than `timestamp`, newest first, 10 at a time.
package standin.routes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Call;
import standin.Route;

public final class ArticleListRoute implements Route {
    static final int PAGE = 10;

    @Override
    public String[] paths() {
        return new String[]{"api.example/horoscope/article_list", "203.0.113.10/horoscope/article_list"};
    }

    @Override
    public void handle(Call call) throws IOException {
        String sign = Signs.name(call.query("zodiac"));
        List<Map<String, Object>> all = sign == null ? null : articles(call, sign);
        if (all == null) {
            call.json(Call.failure("unknown zodiac: " + call.query("zodiac")));
            return;
        }
        long before;
        try {
            before = Long.parseLong(String.valueOf(call.query("timestamp")));
        } catch (NumberFormatException e) {
            call.json(Call.failure("bad timestamp: " + call.query("timestamp")));
            return;
        }
        List<Map<String, Object>> older = new ArrayList<>();
        for (Map<String, Object> a : all) {
            if (((Number) a.get("timestamp")).longValue() < before) {
                Map<String, Object> item = new LinkedHashMap<>(a);
                item.remove("body");
                older.add(item);
            }
        }
        older.sort((x, y) -> Long.compare(((Number) y.get("timestamp")).longValue(), ((Number) x.get("timestamp")).longValue()));
        call.json(Call.success(older.subList(0, Math.min(PAGE, older.size()))));
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> articles(Call call, String sign) throws IOException {
        return (List<Map<String, Object>>) call.dataJson("articles/" + sign + ".json");
    }
}
