/*
 * Runs one cache request. It reports start, fetches, and on any fetch error reports failure and
 * stops. When cached data is present, it computes an expiry from the data's timestamp and the
 * request's cycle. While that expiry is still ahead, it delivers the cached value, reports finish
 * and skips the write. Stale or absent data leads to writeCache.
 */
package app.abtest;

import java.util.Calendar;

final class CacheWriteTask implements Runnable {
    private CachedData cachedData;
    private CacheRequest request;

    CacheWriteTask(CacheRequest request, CachedData cachedData) {
        this.request = request;
        this.cachedData = cachedData;
    }

    @Override
    public void run() {
        request.listener.onStart(request.key);
        try {
            request.fetch();
        } catch (Throwable th) {
            request.listener.onFailure(com.amazon.utils.CacheResult.<String>create(false, request.cacheKey, null, th));
            return;
        }

        if (this.cachedData != null) {
            CachedData cachedData = this.cachedData;
            int i = request.cycle;
            long timestamp = cachedData.getTimestamp();
            // Expiry starts at 23:59:59 on the cached day, so a cycle outside 1 to 4 keeps data
            // only until then.
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timestamp);
            instance.set(Calendar.HOUR_OF_DAY, 23);
            instance.set(Calendar.MINUTE, 59);
            instance.set(Calendar.SECOND, 59);
            switch (i) {
                case 1:
                    // Cycle 1 allows one more day: data stamped on the 5th at 09:00 stays valid
                    // until 23:59:59 on the 6th.
                    instance.add(Calendar.DATE, 1);
                    break;
                case 2:
                    instance.set(Calendar.DAY_OF_WEEK, instance.getActualMaximum(Calendar.DAY_OF_WEEK));
                    break;
                case 3:
                    // Cycle 3 runs to the last day of the cached month, for example the 30th for
                    // April.
                    instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH));
                    break;
                case 4:
                    instance.set(Calendar.YEAR, instance.get(Calendar.YEAR));
                    instance.set(Calendar.MONTH, Calendar.DECEMBER);
                    instance.set(Calendar.DAY_OF_MONTH, 31);
                    break;
            }
            com.amazon.utils.AnalyticsLogger.log("ZodiacCachePolicy", i + " cache until:" + instance.getTime()
                    .toString());
            boolean noCacheStrategy = instance.getTimeInMillis() < System.currentTimeMillis() ?
                    true : false;
            if (!noCacheStrategy) {
                request.listener.onSuccess(com.amazon.utils.CacheResult.create(true, request.cacheKey,
                        cachedData.getValue(), null));
                request.listener.onFinish();
                return;
            }
        }
        request.writeCache();
    }
}
