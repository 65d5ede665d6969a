// Stand-in server: the daily horoscope, one of the sign's texts in data/daily/<sign>.txt chosen by the date.
package standin.routes;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Call;
import standin.Route;

public final class DailyHoroscopeRoute implements Route {
    @Override
    public String[] paths() {
        return new String[]{"api.example/horoscope/daily", "203.0.113.10/horoscope/daily"};
    }

    @Override
    public void handle(Call call) throws IOException {
        String sign = Signs.name(call.query("zodiac"));
        String text = sign == null ? null : call.dataText("daily/" + sign + ".txt");
        Map<String, Object> data = new LinkedHashMap<>();
        if (text == null) {
            data.put("error_msg", "unknown zodiac: " + call.query("zodiac"));
            call.json(Call.success(data));
            return;
        }
        LocalDate date;
        try {
            String[] ymd = String.valueOf(call.query("s_date")).split("-");
            date = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
        } catch (RuntimeException e) {
            data.put("error_msg", "bad s_date: " + call.query("s_date"));
            call.json(Call.success(data));
            return;
        }
        List<String> texts = new ArrayList<>();
        for (String line : text.split("\n")) if (!line.trim().isEmpty()) texts.add(line.trim());
        data.put("zodiac", sign);
        data.put("s_date", date.toString());
        data.put("content", texts.get((int) Math.floorMod(date.toEpochDay(), (long) texts.size())));
        call.json(Call.success(data));
    }
}
