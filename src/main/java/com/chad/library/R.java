package com.chad.library;

/** Posted on EventBus when the daily tip notification is tapped: the main screen opens its horoscope tab. */
public class R {
}
