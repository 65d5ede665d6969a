/*
 * Describes the twelve signs, each with a day range in the year, a name for the services, and
 * resource ids for its title, icon and picture. The static of method finds the sign for a month
 * and day by asking each constant's contains check in turn. Ranges are compared as month*100+day
 * numbers, and CAPRICORN's range is the only one that runs past the end of the year. The getters
 * only read the values fixed in each constant's declaration.
 */
package app.abtest;

import palm.horoscope.tarot.reading.R;

/** The twelve signs, each with its date range, its names for the services, and its pictures. */
public enum ZodiacSign {
    /**
     * Each constant gives its name, start month and day, end month and day (all inclusive), title
     * string id, icon drawable id and picture drawable id. The ranges meet without gaps and do not
     * overlap, so any day matches exactly one sign.
     */
    ARIES("Aries", 3, 21, 4, 19, R.string.zodiac_aries, R.drawable.zodiac_icon_aries, R.drawable.zodiac_img_aries),
    TAURUS("Taurus", 4, 20, 5, 20, R.string.zodiac_taurus, R.drawable.zodiac_icon_taurus, R.drawable.zodiac_img_taurus),
    GEMINI("Gemini", 5, 21, 6, 21, R.string.zodiac_gemini, R.drawable.zodiac_icon_gemini, R.drawable.zodiac_img_gemini),
    CANCER("Cancer", 6, 22, 7, 22, R.string.zodiac_cancer, R.drawable.zodiac_icon_cancer, R.drawable.zodiac_img_cancer),
    LEO("Leo", 7, 23, 8, 22, R.string.zodiac_leo, R.drawable.zodiac_icon_leo, R.drawable.zodiac_img_leo),
    VIRGO("Virgo", 8, 23, 9, 22, R.string.zodiac_virgo, R.drawable.zodiac_icon_virgo, R.drawable.zodiac_img_virgo),
    LIBRA("Libra", 9, 23, 10, 23, R.string.zodiac_libra, R.drawable.zodiac_icon_libra, R.drawable.zodiac_img_libra),
    SCORPIO("Scorpio", 10, 24, 11, 22, R.string.zodiac_scorpio, R.drawable.zodiac_icon_scorpio, R.drawable.zodiac_img_scorpio),
    SAGITTARIUS("Sagittarius", 11, 23, 12, 21, R.string.zodiac_sagittarius, R.drawable.zodiac_icon_sagittarius, R.drawable.zodiac_img_sagittarius),
    /**
     * CAPRICORN starts in month 12 and ends in month 1, so contains takes its wrapped branch.
     */
    CAPRICORN("Capricorn", 12, 22, 1, 19, R.string.zodiac_capricorn, R.drawable.zodiac_icon_capricorn, R.drawable.zodiac_img_capricorn),
    AQUARIUS("Aquarius", 1, 20, 2, 18, R.string.zodiac_aquarius, R.drawable.zodiac_icon_aquarius, R.drawable.zodiac_img_aquarius),
    PISCES("Pisces", 2, 19, 3, 20, R.string.zodiac_pisces, R.drawable.zodiac_icon_pisces, R.drawable.zodiac_img_pisces);

    private final String name;
    private final int startMonth;
    private final int startDay;
    private final int endMonth;
    private final int endDay;
    /**
     * String resource id of the sign's display title, not the text itself.
     */
    private final int title;
    private final int iconRes;
    private final int drawableRes;

    ZodiacSign(String name, int startMonth, int startDay, int endMonth, int endDay, int title, int iconRes, int drawableRes) {
        this.name = name;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endMonth = endMonth;
        this.endDay = endDay;
        this.title = title;
        this.iconRes = iconRes;
        this.drawableRes = drawableRes;
    }

    /** The sign whose range holds the day (month 1-12). */
    public static ZodiacSign of(int month, int day) {
        // The ranges do not overlap, so the first match is the only match, and the order of
        // values() does not change the result.
        for (ZodiacSign sign : values()) {
            if (sign.contains(month, day)) {
                return sign;
            }
        }
        throw new IllegalArgumentException(month + "." + day);
    }

    boolean contains(int month, int day) {
        // Packs the date into one comparable number: April 5 becomes 405 and December 25 becomes
        // 1225, so month-then-day order equals numeric order.
        int md = month * 100 + day;
        int start = startMonth * 100 + startDay;
        int end = endMonth * 100 + endDay;
        // A normal range needs start <= md <= end. A wrapped one (start > end) matches on either
        // side of the new year. For CAPRICORN with January 5, md is 105, start is 1222 and end is
        // 119, so the check is 105 >= 1222 || 105 <= 119, which is true.
        return start <= end ? md >= start && md <= end : md >= start || md <= end;
    }

    /** The daily horoscope service's name of the sign. */
    public String getKey() {
        // Locale.US keeps the lowercasing independent of the device language, so "Aries" always
        // becomes "aries".
        return name.toLowerCase(java.util.Locale.US);
    }

    /** The article service's name of the sign. */
    public String getValue() {
        return name;
    }

    public String getName() {
        return name;
    }

    /** 0 for Aries to 11 for Pisces. */
    public int getIndex() {
        // Follows declaration order, so reordering the constants changes every sign's index.
        return ordinal();
    }

    public int getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public int getEndDay() {
        return endDay;
    }
}
