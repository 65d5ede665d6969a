/*
 * Keeps whether the user rated the app under key_user_rated in a prefs object, reached through one
 * lazily made, synchronized instance.
 */
package app.abtest;

import android.arch.lifecycle.zkjaEeH;

import com.amazon.utils.ksekXzH;

/**
 * The user's own facts kept in prefs: whether they rated the app.
 */
public final class UserDataManger {
    private static UserDataManger instance;
    private final ksekXzH prefs;

    private UserDataManger() {
        // The prefs come from the held app context at the first getInstance, so that context must
        // be set before then.
        prefs = zkjaEeH.MMqIfDd(AppContextHolder.getContext());
    }

    public static synchronized UserDataManger getInstance() {
        if (instance == null) {
            instance = new UserDataManger();
        }
        return instance;
    }

    public boolean isRated() {
        return prefs.twxjNVS("key_user_rated", false);
    }

    public void setRated(boolean rated) {
        prefs.MMqIfDd("key_user_rated", rated);
    }
}
