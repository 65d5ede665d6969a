package app.abtest;

import com.amazon.utils.TimeFormatter;
import com.module.horoscope.main.horoscopes.today.luck.LuckNumberColorDelegate;

import java.util.Calendar;

/**
 * The lucky number (1-99) and colour of a sign for a day: both are drawn from a hash of the sign
 * and the date, so one sign on one day always gets the same pair.
 */
public final class LuckNumberHelper {
    private static final String[] COLOR_NAMES = {"Red", "Orange", "Gold", "Green", "Turquoise", "Sky Blue",
            "Navy", "Purple", "Pink", "Silver", "White", "Brown"};
    private static final int[] COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFFC107, 0xFF43A047, 0xFF26C6DA, 0xFF64B5F6,
            0xFF1A237E, 0xFF8E24AA, 0xFFF06292, 0xFFBDBDBD, 0xFFFFFFFF, 0xFF795548};

    public void show(LuckNumberColorDelegate delegate) {
        ZodiacSign sign = ZodiacRepository.getCurrentSign();
        if (sign == null) {
            sign = ZodiacRepository.getSign(1);
        }
        Calendar day = Calendar.getInstance();
        day.setTime(TimeFormatter.now());
        int color = colorIndex(sign, day);
        delegate.showLuck(number(sign, day), COLORS[color], COLOR_NAMES[color]);
    }

    private static int number(ZodiacSign sign, Calendar day) {
        return (int) (hash(sign, day, 1) % 99) + 1;
    }

    private static int colorIndex(ZodiacSign sign, Calendar day) {
        return (int) (hash(sign, day, 2) % COLORS.length);
    }

    private static long hash(ZodiacSign sign, Calendar day, int salt) {
        long h = (sign.getIndex() + 1) * 1000003L + day.get(Calendar.YEAR) * 1009L + day.get(Calendar.DAY_OF_YEAR) + salt * 7919L;
        h ^= h >>> 33;
        h *= 0xff51afd7ed558ccdL;
        h ^= h >>> 33;
        h *= 0xc4ceb9fe1a85ec53L;
        h ^= h >>> 33;
        return h & Long.MAX_VALUE;
    }
}
