// Stand-in server: the tarot draw, three distinct cards of data/tarot/major_arcana.json chosen by the sign and question asked.
package standin.routes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import standin.Call;
import standin.Route;

public final class TarotCardsRoute implements Route {
    @Override
    public String[] paths() {
        return new String[]{"api.example/tarot/cards", "203.0.113.10/tarot/cards"};
    }

    @Override
    public void handle(Call call) throws IOException {
        String sign = Signs.name(call.query("zodiac"));
        if (sign == null) {
            call.json(Call.failure("unknown zodiac: " + call.query("zodiac")));
            return;
        }
        List<?> deck = (List<?>) call.dataJson("tarot/major_arcana.json");
        String question = String.valueOf(call.query("question")).trim().toLowerCase(Locale.ROOT);
        Random random = new Random((sign + "|" + question).hashCode());
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < deck.size(); i++) order.add(i);
        Collections.shuffle(order, random);
        List<Object> drawn = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Map<?, ?> card = (Map<?, ?>) deck.get(order.get(i));
            boolean reverse = random.nextBoolean();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("name", card.get("name"));
            out.put("reverse", reverse);
            out.put("meaning", card.get(reverse ? "reversed" : "upright"));
            out.put("img_url", "http://res0.images.example/" + card.get("image"));
            drawn.add(out);
        }
        call.json(Call.success(drawn));
    }
}
