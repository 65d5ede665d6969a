package android.lib.base;

import com.amazon.utils.ConfigReader;
import com.amazon.utils.AnalyticsLogger;

import org.json.JSONException;
import org.json.JSONObject;

import abtest.AbTestSdk;
import app.abtest.AppContextHolder;

/** The container of the app's ids (for service requests) and of its AB config center. */
public final class MMqIfDd {

    private static final MMqIfDd INSTANCE = new MMqIfDd();

    private final AppIds ids = new AppIds();
    private final ConfigCenter configCenter = new ConfigCenter();

    public static MMqIfDd MMqIfDd() {
        return INSTANCE;
    }

    public AppIds BrTPDEK() {
        return ids;
    }

    public ConfigCenter twxjNVS() {
        return configCenter;
    }

    public ConfigCenter getConfigCenter() {
        return configCenter;
    }

    /** The product id and channel of this build, from assets/config.json. */
    public static final class AppIds {

        private JSONObject config;

        private synchronized JSONObject config() {
            if (config == null) {
                try {
                    config = ConfigReader.readConfig(AppContextHolder.getContext());
                } catch (JSONException e) {
                    AnalyticsLogger.w("AppIds", e.toString());
                    config = new JSONObject();
                }
            }
            return config;
        }

        public String MMqIfDd() {
            return config().optString("product_id", "");
        }

        public String twxjNVS() {
            return config().optString("channel", "");
        }
    }

    /** The AB config beans by server config id; null when that config has not arrived. */
    public static final class ConfigCenter {

        public <T> T MMqIfDd(int id, Class<T> type) {
            return AbTestSdk.getProviderData(id, type);
        }

        public <T> T getConfig(int id, Class<T> type) {
            return MMqIfDd(id, type);
        }
    }
}
