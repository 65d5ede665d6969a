package app.abtest;

import java.util.Date;

/** Receives a store's values by type. */
interface BundleWriter {

    void putString(String key, String value);

    void putNumber(String key, Number value);

    void putBoolean(String key, Boolean value);

    void putDate(String key, Date value);
}
