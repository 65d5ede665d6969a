package app.abtest;

import com.amazon.utils.CacheResult;

/**
 * A request whose answer is cached: fetch() asks for it, writeCache() stores the fresh answer.
 * cycle says how long a cached answer lasts (1 day, 2 week, 3 month, 4 year).
 */
abstract class CacheRequest {

    String key;
    String cacheKey;
    int cycle;
    Listener listener;

    abstract void fetch() throws Exception;

    abstract void writeCache();

    interface Listener {

        void onStart(String key);

        void onSuccess(CacheResult<String> result);

        void onFailure(CacheResult<String> result);

        void onFinish();
    }
}
