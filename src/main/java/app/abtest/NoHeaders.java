/*
 * A header provider that always supplies an empty, unmodifiable map.
 */
package app.abtest;

import java.util.Collections;
import java.util.Map;

final class NoHeaders implements HeaderProvider {

    @Override
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }
}
