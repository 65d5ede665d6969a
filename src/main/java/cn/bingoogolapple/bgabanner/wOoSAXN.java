package cn.bingoogolapple.bgabanner;

/**
 * Told which AB config id has arrived.
 */
public interface wOoSAXN {
    void MMqIfDd(int actionId);
}
