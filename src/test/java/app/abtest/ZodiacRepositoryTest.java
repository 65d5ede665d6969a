/*
 * Checks ZodiacRepository's mapping from calendar days, one-based numbers and zero-based indexes
 * to ZodiacSign. signOn builds each day in one fixed year, so the edge cases are compared on equal
 * terms.
 */
package app.abtest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class ZodiacRepositoryTest {

    private static ZodiacSign signOn(int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields, so only the year, month and day set below remain.
        c.clear();
        // Calendar months start at zero, so month 3 becomes index 2, which is March.
        c.set(1990, month - 1, day);
        return ZodiacRepository.getZodiacByDate(c);
    }

    @Test
    public void eachRangeHoldsBothEdges() {
        for (ZodiacSign sign : ZodiacSign.values()) {
            // Every sign's declared start day and end day must both map back to that sign.
            assertEquals(sign, signOn(sign.getStartMonth(), sign.getStartDay()));
            assertEquals(sign, signOn(sign.getEndMonth(), sign.getEndDay()));
        }
    }

    @Test
    public void daysAcrossAnEdgeGetNeighbouringSigns() {
        assertEquals(ZodiacSign.PISCES, signOn(3, 20));
        assertEquals(ZodiacSign.ARIES, signOn(3, 21));
        assertEquals(ZodiacSign.SAGITTARIUS, signOn(12, 21));
        assertEquals(ZodiacSign.CAPRICORN, signOn(12, 22));
        // Capricorn spans the year boundary, so the first of January and the nineteenth still
        // belong to it.
        assertEquals(ZodiacSign.CAPRICORN, signOn(1, 1));
        assertEquals(ZodiacSign.CAPRICORN, signOn(1, 19));
        assertEquals(ZodiacSign.AQUARIUS, signOn(1, 20));
        // The fixed year has no 29 February. The lenient Calendar rolls the date to 1 March, which
        // lies inside Pisces.
        assertEquals(ZodiacSign.PISCES, signOn(2, 29));
    }

    @Test
    public void numbersCountFromOneAndIndexesFromZero() {
        assertEquals(ZodiacSign.ARIES, ZodiacRepository.getSign(1));
        assertEquals(ZodiacSign.PISCES, ZodiacRepository.getSign(12));
        // The same value 1 gives Aries from getSign but Taurus from getZodiacByIndex.
        assertEquals(ZodiacSign.TAURUS, ZodiacRepository.getZodiacByIndex(1));
    }
}
