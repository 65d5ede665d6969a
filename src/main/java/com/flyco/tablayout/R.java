package com.flyco.tablayout;

/**
 * EventBus event asking the main screen, already on top, to switch tabs.
 */
public class R {
}
