package app.abtest;

/** Loads one horoscope result. */
public interface HoroscopeLoader<R> {
}
