// Stand-in server: a sign's characteristic (traits, strengths, weaknesses) from data/characteristic.json.
package standin.routes;

import java.io.IOException;
import java.util.Map;

import standin.Call;
import standin.Route;

public final class CharacteristicRoute implements Route {
    @Override
    public String[] paths() {
        return new String[]{"api.example/horoscope/characteristic", "203.0.113.10/horoscope/characteristic"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Call call) throws IOException {
        String sign = Signs.name(call.query("zodiac"));
        Map<String, Object> all = (Map<String, Object>) call.dataJson("characteristic.json");
        Object data = sign == null || all == null ? null : all.get(sign);
        call.json(data == null ? Call.failure("unknown zodiac: " + call.query("zodiac")) : Call.success(data));
    }
}
