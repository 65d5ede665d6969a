/*
 * Maps a pair of source and target classes to a Transcoder. register stores the transcoder under a
 * new TypeKey. get returns the unit transcoder when both classes are equal, otherwise looks up the
 * pair, and throws IllegalArgumentException when nothing is registered.
 */
package app.abtest;

import java.util.HashMap;
import java.util.Map;

public final class TranscoderRegistry {
    private static final TypeKey lookupKey = new TypeKey();
    private final Map<TypeKey, Transcoder<?, ?>> transcoders = new HashMap();

    public final <Z, R> void register(Class<Z> dataClass, Class<R> resourceClass, Transcoder<Z, R> transcoder) {
        this.transcoders.put(new TypeKey(dataClass, resourceClass), transcoder);
    }

    public final <Z, R> Transcoder<Z, R> get(Class<Z> dataClass, Class<R> resourceClass) {
        if (dataClass.equals(resourceClass)) {
            return UnitTranscoder.get();
        }
        Transcoder transcoder;
        // One static key is reset for every lookup, so setting it and reading the map happen under
        // its lock.
        synchronized (lookupKey) {
            lookupKey.set(dataClass, resourceClass);
            transcoder = this.transcoders.get(lookupKey);
        }
        if (transcoder != null) {
            return transcoder;
        }
        throw new IllegalArgumentException("No transcoder registered for " + dataClass + " and " + resourceClass);
    }
}
