// Stand-in server: a sign's reading (type 0 today, 1 tomorrow, 2 week, 3 month, 4 year), texts of data/fortune/<sign>.json chosen by the date asked.
package standin.routes;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Call;
import standin.Route;

public final class FortuneRoute implements Route {
    @Override
    public String[] paths() {
        return new String[]{"api.example/horoscope/fortune", "203.0.113.10/horoscope/fortune"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Call call) throws IOException {
        String sign = Signs.name(call.query("zodiac"));
        Map<String, Object> texts = sign == null ? null : (Map<String, Object>) call.dataJson("fortune/" + sign + ".json");
        if (texts == null) {
            call.json(Call.failure("unknown zodiac: " + call.query("zodiac")));
            return;
        }
        LocalDate date;
        int type;
        try {
            String[] ymd = String.valueOf(call.query("s_date")).split("-");
            date = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
            type = Integer.parseInt(String.valueOf(call.query("type")));
        } catch (RuntimeException e) {
            call.json(Call.failure("bad s_date or type: " + call.query("s_date") + " " + call.query("type")));
            return;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        switch (type) {
            case 0:
                data.put("todayYunShi", pick(texts, date.toEpochDay(), "general", "emotion", "career", "wealth"));
                break;
            case 1:
                data.put("tomorrowYunShi", pick(texts, date.plusDays(1).toEpochDay(), "general", "emotion", "career", "wealth"));
                break;
            case 2:
                data.put("weeklyYunShi", pick(texts, date.with(DayOfWeek.MONDAY).toEpochDay() / 7, "bestTheme", "worstTheme", "summary"));
                break;
            case 3:
                data.put("monthlyYunShi", pick(texts, date.getYear() * 12L + date.getMonthValue(), "general", "emotion", "career", "wealth", "health"));
                break;
            case 4:
                Map<String, Object> year = pick(texts, date.getYear(), "career", "emotion", "health", "wealth");
                List<Object> months = (List<Object>) texts.get("months");
                int i = 0;
                for (String k : new String[]{"career", "emotion", "health", "wealth"}) {
                    year.put(k + "Month", months.get((int) Math.floorMod(date.getYear() + 3L * i++, (long) months.size())));
                }
                data.put("yearlyYunShi", year);
                break;
            default:
                call.json(Call.failure("unknown type: " + type));
                return;
        }
        call.json(Call.success(data));
    }

    /** For each key, the text at (index + key's position) in its list, so the sections vary together with the date. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> pick(Map<String, Object> texts, long index, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keys.length; k++) {
            List<Object> list = (List<Object>) texts.get(keys[k]);
            m.put(keys[k], list.get((int) Math.floorMod(index + k, (long) list.size())));
        }
        return m;
    }
}
