/*
 * One instance serves every type pair; get casts it through wildcards, which holds only because
 * transcode returns its input as is, so R must match Z.
 */
package app.abtest;

/** Hands the resource on unchanged. */
final class UnitTranscoder implements Transcoder<Object, Object> {

    private static final UnitTranscoder INSTANCE = new UnitTranscoder();

    @SuppressWarnings("unchecked")
    static <Z, R> Transcoder<Z, R> get() {
        return (Transcoder<Z, R>) (Transcoder<?, ?>) INSTANCE;
    }

    @Override
    public Object transcode(Object resource) {
        return resource;
    }
}
