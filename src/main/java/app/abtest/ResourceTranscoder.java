/*
 * Gives Transcoder a second name, adding no methods of its own.
 */
package app.abtest;

public interface ResourceTranscoder<Z, R> extends Transcoder<Z, R> {
}
