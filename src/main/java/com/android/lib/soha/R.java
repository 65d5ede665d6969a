package com.android.lib.soha;

/**
 * An icon with the action code it stands for (camera operate buttons).
 */
public class R {

    private final int icon;
    private final int action;

    public R(int icon, int action) {
        this.icon = icon;
        this.action = action;
    }

    public int MMqIfDd() {
        return icon;
    }

    public int twxjNVS() {
        return action;
    }
}
