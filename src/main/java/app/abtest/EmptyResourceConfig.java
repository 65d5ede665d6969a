/*
 * One shared resource configuration whose encoder and decoder getters all return null. getInstance
 * casts that single instance to whatever types are asked for, which works because it keeps no
 * state.
 */
package app.abtest;

import java.io.File;

public final class EmptyResourceConfig<T, Z> implements ResourceConfig<T, Z> {
    private static final ResourceConfig<?, ?> EMPTY = new EmptyResourceConfig<>();

    @SuppressWarnings("unchecked")
    public static <T, Z> ResourceConfig<T, Z> getInstance() {
        return (ResourceConfig<T, Z>) EMPTY;
    }

    @Override
    public Encoder<T> getEncoder() {
        return null;
    }

    @Override
    public Decoder<File, Z> getSourceDecoder() {
        return null;
    }

    @Override
    public Decoder<T, Z> getCacheDecoder() {
        return null;
    }

    @Override
    public Encoder<Z> getResultEncoder() {
        return null;
    }
}
