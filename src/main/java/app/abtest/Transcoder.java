package app.abtest;

/** Turns a decoded resource into the type a request asked for. */
public interface Transcoder<Z, R> {

    R transcode(Z resource);
}
