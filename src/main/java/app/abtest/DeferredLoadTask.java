/*
 * Delivers a loaded value to the host's listener when run, calling onLoaded first and then
 * onComplete.
 */
package app.abtest;

import com.amazon.utils.IUBtklh;

final class DeferredLoadTask implements Runnable {
    private ResultTask host;
    private IUBtklh data;

    DeferredLoadTask(ResultTask host, IUBtklh data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public final void run() {
        this.host.listener.onLoaded(this.data);
        this.host.listener.onComplete();
    }
}
