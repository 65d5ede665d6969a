/*
 * Callback pair that delivers string maps, marked to be called on a worker thread.
 */
package com.module.horoscope.widget;

import android.support.annotation.WorkerThread;

import java.util.Map;

public interface DataCallback {

    @WorkerThread
    void onSuccess(Map<String, String> dataList);

    @WorkerThread
    void onFailure(Map<String, String> local);
}
