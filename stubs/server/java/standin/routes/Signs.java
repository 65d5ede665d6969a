// Stand-in server: the twelve signs as the data files name them, for the routes that take a zodiac parameter.
package standin.routes;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class Signs {
    static final List<String> NAMES = Arrays.asList("aries", "taurus", "gemini", "cancer", "leo", "virgo",
            "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces");

    private Signs() {
    }

    /** The data name for a zodiac parameter given as a name (any case) or a number 1..12; null if none. */
    static String name(String param) {
        if (param == null) return null;
        String p = param.trim().toLowerCase(Locale.ROOT);
        if (NAMES.contains(p)) return p;
        try {
            int n = Integer.parseInt(p);
            return n >= 1 && n <= 12 ? NAMES.get(n - 1) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
