package com.amazon.utils;

import android.arch.lifecycle.zkjaEeH;
import android.content.Context;

import java.util.UUID;

/** The install's own id, made once and kept in the preferences. */
public class wOoSAXN {

    public static synchronized String twxjNVS(Context context) {
        ksekXzH prefs = zkjaEeH.MMqIfDd(context);
        String id = prefs.BrTPDEK("key_install_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.MMqIfDd("key_install_id", id);
        }
        return id;
    }
}
