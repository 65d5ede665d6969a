package com.amazon.utils;

import java.util.Date;

import app.abtest.NtpClock;

/** The current date, from the NTP-corrected clock. */
public class UaYDLRM {

    public static Date MMqIfDd() {
        return new Date(NtpClock.getInstance().getCorrectedTime());
    }
}
