package abtest;

import android.content.Context;

/**
 * The AB config ids the app asks the server for: 446 reward ad, 779 palm scan plan, 1201 logical
 * router, 1202 rate prompt.
 */
public final class ConfigureMgr {
    private static final ConfigureMgr INSTANCE = new ConfigureMgr();
    private static final int[] SERVER_IDS = {446, 779, 1201, 1202};

    private Context context;

    public static ConfigureMgr getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public int[] getServerIdArray() {
        return SERVER_IDS.clone();
    }
}
