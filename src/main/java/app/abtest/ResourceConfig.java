package app.abtest;

import java.io.File;

/** The encoders and decoders of one kind of image resource. */
public interface ResourceConfig<T, Z> {

    Encoder<T> getEncoder();

    Decoder<File, Z> getSourceDecoder();

    Decoder<T, Z> getCacheDecoder();

    Encoder<Z> getResultEncoder();
}
