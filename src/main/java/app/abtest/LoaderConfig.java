/*
 * A resource configuration that also supplies its model loader and its transcoder.
 */
package app.abtest;

public interface LoaderConfig<A, T, Z, R> extends ResourceConfig<T, Z> {
    ModelLoader<A, T> getModelLoader();

    ResourceTranscoder<Z, R> getTranscoder();
}
