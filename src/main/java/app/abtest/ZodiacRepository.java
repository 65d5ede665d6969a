package app.abtest;

import android.arch.lifecycle.zkjaEeH;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/** Keeps the user's sign in the preferences, and finds signs by place and by date. */
public final class ZodiacRepository {

    public static final ZodiacRepository INSTANCE = new ZodiacRepository();
    public static final ZodiacRepository instance = INSTANCE;

    private static final String KEY = "key_zodiac_sign";

    private ZodiacRepository() {
    }

    /** The saved sign, or null before the user picked one. */
    public static ZodiacSign getCurrentSign() {
        String name = zkjaEeH.MMqIfDd(AppContextHolder.getContext()).BrTPDEK(KEY, "");
        for (ZodiacSign sign : ZodiacSign.values()) {
            if (sign.name().equals(name)) {
                return sign;
            }
        }
        return null;
    }

    public static ZodiacSign getCurrentZodiac() {
        return getCurrentSign();
    }

    public static ZodiacSign getSelectedZodiac() {
        return getCurrentSign();
    }

    public static ZodiacSign getSelectedSign() {
        return getCurrentSign();
    }

    public static ZodiacSign getSavedZodiac() {
        return getCurrentSign();
    }

    public static ZodiacSign getSavedSign() {
        return getCurrentSign();
    }

    public static void saveSign(ZodiacSign sign) {
        zkjaEeH.MMqIfDd(AppContextHolder.getContext()).MMqIfDd(KEY, sign.name());
        // The horoscope pages reload on this event.
        EventBus.getDefault().post(new com.module.horoscope.R());
    }

    /** 0 for Aries to 11 for Pisces of the saved sign, -1 before the user picked one. */
    public static int getCurrentIndex() {
        ZodiacSign sign = getCurrentSign();
        return sign == null ? -1 : sign.getIndex();
    }

    public static void saveZodiac(ZodiacSign sign) {
        saveSign(sign);
    }

    /** 1 for Aries to 12 for Pisces. */
    public static ZodiacSign getSign(int number) {
        return ZodiacSign.values()[number - 1];
    }

    /** 0 for Aries to 11 for Pisces. */
    public static ZodiacSign getZodiac(int index) {
        return ZodiacSign.values()[index];
    }

    public static ZodiacSign getZodiacByIndex(int index) {
        return getZodiac(index);
    }

    public static ZodiacSign getSign(Calendar date) {
        return ZodiacSign.of(date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }

    public static ZodiacSign getZodiacByDate(Calendar date) {
        return getSign(date);
    }
}
