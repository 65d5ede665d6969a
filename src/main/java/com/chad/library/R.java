package com.chad.library;

/**
 * EventBus event posted when the daily-tip notification is tapped; MainActivity answers it by
 * showing the horoscopes tab.
 */
public class R {
}
