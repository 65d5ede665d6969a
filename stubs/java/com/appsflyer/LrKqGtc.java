// Stand-in for the AppsFlyer attribution SDK (not served by a public registry): records what it is given, and nothing more.
package com.appsflyer;

import java.util.ArrayList;
import java.util.List;

public final class LrKqGtc {

    private static final List<String> calls = new ArrayList<>();

    /** The SDK's set-up call. */
    public static synchronized void BrTPDEK() {
        calls.add("init");
    }

    /** Starts tracking with the developer key. */
    public static synchronized void MMqIfDd(String devKey) {
        calls.add("start:" + devKey);
    }
}
