package app.abtest;

import android.app.Activity;

/** Says which activities the app timer counts, and which is the main one. */
public interface ActivityFilter {

    boolean shouldFilter(Activity activity);

    boolean isMainActivity(Activity activity);
}
