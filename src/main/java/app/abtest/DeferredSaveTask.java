/*
 * Delivers a saved value to the host's listener when run, calling onSaved first and then
 * onComplete.
 */
package app.abtest;

import com.amazon.utils.IUBtklh;

final class DeferredSaveTask implements Runnable {
    private SaveHost host;
    private IUBtklh data;

    DeferredSaveTask(SaveHost host, IUBtklh data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public final void run() {
        this.host.listener.onSaved(this.data);
        this.host.listener.onComplete();
    }
}
